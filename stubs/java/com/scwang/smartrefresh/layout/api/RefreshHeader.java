/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh 1.1.x API), which no registry serves.
 * Written from the calls in this tree; only the members they use.
 */
package com.scwang.smartrefresh.layout.api;

/** A view shown above the content while it is pulled down and while it refreshes. */
public interface RefreshHeader extends RefreshInternal {
}
