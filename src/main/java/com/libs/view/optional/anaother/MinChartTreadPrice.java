/*
 * Draws an intraday price chart from the container's minute data. resetDataModel copies each row
 * into arrays for price, running average and per-point volume, then resetMaxPriceAndMinPrice fixes
 * the vertical range. onDraw places each point at an x set by its share of the session's total
 * point count and a y set by its share of that range. It fills a gradient area under the price
 * line, strokes the average and price lines, and labels up to five horizontal levels with a price
 * on one side and the percent distance from the previous close on the other. paintBackground draws
 * the frame and grid lines, and onDraw draws no lines until resetDataModel has filled
 * mCurrentPrice.
 */
package com.libs.view.optional.anaother;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

/**
 * 分时图 价格走势
 */
public class MinChartTreadPrice extends MinStockChartBaseView {

    private Path mPricePath = new Path(); // 实时的线

    private Path mAvgPath = new Path();// 均线

    /**
     * Running volume-weighted average price per point, filled by resetDataModel; its sums restart
     * at each segment boundary.
     */
    private double[] mAvgPrice;

    /**
     * Top of the vertical range; once resetMaxPriceAndMinPrice runs with a previous close above
     * zero, it and mMinPrice sit the same distance either side of that close.
     */
    private double mMaxPrice;

    private double mMinPrice;

    /**
     * Price column (index 1) of each data row; stays null until resetDataModel runs, and onDraw
     * draws no lines while it is null.
     */
    private double[] mCurrentPrice;

    /**
     * Per-point volume: column 3 of the row at a segment start, otherwise the difference between
     * consecutive cumulative trade volumes.
     */
    private double[] mDataDeals;

    private int mTextSize;

    private Rect mRect = new Rect();

    private float mLineWidth;

    private float mAvgLineWidth;

    private int leftPadding;

    private int width;

    private int height;

    private int mode;

    /**
     * Built only once, on the first landscape draw, using the view height at that moment.
     */
    private LinearGradient mLinearGradientPortrait;

    /**
     * Built only once, on the first portrait draw, using the view height at that moment.
     */
    private LinearGradient mLinearGradientLanscape;

    private boolean mPortrait = true;

    /**
     * Gradient color at the top of the fill; the bottom end uses the same RGB with the alpha
     * cleared, so the fill fades out toward the bottom edge.
     */
    private int jbColor = 0x252a92eb;

    private Paint mPaintShadowLine = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Path mPathShadowLine = new Path();

    /**
     * Color of the middle price label (i == 2), which sits at the midpoint of the range.
     */
    private int cpColor;

    private int mAvgPathColor;

    private int mPricePathColor;

    public MinChartTreadPrice(Context context) {
        super(context);
    }

    public MinChartTreadPrice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinChartTreadPrice(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        initColor();
        mTextSize = FunctionHelper.sp2pxInt(12f);
        mLineWidth = FunctionHelper.dp2pxInt(1.5f);
        mAvgLineWidth = FunctionHelper.dp2pxInt(1.5f);

        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        // Fixed pixel widths by screen-width tier replace the dp-based widths set above; a
        // reported width of 0 keeps the dp values.
        if (dm.widthPixels >= 1080) {
            mLineWidth = 3f;
            mAvgLineWidth = 2.8f;
        } else if (dm.widthPixels >= 720) {
            mLineWidth = 2.4f;
            mAvgLineWidth = 2.2f;
        } else if (dm.widthPixels != 0) {
            mLineWidth = 1.6f;
            mAvgLineWidth = 1.4f;
        }

        makeBackground(getWidth(), getHeight());
        this.postInvalidate();
    }

