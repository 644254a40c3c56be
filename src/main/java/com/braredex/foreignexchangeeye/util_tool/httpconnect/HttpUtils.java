/*
 * Two network helpers: a static method that opens an input stream for a URL, and an instance
 * method that builds a push-registration request and posts it on a background thread.
 */
package com.braredex.foreignexchangeeye.util_tool.httpconnect;

import android.os.Handler;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {
    /**
     * Returns null when the URL is malformed or the connection fails, because the exception is
     * only printed.
     */
    public static InputStream getInputStream(String fileUrl) {
        InputStream in = null;
        try {
            URL url = new URL(fileUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Both timeouts are in milliseconds, so a stalled connect or read fails after 5
            // seconds.
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(5000);
            in = conn.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return in;
    }
    public void initPush(long user_id, long is_offline, String token, Handler handler, int REQUEST_CODE) {
        //请求服务器
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The fields go into a JSON object sent as the content parameter, next to a method
        // parameter of Token.add.
        JSONObject data = new JSONObject();
        try {
            data.put("user_id", user_id);
            data.put("token", token);
            data.put("type", "008002");
            data.put("is_offline", is_offline);
        } catch (JSONException e) {
            // A JSON failure is only printed, so the request is still sent with whatever fields
            // were added.
            e.printStackTrace();
        }
        params.add(new BasicNameValuePair("method", "Token.add"));
        params.add(new BasicNameValuePair("content", data.toString()));
        // start() runs the post on a new thread, so this method returns before the request
        // finishes; handler and REQUEST_CODE are passed through to that thread.
        new MyHttpPostThread(params, handler, REQUEST_CODE).start();
    }
}
