/*
 * Draws the crosshair over the futures K-line chart from state read off the shared
 * KChartContainerFutures holder. onDraw puts a dashed vertical line through the centre of the
 * cursor's bar across the candle area and again across the parameter area. It also draws a dashed
 * horizontal line at that bar's close price, with the formatted price in a small box at the left
 * edge. setHolder must be called before the first draw, since onDraw dereferences the holder
 * unchecked.
 */
package com.libs.view.optional.futuresview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.util.Dip;

/**
 * K线十字光标
 *
 */

public class KChartMoveLineViewFutures extends View {
    protected Paint mPaint;
    /**
     * Dashes of 2 px on, 2 px off, shared by the vertical and horizontal crosshair lines.
     */
    protected final PathEffect EFFECT = new DashPathEffect(new float[]{2, 2}, 0);
    private KChartContainerFutures mHolder;
    private Paint mPaintNum = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect mRect = new Rect();

    private int mTextSize;//字体大小

    /**
     * 底部内边距
     */
    private int mBottomInnerPadding;
    /**
     * Smaller size used for the price label on the horizontal line; mTextSize is set but not used
     * in drawing.
     */
    private int mTextSizeReal;

    public KChartMoveLineViewFutures(Context context) {
        super(context);
        init();
    }

    public KChartMoveLineViewFutures(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KChartMoveLineViewFutures(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(2f);
        mTextSize = FunctionHelper.sp2pxInt(12);
        mTextSizeReal = FunctionHelper.sp2pxInt(9);
        // Extra space kept below the candle area on top of the view's own bottom padding.
        mBottomInnerPadding = Dip.dip5;
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        mPaint.setColor(mHolder.getMoveLineColor());
        mPaint.setPathEffect(EFFECT);

        int[][] kDatas = mHolder.getDataModel().getKData();
        int kOffset = mHolder.getDataModel().getKLineOffset();
        int screenIndex = mHolder.getScreenIndex();
        int kWidth = mHolder.getKLineWidth();
        long[][] mAvgPrice = mHolder.getAvgPrice();

        int leftPadding = getPaddingLeft();
        int topPadding = getPaddingTop();
        int bottomPadding = getPaddingBottom() + mBottomInnerPadding;
        int maxWidth = getWidth();
        // With no left padding the chart is assumed to start 2 px in.
        int left = leftPadding == 0 ? 2 : leftPadding;
        int right = leftPadding == 0 ? 2 : leftPadding;
        long maxValue = mHolder.getKLineViewMaxValue();
        long minValue = mHolder.getKLineViewMinValue();
        // Vertical range the prices map into, so the horizontal line matches the candle heights.
        int height = mHolder.getKLineViewHeight() - topPadding - bottomPadding;

        if (screenIndex != -1 && mAvgPrice != null && kDatas != null) {
            //K线数据的X坐标
            float x = left + screenIndex * kWidth + kWidth / 2;
            canvas.drawLine(x, 0, x, mHolder.getKLineViewHeight(), mPaint);
            // The second segment skips the middle layout and covers only the parameter view below
            // it.
            int yTime = mHolder.getKLineViewHeight() + mHolder.getMiddleLayoutHeight();
            canvas.drawLine(x, yTime, x, yTime + mHolder.getParamsViewHeight(), mPaint);

            // Same column-to-bar mapping and clamp as the detail view, so both show the same bar.
            int index = screenIndex + kOffset;
            if (index > mAvgPrice.length - 1) {
                index = mAvgPrice.length - 1;
            }
            if (index >= 0 && index < kDatas.length) {
                // Y of the close price (column 4) inside the candle area.
                int topBuyDistance = getTopDistance(kDatas[index][4] - minValue, maxValue - minValue, topPadding, height);
                canvas.drawLine(left + 1, topBuyDistance, getWidth() - 1, topBuyDistance, mPaint);

                int t_height = getHeight();

                if (mHolder.getScreenIndex() >= 0 && kDatas != null) {
                    int buyValueTextWidth = 0;
                    String buyValueText = StockChartUtility.formatPrice(kDatas[index][4], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen());
                    mPaintNum.setStyle(Paint.Style.FILL);
                    mPaintNum.setTextSize(mTextSizeReal);
                    mPaintNum.setTextAlign(Paint.Align.LEFT);
                    mPaintNum.setColor(mHolder.getEqualColor());
                    mPaintNum.getTextBounds(buyValueText, 0, buyValueText.length(), mRect);
                    int textHeight = mRect.height();
                    int t_width = mRect.width();
                    int width = buyValueTextWidth = t_width + Dip.dip3;
                    int heightHalf = textHeight / 2;

                    // Keeps the label inside the view: near the top it is pushed down to half its
                    // height plus 2, near the bottom it is lifted up by the same amount.
                    int ytop = topBuyDistance - heightHalf - 2;
                    if (ytop <= 0) {
                        topBuyDistance = heightHalf + 2;
                    } else {
                        if (topBuyDistance + heightHalf + 2 > t_height) {
                            topBuyDistance = ytop;
                        }
                    }

                    width = getWidth();
                    t_width = width;

                    mPaintNum.setStyle(Paint.Style.FILL);
                    // The box is twice the text height, centred on the line, and spans the text
                    // width plus a small gap from x 0.
                    canvas.drawRect(0, topBuyDistance - textHeight, buyValueTextWidth, topBuyDistance + textHeight, mPaintNum);
                    mPaintNum.setStyle(Paint.Style.FILL);
                    mPaintNum.setTextSize(mTextSizeReal);
                    mPaintNum.setTextAlign(Paint.Align.CENTER);
                    mPaintNum.setColor(Color.WHITE);
                    // Centred text at the middle of the box, with the baseline half a text height
                    // below the line.
                    canvas.drawText(buyValueText, buyValueTextWidth / 2, topBuyDistance + textHeight / 2, mPaintNum);
                }
            }
        }
        canvas.restore();
    }

    /**
     * 将count按其在maxCount中的比例投到height区间内，返回距顶部的距离
     */
    private int getTopDistance(long count, long maxCount, int topPadding, int height) {
        // Maps a value to a y offset with larger values nearer the top: count 50 of 100 with
        // height 201 gives 200 - 100 = 100 plus the top padding. maxCount must be non-zero,
        // because the long division throws ArithmeticException on zero, so the chart's max must
        // differ from its min.
        long maxHeight = height - 1;
        return (int) (maxHeight - count * maxHeight / maxCount) + topPadding;
    }

    public void setHolder(KChartContainerFutures holder) {
        mHolder = holder;
    }
}
