package com.braredex.foreignexchangeeye.util_tool.okhttps;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.NameValuePair;

/**
 * Holds the one OkHttpClient of the app and sends GET requests whose answer comes back as text
 * through a StringCallback, on the main thread.
 */
public class OkHttpClientManager {

    private static OkHttpClientManager mInstance;
    private final OkHttpClient mOkHttpClient;

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    public OkHttpClient clientProvider() {
        return mOkHttpClient;
    }

    /**
     * GET url with params in the query. A reply with a 2xx status goes to onResponse with its body;
     * any other status or a transport error goes to onFailure.
     */
    public static void getAsyn(String url, final StringCallback callback, List<? extends NameValuePair> params) {
        final OkHttpClientManager manager = getInstance();
        final Request request;
        try {
            request = new Request.Builder().get().url(buildGetUrl(url, params)).build();
        } catch (IllegalArgumentException e) {
            manager.deliverFailure(new Request.Builder().url("http://127.0.0.1/").build(), new IOException(e.toString()), callback);
            return;
        }
        manager.mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                manager.deliverFailure(request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = bodyOrFailure(this, call, response);
                if (body == null) return;
                if (response.isSuccessful()) {
                    manager.deliverSuccess(body, callback);
                } else {
                    manager.deliverFailure(request, new IOException("HTTP " + response.code() + " " + body), callback);
                }
            }
        });
    }

    /** The response's text; where reading it fails, the call's failure is told instead and null returned. */
    public static String bodyOrFailure(Callback callback, Call call, Response response) {
        try {
            return response.body() != null ? response.body().string() : "";
        } catch (IOException e) {
            callback.onFailure(call, e);
            return null;
        }
    }

    /** url plus the params as query parameters (existing query parameters are kept). */
    static HttpUrl buildGetUrl(String url, List<? extends NameValuePair> params) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (NameValuePair pair : params) {
                if (pair == null || pair.getName() == null) continue;
                builder.addQueryParameter(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
            }
        }
        return builder.build();
    }

    private void deliverFailure(final Request request, final IOException e, final StringCallback callback) {
        if (callback == null) return;
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(request, e);
            }
        });
    }

    private void deliverSuccess(final String body, final StringCallback callback) {
        if (callback == null) return;
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(body);
            }
        });
    }

    public static abstract class StringCallback {
        public abstract void onFailure(Request request, IOException e);

        public abstract void onResponse(String response);
    }

    /** Callbacks run on the main thread. */
    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
