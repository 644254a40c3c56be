/*
 * Draws a per-minute trading-volume bar chart with a grid background, using data from the shared
 * mHolder and its data model. resetDataModel must run first: it copies each minute's price and
 * derives each minute's volume from cumulative totals, recording the largest volume as the scale.
 * onDraw then draws one vertical bar per filled minute, coloured by whether the price rose or
 * fell. Both paths pick the single-day or the mIsWuri data set from the same flag, and clearData
 * drops the prices so nothing is drawn until the next reset.
 */
package com.libs.view.optional.waihuiview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.libs.view.optional.anaother.FunctionHelper;

/**
 * Description:单独交易量分析图
 */
public class MinChartTradeVolumnViewWaihuiTianyan extends MinStockChartBaseViewWaihuiTianyan implements View.OnClickListener {

    private int mTextSize;
    private int textColor;

    private Rect mRect = new Rect();

    /**
     * Price of each minute, copied from column 1 of the minute data; used only to choose bar
     * colours.
     */
    private double[] mCurrentPrice;
    /**
     * Volume of each minute; sized to the full minute-data capacity, but only the first minLength
     * entries are refreshed.
     */
    private double []mTradeVol;
    /**
     * Largest per-minute volume; a bar of this volume reaches the top of the drawing area.
     */
    private double mMaxVolumn;
    /**
     * Colour of the previous bar, reused when the price has not changed.
     */
    private int mSaveColor;

    public MinChartTradeVolumnViewWaihuiTianyan(Context context) {
        super(context);
    }

    public MinChartTradeVolumnViewWaihuiTianyan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinChartTradeVolumnViewWaihuiTianyan(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // Text size of 12sp converted to pixels.
        mTextSize = FunctionHelper.sp2pxInt(12f);

        mPaint.setTextSize(mTextSize);

        initColor();
    }

    public void initColor() {
        mLineCol = 0xffd6d6d6;
        textColor = 0xff222222;
        // Rebuilds the background at the current size, and postInvalidate requests a redraw.
        makeBackground(getWidth(), getHeight());
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mHolder == null) return;
        if(mHolder.getDataModel() == null) return;

        double[][] mMinData = mHolder.getDataModel().getMinData();
        if(mHolder.mIsWuri) mMinData = mHolder.getDataModel().getMinWuriData();
        if(mMinData == null) return;

        canvas.save();

        // Arrays are null before the first resetDataModel and after clearData, so no bars are
        // drawn then.
        if(mTradeVol == null || mCurrentPrice == null) {
            canvas.restore();
            return;
        }

        //画交易量
        int width = getWidth();
        int height = getHeight();
        int left = getPaddingLeft();
        // Outside orientation 1, a left margin of mMarginLen is reserved and taken from the usable
        // width.
        if(mOrientation != 1) {
            width = getWidth()-mMarginLen;
            left = getPaddingLeft()+mMarginLen;
        }
        // Keeps the first bar off the left border line.
        if(left == 0) {
            left = 2;
        }

        int minLength = 0;
        if(mHolder.mIsWuri)
            minLength = mHolder.getDataModel().getMinWuriLength();
        else
            minLength = mHolder.getDataModel().getMinLength();
        if(minLength == 0) {
            canvas.restore();
            return;
        }

        float save_width = mPaint.getStrokeWidth();
        mPaint.setTextSize(mTextSize);
        mPaint.setStrokeWidth(2f);
        mPaint.setStyle(Paint.Style.STROKE);

        double preClose = mHolder.getDataModel().getmPreClosePrice();

        for(int i = 0;i < minLength;i++) {
            // Spreads bars over the full session width by point index; for example, width 401, 240
            // total points and i = 120 give 400*120/240 = 200 pixels right of left.
            int x = (width-1)*i/(mHolder.mIsWuri?mHolder.getDataModel().getMinWuriTotalPoint():mHolder.getDataModel().getMinTotalPoint())
                    +left;
            int y = getYBegin(mTradeVol[i]);
            int color;
            if(i == 0) {
                // The first bar compares against the previous close, and an unchanged price counts
                // as up.
                if(mCurrentPrice[0]-preClose >= 0)
                    color = mHolder.getUpColor();
                else
                    color = mHolder.getDownColor();
            } else {
                if(mCurrentPrice[i] - mCurrentPrice[i-1] != 0) {
                    if(mCurrentPrice[i] - mCurrentPrice[i-1] > 0)
                        color = mHolder.getUpColor();
                    else
                        color = mHolder.getDownColor();
                } else {
                    // A flat minute keeps the colour of the bar before it.
                    color = mSaveColor;
                }
            }
            mSaveColor = color;
            float wid = mPaint.getStrokeWidth();
            mPaint.setColor(color);
            mPaint.setStrokeWidth(2f);
            // Each bar runs from its scaled top down to the baseline two pixels above the bottom.
            canvas.drawLine(x, y, x, height-2, mPaint);
            mPaint.setStrokeWidth(wid);
        }
        mPaint.setStrokeWidth(save_width);

