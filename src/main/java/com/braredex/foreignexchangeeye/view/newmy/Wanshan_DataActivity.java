/*
 * Collects the remaining sign-up details: two name fields, a password, an address checked by
 * BasicUtils.checkEmail, a two-way radio choice stored in sex, and an optional identity picked
 * from a server list. It then submits them through one of four UserController registration calls,
 * chosen by the is_type extra. Four TextWatchers set the flags Sign1 to Sign4, and is_showData
 * restyles the confirm button from those flags plus sex_choose; onClick checks the same condition
 * again before sending. Replies come back on the shared handler. A what 1 or 2 reply triggers a
 * what 3 user fetch, which stores the login and opens ChooseShenFenActivity; what 4 fills the
 * identity list and what 5 shows the trader header.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.AkeyEntity;
import com.braredex.foreignexchangeeye.entity.newmy.NewUserData;
import com.braredex.foreignexchangeeye.entity.newmy.NewZhuceEntity;
import com.braredex.foreignexchangeeye.entity.newmy.UserAllEntity;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.entity.newmy.WanshanEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.view.zidingyi_view.AnimatorLineEditText;
import com.braredex.foreignexchangeeye.view.zidingyi_view.OnEditTextFocusChangeListener;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.libs.view.optional.controller.BusinessController;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 完善资料
 */
public class Wanshan_DataActivity extends AppCompatActivity implements View.OnClickListener {

    private RadioButton rbShi, rbFou;
    private RadioGroup rgLayout;
    private ImageView iv_show;
    private TextView btn_ok, tv_name_jiaoyishang, tv_choose_shenfen;
    /**
     * Holds -1 until a radio button is checked, then 0 for rbFou or 1 for rbShi. It is sent as a
     * string in every registration call and passed on to ChooseShenFenActivity.
     */
    private int sex = -1;
    private LinearLayout ll_clear, ll_right;
    private RelativeLayout rl_chose, rl_wangluo, rl_exit, rl_yanzhengma, rl_trader_loading;
    private ImageView iv_icon, iv_trader_loading;
    private String iconurl;
    /**
     * Holds the last parsed what 3 reply; it is read only inside that case.
     */
    private NewUserData countryEntity;
    private AnimatorLineEditText et_name_first, et_mima, et_com_pw;
    private EditText et_name_ming;
    /**
     * Starts empty and is replaced by the what 4 result. While it is empty, tapping rl_chose opens
     * no dialog.
     */
    private List<UserAllEntity.ContentBean.ResultBean> list = new ArrayList<>();
    /**
     * sex_choose becomes true on the first radio check and is never reset. is_show records whether
     * the password is currently shown in plain text.
     */
    private boolean sex_choose = false, is_show = false;
    /**
     * Set only by the ChangeUserDialog callback. It stays null if the user never picks, and it is
     * passed to every registration call as it stands.
     */
    private String UserCode;
    /**
     * Filled from the launching Intent in getMyIntent and forwarded unchanged to the registration
     * calls.
     */
    private String result_value, phone, accountType, isSkip, requestid, name, uid;
    //is_type：1-第三方；2-正常注册；3-一键登录；4-第三方手机号注册
    private String is_type;
    /**
     * The loading frame animation, started in initView and stopped and dropped in onDestroy.
     */
    private AnimationDrawable dra;
    /**
     * Public static handle to the live instance, readable from other classes. It is set in
     * onCreate and is null again once onDestroy has run.
     */
    public static Wanshan_DataActivity activityInstance_wanshan;
    /**
     * Set in onDestroy and checked first in handleMessage.
     */
    private boolean destroyed;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance_wanshan = null;
        destroyed = true;
        // The same AppManager call is the exit path used by the rl_exit button.
        AppManager.getInstance().killActivity(this);
        if (dra != null) {
            dra.stop();
            dra = null;
        }
        // Queued what 1 and 3 are cleared. Replies that arrive after destroy are ignored by the
        // handler.
        handler.removeMessages(1);
        handler.removeMessages(3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        activityInstance_wanshan = this;
        DUtils.statusBarCompat(this, true, true);
        // Must come before initView, because every findViewById there reads this layout.
        setContentView(R.layout.wanshan_ziliao);
        // Runs before any request is sent, so is_type and the other extras are in place when
        // onClick or the handler reads them.
        getMyIntent();
        initView();
        initData();
    }

