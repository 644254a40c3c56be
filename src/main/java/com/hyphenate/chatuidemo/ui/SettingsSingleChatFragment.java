/*
 * Shows the settings page for a one-to-one chat with the user whose id is in toChatUsername.
 * onActivityCreated loads both users' profiles and the peer's status flags, binds the views and
 * fills the local switches. Profile loading reads the cache first and then asks the server;
 * friendship, mute, pin and blacklist flags come from the reply handled as code 197. Clicks either
 * toggle local preferences at once or send a request tagged with a message code. Every reply lands
 * in mHandler, which updates the shared progressDialog and usually asks for code 197 again so the
 * switches and the friend button follow the server.
 */
package com.hyphenate.chatuidemo.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.HaoyouAddentity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionIMController;
import com.braredex.foreignexchangeeye.view.firstpage.help.ProgressDialog;
import com.braredex.foreignexchangeeye.view.newmy.NewCircleFriendsActivity;
import com.braredex.foreignexchangeeye.view.newmy.SystemSettingActivity;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMPushConfigs;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.DemoModel;
import com.hyphenate.chatuidemo.model.BlackListBean;
import com.hyphenate.chatuidemo.model.ImCreateGroupBean;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.model.EaseCompat;
import com.hyphenate.easeui.model.IMUserInfoBean;
import com.hyphenate.easeui.model.Recentconversation;
import com.hyphenate.easeui.model.RecentconversationList;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Logx;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the one click listener for every row, so onClick tells rows apart by view id. The public
 * toChatUsername must hold the peer id before onActivityCreated runs, because that method uses it
 * at once for cache keys and requests.
 */
public class SettingsSingleChatFragment extends Fragment implements View.OnClickListener {
    /**
     * Prefix for every log line the handler writes, so entries from this screen can be found by
     * the class name.
     */
    private static final String CLASS = SettingsSingleChatFragment.class.getSimpleName();
    /**
     * One Gson instance shared by all handler cases; each reply arrives as a JSON string in
     * message.obj and is parsed into the bean type its case expects.
     */
    protected Gson gson = new Gson();
    /**
     * Not backed by settingsModel: its state is set only from the isMuteNotification flag of a 197
     * reply, and clicking its row sends a server request instead of flipping it.
     */
    private EaseSwitchButton notifySwitch;
    /**
     * Opened or closed from the isTop flag of a 197 reply. Its state picks between the add-top and
     * remove-top requests, and during friend deletion it decides whether a remove-top request is
     * sent as well.
     */
    private EaseSwitchButton pinned_to_top_btn;
    private EaseSwitchButton soundSwitch;
    private EaseSwitchButton vibrateSwitch;
    private EaseSwitchButton speakerSwitch;
    private EaseSwitchButton ownerLeaveSwitch;
    private EaseSwitchButton switch_delete_msg_when_exit_group;
    private EaseSwitchButton set_transfer_file_by_userself;
    private EaseSwitchButton set_autodownload_thumbnail;
    private EaseSwitchButton switch_auto_accept_group_invitation;
    private EaseSwitchButton switch_adaptive_video_encode;
    /**
     * Mirrors the isBlack flag of a 197 reply. Unlike the mute and pin switches, its row flips it
     * right away, before the server answers.
     */
    private EaseSwitchButton switch_add_black_list;
    private EaseSwitchButton switch_msg_Roaming;
    private EaseSwitchButton switch_msg_typing;
    private RelativeLayout rl_switch_notification;
    private View rl_switch_add_black_list;
    private RelativeLayout rl_switch_sound;
    private RelativeLayout rl_switch_vibrate;
    private RelativeLayout rl_switch_speaker;
    private RelativeLayout rl_switch_chatroom_leave;
    private RelativeLayout rl_switch_delete_msg_when_exit_group;
    private RelativeLayout rl_set_transfer_file_by_userself;
    private RelativeLayout rl_set_autodownload_thumbnail;
    private RelativeLayout rl_switch_auto_accept_group_invitation;
    private RelativeLayout rl_switch_adaptive_video_encode;
    private RelativeLayout rl_msg_roaming;
    private RelativeLayout rl_msg_typing;
    private LinearLayout blacklistContainer;
    private LinearLayout userProfileContainer;
    private LinearLayout llDiagnose;
    private LinearLayout ll_call_option;
    private LinearLayout ll_multi_device;
    private LinearLayout pushNick;
    RelativeLayout rl_push_settings;
    private View rl_pinned_to_top;
    private Button logoutBtn;
    private View rl_set_nick_name;
    protected TextView chat_to_user_name;
    protected TextView chat_to_user_role_type;
    protected ImageView chat_to_user_role_icon;
    protected TextView chat_to_user_company;
    /**
     * Locally stored preferences that back the sound, vibrate, speaker, roaming, typing and SDK
     * option switches; those rows change only this model, plus chatOptions where relevant, and
     * never call the server.
     */
    private DemoModel settingsModel;
    /**
     * SDK option object that receives the same value as settingsModel for the owner-leave,
     * delete-on-exit, attachment transfer, thumbnail download and auto-accept switches, so the
     * running client follows the new choice without a restart.
     */
    private EMOptions chatOptions;
    /**
     * One dialog shared by every request. createProgressDialog fills it lazily; success handlers
     * dismiss it and set it to null so a fresh instance can show the result, while failure
     * handlers only dismiss it and keep the same instance.
     */
    private ProgressDialog progressDialog;
    /**
     * Last parsed 197 reply; only its isfriend, mute, top and black flags are read.
     */
    private IMUserInfoBean imUserInfoBean;
    /**
     * Carries over between 197 replies: when a reply cannot be parsed into a full result, the
     * previous value still decides the friend button label.
     */
    private boolean findFriend = false;
    /**
     * Set from the stored user info in onActivityCreated; the own-profile cache key and every 197
     * request depend on it.
     */
    public String myId;
    private View textview1;
    private View textview2;
    protected EaseImageView chat_to_user_avatar;

    /**
     * Peer id used for cache keys, every server request, the local conversation and every extra
     * passed to other screens.
     */
    public String toChatUsername;

    protected EaseTitleBar titleBar;

    protected View menu_clear_history;

    private View ll_add_new_group;
    CircleImageView iv_biaoshi;
    private View rl_tousu;
    private View user_info_area;
    private View avatar_container;
    private View rl_push_to_others;
    private View rl_save_to_tongxunlu;
    /**
     * Peer profile. The 155 handler fills it only while it is null, so whichever reply (cache or
     * network) is handled first stays for the life of the fragment.
     */
    public RecentconversationList.DataBean.ResultBean resultBean;
    /**
     * Own profile. Each 162 reply replaces it, so the last reply handled wins; the friend request
     * greeting reads its username.
     */
    public RecentconversationList.DataBean.ResultBean resultBeanMy;

