/*
 * Draws a circular level gauge. Inside a circle inset by the ring width, two sine-edged fills rise
 * from the bottom up to a height set by the progress, and a stroked ring is drawn on top.
 * setProgress clamps the value, stores the three colours and requests a redraw. onDraw recomputes
 * all geometry from the current size and padding on every pass. The paint and paths are fields
 * reused across draws, so drawing allocates no new objects.
 */
package com.libs.view.optional.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.libs.view.optional.util.Dip;

/**
 * A round gauge filled with water up to a level of 0..100: a back wave and a front wave in two
 * colours inside a ring of a third colour.
 */
public class ProgressWaveView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final Path mClip = new Path();
    /**
     * Stays within 0..100 once set through setProgress; it starts at 0, which puts the water line
     * at the circle's bottom.
     */
    private int mProgress;
    private int mFrontColor = 0xFF1B7BB8;
    private int mBackColor = 0x661B7BB8;
    private int mRingColor = 0xFF1B7BB8;

    public ProgressWaveView(Context context) {
        super(context);
    }

    public ProgressWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** progress 0..100 (clamped); colours of the front wave, the back wave and the ring. */
    public void setProgress(int progress, int frontColor, int backColor, int ringColor) {
        mProgress = Math.max(0, Math.min(100, progress));
        mFrontColor = frontColor;
        mBackColor = backColor;
        mRingColor = ringColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        // The gauge is the largest circle that fits the padded area, centred in it.
        float r = Math.min(w, h) / 2f;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float ring = Dip.dip2;

        // save and restore confine the circular clip to the waves, so the ring drawn afterwards is
        // not cut by it.
        canvas.save();
        mClip.reset();
        mClip.addCircle(cx, cy, r - ring, Path.Direction.CW);
        canvas.clipPath(mClip);
        // Example: cy=100, r=50 and progress 30 give 100 + 50 - 2*50*30/100 = 120, so water fills
        // the lowest 30 pixels of the 100-pixel diameter.
        float level = cy + r - 2 * r * mProgress / 100f;
        float amp = r / 10f;
        drawWave(canvas, cx - r, cx + r, cy + r, level, amp, r, mBackColor);
        // The back wave's shift of r is half the width 2r, so it is half a period out of phase and
        // its crests sit under the front wave's troughs; the front wave is painted second, over
        // it.
        drawWave(canvas, cx - r, cx + r, cy + r, level, amp, 0, mFrontColor);
        canvas.restore();

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ring);
        mPaint.setColor(mRingColor);
        // The stroke is centred on r - ring/2, so the ring's outer edge lies at r and its inner
        // edge meets the clip circle at r - ring.
        canvas.drawCircle(cx, cy, r - ring / 2, mPaint);
    }

    private void drawWave(Canvas canvas, float left, float right, float bottom, float level, float amp, float shift, int color) {
        mPath.reset();
        mPath.moveTo(left, bottom);
        float len = right - left;
        // Samples every 2 pixels; when the width is odd, the last sample falls short of right, and
        // the lineTo to (right, bottom) after the loop closes that gap.
        for (float x = left; x <= right; x += 2) {
            // Exactly one full sine period spans the width len; shift moves the wave along it.
            double phase = 2 * Math.PI * (x - left + shift) / len;
            mPath.lineTo(x, (float) (level + amp * Math.sin(phase)));
        }
        mPath.lineTo(right, bottom);
        mPath.close();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        canvas.drawPath(mPath, mPaint);
    }
}