    /**
     * 获取交易商名字+请求用户身份数据
     */
    private void initData() {
        // Reports the page-open event to the analytics library.
        MobclickAgent.onEvent(this, "android_register_20200008");//注册初始页-上报统计
        // The identity list is always requested and answers as what 4.
        UserController.Get_User_Data(handler, 4);
        int HaveDaiNo = BusinessController.getClipBoard();
        // The trader header (what 5) is requested only when getClipBoard returns neither 2 nor 3
        // and a stored invite code is non-empty.
        if (HaveDaiNo != 3 && HaveDaiNo != 2) {
            if (!TextUtils.isEmpty(BasicUtils.getInviteCode())) {
                UserController.GetJiaoyishang_Data(handler, 5);
            }
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        rl_trader_loading = (RelativeLayout) findViewById(R.id.rl_trader_loading);
        iv_trader_loading = (ImageView) findViewById(R.id.iv_trader_loading);
        iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        // The animation keeps running from here on; only the visibility of rl_trader_loading
        // decides whether it is seen.
        dra = (AnimationDrawable) iv_trader_loading.getDrawable();//获取动画对象
        dra.start();//启动
        iv_show = (ImageView) findViewById(R.id.iv_show);
        ll_clear = (LinearLayout) findViewById(R.id.ll_clear);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);
        ll_clear.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        rl_yanzhengma = (RelativeLayout) findViewById(R.id.rl_yanzhengma);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_name_jiaoyishang = (TextView) findViewById(R.id.tv_name_jiaoyishang);
        tv_choose_shenfen = (TextView) findViewById(R.id.tv_choose_shenfen);
        btn_ok = (TextView) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        rgLayout = (RadioGroup) findViewById(R.id.rgLayout);
        rbShi = (RadioButton) findViewById(R.id.rbShi);
        rbFou = (RadioButton) findViewById(R.id.rbFou);
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);
        rl_chose = (RelativeLayout) findViewById(R.id.rl_chose);
        rl_chose.setOnClickListener(this);
        et_name_first = (AnimatorLineEditText) findViewById(R.id.et_name_first);
        et_com_pw = (AnimatorLineEditText) findViewById(R.id.et_com_pw);
        et_mima = (AnimatorLineEditText) findViewById(R.id.et_mima);
        et_name_ming = (EditText) findViewById(R.id.et_name_ming);

