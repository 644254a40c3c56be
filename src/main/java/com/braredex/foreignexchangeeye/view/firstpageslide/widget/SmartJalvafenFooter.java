package com.braredex.foreignexchangeeye.view.firstpageslide.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Load-more footer of the second version's pages: the list footer, with nothing shown once the data
 * has ended.
 */
public class SmartJalvafenFooter extends SmartFooter {

    public SmartJalvafenFooter(Context context) {
        this(context, null);
    }

    public SmartJalvafenFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String textNoMore() {
        return "";
    }
}
