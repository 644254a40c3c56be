/*
 * Sells VIP memberships: it loads the products for the stored user's identity and the payment
 * methods the server allows, and runs a purchase. Tapping pay asks the server for an order, then
 * hands the returned content to the Alipay SDK on a worker thread (type 72) or to the MyBasic
 * helper (type 71). A confirmed payment is reported back to the server, after which the user
 * record is refreshed and the screen closes. Every server call is given the shared `handler` and a
 * request code, and each reply comes back as a Message whose `what` is that code. The replies
 * share state in these fields: product data, `productCode`, the payment `list` with `pay_index`,
 * and the order number. The screen also passes its scroll view to LoadViewDataTask and opens
 * MyPhotoActivity with the resulting file path.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.Pay_WayAdapter;
import com.braredex.foreignexchangeeye.adapter.me.Vip_ProductsAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.collect.Ali_PayEntity;
import com.braredex.foreignexchangeeye.entity.collect.ChuangJianDingdan;
import com.braredex.foreignexchangeeye.entity.collect.PayResult;
import com.braredex.foreignexchangeeye.entity.my.HuoQuVip_Product;
import com.braredex.foreignexchangeeye.entity.my.Pay_wayEntity;
import com.braredex.foreignexchangeeye.entity.my.VipZhifu_Entity;
import com.braredex.foreignexchangeeye.entity.my.YaoqingEntity;
import com.braredex.foreignexchangeeye.entity.newmy.PayListEntity;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.service.LoadViewDataTask;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.MyBasic;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.trader.MyPhotoActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VIPActivity extends SwipeBackActivity implements View.OnClickListener{
    // 支付宝SDK_PAY_FLAG
    private static final int SDK_PAY_FLAG = 22;
    //登录用户信息
    private UserInfo user_yonghu;
    /**
     * Payment methods built in the case 11 reply, holding only entries of type 71 or 72. It is
     * null until that reply arrives, and `pay_index` indexes into it.
     */
    private List<Pay_wayEntity.ContentBean.ResultBean> list;

    private ImageView iv_zhifu, iv_trader_loading, iv_imag, iv_huoqu_vip;
    private ListView my_list_layout, zhifu_layout;

    private Vip_ProductsAdapter adapter;
    /**
     * Position of the first product flagged as checked in the case 1 reply; it stays 0 when no
     * product is flagged.
     */
    private int index;

    private TextView tv_values, tv_sum, tv_denglufangshi;
    private String type;

    //领取VIP
    private HuoQuVip_Product huoqu_vip;
    /**
     * Selected payment method. It is -1 until the method list loads, then 0, and changes when a
     * row is tapped; the pay button and the payment-result branches read `list.get(pay_index)`.
     */
    private int pay_index = -1;
    private Pay_WayAdapter pay_wayAdapter;
    private long screenTime;
    private Runnable isLoadViewDataTask;
    /**
     * Code of the currently selected product, sent with the order request in `NewPay`.
     */
    private String productCode;
    /**
     * `isDestroyed` is set when the user leaves by the exit button or back key, so a late 6162
     * message no longer opens MyPhotoActivity. `my_falg` turns true only after both invite
     * requests (9, then 10) succeed, and it gates the invite button.
     */
    private boolean isDestroyed = false, my_falg = false;
    private YaoqingEntity yaoqingEntity;
    private YaoqingRenshuEntity renshuEntity;
    private LinearLayout ll_exit, img_jie;
    private ScrollView my_scrollview;
    private RelativeLayout rl_trader_loading;
    /**
     * `dingdanhao` is the order number from the case 3 reply and is sent in every success report.
     * `trade_no` is filled only on the type-71 path and is used by the EventBus report.
     */
    private String trade_no, liushuiHao1, dingdanhao;
    private Ali_PayEntity ali_fanhui;
    /**
     * Path of the last captured image, reused on the next capture tap. Changing the product or
     * payment selection clears it, and the back key deletes the file.
     */
    private String filepath;
    private AnimationDrawable animationDrawable;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        // An event of type 2 reports a successful payment to the server with the order number, the
        // selected payment type and `trade_no`; the reply arrives as message 5.
        if (messageEvent.m_nType == 2) {
            if (NetworkUtil.isNetworkConnected(VIPActivity.this)) {
                NetworkConnectionController.HuiChuan_Data(dingdanhao, "TRADE_SUCCESS", list.get(pay_index).getType() + "", trade_no, handler, 5);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with AppManager lets `killActivity` finish this screen after a purchase or
        // when the exit button is used.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.new_vip_layout);
        // Views are bound before any request is sent, because every reply writes into them.
        initView();
        DUtils.statusBarCompat(this, true, true);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {

        Intent intent = getIntent();
        // A type of "1" makes a completed purchase also finish CreditReportActivity.
        type = intent.getStringExtra("type");

        UserInfo bdUserInfo = UserController.getBDUserInfo(getApplicationContext());
        // Each identity code ending in 00 or 01 maps to a product group; for example "1200" or
        // "1201" sends "12". Any other identity sends no product request, so case 1 never hides
        // the loading overlay.
        String identity = bdUserInfo.getIdentity();

        // 按用户身份获取对应的VIP商品
        if (identity.equals("900") || identity.equals("901")) {
            UserController.GetVipProduct("9", handler, 1);
        } else if (identity.equals("300") || identity.equals("301")) {
            UserController.GetVipProduct("3", handler, 1);
        } else if (identity.equals("100") || identity.equals("101")) {
            UserController.GetVipProduct("1", handler, 1);
        } else if (identity.equals("600") || identity.equals("601")) {
            UserController.GetVipProduct("6", handler, 1);
        } else if (identity.equals("1200") || identity.equals("1201")) {
            UserController.GetVipProduct("12", handler, 1);
        }
        // The payment-method reply arrives as 11 and the invite reply as 9, independently of the
        // product reply.
        UserController.GetZhifu_Data(handler, 11);

        NetworkConnectionController.Get_My_Yaoqing(handler, bdUserInfo.getUserId(), 9);

    }

    /**
     * 初始化控件
     */
    private void initView() {
        iv_imag = (ImageView) findViewById(R.id.iv_imag);
        iv_imag.setVisibility(View.GONE);
        zhifu_layout = (ListView) findViewById(R.id.zhifu_layout);
        iv_zhifu = (ImageView) findViewById(R.id.iv_zhifu);
        iv_zhifu.setOnClickListener(this);
        my_list_layout = (ListView) findViewById(R.id.my_list_layout);
        tv_values = (TextView) findViewById(R.id.tv_values);
        iv_huoqu_vip = (ImageView) findViewById(R.id.iv_huoqu_vip);
        tv_sum = (TextView) findViewById(R.id.tv_sum);
        iv_huoqu_vip.setOnClickListener(this);
        ll_exit = (LinearLayout) findViewById(R.id.ll_exit);
        ll_exit.setOnClickListener(this);
        tv_denglufangshi = (TextView) findViewById(R.id.tv_denglufangshi);
        my_scrollview = (ScrollView) findViewById(R.id.my_scrollview);

        rl_trader_loading = (RelativeLayout) findViewById(R.id.rl_trader_loading);
        // The loading overlay stays visible until products arrive in case 1 or until a captured
        // image is shown.
        rl_trader_loading.setVisibility(View.VISIBLE);
        iv_trader_loading = (ImageView) findViewById(R.id.iv_trader_loading);

        iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        // The cast only holds if the frame resource is an animation list; the animation is stopped
        // in onDestroy.
        animationDrawable = (AnimationDrawable) iv_trader_loading.getDrawable();
        animationDrawable.start();

        img_jie = (LinearLayout) findViewById(R.id.img_jie);
        img_jie.setOnClickListener(this);

        // The phone number is masked to its first three and last four characters, so "abcdefghijk"
        // shows as "abc****hijk". A shorter or missing number throws, and the label is then left
        // unchanged.
        try {
            UserInfo bdUserInfo = UserController.getBDUserInfo(this);
            String phone = bdUserInfo.getPhone();
            String end_phone = phone.substring(7, 11);
            String start_phone = phone.substring(0, 3);
            String m_mobile = start_phone + "****" + end_phone;
            tv_denglufangshi.setText(m_mobile);
        } catch (Exception e) {
        }


        // Selecting a product moves the highlight and copies its price, tag and code into the view
        // and `productCode`. The cached image is dropped because it no longer matches the screen.
        my_list_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                filepath = null;
                adapter.setSeclection(position);
                adapter.notifyDataSetChanged();

                if (huoqu_vip != null) {
                    productCode = huoqu_vip.getContent().getResult().get(position).getCode();
                    tv_values.setText(huoqu_vip.getContent().getResult().get(position).getPrice() + "");
                    tv_sum.setText(huoqu_vip.getContent().getResult().get(position).getTag());
                }


            }
        });

        // Selecting a payment row sets `pay_index`, which the pay button and the result branches
        // read later.
        zhifu_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                filepath = null;
                pay_wayAdapter.SetPay_Seclection(position);
                pay_wayAdapter.notifyDataSetChanged();
                pay_index = position;
            }
        });
    }

    /**
     * Runs on the main thread. Each `what` is the request code given to a controller call, and
     * `arg1` 200 marks a successful response. Any parse or access exception in a branch is
     * swallowed, leaving the screen unchanged.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Negative codes are network failures of the requests; they only show a toast.
                case -1:
                case -3:
                case -5:
                case -7:
                    ToastUtil.showToast(getApplicationContext(), "网络异常，请稍候重试！");
                    break;
                // Products reply: the list is shown only when it succeeded and is non-empty;
                // otherwise the overlay stays visible.
                case 1:
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            huoqu_vip = gson.fromJson(json, HuoQuVip_Product.class);

                            if (huoqu_vip.getContent().isSucceed() && huoqu_vip.getContent().getResult().size() > 0) {
                                rl_trader_loading.setVisibility(View.GONE);

                                adapter = new Vip_ProductsAdapter(VIPActivity.this, huoqu_vip.getContent().getResult());
                                // This picks the preselected product: if only the third item is
                                // checked, `index` becomes 2 and its price, tag and code are shown
                                // first.
                                for (int i = 0; i < huoqu_vip.getContent().getResult().size(); i++) {
                                    boolean checked = huoqu_vip.getContent().getResult().get(i).isChecked();
                                    if (checked) {
                                        index = i;
                                        break;
                                    }
                                }
                                adapter.setSeclection(index);

                                tv_values.setText(huoqu_vip.getContent().getResult().get(index).getPrice() + "");
                                tv_sum.setText(huoqu_vip.getContent().getResult().get(index).getTag());
                                productCode = huoqu_vip.getContent().getResult().get(index).getCode();
                                my_list_layout.setAdapter(adapter);
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                // Order reply: the branch is chosen by the payment method selected when the reply
                // arrives, not when pay was tapped.
                case 3:
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            VipZhifu_Entity vipZhifu_entity = gson.fromJson(json, VipZhifu_Entity.class);
                            if (vipZhifu_entity.getContent().isSucceed()) {
                                if (vipZhifu_entity.getContent() != null) {
                                    if (vipZhifu_entity.getContent().getResult() != null) {


                                        dingdanhao = vipZhifu_entity.getContent().getResult().getOrderNumber() + "";

                                        if (list.get(pay_index).getType() == 72) {

                                            // `payV2` blocks until the payment UI finishes, so it
                                            // runs on its own thread, and the result map is posted
                                            // back as SDK_PAY_FLAG.
                                            Runnable payRunnable = new Runnable() {

                                                @Override
                                                public void run() {
                                                    PayTask alipay = new PayTask(VIPActivity.this);
                                                    Map<String, String> result = alipay.payV2(vipZhifu_entity.getContent().getResult().getContent(), true);
                                                    Log.i("msp", result.toString());

                                                    Message msg = new Message();
                                                    msg.what = SDK_PAY_FLAG;
                                                    msg.obj = result;
                                                    handler.sendMessage(msg);
                                                }
                                            };

                                            Thread payThread = new Thread(payRunnable);
                                            payThread.start();
                                        } else if (list.get(pay_index).getType() == 71) {

                                            // For type 71 the order content goes to MyBasic. The
                                            // trade number derived from it is kept for the
                                            // EventBus report, which is the only place this path
                                            // reports success.
                                            liushuiHao1 = vipZhifu_entity.getContent().getResult().getContent();
                                            trade_no = MyBasic.GetTrade_no(liushuiHao1, VIPActivity.this);
                                            MyBasic.wxPay(liushuiHao1, VIPActivity.this);

                                        }
                                    }
                                }
                            } else {
                                DUtils.toastShow(vipZhifu_entity.getContent().getMessage());
                            }

                        } catch (Exception e) {

                        }

                    }
                    break;
                // Success-report reply: once the server accepts it, the user data is fetched again
                // and the reply arrives as 7.
                case 5:
                    if (msg.arg1 == 200) {
                        String string = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            ChuangJianDingdan chuangJian_entity = gson.fromJson(string, ChuangJianDingdan.class);
                            if (chuangJian_entity.getContent().isSucceed()) {
                                UserController.GetUser_Data(UserController.getBDUserInfo(VIPActivity.this).getUserId() + "", handler, 7);
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                // Carries an image path in `obj` and opens MyPhotoActivity with request code 1.
                // The message is ignored once the user has left the screen.
                case 6162:
                    if (isDestroyed) {
                        break;
                    }
                    filepath = msg.obj.toString();
                    Intent intent = new Intent();
                    intent.putExtra("filepath", filepath);
                    rl_trader_loading.setVisibility(View.GONE);
                    jumpActivity(MyPhotoActivity.class, intent, true, 1);
                    break;
                // Alipay result: the result JSON is parsed for its trade number, which is sent to
                // the server along with the order number.
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    try {
                        Gson gson = new Gson();
                        ali_fanhui = gson.fromJson(resultInfo, Ali_PayEntity.class);
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {

                            NetworkConnectionController.HuiChuan_Data(dingdanhao, "TRADE_SUCCESS", list.get(pay_index).getType() + "", ali_fanhui.getAlipay_trade_app_pay_response().getTrade_no(), handler, 5);
                            DUtils.toastShow("支付成功");

                        } else {
                            DUtils.toastShow("支付失败");
                        }
                    } catch (Exception e) {

                    }
                    break;
                }
                // There is no `arg1` check here. The refreshed user is stored only if it has a
                // user id, and the screen is then finished whether or not it was stored.
                case 7:
                    String json = msg.obj.toString();
                    if (json != null) {
                        if (JsonUtil.getUserInfo(json) != null) {
                            user_yonghu = JsonUtil.getUserInfo(json);
                            if (user_yonghu != null) {
                                if (user_yonghu.getUserId() != null) {
                                    UserController.setBDUserInfo(VIPActivity.this, user_yonghu);
                                }
                            }
                            AppManager.getInstance().killActivity(VIPActivity.this);
                            if (!TextUtils.isEmpty(type) && type.equals("1")) {
                                AppManager.getInstance().killActivity(CreditReportActivity.class);
                            }
                        }
                    }
                    break;
                // Invite data reply: success chains to the invite-count request (10); failure
                // keeps the invite button inert.
                case 9:

                    if (msg.arg1 == 200) {
                        String json11 = msg.obj.toString();
                        Log.i("MyTest", json11.toString());
                        try {
                            Gson gson11 = new Gson();
                            yaoqingEntity = gson11.fromJson(json11, YaoqingEntity.class);
                            if (yaoqingEntity.getContent().isSucceed()) {
                                NetworkConnectionController.Get_Yaoqing_Sum(handler, 10);
                            } else {
                                my_falg = false;
                            }
                        } catch (Exception e) {

                        }
                    }


                    break;

                // Only when this reply also succeeds does `my_falg` become true, so both replies
                // must have been parsed before the invite page can open.
                case 10:
                    if (msg.arg1 == 200) {
                        String json11 = msg.obj.toString();
                        Log.i("MyTest", json11.toString());
                        try {
                            Gson gson11 = new Gson();
                            renshuEntity = gson11.fromJson(json11, YaoqingRenshuEntity.class);
                            if (renshuEntity.getContent().isSucceed()) {
                                my_falg = true;
                            } else {
                                my_falg = false;
                            }
                        } catch (Exception e) {

                        }
                    }

                    break;

                // The server result is scanned for the values 71 and 72. `equals(71)` compares
                // with a boxed Integer, so an element matches only if it is an Integer equal to
                // 71.
                case 11:
                    /**
                     * 支付方式
                     */
                    if (msg.arg1 == 200) {
                        String json2 = msg.obj.toString();
                        try {
                            Gson gson2 = new Gson();
                            PayListEntity pay_way_entity = gson2.fromJson(json2, PayListEntity.class);
                            if (pay_way_entity.getContent().getResult() != null) {
                                if (pay_way_entity.getContent().isSucceed()) {
                                    list = new ArrayList<>();
                                    list.clear();

                                    boolean flag1 = false;
                                    boolean flag2 = false;
                                    for (int i = 0; i < pay_way_entity.getContent().getResult().size(); i++) {

                                        if (pay_way_entity.getContent().getResult().get(i).equals(71)) {
                                            flag1 = true;
                                        }
                                        if (pay_way_entity.getContent().getResult().get(i).equals(72)) {
                                            flag2 = true;
                                        }

                                    }

                                    // Type 71 is offered only when the server lists it and the
                                    // package checked by `isInstallApp` is present. It is added
                                    // before 72, so when both are offered type 71 is preselected.
                                    if (BasicUtils.isInstallApp(VIPActivity.this, "com.tencent.mm") && flag1) {
                                        Pay_wayEntity.ContentBean.ResultBean entity = new Pay_wayEntity.ContentBean.ResultBean();
                                        entity.setName("微信");
                                        entity.setType(71);
                                        list.add(entity);

                                    }
                                    if (flag2) {
                                        Pay_wayEntity.ContentBean.ResultBean entity = new Pay_wayEntity.ContentBean.ResultBean();
                                        entity.setName("支付宝");
                                        entity.setType(72);
                                        list.add(entity);
                                    }
                                    // The first row is preselected. If neither type qualifies,
                                    // `list` is empty and the pay button shows the "no payment
                                    // tool" toast instead of paying.
                                    pay_wayAdapter = new Pay_WayAdapter(VIPActivity.this, list);
                                    pay_wayAdapter.SetPay_Seclection(0);
                                    pay_index = 0;
                                    zhifu_layout.setAdapter(pay_wayAdapter);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        Glide.with(this).resumeRequests();
        // The check avoids a second registration on repeated resumes, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Image loading is paused while the screen is not in front and resumed in onResume.
        Glide.with(this).pauseRequests();
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_jie:

                rl_trader_loading.setVisibility(View.VISIBLE);

                // Without a cached image, a LoadViewDataTask for the scroll view is posted after
                // 100 ms. Its reference is kept so onDestroy can remove it if it has not run yet.
                if (filepath == null) {
                    screenTime = System.currentTimeMillis();
                    isLoadViewDataTask = new LoadViewDataTask(filepath, my_scrollview, handler, this, rl_trader_loading);
                    handler.postDelayed(isLoadViewDataTask, 100);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("filepath", filepath);
                    rl_trader_loading.setVisibility(View.GONE);
                    jumpActivity(MyPhotoActivity.class, intent, true, 1);
                }
                break;
            // Invite button: offline shows a toast, a logged-out user goes to login, and identity
            // "0" goes to role selection. Everyone else opens the invite page only after both
            // invite replies have succeeded.
            case R.id.iv_huoqu_vip:
                if (!NetworkUtil.isNetworkConnected(this)) {
                    DUtils.toastShow(R.string.wangluotishi);
                } else {
                    if (UserController.isUserLogin(this)) {
                        UserInfo bdUserInfo = UserController.getBDUserInfo(this);
                        if ("0".equals(bdUserInfo.getIdentity())) {
                            startActivity(new Intent(this, ChooseRoleActivity.class));
                        } else {
                            if (my_falg) {
                                Intent intent = new Intent(this, YaoQing_WebActivity.class);

                                intent.putExtra("result", renshuEntity.getContent().getResult());
                                intent.putExtra("count", yaoqingEntity.getContent().getResult().getCount() + "");
                                intent.putExtra("days", yaoqingEntity.getContent().getResult().getDays() + "");

                                startActivity(intent);
                            }
                        }
                    } else {
                        startActivity(new Intent(this, LoginDialogActivity.class));
                    }
                }
                break;
            // Pay button: it needs a network and a loaded, non-empty method list, and it sends an
            // order request only when products were loaded. The reply arrives as 3; any exception
            // here is swallowed.
            case R.id.iv_zhifu:
                try {
                    if (!NetworkUtil.isNetworkConnected(VIPActivity.this)) {
                        DUtils.toastShow(R.string.wangluotishi);
                    } else {
                        if (list != null) {
                            if (list.size() > 0) {
                                MobclickAgent.onEvent(this, "android_me_20200037");
                                if (list.get(pay_index).getType() == 71) {
                                    // A missing client for type 71 opens a download page, but the
                                    // order request is still sent right after.
                                    if (!UMShareAPI.get(VIPActivity.this).isInstall(VIPActivity.this, SHARE_MEDIA.WEIXIN)) {
                                        ToastUtil.showToast(this, "您的手机还没有安装微信");
                                        jumpWebDownload("http://weixin.qq.com/cgi-bin/readtemplate?t=w_down", this);
                                    }

                                    if (huoqu_vip != null) {
                                        Log.i("Test", "=======444=----支付开始---");
                                        UserController.NewPay(productCode, "12", 71, handler, 3);
                                    }
                                } else if (list.get(pay_index).getType() == 72) {
                                    if (huoqu_vip != null) {
                                        Log.i("Test", "=======444=----支付开始---");
                                        UserController.NewPay(productCode, "12", 72, handler, 3);
                                    }
                                }
                            } else {
                                DUtils.toastShow("未找到支付工具，请稍后再试");
                            }
                        } else {
                            DUtils.toastShow("未找到支付工具，请稍后再试");
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.ll_exit:
                // Marks the screen as left so a pending 6162 message is ignored, then finishes it
                // with a slide animation.
                isDestroyed = true;
                AppManager.getInstance().killActivity(this);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After destroy, pending tasks and messages for the listed codes are dropped so they do
        // not touch released views.
        EventBus.getDefault().unregister(this);
        if (null != animationDrawable) {
            animationDrawable.stop();
            animationDrawable = null;
        }

        AppManager.getInstance().killActivity(this);
        handler.removeCallbacks(isLoadViewDataTask);
        handler.removeMessages(1);
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(5);
        handler.removeMessages(7);
        handler.removeMessages(9);
        handler.removeMessages(10);
        handler.removeMessages(11);


    }

    /**
     * 界面跳转
     */
    private void jumpActivity(Class clazz, Intent data, boolean isResult, int requestCode) {
        // A null intent is replaced, so callers may pass only the target class.
        if (null == data) {
            data = new Intent();
        }

        data.setClass(this, clazz);

        if (isResult) {
            startActivityForResult(data, requestCode);
        } else {
            startActivity(data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key marks the screen as left and deletes any cached image file before the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回键
            isDestroyed = true;
            deletePhoto();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void deletePhoto() {
        // Nothing is done when no image was captured, or when the file is already gone.
        if (filepath != null) {
            File file = new File(filepath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Opens the URL with the system VIEW action, so whichever app handles that URL is chosen by
     * the platform.
     */
    public static void jumpWebDownload(String url, Context con) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        con.startActivity(intent);
    }

}
