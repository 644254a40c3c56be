package com.libs.view.optional.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A list that scrolls by itself inside a scrolling or pull-to-refresh parent: while the finger is
 * on it and the list can still scroll, the parent is asked not to take the gesture.
 */
public class XListViewScrollIsGroup extends ListView {

    public XListViewScrollIsGroup(Context context) {
        super(context);
    }

    public XListViewScrollIsGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListViewScrollIsGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null
                && (canScrollVertically(1) || canScrollVertically(-1))) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
