/*
 * Draws the main candlestick panel of a stock chart: a framed grid with dashed quarter lines, one
 * bar per visible data row, moving-average polylines, labels for the lowest and highest price in
 * view, and five price labels down the left edge. Every drawing step maps prices to pixels through
 * getTopDistance, using the bounds that resetMaxMinValue computes over the visible window of rows.
 * resetMaxMinValue must therefore run whenever the data, offset or bar count changes, before
 * drawing. Otherwise the sentinel bounds produce wrong or missing output. Drawing reads from
 * mHolder and its data model, and every step shares the inherited mPaint.
 */
package com.libs.view.optional.anaother;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.libs.view.optional.util.Dip;

/**
 * 日K，分时图的视图，显示K线内容
 * 
 */
public class KChartLineView extends KChartStockChartBaseView {
    /**
     * 显示的K线中的最大值
     */
    private long mMaxKDataValue = Integer.MIN_VALUE;
    /**
     * 显示的K线中的最小值
     */
    private long mMinKDataValue = Integer.MAX_VALUE;

    /**
     * K线视图底部缓存高度
     */
    private int mBottomInnerPadding;

    /**
     * Size in pixels of the left-edge price labels and of the extreme-price labels, set from 12sp
     * in init.
     */
    private int mTextSize;

    /**
     * Reused to receive text bounds, so measuring text during a draw allocates no new Rect.
     */
    private Rect mRect = new Rect();

    /**
     * Colour of the lowest and highest price markers, chosen by readLookFaceColor.
     */
    private int mMinMaxPriceColor;

    /**
     * Density-scaled sizes computed once in init: 6dp sets the base bar text size, and 0.6dp to
     * 1.6dp are the wick stroke widths picked by bar width.
     */
    private float mDip6;
    private float mDipDot6;
    private float mDip1;
    private float mDip1Dot2;
    private float mDip1Dot4;
    private float mDip1Dot6;

    private Path mPath = new Path();

    public KChartLineView(Context context) {
        super(context);
    }

