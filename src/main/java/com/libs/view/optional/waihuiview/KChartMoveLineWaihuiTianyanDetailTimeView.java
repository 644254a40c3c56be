/*
 * Draws the time tag that rides above the move line. setDetailData picks the selected candle's
 * time from the holder's data and stores it in mTexts[0], or clears mTexts when the time is
 * invalid, then requests a redraw. onDraw centres the text on the candle's x over a filled box and
 * shifts it to the left or right edge when it would be clipped. setHolder must run before either
 * method, and it also sets the text size from the holder's mTimeSize.
 */
package com.libs.view.optional.waihuiview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.KChartMiddleLayout;
import com.libs.view.optional.util.Dip;

/**
 * desc:移动黄线上面的文字时间
 */
public class KChartMoveLineWaihuiTianyanDetailTimeView extends View
{

    private KChartContainerWaihuiTianyan mHolder;
    private Paint mPaint;
    private Paint mPaintBg;
    /**
     * These are single-slot arrays matching mLable. A null mTexts means there is nothing to draw.
     */
    private String[] mTexts;
    private int[] mColors;
    private String[] mLable = {"时"};
    private int mTextColor = Color.WHITE;
    private int mTextSize;
    private Rect mRect = new Rect();

    public KChartMoveLineWaihuiTianyanDetailTimeView(Context context)
    {
        super(context);
        init();
    }

    public KChartMoveLineWaihuiTianyanDetailTimeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public KChartMoveLineWaihuiTianyanDetailTimeView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        readLookFaceColor();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mTextSize = FunctionHelper.sp2pxInt(8);
        mPaint.setTextSize(mTextSize);
        mPaintBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintBg.setTextAlign(Paint.Align.CENTER);
    }

    public void setDetailData()
    {
        if (mHolder == null || mHolder.getDataModel() == null)
            return;
        int kLineOffset = mHolder.getDataModel().getKLineOffset();
        int[][] kData = mHolder.getDataModel().getKData();
        if (kData == null)
            return;
        long[][] avgPrice = mHolder.getAvgPrice();

        int index = mHolder.getScreenIndex();
        if (index == -1 || avgPrice == null || kData == null)
        {
            invalidate();
            return;
        }

        mTexts = new String[mLable.length];
        mColors = new int[mLable.length];

        // The screen index plus kLineOffset gives the kData index, clamped to the last avgPrice
        // entry. Out-of-range results return without changing the old text.
        index += kLineOffset;
        if (index > avgPrice.length - 1)
            index = avgPrice.length - 1;
        if (index < 0 || index >= kData.length)
            return;
        mTexts[0] = kData[index][0] + "";
        // A time of two digits or fewer clears the text, so the tag disappears on the next draw.
        if (mTexts[0].length() <= 2)
        {
            mTexts = null;
            invalidate();
            return;
        }

        // Day, week and month periods keep the raw time number. Other periods go through
        // FunctionHelper.getDay and need more than five characters.
        if (mHolder.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_DAY || mHolder.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_WEEK
                || mHolder.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MONTH)
        {

        }
        else
        {
            mTexts[0] = FunctionHelper.getDay(kData[index][0]);
            if (mTexts[0].length() <= 5)
            {
                mTexts = null;
                invalidate();
                return;
            }
        }

        mColors[0] = mTextColor;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (mHolder == null || mHolder.getDataModel() == null)
            return;
        int index = mHolder.getScreenIndex();
        // Nothing is drawn until setDetailData has stored a time, and nothing is drawn while no
        // candle is selected.
        if (mTexts == null || mColors == null || mLable == null || index == -1 || mTexts.length < 1 || mLable.length < 1 || mColors.length < 1)
        {
            return;
        }
        readLookFaceColor();
        canvas.save();
        int[][] kData = mHolder.getDataModel().getKData();
        int index1 = mHolder.getScreenIndex();
        int kLineWidth = mHolder.getKLineWidth();
        long[][] avgPrice = mHolder.getAvgPrice();
        int paddingLeft = getPaddingLeft();
        int leftPadding = (paddingLeft == 0) ? 2 : paddingLeft;
        int totalWidth = getWidth();
        int height = getHeight();
        // Centres the text vertically: y is its top, and subtracting the negative ascent at the
        // draw call turns it into a baseline.
        int y = (height - mTextSize) / 2;

        if (index1 != -1 && avgPrice != null && kData != null)
        {
            // x uses the same centre formula as the move line: leftPadding plus index times candle
            // width plus half a width, with no kLineOffset.
            float x = (leftPadding + (index1 * kLineWidth)) + kLineWidth / 2;
            mTexts[0] = mTexts[0] == null ? "" : mTexts[0];
            mPaint.setColor(mTextColor);

            mPaint.getTextBounds(mTexts[0], 0, mTexts[0].length(), mRect);
            // If half the text width exceeds x, centring would clip the left edge, so the text is
            // left-aligned at dip3. For example, a text 80 wide at x 30 gives 40 > 30.
            if (mRect.width() / 2 > x)
            {// 如果左边容纳不下 转变为靠左
                x = Dip.dip3;
                mPaint.setTextAlign(Paint.Align.LEFT);
                int fontwidth = mRect.width();

                mPaintBg.setStyle(Style.FILL);
                mPaintBg.setColor(0xFF585858);

                canvas.drawRect(x - Dip.dip3, 0, x + fontwidth + Dip.dip3, height, mPaintBg);
            }
            else if (totalWidth - x < mRect.width() / 2)
            {
                x = totalWidth - Dip.dip3;
                mPaint.setTextAlign(Paint.Align.RIGHT);
                int fontwidth = mRect.width();

                mPaintBg.setStyle(Style.FILL);
                mPaintBg.setColor(0xFF585858);

                canvas.drawRect(x - fontwidth - Dip.dip3, 0, x + Dip.dip3, height, mPaintBg);
            }
            else
            {
                // Every branch sets the alignment because it persists on mPaint between draws, and
                // every branch pads the box by dip3 on both sides of the text.
                mPaint.setTextAlign(Paint.Align.CENTER);

                int fontwidth = mRect.width();

                mPaintBg.setStyle(Style.FILL);
                mPaintBg.setColor(0xFF585858);

                // 背景
                canvas.drawRect(x - fontwidth / 2 - Dip.dip3, 0, x + fontwidth / 2 + Dip.dip3, height, mPaintBg);
            }

            canvas.drawText(mTexts[0], x, y - mPaint.getFontMetrics().ascent, mPaint);

        }

        canvas.restore();
    }

    public void setHolder(KChartContainerWaihuiTianyan mHolder)
    {
        this.mHolder = mHolder;
        // The text size follows the holder and replaces the 8sp set in init. mHolder must be
        // non-null here.
        mTextSize = FunctionHelper.sp2pxInt(mHolder.mTimeSize);
        mPaint.setTextSize(mTextSize);
    }

    /**
     * 读取夜间模式的颜色
     */
    private void readLookFaceColor()
    {
        // Only the text color depends on night mode. The background stays transparent in both
        // cases, so the chart shows through.
        if (mHolder != null && mHolder.isNight())
        {
            mTextColor = 0xFF666666;
            setBackgroundColor(Color.TRANSPARENT);
        }
        else
        {
            mTextColor = Color.WHITE;
            setBackgroundColor(Color.TRANSPARENT);
        }
    }
    public void changeLookFace()
    {
        readLookFaceColor();
    }
}
