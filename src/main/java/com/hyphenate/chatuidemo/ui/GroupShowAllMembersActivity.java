/*
 * Lists the members of one group with a search header and a letter sidebar, and opens a member's
 * profile on tap. onCreate takes the group id from the intent, links the sidebar to the list and
 * requests the member list. The reply arrives on mHandler under what-code 167, which copies each
 * member into a RecentconversationList bean, indexes the beans by IM id and calls updateList.
 * updateList turns the beans into sorted EaseUser rows. initAdapter then builds the adapter,
 * header and click handler on its first call, and on later calls only refreshes the existing
 * adapter.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.newmy.NewCircleFriendsActivity;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chatuidemo.model.ImGroupMembersBean;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.RecentconversationList;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.libs.view.optional.util.Logx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 群成员
 */
public class GroupShowAllMembersActivity extends BaseActivity {
    private static final String CLASS = GroupShowAllMembersActivity.class.getSimpleName();

    TextView tv_title_name;
    ListView listView;
    EaseSidebar sidebar;
    private PickUserAdapter pickUserAdapter;
    EMGroup group;


    String groupId;


    View headerView;

    /**
     * Maps each IM id to its member bean and is rebuilt from resultBeanGroupMembers on each
     * successful reply; when ids repeat, the later bean wins.
     */
    public HashMap<String, RecentconversationList.DataBean.ResultBean> hashMapGroupMembers = new HashMap<>();
    /**
     * Members in server order, cleared and refilled on each successful, non-empty reply.
     */
    private ArrayList<RecentconversationList.DataBean.ResultBean> resultBeanGroupMembers = new ArrayList<>();
    /**
     * The same list object is handed to the adapter, so it is only cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old rows.
     */
    private List<EaseUser> userList = new ArrayList<>();

    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_at_user);


        tv_title_name = (TextView) findViewById(R.id.tv_title_name);

        // Both extra keys are accepted. "group_id" is read second, so it wins when both are
        // non-empty, and an empty value never overwrites an earlier one.
        if (getIntent() != null) {
            String groupIdSs = getIntent().getStringExtra("groupId");
            if (!TextUtils.isEmpty(groupIdSs)) {
                groupId = getIntent().getStringExtra("groupId");
            }
            String groupIdShortName = getIntent().getStringExtra("group_id");
            if (!TextUtils.isEmpty(groupIdShortName)) {
                groupId = getIntent().getStringExtra("group_id");
            }
            String ttile = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(ttile)) {
                tv_title_name.setText(ttile);
            }
        }
        // initAdapter reads group.getOwner() only when this resolves to a cached group; the list
        // is built either way.
        group = EMClient.getInstance().groupManager().getGroup(groupId);

        sidebar = (EaseSidebar) findViewById(R.id.sidebar);
        listView = (ListView) findViewById(R.id.list);
        sidebar.setListView(listView);

        // Touching the list or the sidebar hides the keyboard; returning false leaves the touch to
        // the view's own scrolling and clicks.
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                return false;
            }
        });
        sidebar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                return false;
            }
        });

        updateGroupData();
    }

    /**
     * Built on the looper of the thread that constructs the activity, so replies are handled on
     * that thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        public void handleMessage(Message msg) {
            try {
                if (isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    case 167:
                        String data194 = (String) msg.obj;
                        // arg2 only chooses which log line is written (1001 logs the cached
                        // variant); both paths parse the reply the same way.
                        int data194EventLen = msg.arg2;
                        if (data194EventLen != 1001) {
                            Logx.e(CLASS + ">>>群聊  jdoe   群成员信息 接口 chatTo>> data==" + data194);
                        } else {
                            Logx.e(CLASS + ">>>群聊  jdoe   群成员信息 缓存 chatTo>> data==" + data194);
                        }

                        ImGroupMembersBean beanGroupMembers = gson.fromJson(data194, ImGroupMembersBean.class);
                        // Only code 200 with at least one member rebuilds the lists; an empty or
                        // failed reply leaves the current rows on screen.
                        if (beanGroupMembers != null && beanGroupMembers.getCode() == 200) {
                            if (beanGroupMembers.getData() != null && beanGroupMembers.getData().getResult() != null && beanGroupMembers.getData().getResult().size() > 0) {
                                resultBeanGroupMembers.clear();
                                for (ImGroupMembersBean.DataBean.ResultBean resultBean : beanGroupMembers.getData().getResult()) {
                                    RecentconversationList.DataBean.ResultBean recent_bean = new RecentconversationList.DataBean.ResultBean();
                                    recent_bean.setImid(resultBean.getImid());
                                    recent_bean.setAvatar(resultBean.getAvatar());
                                    recent_bean.setUsername(resultBean.getUsername());
                                    recent_bean.setContent(resultBean.getContent());
                                    recent_bean.setIdentityName(resultBean.getIdentityname());
                                    recent_bean.setOfficialpic(resultBean.getOfficialpic());

                                    recent_bean.setVippic(resultBean.getVippic());
                                    recent_bean.setAuthpic(resultBean.getAuthpic());
                                    resultBeanGroupMembers.add(recent_bean);
                                }

                                // The map is rebuilt after the list so that updateList can look up
                                // each member by IM id.
                                hashMapGroupMembers.clear();
                                for (RecentconversationList.DataBean.ResultBean resultBean : resultBeanGroupMembers) {
                                    hashMapGroupMembers.put(resultBean.getImid(), resultBean);
                                }

                                updateList();
                            }


                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //获取群成员信息
    void updateGroupData() {
        NetworkConnectionController.im_getgroupmember(mHandler, 167, groupId);
    }

    void updateList() {
        userList.clear();
        // Each bean becomes one EaseUser. Because the map is keyed by IM id, two beans with the
        // same id both take the fields of the bean stored last.
        for (RecentconversationList.DataBean.ResultBean resultBean : resultBeanGroupMembers) {
            EaseUser user = new EaseUser(resultBean.getImid());
            RecentconversationList.DataBean.ResultBean recent_bean = hashMapGroupMembers.get(resultBean.getImid());
            if (recent_bean != null) {
                user.setAuthpic(recent_bean.getAuthpic());
                user.setAvatar(recent_bean.getAvatar());
                user.setContent(recent_bean.getContent());
                user.setIdentityName(recent_bean.getIdentityName());
                user.setImaccount(recent_bean.getImid());

                user.setOfficialpic(recent_bean.getOfficialpic());
                user.setUserid(recent_bean.getImid());
                user.setVippic(recent_bean.getVippic());

                user.setNickname(recent_bean.getUsername());
                user.setWikinum(recent_bean.getWikinum());
            }
            userList.add(user);
        }

        // Sorts by initial letter, placing "#" after every other letter, and by nickname within
        // the same letter; for example, initials "B", "#", "A" sort to "A", "B", "#".
        Collections.sort(userList, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser o1, EaseUser o2) {
                if (o1.getInitialLetter().equals(o2.getInitialLetter())) {
                    return o1.getNickname().compareTo(o2.getNickname());
                } else {
                    if ("#".equals(o1.getInitialLetter())) {
                        return 1;
                    } else if ("#".equals(o2.getInitialLetter())) {
                        return -1;
                    }
                    return o1.getInitialLetter().compareTo(o2.getInitialLetter());
                }
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        // The first call creates the header, adapter and click handler; later calls only notify,
        // since the adapter already holds userList.
        if (pickUserAdapter == null) {

            EMClient.getInstance().getCurrentUser().equals(group == null ? null : group.getOwner());
            // The header is added before setAdapter, because older ListView versions reject a
            // header added after an adapter is set.
            addHeadView();

            pickUserAdapter = new PickUserAdapter(GroupShowAllMembersActivity.this, 0, userList);
            listView.setAdapter(pickUserAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                    try {
                        // Any profile screen that is already open is finished first, so only one
                        // profile screen is on the stack after the tap.
                        if (NewCircleFriendsActivity.activityInstance != null) {
                            NewCircleFriendsActivity.activityInstance.finish();
                        }
                        // getItemAtPosition is used instead of userList.get(position) because the
                        // search header shifts positions by one; for example, position 1 is the
                        // first member.
                        EaseUser user = (EaseUser) listView.getItemAtPosition(position);
                        Intent intent = new Intent(GroupShowAllMembersActivity.this, NewCircleFriendsActivity.class);
                        intent.putExtra("user_id", user.getUsername());
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            pickUserAdapter.notifyDataSetChanged();
        }
    }

    private void addHeadView() {
        // The guard keeps repeated calls from stacking more search bars.
        if (listView.getHeaderViewsCount() == 0) {
            headerView = LayoutInflater.from(this).inflate(R.layout.ease_search_bar, null);
            final EditText query = (EditText) headerView.findViewById(R.id.query);
            final ImageView queryClear = (ImageView) headerView.findViewById(R.id.search_clear);
            query.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filtering runs through the adapter's filter, and the clear icon shows only
                    // while the box holds text.
                    pickUserAdapter.getFilter().filter(s);
                    if (!TextUtils.isEmpty(s)) {
                        queryClear.setVisibility(View.VISIBLE);
                    } else {
                        queryClear.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            queryClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the text fires onTextChanged with an empty value, which resets the
                    // filter and hides the icon.
                    query.setText("");
                    hideSoftKeyboard();
                }
            });
            listView.addHeaderView(headerView);
        }
    }


    @Override
    public void back(View v) {
        finish();
    }

    /**
     * Adds nothing to EaseContactAdapter, which draws the rows and supplies the filter the search
     * header uses.
     */
    private class PickUserAdapter extends EaseContactAdapter {

        public PickUserAdapter(Context context, int resource, List<EaseUser> objects) {
            super(context, resource, objects);
        }
    }

}
