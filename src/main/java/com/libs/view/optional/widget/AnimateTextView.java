/*
 * Shows a number counting up from 0.00 to a target over one second, with two decimals. Instead of
 * an animator, each onDraw computes the elapsed share of the duration and posts another invalidate
 * until the time runs out.
 */
package com.libs.view.optional.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

public class AnimateTextView extends TextView {
	private float duration=1000f;
	private double animatedValue;
	private long startTime=0;

	private double progress;
	private float width;
	private float height;
	
	public AnimateTextView(Context context) {
		this(context,null);
	}

	public AnimateTextView(Context context,AttributeSet attributeSet) {
		this(context, attributeSet,0);
	}

	public AnimateTextView(Context context, AttributeSet attributeSet,int defStyle) {
		super(context,attributeSet, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		width=getWidth();
		height=getHeight();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try{
			float delta = SystemClock.elapsedRealtime()- startTime;
			animatedValue = progress;
			// A negative target, or a time outside the one-second window, skips scaling, so the
			// final value is shown directly.
			if (progress>=0&&delta>=0&&delta<=duration){
				// For example, a target of 80 with 250 ms elapsed gives 0.25 * 80 = 20.00, and
				// postInvalidate schedules the next frame.
				animatedValue = (delta /duration) *animatedValue;
				postInvalidate();
			}
			
			String text=String.format("%.2f", animatedValue);
			// After the animation ends, the formatted text equals the shown text, so setText is
			// skipped and the redraw loop stops.
			if (animatedValue!=progress||text==null||!text.equals(getText())){
				super.setText(text);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
    public void setTextAnimate(double progress){
    	try{
    		this.progress=progress;
			startTime = SystemClock.elapsedRealtime();
			// Resetting the start time and showing 0.00 restarts the count from zero on the next
			// draw.
			super.setText("0.00");
			postInvalidate();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
