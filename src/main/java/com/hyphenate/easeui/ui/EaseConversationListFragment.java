/*
 * Shows the conversation list: station letters first, then conversations that have a last message,
 * newest first. Names and avatars come from a server profile request that is issued on every
 * `refresh()`. `conversationList` is the adapter's own list and is rebuilt in place from
 * `stationLetters` plus freshly loaded conversations. Replies and SDK callbacks go through the
 * main-looper `handler`, and the message listener is active only between `onResume` and `onPause`.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionIMController;
import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.model.EMConversationExtend;
import com.hyphenate.chatuidemo.model.ImLateststationletterlistBean;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;
import com.hyphenate.easeui.model.Recentconversation;
import com.hyphenate.easeui.model.RecentconversationList;
import com.hyphenate.easeui.widget.EaseAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 会话列表：站内信在前，其后是有消息的会话（最后一条消息新的在前），显示名字、头像（最近会话资料，172）、
 * 最后一条消息和未读数；收到消息时刷新；长按删除会话。点击交给 ConversationListItemClickListener。
 */
public class EaseConversationListFragment extends EaseBaseFragment {

    /** 最近会话资料（名字、头像）的回复。 */
    public static final int MSG_RECENT_CONVERSATION = 172;
    /**
     * `what` code of the station-letter reply; it is requested once in `setUpView`.
     */
    private static final int MSG_STATION_LETTER = 173;

    public interface ConversationListItemClickListener {
        void onListItemClicked(EMConversationExtend item);
    }

    private final Gson gson = new Gson();
    /**
     * Shared with the adapter by reference, so it is cleared and refilled rather than replaced.
     */
    private final List<EMConversationExtend> conversationList = new ArrayList<>();
    /**
     * Kept apart from the SDK conversations so that every `refresh()` can put them back at the
     * head of the list.
     */
    private final List<EMConversationExtend> stationLetters = new ArrayList<>();
    /**
     * Also shared with the adapter; each profile reply replaces its whole contents.
     */
    private final List<RecentconversationList.DataBean.ResultBean> profiles = new ArrayList<>();
    private ListView listView;
    private EaseConversationAdapter adapter;
    private ConversationListItemClickListener itemClickListener;

    /** 有消息的会话，最后一条消息新的在前。 */
    public static List<EMConversationExtend> loadConversationList() {
        List<EMConversation> conversations = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Conversations without a last message are left out, which also keeps the comparator
            // from dereferencing null.
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // Descending by last-message time: last times of 200 and 100 put the 200
                // conversation first.
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        List<EMConversationExtend> list = new ArrayList<>();
        for (EMConversation conversation : conversations) {
            list.add(new EMConversationExtend(conversation, null));
        }
        return list;
    }

    /** 为这些会话向服务器要名字和头像（单聊 type 0，群聊 type 1），回复到 handler 的 172。 */
    public static void appendRefreshConversation(List<EMConversationExtend> list, Handler handler) {
        List<Recentconversation> ids = new ArrayList<>();
        for (EMConversationExtend item : list) {
            // Station-letter entries have no SDK conversation and are skipped.
            if (item.getConversation() == null) {
                continue;
            }
            Recentconversation recent = new Recentconversation();
            recent.imid = item.getConversation().conversationId();
            recent.type = item.getConversation().getType() == EMConversation.EMConversationType.GroupChat ? 1 : 0;
            ids.add(recent);
        }
        // No request is made for an empty list.
        if (!ids.isEmpty()) {
            NetworkConnectionIMController.Getrecentconversation(handler, MSG_RECENT_CONVERSATION, ids);
        }
    }

    public void setConversationListItemClickListener(ConversationListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setDividerHeight(1);
        // There is no title bar here, so the base class falls back to its detached bar.
        return listView;
    }

    @Override
    protected void initView() {
        adapter = new EaseConversationAdapter(getActivity(), conversationList, profiles);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setUpView() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    // The clicked item may be a station letter or a conversation; the listener
                    // tells them apart.
                    itemClickListener.onListItemClicked(adapter.getItem(position));
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final EMConversation conversation = adapter.getItem(position).getConversation();
                // Station letters cannot be deleted; returning false leaves the long press
                // unconsumed.
                if (conversation == null) {
                    return false;
                }
                new EaseAlertDialog(getActivity(), null, "是否删除该会话", null, new EaseAlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirmed, Bundle bundle) {
                        if (confirmed) {
                            // The `true` argument also deletes the conversation's stored messages.
                            EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
                            refresh();
                        }
                    }
                }, true, true).show();
                return true;
            }
        });
        NetworkConnectionIMController.getlateststationletterlist(handler, MSG_STATION_LETTER);
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /** 重新读取会话并刷新列表。 */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        List<EMConversationExtend> loaded = loadConversationList();
        conversationList.clear();
        conversationList.addAll(stationLetters);
        conversationList.addAll(loaded);
        adapter.notifyDataSetChanged();
        // Only SDK conversations are sent for profile lookup. The reply updates `profiles` without
        // calling `refresh()`, so a refresh does not loop.
        appendRefreshConversation(loaded, handler);
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() == null || getActivity().isFinishing() || msg.obj == null) {
                return;
            }
            try {
                if (msg.what == MSG_RECENT_CONVERSATION) {
                    RecentconversationList list = gson.fromJson(msg.obj.toString(), RecentconversationList.class);
                    if (list != null && list.getData() != null && list.getData().getResult() != null) {
                        // Each reply replaces the whole profile list; a reply without a result
                        // leaves the previous profiles in place.
                        profiles.clear();
                        profiles.addAll(list.getData().getResult());
                        adapter.notifyDataSetChanged();
                    }
                } else if (msg.what == MSG_STATION_LETTER) {
                    ImLateststationletterlistBean bean = gson.fromJson(msg.obj.toString(), ImLateststationletterlistBean.class);
                    if (bean != null && bean.getData() != null && bean.getData().getResult() != null) {
                        stationLetters.clear();
                        for (ImLateststationletterlistBean.DataBean.ResultBean letter : bean.getData().getResult()) {
                            stationLetters.add(new EMConversationExtend(null, letter));
                        }
                        // Rebuilding here puts the new letters ahead of the conversations, which
                        // also starts another profile request.
                        refresh();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            post();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        // Read and delivered events do not trigger a rebuild of the list.
        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            post();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            post();
        }

        private void post() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    };
}
