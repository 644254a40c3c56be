/*
 * Verifies a phone number by SMS code before a password is set. The area code defaults to "0086".
 * It is replaced by the cached country entry that matches the device country, or by the one
 * returned from ChooseRegionActivity. Requesting a code calls UserController.GetNew_MsgCode with
 * what 1; a success stores requestid and starts a 60-second countdown that reposts what 16 to the
 * same handler. Tapping next calls Get_Yanzheng_Data with what 5, and a success opens
 * SetPwActivity with requestid, area code, phone and titles. Two TextWatchers only restyle the
 * get-code text and the next button.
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
import com.braredex.foreignexchangeeye.entity.newmy.YanzhengmaEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZhuceEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyDialogLoading;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;

public class ChangePwdActivity extends SwipeBackActivity implements View.OnClickListener {
    private RelativeLayout rl_emil_zhaohui;
    /**
     * Read from the launching intent. Only the value "1" changes the request in doGetMsgCode; any
     * other value takes the else branch.
     */
    private String type;
    //验证码
    private EditText et_msg;
    private TextView tv_get_timer, tv_get_msg;
    /**
     * Receives the code-request reply (1), the verify reply (5), network failure (-1) and
     * countdown ticks (16).
     */
    private  Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Only replies with arg1 == 200 are parsed; any other arg1 is ignored without
                    // a toast.
                    if (msg.arg1 == 200) {
                        String object = msg.obj.toString();
                        ZhuceEntity passwordEntity;
                        try {
                            passwordEntity = new Gson().fromJson(object, ZhuceEntity.class);
                            if (passwordEntity.getContent().isSucceed()) {
                                if(passwordEntity.getContent().getResult()!=null){
                                    // Resetting to 60 and sending tick 16 at once shows "(59s)"
                                    // first. Fifty-nine more ticks, one per second, bring it to 0.
                                    count = 60;
                                    handler.sendEmptyMessage(16);
                                    tv_get_timer.setVisibility(View.VISIBLE);
                                    tv_get_msg.setVisibility(View.GONE);
                                    et_msg.requestFocus();
                                    et_msg.setSelection(et_msg.getText().length());
                                    // Kept for the next step; SetPwActivity receives it as
                                    // "requestid".
                                    requestid=passwordEntity.getContent().getResult().getRequestid();
                                    ToastUtil.showToast(getApplicationContext(),getResources().getString(R.string._017064));
                                }
                            }else{
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(passwordEntity.getContent().getMessage(),ChangePwdActivity.this));
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                case -1:
                    MyDialogLoading.dismissProgressDialog();
                    DUtils.toastShow(R.string._018004);
                    break;
                case 16:// 计时
                    // Worked end: when count goes from 1 to 0, "(0s)" shows, no further tick is
                    // posted, and the get-code text replaces the timer.
                    count--;
                    tv_get_timer.setText("(" + count + "s)");
                    if (count > 0) {
                        // Each tick schedules the next one 1000 ms later; onDestroy removes
                        // pending ticks.
                        Message message = handler.obtainMessage(16);
                        handler.sendMessageDelayed(message, 1000);
                    } else {
                        tv_get_timer.setVisibility(View.GONE);
                        tv_get_msg.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    //返回下一步所需参数，跳转到下一步
                    if(msg.arg1==200){
                        String object = msg.obj.toString();
                        YanzhengmaEntity yanzhengmaEntity;
                        try {
                            yanzhengmaEntity = new Gson().fromJson(object, YanzhengmaEntity.class);
                            if (yanzhengmaEntity.getContent().isSucceed()) {
                                // Forwards the stored requestid and area code, the trimmed phone,
                                // is_pw "0" and both titles from the launching intent.
                                Intent intent = new Intent(ChangePwdActivity.this, SetPwActivity.class);
                                intent.putExtra("requestid",requestid);
                                intent.putExtra("isSkip",isSkip);
                                intent.putExtra("result_value",result_value);
                                intent.putExtra("phone",et_email.getText().toString().trim());
                                intent.putExtra("is_pw","0");
                                intent.putExtra("top_title",top_title);
                                intent.putExtra("bottom_title",bottom_title);
                                startActivity(intent);
                            }else{
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(yanzhengmaEntity.getContent().getMessage(),ChangePwdActivity.this));
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
            }
        };
    };
    /**
     * Seconds left on the countdown; set in case 1 and decremented in case 16.
     */
    private int count;
    private EditText et_email;
    private Button btn_ok;
    private RelativeLayout rl_exit;
    private LinearLayout ll_choose;
    private TextView quhao;
    private ACache mCache;
    private String requestid;
    /**
     * The watcher and the get-code click compare against "0086": only this code requires an
     * 11-char number, while other codes use length thresholds.
     */
    private String result_value="0086";
    private CountryJsonEntity new_functionEntity;
    private ImageView iv_person;
    private TextView tv_email;
    private String isSkip = "0";
    private String top_title,bottom_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this,true,true);
        setContentView(R.layout.activity_change_pwd);
        mCache = ACache.get(this);
        initView();
        indata();
    }
    private void indata() {
        //获取数据
        String country = BasicUtils.GetCountryChar(this);
        // Country list JSON from ACache; when it is missing or empty, the default "0086" and the
        // placeholder flag stay.
        String newfunction = mCache.getAsString("country_json");
        if(!TextUtils.isEmpty(newfunction)){
            try {
                new_functionEntity = new Gson().fromJson(newfunction, CountryJsonEntity.class);
                if(new_functionEntity.getContent().isSucceed() && new_functionEntity.getContent().getResult().size()>0){
                    for (int i = 0; i <new_functionEntity.getContent().getResult().size() ; i++) {
                        // The first matching entry wins. It sets the area code, label and flag
                        // image, stores the flag with SetChosseGuoqi, and returns. When nothing
                        // matches or parsing throws, the defaults remain.
                        if(country.equals(new_functionEntity.getContent().getResult().get(i).getTwoCharCode())){
                            result_value=new_functionEntity.getContent().getResult().get(i).getCode();
                            quhao.setText(new_functionEntity.getContent().getResult().get(i).getCode());
                            GlideApp.with(this).load(new_functionEntity.getContent().getResult().get(i).getFlag()).placeholder(R.mipmap.guoqi_moren).into(iv_person);
                            BasicUtils.SetChosseGuoqi(this,new_functionEntity.getContent().getResult().get(i).getFlag());
                            return ;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }
    @Override
    protected void onDestroy() {
        // Drops queued what-1 replies and pending countdown ticks (16).
        handler.removeMessages(1);
        handler.removeMessages(16);
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
    private void initView() {
        // The titles are not shown here; they are only passed on to SetPwActivity.
        type=getIntent().getStringExtra("type");
        top_title=getIntent().getStringExtra("top_title");
        bottom_title=getIntent().getStringExtra("bottom_title");
        //邮箱找回按钮
        rl_emil_zhaohui = (RelativeLayout) findViewById(R.id.rl_emil_zhaohui);
        rl_emil_zhaohui.setOnClickListener(this);
        et_msg=(EditText)findViewById(R.id.et_msg);
        et_email = (EditText) findViewById(R.id.et_email);
        tv_get_timer = (TextView) findViewById(R.id.tv_get_timer);
        //区号
        quhao = (TextView) findViewById(R.id.quhao);
        //验证码
        tv_get_msg = (TextView) findViewById(R.id.tv_get_msg);
        tv_get_msg.setOnClickListener(this);
        iv_person = (ImageView) findViewById(R.id.iv_person);
        //选择地区
        ll_choose=(LinearLayout)findViewById(R.id.ll_choose);
        ll_choose.setOnClickListener(this);
        btn_ok=(Button)findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        tv_email=(TextView)findViewById(R.id.tv_email);
        //退出
        rl_exit=(RelativeLayout)findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);
        // Restyles the get-code text as the phone changes.
        textChange textChange=new textChange();
        et_email.addTextChangedListener(textChange);

        // Restyles the next button as the code field changes.
        textChange2 textChange2=new textChange2();
        et_msg.addTextChangedListener(textChange2);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 is handled; it replaces the area code and flag with the "code" and
        // "falg" extras.
        if(resultCode==1001){
            //返回国家代码
            result_value=data.getStringExtra("code");
            String falg = data.getStringExtra("falg");
            quhao.setText(result_value);
            GlideApp.with(this).load(falg).placeholder(R.mipmap.guoqi_moren).into(iv_person);
        }
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        switch(v.getId()){
            case R.id.btn_ok://下一步，验证验证码是否正确
                // Next does nothing visible unless the network is up, the phone has at least 7
                // chars and the code field is non-empty. A 6-char phone is ignored silently.
                if(!NetworkUtil.isNetworkConnected(getApplicationContext())){
                    DUtils.toastShow(R.string._018004);
                    return;
                }
                if(et_email.getText().length()>=7){
                    if(!TextUtils.isEmpty(et_msg.getText().toString())){
                        // Empty first argument; the reply arrives with what code 5.
                        UserController.Get_Yanzheng_Data("",result_value, et_email.getText().toString().trim() , et_msg.getText().toString().trim(),handler,5);
                    }
                }
                break;
            case R.id.rl_emil_zhaohui://邮箱找回密码
                intent = new Intent(this,EmailActivity.class);
                intent.putExtra("top_title",getResources().getString(R.string._001049));
                startActivity(intent);
                break;
            case R.id.rl_exit://退出按钮
                AppManager.getInstance().killActivity(this);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right); // 动画
                break;
            case R.id.ll_choose://选择
                Intent ll_choose = new Intent(this, ChooseRegionActivity.class);
                startActivityForResult(ll_choose, 1001);
                break;
            case R.id.tv_get_msg: //获取验证码
                try {
                    // Rapid repeat taps are dropped before any check.
                    if(BasicUtils.isDoubleClick()){
                        return ;
                    }
                    if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
                        DUtils.toastShow(R.string._018004);
                        return;
                    }
                    // For "0086" a request needs exactly 11 trimmed chars, or any '*' in the text.
                    // A 10-digit number sends nothing. Other codes need at least 7 chars, counted
                    // untrimmed.
                    if (result_value.equals("0086")) {
                        if (et_email.getText().toString().trim().length() == 11) {
                            doGetMsgCode();
                        }else if(et_email.getText().toString().contains("*")){
                            doGetMsgCode();
                        }
                    } else {
                        if (et_email.getText().length() >= 7) {
                            doGetMsgCode();
                        }
                    }
                } catch (Exception e) {
                    return;
                }
                break;
        }
    }
    /**
     * 获取验证码
     */
    private void doGetMsgCode() {
        // The number is sent untrimmed, unlike the trimmed one used for verification and
        // forwarding.
        String mobile = et_email.getText() + "";
        if(mobile==null || mobile.equals("") ){
            ToastUtil.showToast(getApplicationContext(),getResources().getString(R.string._001060));
        }else{
            // The two calls differ only in the scene argument chosen by type.
            if(type.equals("1")){
                UserController.GetNew_MsgCode(this,result_value,mobile, BasicUtils.GetLanguageString(this), "SMS_152506710", "6",handler,1);
            }else{
                UserController.GetNew_MsgCode(this,result_value,mobile, BasicUtils.GetLanguageString(this), "SMS_152506710", "2",handler,1);
            }
        }
    }

    class textChange2 implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //保存按钮背景
            boolean istishi = false;
            // Only the background changes. btn_ok stays clickable and does its own checks in
            // onClick.
            if (et_msg.getText().length() > 0) {
                istishi = true;
            } else {
                istishi = false;
            }
            if (istishi) {
                btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
            } else {
                btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    class textChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            try {
                boolean istishi = false;
                // For codes other than "0086", 6 or more chars highlight the get-code text.
                if (et_email.getText().length() >= 6) {
                    istishi = true;
                } else {
                    istishi = false;
                }
                // For "0086", exactly 11 chars highlight; 10 or 12 chars show the grey timer
                // style.
                if (result_value.equals("0086")) {
                    if (et_email.getText().length() == 11) {
                        tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round));
                        tv_get_msg.setTextColor(Color.parseColor("#3e9ae8"));
                    } else {
                        tv_get_msg.setTextColor(Color.parseColor("#b9b9b9"));
                        tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round_timer));
                    }
                } else {
                    if (istishi) {
                        tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round));
                        tv_get_msg.setTextColor(Color.parseColor("#3e9ae8"));
                    } else {
                        tv_get_msg.setTextColor(Color.parseColor("#b9b9b9"));
                        tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round_timer));
                    }
                }
            } catch (Exception e) {
                String toString = e.toString();
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
