/*
 * The field's look comes from its own lines, because the constructor removes the default
 * background. A focus change first tells the listener, then animates progress from its current
 * value toward 1 or 0. Each step stores the value and redraws, and onDraw scales the coloured line
 * by it.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Edit field drawn with a thin grey underline; while it has focus a coloured line grows out from
 * the middle over it, and shrinks back when focus leaves. Focus changes also go to the
 * {@link OnEditTextFocusChangeListener}.
 */
public class AnimatorLineEditText extends AppCompatEditText {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Runs from 0, no coloured line, to 1, full width, and starts at 0.
     */
    private float progress;
    private ValueAnimator animator;
    private OnEditTextFocusChangeListener focusListener;

    public AnimatorLineEditText(Context context) {
        this(context, null);
    }

    public AnimatorLineEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AnimatorLineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(density);
        focusPaint.setColor(Color.parseColor("#1A6BF8"));
        focusPaint.setStrokeWidth(2 * density);
        setBackgroundDrawable(null);
    }

    /** Hears when the field gains or loses focus. */
    public void setOnEditTextFocusListener(OnEditTextFocusChangeListener listener) {
        focusListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focusListener != null) {
            focusListener.onEditTextFocusChange(this, focused);
        }
        if (animator != null) {
            // Starting from the current progress lets focus flip mid-animation without a jump:
            // losing focus at 0.6 runs from 0.6 down to 0.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, focused ? 1f : 0f);
        animator.setDuration(250);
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
        // The scroll offsets are added because the canvas is shifted by the scroll, which keeps
        // both lines on the visible bottom edge while the text scrolls; they sit the coloured
        // line's width above that edge.
        float y = getHeight() - focusPaint.getStrokeWidth() + getScrollY();
        float left = getScrollX();
        float right = left + getWidth();
        canvas.drawLine(left, y, right, y, linePaint);
        if (progress > 0) {
            float middle = (left + right) / 2f;
            // The coloured line grows both ways from the centre: at width 200 and progress 0.5,
            // half is 50 and the line runs from 50 to 150.
            float half = (right - left) / 2f * progress;
            canvas.drawLine(middle - half, y, middle + half, y, focusPaint);
        }
    }
}
