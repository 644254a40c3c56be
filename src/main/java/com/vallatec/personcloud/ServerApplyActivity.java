/*
 * Runs the screen where a user pays for a new cloud host (type 1) or renews an existing one (type
 * 2). Requests go out through UserController, NetworkConnectionController and CloudNetController,
 * and their replies come back to MyHandler as numbered codes. The codes chain in a fixed order:
 * the payment list (9) and the apply permission (6) load first, then pressing pay creates an order
 * (1), which submits host details or a renewal (4), which fetches payment parameters (2). WeChat
 * or Alipay then runs, and its success leads to a callback (5) that opens a details page and
 * closes the purchase flow. Fields such as dingdanhao, Amount, list and ppt are filled by earlier
 * steps and read by later ones, so the steps cannot be reordered.
 */
package com.vallatec.personcloud;

import Decoder.BASE64Encoder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.MainActivity;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.Pay_WayAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.collect.Ali_PayEntity;
import com.braredex.foreignexchangeeye.entity.collect.PayResult;
import com.braredex.foreignexchangeeye.entity.my.Pay_wayEntity;
import com.braredex.foreignexchangeeye.entity.my.Zhifu_Entity;
import com.braredex.foreignexchangeeye.entity.newmy.DingDanentity;
import com.braredex.foreignexchangeeye.entity.newmy.PayListEntity;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DoubleUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.MyBasic;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.vallatec.fxcloud.data.CloudHostList;
import com.vallatec.fxcloud.view.BaseCloudActivity;
import com.vallatec.personcloud.data.CloudApplyRight;
import com.vallatec.personcloud.data.HuichuangBean;
import com.vallatec.personcloud.data.PubliCloudBean;
import com.vallatec.personcloud.data.RegionInfoBean2;
import com.vallatec.personcloud.data.RenewStatusBean;
import com.vallatec.personcloud.dialog.BuySucceedDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 云主机申请页面
 * */
public class ServerApplyActivity extends BaseCloudActivity implements View.OnClickListener, BuySucceedDialog.VideoPickPlayerClickListener {

    /**
     * Prefix that DUtils.eLog puts before logged exception messages and server replies.
     */
    private static final String TAG = "==================>>>>" + ServerApplyActivity.class.getSimpleName();

    /**
     * 1 申请云主机，2 续费页面
     */
    private int type = 1;

    /**
     * 是否支付成功的标记
     */
    private boolean buySucceed = false;
    /**
     * 申请服务器密码
     */
    private String password;
    /**
     * ui交互handler
     */
    private MyHandler handler;
    /**
     * Language code from the intent, defaulting to 1, and passed to commitUHostInfo when the new
     * host is submitted.
     */
    private int languageType;
    /**
     * Display name of the chosen language, shown in tv_server_language in apply mode only.
     */
    private String langName;
    /**
     * 云主机必要信息 从 服务器地区页面传递过来的
     */
    private RegionInfoBean2.DataBean dataBean;
    /**
     * Index into the type list of the chosen category in dataBean. Together with diqu_checked it
     * picks the zone that supplies the region name, price, zone and config.
     */
    private int checked;
    /**
     * 0 selects dataBean's ordinary type list and 1 its special-use list. Value 1 also switches
     * the page to the one-time opening-fee layout.
     */
    private int select_index;
    /**
     * Index into the zone list of the type picked by checked.
     */
    private int diqu_checked;
    /**
     * Apply permission from the code-6 reply, null until that reply arrives. While it is null, an
     * apply-mode tap on pay creates no order.
     */
    private CloudApplyRight.DataBean data;
    /**
     * Zone identifier taken from the selected zone in setBuyState and sent with commitUHostInfo.
     */
    private String zone;
    /**
     * Config value kept as a string and parsed to int when the host info is committed after the
     * order is created.
     */
    private String config;
    /**
     * WeChat trade number derived from the payment parameters in the code-2 reply, and sent back
     * with the callback when EventBus delivers type 2.
     */
    private String trade_no;
    /**
     * Loading animation started in creatorOrder and stopped in onDestroy.
     */
    private AnimationDrawable animationDrawable;
    /**
     * 服务器购买成功的dialog
     */
    private BuySucceedDialog buySucceedDialog;
    private int yuyan_select;
    /**
     * Host being renewed, read from the "zhuji" extra in setBuyState case 2. Its UHostId is used
     * for the renewal status and renewal requests.
     */
    private CloudHostList.DataBean zhuji;
    /**
     * dingdanhao is the order number from the code-1 reply and is reused by the submit, payment
     * and callback steps. Amount is the price string that is shown and parsed for the order.
     * liushuiHao1 holds the raw WeChat payment parameters.
     */
    private String dingdanhao, Amount, liushuiHao1;//用于保存的变量
    /**
     * Controller for the permission, renewal-status, host-commit and renewal requests, each
     * answering to handler.
     */
    private CloudNetController cloudNetController;
    /**
     * Position of the chosen payment method in list. It starts at 0 to match the adapter's default
     * selection and is read whenever list is indexed.
     */
    private int ppt;


