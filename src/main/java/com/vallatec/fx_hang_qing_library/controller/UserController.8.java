package com.vallatec.fx_hang_qing_library.controller;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.entity.international_my.NewUser;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.vallatec.fx_hang_qing_library.util_tool.SharedPreferencesUtils;
import com.vallatec.fx_hang_qing_library.util_tool.UrlUtil;
import com.vallatec.fx_hang_qing_library.util_tool.okhttps.OkHttp;
import com.vallatec.fx_hang_qing_library.util_tool.okhttps.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import protect.strings.StringDecoder;

/**
 * Static helpers that build the parameter lists for user requests and keep the login state and the
 * stored user in shared preferences.
 */
public class UserController {

    /**
     * 获取验证码
     */
    public static void GetNew_MsgCode(final Context mContext, final String countryCode, final String phoneOrEmail, final String code, final String from, final String type, Handler handler, int requesst) {
        List<NameValuePair> parameter = new ArrayList<NameValuePair>();
        parameter.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBSQSGRM0GBMS")));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("FgUSFjQYExI"), countryCode));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("Bx8YGRI"), phoneOrEmail));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"), code));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("FgIDHyMOBxI"), from));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("GgQQIw4HEg"), StringDecoder.decode("Rw")));
        // Reads and parses the stored user JSON on each call, twice when an id exists. The
        // parameter is left out entirely, not sent empty, when no id is stored.
        if (!TextUtils.isEmpty(UserController.getNewBDUserId(mContext))) {
            parameter.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), UserController.getNewBDUserId(mContext)));
        }
        parameter.add(new BasicNameValuePair(StringDecoder.decode("BBoENQIEHhkSBAQjDgcS"), type));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("FgcHGx4UFgMeGBkjDgcS"), StringDecoder.decode("Tw")));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), OkHttpUtils.getRandomString()));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), OkHttpUtils.local2UTC()));
        // the token is computed over all parameters added so far
        parameter.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), OkHttpUtils.getToken(parameter, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER)));
        new OkHttp().OkHttpPostMethod(parameter, handler, requesst, UrlUtil.TEST_URL_USER);
    }

    /**
     * 三方注册
     */
    public static void Sanfang_Zhuce(String user_wherezhuce, String token, String type, Handler handler, int requesst) {
        List<NameValuePair> parameter = new ArrayList<NameValuePair>();
        parameter.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBSEWGx4TFgMSJRIQHgQDEgUnHxgZEg")));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("FgUSFjQYExI"), user_wherezhuce));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("Bx8YGRI"), token));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("FhQUGAIZAyMOBxI"), type));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("BRIQHgQDBRYDHhgZJxsWAxEYBRo"), StringDecoder.decode("Rg")));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("FgcHGx4UFgMeGBkjDgcS"), StringDecoder.decode("Tw")));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), OkHttpUtils.getRandomString()));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), OkHttpUtils.local2UTC()));
        // Must stay the last parameter added; anything appended after getToken would be sent but
        // not covered by the token.
        parameter.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), OkHttpUtils.getToken(parameter, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER)));
        new OkHttp().OkHttpPostMethod(parameter, handler, requesst, UrlUtil.TEST_URL_USER);
    }


    /**
     * 邮箱获取验证码
     */
    public static void GetLoginEmail_MsgCode(String user_email, String msgId, String token, Handler handler, int requesst) {
        List<NameValuePair> parameter = new ArrayList<NameValuePair>();
        parameter.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBSQSGRMhEgUeER4UFgMeGBkyGhYeGw")));
        // A null or empty value drops the parameter rather than sending an empty one.
        if (!TextUtils.isEmpty(user_email)) {
            parameter.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), user_email));
        }
        parameter.add(new BasicNameValuePair(StringDecoder.decode("EhoWHhs"), msgId));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("EhoWHhsjDgcS"), token));
        // The language comes from the application context, not from the caller's.
        parameter.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"), BasicUtils.GetLanguageString(FXMyApplication.getContext())));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), OkHttpUtils.getRandomString()));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), OkHttpUtils.local2UTC()));
        // Must stay last for the same reason; the optional first parameter changes the token only
        // when it is present.
        parameter.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), OkHttpUtils.getToken(parameter, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER)));
        new OkHttp().OkHttpPostMethod(parameter, handler, requesst, UrlUtil.TEST_URL_USER);
    }


    /**
     * 修改手机号
     */
    public static void GetGeren_UpPhone(String countryCode, String phone, String user_id, String msgId, Handler handler, int requesst) {
        List<NameValuePair> parameter = new ArrayList<NameValuePair>();
        parameter.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBTQYGhEeBRo4BToYEx4DDicfGBkS")));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("FgUSFjQYExI"), countryCode));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("Bx8YGRI5AhoVEgU"), phone));
        if (!TextUtils.isEmpty(user_id)) {
            parameter.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), user_id));
        }
        parameter.add(new BasicNameValuePair(StringDecoder.decode("BBoEFBgTEg"), msgId));
        // The value is fetched twice and the parameter is omitted when it is null or empty.
        if (!TextUtils.isEmpty(BasicUtils.GetChosseGuoqi(FXMyApplication.getContext()))) {
            String Loginaccemail = BasicUtils.GetChosseGuoqi(FXMyApplication.getContext());
            parameter.add(new BasicNameValuePair(StringDecoder.decode("FgUSFjEbFhA"), Loginaccemail));
        }
        parameter.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), OkHttpUtils.getRandomString()));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), OkHttpUtils.local2UTC()));
        // Must stay last: both optional parameters above change the token only when they were
        // actually added.
        parameter.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), OkHttpUtils.getToken(parameter, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER)));
        new OkHttp().OkHttpPostMethod(parameter, handler, requesst, UrlUtil.TEST_URL_USER);
    }


    /**
     * With nothing stored, a fresh NewUser is returned instead of null. Storage is always read
     * through the application instance.
     */
    public static NewUser getNewBDUserInfo(Context context) {
        NewUser mUserInfo = new NewUser();
        Application instance = FXMyApplication.getInstance();
        // The same string is both the preferences name and the key, and it must match the one in
        // setNewBDUserInfo.
        String userKey = StringDecoder.decode("IgQSBSgeGREYKBkSAA");
        String userJSON = SharedPreferencesUtils.getStringValue(instance, userKey, userKey, "");
        if (!userJSON.equals("")) {
            // Read with fastjson while setNewBDUserInfo writes with Gson, so NewUser fields must
            // map to the same JSON names under both libraries.
            mUserInfo = JSON.parseObject(userJSON, NewUser.class);
        }
        return mUserInfo;
    }

    /**
     * 获取登录的用户ID号
     *
     * @param context 该文件所在的上下文环境
     */
    public static String getNewBDUserId(Context context) {
        return getNewBDUserInfo(context).getUserId();
    }

    /**
     * 设定用户的登录状态，未登录时清空保存的用户数据
     *
     * @param context 该文件所在的上下文环境
     * @param status  传入的具体状态
     */
    public static void setNewUserLogin(Context context, boolean status) {
        // The name and key must match isNewUserLogin; mode 0 is Context.MODE_PRIVATE.
        SharedPreferences userInfo = context.getSharedPreferences(StringDecoder.decode("IgQSBSg7GBAeGSgZEgA"), 0);
        // commit() writes synchronously, so the flag is saved before the stored user is cleared.
        userInfo.edit().putBoolean(StringDecoder.decode("PiQ7ODA-OSgZEgA"), status).commit();
        NewUser mUserInfo = new NewUser();
        boolean isLogin = status;
        // Logging out overwrites the stored user with an empty NewUser, so later reads see empty
        // fields, not the previous user. Logging in leaves the stored user as it was; the caller
        // saves it through setNewBDUserInfo.
        if (!isLogin) {
            setNewBDUserInfo(context, mUserInfo);
        }
    }

    /**
     * 保存用户的json数据
     *
     * @param context  该文件所在的上下文环境
     * @param userInfo 用户数据
     */
    public static void setNewBDUserInfo(Context context, NewUser userInfo) {
        Gson gson = new Gson();
        String json = gson.toJson(userInfo);
        // Must equal the key read in getNewBDUserInfo, or saved users are never found.
        String jsonKey = StringDecoder.decode("IgQSBSgeGREYKBkSAA");
        SharedPreferencesUtils.putStringValue(context, jsonKey, jsonKey, json);
    }

    /**
     * 获取用户的登录状态
     *
     * @param context 该文件所在的上下文环境
     * @return 已登录则为true 否则为false
     */
    public static boolean isNewUserLogin(Context context) {
        SharedPreferences userInfo = context.getSharedPreferences(StringDecoder.decode("IgQSBSg7GBAeGSgZEgA"), 0);
        // Defaults to false when the flag has never been written.
        return userInfo.getBoolean(StringDecoder.decode("PiQ7ODA-OSgZEgA"), false);
    }

    /**
     * Returns an empty string when no avatar has been saved.
     */
    public static String getThirdLoginUserAvatar(Context context) {
        String avatar = SharedPreferencesUtils.getStringValue(FXMyApplication.getInstance(),
                StringDecoder.decode("Ix8eBRMoIgQSBSg2ARYDFgU"),
                StringDecoder.decode("Ix8eBRMoIgQSBSg2ARYDFgU"),
                "");
        return avatar;
    }

    public static void setThirdLoginUserAvatar(String avatar) {
        // Uses the same string as the file name and the key, matching getThirdLoginUserAvatar.
        SharedPreferencesUtils.putStringValue(FXMyApplication.getInstance(),
                StringDecoder.decode("Ix8eBRMoIgQSBSg2ARYDFgU"),
                StringDecoder.decode("Ix8eBRMoIgQSBSg2ARYDFgU"),
                avatar);
    }

    public static void setLoginType(String type) {
        SharedPreferencesUtils.putStringValue(FXMyApplication.getInstance(),
                StringDecoder.decode("GxgQHhkoAw4HEg"),
                StringDecoder.decode("GxgQHhkoAw4HEg"),
                type);
    }

    public static String getLoginType() {
        // Falls back to a fixed default when no login type has been saved.
        String type = SharedPreferencesUtils.getStringValue(FXMyApplication.getInstance(),
                StringDecoder.decode("GxgQHhkoAw4HEg"),
                StringDecoder.decode("GxgQHhkoAw4HEg"),
                StringDecoder.decode("RkZG"));
        return type;
    }

    /**
     * Sent as GET to its own fixed URL. The values go out as given, with no key, random string,
     * timestamp or token added.
     */
    public static void GetUser_Data(String uid, String s, String u, String v, String g, Handler mHandler, int targetstate) {
        List<NameValuePair> parameter = new ArrayList<NameValuePair>();
        parameter.add(new BasicNameValuePair(StringDecoder.decode("HBMe"), uid));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("FgUSFg"), s));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("BRIaFgUc"), u));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("Ax4aEgMeFBw"), v));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("HBIO"), g));
        String GET_MY_USER = StringDecoder.decode("HwMDBwRNWFgDGBkQHR5ZEQ8SDhJZFBgaWCMYGBsEWCcYBAM4ExwRHQczFgMW");
        new OkHttp().OkHttpGetMethod(parameter, mHandler, targetstate, GET_MY_USER);
    }

}
