/*
 * Stand-in for the banner library (com.youth.banner 1.4.x API), which no registry serves.
 * Written from the calls in this tree; only the members they use.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/** Makes the view of one banner page and loads an image (whatever the caller put in the list) into it. */
public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
