/*
 * Stand-in for the PhotoView library (com.github.chrisbanes.photoview 2.x API), which no registry serves.
 * Written from the calls in this tree; only the members they use.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** Hears a tap on the photo; x and y are the tap's place as fractions (0..1) of the shown photo. */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