    /**
     * Adapter over list that highlights the chosen payment method.
     */
    private Pay_WayAdapter pay_wayAdapter;
    /**
     * Payment methods actually offered, built by getZhifuData. It stays null until a non-empty
     * code-9 reply arrives, and creatorOrder then refuses to create an order.
     */
    private List<Pay_wayEntity.ContentBean.ResultBean> list;
    Button btn_pay;
    TextView top_nav_title, tv_server_area, tv_server_language, tv_xian_jia, tv_yuanjia, tv_you_xiao_shi_jian, tv_values, tv_yue, tv_tiaojian_b;
    TextView tv_tiaojian_a;
    TextView tv_tiaojian_c, tv_date, tv_ip, tv_shiyongzhong;
    ImageView iv_trader_loading, iv_state, iv_dot;
    RelativeLayout rl_trader_loading;
    ListView zhifu_layout;
    LinearLayout ll_server_xufei, ll_serverApply, ll_hint_bg;
    /**
     * Message code for the Alipay result posted from the payment thread. onDestroy removes pending
     * messages with this value (20).
     */
    private static final int SDK_PAY_FLAG = 20;
    /**
     * Parsed Alipay result info, whose trade number is sent with the payment callback.
     */
    private Ali_PayEntity ali_fanhui;
    private LinearLayout ll_zhuanshu;
    private TextView tv_text;
    private ImageView iv_image;
    private TextView tv_2;

    /**
     * Starts apply mode: no "type" extra is put, so initParams falls back to type 1. dataBean
     * travels as a Serializable extra, and its nested lists must contain the indexes checked and
     * diqu_checked.
     */
    public static void startServerApplyActivity(Context context, String password, int languageType, String langName,
                                                int checked, int select_index, int diqu_checked,
                                                int yuyan_select, RegionInfoBean2.DataBean dataBean) {

        context.startActivity(new Intent(context, ServerApplyActivity.class)
                .putExtra("password", password)
                .putExtra("languageType", languageType)
                .putExtra("checked", checked)
                .putExtra("select_index", select_index)
                .putExtra("diqu_checked", diqu_checked)
                .putExtra("dataBean", dataBean)
                .putExtra("yuyan_select", yuyan_select)
                .putExtra("langName", langName));
    }

    /**
     * Starts renew mode with the given type (2 for renewal) and the host to renew.
     */
    public static void startServerApplyActivity(Context context, int type, CloudHostList.DataBean zhuji) {
        context.startActivity(new Intent(context, ServerApplyActivity.class)
                .putExtra("type", type)
                .putExtra("zhuji", zhuji));
    }

    /**
     * Returns the layout for this screen after applying the status bar settings.
     */
    @Override
    protected int initLayoutInflater() {
        DUtils.statusBarCompat(this, true, true);
        return R.layout.activity_server_apply;
    }

