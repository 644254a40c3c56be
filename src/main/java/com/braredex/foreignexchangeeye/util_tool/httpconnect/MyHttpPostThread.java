/*
 * Sends one URL-encoded form POST on a background thread and reports the reply to a Handler. The
 * constructor only stores the parameters, handler and message type. run builds a fresh client with
 * fixed timeouts, posts to the Action address and shuts the client down in finally. The handler
 * gets the current result under the given type whether the request succeeds, gets another status
 * or throws.
 */
package com.braredex.foreignexchangeeye.util_tool.httpconnect;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.braredex.foreignexchangeeye.util_tool.UrlProxy;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import protect.strings.StringDecoder;

/**
 * Posts the form fields to the server (the Action API address of {@link UrlProxy}) on its own
 * thread and hands the reply text to the handler as msg.obj with msg.what = type; HTTP 501 also
 * sends an empty message 1000.
 */
public class MyHttpPostThread extends Thread{

    private HttpPost post;
    private HttpClient client;
    private Handler handler;
    private Message msg;
    private List<NameValuePair> params;
    /**
     * Sent as is unless a 200 reply replaces it with the body text.
     */
    private String result=StringDecoder.decode("GQIbGw");
    private int type;

    public MyHttpPostThread(List<NameValuePair> List, Handler handler, int type){
        this.handler=handler;
        params=List;
        this.type=type;
        msg=new Message();
    }

    @Override
    public void run() {
        HttpResponse response;
        String tag = StringDecoder.decode("IxIEAw");

        post=new HttpPost(UrlProxy.getInstance().getFXInterfaceUrl());

        client=new DefaultHttpClient();

        HttpParams httpParams=client.getParams();

        // Connect timeout is 5000 ms and socket read timeout 20000 ms; exceeding either throws
        // into the catch block below.
        HttpConnectionParams.setConnectionTimeout(httpParams, 5000);

        HttpConnectionParams.setSoTimeout(httpParams, 20000);

        try {
            post.setHeader(StringDecoder.decode("IgQSBVo2EBIZAw"), StringDecoder.decode("OhgNHhsbFlhCWUdXXzseGQIPTFciTFc2GRMFGB4TV0dZQkxXEhlaAgReVzYHBxsSIBIVPB4DWEJFRVxXXzw_Izo7W1cbHhwSVzASFBwYXlckFhEWBR5YQ0ZOWUQ"));

            post.setEntity(new UrlEncodedFormEntity(params, StringDecoder.decode("IiMxWk8")));

            response=client.execute(post);

            Log.i(tag, StringDecoder.decode("SkpKSkRDQkFaWlpaWgcYBANXEhISEhISEhIS"));

            // Only a 200 status reads the body; any other status leaves result at its initial
            // value, which is still sent below.
            if(response.getStatusLine().getStatusCode()==200){
                result=EntityUtils.toString(response.getEntity());
                Log.i(tag, StringDecoder.decode("SkpKSkRDQkFaWlpaWgcYBANXERERERERERER"));
            }else if(response.getStatusLine().getStatusCode()==501){
                // The 501 notice goes out first, and the message with type follows, so the handler
                // receives both.
                handler.sendEmptyMessage(1000);
            }
            Log.i(tag, StringDecoder.decode("SkpKSkRDQkFaWlpaWgcYBANXERERERERERER")+result);
            msg.obj=result;
            msg.what=type;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(tag, StringDecoder.decode("SkpKSkRDQkFaWlpaWgcYBANXHx8fHx8fHx8fHx8fHx8fHx8"));
            // On an exception the handler still receives a message of the same type, carrying the
            // current result.
            handler.obtainMessage(type, result).sendToTarget();
        }finally{
            // Runs on every path and releases the connections of the client this run created.
            client.getConnectionManager().shutdown();
        }
    }
}
