package com.braredex.foreignexchangeeye.view.richtext;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Glide target that shows a picture at the full width of its image view and sets the view's height
 * so that the picture keeps its proportions.
 */
public class TransformationScale extends ImageViewTarget<Bitmap> {

    private final ImageView target;

    public TransformationScale(ImageView target) {
        super(target);
        this.target = target;
    }

    @Override
    protected void setResource(Bitmap resource) {
        if (resource == null) {
            return;
        }
        target.setImageBitmap(resource);
        int width = target.getWidth();
        if (width <= 0) {
            width = target.getResources().getDisplayMetrics().widthPixels;
        }
        float scale = (float) width / resource.getWidth();
        int height = Math.round(resource.getHeight() * scale);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (params != null) {
            params.height = height;
            target.setLayoutParams(params);
        }
    }
}
