package com.libs.view.optional.anaother;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.libs.view.optional.util.Dip;

/**
 * Base of the chart views: a shared paint, the grid line colour, the dash effect of grid lines,
 * the screen orientation and the extra left margin used in landscape. onDraw paints the
 * background (grid) first; subclasses draw their data after super.onDraw.
 */
public abstract class StockChartBaseView extends View {

    protected final PathEffect EFFECT = new DashPathEffect(new float[]{4, 4}, 0);

    protected Paint mPaint;

    /** Colour of the grid lines. */
    protected int mLineCol = 0xFFD6D6D6;

    /** Configuration.ORIENTATION_* of the screen. */
    protected int mOrientation = Configuration.ORIENTATION_PORTRAIT;

    /** Extra left margin of the chart in landscape. */
    protected int mMarginLen;

    public StockChartBaseView(Context context) {
        super(context);
        init();
    }

    public StockChartBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StockChartBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        if (mPaint == null) {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        mOrientation = getResources().getConfiguration().orientation;
        mMarginLen = Dip.dip2;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mOrientation = newConfig.orientation;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paintBackground(canvas);
    }

    /** The background (grid) is to be drawn again at this size. */
    protected void makeBackground(int width, int height) {
        if (width > 0 && height > 0) {
            postInvalidate();
        }
    }

    /** Draws the grid under the data; nothing by default. */
    protected void paintBackground(Canvas canvas) {
    }
}
