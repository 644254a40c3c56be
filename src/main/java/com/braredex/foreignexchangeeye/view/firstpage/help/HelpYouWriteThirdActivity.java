/*
 * Collects a bank card number on step three of an account-opening flow, looks up the issuing bank
 * from that number and submits both before moving on. Text watchers on the card field regroup the
 * digits and store the number in the shared HelpYouWriteController. Once there are enough digits
 * they request a bank lookup, and the reply arrives on the handler and fills the read-only bank
 * name field. Clicking next submits both values; the save reply opens the step the server names
 * and pushes this step onto the controller's stack. The back key and the return button both open a
 * confirmation dialog that pops that stack.
 */
package com.braredex.foreignexchangeeye.view.firstpage.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.GetBankResultBean;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.SaveResultBean;
import com.google.gson.Gson;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;

/**
 * 智能开户 的 完善开户信息三
 */

public class HelpYouWriteThirdActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each dialog field holds at most one showing instance: callers dismiss and null the old one
     * before creating a new one, and onDestroy dismisses whatever remains.
     */
    private MsgDialog msgDialog;
    private ProgressDialog progressDialog;
    private Context mContext;

    @BindView(R.id.et_bank_number_input)
    EditText bankNumberEditText;
    @BindView(R.id.et_bank_name_input)
    EditText bankNameEditText;
    /**
     * Last successful bank lookup reply; it is only written here, in the handler.
     */
    private GetBankResultBean mGetBankResultBean;
    @BindView(R.id.help_you_next_menu)
    View nextMenu;
    private LoadNoticeGroup mLoadNoticeGroup;
    private Gson gson = new Gson();
    /**
     * Step to open after a successful save when the reply has no result object; otherwise the
     * server's step replaces it.
     */
    private int nextstep = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_help_you_write_third);
        // Registered with AppManager here and removed again in onDestroy.
        AppManager.getInstance().addActivity(HelpYouWriteThirdActivity.this);
        DUtils.statusBarCompat(this,false);
        // Binding must follow setContentView so the annotated views exist, and must precede
        // initView and initData, which use them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Picks the progress to show. The controller's value is used only when it lies in 0..100 and
     * the controller reports step 3; otherwise the intent's "progress" extra is used if it is in
     * range, and failing both the view shows 60. For example, a controller value of 150 with no
     * extra makes getIntExtra return -1, so the view shows 60%.
     */
    private void initData() {
        int progress = HelpYouWriteController.getInstance().getCurrentProgress();
        if(progress >= 0 && progress <= 100 && HelpYouWriteController.getInstance().getCurrentStep() == 3) {
            progressView.setProgress(progress);
            tv_progress.setText(progress + "%");
        } else {
            int currentProgress = progress;
            if (getIntent() != null)
                currentProgress = getIntent().getIntExtra("progress",-1);
            if (currentProgress >= 0 && currentProgress <= 100 ) {
                progressView.setProgress(currentProgress);
                tv_progress.setText(currentProgress + "%");
            } else {
                progressView.setProgress(60);
                tv_progress.setText("60%");
            }
        }

        // 显示数据
        String numberStr = HelpYouWriteController.getInstance().getBankCardNo();
        if (!TextUtils.isEmpty(numberStr)) {
            bankNumberEditText.setText(numberStr);
        }
        String bankNameStr = HelpYouWriteController.getInstance().getOpenBank();
        if (!TextUtils.isEmpty(bankNameStr)) {
            bankNameEditText.setText(bankNameStr);
        }

        //激活下一步按钮
        nextMenu.setBackgroundResource(R.drawable.help_you_next_menu_press_bg);
        nextMenu.setOnClickListener(this);
    }

    @BindView(R.id.tv_top_name)
    TextView tvTopName;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.view_progress)
    ProgressView progressView;

    private void initView() {
        tvTopName.setText("示例平台·智能开户");

        // 银行卡输入框
        bankNumberEditText.addTextChangedListener(new TextWatcher() {
            // Per-edit state: buffer holds the new text, konggeNumberB counts the spaces before
            // the edit, and isChanged marks an edit that needs regrouping and also guards against
            // re-entry.
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;
            int location = 0;// 记录光标的位置
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clears the buffer and counts the spaces in the text before the edit, so
                // afterTextChanged can tell how many spaces the regrouping added.
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // Only text longer than three characters is regrouped, and only when no regroup is
                // in progress. The setText call in afterTextChanged re-enters this watcher while
                // isChanged is still true, so this branch resets it and the nested
                // afterTextChanged does nothing. Text of three characters or fewer is neither
                // regrouped, stored nor looked up.
                if ((onTextLength != beforeTextLength || count > 0) && onTextLength > 3 && !isChanged) {
                    isChanged = true;
                } else {
                    isChanged = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = bankNumberEditText.getSelectionEnd();
                    // Strips all spaces, then inserts one at index 4, 9, 14 and 19; because each
                    // insertion shifts later characters, these land after every fourth digit. For
                    // example, "1234567890123" becomes "1234 5678 9012 3" with three spaces.
                    int index = 0;
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }
                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {
                        if (index == 4 || index == 9 || index == 14 || index == 19) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }
                    // Moves the cursor right by the number of spaces added. Typing a fifth digit
                    // after "1234" gives "1234 5": one space where there were none, so the cursor
                    // moves from 5 to 6. Fewer spaces leave the cursor where it was.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }
                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamped so setSelection always gets a position inside the new text.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }
                    bankNumberEditText.setText(str);
                    Editable etlb = bankNumberEditText.getText();
                    Selection.setSelection(etlb, location);
                    isChanged = false;


                    // 激活 按钮
                    handler.sendEmptyMessageDelayed(10, 200);

                    // 查询 开户银行
                    String bankNumber = bankNumberEditText.getText().toString().trim().replace(" ", "");
                    HelpYouWriteController.getInstance().setBankCardNo(bankNumber);
                    if (bankNumber.length() >= 16) {
                        NetworkConnectionController.GetBank(handler, 62, bankNumber);
                    } else {
                        bankNameEditText.setText("");
                    }
                }
            }
        });

        // 开户银行输入框
        bankNameEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 激活 按钮
                handler.sendEmptyMessageDelayed(10, 200);
                HelpYouWriteController.getInstance().setOpenBank(bankNameEditText.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bankNameEditText.setEnabled(false);

        // The visibility of this loading view doubles as the "save in progress" flag that onClick
        // checks.
        mLoadNoticeGroup = (LoadNoticeGroup) this.findViewById(R.id.loading_group);
    }

    @Override
    public void onBackPressed() {

        showReturn();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.help_you_next_menu) {
            String bankCard = bankNumberEditText.getText().toString().trim();
            String bankNameStr = bankNameEditText.getText().toString().trim();
            // Both fields must be non-empty; otherwise a message dialog replaces any one showing
            // and nothing is sent.
            if (TextUtils.isEmpty(bankCard) || TextUtils.isEmpty(bankNameStr)) {
                // 提示错误
                if (msgDialog != null && msgDialog.isShowing()) {
                    msgDialog.dismiss();
                    msgDialog = null;
                }
                msgDialog = new MsgDialog(mContext, R.style.dialog);
                msgDialog.setMessage("请输入正确的银行卡号");
                msgDialog.show();
                return;
            }

            // While the loading view is visible a save is pending, so further clicks send nothing.
            // The card number is sent without spaces; the reply comes back as message 58, or -58,
            // which is handled as a timeout.
            if (mLoadNoticeGroup.getVisibility() != View.VISIBLE) {
                // 上传开户银行卡信息
                NetworkConnectionController.SaveBankCard(handler, 58, HelpYouWriteController.getInstance().getUserId(), 2, bankNumberEditText.getText().toString().trim().replace(" ",""), bankNameEditText.getText().toString().trim());
                mLoadNoticeGroup.loadStart();
            }
        }
    }

    /**
     * Receives both the button message 10 and the network replies; a reply that arrives after
     * finish is ignored because of the isFinishing check.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                // 激活开户按钮
                case 10:
                    handler.removeMessages(10);
                    if (!TextUtils.isEmpty(bankNumberEditText.getText().toString().trim())
                            && !TextUtils.isEmpty(bankNameEditText.getText().toString().trim())) {
                        nextMenu.setBackgroundResource(R.drawable.help_you_next_menu_press_bg);
                        nextMenu.setOnClickListener(HelpYouWriteThirdActivity.this);
                    } else {
                        nextMenu.setBackgroundResource(R.drawable.help_you_next_menu_press_bg);
                        nextMenu.setOnClickListener(HelpYouWriteThirdActivity.this);
                    }
                    break;

                // 获取开户信息
                case 62:
                    try {
                        // The name is cleared before parsing, so a failed or unparsable reply
                        // leaves it empty and onClick then refuses to continue.
                        bankNameEditText.setText("");
                        String result = msg.obj.toString();
                        Logx.i("获取开户行信息 result:" + result);
                        GetBankResultBean getBankResultBean = gson.fromJson(result, GetBankResultBean.class);
                        if (null != getBankResultBean && getBankResultBean.getContent() != null && getBankResultBean.getContent().isSucceed() && getBankResultBean.getContent().getResult() != null) {
                            Logx.i("获取开户行信息 isSucceed");
                            mGetBankResultBean = getBankResultBean;
                            bankNameEditText.setText(getBankResultBean.getContent().getResult().getBankname());
                        } else {
                            Logx.e("获取开户行信息 error");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case -62:
                    Logx.e("获取开户行信息 网络超时");
                    break;

                // 上传开户信息
                case 58:
                    try {
                        // The loading view and any dialogs are cleared first because this reply
                        // ends the pending save, whether or not it succeeded.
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
                        Logx.i("上传开户的银行卡信息 result:" + result);
                        SaveResultBean saveResultBean = gson.fromJson(result, SaveResultBean.class);
                        if (null != saveResultBean && saveResultBean.getContent() != null && saveResultBean.getContent().isSucceed() ) {
                            Logx.i("上传开户的银行卡信息 isSucceed");
                            // Without a result object, the next step stays at nextstep and the
                            // progress defaults to 80; otherwise both come from the server.
                            int progress = 80;
                            if(saveResultBean.getContent().getResult() != null) {
                                nextstep = saveResultBean.getContent().getResult().getStep();
                                progress = saveResultBean.getContent().getResult().getProgress();
                            }
                            HelpYouWriteController.startActivity(mContext,nextstep,false,progress);
                            // Records this step as 3 with the progress shown here, so the return
                            // dialog on the next screen can pop it and reopen this activity at the
                            // same value.
                            HelpYouWriteController.Progress p = new HelpYouWriteController.Progress(progressView.getProgress(),3);
                            HelpYouWriteController.getInstance().getStack().push(p);
                            finish();
                        } else {
                            // Shows the server's message when there is one, otherwise a fixed
                            // fallback text.
                            if(saveResultBean != null && saveResultBean.getContent() !=null && !TextUtils.isEmpty(saveResultBean.getContent().getMessage())
                                    ) {
                                msgDialog = new MsgDialog(mContext, R.style.dialog);
                                msgDialog.setMessage(saveResultBean.getContent().getMessage());
                                msgDialog.show();
                            }else {
                                msgDialog = new MsgDialog(mContext, R.style.dialog);
                                msgDialog.setMessage("开户的银行卡信息校验错误");
                                msgDialog.show();
                            }

                            Logx.e("上传开户的银行卡信息 error");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A save timeout clears the loading state so next can be pressed again, and
                // reports the timeout in a dialog.
                case -58:
                    Logx.e("上传开户的银行卡信息 网络超时");
                    mLoadNoticeGroup.hide();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    if (msgDialog != null && msgDialog.isShowing()) {
                        msgDialog.dismiss();
                        msgDialog = null;
                    }
                    msgDialog = new MsgDialog(mContext, R.style.dialog);
                    msgDialog.setMessage("开户的银行卡信息校验超时，请检查网络");
                    msgDialog.show();
                    break;
            }
        }

        ;
    };

    private ReturnDialog returnDialog;

    /**
     * Confirmation for leaving this step, reached from both onBackPressed and the return button.
     */
    private void showReturn() {
        if (returnDialog != null && returnDialog.isShowing()) {
            returnDialog.dismiss();
            returnDialog = null;
        }
        returnDialog = new ReturnDialog(mContext, R.style.dialog);
        returnDialog.setMessage("是否返回上一步？");
        returnDialog.setOkText("返回");
        returnDialog.setCancelText("取消");
        returnDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // 清楚之前输入的信息
                    HelpYouWriteController.getInstance().setBankCardNo(null);
                    HelpYouWriteController.getInstance().setOpenBank(null);
                    int step = HelpYouWriteController.getInstance().getCurrentStep();
                    if(step == HelpYouWriteController.STEP_3_SaveBankCard) {
                        finish();
                    } else {
                        if(!HelpYouWriteController.getInstance().getStack().empty()) {
                            HelpYouWriteController.Progress p = (HelpYouWriteController.Progress) HelpYouWriteController.getInstance().getStack().pop();
                            HelpYouWriteController.startActivity(mContext,p.step,false,p.progress);
                        }
                        returnDialog.dismiss();
                        finish();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        returnDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any dialog still showing so none outlives the activity's window, then removes
        // this activity from AppManager, undoing the registration in onCreate.
        if (returnDialog != null && returnDialog.isShowing()) {
            returnDialog.dismiss();
            returnDialog = null;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (msgDialog != null && msgDialog.isShowing()) {
            msgDialog.dismiss();
            msgDialog = null;
        }
        super.onDestroy();
        AppManager.getInstance().killActivity(HelpYouWriteThirdActivity.this);
    }

    /**
     * Wired to rl_return by the view binding class; it behaves like the back key.
     */
    @OnClick(R.id.rl_return)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                showReturn();
                break;
        }
    }

    @BindView(R.id.tv_progress)
    TextView tv_progress;
}
