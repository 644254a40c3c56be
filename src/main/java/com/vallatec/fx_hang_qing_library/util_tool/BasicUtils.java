/*
 * Static helpers shared across the app, with no instances and no setup beyond the class-load read
 * of the country asset. Most members are setter and getter pairs that reach the same
 * SharedPreferences file and key, both built at run time by StringDecoder.decode, so a value saved
 * by one member is read back by its partner. The four click guards all share the static field
 * lastClickTime, so a tap accepted by one guard also shortens the window of the others. Bitmap
 * scaling feeds comp into compressImage. Whether_To_Enter keeps per-user LitePal browsing lists,
 * capped by identity, and calls one of the IsOrNo_ helpers to avoid duplicate rows.
 */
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
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import com.vallatec.fx_hang_qing_library.entity.my.Shengji_Entity;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.content.SharedPreferences.Editor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import com.vallatec.fx_hang_qing_library.controller.UserController;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.GeneralAgent;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.GeneralTrader;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.OrdinaryTrader;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.SearchData;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.Tourists;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.UnknownUser;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.VipAgent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Enumeration;
import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;
import android.graphics.Color;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import java.net.URLEncoder;
import java.util.TimeZone;
import java.util.UUID;
import android.util.Patterns;
import java.net.MalformedURLException;
import java.text.DecimalFormat;
import org.json.JSONObject;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory.Options;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import com.google.gson.Gson;
import com.vallatec.fx_hang_qing_library.R;
import com.braredex.foreignexchangeeye.entity.newmy.CountryJsonEntity;
import com.velsania.wikibit.googlepay.GoogleData_Entity;
import java.util.Collections;
import java.util.Comparator;
import android.app.Activity;

import protect.strings.StringDecoder;

public class BasicUtils {
    /** Push tokens handed over by the push services (Huawei, FCM); null until they arrive. */
    public static String huaweiToken;
    public static String fcmToken;

    /** Country lists (JSON) for the flag cache, read from the app's country asset when first needed. */
    private static final String ChinaData = readCountryAsset();
    private static final String EnglishData = ChinaData;

    /**
     * Returns "" when the application context is not yet available or the asset cannot be opened
     * or read. Otherwise it returns the whole asset as one string, decoded as UTF-8. Because
     * readLine drops line terminators, lines are joined with nothing between them; JSON tolerates
     * this, since line breaks there are only whitespace.
     */
    private static String readCountryAsset() {
        Context context = FXMyApplication.getContext();
        if (context == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // try-with-resources closes the reader, and with it the asset stream, on the normal path
        // and on the IOException path.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("contrySelecate_cn.json"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            return "";
        }
        return sb.toString();
    }

    /**
     * Returns "" when no value was saved under this topic key. saveTopic writes to the same
     * decoded file, so the two methods act as a simple string map keyed by topic.
     */
    public static String getTopic(Context context,String Topic) {
        final SharedPreferences preferences = context.getSharedPreferences(StringDecoder.decode("AB4cHhUeAygRFBo"), Context.MODE_PRIVATE);
        return preferences.getString(Topic,"");
    }

    public static void saveTopic(Context context,String topic, String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode("AB4cHhUeAygRFBo"), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // commit writes synchronously. Its boolean result is ignored, so a failed disk write goes
        // unnoticed here, but the in-memory value is already visible to later getTopic calls in
        // this process.
        edit.putString(topic, data).commit();
    }

    /**
     * Writes the file and key that gettoken_data reads. After this call, gettoken_data stops
     * returning its built-in default.
     */
    public static void Settoken_data(Context context,String Customize){
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigDGBwSGRMWAxY"), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(StringDecoder.decode("AxgcEhkoExYDEiMeGhI"), Customize).commit();
    }

    /**
     * Returns the value last saved by Setapi_data. Until one exists, it returns a fixed decoded
     * default string.
     */
    public static String getapi_data(Context context){
        SharedPreferences preferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigWBx4TFgMW"), Context.MODE_PRIVATE);
        return preferences.getString(StringDecoder.decode("FgceKBMWAxIjHhoS"), StringDecoder.decode("HwMDBwRNWFgTREIVARMZQEMEHBUcHFkUGxgCExEFGBkDWRkSAw"));
    }

    public static void Setapi_data(Context context,String Customize){
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigWBx4TFgMW"), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(StringDecoder.decode("FgceKBMWAxIjHhoS"), Customize).commit();
    }

    /**
     * Returns a boxed Boolean that reads false until SetIstest_data stores true under the same
     * file and key.
     */
    public static Boolean getIstest_data(Context context){
        SharedPreferences preferences = context.getSharedPreferences(StringDecoder.decode("MxYDFig-BAMSBAMTFgMW"), Context.MODE_PRIVATE);
        return preferences.getBoolean(StringDecoder.decode("FgceKBMWAxI-BAMSBAM"), false);
    }

    public static void SetIstest_data(Context context,boolean Customize){
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode("MxYDFig-BAMSBAMTFgMW"), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(StringDecoder.decode("FgceKBMWAxI-BAMSBAM"), Customize).commit();
    }

    /**
     * Counterpart of Settoken_data. When nothing has been stored yet, it returns a fixed decoded
     * default string rather than an empty one.
     */
    public static String gettoken_data(Context context){
        SharedPreferences preferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigDGBwSGRMWAxY"), Context.MODE_PRIVATE);
        return preferences.getString(StringDecoder.decode("AxgcEhkoExYDEiMeGhI"), StringDecoder.decode("HwMDBwRNWFgTRgYRG0YGQ0cEERhFGlkUGxgCExEFGBkDWRkSAw"));
    }

    /**
     * 获取系统区域设置中的国家代码
     */
    public static String getCountryZipCode(){
        // On API 26 and later, the locale comes from the system resources configuration, that is,
        // the device setting rather than any locale the app applies to its own resources. Earlier
        // versions use Locale.getDefault. getCountry can return "" when the locale carries no
        // region.
        Locale locale = null;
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

        // A null bundle gives null. Missing strings fall back to "" and a missing flag to false
        // through the two-argument getters, so the only other null case is the check just below.
        if (bundle != null) {
            String uuid = bundle.getString(StringDecoder.decode("EQ"), "");
            Boolean isTeam= bundle.getBoolean(StringDecoder.decode("GAcSGToSBAQWEBI7HgQD"), false);


            // A bundle is usable when it carries a non-empty first id or has the team flag set. A
            // team bundle with an empty id still produces a map.
            if (TextUtils.isEmpty(uuid) && !isTeam) {
                return null;
            }

            String sessionId = bundle.getString(StringDecoder.decode("Aw"), "");
            String account = bundle.getString(StringDecoder.decode("Gg"), "");
            String title = bundle.getString(StringDecoder.decode("EA"), "");


            // The map reuses the bundle's own keys for its five entries, so callers can look
            // values up by the same names the sender used.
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
        // The digest algorithm is named by a decoded string. getBytes with no argument uses the
        // platform default charset, so the same text gives the same digest only when the charset
        // matches.
        MessageDigest md = null;
        String outStr = null;
        try {
            md = MessageDigest.getInstance(StringDecoder.decode("GhNC"));
            byte[] digest = md.digest(inStr.getBytes());
            //将摘要字节转换成十六进制字符串
            StringBuilder state = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF turns the signed byte into 0 to 255 before hex conversion. For
                // example, byte -1 becomes 255 and gives "ff". Byte 10 gives the single digit "a",
                // which receives the decoded prefix so that every byte adds the same number of
                // characters.
                String s = Integer.toHexString(b & 0xFF);
                state.append(s.length() == 1 ? StringDecoder.decode("Rw") + s : s);
            }
            // The hex string is upper-cased before it is returned. If the algorithm is
            // unavailable, the stack trace is printed and the caller gets "".
            outStr = state.toString().toUpperCase();
            return outStr;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Writes the file and key that getTypeString reads.
     */
    public static void setTypeString(Context context,String Customize){
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigTHgYCKCMOBxI"), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(StringDecoder.decode("ER4ZHgQfKBMeBgIoIw4HEg"), Customize).commit();
    }


    /**
     * Returns the stored type. When nothing was saved, it returns a decoded default instead of "".
     */
    public static String getTypeString(Context context){
        SharedPreferences preferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigTHgYCKCMOBxI"), Context.MODE_PRIVATE);
        return preferences.getString(StringDecoder.decode("ER4ZHgQfKBMeBgIoIw4HEg"), StringDecoder.decode("Rw"));
    }

    /**
     * 获取系统的当前时间
     *
     * @return String 返回当前的系统时间
     */
    public static String GetSysTime_Data() {
        // A new SimpleDateFormat is built on every call, which avoids sharing one formatter
        // between threads. The result uses the default locale and the device time zone.
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBA"));
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }

    /**
     * 获取网络请求接口的参数
     *
     * @return Map 返回请求参数
     */
    public static Map<String, Object> getMap_Data(String docId) {
        // Every request carries four entries: current time, language, country and app version. The
        // document id is added only when one is given.
        Map<String, Object> paramsMap = new HashMap<>();
        String time_Data=GetSysTime_Data();
        paramsMap.put(StringDecoder.decode("Ix4aEg"),time_Data);
        // Language and country come from this class's own preference getters, through the
        // application-wide context. That context must be available before this method is called.
        String Language=GetLanguageString(FXMyApplication.getContext());
        paramsMap.put(StringDecoder.decode("OxYZEAIWEBI"), Language);

        String CountryID=GetCountryString(FXMyApplication.getContext());
        paramsMap.put(StringDecoder.decode("NBgCGQMFDg"), CountryID);

        String App_Banben= AboutController.getAppVersion();
        paramsMap.put(StringDecoder.decode("IRIFBB4YGQ"), App_Banben);

        // A null or empty docId leaves its key out of the map entirely, rather than sending an
        // empty value.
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
        // Returns exactly what GetCountryString returns, so the tag follows the country saved with
        // SetCountryString or that getter's decoded default.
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
        // The header leaves out the last-refresh time line.
        mClassicsHeader.setEnableLastTime(false);

        // Lets the layout start loading more as soon as the list reaches its end, without a pull
        // gesture.
        arl.setEnableAutoLoadMore(true);
        arl.setRefreshHeader(mClassicsHeader);

        // The footer is built from the same context that is passed in for the header.
        arl.setRefreshFooter(new SmartFooter(application));

        // Header and footer heights are both set to 35, so pulling in either direction shows the
        // same amount of space.
        arl.setHeaderHeight(35f);
        arl.setFooterHeight(35f);
    }





    public static void goToSet(Context context) {
        // packageURL is the action of the generic fallback intent. It is used when the API level
        // is below 19, and again when either specific intent fails to start.
        String packageURL = StringDecoder.decode("FhkTBRgeE1kEEgMDHhkQBFkkMiMjPjkwJA");
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String packageName = context.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;
        try {
            // On API 21 and later, the package name and uid are both added under two different
            // pairs of extra keys, so either pair of names is present on the intent.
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
                intent.setData(Uri.parse(StringDecoder.decode("BxYUHBYQEk0") + context.getPackageName()));
                context.startActivity(intent);
            } else {
                context.startActivity(new Intent(packageURL));
            }
        } catch (Exception e) {
            context.startActivity(new Intent(packageURL));
        }
    }

    /**
     * Writes the flag that getFirst_data reads. Both use the same decoded file and key, and the
     * default is false.
     */
    public static void SetFirst_data(Context context, boolean Customize) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigRHgUEAxMWAxY"), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(StringDecoder.decode("ER4FBAMTFgMWKBMWAxIjHhoS"), Customize).commit();
    }

    public static boolean getFirst_data(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigRHgUEAxMWAxY"), Context.MODE_PRIVATE);
        return preferences.getBoolean(StringDecoder.decode("ER4FBAMTFgMWKBMWAxIjHhoS"), false);
    }

    /**
     * Returns false until SetTongzhi stores true under the same file and key.
     */
    public static boolean getTongzhi(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigDGBkQDR5G"), Context.MODE_PRIVATE);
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
        // Builds a one-element HashSet with the given tag. A null argument gives a set that
        // contains null.
        Set<String> tags = new HashSet<>();
        tags.add(Language);
        return tags;
    }


    /**
     * 判断程序是否在后台
     */
    public static boolean isBackground(Context context) {
        // Scans the running processes for one whose name equals this package name, and the first
        // match decides the answer. When no process matches, the result is false. Importance is
        // compared with 400 exactly, so any other importance level counts as foreground.
        ActivityManager activityManager =(ActivityManager) context.getSystemService(StringDecoder.decode("FhQDHgEeAw4"));
        List<ActivityManager.RunningAppProcessInfo> appProcesses =activityManager.getRunningAppProcesses();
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
        // The language comes from GetLanguageString, which has its own decoded default. Five
        // decoded language codes count as short-text languages and return false; every other
        // value, including an unknown one, returns true.
        String lan = BasicUtils.GetLanguageString(context);
        if (StringDecoder.decode("DR9aNDk").equals(lan) || StringDecoder.decode("DR9aPzw").equals(lan) || StringDecoder.decode("DR9aIyA").equals(lan) || StringDecoder.decode("HBg").equals(lan) || StringDecoder.decode("HRY").equals(lan)) {
            return false;
        }
        return true;
    }

