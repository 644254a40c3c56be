/*
 * Every public method turns its arguments into an OkHttp request, passes it through withToken,
 * which reads the token field at that moment, and enqueues it on the client from
 * OkHttpClientManager. Replies take one of two routes: send posts a Message to the caller's
 * Handler, while deliver runs the callback on the main thread. A URL that is null or does not
 * parse is answered at once as a failure, with no network call. setAccessToken must run before a
 * request is built for that request to carry the header; requests already built keep what they
 * had.
 */
package com.sydedex.chat;

import android.os.Handler;
import android.os.Looper;

import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttp;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttpClientManager;
import com.vallatec.exposure.framework.http.OkHttpRequestManager;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.NameValuePair;

/**
 * Requests to the gateway paths (UrlProxy.getHuibaUrl() + "/IMAPI/...", "/IMHome/...", ...).
 * Each request carries the gateway access token, once one was obtained, as "Authorization: Bearer".
 * With a Handler the reply follows the app's message convention: what = +code on a 2xx status,
 * -code otherwise, arg1 = HTTP status, obj = body text.
 */
public class IMOkHttpRequestManager {

    /**
     * Created on first use inside the synchronized getInstance, so two threads cannot create two
     * managers.
     */
    private static IMOkHttpRequestManager mInstance;
    /**
     * volatile so that a token set on one thread is seen when a request is built on another.
     */
    private volatile String mAccessToken;

    private IMOkHttpRequestManager() {
    }

    public static synchronized IMOkHttpRequestManager getInstance() {
        if (mInstance == null) {
            mInstance = new IMOkHttpRequestManager();
        }
        return mInstance;
    }

