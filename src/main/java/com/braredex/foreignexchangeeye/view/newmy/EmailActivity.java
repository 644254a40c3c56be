/*
 * Lets a user enter an email address, request a verification code for it, and submit the address
 * with or without that code, then moves on to a password screen or refreshes the stored user
 * profile. Each button click starts a UserController request that answers on the shared handler
 * with a message code: 1 for the code request, 3 and 10 for logged-in submissions, 6 and 8 for
 * logged-out ones, 4 for the profile refresh. Message 16 drives a countdown that hides the
 * get-code button until it ends. A text watcher restyles the buttons and strips spaces and certain
 * characters from both inputs as the user types.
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers itself with AppManager on create and removes itself on destroy, so AppManager can
 * close it by instance or class from other screens and from the handler below.
 */
public class EmailActivity extends SwipeBackActivity implements View.OnClickListener {

    private String top_title;
    private TextView tv_title;
    private RelativeLayout rl_return;


    private EditText et_email;
    private EditText et_msg;
    private Button btn_register;//下一步
    private Button btn_register_sure;//直接完成
    private TextView tv_get_timer;
    private TextView tv_get_msg;
    /**
     * Request id returned by the logged-out flows (messages 6 and 8), forwarded to SetPwActivity
     * under the "requestid" extra.
     */
    private String requestid_my;
    /**
     * Seconds left on the resend countdown; set to 60 when a code is sent and decremented by
     * message 16.
     */
    private int count;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.email_layout);
        initView();
        indata();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        // Drops pending countdown messages (what 16) so they don't keep touching views after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        top_title = getIntent().getStringExtra("top_title");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(top_title);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        rl_return.setOnClickListener(this);


        et_email = (EditText) findViewById(R.id.et_email);
        et_msg = (EditText) findViewById(R.id.et_msg);
        // One watcher instance serves both fields; onTextChanged works out which field changed
        // from the Editable it receives.
        textChange2 textChange2 = new textChange2();
        et_msg.addTextChangedListener(textChange2);
        et_email.addTextChangedListener(textChange2);
        btn_register = (Button) findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);
        btn_register_sure = (Button) findViewById(R.id.btn_register_sure);
        btn_register_sure.setOnClickListener(this);
        tv_get_msg = (TextView) findViewById(R.id.tv_get_msg);
        tv_get_msg.setOnClickListener(this);
        tv_get_timer = (TextView) findViewById(R.id.tv_get_timer);
        // Pre-fills the stored email only when one exists and is not yet confirmed; the cursor
        // goes to the end and the get-code button gets its active look.
        if (!TextUtils.isEmpty(UserController.getBDUserInfo(this).getEmail())&&!UserController.getBDUserInfo(this).isIsEmailConfirmed()) {
            et_email.setText(UserController.getBDUserInfo(this).getEmail());
            et_email.setSelection(et_email.getText().toString().length());
            tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round));
            tv_get_msg.setTextColor(Color.parseColor("#3e9ae8"));
        }
    }



    /**
     * Requests a code for the typed address: logged-in users send their user id with type "1",
     * others an empty id with type "3"; the reply arrives as handler message 1.
     */
    private void doGetMsgCode() {
        // Prepending "" makes str a String that is never null, so only the empty case really shows
        // the toast.
        String str = "" + et_email.getText();
        if (str == null || str.equals("")) {
            ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string._001060));
        } else {
            if (UserController.isUserLogin(this)) {
                UserController.GetLoginEmail_MsgCode(UserController.getBDUserInfo(this).getUserId(), et_email.getText().toString(), "1",  handler,1);//获取邮箱验证码
            }else {
                UserController.GetLoginEmail_MsgCode("", et_email.getText().toString(), "3", handler, 1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim
                        .slide_out_right);
                break;
            case R.id.tv_get_msg:// 获取验证码
                // Ignores rapid repeat taps, then requires a network connection and an address
                // that passes checkEmail before asking for a code.
                if (BasicUtils.isDoubleClick() == false) {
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
            case R.id.btn_register://下一步
                if (NetworkUtil.isNetworkConnected(this)) {
                    // Logged-in users need a valid address and a non-empty code or the tap
                    // silently does nothing; the result comes back as message 10. Logged-out users
                    // are sent without these checks and answered on message 6.
                    if (UserController.isUserLogin(this)){
                        if (BasicUtils.isEmail(et_email.getText().toString())&&!TextUtils.isEmpty(et_msg.getText().toString())){
                            UserController.UserYanzheng_Email(et_email.getText().toString(),UserController.getBDUserInfo(this).getUserId(),et_msg.getText().toString(),handler,10);
                        }
                    }else {
                        UserController.GetYan_EmailRoles(et_email.getText().toString(),et_msg.getText().toString(),"",handler,6);
                    }
                } else {
                    DUtils.toastShow(R.string._018004);
                }
                break;
            case R.id.btn_register_sure:
                // Submits the address without a code: logged in goes through Email_Yanzheng
                // (message 3), logged out through GetYan_EmailGo (message 8); an invalid address
                // does nothing in either case.
                if(UserController.isUserLogin(this)) {// 验证码完成更改邮箱
                    if (BasicUtils.isEmail(et_email.getText().toString())) {
                    UserController.Email_Yanzheng(et_email.getText().toString(), UserController.getBDUserInfo(this)
                                    .getUserId(),
                            handler, 3);
                    }
                }else {
                    if (BasicUtils.isEmail(et_email.getText().toString())){
                        //邮箱角色首次获取邮箱
                        UserController.GetYan_EmailGo(et_email.getText().toString(), "", handler, 8);
                    }
                }
                break;
        }
    }

    private void indata() {
    }

    /**
     * All network replies and the countdown go through this handler; arg1 carries the HTTP-style
     * status and obj the raw JSON body, and anything other than 200 is ignored except the -1/-2
     * failure codes.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Code request reply: on success the countdown starts at 60, the timer text
                // replaces the get-code button and focus moves to the code field; on failure the
                // server message is mapped through MatchErro and toasted.
                case 1:
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            YanzhengmaEntity yanzhengmaEntity = new Gson().fromJson(result, YanzhengmaEntity.class);
                            if (yanzhengmaEntity.getContent().isSucceed()) {
                                count = 60;
                                // Sent at once with no delay, so the first tick shows "(59s)"
                                // right away.
                                handler.sendEmptyMessage(16);
                                tv_get_timer.setVisibility(View.VISIBLE);
                                tv_get_msg.setVisibility(View.GONE);
                                et_msg.requestFocus();
                                et_msg.setSelection(et_msg.getText().toString().length());
                                ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string._017064));
                            } else {
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(yanzhengmaEntity.getContent().getMessage(), EmailActivity.this));
                            }
                        } catch (Exception e) {
                            // Parse or null errors are swallowed, leaving the screen unchanged
                            // with no feedback.
                            e.toString();
                        }
                    }
                    break;
                // Reply to the logged-in code-less submission; success only triggers a profile
                // reload (message 4), whose result decides when the screen closes.
                case 3:
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            YanzhengmaEntity yanzhengmaEntity = new Gson().fromJson(result, YanzhengmaEntity.class);
                            if (yanzhengmaEntity.getContent().isSucceed()) {
                                //获取最新数据
                                UserController.GetUser_Data(UserController.getBDUserInfo(EmailActivity.this).getUserId() + "", handler, 4);
                            } else {
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(yanzhengmaEntity.getContent().getMessage(), EmailActivity.this));
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                    break;
                // Profile reload: parses the body twice, once to check success and a non-null
                // result and once through JsonUtil to build the UserInfo that is stored locally.
                case 4:
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            NewUserData userData = new Gson().fromJson(result, NewUserData.class);
                            if (userData.getContent().isSucceed() && userData.getContent().getResult() != null) {
                                UserInfo userInfo = JsonUtil.getUserInfo(result);
                                UserController.setBDUserInfo(EmailActivity.this, userInfo);
                                // The login flag is set before the check below, and the branch
                                // taken decides whether XiugaiEmailActivity or ChangePwdActivity
                                // is closed along with this screen.
                                UserController.setUserLogin(EmailActivity.this, true);
                                if ( UserController.isUserLogin(EmailActivity.this)) {
                                    AppManager.getInstance().killActivity(EmailActivity.this);
                                    AppManager.getInstance().killActivity(XiugaiEmailActivity.class);
                                }else {
                                    AppManager.getInstance().killActivity(EmailActivity.this);
                                    AppManager.getInstance().killActivity(ChangePwdActivity.class);
                                }

                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                // Logged-out reply to the "next" button; on success the returned request id and
                // trimmed email are passed to SetPwActivity with isSkip "0" and is_pw "1".
                case 6://验证码操作
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            EmailEntity emailEntity = new Gson().fromJson(result, EmailEntity.class);
                            if (emailEntity.getContent().isSucceed()) {
                                requestid_my = emailEntity.getContent().getResult().getRequestId();
                                Intent intent = new Intent(EmailActivity.this, SetPwActivity.class);
                                intent.putExtra("requestid", requestid_my);
                                intent.putExtra("isSkip", "0");
                                intent.putExtra("top_title", getResources().getString(R.string._001051));
                                intent.putExtra("bottom_title", getResources().getString(R.string._019010));
                                intent.putExtra("email", et_email.getText().toString().trim());
                                intent.putExtra("is_pw",  "1");
                                startActivity(intent);
                            } else {
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(emailEntity.getContent().getMessage(), EmailActivity.this));
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                    break;
                // Same handling as message 6, for the code-less logged-out submission; only the
                // order of the extras differs.
                case 8:
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            EmailEntity emailEntity = new Gson().fromJson(result, EmailEntity.class);
                            if (emailEntity.getContent().isSucceed()) {
                                requestid_my = emailEntity.getContent().getResult().getRequestId();
                                Intent intent = new Intent(EmailActivity.this, SetPwActivity.class);
                                intent.putExtra("requestid", requestid_my);
                                intent.putExtra("isSkip", "0");
                                intent.putExtra("email", et_email.getText().toString().trim());
                                intent.putExtra("is_pw", "1");
                                intent.putExtra("top_title", getResources().getString(R.string._001051));
                                intent.putExtra("bottom_title", getResources().getString(R.string._019010));
                                startActivity(intent);
                            } else {
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(emailEntity.getContent().getMessage(), EmailActivity.this));
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                    break;
                // Logged-in "next" reply; like message 3, success reloads the profile through
                // message 4.
                case 10://验证码操作
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            YanzhengmaEntity yanzhengmaEntity = new Gson().fromJson(result, YanzhengmaEntity.class);
                            if (yanzhengmaEntity.getContent().isSucceed()) {
                            //获取最新数据
                            UserController.GetUser_Data(UserController.getBDUserInfo(EmailActivity.this).getUserId() + "", handler, 4);
                            } else {
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(yanzhengmaEntity.getContent().getMessage(), EmailActivity.this));
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                    break;
                // Countdown tick: from 60 it shows 59 down to 0, re-posting itself every 1000 ms
                // while count is above zero, so the get-code button comes back roughly 59 seconds
                // after the first tick.
                case 16:
                    count--;
                    tv_get_timer.setText("(" + count + "s)");
                    if (count > 0) {
                        android.os.Message msgg = handler.obtainMessage(16);
                        handler.sendMessageDelayed(msgg, 1000);
                    } else {
                        tv_get_timer.setVisibility(View.GONE);
                        tv_get_msg.setVisibility(View.VISIBLE);
                    }

                    break;
                // Both failure codes close any loading dialog and show the network-error toast.
                case -1:
                case -2:
                    MyDialogLoading.dismissProgressDialog();
                    DUtils.toastShow(R.string._018004);
                    break;
            }
        }
    };

    /**
     * Keeps button styling in step with the two fields and removes unwanted characters; editing
     * happens inside onTextChanged, and each setText call re-enters this method.
     */
    class textChange2 implements TextWatcher {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean Sign2 = et_msg.getText().length() > 0;
            boolean Sign3 = et_email.getText().length() > 0;
            // The get-code button looks active whenever the email field has text, whatever the
            // code field holds.
            if (Sign3) {
                tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round));
                tv_get_msg.setTextColor(Color.parseColor("#3e9ae8"));
            } else {
                tv_get_msg.setTextColor(Color.parseColor("#b9b9b9"));
                tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round_timer));
            }
            // Only the background of the next button changes; it stays clickable, and onClick does
            // its own checks.
            if (Sign2 & Sign3) {
                btn_register.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
            } else {
                btn_register.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
            }
            try {
                char[] temp = s.toString().toCharArray();
                // Compares Editable identity: if s is the code field's buffer the code field is
                // edited, otherwise the email field.
                EditText target = s == et_msg.getText() ? et_msg : et_email;
                // Removes the first character matching regEx and stops; e.g. when the regex
                // matches the character at index 2 of a four-character string, it is cut out and
                // the cursor placed at 2. The setText re-triggers this watcher, which then removes
                // the next match, one per pass.
                for (int i = 0; i < temp.length; i++) {
                    String s1 = String.valueOf(temp[i]);
                    String regEx = "[\u4e00-\u9fa5]";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(s1);
                    if (m.matches()) {
                        target.setText(s.toString().substring(0, i) + s.toString().substring(i + 1));
                        target.setSelection(i);
                        return;
                    }
                }
                // Removes every space by splitting and joining, e.g. "a b c" becomes "abc", then
                // puts the cursor at the start offset of the edit that triggered this call.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    target.setText(str1);
                    target.setSelection(start);
                }

            } catch (Exception e) {

            }
        }

        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            return;
        }

        public void afterTextChanged(Editable arg0) {
            return;
        }
    }
}
