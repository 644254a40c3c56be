/*
 * Collects a user's surname, given name, ID number and SMS code and submits them for real-name
 * verification. Clicks on the get-code or submit button validate the fields, then call
 * UserController methods that report back through one handler, keyed by message code: 1 for the
 * code request, 2 for the verification, 3 for the reloaded user record, -1 or -2 on timeout, and
 * 16 for countdown ticks. A successful verification reloads the user, saves it locally and shows a
 * success dialog that closes the screen. When the screen is opened with the bazaar flag, that
 * dialog also returns a result to the caller.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.my.Renzheng_shiming;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;

/**
 * 实名认证界面
 */
public class Renzheng_Activity extends SwipeBackActivity implements View.OnClickListener {

    private LinearLayout ll_return;
    private Button btn_sure;
    private TextView tv_get_msg;
    private TextView tv_get_timer;
    private TextView tv_phone;
    private EditText et_name, et_name_ming, et_shenfenzheng, et_msg;
    /**
     * Seconds left on the resend countdown. doGetMsgCode sets it to 60 and each message 16 in the
     * handler lowers it by one.
     */
    private int count;
    private String ip;
    /**
     * Phone number from the locally stored user, shown in tv_phone. The code request does not use
     * this field; it passes the stored user's getMdp() value.
     */
    private String et_phone;
    private String uid;
    /**
     * Last user record parsed from a message 3 reply and saved through
     * UserController.setBDUserInfo.
     */
    private UserInfo user;

