package com.braredex.foreignexchangeeye.view.widget.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView for the pull-to-refresh container; pulling down and up can each be switched off.
 */
public class PullableRecyclerView extends RecyclerView implements Pullable {

    private boolean pullDown = true;
    private boolean pullUp = true;

    public PullableRecyclerView(Context context) {
        super(context);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPullDown(boolean pullDown) {
        this.pullDown = pullDown;
    }

    public void setPullUp(boolean pullUp) {
        this.pullUp = pullUp;
    }

    @Override
    public boolean canPullDown() {
        return pullDown && !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        // An empty list can be refreshed but there is nothing to load after.
        Adapter adapter = getAdapter();
        return pullUp && adapter != null && adapter.getItemCount() > 0 && !canScrollVertically(1);
    }
}
