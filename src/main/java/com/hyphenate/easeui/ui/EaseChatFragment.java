/*
 * Chat screen for one user or group, with a layout built in code: a title bar, a bottom-stacked
 * message list and an input row. `initView` reads the peer from the Intent, and `setUpView` opens
 * the conversation, requests the peer or group profile and sends any forwarded content once. Text,
 * images, cards and shares all go through `sendMessage`, which tags group messages, sends through
 * the SDK and refreshes the list. The profile reply and the SDK message callbacks both reach the
 * main-looper `handler`, where they update `resultBean`, `friend` and the title bar and redraw the
 * list. The message listener is registered only between `onResume` and `onPause`.
 */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.newmy.NewCircleFriendsActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.model.EaseCompat;
import com.hyphenate.easeui.model.RecentconversationList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.libs.view.optional.util.Logx;

import org.json.JSONObject;

import java.io.File;
import java.util.List;

/**
 * 聊天页：显示与一个用户（或群组）的会话，发送文字和图片消息；打开时把转发来的内容
 * （消息、图片、名片、应用分享，以及附言）发到本会话。
 *
 * 参数（Activity 的 Intent）：userId 会话对方；chatType 2 为群聊；hank_data 对方资料；
 * forward_msg_id / forward_msg_image_path / forward_user_card(+forward_user_card_detail) / app_share_*；forwardAddContent。
 */
public class EaseChatFragment extends EaseBaseFragment {

    /**
     * Prefix for log lines.
     */
    private static final String CLASS = EaseChatFragment.class.getSimpleName();

    /**
     * Values of the `chatType` extra; anything other than `CHATTYPE_GROUP` is handled as a single
     * chat.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;

    /**
     * Request code checked in `onActivityResult` to recognize the gallery pick.
     */
    private static final int REQUEST_CODE_LOCAL = 3;
    /**
     * `what` codes passed to the network calls and checked by `handler` to tell the user-profile
     * reply from the group-profile reply.
     */
    private static final int MSG_USER_INFO = 197;
    private static final int MSG_GROUP_INFO = 154;

    /** 申请权限的结果。 */
    public interface RequestPermissionsCallback {
        void onGranted();

        void onDenied(String deniedPermission);
    }

    /**
     * Conversation id of the peer or group; it also filters incoming messages in
     * `messageListener`.
     */
    protected String toChatUsername;
    protected int chatType = CHATTYPE_SINGLE;
    /** 对方（单聊）的资料。 */
    public RecentconversationList.DataBean.ResultBean resultBean;
    /**
     * Stays false until the user-profile reply sets it; it is never set for group chats.
     */
    protected boolean friend;

