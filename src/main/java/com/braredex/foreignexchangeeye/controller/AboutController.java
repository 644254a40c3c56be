package com.braredex.foreignexchangeeye.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.braredex.foreignexchangeeye.BuildConfig;
import com.braredex.foreignexchangeeye.MainActivity;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttp;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttpClientManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * App state kept in SharedPreferences "about_controller": version info, night mode, the start page,
 * the lock and mode state, and the requests that feed them (app lock, global popup, launch media,
 * latest edition).
 *
 * Lock rules:
 * - three-day (sandbox) lock: in force while the install is younger than the sandbox time. The
 *   sandbox time comes from the server's setting file (json/ios-setting.json, "sandboxTime" in
 *   seconds); until one arrives the stored value, first 259200 s (three days), applies. The install
 *   time is the package's first install time, or the first time this app ran.
 * - thirty-day mode: active once the install is at least thirty days old.
 * - simple mode: the server's switch (setFastSimpleMode), UrlUtil.FastSimpleMode_Default until set.
 * - app lock: the server answers (GetAppLock / GetGlobalPopup) decide; the local password is
 *   getAppLockPwd.
 */
public class AboutController extends BaseController {

    private static final String PREFS = "about_controller";
    private static final String KEY_NIGHT = "night_modle";
    private static final String KEY_FAST_SIMPLE = "fast_simple_mode";
    private static final String KEY_THIRTY_SWITCH_FINISH = "thirty_day_switch_finish";
    private static final String KEY_INSTALL_TIME = "install_time";
    private static final String KEY_SANDBOX_TIME = "sandbox_time";
    private static final String KEY_APP_LOCK_PWD = "app_lock_pwd";
    private static final String KEY_START_TYPE = "start_page_type";
    private static final String KEY_START_TYPE_NEW = "start_page_type_new";
    private static final String KEY_START_URL = "start_page_url";
    private static final String KEY_START_URL_NEW = "start_page_url_new";
    private static final String KEY_START_CODE = "start_page_code";
    private static final String KEY_START_STATE = "start_page_state";
    private static final String KEY_FLAG_TIYAN = "flag_tiyan";
    private static final String KEY_FLAG_LOOK_ADS = "flag_look_ads";
    private static final String KEY_SPECIAL_AD = "special_ad_codes";
    private static final String KEY_PUSH_NEWS = "push_icon_news";
    private static final String KEY_PUSH_MONITOR = "push_icon_monitor";
    private static final String KEY_ONE_START = "app_is_one_start_";

    /** Sandbox time until the server's setting arrives: three days, in seconds. */
    public static final long DEFAULT_SANDBOX_SECONDS = 259200L;
    private static final long THIRTY_DAYS_MS = 30L * 24 * 60 * 60 * 1000;
    private static final int MSG_SANDBOX_CONFIG = 0x68;
    private static final int MSG_APP_LOCK_CHECK = 0x69;

    /** The application instance the sandbox setting was last asked for (once per app start). */
    private static Object sandboxConfigRequestedFor;

    private static SharedPreferences prefs(Context context) {
        Context c = context != null ? context : MyApplication.getInstance();
        if (c == null) return null;
        return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String getString(String key, String def) {
        SharedPreferences sp = prefs(null);
        return sp == null ? def : sp.getString(key, def);
    }

    private static void putString(String key, String value) {
        SharedPreferences sp = prefs(null);
        if (sp != null) sp.edit().putString(key, value).commit();
    }

    private static boolean getBoolean(Context context, String key, boolean def) {
        SharedPreferences sp = prefs(context);
        return sp == null ? def : sp.getBoolean(key, def);
    }

    private static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = prefs(context);
        if (sp != null) sp.edit().putBoolean(key, value).commit();
    }

    // ------------------------------------------------------------------ version

    public static String getAppVersion() {
        return getAppVersion(MyApplication.getInstance());
    }

