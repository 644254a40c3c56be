/*
 * Keeps the chat settings as boolean flags in one private SharedPreferences file. Each public
 * getter reads its key through get with a fixed default, and each setter writes it through put.
 * Android hands back the same preferences object for the same file name, so a value written
 * through one DemoModel is seen by any other. The notification, sound, vibration, speaker,
 * chatroom-owner-leave, delete-on-exit, auto-accept, file-transfer and thumbnail flags default to
 * true. The adaptive video, custom server, custom appkey, roaming, typing display and FCM flags
 * default to false.
 */
package com.hyphenate.chatuidemo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 聊天设置（新消息通知、声音、震动、扬声器，群组和附件选项等），保存在 SharedPreferences
 * （文件 "im_settings"），下次打开设置页时按上次的选择显示。
 */
public class DemoModel {

    /**
     * Changing this name makes every setting start again from its default, because the old file is
     * no longer read.
     */
    private static final String PREFS = "im_settings";

    /**
     * These key strings are stored as they stand. Renaming one loses the saved value for that
     * setting, which then reads back as its getter's default.
     */
    private static final String KEY_NOTIFICATION = "msg_notification";
    private static final String KEY_SOUND = "msg_sound";
    private static final String KEY_VIBRATE = "msg_vibrate";
    private static final String KEY_SPEAKER = "msg_speaker";
    private static final String KEY_CHATROOM_OWNER_LEAVE = "chatroom_owner_leave";
    private static final String KEY_DELETE_MSG_EXIT_GROUP = "delete_msg_exit_group";
    private static final String KEY_AUTO_ACCEPT_GROUP_INVITATION = "auto_accept_group_invitation";
    private static final String KEY_TRANSFER_FILE_BY_USER = "transfer_file_by_user";
    private static final String KEY_AUTODOWNLOAD_THUMBNAIL = "autodownload_thumbnail";
    private static final String KEY_ADAPTIVE_VIDEO_ENCODE = "adaptive_video_encode";
    private static final String KEY_CUSTOM_SERVER = "custom_server";
    private static final String KEY_CUSTOM_APPKEY = "custom_appkey";
    private static final String KEY_MSG_ROAMING = "msg_roaming";
    private static final String KEY_SHOW_MSG_TYPING = "show_msg_typing";
    private static final String KEY_USE_FCM = "use_fcm";

    /**
     * Opened once in the constructor and reused by every getter and setter.
     */
    private final SharedPreferences prefs;

    public DemoModel(Context context) {
        // MODE_PRIVATE limits access to the file to this app.
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns def when the key has never been written. For example, on a fresh install
     * getSettingMsgSound() returns true.
     */
    private boolean get(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    /**
     * apply() updates the in-memory value at once and saves it to disk in the background. A get
     * right after put therefore already sees the new value, and the caller gets no result from the
     * disk write.
     */
    private void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getSettingMsgNotification() {
        return get(KEY_NOTIFICATION, true);
    }

    public void setSettingMsgNotification(boolean on) {
        put(KEY_NOTIFICATION, on);
    }

    public boolean getSettingMsgSound() {
        return get(KEY_SOUND, true);
    }

    public void setSettingMsgSound(boolean on) {
        put(KEY_SOUND, on);
    }

    public boolean getSettingMsgVibrate() {
        return get(KEY_VIBRATE, true);
    }

    public void setSettingMsgVibrate(boolean on) {
        put(KEY_VIBRATE, on);
    }

    public boolean getSettingMsgSpeaker() {
        return get(KEY_SPEAKER, true);
    }

    public void setSettingMsgSpeaker(boolean on) {
        put(KEY_SPEAKER, on);
    }

    public boolean isChatroomOwnerLeaveAllowed() {
        return get(KEY_CHATROOM_OWNER_LEAVE, true);
    }

    public void allowChatroomOwnerLeave(boolean value) {
        put(KEY_CHATROOM_OWNER_LEAVE, value);
    }

    public boolean isDeleteMessagesAsExitGroup() {
        return get(KEY_DELETE_MSG_EXIT_GROUP, true);
    }

    public void setDeleteMessagesAsExitGroup(boolean value) {
        put(KEY_DELETE_MSG_EXIT_GROUP, value);
    }

    public boolean isAutoAcceptGroupInvitation() {
        return get(KEY_AUTO_ACCEPT_GROUP_INVITATION, true);
    }

    public void setAutoAcceptGroupInvitation(boolean value) {
        put(KEY_AUTO_ACCEPT_GROUP_INVITATION, value);
    }

    public boolean isSetTransferFileByUser() {
        return get(KEY_TRANSFER_FILE_BY_USER, true);
    }

    public void setTransfeFileByUser(boolean value) {
        put(KEY_TRANSFER_FILE_BY_USER, value);
    }

    public boolean isSetAutodownloadThumbnail() {
        return get(KEY_AUTODOWNLOAD_THUMBNAIL, true);
    }

    public void setAutodownloadThumbnail(boolean value) {
        put(KEY_AUTODOWNLOAD_THUMBNAIL, value);
    }

    /**
     * Unlike the message flags above, this one is off until it is set.
     */
    public boolean isAdaptiveVideoEncode() {
        return get(KEY_ADAPTIVE_VIDEO_ENCODE, false);
    }

    public void setAdaptiveVideoEncode(boolean value) {
        put(KEY_ADAPTIVE_VIDEO_ENCODE, value);
    }

    /**
     * Reads false whenever custom_server has never been stored, and likewise for custom_appkey
     * below.
     */
    public boolean isCustomServerEnable() {
        return get(KEY_CUSTOM_SERVER, false);
    }

    public boolean isCustomAppkeyEnabled() {
        return get(KEY_CUSTOM_APPKEY, false);
    }

    public boolean isMsgRoaming() {
        return get(KEY_MSG_ROAMING, false);
    }

    public void setMsgRoaming(boolean value) {
        put(KEY_MSG_ROAMING, value);
    }

    public boolean isShowMsgTyping() {
        return get(KEY_SHOW_MSG_TYPING, false);
    }

    /**
     * Despite its name, this only stores the flag that isShowMsgTyping reads; it shows nothing.
     */
    public void showMsgTyping(boolean value) {
        put(KEY_SHOW_MSG_TYPING, value);
    }

    public boolean isUseFCM() {
        return get(KEY_USE_FCM, false);
    }
}
