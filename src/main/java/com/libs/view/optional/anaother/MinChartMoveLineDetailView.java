/*
 * Draws a one-line readout for the point under the minute chart's crosshair: time, price, change
 * rate, amount and volume. onDraw pulls the row values and their colours from the holder's price
 * view through getDetailByIndex at the holder's screen index. It uses the wuri holder instead
 * whenever that one is set and visible. setHolder must be called before the first draw, because
 * onDraw reads the holder without a null check. changeLookFace should be called again after
 * setHolder so night mode can take effect.
 */
package com.libs.view.optional.anaother;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.libs.view.optional.util.Dip;

/**
 * 分时图移动线对应的明细信息栏（时、价、幅、额、量）
 * @description MinChartMoveLineDetailView
 */
public class MinChartMoveLineDetailView extends View {
	
	private int mTextSize;
	private Paint mPaint;
	private MinChartContainer mHolder;
	private Rect mRect = new Rect();
	/**
	 * Labels drawn in front of each value, indexed by row; onDraw skips index 0, so the time value
	 * has no label.
	 */
	private String[] mStrs = new String[]{"时", "价", "幅", "额", "量"};

	private MinChartContainer mWuriHolder;
	
	private int mTextColor = Color.WHITE;
	/**
	 * Colour forced onto the time and volume values, replacing the colour stored in the detail
	 * data; changeLookFace reassigns it.
	 */
	private int mConstTextColor = -14540254;
	
	public MinChartMoveLineDetailView(Context context) {
		super(context);
		init();
	}
	
	public MinChartMoveLineDetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	public MinChartMoveLineDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	

	private void init() {
		mTextSize = FunctionHelper.sp2pxInt(14);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextSize(mTextSize);
		changeLookFace();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		MinChartContainer holder = mHolder;
		if(mWuriHolder != null && mWuriHolder.getVisibility() == View.VISIBLE){
			holder = mWuriHolder;
		}
		
		if(holder.getScreenIndex() < 0){
			return;
		}
		
		if(holder.getDataModel() == null){
			return;
		}
		
		int width = this.getWidth();
		int height = this.getHeight();
		
		double[][] detailList = holder.getTreadPriceView().getDetailByIndex(holder.getScreenIndex());
		if(detailList == null){
			return;
		}
		
		mPaint.setTextSize(mTextSize);
		mPaint.setTextAlign(Paint.Align.LEFT);
		String str;
		// The width of "24:00" reserves a fixed column for the time value, so the other columns do
		// not shift as the time text changes.
		mPaint.getTextBounds("24:00", 0, 5, mRect);
		int timeWidth = mRect.width();
		
		// Rows 2 to 4 are spaced evenly over the width left after both margins and the time
		// column; 400 px left over and five rows give an offset of 100 px.
		int offset = (width - Dip.dip3 * 2 - timeWidth) / (detailList.length - 1);
		
		int x = Dip.dip3;
		int y = (height - mTextSize) / 2;
		
		// ascent is negative, so y - dy moves the baseline down until the top of the text sits at
		// y.
		int dy = (int)mPaint.getFontMetrics().ascent;
		for(int i = 0; i < detailList.length; i++){
			
			mPaint.setColor(mTextColor);
			if(i == 0){
				x = Dip.dip3;
				str = StockChartUtility.formatTime(detailList[0][0]);
			}else if(i == 1){
				x = Dip.dip3 + timeWidth + Dip.dip3;
				str = StockChartUtility.formatPrice(detailList[1][0], holder.getDataModel().getmRealLen());
				mPaint.getTextBounds(str, 0, str.length(), mRect);
			}else if(i == 2){
				x = Dip.dip3 + timeWidth + Dip.dip3 + (i - 1) * offset;
				str = StockChartUtility.formatRate(detailList[2][0], holder.getDataModel().getmPreClosePrice());
			}else if(i == 3){
				x = Dip.dip3 + timeWidth + Dip.dip3 + (i - 1) * offset;
				if(!holder.mHasAvgLine){
					str = "--";
				}else{
					str = DrawHelper.formatSpecialNumber2(detailList[3][0]);
				}
			}else if(i == 4){//成交量
				{
					x = Dip.dip3 + Dip.dip3 + timeWidth + (i - 1) * offset;
					if(!holder.mShowVolume){
						str = "--";
					}else{
						str = DrawHelper.formatSpecialNumber(detailList[4][0]);
					}
				}
			}else{
				str = "";
			}
			
			// Written into the array returned by getDetailByIndex before the value colour is read
			// at the end of the loop.
			detailList[0][1] = mConstTextColor;
			detailList[4][1] = mConstTextColor;
			
			if(i != 0){
				canvas.drawText(mStrs[i], x, y - dy, mPaint);
				mPaint.getTextBounds(mStrs[i], 0, mStrs[i].length(), mRect);
				// The value starts one and a half label widths to the right of where the label
				// began.
				x = x + mRect.width() + mRect.width() / 2;
			}
			mPaint.setColor((int)detailList[i][1]);
			canvas.drawText(str, x, y - dy, mPaint);
		}
	}
	
	
	public void setHolder(MinChartContainer holder) {
		this.mHolder = holder;
	}

	public void setWuriHolder(MinChartContainer mWuriHolder) {
		this.mWuriHolder = mWuriHolder;
	}

	/**
	 * While mHolder is still null, as during construction, the day branch is taken; postInvalidate
	 * lets this run off the UI thread.
	 */
	public void changeLookFace() {
		if (mHolder!=null && mHolder.isNight()) {
			mTextColor = Color.WHITE;
			setBackgroundColor(Color.BLACK);
			mConstTextColor = -789513;
		} else {
			mTextColor = -8024941;
			setBackgroundColor(-789513);
			mConstTextColor = -14540254;
		}
		postInvalidate();
	}

	
}