    /** versionName of the installed package, e.g. "1.7.8". */
    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        if (info != null && info.versionName != null) return info.versionName;
        return BuildConfig.VERSION_NAME;
    }

    public static String getAppVersionName(Context context) {
        return getAppVersion(context);
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        if (info != null) return info.versionCode;
        return BuildConfig.VERSION_CODE;
    }

    /** The version code as text (sent as "versioncode"). */
    public static String Get_Vercode_data() {
        return String.valueOf(getAppVersionCode(MyApplication.getInstance()));
    }

    /** Channel code of this build's store flavor. */
    public static String GetCode() {
        return UrlUtil.UPDATA_google;
    }

    /** Package of the app store of this build's flavor. */
    public static String GetPackname() {
        return "com.android.vending";
    }

    private static PackageInfo packageInfo(Context context) {
        if (context == null) return null;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** true until setAppIsOneStart(context, version, false) ran for this version. */
    public static boolean getAppIsOneStart(Context context, String versionCode) {
        return getBoolean(context, KEY_ONE_START + versionCode, true);
    }

    public static void setAppIsOneStart(Context context, String versionCode, boolean isOneStart) {
        putBoolean(context, KEY_ONE_START + versionCode, isOneStart);
    }

    // ------------------------------------------------------------------ display settings

    public static boolean getNightModle(Context context) {
        return getBoolean(context, KEY_NIGHT, false);
    }

    public static void setNightModle(Context context, boolean night) {
        putBoolean(context, KEY_NIGHT, night);
    }

    public static boolean getPushIconNews(Context context) {
        return getBoolean(context, KEY_PUSH_NEWS, true);
    }

    public static void setPushIconNews(Context context, boolean on) {
        putBoolean(context, KEY_PUSH_NEWS, on);
    }

    public static boolean getPushIconMonitor(Context context) {
        return getBoolean(context, KEY_PUSH_MONITOR, true);
    }

    public static void setPushIconMonitor(Context context, boolean on) {
        putBoolean(context, KEY_PUSH_MONITOR, on);
    }

    public static boolean isQQClientAvailable(Context context) {
        if (context == null) return false;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> infos = pm.getInstalledPackages(0);
        if (infos == null) return false;
        for (PackageInfo info : infos) {
            if ("com.tencent.mobileqq".equals(info.packageName) || "com.tencent.qqlite".equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ modes and locks

    public static boolean isFastSimpleMode() {
        return getBoolean(null, KEY_FAST_SIMPLE, UrlUtil.FastSimpleMode_Default);
    }

    public static void setFastSimpleMode(boolean simple) {
        putBoolean(null, KEY_FAST_SIMPLE, simple);
    }

    /**
     * The three-day (sandbox) lock: true while the install is younger than the sandbox time.
     * The first call of a process also asks the server for its sandbox setting.
     */
    public static boolean getAppThreeDayLock() {
        requestSandboxConfig();
        SharedPreferences sp = prefs(null);
        if (sp == null) return true;
        long sandboxMs = sp.getLong(KEY_SANDBOX_TIME, DEFAULT_SANDBOX_SECONDS) * 1000L;
        return System.currentTimeMillis() - getInstallTime() < sandboxMs;
    }

    /** Thirty-day mode: active once the install is at least thirty days old. */
    public static boolean isThirtyDayModeActive() {
        if (prefs(null) == null) return false;
        return System.currentTimeMillis() - getInstallTime() >= THIRTY_DAYS_MS;
    }

    public static boolean isThirtyDayModeActiveSwitchFinish() {
        return getBoolean(null, KEY_THIRTY_SWITCH_FINISH, false);
    }

    public static void setThirtyDayModeActiveSwitchFinish(boolean finish) {
        putBoolean(null, KEY_THIRTY_SWITCH_FINISH, finish);
    }

    /** Install time in ms: the package's first install time, or the first run recorded here. */
    private static long getInstallTime() {
        SharedPreferences sp = prefs(null);
        if (sp == null) return System.currentTimeMillis();
        long stored = sp.getLong(KEY_INSTALL_TIME, 0L);
        if (stored > 0) return stored;
        PackageInfo info = packageInfo(MyApplication.getInstance());
        long install = (info != null && info.firstInstallTime > 0) ? info.firstInstallTime : System.currentTimeMillis();
        sp.edit().putLong(KEY_INSTALL_TIME, install).commit();
        return install;
    }

    /** Asks once per process for the server's sandbox setting and stores "sandboxTime" (seconds). */
    private static synchronized void requestSandboxConfig() {
        MyApplication app = MyApplication.getInstance();
        if (app == null || app == sandboxConfigRequestedFor) return;
        sandboxConfigRequestedFor = app;
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != MSG_SANDBOX_CONFIG || msg.obj == null) return;
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String value = json.optString("sandboxTime", "");
                    if (!TextUtils.isEmpty(value)) {
                        long seconds = Long.parseLong(value.trim());
                        SharedPreferences sp = prefs(null);
                        if (sp != null && seconds >= 0) {
                            sp.edit().putLong(KEY_SANDBOX_TIME, seconds).commit();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        NetworkConnectionController.getSandboxTimeConfig(handler, MSG_SANDBOX_CONFIG);
    }

    public static String getAppLockPwd() {
        return getString(KEY_APP_LOCK_PWD, " ");
    }

    public static void setAppLockPwd(String pwd) {
        putString(KEY_APP_LOCK_PWD, pwd);
    }

    /** 查询应用锁: Content.result{enabled,password}. */
    public static void GetAppLock(Handler handler, int requestCode) {
        List<NameValuePair> params = actionParams(UrlUtil.GETAPPLOCK,
                "version", getAppVersion());
        sendActionGet(params, handler, requestCode);
    }

    /** 全局弹窗 (maintenance notice): a non-empty result locks the app behind the notice. */
    public static void GetNewAppLock(Handler handler, int requestCode) {
        List<NameValuePair> params = actionParams(UrlUtil.GET_NEW_APPLOCK,
                "version", getAppVersion(),
                "platform", "android");
        sendActionGet(params, handler, requestCode);
    }

    /**
     * Asks for the app lock and, when the server reports a lock whose password differs from the
     * local one, restarts MainActivity with my_index=kill (the splash with the password entry).
     */
    public static void startAppLockCheck(final Activity activity) {
        if (activity == null) return;
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != MSG_APP_LOCK_CHECK || msg.obj == null) return;
                String json = msg.obj.toString();
                if (!"true".equals(JsonUtil.getSuccess(json))) return;
                if (!"true".equals(JsonUtil.getAppLockState(json))) return;
                String serverPwd = JsonUtil.getAppLockPwd(json);
                if (serverPwd != null && !serverPwd.equals(getAppLockPwd()) && !activity.isFinishing()) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("my_index", "kill");
                    activity.startActivity(intent);
                }
            }
        };
        GetAppLock(handler, MSG_APP_LOCK_CHECK);
    }

    public static String getFlagTiYan() {
        return getString(KEY_FLAG_TIYAN, "false");
    }

    public static void setFlagTiYan(String flag) {
        putString(KEY_FLAG_TIYAN, flag);
    }

    /** true once the ads notice was shown (setFlagLookAds stores the time it was shown). */
    public static boolean getFlagLookAds() {
        return !TextUtils.isEmpty(getString(KEY_FLAG_LOOK_ADS, ""));
    }

    public static void setFlagLookAds(String time) {
        putString(KEY_FLAG_LOOK_ADS, time);
    }

    /** Whether code was marked as a special ad (its original URL is opened directly). */
    public static boolean getflag_from_special_ad(String code) {
        if (TextUtils.isEmpty(code)) return false;
        SharedPreferences sp = prefs(null);
        if (sp == null) return false;
        Set<String> codes = sp.getStringSet(KEY_SPECIAL_AD, null);
        return codes != null && codes.contains(code);
    }

    public static void setflag_from_special_ad(String code) {
        if (TextUtils.isEmpty(code)) return;
        SharedPreferences sp = prefs(null);
        if (sp == null) return;
        Set<String> codes = new HashSet<String>(sp.getStringSet(KEY_SPECIAL_AD, new HashSet<String>()));
        codes.add(code);
        sp.edit().putStringSet(KEY_SPECIAL_AD, codes).commit();
    }

    // ------------------------------------------------------------------ start page

    /** "1" image, "2" video, "3" windowed video. */
    public static String getStartPageType() {
        return getString(KEY_START_TYPE, "1");
    }

    public static void setStartPageType(String type) {
        putString(KEY_START_TYPE, type);
    }

    public static String getStartPageTypeNew() {
        return getString(KEY_START_TYPE_NEW, "1");
    }

    public static void setStartPageTypeNew(String type) {
        putString(KEY_START_TYPE_NEW, type);
    }

    public static String getStartPageUrl() {
        return getString(KEY_START_URL, "");
    }

    public static void setStartPageUrl(String url) {
        putString(KEY_START_URL, url);
    }

    public static String getStartPageUrlNew() {
        return getString(KEY_START_URL_NEW, "");
    }

    public static void setStartPageUrlNew(String url) {
        putString(KEY_START_URL_NEW, url);
    }

    public static String getStartPageCode() {
        return getString(KEY_START_CODE, "");
    }

    public static void setStartPageCode(String code) {
        putString(KEY_START_CODE, code);
    }

    /** "0" while a download is pending, "1" when the stored start page is complete. */
    public static String getStartPageState() {
        return getString(KEY_START_STATE, "1");
    }

    public static void setStartPageState(String state) {
        putString(KEY_START_STATE, state);
    }

    /** 启动页信息 (GetLaunchMedia). */
    public static void GetStartPageInfo(Handler handler, int requestCode) {
        List<NameValuePair> params = actionParams(UrlUtil.GETLAUNCHER,
                "version", getAppVersion(),
                "platform", "android");
        sendActionGet(params, handler, requestCode);
    }

    /**
     * Downloads url into dir (file name = last path segment of url). what = +requestCode with
     * obj = the file path when saved, -requestCode otherwise.
     */
    public static void DownloadFile(final String dir, String url, final Handler handler, final int requestCode) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dir)) {
            OkHttp.sendResult(handler, -requestCode, 0, "no url");
            return;
        }
        final String fileName = url.contains("/") ? url.substring(url.lastIndexOf("/") + 1) : url;
        Request request;
        try {
            request = new Request.Builder().get().url(url).build();
        } catch (IllegalArgumentException e) {
            OkHttp.sendResult(handler, -requestCode, 0, e.toString());
            return;
        }
        OkHttpClientManager.getInstance().clientProvider().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OkHttp.sendResult(handler, -requestCode, 0, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful() || response.body() == null) {
                    OkHttp.sendResult(handler, -requestCode, response.code(), "");
                    return;
                }
                File file = new File(dir, fileName);
                InputStream in = response.body().byteStream();
                OutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    OkHttp.sendResult(handler, requestCode, response.code(), file.getAbsolutePath());
                } catch (IOException e) {
                    file.delete();
                    OkHttp.sendResult(handler, -requestCode, response.code(), e.toString());
                } finally {
                    in.close();
                    if (out != null) out.close();
                }
            }
        });
    }

    /** 检查更新 (GetLatestEdition) for the store channel. */
    public static void getUpdataFun(String channel, Handler handler, int requestCode) {
        List<NameValuePair> params = actionParams(UrlUtil.GETVERSION,
                "channel", channel,
                "code", GetCode(),
                "version", getAppVersion(),
                "platform", "android");
        sendActionGet(params, handler, requestCode);
    }
}
