/*
 * Lets a user enter an SMS code sent to a phone number, then logs the user in, registers a
 * third-party account, or sends them on to finish their profile. On start it reads the number and
 * account data from the launching intent and asks the server about the number (reply 4). That
 * answer decides whether the code is requested with "2" (reply 8) and is_falg is set, or with "1"
 * (reply 5). Every server reply arrives on the single handler keyed by msg.what, and a finished
 * code is routed in onComplete by is_falg and is_type. Login and registration both end in a
 * user-data fetch (reply 3) that stores the user and closes the login screens, while message 16
 * drives a one-second countdown that controls the resend and skip views.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.CountryJsonEntity;
import com.braredex.foreignexchangeeye.entity.newmy.KuaijieLoginEntity;
import com.braredex.foreignexchangeeye.entity.newmy.NewUserData;
import com.braredex.foreignexchangeeye.entity.newmy.NewZhuceEntity;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.entity.newmy.YanzhengmaEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZhuceEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.widget.inputcode.VerificationCodeView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyDialogLoading;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * 快速登录
 */

public class ShortcutLoginActivity extends SwipeBackActivity implements View.OnClickListener, VerificationCodeView.OnCodeFinishListener {
    /**
     * Static handle to the screen: assigned in onCreate and set back to null in onDestroy.
     */
    public static  ShortcutLoginActivity activityInstance_short;
    private TextView tv_again_code, tv_get_timer, tv_text_phone;//重新获取验证码
    private RelativeLayout rl_return;//返回
    private VerificationCodeView verificationcodeview;//验证码
    private String et_email_text, result_value, accountType, name, uid, iconurl, phone;//输入框文字;
    /**
     * Seconds left before a new code may be requested; set to 60 when a code is sent and lowered
     * by one on each message 16.
     */
    private int count;// 倒计时时间
    /**
     * Only reply 4 sets this, and only on success, and nothing here resets it; while true, a
     * finished code is verified through reply 9 instead of logging in or registering, and the skip
     * view appears when the countdown ends.
     */
    private boolean is_falg = false;//判断验证码状态如果是true 重新获取验证码 则调接口为注册接口
    private ACache mCache;
    private TextView tv_tiaoguo;
    /**
     * Taken from the result of reply 5 or 8; passed to third-party registration and to
     * Wanshan_DataActivity.
     */
    private String requestid;//验证码id
    /**
     * Becomes "1" once the skip view is tapped and stays so, so a later verified code (reply 9)
     * forwards "1" as well.
     */
    private String isSkip = "0";//是否跳过 跳过：1  0：不跳过
    /**
     * Overwritten in initData by the launching intent's value; "1" and "4" make onComplete
     * register a third-party account, any other value uses quick login.
     */
    private String is_type = "3";
    private CountryJsonEntity new_functionEntity;
    private boolean Sign3;
    private boolean Sign1;

