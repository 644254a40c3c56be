/*
 * Lets a logged-in user bind or change the phone number on their account by confirming it with an
 * SMS code. The dial code comes from the cached country list or from ChooseRegionActivity. Tapping
 * tv_get_msg sends an SMS-code request, and tapping btn_ok submits the number and code. Every
 * network reply comes back to the single handler, keyed by its `what` value. The chain runs from 1
 * (code sent, 60-second countdown on 16), to 3 (number updated), to 4 (profile reloaded and
 * stored), after which the activity closes itself.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.CountryJsonEntity;
import com.braredex.foreignexchangeeye.entity.newmy.NewUserData;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.entity.newmy.YanzhengmaEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZhuceEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyDialogLoading;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;

public class NoPhoneActivity extends SwipeBackActivity implements View.OnClickListener {
    private TextView tv_get_timer,tv_get_msg;
    private ACache mCache;
    /**
     * Seconds left on the resend countdown; set to 60 after a successful send and lowered by one
     * on each message 16.
     */
    private int count=0;
    private EditText et_msg, et_email;
    private String isSkip = "0";
    private RelativeLayout rl_emil_zhaohui;
    private RelativeLayout rl_exit;
    private Button btn_ok;
    private TextView quhao,tv_email;
    private LinearLayout ll_choose;//选择国旗
    private ImageView iv_person;
    private CountryJsonEntity new_functionEntity;
    /**
     * Dial code sent with both the SMS request and the phone update; it stays null until indata
     * finds a match or a region is picked.
     */
    private String result_value;
    private String requestid;//短信验证码请求ID
    /**
     * Read from the "type" intent extra; the value "0" makes a successful update also close
     * XiugaiPhoneActivity.
     */
    private String type;
    /**
     * Built with the no-argument constructor, so it runs on the thread that creates the activity;
     * the UserController calls post their replies here under the `what` code passed to them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    MyDialogLoading.dismissProgressDialog();
                    DUtils.toastShow(R.string._018004);
                    break;
                // Self-rescheduling tick: each message lowers count and posts another one a second
                // later until it reaches zero. Starting from 60, the first tick shows "(59s)" and
                // the sixtieth shows "(0s)", then swaps the timer back for the get-code button.
                case 16:
                    count--;
                    tv_get_timer.setText("(" + count + "s)");
                    if (count > 0) {
                        Message msg3 = handler.obtainMessage(16);
                        handler.sendMessageDelayed(msg3, 1000);

                    } else {
                        tv_get_timer.setVisibility(View.GONE);
                        tv_get_msg.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1://获取验证码发送短信
                    // Only replies with arg1 200 are parsed; any parse or field error is caught
                    // and ignored, so the user sees no change.
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            ZhuceEntity code_sendEntity = gson.fromJson(json, ZhuceEntity.class);
                            if (code_sendEntity.getContent().isSucceed()) {
                                if (code_sendEntity.getContent().getResult() != null) {
                                    // The countdown starts only when the send succeeded and
                                    // carried a result; focus then moves to the code field with
                                    // the cursor at its end.
                                    count = 60;
                                    handler.sendEmptyMessage(16);
                                    tv_get_timer.setVisibility(View.VISIBLE);
                                    tv_get_msg.setVisibility(View.GONE);
                                    et_msg.requestFocus();
                                    et_msg.setSelection(et_msg.getText().length());
                                    requestid = code_sendEntity.getContent().getResult().getRequestid();//获取验证码的请求ID
                                    ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string._017064));

                                }
                            } else {
                                // A failed send shows the server message after passing it through
                                // BasicUtils.MatchErro.
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(code_sendEntity.getContent().getMessage(), NoPhoneActivity.this));
                            }


                        } catch (Exception e) {

                        }

                    }
                    break;
                case 3:
                    // Reply to the phone update; on success the profile is fetched again for the
                    // stored user id, and that reply arrives as message 4.
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            YanzhengmaEntity yanzhengmaEntity = gson.fromJson(json, YanzhengmaEntity.class);
                            if (yanzhengmaEntity.getContent().isSucceed()) {
                                UserController.GetUser_Data("" + UserController.getBDUserInfo(NoPhoneActivity.this).getUserId(),handler,4);
                            } else {
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(yanzhengmaEntity.getContent().getMessage(), NoPhoneActivity.this));
                            }


                        } catch (Exception e) {

                        }

                    }
                    break;
                case 4:
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            NewUserData userData = new Gson().fromJson(json, NewUserData.class);

                            if (userData.getContent().isSucceed()) {
                                if (userData.getContent().getResult() != null) {
                                    // The freshly fetched profile replaces the stored one and the
                                    // login flag is set before any screen closes.
                                    UserInfo gerenInfo = JsonUtil.getUserInfo(json);
                                    UserController.setBDUserInfo(NoPhoneActivity.this, gerenInfo);
                                    UserController.setUserLogin(NoPhoneActivity.this, true);
                                    // When the flow came from XiugaiPhoneActivity (type "0"), that
                                    // screen is closed too, so the user returns past it.
                                    if("0".equals(type)){
                                        AppManager.getInstance().killActivity(NoPhoneActivity.this);
                                        AppManager.getInstance().killActivity(XiugaiPhoneActivity.class);
                                    }else{
                                        AppManager.getInstance().killActivity(NoPhoneActivity.this);
                                    }


                                }
                            }
                        } catch (Exception e) {


                        }

                    }

                    break;
                default:
                    break;

            }
        }

    };




    /**
     * The views must exist before indata runs, because indata writes the dial code and flag into
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this,true,true);

        setContentView(R.layout.activity_change_no_phone);
        mCache = ACache.get(this);
        initView();
        indata();
    }
    /**
     * Picks a default dial code by comparing the device's two-letter country code with each entry
     * in the cached "country_json" list, and the first match wins. With no cache, an unsuccessful
     * or empty list, or a parse error, result_value stays null and the views keep their layout
     * defaults.
     */
    private void indata(){
        String    countryCode = BasicUtils.GetCountryChar(NoPhoneActivity.this);
        String json = mCache.getAsString("country_json");
        if (!TextUtils.isEmpty(json)) {
            try {
                new_functionEntity = new Gson().fromJson(json, CountryJsonEntity.class);
                if(new_functionEntity.getContent().isSucceed()&&new_functionEntity.getContent().getResult().size()>0){
                    for(int i=0;i<new_functionEntity.getContent().getResult().size();i++){
                        if(countryCode.equals(new_functionEntity.getContent().getResult().get(i).getTwoCharCode())){
                            result_value = new_functionEntity.getContent().getResult().get(i).getCode();
                            quhao.setText(new_functionEntity.getContent().getResult().get(i).getCode());
                            GlideApp.with(NoPhoneActivity.this).load(new_functionEntity.getContent().getResult().get(i).getFlag())
                                    .placeholder(R.mipmap.guoqi_moren).into(iv_person);
                            BasicUtils.SetChosseGuoqi(NoPhoneActivity.this,new_functionEntity.getContent().getResult().get(i).getFlag());
                            break;
                        }
                    }
                }
            }catch (Exception e){

            }


        }

    }

    /**
     * Drops any pending SMS reply and countdown tick so they cannot update views after the screen
     * is gone.
     */
    @Override
    protected void onDestroy() {
        handler.removeMessages(1);
        handler.removeMessages(16);
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    private void initView() {
        rl_emil_zhaohui = findViewById(R.id.rl_emil_zhaohui);
        rl_emil_zhaohui.setOnClickListener(this);
        et_msg = findViewById(R.id.et_msg);
        et_email = findViewById(R.id.et_email);
        tv_get_timer = findViewById(R.id.tv_get_timer);
        quhao=findViewById(R.id.quhao);
        tv_get_msg= (TextView) findViewById(R.id.tv_get_msg);
        tv_get_msg.setOnClickListener(this);
        iv_person= (ImageView) findViewById(R.id.iv_person);
        ll_choose= (LinearLayout) findViewById(R.id.ll_choose);
        ll_choose.setOnClickListener(this);
        btn_ok= (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        tv_email= (TextView) findViewById(R.id.tv_email);
        rl_exit=findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);
        // Captured here so that the later message 4 can decide which screens to close.
        type=getIntent().getStringExtra("type");
        textChange tw1 = new textChange();
        et_email.addTextChangedListener(tw1);
        textChange2 tw2 = new textChange2();
        et_msg.addTextChangedListener(tw2);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1001 is handled; it supplies the dial code in "code" and the flag image
        // in "falg".
        if(resultCode==1001){
            result_value = data.getStringExtra("code");//短信需要添加的值
            String result_code = data.getStringExtra("falg");
            quhao.setText(result_value);//手机号前区号
            GlideApp.with(NoPhoneActivity.this).load(result_code)
                    .placeholder(R.mipmap.guoqi_moren).into(iv_person);
        }}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {//连接网络




                    // Submits only when the number has at least seven characters and a code has
                    // been entered; otherwise the tap does nothing and shows no message.
                    if(et_email.getText().length()>=7){
                        if(!TextUtils.isEmpty(et_msg.getText().toString())){
                            UserController.GetGeren_UpPhone(
                                    result_value,
                                    et_email.getText().toString(),
                                    UserController.getBDUserInfo(NoPhoneActivity.this).getUserId(),
                                    et_msg.getText().toString(),
                                    handler, 3);
                        }



                    }
                } else {
                    DUtils.toastShow(R.string._018004);
                }
                break;
            case R.id.ll_choose:
                Intent intent_chose = new Intent(NoPhoneActivity.this, ChooseRegionActivity.class);
                startActivityForResult(intent_chose,1001);


                break;
            case R.id.rl_emil_zhaohui:
                Intent intent = new Intent(NoPhoneActivity.this, EmailActivity.class);
                intent.putExtra("top_title",getResources().getString(R.string._001049));
                startActivity(intent);
                break;
            case R.id.tv_get_msg:
                // Skips rapid repeat taps so that one press sends one SMS request.
                if (!BasicUtils.isDoubleClick()) {
                    if (NetworkUtil.isNetworkConnected(getApplicationContext())) {//连接网络

                        // The watcher styles the button as active from six characters, but a
                        // request is sent only from seven, so a six-character tap does nothing.
                        if(et_email.getText().toString().length()>=7){
                            doGetMsgCode();
                        }



                    } else {
                        DUtils.toastShow(R.string._018004);
                    }
                }
                break;
            case R.id.rl_exit:
                AppManager.getInstance().killActivity(this);
                overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                break;


            default:
                break;

        }

    }
    /**
     * Sends the dial code, number, system language, an SMS template id and the fixed value "5" to
     * GetNew_MsgCode; the reply arrives as message 1.
     */
    private void doGetMsgCode() {
        String phone = null;
        try {
            phone = "" + et_email.getText();
            // An empty number shows a prompt and sends nothing.
            if (phone == null || phone.equals(""))
            {
                ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string._001060));
                return;


            }
            String language = BasicUtils.GetLanguageString(NoPhoneActivity.this);//系统语言


            UserController.GetNew_MsgCode(NoPhoneActivity.this, result_value,phone,language,"SMS_152506710","5",handler,1);



        } catch (Exception e) {
            phone = e.toString();
        }
    }
    /**
     * Watches the code field and only restyles the confirm button; clicks stay enabled either way,
     * so onClick repeats the checks.
     */
    class textChange2 implements TextWatcher {

        public textChange2() {
            super();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any code text at all, even one character, gives the active background.
            boolean isClick = et_msg.getText().length() > 0;
            if (isClick) {
                btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
            } else {
                btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));

            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }
    /**
     * Watches the number field and restyles the get-code button from six characters upward, using
     * blue text when active and grey text otherwise.
     */
    class textChange implements TextWatcher {

        public textChange() {
            super();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean isClick = et_email.getText().length() >= 6;
            if (isClick) {
                tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round));
                tv_get_msg.setTextColor(Color.parseColor("#3e9ae8"));

            } else {
                tv_get_msg.setTextColor(Color.parseColor("#b9b9b9"));
                tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round_timer));

            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

}
