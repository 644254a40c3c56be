/*
 * Draws the time label of the bar at the chart's current screen index, placed at that bar's
 * center. setDetailData reads the bar's first data column through the holder, turns it into one
 * display string or clears it, and requests a redraw. onDraw then places that string at the bar's
 * horizontal center, switching alignment near the edges. Both methods return early without a
 * holder and its data model.
 */
package com.libs.view.optional.anaother;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class KChartMoveLineDetailTimeView extends View {
	private Rect mRect = new Rect();

	private int mTextColor = 0xFFFFFFFF;
	private int mTextSize;
	private Paint mPaint;
	private KChartContainer mHolder;
	private int[] mColors;
	/**
	 * Only its length is used: it sizes mTexts and mColors to one entry.
	 */
	private String[] mLable = { "ʱ" };
	private String[] mTexts;

	public KChartMoveLineDetailTimeView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public KChartMoveLineDetailTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public KChartMoveLineDetailTimeView(Context context) {
		super(context);
		init();
	}

	private void init() {
		readLookFaceColor();
		mTextSize = FunctionHelper.sp2pxInt(8.0f);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(mTextSize);
	}

	/**
	 * Maps the screen index to a data row: the index plus the model's offset, capped at the last
	 * avg row. Index 10 with offset 50 gives 60; with 55 avg rows it becomes 54. A row outside the
	 * K data returns without a redraw.
	 */
	public void setDetailData() {
		if (mHolder == null || mHolder.getDataModel() == null)
			return;

		int offset = mHolder.getDataModel().getKLineOffset();
		int[][] mKD = mHolder.getDataModel().getKData();
		if (mKD == null) {
			return;
		}
		long[][] mAvg = mHolder.getAvgPrice();
		int index = mHolder.getScreenIndex();

		// Index -1 means no bar is picked: the texts are left alone and only a redraw is asked
		// for.
		if (index == -1 || mAvg == null || mKD == null) {
		} else {

			mTexts = new String[mLable.length];
			mColors = new int[mLable.length];
			int mTK = index + offset;
			if (mTK > mAvg.length - 1) {
				mTK = mAvg.length - 1;
			}
			if (mTK < 0 || mTK >= mKD.length) {
				return;
			}
			
			// Column 0 of the row, as decimal text; two characters or fewer clears the label.
			mTexts[0] = String.valueOf(mKD[mTK][0]);
			if (mTexts[0].length()<=2) {
				mTexts = null;
				invalidate();
				return;
			}
			// day, week and month periods show the date itself, the others a formatted day
			if (mHolder.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_DAY  
					|| mHolder.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_WEEK 
					|| mHolder.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MONTH) {
			}else{
				mTexts[0] = FunctionHelper.getDay(mKD[mTK][0]);
				// Formatted day text of five characters or fewer also clears the label.
				if (mTexts[0].length()<=5) {
					mTexts = null;
					invalidate();
					return;
				}
			}
			mColors[0] = mTextColor;
		}
		invalidate();
	}

	/**
	 * Draws nothing without a picked index or built texts, and refreshes colors on each draw. The
	 * x position works like this: padding 0 becomes 2, so index 3 and bar width 10 give 2 + 30 + 5
	 * = 37.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mHolder == null || mHolder.getDataModel() == null) {
			return;
		}
		int mIndex = mHolder.getScreenIndex();
		if (mIndex == -1 || mTexts == null || mColors == null || mLable == null) {
			return;
		}
		if (mTexts.length < 1 || mLable.length < 1 || mColors.length < 1) {
			return;
		}
		readLookFaceColor();
		canvas.save();
		int[][] mKD = mHolder.getDataModel().getKData();
		int index = mHolder.getScreenIndex();
		int mKLW = mHolder.getKLineWidth();
		long[][] mAvg = mHolder.getAvgPrice();


		int left = getPaddingLeft();
		if (left == 0)
			left = 2;
		int width = getWidth();
		// Top edge that centers the text height; the baseline below subtracts the negative ascent.
		int top = (getHeight() - mTextSize) / 2;
		if (index == -1 || mAvg == null || mKD == null) {
		} else {
			float curLeft = left + index * mKLW + mKLW / 2;
			if (mTexts[0] == null) {
				mTexts[0] = "";
			}
			{

					mPaint.setColor(mTextColor);
					mPaint.getTextBounds(mTexts[0], 0, mTexts[0].length(), mRect);
					// keep the text inside the view near the edges
					if (mRect.width() / 2 > curLeft) {
						mPaint.setTextAlign(Paint.Align.LEFT);
					} else if (width - curLeft < mRect.width() / 2) {
						mPaint.setTextAlign(Paint.Align.RIGHT);
					} else {
						mPaint.setTextAlign(Paint.Align.CENTER);
					}
					// With LEFT the text starts at curLeft, with RIGHT it ends there, and with
					// CENTER it is centered on it.
					canvas.drawText(mTexts[0], curLeft, top - mPaint.getFontMetrics().ascent, mPaint);
				}
			}
		canvas.restore();
		}

	public void setHolder(KChartContainer holder) {
		this.mHolder = holder;
	}

	/**
	 * Both looks keep a transparent background; night uses the darker gray text.
	 */
	private void readLookFaceColor() {
		if (mHolder != null && mHolder.isNight()) {
			this.mTextColor = 0xFF666666;
			setBackgroundColor(Color.TRANSPARENT);
		} else {
			this.mTextColor = 0xFF999999;
			setBackgroundColor(Color.TRANSPARENT);
		}
	}

	public void changeLookFace() {
		readLookFaceColor();	
	}
}
