/*
 * Keeps one lazily created wrapper around the private "comm_shared" preferences and reads int
 * settings from it.
 */
package com.braredex.foreignexchangeeye.controller.language;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared settings of the language choice (SharedPreferences "comm_shared").
 */
public class CommSharedUtil {

    private static final String PREFS = "comm_shared";
    private static CommSharedUtil mInstance;
    private final SharedPreferences mPreferences;

    private CommSharedUtil(Context context) {
        // Holding the application context means the single instance never keeps an Activity alive.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads cannot each create an instance. Whichever context comes
     * first only supplies its application context.
     */
    public static synchronized CommSharedUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CommSharedUtil(context);
        }
        return mInstance;
    }

    public int getInt(String key, int defValue) {
        // Returns defValue when the key is absent.
        return mPreferences.getInt(key, defValue);
    }
}
