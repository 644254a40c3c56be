/*
 * Loads the current user's messages when the screen opens and shows them, grouped by date, in a
 * single ListView. initData sends the request through UserController.GetUserMessage with code 1.
 * The handler flattens the reply into a mixed list of date headers and message items for
 * MyMessagesAdapter. The no-data panel is visible from the start and is hidden once a non-empty
 * list arrives or a network failure is reported.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.MyMessagesAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.my.MessageItems;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 *
 */
public class MyMessageActivity extends SwipeBackActivity implements
        View.OnClickListener {

    private ListView listview_message;
    private LayoutInflater inflater;
    private Button btn_pay;
    private RelativeLayout rl_exit;
    private RelativeLayout rl_dealer;
    private RelativeLayout rl_no_data;
    protected void onDestroy() {
        // Removes the screen from AppManager and drops queued replies for codes 1 and 2, so none
        // is handled after destruction.
        AppManager.getInstance().killActivity(this);
        handler.removeMessages(1);
        handler.removeMessages(2);
        super.onDestroy();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_my_message);
        initView();// init控件
        initData();
    }

    private void initData() {
        String uid = UserController.getBDUserInfo(getApplicationContext())
                .getUserId();
        // handleMessage sends a reply with what 1 to onMessageListReply.
        UserController.GetUserMessage(uid, handler, 1);
    }

    private void initView() {
        listview_message = (ListView) findViewById(R.id.listview_message);
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);
        rl_no_data = (RelativeLayout) findViewById(R.id.rl_no_data);
        // Stays visible until a reply changes it, so a screen still waiting for data shows the
        // empty state.
        rl_no_data.setVisibility(View.VISIBLE);
        inflater = LayoutInflater.from(getApplicationContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_exit:
                AppManager.getInstance().killActivity(this);
                overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                break;

        }
    }

    /**
     * 处理消息列表请求的结果
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 消息列表
                    onMessageListReply(msg);
                    break;
                case 2:
                    handlerMethod2(msg);
                    break;
                case -1:// 表示结果为：网络异常
                    // A network failure hides the empty panel, leaving the list area blank.
                    rl_no_data.setVisibility(View.GONE);
                    break;
            }
        }

        private void onMessageListReply(Message msg) {
            String result = msg.obj.toString();
            if (result != null) {
                List<MessageItems> messages = JsonUtil
                        .getMessageItemList(result);
                // Items are plain Objects because the list mixes each group's date with that
                // group's messages, and MyMessagesAdapter receives them in this order. Two groups
                // holding 2 and 1 messages give five items: date, message, message, date, message.
                List<Object> itemList = new ArrayList<Object>();
                // A null list and an empty list are both treated as no data.
                if (messages == null || messages.size() == 0) {// 没数据
                    rl_no_data.setVisibility(View.VISIBLE);
                } else {
                    for (int i = 0; i < messages.size(); i++) {
                        itemList.add(messages.get(i).getDate());
                        List message = messages.get(i).getMessages();
                        for (int j = 0; j < message.size(); j++) {
                            itemList.add(message.get(j));
                        }
                    }
                    MyMessagesAdapter adapter = new MyMessagesAdapter(
                            getApplicationContext(), itemList);
                    // Each reply builds a new adapter that replaces any earlier one.
                    listview_message.setAdapter(adapter);
                    rl_no_data.setVisibility(View.GONE);
                }
            } else {// 没数据
                rl_no_data.setVisibility(View.VISIBLE);
            }
        }

        private void handlerMethod2(Message msg) {
            msg.obj.toString();
        }
    };
}
