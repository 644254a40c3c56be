/*
 * Checks the name and content locally, then posts them with the type, the user id and the optional
 * phone, and handles the reply in a main-thread handler. The type number is read once in onCreate
 * and is used for the title, sent as the "type" parameter, and passed as a string to
 * Data_ProofActivity. The loading overlay appears when a request is sent and any reply hides it. A
 * succeed reply toasts and closes the screen; other replies show the server's message through
 * BasicUtils.MatchErro. onDestroy drops pending replies.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.BaseController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttp;
import com.braredex.foreignexchangeeye.view.collect.Data_ProofActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Complaint about a broker (jiao_type 1) or an agent (jiao_type 3) that a search did not find:
 * the searched name ("tousu_name") prefilled, a description and a contact, sent as
 * SubmitUnrecord. "Submit materials" leads to the proof / unlisted-data form instead.
 */
public class ComplaintsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * et_call is optional; its text is sent even when empty.
     */
    private EditText et_name, et_content, et_call;
    private RelativeLayout rl_loading;
    /**
     * 1 for a broker unless the caller passes 3, which switches the screen to IB wording.
     */
    private int type;

    /**
     * what 1 carries the reply for the request code used in submit, with arg1 200 as the success
     * status; what -1 marks a failed request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            rl_loading.setVisibility(View.GONE);
            if (msg.what == 1 && msg.arg1 == 200) {
                try {
                    JSONObject content = new JSONObject(msg.obj.toString()).getJSONObject("Content");
                    // Only a succeed reply closes the screen; any other reply keeps the form open
                    // for another try.
                    if (content.optBoolean("succeed")) {
                        DUtils.toastShow("提交成功!");
                        AppManager.getInstance().killActivity(ComplaintsActivity.this);
                    } else {
                        DUtils.toastShow(BasicUtils.MatchErro(content.optString("message"), ComplaintsActivity.this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == -1) {
                DUtils.toastShow(R.string.wangluotishi);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_complaints);
        DUtils.statusBarCompat(this, true, true);
        // "type" takes precedence over "jiao_type", and with neither extra the value is 1.
        // Example: with only jiao_type 3, the value is 3.
        type = getIntent().getIntExtra("type", getIntent().getIntExtra("jiao_type", 1));
        TextView tv_top_name = (TextView) findViewById(R.id.tv_top_name);
        tv_top_name.setText(type == 3 ? "投诉IB" : "投诉交易商");
        et_name = (EditText) findViewById(R.id.et_name);
        et_content = (EditText) findViewById(R.id.et_content);
        et_call = (EditText) findViewById(R.id.et_call);
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        rl_loading.setVisibility(View.GONE);
        // Prefilled only when a non-empty name came with the intent, and it stays editable.
        String name = getIntent().getStringExtra("tousu_name");
        if (!TextUtils.isEmpty(name)) {
            et_name.setText(name);
        }
        et_name.setHint("名称");
        et_content.setHint("投诉内容");
        et_call.setHint("联系方式（选填）");
        ((Button) findViewById(R.id.btn_ok)).setText("提交");
        ((TextView) findViewById(R.id.tv_next)).setText("没有找到？提交资料");
        findViewById(R.id.rl_return).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_ok)).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.tv_next:
                Intent intent = new Intent(this, Data_ProofActivity.class);
                // Sent as a string because Data_ProofActivity reads a string extra and compares it
                // with "3".
                intent.putExtra("type", String.valueOf(type));
                startActivity(intent);
                break;
            case R.id.btn_ok:
                submit();
                break;
        }
    }

    private void submit() {
        String name = et_name.getText().toString().trim();
        String content = et_content.getText().toString().trim();
        // The checks run in the order name, content, network, so only the first problem is shown
        // and nothing is sent.
        if (TextUtils.isEmpty(name)) {
            DUtils.toastShow(R.string.tishi_name);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            DUtils.toastShow("请填写投诉内容");
            return;
        }
        if (!NetworkUtil.isNetworkConnected(this)) {
            DUtils.toastShow(R.string.wangluotishi);
            return;
        }
        // Shown before sending; the handler hides it when any reply arrives.
        rl_loading.setVisibility(View.VISIBLE);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("Action", UrlUtil.WEISHOULU_TOUSU));
        String uid = UserController.getBDUserInfo(this).getUserId();
        // A null user id is sent as an empty string, so the request goes out without a logged-in
        // id.
        params.add(new BasicNameValuePair("uid", uid == null ? "" : uid));
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("content", content));
        params.add(new BasicNameValuePair("phone", et_call.getText().toString().trim()));
        // Adds the shared POST parameters after the form fields.
        BaseController.addEncryptionPOSTPublicParams(params);
        // Request code 1 matches the handler's msg.what check.
        new OkHttp().OkHttpPostMethod(params, handler, 1, UrlProxy.getInstance().getFXInterfaceUrl());
    }

    @Override
    protected void onDestroy() {
        // Drops queued replies so the handler cannot toast or close after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
}
