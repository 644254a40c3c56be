/*
 * Builds the intents a page uses to pick an image from the gallery or take a photo, then turns the
 * result into a local file path. takeBigPicture fixes the photo's file in advance and stores it in
 * EXTRA_OUTPUT, so retrievePath must get that same intent as sourceIntent to find the photo. For
 * picked images, retrievePath tries a file URI first, then the media store's DATA column. If
 * neither works, it uses copyToCache, which streams the content into the app cache.
 */
package com.braredex.foreignexchangeeye.util_tool.bazaar;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 网页选图：相册选图、拍照，并取回图片文件路径
 */
public class ImageUtil {

    /**
     * Subfolder name used both under the public pictures folder for photos and under the cache
     * folder for copied picks.
     */
    private static final String IMAGE_DIR = "bazaar_images";

    public static Intent choosePicture() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return Intent.createChooser(intent, null);
    }

    /**
     * Camera intent that writes the full-size photo to a new file in the pictures folder.
     */
    public static Intent takeBigPicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), IMAGE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Names are built from the current time in milliseconds; for example, a clock of 1234
        // gives IMG_1234.jpg.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }

    /**
     * File path of the picked or taken image: for a photo, the file the camera intent named; for a
     * picked image, its file path, or a copy in the cache folder when the picker gives only a
     * content stream.
     */
    public static String retrievePath(Context context, Intent sourceIntent, Intent dataIntent) {
        // With EXTRA_OUTPUT set, the photo goes where the request said, so the path is read from
        // sourceIntent and dataIntent is not consulted. A camera intent without that extra yields
        // null.
        if (sourceIntent != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(sourceIntent.getAction())) {
            Uri out = sourceIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            return out != null ? out.getPath() : null;
        }
        Uri uri = dataIntent != null ? dataIntent.getData() : null;
        if (uri == null) {
            return null;
        }
        // A file URI already carries the path, so no provider query is needed.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // The DATA path is used only if it is non-empty and the file exists. An empty or stale
            // path, a missing row, or an exception thrown by the query all fall through to
            // copying.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    return path;
                }
            }
        } catch (Exception ignored) {
        } finally {
            // Closed in finally so the cursor is released on every path, including the early
            // return of a found path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return copyToCache(context, uri);
    }

    /**
     * Copies the URI's content into cacheDir/bazaar_images and returns the copy's absolute path,
     * or null when the stream cannot be opened or the copy throws.
     */
    private static String copyToCache(Context context, Uri uri) {
        File dir = new File(context.getCacheDir(), IMAGE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // Checked before the output file is opened, so a null stream leaves no empty file
            // behind.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports end of stream with -1.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // The return value is computed first, and then finally closes both streams; an
            // exception from close is swallowed.
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
