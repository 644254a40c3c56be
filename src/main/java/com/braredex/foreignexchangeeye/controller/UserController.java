/*
 * Keeps the logged-in state and the stored user in SharedPreferences, and turns each user-centre
 * operation into one Action request. Reads go through getBDUserInfo, which parses the stored JSON
 * with one shared Gson and keeps the last result until the stored text changes or setBDUserInfo
 * clears it. Most request methods pass their name/value pairs to the private get or post helpers,
 * which build the list with actionParams and hand it to sendActionGet or sendActionPost with the
 * caller's handler and code. Methods without a userId argument read it through uid() from whatever
 * user is stored at call time, so a user must be saved with setBDUserInfo before those calls carry
 * a real id.
 */
package com.braredex.foreignexchangeeye.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.SharedPreferencesUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * The logged-in user and the user-centre requests.
 *
 * The user is kept in SharedPreferences: the login flag in file "user_login" (key "is_login"), the
 * user's data as JSON in file/key "user_info". setUserLogin(context, false) clears the data.
 *
 * Each request is an Action API call (UrlProxy.getFXInterfaceUrl()): Action, its own parameters,
 * then Format/Pattern/AccessKey/Random/Timestamp and Token; GET for reads and form POST for
 * changes, as in the library's copy of this class. Replies reach the Handler as
 * what = +requestCode (2xx) or -requestCode, arg1 = HTTP status, obj = body text.
 */
public class UserController extends BaseController {

    /**
     * The login flag has its own preferences file, apart from the user JSON, so it can be read
     * without parsing the user.
     */
    private static final String LOGIN_FILE = "user_login";
    private static final String LOGIN_KEY = "is_login";
    /**
     * Used as both the preferences file name and the key inside it, so the user JSON lives alone
     * in that file.
     */
    private static final String USER_KEY = "user_info";
    /**
     * APP_FILE_PATH and APP_FILE_NAME likewise serve as both file name and key, one file per
     * value.
     */
    private static final String APP_FILE_PATH = "app_file_path";
    private static final String APP_FILE_NAME = "app_file_name";

    /**
     * Shared by every parse and write; all access to it here goes through the synchronized
     * getBDUserInfo and setBDUserInfo.
     */
    private static final Gson gson = new Gson();
    /** The last parsed user and the JSON it came from (parsed again when the stored JSON changes). */
    private static UserInfo cachedUser;
    /**
     * The cache is valid only while this text equals the stored JSON exactly; any difference in
     * the stored string forces a new parse.
     */
    private static String cachedJson;

    // ================================================================ stored user

    private static Context appContext(Context context) {
        // The application context is preferred over the one passed in; if getApplicationContext
        // returns null, the passed context itself is used.
        if (context != null) {
            Context app = context.getApplicationContext();
            return app != null ? app : context;
        }
        // A null context falls back to the application instance, which can itself be null, so
        // every caller checks the result.
        return MyApplication.getInstance();
    }

    /** 获取用户的登录状态 */
    public static boolean isUserLogin(Context context) {
        Context c = appContext(context);
        // Without any context the user is reported as logged out rather than throwing.
        if (c == null) return false;
        return c.getSharedPreferences(LOGIN_FILE, Context.MODE_PRIVATE).getBoolean(LOGIN_KEY, false);
    }

    /** 设定用户的登录状态，未登录时清空保存的用户数据 */
    public static void setUserLogin(Context context, boolean status) {
        Context c = appContext(context);
        if (c == null) return;
        // commit writes synchronously, so the flag is on disk before the user data is touched
        // below.
        c.getSharedPreferences(LOGIN_FILE, Context.MODE_PRIVATE).edit().putBoolean(LOGIN_KEY, status).commit();
        // On logout the stored user is replaced by the JSON of a fresh UserInfo rather than
        // removed; later reads parse that empty object and uid() then yields whatever id it has,
        // or "".
        if (!status) {
            setBDUserInfo(c, new UserInfo());
        }
    }

