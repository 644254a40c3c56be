/*
 * Reads the intent extras once in onCreate, checks the two typed passwords locally, then sends
 * either the email or the phone change request with the stored user id and the earlier check's
 * request id. The reply returns to the handler, which closes the page through AppManager on
 * success and otherwise toasts the server's message after mapping it.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.YanzhengmaEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.google.gson.Gson;

/**
 * Sets a new password after the code check of Email_ZhaohuiActivity (is_pw "1": "email") or
 * XiugaiPhoneActivity (is_pw "0": "phone" with its area code "result_value"), both carrying the
 * check's "requestid". Both fields need at least 6 characters and must match.
 */
public class SetNewPasword extends AppCompatActivity implements View.OnClickListener {

    private EditText et_new_pwd, et_com_pwd;
    private String requestid, isPw, email, phone, areaCode;

    /**
     * Created without a looper while the activity is built on the main thread, so it handles
     * replies on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 with arg1 200 is parsed; what 1 with any other arg1 is ignored.
            if (msg.what == 1 && msg.arg1 == 200) {
                try {
                    YanzhengmaEntity bean = new Gson().fromJson(msg.obj.toString(), YanzhengmaEntity.class);
                    // A missing Content part throws here and is swallowed, so neither toast shows.
                    if (bean.getContent().isSucceed()) {
                        DUtils.toastShow("密码设置成功");
                        AppManager.getInstance().killActivity(SetNewPasword.this);
                    } else {
                        ToastUtil.showToast(getApplicationContext(),
                                BasicUtils.MatchErro(bean.getContent().getMessage(), SetNewPasword.this));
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
        // Registered with AppManager, which the page also uses to close itself.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_set_new_password);
        DUtils.statusBarCompat(this, true, true);
        requestid = getIntent().getStringExtra("requestid");
        isPw = getIntent().getStringExtra("is_pw");
        email = getIntent().getStringExtra("email");
        phone = getIntent().getStringExtra("phone");
        areaCode = getIntent().getStringExtra("result_value");
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        et_com_pwd = (EditText) findViewById(R.id.et_com_pwd);
        et_new_pwd.setHint("新密码（至少6位）");
        et_com_pwd.setHint("再次输入新密码");
        findViewById(R.id.rl_exit).setOnClickListener(this);
        Button btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setText("确定");
        btn_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_exit:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.btn_ok:
                submit();
                break;
        }
    }

    private void submit() {
        String pwd = et_new_pwd.getText().toString();
        String again = et_com_pwd.getText().toString();
        // Length is checked before equality, so "12345" typed twice reports the length rule, not a
        // match.
        if (pwd.length() < 6 || again.length() < 6) {
            DUtils.toastShow("密码至少6位");
            return;
        }
        if (!pwd.equals(again)) {
            DUtils.toastShow("两次输入的密码不一致");
            return;
        }
        // Network is checked after the local rules, so input errors still show offline.
        if (!NetworkUtil.isNetworkConnected(this)) {
            DUtils.toastShow(R.string.wangluotishi);
            return;
        }
        String userId = UserController.getBDUserInfo(this).getUserId();
        // The email path needs is_pw "1" and a non-empty email; anything else, including a missing
        // is_pw, takes the phone path with the area code and phone extras.
        if ("1".equals(isPw) && !TextUtils.isEmpty(email)) {
            UserController.Xiugai_Email(userId, email, pwd, requestid, handler, 1);
        } else {
            UserController.Xiugai_phone(userId, areaCode, phone, pwd, requestid, handler, 1);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending replies are dropped so none is handled after the page is destroyed.
        handler.removeCallbacksAndMessages(null);
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
}
