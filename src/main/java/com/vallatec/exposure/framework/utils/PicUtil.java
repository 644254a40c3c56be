package com.vallatec.exposure.framework.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.util.Base64;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures picked for upload: reading them at a bounded size, turning them upright, encoding them
 * as base64 and the Glide options the lists load pictures with.
 */
public class PicUtil {

    /**
     * Longest side, in pixels, of a picture read for upload.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * Longest side of a picture read for the picture search.
     */
    private static final int MAX_SIDE_SEARCH = 1024;
    private static final int MAX_BYTES_2M = 2 * 1024 * 1024;

    public static RequestOptions getGlideRequest() {
        return new RequestOptions()
                .placeholder(R.mipmap.default_photo)
                .error(R.mipmap.default_photo_error)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * JPEG bytes of the bitmap as base64 text (no line breaks); the original quality when
     * original is true, else a smaller file. Null for a null bitmap.
     */
    public static String bitmaptoString(Bitmap bitmap, boolean original) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, original ? 100 : 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Base64 JPEG of the bitmap, its quality lowered step by step until it is at most 2 MB.
     */
    public static String bitmapCompress2m(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int quality = 100;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_BYTES_2M && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The MIME type of the picture file, such as "image/jpeg"; null when it is not a picture.
     */
    public static String getBitmapStyle(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outMimeType;
    }

    /**
     * Reads the picture with its longest side at most 1280 pixels.
     */
    public static Bitmap revisionImageSize(String path) throws IOException {
        return decodeSampled(path, MAX_SIDE);
    }

    /**
     * Reads the picture for the picture search, its longest side at most 1024 pixels.
     */
    public static Bitmap revisionImageSize2(String path) throws IOException {
        return decodeSampled(path, MAX_SIDE_SEARCH);
    }

    /**
     * Writes an upright copy of the picture, at most 1280 pixels on its longest side, into the
     * app's cache and returns the copy's path.
     */
    public static String revisionImageSizeAAA(String path) throws IOException {
        Bitmap bitmap = amendRotatePhoto(path);
        File dir = MyApplication.getInstance() != null ? MyApplication.getInstance().getCacheDir()
                : new File(System.getProperty("java.io.tmpdir"));
        File outFile = new File(dir, "pic_" + System.currentTimeMillis() + "_" + new File(path).getName()
                .replaceAll("\\.[^.]*$", "") + ".jpg");
        FileOutputStream fos = new FileOutputStream(outFile);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        return outFile.getAbsolutePath();
    }

    /**
     * Reads the picture at a bounded size and turns it upright by its EXIF orientation.
     */
    public static Bitmap amendRotatePhoto(String path) throws IOException {
        Bitmap bitmap = decodeSampled(path, MAX_SIDE);
        int degree = readPictureDegree(path);
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * The part of the bitmap inside rect, the rect first clipped to the bitmap.
     */
    public static Bitmap crop(Rect rect, Bitmap bitmap) {
        int left = Math.max(0, rect.left);
        int top = Math.max(0, rect.top);
        int right = Math.min(bitmap.getWidth(), rect.right);
        int bottom = Math.min(bitmap.getHeight(), rect.bottom);
        if (right <= left || bottom <= top) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    private static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static Bitmap decodeSampled(String path, int maxSide) throws IOException {
        if (path == null || !new File(path).isFile()) {
            throw new IOException("no picture at " + path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (side / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        return bitmap;
    }
}
