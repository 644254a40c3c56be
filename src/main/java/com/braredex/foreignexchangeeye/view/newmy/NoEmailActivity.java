/*
 * Runs a screen where the user enters an email address and a code sent to it, and handles every
 * server reply through one main-thread Handler. Tapping the get-code text asks UserController for
 * a code and, on success, starts a countdown that re-posts message 16 to the same Handler once a
 * second. The two buttons send the email, with or without the code, along different paths for
 * logged-in and logged-out users. Logged-in replies lead to a user-data reload (message 4) that
 * stores the profile and closes the screen; logged-out replies open SetPwActivity with the
 * returned request id. The fields count and requestid_my are the state shared between the click
 * handlers and the Handler.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.NewUserData;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.entity.newmy.YanzhengmaEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyDialogLoading;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;

/**
 * Registered with AppManager on creation, so other code (and this class) can close it through
 * killActivity instead of calling finish directly.
 */
public class NoEmailActivity extends SwipeBackActivity implements View.OnClickListener {

    private Button btn_register_sure;
    private RelativeLayout rl_return;
    private EditText et_email, et_msg;
    private Button btn_register;
    private String top_title;
    private TextView tv_title, tv_get_msg, tv_get_timer;
    /**
     * Seconds left on the resend countdown; set to 60 after a successful send and decremented by
     * each message 16.
     */
    private int count;
    /**
     * Request id taken from the reply to message 6 or 8 and forwarded to SetPwActivity as the
     * "requestid" extra.
     */
    private String requestid_my;

