/*
 * Builds and sends signed HTTP requests for user accounts, addresses, payments, verification codes
 * and exchange rates, and keeps the logged-in user's record in shared preferences. Most request
 * methods fill a fresh List<NameValuePair> in a fixed order. The request's own pairs come first,
 * then shared fixed pairs, a key from UrlUtil, a random string and a UTC time from OkHttpUtils,
 * and finally a token that OkHttpUtils.getToken computes over everything added so far. That list
 * goes to a new OkHttp instance's GET or POST sender. Many requests read the current user id
 * through getNewBDUserInfo, which parses the JSON that setNewBDUserInfo writes, so a user must be
 * saved before those requests carry a real id. setNewUserLogin and isNewUserLogin share one
 * boolean preference, and clearing the login also overwrites the stored user record.
 */
package com.vallatec.fx_hang_qing_library.controller;
import android.os.Handler;
import android.text.TextUtils;
import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.vallatec.fx_hang_qing_library.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttp;
import com.vallatec.fx_hang_qing_library.util_tool.okhttps.OkHttpUtils;
import com.braredex.foreignexchangeeye.controller.AboutController;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import protect.strings.StringDecoder;
import com.braredex.foreignexchangeeye.util_tool.SharedPreferencesUtils;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.vallatec.fx_hang_qing_library.entity.international_my.NewUser;
import android.os.Build;

/**
 * Holds only static methods and no fields, so nothing is shared in memory between calls. All
 * persistent state lives in preferences, reached either through SharedPreferencesUtils with the
 * application instance or through Context.getSharedPreferences. Request methods return nothing and
 * pass the caller's Handler and request code unchanged to OkHttp. Within one method, the key,
 * secret and URL are taken from the same UrlUtil group: TEST_KEY_USER with TEST_SECRET_USER and
 * TEST_URL_USER, TEST_KEY with TEST_Secret and TEST_URL, or TEST_KEY_GUONEI with
 * TEST_SECRET_GUONEI and TEST_URL_GUONEI.
 */
public class UserController {

    /**
     * Sends a GET to TEST_URL_USER that carries the stored user's id and the device language,
     * followed by the shared tail of pairs and a token. The caller supplies only the Handler and
     * request code. The user id comes from whatever getNewBDUserInfo parses at call time, so the
     * request reflects the user saved most recently, not one cached earlier.
     */
    public static void GetMorenAddress_Data(Handler handler,int requestcode){
        List<NameValuePair> params=new ArrayList<NameValuePair>();
        String operation_name= StringDecoder.decode("NhQDHhgZ");
        String operation_value=StringDecoder.decode("IgQSBTQSGQMSBTASAyIEEgUkHxgHBx4ZEDYTEwUSBAQzEhEWAhsD");
        params.add(new BasicNameValuePair(operation_name,operation_value));
        // The stored JSON is read and parsed again on every call. If nothing has been saved yet,
        // getNewBDUserInfo returns a freshly constructed NewUser, and whatever its getUserId
        // yields is sent.
        String uid=UserController.getNewBDUserInfo(FXMyApplication.getContext()).getUserId();
        String userId=StringDecoder.decode("AgQSBT4T");
        params.add(new BasicNameValuePair(userId,uid));
        // 请求当前的系统语言
        String strLanguage=BasicUtils.GetLanguageString(FXMyApplication.getContext());
        String language=StringDecoder.decode("GxYZEAIWEBI0GBMS");
        params.add(new BasicNameValuePair(language,strLanguage));
        // 加入固定参数
        String  common_value = StringDecoder.decode("PSQ4OQ");
        String  common_name = StringDecoder.decode("MRgFGhYD");
        params.add(new BasicNameValuePair(common_name, common_value));
        String  extra_value = StringDecoder.decode("EhkUBQ4HAx4YGQ");
        String  extra_name = StringDecoder.decode("JxYDAxIFGQ");
        params.add(new BasicNameValuePair(extra_name, extra_value));
        // 加入 key 参数
        String  KEY_key_value = UrlUtil.TEST_KEY_USER;
        String  KEY_key_name = StringDecoder.decode("NhQUEgQEPBIO");
        params.add(new BasicNameValuePair(KEY_key_name, KEY_key_value));
        // 加入随机字符串
        String  nonceStr = OkHttpUtils.getRandomString();
        String nonce_str = StringDecoder.decode("JRYZExga");
        params.add(new BasicNameValuePair(nonce_str, nonceStr));
        // 使用UTC时间
        String  nonceUTC = OkHttpUtils.local2UTC();
        String uTC = StringDecoder.decode("Ix4aEgQDFhoH");
        params.add(new BasicNameValuePair(uTC, nonceUTC));
        // 由已加入的参数生成签名，加入 token 参数
        String signature_value;
        String accessSecretUser = UrlUtil.TEST_SECRET_USER;
        signature_value = OkHttpUtils.getToken(params, StringDecoder.decode("MDIj"), accessSecretUser);
        String signature = StringDecoder.decode("IxgcEhk");
        params.add(new BasicNameValuePair(signature, signature_value));
        // 发起请求
        OkHttp post=new OkHttp();
        post.OkHttpGetMethod(params,handler,requestcode,UrlUtil.TEST_URL_USER);
    }

    /**
     * 修改地址时更新接口
     */
    public static void Up_Address_Data(String id,String rid,String rpo,String loc,String area,String rc,String info,String zc,String ck,
                                       String wxhao,String qqhao,String emailhao,String t_id,String cardId,String status, String mtype,
                                       Handler mHandler, int ckd){

        // Sends a POST that updates an existing address, to TEST_URL_USER. The id, rid, loc, rpo,
        // area, rc, info and zc values are always added, even when null or empty, because
        // BasicNameValuePair accepts a null value. The ck, wxhao, qqhao, emailhao, t_id and cardId
        // values are added only when non-empty. status is added only when it is non-empty and loc
        // equals one decoded literal. mtype and the app version name are always sent.
        List<NameValuePair> params=new ArrayList<NameValuePair>();

        String  operation_value = StringDecoder.decode("IgQSBTQSGQMSBSQfGAcHHhkQNhMTBRIEBCIHExYDEg");
        String  operation_name =  StringDecoder.decode("NhQDHhgZ");
        params.add(new BasicNameValuePair(operation_name, operation_value));

        String  id_value = id;
        String  id_name = StringDecoder.decode("FgUSFjEbFhA");
        params.add(new BasicNameValuePair(id_name, id_value));

        String  rid_value = rid;
        String  rid_name = StringDecoder.decode("FhM-Ew");
        params.add(new BasicNameValuePair(rid_name, rid_value));

        // 加入 用户唯一标识
        String uid=UserController.getNewBDUserInfo(FXMyApplication.getContext()).getUserId();
        String  uid_value =  "" + uid;
        String  uid_name = StringDecoder.decode("AgQSBT4T");
        params.add(new BasicNameValuePair(uid_name, uid_value));
        String  loc_value = loc;
        String  loc_name = StringDecoder.decode("GRYDHhgZFhs0GBMS");
        params.add(new BasicNameValuePair(loc_name, loc_value));
        // 请求当前的系统语言
        String strLanguage=BasicUtils.GetLanguageString(FXMyApplication.getContext());
        String language=StringDecoder.decode("GxYZEAIWEBI0GBMS");
        params.add(new BasicNameValuePair(language,strLanguage));
       // rpo also goes through "" + concatenation, so a null rpo is sent as the text "null". The
       // neighbouring fields are passed as they are and may be null.
       String rpo_value= "" + rpo;
       String rpo_name=StringDecoder.decode("HgQzEhEWAhsD");
       params.add(new BasicNameValuePair(rpo_name,rpo_value));
        String area_value = area;
        String area_name = StringDecoder.decode("FgUSFjQYExI");
        params.add(new BasicNameValuePair(area_name, area_value));
        String rc_value = rc;
        String rc_name = StringDecoder.decode("Bx8YGRIZAhoVEgU");
        params.add(new BasicNameValuePair(rc_name, rc_value));
        String info_value =  info;
        String info_name = StringDecoder.decode("FBgZAxYUAw");
        params.add(new BasicNameValuePair(info_name, info_value));
        String zc_value =  zc;
        String zc_name = StringDecoder.decode("FhMTBRIEBA");
        params.add(new BasicNameValuePair(zc_name, zc_value));
        // 以下参数仅在非空时加入
        if (!TextUtils.isEmpty(ck)) {
            String ck_value =  ck;
            String ck_name = StringDecoder.decode("BwUYAR4ZFBI");
            params.add(new BasicNameValuePair(ck_name, ck_value));
        }
        if (!TextUtils.isEmpty(wxhao)) {
            String wx_value =  wxhao;
            String wx_name = StringDecoder.decode("BwUYAR4ZFBI0GBMS");
            params.add(new BasicNameValuePair(wx_name, wx_value));
        }

        if (!TextUtils.isEmpty(qqhao)) {
            String qq_value = qqhao;
            String qq_name = StringDecoder.decode("FB4DDg");
            params.add(new BasicNameValuePair(qq_name, qq_value));
        }

        if (!TextUtils.isEmpty(emailhao)) {
            String email_value =  emailhao;
            String email_name = StringDecoder.decode("FB4DDjQYExI");
            params.add(new BasicNameValuePair(email_name, email_value));
        }

        if (!TextUtils.isEmpty(t_id)) {
            String t_id_value =  t_id;
            String t_id_name = StringDecoder.decode("FBgCGQMO");
            params.add(new BasicNameValuePair(t_id_name, t_id_value));
        }
        if (!TextUtils.isEmpty(cardId)) {
            String cardId_value = cardId;
            String cardId_name = StringDecoder.decode("FBgCGQMONBgTEg");
            params.add(new BasicNameValuePair(cardId_name, cardId_value));
        }
        // 仅当 loc 为指定类型时加入
        if (!TextUtils.isEmpty(status)&&loc.equals(StringDecoder.decode("RkJP"))) {
            String status_value = status;
            String status_name = StringDecoder.decode("AxYeABYZFBgTEg");
            params.add(new BasicNameValuePair(status_name, status_value));
        }

        // This fixed flag pair is also added by many other methods in this class. Its position,
        // after the caller's fields and before the version, becomes part of the order the list is
        // handed over in.
        String  flag_value = StringDecoder.decode("Tw");
        String  flag_name = StringDecoder.decode("FgcHGx4UFgMeGBkjDgcS");
        params.add(new BasicNameValuePair(flag_name, flag_value));

        String  mtype_value = mtype;
        String  mtype_name = StringDecoder.decode("GxYEAzkWGhI");
        params.add(new BasicNameValuePair(mtype_name, mtype_value));

        // 加入 版本名称
        String versionX = AboutController.getAppVersionName(FXMyApplication.getContext());
        String versionY = StringDecoder.decode("ARIFBB4YGQ");
        params.add(new BasicNameValuePair(versionY,versionX));
        // 加入固定参数
        String  common_value = StringDecoder.decode("PSQ4OQ");
        String  common_name = StringDecoder.decode("MRgFGhYD");
        params.add(new BasicNameValuePair(common_name, common_value));
        String  extra_value = StringDecoder.decode("EhkUBQ4HAx4YGQ");
        String  extra_name = StringDecoder.decode("JxYDAxIFGQ");
        params.add(new BasicNameValuePair(extra_name, extra_value));
        // 加入 key 参数
        String  KEY_key_value = UrlUtil.TEST_KEY_USER;
        String  KEY_key_name = StringDecoder.decode("NhQUEgQEPBIO");
        params.add(new BasicNameValuePair(KEY_key_name, KEY_key_value));
        // 加入随机字符串
        String  nonceStr = OkHttpUtils.getRandomString();
        String nonce_str = StringDecoder.decode("JRYZExga");
        params.add(new BasicNameValuePair(nonce_str, nonceStr));
        // 使用UTC时间
        String  nonceUTC = OkHttpUtils.local2UTC();
        String uTC = StringDecoder.decode("Ix4aEgQDFhoH");
        params.add(new BasicNameValuePair(uTC, nonceUTC));
        // 由已加入的参数生成签名，加入 token 参数
        String signature_value;
        String accessSecretUser = UrlUtil.TEST_SECRET_USER;
        signature_value = OkHttpUtils.getToken(params, StringDecoder.decode("JzgkIw"), accessSecretUser);
        String signature = StringDecoder.decode("IxgcEhk");
        params.add(new BasicNameValuePair(signature, signature_value));
        OkHttp post=new OkHttp();
        post.OkHttpPostMethod(params,mHandler,ckd,UrlUtil.TEST_URL_USER);
    }

