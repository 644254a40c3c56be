package com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback;

import android.os.Bundle;

/**
 * Swipe-back screen built in three steps: {@link #setContentView()} sets the layout,
 * {@link #initWidget()} finds and wires the views, and {@link #setondestroy()} releases what the
 * screen holds when it is destroyed.
 */
public abstract class BaseViewPageSwipeActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        initWidget();
    }

    @Override
    protected void onDestroy() {
        setondestroy();
        super.onDestroy();
    }

    /** Sets the screen's layout. */
    public abstract void setContentView();

    /** Finds and wires the screen's views, after the layout is set. */
    public abstract void initWidget();

    /** Releases what the screen holds, before it is destroyed. */
    public abstract void setondestroy();
}
