package com.braredex.foreignexchangeeye.view.firstpage.trader.rate;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

/**
 * Drives the rate chart's opening animation: {@link #mPhaseX} (how far round the chart is drawn)
 * and {@link #mPhaseY} (how far out the values reach) each go from 0 to 1; the listener is told on
 * every frame of the longer of the two.
 */
public class TraderRateAnimator {

    private final ValueAnimator.AnimatorUpdateListener mListener;

    /** Phase of the angle, 0 to 1 (1 when not animating). */
    public float mPhaseX = 1f;
    /** Phase of the values, 0 to 1 (1 when not animating). */
    public float mPhaseY = 1f;

    public TraderRateAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "phaseY", 0f, 1f);
        animatorY.setInterpolator(easing);
        animatorY.setDuration(durationMillisY);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "phaseX", 0f, 1f);
        animatorX.setInterpolator(easing);
        animatorX.setDuration(durationMillisX);
        if (durationMillisX > durationMillisY) {
            animatorX.addUpdateListener(mListener);
        } else {
            animatorY.addUpdateListener(mListener);
        }
        animatorX.start();
        animatorY.start();
    }

    /** Set by the animation (property "phaseX"). */
    public void setPhaseX(float phase) {
        mPhaseX = Math.max(0f, Math.min(1f, phase));
    }

    /** Set by the animation (property "phaseY"). */
    public void setPhaseY(float phase) {
        mPhaseY = Math.max(0f, Math.min(1f, phase));
    }
}