    /**
     * 新增地址
     */
    public static void Add_Address_Data(String rpo,String rid,String at_value,String loc_p,String loc_ctiy,
                                        String loc_dis,String dt_details_address,String edt_hospital_mail,
                                        String input_et_receiver_wxhao,String input_et_receiver_qq,
                                        String receiver_email_edt,String birthday_type,String credentials,String status,String mtype,
                                        Handler mHandler,int i){

        // Sends a POST that creates a new address for the stored user, to TEST_URL_USER. The
        // layout matches Up_Address_Data: required fields are always sent and contact fields only
        // when non-empty. The status pair is gated on at_value equal to the decoded literal, and
        // mtype and the version are sent after the optional fields. Unlike the update, no existing
        // address id is taken, because the record does not exist yet.
        List<NameValuePair> params=new ArrayList<NameValuePair>();

        String  operation_value = StringDecoder.decode("IgQSBTQSGQMSBSQfGAcHHhkQNhMTBRIEBDYTEw");
        String  operation_name = StringDecoder.decode("NhQDHhgZ");
        params.add(new BasicNameValuePair(operation_name, operation_value));

        // 加入 用户唯一标识
        String uid=UserController.getNewBDUserInfo(FXMyApplication.getContext()).getUserId();
        String  uid_value =  "" + uid;
        String  uid_name = StringDecoder.decode("AgQSBT4T");
        params.add(new BasicNameValuePair(uid_name, uid_value));

        String  at_name = StringDecoder.decode("GRYDHhgZFhs0GBMS");
        params.add(new BasicNameValuePair(at_name, at_value));
        // 请求当前的系统语言
        String strLanguage=BasicUtils.GetLanguageString(FXMyApplication.getContext());
        String language=StringDecoder.decode("GxYZEAIWEBI0GBMS");
        params.add(new BasicNameValuePair(language,strLanguage));

        // rid and rpo are both converted with "" +, so null values become the text "null". rid is
        // added before rpo, and both follow the language pair.
        String  rid_value = "" + rid;
        String rid_name=StringDecoder.decode("HgQzEhEWAhsD");
        params.add(new BasicNameValuePair(rid_name,( rid_value )));

        String  rpo_value = "" + rpo;
        String  rpo_name = StringDecoder.decode("FgUSFjEbFhA");
        params.add(new BasicNameValuePair(rpo_name, rpo_value));

        String loc_p_value = loc_p;
        String loc_p_name = StringDecoder.decode("FgUSFjQYExI");
        params.add(new BasicNameValuePair(loc_p_name, loc_p_value));
        String loc_ctiy1 = loc_ctiy;
        String loc_ctiy_name = StringDecoder.decode("Bx8YGRIZAhoVEgU");
        params.add(new BasicNameValuePair(loc_ctiy_name, loc_ctiy1));
        String loc_dis1 = loc_dis ;
        String loc_dis_name = StringDecoder.decode("FBgZAxYUAw");
        params.add(new BasicNameValuePair(loc_dis_name, loc_dis1));
        String da_value =    dt_details_address;
        String da_name = StringDecoder.decode("FhMTBRIEBA");
        params.add(new BasicNameValuePair(da_name, da_value));
        // 以下参数仅在非空时加入
        if (!TextUtils.isEmpty(edt_hospital_mail)) {
            String mail_value =  edt_hospital_mail;
            String mail_name = StringDecoder.decode("BwUYAR4ZFBI");
            params.add(new BasicNameValuePair(mail_name, mail_value));
        }
        if (!TextUtils.isEmpty(input_et_receiver_wxhao)) {
            String wx_value =  input_et_receiver_wxhao;
            String wx_name = StringDecoder.decode("BwUYAR4ZFBI0GBMS");
            params.add(new BasicNameValuePair(wx_name, wx_value));
        }
        if (!TextUtils.isEmpty(input_et_receiver_qq)) {
            String qq_value =  input_et_receiver_qq;
            String qq_name = StringDecoder.decode("FB4DDg");
            params.add(new BasicNameValuePair(qq_name, qq_value));
        }
        if (!TextUtils.isEmpty(receiver_email_edt)) {
            String email_value =  receiver_email_edt;
            String email_name = StringDecoder.decode("FB4DDjQYExI");
            params.add(new BasicNameValuePair(email_name, email_value));
        }
        if (!TextUtils.isEmpty(birthday_type)) {
            String birthday_type_name = StringDecoder.decode("FBgCGQMO");
            params.add(new BasicNameValuePair(birthday_type_name, birthday_type));
        }
        if (!TextUtils.isEmpty(credentials)) {
            String credentials_value =  credentials;
            String credentials_name = StringDecoder.decode("FBgCGQMONBgTEg");
            params.add(new BasicNameValuePair(credentials_name, credentials_value));
        }

        // 仅当 at_value 为指定类型时加入
        if (!TextUtils.isEmpty(status)&&at_value.equals(StringDecoder.decode("RkJP"))) {
            String status_value =  status;
            String status_name = StringDecoder.decode("AxYeABYZFBgTEg");
            params.add(new BasicNameValuePair(status_name, status_value));
        }

        String  flag_value = StringDecoder.decode("Tw");
        String  flag_name = StringDecoder.decode("FgcHGx4UFgMeGBkjDgcS");
        params.add(new BasicNameValuePair(flag_name, flag_value));

        String  mtype_value = mtype;
        String  mtype_name = StringDecoder.decode("GxYEAzkWGhI");
        params.add(new BasicNameValuePair(mtype_name, mtype_value));

        // 加入 版本名称
        String versionX = AboutController.getAppVersionName(FXMyApplication.getContext());
        String versionY = StringDecoder.decode("ARIFBB4YGQ");
        params.add(new BasicNameValuePair(versionY,versionX));
        // 加入固定参数
        String  common_value = StringDecoder.decode("PSQ4OQ");
        String  common_name = StringDecoder.decode("MRgFGhYD");
        params.add(new BasicNameValuePair(common_name, common_value));
        String  extra_value = StringDecoder.decode("EhkUBQ4HAx4YGQ");
        String  extra_name = StringDecoder.decode("JxYDAxIFGQ");
        params.add(new BasicNameValuePair(extra_name, extra_value));
        // 加入 key 参数
        String  KEY_key_value = UrlUtil.TEST_KEY_USER;
        String  KEY_key_name = StringDecoder.decode("NhQUEgQEPBIO");
        params.add(new BasicNameValuePair(KEY_key_name, KEY_key_value));
        // 加入随机字符串
        String  nonceStr = OkHttpUtils.getRandomString();
        String nonce_str = StringDecoder.decode("JRYZExga");
        params.add(new BasicNameValuePair(nonce_str, nonceStr));
        // 使用UTC时间
        String  nonceUTC = OkHttpUtils.local2UTC();
        String uTC = StringDecoder.decode("Ix4aEgQDFhoH");
        params.add(new BasicNameValuePair(uTC, nonceUTC));
        // 由已加入的参数生成签名，加入 token 参数
        String signature_value;
        String accessSecretUser = UrlUtil.TEST_SECRET_USER;
        // This is the only getToken call in this class that passes a fourth argument, true. The
        // other signed methods use the three-argument form. The list it receives still ends with
        // the time pair.
        signature_value = OkHttpUtils.getToken(params, StringDecoder.decode("JzgkIw"), accessSecretUser , true);
        String signature = StringDecoder.decode("IxgcEhk");
        params.add(new BasicNameValuePair(signature, signature_value));
        OkHttp post=new OkHttp();
        post.OkHttpPostMethod(params,mHandler,i,UrlUtil.TEST_URL_USER);
    }

