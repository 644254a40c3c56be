package com.braredex.foreignexchangeeye.controller;

import android.os.Handler;

import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttp;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Base of the request controllers: the common parameters of the Action API and the sending of an
 * Action request to UrlProxy.getFXInterfaceUrl(). Replies reach the caller's Handler as
 * what = +code (2xx) or -code, arg1 = HTTP status, obj = body text.
 */
public class BaseController {

    /**
     * 添加公共的请求参数 - 公共参数不可直接暴露
     * Format, Pattern=encryption, AccessKey, Random, Timestamp, then Token over all of them (GET).
     */
    public static List<NameValuePair> addEncryptionGETPublicParams(List<NameValuePair> params) {
        return addEncryptionPublicParams(params, "GET");
    }

    /** The same for a form POST: Token is computed with the verb POST. */
    public static List<NameValuePair> addEncryptionPOSTPublicParams(List<NameValuePair> params) {
        return addEncryptionPublicParams(params, "POST");
    }

    private static List<NameValuePair> addEncryptionPublicParams(List<NameValuePair> params, String verb) {
        params.add(new BasicNameValuePair("Format", UrlUtil.FormatJSON));
        params.add(new BasicNameValuePair("Pattern", UrlUtil.EncryptionPattern));
        params.add(new BasicNameValuePair("AccessKey", UrlProxy.getInstance().getTestKey()));
        params.add(new BasicNameValuePair("Random", OkHttpUtils.getRandomString()));
        params.add(new BasicNameValuePair("Timestamp", OkHttpUtils.local2UTC()));
        // Token covers every parameter already in the list, so it is added last.
        params.add(new BasicNameValuePair("Token", OkHttpUtils.getToken(params, verb, UrlProxy.getInstance().getTestSecret())));
        return params;
    }

    /**
     * 添加公共的请求参数 - 公共参数可公开传输 (Pattern=implicit, no Token)
     */
    public static List<NameValuePair> addImplicitPublicParams(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("Format", UrlUtil.FormatJSON));
        params.add(new BasicNameValuePair("Pattern", UrlUtil.ImplicitPattern));
        params.add(new BasicNameValuePair("AccessKey", UrlProxy.getInstance().getTestKey()));
        params.add(new BasicNameValuePair("Random", OkHttpUtils.getRandomString()));
        params.add(new BasicNameValuePair("Timestamp", OkHttpUtils.local2UTC()));
        return params;
    }

    /**
     * A parameter list that starts with Action, followed by name/value pairs; a null value leaves
     * its pair out.
     */
    protected static List<NameValuePair> actionParams(String action, String... namesAndValues) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("Action", action));
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                params.add(new BasicNameValuePair(namesAndValues[i], namesAndValues[i + 1]));
            }
        }
        return params;
    }

    /** Signs params for GET and sends them to the Action API. */
    protected static void sendActionGet(List<NameValuePair> params, Handler handler, int requestCode) {
        addEncryptionGETPublicParams(params);
        new OkHttp().OkHttpGetMethod(params, handler, requestCode, UrlProxy.getInstance().getFXInterfaceUrl());
    }

    /** Signs params for POST and sends them to the Action API as a form. */
    protected static void sendActionPost(List<NameValuePair> params, Handler handler, int requestCode) {
        addEncryptionPOSTPublicParams(params);
        new OkHttp().OkHttpPostMethod(params, handler, requestCode, UrlProxy.getInstance().getFXInterfaceUrl());
    }
}
