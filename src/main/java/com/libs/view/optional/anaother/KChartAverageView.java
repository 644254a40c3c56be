/*
 * Draws one row of text above the K-line chart: an "MA" label, then each moving-average period
 * with its value at the selected bar. The bar is the one under the screen selection, or the last
 * bar if there is none. Values, colours, periods and decimal settings all come from the
 * KChartContainer given to setHolder, and onDraw draws nothing until it is set. The text is shrunk
 * until the widest value fits its share of the width. paintIndex lays out label and value pairs
 * stored by setIndexDetailViewData in a similar single row.
 */
package com.libs.view.optional.anaother;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.libs.view.optional.util.Dip;

/**
 * K线图上面的均线显示
 */
public class KChartAverageView extends View {
    /**
     * Shared by both paint methods; the shrink loops change its text size, so each pass first
     * resets it from mTextSize.
     */
    protected Paint mPaint ;
    /**
     * Scratch rectangle reused for every text measurement, so no bounds objects are allocated
     * while drawing.
     */
    private Rect mRect = new Rect();
    private KChartContainer mHolder;
    private int mTextSize;
    /**
     * Each row is drawn as row[0] followed by row[1], coloured by the entry with the same index in
     * mCurrentIndexColor.
     */
    private String[][] mCurrentIndexValues;
    private int[] mCurrentIndexColor;
    public KChartAverageView(Context context) {
        super(context);
        init();
    }

    public KChartAverageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public KChartAverageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //默认12sp;
        mTextSize = FunctionHelper.sp2pxInt(12.0F);
        // Converted to pixels once; this is the largest size a pass starts from before any
        // shrinking.
        mPaint.setTextSize(mTextSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paired with restore so this pass leaves no canvas state behind.
        canvas.save();

        if (mHolder != null) {
            paintMA(canvas);
        }
        canvas.restore();
    }