    public KChartLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KChartLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        // Runs readLookFaceColor here so the marker colour exists before the first draw.
        super.init();
        readLookFaceColor();
        mBottomInnerPadding = Dip.dip5;
        mTextSize = FunctionHelper.sp2pxInt(12f);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        mDip6 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, dm);
        mDipDot6 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.6f, dm);
        mDip1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
        mDip1Dot2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.2f, dm);
        mDip1Dot4 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.4f, dm);
        mDip1Dot6 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.6f, dm);
    }

    @Override
    protected void paintBackground(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int topPadding = getPaddingTop();
        int leftPadding = getPaddingLeft();
        int rightPadding = getPaddingRight();
        int bottomPadding = getPaddingBottom();

        // A zero side padding becomes 1 pixel so the vertical frame lines at the edges are not
        // drawn half outside the view.
        leftPadding = (leftPadding == 0) ? 1 : leftPadding;
        rightPadding = (rightPadding == 0) ? 1 : rightPadding;
        canvas.save();
        mPaint.setColor(mLineCol);
        mPaint.setStyle(Style.STROKE);
        // The stroke width is saved and restored at the end because mPaint is shared with the
        // other drawing methods.
        float currentStroke = mPaint.getStrokeWidth();
        mPaint.setStrokeWidth(2);

        // Portrait mode draws only the top and bottom lines here, and landscape draws a full
        // rectangle. The two vertical lines drawn next complete the frame in both cases.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            canvas.drawLine(leftPadding, topPadding, width - rightPadding,
                    topPadding, mPaint);

            canvas.drawLine(leftPadding, height - bottomPadding, width
                    - rightPadding, height - bottomPadding, mPaint);
        }
        else {
            canvas.drawRect(leftPadding, topPadding, width - rightPadding,
                    height - bottomPadding, mPaint);
        }

        canvas.drawLine(width - rightPadding, topPadding, width - rightPadding,
                height - bottomPadding, mPaint);
        canvas.drawLine(leftPadding, topPadding, leftPadding, height
                - bottomPadding, mPaint);

        // Splits the drawing height above the reserved bottom strip into quarters and draws the
        // three inner boundaries as dotted lines. Example: a height of 420, top and bottom
        // paddings of 10 and a 10-pixel strip give up = 97, so the lines sit at y = 107, 204 and
        // 301.
        int up = (height - mBottomInnerPadding - topPadding - bottomPadding) / 4;
        for (int i = 1; i <= 3; i++) {
            int ySpace = up * i + topPadding;

            int delta = 6;
            // Each dash is 1 pixel long and dashes repeat every 6 pixels, starting 6 pixels in
            // from the left frame line.
            for (int j = leftPadding + delta; j < width - rightPadding; j += delta) {
                canvas.drawLine(j, ySpace, j + 1, ySpace, mPaint);
            }
        }
        mPaint.setStrokeWidth(currentStroke);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        // Without a data model or with no rows, nothing is drawn over the background, and the
        // canvas is restored before returning so the save stays balanced.
        if (mHolder.getDataModel() == null) {
            canvas.restore();
            return;
        }

        int[][] KData = mHolder.getDataModel().getKData();
        if (KData == null || KData.length <= 0) {
            canvas.restore();
            return;
        }

        int width = getWidth();
        int height = getHeight();
        int topPadding = getPaddingTop();
        int leftPadding = getPaddingLeft();
        int rightPadding = getPaddingRight();
        int bottomPadding = getPaddingBottom();

        // 对于getPadding的容错
        leftPadding = (leftPadding == 0) ? 2 : leftPadding;
        // Zero side paddings fall back to 2 pixels. Only the left and right sides get this
        // fallback; the top still uses the raw getPaddingTop().
        rightPadding = (rightPadding == 0) ? 2 : rightPadding;
        canvas.clipRect(leftPadding, topPadding, width - rightPadding, height
                - bottomPadding);

        // The bottom passed on includes mBottomInnerPadding, so prices map above the reserved
        // strip. Bars are drawn first, then the averages over them, then the labels on top.
        paintKline(leftPadding, getPaddingTop(), rightPadding,
                getPaddingBottom() + mBottomInnerPadding, canvas);
        paintMALine(leftPadding, getPaddingTop(), rightPadding,
                getPaddingBottom() + mBottomInnerPadding, canvas);
        paintRightPart(getPaddingTop(), getPaddingBottom()
                + mBottomInnerPadding, canvas);

        canvas.restore();
    }

    /**
     * 绘制Boll
     * 
     * @param leftPadding
     *            左边距
     * @param topPadding
     *            上边距
     * @param rightPadding
     *            右边边距
     * @param bottomPadding
     *            下边边距
     * @param canvas
     *            画布
     */
    private void paintBoll(int leftPadding, int topPadding, int rightPadding,
                           int bottomPadding, Canvas canvas) {
        canvas.save();
        if (mHolder.getDataModel() == null) {
            canvas.restore();
            return;
        }

        int[][] KData = mHolder.getDataModel().getKData();
        if (KData == null) {
            canvas.restore();
            return;
        }

        int[][] boll = mHolder.getBoll();
        if (boll == null) {
            return;
        }
        int[] colors = new int[] { mHolder.getAvgsColors()[0],
                mHolder.getAvgsColors()[1],
                mHolder.getAvgsColors()[2]
        };

        int width = getWidth();
        int height = getHeight();

        canvas.clipRect(leftPadding, topPadding, width - rightPadding, height
                - bottomPadding);

        int offset = mHolder.getDataModel().getKLineOffset();

        int perKWidth = mHolder.getKLineWidth();

        int unUsedHeight = height - topPadding - bottomPadding;

        for (int index = 0; index < colors.length; index++) {

            if (KData.length < 26) {
                continue;
            }
            mPaint.setColor(colors[index]);
            // KData[i][0]表示日期处理
            int skipSize = Math.max(offset,  25);
            if(skipSize >= boll.length) {
                continue;
            }

            if(skipSize < 0) {
                continue;
            }

            int half = perKWidth / 2;

            long maxY = mMaxKDataValue * 10;
            long minY = mMinKDataValue * 10;
            long totalY = maxY - minY;

            int firstY = boll[skipSize][index];
            float startX = (skipSize - offset) * perKWidth + leftPadding + half;
            int yTop1 = getTopDistance(firstY - minY, totalY,
                    topPadding, unUsedHeight);

            for (int i = skipSize; i < boll.length; i++) {

                int secondY = boll[i][index];
                float stopX = (i - offset) * perKWidth + leftPadding + half;
                int yTop2 = getTopDistance(secondY - minY, totalY,
                        topPadding, unUsedHeight);

                if (boll[i][index] > 0) {
                    canvas.drawLine(startX, yTop1, stopX, yTop2, mPaint);
                }

                startX = stopX;
                yTop1 = yTop2;
            }
        }

        int screenindex = mHolder.getScreenIndex();
        int realIndex = boll.length - 1;
        if (screenindex != -1) {
            realIndex = offset + screenindex;
        }
        if (realIndex > boll.length - 1) {
            realIndex = boll.length - 1;
        }

        String[][] data = new String[][] {
                {
                        "MID:",
                        StockChartUtility.formatPrice(boll[realIndex][0], 3) },
                {
                        "UPP:",
                        StockChartUtility.formatPrice(boll[realIndex][1], 3) },
                {"LOW:", StockChartUtility.formatPrice(boll[realIndex][2], 3) }};
        mHolder.displayMiddleLayoutIndexDetailByScreenIndex(data, colors);

        canvas.restore();
    }

    /**
     * 绘制各种均线
     * 
     * @param leftPadding
     *            左边距
     * @param topPadding
     *            上边距
     * @param rightPadding
     *            右边边距
     * @param bottomPadding
     *            下边边距
     * @param canvas
     *            画布
     */
    private void paintMALine(int leftPadding, int topPadding, int rightPadding,
                             int bottomPadding, Canvas canvas) {

        canvas.save();

        if (mHolder.getDataModel() == null) {
            canvas.restore();
            return;
        }
        int[][] KData = mHolder.getDataModel().getKData();
        if (KData == null) {
            canvas.restore();
            return;
        }
        // The visible window runs from offset to offset + maxK, capped at the number of rows, the
        // same window resetMaxMinValue scans.
        int maxK = mHolder.getKLineSize();
        int offset = mHolder.getDataModel().getKLineOffset();
        int perKWidth = mHolder.getKLineWidth();

        int[] mas = mHolder.getMAs();
        long[][] avgPrice = mHolder.getAvgPrice();
        int[] colors = mHolder.getAvgsColors();

        int width = getWidth();
        int height = getHeight();

        int unUsedHeight = height - topPadding - bottomPadding;

        if (avgPrice == null) {
            return;
        }

        canvas.clipRect(leftPadding, topPadding, width - rightPadding, height
                - bottomPadding);

        // Each entry of mas gives one average's period, and its values sit in the matching column
        // of avgPrice and are drawn in the matching colour.
        for (int index = 0; index < mas.length; index++) {

            // An average longer than the whole series has no value to draw, so only that average
            // is skipped.
            if (KData.length < mas[index]) {
                continue;
            }

            mPaint.setColor(colors[index]);
            // KData[i][0]表示日期处理
            int skipSize = Math.max(offset,  mas[index]-1);
            if(skipSize >= avgPrice.length)
                break;
            int half = perKWidth / 2;

            // The averages are mapped against ten times the bar bounds, so avgPrice values are
            // expected in units ten times finer than the prices in KData.
            long maxY = mMaxKDataValue * 10;
            long minY = mMinKDataValue * 10;
            long totalY = maxY - minY;

            long firstY = avgPrice[skipSize][index];
            float startX = (skipSize - offset) * perKWidth + half + leftPadding;
            int yTop1 = getTopDistance(firstY - minY, totalY,
                    topPadding, unUsedHeight);

            int max = maxK + offset;
            if(max > KData.length)
                max = KData.length;
            for (int i = skipSize; i <  max; i++) {

                long secondY = avgPrice[i][index];

                float stopX = (i - offset) * perKWidth + half + leftPadding;
                int yTop2 = getTopDistance(secondY - minY, totalY,
                        topPadding, unUsedHeight);

                // A non-positive endpoint is not joined, but the start point still advances, so
                // the line resumes at the next positive value.
                if (avgPrice[i][index] > 0) {
                    canvas.drawLine(startX, yTop1, stopX, yTop2, mPaint);
                }

                startX = stopX;
                yTop1 = yTop2;
            }
        }

        canvas.restore();
    }

    /**
     * 绘制主K线右边部分
     */
    private void paintRightPart(int topPadding, int bottomPadding, Canvas canvas) {
        canvas.save();

        // showHeight is the y of the bottom of the price area. Each quarter of the area gets one
        // label, matching the dotted grid lines.
        int showHeight = getHeight() - bottomPadding;
        int sudokuHeight = (showHeight - topPadding) / 4;
        mPaint.setTextAlign(Align.LEFT);
        mPaint.setColor(mHolder.getKlineRightPartColor());
        mPaint.setTextSize(mTextSize);
        mPaint.setStyle(Style.FILL);
        
        FontMetrics metrics = mPaint.getFontMetrics();
        
        float ascent = metrics.ascent;
        // Digit bounds give the text height used to centre the three middle labels on their grid
        // lines.
        mPaint.getTextBounds("1234567890", 0, 10, mRect);
        int textH = mRect.height();
        for (int i = 0; i < 5; i++) {
            // Steps from the maximum down to the minimum in quarters. Example: max 1200 and min
            // 1000 give 1200, 1150, 1100, 1050 and 1000.
            int num = (int) (mMaxKDataValue - ((mMaxKDataValue - mMinKDataValue) * i) / (long) (4));
            // A negative label stops the labelling. This happens when the bounds are still the
            // sentinels, because the maximum is then Integer.MIN_VALUE.
            if (num < 0) {
                return;
            }

            String result = StockChartUtility.format(num,
                    mHolder.getDataModel().getmDecimalLen(), mHolder
                            .getDataModel().getmRealLen());

            switch (i) {
            case 0:
                // Subtracting the negative ascent places the top of the first label at the top
                // padding; the last label sits with its baseline on the bottom of the area.
                canvas.drawText(result, 1, topPadding - ascent, mPaint);
                break;
            case 1:
                
                canvas.drawText(result, 1, sudokuHeight * i + topPadding + textH/2, mPaint);
                break;
            case 2:
                canvas.drawText(result, 1, sudokuHeight * i + topPadding + textH/2, mPaint);
                break;
            case 3:
                canvas.drawText(result, 1, sudokuHeight * i + topPadding + textH/2, mPaint);
                
                break;
            case 4:
                canvas.drawText(result, 1, showHeight, mPaint);
                break;
            default:
                break;
            }
        }

        canvas.restore();
    }

    /**
     * 绘制主K线
     * 
     * @param leftPadding
     *            左边距
     * @param topPadding
     *            上边距
     * @param rightPadding
     *            右边边距
     * @param bottomPadding
     *            下边边距
     * @param canvas
     *            画布
     */
    private void paintKline(int leftPadding, int topPadding, int rightPadding,
                            int bottomPadding, Canvas canvas) {
        canvas.save();

        if (mHolder.getDataModel() == null) {
            canvas.restore();
            return;
        }
        int[][] KData = mHolder.getDataModel().getKData();
        if (KData == null) {
            canvas.restore();
            return;
        }
        // width and height here are the inner drawing sizes after padding, not the view size.
        int width = getWidth() - leftPadding - rightPadding;
        int height = getHeight() - topPadding - bottomPadding;
        int maxK = mHolder.getKLineSize();
        int offset = mHolder.getDataModel().getKLineOffset();
        int perKWidth = mHolder.getKLineWidth();
        // Each bar body is 1dp narrower than its slot, to leave a gap between neighbours, but
        // never narrower than 1dp. Example: a 10-pixel slot at 3 pixels per dp gives a 7-pixel
        // body.
        float lineWidth =  (perKWidth - mDip1) < mDip1 ? mDip1 : (perKWidth - mDip1);

        float half = lineWidth / 2;
        int useDefaultKWidth = mHolder.getDefaultKLineWidth();

        canvas.clipRect(leftPadding, topPadding, width + leftPadding, height
                + topPadding);

        int rMax = maxK + offset;
        if(rMax > KData.length)
            rMax = KData.length;

        // Row 0 tracks the lowest price in view and row 1 the highest. Each row holds the price,
        // the x of the bar centre and the pixel y. A price of 0 means nothing has been recorded
        // yet.
        int[][] extremePosition = new int[2][3];

        // 根据K线宽度调整字号
        int kTextSize = (int) mDip6;
        // A width of default-2 to default gets +4, default+1..+4 gets +8.
        if (perKWidth <= useDefaultKWidth - 3) {
            mPaint.setTextSize(kTextSize);
        }
        else if (perKWidth <= useDefaultKWidth) {
            mPaint.setTextSize(kTextSize + 4);
        }
        else if (perKWidth <= useDefaultKWidth + 4) {
            mPaint.setTextSize(kTextSize + 8);
        }
        else if (perKWidth <= useDefaultKWidth + 12) {
            mPaint.setTextSize(kTextSize + 14);
        }
        else {
            mPaint.setTextSize(kTextSize + 18);
        }
        mPaint.setTextAlign(Align.CENTER);

        for (int i = offset; i < rMax; i++) {
            int startX = (i - offset) * perKWidth + leftPadding;

            // 判断涨跌
            boolean isUp = false;
            // Column 1 not above column 4 marks a rising bar. When the two are equal, the bar
            // counts as falling only if column 4 is below the previous row's column 4. Example: 10
            // and 10 after a previous 11 is falling.
            if (KData[i][1] <= KData[i][4])
                isUp = true;
            if (i > 0 && KData[i][1] == KData[i][4]) {
                if (KData[i][4] < KData[i - 1][4])
                    isUp = false;
                else
                    isUp = true;
            }

            int curColor = isUp ? mHolder.getUpColor() : mHolder.getDownColor();
            mPaint.setColor(curColor);

            // 先画背景,这里涉及数据
            int[] top = new int[4];
            // Maps columns 1 to 4 to y positions, so top[1] is the high (column 2) and top[2] is
            // the low (column 3).
            for (int j = 0; j < top.length; j++) {

                long maxY = mMaxKDataValue;
                long minY = mMinKDataValue;
                long totalY = maxY - minY;
                long oriValue = KData[i][1+j] - minY;
                top[j] = getTopDistance(oriValue, totalY, topPadding,
                        height);
            }

            if (KData[i][1] != 0) {
                float lineStroke;
                // Wicks get thicker as bars widen, using the same thresholds relative to the
                // default width as the text size table.
                if (perKWidth <= useDefaultKWidth - 3) {
                    lineStroke = mDipDot6;
                }
                else if (perKWidth <= useDefaultKWidth + 4) {
                    lineStroke = mDip1;
                }
                else if (perKWidth <= useDefaultKWidth + 8) {
                    lineStroke = mDip1Dot2;
                }
                else if(perKWidth <= useDefaultKWidth + 10) {
                    lineStroke = mDip1Dot4;
                }
                else {
                    lineStroke = mDip1Dot6;
                }

                mPaint.setStrokeWidth(lineStroke);

                //画连线
                canvas.drawLine(startX + half, top[0], startX + half,
                        top[2], mPaint);

                canvas.drawLine(startX + half, top[1], startX + half,
                        top[3], mPaint);

                mPaint.setStrokeWidth(mDip1);
            }

            // The >= and <= comparisons let a later bar with an equal extreme replace an earlier
            // one, so the rightmost occurrence is the one marked.
            if (extremePosition[0][0] == 0 || extremePosition[0][0] >= KData[i][3]) {
                extremePosition[0][0] = KData[i][3];
                extremePosition[0][1] = (int) (startX + half);
                extremePosition[0][2] = top[2];
            }

            if (extremePosition[1][0] == 0 || extremePosition[1][0] <= KData[i][2]) {
                extremePosition[1][0] = KData[i][2];
                extremePosition[1][1] = (int) (startX + half);
                extremePosition[1][2] = top[1];
            }

            // A zero in column 1 (untraded) skips that bar's body; later bars are still drawn.
            if (isUp) {
                if (KData[i][1] == 0) {
                    continue;
                }

                // For a rising bar, column 4 is at or above column 1, so top[3] <= top[0]. A flat
                // bar still gets a height of 1 so that it shows up.
                int len = top[0] - top[3];

                if (len == 0)
                    len = 1;

                mPaint.setColor(curColor);
                // Wide rising bars are drawn hollow, with a 1-pixel inset on each side so the
                // outline stays inside the slot. Bars 1dp wide or narrower are filled, since an
                // outline would not show.
                if(lineWidth <= mDip1)
                    mPaint.setStyle(Style.FILL);
                else
                    mPaint.setStyle(Style.STROKE);

                float deltaLeft = 0f;
                float deltaRight = 0f;
                if(lineWidth > mDip1) {
                    if(lineWidth - 1 > 0) {
                        deltaLeft = 1;
                        deltaRight = 1;
                    }
                }

                canvas.drawRect(startX + deltaLeft, top[3], startX + lineWidth - deltaRight, top[3] + len, mPaint);

                mPaint.setStyle(Style.FILL);
            } else {
                // 画矩形
                if (KData[i][1] == 0) {
                    continue;
                }

                mPaint.setColor(curColor);
                mPaint.setStyle(Style.FILL);
                // Falling bars are filled from column 1 down to column 4. The +1 keeps a
                // zero-height bar visible.
                canvas.drawRect(startX, top[0], startX + lineWidth, top[3] + 1, mPaint);
            }
        }

        mPaint.setStyle(Style.FILL);

        // 画最低价格
        int drawLineLen = Dip.dip15;
        String s = StockChartUtility.format(extremePosition[0][0],
                mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel()
                        .getmRealLen());
        mPaint.setTextSize(mTextSize);
        mPaint.getTextBounds(s, 0, s.length(), mRect);
        int len = mRect.width();

        mPaint.setColor(mMinMaxPriceColor);

        int textSize = mTextSize;
        // The low label goes to the right of its bar if the text and its 15dp leader line fit in
        // the inner width, and to the left otherwise. Its leader line slants upward and the text
        // sits above the low.
        if (len + drawLineLen + extremePosition[0][1] < width) {
            canvas.drawLine(extremePosition[0][1], extremePosition[0][2],
                    extremePosition[0][1] + drawLineLen, extremePosition[0][2]
                            - textSize / 2, mPaint);
            mPaint.setTextAlign(Align.LEFT);
            canvas.drawText(s, extremePosition[0][1] + drawLineLen, extremePosition[0][2]
                    - textSize - mPaint.getFontMetrics().ascent, mPaint);
        }
        else {
            canvas.drawLine(extremePosition[0][1], extremePosition[0][2],
                    extremePosition[0][1] - drawLineLen, extremePosition[0][2]
                            - textSize / 2, mPaint);
            mPaint.setTextAlign(Align.RIGHT);
            canvas.drawText(s, extremePosition[0][1] - drawLineLen, extremePosition[0][2]
                    - textSize - mPaint.getFontMetrics().ascent, mPaint);
        }

        // 画最高价格
        s = StockChartUtility.format(extremePosition[1][0],
                mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel()
                        .getmRealLen());
        mPaint.getTextBounds(s, 0, s.length(), mRect);
        len = mRect.width();

        // The high label follows the same side rule, but its leader line slants downward and the
        // text hangs just below the high.
        if (len + drawLineLen + extremePosition[1][1] < width) {

            canvas.drawLine(extremePosition[1][1], extremePosition[1][2],
                    extremePosition[1][1] + drawLineLen, extremePosition[1][2]
                            + textSize / 2, mPaint);
            mPaint.setTextAlign(Align.LEFT);
            canvas.drawText(s, drawLineLen + extremePosition[1][1], extremePosition[1][2] + 1
                    - mPaint.getFontMetrics().ascent, mPaint);

        }
        else {
            canvas.drawLine(extremePosition[1][1], extremePosition[1][2],
                    extremePosition[1][1] - drawLineLen, extremePosition[1][2]
                            + textSize / 2, mPaint);
            mPaint.setTextAlign(Align.RIGHT);
            canvas.drawText(s, extremePosition[1][1] - drawLineLen, extremePosition[1][2] + 1
                    - mPaint.getFontMetrics().ascent, mPaint);

        }

        canvas.restore();

    }

    /**
     * 计算当前y值距离上方高度
     * 
     * @param curDataY
     *            当前数值与最小值之差
     * @param totalY
     *            最大值与最小值之差
     * @param padding
     *            上边距
     * @param showHeight
     *            绘图高度
     * @return 距离上方的高度
     */
    private int getTopDistance(long curDataY, long totalY, int padding, int showHeight) {
        int top = 0;

        // Linear map with the minimum at the bottom: the result is padding + (showHeight - 1) -
        // curDataY * (showHeight - 1) / totalY. Example: showHeight 101, totalY 200 and curDataY
        // 50 give 100 - 25 = 75, plus padding. curDataY 0 maps to the bottom row and curDataY
        // equal to totalY maps to the top. totalY must be non-zero.
        long tmp = (showHeight - 1) - curDataY * (showHeight - 1) / totalY;
        top = (int) tmp + padding;
        return top;
    }

    /**
     * 重新计算当前K数据的最大值和最小值
     */
    public void resetMaxMinValue() {

        // The bounds go back to their sentinels first. If there is no model or no data, they stay
        // there and drawing shows no labels.
        mMaxKDataValue = Integer.MIN_VALUE;
        mMinKDataValue = Integer.MAX_VALUE;

        if (mHolder.getDataModel() == null) {
            return;
        }

        int count = mHolder.getKLineSize();
        int offset = mHolder.getDataModel().getKLineOffset();
        int[][] kdata = mHolder.getDataModel().getKData();
        if (kdata == null) {
            return;
        }
        int maxK = offset + count;
        if(maxK > kdata.length) {
            maxK = kdata.length;
        }
        for (int i = offset; i < maxK; i++) {
            mMaxKDataValue = Math.max(kdata[i][2], mMaxKDataValue);
            // This changes the shared data: lows at or below 0 are stored as 0 before taking the
            // minimum. A zero high is replaced by column 4, but only after the maximum has been
            // taken from the original zero.
            if (kdata[i][3] <= 0) {
                kdata[i][3] = 0;
            }
            mMinKDataValue = Math.min(kdata[i][3], mMinKDataValue);
            if(kdata[i][2] == 0) {
                kdata[i][2] = kdata[i][4];
            }
        }
        // A flat range is widened by 4 on each side, keeping the minimum non-negative, so totalY
        // is never zero. Example: 100 and 100 become 96 and 104.
        if (mMaxKDataValue == mMinKDataValue) {
            mMaxKDataValue = mMaxKDataValue + 4;
            if(mMinKDataValue-4 >= 0) {
                mMinKDataValue = mMinKDataValue - 4;
            }
        }

        // A range still under 4 gets 2 more on top, and 2 less below if the minimum stays
        // non-negative. Example: 0 and 1 become 0 and 3.
        if ((mMaxKDataValue - mMinKDataValue) < 4) {// 四角差
            mMaxKDataValue = mMaxKDataValue + 2;
            if (mMinKDataValue - 2 >= 0) {
                mMinKDataValue = mMinKDataValue - 2;
            }
        }
        // Requests a redraw so the bars, averages and labels use the new bounds.
        invalidate();
    }

    /**
     * 获取K线最大值
     *
     * @return 当前数据中最大的值
     */
    public long getMaxValue() {
        // Returns the bound from the last resetMaxMinValue, which is Integer.MIN_VALUE before any
        // data has been scanned.
        return mMaxKDataValue;
    }

    /**
     * 获取K线最小值
     *
     * @return 当前数据中最小的值
     */
    public long getMinValue() {
        return mMinKDataValue;
    }

    /**
     * 读取颜色
     */
    public void readLookFaceColor() {
        // mHolder is checked for null because init calls this method. Without a holder, the day
        // colour is used.
        if (mHolder == null || !mHolder.isNight()) {
            mMinMaxPriceColor = 0xffff8800;
        }
        else {
            mMinMaxPriceColor = 0xfff9c201;
        }
    }
}
