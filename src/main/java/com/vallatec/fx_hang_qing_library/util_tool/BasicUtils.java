package com.vallatec.fx_hang_qing_library.util_tool;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.os.ConfigurationCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.controller.AboutController;
import com.vallatec.fx_hang_qing_library.view.firstpageslide.SmartFooter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import protect.strings.StringDecoder;

public class BasicUtils {
    public static String getTopic(Context context,String Topic) {
        final SharedPreferences preferences = context.getSharedPreferences(StringDecoder.decode("AB4cHhUeAygRFBo"), Context.MODE_PRIVATE);
        // Returns an empty string when nothing is stored under this key.
        return preferences.getString(Topic,"");
    }

    public static void saveTopic(Context context,String topic, String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode("AB4cHhUeAygRFBo"), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // commit() writes synchronously and returns a success flag, which is ignored here.
        edit.putString(topic, data).commit();
    }

    public static void Settoken_data(Context context,String Customize){
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigDGBwSGRMWAxY"), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Writes the same file and key that gettoken_data reads.
        edit.putString(StringDecoder.decode("AxgcEhkoExYDEiMeGhI"), Customize).commit();
    }

    public static String getapi_data(Context context){
        SharedPreferences preferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigWBx4TFgMW"), Context.MODE_PRIVATE);
        // The decoded default is returned until Setapi_data stores a value.
        return preferences.getString(StringDecoder.decode("FgceKBMWAxIjHhoS"), StringDecoder.decode("HwMDBwRNWFgTREIVARMZQEMEHBUcHFkUGxgCExEFGBkDWRkSAw"));
    }

    public static void Setapi_data(Context context,String Customize){
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigWBx4TFgMW"), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(StringDecoder.decode("FgceKBMWAxIjHhoS"), Customize).commit();
    }

    public static Boolean getIstest_data(Context context){
        SharedPreferences preferences = context.getSharedPreferences(StringDecoder.decode("MxYDFig-BAMSBAMTFgMW"), Context.MODE_PRIVATE);
        // Reads false until SetIstest_data has stored a value.
        return preferences.getBoolean(StringDecoder.decode("FgceKBMWAxI-BAMSBAM"), false);
    }

    public static void SetIstest_data(Context context,boolean Customize){
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode("MxYDFig-BAMSBAMTFgMW"), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(StringDecoder.decode("FgceKBMWAxI-BAMSBAM"), Customize).commit();
    }

    public static String gettoken_data(Context context){
        SharedPreferences preferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigDGBwSGRMWAxY"), Context.MODE_PRIVATE);
        // The decoded default is returned until Settoken_data stores a value.
        return preferences.getString(StringDecoder.decode("AxgcEhkoExYDEiMeGhI"), StringDecoder.decode("HwMDBwRNWFgTRgYRG0YGQ0cEERhFGlkUGxgCExEFGBkDWRkSAw"));
    }

