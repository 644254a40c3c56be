/*
 * Shows a number that counts up from zero to a target value on screen. setTextAnimate stores the
 * target and the start time, and each onDraw computes a linear fraction of the target from the
 * elapsed time. While the animation lasts, every draw requests the next one, so the view keeps
 * redrawing itself until the duration ends.
 */
package com.vallatec.fx_hang_qing_library.optional.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import protect.strings.StringDecoder;

/**
 * 一个带有动画的TextView
 * 当你想让你的TextView像数字从0到3000这样变化的话，当然可以用数字动画，也可以直接setText
 */
public class AnimateTextView extends TextView {
    /**
     * Animation length in milliseconds. It is a float so that t / duration in onDraw divides as a
     * fraction and not as whole numbers.
     */
    private float duration = 1000;
    private float width;
    private float height;
    private long startTime = 0;
    /**
     * Target value passed to setTextAnimate. Negative targets skip the animation and are shown at
     * once.
     */
    private double progress;
    private double animatedValue;

    public AnimateTextView(Context context) {
        this(context, null);
    }

    public AnimateTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            long t = SystemClock.elapsedRealtime() - startTime;
            animatedValue = progress;
            // For example, a target of 3000 with t = 250 ms gives 3000 × 0.25 = 750. Once t passes
            // duration, animatedValue stays equal to progress.
            if (progress >= 0 && t >= 0 && t <= duration) {
                animatedValue = progress * (t / duration);//这里简单的累加，标准的应该需要一个加速器
                postInvalidate();
            }
            String s = String.format(StringDecoder.decode("UllFEQ"), animatedValue);
            // Returning here once the final value is already displayed ends the redraw cycle.
            // Calling setText on every draw would keep invalidating the view.
            if (animatedValue == progress && s != null && s.equals(getText())) {
                return;
            }
            super.setText(s);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setTextAnimate(double progress) {
        try {
            this.progress = progress;
            // Resetting startTime restarts the count from zero, even if an earlier animation is
            // still running.
            startTime = SystemClock.elapsedRealtime();
            super.setText(StringDecoder.decode("R1lHRw"));
            postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
