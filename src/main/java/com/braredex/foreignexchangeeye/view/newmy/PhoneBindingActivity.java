/*
 * Phone-binding screen for a third-party login: the user enters a phone number, requests an SMS
 * code, then submits the number and code together with the accountType and openId passed in by the
 * previous screen. Each network request is sent with a what code (1 for the code request, 2 for
 * binding, 3 for the user record), and the single handler dispatches on those codes, so every
 * reply is processed on the handler's thread. A successful bind saves the login state and user,
 * then fetches the full user record, whose identity decides whether the user goes on to
 * ChooseRoleActivity or the flow simply closes. The startActivity extra decides which earlier
 * screens are closed along with this one, and onDestroy clears the handler's queued messages.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyDialogLoading;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;

public class PhoneBindingActivity extends SwipeBackActivity implements View.OnClickListener {

    private RelativeLayout rl_exit;//退出界面
    private TextView tv_get_msg, tv_get_timer;//获取按钮
    private ClearEditText et_msg;
    private ClearEditText et_phone;
    private Button btn_ok;
    private UserInfo user;
    /**
     * startActivity holds the "startActivity" intent extra; only the value "login" takes the login
     * path when closing screens, and any other value, including null, also closes
     * RegisterActivity.
     */
    private String phone, msgCode, ip, startActivity;//进入这里的方式 || 登录的方式
    /**
     * Seconds left before the get-code button reappears; doGetMsgCode sets it to 60 and each
     * what-16 message lowers it by one.
     */
    private int count;//定时器
    private String accountType, openId;//三方登录的类型和标志信息


    /**
     * Dispatch table: 1 goes to the SMS reply, 2 to the bind reply, 3 to the user-data reply and
     * 16 to a countdown tick; -1 shows a timeout toast, -2 only dismisses the loading dialog and
     * -3 is ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case -1:

                    ToastUtil.showToast(getApplicationContext(), "网络超时，请稍候再试！");

                    break;
                case 1:
                    onSendCodeReply(msg);
                    break;
                case 2:
                    onBindPhoneReply(msg);
                    break;
                case 3:
                    onUserDataReply(msg);
                    break;
                case 16:
                    onCountdownTick(msg);
                    break;
                case -2:
                    MyDialogLoading.dismissProgressDialog();
                    break;
                case -3:
                    break;
            }
        }

        private void onUserDataReply(Message msg) {
            String result3 = msg.obj.toString();
            if (result3 != null) {
                // The reply is parsed once to test it and again to keep it; a null parse closes
                // the flow through exitActivity instead of leaving the user on this screen.
                if (JsonUtil.getUserInfo(result3) != null) {
                    user = JsonUtil.getUserInfo(result3);
                    if (user != null) {
                        // When the parsed user has no userId, no branch runs, so the screen stays
                        // open with nothing shown.
                        if (user.getUserId() != null) {


                            UserController.setBDUserInfo(getApplicationContext(), user);

                            // Identity "0" sends the user to ChooseRoleActivity; any other
                            // identity just closes this flow.
                            if ("0".equals(user.getIdentity())) {
                                // Coming from login, only this screen and LoginDialogActivity are
                                // closed; otherwise RegisterActivity is closed as well.
                                if (startActivity != null && startActivity.equals("login")) {
                                    try {

                                        Intent intent = new Intent(PhoneBindingActivity.this, ChooseRoleActivity.class);
                                        startActivity(intent);
                                        AppManager.getInstance().killActivity(PhoneBindingActivity.this);
                                        AppManager.getInstance().killActivity(LoginDialogActivity.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {

                                        Intent intent = new Intent(PhoneBindingActivity.this, ChooseRoleActivity.class);
                                        startActivity(intent);
                                        AppManager.getInstance().killActivity(PhoneBindingActivity.this);
                                        AppManager.getInstance().killActivity(RegisterActivity.class);
                                        AppManager.getInstance().killActivity(LoginDialogActivity.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }


                            } else {


                                exitActivity();
                            }

                        }

                    }
                } else {

                    exitActivity();
                }
            } else {

                exitActivity();
            }
        }

        /**
         * 开始定时器
         *
         * @param msg
         */
        private void onCountdownTick(Message msg) {
            // The count drops before it is shown, so with count = 60 the first tick displays 59s;
            // ticks re-post every 1000 ms until the display reaches 0s, when the timer label is
            // hidden and the get-code button returns.
            count--;

            tv_get_timer.setText("已发送(" + count + "s)");
            if (count > 0) {
                Message message = handler.obtainMessage(16);

                handler.sendMessageDelayed(message, 1000);
            } else {

                tv_get_timer.setVisibility(View.GONE);
                tv_get_msg.setVisibility(View.VISIBLE);
            }
        }

        private void onBindPhoneReply(Message msg) {
            // The dialog is dismissed before the result is checked, so it closes on both success
            // and failure.
            MyDialogLoading.dismissProgressDialog();
            String result = msg.obj.toString();
            if (result != null) {
                UserInfo userInfo = JsonUtil.getUserInfo(result);
                // The bind counts as successful only when the parsed user has a non-empty userId;
                // otherwise the server's message is shown and the user can retry.
                if (userInfo != null && userInfo.getUserId() != null && !userInfo.getUserId().equals("")) {
                    ToastUtil.showToast(getApplicationContext(), "绑定成功！");
                    //设置登录状态
                    UserController.setUserLogin(getApplicationContext(), true);
                    //保存用户信息
                    UserController.setBDUserInfo(getApplicationContext(), userInfo);

                    // Fetches the full user record with what = 3, so the reply is routed to
                    // onUserDataReply. The login flag and user info are already saved before this
                    // request goes out.
                    UserController.GetUser_Data(userInfo.getUserId(), handler, 3);




                } else {

                    ToastUtil.showToast(getApplicationContext(), JsonUtil.getMsg(result));
                }
            }
        }

        private void onSendCodeReply(Message msg) {
            String result = msg.obj.toString();

            if (result != null) {
                String success = JsonUtil.getSuccess(result);
                // The success field must be the string "true"; on failure, the pending tick is
                // removed and the get-code button is restored so the user can ask again right
                // away.
                if (success != null && success.equals("true")) {


                        ToastUtil.showToast(getApplicationContext(), "验证码已发送");
                } else {
                    ToastUtil.showToast(getApplicationContext(), JsonUtil.getMsg(result));
                    handler.removeMessages(16);
                    tv_get_timer.setVisibility(View.GONE);
                    tv_get_msg.setVisibility(View.VISIBLE);
                }
            } else {

                ToastUtil.showToast(getApplicationContext(), JsonUtil.getMsg(result));
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering here lets AppManager close this screen later, in the same way this screen
        // closes LoginDialogActivity and RegisterActivity by class.
        AppManager.getInstance().addActivity(this);

        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_phone_binding);

        // initView looks up views with findViewById, so it must run after setContentView.
        initView();
        getIntents();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        // Removing queued messages stops the countdown from re-posting itself and keeps late
        // replies from touching views after destruction.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(16);
        super.onDestroy();
    }

    /**
     * 从上个界面传值过来
     */
    private void getIntents() {
        Intent intent = getIntent();
        accountType = intent.getStringExtra("accountType");
        openId = intent.getStringExtra("openId");
        startActivity = intent.getStringExtra("startActivity");
    }

    private void initView() {
        et_phone = (ClearEditText) findViewById(R.id.et_phone);
        et_msg = (ClearEditText) findViewById(R.id.et_msg);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        tv_get_msg = (TextView) findViewById(R.id.tv_get_msg);
        tv_get_timer = (TextView) findViewById(R.id.tv_get_timer);
        tv_get_msg.setOnClickListener(this);
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);
        // This stored user is replaced in onUserDataReply once the bind succeeds.
        user = UserController.getBDUserInfo(getApplicationContext());

        // One watcher serves both fields; it rereads both texts on every change, so it does not
        // matter which field fired.
        textChange watcher = new textChange();
        et_msg.addTextChangedListener(watcher);
        et_phone.addTextChangedListener(watcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok://绑定手机号
                // isDoubleClick drops rapid repeat taps so the bind request is not sent twice.
                if (!BasicUtils.isDoubleClick()) {
                    if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                        doBindingPhone();

                    } else {
                        ToastUtil.showToast(getApplicationContext(), "网络连接异常，请检查网络连接");
                    }
                }
                break;
            case R.id.rl_exit:
                AppManager.getInstance().killActivity(this);
                // Sets a slide-out transition for the close that AppManager starts.
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case R.id.tv_get_msg:
                if (!BasicUtils.isDoubleClick()) {
                    if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                        doGetMsgCode();


                    } else {
                        ToastUtil.showToast(getApplicationContext(), "网络连接失败，请检查网络！");
                    }
                }
                break;
        }

    }

    /**
     * 绑定手机号
     */
    private void doBindingPhone() {
        // Appending "" turns the Editable into a String, which is empty when the field is blank.
        phone = et_phone.getText() + "";
        msgCode = et_msg.getText() + "";
        ip = BasicUtils.GetIp(getApplicationContext());
        if (phone != null && !phone.equals("")) {
            if (msgCode != null && !msgCode.equals("")) {


                // what 2 routes the reply to onBindPhoneReply; accountType and openId come
                // straight from the intent extras and are null if the caller did not supply them.
                UserController.ThirdRegister(phone, msgCode, accountType, openId, ip, handler, 2);
            } else {

                ToastUtil.showToast(getApplicationContext(), "请输入短信验证码");
            }
        } else {

            ToastUtil.showToast(getApplicationContext(), "请输入手机号");
        }
    }

    /**
     * 获取验证码
     */
    private void doGetMsgCode() {
        phone = et_phone.getText() + "";
        if (phone != null && !phone.equals("")) {
            // The number format is checked before any request is sent, so a badly formatted number
            // never starts the countdown.
            if (BasicUtils.isPhoneNum(phone)) {


                // what 1 routes the reply to onSendCodeReply; the countdown below starts without
                // waiting for that reply, and a failed reply cancels it.
                UserController.GetMsgCode(phone, "SMS_39325410", "0", handler, 1);

                //启动定时器 ，60秒之后重新设置获取短信的状态
                count = 60;
                // An immediate first tick starts the countdown at once instead of one second
                // later.
                handler.sendEmptyMessage(16);
                tv_get_timer.setVisibility(View.VISIBLE);
                tv_get_msg.setVisibility(View.GONE);
            } else {

                ToastUtil.showToast(getApplicationContext(), "手机号格式错误");
            }
        } else {

            ToastUtil.showToast(getApplicationContext(), "请输入手机号");
        }
    }

    /**
     * 退出当前界面处理
     */
    private void exitActivity() {
        // Mirrors the ChooseRoleActivity branches, closing the same screens but without opening a
        // new one.
        if (startActivity != null && startActivity.equals("login")) {
            try {
                AppManager.getInstance().killActivity(PhoneBindingActivity.this);
                AppManager.getInstance().killActivity(LoginDialogActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                AppManager.getInstance().killActivity(PhoneBindingActivity.this);
                AppManager.getInstance().killActivity(RegisterActivity.class);
                AppManager.getInstance().killActivity(LoginDialogActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only onTextChanged does any work; it restyles the two buttons to show which actions are
     * ready.
     */
    class textChange implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            boolean phone = false, msg = false;
            if (et_phone.getText().length() > 0) {
                phone = true;
            } else {
                phone = false;
            }
            if (et_msg.getText().length() > 0) {
                msg = true;
            } else {
                msg = false;
            }

            // A non-empty phone field gives the get-code button its blue active look; this is
            // styling only, because the click listener stays on and doGetMsgCode does the real
            // validation.
            if (phone) {
                tv_get_msg.setBackground(getResources()
                        .getDrawable(R.drawable.shape_getmsg_round));
                tv_get_msg.setTextColor(Color.parseColor("#3e9ae8"));
            } else {
                tv_get_msg.setTextColor(Color.parseColor("#b9b9b9"));
                tv_get_msg.setBackground(getResources()
                        .getDrawable(R.drawable.shape_getmsg_round_timer));
            }


            // The OK button looks active only when both fields have text, for example phone "1"
            // and code "" still gives the disabled drawable; taps are still handled, and
            // doBindingPhone checks both fields itself.
            if (phone && msg) {
                btn_ok.setBackground(getResources()
                        .getDrawable(R.drawable.shape_loginbtn_round));
            } else {
                btn_ok.setBackground(getResources()
                        .getDrawable(R.drawable.shape_loginbtn_round_disable));
            }


        }

    }
}
