/*
 * Lets the user pick contacts from their friend list in one of three modes: hand the picked
 * accounts back to the calling screen, invite them into an existing group, or create a new group
 * and open its chat. Two network replies arrive on the main-thread handler and both feed
 * initAdapter: the friend list (what 171) and the current group members (what 167). initAdapter
 * seeds isCheckedArray so that existing members show as checked and locked. Checking a row updates
 * isCheckedArray and diaplayMemberList, which drive the horizontal strip of picked avatars and the
 * count on the save button. save branches on intent extras, and the getToBeAddMembers methods read
 * selections from the unfiltered alluserList_static, so search filtering does not drop checked
 * rows.
 */
package com.hyphenate.chatuidemo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.TongxunluEntity;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.help.ProgressDialog;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.model.ImCreateGroupBean;
import com.hyphenate.chatuidemo.model.ImGroupInfoBean;
import com.hyphenate.chatuidemo.model.ImGroupMembersBean;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.RecentconversationList;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.zhy.adapter.recyclerview.CommonAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 选人页面：选择联系人创建群聊或邀请进群
 */
public class GroupPickContactsActivity extends BaseActivity {
    /**
     * Prefix for the log lines written by the handler cases.
     */
    private static final String CLASS = GroupPickContactsActivity.class.getSimpleName();
    private ListView listView;
    /**
     * Set in onCreate only when the intent carries no groupId.
     */
    protected boolean isCreatingNewGroup;
    private PickContactAdapter contactAdapter;
    private EaseSidebar sidebar;
    private GridAdapter membersAdapter;
    /**
     * Friend list as shown, sorted by sortAllUsers and handed by reference to PickContactAdapter,
     * so refilling it and notifying the adapter updates the list view.
     */
    private List<EaseUser> alluserList = new ArrayList<>();
    /**
     * Copy of the sorted friend list, filled after initAdapter in case 171; the getToBeAddMembers
     * methods walk this list rather than the adapter's rows.
     */
    private List<EaseUser> alluserList_static = new ArrayList<>();
    /**
     * Account-to-user lookup rebuilt by sortAllUsers; GridAdapter uses it to find the avatar and
     * badge for each picked account.
     */
    public HashMap<String, EaseUser> hashMapGroupMembers = new HashMap<>();
    /**
     * IM accounts already in the group, taken from the hank_data extra and replaced by a non-empty
     * member reply (case 167). Their rows are forced checked, cannot be unchecked and are masked.
     * They are left out of getToBeAddMembers and the picked strip.
     */
    private List<String> existMembers = new ArrayList<String>();
    /**
     * Checked state per IM account, kept outside the row views so it survives list recycling and
     * filtering. initAdapter gives every loaded account an entry, which getView relies on when it
     * unboxes the value.
     */
    private HashMap<String, Boolean> isCheckedArray = new HashMap<String, Boolean>();
    private String groupId;
    LinearLayoutManager linearLayoutManager;
    private RecyclerView membersGridview;
    private TextView tv_title_name;
    private TextView tv_save;
    private TextView tv_sum;
    private TextView tv_1;
    /**
     * Newly picked accounts in the order they were checked; existing members never enter it.
     * GridAdapter is built on this same list object, so adding or removing here and then calling
     * initSelectAdapter refreshes the strip.
     */
    private List<String> diaplayMemberList = Collections.synchronizedList(new ArrayList<String>());
    private RelativeLayout rl_data;
    private EditText et_regulator_search_content;
    private Gson gson = new Gson();

    /**
     * Placeholder that PickContactAdapter shows when its list is empty, for example after a search
     * with no match.
     */
    private LoadNoticeGroup emptyView;

