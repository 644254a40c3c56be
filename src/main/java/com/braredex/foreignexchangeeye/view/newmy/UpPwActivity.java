/*
 * Password change screen. One shared TextWatcher keeps three length flags and gives btn_ok its
 * enabled look only when every field has at least six characters and the last two match. The same
 * watcher strips CJK ideographs and spaces from whichever field changed. btn_ok repeats the check
 * and sends Up_PwData with the handler and code 1. On success the handler requests fresh user data
 * as code 4, stores it, marks the user logged in and closes the screen. rl_pw routes to a
 * phone-based or email-based screen, depending on which contact the stored user info holds.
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

import com.base.BaseFragmentActivity;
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
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpPwActivity extends BaseFragmentActivity implements View.OnClickListener {
    private RelativeLayout rl_exit, rl_pw;
    private EditText et_com_pwd_ag,et_new_pwd, et_com_pwd;
    /**
     * Sign2, Sign3 and Singn4 record whether et_new_pwd, et_com_pwd and et_com_pwd_ag each have at
     * least six characters. They are written in textChange and read by btn_ok.
     */
    private boolean Sign2,Sign3,Singn4;
    private Button btn_ok;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.up_pw_layout);
        DUtils.statusBarCompat(this,true, true);
        initView();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    private void initView() {
        rl_pw = findViewById(R.id.rl_pw);
        rl_pw.setOnClickListener(this);
        rl_exit = findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);
        et_new_pwd=findViewById(R.id.et_new_pwd);
        et_com_pwd=findViewById(R.id.et_com_pwd);
        et_com_pwd_ag=findViewById(R.id.et_com_pwd_ag);

        textChange et_pw_text = new textChange();
        et_new_pwd.addTextChangedListener(et_pw_text);
        et_com_pwd.addTextChangedListener(et_pw_text);
        et_com_pwd_ag.addTextChangedListener(et_pw_text);

        btn_ok = findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //退出
            case R.id.rl_exit:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.rl_pw:
                // Both branches for a stored phone start XiugaiPhoneActivity with the same extras,
                // so the email check matters only when no phone is stored. With neither a phone
                // nor an email, a toast is shown.
                if (NetworkUtil.isNetworkConnected(UpPwActivity.this)) {
                    if (!TextUtils.isEmpty(UserController.getBDUserInfo(UpPwActivity.this).getPhone())) {
                        if (!TextUtils.isEmpty(UserController.getBDUserInfo(UpPwActivity.this).getEmail())) {
                            Intent intent = new Intent(this, XiugaiPhoneActivity.class);
                            intent.putExtra("top_title", getResources().getString(R.string._001048));
                            intent.putExtra("huoqu_code", "1");
                            intent.putExtra("is_visble", true);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(this, XiugaiPhoneActivity.class);
                            intent.putExtra("top_title", getResources().getString(R.string._001048));
                            intent.putExtra("huoqu_code", "1");
                            intent.putExtra("is_visble", true);
                            startActivity(intent);
                        }
                    } else {
                        if (!TextUtils.isEmpty(UserController.getBDUserInfo(UpPwActivity.this).getEmail())) {
                            Intent intent = new Intent(this, Email_ZhaohuiActivity.class);
                            startActivity(intent);
                        } else {
                            DUtils.toastShow(R.string._018108);
                        }
                    }
                } else {
                    DUtils.toastShow(R.string._018004);
                }

                break;

            case R.id.btn_ok:
                if (NetworkUtil.isNetworkConnected(UpPwActivity.this)) {
                    // The flags and the match are checked again at tap time, and a tap that fails
                    // does nothing, with no message. The request carries the stored user id,
                    // et_new_pwd and et_com_pwd_ag.
                    if (Sign2&&Sign3&&Singn4&&et_com_pwd.getText().toString().equals(et_com_pwd_ag.getText().toString())){
                        UserController.Up_PwData(UserController.getBDUserInfo(UpPwActivity.this).getUserId(),
                                et_new_pwd.getText().toString(),et_com_pwd_ag.getText().toString(),handler,1);
                    }
                } else {
                    DUtils.toastShow(R.string._018004);
                }


                break;



        }
    }

    class textChange implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // All three lengths are recomputed on any change, because one watcher serves every
            // field. Example: 6, 6 and 6 characters with the last two as "abcdef" and "abcdeg" set
            // every flag true, but the strings differ, so the disabled drawable is used.
            Sign2 = et_new_pwd.getText().length() >= 6;
            Sign3 = et_com_pwd.getText().length() >= 6;
            Singn4=et_com_pwd_ag.getText().length() >= 6;
            if (Sign2 && Sign3 &&Singn4&&et_com_pwd.getText().toString()
                    .equals(et_com_pwd_ag.getText().toString())) {
                btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
            } else {
                btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
            }
            try {
                // Finds the changed field by reference comparison of s with each field's Editable.
                // Anything that is not one of the first two is treated as et_com_pwd_ag.
                EditText edited = s == et_new_pwd.getText() ? et_new_pwd : s == et_com_pwd.getText() ? et_com_pwd : et_com_pwd_ag;
                char[] temp = s.toString().toCharArray();
                for (int i = 0; i < temp.length; i++) {
                    String cha = new String(String.valueOf(temp[i]));
                    Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
                    Matcher m = p.matcher(cha);
                    if (m.matches()) {
                        // Drops the ideograph from the edited field only; for example "ab中c" becomes "abc".
                        edited.setText(s.toString().substring(0, i) + s.toString().substring(i + 1));
                        edited.setSelection(i);
                        return;
                    }
                }
                // Spaces are removed by splitting and joining, so "a b c" becomes "abc". The
                // result is written back into the edited field.
                if (s.toString().contains(" ")){
                    String []str= s.toString().split(" ");
                    String s1="";
                    for (int i = 0; i <str.length ; i++) {
                        s1+=str[i];
                    }
                    edited.setText(s1);
                    // The cursor is placed at start, the offset where the change began. The catch
                    // below discards any exception from these edits.
                    edited.setSelection(start);
                }

            } catch (Exception e) {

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
    /**
     * Case 1 handles the password change reply and case 4 the user data reloaded after it. Both
     * act only when arg1 is 200 and drop parse failures in their catch blocks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //修改密码结果
                case 1:
                    if (msg.arg1 == 200) {
                        String str = msg.obj.toString();
                        try {
                            YanzhengmaEntity bean = new Gson().fromJson(str, YanzhengmaEntity.class);
                            if (bean.getContent().isSucceed()) {
                                // The user id is turned into a string by concatenating it with an
                                // empty string. The reply returns to this same handler as what 4.
                                UserController.GetUser_Data("" + UserController.getBDUserInfo(UpPwActivity.this).getUserId(),handler,4);
                            }else {
                                // The server message is passed through BasicUtils.MatchErro before
                                // it is shown.
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(bean.getContent().getMessage(),UpPwActivity.this));
                            }

                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                    break;
                case 4:
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();

                        try {
                            NewUserData entitybean = new Gson().fromJson(json, NewUserData.class);
                            // Stored info is updated only for a succeeded reply with a non-null
                            // result. JsonUtil.getUserInfo parses the raw JSON again rather than
                            // reusing entitybean. The login flag is then set to true and the
                            // activity is closed.
                            if (entitybean.getContent().isSucceed() && entitybean.getContent().getResult() != null) {
                                //更新用户信息
                                UserInfo userInfo = JsonUtil.getUserInfo(json);
                                UserController.setBDUserInfo(UpPwActivity.this, userInfo);
                                UserController.setUserLogin(UpPwActivity.this, true);
                                AppManager.getInstance().killActivity(UpPwActivity.this);
                            }
                        }catch (Exception e){

                        }

                    }
                    break;
            }
        }
    };
}
