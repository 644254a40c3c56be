/*
 * Builds OkHttp GET or form-POST requests from a URL and a parameter map and sends them
 * asynchronously through the shared client from OkHttpClientManager. The outcome is reported in
 * one of three ways: a ReqCallBack split into success and failure, a RequestCallBack given the
 * body and status, or a Handler message built by OkHttp.sendResult. A URL that HttpUrl cannot
 * parse never reaches the network; it is reported at once as a failure. OkHttp callbacks arrive on
 * a worker thread, so both callback styles post back to the main looper.
 */
package com.vallatec.exposure.framework.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttp;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttpClientManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asynchronous GET / form POST with a Map of parameters, for the forum, cloud and gateway paths.
 * Callbacks run on the main thread. With a Handler the reply follows the app's message convention:
 * what = +code on a 2xx status, -code otherwise, arg1 = HTTP status, obj = body text.
 */
public class OkHttpRequestManager {

    /**
     * Lazily created single instance; it holds no per-request state, so all callers can share it.
     */
    private static OkHttpRequestManager mInstance;

    private OkHttpRequestManager() {
    }

    public static synchronized OkHttpRequestManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new OkHttpRequestManager();
        }
        return mInstance;
    }

    /** GET url?params; onSuccess gets the body of a 2xx reply, onFailed anything else. */
    public void getByASyn(String url, Map<String, ?> params, final ReqCallBack<String> callBack) {
        Request request = buildGet(url, params);
        if (request == null) {
            // Posted to the main thread like network failures, so callers see the same threading
            // either way.
            failOnMain(callBack, "bad url: " + url);
            return;
        }
        enqueue(request, callBack);
    }

    public void getByASyn(String url, Map<String, ?> params, Handler handler, int requestCode) {
        Request request = buildGet(url, params);
        if (request == null) {
            // A bad URL is reported with status 0, the same as a transport error.
            OkHttp.sendResult(handler, -requestCode, 0, "bad url: " + url);
            return;
        }
        enqueue(request, handler, requestCode);
    }

    /** Form POST; onSuccess gets the body of a 2xx reply, onFailed anything else. */
    public void postAsyn(String url, Map<String, ?> params, final ReqCallBack<String> callBack) {
        Request request = buildPost(url, params);
        if (request == null) {
            failOnMain(callBack, "bad url: " + url);
            return;
        }
        enqueue(request, callBack);
    }

    public void postAsyn(String url, Map<String, ?> params, Handler handler, int requestCode) {
        Request request = buildPost(url, params);
        if (request == null) {
            OkHttp.sendResult(handler, -requestCode, 0, "bad url: " + url);
            return;
        }
        enqueue(request, handler, requestCode);
    }

    /**
     * Form POST to the cloud paths answered through the handler with the envelope's "Data" (the
     * screens parse it as their bean with ErrorCode), or the body itself when it has none.
     */
    public void requestPost(String url, Map<String, ?> params, final Handler handler, final int requestCode) {
        requestPosts(url, params, new RequestCallBack() {
            @Override
            public void onResponse(String response, int code) {
                // Falls back to the whole body when it is not a JSON object or lacks "Data".
                // Example: a 200 reply {"Data":"{\"ErrorCode\":0}"} is sent as what = requestCode
                // with obj {"ErrorCode":0}, while a 500 reply carrying an HTML page sends
                // -requestCode with the page text.
                String data = response;
                try {
                    org.json.JSONObject jo = new org.json.JSONObject(response);
                    if (jo.has("Data")) data = jo.getString("Data");
                } catch (org.json.JSONException ignored) {
                }
                // Transport errors also arrive here with code 0, which falls outside 2xx, so their
                // exception text goes out under -requestCode.
                OkHttp.sendResult(handler, code >= 200 && code < 300 ? requestCode : -requestCode, code, data);
            }
        }, 1);
    }

    /**
     * Form POST answered with the body and the HTTP status (0 and the error text on a transport
     * error). requestType only tags the call (1 or 2 in the cloud screens); both go as form posts.
     */
    public void requestPosts(String url, Map<String, ?> params, final RequestCallBack callBack, int requestType) {
        Request request = buildPost(url, params);
        if (request == null) {
            respondOnMain(callBack, "bad url: " + url, 0);
            return;
        }
        // Unlike enqueue, there is no status check here: every reply, including 4xx and 5xx, goes
        // to onResponse with its status.
        OkHttpClientManager.getInstance().clientProvider().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                respondOnMain(callBack, e.toString(), 0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // The body can be read only once, and it is read on this worker thread; a read
                    // failure is reported like a transport error, with code 0.
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    respondOnMain(callBack, e.toString(), 0);
                    return;
                }
                respondOnMain(callBack, body, response.code());
            }
        });
    }

    static Request buildGet(String url, Map<String, ?> params) {
        // HttpUrl.parse returns null for malformed URLs and for schemes other than http and https;
        // the callers then report "bad url".
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) return null;
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                // Entries with a null key are skipped, null values are sent as empty strings, and
                // other values as String.valueOf. For example, page=2 and q=null add page=2&q= to
                // any query already in url.
                if (e.getKey() == null) continue;
                builder.addQueryParameter(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        return new Request.Builder().get().url(builder.build()).build();
    }

    static Request buildPost(String url, Map<String, ?> params) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) return null;
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getKey() == null) continue;
                // Same key and value rules as buildGet, but the pairs go into a form-urlencoded
                // body instead of the query.
                form.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        return new Request.Builder().url(httpUrl).post(form.build()).build();
    }

    void enqueue(Request request, final ReqCallBack<String> callBack) {
        OkHttpClientManager.getInstance().clientProvider().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failOnMain(callBack, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body;
                try {
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    failOnMain(callBack, e.toString());
                    return;
                }
                // isSuccessful means status 200 to 299; any other status fails with text such as
                // "HTTP 404 " followed by the body.
                if (response.isSuccessful()) {
                    // With no callback, the reply is dropped after its body has been read.
                    if (callBack == null) return;
                    mainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(body);
                        }
                    });
                } else {
                    failOnMain(callBack, "HTTP " + response.code() + " " + body);
                }
            }
        });
    }

    static void enqueue(Request request, final Handler handler, final int requestCode) {
        OkHttpClientManager.getInstance().clientProvider().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport and body-read errors send -requestCode with status 0 and the exception
                // text.
                OkHttp.sendResult(handler, -requestCode, 0, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    OkHttp.sendResult(handler, -requestCode, 0, e.toString());
                    return;
                }
                OkHttp.sendResult(handler, response.isSuccessful() ? requestCode : -requestCode, response.code(), body);
            }
        });
    }

    void failOnMain(final ReqCallBack<String> callBack, final String error) {
        if (callBack == null) return;
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailed(error);
            }
        });
    }

    private void respondOnMain(final RequestCallBack callBack, final String body, final int code) {
        if (callBack == null) return;
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callBack.onResponse(body, code);
            }
        });
    }

    /**
     * onSuccess is given only 2xx bodies; onFailed is given the exception text, "bad url: ..." or
     * "HTTP <code> <body>".
     */
    public interface ReqCallBack<T> {
        void onSuccess(T result);

        void onFailed(String errorMsg);
    }

    /**
     * Every outcome comes through this one method; code 0 marks a transport or URL error rather
     * than an HTTP reply.
     */
    public interface RequestCallBack {
        void onResponse(String response, int code);
    }

    /** Callbacks run on the main thread. */
    private static Handler mainHandler() {
        // A new Handler on the main looper is made for each call; posting through it moves the
        // callback from OkHttp's worker thread to the UI thread.
        return new Handler(Looper.getMainLooper());
    }
}