    protected EMConversation conversation;
    protected EaseMessageAdapter messageAdapter;
    protected ListView listView;
    protected EditText inputView;
    /**
     * Read once in `initView`; `avatarOf` returns it for the logged-in user.
     */
    private String myAvatar;
    /** 页面重建（如旋转屏幕）时不再重复发送转发内容。 */
    private boolean restored;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF5F5F5);

        EaseTitleBar bar = new EaseTitleBar(getActivity());
        // Gives the bar the id that `EaseBaseFragment` searches for, so this visible bar is used
        // instead of the detached fallback.
        bar.setId(com.braredex.foreignexchangeeye.R.id.title_bar);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        listView = new ListView(getActivity());
        listView.setDivider(null);
        // Bottom stacking together with the normal transcript mode keeps the list pinned to the
        // newest message when it is already scrolled to the end.
        listView.setStackFromBottom(true);
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        // Zero height with weight 1 makes the list take whatever space the title bar and input row
        // leave.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(getActivity());
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setBackgroundColor(0xFFFFFFFF);
        // 6 dp converted to pixels, for example 12 px on a density-2.0 screen.
        int pad = dp(6);
        inputBar.setPadding(pad, pad, pad, pad);

        TextView more = new TextView(getActivity());
        more.setText("+");
        more.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        more.setTextColor(0xFF666666);
        more.setPadding(dp(8), 0, dp(8), 0);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPicFromLocal();
            }
        });
        inputBar.addView(more);

        inputView = new EditText(getActivity());
        inputView.setMaxLines(4);
        inputView.setImeOptions(EditorInfo.IME_ACTION_SEND);
        inputBar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputView.getText().toString();
                // Whitespace-only input is ignored, but text that passes is sent as typed,
                // untrimmed; the field is cleared only after a send.
                if (!TextUtils.isEmpty(text.trim())) {
                    sendTextMessage(text);
                    inputView.setText("");
                }
            }
        });
        inputBar.addView(send);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Must be set before `super`, because the base class calls `setUpView` from inside it and
        // `setUpView` reads `restored` to decide whether to resend forwarded content.
        restored = savedInstanceState != null;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {
        Intent intent = getActivity().getIntent();
        toChatUsername = intent.getStringExtra("userId");
        chatType = intent.getIntExtra("chatType", CHATTYPE_SINGLE);
        // Any extra that is not a profile bean, or an absent one, falls through to the placeholder
        // branch.
        Object data = intent.getSerializableExtra("hank_data");
        if (data instanceof RecentconversationList.DataBean.ResultBean) {
            resultBean = (RecentconversationList.DataBean.ResultBean) data;
        } else if (chatType != CHATTYPE_GROUP && !TextUtils.isEmpty(toChatUsername)) {
            // 资料到达前先只有账号（名字、头像随用户资料回复补上）。
            resultBean = new RecentconversationList.DataBean.ResultBean();
            // With userId "u1" and no `hank_data`, both ids become "u1" and the username stays
            // null, so the title shows "u1" until the profile reply brings a name.
            resultBean.setImid(toChatUsername);
            resultBean.setImaccount(toChatUsername);
        }
        myAvatar = UserController.getBDUserInfo(MyApplication.getInstance()).getAvatar();
    }

    @Override
    protected void setUpView() {
        // Without a peer id no conversation can be opened; returning right after `finish()` skips
        // every call below that needs the id.
        if (TextUtils.isEmpty(toChatUsername)) {
            getActivity().finish();
            return;
        }
        titleBar.setTitle(resultBean != null && !TextUtils.isEmpty(resultBean.getUsername()) ? resultBean.getUsername() : toChatUsername);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                getActivity().finish();
            }
        });

        EMConversation.EMConversationType type = chatType == CHATTYPE_GROUP
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
        // The `true` argument creates the conversation when none exists yet, so `conversation` is
        // non-null from here on.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        conversation.markAllMessagesAsRead();
        messageAdapter = new EaseMessageAdapter(getActivity(), this, conversation);
        listView.setAdapter(messageAdapter);
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                hideSoftKeyboard();
                // Returning false leaves the touch unconsumed, so the list still scrolls and items
                // still get clicks.
                return false;
            }
        });

        String me = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
        if (chatType == CHATTYPE_GROUP) {
            NetworkConnectionController.im_getgroup(handler, MSG_GROUP_INFO, toChatUsername);
        } else {
            NetworkConnectionController.getuserinfo(handler, MSG_USER_INFO, me, toChatUsername);
        }
        // Skipped when the fragment is rebuilt from saved state, because the Intent still carries
        // the same forward extras and they would be sent a second time.
        if (!restored) {
            sendForwarded(getActivity().getIntent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in `onPause`, so only a visible chat receives callbacks; the
        // `refresh()` that follows picks up anything that arrived while paused.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /** 子类可为特殊消息提供展示者；返回 null 时按文字 / 图片显示。 */
    public EaseChatRowPresenter onCreateCustomPresenter(EMMessage message) {
        return null;
    }

    /** 对方是否是好友（单聊，取自用户资料）。 */
    public boolean isFriend() {
        return friend;
    }

    /** 某个用户的头像地址：自己、对方；其他人没有时返回 null。 */
    public String avatarOf(String username) {
        // Lookup order: the logged-in user gets `myAvatar`; the peer matches on imid, imaccount or
        // the conversation id; anyone else, such as other group members, gets null.
        if (username == null) {
            return null;
        }
        if (username.equals(EMClient.getInstance().getCurrentUser())) {
            return myAvatar;
        }
        if (resultBean != null && (username.equals(resultBean.getImid()) || username.equals(resultBean.getImaccount())
                || username.equals(toChatUsername))) {
            return resultBean.getAvatar();
        }
        return null;
    }

    /** 点了名片：打开名片上用户的主页。 */
    public void onUserCardClick(String imid) {
        onAvatarClick(imid);
    }

    /** 打开用户主页（只保留一个主页页面）。 */
    public void onAvatarClick(String username) {
        if (TextUtils.isEmpty(username) || getActivity() == null) {
            return;
        }
        // Finishing the previously opened profile page through its static instance keeps at most
        // one of them alive before the new one starts.
        if (NewCircleFriendsActivity.activityInstance != null) {
            NewCircleFriendsActivity.activityInstance.finish();
        }
        Intent intent = new Intent(getActivity(), NewCircleFriendsActivity.class);
        intent.putExtra("user_id", username);
        startActivity(intent);
    }

    public void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    public void sendImageMessage(String imagePath) {
        // A missing path or a file that no longer exists sends nothing, which also covers a null
        // path returned for a gallery pick.
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            return;
        }
        // The `false` flag tells the SDK not to send the original full-size image.
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        // `conversation` is null until `setUpView` has run, so sends issued earlier are dropped.
        if (message == null || conversation == null) {
            return;
        }
        if (chatType == CHATTYPE_GROUP) {
            // The chat type has to be set before `sendMessage`, otherwise the SDK sends the
            // message as a single chat to an id that is actually a group.
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                refresh();
            }

            @Override
            public void onError(int code, String error) {
                Logx.e(CLASS + ">>>发送失败>> " + code + " " + error);
                refresh();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        // Refreshing right after the send shows the message in its in-progress state; the status
        // callback refreshes again on success or on error.
        refresh();
        // Scrolls to the last index; the list holds at least the message just sent.
        listView.setSelection(messageAdapter.getCount() - 1);
    }

    protected void refresh() {
        // `messageAdapter` and `conversation` are both assigned in `setUpView`, so a non-null
        // adapter guarantees a conversation; calls before that do nothing.
        if (messageAdapter != null) {
            conversation.markAllMessagesAsRead();
            messageAdapter.refresh();
        }
    }

    /** 从相册选一张图片发送。 */
    protected void selectPicFromLocal() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data is ignored.
        if (requestCode == REQUEST_CODE_LOCAL && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                // The content URI is converted to a file path because `sendImageMessage` works on
                // files.
                sendImageMessage(EaseCompat.getFilePath(getActivity(), uri));
            }
        }
    }

    /** 打开时带来的转发内容：只发其中一种（消息、图片、名片、应用分享），再发附言。 */
    private void sendForwarded(Intent intent) {
        String forwardMsgId = intent.getStringExtra("forward_msg_id");
        String forwardImage = intent.getStringExtra("forward_msg_image_path");
        String userCard = intent.getStringExtra("forward_user_card");
        String shareTitle = intent.getStringExtra("app_share_title");
        // Only the first non-empty source is used, in this order: forwarded message id, image
        // path, user card, app share. The follow-up text is sent in every case.
        if (!TextUtils.isEmpty(forwardMsgId)) {
            EMMessage source = EMClient.getInstance().chatManager().getMessage(forwardMsgId);
            // A forwarded text is sent again as a new text message; an image is resent from its
            // local file. Any other body type sends nothing.
            if (source != null && source.getBody() instanceof EMTextMessageBody) {
                sendTextMessage(((EMTextMessageBody) source.getBody()).getMessage());
            } else if (source != null && source.getBody() instanceof EMImageMessageBody) {
                sendImageMessage(((EMImageMessageBody) source.getBody()).getLocalUrl());
            }
        } else if (!TextUtils.isEmpty(forwardImage)) {
            sendImageMessage(forwardImage);
        } else if (!TextUtils.isEmpty(userCard)) {
            Object detail = intent.getSerializableExtra("forward_user_card_detail");
            // When the detail bean is missing or has another type, no card is sent, although the
            // follow-up text still goes out.
            if (detail instanceof RecentconversationList.DataBean.ResultBean) {
                RecentconversationList.DataBean.ResultBean card = (RecentconversationList.DataBean.ResultBean) detail;
                EMMessage message = EMMessage.createTxtSendMessage("[个人名片]", toChatUsername);
                message.setAttribute("isusercard", 1);
                // The card's own imid is preferred; when it is empty, the `forward_user_card`
                // string stands in as the id.
                message.setAttribute("usercard_imid", TextUtils.isEmpty(card.getImid()) ? userCard : card.getImid());
                message.setAttribute("usercard_avatar", nonNull(card.getAvatar()));
                message.setAttribute("usercard_nickname", nonNull(card.getUsername()));
                message.setAttribute("usercard_content", nonNull(card.getContent()));
                sendMessage(message);
            }
        } else if (!TextUtils.isEmpty(shareTitle) && !alreadyShared(intent)) {
            EMMessage message = EMMessage.createTxtSendMessage("[分享]" + shareTitle, toChatUsername);
            message.setAttribute("isappshare", 1);
            message.setAttribute("app_share_title", shareTitle);
            message.setAttribute("app_share_content", nonNull(intent.getStringExtra("app_share_content")));
            message.setAttribute("app_share_logo", nonNull(intent.getStringExtra("app_share_logo")));
            message.setAttribute("app_share_link", nonNull(intent.getStringExtra("app_share_link")));
            message.setAttribute("app_share_code", nonNull(intent.getStringExtra("app_share_code")));
            // The type extra arrives as a string; " 3 " becomes 3 after trimming, while a missing
            // or non-numeric value falls back to 0.
            try {
                message.setAttribute("app_share_type", Integer.parseInt(nonNull(intent.getStringExtra("app_share_type")).trim()));
            } catch (NumberFormatException e) {
                message.setAttribute("app_share_type", 0);
            }
            sendMessage(message);
        }
        String addContent = intent.getStringExtra("forwardAddContent");
        if (!TextUtils.isEmpty(addContent)) {
            sendTextMessage(addContent);
        }
    }

    /** 同一内容（编号和链接相同）已在本会话分享过：从商城等处再次打开时不重复发送。 */
    private boolean alreadyShared(Intent intent) {
        String code = nonNull(intent.getStringExtra("app_share_code"));
        String link = nonNull(intent.getStringExtra("app_share_link"));
        List<EMMessage> messages = conversation.getAllMessages();
        for (EMMessage m : messages) {
            if (m.getIntAttribute("isappshare", 0) == 1 && code.equals(m.getStringAttribute("app_share_code", ""))
                    && link.equals(m.getStringAttribute("app_share_link", ""))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Message attributes and the comparisons in `alreadyShared` get "" in place of null.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private int dp(int dp) {
        // The float result is truncated toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Receives the network replies on the main looper, where `msg.obj` is the JSON body. It drops
     * replies once the activity is gone or finishing.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() == null || getActivity().isFinishing() || msg.obj == null) {
                return;
            }
            try {
                JSONObject data = new JSONObject(msg.obj.toString()).optJSONObject("Data");
                JSONObject result = data == null ? null : data.optJSONObject("result");
                // `&&` binds tighter than `||`: the reply is dropped either when its code is
                // neither profile code or when it has no `Data.result` object.
                if (msg.what != MSG_USER_INFO && msg.what != MSG_GROUP_INFO || result == null) {
                    return;
                }
                if (msg.what == MSG_USER_INFO) {
                    friend = result.optBoolean("isfriend", false);
                    if (resultBean == null) {
                        resultBean = new RecentconversationList.DataBean.ResultBean();
                    }
                    resultBean.setImid(toChatUsername);
                    // The SDK id stays the conversation id; imaccount falls back to it when the
                    // reply has none.
                    resultBean.setImaccount(result.optString("imaccount", toChatUsername));
                    // Name and avatar are overwritten only by non-empty values, so those passed in
                    // `hank_data` survive a sparse reply; `identityName` is always replaced,
                    // becoming "" when the key is missing.
                    if (!TextUtils.isEmpty(result.optString("username"))) {
                        resultBean.setUsername(result.optString("username"));
                    }
                    if (!TextUtils.isEmpty(result.optString("avatar"))) {
                        resultBean.setAvatar(result.optString("avatar"));
                    }
                    resultBean.setIdentityName(result.optString("identityName"));
                    if (!TextUtils.isEmpty(resultBean.getUsername())) {
                        titleBar.setTitle(resultBean.getUsername());
                    }
                } else if (!TextUtils.isEmpty(result.optString("groupname"))) {
                    titleBar.setTitle(result.optString("groupname"));
                }
                if (messageAdapter != null) {
                    // Rebuilds the visible rows after the profile, avatar or friend flag has
                    // changed.
                    messageAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                // Refreshes at most once per batch, and only when some message belongs to this
                // conversation; batches for other chats are ignored.
                if (toChatUsername.equals(message.conversationId())) {
                    refreshOnUiThread();
                    return;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            // Read, delivered, recalled and changed events refresh whatever conversation they
            // concern.
            refreshOnUiThread();
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
            refreshOnUiThread();
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            refreshOnUiThread();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            refreshOnUiThread();
        }
    };

    /**
     * Callbacks are routed through the main-looper handler, so `refresh()` and the adapter run
     * only on the main thread.
     */
    private void refreshOnUiThread() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }
}