    /**
     * Reads the intent, creates the handler and controllers, and sends the payment-list and
     * permission requests. The handler must exist before Updata_Zhifu and userPower run, because
     * both deliver their replies to it.
     */
    @Override
    protected void initParams() {
        type = getIntent().getIntExtra("type", 1);
        ll_zhuanshu = (LinearLayout) findViewById(R.id.ll_zhuanshu);
        tv_text = (TextView) findViewById(R.id.tv_text);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_2 = (TextView) findViewById(R.id.tv_2);


        handler = new MyHandler();
        // The payment-list reply (code 9) builds list and the payment method view.
        Updata_Zhifu();

        cloudNetController = new CloudNetController();
        // Actions chosen in the success dialog come back through videoPickPlayer(View, int).
        buySucceedDialog = new BuySucceedDialog(this);
        buySucceedDialog.setClickListener(this);


        password = getIntent().getStringExtra("password");
        languageType = getIntent().getIntExtra("languageType", 1);
        langName = getIntent().getStringExtra("langName");
        // The extras below are only put by the apply-mode launcher. In renew mode they keep their
        // defaults and dataBean is null.
        dataBean = (RegionInfoBean2.DataBean) getIntent().getSerializableExtra("dataBean");
        checked = getIntent().getIntExtra("checked", 0);
        select_index = getIntent().getIntExtra("select_index", 0);
        diqu_checked = getIntent().getIntExtra("diqu_checked", 0);
        yuyan_select = getIntent().getIntExtra("yuyan_select", 0);
        // The special-use branch reads dataBean's special-use type at index checked, so dataBean
        // must be present with that entry. Its title fills both condition lines and its icon is
        // loaded with Glide.
        if (select_index==1){//用于区分专属
            tv_yuanjia.setVisibility(View.GONE);
            ll_zhuanshu.setVisibility(View.VISIBLE);
            tv_you_xiao_shi_jian.setText("一次性收取");
            iv_image.setVisibility(View.VISIBLE);

            tv_text.setText("7天内绑定" + dataBean.getTypeList_specialUse().getTypeList().get(checked).getTitle() + "交易商账户");
            tv_2.setText("30天内有一笔" + dataBean.getTypeList_specialUse().getTypeList().get(checked).getTitle() + "交易商账户交易");

            GlideApp.with(this).asBitmap().load(dataBean.getTypeList_specialUse().getTypeList().get(checked).getIcon()).into(iv_image);

            tv_yue.setText("专属云主机 · 开通费");


        } else {
            // Any select_index other than 1 shows the monthly layout with the struck-through
            // original price and hides the special-use block.
            iv_image.setVisibility(View.GONE);
            ll_zhuanshu.setVisibility(View.GONE);
            tv_yuanjia.setVisibility(View.VISIBLE);
            tv_you_xiao_shi_jian.setText("使用有效期31天");
            tv_yue.setText("天眼云主机1月");
        }

        // Permission check whose code-6 reply fills data, which onClick needs before it will
        // create an order in apply mode.
        if (NetworkUtil.isNetworkConnected(getApplicationContext()))
            cloudNetController.userPower(handler, 6, getApplicationContext());
        else DUtils.toastShow(R.string._018004);

    }

    /**
     * Requests the server's allowed payment codes; the code-9 reply is passed to getZhifuData.
     */
    private void Updata_Zhifu() {
        UserController.GetZhifu_Data(handler, 9);
    }

