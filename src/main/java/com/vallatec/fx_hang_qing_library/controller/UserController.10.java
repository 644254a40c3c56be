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

// Static helpers that build signed parameter lists for user requests and send them over HTTP.
public class UserController {

    /**
     * Sends a POST to TEST_URL signed with TEST_KEY and TEST_Secret; handler and id are passed
     * straight to OkHttp. phone is the only optional field: when it is null or empty it is left
     * out and so is also absent from the signed set.
     */
    public static void Verification_information( String phone, String Yanzheng,
                                                 String yanzhengMa, String username,
                                                 Handler handler, int id) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),
                StringDecoder.decode("MD0iBxMWAxIiBBIFMhoWHhs")));
        if (!TextUtils.isEmpty(phone))
            params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), phone));
        params.add(new BasicNameValuePair(StringDecoder.decode("EhoWHhs"), Yanzheng));
        params.add(new BasicNameValuePair(StringDecoder.decode("EhoWHhsjDgcS"), yanzhengMa));
        params.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"), username));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"),
                StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"),
                StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY));
        String non = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), non));
        // The nonce and time are added before the token is computed so the signature covers them.
        // Every call draws fresh values.
        String time = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), time));
        // signature over all parameters collected so far
        String token = OkHttpUtils.getToken(
                params, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_Secret);
        // The token is appended only after getToken has run, so it never signs itself. Any
        // parameter added after this line would be sent without being covered by the signature.
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));

        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpPostMethod(params, handler, id, UrlUtil.TEST_URL);
    }

    /**
     * Sends a GET to TEST_URL with the same key and secret as above. Every field is always added,
     * even when empty.
     */
    public static void GetPhone_Code( String phone, String yanzhengMa, String username,
                                         Handler handler, int i) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),
                StringDecoder.decode("MD0kEhkTIRYbHhMWAxI0GBMS")));

        params.add(new BasicNameValuePair(StringDecoder.decode("FgUSFjQYExI"), phone));
        params.add(new BasicNameValuePair(StringDecoder.decode("Bx8YGRI5AhoVEgU"), yanzhengMa));
        params.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"), username));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"),
                StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"),
                StringDecoder.decode("EhkUBQ4HAx4YGQ" )));
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY));
        String non = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), non));
        String time = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), time));
        // GET calls pass this second getToken argument and POST calls pass the other one. Keep it
        // matched to the send method on the last line, as every method in this class does.
        String token = OkHttpUtils.getToken(params, StringDecoder.decode("MDIj"), UrlUtil.TEST_Secret);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));

        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpGetMethod(params, handler, i, UrlUtil.TEST_URL);
    }

    /**
     * Sends a POST to TEST_URL. All fields are always sent, and the token is appended last for the
     * same reason as above.
     */
    public static void Verification_Code(String phone, String password, String yanzhengcode,
                                    String type, Handler handler, int i) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),
                StringDecoder.decode("MD0iBxMWAxI4BTYTEycfGBkS")) );
        params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), phone));
        params.add(new BasicNameValuePair(StringDecoder.decode("FgUSFjQYExI"), password));
        params.add(new BasicNameValuePair(StringDecoder.decode("Bx8YGRI5AhoVEgU"), yanzhengcode));
        params.add(new BasicNameValuePair(StringDecoder.decode("FBgTEg"), type));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"),
                StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"),
                StringDecoder.decode("EhkUBQ4HAx4YGQ")  ));
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY));
        String non = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), non));
        String time = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), time));
        String token = OkHttpUtils.getToken(params, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_Secret);
        params.add(new BasicNameValuePair( StringDecoder.decode("IxgcEhk"), token));

        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpPostMethod(params, handler, i, UrlUtil.TEST_URL);
    }

    /**
     * From here on, requests use the _USER key, secret and URL instead of the first set.
     */
    public static void  Kuaijie_Login(String phone, String codes, String name,
                                         Handler handler, int i){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),
                StringDecoder.decode("IgQSBTQSGQMSBSYCHhQcOxgQHhk")  ));
        params.add(new BasicNameValuePair(StringDecoder.decode("FgUSFjQYExI"), phone));
        params.add(new BasicNameValuePair(StringDecoder.decode("Bx8YGRI"), codes));
        params.add(new BasicNameValuePair(StringDecoder.decode("GgQQNBgTEg"), name));
        // This value comes from the application context rather than an argument, so the call
        // depends on FXMyApplication.getContext() being usable at that moment.
        params.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"), BasicUtils.GetLanguageString( FXMyApplication.getContext())));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"),
                StringDecoder.decode("PSQ4OQ")  ));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"),
                StringDecoder.decode("EhkUBQ4HAx4YGQ" )));
        // The key sent here and the secret passed to getToken come from the same _USER pair. Keep
        // them paired, as every method here does, when changing either one.
        params.add(new BasicNameValuePair(StringDecoder.decode( "NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER));
        String non =  OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), non));
        String time = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), time));
        String token = OkHttpUtils.getToken(params, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));

        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpPostMethod(params, handler, i, UrlUtil.TEST_URL_USER);
    }

    /**
     * Sends a GET to TEST_URL_USER. The timestamp and nonce arguments are sent as ordinary fields.
     * They are separate from the nonce and time generated below for signing.
     */
    public static void Get_Yanzheng_Data(String reqMethod, String name, String timestamp, String nonce,
                                         Handler handler, int i) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("FgUSFjQYExI"), name));
        params.add(new BasicNameValuePair(StringDecoder.decode("Bx8YGRI5AhoVEgU"), timestamp));
        params.add(new BasicNameValuePair(StringDecoder.decode("BBoEFBgTEg"), nonce));
        // reqMethod is omitted when null or empty, so the signed set then has one field fewer.
        if (!TextUtils.isEmpty(reqMethod))
            params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), reqMethod));
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),
                StringDecoder.decode("IgQSBTQSGQMSBSEWGx4TFgMSNBgTEg")  ));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"),
                StringDecoder.decode("PSQ4OQ" )));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"),
                StringDecoder.decode("EhkUBQ4HAx4YGQ"  )));
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER));
        String non = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), non));
        String time = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), time));
        String token = OkHttpUtils.getToken(params, StringDecoder.decode("MDIj"), UrlUtil.TEST_SECRET_USER);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));

        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpGetMethod(params, handler, i, UrlUtil.TEST_URL_USER);
    }

 /**
  * Sends a POST to TEST_URL_USER. name is optional and omitted when null or empty, while the other
  * fields are always sent.
  */
 public static void Xiugai_phone( String name, String codes, String phone,
                                         String sign_type,String type, Handler handler, int i) {

     List<NameValuePair> params = new ArrayList<NameValuePair>();
     params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),
             StringDecoder.decode("IgQSBTQSGQMSBToYEx4RDicWBAQ1DicfGBkS") ));
     if (!TextUtils.isEmpty(name))
         params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), name));
     params.add(new BasicNameValuePair(StringDecoder.decode("FgUSFjQYExI"), codes));
     params.add(new BasicNameValuePair(StringDecoder.decode("Bx8YGRI"),phone));
     params.add(new BasicNameValuePair(StringDecoder.decode("GQcAEw"), sign_type));
     params.add(new BasicNameValuePair(StringDecoder.decode("BRIGAhIEAz4T"), type));
     params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"),
             StringDecoder.decode("PSQ4OQ")));
     params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"),
             StringDecoder.decode("EhkUBQ4HAx4YGQ" )));
     params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER));
     String non = OkHttpUtils.getRandomString();
     params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), non));
     String time = OkHttpUtils.local2UTC();
     params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), time));
     String token = OkHttpUtils.getToken(params, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER);
     params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));

     OkHttp okHttp = new OkHttp();
     okHttp.OkHttpPostMethod(params, handler, i, UrlUtil.TEST_URL_USER);
 }

}
