/*
 * Stand-in for the banner library (com.youth.banner 1.4.x API), which no registry serves.
 * Written from the calls in this tree; only the members they use.
 */
package com.youth.banner.listener;

/** Hears a click on a banner page; position is the index in the list given to setImages. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
