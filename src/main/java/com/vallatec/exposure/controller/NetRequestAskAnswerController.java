/*
 * Builds and sends signed requests for the forum's topic, comment, report, append-info and
 * image-upload endpoints, one static method per call. Each method gathers business fields, locale
 * codes and usually a user id, adds the shared Format, Pattern, AccessKey, Random and Timestamp
 * fields, signs them with the exposure access secret and appends the result as Token before
 * dispatching asynchronously. There are two paths: NameValuePair lists signed by OkHttpUtils and
 * sent by OkHttp, and maps signed by HttpSignUtil and sent by OkHttpRequestManager. Callers get
 * results only as android Message objects on the supplied Handler, with what set to the caller's
 * code or to a fixed number per method.
 */
package com.vallatec.exposure.controller;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttp;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttpUtils;
import com.google.gson.Gson;
import com.vallatec.exposure.data.ExposureDetailsBean;
import com.vallatec.exposure.data.SendPhotoBean;
import com.vallatec.exposure.emotionmanager.emoji.EmojiParse;
import com.vallatec.exposure.framework.http.HttpSignUtil;
import com.vallatec.exposure.framework.http.MyString;
import com.vallatec.exposure.framework.http.OkHttpRequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Ask and answer module network request
 */

public class NetRequestAskAnswerController {
    /**
     * One static instance serves every method that sends an image list; Gson keeps no per-call
     * state, so concurrent requests can share it.
     */
    public static final Gson gson=new Gson();
    /**
     * Appends the five fields every list-based request carries. It must run before
     * OkHttpUtils.getToken, because Random and Timestamp are inputs to the token and any field
     * added after signing is sent unsigned.
     */
    public static void addPublicParams(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("Format", "JSON"));
        params.add(new BasicNameValuePair("Pattern", "encryption"));
        params.add(new BasicNameValuePair("AccessKey", UrlProxy.getInstance().getExposureAccessKey()));
        // A new UUID and the current UTC time on each call make every request's token differ even
        // when the business fields repeat.
        params.add(new BasicNameValuePair("Random", UUID.randomUUID().toString()));
        params.add(new BasicNameValuePair("Timestamp", OkHttpUtils.local2UTC()));
    }

    /**
     * Topic - report reasons
     * @param handler
     */
    public static void topic_appendInfo_reason(Handler handler,int i){
        // Fields are added in a fixed order: locale, then the public fields, then Token. Anything
        // added after the getToken call is not covered by the signature.
        List<NameValuePair> params = new ArrayList<>();
        String countryCode = BasicUtils.GetCountryString(MyApplication.getInstance());
        // TextUtils.isEmpty treats both null and "" as missing, so either case sends the fixed
        // default country code instead of an empty value.
        if (!TextUtils.isEmpty(countryCode)) {
            params.add(new BasicNameValuePair("countryCode", countryCode));
        } else {
            params.add(new BasicNameValuePair("countryCode", "156"));
        }
        // Same fallback for language: a null or empty locale string becomes "zh-CN".
        String languageCode = BasicUtils.GetLanguageString(MyApplication.getInstance());
        if (!TextUtils.isEmpty(languageCode)) {
            params.add(new BasicNameValuePair("languageCode", languageCode));
        } else {
            params.add(new BasicNameValuePair("languageCode","zh-CN"));
        }
        addPublicParams(params);
        // The verb passed to getToken is an input to the signature. In every method of this class
        // it matches the dispatch call, here GET with OkHttpGetMethod.
        String Token = OkHttpUtils.getToken(params, "GET", UrlProxy.getInstance().getExposureAccessSecret());
        // Token is appended only after signing, so it is never an input to its own signature.
        params.add(new BasicNameValuePair("Token",Token));
        //Set the access method as GET
        new OkHttp().OkHttpGetMethod(params, handler, i, UrlProxy.getInstance().getHuibaUrl()+"/Forum/topic/appendInfo/reason");
    }

    /**
     * Topic - reported supplementary interface
     * @param handler
     */
    public static void topic_appendInfo_add(final Handler mHandler, final int handlerType, String code, String content, List<String > images){
        // Map path: fields go into a HashMap, are signed by HttpSignUtil and are posted by
        // OkHttpRequestManager. Unlike the list-based methods, the locale values are put as
        // returned, with no fallback when empty.
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/topic/appendInfo/add";
        Map<String, Object> map = new HashMap<>();
        map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        // uid is read straight from the stored user info, with no "0" substitute when it is empty.
        map.put("uid", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        map.put("content", content);
        map.put("code",code);
        // When images is null or empty, the images key is absent from both the signature and the
        // body. Otherwise it is first put as a JSON array string, e.g. ["a.jpg","b.jpg"].
        if (images != null && images.size()>0)
            map.put("images",gson.toJson(images));
        map.put("Format", "JSON");
        map.put("Pattern", "encryption");
        map.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        map.put("Random", UUID.randomUUID().toString());
        map.put("Timestamp", HttpSignUtil.local2UTC());
        // Signed as POST, matching postAsyn below, while images still holds its JSON string form.
        String token = HttpSignUtil.getToken(map, "POST", UrlProxy.getInstance().getExposureAccessSecret());
        map.put("Token", token);
        // The token is signed over the JSON string; the raw list is sent afterwards
        if (images != null && images.size()>0)
            map.put("images",images);
        // Success posts the response string in obj under handlerType. Failure posts no obj under
        // -handlerType, so a handler tells them apart by sign, e.g. 12 for success and -12 for
        // failure.
        OkHttpRequestManager.getInstance(MyApplication.getInstance()).postAsyn(url, map, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String obj) {
                Message m = new Message();
                m.obj = obj;
                m.what = handlerType;
                // With a null handler the request still goes out, but its result is dropped.
                if (mHandler != null) {
                    mHandler.sendMessage(m);
                }
            }

            @Override
            public void onFailed(String obj) {
                Message m = new Message();
                m.what = -handlerType;
                if (mHandler != null) {
                    mHandler.sendMessage(m);
                }
            }
        });
    }

    /**
     * Topic - reported user information supplement interface
     */
    public static void topic_appendInfo_user(Handler handler,int i,String code,String name,String account,String requirements,String amount,String telphone,String email,List<String> images){
        // Every profile field is added exactly as passed, so a null argument reaches the signer as
        // a null value.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("code", code));
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("account", account));
        params.add(new BasicNameValuePair("requirements", requirements));
        params.add(new BasicNameValuePair("amount", amount));
        params.add(new BasicNameValuePair("telphone", telphone));
        params.add(new BasicNameValuePair("email", email));
        // Gson serializes a null list as the text null and an empty list as [], so images is
        // always present in this request.
        params.add(new BasicNameValuePair("images", gson.toJson(images)));
        // uid falls back to "0" when no user id is stored, so a request without a signed-in user
        // still carries a uid in its signature. The user info is read once for the check and again
        // for the value.
        if (!TextUtils.isEmpty(UserController.getBDUserInfo(MyApplication.getContext()).getUserId())) {
            params.add(new BasicNameValuePair("uid", UserController.getBDUserInfo(MyApplication.getContext()).getUserId()));
        } else {
            params.add(new BasicNameValuePair("uid", "0"));
        }
        String countryCode = BasicUtils.GetCountryString(MyApplication.getInstance());
        if (!TextUtils.isEmpty(countryCode)) {
            params.add(new BasicNameValuePair("countryCode", countryCode));
        } else {
            params.add(new BasicNameValuePair("countryCode", "156"));
        }
        String languageCode = BasicUtils.GetLanguageString(MyApplication.getInstance());
        if (!TextUtils.isEmpty(languageCode)) {
            params.add(new BasicNameValuePair("languageCode", languageCode));
        } else {
            params.add(new BasicNameValuePair("languageCode","zh-CN"));
        }
        addPublicParams(params);
        // Signed as POST to match the OkHttpPostMethod dispatch below.
        String Token = OkHttpUtils.getToken(params, "POST", UrlProxy.getInstance().getExposureAccessSecret());
        params.add(new BasicNameValuePair("Token",Token));
        //Set the access method to POST
        new OkHttp().OkHttpPostMethod(params,handler,i,UrlProxy.getInstance().getHuibaUrl()+"/Forum/topic/appendInfo/user");
    }

    /**
     * Topic - Exposure status processing
     */
    public static void topic_appendInfo_close(final Handler mHandler, final int handlerType, String topicCode){
        // Map-based GET: the signed map is sent through getByASyn with a callback, so the result
        // can be routed under handlerType.
        String url = UrlProxy.getInstance().getHuibaUrl()+"/Forum/topic/appendInfo/close";
        Map<String, Object> map = new HashMap<>();
        map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        // Only topicCode and the locale fields identify the request; no uid is included.
        map.put("topicCode", topicCode);
        map.put("Format", "JSON");
        map.put("Pattern", "encryption");
        map.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        map.put("Random", UUID.randomUUID().toString());
        map.put("Timestamp", HttpSignUtil.local2UTC());
        String Token = HttpSignUtil.getToken(map, "GET", UrlProxy.getInstance().getExposureAccessSecret());
        map.put("Token", Token);
        OkHttpRequestManager.getInstance(MyApplication.getInstance()).getByASyn(url, map, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String obj) {
                Message m = new Message();
                m.obj = obj;
                m.what = handlerType;
                if (mHandler != null) {
                    mHandler.sendMessage(m);
                }
            }

            @Override
            public void onFailed(String obj) {
                // Unlike topic_appendInfo_add, a failure here also carries the failure string in
                // obj, still under the negated code.
                Message m = new Message();
                m.obj = obj;
                m.what = -handlerType;
                if (mHandler != null) {
                    mHandler.sendMessage(m);
                }
            }
        });
    }

    /**
     * Add - My list
     */
    public static void append_my_list(Handler handler,int i,String status,String pageIndex,String pageSize){
        // Paging values are passed through as strings with no range checks. Their meaning, for
        // example whether the first page is 0 or 1, is set by the server.
        List<NameValuePair> params = new ArrayList<>();
        if (!TextUtils.isEmpty(UserController.getBDUserInfo(MyApplication.getContext()).getUserId())) {
            params.add(new BasicNameValuePair("uid", UserController.getBDUserInfo(MyApplication.getContext()).getUserId()));
        } else {
            params.add(new BasicNameValuePair("uid", "0"));
        }
        params.add(new BasicNameValuePair("status", status));
        params.add(new BasicNameValuePair("pageIndex", pageIndex));
        params.add(new BasicNameValuePair("pageSize", pageSize));
        // platform is fixed to "0" and is part of the signed fields.
        params.add(new BasicNameValuePair("platform", "0"));
        String countryCode = BasicUtils.GetCountryString(MyApplication.getInstance());
        if (!TextUtils.isEmpty(countryCode)) {
            params.add(new BasicNameValuePair("countryCode", countryCode));
        } else {
            params.add(new BasicNameValuePair("countryCode", "156"));
        }
        String languageCode = BasicUtils.GetLanguageString(MyApplication.getInstance());
        if (!TextUtils.isEmpty(languageCode)) {
            params.add(new BasicNameValuePair("languageCode", languageCode));
        } else {
            params.add(new BasicNameValuePair("languageCode","zh-CN"));
        }
        addPublicParams(params);
        String Token = OkHttpUtils.getToken(params, "GET", UrlProxy.getInstance().getExposureAccessSecret());
        params.add(new BasicNameValuePair("Token",Token));
        //Set the access method as GET
        new OkHttp().OkHttpGetMethod(params, handler,i, UrlProxy.getInstance().getHuibaUrl()+"/Forum/append/my/list");
    }

    /**
     * Sends reason with the locale and public fields, signed for GET, to /append/add under the
     * base URL, with i as the message code.
     */
    public static void append_add(Handler handler,int i,String reason){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("reason", reason));
        String countryCode = BasicUtils.GetCountryString(MyApplication.getInstance());
        if (!TextUtils.isEmpty(countryCode)) {
            params.add(new BasicNameValuePair("countryCode", countryCode));
        } else {
            params.add(new BasicNameValuePair("countryCode", "156"));
        }
        String languageCode = BasicUtils.GetLanguageString(MyApplication.getInstance());
        if (!TextUtils.isEmpty(languageCode)) {
            params.add(new BasicNameValuePair("languageCode", languageCode));
        } else {
            params.add(new BasicNameValuePair("languageCode","zh-CN"));
        }
        addPublicParams(params);
        String Token = OkHttpUtils.getToken(params, "GET", UrlProxy.getInstance().getExposureAccessSecret());
        params.add(new BasicNameValuePair("Token",Token));
        //Set the access method as GET
        new OkHttp().OkHttpGetMethod(params, handler,i, UrlProxy.getInstance().getHuibaUrl()+"/append/add");
    }
    /**
     * Add - My list count
     */
    public static void append_my_count(Handler handler,int i){
        // Sends only uid and the public fields. No locale fields appear in this request or in its
        // signature.
        List<NameValuePair> params = new ArrayList<>();
        if (!TextUtils.isEmpty(UserController.getBDUserInfo(MyApplication.getContext()).getUserId())) {
            params.add(new BasicNameValuePair("uid", UserController.getBDUserInfo(MyApplication.getContext()).getUserId()));
        } else {
            params.add(new BasicNameValuePair("uid", "0"));
        }
        addPublicParams(params);
        String Token = OkHttpUtils.getToken(params, "GET", UrlProxy.getInstance().getExposureAccessSecret());
        params.add(new BasicNameValuePair("Token",Token));
        //Set the access method as GET
        new OkHttp().OkHttpGetMethod(params, handler,i, UrlProxy.getInstance().getHuibaUrl()+"/Forum/append/my/count");
    }

    /**
     * Ask for answers to the question list
     */
    public static void topic_appendInfo(Handler handler,int i,String topicCode,String pageIndex,String pageSize,String order){
        // Builds and signs the list like the other list-based methods, then copies it into a map
        // so it can be sent through OkHttpRequestManager instead of OkHttp.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("topicCode", topicCode));
        params.add(new BasicNameValuePair("pageIndex", pageIndex));
        params.add(new BasicNameValuePair("pageSize", pageSize));
        params.add(new BasicNameValuePair("order", order));
        String countryCode = BasicUtils.GetCountryString(MyApplication.getInstance());
        if (!TextUtils.isEmpty(countryCode)) {
            params.add(new BasicNameValuePair("countryCode", countryCode));
        } else {
            params.add(new BasicNameValuePair("countryCode", "156"));
        }
        String languageCode = BasicUtils.GetLanguageString(MyApplication.getInstance());
        if (!TextUtils.isEmpty(languageCode)) {
            params.add(new BasicNameValuePair("languageCode", languageCode));
        } else {
            params.add(new BasicNameValuePair("languageCode","zh-CN"));
        }
        addPublicParams(params);
        String Token = OkHttpUtils.getToken(params, "GET", UrlProxy.getInstance().getExposureAccessSecret());
        params.add(new BasicNameValuePair("Token",Token));

        Map<String,Object> myMap=new HashMap<>();
        // Each name appears once in the list, so copying into a HashMap loses nothing. A repeated
        // name would keep only its last value.
        for (NameValuePair nameValuePair:params){
            myMap.put(nameValuePair.getName(),nameValuePair.getValue());
        }
        // This getByASyn overload takes the handler and i directly; OkHttpRequestManager decides
        // how success and failure are encoded in the message.
        OkHttpRequestManager.getInstance(MyApplication.getInstance()).getByASyn(UrlProxy.getInstance().getHuibaUrl()+"/Forum/topic/appendInfo", myMap, handler, i);
    }

    /**
     * Ask and answer details of a question
     */
    public static void comment_code(Handler handler,int i,String commentCode,String pageIndex,String pageSize,String order){
        // Same shape as topic_appendInfo, plus uid, but keyed by commentCode and dispatched
        // through OkHttp as a GET.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("commentCode", commentCode));
        params.add(new BasicNameValuePair("pageIndex", pageIndex));
        params.add(new BasicNameValuePair("pageSize", pageSize));
        params.add(new BasicNameValuePair("order", order));
        if (!TextUtils.isEmpty(UserController.getBDUserInfo(MyApplication.getContext()).getUserId())) {
            params.add(new BasicNameValuePair("uid", UserController.getBDUserInfo(MyApplication.getContext()).getUserId()));
        } else {
            params.add(new BasicNameValuePair("uid", "0"));
        }
        String countryCode = BasicUtils.GetCountryString(MyApplication.getInstance());
        if (!TextUtils.isEmpty(countryCode)) {
            params.add(new BasicNameValuePair("countryCode", countryCode));
        } else {
            params.add(new BasicNameValuePair("countryCode", "156"));
        }
        String languageCode = BasicUtils.GetLanguageString(MyApplication.getInstance());
        if (!TextUtils.isEmpty(languageCode)) {
            params.add(new BasicNameValuePair("languageCode", languageCode));
        } else {
            params.add(new BasicNameValuePair("languageCode","zh-CN"));
        }
        addPublicParams(params);
        String Token = OkHttpUtils.getToken(params, "GET", UrlProxy.getInstance().getExposureAccessSecret());
        params.add(new BasicNameValuePair("Token",Token));
        //Set the access method as GET
        new OkHttp().OkHttpGetMethod(params, handler,i, UrlProxy.getInstance().getHuibaUrl()+"/comment/code");
    }

    /**
     * Ask any questions
     */
    public static void comment_publish(Handler handler,int i,String commentId,String topicCode,String content,List<String> images){
        // List-based overload of comment_publish. commentId, topicCode, the device IP and content
        // are sent as given, and images is always present as a JSON string. The map-based overload
        // below instead converts emoji and makes commentId optional.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("commentId", commentId));
        params.add(new BasicNameValuePair("topicCode", topicCode));
        // BasicUtils.GetIp is read on each call, so the IP reflects the network at send time.
        params.add(new BasicNameValuePair("ip", BasicUtils.GetIp(MyApplication.getContext())));
        params.add(new BasicNameValuePair("content", content));
        params.add(new BasicNameValuePair("images", gson.toJson(images)));
        if (!TextUtils.isEmpty(UserController.getBDUserInfo(MyApplication.getContext()).getUserId())) {
            params.add(new BasicNameValuePair("uid", UserController.getBDUserInfo(MyApplication.getContext()).getUserId()));
        } else {
            params.add(new BasicNameValuePair("uid", "0"));
        }
        String countryCode = BasicUtils.GetCountryString(MyApplication.getInstance());
        if (!TextUtils.isEmpty(countryCode)) {
            params.add(new BasicNameValuePair("countryCode", countryCode));
        } else {
            params.add(new BasicNameValuePair("countryCode", "156"));
        }
        String languageCode = BasicUtils.GetLanguageString(MyApplication.getInstance());
        if (!TextUtils.isEmpty(languageCode)) {
            params.add(new BasicNameValuePair("languageCode", languageCode));
        } else {
            params.add(new BasicNameValuePair("languageCode","zh-CN"));
        }
        addPublicParams(params);
        String Token = OkHttpUtils.getToken(params, "POST", UrlProxy.getInstance().getExposureAccessSecret());
        params.add(new BasicNameValuePair("Token",Token));
        //Set the access method to POST
        new OkHttp().OkHttpPostMethod(params,handler,i,UrlProxy.getInstance().getHuibaUrl()+"/Forum/comment/publish");
    }

    /**
     * Ask for answers, give thumbs up
     */
    public static void comment_applaud(Handler handler,int i,String code,String isApplaud){
        // isApplaud is sent exactly as passed, as a string. The map-based overload below sends the
        // inverse of a boolean instead.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("code", code));
        params.add(new BasicNameValuePair("isApplaud",isApplaud));
        if (!TextUtils.isEmpty(UserController.getBDUserInfo(MyApplication.getContext()).getUserId())) {
            params.add(new BasicNameValuePair("uid", UserController.getBDUserInfo(MyApplication.getContext()).getUserId()));
        } else {
            params.add(new BasicNameValuePair("uid", "0"));
        }
        String countryCode = BasicUtils.GetCountryString(MyApplication.getInstance());
        if (!TextUtils.isEmpty(countryCode)) {
            params.add(new BasicNameValuePair("countryCode", countryCode));
        } else {
            params.add(new BasicNameValuePair("countryCode", "156"));
        }
        String languageCode = BasicUtils.GetLanguageString(MyApplication.getInstance());
        if (!TextUtils.isEmpty(languageCode)) {
            params.add(new BasicNameValuePair("languageCode", languageCode));
        } else {
            params.add(new BasicNameValuePair("languageCode","zh-CN"));
        }
        addPublicParams(params);
        String Token = OkHttpUtils.getToken(params, "GET", UrlProxy.getInstance().getExposureAccessSecret());
        params.add(new BasicNameValuePair("Token",Token));
        //Set the access method as GET
        new OkHttp().OkHttpGetMethod(params, handler,i, UrlProxy.getInstance().getHuibaUrl()+"/comment/applaud");
    }

    /**
     * uid here comes from MyString.getUserId rather than UserController, and no "0" fallback is
     * applied. The caller's i becomes the message code.
     */
    public static void topic_code(final Handler handler, final int i, String code) {
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/topic/code";
        Map<String, Object> map = new HashMap<>();
        map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        map.put("uid", MyString.getUserId(MyApplication.getInstance()));
        map.put("topicCode", code);
        // platform "0" is included here, as in append_my_list and report_publish.
        map.put("platform", "0");
        map.put("Format", "JSON");
        map.put("Pattern", "encryption");
        map.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        map.put("Random", UUID.randomUUID().toString());
        map.put("Timestamp", HttpSignUtil.local2UTC());
        String token = HttpSignUtil.getToken(map, "GET", UrlProxy.getInstance().getExposureAccessSecret());
        map.put("Token", token);
        OkHttpRequestManager.getInstance(MyApplication.getInstance()).getByASyn(url, map, handler, i);
    }

    /**
     * Same fields as topic_code but without platform, sent to /Forum/topic/allowed with i as the
     * message code.
     */
    public static void get_IsShow_Baoguang_Data(Handler handler, final int i, String code) {
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/topic/allowed";
        Map<String, Object> map = new HashMap<>();
        map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        map.put("uid", MyString.getUserId(MyApplication.getInstance()));
        map.put("topicCode", code);
        map.put("Format", "JSON");
        map.put("Pattern", "encryption");
        map.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        map.put("Random", UUID.randomUUID().toString());
        map.put("Timestamp", HttpSignUtil.local2UTC());
        String token = HttpSignUtil.getToken(map, "GET", UrlProxy.getInstance().getExposureAccessSecret());
        map.put("Token", token);
        OkHttpRequestManager.getInstance(MyApplication.getInstance()).getByASyn(url, map, handler, i);
    }

    /**
     * Posts a report on item code with the chosen reasonCode, signed as POST to match postAsyn.
     */
    public static void report_publish(final Handler mHandler, final int handlerType, String code, String reasonCode) {
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/report/publish";
        Map<String, Object> map = new HashMap<>();
        map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        map.put("code", code);
        map.put("reasonCode", reasonCode);
        map.put("uid", MyString.getUserId(MyApplication.getInstance()));
        map.put("platform", "0");
        map.put("Format", "JSON");
        map.put("Pattern", "encryption");
        map.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        map.put("Random", UUID.randomUUID().toString());
        map.put("Timestamp", HttpSignUtil.local2UTC());
        String token = HttpSignUtil.getToken(map, "POST", UrlProxy.getInstance().getExposureAccessSecret());
        map.put("Token", token);
        OkHttpRequestManager.getInstance(MyApplication.getInstance()).postAsyn(url, map, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String obj) {
                // Success is always posted with what = 9 and the response string. Failure posts
                // nothing, so a waiting caller sees no message when the request fails.
                Message m = new Message();
                m.what = 9;
                m.obj = obj;
                if (mHandler != null) {
                    mHandler.sendMessage(m);
                }
            }
            @Override
            public void onFailed(String obj) {
            }
        });
    }

    /**
     * Toggles a like on the topic in resultBean: isApplaud is sent as the inverse of isLike, so
     * isLike = true (already liked) sends false. The value is a Boolean object, and its text form
     * in the signature and request is decided by HttpSignUtil and OkHttpRequestManager.
     */
    public static void topic_applaud(Handler handler, final int i, ExposureDetailsBean.ResultBean resultBean, boolean isLike) {
        String cla = UrlProxy.getInstance().getHuibaUrl() + "/Forum/topic/applaud";
        Map<String, Object> map = new HashMap<>();
        map.put("code", resultBean.getCode());
        map.put("uid", MyString.getUserId(MyApplication.getInstance()));
        map.put("isApplaud", !isLike);
        map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        map.put("Format", "JSON");
        map.put("Pattern", "encryption");
        map.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        map.put("Random", UUID.randomUUID().toString());
        map.put("Timestamp", HttpSignUtil.local2UTC());
        String token = HttpSignUtil.getToken(map, "GET", UrlProxy.getInstance().getExposureAccessSecret());
        map.put("Token", token);
        // The result is routed under the fixed message code 8.
        OkHttpRequestManager.getInstance(MyApplication.getInstance()).getByASyn(cla, map, handler, 8);
    }


