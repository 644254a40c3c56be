/*
 * Draws the one-line detail strip shown while the finger moves over the minute chart: the time,
 * then the labelled price and change rate of the selected point. On each draw it picks the wuri
 * holder when that holder is visible, otherwise the main holder. It then asks the chosen holder's
 * trade price view for the detail rows at the screen index and lays the items out left to right.
 * For price and rate, a row carries the value in column 0 and the ARGB color to draw it with in
 * column 1.
 */
package com.libs.view.optional.futuresview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.util.Dip;

/**
 * 鼠标移动时显示信息的View ；显示的信息包括：时间 价格 涨跌幅
 */
public class MinChartMoveLineDetailViewFutures extends View {

	private Rect mRect = new Rect();
	/**
	 * Labels are indexed by detail row. onDraw only renders rows 0 to 2, so the last two labels
	 * are never drawn.
	 */
	private final String[] mStrs = new String[] { "时", "价", "幅", "额", "量" };
	private Paint mPaint;
	private MinChartContainerFutures mHolder;
	private MinChartContainerFutures mWuriHolder;

	private int mTextSize;

	public MinChartMoveLineDetailViewFutures(Context context) {
        super(context);
		init();
	}

	public MinChartMoveLineDetailViewFutures(Context context,
                                             AttributeSet attrs) {
        super(context, attrs);
		init();
	}

	public MinChartMoveLineDetailViewFutures(Context context, AttributeSet attrs,
                                             int defStyle) {
        super(context, attrs, defStyle);
		init();
	}

    private int mTextColor = 0xFFFFFFFF;
    /**
     * mTextColor paints the labels and mConstTextColor paints the time. changeLookFace resets
     * both.
     */
    private int mConstTextColor = 0xFF222222;
	private void init() {

        mTextSize = FunctionHelper.sp2pxInt(14);

		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextSize(mTextSize);

        // mHolder is still null at this point, so the day palette is applied.
        changeLookFace();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// setHolder must have been called before the first draw, since the chosen holder is used
		// without a null check.
		MinChartContainerFutures holder = mHolder;
		if(mWuriHolder != null && mWuriHolder.getVisibility() == View.VISIBLE){
			holder =mWuriHolder;
		}

		if (holder.getScreenIndex() < 0) {
			return;
		}
		if (holder.getDataModel() == null) {
			return;
		}
		int width = getWidth();
        int height = getHeight();
		double[][] details = holder.getTreadPriceView().getDetailByIndex(
                holder.getScreenIndex());
        if (details == null) {
            return;
        }
        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.LEFT);
        int xPosition = Dip.dip10;

        int textWidth;
        int textHeight;
        // Centres a text-size-tall line vertically, then subtracts the negative ascent to get the
        // baseline.
        int yPosition = (height - mTextSize) / 2;
        yPosition -= (int) mPaint.getFontMetrics().ascent;
        // The loop stops at whichever is shorter, the detail rows or the labels, so a short detail
        // array just drops the later items.
        for (int i = 0; i < details.length && i < mStrs.length; i++) {

            mPaint.setColor(mTextColor);

            if (i == 0) {
                // 时间字符串
                String str = StockChartUtility.formatTime(details[0][0]);
                mPaint.setColor(mConstTextColor);
                canvas.drawText(str, xPosition, yPosition, mPaint);

                mPaint.getTextBounds(str, 0, str.length(), mRect);
                textWidth = mRect.width();
                textHeight = mRect.height();
                // Each item advances x by its measured width plus a dip20 gap. The label-value
                // pairs also add a dip3 gap between label and value.
                xPosition += textWidth + Dip.dip20;
            }else if( i == 1){
                // 价格
                String str = mStrs[i];
                canvas.drawText(str, xPosition, yPosition, mPaint);

                mPaint.getTextBounds(mStrs[i], 0, mStrs[i].length(), mRect);
                xPosition += mRect.width() + Dip.dip3;
                // Column 1 of the row is used directly as the value's ARGB color.
                mPaint.setColor((int)details[i][1]);
                // The price is formatted using the data model's getmRealLen value.
                str = StockChartUtility.formatPrice(details[1][0],holder.getDataModel().getmRealLen());
                canvas.drawText(str, xPosition, yPosition, mPaint);
                mPaint.getTextBounds(str, 0, str.length(), mRect);
                textWidth = mRect.width();
                textHeight = mRect.height();
                xPosition += textWidth + Dip.dip20;

            }else if( i == 2){
                 //涨跌幅
                String str = mStrs[i];
                canvas.drawText(str, xPosition, yPosition, mPaint);

                mPaint.getTextBounds(mStrs[i], 0, mStrs[i].length(), mRect);
                xPosition += mRect.width() + Dip.dip3;
                mPaint.setColor((int)details[i][1]);
                // formatRate derives the rate from the row 2 value and the model's previous close
                // price.
                str = StockChartUtility.formatRate(details[2][0],holder.getDataModel().getmPreClosePrice());
                canvas.drawText(str, xPosition, yPosition, mPaint);

            }
        }
    }

	public void setHolder(MinChartContainerFutures holder) {
		this.mHolder = holder;
	}
	public void setWuriHolder(MinChartContainerFutures holder) {
		this.mWuriHolder = holder;
	}
	/**
	 * Night gives white labels on black, and day gives grey labels on a light background.
	 * postInvalidate triggers the redraw and also works off the UI thread.
	 */
	public void changeLookFace(){
        if(mHolder != null && mHolder.isNight()){
            mTextColor = 0xFFFFFFFF;
            setBackgroundColor(0xFF000000);
            mConstTextColor = 0xFFF3F3F7;
        }else{
            mTextColor =0xFF858C93;
            setBackgroundColor(0xFFF3F3F7);
            mConstTextColor = 0xFF222222;
        }
		postInvalidate();
	}
}