    /**
     * 画均线
     */
    private void paintMA(Canvas canvas) {
        long[][] array = mHolder.getAvgPrice();
        // maColors and currentMA line up by position with the columns of each row in array.
        int[] maColors = mHolder.getAvgsColors();
        int[] currentMA = mHolder.getMAs();
        // currentMA and maColors are read before this check, so it only guards array and the data
        // model.
        if(array == null || mHolder.getDataModel() == null) return;
        int index = array.length - 1;
        // A screen index of -1 means no bar is selected. Otherwise the visible index plus the
        // K-line offset gives the absolute bar, e.g. 5 + 100 = 105. With 100 bars the clamp below
        // brings that down to 99.
        if (mHolder.getScreenIndex() != -1) {
            index = mHolder.getScreenIndex() + mHolder.getDataModel().getKLineOffset();
        }
        if(index > array.length -1) {
            index = array.length -1;
        }
        long[] maArray = array[index];
        int textWidth = getWidth();
        int textCounts = currentMA.length + 1;
        int textHeight = mTextSize;
        mPaint.setTypeface(Typeface.DEFAULT);
        mPaint.setFakeBoldText(false);
        mPaint.setTextSize(textHeight);
        mPaint.getTextBounds("MA", 0, 2, mRect);
        int startWidth = (int) (mRect.width() * 1.0);
        // 剩余的最大控件减去 MA文字宽度除了均线的在分配
        int widthAveage = (textWidth - startWidth) / (textCounts - 1);
        // The largest value in the row, with a two-digit period, gives the widest likely entry and
        // is used as the sample to fit.
        long max = maArray[0];
        for (long l : maArray) {
            if (max < l) {
                max = l;
            }
        }
        StringBuffer sbBuffer = new StringBuffer();
        sbBuffer.append("10:"
                + StockChartUtility.format((int) DrawHelper.format56(max),
                mHolder.getDataModel().getmDecimalLen(),
                mHolder.getDataModel().getmRealLen()));
        mPaint.getTextBounds(sbBuffer.toString(), 0, sbBuffer.length(), mRect);
        // 判断宽度是否超了 如果超了一直往下压
        while (mRect.width() >= widthAveage && textHeight > 2) {
            textHeight -= 2;
            mPaint.setTextSize(textHeight);
            mPaint.getTextBounds(sbBuffer.toString(), 0, sbBuffer.length(), mRect);
        }
        // Entries are spaced by half the sample's width instead of being placed in fixed slots.
        int gapOfMeanLines = (int) (mRect.width() * 1.0 / 2);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(maColors[0]);
        // Subtraction binds tighter than the shift, so this is (height - 2 - textHeight) / 2, e.g.
        // (40 - 2 - 12) >> 1 = 13. Subtracting the negative ascent then puts the text's top at
        // that offset, which centres it.
        int height = (this.getHeight()) - 2 - textHeight >> 1;
        //画MA
        canvas.drawText("MA", 2, height
                - mPaint.getFontMetrics().ascent, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
        int x = startWidth + 2;
        //画均线
        for (int i = 0; i < currentMA.length; i++) {
            StringBuffer mean = new StringBuffer();
            // Counts the bars up to and including the selected one. If that is fewer than the
            // period, no average exists yet, e.g. at index 3 a period of 5 shows "5:--".
            int day = index + 1;
            if (day < currentMA[i]) {
                mean.append(currentMA[i] + ":--");
            } else {
                mean.append(currentMA[i]
                        + ":"
                        + StockChartUtility.format(
                        (int) DrawHelper.format56(maArray[i]),
                        mHolder.getDataModel().getmDecimalLen(),
                        mHolder.getDataModel().getmRealLen()));
            }
            mPaint.setColor(maColors[i]);
            canvas.drawText(mean.toString(), x, height
                    - mPaint.getFontMetrics().ascent, mPaint);
            mPaint.getTextBounds(mean.toString(), 0, mean.length(), mRect);
            // Advances by the width actually drawn, so a short "--" entry pulls the next one left.
            x = x + mRect.width() + gapOfMeanLines;
        }
    }

    private void paintIndex(Canvas canvas){
        if(mCurrentIndexValues != null && mCurrentIndexValues.length > 0){
            int textHeight = mTextSize;
            mPaint.setTextSize(textHeight);
            // Same centring arithmetic as in paintMA.
            int height = (this.getHeight()) - 2 - textHeight >> 1;
            int x = getPaddingLeft() + 3;

            StringBuffer sb = new StringBuffer();
            for(String[] strs : mCurrentIndexValues){
                sb.append(strs[0] + strs[1]);
            }
            mPaint.getTextBounds(sb.toString(), 0, sb.length(), mRect);
            int width = mRect.width();
            int space = Dip.dip10 / 2;
            int length = mCurrentIndexValues.length;

            // Shrinks by 1 px until the joined text plus the gaps between entries fits the view
            // width.
            while(width + space * (length-1) >= getWidth()){
                textHeight--;
                mPaint.setTextSize(textHeight);
                mPaint.getTextBounds(sb.toString(), 0, sb.length(), mRect);
                width = mRect.width();
                space = Dip.dip10 / 2;
                length = mCurrentIndexValues.length;
            }
            for (int i = 0; i < mCurrentIndexValues.length; i++) {
                String str = mCurrentIndexValues[i][0] + mCurrentIndexValues[i][1];
                mPaint.setColor(mCurrentIndexColor[i]);
                canvas.drawText(str , x, height  - mPaint.getFontMetrics().ascent, mPaint);
                mPaint.getTextBounds(str, 0, str.length(), mRect);
                // The step uses the same gap counted in the fit check above.
                x = x  + mRect.width() + Dip.dip10/2;
            }
        }
    }

    /**
     * Both arrays are stored by reference and read in parallel by index.
     */
    public void setIndexDetailViewData(String[][] values, int[] colors){
        mCurrentIndexValues = values;
        mCurrentIndexColor = colors;
    }

    public void setHolder(KChartContainer holder) {
        this.mHolder = holder;
    }
}
