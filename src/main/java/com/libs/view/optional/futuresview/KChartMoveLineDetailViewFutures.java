/*
 * Shows a row of price statistics for the K-line bar under the cursor: open, high, change, volume
 * on the first line and close, low and amplitude on the second. setDetailData pulls the bar
 * arrays, the cursor column and the offset from the shared KChartContainerFutures holder. It
 * formats each value into mTexts and picks a colour into mColors by comparing against the previous
 * bar's close, then invalidates so onDraw paints the two rows. setHolder must be called before the
 * view is first drawn, because onDraw reads the holder's cursor index without a null check.
 */
package com.libs.view.optional.futuresview;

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
 * K线数据展示详情,展示K线的开、高、收、低、涨幅、振幅、总手等数据
 *
 */

public class KChartMoveLineDetailViewFutures extends View {
    private Paint mPaint;
    /**
     * Label colour, reset from the holder's night flag by readLookFaceColor on every draw.
     */
    private int mTextColor = -1;
    private int mTextSize;
    private String[] mTexts;// 文字信息
    /**
     * Slot order matches mTexts and mColors; onDraw paints only slots 1 to 7, so time, turnover
     * and amount are computed but never drawn.
     */
    private String[] mLable = {"时", "开", "高", "涨幅", "总手", "收", "低", "振幅", "换手", "额"};
    private int[] mColors;// 颜色
    private KChartContainerFutures mHolder;
    private Rect mRect = new Rect();

    /**
     * 默认的左内边距
     */
    private int mLeftPadding = 0;

    public KChartMoveLineDetailViewFutures(Context context) {
        super(context);
        init();
    }

    public KChartMoveLineDetailViewFutures(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KChartMoveLineDetailViewFutures(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        readLookFaceColor();
        mTextSize = FunctionHelper.sp2pxInt(14);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mTextSize);
        mLeftPadding = Dip.dip3;
    }

    /**
     * 根据当前光标位置设置各项数据内容
     */
    public void setDetailData() {
        // Without a holder or data model there is nothing to show, and the previous texts stay on
        // screen.
        if (mHolder == null || mHolder.getDataModel() == null) return;
        double mLiuTongValue = mHolder.getDataModel().getLiuTong();
        int mKLineOffset = mHolder.getDataModel().getKLineOffset();
        int[][] kData = mHolder.getDataModel().getKData();
        long[] kVolData = mHolder.getDataModel().getKVolData();
        int mDecimalLen = mHolder.getDataModel().getmDecimalLen();
        int mRealLen = mHolder.getDataModel().getmRealLen();
        long[][] mAvgPrice = mHolder.getAvgPrice();
        int mScreenIndex = mHolder.getScreenIndex();

        if (mScreenIndex != -1 && mAvgPrice != null && kData != null) {
            mTexts = new String[mLable.length];
            mColors = new int[mLable.length];
            // The cursor is a column on screen, so the bar's position in the data is the column
            // plus the scroll offset.
            int index = mScreenIndex + mKLineOffset;
            int indexPre;
            // Clamps to the end of the average-price array; the kData bounds are checked
            // separately just below.
            if (index > mAvgPrice.length - 1) {
                index = mAvgPrice.length - 1;
            }

            if (index >= 0 && index < kData.length) {
                mTexts[0] = String.valueOf(kData[index][0]);
                // Returns without invalidate whenever the time text is too short; the freshly
                // allocated arrays stay in place and onDraw shows their unset slots as blank text.
                mColors[0] = mTextColor;

                /*时间戳过短时不显示*/
                if (mTexts[0].length() <= 2) {
                    return;
                }
                /*日、周、月线以外的周期转换时间格式*/
                if (mHolder.getKLinePeriod() != KChartMiddleLayout.KLinePeriod.PERIOD_DAY &&
                        mHolder.getKLinePeriod() != KChartMiddleLayout.KLinePeriod.PERIOD_WEEK &&
                        mHolder.getKLinePeriod() != KChartMiddleLayout.KLinePeriod.PERIOD_MONTH) {
                    // Intraday periods replace the raw timestamp with the formatted day text, and
                    // too-short results end the update the same way.
                    mTexts[0] = FunctionHelper.getDay(kData[index][0]);
                    if (mTexts[0].length() <= 5) {
                        return;
                    }
                }

                // The first bar has no predecessor, so it is compared with itself and its colours
                // come out as the equal colour.
                if (index > 0) {
                    indexPre = index - 1;
                } else {
                    indexPre = index;
                }

                mTexts[1] = StockChartUtility.formatPrice(kData[index][1], mDecimalLen, mRealLen);
                // Open, high, close and low are all coloured against the previous bar's close
                // (column 4), not against this bar's open.
                mColors[1] = getColor(kData[index][1], kData[indexPre][4]);

                mTexts[2] = StockChartUtility.formatPrice(kData[index][2], mDecimalLen, mRealLen);
                mColors[2] = getColor(kData[index][2], kData[indexPre][4]);

                mTexts[3] = "--";
                mColors[3] = mHolder.getEqualColor();
                if (index >= 1 && kData[index - 1][4] != 0) {
                    // Change is |close - previous close| * 100 / previous close; close 980 after
                    // 1000 gives 2.00, shown as "-2.00%" because the close is lower.
                    double drawValue = Math.abs(kData[index][4] - kData[index - 1][4]) * 100.0 / (double) kData[index - 1][4];
                    String value_str = String.format("%.2f", drawValue) + "%";
                    mColors[3] = getColor(kData[index][4], kData[index - 1][4]);
                    mTexts[3] = kData[index][4] >= kData[index - 1][4] ? value_str : "-" + value_str;
                    // A change that rounds to zero shows "0.00%" with no minus sign, in the equal
                    // colour.
                    if ("0.00%".equals(value_str)) {
                        mColors[3] = mHolder.getEqualColor();
                        mTexts[3] = value_str;
                    }
                }

                mTexts[7] = "--";
                mColors[7] = mHolder.getEqualColor();
                // Amplitude needs a real previous bar: (high - low) * 100 / previous close, so
                // high 1050, low 1000, previous close 1000 gives "5.00%".
                if (index != indexPre) {
                    if (kData[indexPre][4] > 0) {
                        double drawValue = Math.abs(kData[index][2] - kData[index][3]) * 100.0 / (double) kData[indexPre][4];
                        String value_str = String.format("%.2f", drawValue) + "%";
                        mTexts[7] = value_str;
                    }
                }

                mTexts[5] = StockChartUtility.formatPrice(kData[index][4], mDecimalLen, mRealLen);
                mColors[5] = getColor(kData[index][4], kData[indexPre][4]);
                mTexts[6] = StockChartUtility.formatPrice(kData[index][3], mDecimalLen, mRealLen);
                mColors[6] = getColor(kData[index][3], kData[indexPre][4]);

                // The amount column is scaled by 10 to the decimal length, so 1234 with two
                // decimals becomes 123400 before StringToBill formats it.
                int mDataDecimalLen = mHolder.getDataModel().getmDecimalLen();
                // 负值按无符号整数还原
                double value_double = kData[index][6] < 0
                        ? (kData[index][6] + 4294967296L) * Math.pow(10, mDataDecimalLen)
                        : kData[index][6] * Math.pow(10, mDataDecimalLen);
                // A zero amount shows "--" instead of a formatted zero.
                mTexts[9] = kData[index][6] == 0 ? "--" : DrawHelper.StringToBill(value_double);
                mColors[9] = mTextColor;
                mTexts[8] = "--";
                mColors[8] = mHolder.getEqualColor();
                if (mLiuTongValue > 0 && kVolData[index] > 0) {
                    // The *100 and /100 cancel, so the ratio volume / circulating value is printed
                    // with a percent sign: volume 500 against 10000 shows "0.05%".
                    double drawValue = (double) kVolData[index] * 100 / (double) mLiuTongValue / 100;
                    String value_str = String.format("%.2f", drawValue) + "%";
                    mTexts[8] = value_str;
                }

                mTexts[4] = DrawHelper.formatSpecialNumber(kVolData[index]);
                mColors[4] = mTextColor;
            } else {
                return;
            }
        }
        // Reached when the cursor is off (-1) as well, which repaints without touching the
        // existing texts.
        invalidate();
    }

