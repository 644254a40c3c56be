/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh 1.1.x API), which no registry serves.
 * Written from the calls in this tree; only the members they use.
 */
package com.scwang.smartrefresh.layout.api;

/** Handed to a header or footer when it is attached: lets it reach the layout that holds it. */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
