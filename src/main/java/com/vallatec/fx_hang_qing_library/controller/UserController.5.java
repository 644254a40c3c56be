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

/**
 * Static helpers that each build a parameter list, sign it and send it through OkHttp. Nothing is
 * returned; the reply goes to the given Handler with the given int type passed through unchanged.
 */
public class UserController {

    /**
     * 创建订单
     */
    public static void Pay(String url_product_id, String url_product_name, int url_product_number,
                           String url_ali_user_id, String url_wechat_open_id, Handler handler, int type) {

        List<NameValuePair> url_params = new ArrayList<NameValuePair>();

        //StringDecoder动态解密字符
        String KEY = StringDecoder.decode("NhQDHhgZ");
        String VALUE = StringDecoder.decode("IgQSBTQSGQMSBScWDg");
        url_params.add(new BasicNameValuePair(KEY, VALUE));


        //用户id
        String user_id = getNewBDUserInfo(FXMyApplication.getContext()).getUserId();
        String USER_ID = StringDecoder.decode("AgQSBT4T");
        url_params.add(new BasicNameValuePair(USER_ID, user_id));

        String FIXED_KEY1 = StringDecoder.decode("BxsWAxEYBRo");
        String FIXED_VALUE1 = StringDecoder.decode("Rw");
        url_params.add(new BasicNameValuePair(FIXED_KEY1, FIXED_VALUE1));

        //产品数量
        String PRODUCT_NUMBER = StringDecoder.decode("BxYOGhIZAw");
        // The count goes as decimal text, e.g. 12 becomes "12". Zero or negative counts are not
        // rejected here.
        String PRODUCT_NUMBER_U = "" + url_product_number;
        url_params.add(new BasicNameValuePair(PRODUCT_NUMBER, PRODUCT_NUMBER_U));

        String PRODUCT_I = StringDecoder.decode("BwUYEwIUAzQYExI");
        url_params.add(new BasicNameValuePair(PRODUCT_I, url_product_id));


        //产品名称
        String PRODUCT_N = StringDecoder.decode("BwUYEwIUAyMOBxI");
        url_params.add(new BasicNameValuePair(PRODUCT_N, url_product_name));

        String FIXED_KEY2 = StringDecoder.decode("FgcHGx4UFgMeGBkjDgcS");
        String FIXED_VALUE2 = StringDecoder.decode("Tw");
        url_params.add(new BasicNameValuePair(FIXED_KEY2, FIXED_VALUE2));


        String FIXED_KEY3 = StringDecoder.decode("GAUTEgU4BRAeGSMOBxI");
        String FIXED_VALUE3 = StringDecoder.decode("RUU");
        url_params.add(new BasicNameValuePair(FIXED_KEY3, FIXED_VALUE3));


        // Null or empty ids are left out entirely rather than sent blank, so the signed list holds
        // only the ids that were supplied.
        if (!TextUtils.isEmpty(url_ali_user_id)) {
            String ALI_USER_ID = StringDecoder.decode("BwUYEwIUAycFHhQS");
            url_params.add(new BasicNameValuePair(ALI_USER_ID, url_ali_user_id));
        }
        // Same rule for the second id; both, either or neither may be present.
        if (!TextUtils.isEmpty(url_wechat_open_id)) {
            String WECHAT_OPEN_ID = StringDecoder.decode("BwUYEwIUAycFHhQSNBgTEg");
            url_params.add(new BasicNameValuePair(WECHAT_OPEN_ID, url_wechat_open_id));
        }

        String FIXED_KEY4 = StringDecoder.decode("MRgFGhYD");
        String FIXED_VALUE4 = StringDecoder.decode("PSQ4OQ");
        url_params.add(new BasicNameValuePair(FIXED_KEY4, FIXED_VALUE4));

        String URL1 = StringDecoder.decode("JxYDAxIFGQ");
        String URL2 = StringDecoder.decode("EhkUBQ4HAx4YGQ");


        url_params.add(new BasicNameValuePair(URL1, URL2));

        String TEST_KEY_USER = UrlUtil.TEST_KEY_USER;
        String strQuery1 = StringDecoder.decode("NhQUEgQEPBIO");
        url_params.add(new BasicNameValuePair(strQuery1, TEST_KEY_USER));
        //nonce 参数
        String strQueryNonce = OkHttpUtils.getRandomString();
        String strQueryNonce_cr = StringDecoder.decode("JRYZExga");
        url_params.add(new BasicNameValuePair(strQueryNonce_cr, strQueryNonce));

        //获取时间戳
        String time_nature = OkHttpUtils.local2UTC();
        String timestamp = StringDecoder.decode("Ix4aEgQDFhoH");

        url_params.add(new BasicNameValuePair(timestamp, time_nature));

        // This secret must be from the same USER set as the key and URL used in this method, or
        // the token will not match that key.
        String strQueryhmacSHAHeyan = UrlUtil.TEST_SECRET_USER;

        // The token is computed over every pair added so far, so any parameter added after this
        // line is sent but not covered by it. New fields belong above this call.
        String strQueryhmacSHA = OkHttpUtils.getToken(url_params, StringDecoder.decode("JzgkIw"), strQueryhmacSHAHeyan);
        String strQueryhmacSHA_cr = StringDecoder.decode("IxgcEhk");
        // The token pair is appended last and is not part of its own input.
        url_params.add(new BasicNameValuePair(strQueryhmacSHA_cr, strQueryhmacSHA));

        OkHttp post = new OkHttp();
        // POST to the USER URL, matching the USER key and secret used above.
        post.OkHttpPostMethod(url_params, handler, type, UrlUtil.TEST_URL_USER);
    }


