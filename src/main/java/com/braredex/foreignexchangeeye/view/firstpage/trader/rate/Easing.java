package com.braredex.foreignexchangeeye.view.firstpage.trader.rate;

import android.animation.TimeInterpolator;

/**
 * Easing curves for the rate chart's opening animation.
 */
public class Easing {

    /** Maps the elapsed fraction of an animation (0 to 1) to its progress (0 to 1). */
    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    /** Starts slowly and speeds up (progress = t²). */
    public static final EasingFunction EaseAccelerate = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return input * input;
        }
    };
}