        // On focus, the clear and visibility buttons appear only if Sign4 already holds. For
        // example, a 4-character password keeps them hidden when focus returns, although typing in
        // the field shows them through textChange2.
        et_mima.setOnEditTextFocusListener(new OnEditTextFocusChangeListener() {
            @Override
            public void onEditTextFocusChange(View v, boolean focused) {
                if (focused) {
                    if (Sign4) {
                        ll_clear.setVisibility(View.VISIBLE);
                        ll_right.setVisibility(View.VISIBLE);
                    } else {
                        ll_clear.setVisibility(View.GONE);
                        ll_right.setVisibility(View.GONE);
                    }
                } else {
                    ll_clear.setVisibility(View.GONE);
                    ll_right.setVisibility(View.GONE);
                }
            }
        });
        // Each field has its own watcher: textChange4 sets Sign1 for et_name_ming, textChange1
        // sets Sign2 for et_name_first, textChange3 sets Sign3 for et_com_pw, and textChange2 sets
        // Sign4 for et_mima.
        textChange1 textC = new textChange1();
        textChange2 textC2 = new textChange2();
        textChange3 textC3 = new textChange3();
        textChange4 textC4 = new textChange4();
        et_name_ming.addTextChangedListener(textC4);
        et_com_pw.addTextChangedListener(textC3);
        et_name_first.addTextChangedListener(textC);
        et_mima.addTextChangedListener(textC2);
        rgLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known ids change sex. The button style is refreshed after any check
                // change.
                switch (checkedId) {
                    case R.id.rbFou:
                        sex_choose = true;
                        sex = 0;
                        break;
                    case R.id.rbShi:
                        sex_choose = true;
                        sex = 1;
                        break;
                }
                is_showData();
            }
        });
    }

    /**
     * 1：判断按钮是否可点击
     * 2：先判断是否符合规则，在提示
     */
    private boolean Sign1, Sign2, Sign3, Sign4;

    /**
     * 获取跳转传递过来的参数
     */
    private void getMyIntent() {
        // getStringExtra returns null for a key the caller did not put, so missing extras stay
        // null here and are forwarded as null.
        requestid = getIntent().getStringExtra("requestid");
        isSkip = getIntent().getStringExtra("isSkip");
        result_value = getIntent().getStringExtra("result_value");
        phone = getIntent().getStringExtra("phone");
        is_type = getIntent().getStringExtra("is_type");
        uid = getIntent().getStringExtra("uid");
        accountType = getIntent().getStringExtra("accountType");
        name = getIntent().getStringExtra("name");
        iconurl = getIntent().getStringExtra("iconurl");
    }

    private void is_showData() {
        // Changes only the background; the view stays clickable either way. Example: all four
        // flags true but no radio choice yet gives the disabled shape.
        if (Sign1 & Sign2 && Sign3 & Sign4 && sex_choose) {
            btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
        } else {
            btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_im_round_disable));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                try {
                    // The special-character check covers only the password and runs before the
                    // network check. A rejected password shows a toast and nothing is sent.
                    if (BasicUtils.compileExChar(et_mima.getText().toString().trim())) {
                        DUtils.toastShow("不允许输入特殊符号！");
                    } else if (NetworkUtil.isNetworkConnected(this)) {
                        MobclickAgent.onEvent(this, "android_register_20200009");//注册跳转完善资料-上报统计
                        // A quick repeat tap is dropped silently. An incomplete form is also
                        // dropped, with no message.
                        if (BasicUtils.isQuickClick()) {
                        } else if (Sign1 & Sign2 && Sign3 & Sign4 && sex_choose) {
                            // The overlay stays visible until the handler receives what 1, 2, -1
                            // or -2.
                            rl_trader_loading.setVisibility(View.VISIBLE);
                            Log.i("Test", "----=-=---------=-开始请求---------");
                            // is_type picks the call: "1" and "2" reply on what 1, "3" and "4"
                            // reply on what 2. Any other value, null included, sends no request.
                            // The password is passed untrimmed; the et_com_pw text is trimmed only
                            // in the "2" branch.
                            if ("1".equals(is_type)) {
                                UserController.GetSanfang_Zhuce(uid, UserCode, accountType, name, iconurl, "", result_value, phone, isSkip, requestid, et_mima.getText().toString(),
                                        et_com_pw.getText().toString(), sex + "", et_name_first.getText().toString().trim().trim(), et_name_ming.getText().toString().trim().trim(), handler, 1);
                            } else if ("3".equals(is_type)) {
                                UserController.Akey_Zhuce(phone, UserCode, et_mima.getText().toString(), et_com_pw.getText().toString(), sex + "", et_name_first.getText().toString().trim(), et_name_ming.getText().toString().trim(),
                                        handler, 2);
                            } else if ("2".equals(is_type)) {
                                UserController.User_Zhuce_Data(phone, UserCode, result_value, et_mima.getText().toString(), et_com_pw.getText().toString().trim(), sex + "",
                                        et_name_first.getText().toString().trim().trim(), isSkip, requestid, et_name_ming.getText().toString().trim(), handler, 1);
                            } else if ("4".equals(is_type)) {//第三方+手机号
                                UserController.Akey_Sanfang_Zhuce(uid, accountType, name, iconurl, phone, et_mima.getText().toString(), et_com_pw.getText().toString(),
                                        sex + "", et_name_first.getText().toString().trim().trim(), UserCode, et_name_ming.getText().toString().trim(), handler, 2);
                            }
                        }
                    } else {
                        DUtils.toastShow(R.string._018004);
                    }
                } catch (Exception e) {
                    e.toString();
                }
                break;
            case R.id.rl_chose:
                // The keyboard is hidden first. getCurrentFocus returns null when no view has
                // focus, and the catch absorbs that case.
                if (!BasicUtils.isDoubleClick()) {
                    try {
                        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                        e.toString();
                    }
                    // While what 4 has not yet filled the list, the tap does nothing.
                    if (list.size() > 0) {
                        ChangeUserDialog dialog1 = new ChangeUserDialog(this, R.style.song_option_dialog, list,
                                new ChangeUserDialog.ICallBack() {
                                    @Override
                                    public void callback(String customerId, String customer) {
                                        // The chosen id becomes UserCode for the next submission,
                                        // and its label replaces the text in tv_choose_shenfen.
                                        UserCode = customerId;
                                        tv_choose_shenfen.setText(customer);
                                    }
                                });
                        dialog1.setCanceledOnTouchOutside(true);
                        dialog1.show();
                    }
                }
                break;
            case R.id.rl_exit:
                // Leaves through AppManager, and the slide-out animation is applied right after.
                AppManager.getInstance().killActivity(this);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case R.id.ll_clear:
                // Emptying the field re-runs textChange2, which hides both buttons and clears
                // Sign4.
                et_mima.setText("");
                break;
            case R.id.ll_right:
                // Toggles between plain and masked display, then puts the cursor at the end.
                // Example: "abc123" gets selection 6.
                if (!is_show) {
                    iv_show.setImageResource(R.mipmap.pw_show);
                    et_mima.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_mima.setSelection(et_mima.getText().toString().trim().length());
                    is_show = true;
                } else {
                    iv_show.setImageResource(R.mipmap.pw_isshow);
                    et_mima.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_mima.setSelection(et_mima.getText().toString().trim().length());
                    is_show = false;
                }
                break;
        }
    }

    /**
     * 密码框监听
     */
    class textChange2 implements TextWatcher {
        /**
         * Runs on every edit of et_mima. It first updates the buttons and Sign4, then cleans the
         * text.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                ll_clear.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.VISIBLE);
            } else {
                ll_clear.setVisibility(View.GONE);
                ll_right.setVisibility(View.GONE);
            }
            // Counts raw length with no trimming: "12345" fails and "123456" passes.
            Sign4 = et_mima.getText().length() >= 6;
            if (et_mima.getText().length() > 0) {
                // Bold is set once there is text and is not reset when the field is emptied.
                et_mima.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            is_showData();
            try {
                // If any character is in the CJK range, that character is cut out and the method
                // returns. setText runs this watcher again, so each pass removes one more such
                // character until none match.
                char[] cs = s.toString().toCharArray();
                for (int i = 0; i < cs.length; i++) {
                    String word = new String(String.valueOf(cs[i]));
                    Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");

                    Matcher matcher = pattern.matcher(word);
                    if (matcher.matches()) {
                        et_mima.setText(s.toString().substring(0, i) + s.toString().substring(i + 1));
                        et_mima.setSelection(i);
                        return;
                    }
                }
                // Spaces are removed by splitting on " " and joining the parts, so "ab c" becomes
                // "abc". setText re-runs this watcher, which then finds no space and stops. The
                // cursor is moved back to start, the offset of the edit.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    et_mima.setText(str1);
                    et_mima.setSelection(start);
                }
            } catch (Exception e) {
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
     * 邮箱框监听
     */
    class textChange3 implements TextWatcher {
        /**
         * Runs on every edit of et_com_pw.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Computed before the cleanup below. When the cleanup calls setText, the re-entrant
            // pass recomputes Sign3 on the cleaned text.
            Sign3 = BasicUtils.checkEmail(et_com_pw.getText().toString().trim());
            is_showData();
            try {
                // Same cleanup as in the password watcher: one character in the CJK range is
                // removed per pass, then spaces are stripped.
                char[] cs = s.toString().toCharArray();
                for (int i = 0; i < cs.length; i++) {
                    String word = new String(String.valueOf(cs[i]));
                    Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");

                    Matcher matcher = pattern.matcher(word);
                    if (matcher.matches()) {
                        et_com_pw.setText(s.toString().substring(0, i) + s.toString().substring(i + 1));
                        et_com_pw.setSelection(i);
                        return;
                    }
                }
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    et_com_pw.setText(str1);
                    et_com_pw.setSelection(start);
                }
            } catch (Exception e) {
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
     * 用户名回调
     */
    class textChange1 implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Sign2 tracks et_name_first, and Sign1 below tracks et_name_ming. Trimmed length is
            // used, so a field of only spaces does not count as filled here.
            Sign2 = et_name_first.getText().toString().trim().length() > 0;
            // Bold is applied once the trimmed text is non-empty and is not reverted afterwards.
            if (Sign2) {
                et_name_first.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            is_showData();

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    class textChange4 implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Trimmed length is used, so a name made only of spaces leaves Sign1 false.
            Sign1 = et_name_ming.getText().toString().trim().length() > 0;
            if (Sign1) {
                et_name_ming.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            is_showData();

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @SuppressLint("SetTextI18n")
    private Handler handler = new Handler() {

        @SuppressLint("SetTextI18n")
        public void handleMessage(Message msg) {
            // Checked before any view is touched.
            if (destroyed) {
                return;
            }
            try {
                Gson gson = new Gson();
                switch (msg.what) {
                    // Reply to the "1" and "2" registration calls. Success with a result fetches
                    // that user id as what 3. Success with a null result only hides the overlay.
                    // Failure shows the message mapped by BasicUtils.MatchErro.
                    case 1:
                        String content1 = msg.obj.toString();
                        NewZhuceEntity object1 = gson.fromJson(content1, NewZhuceEntity.class);
                        rl_trader_loading.setVisibility(View.GONE);
                        if (object1.getContent().isSucceed()) {
                            if (object1.getContent().getResult() != null) {
                                Log.i("Test", "----=-=---------=-收到结果---------qqqqq---------");
                                // Its reply arrives as what 20, which has no case in this switch.
                                HaoyouUtils.Get_baidutui_Data("2", handler, 20);//注册成功之后绑定百度推送服务
                                UserController.GetUser_Data(object1.getContent().getResult().getUserId() + "", handler, 3);
                            }
                        } else {
                            ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(object1.getContent().getMessage(), Wanshan_DataActivity.this));
                        }
                        break;
                    // Reply to the "3" and "4" calls. Here getResult() is the id itself, turned
                    // into a string by concatenation before the what 3 fetch.
                    case 2:
                        String content2 = msg.obj.toString();
                        AkeyEntity object2 = gson.fromJson(content2, AkeyEntity.class);
                        rl_trader_loading.setVisibility(View.GONE);
                        if (object2.getContent().isSucceed()) {
                            HaoyouUtils.Get_baidutui_Data("2", handler, 20);//注册成功之后绑定百度推送服务
                            Log.i("Test", "----=-=---------=-收到结果---------wwwww---------");
                            UserController.GetUser_Data(object2.getContent().getResult() + "", handler, 3);
                        } else {
                            ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(object2.getContent().getMessage(), Wanshan_DataActivity.this));
                        }
                        break;
                    case 3:
                        // Acted on only when arg1 is 200 and the content succeeded with a non-null
                        // result; otherwise nothing happens.
                        if (msg.arg1 == 200) {
                            String response = msg.obj.toString();
                            countryEntity = gson.fromJson(response, NewUserData.class);
                            if (countryEntity.getContent().isSucceed()) {
                                if (countryEntity.getContent().getResult() != null) {
                                    UserInfo userInfo = JsonUtil.getUserInfo(response);
                                    Log.i("Test", "----=-=---------=-收到结果---------222222222---------");
                                    // The user info and the logged-in flag are saved before the
                                    // next screen starts. This activity is not finished here.
                                    UserController.setBDUserInfo(Wanshan_DataActivity.this, userInfo);//login in success
                                    UserController.setUserLogin(Wanshan_DataActivity.this, true);
                                    Intent intent = new Intent(Wanshan_DataActivity.this, ChooseShenFenActivity.class);
                                    intent.putExtra("is_trager", getIntent().getBooleanExtra("is_trager", false));
                                    intent.putExtra("is_type", is_type);
                                    intent.putExtra("sex", sex);
                                    startActivity(intent);
                                    // The is_trager extra (default false) is forwarded to the next
                                    // screen and also selects which of the two ZiLiaoEvent codes
                                    // is posted, after startActivity.
                                    if (getIntent().getBooleanExtra("is_trager", false))
                                        EventBus.getDefault().post(new ZiLiaoEvent((short) 6473, ""));
                                    else
                                        EventBus.getDefault().post(new ZiLiaoEvent((short) 6440, ""));
                                }
                            }
                        }
                        break;
                    case 4:
                        // Replaces the identity list only on arg1 200 and a succeeded content.
                        // Otherwise the list keeps its previous contents.
                        if (msg.arg1 == 200) {
                            String response1 = msg.obj.toString();
                            UserAllEntity zhucetradeEntity = gson.fromJson(response1, UserAllEntity.class);
                            if (zhucetradeEntity.getContent().isSucceed())
                                list = zhucetradeEntity.getContent().getResult();
                        }
                        break;
                    case 5:
                        // On success, shows rl_yanzhengma and loads the icon with Glide when the
                        // URL is non-empty, or hides it when empty.
                        if (msg.arg1 == 200) {
                            String response1 = msg.obj.toString();
                            WanshanEntity zhucetradeEntity = gson.fromJson(response1, WanshanEntity.class);
                            if (zhucetradeEntity.getContent().isSucceed()) {
                                rl_yanzhengma.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(zhucetradeEntity.getContent().getResult().getIco())) {
                                    iv_icon.setVisibility(View.VISIBLE);
                                    GlideApp.with(Wanshan_DataActivity.this).load(zhucetradeEntity.getContent().getResult().getIco()).placeholder(R.mipmap.default_icon).into(iv_icon);
                                } else {
                                    iv_icon.setVisibility(View.GONE);
                                }
                                String name1 = "";
                                if (!TextUtils.isEmpty(zhucetradeEntity.getContent().getResult().getChineseshortnaame())) {
                                    name1 = zhucetradeEntity.getContent().getResult().getChineseshortnaame();
                                }
                                String name2 = "";
                                if (!TextUtils.isEmpty(zhucetradeEntity.getContent().getResult().getEnglishshortname())) {
                                    name2 = zhucetradeEntity.getContent().getResult().getEnglishshortname();
                                }
                                // The two short names are joined with no separator, and a missing
                                // one counts as empty. For example, "A" and "B" give "AB", and
                                // only "B" gives "B".
                                tv_name_jiaoyishang.setText(name1 + name2);
                            }
                        }
                        break;
                    // Both values only hide the overlay; no message is shown.
                    case -1:
                    case -2:
                        rl_trader_loading.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
    };
}