    /**
     * Each what value matches the last argument passed to a UserController call below, so the
     * reply is routed back to the matching case; arg1 carries the status and obj the JSON body,
     * and only replies with arg1 equal to 200 are parsed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //发送验证码结果
                case 1:
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            // A failed send leaves the countdown untouched, so the user can
                            // request again at once.
                            YanzhengmaEntity mEntity = new Gson().fromJson(result, YanzhengmaEntity.class);
                            if (mEntity.getContent().isSucceed()) {
                                // Worked example: count starts at 60 and the immediate message 16
                                // shows "(59s)"; after 59 more ticks one second apart the count
                                // reaches 0, and the timer is swapped back for the get-code text.
                                count = 60;
                                handler.sendEmptyMessage(16);
                                tv_get_timer.setVisibility(View.VISIBLE);
                                tv_get_msg.setVisibility(View.GONE);
                                ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string._017064));
                            } else {
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(mEntity.getContent().getMessage(), NoEmailActivity.this));
                            }
                        } catch (Exception e) {
                            String ss = e.toString();
                        }
                    }
                    break;
                case 10:
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            YanzhengmaEntity mEntity = new Gson().fromJson(result, YanzhengmaEntity.class);
                            if (mEntity.getContent().isSucceed()) {
                                // Logged-in confirmation with a code succeeded, so the stored
                                // profile is refreshed from the server; that reply comes back as
                                // message 4.
                                UserController.GetUser_Data(UserController.getBDUserInfo(NoEmailActivity.this).getUserId() + "", handler, 4);
                            } else {
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(mEntity.getContent().getMessage(), NoEmailActivity.this));
                            }
                        } catch (Exception e) {
                            String ss = e.toString();
                        }
                    }
                    break;
                case 3:
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            YanzhengmaEntity mEntity = new Gson().fromJson(result, YanzhengmaEntity.class);
                            if (mEntity.getContent().isSucceed()) {
                                // Same refresh as message 10, reached from the email-only button.
                                UserController.GetUser_Data(UserController.getBDUserInfo(NoEmailActivity.this).getUserId() + "", handler, 4);
                            } else {
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(mEntity.getContent().getMessage(), NoEmailActivity.this));
                            }
                        } catch (Exception e) {
                            String ss = e.toString();
                        }
                    }
                    break;
                case 6:
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            // Logged-out confirmation with a code; the reply carries a request id
                            // that SetPwActivity needs for the next step, along with the trimmed
                            // email and fixed "isSkip" and "is_pw" flags.
                            EmailEntity mEntity = new Gson().fromJson(result, EmailEntity.class);
                            if (mEntity.getContent().isSucceed()) {
                                requestid_my = mEntity.getContent().getResult().getRequestId();
                                Intent i = new Intent(NoEmailActivity.this, SetPwActivity.class);
                                i.putExtra("requestid", requestid_my);
                                i.putExtra("isSkip", "0");
                                i.putExtra("email", et_email.getText().toString().trim());
                                i.putExtra("is_pw", "1");
                                // Titles for the next screen are passed only on this path; message
                                // 8 opens the same screen without them.
                                i.putExtra("top_title", getResources().getString(R.string._001038));
                                i.putExtra("bottom_title", getResources().getString(R.string._019010));
                                startActivity(i);
                            } else {
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(mEntity.getContent().getMessage(), NoEmailActivity.this));
                            }
                        } catch (Exception e) {
                            String ss = e.toString();
                        }
                    }
                    break;
                case 8:
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            EmailEntity mEntity = new Gson().fromJson(result, EmailEntity.class);
                            // Email-only path for logged-out users; the request id is stored here
                            // before the success check, and the intent carries no title extras.
                            requestid_my = mEntity.getContent().getResult().getRequestId();
                            if (mEntity.getContent().isSucceed()) {
                                Intent i = new Intent(NoEmailActivity.this, SetPwActivity.class);
                                i.putExtra("requestid", requestid_my);
                                i.putExtra("isSkip", "0");
                                i.putExtra("email", et_email.getText().toString().trim());
                                i.putExtra("is_pw", "1");
                                startActivity(i);
                            } else {
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(mEntity.getContent().getMessage(), NoEmailActivity.this));
                            }
                        } catch (Exception e) {
                            String ss = e.toString();
                        }
                    }
                    break;
                case 4:
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            // Reply to the user-data reload started by message 10 or 3; a success
                            // with an empty result changes nothing.
                            NewUserData mEntity = new Gson().fromJson(result, NewUserData.class);
                            if (mEntity.getContent().isSucceed()) {
                                if (mEntity.getContent().getResult() != null) {
                                    //保存本地用户信息
                                    UserInfo userwas = JsonUtil.getUserInfo(result);
                                    UserController.setBDUserInfo(NoEmailActivity.this, userwas);

                                    //设置登录状态
                                    UserController.setUserLogin(NoEmailActivity.this, true);

                                    // Both branches close this screen; the other branch also
                                    // closes ChangePwdActivity.
                                    if (UserController.isUserLogin(NoEmailActivity.this)) {
                                        AppManager.getInstance().killActivity(NoEmailActivity.this);
                                    } else {
                                        AppManager.getInstance().killActivity(NoEmailActivity.this);
                                        AppManager.getInstance().killActivity(ChangePwdActivity.class);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                //网络异常
                case -2:
                case -1:
                    // Network failure: any loading dialog is closed and a fixed message shown; a
                    // countdown already running keeps going.
                    MyDialogLoading.dismissProgressDialog();
                    DUtils.toastShow(R.string._018004);
                    break;
                //验证码倒计时
                case 16:
                    // Decrement happens before display, so the first visible value is one below
                    // the starting count.
                    count--;
                    tv_get_timer.setText("(" + count + "s)");
                    if (count > 0) {
                        // Re-posting itself every 1000 ms keeps the countdown on the main thread;
                        // it stops once count is no longer positive.
                        Message msg_send = handler.obtainMessage(16);
                        handler.sendMessageDelayed(msg_send, 1000);
                    } else {
                        tv_get_timer.setVisibility(View.GONE);
                        tv_get_msg.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added to AppManager before the layout is set, so killActivity can find it even if setup
        // fails later.
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.no_email_layout);
        initView();
        indata();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
        // Clearing every what code this Handler uses, 16 in particular, stops a queued countdown
        // tick or late reply from touching the views of a destroyed screen.
        handler.removeMessages(1);
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(8);
        handler.removeMessages(6);
        handler.removeMessages(10);
        handler.removeMessages(16);
    }

    private void initView() {
        // The title comes from the launching intent's "top_title" extra.
        top_title = getIntent().getStringExtra("top_title");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(top_title);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        rl_return.setOnClickListener(this);
        et_email = (EditText) findViewById(R.id.et_email);//邮箱
        et_msg = (EditText) findViewById(R.id.et_msg);//验证码
        // One watcher is shared by both fields, so an edit in either re-evaluates both.
        textChange2 text1 = new textChange2();
        et_msg.addTextChangedListener(text1);
        et_email.addTextChangedListener(text1);
        btn_register = (Button) findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);
        btn_register_sure = (Button) findViewById(R.id.btn_register_sure);
        btn_register_sure.setOnClickListener(this);
        tv_get_msg = (TextView) findViewById(R.id.tv_get_msg);
        tv_get_msg.setOnClickListener(this);
        tv_get_timer = (TextView) findViewById(R.id.tv_get_timer);


    }

    /**
     * Left empty; onCreate calls it after initView.
     */
    private void indata() {

    }

