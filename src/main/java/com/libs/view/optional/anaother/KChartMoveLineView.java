/*
 * Draws the crosshair for the selected K-line bar. The vertical line runs through the bar's center
 * across the K-line area and again across the params area below the middle layout. The horizontal
 * line sits at the bar's close, mapped between the holder's min and max values. All geometry and
 * data come from the holder, so setHolder must be called before the first draw.
 */
package com.libs.view.optional.anaother;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.libs.view.optional.util.Dip;

/**
* 一个移动的线 控件
*/
public class KChartMoveLineView extends View {

	/**
	 * Extra space kept clear at the bottom of the plot, on top of the view's own bottom padding.
	 */
	private int mBottomInnerPadding;
	private KChartContainer mHolder;
	protected Paint	mPaint;
	
	public KChartMoveLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	protected void init() {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(Color.WHITE);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setStrokeWidth(2);
		mBottomInnerPadding = Dip.dip5;
		setBackgroundColor(Color.TRANSPARENT);
	}

	public KChartMoveLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public KChartMoveLineView(Context context) {
		super(context);
		init();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		mPaint.setColor(mHolder.getMoveLineColor());
		int[][] kData = mHolder.getDataModel().getKData();
		int kOffset = mHolder.getDataModel().getKLineOffset();
		int screenIndex = mHolder.getScreenIndex();
		int kWidth = mHolder.getKLineWidth();
		long[][] avgPrice = mHolder.getAvgPrice();
		int leftPadding = getPaddingLeft();
		int topPadding = getPaddingTop();
		int bottomPadding = getPaddingBottom() + mBottomInnerPadding;
		// A zero left padding is replaced by 2 pixels.
		leftPadding = (leftPadding == 0) ? 2 : leftPadding;
		leftPadding = (leftPadding == 0) ? 2 : leftPadding;
		
		long max 	=	mHolder.getKLineViewMaxValue();
		long min = mHolder.getKLineViewMinValue();
		// The plot height is the K-line view's height minus the top padding and the bottom
		// padding, inner part included.
		int height	= mHolder.getKLineViewHeight() - topPadding - bottomPadding;
		long md = max - min;
		
		if (screenIndex != -1 && avgPrice != null && kData != null) {
			// 画垂直线
			float stopX =  screenIndex * kWidth + leftPadding + kWidth / 2;
			float stopY =  mHolder.getKLineViewHeight();
			canvas.drawLine(stopX, 0, stopX, stopY, mPaint);
			// 量柱区域的垂直线
			canvas.drawLine(stopX, stopY +  mHolder.getMiddleLayoutHeight(), stopX , stopY + mHolder.getMiddleLayoutHeight() + mHolder .getParamsViewHeight(), mPaint);
			// 画水平方向的线
			int kIndex = screenIndex + kOffset;
			if (kIndex > avgPrice.length -1) {
				kIndex = avgPrice.length - 1;
			}
			// The canvas is restored before this early return to keep save and restore balanced.
			if (kIndex < 0 || kIndex >= kData.length) {
				canvas.restore();
				return;
			}
			
			long v = kData[kIndex][4] - min;
			int top = getTopDistance(v, md, topPadding, height);
			float startY = top ;
			// The horizontal line starts one pixel right of the padding and ends one pixel before
			// the right edge.
			leftPadding += 1 ;
			canvas.drawLine( leftPadding , startY, getWidth() - 1, startY, mPaint);

		}
		
		canvas.restore();
	}

	/**
	 * 返回该点距离顶部的垂直距离
	 */
	private int getTopDistance(long v, long md, int topPadding, int height) {
		// v is mapped linearly to y: v = 0 gives height - 1 and v = md gives 0, plus the top
		// padding. For example, height 201, md 100 and v 50 give 200 - 100 = 100. md must be
		// nonzero, since long division by zero throws ArithmeticException.
		long top = ((long) height - 1) - ( ( (long) height - 1)  * v) / md;
		return (int) top + topPadding ;
	}

	public void setHolder(KChartContainer holder) {
		this.mHolder = holder;
	}
}
