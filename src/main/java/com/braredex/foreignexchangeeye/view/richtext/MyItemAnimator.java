/*
 * Only DefaultItemAnimator's removal is replaced, by a shrink and fade; the other item animations
 * are inherited.
 */
package com.braredex.foreignexchangeeye.view.richtext;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Removal animation of the recommended-user cards: a removed card shrinks and fades, then the
 * others close the gap.
 */
public class MyItemAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        view.animate().cancel();
        // Scale 0.3 leaves 30% of the size around the view's pivot, e.g. a 300 px card ends at 90
        // px.
        view.animate().alpha(0f).scaleX(0.3f).scaleY(0.3f).setDuration(getRemoveDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        dispatchRemoveStarting(holder);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The animator belongs to the view, so the listener is dropped to keep it
                        // from firing on later animations.
                        view.animate().setListener(null);
                        view.setAlpha(1f);
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                        // Reported after the reset, so RecyclerView gets the holder back in its
                        // normal state.
                        dispatchRemoveFinished(holder);
                    }
                }).start();
        return false;
    }
}
