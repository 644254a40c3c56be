/*
 * Base for presenters that fills request parameter maps with the fields every API call shares.
 * Subclasses set apiService in their constructors. The implicit variant adds no signature, while
 * the two encryption variants add a Token after the shared fields so it is computed over them.
 */
package com.telbelix.presenter;

import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttpUtils;
import com.telbelix.model.api.ApiService;
import com.telbelix.utils.HttpsUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class BasePresenter {
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Not set here; each shown subclass assigns it in its constructor before issuing requests.
     */
    public ApiService apiService;

    /**
     * 添加公共的请求参数 - 公共参数可公开传输
     */
    protected void addImplicitPublicParams(Map<String, String> map) {
        // Mutates the caller's map in place; Random and Timestamp are generated fresh on each
        // call, so two calls never reuse them.
        map.put("Format", "JSON");
        map.put("Pattern", "implicit");
        map.put("AccessKey", UrlProxy.getInstance().getTestKey());
        map.put("Random", OkHttpUtils.getRandomString());
        map.put("Timestamp", OkHttpUtils.local2UTC());
    }

    /**
     * 添加公共的请求参数 - 公共参数不可直接暴露
     */
    public static Map<String, String> addEncryptionGETPublicParams(Map<String, String> map) {
        map.put("Format", "JSON");
        map.put("Pattern", "encryption");
        map.put("AccessKey", UrlProxy.getInstance().getTestKey());
        map.put("Random", OkHttpUtils.getRandomString());
        map.put("Timestamp", OkHttpUtils.local2UTC());
        // Token must be put last: getToken receives the map after Format, Pattern, AccessKey,
        // Random, Timestamp and the caller's own fields are in it, using the GET method name and
        // the secret.
        map.put("Token", HttpsUtils.getToken(map, "GET", UrlProxy.getInstance().getTestSecret()));
        return map;
    }

    /**
     * 添加公共的请求参数 - 公共参数不可直接暴露
     */
    public static RequestBody addEncryptionPOSTPublicParams(Map<String, String> map) {
        map.put("Format", "JSON");
        map.put("Pattern", "encryption");
        map.put("AccessKey", UrlProxy.getInstance().getTestKey());
        map.put("Random", OkHttpUtils.getRandomString());
        map.put("Timestamp", OkHttpUtils.local2UTC());
        // Same steps as the GET variant but signed with "POST", and the map is then encoded into a
        // request body.
        map.put("Token", HttpsUtils.getToken(map, "POST", UrlProxy.getInstance().getTestSecret()));
        return HttpsUtils.buildPostRequestBody(map);
    }

}
