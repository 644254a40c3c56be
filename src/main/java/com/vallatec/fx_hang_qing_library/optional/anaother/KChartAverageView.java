/*
 * Draws a one-line moving-average legend for a K-line chart. The line is a tag followed by one
 * "period, separator, value" label per average, each in that average's color. It uses the values
 * for the bar at the holder's screen index, or for the last bar when none is selected. All data
 * comes from the KChartContainer given through setHolder, and nothing is drawn until one is set.
 * Text shrinks until the widest possible label fits in its equal share of the width. paintIndex
 * lays out indicator values supplied by setIndexDetailViewData in a similar single line.
 */
package com.vallatec.fx_hang_qing_library.optional.anaother;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.vallatec.fx_hang_qing_library.optional.util.Dip;

import protect.strings.StringDecoder;

public class KChartAverageView extends View {
    private KChartContainer mHolder;
    protected Paint mPaint;
    /**
     * 负责文字测量的长方形
     */
    private Rect mRect = new Rect();

    /**
     * 文字大小
     */
    private int mTextSize;
    /**
     * Each row is a label and value that are joined for display; mCurrentIndexColor is read by the
     * same index, so it needs at least as many entries.
     */
    private String[][] mCurrentIndexValues;
    private int[] mCurrentIndexColor;

    public KChartAverageView(Context paramContext) {
        super(paramContext);
        init();
    }