    /**
     * Views are looked up first because the extras handling writes to tv_title_name. Both requests
     * are sent before the adapters are created; replies delivered as queued messages to the
     * main-looper handler are handled only after onCreate returns, when the adapters exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_group_pick_contacts);
        initView();
        if (getIntent() != null) {
            groupId = getIntent().getStringExtra("groupId");
            String toolBarTitle = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(toolBarTitle)) {
                tv_title_name.setText(toolBarTitle);
            }
            // Only the map's values are used; each value's IM id marks an account as already in
            // the group before any network reply.
            HashMap<String, RecentconversationList.DataBean.ResultBean> hankData = (HashMap<String, RecentconversationList.DataBean.ResultBean>) getIntent().getSerializableExtra("hank_data");
            if (hankData != null && hankData.size() > 0) {
                existMembers.clear();
                for (RecentconversationList.DataBean.ResultBean user : hankData.values()) {
                    existMembers.add(user.getImid());
                }
            }
        }
        // No groupId means a new group is being made; initData then skips the member request.
        if (groupId == null) {
            isCreatingNewGroup = true;
        }

        //设置toolbar title
        boolean from_AddUser_SINGLE = getIntent().getBooleanExtra("from_ADD_USER", false);
        // Adding to an existing group: this title replaces any "title" extra applied above. The
        // button reads "添加" until the first checkbox change rewrites it to the "完成" form.
        if (from_AddUser_SINGLE) {
            tv_title_name.setText("选择联系人");
            tv_save.setText("添加");
        }
        // The save button starts disabled and is enabled only while at least one account outside
        // existMembers is checked.
        setMenuDisable();
        initData();//获取好友列表、群成员信息
        initSelectAdapter();
        initAdapter();
    }

    private void initData() {
        // Requests the friend list, answered as what 171.
        HaoyouUtils.get_Haoyou_All_list(handler, 171);
        // The member reply (what 167) can arrive before or after the friend list. Both handler
        // cases end in initAdapter, which re-applies existMembers to the checked map, so either
        // order gives the same checked state.
        if (!TextUtils.isEmpty(groupId)) {
            //获取群成员信息
            NetworkConnectionController.im_getgroupmember(handler, 167, groupId);
        }
    }

    private void initView() {
        // The empty-state view is configured once here; PickContactAdapter shows or hides it on
        // each refresh.
        emptyView = (LoadNoticeGroup) findViewById(R.id.load_no_result);
        emptyView.noDataText("没有找到相关联系人～～");
        emptyView.noDataImage(R.mipmap.ease_im_search_no_data);
        emptyView.noDataImageSize(FunctionHelper.dp2pxInt(105), FunctionHelper.dp2pxInt(131));
        emptyView.noDataTextSize(2, 14);
        emptyView.noDataTextColor(0xffbbbbbb);
        emptyView.setPadding(0, 0, 0, FunctionHelper.dp2pxInt(100));

        membersGridview = (RecyclerView) findViewById(R.id.select_member_gridview);
        // The horizontal layout turns the RecyclerView into a single scrolling row of picked
        // avatars; initSelectAdapter scrolls it to the end after each change.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        membersGridview.setNestedScrollingEnabled(false);
        membersGridview.setLayoutManager(linearLayoutManager);
        listView = (ListView) findViewById(R.id.list);
        sidebar = (EaseSidebar) findViewById(R.id.sidebar);
        sidebar.setListView(listView);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_sum = (TextView) findViewById(R.id.tv_sum);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        rl_data = (RelativeLayout) findViewById(R.id.rl_data);
        et_regulator_search_content = (EditText) findViewById(R.id.et_regulator_search_content);
        // Every text change re-filters the contact list with the whole current text, including the
        // empty string after the field is cleared.
        et_regulator_search_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence str, int arg1, int arg2, int arg3) {
                String inputcontent = String.valueOf(str);
                SetSaixuanListData(inputcontent);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        // Touching the list or the sidebar hides the keyboard; returning false leaves the touch to
        // the view's own scrolling and clicks.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideSoftKeyboard();
                return false;
            }
        });
        sidebar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideSoftKeyboard();
                return false;
            }
        });
    }

    /**
     * Filtering only changes what the adapter shows. Checked state lives in isCheckedArray and
     * results come from alluserList_static, so rows hidden by a search stay picked.
     */
    private void SetSaixuanListData(String inputcontent) {
        contactAdapter.getFilter().filter(inputcontent);
    }

