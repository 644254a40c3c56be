/*
 * Intercepts touches in dispatchTouchEvent, before any child view sees them, and carries one
 * gesture's state in fields from down to up. A down inside the edge strip starts tracking. Once
 * the move is clearly horizontal, the children get a cancel and the first child of the decor view
 * follows the finger. On up or cancel, settle animates it off screen and finishes the activity, or
 * animates it back to zero.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Base of the app's secondary screens: a finger that starts at the left edge and drags to the right
 * slides the whole window along; let go past a third of the width (or with a quick flick) and the
 * screen finishes, otherwise it springs back.
 */
public class SwipeBackActivity extends AppCompatActivity {

    /** Width of the strip along the left edge where a swipe may start, in dp. */
    private static final int EDGE_DP = 24;
    /** Flick speed that finishes whatever the distance, in dp per second. */
    private static final int FLING_DP = 1000;

    private float downX;
    private float downY;
    /**
     * tracking means the gesture began in the edge strip and has not turned vertical. dragging
     * means it has passed the slop horizontally, and from then on moves are consumed here.
     */
    private boolean tracking;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    private View swipeView() {
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        // Falls back to the decor view itself when it has no children.
        return decor.getChildCount() > 0 ? decor.getChildAt(0) : decor;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float density = getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                // Uses raw screen x, so the strip is measured from the screen edge. At density 3
                // it is 72px wide.
                tracking = downX <= EDGE_DP * density;
                dragging = false;
                if (tracking) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    break;
                }
                velocityTracker.addMovement(ev);
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                if (!dragging) {
                    int slop = ViewConfiguration.get(this).getScaledTouchSlop();
                    // Example with a slop of 24: dx 30 and dy 10 starts a drag. If dy reaches 30
                    // first, the gesture is a vertical scroll, so tracking stops and later moves
                    // pass through.
                    if (dx > slop && dx > Math.abs(dy)) {
                        dragging = true;
                        // The views below lose this gesture: they get a cancel.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else if (Math.abs(dy) > slop) {
                        tracking = false;
                    }
                }
                if (dragging) {
                    // Clamped at 0 so that dragging back past the start point never moves the
                    // window left.
                    swipeView().setTranslationX(Math.max(0, dx));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking && dragging) {
                    velocityTracker.addMovement(ev);
                    // Units of 1000 give pixels per second, which matches FLING_DP * density, e.g.
                    // 3000 px/s at density 3.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    releaseTracker();
                    tracking = false;
                    dragging = false;
                    View view = swipeView();
                    int width = view.getWidth();
                    // A cancel always springs back. An up closes the screen past a third of the
                    // width (360px of 1080) or above the fling speed.
                    boolean close = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && (view.getTranslationX() > width / 3f || velocity > FLING_DP * density);
                    settle(view, close);
                    return true;
                }
                // Taps and vertical gestures end here and reach the children normally.
                tracking = false;
                releaseTracker();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void settle(final View view, final boolean close) {
        // Animates over 200ms to the full width or to 0. The listener is cleared at the end so
        // later animations on this view do not reuse it. The default exit transition is turned off
        // because the window has already slid away.
        view.animate().translationX(close ? view.getWidth() : 0).setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate().setListener(null);
                        if (close && !isFinishing()) {
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    }
                }).start();
    }

    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
