/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's UriUtils: whether the file behind a Uri exists.
 */
package com.hyphenate.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

public class UriUtils {

    public static boolean isFileExistByUri(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            String path = uri.getPath();
            return path != null && new File(path).exists();
        }
        if ("content".equals(scheme) && context != null) {
            try {
                InputStream in = context.getContentResolver().openInputStream(uri);
                if (in == null) {
                    return false;
                }
                in.close();
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
