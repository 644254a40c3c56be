package com.vallatec.fx_hang_qing_library.controller.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.vallatec.fx_hang_qing_library.util_tool.LanguageUtils;

import java.util.Locale;

import protect.strings.StringDecoder;

/**
 * The language the user picked (a LanguageUtils type id; 0 = follow the system) and applying it to
 * contexts. The id is kept under the key LanguageUtils.getLanguageLocale reads.
 */
public class MultiLanguageUtil {

    /** SharedPreferences file of CommSharedUtil, which LanguageUtils reads the id through. */
    private static final String PREFS = "comm_shared";
    private static final String KEY_LANGUAGE = StringDecoder.decode("BBYBEigbFhkQAhYQEg");

    private static MultiLanguageUtil instance;

    private MultiLanguageUtil() {
    }

    public static synchronized MultiLanguageUtil getInstance(Context context) {
        if (instance == null) {
            instance = new MultiLanguageUtil();
        }
        return instance;
    }

    /** The device's own locale, whatever the app has chosen. */
    public static Locale getSysLocale() {
        Configuration configuration = Resources.getSystem().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList locales = configuration.getLocales();
            if (!locales.isEmpty()) {
                return locales.get(0);
            }
        }
        return configuration.locale;
    }

    /** Stores the language type and applies it to the given context's resources at once. */
    public void updateLanguage(Context context, int languageType) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putInt(KEY_LANGUAGE, languageType).apply();
        Locale locale = LanguageUtils.getLanguageLocale(context);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** A context in the chosen language, for an Activity's attachBaseContext. */
    public static Context attachBaseContext(Context context) {
        Locale locale = LanguageUtils.getLanguageLocale(context);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
