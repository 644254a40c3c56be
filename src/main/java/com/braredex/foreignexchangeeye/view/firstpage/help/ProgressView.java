/*
 * Draws a horizontal pill-shaped progress bar: a light rounded background, a gradient fill whose
 * length follows progress from 0 to 100, and a round knob at the end of the fill. setProgress
 * stores the value, drops the cached gradient and requests a redraw. onDraw rebuilds both paths
 * from the current size on every frame. Values outside 0..100 draw nothing.
 */
package com.braredex.foreignexchangeeye.view.firstpage.help;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.util.Dip;

public class ProgressView extends View {
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Rect mRect = new Rect();
	private Path mBgPath = new Path();
	private Path mProPath = new Path();
	private LinearGradient mLinearGradient;
	/**
	 * Kept as a float so the fill length can be computed without integer truncation, although
	 * setProgress only accepts ints.
	 */
	private float progress = 0;// 进度 [0 , 100]
	private int mTextSize;
	/**
	 * Inset applied on every side of the background pill.
	 */
	private float padding = Dip.dip3;
	private int left_color = 0xff4cc1ff;
	private int right_color = 0xff4787e5;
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
		// 把sp转为px与系统大小一致。
		mTextSize = FunctionHelper.sp2pxInt(12F);
		mPaint.setTextSize(mTextSize);
	}


	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		final float w = getWidth();
		float h = getHeight();
		// Views no larger than the padding are skipped, which avoids a negative radius.
		if (w > padding && h > padding) {
			if (progress >= 0 && progress <= 100) {
				try {
					mBgPath.reset();
					// r is half the height inside the padding, so both ends are semicircles. For
					// example, h=30 and padding=3 give r=12 and cy=15.
					final float r = (h - padding * 2) / 2;
					final float cy = h / 2F;
					float sx = padding + r;
					final float sy = h - padding;
					// A fraction of the width left after both paddings and the knob's half height,
					// so at 100 the fill ends at the right edge of the background.
					float ef = (progress / 100F) * (w - padding * 2 - cy);
					// Worked example: w=200, h=30, padding=3, progress=50 gives
					// ef=0.5*(200-6-15)=89.5, so the knob is centred at x=92.5.
					mBgPath.moveTo(sx, sy);
					// Sweeping 180 degrees from 90 traces the left semicircle from bottom to top;
					// the right arc from 270 closes the pill.
					mBgPath.arcTo(padding, padding, padding + 2*r, h - padding, 90F, 180F, false);
					mBgPath.lineTo(w - padding - r, padding);
					mBgPath.arcTo(w - padding - 2*r, padding, w - padding, h - padding, 270F, 180F, false);
					mBgPath.lineTo(sx, sy);
					mBgPath.close();
					mBgPaint.setAntiAlias(true);
					mBgPaint.setStyle(Paint.Style.FILL);
					mBgPaint.setStrokeWidth(Dip.dip1);
					mBgPaint.setColor(bg_color);
					canvas.drawPath(mBgPath, mBgPaint);
					
					//绘制进度
					mProPath.reset();
					mProPath.moveTo(sx, sy);
					mProPath.arcTo(padding, padding, padding + 2*r, h - padding, 90F, 180F, false);
					// The Bezier curves widen the fill from the inset left cap to a full-height
					// cap (0 to h) centred at padding+ef, so the fill swells toward the knob.
					mProPath.cubicTo( padding + (ef * 0.8F), padding, padding + (ef * 0.95F), 0, padding + ef, 0);
					mProPath.arcTo(padding + ef - cy, 0, padding + ef + cy, h, 270F, 180F, false);
					mProPath.cubicTo( padding + (ef * 0.95F), h, padding + (ef * 0.8F),sy, sx, sy);
					mProPath.close();
					// The gradient spans from the left padding to the knob's right edge and is
					// cached; setProgress clears it so a new length gets a new gradient, but a
					// size change alone does not.
					if(mLinearGradient == null){
						mLinearGradient = new LinearGradient(padding, cy, padding + ef + cy, cy, left_color, right_color, Shader.TileMode.CLAMP);
					}
					mPaint.setShader(mLinearGradient);
					mPaint.setAntiAlias(true);
					mPaint.setStyle(Paint.Style.FILL);
					mPaint.setStrokeWidth(Dip.dip1);
					mPaint.setColor(right_color);
					
					canvas.drawPath(mProPath, mPaint);
					//绘制圆点
					canvas.drawCircle(padding + ef,cy, r, mBgPaint);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		canvas.restore();
	}

	/**
	 * Synchronized with onDraw; postInvalidate allows calls from threads other than the UI thread.
	 */
	public synchronized void setProgress(int progress) {
		this.progress = progress;
		mLinearGradient = null;
		postInvalidate();
	}

	public int getProgress() {
		// Casting to int drops any fractional part.
		return (int) progress;
	}
}