    public void initColor() {
        // The line, average and price colors are the same in both branches; only cpColor differs.
        // With no holder set, the day colors are used.
        if (mHolder != null && mHolder.isNight()) {
            mLineCol = 0xffd6d6d6;
            cpColor = 0xffffffff;
            mAvgPathColor = 0xfff49331;
            mPricePathColor = 0xff2a92eb;
        } else {
            cpColor = 0xff858c93;
            mAvgPathColor = 0xfff49331;
            mPricePathColor = 0xff2a92eb;
            mLineCol = 0xffd6d6d6;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mHolder == null) {
            return;
        }
        if (mHolder.getDataModel() == null) {
            return;
        }
        double[][] minTradeData = null;

        minTradeData = mHolder.getDataModel().getMinData();
        // While mIsWuri is set, the alternate data set, length and total point count are used
        // everywhere below.
        if (mHolder.mIsWuri) {
            minTradeData = mHolder.getDataModel().getMinWuriData();
        }

        if (minTradeData == null) {
            return;
        }

        canvas.save();
        int height = getHeight();
        // In landscape the chart is narrowed by mMarginLen and shifted right by it, which leaves a
        // strip on the left where price labels are drawn right-aligned.
        if (mOrientation != Configuration.ORIENTATION_PORTRAIT) { // 横屏
            width = getWidth() - mMarginLen;
            leftPadding = getPaddingLeft() + mMarginLen;
            mPortrait = false;
            if (mLinearGradientLanscape == null) {
                mLinearGradientLanscape = new LinearGradient(leftPadding, height - 1, leftPadding,
                        1, (jbColor & 0x00FFFFFF), jbColor, Shader.TileMode.MIRROR);
            }

            mPathShadowLine.reset();
            mPaintShadowLine.setShader(mLinearGradientLanscape);
        } else { // 竖屏
            width = getWidth();
            leftPadding = getPaddingLeft();
            // A zero padding becomes 2, so the first point sits off the left frame line, which is
            // drawn at x 0.5.
            if (leftPadding == 0) {
                leftPadding = 2;
            }
            mPortrait = true;
            if (mLinearGradientPortrait == null) {
                mLinearGradientPortrait = new LinearGradient(leftPadding, height - 1, leftPadding,
                        1, (jbColor & 0x00FFFFFF), jbColor, Shader.TileMode.MIRROR);
            }
            mPathShadowLine.reset();
            mPaintShadowLine.setShader(mLinearGradientPortrait);
        }

        // mCurrentPrice is null until resetDataModel has run, so nothing but the background is
        // drawn.
        if (mHolder.getDataModel() == null || mCurrentPrice == null) {
            canvas.restore();
            return;
        }

        mPricePath.reset();
        mAvgPath.reset();
        // make background shadow line

        mPathShadowLine.moveTo(leftPadding, height - 1);
        // The shaded area starts at the bottom-left corner, rises to the first price, follows the
        // price line, drops to the bottom at the last point, and is then closed.
        double rangePrice = mMaxPrice - mMinPrice;
        double previous = getTopPaddingByRatio(mCurrentPrice[0] - mMinPrice, rangePrice);
        previous = getTopPaddingByRatio(mCurrentPrice[0] - mMinPrice, rangePrice);
        mPathShadowLine.lineTo(leftPadding, (float) previous);
        int length;
        if (mHolder.mIsWuri) {
            length = mHolder.getDataModel().getMinWuriLength();
        } else {
            length = mHolder.getDataModel().getMinLength();
        }

        int totalPoint;
        totalPoint = mHolder.mIsWuri ? mHolder.getDataModel().getMinWuriTotalPoint()
                : mHolder.getDataModel().getMinTotalPoint();

        for (int i = 0; i < length; i++) {
            // Example: leftPadding 2, width 1080, totalPoint 240, i 120 gives 2 + 1077 * 120 / 240
            // = 540.5. The line reaches the right edge only once length nears totalPoint.
            float left = leftPadding + ((width - leftPadding - 1) * 1.0f * i / totalPoint);
            double topPadding = getTopPaddingByRatio(mCurrentPrice[i] - mMinPrice, rangePrice);
            double topavagePadding = getTopPaddingByRatio(mAvgPrice[i] - mMinPrice, rangePrice);

            if (i == 0) {
                mPricePath.moveTo(left, (float) topPadding);
                mAvgPath.moveTo(left, (float) topavagePadding);
            } else {
                mPricePath.lineTo(left, (float) topPadding);
                mAvgPath.lineTo(left, (float) topavagePadding);

                // The area path gets points only from i 1 onward, because the first price was
                // added before the loop.
                mPathShadowLine.lineTo(left, (float) topPadding);
            }
            if (i == length - 1) {
                mPathShadowLine.lineTo(left, height - 1);
            }
        }
        mPathShadowLine.close();

        canvas.drawPath(mPathShadowLine, mPaintShadowLine);

        float preWidth = mPaint.getStrokeWidth();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mAvgLineWidth);
        if (mHolder.mHasAvgLine) {
            mPaint.setColor(mAvgPathColor);
            canvas.drawPath(mAvgPath, mPaint);
        }

        mPaint.setColor(mPricePathColor);

        // With mIsWuri the price line is drawn one pixel thinner.
        float w = mHolder.mIsWuri ? mLineWidth - 1 : mLineWidth;
        mPaint.setStrokeWidth(w);
        canvas.drawPath(mPricePath, mPaint);
        mPaint.setStrokeWidth(preWidth);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(2);

        double preClosePrice = mHolder.getDataModel().getmPreClosePrice();

