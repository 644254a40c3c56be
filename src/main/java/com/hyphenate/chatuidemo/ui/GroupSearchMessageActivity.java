package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;
import com.hyphenate.easeui.model.RecentconversationList;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查找聊天记录：在一个会话（groupId，单聊时为对方账号）的文字消息里按关键字查找，最新的在前；
 * 发送人名字取自 hank_data（imid → 资料）。点一条结果回到该会话。
 */
public class GroupSearchMessageActivity extends BaseActivity {

    private String conversationId;
    private final Map<String, RecentconversationList.DataBean.ResultBean> profiles = new HashMap<>();
    private final List<EMMessage> results = new ArrayList<>();
    private final List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        conversationId = getIntent().getStringExtra("groupId");
        Object data = getIntent().getSerializableExtra("hank_data");
        if (data instanceof Map) {
            profiles.putAll((Map<String, RecentconversationList.DataBean.ResultBean>) data);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EaseTitleBar titleBar = new EaseTitleBar(this);
        titleBar.setTitle("查找聊天记录");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                finish();
            }
        });
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        EditText query = new EditText(this);
        query.setHint("搜索");
        query.setSingleLine(true);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        root.addView(query, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        listView.setAdapter(adapter);
        TextView empty = new TextView(this);
        empty.setText("没有找到相关结果");
        empty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        empty.setPadding(40, 40, 40, 40);
        empty.setVisibility(View.GONE);
        root.addView(empty);
        listView.setEmptyView(empty);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openConversation(results.get(position));
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void search(String keyword) {
        results.clear();
        lines.clear();
        EMConversation conversation = TextUtils.isEmpty(conversationId) ? null
                : EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation != null && !TextUtils.isEmpty(keyword)) {
            List<EMMessage> messages = conversation.getAllMessages();
            if (!messages.isEmpty() && messages.size() < conversation.getAllMsgCount()) {
                conversation.loadMoreMsgFromDB(messages.get(0).getMsgId(), conversation.getAllMsgCount() - messages.size());
                messages = conversation.getAllMessages();
            }
            for (int i = messages.size() - 1; i >= 0; i--) {
                EMMessage message = messages.get(i);
                if (message.getBody() instanceof EMTextMessageBody
                        && ((EMTextMessageBody) message.getBody()).getMessage().contains(keyword)) {
                    results.add(message);
                    lines.add(nameOf(message.getFrom()) + "  " + EaseConversationAdapter.getTimestampString(new Date(message.getMsgTime()))
                            + "\n" + ((EMTextMessageBody) message.getBody()).getMessage());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private String nameOf(String user) {
        RecentconversationList.DataBean.ResultBean profile = profiles.get(user);
        return profile != null && !TextUtils.isEmpty(profile.getUsername()) ? profile.getUsername() : user;
    }

    private void openConversation(EMMessage message) {
        if (ChatActivity.activityInstance != null) {
            ChatActivity.activityInstance.finish();
        }
        Intent intent = new Intent(this, ChatActivity.class).putExtra("userId", message.conversationId());
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            intent.putExtra("chatType", 2);
        }
        startActivity(intent);
        finish();
    }
}
