/*
 * Shows the identity-certification screen for the UserRole passed in the intent, and takes payment
 * for it through method type 72 or 71, which the code marks as Alipay and WeChat. Each network
 * request made here replies to the one handler, keyed by message code: 11 loads the payment
 * methods, 3 returns a new order, 5 confirms the reported payment and 6 brings the refreshed user.
 * The fields pay_wayEntity, pay_index, dingdanhao and trade_no carry state between these steps.
 * Alipay results return as SDK_PAY_FLAG and WeChat results as EventBus type 2. Both lead to the
 * same report call, then a user refresh that closes the sign-up screens.
 */
package com.braredex.foreignexchangeeye.view.collect;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.collect.RenZhengAdapter;
import com.braredex.foreignexchangeeye.adapter.me.Pay_WayAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.collect.Ali_PayEntity;
import com.braredex.foreignexchangeeye.entity.collect.ChuangJianDingdan;
import com.braredex.foreignexchangeeye.entity.collect.PayResult;
import com.braredex.foreignexchangeeye.entity.my.Pay_wayEntity;
import com.braredex.foreignexchangeeye.entity.my.UserRole;
import com.braredex.foreignexchangeeye.entity.my.VipZhifu_Entity;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.MyBasic;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.newmy.ChooseRoleActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.newmy.RegisterActivity;
import com.braredex.foreignexchangeeye.view.newmy.SanFangRgActivity;
import com.braredex.foreignexchangeeye.view.newmy.SetPwActivity;
import com.braredex.foreignexchangeeye.view.newmy.Wanshan_DataActivity;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 身份认证界面
 */
public class CertificationActivity extends AppCompatActivity implements View.OnClickListener {
    private ListView zhifu_layout;
    private LinearLayout iv_regulator_head_fanhui;
    private TextView tv_values;
    private View iv_zhifu;
    private ListView list_renzheng;
    private RenZhengAdapter adapter;
    /**
     * Role being certified, read from the intent extra "user"; it supplies the items, price,
     * product name, type and the code sent when an order is created.
     */
    private UserRole book;
    private String position;
    private TextView tv_top_name;
    /**
     * Parsed Alipay result string; only its trade number is used, and only when reporting a
     * successful payment.
     */
    private Ali_PayEntity ali_fanhui;
    private Pay_wayEntity pay_wayEntity;//支付方式信息
    private Pay_WayAdapter pay_wayAdapter;//支付方式分装
    /**
     * Stays -1 until the code 11 reply sets it to 0. Every later get(pay_index) depends on that
     * reply having arrived.
     */
    private int pay_index = -1;//选中的支付方式下标
    /**
     * Content returned by the order reply for type 71, passed to MyBasic both to derive trade_no
     * and to start the WeChat payment.
     */
    private String liushuiHao;
    /**
     * Kept from the order reply so the later EventBus result, which carries no order data itself,
     * can report the WeChat payment.
     */
    private String trade_no;
    /**
     * Order number from the code 3 reply; both payment paths report against it, so it must be set
     * before any result arrives.
     */
    private String dingdanhao;
    private UserInfo user;
    /**
     * Intent extra that selects which earlier screens are closed once the user refresh succeeds.
     */
    private String is_type;
    private ImageView cimg_user_icon;
    private ImageView iv_bg;
    private TextView tv_name;
    private TextView tv_nicheng;
    private TextView tv_shenfen;
    private String text;
    /**
     * Message code for the Alipay result. It is posted from the payment thread so that the result
     * is handled back on this handler's thread.
     */
    private static final int SDK_PAY_FLAG = 20;

