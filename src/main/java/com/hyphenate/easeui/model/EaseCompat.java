/*
 * Converts between Uri values and local files. getFilePath resolves file and content Uris to a
 * path: it tries the media store's data column first and falls back to copyToCache, which copies
 * the stream into the cache directory. getUriForFile goes the other way through the app's
 * FileProvider authority.
 */
package com.hyphenate.easeui.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具：Uri 与本地文件之间的转换。
 */
public class EaseCompat {

    /**
     * Uri 对应的本地文件路径：file:// 直接取路径；content:// 先查媒体库的 _data 列，查不到时把内容
     * 复制到应用缓存目录再返回副本路径。取不到时返回 ""。
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath() == null ? "" : uri.getPath();
        }
        // Other schemes, or a content Uri with no context, return an empty string rather than
        // null.
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme) || context == null) {
            return "";
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // The data column can be absent or point to a file that no longer exists; both
                // cases fall through to copying.
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Also reached when the query throws; the cursor has already been closed in finally.
        return copyToCache(context, uri);
    }

    /**
     * Must match the authority declared for the FileProvider in the manifest, or
     * FileProvider.getUriForFile throws IllegalArgumentException.
     */
    private static final String FILE_PROVIDER = "com.braredex.foreignexchangeeye.fileProvider";

    /** 本地文件对外共享用的 Uri（经清单里声明的 FileProvider）。 */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, FILE_PROVIDER, file);
    }

    private static String copyToCache(Context context, Uri uri) {
        // Only the file name of the last segment is kept, e.g. a/b.jpg gives b.jpg, so two Uris
        // with the same name both copy to ease_b.jpg and the later copy overwrites the earlier
        // one.
        String name = uri.getLastPathSegment() == null ? "file" : new File(uri.getLastPathSegment()).getName();
        File out = new File(context.getCacheDir(), "ease_" + name);
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return "";
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns an empty string, and a partly written copy is left in the cache.
            return "";
        } finally {
            try {
                if (in != null) in.close();
                if (os != null) os.close();
            } catch (Exception ignored) {
            }
        }
    }
}
