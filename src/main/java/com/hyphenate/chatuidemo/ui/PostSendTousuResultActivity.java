/*
 * Confirmation screen shown after a complaint is submitted successfully. Both the back area and
 * the button simply finish it. It registers with AppManager in initParams and is removed again in
 * onDestroy.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.google.gson.Gson;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;
import com.vallatec.exposure.framework.utils.HideKeyUtil;

//提交投诉页面_投诉完成后提交成功页面
public class PostSendTousuResultActivity extends BaseVcActivity implements View.OnClickListener {
    private static final String CLASS = PostSendTousuResultActivity.class.getSimpleName();
    private LinearLayout iv_regulator_head_fanhui;
    private Button btn_sumbitcomplaint;
    private int type;

    private Gson gson = new Gson();
    /**
     * A main-looper handler with no cases, so any message it receives is ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void setHandler() {

    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.ease_im_post_send_tou_su_result_activity_layout;
    }

    @Override
    protected void initParams() {
        //隐藏输入法
        HideKeyUtil.init(this);
        // Pairs with killActivity in onDestroy.
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void initViews() {
        iv_regulator_head_fanhui = findViewById(R.id.iv_regulator_head_fanhui);
        iv_regulator_head_fanhui.setOnClickListener(this);

        btn_sumbitcomplaint = findViewById(R.id.btn_sumbitcomplaint);
        btn_sumbitcomplaint.setOnClickListener(this);

        initData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    /**
     * Both clickable views close the screen and return to whatever is under it in the back stack.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sumbitcomplaint:
                finish();
                break;

            case R.id.iv_regulator_head_fanhui:
                finish();
                break;
        }
    }

    /**
     * Called at the end of initViews; it has no body, so the screen shows only its static layout.
     */
    private void initData() {

    }
}