    /** The stored user; an empty UserInfo when none is stored. Never null. */
    public static synchronized UserInfo getBDUserInfo(Context context) {
        Context c = appContext(context);
        // No context means no stored text, which takes the empty-user path below.
        String json = c == null ? "" : SharedPreferencesUtils.getStringValue(c, USER_KEY, USER_KEY, "");
        // A missing or empty value gives a new, empty UserInfo each call; nothing is cached for
        // it.
        if (TextUtils.isEmpty(json)) {
            return new UserInfo();
        }
        // A cache hit returns the same instance every time, so a caller that changes its fields
        // changes what later callers see until the next setBDUserInfo.
        if (cachedUser != null && json.equals(cachedJson)) {
            return cachedUser;
        }
        UserInfo info = null;
        // Malformed JSON is printed and treated as no user; since the cache is not updated, every
        // later call parses the same bad text again.
        try {
            info = gson.fromJson(json, UserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gson can also return null without throwing, for example for the JSON literal null, so
        // both failure paths end in an empty user.
        if (info == null) {
            return new UserInfo();
        }
        // Only a successful parse is cached, paired with the exact text it came from.
        cachedUser = info;
        cachedJson = json;
        return info;
    }

    /** 保存用户的json数据 */
    public static synchronized void setBDUserInfo(Context context, UserInfo userInfo) {
        Context c = appContext(context);
        UserInfo info = userInfo != null ? userInfo : new UserInfo();
        // The cache is dropped before writing, even when no context is found, so the next read
        // always parses what was stored.
        cachedUser = null;
        cachedJson = null;
        if (c != null) {
            // A null userInfo is stored as an empty user, so this key never receives a null value.
            SharedPreferencesUtils.putStringValue(c, USER_KEY, USER_KEY, gson.toJson(info));
        }
    }

    private static String uid() {
        // Reads the stored user through the application instance at each call; a null id is sent
        // as "" rather than failing the request.
        String id = getBDUserInfo(MyApplication.getInstance()).getUserId();
        return id == null ? "" : id;
    }

    private static String lang() {
        // Language and IP are looked up again on every request, so a change takes effect on the
        // next call.
        return BasicUtils.GetLanguageString(MyApplication.getInstance());
    }

    private static String ip() {
        return BasicUtils.GetIp(MyApplication.getInstance());
    }

    /** The path of the downloaded update (default "1"). */
    public static String getAppFilePathNew() {
        // "1" is returned when nothing has been stored yet.
        return SharedPreferencesUtils.getStringValue(MyApplication.getInstance(), APP_FILE_PATH, APP_FILE_PATH, "1");
    }

    /**
     * Stored as given; a null is passed straight to SharedPreferencesUtils.
     */
    public static void setAppFilePathNew(String filePath) {
        SharedPreferencesUtils.putStringValue(MyApplication.getInstance(), APP_FILE_PATH, APP_FILE_PATH, filePath);
    }

    /** The file name of the downloaded update (default "1"). */
    public static String getAppFileNameNew() {
        // "1" is returned when nothing has been stored yet.
        return SharedPreferencesUtils.getStringValue(MyApplication.getInstance(), APP_FILE_NAME, APP_FILE_NAME, "1");
    }

    /**
     * Writes to its own file, independent of the path stored by setAppFilePathNew.
     */
    public static void setAppFileNameNew(String fileName) {
        SharedPreferencesUtils.putStringValue(MyApplication.getInstance(), APP_FILE_NAME, APP_FILE_NAME, fileName);
    }

    /**
     * namesAndValues alternates name then value, e.g. ("userId", "42", "lang", "en") gives two
     * parameters in that order.
     */
    private static void get(Handler handler, int requestCode, String action, String... namesAndValues) {
        sendActionGet(actionParams(action, namesAndValues), handler, requestCode);
    }

    /**
     * Same pair layout as get, but sent as a form POST for calls that change server state.
     */
    private static void post(Handler handler, int requestCode, String action, String... namesAndValues) {
        sendActionPost(actionParams(action, namesAndValues), handler, requestCode);
    }

    // ================================================================ login and registration

    /** 用户登录 (account = phone or e-mail). */
    public static void InternationalUserLogin(String account, String password, String lang, String country, Handler handler, int requestCode) {
        // Unlike most calls here, the language comes from the caller instead of lang(); only the
        // IP is filled in automatically.
        post(handler, requestCode, UrlUtil.USER_LOGIN, "account", account, "password", password, "lang", lang,
                "country", country, "ip", ip());
    }

    /** 一键登录: the carrier token gives the phone number. */
    public static void A_keyLogin(String token, Handler handler, int requestCode) {
        // The token is forwarded as-is with the device IP; no stored user is needed.
        post(handler, requestCode, UrlUtil.A_KEYLOGIN, "token", token, "ip", ip());
    }

    /**
     * The third-party uid parameter is the account id from that platform, not the stored user's
     * id.
     */
    public static void ThirdUserLogin(String uid, String platform, Handler handler, int requestCode) {
        post(handler, requestCode, UrlUtil.THIRDLOGIN, "uid", uid, "platform", platform, "ip", ip());
    }

    /**
     * Sends only the app version, so the reply depends on the version and not on any user.
     */
    public static void Get_IsShow_Sanfang(Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GETUSER_SANFANG, "version", AboutController.getAppVersion());
    }

    /**
     * Quick login with an SMS code; language and IP are added from the device.
     */
    public static void Kuaijie_Login(String areaCode, String phone, String code, Handler handler, int requestCode) {
        post(handler, requestCode, UrlUtil.KUAIJIE_LOGIN, "areaCode", areaCode, "phone", phone, "code", code,
                "lang", lang(), "ip", ip());
    }

    /**
     * A read with area code and phone only; no user or language is sent.
     */
    public static void Get_Phone_Data(String areaCode, String phone, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.PHONE_DATA, "areaCode", areaCode, "phone", phone);
    }

