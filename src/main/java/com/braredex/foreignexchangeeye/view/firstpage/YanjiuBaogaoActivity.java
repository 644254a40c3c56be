/*
 * Shows a research report product for one code, lets the user pick a report language and enter an
 * email, and then either orders the report free or pays for it through WeChat or Alipay. onCreate
 * reads the intent extras, then requests the product data (reply what 1) and the enabled payment
 * methods (what 8); the shared handler fills the views from those replies. A paid order goes order
 * request (what 2), then a WeChat (3) or Alipay (4) payment, then a TRADE_SUCCESS report (5) and a
 * dialog that offers the report list. A free order goes order request (6), then report request
 * (7), then the same dialog. WeChat results arrive as an EventBus MessageEvent of type 2, while
 * Alipay results come back to the handler as SDK_PAY_FLAG.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.CreditAdapter;
import com.braredex.foreignexchangeeye.adapter.me.Pay_WayAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.collect.Ali_PayEntity;
import com.braredex.foreignexchangeeye.entity.collect.PayResult;
import com.braredex.foreignexchangeeye.entity.my.Pay_wayEntity;
import com.braredex.foreignexchangeeye.entity.newmy.AliEntity;
import com.braredex.foreignexchangeeye.entity.newmy.DanggeEntity;
import com.braredex.foreignexchangeeye.entity.newmy.DingDanentity;
import com.braredex.foreignexchangeeye.entity.newmy.PayListEntity;
import com.braredex.foreignexchangeeye.entity.newmy.WeChatEntity;
import com.braredex.foreignexchangeeye.entity.newmy.XinyongEntity;
import com.braredex.foreignexchangeeye.entity.newmy.Xinyong_Entity;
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
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.newmy.BaoGaoListActivity;
import com.braredex.foreignexchangeeye.view.pdf.PdfActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;
import com.braredex.foreignexchangeeye.view.zidingyi_view.YanjiuYuanDialog;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 研究报告支付界面
 */
