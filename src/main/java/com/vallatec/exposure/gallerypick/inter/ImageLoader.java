package com.vallatec.exposure.gallerypick.inter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Loads one picture file into a cell of the picture picker.
 */
public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, Context context, String path, ImageView imageView, int width, int height);
}
