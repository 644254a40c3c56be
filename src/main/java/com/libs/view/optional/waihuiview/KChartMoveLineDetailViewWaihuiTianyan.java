/*
 * Builds and draws the info strip for the candle under the move line. setDetailData reads the
 * holder's data model, screen index and K-line period, turns one candle into label texts and
 * colors, and requests a redraw. onDraw then lays those pairs out in two rows. Both methods share
 * mTexts and mColors, which are indexed in step with mLable, so setHolder must run before the
 * first update or draw.
 */
package com.libs.view.optional.waihuiview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.libs.view.optional.anaother.DrawHelper;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.KChartMiddleLayout;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.util.Dip;

/**
 * desc:日K，周K，详情页信息 没有顶格
 * 数据的获取可以从母类获取
 */
public class KChartMoveLineDetailViewWaihuiTianyan extends View
{

    private KChartContainerWaihuiTianyan mHolder;
    private Paint mPaint;
    /**
     * These arrays run parallel to mLable, so slot i holds the value text and color for label i.
     * Slot 0 is the time, and onDraw never draws it.
     */
    private String[] mTexts;
    private int[] mColors;
    private String[] mLable = {"时", "开", "高", "幅", "振幅", "收", "低", "额", "换手", "成交"};
    private int mTextColor = Color.WHITE;
    private int mTextSize;
    private int mLeftPadding = 0;
    private Rect mRect = new Rect();

    public KChartMoveLineDetailViewWaihuiTianyan(Context context)
    {
        super(context);
        init();
    }

