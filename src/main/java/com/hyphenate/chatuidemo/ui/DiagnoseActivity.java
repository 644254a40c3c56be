package com.hyphenate.chatuidemo.ui;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;

/**
 * 诊断：IM 的登录账号、会话数、未读数和好友数。
 */
public class DiagnoseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = createPage("诊断");
        EMClient client = EMClient.getInstance();
        addRow(content, "当前账号：" + (client.isLoggedInBefore() ? client.getCurrentUser() : "未登录"), null);
        addRow(content, "会话数：" + client.chatManager().getAllConversations().size(), null);
        addRow(content, "未读消息：" + client.chatManager().getUnreadMessageCount(), null);
        addRow(content, "好友数：" + DemoHelper.getInstance().getContactList().size(), null);
    }
}
