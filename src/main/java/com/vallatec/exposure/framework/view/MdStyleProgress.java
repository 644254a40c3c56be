/*
 * Draws from two animated values: mStartAngle turns a fixed 270° arc while the status is Loading,
 * and mProgress from 0 to 1 drives the result drawing. For a result, the first half of mProgress
 * closes a circle starting from the top, and the second half traces the tick or cross along its
 * path. setStatus resets progress and redraws but does not animate, so startAnima must follow it.
 * The animator is cancelled when the view is detached.
 */
package com.vallatec.exposure.framework.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The sending indicator of the posting screens: a turning arc while loading; after
 * setStatus(LoadSuccess) and startAnima() a circle closes and a tick is drawn in it
 * (LoadFail draws a cross).
 */
public class MdStyleProgress extends View {

    public enum Status {
        Loading, LoadSuccess, LoadFail
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private Status mStatus = Status.Loading;
    private float mProgress;
    private float mStartAngle;
    private ValueAnimator mAnimator;

    public MdStyleProgress(Context context) {
        this(context, null);
    }

    public MdStyleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MdStyleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // The 2.5dp stroke also sets the inset in onDraw, which subtracts twice this width from
        // the square's side.
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, getResources().getDisplayMetrics()));
        mPaint.setColor(Color.parseColor("#3e9ae8"));
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setStatus(Status status) {
        mStatus = status;
        // Resetting to 0 means a result status draws nothing until startAnima runs, since the
        // sweep is 0.
        mProgress = 0;
        invalidate();
    }

    /**
     * Runs the animation of the current status: endless turning while loading, once for the
     * result.
     */
    public void startAnima() {
        // Cancelling first leaves a single animator writing the fields; for example, the endless
        // loading animator stops when the result animation starts.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The status is captured once, so a later setStatus does not change which field this
        // animator updates.
        final boolean loading = mStatus == Status.Loading;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(loading ? 1000 : 600);
        // INFINITE keeps the loading arc turning until the animator is cancelled; a result plays
        // once.
        mAnimator.setRepeatCount(loading ? ValueAnimator.INFINITE : 0);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                if (loading) {
                    mStartAngle = 360 * v;
                } else {
                    mProgress = v;
                }
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops an endless loading animator, so it no longer invalidates the view after it leaves
        // the window.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mPaint.getStrokeWidth();
        // The side of the square is the smaller dimension minus one stroke width on each side. For
        // example, 100x80 with a 5px stroke gives 70, placed at left 15 and top 5.
        float size = Math.min(getWidth(), getHeight()) - stroke * 2;
        if (size <= 0) {
            return;
        }
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        mRect.set(left, top, left + size, top + size);
        if (mStatus == Status.Loading) {
            canvas.drawArc(mRect, mStartAngle, 270, false, mPaint);
            return;
        }
        // mProgress 0.25 gives circle 0.5, a half ring; at 0.5 the ring is full and mark starts;
        // at 0.75 mark is 0.5.
        float circle = Math.min(1f, mProgress * 2);
        canvas.drawArc(mRect, -90, 360 * circle, false, mPaint);
        float mark = Math.max(0f, mProgress * 2 - 1);
        if (mark <= 0) {
            return;
        }
        Path path = new Path();
        if (mStatus == Status.LoadSuccess) {
            path.moveTo(left + size * 0.27f, top + size * 0.52f);
            path.lineTo(left + size * 0.45f, top + size * 0.70f);
            path.lineTo(left + size * 0.75f, top + size * 0.35f);
        } else {
            path.moveTo(left + size * 0.32f, top + size * 0.32f);
            path.lineTo(left + size * 0.68f, top + size * 0.68f);
            path.moveTo(left + size * 0.68f, top + size * 0.32f);
            path.lineTo(left + size * 0.32f, top + size * 0.68f);
        }
        // The cross has two contours, so the first pass sums every contour's length, and setPath
        // rewinds the measure for the second pass.
        PathMeasure measure = new PathMeasure(path, false);
        Path dst = new Path();
        float total = 0;
        do {
            total += measure.getLength();
        } while (measure.nextContour());
        measure.setPath(path, false);
        float remain = total * mark;
        // Each contour takes up to its full length from remain, in order, so the cross's first
        // stroke completes before the second begins. startWithMoveTo true keeps the pieces
        // separate in dst.
        do {
            float len = measure.getLength();
            measure.getSegment(0, Math.min(len, remain), dst, true);
            remain -= len;
        } while (remain > 0 && measure.nextContour());
        canvas.drawPath(dst, mPaint);
    }
}
