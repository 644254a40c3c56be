/*
 * Builds the app's cloud-host, EA-mall and broker-data HTTP requests, and picks which cloud screen
 * to open from the server's replies. The instance methods each fill a fresh parameter map, usually
 * with the logged-in user's numeric id plus their own fields, and pass it to
 * OkHttpRequestManager.requestPost with the caller's Handler and message code; reading the reply
 * is left to that handler. The static navigation methods first sign the map with
 * addPostPublicParams and call requestPosts with an inline callback. That callback parses the JSON
 * reply's Data field and opens a screen or chains to another request: an empty host list leads to
 * an order-status query, and some statuses lead back to a host-list query in startCloud. The
 * EA-mall and broker queries go through IMOkHttpRequestManager to separate base URLs.
 */
package com.vallatec.fxcloud.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.google.gson.Gson;
import com.sydedex.chat.IMOkHttpRequestManager;
import com.libs.view.optional.util.GsonUtil;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.framework.http.HttpSignUtil;
import com.vallatec.exposure.framework.http.OkHttpRequestManager;
import com.vallatec.fxcloud.data.CloudHostList;
import com.vallatec.personcloud.MyServerActivity;
import com.vallatec.personcloud.PhoneNumberVerificationActivity;
import com.vallatec.personcloud.SelectServelanguageActivity;
import com.vallatec.personcloud.SelectServerActivity;
import com.vallatec.personcloud.WebViewCloudActivity;
import com.vallatec.personcloud.data.OrderDetailBean;
import com.vallatec.personcloud.data.OrderStatusBean;
import com.vallatec.personcloud.data.RegionInfoBean2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Holds no state that the request methods use, so one instance can be reused or created per call;
 * only the navigation and EA helpers are static.
 */
public class CloudNetController {
    /**
     * Catches and logs any exception thrown while handling a message, so a bad message cannot
     * crash the main looper; its switch has no cases, so every message is simply dropped.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                }
            } catch (Exception e) {
                DUtils.logI("traderActivity_catch=" + e.toString());
                e.printStackTrace();
            }

        }
    };

    //自动添加POST请求公共参数
    public static Map<String, Object> addPostPublicParams(Map<String, Object> params) {
        // Adds the shared POST fields to the caller's map in place and returns that same map, so
        // callers may ignore the return value as the static methods do. The order matters: every
        // static caller puts its own keys, such as UserId, in first, and Token is added last.
        params.put("Format", "JSON");
        params.put("Pattern", "encryption");
        params.put("AccessKey", UrlProxy.getInstance().getCloudAccessKey());
        // A new random UUID string is generated on every call, so two requests built from equal
        // maps still carry different Random values.
        params.put("Random", UUID.randomUUID().toString());
        // Stores the current time converted to UTC by HttpSignUtil.local2UTC, next to Random in
        // the map that getToken receives on the following line.
        params.put("Timestamp", HttpSignUtil.local2UTC());//当前时间（UTC时间）
        // Token must be computed last: getToken receives the map holding Format, Pattern,
        // AccessKey, Random, Timestamp and the caller's keys, together with the literal "POST" and
        // the cloud access secret. Any key added to the map after this call was not present when
        // the token was made.
        params.put("Token", HttpSignUtil.getToken(params, "POST", UrlProxy.getInstance().getCloudAccessSecret()));
        return params;
    }

    /**
     * 获取账号MT相关信息
     */
    public void getAccountMsg(Handler handler, int what_code, Context mContext) {
        // Sends only UserId to the account-info endpoint; the reply reaches the caller's handler
        // through requestPost under what_code.
        Map<String, Object> paramsMap = new HashMap<>();
        // The user id is read from the application context, not from mContext, so it reflects the
        // stored login whatever screen calls this.
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        // Every request URL is the cloud base from UrlProxy plus a fixed path, so switching
        // UrlProxy's environment redirects all of these calls together.
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/account/accountInfo", paramsMap, handler, what_code);
    }

    /**
     * 获取订单列表
     */
    public void getServerOrderList(Handler handler, int what_code, Context mContext, int page) {
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        // An empty id leaves UserId out of the map entirely. A non-empty but non-numeric id makes
        // Long.parseLong throw NumberFormatException here, before any request is sent.
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        // The body holds only UserId, so the reply depends only on the logged-in user.
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/uhost/orderList", paramsMap, handler, what_code);
    }

    /**
     * 云服务器重装
     */
    public void getChongzhuangList(String pw, String uhostId, Handler handler, int what_code, Context mContext) {
        Map<String, Object> paramsMap = new HashMap<>();
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        // Targets one host by UHostId; the password argument is sent unchanged under
        // Password_base64, so any base64 encoding must be done by the caller.
        paramsMap.put("UHostId", uhostId);
        paramsMap.put("Password_base64", pw);
        // Reinstall request; the caller's handler receives the outcome under what_code.
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/uhost/RinstallUHostInstance", paramsMap, handler, what_code);
    }

    /**
     * 云账号资金明细
     */
    public void getMoneyDetail(Handler handler, int what_code, Context mContext, String starttime, String endtime, long mtid) {
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        // mtId is the long passed in and goes in as a number, while the start and end times go in
        // as whatever strings the caller formats.
        paramsMap.put("mtId", mtid);
        paramsMap.put("startTime", starttime);
        paramsMap.put("endTime", endtime);
        // Fund-detail request combining the user id with the account and time range set just
        // above.
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/account/moneyDetail", paramsMap, handler, what_code);
    }


