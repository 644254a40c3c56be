/*
 * Draws a gauge-style arc: a fixed background track with a progress arc of the same radius drawn
 * over it, both starting at the lower left. setProgress stores the values and colours and records
 * the start time. onDraw then grows the progress sweep linearly over duration milliseconds,
 * posting a redraw each frame until that window ends. startAnimate replays the animation with the
 * current values.
 */
package com.libs.view.optional.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.util.Dip;

/**
 * Arc progress indicator: a 270 degree track starting at the lower left
 * and ending at the lower right.
 */
public class ProgressView extends View {
	private int mTextSize;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Rect mRect = new Rect();
	private Path mBgPath = new Path();
	private Path mProPath = new Path();

	private LinearGradient mLinearGradient;
	private float duration = 1000;
	private long startTime = 0;
	private float total_progress = 100;
	private float progress = 0;
	private float stroke_width = Dip.dip5;
	private int progress_color = 0xff4787e5;
	private int bg_color = 0xffedf4fe;

	public ProgressView(Context context) {
		super(context);
		init();
	}

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	protected void init() {
		mTextSize = FunctionHelper.sp2pxInt(12);
		mPaint.setTextSize(mTextSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();

		float width = getWidth();
		float height = getHeight();

		// Progress outside 0..total draws nothing, but the canvas save is still balanced by
		// restore.
		if (width <= 0 || height <= 0 || progress < 0 || progress > total_progress ) {
			canvas.restore();
			return;
		}		
		
		try {
			float min = Math.min(width, height);
			// Centres a square of side min and insets it by half the stroke so the stroke is not
			// clipped at the view edge.
			float left = (width - min) / 2 + stroke_width/2;
	        float top = (height - min) / 2 + stroke_width/2;
			
			mBgPaint.setAntiAlias(true);
			mBgPaint.setStyle(Style.STROKE);
			mBgPaint.setStrokeWidth(stroke_width);
			mBgPaint.setColor(bg_color);
			
            // Android angles run clockwise from 3 o'clock, so 135 is the lower left and a 270
            // degree sweep ends at 45, the lower right.
            canvas.drawArc(left, top, left + min - stroke_width, top + min - stroke_width, 135, 270, false, mBgPaint);

                    
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Style.STROKE);
            mPaint.setStrokeWidth(stroke_width);
            mPaint.setColor(progress_color);
        	
    		float current = (float)(SystemClock.elapsedRealtime() - startTime);
        	// Maps progress onto the 270 degree track; 50 of 100 gives 135 degrees, which reaches
        	// straight up to 12 o'clock.
        	float sweepAngle = (float)progress / total_progress * 270;
    		// Scales the sweep by the elapsed fraction and asks for another frame; halfway through
    		// a 1000 ms animation a 135 degree target is drawn as 67.5.
    		if ( current >= 0 && current <= duration ) {
    			sweepAngle = (float)(current / duration) * sweepAngle;
    			postInvalidate();
    		}
            
        	canvas.drawArc(left, top, left + min - stroke_width, top + min - stroke_width, 135, sweepAngle, false, mPaint);
		} catch (Exception e) {
			e.printStackTrace();
		}
		canvas.restore();
	}

	/**
	 * Replaces the values and colours and restarts the animation from the current time; onDraw
	 * draws only while progress lies within 0..total.
	 */
	public void setProgress(float _total_progress, float _progress, int _bg_color, int _progress_color, float _duration) {
		total_progress = _total_progress;
		progress = _progress;
		duration = _duration;
		
		mLinearGradient = null;
		bg_color = _bg_color;
		progress_color = _progress_color;
		startTime = SystemClock.elapsedRealtime();
		postInvalidate();
	}
	
	/**
	 * Replays the animation by resetting the start time, leaving the values unchanged.
	 */
	public void startAnimate() {
		startTime = SystemClock.elapsedRealtime();
		postInvalidate();
	}
	
	/**
	 * Truncates toward zero, dropping any fractional progress.
	 */
	public int getProgress() {
		return (int)progress;
	}

	
}
