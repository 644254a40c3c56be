package com.hyphenate.chatuidemo.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

/**
 * 系统消息
 */

public class ChatRowSystemManagerMessagePresenter extends EaseChatRowPresenter {

    /**
     * 创建新消息View
     *
     * @param context 上下文
     * @param message 消息对象
     * @param position 消息位置
     * @param adapter 消息记录数据实体
     */
    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowSystemManagerMessage(context,message,position,adapter);
    }


    /**
     * 消息气泡点击事件，点击事件写在此方法中
     *
     * @param message
     */
    @Override
    public void onBubbleClick(EMMessage message) {
        // Bubble taps do nothing beyond the default. Name taps are handled by the clickable spans
        // in the row.
        super.onBubbleClick(message);

    }




}