    /**
     * 获取账号云服务器信息
     */
    public void getHostList(Handler handler, int what_code, Context mContext) {
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        // Same body as getAccountMsg but sent to the host-list path; the static navigation methods
        // query this same path through their own signed requests.
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/uhost/uhostList", paramsMap, handler, what_code);
    }

    /**
     * 服务器监测
     */
    public void getJiance_Data(Handler handler, int what_code, Context mContext) {
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        // Host check-result request carrying only UserId.
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/uhost/checkResult", paramsMap, handler, what_code);
    }


    /**
     * 更换密码
     */
    public void changePassword(Handler handler, int what_code, Context mContext, String uhostid, String pw) {
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        // Both values are sent exactly as given; this method neither checks nor encodes the new
        // password.
        paramsMap.put("UHostId", uhostid);
        paramsMap.put("Password", pw);
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        // Password-reset request for the given host, delivered to the caller's handler under
        // what_code.
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/uhost/ResetUHostInstancePassword", paramsMap, handler, what_code);
    }

    /**
     * 删除服务器
     */
    public void deleteServer(Handler handler, int what_code, Context mContext, String uhostid, String region) {
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        // Host termination needs both UHostId and Region; an empty id string is still put into the
        // map and sent.
        paramsMap.put("UHostId", uhostid);
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        paramsMap.put("Region", region);
        // Terminate request; the outcome reaches the caller only through its handler under
        // what_code.
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/uhost/TerminateUHostInstance", paramsMap, handler, what_code);
    }


    /**
     * 重启服务器
     */
    public void restartServer(Handler handler, int what_code, Context mContext, String uhostid, String region) {
        Map<String, Object> paramsMap = new HashMap<>();
        // Built like deleteServer, with UHostId, UserId and Region, but posted to the reboot path.
        paramsMap.put("UHostId", uhostid);
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        paramsMap.put("Region", region);
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/uhost/RebootUHostInstance", paramsMap, handler, what_code);
    }

    /**
     * 当前持仓信息
     */
    public void getCurrentHold(long mtid, Handler handler, int what_code, Context mContext) {
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        // Unlike most methods here, this one and the other account statistics calls below send no
        // UserId; the account is chosen by mtId alone.
        paramsMap.put("mtId", mtid);
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/account/currentHold", paramsMap, handler, what_code);
    }

    /**
     * 历史持仓信息
     */
    public void getHistoryHold(long mtId, String starttime, String endtime, Handler handler, int what_code, Context mContext) {
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        // Together with the next two puts, this gives the mtId, startTime and endTime body that
        // the history, distribution, collect, cost and speed requests below also use; only the
        // path differs.
        paramsMap.put("mtId", mtId);
        paramsMap.put("startTime", starttime);
        paramsMap.put("endTime", endtime);
        // History positions request for the given account and time window.
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/account/historyHold", paramsMap, handler, what_code);
    }

    /**
     * 订单分布
     */
    public void getOrderSpread(long mtId, String starttime, String endtime, Handler handler, int what_code, Context mContext) {
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mtId", mtId);
        paramsMap.put("startTime", starttime);
        paramsMap.put("endTime", endtime);
        // Order-distribution request; same body as getHistoryHold.
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/account/OrderDistribution", paramsMap, handler, what_code);
    }

    /**
     * 开仓统计
     */
    public void getOrderCollect(long mtId, String starttime, String endtime, Handler handler, int what_code, Context mContext) {
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mtId", mtId);
        paramsMap.put("startTime", starttime);
        paramsMap.put("endTime", endtime);
        // Trade-collect request; same body as getHistoryHold.
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/account/TradeCollect", paramsMap, handler, what_code);
    }

    /**
     * 交易成本
     */
    public void getTraderCost(long mtId, String starttime, String endtime, Handler handler, int what_code, Context mContext) {
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mtId", mtId);
        paramsMap.put("startTime", starttime);
        paramsMap.put("endTime", endtime);
        // Trade-cost request; same body as getHistoryHold.
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/account/TradeCost", paramsMap, handler, what_code);
    }

    /**
     * 交易速度
     */
    public void getTraderSpeed(long mtId, String starttime, String endtime, Handler handler, int what_code, Context mContext) {
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mtId", mtId);
        paramsMap.put("startTime", starttime);
        paramsMap.put("endTime", endtime);
        // Trade-speed request; same body as getHistoryHold.
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/account/TradeSpeed", paramsMap, handler, what_code);
    }

    /**
     * 执行速度
     */
    public void getExecuteSpeed(long mtId, String starttime, String endtime, Handler handler, int what_code, Context mContext) {
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mtId", mtId);
        paramsMap.put("startTime", starttime);
        paramsMap.put("endTime", endtime);
        // Execution-data request; same body as getHistoryHold, posted to the ExcuteData path as
        // spelled.
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/account/ExcuteData", paramsMap, handler, what_code);
    }

