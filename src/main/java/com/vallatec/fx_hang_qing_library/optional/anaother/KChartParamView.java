/*
 * Draws the lower indicator pane of a K-line chart as a custom view. onDraw reads an index model
 * number from mHolder and hands off to one painter per indicator. Most painters scan the visible
 * window from getKLineOffset for a value range, write three right-aligned scale labels, draw bars
 * or line segments, and pass the values at the touched or last row to
 * displayMiddleLayoutIndexDetailByScreenIndex. Candle, volume and amplitude drawing use ranges
 * cached in fields by resetMaxMinKdataValue, resetMaxKVolDataValue and resetMaxMinValue, so those
 * must run after the data or window changes and before the next draw. All painters share mPaint
 * and mRect.
 */
package com.vallatec.fx_hang_qing_library.optional.anaother;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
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
 * The inherited mPaint, mHolder and mLineCol come from KChartStockChartBaseView. This class adds
 * cached scale limits and dp-derived sizes that the painters read but never recompute themselves.
 * A painter only stays correct if the matching reset method has run for the current window. It
 * does not matter whether that reset came through resetMaxMinValue or a direct call.
 */
public class KChartParamView extends KChartStockChartBaseView {
    // 最大的振幅
    private double mMaxRedu;

    // k线和日线的最大值，和最小值
    private long mMaxKDataValue = Integer.MIN_VALUE;
    /**
     * mMinKDataValue starts at Integer.MAX_VALUE and mMaxKDataValue at Integer.MIN_VALUE, so the
     * first visible row replaces both. The fields are long, so the later range arithmetic cannot
     * overflow int even with these sentinels. resetMaxMinKdataValue later keeps at least 4 between
     * them.
     */
    private long mMinKDataValue = Integer.MAX_VALUE;

    /**
     * Wick widths in pixels for wider candles, filled in init from 1.6, 1.4 and 1.2 dp. The candle
     * painters pick one of them from how far getKLineWidth is above getDefaultKLineWidth.
     */
    private float dip1Dot6;
    private float dip1Dot4;
    private float dip1Dot2;
    /**
     * Holds 1 dp converted to pixels, because init passes 1.0f. It is the wick width for the
     * narrowest candles, those at most three pixels below the default width.
     */
    private float mDipDot6;

    private int mMinMaxPriceColor;
    /**
     * Label size in pixels, set in init from 8 sp by FunctionHelper.sp2pxInt. It is used for every
     * right-edge scale label and for the one-letter BS and CPS marks.
     */
    private int mTextSize;
    private Path mPath = new Path();

    /**
     * Scratch rectangle filled by getTextBounds to measure label height. Every painter shares it,
     * so its contents are only meaningful right after a measurement.
     */
    private Rect mRect = new Rect();

    // 柱状图的最大值
    private long mMaxKVolValue;

    public KChartParamView(Context context) {
        super(context);
    }

    public KChartParamView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KChartParamView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        // The base setup runs first, then the paint defaults and dp sizes are fixed here. Nothing
        // in this class reads mTextSize or the dp fields before init has run.
        super.init();

