/*
 * A WebView that forwards each scroll-position change to one optional listener after the base
 * class has handled it.
 */
package com.telbelix.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ScrollWebView extends WebView {
    private ScrollListener scrollListener;

    public ScrollWebView(Context context) {
        this(context, null);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ScrollWebView(Context context, AttributeSet attrs,
                         int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolledChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Takes this file's ScrollListener, so it overloads View's setter of the same name rather than
     * replacing it. A later call replaces the earlier listener, and null stops forwarding.
     */
    public void setOnScrollChangeListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        /**
         * Receives the new left and top scroll offsets, then the previous ones.
         */
        void onScrolledChanged(int l, int t, int oldl, int oldt);
    }
}
