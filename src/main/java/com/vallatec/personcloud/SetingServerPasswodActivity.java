/*
 * Lets the user enter a server password and, once it passes CloudUtil's checks, opens
 * ServerApplyActivity with that password and the values this screen was started with.
 * startSetingServerPasswodActivity packs those values into the Intent, initParams reads them back
 * under the same keys, and the confirm handler in initViews forwards them unchanged. initEvent
 * wires the visibility toggle, the hint dialog, a space-stripping input filter and a text watcher
 * that restyles the underline view. The static activityInstance points at the live screen from
 * initParams until onDestroy.
 */
package com.vallatec.personcloud;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.view.newmy.SimpleImEaView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;
import com.libs.view.optional.anaother.FunctionHelper;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.emotionmanager.utils.EmoticonsKeyboardUtils;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.vallatec.fxcloud.view.BaseCloudActivity;
import com.vallatec.personcloud.data.RegionInfoBean2;
import com.vallatec.personcloud.dialog.PassWordHintDialog;
import com.vallatec.personcloud.utils.CloudUtil;

public class SetingServerPasswodActivity extends BaseCloudActivity implements View.OnClickListener,View.OnTouchListener {

    /**
     * Butterknife fills these non-private fields through SetingServerPasswodActivity_ViewBinding;
     * renaming or making them private breaks that class.
     */
    @BindView(R.id.top_nav_title)
    TextView top_nav_title;
    @BindView(R.id.edit_notarize_passwod)
    ClearEditText edit_notarize_passwod;
    @BindView(R.id.ibut_check)
    ImageButton ibut_check;
    @BindView(R.id.ibut_check1)
    ImageButton ibut_check1;
    @BindView(R.id.ib_hint_password)
    ImageButton ib_hint_password;
    @BindView(R.id.top_nav_line_view)
    View top_nav_line_view;

    /**
     * Thin underline under the password field; setButNext changes its height and colour depending
     * on whether the field is empty.
     */
    @BindView(R.id.nagenxian)
    View nagenxian;

    private CloudNetController cloudNetController;
    boolean password_visible = false;
    /**
     * Tracks whether ibut_check currently shows the password as plain text; it starts false,
     * matching the masked mode set in initViews.
     */
    boolean password_visible_2 = false;

    /**
     * These fields only carry the caller's selections from the Intent through to
     * ServerApplyActivity.startServerApplyActivity.
     */
    private int languageType;
    private String langName;
    private RegionInfoBean2.DataBean dataBean;
    private int checked;
    private int select_index;
    private int diqu_checked;
    private int yuyan_select;

    @BindView(R.id.test_simple_commom_view)
    SimpleImEaView test_simple_commom_view;

    /**
     * Static handle to the running instance, set in initParams and cleared in onDestroy, so other
     * code can reach this screen while it exists.
     */
    public static SetingServerPasswodActivity activityInstance;

