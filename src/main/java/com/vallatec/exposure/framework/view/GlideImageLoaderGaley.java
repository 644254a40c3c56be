/*
 * Implements the picker's ImageLoader with Glide's generated API. Each path loads into the
 * ImageView at the requested width and height, centre-cropped, with placeholder and error
 * pictures.
 */
package com.vallatec.exposure.framework.view;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallatec.exposure.gallerypick.inter.ImageLoader;

/**
 * Loads the picture picker's cells through Glide, cropped to the cell.
 */
public class GlideImageLoaderGaley implements ImageLoader {

    @Override
    public void displayImage(Activity activity, Context context, String path, ImageView imageView, int width, int height) {
        // DiskCacheStrategy.RESOURCE stores only the decoded, resized result on disk, so a cell
        // shown again at the same size can reuse it instead of decoding the source again.
        GlideApp.with(context)
                .load(path)
                .placeholder(R.mipmap.default_photo)
                .error(R.mipmap.default_photo_error)
                .override(width, height)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }
}
