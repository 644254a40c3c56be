/*
 * Network helpers. getInputStream opens a stream on a URL. initPush builds a JSON payload of
 * sender id, token, a fixed type value and receiver id, then wraps it as a form parameter next to
 * a method parameter. It hands these to a MyHttpPostThread, which posts them and reports back to
 * the handler under the given type.
 */
package com.vallatec.fx_hang_qing_library.util_tool.httpconnect;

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

import protect.strings.StringDecoder;

public class HttpUtils {

    /**
     * Uses 5000 ms for both the connect and read timeouts. On any failure the exception is printed
     * and null is returned, so callers must check for null.
     */
    public static InputStream getInputStream(String url){
        InputStream inputStream=null;
        try {
            URL url1=new URL(url);
            HttpURLConnection conn= (HttpURLConnection) url1.openConnection();
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(5000);
            inputStream=conn.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    public void initPush(long from_id, long to_id, String accsee_token, Handler handler, int type){
        List<NameValuePair> params=new ArrayList<NameValuePair>();
        JSONObject object=new JSONObject();
        try {
            object.put(StringDecoder.decode("AgQSBSgeEw"), from_id);
            object.put(StringDecoder.decode("AxgcEhk"),accsee_token);
            object.put(StringDecoder.decode("Aw4HEg"), StringDecoder.decode("R0dPR0dF"));
            object.put(StringDecoder.decode("HgQoGBERGx4ZEg"), to_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.add(new BasicNameValuePair(StringDecoder.decode("GhIDHxgT"), StringDecoder.decode("IxgcEhlZFhMT")));
        params.add(new BasicNameValuePair(StringDecoder.decode("FBgZAxIZAw"), object.toString()));
        // The first parameter added is the one MyHttpPostThread inspects to decide whether to
        // append its token parameter.
        MyHttpPostThread postThread=new MyHttpPostThread(params, handler, type);
        postThread.start();
    }
}
