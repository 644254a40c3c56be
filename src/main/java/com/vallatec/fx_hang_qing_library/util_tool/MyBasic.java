package com.vallatec.fx_hang_qing_library.util_tool;

import android.content.Context;
import android.text.TextUtils;

/**
 * Version numbers, photo names and the double-click guard of the library's screens; what the app's
 * MyBasic already does is delegated to it.
 */
public class MyBasic {

    private static long lastClickTime;

    /** True for a second click within 500 ms of the last accepted one. */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long delta = time - lastClickTime;
        if (0 < delta && delta < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /** A version name without its dots, e.g. "1.2.3" gives "123"; empty gives "0". */
    public static String GetDeleteShort(String version) {
        if (TextUtils.isEmpty(version)) {
            return "0";
        }
        return version.replace(".", "").trim();
    }

    /** This install's version without dots (see GetDeleteShort). */
    public static String getAppInfo(Context context) {
        return com.braredex.foreignexchangeeye.util_tool.MyBasic.getAppInfo(context);
    }

    /** A file name for a new camera photo. */
    public static String getPhotoFileName() {
        return com.braredex.foreignexchangeeye.util_tool.MyBasic.getPhotoFileName();
    }
}