    /**
     * 删除address 后后台数据源处理
     * @param mHandler 处理器
     * @param i 请求唯一标识
     */
    public static void Delete_Address_Data(String address_delete, Handler mHandler, int i){

        // Sends a POST that deletes one address, identified by address_delete, to TEST_URL_USER.
        // Unlike the add and update methods, it sends no user id, language or version. The request
        // carries only the operation pair, the address id and the shared signed tail, so the
        // address id is the sole caller value in the token input.
        List<NameValuePair> params=new ArrayList<NameValuePair>();
        String  operation_value = StringDecoder.decode("IgQSBTQSGQMSBSQfGAcHHhkQNhMTBRIEBDMSGxIDEg");
        String  operation_name = StringDecoder.decode("NhQDHhgZ");
        params.add(new BasicNameValuePair(operation_name, operation_value));
        String  Addr_value = address_delete;
        String  Addr_name = StringDecoder.decode("FhM-Ew");
        params.add(new BasicNameValuePair(Addr_name, Addr_value));

        // 加入固定参数
        String  common_value = StringDecoder.decode("PSQ4OQ");
        String  common_name = StringDecoder.decode("MRgFGhYD");
        params.add(new BasicNameValuePair(common_name, common_value));
        String  extra_value = StringDecoder.decode("EhkUBQ4HAx4YGQ");
        String  extra_name = StringDecoder.decode("JxYDAxIFGQ");
        params.add(new BasicNameValuePair(extra_name, extra_value));
        // 加入 key 参数
        String  KEY_key_value = UrlUtil.TEST_KEY_USER;
        String  KEY_key_name = StringDecoder.decode("NhQUEgQEPBIO");
        params.add(new BasicNameValuePair(KEY_key_name, KEY_key_value));
        // 加入随机字符串
        String  nonceStr = OkHttpUtils.getRandomString();
        String nonce_str = StringDecoder.decode("JRYZExga");
        params.add(new BasicNameValuePair(nonce_str, nonceStr));
        // 使用UTC时间
        String  nonceUTC = OkHttpUtils.local2UTC();
        String uTC = StringDecoder.decode("Ix4aEgQDFhoH");
        params.add(new BasicNameValuePair(uTC, nonceUTC));
        // 由已加入的参数生成签名，加入 token 参数
        String signature_value;
        String accessSecretUser = UrlUtil.TEST_SECRET_USER;
        signature_value = OkHttpUtils.getToken(params, StringDecoder.decode("JzgkIw"), accessSecretUser);
        String signature = StringDecoder.decode("IxgcEhk");
        params.add(new BasicNameValuePair(signature, signature_value));
        OkHttp post=new OkHttp();
        post.OkHttpPostMethod(params,mHandler,i,UrlUtil.TEST_URL_USER);
    }