    /**
     * Inflates the settings layout without attaching it, because the fragment manager adds the
     * returned view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.em_fragment_conversation_single_chat_settings, container, false);
    }

    /**
     * Runs the whole setup: loads profiles and status, binds every view, fills the local switches
     * from settingsModel and sends the initial requests. Views are looked up through getView(),
     * which only works after onCreateView has returned its layout.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the saved state carries isConflict set to true, setup stops here, so no view is
        // bound and no request is sent; nothing in this class ever puts that flag into the bundle.
        if (savedInstanceState != null
                && savedInstanceState.getBoolean("isConflict", false))
            return;

        // myId has to be set before getChatMySelf and the 197 request, because both build a cache
        // key or a request from the field rather than from an argument.
        myId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
        // Starts the cache read and the network request for the peer profile; both answer with
        // code 155.
        getChatTo(toChatUsername);
        getChatMySelf(myId);

        // First status query. Its reply sets the mute, pin and blacklist switches and the friend
        // button text; every later state-changing reply sends this same request again.
        NetworkConnectionController.getuserinfo(mHandler, 197, myId, toChatUsername);

        // Part of the layout that this screen never shows.
        View oldMenuGroup = getView().findViewById(R.id.old_menu_group);
        oldMenuGroup.setVisibility(View.GONE);

        // The badge stays invisible until setHankData finds an auth picture URL in the peer
        // profile.
        iv_biaoshi = getView().findViewById(R.id.iv_biaoshi);
        iv_biaoshi.setVisibility(View.INVISIBLE);
        rl_tousu = getView().findViewById(R.id.rl_tousu);
        avatar_container = getView().findViewById(R.id.avatar_container);
        chat_to_user_name = getView().findViewById(R.id.chat_to_user_name);
        chat_to_user_role_type = getView().findViewById(R.id.chat_to_user_role_type);
        chat_to_user_role_icon = getView().findViewById(R.id.chat_to_user_role_icon);
        chat_to_user_company = getView().findViewById(R.id.chat_to_user_company);

        menu_clear_history = getView().findViewById(R.id.menu_clear_history);
        menu_clear_history.setOnClickListener(this);

        chat_to_user_avatar = getView().findViewById(R.id.chat_to_user_avatar);

        // Copies the app-wide avatar style onto the header avatar. Each setting is copied only
        // when it is not zero, so a zero shape, border width, color or radius leaves what the
        // layout already defined; for example a border width of 0 with a radius of 8 changes only
        // the radius.
        if (chat_to_user_avatar != null) {
            EaseAvatarOptions avatarOptions = EaseUI.getInstance().getAvatarOptions();
            if (avatarOptions != null && chat_to_user_avatar instanceof EaseImageView) {
                EaseImageView imageView = chat_to_user_avatar;
                if (avatarOptions.getAvatarShape() != 0)
                    imageView.setShapeType(avatarOptions.getAvatarShape());
                if (avatarOptions.getAvatarBorderWidth() != 0)
                    imageView.setBorderWidth(avatarOptions.getAvatarBorderWidth());
                if (avatarOptions.getAvatarBorderColor() != 0)
                    imageView.setBorderColor(avatarOptions.getAvatarBorderColor());
                if (avatarOptions.getAvatarRadius() != 0)
                    imageView.setRadius(avatarOptions.getAvatarRadius());
            }
        }

        // Same style copy for the icon of the start-group row, so it matches the header avatar.
        EaseImageView addGroupBySingle = getView().findViewById(R.id.add_group_by_single);
        if (addGroupBySingle != null) {
            EaseAvatarOptions avatarOptions = EaseUI.getInstance().getAvatarOptions();
            if (avatarOptions != null && addGroupBySingle instanceof EaseImageView) {
                EaseImageView imageView = addGroupBySingle;
                if (avatarOptions.getAvatarShape() != 0)
                    imageView.setShapeType(avatarOptions.getAvatarShape());
                if (avatarOptions.getAvatarBorderWidth() != 0)
                    imageView.setBorderWidth(avatarOptions.getAvatarBorderWidth());
                if (avatarOptions.getAvatarBorderColor() != 0)
                    imageView.setBorderColor(avatarOptions.getAvatarBorderColor());
                if (avatarOptions.getAvatarRadius() != 0)
                    imageView.setRadius(avatarOptions.getAvatarRadius());
            }
        }
        // This area and the nickname row start hidden; user_info_area is still given a click
        // listener below, but a view set to GONE cannot be tapped until it is shown again.
        user_info_area = getView().findViewById(R.id.user_info_area);
        user_info_area.setVisibility(View.GONE);
        rl_set_nick_name = getView().findViewById(R.id.rl_set_nick_name);
        rl_set_nick_name.setVisibility(View.GONE);
        // The role icon and company line appear only when setHankData finds a VIP picture or
        // content text, so a profile without them leaves no empty space.
        chat_to_user_role_icon.setVisibility(View.INVISIBLE);
        chat_to_user_company.setVisibility(View.GONE);

        rl_switch_notification = getView().findViewById(R.id.rl_switch_notification);
        rl_switch_sound = getView().findViewById(R.id.rl_switch_sound);
        rl_switch_vibrate = getView().findViewById(R.id.rl_switch_vibrate);
        rl_switch_speaker = getView().findViewById(R.id.rl_switch_speaker);
        rl_switch_chatroom_leave = getView().findViewById(R.id.rl_switch_chatroom_owner_leave);
        rl_switch_delete_msg_when_exit_group = getView().findViewById(R.id.rl_switch_delete_msg_when_exit_group);
        rl_set_transfer_file_by_userself = getView().findViewById(R.id.rl_set_transfer_file_by_userself);
        rl_set_autodownload_thumbnail = getView().findViewById(R.id.rl_set_autodownload_thumbnail);
        rl_switch_auto_accept_group_invitation = getView().findViewById(R.id.rl_switch_auto_accept_group_invitation);
        rl_switch_adaptive_video_encode = getView().findViewById(R.id.rl_switch_adaptive_video_encode);
        rl_push_settings = getView().findViewById(R.id.rl_push_settings);
        rl_msg_roaming = getView().findViewById(R.id.rl_msg_roaming);
        ll_call_option = getView().findViewById(R.id.ll_call_option);

        ll_multi_device = getView().findViewById(R.id.ll_multi_device_management);

        rl_msg_typing = getView().findViewById(R.id.rl_msg_typing);

        notifySwitch = getView().findViewById(R.id.switch_notification);
        soundSwitch = getView().findViewById(R.id.switch_sound);
        vibrateSwitch = getView().findViewById(R.id.switch_vibrate);
        speakerSwitch = getView().findViewById(R.id.switch_speaker);
        ownerLeaveSwitch = getView().findViewById(R.id.switch_owner_leave);
        switch_delete_msg_when_exit_group = getView().findViewById(R.id.switch_delete_msg_when_exit_group);
        set_transfer_file_by_userself = getView().findViewById(R.id.set_transfer_file_by_userself);
        set_autodownload_thumbnail = getView().findViewById(R.id.set_autodownload_thumbnail);
        switch_auto_accept_group_invitation = getView().findViewById(R.id.switch_auto_accept_group_invitation);
        switch_adaptive_video_encode = getView().findViewById(R.id.switch_adaptive_video_encode);
        switch_msg_Roaming = getView().findViewById(R.id.switch_msg_roaming);
        switch_add_black_list = getView().findViewById(R.id.switch_add_black_list);
        // Starts closed so the switch never shows a stale state; the 197 reply opens it when the
        // peer is on the blacklist.
        switch_add_black_list.closeSwitch();

        switch_msg_typing = getView().findViewById(R.id.switch_msg_typing);
        rl_switch_add_black_list = getView().findViewById(R.id.rl_switch_add_black_list);
        ll_add_new_group = getView().findViewById(R.id.ll_add_new_group);

        rl_push_to_others = getView().findViewById(R.id.rl_push_to_others);

        logoutBtn = getView().findViewById(R.id.btn_logout);

        TextUtils.isEmpty(EMClient.getInstance().getCurrentUser());
        textview1 = getView().findViewById(R.id.textview1);
        textview2 = getView().findViewById(R.id.textview2);
        rl_pinned_to_top = getView().findViewById(R.id.rl_pinned_to_top);
        pinned_to_top_btn = getView().findViewById(R.id.pinned_to_top_btn);

        // Starts closed for the same reason; the 197 reply opens it when the chat is pinned.
        pinned_to_top_btn.closeSwitch();

        blacklistContainer = getView().findViewById(R.id.ll_black_list);
        userProfileContainer = getView().findViewById(R.id.ll_user_profile);
        llDiagnose = getView().findViewById(R.id.ll_diagnose);
        pushNick = getView().findViewById(R.id.ll_set_push_nick);

        // settingsModel and chatOptions must be read before the switch rows below are filled and
        // before any click on a local toggle can arrive.
        settingsModel = DemoHelper.getInstance().getModel();
        chatOptions = EMClient.getInstance().getOptions();

        // Every row below points to onClick, which first checks the network and returns silently
        // when it is down, even for rows that change only local preferences.
        getView().findViewById(R.id.rl_search).setOnClickListener(this);
        blacklistContainer.setOnClickListener(this);
        userProfileContainer.setOnClickListener(this);
        rl_switch_notification.setOnClickListener(this);
        rl_switch_sound.setOnClickListener(this);
        rl_switch_vibrate.setOnClickListener(this);
        rl_switch_speaker.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        llDiagnose.setOnClickListener(this);
        pushNick.setOnClickListener(this);
        rl_switch_chatroom_leave.setOnClickListener(this);
        rl_switch_delete_msg_when_exit_group.setOnClickListener(this);
        rl_set_transfer_file_by_userself.setOnClickListener(this);
        rl_set_autodownload_thumbnail.setOnClickListener(this);
        rl_switch_auto_accept_group_invitation.setOnClickListener(this);
        rl_switch_adaptive_video_encode.setOnClickListener(this);
        rl_push_settings.setOnClickListener(this);
        ll_call_option.setOnClickListener(this);
        ll_multi_device.setOnClickListener(this);
        rl_msg_roaming.setOnClickListener(this);
        rl_msg_typing.setOnClickListener(this);
        rl_switch_add_black_list.setOnClickListener(this);
        user_info_area.setOnClickListener(this);
        rl_tousu.setOnClickListener(this);
        ll_add_new_group.setOnClickListener(this);
        rl_pinned_to_top.setOnClickListener(this);
        rl_push_to_others.setOnClickListener(this);
        avatar_container.setOnClickListener(this);

        EMClient.getInstance().contactManager().getBlackListUsernames();

        getView().findViewById(R.id.ll_service_check).setOnClickListener(this);

        // Each local switch is opened or closed from its stored value, so the screen shows the
        // saved choice before the user touches anything.
        if (settingsModel.getSettingMsgSound()) {
            soundSwitch.openSwitch();
        } else {
            soundSwitch.closeSwitch();
        }
        if (settingsModel.getSettingMsgVibrate()) {
            vibrateSwitch.openSwitch();
        } else {
            vibrateSwitch.closeSwitch();
        }
        if (settingsModel.getSettingMsgSpeaker()) {
            speakerSwitch.openSwitch();
        } else {
            speakerSwitch.closeSwitch();
        }

        if (settingsModel.isChatroomOwnerLeaveAllowed()) {
            ownerLeaveSwitch.openSwitch();
        } else {
            ownerLeaveSwitch.closeSwitch();
        }
        if (settingsModel.isDeleteMessagesAsExitGroup()) {
            switch_delete_msg_when_exit_group.openSwitch();
        } else {
            switch_delete_msg_when_exit_group.closeSwitch();
        }
        if (settingsModel.isSetTransferFileByUser()) {
            set_transfer_file_by_userself.openSwitch();
        } else {
            set_transfer_file_by_userself.closeSwitch();
        }
        if (settingsModel.isSetAutodownloadThumbnail()) {
            set_autodownload_thumbnail.openSwitch();
        } else {
            set_autodownload_thumbnail.closeSwitch();
        }
        if (settingsModel.isAutoAcceptGroupInvitation()) {
            switch_auto_accept_group_invitation.openSwitch();
        } else {
            switch_auto_accept_group_invitation.closeSwitch();
        }

        // The switch and the SDK call are inverted: an open adaptive-encode switch calls
        // enableFixedVideoResolution(false), a closed one calls it with true. The click handler
        // keeps the same mapping.
        if (settingsModel.isAdaptiveVideoEncode()) {
            switch_adaptive_video_encode.openSwitch();
            EMClient.getInstance().callManager().getCallOptions().enableFixedVideoResolution(false);
        } else {
            switch_adaptive_video_encode.closeSwitch();
            EMClient.getInstance().callManager().getCallOptions().enableFixedVideoResolution(true);
        }

        settingsModel.isCustomServerEnable();

        settingsModel.isCustomAppkeyEnabled();

        if (settingsModel.isMsgRoaming()) {
            switch_msg_Roaming.openSwitch();
        } else {
            switch_msg_Roaming.closeSwitch();
        }

        if (settingsModel.isShowMsgTyping()) {
            switch_msg_typing.openSwitch();
        } else {
            switch_msg_typing.closeSwitch();
        }

        settingsModel.isUseFCM();

        EMPushConfigs pushConfigs = EMClient.getInstance().pushManager().getPushConfigs();
        if (pushConfigs != null) {
            if (pushConfigs.isNoDisturbOn()) {
                OfflinePushSettingsActivity.Status status = OfflinePushSettingsActivity.Status.ON;
                if (pushConfigs.getNoDisturbStartHour() > 0) {
                    status = OfflinePushSettingsActivity.Status.ON_IN_NIGHT;
                }
            } else {
                OfflinePushSettingsActivity.Status status = OfflinePushSettingsActivity.Status.OFF;
            }
        }
        // Only the back area of the title bar is wired; it closes the host activity rather than
        // popping the fragment.
        titleBar = getView().findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Requests the user's IM settings; the 154 handler only logs the reply.
        NetworkConnectionController.im_getsetting(mHandler, 154, UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());

        // Draws whatever resultBean holds at this point. While it is still null nothing changes,
        // and the 155 handler calls setHankData again once a peer profile arrives.
        setHankData();

    }

    /**
     * Loads the signed-in user's profile in two steps that share code 162: a cache read under a
     * key built from the myId field, then a network request for the imid passed in. It is called
     * with myId, so the key and the request always name the same user.
     */
    private void getChatMySelf(String chatTo) {
        StockInitController.getInstance().readCache("IM_GET_USER_MYSELF_" + myId, "IM_GET_USER_MYSELF_" + myId, mHandler, 162);

        // The request takes a list of conversations; here it holds one entry, of type 0, for the
        // given id.
        ArrayList<Recentconversation> test = new ArrayList<Recentconversation>();
        Recentconversation acc = new Recentconversation();
        acc.imid = chatTo;
        acc.type = 0;
        test.add(acc);
        NetworkConnectionIMController.Getrecentconversation(mHandler, 162, test);
    }

