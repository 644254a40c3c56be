/*
 * Stand-in for SimpleRatingBar's com.willy.ratingbar.BaseRatingBar, which no registry serves.
 * Written from the calls in this tree; only the members they use.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a rating in half-star steps. When scrollable (or clickable) a touch sets the
 * rating; with clear-rating enabled, touching the current rating sets it back to zero.
 */
public class BaseRatingBar extends View {
    private static final int NUM_STARS = 5;
    private static final float STEP = 0.5f;

    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float starSize;
    private final float starPadding;
    private float rating;
    private boolean scrollable = true;
    private boolean clearRatingEnabled = true;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    /**
     * Custom attributes are not read here: star count, step, rating and drawables are fixed,
     * whereas the library's rating bar takes them from XML attributes and setters.
     */
    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        starSize = 16 * density;
        starPadding = 2 * density;
        fullPaint.setColor(Color.rgb(0xFF, 0xB4, 0x00));
        emptyPaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        setClickable(true);
    }

    public void setRating(float value) {
        float clamped = Math.max(0, Math.min(NUM_STARS, value));
        rating = Math.round(clamped / STEP) * STEP;
        invalidate();
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setClearRatingEnabled(boolean enabled) {
        clearRatingEnabled = enabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (NUM_STARS * (starSize + 2 * starPadding)) + getPaddingLeft() + getPaddingRight();
        int h = (int) (starSize + 2 * starPadding) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = starSize + 2 * starPadding;
        for (int i = 0; i < NUM_STARS; i++) {
            float left = getPaddingLeft() + i * cell + starPadding;
            float top = getPaddingTop() + starPadding;
            buildStar(left, top);
            canvas.drawPath(star, emptyPaint);
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                int save = canvas.save();
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                canvas.drawPath(star, fullPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    /**
     * Stars are drawn as a path in two fixed colours instead of the library's empty and filled
     * drawables.
     */
    private void buildStar(float left, float top) {
        star.reset();
        float cx = left + starSize / 2;
        float cy = top + starSize / 2;
        float outer = starSize / 2;
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy - r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !isClickable()) {
            return false;
        }
        float cell = starSize + 2 * starPadding;
        float touched = (float) Math.ceil((event.getX() - getPaddingLeft()) / cell / STEP) * STEP;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrollable) {
                    setRating(touched);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (clearRatingEnabled && touched == rating) {
                    setRating(0);
                } else {
                    setRating(touched);
                }
                performClick();
                return true;
            default:
                return true;
        }
    }
}
