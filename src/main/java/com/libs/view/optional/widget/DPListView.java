/*
 * Implements PullRefreshLayout.OnScrollPeakListener for a ListView by reporting whether its
 * content sits flush with the top or the bottom edge.
 */
package com.libs.view.optional.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class DPListView extends ListView implements PullRefreshLayout.OnScrollPeakListener {
    public DPListView(Context context) {
        super(context);
    }

    public DPListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean scrollTop() {
        // Returns false for an empty list, because getChildAt(0) is null. Otherwise it returns
        // true only when the first item is showing and its top is at 0.
        if (getFirstVisiblePosition() == 0
            && getChildAt(0) != null
            && getChildAt(0).getTop() == 0) {
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public boolean scrollBottom() {
        int lastPos = getLastVisiblePosition();
        int count = getCount() - 1;
        // An empty adapter (count becomes -1) or no visible rows (lastPos < 0) counts as not at
        // the bottom.
        if (lastPos < 0 || count < 0) {
            return false;
        }
        // Turns an adapter position into a child index; e.g. first visible 10 and last visible 14
        // give child 4.
        View bottomView = getChildAt(lastPos - getFirstVisiblePosition());
        int bottom = 0;
        int listViewBottom = getHeight();
        if (bottomView != null) {
            bottom = bottomView.getBottom();
        }
        // Returns true only when the last item is visible and its bottom lies exactly at the view
        // height minus the bottom padding.
        if (lastPos == count && bottom == (listViewBottom - getPaddingBottom())) {
            return true;
        }
        return false;
    }
}
