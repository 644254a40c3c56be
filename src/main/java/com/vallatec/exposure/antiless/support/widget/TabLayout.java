package com.vallatec.exposure.antiless.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.vallatec.exposure.xTabView.XTabLayout;

/**
 * The tab row of the forum's main tab and of the person screens. It is the XTabLayout row; its
 * Tab and OnTabSelectedListener are XTabLayout's.
 */
public class TabLayout extends XTabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
