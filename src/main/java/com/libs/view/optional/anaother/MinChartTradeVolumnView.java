/*
 * Draws the minute chart's volume bars, one vertical line per loaded point, coloured up or down by
 * the price move. resetDataModel turns the holder's cumulative volumes into per-point volumes,
 * copies the prices and records the largest volume, which scales every bar height. onDraw only
 * paints what that pass stored, and returns early until it has run. paintBackground draws the
 * border and grid, adding one more vertical divider for wuri data. clearData drops the stored
 * arrays, so nothing is drawn until the next resetDataModel.
 */
package com.libs.view.optional.anaother;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 分时成交量图
 * @description MinChartTradeVolumnView
 */
public class MinChartTradeVolumnView extends MinStockChartBaseView implements View.OnClickListener{
	
	/**
	 * Largest per-point volume from the last resetDataModel; each bar height is a fraction of it.
	 */
	private double mMaxVolumn;
	private double[] mCurrentPrice;
	
	private int textColor;
	/**
	 * Colour of the previous bar, reused when the price is unchanged; it keeps its value between
	 * draws.
	 */
	private int mSaveColor;
	
	private int mTextSize;
	
	private Rect mRect = new Rect();
	
	private double[] mTradeVol;
	
	public MinChartTradeVolumnView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public MinChartTradeVolumnView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MinChartTradeVolumnView(Context context) {
		super(context);
	}



	@Override
	protected void init() {
		super.init();
		mTextSize = FunctionHelper.sp2pxInt(12);
		mPaint.setTextSize(mTextSize);
		initColor();
	}

	public void initColor(){
		mLineCol = 0xffd6d6d6;
		textColor = -14540254;
		makeBackground(getWidth(), getHeight());
		postInvalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if (mHolder == null) {
			return;
		}
		if(mHolder.getDataModel() == null){
			return;
		}
		
		double[][] mDataList = mHolder.getDataModel().getMinData();
		if(mHolder.mIsWuri){
			mDataList = mHolder.getDataModel().getMinWuriData();
		}
		if (mDataList == null) {
			return;
		}
		
		canvas.save();
		
		
		if(mTradeVol == null){
			canvas.restore();
			return;
		}
		
		int width = getWidth();
		int height = getHeight();
		
		int left = getPaddingLeft();
		// Outside orientation 1 the plot is shifted right by mMarginLen and narrowed by the same
		// amount, matching paintBackground.
		if (mOrientation != 1) {
			width = getWidth() - mMarginLen;
			left = getPaddingLeft() + mMarginLen;
		}
		if (left == 0) {
			left = 2;
		}
		int length = mHolder.getDataModel().getMinLength();
		if(mHolder.mIsWuri){
			length = mHolder.getDataModel().getMinWuriLength();
		}
		
		if (length==0) {
			canvas.restore();
			return;
		}
		float strokeWidth = mPaint.getStrokeWidth();
		mPaint.setTextSize(mTextSize);

		mPaint.setStrokeWidth(2);
		mPaint.setStyle(Paint.Style.STROKE);
		
		double prePrice = mHolder.getDataModel().getmPreClosePrice();
		for (int i = 0; i < length; i++) {
			// The same proportional x as the price line, in integer arithmetic. For example, left
			// 2, width 403, i 60 and 240 total points give 2 + 400 * 60 / 240 = 102.
			int startX = left + (width - left - 1) * i / (mHolder.mIsWuri ? mHolder.getDataModel().getMinWuriTotalPoint() : mHolder.getDataModel().getMinTotalPoint());
			
			// Bar top comes from its volume; every bar ends 2 px above the bottom edge.
			int startY = getYBegin(mTradeVol[i]);

			int color;
			// 首根与昨收比较，其余与前一根比较；价格不变时沿用上一根的颜色
			if (i==0) {
				if (mCurrentPrice[0]-prePrice >= 0) {
					color = mHolder.getUpColor();
				}else {
					color = mHolder.getDownColor();
				}
			}else {
				if (mCurrentPrice[i]-mCurrentPrice[i-1] != 0) {
					if (mCurrentPrice[i]-mCurrentPrice[i-1] > 0) {
						color = mHolder.getUpColor();
					}else {
						color = mHolder.getDownColor();
					}
				}else {
					color = mSaveColor;
				}
			}
			mSaveColor = color;
			
			float savedWidth = mPaint.getStrokeWidth();
			mPaint.setColor(color);
			mPaint.setStrokeWidth(2);
			canvas.drawLine(startX, startY, startX, height - 2, mPaint);
			mPaint.setStrokeWidth(savedWidth);
			
		}
		mPaint.setStrokeWidth(strokeWidth);
		canvas.restore();
	}
	
	
	
	private int getTopPaddingByRatio(int index) {
		int height = getHeight();
		int begin = (int)(1.0f * index / mMaxVolumn * (height - 1));
		if(mMaxVolumn == 0){
			return height - 2;
		}
		return height + 1 - begin;	
	}
	
	/**
	 * Scales a volume into the height less 4 px. Height 104, max 1000 and data 500 give begin 50
	 * and a top of 102 - 50 = 52. A zero max, a negative result or a bar taller than the view
	 * returns the baseline, which draws an empty bar.
	 */
	private int getYBegin (double data) {
		int heig = (getHeight() - 4);
		int begin = (int)(1.0 * data / mMaxVolumn * heig);
		if (mMaxVolumn == 0) {
			return getHeight() - 2;
		}
		if (begin > getHeight()-2 || begin < 0) {
			return getHeight() - 2;
		}
		return getHeight() - 2 - begin;
	}


