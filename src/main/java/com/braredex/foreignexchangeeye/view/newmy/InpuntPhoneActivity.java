/*
 * Collects a phone number and dialing code, then continues to ShortcutLoginActivity, carrying
 * along any third-party login details from the launching intent. The dialing code starts as 0086
 * and is replaced by the cached country entry that matches the device's two-letter country code.
 * The user can change it through ChooseRegionActivity, whose result arrives in onActivityResult.
 * The text watcher and onActivityResult both restyle the login button by one rule: exactly 11
 * characters for 0086, at least 7 for any other code. The click handler checks the same rule
 * before navigating.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.CountryJsonEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

public class InpuntPhoneActivity extends SwipeBackActivity implements View.OnClickListener {
    private EditText et_email;
    private Button btn_login;
    private LinearLayout ll_choose;
    private ImageView iv_person;
    private RelativeLayout rl_return;
    private TextView quhao;

    private ACache mCache;
    private String result_value;
    private CountryJsonEntity new_functionEntity;
    /**
     * The text watcher sets this to whether the input has at least 7 characters. It stays false
     * until the first text change, and onActivityResult reads it to restyle the button for
     * non-0086 codes.
     */
    private boolean Sign3;
    //第三方登录
    private String iconurl, name, uid, accountType, is_type;
    /**
     * Static reference to the live instance, set in onCreate and cleared in onDestroy. Other
     * classes can read it while this activity exists; it is null otherwise.
     */
    public static InpuntPhoneActivity activityInstance_inpunt;
    // 短信登录快捷登录
    private RelativeLayout tv_kuaijie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        activityInstance_inpunt = this;
        setContentView(R.layout.inpunt_code_layout);
        mCache = ACache.get(this);
        initView();
        // getMyIntent must run after initView, because it sets the visibility of tv_kuaijie, which
        // initView looks up.
        getMyIntent();
        initData();
    }

    private void getMyIntent() {
        //第三方登录
        is_type = getIntent().getStringExtra("is_type");
        accountType = getIntent().getStringExtra("accountType");
        name = getIntent().getStringExtra("name");
        uid = getIntent().getStringExtra("uid");
        iconurl = getIntent().getStringExtra("iconurl");
        // An is_type of 1 hides the SMS quick-login entry; any other value, including a missing
        // extra, shows it.
        if ("1".equals(is_type)) {
            tv_kuaijie.setVisibility(View.GONE);
        } else {
            tv_kuaijie.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        tv_kuaijie = findViewById(R.id.tv_kuaijie);
        tv_kuaijie.setOnClickListener(this);
        iv_person = findViewById(R.id.iv_person);
        rl_return = findViewById(R.id.rl_return);

        et_email = findViewById(R.id.et_email);
        //获取焦点 //设置输入框可点击
        et_email.setFocusable(true);
        et_email.setFocusableInTouchMode(true);
        //请求获得焦点
        et_email.requestFocus();

        quhao = findViewById(R.id.quhao);
        ll_choose = findViewById(R.id.ll_choose);
        ll_choose.setOnClickListener(this);

        btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);

        textChange change = new textChange();
        et_email.addTextChangedListener(change);

        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().killActivity(InpuntPhoneActivity.this);
            }
        });
        // Posted on the decor view with a 500 ms delay. toggleSoftInput flips the keyboard's shown
        // state rather than forcing it open, and et_email already holds focus from the lines
        // above.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                //切换软键盘显示状态
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 500);

    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        // Cleared so that the static field no longer refers to a destroyed activity.
        activityInstance_inpunt = null;
        super.onDestroy();
    }

    private void initData() {

        // These defaults stay in place when the cache is empty, the JSON fails to parse or no
        // country matches. Any exception below is swallowed and leaves them as they are.
        result_value = "0086";
        quhao.setText("0086");
        //默认选中国之一个
        String twoCharCode = BasicUtils.GetCountryChar(this);
        //里面去选择默认的国家
        String jsonString = mCache.getAsString("country_json");
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                new_functionEntity = new Gson().fromJson(jsonString, CountryJsonEntity.class);
                if (new_functionEntity.getContent().isSucceed() && new_functionEntity.getContent().getResult().size() > 0) {
                    for (int i = 0; i < new_functionEntity.getContent().getResult().size(); i++) {
                        // Stops at the first entry whose twoCharCode equals the device's code. For
                        // example, a device code of GB selects the entry with twoCharCode GB; its
                        // code goes to result_value and the label, and its flag is loaded and
                        // passed to BasicUtils.SetChosseGuoqi.
                        if (twoCharCode.equals(new_functionEntity.getContent().getResult().get(i).getTwoCharCode())) {
                            result_value = new_functionEntity.getContent().getResult().get(i).getCode();
                            quhao.setText(new_functionEntity.getContent().getResult().get(i).getCode());
                            //加载图片
                            GlideApp.with(this).load(new_functionEntity.getContent().getResult().get(i).getFlag()).placeholder(R.mipmap.guoqi_moren).into(iv_person);
                            BasicUtils.SetChosseGuoqi(this, new_functionEntity.getContent().getResult().get(i).getFlag());
                            return;
                        }
                    }

                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so that the Umeng share SDK receives every activity result, including
        // ones this screen also handles.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // The region picker is recognised by its result code 1001, not by the request code. The
        // dialing code and the flag URL come back as the code and falg extras.
        if (resultCode == 1001) {
            //选择的区号和国旗
            result_value = data.getStringExtra("code");
            String falg = data.getStringExtra("falg");
            quhao.setText(result_value);
            //加载图片
            GlideApp.with(this).load(falg).placeholder(R.mipmap.guoqi_moren).into(iv_person);

            // The button style must be recomputed because the length rule depends on the code. For
            // non-0086 codes, the stored Sign3 is used rather than re-measuring the text.
            if(result_value.equals("0086")){
                if (et_email.getText().length() == 11) {
                    btn_login.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                }else{
                    btn_login.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
                }
            }else{
                if (Sign3) {
                    btn_login.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                }else{
                    btn_login.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_choose:
                Intent intent2 = new Intent(this, ChooseRegionActivity.class);
                intent2.putExtra("is_my",false);
                // Launched for a result; the returned code and flag are applied in
                // onActivityResult.
                startActivityForResult(intent2, 1001);
                break;
            case R.id.tv_kuaijie:
                MobclickAgent.onEvent(this, "android_register_20200004");
                // is_trager from this screen's own intent is passed on unchanged, defaulting to
                // false.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("is_trager", getIntent().getBooleanExtra("is_trager", false));
                startActivity(intent);
                break;
            case R.id.btn_login:
                // Without a network connection only a toast is shown.
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    MobclickAgent.onEvent(this, "android_register_20200007");
                    // For 0086 the input must be exactly 11 characters, and for any other code at
                    // least 7. Input that fails the rule makes the click do nothing, with no
                    // message. For example, 0086 with 10 characters does nothing, while any other
                    // code with 7 characters proceeds.
                    if(result_value.equals("0086")){
                        if (et_email.getText().length() == 11) {
                            // The typed number is sent twice, as et_email_text and phone, and the
                            // dialing code twice, as result_value and quhao. The third-party
                            // fields are null when the launching intent did not carry them.
                            Intent intent3 = new Intent(this, ShortcutLoginActivity.class);
                            intent3.putExtra("result_value", result_value);
                            intent3.putExtra("et_email_text", et_email.getText().toString());
                            intent3.putExtra("quhao", quhao.getText().toString());
                            intent3.putExtra("is_type", is_type);
                            intent3.putExtra("accountType", accountType);
                            intent3.putExtra("name", name);
                            intent3.putExtra("uid", uid);
                            intent3.putExtra("iconurl", iconurl);
                            intent3.putExtra("is_trager", getIntent().getBooleanExtra("is_trager", false));
                            intent3.putExtra("phone",et_email.getText().toString());
                            startActivity(intent3);
                        }
                    }else{
                        if (et_email.getText().length() >= 7) {
                            Intent intent3 = new Intent(this, ShortcutLoginActivity.class);
                            intent3.putExtra("result_value", result_value);
                            intent3.putExtra("et_email_text", et_email.getText().toString());
                            intent3.putExtra("quhao", quhao.getText().toString());
                            intent3.putExtra("is_type", is_type);
                            intent3.putExtra("accountType", accountType);
                            intent3.putExtra("name", name);
                            intent3.putExtra("uid", uid);
                            intent3.putExtra("iconurl", iconurl);
                            intent3.putExtra("is_trager", getIntent().getBooleanExtra("is_trager", false));
                            intent3.putExtra("phone",et_email.getText().toString());
                            startActivity(intent3);
                        }
                    }

                } else {
                    DUtils.toastShow(R.string._018004);
                }

                break;
        }
    }

    /**
     * 文字变化监听
     */
    class textChange implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Recomputed on every change, and the button is restyled by the same rule the
                // click handler checks. Its look therefore matches whether a tap will navigate,
                // although the button stays clickable either way.
                Sign3 = et_email.getText().length() >= 7;
                if (result_value.equals("0086")) {
                    if (et_email.getText().length() == 11) {
                        btn_login.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                    } else {
                        btn_login.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
                    }
                } else {
                    if (Sign3) {
                        btn_login.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                    } else {
                        btn_login.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
                    }
                }

            } catch (Exception e) {
                String s1 = e.toString();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

}
