/*
 * Shows group-management options for one group already cached by the chat client, and transfers
 * group ownership through the app's own server. onCreate reads the group from the "groupId" extra,
 * wires the two clickable rows and asks the server for group info. Each reply arrives on the
 * main-thread handler under the same what-code passed with the request: 157 for group info and 184
 * for a transfer. Picking a new owner goes out to GroupMembersListActivity and comes back through
 * onActivityResult. After a transfer reply the group info is fetched again, and leaving by either
 * back path reports RESULT_OK to the caller.
 */
package com.hyphenate.chatuidemo.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chatuidemo.model.ImCreateGroupBean;
import com.hyphenate.chatuidemo.model.ImGroupInfoBean;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.libs.view.optional.util.Logx;

/**
 * 群组详情 群管理功能
 */
public class GroupDetailsManagerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used both as the request code for the member picker and to match its reply in
     * onActivityResult; any other request code there is ignored.
     */
    public static final int RESULT_CODE_SEND_GROUP_TRANSFER_OWNER = 89;
    private static final String TAG = GroupDetailsManagerActivity.class.getSimpleName();
    private static final String CLASS = GroupDetailsManagerActivity.class.getSimpleName();
    private View deleteBtn;
    private View exitBtn;
    private ProgressDialog progressDialog;

    /**
     * Static handle to the live screen, set only after the group check in onCreate passes and
     * cleared in onDestroy.
     */
    public static GroupDetailsManagerActivity instance;

    private View rl_invite_need_confirm;
    private EaseSwitchButton switch_invite_need_confirm_name;
    private View rl_transfer_group_owner;

    private Gson gson = new Gson();

    /**
     * Latest group info from a successful reply that carried a result; a failed refresh leaves the
     * previous value in place.
     */
    private ImGroupInfoBean mGroupInfoBean;
    private String groupId;
    private EMGroup group;
    private ProgressBar loadingPB;
    private TextView announcementText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra("groupId");
        // The group must already be in the chat client's local cache. A missing or unknown id
        // finishes the screen before any layout is set, and the return keeps the view lookups
        // below from running against no content.
        group = EMClient.getInstance().groupManager().getGroup(groupId);
        if (group == null) {
            finish();
            return;
        }

        setContentView(R.layout.em_activity_group_details_manager);
        instance = this;

        rl_invite_need_confirm = findViewById(R.id.rl_invite_need_confirm);
        rl_invite_need_confirm.setOnClickListener(this);
        switch_invite_need_confirm_name = (EaseSwitchButton) findViewById(R.id.switch_invite_need_confirm_name);
        // The switch starts open each time the screen is created; a click on the row flips it.
        switch_invite_need_confirm_name.openSwitch();

        rl_transfer_group_owner = findViewById(R.id.rl_transfer_group_owner);


        initAdapter();
        // Starts the first group-info request; its reply is handled under what-code 157.
        updateGroup();

        rl_transfer_group_owner.setOnClickListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other result that is not OK, returns here before a dialog is
        // created or shown.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Created lazily and reused; touches outside do not close it, so it stays up until the
        // transfer reply arrives.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (requestCode == RESULT_CODE_SEND_GROUP_TRANSFER_OWNER) {
            String[] newmembers = data.getStringArrayExtra("members");
            progressDialog.setMessage("正在转移群主");
            progressDialog.show();
            if (newmembers != null) {
                // Only a single picked member starts a transfer, sent with the current user as the
                // old owner; for example, a two-element array sends nothing.
                if (newmembers.length == 1) {
                    NetworkConnectionController.im_transfergroup(handler, 184, groupId, EMClient.getInstance().getCurrentUser(), newmembers[0]);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_invite_need_confirm:
                if (switch_invite_need_confirm_name.isSwitchOpen()) {
                    switch_invite_need_confirm_name.closeSwitch();
                } else {
                    switch_invite_need_confirm_name.openSwitch();
                }
                break;
            // The picker gets "group_id" and single-check mode, and it returns the chosen id in
            // the "members" extra that onActivityResult reads.
            case R.id.rl_transfer_group_owner:
                Intent intent = new Intent(this, GroupMembersListActivity.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("title", "选择新群主");
                intent.putExtra("isEditMode", true);
                intent.putExtra("isSingleCheck", true);
                startActivityForResult(intent, RESULT_CODE_SEND_GROUP_TRANSFER_OWNER);
                break;
            default:
                break;
        }
    }

    protected void updateGroup() {
        NetworkConnectionController.im_getgroup(handler, 157, groupId);
    }

    public void exitGroup(View view) {

    }

    public void exitDeleteGroup(View view) {

    }

    @Override
    public void back(View v) {
        // Both back paths return RESULT_OK, so the caller sees a normal return even when nothing
        // was changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Bound to the main looper, so the UI and dialog calls in the cases run on the UI thread
     * whatever thread posts the reply.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            try {
                // Once the screen is finishing, a late reply is dropped and any messages still
                // queued are removed.
                if (isFinishing()) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    case 157://IM获取群信息
                        String data157 = (String) msg.obj;
                        Logx.e(CLASS + ">>>IM获取群信息>> data==" + data157);
                        ImGroupInfoBean bean157 = gson.fromJson(data157, ImGroupInfoBean.class);
                        // Only a successful reply that has both data and a result replaces
                        // mGroupInfoBean.
                        if (bean157 != null && bean157.isSuccess()) {
                            if (bean157.getData() != null && bean157.getData().getResult() != null) {
                                mGroupInfoBean = bean157;

                                setHankDataUI();
                            }

                        }
                        break;
                    case 184://转让群
                        String data184 = (String) msg.obj;
                        Logx.e(CLASS + ">>>转让群>> data==" + data184);
                        ImCreateGroupBean bean184 = null;
                        // A parse failure is caught here, so bean184 stays null and the reply
                        // still ends in the generic failure toast below.
                        try {
                            bean184 = gson.fromJson(data184, ImCreateGroupBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Group info is fetched again whatever the transfer outcome, and then the
                        // dialog opened in onActivityResult is closed.
                        updateGroup();
                        progressDialog.dismiss();
                        // The toast text is chosen in this order: the success text, then the
                        // message inside data, then the top-level msg, and otherwise the generic
                        // failure text.
                        if (bean184 != null && bean184.getData() != null && bean184.getData().isSucceed()) {//成功
                            DUtils.toastShow("转让群成功");
                        } else if (bean184 != null && bean184.getData() != null && bean184.getData().getMessage() != null) {
                            DUtils.toastShow(bean184.getData().getMessage());
                        } else if (bean184 != null && bean184.getMsg() != null) {
                            DUtils.toastShow(bean184.getMsg());
                        } else {//失败
                            DUtils.toastShow("转让群失败");
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private void initAdapter() {
    }

    private void setHankDataUI() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if no newer instance has replaced it, so destroying an old screen does not
        // null out a live one.
        if (instance == this) {
            instance = null;
        }
    }
}