    /** The gateway token sent with every request; null clears it. */
    public void setAccessToken(String token) {
        // A null token and an empty token both mean requests go out without the header, since
        // withToken checks for both.
        mAccessToken = token;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    /** GET url?params, answered through the handler. */
    public void getByASyn(String url, Map<String, ?> params, Handler handler, int requestCode) {
        // HttpUrl.parse gives null for text that is not an http or https URL, so both a null and a
        // malformed address end here with what = -requestCode and status 0.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            OkHttp.sendResult(handler, -requestCode, 0, "bad url: " + url);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                // Entries with a null key are skipped and null values are sent as an empty string;
                // other values go through String.valueOf, so 5 becomes "5".
                if (e.getKey() == null) continue;
                builder.addQueryParameter(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        enqueue(withToken(new Request.Builder().get().url(builder.build())), handler, requestCode, 0);
    }

    /** GET url?params; the callback runs on the main thread (onSuccess for a 2xx reply). */
    public void getByASyn(String url, Map<String, ?> params, final ReqCallBack<String> callBack) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            // Reported on the main thread through deliver, like every other outcome of this
            // overload.
            deliver(callBack, false, "bad url: " + url);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getKey() == null) continue;
                builder.addQueryParameter(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        OkHttpClientManager.getInstance().clientProvider().newCall(withToken(new Request.Builder().get().url(builder.build())))
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        deliver(callBack, false, e.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // When bodyOrFailure returns null, this method stops and delivers nothing
                        // itself.
                        String body = OkHttpClientManager.bodyOrFailure(this, call, response);
                        if (body == null) return;
                        // A non-2xx reply reaches onFailed with the status in front, for example
                        // "HTTP 404 " followed by the body.
                        deliver(callBack, response.isSuccessful(), response.isSuccessful() ? body : "HTTP " + response.code() + " " + body);
                    }
                });
    }

    /** GET url?params, answered through the handler with arg2 = the caller's tag (e.g. the page). */
    public void getByASyn(String url, Map<String, ?> params, Handler handler, int requestCode, int arg2) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            // Uses send rather than OkHttp.sendResult so that the caller's tag reaches arg2 on
            // this failure path too.
            send(handler, -requestCode, 0, arg2, "bad url: " + url);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getKey() == null) continue;
                builder.addQueryParameter(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        enqueue(withToken(new Request.Builder().get().url(builder.build())), handler, requestCode, arg2);
    }

    /** GET url?params (a list of pairs), answered through the handler. */
    public void getAsyn(List<? extends NameValuePair> params, Handler handler, int requestCode, String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            OkHttp.sendResult(handler, -requestCode, 0, "bad url: " + url);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (NameValuePair pair : params) {
                // Null pairs and pairs without a name are skipped; a null value is sent as an
                // empty string.
                if (pair == null || pair.getName() == null) continue;
                builder.addQueryParameter(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
            }
        }
        enqueue(withToken(new Request.Builder().get().url(builder.build())), handler, requestCode, 0);
    }

    /** Form POST, answered through the handler. */
    public void postAsyn(String url, Map<String, ?> params, Handler handler, int requestCode) {
        Request request = buildPost(url, params);
        // buildPost returns null only for a missing or unparsable URL.
        if (request == null) {
            OkHttp.sendResult(handler, -requestCode, 0, "bad url: " + url);
            return;
        }
        enqueue(request, handler, requestCode, 0);
    }

    /** Form POST, answered through the handler with arg2 = spotTypeId (the statistics spot). */
    public void postAsyn(String url, Map<String, ?> params, Handler handler, int requestCode, int spotTypeId) {
        Request request = buildPost(url, params);
        if (request == null) {
            OkHttp.sendResult(handler, -requestCode, 0, "bad url: " + url);
            return;
        }
        // spotTypeId reaches the handler in arg2 through enqueue.
        enqueue(request, handler, requestCode, spotTypeId);
    }

    /** Form POST; the callback runs on the main thread. */
    public void postAsyn(String url, Map<String, ?> params, final OkHttpRequestManager.ReqCallBack<String> callBack) {
        Request request = buildPost(url, params);
        if (request == null) {
            deliver(callBack, false, "bad url: " + url);
            return;
        }
        // This overload takes OkHttpRequestManager.ReqCallBack, not this class's ReqCallBack,
        // which is why deliver has two versions.
        OkHttpClientManager.getInstance().clientProvider().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callBack, false, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = OkHttpClientManager.bodyOrFailure(this, call, response);
                if (body == null) return;
                deliver(callBack, response.isSuccessful(), response.isSuccessful() ? body : "HTTP " + response.code() + " " + body);
            }
        });
    }

    /** Form POST to the mall paths of the cloud host, answered through the handler. */
    public void newPostAsyn(String url, Map<String, ?> params, Handler handler, int requestCode) {
        // Same request and reply route as the four-argument postAsyn.
        postAsyn(url, params, handler, requestCode);
    }

    /**
     * POST username and password to the token address. onSuccess gets the body of a 2xx reply;
     * the caller keeps the token (setAccessToken).
     */
    public void getAccessTokenByASyn(String url, Map<String, ?> params, final ReqCallBack<String> callBack) {
        Request request = buildPost(url, params);
        if (request == null) {
            if (callBack != null) {
                mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the other methods, the failure text here omits the address.
                        callBack.onFailed("bad url");
                    }
                });
            }
            return;
        }
        OkHttpClientManager.getInstance().clientProvider().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // With no callback the reply is dropped, though the request itself was still sent.
                if (callBack == null) return;
                mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailed(e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = OkHttpClientManager.bodyOrFailure(this, call, response);
                if (body == null) return;
                // The status is read here, on the OkHttp thread, and captured in finals because
                // the Runnable runs later on the main thread.
                final boolean ok = response.isSuccessful();
                final int code = response.code();
                if (callBack == null) return;
                mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callBack.onSuccess(body);
                        } else {
                            callBack.onFailed("HTTP " + code + " " + body);
                        }
                    }
                });
            }
        });
    }

    /** A form value: plain values as text, lists and beans (e.g. the recent-conversation searchlist) as JSON. */
    private static String formValue(Object v) {
        if (v == null) return "";
        // Text, numbers and booleans go as their string form, so 3.5 becomes "3.5" and true
        // becomes "true". Anything else, such as a List of "a" and "b", becomes the JSON text
        // ["a","b"]. A new Gson is made on each call.
        if (v instanceof CharSequence || v instanceof Number || v instanceof Boolean) return String.valueOf(v);
        return new com.google.gson.Gson().toJson(v);
    }

    private Request buildPost(String url, Map<String, ?> params) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) return null;
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                // Null keys are skipped, and formValue turns a null value into an empty string.
                if (e.getKey() == null) continue;
                form.add(e.getKey(), formValue(e.getValue()));
            }
        }
        return withToken(new Request.Builder().url(httpUrl).post(form.build()));
    }

    private Request withToken(Request.Builder builder) {
        // Read once into a local so that the check and the header use the same value, even if the
        // field changes meanwhile.
        String token = mAccessToken;
        if (token != null && token.length() > 0) {
            // header() replaces any Authorization already on the builder; for the token "abc" it
            // sends "Bearer abc".
            builder.header("Authorization", "Bearer " + token);
        }
        return builder.build();
    }

    private void enqueue(Request request, final Handler handler, final int requestCode, final int arg2) {
        OkHttpClientManager.getInstance().clientProvider().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure has no status, so arg1 is 0 and obj holds the exception text.
                send(handler, -requestCode, 0, arg2, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = OkHttpClientManager.bodyOrFailure(this, call, response);
                if (body == null) return;
                // For requestCode 12 and a 500 reply, the handler gets what = -12, arg1 = 500 and
                // obj = the body.
                send(handler, response.isSuccessful() ? requestCode : -requestCode, response.code(), arg2, body);
            }
        });
    }

    private static void send(Handler handler, int what, int status, int arg2, String body) {
        // With no handler the reply is dropped.
        if (handler == null) return;
        // Message.obtain takes a message from the system pool instead of allocating one.
        android.os.Message msg = android.os.Message.obtain();
        msg.what = what;
        msg.arg1 = status;
        msg.arg2 = arg2;
        msg.obj = body;
        // The message is handled on the handler's own looper thread, not on the OkHttp thread that
        // calls this.
        handler.sendMessage(msg);
    }

    private void deliver(final OkHttpRequestManager.ReqCallBack<String> callBack, final boolean ok, final String text) {
        if (callBack == null) return;
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callBack.onSuccess(text);
                } else {
                    callBack.onFailed(text);
                }
            }
        });
    }

    /**
     * Same as the overload above, for this class's own callback type.
     */
    private void deliver(final ReqCallBack<String> callBack, final boolean ok, final String text) {
        if (callBack == null) return;
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callBack.onSuccess(text);
                } else {
                    callBack.onFailed(text);
                }
            }
        });
    }

    /**
     * Results arrive as text: the body on success, an error description on failure.
     */
    public interface ReqCallBack<T> {
        void onSuccess(T result);

        void onFailed(String errorMsg);
    }

    /** Callbacks run on the main thread. */
    private static Handler mainHandler() {
        // A new Handler bound to the main looper is made on each call.
        return new Handler(Looper.getMainLooper());
    }
}
