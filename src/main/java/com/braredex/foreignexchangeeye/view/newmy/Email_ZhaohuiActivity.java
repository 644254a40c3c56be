/*
 * Lets a logged-in user request a verification code for the stored account email and submit it,
 * then opens SetNewPasword with the request id the server returns. The code link and the two
 * buttons call UserController methods that reply through the shared handler under message codes 1,
 * 3 and 10, with -1 and -2 for failures. A successful code request starts a countdown that
 * re-posts message 16 to the same handler once a second, swapping the code link for the timer
 * until it reaches zero. onDestroy clears the handler's queue so no reply or tick runs after the
 * activity is gone.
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
import com.braredex.foreignexchangeeye.entity.newmy.ZhuceEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyDialogLoading;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;

/**
 * 邮箱找回
 */
public class Email_ZhaohuiActivity extends SwipeBackActivity implements View.OnClickListener {
    private Button btn_register;
    private Button btn_register_sure;
    private TextView tv_title;
    private RelativeLayout rl_return;
    private TextView et_email;
    private EditText et_msg;
    private TextView tv_get_msg;
    /**
     * Set from the result of a successful reply to message 3 or 10, then passed on as the
     * requestid extra.
     */
    private String requestid;//请求id
    private String requestid_my;
    private  String top_title;//标题
    private TextView tv_get_timer;//60s
    /**
     * Seconds left on the resend countdown: set to 60 when a code is sent and lowered by one on
     * each message 16.
     */
    private int count;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with killActivity in onDestroy and in the back-row click.
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.email_zhaohui_layout);
        initView();
        indata();
    }

    @Override
    protected void onDestroy() {
        // Dropping every queued message first stops the message 16 loop, which otherwise keeps
        // rescheduling itself and writing to tv_get_timer after the screen closes.
        handler.removeCallbacksAndMessages(null);
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        rl_return.setOnClickListener(this);
        // The email field is a TextView filled from the stored user info, so the user cannot type
        // a different address; the code request and both submits read it from here.
        et_email = (TextView)findViewById(R.id.et_email);
        et_msg = (EditText)findViewById(R.id.et_msg);
        // Only the code field has a watcher, so the styles below change when the code text
        // changes, not when the email is set.
        Email_ZhaohuiActivity.textChange2 change = new Email_ZhaohuiActivity.textChange2();
        et_msg.addTextChangedListener(change);
        btn_register = (Button) findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);
        btn_register_sure = (Button)findViewById(R.id.btn_register_sure);
        btn_register_sure.setOnClickListener(this);
        tv_get_msg = (TextView)findViewById(R.id.tv_get_msg);
        tv_get_msg.setOnClickListener(this);
        tv_get_timer = (TextView)findViewById(R.id.tv_get_timer);
        et_email.setText(UserController.getBDUserInfo(this).getEmail());//设置邮箱地址邮箱
        // The code link starts in its active blue style, matching what the watcher picks when the
        // email is non-empty.
        tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round));
        tv_get_msg.setTextColor(Color.parseColor("#3e9ae8"));

    }

    class textChange2 implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // password becomes true when the code field has text and phone when the email field
            // has text.
            boolean password = false, phone = false;
            int msgLength = et_msg.getText().length();
            if (msgLength > 0) {
                password = true;
            }

            int emailLength = et_email.getText().length();
            if (emailLength > 0) {
                phone = true;
            }
            // With an email present the code link is blue; with none it takes the grey timer
            // style.
            if(phone)
            {
                tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round));
                tv_get_msg.setTextColor(Color.parseColor("#3e9ae8"));
            }else{
                tv_get_msg.setTextColor(Color.parseColor("#b9b9b9"));
                tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round_timer));
            }
            // Only the background changes here; the button stays clickable either way, and onClick
            // does its own emptiness checks.
            if (password && phone) {
                btn_register.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
            } else {
                btn_register.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private void indata() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_return://返回
                AppManager.getInstance().killActivity(this);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case R.id.tv_get_msg://获取验证码
                // isDoubleClick drops a repeated tap so one press sends a single code request; the
                // request also needs a network and an address that passes BasicUtils.checkEmail.
                if(!BasicUtils.isDoubleClick()){
                    if(NetworkUtil.isNetworkConnected(getApplicationContext())){
                        if(BasicUtils.checkEmail(et_email.getText().toString())){
                            doGetMsgCode();
                        }else{
                            DUtils.toastShow(R.string._018005);
                        }
                    }else{
                        DUtils.toastShow(R.string._018004);
                    }
                }
                break;
            case R.id.btn_register://提交验证码
                // Submits the email and the typed code, and the reply arrives as message 10.
                // Without a login, or with either field empty, nothing is sent and no message is
                // shown.
                if(NetworkUtil.isNetworkConnected(this)){
                    if(UserController.isUserLogin(this)
                            && !TextUtils.isEmpty(et_email.getText().toString())
                            &&!TextUtils.isEmpty(et_msg.getText().toString())){
                        UserController.GetYan_EmailRoles(et_email.getText().toString(),et_msg.getText().toString(),UserController.getBDUserInfo(Email_ZhaohuiActivity.this).getUserId(),handler,10);//邮箱的验证
                    }
                }else{
                    DUtils.toastShow(R.string._018004);
                }
                break;
            case R.id.btn_register_sure:
                // Sends the email alone, without the code field; its reply comes back as message 3
                // and is handled the same way as message 10.
                if(UserController.isUserLogin(this)
                        && !TextUtils.isEmpty(et_email.getText().toString())  ){
                    UserController.GetYan_EmailGo(et_email.getText().toString(),UserController.getBDUserInfo(Email_ZhaohuiActivity.this).getUserId(),handler,3);

                }
                break;
        }
    }
    //获取验证码

    private void doGetMsgCode() {
        // Concatenating onto an empty string turns the field's text into a String; an empty field
        // shows the _001060 toast instead of sending a request.
        String loginEmail = "";
        loginEmail += et_email.getText();
        if(loginEmail == null || loginEmail.equals("")){
            ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string._001060));
        }else {
            if(UserController.isUserLogin(this)){
                // The literal "3" is passed through as given. The reply arrives as message 1, and
                // a request is sent only for a logged-in user.
                UserController.GetLoginEmail_MsgCode(UserController.getBDUserInfo(this).getUserId(),et_email.getText().toString(),"3",handler,1);
            }

        }
    }



    /**
     * Created on the main thread while the activity is constructed, so every reply and countdown
     * tick runs on the UI thread and may touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reply to the code request. It is handled only when arg1 is 200. A parse error or
                // a missing content object is caught and shown as the network error toast.
                case 1://获取验证码
                    if (msg.arg1 == 200) {
                        String jsonString = msg.obj.toString();
                        try {
                            ZhuceEntity receivedEntity = new Gson().fromJson(jsonString, ZhuceEntity.class);
                            if (receivedEntity.getContent().isSucceed()) {
                                //成功
                                count = 60;
                                handler.sendEmptyMessage(16);
                                tv_get_timer.setVisibility(View.VISIBLE);
                                tv_get_msg.setVisibility(View.GONE);
                                et_msg.requestFocus();//获取焦点
                                et_msg.setSelection(et_msg.getText().length());
                                ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string._017064));
                            }else{
                                ToastUtil.showToast(getApplicationContext(),BasicUtils.MatchErro(receivedEntity.getContent().getMessage(), Email_ZhaohuiActivity.this));
                            }
                        } catch (Exception e) {
                            e.toString();
                            DUtils.toastShow(R.string._018004);
                        }
                    }
                    break;
                // Reply to btn_register_sure. On success the requestId from the result is passed
                // to SetNewPasword together with the email and is_pw "1". On failure the server
                // message is shown, mapped through BasicUtils.MatchErro.
                case 3:
                    if (msg.arg1 == 200) {
                        String jsonString = msg.obj.toString();
                        try {
                            EmailEntity receivedEntity = new Gson().fromJson(jsonString, EmailEntity.class);
                            if (receivedEntity.getContent().isSucceed()) {
                                requestid = receivedEntity.getContent().getResult().getRequestId();
                                Intent intent = new Intent(Email_ZhaohuiActivity.this, SetNewPasword.class);
                                intent.putExtra("requestid", requestid);
                                intent.putExtra("email", et_email.getText().toString());
                                intent.putExtra("is_pw", "1");
                                startActivity(intent);
                            }else{
                                ToastUtil.showToast(getApplicationContext(),BasicUtils.MatchErro(receivedEntity.getContent().getMessage(), Email_ZhaohuiActivity.this));
                            }
                        } catch (Exception e) {
                            e.toString();
                            DUtils.toastShow(R.string._018004);
                        }
                    }
                    break;
                // Same handling as message 3, for the reply to btn_register.
                case 10://邮箱的验证
                    if (msg.arg1 == 200) {
                        String jsonString = msg.obj.toString();
                        try {
                            EmailEntity receivedEntity = new Gson().fromJson(jsonString, EmailEntity.class);
                            if (receivedEntity.getContent().isSucceed()) {
                                requestid = receivedEntity.getContent().getResult().getRequestId();
                                Intent intent = new Intent(Email_ZhaohuiActivity.this, SetNewPasword.class);
                                intent.putExtra("requestid", requestid);
                                intent.putExtra("email", et_email.getText().toString());
                                intent.putExtra("is_pw", "1");
                                startActivity(intent);
                            } else {
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(receivedEntity.getContent().getMessage(), Email_ZhaohuiActivity.this));
                            }
                        } catch (Exception e) {
                            e.toString();
                            DUtils.toastShow(R.string._018004);
                        }
                    }
                    break;
                // Both failure codes close any loading dialog shown through MyDialogLoading before
                // showing the network toast.
                case -1:
                case -2:
                    MyDialogLoading.dismissProgressDialog();
                    DUtils.toastShow(R.string._018004);
                    break;
                case 16://time-second
                    count--;
                    tv_get_timer.setText("(" + count + "s)");
                    // Each tick schedules the next only while time remains, so the loop ends by
                    // itself at zero or when onDestroy clears the queue.
                    if (count > 0) {
                        Message m = handler.obtainMessage(16);// 从消息池中取出,或者直接生成
                        handler.sendMessageDelayed(m, 1000);
                    } else {
                        tv_get_timer.setVisibility(View.GONE);
                        tv_get_msg.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };
}