    /**
     * Created with no looper argument, so it runs on the thread that builds the activity, the main
     * thread. That is where each reply below updates views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -3://网络异常
                    ToastUtil.showToast(getApplicationContext(), "网络异常，请稍候重试！");
                    break;
                case 3://新建支付信息网络接口
                    // Only replies whose arg1 is 200 are parsed. Any other value, or a parse error
                    // caught below, leaves the screen unchanged.
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            VipZhifu_Entity vipzhifu = new Gson().fromJson(result, VipZhifu_Entity.class);
                            if (vipzhifu.getContent().isSucceed()) {
                                if (vipzhifu.getContent() != null && vipzhifu.getContent().getResult() != null) {
                                    dingdanhao = vipzhifu.getContent().getResult().getOrderNumber() + "";
                                    // Method type 72 (Alipay) needs the order content string. Type
                                    // 71 (WeChat) hands the same field to MyBasic as liushuiHao.
                                    if (pay_wayEntity.getContent().getResult().get(pay_index).getType() == 72) {//支付宝
                                        Runnable payRunnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                // payV2 waits until the user finishes in the payment
                                                // UI. That is why it runs on a new thread instead of
                                                // inside handleMessage.
                                                PayTask alipay = new PayTask(CertificationActivity.this);
                                                Map<String, String> result = alipay.payV2(vipzhifu.getContent().getResult().getContent(), true);
                                                Log.i("msp", result.toString());

                                                Message msg = new Message();
                                                msg.what = SDK_PAY_FLAG;
                                                msg.obj = result;
                                                // Posting back lets SDK_PAY_FLAG parse the result
                                                // and show toasts on the handler's thread rather
                                                // than on the payment thread.
                                                handler.sendMessage(msg);
                                            }
                                        };
                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();
                                    } else if (pay_wayEntity.getContent().getResult().get(pay_index).getType() == 71) {//微信支付
                                        liushuiHao = vipzhifu.getContent().getResult().getContent();
                                        trade_no = MyBasic.GetTrade_no(liushuiHao, CertificationActivity.this);
                                        MyBasic.wxPay(liushuiHao, CertificationActivity.this);
                                    }
                                }
                            } else {
                                DUtils.toastShow(vipzhifu.getContent().getMessage());
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                    break;
                case 11://获取支付方式信息HTTP网络接口
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            pay_wayEntity = gson.fromJson(result, Pay_wayEntity.class);
                            if (pay_wayEntity.getContent().getResult() != null && pay_wayEntity.getContent().isSucceed()) {
                                pay_wayAdapter = new Pay_WayAdapter(CertificationActivity.this, pay_wayEntity.getContent().getResult());
                                // Preselects the first method, so a tap on pay works without the
                                // user touching the list. With pay_index 0 the adapter and the
                                // index agree.
                                pay_wayAdapter.SetPay_Seclection(0);//网络请求下来默认选择第一个
                                pay_index = 0;
                                zhifu_layout.setAdapter(pay_wayAdapter);
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                    break;
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    try {
                        Gson gson = new Gson();
                        ali_fanhui = gson.fromJson(resultInfo, Ali_PayEntity.class);
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            if (ali_fanhui != null) {
                                // The report is sent only when the result string parsed. The
                                // success toast shows either way, and the code 5 reply then starts
                                // the user refresh.
                                NetworkConnectionController.HuiChuan_Data(dingdanhao, "TRADE_SUCCESS", pay_wayEntity.getContent().getResult().get(pay_index).getType() + "", ali_fanhui.getAlipay_trade_app_pay_response().getTrade_no(), handler, 5);
                            }
                            DUtils.toastShow("支付成功");
                        } else {
                            DUtils.toastShow("支付失败");
                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                    break;
                }
                case 6://网络获取用户信息
                    // Unlike the other cases, this one has no arg1 check, so any reply object is
                    // parsed as user data.
                    String userResult = msg.obj.toString();
                    if (userResult != null) {
                        try {
                            if (JsonUtil.getUserInfo(userResult) != null) {
                                user = JsonUtil.getUserInfo(userResult);
                                // The user is saved locally only when it has an id. The screens
                                // below close whenever parsing returned a user.
                                if (user != null && user.getUserId() != null) {
                                    UserController.setBDUserInfo(CertificationActivity.this, user);
                                }
                                //根据进入路径关闭相关界面
                                if ("1".equals(is_type)) {
                                    // For is_type "1" this closes the third-party sign-up path;
                                    // for "2" the branch below closes RegisterActivity in its
                                    // place. Any other value closes only this screen and
                                    // ChooseRoleActivity.
                                    AppManager.getInstance().killActivity(CertificationActivity.this);
                                    AppManager.getInstance().killActivity(ChooseRoleActivity.class);
                                    AppManager.getInstance().killActivity(Wanshan_DataActivity.class);
                                    AppManager.getInstance().killActivity(SetPwActivity.class);
                                    AppManager.getInstance().killActivity(SanFangRgActivity.class);
                                    AppManager.getInstance().killActivity(LoginDialogActivity.class);
                                } else if ("2".equals(is_type)) {
                                    AppManager.getInstance().killActivity(CertificationActivity.this);
                                    AppManager.getInstance().killActivity(ChooseRoleActivity.class);
                                    AppManager.getInstance().killActivity(Wanshan_DataActivity.class);
                                    AppManager.getInstance().killActivity(SetPwActivity.class);
                                    AppManager.getInstance().killActivity(RegisterActivity.class);
                                    AppManager.getInstance().killActivity(LoginDialogActivity.class);
                                } else {
                                    AppManager.getInstance().killActivity(CertificationActivity.this);
                                    AppManager.getInstance().killActivity(ChooseRoleActivity.class);
                                }
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                    break;
                case 5://支付回传
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            ChuangJianDingdan dingdan = gson.fromJson(result, ChuangJianDingdan.class);
                            // A successful report triggers a fresh user fetch. It uses the id
                            // stored locally and replies as code 6, which then closes the screens.
                            if (dingdan.getContent().isSucceed()) {
                                user = UserController.getBDUserInfo(CertificationActivity.this);
                                UserController.GetUser_Data(user.getUserId(), handler, 6);
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Runs on the main thread, so the report call uses the same handler and fields as the Alipay
     * path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.m_nType) {
            case 2://微信支付结果
                // With no network the WeChat result is dropped and nothing is reported. The user
                // data is then never refreshed, and the screens stay open.
                if (NetworkUtil.isNetworkConnected(CertificationActivity.this)) {
                    NetworkConnectionController.HuiChuan_Data(dingdanhao, "TRADE_SUCCESS",
                            pay_wayEntity.getContent().getResult().get(pay_index).getType() + "", trade_no
                            , handler, 5);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with AppManager is what lets the killActivity calls in this class close this
        // screen.
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, false);
        setContentView(R.layout.renzheng_layout);
        // Views must be bound first, because InitData writes into them and starts the
        // payment-method request whose reply fills zhifu_layout.
        InitView();
        InitData();

    }

    /**
     * 初始化数据
     */
    private void InitData() {
        // The launching intent must carry a UserRole under "user". Without it book is null, and
        // the getItems call below throws during onCreate.
        book = (UserRole) getIntent().getSerializableExtra("user");
        position = getIntent().getStringExtra("position");
        is_type = getIntent().getStringExtra("is_type");
        adapter = new RenZhengAdapter(CertificationActivity.this, book.getItems());
        list_renzheng.setAdapter(adapter);
        tv_values.setText(book.getPrice());
        tv_top_name.setText("外汇天眼·" + book.getProduct());
        // The reply arrives as code 11. Until then pay_wayEntity is null, so a pay tap meanwhile
        // throws inside onClick and is swallowed by its catch.
        UserController.GetPay_Way(handler, 11);
        // The avatar is read from the disk cache under "avatar". If it is missing, the layout's
        // default image stays.
        Drawable decodeFile = ACache.get(MyApplication.getInstance().getApplicationContext()).getAsDrawable("avatar");
        if (decodeFile != null) {
            cimg_user_icon.setImageDrawable(decodeFile);
        }

        // Type "1", "3", "6" and "9" each pick a background and a label. Any other type leaves
        // text null, so tv_name shows nothing.
        if ("1".equals(book.getType())) {
            iv_bg.setImageResource(R.mipmap.jiaoyishang);
            text = "交易商";
        } else if ("3".equals(book.getType())) {
            iv_bg.setImageResource(R.mipmap.dailishang);
            text = "IB";
        } else if ("6".equals(book.getType())) {
            iv_bg.setImageResource(R.mipmap.congyezhe);
            text = "从业者";
        } else if ("9".equals(book.getType())) {
            iv_bg.setImageResource(R.mipmap.jiaoyizhe);
            text = "交易者";
        }
        tv_name.setText(text);
        // A user still on the default nickname is shown by phone number instead, for example "用户名称
        // (phone)".
        if (UserController.getBDUserInfo(this).isIsDefaultNick()){
            tv_nicheng.setText("用户名称"+" ("+UserController.getBDUserInfo(this).getPhone()+")");
        }else {
            tv_nicheng.setText("用户名称"+" ("+UserController.getBDUserInfo(this).getNick()+")");
        }
        String identityName = UserController.getBDUserInfo(this).getIdentityName();
        tv_shenfen.setText("您当前的身份为"+identityName);
    }

