package com.braredex.foreignexchangeeye.view.firstpageslide.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-down header of the app's list pages: the refresh layout's classic header (text that follows
 * the pull, optionally the last refresh time), with the app's own padding.
 */
public class ClassicsHeader extends com.scwang.smartrefresh.layout.header.ClassicsHeader {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }
}