        canvas.restore();
    }

    private int getTopPaddingByRatio(int deep) {
        int y = -1;
        y = (int) ((1.0f*deep/mMaxVolumn)*(getHeight()-1));
        if(mMaxVolumn == 0) {
            return getHeight() -2;
        } else {
            return getHeight()+1-y;
        }
    }

    private int getYBegin(double vol) {
        int y = -1;
        // Scales against height-4 pixels; for example, height 104, max 1000 and vol 500 give y =
        // 50, so the bar starts at 102-50 = 52.
        y = (int) ((1.0*vol/mMaxVolumn)*(getHeight()-4));
        if(mMaxVolumn == 0) {
            return getHeight()-2;
        } else if(y > getHeight()-2 || y < 0) {
            return getHeight()-2;
        } else {
            return getHeight()-2-y;
        }
    }

    @Override
    protected void paintBackground(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float top = getPaddingTop();
        float left = getPaddingLeft();
        float right = getPaddingRight();
        float bottom = getPaddingBottom();

        if(mOrientation != 1) {
            width = getWidth()-mMarginLen;
            left = getPaddingLeft()+mMarginLen;
        }else {
            width = getWidth();
            left = getPaddingLeft();
            // In orientation 1, zero paddings are raised to one pixel so grid lines stay off the
            // edge.
            if(left == 0) left=1;
            if(right == 0) right=1;
            if(top == 0) top=1;
            if(bottom == 0) bottom=1;
        }

        //画背景
        canvas.save();

        mPaint.setColor(mLineCol);
        mPaint.setStyle(Paint.Style.STROKE);

        float save_width = mPaint.getStrokeWidth();
        mPaint.setStrokeWidth(1f);
        if(mOrientation == 1) {
            //横线
            canvas.drawLine(0.5f, 0.5f, width-0.5f, 0.5f, mPaint);
            canvas.drawLine(0.5f, height - 0.5f, width - 0.5f, height - 0.5f, mPaint);
        } else {
            canvas.drawRect(0.5f,0.5f,width - 0.5f,height-0.5f, mPaint);
        }
        canvas.drawLine(width - 0.5f, 0.5f, width - 0.5f, height - 0.5f, mPaint);
        canvas.drawLine(0.5f, 0.5f, 0.5f, height - 0.5f, mPaint);

        // Width between paddings split into four columns; for example, a span of 398 gives 99.5
        // pixels per column.
        float SPIT_LENGTH = (width - left - right) / 4f;

        //中间横轴
        float halfheight = top + (height-top-bottom)/2;
        canvas.drawLine(left, halfheight, width-right, halfheight, mPaint);

        int cnt = 3;
        // In mIsWuri mode there are five columns, so four dividers are drawn.
        if(mHolder.mIsWuri) {
            cnt = 4;
            SPIT_LENGTH = (width - left - right) / 5f;
        }

        for (int i = 0; i < cnt; i++) {
            float start_x = left + SPIT_LENGTH * (i + 1);
            mPaint.setPathEffect(EFFECT);
            mPaint.setStrokeWidth(1f);
            canvas.drawLine(start_x, top, start_x, height-bottom,mPaint);
        }
        mPaint.setStrokeWidth(save_width);
        // Clears the path effect so later drawing with the shared paint is not affected.
        mPaint.setPathEffect(null);

        canvas.restore();
    }

    public double getLastVol() {
        if(mTradeVol == null || mHolder == null || mHolder.getDataModel() == null) return 0d;
        int minLen = mHolder.mIsWuri?mHolder.getDataModel().getMinWuriLength():mHolder.getDataModel().getMinLength();
        // With no filled minutes there is no last volume, so 0 is returned.
        if(minLen == 0) return 0d;

        return mTradeVol[minLen-1];
    }

    public void resetDataModel() {
        if(mHolder == null) return;
        if(mHolder.getDataModel() == null) {
            invalidate();
            return;
        }

        double[][] mMinData = mHolder.getDataModel().getMinData();
        if (mHolder.mIsWuri) mMinData = mHolder.getDataModel().getMinWuriData();
        if (mMinData == null) {
            invalidate();
            return;
        }

        // Starts below any real volume so the first minute's volume sets the maximum.
        mMaxVolumn = Integer.MIN_VALUE;

        double[] mTotalVolum = mHolder.getDataModel().getMinTradeVolum();
        if (mHolder.mIsWuri) mTotalVolum = mHolder.getDataModel().getMinWuriTradeVolum();

        // Reallocates only when the capacity changes or after clearData, so steady updates reuse
        // the arrays.
        if (mCurrentPrice == null
                || mCurrentPrice.length != mMinData.length) {
            mCurrentPrice = new double[mMinData.length];
            mTradeVol = new double[mMinData.length];
        }


        //计算出分时数据中的交易量
        for (int i = 0; i < (mHolder.mIsWuri?mHolder.getDataModel().getMinWuriLength():mHolder.getDataModel().getMinLength()); i++) {
            mCurrentPrice[i] = mMinData[i][1];
            // At each multiple of the single-day point count, the minute's own volume in column 3
            // is used; otherwise the previous total is subtracted, for example 1800 - 1500 = 300.
            if (0 == i%mHolder.getDataModel().getMinTotalPoint()) {
                mTradeVol[i] = mMinData[i][3];
            } else {
                mTradeVol[i] = mTotalVolum[i]-mTotalVolum[i-1];
            }

            if(mTradeVol[i] > mMaxVolumn) {
                mMaxVolumn = mTradeVol[i];
            }
        }
        invalidate();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored in orientation 2; otherwise the view is redrawn.
        if(mOrientation == 2) return;
        invalidate();
    }

    public void clearData() {
        // Only the prices are dropped; this is enough to stop drawing and to force reallocation on
        // the next reset.
        mCurrentPrice = null;
    }
}