    //创建订单
    public static void Create_Dingdan(String product_name, int product_number, String product_id, String ali_user_id,
                                      String wechat_open_id, String zhifu_type, Handler handler, int type) {
        List<NameValuePair> url_params = new ArrayList<NameValuePair>();
        String KEY = StringDecoder.decode("NhQDHhgZ");
        String VALUE = StringDecoder.decode("JxYONBYbGxUWFBw");
        url_params.add(new BasicNameValuePair(KEY, VALUE));

        // The user id is read at call time from the application context.
        String user_id = getNewBDUserInfo(FXMyApplication.getContext()).getUserId();
        String URL_USER_ID = StringDecoder.decode("Ah4T");
        url_params.add(new BasicNameValuePair(URL_USER_ID, user_id));

        String product_n = StringDecoder.decode("GB4T");
        url_params.add(new BasicNameValuePair(product_n, product_name));

        String product_q = StringDecoder.decode("Bw4D");
        // The count goes as decimal text, e.g. 3 becomes "3". Zero or negative counts are not
        // rejected here.
        String P_q = "" + product_number;
        url_params.add(new BasicNameValuePair(product_q, P_q));

        String product_i = StringDecoder.decode("Aw4HEg");
        url_params.add(new BasicNameValuePair(product_i, product_id));


        String fixed_key = StringDecoder.decode("GAUeEB4Z");
        String fixed_value = StringDecoder.decode("RUU");
        url_params.add(new BasicNameValuePair(fixed_key, fixed_value));

        // Added even when null or empty, unlike the optional ids in Pay, which are left out.
        String ali_user_id_key = StringDecoder.decode("AwUWExIoGRg");
        url_params.add(new BasicNameValuePair(ali_user_id_key, ali_user_id));

        String wechat_open_id_key = StringDecoder.decode("AxgcEhk");
        // Concatenating with "" turns a null id into the text "null", so this pair never carries a
        // null value.
        String wechat_open_id_value = "" + wechat_open_id;
        url_params.add(new BasicNameValuePair(wechat_open_id_key, wechat_open_id_value));

        String zhifu_type_key = StringDecoder.decode("Bx4T");
        // Same rule: a null type is sent as the text "null".
        String zhifu_type_value = "" + zhifu_type;
        url_params.add(new BasicNameValuePair(zhifu_type_key, zhifu_type_value));


        String urll1 = StringDecoder.decode("MRgFGhYD");
        String urll2 = StringDecoder.decode("PSQ4OQ");
        url_params.add(new BasicNameValuePair(urll1, urll2));


        String urls1 = StringDecoder.decode("JxYDAxIFGQ");
        String urls2 = StringDecoder.decode("EhkUBQ4HAx4YGQ");
        url_params.add(new BasicNameValuePair(urls1, urls2));


        // Only this method uses the GUONEI key, secret and URL. The three must change together.
        String TEST_KEY_GUONEI = UrlUtil.TEST_KEY_GUONEI;

        String strQuery1 = StringDecoder.decode("NhQUEgQEPBIO");
        url_params.add(new BasicNameValuePair(strQuery1, TEST_KEY_GUONEI));

        //nonce 参数
        String strQueryNonce = OkHttpUtils.getRandomString();
        String strQueryNonce_cr = StringDecoder.decode("JRYZExga");
        url_params.add(new BasicNameValuePair(strQueryNonce_cr, strQueryNonce));

        String time_nature = OkHttpUtils.local2UTC();
        String timestamp = StringDecoder.decode("Ix4aEgQDFhoH");
        url_params.add(new BasicNameValuePair(timestamp, time_nature));

        String strQueryhmacSHAHeyan = UrlUtil.TEST_SECRET_GUONEI;

        String strQueryhmacSHA = OkHttpUtils.getToken(url_params, StringDecoder.decode("JzgkIw"), strQueryhmacSHAHeyan);
        String strQueryhmacSHA_cr = StringDecoder.decode("IxgcEhk");
        url_params.add(new BasicNameValuePair(strQueryhmacSHA_cr, strQueryhmacSHA));


        OkHttp post = new OkHttp();
        // POST to the GUONEI URL, matching the GUONEI key and secret used above.
        post.OkHttpPostMethod(url_params, handler, type, UrlUtil.TEST_URL_GUONEI);
    }

