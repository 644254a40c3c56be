/*
 * Shows the signed-in user's phone number with its area code and flag, sends an SMS verification
 * code to it, and checks the code the user types before opening the next screen. initView reads
 * the intent extras (huoqu_code, is_visble, top_title) and binds the views, then initData fills
 * the number and area code from the stored user info. The get-code tap validates the number's
 * length and calls doGetMsgCode, whose reply arrives on the handler as what 1 and starts a
 * countdown driven by what 16. The next-step tap sends the verify request, whose reply comes back
 * as what 2. huoqu_code is compared with equals throughout, so it must be present in the starting
 * intent.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.YanzhengmaEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZhuceEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyDialogLoading;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;

/**
 * 描述:修改电话号码页面
 */

public class XiugaiPhoneActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * quhao displays the chosen area code, while tv_get_timer and tv_get_msg take turns being
     * visible during the resend countdown.
     */
    private TextView quhao, tv_title, tv_get_timer, tv_register;
    private RelativeLayout rl_return, rl_emil_zhaohui;
    private TextView et_email, tv_get_msg;
    private EditText et_msg;
    private Button btn_register;
    private LinearLayout ll_choose, ll_login;
    private ImageView iv_person;
    /**
     * huoqu_code picks the mode: "0" and "1" send the stored Mdp value, and any other value sends
     * the displayed number. result_value is the area code sent with both requests. requestid comes
     * from the code reply and is passed on to SetNewPasword.
     */
    private String huoqu_code, country, languageString, requestid, result_value;
    /**
     * When this flag is true and the stored user has an email, the email-recovery row replaces the
     * top block.
     */
    private boolean is_visble;
    private LinearLayout ll_top;

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
        // Drops queued replies for the code request (1) and the verify request (2), and the pending
        // countdown tick (16), so they are not handled after the views are gone.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(16);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(XiugaiPhoneActivity.this, true, true);//沉浸式

        setContentView(R.layout.xiugai_layout);
        // initView must run first, because initData reads huoqu_code and the views that initView
        // sets.
        initView();
        initData();
    }

    private void initData() {
        // et_email is a TextView filled from stored user info, so the number comes from the
        // account and is not typed by the user.
        et_email.setText(UserController.getBDUserInfo(XiugaiPhoneActivity.this).getPhone() + "");
        country = BasicUtils.GetCountryString(XiugaiPhoneActivity.this);
        languageString = BasicUtils.GetLanguageString(XiugaiPhoneActivity.this);
        String img = UserController.getBDUserInfo(this).getAreaFlag();
        // With a flag image URL, the flag is loaded and recorded through SetChosseGuoqi. Only when
        // huoqu_code is neither "0" nor "1" does ll_choose get a click listener, so only that mode
        // lets the user pick another region.
        if (!TextUtils.isEmpty(img)) {
            if (huoqu_code.equals("0") || huoqu_code.equals("1")) {
                result_value = UserController.getBDUserInfo(XiugaiPhoneActivity.this).getAreaCode();
                quhao.setText(UserController.getBDUserInfo(XiugaiPhoneActivity.this).getAreaCode());
                GlideApp.with(this).load(img).placeholder(R.mipmap.guoqi_moren).into(iv_person);
                BasicUtils.SetChosseGuoqi(XiugaiPhoneActivity.this, img);
            } else {
                ll_choose.setOnClickListener(this);
                result_value = UserController.getBDUserInfo(XiugaiPhoneActivity.this).getAreaCode();
                quhao.setText(UserController.getBDUserInfo(XiugaiPhoneActivity.this).getAreaCode());
                GlideApp.with(this).load(img).placeholder(R.mipmap.guoqi_moren).into(iv_person);
                BasicUtils.SetChosseGuoqi(XiugaiPhoneActivity.this, img);
            }
        } else {
            result_value = UserController.getBDUserInfo(XiugaiPhoneActivity.this).getAreaCode();
            quhao.setText(UserController.getBDUserInfo(XiugaiPhoneActivity.this).getAreaCode());
            // An empty URL leaves the default flag placeholder in place.
            GlideApp.with(this).load("").placeholder(R.mipmap.guoqi_moren).into(iv_person);
        }
    }

    private void initView() {
        huoqu_code = getIntent().getStringExtra("huoqu_code");
        is_visble = getIntent().getBooleanExtra("is_visble", false);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getIntent().getStringExtra("top_title"));
        tv_get_timer = (TextView) findViewById(R.id.tv_get_timer);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        rl_emil_zhaohui = (RelativeLayout) findViewById(R.id.rl_emil_zhaohui);
        rl_emil_zhaohui.setOnClickListener(this);
        tv_get_msg = (TextView) findViewById(R.id.tv_get_msg);
        tv_get_msg.setOnClickListener(this);
        ll_choose = (LinearLayout) findViewById(R.id.ll_choose);
        iv_person = (ImageView) findViewById(R.id.iv_person);
        quhao = (TextView) findViewById(R.id.quhao);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        rl_return.setOnClickListener(this);
        et_email = (TextView) findViewById(R.id.et_email);
        et_msg = (EditText) findViewById(R.id.et_msg);
        tv_register = (TextView) findViewById(R.id.tv_register);
        // The leading space separates this label from whatever sits before it in the layout.
        tv_register.setText(" " + getResources().getString(R.string._001001));
        textChange2 textChange2 = new textChange2();
        et_msg.addTextChangedListener(textChange2);
        btn_register = (Button) findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);
        ll_login = (LinearLayout) findViewById(R.id.ll_login);
        ll_login.setOnClickListener(this);
        // Sets the send-code button's starting look. It is reset to visible again when the
        // countdown reaches zero.
        tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round));
        tv_get_msg.setTextColor(Color.parseColor("#3e9ae8"));
        // The recovery row appears only when both conditions hold. Otherwise the top block shows
        // and the row is hidden.
        if (!TextUtils.isEmpty(UserController.getBDUserInfo(this).getEmail()) && is_visble) {
            rl_emil_zhaohui.setVisibility(View.VISIBLE);
            ll_top.setVisibility(View.GONE);
        } else {
            ll_top.setVisibility(View.VISIBLE);
            rl_emil_zhaohui.setVisibility(View.GONE);
        }

    }

    /**
     * The reply is delivered to the handler as what 1. Modes "0" and "1" send the stored Mdp value
     * with type "6", and any other mode sends the displayed number with type "4". The empty-string
     * concatenation means numberString is never null, so the check only catches an empty number,
     * which shows a toast instead.
     */
    private void doGetMsgCode() {
        String numberString = "" + et_email.getText();
        if (numberString != null && !numberString.equals("")) {
            if (huoqu_code.equals("0")) {
                UserController.GetNew_MsgCode(this, result_value, UserController.getBDUserInfo(this).getMdp(), BasicUtils.GetLanguageString(this), "SMS_152506710", "6", handler, 1);
            } else if (huoqu_code.equals("1")) {
                UserController.GetNew_MsgCode(this, result_value, UserController.getBDUserInfo(this).getMdp(), BasicUtils.GetLanguageString(this), "SMS_152506710", "6", handler, 1);
            } else {
                UserController.GetNew_MsgCode(this, result_value, numberString, BasicUtils.GetLanguageString(this), "SMS_152506710", "4", handler, 1);
            }
        } else {
            ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string._001060));
        }
    }


    /**
     * Only changes the next-step button's background. The button stays clickable, and onClick does
     * its own empty check.
     */
    class textChange2 implements TextWatcher {

        public void afterTextChanged(Editable s) {// 编辑后的回调
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }// 编辑前的回调

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {// 编辑中的回调
            // For example, typing "1" switches to the enabled drawable, and deleting it switches
            // back to the disabled one.
            boolean enable1 = et_msg.getText().length() > 0;
            if (enable1) {
                btn_register.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
            } else {
                btn_register.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1001 is handled, and the request code is not checked. The returned
        // "code" becomes result_value, so later code and verify requests use the newly picked area
        // code, and "falg" is the flag image URL.
        if (resultCode == 1001) {
            String code = data.getStringExtra("code");
            String falg = data.getStringExtra("falg");
            result_value = code;
            quhao.setText(code);
            GlideApp.with(this).load(falg).placeholder(R.mipmap.guoqi_moren).into(iv_person);
        }
    }

    private String isSkip = "0";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_msg:
                try {
                    // Rapid repeat taps are ignored, so one tap sends at most one request.
                    if (!BasicUtils.isDoubleClick()) {
                        if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                            // For area code "0086" the trimmed number must be exactly 11
                            // characters, or contain "*" as a masked number does. For example,
                            // "1381234567" (10 characters) sends nothing. Other area codes need at
                            // least 7 characters, so a 6-digit number does nothing. Neither case
                            // shows a message.
                            if (result_value.equals("0086")) {
                                if (et_email.getText().toString().trim().length() == 11) {
                                    doGetMsgCode();

                                } else {

                                    if (et_email.getText().toString().contains("*")) {
                                        doGetMsgCode();
                                    }

                                }
                            } else {
                                int length = et_email.getText().length();
                                if (length >= 7) {
                                    doGetMsgCode();
                                }
                            }
                        } else {
                            DUtils.toastShow(R.string._018004);
                        }
                    }
                } catch (Exception e) {
                    // Any exception in this branch ends the tap with no message shown.
                    e.toString();
                }
                break;
            case R.id.btn_register:   //下一步
                if (NetworkUtil.isNetworkConnected(XiugaiPhoneActivity.this)) {
                    // If either field is empty, the tap does nothing and shows no message.
                    if (!TextUtils.isEmpty(et_email.getText().toString()) && !TextUtils.isEmpty(et_msg.getText().toString())) {
                        // This follows the same split as doGetMsgCode. Modes "0" and "1" verify
                        // against the stored Mdp, and other modes verify against the displayed
                        // number. The reply arrives as what 2.
                        if (huoqu_code.equals("0")) {
                            UserController.Get_Yanzheng_Data(UserController.getBDUserInfo(XiugaiPhoneActivity.this).getUserId(),
                                    result_value, UserController.getBDUserInfo(XiugaiPhoneActivity.this).getMdp(), et_msg.getText().toString().trim(), handler, 2);
                        } else if (huoqu_code.equals("1")) {
                            UserController.Get_Yanzheng_Data(UserController.getBDUserInfo(XiugaiPhoneActivity.this).getUserId(),
                                    result_value, UserController.getBDUserInfo(XiugaiPhoneActivity.this).getMdp(), et_msg.getText().toString().trim(), handler, 2);
                        } else {
                            UserController.Get_Yanzheng_Data(UserController.getBDUserInfo(XiugaiPhoneActivity.this).getUserId(),
                                    result_value, et_email.getText().toString().trim(), et_msg.getText().toString().trim(), handler, 2);
                        }
                    }
                } else {
                    DUtils.toastShow(R.string._018004);
                }
                break;
            case R.id.ll_login:
                //登录
                AppManager.getInstance().killActivity(XiugaiPhoneActivity.this);
                break;
            case R.id.rl_return:
                AppManager.getInstance().killActivity(XiugaiPhoneActivity.this);
                // A slide-right exit animation is applied after closing.
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case R.id.ll_choose:
                Intent intent = new Intent(XiugaiPhoneActivity.this, ChooseRegionActivity.class);
                // The picker's answer is handled in onActivityResult.
                startActivityForResult(intent, 1001);
                break;
            case R.id.rl_emil_zhaohui:
                startActivity(new Intent(XiugaiPhoneActivity.this, Email_ZhaohuiActivity.class));
                break;
        }
    }

    /**
     * Holds the seconds left before the send-code button reappears. It is set in the what 1
     * handler and decremented by what 16.
     */
    private int count; // 定时监听

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Only replies with arg1 equal to 200 are parsed. Any other reply on what 1 or
                    // 2 is ignored.
                    if (msg.arg1 == 200) {
                        String body = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            ZhuceEntity zhuceEntity = gson.fromJson(body, ZhuceEntity.class);
                            // A successful reply with a null result does nothing at all: no
                            // countdown and no toast.
                            if (zhuceEntity.getContent().isSucceed()) { // 成功
                                if (zhuceEntity.getContent().getResult() != null) {
                                    // The immediate what 16 decrements to 59 before anything is
                                    // shown. The timer therefore reads "(59s)" first and goes down
                                    // one step per second until it hides at 0.
                                    count = 60;
                                    handler.sendEmptyMessage(16);
                                    tv_get_timer.setVisibility(View.VISIBLE);
                                    tv_get_msg.setVisibility(View.GONE);
                                    // Stored for the later verify success, which forwards it to
                                    // SetNewPasword.
                                    requestid = zhuceEntity.getContent().getResult().getRequestid();
                                    et_msg.requestFocus();
                                    et_msg.setSelection(et_msg.getText().length());

                                    ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string._017064));
                                }
                            } else {
                                // The server's message is passed through MatchErro before being
                                // shown as a toast.
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(zhuceEntity.getContent().getMessage(), XiugaiPhoneActivity.this));
                            }
                        } catch (Exception e) {
                            // A parse failure shows the same string as a lost network connection.
                            DUtils.toastShow(R.string._018004);
                        }
                    }
                    break;
                case 2:
                    if (msg.arg1 == 200) {
                        String body = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            YanzhengmaEntity zhuceEntity = gson.fromJson(body, YanzhengmaEntity.class);
                            if (zhuceEntity.getContent().isSucceed()) { // 成功
                                // Mode "0" opens NoPhoneActivity with type "0". Every other mode
                                // opens SetNewPasword with the request id, area code, trimmed
                                // phone and is_pw "0", and the "1" branch and the final branch
                                // build the same intent.
                                if (huoqu_code.equals("0")) {
                                    Intent intent = new Intent(XiugaiPhoneActivity.this, NoPhoneActivity.class);
                                    intent.putExtra("type", "0");
                                    startActivity(intent);
                                } else if (huoqu_code.equals("1")) {
                                    Intent intent = new Intent(XiugaiPhoneActivity.this, SetNewPasword.class);
                                    intent.putExtra("requestid", requestid);
                                    intent.putExtra("result_value", result_value);
                                    intent.putExtra("phone", et_email.getText().toString().trim());
                                    intent.putExtra("is_pw", "0");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(XiugaiPhoneActivity.this, SetNewPasword.class);
                                    intent.putExtra("requestid", requestid);
                                    intent.putExtra("result_value", result_value);
                                    intent.putExtra("phone", et_email.getText().toString().trim());
                                    intent.putExtra("is_pw", "0");
                                    startActivity(intent);
                                }

                            } else {
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(zhuceEntity.getContent().getMessage(), XiugaiPhoneActivity.this));
                            }
                        } catch (Exception e) {
                            DUtils.toastShow(R.string._018004);
                        }
                    }
                    break;
                // 定时验证
                case 16:
                    count--; // 每秒减去1
                    // The label is updated on every tick, including the final "(0s)" tick just
                    // before the timer hides.
                    tv_get_timer.setText("(" + count + "s)");
                    // Each tick posts the next one 1000 ms later. Because onDestroy removes what
                    // 16, the chain stops when the screen goes away.
                    if (count > 0) {
                        Message msg_count = handler.obtainMessage(16);
                        handler.sendMessageDelayed(msg_count, 1000);
                    } else {
                        tv_get_timer.setVisibility(View.GONE);
                        tv_get_msg.setVisibility(View.VISIBLE);
                    }
                    break;

                // 网络连接超时
                case -1:
                case -2:
                    // Both timeout codes also close the loading dialog before showing the network
                    // toast.
                    MyDialogLoading.dismissProgressDialog();
                    DUtils.toastShow(R.string._018004);
                    break;


            }
        }

        ;
    };

}
