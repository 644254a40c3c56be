/*
 * Runs one form-encoded HTTP POST to a caller-given URL on its own thread and reports the outcome
 * to a Handler. run makes up to three attempts, and a later attempt starts only when the one
 * before it threw. Each attempt builds a fresh client and post with the same timeouts, three
 * headers and form body. A completed attempt sends a Message with the status code in arg1 and the
 * caller's type in what. If all three attempts throw, what is set to 100 instead.
 */
package com.vallatec.fx_hang_qing_library.util_tool.httpconnect;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import protect.strings.StringDecoder;

public class HttpPostThread extends Thread{

    private HttpPost post;
    private HttpClient client;
    private Handler handler;
    /**
     * One Message is created in the constructor and filled in by whichever attempt completes.
     */
    private Message msg;
    private List<NameValuePair> params;
    /**
     * result keeps this initial value unless a status-200 body replaces it, so non-200 and failure
     * messages carry the initial text.
     */
    private String result=StringDecoder.decode("GQIbGw");
    private int type;

    private String url;

    public HttpPostThread(List<NameValuePair> list, Handler handler, int type, String url){
        this.handler=handler;
        params=list;
        this.type=type;
        this.url=url;
        msg=new Message();
    }

    @Override
    public void run() {
        HttpResponse response;
        try {
            post=new HttpPost(url);
            client=new DefaultHttpClient();
            // Both timeouts are 3*1000 = 3000 ms, set through string-keyed client parameters.
            client.getParams().setParameter(StringDecoder.decode("HwMDB1kUGBkZEhQDHhgZWQMeGhIYAgM"), 3*1000);

            client.getParams().setParameter(StringDecoder.decode("HwMDB1kEGBQcEgNZAx4aEhgCAw"), 3*1000);

            post.setHeader(StringDecoder.decode("IgQSBVo2EBIZAw"), StringDecoder.decode("NBkQGBsTNBseEhkDWEZZRw"));
            post.setHeader(StringDecoder.decode("JBgCBRQS"),StringDecoder.decode("FBkQGBsTWRQYGlkUGQ"));
            post.setHeader(StringDecoder.decode("NBgZAxIZA1ojDgcS"),StringDecoder.decode("FgcHGx4UFgMeGBlYD1oAAABaERgFGloCBRsSGRQYExIT"));

            // The parameters are URL-encoded into the request body using a fixed charset name.
            post.setEntity(new UrlEncodedFormEntity(params, StringDecoder.decode("IiMxWk8")));

            response=client.execute(post);

            // Only status 200 replaces result. Other codes still send the message, with the code
            // in arg1 so the receiver can tell them apart.
            if(response.getStatusLine().getStatusCode()==200){
                result=EntityUtils.toString(response.getEntity());
            }

            msg.obj=result;
            msg.arg1=response.getStatusLine().getStatusCode();
            msg.what=type;
            handler.sendMessage(msg);

        } catch (Exception e) {
            try{
                // The failed client's connection manager is shut down before a replacement is
                // built, so the retry starts with new connections.
                if(client!=null) client.getConnectionManager().shutdown();
                post=new HttpPost(url);
                client=new DefaultHttpClient();
                client.getParams().setParameter(StringDecoder.decode("HwMDB1kUGBkZEhQDHhgZWQMeGhIYAgM"), 3*1000);

                client.getParams().setParameter(StringDecoder.decode("HwMDB1kEGBQcEgNZAx4aEhgCAw"), 3*1000);

                post.setHeader(StringDecoder.decode("IgQSBVo2EBIZAw"), StringDecoder.decode("NBkQGBsTNBseEhkDWEZZRw"));
                post.setHeader(StringDecoder.decode("JBgCBRQS"),StringDecoder.decode("FBkQGBsTWRQYGlkUGQ"));
                post.setHeader(StringDecoder.decode("NBgZAxIZA1ojDgcS"),StringDecoder.decode("FgcHGx4UFgMeGBlYD1oAAABaERgFGloCBRsSGRQYExIT"));

                post.setEntity(new UrlEncodedFormEntity(params, StringDecoder.decode("IiMxWk8")));

                response=client.execute(post);

                if(response.getStatusLine().getStatusCode()==200){
                    result=EntityUtils.toString(response.getEntity());
                }

                msg.obj=result;
                msg.arg1=response.getStatusLine().getStatusCode();
                msg.what=type;
                handler.sendMessage(msg);

            }catch(Exception e1){
                try {
                    if(client!=null) client.getConnectionManager().shutdown();
                    post=new HttpPost(url);
                    client=new DefaultHttpClient();
                    client.getParams().setParameter(StringDecoder.decode("HwMDB1kUGBkZEhQDHhgZWQMeGhIYAgM"), 3*1000);

                    client.getParams().setParameter(StringDecoder.decode("HwMDB1kEGBQcEgNZAx4aEhgCAw"), 3*1000);

                    post.setHeader(StringDecoder.decode("IgQSBVo2EBIZAw"), StringDecoder.decode("NBkQGBsTNBseEhkDWEZZRw"));
                    post.setHeader(StringDecoder.decode("JBgCBRQS"),StringDecoder.decode("FBkQGBsTWRQYGlkUGQ"));
                    post.setHeader(StringDecoder.decode("NBgZAxIZA1ojDgcS"),StringDecoder.decode("FgcHGx4UFgMeGBlYD1oAAABaERgFGloCBRsSGRQYExIT"));

                    post.setEntity(new UrlEncodedFormEntity(params, StringDecoder.decode("IiMxWk8")));

                    response=client.execute(post);

                    if(response.getStatusLine().getStatusCode()==200){
                        result=EntityUtils.toString(response.getEntity());
                    }

                    msg.obj=result;
                    msg.arg1=response.getStatusLine().getStatusCode();
                    msg.what=type;
                    handler.sendMessage(msg);

                }catch (Exception e2){
                    // After the third failure the message uses what = 100 instead of the caller's
                    // type, and arg1 is not set on this path.
                    msg.obj=result;
                    msg.what=100;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }finally{
                    client.getConnectionManager().shutdown();
                }
            }
        }finally{
            // Shuts down whichever client was created last, releasing its connections after any
            // outcome.
            client.getConnectionManager().shutdown();
        }
    }
}
