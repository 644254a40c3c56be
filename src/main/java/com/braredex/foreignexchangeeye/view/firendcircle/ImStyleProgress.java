/*
 * Draws, according to status, either a turning three-quarter arc or a success mark. While Loading,
 * each draw advances the start angle by 8 degrees and asks for the next frame for as long as the
 * view is shown. For LoadSuccess, progress runs from 0 to 1 over 400 ms: the first half sweeps the
 * full ring and the second half traces the tick.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress mark of the sending overlay: an arc turns while the post is {@link Status#Loading};
 * after {@link #setStatus(Status) setStatus(LoadSuccess)}, {@link #startAnima()} closes the circle
 * and draws a tick in it.
 */
public class ImStyleProgress extends View {

    public enum Status {
        Loading, LoadSuccess
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path tick = new Path();
    private final Path tickPart = new Path();
    private Status status = Status.Loading;
    private float angle;
    private float progress;
    private ValueAnimator animator;

    public ImStyleProgress(Context context) {
        this(context, null);
    }

    public ImStyleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // A 3 dp stroke; onDraw insets the oval by this width so the stroke stays inside the view.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void setStatus(Status status) {
        this.status = status;
        // Reset so a new status draws nothing of the success mark until startAnima runs.
        progress = 0;
        invalidate();
    }

    /** Plays the drawing of the current status (the tick for LoadSuccess). */
    public void startAnima() {
        if (animator != null) {
            // Cancels a previous run so two animators never write progress at once.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (status == Status.Loading) {
            canvas.drawArc(oval, angle, 270, false, paint);
            // Stops asking for frames while hidden; the next draw after it is shown again resumes
            // the spin.
            if (isShown()) {
                angle = (angle + 8) % 360;
                postInvalidateOnAnimation();
            }
            return;
        }
        // Doubling progress completes the ring at 0.5. Example: progress 0.25 sweeps 180 degrees
        // from the top.
        canvas.drawArc(oval, -90, 360 * Math.min(1f, progress * 2), false, paint);
        if (progress > 0.5f) {
            float w = getWidth();
            float h = getHeight();
            tick.reset();
            // The tick points are fractions of the width and height, so the tick scales with the
            // view.
            tick.moveTo(w * 0.28f, h * 0.52f);
            tick.lineTo(w * 0.44f, h * 0.68f);
            tick.lineTo(w * 0.74f, h * 0.36f);
            PathMeasure measure = new PathMeasure(tick, false);
            tickPart.reset();
            // Example: progress 0.75 draws the first half of the tick's length, and progress 1
            // draws all of it.
            measure.getSegment(0, measure.getLength() * (progress - 0.5f) * 2, tickPart, true);
            canvas.drawPath(tickPart, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops updates so the animator does not keep invalidating a detached view.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
