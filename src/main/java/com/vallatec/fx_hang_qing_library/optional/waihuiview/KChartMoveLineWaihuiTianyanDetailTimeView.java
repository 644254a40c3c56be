/*
 * A view that draws the time of the selected candle as a tag on a dark box that follows the candle
 * horizontally. setDetailData chooses the row the same way the detail view does (screen index plus
 * offset, clamped) and stores one date or time string. When that value is too short, it clears the
 * text so the tag disappears. onDraw places the tag at the candle's centre, computed from the
 * screen index and the holder's k-line width, and shifts it to stay inside the view. setHolder
 * must come before drawing, since it sets the text size from the holder.
 */
package com.vallatec.fx_hang_qing_library.optional.waihuiview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.KChartMiddleLayout;
import com.vallatec.fx_hang_qing_library.optional.util.Dip;

import protect.strings.StringDecoder;

public class KChartMoveLineWaihuiTianyanDetailTimeView extends View {
	private KChartContainerWaihuiTianyan mHolder;
	private Paint mPaint;
	private Paint mPaintBg;
	private Rect mRect = new Rect();
	private int mTextSize;
	private String[] mLable = {StringDecoder.decode("keDB")};
	private String[] mTexts;
	private int[] mColors;
	private int mTextColor = Color.WHITE;

	public KChartMoveLineWaihuiTianyanDetailTimeView(Context context) {
		super(context);
		init();
	}

	public KChartMoveLineWaihuiTianyanDetailTimeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public KChartMoveLineWaihuiTianyanDetailTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Starts centered at 8sp. setHolder later replaces the size with the holder's mTimeSize.
	 */
	private void init() {
		readLookFaceColor();
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextAlign(Paint.Align.CENTER);
		
		mTextSize = FunctionHelper.sp2pxInt(8);
		mPaint.setTextSize(mTextSize);
		mPaintBg = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintBg.setTextAlign(Paint.Align.CENTER);
	}