    /**
     * Set from the INTENT_FROM_BAZAAR extra. It changes the submit button label and makes the
     * success dialog return a result to the caller.
     */
    private boolean fromBazaarRelease = false;//从二手集市发布跳转过来
    public static final String INTENT_FROM_BAZAAR = "fromBazaarRelease";
    /**
     * Result code passed to setResult, together with an isSuccess=true extra, when verification
     * succeeds in bazaar mode.
     */
    public static final int fromBazaarReleaseId = 0x8006;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this,true,true);
        setContentView(R.layout.renzheng_info_layout);
        // The flag must be read before initView, because initView picks the submit button label
        // from it.
        if(getIntent() != null) {
            fromBazaarRelease = getIntent().getBooleanExtra(INTENT_FROM_BAZAAR,false);
        }
        initView();
        initdata();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the countdown chain so that no pending message 16 updates views after the screen is
        // gone. Replies with codes 1, 2 and 3 are not removed here.
        handler.removeMessages(16);
        AppManager.getInstance().killActivity(this);
    }

    private void initView() {
        ll_return = (LinearLayout) findViewById(R.id.ll_return);
        ll_return.setOnClickListener(this);
        tv_get_timer = (TextView) findViewById(R.id.tv_get_timer);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        if(fromBazaarRelease) {
            btn_sure.setText("确定并发布");
        }
        et_name = (EditText) findViewById(R.id.et_name);
        et_name_ming = (EditText) findViewById(R.id.et_name_ming);
        et_shenfenzheng = (EditText) findViewById(R.id.et_shenfenzheng);
        tv_get_msg = (TextView) findViewById(R.id.tv_get_msg);
        et_msg = (EditText) findViewById(R.id.et_msg);
        tv_get_msg.setOnClickListener(this);
        // 监听输入框的变化
        textChange textChange = new textChange();
        et_name.addTextChangedListener(textChange);
        et_name_ming.addTextChangedListener(textChange);
        et_shenfenzheng.addTextChangedListener(textChange);
        et_msg.addTextChangedListener(textChange);
        btn_sure.setOnClickListener(this);
    }

    private void initdata() {
        // Both values come from the locally stored user. This runs after initView because tv_phone
        // must already be bound.
        et_phone = UserController.getBDUserInfo(Renzheng_Activity.this).getPhone();
        uid = UserController.getBDUserInfo(Renzheng_Activity.this).getUserId();
        tv_phone.setText(et_phone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_return:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.btn_sure:
                // 预防多次点击
                if (BasicUtils.isDoubleClick()) {
                    return;
                }
                // 判断网络
                if (!NetworkUtil.isNetworkConnected(this)) {
                    DUtils.toastShow(R.string.wangluotishi);
                    return;
                }
                // Each check trims the input, but the values submitted below are sent untrimmed.
                // The button look set by textChange does not block a click, so these checks are
                // what stop empty submissions.
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    DUtils.toastShow("请输入您本人的中文姓氏");
                    return;
                }
                if (TextUtils.isEmpty(et_name_ming.getText().toString().trim())) {
                    DUtils.toastShow("请输入您本人的中文名字");
                    return;
                }
                if (TextUtils.isEmpty(et_shenfenzheng.getText().toString().trim())) {
                    DUtils.toastShow(R.string.shenfenzheng);
                    return;
                }
                if(TextUtils.isEmpty(et_msg.getText().toString().trim())){
                    DUtils.toastShow(R.string.yanzhengma);
                    return;
                }
                // 提交实名认证
                UserController.CheckUser_Renzheng(uid, et_name.getText().toString(),et_name_ming.getText().toString(),et_shenfenzheng.getText().toString(), et_msg.getText().toString(),handler, 2);
                break;
            case R.id.tv_get_msg:
                // 预防多次点击
                if (BasicUtils.isDoubleClick()) {
                    return;
                }
                if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    DUtils.toastShow(R.string.wangluotishi);
                    return;
                }
                // Requesting a code needs the three identity fields but not the code field itself.
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    DUtils.toastShow("请输入您本人的中文姓氏");
                    return;
                }
                if (TextUtils.isEmpty(et_name_ming.getText().toString().trim())) {
                    DUtils.toastShow("请输入您本人的中文名字");
                    return;
                }
                if (TextUtils.isEmpty(et_shenfenzheng.getText().toString().trim())) {
                    DUtils.toastShow(R.string.shenfenzheng);
                    return;
                }
                // An empty phone label ends the click with no toast.
                if (TextUtils.isEmpty(tv_phone.getText().toString().trim())) {
                    return;
                }
                doGetMsgCode();
                break;
            default:
                break;
        }
    }


    /*获取验证码*/
    private void doGetMsgCode() {
        // 调用获取验证码
        UserController.GetNew_MsgCode(Renzheng_Activity.this, "0086", UserController.getBDUserInfo(Renzheng_Activity.this).getMdp(), BasicUtils.GetLanguageString(Renzheng_Activity.this), "SMS_152506710", "7", handler, 1);
        // The countdown starts at 60 and its first tick fires at once, so the label first shows
        // 59s. The reply to the code request arrives separately as message 1.
        count = 60;
        handler.sendEmptyMessage(16);
        // The timer label stands in place of the get-code button until the countdown reaches zero,
        // so no new request can be made meanwhile.
        tv_get_timer.setVisibility(View.VISIBLE);
        tv_get_msg.setVisibility(View.GONE);
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                case -2:
                    ToastUtil.showToast(getApplicationContext(), "网络超时，请稍候重试");
                    break;
                case 16:
                    // Trace: starting from 60, the first tick shows 59s and schedules the next one
                    // a second later. The tick that brings count to 0 shows 0s and swaps the
                    // button back, so 60 ticks cover about 59 seconds.
                    count--;
                    tv_get_timer.setText("已发送(" + count + "s)");
                    tv_get_timer.setTextColor(Color.parseColor("#333333"));
                    if (count > 0) {
                        Message message = handler.obtainMessage(16);
                        handler.sendMessageDelayed(message, 1000);
                    } else {
                        tv_get_timer.setVisibility(View.GONE);
                        tv_get_msg.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    String result = msg.obj.toString();
                    if (result != null) {
                        // A success reply only shows a toast. A failure reply has its server
                        // message mapped through BasicUtils.MatchErro before it is shown.
                        if (JsonUtil.getSuccess(result) != null && JsonUtil.getSuccess(result).equals("true")) {
                            ToastUtil.showToast(getApplicationContext(), "验证码已发送");
                            return;
                        } else {
                            ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(JsonUtil.getMsg(result), Renzheng_Activity.this));
                        }
                    }
                    break;
                case 2://实名认证结果，成功后再次调用GetUser接口
                    String res = msg.obj.toString();

                    try {
                        Gson gson = new Gson();
                        // The verification reply is parsed into Renzheng_shiming. Any exception
                        // here, such as one from a null content, lands in the empty catch and
                        // nothing is shown.
                        Renzheng_shiming re = gson.fromJson(res,Renzheng_shiming.class);//实名认证的结果model 映射
                        Renzheng_shiming.ContentBean c = re.getContent();
                        if(c.isSucceed()==true){//如果请求web接口是成功的        再次调用GetUser
                            //更新用户信息
                            String uid = UserController.getBDUserInfo(Renzheng_Activity.this).getUserId();
                            // On success the user is reloaded so the stored data reflects the new
                            // verification state. That reply comes back as message 3.
                            UserController.GetUser_Data(uid+"",handler, 3);
                        }else{//如果请求接口，返回result失败，弹出错误信息
                            // The failure text is read from the raw JSON, not from the parsed
                            // model.
                            ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(JsonUtil.getMsg(res), Renzheng_Activity.this));

                        }
                    } catch (Exception e) {

                    }
                    break;
                case 3://获取用户信息接口
                    // 调用获取用户信息接口后返回值
                    String result_data = msg.obj.toString();
                    // If parsing yields no user or no user id, this case ends without a dialog and
                    // the screen stays open.
                    if (result_data != null && JsonUtil.getUserInfo(result_data) != null) {
                        // 重新存储数据至本地
                        user = JsonUtil.getUserInfo(result_data);
                        if (user != null && user.getUserId() != null) {
                            // The user is saved before the dialog, so the stored data is already
                            // updated when the dialog closes the screen.
                            UserController.setBDUserInfo(Renzheng_Activity.this, user);

                            //是否跳转过来的
                            if(fromBazaarRelease) {
                                //实名认证成功后返回到二手集市界面
                                final NoticeDialog noticeDialog = new NoticeDialog(Renzheng_Activity.this, R.style.song_option_dialog,
                                        "实名认证成功", null, 2, "确定", "", "");
                                final NoticeDialog dialog = noticeDialog;
                                noticeDialog.show();
                                dialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.putExtra("isSuccess",true);
                                        // The caller receives fromBazaarReleaseId as the result
                                        // code with isSuccess=true. This branch calls both finish
                                        // and AppManager.killActivity, while the other branch only
                                        // calls killActivity.
                                        setResult(fromBazaarReleaseId,intent);
                                        Renzheng_Activity.this.finish();
                                        // 销毁当前界面
                                        AppManager.getInstance().killActivity(Renzheng_Activity.this);
                                    }
                                });
                            }
                            else
                            {
                                final NoticeDialog noticeDialog = new NoticeDialog(Renzheng_Activity.this, R.style.song_option_dialog,
                                        "实名认证成功", null, 2, "确定", "", "");
                                final NoticeDialog dialog = noticeDialog;
                                noticeDialog.show();
                                dialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 销毁当前界面
                                        AppManager.getInstance().killActivity(Renzheng_Activity.this);
                                    }
                                });
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Sets the submit button's background: the enabled drawable only when all four fields have
     * non-blank text after trimming, and the disabled drawable otherwise. Only the background
     * changes, not whether the button can be clicked.
     */
    class textChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int et_name_length = et_name.getText().toString().trim().length();
            int et_name_ming_length = et_name_ming.getText().toString().trim().length();
            int et_shenfenzheng_length = et_shenfenzheng.getText().toString().trim().length();
            int et_msg_length = et_msg.getText().toString().trim().length();
            if (et_name_length > 0 && et_shenfenzheng_length > 0 && et_msg_length > 0 && et_name_ming_length > 0) {
                btn_sure.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
            } else {
                btn_sure.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
