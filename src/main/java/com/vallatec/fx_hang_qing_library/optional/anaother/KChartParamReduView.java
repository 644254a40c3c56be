/*
 * Draws a sub-chart panel under a candlestick chart: onDraw paints turnover-rate bars with a
 * right-hand scale, but only when the holder's period is daily. The other private painters build
 * volume, candle, band and oscillator panels the same way: clip to the padded area, map each
 * visible row to an x slot of getKLineWidth() pixels, map values to y, draw right-hand scale
 * labels, then pass the values at the touched or last row to
 * mHolder.displayMiddleLayoutIndexDetailByScreenIndex. Vertical scales come from cached bounds
 * that the reset methods fill, so resetMaxMinValue has to run after the data or visible window
 * changes and before drawing. All painters share the one inherited mPaint and change its color,
 * style, stroke and text settings as they go.
 */
package com.vallatec.fx_hang_qing_library.optional.anaother;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.vallatec.fx_hang_qing_library.optional.util.Dip;

import java.util.Locale;

import protect.strings.StringDecoder;

/**
 * Gets data, offsets, widths and colors from the inherited mHolder and draws with the inherited
 * mPaint and mLineCol; each painter sets every paint property it relies on rather than assuming
 * earlier state.
 */
public class KChartParamReduView extends KChartStockChartBaseView {
    /**
     * Price bounds of the visible candles, filled by resetMaxMinKdataValue. They start at the int
     * extremes so that the first row compared replaces both, and the reset keeps max minus min at
     * 4 or more so the scale divisor is never zero.
     */
    private long mMaxKDataValue = Integer.MIN_VALUE, mMinKDataValue = Integer.MAX_VALUE;  // k线
    /**
     * Largest volume in the visible window, used as the divisor for volume bar heights;
     * resetMaxKVolDataValue never leaves it below 2 once it runs.
     */
    private long mMaxKVolValue; //最大成交量 K线成交量数据
    private int mMinMaxPriceColor;
    private Path mPath = new Path();
    /**
     * Reused by getTextBounds to measure label height on every draw, so no Rect is allocated
     * inside onDraw.
     */
    private Rect mRect = new Rect();
    /**
     * Label text size in pixels, taken from 8 sp in init and applied before any right-hand scale
     * text is drawn.
     */
    private int mTextSize; //字体大小
    /**
     * Stroke widths in pixels, converted once in init and chosen by candle body width in
     * paintKline; this field holds the 1 dip value.
     */
    private float mDipDot6;
    private float dip1Dot2;
    private float dip1Dot4;
    private float dip1Dot6;
    /**
     * 最大换手率
     */
    private double mMaxRedu;

    public KChartParamReduView(Context context) {
        super(context);
    }

    public KChartParamReduView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KChartParamReduView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // Converting from sp means the label size follows the user's font scale as well as the
        // screen density.
        mTextSize = FunctionHelper.sp2pxInt(8);
        mPaint.setStrokeWidth(Dip.dip1);
        mPaint.setStyle(Paint.Style.FILL);