    /**
     * Extra keys here must match those read in initParams; dataBean travels as a Serializable
     * extra and is cast back on read.
     */
    public static void startSetingServerPasswodActivity(Context context,int languageType,
                                                String langName,int checked,
                                                  int select_index,int diqu_checked, int yuyan_select, RegionInfoBean2.DataBean dataBean) {
        Intent intent = new Intent(context, SetingServerPasswodActivity.class);
        intent.putExtra("languageType", languageType);
        intent.putExtra("langName", langName);
        intent.putExtra("checked", checked);
        intent.putExtra("select_index", select_index);
        intent.putExtra("diqu_checked", diqu_checked);
        intent.putExtra("dataBean", dataBean);
        intent.putExtra("yuyan_select", yuyan_select);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutInflater() {
        DUtils.statusBarCompat(this, true, true);
        return R.layout.activity_seting_server_passwod;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 判断是否全屏
        if(EmoticonsKeyboardUtils.isFullScreen(this)){
            // In full-screen mode the input view gets the key event first; only if it reports not
            // handled does normal dispatch run, so when handled this returns true.
            boolean isHandled = test_simple_commom_view.dispatchKeyEventInFullScreen(event);
            if (!isHandled){
                return super.dispatchKeyEvent(event);
            }
            return isHandled;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initParams() {
        activityInstance = this;
        cloudNetController = new CloudNetController();

        // Missing extras fall back to 1 for languageType and 0 for the other ints; langName and
        // dataBean become null and are forwarded as null.
        languageType = getIntent().getIntExtra("languageType", 1);
        langName = getIntent().getStringExtra("langName");
        dataBean = (RegionInfoBean2.DataBean) getIntent().getSerializableExtra("dataBean");
        checked = getIntent().getIntExtra("checked",0);
        select_index = getIntent().getIntExtra("select_index",0);
        diqu_checked = getIntent().getIntExtra("diqu_checked",0);
        yuyan_select = getIntent().getIntExtra("yuyan_select",0);

    }

    @Override
    protected void initViews() {

        top_nav_title.setText("设置服务器密码");
        // Listeners and the input filter are attached before the field takes focus.
        initEvent();
        top_nav_line_view.setVisibility(View.GONE);

        edit_notarize_passwod.setFocusable(true);
        edit_notarize_passwod.setFocusableInTouchMode(true);
        edit_notarize_passwod.requestFocus();
        //以密文显示
        edit_notarize_passwod.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // After 500 ms the soft keyboard is toggled. toggleSoftInput flips the keyboard's current
        // state, so a keyboard already showing at that moment would be hidden.
        getWindow().getDecorView().postDelayed(new Runnable(){
            @Override
            public void run() {
                //弹出软键盘的代码
                InputMethodManager inputMethodManager =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if(inputMethodManager != null){
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        },500);

        test_simple_commom_view.setOnClickListener(new SimpleImEaView.SimpleListener() {

            @Override
            public void viewDelete(View view) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void onMyclick(View view) {
                // A tap that BasicUtils.isQuickClick reports as too quick is ignored, so repeated
                // taps do not pass the checks twice.
                if(BasicUtils.isQuickClick()){
                    return;
                }

                String pwd = edit_notarize_passwod.getText().toString();
                // Checks run in order: CloudUtil.isPassword first, then a second test against
                // "adminstrator". Only when the first passes and the second is false is the next
                // screen opened and the analytics event logged; otherwise a toast explains the
                // failed rule. This screen stays open after the launch.
                if(CloudUtil.isPassword(pwd)){
                    if(!CloudUtil.isPasswordContain(pwd,"adminstrator")) {
                        ServerApplyActivity.startServerApplyActivity(SetingServerPasswodActivity.this,pwd,languageType,
                                langName,checked,select_index,diqu_checked,yuyan_select,dataBean);
                        // 友盟统计
                        MobclickAgent.onEvent(getApplicationContext(),"android_me_20190009");
                    }else{
                        ToastUtil.showToast(getApplicationContext(), "密码不能包含adminstrator中任意连续字母");
                    }
                }else{
                    ToastUtil.showToast(getApplicationContext(),getString(R.string.cloud_hint_password));
                }
            }

            @Override
            public void onPhoto(View view) {

            }
        });

    }

    protected void initEvent() {
        ibut_check.setOnClickListener(this);
        ibut_check1.setOnClickListener(this);
        ib_hint_password.setOnClickListener(this);
        edit_notarize_passwod.setDpValue(1.0f);
        edit_notarize_passwod.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including deletions, so the underline follows the field
                // becoming empty or non-empty.
                setButNext();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // setFilters replaces the field's whole filter array, so any filter set earlier, such as a
        // maxLength from the layout, is dropped.
        setEditTextInhibitInputSpace(edit_notarize_passwod);
    }

    /**
     * 禁止edittext输入空格
     */
    public void setEditTextInhibitInputSpace(EditText editText){
        // Returning null keeps the inserted text as typed; returning the text with spaces removed
        // replaces it. For example, pasting "ab c" inserts "abc", and a lone space inserts
        // nothing.
        InputFilter filter=new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //source 新输入的字符串
                //dest 输入之前文本框内容
                String input = source.subSequence(start, end).toString();
                if(input.contains(" ")){
                    return input.replace(" ", "");
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * Non-empty text gives a 1 dp line in #3e9ae8; empty text gives a 0.5 dp line in #4f546a. Both
     * convert dp to pixels through FunctionHelper.
     */
    private void setButNext() {
        if (edit_notarize_passwod.getText().toString().length() > 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) nagenxian.getLayoutParams();
            lp.height = FunctionHelper.dp2pxInt(1.0f);
            nagenxian.setLayoutParams(lp);
            nagenxian.setBackgroundColor(Color.parseColor("#3e9ae8"));
        } else {
            nagenxian.setBackgroundColor(Color.parseColor("#4f546a"));
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) nagenxian.getLayoutParams();
            lp.height = FunctionHelper.dp2pxInt(0.5f);
            nagenxian.setLayoutParams(lp);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibut_check:/**密码 可见与不可见*/
                if (!password_visible_2) {
                    edit_notarize_passwod.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    password_visible_2 = true;
                    ibut_check.setImageResource(R.mipmap.icon_cloud_show);
                } else {
                    password_visible_2 = false;
                    edit_notarize_passwod.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ibut_check.setImageResource(R.mipmap.icon_cloud_close);
                }
                // Puts the cursor back at the end of the text after the transformation method is
                // swapped.
                edit_notarize_passwod.setSelection(edit_notarize_passwod.getText().toString().length());
                break;
            case R.id.ib_hint_password:
                // The hint dialog is created once on first tap and reused after that.
                if(passWordHintDialog == null) {
                    passWordHintDialog = new PassWordHintDialog(this);
                }
                passWordHintDialog.show();
                break;
        }

    }

    private PassWordHintDialog passWordHintDialog;

    /**
     * Shows the text as plain while ibut_check is pressed and masks it again on release. Returning
     * false leaves the event unconsumed, so click handling still runs.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (view.getId()) {
            case R.id.ibut_check:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    //如果按下
                    edit_notarize_passwod.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    //如果抬起
                    edit_notarize_passwod.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                edit_notarize_passwod.setSelection(edit_notarize_passwod.getText().toString().length());
                break;
        }
        return false;
    }

    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static handle so it no longer points at a destroyed activity.
        activityInstance = null;
        super.onDestroy();
    }

}
