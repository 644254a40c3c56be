/*
 * Lets the user pick people from one chat group's member list, then either returns the picked ids
 * to the caller, removes them from the group, or hands group ownership to one of them. onCreate
 * reads the group id and mode flags from the intent and asks the network controller for the member
 * list. The reply comes back through the main-looper handler under code 167, which rebuilds
 * alluserList, sorts it and refreshes the checkbox list. Each checkbox change updates
 * isCheckedArray, keyed by IM account, and diaplayMemberList, which backs the horizontal strip of
 * picked members. It also recounts the picks to enable the save button; save then branches on the
 * title extra, and the remove and transfer replies return as codes 180 and 184.
 */
package com.hyphenate.chatuidemo.ui;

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
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.help.ProgressDialog;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.model.ImCreateGroupBean;
import com.hyphenate.chatuidemo.model.ImGroupInfoBean;
import com.hyphenate.chatuidemo.model.ImGroupMembersBean;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.util.Logx;
import com.zhy.adapter.recyclerview.CommonAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class GroupPickMembersActivity extends BaseActivity {

    private static final String CLASS = GroupPickMembersActivity.class.getSimpleName();

    private ListView listView;

    private RecyclerView membersGridview;

    private PickContactAdapter contactAdapter;

    private GridAdapter membersAdapter;

    /**
     * Backs the checkbox ListView adapter. The 167 reply clears and refills it, and sortAllUsers
     * reorders it in place.
     */
    private List<EaseUser> alluserList = new ArrayList<>();
    /**
     * Separate copy of the loaded members that only the 167 reply fills, after sorting and adapter
     * refresh. Both selection collectors iterate this list rather than alluserList.
     */
    private List<EaseUser> alluserList_static = new ArrayList<>();

    /**
     * Accounts listed here show a grey checkbox, are forced to checked, and are left out of every
     * result that getToBeAddMembers returns.
     */
    private List<String> existMembers = new ArrayList<>();

    private String groupId;

    /**
     * Check state per IM account. initAdapter seeds a missing key with false, and the row listener
     * writes each change. An account that is absent or false counts as unpicked.
     */
    private HashMap<String, Boolean> isCheckedArray = new HashMap<String, Boolean>();

    /**
     * 可以是多个member
     */
    private List<String> diaplayMemberList = Collections.synchronizedList(new ArrayList<String>());

    private Gson gson = new Gson();

    /**
     * When true, checking one row clears every other check first, and picked accounts are not
     * added to the strip.
     */
    private boolean isSingleCheck = false;

    private boolean isEditMode = false;

    /**
     * When false, the 167 reply drops the member flagged as owner, so that member cannot be
     * picked.
     */
    private boolean isShowGroupOwner = true;

    /**
     * 左侧A-Z
     */
    private EaseSidebar sidebar;

    /**
     * 下一步，完成
     */
    private View group_btn_start;

    private RelativeLayout rl_data;

    private TextView tv_sum, tv_save, tv_1, tv_title_name;

    private EditText et_regulator_search_content;

    /**
     * The order matters: views must exist before the intent can set the title and button
     * visibility, and groupId must be known before the request is sent. The adapter is created
     * empty here and filled later by the 167 reply.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_group_pick_contacts);
        initView();
        if (getIntent() != null) {

            if (!TextUtils.isEmpty(getIntent().getStringExtra("groupId"))) {
                groupId = getIntent().getStringExtra("groupId");
            }
            // If both extras are present, "group_id" wins because it is read second.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("group_id"))) {
                groupId = getIntent().getStringExtra("group_id");
            }
            title = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                tv_title_name.setText(title);
            }

            // All three flags default to false, false and true when the extras are missing.
            isEditMode = getIntent().getBooleanExtra("isEditMode", false);
            isSingleCheck = getIntent().getBooleanExtra("isSingleCheck", false);
            isShowGroupOwner = getIntent().getBooleanExtra("isShowGroupOwner", true);

            if (isEditMode) {
                group_btn_start.setVisibility(View.VISIBLE);
            } else {
                group_btn_start.setVisibility(View.GONE);
            }
        }

        // The save button starts disabled and only becomes enabled once at least one new account
        // is checked.
        setMenuDisable();

        // Without a group id there is nothing to load, so the screen closes before any request or
        // adapter is created.
        if (TextUtils.isEmpty(groupId)) {
            finish();
            return;
        }

        initData();

        createProgressDialog();

        initAdapter();
    }

    /**
     * Starts the member-list request; the result arrives in the handler as message code 167.
     */
    private void initData() {
        if (!TextUtils.isEmpty(groupId)) {
            // 群成员列表信息
            NetworkConnectionController.im_getgroupmember(handler, 167, groupId);
        }
    }

    /**
     * Binds the views, hooks the A-Z sidebar to the contact list, and wires the search box and
     * keyboard hiding.
     */
    private void initView() {
        membersGridview = (RecyclerView) findViewById(R.id.select_member_gridview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The picked-members strip scrolls horizontally.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        membersGridview.setNestedScrollingEnabled(false);
        membersGridview.setLayoutManager(layoutManager);
        sidebar = (EaseSidebar) findViewById(R.id.sidebar);
        listView = (ListView) findViewById(R.id.list);
        sidebar.setListView(listView);
        group_btn_start = (View) findViewById(R.id.group_btn_start);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_sum = (TextView) findViewById(R.id.tv_sum);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_1 = (TextView) findViewById(R.id.tv_1);

        rl_data = (RelativeLayout) findViewById(R.id.rl_data);

        et_regulator_search_content = (EditText) findViewById(R.id.et_regulator_search_content);
        et_regulator_search_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every keystroke re-runs the contact adapter's filter with the full current text,
                // so an empty box passes an empty string.
                SetSaixuanListData(String.valueOf(s));

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideSoftKeyboard();
                // Returning false leaves the touch unconsumed, so scrolling and sidebar selection
                // still work after the keyboard is hidden.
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
     * Hands the query text to the filter of the contact adapter.
     */
    private void SetSaixuanListData(String data) {
        ((PickContactAdapter) contactAdapter).getFilter().filter(data);
    }

    /**
     * Click handler for the save button. The selection is computed once and then reused by
     * whichever of the three branches the title picks.
     */
    public void save(View v) {
        final List<String> members = getToBeAddMembers();
        // Nothing new is checked, so the click does nothing.
        if (members == null || members.size() == 0) {
            return;
        }
        // The title extra chooses the action: one fixed title removes members, another transfers
        // ownership, and any other title returns the ids to the caller.
        if ("删除成员".equals(title)) {

            deleteGroupMembers(members.toArray(new String[members.size()]));

        } else if ("选择新群主".equals(title)) {

            // The confirm text uses the nickname of the first picked member, in sorted list order.
            final List<EaseUser> membersUserList = getToBeAddMembersUser();

            new EaseAlertDialog(GroupPickMembersActivity.this, null, "确定选择 " + membersUserList.get(0).getNickname() + " 为新群主，你将自动放弃群主身份", null, new EaseAlertDialog.AlertDialogUser() {

                @Override
                public void onResult(boolean confirmed, Bundle bundle) {
                    if (confirmed) {
                        try {
                            String[] newmembers = members.toArray(new String[members.size()]);
                            // Transfer needs exactly one target. With two picks in multi-select
                            // mode, the length is 2 and the method returns without a request or
                            // any progress dialog.
                            if (newmembers == null || newmembers.length != 1) {
                                return;
                            }

                            progressDialog.setLoading(true);
                            progressDialog.setMessage("正在转让");
                            progressDialog.show();

                            // 转让群
                            NetworkConnectionController.im_transfergroup(handler, 184, groupId, EMClient.getInstance().getCurrentUser(), newmembers[0]);

                        } catch (Exception e) {
                        }
                    }
                }
            }, true, false).show();

        } else {

            // The ids go back under "members" as a String array in sorted order; for example, with
            // A, B and C loaded and B and C checked, the array is B then C.
            Intent intent = new Intent();
            intent.putExtra("members", members.toArray(new String[members.size()]));
            setResult(RESULT_OK, intent);
            finish();

        }
    }

    /**
     * The first call creates the strip adapter over diaplayMemberList, and later calls only notify
     * it, since it reads that shared list directly.
     */
    private void initSelectAdapter() {
        if (membersAdapter == null) {
            membersAdapter = new GridAdapter(GroupPickMembersActivity.this, diaplayMemberList);
            membersGridview.setAdapter(membersAdapter);
        } else {
            membersAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Disables the save button and switches it to the grey text and background.
     */
    private void setMenuDisable() {
        tv_save.setEnabled(false);
        tv_save.setTextColor(0xff999999);
        tv_save.setBackgroundResource(R.drawable.base_menu_light_gray_bg);
    }

    private void setMenuEnable() {
        tv_save.setEnabled(true);
        tv_save.setTextColor(0xff52170f);
        tv_save.setBackgroundResource(R.drawable.base_menu_yellow_bg);
    }

    /**
     * Both branches add a false entry only for accounts that have no entry yet, so checks made
     * before a reload survive it. The first call creates the adapter and the row-click handler;
     * later calls only notify it.
     */
    private void initAdapter() {
        if (contactAdapter == null) {
            for (EaseUser user : alluserList) {
                if (isCheckedArray.get(user.getImaccount()) == null) {
                    isCheckedArray.put(user.getImaccount(), false);
                }
            }
            contactAdapter = new PickContactAdapter(GroupPickMembersActivity.this, R.layout.tongxunlu_layout, alluserList);
            listView.setAdapter(contactAdapter);
            // Tapping anywhere on a row toggles its checkbox, which runs that row's check
            // listener.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    ((CheckBox) view.findViewById(R.id.mcheckbox)).toggle();
                }
            });
        } else {
            for (EaseUser user : alluserList) {
                if (isCheckedArray.get(user.getImaccount()) == null) {
                    isCheckedArray.put(user.getImaccount(), false);
                }
            }
            contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sorts by initial letter, using the nickname for ties, then rebuilds the username lookup that
     * the strip uses.
     */
    private void sortAllUsers() {
        Collections.sort(alluserList, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                String mGgetInitialLetter_L = lhs.getInitialLetter();
                String mGgetInitialLetter_R = rhs.getInitialLetter();

                if (mGgetInitialLetter_L.equals(mGgetInitialLetter_R)) {
                    return lhs.getNickname().compareTo(rhs.getNickname());
                } else {
                    // "#" sorts after every letter. For initials B, #, A the order becomes A, B,
                    // #, and two users with initial A are ordered by nickname.
                    if ("#".equals(mGgetInitialLetter_L)) {
                        return 1;
                    } else if ("#".equals(mGgetInitialLetter_R)) {
                        return -1;
                    } else {
                        return mGgetInitialLetter_L.compareTo(mGgetInitialLetter_R);
                    }
                }
            }

        });

        // The map is cleared first so members dropped by the latest reload no longer resolve.
        hashMapGroupMembers.clear();
        for (EaseUser user : alluserList) {
            hashMapGroupMembers.put(user.getUsername(), user);
        }
    }

    /**
     * 获取选中的item
     * 选择好了右上角点击完成
     */
    private List<String> getToBeAddMembers() {
        // Walks the full loaded list in sorted order and keeps accounts that are checked and not
        // already existing members; an empty list means no new pick.
        List<String> members = new ArrayList<String>();
        int length = alluserList_static.size();
        for (int i = 0; i < length; i++) {
            String username = alluserList_static.get(i).getImaccount();
            // A null entry is skipped before unboxing, so accounts never seeded count as
            // unchecked.
            if (isCheckedArray.get(username) != null && isCheckedArray.get(username) && !existMembers.contains(username)) {
                members.add(username);
            }
        }

        return members;
    }

    /**
     * 获取选中的item
     * 选择好了右上角点击完成
     */
    private List<EaseUser> getToBeAddMembersUser() {
        // Same filter as getToBeAddMembers, but returns the user objects, whose nicknames the
        // transfer confirmation needs.
        List<EaseUser> members = new ArrayList<EaseUser>();
        int length = alluserList_static.size();
        for (int i = 0; i < length; i++) {
            String username = alluserList_static.get(i).getImaccount();
            if (isCheckedArray.get(username) != null && isCheckedArray.get(username) && !existMembers.contains(username)) {
                members.add(alluserList_static.get(i));
            }
        }

        return members;
    }

    @Override
    public void back(View view) {
        finish();
    }

    /**
     * Adapter for the horizontal strip of picked members. It reads account ids from
     * diaplayMemberList and resolves each one through hashMapGroupMembers.
     */
    public class GridAdapter extends CommonAdapter<String> {

        public GridAdapter(Context context, List<String> members) {
            super(context, R.layout.em_grid_group_member_item, members);
        }


        /**
         * Fixed 8dp spacing in pixels, computed once per adapter and applied to each item's
         * horizontal gap view.
         */
        public int itemGap = FunctionHelper.dp2pxInt(8.0F);

        /**
         * Binds one strip item. Its steps reset every view state a recycled holder could carry:
         * badge visibility, avatar, gap width and click listener.
         */
        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, String item, int position) {
            CircleImageView iv_biaoshi = holder.getView(R.id.iv_biaoshi);
            //TODO im 显示认证图片
            iv_biaoshi.setVisibility(View.INVISIBLE);

            ImageView imageView = (ImageView) holder.getView(R.id.iv_avatar);
            // 设置默认样式
            EaseAvatarOptions avatarOptions = EaseUI.getInstance().getAvatarOptions();
            // Only non-zero global options are applied, so a zero value keeps the view's own
            // shape, border or radius.
            if (avatarOptions != null && imageView instanceof EaseImageView) {
                EaseImageView iv_avatar = (EaseImageView) imageView;
                if (avatarOptions.getAvatarShape() != 0)
                    iv_avatar.setShapeType(avatarOptions.getAvatarShape());
                if (avatarOptions.getAvatarBorderWidth() != 0)
                    iv_avatar.setBorderWidth(avatarOptions.getAvatarBorderWidth());
                if (avatarOptions.getAvatarBorderColor() != 0)
                    iv_avatar.setBorderColor(avatarOptions.getAvatarBorderColor());
                if (avatarOptions.getAvatarRadius() != 0)
                    iv_avatar.setRadius(avatarOptions.getAvatarRadius());
            }
            TextView textView = (TextView) holder.getView(R.id.tv_name);

            View peopleLayout = holder.getView(R.id.group_member_root);

            View select_gap = peopleLayout.findViewById(R.id.select_gap_member);
            View select_h_gap = holder.getView(R.id.horizontal_gap);
            View select_item = holder.getView(R.id.group_member_item);
            // The gap width is rewritten on each bind rather than relying on the layout value.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) select_h_gap.getLayoutParams();
            params.width = itemGap;
            select_h_gap.setLayoutParams(params);

            String username = diaplayMemberList.get(position);

            textView.setText("");
            textView.setVisibility(View.GONE);
            // A null result means the id is not in the current member map; that case shows the raw
            // id and the default avatar.
            EaseUser user = hashMapGroupMembers.get(username);
            textView.setVisibility(View.VISIBLE);

            if (user != null) {
                if (!TextUtils.isEmpty(user.getAuthpic())) {
                    iv_biaoshi.setVisibility(View.VISIBLE);
                    GlideApp.with(MyApplication.getInstance())
                            .load(user.getAuthpic())
                            .into(iv_biaoshi);
                }

                textView.setText(user.getUsername());
                Glide.with(MyApplication.getInstance())
                        .load(user.getAvatar())
                        .into(imageView);
            } else {
                // Clearing the Glide request on this view stops an earlier load from landing in a
                // recycled avatar before the default image is set.
                textView.setText(username);
                Glide.with(MyApplication.getInstance()).clear(imageView);
                imageView.setImageResource(R.drawable.ease_default_avatar);
            }
            // After binding, the gap is shown, the name is hidden, and the item has no click
            // action.
            select_gap.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            select_item.setOnClickListener(null);

        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }
    }

    /**
     * Contact-list adapter that adds a checkbox to each row and keeps it in sync with
     * isCheckedArray, diaplayMemberList and the save button.
     */
    private class PickContactAdapter extends EaseContactAdapter {

        public PickContactAdapter(Context context, int resource, List<EaseUser> users) {
            // The resource argument is not used; every row inflates the checkbox variant of the
            // contact layout.
            super(context, R.layout.tongxunlu_layout_show_checkbox, users);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);

            ImageView avatarView = (ImageView) view.findViewById(R.id.iv_imag);
            // 设置默认样式
            EaseAvatarOptions avatarOptions = EaseUI.getInstance().getAvatarOptions();
            if (avatarOptions != null && avatarView instanceof EaseImageView) {
                EaseImageView avatar = (EaseImageView) avatarView;
                if (avatarOptions.getAvatarShape() != 0)
                    avatar.setShapeType(avatarOptions.getAvatarShape());
                if (avatarOptions.getAvatarBorderWidth() != 0)
                    avatar.setBorderWidth(avatarOptions.getAvatarBorderWidth());
                if (avatarOptions.getAvatarBorderColor() != 0)
                    avatar.setBorderColor(avatarOptions.getAvatarBorderColor());
                if (avatarOptions.getAvatarRadius() != 0)
                    avatar.setRadius(avatarOptions.getAvatarRadius());
            }

            ImageView iv_biaoshi = (ImageView) view.findViewById(R.id.iv_biaoshi);

            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.mcheckbox);
            checkBox.setVisibility(View.VISIBLE);
            // Rows are keyed by IM account, the same key used by isCheckedArray, existMembers and
            // diaplayMemberList.
            final String username = getItem(position).getImaccount();
            if (checkBox != null) {
                // Existing members get the grey checkbox drawable so they look locked.
                if (existMembers.contains(username)) {
                    checkBox.setButtonDrawable(R.drawable.em_checkbox_bg_gray_selector);
                } else {
                    checkBox.setButtonDrawable(R.drawable.em_checkbox_bg_selector);
                }

                // The listener is attached before the stored state is restored below. If a
                // recycled checkbox's old state differs, this row's own listener runs and writes
                // back the same stored value.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // An existing member cannot be unchecked: the box is forced back on and
                        // the change is treated as a check.
                        if (existMembers.contains(username)) {
                            checkBox.setChecked(true);
                            isChecked = true;
                        }
                        // In single-select mode a new check first clears every other checked
                        // account, both in the map and in the strip, so at most one stays true.
                        if (isSingleCheck && isChecked) {

                            for (EaseUser user : alluserList) {
                                if (isCheckedArray.get(user.getImaccount()) != null && isCheckedArray.get(user.getImaccount())) {
                                    isCheckedArray.put(user.getImaccount(), false);
                                    diaplayMemberList.remove(user.getImaccount());
                                    notifyDataSetChanged();
                                }
                            }

                        }
                        // Records the final state, which may have been forced to true above.
                        isCheckedArray.put(username, isChecked);

                        // In multi-select mode a check adds the account to the strip once; an
                        // uncheck removes it in either mode.
                        if (isChecked) {
                            // 展示已选择成员
                            if (!isSingleCheck && !diaplayMemberList.contains(username)) {
                                diaplayMemberList.add(username);
                            }
                        } else {
                            diaplayMemberList.remove(username);
                        }

                        // Refreshes the strip, creating its adapter on the first change.
                        initSelectAdapter();

                        // The count shown excludes existing members, e.g. three checked accounts,
                        // one already a member, shows 2; single-select mode shows no count.
                        if (getToBeAddMembers().size() > 0) {
                            if (isSingleCheck) {
                                tv_save.setText("完成");
                            } else {
                                tv_save.setText("完成(" + getToBeAddMembers().size() + ")");
                            }
                            setMenuEnable();
                        } else {
                            tv_save.setText("完成");
                            setMenuDisable();
                        }
                    }
                });
                // Restores the row from the map on every bind, because convertView may carry
                // another row's checkbox state.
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

    private ProgressDialog progressDialog;

    /**
     * Creates the dialog only once and then returns the same instance; outside touches cannot
     * dismiss it.
     */
    private ProgressDialog createProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    /**
     * 删除群成员
     *
     * @param members
     */
    private void deleteGroupMembers(String[] members) {
        // The progress dialog is shown before the request; the 180 reply or the handler's catch
        // block dismisses it.
        createProgressDialog();
        progressDialog.setLoading(true);
        progressDialog.setMessage("正在移除");
        progressDialog.show();
        if (members != null && members.length > 0) {
            // im IM删除群成员
            NetworkConnectionController.imDelgrouprmember(handler, 180, groupId, Arrays.asList(members));
        }
    }

    /**
     * Set from the intent in onCreate and compared in save to choose between removing members,
     * transferring ownership, or returning the picks.
     */
    String title;// 用来判断是转让群主 还是 移除成员


    /**
     * Runs on the main thread. Each case parses a JSON string in msg.obj, using the same code that
     * was passed to the network controller.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            try {
                // Once the activity is finishing, all pending messages are dropped and the reply
                // is ignored, so no views or dialogs are touched.
                if (isFinishing()) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {

                    // Remove-members reply. On success the dialog shows a done message, dismisses
                    // after a delay of 300, and the activity finishes with RESULT_OK.
                    case 180:
                        String data = (String) msg.obj;
                        Logx.e(CLASS + ">>>IM删除群成员  >> data==" + data);
                        ImCreateGroupBean imCreateGroupBeanRemove = gson.fromJson(data, ImCreateGroupBean.class);
                        if (imCreateGroupBeanRemove != null && imCreateGroupBeanRemove.getData() != null &&
                                imCreateGroupBeanRemove.getData().isSucceed()) {
                            progressDialog.setMessage("移除成功");
                            progressDialog.setLoading(false);
                            progressDialog.setDelayDismiss(300);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            progressDialog.dismiss();
                            // The failure text comes from the nested data message first, then the
                            // top-level msg, then a fixed fallback.
                            if (imCreateGroupBeanRemove != null
                                    && imCreateGroupBeanRemove.getData() != null
                                    && imCreateGroupBeanRemove.getData().getMessage() != null) {
                                DUtils.toastShow(imCreateGroupBeanRemove.getData().getMessage());
                            } else if (imCreateGroupBeanRemove != null
                                    && imCreateGroupBeanRemove.getMsg() != null) {
                                DUtils.toastShow(imCreateGroupBeanRemove.getMsg());
                            } else {
                                DUtils.toastShow("移除失败");
                            }
                        }
                        break;

                    // Ownership-transfer reply, handled the same way as removal: on success it
                    // returns RESULT_OK with an empty intent, and on failure it uses the same
                    // message fallback order.
                    case 184:
                        String transferGroup = (String) msg.obj;

                        Logx.e(CLASS + ">>>转让群>> data==" + transferGroup);

                        ImCreateGroupBean imTransferGroupBean = gson.fromJson(transferGroup, ImCreateGroupBean.class);
                        if (imTransferGroupBean != null && imTransferGroupBean.getData() != null && imTransferGroupBean.getData().isSucceed()) {
                            progressDialog.setMessage("转让成功");
                            progressDialog.setLoading(false);
                            progressDialog.setDelayDismiss(300);

                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();

                        } else {
                            progressDialog.dismiss();
                            if (imTransferGroupBean != null
                                    && imTransferGroupBean.getData() != null
                                    && imTransferGroupBean.getData().getMessage() != null) {
                                DUtils.toastShow(imTransferGroupBean.getData().getMessage());
                            } else if (imTransferGroupBean != null
                                    && imTransferGroupBean.getMsg() != null) {
                                DUtils.toastShow(imTransferGroupBean.getMsg());
                            } else {
                                DUtils.toastShow("转让失败");
                            }
                        }
                        break;

                    // Member-list reply. Both lists are cleared before parsing, so a failed or
                    // empty response leaves the contact list empty.
                    case 167: // 群成员信息
                        String imData = (String) msg.obj;
                        int isLocalCache = msg.arg2;
                        // An arg2 of 1001 only changes which log line is written; the data is
                        // handled the same way either way.
                        if (isLocalCache == 1001) {
                            Logx.e(CLASS + ">>>群聊  hank   群成员信息 缓存 chatTo>> data==" + imData);
                        } else {
                            Logx.e(CLASS + ">>>群聊  hank   群成员信息 接口 chatTo>> data==" + imData);
                        }

                        alluserList.clear();
                        alluserList_static.clear();

                        ImGroupMembersBean imGroupMembersBean = gson.fromJson(imData, ImGroupMembersBean.class);
                        // 群成员请求成功初始化所有成员item
                        if (imGroupMembersBean != null && imGroupMembersBean.getCode() == 200
                                && imGroupMembersBean.getData() != null
                                && imGroupMembersBean.getData().getResult() != null
                                && imGroupMembersBean.getData().getResult().size() > 0) {

                            for (ImGroupMembersBean.DataBean.ResultBean resultBean : imGroupMembersBean.getData().getResult()) {

                                // Skips the owner only when the caller asked to hide it.
                                if (isShowGroupOwner == false && resultBean.isIsowner() == true) {
                                    continue;// 是群主 不能添加
                                }
                                // The IM id fills the constructor, the account and the user id,
                                // and the nickname comes from the response's username field.
                                EaseUser easeUser = new EaseUser(resultBean.getImid());
                                easeUser.setAuthpic(resultBean.getAuthpic());
                                easeUser.setAvatar(resultBean.getAvatar());
                                easeUser.setContent(resultBean.getContent());
                                easeUser.setIdentityName(resultBean.getIdentityname());
                                easeUser.setImaccount(resultBean.getImid());
                                easeUser.setOfficialpic(resultBean.getOfficialpic());
                                easeUser.setUserid(resultBean.getImid());
                                easeUser.setVippic(resultBean.getVippic());
                                easeUser.setNickname(resultBean.getUsername());
                                easeUser.setWikinum(resultBean.getWikinum());

                                alluserList.add(easeUser);

                            }
                        }
                        // 对数据分类排序
                        sortAllUsers();

                        // 初始化群成员item
                        initAdapter();

                        // The copy is taken after sorting, so the selection collectors see the
                        // same sorted order as the list.
                        alluserList_static.addAll(alluserList);

                        break;

                    case 157:// 获取群信息
                        String groupInfo = (String) msg.obj;
                        Logx.e(CLASS + ">>>IM获取群信息>> data==" + groupInfo);
                        ImGroupInfoBean imGroupInfoBean = gson.fromJson(groupInfo, ImGroupInfoBean.class);
                        if (imGroupInfoBean != null && imGroupInfoBean.isSuccess() && imGroupInfoBean.getData() != null) {
                            imGroupInfoBean.getData().getResult();
                        }
                        break;

                }

            } catch (Exception e) {
                e.printStackTrace();
                // On a parse or binding error, a member-list reply only refreshes the adapter,
                // while remove and transfer replies dismiss the dialog and show the matching
                // failure toast.
                if (msg.what == 167) {
                    if (contactAdapter != null) {
                        contactAdapter.notifyDataSetChanged();
                    }
                } else if (msg.what == 180 || msg.what == 184) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    DUtils.toastShow(msg.what == 180 ? "移除失败" : "转让失败");
                }
            }

        }
    };


    /**
     * Maps each loaded user's username to its EaseUser. sortAllUsers rebuilds it, and the strip
     * adapter reads it to find avatars and badges.
     */
    public HashMap<String, EaseUser> hashMapGroupMembers = new HashMap<String, EaseUser>();

}
