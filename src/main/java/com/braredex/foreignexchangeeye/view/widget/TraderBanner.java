package com.braredex.foreignexchangeeye.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Banner of a broker's flagship-store news: the ads banner, whose page dots the page shows or hides
 * (hidden when there is a single picture).
 */
public class TraderBanner extends MyBanner {

    public TraderBanner(Context context) {
        super(context);
    }

    public TraderBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TraderBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the page dots. */
    public void showInd() {
        if (getIndicatorInside() != null) {
            getIndicatorInside().setVisibility(VISIBLE);
        }
    }

    /** Hides the page dots. */
    public void dismissInd() {
        if (getIndicatorInside() != null) {
            getIndicatorInside().setVisibility(GONE);
        }
    }
}
