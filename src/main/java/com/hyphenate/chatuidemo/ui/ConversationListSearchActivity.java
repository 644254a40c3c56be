package com.hyphenate.chatuidemo.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.braredex.foreignexchangeeye.R;
import com.hyphenate.easeui.model.RecentconversationList;

import java.util.ArrayList;

/**
 * 搜索页（内容是 ConversationListSearchFragment）：搜联系人、群聊和聊天记录。
 * 参数：searchType、queryText（“查看更多”时），hank_data 最近会话资料。
 */
public class ConversationListSearchActivity extends BaseActivity {

    /** 最近会话资料（从上一个搜索页带来）。 */
    public ArrayList<RecentconversationList.DataBean.ResultBean> recentConversationList = new ArrayList<>();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object data = getIntent().getSerializableExtra("hank_data");
        if (data instanceof ArrayList) {
            recentConversationList.addAll((ArrayList<RecentconversationList.DataBean.ResultBean>) data);
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new ConversationListSearchFragment()).commit();
        }
    }
}