public class YanjiuBaogaoActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Message what value for the Alipay result posted from the pay thread back to handler; the
     * MessageEvent type 20 in onEventMainThread shares the number, but the two arrive on different
     * channels.
     */
    private static final int SDK_PAY_FLAG = 20;
    private ImageView iv_image;
    /**
     * Language options from the product reply (what 1); cleared and refilled on each reply and
     * shown by creditAdapter in gd_language.
     */
    private List<Xinyong_Entity.DataBean.LanguageArryBean> languageArryBeans = new ArrayList<>();
    private CommonAdapter<Xinyong_Entity.DataBean.LanguageArryBean> commonAdapter;
    private GridView gd_language;
    /**
     * Language value sent with both order requests and with the report request; stays "zh-CN"
     * until the user taps a grid item, which replaces it with that item's value.
     */
    private String value = "zh-CN";
    private ListView zhifu_layout;
    /**
     * Order number from the order reply (what 2 or 6); passed to the payment requests and to
     * HuiChuan_Data when a finished payment is reported.
     */
    private String dingdanhao;//订单号
    /**
     * Read from the intent extra "frequency" (default false); true switches the screen to the free
     * flow: bt_to_baogao is shown, the price shows "免费" and both dang_list prices are "0".
     */
    private boolean frequency;//是否免费
    private RelativeLayout rl_play;
    private LinearLayout ll_1;
    private Button bt_to_baogao;
    /**
     * Two price entries with types "1" and "99", rebuilt by GetTypeData and sent with every order
     * request.
     */
    private List<DanggeEntity> dang_list = new ArrayList<>();
    private String code;//code
    private String icon;//头像
    private String Chinese_name;//中文名称
    private String English_name;//英文名称
    private String name;
    /**
     * Passed unchanged from the intent to BaoGaoListActivity when the user opens the report list
     * after success.
     */
    private int index;
    private LinearLayout ll_exit;
    private LinearLayout img_jie;//解读
    private ClearEditText et_mail;
    private LinearLayout ll_selcet;
    private RelativeLayout rl_wangluo;
    private TextView tv_text_xinyong;
    /**
     * Parsed product reply; null until reply 1 arrives, so iv_zhifu checks it before ordering.
     */
    private Xinyong_Entity new_functionEntity;
    private TextView tv_text, tv_text2, tv_value;
    private TextView tv_fuhao;
    private TextView tv_yuanjia;
    private TextView iv_zhifu;
    private LinearLayout ll_common;
    private TextView tv_bottom_fuhao;
    private TextView tv_values;
    private CreditAdapter creditAdapter;
    private RelativeLayout rl_trader_loading;
    private ImageView iv_trader_loading;
    private AnimationDrawable animationDrawable;
    /**
     * 支付
     */
    private Pay_WayAdapter pay_wayAdapter;
    /**
     * Position of the selected payment method in list; starts at 0 to match the adapter's
     * preselection and is updated by list taps.
     */
    private int click = 0;
    /**
     * Payment methods offered to the user, rebuilt by getZhifuData with types 71 (WeChat) and 72
     * (Alipay); null until reply 8, and iv_zhifu refuses to order while it is null or empty.
     */
    private List<Pay_wayEntity.ContentBean.ResultBean> list;
    private int my_index = 0;
    /**
     * Alipay result JSON parsed in the SDK_PAY_FLAG case; its trade number goes into the success
     * report.
     */
    private Ali_PayEntity ali_fanhui;
    /**
     * WeChat trade number derived from the prepay data in reply 3 and used later, when the WeChat
     * result event arrives, to report the trade.
     */
    private String trade_no;
    /**
     * Raw WeChat pay data from reply 3, handed to MyBasic.wxPay.
     */
    private String liushuiHao1;
    /**
     * Selected payment type, 71 or 72; starts at 71, is set from a single-entry reply 8 or from
     * list, and decides in reply 2 whether the WeChat or the Alipay request is made.
     */
    int my_type = 71;

    /**
     * Receives app-wide events on the main thread while registered (from onResume on). Type 2 is
     * handled as a finished WeChat payment: with a network connection it refreshes my_type from
     * the selected list entry, reports TRADE_SUCCESS with dingdanhao and trade_no (reply what 5),
     * hides the loading overlay and shows a success dialog that can't be cancelled; without a
     * connection the event is ignored. Types 19 and 20 only hide the overlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.m_nType) {
            case 2:
                if (NetworkUtil.isNetworkConnected(YanjiuBaogaoActivity.this)) {
                    if (list != null && list.size() > 0) {
                        my_type = list.get(click).getType();
                    }
                    NetworkConnectionController.HuiChuan_Data(dingdanhao, "TRADE_SUCCESS", my_type + "", trade_no, handler, 5);
                    rl_trader_loading.setVisibility(View.GONE);
                    final YanjiuYuanDialog noticeDialog;
                    noticeDialog = new YanjiuYuanDialog(YanjiuBaogaoActivity.this, R.style.song_option_dialog);
                    noticeDialog.show();
                    noticeDialog.setCancelable(false);
                    noticeDialog.setCanceledOnTouchOutside(false);
                    // Confirm opens the report list with the same index, code and names this
                    // screen received, then closes this screen through AppManager; isQuickClick
                    // drops rapid repeat taps so the list isn't started twice.
                    noticeDialog.bt_call.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!BasicUtils.isQuickClick()) {
                                Intent intent = new Intent(YanjiuBaogaoActivity.this, BaoGaoListActivity.class);
                                intent.putExtra("index", index);//用index来判断
                                intent.putExtra("code", code);
                                intent.putExtra("English_name", English_name);
                                intent.putExtra("Chinese_name", Chinese_name);
                                startActivity(intent);
                                AppManager.getInstance().killActivity(YanjiuBaogaoActivity.this);
                                noticeDialog.dismiss();
                            }

                        }
                    });
                    // Both cancel controls only close this screen; since back and outside touches
                    // are disabled on the dialog, one of its three controls has to be used.
                    noticeDialog.bt_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppManager.getInstance().killActivity(YanjiuBaogaoActivity.this);
                            noticeDialog.dismiss();
                        }
                    });
                    noticeDialog.tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppManager.getInstance().killActivity(YanjiuBaogaoActivity.this);
                            noticeDialog.dismiss();
                        }
                    });
                    break;
                }
                break;
            case 19:
                rl_trader_loading.setVisibility(View.GONE);
                break;
            case 20:
                rl_trader_loading.setVisibility(View.GONE);
                break;

        }

    }

    /**
     * Registers here, and the isRegistered check keeps repeated resumes from registering twice;
     * the WeChat result event is only delivered while registered, and onDestroy unregisters.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    //语言类型
    private void GetTypeData() {
        // Builds the language grid over languageArryBeans with the first item highlighted, then
        // rebuilds dang_list with exactly two entries: in the paid case the type "1" entry carries
        // the old price and the type "99" entry the current price, each as text; in the free case
        // both carry "0" and tv_value is hidden. Called from reply 1 after languageArryBeans is
        // refilled, so new_functionEntity must already be set.
        creditAdapter = new CreditAdapter(YanjiuBaogaoActivity.this, languageArryBeans);
        creditAdapter.setSeclection(0);
        gd_language.setAdapter(creditAdapter);
        gd_language.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap moves the highlight and updates value (and my_index), so later orders use
                // the tapped language.
                creditAdapter.setSeclection(i);
                creditAdapter.notifyDataSetChanged();
                my_index = i;
                value = languageArryBeans.get(i).getValue();
            }
        });
        // Cleared first so a repeated reply 1 never leaves more than two entries.
        dang_list.clear();
        DanggeEntity entity = new DanggeEntity();
        DanggeEntity entity1 = new DanggeEntity();
        if (frequency) {
            entity.setPrice("0");
            entity.setType("1");
            entity1.setPrice("0");
            entity1.setType("99");
            tv_value.setVisibility(View.INVISIBLE);
            tv_fuhao.setText("免费");
        } else {
            entity.setPrice(new_functionEntity.getData().getPdfProduct().getOldPrice() + "");
            entity.setType("1");
            entity1.setPrice(new_functionEntity.getData().getPdfProduct().getPrice() + "");
            entity1.setType("99");
        }
        dang_list.add(entity);
        dang_list.add(entity1);
    }

    /**
     * Fills the product texts from new_functionEntity: name, description, currency symbol, and the
     * current price in tv_fuhao (or "免费" when free) and in tv_values. tv_values matters beyond
     * display, because reply 2 reads its text as the amount for the WeChat or Alipay request.
     */
    private void SetPro_Data() {
        tv_text.setText(new_functionEntity.getData().getPdfProduct().getName());
        tv_text2.setText(new_functionEntity.getData().getPdfProduct().getShowContent());
        if (frequency) {
            tv_fuhao.setText("免费");
        } else {
            tv_fuhao.setText(DoubleUtil.getDoubleToString(new_functionEntity.getData().getPdfProduct().getPrice()) + "");
        }
        tv_value.setText(new_functionEntity.getData().getPdfProduct().getShowSymbol());
        // The old price arrives as text and is parsed here; non-numeric text throws
        // NumberFormatException, which the reply-1 handler catches and prints, leaving tv_values
        // and tv_bottom_fuhao unset. Example: symbol "¥" and "199" give "原价¥" followed by
        // DoubleUtil's formatting of 199.0.
        tv_yuanjia.setText("原价" + new_functionEntity.getData().getPdfProduct().getShowSymbol() + DoubleUtil.getDoubleToString(Double.parseDouble(new_functionEntity.getData().getPdfProduct().getOldPrice())));
        tv_values.setText(DoubleUtil.getDoubleToString(new_functionEntity.getData().getPdfProduct().getPrice()) + "");
        tv_bottom_fuhao.setText(new_functionEntity.getData().getPdfProduct().getShowSymbol());
    }

    /**
     * The order matters: initView binds the views before getMyIntent writes into et_mail and the
     * header, and getMyIntent sets code and frequency before getBaogao_Data uses them. The two
     * requests then answer on handler as what 1 and 8 in whatever order they return.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);//状态栏颜色
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.yanjiubaogao_layout);
        initView();
        getMyIntent();
        getBaogao_Data();
        Updata_Zhifu();
    }

    //加载支付方式
    private void Updata_Zhifu() {
        // Asks for the enabled payment method codes; the reply arrives as what 8.
        UserController.GetZhifu_Data(handler, 8);
    }

    /**
     * Copies the caller's extras into fields. The "email" extra, when it is not the literal text
     * "null", pre-fills the mail box with the cursor at its end; otherwise the stored user's email
     * is used if non-empty. The header shows the Chinese name, else the English name, each
     * followed by "·研究报告", else just "研究报告"; the icon loads with a default placeholder.
     */
    private void getMyIntent() {
        icon = getIntent().getStringExtra("icon");
        code = getIntent().getStringExtra("code");
        index = getIntent().getIntExtra("index", 0);
        English_name = getIntent().getStringExtra("English_name");
        Chinese_name = getIntent().getStringExtra("Chinese_name");
        frequency = getIntent().getBooleanExtra("frequency", false);
        String email = getIntent().getStringExtra("email");
        if (!email.equals("null")) {
            et_mail.setText(email);
            et_mail.setSelection(email.length());
        } else {
            if (!TextUtils.isEmpty(UserController.getBDUserInfo(this).getEmail())) {
                et_mail.setText(UserController.getBDUserInfo(this).getEmail());
                et_mail.setSelection(UserController.getBDUserInfo(this).getEmail().trim().length());
            }
        }
        if (!TextUtils.isEmpty(Chinese_name)) {
            tv_text_xinyong.setText(Chinese_name + "·研究报告");
        } else if (!TextUtils.isEmpty(English_name)) {
            tv_text_xinyong.setText(English_name + "·研究报告");
        } else {
            tv_text_xinyong.setText("研究报告");
        }
        GlideApp.with(this).load(icon).placeholder(R.mipmap.jiaoyishang_moren).into(iv_image);
    }

    /**
     * Requests the product (reply what 1) and switches the layout by frequency: free shows only
     * bt_to_baogao, paid shows ll_1 and the rl_play payment area instead.
     */
    private void getBaogao_Data() {
        NetworkConnectionController.GetYanjiuBaogao_Prodoct_Data(code, handler, 1);
        if (frequency) {
            ll_1.setVisibility(View.GONE);
            bt_to_baogao.setVisibility(View.VISIBLE);
            rl_play.setVisibility(View.GONE);
        } else {
            ll_1.setVisibility(View.VISIBLE);
            bt_to_baogao.setVisibility(View.GONE);
            rl_play.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds views and click listeners; the loading animation starts at once, and the
     * rl_trader_loading overlay is hidden later by replies, events or errors.
     */
    private void initView() {
        iv_image = findViewById(R.id.iv_image);
        gd_language = findViewById(R.id.gd_language);
        img_jie = findViewById(R.id.img_jie);
        img_jie.setOnClickListener(this);
        //加载信息
        rl_trader_loading = findViewById(R.id.rl_trader_loading);
        iv_trader_loading = findViewById(R.id.iv_trader_loading);
        iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        // The cast relies on the image set just above being a frame animation drawable; any other
        // drawable would throw ClassCastException here.
        animationDrawable = (AnimationDrawable) iv_trader_loading.getDrawable();
        animationDrawable.start();
        zhifu_layout = findViewById(R.id.zhifu_layout);
        ll_exit = findViewById(R.id.ll_exit);
        ll_exit.setOnClickListener(this);
        et_mail = findViewById(R.id.et_mail);
        // The watcher strips Chinese characters and spaces from the mail box and recolours
        // bt_to_baogao by text length.
        YanjiuBaogaoActivity.textChange change = new YanjiuBaogaoActivity.textChange();
        et_mail.addTextChangedListener(change);//输入框中
        ll_selcet = findViewById(R.id.ll_selcet);
        tv_text_xinyong = findViewById(R.id.tv_text_xinyong);
        rl_play = findViewById(R.id.rl_play);
        ll_1 = findViewById(R.id.ll_1);
        bt_to_baogao = findViewById(R.id.bt_to_baogao);
        bt_to_baogao.setOnClickListener(this);
        tv_text = findViewById(R.id.tv_text);
        tv_text2 = findViewById(R.id.tv_text2);
        tv_value = findViewById(R.id.tv_value);
        tv_fuhao = findViewById(R.id.tv_fuhao);
        tv_yuanjia = findViewById(R.id.tv_yuanjia);
        iv_zhifu = findViewById(R.id.iv_zhifu);
        iv_zhifu.setOnClickListener(this);
        ll_common = findViewById(R.id.ll_common);
        tv_bottom_fuhao = findViewById(R.id.tv_bottom_fuhao);
        tv_values = findViewById(R.id.tv_values);
    }

    /**
     * 获取支付方式
     *
     */
    private void getZhifuData(List<Integer> result) {
        // Keeps only methods the server enabled: WeChat (71) only when the server lists 71 and the
        // package com.tencent.mm is installed, Alipay (72) when listed; other codes are ignored.
        // Example: server [71, 72] with WeChat not installed gives a list holding just Alipay, and
        // my_type becomes 72. The adapter preselects position 0.
        list = new ArrayList<>();
        list.clear();
        boolean wechat = false;
        boolean ali = false;
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).equals(71)) {
                wechat = true;
            }
            if (result.get(i).equals(72)) {
                ali = true;
            }
        }
        if (BasicUtils.isInstallApp(this, "com.tencent.mm")) {
            if (wechat) {
                Pay_wayEntity.ContentBean.ResultBean rb = new Pay_wayEntity.ContentBean.ResultBean();
                rb.setName("微信");
                rb.setType(71);
                list.add(rb);
            }
        }
        if (ali) {
            Pay_wayEntity.ContentBean.ResultBean rb1 = new Pay_wayEntity.ContentBean.ResultBean();
            rb1.setName("支付宝");
            rb1.setType(72);
            list.add(rb1);
        }
        pay_wayAdapter = new Pay_WayAdapter(this, list);
        pay_wayAdapter.SetPay_Seclection(0);
        zhifu_layout.setAdapter(pay_wayAdapter);
        // my_type must match the visible selection, since reply 2 chooses the WeChat or the Alipay
        // request from it.
        my_type = list.get(click).getType();
        zhifu_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps click and my_type in step with the row the user highlighted.
                pay_wayAdapter.SetPay_Seclection(i);
                pay_wayAdapter.notifyDataSetChanged();
                click = i;
                if (list != null && list.size() > 0) {
                    my_type = list.get(click).getType();
                }
            }
        });

    }

    //-------------------------------------------------Handler接受---------------------------------------------
    Handler handler = new Handler() {
        // One handler for every network reply and the Alipay result, dispatched by what. Apart
        // from what 1 and SDK_PAY_FLAG, replies are only processed when arg1 is 200. Negative what
        // values -1 to -7 are treated as network failures. Each parse runs inside try/catch, so a
        // malformed reply is dropped and the screen stays as it was.
        @Override
        public void handleMessage(Message msg) {
            String result_string = null;
            switch (msg.what) {
                // WeChat prepay reply: on success the data string is kept and the trade number is
                // derived from it before wxPay launches, because the result event later reports
                // the trade with trade_no.
                case 3:
                    if (msg.arg1 == 200) {
                        result_string = msg.obj.toString();
                        try {
                            Gson gs = new Gson();
                            WeChatEntity reEntity = gs.fromJson(result_string, WeChatEntity.class);
                            if (reEntity.isSuccess() && !TextUtils.isEmpty(reEntity.getData())) {
                                rl_trader_loading.setVisibility(View.GONE);
                                liushuiHao1 = reEntity.getData();
                                trade_no = MyBasic.GetTrade_no(liushuiHao1, YanjiuBaogaoActivity.this);
                                MyBasic.wxPay(liushuiHao1, YanjiuBaogaoActivity.this);
                            }
                        } catch (Exception e) {
                        }
                        break;
                    }
                    break;
                // Alipay order-string reply: with code 200 the payment runs on a new thread
                // because PayTask.payV2 blocks until the user finishes; it posts its result map
                // back as SDK_PAY_FLAG so the views are only touched on the handler's thread. Any
                // other code hides the overlay and shows the server message.
                case 4:
                    if (msg.arg1 == 200) {
                        result_string = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            final AliEntity aliEntity = gson.fromJson(result_string, AliEntity.class);
                            if (aliEntity.getCode() == 200) {
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(YanjiuBaogaoActivity.this);
                                        Map<String, String> result = alipay.payV2(aliEntity.getData(), true);
                                        Log.i("msp", result.toString());
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        handler.sendMessage(msg);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                rl_trader_loading.setVisibility(View.GONE);
                                DUtils.toastShow(aliEntity.getMsg());
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                // Wraps the Alipay result map; the result JSON gives ali_fanhui, whose trade
                // number goes into the report. Status "9000" reports TRADE_SUCCESS with dingdanhao
                // and my_type (reply 5) and shows the same success dialog as the WeChat path; any
                // other status toasts "支付失败" and hides the overlay.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String str = payResult.getResult();
                    try {
                        Gson json = new Gson();
                        ali_fanhui = json.fromJson(str, Ali_PayEntity.class);
                    } catch (Exception e) {
                    }
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        NetworkConnectionController.HuiChuan_Data(dingdanhao, "TRADE_SUCCESS", my_type + "", ali_fanhui.getAlipay_trade_app_pay_response().getTrade_no(), handler, 5);
                        rl_trader_loading.setVisibility(View.GONE);
                        final YanjiuYuanDialog noticeDialog;
                        noticeDialog = new YanjiuYuanDialog(YanjiuBaogaoActivity.this, R.style.song_option_dialog);
                        noticeDialog.show();
                        noticeDialog.setCancelable(false);
                        noticeDialog.setCanceledOnTouchOutside(false);
                        noticeDialog.bt_call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!BasicUtils.isQuickClick()) {
                                    Intent intent = new Intent(YanjiuBaogaoActivity.this, BaoGaoListActivity.class);
                                    intent.putExtra("index", index);//用index来判断
                                    intent.putExtra("code", code);
                                    intent.putExtra("English_name", English_name);
                                    intent.putExtra("Chinese_name", Chinese_name);
                                    startActivity(intent);
                                    AppManager.getInstance().killActivity(YanjiuBaogaoActivity.this);
                                    noticeDialog.dismiss();
                                }

                            }
                        });
                        noticeDialog.bt_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppManager.getInstance().killActivity(YanjiuBaogaoActivity.this);
                                noticeDialog.dismiss();
                            }
                        });
                        noticeDialog.tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppManager.getInstance().killActivity(YanjiuBaogaoActivity.this);
                                noticeDialog.dismiss();
                            }
                        });
                    } else {
                        DUtils.toastShow("支付失败");
                        rl_trader_loading.setVisibility(View.GONE);
                    }
                    break;
                }
                // Product reply, handled without the arg1 check. On success with data it refills
                // languageArryBeans before GetTypeData so the grid and dang_list see the new
                // languages, then SetPro_Data fills the texts.
                case 1:
                    result_string = msg.obj.toString();
                    try {
                        Gson gson = new Gson();
                        new_functionEntity = gson.fromJson(result_string, Xinyong_Entity.class);
                        if (new_functionEntity.isSuccess()) {
                            if (new_functionEntity.getData() != null) {
                                languageArryBeans.clear();
                                languageArryBeans.addAll(new_functionEntity.getData().getLanguageArry());
                                GetTypeData();
                                SetPro_Data();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Paid-order reply: stores the order number, then requests a WeChat (reply 3) or
                // Alipay (reply 4) payment for the amount shown in tv_values, described as English
                // name + Chinese name + "研究报告"; for example my_type 72 leads to the Alipay
                // request. A refused order shows the server message.
                case 2:
                    if (msg.arg1 == 200) {
                        result_string = msg.obj.toString();
                        try {
                            Gson gs = new Gson();
                            DingDanentity reEntity = gs.fromJson(result_string, DingDanentity.class);
                            if (reEntity.getContent().isSucceed()) {
                                dingdanhao = reEntity.getContent().getResult();
                                if (my_type == 71) {
                                    NetworkConnectionController.GetBaoguang_WechatPay(dingdanhao, tv_values.getText().toString(), English_name + Chinese_name + "研究报告", handler, 3);
                                } else {
                                    NetworkConnectionController.GetBaoguang_AliPay(dingdanhao, tv_values.getText().toString(), English_name + Chinese_name + "研究报告", handler, 4);
                                }
                            } else {
                                ToastUtil.showToast(getApplicationContext(), reEntity.getContent().getMessage());
                            }
                        } catch (Exception e) {
                        }
                        break;
                    }
                    break;
                case 5:
                    if (msg.arg1 == 200) {
                        result_string = msg.obj.toString();
                        try {
                            Gson json = new Gson();

                        } catch (Exception e) {
                        }
                    }
                    break;
                // Free-order reply: stores the order number and requests delivery of the report
                // for code to the typed email in the chosen language (reply 7).
                case 6:
                    if (msg.arg1 == 200) {
                        result_string = msg.obj.toString();
                        try {
                            Gson gs = new Gson();
                            DingDanentity reEntity = gs.fromJson(result_string, DingDanentity.class);
                            if (reEntity.getContent().isSucceed()) {
                                dingdanhao = reEntity.getContent().getResult();
                                NetworkConnectionController.Yanjiu_Baogao(code, et_mail.getText().toString(),
                                        reEntity.getContent().getResult(), value, handler, 7);
                            } else {
                                ToastUtil.showToast(getApplicationContext(), reEntity.getContent().getMessage());
                            }
                        } catch (Exception e) {
                        }
                        break;
                    }
                    break;
                // Report-request reply: on success hides the overlay and shows the success dialog,
                // whose buttons behave as on the payment paths.
                case 7:
                    try {
                        if (msg.arg1 == 200) {
                            result_string = msg.obj.toString();
                            Gson gson = new Gson();
                            XinyongEntity creEntity = gson.fromJson(result_string, XinyongEntity.class);
                            if (creEntity.isSuccess()) {//获取成功的数据
                                rl_trader_loading.setVisibility(View.GONE);
                                final YanjiuYuanDialog noticeDialog;
                                noticeDialog = new YanjiuYuanDialog(YanjiuBaogaoActivity.this, R.style.song_option_dialog);
                                noticeDialog.show();
                                noticeDialog.setCancelable(false);
                                noticeDialog.setCanceledOnTouchOutside(false);
                                noticeDialog.bt_call.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!BasicUtils.isQuickClick()) {
                                            Intent intent = new Intent(YanjiuBaogaoActivity.this, BaoGaoListActivity.class);
                                            intent.putExtra("index", index);//用index来判断
                                            intent.putExtra("code", code);
                                            intent.putExtra("English_name", English_name);
                                            intent.putExtra("Chinese_name", Chinese_name);
                                            startActivity(intent);
                                            AppManager.getInstance().killActivity(YanjiuBaogaoActivity.this);
                                            noticeDialog.dismiss();
                                        }
                                    }
                                });
                                noticeDialog.bt_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AppManager.getInstance().killActivity(YanjiuBaogaoActivity.this);
                                        noticeDialog.dismiss();
                                    }
                                });
                                noticeDialog.tv_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AppManager.getInstance().killActivity(YanjiuBaogaoActivity.this);
                                        noticeDialog.dismiss();
                                    }
                                });

                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                // Payment-method reply: a single enabled method sets my_type directly, and any
                // non-empty result is filtered by getZhifuData. A null or empty result leaves list
                // as it was, null on the first reply, so iv_zhifu then reports that no payment
                // tool was found.
                case 8:
                    if (msg.arg1 == 200) {
                        result_string = msg.obj.toString();
                        try {
                            Gson gs = new Gson();
                            PayListEntity reEntity = gs.fromJson(result_string, PayListEntity.class);
                            if (reEntity.getContent().isSucceed()) {//网络请求成功，回调正常
                                if (reEntity.getContent().getResult() != null) {
                                    if (reEntity.getContent().getResult().size() > 0) {
                                        if (reEntity.getContent().getResult().size() == 1) {
                                            my_type = reEntity.getContent().getResult().get(0);
                                        }
                                        getZhifuData(reEntity.getContent().getResult());

                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                // Negative what values hide the overlay and show the network message, whichever
                // request failed.
                case -7:
                case -6:
                case -5:
                case -4:
                case -3:
                case -2:
                case -1:
                    rl_trader_loading.setVisibility(View.GONE);
                    DUtils.toastShow(R.string.wangluotishi);
                    break;

            }

        }
    };

    /**
     * Unregisters from EventBus, stops the frame animation, drops queued handler messages with
     * what 1 through 7 so late replies don't act on a closed screen, and removes this activity
     * from AppManager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(5);
        handler.removeMessages(6);
        handler.removeMessages(7);
        AppManager.getInstance().killActivity(this);
    }

    /**
     * Routes taps. ll_exit closes the screen, and img_jie opens PdfActivity with the local PDF URL
     * and code. Both order buttons need a network connection and an email that BasicUtils.isEmail
     * accepts; they then show the overlay and call Zhifu_Yanjiubaogao with the product fields,
     * my_type, the language value and dang_list.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_exit://返回
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.img_jie://解读
                Intent intent = new Intent(YanjiuBaogaoActivity.this, PdfActivity.class);
                intent.putExtra("url", UrlProxy.getInstance().getLocalPDFUrl());
                intent.putExtra("code", code);
                startActivity(intent);
                break;
            // Free order: sends the price argument "0", and the reply comes back as what 6.
            case R.id.bt_to_baogao://支付
                if (NetworkUtil.isNetworkConnected(this)) {
                    if (et_mail.getText().toString() == null || et_mail.getText().toString().equals("")) {
                        ToastUtil.showToast(getApplicationContext(), "请填写正确的邮箱地址");
                    } else {
                        if (BasicUtils.isEmail(et_mail.getText().toString())) {
                            rl_trader_loading.setVisibility(View.VISIBLE);
                            NetworkConnectionController.Zhifu_Yanjiubaogao(new_functionEntity.getData().getPdfProduct().getCurrency(),
                                    new_functionEntity.getData().getPdfProduct().getShowSymbol(), my_type + "",
                                    et_mail.getText().toString(), code,
                                    new_functionEntity.getData().getPdfProduct().getName(),
                                    new_functionEntity.getData().getPdfProduct().getImages(),
                                    new_functionEntity.getData().getPdfProduct().getOldPrice() + "",
                                    "0",
                                    new_functionEntity.getData().getPdfProduct().getConcessions(),
                                    new_functionEntity.getData().getPdfProduct().getTag(),
                                    value, dang_list, handler, 6);
                        } else {
                            ToastUtil.showToast(getApplicationContext(), "请填写正确的邮箱地址");
                        }
                    }
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
            // Paid order: guarded by isDoubleClick, it needs a non-empty method list and loaded
            // product data, sends the current price and is answered as what 2. While
            // new_functionEntity is still null the tap does nothing.
            case R.id.iv_zhifu://支付
                if (NetworkUtil.isNetworkConnected(this)) {
                    if (!BasicUtils.isDoubleClick()) {
                        if (list != null && list.size() > 0) {
                            if (new_functionEntity != null) {
                                if (et_mail.getText().toString() == null || et_mail.getText().toString().equals("")) {
                                    ToastUtil.showToast(getApplicationContext(), "请输入您的邮箱");
                                } else {
                                    if (BasicUtils.isEmail(et_mail.getText().toString())) {
                                        rl_trader_loading.setVisibility(View.VISIBLE);
                                        NetworkConnectionController.Zhifu_Yanjiubaogao(new_functionEntity.getData().getPdfProduct().getCurrency(),
                                                new_functionEntity.getData().getPdfProduct().getShowSymbol(),
                                                my_type + "", et_mail.getText().toString(), code,
                                                new_functionEntity.getData().getPdfProduct().getName(),
                                                new_functionEntity.getData().getPdfProduct().getImages(),
                                                new_functionEntity.getData().getPdfProduct().getOldPrice() + "",
                                                new_functionEntity.getData().getPdfProduct().getPrice() + "",
                                                new_functionEntity.getData().getPdfProduct().getConcessions(),
                                                new_functionEntity.getData().getPdfProduct().getTag(),
                                                value, dang_list, handler, 2);
                                    } else {
                                        ToastUtil.showToast(getApplicationContext(), "邮箱格式不正确");
                                    }
                                }
                            }
                        } else {
                            DUtils.toastShow("未找到支付工具，请稍后再试");
                        }

                    }
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
        }
    }

    /**
     * 输入框改变
     */
    class textChange implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //邮箱长度达到5位时切换按钮背景
            boolean canAdd = et_mail.getText().length() >= 5;
            if (canAdd) {
                bt_to_baogao.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
            } else {
                bt_to_baogao.setBackground(getResources().getDrawable(R.drawable.shape_xinyongbaogao_round));
            }
            // Any exception thrown by the edits below is caught and ignored, leaving the text as
            // last set.
            try {
                char[] charArray = s.toString().toCharArray();
                for (int i = 0; i < charArray.length; i++) {
                    String str = new String(String.valueOf(charArray[i]));
                    String regex = "[\\u4e00-\\u9fa5]";
                    Pattern p = Pattern.compile(regex);
                    Matcher m = p.matcher(str);
                    if (m.matches()) {
                        et_mail.setText(s.toString().substring(0, i) + s.toString().substring(i + 1));
                        et_mail.setSelection(i);
                        return;
                    }
                }
                if (s.toString().contains(" ")) {
                    String trim = "";//第一次先给它就空着
                    String[] split = s.toString().split(" ");
                    for (int i = 0; i < split.length; i++) {
                        trim = trim + split[i];
                    }
                    et_mail.setText(trim);
                    et_mail.setSelection(start);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
