/*
 * Shows the details of one report order. onCreate binds the views, reads orderId and code from the
 * launching intent, then asks NetworkConnectionController for the detail, passing handler and the
 * code 1. The handler's case 1 parses a 200 reply with Gson into detailEntity, sets the button
 * background from isIsClick, and fills the text views through SetData. Pull-down refresh sends the
 * same request again. onClick later reads the stored detailEntity to open PdfActivity, so the
 * button only acts after a parsed reply whose data is marked clickable.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.CreditDetailEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.pdf.PdfActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 名称：报告详情
 */
public class CreditDetailActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Both are read once from the intent in getIntents. orderId is sent with every detail request,
     * and both values are passed on to PdfActivity.
     */
    private String orderId, code;
    private RelativeLayout rl_exit, rl_dealer;
    private Button bt_to_baogao;
    /**
     * Null until the first reply parses. It is replaced by each later parsed reply, even one whose
     * isSuccess is false, because the assignment happens before that check.
     */
    private CreditDetailEntity detailEntity;
    private TextView tv_order_num, tv_order_time, tv_order_price, tv_order_content, tv_order_state;
    private TextView tv_email, tv_language, tv_zhuangtai, tv_shengcheng;
    private SmartRefreshLayout refresh_view;
    private ClassicsHeader classicsHeader;
    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there and
     * may update views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = "";
            switch (msg.what) {
                case 1:
                    // Only an arg1 of 200 is parsed. Any other code leaves the screen as it was.
                    if (msg.arg1 == 200) {
                        result = msg.obj.toString();
                        // Every failure in this block is swallowed, for example malformed JSON,
                        // null data, or a colour string that Color.parseColor rejects. A failure
                        // inside SetData can leave some views updated and others not.
                        try {
                            Gson gson = new Gson();
                            detailEntity = gson.fromJson(result, CreditDetailEntity.class);
                            if (detailEntity.isSuccess()) {
                                // When isIsClick is false the button gets the xinyongbaogao shape,
                                // otherwise the login-button shape. This keeps the button's look
                                // in step with whether onClick will act.
                                if (!detailEntity.getData().isIsClick()) {
                                    bt_to_baogao.setBackground(getResources().getDrawable(R.drawable.shape_xinyongbaogao_round));
                                } else {
                                    bt_to_baogao.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                                }
                                SetData(detailEntity.getData());
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Fills the views in order. Each colour getter must return a string Color.parseColor accepts,
     * such as "#FF0000". Otherwise it throws part-way, and the views after it keep their old text.
     */
    private void SetData(CreditDetailEntity.DataBean data) {
        tv_order_num.setText(data.getOrderId());
        tv_order_state.setText(data.getStatus());
        tv_order_state.setTextColor(Color.parseColor(data.getOrderColor()));
        tv_order_time.setText(data.getOrderDate());
        tv_order_price.setText(data.getTag() + data.getPayMent());
        tv_order_content.setText(data.getPurchaseBody());
        tv_email.setText(data.getEmail());
        tv_language.setText(data.getLanguage());
        tv_zhuangtai.setText(data.getSengEmailStatus());
        tv_zhuangtai.setTextColor(Color.parseColor(data.getSengEmailColor()));
        tv_shengcheng.setText(data.getCreateStatus());
        tv_shengcheng.setTextColor(Color.parseColor(data.getCreateColor()));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DUtils.statusBarCompat(CreditDetailActivity.this,true,true);
        setContentView(R.layout.activity_xinyong_detail);
        // initView must run first so the views exist before any reply arrives. getIntents must run
        // before initData so orderId is set when the request is built.
        initView();
        getIntents();
        initData();
    }

    private void initData() {
        // The handler and the code 1 passed here pair with the handler's case 1, which parses the
        // reply.
        NetworkConnectionController.GetBaoguang_Detail_Data(orderId, handler, 1);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending detail reply so the handler does not write into the views of a destroyed
        // activity.
        handler.removeMessages(1);
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    private void getIntents() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        code = intent.getStringExtra("code");
    }

    private void initView() {
        MobclickAgent.onEvent(CreditDetailActivity.this, "android_me_20200033");
        //刷新view
        refresh_view = findViewById(R.id.refresh_view);
        classicsHeader = new ClassicsHeader(CreditDetailActivity.this);
        classicsHeader.setEnableLastTime(false);
        refresh_view.setEnableAutoLoadMore(true);
        refresh_view.setRefreshHeader(classicsHeader);
        refresh_view.setRefreshFooter(new SmartFooter(CreditDetailActivity.this));
        refresh_view.setHeaderHeight(35f);
        refresh_view.setFooterHeight(35f);
        bt_to_baogao = findViewById(R.id.bt_to_baogao);
        bt_to_baogao.setOnClickListener(this);

        tv_order_num = findViewById(R.id.tv_order_num);
        tv_order_time = findViewById(R.id.tv_order_time);
        tv_order_price = findViewById(R.id.tv_order_price);
        tv_order_content = findViewById(R.id.tv_order_content);
        tv_order_state = findViewById(R.id.tv_order_state);

        rl_exit = findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);

        tv_email = findViewById(R.id.tv_email);
        tv_language = findViewById(R.id.tv_language);
        tv_zhuangtai = findViewById(R.id.tv_zhuangtai);
        tv_shengcheng = findViewById(R.id.tv_shengcheng);
        refresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetworkConnected(CreditDetailActivity.this)) {
                    // With no network the header closes at once and no request is sent.
                    refresh_view.finishRefresh(true);
                } else {
                    // finishRefresh runs straight after the request is sent, so the header closes
                    // before the reply arrives.
                    initData();
                    refresh_view.finishRefresh(true);
                }

            }
        });

        //设置 Footer 不可用
        refresh_view.setEnableLoadMore(false);//是否上拉加载更多

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_to_baogao:
                // Taps do nothing until a reply that carries data has arrived.
                if (detailEntity != null && detailEntity.getData() != null && detailEntity.getData().isIsClick()) {
                    MobclickAgent.onEvent(CreditDetailActivity.this, "android_me_20200034");
                    // PdfActivity receives the PDF url from the reply, the purchase body under
                    // both pdf_name and purchaseBody, the language type, and the code and orderId
                    // taken from the intent.
                    Intent i = new Intent(CreditDetailActivity.this, PdfActivity.class);
                    i.putExtra("url", detailEntity.getData().getPdfSeeUrl());
                    i.putExtra("code", code);
                    i.putExtra("pdf_name", detailEntity.getData().getPurchaseBody());
                    i.putExtra("orderId", orderId);
                    i.putExtra("languageType", detailEntity.getData().getLanguageType());
                    i.putExtra("purchaseBody", detailEntity.getData().getPurchaseBody());
                    startActivity(i);
                }
                break;
            case R.id.rl_exit:
                AppManager.getInstance().killActivity(this);
                // The exit plays a slide-in-left and slide-out-right transition.
                overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                break;
            default:
                break;
        }
    }
}