    /**
     * 查询用户权限
     */
    public static void GetAuthRoles(Handler handler, int type) {
        List<NameValuePair> url_params = new ArrayList<NameValuePair>();

        String KEY = StringDecoder.decode("NhQDHhgZ");
        String VALUE = StringDecoder.decode("MBIDIgQSBTYCAx87HgQD");
        url_params.add(new BasicNameValuePair(KEY, VALUE));


        //语言
        String lang = BasicUtils.GetLanguageString(FXMyApplication.getContext());
        String langs = StringDecoder.decode("GxYZEAIWEBI0GBMS");
        url_params.add(new BasicNameValuePair(langs, lang));


        String country = BasicUtils.GetCountryString(FXMyApplication.getContext());
        String country_cr = StringDecoder.decode("FBgCGQMFDjQYExI");
        url_params.add(new BasicNameValuePair(country_cr, country));


        String fixed_key1 = StringDecoder.decode("FgcHGx4UFgMeGBkjDgcS");
        String FIXED_VALUE1 = StringDecoder.decode("Tw");
        url_params.add(new BasicNameValuePair(fixed_key1, FIXED_VALUE1));

        String fixed_key2 = StringDecoder.decode("BxsWAxEYBRo");
        String FIXED_VALUE2 = StringDecoder.decode("Rw");
        url_params.add(new BasicNameValuePair(fixed_key2, FIXED_VALUE2));


        String alias = StringDecoder.decode("MRgFGhYD");
        String aliass = StringDecoder.decode("PSQ4OQ");
        url_params.add(new BasicNameValuePair(alias, aliass));


        String ali_once = StringDecoder.decode("JxYDAxIFGQ");
        String ali_sign = StringDecoder.decode("EhkUBQ4HAx4YGQ");
        url_params.add(new BasicNameValuePair(ali_once, ali_sign));


        String TEST_KEY_USER = UrlUtil.TEST_KEY_USER;

        String strQuery1 = StringDecoder.decode("NhQUEgQEPBIO");
        url_params.add(new BasicNameValuePair(strQuery1, TEST_KEY_USER));

        //nonce 参数
        String strQueryNonce = OkHttpUtils.getRandomString();
        String strQueryNonce_cr = StringDecoder.decode("JRYZExga");
        url_params.add(new BasicNameValuePair(strQueryNonce_cr, strQueryNonce));

        String time_nature = OkHttpUtils.local2UTC();
        String timestamp = StringDecoder.decode("Ix4aEgQDFhoH");
        url_params.add(new BasicNameValuePair(timestamp, time_nature));

        String strQueryhmacSHAHeyan = UrlUtil.TEST_SECRET_USER;

        // Every OkHttpGetMethod caller in this class passes this literal, and the POST callers
        // pass another. Keep it paired with the send method.
        String strQueryhmacSHA = OkHttpUtils.getToken(url_params, StringDecoder.decode("MDIj"), strQueryhmacSHAHeyan);
        String strQueryhmacSHA_cr = StringDecoder.decode("IxgcEhk");
        url_params.add(new BasicNameValuePair(strQueryhmacSHA_cr, strQueryhmacSHA));

        OkHttp get = new OkHttp();
        // Sent as GET with the same list, including the token added last.
        get.OkHttpGetMethod(url_params, handler, type, UrlUtil.TEST_URL_USER);
    }