    /**
     * 订单提交接口
     */
    public void commitUHostInfo(String password, String order_id, String zone, int language, int config, int mounts, Handler handler, int what_code, Context mContext) {
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        // Sends the caller's order id with the chosen zone, language index, config index, password
        // and period, plus fixed values: source android, Order_Status 1, and empty PhoneZoon and
        // PhoneNum.
        paramsMap.put("order_id", order_id);
        paramsMap.put("source", "android");
        paramsMap.put("Order_Status", 1);
        paramsMap.put("Zone", zone);
        paramsMap.put("Language", language);
        paramsMap.put("Config", config);
        paramsMap.put("Password", password);
        // The mounts argument is the value sent under the Months key.
        paramsMap.put("Months", mounts);
        paramsMap.put("PhoneZoon", "");
        paramsMap.put("PhoneNum", "");
        // Order commit request; the server's answer reaches the caller's handler under what_code.
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/uhost/commitUHostInfo", paramsMap, handler, what_code);
    }


    /**
     * 订单详情
     */
    public void getOrderDetail(String order_id, Handler handler, int what_code, Context mContext) {
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        // This instance overload hands the reply to the caller's handler; the static
        // getOrderDetail(String, Context) below posts to the same path but handles the reply
        // itself.
        paramsMap.put("order_id", order_id);
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/uhost/orderDetail", paramsMap, handler, what_code);
    }

    /**
     * 获取服务器地区
     */
    public static void getRegionInfo(Handler handler, int what_code, Context mContext) {
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        // The fixed version value 3 is always sent with the region query.
        paramsMap.put("version", 3);
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        // Static so that StartPageMyData can call it without an instance; the region list goes to
        // whatever handler and code are passed in.
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/uhost/regionInfo", paramsMap, handler, what_code);
    }

    /**
     * 获取用户权限
     */
    public void userPower(Handler handler, int what_code, Context mContext) {
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        // User-permission request carrying only UserId.
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/uhost/userPower", paramsMap, handler, what_code);
    }

    /**
     * 续费接口
     */
    public void renewal(Handler handler, int what_code, String uHostId, String renewalId, Context mContext) {
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        // Renewal orders always carry order_type 2 and source android; the renewalId argument is
        // sent as order_id.
        paramsMap.put("order_type", 2);
        paramsMap.put("source", "android");
        paramsMap.put("UHostId", uHostId);
        paramsMap.put("order_id", renewalId);
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        // Renewal request; the outcome reaches the caller's handler under what_code.
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/uhost/renewal", paramsMap, handler, what_code);
    }

    /**
     * 续费状态
     */
    public void renewStatus(Handler handler, int what_code, String uhostID, Context mContext) {
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        // Renewal-status request for one host, identified by UHostId.
        paramsMap.put("UHostId", uhostID);
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/uhost/renewStatus", paramsMap, handler, what_code);
    }

    /**
     * Unlike the other methods, UserId is always present in this body: a number when the user id
     * is set, otherwise an empty string. appVersion is simple or complete depending on
     * AboutController.isFastSimpleMode().
     */
    public void isShowOrder(Handler handler, int what_code, Context mContext) {
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        else
            paramsMap.put("UserId", "");
        if (AboutController.isFastSimpleMode()) {
            paramsMap.put("appVersion", "simple");
        } else {
            paramsMap.put("appVersion", "complete");
        }
        // Show-order request; the reply goes to the caller's handler under what_code.
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/uhost/show", paramsMap, handler, what_code);
    }

    /**
     * 跳转我的云服务器
     */
    public static void openCloud(Context context, boolean isgetOrderStatus, boolean isApply) {
        // Logged-out users get an analytics event and the introduction web page without any
        // request. Logged-in users go through getOrderStatus, which picks the screen from the
        // server's order status.
        if (!UserController.isUserLogin(context)) {
            MobclickAgent.onEvent(context, "android_home_20190004");
            startWebViewCloudActivity(context);
        } else {
            // Both flags are passed through unchanged; isgetOrderStatus only matters if the status
            // reply is 4, and isApply only for status 0 or an unlisted status.
            getOrderStatus(context, isgetOrderStatus, isApply);
        }
    }

    /**
     * 获取订单状态
     */
    public void getOrderNewStatus(Handler handler, int what_code, Context mContext) {
        Map<String, Object> paramsMap = new HashMap<>();
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        // Handler-based form of the order-status query; the static getOrderStatus posts to the
        // same path but routes the user itself.
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/uhost/orderStatus", paramsMap, handler, what_code);
    }

    /**
     * 修改服务器地区
     */
    public void modifyZone(Handler handler, int what_code, Context mContext, String zone, String order_id) {
        Map<String, Object> paramsMap = new HashMap<>();
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        // Changes the zone of an existing order, identified by order_id.
        paramsMap.put("order_id", order_id);
        paramsMap.put("Zone", zone);
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/uhost/modifyZone", paramsMap, handler, what_code);
    }


