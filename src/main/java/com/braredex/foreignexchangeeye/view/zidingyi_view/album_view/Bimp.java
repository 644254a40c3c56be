package com.braredex.foreignexchangeeye.view.zidingyi_view.album_view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos picked for the report and correction forms: {@link #drr} holds their paths,
 * {@link #bmp} the pictures decoded so far, and {@link #max} how many paths have been decoded.
 */
public class Bimp {

    /** Largest width or height, in pixels, of a decoded picture. */
    private static final int MAX_SIDE = 1000;

    public static int max = 0;

    public static List<Bitmap> bmp = new ArrayList<Bitmap>();

    public static List<String> drr = new ArrayList<String>();

    /** Decodes the picture at the path, scaled down by powers of two until it fits in 1000 px. */
    public static Bitmap revisionImageSize(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not a picture: " + path);
        }
        int sample = 1;
        while ((options.outWidth / sample) > MAX_SIDE || (options.outHeight / sample) > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode: " + path);
        }
        return bitmap;
    }
}
