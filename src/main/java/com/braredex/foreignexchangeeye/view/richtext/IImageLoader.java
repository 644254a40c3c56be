package com.braredex.foreignexchangeeye.view.richtext;

import android.widget.ImageView;

/**
 * Loads a picture of the rich-text editor into its image view; {@code imageHeight} is the height to
 * show it at, or 0 to keep the picture's own proportions at the view's width.
 */
public interface IImageLoader {
    void loadImage(String imagePath, ImageView imageView, int imageHeight);
}
