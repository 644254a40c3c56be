/*
 * Posts form parameters to a fixed endpoint on a background thread and reports the response to a
 * Handler. The constructor keeps the caller's list. When the first entry's name compares equal to
 * a given string, it appends a parameter made by DES-encrypting that entry's value followed by
 * today's date. run sends the list as a form body and posts a message whose obj is the body on
 * status 200, or otherwise the initial result text. The message's what is the caller's type.
 */
package com.vallatec.fx_hang_qing_library.util_tool.httpconnect;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import protect.strings.StringDecoder;

public class MyHttpPostThread extends Thread{

    private HttpPost post;
    private HttpClient client;
    private Handler handler;
    private Message msg;
    private List<NameValuePair> params;
    /**
     * Stays at this initial value unless a status-200 body replaces it, so failure and non-200
     * messages carry it.
     */
    private String result=StringDecoder.decode("GQIbGw");
    private int type;

    /**
     * The extra parameter is appended to the very list passed in, so the caller's list changes and
     * must allow adding.
     */
    public MyHttpPostThread(List<NameValuePair> List, Handler handler, int type){
        this.handler=handler;
        params=List;
        this.type=type;
        addNameValuePair();
        msg=new Message();
    }

    /**
     * Acts only on a non-empty list whose first entry's name passes the == comparison. The
     * encrypted text is that entry's value with the current date appended in the given pattern.
     */
    private void addNameValuePair(){
        String tag = StringDecoder.decode("IxIEAw");
        Log.i(tag, StringDecoder.decode("SkpKSkRDQkFaWlpaWgcYBANXFhYWFhYWFhYWFg"));
        if(params!=null&&params.size()>0&&params.get(0).getName()== StringDecoder.decode("GhIDHxgT")){
            Log.i(tag, StringDecoder.decode("SkpKSkRDQkFaWlpaWgcYBANXFRUVFRUVFRUVFRU"));
            BasicNameValuePair nameValuePair=null;
            try {
                Log.i(tag, StringDecoder.decode("SkpKSkRDQkFaWlpaWgcYBANXFBQUFBQUFBQUFBQ"));
                DES des=new DES("");
                StringBuffer sb=new StringBuffer(params.get(0).getValue());
                SimpleDateFormat format=new SimpleDateFormat(StringDecoder.decode("Dg4ODlo6OloTEw"));
                sb.append(format.format(new Date()));
                nameValuePair=new BasicNameValuePair(StringDecoder.decode("AxgcEhk"), des.encrypt(sb.toString()));
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(tag, StringDecoder.decode("SkpKSkRDQkFaWlpaWgcYBANXExMTExMTExMTExM"));
            }
            params.add(nameValuePair);
        }
    }

    @Override
    public void run() {
        HttpResponse response;
        String tag = StringDecoder.decode("IxIEAw");

        post=new HttpPost(StringDecoder.decode("HwMDBwRNWFgWBx5ZHBgCFRIeREFCWRQYGlkUGQ"));

        client=new DefaultHttpClient();

        HttpParams httpParams=client.getParams();

        // Waits 5000 ms to connect and 20000 ms for data on the socket.
        HttpConnectionParams.setConnectionTimeout(httpParams, 5000);

        HttpConnectionParams.setSoTimeout(httpParams, 20000);

        try {
            post.setHeader(StringDecoder.decode("IgQSBVo2EBIZAw"), StringDecoder.decode("OhgNHhsbFlhCWUdXXzseGQIPTFciTFc2GRMFGB4TV0dZQkxXEhlaAgReVzYHBxsSIBIVPB4DWEJFRVxXXzw_Izo7W1cbHhwSVzASFBwYXlckFhEWBR5YQ0ZOWUQ"));

            post.setEntity(new UrlEncodedFormEntity(params, StringDecoder.decode("IiMxWk8")));

            response=client.execute(post);

            Log.i(tag, StringDecoder.decode("SkpKSkRDQkFaWlpaWgcYBANXEhISEhISEhIS"));

            if(response.getStatusLine().getStatusCode()==200){
                result=EntityUtils.toString(response.getEntity());
                Log.i(tag, StringDecoder.decode("SkpKSkRDQkFaWlpaWgcYBANXERERERERERER"));
            }else if(response.getStatusLine().getStatusCode()==501){
                handler.sendEmptyMessage(1000);
            }
            Log.i(tag, StringDecoder.decode("SkpKSkRDQkFaWlpaWgcYBANXERERERERERER")+result);
            msg.obj=result;
            msg.what=type;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(tag, StringDecoder.decode("SkpKSkRDQkFaWlpaWgcYBANXHx8fHx8fHx8fHx8fHx8fHx8"));
            // A failure still reaches the receiver under the caller's type, with the initial
            // result text unless a body had already been read.
            handler.obtainMessage(type, result).sendToTarget();
        }finally{
            // client is assigned before the try block, so it is non-null here and is shut down
            // after every outcome.
            client.getConnectionManager().shutdown();
        }
    }
}