	@Override
	protected void paintBackground(Canvas canvas) {
		float width = getWidth();
		float height = getHeight();
		float top = getPaddingTop();
		float left = getPaddingLeft();
		float right = getPaddingRight();
		float bottom = getPaddingBottom();

		if (mOrientation != 1) {
			width = getWidth() - mMarginLen;
			left = getPaddingLeft() + mMarginLen;
		} else {
			width = getWidth();
			left = getPaddingLeft();
			if (left == 0) {
				left = 1;
			}
			if (right == 0) {
				right = 1;
			}
			if (top == 0) {
				top = 1;
			}
			if (bottom == 0) {
				bottom = 1;
			}
		}

		canvas.save();
		// 先绘制边框
		mPaint.setColor(mLineCol);
		mPaint.setStyle(Paint.Style.STROKE);
		float width2 = mPaint.getStrokeWidth();
		mPaint.setStrokeWidth(1);
		if (mOrientation == 1) {
			canvas.drawLine(0.5f, 0.5f, width - 0.5f, 0.5f, mPaint);
			canvas.drawLine(0.5f, height - 0.5f, width - 0.5f, height - 0.5f, mPaint);
		} else {
			canvas.drawRect(0.5f, 0.5f, width - 0.5f, height - 0.5f, mPaint);
		}

		canvas.drawLine(width - 0.5f, 0.5f, width - 0.5f, height - 0.5f, mPaint);
		canvas.drawLine(0.5f, 0.5f, 0.5f, height - 0.5f, mPaint);
		// 绘制中间的分割线
		float h = (height - top - bottom) / 2;
		float w = (width - left - right) / 4;
		canvas.drawLine(left, h + top, width - right, h + top, mPaint);
		// Non-wuri data uses quarter widths with three dividers; wuri data uses fifths with four.
		int mCount = 3;
		if (mHolder.mIsWuri) {
			w = (width - left - right) / 5;
			mCount = 4;
		}
		for (int i = 0; i < mCount; i++) {
			float l = left + (i + 1) * w;
			mPaint.setPathEffect(EFFECT);
			mPaint.setStrokeWidth(1);
			canvas.drawLine(l, top, l, height - bottom, mPaint);
		}
		mPaint.setStrokeWidth(width2);
		mPaint.setPathEffect(null);
		canvas.restore();
	}
	
	/**
	 * Returns the volume of the latest loaded point, or 0 when the arrays, holder or data are
	 * missing or no points are loaded.
	 */
	public double getLastVol(){
		if(mTradeVol == null || 
		   mHolder == null || mHolder.getDataModel() == null ||
		   (mHolder.mIsWuri? mHolder.getDataModel().getMinWuriLength() : mHolder.getDataModel().getMinLength()) == 0){
			return 0;
		}
		return mTradeVol[(mHolder.mIsWuri?mHolder.getDataModel().getMinWuriLength() : mHolder.getDataModel().getMinLength()) - 1];
	}
	
	
	public void resetDataModel(){
		
		if (mHolder==null) {
			return;
		}
		
		if(mHolder.getDataModel() != null){
			double[][] mDataList = mHolder.getDataModel().getMinData();
			if(mHolder.mIsWuri){
				mDataList = mHolder.getDataModel().getMinWuriData();
			}
			if (mDataList != null) {
				// Starts at the lowest int so the first volume always replaces it.
				mMaxVolumn = -1 << 31;
				double[] volList = mHolder.getDataModel().getMinTradeVolum();
				if(mHolder.mIsWuri){
					volList = mHolder.getDataModel().getMinWuriTradeVolum();
				}
				
				// Arrays are sized by the data list, but only the first loaded-length entries are
				// filled.
				if(mCurrentPrice == null || mCurrentPrice.length != mDataList.length){
					mCurrentPrice = new double[mDataList.length];
					mTradeVol = new double[mDataList.length];
				}
				for(int i = 0; i < (mHolder.mIsWuri? mHolder.getDataModel().getMinWuriLength() : mHolder.getDataModel().getMinLength()); i++){
					mCurrentPrice[i] = mDataList[i][1];
					// At each multiple of getMinTotalPoint the volume is taken from column 3 of
					// the data. Elsewhere it is the step between consecutive cumulative volumes,
					// so 1500 followed by 1800 gives 300. The same total is used in wuri mode.
					if (i % mHolder.getDataModel().getMinTotalPoint() == 0) {
						mTradeVol[i] = mDataList[i][3];
					}else {
						mTradeVol[i] = volList[i] - volList[i - 1];
					}
					if(mTradeVol[i] > mMaxVolumn){
						mMaxVolumn = mTradeVol[i];
					}
				}
			}
		}
		invalidate();
	}

	@Override
	public void onClick(View v) {
		// Taps in orientation 2 are ignored; any other tap only repaints.
		if (mOrientation==2) {
			return;
		}
		invalidate();
	}



	/**
	 * Afterwards onDraw returns early and getLastVol returns 0.
	 */
	public void clearData() {
		mCurrentPrice = null;
		mTradeVol = null;
	}
	
}
