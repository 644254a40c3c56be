/*
 * An ImageLoader subclass that hands file and asset image requests to Glide, which loads each one
 * into the given ImageView using the view's own Context.
 */
package com.peldatro.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldatro.zidingyiview.ImageBase;
import com.peldatro.zidingyiview.ImageLoader;

import java.io.IOException;

import protect.strings.StringDecoder;

public class ImageLoadUtils extends ImageLoader {

    public ImageLoadUtils(Context con) {
        super(con);
    }

    @Override
    protected void displayImageFromFile(String imageUri, ImageView imageView) throws IOException {
        // Glide receives whatever Scheme.FILE.crop returns for the URI and decodes it as a bitmap.
        Glide.with(imageView.getContext()).asBitmap().load(ImageBase.Scheme.FILE.crop(imageUri)).into(imageView);
    }

    @Override
    protected void displayImageFromAssets(String imageUri, ImageView imageView) throws IOException {
        // The result of cropScheme is appended to a decoded URI prefix, and Glide loads that URI.
        String scheme = ImageBase.Scheme.cropScheme(imageUri);
        ImageBase.Scheme.ofUri(imageUri).crop(imageUri);
        Glide.with(imageView.getContext()).load(Uri.parse(StringDecoder.decode("ER4bEk1YWFgWGRMFGB4TKBYEBBIDWA")+scheme)).into(imageView);
    }
}