    /**
     * 用户登陆取验证码
     */
    public static void GetYan_EmailRoles(String zhanghao, String type, String code, Handler handler, int type_) {
        List<NameValuePair> url_params = new ArrayList<NameValuePair>();
        String KEY = StringDecoder.decode("EhoWHhs");
        url_params.add(new BasicNameValuePair(KEY, zhanghao));

        String VALUE = StringDecoder.decode("FBgTEg");
        url_params.add(new BasicNameValuePair(VALUE, type));

        // The code is optional. A null or empty code adds no pair, and the signature then covers
        // one pair fewer.
        if (!TextUtils.isEmpty(code)) {
            String code1 = StringDecoder.decode("AgQSBT4T");
            url_params.add(new BasicNameValuePair(code1, code));
        }
        String KEYS = StringDecoder.decode("NhQDHhgZ");
        String VALUES = StringDecoder.decode("IgQSBTQSGQMSBSEWGx4TFgMSMhoWHhs0GBMS");
        url_params.add(new BasicNameValuePair(KEYS, VALUES));


        String ali_URL = StringDecoder.decode("MRgFGhYD");
        String al_U = StringDecoder.decode("PSQ4OQ");
        url_params.add(new BasicNameValuePair(ali_URL, al_U));


        String ali_once = StringDecoder.decode("JxYDAxIFGQ");
        String ali_sign = StringDecoder.decode("EhkUBQ4HAx4YGQ");
        url_params.add(new BasicNameValuePair(ali_once, ali_sign));


        String TEST_KEY_USER = UrlUtil.TEST_KEY_USER;

        String strQuery1 = StringDecoder.decode("NhQUEgQEPBIO");
        url_params.add(new BasicNameValuePair(strQuery1, TEST_KEY_USER));

        //nonce 参数
        String strQueryNonce = OkHttpUtils.getRandomString();
        String strQueryNonce_cr = StringDecoder.decode("JRYZExga");
        url_params.add(new BasicNameValuePair(strQueryNonce_cr, strQueryNonce));

        String time_nature = OkHttpUtils.local2UTC();
        String timestamp = StringDecoder.decode("Ix4aEgQDFhoH");
        url_params.add(new BasicNameValuePair(timestamp, time_nature));

        String strQueryhmacSHAHeyan = UrlUtil.TEST_SECRET_USER;

        String strQueryhmacSHA = OkHttpUtils.getToken(url_params, StringDecoder.decode("MDIj"), strQueryhmacSHAHeyan);
        String strQueryhmacSHA_cr = StringDecoder.decode("IxgcEhk");
        url_params.add(new BasicNameValuePair(strQueryhmacSHA_cr, strQueryhmacSHA));

        OkHttp get = new OkHttp();
        get.OkHttpGetMethod(url_params, handler, type_, UrlUtil.TEST_URL_USER);
    }