    /**
     * Signs and posts an order-status query, then routes on Data.Order_Status. Status 3 calls
     * startCloud with isgetOrderStatus forced to true. Status 4 calls startCloud with the caller's
     * flag. Status 7 opens MyServerActivity with no host. Status 8 opens the cloud details web
     * page. Any other status opens SelectServerActivity if isApply, else the introduction page.
     */
    public static void getOrderStatus(Context context, boolean isgetOrderStatus, boolean isApply) {
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        // Signing must follow the UserId put so that UserId is already in the map when the token
        // is made.
        addPostPublicParams(paramsMap);
        OkHttpRequestManager.getInstance(context).requestPosts(UrlProxy.getInstance().cloud() + "mt4Os/uhost/orderStatus", paramsMap, new OkHttpRequestManager.RequestCallBack() {
            @Override
            public void onResponse(String response, int code) {
                //解析返回的数据
                try {
                    // The body is parsed before the status code is checked, so a non-JSON body or
                    // a missing Data key throws here and ends in the catch below, whatever the
                    // code is.
                    JSONObject jo = new JSONObject(response);
                    String Data = jo.getString("Data");
                    if (code == 200) {
                        // Data is itself a JSON string parsed a second time into OrderStatusBean;
                        // a null result, or an ErrorCode other than 200, means no screen is
                        // opened.
                        OrderStatusBean orderStatusBean = (OrderStatusBean) GsonUtil.stringToObject(Data, OrderStatusBean.class);
                        if (orderStatusBean != null && orderStatusBean.getErrorCode() == 200) {
                            OrderStatusBean.DataBean data = orderStatusBean.getData();
                            // Only picks which analytics event to log; status 4 logs a different
                            // event from every other status, and the screen routing follows
                            // separately.
                            if (data.getOrder_Status() == 4) {
                                MobclickAgent.onEvent(context, "android_home_EA_20200001");
                            } else {
                                MobclickAgent.onEvent(context, "android_home_20190004");
                            }
                            if (data.getOrder_Status() == 3) {
                                // Example: from startMyCloudServer with both flags false, status 3
                                // still calls startCloud with true, so if no host exists the cloud
                                // details page opens rather than the introduction.
                                startCloud(context, true, 3);
                            } else if (data.getOrder_Status() == 4) {
                                // Example: with isgetOrderStatus false and no host yet, startCloud
                                // falls through to the introduction page; with true it opens the B
                                // details page instead.
                                startCloud(context, isgetOrderStatus, 4);
                            } else if (data.getOrder_Status() == 7) {
                                MyServerActivity.startMyServerActivity(context, null);
                            } else if (data.getOrder_Status() == 8) {
                                String title = context.getResources().getString(R.string.cloud_ea_apply);
                                String url = UrlUtil.CLOUD_DETAILS_LOCAT;
                                WebViewCloudActivity.startWebViewCloudActivity(context, title, url, 4);
                            } else if (data.getOrder_Status() == 0) {
                                if (isApply) {
                                    SelectServerActivity.startSelectServerActivity(context);
                                } else {
                                    startWebViewCloudActivity(context);
                                }
                            } else {
                                if (isApply) {
                                    SelectServerActivity.startSelectServerActivity(context);
                                } else {
                                    startWebViewCloudActivity(context);
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2);
    }


    /**
     * Signs and posts a host-list query. If at least one host comes back, only the first one is
     * opened in MyServerActivity. If the list is empty and isgetOrderStatus is true, it opens the
     * B details page for Order_Status 4 and the regular details page otherwise. An empty list with
     * the flag false opens the introduction page.
     */
    private static void startCloud(Context context, boolean isgetOrderStatus, int Order_Status) {
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        addPostPublicParams(paramsMap);
        OkHttpRequestManager.getInstance(context).requestPosts(UrlProxy.getInstance().cloud() + "mt4Os/uhost/uhostList", paramsMap, new OkHttpRequestManager.RequestCallBack() {
            @Override
            public void onResponse(String response, int code) {
                // Here the code is checked before parsing, so a non-200 reply is ignored silently
                // with no screen change.
                if (code == 200) {
                    try {
                        JSONObject jo = new JSONObject(response);
                        String Data = jo.getString("Data");
                        // Plain Gson parses the nested Data string; any parse failure, or a null
                        // result, is caught below and nothing is opened.
                        CloudHostList cloudHostList = new Gson().fromJson(Data, CloudHostList.class);
                        if (cloudHostList.getErrorCode() == 200) {
                            List<CloudHostList.DataBean> data = cloudHostList.getData();
                            // A null list and an empty list are treated alike.
                            if (data != null && data.size() > 0) {
                                CloudHostList.DataBean dataBean = data.get(0);
                                MyServerActivity.startMyServerActivity(context, dataBean);
                            } else if (isgetOrderStatus) {
                                if (Order_Status == 4) {
                                    String url = UrlUtil.CLOUD_B_DETAILS_LOCAT;
                                    String title = context.getResources().getString(R.string.cloud_ea_apply);
                                    WebViewCloudActivity.startWebViewCloudActivity(context, title, url, 4);
                                } else {
                                    String url = UrlUtil.CLOUD_DETAILS_LOCAT;
                                    String title = context.getResources().getString(R.string.cloud_ea_apply);
                                    WebViewCloudActivity.startWebViewCloudActivity(context, title, url, 4);
                                }
                            } else {
                                startWebViewCloudActivity(context);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 1);
    }

    /**
     * Title comes from the cloud_ea_apply string resource and the URL is the current exploration
     * base plus the app-introduce path; the trailing 1 is passed to WebViewCloudActivity
     * unchanged, whereas the details pages pass 4.
     */
    private static void startWebViewCloudActivity(Context context) {
        WebViewCloudActivity.startWebViewCloudActivity(context, context.getString(R.string.cloud_ea_apply), UrlProxy.getInstance().getCurrentExplorationUrl() + "/app/app-introduce", 1);
    }


    /**
     * Static, callback-based overload: it signs and posts the order-detail query and reads
     * order_type from a successful reply, but both branches are empty, so nothing visible happens
     * after the request.
     */
    public static void getOrderDetail(String order_id, Context mContext) {
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("order_id", order_id);
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        // Signing happens after order_id and UserId are in the map, so both are present when the
        // token is made.
        addPostPublicParams(paramsMap);
        OkHttpRequestManager.getInstance(mContext).requestPosts(UrlProxy.getInstance().cloud() + "mt4Os/uhost/orderDetail", paramsMap, new OkHttpRequestManager.RequestCallBack() {
            @Override
            public void onResponse(String response, int code) {
                // Non-200 replies and parse errors produce no effect beyond the stack trace in the
                // catch.
                if (code == 200) {
                    try {
                        JSONObject jo = new JSONObject(response);
                        String Data = jo.getString("Data");
                        OrderDetailBean orderDetailBean = new Gson().fromJson(Data, OrderDetailBean.class);
                        if (orderDetailBean.getErrorCode() == 200) {
                            OrderDetailBean.DataBean data1 = orderDetailBean.getData();
                            if (data1 != null) {
                                int order_type = data1.getOrder_type();
                                if (order_type == 1) {

                                } else {

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        }, 1);
    }

    /**
     * 跳转我的云服务器
     */
    public static void startMyCloudServer(Context context) {
        // A logged-out user goes straight to the introduction page, and the early return keeps the
        // host-list request from being sent.
        if (!UserController.isUserLogin(context)) {
            startWebViewCloudActivity(context);
            return;
        }
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        // Signing comes after the UserId put, as in the other signed requests.
        addPostPublicParams(paramsMap);
        OkHttpRequestManager.getInstance(context).requestPosts(UrlProxy.getInstance().cloud() + "mt4Os/uhost/uhostList", paramsMap, new OkHttpRequestManager.RequestCallBack() {
            @Override
            public void onResponse(String response, int code) {
                if (code == 200) {
                    try {
                        JSONObject jo = new JSONObject(response);
                        String Data = jo.getString("Data");
                        CloudHostList cloudHostList = new Gson().fromJson(Data, CloudHostList.class);
                        if (cloudHostList.getErrorCode() == 200) {
                            List<CloudHostList.DataBean> data = cloudHostList.getData();
                            // When a host exists, the first one is opened with a success analytics
                            // event; otherwise another event is logged and routing falls back to
                            // the order-status check.
                            if (data != null && data.size() > 0) {
                                MobclickAgent.onEvent(context, "android_me_EA_20200001");
                                MyServerActivity.startMyServerActivity(context, data.get(0));
                            } else {
                                MobclickAgent.onEvent(context, "android_me_20190003");

                                // Both flags are false, so status 4 with no host ends on the
                                // introduction page, and status 0 or an unlisted status opens the
                                // introduction page instead of server selection.
                                getOrderStatus(context, false, false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        }, 1);
    }

    /**
     * 跳转我的云服务器（支付）
     */
    public static void startPayCloudServer(Context context, int defaultlanguageIndex, String languageCode, int checked, int select_index, int diqu_checked, int yuyan_select, RegionInfoBean2.DataBean paydata) {
        // Payment-flow variant of startMyCloudServer: if a host already exists, opens it and
        // closes the purchase screens. Otherwise it forwards all the caller's selection values to
        // getPayOrderStatus so that phone verification can be opened with them.
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        addPostPublicParams(paramsMap);
        OkHttpRequestManager.getInstance(context).requestPosts(UrlProxy.getInstance().cloud() + "mt4Os/uhost/uhostList", paramsMap, new OkHttpRequestManager.RequestCallBack() {
            @Override
            public void onResponse(String response, int code) {
                if (code == 200) {
                    try {
                        JSONObject jo = new JSONObject(response);
                        String Data = jo.getString("Data");
                        CloudHostList cloudHostList = new Gson().fromJson(Data, CloudHostList.class);
                        if (cloudHostList.getErrorCode() == 200) {
                            List<CloudHostList.DataBean> data = cloudHostList.getData();
                            if (data != null && data.size() > 0) {
                                MyServerActivity.startMyServerActivity(context, data.get(0));
                                // Runs right after the start call, so the purchase screens are
                                // finished while MyServerActivity is being launched.
                                closeActivity();
                            } else {
                                // isgetOrderStatus is hard-coded to false here, so a status-4
                                // reply with no host later falls through to the introduction page
                                // inside startCloud.
                                getPayOrderStatus(context, false, defaultlanguageIndex, languageCode, checked, select_index, diqu_checked, yuyan_select, paydata);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 1);
    }

    /**
     * Same status routing as getOrderStatus for statuses 3, 4, 7 and 8, but without analytics
     * events, and each of those branches also finishes the purchase screens. Any other status,
     * including 0, opens PhoneNumberVerificationActivity with the caller's selection indexes,
     * language code and pay data, and leaves the purchase screens open.
     */
    public static void getPayOrderStatus(Context context, boolean isgetOrderStatus, int defaultlanguageIndex, String languageCode, int checked, int select_index, int diqu_checked, int yuyan_select, RegionInfoBean2.DataBean paydata) {
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        addPostPublicParams(paramsMap);
        OkHttpRequestManager.getInstance(context).requestPosts(UrlProxy.getInstance().cloud() + "mt4Os/uhost/orderStatus", paramsMap, new OkHttpRequestManager.RequestCallBack() {
            @Override
            public void onResponse(String response, int code) {
                //解析返回的数据
                try {
                    // As in getOrderStatus, parsing happens before the code check, so a malformed
                    // body ends in the catch whatever the code is.
                    JSONObject jo = new JSONObject(response);
                    String Data = jo.getString("Data");
                    if (code == 200) {
                        OrderStatusBean orderStatusBean = (OrderStatusBean) GsonUtil.stringToObject(Data, OrderStatusBean.class);
                        if (orderStatusBean != null && orderStatusBean.getErrorCode() == 200) {
                            OrderStatusBean.DataBean data = orderStatusBean.getData();
                            if (data.getOrder_Status() == 3) {
                                // startCloud starts another asynchronous request, and
                                // closeActivity runs right away, before that request's reply
                                // decides which screen to open.
                                startCloud(context, true, 3);
                                closeActivity();
                            } else if (data.getOrder_Status() == 4) {
                                startCloud(context, isgetOrderStatus, 4);
                                closeActivity();
                            } else if (data.getOrder_Status() == 7) {
                                MyServerActivity.startMyServerActivity(context, null);
                                closeActivity();
                            } else if (data.getOrder_Status() == 8) {
                                String title = context.getResources().getString(R.string.cloud_ea_apply);
                                String url = UrlUtil.CLOUD_DETAILS_LOCAT;
                                WebViewCloudActivity.startWebViewCloudActivity(context, title, url, 4);
                                closeActivity();
                            } else {
                                // The literal 1 is passed as PhoneNumberVerificationActivity's
                                // first argument; the other values are forwarded in the order
                                // received.
                                PhoneNumberVerificationActivity.startPhoneNumberVerificationActivity(context, 1, defaultlanguageIndex, languageCode, checked, select_index, diqu_checked, yuyan_select, paydata);
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2);
    }

    /**
     * 关闭Activity
     */
    public static void closeActivity() {
        // For each of the three purchase screens, finishes the instance AppManager holds, if any,
        // and then asks AppManager to kill that class. A missing screen is skipped by the null
        // checks, so this is harmless to call when none are open.
        Activity selectServerActivity = AppManager.getInstance().getActivity(SelectServerActivity.class);
        if (selectServerActivity != null) {
            selectServerActivity.finish();
        }
        Activity selectServelanguageActivity = AppManager.getInstance().getActivity(SelectServelanguageActivity.class);
        if (selectServelanguageActivity != null) {
            selectServelanguageActivity.finish();
        }
        Activity webViewCloudActivity = AppManager.getInstance().getActivity(WebViewCloudActivity.class);
        if (webViewCloudActivity != null) {
            webViewCloudActivity.finish();
        }
        // These kill calls run after the finish calls above, for the same three classes.
        AppManager.getInstance().killActivity(SelectServerActivity.class);
        AppManager.getInstance().killActivity(SelectServelanguageActivity.class);
        AppManager.getInstance().killActivity(WebViewCloudActivity.class);
    }

    /**
     * 按月获取盈利
     */
    public void getDirectProfitMonth(long mtId, String startMonth, String endtime, Handler handler, int what_code, Context mContext) {
        Map<String, Object> paramsMap = new HashMap<>();
        // Monthly profit uses startMonth and endMonth keys instead of startTime and endTime; the
        // endtime argument is sent as endMonth.
        paramsMap.put("mtId", mtId);
        paramsMap.put("startMonth", startMonth);
        paramsMap.put("endMonth", endtime);
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/account/Profit", paramsMap, handler, what_code);
    }

    /**
     * 按日获取盈利
     */
    public void getDirectProfitDay(long mtId, String startDay, String endDay, Handler handler, int what_code, Context mContext) {
        Map<String, Object> paramsMap = new HashMap<>();
        // Daily profit uses startDay and endDay keys, with the strings sent as formatted by the
        // caller.
        paramsMap.put("mtId", mtId);
        paramsMap.put("startDay", startDay);
        paramsMap.put("endDay", endDay);
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/account/ProfitForDay", paramsMap, handler, what_code);
    }

    /**
     * 获取按折线图趋势资金净值 近期交易资金净值
     */
    public void getDirectEquity(long mtId, String startTime, String endTime, Handler handler, int what_code, Context mContext) {
        Map<String, Object> paramsMap = new HashMap<>();
        // Equity-curve request using the same mtId, startTime and endTime body as the statistics
        // calls above.
        paramsMap.put("mtId", mtId);
        paramsMap.put("startTime", startTime);
        paramsMap.put("endTime", endTime);
        OkHttpRequestManager.getInstance(mContext).requestPost(UrlProxy.getInstance().cloud() + "mt4Os/account/Equity", paramsMap, handler, what_code);
    }


    /**
     * 跳转我的云服务器
     */
    public static void startMregerServer(Context context, String mycode, Handler mHandler, int hader_code) {
        // Mirrors startMyCloudServer except for two points: it has no login check, and it
        // continues through getMergerStatus, so the no-host case can end in a region-info request
        // to the caller's handler instead of a web page.
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        // Signing follows the UserId put, as in the other signed requests.
        addPostPublicParams(paramsMap);
        OkHttpRequestManager.getInstance(context).requestPosts(UrlProxy.getInstance().cloud() + "mt4Os/uhost/uhostList", paramsMap, new OkHttpRequestManager.RequestCallBack() {
            @Override
            public void onResponse(String response, int code) {
                if (code == 200) {
                    try {
                        JSONObject jo = new JSONObject(response);
                        String Data = jo.getString("Data");
                        CloudHostList cloudHostList = new Gson().fromJson(Data, CloudHostList.class);
                        if (cloudHostList.getErrorCode() == 200) {
                            List<CloudHostList.DataBean> data = cloudHostList.getData();
                            // Only the first host is opened, as in startMyCloudServer, with the
                            // same analytics events on each branch.
                            if (data != null && data.size() > 0) {
                                MobclickAgent.onEvent(context, "android_me_EA_20200001");
                                MyServerActivity.startMyServerActivity(context, data.get(0));
                            } else {
                                MobclickAgent.onEvent(context, "android_me_20190003");
                                // isApply is false, so status 0 or an unlisted status triggers
                                // StartPageMyData with mycode, the handler and the code.
                                getMergerStatus(context, false, false, mycode, mHandler, hader_code);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        }, 1);
    }

    /**
     * 订单状态
     */
    public static void getMergerStatus(Context context, boolean isgetOrderStatus, boolean isApply, String mycode, Handler mHandler, int hander_code) {
        // Same status routing and analytics as getOrderStatus, except for status 0 or an unlisted
        // status when isApply is false. In that case, instead of opening the introduction page, it
        // sends the region-info request, whose reply goes to the handler passed in under
        // hander_code.
        long timestamp = System.currentTimeMillis() / 1000L;
        Map<String, Object> paramsMap = new HashMap<>();
        String userid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userid))
            paramsMap.put("UserId", Long.parseLong(userid));
        addPostPublicParams(paramsMap);
        OkHttpRequestManager.getInstance(context).requestPosts(UrlProxy.getInstance().cloud() + "mt4Os/uhost/orderStatus", paramsMap, new OkHttpRequestManager.RequestCallBack() {
            @Override
            public void onResponse(String response, int code) {
                //解析返回的数据
                try {
                    // Parsing comes before the code check here as well, so any malformed body is
                    // caught below and routes nowhere.
                    JSONObject jo = new JSONObject(response);
                    String Data = jo.getString("Data");
                    if (code == 200) {
                        OrderStatusBean orderStatusBean = (OrderStatusBean) GsonUtil.stringToObject(Data, OrderStatusBean.class);
                        if (orderStatusBean != null && orderStatusBean.getErrorCode() == 200) {
                            OrderStatusBean.DataBean data = orderStatusBean.getData();
                            if (data.getOrder_Status() == 4) {
                                MobclickAgent.onEvent(context, "android_home_EA_20200001");
                            } else {
                                MobclickAgent.onEvent(context, "android_home_20190004");
                            }
                            if (data.getOrder_Status() == 3) {
                                startCloud(context, true, 3);
                            } else if (data.getOrder_Status() == 4) {
                                startCloud(context, isgetOrderStatus, 4);
                            } else if (data.getOrder_Status() == 7) {
                                MyServerActivity.startMyServerActivity(context, null);
                            } else if (data.getOrder_Status() == 8) {
                                String title = context.getResources().getString(R.string.cloud_ea_apply);
                                String url = UrlUtil.CLOUD_DETAILS_LOCAT;
                                WebViewCloudActivity.startWebViewCloudActivity(context, title, url, 4);
                            } else if (data.getOrder_Status() == 0) {
                                if (isApply) {
                                    SelectServerActivity.startSelectServerActivity(context);
                                } else {
                                    // No screen is opened on this path; the caller's handler must
                                    // act on the region-info reply.
                                    StartPageMyData(context, mycode, mHandler, hander_code);
                                }
                            } else {
                                if (isApply) {
                                    SelectServerActivity.startSelectServerActivity(context);
                                } else {
                                    StartPageMyData(context, mycode, mHandler, hander_code);
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2);
    }

    /**
     * 请求服务器地区信息
     */
    private static void StartPageMyData(Context context, String mycode, Handler handler, int what_code) {
        // mycode is accepted but not used; only the handler and code go into the region request.
        CloudNetController.getRegionInfo(handler, what_code, context);
    }


    /**
     * EA获取商品类型
     */
    public static void getEAMallGoodsTypeData(Context mContext, Handler handler, int what_code) {
        // EA-mall calls use IMOkHttpRequestManager.newPostAsyn against the EA-mall base URL and
        // are not signed; language is always sent as 1.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("language", 1);
        IMOkHttpRequestManager.getInstance().newPostAsyn(UrlProxy.getInstance().cloudUrlEaMall() + "mt4Os/goods/typeInfo", paramsMap, handler, what_code);
    }

    /**
     * EA获取商品列表
     */
    public static void getEAMallGoodsListData(Context context, Handler handler, int what_Code, int eaType) {
        Map<String, Object> paramsMap = new HashMap<>();
        // An eaType of -1 leaves the eatype filter out, so the list is not filtered by type; any
        // other value, including 0, is sent as the filter.
        if (eaType != -1)
            paramsMap.put("eatype", eaType);
        paramsMap.put("language", 1);
        // Goods-list request; the reply goes to the handler passed in under what_Code.
        IMOkHttpRequestManager.getInstance().newPostAsyn(UrlProxy.getInstance().cloudUrlEaMall() + "mt4Os/goods/eaList", paramsMap, handler, what_Code);
    }

    /**
     * EA获取商品详情
     */
    public static void getEAMallGoodsDetailData(Context ctx, Handler handler, int what_Code, int GoodsId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("language", 1);
        paramsMap.put("GoodsId", GoodsId);
        // UserId is sent as a string built by concatenation, so it is an empty string when the
        // user id is empty, and the text null if getUserId returns null.
        paramsMap.put("UserId", "" + UserController.getBDUserInfo(MyApplication.getContext()).getUserId());
        IMOkHttpRequestManager.getInstance().newPostAsyn(UrlProxy.getInstance().cloudUrlEaMall() + "mt4Os/goods/eaDetail", paramsMap, handler, what_Code);
    }

    /**
     * EA提交订单
     */
    public static void commitEAMallOrder(Context ctx, Handler handler, int what_code, String orderId, int GoodsId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("order_id", orderId);
        paramsMap.put("source", "android");
        // UserId is put twice. When the id is non-empty, the second put on the next lines replaces
        // this value with the same string; otherwise this concatenated value stays.
        paramsMap.put("UserId", "" + UserController.getBDUserInfo(MyApplication.getContext()).getUserId());
        paramsMap.put("GoodsId", GoodsId);
        String userId = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        if (!TextUtils.isEmpty(userId))
            paramsMap.put("UserId", userId);
        // EA order commit with order_id, source android, UserId and GoodsId, sent unsigned to the
        // EA-mall base.
        IMOkHttpRequestManager.getInstance().newPostAsyn(UrlProxy.getInstance().cloudUrlEaMall() + "mt4Os/goods/commitEAOrder", paramsMap, handler, what_code);
    }

    /**
     * EA获爆仓数据是否存在
     */
    public static void requestEyeCloudDataExist(String brokerId, Handler handler, int requestCode) {
        Map<String, Object> paramsMap = new HashMap<>();
        // Broker queries use the separate base URL from getHuibaUrl and
        // IMOkHttpRequestManager.postAsyn, not newPostAsyn; only brokerId is sent.
        paramsMap.put("brokerId", brokerId);
        String url = UrlProxy.getInstance().getHuibaUrl() + "/EABrust/brustInfo/brokerHistoryDataExist";
        IMOkHttpRequestManager.getInstance().postAsyn(url, paramsMap, handler, requestCode);
    }


    /**
     * EA获爆仓
     */
    public static void requestEyeCloudData(Context ctx, String brokerId, String sort, Handler handler, int what_code) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("brokerId", brokerId);
        paramsMap.put("sort", sort);
        // period is fixed at 2, and apiLanguage comes from the device locale through
        // BasicUtils.GetLanguageString.
        paramsMap.put("period", 2);
        paramsMap.put("apiLanguage", BasicUtils.GetLanguageString(ctx));
        String url = UrlProxy.getInstance().getHuibaUrl() + "/EABrust/brustInfo/brokerHistoryData";
        IMOkHttpRequestManager.getInstance().postAsyn(url, paramsMap, handler, what_code);
    }

    /**
     * EA获取研报判断是否有研报
     */
    public static void requestEyeResearchDataExist(String brokerId, Handler handler, int requestCode) {
        Map<String, Object> paramsMap = new HashMap<>();
        // The brokerId argument is sent under the key code. The isdomestic and isapp flags are
        // sent as the strings false and true, not booleans, and the request goes out as a GET
        // through getByASyn.
        paramsMap.put("code", brokerId);
        paramsMap.put("isdomestic", "false");
        paramsMap.put("isapp", "true");
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Wikifx2/research/isshow";
        IMOkHttpRequestManager.getInstance().getByASyn(url, paramsMap, handler, requestCode);
    }

    /**
     * EA获取研报
     */
    public static void requestEyeResearchData(Context ctx, String brokerId, String sort, Handler handler, int what_code) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("code", brokerId);
        // The sort argument is sent as type. The language and country codes both come from the
        // context passed in, so the same broker can return different research in different
        // locales.
        paramsMap.put("type", sort);
        paramsMap.put("languageCode", BasicUtils.GetLanguageString(ctx));
        paramsMap.put("countryCode", BasicUtils.GetCountryString(ctx));
        paramsMap.put("isapp", "true");
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Wikifx2/research/get";
        // Research request sent as a GET; the reply goes to the handler passed in under what_code.
        IMOkHttpRequestManager.getInstance().getByASyn(url, paramsMap, handler, what_code);
    }
}
