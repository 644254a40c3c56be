/*
 * Draws the minute chart's crosshair: a vertical line at the holder's screen index, a horizontal
 * line at that point's price, and a price tag at the left edge. onDraw maps the index to x by its
 * share of the session's total points. It maps the price to y through getTopPaddingByRatio, which
 * scales against the height of the holder's price view. The holder's mIsWuri flag picks ordinary
 * or wuri data throughout. setHolder must come before the first draw, and the vertical line's
 * length comes from the height stored by onSizeChanged.
 */
package com.libs.view.optional.anaother;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.libs.view.optional.util.Dip;

/**
 * 分时图的十字移动线及价格标签
 *
 * @description MinChartMoveLineView
 */
public class MinChartMoveLineView extends View {

    private int mLineColor;

    private float mLineWidth;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private MinChartContainer mHolder;

    private int mWidth;

    private int mHeight;

    private int mTextSize;

    /**
     * Smaller size used for the tag text itself; the tag box is measured at mTextSize, so the text
     * sits inside it with room to spare.
     */
    private int mTextSizeReal;

    private Rect mRect = new Rect();

    public MinChartMoveLineView(Context context) {
        super(context);
        init();
    }

    public MinChartMoveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MinChartMoveLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void initColor() {
        mLineColor = -1075044;
        mLineWidth = 2.0f;
        mTextSize = FunctionHelper.sp2pxInt(12);
        mTextSizeReal = FunctionHelper.sp2pxInt(9);
        postInvalidate();
    }

    private void init() {
        initColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int marginLenNew = 0;
        int MARGIN = 0;
        // In landscape both ends of the plot are inset by marginLenNew; portrait uses no inset.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            marginLenNew = Dip.dip35;
            MARGIN = Dip.dip5;
        }

        if (mHolder.getDataModel() == null) {
            return;
        }
        int length = mHolder.getDataModel().getMinLength();
        if (mHolder.mIsWuri) {
            length = mHolder.getDataModel().getMinWuriLength();
        }
        int index = mHolder.getScreenIndex();
        // An index outside the loaded points draws nothing, so the crosshair disappears when the
        // screen index is set below zero.
        if (index < 0 || index >= length) {
            return;
        }

        canvas.save();
        int width = mHolder.getTreadPriceViewWidth();
        int height = getHeight();
        int left = getPaddingLeft();
        // A zero left padding is replaced by 2 px, the same fallback the volume view uses.
        if (left == 0) {
            left = 2;
        }
        mPaint.setStyle(Paint.Style.STROKE);

        // 表示 最大价格
        double maxPrice = mHolder.getMinChartTreadPriceMaxValue();

        // 最小价格
        double minPrice = mHolder.getMinChartTreadPriceMinValue();

        double[] prices = mHolder.getMinChartTreadCurrentPrice();

        double deltaPrice = maxPrice - minPrice;
        // x is proportional to the index over the session's total points, not over the loaded
        // length; left 2, no inset, width 401 and index 120 of 240 give 2 + 400 * 120 / 240 = 202.
        float startX = left + marginLenNew + 1.0f * (width - marginLenNew * 2 - 1) * index / (mHolder.mIsWuri ? mHolder.getDataModel().getMinWuriTotalPoint() : mHolder.getDataModel().getMinTotalPoint());
        double startY = getTopPaddingByRatio(prices[index] - minPrice, deltaPrice);

        mPaint.setColor(mLineColor);
        mPaint.setStrokeWidth(mLineWidth);
        canvas.drawLine(startX, 0, startX, mHeight + 0, mPaint);
        canvas.drawLine(marginLenNew, (float) startY, width - marginLenNew, (float) startY, mPaint);

        if (mHolder.getScreenIndex() >= 0) {
            double[][] detailList = mHolder.getTreadPriceView().getDetailByIndex(mHolder.getScreenIndex());
            // 表示 数据不为空
            if (detailList != null) {
                String str = StockChartUtility.formatPrice(detailList[1][0], mHolder.getDataModel().getmRealLen());
                mPaint.setStyle(Paint.Style.FILL);

                mPaint.setTextSize(mTextSize);
                mPaint.setTextAlign(Paint.Align.LEFT);
                // 矩形的宽度
                mPaint.getTextBounds(str, 0, str.length(), mRect);
                int hei = mRect.height();
                int wdi = mRect.width();

                int MARGIN_3 = 2;
                // Keeps the tag inside the view: a tag that would touch the top is centred at hei
                // / 2 + 2, and one that would run past the bottom is moved up by hei / 2 + 2.
                if (startY - hei / 2 - 2 <= 0) {
                    startY = hei / 2 + 2;
                } else if (startY + hei / 2 + 2 > height) {
                    startY = startY - hei / 2 - 2;
                }

                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(-4641234);
                // An outlined rectangle followed by a filled one inset by 1 to 2 px gives the tag
                // a border.
                canvas.drawRect(marginLenNew + 1, (float) (startY - hei / 2), marginLenNew + 1 + wdi, (float) (startY + hei / 2), mPaint);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(-5141);
                canvas.drawRect(marginLenNew + 2, (float) (startY - hei / 2) + MARGIN_3, marginLenNew + wdi, (float) (startY + hei / 2) - MARGIN_3, mPaint);

                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setTextSize(mTextSizeReal);
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setColor(-4641234);
                // Centred text with its baseline 2 px above the tag's lower edge.
                canvas.drawText(str, marginLenNew + wdi / 2, (float) (startY + hei / 2) - MARGIN_3, mPaint);

            }
        }
        canvas.restore();
    }


    /**
     * 函数功能：根据当前点在总值中的占比，计算出当前的top坐标
     * 函数名称：getTopPaddingByRatio
     * 参数：save：当前的检测值
     * totalValue：总数值
     * 返回值 ： double
     */
    private double getTopPaddingByRatio(double save, double totalValue) {
        // Uses the price view's height, not this view's, so the horizontal line meets the price
        // curve.
        int trendHeight = mHolder.getTreadPriceView().getHeight();
        double top = 0;
        if (save < 0) {
            save = 0;
        }

        // Values below the minimum are clamped to the bottom. Trend height 202, save 50 and total
        // 100 give 202 - 50 * 200 / 100 - 2 = 100, and results below zero become 0.
        top = trendHeight - 1.0 * save * (trendHeight - 2) / totalValue;
        top = top - 2;
        return top > 0 ? top : 0;
    }

    public void setHolder(MinChartContainer holder) {
        this.mHolder = holder;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;
    }


}