    /**
     * 获取系统区域设置中的国家代码
     */
    public static String getCountryZipCode(){
        Locale locale = null;
        // From API 26 the first locale of the system configuration is used, ignoring any locale
        // the app has set on itself; older versions fall back to the JVM default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        } else {
            locale = Locale.getDefault();
        }
        return  locale.getCountry();
    }

    /**
     * 读取 Bundle 中的会话参数，没有可用参数时返回 null
     */
    public static Map<String, Object> openIm(Bundle bundle) {

        if (bundle != null) {
            // The "" default means a missing key reads as empty, not null.
            String uuid = bundle.getString(StringDecoder.decode("EQ"), "");
            Boolean isTeam= bundle.getBoolean(StringDecoder.decode("GAcSGToSBAQWEBI7HgQD"), false);


            // Returns null only when uuid is null or empty and the flag is false; a flagged bundle
            // with no uuid still builds a map.
            if (TextUtils.isEmpty(uuid) && !isTeam) {
                return null;
            }

            String sessionId = bundle.getString(StringDecoder.decode("Aw"), "");
            String account = bundle.getString(StringDecoder.decode("Gg"), "");
            String title = bundle.getString(StringDecoder.decode("EA"), "");


            // The map reuses the bundle's keys, so readers look values up with the same decoded
            // keys.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(StringDecoder.decode("EQ"), uuid);
            map.put(StringDecoder.decode("Aw"), sessionId);
            map.put(StringDecoder.decode("Gg"), account);
            map.put(StringDecoder.decode("EA"), title);
            map.put(StringDecoder.decode("GAcSGToSBAQWEBI7HgQD"), isTeam);
            return map;

        } else {
            return null;
        }
    }

    /**
     * 字符串摘要加密
     *
     * @return return 返回加密后的大写十六进制字符串，失败时返回空字符串。
     */
    public static String encode(String inStr) {
        MessageDigest md = null;
        String outStr = null;
        try {
            md = MessageDigest.getInstance(StringDecoder.decode("GhNC"));
            // inStr must not be null, and only NoSuchAlgorithmException is caught, so a
            // NullPointerException here reaches the caller.
            byte[] digest = md.digest(inStr.getBytes());
            //将摘要字节转换成十六进制字符串
            StringBuilder state = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF stops sign extension: byte -1 would give "ffffffff" but gives
                // "ff" (255) after masking.
                String s = Integer.toHexString(b & 0xFF);
                // A byte below 16 yields one hex digit, for example 0x0A gives "a", so the decoded
                // prefix is added before it to keep each byte's digits apart from the next byte's.
                state.append(s.length() == 1 ? StringDecoder.decode("Rw") + s : s);
            }
            // Upper-casing runs after the loop, so it also applies to every prefix that was
            // inserted.
            outStr = state.toString().toUpperCase();
            return outStr;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the digest algorithm is unavailable; callers get an empty string,
        // never null.
        return "";
    }

    public static void setTypeString(Context context,String Customize){
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigTHgYCKCMOBxI"), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(StringDecoder.decode("ER4ZHgQfKBMeBgIoIw4HEg"), Customize).commit();
    }


    public static String getTypeString(Context context){
        SharedPreferences preferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigTHgYCKCMOBxI"), Context.MODE_PRIVATE);
        // Returns the decoded default when setTypeString has never been called.
        return preferences.getString(StringDecoder.decode("ER4ZHgQfKBMeBgIoIw4HEg"), StringDecoder.decode("Rw"));
    }

    /**
     * 获取系统的当前时间
     *
     * @return String 返回当前的系统时间
     */
    public static String GetSysTime_Data() {
        // A new formatter is built on each call, so concurrent callers never share one
        // SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBA"));
        // Formatted with the device clock, default locale and default time zone, so the value
        // changes with device settings.
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }

    /**
     * 获取网络请求接口的参数
     *
     * @return Map 返回请求参数
     */
    public static Map<String, Object> getMap_Data(String docId) {
        Map<String, Object> paramsMap = new HashMap<>();
        String time_Data=GetSysTime_Data();
        paramsMap.put(StringDecoder.decode("Ix4aEg"),time_Data);
        String Language=GetLanguageString(FXMyApplication.getContext());
        paramsMap.put(StringDecoder.decode("OxYZEAIWEBI"), Language);

        String CountryID=GetCountryString(FXMyApplication.getContext());
        paramsMap.put(StringDecoder.decode("NBgCGQMFDg"), CountryID);

        String App_Banben= AboutController.getAppVersion();
        paramsMap.put(StringDecoder.decode("IRIFBB4YGQ"), App_Banben);

        // The id entry is left out when docId is null or empty.
        if (!TextUtils.isEmpty(docId)) {
            paramsMap.put(StringDecoder.decode("Jx4T"), docId);
        }
        return paramsMap;
    }

    /**
     * 获取jpushTag
     *
     * @return String 获取jpushTag
     */
    public static String getJpushTag() {
        // Uses the same country string that getMap_Data sends with requests.
        String countryID=GetCountryString(FXMyApplication.getContext());
        return countryID;
    }



    /**
     * 刷新_加载
     *
     * @param arl         控件
     * @param application 上下文
     */
    public static void SetRefresh_load_Data(SmartRefreshLayout arl, Context application) {
        // 设置header
        ClassicsHeader mClassicsHeader = new ClassicsHeader(application);
        // Hides the last-refresh time on the header.
        mClassicsHeader.setEnableLastTime(false);

        // More content loads on its own when the list reaches its end.
        arl.setEnableAutoLoadMore(true);
        arl.setRefreshHeader(mClassicsHeader);

        arl.setRefreshFooter(new SmartFooter(application));

        arl.setHeaderHeight(35f);
        arl.setFooterHeight(35f);
    }





    public static void goToSet(Context context) {
        String packageURL = StringDecoder.decode("FhkTBRgeE1kEEgMDHhkQBFkkMiMjPjkwJA");
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String packageName = context.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;
        try {
            // From API 21 the package name and uid are each sent under two different extra keys in
            // the same intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent();
                intent.setAction(StringDecoder.decode("FhkTBRgeE1kEEgMDHhkQBFk2JycoOTgjPjE-NDYjPjg5KCQyIyM-OTAk"));
                intent.putExtra(StringDecoder.decode("FhkTBRgeE1kHBRgBHhMSBVkSDwMFFlk2JycoJzY0PDYwMg"), packageName);
                intent.putExtra(StringDecoder.decode("FhkTBRgeE1kHBRgBHhMSBVkSDwMFFlk0PzY5OTI7KD4z"), uid);
                intent.putExtra(StringDecoder.decode("FgcHKAcWFBwWEBI"), packageName);
                intent.putExtra(StringDecoder.decode("FgcHKAIeEw"), uid);
                context.startActivity(intent);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent();
                intent.setAction(StringDecoder.decode("FhkTBRgeE1kEEgMDHhkQBFk2Jyc7PjQ2Iz44OSgzMiM2PjskKCQyIyM-OTAk"));
                intent.addCategory(StringDecoder.decode("FhkTBRgeE1keGQMSGQNZFBYDEhAYBQ5ZMzIxNiI7Iw"));
                // The data URI is the decoded scheme followed by this app's package name.
                intent.setData(Uri.parse(StringDecoder.decode("BxYUHBYQEk0") + context.getPackageName()));
                context.startActivity(intent);
            } else {
                context.startActivity(new Intent(packageURL));
            }
        } catch (Exception e) {
            context.startActivity(new Intent(packageURL));
        }
    }

    public static void SetFirst_data(Context context, boolean Customize) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigRHgUEAxMWAxY"), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(StringDecoder.decode("ER4FBAMTFgMWKBMWAxIjHhoS"), Customize).commit();
    }

    public static boolean getFirst_data(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigRHgUEAxMWAxY"), Context.MODE_PRIVATE);
        // Reads false until SetFirst_data has written a value.
        return preferences.getBoolean(StringDecoder.decode("ER4FBAMTFgMWKBMWAxIjHhoS"), false);
    }

    public static boolean getTongzhi(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigDGBkQDR5G"), Context.MODE_PRIVATE);
        // Reads false until SetTongzhi has stored a value.
        return preferences.getBoolean(StringDecoder.decode("AxgZEA0eKBMWAxIjHhoSRg"), false);
    }

    public static void SetTongzhi(Context context, boolean Customize) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigDGBkQDR5G"), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(StringDecoder.decode("AxgZEA0eKBMWAxIjHhoSRg"), Customize).commit();
    }

    /**
     * 生成极光的Tag
     *
     * @param Language 标签内容
     */
    public static Set<String> setUserTags(String Language) {
        // Builds a new single-entry set on each call; HashSet accepts a null element.
        Set<String> tags = new HashSet<>();
        tags.add(Language);
        return tags;
    }


    /**
     * 判断程序是否在后台
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager =(ActivityManager) context.getSystemService(StringDecoder.decode("FhQDHgEeAw4"));
        List<ActivityManager.RunningAppProcessInfo> appProcesses =activityManager.getRunningAppProcesses();
        // Only the first process named exactly like the package decides the result; if none
        // matches, the method returns false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                // 400 为后台进程的重要级别
                if (appProcess.importance == 400) {
                    Log.i(StringDecoder.decode("kuf5kvjH"), appProcess.processName);
                    return true;
                } else {
                    Log.i(StringDecoder.decode("kv76kvjH"), appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 查看当前语言是否为长文本语言
     */
    public static boolean isLongLanguage(Context context) {
        String lan = BasicUtils.GetLanguageString(context);
        // Returns false only for these five values; every other value, including an empty one,
        // counts as long.
        if (StringDecoder.decode("DR9aNDk").equals(lan) || StringDecoder.decode("DR9aPzw").equals(lan) || StringDecoder.decode("DR9aIyA").equals(lan) || StringDecoder.decode("HBg").equals(lan) || StringDecoder.decode("HRY").equals(lan)) {
            return false;
        }
        return true;
    }

    /**
     * 获取应用市场包
     */
    public static ArrayList<String> getInstalledMarketPkgs(Context context) {
        ArrayList<String> pkgs = new ArrayList<>();
        // A null context gives an empty list, so callers never receive null.
        if (context == null) {
            return pkgs;
        }
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode("FhkTBRgeE1keGQMSGQNZFhQDHhgZWSE-MiA"));
        intent.addCategory(StringDecoder.decode("FhkTBRgeE1keGQMSGQNZFBYDEhAYBQ5ZMzIxNiI7Iw"));
        intent.setData(Uri.parse(StringDecoder.decode("GhYFHBIDTVhYExIDFh4bBEgeE0o")));
        PackageManager pm = context.getPackageManager();
        // Flags 0 means no extra filtering; a package with several matching activities is added
        // once per activity.
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        if (infos == null || infos.size() == 0) {
            return pkgs;
        }
        int size = infos.size();
        for (int i = 0; i < size; i++) {
            String pkgName = "";
            // An entry whose package name can't be read or is empty is skipped rather than ending
            // the loop.
            try {
                pkgName = infos.get(i).activityInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(pkgName)) {
                pkgs.add(pkgName);
            }
        }

        return pkgs;
    }
    /**
     * 根据渠道获取编号
     */
    public static String GetCode() {
        // This default is kept when the flavor matches no branch, and the first branch and the
        // empty branch below also leave it unchanged.
        String aid = StringDecoder.decode("RkdH");
        // FLAVOR must not be null, because equals is called on it directly.
        String flavor = FXMyApplication.getFXMyApplication(FXMyApplication.getInstance()).FLAVOR;
        if (flavor.equals(StringDecoder.decode("DR4dHigGAhMWGA"))) {
            aid = StringDecoder.decode("RkdH");
        } else if (flavor.equals(StringDecoder.decode("Bh9EQUc"))) {
            aid = StringDecoder.decode("RUdH");
        } else if (flavor.equals(StringDecoder.decode("BB4ZFg"))) {
            aid = StringDecoder.decode("REdH");
        } else if (flavor.equals(StringDecoder.decode("HwIWABIe"))) {
            aid = StringDecoder.decode("Q0dH");
        } else if (flavor.equals(StringDecoder.decode("Dh4ZEA4YGRAVFhg"))) {
            aid = StringDecoder.decode("QkdH");
        } else if (flavor.equals(StringDecoder.decode("FRYeEwI"))) {
            aid = StringDecoder.decode("QUdH");
        } else if (flavor.equals(StringDecoder.decode("ABYZExgCHR4W"))) {
            aid = StringDecoder.decode("QEdH");
        } else if (flavor.equals(StringDecoder.decode("Dx4WGBoe"))) {
            aid = StringDecoder.decode("T0dH");
        } else if (flavor.equals(StringDecoder.decode("GAcHGA"))) {
            aid = StringDecoder.decode("T0ZH");
        } else if (flavor.equals(StringDecoder.decode("BBYaBAIZEA"))) {
            aid = StringDecoder.decode("T0VH");
        } else if (flavor.equals(StringDecoder.decode("FhkNHx4"))) {
            aid = StringDecoder.decode("T0RH");
        } else if (flavor.equals(StringDecoder.decode("GhIeDQI"))) {
            aid = StringDecoder.decode("T0NH");
        } else if (flavor.equals(StringDecoder.decode("BBgCEBgC"))) {
            aid = StringDecoder.decode("T0JH");
        } else if (flavor.equals(StringDecoder.decode("AR4BGA"))) {
            aid = StringDecoder.decode("T0FH");
        } else if (flavor.equals(StringDecoder.decode("EBgYEBsSBxsWDg"))) {
            aid = StringDecoder.decode("T05H");
        } else if (flavor.equals(StringDecoder.decode("MxIVAhAnGxYO"))) {
            // 该渠道沿用默认编号
        } else if (flavor.equals(StringDecoder.decode("FB8CFhkOHhk"))) {
            aid = StringDecoder.decode("RUVH");
        }
        return aid;
    }
}
