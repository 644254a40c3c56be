/*
 * Shows a purchase page for a credit report on the entity named by the code extra. It leads the
 * user either to a free report request or to a paid order through WeChat Pay or Alipay. onCreate
 * binds the views, reads the launch extras, then requests the product data and the allowed payment
 * types; every reply lands in the one Handler, keyed by msg.what, which parses JSON with Gson and
 * starts the next request by passing its own code. The status and frequency extras choose between
 * the free layout, whose button leads to codes 6 then 7, and the paid layout, whose pay button
 * leads to code 2 and then 3 or 4. Payment results return as an EventBus MessageEvent or an
 * SDK_PAY_FLAG message, after which a confirm dialog opens BaoGaoListActivity and closes this
 * screen.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.braredex.foreignexchangeeye.util_tool.MyBasic;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.pdf.PdfActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreditReportActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Handler what code for the Alipay result posted from the payment thread; it differs from the
     * error codes -7 to -1 and the request codes 1 to 8, so the switch can tell them apart.
     */
    private static final int SDK_PAY_FLAG = 20;
    private GridView gd_language;
    /**
     * Parsed product reply from handler code 1; it stays null until that reply parses, and every
     * price, symbol, name and language shown or sent is read from it.
     */
    private Xinyong_Entity new_functionEntity;

    /**
     * 微信支付
     */
    private String liushuiHao1;// 交易编号
    /**
     * Set from the result field of the order reply in handler code 2 or 6, and sent back with the
     * TRADE_SUCCESS report after a successful payment.
     */
    private String dingdanhao;
    /**
     * Derived in handler code 3 from the WeChat data string by MyBasic.GetTrade_no; only the
     * WeChat success event reads it, while the Alipay path takes its trade number from the SDK
     * response.
     */
    private String trade_no;
    private LinearLayout img_jie;
    private LinearLayout ll_exit;
    private ClearEditText et_mail;
    private String name;
    private LinearLayout ll_selcet;

    /**
     * Loading overlay whose spinner starts in initView; error codes, a failed payment and finished
     * requests hide it, and the two submit buttons show it again.
     */
    private RelativeLayout rl_trader_loading;
    private RelativeLayout rl_wangluo;
    private ImageView iv_trader_loading;
    private AnimationDrawable animationDrawable;
    private TextView tv_text_xinyong;
    private RelativeLayout rl_play;
    private LinearLayout ll_1;
    private Button bt_to_baogao;
    private TextView tv_text;
    private TextView tv_text2;
    private TextView tv_text_vip;
    private TextView tv_value;
    private TextView tv_fuhao;
    private TextView tv_yuanjia;
    private TextView iv_zhifu;
    private TextView tv_text_name;
    private TextView tv_text_size;
    private LinearLayout ll_vip;
    private LinearLayout ll_common;
    private TextView tv_bottom_fuhao;
    private TextView tv_values;
    private TextView tv_yuanjia_vip;
    private ListView zhifu_layout;
    private Pay_WayAdapter pay_wayAdapter;
    /**
     * Receives EventBus messages on the main thread while registered, from onResume to onDestroy.
     * Types 19 and 20 only hide the loading overlay. Type 2 is treated as a WeChat success: it
     * takes the type of the selected payment row, reports TRADE_SUCCESS with dingdanhao and
     * trade_no under handler code 5, and shows a dialog that can only be left through its confirm
     * button. That button opens the report list with this code at index 0 and then closes this
     * activity. With no network connection, type 2 does nothing at all.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.m_nType) {
            case 19:// 微信支付
            case 20:// 支付宝支付
                rl_trader_loading.setVisibility(View.GONE);
                break;
            case 2:// 微信支付成功
                if (NetworkUtil.isNetworkConnected(this)) {
                    if(list!=null && list.size()>0){
                        my_type=list.get(click).getType();
                    }
                    NetworkConnectionController.HuiChuan_Data(dingdanhao, "TRADE_SUCCESS", my_type + "", trade_no, handler, 5);
                    rl_trader_loading.setVisibility(View.GONE);
                    NoticeDialog dialog = new NoticeDialog(this, R.style.song_option_dialog, "请前往您填写的邮箱查收报告", "支付成功", 2, "确定", "", "");
                    dialog.show();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(CreditReportActivity.this, BaoGaoListActivity.class); // 这里，Activity.this是上下文
                            intent.putExtra("code", code);
                            intent.putExtra("index", 0);
                            startActivity(intent);
                            AppManager.getInstance().killActivity(CreditReportActivity.this);
                        }
                    });
                }
                break;
        }
    }


    /**
     * 支付宝支付记录
     */
    private Ali_PayEntity ali_fanhui;
    private String code;
    private String English_name;
    private String Chinese_name;
    /**
     * Language value sent with both order requests and the free report request; it starts as zh-CN
     * and is replaced by the value of whichever grid cell the user taps.
     */
    private String value="zh-CN";
    private List<Xinyong_Entity.DataBean.LanguageArryBean> languageArryBeans=new ArrayList<>();
    private CommonAdapter<Xinyong_Entity.DataBean.LanguageArryBean> commonAdapter;
    private CreditAdapter creditAdapter;
    /**
     * Holds exactly two entries after GetTypeData, of types 1 and 99, passed as the line items of
     * every order request.
     */
    private List<DanggeEntity> dang_list=new ArrayList<>();
    private int my_index=0;//列表语言点击位置
    /**
     * Payment rows built by getZhifuData; null until the payment type reply arrives, which the pay
     * button checks before it orders.
     */
    private List<Pay_wayEntity.ContentBean.ResultBean> list;
    /**
     * Index into list of the selected payment row; reset to 0 whenever the list is rebuilt.
     */
    private int click=0;//选择支付方式
    /**
     * Payment type code sent with orders and with the success report; 71 selects the WeChat branch
     * in handler code 2 and any other value the Alipay branch. Starts at 71 and is overwritten
     * from the payment list.
     */
    int my_type=71;
    //请求是否在开通会员后 次 还有免费
    private boolean status;
    /**
     * Count from the frequency extra, default 0. Any value above 0 selects the free layout and
     * free line items whatever status is; status only changes header texts, the typeface and
     * whether the VIP link reacts.
     */
    private int frequency;
    /**
     * Label from the content extra, shown with a trailing colon in front of the count.
     */
    private String content;
    /**
     * Binds the language grid to languageArryBeans with the first cell selected, and rebuilds
     * dang_list. It must run after the product reply has filled languageArryBeans and
     * new_functionEntity, which handler code 1 ensures by calling it last.
     */
    private void GetTypeData() {
        creditAdapter=new CreditAdapter(this,languageArryBeans);
        creditAdapter.setSeclection(0);
        gd_language.setAdapter(creditAdapter);
        if(list!=null&&list.size()>0){
            my_type=list.get(click).getType();
        }
        // A tap moves the highlight and copies that cell's value into value, which the next order
        // or report request sends.
        gd_language.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(CreditReportActivity.this, "android_baogao_20200002"); //事件名称
                creditAdapter.setSeclection(position);
                creditAdapter.notifyDataSetChanged();
                my_index=position;
                value=languageArryBeans.get(position).getValue();

            }
        });

        dang_list.clear();
        DanggeEntity danggeEntity_1=new DanggeEntity();
        DanggeEntity danggeEntity_2=new DanggeEntity();

        // Branches one and three set the same zero prices, and so do two and four, so any
        // frequency above 0 sends both items at 0 and anything else sends the old price and the
        // price; for example old price 99 and price 49 give type 1 at "99" and type 99 at "49".
        if(status&&frequency>0){//开通会员 次还有免费
            danggeEntity_1.setPrice("0");
            danggeEntity_1.setType("1");
            danggeEntity_2.setPrice("0");
            danggeEntity_2.setType("99");
        }else if(status&&frequency==0){//开通会员 次  0免费
            danggeEntity_1.setPrice(new_functionEntity.getData().getPdfProduct().getOldPrice()+"");
            danggeEntity_1.setType("1");
            danggeEntity_2.setPrice(new_functionEntity.getData().getPdfProduct().getPrice()+"");
            danggeEntity_2.setType("99");
        }else if((status==false)&&frequency>0){//未开通会员 次还有免费
            danggeEntity_1.setPrice("0");
            danggeEntity_1.setType("1");
            danggeEntity_2.setPrice("0");
            danggeEntity_2.setType("99");
        }else{//未开通会员 次免费
            danggeEntity_1.setPrice(new_functionEntity.getData().getPdfProduct().getOldPrice()+"");
            danggeEntity_1.setType("1");
            danggeEntity_2.setPrice(new_functionEntity.getData().getPdfProduct().getPrice()+"");
            danggeEntity_2.setType("99");
        }
        dang_list.add(danggeEntity_1);
        dang_list.add(danggeEntity_2);
    }

    /**
     * Fills the price and label texts from the product. The four branches differ only in the three
     * header texts; the other eight views get the same values in every case, so both the VIP panel
     * and the common panel are ready whichever one handler code 1 left visible.
     */
    private void SetPro_Data() {
        if(status&&frequency>0){//开通会员 次还有免费
            tv_text.setText(new_functionEntity.getData().getPdfProduct().getName());
            tv_text2.setText(content+":");
            tv_text_vip.setText(frequency+"次");
        }else if(status&&frequency==0){//开通会员 次  0免费
            // Members with no count left see the charge notice and a count of 0 in a highlight
            // color.
            tv_text.setText("需要收费下载，售价");
            tv_text2.setText(content+":");
            tv_text_vip.setText(frequency+"次");
            tv_text_vip.setTextColor(Color.parseColor("#9a6424"));
        }else if((status==false)&&frequency>0){//未开通会员 次还有免费
           tv_text.setText(new_functionEntity.getData().getPdfProduct().getName());
           tv_text2.setText(content+":");
           tv_text_vip.setText(frequency+"次");
        }else{//未开通会员 次免费
            tv_text.setText(new_functionEntity.getData().getPdfProduct().getName());
            tv_text2.setText(new_functionEntity.getData().getPdfProduct().getVipContent());
            tv_text_vip.setText(new_functionEntity.getData().getPdfProduct().getShowContent());
        }

        tv_value.setText(new_functionEntity.getData().getPdfProduct().getShowSymbol());
        tv_fuhao.setText(new_functionEntity.getData().getPdfProduct().getPrice()+"");
        tv_yuanjia.setText("原价"+new_functionEntity.getData().getPdfProduct().getShowSymbol()+new_functionEntity.getData().getPdfProduct().getOldPrice());
        tv_text_name.setText(content+":");
        tv_text_size.setText(frequency+"次");
        tv_yuanjia_vip.setText("原价"+new_functionEntity.getData().getPdfProduct().getShowSymbol()+new_functionEntity.getData().getPdfProduct().getOldPrice());
        // tv_values holds the bare price text that handler code 2 later reads back as the payment
        // amount, so this must run before the pay button is used.
        tv_values.setText(new_functionEntity.getData().getPdfProduct().getPrice()+"");
        tv_bottom_fuhao.setText(new_functionEntity.getData().getPdfProduct().getShowSymbol());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);//白底
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.new_xinyong_layout);

        initView();
        getMyIntent();
        getBaogao_Data();
        Updata_Zhifu();
    }

    private void Updata_Zhifu() {
        // Asks for the allowed payment types; the reply arrives as handler code 8.
        UserController.GetZhifu_Data(handler,8);
    }

    /**
     * Reads the launch extras; when absent, status defaults to true and frequency to 0.
     */
    private void getMyIntent() {
        code = getIntent().getStringExtra("code");
        English_name = getIntent().getStringExtra("English_name");
        Chinese_name = getIntent().getStringExtra("Chinese_name");
        frequency = getIntent().getIntExtra("frequency",0);//次数
        String email = getIntent().getStringExtra("email");
        content = getIntent().getStringExtra("content");
        status = getIntent().getBooleanExtra("status",true);
        // The email extra is compared with the literal text null. When it holds that text, the
        // stored user email, if not empty, is used instead; in both cases the cursor is put at the
        // end.
        if (!email.equals("null")) {
            et_mail.setText(email);
            et_mail.setSelection(email.length());
        } else {
            if (!TextUtils.isEmpty(UserController.getBDUserInfo(this).getEmail())) {
                et_mail.setText(UserController.getBDUserInfo(this).getEmail());
                et_mail.setSelection(UserController.getBDUserInfo(this).getEmail().trim().length());
            }
        }

        // The title prefers the Chinese name, then the English name, and falls back to the plain
        // report title.
        if (!TextUtils.isEmpty(Chinese_name)) {
            tv_text_xinyong.setText(Chinese_name+"·信用报告");
        } else {
            if (!TextUtils.isEmpty(English_name)) {
                tv_text_xinyong.setText(English_name+"·信用报告");
            }else{
                tv_text_xinyong.setText("信用报告");
            }
        }
    }

    private void getBaogao_Data() {
        // The product reply returns as handler code 1.
        NetworkConnectionController.GetBaoguang_Prodoct_Data(code, handler, 1);
    }

    private void initView() {
        gd_language = (GridView) findViewById(R.id.gd_language);
        img_jie = (LinearLayout) findViewById(R.id.img_jie);
        img_jie.setOnClickListener(this);
        rl_trader_loading= (RelativeLayout) findViewById(R.id.rl_trader_loading);
        iv_trader_loading= (ImageView) findViewById(R.id.iv_trader_loading);
        iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);// 设置旋转背景
        animationDrawable = (AnimationDrawable) iv_trader_loading.getDrawable();// 开始旋转
        // The spinner is started at once, so it runs from the first frame until onDestroy stops
        // it.
        animationDrawable.start();
        zhifu_layout=(ListView)findViewById(R.id.zhifu_layout);

        ll_exit = (LinearLayout) findViewById(R.id.ll_exit);
        ll_exit.setOnClickListener(this);
        et_mail = (ClearEditText) findViewById(R.id.et_mail);
        // Watcher that keeps the email field free of CJK characters and spaces and recolors the
        // free report button.
        textChange textchange = new textChange();
        et_mail.addTextChangedListener(textchange);
        ll_selcet = (LinearLayout) findViewById(R.id.ll_selcet);
        tv_text_xinyong = (TextView) findViewById(R.id.tv_text_xinyong);
        rl_play = (RelativeLayout) findViewById(R.id.rl_play);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        bt_to_baogao=(Button)findViewById(R.id.bt_to_baogao);
        bt_to_baogao.setOnClickListener(this);
        tv_text = (TextView) findViewById(R.id.tv_text);
        tv_text2 = (TextView) findViewById(R.id.tv_text2);
        tv_text_vip = (TextView) findViewById(R.id.tv_text_vip);
        tv_text_vip.setOnClickListener(this);
        tv_value = (TextView) findViewById(R.id.tv_value);
        tv_fuhao = (TextView) findViewById(R.id.tv_fuhao);
        tv_yuanjia = (TextView) findViewById(R.id.tv_yuanjia);
        iv_zhifu = (TextView) findViewById(R.id.iv_zhifu);
        iv_zhifu.setOnClickListener(this);
        tv_text_name = (TextView) findViewById(R.id.tv_text_name);
        tv_text_size = (TextView) findViewById(R.id.tv_text_size);
        tv_yuanjia_vip = (TextView) findViewById(R.id.tv_yuanjia_vip);
        ll_vip = (LinearLayout) findViewById(R.id.ll_vip);
        ll_common = (LinearLayout) findViewById(R.id.ll_common);
        tv_bottom_fuhao = (TextView) findViewById(R.id.tv_bottom_fuhao);
        tv_values = (TextView) findViewById(R.id.tv_values);

    }

    /**
     * Single callback point for every request in this class. msg.what names the request, msg.arg1
     * carries the status that codes 2 to 8 require to be 200, and msg.obj carries the body. Parse
     * errors are caught and dropped in each case.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                case -2:
                case -3:
                case -4:
                case -5:
                case -6:
                case -7:
                    // Each of the seven error codes hides the overlay and shows the network
                    // notice.
                    rl_trader_loading.setVisibility(View.GONE);
                    DUtils.toastShow(R.string.wangluotishi);
                    break;
                case 1://商品信息
                    String json = msg.obj.toString();
                    try {
                        Gson gson = new Gson();
                        new_functionEntity = gson.fromJson(json, Xinyong_Entity.class);
                        if (new_functionEntity.isSuccess() && new_functionEntity.getData() != null) {
                            // Any count above 0 shows the free report button and the VIP panel and
                            // hides the payment area; otherwise the payment area and common panel
                            // show. Status only decides the typeface, which is bold in the last
                            // branch alone.
                            if(status&&frequency>0){//开通会员 次还有免费
                                rl_play.setVisibility(View.GONE);
                                ll_1.setVisibility(View.GONE);
                                bt_to_baogao.setVisibility(View.VISIBLE);

                                ll_vip.setVisibility(View.VISIBLE);
                                ll_common.setVisibility(View.GONE);
                                tv_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            }else if(status&&frequency==0){//开通会员 次  0免费
                                rl_play.setVisibility(View.VISIBLE);
                                ll_1.setVisibility(View.VISIBLE);
                                bt_to_baogao.setVisibility(View.GONE);

                                ll_vip.setVisibility(View.GONE);
                                ll_common.setVisibility(View.VISIBLE);
                                tv_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            }else if((status==false)&&frequency>0){//未开通会员 次还有免费
                                rl_play.setVisibility(View.GONE);
                                ll_1.setVisibility(View.GONE);
                                bt_to_baogao.setVisibility(View.VISIBLE);

                                ll_vip.setVisibility(View.VISIBLE);
                                ll_common.setVisibility(View.GONE);
                                tv_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            }else{//未开通会员 次免费
                                rl_play.setVisibility(View.VISIBLE);
                                ll_1.setVisibility(View.VISIBLE);
                                bt_to_baogao.setVisibility(View.GONE);

                                ll_vip.setVisibility(View.GONE);
                                ll_common.setVisibility(View.VISIBLE);
                                tv_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            }

                            // The list is refilled in place so the grid adapter, which GetTypeData
                            // builds over this same list object, sees the new languages.
                            languageArryBeans.clear();
                            languageArryBeans.addAll(new_functionEntity.getData().getLanguageArry());
                            // Both helpers read new_functionEntity, status and frequency, so they
                            // run only after a successful parse.
                            GetTypeData();
                            SetPro_Data();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://支付下单
                    if (msg.arg1 == 200) {
                        String json2 = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            DingDanentity danentity = gson.fromJson(json2, DingDanentity.class);
                            // For a created order, its result becomes dingdanhao and the matching
                            // payment order is requested. That is WeChat under code 3 when my_type
                            // is 71, otherwise Alipay under code 4, with the price text from
                            // tv_values as the amount.
                            if (danentity.getContent().isSucceed()) {
                                dingdanhao = danentity.getContent().getResult();
                                if(my_type==71){
                                    NetworkConnectionController.GetBaoguang_WechatPay(dingdanhao, tv_values.getText().toString(), English_name+Chinese_name+"企业信用报告", handler, 3);

                                }else{
                                    NetworkConnectionController.GetBaoguang_AliPay(dingdanhao, tv_values.getText().toString(), English_name+Chinese_name+"企业信用报告", handler, 4);

                                }
                            } else {
                                ToastUtil.showToast(getApplicationContext(), danentity.getContent().getMessage());
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                case 3://微信订单
                    if (msg.arg1 == 200) {
                        String json2 = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            WeChatEntity Wechatentity = gson.fromJson(json2, WeChatEntity.class);

                            if (Wechatentity.isSuccess()) {
                                // Only a non-empty data string starts WeChat; the trade number is
                                // derived from it first so the later success event can report it.
                                if (!TextUtils.isEmpty(Wechatentity.getData())) {
                                    liushuiHao1 = Wechatentity.getData();
                                    trade_no = MyBasic.GetTrade_no(liushuiHao1, CreditReportActivity.this);
                                    MyBasic.wxPay(liushuiHao1, CreditReportActivity.this);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                case 4:           //支付宝订单号，订单信息
                    if (msg.arg1 == 200) {
                        String json5 = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            final AliEntity entity = gson.fromJson(json5, AliEntity.class);
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread;
                            // its result map is posted back to this handler as SDK_PAY_FLAG so the
                            // UI work happens on the main thread.
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(CreditReportActivity.this);
                                    Map<String, String> result = alipay.payV2(entity.getData(), true);
                                    Log.i("msp", result.toString());
                                    //支付宝支付结果返回
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                }
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } catch (Exception e) {
                        }
                    }
                    break;
                case 5:
                    if (msg.arg1 == 200) {
                        String json6 = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                        } catch (Exception e) {

                        }
                    }
                    break;
                case 6://购买下单
                    if (msg.arg1 == 200) {
                        String json2 = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            DingDanentity danentity = gson.fromJson(json2, DingDanentity.class);
                            // Free path: the created order's result goes straight into the report
                            // request under code 7, together with the email text and the chosen
                            // language.
                            if (danentity.getContent().isSucceed()) {
                                dingdanhao = danentity.getContent().getResult();

                                NetworkConnectionController.Xinyong_Baogao(code,et_mail.getText().toString(),danentity.getContent().getResult(),value,handler,7);

                            } else {
                                ToastUtil.showToast(getApplicationContext(), danentity.getContent().getMessage());
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                case 7://后台生成信用报告
                    // The overlay is hidden before parsing, so it disappears even when the reply
                    // fails or reports no success.
                    rl_trader_loading.setVisibility(View.GONE);
                    try {
                        if (msg.arg1 == 200) {
                            String url = msg.obj.toString();
                            Gson gson = new Gson();
                            XinyongEntity xinyongEntity = gson.fromJson(url, XinyongEntity.class);
                            // Success shows the same locked dialog as a paid order; its confirm
                            // button opens the report list at index 0 and closes this screen.
                            if(xinyongEntity.isSuccess()){
                                rl_trader_loading.setVisibility(View.GONE);
                                NoticeDialog dialog = new NoticeDialog(CreditReportActivity.this, R.style.song_option_dialog, "请前往您填写的邮箱查收报告", "获取成功", 2, "确定", "", "");
                                dialog.show();
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //跳转到报告页面去
                                        Intent intent = new Intent(CreditReportActivity.this, BaoGaoListActivity.class); // 这里，Activity.this是上下文
                                        intent.putExtra("code", code);
                                        intent.putExtra("index", 0);
                                        startActivity(intent);
                                        AppManager.getInstance().killActivity(CreditReportActivity.this);
                                    }
                                });
                            }

                        }
                    }catch (Exception e){}
                    break;
                case 8://支付方式
                    if (msg.arg1 == 200) {
                        String json2 = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            PayListEntity payListEntity = gson.fromJson(json2, PayListEntity.class);
                            // With exactly one allowed type, that type becomes my_type first.
                            // getZhifuData then replaces it with the first row it builds, so the
                            // early value remains only when no row is built, for example a lone 71
                            // when WeChat is not installed.
                            if (payListEntity.getContent().isSucceed()&&payListEntity.getContent().getResult() != null && payListEntity.getContent().getResult().size() > 0) {
                                if(payListEntity.getContent().getResult().size()==1){
                                    my_type=payListEntity.getContent().getResult().get(0);
                                }
                                getZhifuData(payListEntity.getContent().getResult());
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();//同步返回需要验证的信息
                    try {
                        Gson gson = new Gson();
                        // The synchronous result text is parsed for the trade number that the
                        // success report needs.
                        ali_fanhui = gson.fromJson(resultInfo, Ali_PayEntity.class);
                    } catch (Exception e) {

                    }
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Reports TRADE_SUCCESS with dingdanhao, the type and the trade number
                        // from the SDK response under code 5, then shows the locked dialog that
                        // leads to the report list.
                        NetworkConnectionController.HuiChuan_Data(dingdanhao, "TRADE_SUCCESS", my_type + "", ali_fanhui.getAlipay_trade_app_pay_response().getTrade_no(), handler, 5);
                        rl_trader_loading.setVisibility(View.GONE);
                        NoticeDialog dialog = new NoticeDialog(CreditReportActivity.this, R.style.song_option_dialog, "请前往您填写的邮箱查收报告", "支付成功", 2, "确定", "", "");
                        dialog.show();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(CreditReportActivity.this, BaoGaoListActivity.class); // 这里，Activity.this是上下文
                                intent.putExtra("code", code);
                                intent.putExtra("index", 0);
                                startActivity(intent);
                                AppManager.getInstance().killActivity(CreditReportActivity.this);
                            }
                        });
                    } else {
                        DUtils.toastShow("支付失败");
                        rl_trader_loading.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here, guarded so a repeated resume does not register twice, and
        // unregistering only in onDestroy keeps the activity subscribed while paused or stopped,
        // so a payment event sent while another app is in front still arrives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//订阅
        }
    }

    /**
     * Runs on every edit of et_mail. Calling setText inside onTextChanged re-enters this watcher,
     * so each pass removes one unwanted character and the nested calls handle the rest.
     */
    class textChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Five or more characters switch the free report button to the active background, and
            // fewer restore the other one; this is only visual, since the click handler validates
            // the address itself.
            boolean Sign2 = et_mail.getText().length() >= 5;
            if (Sign2) {
                bt_to_baogao.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
            } else {
                bt_to_baogao.setBackground(getResources().getDrawable(R.drawable.shape_xinyongbaogao_round));
            }

            try {

                // 输入汉字时删掉最后一个字符
                char[] ch = s.toString().toCharArray();
                // Deletes the first character in the common CJK range and returns. For example,
                // text a中b becomes ab with the cursor at the end, and the nested call from setText
                // handles any further match.
                for (int i = 0; i < ch.length; i++) {
                    String str = new String(String.valueOf(ch[i]));
                    Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
                    if (pattern.matcher(str).matches()) {
                        et_mail.setText(et_mail.getText().toString().substring(0, i) + et_mail.getText().toString().substring(i + 1));
                        et_mail.setSelection(et_mail.getText().toString().length());
                        return;
                    }

                }

                // 去掉空格
                if (s.toString().contains(" ")) {
                    // Splits on single spaces and joins the pieces, so a b c becomes abc; the
                    // cursor then goes to start, the position of the edit.
                    String stringSpacesRemoved = " ";
                    String[] sx = s.toString().split(stringSpacesRemoved);
                    String spa = "";
                    for (int mm = 0; mm < sx.length; mm++) {
                        spa = spa + sx[mm];
                    }
                    et_mail.setText(spa);
                    et_mail.setSelection(start);
                }
            } catch (Exception e) {

            }



        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and stops the spinner. It removes pending handler messages
        // with codes 1 to 7 so queued replies with those codes are not handled after the screen is
        // gone, then drops this activity from AppManager.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//解除订阅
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



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_exit:
                AppManager.getInstance().killActivity(this);//关闭当前的Activity
                break;
            case R.id.img_jie:
                Intent intent = new Intent(CreditReportActivity.this, PdfActivity.class);
                // Opens the PDF viewer with the local PDF address from UrlProxy and this code.
                intent.putExtra("url", UrlProxy.getInstance().getLocalPDFUrl());
                intent.putExtra("code",code);
                startActivity(intent);
                break;
            case R.id.tv_text_vip:
                if (NetworkUtil.isNetworkConnected(this)) {
                    // Only non-members with a count of 0 or more are sent to the VIP page with
                    // type 1; for members the tap does nothing.
                    if(!status&&frequency>=0){//用户未开通会员
                        Intent intent1 = new Intent(CreditReportActivity.this, VIPActivity.class);
                        intent1.putExtra("type","1");
                        startActivity(intent1);
                    }

                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
            case R.id.bt_to_baogao://没有价格 直接生成报告
                if (NetworkUtil.isNetworkConnected(this)) {
                    // Free path: an empty or invalid address only shows a toast. A valid one sends
                    // an order with price 0 under code 6, whose reply then requests the report
                    // itself.
                    if (et_mail.getText().toString() == null || et_mail.getText().toString().equals("")) {
                        ToastUtil.showToast(getApplicationContext(), "请填写正确的邮箱地址");
                    } else if (!BasicUtils.isEmail(et_mail.getText().toString())) {
                        ToastUtil.showToast(getApplicationContext(), "请填写正确的邮箱地址");
                    } else {
                        //提交数据
                        MobclickAgent.onEvent(this, "android_baogao_20200003"); //事件名称
                        rl_trader_loading.setVisibility(View.VISIBLE);
                        // Sends the old price, 0 as the price, and dang_list, whose two items are
                        // both 0 when frequency is above 0.
                        NetworkConnectionController.Zhifu_Tongyi(
                                new_functionEntity.getData().getPdfProduct().getCurrency(),new_functionEntity.getData().getPdfProduct().getShowSymbol(),my_type+""
                                ,et_mail.getText().toString(),code,new_functionEntity.getData().getPdfProduct().getName(),new_functionEntity.getData().getPdfProduct().getImages()
                                ,new_functionEntity.getData().getPdfProduct().getOldPrice()+"","0",new_functionEntity.getData().getPdfProduct().getConcessions(),new_functionEntity.getData().getPdfProduct().getTag(),
                                value,dang_list,handler,6);
                    }
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }

                break;
            case R.id.iv_zhifu:
                if (NetworkUtil.isNetworkConnected(this)) {
                    // Ignores rapid repeat taps. It then needs a payment list and product data: a
                    // missing payment list shows a notice, and missing product data leaves the tap
                    // silent.
                    if (!BasicUtils.isDoubleClick()) {
                        if(list!=null&&list.size()>0){
                            if (new_functionEntity != null){
                                if (et_mail.getText().toString() == null || et_mail.getText().toString().equals("")) {
                                    ToastUtil.showToast(getApplicationContext(), "请输入您的邮箱");
                                } else if (!BasicUtils.isEmail(et_mail.getText().toString())) {
                                    ToastUtil.showToast(getApplicationContext(), "邮箱格式不正确");
                                } else {
                                    //跳转支付页面去
                                    rl_trader_loading.setVisibility(View.VISIBLE);
                                    // Same order request as the free button, but with the real
                                    // price and code 2, whose reply starts WeChat or Alipay
                                    // according to my_type.
                                    NetworkConnectionController.Zhifu_Tongyi(
                                            new_functionEntity.getData().getPdfProduct().getCurrency(),new_functionEntity.getData().getPdfProduct().getShowSymbol(),my_type+""
                                            ,et_mail.getText().toString(),code,new_functionEntity.getData().getPdfProduct().getName(),new_functionEntity.getData().getPdfProduct().getImages()
                                            ,new_functionEntity.getData().getPdfProduct().getOldPrice()+"",new_functionEntity.getData().getPdfProduct().getPrice()+"",new_functionEntity.getData().getPdfProduct().getConcessions(),new_functionEntity.getData().getPdfProduct().getTag(),
                                            value,dang_list,handler,2);

                                    }
                            }
                        }else{
                            DUtils.toastShow("未找到支付工具，请稍后再试");
                        }
                    }

                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }

                break;
            default:
                break;
        }
    }
    /**
     * Builds the payment rows from the server's type list. 71 adds WeChat only when that app's
     * package is installed, 72 adds Alipay, and WeChat always comes first; the flags merge
     * duplicates, and other codes are ignored. For example, [72, 71] with WeChat installed gives
     * WeChat then Alipay and my_type 71; without WeChat it gives one Alipay row and my_type 72.
     */
    private void getZhifuData(List<Integer> result) {
        list=new ArrayList<>();
        list.clear();
        boolean Wechat_hasTaskList = false;
        boolean Ali_hasTaskList = false;
        for(int i=0;i<result.size();i++){
            if(result.get(i).equals(71)){//微信
                Wechat_hasTaskList=true;
            }
            if(result.get(i).equals(72)){//支付宝
                Ali_hasTaskList=true;
            }
        }
        if(BasicUtils.isInstallApp(this,"com.tencent.mm")&&Wechat_hasTaskList){//微信是否安装
                Pay_wayEntity.ContentBean.ResultBean resultBean2 = new Pay_wayEntity.ContentBean.ResultBean();
                resultBean2.setName("微信");
                resultBean2.setType(71);
                list.add(resultBean2);
        }
        if(Ali_hasTaskList){//支付列表里面有没有支付宝支付
                Pay_wayEntity.ContentBean.ResultBean resultBean = new Pay_wayEntity.ContentBean.ResultBean();
                resultBean.setName("支付宝");
                resultBean.setType(72);
                list.add(resultBean);
        }
        pay_wayAdapter=new Pay_WayAdapter(this,list);
        pay_wayAdapter.SetPay_Seclection(0);
        click=0;
        // An empty list leaves my_type unchanged, and the pay button then reports that no payment
        // tool was found.
        if(list.size()>0){
            my_type=list.get(0).getType();
        }
        zhifu_layout.setAdapter(pay_wayAdapter);
        zhifu_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping a row moves the highlight and makes its type the one sent with the next
                // order and success report.
                pay_wayAdapter.SetPay_Seclection(i);
                pay_wayAdapter.notifyDataSetChanged();
                click=i;
                if(list!=null&&list.size()>0){
                    my_type=list.get(click).getType();
                }
            }
        });
    }
}
