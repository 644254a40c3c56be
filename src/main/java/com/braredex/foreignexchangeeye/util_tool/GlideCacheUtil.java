/*
 * Reports and clears Glide's image caches. getCacheSize walks the photo cache directory
 * recursively, sums the file lengths and formats the total with two decimals. The clear method
 * picks which caches it can touch based on the calling thread.
 */
package com.braredex.foreignexchangeeye.util_tool;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide 图片缓存：大小与清除
 */
public class GlideCacheUtil {

    /**
     * Size of Glide's disk cache, e.g. "1.25MB".
     */
    public static String getCacheSize(Context context) {
        try {
            // Any failure while sizing is reported as the smallest unit, "0KB".
            return formatSize(folderSize(Glide.getPhotoCacheDir(context)));
        } catch (Exception e) {
            e.printStackTrace();
            return formatSize(0);
        }
    }

    /**
     * Clears Glide's memory cache and, on a worker thread, its disk cache.
     */
    public static void MyclearImageAllCache(final Context context) {
        final Context app = context.getApplicationContext();
        // Glide requires clearMemory on the main thread and clearDiskCache off it. From the main
        // thread both run, with the disk cache cleared on a new thread; from any other thread only
        // the disk cache is cleared.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(app).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(app).clearDiskCache();
        }
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for an unreadable directory, which then counts as empty.
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }

    private static String formatSize(double size) {
        // Example: 1,310,720 bytes gives 1280 KB, then 1.25 MB, so "1.25MB". Anything under 1024
        // bytes gives "0KB".
        double kb = size / 1024;
        if (kb < 1) {
            return "0KB";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
