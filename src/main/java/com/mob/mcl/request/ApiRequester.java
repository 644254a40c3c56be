/*
 * Routes the SDK's HTTP GET and POST calls over a persistent MCL socket when one is connected.
 * Otherwise it falls back to a cross-process ApcHelper request and then to direct HTTP through
 * NetworkHelper; exact-match whitelisted URLs go straight to HTTP. init wires the MclManager and
 * ApcHelper singletons and registers ResponseInterceptor for requests arriving through ApcHelper.
 * It also starts a backoff chain of connection retries that run on the single-thread executor. The
 * static running flag keeps syncWithTimeout and startBackgroundSync from overlapping and is
 * cleared by the callback or branch that ends an attempt. Session id access and listener
 * registration are delegated to MclManager.
 */
package com.mob.mcl.request;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mob.MobSDK;
import com.mob.apc.a_2;
import com.mob.apc.b.b_2;
import com.mob.mcl.BusinessMessageListener;
import com.mob.mcl.MobMCL;
import com.mob.mcl.ResponseAdapter;
import com.mob.mcl.apc.ApcHelper;
import com.mob.mcl.apc.ApcRequest;
import com.mob.mcl.util.ApcStub;
import com.mob.mcl.util.Logger2;
import com.mob.mcl.socket.MclManager;
import com.mob.mcl.socket.NetworkMonitor;
import com.mob.mgs.OnIdChangeListener;
import com.mob.tools.network.HttpResponseCallback;
import com.mob.tools.network.NetworkHelper;
import com.mob.tools.network.StringPart;
import com.mob.tools.utils.DH;
import com.mob.tools.utils.Data;
import com.mob.tools.utils.HashonHelper;
import com.mob.tools.utils.UIHandler;
import com.mob.tools.utils.b;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import protect.strings.StringDecoder;

public class ApiRequester {

    /**
     * Single background thread shared by retry tasks and the not-ready branch of
     * startBackgroundSync, so those tasks start one at a time in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * True while a connection attempt from syncWithTimeout or startBackgroundSync is in flight;
     * getAndSet(true) lets only one caller start an attempt, and that attempt clears it again when
     * it finishes.
     */
    private static AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Shared client for the direct HTTP paths: whitelisted URLs, MCL request failures when
     * urlHeaderDead is false, and the last step of both fallbacks.
     */
    private static NetworkHelper networkHelper = new NetworkHelper();
    // URL白名单，完全匹配的请求直接走HTTP
    private static CopyOnWriteArraySet<String> urlWhitelist = new CopyOnWriteArraySet<>();

    /**
     * 添加白名单
     */
    public static void addWhitelist(final String url) {
        // Empty or null URLs are ignored and the set drops duplicates; matching later uses exact
        // String.equals, so the whole URL must be identical.
        if (!TextUtils.isEmpty(url)) {
            urlWhitelist.add(url);
        }
    }

    /**
     * 移除白名单
     */
    public static void removeWhitelist(final String url) {
        // Removing an empty URL or one not in the set changes nothing.
        if (!TextUtils.isEmpty(url)) {
            urlWhitelist.remove(url);
        }
    }

    // ==================== 初始化 ====================

    public static void init(Context context, String appkey, String appSecret) {
        Logger2.getInstance().log(StringDecoder.decode("GhQbVx4ZHg"));
        // A null context falls back to the SDK's global context; otherwise the application context
        // is passed on, so the singletons below receive the long-lived context rather than the
        // caller's.
        if (context == null) {
            context = MobSDK.getContext();
        } else {
            context = context.getApplicationContext();
        }
        MclManager.getInstance().init(context, appkey, appSecret);
        // ResponseInterceptor is handed to ApcHelper here; its method a is what turns resolved
        // ApcRequest payloads into local httpGet and httpPost calls.
        ApcHelper.getInstance().init(context, new ResponseInterceptor());
        ApcStub.setEnabled(false);
        //启动后立即开始尝试建立联接，后续根据情况进行重试
        scheduleRetry(0, 0);
    }

