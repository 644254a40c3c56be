package com.vallatec.fx_hang_qing_library.controller;

import android.os.Handler;
import com.vallatec.fx_hang_qing_library.FXMyApplication;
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
 * Static helpers that build signed request parameter lists and hand them to OkHttp, plus accessors
 * for two stored string settings.
 */
public class UserController {

    /**
     * Fetches history for userId. It is sent by GET, while every other request in this class is
     * sent by POST.
     */
    public static void GetHistory_data(String userId, Handler mHandler, int mWhat) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),
                StringDecoder.decode("MBIDJRYZHCQUGAUS")));
        params.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"),
                BasicUtils.GetLanguageString(FXMyApplication.getContext())));
        params.add(new BasicNameValuePair(StringDecoder.decode("FBgCGQMFDjQYExI"),
                BasicUtils.GetCountryString(FXMyApplication.getContext())));
        // Appending an empty string turns a null userId into the text "null" rather than failing.
        params.add(new BasicNameValuePair(StringDecoder.decode("AwUWExIFNBgTEg"),
                userId + ""));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"),
                StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"),
                StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        // The key, nonce and timestamp must be in the list before getToken runs so that they are
        // covered by the signature.
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY));
        // A fresh random string and the current UTC time are made on every call, so a built list
        // should not be reused for a later request.
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), OkHttpUtils.getRandomString()));
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), OkHttpUtils.local2UTC()));
        // The second argument here differs from the one the other request methods pass to
        // getToken, so it must stay paired with this request.
        String token = OkHttpUtils.getToken(params, StringDecoder.decode("MDIj"), UrlUtil.TEST_Secret);
        // The token is added only after it has been computed, so it is never part of its own
        // signed input. Any parameter added after this line is also left unsigned.
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));
        OkHttp okHttp = new OkHttp();
        // mHandler and mWhat are passed through unchanged with the request. This request uses the
        // TEST_KEY, TEST_Secret and TEST_URL set.
        okHttp.OkHttpGetMethod(params, mHandler, mWhat, UrlUtil.TEST_URL);
    }


    /**
     * Reads a stored path and falls back to the decoded default when nothing has been saved. The
     * file and key strings must match those in setAppFilePathNew.
     */
    public static String getAppFilePathNew() {
        return SharedPreferencesUtils.getStringValue(FXMyApplication.getInstance(),
                StringDecoder.decode("FgcHKAcWAx8oGRIA"), StringDecoder.decode("FgcHKAcWAx8oGRIA"),
                StringDecoder.decode("Rg"));
    }

    /**
     * Writes under the same file and key that getAppFilePathNew reads.
     */
    public static void setAppFilePathNew(String filePath) {
        SharedPreferencesUtils.putStringValue(FXMyApplication.getInstance(), StringDecoder.decode("FgcHKAcWAx8oGRIA"),
                StringDecoder.decode("FgcHKAcWAx8oGRIA"), filePath);
    }

    /**
     * Reads a stored file name with the same fallback as getAppFilePathNew. The file and key
     * strings must match those in setAppFileNameNew.
     */
    public static String getAppFileNameNew() {
        return SharedPreferencesUtils.getStringValue(FXMyApplication.getInstance(),
                StringDecoder.decode("FgcHKBkWGhIoGRIA"), StringDecoder.decode("FgcHKBkWGhIoGRIA"),
                StringDecoder.decode("Rg"));
    }

    /**
     * Writes under the same file and key that getAppFileNameNew reads.
     */
    public static void setAppFileNameNew(String fileName) {
        SharedPreferencesUtils.putStringValue(FXMyApplication.getInstance(), StringDecoder.decode("FgcHKBkWGhIoGRIA"),
                StringDecoder.decode("FgcHKBkWGhIoGRIA"), fileName);
    }

    /**
     * Sends userId, phone and code by POST, signed with TEST_Secret.
     */
    public static void ChangePhone(String userId, String phone, String code, Handler mHandler, int mWhat) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),
                StringDecoder.decode("NB8WGRASJx8YGRI5AhoVEgU")));
        params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"),
                userId));
        params.add(new BasicNameValuePair(StringDecoder.decode("Bx8YGRI"),
                phone));
        params.add(new BasicNameValuePair(StringDecoder.decode("FBgTEg"),
                code));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"),
                StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"),
                StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY));
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), OkHttpUtils.getRandomString()));
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), OkHttpUtils.local2UTC()));
        String token = OkHttpUtils.getToken(params, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_Secret);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));
        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpPostMethod(params, mHandler, mWhat, UrlUtil.TEST_URL);
    }

    /**
     * Posts the profile fields. This is the only method here that uses the _USER key, secret and
     * URL.
     */
    public static void CheckUser_Renzheng(String userId, String Nickname, String Sex, String Hked,
                                          String Signature, String Headimgurl, Handler mHandler, int mWhat) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),
                StringDecoder.decode("IgQSBTQSGQMSBSIEEgU2AgMfEhkDHhQWAx4YGQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"),
                userId));
        params.add(new BasicNameValuePair(StringDecoder.decode("GQIaFRIF"),
                Nickname));
        params.add(new BasicNameValuePair(StringDecoder.decode("GRYaEg"),
                Sex));
        params.add(new BasicNameValuePair(StringDecoder.decode("GxYEAw"),
                Hked));
        params.add(new BasicNameValuePair(StringDecoder.decode("ER4FBAM"),
                Signature));
        params.add(new BasicNameValuePair(StringDecoder.decode("FBgCGQMFDjQYExI"),
                Headimgurl));
        params.add(new BasicNameValuePair(StringDecoder.decode("FgcHGx4UFgMeGBkjDgcS"),
                StringDecoder.decode("Tw")));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"),
                StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"),
                StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        // TEST_KEY_USER, TEST_SECRET_USER on the token line and TEST_URL_USER on the send line
        // belong together. Mixing them with the TEST_ values would sign under one key and send to
        // another endpoint.
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER));
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), OkHttpUtils.getRandomString()));
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), OkHttpUtils.local2UTC()));
        String token = OkHttpUtils.getToken(params, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));
        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpPostMethod(params, mHandler, mWhat, UrlUtil.TEST_URL_USER);
    }

    /**
     * Posts usePhone and UserName by POST with the TEST_ key, secret and URL.
     */
    public static void CheckUserMsg(String usePhone, String UserName, Handler mHandler, int mWhat) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),
                StringDecoder.decode("NgIDHyIEEgU6EgQEFhAS")));
        params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"),
                usePhone));
        params.add(new BasicNameValuePair(StringDecoder.decode("FBgTEg"),
                UserName));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"),
                StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"),
                StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY));
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), OkHttpUtils.getRandomString()));
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), OkHttpUtils.local2UTC()));
        String token = OkHttpUtils.getToken(params, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_Secret);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));
        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpPostMethod(params, mHandler, mWhat, UrlUtil.TEST_URL);
    }

    /**
     * Posts mPhone and UserName, using the same signing steps as CheckUserMsg.
     */
    public static void CheckPhoneMsg(String mPhone, String UserName, Handler mHandler, int mWhat) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),
                StringDecoder.decode("NgIDHzoSBAQWEBI0GBMS")));
        params.add(new BasicNameValuePair(StringDecoder.decode("Bx8YGRI"),
                mPhone));
        params.add(new BasicNameValuePair(StringDecoder.decode("FBgTEg"),
                UserName));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"),
                StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"),
                StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY));
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), OkHttpUtils.getRandomString()));
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), OkHttpUtils.local2UTC()));
        String token = OkHttpUtils.getToken(params, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_Secret);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));
        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpPostMethod(params, mHandler, mWhat, UrlUtil.TEST_URL);
    }

    /**
     * Posts userId with both passwords. last_password goes first, under its own key, and
     * prev_password follows under a different key, so swapping the arguments swaps what the server
     * receives.
     */
    public static void UpdatePwd(String userId, String prev_password, String last_password, Handler mHandler, int mWhat) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),
                StringDecoder.decode("IgcTFgMSJxYEBAAYBRM")));
        params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"),
                userId));
        params.add(new BasicNameValuePair(StringDecoder.decode("GAcAEw"),
                last_password));
        params.add(new BasicNameValuePair(StringDecoder.decode("GQcAEw"),
                prev_password));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"),
                StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"),
                StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY));
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), OkHttpUtils.getRandomString()));
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), OkHttpUtils.local2UTC()));
        String token = OkHttpUtils.getToken(params, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_Secret);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));
        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpPostMethod(params, mHandler, mWhat, UrlUtil.TEST_URL);
    }
}
