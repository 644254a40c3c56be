/*
 * Shows the stored phone number of the current user, asks the server to send a verification code
 * to it, and checks the code the user types. Network requests get the inner handler and a message
 * code: 1 for the send result and 3 for the check result, while code 2 drives the one-second
 * resend countdown on the same handler. Once a code passes, the type extra picks the next screen:
 * type 1 forwards the previous screen's choices to server-password setup, and type 2 passes the
 * host id to password change. onDestroy removes pending messages so no tick reaches a destroyed
 * screen.
 */
package com.vallatec.personcloud;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.ZhuceEntity;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.newmy.SimpleImEaView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.emotionmanager.utils.EmoticonsKeyboardUtils;
import com.vallatec.fxcloud.view.BaseCloudActivity;
import com.vallatec.personcloud.data.RegionInfoBean2;

public class PhoneNumberVerificationActivity extends BaseCloudActivity implements View.OnClickListener {

    /**
     * Static handle on the live screen, set in initParams and reset to null in onDestroy; it is
     * null whenever no instance sits between those two calls.
     */
    public static PhoneNumberVerificationActivity activityInstance;
    @BindView(R.id.top_nav_title)
    TextView top_nav_title;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.edit_input)
    EditText edit_input;
    @BindView(R.id.but_verification_code)
    Button but_verification_code;
    @BindView(R.id.but_next)
    Button but_next;
    @BindView(R.id.iv_person)
    ImageView iv_person;
    @BindView(R.id.quhao)
    TextView quhao;
    @BindView(R.id.top_nav_line_view)
    View top_nav_line_view;

    @BindView(R.id.test_simple_commom_view)
    SimpleImEaView test_simple_commom_view;
    private int type = 1;//1-设置服务器密码，2-修改服务器密码
    private String UHostId;
    private ACache mCache;
    private MyHandler myHandler;
    /**
     * Starting from 60, each code-2 tick shows the value and then decrements it. The button reads
     * 60 down to 1, and the tick that finds 0 re-enables it and resets the value to 60, about 60
     * seconds after the first tick.
     */
    private int count = 60;//重新发送等待时间
    /**语言*/
    private int languageType;
    /**上一页选择的文件名字*/
    private String langName;
    /**上一页选择的型号的类型*/
    private int checked;
    /**上一页选择的型号的位置*/
    private int select_index;
    /**上一页选择的地区*/
    private int diqu_checked;
    /**上一页选择的语言*/
    private int yuyan_select;
    /**购买服务器传过来的数据集合*/
    private RegionInfoBean2.DataBean dataBean;
    /**
     * Starts the screen with only the type; the other extras are absent, so initParams falls back
     * to its defaults and nulls.
     */
    public static void startPhoneNumberVerificationActivity(Context context, int type) {
        context.startActivity(new Intent(context, PhoneNumberVerificationActivity.class)
        .putExtra("type", type));
    }
    /**
     * Used for the type 1 flow. The selections and dataBean are not used on this screen, only
     * carried through to SetingServerPasswodActivity once the code passes; dataBean is read back
     * with getSerializableExtra.
     */
    public static void startPhoneNumberVerificationActivity(Context context, int type,
                                                            int languageType, String langName,int checked,int select_index,
                                                            int diqu_checked,int yuyan_select,RegionInfoBean2.DataBean dataBean) {
        context.startActivity(new Intent(context, PhoneNumberVerificationActivity.class)
                .putExtra("type", type).putExtra("languageType",languageType)
                .putExtra("langName",langName).putExtra("checked",checked)
                .putExtra("select_index",select_index).putExtra("diqu_checked",diqu_checked)
                .putExtra("dataBean",dataBean).putExtra("yuyan_select",yuyan_select));
    }
    /**
     * Used for the type 2 flow, where UHostId is handed to UpPasswordActivity after a successful
     * check.
     */
    public static void startPhoneNumberVerificationActivity(Context context, int type, String UHostId) {
        context.startActivity(new Intent(context, PhoneNumberVerificationActivity.class)
                .putExtra("type", type)
                .putExtra("UHostId", UHostId));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //如果uimanger软键盘已经开启，则在事件分发这里，优先让uimanger处理事件
        if (EmoticonsKeyboardUtils.isFullScreen(this)) {
            // In full-screen mode the custom input view sees each key event first; if it consumes
            // the event, true is returned, otherwise normal dispatch runs.
            boolean b = test_simple_commom_view.dispatchKeyEventInFullScreen(event);
            return b ? b : super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }
    @Override
    protected int initLayoutInflater() {
        // Adjusts the status bar before handing back the layout id for this screen.
        DUtils.statusBarCompat(this,true,true);
        return R.layout.activity_phone_number_verification;
    }

    @Override
    protected void initParams() {
        activityInstance = this;
        myHandler = new MyHandler();
        // Missing extras fall back to type 1, languageType 1 and 0 for the four selection ints,
        // while UHostId, langName and dataBean stay null; the two shorter launchers rely on this.
        type = getIntent().getIntExtra("type", 1);
        UHostId = getIntent().getStringExtra("UHostId");
        languageType = getIntent().getIntExtra("languageType", 1);
        langName = getIntent().getStringExtra("langName");
        dataBean = (RegionInfoBean2.DataBean) getIntent().getSerializableExtra("dataBean");
        checked = getIntent().getIntExtra("checked", 0);
        select_index = getIntent().getIntExtra("select_index", 0);
        diqu_checked = getIntent().getIntExtra("diqu_checked", 0);
        yuyan_select = getIntent().getIntExtra("yuyan_select", 0);
    }

    @Override
    protected void initViews() {
        top_nav_line_view.setVisibility(View.GONE);
        top_nav_title.setText("密保手机号验证");
        but_next.setOnClickListener(this);
        but_verification_code.setOnClickListener(this);
        // The displayed number is also the request input: getVerificationCode reads it back from
        // tv_number, so changing what is shown here changes where the code is sent.
        String phone = UserController.getBDUserInfo(MyApplication.getInstance()).getPhone();
        tv_number.setText(phone);
        initEvent();
        setQuhao();
        // The custom view's click repeats the next button's check: empty input does nothing, no
        // network shows a toast, and otherwise the code is submitted with message code 3.
        test_simple_commom_view.setOnClickListener(new SimpleImEaView.SimpleListener() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void onMyclick(View view) {
                String et_yanzhengma = edit_input.getText().toString().trim();
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    if (TextUtils.isEmpty(et_yanzhengma)) {
                        //请输入验证码
                    } else {
                        NetworkConnectionController.YanZhengMa(myHandler, 3, et_yanzhengma);
                    }
                } else {
                    DUtils.toastShow(R.string._018004);
                }
            }
    
            @Override
            public void onPhoto(View view) {
    
            }
    
            @Override
            public void viewDelete(View view) {
    
            }


        });
    }
    /**
     * Both branches set the same area code text; they differ only in the image source handed to
     * Glide, and both keep the same placeholder for the flag.
     */
    private void setQuhao() {
        String areaFlag = UserController.getBDUserInfo(this).getAreaFlag();
        if(! TextUtils.isEmpty(areaFlag)){
            GlideApp.with(this)
                    .load(areaFlag)
                    .placeholder(R.mipmap.guoqi_moren)
                    .into(iv_person);
            quhao.setText(UserController.getBDUserInfo(this).getAreaCode());
        }else{
            quhao.setText(UserController.getBDUserInfo(this).getAreaCode());
            GlideApp.with(this)
                    .load("")
                    .placeholder(R.mipmap.guoqi_moren)
                    .into(iv_person);
        }
    }

    /**
     * 为控件设置监听
     */
    protected void initEvent() {
        edit_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_verification_code://重新发送
                // The countdown message is posted right after the request call, so the button
                // disables at once rather than waiting for the send result; a failed parse in case
                // 1 cuts the countdown short.
                getVerificationCode();
                Message message = new Message();
                message.what = 2;
                myHandler.sendMessage(message);
                break;
            case R.id.but_next:
                String et_yanzhengma = edit_input.getText().toString().trim();
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    if (TextUtils.isEmpty(et_yanzhengma)) {
                        //请输入验证码
                    } else {
                        // Message code 3 routes the server's answer to the check branch of
                        // MyHandler.
                        NetworkConnectionController.YanZhengMa(myHandler, 3, et_yanzhengma);
                    }
                } else {
                    DUtils.toastShow(R.string._018004);
                }
                break;
        }
    }

    private void getVerificationCode() {
        try {
            // A rapid second tap returns before any request is made; otherwise the send result
            // comes back on myHandler as code 1, and any exception here is swallowed.
            boolean fastClick = BasicUtils.isDoubleClick();
            if (fastClick) {
                return;
            }
            if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                String phoneNumber = tv_number.getText().toString().trim();
                NetworkConnectionController.sendYanZhengMa(myHandler, 1, phoneNumber);
            } else {
                DUtils.toastShow(R.string._018004);
            }
        } catch (Exception e) {
           e.toString();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
        // Removing codes 1 to 3 drops queued results and the delayed countdown tick, which would
        // otherwise touch the button after destruction.
        if (myHandler != null) {
            myHandler.removeMessages(1);
            myHandler.removeMessages(2);
            myHandler.removeMessages(3);
        }
    }
    /**
     * An inner class, so its branches can read and write the screen's views and count directly; it
     * is created in initParams with the no-argument constructor and handles messages on that
     * thread's looper.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    int acode1 = msg.arg1;
                    // Only status 200 in arg1 is handled; any other status is ignored without
                    // feedback.
                    if (acode1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            ZhuceEntity yanQianEntity = gson.fromJson(result, ZhuceEntity.class);
                            // The server reply is parsed as ZhuceEntity JSON. Success with a
                            // non-null result shows a toast and opens the keyboard on the input,
                            // while a failure shows the server message mapped through
                            // BasicUtils.MatchErro.
                            if (yanQianEntity.getContent().isSucceed()) {
                                if (yanQianEntity.getContent().getResult() != null) {
                                    //发送验证码结果
                                    ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string._017064));
                                    EmoticonsKeyboardUtils.openSoftKeyboard(edit_input);
                                }
                            } else {
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(yanQianEntity.getContent().getMessage(),getApplicationContext()));
                            }
                        } catch (Exception e) {
                            ToastUtil.showToast(getApplicationContext(), "验证码发送失败");
                            // On a parse error the pending tick is removed and count is forced to
                            // 0, so the immediate code-2 message takes the zero branch, re-enables
                            // the button and resets count to 60.
                            myHandler.removeMessages(2);
                            count = 0;
                            myHandler.sendEmptyMessage(2);
                        }
                    }
                    break;
                case 2://重新发送倒计时
                    if (count == 0) {//倒计时结束
                        but_verification_code.setEnabled(true);
                        count = 60;
                        but_verification_code.setText(getResources().getString(R.string.cloud_send_yan_zheng_ma));
                        but_verification_code.setTextColor(Color.parseColor("#666666"));
                        but_verification_code.setBackground(getResources().getDrawable(R.drawable.mibao_round_disable));
                    } else {//倒计时
                        but_verification_code.setEnabled(false);
                        but_verification_code.setText("重新发送(" + String.valueOf(count) + ")");
                        but_verification_code.setTextColor(Color.parseColor("#CCCCCC"));
                        but_verification_code.setBackground(getResources().getDrawable(R.drawable.mibao_round_disable));
                        Message message = new Message();
                        message.what = 2;
                        // The next tick is queued before count is decremented, so the button text
                        // shows the value from before the decrement.
                        myHandler.sendMessageDelayed(message, 1000);// 在一秒后又调用它自己
                        count--;
                    }
                    break;
                case 3://校验验证码结果
                    int acode3 = msg.arg1;
                    if (acode3 == 200) {
                        String result = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            ZhuceEntity yanQianEntity = gson.fromJson(result, ZhuceEntity.class);
                            if (yanQianEntity.getContent().isSucceed()) {
                                //验证码匹配ready
                                if (type == 1) {
                                    // Type 1 opens the setup screen and logs an analytics event
                                    // but leaves this screen open; type 2 opens the change screen
                                    // and finishes this one; any other type does nothing.
                                    SetingServerPasswodActivity.startSetingServerPasswodActivity(PhoneNumberVerificationActivity.this,
                                            languageType,langName,checked,select_index,diqu_checked,yuyan_select,dataBean);
                                    MobclickAgent.onEvent(getApplicationContext(), "android_me_20190008");
                                } else if (type == 2) {
                                    UpPasswordActivity.startUpPasswordActivity(PhoneNumberVerificationActivity.this, UHostId);
                                    finish();
                                }
                            } else {
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(yanQianEntity.getContent().getMessage(),getApplicationContext()));
                            }
                        } catch (Exception e) {
                            ToastUtil.showToast(getApplicationContext(), "验证码校验失败");
                        }
                    }
                    break;
            }
        }
    }

}