    /**
     * The View argument is not used. The button is disabled unless a new account is checked, so
     * toBeAddMembers normally holds at least one entry. Intent extras choose the exit and the
     * first match wins: from_NewGroupActivity returns the accounts, from_ADD_USER invites them
     * into groupId, and anything else creates a group.
     */
    public void save(View view) {
        final List<String> toBeAddMembers = getToBeAddMembers();
        boolean from_NewGroup = getIntent().getBooleanExtra("from_NewGroupActivity", false);
        // Returns the new accounts as the String[] extra "newmembers" without sending any request.
        if (from_NewGroup) {
            setResult(RESULT_OK, new Intent().putExtra("newmembers", toBeAddMembers.toArray(new String[toBeAddMembers.size()])));
            finish();
            return;
        }
        boolean from_AddUser = getIntent().getBooleanExtra("from_ADD_USER", false);
        if (from_AddUser) {
            String[] newmembers = toBeAddMembers.toArray(new String[toBeAddMembers.size()]);
            // With no new accounts nothing is sent and the screen stays open. The dialog created
            // here is the one that cases 178 and 179 update or dismiss.
            if (newmembers != null && newmembers.length > 0) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setLoading(true);
                progressDialog.setMessage("正在邀请");
                progressDialog.show();
                addMembersToGroup(newmembers);
            }
            return;
        }

        List<EaseUser> members = getToBeAddMembersUser();
        // The group name is the current user's nickname, or the user id when the nickname is
        // empty, followed by each picked member's nickname, comma-separated. Example: nickname
        // "Ann" with Bob and Cy checked, in list order, gives "Ann,Bob,Cy".
        StringBuilder name = new StringBuilder();
        if (members != null) {
            //成员列表
            UserInfo userInfo = UserController.getBDUserInfo(MyApplication.getInstance());
            if (!TextUtils.isEmpty(userInfo.getNick())) {
                name.append(userInfo.getNick());
            } else {
                name.append(userInfo.getUserId());
            }
            name.append(",");
            for (int i = 0; i < members.size(); i++) {
                name.append(members.get(i).getNickname());
                // The last nickname gets no trailing comma.
                if (i == members.size() - 1) {
                    continue;
                }
                name.append(",");
            }
        } else {
            name.append("新群组" + StockInitController.sdf1.format(new Date()));
        }

