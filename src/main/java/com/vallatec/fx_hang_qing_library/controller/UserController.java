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
 * Static builders for the address requests of the user endpoint. Each method fills an ordered list
 * of name/value pairs, signs it and passes it to a new OkHttp instance. The reply reaches the
 * caller only through the given Handler, tagged with the given request code.
 */
public class UserController {

    /**
     * Fetches the default address by GET. Only the user id and language identify the request; no
     * address fields are sent.
     */
    public static void GetMorenAddress_Data(Handler handler,int requestcode){
        List<NameValuePair> params=new ArrayList<NameValuePair>();
        String operation_name= StringDecoder.decode("NhQDHhgZ");
        String operation_value=StringDecoder.decode("IgQSBTQSGQMSBTASAyIEEgUkHxgHBx4ZEDYTEwUSBAQzEhEWAhsD");
        params.add(new BasicNameValuePair(operation_name,operation_value));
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
        // This GET request passes a different second argument to getToken than the three POST
        // methods. Keep it paired with OkHttpGetMethod below.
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

        // Sends an edited address by POST. Required fields are added even when null, while
        // optional ones are left out when blank. loc must be non-null whenever status is
        // non-empty, because loc.equals runs only after the status check passes.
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
        // Concatenating with "" turns a null uid into the text "null" instead of a null value.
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

        // Sent with the same fixed value in both the edit and the add request.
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

        // Sends a new address by POST. The optional fields and the status rule follow the edit
        // request, under the same parameter names.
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

        // rid goes out under the name the edit request uses for rpo, and rpo (below) under the
        // name it uses for id. Keep both methods in step when renaming a parameter.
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
        // Only the add request uses the four-argument getToken with true. The other requests use
        // the three-argument form.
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

        // Deletes an address by its id. Unlike the other requests it sends no user id, language or
        // app version, only the id and the common signing pairs.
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

}