        //设置线宽
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // applyDimension multiplies the dip amount by the display density, e.g. a density of 2
        // gives 2, 2.4, 2.8 and 3.2 px for the four fields.
        mDipDot6 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, dm);
        dip1Dot2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.2f, dm);
        dip1Dot4 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.4f, dm);
        dip1Dot6 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.6f, dm);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The base draw runs first, so the bars and labels below are painted over whatever it
        // draws.
        super.onDraw(canvas);
        // The outer save/restore keeps any canvas state changes made while painting from leaking
        // into later drawing.
        canvas.save();
        // 画参数
        if (mHolder.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_DAY) {  // 日K线
            // Only daily K lines get turnover bars; for any other period this view draws only what
            // the base class draws.
            paintReduLine(canvas);      // 周转率
        }

        canvas.restore();
    }

    //画k线数据
    private void paintKline(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, Canvas canvas) {
        // Draws one candle per visible row from kData columns [date, open, high, low, close]:
        // wicks first, then a hollow body when rising and a filled body when falling. Y positions
        // use mMinKDataValue and mMaxKDataValue, so resetMaxMinKdataValue must have run for the
        // current window.
        canvas.save();
        if (mHolder.getDataModel() != null) {
            int[][] kData = mHolder.getDataModel().getKData();
            if (kData == null) {
                // Each early return restores first so save and restore stay paired on the shared
                // canvas.
                canvas.restore();
                return;
            }

            int width = this.getWidth();
            int height = this.getHeight();

            int drawHeight = height - paddingTop - paddingBottom;

            int klineSize = mHolder.getKLineSize();
            int startK = mHolder.getDataModel().getKLineOffset();
            int bodyWidth = mHolder.getKLineWidth();

            // The body is one dip narrower than its slot to leave a gap between candles, but never
            // thinner than one dip; e.g. an 8 px slot with a 2 px dip gives a 6 px body and dip2 =
            // 3, the wick's x offset.
            float dip1 = bodyWidth - Dip.dip1;
            if (dip1 < Dip.dip1) {
                dip1 = Dip.dip1;
            }
            float dip2 = dip1 / 2;
            int defaultKLineWidth = mHolder.getDefaultKLineWidth();

            // Clipping to the padded area hides any part of a candle that would spill over the
            // borders.
            canvas.clipRect(paddingLeft, paddingTop, this.getWidth() - paddingRight, this.getHeight() - paddingBottom);

            int endK = startK + klineSize;
            // The visible window can reach past the data's end, so the loop stops at the last row.
            if (endK > kData.length) {
                endK = kData.length;
            }

            // Row 0 tracks the lowest low and row 1 the highest high, each as value, x and y; a
            // stored value of 0 means nothing has been recorded yet.
            int[][] showAsXOR = new int[2][3];
            int size = Dip.dip6;
            // Text size steps up with the body width compared to the default. With a default of
            // 10: width 7 gives size, width 10 gives size + 4, widths 8, 9 and 11 to 14 give size
            // + 8, 15 to 22 give size + 14, and wider gives size + 18.
            if (bodyWidth <= defaultKLineWidth - 3) {  // 比默认小
                this.mPaint.setTextSize(size);
            } else if (bodyWidth == defaultKLineWidth) {   // 默认大小
                this.mPaint.setTextSize(size + 4);
            } else if (bodyWidth <= defaultKLineWidth + 4) { // 比默认大 +4
                this.mPaint.setTextSize(size + 8);
            } else if (bodyWidth <= defaultKLineWidth + 12) { // 比默认大 +12
                this.mPaint.setTextSize(size + 14);
            } else {   // 比默认大 +18
                this.mPaint.setTextSize(size + 18);
            }
            this.mPaint.setTextAlign(Align.CENTER);

            for (int i = startK; i < endK; i++) {
                // Each candle sits in its own slot, so the x position is the offset within the
                // visible window times the slot width.
                int left = paddingLeft + bodyWidth * (i - startK);

                // 收盘高于开盘为涨
                boolean isUp = false;
                // A candle counts as rising when its close is above its open.
                if (kData[i][1] < kData[i][4]) {
                    isUp = true;
                }

                // 开盘等于收盘时，比较昨收
                if (i > 0 && kData[i][1] == kData[i][4]) {
                    // When open equals close, direction comes from the previous row's close; an
                    // unchanged close counts as rising. Row 0 has no previous row and keeps the
                    // open/close result.
                    if (kData[i][4] < kData[i - 1][4]) {
                        isUp = false;
                    } else {
                        isUp = true;
                    }
                }

                int fallingColor = mHolder.getDownColor();
                int risingColor = mHolder.getUpColor();
                int color = (isUp) ? risingColor : fallingColor;
                this.mPaint.setColor(color);

                //画上影线,下影线
                int[] y = new int[4];
                // y[0..3] are open, high, low and close mapped to pixels; a larger value gives a
                // smaller y, so the high sits above the low.
                for (int j = 0; j < 4; j++) {      // y轴数据
                    y[j] = (int) getTopDistance(kData[i][j + 1] - mMinKDataValue, mMaxKDataValue - mMinKDataValue, paddingTop, drawHeight);
                }

                // Rows with an open of 0 get no wicks.
                if (kData[i][1] != 0) {
                    float lineWidth = Dip.dip1;
                    // Wick stroke follows the body width. With a default of 10: width 7 gives the
                    // 1 dip field, 8 to 14 give Dip.dip1, 15 to 18 give dip1Dot2, exactly 20 gives
                    // dip1Dot4, and 19 or 21 and above give dip1Dot6.
                    if (bodyWidth <= defaultKLineWidth - 3) {
                        lineWidth = mDipDot6;
                    } else if (bodyWidth <= defaultKLineWidth + 4) {
                        lineWidth = Dip.dip1;
                    } else if (bodyWidth <= defaultKLineWidth + 8) {  // 比默认大+8
                        lineWidth = dip1Dot2;
                    } else if (bodyWidth == defaultKLineWidth + 10) {  // 比默认大+10
                        lineWidth = dip1Dot4;
                    } else {
                        lineWidth = dip1Dot6;
                    }
                    this.mPaint.setStrokeWidth(lineWidth);
                    // The open-to-low and high-to-close segments together cover the full
                    // high-to-low range, whichever way the body points.
                    canvas.drawLine(left + dip2, y[0], left + dip2, y[2], this.mPaint);
                    canvas.drawLine(left + dip2, y[1], left + dip2, y[3], this.mPaint);
                    // The stroke goes back to one dip so the body outline and later painters are
                    // not drawn with the wick width.
                    this.mPaint.setStrokeWidth(Dip.dip1);
                }


                // Using >= lets a later row with the same low replace an earlier one.
                if (showAsXOR[0][0] == 0 || showAsXOR[0][0] >= kData[i][3]) {
                    showAsXOR[0][0] = kData[i][3];
                    showAsXOR[0][1] = (int) (left + dip2);
                    showAsXOR[0][2] = y[2];
                }

                if (showAsXOR[1][0] == 0 || showAsXOR[1][0] <= kData[i][2]) {
                    showAsXOR[1][0] = kData[i][2];
                    showAsXOR[1][1] = (int) (left + dip2);
                    showAsXOR[1][2] = y[1];
                }

                // An open of 0 ends the whole loop, not just this candle, and restores the canvas
                // on the way out.
                if (isUp) {  //上涨
                    if (kData[i][1] == 0) {
                        canvas.restore();
                        return;
                    }
                    //画空心实体
                    int k = y[0] - y[3];
                    // A body with open equal to close would have zero height, so it gets at least
                    // 1 px and stays visible.
                    if (k == 0) {
                        k = 1;
                    }

                    this.mPaint.setColor(color);
                    float offset = 0;
                    float sWidth = 0f;
                    // A body at most one dip wide is filled. A wider one is stroked and inset by 1
                    // px on the left and right so the outline stays inside the body width.
                    if (dip1 <= Dip.dip1) {
                        this.mPaint.setStyle(Style.FILL);
                    } else {
                        offset = 1;
                        if (dip1 - 1 > 0) {
                            sWidth = 1;
                        } else {
                            offset = 0;
                        }
                        this.mPaint.setStyle(Style.STROKE);
                    }
                    canvas.drawRect(left + sWidth, y[3], left + dip1 - offset, y[3] + k, this.mPaint);
                    this.mPaint.setStyle(Style.FILL);
                } else {   //下跌
                    if (kData[i][1] == 0) {
                        canvas.restore();
                        return;
                    }

                    //画实心实体
                    this.mPaint.setColor(color);
                    this.mPaint.setStyle(Style.FILL);
                    // Falling bodies run from the open y down to one pixel past the close y, so a
                    // flat candle still gets a 1 px bar.
                    canvas.drawRect(left, y[0], left + dip1, y[3] + 1, this.mPaint);
                }
            }
        }
        canvas.restore();
    }

    private void paintRightPart(int barHeight, int barPadding, Canvas canvas) {
        // Writes three right-aligned volume labels at the right edge: the maximum, the maximum
        // minus half of it, and 0.
        canvas.save();
        this.mPaint.setTextAlign(Align.RIGHT);
        this.mPaint.setColor(mHolder.getKlineRightPartColor());
        this.mPaint.setTextSize(mTextSize);
        this.mPaint.setStyle(Style.FILL);
        // The ascent is negative, so drawing at yText - ascent puts the top of the text at yText.
        float baseline = this.mPaint.getFontMetrics().ascent;
        // Only the height of the first ten characters of a fixed sample string is needed, to space
        // the labels; the width is ignored.
        this.mPaint.getTextBounds(StringDecoder.decode("RkVEQ0JBQE9ORw"), 0, 10, this.mRect);
        int hText = this.mRect.height();
        // Spacing splits what is left after the bar offsets and 1.5 text heights into two gaps.
        // E.g. height 100, both offsets 2 and text height 10: (100 - 2 - 2 - 2 - 15) = 79, then 79
        // / 2 = 39, so labels start at y 3, 42 and 81.
        int k = (int) (getHeight() - 2 - barHeight - barPadding - ((double) hText) * 1.5) / 2;

        int yText = barHeight + 1;
        for (int i = 0; i < 3; i++) {
            // Integer math: with a maximum of 1001 the labels read 1001, 1001 - 500 = 501 and 1001
            // - 1001 = 0, each passed through DrawHelper.formatSpecialNumber.
            canvas.drawText(DrawHelper.formatSpecialNumber(mMaxKVolValue - i * mMaxKVolValue / 2), this.getWidth() - 1, yText - baseline, this.mPaint);
            yText += k;
        }
        canvas.restore();
    }

    private void paintRightPart(int barHeight, int barPadding, Canvas canvas, String max, String middle, String min) {
        // Same layout and spacing as the volume labels, but the caller passes the three strings
        // already formatted, so each indicator can choose its own scale and precision.
        canvas.save();
        this.mPaint.setTextAlign(Align.RIGHT);
        this.mPaint.setColor(mHolder.getKlineRightPartColor());
        this.mPaint.setTextSize(mTextSize);
        this.mPaint.setStyle(Style.FILL);
        float baseline = this.mPaint.getFontMetrics().ascent;
        this.mPaint.getTextBounds(StringDecoder.decode("RkVEQ0JBQE9ORw"), 0, 10, this.mRect);
        int hText = this.mRect.height();
        int k = (int) (getHeight() - 2 - barHeight - barPadding - ((double) hText) * 1.5) / 2;

        int yText = barHeight + 1;
        canvas.drawText(max, this.getWidth() - 1, yText - baseline, this.mPaint);
        yText += k;
        canvas.drawText(middle, this.getWidth() - 1, yText - baseline, this.mPaint);
        yText += k;
        canvas.drawText(min, this.getWidth() - 1, yText - baseline, this.mPaint);
        canvas.restore();
    }

    private void paintBoll(Canvas canvas) {
        // Draws three band lines whose values are stored at ten times the candle price scale, so
        // their y mapping multiplies the candle bounds by 10 to share the candle chart's vertical
        // scale.
        canvas.save();
        if (mHolder.getDataModel() != null) {
            int[][] kData = mHolder.getDataModel().getKData();
            if (kData == null) {
                canvas.restore();
                return;
            }

            int paddingTop = this.getPaddingTop() + Dip.dip1;
            int paddingLeft = this.getPaddingLeft();
            int paddingRight = this.getPaddingRight();
            int paddingBottom = this.getPaddingBottom() + Dip.dip1;

            int[][] data = mHolder.getBoll();
            if (data == null) {
                canvas.restore();
                return;
            }

            // Only the first three average colors are used, one per band line.
            int[] colors = new int[]{mHolder.getAvgsColors()[0], mHolder.getAvgsColors()[1], mHolder.getAvgsColors()[2]};
            canvas.clipRect(paddingLeft, paddingTop, this.getWidth() - paddingRight, this.getHeight() - paddingBottom);

            int startK = mHolder.getDataModel().getKLineOffset();
            int bodyWidth = mHolder.getKLineWidth();

            int height = this.getHeight() - paddingTop - paddingBottom;

            int max = 0;
            int min = Integer.MAX_VALUE;
            // The label range covers rows from startK to the second-to-last row, all three
            // columns.
            for (int i = startK; i < data.length - 1; i++) {
                max = Math.max(Math.max(Math.max(data[i][0], data[i][1]), data[i][2]), max);
                min = Math.min(Math.min(Math.min(data[i][0], data[i][1]), data[i][2]), min);
            }

            // When every value in range is 0 there is nothing to scale, so nothing is drawn.
            if (Math.abs(max) + Math.abs(min) == 0) {
                canvas.restore();
                return;
            }

            // 画右边的值
            String maxString = StockChartUtility.formatNumberWithDecimal((float) (max / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), mHolder.getDataModel().getmRealLen());
            String middleString = StockChartUtility.formatNumberWithDecimal((float) ((max + min) / 2 / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), mHolder.getDataModel().getmRealLen());
            String minString = StockChartUtility.formatNumberWithDecimal((float) (min / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), mHolder.getDataModel().getmRealLen());
            paintRightPart(Dip.dip1, Dip.dip1, canvas, maxString, middleString, minString);

            // 开始画线
            for (int i = 0; i < 3; i++) {
                // With fewer than 26 candles every iteration is skipped, so no band line is drawn.
                if (kData.length < 26) continue;

                this.mPaint.setColor(colors[i]);
                // boll 25 开始
                int row = Math.max(26 - 1, startK);
                if (row > data.length || row < 0) continue;
                // Half the slot width puts each point at the horizontal center of its candle.
                int radio = bodyWidth / 2;
                int y0 = (int) getTopDistance(data[row][i] - mMinKDataValue * 10, (mMaxKDataValue - mMinKDataValue) * 10, paddingTop, height);

                float x0 = paddingLeft + (row - startK) * bodyWidth + radio;
                // The loop runs to the end of the data rather than the end of the window; the clip
                // hides points to the right of the view.
                for (int j = row; j < data.length; j++) {
                    int y = (int) getTopDistance(data[j][i] - mMinKDataValue * 10, (mMaxKDataValue - mMinKDataValue) * 10, paddingTop, height);
                    float x = paddingLeft + (j - startK) * bodyWidth + radio;

                    // A segment is drawn only when the current value is positive, but the previous
                    // point still moves on, so a gap appears after a non-positive value.
                    if (data[j][i] > 0) canvas.drawLine(x0, y0, x, y, this.mPaint);

                    y0 = y;
                    x0 = x;
                }
            }

            // 设置底部指标线
            int index = mHolder.getScreenIndex();
            // A screen index of -1 means no row is being touched, so the last row is shown;
            // otherwise the index is relative to the window and gets startK added, then it is
            // clamped to the last row.
            if (index == -1) {
                index = data.length - 1;
            } else {
                index += startK;
            }

            if (index > data.length - 1) {
                index = data.length - 1;
            }
            String[][] headData = new String[3][];
            headData[0] = new String[]{StringDecoder.decode("Oj4zTQ"), StockChartUtility.formatNumberWithDecimal((float) (data[index][0] / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), mHolder.getDataModel().getmRealLen())};
            headData[1] = new String[]{StringDecoder.decode("IicnTQ"), StockChartUtility.formatNumberWithDecimal((float) (data[index][1] / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), mHolder.getDataModel().getmRealLen())};
            headData[2] = new String[]{StringDecoder.decode("OzggTQ"), StockChartUtility.formatNumberWithDecimal((float) (data[index][2] / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), mHolder.getDataModel().getmRealLen())};
            // Sends label/value pairs with matching colors to the holder, which shows them as the
            // indicator readout.
            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(headData, colors);
        }

        canvas.restore();
    }

    private void paintReduLine(Canvas canvas) {
        // Draws one bar per visible row of column 0 of the turnover data, scaled against mMaxRedu,
        // then three scale labels and the readout for the touched or last row.
        canvas.save();
        if (mHolder.getDataModel() != null) {
            double[][] data = mHolder.getDataModel().getRedu(); // 获取到换手率数据
            if (data == null) {
                canvas.restore();
                return;
            }

            // mMaxRedu stays 0 until resetMaxMinValue finds data, and 0 would be the divisor in
            // getTopDistance, so nothing is drawn in that case.
            if (mMaxRedu == 0) {
                canvas.restore();
                return;
            }

            int width = this.getWidth();
            int height = this.getHeight();

            int paddingLeft = this.getPaddingLeft();
            int paddingTop = this.getPaddingTop() + Dip.dip1;
            int paddingRight = this.getPaddingRight();
            int paddingBottom = this.getPaddingBottom() + Dip.dip1;
            // With no left padding the bars start 2 px in; with no right padding the clip also
            // stops 2 px short of the right edge.
            if (paddingLeft == 0) {
                paddingLeft = 2;
            }
            canvas.clipRect(paddingLeft, paddingTop, width - (paddingRight == 0 ? 2 : paddingRight), height - paddingBottom);
            // size is the drawable height left after the top and bottom offsets and is the scale
            // range for the bars.
            int size = height - (paddingTop + paddingBottom);

            int startK = mHolder.getDataModel().getKLineOffset();
            int klineCount = mHolder.getKLineSize();
            int barWidth = mHolder.getKLineWidth();
            // Bars use the same one-dip gap and one-dip minimum width as the candle bodies.
            float dip1 = barWidth - Dip.dip1;
            if (dip1 < Dip.dip1) {
                dip1 = Dip.dip1;
            }
            int endK = startK + klineCount;
            if (endK > data.length) {
                endK = data.length;
            }
            this.mPaint.setStrokeWidth(Dip.dip1);
            for (int i = startK; i < endK; i++) {
                double k = data[i][0];

                // 设置宽高
                int low = (int) getTopDistance(k, mMaxRedu, paddingTop, size);
                int left = (i - startK) * barWidth + paddingLeft;
                this.mPaint.setStyle(Style.FILL);
                // The bars use a fixed ARGB color, the same one passed with the readout below.
                this.mPaint.setColor(0xff359ee0);
                // Zero or negative values leave an empty slot. Bars always end one dip above the
                // view's bottom edge, regardless of bottom padding.
                if (data[i][0] > 0) {
                    canvas.drawRect(left, low, left + dip1, this.getHeight() - Dip.dip1, this.mPaint);
                }
            }

            this.mPaint.setTextAlign(Align.RIGHT);
            this.mPaint.setColor(mHolder.getKlineRightPartColor());
            this.mPaint.setTextSize(mTextSize);
            this.mPaint.setStyle(Style.FILL);
            float baseline = this.mPaint.getFontMetrics().ascent;
            this.mPaint.getTextBounds(StringDecoder.decode("RkVEQ0JBQE9ORw"), 0, 10, this.mRect);
            int hText = this.mRect.height();
            // Same label spacing as paintRightPart, with both offsets equal to Dip.dip1.
            int k = (int) (getHeight() - 2 - Dip.dip1 - Dip.dip1 - ((double) hText) * 1.5) / 2;
            int yText = Dip.dip1 + 1;
            String formatTemp = "lfP0";
            String numberFormat = "UllFEQ";
            // format1 is the number pattern for String.format and format is a suffix appended to
            // every label and to the readout value.
            String format = StringDecoder.decode(formatTemp);
            String format1 = StringDecoder.decode(numberFormat);

            for (int i = 0; i < 3; i++) {
                // Labels are mMaxRedu, half of it and 0, e.g. 40, 20 and 0; Locale.US keeps a '.'
                // decimal separator whatever the device locale.
                String redu = String.format(Locale.US, format1, (float) (mMaxRedu - i * mMaxRedu / 2));
                canvas.drawText(redu + format, this.getWidth() - 1, yText - baseline, this.mPaint);
                yText += k;
            }

            // 设置底部指标线
            int index = data.length - 1;
            // The touched index is relative to the window, so startK is added before clamping to
            // the last row.
            if (mHolder.getScreenIndex() != -1) {
                index = mHolder.getScreenIndex() + startK;
            }
            index = index > data.length - 1 ? data.length - 1 : index;
            String[][] value = new String[1][2];
            value[0][0] = StringDecoder.decode("V1c");
            // The readout formats the value with the same pattern and suffix as the scale labels.
            value[0][1] = String.format(Locale.US, format1, data[index][0]) + format;
            int[] color = {0xff359ee0};
            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(value, color);
        }

        canvas.restore();
    }

    private void paintVolAvgLine(Canvas canvas) {
        // Draws volume bars, a volume scale, one moving-average line per configured period, and a
        // readout of total volume plus each average at the touched or last row.
        canvas.save();
        if (mHolder.getDataModel() != null) {
            int[][] kData = mHolder.getDataModel().getKData();
            if (kData == null) {
                canvas.restore();
                return;
            }

            // VOL
            int width = this.getWidth();
            int height = this.getHeight();

            int paddingLeft = this.getPaddingLeft();
            int paddingTop = this.getPaddingTop() + Dip.dip1;
            int paddingRight = this.getPaddingRight();
            int paddingBottom = this.getPaddingBottom() + Dip.dip1;
            if (paddingLeft == 0) {
                paddingLeft = 2;
            }
            canvas.clipRect(paddingLeft, paddingTop, width - (paddingRight == 0 ? 2 : paddingRight), height - paddingBottom);
            int size = height - (paddingTop + paddingBottom);

            int startK = mHolder.getDataModel().getKLineOffset();
            int klineCount = mHolder.getKLineSize();
            int barWidth = mHolder.getKLineWidth();
            float dip1 = barWidth - Dip.dip1;
            if (dip1 < Dip.dip1) {
                dip1 = Dip.dip1;
            }
            int endK = startK + klineCount;
            if (endK > kData.length) {
                endK = kData.length;
            }
            // The model's previous close decides the color of row 0, which has no earlier row to
            // compare with.
            double preClose = mHolder.getDataModel().getmPreClosePrice();
            long[] dataVol = mHolder.getDataModel().getKVolData();
            this.mPaint.setStrokeWidth(Dip.dip1);

            for (int i = startK; i < endK; i++) {  // 单位
                int left = (i - startK) * barWidth + paddingLeft;
                boolean isUp = true;
                int fallingColor = mHolder.getDownColor();
                int risingColor = mHolder.getUpColor();
                int color = risingColor;
                // Rows close lower than the row before are falling and filled; all other rows are
                // rising and drawn hollow.
                if (i > 0 && kData[i][4] < kData[i - 1][4]) {
                    isUp = false;
                    color = fallingColor;
                } else if (i == 0 && kData[i][4] < preClose) {
                    isUp = false;
                    color = fallingColor;
                }
                // resetMaxKVolDataValue never leaves the maximum below 2, so 0 here means it has
                // not run; returning avoids a zero divisor in getTopDistance.
                if (mMaxKVolValue == 0) {
                    canvas.restore();
                    return;
                }
                // Bar top from integer math, e.g. volume 500, maximum 1000, size 101 and
                // paddingTop 2 give 101 - 1 - 500 * 100 / 1000 + 2 = 52.
                int low = (int) getTopDistance(dataVol[i], mMaxKVolValue, paddingTop, size);
                // 设置宽高
                if (isUp) {
                    this.mPaint.setColor(color);
                    float offset = 0;
                    float sWidth = 0f;
                    // Same hollow or filled body rule as paintKline: bodies wider than one dip are
                    // stroked with a 1 px inset on the left and right.
                    if (dip1 <= Dip.dip1) {
                        this.mPaint.setStyle(Style.FILL);
                    } else {
                        offset = 1;
                        if (dip1 - 1 > 0) {
                            sWidth = 1;
                        } else {
                            offset = 0;
                        }
                        this.mPaint.setStyle(Style.STROKE);
                    }
                    canvas.drawRect(left + sWidth, low, left + dip1 - offset, this.getHeight() - Dip.dip1, this.mPaint);
                } else {
                    this.mPaint.setStyle(Style.FILL);
                    this.mPaint.setColor(color);
                    canvas.drawRect(left, low, left + dip1, this.getHeight() - Dip.dip1, this.mPaint);
                }
            }

            // The volume scale is drawn after the bars, and it uses the same cached maximum as the
            // bars.
            paintRightPart(Dip.dip1, Dip.dip1, canvas);
            // -------------------------------------画均线
            long[][] data = mHolder.getAvgVol();
            int[] colorAvg = mHolder.getAvgsColors();
            int[] params = mHolder.getAvgs();
            if (data == null) {
                canvas.restore();
                return;
            }

            this.mPaint.setStyle(Style.FILL);
            // Each entry of params is an average period, and column i of the average data holds
            // that period's values.
            for (int i = 0; i < params.length; i++) {
                int k = params[i];
                // An average needs at least k candles in total, and the average data must reach
                // the first visible row.
                if (kData.length >= k && data.length > startK) {
                    this.mPaint.setColor(colorAvg[i]);

                    // The first point is row k - 1, the first row that has k candles behind it, or
                    // the first visible row if that is later.
                    int row = Math.max(k - 1, startK);
                    int radio = barWidth / 2;
                    int y0 = (int) getTopDistance(data[row][i], mMaxKVolValue, paddingTop, size);
                    int x0 = paddingLeft + (row - startK) * barWidth + radio;

                    // Unlike the band lines, the average lines stop at the end of the visible
                    // window.
                    for (int j = row; j < endK; j++) {
                        int x = paddingLeft + (j - startK) * barWidth + radio;
                        int y = (int) getTopDistance(data[j][i], mMaxKVolValue, paddingTop, size);
                        // Non-positive averages break the line, but the previous point still
                        // advances.
                        if (data[j][i] > 0) {
                            canvas.drawLine(x0, y0, x, y, this.mPaint);
                        }

                        x0 = x;
                        y0 = y;
                    }
                }
            }

            // 底下的指标值根据当前ScreenIndex显示
            int index = data.length - 1;
            if (mHolder.getScreenIndex() != -1) {
                index = mHolder.getScreenIndex() + startK;
            }
            index = index > data.length - 1 ? data.length - 1 : index;
            // Row 0 of the readout holds the volume at the index; the rest hold one average each,
            // with a fixed color first followed by the average colors.
            String[][] value = new String[params.length + 1][2];
            value[0][0] = StringDecoder.decode("Vw");
            value[0][1] = DrawHelper.formatSpecialNumber(dataVol[index]);
            long[] dataAvg = data[index];
            int[] caPs = KChartParamManager.getInstance().getVOLParams();
            int[] caCl = new int[colorAvg.length + 1];
            caCl[0] = 0xff1b7bb8;
            // Labels come from the periods in KChartParamManager; only the first one gets the
            // extra prefix, and each value is paired with its average color.
            for (int i = 0; i < caPs.length; i++) {
                if (i == 0) {
                    value[i + 1][0] = StringDecoder.decode("OjZX") + caPs[i] + StringDecoder.decode("TQ");
                } else {
                    value[i + 1][0] = caPs[i] + StringDecoder.decode("TQ");
                }
                value[i + 1][1] = DrawHelper.formatSpecialNumber(dataAvg[i]);
                caCl[i + 1] = colorAvg[i];
            }
            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(value, caCl);
        }


        canvas.restore();
    }

    private long getTopDistance(long value, long maxValue, int paddingTop, int height) {
        // Maps a value in 0..maxValue to a y between paddingTop + height - 1 (value 0) and
        // paddingTop (value maxValue), with integer division, e.g. value 0 at height 101 and
        // paddingTop 2 gives 102. A maxValue of 0 throws ArithmeticException, which is why callers
        // check their maximum first.
        return height - 1 - (value * (height - 1)) / maxValue + paddingTop;
    }

    private double getTopDistance(double value, double maxValue, int paddingTop, int height) {
        // Same mapping in floating point, so there is no truncation before the caller casts; a
        // maxValue of 0 gives an infinite or NaN y instead of an exception.
        return height - 1 - (value * (height - 1)) / maxValue + paddingTop;
    }

    private void paintMacdLine(Canvas canvas) {
        // Reads the MACD rows' columns 2, 3 and 4 as the DIF line, the DEA line and the histogram
        // bar.
        canvas.save();
        if (mHolder.getDataModel() != null) {
            int startK = mHolder.getDataModel().getKLineOffset();
            double[][] macd = mHolder.getMacd();
            if (macd == null) {
                canvas.restore();
                return;
            }

            // Both bounds start at 0, so the scale always includes the zero axis even when every
            // value has the same sign.
            double max = 0.0;
            double min = 0.0;
            for (int i = startK; i < macd.length - 1; i++) {
                max = Math.max(Math.max(Math.max(macd[i][2], macd[i][3]), macd[i][4]), max);
                min = Math.min(Math.min(Math.min(macd[i][2], macd[i][3]), macd[i][4]), min);
            }

            if (Math.abs(max) + Math.abs(min) == 0) {
                canvas.restore();
                return;
            }

            // 画右边的值
            String maxString = StockChartUtility.formatNumberWithDecimal((float) (max / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), 2);
            String middleString = StockChartUtility.formatNumberWithDecimal((float) ((max + min) / 2 / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), 2);
            String minString = StockChartUtility.formatNumberWithDecimal((float) (min / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), 2);
            paintRightPart(Dip.dip1, Dip.dip1, canvas, maxString, middleString, minString);

            int width = this.getWidth();
            int height = this.getHeight();

            int paddingLeft = this.getPaddingLeft();
            int paddingTop = this.getPaddingTop() + Dip.dip1;
            int paddingRight = this.getPaddingRight();
            int paddingBottom = this.getPaddingBottom() + Dip.dip1;
            canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);
            int size = height - (paddingTop + paddingBottom);

            // The zero axis sits |min| / (max - min) of the height above the bottom. E.g. max 30,
            // min -10 and size 80 give a scale of 0.25 and col = 80 - 20 = 60.
            float scale = (float) Math.abs(min) / (float) (max - min);
            int col = size;  // 0轴的y坐标
            if (min < 0.0) col = size - (int) ((float) size * scale);

            int bodyWidth = mHolder.getKLineWidth();
            int[] colorAvg = mHolder.getAvgsColors();
            for (int i = startK; i < macd.length; i++) {
                int radio = bodyWidth / 2;
                int x0 = paddingLeft + (i - startK) * bodyWidth + radio;
                int x1 = paddingLeft + (i + 1 - startK) * bodyWidth + radio;

                // The last row has no next point, so it gets only its histogram bar and no line
                // segments.
                if (i < macd.length - 1) {
                    this.mPaint.setColor(colorAvg[0]);  // DIF线
                    // y = paddingTop + col - size * value / (max - min); with the example above, a
                    // value of 30 gives 60 - 60 = 0, the top of the plot area.
                    canvas.drawLine(x0, (int) (paddingTop + col - size * (macd[i][2] / (max - min))), x1, (int) (paddingTop + col - size * (macd[i + 1][2] / (max - min))), this.mPaint);
                    this.mPaint.setColor(colorAvg[1]);  // DEA线
                    canvas.drawLine(x0, (int) (paddingTop + col - size * (macd[i][3] / (max - min))), x1, (int) (paddingTop + col - size * (macd[i + 1][3] / (max - min))), this.mPaint);
                }

                int y0 = paddingTop + col;
                float y1 = (float) (paddingTop + col - size * (macd[i][4] / (max - min)));

                // The histogram bar runs from the zero axis to its value and uses the rising color
                // when positive and the falling color otherwise.
                if (macd[i][4] > 0) {
                    this.mPaint.setColor(mHolder.getUpColor());   // 涨
                } else {
                    this.mPaint.setColor(mHolder.getDownColor()); // 跌
                }
                canvas.drawLine(x0, y0, x0, y1, this.mPaint);   // MACD线
            }

            // 设置底部指标线
            int index = mHolder.getScreenIndex();
            if (index == -1) {
                index = macd.length - 1;
            } else {
                index += startK;
            }
            index = index > macd.length - 1 ? macd.length - 1 : index;
            String[][] value = new String[3][];
            value[0] = new String[]{StringDecoder.decode("Mz4xMU0"), StockChartUtility.formatNumberWithDecimal((float) (macd[index][2] / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), 2)};
            value[1] = new String[]{StringDecoder.decode("MzI2TQ"), StockChartUtility.formatNumberWithDecimal((float) (macd[index][3] / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), 2)};
            value[2] = new String[]{StringDecoder.decode("OjY0M00"), StockChartUtility.formatNumberWithDecimal((float) (macd[index][4] / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), 2)};
            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(value, colorAvg);
        }

        canvas.restore();
    }

    private void paintKdjLine(Canvas canvas) {
        // KDJ values are stored so that 10000 spans the full height; the right-hand labels are
        // fixed rather than taken from the data.
        canvas.save();
        if (mHolder.getDataModel() != null) {
            // 显示 1000 500 0
            String maxString = StockChartUtility.formatPrice(1000, 1);
            String middleString = StockChartUtility.formatPrice(500, 1);
            String minString = StockChartUtility.format(0, 1);
            paintRightPart(Dip.dip1, Dip.dip1, canvas, maxString, middleString, minString);

            int width = this.getWidth();
            int height = this.getHeight();

            int paddingLeft = this.getPaddingLeft();
            int paddingTop = this.getPaddingTop() + Dip.dip1;
            int paddingRight = this.getPaddingRight();
            int paddingBottom = this.getPaddingBottom() + Dip.dip1;
            canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);
            int drawHeight = height - (paddingTop + paddingBottom);

            int startK = mHolder.getDataModel().getKLineOffset();
            int[][] data = mHolder.getKdj();
            int bodyWidth = mHolder.getKLineWidth();
            int[] colorAvg = mHolder.getAvgsColors();
            if (data == null) {
                canvas.restore();
                return;
            }

            for (int i = startK; i < data.length - 1; i++) {
                int radio = bodyWidth / 2;

                // E.g. drawHeight 100 and a K value of 5000 give y = paddingTop + 100 - 50, the
                // middle of the plot area.
                int y0 = paddingTop + drawHeight - drawHeight * data[i][0] / 10000;    //k
                int y1 = paddingTop + drawHeight - drawHeight * data[i + 1][0] / 10000;    //k
                this.mPaint.setColor(colorAvg[0]);
                int x0 = paddingLeft + (i - startK) * bodyWidth + radio;
                int x1 = paddingLeft + (i + 1 - startK) * bodyWidth + radio;
                canvas.drawLine(x0, y0, x1, y1, this.mPaint);

                int y2 = paddingTop + drawHeight - drawHeight * data[i][1] / 10000;    //d
                int y3 = paddingTop + drawHeight - drawHeight * data[i + 1][1] / 10000;    //d
                this.mPaint.setColor(colorAvg[1]);
                canvas.drawLine(x0, y2, x1, y3, this.mPaint);

                int y4 = paddingTop + drawHeight - drawHeight * data[i][2] / 10000;    //j
                // J values outside 0..10000 are pinned 1 px inside the top or bottom edge; K and D
                // are not clamped.
                if (data[i][2] > 10000) {
                    y4 = paddingTop + 1;
                } else if (data[i][2] < 0) {
                    y4 = paddingTop + drawHeight - 1;
                }
                int y5 = paddingTop + drawHeight - drawHeight * data[i + 1][2] / 10000;    //j
                if (data[i + 1][2] > 10000) {
                    y5 = paddingTop + 1;
                } else if (data[i + 1][2] < 0) {
                    y5 = paddingTop + drawHeight - 1;
                }
                this.mPaint.setColor(colorAvg[2]);
                canvas.drawLine(x0, y4, x1, y5, this.mPaint);
            }

            // 设置底部指标线
            int index = mHolder.getScreenIndex();
            if (index == -1) {
                index = data.length - 1;
            } else {
                index += startK;
            }
            index = index > data.length - 1 ? data.length - 1 : index;
            // Readout values are divided by 100 with one decimal, so 5000 shows as 50.0.
            String[][] value = {{StringDecoder.decode("PE0"), StockChartUtility.formatNumberWithDecimal(((float) data[index][0]) / 100, 1)}
                    , {StringDecoder.decode("M00"), StockChartUtility.formatNumberWithDecimal(((float) data[index][1]) / 100, 1)}
                    , {StringDecoder.decode("PU0"), StockChartUtility.formatNumberWithDecimal(((float) data[index][2]) / 100, 1)}};
            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(value, colorAvg);
        }

        canvas.restore();
    }

    private void paintRsiLine(Canvas canvas) {
        // Same layout as KDJ but scaled so that 1000 spans the full height, e.g. 700 with
        // drawHeight 100 gives y = paddingTop + 30.
        canvas.save();
        if (mHolder.getDataModel() != null) {

            String maxString = StockChartUtility.formatPrice(1000, 1);
            String middleString = StockChartUtility.formatPrice(500, 1);
            String minString = StockChartUtility.format(0, 1);
            paintRightPart(Dip.dip1, Dip.dip1, canvas, maxString, middleString, minString);

            int width = this.getWidth();
            int height = this.getHeight();

            int paddingLeft = this.getPaddingLeft();
            int paddingTop = this.getPaddingTop() + Dip.dip1;
            int paddingRight = this.getPaddingRight();
            int paddingBottom = this.getPaddingBottom() + Dip.dip1;
            canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);
            int drawHeight = height - (paddingTop + paddingBottom);

            int startK = mHolder.getDataModel().getKLineOffset();
            int[][] data = mHolder.getRsi();
            int bodyWidth = mHolder.getKLineWidth();
            int[] colorAvg = mHolder.getAvgsColors();
            if (data == null) {
                canvas.restore();
                return;
            }

            for (int i = startK; i < data.length - 1; i++) {
                int radio = bodyWidth / 2;

                int y0 = paddingTop + drawHeight - drawHeight * data[i][0] / 1000;
                int y1 = paddingTop + drawHeight - drawHeight * data[i + 1][0] / 1000;
                this.mPaint.setColor(colorAvg[0]);
                int x0 = paddingLeft + (i - startK) * bodyWidth + radio;
                int x1 = paddingLeft + (i + 1 - startK) * bodyWidth + radio;
                canvas.drawLine(x0, y0, x1, y1, mPaint);

                int y2 = paddingTop + drawHeight - drawHeight * data[i][1] / 1000;
                int y3 = paddingTop + drawHeight - drawHeight * data[i + 1][1] / 1000;
                this.mPaint.setColor(colorAvg[1]);
                canvas.drawLine(x0, y2, x1, y3, this.mPaint);

                int y4 = paddingTop + drawHeight - drawHeight * data[i][2] / 1000;
                // Only the third line is clamped to the plot area; the first two are drawn as
                // computed.
                if (data[i][2] > 1000) {
                    y4 = paddingTop + 1;
                } else if (data[i][2] < 0) {
                    y4 = paddingTop + drawHeight - 1;
                }
                int y5 = paddingTop + drawHeight - drawHeight * data[i + 1][2] / 1000;
                if (data[i + 1][2] > 1000) {
                    y5 = paddingTop + 1;
                } else if (data[i + 1][2] < 0) {
                    y5 = paddingTop + drawHeight - 1;
                }
                this.mPaint.setColor(colorAvg[2]);
                canvas.drawLine(x0, y4, x1, y5, this.mPaint);
            }

            // 设置底部指标线
            int index = mHolder.getScreenIndex();
            if (index == -1) {
                index = data.length - 1;
            } else {
                index += startK;
            }
            index = index > data.length - 1 ? data.length - 1 : index;
            // The readout passes the stored integers straight to formatPrice with one decimal.
            String[][] value = {{StringDecoder.decode("JSQ-Rk0"), StockChartUtility.formatPrice(data[index][0], 1)}
                    , {StringDecoder.decode("JSQ-RU0"), StockChartUtility.formatPrice(data[index][1], 1)}
                    , {StringDecoder.decode("JSQ-RE0"), StockChartUtility.formatPrice(data[index][2], 1)}};
            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(value, colorAvg);
        }

        canvas.restore();
    }

    private void paintBiasLine(Canvas canvas) {
        // Scales three lines between the range's max and min, with both bounds starting at 0 so
        // the zero axis stays inside the range.
        canvas.save();
        if (mHolder.getDataModel() != null) {
            int startK = mHolder.getDataModel().getKLineOffset();
            int[][] bias = mHolder.getBias();
            if (bias == null) {
                canvas.restore();
                return;
            }

            int max = 0;
            int min = 0;
            for (int i = startK; i < bias.length - 1; i++) {
                max = Math.max(Math.max(Math.max(bias[i][0], bias[i][1]), bias[i][2]), max);
                min = Math.min(Math.min(Math.min(bias[i][0], bias[i][1]), bias[i][2]), min);
            }

            // If every value in range is 0, the scale is empty and nothing is drawn.
            if (Math.abs(max) + Math.abs(min) == 0) {
                canvas.restore();
                return;
            }

            String maxString = StockChartUtility.formatPrice(max, 1);
            String middleString = StockChartUtility.formatPrice((max + min) / 2, 1);
            String minString = StockChartUtility.formatPrice(min, 1);
            paintRightPart(Dip.dip1, Dip.dip1, canvas, maxString, middleString, minString);

            int width = this.getWidth();
            int height = this.getHeight();

            int paddingLeft = this.getPaddingLeft();
            int paddingTop = this.getPaddingTop() + Dip.dip1;
            int paddingRight = this.getPaddingRight();
            int paddingBottom = this.getPaddingBottom() + Dip.dip1;
            canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);
            int drawHeight = height - (paddingTop + paddingBottom);

            int col = drawHeight;  // 0轴的y坐标
            // Integer zero axis. For example, max 60, min -20 and drawHeight 80 give col 80 -
            // 80*20/80 = 60. With no negative values col stays drawHeight, so the axis is at the bottom.
            if (min < 0) col = drawHeight - drawHeight * Math.abs(min) / (max - min);

            int bodyWidth = mHolder.getKLineWidth();
            int[] colorAvg = mHolder.getAvgsColors();
            for (int i = startK; i < bias.length - 1; i++) {
                int radio = bodyWidth / 2;
                // a线
                this.mPaint.setColor(colorAvg[0]);
                // With the zero-axis example above (col 60), a value of 60 gives 60 - 80 * 60 / 80
                // = 0, the top edge, and a value of -20 gives 80, the bottom.
                int y0 = paddingTop + col - drawHeight * bias[i][0] / (max - min);
                int y1 = paddingTop + col - drawHeight * bias[i + 1][0] / (max - min);
                int x0 = paddingLeft + (i - startK) * bodyWidth + radio;
                int x1 = paddingLeft + (i + 1 - startK) * bodyWidth + radio;
                canvas.drawLine(x0, y0, x1, y1, this.mPaint);

                this.mPaint.setColor(colorAvg[1]);
                int y2 = paddingTop + col - drawHeight * bias[i][1] / (max - min);
                int y3 = paddingTop + col - drawHeight * bias[i + 1][1] / (max - min);
                canvas.drawLine(x0, y2, x1, y3, this.mPaint);

                this.mPaint.setColor(colorAvg[2]);
                int y4 = paddingTop + col - drawHeight * bias[i][2] / (max - min);
                int y5 = paddingTop + col - drawHeight * bias[i + 1][2] / (max - min);
                canvas.drawLine(x0, y4, x1, y5, this.mPaint);
            }

            // 设置底部指标线
            int index = mHolder.getScreenIndex();
            // Same readout index rule as the other painters: the last row when untouched,
            // otherwise the window offset plus startK, clamped.
            if (index == -1) {
                index = bias.length - 1;
            } else {
                index += startK;
            }
            index = index > bias.length - 1 ? bias.length - 1 : index;
            String[][] value = {{StringDecoder.decode("NT42JEZN"), StockChartUtility.formatPrice(bias[index][0], 1)}
                    , {StringDecoder.decode("NT42JEVN"), StockChartUtility.formatPrice(bias[index][1], 1)}
                    , {StringDecoder.decode("NT42JERN"), StockChartUtility.formatPrice(bias[index][2], 1)}};
            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(value, colorAvg);
        }

        canvas.restore();
    }

    private void paintCciLine(Canvas canvas) {
        // Plots a single line with integer scaling, with the range bounds starting at 0.
        canvas.save();
        if (mHolder.getDataModel() != null) {
            int startK = mHolder.getDataModel().getKLineOffset();
            int[] cci = mHolder.getCci();
            if (cci == null) {
                canvas.restore();
                return;
            }

            int max = 0;
            int min = 0;
            for (int i = startK; i < cci.length - 1; i++) {
                max = Math.max(cci[i], max);
                min = Math.min(cci[i], min);
            }

            if (Math.abs(max) + Math.abs(min) == 0) {
                canvas.restore();
                return;
            }

            String maxString = StockChartUtility.formatPrice(max, 1);
            String middleString = StockChartUtility.formatPrice((max + min) / 2, 1);
            String minString = StockChartUtility.formatPrice(min, 1);
            paintRightPart(Dip.dip1, Dip.dip1, canvas, maxString, middleString, minString);

            int width = this.getWidth();
            int height = this.getHeight();
            int paddingLeft = this.getPaddingLeft();
            int paddingTop = this.getPaddingTop() + Dip.dip1;
            int paddingRight = this.getPaddingRight();
            int paddingBottom = this.getPaddingBottom() + Dip.dip1;
            canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);
            int drawHeight = height - (paddingTop + paddingBottom);

            int col = 0;  // 0轴的y坐标
            // E.g. max 200, min -100 and drawHeight 90 give col = 90 - 90 * 100 / 300 = 60, where
            // a value of 0 lands.
            if (min < 0) col = drawHeight - drawHeight * Math.abs(min) / (max - min);

            int bodyWidth = mHolder.getKLineWidth();
            int[] colorAvg = mHolder.getAvgsColors();
            for (int i = startK; i < cci.length - 1; i++) {
                int radio = bodyWidth / 2;

                this.mPaint.setColor(colorAvg[0]);
                // With col 60 from that example, a value of 200 gives 60 - 90 * 200 / 300 = 0, the
                // top edge.
                int y0 = paddingTop + col - drawHeight * cci[i] / (max - min);
                int y1 = paddingTop + col - drawHeight * cci[i + 1] / (max - min);
                int x0 = paddingLeft + (i - startK) * bodyWidth + radio;
                int x1 = paddingLeft + (i + 1 - startK) * bodyWidth + radio;
                canvas.drawLine(x0, y0, x1, y1, this.mPaint);
            }

            // 设置底部指标线
            int index = mHolder.getScreenIndex();
            if (index == -1) {
                index = cci.length - 1;
            } else {
                index += startK;
            }
            index = index > cci.length - 1 ? cci.length - 1 : index;
            String[][] value = {{StringDecoder.decode("NDQ-TQ"), StockChartUtility.formatPrice(cci[index], 1)}};
            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(value, colorAvg);
        }

        canvas.restore();
    }

    private void paintWR(Canvas canvas) {
        // Plots two lines scaled between their true min and max; min starts at Integer.MAX_VALUE
        // so the first value replaces it.
        canvas.save();
        if (mHolder.getDataModel() != null) {
            int startK = mHolder.getDataModel().getKLineOffset();
            int[][] wr = mHolder.getWr();
            if (wr == null) {
                canvas.restore();
                return;
            }

            int max = 0;
            int min = Integer.MAX_VALUE;
            for (int i = startK; i < wr.length - 1; i++) {
                if (max < wr[i][0]) max = wr[i][0];
                if (max < wr[i][1]) max = wr[i][1];
                if (min > wr[i][0]) min = wr[i][0];
                if (min > wr[i][1]) min = wr[i][1];
            }

            // Equal bounds would make max - min a zero divisor, so nothing is drawn.
            if (max - min == 0) {
                canvas.restore();
                return;
            }

            String maxString = StockChartUtility.formatPrice(max, 2);
            String middleString = StockChartUtility.formatPrice((max + min) / 2, 2);
            String minString = StockChartUtility.formatPrice(min, 2);
            paintRightPart(Dip.dip1, Dip.dip1, canvas, maxString, middleString, minString);

            int width = this.getWidth();
            int height = this.getHeight();
            int paddingLeft = this.getPaddingLeft();
            int paddingTop = this.getPaddingTop() + Dip.dip1;
            int paddingRight = this.getPaddingRight();
            int paddingBottom = this.getPaddingBottom() + Dip.dip1;
            canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);
            int drawHeight = height - (paddingTop + paddingBottom);

            int bodyWidth = mHolder.getKLineWidth();
            int[] colorAvg = mHolder.getAvgsColors();
            for (int i = startK; i < wr.length - 1; i++) {
                int radio = bodyWidth / 2;

                this.mPaint.setColor(colorAvg[0]);
                // Min maps to the bottom and max to the top, e.g. min 20, max 80, drawHeight 60
                // and a value of 50 give 60 - 60 * 30 / 60 = 30.
                int y0 = paddingTop + drawHeight - drawHeight * (wr[i][0] - min) / (max - min);
                int y1 = paddingTop + drawHeight - drawHeight * (wr[i + 1][0] - min) / (max - min);
                int x0 = paddingLeft + (i - startK) * bodyWidth + radio;
                int x1 = paddingLeft + (i + 1 - startK) * bodyWidth + radio;
                canvas.drawLine(x0, y0, x1, y1, this.mPaint);

                this.mPaint.setColor(colorAvg[1]);
                int y2 = paddingTop + drawHeight - drawHeight * (wr[i][1] - min) / (max - min);
                int y3 = paddingTop + drawHeight - drawHeight * (wr[i + 1][1] - min) / (max - min);
                canvas.drawLine(x0, y2, x1, y3, this.mPaint);
            }

            // 设置底部指标线
            int index = mHolder.getScreenIndex();
            if (index == -1) {
                index = wr.length - 1;
            } else {
                index += startK;
            }
            index = index > wr.length - 1 ? wr.length - 1 : index;
            String[][] value = {{StringDecoder.decode("ICVGTQ"), StockChartUtility.formatPrice(wr[index][0], 2)}
                    , {StringDecoder.decode("ICVFTQ"), StockChartUtility.formatPrice(wr[index][1], 2)}};
            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(value, colorAvg);
        }

        canvas.restore();
    }

    private void paintDMA(Canvas canvas) {
        // Plots two lines scaled between their true min and max, dividing labels by 10 to the
        // power of the decimal length with no extra factor of 10.
        canvas.save();
        if (mHolder.getDataModel() != null) {
            int[][] dma = mHolder.getDma();
            int startK = mHolder.getDataModel().getKLineOffset();
            if (dma == null) {
                canvas.restore();
                return;
            }

            int max = 0;
            int min = Integer.MAX_VALUE;
            for (int i = startK; i < dma.length - 1; i++) {
                if (max < dma[i][0]) max = dma[i][0];
                if (max < dma[i][1]) max = dma[i][1];
                if (min > dma[i][0]) min = dma[i][0];
                if (min > dma[i][1]) min = dma[i][1];
            }

            // Equal bounds would make the divisor zero, so nothing is drawn.
            if (max - min == 0) {
                canvas.restore();
                return;
            }

            String maxString = StockChartUtility.formatNumberWithDecimal((float) (max / Math.pow(10, mHolder.getDataModel().getmDecimalLen())), 2);
            String middleString = StockChartUtility.formatNumberWithDecimal((float) ((max + min) / 2 / Math.pow(10, mHolder.getDataModel().getmDecimalLen())), 2);
            String minString = StockChartUtility.formatNumberWithDecimal((float) (min / Math.pow(10, mHolder.getDataModel().getmDecimalLen())), 2);
            paintRightPart(Dip.dip1, Dip.dip1, canvas, maxString, middleString, minString);

            int width = this.getWidth();
            int height = this.getHeight();
            int paddingLeft = this.getPaddingLeft();
            int paddingTop = this.getPaddingTop() + Dip.dip1;
            int paddingRight = this.getPaddingRight();
            int paddingBottom = this.getPaddingBottom() + Dip.dip1;
            canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);
            int drawHeight = height - (paddingTop + paddingBottom);

            int bodyWidth = mHolder.getKLineWidth();
            int[] colorAvg = mHolder.getAvgsColors();

            for (int i = startK; i < dma.length - 1; i++) {
                int radio = bodyWidth / 2;
                int x0 = paddingLeft + (i - startK) * bodyWidth + radio;
                int x1 = paddingLeft + (i + 1 - startK) * bodyWidth + radio;

                // The row tests use absolute row numbers, not window offsets: the first line
                // starts at row 50 and the second at row 60, whatever startK is.
                if (i >= 50) {
                    this.mPaint.setColor(colorAvg[0]);
                    int y0 = paddingTop + drawHeight - drawHeight * (dma[i][0] - min) / (max - min);
                    int y1 = paddingTop + drawHeight - drawHeight * (dma[i + 1][0] - min) / (max - min);
                    canvas.drawLine(x0, y0, x1, y1, this.mPaint);

                    if (i >= 60) {
                        this.mPaint.setColor(colorAvg[1]);

                        int y2 = paddingTop + drawHeight - drawHeight * (dma[i][1] - min) / (max - min);
                        int y3 = paddingTop + drawHeight - drawHeight * (dma[i + 1][1] - min) / (max - min);
                        canvas.drawLine(x0, y2, x1, y3, this.mPaint);
                    }
                }
            }

            // 设置底部指标线
            int index = mHolder.getScreenIndex();
            if (index == -1) {
                index = dma.length - 1;
            } else {
                index += startK;
            }

            index = index > dma.length - 1 ? dma.length - 1 : index;
            String[][] value = new String[2][];
            value[0] = new String[]{StringDecoder.decode("MzMzTQ"), StockChartUtility.formatNumberWithDecimal((float) (dma[index][0] / Math.pow(10, mHolder.getDataModel().getmDecimalLen())), 2)};
            value[1] = new String[]{StringDecoder.decode("Njo2TQ"), StockChartUtility.formatNumberWithDecimal((float) (dma[index][1] / Math.pow(10, mHolder.getDataModel().getmDecimalLen())), 2)};
            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(value, colorAvg);
        }

        canvas.restore();
    }

    @Override
    protected void paintBackground(Canvas canvas) {
        // Draws the panel frame and a dotted middle line in mLineCol; the current stroke width is
        // saved and restored because mPaint is shared with the other painters.
        int width = this.getWidth();
        int height = this.getHeight();
        int paddingTop = this.getPaddingTop();
        int paddingLeft = this.getPaddingLeft();
        int paddingRight = this.getPaddingRight();
        int paddingBottom = this.getPaddingBottom();

        // Zero padding becomes 1 px so the 2 px border lines are not half clipped at the view
        // edge.
        if (paddingLeft == 0) paddingLeft = 1;
        if (paddingRight == 0) paddingRight = 1;

        canvas.save();
        this.mPaint.setColor(mLineCol);
        this.mPaint.setStyle(Style.STROKE);

        float stroke = this.mPaint.getStrokeWidth();
        this.mPaint.setStrokeWidth(2);

        // Portrait draws only the top and bottom edges here; landscape draws the full rectangle.
        // The right and left edges are drawn in both cases.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 上
            canvas.drawLine(paddingLeft, paddingTop, width - paddingRight, paddingTop, this.mPaint);
            // 底
            canvas.drawLine(paddingLeft, height - paddingBottom, width - paddingRight, height - paddingBottom, this.mPaint);
        } else {
            canvas.drawRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom, mPaint);
        }
        // 右
        canvas.drawLine(width - paddingRight, paddingTop, width - paddingRight, height - paddingBottom, this.mPaint);
        // 左
        canvas.drawLine(paddingLeft, paddingTop, paddingLeft, height - paddingBottom, this.mPaint);
        // 中间
        int middleHeight = paddingTop + (height - paddingTop - paddingBottom) / 2;
        // The middle line is dotted: a 1 px dash every 6 px, starting 6 px in from the left edge.
        for (int i = paddingLeft + 6; i < width - paddingRight; i += 6) {
            canvas.drawLine(i, middleHeight, i + 1, middleHeight, this.mPaint);
        }

        this.mPaint.setStrokeWidth(stroke);
        canvas.restore();
    }


    /**
     * k线中查找出数据中的最大值和最小值
     */
    public void resetMaxMinKdataValue() {
        // Bounds go back to the int extremes first; if there is no model or no K data they are
        // left that way.
        mMaxKDataValue = Integer.MIN_VALUE;
        mMinKDataValue = Integer.MAX_VALUE;

        if (mHolder.getDataModel() == null) {
            return;
        }
        // K线数量
        int klineSize = mHolder.getKLineSize();
        int startK = mHolder.getDataModel().getKLineOffset();
        // k-线数据[日期,开盘,最高,最低,收盘]
        int[][] kData = mHolder.getDataModel().getKData();
        if (kData == null) {
            return;
        }
        int endK = startK + klineSize;
        if (endK > kData.length) {
            endK = kData.length;
        }
        mHolder.getBoll();

        // Scans highs and lows of the visible rows only, with the window end clamped to the data
        // length.
        for (int i = startK; i < endK; i++) {
            if (kData[i][2] > mMaxKDataValue) {
                mMaxKDataValue = kData[i][2];
            }
            if (kData[i][3] < mMinKDataValue) {
                mMinKDataValue = kData[i][3];
            }
            // A row whose high is 0 gets the close written into the model's own array. This
            // happens after the max check, so it only affects later reads.
            if (kData[i][2] == 0) {
                kData[i][2] = kData[i][4];
            }
        }
        // Keeps the range at least 4, e.g. max 1000 and min 998 become max 1000 and min 996, so
        // divisors built from the range are never zero.
        if (mMaxKDataValue - mMinKDataValue < 4) {
            mMinKDataValue = mMaxKDataValue - 4;
        }
        // Asks for a redraw so the new bounds are used.
        this.invalidate();
    }

    public void resetMaxKVolDataValue() {
        // Scans the visible window's volumes for the largest value; kData supplies the window end,
        // so the volume array has to be at least as long as the clamped window.
        if (mHolder.getDataModel() == null) {
            return;
        }

        long[] volDatas = mHolder.getDataModel().getKVolData();
        int[][] kData = mHolder.getDataModel().getKData();
        if (volDatas == null) {
            return;
        }
        // The maximum is reset only after both data checks pass, so a missing model or volume
        // array keeps the previous maximum.
        mMaxKVolValue = 0;
        // K线数量
        int klineSize = mHolder.getKLineSize();
        int startK = mHolder.getDataModel().getKLineOffset();

        int endK = startK + klineSize;
        if (endK > kData.length) {
            endK = kData.length;
        }
        for (int i = startK; i < endK; i++) {
            if (volDatas[i] > mMaxKVolValue) {
                mMaxKVolValue = volDatas[i];
            }
        }
        // Floor of 2, e.g. a largest volume of 1 becomes 2, so paintRightPart's integer labels
        // still read 2, 1 and 0.
        if (mMaxKVolValue < 2) {
            mMaxKVolValue = 2;
        }

        this.invalidate();

    }

    public void resetMaxMinValue() {
        // Refreshes both cached scales and then the turnover maximum; paintReduLine depends on the
        // last step.
        resetMaxKVolDataValue();
        resetMaxMinKdataValue();

        // Reset to 0 so a missing model or missing turnover data makes paintReduLine skip drawing.
        mMaxRedu = 0;
        if (mHolder.getDataModel() == null) {
            return;
        }
        double[][] redu = mHolder.getDataModel().getRedu();
        if (redu != null) {
            int klineSize = mHolder.getKLineSize();
            int startK = mHolder.getDataModel().getKLineOffset();
            int endK = startK + klineSize;
            if (endK > redu.length) {
                endK = redu.length;
            }
            for (int i = startK; i < endK; i++) {
                if (redu[i][0] > mMaxRedu) {
                    mMaxRedu = redu[i][0];
                }
            }
            // The maximum is rounded up to the next step of 20 up to 100, e.g. 27.3 becomes 40 so
            // the labels read 40, 20 and 0; values of 100 or more are kept as found.
            if (mMaxRedu < 20) {
                mMaxRedu = 20;
            } else if (mMaxRedu < 40) {
                mMaxRedu = 40;
            } else if (mMaxRedu < 60) {
                mMaxRedu = 60;
            } else if (mMaxRedu < 80) {
                mMaxRedu = 80;
            } else if (mMaxRedu < 100) {
                mMaxRedu = 100;
            }
        }
    }
}
