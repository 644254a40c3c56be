package com.telbelix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which new magazines the user has opened: an id and its "new" time form one read mark.
 */
public class CommUtil {

    private static final String PREFS = "magazine_read_codes";

    private static String key(String id, String newTime) {
        return id + "_abc_" + newTime;
    }

    /** True when the magazine with this id and new-time has been marked as read. */
    public static boolean checkMagazineCodes(Context context, String id, String newTime) {
        if (context == null || id == null) {
            return false;
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key(id, newTime), false);
    }

    /** Marks the magazine with this id and new-time as read. */
    public static void saveMagazineCode(Context context, String id, String newTime) {
        if (context == null || id == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key(id, newTime), true);
        editor.apply();
    }
}