        // A missing previous close falls back to the midpoint of the range, so the percent
        // division below never divides by zero.
        if (preClosePrice == 0) {
            preClosePrice = (mMaxPrice + mMinPrice) / 2D;
        }

        mPaint.setTextSize(mTextSize);
        String diffPercentString, priceString;
        for (int i = 0; i < 5; i++) {
            // Example: max 10.5 and min 9.5 give the levels 10.5, 10.25, 10.0, 9.75 and 9.5, from
            // top to bottom.
            double price = mMaxPrice - i * rangePrice / 4;
            // A negative level can occur when the range is centred on a small close; that level
            // gets no label.
            if (price < 0) {
                continue;
            }
            // Integer math. Example: height 400 and text size 36 give row tops of 2, 91, 181, 271
            // and 361.
            int top = 2 + ((height - mTextSize - 5) * i / 4);
            priceString = StockChartUtility.formatPrice(price, mHolder.getDataModel().getmRealLen());
            // Example: close 10 and level 10.5 give "5.00%". Because the magnitude comes from abs,
            // the sign is added below.
            double diffPercent = (Math.abs(price - preClosePrice) * 100) / preClosePrice;
            diffPercentString = String.format("%.2f", diffPercent) + "%";

            // Rows below the middle are prefixed with "-"; the middle row has no sign and uses
            // cpColor.
            if (i > 2) {
                diffPercentString = "-" + diffPercentString;
            }
            if (i == 2) {
                mPaint.setColor(cpColor);
            } else {
                mPaint.setColor(i < 2 ? mHolder.getUpColor() : mHolder.getDownColor());
            }
            // 利用FONT BOUNDS 的TOP属性来定top位置
            if (!mPortrait) {
                // 左
                mPaint.setTextAlign(Paint.Align.RIGHT);
                // The ascent is negative, so subtracting it moves the baseline down until the top
                // of the glyphs sits at top.
                canvas.drawText(priceString, leftPadding - 2, top - mPaint.getFontMetrics().ascent,
                        mPaint);
                // 右
                mPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(diffPercentString, width - 2, top - mPaint.getFontMetrics().ascent,
                        mPaint);
            } else {
                // 左
                mPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(priceString, 2, top - mPaint.getFontMetrics().ascent, mPaint);
                // 右
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(diffPercentString, width - 2, top - mPaint.getFontMetrics().ascent,
                        mPaint);
            }
        }
        canvas.restore();
    }

    private int getHeightIndex(int index) {
        int height = getHeight();
        int hIndex = ((height - 1) >> 1) + 1;
        int d = (height >> 2) - 2;
        hIndex -= (index * d / 120);
        return hIndex;
    }

    /**
     * Maps a price offset above mMinPrice to y = height - offset * (height - 2) / range - 2.
     * Example: height 400 and range 1 give y 398 for offset 0, 199 for 0.5 and 0 for 1. Negative
     * offsets are clamped to the bottom, and !(top > 0) also turns a NaN result into 0.
     */
    private double getTopPaddingByRatio(double price, double rangePrice) {
        int height = getHeight();
        if (price < 0) {
            price = 0;
        }
        double top = height - (price * (height - 2) * 1.0 / rangePrice) - 2;
        if (!(top > 0)) {
            top = 0;
        }
        return top;
    }

    /**
     * Same mapping as the double version, computed in float.
     */
    private float getTopPaddingByRatio(long price, long rangePrice) {
        int height = getHeight();
        if (price < 0) {
            price = 0;
        }
        float top = height - (price * (height - 2) * 1.0f / rangePrice) - 2;
        if (!(top > 0)) {
            top = 0;
        }
        return top;
    }

    /**
     * Draws the outer frame, three horizontal lines splitting the padded height into quarters, and
     * vertical divider lines.
     */
    @Override
    protected void paintBackground(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getPaddingRight();
        float bottom = getPaddingBottom();
        if (mOrientation != Configuration.ORIENTATION_PORTRAIT) { // 横屏
            width = getWidth() - mMarginLen;
            left = getPaddingLeft() + mMarginLen;
            mPortrait = false;
        } else { // 竖屏
            width = getWidth();
            // Also sets the shared leftPadding field; onDraw sets it again before it uses it.
            left = leftPadding = getPaddingLeft();
            if (leftPadding == 0) {
                left = leftPadding = 1;
            }
            mPortrait = true;
        }

        // Zero paddings become 1, so the grid lines stay inside the frame.
        if (right == 0) {
            right = 1;
        }
        if (top == 0) {
            top = 1;
        }
        if (bottom == 0) {
            bottom = 1;
        }

        canvas.save();
        mPaint.setColor(mLineCol);
        mPaint.setStyle(Paint.Style.STROKE);
        float preWidth = mPaint.getStrokeWidth();
        mPaint.setStrokeWidth(1);
        float rlen = width - left - right;
        float rv = rlen / 4;
        float tlen = height - top - bottom;
        float tv = tlen / 4;
        // Half-pixel coordinates make each one-pixel frame line cover exactly one pixel row or
        // column.
        canvas.drawLine(0.5f, 0.5f, width - 0.5f, 0.5f, mPaint);
        canvas.drawLine(0.5f, height - 0.5f, width - 0.5f, height - 0.5f, mPaint);
        canvas.drawLine(width - 0.5f, 0.5f, width - 0.5f, height - 0.5f, mPaint);
        canvas.drawLine(0.5f, 0.5f, 0.5f, height - 0.5f, mPaint);
        for (int i = 0; i < 3; i++) {
            if (i != 1) {
                mPaint.setStrokeWidth(1);
            }
            float ty = top + (i + 1) * tv;
            canvas.drawLine(left, ty, width - right, ty, mPaint);
        }
        // Three dividers give four columns; with mIsWuri, four dividers give five columns.
        int n = 3;
        if (mHolder.mIsWuri) {
            n = 4;
            rv = rlen / 5;
        }
        for (int j = 0; j < n; ++j) {
            float x = left + (j + 1) * rv;
            // The path effect is used only for the vertical dividers and is cleared again after
            // the loop.
            mPaint.setPathEffect(EFFECT);
            mPaint.setStrokeWidth(1);
            canvas.drawLine(x, top, x, height - bottom, mPaint);
        }

        mPaint.setStrokeWidth(preWidth);
        mPaint.setPathEffect(null);
        canvas.restore();
    }

    public void resetDataModel() {
        // 更新整个东西

        if (mHolder != null) {
            if (mHolder.getDataModel() == null) {
                return;
            }
            double[][] data = null;
            data = mHolder.getDataModel().getMinData();
            if (mHolder.mIsWuri) {
                data = mHolder.getDataModel().getMinWuriData();
            }
            if (data != null) {
                // The arrays are reallocated only when the row count changes; otherwise they are
                // reused, and any entries past length keep their old values.
                if (mAvgPrice == null || mAvgPrice.length != data.length) {
                    mAvgPrice = new double[data.length];
                    mCurrentPrice = new double[data.length];
                    mDataDeals = new double[data.length];
                }
                double[] tradeVolume = mHolder.getDataModel().getMinTradeVolum();
                if (mHolder.mIsWuri) {
                    tradeVolume = mHolder.getDataModel().getMinWuriTradeVolum();
                }

                double tempTotalDeal = 0;
                double tempTotalPrice = 0;
                int length;
                if (mHolder.mIsWuri) {
                    length = mHolder.getDataModel().getMinWuriLength();
                } else {
                    length = mHolder.getDataModel().getMinLength();
                }
                for (int i = 0; i < length; i++) {
                    mCurrentPrice[i] = data[i][1];
                    // The segment boundary uses getMinTotalPoint in both modes. At each boundary
                    // the volume is read directly and the running sums restart.
                    if (i % mHolder.getDataModel().getMinTotalPoint() == 0) {
                        mDataDeals[i] = data[i][3];
                        tempTotalDeal = 0D;
                        tempTotalPrice = 0D;
                    } else {
                        mDataDeals[i] = tradeVolume[i] - tradeVolume[i - 1];
                    }
                    // Example: rows at price 10 with volume 100 and price 11 with volume 300 give
                    // an average of (1000 + 3300) / 400 = 10.75.
                    tempTotalPrice += data[i][1] * data[i][3];
                    tempTotalDeal += data[i][3];
                    // When the accumulated volume is 0, the average falls back to the current
                    // price.
                    if (tempTotalDeal > 0) {
                        mAvgPrice[i] = tempTotalPrice / tempTotalDeal;
                    } else {
                        mAvgPrice[i] = data[i][1];
                    }
                }
                // The range is recomputed after the arrays are filled, so the next draw uses the
                // new bounds.
                resetMaxPriceAndMinPrice();
            }
        }
        invalidate();
    }

    /**
     * 根据下标获得当前的详细信息
     * 
     * @param index
     */
    public double[][] getDetailByIndex(int index) {
        // Returns five [value, color] rows: column 0 of the data row, the price twice, price times
        // per-point volume, and per-point volume. The price rows are colored by getFiveColor
        // against the previous close. index must lie within the length filled by resetDataModel.
        double[][] details = null;
        if (mHolder.getDataModel() != null) {
            double[][] data = null;
            data = mHolder.getDataModel().getMinData();
            if (mHolder.mIsWuri) {
                data = mHolder.getDataModel().getMinWuriData();
            }
            if (data == null) {
                return null;
            }
            double preClosePrice = mHolder.getDataModel().getmPreClosePrice();
            details = new double[5][2];
            details[0][0] = data[index][0];
            details[0][1] = 0xffffff00;

            details[1][0] = mCurrentPrice[index];
            details[1][1] = StockChartUtility.getFiveColor(mCurrentPrice[index], preClosePrice);

            details[2][0] = mCurrentPrice[index];
            details[2][1] = StockChartUtility.getFiveColor(mCurrentPrice[index], preClosePrice);
            details[3][0] = mCurrentPrice[index] * mDataDeals[index];
            details[3][1] = StockChartUtility.getFiveColor(mCurrentPrice[index], preClosePrice);
            details[4][0] = mDataDeals[index];
            details[4][1] = 0xffffff00;
            details[0][1] = 0xff222222;
            details[4][1] = 0xff222222;
        }
        return details;
    }

    /**
     * 更新maxPrice和minPrice的值
     */
    private void resetMaxPriceAndMinPrice() {
        if (mHolder == null || mHolder.getDataModel() == null) {
            return;
        }
        double[][] data = null;
        data = mHolder.getDataModel().getMinData();
        if (mHolder.mIsWuri) {
            data = mHolder.getDataModel().getMinWuriData();
        }
        if (data == null) {
            return;
        }
        // The model's own bounds are the starting point; the data extremes below can only widen
        // the maximum.
        mMinPrice = mHolder.getDataModel().getmMinPrice();
        mMaxPrice = mHolder.getDataModel().getmMaxPrice();
        double preClosePrice = mHolder.getDataModel().getmPreClosePrice();

        // Sentinels that any real price replaces; when length is 0 they stay as they are.
        double max = Integer.MIN_VALUE;
        double min = Integer.MAX_VALUE;
        int length;

        if (mHolder.mIsWuri) {
            length = mHolder.getDataModel().getMinWuriLength();
        } else {
            length = mHolder.getDataModel().getMinLength();
        }
        for (int i = 0; i < length; i++) {
            if (data[i][1] > max) {
                max = data[i][1];
            }
            if (data[i][1] < min) {
                min = data[i][1];
            }
            // The average column (index 2) counts toward the range only outside mIsWuri mode and
            // only when the average line is shown.
            if (!mHolder.mIsWuri && mHolder.mHasAvgLine) {
                if (data[i][2] > max) {
                    max = data[i][2];
                }
                if (data[i][2] < min) {
                    min = data[i][2];
                }
            }
        }
        mMaxPrice = Math.max(mMaxPrice, max);
        // A non-positive model minimum is replaced by the data minimum, or by 0 if that is
        // negative or there are no points yet.
        if (mMinPrice <= 0) { // 为0或者为负数
            if (length > 0 && min >= 0) {
                mMinPrice = min;
            } else {
                mMinPrice = 0;
            }
        } else {
            mMinPrice = Math.min(mMinPrice, min);
        }
        if (preClosePrice > 0) { // 有昨收
            // 取max 与min 与preclose的一个绝对值大的值做两边对称的值
            double priceDiff = Math.max(Math.abs(mMaxPrice - preClosePrice),
                    Math.abs(mMinPrice - preClosePrice));
            // Example: close 10, max 10.4 and min 9.8 give a diff of 0.4 and a range of 9.6 to
            // 10.4, so the middle label falls on the close. A flat day uses 10% of the close
            // instead.
            if (priceDiff == 0) {
                priceDiff = preClosePrice * 0.1;
            }
            mMaxPrice = preClosePrice + priceDiff;
            mMinPrice = preClosePrice - priceDiff;
        } else { // 无昨收
            // Without a close, the range is ±10% around the midpoint of the data's max and min.
            double avgPrice = (max + min) / 2;
            mMaxPrice = avgPrice * 1.1;
            mMinPrice = avgPrice * 0.9;
        }
    }

    public double getMaxPrice() {
        return mMaxPrice;
    }

    public double getMinPrice() {
        return mMinPrice;
    }

    /**
     * Returns the internal array itself, so callers see later updates unless resetDataModel
     * reallocates it.
     */
    public double[] getCurrentPrices() {
        return mCurrentPrice;
    }

    /**
     * @param mPortrait the mPortrait to set
     */
    public void setPortrait(boolean mPortrait) {
        // onDraw and paintBackground overwrite this value from the current orientation.
        this.mPortrait = mPortrait;
    }

}
