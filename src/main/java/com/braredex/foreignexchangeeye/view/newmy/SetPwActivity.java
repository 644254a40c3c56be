/*
 * Collects a new password twice and, depending on the "is_pw" extra, either submits a phone-based
 * or email-based password change through UserController, or forwards the password and the other
 * intent extras to Wanshan_DataActivity. Intent extras are copied into fields before the views are
 * built, because initView takes the title and button text from them. Change requests receive the
 * handler and code 5, and the handler's case 5 reads a status in arg1 and a JSON body in obj. One
 * text watcher shared by both fields restyles the button and strips Chinese characters and spaces
 * as the user types.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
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
import com.braredex.foreignexchangeeye.entity.newmy.YanzhengmaEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetPwActivity extends SwipeBackActivity implements View.OnClickListener {

    private EditText et_new_pwd;
    private EditText et_com_pwd;
    private Button btn_ok;
    private TextView tv_title;
    private String requestid;
    private String isSkip;
    private String result_value;
    private String is_type;
    private String phone;
    private String uid;
    private String accountType;
    private String top_title;
    private String bottom_title;
    private String name;
    private String iconurl;
    private RelativeLayout rl_exit;
    /**
     * Selects the flow in onClick: "0" is the phone change, "1" the email change, and any other
     * value, null included, forwards to the profile screen.
     */
    private String is_pw;
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with AppManager lets the handler and the exit button finish this screen
        // through killActivity.
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.setpw_layout);

        // Must run before initView, which reads top_title and bottom_title to set the title and
        // button text.
        getMyIntent();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
        // Drops any queued code-5 reply so the handler does not close screens after this one is
        // destroyed.
        handler.removeMessages(5);
    }

    /**
     * Created in a field initializer, so it binds to the looper of the thread building the
     * activity, the main thread, and may touch views and toasts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -5://提示
                    DUtils.toastShow(R.string._018004);
                    break;
                case 5:
                    // Only a 200 status is parsed; any other status leaves the screen as it is,
                    // with no message.
                    if (msg.arg1 == 200) {
                        String string_json = msg.obj.toString();
                        try {
                            YanzhengmaEntity response5 = new Gson().fromJson(string_json, YanzhengmaEntity.class);
                            // On success this screen and ChangePwdActivity are finished, and
                            // EmailActivity too in the email flow, so the user returns past the
                            // whole change chain.
                            if (response5.getContent().isSucceed() == true) {
                                try {
                                    AppManager.getInstance().killActivity(SetPwActivity.this);
                                    if ("1".equals(is_pw)) {
                                        AppManager.getInstance().killActivity(EmailActivity.class);
                                    }
                                    AppManager.getInstance().killActivity(ChangePwdActivity.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // The server's failure message is passed through
                                // BasicUtils.MatchErro before being shown.
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(response5.getContent().getMessage(), SetPwActivity.this));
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
     * A missing extra leaves its field null; only is_pw, top_title and bottom_title affect this
     * screen directly, the rest are sent on.
     */
    private void getMyIntent() {
        this.requestid = getIntent().getStringExtra("requestid");
        this.isSkip = getIntent().getStringExtra("isSkip");
        this.result_value = getIntent().getStringExtra("result_value");
        this.is_type = getIntent().getStringExtra("is_type");
        this.phone = getIntent().getStringExtra("phone");
        this.uid = getIntent().getStringExtra("uid");
        this.accountType = getIntent().getStringExtra("accountType");
        this.top_title = getIntent().getStringExtra("top_title");
        this.bottom_title = getIntent().getStringExtra("bottom_title");
        this.name = getIntent().getStringExtra("name");
        this.iconurl = getIntent().getStringExtra("iconurl");
        this.is_pw = getIntent().getStringExtra("is_pw");
        this.email = getIntent().getStringExtra("email");
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(top_title);
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        et_com_pwd = (EditText) findViewById(R.id.et_com_pwd);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        btn_ok.setText(bottom_title);
        textChange ds = new textChange();
        et_com_pwd.addTextChangedListener(ds);
        et_new_pwd.addTextChangedListener(ds);

        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                try {
                    if (NetworkUtil.isNetworkConnected(this)) {
                        // If either field is empty nothing happens and no toast is shown; the
                        // six-character rule in the watcher only changes the button's look and is
                        // not checked here.
                        if (!TextUtils.isEmpty(et_new_pwd.getText().toString()) && !TextUtils.isEmpty(et_com_pwd.getText().toString())) {
                            if ("0".equals(is_pw)) {
                                // Both texts are trimmed before comparing, but the untrimmed
                                // confirmation text is what is sent.
                                if (et_new_pwd.getText().toString().trim().equals(et_com_pwd.getText().toString().trim())) {
                                    // The phone flow sends an empty first argument, result_value,
                                    // the phone number, the password and requestid, with the reply
                                    // routed to the handler as code 5.
                                    UserController.Xiugai_phone("", result_value, phone, et_com_pwd.getText().toString(), requestid, handler, 5);
                                } else {
                                    DUtils.toastShow(R.string._018099);
                                }
                                return;
                            }
                            if ("1".equals(is_pw)) {
                                if (et_new_pwd.getText().toString().trim().equals(et_com_pwd.getText().toString().trim())) {
                                    // The email flow sends the same shape of request, with the
                                    // email address in place of result_value and phone.
                                    UserController.Xiugai_Email("", email, et_com_pwd.getText().toString(), requestid, handler, 5);
                                } else {
                                    DUtils.toastShow(R.string._018099);
                                }
                                return;
                            }

                            // In this flow no request is made here; the trimmed password travels
                            // with the identity extras to Wanshan_DataActivity, and this screen
                            // stays open.
                            if (et_new_pwd.getText().toString().trim().equals(et_com_pwd.getText().toString().trim())) {
                                Intent intent = new Intent(SetPwActivity.this, Wanshan_DataActivity.class);
                                intent.putExtra("requestid", requestid);
                                intent.putExtra("isSkip", isSkip);
                                intent.putExtra("password", et_com_pwd.getText().toString().trim());
                                intent.putExtra("result_value", result_value);
                                intent.putExtra("phone", phone);
                                intent.putExtra("is_type", is_type);
                                intent.putExtra("uid", uid);
                                intent.putExtra("accountType", accountType);
                                intent.putExtra("name", name);
                                intent.putExtra("iconurl", iconurl);
                                startActivity(intent);
                            } else {
                                DUtils.toastShow(R.string._018099);
                            }
                        }

                    } else {
                        DUtils.toastShow(R.string._018004);
                    }

                } catch (Exception e) {
                    String string = e.toString();
                }
                break;
            case R.id.rl_exit:
                AppManager.getInstance().killActivity(this);
                // Plays a slide-out-right animation as the screen closes.
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;

        }
    }

    /**
     * One instance watches both fields, so each callback must work out which field changed.
     */
    class textChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            boolean Sign1 = false;
            boolean Sign2 = false;

            // Both lengths are read from the fields, not from s, so a change in either field
            // re-evaluates the pair; for example, lengths 6 and 5 give the disabled style.
            int length1 = et_new_pwd.getText().length();
            if (length1 >= 6) {
                Sign1 = true;
            }
            int length2 = et_com_pwd.getText().length();
            if (length2 >= 6) {
                Sign2 = true;
            }
            if (Sign1 & Sign2) {
                btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
            } else {
                btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
            }
            try {
                // Compares references: s is the Editable of the field being edited, so anything
                // that is not the new-password field is taken to be the confirmation field.
                EditText edited = s == et_new_pwd.getText() ? et_new_pwd : et_com_pwd;
                char[] a = s.toString().toCharArray();
                // Each character is tested on its own; the first one in U+4E00 to U+9FA5 is
                // removed and the caret is set at its index. For example, "ab中c" becomes "abc"
                // with the caret at 2.
                for (int i = 0; i < a.length; i++) {
                    String s1 = new String(String.valueOf(a[i]));
                    // 匹配中文非标点符号
                    String regex = "[\u4e00-\u9fa5]";
                    Pattern r = Pattern.compile(regex);
                    Matcher m = r.matcher(s1);
                    if (m.matches()) {
                        String text = s.toString();
                        // setText fires this watcher again, so any further Chinese characters are
                        // removed one per nested call.
                        edited.setText(text.substring(0, i) + text.substring(i + 1));
                        edited.setSelection(i);
                        // Returns so the space handling below does not run on the text that
                        // setText has just replaced.
                        return;
                    }

                }
                // Splitting on " " and joining the pieces removes every space. For example, typing
                // a space after "abc" gives start 3 and the text returns to "abc" with the caret
                // at 3.
                if (s.toString().contains(" ")) { //截取 空格
                    int start1 = start;
                    String[] str2 = s.toString().split(" ");
                    String str4 = "";
                    for (int i = 0; i < str2.length; i++) {
                        str4 += str2[i];
                    }
                    edited.setText(str4);
                    edited.setSelection(start1);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    private void initData() {
    }

}