    public KChartMoveLineDetailViewWaihuiTianyan(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public KChartMoveLineDetailViewWaihuiTianyan(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {

        readLookFaceColor();
        mTextSize = FunctionHelper.sp2pxInt(14);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mTextSize);
        mLeftPadding = Dip.dip3;
    }

    public void setDetailData()
    {
        if (mHolder != null && mHolder.getDataModel() != null)
        {
            double liuTong = mHolder.getDataModel().getLiuTong();

            int kLineOffset = mHolder.getDataModel().getKLineOffset();
            int[][] kData = mHolder.getDataModel().getKData();
            long[] kVolData = mHolder.getDataModel().getKVolData();
            int decimalLen = mHolder.getDataModel().getmDecimalLen();
            int realLen = mHolder.getDataModel().getmRealLen();

            long[][] avgPrice = mHolder.getAvgPrice();
            int index = mHolder.getScreenIndex();
            // With no selection or no data the old texts are kept, but a redraw is still
            // requested. onDraw skips drawing while the screen index is -1.
            if (index == -1 || avgPrice == null || kData == null)
            {
                invalidate();
                return;
            }

            // The arrays are replaced before validation. An early return below therefore leaves
            // null texts, which onDraw draws as empty strings, and zero colors.
            mTexts = new String[mLable.length];
            mColors = new int[mLable.length];

            // The screen index counts only visible candles. Adding kLineOffset turns it into a
            // kData index, which is then clamped to the last avgPrice entry.
            index += kLineOffset;
            if (index > avgPrice.length - 1)
                index = avgPrice.length - 1;

            if (index < 0 || index >= kData.length)
                return;

            mTexts[0] = kData[index][0] + "";
            mColors[0] = mTextColor;
            // A time value of two digits or fewer is treated as invalid, and the update stops here
            // without a redraw.
            if (mTexts[0].length() <= 2)
            {
                return;
            }

            // Day, week and month candles keep the raw time number. Other periods are converted
            // through FunctionHelper.getDay and must yield more than five characters.
            if (mHolder.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_DAY || mHolder.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_WEEK
                    || mHolder.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MONTH)
            {

            }
            else
            {
                mTexts[0] = FunctionHelper.getDay(kData[index][0]);
                if (mTexts[0].length() <= 5)
                {
                    return;
                }
            }

            // lastIndex is the previous candle, or the same candle at index 0. In that case the
            // prices are colored against their own close.
            int lastIndex = (index > 0) ? (index - 1) : index;
            mTexts[1] = StockChartUtility.formatPrice(kData[index][1], decimalLen, realLen);
            mColors[1] = getColor(kData[index][1], kData[lastIndex][4]);
            mTexts[2] = StockChartUtility.formatPrice(kData[index][2], decimalLen, realLen);
            mColors[2] = getColor(kData[index][2], kData[lastIndex][4]);

            // 幅
            mTexts[3] = "--";
            mColors[3] = mHolder.getEqualColor();
            // For a close of 1050 and a previous close of 1000, a is 50 and the text is 5.00%. A
            // close of 950 gives -5.00%. A result that rounds to 0.00% drops the sign and uses the
            // equal color.
            if (index >= 1 && kData[index - 1][4] != 0)
            {
                double a = Math.abs(kData[index][4] - kData[index - 1][4]);

                double b = kData[index - 1][4];

                String string = String.format("%.2f", a * 100 / b) + "%";
                mColors[3] = getColor(kData[index][4], kData[index - 1][4]);
                mTexts[3] = kData[index][4] >= kData[index - 1][4] ? string : ("-" + string);
                if ("0.00%".equals(string))
                {
                    mColors[3] = mHolder.getEqualColor();
                    mTexts[3] = string;
                }
            }

            // 振幅
            mTexts[4] = "--";
            mColors[4] = mHolder.getEqualColor();
            // Amplitude is high minus low over the previous close: high 1100, low 1000 and
            // previous close 1000 give 10.00%. It needs a previous candle with a positive close,
            // and it keeps the equal color.
            if (index != lastIndex && kData[lastIndex][4] > 0)
            {
                double a = Math.abs(kData[index][2] - kData[index][3]);

                String string = String.format("%.2f", a * 100 / kData[lastIndex][4]) + "%";
                mTexts[4] = string;

            }

            // 收
            mTexts[5] = StockChartUtility.formatPrice(kData[index][4], decimalLen, realLen);
            mColors[5] = getColor(kData[index][4], kData[lastIndex][4]);
            // 低
            mTexts[6] = StockChartUtility.formatPrice(kData[index][3], decimalLen, realLen);
            mColors[6] = getColor(kData[index][3], kData[lastIndex][4]);

            // 成交额

            int i = mHolder.getDataModel().getmDecimalLen();
            // The amount is scaled by 10^decimalLen; for example, 12345 with decimalLen 2 gives
            // 1234500. A negative stored amount is first offset by 2^32. Zero shows "--".
            double result = kData[index][6] * Math.pow(10, i);
            double temp;
            if (kData[index][6] < 0)
            {
                result = kData[index][6] + 0x100000000L;
                temp = result * Math.pow(10, i);
            }
            else
                temp = result;

            mTexts[7] = kData[index][6] == 0 ? "--" : DrawHelper.StringToBill(temp);
            mColors[7] = mTextColor;

            //换手

            mTexts[8] = "--";
            mColors[8] = mHolder.getEqualColor();
            // Turnover multiplies volume by 100, then divides by liuTong and by 100: volume 5000
            // over 100000 gives 0.05%. It shows -- unless both values are positive.
            if (liuTong > 0.0 && kVolData[index] > 0)
            {

                String turnovertemp = String.format("%.2f", kVolData[index] * 100.0 / liuTong / 100.0) + "%";

                mTexts[8] = turnovertemp;
            }
            // 成交量
            mTexts[9] = DrawHelper.formatSpecialNumber(kVolData[index]);
            mColors[9] = mTextColor;

            invalidate();
        }
    }

    private int getColor(int value, int lastValue)
    {
        if (value > lastValue)
            return mHolder.getUpColor();
        else if (value < lastValue)
            return mHolder.getDownColor();
        return mHolder.getEqualColor();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // mHolder is used before any null check, so a holder must be set before the view draws.
        int index = mHolder.getScreenIndex();
        if (mTexts == null || mColors == null || mLable == null || index == -1)
            return;
        // The day or night text color and background are reapplied on every draw, so they follow
        // the holder without a separate call.
        readLookFaceColor();
        canvas.save();

        int totalWidth = getWidth();
        int height = getHeight();
        int leftPadding = mLeftPadding;
        // Each item advances two of eight column widths, so a row holds four items. The next item
        // is nudged right by dip10 after open, high, close and low, and left by dip15 after change
        // and amount.
        int textwidth = (totalWidth - leftPadding) / 8;

        // y is the top of the first row. Height 100 and text size 30 give y 13, and the second
        // row, set at item 5, starts at 13 + 30 + 13 = 56, which leaves gaps of about 13.
        int y = (height - mTextSize * 2) / 3;
        for (int i = 1; i < mTexts.length; i++)
        {
            if (i < mLable.length && i < mColors.length)
            {

                // When isDisplayZhenFu is set, amplitude replaces amount, turnover and volume.
                // Otherwise amplitude is hidden.
                if (i == 4 && !mHolder.isDisplayZhenFu)
                    continue;
                if (mHolder.isDisplayZhenFu)
                {
                    if (i == 7 || i == 8 || i == 9)
                        continue;
                }

                mTexts[i] = mTexts[i] == null ? "" : mTexts[i];
                if (i == 5)
                {
                    leftPadding = mLeftPadding;
                    y += (mTextSize + y);
                }
                mPaint.setColor(mTextColor);
                // Subtracting the negative ascent turns y from the text top into a baseline. The
                // value is drawn dip3 past the measured label width.
                canvas.drawText(mLable[i], leftPadding, y - mPaint.getFontMetrics().ascent, mPaint);
                mPaint.getTextBounds(mLable[i], 0, mLable[i].length(), mRect);
                mPaint.setColor(mColors[i]);
                canvas.drawText(mTexts[i], leftPadding + mRect.width() + Dip.dip3, y - mPaint.getFontMetrics().ascent, mPaint);
                leftPadding += (textwidth + textwidth);
                if (i == 1 || i == 2 || i == 5 || i == 6)
                {
                    leftPadding += Dip.dip10;
                }
                else if (i == 3 || i == 7)
                    leftPadding -= Dip.dip15;
            }

        }

        canvas.restore();
    }

    public void setHolder(KChartContainerWaihuiTianyan mHolder)
    {
        this.mHolder = mHolder;
    }

    /**
     * 读取夜间模式的颜色
     */
    private void readLookFaceColor()
    {
        // Chooses the night or day text color and background from the holder. With no holder, the
        // day values apply.
        if (mHolder != null && mHolder.isNight())
        {
            mTextColor = 0xFF666666;
            setBackgroundColor(Color.BLACK);
        }
        else
        {
            mTextColor = 0xFF999999;
            setBackgroundColor(0xFFF3F3F7);
        }
    }

    public void changeLookFace()
    {
        readLookFaceColor();
    }
}