    /**
     * 根据价格与前一收盘价的比较获取颜色
     */
    private int getColor(int value, int valuePrevclose) {
        // Higher than the reference takes the holder's up colour, lower takes the down colour, and
        // equal takes the equal colour.
        if (value > valuePrevclose) {
            return mHolder.getUpColor();
        } else {
            if (value < valuePrevclose) {
                return mHolder.getDownColor();
            }
        }
        return mHolder.getEqualColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mScreenIndex = mHolder.getScreenIndex();
        // No texts yet, or no cursor, means nothing is drawn over the background.
        if (mTexts == null || mColors == null || mLable == null || mScreenIndex == -1)
            return;
        readLookFaceColor();
        canvas.save();
        int left = mLeftPadding;
        int width = getWidth();
        int height = getHeight();
        // Eight columns with each item taking two gives four items per row; width 803 with padding
        // 3 puts items at x 3, 203, 403 and 603.
        int columnWidth = (width - left) / 8;//列宽
        // Splits the spare height into three equal gaps around two text rows, so row one starts
        // one gap down and row two starts one gap below row one's text.
        int gap = (height - 2 * mTextSize) / (4 - 1);
        int top = gap;
        for (int index = 1; index < mTexts.length && index < mLable.length && index < mColors.length; index++) {
            // Turnover and amount are skipped even though setDetailData fills them.
            if (index == 9 || index == 8)
                continue;
            if (mTexts[index] == null) {
                mTexts[index] = "";
            }
            // Slot 5 (close) starts the second row back at the left padding.
            if (index == 5) {
                top += (mTextSize + gap);
                left = mLeftPadding;
            }
            mPaint.setColor(mTextColor);
            // Subtracting the negative ascent makes top the top of the glyphs rather than their
            // baseline.
            canvas.drawText(mLable[index], left, top - mPaint.getFontMetrics().ascent, mPaint);
            mPaint.getTextBounds(mLable[index], 0, mLable[index].length(), mRect);
            mPaint.setColor(mColors[index]);
            // The value follows its label, offset by the label's measured width plus a small gap.
            canvas.drawText(mTexts[index], left + mRect.width() + Dip.dip3, top - mPaint.getFontMetrics().ascent, mPaint);
            left += columnWidth * 2;
        }
        canvas.restore();
    }

    public void setHolder(KChartContainerFutures holder) {
        mHolder = holder;
    }

    /**
     * 按日间/夜间模式读取颜色
     */
    private void readLookFaceColor() {
        if (mHolder != null && mHolder.isNight()) {
            mTextColor = 0xFF666666;
            this.setBackgroundColor(Color.BLACK);
        } else {
            mTextColor = 0xFF999999;
            setBackgroundColor(0xFFF3F3F7);
        }
    }

    /**
     * 切换日间/夜间模式颜色
     */
    public void changeLookFace() {
        readLookFaceColor();
    }
}
