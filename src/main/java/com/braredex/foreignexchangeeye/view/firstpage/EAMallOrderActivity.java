/*
 * Shows the goods item passed in the intent and submits an order for it. onCreate fills the
 * summary from the serialized GoodsEntity. The submit button runs a chain of checks before calling
 * commitEAMallOrder with reply code 1. The handler reads the result code and either finishes with
 * RESULT_OK or shows a failure toast. The loading overlay is shown just before the request and
 * hidden on every message the handler receives.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GoodsDetailEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.vallatec.fxcloud.controller.CloudNetController;

import org.json.JSONObject;

/**
 * Order confirmation of an EA ("GoodsEntity"): the goods and its price; "submit" sends
 * commitEAMallOrder. The order is created unpaid (payment is completed elsewhere); on success the
 * screen answers RESULT_OK, which also closes the detail page.
 */
public class EAMallOrderActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Null when the extra is missing; the views then stay unfilled and submit does nothing.
     */
    private GoodsDetailEntity.GoodsEntity goods;
    private View rl_loading;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Hidden first, so the overlay goes away on success and on failure alike.
            rl_loading.setVisibility(View.GONE);
            if (msg.what == 1 && msg.arg1 == 200) {
                try {
                    JSONObject root = new JSONObject(msg.obj.toString());
                    JSONObject data = root.optJSONObject("Data");
                    // Data.ErrorCode is read first, then the top-level code, and 0 when both are
                    // missing. {"Data":{"ErrorCode":200}} gives 200; {"code":200} without Data
                    // gives 200; {"Data":{},"code":200} also gives 200 through the default.
                    int code = data != null ? data.optInt("ErrorCode", root.optInt("code", 0)) : root.optInt("code", 0);
                    if (code == 200) {
                        DUtils.toastShow("订单已提交，请完成支付");
                        setResult(RESULT_OK, new Intent());
                        AppManager.getInstance().killActivity(EAMallOrderActivity.this);
                        // The return skips the failure toast below.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached for any code other than 200 and for a body that fails to parse.
                DUtils.toastShow("提交订单失败");
            } else if (msg.what == 1 || msg.what == -1) {
                DUtils.toastShow("网络异常，请稍候重试！");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_ea_mall_order);
        goods = (GoodsDetailEntity.GoodsEntity) getIntent().getSerializableExtra("GoodsEntity");
        findViewById(R.id.rl_return).setOnClickListener(this);
        ((TextView) findViewById(R.id.btn_ok)).setText("提交订单");
        findViewById(R.id.btn_ok).setOnClickListener(this);
        rl_loading = findViewById(R.id.rl_loading);
        rl_loading.setVisibility(View.GONE);
        if (goods != null) {
            ((TextView) findViewById(R.id.tv_name)).setText(goods.getName());
            ((TextView) findViewById(R.id.tv_content)).setText(goods.getSummary());
            ((TextView) findViewById(R.id.tv_price)).setText(goods.getPrice());
            GlideApp.with(this).load(EAMallFragment.pictureUrl(goods.getPicture())).into((ImageView) findViewById(R.id.iv_logo));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.btn_ok:
                // The quick-click guard comes first, so a rapid second tap is dropped before any
                // other check.
                if (BasicUtils.isQuickClick() || goods == null) {
                    return;
                }
                // A user who is not logged in is sent to log in and nothing is submitted; the user
                // has to tap again afterwards.
                if (!UserController.isUserLogin(this)) {
                    startActivity(new Intent(this, LoginDialogActivity.class));
                    return;
                }
                if (!NetworkUtil.isNetworkConnected(this)) {
                    DUtils.toastShow(R.string.wangluotishi);
                    return;
                }
                rl_loading.setVisibility(View.VISIBLE);
                // The reply code 1 matches the handler's check; the empty string goes as the
                // second value.
                CloudNetController.commitEAMallOrder(this, handler, 1, "", goods.getGoodsId());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a pending reply so the handler cannot run after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
}
