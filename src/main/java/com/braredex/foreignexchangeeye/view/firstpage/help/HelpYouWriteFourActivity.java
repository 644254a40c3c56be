/*
 * Runs the address step of the account-opening flow. The user picks a province, city and county in
 * SelectRegionsPopView, types a detailed address and a postal code, and taps the notice icon; only
 * then does the next button become clickable. Every entered value is written straight into the
 * HelpYouWriteController singleton, which is why initData can echo values back and showReturn must
 * clear them. Tapping next calls NetworkConnectionController.SaveAddress with the handler. The
 * handler's case 59 parses the reply and, on success, opens the web step through the controller.
 * ButterKnife.bind must run before initView and initData, because every bound view field is null
 * until then.
 */
package com.braredex.foreignexchangeeye.view.firstpage.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.GetHelpYouDestBean;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.RegionsData;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.SaveResultBean;
import com.google.gson.Gson;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;

import org.json.JSONObject;

/**
 * Implements OnClickListener only for the next button, which receives this activity as its
 * listener from the handler's case 10. Implements OnHideListener so the region pop view can report
 * when a choice has been made.
 */
public class HelpYouWriteFourActivity extends AppCompatActivity implements View.OnClickListener, SelectRegionsPopView.OnHideListener {

    private Context mContext;
    View nextMenu;
    ImageView readNotice;
    TextView tvTopName;
    EditText addressDetailEditText;
    EditText addressEditText;
    EditText youbianEditText;
    ImageView ivProgress;
    ProgressView progressView;
    TextView tv_progress;
    LinearLayout selectAddress;
    SelectRegionsPopView mSelectRegionsPopView;
    /**
     * Toggled by the notice icon in onViewClicked. It starts false, so the next button stays
     * disabled until the icon is tapped once.
     */
    private boolean isReadNotice = false;
    /**
     * Looked up with findViewById in initView rather than bound by ButterKnife. Its visibility
     * doubles as the in-flight flag that onClick checks before sending another upload.
     */
    private LoadNoticeGroup mLoadNoticeGroup;
    /**
     * The dialogs are kept as fields so that onDestroy and the handler can dismiss any that are
     * still showing before creating new ones.
     */
    private ReturnDialog returnDialog;
    private ProgressDialog progressDialog;
    private MsgDialog msgDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_help_you_write_four);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, false);
        // Fills the view fields through HelpYouWriteFourActivity_ViewBinding; initView and
        // initData dereference them right after, so this call must come first.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Picks the progress to show in three tiers. First comes the controller's stored progress,
     * when it is within 0..100 and the controller is at step 4. Next comes the intent's "progress"
     * extra, if it is within 0..100. Otherwise the bar shows 80. For example, with the controller
     * at step 3 and no extra, getIntExtra returns -1 and the bar shows 80%.
     */
    private void initData() {
        int progressInt = HelpYouWriteController.getInstance().getCurrentProgress();
        if (progressInt >= 0 && progressInt <= 100 && HelpYouWriteController.getInstance().getCurrentStep() == 4) {
            progressView.setProgress(progressInt);
            tv_progress.setText(progressInt + "%");
        } else {
            if (getIntent() != null) {
                progressInt = getIntent().getIntExtra("progress", -1);
            }
            if (progressInt >= 0 && progressInt <= 100) {
                progressView.setProgress(progressInt);
                tv_progress.setText(progressInt + "%");
            } else {
                progressView.setProgress(80);
                tv_progress.setText(80 + "%");
            }
        }
        // 请求地址信息
        HelpYouWriteController.getInstance().requestRegions();
        // Called directly so that a province, city and county already held by the controller
        // appear in the read-only address field on entry.
        onSelectRegionsHide();
        // 回显
        if (!TextUtils.isEmpty(HelpYouWriteController.getInstance().getDetailedAddress())) {
            addressDetailEditText.setText(HelpYouWriteController.getInstance().getDetailedAddress());
        }
        if (!TextUtils.isEmpty(HelpYouWriteController.getInstance().getzCode())) {
            youbianEditText.setText(HelpYouWriteController.getInstance().getzCode());
        }
    }

    private void initView() {
        tvTopName.setText("星点·智能开户");
        // 不让直接输入内容
        addressEditText.setEnabled(false);
        // 详细地址输入 监听
        addressDetailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Queues a next-button check 200 ms later. Each keystroke queues another message
                // 10, and the handler removes the ones still queued when one runs, so a quick
                // burst costs few checks.
                handler.sendEmptyMessageDelayed(10, 200);
                // Each change is stored in the controller at once, trimmed, so the value survives
                // leaving this screen and is echoed back by initData.
                HelpYouWriteController.getInstance().setDetailedAddress(addressDetailEditText.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // 邮编 输入 监听
        youbianEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Stores the trimmed postal code in the controller on every change; unlike the
            // detailed address, it does not affect whether next is enabled.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 邮编
                HelpYouWriteController.getInstance().setzCode(youbianEditText.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // 地址信息 Pop
        mSelectRegionsPopView.setmOnHideListener(this);

        mLoadNoticeGroup = (LoadNoticeGroup) findViewById(R.id.loading_group);
    }

    /**
     * 提示返回
     */
    private void showReturn() {
        // A dialog that is already showing is dismissed and replaced, so repeated back presses
        // never stack dialogs.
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
            public void onClick(View view) {
                // Confirming clears every address value held by the controller before leaving, so
                // this step starts empty if it is entered again.
                try {
                    HelpYouWriteController.getInstance().setCurrentProvince(null);
                    HelpYouWriteController.getInstance().setCurrentCity(null);
                    HelpYouWriteController.getInstance().setCurrentCounty(null);
                    HelpYouWriteController.getInstance().setDetailedAddress(null);
                    HelpYouWriteController.getInstance().setzCode(null);

                    // When the controller's current step is 4, the activity only finishes.
                    // Otherwise it pops the saved Progress off the controller's stack and starts
                    // that step's activity with its stored progress, then finishes. An empty stack
                    // skips the restart and just finishes.
                    if (HelpYouWriteController.getInstance().getCurrentStep() == 4) {
                        HelpYouWriteFourActivity.this.finish();
                    } else {
                        if (!HelpYouWriteController.getInstance().getStack().empty()) {
                            HelpYouWriteController.Progress progress = (HelpYouWriteController.Progress) HelpYouWriteController.getInstance().getStack().pop();
                            HelpYouWriteController.startActivity(mContext, progress.step, false, progress.progress);
                        }
                        returnDialog.dismiss();
                        HelpYouWriteFourActivity.this.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        returnDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back, like the return bar, always asks for confirmation instead of finishing directly.
        showReturn();
    }

    @Override
    public void onClick(View view) {
        // Reached only for the next button, and only while the handler's case 10 has attached this
        // listener, which requires the region text, the detailed address and the notice all to be
        // set.
        if (view.getId() == R.id.help_you_next_menu) {
            // A visible loading group means an upload is already running, so a second tap is
            // ignored.
            if (mLoadNoticeGroup.getVisibility() == View.VISIBLE) {
                return;
            }
            RegionsData provinceData = HelpYouWriteController.getInstance().getCurrentProvince();
            RegionsData cityData = HelpYouWriteController.getInstance().getCurrentCity();
            RegionsData countyData = HelpYouWriteController.getInstance().getCurrentCounty();
            // Each id stays null if that level is unset in the controller, and SaveAddress then
            // receives null for it.
            String provinceId = null;
            String cityId = null;
            String countyId = null;
            if (provinceData != null) provinceId = provinceData.id;
            if (cityData != null) cityId = cityData.id;
            if (countyData != null) countyId = countyData.id;
            // 上传开户的地址信息
            NetworkConnectionController.SaveAddress(handler, 59, HelpYouWriteController.getInstance().getUserId(),
                    2,
                    HelpYouWriteController.getInstance().getTraderCode(),
                    provinceId,
                    cityId,
                    countyId,
                    addressDetailEditText.getText().toString().trim(),
                    youbianEditText.getText().toString().trim()
            );
            // Shown after the request is sent; the handler hides it again in both case 59 and case
            // -59.
            mLoadNoticeGroup.loadStart();
        }
    }

    /**
     * Shared target of the three click bindings set up by the view binding class. The notice
     * toggle flips isReadNotice and its icon, then reruns the next-button check at once through
     * message 10 with no delay.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                showReturn();
                break;
            case R.id.iv_yuedu:
                if (!isReadNotice) {
                    isReadNotice = true;
                    readNotice.setImageResource(R.drawable.yueduxieyi);
                } else {
                    isReadNotice = false;
                    readNotice.setImageResource(R.drawable.yueduxieyi_no);
                }
                handler.sendEmptyMessageDelayed(10, 0);
                break;
            case R.id.et_address_input_group:
                // Opens the region picker; its hide callback onSelectRegionsHide writes the chosen
                // names into the address field.
                mSelectRegionsPopView.show();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Dismisses any dialog still showing before the window goes away. super.onDestroy runs
        // next, and then the activity is removed from AppManager, which added it in onCreate.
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
        AppManager.getInstance().killActivity(this);
    }

    @Override
    public void onSelectRegionsHide() {
        // Fills the field only when all three levels are set, joining their names with spaces and
        // leaving a trailing space: A, B and C give "A B C ". Otherwise the field keeps its
        // previous text.
        if (HelpYouWriteController.getInstance().getCurrentProvince() != null &&
                HelpYouWriteController.getInstance().getCurrentCity() != null &&
                HelpYouWriteController.getInstance().getCurrentCounty() != null) {// 省市区
            String provinceName = HelpYouWriteController.getInstance().getCurrentProvince().name;
            String cityName = HelpYouWriteController.getInstance().getCurrentCity().name;
            String countyName = HelpYouWriteController.getInstance().getCurrentCounty().name;
            addressEditText.setText(provinceName + " " + cityName + " " + countyName + " ");
        }
    }

    /**
     * One Gson instance is reused for both parses in case 59.
     */
    private Gson gson = new Gson();
    /**
     * Created when the activity is constructed on the main thread, so every case runs on the UI
     * thread and may touch views and dialogs directly.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Once the activity is finishing, messages are consumed without touching views or
            // opening dialogs.
            if (isFinishing()) return true;
            switch (message.what) {
                case 10:
                    // Drops the other message 10s still queued, so one check covers a burst of
                    // keystrokes.
                    handler.removeMessages(10);
                    // Next is enabled only when the region field and the detailed address are both
                    // non-blank and the notice is accepted. Enabling swaps the background and
                    // attaches the click listener; disabling removes the listener, so onClick
                    // cannot fire while the button is disabled.
                    if (!TextUtils.isEmpty(addressEditText.getText().toString().trim()) && !TextUtils.isEmpty(addressDetailEditText.getText().toString().trim())
                            && isReadNotice) {
                        nextMenu.setBackgroundResource(R.drawable.help_you_next_menu_press_bg);
                        nextMenu.setOnClickListener(HelpYouWriteFourActivity.this);
                    } else {
                        nextMenu.setBackgroundResource(R.drawable.help_you_next_menu_bg);
                        nextMenu.setOnClickListener(null);
                    }
                    break;
                case 59:
                    try {
                        // Clears the loading state and any open dialog before showing the new
                        // result.
                        mLoadNoticeGroup.hide();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        if (msgDialog != null && msgDialog.isShowing()) {
                            msgDialog.dismiss();
                            msgDialog = null;
                        }
                        String result = message.obj.toString();
                        Logx.i("上传开户的地址信息 result:" + result);
                        SaveResultBean saveResultBean = gson.fromJson(result, SaveResultBean.class);
                        // Success needs a non-null bean, a non-null Content and isSucceed true.
                        // The raw JSON is then reread to get Content.result.step, and only a step
                        // equal to STEP_5_COMPLETE stores the parsed GetHelpYouDestBean in the
                        // controller.
                        if (saveResultBean != null && saveResultBean.getContent() != null && saveResultBean.getContent().isSucceed()) {
                            Logx.i("上传开户的地址信息 isSucceed");
                            JSONObject jsonObject = new JSONObject(result).getJSONObject("Content");
                            if (jsonObject != null) {
                                JSONObject resultJsonObject = jsonObject.getJSONObject("result");
                                int step = resultJsonObject.getInt("step");
                                if (step == HelpYouWriteController.STEP_5_COMPLETE) {
                                    GetHelpYouDestBean getHelpYouDestBean = gson.fromJson(resultJsonObject.toString(), GetHelpYouDestBean.class);
                                    if (getHelpYouDestBean != null && getHelpYouDestBean.getData() != null) {
                                        HelpYouWriteController.getInstance().setmGetHelpYouDestBean(getHelpYouDestBean);
                                    }
                                }
                            }
                            // The success dialog's OK button hands over to the controller's web
                            // activity and closes this step.
                            msgDialog = new MsgDialog(mContext, R.style.dialog);
                            msgDialog.setMessage("开户的地址信息校验成功");
                            msgDialog.setOkListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        HelpYouWriteController.getInstance().startWebActivity();
                                        HelpYouWriteFourActivity.this.finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            msgDialog.show();
                        } else {
                            // On failure, the dialog shows the server's Content message when it is
                            // non-empty, and otherwise a fixed error text.
                            if (saveResultBean != null && saveResultBean.getContent() != null && !TextUtils.isEmpty(saveResultBean.getContent().getMessage())) {
                                msgDialog = new MsgDialog(mContext, R.style.dialog);
                                msgDialog.setMessage(saveResultBean.getContent().getMessage());
                                msgDialog.show();
                            } else {
                                msgDialog = new MsgDialog(mContext, R.style.dialog);
                                msgDialog.setMessage("开户的地址信息校验错误");
                                msgDialog.show();
                            }
                            Logx.e("上传开户的地址信息 error");
                        }
                    } catch (Exception e) {
                        // Any exception while parsing is only printed; by this point the loading
                        // group is already hidden.
                        e.printStackTrace();
                    }
                    break;
                // Handled as a timeout. It does the same cleanup as case 59, then shows a dialog
                // asking the user to check the network.
                case -59:
                    Logx.e("上传开户的地址信息 网络超时");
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
                    msgDialog.setMessage("开户的地址信息校验超时，请检查网络");
                    msgDialog.show();
                    break;
            }
            return true;
        }
    });
}
