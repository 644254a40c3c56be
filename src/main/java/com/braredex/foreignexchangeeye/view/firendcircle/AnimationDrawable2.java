/*
 * An ImageView that plays a frame-animation resource and, if a listener is given, calls it when
 * the animation starts and again once its total duration has passed.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AnimationDrawable2 extends ImageView {
    public AnimationDrawable2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnimationDrawable2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationDrawable2(Context context) {
        super(context);
    }

    /**
     * The resource must be an animation-list; any other drawable makes the cast throw
     * ClassCastException.
     */
    public void loadAnimation(int animationResource) {
        setImageResource(animationResource);
        AnimationDrawable animationDrawable = ((AnimationDrawable) getDrawable());
        animationDrawable.start();
    }

    public void loadAnimation(int animationResource, final OnFrameAnimationListener listener) {
        setImageResource(animationResource);
        AnimationDrawable animationDrawable = ((AnimationDrawable) getDrawable());
        animationDrawable.start();

        if (null != listener) {
            listener.onStart();
        }

        // The end time is the sum of all frame durations; for example, three frames of 100 ms give
        // 300 ms. Looping is not counted, so onEnd fires after one pass.
        int duration = 0;
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            duration += animationDrawable.getDuration(i);
        }
        // The Handler is bound to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != listener) {
                    listener.onEnd();
                }
            }
        }, duration);
    }


    public interface OnFrameAnimationListener {
        void onStart();

        void onEnd();
    }
}
