/*
 * Shows the detail of a single order fetched by its order id, and opens the generated report in
 * PdfActivity once it is ready. onCreate binds the views, reads orderId and code from the
 * launching intent, then sends the request. The reply comes back to handler as a what=1 message;
 * it is parsed into list and written to the views by SetData, which also stores the creation
 * status in create. onClick reads both list and create, so the report can only be opened after a
 * successful reply has arrived. Pull-to-refresh repeats the same request.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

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
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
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

public class YanjiuDetailActivity extends SwipeBackActivity implements View.OnClickListener {
    private Button bt_to_baogao;
    private ClassicsHeader classicsHeader;
    private SmartRefreshLayout refresh_view;
    private RelativeLayout rl_exit;
    private RelativeLayout rl_dealer;
    /**
     * Order id from the launching intent and the only parameter of the detail request.
     */
    private String orderId;
    private TextView tv_order_time;
    private TextView tv_order_price;
    private TextView tv_order_content;
    private TextView tv_order_num;
    private TextView tv_order_state;
    /**
     * Passed through unchanged to PdfActivity as its code extra.
     */
    private String code;
    private TextView tv_email;
    private TextView tv_language;
    private TextView tv_zhuangtai;
    private TextView tv_shengcheng;
    /**
     * Raw creation status from the last reply handled by SetData; onClick compares it with the
     * same literal SetData checks.
     */
    String create;
    /**
     * Last reply whose isSuccess() was true; a failed or unparsable reply keeps the previous one.
     */
    private CreditDetailEntity list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DUtils.statusBarCompat(this,true,true);
        setContentView(R.layout.activity_xinyong_detail);
        // The order matters: initView must bind the views before any reply can reach SetData, and
        // getIntents must set orderId before initData sends it.
        initView();
        getIntents();
        initData();

    }

    private void initData() {
        // The reply is posted to handler as message 1, with the HTTP status in arg1 and the body
        // text in obj, as handleMessage reads them.
        NetworkConnectionController.GetYanjiu_Detail_Data(orderId, handler,1);

    }

    @Override
    protected void onDestroy() {
        // Drops a queued reply so it is not handled after the activity is gone.
        handler.removeMessages(1);
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    private void getIntents() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        code = intent.getStringExtra("code");
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Only status 200 is handled; other statuses and parse errors leave the screen as
                // it is and show nothing to the user.
                if (msg.arg1 == 200) {
                    String data = msg.obj.toString();
                    try {
                        Gson gson = new Gson();
                        // Only a successful reply replaces list, which onClick reads.
                        CreditDetailEntity reply = gson.fromJson(data, CreditDetailEntity.class);
                        if (reply.isSuccess() == true) {
                            list = reply;
                            // The button is styled as enabled only when the server marks the
                            // report clickable; the same flag gates the PdfActivity launch in
                            // onClick.
                            if (list.getData().isIsClick()){
                                bt_to_baogao.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                            }else {
                                bt_to_baogao.setBackground(getResources().getDrawable(R.drawable.shape_xinyongbaogao_round));
                            }
                           SetData(list.getData());
                        }



                    } catch (Exception e) {

                    }
                }
            }
        }
    };

    /**
     * Copies one reply into the views. Color.parseColor throws on a malformed color string; that
     * ends SetData early and the exception is swallowed by the catch in handleMessage, so the
     * fields after that point keep their old text.
     */
    private void SetData(CreditDetailEntity.DataBean data) {

        tv_order_num.setText(data.getOrderId());
        tv_order_state.setText(data.getStatus());
        tv_order_state.setTextColor(Color.parseColor(data.getOrderColor()));
        tv_order_time.setText(data.getOrderDate());
        // Java prints a double zero as "0.0", so zero is written by hand: with tag "$", 0.00 shows
        // "$0", while 12.5 shows "$12.5".
        if (data.getPayMent()==0.00){
            tv_order_price.setText(data.getTag()+"0");
        }else {
            tv_order_price.setText(data.getTag()+data.getPayMent());

        }
        tv_order_content.setText(data.getPurchaseBody());
        tv_email.setText(data.getEmail());
        tv_language.setText(data.getLanguage());

        tv_zhuangtai.setText(data.getSengEmailStatus());
        tv_zhuangtai.setTextColor(Color.parseColor(data.getSengEmailColor()));
        create=data.getCreateStatus();
        // When creation is complete the label switches to the view-report text; any other status
        // is shown exactly as received.
        if (create.equals("已完成")){
            tv_shengcheng.setText("查看报告");
        }else {
            tv_shengcheng.setText(data.getCreateStatus());
        }

        tv_shengcheng.setTextColor(Color.parseColor(data.getCreateColor()));


    }



    private void initView() {
        refresh_view = (SmartRefreshLayout) findViewById(R.id.refresh_view);
        classicsHeader = new ClassicsHeader(this);
        classicsHeader.setEnableLastTime(false);
        refresh_view.setEnableAutoLoadMore(true);
        refresh_view.setRefreshHeader(classicsHeader);
        refresh_view.setRefreshFooter(new SmartFooter(this));
        refresh_view.setHeaderHeight(35);
        refresh_view.setFooterHeight(35);
        bt_to_baogao = (Button) findViewById(R.id.bt_to_baogao);
        bt_to_baogao.setVisibility(View.GONE);
        bt_to_baogao.setOnClickListener(this);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_order_price = (TextView) findViewById(R.id.tv_order_price);
        tv_order_content = (TextView) findViewById(R.id.tv_order_content);
        tv_order_state = (TextView) findViewById(R.id.tv_order_state);
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_language = (TextView) findViewById(R.id.tv_language);
        tv_zhuangtai = (TextView) findViewById(R.id.tv_zhuangtai);
        tv_shengcheng = (TextView) findViewById(R.id.tv_shengcheng);
        tv_shengcheng.setOnClickListener(this);
        // Without a network the spinner is simply closed. Otherwise the request is sent again and
        // the spinner is closed at once, without waiting for the reply.
        refresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (!NetworkUtil.isNetworkConnected(YanjiuDetailActivity.this)) {
                    refresh_view.finishRefresh(true);
                } else {
                    initData();
                    refresh_view.finishRefresh(true);
                }

            }
        });
        // Only pull-down refresh is used; load-more is switched off after the footer is installed.
        refresh_view.setEnableLoadMore(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_exit:
                // Finishes through AppManager so its activity list stays in step; the slide
                // animation moves the screen out to the right.
                AppManager.getInstance().killActivity(this);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;

            case R.id.tv_shengcheng:
            case R.id.bt_to_baogao:
                // A second tap within the quick-click window is ignored, so the PDF screen is not
                // opened twice.
                if (BasicUtils.isQuickClick()) {
                } else {
                    // create stays null until the detail data has loaded
                    if ("已完成".equals(create)) {
                        // The report opens only when three checks pass: creation is complete, a
                        // reply has loaded, and the server marks it clickable. Otherwise the tap
                        // does nothing.
                        if (list != null && list.getData() != null) {
                            if (list.getData().isIsClick()) {
                                MobclickAgent.onEvent(this,"android_me_20200031");
                                Intent intent = new Intent(this, PdfActivity.class);
                                intent.putExtra("url", list.getData().getPdfSeeUrl());
                                intent.putExtra("code",code);
                                // The purchase body serves as both the PDF name and the
                                // purchaseBody extra.
                                intent.putExtra("pdf_name",list.getData().getPurchaseBody());
                                intent.putExtra("languageType",list.getData().getLanguageType());
                                intent.putExtra("purchaseBody",list.getData().getPurchaseBody());
                                startActivity(intent);

                            }
                        }
                    }
                }

                break;

        }
    }
}
