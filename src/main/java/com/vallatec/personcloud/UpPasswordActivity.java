/*
 * Screen where the user submits a new password for the host named by the "UHostId" intent extra.
 * onClick sends the password through CloudNetController.changePassword with message code 1 and
 * handler, and MyHandler reads the reply, closing the screen only when the reply JSON reports
 * errorCode 200. The textChange watcher checks each edit of et_com_pwd: it removes ideographs and
 * spaces from the text and switches btn_ok between its active and inactive backgrounds. Tapping
 * ibut_check1 toggles masking of the field. The rl_pw row opens WangJiPasswordActivity for the
 * same UHostId, and UpPasswordActivity_ViewBinding fills the two check buttons.
 */
package com.vallatec.personcloud;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;
import com.vallatec.exposure.emotionmanager.utils.EmoticonsKeyboardUtils;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.vallatec.fxcloud.view.BaseCloudActivity;
import com.vallatec.personcloud.data.PubliCloudBean;
import com.vallatec.personcloud.utils.CloudUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改密码
 */

public class UpPasswordActivity extends BaseCloudActivity implements View.OnClickListener {

    /**
     * Prefix for the error log written when MyHandler fails to parse a reply.
     */
    private static final String TAG = UpPasswordActivity.class.getSimpleName();

    /**
     * Set in initParams from the "UHostId" extra; it is null when the intent carries no such
     * extra. It is sent with changePassword and passed on to WangJiPasswordActivity.
     */
    private String UHostId;
    private MyHandler handler;
    private RelativeLayout rl_exit;
    /**
     * Not private so that UpPasswordActivity_ViewBinding can assign them by id.
     */
    ImageButton   ibut_check1, ibut_check2;
    private Button          btn_ok;
    private ClearEditText   et_com_pwd;

    private CloudNetController controller;

    /**
     * True while et_com_pwd shows plain text. Because it starts true, the first tap on ibut_check1
     * takes the masking branch and shows the closed icon.
     */
    boolean password_visible_1 = true;
    boolean password_visible_2 = false;

    /**
     * Stores UHostId under the "UHostId" key, which initParams reads back.
     */
    public static void startUpPasswordActivity(Context mContext, String UHostId) {
        mContext.startActivity(new Intent(mContext, UpPasswordActivity.class).putExtra("UHostId", UHostId));
    }

    @Override
    protected int initLayoutInflater() {

        // Registers the activity with AppManager so that the rl_exit handler can close it through
        // killActivity.
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        return R.layout.activity_up_password;
    }

    @Override
    protected void initParams() {
        UHostId = getIntent().getStringExtra("UHostId");
        controller = new CloudNetController();
        // Receives the changePassword reply; onClick passes 1 as the message code, and onDestroy
        // clears codes 1 and -1 from it.
        handler = new MyHandler();
    }

