/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh 1.1.x API), which no registry serves.
 * Written from the calls in this tree; only the members they use.
 */
package com.scwang.smartrefresh.layout.api;

/** A view shown below the content while it is pulled up and while more is loaded. */
public interface RefreshFooter extends RefreshInternal {
    /** Tells the footer whether all data is loaded; returns true when the footer shows that itself. */
    boolean setNoMoreData(boolean noMoreData);
}
