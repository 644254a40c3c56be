package com.braredex.foreignexchangeeye.view.widget.pulltorefresh;

/**
 * A content view inside {@link PullToRefreshLayout}: it says when it sits at either end, so that a
 * further pull moves the refresh head or the load-more foot instead of scrolling.
 */
public interface Pullable {

    /** True when the content is at its top and may be pulled down (refresh). */
    boolean canPullDown();

    /** True when the content is at its bottom and may be pulled up (load more). */
    boolean canPullUp();
}
