/*
 * Collects the five entries of the first form in an account-opening flow and mirrors every edit
 * into the shared HelpYouWriteController singleton. The edits go through setLastName,
 * setFirstName, setIdNumber, setPhoneNumber and seteMail. Each text change posts message 10 to the
 * handler, which enables the next button only when all five fields are non-empty and the notice is
 * ticked. A tap on that button submits the fields through
 * NetworkConnectionController.SaveBasicInfo, and the reply returns on the same handler as message
 * 56, or -56 on timeout. On success the activity starts the step the server names, records its
 * progress on the controller's stack and finishes, while going back clears the stored fields
 * first.
 */
package com.braredex.foreignexchangeeye.view.firstpage.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.MessageHelpYou;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.SaveResultBean;
import com.braredex.foreignexchangeeye.view.x5webview.AllWebViewActivity;
import com.google.gson.Gson;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *@Description 帮你填写
 */
public class HelpYouWriteActivity extends AppCompatActivity implements View.OnClickListener {
    TextView tvTopName;
    ImageView ivProgress;
    EditText xingEditText;
    EditText mingEditText;
    EditText shengfenzhengEditText;
    EditText phoneEditText;
    EditText emailEditText;
    View nextMenu;
    ImageView readNotice;
    TextView tv_xieyi;
    TextView tv_tips;
    ProgressView progressView;
    TextView tv_progress;
    private Context mContext;
    private MsgDialog msgDialog;
    private ReturnDialog returnDialog;
    private ProgressDialog progressDialog;
    /**
     * Step to start after a successful save; it stays 4 when the server reply carries no result
     * object, and keeps the last server value otherwise.
     */
    private int nextstep = 4;
    /**
     * Phone number from the stored user info; onClick compares the typed number with it to decide
     * whether mdp is sent instead.
     */
    private String phoneLocal;
    private String mdp;
    /**
     * Toggled by the iv_yuedu click; while false, the next button stays disabled whatever the
     * fields hold.
     */
    private boolean isReadNotice = false;
    private Gson gson = new Gson();
    private View vStatebg;
    /**
     * Loading overlay shown after a save request is sent; while it is visible, onClick ignores
     * further taps on the next button.
     */
    private LoadNoticeGroup mLoadNoticeGroup;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_help_you_write);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, false);
        // Binding must come before initView, which uses the bound fields such as tvTopName and the
        // edit texts right away.
        ButterKnife.bind(this);
        // initView runs first so the text watchers are attached when initData calls setText; each
        // restored value is then written back to the controller and schedules a button check.
        initView();
        initData();
        // The registration check keeps a second register call from throwing if the instance is
        // already subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Restores the progress bar and form fields; it runs from onCreate and again when a type 55
     * event arrives.
     */
    private void initData() {
        int progress = HelpYouWriteController.getInstance().getCurrentProgress();
        // The controller's progress is used only when its current step is 1 and the value lies in
        // 0..100; otherwise the "progress" extra is tried, and then the default of 20. Example:
        // controller progress 150 with no extra gives -1 from the intent, so the bar shows 20%.
        if (progress >= 0 && progress <= 100 &&
                (HelpYouWriteController.getInstance().getCurrentStep()) == 1) {
            progressView.setProgress(progress);
            tv_progress.setText("" + progress + "%");
        } else {
            if (getIntent() != null)
                progress = getIntent().getIntExtra("progress", -1);
            if (progress >= 0 && progress <= 100) {
                progressView.setProgress(progress);
                tv_progress.setText("" + progress + "%");
            } else {
                progressView.setProgress(20);
                tv_progress.setText("" + 20 + "%");
            }
        }
        // isFirst defaults to true, so saved entries are restored only when the launcher passes
        // false explicitly.
        boolean isFirst = true;
        if (getIntent() != null)
            isFirst = getIntent().getBooleanExtra("isFirst", true);
        if (!isFirst && !TextUtils.isEmpty(HelpYouWriteController.getInstance().getLastName())) {
            xingEditText.setText(HelpYouWriteController.getInstance().getLastName());
        }
        if (!isFirst && !TextUtils.isEmpty(HelpYouWriteController.getInstance().getFirstName())) {
            mingEditText.setText(HelpYouWriteController.getInstance().getFirstName());
        }

        if (!isFirst && !TextUtils.isEmpty(HelpYouWriteController.getInstance().getIdNumber())) {
            shengfenzhengEditText.setText(HelpYouWriteController.getInstance().getIdNumber());
        }
        // An empty mdp is only logged here; onClick decides whether the phone can still be sent
        // without it.
        phoneLocal = UserController.getBDUserInfo(MyApplication.getInstance()).getPhone();
        mdp = UserController.getBDUserInfo(MyApplication.getInstance()).getMdp();
        if (TextUtils.isEmpty(mdp)) {
            Logx.e("mdb=null");
        }
        // On re-entry the saved number wins; otherwise the stored user phone is shown and the
        // controller's phoneLocal flag is set to true.
        if (!isFirst && !TextUtils.isEmpty(HelpYouWriteController.getInstance().getPhoneNumber())) {
            phoneEditText.setText(HelpYouWriteController.getInstance().getPhoneNumber());
        } else if (phoneLocal != null) {
            HelpYouWriteController.getInstance().setPhoneLocal(true);
            phoneEditText.setText(phoneLocal);
        }
        if (!isFirst && !TextUtils.isEmpty(HelpYouWriteController.getInstance().geteMail())) {
            emailEditText.setText(HelpYouWriteController.getInstance().geteMail());
        }
    }

    private void initView() {
        vStatebg = findViewById(R.id.v_state_bg);
        vStatebg.setVisibility(View.GONE);
        // The reveal animation of vStatebg starts 100 ms later through message 1.
        handler.sendEmptyMessageDelayed(1, 100);
        tvTopName.setText("外汇天眼·智能开户");
        // Both fields get the same CJK-only filter, so typing or pasting anything else inserts
        // nothing.
        xingEditText.setFilters(new InputFilter[]{filter});
        mingEditText.setFilters(new InputFilter[]{filter});
        xingEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke schedules a check 100 ms later; when the first one runs it
                // removes the queued duplicates and reads the live text, so the newest values
                // decide.
                handler.sendEmptyMessageDelayed(10, 100);
                // The trimmed text is stored on each change, so the controller holds the latest
                // entry even if the activity finishes.
                HelpYouWriteController.getInstance().setLastName(xingEditText.getText().toString().trim());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mingEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handler.sendEmptyMessageDelayed(10, 100);
                HelpYouWriteController.getInstance().setFirstName(mingEditText.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        shengfenzhengEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handler.sendEmptyMessageDelayed(10, 100);
                HelpYouWriteController.getInstance().setIdNumber(shengfenzhengEditText.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handler.sendEmptyMessageDelayed(10, 100);
                HelpYouWriteController.getInstance().setPhoneNumber(phoneEditText.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handler.sendEmptyMessageDelayed(10, 100);
                HelpYouWriteController.getInstance().seteMail(emailEditText.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mLoadNoticeGroup = (LoadNoticeGroup) findViewById(R.id.loading_group);
    }
    //不能输入其他语言，只能中文
    InputFilter filter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!isChinese(source.charAt(i))) {
                    return "";// 非中文不能输入
                }
            }
            return null;
        }
    };

    /**
     * Only the three listed blocks count; CJK punctuation, full-width letters and supplementary
     * ideographs, which arrive as surrogate chars, return false.
     */
    public static boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
        ) {
            return true;
        }
        return false;
    }

    private void showReturn() {
        // Any dialog already showing is dismissed first, so repeated back presses never stack
        // dialogs.
        if (returnDialog != null && returnDialog.isShowing()) {
            returnDialog.dismiss();
            returnDialog = null;
        }
        returnDialog = new ReturnDialog(mContext, R.style.dialog);
        returnDialog.setMessage("是否返回上一步？");
        returnDialog.setOkText("返回");
        returnDialog.setCancelText("取消");
        returnDialog.setOkListener(new View.OnClickListener() {
            // Confirming clears all five stored entries before finishing, so a later visit has
            // nothing to restore.
            @Override
            public void onClick(View v) {
                try {
                    HelpYouWriteController.getInstance().setLastName(null);
                    HelpYouWriteController.getInstance().setFirstName(null);
                    HelpYouWriteController.getInstance().setIdNumber(null);
                    HelpYouWriteController.getInstance().setPhoneNumber(null);
                    HelpYouWriteController.getInstance().seteMail(null);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        returnDialog.show();
    }

    /**
     * A Handler created without a looper binds to the creating thread's looper, here the main
     * thread, so its cases may touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after finish, such as a late network reply or a pending check, are
            // dropped.
            if (HelpYouWriteActivity.this.isFinishing()) {
                return;
            }
            switch (msg.what) {

                case 1: {
                    vStatebg.setVisibility(View.VISIBLE);
                    // Scales only the width from 0 to full, pivoting on the bottom centre;
                    // fillAfter false just drops the final transform once the 700 ms run ends.
                    Animation animation = new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 1.0F);//横向从0展开，基准点为自身底部中点
                    animation.setDuration(700);//设置动画持续时间
                    animation.setRepeatCount(0);
                    animation.setFillAfter(false);
                    vStatebg.startAnimation(animation);
                }
                break;
                case 10: {
                    // Clears checks still queued by earlier keystrokes, since this run already
                    // sees the current text.
                    handler.removeMessages(10);
                    // The button turns active and clickable only when all five trimmed fields are
                    // non-empty and the notice is ticked. Example: an empty email field sets the
                    // plain background and removes the listener, so taps do nothing.
                    if (!TextUtils.isEmpty(xingEditText.getText().toString().trim()) &&
                            !TextUtils.isEmpty(mingEditText.getText().toString().trim()) &&
                            !TextUtils.isEmpty(shengfenzhengEditText.getText().toString().trim()) &&
                            !TextUtils.isEmpty(phoneEditText.getText().toString().trim()) &&
                            !TextUtils.isEmpty(emailEditText.getText().toString().trim()) && isReadNotice) {

                        nextMenu.setBackgroundResource(R.drawable.help_you_next_menu_press_bg);
                        nextMenu.setOnClickListener(HelpYouWriteActivity.this);
                    } else {
                        nextMenu.setBackgroundResource(R.drawable.help_you_next_menu_bg);
                        nextMenu.setOnClickListener(null);
                    }
                }
                break;
                case 56: {//开户的基本信息请求成功
                    try {

                        // The loading overlay and any dialogs are closed before the reply is
                        // parsed, whatever its outcome.
                        mLoadNoticeGroup.hide();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        if (msgDialog != null && msgDialog.isShowing()) {
                            msgDialog.dismiss();
                            msgDialog = null;
                        }
                        String result = msg.obj.toString();
                        // Progress passed to the next step when the reply has no result object.
                        int progress = 40;
                        Logx.i("上传开户的基本信息 result:" + result);
                        SaveResultBean bean = gson.fromJson(result, SaveResultBean.class);
                        // A null bean, a null content or isSucceed false all count as failure; the
                        // server message is shown when present, and the activity stays open for
                        // correction.
                        if (bean == null || bean.getContent() == null ||
                                !bean.getContent().isSucceed()) {
                            if (bean != null && bean.getContent() != null && !TextUtils.isEmpty(bean.getContent().getMessage())) {
                                DUtils.toastShow(bean.getContent().getMessage());
                            } else {
                                DUtils.toastShow("开户的基本信息校验错误");
                            }
                            Logx.e("上传开户的基本信息 error");
                        } else {
                            Logx.i("上传开户的基本信息 isSucceed");
                            if (bean.getContent().getResult() != null) {
                                nextstep = bean.getContent().getResult().getStep();
                                progress =  bean.getContent().getResult().getProgress();
                            }
                            // The next step is started with isFirst false, so it restores its own
                            // saved entries.
                            HelpYouWriteController.startActivity(mContext, nextstep, false, progress);

                            // Pairs the progress this page shows with step 1 and pushes it on the
                            // controller's shared stack before finishing.
                            HelpYouWriteController.Progress progress1 = new HelpYouWriteController.Progress(progressView.getProgress(), 1);
                            HelpYouWriteController.getInstance().getStack().push(progress1);
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DUtils.toastShow("开户的基本信息校验错误");
                    }

                }
                break;

                // On timeout the overlay and dialogs are closed and the entries stay in place, so
                // the user can tap next again.
                case -56: {//开户的基本信息请求超时
                    Logx.e("上传开户的基本信息 网络超时");

                    mLoadNoticeGroup.hide();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    if (msgDialog != null && msgDialog.isShowing()) {
                        msgDialog.dismiss();
                        msgDialog = null;
                    }
                    String phone = phoneEditText.getText().toString().trim();
                    if (phone != null) {
                        phone.contains("*");
                    }
                    DUtils.toastShow("开户的基本信息校验超时，请检查网络");
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back never closes the page directly; it goes through the confirmation dialog.
        showReturn();
    }

    /*
    点击下一步
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.help_you_next_menu:{
                // A tap while the overlay shows is ignored, so a pending request is not sent
                // twice.
                if(mLoadNoticeGroup.getVisibility()==View.VISIBLE){
                    return;
                }
                String idCard = shengfenzhengEditText.getText().toString().trim();
                // Only the length is checked: 15 or 18 characters pass, so a 17-character entry is
                // rejected.
                if (TextUtils.isEmpty(idCard) || (idCard.length() != 18 && idCard.length() != 15)) {
                    DUtils.toastShow("请输入您本人的真实身份证号");
                    return;
                }
                String phone = phoneEditText.getText().toString().trim();
                Logx.d("phoneLocal=" + phoneLocal + " input phone=" + phone + " mdp=" + mdp);
                // An unchanged number is replaced by mdp when mdp is present. Without mdp, a
                // number containing "*" is refused and a plain one is sent as shown.
                if (phone != null && phone.equals(phoneLocal)) {//手机号未修改
                    if (!TextUtils.isEmpty(mdp))
                        phone = mdp;
                    else if (phone.contains("*")) {
                        // A masked number without mdp cannot be sent; a plain one is sent as shown.
                        Logx.e(" mdp=" + mdp);
                        DUtils.toastShow("请输入正确的手机号");
                        return;
                    }
                } else {
                    // An edited number must be non-empty and free of "*".
                    if (TextUtils.isEmpty(phone) || ((phone != null) && phone.contains("*"))) {
                        DUtils.toastShow("请输入正确的手机号");
                        return;
                    }

                }
                // 56 is the message code the handler's success case reads; all text fields are
                // sent trimmed, with the phone chosen above.
                NetworkConnectionController.SaveBasicInfo(handler, 56, HelpYouWriteController.getInstance().getUserId(),
                        2, xingEditText.getText().toString().trim(),
                        mingEditText.getText().toString().trim(),
                        shengfenzhengEditText.getText().toString().trim(),
                        emailEditText.getText().toString().trim(), phone
                );
                // The overlay is started after the request is queued, and stays visible until case
                // 56 or -56 hides it.
                mLoadNoticeGroup.loadStart();
            }
            break;
        }
    }

    /**
     * Called only through the listeners set up in HelpYouWriteActivity_ViewBinding, which cover
     * rl_return, iv_yuedu and tv_xieyi.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                showReturn();
                break;
            case R.id.iv_yuedu:
                //阅读协议
                if (!isReadNotice) {
                    isReadNotice = true;
                    readNotice.setImageResource(R.drawable.yueduxieyi);
                } else {
                    isReadNotice = false;
                    readNotice.setImageResource(R.drawable.yueduxieyi_no);
                }
                // The button state is rechecked at once, because ticking the notice changes the
                // outcome without any text edit.
                handler.sendEmptyMessageDelayed(10, 0);
                break;
            case R.id.tv_xieyi:
                // Opens the web page activity with the title under the extra key "tital", the URL
                // from UrlProxy and type 0.
                Intent intent = new Intent();
                intent.setClass(HelpYouWriteActivity.this, AllWebViewActivity.class);
                intent.putExtra("tital", "隐私政策");
                intent.putExtra("web_url", UrlProxy.getInstance().httpYinSi());
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before the window goes away; then the EventBus subscription is
        // dropped, super runs, and the activity is removed from AppManager.
        if (msgDialog != null && msgDialog.isShowing()) {
            msgDialog.dismiss();
            msgDialog = null;
        }
        if (returnDialog != null && returnDialog.isShowing()) {
            returnDialog.dismiss();
            returnDialog = null;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
    }

    /**
     * Delivered on the main thread; type 55 reruns initData, which reads the controller and launch
     * intent again and refills the fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageHelpYou message) {
        switch (message.type) {
            case 55://初始化页面
                initData();
                break;

        }
    }

}
