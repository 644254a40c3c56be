/*
 * Draws the time tag that follows the touch point along the minute chart's time axis.
 * setDetailData pulls the detail rows for the holder's current screen index from its trade price
 * view and caches the formatted time in mTexts. onDraw later paints that cached text over a grey
 * box at the last touch x. setHolder must run first, and setDetailData at least once, otherwise
 * onDraw finds nothing to draw. changeLookFace switches the text color between day and night.
 */
package com.libs.view.optional.futuresview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.util.Dip;

/**
 * 分时图界面显示移动显示，时间框
 */
public class MinChartMoveLineDetailTimeViewFutures extends View {

	/**
	 * One slot per label. mTexts and mColors are sized from this array, so with this single entry
	 * only index 0 is ever filled and drawn.
	 */
	private final String[] mLable = new String[] { "时" };
	private String[] mTexts;
	private int[] mColors;
	private MinChartContainerFutures mHolder;
	private Paint mPaint;
	private Paint mPaintBg;
	private Rect mRect = new Rect();
    private int mTextColor =  0xFFFFFFFF;


    public MinChartMoveLineDetailTimeViewFutures(Context context) {
        super(context);
        init();
    }

    public MinChartMoveLineDetailTimeViewFutures(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MinChartMoveLineDetailTimeViewFutures(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

   private int mTextSize;
    /**
     * readLookFaceColor runs here before any holder is set, so the day color applies until
     * changeLookFace is called again. The 8sp size is a default that setHolder replaces.
     */
    private void init(){

        readLookFaceColor();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mTextSize = FunctionHelper.sp2pxInt(8);
        mPaint.setTextSize(mTextSize);

        mPaintBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintBg.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Reads only column 0 of the first detail row and formats it as the time. Each early return
     * leaves the previously cached text in place, so onDraw keeps showing the last good value.
     */
    public void setDetailData() {
        if (mHolder == null || mHolder.getDataModel() == null) {
            return;
        }

        if (mHolder.getScreenIndex() < 0) {
            return;
        }

        if (mHolder.getDataModel() == null) {
            return;
        }

        double[][] details = mHolder.getTreadPriceView().getDetailByIndex(
                mHolder.getScreenIndex());
        if (details == null) {
            return;
        }
        if (details == null || details.length <= 0) {
            return;
        }

        mTexts = new String[mLable.length];
        mColors = new int[mLable.length];
        mTexts[0] = StockChartUtility.formatTime(details[0][0]);
        mColors[0] = mTextColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mHolder  == null || mHolder.getDataModel() == null){
            return;
        }
        int index = mHolder.getScreenIndex();
        // Drawing needs setDetailData to have filled mTexts, and an index of -1 means no point is
        // selected.
        if (mTexts == null || mColors == null || mLable == null || index == -1
                || mTexts.length < 1 || mLable.length < 1 || mColors.length < 1) {
            return;
        }

        canvas.save();

        if (mHolder.getDataModel() != null) {
            int minLength = mHolder.getDataModel().getMinLength();
            int realPointsLength = minLength;
            // In wuri mode the valid index range comes from the wuri length instead of the minute
            // length.
            if(mHolder.mIsWuri){
                realPointsLength = mHolder.getDataModel().getMinWuriLength();
            }
            if (index < 0 || index >= realPointsLength) {
                canvas.restore();
                return;
            }

            int width = mHolder.getTreadPriceViewWidth();
            int height = getHeight();
            int paddingLeft = getPaddingLeft();

            mPaint.setStyle(Paint.Style.STROKE);

            int totalPoint;
            if(mHolder.mIsWuri){
                totalPoint = (int)mHolder.getDataModel().getMinWuriTotalPoint();
            }else{
                totalPoint = (int) mHolder.getDataModel().getMinTotalPoint();
            }

            // The touch x is clamped so the tag never passes the right margin reserved by
            // mRightNumber.
            float xPosition = mHolder.lastTouchX;
            if( xPosition > width - mHolder.mRightNumber){
                xPosition = width - mHolder.mRightNumber;
            }
            // This is the top of a text-size-tall line centred in the view. The baseline is found
            // later by subtracting the negative ascent.
            int yPosition =  (height - mTextSize) / 2;

            if (mTexts[0] == null) {
                mTexts[0] = "";
            }

                mPaint.setColor(mTextColor);

            int textWidth ;
            int textHeight ;
            float rectX = 0,rectWidth = 0,rectHeight = 0;
            mPaint.getTextBounds(mTexts[0],0,mTexts[0].length(),mRect);
            // 文字放不下时靠左或靠右对齐，否则居中
            if(mRect.width() / 2 > xPosition){
                xPosition =  Dip.dip3;
                mPaint.setTextAlign(Paint.Align.LEFT);
                textWidth = mRect.width();
                textHeight = mRect.height();

                rectX = xPosition - Dip.dip3;
                // rectWidth holds the right edge of the box, not its width.
                rectWidth = xPosition + textWidth + Dip.dip3;
                rectHeight = height;

                mPaintBg.setStyle(Paint.Style.FILL);
                mPaintBg.setColor(0xFF585858);

                canvas.drawRect(rectX, 0, rectWidth, rectHeight, mPaintBg);
            }else  if (width - xPosition  < mRect.width() / 2){
                xPosition = width - Dip.dip3;
                mPaint.setTextAlign(Paint.Align.RIGHT);
                textWidth = mRect.width();
                textHeight = mRect.height();

                rectWidth = xPosition + Dip.dip3;
                rectX = xPosition - textWidth - Dip.dip3;
                rectHeight = height;

                mPaintBg.setStyle(Paint.Style.FILL);
                mPaintBg.setColor(0xFF585858);

                canvas.drawRect(rectX, 0, rectWidth, rectHeight, mPaintBg);
            } else{
                // Alignment must be reset here because the edge branches leave LEFT or RIGHT on
                // the shared paint.
                mPaint.setTextAlign(Paint.Align.CENTER);
                textWidth = mRect.width();

                textHeight = mRect.height();

                rectX = xPosition - textWidth / 2 - Dip.dip3;
                rectWidth = xPosition + textWidth / 2 + Dip.dip3;
                rectHeight = height;
                mPaintBg.setStyle(Paint.Style.FILL);
                mPaintBg.setColor(0xFF585858);
                canvas.drawRect(rectX, 0, rectWidth, rectHeight, mPaintBg);
            }

            canvas.drawText(mTexts[0], xPosition, yPosition - mPaint.getFontMetrics().ascent, mPaint);
        }
        canvas.restore();
    }

    public void setHolder( MinChartContainerFutures holder) {
        this.mHolder = holder;
        // The holder passed in must be non-null, because its mTimeSize, converted from sp,
        // replaces the default text size.
        mTextSize = FunctionHelper.sp2pxInt(mHolder.mTimeSize);
        mPaint.setTextSize(mTextSize);
    }


    /**
     * Both themes keep a transparent background, and only the text color changes, grey at night.
     * Nothing is invalidated here, so the new color shows on the next draw.
     */
    private void readLookFaceColor(){
        if(mHolder != null && mHolder.isNight()){
            mTextColor =0xFF666666;
            setBackgroundColor(Color.TRANSPARENT);
        }else{
            mTextColor =  0xFFFFFFFF;
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void changeLookFace() {
        readLookFaceColor();
    }
}
