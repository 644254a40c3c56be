package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.widget.ChatRowAppShareMessagePresenter;
import com.hyphenate.chatuidemo.widget.ChatRowSystemManagerMessagePresenter;
import com.hyphenate.chatuidemo.widget.ChatRowSystemManagerSelfMessagePresenter;
import com.hyphenate.chatuidemo.widget.ChatRowUserCardMessagePresenter;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

/**
 * 本应用的聊天页：应用分享、名片、系统消息用自己的消息行；标题栏右侧“设置”打开单聊设置或群成员。
 */
public class ChatFragment extends EaseChatFragment {

    @Override
    protected void setUpView() {
        super.setUpView();
        titleBar.setRightText("设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatType == CHATTYPE_GROUP) {
                    startActivity(new Intent(getActivity(), GroupMembersListActivity.class)
                            .putExtra("group_id", toChatUsername)
                            .putExtra("title", "群成员"));
                } else {
                    startActivity(new Intent(getActivity(), SettingSingleChatActivity.class)
                            .putExtra("userId", toChatUsername));
                }
            }
        });
    }

    @Override
    public EaseChatRowPresenter onCreateCustomPresenter(EMMessage message) {
        if (message.getIntAttribute("isappshare", 0) == 1) {
            return new ChatRowAppShareMessagePresenter();
        }
        if (message.getIntAttribute("isusercard", 0) == 1) {
            return new ChatRowUserCardMessagePresenter();
        }
        if (message.getIntAttribute("ismanager_self", 0) == 1) {
            return new ChatRowSystemManagerSelfMessagePresenter();
        }
        if (message.getIntAttribute("ismanager", 0) == 1) {
            return new ChatRowSystemManagerMessagePresenter();
        }
        return null;
    }
}
