package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.braredex.foreignexchangeeye.R;

/**
 * 聊天页面（内容是 ChatFragment）。参数见 EaseChatFragment：userId、chatType（2 为群聊）、hank_data、转发内容。
 * 同一时间只保留一个聊天页（activityInstance），其他页面打开新聊天前先关闭它。
 */
public class ChatActivity extends BaseActivity {

    public static ChatActivity activityInstance;

    private ChatFragment chatFragment;
    private String toChatUsername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityInstance = this;
        toChatUsername = getIntent().getStringExtra("userId");
        if (TextUtils.isEmpty(toChatUsername)) {
            finish();
            return;
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        if (savedInstanceState == null) {
            chatFragment = new ChatFragment();
            getSupportFragmentManager().beginTransaction().add(container.getId(), chatFragment).commit();
        } else {
            chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(container.getId());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 换了聊天对象：重新打开。
        String username = intent.getStringExtra("userId");
        if (!TextUtils.isEmpty(username) && !username.equals(toChatUsername)) {
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityInstance == this) {
            activityInstance = null;
        }
    }
}
