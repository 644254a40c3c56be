/*
 * Draws a circular progress ring made of a full background track, a foreground arc that grows
 * clockwise from the top, a thin inner circle, and round dots at both ends of the arc. setProgress
 * stores the values and colours and records the animation start time. onDraw scales the sweep by
 * the time elapsed since that start and keeps requesting redraws until the duration has passed,
 * after which it draws the full sweep. startAnimate restarts the same animation without changing
 * any values. All geometry is recomputed from the current view size on every draw.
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

public class ProgressCircleView extends View {
	private int mTextSize;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mInnerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mBgDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mBgDot2Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Rect mRect = new Rect();
	private Path mBgPath = new Path();
	private Path mProPath = new Path();

	private LinearGradient mLinearGradient;
	/**
	 * Animation length in milliseconds, compared against differences of
	 * SystemClock.elapsedRealtime.
	 */
	private float duration = 1000;
	/**
	 * Zero until setProgress or startAnimate runs, so on a first draw the elapsed time normally
	 * far exceeds duration and the arc appears at full sweep without animating.
	 */
	private long startTime = 0;
	private float total_progress = 100;
	private float progress = 0;
	private float outer_stroke_width = Dip.dip13;
	private int progress_color = 0xff4787e5;
	private int bg_color = 0xffedf4fe;
	private int innerCircleColor = 0xff363b65;
	private int bg_dot_color = 0xff29556f;
	/**
	 * Centre of the view, refreshed on each onDraw and read by getPointFromAngleAndRadius.
	 */
	private final float[] centerPoint = new float[] { 0,0 };

	public ProgressCircleView(Context context) {
		super(context);
		init();
	}

	public ProgressCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ProgressCircleView(Context context, AttributeSet attrs, int defStyle) {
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

		// Out-of-range progress draws nothing, but restore is still called to balance the save
		// above.
		if (width <= 0 || height <= 0 || progress < 0 || progress > total_progress ) {
			canvas.restore();
			return;
		}		
		
		try {
			float min = Math.min(width, height);
			// Fits a square of side min centred in the view and insets it by half the stroke so
			// the stroke stays inside; for a 300x200 view with a 20px stroke the oval runs from
			// 60,10 to 240,190, giving a ring radius of 90.
			float left = (width - min) / 2 + outer_stroke_width/2;
	        float top = (height - min) / 2 + outer_stroke_width/2;
	        float[] centerPoint = this.centerPoint;
	        centerPoint[0] = width/2;
	        centerPoint[1] = height/2;
			
			mBgPaint.setAntiAlias(true);
			mBgPaint.setStyle(Style.STROKE);
			mBgPaint.setStrokeWidth(outer_stroke_width);
			mBgPaint.setColor(bg_color);
			
            canvas.drawArc(left, top, left + min - outer_stroke_width, top + min - outer_stroke_width, 0, 360, false, mBgPaint);

                    
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Style.STROKE);
            mPaint.setStrokeWidth(outer_stroke_width);
            mPaint.setColor(progress_color);
        	
    		float current = (float)(SystemClock.elapsedRealtime() - startTime);
        	float sweepAngle = (float)progress / total_progress * 360;
    		// Inside the animation window the sweep grows linearly with elapsed time and another
    		// frame is requested; once current passes duration no redraw is posted, so the last
    		// frame shows the full sweep.
    		if ( current >= 0 && current <= duration ) {
    			sweepAngle = (float)(current / duration) * sweepAngle;
    			postInvalidate();
    		}
            
            float innerRadius = outer_stroke_width/2;
            
            // angle covered by the rounded start cap, so the arc begins behind the start dot
            float startAngle = (float)(Math.asin(innerRadius / (min/2 - outer_stroke_width/2)) / Math.PI * 180);

            // In Android angles, which run clockwise from 3 o'clock, 270 is 12 o'clock; the arc is
            // shifted forward by startAngle and shortened by the same amount, so its end stays at
            // the full sweep. With ring radius 90 and a 20px stroke, asin(10/90) is about 6.4
            // degrees.
            canvas.drawArc(left, top, left + min - outer_stroke_width, top + min - outer_stroke_width, 270+startAngle, sweepAngle - startAngle, false, mPaint);
            
            /****** 内部圆圈 *************/
            mInnerCirclePaint.setAntiAlias(true);
            mInnerCirclePaint.setStyle(Style.STROKE);
            mInnerCirclePaint.setStrokeWidth(1);
            mInnerCirclePaint.setColor(innerCircleColor);
            // The radius leaves a gap of dip8 between this 1px circle and the inner edge of the
            // track.
            canvas.drawCircle(width/2, height/2, (min - outer_stroke_width*2 - Dip.dip8*2)/2, mInnerCirclePaint);
            
            /****** 进度圆点 *************/
            mBgDotPaint.setAntiAlias(true);
            mBgDotPaint.setStyle(Style.FILL);
            mBgDotPaint.setStrokeWidth(Dip.dip1);
            mBgDotPaint.setColor(bg_dot_color);
            
            mBgDot2Paint.setAntiAlias(true);
            mBgDot2Paint.setStyle(Style.FILL);
            mBgDot2Paint.setStrokeWidth(Dip.dip1);
            mBgDot2Paint.setColor(progress_color);
            
            // The start marker is a progress-coloured disc as wide as the stroke, with a disc of
            // half that radius in bg_dot_color on top.
            float badge_radius = (outer_stroke_width/2)/2;
            //起始位置点
        	float x = width/2 + (float)((min/2 - outer_stroke_width/2) * Math.sin(Math.PI*startAngle/180));
            float y2 = height/2 - (float)((min/2 - outer_stroke_width/2) * Math.cos(Math.PI*startAngle/180));

            canvas.drawCircle(x, y2, outer_stroke_width/2, mBgDot2Paint);
            canvas.drawCircle(x, y2, badge_radius, mBgDotPaint);
            
            float cx = x, cy = y2;
            // Quadrant I
            if( sweepAngle >= 0 && sweepAngle <= 90 ) {
            	cx = width/2 + (float)((min/2 - outer_stroke_width/2) * Math.sin(Math.PI*sweepAngle/180));
                cy = height/2 - (float)((min/2 - outer_stroke_width/2) * Math.cos(Math.PI*sweepAngle/180));                
            } else if( sweepAngle >= 90 && sweepAngle <= 180 ) { // Quadrant II
            	cx = width/2 + (float)((min/2 - outer_stroke_width/2) * Math.sin(Math.PI*(180-sweepAngle)/180));
            	cy = height/2 + (float)((min/2 - outer_stroke_width/2) * Math.cos(Math.PI*(180-sweepAngle)/180));
            } else if( sweepAngle >= 180 && sweepAngle <= 270 ) { // Quadrant III
            	cx = width/2 - (float)((min/2 - outer_stroke_width/2) * Math.sin(Math.PI*(sweepAngle-180)/180));
            	cy = height/2 + (float)((min/2 - outer_stroke_width/2) * Math.cos(Math.PI*(sweepAngle-180)/180));
            } else if( sweepAngle >= 270 && sweepAngle <= 360 ) { // Quadrant IV
            	cx = width/2 - (float)((min/2 - outer_stroke_width/2) * Math.sin(Math.PI*(360-sweepAngle)/180));
            	cy = height/2 - (float)((min/2 - outer_stroke_width/2) * Math.cos(Math.PI*(360-sweepAngle)/180));
            }
            // The end dot sits at the tip of the sweep, so the arc shows round ends at both sides.
            canvas.drawCircle(cx, cy, outer_stroke_width/2, mBgDot2Paint);
            
		} catch (Exception e) {
			e.printStackTrace();
		}
		canvas.restore();
	}

	/**
	 * Replaces the values and colours and restarts the animation from now; duration is in
	 * milliseconds, and onDraw draws only while progress lies within 0..total.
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
	 * Replays the grow animation with the current values by resetting the start time.
	 */
	public void startAnimate() {
		startTime = SystemClock.elapsedRealtime();
		postInvalidate();
	}
	
	/**
	 * Truncates toward zero, so a progress of 42.9 returns 42.
	 */
	public int getProgress() {
		return (int)progress;
	}
	
	/**
	 * Converts an angle in degrees into integer pixel coordinates at the given radius around
	 * centerPoint; 0 is at 3 o'clock and angles increase clockwise on screen because y grows
	 * downward. Each coordinate is truncated by the int cast.
	 */
	private int[] getPointFromAngleAndRadius(float angle, float radius, float[] centerPoint) {
		double R = radius;
	    double x = R * Math.cos(angle * Math.PI / 180);
	    double y = R * Math.sin(angle * Math.PI / 180);
	    return new int[] {((int) (centerPoint[0] + x)), (int) (centerPoint[1] + y)};
	  }
}
