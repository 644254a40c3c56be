/*
 * Answers the pull container from what the ListView shows right now; the two setters can only veto
 * a pull, and the layout checks decide the rest. Pulling down needs the top row fully in view, and
 * pulling up needs the last row fully in view.
 */
package com.braredex.foreignexchangeeye.view.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView for the pull-to-refresh container; pulling down and up can each be switched off.
 */
public class PullableListView extends ListView implements Pullable {

    private boolean canPullDown = true;
    private boolean canPullUp = true;

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    public void setCanPullUp(boolean canPullUp) {
        this.canPullUp = canPullUp;
    }

    @Override
    public boolean canPullDown() {
        if (!canPullDown) {
            return false;
        }
        // An empty list counts as being at its top, so it can still be pulled down to refresh.
        if (getCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= getPaddingTop();
    }

    @Override
    public boolean canPullUp() {
        if (!canPullUp || getCount() == 0) {
            return false;
        }
        // getChildAt takes an index among the shown children, not an adapter position: with rows 5
        // to 12 shown, the last row is child 7.
        View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
        return getLastVisiblePosition() == getCount() - 1 && last != null
                && last.getBottom() <= getMeasuredHeight() - getPaddingBottom();
    }
}
