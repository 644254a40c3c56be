package com.libs.view.optional.anaother;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Small helpers of the quote screens: unit conversion, log output, K-line date labels, market
 * classification of codes and URL building.
 */
public class FunctionHelper {

    private static final String TAG = "optional";

    /** Market of a code: Shanghai, Shenzhen, or none of the two (forex, futures, indexes abroad). */
    public static final int MARKET_NONE = 0;
    public static final int MARKET_SH = 1;
    public static final int MARKET_SZ = 2;

    public static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dp2pxInt(float dp) {
        return (int) (dp2px(dp) + 0.5f);
    }

    public static float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public static int sp2pxInt(float sp) {
        return (int) (sp2px(sp) + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        float density = context != null ? context.getResources().getDisplayMetrics().density
                : Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static void logD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logI(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Label of a K-line date. Minute candles carry yMMddHHmm (last digit of the year first, nine
     * digits): shown as "MM-dd HH:mm" from the last eight digits. Day, week and month candles carry
     * yyyyMMdd: shown as "yyyy-MM-dd".
     */
    public static String getDay(int date) {
        if (date > 99999999) {
            int v = date % 100000000;
            return String.format(Locale.US, "%02d-%02d %02d:%02d",
                    v / 1000000, v / 10000 % 100, v / 100 % 100, v % 100);
        }
        return String.format(Locale.US, "%04d-%02d-%02d", date / 10000, date / 100 % 100, date % 100);
    }

    /** "HH:mm" of a time written as ...HHmm (its last four digits). */
    public static String getHHmm(int time) {
        int v = Math.abs(time) % 10000;
        return String.format(Locale.US, "%02d:%02d", v / 100, v % 100);
    }

    /** Shanghai codes begin with 5, 6 or 9; Shenzhen codes with 0, 1, 2 or 3 (six digits). */
    public static int getMarket(String code) {
        if (code == null || code.length() != 6 || !TextUtils.isDigitsOnly(code)) {
            return MARKET_NONE;
        }
        char c = code.charAt(0);
        if (c == '5' || c == '6' || c == '9') {
            return MARKET_SH;
        }
        if (c == '0' || c == '1' || c == '2' || c == '3') {
            return MARKET_SZ;
        }
        return MARKET_NONE;
    }

    /** Shanghai/Shenzhen code types of the feed: 0x11xx and 0x12xx. */
    public static boolean isHsStock(int type, int market) {
        int group = type & 0xFF00;
        return (group == 0x1100 || group == 0x1200) && market != MARKET_NONE;
    }

    /** The main Shanghai/Shenzhen indexes. */
    public static boolean isDPIndex(String code) {
        return "000001".equals(code) || "399001".equals(code) || "399006".equals(code);
    }

    /** Fund kind (0x1104/0x1204) of the Shanghai/Shenzhen code types. */
    public static boolean isFundStock(int type) {
        int group = type & 0xFF00;
        return (group == 0x1100 || group == 0x1200) && (type & 0x00FF) == 0x04;
    }

    /** Hong Kong code types (0x2xxx). */
    public static boolean isHKStock(int type, int market) {
        return (type & 0xF000) == 0x2000;
    }

    /** US code types (0x3xxx). */
    public static boolean isUSStock(int type, int market) {
        return (type & 0xF000) == 0x3000;
    }

    /** Adds key=value (value URL-encoded) to the query of url. */
    public static String appendUrl(String url, String key, String value) {
        if (url == null) {
            url = "";
        }
        String v;
        try {
            v = URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            v = value;
        }
        String sep = url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?";
        return url + sep + key + "=" + v;
    }

    /** Host of a web address, e.g. "www.example.com" of "https://www.example.com/a"; the text itself when it has none. */
    public static String getHostFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String s = url.trim();
        Uri uri = Uri.parse(s.contains("://") ? s : "http://" + s);
        String host = uri.getHost();
        return TextUtils.isEmpty(host) ? s : host;
    }
}
