/*
 * Keeps one shared controller whose constructor starts a worker thread and a main-thread reply
 * handler: jobs posted through postRun run one after another on that worker, and coupon answers
 * are parsed on the main thread in onReply. The code-table download fetches one text file per
 * market, hands each to MyStockBasic and M_codeTypeUtils, and posts one EventBus message if at
 * least one market loaded. Cache reads and writes go through StockFileCache on the worker, and
 * reads are handed back to a caller's handler. The date helpers parse server times against a fixed
 * list of patterns. Coupon state lives partly in memory, filled by the replies, and partly in one
 * SharedPreferences file whose keys end in the user id.
 */
package com.libs.view.optional.controller;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.controller.BaseController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.HomeAdsBean;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageDownload;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.ConstUtils;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.M_codeTypeUtils;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.MyStockBasic;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.YouhuiquanMyListBean;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.YouhuiquanNewListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.util.StockFileCache;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Start-up work of the quote screens and shared helpers: downloads the code tables of the market
 * feed (init files on the HTTP port of the feed host), runs small jobs on a worker thread, reads and
 * writes the object cache, and keeps the broker-coupon state (coupon list, the user's coupons,
 * display limits stored per user).
 */
public class StockInitController extends BaseController {

    private static final String CLASS = "StockInitController ";

    /**
     * Markets whose code tables the quote screens use: the basic rates (0x8100: the forex, metal and
     * oil tabs pick their codes from these, the spread lists take this market) and the 0x8300 market
     * the all tab shows (BaseWaihuiTianyanListFragment keeps code type -32000 there).
     */
    private static final List<String> MARKETS = Arrays.asList("8100", "8300");

    /**
     * Name of the one SharedPreferences file behind every coupon, ads and investor key below; the
     * keys are built as a prefix plus the user id.
     */
    private static final String PREF = "stock_init_controller";
    /**
     * 7 × 24 × 3600 × 1000 = 604,800,000 ms; the long literal 7L keeps the product in long
     * arithmetic.
     */
    private static final long ONE_WEEK = 7L * 24 * 3600 * 1000;
    /**
     * Minimum gap between two download starts, compared against elapsedRealtime in startInitStock.
     */
    private static final long INIT_RETRY_MS = 5000;

    /** Displays of the broker coupon without a click after which it is no longer shown. */
    public static int unclicked = 3;

