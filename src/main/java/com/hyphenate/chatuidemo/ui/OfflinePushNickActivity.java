/*
 * Shows the push nickname, read from the locally stored user info, with a note that it is changed
 * in the profile.
 */
package com.hyphenate.chatuidemo.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;

/**
 * 推送昵称：离线推送里显示的名字，即本应用的昵称（在个人资料里修改）。
 */
public class OfflinePushNickActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = createPage("推送昵称");
        UserInfo info = UserController.getBDUserInfo(MyApplication.getInstance());
        // A missing user info and an empty nickname both end as the not-set label, since
        // TextUtils.isEmpty also returns true for null.
        String nick = info == null ? null : info.getNick();
        addRow(content, "推送昵称：" + (TextUtils.isEmpty(nick) ? "未设置" : nick), null);
        addRow(content, "推送昵称与个人资料中的昵称相同，请在个人资料中修改。", null);
    }
}
