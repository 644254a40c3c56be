/*
 * Draws the lower indicator pane of a futures K-line chart. onDraw reads the sub-index model from
 * mHolder and hands the frame to one painter, which draws volume bars, an oscillator or price
 * bands; some painters draw candles as well. Each painter takes the visible window as the holder's
 * K-line offset plus its K-line count and maps values to pixels through getTopDistance or its own
 * min/max scan. It labels the right edge through paintRightPart and reports the values at the
 * cross-hair row, or the last row, to the holder. The scales in mMaxKDataValue, mMinKDataValue,
 * mMaxKVolValue and mMaxRedu are set only by the reset methods, so resetMaxMinValue has to run
 * after the data or window changes and before the next draw. All painters share mPaint and leave
 * colour, style, stroke width, text size and alignment changed, so one painter's settings carry
 * into later draws unless they are set again.
 */
package com.libs.view.optional.futuresview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.libs.view.optional.anaother.DrawHelper;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.KChartMiddleLayout;
import com.libs.view.optional.anaother.KChartParamManager;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.controller.ColorController;
import com.libs.view.optional.util.Dip;

/**
 * 指标图形类
 */
public class KChartParamViewFutures extends KChartStockChartBaseViewFutures {

    /**
     * Set by resetMaxKVolDataValue to the largest volume in the visible window, with a floor of 2.
     * paintVolAvgLine and the volume version of paintRightPart divide by it, and paintVolAvgLine
     * stops drawing while it is still 0.
     */
    private long mMaxKVolValue; /* 成交量中K线的最大成交量 */
    /**
     * Starts at the int minimum as a sentinel, so the first high scanned replaces it.
     * resetMaxMinKdataValue refreshes it from the window's highs and, under BOLL, from the band
     * values. The candle painters use max minus min as the divisor of the price scale.
     */
    private long mMaxKDataValue = -0x80000000; /* 当前K线的最大价格 */
    /**
     * Starts at the int maximum, so the first low scanned replaces it. After a reset it sits at
     * least 4 below mMaxKDataValue, which keeps the candle scale's divisor from being zero.
     */
    private long mMinKDataValue = 0x7fffffff; /* 当前K线的最小价格 */
    /**
     * Largest first-column redu value in the visible window, with a floor of 100, set by
     * resetMaxMinValue. paintReduLine draws nothing while it is 0, and otherwise uses it as full
     * bar height and as the top of its three marks.
     */
    private double mMaxRedu;
    /**
     * Pixel size converted from 8sp in init. It is used for the right-edge scale marks and for the
     * BoYi and BS signal drawing.
     */
    private int mTextSize;
    private Path mPath = new Path();
    private Rect mRect = new Rect();

    /**
     * Each row is a {label, value} pair. paintPara joins the two parts of a row and draws the rows
     * left to right. It must be set together with mCurrentIndexColor, because paintPara reads both
     * with the same index.
     */
    protected String[][] mCurrentIndexValues; // 当前指标index的显示值
    /**
     * One colour per row of mCurrentIndexValues, read by row index in paintPara, so it needs at
     * least as many entries as there are rows.
     */
    protected int[] mCurrentIndexColor; // 当前指标index的显示颜色

    private int mMinMaxPriceColor;
    /**
     * Starting text size for paintPara. paintPara lowers a local copy one pixel at a time until
     * the labels fit, so this field itself never changes.
     */
    private int mTextSize12 = FunctionHelper.sp2pxInt(12);
    /**
     * Wick stroke widths in pixels for 0.6, 1.2, 1.4 and 1.6dp, computed in init. The candle
     * painters choose one of them by how far the current K-line width is from the holder's default
     * width.
     */
    private float mDipDot6;
    private float dip1Dot2;
    private float dip1Dot4;
    private float dip1Dot6;

