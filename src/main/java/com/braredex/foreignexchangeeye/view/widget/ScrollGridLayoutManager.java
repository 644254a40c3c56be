/*
 * Grid layout manager whose vertical scrolling can be switched off at runtime through
 * setScrollEnabled, while layout and horizontal scrolling behave as in GridLayoutManager.
 */
package com.braredex.foreignexchangeeye.view.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class ScrollGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public ScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Returns false while disabled; when enabled it defers to the parent, which still answers
        // false for a horizontal grid.
        return isScrollEnabled && super.canScrollVertically();
    }
}
