/*
 * Turns a content or file Uri into a filesystem path string. On KitKat and later, getPath matches
 * document Uris by authority against three providers. It maps them either to a path under external
 * storage or to a query of a single data column through getDataColumn. Other Uris are handled by
 * scheme: content Uris are queried directly and file Uris return their own path. Any case that
 * matches none of these routes ends in null.
 */
package com.vallatec.fx_hang_qing_library.util_tool.bazaar;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import protect.strings.StringDecoder;

class ContentUtil {

    /**
     * 得到路径
     */
    public static String getPath(final Context context, final Uri uri) {
        // The document-provider branch runs only on API 19 and above, because DocumentsContract is
        // not available earlier.
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        // DocumentProvider
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a separator. The first piece picks the storage type
                // and the second is the relative path, so the id must contain the separator for
                // split[1] to exist.
                final String[] split = docId.split(StringDecoder.decode("TQ"));
                final String type = split[0];

                // Only this one storage type is resolved; any other type falls through to the
                // final return null.
                if (StringDecoder.decode("BwUeGhYFDg").equalsIgnoreCase(type)) {
                    return String.format(StringDecoder.decode("UgRYUgQ"),
                            Environment.getExternalStorageDirectory().getPath(), split[1]);
                }

            }
            // DownloadsProvider
            else if (isDownloadsDocument(uri)) {
                // The id must parse as a long. A non-numeric id throws NumberFormatException,
                // which is caught and turned into null.
                final String id = DocumentsContract.getDocumentId(uri);
                try {
                    final Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse(StringDecoder.decode("FBgZAxIZA01YWBMYABkbGBYTBFgHAhUbHhQoExgAGRsYFhME")), Long.valueOf(id));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            // MediaProvider
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode("TQ"));
                final String type = split[0];

                // contentUri stays null when the type is none of image, video or audio, and the
                // method then returns null before any query.
                Uri contentUri = null;
                if (StringDecoder.decode("HhoWEBI").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("AR4TEhg").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("FgITHhg").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // The selection's placeholder is filled from selectionArgs, which holds split[1],
                // the id part of the document id.
                final String selection = StringDecoder.decode("KB4TSkg");
                final String[] selectionArgs = new String[] { split[1] };

                if (contentUri == null) {
                    return null;
                }

                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        }
        else if (StringDecoder.decode("FBgZAxIZAw").equalsIgnoreCase(uri.getScheme())) {

            // For this authority the last path segment is returned as it is instead of querying
            // the resolver.
            if (isGooglePhotosUri(uri))
                return uri.getLastPathSegment();

            return getDataColumn(context, uri, null, null);
        }
        else if (StringDecoder.decode("ER4bEg").equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }

    /**
     * 得到数据列
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {

        // Projects only one column and reads it from the first row. It returns null when the
        // cursor is null or empty, and it closes the cursor in finally on both normal and
        // exception paths.
        Cursor cursor = null;
        final String column = StringDecoder.decode("KBMWAxY");
        final String[] projection = { column };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * 是外部存储器文件
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        // Each of these checks compares the Uri authority with a fixed string with equals, so a
        // Uri with a null authority gives false.
        return StringDecoder.decode("FBgaWRYZEwUYHhNZEg8DEgUZFhsEAxgFFhASWRMYFAIaEhkDBA").equals(uri.getAuthority());
    }

    /**
     * 是下载文件
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return StringDecoder.decode("FBgaWRYZEwUYHhNZBwUYAR4TEgUEWRMYABkbGBYTBFkTGBQCGhIZAwQ").equals(uri.getAuthority());
    }

    /**
     * 是媒体文件
     */
    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode("FBgaWRYZEwUYHhNZBwUYAR4TEgUEWRoSEx4WWRMYFAIaEhkDBA").equals(uri.getAuthority());
    }

    /**
     * 是google的图片
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        return StringDecoder.decode("FBgaWRAYGBAbElkWGRMFGB4TWRYHBwRZBx8YAxgEWRQYGQMSGQM").equals(uri.getAuthority());
    }
}
