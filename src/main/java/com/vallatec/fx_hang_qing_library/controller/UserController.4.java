package com.vallatec.fx_hang_qing_library.controller;
import android.os.Handler;
import android.text.TextUtils;
import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.vallatec.fx_hang_qing_library.util_tool.UrlUtil;
import com.vallatec.fx_hang_qing_library.util_tool.okhttps.OkHttp;
import com.vallatec.fx_hang_qing_library.util_tool.okhttps.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import protect.strings.StringDecoder;

//个人中心
public class UserController {

    //获取用户已购买的商品
    public static void GetUserComOrder(String uid,String session, String deviceid,Handler mhandler ,int requestType){

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("MBIDIgQSBTgFExIFBA")));
        params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"),uid));
        params.add(new BasicNameValuePair(StringDecoder.decode("BxYQEj4ZExIP"),session));
        // A null or empty deviceid leaves this pair out entirely, so the token is then computed
        // without it.
        if (!TextUtils.isEmpty(deviceid)){
            params.add(new BasicNameValuePair(StringDecoder.decode("BxYQEiQeDRI"),deviceid));
        }
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        // Each method takes its key, secret and URL from the same UrlUtil group (here the _GUONEI
        // trio). Mixing groups would sign with one group's secret and send to another's URL.
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"),UrlUtil.TEST_KEY_GUONEI));
        // A fresh random string and UTC timestamp are added before signing, so each call builds a
        // different parameter list and token even for identical arguments.
        String randoms = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"),randoms));
        String local2UTC = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"),local2UTC));
        String  getmsg =OkHttpUtils.getToken(params, StringDecoder.decode("MDIj"),UrlUtil.TEST_SECRET_GUONEI);
        OkHttp mOkHttp = new OkHttp();
        // The token pair is added only after getToken returns, so it is never part of its own
        // input. Every pair added above it, including the random string and timestamp, goes into
        // the token.
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"),getmsg));
        mOkHttp.OkHttpGetMethod(params,mhandler,requestType,UrlUtil.TEST_URL_GUONEI);
    }


    /**
     * Unlike the other methods, this one sends by POST and passes getToken a different second
     * argument. The session also goes under a different key here than in GetUserComOrder, and no
     * device id is sent.
     */
    public static void CheckGiftCode(String uid, String session, Handler mHandler, int requestType) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("NDM8Eg4yDxQfFhkQEg")));
        params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), uid));
        params.add(new BasicNameValuePair(StringDecoder.decode("FBgTEg"), session));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"),UrlUtil.TEST_KEY_GUONEI));
        String randoms = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"),randoms));
        String local2UTC = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"),local2UTC));
        // This second argument differs from the one used by the GET methods in this class.
        String  getmsg =OkHttpUtils.getToken(params, StringDecoder.decode("JzgkIw"),UrlUtil.TEST_SECRET_GUONEI);
        OkHttp mOkHttp = new OkHttp();
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"),getmsg));
        mOkHttp.OkHttpPostMethod(params,mHandler,requestType,UrlUtil.TEST_URL_GUONEI);
    }


    /**
     * Uses the _USER key, secret and URL. Language and country are read from the application
     * context on every call rather than passed in.
     */
    public static void GetVipProduct( String uid, Handler mhandler ,int requestType){

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("MBIDIR4HOx4EAw")));
        params.add(new BasicNameValuePair(StringDecoder.decode("Aw4HEg"),uid));
        String lang = BasicUtils.GetLanguageString(FXMyApplication.getContext());
        params.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"),lang));
        String country = BasicUtils.GetCountryString(FXMyApplication.getContext());
        params.add(new BasicNameValuePair(StringDecoder.decode("FBgCGQMFDjQYExI"),country));
        // Fixed one-character values; GetUserPrivilege sends the first of these two pairs and
        // GetPay_Way sends the second.
        params.add(new BasicNameValuePair(StringDecoder.decode("FgcHGx4UFgMeGBkjDgcS"), StringDecoder.decode("Tw")));
        params.add(new BasicNameValuePair(StringDecoder.decode("BxsWAxEYBRo"), StringDecoder.decode("Rw")));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER));
        String randoms = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"),randoms));
        String local2UTC = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"),local2UTC));
        String  getmsg =OkHttpUtils.getToken(params, StringDecoder.decode("MDIj"),UrlUtil.TEST_SECRET_USER);
        OkHttp mOkHttp = new OkHttp();
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"),getmsg));
        mOkHttp.OkHttpGetMethod(params,mhandler,requestType,UrlUtil.TEST_URL_USER);
    }

    /**
     * Uses the plain TEST_KEY, TEST_Secret and TEST_URL group. Here uid is sent under a key that
     * differs from the other methods.
     */
    public static void GetUserMessage(String uid , Handler mhandler ,int requestType){

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("MBIDIgQSBToSBAQWEBI")));
        params.add(new BasicNameValuePair(StringDecoder.decode("Ah4T"),uid));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"),UrlUtil.TEST_KEY));
        String randoms = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"),randoms));
        String local2UTC = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"),local2UTC));
        String  getmsg =OkHttpUtils.getToken(params, StringDecoder.decode("MDIj"),UrlUtil.TEST_Secret);
        OkHttp mOkHttp = new OkHttp();
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"),getmsg));
        mOkHttp.OkHttpGetMethod(params,mhandler,requestType,UrlUtil.TEST_URL);
    }

    /**
     * Same _USER group and locale pairs as GetVipProduct, but without the second fixed pair.
     */
    public static void GetUserPrivilege(String uid , Handler mhandler ,int requestType){

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("MBIDJwUeAR4bEhAS")));
        params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"),uid));
        String lang = BasicUtils.GetLanguageString(FXMyApplication.getContext());
        params.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"),lang));
        String country = BasicUtils.GetCountryString(FXMyApplication.getContext());
        params.add(new BasicNameValuePair(StringDecoder.decode("FBgCGQMFDjQYExI"),country));
        params.add(new BasicNameValuePair(StringDecoder.decode("FgcHGx4UFgMeGBkjDgcS"), StringDecoder.decode("Tw")));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER));
        String randoms = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"),randoms));
        String local2UTC = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"),local2UTC));
        String  getmsg =OkHttpUtils.getToken(params, StringDecoder.decode("MDIj"),UrlUtil.TEST_SECRET_USER);
        OkHttp mOkHttp = new OkHttp();
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"),getmsg));
        mOkHttp.OkHttpGetMethod(params,mhandler,requestType,UrlUtil.TEST_URL_USER);
    }


    /**
     * Sends no user identifier, so the request depends only on the fixed pairs, the random string
     * and the time.
     */
    public static void GetPay_Way(Handler mhandler ,int requestType){

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("MBIDJxYOGhIZAwQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("BxsWAxEYBRo"), StringDecoder.decode("Rw")));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"),UrlUtil.TEST_KEY));
        String randoms = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"),randoms));
        String local2UTC = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"),local2UTC));
        String  getmsg =OkHttpUtils.getToken(params, StringDecoder.decode("MDIj"),UrlUtil.TEST_Secret);
        OkHttp mOkHttp = new OkHttp();
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"),getmsg));
        mOkHttp.OkHttpGetMethod(params,mhandler,requestType,UrlUtil.TEST_URL);
    }

}