	public void setDetailData() {
		if (mHolder == null || mHolder.getDataModel() == null)
			return;
		int nZhouQi = mHolder.getDataModel().getKLineOffset();
		int[][] nKdata = mHolder.getDataModel().getKData();
		if (nKdata == null)
			return;
		long[][] avgPrice = mHolder.getAvgPrice();

		int i = mHolder.getScreenIndex();

		if (i == -1 || avgPrice == null) {
			this.invalidate();
			return;
		}

		if (nKdata == null) {
			this.invalidate();
			return;
		}

		mTexts = new String[mLable.length];
		mColors = new int[mLable.length];
		i = i + nZhouQi;
		if (i > avgPrice.length - 1) {
			i = avgPrice.length - 1;
		}
		if (i < 0) {
			return;
		}
		if (i >= nKdata.length) {
			return;
		}
		
		mTexts[0] = String.valueOf(nKdata[i][0]);
		// Clears mTexts and invalidates, so a stale tag from an earlier selection is erased rather
		// than left showing.
		if(mTexts[0].length() <= 2){
			mTexts = null;
			this.invalidate();
			return;
		}
		//非日、周、月线时转换为带时间的格式
		if (mHolder.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_DAY || mHolder.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_WEEK || mHolder.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MONTH) {
		}else{
			
			mTexts[0] = FunctionHelper.getDay(nKdata[i][0]);
			if(mTexts[0].length() <= 5){
				mTexts = null;
				this.invalidate();
				return;
			}
		}
		mColors[0] = mTextColor;
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(mHolder == null ||mHolder.getDataModel() == null )return;
		int i = mHolder.getScreenIndex();
		if (mTexts == null || mColors == null || mLable == null) {
			return;
		}
		if (i == -1) {
			return;
		}
		
		if (mTexts.length < 1 || mLable.length < 1 || mColors.length < 1) {
			return;
		}
		
		readLookFaceColor();
		canvas.save();
		int[][] nKdata = mHolder.getDataModel().getKData();
		int screenIndex = mHolder.getScreenIndex();
		int nUnitWidth = mHolder.getKLineWidth();
		long[][] avgPrice = mHolder.getAvgPrice();

		// Falls back to 2px when the view has no left padding.
		int x = this.getPaddingLeft();
		if(x == 0){
			x = 2;
		}
		int nWidth = this.getWidth();
		int nHeight = this.getHeight();
		
		// Vertically centers one line of text; the drawText call adds the ascent.
		int y = ((nHeight - mTextSize)) / 2;
		if (screenIndex == -1) {
			canvas.restore();
			return;
		}
		if (avgPrice == null) {
			canvas.restore();
			return;
		}
		if (nKdata == null) {
			canvas.restore();
			return;
		}

		// Candle centre: left offset + index × unit width + half a unit. For example, 2 + 10 × 8 +
		// 4 = 86.
		float xStart = x + screenIndex * nUnitWidth + nUnitWidth/2;
		if (mTexts[0] == null) {
			mTexts[0] = "";
		}
		
		mPaint.setColor(mTextColor);
		mPaint.getTextBounds(mTexts[0], 0,
				mTexts[0].length(), mRect);
		// Half the text width exceeding xStart means centered text would pass the left edge. The
		// tag is left-aligned at dip3 instead, with its box starting at 0.
		if(mRect.width()/2 > xStart){
			xStart = Dip.dip3;
			mPaint.setTextAlign(Paint.Align.LEFT);
			int nRectHeight = mRect.height();
			int nRectWidth = mRect.width();
			//画背景
			mPaintBg.setStyle(Paint.Style.FILL);
			mPaintBg.setColor(0XFF585858);
			canvas.drawRect(xStart - Dip.dip3, 0, xStart + nRectWidth + Dip.dip3, nHeight, mPaintBg);
		}else if(nWidth - xStart < mRect.width()/2){
			xStart = nWidth - Dip.dip3;
			mPaint.setTextAlign(Paint.Align.RIGHT);
			int nRectHeight = mRect.height();
			int nRectWidth = mRect.width();
			//画背景
			mPaintBg.setStyle(Paint.Style.FILL);
			mPaintBg.setColor(0XFF585858);
			canvas.drawRect(xStart - nRectWidth - Dip.dip3, 0, xStart + Dip.dip3, nHeight, mPaintBg);
		}else{
			// Alignment is reset on every path because the paint keeps the LEFT or RIGHT setting
			// from an earlier draw.
			mPaint.setTextAlign(Paint.Align.CENTER);
			int nRectHeight = mRect.height();
			int nRectWidth = mRect.width();
			//画背景
			mPaintBg.setStyle(Paint.Style.FILL);
			mPaintBg.setColor(0XFF585858);
			canvas.drawRect(xStart - nRectWidth/2 - Dip.dip3, 0, xStart + nRectWidth/2 + Dip.dip3, nHeight, mPaintBg);
		}
		
		canvas.drawText(mTexts[0], xStart, y
				- mPaint.getFontMetrics().ascent, mPaint);
		canvas.restore();
	}

	public void setHolder(KChartContainerWaihuiTianyan mHolder) {
		this.mHolder = mHolder;
		
		// Dereferences the argument, so passing null throws.
		mTextSize = FunctionHelper.sp2pxInt(mHolder.mTimeSize);
		mPaint.setTextSize(mTextSize);
	}
	
	/**
	 * The background is always transparent; only the text color changes, dark grey at night and
	 * white by day.
	 */
	private void readLookFaceColor() {
		if(mHolder != null && mHolder.isNight()){
			mTextColor = 0XFF666666;
			this.setBackgroundColor(Color.TRANSPARENT);		
		}else{
			mTextColor = Color.WHITE;
			this.setBackgroundColor(Color.TRANSPARENT);
		}
	}
	/**
	 * 切换明暗的背景
	 */
	public void changeLookFace() {
		readLookFaceColor();
	}
}
