/*
 * Shows a contact list inherited from the parent picker and uses a chosen contact for one of two
 * jobs. When "isSelectUserCard" is set, the chosen user's card fields go straight back to the
 * caller. Otherwise it forwards a message, an image, a user card or an app share: a confirmation
 * dialog is shown, and confirming opens ChatActivity with the chosen user and the matching extras.
 * Forwarding a user card needs that user's details in resultBean, taken from the Intent or fetched
 * through getChatTo(), whose reply the handler stores.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionIMController;
import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.Recentconversation;
import com.hyphenate.easeui.model.RecentconversationList;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.ForwardMessageConfirmDialog;

import java.util.ArrayList;

/**
 * 消息转发、用户名片分享、应用分享
 */
public class ForwardActivity extends PickContactNoCheckboxActivity {
    /**
     * Tag prefixed to log lines from this screen.
     */
    private static final String CLASS = ForwardActivity.class.getSimpleName();
    private Gson gson = new Gson();
    private String forward_msg_id;//转发的消息,id
    private String forward_msg_image_path;//转发的消息-图片,path
    private String forward_user_card;//转发的消息-用户名片,imid
    private String app_share_title;//app-内容信息分享-标题title
    private String app_share_content;//app-内容信息分享-内容content
    private String app_share_logo;//app-内容信息分享-图片logo
    private String app_share_link;//app-内容信息分享-链接link
    /**
     * When true, a tap returns the chosen contact's card instead of forwarding anything.
     */
    private boolean isSelectUserCard = false;//选择名片
    private ForwardMessageConfirmDialog forwardMessageConfirmDialog;
    private EaseUser selectUser;
    /**
     * Details of the user card being shared; it stays null until they come from the Intent or from
     * the 155 reply.
     */
    public RecentconversationList.DataBean.ResultBean resultBean = null;//需要分享的用户对象
    /**
     * Bound to the looper of the thread that builds the activity, so replies to getChatTo() are
     * handled there.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Replies arriving while the screen closes are dropped and queued ones cleared.
                if (isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    case 155: //获取对方用户信息
                        String data = (String) msg.obj;
                        // arg2 of 1001 is only used to log the data as coming from cache rather
                        // than from the server; both are parsed the same way.
                        if (msg.arg2 == 1001) {
                            Logx.e(CLASS + ">>>单聊 获取hank 对方用户信息 " + "缓存 chatTo>> data==" + data);
                        } else {
                            Logx.e(CLASS + ">>>单聊 获取hank 对方用户信息 " + "接口 chatTo>> data==" + data);
                        }
                        RecentconversationList recentconversationList = gson.fromJson(data, RecentconversationList.class);
                        // Needs code 200 and at least one result, and only fills resultBean while
                        // it is still null, so details passed in the Intent or an earlier reply
                        // are never replaced; the first result is taken.
                        if (recentconversationList != null && recentconversationList.getCode() == 200
                                && recentconversationList.getData() != null
                                && recentconversationList.getData().getResult() != null
                                && recentconversationList.getData().getResult().size() > 0
                                && resultBean == null) {
                            resultBean = recentconversationList.getData().getResult().get(0);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isSelectUserCard = getIntent().getBooleanExtra("isSelectUserCard", false);

        forward_msg_id = getIntent().getStringExtra("forward_msg_id");
        forward_msg_image_path = getIntent().getStringExtra("forward_msg_image_path");
        forward_user_card = getIntent().getStringExtra("forward_user_card");
        // Details are fetched only when a card id was passed without its detail object.
        if (!TextUtils.isEmpty(forward_user_card)) {
            resultBean = (RecentconversationList.DataBean.ResultBean) getIntent().getSerializableExtra("forward_user_card_detail");
            if (resultBean == null) {
                getChatTo(forward_user_card);
            }
        }

        app_share_title = getIntent().getStringExtra("app_share_title");
        app_share_content = getIntent().getStringExtra("app_share_content");
        app_share_logo = getIntent().getStringExtra("app_share_logo");
        app_share_link = getIntent().getStringExtra("app_share_link");
    }

    @Override
    protected void onListItemClick(int position) {
        // contactAdapter comes from the parent picker; position is the tapped row.
        selectUser = contactAdapter.getItem(position);
        if (isSelectUserCard) {
            // Card mode returns avatar, nickname, content and IM account, then closes without
            // showing a dialog.
            setResult(RESULT_OK, new Intent()
                    .putExtra("usercard_avatar", selectUser.getAvatar())
                    .putExtra("usercard_nickname", selectUser.getNickname())
                    .putExtra("usercard_content", selectUser.getContent())
                    .putExtra("username", selectUser.getImaccount())
            );
            finish();
        } else {
            // Any dialog still open from an earlier tap is closed before a new one is built for
            // this contact.
            if (forwardMessageConfirmDialog != null && forwardMessageConfirmDialog.isShowing()) {
                forwardMessageConfirmDialog.dismiss();
            }
            forwardMessageConfirmDialog = new ForwardMessageConfirmDialog(ForwardActivity.this);
            // A summary bean built from the chosen contact fills the recipient part of the
            // confirmation dialog.
            RecentconversationList.DataBean.ResultBean itemsBean = new RecentconversationList.DataBean.ResultBean();
            itemsBean.setImid(selectUser.getImaccount());
            itemsBean.setAvatar(selectUser.getAvatar());
            itemsBean.setUsername(selectUser.getNickname());
            itemsBean.setContent(selectUser.getContent());
            itemsBean.setIdentityName(selectUser.getIdentityName());
            itemsBean.setAuthpic(selectUser.getAuthpic());
            itemsBean.setVippic(selectUser.getVippic());
            itemsBean.setOfficialpic(selectUser.getOfficialpic());
            forwardMessageConfirmDialog.setItemsBean(itemsBean, forward_msg_id, forward_msg_image_path, forward_user_card, resultBean);
            forwardMessageConfirmDialog.setAppShare(itemsBean, app_share_title, app_share_content, app_share_logo);
            forwardMessageConfirmDialog.setMenuConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectUser == null) {
                        return;
                    }
                    // If a card is being forwarded but its details have not arrived, the request
                    // is sent again and nothing opens; the user must confirm again after the
                    // reply.
                    if (!TextUtils.isEmpty(forward_user_card) && resultBean == null) {
                        getChatTo(forward_user_card);
                        return;
                    }
                    try {
                        // Closes the chat screen held in ChatActivity's static field, if any; a
                        // failure, for example when the field is null, is ignored.
                        ChatActivity.activityInstance.finish();
                    } catch (Exception e) {
                    }
                    String forwardAddContent = forwardMessageConfirmDialog.getForwardAddContent();
                    Intent intent = new Intent(ForwardActivity.this, ChatActivity.class);
                    // it is single chat
                    intent.putExtra("userId", selectUser.getImaccount());
                    intent.putExtra("hank_data", EaseCommonUtils.createData(selectUser));

                    // Only one payload is passed, chosen in this order: message id, image path,
                    // user card, app share. For example, if both a message id and an app share
                    // title are set, only the message id is sent.
                    if (!TextUtils.isEmpty(forward_msg_id)) {
                        intent.putExtra("forward_msg_id", forward_msg_id);
                    } else if (!TextUtils.isEmpty(forward_msg_image_path)) {
                        intent.putExtra("forward_msg_image_path", forward_msg_image_path);
                    } else if (!TextUtils.isEmpty(forward_user_card) && resultBean != null) {
                        intent.putExtra("forward_user_card", forward_user_card);
                        intent.putExtra("forward_user_card_detail", resultBean);
                    } else if (!TextUtils.isEmpty(app_share_title)) {
                        intent.putExtra("app_share_title", app_share_title);
                        intent.putExtra("app_share_content", app_share_content);
                        intent.putExtra("app_share_logo", app_share_logo);
                        intent.putExtra("app_share_link", app_share_link);
                    }
                    // Text typed in the confirmation dialog is added only when non-empty.
                    if (!TextUtils.isEmpty(forwardAddContent)) {
                        intent.putExtra("forwardAddContent", forwardAddContent);
                    }
                    startActivity(intent);
                    finish();
                }
            });
            forwardMessageConfirmDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed here so its window does not outlive the activity.
        if (forwardMessageConfirmDialog != null && forwardMessageConfirmDialog.isShowing()) {
            forwardMessageConfirmDialog.dismiss();
        }
        forwardMessageConfirmDialog = null;
        super.onDestroy();
    }

    /**
     * 获取消息中用户对方对象信息
     */
    private void getChatTo(String userId) {
        //获取对方用户信息
        ArrayList<Recentconversation> recentconversationslist = new ArrayList<>();
        // Asks the server for one conversation entry, type 0 (single chat), for this IM id; the
        // reply comes back to mHandler as what 155.
        Recentconversation recentconversation = new Recentconversation();
        recentconversation.imid = userId;//对方imId
        recentconversation.type = 0;//最近聊天类型,单聊0
        recentconversationslist.add(recentconversation);
        NetworkConnectionIMController.Getrecentconversation(mHandler, 155, recentconversationslist);
    }
}