    /**
     * Views are set up before initData because initData writes into tv_text_phone and sends the
     * first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        activityInstance_short=this;
        setContentView(R.layout.shortcut_layout);
        mCache = ACache.get(this);
        initView();
        initData();
    }

    /**
     * Copies the launch extras into the fields that every later request reads, then asks for a
     * code at once, so the code is requested as soon as the screen opens.
     */
    private void initData() {
        is_type = getIntent().getStringExtra("is_type");
        Intent intent=getIntent();
        et_email_text = intent.getStringExtra("et_email_text");
        result_value = intent.getStringExtra("result_value");
        accountType = intent.getStringExtra("accountType");
        name = intent.getStringExtra("name");
        uid = intent.getStringExtra("uid");
        iconurl = intent.getStringExtra("iconurl");
        phone = getIntent().getStringExtra("phone");
        // Masks the middle of the number for display, e.g. 12345678901 becomes 123****8901;
        // numbers shorter than 7 characters leave the label as the layout set it.
        if (phone.length() >= 7) {
            tv_text_phone.setText("验证码已发送到" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()));
        }
        doGetMsgCode();
    }

    /**
     * Removing all pending handler messages stops the countdown chain and any queued replies from
     * touching this screen's views after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        activityInstance_short=null;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    private void initView() {
        verificationcodeview = (VerificationCodeView) findViewById(R.id.verificationcodeview);
        // Lets onComplete receive the code once every box is filled.
        verificationcodeview.setOnCodeFinishListener(this);
        tv_text_phone = (TextView) findViewById(R.id.tv_text_phone);
        tv_again_code = (TextView) findViewById(R.id.tv_again_code);
        tv_again_code.setOnClickListener(this);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        tv_tiaoguo = (TextView) findViewById(R.id.tv_tiaoguo);
        tv_tiaoguo.setOnClickListener(this);
        tv_tiaoguo.setVisibility(View.GONE);
        tv_get_timer = (TextView) findViewById(R.id.tv_get_timer);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        rl_return.setOnClickListener(this);
        // Toggles the soft keyboard 500 ms after setup, which opens it for the code boxes when it
        // starts out hidden.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 500);
    }

    /**
     * Partial input needs no handling; only a complete code triggers a request.
     */
    @Override
    public void onTextChange(View view, String content) {

    }

    /**
     * Picks one of three requests from is_falg and is_type, each answered on the handler under its
     * own what value; with no address or number nothing is sent and nothing is shown.
     */
    @Override
    public void onComplete(View view, String content) {
        if (view == verificationcodeview) {
            if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                if (!TextUtils.isEmpty(et_email_text)) {
                    if (is_falg) {
                        // Only checks the code; reply 9 then opens the profile screen rather than
                        // logging in.
                        UserController.Get_Yanzheng_Data("", result_value, et_email_text, content, handler, 9);
                    } else {
                        if ("4".equals(is_type)||"1".equals(is_type)) {
                            // Registers the third-party account with its uid, name and icon, the
                            // code, the current skip flag and the requestid from reply 5 or 8;
                            // answered as reply 10.
                            UserController.GetSanfang_Zhuce(uid, "", accountType, name, iconurl, content, result_value, et_email_text,isSkip,requestid,"","","","","", handler, 10);
                        }else {
                            // Logs in with the number and code; answered as reply 7.
                            UserController.Kuaijie_Login(result_value, et_email_text, content, handler, 7);
                        }
                    }
                }
            } else {
                // Without a connection the entered code is dropped and the network error toast
                // shows.
                DUtils.toastShow(R.string._018004);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.tv_again_code:
                // Taps within 1500 ms of the previous one are ignored, so a burst of taps sends
                // one request.
                if (DUtils.isDoubleClick(1500)){
                    return;
                }
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    // A resend repeats the whole chain from reply 4, so the phone check runs again
                    // and can set is_falg.
                    doGetMsgCode();
                } else {
                    DUtils.toastShow(R.string._018004);
                }
                break;
            case R.id.tv_tiaoguo:
                // Skipping opens the profile screen with the same extras a verified code sends in
                // reply 9, except that isSkip is now "1".
                isSkip="1";
                Intent intent=new Intent(ShortcutLoginActivity.this,Wanshan_DataActivity.class);
                intent.putExtra("requestid", requestid);
                intent.putExtra("isSkip", isSkip);
                intent.putExtra("is_type", is_type);
                intent.putExtra("result_value", result_value);
                intent.putExtra("phone", et_email_text);
                intent.putExtra("top_title",getResources().getString(R.string._001038));
                intent.putExtra("bottom_title",getResources().getString(R.string._001008));
                intent.putExtra("accountType",accountType);
                intent.putExtra("is_trager",getIntent().getBooleanExtra("is_trager", false));
                intent.putExtra("name",name);
                intent.putExtra("uid",uid);
                intent.putExtra("iconurl",iconurl);
                startActivity(intent);

                break;
        }
    }


    /**
     * First step of every code request: asks the server about the number, and reply 4 chooses
     * which code request follows.
     */
    private void doGetMsgCode() {
        UserController.Get_Phone_Data(result_value, et_email_text, handler, 4);
    }

    /**
     * Created with the no-argument constructor while the activity is built, so its cases run on
     * that thread and can touch views; each what value is one request's reply.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result;
            switch (msg.what) {
                //获取用户信息
                case 3:
                    // Replies without status 200 are dropped without any message to the user.
                    if (msg.arg1 == 200) {
                        result = msg.obj.toString();
                        try {
                            MyDialogLoading.dismissProgressDialog();
                            NewUserData new_userEntity = new Gson().fromJson(result, NewUserData.class);
                            // 登录成功
                            if (new_userEntity.getContent().isSucceed() && new_userEntity.getContent().getResult() != null) {
                                // Only a successful reply with a result marks the user logged in
                                // and stores their info; any other reply leaves the screen open.
                                UserInfo userInfo = JsonUtil.getUserInfo(result);
                                UserController.setUserLogin(getApplicationContext(), true);
                                UserController.setBDUserInfo(ShortcutLoginActivity.this,
                                        userInfo);
                                // When the email or the phone is unconfirmed, an event is posted
                                // with code 6473 if the is_trager extra is true, otherwise 6440.
                                if (!(new_userEntity.getContent().getResult().isIsEmailConfirmed() && new_userEntity.getContent().getResult().isIsPhoneConfirmed())) {
                                    if (getIntent().getBooleanExtra("is_trager",false)){
                                        EventBus.getDefault().post(new ZiLiaoEvent((short) 6473, ""));
                                    }else {
                                        EventBus.getDefault().post(new ZiLiaoEvent((short) 6440, ""));
                                    }
                                }
                                try {
                                    // Closes this screen together with the phone input and login
                                    // dialog screens, ending the login flow.
                                    AppManager.getInstance().killActivity(ShortcutLoginActivity.this);
                                    AppManager.getInstance().killActivity(InpuntPhoneActivity.class);
                                    AppManager.getInstance().killActivity(LoginDialogActivity.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            MyDialogLoading.dismissProgressDialog();
                            DUtils.toastShow(R.string._018004);
                        }
                    }
                    break;
                // Reply to the phone check: success sets is_falg and requests the code with "2"
                // (reply 8), any other result requests it with "1" (reply 5); a parse error shows
                // the resend view again so the user can retry.
                case 4:
                    if (msg.arg1 == 200) {
                        result = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            YanzhengmaEntity yanzhengmaEntity = gson.fromJson(result, YanzhengmaEntity.class);
                            if (yanzhengmaEntity.getContent().isSucceed()) {
                                is_falg = true;
                                UserController.GetNew_MsgCode(ShortcutLoginActivity.this, result_value, et_email_text, BasicUtils.GetLanguageString(ShortcutLoginActivity.this), "SMS_152506710", "2", handler, 8);
                            } else {
                                UserController.GetNew_MsgCode(ShortcutLoginActivity.this, result_value, et_email_text, BasicUtils.GetLanguageString(ShortcutLoginActivity.this), "SMS_152506710", "1", handler, 5);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            tv_again_code.setVisibility(View.VISIBLE);
                            DUtils.toastShow(R.string._018004);
                        }
                    }
                    break;
                // 发送验证码
                case 5:
                    // The countdown and hidden resend view start on success even when no result
                    // came back; requestid and the sent toast need a result.
                    if (msg.arg1 == 200) {
                        result = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            ZhuceEntity new_functionEntity = gson.fromJson(result, ZhuceEntity.class);
                            if (new_functionEntity.getContent().isSucceed()) {
                                count = 60;
                                // Posting 16 at once shows 59 straight away, and the label then
                                // counts down to 0 over the next 59 seconds.
                                handler.sendEmptyMessage(16);
                                tv_get_timer.setVisibility(View.VISIBLE);
                                tv_again_code.setVisibility(View.INVISIBLE);
                                if (new_functionEntity.getContent().getResult() != null) {
                                    requestid = new_functionEntity.getContent().getResult().getRequestid();
                                    ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string._017064));
                                }
                            } else {
                                tv_again_code.setVisibility(View.VISIBLE);
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(new_functionEntity.getContent().getMessage(), ShortcutLoginActivity.this));
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                // 重新获取验证码
                case 8:
                    // Unlike reply 5, the countdown starts only when a result is present, and the
                    // skip view is hidden again until the countdown ends.
                    if (msg.arg1 == 200) {
                        result = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            ZhuceEntity new_functionEntity = gson.fromJson(result, ZhuceEntity.class);
                            if (new_functionEntity.getContent().isSucceed()) {
                                if (new_functionEntity.getContent().getResult() != null) {
                                    count = 60;
                                    handler.sendEmptyMessage(16);
                                    tv_get_timer.setVisibility(View.VISIBLE);
                                    tv_again_code.setVisibility(View.INVISIBLE);
                                    tv_tiaoguo.setVisibility(View.GONE);
                                    requestid = new_functionEntity.getContent().getResult().getRequestid();
                                    ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string._017064));
                                }
                            } else {
                                tv_again_code.setVisibility(View.VISIBLE);
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(new_functionEntity.getContent().getMessage(), ShortcutLoginActivity.this));
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;

                //手机验证码结果
                case 9:
                    // A verified code opens the profile screen but leaves this one open; a
                    // rejected code shows the server message as converted by MatchErro.
                    if (msg.arg1 == 200) {
                        result = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            YanzhengmaEntity yanzhengmaEntity = gson.fromJson(result, YanzhengmaEntity.class);
                            if (yanzhengmaEntity.getContent().isSucceed()) {
                                Intent intent=new Intent(ShortcutLoginActivity.this,Wanshan_DataActivity.class);

                                intent.putExtra("requestid", requestid);
                                intent.putExtra("isSkip", isSkip);
                                intent.putExtra("result_value", result_value);
                                intent.putExtra("is_type", is_type);
                                intent.putExtra("phone", et_email_text);
                                intent.putExtra("top_title",getResources().getString(R.string._001038));
                                intent.putExtra("bottom_title",getResources().getString(R.string._001008));
                                intent.putExtra("accountType",accountType);
                                intent.putExtra("is_trager",getIntent().getBooleanExtra("is_trager", false));
                                intent.putExtra("name",name);
                                intent.putExtra("uid",uid);
                                intent.putExtra("iconurl",iconurl);
                                startActivity(intent);
                            } else {
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(yanzhengmaEntity.getContent().getMessage(), ShortcutLoginActivity.this));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            DUtils.toastShow(R.string._018004);
                        }
                    }
                    break;
                // 快捷登录
                case 7:
                    // Quick login success with a result fetches the full user data (reply 3),
                    // passing the userId as a string, and shows the success toast.
                    if (msg.arg1 == 200) {
                        result = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            KuaijieLoginEntity kuaijieLoginEntity = gson.fromJson(result, KuaijieLoginEntity.class);
                            if (kuaijieLoginEntity.getContent().isSucceed()) {
                                if (kuaijieLoginEntity.getContent().getResult() != null) {
                                    UserController.GetUser_Data(kuaijieLoginEntity.getContent().getResult().getUserId() + "", handler, 3);
                                    ToastUtil.showToast(getApplicationContext(), R.string._018026);
                                }
                            } else {
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(kuaijieLoginEntity.getContent().getMessage(), ShortcutLoginActivity.this));
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                // 第三方注册
                case 10:
                    result = msg.obj.toString();
                    try {
                        Gson gson = new Gson();
                        NewZhuceEntity newZhuceEntity = gson.fromJson(result, NewZhuceEntity.class);
                        // Registration success with a result follows the quick login path into the
                        // user-data fetch (reply 3).
                        if (newZhuceEntity.getContent().isSucceed()) {
                            if (newZhuceEntity.getContent().getResult() != null) {
                                UserController.GetUser_Data(newZhuceEntity.getContent().getResult().getUserId() + "", handler, 3);
                            }
                        } else {
                            ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(newZhuceEntity.getContent().getMessage(), ShortcutLoginActivity.this));
                        }
                    } catch (Exception e) {

                    }
                    break;
                case -1:
                case -2:
                case -3:
                    // Failure replies close any loading dialog and show the network error toast.
                    MyDialogLoading.dismissProgressDialog();
                    DUtils.toastShow(R.string._018004);
                    break;
                case 16:
                    // One countdown tick: at 0 the timer hides, the resend view returns and, after
                    // a successful phone check, the skip view appears.
                    count--;
                    tv_get_timer.setText(count + "s后可重新获取");
                    if (count > 0) {
                        // Each tick schedules only the next one, so the chain stops on its own at
                        // 0; the resend view stays hidden while it runs, because a second chain
                        // would lower count twice a second.
                        Message message = handler.obtainMessage(16);
                        handler.sendMessageDelayed(message, 1000);
                    } else {
                        tv_get_timer.setVisibility(View.GONE);
                        tv_again_code.setVisibility(View.VISIBLE);
                        if (is_falg) {
                            tv_tiaoguo.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    };

}
