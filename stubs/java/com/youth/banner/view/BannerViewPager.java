/*
 * Stand-in for the banner library (com.youth.banner 1.4.x API), which no registry serves.
 * Written from the calls in this tree; only the members they use.
 */
package com.youth.banner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The pager inside a Banner. */
public class BannerViewPager extends ViewPager {
    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
