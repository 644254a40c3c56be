/*
 * Small static helpers for app metadata, splitting comma-separated text and storing a log string
 * in default SharedPreferences, plus a private method that switches which of two activity
 * components is enabled.
 */
package com.velsania.wikibit.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import protect.strings.StringDecoder;

public class Utils {

    public static String logStringCache = "";

    /**
     * Style 3 leaves both components as they are. Style 2 enables the first component and disables
     * the second, style 1 does the reverse, and any other value, such as 0, disables both. Each
     * component is only written when its state differs, and DONT_KILL_APP keeps the process
     * running while the change is made.
     */
    private void switchIcon(int style, Activity activity) {
        try {
            String enableActivity = StringDecoder.decode("BAMCEw5ZFBgaWRYHBx4UGBkTEhoYWR4UGBkoAxYQ");
            String disableActivity = StringDecoder.decode("BAMCEw5ZFBgaWRYHBx4UGBkTEhoYWR4UGBkoAxYQKEZFRkU");
            if (style != 3) {
                PackageManager packageManager = activity.getPackageManager();
                ComponentName enable = new ComponentName(activity, enableActivity);
                int eState = style == 2 ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
                if (packageManager.getComponentEnabledSetting(enable) != eState) {
                    packageManager.setComponentEnabledSetting(enable,
                            eState,
                            PackageManager.DONT_KILL_APP);
                }

                ComponentName disable = new ComponentName(activity, disableActivity);
                int dState = style == 1 ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
                if (packageManager.getComponentEnabledSetting(disable) != dState) {
                    packageManager.setComponentEnabledSetting(disable,
                            dState,
                            PackageManager.DONT_KILL_APP);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when an argument is null, the package lookup fails, there is no metadata, or
     * the key is missing or does not hold a string value.
     */
    public static String getMetaValue(Context context, String metaKey) {
        Bundle metaData = null;
        String apiKey = null;
        if (context == null || metaKey == null) {
            return apiKey;
        }
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (null != ai) {
                metaData = ai.metaData;
            }
            if (null != metaData) {
                apiKey = metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return apiKey;
    }

    // 将逗号分隔的字符串转化为List
    public static List<String> getTagsList(String originalText) {
        // Returns null, not an empty list, for null or empty input.
        if (TextUtils.isEmpty(originalText)) {
            return null;
        }
        List<String> tags = new ArrayList<>();

        int index = originalText.indexOf(',');
        // Empty pieces are kept: "a,,b" gives [a, "", b] and "a," gives [a, ""]. Text with no
        // comma gives a one-item list.
        while (index != -1) {
            tags.add(originalText.substring(0, index));
            originalText = originalText.substring(index + 1);
            index = originalText.indexOf(',');
        }

        tags.add(originalText);
        return tags;
    }

    public static String getLogText(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns an empty string when nothing has been stored yet.
        return sp.getString(StringDecoder.decode("GxgQKAMSDwM"), "");
    }

    public static void setLogText(Context context, String text) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor et = sp.edit();
        et.putString(StringDecoder.decode("GxgQKAMSDwM"), text);
        // commit writes the value synchronously, so a getLogText call that follows sees the new
        // value.
        et.commit();
    }
}