        // from_NewGroup_SINGLE sends every checked account, existing members included; otherwise
        // only the new ones are sent. The reply arrives as what 164.
        String groupName = name.toString();
        //创建群聊
        createGroup(this, getIntent().getBooleanExtra("from_NewGroup_SINGLE", false) ? getToBeAddMembersIncludeExist()
                        : toBeAddMembers,
                groupName, "", false, false, 200, true);
    }

    /**
     * One account uses the single-member request (reply 178), while two or more use the batch
     * request (reply 179). Both requests pass the current IM user and the groupId from the intent.
     */
    private void addMembersToGroup(String[] newmembers) {
        if (newmembers != null && newmembers.length > 0) {
            if (newmembers.length == 1) {
                //只添加一个群成员，邀请
                NetworkConnectionController.im_addgroupmember(handler, 178, groupId, EMClient.getInstance().getCurrentUser(), newmembers[0], 1);
            } else {
                //批量添加群成员
                NetworkConnectionController.im_batchaddgroupmember(handler, 179, groupId, EMClient.getInstance().getCurrentUser(), Arrays.asList(newmembers), 1);
            }
        }
    }

    /**
     * The first call binds the strip to diaplayMemberList. Later calls refresh it and, 50 ms
     * later, scroll so the most recently added avatar is visible. The delay lets the RecyclerView
     * lay out the changed data first. The count is checked inside the runnable because the list
     * may have emptied by then.
     */
    private void initSelectAdapter() {
        if (membersAdapter == null) {
            membersAdapter = new GridAdapter(GroupPickContactsActivity.this, diaplayMemberList);
            membersGridview.setAdapter(membersAdapter);
        } else {
            membersAdapter.notifyDataSetChanged();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (membersAdapter.getItemCount() > 0) {
                        linearLayoutManager.scrollToPositionWithOffset(membersAdapter.getItemCount() - 1, 0);
                    }
                }
            }, 50);


        }
    }

    /**
     * Seeds isCheckedArray for each loaded friend. Unknown accounts start false, accounts already
     * present keep their state, and existMembers are forced true. Example: with existMembers [a]
     * and the list [a, b], the map becomes a=true, b=false. The first call creates the adapter
     * over alluserList; later calls from cases 171 and 167 only re-seed and notify.
     */
    private void initAdapter() {
        if (contactAdapter == null) {
            for (EaseUser user : alluserList) {
                if (isCheckedArray.get(user.getImaccount()) == null) {
                    isCheckedArray.put(user.getImaccount(), false);
                }
                if (existMembers.contains(user.getImaccount())) {
                    isCheckedArray.put(user.getImaccount(), true);
                }

            }
            contactAdapter = new PickContactAdapter(this, R.layout.tongxunlu_layout_show_checkbox, alluserList);
            listView.setAdapter(contactAdapter);
            // Tapping anywhere on a row toggles its checkbox, which runs the listener set in
            // getView; for existing members that listener checks the box again at once.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.mcheckbox);
                    checkBox.toggle();
                }
            });

        } else {
            for (EaseUser user : alluserList) {
                if (isCheckedArray.get(user.getImaccount()) == null) {
                    isCheckedArray.put(user.getImaccount(), false);
                }
                if (existMembers.contains(user.getImaccount())) {
                    isCheckedArray.put(user.getImaccount(), true);
                }

            }
            contactAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 根据首字母排序用户列表
     */
    private void sortAllUsers() {
        // Rows are grouped by initial letter with "#" placed after every other letter, and ordered
        // by nickname within a letter. Example: initials "#", "B", "A" end up in the order A, B,
        // #.
        Collections.sort(alluserList, new Comparator<EaseUser>() {

            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                    return lhs.getNickname().compareTo(rhs.getNickname());
                } else {
                    if ("#".equals(lhs.getInitialLetter())) {
                        return 1;
                    } else if ("#".equals(rhs.getInitialLetter())) {
                        return -1;
                    }
                    return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                }

            }
        });
        // The lookup map is rebuilt after each sort so that it matches the current list.
        hashMapGroupMembers.clear();
        for (EaseUser ease : alluserList) {
            hashMapGroupMembers.put(ease.getUsername(), ease);
        }
    }


    /**
     * Returns accounts that are checked and not yet in the group, in sorted list order; this count
     * drives the save button label. Example: list [a, b, c] with a existing and a and c checked
     * gives [c].
     */
    private List<String> getToBeAddMembers() {
        List<String> members = new ArrayList<>();
        int length = alluserList_static.size();
        for (int i = 0; i < length; i++) {
            String username = alluserList_static.get(i).getImaccount();
            if (isCheckedArray.get(username) != null && isCheckedArray.get(username) == true && !existMembers.contains(username)) {
                members.add(username);
            }
        }
        return members;
    }

    /**
     * Same walk without the existMembers test, so existing members, which initAdapter marks
     * checked, are included. Used for from_NewGroup_SINGLE creation. Example: the case above gives
     * [a, c].
     */
    private List<String> getToBeAddMembersIncludeExist() {
        List<String> members = new ArrayList<>();
        int length = alluserList_static.size();
        for (int i = 0; i < length; i++) {
            String username = alluserList_static.get(i).getImaccount();
            if (isCheckedArray.get(username) != null && isCheckedArray.get(username) == true) {
                members.add(username);
            }
        }
        return members;
    }

    /**
     * Same selection as getToBeAddMembers but returns the user objects, whose nicknames build the
     * group name.
     */
    private List<EaseUser> getToBeAddMembersUser() {
        List<EaseUser> members = new ArrayList<>();
        int length = alluserList_static.size();
        for (int i = 0; i < length; i++) {
            String username = alluserList_static.get(i).getImaccount();
            if (isCheckedArray.get(username) != null && isCheckedArray.get(username) == true && !existMembers.contains(username)) {
                members.add(alluserList_static.get(i));
            }
        }
        return members;
    }


    /**
     * All network replies land here on the main thread, keyed by msg.what. Any exception inside a
     * case is caught at the end, so a malformed reply does not crash the screen.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {//底层数据请求任务未完成时，Activity已被finish()掉的处理
                // Once the activity is finishing, pending messages and the strip's delayed scroll
                // are dropped, so no case touches a closing activity.
                if (isFinishing()) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    case 171:
                        // arg1 200 marks a successful fetch; the body is JSON parsed into
                        // TongxunluEntity.
                        if (msg.arg1 == 200) {
                            String data = msg.obj.toString();
                            Logx.e("创建群组-选择好友列表" + data);
                            TongxunluEntity tongxuanlu = gson.fromJson(data, TongxunluEntity.class);
                            // Both lists are cleared before the success check, so a body whose
                            // success flag is false leaves them empty.
                            alluserList.clear();
                            alluserList_static.clear();
                            if (tongxuanlu.isSuccess()) {
                                if (tongxuanlu.getData() != null && tongxuanlu.getData().getResult() != null) {
                                    for (int i = 0; i < tongxuanlu.getData().getResult().size(); i++) {
                                        // Each friend becomes an EaseUser built from its IM
                                        // account. The server's username field becomes the
                                        // nickname used for sorting and for the group name.
                                        EaseUser user1 = new EaseUser(tongxuanlu.getData().getResult().get(i).getImaccount());
                                        user1.setAuthpic(tongxuanlu.getData().getResult().get(i).getAuthpic());
                                        user1.setAvatar(tongxuanlu.getData().getResult().get(i).getAvatar());
                                        user1.setContent(tongxuanlu.getData().getResult().get(i).getContent());
                                        user1.setIdentityName(tongxuanlu.getData().getResult().get(i).getIdentityName());
                                        user1.setImaccount(tongxuanlu.getData().getResult().get(i).getImaccount());
                                        user1.setOfficialpic(tongxuanlu.getData().getResult().get(i).getOfficialpic());
                                        user1.setUserid(tongxuanlu.getData().getResult().get(i).getUserid());
                                        user1.setVippic(tongxuanlu.getData().getResult().get(i).getVippic());
                                        user1.setNickname(tongxuanlu.getData().getResult().get(i).getUsername());
                                        user1.setWikinum(tongxuanlu.getData().getResult().get(i).getWikinum());
                                        alluserList.add(user1);
                                    }
                                }
                                // The order matters. Sorting first lets the map and the adapter
                                // see the sorted list, initAdapter then seeds and refreshes, and
                                // copying into alluserList_static last makes selection results
                                // follow the same order.
                                sortAllUsers();
                                initAdapter();
                                alluserList_static.addAll(alluserList);
                            }
                        }
                        break;
                    case 164:
                        final String data164 = (String) msg.obj;
                        Logx.e(">>>IM添加群  >> data==" + data164);
                        ImCreateGroupBean imCreateGroupBean164 = gson.fromJson(data164, ImCreateGroupBean.class);
                        // Group creation reply. On success, any open ChatActivity instance is
                        // finished and a new one is started with the returned result as userId and
                        // chatType 2; RESULT_OK is set only for the from_NewGroup_SINGLE caller.
                        // On failure, the server message is shown, taken first from data and then
                        // from msg; when both are null no toast appears.
                        if (imCreateGroupBean164 != null && imCreateGroupBean164.getData() != null && imCreateGroupBean164.getData().isSucceed()) {
                            //创建成功，进入群聊界面
                            progressDialog.setMessage("邀请成功");
                            progressDialog.setLoading(false);
                            progressDialog.setDelayDismiss(300);
                            try {
                                // Any exception here is ignored, so the new chat still opens when
                                // no previous chat screen is available.
                                ChatActivity.activityInstance.finish();
                            } catch (Exception ignore) {
                            }
                            Intent intent = new Intent(GroupPickContactsActivity.this, ChatActivity.class);
                            intent.putExtra("userId", imCreateGroupBean164.getData().getResult());
                            intent.putExtra("chatType", 2);
                            startActivity(intent);
                            if (getIntent().getBooleanExtra("from_NewGroup_SINGLE", false)) {
                                setResult(RESULT_OK);
                            }
                            finish();
                        } else {
                            progressDialog.dismiss();
                            if (imCreateGroupBean164 != null && imCreateGroupBean164.getData() != null && imCreateGroupBean164.getData().getMessage() != null) {
                                DUtils.toastShow(imCreateGroupBean164.getData().getMessage());
                            } else if (imCreateGroupBean164 != null && imCreateGroupBean164.getMsg() != null) {
                                DUtils.toastShow(imCreateGroupBean164.getMsg());
                            }
                        }
                        break;
                    case 167:
                        String data167 = (String) msg.obj;
                        // arg2 1001 only selects the log label; the reply is handled the same way
                        // either way.
                        if (msg.arg2 == 1001) {
                            Logx.e(CLASS + ">>>群聊  hank   群成员信息 缓存 chatTo>> data==" + data167);
                        } else {
                            Logx.e(CLASS + ">>>群聊  hank   群成员信息 接口 chatTo>> data==" + data167);
                        }
                        ImGroupMembersBean imGroupMembersBean = gson.fromJson(data167, ImGroupMembersBean.class);
                        // A failed or empty member list leaves existMembers as it was, from
                        // hank_data or a previous reply. A non-empty one replaces it with the
                        // returned IM ids, and initAdapter re-applies them.
                        if (imGroupMembersBean != null && imGroupMembersBean.getCode() == 200 && imGroupMembersBean.getData() != null && imGroupMembersBean.getData().getResult() != null && imGroupMembersBean.getData().getResult().size() > 0) {
                            existMembers.clear();
                            for (ImGroupMembersBean.DataBean.ResultBean bean : imGroupMembersBean.getData().getResult()) {
                                RecentconversationList.DataBean.ResultBean resultBean = new RecentconversationList.DataBean.ResultBean();
                                resultBean.setImid(bean.getImid());
                                resultBean.setAvatar(bean.getAvatar());
                                resultBean.setUsername(bean.getUsername());
                                resultBean.setAvatar(bean.getAvatar());

                                existMembers.add(bean.getImid());
                            }
                            initAdapter();
                        }
                        break;
                    // Batch invite reply. Success returns RESULT_OK with an empty "newmembers"
                    // list. Failure shows the server message or a default text and leaves the
                    // screen open for another try.
                    case 179:
                        final String data = (String) msg.obj;
                        Logx.e(CLASS + ">>>IM添加群成员（批量）>> data==" + data);
                        ImCreateGroupBean imCreateGroupBean = gson.fromJson(data, ImCreateGroupBean.class);
                        if (imCreateGroupBean != null && imCreateGroupBean.getData() != null && imCreateGroupBean.getData().isSucceed()) {
                            progressDialog.setMessage("邀请成功");
                            progressDialog.setLoading(false);
                            progressDialog.setDelayDismiss(300);
                            setResult(RESULT_OK, new Intent().putExtra("newmembers", new ArrayList()));
                            finish();
                        } else {
                            progressDialog.dismiss();
                            if (imCreateGroupBean != null && imCreateGroupBean.getData() != null && imCreateGroupBean.getData().getMessage() != null) {
                                DUtils.toastShow(imCreateGroupBean.getData().getMessage());
                            } else if (imCreateGroupBean != null && imCreateGroupBean.getMsg() != null) {
                                DUtils.toastShow(imCreateGroupBean.getMsg());
                            } else {
                                DUtils.toastShow("邀请失败");
                            }
                        }
                        break;
                    // Single-member invite reply, handled the same way as the batch case.
                    case 178://IM添加单个群成员
                        final String data178 = (String) msg.obj;
                        Logx.e(CLASS + ">>>IM添加群成员>> data==" + data178);
                        ImCreateGroupBean imCreateGroupBean178 = gson.fromJson(data178, ImCreateGroupBean.class);
                        if (imCreateGroupBean178 != null && imCreateGroupBean178.getData() != null && imCreateGroupBean178.getData().isSucceed()) {
                            progressDialog.setMessage("邀请成功");
                            progressDialog.setLoading(false);
                            progressDialog.setDelayDismiss(300);
                            setResult(RESULT_OK, new Intent().putExtra("newmembers", new ArrayList()));
                            finish();
                        } else {
                            progressDialog.dismiss();
                            if (imCreateGroupBean178 != null && imCreateGroupBean178.getData() != null && imCreateGroupBean178.getData().getMessage() != null) {
                                DUtils.toastShow(imCreateGroupBean178.getData().getMessage());
                            } else if (imCreateGroupBean178 != null && imCreateGroupBean178.getMsg() != null) {
                                DUtils.toastShow(imCreateGroupBean178.getMsg());
                            } else {
                                DUtils.toastShow("邀请失败");
                            }
                        }
                        break;
                    case 157://获取群信息
                        final String data157 = (String) msg.obj;
                        Logx.e(CLASS + ">>>IM获取群信息>> data==" + data157);
                        ImGroupInfoBean imGroupInfoBean157 = gson.fromJson(data157, ImGroupInfoBean.class);
                        if (imGroupInfoBean157 != null && imGroupInfoBean157.isSuccess() && imGroupInfoBean157.getData() != null) {
                            imGroupInfoBean157.getData().getResult();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // Only the three request cases own progressDialog, so only they dismiss it and
                // show a failure toast after an exception.
                if (progressDialog != null && (msg.what == 164 || msg.what == 178 || msg.what == 179)) {
                    progressDialog.dismiss();
                    DUtils.toastShow("邀请失败");
                }
            }
        }

    };
    /**
     * Dialog shown during create or invite requests. It is created in save or createGroup and
     * closed by cases 164, 178 and 179.
     */
    private ProgressDialog progressDialog;


    /**
     * List adapter that adds a checkbox to each contact row and keeps the empty view in step with
     * its contents.
     */
    private class PickContactAdapter extends EaseContactAdapter {

        public PickContactAdapter(Context context, int resource, List<EaseUser> objects) {
            // The resource argument is not used; the checkbox row layout is always passed.
            super(context, R.layout.tongxunlu_layout_show_checkbox, objects);

        }

        /**
         * Both notify overrides show emptyView when the adapter's userList is empty and hide it
         * otherwise, so either kind of refresh keeps it current.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();

            if (this.userList.size() > 0) {
                emptyView.hide();
            } else {
                emptyView.initDataError();
            }
        }

        @Override
        public void notifyDataSetInvalidated() {
            super.notifyDataSetInvalidated();

            if (this.userList.size() > 0) {
                emptyView.hide();
            } else {
                emptyView.initDataError();
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // 获取item布局
            View view = super.getView(position, convertView, parent);

            // Rows are recycled, so the mask, the listener and the checked state are set again for
            // this row's account on every call.
            ImageView iv_biaoshi = (ImageView) view.findViewById(R.id.iv_biaoshi);
            View meng_ban = view.findViewById(R.id.meng_ban);
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.mcheckbox);
            checkBox.setVisibility(View.VISIBLE);

            final String username = getItem(position).getImaccount();
            // 选择框checkbox
            if (checkBox != null) {
                // 已在群内的成员显示遮罩
                if (existMembers.contains(username)) {
                    meng_ban.setVisibility(View.VISIBLE);
                    checkBox.setButtonDrawable(R.drawable.em_checkbox_bg_selector);// 选择框的图标
                } else {
                    meng_ban.setVisibility(View.GONE);
                    checkBox.setButtonDrawable(R.drawable.em_checkbox_bg_selector);
                }
                // 根据checkbox的选中状况，更新已选成员
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    // The listener is replaced before setChecked below, so a checked change on a
                    // recycled view is recorded under this row's account and not the previous one.
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Existing members cannot be unchecked: the box is checked again and the
                        // state is stored as true.
                        if (existMembers.contains(username)) {
                            checkBox.setChecked(true);
                            isChecked = true;
                        }
                        isCheckedArray.put(username, isChecked);

                        // Only new accounts join the strip, and each joins once; unchecking
                        // removes the account wherever it sits.
                        if (isChecked) {
                            if (!existMembers.contains(username) && !diaplayMemberList.contains(username)) {
                                diaplayMemberList.add(username);
                            }

                        } else {
                            diaplayMemberList.remove(username);
                        }

                        initSelectAdapter();

                        // The label counts only new accounts; for example, two new picks give
                        // "完成(2)". With none, the button is disabled again.
                        if(getToBeAddMembers().size()>0){
                            tv_save.setText("完成(" + getToBeAddMembers().size() + ")");
                            setMenuEnable();
                        }else {
                            tv_save.setText("完成");
                            setMenuDisable();
                        }

                    }
                });

                // setChecked fires the listener only when the state actually changes, and the
                // listener then stores the same value again. The stored Boolean is unboxed here,
                // so the account needs an entry, which initAdapter gives every loaded friend.
                if (existMembers.contains(username)) {
                    checkBox.setChecked(true);
                    isCheckedArray.put(username, true);
                } else {
                    checkBox.setChecked(isCheckedArray.get(username));
                }
            }
            return view;
        }
    }

    @Override
    public void back(View view) {
        finish();
    }

    //创建群聊
    public void createGroup(Activity activity, final List<String> addList, String groupName, String desc, boolean allowInvites, boolean isPublic, int limit, boolean approval) {
        activity.getResources().getString(R.string.Failed_to_create_groups);
        // Logs the invited accounts as bracketed entries, for example "[a][b]", or "[]" for a null
        // or empty list.
        StringBuilder sb = new StringBuilder();
        sb.append("创建群组-邀请: ");
        if (addList != null && addList.size() > 0) {
            for (String ease : addList) {
                sb.append("[");
                sb.append(ease);
                sb.append("]");
            }
        } else {
            sb.append("[");
            sb.append("]");
        }
        Logx.e(sb.toString());

        // The dialog is stored in progressDialog so that case 164 can update or dismiss it. Of
        // this method's parameters, only addList and groupName reach the request; the other
        // request arguments are fixed in the call.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("正在邀请");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        //请求创建群组并邀请所选成员
        NetworkConnectionController.imAddgroup(handler, 164, addList, groupName, "", false, false, 200, true);
    }



    /**
     * setEnabled(false) blocks clicks on the save button; setMenuEnable below reverses this and
     * swaps the text colour and background.
     */
    private void setMenuDisable(){
        tv_save.setEnabled(false);
        tv_save.setTextColor(0xff37474f);
        tv_save.setBackgroundResource(R.drawable.base_menu_light_gray_bg);
    }
    private void setMenuEnable(){
        tv_save.setEnabled(true);
        tv_save.setTextColor(0xff52170f);
        tv_save.setBackgroundResource(R.drawable.base_menu_yellow_bg);
    }


    /**
     * Horizontal strip of the newly picked accounts, bound to diaplayMemberList by reference.
     */
    public class GridAdapter extends CommonAdapter<String> {
        /**
         * Width in pixels of the spacer set on each item, converted from 8 dp.
         */
        public int itemGap = FunctionHelper.dp2pxInt(8);

        public GridAdapter(Context context, List<String> groupMembers) {
            super(context, R.layout.em_grid_group_member_item, groupMembers);
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, String username, int position) {
            CircleImageView iv_biaoshi = (CircleImageView) holder.getView(R.id.iv_biaoshi);
            // The badge starts hidden on each bind so that a recycled holder does not keep another
            // account's badge.
            iv_biaoshi.setVisibility(View.INVISIBLE);
            ImageView avatar = (ImageView) holder.getView(R.id.iv_avatar);
            EaseAvatarOptions avatarOptions = EaseUI.getInstance().getAvatarOptions();
            // EaseUI avatar options apply only to EaseImageView avatars, and a zero value leaves
            // that property as the view already has it.
            if (null != avatarOptions && avatar instanceof EaseImageView) {
                EaseImageView easeImageView = (EaseImageView) avatar;
                if (avatarOptions.getAvatarShape() != 0)
                    easeImageView.setShapeType(avatarOptions.getAvatarShape());

                if (avatarOptions.getAvatarBorderWidth() != 0)
                    easeImageView.setBorderWidth(avatarOptions.getAvatarBorderWidth());

                if (avatarOptions.getAvatarBorderColor() != 0)
                    easeImageView.setBorderColor(avatarOptions.getAvatarBorderColor());

                if (avatarOptions.getAvatarRadius() != 0)
                    easeImageView.setRadius(avatarOptions.getAvatarRadius());

            }
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);

            View group_member_item = holder.getView(R.id.group_member_item);
            View group_member_root = holder.getView(R.id.group_member_root);
            View gridGap = group_member_root.findViewById(R.id.select_gap_member);

            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) holder.getView(R.id.horizontal_gap).getLayoutParams();
            p.width = itemGap;
            holder.getView(R.id.horizontal_gap).setLayoutParams(p);

            // Reads the same shared list as the username argument; the account is then looked up
            // in hashMapGroupMembers, which sortAllUsers fills.
            String imaccount = diaplayMemberList.get(position);
            tv_name.setText("");
            tv_name.setVisibility(View.GONE);
            EaseUser user = hashMapGroupMembers.get(imaccount);
            tv_name.setVisibility(View.VISIBLE);
            if (user != null) {
                if (!TextUtils.isEmpty(user.getAuthpic())) {
                    iv_biaoshi.setVisibility(View.VISIBLE);
                    GlideApp.with(MyApplication.getInstance()).load(user.getAuthpic()).into(iv_biaoshi);
                }
                tv_name.setText(user.getUsername());
                Glide.with(MyApplication.getInstance()).load(user.getAvatar()).into(avatar);
            } else {
                tv_name.setText(imaccount);
                // An unknown account shows the raw account and the default avatar. Clearing first
                // cancels any Glide load still pending for this recycled view, which could
                // otherwise replace the default image.
                Glide.with(MyApplication.getInstance()).clear(avatar);
                avatar.setImageResource(R.drawable.ease_default_avatar);
            }

            // The name is hidden at the end whatever was set above, so only avatars and badges
            // show in the strip; any click listener on the item is cleared.
            gridGap.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.GONE);
            group_member_item.setOnClickListener(null);


        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }
    }
}