    /** 发送验证码 (phone or e-mail), template and purpose ("from"). */
    public static void GetNew_MsgCode(Context context, String countryCode, String phoneOrEmail, String lang, String template,
                                      String from, Handler handler, int requestCode) {
        // Language comes from the caller here; "from" tells the server the purpose of the code,
        // and IP is appended.
        post(handler, requestCode, UrlUtil.GET_NEWMSGCODE, "countryCode", countryCode, "phoneOrEmail", phoneOrEmail,
                "lang", lang, "template", template, "from", from, "ip", ip());
    }

    /** 验证验证码: Content.result{requestId,userId,errorType}. */
    public static void Get_Yanzheng_Data(String userId, String countryCode, String phoneOrEmail, String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.YANZHENG_DATA, "userId", userId, "countryCode", countryCode,
                "phoneOrEmail", phoneOrEmail, "code", code);
    }

    /**
     * The server key is "VCodeType" with capital letters, as sent; other calls use lower-case
     * names.
     */
    public static void GetMsgCode(String tel, String template, String vCodeType, Handler handler, int requestCode) {
        post(handler, requestCode, UrlUtil.GETMSGCODE, "tel", tel, "template", template, "VCodeType", vCodeType);
    }

    /**
     * type is passed through unchanged and the device language is appended.
     */
    public static void GetLoginEmail_MsgCode(String userId, String email, String type, Handler handler, int requestCode) {
        post(handler, requestCode, UrlUtil.GET_NEWEMAIL_MSGCODE, "userId", userId, "email", email, "type", type,
                "lang", lang());
    }

    /**
     * Registration by phone or e-mail; requestId ties it to an earlier code check.
     */
    public static void User_Zhuce_Data(String phone, String userCode, String countryCode, String password, String email,
                                       String sex, String lastName, String isSkip, String requestId, String firstName,
                                       Handler handler, int requestCode) {
        // The pair order sent differs from the parameter order of the method (firstName before
        // isSkip), which only matters if the server reads by position.
        post(handler, requestCode, UrlUtil.USER_ZHUCE, "phone", phone, "userCode", userCode, "countryCode", countryCode,
                "password", password, "email", email, "sex", sex, "lastName", lastName,
                "firstName", firstName, "isSkip", isSkip, "requestId", requestId, "lang", lang(), "ip", ip());
    }

    /** 第三方注册 (complete the profile of a third-party account). */
    public static void GetSanfang_Zhuce(String uid, String userCode, String accountType, String name, String icon, String code,
                                        String countryCode, String phone, String isSkip, String requestId, String password,
                                        String email, String sex, String lastName, String firstName,
                                        Handler handler, int requestCode) {
        // accountType is sent under the name "platform", matching ThirdUserLogin.
        post(handler, requestCode, UrlUtil.GET_SANFANGZHUCE, "uid", uid, "userCode", userCode, "platform", accountType,
                "name", name, "icon", icon, "code", code, "countryCode", countryCode, "phone", phone, "isSkip", isSkip,
                "requestId", requestId, "password", password, "email", email, "sex", sex,
                "lastName", lastName, "firstName", firstName, "lang", lang(), "ip", ip());
    }

    /** 一键第三方注册. */
    public static void Akey_Sanfang_Zhuce(String uid, String accountType, String name, String icon, String phone, String password,
                                          String email, String sex, String lastName, String userCode, String firstName,
                                          Handler handler, int requestCode) {
        // Like GetSanfang_Zhuce but without code, countryCode, isSkip or requestId.
        post(handler, requestCode, UrlUtil.SANFANG_ALI_ZHUCE, "uid", uid, "platform", accountType, "name", name, "icon", icon,
                "phone", phone, "password", password, "email", email, "sex", sex,
                "lastName", lastName, "userCode", userCode, "firstName", firstName, "lang", lang(), "ip", ip());
    }

    /** 一键注册. */
    public static void Akey_Zhuce(String phone, String userCode, String password, String email, String sex,
                                  String lastName, String firstName, Handler handler, int requestCode) {
        // One-key registration without a verification code; language and IP are appended.
        post(handler, requestCode, UrlUtil.AKEY_SANFANGZHUCE, "phone", phone, "userCode", userCode, "password", password,
                "email", email, "sex", sex, "lastName", lastName, "firstName", firstName,
                "lang", lang(), "ip", ip());
    }

    /**
     * Despite its name, this sends to the UserCenterValidateRegisterPhone action with country
     * code, phone and type.
     */
    public static void Sanfang_Zhuce(String countryCode, String phone, String type, Handler handler, int requestCode) {
        post(handler, requestCode, UrlUtil.UserCenterValidateRegisterPhone, "countryCode", countryCode, "phone", phone, "type", type);
    }

    /**
     * The IP comes from the caller here instead of ip().
     */
    public static void ThirdRegister(String phone, String code, String accountType, String openId, String ip, Handler handler, int requestCode) {
        post(handler, requestCode, UrlUtil.THIRDREGISTER, "phone", phone, "code", code, "platform", accountType,
                "openId", openId, "ip", ip);
    }

    /**
     * The phone, new password and code are all the reset needs; no stored user id is sent.
     */
    public static void UserResetPwd(String phone, String password, String code, Handler handler, int requestCode) {
        post(handler, requestCode, UrlUtil.RESETPWD, "phone", phone, "password", password, "code", code);
    }

    /** 退出登录. */
    public static void Delete_UserData(Handler handler, int requestCode) {
        // uid() reads the stored user, so this must run before setUserLogin(context, false)
        // replaces it with an empty user; afterwards userId would go out as "" or whatever an
        // empty UserInfo yields.
        post(handler, requestCode, UrlUtil.DELETE_USER, "userId", uid());
    }

    // ================================================================ profile

    /** 用户信息: Content.result is the user. */
    public static void GetUser_Data(String userId, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.USER_DATA, "userId", userId, "lang", lang());
    }

    /**
     * Same data as GetUser_Data's kind of query but for the stored user, read at call time.
     */
    public static void Get_User_Data(Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.USERAll_DATA, "userId", uid(), "lang", lang());
    }

    /**
     * Uses the stored user's id, "" if none is stored.
     */
    public static void GetJiaoyishang_Data(Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.JIAOYISHANG_DATA, "userId", uid());
    }

    /**
     * sex is an int converted to its decimal text, e.g. 1 becomes "1"; no user id is sent.
     */
    public static void Get_User_Shenfen_ListData(int sex, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.NEW_USERALL_DATA, "sex", String.valueOf(sex), "lang", lang());
    }

    /** ver: the app version without dots. */
    public static void GetAuthRoles(String ver, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GETAUTHROLE, "userId", uid(), "ver", ver);
    }

    /**
     * nick goes out under the name "nickname".
     */
    public static void NewChangeNick(String userId, String nick, Handler handler, int requestCode) {
        post(handler, requestCode, UrlUtil.NEWCHANGENICK, "userId", userId, "nickname", nick);
    }

    /**
     * gender goes out under the name "sex".
     */
    public static void NewChangeGender(String userId, String gender, Handler handler, int requestCode) {
        post(handler, requestCode, UrlUtil.NEWCHANGEGENDER, "userId", userId, "sex", gender);
    }

    /**
     * A direct e-mail change with no password or requestId, unlike Xiugai_Email.
     */
    public static void ChangeMail(String userId, String email, Handler handler, int requestCode) {
        post(handler, requestCode, UrlUtil.CHANGEMAIL, "userId", userId, "email", email);
    }

    /**
     * The image travels as base64 text inside the form body, alongside its name, path and
     * extension.
     */
    public static void UploadImage(String userId, String imageName, String imagePath, String ext, String base64, Handler handler, int requestCode) {
        post(handler, requestCode, UrlUtil.UPLOADIMAGE, "userId", userId, "imageName", imageName, "imagePath", imagePath,
                "ext", ext, "base64", base64);
    }

    /**
     * Like UploadImage without imagePath, to a different action.
     */
    public static void UploadNewImage(String userId, String imageName, String ext, String base64, Handler handler, int requestCode) {
        post(handler, requestCode, UrlUtil.USER_IMAG, "userId", userId, "imageName", imageName, "ext", ext, "base64", base64);
    }

    /**
     * Real-name check: name parts, ID number and a verification code for the given user.
     */
    public static void CheckUser_Renzheng(String userId, String lastName, String firstName, String idNumber, String code,
                                          Handler handler, int requestCode) {
        post(handler, requestCode, UrlUtil.RENZHENG_SHIMING, "userId", userId, "lastName", lastName, "firstName", firstName,
                "idNumber", idNumber, "code", code);
    }

    /**
     * Both passwords are sent as given; nothing here hashes or checks them.
     */
    public static void Up_PwData(String userId, String oldPassword, String newPassword, Handler handler, int requestCode) {
        post(handler, requestCode, UrlUtil.UP_PW_DATA, "userId", userId, "oldPassword", oldPassword, "newPassword", newPassword);
    }

    /**
     * requestId matches the field that the Get_Yanzheng_Data reply carries, per that method's
     * comment.
     */
    public static void Xiugai_phone(String userId, String countryCode, String phone, String password, String requestId,
                                    Handler handler, int requestCode) {
        post(handler, requestCode, UrlUtil.XIUGAI_PHONE, "userId", userId, "countryCode", countryCode, "phone", phone,
                "password", password, "requestId", requestId);
    }

    /**
     * Needs the password and a requestId as well, like Xiugai_phone.
     */
    public static void Xiugai_Email(String userId, String email, String password, String requestId, Handler handler, int requestCode) {
        post(handler, requestCode, UrlUtil.XIUGAI_EMAIL, "userId", userId, "email", email, "password", password,
                "requestId", requestId);
    }

    /**
     * Phone change confirmed by code, without password or requestId.
     */
    public static void GetGeren_UpPhone(String countryCode, String phone, String userId, String code, Handler handler, int requestCode) {
        post(handler, requestCode, UrlUtil.GET_GEREN_PHONE, "countryCode", countryCode, "phone", phone, "userId", userId,
                "code", code);
    }

    /**
     * Confirms an e-mail for a user with the code they received.
     */
    public static void UserYanzheng_Email(String email, String userId, String code, Handler handler, int requestCode) {
        post(handler, requestCode, UrlUtil.YANZHENG_EMAIL, "email", email, "userId", userId, "code", code);
    }

    /**
     * Starts e-mail verification for the given address and user.
     */
    public static void Email_Yanzheng(String email, String userId, Handler handler, int requestCode) {
        post(handler, requestCode, UrlUtil.EMAIL_YANZHENG, "email", email, "userId", userId);
    }

    /**
     * A read that checks the code from a verification link.
     */
    public static void GetYan_EmailRoles(String email, String code, String userId, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.YANZHENG_EMAIL_LIANJIE, "email", email, "code", code, "userId", userId);
    }

    /**
     * A read with e-mail and user id only.
     */
    public static void GetYan_EmailGo(String email, String userId, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GO_EMAIL, "email", email, "userId", userId);
    }

    /**
     * History of the given user; the id is not taken from the stored user.
     */
    public static void GetHistory_data(String userId, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.HISTORY_DATA, "userId", userId);
    }

    /**
     * Sends only the device IP.
     */
    public static void Is_Chiese_Data(Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.CHIESE_DATA, "ip", ip());
    }

    // ================================================================ addresses

    public static void GetMorenAddress_Data(Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.MOREN_DATA, "userId", uid(), "lang", lang());
    }

    /**
     * Country list for addresses, in the device language.
     */
    public static void Get_Shouhuo_CountryData(Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.SHOUHUO_DATA, "lang", lang());
    }

    /**
     * The stored user's id is added in front of the address fields, so a user must be stored
     * first.
     */
    public static void Add_Address_Data(String areaFlag, String isDefault, String countryCode, String areaCode, String phone,
                                        String name, String address, String provinceName, String provinceId, String cityName,
                                        String cityId, String countyName, String countyId, String idCard,
                                        Handler handler, int requestCode) {
        // Language is appended last; idCard is sent even when empty or null, as actionParams
        // receives it.
        post(handler, requestCode, UrlUtil.ADD_ADDRESS_DATA, "userId", uid(), "areaFlag", areaFlag, "isDefault", isDefault,
                "countryCode", countryCode, "areaCode", areaCode, "phone", phone, "name", name, "address", address,
                "provinceName", provinceName, "provinceId", provinceId, "cityName", cityName, "cityId", cityId,
                "countyName", countyName, "countyId", countyId, "idCard", idCard, "lang", lang());
    }

    /**
     * id picks the address to change; the update sends tel where the add sends idCard.
     */
    public static void Up_Address_Data(String areaFlag, String id, String isDefault, String countryCode, String areaCode,
                                       String phone, String name, String address, String provinceName, String provinceId,
                                       String cityName, String cityId, String countyName, String countyId, String tel,
                                       Handler handler, int requestCode) {
        post(handler, requestCode, UrlUtil.UP_ADDRESS_DATA, "userId", uid(), "id", id, "areaFlag", areaFlag,
                "isDefault", isDefault, "countryCode", countryCode, "areaCode", areaCode, "phone", phone, "name", name,
                "address", address, "provinceName", provinceName, "provinceId", provinceId, "cityName", cityName,
                "cityId", cityId, "countyName", countyName, "countyId", countyId, "tel", tel, "lang", lang());
    }

    /**
     * The address is chosen by id, and the stored user's id goes with it.
     */
    public static void Delete_Address_Data(String id, Handler handler, int requestCode) {
        post(handler, requestCode, UrlUtil.DELETE_ADDRESS_DATA, "userId", uid(), "id", id);
    }

    // ================================================================ VIP, pay, orders

    public static void GetVipProduct(String type, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GETVIP, "userId", uid(), "type", type, "lang", lang());
    }

    /** payWay: UrlUtil.WECHAT_FANGSHI (71) or ALI_FANGSHI (72). */
    public static void NewPay(String productCode, String type, int payWay, Handler handler, int requestCode) {
        // payWay is sent as its decimal text, e.g. UrlUtil.WECHAT_FANGSHI (71) becomes "71".
        post(handler, requestCode, UrlUtil.NEW_PAY, "userId", uid(), "productCode", productCode, "type", type,
                "payWay", String.valueOf(payWay), "ip", ip());
    }

    /**
     * Uses the same PAY_WAY action as GetPay_Way, without the lang parameter.
     */
    public static void GetZhifu_Data(Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.PAY_WAY, "userId", uid());
    }

    /**
     * Same action as GetZhifu_Data, plus the device language.
     */
    public static void GetPay_Way(Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.PAY_WAY, "userId", uid(), "lang", lang());
    }

    /**
     * The user id is taken from the caller, not from the stored user.
     */
    public static void GetUserPrivilege(String userId, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GETUSERPRIVILEGE, "userId", userId, "lang", lang());
    }

    /**
     * Messages of the user given by the caller.
     */
    public static void GetUserMessage(String userId, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GETUSERMSG, "userId", userId);
    }

    /**
     * page and size are passed as text and sent as pageIndex and pageSize.
     */
    public static void GetUserComOrder(String userId, String page, String size, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GETUSERORDER, "userId", userId, "pageIndex", page, "pageSize", size);
    }

    /**
     * int page and size are converted to text, e.g. page 2 and size 20 give "2" and "20".
     */
    public static void GetUserBaoDan(String userId, int page, int size, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.USER_BAODAN, "userId", userId, "pageIndex", String.valueOf(page),
                "pageSize", String.valueOf(size));
    }

    /**
     * A change, so sent as POST with the caller's user id and the code.
     */
    public static void CheckGiftCode(String userId, String code, Handler handler, int requestCode) {
        post(handler, requestCode, UrlUtil.GIFTCODE, "userId", userId, "code", code);
    }

    /** 商品详情 of the products of an order. */
    public static void Prdouct_Xiangxi(String products, String isSponsor, String type, String countryCode, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.PRODUCT_DATA, "userId", uid(), "products", products, "IsSponsor", isSponsor,
                "type", type, "countryCode", countryCode);
    }

    /**
     * Here the handler and code come first and the user id is the caller's.
     */
    public static void AddVipFans(Handler handler, int requestCode, String userId, String content) {
        post(handler, requestCode, UrlUtil.AddVipFans, "userId", userId, "content", content);
    }

    /**
     * The stored user's id is sent with the days window and the trader filter.
     */
    public static void GetFansStatisticsList(Handler handler, int requestCode, String days, String traderCode, String traderType) {
        get(handler, requestCode, UrlUtil.GetFansStatisticsList, "userId", uid(), "days", days, "traderCode", traderCode,
                "traderType", traderType);
    }

    /**
     * Complaint list for the stored user, in the device language.
     */
    public static void Get_Tousu_Listdata(Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.TOUSU_ACTION, "userId", uid(), "lang", lang());
    }

    // ================================================================ exchange rates and search

    public static void GetExchangeList(Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GETMONEYLIST);
    }

    /**
     * The two currency codes are passed unchanged.
     */
    public static void GetExchangeRate(String exchangeType, String orExchangeType, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GETRATE, "exchangeType", exchangeType, "orExchangeType", orExchangeType);
    }

    /**
     * symbol is sent under the name "rmb_num".
     */
    public static void GetCNYExchangeList(String symbol, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GETCNYEXCHANGE, "rmb_num", symbol);
    }

    /**
     * Sends only the Action, with no parameters of its own.
     */
    public static void GetPaiJiaList(Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GETPAIJIALIST);
    }

    /** 全局搜索: code = the tab, content = the words. */
    public static void Get_AllSearch_data(String code, String content, int page, Handler handler, int requestCode) {
        // Builds the parameter list directly instead of through get, with the same result: code,
        // content, page, stored user id and language.
        List<NameValuePair> params = actionParams(UrlUtil.ALL_SEARCH, "code", code, "content", content,
                "pageIndex", String.valueOf(page), "userId", uid(), "lang", lang());
        // The list is sent as a GET, so the search words go in the URL.
        sendActionGet(params, handler, requestCode);
    }

    /** Search by a photo (base64). */
    public static void ImageSearch(String fileName, String code, String base64, Handler handler, int requestCode) {
        // The base64 photo is sent under the name "image" in a POST body, with the stored user's
        // id.
        post(handler, requestCode, UrlUtil.SHOUYE_SEARCH_FIND, "fileName", fileName, "code", code, "image", base64,
                "userId", uid());
    }
}
