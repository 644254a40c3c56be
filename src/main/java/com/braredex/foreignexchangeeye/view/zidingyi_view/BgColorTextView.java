package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;

/**
 * Title text with a marker stroke: a light band of the given colour behind the lower half of every
 * line, as wide as the line's text.
 */
public class BgColorTextView extends AppCompatTextView {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BgColorTextView(Context context) {
        this(context, null);
    }

    public BgColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(Color.TRANSPARENT);
    }

    /** Colour of the band; drawn at a fifth of its opacity. */
    public void setBgColor(int color) {
        bgPaint.setColor(Color.argb(Color.alpha(color) / 5, Color.red(color), Color.green(color), Color.blue(color)));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null && bgPaint.getColor() != Color.TRANSPARENT) {
            int left = getCompoundPaddingLeft();
            int top = getExtendedPaddingTop();
            for (int i = 0; i < layout.getLineCount(); i++) {
                float lineTop = layout.getLineTop(i) + top;
                float lineBottom = layout.getLineBaseline(i) + top + layout.getPaint().descent() / 2;
                float middle = (lineTop + lineBottom) / 2f;
                canvas.drawRect(left + layout.getLineLeft(i), middle, left + layout.getLineRight(i), lineBottom, bgPaint);
            }
        }
        super.onDraw(canvas);
    }
}