    /**
     * 初始化布局
     */
    private void InitView() {
        zhifu_layout = (ListView) findViewById(R.id.zhifu_layout);
        iv_regulator_head_fanhui = (LinearLayout) findViewById(R.id.iv_regulator_head_fanhui);
        iv_regulator_head_fanhui.setOnClickListener(this);
        tv_values = (TextView) findViewById(R.id.tv_values);
        iv_zhifu = findViewById(R.id.iv_zhifu);
        iv_zhifu.setOnClickListener(this);
        list_renzheng = (ListView) findViewById(R.id.list_renzheng);
        tv_top_name = (TextView) findViewById(R.id.tv_top_name);
        cimg_user_icon = (ImageView) findViewById(R.id.cimg_user_icon);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_nicheng = (TextView) findViewById(R.id.tv_nicheng);
        tv_shenfen = (TextView) findViewById(R.id.tv_shenfen);

        // Tapping a row moves the highlight and pay_index together, so the next pay tap uses the
        // method the user sees selected.
        zhifu_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //刷新适配器
                pay_wayAdapter.SetPay_Seclection(position);
                pay_wayAdapter.notifyDataSetChanged();
                pay_index = position;
            }
        });
    }

    @Override
    protected void onResume() {
        //注册订阅者，用于订阅事件
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册订阅者
        EventBus.getDefault().unregister(this);
        AppManager.getInstance().killActivity(this);
        // Drops queued replies for the request codes used here, so they are not handled after the
        // views are gone.
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(5);
        handler.removeMessages(6);
        handler.removeMessages(11);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_regulator_head_fanhui://退出界面
                // Closes through AppManager rather than calling finish directly, the same way the
                // payment flow closes screens.
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.iv_zhifu://支付
                try {
                    if (NetworkUtil.isNetworkConnected(CertificationActivity.this)) {//当网络存在的时候
                        // Only a loaded and successful payment-method list allows an order to be
                        // created. Otherwise the tap does nothing.
                        if (pay_wayEntity.getContent() != null && pay_wayEntity.getContent().getResult() != null && pay_wayEntity.getContent().isSucceed()) {
                            //选择支付方式 支付宝或者微信支付
                            if (pay_wayEntity.getContent().getResult().get(pay_index).getType() == 71) {//支付方式为微信
                                // When WeChat is not installed, the user gets a toast and the
                                // download page. Nothing returns here, so the order request below
                                // is still sent.
                                if (!UMShareAPI.get(CertificationActivity.this).isInstall(CertificationActivity.this, SHARE_MEDIA.WEIXIN)) {
                                    ToastUtil.showToast(this, "您的手机还没有安装微信");
                                    jumpWebDownload("http://weixin.qq.com/cgi-bin/readtemplate?t=w_down", this);
                                }
                                // An empty product code means no order is created, so no code 3
                                // reply and no payment follow.
                                if (!TextUtils.isEmpty(book.getCode())) {
                                    UserController.getBDUserInfo(CertificationActivity.this).getUserId();
                                    // Creates the order for the chosen method type; the reply
                                    // comes back as code 3, which starts the actual payment.
                                    UserController.NewPay(book.getCode(), "10", 71, handler, 3);//新建支付
                                }
                            } else if (pay_wayEntity.getContent().getResult().get(pay_index).getType() == 72) {//支付方式为支付宝
                                if (!TextUtils.isEmpty(book.getCode())) {
                                    UserController.getBDUserInfo(CertificationActivity.this).getUserId();
                                    Log.i("Test", "=======444=----支付开始---");
                                    UserController.NewPay(book.getCode(), "10", 72, handler, 3);//新建支付
                                }
                            }
                        }
                    } else {//当网络不存在
                        DUtils.toastShow(R.string.wangluotishi);
                    }
                } catch (Exception e) {
                    e.toString();
                }
                break;
        }
    }

    /**
     * 打开链接去下载相关APK
     *
     * @param url
     */
    public static void jumpWebDownload(String url, Context context) {
        // A VIEW intent with the URL lets whichever app handles that link, normally a browser,
        // open the download page.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        context.startActivity(intent);
    }
}
