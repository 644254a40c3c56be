package com.vallatec.fx_hang_qing_library.controller;

import android.os.Handler;

import com.vallatec.fx_hang_qing_library.util_tool.UrlUtil;
import com.vallatec.fx_hang_qing_library.util_tool.okhttps.OkHttp;
import com.vallatec.fx_hang_qing_library.util_tool.okhttps.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import protect.strings.StringDecoder;

/**
 * Builds and posts signed form requests for user account actions. Each method is static, keeps no
 * state between calls and returns at once. The reply comes back through the given Handler, tagged
 * with the given code.
 */
public class UserController {

    /**
     * 修改性别
     * */
    public static void ChangeGender(String UserCode, String Gender, Handler mhandler,int code) {
        // A new list on each call. OkHttpPostMethod receives this same list, which by then also
        // holds the token.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgcTFgMSMBIZExIF")));
        params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), UserCode));
        params.add(new BasicNameValuePair(StringDecoder.decode("EBIZExIF"), Gender));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        // The site code here and the secret passed to getToken are used as a pair. Each method
        // takes both from the same UrlUtil group, and changing one without the other breaks that
        // pairing.
        String SITE_CODE = UrlUtil.TEST_KEY; // 返回给一个网站Code用于测试
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), SITE_CODE));
        String RandomString = OkHttpUtils.getRandomString();
        // A fresh random string on each call gives two otherwise identical requests different
        // tokens.
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), RandomString));
        String TimeStamp = OkHttpUtils.local2UTC();
        // The timestamp is read at call time and signed together with the other pairs.
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), TimeStamp));
        String SITE_SECRET = UrlUtil.TEST_Secret; // 获取网站密钥
        // The token is computed over every pair added so far. It must therefore come after the
        // random string and timestamp, and before the token pair itself. A pair added after this
        // line is not covered by the token, and moving a pair below it changes what gets signed.
        String token= OkHttpUtils.getToken(params,StringDecoder.decode("JzgkIw"),SITE_SECRET);
        // The token pair goes in last and is left out of its own signing input.
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));
        // A new OkHttp instance per request, so nothing is shared between calls here.
        OkHttp okHttpAPI = new OkHttp();
        okHttpAPI.OkHttpPostMethod(params,mhandler,code,UrlUtil.TEST_URL);
    }

    /**
     * 修改头像
     * */
    public static void ChangeAvatar(String UserCode, String Img, Handler mhandler,int code) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgcTFgMSNgEWAxYF")));
        params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), UserCode));
        params.add(new BasicNameValuePair(StringDecoder.decode("FgEWAxYF"), Img));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        String SITE_CODE = UrlUtil.TEST_KEY; // 返回给一个网站Code用于测试
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), SITE_CODE));
        String RandomString = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), RandomString));
        String TimeStamp = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), TimeStamp));
        String SITE_SECRET = UrlUtil.TEST_Secret; // 获取网站密钥
        String token= OkHttpUtils.getToken(params,StringDecoder.decode("JzgkIw"),SITE_SECRET);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));
        OkHttp okHttpAPI = new OkHttp();
        okHttpAPI.OkHttpPostMethod(params,mhandler,code,UrlUtil.TEST_URL);
    }


    /**
     * 图片上传
     * */
    public static void UploadImage(String UserCode,String ImageName,String ImagePath,String ImageExt, String Base64, Handler mhandler,int code) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgcbGBYTPhoWEBI")));
        params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), UserCode));
        params.add(new BasicNameValuePair(StringDecoder.decode("HgQ_EhYT"), ImageName));
        params.add(new BasicNameValuePair(StringDecoder.decode("HgQgFgMSBQ"), ImagePath));
        params.add(new BasicNameValuePair(StringDecoder.decode("Eg8D"), ImageExt));
        // The whole encoded image travels in a single form field. Base64 turns every three bytes
        // into four characters, so a 300 KB image adds about 400 KB to the request.
        params.add(new BasicNameValuePair(StringDecoder.decode("FRYEEkFD"), Base64));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        String SITE_CODE = UrlUtil.TEST_KEY; // 返回给一个网站Code用于测试
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), SITE_CODE));
        String RandomString = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), RandomString));
        String TimeStamp = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), TimeStamp));
        String SITE_SECRET = UrlUtil.TEST_Secret; // 获取网站密钥
        String token = OkHttpUtils.getToken(params, StringDecoder.decode("JzgkIw"), SITE_SECRET);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));
        OkHttp okHttpAPI = new OkHttp();
        okHttpAPI.OkHttpPostMethod(params, mhandler, code, UrlUtil.TEST_URL);
    }

    /**
     * 上传新图片
     * */
    public static void UploadNewImage(String UserCode,String ImageName,String ImagePath, String Base64, Handler mhandler,int code) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBSIHGxgWEyIEEgU2ARYDFgU")));
        params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), UserCode));
        params.add(new BasicNameValuePair(StringDecoder.decode("HgQ_EhYT"), ImageName));
        params.add(new BasicNameValuePair(StringDecoder.decode("Eg8D"), ImagePath));
        params.add(new BasicNameValuePair(StringDecoder.decode("FRYEEkFD"), Base64));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        // Only this method uses the _USER site code, secret and URL. All three change together
        // here, while the other methods keep the TEST_ values.
        String SITE_CODE = UrlUtil.TEST_KEY_USER; // 返回给一个网站Code用于测试
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), SITE_CODE));
        String RandomString = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), RandomString));
        String TimeStamp = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), TimeStamp));
        String SITE_SECRET = UrlUtil.TEST_SECRET_USER; // 获取网站密钥
        String token = OkHttpUtils.getToken(params, StringDecoder.decode("JzgkIw"), SITE_SECRET);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));
        OkHttp okHttpAPI = new OkHttp();
        okHttpAPI.OkHttpPostMethod(params, mhandler, code, UrlUtil.TEST_URL_USER);
    }

    /**
     * 会员注册
     * */
    public static void UserRegister(String UserName,String Password,String NickName,String Code, Handler mhandler,int codes) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("MQ8yDhIlEhAeBAMSBQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("Bx8YGRI"), UserName));
        params.add(new BasicNameValuePair(StringDecoder.decode("GgQQNBgTEg"), Password));
        params.add(new BasicNameValuePair(StringDecoder.decode("BxYEBAAYBRM"), NickName));
        params.add(new BasicNameValuePair(StringDecoder.decode("Hgc"), Code));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        String SITE_CODE = UrlUtil.TEST_KEY; // 返回给一个网站Code用于测试
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), SITE_CODE));
        String RandomString = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), RandomString));
        String TimeStamp = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), TimeStamp));
        String SITE_SECRET = UrlUtil.TEST_Secret; // 获取网站密钥
        String token= OkHttpUtils.getToken(params,StringDecoder.decode("JzgkIw"),SITE_SECRET);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));
        OkHttp okHttpAPI = new OkHttp();
        // The Handler code is named codes because Code already names the form value passed in.
        okHttpAPI.OkHttpPostMethod(params, mhandler, codes, UrlUtil.TEST_URL);
    }

    /**
     * 会员重置密码
     * */
    public static void UserResetPwd(String UserName,String Password,String Code, Handler mhandler,int codes) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("MQ8yDhIlEgQSAycWBAQAGAUT")));
        params.add(new BasicNameValuePair(StringDecoder.decode("Bx8YGRI"), UserName));
        params.add(new BasicNameValuePair(StringDecoder.decode("BxYEBAAYBRM"), Password));
        params.add(new BasicNameValuePair(StringDecoder.decode("GgQQNBgTEg"), Code));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        String SITE_CODE = UrlUtil.TEST_KEY; // 返回给一个网站Code用于测试
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), SITE_CODE));
        String RandomString = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), RandomString));
        String TimeStamp = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), TimeStamp));
        String SITE_SECRET = UrlUtil.TEST_Secret; // 获取网站密钥
        String token= OkHttpUtils.getToken(params,StringDecoder.decode("JzgkIw"),SITE_SECRET);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));
        OkHttp okHttpAPI = new OkHttp();
        okHttpAPI.OkHttpPostMethod(params, mhandler, codes, UrlUtil.TEST_URL);
    }

    /**
     * 发送短信
     * */
    public static void GetMsgCode(String Tel,String VCodeType,String Ico, Handler mhandler,int code) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("JBIZEzoSBAQWEBI0GBMS")));
        params.add(new BasicNameValuePair(StringDecoder.decode("Bx8YGRI"), Tel));
        params.add(new BasicNameValuePair(StringDecoder.decode("FgIDHyMOBxI"), VCodeType));
        params.add(new BasicNameValuePair(StringDecoder.decode("GgQQIw4HEg"), Ico));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        String SITE_CODE = UrlUtil.TEST_KEY; // 返回给一个网站Code用于测试
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), SITE_CODE));
        String RandomString = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), RandomString));
        String TimeStamp = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), TimeStamp));
        String SITE_SECRET = UrlUtil.TEST_Secret; // 获取网站密钥
        String token= OkHttpUtils.getToken(params,StringDecoder.decode("JzgkIw"),SITE_SECRET);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));
        OkHttp okHttpAPI = new OkHttp();
        okHttpAPI.OkHttpPostMethod(params, mhandler, code, UrlUtil.TEST_URL);
    }
}
