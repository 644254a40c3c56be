/*
 * Shows a card with the group icon and, when the confirm button is tapped, sends a friend request
 * through HaoyouUtils behind a progress dialog. ButterKnife.bind in onCreate fills the view
 * fields, so it must run before initView touches swing_card. The confirm click reaches
 * onViewClicked through the binding class. The request passes handler and what-code 203, and the
 * reply case replaces the loading dialog with a short success message or shows an error toast.
 */
package com.hyphenate.chatuidemo.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.HaoyouAddentity;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.firstpage.help.ProgressDialog;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.libs.view.optional.util.Logx;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 群邀请
 */
public class InviteAddFriendActivity extends BaseActivity {
    private static final String CLASS = InviteAddFriendActivity.class.getSimpleName();
    private String groupId;
    private ProgressDialog progressDialog;

    private Gson gson = new Gson();
    CircleImageView swing_card;
    TextView tv_name;
    TextView tv_number;
    TextView tv_confirm_tips;
    TextView tv_confirm;

    EaseAlertDialog easeAlertDialog;
    String title, data, sub_title, sub_sub_title, returnData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_invite_add_friend);
        ButterKnife.bind(this);
        createProgressDialog();
        initView();
        initData();

    }

    private void initView() {
        swing_card.setImageResource(R.drawable.ease_group_icon);
    }

    private void initData() {

    }

    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.tv_confirm:
                    // Taps repeated within the interval given to isDoubleClick are ignored, so a
                    // burst of taps sends only one request.
                    if (DUtils.isDoubleClick(500)) {
                        return;
                    }
                    //发好友邀请
                    if (!NetworkUtil.isNetworkConnected(this)) {//没网络连接
                        DUtils.toastShow(R.string.wangluotishi);
                        return;
                    }
                    String hisUserName = EMClient.getInstance().getCurrentUser();
                    String currUserName = EMClient.getInstance().getCurrentUser();
                    // Makes sure a dialog exists, because the success path below sets
                    // progressDialog to null after use.
                    createProgressDialog();
                    progressDialog.setLoading(true);
                    progressDialog.setMessage("发送好友邀请");
                    progressDialog.show();
                    String mUserInfo = "我是" + UserController.getBDUserInfo(MyApplication.getInstance()).getNick();
                    // The reply comes back on handler under what-code 203, which the case below
                    // matches.
                    HaoyouUtils.Add_haoyou_Shenqing(hisUserName, mUserInfo, "0", handler, 203);

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the shared dialog and creates it only when the field is null; touching outside the
     * dialog does not close it.
     */
    private ProgressDialog createProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(InviteAddFriendActivity.this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    @Override
    public void back(View v) {
        hideSoftKeyboard();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Main-looper handler, so the dialog and toast calls run on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            try {
                if (isFinishing()) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    case 203://IM发送好友申请
                        String data203 = (String) msg.obj;
                        Logx.e(CLASS + ">>>IM发送好友申请 >> data==" + data203);
                        HaoyouAddentity beanHaoyouShenqing = gson.fromJson(data203, HaoyouAddentity.class);
                        // On success the loading dialog is discarded, and a fresh non-loading
                        // dialog shows the success text; setDelayDismiss(300L) closes it on its
                        // own.
                        if (beanHaoyouShenqing != null && beanHaoyouShenqing.getData() != null && beanHaoyouShenqing.getData().isSucceed()) {//成功
                            progressDialog.dismiss();
                            progressDialog = null;
                            createProgressDialog();
                            progressDialog.setMessage("发送好友申请成功");
                            progressDialog.setLoading(false);
                            progressDialog.setDelayDismiss(300L);
                            progressDialog.show();
                        } else {//失败
                            progressDialog.dismiss();
                            // The failure text is chosen in this order: the message inside data,
                            // then the top-level msg, then the string resource.
                            if (beanHaoyouShenqing != null && beanHaoyouShenqing.getData() != null && beanHaoyouShenqing.getData().getMessage() != null) {
                                DUtils.toastShow(beanHaoyouShenqing.getData().getMessage());
                            } else {
                                if (beanHaoyouShenqing != null && beanHaoyouShenqing.getMsg() != null) {
                                    DUtils.toastShow(beanHaoyouShenqing.getMsg());
                                } else {
                                    DUtils.toastShow(R.string.Request_add_buddy_failure);
                                }
                            }

                        }
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                // Any exception during handling, including a parse error, closes the dialog if one
                // exists and shows the failure toast.
                e.printStackTrace();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                DUtils.toastShow(R.string.Request_add_buddy_failure);
            }
        }
    };

}
