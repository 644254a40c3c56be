/*
 * Only the removal step of DefaultItemAnimator is replaced; adds, moves and changes keep its
 * behaviour.
 */
package com.braredex.foreignexchangeeye.view.richtext;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Removal animation of the followed-user rows: a removed row slides out to the left and fades,
 * then the rows below move up.
 */
public class GuanzhuItemAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        // Cancelling first stops any animation already running on this view, so its listener
        // cannot interfere.
        view.animate().cancel();
        // Translating by the negative width moves the row fully past the left edge, e.g. -1080 px
        // for a 1080 px row.
        view.animate().alpha(0f).translationX(-view.getWidth()).setDuration(getRemoveDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        dispatchRemoveStarting(holder);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate().setListener(null);
                        // The holder is reused, so alpha and offset go back to rest before it is
                        // recycled.
                        view.setAlpha(1f);
                        view.setTranslationX(0f);
                        dispatchRemoveFinished(holder);
                    }
                }).start();
        // false: the animation has already started, so no runPendingAnimations call is requested.
        return false;
    }
}
