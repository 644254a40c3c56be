/*
 * Shows a confirmation screen for joining an IM group, starting from the scan result passed in the
 * launching intent. On creation it sends that result to a server request, handing over the handler
 * and code 214. Tapping the confirm view sends an add-member request under code 178. Both replies
 * come back through the main-thread handler, keyed by those codes. For 178 the handler parses the
 * JSON with Gson and either replaces the progress dialog with a short success dialog or dismisses
 * it and toasts the most specific error text available.
 */
package com.hyphenate.chatuidemo.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionIMController;
import com.braredex.foreignexchangeeye.view.firstpage.help.ProgressDialog;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.model.ImCreateGroupBean;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.libs.view.optional.util.Logx;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 功能：邀请入群
 */
public class InviteJoinGroupActivity extends BaseActivity {

    /**
     * Prefix for the log lines the handler writes, so reply dumps can be traced to this screen.
     */
    private static final String CLASS = InviteJoinGroupActivity.class.getSimpleName();

    private Gson gson = new Gson();

    CircleImageView swing_card;
    TextView tv_name;
    TextView tv_number;
    TextView tv_confirm_tips;
    TextView tv_confirm;

    String title;
    String sub_title;
    String sub_sub_title;
    String data;
    String returnData;

    EaseAlertDialog easeAlertDialog;

    private ProgressDialog progressDialog;// 进度框

    private String groupId; //群id
    /**
     * getStringExtra can replace this default with null, which initData copes with because
     * TextUtils.isEmpty treats null and "" alike.
     */
    private String scanResult = ""; //扫码结果

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_invite_join_group);
        // Must follow setContentView so the views exist; it fills the view fields and routes
        // confirm-view clicks to onViewClicked.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            //获取参数
            scanResult = getIntent().getStringExtra("scanResult");
            // The dialog is built before any request goes out, so the code-178 branch of the
            // handler has one to dismiss or replace.
            createProgressDialog();
            initView();
            initData();
        } else {
            finish();
        }
    }

    private void initView() {
        //加载 群头像
        swing_card.setImageResource(R.drawable.ease_group_icon);
    }

    /**
     * Sends the scan result only when it is non-empty; otherwise no request is made and the screen
     * just shows the default group icon.
     */
    private void initData() {
        //判断是否为空
        if (!TextUtils.isEmpty(scanResult)) {
            //邀请人入群-预操作-识别群id（IM）
            NetworkConnectionIMController.im_pushclipboardcontent(handler, 214, scanResult);
        }
    }

    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.tv_confirm:
                    //点击邀请，确认入群
                    if (DUtils.isDoubleClick(500)) {
                        return;
                    }
                    // With no connection the user gets a toast and no request is sent.
                    if (!NetworkUtil.isNetworkConnected(InviteJoinGroupActivity.this)) {// 网络连接失败
                        DUtils.toastShow(R.string.wangluotishi);
                        return;
                    }
                    //邀请人入群-确认入群（IM）
                    String loginUsername = EMClient.getInstance().getCurrentUser();
                    // Both the inviter and the member to add are the current IM user, so the
                    // request adds the signed-in user to the group.
                    String groupUser = EMClient.getInstance().getCurrentUser();
                    // The code 178 must match the handler case that reads this reply.
                    NetworkConnectionController.im_addgroupmember(handler, 178, groupId, loginUsername, groupUser, 1);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the main looper, so the dialog and toast calls in the replies run on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            try {
                // Once the activity is finishing, queued replies are cleared and this one is
                // ignored rather than touching the dialog.
                if (isFinishing()) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    //邀请人入群-确认入群（IM）
                    case 178: {
                        String data = (String) msg.obj;
                        Logx.e(CLASS + ">>>IM接受邀请立即-----进入群>> data==" + data);

                        // Gson returns null for a null string, so the checks below guard both the
                        // bean and its data before reading the succeed flag.
                        ImCreateGroupBean createGroupBean = gson.fromJson(data,ImCreateGroupBean.class);
                        if (createGroupBean != null && createGroupBean.getData() != null && createGroupBean.getData().isSucceed() == true) {
                            // The loading dialog is dismissed and dropped, then
                            // createProgressDialog builds a fresh one that shows the success text
                            // with loading off and is dismissed after the delay given to
                            // setDelayDismiss.
                            progressDialog.dismiss();
                            progressDialog = null;
                            createProgressDialog();
                            progressDialog.setMessage("进入群成功");
                            progressDialog.setLoading(false);
                            progressDialog.setDelayDismiss(300L);
                            progressDialog.show();
                        } else {
                            // The error text is picked in order: the message inside data, else the
                            // top-level msg, else a fixed failure text.
                            progressDialog.dismiss();

                            //提示错误信息
                            if (createGroupBean != null && createGroupBean.getData() != null && createGroupBean.getData().getMessage() != null) {
                                DUtils.toastShow(createGroupBean.getData().getMessage());
                            } else if (createGroupBean != null && createGroupBean.getMsg() != null) {
                                DUtils.toastShow(createGroupBean.getMsg());
                            } else {
                                DUtils.toastShow("进入群失败");
                            }
                        }
                        break;
                    }

                    //邀请人入群-预操作-识别群id（IM）
                    case 214: {
                        // This reply is only logged; nothing from it is stored.
                        String data = (String) msg.obj;
                        Logx.e(CLASS + ">>>传递用户二维码或者剪切板内容>> data==" + data);
                        break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Lazily creates the dialog and returns the existing one if present; touching outside it does
     * not cancel it.
     */
    private ProgressDialog createProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    @Override
    public void back(View view) {
        // Hides the soft keyboard before closing, so it does not linger over the previous screen.
        hideSoftKeyboard();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
