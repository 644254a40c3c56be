/*
 * Forgot-password screen where the user types a new password twice for the host in the "UHostId"
 * extra. Both text watchers call setButNext, which enables but_next only when both fields hold at
 * least 8 characters and match exactly. Input filters strip spaces before they reach either field.
 * Holding ibut_check shows the confirmation field in plain text until the finger lifts. but_next
 * checks the network and CloudUtil.isPassword, then sends changePassword with code 1. MyHandler
 * opens MyServerActivity and finishes when the reply reports errorCode 200.
 * WangJiPasswordActivity_ViewBinding fills the view fields.
 */
package com.vallatec.personcloud;

import Decoder.BASE64Encoder;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.vallatec.fxcloud.view.BaseCloudActivity;
import com.vallatec.personcloud.data.PubliCloudBean;
import com.vallatec.personcloud.utils.CloudUtil;

/**
 * 忘记密码
 */

public class WangJiPasswordActivity extends BaseCloudActivity implements View.OnClickListener,
        View.OnTouchListener {

        /**
         * Read from the "UHostId" extra in initParams and sent with changePassword.
         */
        private String UHostId;
        private CloudNetController cloudNetController;
        private MyHandler handler;
                /**
                 * These view fields are not private so that WangJiPasswordActivity_ViewBinding can
                 * assign them.
                 */
                TextView         top_nav_title;
        ClearEditText edit_input_passwod, edit_notarize_passwod;

        Button      but_next;
        ImageButton ibut_check;

        /**
         * UpPasswordActivity calls this from its rl_pw row, passing on its own UHostId.
         */
        public static void startWangJiPasswordActivity(Context mContext, String UHostId) {
                mContext.startActivity(new Intent(mContext, WangJiPasswordActivity.class).putExtra("UHostId", UHostId));
        }

        @Override
        protected int initLayoutInflater() {

                DUtils.statusBarCompat(this, true, true);
                return R.layout.activity_wang_ji_passwod;
        }

        @Override
        protected void initParams() {
                handler = new MyHandler();
                cloudNetController = new CloudNetController();
                UHostId = getIntent().getStringExtra("UHostId");
        }

        @Override
        protected void initViews() {
                top_nav_title.setText("忘记密码");

                initEvent();
        }

        protected void initEvent() {
                // A touch listener is used instead of a click listener so that the press and the
                // release can be handled separately.
                ibut_check.setOnTouchListener(this);
                but_next.setOnClickListener(this);

                edit_input_passwod.setDpValue(1.0f);
                edit_notarize_passwod.setDpValue(1.0f);

                // Both fields call setButNext on every change, so the button state always reflects
                // both texts together.
                edit_input_passwod.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                setButNext();
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                });
                edit_notarize_passwod.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                setButNext();
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                });

                // setFilters replaces the field's whole filter array with this single space
                // filter.
                setEditTextInhibitInputSpace(edit_notarize_passwod);
                setEditTextInhibitInputSpace(edit_input_passwod);

        }

        /**
         * 禁止EditText输入空格
         *
         * @param editText
         */
        public void setEditTextInhibitInputSpace(EditText editText) {
                // Returning the inserted text without its spaces drops them; returning null keeps it
                // unchanged.
                InputFilter filter = new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                // Only the inserted text from start to end is checked. For
                                // example, pasting "ab cd" inserts "abcd", and plain typing
                                // returns null, which keeps the input as it is.
                                String input = source.subSequence(start, end).toString();
                                if (input.contains(" ")) {
                                        return input.replace(" ", "");
                                }
                                return null;
                        }
                };
                editText.setFilters(new InputFilter[]{filter});
        }

        /**
         * Both lengths must reach 8 before equality is checked. For example, "abcd1234" in both
         * fields enables the button, while "abcd123" in either field disables it.
         */
        private void setButNext() {
                int edit_input_size = edit_notarize_passwod.getText().toString().length();
                int edit_notarize_size = edit_input_passwod.getText().toString().length();
                if (edit_input_size >= 8 && edit_notarize_size >= 8) {
                        if (next()) {
                                but_next.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                                but_next.setEnabled(true);
                        } else {
                                but_next.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
                                but_next.setEnabled(false);
                        }
                } else {
                        but_next.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
                        but_next.setEnabled(false);
                }
        }

        /**
         * 两个密码输入框内容是否相同
         *
         * @return
         */
        private boolean next() {
                // Exact, case-sensitive comparison of the two fields. Two empty fields are equal,
                // but setButNext's length check rules that case out first.
                String inputPassWord = edit_notarize_passwod.getText().toString();
                String inputCfmPassWord = edit_input_passwod.getText().toString();
                if (inputCfmPassWord.equals(inputPassWord)) {
                        return true;
                } else {
                        return false;
                }
        }

        @Override
        public void onClick(View v) {
                String newPsw;
                switch (v.getId()) {
                        case R.id.but_next:

                                // The text of edit_input_passwod is sent. An enabled button means
                                // it matches edit_notarize_passwod.
                                newPsw = edit_input_passwod.getText().toString();

                                BASE64Encoder base64en = new BASE64Encoder();
                                base64en.encode(newPsw.getBytes());

                                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {

                                        // If the text fails the rule, the request is not sent and
                                        // the yun_00004 message is shown.
                                        if (CloudUtil.isPassword(newPsw)) {

                                                // Code 1 tags the reply for MyHandler, and onDestroy
                                                // clears it from the queue.
                                                cloudNetController.changePassword(handler, 1, getApplicationContext(), UHostId, newPsw);

                                        } else {
                                                ToastUtil.showToast(getApplicationContext(), getString(R.string.yun_00004));
                                        }
                                } else {
                                        DUtils.toastShow(R.string.wangluotishi);

                                }

                                break;

                }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
                switch (v.getId()) {
                        case R.id.ibut_check:
                                // Plain text while pressed, masked again on release. Other
                                // actions, such as ACTION_MOVE, leave the current state unchanged.
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                        edit_notarize_passwod.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                        edit_notarize_passwod.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                }
                                // Switching the transformation can move the cursor, so it is put
                                // back at the end after every touch event.
                                edit_notarize_passwod.setSelection(edit_notarize_passwod.getText().toString().length());	//保持光标在最后
                                break;
                }
                // Returning false leaves the event to the button's normal touch handling.
                return false;
        }


        @Override
        protected void onDestroy() {
                super.onDestroy();

                if (handler != null) {
                        // Removes queued replies so that MyHandler cannot start MyServerActivity
                        // after this screen is destroyed.
                        handler.removeMessages(1);
                        handler.removeMessages(-1);
                }

        }

        /**
         * Success needs what 1, arg1 200 and errorCode 200; it then opens MyServerActivity and
         * finishes this screen. Any other result of what 1 or -1 (a failed request) leaves the
         * screen open with a failure toast; an exception while handling the result shows an error
         * toast.
         */
        private class MyHandler extends Handler {

                @Override
                public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 1 || msg.what == -1) {
                                if (msg.arg1 == 200) {
                                        // msg.obj is read before the try, so the catch below
                                        // covers only parsing and what follows it.
                                        String json = msg.obj.toString();
                                        try {
                                                PubliCloudBean bean = GsonUtil.stringToObject(json, PubliCloudBean.class);
                                                if (bean != null) {
                                                        if (bean.getErrorCode() == 200) {

                                                                ToastUtil.showToast(getApplicationContext(), "修改密码成功");
                                                                startActivity(new Intent(WangJiPasswordActivity.this, MyServerActivity.class));
                                                                WangJiPasswordActivity.this.finish();
                                                                return;
                                                        }
                                                }
                                        } catch (Exception e) {
                                                // The early return means the error toast appears
                                                // alone, without the failure toast below.
                                                e.printStackTrace();
                                                ToastUtil.showToast(getApplicationContext(), "修改密码出错");
                                                return;
                                        }

                                }
                                ToastUtil.showToast(getApplicationContext(), "修改密码失败");
                        }
                }
        }

}
