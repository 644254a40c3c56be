package com.vallatec.fx_hang_qing_library.controller;
import android.content.Context;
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
 * Static helpers that each build one request's parameter list, sign it and send it. Each call
 * builds its own list, so no parameters are shared between calls.
 */
public class UserController {
    // 根据语言获取国家编码
    public static void Get_Country_Data (String langid,Handler handler, int what) {
        // Order matters: business fields first, then key, nonce and timestamp, then the signature
        // computed over everything added so far. Anything added after getToken is not signed.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"),langid));
        // The IP field is sent only when GetIp returns a non-empty value, so the signed set may or
        // may not include it. GetIp is called twice here, once to test and once to send.
        if(!TextUtils.isEmpty(BasicUtils.GetIp(FXMyApplication.getContext())))
            params.add(new BasicNameValuePair(StringDecoder.decode("Hgc"),BasicUtils.GetIp(FXMyApplication.getContext())));
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("MBIDNBgCGQMFDg")));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        // These three requests use TEST_KEY and TEST_Secret against TEST_URL. The key sent and the
        // secret passed to getToken must come from the same pair.
        String key = UrlUtil.TEST_KEY;
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), key));
        // A fresh nonce and timestamp on every call means two identical requests still carry
        // different signatures.
        String  nonce_str = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), nonce_str));
        String timestamp = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp));
        // The signature is computed before it is appended, so it never covers itself.
        String token = OkHttpUtils.getToken(params, StringDecoder.decode("MDIj"),UrlUtil.TEST_Secret);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));
        new OkHttp().OkHttpGetMethod(params,handler,what,UrlUtil.TEST_URL);
    }
    //获取语言列表
    public static void Get_Languge_Data (Context context, Handler handler, int what) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The country comes from the device here, unlike Get_Tishi_Data, where the caller supplies
        // it.
        params.add(new BasicNameValuePair(StringDecoder.decode("FBgCGQMFDjQYExI"), BasicUtils.GetCountryString(context)));
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("MBIDOxYZEAIWEBI7HhoeAw")));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        String key = UrlUtil.TEST_KEY;
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), key));
        String  nonce_str = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), nonce_str));
        String timestamp = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp));
        String token = OkHttpUtils.getToken(params, StringDecoder.decode("MDIj"),UrlUtil.TEST_Secret);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));
        new OkHttp().OkHttpGetMethod(params,handler,what,UrlUtil.TEST_URL);
    }
    //提示获取
    public static void Get_Tishi_Data (Context context, String country, Handler handler, int what) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The caller supplies the country, while the language is read from the context.
        params.add(new BasicNameValuePair(StringDecoder.decode("FBgCGQMFDjQYExI"), country));
        params.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"), BasicUtils.GetLanguageString(context)));
        params.add(new BasicNameValuePair(StringDecoder.decode("Aw4HEg"), StringDecoder.decode("Rw")));
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("MBIDMgQDFhUbHgQf")));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        String key = UrlUtil.TEST_KEY;
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), key));
        String  nonce_str = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), nonce_str));
        String timestamp = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp));
        String token = OkHttpUtils.getToken(params, StringDecoder.decode("MDIj"),UrlUtil.TEST_Secret);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));
        new OkHttp().OkHttpGetMethod(params,handler,what,UrlUtil.TEST_URL);
    }
    /**
     * 请求用户 信息
     */
    public static void GetUser_Data (String token, Handler handler, int what) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBTASAyIEEgU-GREY")));
        // Concatenating with an empty string turns a null token into the text "null" instead of
        // passing null on.
        params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), token+""));
        params.add(new BasicNameValuePair(StringDecoder.decode("FgcHGx4UFgMeGBkjDgcS"), StringDecoder.decode("Tw")));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        // User requests use the _USER key, secret and URL. Mixing them with the TEST_KEY set would
        // produce a signature the other key does not match.
        String key = UrlUtil.TEST_KEY_USER;
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), key));
        String  nonce_str = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), nonce_str));
        String timestamp = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp));
        // The GET helpers pass one value as the second getToken argument, and the POST helpers
        // pass another. Keep this value paired with the send method used below.
        String sign = OkHttpUtils.getToken(params,StringDecoder.decode("MDIj"), UrlUtil.TEST_SECRET_USER);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), sign));
        new OkHttp().OkHttpGetMethod(params,handler,what,UrlUtil.TEST_URL_USER);
    }
    /**
     * 用户登录
     */
    public static void InternationalUserLogin (String member_uuid,String member_type,String lang,String country,Handler handler, int what) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBTQYGhoYGTsYEB4Z")));
        params.add(new BasicNameValuePair(StringDecoder.decode("FhQUGAIZAw"), member_uuid));
        params.add(new BasicNameValuePair(StringDecoder.decode("BxYEBAAYBRM"), member_type));
        params.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"), lang));
        params.add(new BasicNameValuePair(StringDecoder.decode("FBgCGQMFDjQYExI"), country));
        // Unlike Get_Country_Data, the address here comes from getIPAddress and is added even when
        // empty, so it is always part of the signed set.
        params.add(new BasicNameValuePair(StringDecoder.decode("Hgc"), BasicUtils.getIPAddress(FXMyApplication.getContext())));

        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        String key = UrlUtil.TEST_KEY_USER;
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), key));
        String nonce_str = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), nonce_str));
        String timestamp = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp));
        // This method sends by POST, so it uses the POST value for the second getToken argument.
        String token = OkHttpUtils.getToken(params,StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));
        // The handler and what are passed through unchanged. Callers tell responses apart by the
        // code they chose.
        new OkHttp().OkHttpPostMethod(params,handler,what,UrlUtil.TEST_URL_USER);
    }

    //更换性别接口
    public static void NewChangeGender(String token,String sex, Handler handler, int requestCode) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("OhgTHhEOMBIZExIF")));
        // The token is added as given, so a null token is not converted here as it is in
        // GetUser_Data.
        params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"),token));
        params.add(new BasicNameValuePair(StringDecoder.decode("EBIZExIF"),sex));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        String key = UrlUtil.TEST_KEY_USER;
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), key));
        String nonce_str = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), nonce_str));
        String timestamp = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp));
        // The result is named token1 so it does not shadow the token parameter. The user token
        // goes in its own field, and this value is the request signature.
        String token1 = OkHttpUtils.getToken(params,StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token1));
        new OkHttp().OkHttpPostMethod(params,handler,requestCode,UrlUtil.TEST_URL_USER);
    }
    //修改昵称接口
    public static void NewChangeNick(String token,String nickname, Handler handler, int requestCode) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("OhgTHhEOOR4UHA")));
        params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"),token));
        params.add(new BasicNameValuePair(StringDecoder.decode("GR4UHA"),nickname));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        String key = UrlUtil.TEST_KEY_USER;
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), key));
        String nonce_str = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), nonce_str));
        String timestamp = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp));
        // Same signing steps as NewChangeGender. Only the action value and the nickname field
        // differ.
        String token1 = OkHttpUtils.getToken(params,StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token1));
        new OkHttp().OkHttpPostMethod(params,handler,requestCode,UrlUtil.TEST_URL_USER);
    }
}