/**
 * Ask and answer
 */
    public static void comment_publish(final Handler mHandler, final int i, ExposureDetailsBean.ResultBean resultBean, String s,String commentId) {
        // Posts a comment or reply on the topic in resultBean. The text passes through
        // EmojiParse.getString before it is signed and sent, so the signed content is the
        // converted form.
        String cla = UrlProxy.getInstance().getHuibaUrl() + "/Forum/comment/publish";
        Map<String, Object> map = new HashMap<>();
        map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        map.put("topicCode", resultBean.getCode());
        map.put("ip", BasicUtils.GetIp(MyApplication.getInstance()));
        map.put("content", EmojiParse.getString(s));
        // commentId is added only when it is non-null and non-empty. A top-level comment omits the
        // key from both signature and body, while a reply includes it.
        if (commentId != null && commentId.length() > 0) {
            map.put("commentId", commentId);
        }
        map.put("uid", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        map.put("Format", "JSON");
        map.put("Pattern", "encryption");
        map.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        map.put("Random", UUID.randomUUID().toString());
        map.put("Timestamp", HttpSignUtil.local2UTC());
        String token = HttpSignUtil.getToken(map, "POST", UrlProxy.getInstance().getExposureAccessSecret());
        map.put("Token", token);
        OkHttpRequestManager.getInstance(MyApplication.getInstance()).postAsyn(cla, map, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String obj) {
                // Success always posts what = 7 with the response string; failure posts nothing.
                Message m = new Message();
                m.what = 7;
                m.obj = obj;
                if (mHandler != null) {
                    mHandler.sendMessage(m);
                }
            }

            @Override
            public void onFailed(String obj) {
            }
        });
    }

    /**
     * Records a forward of the topic in resultBean. The result is routed under the fixed code 6.
     */
    public static void topic_forward(Handler handler, final int i, ExposureDetailsBean.ResultBean resultBean) {
        String cla = UrlProxy.getInstance().getHuibaUrl() + "/Forum/topic/forward";
        Map<String, Object> map = new HashMap<>();
        map.put("code", resultBean.getCode());
        map.put("uid", MyString.getUserId(MyApplication.getInstance()));
        map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        map.put("Format", "JSON");
        map.put("Pattern", "encryption");
        map.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        map.put("Random", UUID.randomUUID().toString());
        map.put("Timestamp", HttpSignUtil.local2UTC());
        String token = HttpSignUtil.getToken(map, "GET", UrlProxy.getInstance().getExposureAccessSecret());
        map.put("Token", token);
        OkHttpRequestManager.getInstance(MyApplication.getInstance()).getByASyn(cla, map, handler, 6);
    }

    /**
     * Sends the topic id as tid, with uid, locale, device IP, the fixed origin "1" and a device
     * description, signed as POST. A raw Map is used, so any value type can be put.
     */
    public static void topic_resolve(final Handler mHandler, final int i, final String code) {
        String cla = UrlProxy.getInstance().getHuibaUrl() + "/Forum/topic/resolve";
        Map map = new HashMap();
        map.put("tid", code);
        map.put("uid", MyString.getUserId(MyApplication.getInstance()));
        map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        map.put("ip", BasicUtils.GetIp(MyApplication.getContext()));
        map.put("origin", "1");
        // The device string is "Android:" + OS release + "," + manufacturer + "," + model; for
        // example, release 13, maker M and model X give "Android:13,M,X".
        StringBuffer sb = new StringBuffer();
        sb.append("Android:");
        sb.append(Build.VERSION.RELEASE);
        sb.append(",");
        sb.append(Build.MANUFACTURER);
        sb.append(",");
        sb.append(Build.MODEL);
        map.put("device", sb.toString());
        map.put("Format", "JSON");
        map.put("Pattern", "encryption");
        map.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        map.put("Random", UUID.randomUUID().toString());
        map.put("Timestamp", HttpSignUtil.local2UTC());
        String token = HttpSignUtil.getToken(map, "POST", UrlProxy.getInstance().getExposureAccessSecret());
        map.put("Token", token);
        OkHttpRequestManager.getInstance(MyApplication.getInstance()).postAsyn(cla, map, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String obj) {
                // Wraps the response together with the requested code under the keys result and
                // code. A handler receiving what = 5 can then tell which topic the answer belongs
                // to. Failure posts nothing.
                Map map = new HashMap();
                map.put("result", obj);
                map.put("code", code);
                Message m = new Message();
                m.obj = map;
                m.what = 5;
                if (mHandler != null) {
                    mHandler.sendMessage(m);
                }
            }

            @Override
            public void onFailed(String obj) {
            }
        });
    }

    /**
     * Fetches the report reasons using only locale and public fields; idCode never enters the
     * request.
     */
    public static void report_reasons(final Handler mHandler, final int i, final String idCode) {
        String cla = UrlProxy.getInstance().getHuibaUrl() + "/Forum/report/reasons";
        Map<String, Object> map = new HashMap<>();
        map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        map.put("Format", "JSON");
        map.put("Pattern", "encryption");
        map.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        map.put("Random", UUID.randomUUID().toString());
        map.put("Timestamp", HttpSignUtil.local2UTC());
        String token = HttpSignUtil.getToken(map, "GET", UrlProxy.getInstance().getExposureAccessSecret());
        map.put("Token", token);
        OkHttpRequestManager.getInstance(MyApplication.getInstance()).getByASyn(cla, map, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String obj) {
                // idCode is echoed beside the response under what = 4, so the handler knows which
                // item the reasons were fetched for. Failure posts nothing.
                Map map = new HashMap();
                map.put("result", obj);
                map.put("code", idCode);
                Message m = new Message();
                m.obj = map;
                m.what = 4;
                if (mHandler != null) {
                    mHandler.sendMessage(m);
                }
            }

            @Override
            public void onFailed(String obj) {
            }
        });
    }

    /**
     * Toggles a like on a comment. The request sends !isApplaud, while the success message echoes
     * the original isApplaud and the list position. For example, position 3 with isApplaud false
     * sends true and posts {result, position 3, isApplaud false} under what = 3.
     */
    public static void comment_applaud(final Handler mHandler, final int i, final String code, final int position, final boolean isApplaud) {
        String cla = UrlProxy.getInstance().getHuibaUrl() + "/Forum/comment/applaud";
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("uid", MyString.getUserId(MyApplication.getInstance()));
        map.put("isApplaud", !isApplaud);
        map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        map.put("Format", "JSON");
        map.put("Pattern", "encryption");
        map.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        map.put("Random", UUID.randomUUID().toString());
        map.put("Timestamp", HttpSignUtil.local2UTC());
        String token = HttpSignUtil.getToken(map, "GET", UrlProxy.getInstance().getExposureAccessSecret());
        map.put("Token", token);
        OkHttpRequestManager.getInstance(MyApplication.getInstance()).getByASyn(cla, map, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String obj) {
                Map map = new HashMap();
                map.put("result", obj);
                map.put("position", position);
                map.put("isApplaud", isApplaud);
                Message m = new Message();
                m.obj = map;
                m.what = 3;
                if (mHandler != null) {
                    mHandler.sendMessage(m);
                }
            }

            @Override
            public void onFailed(String obj) {
            }
        });
    }

    /**
     * Pages a topic's comments with a fixed page size of "30". pageIndex is put as an Integer
     * while pageSize is a String, and the result reaches the handler under the fixed code 2.
     */
    public static void topic_getComment(Handler handler, final int i, String topicCode, int pageIndex) {
        String cla = UrlProxy.getInstance().getHuibaUrl() + "/Forum/topic/getComment";
        Map<String, Object> map = new HashMap<>();
        map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        map.put("uid", MyString.getUserId(MyApplication.getInstance()));
        map.put("topicCode", topicCode);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", "30");
        map.put("Format", "JSON");
        map.put("Pattern", "encryption");
        map.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        map.put("Random", UUID.randomUUID().toString());
        map.put("Timestamp", HttpSignUtil.local2UTC());
        String token = HttpSignUtil.getToken(map, "GET", UrlProxy.getInstance().getExposureAccessSecret());
        map.put("Token", token);
        OkHttpRequestManager.getInstance(MyApplication.getInstance()).getByASyn(cla, map, handler, 2);
    }

    /**
     * Uploads the single image at position in listSendimgs as base64 with its extension. List.get
     * throws IndexOutOfBoundsException before any request is made if position is outside the list,
     * so several images need one call per index.
     */
    public static void file_image(final Handler mHandler, final int handlerType, List<SendPhotoBean> listSendimgs, int position) {
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/file/image";
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        // The base64 payload is part of the signed fields, so a large image makes both the
        // signature input and the body large.
        map.put("base64", listSendimgs.get(position).getBase64());
        map.put("ext", listSendimgs.get(position).getExt());
        map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        map.put("Format", "JSON");
        map.put("Pattern", "encryption");
        map.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        map.put("Random", UUID.randomUUID().toString());
        map.put("Timestamp", HttpSignUtil.local2UTC());
        String token = HttpSignUtil.getToken(map, "POST", UrlProxy.getInstance().getExposureAccessSecret());
        map.put("Token", token);
        OkHttpRequestManager.getInstance(MyApplication.getInstance()).postAsyn(url, map, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String obj) {
                Message m = new Message();
                m.what = handlerType;
                m.obj = obj;
                if (mHandler != null) {
                    mHandler.sendMessage(m);
                }
            }

            @Override
            public void onFailed(String obj) {
                // Failure posts the same what = handlerType as success, with the failure string in
                // obj, so the handler must inspect obj rather than the code to tell them apart.
                Message m = new Message();
                m.what = handlerType;
                m.obj = obj;
                if (mHandler != null) {
                    mHandler.sendMessage(m);
                }
            }
        });
    }

}
