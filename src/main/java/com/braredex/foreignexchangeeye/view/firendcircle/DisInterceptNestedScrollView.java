/*
 * Nested scroll view that, at the start of each touch gesture, asks its ancestors not to intercept
 * it, so outer scrolling containers leave the gesture's moves to this view. Every event still
 * reaches NestedScrollView unchanged.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DisInterceptNestedScrollView extends NestedScrollView {

    public DisInterceptNestedScrollView(Context context) {
        this(context, null);
    }

    public DisInterceptNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisInterceptNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Made on ACTION_DOWN, before super dispatches, so the request covers the rest of
                // the gesture; the framework resets it at the next down.
                getParent().requestDisallowInterceptTouchEvent(true);
                requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
