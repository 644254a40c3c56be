/*
 * A RecyclerView that never intercepts touches: onInterceptTouchEvent always returns false, so
 * each gesture goes to the item views first. The list scrolls only from gestures that no child
 * consumes.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不拦截触摸事件，全部交给子View处理
 */

public class InterceptRecyclerView extends RecyclerView {
    public InterceptRecyclerView(Context context) {
        super(context);
    }

    public InterceptRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