    /**
     * Sets the fixed title, the pay listener and the struck-through original price, then fills the
     * price area. setBuyState reads langName, dataBean and the indexes that initParams stores.
     */
    @Override
    protected void initViews() {
        top_nav_title.setText("EA云主机申请 · 外汇天眼");
        btn_pay.setOnClickListener(this);
        tv_yuanjia.getPaint().setAntiAlias(true);
        // setFlags replaces all paint flags, so anti-alias is set again here alongside the
        // strike-through.
        tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        setBuyState(type);
    }
    /**
     * Turns the server's payment codes into the list shown to the user. A duplicate code only sets
     * its flag to 1 again, so each method appears at most once, and codes other than 71 and 72 are
     * ignored. The order is fixed, WeChat then Alipay, whatever the server order. For example,
     * [72, 71] with WeChat installed gives [微信, 支付宝]; without it, only [支付宝], and ppt 0 then means
     * Alipay.
     */
    private void getZhifuData(List<Integer> list) {
        this.list = new ArrayList<>();
        this.list.clear();
        int weixin = 0;
        int zhifubao = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(71)) {
                weixin = 1;
            }
            if (list.get(i).equals(72)) {
                zhifubao = 1;
            }
        }

        //71 微信，72 支付宝
        Pay_wayEntity.ContentBean.ResultBean resultBean;
        // WeChat is offered only when both the app package is installed and the server allowed
        // code 71.
        if (BasicUtils.isInstallApp(ServerApplyActivity.this, "com.tencent.mm")) {
            if (weixin != 0) {
                resultBean = new Pay_wayEntity.ContentBean.ResultBean();
                resultBean.setName("微信");
                resultBean.setType(71);
                this.list.add(resultBean);
            }
        }
        if (zhifubao != 0) {
            resultBean = new Pay_wayEntity.ContentBean.ResultBean();
            resultBean.setName("支付宝");
            resultBean.setType(72);
            this.list.add(resultBean);
        }
        // A fresh adapter is built on every call, with the first entry preselected.
        pay_wayAdapter = new Pay_WayAdapter(getApplicationContext(), this.list);
        pay_wayAdapter.SetPay_Seclection(0);

        zhifu_layout.setAdapter(pay_wayAdapter);

        // A tap moves the highlight and stores the position in ppt, which creatorOrder and the
        // later handler steps use to pick the payment type.
        zhifu_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pay_wayAdapter.SetPay_Seclection(position);
                pay_wayAdapter.notifyDataSetChanged();
                ppt = position;
            }
        });
    }

    /**
     * Handles the pay button. isQuickClick drops repeated taps. Apply mode creates an order only
     * when the permission data allows it, and otherwise shows the server's tip; the analytics
     * event is logged on every connected apply-mode tap. Renew mode orders directly, since
     * renewStatus only enables the button once all conditions are met.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                if (BasicUtils.isQuickClick())
                    return;
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    if (type == 1) {
                        if (data != null && data.isCanAskForUHost())
                            creatorOrder();
                        else {
                            if (data != null)
                                DUtils.toastShow(data.getTip());
                        }
                        MobclickAgent.onEvent(getApplicationContext(), "android_me_20190010");
                    } else if (type == 2) {
                        creatorOrder();
                    }

                } else
                    DUtils.toastShow(R.string._018004);
                break;
        }
    }

    /**
     * Creates a payment order for Amount with the selected payment type. It shows the loading
     * overlay and vibrates first, and the reply arrives as code 1. With a null or empty list it
     * only shows a toast, and any exception from parsing or sending is just logged.
     */
    private void creatorOrder() {
        if (list != null) {
            if (list.size() > 0) {
                iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
                animationDrawable = (AnimationDrawable) iv_trader_loading.getDrawable();
                animationDrawable.start();
                rl_trader_loading.setVisibility(View.VISIBLE);
                Pay_wayEntity.ContentBean.ResultBean Type = list.get(ppt);
                DUtils.vibratorFun(getApplicationContext(), 50);
                try {
                    // Amount is parsed to a double here, so a string such as "99.5" is sent as
                    // 99.5.
                    NetworkConnectionController.Zhifu_Single_Cloud(handler, 1, String.valueOf(Type.getType()), Double.parseDouble(Amount));
                } catch (Exception e) {
                    DUtils.eLog(TAG + e.getMessage());
                }
            } else
                DUtils.toastShow("未找到支付工具，请稍后再试");

        } else DUtils.toastShow("未找到支付工具，请稍后再试");

    }

    /**
     * @param buyType : 1 申请云主机，2 续费页面
     */
    private void setBuyState(int buyType) {
        // Fills the price area and stores Amount, zone and config for the later order steps,
        // depending on apply or renew mode.
        switch (buyType) {
            case 1:
                ll_serverApply.setVisibility(View.VISIBLE);
                ll_server_xufei.setVisibility(View.GONE);
                tv_server_language.setText(langName);
                // The price is the zone amount plus its commission charge: "98" and "2" sum to
                // 100.0 before DoubleUtil formats the text.
                if (select_index == 0) {
                    tv_server_area.setText(dataBean.getTypeList_ordinary().getTypeList().get(checked).getZoneList().get(diqu_checked).getRegionName());
                    Amount = "" + DoubleUtil.getDoubleToString(Double.parseDouble(dataBean.getTypeList_ordinary().getTypeList().get(checked).getZoneList().get(diqu_checked).getAmount()) + Double.parseDouble(dataBean.getTypeList_ordinary().getTypeList().get(checked).getZoneList().get(diqu_checked).getCommissionCharge()));
                    zone = dataBean.getTypeList_ordinary().getTypeList().get(checked).getZoneList().get(diqu_checked).getZone();
                    config = "" + dataBean.getTypeList_ordinary().getTypeList().get(checked).getZoneList().get(diqu_checked).getConfig();
                } else if (select_index == 1) {

                    // Same lookups against the special-use list. A select_index other than 0 or 1
                    // leaves Amount, zone and config unset.
                    tv_server_area.setText(dataBean.getTypeList_specialUse().getTypeList().get(checked).getZoneList().get(diqu_checked).getRegionName());
                    Amount = "" + DoubleUtil.getDoubleToString(Double.parseDouble(dataBean.getTypeList_specialUse().getTypeList().get(checked).getZoneList().get(diqu_checked).getAmount()) + Double.parseDouble(dataBean.getTypeList_specialUse().getTypeList().get(checked).getZoneList().get(diqu_checked).getCommissionCharge()));
                    zone = dataBean.getTypeList_specialUse().getTypeList().get(checked).getZoneList().get(diqu_checked).getZone();
                    config = "" + dataBean.getTypeList_specialUse().getTypeList().get(checked).getZoneList().get(diqu_checked).getConfig();
                }
                break;

            case 2:
                top_nav_title.setText("EA云主机续费");
                zhuji = (CloudHostList.DataBean) getIntent().getSerializableExtra("zhuji");
                if (zhuji != null) {
                    // The pay button stays disabled and grey until the code-8 renewal status shows
                    // that all three conditions are met.
                    btn_pay.setEnabled(false);
                    btn_pay.setBackgroundColor(getResources().getColor(R.color.background8));
                    if (NetworkUtil.isNetworkConnected(getApplicationContext()))
                        cloudNetController.renewStatus(handler, 8, zhuji.getUHostId(), getApplicationContext());
                    else DUtils.toastShow(R.string._018004);

                    // In renew mode the price comes directly from the host record, not from
                    // dataBean.
                    Amount = zhuji.getAmount();
                    ll_serverApply.setVisibility(View.GONE);
                    ll_server_xufei.setVisibility(View.VISIBLE);
                    tv_ip.setText("IP:" + zhuji.getIP());
                    // The first ten characters of the expiry time are kept, so the string must be
                    // at least ten characters long.
                    tv_date.setText("有效期至：" + zhuji.getExpireTime().substring(0, 10));
                    // The status dot's background must be a GradientDrawable, and the host color
                    // must be a string that Color.parseColor accepts.
                    tv_shiyongzhong.setText(zhuji.getServerState());
                    ((GradientDrawable) iv_dot.getBackground()).setColor(Color.parseColor(zhuji.getColor()));
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.trader_default_logo)
                            .error(R.mipmap.trader_default_logo)
                            .fitCenter();
                    // The flag image loads with Glide, and trader_default_logo is shown while
                    // loading and on error.
                    Glide.with(getApplicationContext())
                            .load(zhuji.getFlag())
                            .apply(options)
                            .into(iv_state);
                }
                break;
        }
        // Both price views show the same Amount string.
        tv_xian_jia.setText(Amount);
        tv_values.setText(Amount);
    }

    /**
     * Only vibrates when the device is online and the tap is not a double click; it sends no
     * request.
     */
    private void pay() {
        if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
            if (!BasicUtils.isDoubleClick()) {
                DUtils.vibratorFun(getApplicationContext(), 50);
            }
        }
    }

    /**
     * Opens the video player for a non-empty address, and otherwise shows an error toast.
     */
    public void videoPickPlayer(View view, String videoUrl) {
        if (TextUtils.isEmpty(videoUrl) || videoUrl == null) {
            DUtils.toastShow("播放地址错误");
        } else {
            BasicUtils.goToVideoPickPlayer(this, view, videoUrl);
        }
    }

    /**
     * Removes pending messages for the listed codes so that none are handled after the screen is
     * gone, stops the loading animation, and leaves EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeMessages(4);
            handler.removeMessages(5);
            handler.removeMessages(7);
            handler.removeMessages(8);
            handler.removeMessages(20);
        }

        if (animationDrawable != null) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            animationDrawable = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Registers with EventBus on every resume if not already registered. Registration lasts until
     * onDestroy, so events also arrive while the screen is paused, for example while the WeChat
     * app is in front.
     */
    @Override
    protected void onResume() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onResume();

    }

    /**
     * Success-dialog actions: 1 opens the main screen on tab 0; 2 opens the help page and closes
     * this screen; 3 opens the help page and keeps this screen.
     */
    @Override
    public void videoPickPlayer(View view, int schema) {
        switch (schema) {
            case 1:
                Intent intent = new Intent();
                intent.setClass(ServerApplyActivity.this, MainActivity.class);
                startActivity(intent);
                MainActivity.getMainActivity().setChantEssayFragment(0);

                break;
            case 2:
                WebViewCloudActivity.startWebViewCloudActivity(ServerApplyActivity.this, getResources().getString(R.string.cloud_ea_apply), UrlProxy.getInstance().getCurrentExplorationUrl() + "/app/app-help", 3);
                finish();
                break;
            case 3:
                WebViewCloudActivity.startWebViewCloudActivity(ServerApplyActivity.this, getResources().getString(R.string.cloud_ea_apply), UrlProxy.getInstance().getCurrentExplorationUrl() + "/app/app-help", 3);
                break;
            default:
                break;
        }
    }

    /**
     * Handles every reply on the thread that created it, the one that ran initParams. A reply
     * counts only when arg1 is 200, and JSON parse failures are silently ignored, so a bad reply
     * ends that chain without a message.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PubliCloudBean bean;
            switch (msg.what) {
                // Order-creation reply. Its result becomes dingdanhao. Apply mode then commits the
                // host details and renew mode sends the renewal; both answer as code 4. In apply
                // mode an empty password means no commit is sent.
                case 1:
                    rl_trader_loading.setVisibility(View.GONE);
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            DingDanentity danentity = gson.fromJson(json, DingDanentity.class);
                            if (danentity.getContent().isSucceed()) {
                                dingdanhao = danentity.getContent().getResult();
                                if (type == 1) {
                                    if (!TextUtils.isEmpty(password)) {
                                        // The password goes Base64-encoded, built from its bytes
                                        // in the platform default charset.
                                        BASE64Encoder encoder = new BASE64Encoder();
                                        String encode_pwd = encoder.encode(password.getBytes());
                                        cloudNetController.commitUHostInfo(encode_pwd, dingdanhao, zone, languageType, Integer.parseInt(config), 1, handler, 4, getApplicationContext());
                                    }
                                } else if (type == 2) {
                                    cloudNetController.renewal(handler, 4, zhuji.getUHostId(), dingdanhao, getApplicationContext());
                                }

                            } else {
                                ToastUtil.showToast(getApplicationContext(), danentity.getContent().getMessage());
                            }
                        } catch (Exception e) {

                        }
                    }

                    break;
                // Payment parameter reply. Its result string is the WeChat parameters or the
                // Alipay order string, depending on the selected type in list at ppt.
                case 2:
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            Zhifu_Entity zhifu_entity = gson.fromJson(json, Zhifu_Entity.class);
                            if (zhifu_entity.getContent().isSucceed()) {
                                //请求成功
                                if (zhifu_entity.getContent().getResult() != null && !TextUtils.isEmpty(zhifu_entity.getContent().getResult())) {
                                    if (list.get(ppt).getType() == 71) {
                                        liushuiHao1 = zhifu_entity.getContent().getResult();
                                        // The trade number is kept because the WeChat result comes
                                        // back through EventBus type 2, which needs it for the
                                        // callback.
                                        trade_no = MyBasic.GetTrade_no(liushuiHao1, ServerApplyActivity.this);
                                        MyBasic.wxPay(liushuiHao1, ServerApplyActivity.this);
                                    } else if (list.get(ppt).getType() == 72) {
                                        // payV2 blocks until the user finishes, so it runs on a
                                        // new thread. Its result map is posted back as
                                        // SDK_PAY_FLAG so that the UI work happens in this
                                        // handler.
                                        Runnable payRunnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                PayTask alipay = new PayTask(ServerApplyActivity.this);
                                                Map<String, String> result = alipay.payV2(zhifu_entity.getContent().getResult(), true);
                                                Log.i("msp", result.toString());
                                                Message msg = new Message();
                                                msg.what = SDK_PAY_FLAG;
                                                msg.obj = result;
                                                handler.sendMessage(msg);


                                            }
                                        };

                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();
                                    }
                                }

                            } else {
                                DUtils.toastShow(zhifu_entity.getContent().getMessage());
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                // Reply to the host commit or renewal. When its errorCode is 200, the payment
                // parameters for this order and the selected payment type are requested, answering
                // as code 2.
                case 4:
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            bean = GsonUtil.stringToObject(json, PubliCloudBean.class);
                            if (bean != null && bean.getErrorCode() == 200) {
                                if (list != null)
                                    NetworkConnectionController.GetCloud_jiaoyi_Data(dingdanhao, "" + list.get(ppt).getType(), "", handler, 2);
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                // Payment callback reply. On success it opens the apply or renewal details page,
                // sets buySucceed, removes this activity through AppManager and finishes each
                // earlier screen of the flow that still holds a static instance.
                case 5:
                    if (msg.arg1 == 200) {
                        try {
                            String json = msg.obj.toString();
                            DUtils.eLog(TAG + json);
                            HuichuangBean huichuangBean = GsonUtil.stringToObject(json, HuichuangBean.class);
                            if (huichuangBean != null) {
                                HuichuangBean.ContentBean content = huichuangBean.getContent();
                                if (content != null && content.isSucceed()) {
                                    if (type == 1) {
                                        WebViewCloudActivity.startWebViewCloudActivity(ServerApplyActivity.this, getResources().getString(R.string.cloud_ea_apply), UrlUtil.CLOUD_DETAILS_LOCAT, 4);
                                    } else {
                                        WebViewCloudActivity.startWebViewCloudActivity(ServerApplyActivity.this, getResources().getString(R.string.cloud_ea_xufei), UrlUtil.CLOUD_XF_DETAILS_LOCAT, 5);
                                    }
                                    buySucceed = true;
                                    AppManager.getInstance().killActivity(ServerApplyActivity.this);
                                    if (MyServerActivity.activityInstance != null)
                                        MyServerActivity.activityInstance.finish();
                                    if (SetingServerPasswodActivity.activityInstance != null)
                                        SetingServerPasswodActivity.activityInstance.finish();
                                    if (PhoneNumberVerificationActivity.activityInstance != null)
                                        PhoneNumberVerificationActivity.activityInstance.finish();
                                    if (SelectServelanguageActivity.activityInstance != null)
                                        SelectServelanguageActivity.activityInstance.finish();
                                    if (SelectFuwuDataActivity.activityInstance != null)
                                        SelectFuwuDataActivity.activityInstance.finish();
                                    if (SelectServerActivity.activityInstance != null)
                                        SelectServerActivity.activityInstance.finish();
                                    if (WebViewCloudActivity.activityInstance != null)
                                        WebViewCloudActivity.activityInstance.finish();
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                // Permission reply, stored in data only when errorCode is 200.
                case 6:
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            CloudApplyRight right = GsonUtil.stringToObject(json, CloudApplyRight.class);
                            if (right != null && right.getErrorCode() == 200) {
                                data = right.getData();
                            }
                        } catch (Exception e) {

                        }

                    }
                    break;
                case 7:
                    if (msg.arg1 == 200) {
                        msg.obj.toString();
                    }
                    break;
                // Renewal status reply; a non-null data part updates the condition marks and the
                // pay button.
                case 8:
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();

                        try {
                            RenewStatusBean bean1 = GsonUtil.stringToObject(json, RenewStatusBean.class);
                            if (bean1 != null && bean1.getErrorCode() == 200) {
                                RenewStatusBean.DataBean data = bean1.getData();
                                if (data != null) renewStatus(data);
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                // Payment-list reply. Only a succeeded, non-empty result builds the list, so
                // otherwise list stays null and paying shows the "no payment tool" toast.
                case 9:
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            PayListEntity payListEntity = gson.fromJson(json, PayListEntity.class);
                            if (payListEntity.getContent().isSucceed()) {
                                if (payListEntity.getContent().getResult() != null && payListEntity.getContent().getResult().size() > 0) {

                                    getZhifuData(payListEntity.getContent().getResult());

                                }

                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                // Codes -1 to -5 and -20 are all treated as payment failures: the overlay is
                // hidden and a failure toast is shown.
                case -1:
                case -2:
                case -3:
                case -4:
                case -5:
                case -20:
                    if (rl_trader_loading != null)
                        rl_trader_loading.setVisibility(View.GONE);
                    DUtils.toastShow("支付失败");
                    break;
                // Alipay result from the payment thread. The result info is parsed for the trade
                // number. Status "9000" sends the success callback with that number as code 5; any
                // other status hides the overlay and shows a failure toast.
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    try {
                        Gson gson = new Gson();
                        ali_fanhui = gson.fromJson(resultInfo, Ali_PayEntity.class);
                    } catch (Exception e) {
                    }
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        DUtils.toastShow("支付成功");
                        NetworkConnectionController.CloudHuiChuan_Data(dingdanhao, "TRADE_SUCCESS", "" + list.get(ppt).getType(), ali_fanhui.getAlipay_trade_app_pay_response().getTrade_no(), handler, 5);

                    } else {
                        DUtils.toastShow("支付失败");
                        if (rl_trader_loading != null)
                            rl_trader_loading.setVisibility(View.GONE);
                    }
                    break;
                }

            }
        }

    }

    /**
     * 续费条件
     */
    private void renewStatus(RenewStatusBean.DataBean data) {
        // Marks each of the three renewal conditions (time, trade, binding) with a tick in blue or
        // a cross in dark grey. The pay button is enabled only when all three hold.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_xufei_dui);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable fail = getResources().getDrawable(R.mipmap.icon_xufei_cuo);
        /// 这一步必须要做,否则不会显示.
        fail.setBounds(0, 0, fail.getMinimumWidth(), fail.getMinimumHeight());
        if (data.isConditionTime()) {
            tv_tiaojian_a.setCompoundDrawables(null, null, drawable, null);
            tv_tiaojian_a.setTextColor(getResources().getColor(R.color.yuqi_3e9ae8));
        } else {
            tv_tiaojian_a.setCompoundDrawables(null, null, fail, null);
            tv_tiaojian_a.setTextColor(getResources().getColor(R.color.yuqi_333333));
        }
        if (data.isConditionTrade()) {
            tv_tiaojian_b.setCompoundDrawables(null, null, drawable, null);
            tv_tiaojian_b.setTextColor(getResources().getColor(R.color.yuqi_3e9ae8));
        } else {
            tv_tiaojian_b.setCompoundDrawables(null, null, fail, null);
            tv_tiaojian_b.setTextColor(getResources().getColor(R.color.yuqi_333333));
        }
        if (data.isConditionBinding()) {
            tv_tiaojian_c.setCompoundDrawables(null, null, drawable, null);
            tv_tiaojian_c.setTextColor(getResources().getColor(R.color.yuqi_3e9ae8));
        } else {
            tv_tiaojian_c.setCompoundDrawables(null, null, fail, null);
            tv_tiaojian_c.setTextColor(getResources().getColor(R.color.yuqi_333333));
        }

        // For example, time and binding met but trade not: the button stays disabled and grey.
        if (data.isConditionTime() && data.isConditionTrade() && data.isConditionBinding()) {
            btn_pay.setEnabled(true);
            btn_pay.setBackgroundColor(getResources().getColor(R.color.yuqi_3e9ae8));
        } else {
            btn_pay.setEnabled(false);
            btn_pay.setBackgroundColor(getResources().getColor(R.color.background8));
        }
    }

    //接受EventBus传送过来的消息

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {

        // Delivered on the main thread. Types 19 and 20 only hide the loading overlay. Type 2
        // sends the payment callback, as code 5, with the WeChat trade number and the current
        // order and payment type, and only while online.
        switch (event.m_nType) {

            case 19:
            case 20:
                if (rl_trader_loading != null) {
                    rl_trader_loading.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (NetworkUtil.isNetworkConnected(this))
                    NetworkConnectionController.CloudHuiChuan_Data(dingdanhao, "TRADE_SUCCESS", "" + list.get(ppt).getType(), trade_no, handler, 5);
                break;
        }
    }

    /**
     * Back always closes this screen and consumes the key. After a successful purchase it first
     * dismisses the dialog and opens the main screen on tab 0.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (buySucceed) {
                if (buySucceedDialog.isShowing())
                    buySucceedDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                MainActivity.getMainActivity().setChantEssayFragment(0);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
