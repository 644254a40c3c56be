/*
 * Converts the app language between three forms: the native display name shown to the user, an
 * integer index from 0 to 16, and a tag such as "zh-CN" or "en". Langugetype turns a display name
 * into an index, and PiPei_Data turns an index into a tag. setLangugeOnCountry turns a tag back
 * into a display name on a TextView, and IsAccordance derives an index from the device locale.
 * Index 0 means following the system, which GetLangugeData resolves through getLanguageLocale and
 * the system locale. All of these share one numbering, so changing one mapping means changing the
 * others to match.
 */
package com.vallatec.exposure.framework.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.os.ConfigurationCompat;
import android.widget.TextView;

import java.util.Locale;

public class LanguageUtils {

    /**
     * 语言转换索引
     *
     * @param str
     * @return
     */
    public static int Langugetype(String str) {
        // Unrecognised names fall to 0, the same index as the follow-system entry, and a null str
        // throws. "Deutsch" gives 6, which PiPei_Data maps to "de".
        int type = 0;
        if (str.equals("跟随系统")) {
            type = 0;
        } else if (str.equals("简体中文")) {
            type = 2;
        } else if (str.equals("繁體中文（臺灣）")) {
            type = 3;
        } else if (str.equals("English")) {
            type = 1;
        } else if (str.equals("한국어")) {
            type = 4;
        } else if (str.equals("繁體中文（香港）")) {
            type = 5;
        } else if (str.equals("Deutsch")) {
            type = 6;
        } else if (str.equals("P\u0443\u0441\u0441\u043a\u0438\u0439")) {
            type = 13;
        } else if (str.equals("日本語")) {
            type = 11;
        } else if (str.equals("Français")) {
            type = 8;
        } else if (str.equals("हिन्दी")) {
            type = 9;
        } else if (str.equals("Bahasa Indonesia")) {
            type = 10;
        } else if (str.equals("ภาษาไทย")) {
            type = 14;
        } else if (str.equals("Tiếng Việt")) {
            type = 15;
        } else if (str.equals("Bahasa Melayu")) {
            type = 16;
        } else if (str.equals("España")) {
            type = 7;
        } else if (str.equals("Português")) {
            type = 12;
        }
        return type;
    }

    /**
     * Expects the tags PiPei_Data produces; any other value, including null, shows English.
     */
    public static void setLangugeOnCountry(String now_type, TextView tv_now_language) {
        if ("zh-CN".equals(now_type)) {
            tv_now_language.setText("简体中文");
        } else if ("zh-TW".equals(now_type)) {
            tv_now_language.setText("繁體中文（臺灣）");
        } else if ("en".equals(now_type)) {
            tv_now_language.setText("English");
        } else if ("ko".equals(now_type)) {
            tv_now_language.setText("한국어");
        } else if ("zh-HK".equals(now_type)) {
            tv_now_language.setText("繁體中文（香港）");
        } else if ("de".equals(now_type)) {
            tv_now_language.setText("Deutsch");
        } else if ("fr".equals(now_type)) {
            tv_now_language.setText("Français");
        } else if ("ru".equals(now_type)) {
            tv_now_language.setText("P\u0443\u0441\u0441\u043a\u0438\u0439");
        } else if ("ja".equals(now_type)) {
            tv_now_language.setText("日本語");
        } else if ("hi".equals(now_type)) {
            tv_now_language.setText("हिन्दी");
        } else if ("id".equals(now_type)) {
            tv_now_language.setText("Bahasa Indonesia");
        } else if ("th".equals(now_type)) {
            tv_now_language.setText("ภาษาไทย");
        } else if ("vi".equals(now_type)) {
            tv_now_language.setText("Tiếng Việt");
        } else if ("ms".equals(now_type)) {
            tv_now_language.setText("Bahasa Melayu");
        } else if ("es".equals(now_type)) {
            tv_now_language.setText("España");
        } else if ("pt".equals(now_type)) {
            tv_now_language.setText("Português");
        } else {
            tv_now_language.setText("English");
        }
    }


    /**
     * 语言转换字符串
     *
     * @param type
     * @return
     */
    public static String GetLangugeData(int type, Context mContext) {
        // The system string always contains "_", for example "en_US" or "en_", while
        // getLanguageLocale returns Locale.ENGLISH, whose toString is "en". So for type 0 the
        // comparison does not match and "en" is returned, and any other type goes straight to
        // PiPei_Data.
        String lcale = MultiLanguageUtil.getSysLocale().getLanguage() + "_" + MultiLanguageUtil.getSysLocale().getCountry();
        if (type == 0) {
            if (getLanguageLocale(mContext)
                    .toString().equals(lcale)) {
                return PiPei_Data(type);
            } else {
                return "en";
            }
        } else {
            return PiPei_Data(type);
        }
    }

