/*
 * Creates user-card chat rows and handles taps on their bubble. When "isusercard" is 1, a tap
 * first gets the base presenter's handling. It then sends a read ack if needed and passes the
 * card's imid to the chat fragment's onUserCardClick.
 */
package com.hyphenate.chatuidemo.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.libs.view.optional.controller.ExRightController;

public class ChatRowUserCardMessagePresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowUserCardMessage(cxt, message, position, adapter);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        String content = txtBody.getMessage();
        try {
            if (message.getIntAttribute("isusercard", 0) ==1) {
                String imid = message.getStringAttribute("usercard_imid", "");
                String avatar = message.getStringAttribute("usercard_avatar", "");
                String nickname = message.getStringAttribute("usercard_nickname", "");
                String text = message.getStringAttribute("usercard_content", "");
                // The double-click guard runs after the attributes are read, so a rapid second tap
                // gets only the base handling.
                if (ExRightController.isDoubleClick()) {
                    return;
                }


                // Nothing beyond the base handling happens unless the adapter is an
                // EaseMessageAdapter, because the chat fragment is reached through it.
                if (adapter instanceof EaseMessageAdapter) {
                    // Only received, not yet acked one-to-one messages are acked. A failed ack is
                    // printed and the card still opens.
                    if (message != null && message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                        try {
                            EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ((EaseMessageAdapter) adapter).chatFragment.onUserCardClick(imid);
                }



            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