    // ==================== 定时重试 ====================
    // 延迟指定秒数后在后台线程执行重试检查
    private static void scheduleRetry(final int retryCount, int delayImmedia) {
        // The delay is given in seconds and converted here, so a delay of 180 becomes 180000 ms;
        // the Handler callback only queues the task, so the retry check runs on the executor
        // thread and not on the handler's.
        UIHandler.sendEmptyMessageDelayed(0, delayImmedia * 1000, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                executor.execute(createRetryTask(retryCount));
                return false;
            }
        });
    }

    /**
     * A manager that is already connected skips the attempt entirely, and any Throwable is logged
     * instead of escaping into the executor.
     */
    private static Runnable createRetryTask(final int retryCount) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    if (!MclManager.getInstance().isConnected()) {
                        retryCheck(retryCount);
                    }
                } catch (Throwable t) {
                    Logger2.getInstance().error(t);
                }
            }
        };
    }

    /**
     * Backoff schedule: count 0 retries after 10 s, 1 after 30 s, 2 after 60 s, 3 after 180 s and
     * 4 after 300 s. Count 5 makes one last attempt and schedules nothing, and counts of 6 or more
     * do nothing. Starting from init's count 0, that is at most six attempts with 580 s of delays
     * between them.
     */
    private static void retryCheck(final int retryCount) {
        if (retryCount < 6) {
            final boolean isInMainProcess = DH.SyncMtd.isInMainProcess();
            Logger2.getInstance().debug(StringDecoder.decode("AwdXBRAEW1caFh4ZVwdNVw") + isInMainProcess);
            // 非主进程且ApcHelper已可用时不再继续重试
            final boolean blockRetry = !isInMainProcess && ApcHelper.getInstance().isAvailable();
            // Gives the main-process connect a 5000 ms timeout; blockRetry was sampled before this
            // call, so ApcHelper becoming available during the attempt does not stop this round.
            syncWithTimeout(5000, new b<Boolean>() {
                @Override
                public void a(Boolean result) {
                    // A false result caused by another attempt already holding running still
                    // counts as failure and leads to the next scheduled retry.
                    if (blockRetry || result || MclManager.getInstance().isSendable()) {
                        return;
                    }
                    // Count 5 matches no branch, so the single attempt that httpGet and httpPost
                    // start with count 5 never schedules a follow-up.
                    if (retryCount == 0) {
                        //...10s
                        scheduleRetry(retryCount + 1, 10);
                    } else if (retryCount == 1) {
                        //...30s
                        scheduleRetry(retryCount + 1, 30);
                    } else if (retryCount == 2) {
                        //...1min
                        scheduleRetry(retryCount + 1, 60);
                    } else if (retryCount == 3) {
                        //...3min
                        scheduleRetry(retryCount + 1, 180);
                    } else if (retryCount == 4) {
                        //...5min
                        scheduleRetry(retryCount + 1, 300);
                    }
                }
            });
        }
    }

    // ==================== 带超时的TCP连接尝试 ====================
    // 主进程：连接MCL，之后等待 ApcHelper 就绪
    // 用于重试中：结果通过 callback 返回，决定是否继续重试
    private static void syncWithTimeout(final int timeout, final b<Boolean> callback) {
        // Only one attempt may run; a concurrent caller is answered false at once, on its own
        // thread, without touching the connection.
        if (running.getAndSet(true)) {
            if (callback != null) {
                callback.a(false);
            }
            return;
        }
        try {
            // Only the main process connects the MCL socket itself; other processes go straight to
            // waiting for ApcHelper and always report false.
            boolean isInMainProcess = DH.SyncMtd.isInMainProcess();
            Logger2.getInstance().debug(StringDecoder.decode("HhkeA1cDB1tXGhYeGVcHTVc") + isInMainProcess);
            if (isInMainProcess) {
                // Config is refreshed before tcpEnabled is read, so a config that disables TCP
                // ends the attempt with false.
                MclManager.getInstance().fetchConfig();
                if (!MclManager.getInstance().tcpEnabled) {
                    running.set(false);
                    if (callback != null) {
                        callback.a(false);
                    }
                    return;
                }
                // When isReady is false, the attempt is only logged and falls through to the
                // ApcHelper wait below, which reports false.
                if (MclManager.getInstance().isReady()) {
                    MclManager.getInstance().connectWithTimeout(timeout, new b<Boolean>() {
                        @Override
                        public void a(Boolean success) {
                            // While uploadReady is unset, success is reported only after ApcHelper
                            // is ready, so true then means both the socket and ApcHelper are
                            // usable.
                            if (success) {
                                // The NetworkMonitor singleton is fetched only for the side effect
                                // of getInstance; the returned instance is not kept.
                                NetworkMonitor.getInstance();
                                if (!MclManager.getInstance().uploadReady) {
                                    ensureReady(new b<Void>() {
                                        @Override
                                        public void a(Void v) {
                                            running.set(false);
                                            if (callback != null) {
                                                callback.a(true);
                                            }
                                        }
                                    });
                                } else {
                                    running.set(false);
                                    if (callback != null) {
                                        callback.a(true);
                                    }
                                }
                            } else {
                                Logger2.getInstance().log(StringDecoder.decode("AwdXBRIQVxEWHhsSEw"));
                                // MCL 连接失败 → 等待ApcHelper
                                ensureReady(new b<Void>() {
                                    @Override
                                    public void a(Void v) {
                                        running.set(false);
                                        if (callback != null) {
                                            callback.a(false);
                                        }
                                    }
                                });
                            }
                        }
                    });
                    return;
                } else {
                    Logger2.getInstance().log(StringDecoder.decode("AwdXBRIQVxYBFh4bVxEWGwQS"));
                }
            }
            // 等待 ApcHelper 就绪后回调失败结果
            ensureReady(new b<Void>() {
                @Override
                public void a(Void v) {
                    running.set(false);
                    if (callback != null) {
                        callback.a(false);
                    }
                }
            });
        } catch (Throwable t) {
            // Any Throwable clears running and reports false, so a retry chain keeps going.
            Logger2.getInstance().error(t);
            running.set(false);
            if (callback != null) {
                callback.a(false);
            }
        }
    }

    // ==================== TCP后台同步 ====================
    // 仅主进程：后台建立MCL连接
    private static void startBackgroundSync() {
        // A callback-free form of syncWithTimeout used by httpGet and httpPost: it connects with a
        // 3000 ms timeout when the manager is ready, and does nothing outside the main process or
        // when TCP is disabled.
        try {
            if (running.getAndSet(true)) {
                return;
            }
            boolean isMainProcess = DH.SyncMtd.isInMainProcess();
            Logger2.getInstance().debug(StringDecoder.decode("BRAEVwMHW1caFh4ZVwdNVw") + isMainProcess);
            if (isMainProcess) {
                // Unlike syncWithTimeout, no config is fetched before this check, so tcpEnabled
                // reflects the last fetched config.
                if (!MclManager.getInstance().tcpEnabled) {
                    running.set(false);
                    return;
                }
                if (MclManager.getInstance().isReady()) {
                    MclManager.getInstance().connectWithTimeout(3000, new b<Boolean>() {
                        @Override
                        public void a(Boolean ok) {
                            if (ok) {
                                NetworkMonitor.getInstance();
                                running.set(false);
                            } else {
                                Logger2.getInstance().log(StringDecoder.decode("AwdXBRIQVxEWHhsSEw"));
                                running.set(false);
                            }
                        }
                    });
                } else {
                    // 异步后台初始化，不阻塞主线程
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // The not-ready case runs on the executor so the calling request
                            // thread is not held by fetchConfig; the connection check is repeated
                            // because a task queued earlier may have connected in the meantime.
                            try {
                                if (MclManager.getInstance().isConnected()) {
                                    running.set(false);
                                    return;
                                }
                                // Config is fetched only while the manager is still not ready, and
                                // connectDefault is then called whether or not fetching made it
                                // ready.
                                if (!MclManager.getInstance().isReady()) {
                                    MclManager.getInstance().fetchConfig();
                                }
                                MclManager.getInstance().connectDefault(new b<Boolean>() {
                                    @Override
                                    public void a(Boolean result) {
                                        // Here running is cleared before any ApcHelper wait,
                                        // unlike in syncWithTimeout; the empty ensureReady
                                        // callback merely registers a ready listener when
                                        // ApcHelper is unavailable.
                                        running.set(false);
                                        if (!MclManager.getInstance().uploadReady) {
                                            ensureReady(new b<Void>() {
                                                @Override public void a(Void v) {}
                                            });
                                        }
                                    }
                                });
                            } catch (Throwable t) {
                                Logger2.getInstance().error(t);
                                running.set(false);
                            }
                        }
                    });
                }
            } else {
                running.set(false);
            }
        } catch (Throwable t) {
            Logger2.getInstance().error(t);
            running.set(false);
        }
    }

    // ==================== ApcHelper就绪 ====================
    private static void ensureReady(final b<Void> callback) {
        // Runs the callback once ApcHelper is available: at once on the caller's thread if it
        // already is, otherwise from ApcHelper's ready listener on whichever thread fires it. A
        // null callback is skipped.
        if (!ApcHelper.getInstance().isAvailable()) {
            ApcHelper.getInstance().addReadyListener(new b<Void>() {
                @Override
                public void a(Void result) {
                    if (callback != null) {
                        callback.a(null);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.a(null);
            }
        }
    }

    /**
     * HTTP GET请求
     *
     * @param urlHeaderDead true时不走白名单和HTTP兜底，MCL不可用时返回null
     * @param url      完整URL
     * @param postData 请求参数
     * @param header   请求头
     * @param timeOut  超时时间
     * @return 响应body
     */
    public static String httpGet(boolean urlHeaderDead, String url, HashMap<String, Object> postData,
                                 HashMap<String, String> header, NetworkHelper.NetworkTimeOut timeOut)
            throws Throwable {
        // Routing order: a whitelist match goes straight to direct HTTP, otherwise the MCL socket
        // is tried, and an MCL failure uses direct HTTP unless urlHeaderDead is set. When MCL is
        // not usable or not connected, urlHeaderDead returns null; without it, ApcHelper and then
        // direct HTTP are tried. url must be non-null while the whitelist is non-empty, and
        // timeOut must be non-null whenever MCL is connected.
        String logMethod = StringDecoder.decode("GhQbVx8DBw");
        if (!urlHeaderDead) {
            CopyOnWriteArraySet<String> tempSet = urlWhitelist;
            if (tempSet != null) {
                for (String temp : tempSet) {
                    // The comparison uses the URL before postData is appended, so a whitelisted
                    // GET still sends postData through httpGetNew.
                    if (url.equals(temp)) {
                        String response = networkHelper.httpGetNew(url, postData, header, timeOut);
                        Logger2.getInstance().log(logMethod);
                        return response;
                    }
                }
            }
        }
        // GET data转为URL参数
        if (postData != null) {
            // Parameters become a URL query, e.g. {id=7} appends the separator and "id=7";
            // postData is then nulled so no later direct GET sends them a second time. An empty
            // map yields an empty query and leaves the URL unchanged.
            String query = toUrlEncodedQuery(postData);
            if (query.length() > 0) {
                url = url + StringDecoder.decode("SA") + query;
            }
            postData = null;
        }

        if (MclManager.getInstance().isUsable()) {
            // 确保TCP就绪（未就绪时启动后台初始化，调用方无需关心）
            if (!MclManager.getInstance().isConnected()) {
                // The isConnected check below is a fresh read, so this request uses MCL only if a
                // connection exists by then; otherwise it takes the paths further down.
                startBackgroundSync();
            }
            // TCP就绪：通过MCL发送请求
            if (MclManager.getInstance().isConnected()) {
                // The response map is serialized back to a string by HashonHelper for the caller;
                // a null map means the MCL request failed.
                HashMap<String, Object> result = MclManager.getInstance().requestWithTimeout(
                        1004, timeOut.readTimout,
                        buildRequestJson(StringDecoder.decode("MDIj"), url, header, null));
                if (result != null) {
                    Logger2.getInstance().log(StringDecoder.decode("GhQbVwMH"));
                    return HashonHelper.fromHashMap(result);
                }
                // MCL失败：urlHeaderDead为false时直接走HTTP
                if (!urlHeaderDead) {

                    // postData is null by now, so the query already on url carries the parameters.
                    String resp = networkHelper.httpGetNew(url, postData, header, timeOut);
                    Logger2.getInstance().log(logMethod);
                    return resp;
                }
            }
        }
        // urlHeaderDead为true时不做兜底
        if (urlHeaderDead) {
            // With urlHeaderDead set, a caller reaching here gets null, and no retry and no
            // ApcHelper request is attempted.
            return null;
        }
        // ApcHelper不可用时立即安排一次重试
        if (!ApcHelper.getInstance().isAvailable()) {
            // Count 5 runs one immediate connection attempt without starting a new backoff chain.
            scheduleRetry(5, 0);
        }
        // The URL already carries the query, which is why httpGetFallback sends no separate
        // parameters.
        return httpGetFallback(url, header, timeOut);
    }

    /**
     * HTTP POST请求
     *
     * @param urlHeaderDead true时不走白名单和HTTP兜底，MCL不可用时回调null
     * @param url     完整URL
     * @param headers 请求头
     * @param params  请求参数
     */
    public static void httpPost(boolean urlHeaderDead, String url, HashMap<String, String> headers, StringPart params
            , int waitingConn, HttpResponseCallback callback, NetworkHelper.NetworkTimeOut timeOut) throws Throwable {
        // Follows the same routing as httpGet, but results go to callback: MCL responses are
        // wrapped in HttpResult with fromCache false, and urlHeaderDead without a connection
        // yields callback.onResponse(null). callback must be non-null on those two paths, which
        // call it directly.
        if (!urlHeaderDead) {
            CopyOnWriteArraySet<String> tempSet = urlWhitelist;
            if (tempSet != null) {
                for (String temp : tempSet) {
                    if (url.equals(temp)) {
                        networkHelper.rawPost(url, headers, params, waitingConn, callback, timeOut);
                        return;
                    }
                }
            }
        }
        if (MclManager.getInstance().isUsable()) {
            // 确保TCP就绪（未就绪时启动后台初始化，调用方无需关心）
            if (!MclManager.getInstance().isConnected()) {
                startBackgroundSync();
            }

            // TCP就绪：通过MCL发送请求
            if (MclManager.getInstance().isConnected()) {
                // The StringPart body travels inside the request string built by buildRequestJson.
                HashMap<String, Object> result = MclManager.getInstance().requestWithTimeout(
                        1004, timeOut.readTimout,
                        buildRequestJson(StringDecoder.decode("JzgkIw"), url, headers, params));
                if (result != null) {
                    callback.onResponse(ResponseAdapter.toResponse(new HttpResult(result)));
                    return;
                }
                // MCL失败：urlHeaderDead为false时直接走HTTP
                if (!urlHeaderDead) {

                    networkHelper.rawPost(url, headers, params, waitingConn, callback, timeOut);
                    return;
                }
            }
        }

        // urlHeaderDead为true时不做兜底，直接返回失败
        if (urlHeaderDead) {
            // A null response tells callback the request failed; neither a retry nor ApcHelper is
            // tried.
            callback.onResponse(null);
            return;
        }
        // ApcHelper不可用时立即安排一次重试
        if (!ApcHelper.getInstance().isAvailable()) {
            scheduleRetry(5, 0);
        }
        httpPostFallback(url, headers, params, waitingConn, callback, timeOut);
    }


    // ==================== 请求构建与ApcHelper兜底 ====================

    private static String buildRequestJson(String method, String url,
                                           HashMap<String, String> header, StringPart data) {
        // Builds the map the MCL socket carries: method, url, a header map that is empty rather
        // than absent when header is null, and the body string only when data is non-null. The
        // header and body keys are the same encoded keys that HttpResult reads back.
        HashMap<String, Object> request = new HashMap<>();
        request.put(StringDecoder.decode("Aw4HEg"), method);
        request.put(StringDecoder.decode("AgUb"), url);
        HashMap<String, Object> headerHashMap = new HashMap<>();
        if (header != null) {
            headerHashMap.putAll(header);
        }
        request.put(StringDecoder.decode("HxIWExIFBA"), headerHashMap);
        if (data != null) {
            String dataString = data.toString();
            request.put(StringDecoder.decode("FRgTDg"), dataString);
        }
        return HashonHelper.fromHashMap(request);
    }

    /**
     * ApcHelper is tried first with no body and a waitingConn of 0; a null or empty reply falls
     * through to a direct GET, and the log tag records which path answered.
     */
    private static String httpGetFallback(String url, HashMap<String, String> header, NetworkHelper.NetworkTimeOut timeout) throws Throwable {
        String logMethod = StringDecoder.decode("GhQbVx8DBw");
        String resp = ApcHelper.getInstance().request(StringDecoder.decode("MDIj"), url, header, null, 0, timeout);
        if (!TextUtils.isEmpty(resp)) {
            logMethod = StringDecoder.decode("GhQbVxYHFA");
            Logger2.getInstance().log(logMethod);
            return resp;
        }
        resp = networkHelper.httpGetNew(url, null, header, timeout);
        Logger2.getInstance().log(logMethod);
        return resp;
    }


    /**
     * An ApcHelper reply is parsed from JSON and wrapped with fromCache true, which HttpResult
     * exposes as a header; an empty reply falls back to rawPost with the same callback.
     */
    private static void httpPostFallback(String url, HashMap<String, String> header,
                                         StringPart data, int waitingConn,
                                         HttpResponseCallback callback, NetworkHelper.NetworkTimeOut timeout) throws Throwable {
        String resp = ApcHelper.getInstance().request(
                StringDecoder.decode("JzgkIw"), url, header, data, waitingConn, timeout);
        if (!TextUtils.isEmpty(resp)) {
            HashMap<String, Object> result = HashonHelper.fromJson(resp);
            callback.onResponse(ResponseAdapter.toResponse(new HttpResult(result, true)));
            return;
        }

        networkHelper.rawPost(url, header, data, waitingConn, callback, timeout);
    }


    /**
     * Joins entries as key=value with '&' in HashMap iteration order, URL-encoding both sides; a
     * null value becomes an empty value, so {a=1, b=null} gives "a=1&b=" in some order. An empty
     * map returns "".
     */
    private static String toUrlEncodedQuery(HashMap<String, Object> map) throws Throwable {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            String charset = StringDecoder.decode("AgMRWk8");
            String k = Data.urlEncode(key, charset);
            String v = entry.getValue() == null ? "" : Data.urlEncode(String.valueOf(entry.getValue()), charset);
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(k).append('=').append(v);
        }
        return sb.toString();
    }

    /**
     * ensureSession runs first, so the sessionId read afterwards reflects whatever session it sets
     * up.
     */
    public static String getCurrentId() {
        MclManager.getInstance().ensureSession();
        return MclManager.getInstance().sessionId;
    }

    /**
     * The listener is registered before ensureSession runs, so it is already in place when that
     * call works on the session.
     */
    public static void addIdChangeListener(OnIdChangeListener listener) {
        MclManager.getInstance().setIdChangeListener(listener);
        MclManager.getInstance().ensureSession();

    }

    /**
     * Returns sessionExpire after ensureSession, in whatever unit setSession received it.
     */
    public static long getIdTimestamp() {
        MclManager.getInstance().ensureSession();
        return MclManager.getInstance().sessionExpire;
    }

    /**
     * The new session is stored first and the connection is then re-established with it. When the
     * manager is ready but disconnected, a 3000 ms syncWithTimeout runs first and connect follows
     * whatever its result; when already connected, connect runs directly. A manager that is not
     * ready, or a Throwable, reports false, and callback may be null.
     */
    public static void updateId(final String sid, final long expiredAt, final b<Boolean> callback) {
        MclManager.getInstance().setSession(sid, expiredAt);
        try {
            if (MclManager.getInstance().isReady()) {
                if (!MclManager.getInstance().isConnected()) {
                    syncWithTimeout(3000, new b<Boolean>() {
                        @Override
                        public void a(Boolean t) {
                            MclManager.getInstance().connect(new b<Boolean>() {
                                @Override
                                public void a(Boolean t1) {
                                    if (callback != null) {
                                        callback.a(t1);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    MclManager.getInstance().connect(new b<Boolean>() {
                        @Override
                        public void a(Boolean t1) {
                            if (callback != null) {
                                callback.a(t1);
                            }
                        }
                    });
                }
            } else {
                if (callback != null) {
                    callback.a(false);
                }
            }
        } catch (Throwable t) {
            Logger2.getInstance().error(t);
            if (callback != null) {
                callback.a(false);
            }
        }
    }

    // ==================== 监听器 ====================

    public static void setMessageListener(MobMCL.ELPMessageListener listener) {
        MclManager.getInstance().setMessageListener(listener);
    }

    public static void setBusinessListener(int type, BusinessMessageListener listener) {
        MclManager.getInstance().registerListener(type, listener);
    }

    /**
     * Handles requests resolved through ApcHelper: carried HTTP requests are executed here, and
     * results with code 9004 have their payload decrypted and stored, with the outcome written
     * back into the returned a_2. A null from resolve is returned unchanged.
     */
    private static class ResponseInterceptor implements b_2 {
        @Override
        public a_2 a(String host, a_2 result, long at) {
            String intKey = StringDecoder.decode("Eg8HHgUS");
            String textKey = StringDecoder.decode("ABgFHD4T");
            String flagKey = StringDecoder.decode("GRISEyUSBxIWAw");
            String longKey = StringDecoder.decode("AhkeBgISPhM");
            String payloadKey = StringDecoder.decode("ExYDFg");
            a_2 apcResult = ApcHelper.getInstance().resolve(host, result);
            if (apcResult != null) {
                try {
                    // 执行ApcRequest中携带的HTTP请求
                    if (apcResult.d instanceof ApcRequest) {
                        ApcRequest req = (ApcRequest) apcResult.d;
                        NetworkHelper.NetworkTimeOut timeOut = new NetworkHelper.NetworkTimeOut();
                        timeOut.readTimout = req.readTimeout;
                        timeOut.connectionTimeout = req.connectTimeout;
                        // POST clears apcResult.d first and delivers its reply through the adapter
                        // callback, not the return value. urlHeaderDead true keeps both calls away
                        // from the whitelist and from the ApcHelper fallbacks, so a forwarded
                        // request is not sent back through ApcHelper.
                        if (StringDecoder.decode("JzgkIw").equals(req.method)) {
                            apcResult.d = null;
                            // ApcRequest.toStringMap(req.params) fills the headers argument and
                            // req.retry fills waitingConn.
                            httpPost(true, req.url, ApcRequest.toStringMap(req.params),
                                    new StringPart().append(req.body),
                                    req.retry, ResponseAdapter.toCallback(req.url, apcResult), timeOut);
                        } else if (StringDecoder.decode("MDIj").equals(req.method)) {
                            // GET leaves apcResult.d in place, and store is called even when
                            // httpGet returns null.
                            String getResp = httpGet(true, req.url, null, ApcRequest.toStringMap(req.params), timeOut);
                            ApcHelper.getInstance().store(getResp, apcResult);
                        }
                        return apcResult;
                    }
                    // Reads payload and the long value from the incoming result's bundle, not from
                    // apcResult; an empty payload leaves apcResult as resolve returned it.
                    if (apcResult.a == 9004) {
                        String content = result.e.getString(payloadKey);
                        long at1 = result.e.getLong(longKey);
                        if (!TextUtils.isEmpty(content)) {
                            try {
                                // The payload is decrypted with the hashed app key and parsed as
                                // JSON; missing numeric fields default to 0 via getIntOrDefault,
                                // and flag is true only for an exact value of 1.
                                String tmp = MclManager.getInstance().decrypt(MclManager.getInstance().hashAppKey(), content);
                                HashMap<String, Object> hashMap = HashonHelper.fromJson(tmp);
                                String textValue = (String) hashMap.get(textKey);
                                int intValue = MclManager.getIntOrDefault(hashMap, intKey, 0);
                                int flagValue = MclManager.getIntOrDefault(hashMap, flagKey, 0);
                                boolean flag = flagValue == 1;
                                int type = MclManager.getIntOrDefault(hashMap, StringDecoder.decode("Aw4HEg"), 0);
                                String payload = (String) hashMap.get(payloadKey);
                                int success = 0;
                                // Types 1 and 2 are saved as a Bundle, and saveBundle's int is
                                // reported directly; every other type, including the default 0,
                                // goes to saveRecord, whose boolean becomes 1 or 0.
                                if (type == 1 || type == 2) {
                                    Bundle save = new Bundle();
                                    save.putString(payloadKey, payload);
                                    save.putString(textKey, textValue);
                                    save.putLong(longKey, result.e.getLong(longKey));
                                    save.putInt(intKey, intValue);
                                    save.putInt(StringDecoder.decode("GgQQIw4HEg"), type);
                                    success = MclManager.getInstance().saveBundle(save);
                                    Bundle b = new Bundle();
                                    b.putBoolean(flagKey, flag);
                                    b.putInt(StringDecoder.decode("BRIHEhYD"), success);
                                    apcResult.e = b;
                                } else {
                                    boolean ok = MclManager.getInstance().saveRecord(at1, textValue, intValue, type, payload);
                                    success = ok ? 1 : 0;
                                    Bundle b = new Bundle();
                                    b.putBoolean(flagKey, flag);
                                    b.putInt(StringDecoder.decode("BRIHEhYD"), success);
                                    apcResult.e = b;
                                }
                            } catch (Throwable t) {
                                // A decrypt or parse failure is logged, and apcResult is returned
                                // without a new reply bundle.
                                Logger2.getInstance().error(t);
                            }
                        }
                    }
                } catch (Throwable t) {
                    Logger2.getInstance().error(t);
                }
            }
            return apcResult;
        }
    }
}