        // The paint starts at 1 dp stroke and FILL style. Painters that switch to STROKE switch
        // back before returning, so later painters can rely on FILL.
        mTextSize = FunctionHelper.sp2pxInt(8);
        mPaint.setStrokeWidth(Dip.dip1);
        mPaint.setStyle(Style.FILL);

        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // TypedValue.applyDimension multiplies a dp amount by the display density. For example,
        // 1.6 dp at density 3.0 gives 4.8 px, and 1.0 dp gives 3.0 px for mDipDot6.
        mDipDot6 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, dm);
        dip1Dot2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.2f, dm);
        dip1Dot4 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.4f, dm);
        dip1Dot6 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.6f, dm);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This outer save pairs with the restore at the end. It undoes the clip that branches 7
        // and 11 set here before calling their painters, so the clip does not leak into the next
        // frame's drawing.
        canvas.save();

        // Dispatch on the index model. Model 9 draws only on the day period. Models 7 and 11 draw
        // candles before their overlay lines. Models 15 and 16 draw candles inside their own
        // painters. Any number without a branch, such as 14, draws nothing beyond super.onDraw.
        int indexModel = mHolder.getIndexModel();
        if (indexModel == 9) {
            // Amplitude bars appear only when the K-line period is PERIOD_DAY. On every other
            // period the pane stays blank in model 9.
            KChartMiddleLayout.KLinePeriod cpos = mHolder.getKLinePeriod();
            if (cpos == KChartMiddleLayout.KLinePeriod.PERIOD_DAY) {
                paintReduLine(canvas);
            }
        } else if (indexModel == 0) {
            paintVolAvgLine(canvas);
        } else if (indexModel == 1) {
            paintMacdLine(canvas);
        } else if (indexModel == 2) {
            paintKdjLine(canvas);
        } else if (indexModel == 3) {
            paintRsiLine(canvas);
        } else if (indexModel == 4) {
            paintBiasLine(canvas);
        } else if (indexModel == 5) {
            paintCciLine(canvas);
        } else if (indexModel == 6) {
            paintWR(canvas);
        } else if (indexModel == 8) {
            paintDMA(canvas);
        } else if (indexModel == 7) {
            int width = getWidth();
            int height = getHeight();
            int paddingTop = getPaddingTop();
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int paddingBottom = getPaddingBottom();

            // 必须将制定的范围设置成clip位置，否则会绘制到坐标相显示就不对了
            canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);

            // paintKline clips again to the same rectangle and restores its own state on exit. The
            // clip set just above therefore still applies when paintBoll adds its own inset clip.
            this.paintKline(paddingLeft, paddingTop, paddingRight, paddingBottom, canvas);
            this.paintBoll(canvas);
        } else if (indexModel == 10) {
            this.paintDMI(canvas);
        } else if (indexModel == 11) {
            int width = getWidth();
            int height = getHeight();
            int paddingTop = getPaddingTop();
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int paddingBottom = getPaddingBottom();

            // 必须将制定的范围设置成clip位置，否则会绘制到坐标相显示就不对了
            canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);

            this.paintKline(paddingLeft, paddingTop, paddingRight, paddingBottom, canvas);
            // The EXPMA lines get their vertical range from their own series inside paintEXPMA.
            // The candles keep the cached K range.
            paintEXPMA(canvas);
        } else if (indexModel == 12) {
            paintENE(canvas);
        } else if (indexModel == 13) {
            paintTaiJi(canvas);
        } else if (indexModel == 15) {
            paintBS(canvas);
        } else if (indexModel == 16) {
            paintCPS(canvas);
        }

        canvas.restore();
    }


    /**
     * Draws one candle per visible row of getKData, mapped between mMinKDataValue and
     * mMaxKDataValue, so resetMaxMinKdataValue must have run for the current window. With no data
     * model or no K data it restores the canvas and returns. Each row occupies a slot of
     * getKLineWidth pixels, starting at the left padding.
     */
    private void paintKline(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, Canvas canvas) {
        canvas.save();

        if (mHolder.getDataModel()  == null) {
            canvas.restore();
            return;
        }

        int[][] data = mHolder.getDataModel().getKData();
        if (data == null) {
            canvas.restore();
            return;
        }
        int kValueHeight;

        int width = getWidth();
        int height = getHeight();
        kValueHeight = height - paddingTop - paddingBottom;

        // The visible rows run from kLineOffset up to kLineOffset plus getKLineSize, cut at
        // data.length. For example, offset 120 and size 60 over 150 rows draws rows 120 to 149.
        int kLineSize = mHolder.getKLineSize();
        int kLineOffset = mHolder.getDataModel().getKLineOffset();

        // k线的宽度
        int inealWidth = mHolder.getKLineWidth();
        // The body is one dp narrower than its slot so that neighbouring candles keep a gap. It is
        // never narrower than 1 dp, even when the slot itself is smaller.
        float klineRectDisPlay = inealWidth - Dip.dip1;
        if (klineRectDisPlay < Dip.dip1) {
            klineRectDisPlay = Dip.dip1;
        }

        float halfINealWidth = klineRectDisPlay / 2;

        // defaultWidth is the reference for the text-size tiers below. With default 10: width 7
        // gets dip6, 10 gets dip6+4, 14 gets dip6+8, 22 gets dip6+14 and 23 gets dip6+18.
        int defaultWidth = mHolder.getDefaultKLineWidth();

        // Row 0 records the lowest low and row 1 the highest high, each with its x centre and y. A
        // stored 0 counts as unset, so the first visible candle always fills both rows.
        int[][] tmpMinMaxPriceData = new int[2][3];

        // 必须将制定的范围设置成clip位置，否则会绘制到坐标相显示就不对了
        canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);

        int start = kLineOffset;
        int end = kLineOffset + kLineSize;
        if (end > data.length) {
            end = data.length;
        }
        // 判断K线的真体大小，设置字体
        if (inealWidth <= (defaultWidth - 3)) {
            mPaint.setTextSize(Dip.dip6);
        } else if (inealWidth == defaultWidth) {
            mPaint.setTextSize(Dip.dip6 + 4);
        } else if (inealWidth <= defaultWidth + 4) {
            mPaint.setTextSize(Dip.dip6 + 8);
        } else if (inealWidth <= defaultWidth + 12) {
            mPaint.setTextSize(Dip.dip6 + 14);
        } else {
            mPaint.setTextSize(Dip.dip6 + 18);
        }
        mPaint.setTextAlign(Align.CENTER);

        for (int i = start; i < end; i++) {
            // The slot's left edge uses long arithmetic. For example, padding 2, width 10 and the
            // third visible row (i minus offset equal to 2) start at x 22.
            long left = paddingLeft + (i - kLineOffset) * inealWidth;

            // A candle is up when its close (column 4) is above its open (column 1). A flat candle
            // instead compares its close with the previous close, and an equal close counts as up.
            // A flat first row has no previous row and stays down.
            boolean isUp = data[i][1] < data[i][4];
            if (i > 0 && data[i][1] == data[i][4]) {
                isUp = data[i][4] >= data[i - 1][4];
            }
            int curColor = isUp ? mHolder.getUpColor() : mHolder.getDownColor();

            mPaint.setColor(curColor);
            // yArr holds screen y for open, high, low and close, in that order, taken from columns
            // 1 to 4. A higher price gives a smaller y because getTopDistance measures downward
            // from the top.
            int[] yArr = new int[4];
            for (int j = 0; j < 4; j++) {
                int value = data[i][j + 1];
                yArr[j] = (int) getTopDistance(value - mMinKDataValue, mMaxKDataValue - mMinKDataValue, paddingTop, kValueHeight);
            }
            // 绘制Kline的影线
            if (data[i][1] != 0) {  // 不是停盘的话才进行绘制
                // Wick width by candle width: mDipDot6 up to default-3, Dip.dip1 up to default+4,
                // dip1Dot2 up to default+8, dip1Dot4 only at exactly default+10, and dip1Dot6 for
                // every other wider width.
                if (inealWidth <= (defaultWidth -3)) {
                    mPaint.setStrokeWidth(mDipDot6);
                } else if (inealWidth <= (defaultWidth + 4)) {
                    mPaint.setStrokeWidth(Dip.dip1);
                } else if (inealWidth <= (defaultWidth + 8)) {
                    mPaint.setStrokeWidth(dip1Dot2);
                } else if (inealWidth == defaultWidth + 10) {
                    mPaint.setStrokeWidth(dip1Dot4);
                } else {
                    mPaint.setStrokeWidth(dip1Dot6);
                }
                // Two vertical segments at the body centre, one from open to low and one from high
                // to close. Their union spans high to low whichever way the candle moved. The body
                // drawn afterwards covers the overlapping middle.
                canvas.drawLine(left + halfINealWidth, yArr[0], left + halfINealWidth, yArr[2], mPaint);
                canvas.drawLine(left + halfINealWidth, yArr[1], left + halfINealWidth, yArr[3], mPaint);
                // The stroke goes back to the default width so that body outlines drawn next do
                // not take on the wick width.
                mPaint.setStrokeWidth(Dip.dip1);
            }
            // 记录最大值和最小值
            if (tmpMinMaxPriceData[0][0] == 0 || tmpMinMaxPriceData[0][0] >= data[i][3]) {
                tmpMinMaxPriceData[0][0] = data[i][3];
                tmpMinMaxPriceData[0][1] = (int) (left + halfINealWidth);
                tmpMinMaxPriceData[0][2] = yArr[2];
            }
            if (tmpMinMaxPriceData[1][0] == 0 || tmpMinMaxPriceData[1][0] <= data[i][2]) {
                tmpMinMaxPriceData[1][0] = data[i][2];
                tmpMinMaxPriceData[1][1] = (int) (left + halfINealWidth);
                tmpMinMaxPriceData[1][2] = yArr[1];
            }
            if (isUp) {
                // A zero in column 1 (a halted day) draws no body; later candles are still drawn.
                if (data[i][1] == 0) {
                    continue;
                }

                // The up body hangs from the close y down by the open-to-close gap. A zero gap,
                // where open equals close, is raised to 1 px so a flat candle is still visible.
                int rectHeight = yArr[0] - yArr[3];
                if (rectHeight == 0) {
                    rectHeight = 1;
                }
                mPaint.setColor(curColor);
                float addWidth = 0;
                float reduceWidth = 0;
                // Bodies of at most 1 dp are filled. Wider up bodies are drawn as outlines with
                // their left and right edges pulled in by 1 px. That gives an up candle a hollow
                // look, while down candles are solid.
                if (klineRectDisPlay <= Dip.dip1) {
                    mPaint.setStyle(Style.FILL);
                } else {
                    addWidth = 1f;
                    reduceWidth = 1f;
                    if ((klineRectDisPlay - 1f) <= 0) {
                        addWidth = 0f;
                        reduceWidth = 0f;
                    }
                    mPaint.setStyle(Style.STROKE);
                }
                canvas.drawRect(left + addWidth, yArr[3], left + klineRectDisPlay - reduceWidth, yArr[3] + rectHeight, mPaint);
                // FILL is restored because mPaint is shared, and the next candle's wick and any
                // later label drawing expect FILL.
                mPaint.setStyle(Style.FILL);

            } else {
                if (data[i][1] == 0) {
                    continue;
                }
                mPaint.setColor(curColor);
                mPaint.setStyle(Style.FILL);
                // Down bodies are always filled. They run from the open y down to one pixel past
                // the close y, so a one-tick drop still shows a sliver.
                canvas.drawRect(left, yArr[0], left + klineRectDisPlay, yArr[3] + 1, mPaint);
            }

        }
        canvas.restore();
    }

    /**
     * Writes three right-aligned volume labels at the right edge: mMaxKVolValue, about half of it,
     * and 0. Each is formatted by DrawHelper.formatSpecialNumber. Only paintVolAvgLine calls it,
     * passing Dip.dip1 for both insets.
     */
    private void paintRightPart(int paddingTop, int paddingBottom, Canvas canvas) {
        canvas.save();

        mPaint.setTextAlign(Align.RIGHT);
        mPaint.setColor(mHolder.getKlineRightPartColor());
        mPaint.setTextSize(mTextSize);
        mPaint.setStyle(Style.FILL);

        int lineCount = 3;
        int subHeight = 2;
        FontMetrics fontMetrics = mPaint.getFontMetrics();

        float dis = fontMetrics.ascent;
        mPaint.getTextBounds(StringDecoder.decode("RkVEQ0JBQE9ORw"), 0, 10, mRect);
        int height = mRect.height();
        // The vertical step between labels is the usable height, less 2 px and one and a half
        // label heights, halved. For example, height 200, paddings of 3 and a 10 px label give
        // (192 - 15) / 2 = 88.
        int space = (int) ((getHeight() - (subHeight) - paddingTop - paddingBottom) - height * 1.5) / 2;
        long max = mMaxKVolValue;

        // The baseline is startY minus the font ascent. The ascent is negative, so the label's top
        // edge sits near startY rather than its baseline.
        int startY = 1 + paddingTop;
        for (int i = 0; i < lineCount; i++) {
            // For max 1000 the three labels are 1000, 500 and 0. Integer division truncates, so
            // max 999 gives 999, 500 and 0.
            long top = max - max * i / 2;
            canvas.drawText(DrawHelper.formatSpecialNumber(top), getWidth() - 1, startY - dis, mPaint);
            startY = startY + space;
        }

        canvas.restore();
    }

    /**
     * Uses the same right-edge layout as the volume labels but prints three strings the caller has
     * already formatted. Every line and band painter uses it for the top, middle and bottom of its
     * scale.
     */
    private void paintRightPart(int paddingTop, int paddingBottom, Canvas canvas, String max, String mid, String min) {
        canvas.save();

        mPaint.setTextAlign(Align.RIGHT);
        mPaint.setColor(mHolder.getKlineRightPartColor());
        mPaint.setTextSize(mTextSize);
        mPaint.setStyle(Style.FILL);

        int subHeight = 2;

        FontMetrics fontMetrics = mPaint.getFontMetrics();
        float dis = fontMetrics.ascent;
        // A fixed StringDecoder sample is measured only to get a label height for the spacing. Its
        // characters are never drawn.
        mPaint.getTextBounds(StringDecoder.decode("RkVEQ0JBQE9ORw"), 0, 10, mRect);
        int height = mRect.height();
        int space = (int) ((getHeight() - (subHeight) - paddingTop - paddingBottom) - height * 1.5) / 2;

        int startY = 1 + paddingTop;
        canvas.drawText(max, getWidth() - 1, startY - dis, mPaint);
        startY = startY + space;
        canvas.drawText(mid, getWidth() - 1, startY - dis, mPaint);
        startY = startY + space;
        canvas.drawText(min, getWidth() - 1, startY - dis, mPaint);

        canvas.restore();
    }

    /**
     * Draws three lines from getBoll over candles that paintKline has already drawn. Boll values
     * are stored at ten times K scale. The plot multiplies the cached K range by 10, and the
     * labels divide by 10^(decimalLen+1). The series must therefore agree with
     * resetMaxMinKdataValue, which divides Boll values by 10.
     */
    private void paintBoll(Canvas canvas) {
        canvas.save();
        if (mHolder.getDataModel() == null) {
            canvas.restore();
            return;
        }

        int[][] data = mHolder.getDataModel().getKData();
        if (data == null) {
            canvas.restore();
            return;
        }

        // 显示的空间
        // 为了美观，但应该正规点。
        int paddingTop = Dip.dip1 + getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        // Top and bottom sit Dip.dip1 inside the view padding. The clip below therefore keeps the
        // lines one dp clear of the frame lines that paintBackground draws.
        int paddingBottom = Dip.dip1 + getPaddingBottom();

        int[][] arr = mHolder.getBoll();
        if (arr == null) {
            canvas.restore();
            return;
        }
        // Only the first three average colours are taken, so getAvgsColors must supply at least
        // three.
        int[] colors = { mHolder.getAvgsColors()[0], mHolder.getAvgsColors()[1], mHolder.getAvgsColors()[2] };

        // 必须将制定的范围设置成clip位置，否则会绘制到坐标相显示就不对了
        canvas.clipRect(paddingLeft, paddingTop, getWidth() - paddingRight, getHeight() - paddingBottom);

        int start = mHolder.getDataModel().getKLineOffset();
        int inealWidth = mHolder.getKLineWidth();

        int height = getHeight() - paddingTop - paddingBottom;

        // This range scan covers rows from the offset up to the row before the last, across
        // columns 0 to 2. It feeds only the three labels. The line positions use the cached K
        // range instead.
        int maxPrice = 0;
        int minPrice = Integer.MAX_VALUE;
        for (int i = start; i < arr.length - 1; i++) {
            int allMax = Math.max(arr[i][0], arr[i][1]);
            int max = Math.max(allMax, arr[i][2]);
            maxPrice = Math.max(max, maxPrice);
            int allMin = Math.min(arr[i][0], arr[i][1]);
            int min = Math.min(allMin, arr[i][2]);
            minPrice = Math.min(min, minPrice);
        }

        // When both extremes are zero there is nothing to scale. The method returns before the
        // labels, lines and readout.
        if ((Math.abs(maxPrice) + Math.abs(minPrice)) == 0) {
            canvas.restore();
            return;
        }

        // With decimal length 2, a raw 123450 is divided by 10^3 to give 123.45. It is then
        // formatted to getmRealLen digits, and the middle label averages max and min first.
        String upMax = StockChartUtility.formatNumberWithDecimal((float) (maxPrice / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), mHolder.getDataModel().getmRealLen());
        String upMid = StockChartUtility.formatNumberWithDecimal((float) ((maxPrice + minPrice) / 2 / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), mHolder.getDataModel().getmRealLen());
        String upMin = StockChartUtility.formatNumberWithDecimal((float) (minPrice / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), mHolder.getDataModel().getmRealLen());
        paintRightPart(Dip.dip1, Dip.dip1, canvas, upMax, upMid, upMin);
        // Each line begins at row max(start, 25). With fewer than 26 K rows, or a start row past
        // the end of the Boll array, that line is skipped entirely.
        for (int i = 0; i < 3; i++) {
            // 将绘制的当前点添加
            if (data.length < 26) {
                continue;
            }
            mPaint.setColor(colors[i]);
            int curStart = Math.max(start, 25);
            if (curStart > arr.length) {
                continue;
            }
            if (curStart < 0) {
                continue;
            }

            int halfIneat = inealWidth / 2;
            int tmpX = (curStart - start) * inealWidth + paddingLeft + halfIneat;
            // The y uses the K range scaled by 10, so the line shares the candles' vertical scale.
            // For example, a Boll value of 12340 with K min 1200 and max 1300 lands where price
            // 1234 would.
            int tmpY = (int) getTopDistance(arr[curStart][i] - mMinKDataValue * 10, (mMaxKDataValue - mMinKDataValue) * 10, paddingTop, height);
            for (int j = curStart; j < arr.length; j++) {

                int eY = (int) getTopDistance(arr[j][i] - mMinKDataValue * 10, (mMaxKDataValue - mMinKDataValue) * 10, paddingTop, height);
                int eX = (j - start) * inealWidth + paddingLeft + halfIneat;
                // A segment is drawn only when its end value is positive. The start point still
                // moves to every row, so a zero value removes just the segments that end on it.
                if (arr[j][i] > 0) {
                    canvas.drawLine(tmpX, tmpY, eX, eY, mPaint);
                }
                tmpY = eY;
                tmpX = eX;
            }
        }
        // -1 from getScreenIndex means no selection and picks the last row. Otherwise the screen
        // position is shifted by the offset: offset 40 and screen index 5 give row 45. The result
        // is clamped to the last row.
        int highIndex = mHolder.getScreenIndex();
        if (highIndex == -1) {
            highIndex = arr.length - 1;
        } else {
            highIndex = highIndex + start;
        }

        if (highIndex > arr.length - 1) {
            highIndex = arr.length - 1;
        }

        String[][] paramArr = new String[3][];
        paramArr[0] = new String[] { StringDecoder.decode("Oj4zTQ"), StockChartUtility.formatNumberWithDecimal((float) (arr[highIndex][0] / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), mHolder.getDataModel().getmRealLen()) };
        paramArr[1] = new String[] { StringDecoder.decode("IicnTQ"), StockChartUtility.formatNumberWithDecimal((float) (arr[highIndex][1] / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), mHolder.getDataModel().getmRealLen()) };
        paramArr[2] = new String[] { StringDecoder.decode("OzggTQ"), StockChartUtility.formatNumberWithDecimal((float) (arr[highIndex][2] / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), mHolder.getDataModel().getmRealLen()) };
        // Hands the three label and value pairs, with their colours, to the holder's middle-layout
        // readout. This view itself draws no readout text.
        mHolder.displayMiddleLayoutIndexDetailByScreenIndex(paramArr, colors);

        canvas.restore();
    }

    /**
     * Draws one bar per visible row from column 0 of getRedu, scaled from 0 at the bottom to
     * mMaxRedu at the top. mMaxRedu is set by resetMaxMinValue. A zero value, from no redu data or
     * no reset yet, skips the whole pane.
     */
    private void paintReduLine(Canvas canvas) {
        canvas.save();

        if (mHolder.getDataModel() == null) {
            canvas.restore();
            return;
        }

        double[][] redu = mHolder.getDataModel().getRedu();
        if (redu == null) {
            canvas.restore();
            return;
        }

        if (mMaxRedu == 0) {
            canvas.restore();
            return;
        }
        // 显示的空间
        int width = getWidth();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingTop = Dip.dip1 + getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = Dip.dip1 + getPaddingBottom();

        // Zero side padding is replaced by 2 px, so the clip and the first bar keep a small margin
        // from the view edge.
        if (paddingLeft == 0) {
            paddingLeft = 2;
        }
        if (paddingRight == 0) {
            paddingRight = 2;
        }
        // 必须将制定的范围设置成clip位置，否则会绘制到坐标相显示就不对了
        canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);

        int reduHeight;
        reduHeight = height - (paddingBottom + paddingTop);

        // Despite the name, start holds the visible count. The loop actually runs from
        // decimalStart, the offset, up to offset plus count, cut at the series length.
        int start, end;
        start = mHolder.getKLineSize();
        end = mHolder.getDataModel().getKLineOffset() + start;
        int decimalStart = mHolder.getDataModel().getKLineOffset();

        // k线的宽度
        int inealWidth = mHolder.getKLineWidth();

        float displayWidth = inealWidth - Dip.dip1;
        if (displayWidth < Dip.dip1) {
            displayWidth = Dip.dip1;
        }
        if (end > redu.length) {
            end = redu.length;
        }

        mPaint.setStrokeWidth(Dip.dip1);
        for (int i = decimalStart; i < end; i++) {
            // This value is the bar's left x, not a y. It is truncated to int first so that bars
            // fall on whole pixels.
            double top = (int) (paddingLeft + (i - decimalStart) * inealWidth);
            int y = (int) (getTopDistance(redu[i][0], mMaxRedu, paddingTop, reduHeight));
            mPaint.setStyle(Style.FILL);
            mPaint.setColor(0xff359ee0);
            // Only positive values draw a bar, from the value's y down to 1 dp above the view
            // bottom. The same fixed colour is passed to the readout below.
            if (redu[i][0] > 0) {
                canvas.drawRect((float) (top), y, (float) (top + displayWidth), (int) (getHeight() - Dip.dip1), mPaint);
            }
        }
        mPaint.setTextAlign(Align.RIGHT);
        mPaint.setColor(mHolder.getKlineRightPartColor());
        mPaint.setTextSize(mTextSize);
        mPaint.setStyle(Style.FILL);

        int lineCount = 3;
        int subHeight = 2;

        FontMetrics fontMetrics = mPaint.getFontMetrics();
        float dis = fontMetrics.ascent;
        mPaint.getTextBounds(StringDecoder.decode("RkVEQ0JBQE9ORw"), 0, 10, mRect);
        int textHeight = mRect.height();
        // This spacing ignores the view padding and uses two Dip.dip1 insets, the same layout
        // paintRightPart produces when called with Dip.dip1.
        int space = (int) ((getHeight() - (subHeight) - Dip.dip1 - Dip.dip1) - textHeight * 1.5) / 2;

        int startY = 1 + Dip.dip1;
        // The labels are max, half and zero. For example, mMaxRedu 100 gives 100, 50 and 0, each
        // rendered through the format and suffix from StringDecoder with Locale.US.
        double max = mMaxRedu;
        String suffix = StringDecoder.decode("lfP0");
        String format = StringDecoder.decode("UllFEQ");
        for (int i = 0; i < lineCount; i++) {
            double value = max - max * i / 2;
            float top = (float) value;
            String str = String.format(Locale.US, format, top) + suffix;
            canvas.drawText(str, getWidth() - (1), startY - (dis), mPaint);
            startY = startY + (space);
        }

        // The readout is clamped to the last row of the whole series, not the visible end. A
        // selection past the window can therefore still show a real row.
        end = redu.length - 1;
        int curIndex = mHolder.getScreenIndex();
        if (curIndex == -1) {
            curIndex = end;
        } else {
            curIndex = curIndex + decimalStart;
        }

        if (curIndex > end) {
            curIndex = end;
        }

        String[][] paramArr = new String[1][2];
        paramArr[0] = new String[] { StringDecoder.decode("V1c"), String.format(Locale.US, format, redu[curIndex][0]) + suffix };
        int[] colors = new int[] { 0xff359ee0 };
        mHolder.displayMiddleLayoutIndexDetailByScreenIndex(paramArr, colors);

        canvas.restore();
    }

    /**
     * Draws volume bars from getKVolData scaled to mMaxKVolValue, then the volume labels, then
     * moving-average lines from getAvgVol. It finishes with a readout of the volume plus one value
     * per average parameter. resetMaxKVolDataValue must have run first.
     */
    private void paintVolAvgLine(Canvas canvas) {
        canvas.save();
        if (mHolder.getDataModel() == null) {
            canvas.restore();
            return;
        }

        int[][] ineals = mHolder.getDataModel().getKData();
        if (ineals == null) {
            canvas.restore();
            return;
        }

        // 显示的空间
        int width = getWidth();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingTop = Dip.dip1 + getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = Dip.dip1 + getPaddingBottom();
        // Zero side padding becomes 2 px, the same margin rule that paintReduLine uses.
        if (paddingLeft == 0) {
            paddingLeft = 2;
        }
        if (paddingRight == 0) {
            paddingRight = 2;
        }

        // 必须将制定的范围设置成clip位置，否则会绘制到坐标相显示就不对了
        canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);

        int kValueHeight = height - (paddingBottom + paddingTop);
        int start = mHolder.getKLineSize();
        int decimalStart = mHolder.getDataModel().getKLineOffset();
        int end = start + decimalStart;
        // k线的宽度
        int inealWidth = mHolder.getKLineWidth();

        float klineRectDisPlay = inealWidth - Dip.dip1;
        if (klineRectDisPlay < Dip.dip1) {
            klineRectDisPlay = Dip.dip1;
        }

        if (end > ineals.length) {
            end = ineals.length;
        }

        // preClose decides the colour of row 0, since that row has no previous close to compare
        // against.
        double preClose = mHolder.getDataModel().getmPreClosePrice();
        long[] vol = mHolder.getDataModel().getKVolData();

        mPaint.setStrokeWidth(Dip.dip1);
        for (int i = decimalStart; i < end; i++) {
            int left = (int) (paddingLeft + (i - decimalStart) * inealWidth);
            boolean isUp = false;
            int volColor = mHolder.getUpColor();
            // Bar colour follows the close-to-close change. A close below the previous row's close
            // is down, anything else is up. For example, closes of 100 then 100 give an up bar.
            if (i > 0 && ineals[i][4] < ineals[i - 1][4]) {
                volColor = mHolder.getDownColor();
            } else if (i == 0 && ineals[i][4] < preClose) {
                volColor = mHolder.getDownColor();
            } else {
                isUp = true;
            }
            // A zero maximum returns at the first bar, skipping the labels and averages too.
            // resetMaxKVolDataValue raises the maximum to at least 2.
            if (mMaxKVolValue == 0) {
                canvas.restore();
                return;
            }
            // For example, volume 500 with maximum 1000 and kValueHeight 101 gives 100 - 50 + top,
            // so the bar's top sits 50 px below the pane top.
            int volY = (int) (getTopDistance(vol[i], mMaxKVolValue, paddingTop, kValueHeight));
            if (isUp) {
                mPaint.setColor(volColor);

                float addWidth = 0;
                float reduceWidth = 0;
                if (klineRectDisPlay <= Dip.dip1) {
                    mPaint.setStyle(Style.FILL);
                } else {
                    addWidth = 1f;
                    reduceWidth = 1f;
                    if ((klineRectDisPlay - 1f) <= 0) {
                        addWidth = 0f;
                        reduceWidth = 0f;
                    }
                    mPaint.setStyle(Style.STROKE);
                }
                // Up bars are hollow outlines pulled in like up candle bodies, while down bars are
                // filled. Both reach 1 dp above the view bottom.
                canvas.drawRect(left + addWidth, volY, left + klineRectDisPlay - reduceWidth, (int) (getHeight() - Dip.dip1), mPaint);
            } else {
                mPaint.setStyle(Style.FILL);
                mPaint.setColor(volColor);
                canvas.drawRect((int) (paddingLeft + (i - decimalStart) * inealWidth), volY, left + klineRectDisPlay, (int) (getHeight() - Dip.dip1), mPaint);
            }
        }

        // 右边的最大的数字Spann
        paintRightPart(Dip.dip1, Dip.dip1, canvas);

        // arr[j][i] is the value for average i at row j, and avgs[i] is that average's period.
        long[][] arr = mHolder.getAvgVol();
        int[] avgColors = mHolder.getAvgsColors();
        int[] avgs = mHolder.getAvgs();

        if (arr == null) {
            canvas.restore();
            return;
        }
        mPaint.setStyle(Style.FILL);
        // An average is skipped when there are fewer K rows than its period, or when the offset is
        // past the average data. Otherwise it starts at row max(offset, period - 1); for example,
        // period 5 with offset 0 starts at row 4.
        for (int i = 0; i < avgs.length; i++) {
            if (ineals.length < avgs[i]) {
                continue;
            }
            if (arr.length <= decimalStart) {
                continue;
            }
            mPaint.setColor(avgColors[i]);
            int curStart = Math.max(decimalStart, avgs[i] - 1);
            int halfIneat = inealWidth / 2;
            int tmpY = (int) getTopDistance(arr[curStart][i], mMaxKVolValue, paddingTop, kValueHeight);
            int tmpX = paddingLeft + (curStart - decimalStart) * inealWidth + halfIneat;
            // The inner loop runs to the visible end, so the average array must be at least as
            // long as the visible window.
            for (int j = curStart; j < end; j++) {
                int eX = paddingLeft + (j - decimalStart) * inealWidth + halfIneat;
                int eY = (int) getTopDistance(arr[j][i], mMaxKVolValue, paddingTop, kValueHeight);
                if (arr[j][i] > 0) {
                    canvas.drawLine(tmpX, tmpY, eX, eY, mPaint);
                }
                tmpY = eY;
                tmpX = eX;
            }
        }
        int highIndex = mHolder.getScreenIndex();
        end = arr.length - 1;
        if (highIndex == -1) {
            highIndex = end;
        } else {
            highIndex = highIndex + decimalStart;
        }

        if (highIndex > end) {
            highIndex = end;
        }

        // Row 0 of the readout is the selected volume, shown in a fixed colour. Rows after it pair
        // each VOL parameter with its average. Only the first parameter gets an extra
        // StringDecoder prefix.
        String[][] paramArr = new String[avgs.length + 1][2];
        paramArr[0] = new String[] { StringDecoder.decode("Vw"), DrawHelper.formatSpecialNumber(vol[highIndex]) };

        long[] values = arr[highIndex];
        // params comes from KChartParamManager's singleton, and its length drives the loop.
        // paramArr is sized from avgs and colors from avgColors, so all three lengths must agree.
        int[] params = KChartParamManager.getInstance().getVOLParams();
        int[] colors = new int[avgColors.length + 1];
        colors[0] = 0xff1b7bb8;
        for (int i = 0; i < params.length; i++) {
            String str = StringDecoder.decode("TQ");
            if (i == 0) {
                paramArr[i + 1] = new String[] { StringDecoder.decode("OjZX") + params[i] + str, DrawHelper.formatSpecialNumber(values[i]) };
            } else {
                paramArr[i + 1] = new String[] { params[i] + str, DrawHelper.formatSpecialNumber(values[i]) };
            }
            colors[i + 1] = avgColors[i];
        }

        mHolder.displayMiddleLayoutIndexDetailByScreenIndex(paramArr, colors);

        canvas.restore();
    }

    /**
     * Maps a value measured from the range minimum to a screen y. 0 lands at top + height - 1, and
     * kValue lands at top. For example, height 101, top 2, range 100 and value 25 give 100 - 25 +
     * 2 = 77. Integer division truncates, and a zero kValue throws ArithmeticException.
     */
    private long getTopDistance(long time, long kValue, int top, int height) {
        long usableHeight = height - 1;
        return usableHeight - time * usableHeight / kValue + top;
    }

    /**
     * The double version, used by the amplitude bars and the ENE candles. The same example gives
     * 77.0. A zero range yields an infinite or NaN y instead of throwing.
     */
    private double getTopDistance(double time, double kValue, int top, int height) {
        double usableHeight = height - 1;
        return usableHeight - time * usableHeight / kValue + top;
    }

    /**
     * Draws two lines from columns 2 and 3 and a histogram from column 4 around a zero baseline.
     * Labels and readout divide by 10^(decimalLen+1) and show two decimals.
     */
    private void paintMacdLine(Canvas canvas) {
        canvas.save();

        if (mHolder.getDataModel() == null) {
            canvas.restore();
            return;
        }

        int start = mHolder.getDataModel().getKLineOffset();
        double[][] macd = mHolder.getMacd();
        if (macd == null) {
            canvas.restore();
            return;
        }

        // max and min both start at 0, so the range always includes zero and the baseline always
        // lies inside the pane.
        double max = 0;
        double min = 0;
        for (int i = start; i < macd.length - 1; i++) {
            max = Math.max(Math.max(Math.max(macd[i][2], macd[i][3]), macd[i][4]), max);
            min = Math.min(Math.min(Math.min(macd[i][2], macd[i][3]), macd[i][4]), min);
        }

        double totalPrice = Math.abs(max) + Math.abs(min);
        if (totalPrice == 0) {
            canvas.restore();
            return;
        }

        String topstr = null;
        String midstr = null;
        String bottomstr = null;
        topstr = StockChartUtility.formatNumberWithDecimal((float) (max / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), 2);
        midstr = StockChartUtility.formatNumberWithDecimal((float) ((max + min) / 2 / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), 2);
        bottomstr = StockChartUtility.formatNumberWithDecimal((float) (min / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), 2);
        // The labels are drawn before the clip below is set, so they are not limited to the padded
        // plot area.
        paintRightPart(Dip.dip1, Dip.dip1, canvas, topstr, midstr, bottomstr);

        // 显示的空间
        int width = getWidth();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingTop = Dip.dip1 + getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = Dip.dip1 + getPaddingBottom();

        // 必须将制定的范围设置成clip位置，否则会绘制到坐标相显示就不对了
        canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);

        int kValueHeight = height - (paddingBottom + paddingTop);
        // minus is the baseline's distance below the top. For example, max 300, min -100, total
        // 400 and height 200 give precent 0.25 and minus 150. Then 300 maps to the top and -100 to
        // the bottom.
        float precent = (float) Math.abs(min) / (float) totalPrice;
        int minus = 0;
        if (min < 0) {
            minus = (int) (kValueHeight * precent);
            minus = kValueHeight - minus;
        } else {
            minus = kValueHeight;
        }

        // k线的宽度
        int inealWidth = mHolder.getKLineWidth();

        int[] colors = mHolder.getAvgsColors();

        // This loop includes the last row for the histogram. The two lines are skipped on that row
        // because each segment needs row i+1.
        for (int i = start; i < macd.length; i++) {
            int halfIneat = inealWidth / 2;
            int startX = paddingLeft + (i - start) * inealWidth + halfIneat;
            int curEndX = paddingLeft + (i + 1 - start) * inealWidth + halfIneat;
            int startY;
            int endY;
            if (i < macd.length - 1) {
                mPaint.setColor(colors[0]);
                startY = (int) (paddingTop + minus - macd[i][2] / totalPrice * kValueHeight);
                endY = (int) (paddingTop + minus - macd[i + 1][2] / totalPrice * kValueHeight);
                canvas.drawLine(startX, startY, curEndX, endY, mPaint);

                mPaint.setColor(colors[1]);
                startY = (int) (paddingTop + minus - macd[i][3] / totalPrice * kValueHeight);
                endY = (int) (paddingTop + minus - macd[i + 1][3] / totalPrice * kValueHeight);
                canvas.drawLine(startX, startY, curEndX, endY, mPaint);
            }
            // 画柱状图
            startY = minus + paddingTop;
            // Positive histogram values use the up colour, and zero or negative values use the
            // down colour. Each bar is a vertical line from the baseline to the value.
            if (macd[i][4] > 0) {
                mPaint.setColor(mHolder.getUpColor());
            } else {
                mPaint.setColor(mHolder.getDownColor());
            }
            float barEndY = (float) (paddingTop + minus - macd[i][4] / totalPrice * kValueHeight);
            canvas.drawLine(startX, startY, startX, barEndY, mPaint);
        }

        // Same selection rule as the other painters: -1 picks the last row, otherwise the offset
        // is added, and the result is clamped to the series end.
        int lastPrice = mHolder.getScreenIndex();
        if (lastPrice == -1) {
            lastPrice = macd.length - 1;
        } else {
            lastPrice = lastPrice + start;
        }

        if (lastPrice > macd.length - 1) {
            lastPrice = macd.length - 1;
        }
        String[][] paramArr = new String[3][];
        paramArr[0] = new String[] { StringDecoder.decode("Mz4xMU0"), StockChartUtility.formatNumberWithDecimal((float) (macd[lastPrice][2] / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), 2) };
        paramArr[1] = new String[] { StringDecoder.decode("MzI2TQ"), StockChartUtility.formatNumberWithDecimal((float) (macd[lastPrice][3] / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), 2) };
        paramArr[2] = new String[] { StringDecoder.decode("OjY0M00"), StockChartUtility.formatNumberWithDecimal((float) (macd[lastPrice][4] / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), 2) };
        mHolder.displayMiddleLayoutIndexDetailByScreenIndex(paramArr, colors);

        canvas.restore();
    }

    /**
     * Draws three lines on a fixed 0 to 10000 scale, so there is no range scan. The labels are the
     * constants 1000, 500 and 0 passed to StockChartUtility. A missing series is detected only
     * after the labels are drawn.
     */
    private void paintKdjLine(Canvas canvas) {
        canvas.save();

        if (mHolder.getDataModel() == null) {
            canvas.restore();
            return;
        }

        String topstr = null;
        String midstr = null;
        String bottomstr = null;
        topstr = StockChartUtility.formatPrice(1000, 1);
        midstr = StockChartUtility.formatPrice(500, 1);
        bottomstr = StockChartUtility.format(0, 1);
        paintRightPart(Dip.dip1, Dip.dip1, canvas, topstr, midstr, bottomstr);

        // 显示的空间
        // 为了美观，但应该正规点。
        int width = getWidth();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingTop = Dip.dip1 + getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = Dip.dip1 + getPaddingBottom();

        // 必须将制定的范围设置成clip位置，否则会绘制到坐标相显示就不对了
        canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);

        int kValueHeight = height - (paddingBottom + paddingTop);

        int start = mHolder.getDataModel().getKLineOffset();
        int[][] kdj = mHolder.getKdj();
        // k线的宽度
        int inealWidth = mHolder.getKLineWidth();

        int[] colors = mHolder.getAvgsColors();

        if (kdj == null) {
            canvas.restore();
            return;
        }

        for (int i = start; i < kdj.length - 1; i++) {
            int halfIneat = inealWidth / 2;
            // For example, value 5000 at height 200 gives y = top + 100, the middle of the pane.
            // Only the third series is pinned 1 px inside the pane when it leaves 0 to 10000. The
            // first two rely on the clip.
            int startY = paddingTop + kValueHeight - (kValueHeight * kdj[i][0] / 10000);
            int endY = paddingTop + kValueHeight - (kValueHeight * kdj[i + 1][0] / 10000);
            mPaint.setColor(colors[0]);
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);

            startY = paddingTop + kValueHeight - (kValueHeight * kdj[i][1] / 10000);
            endY = paddingTop + kValueHeight - (kValueHeight * kdj[i + 1][1] / 10000);
            mPaint.setColor(colors[1]);
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);

            startY = paddingTop + kValueHeight - (kValueHeight * (kdj[i][2]) / 10000);
            if (kdj[i][2] > 10000) {
                startY = paddingTop + 1;
            } else if (kdj[i][2] < 0) {
                startY = paddingTop + kValueHeight - 1;
            }
            endY = paddingTop + kValueHeight - (kValueHeight * (kdj[i + 1][2]) / 10000);
            if (kdj[i + 1][2] > 10000) {
                endY = paddingTop + 1;
            } else if (kdj[i + 1][2] < 0) {
                endY = paddingTop + kValueHeight - 1;
            }
            mPaint.setColor(colors[2]);
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);
        }
        int showIndex = mHolder.getScreenIndex();
        if (showIndex == -1) {
            showIndex = kdj.length - 1;
        } else {
            showIndex = showIndex + start;
        }

        if (showIndex > kdj.length - 1) {
            showIndex = kdj.length - 1;
        }

        // The readout divides by 100, so 5432 is passed as 54.32 and formatted with one decimal.
        String[][] paramArr = { { StringDecoder.decode("PE0"), StockChartUtility.formatNumberWithDecimal(1f * kdj[showIndex][0] / 100, 1) }, { StringDecoder.decode("M00"), StockChartUtility.formatNumberWithDecimal(1f * kdj[showIndex][1] / 100, 1) }, { StringDecoder.decode("PU0"), StockChartUtility.formatNumberWithDecimal(1f * kdj[showIndex][2] / 100, 1) } };

        mHolder.displayMiddleLayoutIndexDetailByScreenIndex(paramArr, colors);

        canvas.restore();
    }

    /**
     * Same layout as the KDJ pane but on a 0 to 1000 scale. For example, value 250 at height 200
     * lands at top + 150, and the third series is pinned inside the pane beyond the scale.
     */
    private void paintRsiLine(Canvas canvas) {
        canvas.save();

        if (mHolder.getDataModel() == null) {
            canvas.restore();
            return;
        }

        String topstr = null;
        String midstr = null;
        String bottomstr = null;
        topstr = StockChartUtility.formatPrice(1000, 1);
        midstr = StockChartUtility.formatPrice(500, 1);
        bottomstr = StockChartUtility.format(0, 1);
        paintRightPart(Dip.dip1, Dip.dip1, canvas, topstr, midstr, bottomstr);

        // 显示的空间
        // 为了美观，但应该正规点。
        int width = getWidth();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingTop = Dip.dip1 + getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = Dip.dip1 + getPaddingBottom();
        // 必须将制定的范围设置成clip位置，否则会绘制到坐标相显示就不对了
        canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);

        int kValueHeight = height - (paddingBottom + paddingTop);

        int start = mHolder.getDataModel().getKLineOffset();
        int[][] rsi = mHolder.getRsi();
        // k线的宽度
        int inealWidth = mHolder.getKLineWidth();

        int[] colors = mHolder.getAvgsColors();

        if (rsi == null) {
            canvas.restore();
            return;
        }

        for (int i = start; i < rsi.length - 1; i++) {
            int halfIneat = inealWidth / 2;
            int startY = paddingTop + kValueHeight - (kValueHeight * rsi[i][0] / 1000);
            int endY = paddingTop + kValueHeight - (kValueHeight * rsi[i + 1][0] / 1000);
            mPaint.setColor(colors[0]);
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);

            startY = paddingTop + kValueHeight - (kValueHeight * rsi[i][1] / 1000);
            endY = paddingTop + kValueHeight - (kValueHeight * rsi[i + 1][1] / 1000);
            mPaint.setColor(colors[1]);
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);

            startY = paddingTop + kValueHeight - (kValueHeight * (rsi[i][2]) / 1000);
            if (rsi[i][2] > 1000) {
                startY = paddingTop + 1;
            } else if (rsi[i][2] < 0) {
                startY = paddingTop + kValueHeight - 1;
            }
            endY = paddingTop + kValueHeight - (kValueHeight * (rsi[i + 1][2]) / 1000);
            if (rsi[i + 1][2] > 1000) {
                endY = paddingTop + 1;
            } else if (rsi[i + 1][2] < 0) {
                endY = paddingTop + kValueHeight - 1;
            }
            mPaint.setColor(colors[2]);
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);
        }

        int screenIndex = mHolder.getScreenIndex();
        if (screenIndex == -1) {
            screenIndex = rsi.length - 1;
        } else {
            screenIndex = screenIndex + start;
        }

        if (screenIndex > rsi.length - 1) {
            screenIndex = rsi.length - 1;
        }

        // The values are passed unscaled to formatPrice with 1 as its second argument, matching
        // the constant labels drawn above.
        String[][] paramArr = new String[][]{
                {StringDecoder.decode("JSQ-Rk0"), StockChartUtility.formatPrice(rsi[screenIndex][0], 1)},
                {StringDecoder.decode("JSQ-RU0"), StockChartUtility.formatPrice(rsi[screenIndex][1], 1)},
                {StringDecoder.decode("JSQ-RE0"), StockChartUtility.formatPrice(rsi[screenIndex][2], 1)}};
        mHolder.displayMiddleLayoutIndexDetailByScreenIndex(paramArr, colors);
        canvas.restore();
    }

    /**
     * Draws three lines around a zero baseline, like paintMacdLine but with int values and integer
     * division throughout.
     */
    private void paintBiasLine(Canvas canvas) {
        canvas.save();

        if (mHolder.getDataModel() == null) {
            canvas.restore();
            return;
        }

        int start = mHolder.getDataModel().getKLineOffset();
        int[][] bias = mHolder.getBias();
        if (bias == null) {
            canvas.restore();
            return;
        }
        // Both extremes start at 0 so the range includes zero. The baseline therefore stays inside
        // the pane even for an all-positive or all-negative series.
        int maxPrice = 0;
        int minPrice = 0;

        for (int i = start; i < bias.length - 1; i++) {
            int allMax = Math.max(bias[i][0], bias[i][1]);
            allMax = Math.max(allMax, bias[i][2]);
            maxPrice = Math.max(allMax, maxPrice);
            int allMin = Math.min(bias[i][0], bias[i][1]);
            allMin = Math.min(allMin, bias[i][2]);
            minPrice = Math.min(allMin, minPrice);
        }

        int totalPrice = Math.abs(maxPrice) + Math.abs(minPrice);
        if (totalPrice == 0) {
            canvas.restore();
            return;
        }

        String topstr = null;
        String midstr = null;
        String bottomstr = null;
        topstr = StockChartUtility.formatPrice(maxPrice, 1);
        midstr = StockChartUtility.formatPrice((maxPrice + minPrice) / 2, 1);
        bottomstr = StockChartUtility.formatPrice(minPrice, 1);
        paintRightPart(Dip.dip1, Dip.dip1, canvas, topstr, midstr, bottomstr);

        // 显示的空间
        // 为了美观，但应该正规点。
        int width = getWidth();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingTop = Dip.dip1 + getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = Dip.dip1 + getPaddingBottom();

        // 必须将制定的范围设置成clip位置，否则会绘制到坐标相显示就不对了
        canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);

        int kValueHeight = height - (paddingBottom + paddingTop);
        int minus = 0;
        if (minPrice < 0) {
            // For example, min -100, max 300, total 400 and height 200 give minus = 200 - 100 *
            // 200 / 400 = 150, a quarter of the height above the bottom.
            minus = kValueHeight - (Math.abs(minPrice) * kValueHeight / totalPrice);
        } else {
            minus = kValueHeight;
        }

        // k线的宽度
        int inealWidth = mHolder.getKLineWidth();

        int[] colors = mHolder.getAvgsColors();

        for (int i = start; i < bias.length - 1; i++) {
            int halfIneat = inealWidth / 2;

            // The product bias times kValueHeight is formed before dividing, so large values times
            // the pane height must fit in an int.
            int startY = paddingTop + minus - (bias[i][0] * kValueHeight / totalPrice);
            int endY = paddingTop + minus - (bias[i + 1][0] * kValueHeight / totalPrice);
            mPaint.setColor(colors[0]);
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);

            startY = paddingTop + minus - (bias[i][1] * kValueHeight / totalPrice);
            endY = paddingTop + minus - (bias[i + 1][1] * kValueHeight / totalPrice);
            mPaint.setColor(colors[1]);
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);

            startY = paddingTop + minus - (bias[i][2] * kValueHeight / totalPrice);
            endY = paddingTop + minus - (bias[i + 1][2] * kValueHeight / totalPrice);
            mPaint.setColor(colors[2]);
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);

        }
        int screenIndex = mHolder.getScreenIndex();
        if (screenIndex == -1) {
            screenIndex = bias.length - 1;
        } else {
            screenIndex = screenIndex + start;
        }

        if (screenIndex > bias.length - 1) {
            screenIndex = bias.length - 1;
        }

        String[][] paramArr = new String[][]{{StringDecoder.decode("NT42JEZN"), StockChartUtility.formatPrice(bias[screenIndex][0], 1)}, {StringDecoder.decode("NT42JEVN"), StockChartUtility.formatPrice(bias[screenIndex][1], 1)}, {StringDecoder.decode("NT42JERN"), StockChartUtility.formatPrice(bias[screenIndex][2], 1)}};
        mHolder.displayMiddleLayoutIndexDetailByScreenIndex(paramArr, colors);

        canvas.restore();
    }

    /**
     * A single-series version of the zero-baseline layout in paintBiasLine. It uses the first
     * average colour for the line.
     */
    private void paintCciLine(Canvas canvas) {
        canvas.save();

        if (mHolder.getDataModel() == null) {
            canvas.restore();
            return;
        }

        int start = mHolder.getDataModel().getKLineOffset();
        // This variable holds the series from getCci, despite its name.
        int[] wr = mHolder.getCci();
        if (wr == null) {
            canvas.restore();
            return;
        }
        int maxPrice = 0;
        int minPrice = 0;

        for (int i = start; i < wr.length - 1; i++) {
            maxPrice = Math.max(wr[i], maxPrice);
            minPrice = Math.min(wr[i], minPrice);
        }

        int totalPrice = Math.abs(maxPrice) + Math.abs(minPrice);
        if (totalPrice == 0) {
            canvas.restore();
            return;
        }

        String topstr = null;
        String midstr = null;
        String bottomstr = null;
        topstr = StockChartUtility.formatPrice(maxPrice, 1);
        midstr = StockChartUtility.formatPrice((maxPrice + minPrice) / 2, 1);
        bottomstr = StockChartUtility.formatPrice(minPrice, 1);
        paintRightPart(Dip.dip1, Dip.dip1, canvas, topstr, midstr, bottomstr);

        // 显示的空间
        // 为了美观，但应该正规点。
        int width = getWidth();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingTop = Dip.dip1 + getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = Dip.dip1 + getPaddingBottom();

        // 必须将制定的范围设置成clip位置，否则会绘制到坐标相显示就不对了
        canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);

        int kValueHeight = height - (paddingBottom + paddingTop);
        int minus = 0;
        if (minPrice < 0) {
            minus = kValueHeight - (Math.abs(minPrice) * kValueHeight / totalPrice);
        } else {
            minus = kValueHeight;
        }

        // k线的宽度
        int inealWidth = mHolder.getKLineWidth();

        int[] colors = mHolder.getAvgsColors();

        for (int i = start; i < wr.length - 1; i++) {
            int halfIneat = inealWidth / 2;

            int startY = paddingTop + minus - (wr[i] * kValueHeight / totalPrice);
            int endY = paddingTop + minus - (wr[i + 1] * kValueHeight / totalPrice);
            mPaint.setColor(colors[0]);
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);

        }
        int screenIndex = mHolder.getScreenIndex();
        if (screenIndex == -1) {
            screenIndex = wr.length - 1;
        } else {
            screenIndex = screenIndex + start;
        }

        if (screenIndex > wr.length - 1) {
            screenIndex = wr.length - 1;
        }

        String[][] paramArr = new String[][]{{StringDecoder.decode("NDQ-TQ"), StockChartUtility.formatPrice(wr[screenIndex], 1)}};
        mHolder.displayMiddleLayoutIndexDetailByScreenIndex(paramArr, colors);

        canvas.restore();
    }

    /**
     * Draws two lines normalised between their visible min and max. The lowest value sits at the
     * pane bottom and the highest at the top.
     */
    private void paintWR(Canvas canvas) {
        canvas.save();

        if (mHolder.getDataModel() == null) {
            canvas.restore();
            return;
        }

        int start = mHolder.getDataModel().getKLineOffset();
        int[][] rsi = mHolder.getWr();
        if (rsi == null) {
            canvas.restore();
            return;
        }
        int maxPrice = 0;
        // min starts at Integer.MAX_VALUE and max at 0. Max is never below 0 after the scan, even
        // for a series that is all negative.
        int minPrice = Integer.MAX_VALUE;

        for (int i = start; i < rsi.length - 1; i++) {
            if (maxPrice < rsi[i][0]) {
                maxPrice = rsi[i][0];
            }
            if (maxPrice < rsi[i][1]) {
                maxPrice = rsi[i][1];
            }
            if (minPrice > rsi[i][0]) {
                minPrice = rsi[i][0];
            }
            if (minPrice > rsi[i][1]) {
                minPrice = rsi[i][1];
            }
        }

        // A flat series, where max equals min, returns without labels or lines. This avoids
        // dividing by zero below.
        int totalPrice = maxPrice - minPrice;
        if (totalPrice == 0) {
            canvas.restore();
            return;
        }

        String topstr = null;
        String midstr = null;
        String bottomstr = null;
        topstr = StockChartUtility.formatPrice(maxPrice, 2);
        midstr = StockChartUtility.formatPrice((maxPrice + minPrice) / 2, 2);
        bottomstr = StockChartUtility.formatPrice(minPrice, 2);
        paintRightPart(Dip.dip1, Dip.dip1, canvas, topstr, midstr, bottomstr);

        // 显示的空间
        // 为了美观，但应该正规点。
        int width = getWidth();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingTop = Dip.dip1 + getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = Dip.dip1 + getPaddingBottom();
        // 必须将制定的范围设置成clip位置，否则会绘制到坐标相显示就不对了
        canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);

        int kValueHeight = height - (paddingBottom + paddingTop);

        // k线的宽度
        int inealWidth = mHolder.getKLineWidth();

        int[] colors = mHolder.getAvgsColors();

        for (int i = start; i < rsi.length - 1; i++) {
            int halfIneat = inealWidth / 2;

            mPaint.setColor(colors[0]);
            // For example, min 20, max 80, height 120 and value 50 give 120 - 30 * 120 / 60 = 60,
            // which is the middle of the pane.
            int startY = paddingTop + kValueHeight - ((rsi[i][0] - minPrice) * kValueHeight / totalPrice);
            int endY = paddingTop + kValueHeight - ((rsi[i + 1][0] - minPrice) * kValueHeight / totalPrice);
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);

            mPaint.setColor(colors[1]);
            startY = paddingTop + kValueHeight - ((rsi[i][1] - minPrice) * kValueHeight / totalPrice);
            endY = paddingTop + kValueHeight - ((rsi[i + 1][1] - minPrice) * kValueHeight / totalPrice);
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);
        }
        int screenIndex = mHolder.getScreenIndex();
        if (screenIndex == -1) {
            screenIndex = rsi.length - 1;
        } else {
            screenIndex = screenIndex + start;
        }

        if (screenIndex > rsi.length - 1) {
            screenIndex = rsi.length - 1;
        }

        String[][] paramArr = new String[][]{{StringDecoder.decode("ICVGTQ"), StockChartUtility.formatPrice(rsi[screenIndex][0], 2)}, {StringDecoder.decode("ICVFTQ"), StockChartUtility.formatPrice(rsi[screenIndex][1], 2)}};
        mHolder.displayMiddleLayoutIndexDetailByScreenIndex(paramArr, colors);

        canvas.restore();
    }

    /**
     * Same min-max layout as paintWR, reading getDma. Labels and readout divide by 10^decimalLen
     * and show two decimals.
     */
    private void paintDMA(Canvas canvas) {
        canvas.save();

        if (mHolder.getDataModel() == null) {
            canvas.restore();
            return;
        }
        int start = mHolder.getDataModel().getKLineOffset();
        int[][] rsi = mHolder.getDma();
        if (rsi == null) {
            canvas.restore();
            return;
        }
        int maxPrice = 0;
        int minPrice = Integer.MAX_VALUE;

        for (int i = start; i < rsi.length - 1; i++) {
            if (maxPrice < rsi[i][0]) {
                maxPrice = rsi[i][0];
            }
            if (maxPrice < rsi[i][1]) {
                maxPrice = rsi[i][1];
            }
            if (minPrice > rsi[i][0]) {
                minPrice = rsi[i][0];
            }
            if (minPrice > rsi[i][1]) {
                minPrice = rsi[i][1];
            }
        }

        int totalPrice = maxPrice - minPrice;
        if (totalPrice == 0) {
            canvas.restore();
            return;
        }

        String topstr = null;
        String midstr = null;
        String bottomstr = null;

        topstr = StockChartUtility.formatNumberWithDecimal((float) (maxPrice / Math.pow(10, mHolder.getDataModel().getmDecimalLen())), 2);
        midstr = StockChartUtility.formatNumberWithDecimal((float) ((maxPrice + minPrice) / 2 / Math.pow(10, mHolder.getDataModel().getmDecimalLen())), 2);
        bottomstr = StockChartUtility.formatNumberWithDecimal((float) (minPrice / Math.pow(10, mHolder.getDataModel().getmDecimalLen())), 2);
        paintRightPart(Dip.dip1, Dip.dip1, canvas, topstr, midstr, bottomstr);

        // 显示的空间
        // 为了美观，但应该正规点。
        int width = getWidth();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingTop = Dip.dip1 + getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = Dip.dip1 + getPaddingBottom();

        // 必须将制定的范围设置成clip位置，否则会绘制到坐标相显示就不对了
        canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);

        int kValueHeight = height - (paddingBottom + paddingTop);

        // k线的宽度
        int inealWidth = mHolder.getKLineWidth();

        int[] colors = mHolder.getAvgsColors();

        for (int i = start; i < rsi.length - 1; i++) {
            int halfIneat = inealWidth / 2;

            int startX = paddingLeft + (i - start) * inealWidth + halfIneat;
            int endX = paddingLeft + (i + 1 - start) * inealWidth + halfIneat;

            // Column 0 is drawn only from absolute row 50 and column 1 from row 60, whatever the
            // offset. The range scan above still includes the earlier rows.
            if (i >= 50) {
                mPaint.setColor(colors[0]);
                int startY = paddingTop + kValueHeight - ((rsi[i][0] - minPrice) * kValueHeight / totalPrice);
                int endY = paddingTop + kValueHeight - ((rsi[i + 1][0] - minPrice) * kValueHeight / totalPrice);
                canvas.drawLine(startX, startY, endX, endY, mPaint);

                if (i >= 60) {
                    mPaint.setColor(colors[1]);
                    startY = paddingTop + kValueHeight - ((rsi[i][1] - minPrice) * kValueHeight / totalPrice);
                    endY = paddingTop + kValueHeight - ((rsi[i + 1][1] - minPrice) * kValueHeight / totalPrice);
                    canvas.drawLine(startX, startY, endX, endY, mPaint);
                }
            }
        }
        int screenIndex = mHolder.getScreenIndex();
        if (screenIndex == -1) {
            screenIndex = rsi.length - 1;
        } else {
            screenIndex = screenIndex + start;
        }

        if (screenIndex > rsi.length - 1) {
            screenIndex = rsi.length - 1;
        }

        String[][] paramArr = new String[2][];
        paramArr[0] = new String[]{StringDecoder.decode("MzMzTQ"), StockChartUtility.formatNumberWithDecimal((float) (rsi[screenIndex][0] / Math.pow(10, mHolder.getDataModel().getmDecimalLen())), 2)};
        paramArr[1] = new String[]{StringDecoder.decode("Njo2TQ"), StockChartUtility.formatNumberWithDecimal((float) (rsi[screenIndex][1] / Math.pow(10, mHolder.getDataModel().getmDecimalLen())), 2)};
        mHolder.displayMiddleLayoutIndexDetailByScreenIndex(paramArr, colors);

        canvas.restore();
    }

    /**
     * Draws four min-max lines from getDmi, so getAvgsColors needs at least four colours. The
     * readout shows four values to two places.
     */
    private void paintDMI(Canvas canvas) {
        canvas.save();
        if (mHolder.getDataModel() == null) {
            canvas.restore();
            return;
        }

        int start = mHolder.getDataModel().getKLineOffset();
        double[][] dmi = mHolder.getDmi();
        if (dmi == null) {
            canvas.restore();
            return;
        }
        double maxPrice = 0;
        // minPrice starts at Integer.MAX_VALUE held as a double, and maxPrice at 0. The first real
        // value replaces the minimum.
        double minPrice = Integer.MAX_VALUE;

        for (int i = start; i < dmi.length - 1; i++) {
            if (maxPrice < dmi[i][0]) {
                maxPrice = dmi[i][0];
            }
            if (maxPrice < dmi[i][1]) {
                maxPrice = dmi[i][1];
            }
            if (maxPrice < dmi[i][2]) {
                maxPrice = dmi[i][2];
            }
            if (maxPrice < dmi[i][3]) {
                maxPrice = dmi[i][3];
            }

            if (minPrice > dmi[i][0]) {
                minPrice = dmi[i][0];
            }
            if (minPrice > dmi[i][1]) {
                minPrice = dmi[i][1];
            }
            if (minPrice > dmi[i][2]) {
                minPrice = dmi[i][2];
            }
            if (minPrice > dmi[i][3]) {
                minPrice = dmi[i][3];
            }
        }

        // A flat range returns before the labels, because every y below divides by totalPrice.
        double totalPrice = maxPrice - minPrice;
        if (totalPrice == 0) {
            canvas.restore();
            return;
        }

        String topstr = null;
        String midstr = null;
        String bottomstr = null;

        topstr = StockChartUtility.formatPrice(maxPrice, 2);
        midstr = StockChartUtility.formatPrice((maxPrice + minPrice) / 2, 2);
        bottomstr = StockChartUtility.formatPrice(minPrice, 2);
        paintRightPart(Dip.dip1, Dip.dip1, canvas, topstr, midstr, bottomstr);

        // 显示的空间
        // 为了美观，但应该正规点。
        int width = getWidth();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingTop = Dip.dip1 + getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = Dip.dip1 + getPaddingBottom();

        // 必须将制定的范围设置成clip位置，否则会绘制到坐标相显示就不对了
        canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);

        int kValueHeight = height - (paddingBottom + paddingTop);

        // k线的宽度
        int inealWidth = mHolder.getKLineWidth();

        int[] colors = mHolder.getAvgsColors();

        for (int i = start; i < dmi.length - 1; i++) {
            int halfIneat = inealWidth / 2;

            mPaint.setColor(colors[0]);
            int startY = (int) (paddingTop + kValueHeight - ((dmi[i][0] - minPrice) * kValueHeight / totalPrice));
            int endY = (int) (paddingTop + kValueHeight - ((dmi[i + 1][0] - minPrice) * kValueHeight / totalPrice));
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);

            mPaint.setColor(colors[1]);
            startY = (int) (paddingTop + kValueHeight - ((dmi[i][1] - minPrice) * kValueHeight / totalPrice));
            endY = (int) (paddingTop + kValueHeight - ((dmi[i + 1][1] - minPrice) * kValueHeight / totalPrice));
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);

            mPaint.setColor(colors[2]);
            startY = (int) (paddingTop + kValueHeight - ((dmi[i][2] - minPrice) * kValueHeight / totalPrice));
            endY = (int) (paddingTop + kValueHeight - ((dmi[i + 1][2] - minPrice) * kValueHeight / totalPrice));
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);

            mPaint.setColor(colors[3]);
            startY = (int) (paddingTop + kValueHeight - ((dmi[i][3] - minPrice) * kValueHeight / totalPrice));
            endY = (int) (paddingTop + kValueHeight - ((dmi[i + 1][3] - minPrice) * kValueHeight / totalPrice));
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);
        }

        int screenIndex = mHolder.getScreenIndex();
        if (screenIndex == -1) {
            screenIndex = dmi.length - 1;
        } else {
            screenIndex = screenIndex + start;
        }

        if (screenIndex > dmi.length - 1) {
            screenIndex = dmi.length - 1;
        }
        String[][] paramArr = new String[][]{{StringDecoder.decode("JzM-TQ"), StockChartUtility.formatPrice(dmi[screenIndex][0], 2)}, {StringDecoder.decode("OjM-TQ"), StockChartUtility.formatPrice(dmi[screenIndex][1], 2)}, {StringDecoder.decode("NjMvTQ"), StockChartUtility.formatPrice(dmi[screenIndex][2], 2)}, {StringDecoder.decode("NjMvJU0"), StockChartUtility.formatPrice(dmi[screenIndex][3], 2)}};
        mHolder.displayMiddleLayoutIndexDetailByScreenIndex(paramArr, colors);

        canvas.restore();
    }

    /**
     * Draws four min-max lines over the candles that paintKline drew in model 11. Labels and
     * readout use formatPrice with the decimal length and 2.
     */
    private void paintEXPMA(Canvas canvas) {
        canvas.save();

        if (mHolder.getDataModel() == null) {
            canvas.restore();
            return;
        }

        int start = mHolder.getDataModel().getKLineOffset();
        double[][] expma = mHolder.getEXPMA();
        if (expma == null) {
            canvas.restore();
            return;
        }
        double maxPrice = 0;
        double minPrice = Integer.MAX_VALUE;

        for (int i = start; i < expma.length - 1; i++) {
            if (maxPrice < expma[i][0]) {
                maxPrice = expma[i][0];
            }
            if (maxPrice < expma[i][1]) {
                maxPrice = expma[i][1];
            }
            if (maxPrice < expma[i][2]) {
                maxPrice = expma[i][2];
            }
            if (maxPrice < expma[i][3]) {
                maxPrice = expma[i][3];
            }

            if (minPrice > expma[i][0]) {
                minPrice = expma[i][0];
            }
            if (minPrice > expma[i][1]) {
                minPrice = expma[i][1];
            }
            if (minPrice > expma[i][2]) {
                minPrice = expma[i][2];
            }
            if (minPrice > expma[i][3]) {
                minPrice = expma[i][3];
            }
        }

        // A flat range stops here, after paintKline has already drawn the candles, so only the
        // lines and labels are missing.
        double totalPrice = maxPrice - minPrice;
        if (totalPrice == 0) {
            canvas.restore();
            return;
        }

        String topstr = null;
        String midstr = null;
        String bottomstr = null;

        topstr = StockChartUtility.formatPrice(maxPrice, mHolder.getDataModel().getmDecimalLen(), 2);
        midstr = StockChartUtility.formatPrice((maxPrice + minPrice) / 2, mHolder.getDataModel().getmDecimalLen(), 2);
        bottomstr = StockChartUtility.formatPrice(minPrice, mHolder.getDataModel().getmDecimalLen(), 2);
        paintRightPart(Dip.dip1, Dip.dip1, canvas, topstr, midstr, bottomstr);

        // 显示的空间
        // 为了美观，但应该正规点。
        int width = getWidth();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingTop = Dip.dip1 + getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = Dip.dip1 + getPaddingBottom();

        // 必须将制定的范围设置成clip位置，否则会绘制到坐标相显示就不对了
        canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);

        int kValueHeight = height - (paddingBottom + paddingTop);

        // k线的宽度
        int inealWidth = mHolder.getKLineWidth();

        int[] colors = mHolder.getAvgsColors();

        for (int i = start; i < expma.length - 1; i++) {
            int halfIneat = inealWidth / 2;

            mPaint.setColor(colors[0]);
            int startY = (int) (paddingTop + kValueHeight - ((expma[i][0] - minPrice) * kValueHeight / totalPrice));
            int endY = (int) (paddingTop + kValueHeight - ((expma[i + 1][0] - minPrice) * kValueHeight / totalPrice));
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);

            mPaint.setColor(colors[1]);
            startY = (int) (paddingTop + kValueHeight - ((expma[i][1] - minPrice) * kValueHeight / totalPrice));
            endY = (int) (paddingTop + kValueHeight - ((expma[i + 1][1] - minPrice) * kValueHeight / totalPrice));
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);

            mPaint.setColor(colors[2]);
            startY = (int) (paddingTop + kValueHeight - ((expma[i][2] - minPrice) * kValueHeight / totalPrice));
            endY = (int) (paddingTop + kValueHeight - ((expma[i + 1][2] - minPrice) * kValueHeight / totalPrice));
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);

            mPaint.setColor(colors[3]);
            startY = (int) (paddingTop + kValueHeight - ((expma[i][3] - minPrice) * kValueHeight / totalPrice));
            endY = (int) (paddingTop + kValueHeight - ((expma[i + 1][3] - minPrice) * kValueHeight / totalPrice));
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);
        }

        int screenIndex = mHolder.getScreenIndex();
        if (screenIndex == -1) {
            screenIndex = expma.length - 1;
        } else {
            screenIndex = screenIndex + start;
        }

        if (screenIndex > expma.length - 1) {
            screenIndex = expma.length - 1;
        }
        String[][] paramArr = new String[][]{{StringDecoder.decode("OjZGTQ"), StockChartUtility.formatPrice(expma[screenIndex][0], mHolder.getDataModel().getmDecimalLen(), 2)}, {StringDecoder.decode("OjZFTQ"), StockChartUtility.formatPrice(expma[screenIndex][1], mHolder.getDataModel().getmDecimalLen(), 2)}, {StringDecoder.decode("OjZETQ"), StockChartUtility.formatPrice(expma[screenIndex][2], mHolder.getDataModel().getmDecimalLen(), 2)}, {StringDecoder.decode("OjZDTQ"), StockChartUtility.formatPrice(expma[screenIndex][3], mHolder.getDataModel().getmDecimalLen(), 2)}};
        mHolder.displayMiddleLayoutIndexDetailByScreenIndex(paramArr, colors);

        canvas.restore();
    }

    /**
     * Draws candles and three ENE lines on one shared scale. The line range is widened to the
     * cached K range, and the candles are mapped over the merged range. The lines are then drawn
     * inside a second clip inset by Dip.dip1.
     */
    private void paintENE(Canvas canvas) {
        canvas.save();

        if (mHolder.getDataModel() == null) {
            canvas.restore();
            return;
        }

        int[][] data = mHolder.getDataModel().getKData();
        if (data == null) {
            canvas.restore();
            return;
        }
        int kValueHeight;

        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int width = getWidth();
        int height = getHeight();
        kValueHeight = height - paddingTop - paddingBottom;

        int kLineSize = mHolder.getKLineSize();
        int kLineOffset = mHolder.getDataModel().getKLineOffset();

        // k线的宽度
        int inealWidth = mHolder.getKLineWidth();
        float klineRectDisPlay = inealWidth - Dip.dip1;
        if (klineRectDisPlay < Dip.dip1) {
            klineRectDisPlay = Dip.dip1;
        }

        float halfINealWidth = klineRectDisPlay / 2;

        int defaultWidth = mHolder.getDefaultKLineWidth();

        // ene的最大值和最小值的
        double maxPrice = 0;
        // The minimum starts at Integer.MAX_VALUE so the first series value replaces it. The merge
        // with the K range happens after the scan.
        double minPrice = Integer.MAX_VALUE;

        double[][] ene = mHolder.getENE();
        if (ene == null) {
            canvas.restore();
            return;
        }

        for (int i = kLineOffset; i < ene.length - 1; i++) {
            if (maxPrice < ene[i][0]) {
                maxPrice = ene[i][0];
            }
            if (maxPrice < ene[i][1]) {
                maxPrice = ene[i][1];
            }
            if (maxPrice < ene[i][2]) {
                maxPrice = ene[i][2];
            }

            if (minPrice > ene[i][0]) {
                minPrice = ene[i][0];
            }
            if (minPrice > ene[i][1]) {
                minPrice = ene[i][1];
            }
            if (minPrice > ene[i][2]) {
                minPrice = ene[i][2];
            }
        }
        // 获取ene最大值的时候，同时也将k线的最大值与ene的最大进行比较，并将其中的大值赋值
        if (maxPrice < mMaxKDataValue) {
            maxPrice = mMaxKDataValue;
        }

        // 获取ene最小值的时候，同时也将k线的最小值与ene的最小进行比较，并将其中的小值赋值
        if (minPrice > mMinKDataValue) {
            minPrice = mMinKDataValue;
        }

        // For example, lines spanning 980 to 1050 and K data spanning 990 to 1060 merge to 980 to
        // 1060, giving a total of 80.
        double totalPrice = maxPrice - minPrice;
        if (totalPrice == 0) {
            canvas.restore();
            return;
        }

        // 必须将制定的范围设置成clip位置，否则会绘制到坐标相显示就不对了
        canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);

        // The visible window and its cut at data.length follow the same rule as paintKline.
        int start = kLineOffset;
        int end = kLineOffset + kLineSize;
        if (end > data.length) {
            end = data.length;
        }

        // K线的最大值和最小值
        int[][] tmpMinMaxPriceData = new int[2][3];
        // 判断K线的真体大小，设置字体
        if (inealWidth <= (defaultWidth - 3)) {
            mPaint.setTextSize(Dip.dip6);
        } else if (inealWidth == defaultWidth) {
            mPaint.setTextSize(Dip.dip6 + 4);
        } else if (inealWidth <= defaultWidth + 4) {
            mPaint.setTextSize(Dip.dip6 + 8);
        } else if (inealWidth <= defaultWidth + 12) {
            mPaint.setTextSize(Dip.dip6 + 14);
        } else {
            mPaint.setTextSize(Dip.dip6 + 18);
        }
        mPaint.setTextAlign(Align.CENTER);

        for (int i = start; i < end; i++) {
            long left = (i - kLineOffset) * inealWidth + paddingLeft;
            boolean isUp = data[i][1] < data[i][4];
            if (i > 0 && data[i][1] == data[i][4]) {
                isUp = data[i][4] >= data[i - 1][4];
            }
            int curColor = isUp ? mHolder.getUpColor() : mHolder.getDownColor();

            mPaint.setColor(curColor);
            int[] yArr = new int[4];
            for (int j = 0; j < 4; j++) {
                int value = data[i][j + 1];
                // Unlike paintKline, candles here are mapped over the merged range with the double
                // getTopDistance, so they line up with the lines.
                yArr[j] = (int) getTopDistance(value - minPrice, maxPrice - minPrice, paddingTop, kValueHeight);
            }
            // 绘制Kline的影线
            if (data[i][1] != 0) {
                // k线影线，根据不同界面k线的宽度，绘制不同宽度的k线影线。
                if (inealWidth <= (defaultWidth - 3)) {
                    mPaint.setStrokeWidth(mDipDot6);
                } else if (inealWidth <= (defaultWidth + 4)) {
                    mPaint.setStrokeWidth(Dip.dip1);
                } else if (inealWidth <= (defaultWidth + 8)) {
                    mPaint.setStrokeWidth(dip1Dot2);
                } else if (inealWidth == defaultWidth + 10) {
                    mPaint.setStrokeWidth(dip1Dot4);
                } else {
                    mPaint.setStrokeWidth(dip1Dot6);
                }

                canvas.drawLine(left + halfINealWidth, yArr[0], left + halfINealWidth, yArr[2], mPaint);
                canvas.drawLine(left + halfINealWidth, yArr[1], left + halfINealWidth, yArr[3], mPaint);
                mPaint.setStrokeWidth(Dip.dip1);
            }
            // 记录最大值和最小值
            if (tmpMinMaxPriceData[0][0] == 0 || tmpMinMaxPriceData[0][0] >= data[i][3]) {
                tmpMinMaxPriceData[0][0] = data[i][3];
                tmpMinMaxPriceData[0][1] = (int) (left + halfINealWidth);
                tmpMinMaxPriceData[0][2] = yArr[2];
            }
            if (tmpMinMaxPriceData[1][0] == 0 || tmpMinMaxPriceData[1][0] <= data[i][2]) {
                tmpMinMaxPriceData[1][0] = data[i][2];
                tmpMinMaxPriceData[1][1] = (int) (left + halfINealWidth);
                tmpMinMaxPriceData[1][2] = yArr[1];
            }

            // The body rules match paintKline: hollow up bodies at least 1 px tall, and filled
            // down bodies.
            if (isUp) {
                if (data[i][1] == 0) {
                    continue;
                }

                int rectHeight = yArr[0] - yArr[3];
                if (rectHeight == 0) {
                    rectHeight = 1;
                }
                mPaint.setColor(curColor);
                float addWidth = 0;
                float reduceWidth = 0;
                if (klineRectDisPlay <= Dip.dip1) {
                    mPaint.setStyle(Style.FILL);
                } else {
                    addWidth = 1f;
                    reduceWidth = 1f;
                    if ((klineRectDisPlay - 1f) <= 0) {
                        addWidth = 0f;
                        reduceWidth = 0f;
                    }
                    mPaint.setStyle(Style.STROKE);
                }
                canvas.drawRect(left + addWidth, yArr[3], left + klineRectDisPlay - reduceWidth, yArr[3] + rectHeight, mPaint);
                mPaint.setStyle(Style.FILL);
            } else {
                if (data[i][1] == 0) {
                    continue;
                }
                mPaint.setColor(curColor);
                mPaint.setStyle(Style.FILL);
                canvas.drawRect(left, yArr[0], left + klineRectDisPlay, yArr[3] + 1, mPaint);
            }
        }

        // The labels come after the candles, so they are painted on top of any candle under the
        // right edge.
        String topstr = null;
        String midstr = null;
        String bottomstr = null;

        topstr = StockChartUtility.formatPrice(maxPrice, mHolder.getDataModel().getmDecimalLen(), 2);
        midstr = StockChartUtility.formatPrice((maxPrice + minPrice) / 2, mHolder.getDataModel().getmDecimalLen(), 2);
        bottomstr = StockChartUtility.formatPrice(minPrice, mHolder.getDataModel().getmDecimalLen(), 2);
        paintRightPart(Dip.dip1, Dip.dip1, canvas, topstr, midstr, bottomstr);

        // 显示的空间
        // 为了美观，但应该正规点。
        int width1 = getWidth();
        int height1 = getHeight();
        int paddingLeft1 = getPaddingLeft();
        int paddingTop1 = Dip.dip1 + getPaddingTop();
        int paddingRight1 = getPaddingRight();
        int paddingBottom1 = Dip.dip1 + getPaddingBottom();

        // 必须将制定的范围设置成clip位置，否则会绘制到坐标相显示就不对了
        canvas.clipRect(paddingLeft1, paddingTop1, width1 - paddingRight1, height1 - paddingBottom1);

        // This clip intersects the earlier one, so the lines are confined to the area inset by
        // Dip.dip1 at top and bottom, while the candles used the full padded area.
        int kValueHeight1 = height1 - (paddingBottom1 + paddingTop1);

        int[] colors = mHolder.getAvgsColors();

        // The line x positions use half the full slot width, while the candle wicks used half of
        // the narrowed body width. The two centres can therefore differ by a fraction of a pixel.
        for (int i = start; i < ene.length - 1; i++) {
            int halfIneat = inealWidth / 2;

            mPaint.setColor(colors[0]);
            int startY = (int) (paddingTop1 + kValueHeight1 - ((ene[i][0] - minPrice) * kValueHeight1 / totalPrice));
            int endY = (int) (paddingTop1 + kValueHeight1 - ((ene[i + 1][0] - minPrice) * kValueHeight1 / totalPrice));
            canvas.drawLine(paddingLeft1 + (i - start) * inealWidth + halfIneat, startY, paddingLeft1 + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);

            mPaint.setColor(colors[1]);
            startY = (int) (paddingTop1 + kValueHeight1 - ((ene[i][1] - minPrice) * kValueHeight1 / totalPrice));
            endY = (int) (paddingTop1 + kValueHeight1 - ((ene[i + 1][1] - minPrice) * kValueHeight1 / totalPrice));
            canvas.drawLine(paddingLeft1 + (i - start) * inealWidth + halfIneat, startY, paddingLeft1 + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);

            mPaint.setColor(colors[2]);
            startY = (int) (paddingTop1 + kValueHeight1 - ((ene[i][2] - minPrice) * kValueHeight1 / totalPrice));
            endY = (int) (paddingTop1 + kValueHeight1 - ((ene[i + 1][2] - minPrice) * kValueHeight1 / totalPrice));
            canvas.drawLine(paddingLeft1 + (i - start) * inealWidth + halfIneat, startY, paddingLeft1 + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);
        }

        int screenIndex = mHolder.getScreenIndex();
        if (screenIndex == -1) {
            screenIndex = ene.length - 1;
        } else {
            screenIndex = screenIndex + start;
        }

        if (screenIndex > ene.length - 1) {
            screenIndex = ene.length - 1;
        }
        String[][] paramArr = new String[][]{{StringDecoder.decode("IicnMiVN"), StockChartUtility.formatPrice(ene[screenIndex][0], mHolder.getDataModel().getmDecimalLen(), 2)}, {StringDecoder.decode("MjkyTQ"), StockChartUtility.formatPrice(ene[screenIndex][1], mHolder.getDataModel().getmDecimalLen(), 2)}, {StringDecoder.decode("OzggMiVN"), StockChartUtility.formatPrice(ene[screenIndex][2], mHolder.getDataModel().getmDecimalLen(), 2)}};
        mHolder.displayMiddleLayoutIndexDetailByScreenIndex(paramArr, colors);

        canvas.restore();
    }

    /**
     * Draws five min-max lines from getTaiJi, so getAvgsColors needs five colours. Labels and
     * readout use formatPrice with both the decimal length and the real length.
     */
    private void paintTaiJi(Canvas canvas) {

        canvas.save();

        if (mHolder.getDataModel() == null) {
            canvas.restore();
            return;
        }

        int start = mHolder.getDataModel().getKLineOffset();
        double[][] taiJi = mHolder.getTaiJi();
        if (taiJi == null) {
            canvas.restore();
            return;
        }
        double maxPrice = 0;
        double minPrice = Integer.MAX_VALUE;

        for (int i = start; i < taiJi.length - 1; i++) {
            if (maxPrice < taiJi[i][0]) {
                maxPrice = taiJi[i][0];
            }
            if (maxPrice < taiJi[i][1]) {
                maxPrice = taiJi[i][1];
            }
            if (maxPrice < taiJi[i][2]) {
                maxPrice = taiJi[i][2];
            }
            if (maxPrice < taiJi[i][3]) {
                maxPrice = taiJi[i][3];
            }
            if (maxPrice < taiJi[i][4]) {
                maxPrice = taiJi[i][4];
            }

            if (minPrice > taiJi[i][0]) {
                minPrice = taiJi[i][0];
            }
            if (minPrice > taiJi[i][1]) {
                minPrice = taiJi[i][1];
            }
            if (minPrice > taiJi[i][2]) {
                minPrice = taiJi[i][2];
            }
            if (minPrice > taiJi[i][3]) {
                minPrice = taiJi[i][3];
            }
            if (minPrice > taiJi[i][4]) {
                minPrice = taiJi[i][4];
            }
        }

        // A flat range returns before the labels, since every y below divides by totalPrice.
        double totalPrice = maxPrice - minPrice;
        if (totalPrice == 0) {
            canvas.restore();
            return;
        }

        String topstr = null;
        String midstr = null;
        String bottomstr = null;

        topstr = StockChartUtility.formatPrice(maxPrice, mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen());
        midstr = StockChartUtility.formatPrice((maxPrice + minPrice) / 2, mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen());
        bottomstr = StockChartUtility.formatPrice(minPrice, mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen());
        paintRightPart(Dip.dip1, Dip.dip1, canvas, topstr, midstr, bottomstr);

        // 显示的空间
        // 为了美观，但应该正规点。
        int width = getWidth();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingTop = Dip.dip1 + getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = Dip.dip1 + getPaddingBottom();

        // 必须将制定的范围设置成clip位置，否则会绘制到坐标相显示就不对了
        canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);

        int kValueHeight = height - (paddingBottom + paddingTop);

        // k线的宽度
        int inealWidth = mHolder.getKLineWidth();

        int[] colors = mHolder.getAvgsColors();

        for (int i = start; i < taiJi.length - 1; i++) {
            int halfIneat = inealWidth / 2;

            mPaint.setColor(colors[0]);
            int startY = (int) (paddingTop + kValueHeight - ((taiJi[i][0] - minPrice) * kValueHeight / totalPrice));
            int endY = (int) (paddingTop + kValueHeight - ((taiJi[i + 1][0] - minPrice) * kValueHeight / totalPrice));
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);

            mPaint.setColor(colors[1]);
            startY = (int) (paddingTop + kValueHeight - ((taiJi[i][1] - minPrice) * kValueHeight / totalPrice));
            endY = (int) (paddingTop + kValueHeight - ((taiJi[i + 1][1] - minPrice) * kValueHeight / totalPrice));
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);

            mPaint.setColor(colors[2]);
            startY = (int) (paddingTop + kValueHeight - ((taiJi[i][2] - minPrice) * kValueHeight / totalPrice));
            endY = (int) (paddingTop + kValueHeight - ((taiJi[i + 1][2] - minPrice) * kValueHeight / totalPrice));
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);

            mPaint.setColor(colors[3]);
            startY = (int) (paddingTop + kValueHeight - ((taiJi[i][3] - minPrice) * kValueHeight / totalPrice));
            endY = (int) (paddingTop + kValueHeight - ((taiJi[i + 1][3] - minPrice) * kValueHeight / totalPrice));
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);

            mPaint.setColor(colors[4]);
            startY = (int) (paddingTop + kValueHeight - ((taiJi[i][4] - minPrice) * kValueHeight / totalPrice));
            endY = (int) (paddingTop + kValueHeight - ((taiJi[i + 1][4] - minPrice) * kValueHeight / totalPrice));
            canvas.drawLine(paddingLeft + (i - start) * inealWidth + halfIneat, startY, paddingLeft + (i + 1 - start) * inealWidth + halfIneat, endY, mPaint);
        }

        int screenIndex = mHolder.getScreenIndex();
        if (screenIndex == -1) {
            screenIndex = taiJi.length - 1;
        } else {
            screenIndex = screenIndex + start;
        }

        if (screenIndex > taiJi.length - 1) {
            screenIndex = taiJi.length - 1;
        }
        String[][] paramArr = new String[][]{{StringDecoder.decode("Oj4zTQ"), StockChartUtility.formatPrice(taiJi[screenIndex][0], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())},
                {StringDecoder.decode("IidGTQ"), StockChartUtility.formatPrice(taiJi[screenIndex][1], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())},
                {StringDecoder.decode("IidFTQ"), StockChartUtility.formatPrice(taiJi[screenIndex][2], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())},
                {StringDecoder.decode("MzggOUZN"), StockChartUtility.formatPrice(taiJi[screenIndex][3], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())},
                {StringDecoder.decode("MzggOUVN"), StockChartUtility.formatPrice(taiJi[screenIndex][4], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())}};
        mHolder.displayMiddleLayoutIndexDetailByScreenIndex(paramArr, colors);

        canvas.restore();
    }

    /**
     * Draws candles like paintKline and overlays one-letter marks where the two getBS columns
     * change relationship. It returns when the array is missing or its length differs from the K
     * data, because row indices are shared.
     */
    private void paintBS(Canvas canvas) {
        canvas.save();

        if (mHolder.getDataModel() == null) {
            canvas.restore();
            return;
        }

        int[][] data = mHolder.getDataModel().getKData();
        if (data == null) {
            canvas.restore();
            return;
        }
        double[][] bsData = mHolder.getBS();
        if (bsData == null || bsData.length != data.length) {
            canvas.restore();
            return;
        }
        int kValueHeight;

        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int width = getWidth();
        int height = getHeight();
        kValueHeight = height - paddingTop - paddingBottom;

        int kLineSize = mHolder.getKLineSize();
        int kLineOffset = mHolder.getDataModel().getKLineOffset();

        // k线的宽度
        int inealWidth = mHolder.getKLineWidth();
        float klineRectDisPlay = inealWidth - Dip.dip1;
        if (klineRectDisPlay < Dip.dip1) {
            klineRectDisPlay = Dip.dip1;
        }

        float halfINealWidth = klineRectDisPlay / 2;

        int defaultWidth = mHolder.getDefaultKLineWidth();

        // 必须将制定的范围设置成clip位置，否则会绘制到坐标相显示就不对了
        canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);

        int start = kLineOffset;
        int end = kLineOffset + kLineSize;
        if (end > data.length) {
            end = data.length;
        }

        // K线的最大值和最小值
        int[][] tmpMinMaxPriceData = new int[2][3];
        // 绘制BS的高度绘制bs使用
        int drawTopY = 0;
        // 判断K线的真体大小，设置字体
        if (inealWidth <= (defaultWidth - 3)) {
            mPaint.setTextSize(Dip.dip6);
        } else if (inealWidth == defaultWidth) {
            mPaint.setTextSize(Dip.dip6 + 4);
        } else if (inealWidth <= defaultWidth + 4) {
            mPaint.setTextSize(Dip.dip6 + 8);
        } else if (inealWidth <= defaultWidth + 12) {
            mPaint.setTextSize(Dip.dip6 + 14);
        } else {
            mPaint.setTextSize(Dip.dip6 + 18);
        }
        mPaint.setTextAlign(Align.CENTER);
        for (int i = start; i < end; i++) {
            long left = (i - kLineOffset) * inealWidth + paddingLeft;
            // Columns 0 and 1 of each row are compared with each other and with the previous row's
            // pair to decide the marks.
            double highBS = bsData[i][0];
            double lowerBS = bsData[i][1];

            // 第一根时前值取当前值
            double preHighBS = highBS;
            double preLowerBS = lowerBS;
            // On row 0 the previous pair is the row's own pair, so neither mark condition can hold
            // there.
            if (i >= 1) {
                preHighBS = bsData[i - 1][0];
                preLowerBS = bsData[i - 1][1];
            }

            boolean isUp = data[i][1] < data[i][4];
            if (i > 0 && data[i][1] == data[i][4]) {
                isUp = data[i][4] >= data[i - 1][4];
            }
            int curColor = isUp ? mHolder.getUpColor() : mHolder.getDownColor();

            mPaint.setColor(curColor);
            int[] yArr = new int[4];
            for (int j = 0; j < 4; j++) {
                int value = data[i][j + 1];
                // The candles use the cached K range from resetMaxMinKdataValue, not the merged
                // range that paintENE uses.
                yArr[j] = (int) getTopDistance(value - mMinKDataValue, mMaxKDataValue - mMinKDataValue, paddingTop, kValueHeight);
            }
            // 绘制Kline的影线
            if (data[i][1] != 0) {
                // k线影线，根据不同界面k线的宽度，绘制不同宽度的k线影线。
                if (inealWidth <= (defaultWidth - 3)) {
                    mPaint.setStrokeWidth(mDipDot6);
                } else if (inealWidth <= (defaultWidth + 4)) {
                    mPaint.setStrokeWidth(Dip.dip1);
                } else if (inealWidth <= (defaultWidth + 8)) {
                    mPaint.setStrokeWidth(dip1Dot2);
                } else if (inealWidth == defaultWidth + 10) {
                    mPaint.setStrokeWidth(dip1Dot4);
                } else {
                    mPaint.setStrokeWidth(dip1Dot6);
                }

                canvas.drawLine(left + halfINealWidth, yArr[0], left + halfINealWidth, yArr[2], mPaint);
                canvas.drawLine(left + halfINealWidth, yArr[1], left + halfINealWidth, yArr[3], mPaint);
                mPaint.setStrokeWidth(Dip.dip1);
            }
            // 记录最大值和最小值
            if (tmpMinMaxPriceData[0][0] == 0 || tmpMinMaxPriceData[0][0] >= data[i][3]) {
                tmpMinMaxPriceData[0][0] = data[i][3];
                tmpMinMaxPriceData[0][1] = (int) (left + halfINealWidth);
                tmpMinMaxPriceData[0][2] = yArr[2];
            }
            if (tmpMinMaxPriceData[1][0] == 0 || tmpMinMaxPriceData[1][0] <= data[i][2]) {
                tmpMinMaxPriceData[1][0] = data[i][2];
                tmpMinMaxPriceData[1][1] = (int) (left + halfINealWidth);
                tmpMinMaxPriceData[1][2] = yArr[1];
            }

            // The halted-row continue in both branches below also skips the mark checks for that
            // row.
            if (isUp) {
                if (data[i][1] == 0) {
                    continue;
                }

                int rectHeight = yArr[0] - yArr[3];
                if (rectHeight == 0) {
                    rectHeight = 1;
                }
                mPaint.setColor(curColor);
                float addWidth = 0;
                float reduceWidth = 0;
                if (klineRectDisPlay <= Dip.dip1) {
                    mPaint.setStyle(Style.FILL);
                } else {
                    addWidth = 1f;
                    reduceWidth = 1f;
                    if ((klineRectDisPlay - 1f) <= 0) {
                        addWidth = 0f;
                        reduceWidth = 0f;
                    }
                    mPaint.setStyle(Style.STROKE);
                }
                canvas.drawRect(left + addWidth, yArr[3], left + klineRectDisPlay - reduceWidth, yArr[3] + rectHeight, mPaint);
                mPaint.setStyle(Style.FILL);
            } else {
                if (data[i][1] == 0) {
                    continue;
                }
                mPaint.setColor(curColor);
                mPaint.setStyle(Style.FILL);
                canvas.drawRect(left, yArr[0], left + klineRectDisPlay, yArr[3] + 1, mPaint);
            }

            // First mark: column 0 is now below column 1 while the previous pair was equal. It is
            // drawn at the top, with its baseline one text height down. Second mark: the pair is
            // now equal while the previous row had column 0 below column 1. Its baseline is at
            // kValueHeight.
            if (highBS < lowerBS && preHighBS == preLowerBS) {
                mPaint.setStyle(Style.FILL);
                mPaint.setTextSize(mTextSize);
                mPaint.setColor(Color.BLACK);
                mPaint.setTextAlign(Align.LEFT);
                String markText = StringDecoder.decode("JA");
                mPaint.getTextBounds(markText, 0, 1, mRect);
                // The mark is left-aligned at the slot's left edge. Its size and colour persist on
                // mPaint until the next candle resets the colour.
                canvas.drawText(markText, left, drawTopY + mRect.height(), mPaint);
            } else if (highBS == lowerBS && preHighBS < preLowerBS) {
                mPaint.setStyle(Style.FILL);
                mPaint.setTextSize(mTextSize);
                mPaint.setColor(Color.BLACK);
                mPaint.setTextAlign(Align.LEFT);
                String markText = StringDecoder.decode("NQ");
                mPaint.getTextBounds(markText, 0, 1, mRect);
                canvas.drawText(markText, left, kValueHeight, mPaint);
            }
        }

        // 指标数值的展示
        int[] colors = mHolder.getAvgsColors();
        // The readout selection is clamped to the BS array, which the check at the top guarantees
        // has the same length as the K data.
        int screenIndex = mHolder.getScreenIndex();
        if (screenIndex == -1) {
            screenIndex = bsData.length - 1;
        } else {
            screenIndex = screenIndex + start;
        }

        if (screenIndex > bsData.length - 1) {
            screenIndex = bsData.length - 1;
        }
        String[][] paramArr = new String[][]{{StringDecoder.decode("I0ZN"), StockChartUtility.formatPrice(bsData[screenIndex][0], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())}, {StringDecoder.decode("I0VN"), StockChartUtility.formatPrice(bsData[screenIndex][1], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())}};
        mHolder.displayMiddleLayoutIndexDetailByScreenIndex(paramArr, colors);

        canvas.restore();
    }

    /**
     * Same as paintBS but reads its pair from getCPS. The length check, candle drawing, marks and
     * readout are identical.
     */
    private void paintCPS(Canvas canvas) {
        canvas.save();

        if (mHolder.getDataModel() == null) {
            canvas.restore();
            return;
        }

        int[][] data = mHolder.getDataModel().getKData();
        if (data == null) {
            canvas.restore();
            return;
        }
        double[][] bsData = mHolder.getCPS();
        // The array must match the K data row for row, since both are indexed by the same i.
        if (bsData == null || bsData.length != data.length) {
            canvas.restore();
            return;
        }
        int kValueHeight;

        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int width = getWidth();
        int height = getHeight();
        kValueHeight = height - paddingTop - paddingBottom;

        int kLineSize = mHolder.getKLineSize();
        int kLineOffset = mHolder.getDataModel().getKLineOffset();

        // k线的宽度
        int inealWidth = mHolder.getKLineWidth();
        float klineRectDisPlay = inealWidth - Dip.dip1;
        if (klineRectDisPlay < Dip.dip1) {
            klineRectDisPlay = Dip.dip1;
        }

        float halfINealWidth = klineRectDisPlay / 2;

        int defaultWidth = mHolder.getDefaultKLineWidth();

        // 必须将制定的范围设置成clip位置，否则会绘制到坐标相显示就不对了
        canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);

        int start = kLineOffset;
        int end = kLineOffset + kLineSize;
        if (end > data.length) {
            end = data.length;
        }

        // K线的最大值和最小值
        int[][] tmpMinMaxPriceData = new int[2][3];
        // 绘制BS的高度绘制bs使用
        int drawTopY = 0;
        // 判断K线的真体大小，设置字体
        if (inealWidth <= (defaultWidth - 3)) {
            mPaint.setTextSize(Dip.dip6);
        } else if (inealWidth == defaultWidth) {
            mPaint.setTextSize(Dip.dip6 + 4);
        } else if (inealWidth <= defaultWidth + 4) {
            mPaint.setTextSize(Dip.dip6 + 8);
        } else if (inealWidth <= defaultWidth + 12) {
            mPaint.setTextSize(Dip.dip6 + 14);
        } else {
            mPaint.setTextSize(Dip.dip6 + 18);
        }
        mPaint.setTextAlign(Align.CENTER);
        for (int i = start; i < end; i++) {
            long left = (i - kLineOffset) * inealWidth + paddingLeft;
            double highBS = bsData[i][0];
            double lowerBS = bsData[i][1];

            // 第一根时前值取当前值
            double preHighBS = highBS;
            double preLowerBS = lowerBS;
            if (i >= 1) {
                preHighBS = bsData[i - 1][0];
                preLowerBS = bsData[i - 1][1];
            }

            boolean isUp = data[i][1] < data[i][4];
            if (i > 0 && data[i][1] == data[i][4]) {
                isUp = data[i][4] >= data[i - 1][4];
            }
            int curColor = isUp ? mHolder.getUpColor() : mHolder.getDownColor();

            mPaint.setColor(curColor);
            int[] yArr = new int[4];
            for (int j = 0; j < 4; j++) {
                int value = data[i][j + 1];
                yArr[j] = (int) getTopDistance(value - mMinKDataValue, mMaxKDataValue - mMinKDataValue, paddingTop, kValueHeight);
            }
            // 绘制Kline的影线
            if (data[i][1] != 0) {
                // k线影线，根据不同界面k线的宽度，绘制不同宽度的k线影线。
                if (inealWidth <= (defaultWidth - 3)) {
                    mPaint.setStrokeWidth(mDipDot6);
                } else if (inealWidth <= (defaultWidth + 4)) {
                    mPaint.setStrokeWidth(Dip.dip1);
                } else if (inealWidth <= (defaultWidth + 8)) {
                    mPaint.setStrokeWidth(dip1Dot2);
                } else if (inealWidth == defaultWidth + 10) {
                    mPaint.setStrokeWidth(dip1Dot4);
                } else {
                    mPaint.setStrokeWidth(dip1Dot6);
                }

                canvas.drawLine(left + halfINealWidth, yArr[0], left + halfINealWidth, yArr[2], mPaint);
                canvas.drawLine(left + halfINealWidth, yArr[1], left + halfINealWidth, yArr[3], mPaint);
                mPaint.setStrokeWidth(Dip.dip1);
            }
            // 记录最大值和最小值
            if (tmpMinMaxPriceData[0][0] == 0 || tmpMinMaxPriceData[0][0] >= data[i][3]) {
                tmpMinMaxPriceData[0][0] = data[i][3];
                tmpMinMaxPriceData[0][1] = (int) (left + halfINealWidth);
                tmpMinMaxPriceData[0][2] = yArr[2];
            }
            if (tmpMinMaxPriceData[1][0] == 0 || tmpMinMaxPriceData[1][0] <= data[i][2]) {
                tmpMinMaxPriceData[1][0] = data[i][2];
                tmpMinMaxPriceData[1][1] = (int) (left + halfINealWidth);
                tmpMinMaxPriceData[1][2] = yArr[1];
            }

            if (isUp) {
                if (data[i][1] == 0) {
                    continue;
                }

                int rectHeight = yArr[0] - yArr[3];
                if (rectHeight == 0) {
                    rectHeight = 1;
                }
                mPaint.setColor(curColor);
                float addWidth = 0;
                float reduceWidth = 0;
                if (klineRectDisPlay <= Dip.dip1) {
                    mPaint.setStyle(Style.FILL);
                } else {
                    addWidth = 1f;
                    reduceWidth = 1f;
                    if ((klineRectDisPlay - 1f) <= 0) {
                        addWidth = 0f;
                        reduceWidth = 0f;
                    }
                    mPaint.setStyle(Style.STROKE);
                }
                canvas.drawRect(left + addWidth, yArr[3], left + klineRectDisPlay - reduceWidth, yArr[3] + rectHeight, mPaint);
                mPaint.setStyle(Style.FILL);
            } else {
                if (data[i][1] == 0) {
                    continue;
                }
                mPaint.setColor(curColor);
                mPaint.setStyle(Style.FILL);
                canvas.drawRect(left, yArr[0], left + klineRectDisPlay, yArr[3] + 1, mPaint);
            }

            // Same mark rules as in paintBS: a change from equal to column 0 below column 1 marks
            // the top, and the reverse marks the bottom.
            if (highBS < lowerBS && preHighBS == preLowerBS) {
                mPaint.setStyle(Style.FILL);
                mPaint.setTextSize(mTextSize);
                mPaint.setColor(Color.BLACK);
                mPaint.setTextAlign(Align.LEFT);
                String markText = StringDecoder.decode("JA");
                mPaint.getTextBounds(markText, 0, 1, mRect);
                canvas.drawText(markText, left, drawTopY + mRect.height(), mPaint);
            } else if (highBS == lowerBS && preHighBS < preLowerBS) {
                mPaint.setStyle(Style.FILL);
                mPaint.setTextSize(mTextSize);
                mPaint.setColor(Color.BLACK);
                mPaint.setTextAlign(Align.LEFT);
                String markText = StringDecoder.decode("NQ");
                mPaint.getTextBounds(markText, 0, 1, mRect);
                canvas.drawText(markText, left, kValueHeight, mPaint);
            }
        }

        // 指标数值的展示
        int[] colors = mHolder.getAvgsColors();
        int screenIndex = mHolder.getScreenIndex();
        if (screenIndex == -1) {
            screenIndex = bsData.length - 1;
        } else {
            screenIndex = screenIndex + start;
        }

        if (screenIndex > bsData.length - 1) {
            screenIndex = bsData.length - 1;
        }
        String[][] paramArr = new String[][]{{StringDecoder.decode("I0ZN"), StockChartUtility.formatPrice(bsData[screenIndex][0], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())}, {StringDecoder.decode("I0VN"), StockChartUtility.formatPrice(bsData[screenIndex][1], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())}};
        mHolder.displayMiddleLayoutIndexDetailByScreenIndex(paramArr, colors);

        canvas.restore();
    }

    /**
     * Draws the pane frame in mLineCol at 2 px. In portrait it draws top and bottom lines,
     * otherwise a full rectangle. Both side lines are drawn either way, then a dotted midline. The
     * previous stroke width is restored because mPaint is shared with the painters.
     */
    @Override
    protected void paintBackground(Canvas canvas) {
        // 显示的空间
        // 为了美观，但应该正规点。
        int width = getWidth();
        int height = getHeight();
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        // Zero side padding becomes 1 px, so the side lines sit one pixel in from the view edge.
        if (paddingLeft == 0) {
            paddingLeft = 1;
        }
        if (paddingRight == 0) {
            paddingRight = 1;
        }
        canvas.save();
        mPaint.setColor(mLineCol);
        mPaint.setStyle(Style.STROKE);
        // 绘制边线
        float strokeWidth = mPaint.getStrokeWidth();
        mPaint.setStrokeWidth(2f);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            canvas.drawLine(paddingLeft, paddingTop, width - paddingRight, paddingTop, mPaint);
            canvas.drawLine(paddingLeft, height - paddingBottom, width - paddingRight, height - paddingBottom, mPaint);
        } else {
            canvas.drawRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom, mPaint);
        }

        canvas.drawLine(width - paddingRight, paddingTop, width - paddingRight, height - paddingBottom, mPaint);
        canvas.drawLine(paddingLeft, paddingTop, paddingLeft, height - paddingBottom, mPaint);

        // The midline dots are 1 px long every 6 px, starting 6 px in. For example, padding 1 and
        // width 100 give dots at x 7, 13 and so on up to 97.
        int dashedLine = paddingTop + (height - paddingTop - paddingBottom) / 2;
        for (int i = paddingLeft + 6; i < width - paddingRight; i += 6) {
            canvas.drawLine(i, dashedLine, i + 1, dashedLine, mPaint);
        }
        mPaint.setStrokeWidth(strokeWidth);
        canvas.restore();
    }

    /**
     * 重置K线的最大值和最小值
     */
    public void resetMaxMinKdataValue() {
        // Both limits are reset before the null checks. With no data model or no K data they stay
        // at their sentinels, and no redraw is requested.
        mMaxKDataValue = Integer.MIN_VALUE;
        mMinKDataValue = Integer.MAX_VALUE;

        if (mHolder.getDataModel() == null) {
            return;
        }
        int kLineSize = mHolder.getKLineSize();
        int kLineOffset = mHolder.getDataModel().getKLineOffset();

        int[][] data = mHolder.getDataModel().getKData();
        if (data == null) {
            return;
        }

        int start = kLineOffset;
        int end = start + kLineSize;
        if (end > data.length) {
            end = data.length;
        }
        // The Boll rows are fetched once but only consulted in model 7. They are ten times K
        // scale, hence the division by 10. A zero Boll value never lowers the minimum.
        int[][] arr = mHolder.getBoll();
        for (int i = start; i < end; i++) {
            if (data[i][2] > mMaxKDataValue) {
                mMaxKDataValue = data[i][2];
            }
            if (data[i][3] < mMinKDataValue) {
                mMinKDataValue = data[i][3];
            }

            // A zero high is overwritten in place with the close, after this row's comparisons.
            // The shared K array therefore changes for every later reader.
            if (data[i][2] == 0) {
                data[i][2] = data[i][4];
            }

            if (mHolder.getIndexModel() == 7) {
                // 同boll时候，注意比较值的大小
                if (arr != null && i < arr.length) {
                    for (int j = 0; j < 3; j++) {
                        if (mMaxKDataValue < (arr[i][j] / 10)) {
                            mMaxKDataValue = (arr[i][j] / 10);
                        }
                        if (mMinKDataValue > (arr[i][j] / 10) && arr[i][j] != 0) {
                            mMinKDataValue = (arr[i][j] / 10);
                        }
                    }

                }
            }
        }

        // Keeps a spread of at least 4 so the divisor in getTopDistance is never zero. For
        // example, max 1000 and min 998 become min 996.
        if (mMaxKDataValue - mMinKDataValue < 4) {
            mMinKDataValue = mMaxKDataValue - 4;
        }
        // Requests a redraw so that onDraw picks up the new limits.
        invalidate();
    }

    // 改变柱状图的最大值
    public void resetMaxKVolDataValue() {
        if (mHolder.getDataModel() == null) {
            return;
        }
        long[] data = mHolder.getDataModel().getKVolData();
        int[][] kData = mHolder.getDataModel().getKData();

        if (data == null) {
            return;
        }

        // The maximum is cleared only after both null checks pass. Otherwise the previous value
        // survives.
        mMaxKVolValue = 0;

        int kLineSize = mHolder.getKLineSize();
        int kLineOffset = mHolder.getDataModel().getKLineOffset();

        int start = kLineOffset;
        // The window end is cut at the K data length, not the volume length. The volume array must
        // therefore be at least as long as the K data window.
        int end = kLineOffset + kLineSize;

        // 容错
        if (end > kData.length) {
            end = kData.length;
        }

        for (int i = start; i < end; i++) {
            if (data[i] > mMaxKVolValue) {
                mMaxKVolValue = data[i];
            }
        }

        // 最少为2，避免除以0
        if (mMaxKVolValue < 2) {
            mMaxKVolValue = 2;
        }
        // Requests a redraw so the volume pane uses the new maximum.
        invalidate();
    }

    public void resetMaxMinValue() {
        // Volume runs first, then the K range, then the amplitude maximum. The first two each call
        // invalidate, so the redraw may see mMaxRedu already recomputed.
        resetMaxKVolDataValue();
        resetMaxMinKdataValue();
        // Cleared before the null check, so without a data model or redu data it stays 0 and
        // paintReduLine returns early.
        mMaxRedu = 0;
        if (mHolder.getDataModel() == null) {
            return;
        }
        double[][] data = mHolder.getDataModel().getRedu();
        if (data != null) {
            int kLineSize = mHolder.getKLineSize();
            int kLineOffset = mHolder.getDataModel().getKLineOffset();
            int start = kLineOffset;
            int end = start + kLineSize;
            if (end > data.length) {
                end = data.length;
            }
            // 获取redu的最大值
            for (int i = start; i < end; i++) {
                // Only positive amplitudes can raise the maximum, since it starts at 0.
                if (data[i][0] > mMaxRedu) {
                    mMaxRedu = data[i][0];
                }
            }
            // 最大值至少为100
            if (mMaxRedu < 100) {
                // For example, a visible maximum of 37 is raised to 100, so that bar fills 37
                // percent of the pane height.
                mMaxRedu = 100;
            }
        }
    }

}
