package com.hyphenate.chatuidemo.ui;

import android.content.Intent;

/**
 * 通讯录：好友列表（按首字母，右侧字母索引），点一位好友进入与他的聊天。
 */
public class ContactListActivity extends PickContactNoCheckboxActivity {

    @Override
    protected void onListItemClick(int position) {
        if (ChatActivity.activityInstance != null) {
            ChatActivity.activityInstance.finish();
        }
        startActivity(new Intent(this, ChatActivity.class).putExtra("userId", contactAdapter.getItem(position).getImaccount()));
    }
}
