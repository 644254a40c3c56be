/*
 * Logs under the fixbug tag at debug, error and info levels, splitting text longer than 2048
 * characters into consecutive pieces so each Log call gets a bounded message. Each level has a
 * plain form and a String.format form that split in the same way.
 */
package com.libs.view.optional.util;

import android.text.TextUtils;
import android.util.Log;

public class Logx {

    private static final String TAG = "fixbug";

    private static final boolean DEBUG = true;

    /**
     * Chunk size. 5000 characters are logged as pieces 0-2048, 2048-4096 and 4096-5000, and the
     * loop stops when i*MAX reaches 6144.
     */
    private static int MAX = 2048;

    public static void d(String content) {
        // Null or empty text skips the split and is logged through String.valueOf, so null appears
        // as the word null.
        if (!TextUtils.isEmpty(content) && content.length() > MAX) {
            try {
                for (int i = 0; i * MAX < content.length(); i++) {
                    // The end index is clamped to the length, so the last piece may be shorter.
                    Log.d(TAG, content.substring(i * MAX, (i + 1) * MAX > content.length() ? content.length() : (i + 1) * MAX));
                }
            } catch (Exception e) { }
        } else {
            Log.d(TAG, String.valueOf(content));
        }
    }

    /**
     * A bad format or an argument mismatch makes String.format throw; the exception is dropped and
     * nothing is logged.
     */
    public static void d(String format, Object... args) {

        String content;

        try {
            content = String.format(format, args);

            if (!TextUtils.isEmpty(content) && content.length() > MAX) {
                for (int i = 0; i * MAX < content.length(); i++) {
                    Log.d(TAG, content.substring(i * MAX, (i + 1) * MAX > content.length() ? content.length() : (i + 1) * MAX));
                }
            } else {
                Log.d(TAG, content);
            }
        } catch (Exception e) { }
    }

    /**
     * Splits like d, at error level.
     */
    public static void e(String content) {
        if (!TextUtils.isEmpty(content) && content.length() > MAX) {
            try {
                for (int i = 0; i * MAX < content.length(); i++) {
                    Log.e(TAG, content.substring(i * MAX, (i + 1) * MAX > content.length() ? content.length() : (i + 1) * MAX));
                }
            } catch (Exception e) { }
        } else {
            Log.e(TAG, String.valueOf(content));
        }
    }

    /**
     * Format form of e; nothing is logged if formatting fails.
     */
    public static void e(String format, Object... args) {

        String content;

        try {
            content = String.format(format, args);

            if (!TextUtils.isEmpty(content) && content.length() > MAX) {
                for (int i = 0; i * MAX < content.length(); i++) {
                    Log.e(TAG, content.substring(i * MAX, (i + 1) * MAX > content.length() ? content.length() : (i + 1) * MAX));
                }
            } else {
                Log.e(TAG, content);
            }
        } catch (Exception e) { }
    }

    /**
     * Splits like d, at info level.
     */
    public static void i(String content) {
        if (!TextUtils.isEmpty(content) && content.length() > MAX) {
            try {
                for (int i = 0; i * MAX < content.length(); i++) {
                    Log.i(TAG, content.substring(i * MAX, (i + 1) * MAX > content.length() ? content.length() : (i + 1) * MAX));
                }
            } catch (Exception e) { }
        } else {
            Log.i(TAG, String.valueOf(content));
        }
    }

    public static void i(String format, Object... args) {

        String content;

        try {
            content = String.format(format, args);

            if (!TextUtils.isEmpty(content) && content.length() > MAX) {
                for (int i = 0; i * MAX < content.length(); i++) {
                    Log.i(TAG, content.substring(i * MAX, (i + 1) * MAX > content.length() ? content.length() : (i + 1) * MAX));
                }
            } else {
                Log.i(TAG, content);
            }
        } catch (Exception e) { }
    }
}
