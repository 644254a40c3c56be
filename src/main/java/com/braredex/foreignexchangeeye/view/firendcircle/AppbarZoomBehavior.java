/*
 * Adds an overscroll zoom to the app bar's nested scrolling, keeping the extra pull in mTotalDy
 * and the resulting scale in mProgress. Leftover downward touch scroll grows mTotalDy, and an
 * upward drag takes it back before the bar can collapse. Lifting the finger reports the release,
 * then animates mTotalDy to zero through the same zoom method. A new nested scroll cancels any
 * running spring-back, so a second pull continues from the current zoom. Only touch scrolls take
 * these paths; flings go straight to the base behaviour.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Behaviour of the profile page's app bar: pulling down further once the bar is fully open and the
 * list is at its top enlarges the header picture. The listener hears the zoom as a progress (1 at
 * rest, up to 2 at a pull of the bar's height) and, once, the progress at which the finger let go;
 * the picture then springs back.
 */
public class AppbarZoomBehavior extends AppBarLayout.Behavior {

    public interface onProgressChangeListener {
        void onProgressChange(float progress, boolean isReleased);
    }

    /**
     * Upper bound of progress, reached exactly when mTotalDy equals the bar height.
     */
    private static final float MAX_PROGRESS = 2f;

    private onProgressChangeListener mProgressChangeListener;
    /**
     * Pixels of overscroll in effect, kept within 0 to the bar height by zoom.
     */
    private float mTotalDy;
    private float mProgress = 1f;
    private ValueAnimator mRecoverAnimator;

    public AppbarZoomBehavior() {
    }

    public AppbarZoomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangeListener(onProgressChangeListener listener) {
        mProgressChangeListener = listener;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild,
                                       View target, int nestedScrollAxes, int type) {
        // Stops the spring-back so it does not fight the new drag; mTotalDy keeps its current
        // value.
        if (mRecoverAnimator != null && mRecoverAnimator.isRunning()) {
            mRecoverAnimator.cancel();
        }
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                  int dx, int dy, int[] consumed, int type) {
        // Example: with mTotalDy 50 and dy 80, used is 50, the zoom returns to 0, and the other 30
        // is not passed to the bar this frame.
        if (mTotalDy > 0 && dy > 0 && type == ViewCompat.TYPE_TOUCH) {
            // Pushing back up first takes the zoom back.
            int used = (int) Math.min(dy, mTotalDy);
            zoom(child, mTotalDy - used);
            // Marks the amount as used so the list does not also scroll by it.
            consumed[1] = used;
            return;
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Only while the bar is fully expanded (bottom at least its height) does leftover downward
        // scroll feed the zoom. Example: dyUnconsumed -20 on mTotalDy 30 zooms to 50.
        if (dyUnconsumed < 0 && type == ViewCompat.TYPE_TOUCH && child.getBottom() >= child.getHeight()) {
            zoom(child, mTotalDy - dyUnconsumed);
            return;
        }
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        // Only a touch scroll that left some zoom reports a release and springs back.
        if (type == ViewCompat.TYPE_TOUCH && mTotalDy > 0) {
            if (mProgressChangeListener != null) {
                mProgressChangeListener.onProgressChange(mProgress, true);
            }
            recover(abl);
        }
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    private void zoom(AppBarLayout child, float totalDy) {
        // The floor of 1 avoids dividing by zero before the bar is laid out.
        int height = Math.max(1, child.getHeight());
        mTotalDy = Math.max(0, Math.min(totalDy, height));
        // Example: for a height of 400, mTotalDy 200 gives 1.5 and mTotalDy 400 gives 2.
        mProgress = Math.min(MAX_PROGRESS, 1f + mTotalDy / height);
        // Scales the bar's first child, or the bar itself when it has none, anchored at the top
        // centre so it grows downward and evenly to both sides.
        View header = child.getChildCount() > 0 ? child.getChildAt(0) : child;
        header.setPivotY(0);
        header.setPivotX(header.getWidth() / 2f);
        header.setScaleX(mProgress);
        header.setScaleY(mProgress);
        if (mProgressChangeListener != null) {
            // Called on every step, including each spring-back frame, always with isReleased
            // false.
            mProgressChangeListener.onProgressChange(mProgress, false);
        }
    }

    private void recover(final AppBarLayout child) {
        // Animates from the current overscroll in pixels rather than from the progress, so zoom
        // recomputes progress down to 1 over 200 ms.
        mRecoverAnimator = ValueAnimator.ofFloat(mTotalDy, 0f);
        mRecoverAnimator.setDuration(200);
        mRecoverAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                zoom(child, (Float) animation.getAnimatedValue());
            }
        });
        mRecoverAnimator.start();
    }
}