    public KChartAverageView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        init();
    }

    public KChartAverageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        init();
    }

    protected void init() {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        mPaint = new Paint(1);
        // 12sp converted to pixels is the starting size; paintMA resets the paint to it each draw
        // because the shrink loop lowers it.
        mTextSize = FunctionHelper.sp2pxInt(12f);

        mPaint.setTextSize(mTextSize);
    }

    @Override
    protected void onDraw(Canvas paramCanvas) {
        super.onDraw(paramCanvas);
        paramCanvas.save();
        if (mHolder != null) {
            paintMA(paramCanvas);
        }
        paramCanvas.restore();
    }

    /**
     * 绘制MA文字
     */
    private void paintMA(Canvas canvas) {
        String mTag = StringDecoder.decode("OjY");
        //MA的值
        long[][] mAPrices = mHolder.getAvgPrice();
        //MA的颜色
        int[] mAColors = mHolder.getAvgsColors();
        int[] MAs = mHolder.getMAs();
        //MA的值或者数据模型为空，直接返回
        if (mAPrices == null || mHolder.getDataModel() == null)
            return;

        //当前屏幕最后一个MA数据索引位置
        int position = mAPrices.length - 1;
        // A screen index of -1 means no bar is selected. Otherwise the kline offset turns it into
        // an absolute index, clamped to the last entry: index 10 with offset 50 gives 60, which
        // becomes 54 when only 55 entries exist.
        if (mHolder.getScreenIndex() != -1) {
            position = mHolder.getScreenIndex() + mHolder.getDataModel().getKLineOffset();
        }
        if (position > mAPrices.length - 1)
            position = mAPrices.length - 1;
        long[] mAPrice = mAPrices[position];

        int width = getWidth();
        int mAsLen = MAs.length;
        int textHeight = mTextSize;
        mPaint.setTypeface(Typeface.DEFAULT);
        mPaint.setFakeBoldText(false);
        mPaint.setTextSize(mTextSize);
        // Measures the tag's first two characters to set where the first label starts.
        mPaint.getTextBounds(mTag, 0, 2, mRect);
        int tagWidth = (int) (mRect.width() * 1.0);

        // Splits the remaining width equally, for example (600 - 30) / 3 = 190 px per average;
        // MAs, mAPrice and mAColors are all indexed over this count.
        int labelLen = (width - tagWidth) / mAsLen;
        //各均线价格中的最大值
        long mAPriceMax = mAPrice[0];
        for (long a : mAPrice) {
            if (mAPriceMax < a)
                mAPriceMax = a;
        }

        StringBuffer finalStrBuffer = new StringBuffer();
        finalStrBuffer.append(StringDecoder.decode("RkdN") + StockChartUtility.format((int) DrawHelper.format56(mAPriceMax),
                mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen()) + "");
        mPaint.getTextBounds(finalStrBuffer.toString(), 0, finalStrBuffer.length(), mRect);
        int textWidth = mRect.width();
        // Steps down 2 px at a time until the label fits its share or the size reaches 2.
        while (textWidth >= labelLen && textHeight > 2) {
            textHeight -= 2;
            mPaint.setTextSize(textHeight);
            mPaint.getTextBounds(finalStrBuffer.toString(), 0, finalStrBuffer.length(), mRect);
            textWidth = mRect.width();
        }

        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(mAColors[0]);
        // Top offset that centers the text vertically; subtracting the negative ascent turns it
        // into a baseline.
        int y = (getHeight() - 2 - textHeight) >> 1;
        canvas.drawText(mTag, 2, y - mPaint.getFontMetrics().ascent, mPaint);
        int currentXAxis = 2 + tagWidth;

        // Labels are separated by half of the widest label's width.
        int mATextGap = textWidth / 2;
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < mAsLen; i++) {
            StringBuffer strBuffer = new StringBuffer();
            String h = StringDecoder.decode("TQ");
            // When there are fewer bars (position + 1) than the period, the value is shown as a
            // placeholder; at position 8 there are 9 bars, so MA10 shows the placeholder.
            if (position + 1 < MAs[i]) {//数据条数不足此均线周期，均线无效
                strBuffer.append(MAs[i] + h + StringDecoder.decode("Wlo") + "");
            } else {
                // The long value goes through DrawHelper.format56 and is formatted with the data
                // model's decimal and real lengths.
                strBuffer.append(MAs[i] + h + StockChartUtility.format((int) DrawHelper.format56(mAPrice[i]), mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen()) + "");
            }
            mPaint.setColor(mAColors[i]);
            canvas.drawText(strBuffer.toString(), currentXAxis, y - mPaint.getFontMetrics().ascent, mPaint);
            mPaint.getTextBounds(strBuffer.toString(), 0, strBuffer.length(), mRect);
            // Advances x by the label's actual drawn width, not by the fixed share.
            currentXAxis += mRect.width() + mATextGap;
        }
    }

    private void paintIndex(Canvas canvas) {
        if (mCurrentIndexValues == null || mCurrentIndexValues.length <= 0)
            return;

        int textHeight = mTextSize;
        mPaint.setTextSize(textHeight);
        int y = (getHeight() - 2 - textHeight) >> 1;
        // Unlike paintMA, starts after the left padding and does not draw a tag.
        int currentXAxis = 3 + getPaddingLeft();
        int textWidth;
        StringBuffer strBuffer = new StringBuffer();
        for (String[] text : mCurrentIndexValues) {
            strBuffer.append(text[0] + text[1]);
        }
        mPaint.getTextBounds(strBuffer.toString(), 0, strBuffer.length(), mRect);
        textWidth = mRect.width();
        int mATextGap = Dip.dip10 / 2;
        int mAsLen = mCurrentIndexValues.length;//指标数
        // Shrinks by 1 px at a time until the joined text plus the gaps fits within the view
        // width.
        while (textWidth + mATextGap * (mAsLen - 1) >= getWidth()) {
            textHeight--;
            mPaint.setTextSize(textHeight);
            mPaint.getTextBounds(strBuffer.toString(), 0, strBuffer.length(), mRect);
            textWidth = mRect.width();
            mATextGap = Dip.dip10 / 2;
            mAsLen = mCurrentIndexValues.length;
        }
        for (int i = 0; i < mCurrentIndexValues.length; i++) {
            String mAIndexValue = mCurrentIndexValues[i][0] + mCurrentIndexValues[i][1];
            mPaint.setColor(mCurrentIndexColor[i]);
            canvas.drawText(mAIndexValue, currentXAxis, y - mPaint.getFontMetrics().ascent, mPaint);
            mPaint.getTextBounds(mAIndexValue, 0, mAIndexValue.length(), mRect);
            currentXAxis += mRect.width() + mATextGap;
        }
    }

    public void setIndexDetailViewData(
            String[][] currentIndexValues,
            int[] currentIndexColor) {
        mCurrentIndexValues = currentIndexValues;
        mCurrentIndexColor = currentIndexColor;
    }

    /**
     * The holder is read again on every onDraw, so the legend follows its current values.
     */
    public void setHolder(KChartContainer mHolder) {
        this.mHolder = mHolder;
    }
}
