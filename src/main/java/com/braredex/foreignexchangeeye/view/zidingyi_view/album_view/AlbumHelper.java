/*
 * Keeps one shared instance, and init must run before the first list request because the query
 * uses the content resolver stored there. getImagesBucketList triggers buildImagesBucketList,
 * which walks the picture rows newest-modified first. Each path is filed under its folder ID in an
 * insertion-ordered map. Folder order therefore follows each folder's newest picture, and paths
 * within a folder stay newest first.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view.album_view;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the phone's pictures from the media store and groups them by folder, newest first. The
 * folders are read once; later calls answer from memory unless asked to read again.
 */
public class AlbumHelper {

    private static AlbumHelper instance;

    private ContentResolver cr;
    private final LinkedHashMap<String, ImageBucket> bucketsById = new LinkedHashMap<>();
    /**
     * Set only after a read finishes without an exception, so a failed read is tried again on the
     * next call even without refresh.
     */
    private boolean hasBuildImagesBucketList = false;

    private AlbumHelper() {
    }

    public static synchronized AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        if (cr == null) {
            cr = context.getContentResolver();
        }
    }

    private void buildImagesBucketList() {
        // Clearing first makes a refresh replace the folders rather than add every picture to them
        // a second time.
        bucketsById.clear();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cur = null;
        try {
            cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cur != null) {
                int pathColumn = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int bucketIdColumn = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
                int bucketNameColumn = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                while (cur.moveToNext()) {
                    String path = cur.getString(pathColumn);
                    String bucketId = cur.getString(bucketIdColumn);
                    // The first row of a folder creates its bucket and takes its display name;
                    // later rows only add to it, so count always equals the size of imageList.
                    ImageBucket bucket = bucketsById.get(bucketId);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        bucket.imageList = new ArrayList<>();
                        bucket.bucketName = cur.getString(bucketNameColumn);
                        bucketsById.put(bucketId, bucket);
                    }
                    bucket.count++;
                    bucket.imageList.add(path);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            // Returning here skips the flag, but rows read before the failure stay in the map and
            // are still returned by this call.
            return;
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        hasBuildImagesBucketList = true;
    }

    /** The picture folders; with {@code refresh} the media store is read again. */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || !hasBuildImagesBucketList) {
            buildImagesBucketList();
        }
        // A fresh list each call, so callers may reorder or trim it without touching the map; the
        // buckets inside are shared.
        return new ArrayList<>(bucketsById.values());
    }
}
