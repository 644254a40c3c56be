/*
 * Lets a logged-in user redeem a gift code for VIP time. A tap on the get button passes a chain of
 * checks in order: the double-click guard, network, login, non-empty input, not already a lifetime
 * VIP, and no special characters. Only then does it ask UserController.CheckGiftCode to verify the
 * code, passing the handler and request code 1. The handler receives the reply on the main thread
 * and parses the JSON. On success it turns the returned expiry timestamp into a year-month-day
 * string and shows it in a dialog that closes the screen; failures appear as toasts.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyGiftActivity extends SwipeBackActivity implements
        View.OnClickListener {

    private Button btn_get;
    private RelativeLayout rl_exit;
    private ClearEditText et_code;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // 添加activity到管理器
        AppManager.getInstance().addActivity(this);

        DUtils.statusBarCompat(this, true, true);// 为状态栏着色
        setContentView(R.layout.activity_my_gift);

        initView();// init控件

    }

    protected void onDestroy() {
        // 移除activity到管理器
        AppManager.getInstance().killActivity(this);
        // Drops any check result still in the queue, so no toast or dialog is shown for a
        // destroyed activity.
        handler.removeMessages(1);
        super.onDestroy();
    }

    private void initView() {
        btn_get = (Button) findViewById(R.id.btn_get);
        btn_get.setOnClickListener(this);
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);

        et_code = (ClearEditText) findViewById(R.id.et_code);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_exit:
                AppManager.getInstance().killActivity(this);
                // Plays a slide-out-to-the-right animation as the screen closes.
                overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                break;

            case R.id.btn_get:
                // Taps that BasicUtils.isDoubleClick reports as a double click send no request.
                if (BasicUtils.isDoubleClick()) {
                    return; // 点开了快速点击
                }
                if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    ToastUtil.showToast(getApplicationContext(),
                            "网络异常，请稍候再试");
                    return;
                }
                if (UserController.isUserLogin(getApplicationContext())) {// 已经登录
                    // Concatenating with "" turns the Editable into a String.
                    String code = et_code.getText() + "";
                    if (code != null && !code.equals("")) {
                        String uid = UserController.getBDUserInfo(
                                getApplicationContext()).getUserId();
                        boolean islifevip = UserController
                                .getBDUserInfo(getApplicationContext())
                                .isIsLifeVip();
                        // A lifetime VIP is refused here on the device, with no network call.
                        if (islifevip) {
                            ToastUtil.showToast(getApplicationContext(),
                                    "您已经是永久VIP，兑换失败！");
                        } else {// 不是永久VIP，可以兑换
                            // 检查兑换码是否存在
                            if (BasicUtils.compileExChar(code)) {// 检测到了特殊符号
                                DUtils.toastShow("不允许输入特殊符号！");
                                return;
                            }
                            // handleMessage treats a what of 1 as the check result and -1 as a
                            // network failure.
                            UserController.CheckGiftCode(uid, code, handler, 1);
                        }
                    } else {
                        ToastUtil.showToast(getApplicationContext(),
                                "您还没有输入兑换码！");
                    }
                } else {
                    // 没有登录
                    startActivity(new Intent(getApplicationContext(),
                            LoginDialogActivity.class));
                }
                break;
        }
    }

    /**
     * 处理兑换码检查的结果
     */
    private Handler handler = new Handler() {
        // Any exception while handling a check result, including a null msg.obj, is reported to
        // the user as a failed redemption.
        public void handleMessage(Message msg) {
            // Case 1 matches the request code passed to CheckGiftCode; any other value besides -1
            // is ignored.
            switch (msg.what) {
                case 1:// 表示检查兑换码
                    try {
                        handlerMethod1(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(getApplicationContext(), "兑换失败");
                    }
                    break;
                case -1:// 表示结果为：网络异常
                    ToastUtil.showToast(getApplicationContext(),
                            "网络异常，请稍候再试");
                    break;
            }
        }

        /**
         * 更新UI
         *
         * @param msg
         */
        private void handlerMethod1(Message msg) {
            String result = msg.obj.toString();
            if (result != null) {
                // Only the exact string "true" counts as success; on failure the server's message
                // is shown as it is.
                String success = JsonUtil.getSuccess(result);
                String message = JsonUtil.getMessage(result);

                if (success != null && success.equals("true")) {
                    String checkjsondata = JsonUtil.getResult(result);
                    String sub = null;
                    if (checkjsondata != null) {
                        try {
                            // The pattern matches up to four digits, then one or two, then one or
                            // two, then a T and a time, and find() takes the first match anywhere
                            // in the result. Tracing "12-3-4T5:6:7" gives groups 12, 3 and 4,
                            // producing "12年3月4日"; the time part is dropped.
                            Pattern pattern = Pattern
                                    .compile("([0-9]{1,4})-([0-9]{1,2})-([0-9]{1,2})T([0-9]{1,2}:[0-9]{1,2}:[0-9]{1,2})");
                            Matcher matcher = pattern.matcher(checkjsondata);
                            if (matcher.find()) {
                                sub = matcher.group(1) + "年" + matcher.group(2)
                                        + "月" + matcher.group(3) + "日";
                                checkjsondata = sub;
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                    // The dialog appears only when the result held a date that was converted; a
                    // successful reply with any other result shows neither a dialog nor a toast.
                    if (checkjsondata != null && checkjsondata.contains("年")) {// 表示兑换成功,此时的checkjsondata表示的是VIP有效期到什么时候
                        final NoticeDialog dialog = new NoticeDialog(
                                MyGiftActivity.this, R.style.song_option_dialog,
                                "兑换码使用成功", null, "VIP有效期至" + checkjsondata, 2, "确定");
                        dialog.show();
                        // tv_confirm is a public field of NoticeDialog. Its listener is set after
                        // show(), and tapping it dismisses the dialog and closes this screen.
                        dialog.tv_confirm
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        AppManager.getInstance().killActivity(
                                                MyGiftActivity.this);
                                    }
                                });
                    }
                } else {// 失败
                    ToastUtil.showToast(getApplicationContext(), message);
                }
            } else {// 失败
                ToastUtil.showToast(getApplicationContext(), "兑换失败");
            }
        }
    };
}
