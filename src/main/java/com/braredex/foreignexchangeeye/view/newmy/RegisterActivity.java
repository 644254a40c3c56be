/*
 * Runs a registration screen where the user enters a phone number with a dialing code, requests an
 * SMS code, then submits it; a successful check opens SetPwActivity with the request id, dialing
 * code and phone number. Network replies arrive on the shared handler as what=1 (code request) and
 * what=2 (code check), while what=16 drives a once-per-second countdown. result_value holds the
 * dialing code. It starts as "0086", may be replaced from a cached country list matching the
 * device country, or by the region picker through onActivityResult. It decides the phone-length
 * rules and whether the skip link appears after the countdown. requestid comes from the
 * code-request reply and is forwarded on both paths to SetPwActivity.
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

public class RegisterActivity extends SwipeBackActivity implements View.OnClickListener {

    private TextView tv_get_timer, tv_get_msg, tv_tiaoguo;
    private ImageView iv_person;
    private TextView quhao;
    private Button btn_register;
    private RelativeLayout rl_return;
    private EditText et_email;
    private LinearLayout ll_login, ll_choose;
    private EditText et_msg;
    /**
     * Seconds left in the resend countdown; set to 60 by a successful code request and decremented
     * by each what=16 message.
     */
    private int count;
    private String country;
    private String languageString;
    /**
     * Dialing code sent with both requests and passed on; "0086" selects the exact-11-character
     * phone rule, any other value the minimum-7 rule.
     */
    private String result_value = "0086";//国家号码value
    private TextView tv_register;
    private String languge;
    /**
     * Parsed cached country list, filled only when the cache holds a non-empty string.
     */
    private CountryJsonEntity new_functionEntity;
    private ACache mCache;
    /**
     * Passed to SetPwActivity as "isSkip": "1" when the user leaves through the skip link, "0"
     * after a verified code.
     */
    private String isSkip = "0";
    /**
     * Set from the code-request reply; the skip link only becomes visible after a countdown that a
     * successful reply starts, so by then this has been assigned.
     */
    private String requestid;

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);

        // Drops queued replies for both requests and any pending countdown tick so they are not
        // handled after destroy.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(16);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        languge = BasicUtils.GetLanguageString(RegisterActivity.this);
        // The Russian, German and French locales get a separate layout; initView looks up the same
        // ids in either one, so both layouts need them.
        if (languge.equals("ru") || languge.equals("de") || languge.equals("fr")) {
            setContentView(R.layout.international_register_layout);
        } else {
            setContentView(R.layout.zidingyi_register_layout);
        }
        // mCache must exist before initData reads the country list, and initView must run first
        // because initData writes into quhao and iv_person.
        mCache = ACache.get(RegisterActivity.this);
        initView();
        initData();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        country = BasicUtils.GetCountryString(RegisterActivity.this);
        languageString = BasicUtils.GetLanguageString(RegisterActivity.this);
        // Default first, so a missing cache, failed parse or unmatched country leaves "0086"
        // shown.
        result_value = "0086";
        quhao.setText("0086");

        // Device country code, compared below against each entry's getTwoCharCode.
        String gouqi = BasicUtils.GetCountryChar(RegisterActivity.this);
        String countrty_json = mCache.getAsString("country_json");
        if (!TextUtils.isEmpty(countrty_json)) {
            try {
                Gson gson = new Gson();
                new_functionEntity = gson.fromJson(countrty_json, CountryJsonEntity.class);
                if (new_functionEntity.getContent().isSucceed()) {
                    if (new_functionEntity.getContent().getResult().size() > 0) {
                        // First matching entry wins and the loop breaks; its code becomes
                        // result_value and the label, its flag is loaded and stored via
                        // SetChosseGuoqi.
                        for (int i = 0; i < new_functionEntity.getContent().getResult().size(); i++) {
                            if (gouqi.equals(new_functionEntity.getContent().getResult().get(i).getTwoCharCode())) {
                                result_value = new_functionEntity.getContent().getResult().get(i).getCode();
                                quhao.setText(new_functionEntity.getContent().getResult().get(i).getCode());
                                GlideApp.with(RegisterActivity.this).load(new_functionEntity.getContent().getResult().get(i).getFlag()).placeholder(R.mipmap.guoqi_moren).into(iv_person);
                                BasicUtils.SetChosseGuoqi(RegisterActivity.this, new_functionEntity.getContent().getResult().get(i).getFlag());
                                break;
                            }
                        }
                    }

                }
            } catch (Exception e) {

            }
        }


    }

    /**
     * 初始化界面
     */
    private void initView() {
        tv_tiaoguo = findViewById(R.id.tv_tiaoguo);
        tv_tiaoguo.setOnClickListener(this);
        // The skip link starts hidden; only the end of a countdown with a non-"0086" code shows
        // it.
        tv_tiaoguo.setVisibility(View.GONE);
        tv_get_timer = findViewById(R.id.tv_get_timer);
        tv_get_msg = findViewById(R.id.tv_get_msg);
        tv_get_msg.setOnClickListener(this);
        ll_choose = findViewById(R.id.ll_choose);
        ll_choose.setOnClickListener(this);
        iv_person = findViewById(R.id.iv_person);
        quhao = (TextView) findViewById(R.id.quhao);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        rl_return.setOnClickListener(this);
        et_email = (EditText) findViewById(R.id.et_email);

        et_msg = (EditText) findViewById(R.id.et_msg);

        tv_register = findViewById(R.id.tv_register);
        tv_register.setText(" " + getResources().getString(R.string._001001));

        // tg restyles the get-code link as the phone changes; tg2 restyles the register button as
        // the code changes.
        textChange tg = new textChange();
        textChange2 tg2 = new textChange2();
        et_msg.addTextChangedListener(tg2);
        et_email.addTextChangedListener(tg);
        btn_register = (Button) findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);
        ll_login = (LinearLayout) findViewById(R.id.ll_login);
        ll_login.setOnClickListener(this);
    }

    /**
     * 发送获取短信指令
     */
    private void doGetMsgCode() {

        String mobile = et_email.getText() + "";
        if (mobile != null && !mobile.equals("")) {
            // Reply comes back on handler as what=1 together with a status in arg1.
            UserController.GetNew_MsgCode(RegisterActivity.this, result_value, mobile, BasicUtils.GetLanguageString(RegisterActivity.this), "SMS_152506710", "2", handler, 1);
        } else {
            ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string._001060));
        }
    }

    private Handler handler = new Handler() {
        // One handler serves both requests and the countdown, so message codes 1, 2 and 16 must
        // stay distinct.
        public void handleMessage(Message msg) {
            String result = null;
            switch (msg.what) {
                // Failure codes -1 and -2 close any loading dialog and show the same message used
                // when there is no network.
                case -2:
                case -1: {
                    MyDialogLoading.dismissProgressDialog();
                    DUtils.toastShow(R.string._018004);
                    break;
                }
                case 1: {
                    // Only arg1 == 200 is parsed; any other status is dropped without feedback.
                    if (msg.arg1 == 200) {
                        result = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            ZhuceEntity mEntity = gson.fromJson(result, ZhuceEntity.class);
                            if (mEntity.getContent().isSucceed()) {
                                // A success flag with a null result does nothing: no countdown, no
                                // toast, requestid unchanged.
                                if (mEntity.getContent().getResult()!=null) {
                                    count = 60;
                                    // Queued rather than run inline, so requestid below is
                                    // assigned before the first tick is handled. Tick one turns 60
                                    // into 59 and shows "(59s)".
                                    handler.sendEmptyMessage(16);
                                    tv_get_timer.setVisibility(View.VISIBLE);
                                    tv_get_msg.setVisibility(View.GONE);
                                    et_msg.requestFocus();
                                    // Puts the cursor at the end of the code field so typing
                                    // appends.
                                    et_msg.setSelection(et_msg.getText().length());
                                    tv_tiaoguo.setVisibility(View.GONE);
                                    requestid = mEntity.getContent().getResult().getRequestid();
                                    ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string._017064));
                                }
                            } else {
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(mEntity.getContent().getMessage(), RegisterActivity.this));
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                }
                case 16:
                    // Decrement happens before display, so the label runs from (59s) down to (0s).
                    count--;
                    tv_get_timer.setText("(" + count + "s)");
                    // Each tick schedules the next one second later until count reaches 0;
                    // onDestroy removes a pending tick.
                    if (count > 0) {
                        Message rMsg = handler.obtainMessage(16);
                        handler.sendMessageDelayed(rMsg, 1000);
                    } else {
                        tv_get_timer.setVisibility(View.GONE);
                        tv_get_msg.setVisibility(View.VISIBLE);
                        // The skip link appears only for non-"0086" codes, once the countdown has
                        // run out.
                        if (!result_value.equals("0086")) {
                            tv_tiaoguo.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 2: {
                    if (msg.arg1 == 200) {
                        result = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            YanzhengmaEntity mEntity = gson.fromJson(result, YanzhengmaEntity.class);
                            // On success SetPwActivity is opened while this activity stays on the
                            // stack.
                            if (mEntity.getContent().isSucceed()) {
                                Intent mIntent = new Intent(RegisterActivity.this, SetPwActivity.class);
                                mIntent.putExtra("requestid", requestid);
                                // isSkip is reset to "0" here, since the code was verified even if
                                // the skip link was tapped earlier in this activity's life.
                                isSkip = "0";
                                mIntent.putExtra("isSkip", isSkip);
                                mIntent.putExtra("is_type", "2");

                                mIntent.putExtra("result_value", result_value);
                                // The phone is trimmed here, matching what the verification
                                // request sent.
                                String str1 = et_email.getText().toString().trim();
                                mIntent.putExtra("phone", str1);
                                mIntent.putExtra("top_title", getResources().getString(R.string._001038));
                                mIntent.putExtra("bottom_title", getResources().getString(R.string._001008));
                                startActivity(mIntent);
                            } else {
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(mEntity.getContent().getMessage(), RegisterActivity.this));
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * activityResult回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 is handled and requestCode is not checked; extras are read under
        // "code" and "falg" as the picker supplies them. Unlike initData, the chosen flag is not
        // stored via SetChosseGuoqi.
        if (resultCode == 1001) {
            result_value = data.getStringExtra("code");
            String imgeurl = data.getStringExtra("falg");
            quhao.setText(result_value);
            GlideApp.with(RegisterActivity.this).load(imgeurl).placeholder(R.mipmap.guoqi_moren).into(iv_person);
        }
    }


    /**
     * 与用户交互
     */
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            // Both fields must be non-empty; otherwise the click does nothing and shows no
            // message.
            case R.id.btn_register: {//点击注册
                if (NetworkUtil.isNetworkConnected(RegisterActivity.this)) {
                    if (!TextUtils.isEmpty(et_email.getText().toString()) && !TextUtils.isEmpty(et_msg.getText().toString())) {
                        // Reply comes back on handler as what=2; both values are trimmed before
                        // sending.
                        UserController.Get_Yanzheng_Data("", result_value, et_email.getText().toString().trim(), et_msg.getText().toString().trim(), handler, 2);
                    }
                } else {
                    DUtils.toastShow(R.string._018004);
                }
                break;
            }
            case R.id.ll_choose: {//选择国家号
                // Hidden when a new region is chosen; it can reappear only when another countdown
                // ends.
                tv_tiaoguo.setVisibility(View.GONE);
                Intent chmIntent = new Intent(RegisterActivity.this, ChooseRegionActivity.class);
                startActivityForResult(chmIntent, 1001);
                break;
            }
            case R.id.rl_return: {
                AppManager.getInstance().killActivity(this);
                RegisterActivity.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            }
            case R.id.ll_login: {
                //返回登录页
                AppManager.getInstance().killActivity(this);
                break;
            }
            case R.id.tv_get_msg: {//获取验证码
                try {
                    // isDoubleClick filters rapid repeated taps before any request is made.
                    if (!BasicUtils.isDoubleClick()) {
                        if (NetworkUtil.isNetworkConnected(RegisterActivity.this.getApplicationContext())) {
                            // With "0086" the trimmed number must be exactly 11 characters, or
                            // contain "*". Other codes need at least 7 characters, untrimmed.
                            // Example: ten digits under "0086" sends nothing and shows nothing.
                            if (result_value.equals("0086")) {
                                if (et_email.getText().toString().trim().length() == 11) {
                                    doGetMsgCode();
                                } else {
                                    if (et_email.getText().toString().contains("*")) {
                                        doGetMsgCode();
                                    }
                                }
                            } else {
                                if (et_email.getText().length() >= 7) {
                                    doGetMsgCode();
                                }
                            }
                        } else {
                            DUtils.toastShow(R.string._018004);
                        }

                    }
                } catch (Exception e) {
                    String str = e.toString();
                }
                break;
            }
            case R.id.tv_tiaoguo: {
                // Besides isSkip being "1", this sends the same extras as the verified path;
                // requestid is from the last successful code request.
                isSkip = "1";
                Intent mIntent = new Intent(RegisterActivity.this, SetPwActivity.class);
                mIntent.putExtra("requestid", requestid);
                mIntent.putExtra("isSkip", isSkip);
                mIntent.putExtra("is_type", "2");
                mIntent.putExtra("result_value", result_value);
                mIntent.putExtra("phone", et_email.getText().toString().trim());

                mIntent.putExtra("top_title", getResources().getString(R.string._001038));
                mIntent.putExtra("bottom_title", getResources().getString(R.string._001008));
                startActivity(mIntent);
                break;
            }
        }
    }

    /**
     * 输入框监听
     */
    class textChange implements TextWatcher {
        /**
         * Styling only: the click handler re-checks lengths on its own, and this check uses
         * untrimmed length and ignores "*". It runs only on text edits, so a new region from the
         * picker does not restyle until the next edit.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                boolean b = false;
                if (et_email.getText().length() >= 7) {
                    b = true;
                } else {
                    b = false;
                }
                // Example: with "0086", typing an eleventh character switches to the active style,
                // and a twelfth switches back.
                if (result_value.equals("0086")) {//如果是中国号
                    if (et_email.getText().length() == 11) {
                        tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round));
                        tv_get_msg.setTextColor(Color.parseColor("#3e9ae8"));
                    } else {
                        tv_get_msg.setTextColor(Color.parseColor("#ffffff"));
                        tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
                    }
                } else {
                    if (b) {
                        tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round));
                        tv_get_msg.setTextColor(Color.parseColor("#3e9ae8"));
                    } else {
                        tv_get_msg.setTextColor(Color.parseColor("#ffffff"));
                        tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
                    }
                }
            } catch (Exception e) {
                String str = e.toString();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Tracks whether the code field is non-empty; only the register button's background changes,
     * and the click check in onClick is separate.
     */
    class textChange2 implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (et_msg.getText().length() > 0) {
                btn_register.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
            } else {
                btn_register.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
