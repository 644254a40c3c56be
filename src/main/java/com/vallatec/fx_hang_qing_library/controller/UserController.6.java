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

// Builds signed user-account requests (email verification, password update,
// third-party registration and login, nickname and email changes) and posts them through OkHttp.
public class UserController {

    /**
     * Sends the email, a code and a type, signed with the _USER key and secret and posted to
     * TEST_URL_USER. Key, secret and URL come from the same UrlUtil family in every method here,
     * so change all three together.
     */
    public static void UserYanzheng_Email(String Mail, String code, String type, Handler handler1, int RequestId) {
        List<NameValuePair> NvPs = new ArrayList<>();
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBTQYGhEeBRoyGhYeGzUONBgTEg")));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("EhoWHhs"), Mail));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), code));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("FBgTEg"), type));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));

        NvPs.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        // This key is added before signing, so it is covered by the token along with the other
        // parameters.
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER));
        // A fresh random string and UTC timestamp are made on every call and added before signing.
        // Two identical calls therefore still carry different tokens.
        String randomStr = OkHttpUtils.getRandomString();// 产生随机字符
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), randomStr));
        String timeStr = OkHttpUtils.local2UTC(); //utc时间
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timeStr));

        // signed over all parameters added so far
        String tokenSign = OkHttpUtils.getToken(NvPs, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER);
        // The token is appended after getToken runs, so it never signs itself. Any parameter added
        // below this line would go out unsigned.
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), tokenSign));
        OkHttp okHttp = new OkHttp();
        // A new OkHttp is built per request. The handler and RequestId are handed through
        // unchanged, so callers tell replies apart by RequestId.
        okHttp.OkHttpPostMethod(NvPs, handler1, RequestId, UrlUtil.TEST_URL_USER);
    }


    //更新密码
    public static void Up_PwData(String uid, String pssWord, String oldpssWord, Handler handler1, int RequestId) {
        List<NameValuePair> NvPs = new ArrayList<>();
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBToYEx4RDicWBAQ1DjgbEw")));
        // The uid goes under the same encoded key that the email methods use for the code, and
        // that ChangeNick uses for its type.
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), uid));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("GAcAEw"), pssWord));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("GQcAEw"), oldpssWord));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));

        NvPs.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER));
        String randomStr = OkHttpUtils.getRandomString();// 产生随机字符
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), randomStr));
        String timeStr = OkHttpUtils.local2UTC(); //utc时间
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timeStr));

        // Same order as the other methods: every field, key, random string and time first, then
        // sign, then append the token.
        String tokenSign = OkHttpUtils.getToken(NvPs, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER);
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), tokenSign));
        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpPostMethod(NvPs, handler1, RequestId, UrlUtil.TEST_URL_USER);
    }

    //邮箱验证
    public static void Email_Yanzheng(String Mail, String code, Handler handler1, int RequestId) {
        // Same as UserYanzheng_Email but without the type field. It is signed with the same _USER
        // family and sent to the same URL.
        List<NameValuePair> NvPs = new ArrayList<>();
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBTQYGhEeBRoyGhYeGzUOOx4ZEg")));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("EhoWHhs"), Mail));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), code));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER));
        String randomStr = OkHttpUtils.getRandomString();// 产生随机字符
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), randomStr));
        String timeStr = OkHttpUtils.local2UTC(); //utc时间
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timeStr));

        String tokenSign = OkHttpUtils.getToken(NvPs, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER);
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), tokenSign));
        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpPostMethod(NvPs, handler1, RequestId, UrlUtil.TEST_URL_USER);
    }

    /**
     * Unlike the email, password and login calls, this uses TEST_KEY, TEST_Secret and TEST_URL.
     * The key added below must stay paired with the secret passed to getToken.
     */
    public static void ThirdRegister(String uid, String username, String face, String gender, String userInfo, Handler handler1, int RequestId) {
        List<NameValuePair> NvPs = new ArrayList<>();
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("MQ8yDhIjHx4FEyUSEB4EAxIF")));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("Bx8YGRI"), uid));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("GgQQNBgTEg"), username));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("FhQUGAIZAyMOBxI"), face));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("GAcSGT4T"), gender));
        // userInfo is sent under its own encoded key, separate from the uid key above.
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("Hgc"), userInfo));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));

        NvPs.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        // This is TEST_KEY, not TEST_KEY_USER. It must match TEST_Secret at the getToken call
        // below.
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY));
        String randomStr = OkHttpUtils.getRandomString();// 产生随机字符
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), randomStr));
        String timeStr = OkHttpUtils.local2UTC(); //utc时间
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timeStr));

        String tokenSign = OkHttpUtils.getToken(NvPs, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_Secret);
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), tokenSign));
        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpPostMethod(NvPs, handler1, RequestId, UrlUtil.TEST_URL);
    }

    /**
     * Unlike ThirdRegister, this uses the _USER key, secret and URL. The avatar shares its encoded
     * key with the face field of ThirdRegister.
     */
    public static void ThirdUserLogin(String uid, String avatar, Handler handler1, int RequestId) {
        List<NameValuePair> NvPs = new ArrayList<>();
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBSMfHgUTJxYFAw47GBAeGQ")));
        // The uid goes under a different encoded key from the one ThirdRegister uses for its uid.
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("HhM"), uid));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("FhQUGAIZAyMOBxI"), avatar));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));

        NvPs.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER));
        String randomStr = OkHttpUtils.getRandomString();// 产生随机字符
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), randomStr));
        String timeStr = OkHttpUtils.local2UTC(); //utc时间
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timeStr));

        String tokenSign = OkHttpUtils.getToken(NvPs, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER);
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), tokenSign));
        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpPostMethod(NvPs, handler1, RequestId, UrlUtil.TEST_URL_USER);
    }

    /**
     * The type goes under the same encoded key the email methods use for the code. Signed with
     * TEST_Secret and sent to TEST_URL.
     */
    public static void ChangeNick(String type, String nick, Handler handler1, int RequestId) {
        List<NameValuePair> NvPs = new ArrayList<>();
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgcTFgMSOR4UHDkWGhI")));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), type));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("GR4UHA"), nick));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));

        NvPs.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY));
        String randomStr = OkHttpUtils.getRandomString();// 产生随机字符
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), randomStr));
        String timeStr = OkHttpUtils.local2UTC(); //utc时间
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timeStr));

        String tokenSign = OkHttpUtils.getToken(NvPs, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_Secret);
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), tokenSign));
        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpPostMethod(NvPs, handler1, RequestId, UrlUtil.TEST_URL);
    }

    /**
     * The nick argument is sent under the same encoded key as the Mail argument of the email
     * methods. The type goes under the code key, as in ChangeNick.
     */
    public static void ChangeMail(String type, String nick, Handler handler1, int RequestId) {
        List<NameValuePair> NvPs = new ArrayList<>();
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgcTFgMSMhoWHhs")));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), type));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("EhoWHhs"), nick));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));

        NvPs.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY));
        String randomStr = OkHttpUtils.getRandomString();// 产生随机字符
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), randomStr));
        String timeStr = OkHttpUtils.local2UTC(); //utc时间
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timeStr));

        // ChangeMail signs with TEST_Secret, matching the TEST_KEY added above. Switching only one
        // of them to the _USER family would break the pairing.
        String tokenSign = OkHttpUtils.getToken(NvPs, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_Secret);
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), tokenSign));
        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpPostMethod(NvPs, handler1, RequestId, UrlUtil.TEST_URL);
    }


}
