/*
 * Sends asynchronous HTTP requests through IMOkHttpRequestManager and hands results to a caller's
 * Handler under the caller's handlerType code. Request URLs are a base from BasicUtils plus a
 * decoded path, or a fixed decoded URL when not in test mode, and user fields come from
 * UserController. api_Permission_Login builds its own Messages, with a negative code for failure,
 * while the other two methods pass the Handler and code straight to the request manager.
 */
package com.peldatro.controller;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sydedex.chat.IMOkHttpRequestManager;
import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.controller.UserController;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.vallatec.fx_hang_qing_library.util_tool.UrlUtil;

import java.util.HashMap;
import java.util.Map;

import protect.strings.StringDecoder;

public class CloudNetController {
    /**
     * 云服务登陆验证
     *
     */
    public static void api_Permission_Login(final Handler mHandler, final int handlerType) {
        String url;
        if (UrlUtil.IS_TEST) {
            url = BasicUtils.gettoken_data(FXMyApplication.getContext()) + StringDecoder.decode("WBYHHlgnEgUaHgQEHhgZWDsYEB4Z");
        }else {
            url=StringDecoder.decode("HwMDB01YWEZORVlGQU9ZRllARk1CTkZHRFgWBx5YJxIFGh4EBB4YGVg7GBAeGQ");
        }
        Map<String, Object> map = new HashMap<>();
        if (UserController.isNewUserLogin(FXMyApplication.getContext())) {
            map.put(StringDecoder.decode("AgQSBRkWGhI"), UserController.getNewBDUserInfo(FXMyApplication.getContext()).getUserId());
            map.put(StringDecoder.decode("BxYEBAAYBRM"), BasicUtils.encode(UserController.getNewBDUserInfo(FXMyApplication.getContext()).getUserId()));
        } else {
            map.put(StringDecoder.decode("AgQSBRkWGhI"), StringDecoder.decode("EAQA"));
            map.put(StringDecoder.decode("BxYEBAAYBRM"), BasicUtils.encode(StringDecoder.decode("EAQA")));
        }
        IMOkHttpRequestManager.getInstance().getAccessTokenByASyn(url, map, new IMOkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Message msg = new Message();
                msg.obj = result;
                // The success code is handlerType itself and the failure code is its negation,
                // e.g. 7 gives what 7 or -7, so a caller should pass a positive type to tell the
                // two apart.
                msg.what = handlerType;
                // With a null Handler the response is dropped.
                if(mHandler!=null)
                    mHandler.sendMessage(msg);
            }

            @Override
            public void onFailed(String result) {
                Message msg = new Message();
                msg.obj = result;
                msg.what = -handlerType;
                if(mHandler!=null)
                    mHandler.sendMessage(msg);
            }
        });
    }


    /**
     * GET request with an empty parameter map; the Handler and code go to the request manager
     * unchanged.
     */
    public static void Get_register(Handler handler, int handlerType) {
        HashMap<String, Object> map = new HashMap<>();
        String url = BasicUtils.getapi_data(FXMyApplication.getContext()) + StringDecoder.decode("WCcSBQQYGTQSGQMSBVgQEhIDEgQDWAUSEB4EAxIF");
        IMOkHttpRequestManager.getInstance().getByASyn(url, map, handler, handlerType);
    }

    /**
     * 验证码
     */
    public static void sendcodev2_Data(String Phone, String Email, Handler mHandler, int handlerType) {

        Map<String, Object> map = new HashMap<>();
        String areaCode = UserController.getNewBDUserInfo(FXMyApplication.getInstance()).getAreaCode();
        map.put(StringDecoder.decode("FgUSFjQYExI"), areaCode);
        String mdp = UserController.getNewBDUserInfo(FXMyApplication.getInstance()).getMdp();
        map.put(StringDecoder.decode("Bx8YGRI"), mdp);
        map.put(StringDecoder.decode("GxYZEAIWEBI0GBMS"), StringDecoder.decode("DR9aNDk"));
        String userID = UserController.getNewBDUserInfo(FXMyApplication.getInstance()).getUserId();
        map.put(StringDecoder.decode("AgQSBT4T"), userID);

        // A null or empty phone is sent as an empty string, while the email is sent as given, even
        // if null.
        if (!TextUtils.isEmpty(Phone)) {

            map.put(StringDecoder.decode("MBISAxIEAyEWGx4TFgMS"), Phone);
        } else {

            map.put(StringDecoder.decode("MBISAxIEAyEWGx4TFgMS"), "");
        }
        map.put(StringDecoder.decode("MBISAxIEAzQfFhsbEhkQEg"), Email);
        String url = BasicUtils.getapi_data(FXMyApplication.getContext()) +
                StringDecoder.decode("WCcSBQQYGTQSGQMSBVgCBBIFFBIZAxIFWBQbGAITBBIZExQYExIBRQ");
        // Asynchronous POST; the result goes to mHandler under handlerType by way of the request
        // manager.
        IMOkHttpRequestManager.getInstance().postAsyn(url, map, mHandler, handlerType);

    }

}
