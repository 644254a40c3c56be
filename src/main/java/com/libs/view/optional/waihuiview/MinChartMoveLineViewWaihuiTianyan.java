/*
 * Draws the minute chart's crosshair and its price tag: a dashed vertical line at the holder's
 * last touch x, and a dashed horizontal line at the price of the point at the screen index. A
 * filled tag in the right price column shows that price. Lengths and point counts come from the
 * holder's data model, using the mIsWuri variants when that flag is set. Once a data model exists,
 * each exit of onDraw calls displayIndexDetailByScreenIndex on the holder, so the detail display
 * is refreshed with every draw, even when no crosshair is drawn. setHolder must be called before
 * the first draw.
 */
package com.libs.view.optional.waihuiview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.util.Dip;

public class MinChartMoveLineViewWaihuiTianyan extends View {

    /**
     * Dash pattern of 2 px drawn, 2 px gap.
     */
    protected final PathEffect EFFECT = new DashPathEffect(new float[] {2, 2}, 0);
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPaintNum = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mLineColor = 0xffb7b7b7;
    private int mHeight;
    private int mWidth;
    private int mTextSize;
    private int mTextSizeReal;
    private Rect mRect = new Rect();

    public MinChartMoveLineViewWaihuiTianyan(Context context) {
        super(context);
        init();
    }

    public MinChartMoveLineViewWaihuiTianyan(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MinChartMoveLineViewWaihuiTianyan(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mTextSize = FunctionHelper.sp2pxInt(12);
        mTextSizeReal = FunctionHelper.sp2pxInt(9);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int offsetX = 0;
        // In landscape, the horizontal line is inset by Dip.dip35 at both ends.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            offsetX = Dip.dip35;
        }

        // Each return path below restores the canvas before leaving.
        canvas.save();
        if (mHolder.getDataModel() == null) {
            canvas.restore();
            return;
        }

        int fullLen = mHolder.getDataModel().getMinLength();

        if (mHolder.mIsWuri) {
            fullLen = mHolder.getDataModel().getMinWuriLength();
        }
        int index = mHolder.getScreenIndex();
        // With no valid point there is no crosshair, but the holder's detail display is still
        // refreshed.
        if (index < 0 || index >= fullLen) {
            mHolder.displayIndexDetailByScreenIndex();
            canvas.restore();
            return;
        }

        int width = mHolder.getTreadPriceViewWidth();
        int height = getHeight();
        int offset = getPaddingLeft();

        mPaint.setStyle(Paint.Style.STROKE);
        // 绘制分时图十字线

        double highestMinu = mHolder.getMinChartTreadPriceMaxValue();
        double lowestMinu = mHolder.getMinChartTreadPriceMinValue();
        double[] minutues = mHolder.getMinChartTreadCurrentPrice();
        double heightMinu = highestMinu - lowestMinu;

        int totalPoint = 0;
        if (mHolder.mIsWuri) {
            totalPoint = mHolder.getDataModel().getMinWuriTotalPoint();
        } else {
            totalPoint = mHolder.getDataModel().getMinTotalPoint();
        }

        // Keeps the vertical line out of the right price column. For example, width 500,
        // mRightNumber 60 and a touch at 480 give x = 440.
        float startMoveLineX = mHolder.lastTouchX;
        if (mHolder.lastTouchX > width - mHolder.mRightNumber) {
            startMoveLineX = width - mHolder.mRightNumber;
        }

        // Converts the point's price, measured from the lowest price, into a y offset within the
        // trend price view.
        double topPadding = getTopPaddingByRatio(minutues[index] - lowestMinu,
                heightMinu);

        mPaint.setColor(mLineColor);
        mPaint.setStrokeWidth(2);
        mPaint.setPathEffect(EFFECT);
        //横坐标线
        canvas.drawLine(startMoveLineX, 0, startMoveLineX, mHeight, mPaint);
        //纵坐标线
        canvas.drawLine(offsetX, (float) topPadding, width - offsetX, (float) topPadding, mPaint);
        if (mHolder.getScreenIndex() < 0) {
            mHolder.displayIndexDetailByScreenIndex();
            canvas.restore();
            return;
        }
        double[][] upinfo = mHolder.getTreadPriceView().getDetailByIndex(mHolder.getScreenIndex());
        if (upinfo == null) {
            mHolder.displayIndexDetailByScreenIndex();
            canvas.restore();
            return;
        }
        String price = StockChartUtility.formatPrice(upinfo[1][0], mHolder.getDataModel().getmRealLen());
        mPaintNum.setStyle(Paint.Style.FILL);
        mPaintNum.setTextSize(mTextSizeReal);
        mPaintNum.setTextAlign(Paint.Align.LEFT);
        mPaintNum.getTextBounds(price, 0, price.length(), mRect);
        int rectH = mRect.height();
        int rectW = mRect.width();
        // price数字边框，保持在视图高度内
        int diff = rectH / 2;
        double start = topPadding;
        // Keeps the tag, a full text height above and below its centre, 2 px inside the view.
        // For example, with rectH 12 and topPadding 3, start becomes 14.
        if (topPadding - rectH - 2 <= 0) {
            start = rectH + 2;
        } else if (topPadding + rectH + 2 > height) {
            start = height - rectH - 2;
        }

        mPaintNum.setColor(mHolder.getEqualColor());
        mPaintNum.setStyle(Paint.Style.FILL);
        // The tag fills the right column, mRightNumber wide, and extends a full text height above
        // and below the line.
        canvas.drawRect(width - mHolder.mRightNumber, (float) start - rectH, width, (float) start + rectH, mPaintNum);
        mPaintNum.setStyle(Paint.Style.FILL);
        mPaintNum.setTextSize(mTextSizeReal);
        mPaintNum.setTextAlign(Paint.Align.CENTER);
        mPaintNum.setColor(0xffffffff);
        // The text is centred horizontally in the right column.
        canvas.drawText(price, width - mHolder.mRightNumber/2, (float) start + diff, mPaintNum);

        mHolder.displayIndexDetailByScreenIndex();
        canvas.restore();
    }

    /**
     * Maps gap to y as height - gap * (height - 2) / totalGap - 2, clamped at 0. For example,
     * height 202, gap 5 and totalGap 10 give 202 - 100 - 2 = 100. A negative gap counts as 0,
     * which puts y at height - 2.
     */
    private double getTopPaddingByRatio(double gap, double totalGap) {
        int height = mHolder.getTreadPriceView().getHeight();
        double tmpTopPadding = (height - ((gap < 0) ? 0 : gap) * (height - 2)
                * 1.0 / totalGap) - 2;
        if (tmpTopPadding > 0) {
            return tmpTopPadding;
        } else {
            return 0;
        }
    }

    private MinChartContainerWaihuiTianyan mHolder;
    public void setHolder(MinChartContainerWaihuiTianyan holder) {
        mHolder = holder;
    }
    /**
     * The stored height sets the length of the vertical crosshair line.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

}
