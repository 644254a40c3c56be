/*
 * Keeps one boolean flag cached in a static field and backed by private SharedPreferences, where
 * the decoded string serves as both the preferences file name and the entry key.
 */
package com.vallatec.fx_hang_qing_library.optional.controller;

import android.content.Context;

import protect.strings.StringDecoder;

/**
 * 描述：颜色辅助工具类
 */

public class ColorController {

    private static Boolean mUpRed;

    public static boolean isUpRed(Context context) {
        // Null means the flag has not been loaded yet; a missing stored entry defaults to true.
        if (mUpRed == null) {
            final String key = StringDecoder.decode("HgQoIgclEhM");
            mUpRed = context.getApplicationContext().getSharedPreferences(
                    key, Context.MODE_PRIVATE).getBoolean(key, true);
        }
        return mUpRed.booleanValue();
    }

    public static void setUpRed(Context context, boolean upRed) {
        mUpRed = Boolean.valueOf(upRed);
        final String key = StringDecoder.decode("HgQoIgclEhM");
        // The cache is updated first, then commit() writes synchronously on the calling thread.
        context.getApplicationContext().getSharedPreferences(
                key, Context.MODE_PRIVATE).edit().putBoolean(key, upRed).commit();
    }
}
