/*
 * Builds GET or POST requests from name/value pairs, runs them on the one client held by
 * OkHttpClientManager, and reports the outcome through sendResult. A URL that cannot be used is
 * reported at once as a negative result with status 0, so the network is never reached. Transport
 * errors, body-read errors and non-2xx replies all end in one negative message per call.
 */
package com.braredex.foreignexchangeeye.util_tool.okhttps;

import android.os.Handler;
import android.os.Message;

import com.braredex.foreignexchangeeye.util_tool.UrlUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.NameValuePair;

/**
 * Sends one request asynchronously and answers through the caller's Handler:
 * what = +requestCode when the server answers with a 2xx status, -requestCode otherwise
 * (or on a transport error); arg1 = the HTTP status (0 when none came back); obj = the body text
 * (the error text on a transport error).
 */
public class OkHttp {

    public void OkHttpGetMethod(List<? extends NameValuePair> params, Handler handler, int requestCode, String url) {
        Request request;
        try {
            request = new Request.Builder().get()
                    .url(OkHttpClientManager.buildGetUrl(url, params))
                    .header("User-Agent", UrlUtil.User_Agent)
                    .build();
        } catch (IllegalArgumentException e) {
            // The failure is sent right away, on the caller's thread, before any network work.
            sendResult(handler, -requestCode, 0, e.toString());
            return;
        }
        enqueue(request, handler, requestCode);
    }

    public void OkHttpPostMethod(List<? extends NameValuePair> params, Handler handler, int requestCode, String url) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (NameValuePair pair : params) {
                // Entries that are null or have no name are skipped, and a null value is sent as
                // an empty string, as buildGetUrl does for query parameters.
                if (pair == null || pair.getName() == null) continue;
                form.add(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
            }
        }
        Request request;
        try {
            request = new Request.Builder().url(url).post(form.build())
                    .header("User-Agent", UrlUtil.User_Agent)
                    .build();
        } catch (IllegalArgumentException | NullPointerException e) {
            // Both a malformed URL and a null URL end up here, and are reported like a transport
            // error.
            sendResult(handler, -requestCode, 0, e.toString());
            return;
        }
        enqueue(request, handler, requestCode);
    }

    static void enqueue(Request request, final Handler handler, final int requestCode) {
        OkHttpClientManager.getInstance().clientProvider().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs these callbacks on its own worker thread. The Handler passes the
                // message on to its looper's thread.
                sendResult(handler, -requestCode, 0, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = OkHttpClientManager.bodyOrFailure(this, call, response);
                // Null means the read failed and onFailure has already sent the negative message,
                // so returning here avoids sending a second one.
                if (body == null) return;
                int code = response.code();
                // For example, a 404 reply with body "not found" gives what=-requestCode, arg1=404
                // and obj="not found".
                sendResult(handler, response.isSuccessful() ? requestCode : -requestCode, code, body);
            }
        });
    }

    /** The message convention shared by every request helper of the app. */
    public static void sendResult(Handler handler, int what, int status, Object body) {
        // Without a handler the result is dropped.
        if (handler == null) return;
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = status;
        msg.obj = body;
        handler.sendMessage(msg);
    }
}
