package com.vallatec.fx_hang_qing_library.controller;

import android.os.Build;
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

/**
 * Builds the parameter lists for user requests, signs them and hands them to OkHttp, which reports
 * the result to the given Handler under the given message code.
 */
public class UserController {
    /**
     * 修改邮箱
     */
    public static void Xiugai_Email(String email,String phone,String nickname,String topic,Handler mHandler,int HTTPS_GET_GET_EMAIL_DATA){
        // A fresh list is built on every call, so each request carries its own random string,
        // timestamp and signature.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBSIHExYDEiIEEgUnFgQE")) );
        // TextUtils.isEmpty treats null and "" alike, so a missing email leaves the field out of
        // the request instead of sending it blank.
        if(!TextUtils.isEmpty(email)){
            params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), email) );
        }
        params.add(new BasicNameValuePair(StringDecoder.decode("EhoWHhs"), phone) );
        params.add(new BasicNameValuePair(StringDecoder.decode("GQcAEw"), nickname) );
        params.add(new BasicNameValuePair(StringDecoder.decode("BRIGAhIEAz4T"), topic) );
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")) );
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")) );
        //加密使用的key
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER) );
        //加密使用的随机字符串，用以随机化签名
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), OkHttpUtils.getRandomString()) );
        // The random string and the timestamp are added before getToken runs, so both are part of
        // the signed input.
        String timestamp = OkHttpUtils.local2UTC();
        //当前请求的时间戳
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp) );
        //加密签名
        String signature = OkHttpUtils.getToken(params,StringDecoder.decode("JzgkIw"),UrlUtil.TEST_SECRET_USER);
        //数据签名
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), signature) );
        //https_post_post请求
        new OkHttp().OkHttpPostMethod(params,mHandler,HTTPS_GET_GET_EMAIL_DATA,UrlUtil.TEST_URL_USER);

    }

    /**
     * 注册
     * @param username
     * @param head
     * @param motto
     * @param icon
     * @param email
     * @param birthday
     * @param invite
     * @param hometown
     * @param mHandler
     * @param HTTPS_GET_USER_ZHUCE
     */
    public static void User_Zhuce_Data(String username, String head, String motto, String icon, String email, String birthday, String invite, String hometown, Handler mHandler, int HTTPS_GET_USER_ZHUCE){
        // Unlike the email field in Xiugai_Email, every argument here is added even when null or
        // empty.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBTQYGhoYGSUSEB4EAxIF")) );
        params.add(new BasicNameValuePair(StringDecoder.decode("Bx8YGRI"), username) );
        // The field is added only when this lookup returns a non-empty value. The lookup runs a
        // second time to supply the value, so both calls should return the same result.
        if(!TextUtils.isEmpty(BasicUtils.GetChosseGuoqi(FXMyApplication.getContext()))){
            params.add(new BasicNameValuePair(StringDecoder.decode("FgUSFjEbFhA"), BasicUtils.GetChosseGuoqi(FXMyApplication.getContext())) );
        }
        params.add(new BasicNameValuePair(StringDecoder.decode("FgUSFjQYExI"), head) );
        params.add(new BasicNameValuePair(StringDecoder.decode("BxYEBAAYBRM"), motto) );
        params.add(new BasicNameValuePair(StringDecoder.decode("EhoWHhs"), icon) );
        params.add(new BasicNameValuePair(StringDecoder.decode("BBIP"), email) );
        params.add(new BasicNameValuePair(StringDecoder.decode("GxYEAxkWGhI"), birthday) );
        params.add(new BasicNameValuePair(StringDecoder.decode("HgQkHB4H"), invite) );
        // Fixed values such as this one are the same on every call and are covered by the
        // signature like the caller's fields.
        params.add(new BasicNameValuePair(StringDecoder.decode("FgcHGx4UFgMeGBkjDgcS"), StringDecoder.decode("Tw")) );

        //获取系统语言
        String language = BasicUtils.GetLanguageString(FXMyApplication.getContext());
        //获取当前国家
        String country = BasicUtils.GetCountryString(FXMyApplication.getContext());
        //获取客户端的版本
        String versionCode = "" + AboutController.getAppVersionName(FXMyApplication.getContext());
        //获取IP信息
        String ipAddress = BasicUtils.GetIp(FXMyApplication.getContext());
        // The four values fetched above are added only here, after all the caller-supplied fields,
        // keeping them ahead of the signing step.
        params.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"), language) );
        params.add(new BasicNameValuePair(StringDecoder.decode("FBgCGQMFDjQYExI"), country) );
        params.add(new BasicNameValuePair(StringDecoder.decode("ARIFBB4YGQ"), versionCode) );
        params.add(new BasicNameValuePair(StringDecoder.decode("Hgc"), ipAddress) );
        params.add(new BasicNameValuePair(StringDecoder.decode("BRIGAhIEAz4T"), hometown) );
        params.add(new BasicNameValuePair(StringDecoder.decode("BRIQHgQDBRYDHhgZJxsWAxEYBRo"), StringDecoder.decode("Rg")) );
        //设备型号
        params.add(new BasicNameValuePair(StringDecoder.decode("ExIBHhQSPhkRGAUaFgMeGBk"), StringDecoder.decode("NhkTBRgeE0yR_vyR682S6fyS-MA")+
                Build.MODEL+StringDecoder.decode("TJH-_JHrzZL59ZLi8Q")+
                Build.MANUFACTURER) );
        //手机唯一IMEI码
        params.add(new BasicNameValuePair(StringDecoder.decode("ExIBHhQSNBgTEg"), BasicUtils.getIMEI(FXMyApplication.getInstance())) );


        // This block and the signing lines below are identical in all four methods. The only
        // difference is that Get_Phone_Data passes a different second argument to getToken.
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")) );
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")) );
        //加密使用的key
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER) );
        //加密使用的随机字符串，用以随机化签名
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), OkHttpUtils.getRandomString()) );
        // Every parameter needed in the request has to be in the list by this point. Anything
        // added after getToken is sent unsigned, as the signature field itself is.
        String timestamp = OkHttpUtils.local2UTC();
        //当前请求的时间戳
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp) );
        //加密签名
        String signature = OkHttpUtils.getToken(params,StringDecoder.decode("JzgkIw"),UrlUtil.TEST_SECRET_USER);
        //数据签名
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), signature) );
        //https_post_post请求
        new OkHttp().OkHttpPostMethod(params,mHandler,HTTPS_GET_USER_ZHUCE,UrlUtil.TEST_URL_USER);
    }

    /**
     * 三方注册
     * @param unionid
     * @param openid
     * @param headimgurl
     * @param nickname
     * @param name
     * @param clientid
     * @param shorttoken
     * @param invite
     * @param hometown
     * @param sex
     * @param expires_in
     * @param infourl
     * @param birthday
     * @param mHandler
     * @param HTTPS_GET_SANFANG_ZHUCE
     */
    public static void GetSanfang_Zhuce(String unionid,String openid,String headimgurl,String nickname,String name,String clientid,String shorttoken,String invite,String hometown,String sex,String expires_in,String infourl,String birthday, Handler mHandler,int HTTPS_GET_SANFANG_ZHUCE){
        // Third-party registration. Optional profile fields are left out when null or empty, but
        // unionid, openid, clientid, shorttoken, invite and hometown are always sent.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBSMfHgUTJxYFAw4lEhAeBAMSBQ")) );
        params.add(new BasicNameValuePair(StringDecoder.decode("GAcSGT4T"), unionid) );
        params.add(new BasicNameValuePair(StringDecoder.decode("FhQUGAIZAyMOBxI"), openid) );
        if(!TextUtils.isEmpty(headimgurl)){
            params.add(new BasicNameValuePair(StringDecoder.decode("FhQUGAIZAzkeFBw"), headimgurl) );
        }
        if(!TextUtils.isEmpty(nickname)){
            params.add(new BasicNameValuePair(StringDecoder.decode("FhQUGAIZAz8SFhM"), nickname) );
        }
        if(!TextUtils.isEmpty(name)){
            params.add(new BasicNameValuePair(StringDecoder.decode("GgQQNBgTEg"), name) );
        }
        // Same non-empty check as in User_Zhuce_Data, so the field is left out entirely when
        // nothing is returned.
        if(!TextUtils.isEmpty(BasicUtils.GetChosseGuoqi(FXMyApplication.getContext()))){
            params.add(new BasicNameValuePair(StringDecoder.decode("FgUSFjEbFhA"), BasicUtils.GetChosseGuoqi(FXMyApplication.getContext())) );
        }
        params.add(new BasicNameValuePair(StringDecoder.decode("FgUSFjQYExI"), clientid) );
        params.add(new BasicNameValuePair(StringDecoder.decode("Bx8YGRI"), shorttoken) );
        if(!TextUtils.isEmpty(sex)){
            params.add(new BasicNameValuePair(StringDecoder.decode("BxYEBAAYBRM"), sex) );
        }
        if(!TextUtils.isEmpty(expires_in)){
            params.add(new BasicNameValuePair(StringDecoder.decode("EhoWHhs"), expires_in) );
        }
        if(!TextUtils.isEmpty(infourl)){
            params.add(new BasicNameValuePair(StringDecoder.decode("BBIP"), infourl) );
        }
        if(!TextUtils.isEmpty(birthday)){
            params.add(new BasicNameValuePair(StringDecoder.decode("GxYEAxkWGhI"), birthday) );
        }
        params.add(new BasicNameValuePair(StringDecoder.decode("HgQkHB4H"), invite) );
        params.add(new BasicNameValuePair(StringDecoder.decode("FgcHGx4UFgMeGBkjDgcS"), StringDecoder.decode("Tw")) );

        //获取系统语言
        String language = BasicUtils.GetLanguageString(FXMyApplication.getContext());
        params.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"), language) );
        //获取当前国家
        String country = BasicUtils.GetCountryString(FXMyApplication.getContext());
        params.add(new BasicNameValuePair(StringDecoder.decode("FBgCGQMFDjQYExI"), country) );
        //获取客户端的版本
        String versionCode = "" + AboutController.getAppVersionName(FXMyApplication.getContext());
        params.add(new BasicNameValuePair(StringDecoder.decode("ARIFBB4YGQ"), versionCode) );
        //获取IP信息
        if(!TextUtils.isEmpty(BasicUtils.GetIp(FXMyApplication.getContext()))){
            String ipAddress = BasicUtils.GetIp(FXMyApplication.getContext());
            params.add(new BasicNameValuePair(StringDecoder.decode("Hgc"), ipAddress) );
        }
        params.add(new BasicNameValuePair(StringDecoder.decode("BRIGAhIEAz4T"), hometown) );
        params.add(new BasicNameValuePair(StringDecoder.decode("BRIQHgQDBRYDHhgZJxsWAxEYBRo"), StringDecoder.decode("Rg")) );
        // This field gets a fixed short value here, where User_Zhuce_Data sends a string built
        // from Build.MODEL and Build.MANUFACTURER.
        params.add(new BasicNameValuePair(StringDecoder.decode("ExIBHhQSPhkRGAUaFgMeGBk"), StringDecoder.decode("RA")) );
        //手机唯一IMEI码
        params.add(new BasicNameValuePair(StringDecoder.decode("ExIBHhQSNBgTEg"), BasicUtils.getIMEI(FXMyApplication.getInstance())) );


        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")) );
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")) );
        //加密使用的key
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER) );
        //加密使用的随机字符串，用以随机化签名
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), OkHttpUtils.getRandomString()) );
        String timestamp = OkHttpUtils.local2UTC();
        //当前请求的时间戳
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp) );
        //加密签名
        String signature = OkHttpUtils.getToken(params,StringDecoder.decode("JzgkIw"),UrlUtil.TEST_SECRET_USER);
        //数据签名
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), signature) );
        //https_post_post请求
        new OkHttp().OkHttpPostMethod(params,mHandler,HTTPS_GET_SANFANG_ZHUCE,UrlUtil.TEST_URL_USER);
    }

    /**
     * 获取手机号的数据
     * @param phone
     * @param yanzheng
     * @param mHandler
     * @param HTTPS_GET_USER_ZHUCE_YANZHENG
     */
    public static void Get_Phone_Data(String phone,String yanzheng,Handler mHandler,int HTTPS_GET_USER_ZHUCE_YANZHENG){
        // Here the caller's fields go in before the action field. In the other methods the action
        // field comes first.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("FgUSFjQYExI"), phone) );
        params.add(new BasicNameValuePair(StringDecoder.decode("Bx8YGRI5AhoVEgU"), yanzheng) );
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBSEWGx4TFgMSIgQSBScfGBkS")) );
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")) );
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")) );
        //加密使用的key
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER) );
        //加密使用的随机字符串，用以随机化签名
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), OkHttpUtils.getRandomString()) );
        String timestamp = OkHttpUtils.local2UTC();
        //当前请求的时间戳
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp) );
        //加密签名
        String signature = OkHttpUtils.getToken(params,StringDecoder.decode("MDIj"),UrlUtil.TEST_SECRET_USER);
        //数据签名
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), signature) );

        //https_get请求
        new OkHttp().OkHttpGetMethod(params,mHandler,HTTPS_GET_USER_ZHUCE_YANZHENG,UrlUtil.TEST_URL_USER);
    }

}
