/*
 * Backs a chat ListView with its own list of the conversation's messages, filled at construction
 * and again on each refresh. For each row getView asks the chat fragment for a custom presenter
 * and otherwise picks an image or text presenter by message type. The chosen presenter builds the
 * row and is also given the previous message. The image presenter opens the big-image viewer with
 * the ids of all image messages in the list and the index of the tapped one.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.ui.EaseShowBigImageActivity;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowImage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页的消息列表：每条消息由一个展示者（EaseChatRowPresenter）生成消息行；
 * 聊天页可为特殊消息（分享、名片、系统消息）提供自己的展示者，其余按文字 / 图片显示。
 */
public class EaseMessageAdapter extends BaseAdapter {

    /**
     * May be null; getView then uses only the built-in presenters.
     */
    public EaseChatFragment chatFragment;

    private final Context context;
    private final EMConversation conversation;
    /**
     * Filled from getAllMessages; messages added to the conversation later appear only after
     * refresh.
     */
    private final List<EMMessage> messages = new ArrayList<>();

    public EaseMessageAdapter(Context context, EaseChatFragment chatFragment, EMConversation conversation) {
        this.context = context;
        this.chatFragment = chatFragment;
        this.conversation = conversation;
        messages.addAll(conversation.getAllMessages());
    }

    /** 重新读取会话中的消息并刷新。 */
    public void refresh() {
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when refresh shifts the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        // The first row gets null as its previous message.
        EMMessage previous = position > 0 ? getItem(position - 1) : null;
        // A new presenter is created on every getView call, and convertView is not passed on.
        EaseChatRowPresenter presenter = chatFragment == null ? null : chatFragment.onCreateCustomPresenter(message);
        if (presenter == null) {
            // Any type other than IMAGE is shown with the text row.
            presenter = message.getType() == EMMessage.Type.IMAGE ? new ImagePresenter() : new TextPresenter();
        }
        return presenter.createChatRow(context, message, position, this, previous);
    }

    private static class TextPresenter extends EaseChatRowPresenter {
        @Override
        protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
            return new EaseChatRowText(cxt, message, position, adapter);
        }
    }

    /** 点图片打开大图浏览，可左右翻看本会话的全部图片。 */
    private class ImagePresenter extends EaseChatRowPresenter {
        @Override
        protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
            return new EaseChatRowImage(cxt, message, position, adapter);
        }

        @Override
        public void onBubbleClick(EMMessage message) {
            // Collects image ids in list order and notes where the tapped one falls, e.g. images
            // m1, m2, m3 with m2 tapped give index 1.
            ArrayList<String> ids = new ArrayList<>();
            // Stays 0 if the tapped id is not in the list.
            int index = 0;
            for (EMMessage m : messages) {
                if (m.getType() == EMMessage.Type.IMAGE) {
                    if (m.getMsgId().equals(message.getMsgId())) {
                        index = ids.size();
                    }
                    ids.add(m.getMsgId());
                }
            }
            Intent intent = new Intent(context, EaseShowBigImageActivity.class);
            intent.putStringArrayListExtra(EaseShowBigImageActivity.EXTRA_MSG_IDS, ids);
            intent.putExtra(EaseShowBigImageActivity.EXTRA_INDEX, index);
            context.startActivity(intent);
        }
    }
}
