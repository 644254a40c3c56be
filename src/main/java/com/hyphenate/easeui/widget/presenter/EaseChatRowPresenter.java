package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * 一类消息行的展示者：创建消息行，并处理点击消息内容（onBubbleClick）。
 */
public abstract class EaseChatRowPresenter {

    protected Context context;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;
    protected EaseChatRow chatRow;

    public EaseChatRow createChatRow(Context context, final EMMessage message, int position, BaseAdapter adapter,
                                     EMMessage previous) {
        this.context = context;
        this.adapter = adapter;
        this.message = message;
        this.position = position;
        chatRow = onCreateChatRow(context, message, position, adapter);
        chatRow.setUpView(previous);
        chatRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBubbleClick(message);
            }
        });
        return chatRow;
    }

    protected abstract EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter);

    /** 点了消息内容；默认不做什么。 */
    public void onBubbleClick(EMMessage message) {
    }
}
