/*
 * Hosts SettingsSingleChatFragment in a FrameLayout built in code and hands it the userId extra;
 * without a userId the page closes at once.
 */
package com.hyphenate.chatuidemo.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.braredex.foreignexchangeeye.R;

/**
 * 单聊设置页（内容是 SettingsSingleChatFragment）：免打扰、置顶、黑名单、好友、投诉等。参数：userId 聊天对象。
 */
public class SettingSingleChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userId = getIntent().getStringExtra("userId");
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        FrameLayout container = new FrameLayout(this);
        // The id lets the fragment manager attach the fragment here and find it again after
        // recreation.
        container.setId(R.id.fragment_container);
        setContentView(container);
        SettingsSingleChatFragment fragment;
        // On recreation the manager restores the fragment itself; toChatUsername is a plain field
        // rather than an argument, so it is set again on the restored instance.
        if (savedInstanceState == null) {
            fragment = new SettingsSingleChatFragment();
            fragment.toChatUsername = userId;
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        } else {
            fragment = (SettingsSingleChatFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment != null) {
                fragment.toChatUsername = userId;
            }
        }
    }
}