    /**
     * Paths reused on every frame, so the painters reset and refill them instead of allocating
     * during onDraw. mTriPath holds the BoYi crossing triangles, and mFillPath holds the TaiJi and
     * BoYi band quads.
     */
    private Path mTriPath = new Path();
    private Path mFillPath = new Path();
    /**
     * A separate anti-aliased paint for the TaiJi band fill, so that fill does not change the
     * colour or style on mPaint.
     */
    private Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public KChartParamViewFutures(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    public KChartParamViewFutures(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KChartParamViewFutures(Context context) {
        super(context);
    }

    /**
     * The base init runs first, and the view-specific paint defaults and pixel sizes below are
     * then applied on top of whatever it set.
     */
    @Override
    protected void init() {
        super.init();
        // 去除硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // These sizes are converted once here because every painter reads them on every frame.
        mTextSize = FunctionHelper.sp2pxInt(8);
        mPaint.setStrokeWidth(Dip.dip1);
        mPaint.setStyle(Paint.Style.FILL);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // applyDimension turns each dp value into pixels for this screen. At a density of 3.0, for
        // example, 0.6dp gives 1.8px and 1.6dp gives 4.8px.
        mDipDot6 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.6f, dm);
        dip1Dot2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.2f, dm);
        dip1Dot4 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.4f, dm);
        dip1Dot6 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.6f, dm);
    }

    /**
     * The base drawing runs first, then the branch chosen by the holder's sub-index model. A model
     * number with no branch adds nothing to the base drawing. The outer save and restore bracket
     * the whole indicator pass, so state set inside it does not outlive this frame.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        // The holder owns the choice of indicator, and the numbers are matched one by one below.
        // Models 9 and 7 to 16 are not in numeric order, so a change needs the matching branch
        // found by value.
        int subModel = mHolder.getSubIndexModel();
        // Model 9 draws its bars only for the day period. For any other period the pane keeps just
        // the base drawing.
        if (subModel == 9) {
            KChartMiddleLayout.KLinePeriod lineType = mHolder.getKLinePeriod();
            if (lineType == KChartMiddleLayout.KLinePeriod.PERIOD_DAY) {
                paintReduLine(canvas);
            }
        } else if (subModel == 0) {
            paintVolAvgLine(canvas);
        } else if (subModel == 1) {
            paintMacdLine(canvas);
        } else if (subModel == 2) {
            paintKdjLine(canvas);
        } else if (subModel == 3) {
            paintRsiLine(canvas);
        } else if (subModel == 4) {
            paintBiasLine(canvas);
        } else if (subModel == 5) {
            paintCciLine(canvas);
        } else if (subModel == 6) {
            paintWR(canvas);
        } else if (subModel == 8) {
            paintDMA(canvas);
        } else if (subModel == 7) {
            // Models 7, 11 and 13 overlay lines on candles, so paintKline runs first and the lines
            // are drawn on top of the bodies.
            paintKline(canvas);
            paintBoll(canvas);
        } else if (subModel == 10) {
            paintDMI(canvas);
        } else if (subModel == 11) {
            paintKline(canvas);
            paintEXPMA(canvas);
        } else if (subModel == 12) {
            // Models 12, 14, 15 and 16 draw their candles inside their own painter. For these
            // models the candle scale (ENE) or the candle colours (BoYi, BS, CPS) depend on the
            // indicator values.
            paintENE(canvas);
        } else if (subModel == 13) {
            paintKline(canvas);
            paintTaiJi(canvas);
        } else if (subModel == 15) {
            paintBS(canvas);
        } else if (subModel == 16) {
            paintCPS(canvas);
        } else if (subModel == 14) {
            paintBoYi(canvas);
        }
        canvas.restore();
    }

    /**
     * Draws the visible candles on the shared price scale from mMinKDataValue to mMaxKDataValue.
     * Columns 1 to 4 of each kData row are read as open, high, low and close, and column j+1 maps
     * to showY[j].
     */
    private void paintKline(Canvas canvas) {
        int topHeight = getPaddingTop();
        int leftWidth = getPaddingLeft();
        int bottomDistance = getPaddingBottom();

        // A zero left padding becomes 2 pixels, so the first candle does not sit on the frame line
        // that paintBackground draws at the edge.
        leftWidth = leftWidth == 0 ? 2 : leftWidth;

        canvas.save();

        if (mHolder.getDataModel() != null) {

            // Under BOLL the band painter adds dip10 to the top and bottom margins. The candles
            // take the same margins so both layers share one vertical mapping; if either side
            // changes alone, the bands drift off the candles.
            if (mHolder.getSubIndexModel() == 7) {
                topHeight = topHeight + Dip.dip10;
                bottomDistance = bottomDistance + Dip.dip10;
            }

            // Each early return restores the canvas first, so the save above stays balanced.
            int[][] kData = mHolder.getDataModel().getKData();
            if (kData == null) {
                canvas.restore();
                return;
            }

            // Pixel height of the price axis. getTopDistance puts mMinKDataValue on its last row
            // and mMaxKDataValue on its first.
            int axisHeight = getHeight() - topHeight - bottomDistance; /* y轴所占的像素 */

            // Window parameters come from the holder and the data model. The offset is the
            // absolute index of the leftmost visible row.
            int kLineCount = mHolder.getKLineSize();
            int startIndex = mHolder.getDataModel().getKLineOffset();
            int kLineWidth = mHolder.getKLineWidth();
            // One dip is left between neighbouring candles, with a floor of one dip. With dip1 = 3
            // and a 12-pixel slot, the body is 9 wide and its centre sits 4.5 pixels from the
            // slot's left edge.
            float columnWidth = kLineWidth - Dip.dip1; /* 柱状图的宽度 */
            if (columnWidth < Dip.dip1) {
                columnWidth = Dip.dip1;
            }
            float halfColumnWidth = columnWidth / 2f;

            int defaultWidth = mHolder.getDefaultKLineWidth();

            // End of the window, exclusive: the offset plus the visible count, capped at the data
            // length. Offset 100, count 60 and 140 rows give 140, not 160.
            int length;
            if ((startIndex + kLineCount) > kData.length) {
                length = kData.length;
            } else {
                length = startIndex + kLineCount;
            }

            /* 记录最大最小值 : value, x-axis, y-axis */
            int[][] minMaxPoint = new int[][]{{0, 0, 0}, {0, 0, 0}};

            // Text size is stepped by the candle width relative to the default width and set on
            // the shared paint together with centred alignment.
            int textSize = Dip.dip6;
            // Widths defaultWidth - 2 to defaultWidth take the +4 step.
            if (kLineWidth <= defaultWidth - 3) {
                mPaint.setTextSize(textSize);
            } else if (kLineWidth <= defaultWidth) {
                mPaint.setTextSize(textSize + 4);
            } else if (kLineWidth <= defaultWidth + 4) {
                mPaint.setTextSize(textSize + 8);
            } else if (kLineWidth <= defaultWidth + 12) {
                mPaint.setTextSize(textSize + 14);
            } else {
                mPaint.setTextSize(textSize + 18);
            }

            mPaint.setTextAlign(Paint.Align.CENTER);

            for (int i = startIndex; i < length; i++) {
                // Left edge of this row's slot: its on-screen position times the slot width, plus
                // the left margin. Offset 100, row 103, width 12 and margin 2 give 3 * 12 + 2 =
                // 38.
                int kValueRectLeft = (i - startIndex) * kLineWidth + leftWidth; /* 算出第几根k线 */

                // A row is up when it closes above its open. A flat row takes its direction from
                // the previous close: equal or higher counts as up. A flat first row of the data
                // counts as down, because the comparison with a previous row is not made there.
                boolean isUp = kData[i][1] < kData[i][4]; /* 是否上涨 */
                if (i > 0 && kData[i][1] == kData[i][4]) {
                    isUp = kData[i][4] >= kData[i - 1][4];
                }

                int color = isUp ? mHolder.getUpColor() : mHolder.getDownColor();
                mPaint.setColor(color);

                // Screen y for open, high, low and close, in that order. Each value is first
                // shifted by the window minimum, so a price equal to mMinKDataValue lands on the
                // bottom axis row.
                int[] showY = new int[4];
                for (int j = 0; j < 4; j++) {
                    showY[j] = (int) getTopDistance(kData[i][j + 1] - mMinKDataValue,
                            mMaxKDataValue - mMinKDataValue, topHeight, axisHeight);
                }

                // 绘制上下影线
                if (kData[i][1] != 0) {
                    // Widths defaultWidth + 9 and + 10 get dip1Dot4, anything above + 10 gets dip1Dot6.
                    if (kLineWidth <= defaultWidth - 3) {
                        mPaint.setStrokeWidth(mDipDot6);
                    } else if (kLineWidth <= defaultWidth + 4) {
                        mPaint.setStrokeWidth(Dip.dip1);
                    } else if (kLineWidth <= defaultWidth + 8) {
                        mPaint.setStrokeWidth(dip1Dot2);
                    } else if (kLineWidth <= defaultWidth + 10) {
                        mPaint.setStrokeWidth(dip1Dot4);
                    } else {
                        mPaint.setStrokeWidth(dip1Dot6);
                    }
                    // Both wick segments run along the body centre, one from the open to the low
                    // and one from the high to the close. Together they cover the full high-to-low
                    // span, whichever way the candle moved.
                    float xX = kValueRectLeft + halfColumnWidth;
                    canvas.drawLine(xX, showY[0], xX, showY[2], mPaint);
                    canvas.drawLine(xX, showY[1], xX, showY[3], mPaint);

                    // 实体线恢复默认
                    mPaint.setStrokeWidth(Dip.dip1);
                }

                /* 提供 最大最小值位置 */
                if (minMaxPoint[0][0] == 0 || minMaxPoint[0][0] >= kData[i][3]) {
                    minMaxPoint[0][0] = kData[i][3];
                    minMaxPoint[0][1] = (int) (kValueRectLeft + halfColumnWidth);
                    minMaxPoint[0][2] = showY[2];
                }

                if (minMaxPoint[1][0] == 0 || minMaxPoint[1][0] <= kData[i][2]) {
                    minMaxPoint[1][0] = kData[i][2];
                    minMaxPoint[1][1] = (int) (kValueRectLeft + halfColumnWidth);
                    minMaxPoint[1][2] = showY[1];
                }

                // A zero open (untraded) skips this candle's body; later candles are still drawn.
                if (isUp) {
                    if (kData[i][1] == 0) {
                        continue;
                    }

                    // The up body runs from the close's y, which is higher on screen, down to the
                    // open's y. A flat row would have zero height, so it is forced to 1 pixel and
                    // still shows as a thin line.
                    int tempDistance = showY[0] - showY[3];
                    if (tempDistance == 0) {
                        tempDistance = 1;
                    }

                    mPaint.setColor(color);

                    float strokeWidthL = 0;
                    float strokeWidthR = 0;
                    // Up bodies are hollow. When the column is wider than one dip it is stroked
                    // and inset one pixel on each side. At one dip or less it is filled, because
                    // an outline would leave no inside to see.
                    if (columnWidth <= Dip.dip1) {
                        mPaint.setStyle(Paint.Style.FILL);
                    } else {
                        if (columnWidth - 1f > 0) {
                            strokeWidthL = 1f;
                            strokeWidthR = 1f;
                        }
                        mPaint.setStyle(Paint.Style.STROKE);
                    }

                    canvas.drawRect(kValueRectLeft + strokeWidthL, showY[3],
                            kValueRectLeft + columnWidth - strokeWidthR, showY[3] + tempDistance, mPaint);

                    // The style goes back to FILL so the next down candle, and the painters after
                    // this one, start from a filled paint.
                    mPaint.setStyle(Paint.Style.FILL);
                } else {
                    if (kData[i][1] == 0) {
                        continue;
                    }

                    // The down body is filled from the open's y to one pixel below the close's y,
                    // so even a one-unit drop stays visible.
                    mPaint.setColor(color);
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(kValueRectLeft, showY[0],
                            kValueRectLeft + columnWidth, showY[3] + 1, mPaint);
                }
            }
        }

        canvas.restore();
    }

    /**
     * Writes three right-aligned volume marks down the right edge: the maximum, the maximum minus
     * half of it, and zero. With mMaxKVolValue 1001 the integer arithmetic gives 1001, 501 and 0.
     */
    private void paintRightPart(int paddingTop, int paddingBottom, Canvas canvas) {
        /* 格式化坐标系符号 */
        canvas.save();
        mPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setColor(mHolder.getKlineRightPartColor());
        mPaint.setTextSize(mTextSize);
        mPaint.setStyle(Paint.Style.FILL);

        int yAxis, xAxis;
        // ascent is negative, so drawing at yAxis - ascent puts the top of the glyphs at yAxis
        // rather than the baseline.
        float base = mPaint.getFontMetrics().ascent;
        // A run of digits is measured only to get a typical digit height for spacing the three
        // marks.
        mPaint.getTextBounds("1234567890", 0, 10, mRect);

        xAxis = getWidth() - 1;
        yAxis = 1 + paddingTop;
        int height = mRect.height();
        // Gap between marks: the usable height minus one and a half digit heights, halved for two
        // gaps. A 300-pixel view with 3-pixel paddings and a 20-pixel digit height gives (300 - 2
        // - 6 - 30) / 2 = 131.
        int step = (int) (getHeight() - 2 - paddingTop - paddingBottom - height * 1.5) / 2;

        for (int i = 0; i < 3; i++) {
            String mark = DrawHelper.formatSpecialNumber(mMaxKVolValue - mMaxKVolValue * i / 2);
            canvas.drawText(mark, xAxis, yAxis - base, mPaint);
            yAxis += step;
        }
        canvas.restore();
    }

    /**
     * Same layout as the volume version, but the caller passes the top, middle and bottom strings
     * already formatted.
     */
    private void paintRightPart(int paddingTop, int paddingBottom, Canvas canvas, String str1, String str2, String str3) {
        /* 格式化坐标系符号 */
        canvas.save();
        mPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setColor(mHolder.getKlineRightPartColor());
        mPaint.setTextSize(mTextSize);
        mPaint.setStyle(Paint.Style.FILL);

        int yAxis, xAxis;
        float base = mPaint.getFontMetrics().ascent;
        mPaint.getTextBounds("1234567890", 0, 10, mRect);

        xAxis = getWidth() - 1;
        yAxis = 1 + paddingTop;
        int height = mRect.height();
        int step = (int) (getHeight() - 2 - paddingTop - paddingBottom - height * 1.5) / 2;

        canvas.drawText(str1, xAxis, yAxis - base, mPaint);
        canvas.drawText(str2, xAxis, yAxis + step - base, mPaint);
        canvas.drawText(str3, xAxis, yAxis + 2 * step - base, mPaint);
        canvas.restore();
    }

    /**
     * 指标 BOLL
     */
    private void paintBoll(Canvas canvas) {

        // Draws the three Bollinger bands over the candles that paintKline has just drawn. Band
        // values carry one more decimal digit than kData. The y mapping therefore multiplies the
        // price window by 10, and the labels divide by 10 to the power of the decimal length plus
        // one.
        canvas.save();
        if ((mHolder.getDataModel()) != null) {
            int[][] kData = mHolder.getDataModel().getKData();
            if (kData == null) {
                canvas.restore();
                return;
            }
            // These margins have to stay equal to the dip10 ones that paintKline adds for model 7,
            // or the bands no longer line up with the candles.
            int _paddingTop = getPaddingTop() + Dip.dip10;
            int _paddingLeft = getPaddingLeft();
            int _paddingBottom = getPaddingBottom() + Dip.dip10;

            int[][] boll = mHolder.getBoll();
            if (boll == null) {
                canvas.restore();
                return;
            }

            // A fresh three-entry copy of the holder colours, so the array stored in
            // mCurrentIndexColor below has exactly one colour per label row.
            int[] avgsColors = new int[3];
            //mid
            avgsColors[0] = mHolder.getAvgsColors()[0];
            //up
            avgsColors[1] = mHolder.getAvgsColors()[1];
            //low
            avgsColors[2] = mHolder.getAvgsColors()[2];

            int startIndex = mHolder.getDataModel().getKLineOffset();

            int kLineWidth = mHolder.getKLineWidth();
            int axisHeight = getHeight() - _paddingTop - _paddingBottom;

            // The label range is scanned from the window start to the second-to-last band row,
            // beyond the visible slice. max starts at 0 and min at the int maximum.
            int max = 0;
            int min = Integer.MAX_VALUE;
            for (int i = startIndex; i < boll.length - 1; i++) {
                max = Math.max(Math.max(Math.max(boll[i][0], boll[i][1]), boll[i][2]), max);
                min = Math.min(Math.min(Math.min(boll[i][0], boll[i][1]), boll[i][2]), min);
            }

            // When both ends are zero there is nothing to label or plot, so the pane stays empty
            // apart from the candles.
            if ((Math.abs(max) + Math.abs(min)) == 0) {
                canvas.restore();
                return;
            }

            // Labels are divided by 10^(decimalLen + 1) before formatting. With a decimal length
            // of 2, a band value of 345670 becomes 345.67.
            String str1 = StockChartUtility.formatNumberWithDecimal((float) (max / Math.pow(10.0, mHolder.getDataModel().getmDecimalLen() + 1)), mHolder.getDataModel().getmRealLen());
            String str2 = StockChartUtility.formatNumberWithDecimal((float) ((max + min) / 2 / Math.pow(10.0, mHolder.getDataModel().getmDecimalLen() + 1)), mHolder.getDataModel().getmRealLen());
            String str3 = StockChartUtility.formatNumberWithDecimal((float) (min / Math.pow(10.0, mHolder.getDataModel().getmDecimalLen() + 1)), mHolder.getDataModel().getmRealLen());

            paintRightPart(Dip.dip1, Dip.dip1, canvas, str1, str2, str3);

            // Each pass draws one band, the middle band first, then the upper and the lower, in
            // the colour with the same index.
            for (int i = 0; i < avgsColors.length; i++) {
                // The bands need at least 26 data rows. With fewer, no band line is drawn, but the
                // labels below are still produced.
                if (kData.length < 26) {
                    continue;
                }

                mPaint.setColor(avgsColors[i]);
                // Plotting starts at row 25, or at the window start when that is later, so rows
                // before index 25 are never joined.
                int t = Math.max(startIndex, 25);
                if ((t > boll.length || t < 0)) {
                    continue;
                }
                // Points sit at the slot centre, half a slot width past the slot's left edge.
                int lineWidth = kLineWidth / 2;
                float x0 = (t - startIndex) * kLineWidth + _paddingLeft + lineWidth;
                // The price window is scaled by 10 so that a band value lands at the same height
                // as a candle at the same price. A kData window of 3000 to 3400 becomes 30000 to
                // 34000 here.
                int y0 = (int) getTopDistance(boll[t][i] - mMinKDataValue * 10,
                        (mMaxKDataValue - mMinKDataValue) * 10, _paddingTop, axisHeight);

                for (; t < boll.length; t++) {
                    float x1 = (t - startIndex) * kLineWidth + _paddingLeft + lineWidth;
                    int y1 = (int) getTopDistance(boll[t][i] - mMinKDataValue * 10,
                            (mMaxKDataValue - mMinKDataValue) * 10, _paddingTop, axisHeight);
                    // A segment that ends on a zero value is skipped, but the previous point still
                    // moves on, which leaves a gap instead of a line down to zero.
                    if (boll[t][i] > 0) {
                        canvas.drawLine(x0, y0, x1, y1, mPaint); /* 画曲线 */
                    }

                    x0 = x1;
                    y0 = y1;
                }
            }

            // Row used for the labels: the last row when no cross-hair is active (screen index
            // -1), otherwise the window start plus the on-screen index, capped at the last row.
            // Offset 40 and screen index 5 give row 45; with only 43 rows it becomes row 42.
            int lastIndex = mHolder.getScreenIndex();
            if (lastIndex == -1) {
                lastIndex = boll.length - 1;
            } else {
                lastIndex += startIndex;
            }

            if (lastIndex > boll.length - 1) {
                lastIndex = boll.length - 1;
            }

            String[][] values = new String[][]{
                    {"MID:", StockChartUtility.formatNumberWithDecimal((float) (boll[lastIndex][0] / Math.pow(10.0, mHolder.getDataModel().getmDecimalLen() + 1)), mHolder.getDataModel().getmRealLen())},
                    {"UPP:", StockChartUtility.formatNumberWithDecimal((float) (boll[lastIndex][1] / Math.pow(10.0, mHolder.getDataModel().getmDecimalLen() + 1)), mHolder.getDataModel().getmRealLen())},
                    {"LOW:", StockChartUtility.formatNumberWithDecimal((float) (boll[lastIndex][2] / Math.pow(10.0, mHolder.getDataModel().getmDecimalLen() + 1)), mHolder.getDataModel().getmRealLen())}};

            // The labels go to the holder's middle layout, and they are also kept here so
            // paintPara can draw them at the top-left of this pane.
            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(values, avgsColors);
            mCurrentIndexValues = values;
            mCurrentIndexColor = avgsColors;
            paintPara(canvas);

        }
        canvas.restore();
    }

    /**
     * Draws one bar per visible row, rising from the pane's bottom to the height of the row's
     * first-column value scaled by mMaxRedu. It then writes three scale marks and reports the
     * current value to the holder.
     */
    private void paintReduLine(Canvas canvas) {
        canvas.save();
        if ((mHolder.getDataModel()) != null) {
            double[][] redu = mHolder.getDataModel().getRedu();
            if (redu == null) {
                canvas.restore();
                return;
            }

            // mMaxRedu stays 0 until resetMaxMinValue finds redu data, and it is the divisor
            // below, so nothing is drawn before that has happened.
            if (mMaxRedu == 0) {
                canvas.restore();
                return;
            }

            int width = getWidth();
            int height = getHeight(); // 控件自身的宽高
            int assistWidthLeft = getPaddingLeft();
            int assistHeightTop = getPaddingTop() + Dip.dip1;
            int assistWidthRight = getPaddingRight();
            int assistHeightBottom = getPaddingBottom() + Dip.dip1;

            // A zero side padding becomes 2 pixels, so the bars and the clip stay inside the frame
            // line.
            assistWidthLeft = assistWidthLeft == 0 ? 2 : assistWidthLeft;

            // Clips to the padded plot area, so bars reaching outside are cut. The restore at the
            // end of the method removes this clip.
            canvas.clipRect(assistWidthLeft, assistHeightTop,
                    width - (assistWidthRight == 0 ? 2 : assistWidthRight), height - assistHeightBottom);
            int axisHeight = height - (assistHeightTop + assistHeightBottom); /* y轴所占的像素 */

            int kLineCount = mHolder.getKLineSize();
            int startIndex = mHolder.getDataModel().getKLineOffset();
            int kLineWidth = mHolder.getKLineWidth();
            // Bar width is the slot width minus one dip, with a floor of one dip, leaving a gap
            // between neighbours.
            float width2 = kLineWidth - Dip.dip1; /* 柱状图的宽度 */
            if (width2 < Dip.dip1) {
                width2 = Dip.dip1;
            }

            int length;
            if (startIndex + kLineCount > redu.length) {
                length = redu.length;
            } else {
                length = startIndex + kLineCount;
            }

            mPaint.setStrokeWidth(Dip.dip1);
            for (int i = startIndex; i < length; i++) {

                double value = redu[i][0];

                double maxVolValue = mMaxRedu;
                int kValueRectLeft = (i - startIndex) * kLineWidth + assistWidthLeft;

                int kValueTopDistance = (int) getTopDistance(value, maxVolValue, assistHeightTop, axisHeight);

                mPaint.setStyle(Paint.Style.FILL);

                mPaint.setColor(0xff359ee0);

                // Only positive values get a bar. The bar runs from the value's y to one dip above
                // the bottom edge of the view.
                if (redu[i][0] > 0) {
                    canvas.drawRect(kValueRectLeft, kValueTopDistance, kValueRectLeft
                            + width2, getHeight() - Dip.dip1, mPaint);
                }
            }

            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPaint.setColor(mHolder.getKlineRightPartColor());
            mPaint.setTextSize(mTextSize);
            mPaint.setStyle(Paint.Style.FILL);

            int yAxis, xAxis;
            float base = mPaint.getFontMetrics().ascent;
            mPaint.getTextBounds("1234567890", 0, 10, mRect);

            xAxis = getWidth() - 1;
            // The marks start one dip plus one pixel from the top and step down by half the
            // remaining height: max, half of max, then zero, each with two decimals and the ℃
            // sign. With mMaxRedu at 100 they read 100.00℃, 50.00℃ and 0.00℃.
            yAxis = Dip.dip1 + 1;
            int height1 = mRect.height();
            int step = (int) (getHeight() - 2 - Dip.dip1 - Dip.dip1 - height1 * 1.5) / 2;

            for (int i = 0; i < 3; i++) {
                String mark = String.format("%.2f", (float) (mMaxRedu - i * mMaxRedu / 2.0)) + "℃";
                canvas.drawText(mark, xAxis, yAxis - base, mPaint);
                yAxis += step;
            }

            double value;
            int lastIndex;
            // Same row rule as the other painters: the last row without a cross-hair, otherwise
            // the offset plus the screen index, capped at the last row.
            if (mHolder.getScreenIndex() == -1) {
                lastIndex = redu.length - 1;
            } else {
                lastIndex = startIndex + mHolder.getScreenIndex();
            }
            if (lastIndex > redu.length - 1) {
                lastIndex = redu.length - 1;
            }

            value = redu[lastIndex][0];

            // The value is reported with a blank label and the bar colour. This painter does not
            // update mCurrentIndexValues and does not call paintPara.
            String[][] values = new String[][]{{"  ", String.format("%.2f", value) + "℃"}};
            int[] colors = new int[]{0xff359ee0};
            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(values, colors);

        }

        canvas.restore();
    }

    /**
     * 绘制成交量柱状图及成交量均线指标
     */
    private void paintVolAvgLine(Canvas canvas) {
        // Draws volume bars for the visible rows, three right-edge marks and the volume
        // moving-average lines, then reports the volume and the averages at the cross-hair row.
        // Bar height is volume divided by mMaxKVolValue, so the reset methods must have run first.
        canvas.save();
        if ((mHolder.getDataModel()) != null) {
            int[][] kData = mHolder.getDataModel().getKData();

            if (kData == null) {
                canvas.restore();
                return;
            }

            int width = getWidth();
            int height = getHeight(); // 控件自身的宽高
            int assistWidthLeft = getPaddingLeft();
            int assistHeightTop = getPaddingTop() + Dip.dip1;
            int assistWidthRight = getPaddingRight();
            int assistHeightBottom = getPaddingBottom() + Dip.dip1;

            // A zero left padding becomes 2 pixels, the same as in the candle and redu painters.
            assistWidthLeft = assistWidthLeft == 0 ? 2 : assistWidthLeft;

            canvas.clipRect(assistWidthLeft, assistHeightTop,
                    width - (assistWidthRight == 0 ? 2 : assistWidthRight), height - assistHeightBottom);
            int axisHeight = height - (assistHeightTop + assistHeightBottom); /* y轴所占的像素 */

            int kLineCount = mHolder.getKLineSize();
            int startIndex = mHolder.getDataModel().getKLineOffset();
            int kLineWidth = mHolder.getKLineWidth();
            // Bars are two dips narrower than the slot, with a floor of one dip, so the gap
            // between them is wider than between candles.
            float width2 = kLineWidth - Dip.dip2; /* 柱状图的宽度 */
            if (width2 < Dip.dip1) {
                width2 = Dip.dip1;
            }

            int length;
            if ((startIndex + kLineCount) > kData.length) {
                length = kData.length;
            } else {
                length = startIndex + kLineCount;
            }
            // 前一天的收盘价
            double lastTradeVal = mHolder.getDataModel().getmPreClosePrice();

            // Volume per row, indexed like kData. The loop reads it up to a window end computed
            // from kData's length.
            long[] kVolData = mHolder.getDataModel().getKVolData();

            mPaint.setStrokeWidth(Dip.dip1);
            for (int i = startIndex; i < length; i++) {
                int kValueRectLeft = (i - startIndex) * kLineWidth + assistWidthLeft; /* 算出第几根k线 */

                // Bar colour follows the close against the previous close, not the open against
                // the close. A bar is down when the close fell from the previous row, or, on the
                // first data row, from the previous close price. Every other case, an unchanged
                // close included, is up.
                int tempColorUp = mHolder.getUpColor();
                boolean isUp = false;
                /* 成交量和k线的上涨变色 */
                if (i > 0 && kData[i][4] < kData[i - 1][4]) {
                    tempColorUp = mHolder.getDownColor();
                } else if (i == 0 && kData[i][4] < lastTradeVal) {
                    tempColorUp = mHolder.getDownColor();
                } else {
                    isUp = true;
                }
                // Guards getTopDistance against a zero divisor. After resetMaxKVolDataValue the
                // value is at least 2, so this only stops drawing when the field has not been
                // filled.
                if (mMaxKVolValue == 0) {
                    canvas.restore();
                    return;
                }
                // When ColorController reports that up is not shown in red, the up and down
                // colours are swapped before the bar colour is chosen. isUp keeps the unswapped
                // direction, so hollow or filled still follows the price move.
                if (!ColorController.isUpRed(getContext())) {
                    if (tempColorUp == mHolder.getUpColor()) {
                        tempColorUp = mHolder.getDownColor();
                    } else if (tempColorUp == mHolder.getDownColor()) {
                        tempColorUp = mHolder.getUpColor();
                    }
                }
                // The bar colour is one of two fixed values, chosen by whether the colour after
                // any swap equals the holder's up colour.
                int barColor = tempColorUp == mHolder.getUpColor() ? 0xfff56262 : 0xff00b395;
                // Top of the bar: a volume of 0 maps to the last axis row and mMaxKVolValue to the
                // top row.
                int minVolTop = (int) getTopDistance(kVolData[i], mMaxKVolValue, assistHeightTop, axisHeight);

                /* 绘制每一根柱状图 */
                if (isUp) {
                    // 设置图为空心
                    mPaint.setColor(barColor);
                    // Rising bars are outlines inset one pixel per side when wider than one dip,
                    // like the up candles. Falling bars are filled.
                    float strokeWidthL = 0;
                    float strokeWidthR = 0;
                    if (width2 <= Dip.dip1) {
                        mPaint.setStyle(Paint.Style.FILL);
                    } else {
                        if (width2 - 1f > 0) {
                            strokeWidthL = 1f;
                            strokeWidthR = 1f;
                        }
                        mPaint.setStyle(Paint.Style.STROKE);
                    }
                    canvas.drawRect(kValueRectLeft + strokeWidthL, minVolTop,
                            kValueRectLeft + width2 - strokeWidthR, getHeight() - Dip.dip1, mPaint);
                } else {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(barColor);
                    canvas.drawRect(kValueRectLeft, minVolTop, kValueRectLeft
                            + width2, getHeight() - Dip.dip1, mPaint);
                }
            }
            // The volume marks are drawn before the average lines, so the lines can pass over
            // them.
            paintRightPart(Dip.dip1, Dip.dip1, canvas);
            long[][] avgVol = mHolder.getAvgVol();
            int[] avgsColors = mHolder.getAvgsColors();
            int[] avgs = mHolder.getAvgs();

            // Without average data the bars and marks remain, but no average lines or labels are
            // produced.
            if (avgVol == null) {
                canvas.restore();
                return;
            }

            mPaint.setStyle(Paint.Style.FILL);

            for (int i = 0; i < avgs.length; i++) {
                // An N-row average is skipped when fewer than N rows exist, or when its data does
                // not reach the window start.
                if (kData.length < avgs[i] || avgVol.length <= startIndex) {
                    continue;
                }
                mPaint.setColor(avgsColors[i]);
                // Line i starts at index N - 1, the first row that can hold an N-row average, or
                // at the window start when that is later. A 5-row average starts at row 4.
                int t = Math.max(startIndex, avgs[i] - 1);
                int kLineWidth2 = kLineWidth / 2;
                int y0 = (int) getTopDistance(avgVol[t][i], mMaxKVolValue, assistHeightTop, axisHeight);
                int x0 = assistWidthLeft + (t - startIndex) * kLineWidth + kLineWidth2;

                // Lines stop at the visible window end. Segments whose end value is 0 or less are
                // skipped, while the pen still moves on.
                for (; t < length; t++) {
                    int x1 = assistWidthLeft + (t - startIndex) * kLineWidth + kLineWidth2;
                    int y1 = (int) getTopDistance(avgVol[t][i], mMaxKVolValue, assistHeightTop, axisHeight);
                    if (avgVol[t][i] > 0) {
                        canvas.drawLine(x0, y0, x1, y1, mPaint); /* 画曲线 */
                    }

                    x0 = x1;
                    y0 = y1;
                }
            }

            int lastIndex;
            if (mHolder.getScreenIndex() == -1) {
                lastIndex = avgVol.length - 1;
            } else {
                lastIndex = startIndex
                        + mHolder.getScreenIndex();
            }
            if (lastIndex > avgVol.length - 1) {
                lastIndex = avgVol.length - 1;
            }

            // Row 0 holds the volume itself and the rows after it hold the averages, so the table
            // has one more row than avgs.
            String[][] values = new String[avgs.length + 1][2];
            values[0][0] = "成交量 ";
            values[0][1] = DrawHelper.formatSpecialNumber(kVolData[lastIndex]);

            long[] lastMa = avgVol[lastIndex];

            // Period numbers for the labels come from the shared parameter manager. The first is
            // labelled "MA n:" and the rest "n:". The loop indexes values, avgsColors and lastMa
            // with the same i, so this list must be no longer than avgs, avgsColors or an avgVol
            // row.
            int[] avgs9 = KChartParamManager.getInstance().getVOLParams();
            int[] colors9 = new int[avgsColors.length + 1];
            // The volume row uses a fixed colour, and the average rows reuse the line colours so
            // each label matches its line.
            colors9[0] = 0xff1b7bb8;

            for (int i = 0; i < avgs9.length; i++) {
                if (i == 0) {
                    values[i + 1][0] = "MA " + avgs9[i] + ":";
                } else {
                    values[i + 1][0] = avgs9[i] + ":";
                }

                values[i + 1][1] = DrawHelper.formatSpecialNumber(lastMa[i]);
                colors9[i + 1] = avgsColors[i];
            }

            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(values, colors9);
            mCurrentIndexValues = values;
            mCurrentIndexColor = colors9;
            paintPara(canvas);
        }

        canvas.restore();

    }

    /**
     * Converts a value already offset from the scale minimum into a screen y. A value of 0 lands
     * on the last axis row and max on assistHeightTop, with the multiply done before the integer
     * division. Top 10, axis height 101, max 1000 and value 500 give 10 + 100 - 50000 / 1000 = 60.
     * A max of 0 would throw on this long version.
     */
    private long getTopDistance(long value, long max, int assistHeightTop, int axisHeight) {
        return assistHeightTop + axisHeight - 1 - value * (axisHeight - 1)
                / max;
    }

    /**
     * 绘制macd指标
     */
    private void paintMacdLine(Canvas canvas) {

        // Draws MACD: the DIFF and DEA lines from columns 2 and 3 of each row and the histogram
        // from column 4, on a scale that always includes zero.
        canvas.save();
        if ((mHolder.getDataModel()) != null) {

            int startIndex = mHolder.getDataModel().getKLineOffset();

            double[][] macd = mHolder.getMacd();
            if (macd == null) {
                canvas.restore();
                return;
            }

            // max and min both start at 0, so the range always contains the zero axis, and |max| +
            // |min| equals max - min.
            double max = 0;
            double min = 0;
            for (int i = startIndex; i < macd.length - 1; i++) {
                max = Math.max(Math.max(Math.max(macd[i][2], macd[i][3]), macd[i][4]), max);
                min = Math.min(Math.min(Math.min(macd[i][2], macd[i][3]), macd[i][4]), min);
            }

            double amplitude = Math.abs(max) + Math.abs(min);
            if (amplitude == 0) {
                canvas.restore();
                return;
            }

            // Labels are divided by 10^(decimalLen + 1) and shown with two decimals.
            String str1 = StockChartUtility.formatNumberWithDecimal((float) (max / Math.pow(10.0, mHolder.getDataModel().getmDecimalLen() + 1)), 2);
            String str2 = StockChartUtility.formatNumberWithDecimal((float) ((max + min) / 2 / Math.pow(10.0, mHolder.getDataModel().getmDecimalLen() + 1)), 2);
            String str3 = StockChartUtility.formatNumberWithDecimal((float) (min / Math.pow(10.0, mHolder.getDataModel().getmDecimalLen() + 1)), 2);

            paintRightPart(Dip.dip1, Dip.dip1, canvas, str1, str2, str3);

            int _height = getHeight();
            int _paddingLeft = getPaddingLeft();
            int _paddingTop = getPaddingTop() + Dip.dip10;
            // The plot area uses dip10 margins at the top and bottom, while the right-edge marks
            // above are placed with dip1 margins.
            int axisHeight = _height - (getPaddingBottom() + Dip.dip10 + _paddingTop);

            // 零轴位置
            float absMin = (float) Math.abs(min);
            // Zero-axis y: starting from the bottom, move up by the share of the range that lies
            // below zero. Max 300, min -100, amplitude 400 and axis height 200 put zero 50 pixels
            // above the bottom, and a value of 300 then reaches the top. When min is not negative,
            // zero sits on the bottom edge.
            int bottomLine = _paddingTop + (min < 0 ? axisHeight - (int) (axisHeight * (absMin / (float) amplitude)) : axisHeight);

            int kLineWidth = mHolder.getKLineWidth();
            int[] macdColors = mHolder.getAvgsColors();
            // The loop runs to the end of the data, not just the visible window. Slots past the
            // right edge land outside the view.
            for (int i = startIndex; i < macd.length; i++) {
                int lineWidth = kLineWidth / 2;
                int left = (i - startIndex) * kLineWidth + _paddingLeft + lineWidth;
                int rigth = _paddingLeft + (i + 1 - startIndex) * kLineWidth + lineWidth;
                // Each segment joins row i to row i + 1, so the last row gets only its histogram
                // bar.
                if (i < macd.length - 1) {
                    mPaint.setColor(macdColors[0]);
                    // 指数平滑移动平均线（DIFF）
                    canvas.drawLine(left,
                            (int) (bottomLine - macd[i][2] / amplitude * axisHeight),
                            rigth,
                            (int) (bottomLine - macd[i + 1][2] / amplitude * axisHeight), mPaint);

                    // 移动平均线（DEA）
                    mPaint.setColor(macdColors[1]);
                    canvas.drawLine(left,
                            (int) (bottomLine - macd[i][3] / amplitude * axisHeight),
                            rigth,
                            (int) (bottomLine - axisHeight * (macd[i + 1][3] / amplitude)), mPaint);
                }

                // 柱状图（BAR）
                if (macd[i][4] > 0) {
                    // Bars above zero take the up colour; zero and below take the down colour.
                    mPaint.setColor(mHolder.getUpColor());
                } else {
                    mPaint.setColor(mHolder.getDownColor());
                }
                // Each bar is a vertical line from the zero axis at the slot centre, up for
                // positive values and down for negative ones.
                canvas.drawLine(left, bottomLine, left,
                        (float) (bottomLine - axisHeight * (macd[i][4] / amplitude)),
                        mPaint);
            }

            int lastIndex;
            if (mHolder.getScreenIndex() == -1) {
                lastIndex = macd.length - 1;
            } else {
                lastIndex = startIndex + mHolder.getScreenIndex();
            }
            if (lastIndex > macd.length - 1) {
                lastIndex = macd.length - 1;
            }

            String[][] values = new String[][]{
                    {"DIFF:", StockChartUtility.formatNumberWithDecimal((float) (macd[lastIndex][2] / Math.pow(10.0, mHolder.getDataModel().getmDecimalLen() + 1)), 2)},
                    {"DEA:", StockChartUtility.formatNumberWithDecimal((float) (macd[lastIndex][3] / Math.pow(10.0, mHolder.getDataModel().getmDecimalLen() + 1)), 2)},
                    {"MACD:", StockChartUtility.formatNumberWithDecimal((float) (macd[lastIndex][4] / Math.pow(10.0, mHolder.getDataModel().getmDecimalLen() + 1)), 2)}};

            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(values, macdColors);
            mCurrentIndexValues = values;
            mCurrentIndexColor = macdColors;
            paintPara(canvas);
        }
        canvas.restore();

    }

    /**
     * 指标 KDJ
     */
    private void paintKdjLine(Canvas canvas) {
        // Draws K, D and J from columns 0 to 2, which are stored as hundredths, on a range scanned
        // from the data itself.
        canvas.save();

        if ((mHolder.getDataModel()) != null) {
            int height = getHeight();
            int _paddingLeft = getPaddingLeft();
            int _paddingTop = getPaddingTop() + Dip.dip10;
            int axisHeight = height - (getPaddingBottom() + Dip.dip10 + _paddingTop);

            int startIndex = mHolder.getDataModel().getKLineOffset();

            int[][] kdjs = mHolder.getKdj();
            int kLineWidth = mHolder.getKLineWidth();
            int[] kdjColors = mHolder.getAvgsColors();

            if (kdjs == null) {
                canvas.restore();
                return;
            }

            // The range scan stops before the last row, so the final row's values can fall outside
            // the range. The pinning of J below keeps such a J on the plot edge, while K and D are
            // not pinned.
            int max = Integer.MIN_VALUE;
            int min = Integer.MAX_VALUE;
            for (int i = startIndex; i < kdjs.length - 1; i++) {
                max = Math.max(Math.max(Math.max(kdjs[i][0], kdjs[i][1]), kdjs[i][2]), max);
                min = Math.min(Math.min(Math.min(kdjs[i][0], kdjs[i][1]), kdjs[i][2]), min);
            }

            // Equal max and min would divide by zero, so a flat series draws nothing.
            int range = max - min;
            if (range == 0) {
                canvas.restore();
                return;
            }
            // Stored values are hundredths, so 4567 shows as 45.67. The middle mark is max minus
            // half the range.
            String str1 = StockChartUtility.formatNumberWithDecimal(max / 100.0f, 2);
            String str2 = StockChartUtility.formatNumberWithDecimal((max - range / 2.0f) / 100.0f, 2);
            String str3 = StockChartUtility.formatNumberWithDecimal(min / 100.0f, 2);

            paintRightPart(Dip.dip1, Dip.dip1, canvas, str1, str2, str3);

            // Segments run from the window start to the end of the data, joining each row to the
            // next.
            for (int i = startIndex; i < kdjs.length - 1; i++) {
                int lineWidth = kLineWidth / 2;
                // y = bottom - (value - min) * axisHeight / range, in integer division. Min 2000,
                // range 6000, axis height 120 and value 5000 give a point 60 pixels above the
                // bottom.
                int bottom = _paddingTop + axisHeight;
                float startX = (i - startIndex) * kLineWidth + _paddingLeft + lineWidth;
                float stopX = (i + 1 - startIndex) * kLineWidth + _paddingLeft + lineWidth;

                // K值
                int startY = bottom - (kdjs[i][0] - min) * axisHeight / range;
                int stopY = bottom - (kdjs[i + 1][0] - min) * axisHeight / range;
                mPaint.setColor(kdjColors[0]);
                canvas.drawLine(startX, startY, stopX, stopY, mPaint);

                // D值
                startY = bottom - (kdjs[i][1] - min) * axisHeight / range;
                stopY = bottom - (kdjs[i + 1][1] - min) * axisHeight / range;
                mPaint.setColor(kdjColors[1]);
                canvas.drawLine(startX, startY, stopX, stopY, mPaint);

                // J值，超出范围时强制画在边界上
                startY = bottom - (kdjs[i][2] - min) * axisHeight / range;
                if (kdjs[i][2] - min > range)
                    startY = _paddingTop + 1;
                else if (kdjs[i][2] - min < 0)
                    startY = bottom - 1;
                stopY = bottom - (kdjs[i + 1][2] - min) * axisHeight / range;
                if (kdjs[i + 1][2] - min > range)
                    stopY = _paddingTop + 1;
                else if (kdjs[i + 1][2] - min < 0)
                    stopY = bottom - 1;
                mPaint.setColor(kdjColors[2]);
                canvas.drawLine(startX, startY, stopX, stopY, mPaint);
            }

            // Row rule for the labels: the last row with no cross-hair, otherwise the offset plus
            // the screen index, capped at the last row.
            int lastIndex;
            if (mHolder.getScreenIndex() == -1) {
                lastIndex = kdjs.length - 1;
            } else {
                lastIndex = startIndex
                        + mHolder.getScreenIndex();
            }
            if (lastIndex > kdjs.length - 1) {
                lastIndex = kdjs.length - 1;
            }

            String[][] values = new String[][]{
                    {"K:", StockChartUtility.formatNumberWithDecimal(kdjs[lastIndex][0] / 100.0f, 2)},
                    {"D:", StockChartUtility.formatNumberWithDecimal(kdjs[lastIndex][1] / 100.0f, 2)},
                    {"J:", StockChartUtility.formatNumberWithDecimal(kdjs[lastIndex][2] / 100.0f, 2)}};

            // The holder gets the K, D and J labels, and this view keeps them for paintPara.
            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(values, kdjColors);
            mCurrentIndexValues = values;
            mCurrentIndexColor = kdjColors;
            paintPara(canvas);
        }
        canvas.restore();

    }

    /**
     * 指标 RSI
     */
    private void paintRsiLine(Canvas canvas) {

        // Same layout as KDJ for three RSI lines, including a range scan that stops before the
        // last row and pinning for the third line only.
        canvas.save();
        if ((mHolder.getDataModel()) != null) {
            int height = getHeight();
            int _paddingLeft = getPaddingLeft();
            int _paddingTop = getPaddingTop() + Dip.dip10;
            int axisHeight = height - (getPaddingBottom() + Dip.dip10 + _paddingTop);

            int startIndex = mHolder.getDataModel().getKLineOffset();

            int[][] rsis = mHolder.getRsi();
            int kLineWidth = mHolder.getKLineWidth();
            int[] rsiColors = mHolder.getAvgsColors();

            if (rsis == null) {
                canvas.restore();
                return;
            }

            // max and min start at the int extremes, so they come only from the data, unlike BIAS
            // and CCI, which force zero into the range.
            int max = Integer.MIN_VALUE;
            int min = Integer.MAX_VALUE;
            for (int i = startIndex; i < rsis.length - 1; i++) {
                max = Math.max(Math.max(Math.max(rsis[i][0], rsis[i][1]), rsis[i][2]), max);
                min = Math.min(Math.min(Math.min(rsis[i][0], rsis[i][1]), rsis[i][2]), min);
            }

            String str1 = StockChartUtility.formatPrice(max, 2, 2);
            int range = max - min;
            if (range == 0) {
                canvas.restore();
                return;
            }
            String str2 = StockChartUtility.formatPrice(max - range / 2.0f, 2, 2);
            String str3 = StockChartUtility.formatPrice(min, 2, 2);

            paintRightPart(Dip.dip1, Dip.dip1, canvas, str1, str2, str3);

            for (int i = startIndex; i < rsis.length - 1; i++) {
                int lineWidth = kLineWidth / 2;
                int bottom = _paddingTop + axisHeight;
                float startX = (i - startIndex) * kLineWidth + _paddingLeft + lineWidth;
                float stopX = (i + 1 - startIndex) * kLineWidth + _paddingLeft + lineWidth;

                // RSI1
                int startY = bottom - (rsis[i][0] - min) * axisHeight / range;
                int stopY = bottom - (rsis[i + 1][0] - min) * axisHeight / range;
                mPaint.setColor(rsiColors[0]);
                canvas.drawLine(startX, startY, stopX, stopY, mPaint);

                // RSI2
                startY = bottom - (rsis[i][1] - min) * axisHeight / range;
                stopY = bottom - (rsis[i + 1][1] - min) * axisHeight / range;
                mPaint.setColor(rsiColors[1]);
                canvas.drawLine(startX, startY, stopX, stopY, mPaint);

                // RSI3，超出范围时强制画在边界上
                startY = bottom - (rsis[i][2] - min) * axisHeight / range;
                if (rsis[i][2] - min > range)
                    startY = _paddingTop + 1;
                else if (rsis[i][2] - min < 0)
                    startY = bottom - 1;
                stopY = bottom - (rsis[i + 1][2] - min) * axisHeight / range;
                if (rsis[i + 1][2] - min > range)
                    stopY = _paddingTop + 1;
                else if (rsis[i + 1][2] - min < 0)
                    stopY = bottom - 1;
                mPaint.setColor(rsiColors[2]);
                canvas.drawLine(startX, startY, stopX, stopY, mPaint);
            }

            int lastIndex;
            if (mHolder.getScreenIndex() == -1) {
                lastIndex = rsis.length - 1;
            } else {
                lastIndex = startIndex
                        + mHolder.getScreenIndex();
            }
            if (lastIndex > rsis.length - 1) {
                lastIndex = rsis.length - 1;
            }

            String[][] values = new String[][]{
                    {"RSI1:", StockChartUtility.formatPrice(rsis[lastIndex][0], 2, 2)},
                    {"RSI2:", StockChartUtility.formatPrice(rsis[lastIndex][1], 2, 2)},
                    {"RSI3:", StockChartUtility.formatPrice(rsis[lastIndex][2], 2, 2)}};

            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(values, rsiColors);
            mCurrentIndexValues = values;
            mCurrentIndexColor = rsiColors;
            paintPara(canvas);
        }
        canvas.restore();

    }

    /**
     * 指标 BIAS
     */
    private void paintBiasLine(Canvas canvas) {

        // Draws three BIAS lines around a zero axis in integer arithmetic. max and min start at 0,
        // so zero is always inside the range.
        canvas.save();
        if ((mHolder.getDataModel()) != null) {

            int startIndex = mHolder.getDataModel().getKLineOffset();

            int[][] biass = mHolder.getBias();
            if (biass == null) {
                canvas.restore();
                return;
            }

            int max = 0, min = 0;
            for (int i = startIndex; i < biass.length - 1; i++) {
                max = Math.max(Math.max(Math.max(biass[i][0], biass[i][1]), biass[i][2]), max);
                min = Math.min(Math.min(Math.min(biass[i][0], biass[i][1]), biass[i][2]), min);
            }

            // With max at least 0 and min at most 0, |max| + |min| is the full span from min to
            // max.
            int amplitude = (Math.abs(max) + Math.abs(min));
            if (amplitude == 0) {
                canvas.restore();
                return;
            }

            String str1 = StockChartUtility.formatPrice(max, 2, 2);
            // (max + min) / 2 uses integer division, so the middle mark is truncated toward zero
            // before formatting.
            String str2 = StockChartUtility.formatPrice((max + min) / 2, 2, 2);
            String str3 = StockChartUtility.formatPrice(min, 2, 2);

            paintRightPart(Dip.dip1, Dip.dip1, canvas, str1, str2, str3);

            int _height = getHeight();
            int _paddingLeft = getPaddingLeft();
            int _paddingTop = getPaddingTop() + Dip.dip10;
            int axisHeight = _height - (getPaddingBottom() + Dip.dip10 + _paddingTop);

            // 零轴位置
            int zeroLevel2 = axisHeight;
            // Distance of zero from the top of the plot area: the full height when nothing is
            // negative, otherwise reduced by the negative share. Min -50, amplitude 200 and height
            // 120 give 120 - 30 = 90.
            if (min < 0) {
                zeroLevel2 = axisHeight - Math.abs(min) * axisHeight
                        / amplitude;
            }

            int kLineWidth = mHolder.getKLineWidth();
            int[] biasColors = mHolder.getAvgsColors();
            for (int i = startIndex; i < biass.length - 1; i++) {
                int lineWidth = kLineWidth / 2;
                int zeroLine = _paddingTop + zeroLevel2;
                float left = (i - startIndex) * kLineWidth + _paddingLeft + lineWidth;
                float rigth = _paddingLeft + (i + 1 - startIndex) * kLineWidth + lineWidth;

                mPaint.setColor(biasColors[0]);
                // Each point is drawn at zeroLine minus value * axisHeight / amplitude, so
                // positive values rise above the zero line. The integer division rounds points to
                // whole pixels.
                canvas.drawLine(left,
                        zeroLine - biass[i][0] * axisHeight / amplitude,
                        rigth,
                        zeroLine - biass[i + 1][0] * axisHeight / amplitude,
                        mPaint
                );

                mPaint.setColor(biasColors[1]);
                canvas.drawLine(left,
                        zeroLine - biass[i][1] * axisHeight / amplitude,
                        rigth,
                        zeroLine - biass[i + 1][1] * axisHeight / amplitude,
                        mPaint
                );

                mPaint.setColor(biasColors[2]);
                canvas.drawLine(left,
                        zeroLine - biass[i][2] * axisHeight / amplitude,
                        rigth,
                        zeroLine - biass[i + 1][2] * axisHeight / amplitude,
                        mPaint
                );
            }

            int lastIndex;
            if (mHolder.getScreenIndex() == -1) {
                lastIndex = biass.length - 1;
            } else {
                lastIndex = startIndex
                        + mHolder.getScreenIndex();
            }
            if (lastIndex > biass.length - 1) {
                lastIndex = biass.length - 1;
            }

            String[][] values = new String[][]{
                    {"BIAS1:", StockChartUtility.formatPrice(biass[lastIndex][0], 2, 2)},
                    {"BIAS2:", StockChartUtility.formatPrice(biass[lastIndex][1], 2, 2)},
                    {"BIAS3:", StockChartUtility.formatPrice(biass[lastIndex][2], 2, 2)}};
            // The three BIAS labels go to the holder and are kept for paintPara with the holder's
            // colour array.
            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(values, biasColors);
            mCurrentIndexValues = values;
            mCurrentIndexColor = biasColors;
            paintPara(canvas);
        }
        canvas.restore();
    }

    /**
     * 指标 CCI
     */
    private void paintCciLine(Canvas canvas) {

        // A single CCI line on a scale that includes zero, built the same way as BIAS.
        canvas.save();
        if ((mHolder.getDataModel()) != null) {

            int startIndex = mHolder.getDataModel().getKLineOffset();

            int[] ccis = mHolder.getCci();
            if (ccis == null) {
                canvas.restore();
                return;
            }

            int max = 0, min = 0;
            for (int i = startIndex; i < ccis.length - 1; i++) {
                max = Math.max(ccis[i], max);
                min = Math.min(ccis[i], min);
            }

            // A series that stays at zero has no span, so nothing is drawn.
            int amplitude = (Math.abs(max) + Math.abs(min));
            if (amplitude == 0) {
                canvas.restore();
                return;
            }

            String str1 = StockChartUtility.formatPrice(max, 2);
            String str2 = StockChartUtility.formatPrice((max + min) / 2, 2);
            String str3 = StockChartUtility.formatPrice(min, 2);

            paintRightPart(Dip.dip1, Dip.dip1, canvas, str1, str2, str3);

            int _height = getHeight();
            int _paddingLeft = getPaddingLeft();
            int _paddingTop = getPaddingTop() + Dip.dip10;
            int axisHeight = _height - (getPaddingBottom() + Dip.dip10 + _paddingTop);

            // 零轴位置
            int zeroLevel2 = axisHeight;
            if (min < 0) {
                zeroLevel2 = axisHeight - Math.abs(min) * axisHeight
                        / amplitude;
            }

            int kLineWidth = mHolder.getKLineWidth();
            int[] color = mHolder.getAvgsColors();
            // The loop stops one row before the end because every segment needs the next row's
            // value.
            for (int i = startIndex; i < ccis.length - 1; i++) {
                int lineWidth = kLineWidth / 2;
                int zeroLine = _paddingTop + zeroLevel2;
                int startY = zeroLine - ccis[i] * axisHeight / amplitude;
                int stopY = zeroLine - ccis[i + 1] * axisHeight / amplitude;
                mPaint.setColor(color[0]);
                // Each segment runs from this row's slot centre to the next row's slot centre, so
                // the final row is only an end point.
                canvas.drawLine((i - startIndex) * kLineWidth + _paddingLeft + lineWidth,
                        startY,
                        _paddingLeft + (i + 1 - startIndex) * kLineWidth + lineWidth,
                        stopY,
                        mPaint);
            }

            int lastIndex;
            if (mHolder.getScreenIndex() == -1) {
                lastIndex = ccis.length - 1;
            } else {
                lastIndex = startIndex
                        + mHolder.getScreenIndex();
            }
            if (lastIndex > ccis.length - 1) {
                lastIndex = ccis.length - 1;
            }

            String[][] values = new String[][]{{"CCI:", StockChartUtility.formatPrice(ccis[lastIndex], 2)}};
            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(values, color);
            mCurrentIndexValues = values;
            mCurrentIndexColor = color;
            paintPara(canvas);
        }
        canvas.restore();

    }

    /**
     * 指标 WR
     */
    private void paintWR(Canvas canvas) {

        // Draws two WR lines from columns 0 and 1 on their own scanned range, inside a clip one
        // dip within the vertical padding.
        canvas.save();
        if ((mHolder.getDataModel()) != null) {

            int startIndex = mHolder.getDataModel().getKLineOffset();

            int[][] wrs = mHolder.getWr();
            if (wrs == null) {
                canvas.restore();
                return;
            }

            // max starts at 0 and min at the int maximum, so the top of the scale is never below
            // 0.
            int max = 0;
            int min = Integer.MAX_VALUE;
            for (int i = startIndex; i < wrs.length - 1; i++) {
                if (max < wrs[i][0]) {
                    max = wrs[i][0];
                }
                if (max < wrs[i][1]) {
                    max = wrs[i][1];
                }
                if (min > wrs[i][0]) {
                    min = wrs[i][0];
                }
                if (min > wrs[i][1]) {
                    min = wrs[i][1];
                }
            }

            int amplitude = (max - min);
            if (amplitude == 0) {
                canvas.restore();
                return;
            }

            String str1 = StockChartUtility.formatPrice(max, 2);
            String str2 = StockChartUtility.formatPrice((max + min) / 2, 2);
            String str3 = StockChartUtility.formatPrice(min, 2);

            paintRightPart(Dip.dip1, Dip.dip1, canvas, str1, str2, str3);

            int width = getWidth();
            int height = getHeight();
            int assistWidthLeft = getPaddingLeft();
            int assistHeightTop = getPaddingTop() + Dip.dip1;
            int assistWidthRight = getPaddingRight();
            int assistHeightBottom = getPaddingBottom() + Dip.dip1;

            // Zero paddings are kept as they are here, so the clip can reach the view's side
            // edges.
            canvas.clipRect(assistWidthLeft, assistHeightTop, width - assistWidthRight,
                    height - assistHeightBottom);

            int axisHeight = height - (assistHeightBottom + assistHeightTop);

            int kLineWidth = mHolder.getKLineWidth();
            int[] avgColors = mHolder.getAvgsColors();
            for (int i = startIndex; i < wrs.length - 1; i++) {
                int lineWidth = kLineWidth / 2;
                int bottom = assistHeightTop + axisHeight;
                float left = (i - startIndex) * kLineWidth + assistWidthLeft + lineWidth;
                float rigth = assistWidthLeft + (i + 1 - startIndex) * kLineWidth + lineWidth;

                mPaint.setColor(avgColors[0]);
                canvas.drawLine(left,
                        bottom - (wrs[i][0] - min) * axisHeight / amplitude,
                        rigth,
                        bottom - (wrs[i + 1][0] - min) * axisHeight / amplitude,
                        mPaint
                );

                mPaint.setColor(avgColors[1]);
                canvas.drawLine(left,
                        bottom - (wrs[i][1] - min) * axisHeight / amplitude,
                        rigth,
                        bottom - (wrs[i + 1][1] - min) * axisHeight / amplitude,
                        mPaint
                );
            }

            int lastIndex;
            if (mHolder.getScreenIndex() == -1) {
                lastIndex = wrs.length - 1;
            } else {
                lastIndex = startIndex
                        + mHolder.getScreenIndex();
            }
            if (lastIndex > wrs.length - 1) {
                lastIndex = wrs.length - 1;
            }

            // These labels go only to the holder; this painter leaves mCurrentIndexValues and
            // paintPara untouched.
            String[][] values = new String[][]{
                    {"WR1:", StockChartUtility.formatPrice(wrs[lastIndex][0], 2)},
                    {"WR2:", StockChartUtility.formatPrice(wrs[lastIndex][1], 2)}};
            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(values, avgColors);
        }
        canvas.restore();

    }

    /**
     * 指标 DMA
     */
    private void paintDMA(Canvas canvas) {

        // Draws the DDD and AMA lines from columns 0 and 1 on their own scanned range, only from
        // fixed absolute rows onward.
        canvas.save();
        if ((mHolder.getDataModel()) != null) {
            int[][] dmas = mHolder.getDma();
            int startIndex = mHolder.getDataModel().getKLineOffset();

            if (dmas == null) {
                canvas.restore();
                return;
            }

            int max = 0;
            int min = Integer.MAX_VALUE;
            for (int i = startIndex; i < dmas.length - 1; i++) {
                if (max < dmas[i][0]) {
                    max = dmas[i][0];
                }
                if (max < dmas[i][1]) {
                    max = dmas[i][1];
                }
                if (min > dmas[i][0]) {
                    min = dmas[i][0];
                }
                if (min > dmas[i][1]) {
                    min = dmas[i][1];
                }
            }

            int amplitude = (max - min);
            if (amplitude == 0) {
                canvas.restore();
                return;
            }

            // DMA values are divided by 10 to the decimal length itself, one power of ten less
            // than the BOLL and MACD labels use.
            String str1 = StockChartUtility.formatNumberWithDecimal((float) (max / Math.pow(10.0, mHolder.getDataModel().getmDecimalLen())), 2);
            String str2 = StockChartUtility.formatNumberWithDecimal((float) ((max + min) / 2 / Math.pow(10.0, mHolder.getDataModel().getmDecimalLen())), 2);
            String str3 = StockChartUtility.formatNumberWithDecimal((float) (min / Math.pow(10.0, mHolder.getDataModel().getmDecimalLen())), 2);

            paintRightPart(Dip.dip1, Dip.dip1, canvas, str1, str2, str3);

            int width = getWidth();
            int height = getHeight();
            int assistWidthLeft = getPaddingLeft();
            int assistHeightTop = getPaddingTop() + Dip.dip1;
            int assistWidthRight = getPaddingRight();
            int assistHeightBottom = getPaddingBottom() + Dip.dip1;

            canvas.clipRect(assistWidthLeft, assistHeightTop, width - assistWidthRight,
                    height - assistHeightBottom);

            int axisHeight = height - (assistHeightBottom + assistHeightTop);

            int kLineWidth = mHolder.getKLineWidth();
            int[] avgColors = mHolder.getAvgsColors();
            for (int i = startIndex; i < dmas.length - 1; i++) {
                int lineWidth = kLineWidth / 2;
                int left = (i - startIndex) * kLineWidth + assistWidthLeft + lineWidth;
                int rigth = assistWidthLeft + (i + 1 - startIndex) * kLineWidth + lineWidth;
                // The absolute data index gates each line: DDD is drawn from row 50 and AMA from
                // row 60. With a window starting at row 30, the first 20 slots have no DDD line.
                if (i >= 50) {
                    mPaint.setColor(avgColors[0]);
                    int bottom = assistHeightTop + axisHeight;
                    canvas.drawLine(left,
                            bottom - (dmas[i][0] - min) * axisHeight / amplitude,
                            rigth,
                            bottom - (dmas[i + 1][0] - min) * axisHeight / amplitude,
                            mPaint);

                    if (i >= 60) {
                        mPaint.setColor(avgColors[1]);
                        canvas.drawLine(left,
                                bottom - (dmas[i][1] - min) * axisHeight / amplitude,
                                rigth,
                                bottom - (dmas[i + 1][1] - min) * axisHeight / amplitude,
                                mPaint);
                    }
                }
            }

            int lastIndex;
            if (mHolder.getScreenIndex() == -1) {
                lastIndex = dmas.length - 1;
            } else {
                lastIndex = startIndex
                        + mHolder.getScreenIndex();
            }
            if (lastIndex > dmas.length - 1) {
                lastIndex = dmas.length - 1;
            }

            String[][] values = new String[][]{
                    {"DDD:", StockChartUtility.formatNumberWithDecimal((float) (dmas[lastIndex][0] / Math.pow(10.0, mHolder.getDataModel().getmDecimalLen())), 2)},
                    {"AMA:", StockChartUtility.formatNumberWithDecimal((float) (dmas[lastIndex][1] / Math.pow(10.0, mHolder.getDataModel().getmDecimalLen())), 2)}};

            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(values, avgColors);
        }
        canvas.restore();

    }

    /**
     * 指标 DMI
     */
    private void paintDMI(Canvas canvas) {

        // Four DMI lines from columns 0 to 3 share one range. The math is done in doubles and each
        // point is cast to whole pixels.
        canvas.save();
        if ((mHolder.getDataModel()) != null) {

            int startIndex = mHolder.getDataModel().getKLineOffset();

            double[][] dmis = mHolder.getDmi();
            if (dmis == null) {
                canvas.restore();
                return;
            }

            double max = 0;
            // min starts at the int maximum held as a double, and max starts at 0.
            double min = Integer.MAX_VALUE;
            for (int i = startIndex; i < dmis.length - 1; i++) {
                if (max < dmis[i][0]) {
                    max = dmis[i][0];
                }
                if (max < dmis[i][1]) {
                    max = dmis[i][1];
                }
                if (max < dmis[i][2]) {
                    max = dmis[i][2];
                }
                if (max < dmis[i][3]) {
                    max = dmis[i][3];
                }
                if (min > dmis[i][0]) {
                    min = dmis[i][0];
                }
                if (min > dmis[i][1]) {
                    min = dmis[i][1];
                }
                if (min > dmis[i][2]) {
                    min = dmis[i][2];
                }
                if (min > dmis[i][3]) {
                    min = dmis[i][3];
                }
            }

            double amplitude = (max - min);
            if (amplitude == 0) {
                canvas.restore();
                return;
            }

            String str1 = StockChartUtility.formatPrice(max, 2);
            String str2 = StockChartUtility.formatPrice((max + min) / 2, 2);
            String str3 = StockChartUtility.formatPrice(min, 2);

            paintRightPart(Dip.dip1, Dip.dip1, canvas, str1, str2, str3);

            int width = getWidth();
            int height = getHeight();
            int assistWidthLeft = getPaddingLeft();
            int assistHeightTop = getPaddingTop() + Dip.dip1;
            int assistWidthRight = getPaddingRight();
            int assistHeightBottom = getPaddingBottom() + Dip.dip1;

            canvas.clipRect(assistWidthLeft, assistHeightTop, width - assistWidthRight,
                    height - assistHeightBottom);

            int axisHeight = height - (assistHeightBottom + assistHeightTop);

            int kLineWidth = mHolder.getKLineWidth();
            int[] avgColors = mHolder.getAvgsColors();
            for (int i = startIndex; i < dmis.length - 1; i++) {
                int lineWidth = kLineWidth / 2;
                // bottom is a double, so (value - min) * axisHeight / amplitude keeps its fraction
                // until the cast to int.
                double bottom = assistHeightTop + axisHeight;
                float left = (i - startIndex) * kLineWidth + assistWidthLeft + lineWidth;
                float rigth = assistWidthLeft + (i + 1 - startIndex) * kLineWidth + lineWidth;

                mPaint.setColor(avgColors[0]);
                canvas.drawLine(left,
                        (int) (bottom - (dmis[i][0] - min) * axisHeight / amplitude),
                        rigth,
                        (int) (bottom - (dmis[i + 1][0] - min) * axisHeight / amplitude),
                        mPaint
                );

                mPaint.setColor(avgColors[1]);
                canvas.drawLine(left,
                        (int) (bottom - (dmis[i][1] - min) * axisHeight / amplitude),
                        rigth,
                        (int) (bottom - (dmis[i + 1][1] - min) * axisHeight / amplitude),
                        mPaint
                );

                mPaint.setColor(avgColors[2]);
                canvas.drawLine(left,
                        (int) (bottom - (dmis[i][2] - min) * axisHeight / amplitude),
                        rigth,
                        (int) (bottom - (dmis[i + 1][2] - min) * axisHeight / amplitude),
                        mPaint
                );

                mPaint.setColor(avgColors[3]);
                canvas.drawLine(left,
                        (int) (bottom - axisHeight * (dmis[i][3] - min) / amplitude),
                        rigth,
                        (int) (bottom - (dmis[i + 1][3] - min) * axisHeight / amplitude),
                        mPaint
                );
            }

            int lastIndex;
            if (mHolder.getScreenIndex() == -1) {
                lastIndex = dmis.length - 1;
            } else {
                lastIndex = startIndex
                        + mHolder.getScreenIndex();
            }
            if (lastIndex > dmis.length - 1) {
                lastIndex = dmis.length - 1;
            }

            String[][] values = new String[][]{
                    {"PDI:", StockChartUtility.formatPrice(dmis[lastIndex][0], 2)},
                    {"MDI:", StockChartUtility.formatPrice(dmis[lastIndex][1], 2)},
                    {"ADX:", StockChartUtility.formatPrice(dmis[lastIndex][2], 2)},
                    {"ADXR:", StockChartUtility.formatPrice(dmis[lastIndex][3], 2)}};

            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(values, avgColors);
        }
        canvas.restore();

    }

    /**
     * 指标 EXPMA
     */
    private void paintEXPMA(Canvas canvas) {

        // Four lines drawn over the candles that paintKline drew, but scaled on the EXPMA values'
        // own range rather than the candle window. The two layers are therefore scaled
        // independently.
        canvas.save();
        if ((mHolder.getDataModel()) != null) {

            int startIndex = mHolder.getDataModel().getKLineOffset();

            double[][] expmas = mHolder.getEXPMA();
            if (expmas == null) {
                canvas.restore();
                return;
            }

            double max = 0;
            double min = Integer.MAX_VALUE;
            // Like DMI, the scan covers four columns and stops one row before the end of the data.
            for (int i = startIndex; i < expmas.length - 1; i++) {
                if (max < expmas[i][0]) {
                    max = expmas[i][0];
                }
                if (max < expmas[i][1]) {
                    max = expmas[i][1];
                }
                if (max < expmas[i][2]) {
                    max = expmas[i][2];
                }
                if (max < expmas[i][3]) {
                    max = expmas[i][3];
                }
                if (min > expmas[i][0]) {
                    min = expmas[i][0];
                }
                if (min > expmas[i][1]) {
                    min = expmas[i][1];
                }
                if (min > expmas[i][2]) {
                    min = expmas[i][2];
                }
                if (min > expmas[i][3]) {
                    min = expmas[i][3];
                }
            }

            double amplitude = (max - min);
            if (amplitude == 0) {
                canvas.restore();
                return;
            }

            String str1 = StockChartUtility.formatPrice(max, mHolder.getDataModel().getmDecimalLen(), 2);
            String str2 = StockChartUtility.formatPrice((max + min) / 2, mHolder.getDataModel().getmDecimalLen(), 2);
            String str3 = StockChartUtility.formatPrice(min, mHolder.getDataModel().getmDecimalLen(), 2);

            paintRightPart(Dip.dip1, Dip.dip1, canvas, str1, str2, str3);

            int width = getWidth();
            int height = getHeight();
            int assistWidthLeft = getPaddingLeft();
            int assistHeightTop = getPaddingTop() + Dip.dip1;
            int assistWidthRight = getPaddingRight();
            int assistHeightBottom = getPaddingBottom() + Dip.dip1;

            canvas.clipRect(assistWidthLeft, assistHeightTop, width - assistWidthRight,
                    height - assistHeightBottom);

            int axisHeight = height - (assistHeightBottom + assistHeightTop);

            int kLineWidth = mHolder.getKLineWidth();
            int[] avgColors = mHolder.getAvgsColors();
            for (int i = startIndex; i < expmas.length - 1; i++) {
                int lineWidth = kLineWidth / 2;
                double bottom = assistHeightTop + axisHeight;
                float left = (i - startIndex) * kLineWidth + assistWidthLeft + lineWidth;
                float rigth = assistWidthLeft + (i + 1 - startIndex) * kLineWidth + lineWidth;

                mPaint.setColor(avgColors[0]);
                canvas.drawLine(left,
                        (int) (bottom - (expmas[i][0] - min) * axisHeight / amplitude),
                        rigth,
                        (int) (bottom - (expmas[i + 1][0] - min) * axisHeight / amplitude),
                        mPaint);

                mPaint.setColor(avgColors[1]);
                canvas.drawLine(left,
                        (int) (bottom - (expmas[i][1] - min) * axisHeight / amplitude),
                        rigth,
                        (int) (bottom - (expmas[i + 1][1] - min) * axisHeight / amplitude),
                        mPaint);

                mPaint.setColor(avgColors[2]);
                canvas.drawLine(left,
                        (int) (bottom - (expmas[i][2] - min) * axisHeight / amplitude),
                        rigth,
                        (int) (bottom - (expmas[i + 1][2] - min) * axisHeight / amplitude),
                        mPaint);

                mPaint.setColor(avgColors[3]);
                canvas.drawLine(left,
                        (int) (bottom - axisHeight * (expmas[i][3] - min) / amplitude),
                        rigth,
                        (int) (bottom - (expmas[i + 1][3] - min) * axisHeight / amplitude),
                        mPaint
                );
            }

            int lastIndex;
            if (mHolder.getScreenIndex() == -1) {
                lastIndex = expmas.length - 1;
            } else {
                lastIndex = startIndex
                        + mHolder.getScreenIndex();
            }
            if (lastIndex > expmas.length - 1) {
                lastIndex = expmas.length - 1;
            }

            String[][] values = new String[][]{
                    {"MA1:", StockChartUtility.formatPrice(expmas[lastIndex][0], mHolder.getDataModel().getmDecimalLen(), 2)},
                    {"MA2:", StockChartUtility.formatPrice(expmas[lastIndex][1], mHolder.getDataModel().getmDecimalLen(), 2)},
                    {"MA3:", StockChartUtility.formatPrice(expmas[lastIndex][2], mHolder.getDataModel().getmDecimalLen(), 2)},
                    {"MA4:", StockChartUtility.formatPrice(expmas[lastIndex][3], mHolder.getDataModel().getmDecimalLen(), 2)}};

            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(values, avgColors);
        }
        canvas.restore();

    }

    /**
     * 指标 ENE，同时绘制K线
     */
    private void paintENE(Canvas canvas) {

        // Draws candles and the three ENE bands on one scale that spans both, so the layers line
        // up without paintKline.
        canvas.save();
        if ((mHolder.getDataModel()) != null) {
            int[][] kData = mHolder.getDataModel().getKData();
            if (kData == null) {
                canvas.restore();
                return;
            }
            int assistWidthLeft = getPaddingLeft();
            int assistHeightTop = getPaddingTop();
            int assistWidthRight = getPaddingRight();
            int _paddingBottom = getPaddingBottom();

            int axisHeight = getHeight() - assistHeightTop - _paddingBottom; // y轴所占的像素

            int kLineCount = mHolder.getKLineSize();
            int startIndex = mHolder.getDataModel().getKLineOffset();
            int kLineWidth = mHolder.getKLineWidth();

            double[][] enes = mHolder.getENE();
            if (enes == null) {
                canvas.restore();
                return;
            }

            double max = 0;
            double min = Integer.MAX_VALUE;
            for (int i = startIndex; i < enes.length - 1; i++) {
                if (max < enes[i][0]) {
                    max = enes[i][0];
                }
                if (max < enes[i][1]) {
                    max = enes[i][1];
                }
                if (max < enes[i][2]) {
                    max = enes[i][2];
                }
                if (min > enes[i][0]) {
                    min = enes[i][0];
                }
                if (min > enes[i][1]) {
                    min = enes[i][1];
                }
                if (min > enes[i][2]) {
                    min = enes[i][2];
                }
            }
            // 同时包含K线的价格范围
            if (max < mMaxKDataValue) {
                max = mMaxKDataValue;
            }
            if (min > mMinKDataValue) {
                min = mMinKDataValue;
            }

            // The scale takes the larger top and the smaller bottom of the bands and the candle
            // window. Bands from 3100 to 3350 and a candle window from 3050 to 3300 give 3050 to
            // 3350, an amplitude of 300.
            double amplitude = max - min;
            if (amplitude == 0) {
                canvas.restore();
                return;
            }

            float columnWidth = kLineWidth - Dip.dip1;
            if (columnWidth < Dip.dip1) {
                columnWidth = Dip.dip1;
            }
            float halfColumnWidth = columnWidth / 2f;

            int defaultWidth = mHolder.getDefaultKLineWidth();

            // This first clip uses the raw padding. The second clip further down intersects with
            // it, as Canvas.clipRect does.
            canvas.clipRect(assistWidthLeft, assistHeightTop, getWidth() - assistWidthRight,
                    getHeight() - _paddingBottom);

            int length; // length是k线的个数
            if ((startIndex + kLineCount) > kData.length) {
                length = kData.length;
            } else {
                length = startIndex + kLineCount;
            }

            /* 记录最大最小值 : value, x-axis, y-axis */
            int[][] minMaxPoint = new int[][]{{0, 0, 0}, {0, 0, 0}};

            int textSize = Dip.dip6;
            if (kLineWidth <= defaultWidth - 3) {
                mPaint.setTextSize(textSize);
            } else if (kLineWidth <= defaultWidth) {
                mPaint.setTextSize(textSize + 4);
            } else if (kLineWidth <= defaultWidth + 4) {
                mPaint.setTextSize(textSize + 8);
            } else if (kLineWidth <= defaultWidth + 12) {
                mPaint.setTextSize(textSize + 14);
            } else {
                mPaint.setTextSize(textSize + 18);
            }

            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = startIndex; i < length; i++) {

                int kValueRectLeft = (i - startIndex) * kLineWidth + assistWidthLeft; /* 算出第几根k线 */

                boolean isUp = kData[i][1] < kData[i][4]; /* 是否上涨 */
                if (i > 0 && kData[i][1] == kData[i][4]) {
                    isUp = kData[i][4] >= kData[i - 1][4];
                }

                int color = isUp ? mHolder.getUpColor() : mHolder.getDownColor();
                mPaint.setColor(color);

                int[] showY = new int[4];
                for (int j = 0; j < 4; j++) {
                    // Candle y uses the double overload with this painter's own min and amplitude
                    // instead of the shared candle window.
                    showY[j] = (int) getTopDistance(kData[i][j + 1] - min,
                            amplitude, assistHeightTop, axisHeight);
                }

                // 绘制上下影线
                if (kData[i][1] != 0) {
                    if (kLineWidth <= defaultWidth - 3) {
                        mPaint.setStrokeWidth(mDipDot6);
                    } else if (kLineWidth <= defaultWidth + 4) {
                        mPaint.setStrokeWidth(Dip.dip1);
                    } else if (kLineWidth <= defaultWidth + 8) {
                        mPaint.setStrokeWidth(dip1Dot2);
                    } else if (kLineWidth <= defaultWidth + 10) {
                        mPaint.setStrokeWidth(dip1Dot4);
                    } else {
                        mPaint.setStrokeWidth(dip1Dot6);
                    }
                    float xX = kValueRectLeft + halfColumnWidth;
                    canvas.drawLine(xX, showY[0], xX, showY[2], mPaint);
                    canvas.drawLine(xX, showY[1], xX, showY[3], mPaint);

                    // 实体线恢复默认
                    mPaint.setStrokeWidth(Dip.dip1);
                }

                /* 提供 最大最小值位置 */
                if (minMaxPoint[0][0] == 0 || minMaxPoint[0][0] >= kData[i][3]) {
                    minMaxPoint[0][0] = kData[i][3];
                    minMaxPoint[0][1] = (int) (kValueRectLeft + halfColumnWidth);
                    minMaxPoint[0][2] = showY[2];
                }

                if (minMaxPoint[1][0] == 0 || minMaxPoint[1][0] <= kData[i][2]) {
                    minMaxPoint[1][0] = kData[i][2];
                    minMaxPoint[1][1] = (int) (kValueRectLeft + halfColumnWidth);
                    minMaxPoint[1][2] = showY[1];
                }

                if (isUp) {
                    if (kData[i][1] == 0) {
                        continue;
                    }

                    int tempDistance = showY[0] - showY[3];
                    if (tempDistance == 0) {
                        tempDistance = 1;
                    }

                    mPaint.setColor(color);

                    float strokeWidthL = 0;
                    float strokeWidthR = 0;
                    if (columnWidth <= Dip.dip1) {
                        mPaint.setStyle(Paint.Style.FILL);
                    } else {
                        if (columnWidth - 1f > 0) {
                            strokeWidthL = 1f;
                            strokeWidthR = 1f;
                        }
                        mPaint.setStyle(Paint.Style.STROKE);
                    }

                    canvas.drawRect(kValueRectLeft + strokeWidthL, showY[3],
                            kValueRectLeft + columnWidth - strokeWidthR, showY[3] + tempDistance, mPaint);

                    mPaint.setStyle(Paint.Style.FILL);
                } else {
                    if (kData[i][1] == 0) {
                        continue;
                    }
                    mPaint.setColor(color);
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(kValueRectLeft, showY[0],
                            kValueRectLeft + columnWidth, showY[3] + 1, mPaint);
                }
            }

            // The right-edge marks are drawn after the candles and before the band lines.
            String str1 = StockChartUtility.formatPrice(max, mHolder.getDataModel().getmDecimalLen(), 2);
            String str2 = StockChartUtility.formatPrice((max + min) / 2, mHolder.getDataModel().getmDecimalLen(), 2);
            String str3 = StockChartUtility.formatPrice(min, mHolder.getDataModel().getmDecimalLen(), 2);
            paintRightPart(Dip.dip1, Dip.dip1, canvas, str1, str2, str3);

            int width = getWidth();
            int height = getHeight();
            int lineLeft = getPaddingLeft();
            int lineTop = getPaddingTop() + Dip.dip1;
            int lineRight = getPaddingRight();
            int lineBottom = getPaddingBottom() + Dip.dip1;

            // This clip shrinks the area by one dip at the top and bottom. Because it intersects
            // the first clip, the lines are confined to the overlap.
            canvas.clipRect(lineLeft, lineTop, width - lineRight, height - lineBottom);

            // The lines use the area one dip inside the padding, so their vertical mapping is
            // slightly compressed compared with the candles above.
            int lineAxisHeight = height - (lineBottom + lineTop);

            int[] avgsColors = mHolder.getAvgsColors();
            for (int i = startIndex; i < enes.length - 1; i++) {
                int lineWidth = kLineWidth / 2;
                double bottom = lineTop + lineAxisHeight;
                float left = (i - startIndex) * kLineWidth + lineLeft + lineWidth;
                float rigth = (i + 1 - startIndex) * kLineWidth + lineLeft + lineWidth;

                mPaint.setColor(avgsColors[0]);
                canvas.drawLine(left,
                        (int) (bottom - (enes[i][0] - min) * lineAxisHeight / amplitude),
                        rigth,
                        (int) (bottom - (enes[i + 1][0] - min) * lineAxisHeight / amplitude),
                        mPaint
                );

                mPaint.setColor(avgsColors[1]);
                canvas.drawLine(left,
                        (int) (bottom - (enes[i][1] - min) * lineAxisHeight / amplitude),
                        rigth,
                        (int) (bottom - (enes[i + 1][1] - min) * lineAxisHeight / amplitude),
                        mPaint
                );

                mPaint.setColor(avgsColors[2]);
                canvas.drawLine(left,
                        (int) (bottom - (enes[i][2] - min) * lineAxisHeight / amplitude),
                        rigth,
                        (int) (bottom - lineAxisHeight * (enes[i + 1][2] - min) / amplitude),
                        mPaint
                );
            }

            int lastIndex;
            if (mHolder.getScreenIndex() == -1) {
                lastIndex = enes.length - 1;
            } else {
                lastIndex = startIndex + mHolder.getScreenIndex();
            }
            if (lastIndex > enes.length - 1) {
                lastIndex = enes.length - 1;
            }

            String[][] values = new String[][]{
                    {"UPPER:", StockChartUtility.formatPrice(enes[lastIndex][0], mHolder.getDataModel().getmDecimalLen(), 2)},
                    {"ENE:", StockChartUtility.formatPrice(enes[lastIndex][1], mHolder.getDataModel().getmDecimalLen(), 2)},
                    {"LOWER:", StockChartUtility.formatPrice(enes[lastIndex][2], mHolder.getDataModel().getmDecimalLen(), 2)}};
            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(values, avgsColors);
        }
        canvas.restore();
    }

    private void paintTaiJi(Canvas canvas) {

        // Draws five TaiJi lines over the candles on their own scanned range and shades the band
        // between the second and third lines.
        canvas.save();
        if ((mHolder.getDataModel()) != null) {

            int startIndex = mHolder.getDataModel().getKLineOffset();

            double[][] taijis = mHolder.getTaiJi();
            if (taijis == null) {
                canvas.restore();
                return;
            }

            double max = 0;
            double min = Integer.MAX_VALUE;
            for (int i = startIndex; i < taijis.length - 1; i++) {
                if (max < taijis[i][0]) {
                    max = taijis[i][0];
                }
                if (max < taijis[i][1]) {
                    max = taijis[i][1];
                }
                if (max < taijis[i][2]) {
                    max = taijis[i][2];
                }
                if (max < taijis[i][3]) {
                    max = taijis[i][3];
                }
                if (max < taijis[i][4]) {
                    max = taijis[i][4];
                }

                if (min > taijis[i][0]) {
                    min = taijis[i][0];
                }
                if (min > taijis[i][1]) {
                    min = taijis[i][1];
                }
                if (min > taijis[i][2]) {
                    min = taijis[i][2];
                }
                if (min > taijis[i][3]) {
                    min = taijis[i][3];
                }
                if (min > taijis[i][4]) {
                    min = taijis[i][4];
                }
            }

            double amplitude = (max - min);
            if (amplitude == 0) {
                canvas.restore();
                return;
            }

            String str1 = StockChartUtility.formatPrice(max, mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen());
            String str2 = StockChartUtility.formatPrice((max + min) / 2, mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen());
            String str3 = StockChartUtility.formatPrice(min, mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen());

            paintRightPart(Dip.dip1, Dip.dip1, canvas, str1, str2, str3);

            int width = getWidth();
            int height = getHeight();
            int assistWidthLeft = getPaddingLeft();
            int assistHeightTop = getPaddingTop() + Dip.dip1;
            int assistWidthRight = getPaddingRight();
            int assistHeightBottom = getPaddingBottom() + Dip.dip1;

            canvas.clipRect(assistWidthLeft, assistHeightTop, width - assistWidthRight,
                    height - assistHeightBottom);

            int axisHeight = height - (assistHeightBottom + assistHeightTop);

            int kLineWidth = mHolder.getKLineWidth();
            int[] avgColors = mHolder.getAvgsColors();
            for (int i = startIndex; i < taijis.length - 1; i++) {
                int lineWidth = kLineWidth / 2;
                double bottom = assistHeightTop + axisHeight;
                float left = (i - startIndex) * kLineWidth + assistWidthLeft + lineWidth;
                float rigth = assistWidthLeft + (i + 1 - startIndex) * kLineWidth + lineWidth;

                // 中
                mPaint.setColor(avgColors[0]);
                canvas.drawLine(left,
                        (int) (bottom - (taijis[i][0] - min) * axisHeight / amplitude),
                        rigth,
                        (int) (bottom - (taijis[i + 1][0] - min) * axisHeight / amplitude),
                        mPaint);

                mPaint.setColor(avgColors[1]);
                float up1Start = (int) (bottom - (taijis[i][1] - min) * axisHeight / amplitude);
                float up1Stop = (int) (bottom - (taijis[i + 1][1] - min) * axisHeight / amplitude);
                canvas.drawLine(left, up1Start, rigth, up1Stop, mPaint);

                mPaint.setColor(avgColors[2]);
                float up2Start = (int) (bottom - (taijis[i][2] - min) * axisHeight / amplitude);
                float up2Stop = (int) (bottom - (taijis[i + 1][2] - min) * axisHeight / amplitude);
                canvas.drawLine(left, up2Start, rigth, up2Stop, mPaint);

                // 填充两条上轨之间的区域
                mFillPath.reset();
                // The quad runs down the left slot centre from the first upper line to the second,
                // across to the right slot centre and back. Each segment's band is one closed
                // shape, filled in a fixed colour through mFillPaint.
                mFillPath.moveTo(left, up1Start);
                mFillPath.lineTo(left, up2Start);
                mFillPath.lineTo(rigth, up2Stop);
                mFillPath.lineTo(rigth, up1Stop);
                mFillPath.close();
                mFillPaint.setColor(0x66c80000);
                mFillPaint.setStyle(Paint.Style.FILL);

                canvas.drawPath(mFillPath, mFillPaint);

                mPaint.setColor(avgColors[3]);
                canvas.drawLine(left,
                        (int) (bottom - axisHeight * (taijis[i][3] - min) / amplitude),
                        rigth,
                        (int) (bottom - axisHeight * (taijis[i + 1][3] - min) / amplitude),
                        mPaint
                );

                mPaint.setColor(avgColors[4]);
                canvas.drawLine(left,
                        (int) (bottom - axisHeight * (taijis[i][4] - min) / amplitude),
                        rigth,
                        (int) (bottom - axisHeight * (taijis[i + 1][4] - min) / amplitude),
                        mPaint
                );
            }

            int lastIndex;
            if (mHolder.getScreenIndex() == -1) {
                lastIndex = taijis.length - 1;
            } else {
                lastIndex = startIndex
                        + mHolder.getScreenIndex();
            }
            if (lastIndex > taijis.length - 1) {
                lastIndex = taijis.length - 1;
            }

            String[][] values = new String[][]{
                    {"MID:", StockChartUtility.formatPrice(taijis[lastIndex][0], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())},
                    {"UP1:", StockChartUtility.formatPrice(taijis[lastIndex][1], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())},
                    {"UP2:", StockChartUtility.formatPrice(taijis[lastIndex][2], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())},
                    {"DOWN1:", StockChartUtility.formatPrice(taijis[lastIndex][3], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())},
                    {"DOWN2:", StockChartUtility.formatPrice(taijis[lastIndex][4], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())}};
            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(values, avgColors);
        }
        canvas.restore();

    }

    /**
     * 博弈指标，同时绘制K线
     */
    private void paintBoYi(Canvas canvas) {

        // Draws candles on the shared candle scale, shades a band behind each one, recolours
        // candles by comparing columns 0 and 1, and marks every row where that comparison flips.
        canvas.save();
        if ((mHolder.getDataModel()) != null) {
            int[][] kData = mHolder.getDataModel().getKData();
            if (kData == null) {
                canvas.restore();
                return;
            }

            double[][] boyis = mHolder.getBoYi();
            // The rows must match kData one to one because both are read with the same index. A
            // length mismatch skips the whole pane.
            if (boyis == null || boyis.length != kData.length) {
                canvas.restore();
                return;
            }

            int assistHeightTop = getPaddingTop();
            int assistWidthLeft = getPaddingLeft();
            int assistWidthRight = getPaddingRight();
            int _paddingBottom = getPaddingBottom();

            assistWidthLeft = assistWidthLeft == 0 ? 2 : assistWidthLeft;
            // Zero side paddings become 2 pixels on both sides before the clip is applied.
            assistWidthRight = assistWidthRight == 0 ? 2 : assistWidthRight;
            int axisHeight = getHeight() - assistHeightTop - _paddingBottom; // y轴所占的像素

            int kLineCount = mHolder.getKLineSize();
            int startIndex = mHolder.getDataModel().getKLineOffset();
            int kLineWidth = mHolder.getKLineWidth();

            float columnWidth = kLineWidth - Dip.dip1;
            if (columnWidth < Dip.dip1) {
                columnWidth = Dip.dip1;
            }
            float halfColumnWidth = columnWidth / 2f;

            int defaultWidth = mHolder.getDefaultKLineWidth();

            canvas.clipRect(assistWidthLeft, assistHeightTop, getWidth() - assistWidthRight,
                    getHeight() - _paddingBottom);

            int length; // length是k线的个数
            if ((startIndex + kLineCount) > kData.length) {
                length = kData.length;
            } else {
                length = startIndex + kLineCount;
            }

            /* 记录最大最小值 : value, x-axis, y-axis */
            int[][] minMaxPoint = new int[][]{{0, 0, 0}, {0, 0, 0}};

            int textSize = Dip.dip6;
            if (kLineWidth <= defaultWidth - 3) {
                mPaint.setTextSize(textSize);
            } else if (kLineWidth <= defaultWidth) {
                mPaint.setTextSize(textSize + 4);
            } else if (kLineWidth <= defaultWidth + 4) {
                mPaint.setTextSize(textSize + 8);
            } else if (kLineWidth <= defaultWidth + 12) {
                mPaint.setTextSize(textSize + 14);
            } else {
                mPaint.setTextSize(textSize + 18);
            }

            mPaint.setTextAlign(Paint.Align.CENTER);

            // showY is allocated once and refilled for each row.
            int[] showY = new int[4];
            mFillPath.reset();
            for (int i = startIndex; i < length; i++) {

                double boyi0 = boyis[i][0];
                double boyi1 = boyis[i][1];
                double boyi2 = boyis[i][2];
                double boyi3 = boyis[i][3];
                double boyi4 = boyis[i][4];
                double boyi5 = boyis[i][5];
                double boyi_new2 = boyi2;
                double boyi_new3 = boyi3;
                double boyi_new4 = boyi4;
                double boyi_new5 = boyi5;
                // Next-row values give the right edge of the band. On the window's last row they
                // fall back to this row's values, so the last band's ends are level.
                if (i < length - 1) {
                    boyi_new2 = boyis[i + 1][2];
                    boyi_new3 = boyis[i + 1][3];
                    boyi_new4 = boyis[i + 1][4];
                    boyi_new5 = boyis[i + 1][5];
                }
                double old_boyi0 = boyi0;
                double old_boyi1 = boyi1;
                // Previous-row values are used for crossing detection. On data row 0 they equal
                // the current values, so the strict comparisons below cannot find a crossing
                // there. At the window start the previous row is read even though it is off
                // screen.
                if (i >= 1) {
                    old_boyi0 = boyis[i - 1][0];
                    old_boyi1 = boyis[i - 1][1];
                }

                int kValueRectLeft = (i - startIndex) * kLineWidth + assistWidthLeft; /* 算出第几根k线 */

                boolean isUp = kData[i][1] < kData[i][4]; /* 是否上涨 */
                if (i > 0 && kData[i][1] == kData[i][4]) {
                    isUp = kData[i][4] >= kData[i - 1][4];
                }

                int color = isUp ? mHolder.getUpColor() : mHolder.getDownColor();
                mPaint.setColor(color);

                for (int j = 0; j < 4; j++) {
                    showY[j] = (int) getTopDistance(kData[i][j + 1] - mMinKDataValue,
                            mMaxKDataValue - mMinKDataValue, assistHeightTop, axisHeight);
                }

                float showY2 = (float) getTopDistance(boyi2 - mMinKDataValue,
                        mMaxKDataValue - mMinKDataValue, assistHeightTop, axisHeight);
                float showY3 = (float) getTopDistance(boyi3 - mMinKDataValue,
                        mMaxKDataValue - mMinKDataValue, assistHeightTop, axisHeight);
                float showY4 = (float) getTopDistance(boyi4 - mMinKDataValue,
                        mMaxKDataValue - mMinKDataValue, assistHeightTop, axisHeight);
                float showY5 = (float) getTopDistance(boyi5 - mMinKDataValue,
                        mMaxKDataValue - mMinKDataValue, assistHeightTop, axisHeight);

                // The right edge of the shaded quad is the next slot's left edge, so neighbouring
                // quads meet without a gap.
                float nextLeft = assistWidthLeft + (i + 1 - startIndex) * kLineWidth;
                // When column 0 is above column 1, the band between columns 2 and 3 is shaded in
                // one fixed colour; otherwise the band between columns 4 and 5 is shaded in
                // another. The quad is filled on mPaint, so its colour is set back afterwards.
                if (boyi0 > boyi1) {
                    float showNewY2 = (float) getTopDistance(boyi_new2 - mMinKDataValue,
                            mMaxKDataValue - mMinKDataValue, assistHeightTop, axisHeight);
                    float showNewY3 = (float) getTopDistance(boyi_new3 - mMinKDataValue,
                            mMaxKDataValue - mMinKDataValue, assistHeightTop, axisHeight);

                    mFillPath.reset();
                    mFillPath.moveTo(kValueRectLeft, showY3);
                    mFillPath.lineTo(kValueRectLeft, showY2);
                    mFillPath.lineTo(nextLeft, showNewY2);
                    mFillPath.lineTo(nextLeft, showNewY3);
                    mFillPath.close();
                    mPaint.setColor(0x66c80000);
                    mPaint.setStyle(Paint.Style.FILL);

                    canvas.drawPath(mFillPath, mPaint);
                } else {
                    float showNewY4 = (float) getTopDistance(boyi_new4 - mMinKDataValue,
                            mMaxKDataValue - mMinKDataValue, assistHeightTop, axisHeight);
                    float showNewY5 = (float) getTopDistance(boyi_new5 - mMinKDataValue,
                            mMaxKDataValue - mMinKDataValue, assistHeightTop, axisHeight);

                    mFillPath.reset();
                    mFillPath.moveTo(kValueRectLeft, showY4);
                    mFillPath.lineTo(kValueRectLeft, showY5);
                    mFillPath.lineTo(nextLeft, showNewY5);
                    mFillPath.lineTo(nextLeft, showNewY4);
                    mFillPath.close();
                    mPaint.setColor(0x6600c800);
                    mPaint.setStyle(Paint.Style.FILL);

                    canvas.drawPath(mFillPath, mPaint);
                }

                // Restores the candle colour after the band fill changed it.
                mPaint.setColor(color);

                // 绘制上下影线
                if (kData[i][1] != 0) {
                    float strokeWidth;
                    if (kLineWidth <= defaultWidth - 3) {
                        strokeWidth = mDipDot6;
                    } else if (kLineWidth <= defaultWidth + 4) {
                        strokeWidth = Dip.dip1;
                    } else if (kLineWidth <= defaultWidth + 8) {
                        strokeWidth = dip1Dot2;
                    } else if (kLineWidth <= defaultWidth + 10) {
                        strokeWidth = dip1Dot4;
                    } else {
                        strokeWidth = dip1Dot6;
                    }
                    // Wick colour follows the indicator rather than the price. An up candle
                    // switches to the down colour unless column 0 is above column 1, and a down
                    // candle switches to the up colour when it is.
                    if (isUp) {
                        if (!(boyi0 > boyi1)) {
                            mPaint.setColor(mHolder.getDownColor());
                        }
                    } else if (boyi0 > boyi1) {
                        mPaint.setColor(mHolder.getUpColor());
                    }
                    mPaint.setStrokeWidth(strokeWidth);
                    float xX = kValueRectLeft + halfColumnWidth;
                    canvas.drawLine(xX, showY[0], xX, showY[2], mPaint);
                    canvas.drawLine(xX, showY[1], xX, showY[3], mPaint);
                    mPaint.setStrokeWidth(Dip.dip1);
                }

                /* 提供 最大最小值位置 */
                if (minMaxPoint[0][0] == 0 || minMaxPoint[0][0] >= kData[i][3]) {
                    minMaxPoint[0][0] = kData[i][3];
                    minMaxPoint[0][1] = (int) (kValueRectLeft + halfColumnWidth);
                    minMaxPoint[0][2] = showY[2];
                }

                if (minMaxPoint[1][0] == 0 || minMaxPoint[1][0] <= kData[i][2]) {
                    minMaxPoint[1][0] = kData[i][2];
                    minMaxPoint[1][1] = (int) (kValueRectLeft + halfColumnWidth);
                    minMaxPoint[1][2] = showY[1];
                }

                if (isUp) {
                    if (kData[i][1] == 0) {
                        // This continue also skips the crossing markers for this row.
                        continue;
                    }

                    int tempDistance = showY[0] - showY[3];
                    if (tempDistance == 0) {
                        tempDistance = 1;
                    }

                    mPaint.setColor(color);

                    float strokeWidthL = 0;
                    float strokeWidthR = 0;
                    if (columnWidth <= Dip.dip1) {
                        mPaint.setStyle(Paint.Style.FILL);
                    } else {
                        if (columnWidth - 1f > 0) {
                            strokeWidthL = 1f;
                            strokeWidthR = 1f;
                        }
                        mPaint.setStyle(Paint.Style.STROKE);
                    }

                    // The same rule applies to an up body: it keeps the up colour only while
                    // column 0 is above column 1.
                    if (!(boyi0 > boyi1)) {
                        mPaint.setColor(mHolder.getDownColor());
                    }
                    canvas.drawRect(kValueRectLeft + strokeWidthL, showY[3],
                            kValueRectLeft + columnWidth - strokeWidthR, showY[3] + tempDistance, mPaint);

                    mPaint.setStyle(Paint.Style.FILL);
                } else {
                    if (kData[i][1] == 0) {
                        continue;
                    }
                    mPaint.setColor(color);
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(kValueRectLeft, showY[0],
                            kValueRectLeft + columnWidth, showY[3] + 1, mPaint);
                    // A down body is filled first in the down colour and then filled again in the
                    // up colour when column 0 is above column 1, so the second fill covers the
                    // first.
                    if (boyi0 > boyi1) {
                        mPaint.setColor(mHolder.getUpColor());
                        mPaint.setStyle(Paint.Style.FILL);
                        canvas.drawRect(kValueRectLeft, showY[0],
                                kValueRectLeft + columnWidth, showY[3] + 1, mPaint);
                    }
                }

                // 上穿时画竖线和向上三角，下穿时画竖线和向下三角
                if ((boyi0 > boyi1) && (old_boyi0 < old_boyi1)) {
                    // Upward crossing: column 0 moves from below column 1 to above it. A vertical
                    // line runs from y 0 to the axis height at the slot's left edge. An
                    // up-pointing triangle sits six dips below the low, its base two body widths
                    // wide and centred on the body.
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setTextSize(mTextSize);
                    mPaint.setStrokeWidth(2f);
                    mPaint.setColor(mHolder.getUpColor());
                    canvas.drawLine(kValueRectLeft, 0,
                            kValueRectLeft, axisHeight, mPaint);
                    mTriPath.reset();
                    mTriPath.moveTo(kValueRectLeft + halfColumnWidth, showY[2] + Dip.dip6);
                    mTriPath.lineTo(kValueRectLeft - 0.5f * columnWidth, showY[2] + Dip.dip6 + columnWidth);
                    mTriPath.lineTo(kValueRectLeft + 1.5f * columnWidth, showY[2] + Dip.dip6 + columnWidth);
                    mTriPath.close();

                    mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

                    canvas.drawPath(mTriPath, mPaint);
                } else if ((boyi0 < boyi1) && (old_boyi0 > old_boyi1)) {
                    // A downward crossing mirrors this in the down colour, with a down-pointing
                    // triangle six dips above the high.
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setTextSize(mTextSize);
                    mPaint.setStrokeWidth(2f);
                    mPaint.setColor(mHolder.getDownColor());
                    canvas.drawLine(kValueRectLeft, 0,
                            kValueRectLeft, axisHeight, mPaint);

                    mTriPath.reset();
                    mTriPath.moveTo(kValueRectLeft + halfColumnWidth, showY[1] - Dip.dip6);
                    mTriPath.lineTo(kValueRectLeft - 0.5f * columnWidth, showY[1] - Dip.dip6 - columnWidth);
                    mTriPath.lineTo(kValueRectLeft + 1.5f * columnWidth, showY[1] - Dip.dip6 - columnWidth);
                    mTriPath.close();

                    mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    canvas.drawPath(mTriPath, mPaint);
                }
            }

            // Labels use the data model's decimal and real lengths and the holder's colours and go
            // only to the holder.
            int[] avgsColors = mHolder.getAvgsColors();
            int lastIndex;
            if (mHolder.getScreenIndex() == -1) {
                lastIndex = boyis.length - 1;
            } else {
                lastIndex = startIndex
                        + mHolder.getScreenIndex();
            }
            if (lastIndex > boyis.length - 1) {
                lastIndex = boyis.length - 1;
            }

            String[][] values = new String[][]{
                    {"T2:", StockChartUtility.formatPrice(boyis[lastIndex][0], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())},
                    {"L2:", StockChartUtility.formatPrice(boyis[lastIndex][1], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())},
                    {"L1:", StockChartUtility.formatPrice(boyis[lastIndex][2], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())},
                    {"L22:", StockChartUtility.formatPrice(boyis[lastIndex][3], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())},
                    {"M1:", StockChartUtility.formatPrice(boyis[lastIndex][4], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())},
                    {"M2:", StockChartUtility.formatPrice(boyis[lastIndex][5], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())}};
            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(values, avgsColors);
        }
        canvas.restore();

    }

    /**
     * 买卖点指标，同时绘制K线
     */
    private void paintBS(Canvas canvas) {

        // Like BoYi without the band shading: candles are recoloured by comparing columns 0 and 1,
        // and a letter marks each row where that comparison flips.
        canvas.save();
        if ((mHolder.getDataModel()) != null) {
            int[][] kData = mHolder.getDataModel().getKData();
            if (kData == null) {
                canvas.restore();
                return;
            }

            double[][] bss = mHolder.getBS();
            // The BS rows must pair one to one with kData; otherwise the whole pane is skipped.
            if (bss == null || bss.length != kData.length) {
                canvas.restore();
                return;
            }

            int assistHeightTop = getPaddingTop();
            int assistWidthLeft = getPaddingLeft();
            int assistWidthRight = getPaddingRight();
            int _paddingBottom = getPaddingBottom();

            assistWidthLeft = assistWidthLeft == 0 ? 2 : assistWidthLeft;
            assistWidthRight = assistWidthRight == 0 ? 2 : assistWidthRight;
            int axisHeight = getHeight() - assistHeightTop - _paddingBottom; // y轴所占的像素

            int kLineCount = mHolder.getKLineSize();
            int startIndex = mHolder.getDataModel().getKLineOffset();
            int kLineWidth = mHolder.getKLineWidth();

            float columnWidth = kLineWidth - Dip.dip1;
            if (columnWidth < Dip.dip1) {
                columnWidth = Dip.dip1;
            }
            float halfColumnWidth = columnWidth / 2f;

            int defaultWidth = mHolder.getDefaultKLineWidth();

            canvas.clipRect(assistWidthLeft, assistHeightTop, getWidth() - assistWidthRight,
                    getHeight() - _paddingBottom);

            int length; // length是k线的个数
            if ((startIndex + kLineCount) > kData.length) {
                length = kData.length;
            } else {
                length = startIndex + kLineCount;
            }

            /* 记录最大最小值 : value, x-axis, y-axis */
            int[][] minMaxPoint = new int[][]{{0, 0, 0}, {0, 0, 0}};

            int textSize = Dip.dip6;
            if (kLineWidth <= defaultWidth - 3) {
                mPaint.setTextSize(textSize);
            } else if (kLineWidth <= defaultWidth) {
                mPaint.setTextSize(textSize + 4);
            } else if (kLineWidth <= defaultWidth + 4) {
                mPaint.setTextSize(textSize + 8);
            } else if (kLineWidth <= defaultWidth + 12) {
                mPaint.setTextSize(textSize + 14);
            } else {
                mPaint.setTextSize(textSize + 18);
            }

            mPaint.setTextAlign(Paint.Align.CENTER);

            for (int i = startIndex; i < length; i++) {
                double bs0 = bss[i][0];
                double bs1 = bss[i][1];
                double old_bs0 = bs0;
                double old_bs1 = bs1;
                // The previous row feeds the crossing test. On data row 0 it equals the current
                // row, so no crossing is reported there.
                if (i >= 1) {
                    old_bs0 = bss[i - 1][0];
                    old_bs1 = bss[i - 1][1];
                }

                int kValueRectLeft = (i - startIndex) * kLineWidth + assistWidthLeft; /* 算出第几根k线 */

                boolean isUp = kData[i][1] < kData[i][4]; /* 是否上涨 */
                if (i > 0 && kData[i][1] == kData[i][4]) {
                    isUp = kData[i][4] >= kData[i - 1][4];
                }

                int color = isUp ? mHolder.getUpColor() : mHolder.getDownColor();
                mPaint.setColor(color);

                int[] showY = new int[4];
                for (int j = 0; j < 4; j++) {
                    showY[j] = (int) getTopDistance(kData[i][j + 1] - mMinKDataValue,
                            mMaxKDataValue - mMinKDataValue, assistHeightTop, axisHeight);
                }

                // 绘制上下影线
                if (kData[i][1] != 0) {
                    float strokeWidth;
                    if (kLineWidth <= defaultWidth - 3) {
                        strokeWidth = mDipDot6;
                    } else if (kLineWidth <= defaultWidth + 4) {
                        strokeWidth = Dip.dip1;
                    } else if (kLineWidth <= defaultWidth + 8) {
                        strokeWidth = dip1Dot2;
                    } else if (kLineWidth <= defaultWidth + 10) {
                        strokeWidth = dip1Dot4;
                    } else {
                        strokeWidth = dip1Dot6;
                    }
                    // Wick colour follows the same rule as in BoYi: up only while column 0 is
                    // above column 1.
                    if (isUp) {
                        if (!(bs0 > bs1)) {
                            mPaint.setColor(mHolder.getDownColor());
                        }
                    } else if (bs0 > bs1) {
                        mPaint.setColor(mHolder.getUpColor());
                    }
                    mPaint.setStrokeWidth(strokeWidth);
                    float xX = kValueRectLeft + halfColumnWidth;
                    canvas.drawLine(xX, showY[0], xX, showY[2], mPaint);
                    canvas.drawLine(xX, showY[1], xX, showY[3], mPaint);
                    mPaint.setStrokeWidth(Dip.dip1);
                }

                /* 提供 最大最小值位置 */
                if (minMaxPoint[0][0] == 0 || minMaxPoint[0][0] >= kData[i][3]) {
                    minMaxPoint[0][0] = kData[i][3];
                    minMaxPoint[0][1] = (int) (kValueRectLeft + halfColumnWidth);
                    minMaxPoint[0][2] = showY[2];
                }

                if (minMaxPoint[1][0] == 0 || minMaxPoint[1][0] <= kData[i][2]) {
                    minMaxPoint[1][0] = kData[i][2];
                    minMaxPoint[1][1] = (int) (kValueRectLeft + halfColumnWidth);
                    minMaxPoint[1][2] = showY[1];
                }

                if (isUp) {
                    if (kData[i][1] == 0) {
                        continue;
                    }

                    int tempDistance = showY[0] - showY[3];
                    if (tempDistance == 0) {
                        tempDistance = 1;
                    }

                    mPaint.setColor(color);

                    float strokeWidthL = 0;
                    float strokeWidthR = 0;
                    if (columnWidth <= Dip.dip1) {
                        mPaint.setStyle(Paint.Style.FILL);
                    } else {
                        if (columnWidth - 1f > 0) {
                            strokeWidthL = 1f;
                            strokeWidthR = 1f;
                        }
                        mPaint.setStyle(Paint.Style.STROKE);
                    }

                    // An up body takes the down colour unless column 0 is above column 1.
                    if (!(bs0 > bs1)) {
                        mPaint.setColor(mHolder.getDownColor());
                    }
                    canvas.drawRect(kValueRectLeft + strokeWidthL, showY[3],
                            kValueRectLeft + columnWidth - strokeWidthR, showY[3] + tempDistance, mPaint);

                    mPaint.setStyle(Paint.Style.FILL);
                } else {
                    if (kData[i][1] == 0) {
                        continue;
                    }
                    mPaint.setColor(color);
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(kValueRectLeft, showY[0],
                            kValueRectLeft + columnWidth, showY[3] + 1, mPaint);
                    canvas.drawRect(kValueRectLeft, showY[0],
                            kValueRectLeft + columnWidth, showY[3] + 1, mPaint);
                    // For a falling candle with column 0 above column 1, an up-coloured outline is
                    // stroked over the filled body rather than replacing it.
                    if (bs0 > bs1) {
                        mPaint.setColor(mHolder.getUpColor());
                        mPaint.setStyle(Paint.Style.STROKE);
                        canvas.drawRect(kValueRectLeft, showY[0],
                                kValueRectLeft + columnWidth, showY[3] + 1, mPaint);
                    }
                }

                // 下穿标记卖点，上穿标记买点
                if (bs0 < bs1 && old_bs0 > old_bs1) {
                    // The sell mark "S" is drawn left-aligned at the slot edge with its baseline
                    // at the letter's own height, so it sits at the top of the view. The buy mark
                    // "B" has its baseline at the axis height, near the bottom.
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setTextSize(mTextSize);
                    mPaint.setColor(mHolder.getDownColor());
                    mPaint.setTextAlign(Paint.Align.LEFT);
                    mPaint.getTextBounds("S", 0, 1, mRect);
                    canvas.drawText("S", kValueRectLeft, mRect.height(), mPaint);
                } else if (bs0 > bs1 && old_bs0 < old_bs1) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setTextSize(mTextSize);
                    mPaint.setColor(mHolder.getUpColor());
                    mPaint.setTextAlign(Paint.Align.LEFT);
                    mPaint.getTextBounds("B", 0, 1, mRect);
                    canvas.drawText("B", kValueRectLeft, axisHeight, mPaint);
                }
            }

            int[] avgsColors = mHolder.getAvgsColors();
            int lastIndex;
            if (mHolder.getScreenIndex() == -1) {
                lastIndex = bss.length - 1;
            } else {
                lastIndex = startIndex
                        + mHolder.getScreenIndex();
            }
            if (lastIndex > bss.length - 1) {
                lastIndex = bss.length - 1;
            }

            String[][] values = new String[][]{
                    {"T1:", StockChartUtility.formatPrice(bss[lastIndex][0], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())},
                    {"T2:", StockChartUtility.formatPrice(bss[lastIndex][1], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())}};
            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(values, avgsColors);
        }
        canvas.restore();
    }

    /**
     * CPS指标，同时绘制K线
     */
    private void paintCPS(Canvas canvas) {

        // Draws candles on the shared candle scale, recoloured by comparing columns 1 and 2, plus
        // circles, connecting segments and a six-row label set from the CPS data.
        canvas.save();
        if ((mHolder.getDataModel()) != null) {
            int[][] kData = mHolder.getDataModel().getKData();
            if (kData == null) {
                canvas.restore();
                return;
            }

            double[][] cpss = mHolder.getCPS();
            if (cpss == null || cpss.length != kData.length) {
                canvas.restore();
                return;
            }

            int assistHeightTop = getPaddingTop();
            int assistWidthLeft = getPaddingLeft();
            int assistWidthRight = getPaddingRight();
            int _paddingBottom = getPaddingBottom();

            assistWidthLeft = assistWidthLeft == 0 ? 2 : assistWidthLeft;
            assistWidthRight = assistWidthRight == 0 ? 2 : assistWidthRight;
            int axisHeight = getHeight() - assistHeightTop - _paddingBottom; // y轴所占的像素

            int kLineCount = mHolder.getKLineSize();
            int startIndex = mHolder.getDataModel().getKLineOffset();
            int kLineWidth = mHolder.getKLineWidth();

            float columnWidth = kLineWidth - Dip.dip1;
            if (columnWidth < Dip.dip1) {
                columnWidth = Dip.dip1;
            }
            float halfColumnWidth = columnWidth / 2f;

            int defaultWidth = mHolder.getDefaultKLineWidth();

            canvas.clipRect(assistWidthLeft, assistHeightTop, getWidth() - assistWidthRight,
                    getHeight() - _paddingBottom);

            int length; // length是k线的个数
            if ((startIndex + kLineCount) > kData.length) {
                length = kData.length;
            } else {
                length = startIndex + kLineCount;
            }

            /* 记录最大最小值 : value, x-axis, y-axis */
            int[][] minMaxPoint = new int[][]{{0, 0, 0}, {0, 0, 0}};

            int textSize = Dip.dip6;
            if (kLineWidth <= defaultWidth - 3) {
                mPaint.setTextSize(textSize);
            } else if (kLineWidth <= defaultWidth) {
                mPaint.setTextSize(textSize + 4);
            } else if (kLineWidth <= defaultWidth + 4) {
                mPaint.setTextSize(textSize + 8);
            } else if (kLineWidth <= defaultWidth + 12) {
                mPaint.setTextSize(textSize + 14);
            } else {
                mPaint.setTextSize(textSize + 18);
            }

            mPaint.setTextAlign(Paint.Align.CENTER);

            // Two fixed colours for the segments that join the column-1 points of consecutive
            // rows.
            int riseLineColor = Color.rgb(192, 22, 21);
            int fallLineColor = Color.rgb(3, 200, 5);
            for (int i = startIndex; i < length; i++) {
                double cps0 = cpss[i][0];
                double cps1 = cpss[i][1];
                double cps2 = cpss[i][2];
                double cps3 = cpss[i][3];
                double cps4 = cpss[i][4];
                double cps5 = cpss[i][5];

                int kValueRectLeft = (i - startIndex) * kLineWidth + assistWidthLeft; /* 算出第几根k线 */

                boolean isUp = kData[i][1] < kData[i][4]; /* 是否上涨 */
                if (i > 0 && kData[i][1] == kData[i][4]) {
                    isUp = kData[i][4] >= kData[i - 1][4];
                }

                int color = isUp ? mHolder.getUpColor() : mHolder.getDownColor();
                mPaint.setColor(color);

                int[] showY = new int[4];
                for (int j = 0; j < 4; j++) {
                    showY[j] = (int) getTopDistance(kData[i][j + 1] - mMinKDataValue,
                            mMaxKDataValue - mMinKDataValue, assistHeightTop, axisHeight);
                }

                // strokeWidth keeps the wick width chosen below, so the vertical marker later in
                // the row can reuse it.
                float strokeWidth = Dip.dip1;
                // 绘制上下影线
                if (kData[i][1] != 0) {
                    if (kLineWidth <= defaultWidth - 3) {
                        strokeWidth = mDipDot6;
                    } else if (kLineWidth <= defaultWidth + 4) {
                        strokeWidth = Dip.dip1;
                    } else if (kLineWidth <= defaultWidth + 8) {
                        strokeWidth = dip1Dot2;
                    } else if (kLineWidth <= defaultWidth + 10) {
                        strokeWidth = dip1Dot4;
                    } else {
                        strokeWidth = dip1Dot6;
                    }
                    // Wick colour here compares columns 1 and 2: an up candle keeps the up colour
                    // only while column 1 is above column 2, and a down candle switches to the up
                    // colour when it is.
                    if (isUp) {
                        if (!(cps1 > cps2)) {
                            mPaint.setColor(mHolder.getDownColor());
                        }
                    } else if (cps1 > cps2) {
                        mPaint.setColor(mHolder.getUpColor());
                    }
                    mPaint.setStrokeWidth(strokeWidth);
                    float xX = kValueRectLeft + halfColumnWidth;
                    canvas.drawLine(xX, showY[0], xX, showY[2], mPaint);
                    canvas.drawLine(xX, showY[1], xX, showY[3], mPaint);
                    mPaint.setStrokeWidth(Dip.dip1);
                }

                /* 提供 最大最小值位置 */
                if (minMaxPoint[0][0] == 0 || minMaxPoint[0][0] >= kData[i][3]) {
                    minMaxPoint[0][0] = kData[i][3];
                    minMaxPoint[0][1] = (int) (kValueRectLeft + halfColumnWidth);
                    minMaxPoint[0][2] = showY[2];
                }

                if (minMaxPoint[1][0] == 0 || minMaxPoint[1][0] <= kData[i][2]) {
                    minMaxPoint[1][0] = kData[i][2];
                    minMaxPoint[1][1] = (int) (kValueRectLeft + halfColumnWidth);
                    minMaxPoint[1][2] = showY[1];
                }

                if (isUp) {
                    if (kData[i][1] == 0) {
                        continue;
                    }

                    int tempDistance = showY[0] - showY[3];
                    // Any non-positive body height becomes 1 here, where the other candle painters
                    // replace only an exact zero.
                    if (tempDistance <= 0) {
                        tempDistance = 1;
                    }

                    mPaint.setColor(color);

                    float strokeWidthL = 0;
                    float strokeWidthR = 0;
                    if (columnWidth <= Dip.dip1) {
                        mPaint.setStyle(Paint.Style.FILL);
                    } else {
                        if (columnWidth - 1f > 0) {
                            strokeWidthL = 1f;
                            strokeWidthR = 1f;
                        }
                        mPaint.setStyle(Paint.Style.STROKE);
                    }

                    if (!(cps1 > cps2)) {
                        mPaint.setColor(mHolder.getDownColor());
                    }
                    canvas.drawRect(kValueRectLeft + strokeWidthL, showY[3],
                            kValueRectLeft + columnWidth - strokeWidthR, showY[3] + tempDistance, mPaint);

                    mPaint.setStyle(Paint.Style.FILL);
                } else {
                    if (kData[i][1] == 0) {
                        continue;
                    }
                    mPaint.setColor(color);
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(kValueRectLeft, showY[0],
                            kValueRectLeft + columnWidth, showY[3] + 1, mPaint);
                    if (cps1 > cps2) {
                        mPaint.setColor(mHolder.getUpColor());
                        mPaint.setStyle(Paint.Style.STROKE);
                        canvas.drawRect(kValueRectLeft, showY[0],
                                kValueRectLeft + columnWidth, showY[3] + 1, mPaint);
                    }
                }

                // When column 0 is above column 1, a filled circle as wide as the body is drawn at
                // column 0's price on the slot centre.
                if (cps0 > cps1) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setStrokeWidth(1f);
                    mPaint.setColor(Color.rgb(3, 200, 5));
                    canvas.drawCircle(kValueRectLeft + halfColumnWidth,
                            (float) getTopDistance(cps0 - mMinKDataValue, mMaxKDataValue - mMinKDataValue,
                                    assistHeightTop, axisHeight),
                            halfColumnWidth, mPaint);
                }

                // When column 1 is above column 2, an outlined circle marks column 2's price, and
                // a vertical line in the wick width joins it to column 1's price.
                if (cps1 > cps2) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(1f);
                    mPaint.setColor(Color.rgb(123, 7, 7));
                    float xX = kValueRectLeft + halfColumnWidth;
                    canvas.drawCircle(xX,
                            (float) getTopDistance(cps2 - mMinKDataValue, mMaxKDataValue - mMinKDataValue,
                                    assistHeightTop, axisHeight),
                            halfColumnWidth, mPaint);
                    mPaint.setStrokeWidth(strokeWidth);
                    float startY = (float) getTopDistance(cps2 - mMinKDataValue, mMaxKDataValue - mMinKDataValue,
                            assistHeightTop, axisHeight);
                    canvas.drawLine(xX, startY, xX,
                            (float) getTopDistance(cps1 - mMinKDataValue, mMaxKDataValue - mMinKDataValue,
                                    assistHeightTop, axisHeight), mPaint);
                }

                // 连续位于SMA2之上或之下时连线
                if (cps1 > cps3 && i > 0) {
                    // When this row and the previous row are both above column 3, their column-1
                    // prices are joined in the rise colour with a 2-pixel stroke. The continue
                    // then ends the row, which cannot skip anything, because the fall case cannot
                    // also hold.
                    int prev = i - 1;
                    if (cpss[prev][1] > cpss[prev][3]) {
                        int lineWidth = kLineWidth / 2;
                        mPaint.setStrokeWidth(2f);
                        mPaint.setColor(riseLineColor);
                        float startY = (float) getTopDistance(cpss[prev][1] - mMinKDataValue,
                                mMaxKDataValue - mMinKDataValue, assistHeightTop, axisHeight);
                        canvas.drawLine(assistWidthLeft + (prev - startIndex) * kLineWidth + lineWidth, startY,
                                kValueRectLeft + lineWidth,
                                (float) getTopDistance(cpss[i][1] - mMinKDataValue,
                                        mMaxKDataValue - mMinKDataValue, assistHeightTop, axisHeight), mPaint);
                        continue;
                    }
                }
                // When this row and the previous row are both below column 3, they are joined the
                // same way in the fall colour. A row equal to column 3 breaks both chains.
                if (cps1 < cps3 && i > 0) {
                    int prev = i - 1;
                    if (cpss[prev][1] < cpss[prev][3]) {
                        int lineWidth = kLineWidth / 2;
                        mPaint.setStrokeWidth(2f);
                        mPaint.setColor(fallLineColor);
                        float startY = (float) getTopDistance(cpss[prev][1] - mMinKDataValue,
                                mMaxKDataValue - mMinKDataValue, assistHeightTop, axisHeight);
                        canvas.drawLine(assistWidthLeft + (prev - startIndex) * kLineWidth + lineWidth, startY,
                                kValueRectLeft + lineWidth,
                                (float) getTopDistance(cpss[i][1] - mMinKDataValue,
                                        mMaxKDataValue - mMinKDataValue, assistHeightTop, axisHeight), mPaint);
                    }
                }
            }

            int[] avgsColors = mHolder.getAvgsColors();
            int lastIndex;
            if (mHolder.getScreenIndex() == -1) {
                lastIndex = cpss.length - 1;
            } else {
                lastIndex = startIndex
                        + mHolder.getScreenIndex();
            }
            if (lastIndex > cpss.length - 1) {
                lastIndex = cpss.length - 1;
            }

            // Columns 4 and 5 are formatted with only the real length, unlike the price columns
            // above them.
            String[][] values = new String[][]{
                    {"上:", StockChartUtility.formatPrice(cpss[lastIndex][0], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())},
                    {"B2:", StockChartUtility.formatPrice(cpss[lastIndex][1], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())},
                    {"下:", StockChartUtility.formatPrice(cpss[lastIndex][2], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())},
                    {"SMA2:", StockChartUtility.formatPrice(cpss[lastIndex][3], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())},
                    {"X:", StockChartUtility.formatPrice(cpss[lastIndex][4], mHolder.getDataModel().getmRealLen())},
                    {"X1:", StockChartUtility.formatPrice(cpss[lastIndex][5], mHolder.getDataModel().getmRealLen())}};
            mHolder.displayMiddleLayoutIndexDetailByScreenIndex(values, avgsColors);
        }
        canvas.restore();
    }

    /**
     * Draws the stored label rows across the top-left of the pane, each in its own colour,
     * shrinking the text until the whole set fits the view's width.
     */
    protected void paintPara(Canvas canvas) {

        canvas.save();

        String[][] labels = mCurrentIndexValues;
        if (labels != null && labels.length > 0) {
            mPaint.setTextAlign(Paint.Align.LEFT);
            int size = mTextSize12;
            mPaint.setTextSize(size);
            int yy = Dip.dip1;
            // Text starts six dips right of the left padding and one dip from the top, with the
            // baseline offset by the ascent so the glyph tops sit on that line.
            int x = getPaddingLeft() + Dip.dip6;
            {
                // The fit test measures all labels joined with no gaps, then adds dip10 for each
                // gap between rows.
                String text = "";
                for (String[] label1 : labels) {
                    text += (label1[0]) + (label1[1]);
                }
                mPaint.getTextBounds(text, 0, text.length(), mRect);
                int width1 = mRect.width();
                int between = Dip.dip10;

                // 文字过宽时逐步缩小字号
                while (width1 + between * (labels.length - 1) >= getWidth()) {
                    // Each pass lowers the size by one pixel and measures again. Three rows
                    // measuring 900 pixels plus two 30-pixel gaps make 960, which in a 950-pixel
                    // view forces at least one more pass.
                    size--;
                    mPaint.setTextSize(size);
                    mPaint.getTextBounds(text, 0, text.length(), mRect);
                    width1 = mRect.width();
                    between = Dip.dip10;
                }
            }

            // Drawing advances x by each row's measured width plus the same dip10 gap used in the
            // fit test, so the layout matches what was measured.
            for (int i = 0; i < mCurrentIndexValues.length; i++) {
                String text = (mCurrentIndexValues[i][0]) + (mCurrentIndexValues[i][1]);

                // Colours are read by row index, so mCurrentIndexColor must have an entry for
                // every row of mCurrentIndexValues.
                mPaint.setColor((mCurrentIndexColor[i]));
                canvas.drawText(text, x, yy - mPaint.getFontMetrics().ascent, mPaint);
                mPaint.getTextBounds(text, 0, text.length(), mRect);
                int width1 = mRect.width();
                int between = Dip.dip10;
                x += width1 + between;
            }
        }

        canvas.restore();
    }

    /**
     * Draws the pane frame in mLineCol with a 2-pixel stroke: top and bottom lines in portrait or
     * a full rectangle in landscape, both side lines, and a dotted middle line. The stroke width
     * is saved and put back because mPaint is shared with the painters.
     */
    @Override
    protected void paintBackground(Canvas canvas) {
        int imageWidth = getWidth();
        int imageHeigh = getHeight();
        int up = getPaddingTop();
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int down = getPaddingBottom();

        // A zero side padding becomes 1 pixel, so the side lines stay inside the view.
        left = left == 0 ? 1 : left;
        right = right == 0 ? 1 : right;

        canvas.save();
        mPaint.setColor(mLineCol);
        mPaint.setStyle(Paint.Style.STROKE);

        float strokeWidth = mPaint.getStrokeWidth();
        mPaint.setStrokeWidth(2);

        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            canvas.drawLine(left, up, imageWidth - right, up, mPaint);
            canvas.drawLine(left, imageHeigh - down, imageWidth - right, imageHeigh - down, mPaint);
        } else {
            canvas.drawRect(left, up, imageWidth - right, imageHeigh - down, mPaint);
        }

        int rightEdge = imageWidth - right;
        canvas.drawLine(rightEdge, up, rightEdge, imageHeigh - down, mPaint);
        canvas.drawLine(left, up, left, imageHeigh - down, mPaint);

        // 中间虚线
        int middle = up + (imageHeigh - up - down) / 2;
        // Dots are one pixel long every six pixels, starting six past the left edge and stopping
        // before the right edge, at the vertical middle of the padded area.
        for (int x = left + 6; x < rightEdge; x += 6) {
            canvas.drawLine(x, middle, x + 1, middle, mPaint);
        }
        mPaint.setStrokeWidth(strokeWidth);

        canvas.restore();
    }

    /**
     * Recomputes the candle price window over the visible rows and asks for a redraw. The
     * sentinels are restored first, so every call starts from a clean window.
     */
    public void resetMaxMinKdataValue() {
        mMaxKDataValue = -0x80000000;
        mMinKDataValue = 0x7fffffff;

        // With no model or no data the method returns before the clamp and the redraw, leaving the
        // sentinel values in place.
        if (mHolder.getDataModel() == null) {
            return;
        }
        int kLineCount = mHolder.getKLineSize(); // 当前横向容纳的K线的数量
        int startIndex = mHolder.getDataModel().getKLineOffset(); // K线数据的起始下标
        int[][] kData = mHolder.getDataModel().getKData();

        if (kData == null) {
            return;
        }

        int length;
        if ((startIndex + kLineCount) > kData.length) {
            length = kData.length;
        } else {
            length = startIndex + kLineCount;
        }
        int[][] boll = mHolder.getBoll();
        // Walks the visible rows by advancing startIndex itself. The high is compared before the
        // zero fix below, so a zero high does not raise the max, while a zero low does lower the
        // min.
        for (; startIndex < length; startIndex++) {
            if (kData[startIndex][2] > mMaxKDataValue) {
                mMaxKDataValue = kData[startIndex][2]; // 高价
            }
            if (kData[startIndex][3] < mMinKDataValue) {
                mMinKDataValue = kData[startIndex][3]; // 低价
            }
            // 高价为0时用收盘价补齐
            if (kData[startIndex][2] == 0) {
                // The close is written into the kData array returned by the model as this row's
                // high, so later reads of that array see it.
                kData[startIndex][2] = kData[startIndex][4];
            }
            // BOLL 指标时价格范围同时包含布林线
            if (mHolder.getSubIndexModel() == 7 && boll != null && startIndex < boll.length) {
                // Band values are ten times the kData scale, so each is divided by 10 before it
                // widens the window. A zero band value can raise the max but never lowers the min.
                for (int j = 0; j < 3; j++) {
                    if (mMaxKDataValue < boll[startIndex][j] / 10) {
                        mMaxKDataValue = boll[startIndex][j] / 10;
                    }
                    if (mMinKDataValue > boll[startIndex][j] / 10 && boll[startIndex][j] != 0) {
                        mMinKDataValue = boll[startIndex][j] / 10;
                    }
                }
            }
        }

        // The window is forced to span at least 4 units so the candle painters never divide by
        // zero. A window from 3000 to 3002 becomes 2998 to 3002. With no rows in the window the
        // sentinels also end up 4 apart.
        if (mMaxKDataValue - mMinKDataValue < 4) {
            mMinKDataValue = mMaxKDataValue - 4;
        }
        // invalidate schedules onDraw, which then reads the new window.
        invalidate();

    }

    /**
     * Finds the largest volume in the visible window, with a floor of 2, and requests a redraw.
     * With no model or no volume array the previous value is left untouched.
     */
    public void resetMaxKVolDataValue() {
        if (mHolder.getDataModel() == null) {
            return;
        }
        long[] kVolData = mHolder.getDataModel().getKVolData();
        int[][] kData = mHolder.getDataModel().getKData();

        if (kVolData == null) {
            return;
        }
        // The maximum is reset only after the volume array is known to exist, so an early return
        // keeps the old scale.
        mMaxKVolValue = 0;
        int kLineCount = mHolder.getKLineSize();
        int startIndex = mHolder.getDataModel().getKLineOffset();
        int length;
        // The window end is capped by kData's length while kVolData is what gets read, so the two
        // arrays must have the same length.
        if ((startIndex + kLineCount) > kData.length) {
            length = kData.length;
        } else {
            length = startIndex + kLineCount;
        }
        for (; startIndex < length; startIndex++) {
            if (kVolData[startIndex] > mMaxKVolValue) {
                mMaxKVolValue = kVolData[startIndex];
            }
        }

        // The floor of 2 keeps the volume divisor above zero and makes the middle mark, max minus
        // max/2, equal 1 rather than 0.
        if (mMaxKVolValue < 2) {
            mMaxKVolValue = 2;
        }
        invalidate();
    }

    /**
     * Refreshes every scale this pane uses: volume first, then the candle window, then mMaxRedu.
     * mMaxRedu is set to 0 before the early returns, so without redu data paintReduLine draws
     * nothing.
     */
    public void resetMaxMinValue() {
        resetMaxKVolDataValue();
        resetMaxMinKdataValue();
        mMaxRedu = 0;
        if (mHolder.getDataModel() == null) {
            return;
        }
        double[][] redu = mHolder.getDataModel().getRedu();
        if (redu == null) {
            return;
        }
        int kLineCount = mHolder.getKLineSize();
        int startIndex = mHolder.getDataModel().getKLineOffset();
        int length;
        if ((startIndex + kLineCount) > redu.length) {
            length = redu.length;
        } else {
            length = startIndex + kLineCount;
        }
        for (; startIndex < length; startIndex++) {
            if (redu[startIndex][0] > mMaxRedu) {
                mMaxRedu = redu[startIndex][0];
            }
        }
        // The floor of 100 means small values draw as short bars instead of filling the pane; a
        // window maximum of 36.5 still uses 100 as full height.
        if (mMaxRedu < 100) {
            mMaxRedu = 100;
        }
    }


    /**
     * Double version of the value-to-y mapping, used for indicator data held as doubles. It keeps
     * the fraction, and callers cast the result. Top 0, axis height 201, max 400 and value 150
     * give 200 - 75 = 125.
     */
    private double getTopDistance(double value, double max, int assistHeightTop, int axisHeight) {
        return assistHeightTop + axisHeight - 1 - value * (axisHeight - 1)
                / max;
    }
}
