package com.libs.view.optional.widget.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * The design library's TabLayout with two looks of the selection bar: a bar of fixed width
 * centred under the selected tab (instead of the tab's full width), and rounded ends.
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    private final IndicatorDrawable mIndicator = new IndicatorDrawable();

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.design.R.attr.tabStyle);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIndicator.height = Math.round(2 * getResources().getDisplayMetrics().density);
        setSelectedTabIndicator(mIndicator);
    }

    /** Rounded ends of the selection bar. */
    public void setRoundIndicator(boolean round) {
        mIndicator.round = round;
        invalidate();
    }

    /** A bar of fixed width (see setFixedIndicatorWidth(int)) instead of the tab's width. */
    public void setFixedIndicatorWidth(boolean fixed) {
        mIndicator.fixed = fixed;
        invalidate();
    }

    /** Width of the fixed bar in pixels. */
    public void setFixedIndicatorWidth(int widthPx) {
        mIndicator.fixedWidth = widthPx;
        invalidate();
    }

    /** Draws the bar inside the bounds the TabLayout gives it, in the tint colour it sets. */
    private static final class IndicatorDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        boolean round;
        boolean fixed;
        int fixedWidth;
        int height;   // the bar's own height: no layout sets one, and the TabLayout asks the drawable

        IndicatorDrawable() {
            paint.setColor(0xFF1B7BB8);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            if (b.width() <= 0 || b.height() <= 0) {
                return;
            }
            float left = b.left;
            float right = b.right;
            if (fixed && fixedWidth > 0 && fixedWidth < b.width()) {
                left = b.exactCenterX() - fixedWidth / 2f;
                right = left + fixedWidth;
            }
            rect.set(left, b.top, right, b.bottom);
            if (round) {
                float r = b.height() / 2f;
                canvas.drawRoundRect(rect, r, r, paint);
            } else {
                canvas.drawRect(rect, paint);
            }
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public void setTintList(ColorStateList tint) {
            if (tint != null) {
                paint.setColor(tint.getDefaultColor());
                invalidateSelf();
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
