/*
 * Draws a one-row detail strip for the point selected on a minute chart. Each draw uses the
 * secondary container if it is set and visible, otherwise the primary one. It asks that
 * container's price view for the detail rows at its screen index and lays out a time value plus
 * four label/value pairs across the width. changeLookFace picks colors from the primary
 * container's night flag, so it must be called again after setHolder for the night theme to apply.
 */
package com.vallatec.fx_hang_qing_library.optional.anaother;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.vallatec.fx_hang_qing_library.optional.util.Dip;

import protect.strings.StringDecoder;

public class MinChartMoveLineDetailView extends View{

	private Rect mRect = new Rect();
	private MinChartContainer mHolder;
	private MinChartContainer mWuriHolder;
	private Paint mPaint;
	private int mTextSize;

	/**
	 * Labels drawn before the values at indices 1 to 4; entry 0 is never drawn because the time
	 * column has no label.
	 */
	private String[] mStrs = {
			StringDecoder.decode("keDB"),
			StringDecoder.decode("k8zA"),
			StringDecoder.decode("ks7y"),
			StringDecoder.decode("ntXq"), 
			StringDecoder.decode("nvD4")
	};
	
	private int mTextColor = -1;
	
	private int mConstTextColor = -14540254;
	
	public MinChartMoveLineDetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public MinChartMoveLineDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MinChartMoveLineDetailView(Context context) {
		super(context);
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

		if(mWuriHolder != null && mWuriHolder.getVisibility() == View.VISIBLE)
			holder = mWuriHolder;

		// A negative screen index means no point is selected, so nothing is drawn.
		if(holder.getScreenIndex() < 0)
			return;

		if(holder.getDataModel() == null) {
			return;
		}

		int width = getWidth();
		int height = getHeight();

		// Row i holds the value in column 0 and its text color in column 1.
		double[][] detail = holder.getTreadPriceView().getDetailByIndex(holder.getScreenIndex());

		if(detail == null) return;

		mPaint.setTextSize(mTextSize);
		mPaint.setTextAlign(Paint.Align.LEFT);
		// reference width of the first column
		mPaint.getTextBounds(StringDecoder.decode("RUNNR0c"), 0, 5, mRect);
		
		int len = mRect.width();

		// Spreads columns 2 to 4 over the width left after the margins and the first column, e.g.
		// width 400, dip3 6, len 50 and five rows give (400 - 12 - 50) / 4 = 84.
		int xGap = (width - Dip.dip3 * 2 - len) / (detail.length - 1);

		String text = "";

		int x = Dip.dip3;
		// Centers a band of text-size height; subtracting the negative ascent turns this top into
		// a baseline.
		int y = (height - mTextSize) / 2;
		int ascent = (int)mPaint.getFontMetrics().ascent;

		for (int i = 0; i < detail.length; i++) {
			
			mPaint.setColor(mTextColor);
			
			if(i == 0) {
				x = Dip.dip3;
				text = StockChartUtility.formatTime(detail[0][0]);
			} else if(i == 1) {
				x = Dip.dip3 + len + Dip.dip3;
				text = StockChartUtility.formatPrice(detail[1][0], holder.getDataModel().getmRealLen());

				mPaint.getTextBounds(text, 0, text.length(), mRect);
			} else if(i == 2) {
				x = Dip.dip3 + len + Dip.dip3 + (i - 1) * xGap;
				text = StockChartUtility.formatRate(detail[2][0], holder.getDataModel().getmPreClosePrice());
			} else if(i == 3) {
				x = Dip.dip3 + len + Dip.dip3 + (i - 1) * xGap;
				text = StringDecoder.decode("Wlo");
				if(holder.mHasAvgLine) {
					text = DrawHelper.formatSpecialNumber2(detail[3][0]);
				}
			} else if(i == 4) {
				x = Dip.dip3 + len + Dip.dip3 + (i - 1) * xGap;
				text = StringDecoder.decode("Wlo");
				if(holder.mShowVolume) {
					text = DrawHelper.formatSpecialNumber(detail[4][0]);
				}
			} else {
				text = "";
			}

			// Writes into the array fetched above, so the time and volume values always take the
			// theme color whatever color the price view supplied.
			detail[0][1] = mConstTextColor;
			detail[4][1] = mConstTextColor;

			// 画左边的文字
			if(i != 0) {
				canvas.drawText(mStrs[i], x, y - ascent, mPaint);

				mPaint.getTextBounds(mStrs[i], 0, mStrs[i].length(), mRect);
				
				// The value starts one and a half label widths right of the label's start.
				x += mRect.width() + mRect.width() / 2;
			}

			mPaint.setColor((int)detail[i][1]);
			canvas.drawText(text, x, y - ascent, mPaint);
		}

	}

	public void setHolder(MinChartContainer holder) {
		mHolder = holder;
	}

	public void setWuriHolder(MinChartContainer holder) {
		mWuriHolder = holder;
	}

	/**
	 * Falls back to the day theme whenever no primary container is set, including the call from
	 * init.
	 */
	public void changeLookFace() {
		if(mHolder != null && mHolder.isNight()) {
			mTextColor = -1;
			setBackgroundColor(-16777216);
			mConstTextColor = -789513;
			
		} else {
			mTextColor = -8024941;
			setBackgroundColor(-789513);
			mConstTextColor = -14540254;
		}
		postInvalidate();
	}
	
}