    //EditText变化监听
    class textChange2 implements TextWatcher {

        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            // Both fields are read directly instead of using s, because the same watcher is
            // attached to both and s is only the field that changed.
            boolean has_msg = et_msg.getText().length() > 0;
            boolean has_email = et_email.getText().length() > 0;
            // The get-code text looks active whenever the email is non-empty, even before the
            // address format is checked.
            if (has_email) {
                tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round));
                tv_get_msg.setTextColor(Color.parseColor("#3e9ae8"));
            } else {
                tv_get_msg.setTextColor(Color.parseColor("#b9b9b9"));
                tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round_timer));

            }
            // The confirm button looks active only when both email and code are non-empty.
            if (has_msg && has_email) {
                btn_register.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
            } else {
                btn_register.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
            }

        }

    }

    /**
     * Called only after the double-click, network and email-format checks in onClick; the reply
     * comes back as message 1.
     */
    private void doGetMsgCode() {
        // Concatenating with "" yields a non-null string, so the test below amounts to an
        // emptiness check.
        String s = et_email.getText() + "";
        if (s != null && !s.equals("")) {
            // Logged-in users send their stored user id with type "1"; logged-out users send an
            // empty id with type "3".
            if (UserController.isUserLogin(this)) {
                UserController.GetLoginEmail_MsgCode(UserController.getBDUserInfo(this).getUserId(), et_email.getText().toString(), "1", handler, 1);

            } else {
                UserController.GetLoginEmail_MsgCode("", et_email.getText().toString(), "3", handler, 1);

            }
        } else {
            ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string._001060));
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:


                // Confirm with code: the network is checked first. When logged in, nothing is sent
                // unless both fields are filled and the reply is message 10; the logged-out branch
                // sends the fields as typed and replies as message 6.
                if (NetworkUtil.isNetworkConnected(this)) {
                    if (UserController.isUserLogin(this)) {
                        if (!TextUtils.isEmpty(et_email.getText().toString()) && !TextUtils.isEmpty(et_msg.getText().toString())) {
                            UserController.UserYanzheng_Email(et_email.getText().toString(),
                                    UserController.getBDUserInfo(this).getUserId(),
                                    et_msg.getText().toString(),
                                    handler, 10);
                        }
                    } else {
                        UserController.GetYan_EmailRoles(et_email.getText().toString(),
                                et_msg.getText().toString(),
                                "", handler, 6);
                    }
                } else {
                    DUtils.toastShow(R.string._018004);
                }

                break;
            case R.id.btn_register_sure:

                // Email-only confirm: needs a non-empty email and sends no code; the logged-in
                // reply is message 3, the logged-out one message 8. Unlike the other button, no
                // network check is made first.
                if (UserController.isUserLogin(this)) {
                    if (!TextUtils.isEmpty(et_email.getText().toString())) {
                        UserController.Email_Yanzheng(et_email.getText().toString(),
                                UserController.getBDUserInfo(this).getUserId(),
                                handler,

                                3);
                    }
                } else {
                    if (!TextUtils.isEmpty(et_email.getText().toString())) {
                        UserController.GetYan_EmailGo(et_email.getText().toString(), "",
                                handler,
                                8);
                    }
                }

                break;
            case R.id.rl_return:
                // Closed through AppManager to keep its activity list in step, then a slide-right
                // transition is applied.
                AppManager.getInstance().killActivity(this);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case R.id.tv_get_msg:
                // Rapid repeat taps are ignored, then network and email format are checked in that
                // order before a code is requested.
                if (!BasicUtils.isDoubleClick()) {
                    if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                        if (BasicUtils.checkEmail(et_email.getText().toString())) {
                            doGetMsgCode();
                        } else {
                            DUtils.toastShow(R.string._018005);
                        }
                    } else {
                        DUtils.toastShow(R.string._018004);
                    }
                }
                break;
        }
    }

}