    /**
     * 获取应用市场包
     */
    public static ArrayList<String> getInstalledMarketPkgs(Context context) {
        // A null context returns an empty list, never null. Otherwise, the intent built below is
        // matched against installed activities, and the packages that can handle it are collected.
        ArrayList<String> pkgs = new ArrayList<>();
        if (context == null) {
            return pkgs;
        }
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode("FhkTBRgeE1keGQMSGQNZFhQDHhgZWSE-MiA"));
        intent.addCategory(StringDecoder.decode("FhkTBRgeE1keGQMSGQNZFBYDEhAYBQ5ZMzIxNiI7Iw"));
        intent.setData(Uri.parse(StringDecoder.decode("GhYFHBIDTVhYExIDFh4bBEgeE0o")));
        PackageManager pm = context.getPackageManager();
        // The result has one entry per matching activity, not per package. A package that offers
        // two matching activities therefore appears twice in the list.
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        if (infos == null || infos.size() == 0) {
            return pkgs;
        }
        int size = infos.size();
        for (int i = 0; i < size; i++) {
            String pkgName = "";
            // Reading each package name is guarded on its own, so a failure on one entry leaves
            // pkgName as "" and skips that entry without aborting the loop.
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
        // The initial value equals the first branch's value, so a flavor that matches no branch
        // gets the same code as the first flavor.
        String aid = StringDecoder.decode("RkdH");
        // FLAVOR is read from the application object. If it is null, the first equals call throws
        // a NullPointerException.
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



    /**
     * 返回包名
     *
     * @return
     */
    public static String GetPackname() {
        // Maps the build flavor to a package name string. An unlisted flavor, and the first listed
        // one, both keep the initial value.
        String Flavor = FXMyApplication.getFXMyApplication(FXMyApplication.getInstance()).FLAVOR;
        String pkg = StringDecoder.decode("FBgaWREPEg4SWREYBRIeEBkSDxQfFhkQEhIOEg");
        // The first branch is empty on purpose, so that flavor keeps the default package without
        // falling into the later branches.
        if (Flavor.equals(StringDecoder.decode("DR4dHigGAhMWGA"))) {
        } else if (Flavor.equals(StringDecoder.decode("Bh9EQUc"))) {
            pkg = StringDecoder.decode("FBgaWQYeHxgYWRYHBwQDGAUS");
        } else if (Flavor.equals(StringDecoder.decode("BB4ZFg"))) {
            pkg = StringDecoder.decode("FBgaWQQeGRZZABIeFRg");
        } else if (Flavor.equals(StringDecoder.decode("HwIWABIe"))) {
            pkg = StringDecoder.decode("FBgaWR8CFgASHlkWBwcaFgUcEgM");
        } else if (Flavor.equals(StringDecoder.decode("Dh4ZEA4YGRAVFhg"))) {
            pkg = StringDecoder.decode("FBgaWQMSGRQSGQNZFhkTBRgeE1kGBhMYABkbGBYTEgU");
        } else if (Flavor.equals(StringDecoder.decode("FRYeEwI"))) {
            pkg = StringDecoder.decode("FBgaWRUWHhMCWRYHBwQSFgUUHw");
        } else if (Flavor.equals(StringDecoder.decode("ABYZExgCHR4W"))) {
            pkg = StringDecoder.decode("FBgaWQAWGRMYAh0eFlkHHxgSGR4PRQ");
        } else if (Flavor.equals(StringDecoder.decode("Dx4WGBoe"))) {
            pkg = StringDecoder.decode("FBgaWQ8eFhgaHlkaFgUcEgM");
        } else if (Flavor.equals(StringDecoder.decode("GAcHGA"))) {
            pkg = StringDecoder.decode("FBgaWRgHBxhZGhYFHBID");
        } else if (Flavor.equals(StringDecoder.decode("BBYaBAIZEA"))) {
            pkg = StringDecoder.decode("FBgaWQQSFFkWGRMFGB4TWRYHB1kEFhoEAhkQFgcHBA");
        } else if (Flavor.equals(StringDecoder.decode("FhkNHx4"))) {
            pkg = StringDecoder.decode("FBlZEBgWBxxZGhYFHBID");
        } else if (Flavor.equals(StringDecoder.decode("GhIeDQI"))) {
            pkg = StringDecoder.decode("FBgaWRoSHg0CWRoEAxgFEg");
        } else if (Flavor.equals(StringDecoder.decode("BBgCEBgC"))) {
            pkg = StringDecoder.decode("FBgaWQQYEBgCWRYZEwUYHhMDGBgb");
        } else if (Flavor.equals(StringDecoder.decode("AR4BGA"))) {
            pkg = StringDecoder.decode("FBgaWRUVHFkWBwcEAxgFEg");
        } else if (Flavor.equals(StringDecoder.decode("EBgYEBsSBxsWDg"))) {
            pkg = StringDecoder.decode("FBgaWRYZEwUYHhNZARIZEx4ZEA");
        }
        return pkg;
    }

    /**
     * 返回请求标识
     *
     * @return
     */
    public static String GetUpBiaoshi() {
        // Uses a longer flavor list than GetCode and GetPackname, and any unlisted flavor keeps
        // the initial identifier. Branches are tried top to bottom, and the first equal flavor
        // wins.
        String Flavor = FXMyApplication.getFXMyApplication(FXMyApplication.getInstance()).FLAVOR;
        String biaoshi = StringDecoder.decode("MS8yLjJGR0c");
        // Logs the current flavor at debug level before mapping, which helps trace which branch is
        // taken.
        Log.d(StringDecoder.decode("IzYw"), StringDecoder.decode("SkpKSkpKSkpKkdfwn9jxkvrwkM3QSkpKSkpKSkpK") + Flavor);
        if (Flavor.equals(StringDecoder.decode("DR4dHigGAhMWGA"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGR0c");
        } else if (Flavor.equals(StringDecoder.decode("Bh9EQUc"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGR0Y");
        } else if (Flavor.equals(StringDecoder.decode("BB4ZFg"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGR0U");
        } else if (Flavor.equals(StringDecoder.decode("HwIWABIe"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGR0Q");
        } else if (Flavor.equals(StringDecoder.decode("Dh4ZEA4YGRAVFhg"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGR0M");
        } else if (Flavor.equals(StringDecoder.decode("FRYeEwI"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGR0I");
        } else if (Flavor.equals(StringDecoder.decode("ABYZExgCHR4W"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGR0E");
        } else if (Flavor.equals(StringDecoder.decode("Dx4WGBoe"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGR0A");
        } else if (Flavor.equals(StringDecoder.decode("GAcHGA"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGR08");
        } else if (Flavor.equals(StringDecoder.decode("BBYaBAIZEA"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGR04");
        } else if (Flavor.equals(StringDecoder.decode("FhkNHx4"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGRkY");
        } else if (Flavor.equals(StringDecoder.decode("GhIeDQI"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGRkU");
        } else if (Flavor.equals(StringDecoder.decode("BBgCEBgC"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGRkQ");
        } else if (Flavor.equals(StringDecoder.decode("AR4BGA"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGRkM");
        } else if (Flavor.equals(StringDecoder.decode("EBgYEBsSBxsWDg"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGRkc");
        } else if (Flavor.equals(StringDecoder.decode("MxIVAhAnGxYO"))) {
            biaoshi = StringDecoder.decode("MS8yLjJGRkc");
        } else if (Flavor.equals(StringDecoder.decode("EQ8DHhYZDhYZ"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDR0Y");
        } else if (Flavor.equals(StringDecoder.decode("Bw4G"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDR0I");
        } else if (Flavor.equals(StringDecoder.decode("HAIWHgQfGAI"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDR0M");
        } else if (Flavor.equals(StringDecoder.decode("ExgCDh4Z"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDR0Q");
        } else if (Flavor.equals(StringDecoder.decode("DR8eHwI"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDR0U");
        } else if (Flavor.equals(StringDecoder.decode("EAIQEg"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDR0E");
        } else if (Flavor.equals(StringDecoder.decode("ABYeHwIe"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDR0A");
        } else if (Flavor.equals(StringDecoder.decode("BBgCEBgC"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDR08");
        } else if (Flavor.equals(StringDecoder.decode("GRIAREFH"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDR04");
        } else if (Flavor.equals(StringDecoder.decode("AwIe"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDRkc");
        } else if (Flavor.equals(StringDecoder.decode("AxgCAx4WGA"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDRkY");
        } else if (Flavor.equals(StringDecoder.decode("AxIZEA8CGQ"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDRkU");
        } else if (Flavor.equals(StringDecoder.decode("EBgYEBsS"))) {
            biaoshi = StringDecoder.decode("MS8yLjJDRkQ");
        } else if (Flavor.equals(StringDecoder.decode("FB8CFhkOHhk"))) {
            biaoshi = StringDecoder.decode("MS8yLjJFRUc");
        }
        return biaoshi;
    }

    /**
     * 接口返回来源是否包含当前渠道
     *
     * @return
     */
    public static boolean LaiYuan_Exists(List<Shengji_Entity.ContentBean.ResultBean.MarketBean> marketlist) {
        // GetCode is called once before the loop. Each channel is turned into text by
        // concatenating it with "", so a numeric channel matches only when its decimal form equals
        // the code. An empty list returns false.
        boolean iscunzai = false;
        String channel_id = BasicUtils.GetCode();
        for (int i = 0; i < marketlist.size(); i++) {
            if (channel_id.equals(marketlist.get(i).getChannel() + "")) {
                iscunzai = true;
                break;
            }
        }
        return iscunzai;
    }

    /**
     * 判断已安装的市场里现在有无优先级高的市场
     *
     * @param marketlist
     * @param context
     * @param anzhuang_version
     * @return
     */
    public static String Phone_AnzhuangMarket(List<Shengji_Entity.ContentBean.ResultBean.MarketBean> marketlist, Context context, String anzhuang_version) {
        // Market entries are tried in list order, which sets their priority. The first market that
        // is installed and whose build is at least the installed version is the one returned. When
        // none qualifies, the result is null.
        List<String> liulanqilist = getInstalledMarketPkgs(context);
        String laiyuanbao = null;
        String WEIZHUANGTAI = StringDecoder.decode("WQ");
        for (int i = 0; i < marketlist.size(); i++) {
            // Once a package is found, the outer loop ends. The break inside the inner loop only
            // leaves the scan of installed packages.
            if (TextUtils.isEmpty(laiyuanbao)) {
                for (int j = 0; j < liulanqilist.size(); j++) {
                    if (marketlist.get(i).getPackageX().equals(liulanqilist.get(j))) {
                        // Every occurrence of the decoded separator is removed from both versions,
                        // and the rest is compared as integers. For example, if the market build
                        // reduces to 231 and the installed version to 230, then 231 >= 230 and the
                        // market is chosen. Any non-digit left over makes parseInt throw
                        // NumberFormatException.
                        if ((Integer.parseInt(marketlist.get(i).getBuild().replace(WEIZHUANGTAI, ""))) >= (Integer.parseInt(anzhuang_version.replace(WEIZHUANGTAI, "")))) {
                            laiyuanbao = liulanqilist.get(j);
                            break;
                        }
                    }
                }
            } else {
                break;
            }
        }
        return laiyuanbao;
    }

    /**
     * 获取现在安装包的安装版本号
     *
     * @param marketlist
     * @param laiyuanbao
     * @return
     */
    public static String Phone_Code(List<Shengji_Entity.ContentBean.ResultBean.MarketBean> marketlist, String laiyuanbao, Context context) {
        // Returns the build of the first market entry whose package equals laiyuanbao, or null
        // when none does. The context is not used.
        String build = null;
        for (int i = 0; i < marketlist.size(); i++) {
            if ((marketlist.get(i).getPackageX()).equals(laiyuanbao)) {
                build = marketlist.get(i).getBuild();
                break;
            }
        }
        return build;
    }

    public static String Phone_LaiyuanMarket(String laiyuanbao, Context context) {
        // Returns laiyuanbao itself when that package is among the installed markets, and null
        // otherwise. A null laiyuanbao throws as soon as the list is non-empty.
        List<String> liulanqilist = getInstalledMarketPkgs(context);
        String laiyuanbaos = null;
        for (int i = 0; i < liulanqilist.size(); i++) {
            if (laiyuanbao.equals(liulanqilist.get(i))) {
                laiyuanbaos = liulanqilist.get(i);
                break;
            }
        }
        return laiyuanbaos;
    }

    public static boolean isEmail(String email) {
        // matches requires the whole string to fit the decoded expression, not just a part of it.
        // The pattern is compiled again on every call.
        String str = StringDecoder.decode("KV8sFloNNlotR1pOKCtaK1kqXF43X18rLCxHWk4qDEZbRAorWSxHWk4qDEZbRAorWSxHWk4qDEZbRAorWV4LX18sFloNNlotR1pOK1oqXCtZXlxeXl8sFloNNlotKgxFW0MKCyxHWk4qDEZbRApeXysqSF5T");
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    public static boolean isPhoneNum(String tel) {
        // Returns false for null, for "" and for any length other than 11. The first character
        // must equal a decoded one-character string, and every character must then match the
        // decoded pattern.
        boolean flag = false;
        String s = "";
        if (tel == null || tel.equals("")) {
            return false;
        }
        if (tel.length() != 11) {
            return false;
        }
        // Splits the number into single characters so that the pattern can be checked on each one
        // separately below.
        char[] tels = tel.toCharArray();
        // 使用 Pattern 进行正则表达式的预编译
        Pattern p = Pattern.compile(StringDecoder.decode("LEdaTio"));
        // 匹配第一位
        s = "" + tels[0];
        if (!s.equals(StringDecoder.decode("Rg"))) {
            return false;
        }
        // The loop starts again at index 0, so the first character is checked against the pattern
        // as well as against the fixed first digit. find on a one-character input succeeds only
        // when that character matches.
        for (int i = 0; i < tels.length; i++) {
            s = "" + tels[i];
            // 逐位匹配
            Matcher m = p.matcher(s);
            flag = m.find();
            if (!flag) {
                return false;
            }
        }
        return true;
    }

    public static boolean deleteFile(String path, String file_name) {
        // Deletes only a regular file. A directory, or a path that does not exist, returns false
        // without touching anything. Otherwise the result is File.delete's own success flag.
        File file = new File(path, file_name);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 根据绝对路径删除指定文件
     *
     * @param file_name
     * @return
     */
    public static boolean deleteFile(String file_name) {
        // Same rule as the two-argument overload, with the whole path given as one string.
        File file = new File(file_name);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 防止多次点击：上次点击的时间
     */
    private static long lastClickTime;

    /**
     * 防止重复点击
     *
     * @return true true代表双击
     */
    public static boolean isDoubleClick() {
        // Taps within 1500 ms of the last accepted tap count as repeats. lastClickTime starts at
        // 0, so the first call always passes. For example, taps at 0, 1000 and 2000 ms: 1000 is
        // rejected, and 2000 passes because 2000 - 0 is at least 1500.
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // The lower bound 0 < timeD treats a tap in the same millisecond, or a clock that moved
        // backwards, as a new tap instead of a repeat.
        if (0 < timeD && timeD < 1500) {
            return true;
        }
        // Only accepted taps update the shared time, so rejected taps never extend the window.
        // Because the field is shared, a tap accepted by isQuickClick also starts this 1500 ms
        // window.
        lastClickTime = currentTime;
        return false;
    }

    public static boolean isPayDoubleClick() {
        // Same scheme with a 3000 ms window and the same shared field. For example, after
        // isDoubleClick accepts a tap at 0 ms, a call here at 2000 ms returns true.
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < 3000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 防止重复点击
     *
     * @return true true代表双击
     */
    public static boolean isQuickClick() {
        // Same scheme with a 1000 ms window and the same shared lastClickTime.
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 按比例缩放图片后再进行质量压缩
     */
    public static Bitmap comp(Bitmap bitmap) {
        // A null input returns null. Otherwise the bitmap is first encoded as JPEG at quality 100,
        // so its size can be checked.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The size is checked in whole kilobytes, so the quality-50 re-encode happens only from
        // 1025 × 1024 = 1,049,600 bytes up.
        if (baos.toByteArray().length / 1024 > 1024) {//判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);//这里压缩50%，把压缩后的数据存放到baos中

        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
        // allocating pixels, so bitmap2 is null at this point.
        Bitmap bitmap2 = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 1280f;//这里设置高度为1280f
        float ww = 720f;//这里设置宽度为720f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // The scale is the whole-number ratio of the longer side to its limit. For example,
        // 3000x2000: 3000 / 720 = 4.16, so be = 4. 1000x2000: 2000 / 1280 = 1.56, so be = 1. A
        // square image matches neither branch and stays at 1.
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        // Ensures the sample size is never below 1, whichever branch ran above.
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap2 = BitmapFactory.decodeStream(isBm, null, newOpts);
        // The result of this second decode, reduced by inSampleSize, is passed to compressImage
        // for the quality loop.
        return compressImage(bitmap2);//压缩好比例大小后再进行质量压缩
    }

    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Quality goes 90, 80, ... on each pass, and sizes are compared in whole KB, so up to
        // 102,399 bytes (99 KB after truncation) still counts as small enough. Bitmap.compress
        // only accepts quality 0 to 100, so the loop stops at quality 0 even if the output is
        // still over 100 KB.
        while (baos.toByteArray().length / 1024 > 100 && options > 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos

            options -= 10;//每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    //bitmap转换成string
    public static String bitmaptoString(Bitmap bitmap) {

        // 将Bitmap转换成字符串
        String string = null;

        // PNG is lossless, so Bitmap.compress ignores the quality value of 45 for this format.
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.PNG, 45, bStream);

        byte[] bytes = bStream.toByteArray();

        // Base64.DEFAULT breaks long output into lines with newline characters. base64ToBitmap
        // decodes with the same flag.
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;

    }

    //string 转换成Bitmap

    public static Bitmap base64ToBitmap(String base64Data) {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException. Bytes that do not
        // form an image make decodeByteArray return null.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }



	/**
	 * 将图片裁剪为圆形
	 * @param bitmap
	 * @return
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		// Takes the largest centred square and masks it to a circle. For a portrait or square
		// bitmap, the top square of side width is used. For example, a 300x200 bitmap gives radius
		// 100, source x 50 to 250, and a 200x200 output.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float radius;
		float srcRight;
		float size;
		float srcLeft;
		if (width <= height) {
			// width / 2 is integer division before the value is stored as a float, so an odd width
			// of 301 gives a radius of 150.
			radius = width / 2;
			srcRight = width;
			size = srcRight;
			srcLeft = 0.0F;
		} else {
			// 宽大于高时取中间的正方形
			radius = height / 2;
			srcLeft = (width - height) / 2;
			size = height;
			srcRight = width - srcLeft;
			// width is reused as the side length of the square output once the landscape case has
			// been cropped.
			width = height;
		}
		// ARGB_8888 keeps an alpha channel, so the corners outside the circle stay transparent.
		Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect src = new Rect((int) srcLeft, 0, (int) srcRight, (int) size);
		Rect dst = new Rect(0, 0, (int) size, (int) size);
		RectF rectF = new RectF(dst);
		paint.setAntiAlias(true);
		// Clears the new canvas to fully transparent, so nothing outside the circle survives the
		// masked draw.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		// A rounded rectangle whose radius is half its side is a circle. The paint colour only
		// provides opaque pixels to act as the mask.
		canvas.drawRoundRect(rectF, radius, radius, paint);
		// SRC_IN keeps the bitmap's pixels only where the circle was drawn and takes its alpha
		// from that circle.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}

	/**
	 * 获取宿主IP
	 * @param context
	 * @return
	 */
	public static String getIPAddress( Context context )
	{
		// Returns null when there is no active network or it is not connected. On a mobile
		// connection, the first non-loopback IPv4 found on any interface is used; on Wi-Fi, the
		// address comes from WifiInfo.
		NetworkInfo info = ( (ConnectivityManager)context.getSystemService( StringDecoder.decode("FBgZGRIUAx4BHgMO") ) ).getActiveNetworkInfo();
		if ( info != null && info.isConnected() )
		{
			if ( info.getType() == ConnectivityManager.TYPE_MOBILE )//当前使用移动网络
			{
				try
				{
					// Interfaces and their addresses are scanned in the order NetworkInterface
					// returns them, and the first non-loopback IPv4 address ends the search. A
					// SocketException only prints a trace, and the method then returns null.
					for ( Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces() ; en.hasMoreElements() ; )
					{
						NetworkInterface intf = en.nextElement();
						for ( Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses() ; enumIpAddr.hasMoreElements() ; )
						{
							InetAddress inetAddress = enumIpAddr.nextElement();
							if ( !inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address )
							{
								return inetAddress.getHostAddress();
							}
						}
					}
				}
				catch ( SocketException e )
				{
					e.printStackTrace();
				}

			}
			else if ( info.getType() == ConnectivityManager.TYPE_WIFI )//当前使用无线网络
			{
				WifiManager wifiManager = (WifiManager)context.getSystemService( StringDecoder.decode("AB4RHg") );
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				// WifiInfo gives the address as an int with the first octet in the low byte, which
				// intIP2StringIP turns into text.
				String ipAddress = intIP2StringIP( wifiInfo.getIpAddress() );//得到IPV4地址
				return ipAddress;
			}
		}
		else
		{
			//当前无网络连接
			return null;
		}
		// Reached for connected types other than mobile and Wi-Fi, and when the mobile scan finds
		// no IPv4 address.
		return null;
	}


	/**
	 * 将得到的int类型的IP转换为String类型
	 * @param ip
	 * @return
	 */
	public static String intIP2StringIP( int ip )
	{
		// Reads the low byte first. For example, 0x0100A8C0 gives the parts 192, 168, 0 and 1 in
		// that order, joined by the decoded separator. The & 0xFF after each shift drops sign
		// extension from the top byte.
		return ( ip & 0xFF ) + StringDecoder.decode("WQ") + ( ip >> 8 & 0xFF ) + StringDecoder.decode("WQ") + ( ip >> 16 & 0xFF ) + StringDecoder.decode("WQ") + ( ip >> 24 & 0xFF );
	}

	/**
	 * 获取系统当前日期
	 *
	 * @return
	 */
	public static String getSystemData() {
		Calendar ca = Calendar.getInstance();
		int year = ca.get(Calendar.YEAR);// 获取年份
		int month = ca.get(Calendar.MONTH);// 获取月份
		int day = ca.get(Calendar.DATE);// 获取日
		// Calendar.MONTH counts from 0, hence the +1. The parts are not zero-padded, so the length
		// of the result changes with single-digit months and days.
		String data = year + "" + (month + 1) + "" + day;
		return data;
	}

	/**
	 * 取当前遍历字符串
	 */
	public static String getBiaoshi(Context context) {
		// Reads the value written by setBiaoshi, or "" when nothing was saved.
		SharedPreferences preferences = context.getSharedPreferences(
				StringDecoder.decode("FR4WGAQfHigTFgMW"), Context.MODE_PRIVATE);
		return preferences.getString(StringDecoder.decode("FR4WGAQfHigTFgMWKB4ZExIP"), "");

	}

	/**
	 * 取当前时间
	 *
	 * @return
	 */
	public static String getDataChuoString(Context context) {
		// Shares one decoded file with getDataString, but uses a different key, written by
		// setDataChuoString.
		SharedPreferences preferences = context.getSharedPreferences(
				StringDecoder.decode("MxYDFigkHxgCDhI"), Context.MODE_PRIVATE);
		return preferences.getString(StringDecoder.decode("ExYDEiMeGhI"), "");
	}

	/**
	 * 返回当前的的小时
	 */
	public static int getTimeShi(String time) {
		// Parses the time with a decoded pattern and returns its hour in the device time zone. A
		// string that does not parse prints a trace and returns 0, which callers cannot tell apart
		// from hour 0.
		SimpleDateFormat df = new SimpleDateFormat(
				StringDecoder.decode("Pz9NGhpNBAQ"));//设置日期格式
		int datashi = 0;
		try {
			Date temp = df.parse(time);
			datashi = temp.getHours();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return datashi;
	}

	/**
	 * 返回当前的的分钟
	 */
	public static int getTimefen(String time) {
		// Same parse as getTimeShi, but returns the minute field. Unparseable input gives 0.
		SimpleDateFormat df = new SimpleDateFormat(
				StringDecoder.decode("Pz9NGhpNBAQ"));//设置日期格式
		int datafen = 0;
		try {
			Date temp = df.parse(time);
			datafen=temp.getMinutes();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return datafen;
	}

	/**
	 * 返回当前的的时间
	 */
	public static String saveDate() {
		// Formats the current time with the same decoded pattern that getTimeShi and getTimefen
		// parse, so its output can be passed straight to them.
		SimpleDateFormat df = new SimpleDateFormat(
				StringDecoder.decode("Pz9NGhpNBAQ"));//设置日期格式
		String data = df.format(new Date(System.currentTimeMillis()));
		return data;

	}

	/**
	 * 取得时间
	 */
	public static String getDataString(Context context) {
		// Returns the value stored by setDataString, or "".
		SharedPreferences preferences = context.getSharedPreferences(
				StringDecoder.decode("MxYDFigkHxgCDhI"), Context.MODE_PRIVATE);
		return preferences.getString(StringDecoder.decode("ER4ZHgQfKBMWAxIjHhoS"), "");

	}

	/**
	 * 储存时间
	 *
	 * @param context
	 * @param data
	 */
	public static void setDataString(Context context, String data) {
		// Writes the key that getDataString reads, in the file that is also used by
		// setDataChuoString.
		SharedPreferences preferences = context.getSharedPreferences(
				StringDecoder.decode("MxYDFigkHxgCDhI"), Context.MODE_PRIVATE);
		Editor editor = preferences.edit();

		editor.putString(StringDecoder.decode("ER4ZHgQfKBMWAxIjHhoS"), data);
		editor.commit();

	}

	/**
	 * 储存当前时间
	 *
	 * @param context
	 * @param data
	 */
	public static void setDataChuoString(Context context, String data) {
		// Writes the key that getDataChuoString reads. It uses the same file as setDataString but
		// a separate key.
		SharedPreferences preferences = context.getSharedPreferences(
				StringDecoder.decode("MxYDFigkHxgCDhI"), Context.MODE_PRIVATE);
		Editor editor = preferences.edit();

		editor.putString(StringDecoder.decode("ExYDEiMeGhI"), data);
		editor.commit();

	}

	/**
	 * 获取网络数据
	 *
	 * @param url
	 * @return
	 */
	public static String getString(String url) {
		// Returns "" when the connection fails, because getInputStream then returns null. Lines
		// are read with a decoded charset name and joined without line breaks. A read error keeps
		// whatever text was read before it.
		InputStream is = getInputStream(url);
		StringBuffer sb = new StringBuffer();
		BufferedReader br = null;
		if (is != null) {
			try {
				br = new BufferedReader(new InputStreamReader(is, StringDecoder.decode("MDU8")));
				String tmpString = "";
				while ((tmpString = br.readLine()) != null) {
					sb.append(tmpString);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The reader is closed before the raw stream; each close has its own try, so a failure in
		// one does not skip the other.
		if (br != null) {
			try {
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return sb.toString();
	}

	/**
	 * 获取网络输入流
	 *
	 * @param url
	 * @return
	 */
	public static InputStream getInputStream(String url) {
		// Any failure, such as a malformed URL, a timeout or an HTTP error status, is caught, and
		// null is returned. The caller owns the returned stream and must close it.
		InputStream is = null;
		try {
			URL myURL = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) myURL
					.openConnection();
			// Connecting and reading are each limited to 5000 ms.
			conn.setReadTimeout(5000);
			conn.setConnectTimeout(5000);
			is = conn.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return is;
	}

	/**
	 * 储存当前遍历字符串
	 *
	 * @param context
	 * @param data
	 */
	public static void setBiaoshi(Context context, String data) {
		// Writes the file and key that getBiaoshi reads.
		SharedPreferences preferences = context.getSharedPreferences(
				StringDecoder.decode("FR4WGAQfHigTFgMW"), Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString(StringDecoder.decode("FR4WGAQfHigTFgMWKB4ZExIP"), data);
		editor.commit();

	}

	/**
	 * 根据手机的分别率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
		// density 2.75 gives 27.5 + 0.5 = 28.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}


	/**
	 * Same scheme as isDoubleClick with an 800 ms window, sharing lastClickTime with all the other
	 * guards.
	 */
	public static boolean ShouYeisFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < 800) {
			return true;
		} else {
			lastClickTime = time;
		}
		return false;
	}

	/**
	 * 截取分割字符串
	 *
	 * @param strTime
	 * @return
	 */
	public static String GetBaodanDataTime(String strTime) {
		// split takes the decoded separator as a regular expression and keeps the text before its
		// first match. When the separator is absent, the whole string comes back unchanged.
		String DataTime = (strTime.split(StringDecoder.decode("Iw")))[0];
		return DataTime;
	}


	public static boolean isCunzai(String code){
		// The code is framed by the decoded wrap string on both sides before it is bound to the
		// decoded condition. The method returns true when at least one SearchData row matches.
		String wrap = StringDecoder.decode("Ug");
		List<SearchData> searchDataList = LitePal
				.where(StringDecoder.decode("Px4EAxgFDigDEg8DVxseHBJXSA"), wrap + code + wrap)
				.find(SearchData.class);
		if(searchDataList!=null && searchDataList.size()>0){
			return true;
		}else{
			return false;
		}

	}

	/**
	 * 插入新的浏览记录
	 */
	public static boolean InsertZixuan_histroy(String text,String code){
		// 开启事务来提升批量插入效率
		SQLiteDatabase db = Connector.getDatabase();
		// A single save is wrapped in a transaction. The transaction is marked successful even
		// when save returns false, so the method's result comes from save alone.
		db.beginTransaction(); //开启事务
		boolean boo = false;
		SearchData zixuan = new SearchData();
		zixuan.setHistory_text(text);
		zixuan.setHistory_code(code);
		boo = zixuan.save();
		db.setTransactionSuccessful();//将 isSetTransactionSuccessful 标志位标为true
		db.endTransaction();//插入结束
		return boo;
	}

	/**删除搜索
	 */
	public static boolean DeleteSousu(String code){
		// Returns true when at least one row was deleted and false when none matched.
		int RowsDeleted = LitePal.deleteAll(SearchData.class, StringDecoder.decode("Px4EAxgFDigDEg8DV0pXSFc"), code);
		if ("".equals(RowsDeleted) || 0==RowsDeleted){
			return false;
		}else{
			return true;
		}
	}

    /**
     * 进入商品详情页面的权限
     */
    public static int Whether_To_Enter(Context context,String code){
        // Returns 0 when the code may be opened, after recording it when needed, and -1 when it is
        // refused. A guest over the guest limit gets -2. A logged-in user is checked against a
        // per-identity table with a size cap; a guest is checked against the Tourists table.
        if(UserController.isNewUserLogin(context)) { //用户登录
            //获取 BDuserId
            String identity = "" + UserController.getNewBDUserInfo(context).getIdentity();
            String BDuserId = UserController.getNewBDUserId(context);
            if (identity == null || TextUtils.isEmpty(identity)) {
                return -1;
            }
            if (identity.equals(StringDecoder.decode("GQIbGw"))) {
                return -1;
            }

            String userCondition = StringDecoder.decode("AgQSBSgeE1cbHhwSV0g");
            String wrap = StringDecoder.decode("Ug");
            // A non-numeric identity that passes the checks above makes parseInt throw
            // NumberFormatException. Identities without a case return -1.
            switch (Integer.parseInt(identity)) {
                case 0:
                    List<UnknownUser> UnknownUserList  = LitePal
                            .where(userCondition, wrap + BDuserId + wrap)
                            .find(UnknownUser.class);  //根据userid 查询浏览记录表 -- 看是否 达到 上限
                    // Below 200 rows, a known code passes, and a new code is saved and passes. At
                    // 200 or more, only codes already stored pass. For example, at 199 rows a new
                    // code is saved and the table grows to 200, so the next new code is refused.
                    if(UnknownUserList.size()<200) {
                        if (IsOrNo_UnknownUser(code, BDuserId)) {//查询商品表 中是否有 该条数据
                            return 0;
                        } else { //如果没有就添加
                            SQLiteDatabase db = Connector.getDatabase();
                            db.beginTransaction(); //开启事务
                            UnknownUser UnknownUser = new UnknownUser();
                            UnknownUser.setOnclick(GetSystime(context)); //设置 记录 操作 时间
                            UnknownUser.setUser_id(BDuserId);
                            UnknownUser.setCode(code);
                            UnknownUser.save();
                            db.setTransactionSuccessful();//将 isSetTransactionSuccessful 标志位标为true
                            db.endTransaction();//插入结束
                            return 0;
                        }
                    } else {
                        if (IsOrNo_UnknownUser(code, BDuserId)) {//查询商品表 中是否有 该条数据
                            return 0;
                        } else { //如果数据库中没有
                            return -1;
                        }
                    }
                // Identities 100 and 600 share the GeneralTrader table and its 200-row cap.
                case 100:
                case 600:
                    List<GeneralTrader> GeneralTraderList  = LitePal
                            .where(userCondition, wrap + BDuserId + wrap)
                            .find(GeneralTrader.class);  //根据userid 查询浏览记录表 -- 看是否 达到 200条数据的 上限
                    if(GeneralTraderList.size()<200) {
                        if (IsOrNo_GeneralTrader(code, BDuserId)) {//查询商品表 中是否有 该条数据
                            return 0;
                        } else { //如果没有就添加
                            SQLiteDatabase db = Connector.getDatabase();
                            db.beginTransaction(); //开启事务
                            GeneralTrader GeneralTrader = new GeneralTrader();
                            GeneralTrader.setOnclick(GetSystime(context)); //设置 记录 操作 时间
                            GeneralTrader.setUser_id(BDuserId);
                            GeneralTrader.setCode(code);
                            GeneralTrader.save();
                            db.setTransactionSuccessful();//将 isSetTransactionSuccessful 标志位标为true
                            db.endTransaction();//插入结束
                            return 0;
                        }
                    } else {
                        if (IsOrNo_GeneralTrader(code, BDuserId)) {//查询商品表 中是否有 该条数据
                            return 0;
                        } else { //如果数据库中没有
                            return -1;
                        }
                    }
                // Identity 300 uses the GeneralAgent table with the same 200-row rule.
                case 300:
                    List<GeneralAgent> GeneralAgentList  = LitePal
                            .where(userCondition, wrap + BDuserId + wrap)
                            .find(GeneralAgent.class);  //根据userid 查询浏览记录表 -- 看是否 达到 200条数据的 上限
                    if(GeneralAgentList.size()<200) {
                        if (IsOrNo_GeneralAgent(code, BDuserId)) {//查询商品表 中是否有 该条数据
                            return 0;
                        } else { //如果没有就添加
                            SQLiteDatabase db = Connector.getDatabase();
                            db.beginTransaction(); //开启事务
                            GeneralAgent GeneralAgent = new GeneralAgent();
                            GeneralAgent.setOnclick(GetSystime(context)); //设置 记录 操作 时间
                            GeneralAgent.setUser_id(BDuserId);
                            GeneralAgent.setCode(code);
                            GeneralAgent.save();
                            db.setTransactionSuccessful();//将 isSetTransactionSuccessful 标志位标为true
                            db.endTransaction();//插入结束
                            return 0;
                        }
                    } else {
                        if (IsOrNo_GeneralAgent(code, BDuserId)) {//查询商品表 中是否有 该条数据
                            return 0;
                        } else { //如果数据库中没有
                            return -1;
                        }
                    }

                // Identity 900 uses the OrdinaryTrader table with a 200-row cap.
                case 900:
                    List<OrdinaryTrader> OrdinaryTraderList = LitePal
                            .where(userCondition, wrap + BDuserId + wrap)
                            .find(OrdinaryTrader.class);  //根据userid 查询浏览记录表 -- 看是否 达到 200条数据的 上限
                    if(OrdinaryTraderList.size()<200) {
                        if (IsOrNo_OrdinaryTrader(code, BDuserId)) {//查询商品表 中是否有 该条数据
                            return 0;
                        } else { //如果没有就添加
                            SQLiteDatabase db = Connector.getDatabase();
                            db.beginTransaction(); //开启事务
                            OrdinaryTrader OrdinaryTrader = new OrdinaryTrader();
                            OrdinaryTrader.setOnclick(GetSystime(context)); //设置 记录 操作 时间
                            OrdinaryTrader.setUser_id(BDuserId);
                            OrdinaryTrader.setCode(code);
                            OrdinaryTrader.save();
                            db.setTransactionSuccessful();//将 isSetTransactionSuccessful 标志位标为true
                            db.endTransaction();//插入结束
                            return 0;
                        }
                    } else {
                        if (IsOrNo_OrdinaryTrader(code,BDuserId)) {//查询商品表 中是否有 该条数据
                            return 0;
                        } else { //如果数据库中没有
                            return -1;
                        }
                    }

                // Identities 101, 301, 601 and 901 share the VipAgent table, whose cap is 500 rows
                // instead of 200.
                case 101:
                case 301:
                case 601:
                case 901:
                    List<VipAgent> VipAgentList = LitePal
                            .where(userCondition, wrap + BDuserId + wrap)
                            .find(VipAgent.class);  //根据userid 查询浏览记录表 -- 看是否 达到 500条数据的 上限
                    if(VipAgentList.size()<500) {
                        if (IsOrNo_VipAgent(code,BDuserId)) {//查询商品表 中是否有 该条数据
                            return 0;
                        } else { //如果没有就添加
                            SQLiteDatabase db = Connector.getDatabase();
                            db.beginTransaction(); //开启事务
                            VipAgent VipAgent = new VipAgent();
                            VipAgent.setOnclick(GetSystime(context)); //设置 记录 操作 时间
                            VipAgent.setUser_id(BDuserId);
                            VipAgent.setCode(code);
                            VipAgent.save();
                            db.setTransactionSuccessful();//将 isSetTransactionSuccessful 标志位标为true
                            db.endTransaction();//插入结束
                            return 0;
                        }
                    } else {
                        if (IsOrNo_VipAgent(code,BDuserId)) {//查询商品表 中是否有 该条数据
                            return 0;
                        } else { //如果数据库中没有
                            return -1;
                        }
                    }
                default:
                    return -1;
            }
        } else { //游客
            // Guest rows are counted with findAll, without any user filter. Guests may hold 10
            // codes, and a new code beyond that returns -2 instead of -1.
            List<Tourists> TouristsList = LitePal.findAll(Tourists.class);
            if(TouristsList.size()<10) {
                if (IsOrNo_Tourists(code)) {//查询商品表 中是否有 该条数据
                    return 0;
                }else{
                    SQLiteDatabase db = Connector.getDatabase();
                    db.beginTransaction(); //开启事务
                    Tourists t = new Tourists();
                    t.setOnclick(GetSystime(context)); //设置 记录 操作 时间
                    t.setCode(code);
                    t.save();
                    db.setTransactionSuccessful();//将 isSetTransactionSuccessful 标志位标为true
                    db.endTransaction();//插入结束
                    return 0;
                }
            } else {
                if (IsOrNo_Tourists(code)) {//查询商品表 中是否有 该条数据
                    return 0;
                } else { //如果数据库中没有
                    return  -2;
                }
            }
        }
    }

    /**
     * 获取系统时间
     */
    public static String GetSystime(Context context){
        // Formats the current moment with a decoded pattern in the default time zone. The user id
        // read here is not used in the result.
        String BDuserId = UserController.getNewBDUserId(context);
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBFkkJCQ"));
        return sdf.format(new Date());
    }


    /**
     * 确认 UnknownUser 表 商品表 中是否有 该条数据
     */
    public static boolean IsOrNo_UnknownUser(String code,String BDuserId){
        // Filters only on the code; the BDuserId argument is not bound. A matching row stored for
        // any user therefore counts.
        String wrap = StringDecoder.decode("Ug");
        List<UnknownUser> UnknownUserList = LitePal
                .where(StringDecoder.decode("FBgTElcbHhwSV0g"), wrap + code + wrap)
                .find(UnknownUser.class);
        if(UnknownUserList!=null && UnknownUserList.size()>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 确认 OrdinaryTrader 表 商品表 中是否有 该条数据
     */
    public static boolean IsOrNo_OrdinaryTrader(String code,String BDuserId){
        // Binds both the code and the user id, each framed by the wrap string, into the two
        // placeholders of the decoded condition, so only this user's rows count.
        String wrap = StringDecoder.decode("Ug");
        List<OrdinaryTrader> OrdinaryTraderList = LitePal
                .where(StringDecoder.decode("FBgTElcbHhwSV0hXFhkTVwIEEgUoHhNXGx4cEldI"), wrap + code + wrap, wrap + BDuserId + wrap)
                .find(OrdinaryTrader.class);
        if(OrdinaryTraderList!=null && OrdinaryTraderList.size()>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 确认 GeneralTrader 表 商品表 中是否有 该条数据
     */
    public static boolean IsOrNo_GeneralTrader(String code,String BDuserId){
        // Same two-value lookup as IsOrNo_OrdinaryTrader, against the GeneralTrader table.
        String wrap = StringDecoder.decode("Ug");
        List<GeneralTrader> GeneralTraderList = LitePal
                .where(StringDecoder.decode("FBgTElcbHhwSV0hXFhkTVwIEEgUoHhNXGx4cEldI"), wrap + code + wrap, wrap + BDuserId + wrap)
                .find(GeneralTrader.class);
        if(GeneralTraderList!=null && GeneralTraderList.size()>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 确认 GeneralAgent 表 商品表 中是否有 该条数据
     */
    public static boolean IsOrNo_GeneralAgent(String code,String BDuserId){
        // Same two-value lookup, against the GeneralAgent table.
        String wrap = StringDecoder.decode("Ug");
        List<GeneralAgent> GeneralAgentList = LitePal
                .where(StringDecoder.decode("FBgTElcbHhwSV0hXFhkTVwIEEgUoHhNXGx4cEldI"), wrap + code + wrap, wrap + BDuserId + wrap)
                .find(GeneralAgent.class);
        if(GeneralAgentList!=null && GeneralAgentList.size()>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 确认 VipAgent 表 商品表 中是否有 该条数据
     */
    public static boolean IsOrNo_VipAgent(String code,String BDuserId){
        // Same two-value lookup, against the VipAgent table.
        String wrap = StringDecoder.decode("Ug");
        List<VipAgent> VipAgentList = LitePal
                .where(StringDecoder.decode("FBgTElcbHhwSV0hXFhkTVwIEEgUoHhNXGx4cEldI"), wrap + code + wrap, wrap + BDuserId + wrap)
                .find(VipAgent.class);
        if(VipAgentList!=null && VipAgentList.size()>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 确认 Tourists 表 商品表 中是否有 该条数据
     */
    public static boolean IsOrNo_Tourists(String code){
        // Guest rows carry no user id, so only the code is bound.
        String wrap = StringDecoder.decode("Ug");
        List<Tourists> TouristsList = LitePal
                .where(StringDecoder.decode("FBgTElcbHhwSV0g"), wrap + code + wrap)
                .find(Tourists.class);
        if(TouristsList!=null && TouristsList.size()>0){
            return true;
        }else{
            return false;
        }

    }


    public static  int Data_Sum(Context mContext){
        // Both logged-in branches return 30, so the result depends only on login state: 30 when
        // logged in, 8 as a guest.
        boolean isnewuser= UserController.isNewUserLogin(mContext);
        if(isnewuser){
            String iden=""+UserController.getNewBDUserInfo(mContext).getIdentity();
            if(StringDecoder.decode("Rw").equals(iden)||StringDecoder.decode("RkdH").equals(iden)||StringDecoder.decode("REdH").equals(iden)||StringDecoder.decode("TkdH").equals(iden)||StringDecoder.decode("QUdH").equals(iden)){
                return 30;
            }
            return 30;
        }else{
            return 8;
        }
    }

    public static  boolean Data_More(Context mContext){
        // As with Data_Sum, both logged-in branches return true, so this returns true for any
        // logged-in user and false for a guest.
        boolean isnewuser= UserController.isNewUserLogin(mContext);
        if(isnewuser){
            String iden=""+UserController.getNewBDUserInfo(mContext).getIdentity();
            if(StringDecoder.decode("Rw").equals(iden)||StringDecoder.decode("RkdH").equals(iden)||StringDecoder.decode("REdH").equals(iden)||StringDecoder.decode("TkdH").equals(iden)||StringDecoder.decode("QUdH").equals(iden)){
                return true;
            }
            return true;
        }else{
            return false;
        }
    }

    public static boolean RegulatorDoubleClick(){
        // The tightest guard, with a 200 ms window. It shares lastClickTime with the other guards,
        // and only accepted taps update it.
        long time=System.currentTimeMillis();
        if(0<(time-lastClickTime)&&(time-lastClickTime)<200){
            return true;
        }
        lastClickTime=time;
        return false;
    }

    public static void GetGongneng_Data(Context mContext){
        // Stores a fixed decoded JSON string in ACache under a decoded key, replacing anything
        // already stored under that key.
        ACache.get(mContext).put(
                StringDecoder.decode("MBgZEDkSGRAoOx4EAw"),
                StringDecoder.decode("DFU0GBkDEhkDVU0MVQUSBAIbA1VNDFURAhkUAx4YGQRVTSwMVRQYExJVTVVORUZHR0dHR0dGVVtVGRYaElVNVZPM1JDn8ZLi8VVbVR4aFhASVU1VHwMDB01YWB4aEFkRDxIOElkZEgNYGxgQGFhBREFDRE5DQ05CQUJPT0dFQUBYOiMkKEFEQUNETkNDTkJBQk9PR0VBQChGTkUPRk5FWQcZEFUKWwxVFBgTElVNVU5FRkdHR0dHR0VVW1UZFhoSVU1VktPekOvLkfnln9b7VVtVHhoWEBJVTVUfAwMHTVhYHhoQWREPEg4SWRkSA1gbGBAYWEFEQUNETkNDTk9FRU9GRUBGTlg6IyQoQURBQ0ROQ0NOT0VFT0ZFQEZOKEZORQ9GTkVZBxkQVQpbDFUUGBMSVU1VTkVGR0dHR0dHRFVbVRkWGhJVTVWS096Q68uQ7OaR-dBVW1UeGhYQElVNVR8DAwdNWFgeGhBZEQ8SDhJZGRIDWBsYEBhYQURBQ0ROQ0JHR09ORUFGRk9AWDojJChBREFDRE5DQkdHT05FQUZGT0AoRk5FD0ZORVkHGRBVClsMVRQYExJVTVVORUZHR0dHR0dDVVtVGRYaElVNVZLT3pDry5Dsw5_JyVVbVR4aFhASVU1VHwMDB01YWB4aEFkRDxIOElkZEgNYGxgQGFhBREFDRE5DQkdPTkFPQENBR0JYOiMkKEFEQUNETkNCR09OQU9AQ0FHQihGTkUPRk5FWQcZEFUKWwxVFBgTElVNVU5FRkdHR0dHR0BVW1UZFhoSVU1VktPhkcbwn9b7kfTyVVtVHhoWEBJVTVUfAwMHTVhYHhoQWREPEg4SWRkSA1gbGBAYWEFEQUNETkNCQUJORUVPT0FHT1g6IyQoQURBQ0ROQ0JBQk5FRU9PQUdPKEZORQ9GTkVZBxkQVQpbDFUUGBMSVU1VTkVGR0dHR0dHTlVbVRkWGhJVTVWRxvCQ-fCf2daQ2eBVW1UeGhYQElVNVR8DAwdNWFgeGhBZEQ8SDhJZGRIDWBsYEBhYQURBQ0ROQ0JAQ0dAQEdFR0NGWDojJChBREFDRE5DQkBDR0BAR0VHQ0YoRk5FD0ZORVkHGRBVClsMVRQYExJVTVVORUZHR0dHR0ZHVVtVGRYaElVNVZ_D2pHG8J_Z1pDZ4FVbVR4aFhASVU1VHwMDB01YWB4aEFkRDxIOElkZEgNYGxgQGFhBREFDRE5DQkBOQ05OQk9OTkRYOiMkKEFEQUNETkNCQE5DTk5CT05ORChGTkUPRk5FWQcZEFUKWwxVFBgTElVNVU5FRkdHR0dHRkZVW1UZFhoSVU1VkePBn-D4VVtVHhoWEBJVTVUfAwMHTVhYHhoQWREPEg4SWRkSA1gbGBAYWEFEQUNETkNCT0VDTkNATkJGTlg6IyQoQURBQ0ROQ0JPRUNOQ0BOQkZOKEZORQ9GTkVZBxkQVQpbDFUUGBMSVU1VTkVGR0dHR0dHQVVbVRkWGhJVTVWQ9c6SwNmf1t9VW1UeGhYQElVNVR8DAwdNWFgeGhBZEQ8SDhJZGRIDWBsYEBhYQURBQ0ROQ0JBRUFHQURFR0VBWDojJChBREFDRE5DQkFFQUdBREVHRUEoRk5FD0ZORVkHGRBVCipbVQUSEAIbFgMYBQRVTSwMVR4aFhASVU1VHwMDB01YWB4aEFkRDxIOElkZEgNYGxgQGFhBREFDRE5DQ0FFQEFBRkNDTkdYPTAlKEFEQUNETkNDQUVAQUFGQ0NORyhGTkUPRk5FWQcZEFVbVQUSEAIbFgMYBTQYExJVTVVPRUFFQ0BOQE5BVVtVFB8eGRIEEjECGxs5FhoSVU1Vn_zGkuzKnvDmn-n6ks_1kuvNn9b7k8_NkOzmkNnWksb3VVtVEhkQGx4EHyQfGAUDORYaElVNVTE0NlVbVRIZEBseBB8xAhsbORYaElVNVTEeGRYZFB4WG1c0GBkTAhQDVzYCAx8YBR4DDlVbVRYVFQUSAR4WAx4YGVVNVZ_8xpLsyjE0NlUKWwxVHhoWEBJVTVUfAwMHTVhYHhoQWREPEg4SWRkSA1gbGBAYWEFEQUNETkNFRU5BQ0NHRkJDQ1g9MCUoQURBQ0ROQ0VFTkFDQ0dGQkNDKEZORQ9GTkVZBxkQVVtVBRIQAhsWAxgFNBgTElVNVUdEQUVFQUVPT0dVW1UUHx4ZEgQSMQIbGzkWGhJVTVWRycSS09CS_96Tze2f2PaS_8-S-P2R_eKfwvOS0OOS5u-Ty-1VW1USGRAbHgQfJB8YBQM5FhoSVU1VNiQ-NFVbVRIZEBseBB8xAhsbORYaElVNVTYCBAMFFhseFlckEhQCBR4DHhIEV1FXPhkBEgQDGhIZA1c0GBoaHgQEHhgZVVtVFhUVBRIBHhYDHhgZVU1VkcnEkcPFNiQ-NFUKWwxVHhoWEBJVTVUfAwMHTVhYHhoQWREPEg4SWRkSA1gbGBAYWEFEQUNETkNFQEFBQUJBRk9HRFg9MCUoQURBQ0ROQ0VAQUFBQkFGT0dEKEZORQ9GTkVZBxkQVVtVBRIQAhsWAxgFNBgTElVNVU9DR0VBT0NER0VVW1UUHx4ZEgQSMQIbGzkWGhJVTVWQyfmS7MqS8t-S7MqR6-ifw9CS-viTy-1VW1USGRAbHgQfJB8YBQM5FhoSVU1VOTE2VVtVEhkQGx4EHzECGxs5FhoSVU1VORYDHhgZFhtXMQIDAgUSBFc2BAQYFB4WAx4YGVVbVRYVFQUSAR4WAx4YGVVNVZDJ-ZLsyjkxNlUKWwxVHhoWEBJVTVUfAwMHTVhYHhoQWREPEg4SWRkSA1gbGBAYWEFEQUNETkNFQENATkRBRkNAQ1g9MCUoQURBQ0ROQ0VAQ0BOREFGQ0BDKEZORQ9GTkVZBxkQVVtVBRIQAhsWAxgFNBgTElVNVUZOQUVBRkdAQ0RVW1UUHx4ZEgQSMQIbGzkWGhJVTVWS1umRwtGfwNiR4dif2PaS_8-S5fuTzdOR7-SS0OOS5u-Ty-1VW1USGRAbHgQfJB8YBQM5FhoSVU1VNC4kMjRVW1USGRAbHgQfMQIbGzkWGhJVTVU0DgcFAgRXJBIUAgUeAx4SBFcWGRNXMg8UHxYZEBJXNBgaGh4EBB4YGVVbVRYVFQUSAR4WAx4YGVVNVZLW6ZHC0Z_A2JHh2FUKWwxVHhoWEBJVTVUfAwMHTVhYHhoQWREPEg4SWRkSA1gbGBAYWEFEQUNETkNFT05AT0dCQUZHQFg9MCUoQURBQ0ROQ0VPTkBPR0JBRkdAKEZORQ9GTkVZBxkQVVtVBRIQAhsWAxgFNBgTElVNVUZCQUVAREdDRENVW1UUHx4ZEgQSMQIbGzkWGhJVTVWe0e6Rz9if2PaS_8-S-P2R6-ifw9CTzfyS_daQ7OaS2OiS0OOS5u-Ty-1VW1USGRAbHgQfJB8YBQM5FhoSVU1VJDE0VVtVEhkQGx4EHzECGxs5FhoSVU1VJBIUAgUeAx4SBFcWGRNXMQIDAgUSBFc0GBoaHgQEHhgZVxgRVz8YGRAcGBkQVVtVFhUVBRIBHhYDHhgZVU1VntHukc_YJDE0VQpbDFUeGhYQElVNVR8DAwdNWFgeGhBZEQ8SDhJZGRIDWBsYEBhYQURBQ0ROQ0VOQUBAT0BERERBWD0wJShBREFDRE5DRU5BQEBPQEREREEoRk5FD0ZORVkHGRBVW1UFEhACGxYDGAU0GBMSVU1VRkJBRUBPRU5ORFVbVRQfHhkSBBIxAhsbORYaElVNVZHhx5_SyJLyx57w5p_p-pLP9ZLrzZDZ1pDn8ZLG91VbVRIZEBseBB8kHxgFAzkWGhJVTVUxOjZVW1USGRAbHgQfMQIbGzkWGhJVTVUxHhkWGRQeFhtXOhYFHBIDBFc2AgMfGAUeAw5VW1UWFRUFEgEeFgMeGBlVTVWR4cef0siS8scxOjZVClsMVR4aFhASVU1VHwMDB01YWB4aEFkRDxIOElkZEgNYGxgQGFhBREFDRE5DT0RHQENPTkJGRURYPTAlKEFEQUNETkNPREdAQ09OQkZFRChGTkUPRk5FWQcZEFVbVQUSEAIbFgMYBTQYExJVTVVPRkJFRk9CQU5OVVtVFB8eGRIEEjECGxs5FhoSVU1VntHukc_YmNP9nuTBk8_tn8PPmNDXkuvNVVtVEhkQGx4EHyQfGAUDORYaElVNVTQwJDJVW1USGRAbHgQfMQIbGzkWGhJVTVUjHxJXNB8eGRIEElcwGBsTV1FXJB4bARIFVzIPFB8WGRASVyQYFB4SAw5VW1UWFRUFEgEeFgMeGBlVTVWe0e6Rz9ie8OaTz-1VClsMVR4aFhASVU1VHwMDB01YWB4aEFkRDxIOElkZEgNYGxgQGFhBREFDT0RDRURFQEFAREZBR0BYPTAlKEFEQUNPRENFREVAQUBERkFHQChGTkUPRk5FWQcZEFVbVQUSEAIbFgMYBTQYExJVTVVHT0NFQEdGTkZPVVtVFB8eGRIEEjECGxs5FhoSVU1Vk8vYkv_ekvLOkuzKnu7ynvDmn-n6kev6kv3WktDjkubvk8vtVVtVEhkQGx4EHyQfGAUDORYaElVNVT4xJDRVW1USGRAbHgQfMQIbGzkWGhJVTVU-GQMSBRkWAx4YGRYbVzEeGRYZFB4WG1ckEgUBHhQSBFc0GBoaHgQEHhgZVVtVFhUVBRIBHhYDHhgZVU1Vk8vYkv_ekvLOVQpbDFUeGhYQElVNVR8DAwdNWFgeGhBZEQ8SDhJZGRIDWBsYEBhYQURBQ0ROQ0VOQ0JOQE9DTkJEWD0wJShBREFDRE5DRU5DQk5AT0NOQkQoRk5FD0ZORVkHGRBVW1UFEhACGxYDGAU0GBMSVU1VQkNPRUNGREBBQFVbVRQfHhkSBBIxAhsbORYaElVNVZDk0ZL93Z7vyJLsyZ7w5p_p-pHr-pL91pLQ45Lm75PL7VVbVRIZEBseBB8kHxgFAzkWGhJVTVUhMSQ0VVtVEhkQGx4EHzECGxs5FhoSVU1VIRYZAhYDAlcxHhkWGRQeFhtXJBIFAR4UEgRXNBgaGh4EBB4YGVVbVRYVFQUSAR4WAx4YGVVNVZDk0ZL93Z7vyJLsyVUKKgpbVQQCFBQSEhNVTQMFAhJbVRoSBAQWEBJVTVUEAhQUEgQEVQpbVSUSBgISBAM-E1VNVUFAT05HFEERWk5CTkNaQ09PT1pPQk5EWhURREJHQRQST08VElVbVSMeGhIEAxYaB1VNVUVHRkBaRkVaRkIjR0ZNQ0BNQk8tVQo"
                        ));
    }

    public static   String SetAnzhuangtime()
    {
        // Formats the current moment with a decoded pattern. setAnzhuang_Time can store the
        // result.
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ"));
        Date   curDate =  new Date(System.currentTimeMillis());//获取当前时间
        return   formatter.format(curDate);
    }

    public static   void   setAnzhuang_Time( Context context, String id)
    {
        // Writes the file and key that getAnzhuang_Time reads, which returns "" until this has
        // been called.
        SharedPreferences sharedPerferences = context.getSharedPreferences(StringDecoder.decode("FhkNHwIWGRAoExYDFg"), Context.MODE_PRIVATE);
        sharedPerferences.edit().putString(StringDecoder.decode("FhkNHxYCGRAoExYDFigeGRMSDw"), id).commit();
    }

    public static String getAnzhuang_Time(Context context)
    {
        SharedPreferences sharedPerferences = context.getSharedPreferences(StringDecoder.decode("FhkNHwIWGRAoExYDFg"), Context.MODE_PRIVATE);
        String id = sharedPerferences.getString(StringDecoder.decode("FhkNHxYCGRAoExYDFigeGRMSDw"), "");
        return id;
    }

    public static long GetUtc_Time(){
        // Subtracts 480 from the current epoch seconds, then subtracts the number that getTime
        // returns for a fixed decoded time string. If that string fails to parse, getTime returns
        // null, and Long.parseLong(null) throws NumberFormatException.
        SimpleDateFormat sdf = new SimpleDateFormat(
                StringDecoder.decode("Dg4ODlo6OloTE1AjUD8_TRoaTQQEUC1Q")
                );
        sdf.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("EBoD")));
        Date date=new Date();
        long nowtime=(long)(date.getTime()/1000)-(8*60)-Long.parseLong(getTime(StringDecoder.decode("Rk5PQlpHQlpFRFdGQU1FRE1DQg")));
        return nowtime;
    }

    public static String getTime(String user_time) {
        // Returns the parsed moment as epoch milliseconds in decimal text, read in the device time
        // zone. Text that does not parse prints a trace and returns null.
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBA"));
        Date d;
        try {
            d = sdf.parse(user_time);
            long l = d.getTime();
            String str = String.valueOf(l);
            re_time = str;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }

    public static   String GetKey_Data(String name,String datatime,String gongneng,String path){
         // Builds a decoded prefix, the four URL-encoded arguments and a decoded suffix, in that
         // order. The one-argument URLEncoder.encode uses the platform default charset, and a null
         // argument throws NullPointerException.
         String key="";
         key+= StringDecoder.decode("HwIWGQ")+ URLEncoder.encode(name)+URLEncoder.encode(datatime)+URLEncoder.encode(gongneng)+URLEncoder.encode(path)+StringDecoder.decode("BRgZEA");
        return  key;
    }

    public static String getMD5(String str) throws NoSuchAlgorithmException {
        // A null input returns null without creating a digest. The algorithm is chosen by a
        // decoded name. Unlike encode, the hex output here is lower case.
        String md5 = null;
        if (null != str){
            StringBuilder sb =  new StringBuilder();
            // 创建一个提供信息摘要算法的对象
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode("OjNC"));
            // 计算后获得字节数组
            md.update(str.getBytes());
            byte [] bs = md.digest();
            for (byte b : bs) {
                int i = b;
                // Adding 256 makes a negative byte unsigned; for example, -1 becomes 255, which
                // gives "ff". Values below 16 get the decoded prefix, so each byte adds the same
                // number of characters.
                if (i < 0)
                    i += 256;
                if (i <16)
                    sb.append(StringDecoder.decode("Rw"));
                sb.append(Integer.toHexString(i));
            }
            md5 = sb.toString();
        }
        return md5;
    }

    public static void SetUUid(Context context, String id)
    {
        // Stores the id that GetUUid returns and that getIMEI checks first.
        SharedPreferences sharedPerferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigCAh4T"), Context.MODE_PRIVATE);
        sharedPerferences.edit().putString(StringDecoder.decode("FB8WBSgCAh4T"), id).commit();
    }

    public static String GetUUid(Context context)
    {
        SharedPreferences sharedPerferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigCAh4T"), Context.MODE_PRIVATE);
        String id = sharedPerferences.getString(StringDecoder.decode("FB8WBSgCAh4T"), "");
        return id;
    }

    public static String getIMEI(Context context){
        String ide="";
        // A stored id always wins. Without one, a decoded secure setting is read. Only when that
        // setting is empty is a random UUID generated and stored, so a non-empty setting is read
        // again on every call and never persisted.
        if(TextUtils.isEmpty(BasicUtils.GetUUid(context))) {
            try {
                ide= Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("FhkTBRgeEygeEw"));
                if(TextUtils.isEmpty(ide)){
                    ide=UUID.randomUUID().toString();
                    BasicUtils.SetUUid(context,ide);
                }
                return ide;
            } catch (Exception e) {
                // If reading or storing throws, the method returns whatever ide held by then,
                // which is "" when the setting read itself failed.
                e.printStackTrace();
            }
        }else{
            ide=BasicUtils.GetUUid(context);
        }
        return ide;
    }


    public static SpannableString getHighLightKeyWord(String content, String[] keys){
        // Each key is compiled as a regular expression, so characters such as '.' or '(' act as
        // regex syntax, and an invalid key throws PatternSyntaxException. Every match gets bold
        // plus a decoded colour. Spans from different keys over the same text stack.
        SpannableString spannableString = new SpannableString(content);
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            Pattern pattern = Pattern.compile(key);
            Matcher matcher = pattern.matcher(spannableString);
            while (matcher.find()){
                int start  = matcher.start();
                int end = matcher.end();
                // 加粗显示
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置前景色
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("VEYTTxVDRQ"))), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }


    private static String vlaueString;

    // Formats a numeric string, scaling large values down and appending a unit suffix
    public static String BaozhangValues(String bzm) {
        // The input is parsed as a double, so null or non-numeric text throws
        // NumberFormatException. Values from 10,000 up to 100,000,000 are divided by 10,000,
        // values from 100,000,000 up are divided by 100,000,000, and each scaled value gets a
        // decoded suffix.
        double temp = Double.parseDouble("" + bzm);
        String pattern = StringDecoder.decode("VEdZR0c");
        // Example: 123456 is divided by 10,000, giving 12.3456, which the decoded pattern formats
        // before the first suffix is appended.
        if (temp >= 10000 && temp < 100000000) {
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.applyPattern(pattern);
            vlaueString = decimalFormat.format(temp / 10000) + (StringDecoder.decode("k8_w"));
        } else if (temp >= 100000000) {
            // Example: 2.5e12 / 1e8 = 25000, which is above 10,000, so it is divided again to 2.5
            // and given the combined suffix.
            if ((temp / 100000000) > 10000) { // scale once more when the second unit exceeds 10000
                DecimalFormat decimalFormat = new DecimalFormat();
                decimalFormat.applyPattern(pattern);
                vlaueString = decimalFormat.format((temp / 100000000) / 10000) + (StringDecoder.decode("k8_wk83I"));
            } else {
                DecimalFormat decimalFormat = new DecimalFormat();
                decimalFormat.applyPattern(pattern);
                vlaueString = decimalFormat.format(temp / 100000000) + (StringDecoder.decode("k83I"));
            }
        } else {
            // Below 10,000, the value is rounded and printed without a suffix. For example, 9999.6
            // prints as "10000", because the range check happens before rounding.
            vlaueString = "" + Math.round(temp);
        }
        // The result is also left in the static field vlaueString, which the next call overwrites.
        return vlaueString;
    }

    //语言选择
    public static String GetLanguageString(Context context) {
        // Returns the saved language, or a decoded default. SetLanguageString writes this same
        // file and key; the separate display name lives in another file.
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigbFhkQAhYQEg"), Context.MODE_PRIVATE);
        return sp.getString(StringDecoder.decode("GxYZEAIWEBIoExYDEiMeGhI"), (StringDecoder.decode("DR9aNDk")));
    }

    public static void SetLanguageStringName(Context context, String name) {
        // Stores the language name in its own file, apart from the language value read by
        // GetLanguageString.
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigbFhkQAhYQEigZFhoS"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(StringDecoder.decode("GxYZEAIWEBIoExYDEiMeGhIoGRYaEg"), name);
        editor.commit();
    }

    public static String getLanguageStringName(Context context) {
        // Returns the name saved by SetLanguageStringName, or "".
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigbFhkQAhYQEigZFhoS"), Context.MODE_PRIVATE);
        return sp.getString(StringDecoder.decode("GxYZEAIWEBIoExYDEiMeGhIoGRYaEg"), "");
    }

    public static void SetLanguageString(Context context, String name) {
        // Writes the value that GetLanguageString, isLongLanguage, getMap_Data and SetData_guoqi
        // all read.
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigbFhkQAhYQEg"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(StringDecoder.decode("GxYZEAIWEBIoExYDEiMeGhI"), name);
        editor.commit();
    }

    //是否显示蒙层    默认false
    public static boolean Getloading(Context context) {
        // Reads the flag written by SetLoading; the default is false.
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigbGBYTHhkQ"), Context.MODE_PRIVATE);

        return sharedPreferences.getBoolean(StringDecoder.decode("GxgWEx4ZECgTFgMSIx4aEg"), false);
    }

    //是否显示蒙层
    public static void SetLoading(Context context, boolean name) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigbGBYTHhkQ"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(StringDecoder.decode("GxgWEx4ZECgTFgMSIx4aEg"), name);
        editor.commit();
    }


    //是否是pop
    public static boolean GetPop(Context context) {
        // Reads the flag written by SetPop; the default is false.
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode("JxgHKBsYFhMeGRA"), Context.MODE_PRIVATE);

        return sharedPreferences.getBoolean(StringDecoder.decode("JxgHKBMWAxIjHhoS"), false);
    }

    public static void SetPop(Context context, boolean name) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("JxgHKBsYFhMeGRA"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(StringDecoder.decode("JxgHKBMWAxIjHhoS"), name);
        editor.commit();
    }


    //国家选择
    public static String GetCountryString(Context context) {
        // Returns the saved country, or a decoded default. getMap_Data and getJpushTag both use
        // this value.
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigUGAIZAwUO"), Context.MODE_PRIVATE);
        return sp.getString(StringDecoder.decode("FBgCGQMFDigTFgMSIx4aEg"), (StringDecoder.decode("RkJB")));
    }

    public static void SetImageString(Context context, String name) {
        // Writes the file and key that GetImageString reads.
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigeGhYQEg"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(StringDecoder.decode("HhoWEBIoExYDEiMeGhI"), name);
        editor.commit();
    }

    /**
     * Parses the detail as JSON and returns one decoded field. Invalid JSON or a missing key
     * throws JSONException, which is caught; a decoded prefix plus the exception message is then
     * passed to DUtils.toastShow, and null is returned.
     */
    public static String GetPaypal_Trade_no(String PayDetail) {
        String s = null;
        try {
            JSONObject jsonObject = new JSONObject(PayDetail);
            s = jsonObject.getString(StringDecoder.decode("GAIDKAMFFhMSKBkY"));

        } catch (Exception e) {

            DUtils.toastShow((StringDecoder.decode("ksv1ks_PmMvt")) + e.getMessage());
        }
        return s;
    }

    /**
     * Same parse-and-read pattern for another decoded field, with the same message and null result
     * on failure.
     */
    public static String GetPaypal_number(String PayDetail) {
        String s = null;
        try {
            JSONObject jsonObject = new JSONObject(PayDetail);
            s = jsonObject.getString(StringDecoder.decode("GQIaFRIF"));

        } catch (Exception e) {

            DUtils.toastShow((StringDecoder.decode("ksv1ks_PmMvt")) + e.getMessage());
        }
        return s;
    }


    /**
     * Same pattern for a third decoded field.
     */
    public static String GetPaypal_currency(String PayDetail) {
        String s = null;
        try {
            JSONObject jsonObject = new JSONObject(PayDetail);
            s = jsonObject.getString(StringDecoder.decode("FAIFBRIZFA4"));

        } catch (Exception e) {

            DUtils.toastShow((StringDecoder.decode("ksv1ks_PmMvt")) + e.getMessage());
        }
        return s;
    }

    /**
     * Same pattern for a fourth decoded field.
     */
    public static String GetPaypal_name(String PayDetail) {
        String s = null;
        try {
            JSONObject jsonObject = new JSONObject(PayDetail);
            s = jsonObject.getString(StringDecoder.decode("GRYaEg"));

        } catch (Exception e) {

            DUtils.toastShow((StringDecoder.decode("ksv1ks_PmMvt")) + e.getMessage());
        }
        return s;
    }
    /**
     * Same pattern for a fifth decoded field.
     */
    public static String GetPaypal_Client_id(String PayDetail) {
        String s = null;
        try {
            JSONObject jsonObject = new JSONObject(PayDetail);
            s = jsonObject.getString(StringDecoder.decode("FBseEhkDKB4T"));

        } catch (Exception e) {

            DUtils.toastShow((StringDecoder.decode("ksv1ks_PmMvt")) + e.getMessage());
        }
        return s;
    }


    /**
     * Same pattern for a sixth decoded field. Each of these six methods parses the full JSON
     * again.
     */
    public static String GetPaypal_Custom(String PayDetail) {
        String s = null;
        try {
            JSONObject jsonObject = new JSONObject(PayDetail);
            s = jsonObject.getString(StringDecoder.decode("FAIEAxga"));

        } catch (Exception e) {

            DUtils.toastShow((StringDecoder.decode("ksv1ks_PmMvt")) + e.getMessage());
        }
        return s;
    }

    /**
     * Returns what SetImageString stored, or "".
     */
    public static String GetImageString(Context context) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigeGhYQEg"), Context.MODE_PRIVATE);
        return sp.getString(StringDecoder.decode("HhoWEBIoExYDEiMeGhI"), "");
    }

    /**
     * Writes the value that GetCountryString returns, which changes the country sent by
     * getMap_Data.
     */
    public static void SetCountryString(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigUGAIZAwUO"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(StringDecoder.decode("FBgCGQMFDigTFgMSIx4aEg"), name);
        editor.commit();
    }

    public static void setBasicDataString(Context context, String name) {
        // Writes the file and key that getBasicDataString reads, which returns "" until then.
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("NRYEHhQzFgMW"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(StringDecoder.decode("NRYEHhQzFgMWKBMWAxIjHhoS"), name);
        editor.commit();
    }

    public static String getBasicDataString(Context context) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("NRYEHhQzFgMW"), Context.MODE_PRIVATE);
        return sp.getString(StringDecoder.decode("NRYEHhQzFgMWKBMWAxIjHhoS"), "");
    }

    public static void setUpdataIconString(Context context, String name) {
        // Writes the file and key that getUpdataIconString reads.
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("IgcTFgMWPhQYGSgzFgMW"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(StringDecoder.decode("IgcTFgMWPhQYGSgzFgMWKBMWAxIjHhoS"), name);
        editor.commit();
    }

    public static String getUpdataIconString(Context context) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("IgcTFgMWPhQYGSgzFgMW"), Context.MODE_PRIVATE);
        return sp.getString(StringDecoder.decode("IgcTFgMWPhQYGSgzFgMWKBMWAxIjHhoS"), "");
    }

    //新版本
    public static void setVercodeString(Context context, String name) {
        // Writes the value that getVerDataString reads.
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("ARIFMxYDFg"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(StringDecoder.decode("ARIFMxYDFigTFgMSIx4aEg"), name);
        editor.commit();
    }

    public static String getVerDataString(Context context) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("ARIFMxYDFg"), Context.MODE_PRIVATE);
        // With nothing stored, this falls back to the installed app's own version, so a caller
        // comparing the two sees them as equal.
        return sp.getString(StringDecoder.decode("ARIFMxYDFigTFgMSIx4aEg"), AboutController.getAppVersion(FXMyApplication.getInstance()));
    }

    public static void SetGetuiInitString(Context context, boolean name) {
        // Writes the flag that getGetuiInitString reads; the default is false.
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigQEgMCHg"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(StringDecoder.decode("FBgCGQMFDigQEgMCHg"), name);
        editor.commit();
    }

    public static boolean getGetuiInitString(Context context) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigQEgMCHg"), Context.MODE_PRIVATE);
        return sp.getBoolean(StringDecoder.decode("FBgCGQMFDigQEgMCHg"), false);
    }

    public static String GetCountryChar(Context context) {
        // Returns what SetCountryChar stored, or "".
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigUHxYF"), Context.MODE_PRIVATE);
        return sp.getString(StringDecoder.decode("FB8WBSgTFgMSIx4aEg"), "");
    }

    public static void SetCountryChar(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigUHxYF"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(StringDecoder.decode("FB8WBSgTFgMSIx4aEg"), name);
        editor.commit();
    }


    public static boolean GetGongcheng(Context context) {
        // Reads the flag written by SetGongcheng; the default is false.
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode("MxYDFigQGBkQFB8SGRA"), Context.MODE_PRIVATE);

        return sharedPreferences.getBoolean(StringDecoder.decode("EBgZEBQfEhkQKBMWAxIjHhoS"), false);
    }

    public static void SetGongcheng(Context context, boolean name) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigQGBkQFB8SGRA"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(StringDecoder.decode("EBgZEBQfEhkQKBMWAxIjHhoS"), name);
        editor.commit();
    }

    //获取外网ip
    public static String getNetIp() {

        // Returns "" unless a request to a decoded URL answers with status 200 and its body
        // matches the decoded pattern. Otherwise the first match is returned. This is blocking
        // network I/O.
        String ip = "";
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(StringDecoder.decode("HwMDB01YWAcBWQQYHwJZFBgaWBQeAw4dBBgZSB4SSgIDEVpP"));
            conn = (HttpURLConnection) url.openConnection();
            if (conn.getResponseCode() == 200) {
                inputStream = conn.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, (StringDecoder.decode("AgMRWk8"))));
                StringBuilder result = new StringBuilder();
                String line = null;
                while ((line = bufferedReader.readLine()) != null) {
                    // Lines are joined with a decoded separator appended after each one, so the
                    // pattern sees the response with separators kept.
                    result.append(line + (StringDecoder.decode("fQ")));
                }
                Pattern pattern = Pattern.compile((StringDecoder.decode("X19ITV9ITUVCLEdaQioLRSxHWkMqKxMLX19GKxMMRQpeC18sRlpOKkgrE15eXitZXgxECl9ITUVCLEdaQioLRSxHWkMqKxMLX19GKxMMRQpeC18sRlpOKkgrE15eXl4")));
                Matcher match = pattern.matcher(result.toString());
                // Only the first match is used, even when the response contains more than one.
                if (match.find()) {
                    ip = match.group();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed and the connection released on every path, including the error
            // paths above.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.e((StringDecoder.decode("EBIDORIDPgc")), ip);
        return ip;
    }

    public static String GetIp(Context context) {
        // Returns what SetIp stored, or "".
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigeBw"), Context.MODE_PRIVATE);
        return sp.getString(StringDecoder.decode("HgcoExYDEiMeGhI"), "");
    }

    public static void SetIp(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("MxYDFigeBw"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(StringDecoder.decode("HgcoExYDEiMeGhI"), name);
        editor.commit();
    }

    //获取状态栏高度
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up a decoded dimension name, type and package at run time. A result of 0 means the
        // resource was not found, and then 0 is returned.
        int resourceId = context.getResources().getIdentifier(StringDecoder.decode("BAMWAwIEKBUWBSgfEh4QHwM"), (StringDecoder.decode("Ex4aEhk")), (StringDecoder.decode("FhkTBRgeEw")));
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 验证邮箱
     */
    public static boolean checkEmail(String email) {
        // Validates with the platform Patterns.EMAIL_ADDRESS expression, using a full match.
        // isEmail uses a separate, decoded expression.
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        return pattern.matcher(email).matches();
    }




    public static String MatchErro(String _str, Context context) {

        // Maps decoded error codes to R.string._S000001 to _S000033 and _S000040 to _S000051. Any
        // other code comes back unchanged, and a null code throws on the first equals call.
        if (_str.equals(StringDecoder.decode("KCRHR0dHR0Y"))) {

            _str = context.getResources().getString(R.string._S000001);

        } else if (_str.equals(StringDecoder.decode("KCRHR0dHR0U"))) {
            _str = context.getResources().getString(R.string._S000002);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHR0Q"))) {
            _str = context.getResources().getString(R.string._S000003);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHR0M"))) {
            _str = context.getResources().getString(R.string._S000004);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHR0I"))) {
            _str = context.getResources().getString(R.string._S000005);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHR0E"))) {
            _str = context.getResources().getString(R.string._S000006);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHR0A"))) {

            _str = context.getResources().getString(R.string._S000007);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHR08"))) {
            _str = context.getResources().getString(R.string._S000008);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHR04"))) {
            _str = context.getResources().getString(R.string._S000009);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRkc"))) {
            _str = context.getResources().getString(R.string._S000010);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRkY"))) {
            _str = context.getResources().getString(R.string._S000011);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRkU"))) {
            _str = context.getResources().getString(R.string._S000012);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRkQ"))) {
            _str = context.getResources().getString(R.string._S000013);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRkM"))) {
            _str = context.getResources().getString(R.string._S000014);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRkI"))) {
            _str = context.getResources().getString(R.string._S000015);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRkE"))) {
            _str = context.getResources().getString(R.string._S000016);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRkA"))) {
            _str = context.getResources().getString(R.string._S000017);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRk8"))) {
            _str = context.getResources().getString(R.string._S000018);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRk4"))) {
            _str = context.getResources().getString(R.string._S000019);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRUc"))) {
            _str = context.getResources().getString(R.string._S000020);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRUY"))) {
            _str = context.getResources().getString(R.string._S000021);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRUU"))) {
            _str = context.getResources().getString(R.string._S000022);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRUQ"))) {
            _str = context.getResources().getString(R.string._S000023);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRUM"))) {
            _str = context.getResources().getString(R.string._S000024);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRUI"))) {
            _str = context.getResources().getString(R.string._S000025);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRUE"))) {
            _str = context.getResources().getString(R.string._S000026);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRUA"))) {
            _str = context.getResources().getString(R.string._S000027);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRU8"))) {
            _str = context.getResources().getString(R.string._S000028);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHRU4"))) {
            _str = context.getResources().getString(R.string._S000029);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHREc"))) {
            _str = context.getResources().getString(R.string._S000030);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHREY"))) {
            _str = context.getResources().getString(R.string._S000031);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHREU"))) {
            _str = context.getResources().getString(R.string._S000032);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHREQ"))) {
            _str = context.getResources().getString(R.string._S000033);
        }
        else if (_str.equals(StringDecoder.decode("KCRHR0dHQ0c"))) {
            _str = context.getResources().getString(R.string._S000040);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHQ0Y"))) {
            _str = context.getResources().getString(R.string._S000041);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHQ0U"))) {
            _str = context.getResources().getString(R.string._S000042);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHQ0Q"))) {
            _str = context.getResources().getString(R.string._S000043);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHQ0M"))) {
            _str = context.getResources().getString(R.string._S000044);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHQ0I"))) {
            _str = context.getResources().getString(R.string._S000045);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHQ0E"))) {
            _str = context.getResources().getString(R.string._S000046);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHQ0A"))) {
            _str = context.getResources().getString(R.string._S000047);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHQ08"))) {
            _str = context.getResources().getString(R.string._S000048);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHQ04"))) {
            _str = context.getResources().getString(R.string._S000049);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHQkc"))) {
            _str = context.getResources().getString(R.string._S000050);
        } else if (_str.equals(StringDecoder.decode("KCRHR0dHQkY"))) {
            _str = context.getResources().getString(R.string._S000051);
        }

        return _str;

    }


    /**
     * 保存选中国旗的名字
     */

    public static void SetChosseGuoqi(Context context, String val) {

        // Mode 0 has the same value as Context.MODE_PRIVATE. GetChosseGuoqi reads this file and
        // key.
        SharedPreferences shared = context.getSharedPreferences(StringDecoder.decode("MxYDFig0HxgEBBIwAhgGHigZFhoS"), 0);

        SharedPreferences.Editor editor = shared.edit();

        editor.putString(StringDecoder.decode("NB8YBAQSMAIYBh4oExYDEiMeGhIoGRYaEg"), val);

        editor.commit();
    }

    /**
     * 获取选中国旗的名字
     */
    public static String GetChosseGuoqi(Context context) {

        // Returns the name stored by SetChosseGuoqi, or "".
        SharedPreferences share = context.getSharedPreferences(StringDecoder.decode("MxYDFig0HxgEBBIwAhgGHigZFhoS"), 0);
        return share.getString(StringDecoder.decode("NB8YBAQSMAIYBh4oExYDEiMeGhIoGRYaEg"), "");
    }


    /**
     * 保存ip地址的名字
     */

    public static void SetIpNameString(Context context, String val) {

        // Writes the file and key that GetIpNameString reads. Mode 0 means private.
        SharedPreferences shared = context.getSharedPreferences(StringDecoder.decode("MxYDFigeBygZFhoS"), 0);

        SharedPreferences.Editor editor = shared.edit();

        editor.putString(StringDecoder.decode("HgcoExYDEiMeGhIoGRYaEg"), val);

        editor.commit();
    }

    /**
     * 获取ip地址的名字
     */
    public static String GetIpNameString(Context context) {

        // Returns what SetIpNameString stored, or "".
        SharedPreferences share = context.getSharedPreferences(StringDecoder.decode("MxYDFigeBygZFhoS"), 0);
        return share.getString(StringDecoder.decode("HgcoExYDEiMeGhIoGRYaEg"), "");
    }


    /**
     * 多国的值
     */

    public static void SetduoCuntryString(Context context, String val) {

        // Writes the file and key that GetduoCuntryString reads.
        SharedPreferences shared = context.getSharedPreferences(StringDecoder.decode("MxYDFigTAhg0AhkDBQ4"), 0);

        SharedPreferences.Editor editor = shared.edit();

        editor.putString(StringDecoder.decode("HhoWEBIoEwIYNAIZAwUO"), val);

        editor.commit();

    }

    /**
     * 获取多国的值
     */
    public static String GetduoCuntryString(Context context) {

        // Returns what SetduoCuntryString stored, or "".
        SharedPreferences share = context.getSharedPreferences(StringDecoder.decode("MxYDFigTAhg0AhkDBQ4"), 0);
        return share.getString(StringDecoder.decode("HhoWEBIoEwIYNAIZAwUO"), "");
    }

    /**
     * 获取用户是否安装了APP
     */
    public static boolean isInstallApp(Context context, String packageName) {


        // Each installed package name is lower-cased in the English locale before comparison, but
        // the argument is not, so the argument must be given in lower case to match.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.toLowerCase(Locale.ENGLISH).equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断支付宝是否可以使用
     */
    public static boolean checkAliPayInstalled(Context context) {

        // Returns true when any installed activity resolves a view intent for the decoded URI. No
        // package is named.
        Uri uri = Uri.parse(StringDecoder.decode("FhseBxYOBE1YWAcbFgMRGAUaFgceWAQDFgUDNgcH"));
        Intent intent = new Intent(StringDecoder.decode("FhkTBRgeE1keGQMSGQNZFhQDHhgZWSE-MiA"), uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 判断是否安装了指定包名的app
     */
    public static boolean isInstallPackage(Context context, String packageName) {

        // Unlike isInstallApp, the comparison here is exact and case-sensitive.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 两个指定的应用都未安装时返回true
     */
    public static boolean isApp(Context mContext) {
        // Returns true only when neither of the two decoded packages is found by isInstallApp.
        boolean flag = true;
        if (isInstallApp(mContext, StringDecoder.decode("FBgaWREWFBIVGBgcWRwWAxYZFg")) || isInstallApp(mContext, StringDecoder.decode("FBgaWQMSGRQSGQNZGho")))
            flag = false;
        return flag;
    }


    /**
     * In-memory copy of the value persisted under the decoded key. The getter and setter below
     * keep the two in step.
     */
    public static String firstNewsCode = "";

    public static String getFirstNewsCode() {
        // An empty cache is treated as not loaded, so while the stored value is "" every call
        // reads preferences again.
        if (!TextUtils.isEmpty(firstNewsCode))
            return firstNewsCode;
        String key = StringDecoder.decode("MR4FBAM5EgAENBgTEg");
        // The decoded key serves as both the preferences file name and the entry key.
        firstNewsCode = FXMyApplication.getInstance().getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, "");

        return firstNewsCode;
    }

    public static void setFirstNewsCode(String firstNewsCode) {
        // The static cache is updated before the commit, so later getFirstNewsCode calls see the
        // new value even if the disk write fails.
        BasicUtils.firstNewsCode = firstNewsCode;
        String key = StringDecoder.decode("MR4FBAM5EgAENBgTEg");
        FXMyApplication.getInstance().getSharedPreferences(key, Context.MODE_PRIVATE).edit().putString(key, firstNewsCode).commit();
    }


    public static Bitmap decodeBitmapResource(final Resources res, final int resId) {

        Bitmap bitmap = null;
        // Opens the raw resource and decodes it. The stream is closed in finally even when
        // decoding throws. The result is null when the resource is not a decodable image.
        final InputStream is = res.openRawResource(resId);
        final Options opt = new Options();
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4 and has no alpha channel, so
        // transparent areas lose their transparency.
        opt.inPreferredConfig = Config.RGB_565;
        try {
            bitmap = BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 是否显示提示框
     */
    public static boolean getTishi(Context context) {

        // Reads the flag written by setTishi; mode 0 is private, and the default is false.
        SharedPreferences share = context.getSharedPreferences(StringDecoder.decode("MxYDFigDHgQfHg"), 0);
        return share.getBoolean(StringDecoder.decode("Ax4EHx4oExYDEiMeGhI"), false);

    }

    public static void setTishi(Context context, boolean key) {

        // Writes the flag that getTishi reads.
        SharedPreferences shared = context.getSharedPreferences(StringDecoder.decode("MxYDFigDHgQfHg"), 0);

        SharedPreferences.Editor editor = shared.edit();

        editor.putBoolean(StringDecoder.decode("Ax4EHx4oExYDEiMeGhI"), key);

        editor.commit();

    }

    /**
     * 将UTC时间转换为当前时区的时间
     */
    public static String UTCtoLocal(String date) {


        String localTime = null;

        try {
            // The input pattern depends on whether the date contains a decoded marker. The text is
            // parsed in a decoded time zone and then formatted in the device zone. Any failure,
            // null input included, prints a trace and returns null.
            final String format = date.contains(StringDecoder.decode("Iw"))
                    ? StringDecoder.decode("Dg4ODlo6OloTE1AjUD8_TRoaTQQE")
                    : StringDecoder.decode("Dg4ODlo6OloTE1c_P00aGk0EBA");

            final SimpleDateFormat utcFormater = new SimpleDateFormat(format);
            utcFormater.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("IiM0")));

            final Date gpsUTCDate = utcFormater.parse(date);
            final SimpleDateFormat localFormater = new SimpleDateFormat(StringDecoder.decode("Dg4ODlk6OlkTE1c"));
            localFormater.setTimeZone(TimeZone.getDefault());
            // The output uses a third decoded pattern, so the result's format can differ from both
            // input patterns.
            localTime = localFormater.format(gpsUTCDate.getTime());

        } catch (final Exception e) {
            e.printStackTrace();
        }

        return localTime;

    }


    /**
     * 保存google的ip
     */

    public static void Setgoogle_ip(Context context, String val) {

        // Writes the file and key that Getgoogle_ip reads.
        SharedPreferences shared = context.getSharedPreferences(StringDecoder.decode("MxYDFigQGBgQGxIoHgcoGRYaEg"), 0);

        SharedPreferences.Editor editor = shared.edit();
        editor.putString(StringDecoder.decode("HgcoEBgYEBsSKBMWAxIjHhoSKBkWGhI"), val);

        editor.commit();

    }

    /**
     * 获取google的ip
     */
    public static String Getgoogle_ip(Context context) {
        // Returns what Setgoogle_ip stored, or "".
        SharedPreferences share = context.getSharedPreferences(StringDecoder.decode("MxYDFigQGBgQGxIoHgcoGRYaEg"), 0);

        return share.getString(StringDecoder.decode("HgcoEBgYEBsSKBMWAxIjHhoSKBkWGhI"), "");
    }

    /**
     * 对集合进行排序
     */
    public static List<GoogleData_Entity> reSort(final List<String> list, List<GoogleData_Entity> data) {

        // Sorts data in place and returns that same list. Entries whose product id appears in list
        // follow list order, and the rest are moved after them. For example, list [a, b] and data
        // [b, x, a] give [a, b, x].
        Collections.sort(data, new Comparator<GoogleData_Entity>() {
            @Override
            public int compare(GoogleData_Entity lhs, GoogleData_Entity rhs) {

                int lhsIndex = list.indexOf(lhs.getProductId());
                int rhsIndex = list.indexOf(rhs.getProductId());

                if (lhsIndex == -1)
                    return 1;

                if (rhsIndex == -1)
                    return -1;

                return lhsIndex - rhsIndex;
            }
        });

        return data;
    }

    /**
     * 从控件所在位置移动到控件的底部
     */
    public static TranslateAnimation moveToViewBottom() {
        // Moves the view down by its own full height over 500 ms, ending just below where it
        // started.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * 从控件的底部移动到控件所在位置
     */
    public static TranslateAnimation moveToViewLocation() {
        // The reverse of moveToViewBottom: it starts one full height below and slides back up to
        // its place over 500 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * 用来设置国旗的缓存
     */
    public static void SetData_guoqi(ACache acache) {

        // Chooses the text by the saved language, but both fields hold the same asset text. If the
        // text is empty, Gson returns null and the next line throws, which the empty catch
        // absorbs, so nothing is cached.
        String countryData = GetLanguageString(FXMyApplication.getContext()).equals(StringDecoder.decode("DR9aNDk")) ? ChinaData : EnglishData;
        try {
            CountryJsonEntity entityy = new Gson().fromJson(countryData, CountryJsonEntity.class);
            // The list is cached only when the parsed content reports success and has at least one
            // result; otherwise any existing cache entry is left alone.
            if (entityy.getContent().isSucceed() && entityy.getContent().getResult().size() > 0) {
                acache.put(StringDecoder.decode("FBgCGQMFDigdBBgZ"), countryData);
            }

        } catch (Exception e) {

        }
    }



    public static String getBookOrderString(Context mContext, String mStatus) {
        // Null and "" are returned as they are. A decoded status code with a mapping becomes its
        // R.string.SC_ text; any other code comes back unchanged.
        String strOrderStatus = mStatus;
        if (TextUtils.isEmpty(strOrderStatus)) {
            return strOrderStatus;
        }
        if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR0JH"))) {
            strOrderStatus = mContext.getString(R.string.SC_000050);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR0JG"))) {
            strOrderStatus = mContext.getString(R.string.SC_000051);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR0JF"))) {
            strOrderStatus = mContext.getString(R.string.SC_000052);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR0FA"))) {
            strOrderStatus = mContext.getString(R.string.SC_000067);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR09E"))) {
            strOrderStatus = mContext.getString(R.string.SC_000083);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR09D"))) {
            strOrderStatus = mContext.getString(R.string.SC_000084);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR09C"))) {
            strOrderStatus = mContext.getString(R.string.SC_000085);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR09B"))) {
            strOrderStatus = mContext.getString(R.string.SC_000086);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR09A"))) {
            strOrderStatus = mContext.getString(R.string.SC_000087);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR09P"))) {
            strOrderStatus = mContext.getString(R.string.SC_000088);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR09O"))) {
            strOrderStatus = mContext.getString(R.string.SC_000089);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR05H"))) {
            strOrderStatus = mContext.getString(R.string.SC_000090);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR05G"))) {
            strOrderStatus = mContext.getString(R.string.SC_000091);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR05F"))) {
            strOrderStatus = mContext.getString(R.string.SC_000092);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR05E"))) {
            strOrderStatus = mContext.getString(R.string.SC_000093);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR05D"))) {
            strOrderStatus = mContext.getString(R.string.SC_000094);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR05C"))) {
            strOrderStatus = mContext.getString(R.string.SC_000095);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR05B"))) {
            strOrderStatus = mContext.getString(R.string.SC_000096);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR05A"))) {
            strOrderStatus = mContext.getString(R.string.SC_000097);
            return strOrderStatus;
        } else if (strOrderStatus.equals(StringDecoder.decode("JDQoR0dHR05P"))) {
            strOrderStatus = mContext.getString(R.string.SC_000098);
            return strOrderStatus;
        }
        return strOrderStatus;
    }

    public static String GetWifiata(Activity context) {
        // Returns "" when Wi-Fi is disabled or no connection info is available. Otherwise it
        // returns whatever WifiInfo.getMacAddress reports.
        WifiManager mwWifiManager = (WifiManager) context.getApplicationContext().getSystemService(
                StringDecoder.decode("AB4RHg"));
        String strMacAddress = "";
        if (mwWifiManager.isWifiEnabled()) {
            WifiInfo mmwWifiInfo = mwWifiManager.getConnectionInfo();
            if (mmwWifiInfo != null) {
                strMacAddress = mmwWifiInfo.getMacAddress();
            }
        }
        return strMacAddress;
    }

    // Throws any throwable without the caller having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