    @Override
    protected void initViews() {

        // onClick routes taps by view id, so every view registered here must have a case there to
        // do anything.
        ibut_check1.setOnClickListener(this);
        ibut_check2.setOnClickListener(this);

        rl_exit = findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);
        findViewById(R.id.rl_pw).setOnClickListener(this);
        et_com_pwd = findViewById(R.id.et_com_pwd);
        et_com_pwd.setVisible(false);
        et_com_pwd.addTextChangedListener(new textChange(et_com_pwd));
        //获取光标使et_com_pwd处于可编辑状态
        et_com_pwd.setFocusable(true);
        et_com_pwd.setFocusableInTouchMode(true);
        // Gives the field focus so that the delayed keyboard toggle below attaches to it.
        et_com_pwd.requestFocus();
        btn_ok = findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);

        //延迟弹出键盘
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    // toggleSoftInput flips the keyboard between shown and hidden rather than
                    // forcing it open; the 500 ms delay runs it after initViews has returned.
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 500);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ibut_check1:

                // Flips between plain and masked text and keeps the flag and icon in step with the
                // current state.
                if (password_visible_1 == false) {
                    et_com_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    password_visible_1 = true;
                    ibut_check1.setImageResource(R.mipmap.icon_cloud_show);
                } else {
                    et_com_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    password_visible_1 = false;
                    ibut_check1.setImageResource(R.mipmap.icon_cloud_close);
                }

                // Changing the transformation method can move the cursor, so this puts it back at
                // the end. For example, with "abc1234" it is placed at index 7.
                et_com_pwd.setSelection(et_com_pwd.getText().toString().length());
                break;


            case R.id.rl_exit:
                // Closes the screen through AppManager, the same registry it joined in
                // initLayoutInflater.
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.rl_pw:
                // The forgot-password screen opens only when a network is connected; otherwise a
                // toast is shown and the screen stays put.
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    WangJiPasswordActivity.startWangJiPasswordActivity(this, UHostId);
                } else {
                    DUtils.toastShow(R.string._018004);
                }
                break;

            case R.id.btn_ok:
                String phones;

                // The keyboard is hidden before any check, so it closes even when no request is
                // sent.
                EmoticonsKeyboardUtils.closeSoftKeyboard(et_com_pwd);

                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {

                    phones = et_com_pwd.getText().toString();

                    // The password rule lives in CloudUtil.isPassword. When the text fails it,
                    // only the hint toast appears and no request is sent.
                    if (CloudUtil.isPassword(phones)) {

                        // Code 1 tags the reply for MyHandler, which also accepts -1.
                        controller.changePassword(handler, 1, getApplicationContext(), UHostId, phones);

                    } else {

                        ToastUtil.showToast(getApplicationContext(), getString(R.string.cloud_hint_password));
                    }

                } else {
                    DUtils.toastShow(R.string._018004);
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            // Drops any reply still queued, so no toast or finish() runs for a destroyed activity.
            handler.removeMessages(1);
            handler.removeMessages(-1);
        }

    }

    /**
     * Success needs what 1, arg1 200 and errorCode 200 in the JSON; only then the toast shows and
     * the screen finishes. msg.obj is read before the try, so a 200 reply must carry a non-null
     * obj. Any other result of what 1 or -1 (a failed request) shows a failure toast.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 || msg.what == -1) {
                if (msg.arg1 == 200) {
                    String json = msg.obj.toString();
                    try {
                        PubliCloudBean bean = GsonUtil.stringToObject(json, PubliCloudBean.class);
                        if (bean != null) {
                            if (bean.getErrorCode() == 200) {

                                ToastUtil.showToast(getApplicationContext(), "修改密码申请已提交，修改成功后手机短信提示");

                                finish();
                                return;
                            }
                        }
                    } catch (Exception e) {
                        // After logging, control continues to the failure toast below.
                        DUtils.eLog(TAG + e.getMessage());
                    }

                }
                ToastUtil.showToast(getApplicationContext(), "修改密码失败");
            }
        }
    }

    /**
     * Text watcher for et_com_pwd. Each call can rewrite the field, and that rewrite calls
     * onTextChanged again before the outer call returns.
     */
    class textChange implements TextWatcher {
        EditText editText;

        public textChange(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the background changes here. btn_ok stays enabled, so an empty field is turned
            // away in onClick by the isPassword check.
            if (et_com_pwd.getText().toString().length() > 0 ) {
                btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
            } else {
                btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
            }

            try {
                char[] chars = s.toString().toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    String mString = new String(String.valueOf(chars[i]));
                    Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
                    Matcher m = p.matcher(mString);
                    if (m.matches()) {//当匹配汉字时，删除该字符并返回
                        // Removes the matched character, then puts the cursor back where it was.
                        String text = et_com_pwd.getText().toString();
                        // For example, "a中b" at i = 1 becomes "ab", and the cursor returns to
                        // index 1, where the removed character stood.
                        et_com_pwd.setText(text.substring(0, i) + text.substring(i + 1));
                        et_com_pwd.setSelection(i);
                        return;
                    }
                }

//控制空格

                if (s.toString().contains(" ")) {
                    // Splitting on single spaces and joining the pieces removes every space. For
                    // example, "ab cd" becomes "abcd".
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int k = 0; k < str.length; k++) {
                        str1 += str[k];
                    }
                    et_com_pwd.setText(str1);
                    // start is where the edit began. For example, typing a space after "ab" leaves
                    // "ab" with the cursor at 2.
                    et_com_pwd.setSelection(start);
                }

            } catch (Exception e) {

            }

        }


        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