    /**
     * 获取语言状态
     *
     * @param mContext
     * @return
     */
    public static Locale getLanguageLocale(Context mContext) {
        // The context is not read; every call returns English.
        return Locale.ENGLISH;
    }

    /**
     * 获取当前系统语言的索引
     *
     * @return
     */
    public static int IsAccordance() {
        // From Android O the first entry of the system configuration's locale list is used; below
        // that, the JVM default locale.
        Locale locale = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O ? ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0) : Locale.getDefault();
        String lanuageLand = locale.getLanguage() + "_" + locale.getCountry();
        String language = locale.getLanguage();
        int which = -1;
        // Only the exact language_country pairs listed map to an index, and "in_ID" maps to 10,
        // the same as "Bahasa Indonesia". Any other locale with language "en", such as "en_GB",
        // gives 1, and anything else, such as "zh_SG" or "pt_BR", gives -1.
        if (lanuageLand.equals("zh_CN") || lanuageLand.equals("zh_TW") || lanuageLand.equals("ko_KR") ||
                lanuageLand.equals("zh_HK") ||
                lanuageLand.equals("de_DE") || lanuageLand.equals("fr_FR") || lanuageLand.equals("ru_RU")
                || lanuageLand.equals("ja_JP") || lanuageLand.equals("hi_IN") || lanuageLand.equals("in_ID")
                || lanuageLand.equals("th_TH") || lanuageLand.equals("vi_VN") || lanuageLand.equals("ms_MY")
                || lanuageLand.equals("es_ES") || lanuageLand.equals("pt_PT")) {
            if (lanuageLand.equals("zh_CN")) {
                which = 2;
            } else if (lanuageLand.equals("zh_TW")) {
                which = 3;
            } else if (lanuageLand.equals("ko_KR")) {
                which = 4;
            } else if (lanuageLand.equals("zh_HK")) {
                which = 5;
            } else if (lanuageLand.equals("de_DE")) {
                which = 6;
            } else if (lanuageLand.equals("fr_FR")) {
                which = 8;
            } else if (lanuageLand.equals("ru_RU")) {
                which = 13;
            } else if (lanuageLand.equals("ja_JP")) {
                which = 11;
            } else if (lanuageLand.equals("hi_IN")) {
                which = 9;
            } else if (lanuageLand.equals("in_ID")) {
                which = 10;
            } else if (lanuageLand.equals("th_TH")) {
                which = 14;
            } else if (lanuageLand.equals("vi_VN")) {
                which = 15;
            } else if (lanuageLand.equals("ms_MY")) {
                which = 16;
            } else if (lanuageLand.equals("es_ES")) {
                which = 7;
            } else if (lanuageLand.equals("pt_PT")) {
                which = 12;
            }
        } else if ("en".equals(language)) {
            which = 1;
        }
        return which;
    }

    /**
     * 语言匹配
     *
     * @return
     */
    public static String GetPiPei() {
        // Returns "en" without any lookup.
        return "en";
    }

    /**
     * 语言转换字符串
     *
     * @param type 索引
     * @return
     */
    public static String PiPei_Data(int type) {
        // Index 0 and any unmapped number return null, so a caller passing the follow-system index
        // directly must handle null; GetLangugeData passes 0 on only when its locale comparison
        // matches.
        String language = null;
        if (type == 1) {
            language = "en";
        } else if (type == 2) {
            language = "zh-CN";
        } else if (type == 3) {
            language = "zh-TW";
        } else if (type == 4) {
            language = "ko";
        } else if (type == 5) {
            language = "zh-HK";
        } else if (type == 6) {
            language = "de";
        } else if (type == 8) {
            language = "fr";
        } else if (type == 13) {
            language = "ru";
        } else if (type == 11) {
            language = "ja";
        } else if (type == 9) {
            language = "hi";
        } else if (type == 10) {
            language = "id";
        } else if (type == 14) {
            language = "th";
        } else if (type == 15) {
            language = "vi";
        } else if (type == 16) {
            language = "ms";
        } else if (type == 7) {
            language = "es";
        } else if (type == 12) {
            language = "pt";
        }
        return language;
    }


}
