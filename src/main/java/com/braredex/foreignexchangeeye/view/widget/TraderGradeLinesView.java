/*
 * Draws a scale of 101 ticks across the padded width and animates how many of them are lit.
 * setData starts a ValueAnimator whose updates set shownScore and redraw, and onDraw derives the
 * lit count from it. destroyView, which also runs on detach, stops and drops the animator.
 */
package com.braredex.foreignexchangeeye.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * The scale under a broker's score: short lines for every tenth of a point from 0 to 10, longer
 * ones on whole points. Given a score, the lines up to it light up one after another.
 */
public class TraderGradeLinesView extends View {

    /**
     * 100 gaps, so ticks 0 to 100 are drawn, one per tenth of a point.
     */
    private static final int LINES = 100;
    private static final float MAX_SCORE = 10f;

    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint litPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float shownScore;
    private ValueAnimator animator;

    public TraderGradeLinesView(Context context) {
        this(context, null);
    }

    public TraderGradeLinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dimPaint.setColor(Color.parseColor("#33FFFFFF"));
        dimPaint.setStrokeWidth(density);
        litPaint.setColor(Color.WHITE);
        litPaint.setStrokeWidth(density);
    }

    /** Lights the scale up to the score (0 to 10). */
    public void setData(float score) {
        // Clamped to the scale: 12 becomes 10, and -1 becomes 0.
        float target = Math.max(0f, Math.min(MAX_SCORE, score));
        if (animator != null) {
            animator.cancel();
        }
        // Each call runs from 0 again over one second, not from the score now shown.
        animator = ValueAnimator.ofFloat(0f, target);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownScore = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** Stops the animation (the page is going away). */
    public void destroyView() {
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float fullHeight = bottom - getPaddingTop();
        float step = width / LINES;
        // Example: a shownScore of 7.26 gives round(72.6) = 73, so ticks 0 to 73 are lit; at 0 the
        // shownScore check keeps tick 0 dim as well.
        int litLines = Math.round(shownScore / MAX_SCORE * LINES);
        for (int i = 0; i <= LINES; i++) {
            float x = getPaddingLeft() + i * step;
            // Ticks on whole points are full height, ticks on half points 70%, and the rest 45%.
            float height = i % 10 == 0 ? fullHeight : (i % 5 == 0 ? fullHeight * 0.7f : fullHeight * 0.45f);
            canvas.drawLine(x, bottom - height, x, bottom, i <= litLines && shownScore > 0 ? litPaint : dimPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching stops the animator, so no update listener keeps invalidating a view that is
        // gone.
        destroyView();
        super.onDetachedFromWindow();
    }
}
