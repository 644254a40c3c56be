package com.braredex.foreignexchangeeye.view.firstpageslide.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Load-more footer of the circle lists (posts and drafts): the list footer with the circle's own
 * end-of-list line.
 */
public class SmartCaogaoFooter extends SmartFooter {

    public SmartCaogaoFooter(Context context) {
        this(context, null);
    }

    public SmartCaogaoFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String textNoMore() {
        return "No more posts";
    }
}
