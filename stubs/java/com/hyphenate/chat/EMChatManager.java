/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMChatManager: a small working in-memory
 * replacement (no IM server). Conversations and messages are kept per signed-in user for the
 * life of the process, so what is sent or received is listed back:
 * - sendMessage stores the message (status SUCCESS), then tells its status callback onSuccess
 *   and the message listeners onMessageChanged, on the main thread;
 * - deliverReceivedMessages stands in for the IM server pushing messages: it stores them and
 *   tells the listeners onMessageReceived (command messages: onCmdMessageReceived, not stored);
 * - attachments live only on this device: downloadAttachment succeeds when the file is here.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private static final int FILE_DOWNLOAD_FAILED = 403;

    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public void sendMessage(final EMMessage message) {
        if (message.getFrom() == null) {
            message.setFrom(EMClient.getInstance().getCurrentUser());
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        store(message);
        EMClient.post(new Runnable() {
            @Override
            public void run() {
                EMCallBack callback = message.getMessageStatusCallback();
                if (callback != null) {
                    callback.onSuccess();
                }
                for (EMMessageListener listener : listeners) {
                    listener.onMessageChanged(message, EMMessage.Status.SUCCESS);
                }
            }
        });
    }

    /**
     * Stand-in only (the IM server's push): takes messages received from others, stores the
     * ordinary ones and tells the listeners, on the caller's thread.
     */
    public void deliverReceivedMessages(List<EMMessage> messages) {
        List<EMMessage> chat = new ArrayList<>();
        List<EMMessage> cmd = new ArrayList<>();
        for (EMMessage message : messages) {
            if (message.getType() == EMMessage.Type.CMD) {
                cmd.add(message);
            } else {
                message.setStatus(EMMessage.Status.SUCCESS);
                store(message);
                chat.add(message);
            }
        }
        for (EMMessageListener listener : listeners) {
            if (!chat.isEmpty()) {
                listener.onMessageReceived(new ArrayList<>(chat));
            }
            if (!cmd.isEmpty()) {
                listener.onCmdMessageReceived(new ArrayList<>(cmd));
            }
        }
    }

    /** Stores messages (e.g. history) without telling the listeners. */
    public void importMessages(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            store(message);
        }
    }

    /** The conversation with this id, or null when there is none. */
    public EMConversation getConversation(String id) {
        synchronized (this) {
            return conversations().get(id);
        }
    }

    /** The conversation with this id, or null when there is none. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        Map<String, EMConversation> conversations = conversations();
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists && id != null) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /** Every conversation of the signed-in user, by conversation id. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations());
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation conversation = conversations().remove(id);
        if (conversation != null && deleteMessages) {
            conversation.clearAllMessages();
        }
        return conversation != null;
    }

    public synchronized void markAllConversationsAsRead() {
        for (EMConversation conversation : conversations().values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public synchronized EMMessage getMessage(String messageId) {
        for (EMConversation conversation : conversations().values()) {
            EMMessage message = conversation.getMessage(messageId, false);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    /**
     * Text messages containing keywords (any message when keywords is empty), from the given
     * sender (any when null), at or before timeStamp (UP) or at or after it (DOWN); at most
     * maxCount, the ones nearest timeStamp, oldest first.
     */
    public synchronized List<EMMessage> searchMsgFromDB(String keywords, long timeStamp, int maxCount, String from,
                                                        EMConversation.EMSearchDirection direction) {
        List<EMMessage> found = new ArrayList<>();
        for (EMConversation conversation : conversations().values()) {
            for (EMMessage message : conversation.getAllMessages()) {
                boolean inRange = direction == EMConversation.EMSearchDirection.DOWN
                        ? message.getMsgTime() >= timeStamp : message.getMsgTime() <= timeStamp;
                if (!inRange || (from != null && !from.equals(message.getFrom()))) {
                    continue;
                }
                if (keywords == null || keywords.isEmpty()) {
                    found.add(message);
                } else if (message.getBody() instanceof EMTextMessageBody
                        && ((EMTextMessageBody) message.getBody()).getMessage().contains(keywords)) {
                    found.add(message);
                }
            }
        }
        Collections.sort(found, new java.util.Comparator<EMMessage>() {
            @Override
            public int compare(EMMessage a, EMMessage b) {
                return Long.compare(a.getMsgTime(), b.getMsgTime());
            }
        });
        int count = Math.min(Math.max(0, maxCount), found.size());
        if (direction == EMConversation.EMSearchDirection.DOWN) {
            return new ArrayList<>(found.subList(0, count));
        }
        return new ArrayList<>(found.subList(found.size() - count, found.size()));
    }

    /** Marks a received message as read-acknowledged (there is no sender to tell). */
    public synchronized void ackMessageRead(String to, String messageId) {
        EMMessage message = getMessage(messageId);
        if (message != null) {
            message.setAcked(true);
            message.setUnread(false);
        }
    }

    /** Attachments are only local: success when the image file is on this device. */
    public void downloadAttachment(final EMMessage message) {
        final EMCallBack callback = message.getMessageStatusCallback();
        if (callback == null) {
            return;
        }
        final boolean present = message.getBody() instanceof EMImageMessageBody
                && new File(((EMImageMessageBody) message.getBody()).getLocalUrl()).exists();
        EMClient.post(new Runnable() {
            @Override
            public void run() {
                if (present) {
                    callback.onProgress(100, null);
                    callback.onSuccess();
                } else {
                    callback.onError(FILE_DOWNLOAD_FAILED, "attachment is not on this device");
                }
            }
        });
    }

    private synchronized void store(EMMessage message) {
        String id = message.conversationId();
        if (id == null) {
            return;
        }
        getConversation(id, EMConversation.typeOf(message.getChatType()), true).insertMessage(message);
    }

    private Map<String, EMConversation> conversations() {
        String user = EMClient.getInstance().getCurrentUser();
        Map<String, EMConversation> conversations = conversationsByUser.get(user);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            conversationsByUser.put(user, conversations);
        }
        return conversations;
    }
}
