/*
 * Draws one row describing the minute-chart point at the holder's screen index: the time, then a
 * label and the price, then a label and the change rate. Values come from the detail array of the
 * holder's trend price view, where row i holds a value in column 0 and, for price and rate, a
 * colour in column 1. mWuriHolder is used instead of mHolder while it is set and visible. mHolder
 * must be set before drawing. changeLookFace picks night or day colours from mHolder and repaints.
 */
package com.libs.view.optional.waihuiview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.util.Dip;

public class MinChartMoveLineDetailViewWaihuiTianyan extends View {

    private Paint mPaint;

    private int mTextSize;
    private Rect mRect = new Rect();

    /**
     * Entry i labels row i of the detail array, and the loop stops at this array's length. Only
     * entries 1 and 2 are drawn as labels; entry 0 is replaced by the formatted time.
     */
    private String[] mStrs = new String[] {
            "时","价", "幅", "额", "量"
    };

    public MinChartMoveLineDetailViewWaihuiTianyan(Context context) {
        super(context);
        init();
    }

    public MinChartMoveLineDetailViewWaihuiTianyan(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MinChartMoveLineDetailViewWaihuiTianyan(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * changeLookFace runs here while mHolder is still null, so day colours apply until it is
     * called again after setHolder.
     */
    private void init() {
        mTextSize = FunctionHelper.sp2pxInt(14);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mTextSize);

        changeLookFace();
    }

    private int mTextColor = 0xffffffff;
    private int mConstTextColor = 0xff222222;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        MinChartContainerWaihuiTianyan tmp = mHolder;
        if (mWuriHolder != null && mWuriHolder.getVisibility() == View.VISIBLE) {
            tmp = mWuriHolder;
        }
        // A negative screen index means there is no cursor point, so nothing is drawn.
        if (tmp.getScreenIndex() <0) return;

        if (tmp.getDataModel() == null) return;

        int width = getWidth();
        int height = getHeight();
        double[][] upinfo = tmp.getTreadPriceView().getDetailByIndex(tmp.getScreenIndex());
        if (upinfo == null) {
            return;
        }
        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.LEFT);

        // y is the text top, centred vertically. Subtracting the negative ascent below puts the
        // baseline under it. For example, height 40 and text size 14 give y = 13.
        int y = (height - mTextSize) / 2;
        int startX = Dip.dip10;

        //设置基线的起始x，y的位置，因为基线有上中下的三种高度，是根据字体的大小来确定的。
        int baseLine = (int) mPaint.getFontMetrics().ascent;
        // startX runs left to right. Each label is followed by a Dip.dip3 gap before its value,
        // and each value by a Dip.dip20 gap before the next item.
        for (int i =0; i< upinfo.length; i++) {
            if (i >= mStrs.length) {
                break;
            }
            mPaint.setColor(mTextColor);
            if (i == 0) {//时间序号
                String index = StockChartUtility.formatTime(upinfo[0][0]);
                mPaint.setColor(mConstTextColor);
                canvas.drawText(index, startX, y - baseLine, mPaint);
                mPaint.getTextBounds(index, 0, index.length(), mRect);
                startX += mRect.width() + Dip.dip20;
            } else if (i == 1) {//价格
                 canvas.drawText(mStrs[i], startX, y - baseLine, mPaint);
                mPaint.getTextBounds(mStrs[i], 0, mStrs[i].length(), mRect);
                startX += mRect.width() + Dip.dip3;
                // The price takes the colour stored alongside it in the detail array.
                mPaint.setColor((int) upinfo[i][1]);
                String price = StockChartUtility.formatPrice(upinfo[1][0], tmp.getDataModel().getmRealLen());
                canvas.drawText(price, startX, y - baseLine, mPaint);

                mPaint.getTextBounds(price, 0, price.length(), mRect);
                startX += mRect.width() + Dip.dip20;
            } else if (i == 2) {//涨跌幅
                canvas.drawText(mStrs[i], startX, y - baseLine, mPaint);
                mPaint.getTextBounds(mStrs[i], 0, mStrs[i].length(), mRect);
                startX += mRect.width() + Dip.dip3;
                double ref_price = upinfo[2][0];
                mPaint.setColor((int) upinfo[i][1]);
                // The rate is computed from the detail value against the data model's previous
                // close price.
                String rate = StockChartUtility.formatRate(ref_price, tmp.getDataModel().getmPreClosePrice());
                canvas.drawText(rate, startX, y - baseLine, mPaint);
            }
        }
    }

    private MinChartContainerWaihuiTianyan  mHolder;
    private MinChartContainerWaihuiTianyan mWuriHolder;

    public void setHolder(MinChartContainerWaihuiTianyan holder) {
        mHolder = holder;
    }
    public void setWuriHolder(MinChartContainerWaihuiTianyan holder) {
        mWuriHolder = holder;
    }

    /**
     * postInvalidate lets this be called from a thread other than the UI thread.
     */
    public void changeLookFace() {
        if (mHolder != null && mHolder.isNight()) {
            mTextColor = 0xffffffff;
            setBackgroundColor(0xff000000);
            mConstTextColor = 0xfff3f3f7;
        } else {
            mTextColor = 0xff858c93;
            setBackgroundColor(0xfff3f3f7);
            mConstTextColor = 0xff222222;
        }
        postInvalidate();
    }
}