    /**
     * Peer counterpart of getChatMySelf, answering with code 155. Because the handler keeps only
     * the first peer profile, a cached reply handled first decides what the header shows; the
     * network reply that follows only refreshes the cache for the next visit.
     */
    private void getChatTo(String chatTo) {
        StockInitController.getInstance().readCache("IM_GET_USER_" + toChatUsername, "IM_GET_USER_" + toChatUsername, mHandler, 155);

        // Same single-entry list shape as in getChatMySelf, with the peer id and type 0.
        ArrayList<Recentconversation> test = new ArrayList<Recentconversation>();
        Recentconversation acc = new Recentconversation();
        acc.imid = chatTo;
        acc.type = 0;
        test.add(acc);
        NetworkConnectionIMController.Getrecentconversation(mHandler, 155, test);
    }

    /**
     * Writes the peer profile into both the header views and the views with ids name and avatar.
     * It does nothing while resultBean is null, and it needs the fragment view to exist because it
     * looks up views with getView(). Every field is optional: a missing username falls back to the
     * imid, a missing role name to a fixed label, and missing picture, content or VIP URLs leave
     * their views as they were.
     */
    public void setHankData() {
        // Safe to call more than once; each call only sets text, visibility and image loads again
        // from the same bean.
        if (resultBean != null) {
            if (!TextUtils.isEmpty(resultBean.getAuthpic())) {
                iv_biaoshi.setVisibility(View.VISIBLE);
                GlideApp.with(MyApplication.getInstance()).load(resultBean.getAuthpic()).into(iv_biaoshi);
            }
            // Example: a profile with an empty username and imid "u1" shows "u1" in both name
            // views.
            if (!TextUtils.isEmpty(resultBean.getUsername())) {
                chat_to_user_name.setText(resultBean.getUsername());
                TextView tv = getView().findViewById(R.id.name);
                tv.setText(resultBean.getUsername());
            } else {
                chat_to_user_name.setText(resultBean.getImid());
                TextView tv = getView().findViewById(R.id.name);
                tv.setText(resultBean.getImid());
            }

            if (!TextUtils.isEmpty(resultBean.getContent())) {
                chat_to_user_company.setText(resultBean.getContent());
                chat_to_user_company.setVisibility(View.VISIBLE);
            }

            // The literal shown when no role name is present reads as an unknown-identity label.
            if (!TextUtils.isEmpty(resultBean.getIdentityName())) {
                chat_to_user_role_type.setText(resultBean.getIdentityName());
            } else {
                chat_to_user_role_type.setText("未知身份");
            }
            // The avatar URL is loaded with no null check; loading a null URL is left to Glide's
            // own handling.
            Glide.with(MyApplication.getInstance()).load(resultBean.getAvatar()).into(chat_to_user_avatar);
            // This second avatar view gets the same non-zero-only style copy as the header avatar
            // before the image is loaded into it.
            EaseImageView imageView = getView().findViewById(R.id.avatar);
            EaseAvatarOptions avatarOptions = EaseUI.getInstance().getAvatarOptions();
            if (avatarOptions != null && imageView instanceof EaseImageView) {
                EaseImageView avatarView = imageView;
                if (avatarOptions.getAvatarShape() != 0)
                    avatarView.setShapeType(avatarOptions.getAvatarShape());
                if (avatarOptions.getAvatarBorderWidth() != 0)
                    avatarView.setBorderWidth(avatarOptions.getAvatarBorderWidth());
                if (avatarOptions.getAvatarBorderColor() != 0)
                    avatarView.setBorderColor(avatarOptions.getAvatarBorderColor());
                if (avatarOptions.getAvatarRadius() != 0)
                    avatarView.setRadius(avatarOptions.getAvatarRadius());
            }
            Glide.with(MyApplication.getInstance()).load(resultBean.getAvatar()).into(imageView);
            // The VIP picture replaces the role icon and makes it visible; without one the icon
            // keeps the INVISIBLE state set in onActivityCreated.
            if (!TextUtils.isEmpty(resultBean.getVippic())) {
                Glide.with(MyApplication.getInstance()).load(resultBean.getVippic()).into(chat_to_user_role_icon);
                chat_to_user_role_icon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Single click entry for every wired row. Rows that change server state show progressDialog
     * and send a request whose reply arrives in mHandler under a fixed code; local toggles flip
     * their switch and write settingsModel, and sometimes chatOptions, at once; navigation rows
     * start another screen.
     */
    @Override
    public void onClick(View v) {
        // Without a connection every click is dropped, including local toggles and navigation, and
        // nothing tells the user.
        if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
            // 设置网络不通处理
            return;
        }
        switch (v.getId()) {
            case R.id.avatar_container:
                // 进入用户信息页面
                jumpUserActivity();
                break;
            case R.id.btn_logout:
                MobclickAgent.onEvent(MyApplication.getInstance(), "android_IM_20200020");

                // The button text is the only record of which action applies; the 197 handler
                // writes one of the two literals. Until the first 197 reply arrives the text
                // matches neither, so a click only records the analytics event.
                if ("删除好友".equals(logoutBtn.getText())) {
                    new EaseAlertDialog(getActivity(), null, "是否删除好友", null,
                            new EaseAlertDialog.AlertDialogUser() {

                                @Override
                                public void onResult(boolean confirmed, Bundle bundle) {
                                    if (confirmed) {
                                        // The dialog is created only after the user confirms, so
                                        // cancelling the alert leaves no dialog on screen.
                                        createProgressDialog();
                                        progressDialog.setLoading(true);
                                        progressDialog.setMessage("删除好友");
                                        progressDialog.show();
                                        // The deletion reply arrives as 159; on success that case
                                        // removes the local conversation and closes the screen.
                                        HaoyouUtils.Delete_haoyou_Data(toChatUsername, mHandler, 159);

                                        // A pinned chat also gets a remove-top request, answered
                                        // under 177.
                                        if (pinned_to_top_btn.isSwitchOpen()) {
                                            NetworkConnectionController.im_removetop(mHandler, 177, EMClient.getInstance().getCurrentUser(), toChatUsername, 0);
                                        }
                                    }
                                }
                            }, true, false).show();
                    return;
                }

                // Sends a friend request with a greeting built from the own username.
                if ("加好友".equals(logoutBtn.getText())) {
                    createProgressDialog();
                    progressDialog.setLoading(true);
                    progressDialog.setMessage("发送好友邀请");
                    progressDialog.show();

                    // The request runs on a new thread, and its reply is delivered as 203 through
                    // mHandler. Any exception on that thread, including resultBeanMy still being
                    // null so its getUsername call throws, is caught and handled on the handler's
                    // thread by closing the dialog and showing the failure text.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                HaoyouUtils.Add_haoyou_Shenqing(toChatUsername, "我是" + resultBeanMy.getUsername(), "0", mHandler, 203);
                            } catch (Exception e) {
                                // Posting to mHandler moves the dialog and toast work onto the
                                // handler's looper instead of the worker thread.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }
                                        DUtils.toastShow(R.string.Request_add_buddy_failure);
                                    }
                                });
                            }
                        }
                    }).start();
                    return;
                }
                break;
            case R.id.ll_black_list:
                startActivity(new Intent(getActivity(), BlacklistActivity.class));
                break;
            case R.id.rl_search:
                MobclickAgent.onEvent(MyApplication.getInstance(), "android_IM_20200014");
                // The search screen gets a map from imid to profile for both sides of the chat; a
                // profile that has not loaded yet is left out rather than put in as null.
                HashMap<String, RecentconversationList.DataBean.ResultBean> datas = new HashMap<>();
                if (resultBean != null) {
                    datas.put(toChatUsername, resultBean);
                }
                if (resultBeanMy != null) {
                    datas.put(resultBeanMy.getImid(), resultBeanMy);
                }
                // The peer id travels under the key groupId, which is the name the search screen
                // reads.
                startActivity(new Intent(getActivity(), GroupSearchMessageActivity.class).putExtra("groupId", toChatUsername).putExtra("hank_data", datas));
                break;
            case R.id.ll_diagnose:
                startActivity(new Intent(getActivity(), DiagnoseActivity.class));
                break;

            case R.id.ll_set_push_nick:
                startActivity(new Intent(getActivity(), OfflinePushNickActivity.class));
                break;
            case R.id.ll_call_option:
                startActivity(new Intent(getActivity(), CallOptionActivity.class));
                break;
            // Opens the signed-in user's own profile, not the peer's.
            case R.id.ll_user_profile:
                startActivity(new Intent(getActivity(), UserProfileActivity.class)
                        .putExtra("setting", true)
                        .putExtra("username", EMClient.getInstance().getCurrentUser()));
                break;
            case R.id.ll_multi_device_management:
                startActivity(new Intent(getActivity(), MultiDeviceActivity.class));
                break;
            case R.id.rl_switch_notification:
                MobclickAgent.onEvent(MyApplication.getInstance(), "android_IM_20200016");
                // An open switch means the 197 reply reported isMuteNotification, so the click
                // sends the remove request (187) and otherwise the add request (186). The switch
                // is not flipped here; the 197 query sent after either reply sets it from the
                // server.
                if (notifySwitch.isSwitchOpen()) {
                    createProgressDialog();
                    progressDialog.setMessage(getString(R.string.Is_unblock));
                    progressDialog.show();
                    // A remove-mute request for this peer; the trailing 0 is passed as given.
                    NetworkConnectionController.im_delmutenotification(mHandler, 187, EMClient.getInstance().getCurrentUser(), toChatUsername, 0);
                } else {
                    final String blockingMessage = getResources().getString(R.string.group_is_blocked);
                    getResources().getString(R.string.group_of_shielding);
                    createProgressDialog();
                    progressDialog.setMessage(blockingMessage);
                    progressDialog.show();
                    // The add-mute request; the result is handled in case 186.
                    NetworkConnectionController.im_addmutenotification(mHandler, 186, EMClient.getInstance().getCurrentUser(), toChatUsername, 0);
                }
                break;
            case R.id.rl_switch_chatroom_owner_leave:
                // This and the next four rows share one shape: flip the switch, store the new
                // value in settingsModel and push the same value into chatOptions, with no server
                // call.
                if (ownerLeaveSwitch.isSwitchOpen()) {
                    ownerLeaveSwitch.closeSwitch();
                    settingsModel.allowChatroomOwnerLeave(false);
                    chatOptions.allowChatroomOwnerLeave(false);
                } else {
                    ownerLeaveSwitch.openSwitch();
                    settingsModel.allowChatroomOwnerLeave(true);
                    chatOptions.allowChatroomOwnerLeave(true);
                }
                break;
            case R.id.rl_switch_delete_msg_when_exit_group:
                if (switch_delete_msg_when_exit_group.isSwitchOpen()) {
                    switch_delete_msg_when_exit_group.closeSwitch();
                    settingsModel.setDeleteMessagesAsExitGroup(false);
                    chatOptions.setDeleteMessagesAsExitGroup(false);
                } else {
                    switch_delete_msg_when_exit_group.openSwitch();
                    settingsModel.setDeleteMessagesAsExitGroup(true);
                    chatOptions.setDeleteMessagesAsExitGroup(true);
                }
                break;
            // The stored preference and the SDK's automatic attachment transfer always receive the
            // same value.
            case R.id.rl_set_transfer_file_by_userself:
                if (set_transfer_file_by_userself.isSwitchOpen()) {
                    set_transfer_file_by_userself.closeSwitch();
                    settingsModel.setTransfeFileByUser(false);
                    chatOptions.setAutoTransferMessageAttachments(false);
                } else {
                    set_transfer_file_by_userself.openSwitch();
                    settingsModel.setTransfeFileByUser(true);
                    chatOptions.setAutoTransferMessageAttachments(true);
                }
                break;
            case R.id.rl_set_autodownload_thumbnail:
                if (set_autodownload_thumbnail.isSwitchOpen()) {
                    set_autodownload_thumbnail.closeSwitch();
                    settingsModel.setAutodownloadThumbnail(false);
                    chatOptions.setAutoDownloadThumbnail(false);
                } else {
                    set_autodownload_thumbnail.openSwitch();
                    settingsModel.setAutodownloadThumbnail(true);
                    chatOptions.setAutoDownloadThumbnail(true);
                }
                break;
            case R.id.rl_switch_auto_accept_group_invitation:
                if (switch_auto_accept_group_invitation.isSwitchOpen()) {
                    switch_auto_accept_group_invitation.closeSwitch();
                    settingsModel.setAutoAcceptGroupInvitation(false);
                    chatOptions.setAutoAcceptGroupInvitation(false);
                } else {
                    switch_auto_accept_group_invitation.openSwitch();
                    settingsModel.setAutoAcceptGroupInvitation(true);
                    chatOptions.setAutoAcceptGroupInvitation(true);
                }
                break;
            // Keeps the inverse mapping used in onActivityCreated: turning adaptive encoding on
            // turns fixed resolution off.
            case R.id.rl_switch_adaptive_video_encode:
                // Logs the value the switch is about to take, since it is read before the flip.
                Logx.d("switch>>>>rl_switch_adaptive_video_encode>>>>>>" + !switch_adaptive_video_encode.isSwitchOpen());
                if (switch_adaptive_video_encode.isSwitchOpen()) {
                    switch_adaptive_video_encode.closeSwitch();
                    settingsModel.setAdaptiveVideoEncode(false);
                    EMClient.getInstance().callManager().getCallOptions().enableFixedVideoResolution(true);
                } else {
                    switch_adaptive_video_encode.openSwitch();
                    settingsModel.setAdaptiveVideoEncode(true);
                    EMClient.getInstance().callManager().getCallOptions().enableFixedVideoResolution(false);
                }
                break;

            // Sound, vibrate and speaker rows write only settingsModel; no SDK option is changed
            // here.
            case R.id.rl_switch_sound:
                if (soundSwitch.isSwitchOpen()) {
                    soundSwitch.closeSwitch();
                    settingsModel.setSettingMsgSound(false);
                } else {
                    soundSwitch.openSwitch();
                    settingsModel.setSettingMsgSound(true);
                }
                break;

            case R.id.rl_switch_vibrate:
                if (vibrateSwitch.isSwitchOpen()) {
                    vibrateSwitch.closeSwitch();
                    settingsModel.setSettingMsgVibrate(false);
                } else {
                    vibrateSwitch.openSwitch();
                    settingsModel.setSettingMsgVibrate(true);
                }
                break;
            case R.id.rl_switch_speaker:
                if (speakerSwitch.isSwitchOpen()) {
                    speakerSwitch.closeSwitch();
                    settingsModel.setSettingMsgSpeaker(false);
                } else {
                    speakerSwitch.openSwitch();
                    settingsModel.setSettingMsgSpeaker(true);
                }
                break;
            case R.id.rl_tousu:
                MobclickAgent.onEvent(MyApplication.getInstance(), "android_IM_20200018");
                // The complaint screen opens only once the peer profile has loaded; before that
                // the click just records the analytics event.
                if (resultBean != null) {
                    Intent intent = new Intent(getActivity(), PostSendTousuActivity.class);
                    intent.putExtra("topicCode", toChatUsername);
                    intent.putExtra("type", 1);
                    // Request code 100 gets no special handling in onActivityResult, so the
                    // complaint screen's result does not affect this one.
                    startActivityForResult(intent, 100);
                }

                break;
            case R.id.rl_switch_add_black_list:
                MobclickAgent.onEvent(MyApplication.getInstance(), "android_IM_20200017");
                createProgressDialog();
                // The dialog is created before the branch so the confirmation callback below can
                // use the field without a null check.
                if (switch_add_black_list.isSwitchOpen()) {
                    // Removal is optimistic: the switch closes before the server answers, and the
                    // 197 query sent after the 161 reply puts it back if the server still lists
                    // the peer.
                    switch_add_black_list.closeSwitch();
                    progressDialog.setMessage("删除黑名单");
                    progressDialog.setLoading(true);
                    progressDialog.show();
                    HaoyouUtils.delblocks(toChatUsername, mHandler, 161);
                } else {
                    // Adding needs confirmation; cancelling leaves the switch closed and sends
                    // nothing.
                    new EaseAlertDialog(getActivity(), null, "是否加入黑名单", null,
                            new EaseAlertDialog.AlertDialogUser() {

                                @Override
                                public void onResult(boolean confirmed, Bundle bundle) {
                                    if (confirmed) {
                                        // The switch opens as soon as the user confirms; the 197
                                        // query after the 160 reply corrects it on failure.
                                        switch_add_black_list.openSwitch();
                                        progressDialog.setMessage("添加黑名单");
                                        progressDialog.setLoading(true);
                                        progressDialog.show();
                                        HaoyouUtils.addblocks(toChatUsername, mHandler, 160);
                                    }
                                }
                            }, true, false).show();

                }

                break;

            // Roaming and typing rows write only settingsModel, the same pattern as the sound row.
            case R.id.rl_msg_roaming:
                if (switch_msg_Roaming.isSwitchOpen()) {
                    switch_msg_Roaming.closeSwitch();
                    settingsModel.setMsgRoaming(false);
                } else {
                    switch_msg_Roaming.openSwitch();
                    settingsModel.setMsgRoaming(true);
                }
                break;
            case R.id.rl_msg_typing:
                if (switch_msg_typing.isSwitchOpen()) {
                    switch_msg_typing.closeSwitch();
                    settingsModel.showMsgTyping(false);
                } else {
                    switch_msg_typing.openSwitch();
                    settingsModel.showMsgTyping(true);
                }
                break;
            // Unlike the blacklist row, pinning never flips the switch here; the 176 or 177 reply
            // triggers a 197 query that sets it.
            case R.id.rl_pinned_to_top:
                MobclickAgent.onEvent(MyApplication.getInstance(), "android_IM_20200015");
                createProgressDialog();
                // The current switch state picks the request: open sends remove-top (177), closed
                // sends add-top (176).
                if (pinned_to_top_btn.isSwitchOpen()) {
                    progressDialog.setMessage("删除置顶");
                    progressDialog.setLoading(true);
                    progressDialog.show();
                    NetworkConnectionController.im_removetop(mHandler, 177, EMClient.getInstance().getCurrentUser(), toChatUsername, 0);
                } else {
                    progressDialog.setMessage("添加置顶");
                    progressDialog.setLoading(true);
                    progressDialog.show();
                    NetworkConnectionController.im_addtop(mHandler, 176, EMClient.getInstance().getCurrentUser(), toChatUsername, 0);
                }

                break;

            // The try block covers only building and showing the alert; the history is cleared
            // later, inside the confirmation callback.
            case R.id.menu_clear_history:
                try {
                    MobclickAgent.onEvent(MyApplication.getInstance(), "android_IM_20200019");
                    new EaseAlertDialog(getActivity(), null, "是否清空聊天记录", null,
                            new EaseAlertDialog.AlertDialogUser() {
                                @Override
                                public void onResult(boolean confirmed, Bundle bundle) {
                                    if (confirmed) {
                                        // The same dialog instance goes through a loading phase
                                        // and, 200 ms later, a replacement result dialog.
                                        createProgressDialog();
                                        progressDialog.setMessage("正在清空聊天记录");
                                        progressDialog.setLoading(true);
                                        progressDialog.show();
                                        // Clearing runs synchronously on the UI thread, so the
                                        // local history is already gone when the delayed success
                                        // dialog appears.
                                        clearHistory(getActivity());
                                        // After 200 ms the loading dialog is closed and dropped,
                                        // and a new one shows the success text. That text appears
                                        // even when clearHistory found no conversation.
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();
                                                progressDialog = null;
                                                createProgressDialog();
                                                progressDialog.setMessage("聊天记录清空成功");
                                                progressDialog.setLoading(false);
                                                // Non-loading result dialog with a delay-dismiss
                                                // value of 300.
                                                progressDialog.setDelayDismiss(300);
                                                progressDialog.show();
                                            }
                                        }, 200);
                                    }
                                }
                            }, true, false).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_push_settings:
                startActivity(new Intent(getActivity(), OfflinePushSettingsActivity.class));
                break;
            // Passes both profiles, built the same way as for search, and flags the picker as
            // started from a single chat.
            case R.id.ll_add_new_group:
                HashMap<String, RecentconversationList.DataBean.ResultBean> datas1 = new HashMap<>();
                if (resultBean != null) {
                    datas1.put(toChatUsername, resultBean);
                }
                if (resultBeanMy != null) {
                    datas1.put(resultBeanMy.getImid(), resultBeanMy);
                }
                // Request code 106 links to onActivityResult, which closes this screen when the
                // picker returns RESULT_OK.
                startActivityForResult(new Intent(getActivity(), GroupPickContactsActivity.class).putExtra("groupName", "新群组").putExtra("from_NewGroup_SINGLE", true).putExtra("hank_data", datas1).putExtra("title", "发起群聊"), 106);
                break;
            case R.id.ll_service_check:
                startActivity(new Intent(getActivity(), ServiceCheckActivity.class));
                break;
            // Shares the peer as a card through the forward screen.
            case R.id.rl_push_to_others:
                MobclickAgent.onEvent(MyApplication.getInstance(), "android_IM_20200013");
                Intent intent = new Intent(getActivity(), ForwardMessageActivity.class);
                intent.putExtra("forward_user_card", toChatUsername);
                // The detail extra is resultBean as it stands, which is null while the peer
                // profile has not loaded.
                intent.putExtra("forward_user_card_detail", resultBean);
                startActivity(intent);
                break;
            // Reached only if user_info_area is made visible again, since onActivityCreated sets
            // it GONE.
            case R.id.user_info_area:
                startActivity(new Intent(getActivity(), SystemSettingActivity.class));
                break;
            default:
                break;
        }

    }

    /**
     * Receives every reply for this screen on the looper of the thread that built the fragment.
     * message.what is the code given when the request was sent, message.obj is the raw JSON
     * string, and any exception in a case is caught at the bottom.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message message) {
            try {
                // Once the host activity is gone or finishing, every pending message and delayed
                // runnable is dropped; that also cancels the delayed finish posted after a friend
                // deletion.
                if (getActivity() == null || getActivity().isFinishing()) {
                    // Clearing with a null token removes all callbacks and messages of this
                    // handler, not only the current one.
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }

                // State-changing cases share one shape: success replaces the loading dialog with a
                // result dialog, failure dismisses it and shows a toast, and most cases then send
                // a 197 query so the switches match the server.
                switch (message.what) {
                    // Add-top reply. The server reports success only when data.isSucceed is true;
                    // a missing bean or missing data counts as failure.
                    case 176:
                        String img_add_top = (String) message.obj;
                        Logx.e(CLASS + ">>>IM添加置顶列表>> data==" + img_add_top);
                        ImCreateGroupBean img_add_top_im = gson.fromJson(img_add_top, ImCreateGroupBean.class);
                        // On success the dialog is dropped and rebuilt so the result shows in a
                        // fresh, non-loading dialog with a delay-dismiss value of 1300.
                        if (img_add_top_im != null && img_add_top_im.getData() != null && img_add_top_im.getData().isSucceed()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                            createProgressDialog();
                            progressDialog.setMessage("置顶成功");
                            progressDialog.setLoading(false);
                            progressDialog.setDelayDismiss(1300);
                            progressDialog.show();
                        } else {
                            // The failure toast uses the first text present: data.message, then
                            // msg, then a fixed fallback. For example a reply with data.message
                            // null and msg "busy" shows "busy".
                            progressDialog.dismiss();
                            if (img_add_top_im != null && img_add_top_im.getData() != null && img_add_top_im.getData().getMessage() != null) {
                                DUtils.toastShow(img_add_top_im.getData().getMessage());
                            } else if (img_add_top_im != null && img_add_top_im.getMsg() != null) {
                                DUtils.toastShow(img_add_top_im.getMsg());
                            } else {
                                DUtils.toastShow("置顶失败");
                            }
                        }
                        // Sent whether the request succeeded or not, so the pin switch always ends
                        // up matching the server.
                        NetworkConnectionController.getuserinfo(mHandler, 197, myId, toChatUsername);
                        break;
                    // Remove-top reply, handled exactly like 176 with its own texts. It can also
                    // answer the remove-top sent during friend deletion.
                    case 177:
                        String img_del_top = (String) message.obj;
                        Logx.e(CLASS + ">>>IM删除置顶列表>> data==" + img_del_top);
                        ImCreateGroupBean img_del_top_im = gson.fromJson(img_del_top, ImCreateGroupBean.class);
                        if (img_del_top_im != null && img_del_top_im.getData() != null && img_del_top_im.getData().isSucceed()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                            createProgressDialog();
                            progressDialog.setMessage("取消置顶成功");
                            progressDialog.setLoading(false);
                            progressDialog.setDelayDismiss(1300);
                            progressDialog.show();
                        } else {
                            progressDialog.dismiss();
                            if (img_del_top_im != null && img_del_top_im.getData() != null && img_del_top_im.getData().getMessage() != null) {
                                DUtils.toastShow(img_del_top_im.getData().getMessage());
                            } else if (img_del_top_im != null && img_del_top_im.getMsg() != null) {
                                DUtils.toastShow(img_del_top_im.getMsg());
                            } else {
                                DUtils.toastShow("取消置顶失败");
                            }
                        }
                        NetworkConnectionController.getuserinfo(mHandler, 197, myId, toChatUsername);
                        break;
                    case 163:
                        String img_get_black_list = (String) message.obj;
                        Logx.e(CLASS + ">>>IM获取黑名单>> data==" + img_get_black_list);
                        BlackListBean blacklistbean = gson.fromJson(img_get_black_list, BlackListBean.class);
                        if (blacklistbean != null && blacklistbean.isSuccess() && blacklistbean.getData() != null) {
                            blacklistbean.getData().getResult();
                        }
                        break;
                    // Add-mute reply, same shape as the pin cases.
                    case 186:
                        String img_addmutenotification = (String) message.obj;
                        Logx.e(CLASS + ">>>IM添加静音列表 >> data==" + img_addmutenotification);
                        ImCreateGroupBean img_addmutenotificationbean = gson.fromJson(img_addmutenotification, ImCreateGroupBean.class);
                        if (img_addmutenotificationbean != null && img_addmutenotificationbean.getData() != null && img_addmutenotificationbean.getData().isSucceed()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                            createProgressDialog();
                            progressDialog.setMessage("开启免打扰成功");
                            progressDialog.setLoading(false);
                            progressDialog.setDelayDismiss(1300);
                            progressDialog.show();
                        } else {
                            progressDialog.dismiss();
                            if (img_addmutenotificationbean != null && img_addmutenotificationbean.getData() != null && img_addmutenotificationbean.getData().getMessage() != null) {
                                DUtils.toastShow(img_addmutenotificationbean.getData().getMessage());
                            } else if (img_addmutenotificationbean != null && img_addmutenotificationbean.getMsg() != null) {
                                DUtils.toastShow(img_addmutenotificationbean.getMsg());
                            } else {
                                DUtils.toastShow("开启免打扰失败");
                            }
                        }
                        NetworkConnectionController.getuserinfo(mHandler, 197, myId, toChatUsername);
                        break;
                    // Remove-mute reply, same shape as the add-mute case.
                    case 187:
                        String img_delmutenotification = (String) message.obj;
                        Logx.e(CLASS + ">>>IM删除静音列表 >> data==" + img_delmutenotification);
                        ImCreateGroupBean img_delmutenotificationbean = gson.fromJson(img_delmutenotification, ImCreateGroupBean.class);
                        if (img_delmutenotificationbean != null && img_delmutenotificationbean.getData() != null && img_delmutenotificationbean.getData().isSucceed()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                            createProgressDialog();
                            progressDialog.setMessage("关闭免打扰成功");
                            progressDialog.setLoading(false);
                            progressDialog.setDelayDismiss(1300);
                            progressDialog.show();
                        } else {
                            progressDialog.dismiss();
                            if (img_delmutenotificationbean != null && img_delmutenotificationbean.getData() != null && img_delmutenotificationbean.getData().getMessage() != null) {
                                DUtils.toastShow(img_delmutenotificationbean.getData().getMessage());
                            } else if (img_delmutenotificationbean != null && img_delmutenotificationbean.getMsg() != null) {
                                DUtils.toastShow(img_delmutenotificationbean.getMsg());
                            } else {
                                DUtils.toastShow("关闭免打扰失败");
                            }
                        }
                        NetworkConnectionController.getuserinfo(mHandler, 197, myId, toChatUsername);
                        break;
                    // Status reply used to set the mute, pin and blacklist switches and the friend
                    // button label.
                    case 197:
                        String data = (String) message.obj;
                        // arg2 equal to 1001 only chooses which log line is written; the reply is
                        // parsed the same way either way.
                        if (message.arg2 == 1001) {
                            Logx.e(CLASS + ">>> 获取IM用户信息 缓存>> data==" + data);
                        } else {
                            Logx.e(CLASS + ">>> 获取IM用户信息 接口>> data==" + data);
                        }
                        // The parsed bean is kept in imUserInfoBean even when it is null.
                        imUserInfoBean = gson.fromJson(data, IMUserInfoBean.class);

                        // The flags are applied only when the whole chain down to the result is
                        // present; otherwise the switches keep their current state.
                        if (imUserInfoBean != null && imUserInfoBean.getData() != null && imUserInfoBean.getData().getResult() != null) {
                            if (imUserInfoBean.getData().getResult().isIsfriend()) {
                                findFriend = true;
                            } else {
                                findFriend = false;
                            }

                            if (imUserInfoBean.getData().getResult().isIsMuteNotification()) {
                                notifySwitch.openSwitch();
                            } else {
                                notifySwitch.closeSwitch();
                            }
                            if (imUserInfoBean.getData().getResult().isIsTop()) {
                                pinned_to_top_btn.openSwitch();
                            } else {
                                pinned_to_top_btn.closeSwitch();
                            }
                            if (imUserInfoBean.getData().getResult().isIsBlack()) {
                                switch_add_black_list.openSwitch();
                            } else {
                                switch_add_black_list.closeSwitch();
                            }
                        }
                        // The label is written on every 197 reply, so a reply that cannot be
                        // parsed still shows the label for the last known findFriend value.
                        if (findFriend) {
                            logoutBtn.setText("删除好友");
                        } else {
                            logoutBtn.setText("加好友");
                        }
                        break;
                    case 154:
                        String smssetting = (String) message.obj;
                        Logx.e(CLASS + ">>>获取hank用户IM配置>> data==" + smssetting);
                        break;
                    // Peer profile reply, coming either from the cache read or from the network.
                    case 155:
                        String img_get_userinfo = (String) message.obj;
                        if (message.arg2 == 1001) {
                            Logx.e(CLASS + ">>>单聊 获取hank 对方用户信息 缓存 chatTo>> data==" + img_get_userinfo);
                        } else {
                            Logx.e(CLASS + ">>>单聊 获取hank 对方用户信息 接口 chatTo>> data==" + img_get_userinfo);
                        }
                        RecentconversationList im_get_userinfo = gson.fromJson(img_get_userinfo, RecentconversationList.class);
                        // Accepted only when code is 200 and the result list has at least one
                        // entry; the first entry is used.
                        if (im_get_userinfo != null && im_get_userinfo.getCode() == 200 && im_get_userinfo.getData() != null
                                && im_get_userinfo.getData().getResult() != null && im_get_userinfo.getData().getResult().size() > 0) {
                            // First reply wins. If the cached profile is handled first, a later
                            // network reply does not change the header but still overwrites the
                            // cache below.
                            if (resultBean == null) {
                                resultBean = im_get_userinfo.getData().getResult().get(0);
                            }
                            // The raw JSON string is stored under the key getChatTo reads, so the
                            // next visit can draw the header before the network answers.
                            StockInitController.getInstance().saveCache("IM_GET_USER_" + toChatUsername, "IM_GET_USER_" + toChatUsername,
                                    img_get_userinfo);
                            // Called even when resultBean was already set, which redraws the same
                            // profile.
                            setHankData();
                        }
                        break;
                    // Own profile reply; the same acceptance rule as 155, but every accepted reply
                    // replaces resultBeanMy.
                    case 162:
                        String im_get_user_myself = (String) message.obj;
                        if (message.arg2 == 1001) {
                            Logx.e(CLASS + ">>> 获取hank 自己的用户信息 缓存>> data==" + im_get_user_myself);
                        } else {
                            Logx.e(CLASS + ">>> 获取hank 自己的用户信息 接口>> data==" + im_get_user_myself);
                        }
                        RecentconversationList im_get_user_myself_bean = gson.fromJson(im_get_user_myself, RecentconversationList.class);
                        if (im_get_user_myself_bean != null && im_get_user_myself_bean.getCode() == 200 && im_get_user_myself_bean.getData() != null
                                && im_get_user_myself_bean.getData().getResult() != null && im_get_user_myself_bean.getData().getResult().size() > 0) {
                            // The last accepted reply wins, so a network reply replaces the cached
                            // profile.
                            resultBeanMy = im_get_user_myself_bean.getData().getResult().get(0);
                            StockInitController.getInstance().saveCache("IM_GET_USER_MYSELF_" + myId, "IM_GET_USER_MYSELF_" + myId,
                                    im_get_user_myself);
                        }
                        break;
                    // Friend deletion reply.
                    case 159:
                        String im_delete_buddy = (String) message.obj;
                        Logx.e(CLASS + ">>>IM删除好友>> data==" + im_delete_buddy);
                        HaoyouAddentity haoyou_delete_buddy = gson.fromJson(im_delete_buddy, HaoyouAddentity.class);

                        if (haoyou_delete_buddy != null && haoyou_delete_buddy.getData() != null && haoyou_delete_buddy.getData().isSucceed()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                            createProgressDialog();
                            progressDialog.setMessage("删除成功");
                            progressDialog.setLoading(false);
                            progressDialog.setDelayDismiss(300);
                            progressDialog.show();
                            // Cleared at once so the label stays correct if a 197 reply arrives
                            // before the screen closes.
                            findFriend = false;
                            // Posts a ZiLiaoEvent on the default EventBus so subscribers elsewhere
                            // can react to the deletion.
                            EventBus.getDefault().post(new ZiLiaoEvent((short) 6417, ""));
                            // Also removes the local conversation with the peer; the true argument
                            // is passed as given.
                            EMClient.getInstance().chatManager().deleteConversation(toChatUsername, true);

                            // Closes the host after 300 ms, the same value given to the success
                            // dialog's setDelayDismiss. The try block absorbs the case where the
                            // fragment is already detached and getActivity() returns null.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        getActivity().finish();
                                    } catch (Exception e) {
                                    }
                                }
                            }, 300);

                        } else {
                            // Failure keeps the screen open and picks the toast text in the same
                            // order as the other cases.
                            progressDialog.dismiss();
                            if (haoyou_delete_buddy != null && haoyou_delete_buddy.getData() != null && haoyou_delete_buddy.getData().getMessage() != null) {
                                DUtils.toastShow(haoyou_delete_buddy.getData().getMessage());
                            } else if (haoyou_delete_buddy != null && haoyou_delete_buddy.getMsg() != null) {
                                DUtils.toastShow(haoyou_delete_buddy.getMsg());
                            } else {
                                DUtils.toastShow("删除好友失败");
                            }
                        }
                        NetworkConnectionController.getuserinfo(mHandler, 197, myId, toChatUsername);
                        break;
                    case 158:
                        String img_applybuddy_lianxiren = (String) message.obj;
                        Logx.e(CLASS + ">>>IM加好友>> data==" + img_applybuddy_lianxiren);
                        HaoyouAddentity item_images_add = gson.fromJson(img_applybuddy_lianxiren, HaoyouAddentity.class);

                        if (item_images_add.getData().isSucceed()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                            createProgressDialog();
                            progressDialog.setMessage("加好友成功");
                            progressDialog.setLoading(false);
                            progressDialog.setDelayDismiss(300);
                            progressDialog.show();
                            DUtils.toastShow("成功");
                        } else {
                            progressDialog.dismiss();
                            DUtils.toastShow(R.string.Request_add_buddy_failure);

                        }
                        NetworkConnectionController.getuserinfo(mHandler, 197, myId, toChatUsername);
                        break;
                    // Friend request reply. It does not send a 197 query afterwards, so the button
                    // keeps its current label.
                    case 203:
                        String img_applybuddy_send = (String) message.obj;
                        Logx.e(CLASS + ">>>IM发送好友申请 >> data==" + img_applybuddy_send);
                        HaoyouAddentity haoyou_apply_buddy = gson.fromJson(img_applybuddy_send, HaoyouAddentity.class);

                        if (haoyou_apply_buddy != null && haoyou_apply_buddy.getData() != null && haoyou_apply_buddy.getData().isSucceed()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                            createProgressDialog();
                            progressDialog.setMessage("发送好友申请成功");
                            progressDialog.setLoading(false);
                            progressDialog.setDelayDismiss(300);
                            progressDialog.show();
                        } else {
                            progressDialog.dismiss();
                            if (haoyou_apply_buddy != null && haoyou_apply_buddy.getData() != null && haoyou_apply_buddy.getData().getMessage() != null) {
                                DUtils.toastShow(haoyou_apply_buddy.getData().getMessage());
                            } else if (haoyou_apply_buddy != null && haoyou_apply_buddy.getMsg() != null) {
                                DUtils.toastShow(haoyou_apply_buddy.getMsg());
                            } else {
                                DUtils.toastShow(R.string.Request_add_buddy_failure);
                            }
                        }
                        break;
                    // Add-to-blacklist reply. The failure toast appends data.message, or an empty
                    // string when the bean or its data is missing.
                    case 160:
                        String img_applyblocks_add = (String) message.obj;
                        Logx.e(CLASS + ">>>IM添加黑名单>> data==" + img_applyblocks_add);
                        HaoyouAddentity item_images_heimingdan_add = gson.fromJson(img_applyblocks_add, HaoyouAddentity.class);

                        if (item_images_heimingdan_add != null && item_images_heimingdan_add.getData() != null && item_images_heimingdan_add.getData().isSucceed()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                            createProgressDialog();
                            progressDialog.setMessage("加入黑名单成功");
                            progressDialog.setLoading(false);
                            progressDialog.setDelayDismiss(1300);
                            progressDialog.show();
                        } else {
                            progressDialog.dismiss();
                            // When data exists but its message is null, string concatenation
                            // appends the text "null".
                            DUtils.toastShow("加入黑名单失败:" + (item_images_heimingdan_add != null && item_images_heimingdan_add.getData() != null ? item_images_heimingdan_add.getData().getMessage() : ""));
                        }
                        NetworkConnectionController.getuserinfo(mHandler, 197, myId, toChatUsername);
                        break;
                    // Remove-from-blacklist reply, the mirror of 160; after the 197 query it
                    // continues into default, which only breaks.
                    case 161:
                        String img_applyblocks_del = (String) message.obj;
                        Logx.e(CLASS + ">>>IM删除黑名单>> data==" + img_applyblocks_del);
                        HaoyouAddentity item_images_heimingdan_del = gson.fromJson(img_applyblocks_del, HaoyouAddentity.class);

                        if (item_images_heimingdan_del != null && item_images_heimingdan_del.getData() != null && item_images_heimingdan_del.getData().isSucceed()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                            createProgressDialog();
                            progressDialog.setMessage("删除黑名单成功");
                            progressDialog.setLoading(false);
                            progressDialog.setDelayDismiss(1300);
                            progressDialog.show();
                        } else {
                            progressDialog.dismiss();
                            DUtils.toastShow("删除黑名单失败:" + (item_images_heimingdan_del != null && item_images_heimingdan_del.getData() != null ? item_images_heimingdan_del.getData().getMessage() : ""));
                        }
                        NetworkConnectionController.getuserinfo(mHandler, 197, myId, toChatUsername);

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A reply that cannot be read still closes the loading dialog of its request, and
                // the switches and the friend button are read again from the server.
                if (progressDialog != null && (message.what == 159 || message.what == 160 || message.what == 161 || message.what == 176
                        || message.what == 177 || message.what == 186 || message.what == 187 || message.what == 203)) {
                    progressDialog.dismiss();
                    NetworkConnectionController.getuserinfo(mHandler, 197, myId, toChatUsername);
                }
            }
        }
    };

    /**
     * Returns the shared dialog, creating it on first use or after a handler has set the field to
     * null. Callers use the field directly afterwards, so this must run before any progressDialog
     * call.
     */
    private ProgressDialog createProgressDialog() {

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            // Taps outside the dialog cannot close it, so the loading state stays visible until a
            // reply or a delayed runnable ends it.
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    /**
     * Stores nothing of its own; toChatUsername and the loaded profiles are not saved in the
     * bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Compresses the SDK logs, moves the archive into the public Downloads folder and opens a
     * share chooser with it attached. Compression failure shows a toast; a missing or unreadable
     * archive, an unwritable target or a failed move return without any message.
     */
    void sendLogThroughMail() {
        // create share intent
        final String logPath;
        try {
            // If compressLogs throws, the toast is posted through runOnUiThread so the method can
            // run on a worker thread.
            logPath = EMClient.getInstance().compressLogs();
        } catch (Exception e) {
            e.printStackTrace();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), "compress logs failed", Toast.LENGTH_LONG).show();
                }
            });
            return;
        }

        // The path string from the SDK is wrapped so its existence and readability can be checked
        // before moving it.
        File logFile = new File(logPath);

        File externalDownloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Returns before creating any file when the archive is absent or unreadable.
        if (!logFile.exists() || !logFile.canRead()) {
            return;
        }

        try {
            // mkdirs returns false when the folder already exists; the result is not checked, and
            // a missing folder makes createTempFile throw into the catch below.
            externalDownloadDir.mkdirs();
            // createTempFile adds a generated middle part between the prefix and suffix, so
            // repeated exports never overwrite each other.
            File destLog = File.createTempFile("hyphenate", ".log.gz", externalDownloadDir);
            if (!destLog.canWrite()) {
                return;
            }
            // renameTo reports failure through its return value rather than an exception, and it
            // can fail when source and target sit on different file systems; nothing is shared in
            // that case.
            if (!logFile.renameTo(destLog)) {
                return;
            }
            // A multi-item send action carries the attachment list in EXTRA_STREAM even though
            // only one file is added.
            Intent i2 = new Intent(Intent.ACTION_SEND_MULTIPLE);
            i2.setData(Uri.parse("mailto:"));
            i2.putExtra(Intent.EXTRA_SUBJECT, "log");
            i2.putExtra(Intent.EXTRA_TEXT, "log in attachment: " + destLog.getAbsolutePath());
            i2.setType("application/octet-stream");
            ArrayList<Uri> files = new ArrayList<Uri>();
            // The attachment URI comes from EaseCompat for the moved file.
            files.add(EaseCompat.getUriForFile(getContext(), destLog));
            i2.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
            startActivity(i2);
        } catch (Exception e) {
            e.printStackTrace();
            // Any IO or intent error ends in a toast showing the exception's localized message.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * 打开用户信息
     */
    public void jumpUserActivity() {
        /* 关闭之前的个人主页，重新打开新的 */
        if (NewCircleFriendsActivity.activityInstance != null) {
            NewCircleFriendsActivity.activityInstance.finish();
        }
        // Starts the peer's home page with the id under user_id, after closing any open instance
        // through the static reference above so only one exists.
        Intent intent = new Intent(getActivity(), NewCircleFriendsActivity.class);

        intent.putExtra("user_id", toChatUsername);
        startActivity(intent);
    }

    /**
     * Only the group picker result matters here: code 106 with RESULT_OK closes the host, because
     * the new group chat replaces this single chat.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, including 100 from the complaint screen, or a cancelled result
        // leaves the screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == 106) {
            getActivity().finish();
        }
    }

    private void clearHistory(Activity activity) {
        // Looks up the local single-chat conversation with the peer.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EMConversation.EMConversationType.Chat);
        // When no conversation exists, only a log line is written; the caller still shows the
        // success dialog.
        if (conversation != null) {
            // Removes every local message first, so the notice inserted next becomes the only
            // message in the conversation.
            conversation.clearAllMessages();
            try {
                // Builds a local notice addressed to the peer; it is inserted into the local store
                // rather than sent through the chat manager.
                EMMessage msg = EMMessage.createTxtSendMessage("您已经清空本地聊天记录", toChatUsername);
                // Marked read, stamped with the current time for both message and local time, and
                // set to SUCCESS so the list shows it as a finished outgoing message with no
                // unread count.
                msg.setUnread(false);
                msg.setMsgTime(System.currentTimeMillis());
                msg.setLocalTime(System.currentTimeMillis());
                msg.setChatType(EMMessage.ChatType.Chat);
                msg.setStatus(EMMessage.Status.SUCCESS);
                msg.setAttribute("ismanager_self", 1);
                msg.setAttribute("type", 0);
                // Exceptions while building or inserting the notice are logged, and the history
                // stays cleared without it.
                conversation.insertMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Logged instead of thrown, so clearing a chat that has no local conversation does
            // nothing.
            Logx.e(">>>>>>>>>clearHistory>>>       conversation == null");
        }

    }

}
