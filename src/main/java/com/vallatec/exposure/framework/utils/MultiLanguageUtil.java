/*
 * Reads the device-wide locale from the system Resources, not the app's own configuration, which
 * may have been overridden.
 */
package com.vallatec.exposure.framework.utils;

import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * The system's own language, whatever language the app shows.
 */
public class MultiLanguageUtil {

    public static Locale getSysLocale() {
        // From API 24 the configuration holds a ranked list of locales, and its first entry is the
        // top preference.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        return Resources.getSystem().getConfiguration().locale;
    }
}