    /**
     * 取验证码账号
     */
    public static void GetYan_EmailGo(String zhanghao, String onece, Handler handler, int type) {
        List<NameValuePair> url_params = new ArrayList<NameValuePair>();
        String KEY = StringDecoder.decode("EhoWHhs");
        url_params.add(new BasicNameValuePair(KEY, zhanghao));


        // The optional value is left out when null or empty, as in GetYan_EmailRoles.
        if (!TextUtils.isEmpty(onece)) {
            String onece1 = StringDecoder.decode("AgQSBT4T");
            url_params.add(new BasicNameValuePair(onece1, onece));
        }
        String URL = StringDecoder.decode("NhQDHhgZ");
        String URL_ = StringDecoder.decode("IgQSBTQSGQMSBSESBR4RHhQWAx4YGTIaFh4bJxYEBA");
        url_params.add(new BasicNameValuePair(URL, URL_));


        String ali_URL = StringDecoder.decode("MRgFGhYD");
        String al_U = StringDecoder.decode("PSQ4OQ");
        url_params.add(new BasicNameValuePair(ali_URL, al_U));


        String ali_once = StringDecoder.decode("JxYDAxIFGQ");
        String ali_sign = StringDecoder.decode("EhkUBQ4HAx4YGQ");
        url_params.add(new BasicNameValuePair(ali_once, ali_sign));


        String TEST_KEY_USER = UrlUtil.TEST_KEY_USER;

        String strQuery1 = StringDecoder.decode("NhQUEgQEPBIO");
        url_params.add(new BasicNameValuePair(strQuery1, TEST_KEY_USER));

        //nonce 参数
        String strQueryNonce = OkHttpUtils.getRandomString();
        String strQueryNonce_cr = StringDecoder.decode("JRYZExga");
        url_params.add(new BasicNameValuePair(strQueryNonce_cr, strQueryNonce));

        String time_nature = OkHttpUtils.local2UTC();
        String timestamp = StringDecoder.decode("Ix4aEgQDFhoH");
        url_params.add(new BasicNameValuePair(timestamp, time_nature));

        String strQueryhmacSHAHeyan = UrlUtil.TEST_SECRET_USER;

        String strQueryhmacSHA = OkHttpUtils.getToken(url_params, StringDecoder.decode("MDIj"), strQueryhmacSHAHeyan);
        String strQueryhmacSHA_cr = StringDecoder.decode("IxgcEhk");
        url_params.add(new BasicNameValuePair(strQueryhmacSHA_cr, strQueryhmacSHA));

        OkHttp get = new OkHttp();
        get.OkHttpGetMethod(url_params, handler, type, UrlUtil.TEST_URL_USER);
    }

    /**
     * 用户登陆
     */
    public static void UserLogin(String zhanghao, String mimi, Handler handler, int type) {
        List<NameValuePair> url_params = new ArrayList<NameValuePair>();

        String KEY = StringDecoder.decode("NhQDHhgZ");
        String VALUE = StringDecoder.decode("MQ8yDhI7GBAeGQ");
        url_params.add(new BasicNameValuePair(KEY, VALUE));

        String user = StringDecoder.decode("Bx8YGRI");
        url_params.add(new BasicNameValuePair(user, zhanghao));

        // The password is an ordinary pair, so it is part of the signature input like every other
        // field.
        String pass = StringDecoder.decode("BxYEBAAYBRM");
        url_params.add(new BasicNameValuePair(pass, mimi));

        String urll1 = StringDecoder.decode("MRgFGhYD");
        String urll2 = StringDecoder.decode("PSQ4OQ");
        url_params.add(new BasicNameValuePair(urll1, urll2));


        String urls1 = StringDecoder.decode("JxYDAxIFGQ");
        String urls2 = StringDecoder.decode("EhkUBQ4HAx4YGQ");
        url_params.add(new BasicNameValuePair(urls1, urls2));


        // Despite the local name, this holds UrlUtil.TEST_KEY. It pairs with TEST_Secret and
        // TEST_URL below, not with the USER set.
        String TEST_KEY_USER = UrlUtil.TEST_KEY;

        String strQuery1 = StringDecoder.decode("NhQUEgQEPBIO");
        url_params.add(new BasicNameValuePair(strQuery1, TEST_KEY_USER));

        //nonce 参数
        String strQueryNonce = OkHttpUtils.getRandomString();
        String strQueryNonce_cr = StringDecoder.decode("JRYZExga");
        url_params.add(new BasicNameValuePair(strQueryNonce_cr, strQueryNonce));

        String time_nature = OkHttpUtils.local2UTC();
        String timestamp = StringDecoder.decode("Ix4aEgQDFhoH");
        url_params.add(new BasicNameValuePair(timestamp, time_nature));

        // Must stay the secret that matches TEST_KEY above.
        String strQueryhmacSHAHeyan = UrlUtil.TEST_Secret;

        String strQueryhmacSHA = OkHttpUtils.getToken(url_params, StringDecoder.decode("JzgkIw"), strQueryhmacSHAHeyan);
        String strQueryhmacSHA_cr = StringDecoder.decode("IxgcEhk");
        url_params.add(new BasicNameValuePair(strQueryhmacSHA_cr, strQueryhmacSHA));


        OkHttp post = new OkHttp();
        // POST to TEST_URL, matching TEST_KEY and TEST_Secret.
        post.OkHttpPostMethod(url_params, handler, type, UrlUtil.TEST_URL);
    }

}