	/**
	 * 不同支付方式进行支付获取数据
	 */
	public static void NewPay(String money, String currency_type, int payway, Handler mHandler, int requestCode) {
		// Sends a POST for a payment through TEST_URL_USER. The pairs are the stored user's id, a
		// fixed platform pair, the payway integer, money, currency_type, the shared flag pair and
		// the signed tail. The pairs are added inline in a single expression each, but the order
		// is the same pattern as the longer methods: caller fields, fixed pairs, key, random
		// string, time, then the token last.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),  StringDecoder.decode("IgQSBTQSGQMSBScWDg")));
		// getNewBDUserInfo is read at call time, and the "" + prefix sends the text "null" when no
		// id is stored.
		params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), "" + getNewBDUserInfo(FXMyApplication.getContext()).getUserId()));
		params.add(new BasicNameValuePair(StringDecoder.decode("BxsWAxEYBRo"), StringDecoder.decode("Rw")));
		// The int payway is turned into decimal text by concatenation; for example, payway 2 is
		// sent as "2".
		params.add(new BasicNameValuePair(StringDecoder.decode("BxYOGhIZAw"), "" + payway));
		params.add(new BasicNameValuePair(StringDecoder.decode("BwUYEwIUAzQYExI"), money));
		params.add(new BasicNameValuePair(StringDecoder.decode("BwUYEwIUAyMOBxI"), currency_type));
		params.add(new BasicNameValuePair(StringDecoder.decode("FgcHGx4UFgMeGBkjDgcS"), StringDecoder.decode("Tw")));
		params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER));
		String nonce = OkHttpUtils.getRandomString();
		params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), nonce));
		String timestamp = OkHttpUtils.local2UTC();
		params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp));
		// The token is computed after the time pair and before the token pair, following the order
		// that every signed method in this class uses.
		String signature = OkHttpUtils.getToken(params, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER);
		params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), signature));
		new OkHttp().OkHttpPostMethod(params, mHandler, requestCode, UrlUtil.TEST_URL_USER);

	}


	/**
	 * 获取国家列表
	 */
	public static void Get_Shouhuo_CountryData(Handler mHandler, int requestCode) {
		// Sends a GET for a list of countries to TEST_URL_USER. It carries the language, the
		// device IP from BasicUtils.GetIp, the shared flag pair and the app version, then the
		// signed tail. The IP is added even when GetIp returns empty text, whereas
		// Get_Country_Data checks the IP first.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),  StringDecoder.decode("IgQSBTQSGQMSBTASAyIEEgUlEhQSHgEeGRA0GAIZAwUO")));
		params.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"), BasicUtils.GetLanguageString(FXMyApplication.getContext())));
		params.add(new BasicNameValuePair(StringDecoder.decode("Hgc"), BasicUtils.GetIp(FXMyApplication.getContext())));
		params.add(new BasicNameValuePair(StringDecoder.decode("FgcHGx4UFgMeGBkjDgcS"), StringDecoder.decode("Tw")));
		params.add(new BasicNameValuePair(StringDecoder.decode("ARIFBB4YGQ"), AboutController.getAppVersionName(FXMyApplication.getContext())));

		params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER));
		String nonce = OkHttpUtils.getRandomString();
		params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), nonce));
		String timestamp = OkHttpUtils.local2UTC();
		params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp));
		String signature = OkHttpUtils.getToken(params, StringDecoder.decode("MDIj"), UrlUtil.TEST_SECRET_USER);
		params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), signature));
		new OkHttp().OkHttpGetMethod(params, mHandler, requestCode, UrlUtil.TEST_URL_USER);
	}

	// 根据汇率 和 美元 计算出对应的 人民币

	public static void GetCNYExchangeList(String rmb_num, Handler mHandler, int requestCode) {
		// Sends a GET to TEST_URL that converts rmb_num. It carries one caller value and a second
		// fixed pair whose value differs from the one most methods use. The list ends with the
		// random string and the time and has no token pair, because getToken is never called here.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),  StringDecoder.decode("MBIDJgIYAxYDHhgZ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("FBgTEg"),rmb_num));
		params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("HhoHGx4UHgM")));
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY));
		String nonce = OkHttpUtils.getRandomString();
		params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), nonce));
		String timestamp = OkHttpUtils.local2UTC();
		params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp));
		new OkHttp().OkHttpGetMethod(params, mHandler, requestCode, UrlUtil.TEST_URL);

	}
	/**
	 * 获外汇汇率
	 */
	public static void GetExchangeList(Handler mHandler, int requestCode) {
		// Sends a GET for exchange rates to TEST_URL with the device country from BasicUtils. It
		// signs with TEST_KEY and TEST_Secret rather than the user group, so it needs no stored
		// user.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),  StringDecoder.decode("MBIDNAIFBRIZFA47HgQD")));
		params.add(new BasicNameValuePair(StringDecoder.decode("FBgCGQMFDjQYExI"), BasicUtils.GetCountryString(FXMyApplication.getContext())));
		params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY));
		String nonce = OkHttpUtils.getRandomString();
		params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), nonce));
		String timestamp = OkHttpUtils.local2UTC();
		params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp));
		String signature = OkHttpUtils.getToken(params, StringDecoder.decode("MDIj"), UrlUtil.TEST_Secret);
		params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), signature));
		new OkHttp().OkHttpGetMethod(params, mHandler, requestCode, UrlUtil.TEST_URL);
	}
	/**
	 * 获外汇汇率 牌价
	 */
	public static void GetPaiJiaList(Handler mHandler, int requestCode) {
		// Sends a GET to TEST_URL built from fixed pairs only. Its second fixed pair has the same
		// value as in GetCNYExchangeList. Like that method, it calls no getToken, so the request
		// ends with the time pair and carries no token.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),  StringDecoder.decode("MBIDJgIYAxYDHhgZNAIFBRIZFB4SBA")));
		params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("HhoHGx4UHgM")));
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY));
		String nonce = OkHttpUtils.getRandomString();
		params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), nonce));
		String timestamp = OkHttpUtils.local2UTC();
		params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp));
		new OkHttp().OkHttpGetMethod(params, mHandler, requestCode, UrlUtil.TEST_URL);
	}
	/**
	 * 获外汇兑换比率
	 */
	public static void GetExchangeRate(String exchangeType,String orExchangeType, Handler mHandler, int requestCode) {
		// Sends a GET for the rate between two currencies to TEST_URL. exchangeType and
		// orExchangeType are added in that order after the country, and both are part of the token
		// input.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),  StringDecoder.decode("MBIDNAIFBRIZFA4")));
		params.add(new BasicNameValuePair(StringDecoder.decode("FBgCGQMFDjQYExI"),BasicUtils.GetCountryString(FXMyApplication.getContext())));
		params.add(new BasicNameValuePair(StringDecoder.decode("GAUeEB4ZFhs"), exchangeType));
		params.add(new BasicNameValuePair(StringDecoder.decode("ExIEAw"), orExchangeType));
		params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY));
		String nonce = OkHttpUtils.getRandomString();
		params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), nonce));
		String timestamp = OkHttpUtils.local2UTC();
		params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp));
		String signature = OkHttpUtils.getToken(params, StringDecoder.decode("MDIj"), UrlUtil.TEST_Secret);
		params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), signature));
		new OkHttp().OkHttpGetMethod(params, mHandler, requestCode, UrlUtil.TEST_URL);
	}

	/*
	* 获取用户报单信息
	* */
	public static void GetUserBaoDan(String userid, int page, int type, Handler mHandler, int requestCode) {
		// Sends a GET for one page of the given user's records to TEST_URL, tagged with language
		// and country. The user id is passed in by the caller rather than read from the stored
		// user.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),   StringDecoder.decode("MBIDMD0iBBIFMgcU")));
		params.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"), BasicUtils.GetLanguageString(FXMyApplication.getContext())));//语言
		params.add(new BasicNameValuePair(StringDecoder.decode("FBgCGQMFDjQYExI"), BasicUtils.GetCountryString(FXMyApplication.getContext())));//国家

		params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBR4T"), userid));
		// page and type are ints turned into decimal text by concatenation; for example, page 3
		// and type 0 are sent as "3" and "0".
		params.add(new BasicNameValuePair(StringDecoder.decode("HhkTEg8"), page + ""));
		params.add(new BasicNameValuePair(StringDecoder.decode("BB4NEg"), type + ""));
		params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
		params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY));
		String nonce = OkHttpUtils.getRandomString();
		params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), nonce));
		String timestamp = OkHttpUtils.local2UTC();
		params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp));
		String signature = OkHttpUtils.getToken(params, StringDecoder.decode("MDIj"), UrlUtil.TEST_Secret);
		params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), signature));
		new OkHttp().OkHttpGetMethod(params, mHandler, requestCode, UrlUtil.TEST_URL);
	}

    /**
     * Sends a GET for a history list to TEST_URL with language, country and the caller's userId.
     * userId + "" turns a null id into the text "null". The random string and time are added
     * inline, but they still precede getToken, so both are covered.
     */
    public static void GetHistory_data(String userId, Handler mHandler, int mWhat) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),
                StringDecoder.decode("MBIDJRYZHCQUGAUS")));
        params.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"),
                BasicUtils.GetLanguageString(FXMyApplication.getContext())));
        params.add(new BasicNameValuePair(StringDecoder.decode("FBgCGQMFDjQYExI"),
                BasicUtils.GetCountryString(FXMyApplication.getContext())));
        params.add(new BasicNameValuePair(StringDecoder.decode("AwUWExIFNBgTEg"),
                userId + ""));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"),
                StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"),
                StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY));
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), OkHttpUtils.getRandomString()));
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), OkHttpUtils.local2UTC()));
        String token = OkHttpUtils.getToken(params, StringDecoder.decode("MDIj"), UrlUtil.TEST_Secret);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));
        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpGetMethod(params, mHandler, mWhat, UrlUtil.TEST_URL);
    }


    /**
     * Returns a stored string whose preference file name and key are the same decoded text. When
     * nothing is stored there, it returns a decoded default literal. It reads through
     * FXMyApplication.getInstance(), so callers need no Context of their own.
     */
    public static String getAppFilePathNew() {
        return SharedPreferencesUtils.getStringValue(FXMyApplication.getInstance(),
                StringDecoder.decode("FgcHKAcWAx8oGRIA"), StringDecoder.decode("FgcHKAcWAx8oGRIA"),
                StringDecoder.decode("Rg"));
    }

    /**
     * Writes filePath under the same file and key that getAppFilePathNew reads, so a value saved
     * here is what that getter returns. Storing null replaces any earlier value with whatever
     * SharedPreferencesUtils does for null.
     */
    public static void setAppFilePathNew(String filePath) {
        SharedPreferencesUtils.putStringValue(FXMyApplication.getInstance(), StringDecoder.decode("FgcHKAcWAx8oGRIA"),
                StringDecoder.decode("FgcHKAcWAx8oGRIA"), filePath);
    }

    /**
     * Works the same way as getAppFilePathNew, but under a separate decoded file and key, so the
     * path and the name are stored independently. It returns the decoded default literal when the
     * value is absent.
     */
    public static String getAppFileNameNew() {
        return SharedPreferencesUtils.getStringValue(FXMyApplication.getInstance(),
                StringDecoder.decode("FgcHKBkWGhIoGRIA"), StringDecoder.decode("FgcHKBkWGhIoGRIA"),
                StringDecoder.decode("Rg"));
    }

    /**
     * Writes fileName under the file and key that getAppFileNameNew reads, through the application
     * instance.
     */
    public static void setAppFileNameNew(String fileName) {
        SharedPreferencesUtils.putStringValue(FXMyApplication.getInstance(), StringDecoder.decode("FgcHKBkWGhIoGRIA"),
                StringDecoder.decode("FgcHKBkWGhIoGRIA"), fileName);
    }

    /**
     * Sends a POST that changes a user's phone to TEST_URL. userId, phone and code come from the
     * caller in that order, then the shared signed tail using the TEST_KEY group. No stored-user
     * lookup happens here.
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
     * Sends a POST with several profile values for userId to TEST_URL_USER. Nickname, Sex, Hked,
     * Signature and Headimgurl are each added under their own decoded key, even when null. The
     * shared flag pair follows, then the signed tail using the user group.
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
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER));
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), OkHttpUtils.getRandomString()));
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), OkHttpUtils.local2UTC()));
        String token = OkHttpUtils.getToken(params, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));
        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpPostMethod(params, mHandler, mWhat, UrlUtil.TEST_URL_USER);
    }

    /**
     * Sends a POST to TEST_URL with usePhone and UserName, signed with the TEST_KEY group.
     * usePhone goes under the same decoded key that other methods here use for a user id.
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
     * Sends a POST to TEST_URL with mPhone and UserName, signed with the TEST_KEY group. It has
     * the same shape as CheckUserMsg, but uses a different operation value and a different first
     * key.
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
     * Sends a POST that changes a password to TEST_URL. last_password is added before
     * prev_password, and the list reaches getToken in that insertion order.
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

    //获取用户已购买的商品
    public static void GetUserComOrder(String uid,String session, String deviceid,Handler mhandler ,int requestType){

        // Sends a GET for the user's purchased items to TEST_URL_GUONEI, signed with the GUONEI
        // key and secret. session is always sent. deviceid is sent only when non-empty, so a
        // request without it has a shorter token input.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("MBIDIgQSBTgFExIFBA")));
        params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"),uid));
        params.add(new BasicNameValuePair(StringDecoder.decode("BxYQEj4ZExIP"),session));
        if (!TextUtils.isEmpty(deviceid)){
            params.add(new BasicNameValuePair(StringDecoder.decode("BxYQEiQeDRI"),deviceid));
        }
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"),UrlUtil.TEST_KEY_GUONEI));
        String randoms = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"),randoms));
        String local2UTC = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"),local2UTC));
        // The token is computed before the OkHttp instance is created and the token pair is added
        // after it. The constructor takes no arguments and cannot see the list, so this order
        // gives the same list as the usual one.
        String  getmsg =OkHttpUtils.getToken(params, StringDecoder.decode("MDIj"),UrlUtil.TEST_SECRET_GUONEI);
        OkHttp mOkHttp = new OkHttp();
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"),getmsg));
        mOkHttp.OkHttpGetMethod(params,mhandler,requestType,UrlUtil.TEST_URL_GUONEI);
    }


    /**
     * Sends a POST to TEST_URL_GUONEI with uid and session, signed with the GUONEI key and secret.
     * session is placed under a decoded key that other methods here use for a code value.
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
        String  getmsg =OkHttpUtils.getToken(params, StringDecoder.decode("JzgkIw"),UrlUtil.TEST_SECRET_GUONEI);
        OkHttp mOkHttp = new OkHttp();
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"),getmsg));
        mOkHttp.OkHttpPostMethod(params,mHandler,requestType,UrlUtil.TEST_URL_GUONEI);
    }


    /**
     * Sends a GET to TEST_URL_USER with uid, language, country and two fixed pairs, then the
     * signed tail. uid goes under a key that differs from the user-id key most other methods use.
     */
    public static void GetVipProduct( String uid, Handler mhandler ,int requestType){

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("MBIDIR4HOx4EAw")));
        params.add(new BasicNameValuePair(StringDecoder.decode("Aw4HEg"),uid));
        String lang = BasicUtils.GetLanguageString(FXMyApplication.getContext());
        params.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"),lang));
        String country = BasicUtils.GetCountryString(FXMyApplication.getContext());
        params.add(new BasicNameValuePair(StringDecoder.decode("FBgCGQMFDjQYExI"),country));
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
     * Sends a GET to TEST_URL with uid under yet another key, signed with the TEST_KEY group. It
     * adds no language or country, so the response is not localised by this request.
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
     * Sends a GET to TEST_URL_USER with uid, language, country and the shared flag pair, signed
     * with the user group. It has the same shape as GetVipProduct, but without the second fixed
     * pair and with the usual user-id key.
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
     * Sends a GET with no caller values to TEST_URL. The request carries only the operation pair,
     * one fixed pair and the signed tail, so the list is the same for every caller apart from the
     * random string and the time.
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

    /**
     * 创建订单
     */
    public static void Pay(String url_product_id, String url_product_name, int url_product_number,
                           String url_ali_user_id, String url_wechat_open_id, Handler handler, int type) {

        // Sends a POST that creates an order to TEST_URL_USER. It uses the stored user's id, the
        // product number, id and name, several fixed pairs, and the Alipay and WeChat ids only
        // when they are non-empty. The pairs are built one variable at a time, but they follow the
        // same order as the other POST methods, ending with the key, random string, time and then
        // the token.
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
        // The int quantity becomes decimal text; for example, url_product_number 5 is sent as "5".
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


        // Either id, both or neither may be sent. An empty or null id is left out rather than sent
        // blank, which also keeps it out of the token input.
        if (!TextUtils.isEmpty(url_ali_user_id)) {
            String ALI_USER_ID = StringDecoder.decode("BwUYEwIUAycFHhQS");
            url_params.add(new BasicNameValuePair(ALI_USER_ID, url_ali_user_id));
        }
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

        // The secret from the user group is used only as a getToken argument and is never added to
        // url_params.
        String strQueryhmacSHAHeyan = UrlUtil.TEST_SECRET_USER;

        String strQueryhmacSHA = OkHttpUtils.getToken(url_params, StringDecoder.decode("JzgkIw"), strQueryhmacSHAHeyan);
        String strQueryhmacSHA_cr = StringDecoder.decode("IxgcEhk");
        url_params.add(new BasicNameValuePair(strQueryhmacSHA_cr, strQueryhmacSHA));

        OkHttp post = new OkHttp();
        post.OkHttpPostMethod(url_params, handler, type, UrlUtil.TEST_URL_USER);
    }


    //创建订单
    public static void Create_Dingdan(String product_name, int product_number, String product_id, String ali_user_id,
                                      String wechat_open_id, String zhifu_type, Handler handler, int type) {
        // Sends a POST that creates an order to TEST_URL_GUONEI, signed with the GUONEI key and
        // secret. The user id is read from the stored record. Product name, quantity and id
        // follow, with one fixed pair, then ali_user_id, wechat_open_id and zhifu_type.
        List<NameValuePair> url_params = new ArrayList<NameValuePair>();
        String KEY = StringDecoder.decode("NhQDHhgZ");
        String VALUE = StringDecoder.decode("JxYONBYbGxUWFBw");
        url_params.add(new BasicNameValuePair(KEY, VALUE));

        String user_id = getNewBDUserInfo(FXMyApplication.getContext()).getUserId();
        String URL_USER_ID = StringDecoder.decode("Ah4T");
        url_params.add(new BasicNameValuePair(URL_USER_ID, user_id));

        String product_n = StringDecoder.decode("GB4T");
        url_params.add(new BasicNameValuePair(product_n, product_name));

        String product_q = StringDecoder.decode("Bw4D");
        // product_number is an int; 3 becomes "3".
        String P_q = "" + product_number;
        url_params.add(new BasicNameValuePair(product_q, P_q));

        String product_i = StringDecoder.decode("Aw4HEg");
        url_params.add(new BasicNameValuePair(product_i, product_id));


        String fixed_key = StringDecoder.decode("GAUeEB4Z");
        String fixed_value = StringDecoder.decode("RUU");
        url_params.add(new BasicNameValuePair(fixed_key, fixed_value));

        // ali_user_id is added with no emptiness check, unlike in Pay, so null or empty values are
        // still sent and still enter the token input.
        String ali_user_id_key = StringDecoder.decode("AwUWExIoGRg");
        url_params.add(new BasicNameValuePair(ali_user_id_key, ali_user_id));

        String wechat_open_id_key = StringDecoder.decode("AxgcEhk");
        // Concatenation with "" turns a null wechat_open_id or zhifu_type into the text "null".
        String wechat_open_id_value = "" + wechat_open_id;
        url_params.add(new BasicNameValuePair(wechat_open_id_key, wechat_open_id_value));

        String zhifu_type_key = StringDecoder.decode("Bx4T");
        String zhifu_type_value = "" + zhifu_type;
        url_params.add(new BasicNameValuePair(zhifu_type_key, zhifu_type_value));


        String urll1 = StringDecoder.decode("MRgFGhYD");
        String urll2 = StringDecoder.decode("PSQ4OQ");
        url_params.add(new BasicNameValuePair(urll1, urll2));


        String urls1 = StringDecoder.decode("JxYDAxIFGQ");
        String urls2 = StringDecoder.decode("EhkUBQ4HAx4YGQ");
        url_params.add(new BasicNameValuePair(urls1, urls2));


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
        post.OkHttpPostMethod(url_params, handler, type, UrlUtil.TEST_URL_GUONEI);
    }

    /**
     * 查询用户权限
     */
    public static void GetAuthRoles(Handler handler, int type) {
        // Sends a GET for the user's permissions to TEST_URL_USER. It carries language, country
        // and two fixed pairs. It does not add the stored user id, so only the fixed and
        // device-derived values are signed.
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

        String strQueryhmacSHA = OkHttpUtils.getToken(url_params, StringDecoder.decode("MDIj"), strQueryhmacSHAHeyan);
        String strQueryhmacSHA_cr = StringDecoder.decode("IxgcEhk");
        url_params.add(new BasicNameValuePair(strQueryhmacSHA_cr, strQueryhmacSHA));

        OkHttp get = new OkHttp();
        get.OkHttpGetMethod(url_params, handler, type, UrlUtil.TEST_URL_USER);
    }

    /**
     * 用户登陆取验证码
     */
    public static void GetYan_EmailRoles(String zhanghao, String type, String code, Handler handler, int type_) {
        // Sends a GET to TEST_URL_USER starting with zhanghao and the type argument, then code
        // only when it is non-empty. The operation pair is added after these caller values rather
        // than first. Its position in the list therefore differs from most methods, and that order
        // is what getToken receives.
        List<NameValuePair> url_params = new ArrayList<NameValuePair>();
        String KEY = StringDecoder.decode("EhoWHhs");
        url_params.add(new BasicNameValuePair(KEY, zhanghao));

        String VALUE = StringDecoder.decode("FBgTEg");
        url_params.add(new BasicNameValuePair(VALUE, type));

        // code goes under the decoded key that other methods use for a user id, and it is skipped
        // when null or "".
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
        // Sends a GET to TEST_URL_USER with zhanghao, then onece only when it is non-empty, then
        // the operation pair. Like GetYan_EmailRoles, the caller values come before the operation
        // pair in the list.
        List<NameValuePair> url_params = new ArrayList<NameValuePair>();
        String KEY = StringDecoder.decode("EhoWHhs");
        url_params.add(new BasicNameValuePair(KEY, zhanghao));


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
        // Sends a POST login with the account zhanghao and the password mimi to TEST_URL. The
        // local variable named TEST_KEY_USER holds UrlUtil.TEST_KEY, and signing uses TEST_Secret,
        // so this request belongs to the TEST_KEY group despite the variable name.
        List<NameValuePair> url_params = new ArrayList<NameValuePair>();

        String KEY = StringDecoder.decode("NhQDHhgZ");
        String VALUE = StringDecoder.decode("MQ8yDhI7GBAeGQ");
        url_params.add(new BasicNameValuePair(KEY, VALUE));

        String user = StringDecoder.decode("Bx8YGRI");
        url_params.add(new BasicNameValuePair(user, zhanghao));

        String pass = StringDecoder.decode("BxYEBAAYBRM");
        url_params.add(new BasicNameValuePair(pass, mimi));

        String urll1 = StringDecoder.decode("MRgFGhYD");
        String urll2 = StringDecoder.decode("PSQ4OQ");
        url_params.add(new BasicNameValuePair(urll1, urll2));


        String urls1 = StringDecoder.decode("JxYDAxIFGQ");
        String urls2 = StringDecoder.decode("EhkUBQ4HAx4YGQ");
        url_params.add(new BasicNameValuePair(urls1, urls2));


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

        String strQueryhmacSHAHeyan = UrlUtil.TEST_Secret;

        String strQueryhmacSHA = OkHttpUtils.getToken(url_params, StringDecoder.decode("JzgkIw"), strQueryhmacSHAHeyan);
        String strQueryhmacSHA_cr = StringDecoder.decode("IxgcEhk");
        url_params.add(new BasicNameValuePair(strQueryhmacSHA_cr, strQueryhmacSHA));


        OkHttp post = new OkHttp();
        post.OkHttpPostMethod(url_params, handler, type, UrlUtil.TEST_URL);
    }

    /**
     * Sends a POST to TEST_URL_USER with Mail, code and type in that order, signed with the user
     * group.
     */
    public static void UserYanzheng_Email(String Mail, String code, String type, Handler handler1, int RequestId) {
        List<NameValuePair> NvPs = new ArrayList<>();
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBTQYGhEeBRoyGhYeGzUONBgTEg")));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("EhoWHhs"), Mail));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), code));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("FBgTEg"), type));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));

        NvPs.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER));
        String randomStr = OkHttpUtils.getRandomString();// 产生随机字符
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), randomStr));
        String timeStr = OkHttpUtils.local2UTC(); //utc时间
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timeStr));

        // signed over all parameters added so far
        String tokenSign = OkHttpUtils.getToken(NvPs, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER);
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), tokenSign));
        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpPostMethod(NvPs, handler1, RequestId, UrlUtil.TEST_URL_USER);
    }


    //更新密码
    public static void Up_PwData(String uid, String pssWord, String oldpssWord, Handler handler1, int RequestId) {
        // Sends a POST that changes a password to TEST_URL_USER. uid is followed by the new and
        // then the old value, under the same two decoded keys that UpdatePwd uses, but it is
        // signed with the user group and sent to the user URL.
        List<NameValuePair> NvPs = new ArrayList<>();
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBToYEx4RDicWBAQ1DjgbEw")));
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

        String tokenSign = OkHttpUtils.getToken(NvPs, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER);
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), tokenSign));
        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpPostMethod(NvPs, handler1, RequestId, UrlUtil.TEST_URL_USER);
    }

    //邮箱验证
    public static void Email_Yanzheng(String Mail, String code, Handler handler1, int RequestId) {
        // Sends a POST to TEST_URL_USER with Mail and code, signed with the user group. It has the
        // same shape as UserYanzheng_Email without the type pair, and with a different operation
        // value.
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
     * Sends a POST that registers through a third party to TEST_URL, signed with the TEST_KEY
     * group. uid, username, face, gender and userInfo are each added under their own decoded key,
     * even when null.
     */
    public static void ThirdRegister(String uid, String username, String face, String gender, String userInfo, Handler handler1, int RequestId) {
        List<NameValuePair> NvPs = new ArrayList<>();
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("MQ8yDhIjHx4FEyUSEB4EAxIF")));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("Bx8YGRI"), uid));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("GgQQNBgTEg"), username));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("FhQUGAIZAyMOBxI"), face));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("GAcSGT4T"), gender));
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("Hgc"), userInfo));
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
     * Sends a POST that logs in through a third party to TEST_URL_USER with uid and avatar, signed
     * with the user group.
     */
    public static void ThirdUserLogin(String uid, String avatar, Handler handler1, int RequestId) {
        List<NameValuePair> NvPs = new ArrayList<>();
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBSMfHgUTJxYFAw47GBAeGQ")));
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
     * Sends a POST to TEST_URL that changes a nickname. The value passed as type goes under the
     * same decoded key that other methods here use for a user id, and nick follows.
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
     * Sends a POST to TEST_URL with the same layout as ChangeNick. The second caller value, named
     * nick, is placed under the decoded key other methods use for an email address.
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

        String tokenSign = OkHttpUtils.getToken(NvPs, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_Secret);
        NvPs.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), tokenSign));
        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpPostMethod(NvPs, handler1, RequestId, UrlUtil.TEST_URL);
    }

    /**
     * 修改性别
     * */
    public static void ChangeGender(String UserCode, String Gender, Handler mhandler,int code) {
        // Sends a POST to TEST_URL that changes gender for UserCode, signed with TEST_KEY and
        // TEST_Secret. NewChangeGender uses the same gender key but the user group and URL.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgcTFgMSMBIZExIF")));
        params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), UserCode));
        params.add(new BasicNameValuePair(StringDecoder.decode("EBIZExIF"), Gender));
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
     * 修改头像
     * */
    public static void ChangeAvatar(String UserCode, String Img, Handler mhandler,int code) {
        // Sends a POST to TEST_URL that changes the avatar for UserCode, with the image reference
        // in Img, signed with the TEST_KEY group.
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
        // Sends a POST that uploads an image to TEST_URL. The Base64 text travels as an ordinary
        // form pair, so the whole image data is part of the list handed to getToken. Large images
        // make both the token input and the request body grow with the image size.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgcbGBYTPhoWEBI")));
        params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), UserCode));
        params.add(new BasicNameValuePair(StringDecoder.decode("HgQ_EhYT"), ImageName));
        params.add(new BasicNameValuePair(StringDecoder.decode("HgQgFgMSBQ"), ImagePath));
        params.add(new BasicNameValuePair(StringDecoder.decode("Eg8D"), ImageExt));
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
        // Sends a POST that uploads an image to TEST_URL_USER, signed with the user group. It
        // takes no extension argument, and ImagePath goes under the decoded key that UploadImage
        // uses for ImageExt. As in UploadImage, the Base64 data is part of the token input.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBSIHGxgWEyIEEgU2ARYDFgU")));
        params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), UserCode));
        params.add(new BasicNameValuePair(StringDecoder.decode("HgQ_EhYT"), ImageName));
        params.add(new BasicNameValuePair(StringDecoder.decode("Eg8D"), ImagePath));
        params.add(new BasicNameValuePair(StringDecoder.decode("FRYEEkFD"), Base64));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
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
        // Sends a POST that registers an account to TEST_URL. UserName, Password, NickName and
        // Code go under their own decoded keys in that order, then the shared signed tail using
        // the TEST_KEY group.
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
        okHttpAPI.OkHttpPostMethod(params, mhandler, codes, UrlUtil.TEST_URL);
    }

    /**
     * 会员重置密码
     * */
    public static void UserResetPwd(String UserName,String Password,String Code, Handler mhandler,int codes) {
        // Sends a POST that resets a password to TEST_URL with UserName, Password and Code, signed
        // with the TEST_KEY group.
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
        // Sends a POST that requests a message code to TEST_URL. Tel, VCodeType and Ico come from
        // the caller and are signed with the TEST_KEY group.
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

    /**
     * 获取验证码
     */
    public static void GetNew_MsgCode(final Context mContext, final String countryCode, final String phoneOrEmail, final String code, final String from, final String type, Handler handler, int requesst) {
        // Sends a POST that requests a verification code to TEST_URL_USER. countryCode,
        // phoneOrEmail, the language code, from and a fixed pair are always sent. The stored
        // user's id is sent only when non-empty, and type follows. mContext is used only for the
        // user-id lookup.
        List<NameValuePair> parameter = new ArrayList<NameValuePair>();
        parameter.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBSQSGRM0GBMS")));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("FgUSFjQYExI"), countryCode));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("Bx8YGRI"), phoneOrEmail));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"), code));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("FgIDHyMOBxI"), from));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("GgQQIw4HEg"), StringDecoder.decode("Rw")));
        // getNewBDUserId is called twice, once for the check and once for the value, so the stored
        // JSON is read and parsed twice. A change to the stored user between the two reads could
        // make them differ.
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
        // Sends a POST that registers through a third party to TEST_URL_USER. It carries the
        // caller's three values, two fixed pairs and the signed tail, with the token added inline
        // as the last pair.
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
        parameter.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), OkHttpUtils.getToken(parameter, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER)));
        new OkHttp().OkHttpPostMethod(parameter, handler, requesst, UrlUtil.TEST_URL_USER);
    }


    /**
     * 邮箱获取验证码
     */
    public static void GetLoginEmail_MsgCode(String user_email, String msgId, String token, Handler handler, int requesst) {
        // Sends a POST to TEST_URL_USER that requests an email code. user_email goes under the
        // user-id key and only when non-empty. msgId, token and the current language are always
        // added.
        List<NameValuePair> parameter = new ArrayList<NameValuePair>();
        parameter.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBSQSGRMhEgUeER4UFgMeGBkyGhYeGw")));
        if (!TextUtils.isEmpty(user_email)) {
            parameter.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), user_email));
        }
        parameter.add(new BasicNameValuePair(StringDecoder.decode("EhoWHhs"), msgId));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("EhoWHhsjDgcS"), token));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"), BasicUtils.GetLanguageString(FXMyApplication.getContext())));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), OkHttpUtils.getRandomString()));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), OkHttpUtils.local2UTC()));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), OkHttpUtils.getToken(parameter, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER)));
        new OkHttp().OkHttpPostMethod(parameter, handler, requesst, UrlUtil.TEST_URL_USER);
    }


    /**
     * 修改手机号
     */
    public static void GetGeren_UpPhone(String countryCode, String phone, String user_id, String msgId, Handler handler, int requesst) {
        // Sends a POST that changes the phone number to TEST_URL_USER. user_id is sent only when
        // non-empty, msgId always, and the value from BasicUtils.GetChosseGuoqi only when it is
        // non-empty.
        List<NameValuePair> parameter = new ArrayList<NameValuePair>();
        parameter.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBTQYGhEeBRo4BToYEx4DDicfGBkS")));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("FgUSFjQYExI"), countryCode));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("Bx8YGRI5AhoVEgU"), phone));
        if (!TextUtils.isEmpty(user_id)) {
            parameter.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), user_id));
        }
        parameter.add(new BasicNameValuePair(StringDecoder.decode("BBoEFBgTEg"), msgId));
        // GetChosseGuoqi is called once for the check and again for the value, so both calls must
        // return the same text for the sent value to match the one that was checked.
        if (!TextUtils.isEmpty(BasicUtils.GetChosseGuoqi(FXMyApplication.getContext()))) {
            String Loginaccemail = BasicUtils.GetChosseGuoqi(FXMyApplication.getContext());
            parameter.add(new BasicNameValuePair(StringDecoder.decode("FgUSFjEbFhA"), Loginaccemail));
        }
        parameter.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), UrlUtil.TEST_KEY_USER));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), OkHttpUtils.getRandomString()));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), OkHttpUtils.local2UTC()));
        parameter.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), OkHttpUtils.getToken(parameter, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER)));
        new OkHttp().OkHttpPostMethod(parameter, handler, requesst, UrlUtil.TEST_URL_USER);
    }


    /**
     * Returns the stored user by reading the JSON string that setNewBDUserInfo writes, under a
     * decoded file name and key that are the same text. The context parameter is not read; the
     * application instance is used instead. An absent value, meaning the "" default, gives a
     * freshly constructed NewUser rather than null. Malformed text is not caught here, so any
     * exception from JSON.parseObject reaches the caller.
     */
    public static NewUser getNewBDUserInfo(Context context) {
        NewUser mUserInfo = new NewUser();
        Application instance = FXMyApplication.getInstance();
        String userKey = StringDecoder.decode("IgQSBSgeGREYKBkSAA");
        String userJSON = SharedPreferencesUtils.getStringValue(instance, userKey, userKey, "");
        // Only the exact empty default skips parsing. After setNewUserLogin(context, false) the
        // stored text is the JSON of an empty NewUser, not "", so it is parsed and not defaulted.
        if (!userJSON.equals("")) {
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
        // Parses the whole stored record on every call just to return its user id; callers that
        // need several fields should call getNewBDUserInfo once instead.
        return getNewBDUserInfo(context).getUserId();
    }

    /**
     * 设定用户的登录状态，未登录时清空保存的用户数据
     *
     * @param context 该文件所在的上下文环境
     * @param status  传入的具体状态
     */
    public static void setNewUserLogin(Context context, boolean status) {
        // Saves the login flag in a preference file opened with mode 0, which is
        // Context.MODE_PRIVATE. commit writes synchronously before the method goes on; its boolean
        // result is not checked. When status is false, the stored user record is also overwritten
        // with an empty NewUser, so later reads no longer return the previous user's id. When
        // status is true, the stored record is left as it was.
        SharedPreferences userInfo = context.getSharedPreferences(StringDecoder.decode("IgQSBSg7GBAeGSgZEgA"), 0);
        userInfo.edit().putBoolean(StringDecoder.decode("PiQ7ODA-OSgZEgA"), status).commit();
        NewUser mUserInfo = new NewUser();
        boolean isLogin = status;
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
        // Serializes userInfo with Gson and stores it under the decoded key that getNewBDUserInfo
        // reads with fastjson. Both libraries must map NewUser's fields the same way for a round
        // trip to give back equal values. Gson turns a null userInfo into the text "null".
        Gson gson = new Gson();
        String json = gson.toJson(userInfo);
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
        // Reads the flag that setNewUserLogin writes, from the same decoded file and key, and
        // returns false when it has never been set.
        SharedPreferences userInfo = context.getSharedPreferences(StringDecoder.decode("IgQSBSg7GBAeGSgZEgA"), 0);
        return userInfo.getBoolean(StringDecoder.decode("PiQ7ODA-OSgZEgA"), false);
    }

    /**
     * Returns the avatar stored by setThirdLoginUserAvatar, whose file name and key are the same
     * decoded text, or "" when none is stored.
     */
    public static String getThirdLoginUserAvatar(Context context) {
        String avatar = SharedPreferencesUtils.getStringValue(FXMyApplication.getInstance(),
                StringDecoder.decode("Ix8eBRMoIgQSBSg2ARYDFgU"),
                StringDecoder.decode("Ix8eBRMoIgQSBSg2ARYDFgU"),
                "");
        return avatar;
    }

    /**
     * Writes avatar under the file and key that getThirdLoginUserAvatar reads, through the
     * application instance.
     */
    public static void setThirdLoginUserAvatar(String avatar) {
        SharedPreferencesUtils.putStringValue(FXMyApplication.getInstance(),
                StringDecoder.decode("Ix8eBRMoIgQSBSg2ARYDFgU"),
                StringDecoder.decode("Ix8eBRMoIgQSBSg2ARYDFgU"),
                avatar);
    }

    /**
     * Stores the login type under a decoded file and key; getLoginType reads the same place.
     */
    public static void setLoginType(String type) {
        SharedPreferencesUtils.putStringValue(FXMyApplication.getInstance(),
                StringDecoder.decode("GxgQHhkoAw4HEg"),
                StringDecoder.decode("GxgQHhkoAw4HEg"),
                type);
    }

    /**
     * Returns the stored login type, or a decoded default literal when none has been saved, so
     * callers never receive null from an empty store.
     */
    public static String getLoginType() {
        String type = SharedPreferencesUtils.getStringValue(FXMyApplication.getInstance(),
                StringDecoder.decode("GxgQHhkoAw4HEg"),
                StringDecoder.decode("GxgQHhkoAw4HEg"),
                StringDecoder.decode("RkZG"));
        return type;
    }

    /**
     * Sends a GET with the five caller values to a URL decoded from a literal rather than taken
     * from UrlUtil. It adds no shared pairs, no key, no random string, no time and no token, so
     * the request carries exactly these five pairs.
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

    // 根据语言获取国家编码
    public static void Get_Country_Data (String langid,Handler handler, int what) {
        // Sends a GET to TEST_URL for the country that matches langid. The device IP is added only
        // when BasicUtils.GetIp returns non-empty text, and the operation pair comes after the
        // caller's values.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"),langid));
        // GetIp is called once for the check and once more for the value.
        if(!TextUtils.isEmpty(BasicUtils.GetIp(FXMyApplication.getContext())))
            params.add(new BasicNameValuePair(StringDecoder.decode("Hgc"),BasicUtils.GetIp(FXMyApplication.getContext())));
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("MBIDNBgCGQMFDg")));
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
    //获取语言列表
    public static void Get_Languge_Data (Context context, Handler handler, int what) {
        // Sends a GET for the language list to TEST_URL. The country comes from the passed context
        // rather than the application context, and the request is signed with the TEST_KEY group.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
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
        // Sends a GET to TEST_URL with the caller's country, the language from the passed context
        // and a fixed pair. The operation pair follows these values in the list.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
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
        // Sends a GET for user information to TEST_URL_USER. The argument named token is sent
        // under the user-id key, and token+"" turns a null argument into the text "null".
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBTASAyIEEgU-GREY")));
        params.add(new BasicNameValuePair(StringDecoder.decode("AgQSBT4T"), token+""));
        params.add(new BasicNameValuePair(StringDecoder.decode("FgcHGx4UFgMeGBkjDgcS"), StringDecoder.decode("Tw")));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        String key = UrlUtil.TEST_KEY_USER;
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), key));
        String  nonce_str = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), nonce_str));
        String timestamp = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp));
        String sign = OkHttpUtils.getToken(params,StringDecoder.decode("MDIj"), UrlUtil.TEST_SECRET_USER);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), sign));
        new OkHttp().OkHttpGetMethod(params,handler,what,UrlUtil.TEST_URL_USER);
    }
    /**
     * 用户登录
     */
    public static void InternationalUserLogin (String member_uuid,String member_type,String lang,String country,Handler handler, int what) {
        // Sends a POST login to TEST_URL_USER with member_uuid, member_type, lang, country and the
        // device IP. The IP comes from BasicUtils.getIPAddress, a different helper from the GetIp
        // the other methods here call.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBTQYGhoYGTsYEB4Z")));
        params.add(new BasicNameValuePair(StringDecoder.decode("FhQUGAIZAw"), member_uuid));
        params.add(new BasicNameValuePair(StringDecoder.decode("BxYEBAAYBRM"), member_type));
        params.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"), lang));
        params.add(new BasicNameValuePair(StringDecoder.decode("FBgCGQMFDjQYExI"), country));
        params.add(new BasicNameValuePair(StringDecoder.decode("Hgc"), BasicUtils.getIPAddress(FXMyApplication.getContext())));

        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"), StringDecoder.decode("PSQ4OQ")));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"), StringDecoder.decode("EhkUBQ4HAx4YGQ")));
        String key = UrlUtil.TEST_KEY_USER;
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQUEgQEPBIO"), key));
        String nonce_str = OkHttpUtils.getRandomString();
        params.add(new BasicNameValuePair(StringDecoder.decode("JRYZExga"), nonce_str));
        String timestamp = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), timestamp));
        String token = OkHttpUtils.getToken(params,StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));
        new OkHttp().OkHttpPostMethod(params,handler,what,UrlUtil.TEST_URL_USER);
    }

    //更换性别接口
    public static void NewChangeGender(String token,String sex, Handler handler, int requestCode) {
        // Sends a POST that changes gender to TEST_URL_USER, signed with the user group. The
        // argument named token goes under the user-id key.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("OhgTHhEOMBIZExIF")));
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
        String token1 = OkHttpUtils.getToken(params,StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token1));
        new OkHttp().OkHttpPostMethod(params,handler,requestCode,UrlUtil.TEST_URL_USER);
    }
    //修改昵称接口
    public static void NewChangeNick(String token,String nickname, Handler handler, int requestCode) {
        // Sends a POST that changes the nickname to TEST_URL_USER, signed with the user group. It
        // has the same layout as NewChangeGender, with the nickname key in place of the gender
        // key.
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
        String token1 = OkHttpUtils.getToken(params,StringDecoder.decode("JzgkIw"), UrlUtil.TEST_SECRET_USER);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token1));
        new OkHttp().OkHttpPostMethod(params,handler,requestCode,UrlUtil.TEST_URL_USER);
    }

    /**
     * Sends a POST to TEST_URL, signed with the TEST_KEY group. phone is sent under the user-id
     * key only when non-empty. Yanzheng, yanzhengMa and username are always added, under the
     * email, email-type and language keys respectively.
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
        String time = OkHttpUtils.local2UTC();
        params.add(new BasicNameValuePair(StringDecoder.decode("Ix4aEgQDFhoH"), time));
        // signature over all parameters collected so far
        String token = OkHttpUtils.getToken(
                params, StringDecoder.decode("JzgkIw"), UrlUtil.TEST_Secret);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));

        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpPostMethod(params, handler, id, UrlUtil.TEST_URL);
    }

    /**
     * Sends a GET to TEST_URL with phone, yanzhengMa and username under the area, phone-number and
     * language keys, signed with the TEST_KEY group and the GET token argument.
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
        String token = OkHttpUtils.getToken(params, StringDecoder.decode("MDIj"), UrlUtil.TEST_Secret);
        params.add(new BasicNameValuePair(StringDecoder.decode("IxgcEhk"), token));

        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpGetMethod(params, handler, i, UrlUtil.TEST_URL);
    }

    /**
     * Sends a POST to TEST_URL with phone, password, yanzhengcode and type in that order, signed
     * with the TEST_KEY group.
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
     * Sends a POST login to TEST_URL_USER with phone, codes and name, plus the current language,
     * signed with the user group.
     */
    public static void  Kuaijie_Login(String phone, String codes, String name,
                                         Handler handler, int i){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"),
                StringDecoder.decode("IgQSBTQSGQMSBSYCHhQcOxgQHhk")  ));
        params.add(new BasicNameValuePair(StringDecoder.decode("FgUSFjQYExI"), phone));
        params.add(new BasicNameValuePair(StringDecoder.decode("Bx8YGRI"), codes));
        params.add(new BasicNameValuePair(StringDecoder.decode("GgQQNBgTEg"), name));
        params.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"), BasicUtils.GetLanguageString( FXMyApplication.getContext())));
        params.add(new BasicNameValuePair(StringDecoder.decode("MRgFGhYD"),
                StringDecoder.decode("PSQ4OQ")  ));
        params.add(new BasicNameValuePair(StringDecoder.decode("JxYDAxIFGQ"),
                StringDecoder.decode("EhkUBQ4HAx4YGQ" )));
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
     * Sends a GET to TEST_URL_USER. The arguments named timestamp and nonce are ordinary caller
     * values under their own keys and are separate from the random string and UTC time this method
     * adds itself. reqMethod is sent under the user-id key only when non-empty.
     */
    public static void Get_Yanzheng_Data(String reqMethod, String name, String timestamp, String nonce,
                                         Handler handler, int i) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("FgUSFjQYExI"), name));
        params.add(new BasicNameValuePair(StringDecoder.decode("Bx8YGRI5AhoVEgU"), timestamp));
        params.add(new BasicNameValuePair(StringDecoder.decode("BBoEFBgTEg"), nonce));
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
  * Sends a POST to TEST_URL_USER that changes a phone number, signed with the user group. name is
  * sent under the user-id key only when non-empty. codes, phone, sign_type and type are always
  * sent.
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

    /**
     * 修改邮箱
     */
    public static void Xiugai_Email(String email,String phone,String nickname,String topic,Handler mHandler,int HTTPS_GET_GET_EMAIL_DATA){
        // Sends a POST to TEST_URL_USER, signed with the user group. email is sent under the
        // user-id key only when non-empty. phone, nickname and topic are always sent, under the
        // email key, the key that Up_PwData uses for the old password, and a further key.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBSIHExYDEiIEEgUnFgQE")) );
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
        // Sends a POST that registers a user to TEST_URL_USER. It carries the caller's profile
        // values, an optional value from GetChosseGuoqi, and the language, country, version and
        // IP. It also adds a fixed pair, a device description built from Build.MODEL and
        // Build.MANUFACTURER, and the IMEI from BasicUtils, before the signed tail.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(StringDecoder.decode("NhQDHhgZ"), StringDecoder.decode("IgQSBTQSGQMSBTQYGhoYGSUSEB4EAxIF")) );
        params.add(new BasicNameValuePair(StringDecoder.decode("Bx8YGRI"), username) );
        // GetChosseGuoqi is called for the check and again for the value; the pair is left out
        // when it returns null or "".
        if(!TextUtils.isEmpty(BasicUtils.GetChosseGuoqi(FXMyApplication.getContext()))){
            params.add(new BasicNameValuePair(StringDecoder.decode("FgUSFjEbFhA"), BasicUtils.GetChosseGuoqi(FXMyApplication.getContext())) );
        }
        params.add(new BasicNameValuePair(StringDecoder.decode("FgUSFjQYExI"), head) );
        params.add(new BasicNameValuePair(StringDecoder.decode("BxYEBAAYBRM"), motto) );
        params.add(new BasicNameValuePair(StringDecoder.decode("EhoWHhs"), icon) );
        params.add(new BasicNameValuePair(StringDecoder.decode("BBIP"), email) );
        params.add(new BasicNameValuePair(StringDecoder.decode("GxYEAxkWGhI"), birthday) );
        params.add(new BasicNameValuePair(StringDecoder.decode("HgQkHB4H"), invite) );
        params.add(new BasicNameValuePair(StringDecoder.decode("FgcHGx4UFgMeGBkjDgcS"), StringDecoder.decode("Tw")) );

        //获取系统语言
        String language = BasicUtils.GetLanguageString(FXMyApplication.getContext());
        //获取当前国家
        String country = BasicUtils.GetCountryString(FXMyApplication.getContext());
        //获取客户端的版本
        String versionCode = "" + AboutController.getAppVersionName(FXMyApplication.getContext());
        //获取IP信息
        String ipAddress = BasicUtils.GetIp(FXMyApplication.getContext());
        params.add(new BasicNameValuePair(StringDecoder.decode("GxYZEAIWEBI0GBMS"), language) );
        params.add(new BasicNameValuePair(StringDecoder.decode("FBgCGQMFDjQYExI"), country) );
        params.add(new BasicNameValuePair(StringDecoder.decode("ARIFBB4YGQ"), versionCode) );
        params.add(new BasicNameValuePair(StringDecoder.decode("Hgc"), ipAddress) );
        params.add(new BasicNameValuePair(StringDecoder.decode("BRIGAhIEAz4T"), hometown) );
        // The device text is three decoded pieces around the two Build fields, in the order:
        // prefix, model, separator, manufacturer.
        params.add(new BasicNameValuePair(StringDecoder.decode("BRIQHgQDBRYDHhgZJxsWAxEYBRo"), StringDecoder.decode("Rg")) );
        //设备型号
        params.add(new BasicNameValuePair(StringDecoder.decode("ExIBHhQSPhkRGAUaFgMeGBk"), StringDecoder.decode("NhkTBRgeE0yR_vyR682S6fyS-MA")+
                Build.MODEL+StringDecoder.decode("TJH-_JHrzZL59ZLi8Q")+
                Build.MANUFACTURER) );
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
        // Sends a POST that registers through a third party to TEST_URL_USER. unionid, openid,
        // clientid, shorttoken, invite and hometown are always sent. headimgurl, nickname, name,
        // sex, expires_in, infourl, birthday, the GetChosseGuoqi value and the IP are each sent
        // only when non-empty. Fixed pairs, the IMEI and the signed tail follow.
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
        // The value is fetched twice, once to test and once to send; it is left out when empty.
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
        // Under the key where User_Zhuce_Data sends the built device description, this method
        // sends a single decoded literal.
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
        // Sends a GET to TEST_URL_USER with phone and yanzheng under the area and phone-number
        // keys, followed by the operation pair and the signed tail using the user group and the
        // GET token argument.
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