    /**
     * These formats are static and shared across threads, and SimpleDateFormat is not thread-safe,
     * so getDateFormat3 locks on the format it is given while formatting.
     */
    public static final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    public static final SimpleDateFormat sdf4 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat sdf7 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat sdf22 = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.US);

    /**
     * Tried in this order by parse. Longer patterns come first because
     * SimpleDateFormat.parse(String) does not need to consume the whole text, so "yyyy-MM-dd"
     * placed earlier would also accept a text with a time and drop the time.
     */
    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss",
            "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd"};

    /**
     * what codes of replies on mReplyHandler; onReply picks the parsing branch by these.
     */
    private static final int MSG_COUPON_LIST = 0x7101;
    private static final int MSG_COUPON_SETTING = 0x7102;
    private static final int MSG_MY_COUPONS = 0x7103;
    private static final int MSG_UPLOAD_INVESTOR = 0x7104;

    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile StockInitController sInstance;

    private final Gson gson = new Gson();
    private final Handler mWorkHandler;
    private final Handler mReplyHandler;

    /**
     * Set on the calling thread and cleared by the worker job, so a second call made while a
     * download is running returns at once.
     */
    private volatile boolean mInitRunning;
    /**
     * elapsedRealtime of the last start; 0 until the first download, which lets the first call
     * skip the retry gap.
     */
    private volatile long mLastInitTime;

    /**
     * Coupons on offer, replaced as a whole when a MSG_COUPON_LIST answer carries an array;
     * changed only on the main thread by onReply.
     */
    private final List<YouhuiquanNewListBean.ContentBean.ResultBean> mYouhuiquanNewList = new ArrayList<>();
    /**
     * Coupons the user holds, replaced by MSG_MY_COUPONS answers; the getter returns this same
     * list, not a copy.
     */
    private final List<YouhuiquanMyListBean.ContentBean.ResultBean> mYouhuiquanMyList = new ArrayList<>();
    /**
     * Not filled by the shown code; callers reach it through getYouhuiquanAlreadyGetList, and any
     * coupon they add counts as held in isMyYouhuiquan.
     */
    private final List<YouhuiquanNewListBean.ContentBean.ResultBean> mYouhuiquanAlreadyGetList = new ArrayList<>();
    /**
     * Starts true and stays at its last value when a settings answer lacks "enabled".
     */
    private boolean mCouponEnabled = true;

    /**
     * The check outside the lock keeps later calls lock-free, and the check inside stops two first
     * callers from each building a controller.
     */
    public static StockInitController getInstance() {
        if (sInstance == null) {
            synchronized (StockInitController.class) {
                if (sInstance == null) {
                    sInstance = new StockInitController();
                }
            }
        }
        return sInstance;
    }

    /**
     * The worker thread is started here and never quit, so it lives as long as the process.
     */
    private StockInitController() {
        HandlerThread thread = new HandlerThread("StockInitController");
        thread.start();
        mWorkHandler = new Handler(thread.getLooper());
        // Tied to the main looper, so onReply and every list and field it sets run on the UI
        // thread.
        mReplyHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onReply(msg);
            }
        };
    }

    /** Runs r on the controller's worker thread. */
    public void postRun(Runnable r) {
        if (r != null) {
            mWorkHandler.post(r);
        }
    }

    // ------------------------------------------------------------------ code tables of the feed

    /**
     * Downloads the init file of each market (http://host:8010/initinfo/stock/&lt;type&gt;.txt, host
     * from UrlProxy at the time of the call), stores the codes, then posts MessageDownload 17 so the
     * code table is reloaded and the lists fill.
     */
    public void startInitStock() {
        // elapsedRealtime is monotonic, so device clock changes can't shift the gap.
        long sinceLast = SystemClock.elapsedRealtime() - mLastInitTime;
        // && binds tighter than ||, so this returns if a download is running, or if one started
        // less than 5000 ms ago. Example: last start at 1000 and now 3000 gives sinceLast 2000 <
        // 5000, so it returns; at 6500 the gap is 5500 and the download starts.
        if (mInitRunning || mLastInitTime > 0 && sinceLast >= 0 && sinceLast < INIT_RETRY_MS) {
            return;
        }
        // Both fields are set before the job is posted, so a repeat call made before the worker
        // picks it up is already blocked.
        mInitRunning = true;
        mLastInitTime = SystemClock.elapsedRealtime();
        postRun(new Runnable() {
            @Override
            public void run() {
                try {
                    // The host is read inside the job, so a host change made before the job runs
                    // is used.
                    String base = "http://" + UrlProxy.getInstance().getMarkSocketUrl() + ":8010/initinfo/stock/";
                    int ok = 0;
                    // The index i goes to getChushihuaData together with the whole list, so the
                    // order of MARKETS matters to that call.
                    for (int i = 0; i < MARKETS.size(); i++) {
                        String text = readText(base + MARKETS.get(i) + ".txt");
                        // An empty text, from a failed fetch, is not passed on; a market is stored
                        // only when getChushihuaData returns true.
                        if (!TextUtils.isEmpty(text) && MyStockBasic.getChushihuaData(text, i, MARKETS)) {
                            // the market's hours, price unit and date, read by the detail charts
                            M_codeTypeUtils.saveM_codeTypeInfo(MyApplication.getInstance(), MARKETS.get(i), text);
                            ok++;
                        } else {
                            Logx.e(CLASS + "init file of " + MARKETS.get(i) + " not loaded");
                        }
                    }
                    // One event for the whole batch, sent only when at least one market loaded; if
                    // all fail, listeners get nothing.
                    if (ok > 0) {
                        EventBus.getDefault().post(new MessageDownload((short) 17, ConstUtils.DOWNLOAD_SUCCESSFUL_STOCK));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Cleared in finally so a thrown exception doesn't block every later download.
                    mInitRunning = false;
                }
            }
        });
    }

    /** The init file's text; it is JSON, so read as UTF-8. "" when it can't be fetched. */
    private static String readText(String url) {
        // The stream is closed in the finally below on every path, including a failed read.
        InputStream in = BasicUtils.getInputStream(url);
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop; chunks are collected
            // as bytes and decoded once, so a multi-byte character split across two reads is still
            // decoded whole.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    // ------------------------------------------------------------------ object cache

    public Object readCache(String fileName, String listName) {
        // Any exception from the cache, such as a missing entry or a failed read, becomes null,
        // which the async overload treats as nothing to send.
        try {
            return StockFileCache.getInstance(MyApplication.getInstance())
                    .deserializeObjectFromCache(fileName, listName, new com.google.common.reflect.TypeToken<Object>() {});
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Reads the cache on the worker thread; a stored object reaches handler as what, obj, arg2 = 1001. */
    public void readCache(final String fileName, final String listName, final Handler handler, final int what) {
        // Nothing is sent when the cache holds nothing, so the caller's handler must not wait for
        // a reply.
        postRun(new Runnable() {
            @Override
            public void run() {
                Object data = readCache(fileName, listName);
                if (data != null && handler != null) {
                    Message msg = handler.obtainMessage(what, data);
                    // arg2 1001 lets the receiving handler tell a cache hit from other messages
                    // that use the same what.
                    msg.arg2 = 1001;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    public void saveCache(final String fileName, final String listName, final Object data) {
        // A null object is dropped before posting, so the worker never writes null into the cache.
        if (data == null) {
            return;
        }
        // The write runs on the same worker as readCache, so a save posted before a read finishes
        // before that read starts.
        postRun(new Runnable() {
            @Override
            public void run() {
                try {
                    StockFileCache.getInstance(MyApplication.getInstance()).serializeObjectToCache(fileName, listName, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // ------------------------------------------------------------------ processes and dates

    public static boolean isMainProcess() {
        // No application context gives false, so work guarded by this check does not run then.
        Context context = MyApplication.getInstance();
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When the process list can't be read, the process is treated as the main one.
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = Process.myPid();
        // The process whose pid matches ours is the main process only if its name is exactly the
        // package name; a process with a suffix after the package name gives false.
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        // Our pid missing from the list also counts as main.
        return true;
    }

    /** A server time text as a Date; the start of 1970 when it can't be read. */
    public static Date getDate(String text) {
        Date date = parse(text, TimeZone.getDefault());
        return date != null ? date : new Date(0);
    }

    /** As getDate, for times the server writes in GMT. */
    public static Date getDate_GMT(String text) {
        Date date = parse(text, TimeZone.getTimeZone("GMT"));
        return date != null ? date : new Date(0);
    }

    /**
     * Date only, as "yyyy-MM-dd", via getDateFormat3.
     */
    public static String getDateFormat2(String text) {
        return getDateFormat3(text, sdf7);
    }

    /**
     * Reformats a server time with the given format; a text that can't be parsed comes back
     * unchanged, and null becomes "".
     */
    public static String getDateFormat3(String text, SimpleDateFormat format) {
        Date date = parse(text, TimeZone.getDefault());
        if (date == null) {
            return text == null ? "" : text;
        }
        // Locks on the format object because the static sdf formats are shared across threads.
        synchronized (format) {
            return format.format(date);
        }
    }

    /**
     * Returns null on empty text or when no pattern matches; callers pick their own fallback.
     */
    private static Date parse(String text, TimeZone zone) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String t = text.trim();
        // A trailing Z marks UTC, so it is cut off and GMT replaces the given zone. A text like
        // "yyyy-MM-ddTHH:mm:ss.SSSZ" then matches the first pattern.
        if (t.endsWith("Z")) {
            t = t.substring(0, t.length() - 1);
            zone = TimeZone.getTimeZone("GMT");
        }
        // A new format per try keeps this method free of shared state, so it needs no lock.
        for (String pattern : DATE_PATTERNS) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
                // Non-lenient, so out-of-range fields such as a thirteenth month fail this pattern
                // instead of rolling over.
                f.setLenient(false);
                f.setTimeZone(zone);
                return f.parse(t);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ broker coupons

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    /**
     * "" when no one is logged in, when the stored id is null, or when reading the login fails;
     * the coupon keys then end in an empty id.
     */
    private static String currentUserId() {
        try {
            if (UserController.isUserLogin(MyApplication.getInstance())) {
                String uid = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
                return uid == null ? "" : uid;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** Fetches the coupons the brokers offer (GetCoupons without an operation). */
    public void requestNewYouhuiquanList() {
        // The reply is handled in onReply under MSG_COUPON_LIST.
        sendActionGet(actionParams(UrlUtil.GetCoupons, "uid", currentUserId()), mReplyHandler, MSG_COUPON_LIST);
    }

    /** Fetches the coupon settings (enabled, how many unclicked displays). */
    public void GetCouponSetting() {
        sendActionGet(actionParams(UrlUtil.GetCouponSetting), mReplyHandler, MSG_COUPON_SETTING);
    }

    /** The user's part of the coupon settings comes with the same answer. */
    public void getYouhuiquanUserTimeSetting() {
        // Uses the same what code as GetCouponSetting, so both answers go through the same
        // settings branch in onReply.
        sendActionGet(actionParams(UrlUtil.GetCouponSetting, "uid", currentUserId()), mReplyHandler, MSG_COUPON_SETTING);
    }

    /** Fetches the coupons the logged-in user holds. */
    public void getMyYouhuiquanList() {
        String uid = currentUserId();
        // Skipped with no logged-in user, so mYouhuiquanMyList keeps its earlier contents.
        if (!TextUtils.isEmpty(uid)) {
            sendActionGet(actionParams(UrlUtil.GetUserCoupons, "uid", uid), mReplyHandler, MSG_MY_COUPONS);
        }
    }

    public List<YouhuiquanMyListBean.ContentBean.ResultBean> getYouhuiquanMyList() {
        return mYouhuiquanMyList;
    }

    public List<YouhuiquanNewListBean.ContentBean.ResultBean> getYouhuiquanAlreadyGetList() {
        return mYouhuiquanAlreadyGetList;
    }

    /**
     * A coupon counts as held when its cid equals the cid of an entry in either list; a null cid
     * never matches.
     */
    public boolean isMyYouhuiquan(YouhuiquanNewListBean.ContentBean.ResultBean bean) {
        if (bean == null || bean.getCid() == null) {
            return false;
        }
        for (YouhuiquanNewListBean.ContentBean.ResultBean b : mYouhuiquanAlreadyGetList) {
            if (b != null && bean.getCid().equals(b.getCid())) {
                return true;
            }
        }
        for (YouhuiquanMyListBean.ContentBean.ResultBean b : mYouhuiquanMyList) {
            if (b != null && bean.getCid().equals(b.getCid())) {
                return true;
            }
        }
        return false;
    }

    /** The first offered coupon the user doesn't hold yet; null when there is none or coupons are off. */
    public YouhuiquanNewListBean.ContentBean.ResultBean getDisplayTraderYouhuiquan() {
        return getDisplayTraderYouhuiquan(null);
    }

    /** The same, among the coupons of the broker with this code (any broker's when null). */
    public YouhuiquanNewListBean.ContentBean.ResultBean getDisplayTraderYouhuiquan(String code) {
        // The enabled flag comes from the last settings answer.
        if (!mCouponEnabled) {
            return null;
        }
        for (YouhuiquanNewListBean.ContentBean.ResultBean b : mYouhuiquanNewList) {
            // Follows the server's order, so the first unheld coupon wins. Example: with offered
            // coupons A and B and A already held, B is returned.
            if (!isMyYouhuiquan(b) && (code == null || code.equals(b.getCode()))) {
                return b;
            }
        }
        return null;
    }

    /** Reports an investor action of the user (type: where it happened); the user then counts as investor. */
    public void setUserYouhuiquanUploadInvestor(String uid, int type) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // The uid is stored before the request so the reply branch can tell which user to mark.
        prefs().edit().putString("investor_pending", uid).apply();
        sendActionPost(actionParams(UrlUtil.UploadInvestor, "uid", uid, "type", String.valueOf(type)), mReplyHandler, MSG_UPLOAD_INVESTOR);
    }

    /** The logged-in user has been reported as investor. */
    public static boolean isTouZiZhe() {
        String uid = currentUserId();
        // Reads the flag onReply writes after a successful MSG_UPLOAD_INVESTOR answer.
        return !TextUtils.isEmpty(uid) && prefs().getBoolean("investor_" + uid, false);
    }

    /**
     * Counts are kept per user under "unclick_" + uid and start at 0; they are compared with the
     * static unclicked elsewhere.
     */
    public static int getUnclickCountTraderYouhuiquan(String uid) {
        return prefs().getInt("unclick_" + uid, 0);
    }

    public static void setUnclickCountTraderYouhuiquan(String uid, int count) {
        prefs().edit().putInt("unclick_" + uid, count).apply();
    }

    public static boolean getCloseTraderYouhuiquan(String uid) {
        // Closed means a non-empty cid is stored, so closing with a null cid stores "" and reads
        // as not closed.
        return !TextUtils.isEmpty(prefs().getString("close_trader_" + uid, ""));
    }

    public static void setCloseTraderYouhuiquan(String uid, String cid) {
        // Stores the close time too, which getOneWeekCloseYouhuiquan reads.
        prefs().edit().putString("close_trader_" + uid, cid == null ? "" : cid)
                .putLong("close_trader_time_" + uid, System.currentTimeMillis()).apply();
    }

    /** The coupon was closed less than a week ago. */
    public static boolean getOneWeekCloseYouhuiquan(String uid) {
        long time = prefs().getLong("close_trader_time_" + uid, 0);
        // 0 means never closed. Example: a close 3 days ago gives 259,200,000 ms, which is under
        // 604,800,000, so true; after 8 days it is false.
        return time > 0 && System.currentTimeMillis() - time < ONE_WEEK;
    }

    public static void setCloseFirstYouhuiquan(String uid, String cid) {
        prefs().edit().putString("close_first_" + uid, cid == null ? "" : cid).apply();
    }

    public static void setShowTimeFirstYouhuiquan(String uid) {
        prefs().edit().putLong("show_first_" + uid, System.currentTimeMillis()).apply();
    }

    public static void setCloseFirstAdsPopBean(String uid, String code, boolean isLogin) {
        // When not logged in the key suffix is empty, so all logged-out use shares one
        // "close_ads_" entry.
        prefs().edit().putString("close_ads_" + (isLogin ? uid : ""), code == null ? "" : code).apply();
    }

    public static void setShowTimeFirstAdsPopBean(String uid, boolean isLogin) {
        prefs().edit().putLong("show_ads_" + (isLogin ? uid : ""), System.currentTimeMillis()).apply();
    }

    /**
     * Null bean or null code give "", so callers can use the result as a key part.
     */
    public static String getCode(HomeAdsBean.ContentBean.ResultBean bean) {
        return bean == null || bean.getCode() == null ? "" : bean.getCode();
    }

    /** Content.result of an Action answer when Content.succeed; null otherwise. */
    private static Object result(Object body) {
        try {
            // String.valueOf turns a null body into "null", which fails to parse and ends in the
            // catch, giving null.
            JSONObject content = new JSONObject(String.valueOf(body)).optJSONObject("Content");
            if (content != null && content.optBoolean("succeed")) {
                return content.opt("result");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the main thread. A failed answer, or one with the wrong result type, leaves the
     * earlier lists and settings unchanged.
     */
    private void onReply(Message msg) {
        switch (msg.what) {
            case MSG_COUPON_LIST: {
                Object r = result(msg.obj);
                if (r instanceof JSONArray) {
                    List<YouhuiquanNewListBean.ContentBean.ResultBean> list = gson.fromJson(r.toString(),
                            new TypeToken<List<YouhuiquanNewListBean.ContentBean.ResultBean>>() {}.getType());
                    // Cleared only after a valid array arrives, so a failed request keeps the list
                    // shown before.
                    mYouhuiquanNewList.clear();
                    if (list != null) {
                        mYouhuiquanNewList.addAll(list);
                    }
                }
                break;
            }
            case MSG_COUPON_SETTING: {
                Object r = result(msg.obj);
                if (r instanceof JSONObject) {
                    JSONObject o = (JSONObject) r;
                    // The current values are the defaults, so missing keys keep what was there;
                    // "max" replaces the static unclicked for the whole app.
                    mCouponEnabled = o.optBoolean("enabled", mCouponEnabled);
                    unclicked = o.optInt("max", unclicked);
                }
                break;
            }
            case MSG_MY_COUPONS: {
                Object r = result(msg.obj);
                if (r instanceof JSONArray) {
                    List<YouhuiquanMyListBean.ContentBean.ResultBean> list = gson.fromJson(r.toString(),
                            new TypeToken<List<YouhuiquanMyListBean.ContentBean.ResultBean>>() {}.getType());
                    mYouhuiquanMyList.clear();
                    if (list != null) {
                        mYouhuiquanMyList.addAll(list);
                    }
                }
                break;
            }
            case MSG_UPLOAD_INVESTOR: {
                // Any non-null result marks the pending user; an answer without succeed leaves the
                // flag unset.
                String uid = prefs().getString("investor_pending", "");
                if (!TextUtils.isEmpty(uid) && result(msg.obj) != null) {
                    prefs().edit().putBoolean("investor_" + uid, true).apply();
                }
                break;
            }
            default:
                break;
        }
    }
}
