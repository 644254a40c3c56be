/*
 * Shows the members of one chat group, fetched from the network by group id, with a search box,
 * and in edit mode lets the user tick members and return their ids; when the title is "选择新群主" it
 * instead transfers group ownership to the single ticked member. onCreate reads the intent extras,
 * builds the views and an empty adapter, then requests the member list. The main-thread handler
 * parses each reply into hashMapGroupMembers (display data keyed by imid) and contacts (imid plus
 * check state, sorted, owner first), then refreshes the adapter. The adapter shows a filtered copy
 * of contacts that holds the same KV objects, so ticks made while searching land in contacts,
 * which getSelectMembers reads.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.help.ProgressDialog;
import com.braredex.foreignexchangeeye.view.newmy.NewCircleFriendsActivity;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.model.ImCreateGroupBean;
import com.hyphenate.chatuidemo.model.ImGroupInfoBean;
import com.hyphenate.chatuidemo.model.ImGroupMembersBean;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.RecentconversationList;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.easeui.widget.EaseImageView;
import com.libs.view.optional.util.Logx;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class GroupMembersListWithCheckBoxActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Prefix for every Logx line written by the handler.
     */
    private static final String CLASS = "" + GroupMembersListWithCheckBoxActivity.class.getSimpleName();

    private static final String TAG = GroupMembersListWithCheckBoxActivity.class.getSimpleName();
    // items 选中 而且 再次点击之后不能再取消的状态
    public static final int STATE_CHECKED_UNCHANGEABLE = 2;
    // items 选中 的状态
    public static final int STATE_CHECKED = 1;
    // items 未选中 的状态
    public static final int STATE_UNCHECKED = 0;
    /**
     * Read from the intent. It is shown as the screen title, switches to ownership-transfer mode
     * when it equals "选择新群主", and when it starts with "群成员" the title is rewritten with the member
     * count after loading.
     */
    String title;

    /**
     * Display data for every member in the latest reply, keyed by imid, the group owner included
     * even when the owner row is hidden; getView, the search filter and the transfer dialog all
     * look members up here.
     */
    public HashMap<String, RecentconversationList.DataBean.ResultBean> hashMapGroupMembers = new HashMap<>();
    /**
     * Sorting buffer filled from the reply; it only feeds the order of contacts and is rebuilt on
     * each reply.
     */
    public ArrayList<EaseUser> userArrayList = new ArrayList<>();
    private ContactsAdapter contactAdapter = null;
    /**
     * Master row list: one KV per shown member, imid in first and check state in second. The
     * adapter's filtered list holds these same KV objects, so changing second through either list
     * changes both.
     */
    private ArrayList<KV<String, Integer>> contacts = new ArrayList<>();
    /**
     * When true, ticking one member unticks every other STATE_CHECKED member in contacts.
     */
    private boolean isSingleCheck = false;
    // 是否编辑模式
    private boolean isEditMode = false;
    // 是否展示群主
    private boolean isShowGroupOwner = true;
    private TextView btn_start;
    private TextView tv_save;
    private View btn_action;
    private ViewGroup group_btn_start;
    private TextView tv_1;
    private TextView tv_sum;
    private TextView screen_title;
    private ListView listView;
    /**
     * Group id from the "group_id" extra, used for both the member request and the transfer
     * request.
     */
    private String groupId = "";
    /**
     * Imid of the member flagged as owner in the latest reply; while empty no row gets the owner
     * label or is moved to the top.
     */
    private String groupOwner = "";

    private Gson gson = new Gson();
    private ProgressDialog progressDialog;

    /**
     * Receives the replies of the NetworkConnectionController calls made here, each tagged with
     * the what code passed to that call; running on the main looper lets it change views and the
     * lists the adapter reads directly.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            try {
                // Once the activity is finishing, pending messages are dropped and this one is
                // ignored, so a late reply does not touch a closing screen.
                if (isFinishing()) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }

                int message = msg.what;
                switch (message) {
                    case 157:// 获取群聊信息
                        String data_INFO = (String) msg.obj;
                        Logx.e(CLASS + ">>>IM获取群信息>> data==" + data_INFO);
                        ImGroupInfoBean imGroupInfoBean = gson.fromJson(data_INFO, ImGroupInfoBean.class);
                        if (imGroupInfoBean != null && imGroupInfoBean.isSuccess()
                                && imGroupInfoBean.getData() != null) {
                            imGroupInfoBean.getData().getResult();
                        }
                        break;

                    case 167:// 获取群成员信息
                        String data_members = (String) msg.obj;
                        // arg2 only chooses which log text is written; parsing is the same for
                        // both.
                        int memeberCacheType = msg.arg2;
                        if (memeberCacheType == 1001) {
                            Logx.e(CLASS + ">>>群聊  hank   群成员信息 缓存 chatTo>> data==" + data_members);
                        } else {
                            Logx.e(CLASS + ">>>群聊  hank   群成员信息 接口 chatTo>> data==" + data_members);
                        }
                        ImGroupMembersBean imGroupMembersBean = gson.fromJson(data_members, ImGroupMembersBean.class);
                        // Only a reply with code 200 and a non-empty result replaces the lists;
                        // any other reply leaves the current rows as they are, which on first load
                        // means the list stays empty.
                        if (imGroupMembersBean != null && imGroupMembersBean.getCode() == 200
                                && imGroupMembersBean.getData() != null
                                && imGroupMembersBean.getData().getResult() != null
                                && imGroupMembersBean.getData().getResult().size() > 0) {
                            // All three collections are cleared before refilling so a repeated
                            // reply does not duplicate rows.
                            hashMapGroupMembers.clear();
                            contacts.clear();
                            userArrayList.clear();
                            for (ImGroupMembersBean.DataBean.ResultBean bean : imGroupMembersBean.getData().getResult()) {
                                RecentconversationList.DataBean.ResultBean resultBean = new RecentconversationList.DataBean.ResultBean();
                                resultBean.setImid(bean.getImid());
                                resultBean.setAvatar(bean.getAvatar());
                                resultBean.setUsername(bean.getUsername());
                                resultBean.setContent(bean.getContent());
                                resultBean.setIdentityName(bean.getIdentityname());
                                resultBean.setOfficialpic(bean.getOfficialpic());
                                resultBean.setVippic(bean.getVippic());
                                resultBean.setAuthpic(bean.getAuthpic());
                                hashMapGroupMembers.put(bean.getImid(), resultBean);

                                // If more than one member were flagged as owner, the last one in
                                // the reply would win.
                                if (bean.isIsowner()) {
                                    groupOwner = bean.getImid();
                                }

                                EaseUser easeUser = new EaseUser(bean.getImid());
                                easeUser.setIdentityName(bean.getIdentityname());
                                easeUser.setNickname(bean.getUsername());
                                easeUser.setAvatar(bean.getAvatar());
                                easeUser.setContent(bean.getContent());
                                easeUser.setVippic(bean.getVippic());
                                easeUser.setAuthpic(bean.getAuthpic());
                                easeUser.setOfficialpic(bean.getOfficialpic());
                                easeUser.setWikinum(bean.getWikinum());
                                // The owner is left out of the visible rows only when the
                                // "isShowGroupOwner" extra is false; it still stays in the map
                                // above.
                                if (!bean.isIsowner() || isShowGroupOwner) {
                                    userArrayList.add(easeUser);
                                }
                            }
                            // Members with the same initial letter are ordered by nickname;
                            // otherwise "#" goes after every letter and the rest follow letter
                            // order. Example: initials B, #, A sort as A, B, #.
                            Collections.sort(userArrayList, new Comparator<EaseUser>() {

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

                            // The owner's entry is inserted at index 0 and the rest are appended
                            // in sorted order; getView relies on the owner being at position 0.
                            // Example: sorted Amy, Bob (owner), Cat gives Bob, Amy, Cat.
                            for (EaseUser easeUser : userArrayList) {
                                if (groupOwner.equals(easeUser.getUsername())) {
                                    contacts.add(0, new KV<String, Integer>(easeUser.getUsername(), STATE_UNCHECKED));
                                } else {
                                    contacts.add(new KV<String, Integer>(easeUser.getUsername(), STATE_UNCHECKED));
                                }

                            }

                            // The count is contacts.size(), so with the owner hidden the title
                            // does not count the owner.
                            if (!TextUtils.isEmpty(title)) {
                                if (title.startsWith("群成员")) {
                                    screen_title.setText("群成员(" + contacts.size() + ")");
                                }

                            }

                            // The adapter already exists from onCreate, so this refreshes it; the
                            // refresh recopies all of contacts, so any search text in the box is
                            // not reapplied.
                            initAdapter();
                        }


                        break;

                    // On success the progress dialog switches to a done message, RESULT_OK is set
                    // and the screen closes; on failure the dialog is dismissed and the most
                    // specific text is shown, data.message first, then msg, then a generic failure
                    // text.
                    case 184:// 转让群
                        String datatransgroup = (String) msg.obj;
                        Logx.e(CLASS + ">>>转让群>> data==" + datatransgroup);
                        ImCreateGroupBean imCreateGroupBean = gson.fromJson(datatransgroup, ImCreateGroupBean.class);
                        if (imCreateGroupBean != null && imCreateGroupBean.getData() != null
                                && imCreateGroupBean.getData().isSucceed()) {
                            progressDialog.setMessage("转让成功");
                            progressDialog.setLoading(false);
                            progressDialog.setDelayDismiss(300L);

                            Intent i = new Intent();
                            setResult(RESULT_OK, i);
                            finish();
                        } else {
                            progressDialog.dismiss();
                            if (imCreateGroupBean != null && imCreateGroupBean.getData() != null && imCreateGroupBean.getData().getMessage() != null) {
                                DUtils.toastShow(imCreateGroupBean.getData().getMessage());
                            } else if (imCreateGroupBean != null && imCreateGroupBean.getMsg() != null) {
                                DUtils.toastShow(imCreateGroupBean.getMsg());
                            } else {
                                DUtils.toastShow("转让失败");
                            }
                        }

                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (msg.what == 184 && progressDialog != null) {
                    progressDialog.dismiss();
                    DUtils.toastShow("转让失败");
                }
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conference_invite_new_checkbox);


        Intent intent = this.getIntent();
        if (intent != null) {
            groupId = getIntent().getStringExtra("group_id");
            title = getIntent().getStringExtra("title");
            isEditMode = getIntent().getBooleanExtra("isEditMode", false);
            isSingleCheck = getIntent().getBooleanExtra("isSingleCheck", false);
            isShowGroupOwner = getIntent().getBooleanExtra("isShowGroupOwner", true);
        }

        initViews();

        initAdapter();
        initData();

        createProgressDialog();
        setMenuDisable();
    }

    /**
     * Builds the dialog on first call and returns the same one afterwards; touches outside it do
     * not cancel it.
     */
    private ProgressDialog createProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    @Override
    public void onClick(View p1) {
        // btn_action drives the ownership transfer, btn_start returns the ticked members to the
        // caller.
        int id = p1.getId();
        switch (id) {
            case R.id.btn_action:
                String[] member = getSelectMembers();
                // The transfer needs exactly one ticked member; with none or several the click
                // does nothing and shows nothing.
                if (member != null && member.length == 1) {
                    RecentconversationList.DataBean.ResultBean resultBean = hashMapGroupMembers.get(member[0]);

                    new EaseAlertDialog(this, null, "确定选择 " + resultBean.getUsername() + " 为新群主，你将自动放弃群主身份", null, new EaseAlertDialog.AlertDialogUser() {

                        @Override
                        public void onResult(boolean confirmed, Bundle bundle) {

                            if (confirmed) {
                                try {
                                    // The selection is read again after confirmation because ticks
                                    // can change while the dialog is open; the request is sent
                                    // only if exactly one is still ticked.
                                    String[] member = getSelectMembers();
                                    if (member != null && member.length == 1) {

                                        progressDialog.setLoading(true);
                                        progressDialog.setMessage("正在转让");
                                        progressDialog.show();
                                        // Sends the group id, the signed-in user from EMClient and
                                        // the chosen imid; the reply comes back to the handler as
                                        // what 184.
                                        NetworkConnectionController.im_transfergroup(handler, 184, groupId, EMClient.getInstance().getCurrentUser(), member[0]);
                                    }

                                } catch (Exception e) {
                                }
                            }
                        }
                    }, true, false).show();
                }
                break;

            case R.id.btn_start:
                // Returns the ticked imids in the "members" extra with RESULT_OK; an empty
                // selection leaves the screen open, which is the only guard since btn_start itself
                // is never disabled.
                String[] members = getSelectMembers();
                if (members != null && members.length != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("members", members);
                    setResult(RESULT_OK, intent);
                    finish();

                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving with back counts as cancelling; back() does the same when called from code.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    public void back() {
        setResult(RESULT_CANCELED);
        finish();
    }


    /**
     * 必须性置灰
     */
    private void setMenuDisable() {
        tv_save.setEnabled(false);
        tv_save.setTextColor(0xff999999);
        tv_save.setBackgroundResource(R.drawable.base_menu_light_gray_bg);
    }

    /**
     * 可用状态
     */
    private void setMenuEnable() {
        tv_save.setEnabled(true);
        tv_save.setTextColor(0xff52170f);
        tv_save.setBackgroundResource(R.drawable.base_menu_yellow_bg);
    }

    /**
     * Binds the views and sets which action area is shown. The "选择新群主" check runs after the
     * isEditMode branch, so in transfer mode the bottom bar is hidden and btn_action shown even
     * when edit mode is on.
     */
    private void initViews() {
        tv_save = (TextView) findViewById(R.id.tv_save);
        btn_action = findViewById(R.id.btn_action);
        btn_action.setOnClickListener(this);
        btn_action.setVisibility(View.INVISIBLE);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        group_btn_start = (ViewGroup) findViewById(R.id.group_btn_start);
        btn_start = (TextView) findViewById(R.id.btn_start);
        tv_sum = (TextView) findViewById(R.id.tv_sum);
        btn_start.setOnClickListener(this);
        screen_title = (TextView) findViewById(R.id.screen_title);
        btn_start.setText("确定");
        // Puts the counter and buttons in their zero-selection look before any data arrives.
        setSelectNumber(0);
        listView = (ListView) findViewById(R.id.listView);

        // The search header is added here, before initAdapter calls setAdapter, which older
        // Android versions require for header views.
        addHeaderView();

        if (!TextUtils.isEmpty(title)) {
            screen_title.setText(title);
        }

        if (isEditMode) {
            group_btn_start.setVisibility(View.VISIBLE);
        } else {
            group_btn_start.setVisibility(View.GONE);
        }

        if ("选择新群主".equals(title)) {
            group_btn_start.setVisibility(View.GONE);
            btn_action.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A positive count uses the highlighted colors, the enabled button background and an enabled
     * menu; zero uses the disabled look. Both write the count as text, e.g. 3 ticks shows "3人".
     */
    private void setSelectNumber(int num) {
        if (num > 0) {
            tv_1.setTextColor(Color.parseColor("#3296FA"));
            tv_sum.setTextColor(Color.parseColor("#3296FA"));
            tv_sum.setText(num + "人");

            btn_start.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));

            setMenuEnable();
        } else {
            tv_1.setTextColor(Color.parseColor("#B0D8FF"));
            tv_sum.setTextColor(Color.parseColor("#B0D8FF"));
            tv_sum.setText(num + "人");

            btn_start.setBackground(getResources().getDrawable(R.drawable.contlist_disable));

            setMenuDisable();

        }
    }

    // add search bar above listview
    private void addHeaderView() {
        View searchBar = LayoutInflater.from(this).inflate(R.layout.ease_search_bar, null);
        final EditText query = (EditText) searchBar.findViewById(R.id.query);
        final ImageView queryClear = (ImageView) searchBar.findViewById(R.id.search_clear);
        query.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                contactAdapter.filter(s);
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
        ((ListView) listView).addHeaderView(searchBar);
        queryClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                query.setText("");
                hideSoftKeyboard();
            }
        });

    }

    /**
     * The first call builds the adapter and wires the tick callback and list listeners; later
     * calls only refresh the rows.
     */
    private void initAdapter() {
        if (contactAdapter == null) {
            contactAdapter = new ContactsAdapter(GroupMembersListWithCheckBoxActivity.this, contacts);

            contactAdapter.checkItemChangeCallback = new ICheckItemChangeCallback() {

                // The count is recomputed from contacts rather than from the state passed in, so
                // it stays right after single-check mode unticks other rows.
                public void onCheckedItemChanged(View v, String username, int state) {
                    int num = getSelectMembers().length;
                    setSelectNumber(num);
                }
            };

            listView.setAdapter(contactAdapter);
            listView.setOnTouchListener(new View.OnTouchListener() {

                // Hides the keyboard on any touch but returns false so scrolling and clicks still
                // reach the list.
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard();
                    return false;
                }
            });

            // setup listeners for listview items clicking
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // getItemAtPosition is used because the search header shifts adapter
                        // positions by one; a click on the header yields no KV and the resulting
                        // exception is only printed.
                        KV<String, Integer> item = (KV<String, Integer>) listView.getItemAtPosition(position);
                        clickItem(item.first);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } else {
            contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Any open NewCircleFriendsActivity found through its static instance is finished first, so
     * only one such page is open; the imid goes in the "user_id" extra.
     */
    private void clickItem(String imid) {
        if (NewCircleFriendsActivity.activityInstance != null) {
            NewCircleFriendsActivity.activityInstance.finish();
        }
        Intent intent = new Intent(this, NewCircleFriendsActivity.class);
        intent.putExtra("user_id", imid);
        startActivity(intent);
    }

    /**
     * The reply arrives in the handler as what 167.
     */
    private void initData() {
        NetworkConnectionController.im_getgroupmember(handler, 167, groupId);
    }

    /**
     * Set on the adapter by initAdapter and called each time a row's tick changes.
     */
    interface ICheckItemChangeCallback {
        void onCheckedItemChanged(View itemContentView, String imid, int state);
    }

    /**
     * 获取到所有选中的成员id
     */
    private String[] getSelectMembers() {
        // Scans the full contacts list, not the filtered rows, so ticked members hidden by the
        // current search still count. Only STATE_CHECKED entries are returned;
        // STATE_CHECKED_UNCHANGEABLE ones are not. With nothing ticked the result is an empty
        // array.
        ArrayList<String> members = new ArrayList<String>();
        for (KV<String, Integer> kv : contacts) {
            if (kv.second == STATE_CHECKED)
                members.add(kv.first);
        }
        return members.toArray(new String[members.size()]);
    }

    /**
     * Lists filteredContacts and keeps the selection in the shared KV objects; the constructor's
     * copy of contacts is empty when built from onCreate, so rows appear only after the first
     * refresh.
     */
    class ContactsAdapter extends BaseAdapter {
        String TAG = "ContactsAdapter";
        private Context context;
        ICheckItemChangeCallback checkItemChangeCallback = null;
        private ContactFilter contactFilter = null;
        private ArrayList<KV<String, Integer>> filteredContacts = new ArrayList<KV<String, Integer>>();

        public ContactsAdapter(Context context, ArrayList<KV<String, Integer>> contacts) {
            this.context = context;
            filteredContacts.addAll(contacts);
        }

        @Override
        public int getItemViewType(int pos) {

            return super.getItemViewType(pos);

        }

        @Override
        public View getView(final int position, View contentView, ViewGroup parent) {

            // Recycled rows reuse the ViewHolder stored in the view's tag.
            ViewHolder holder;
            if (contentView != null) {
                holder = (ViewHolder) contentView.getTag();
            } else {
                contentView = LayoutInflater.from(context).inflate(R.layout.em_contact_item_new_group_member, null);
                holder = new ViewHolder(contentView);
                contentView.setTag(holder);
            }

            // The reset runs before this row's state is applied; it removes the previous row's
            // tick listener, so the setChecked calls below cannot write into another member's KV.
            holder.reset();
            final KV<String, Integer> contact = filteredContacts.get(position);
            final String imid = contact.first;
            holder.imid = imid;

            if (isEditMode) {
                // Filtering keeps the order of contacts, so when the owner is among the rows it is
                // still at position 0 and gets the owner label without a checkbox. Outside edit
                // mode no row shows a checkbox.
                if (position == 0 && imid.equals(groupOwner)) {
                    holder.checkBox.setVisibility(View.GONE);
                    holder.tv_group_owner.setVisibility(View.VISIBLE);
                } else {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.tv_group_owner.setVisibility(View.GONE);
                }

            } else {
                if (position == 0 && imid.equals(groupOwner)) {
                    holder.checkBox.setVisibility(View.GONE);
                    holder.tv_group_owner.setVisibility(View.VISIBLE);
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                    holder.tv_group_owner.setVisibility(View.GONE);
                }
            }

            // A member missing from the map shows its imid and the default avatar; the pending
            // Glide load is cleared first so a recycled row does not later show another member's
            // picture.
            RecentconversationList.DataBean.ResultBean resultBean = hashMapGroupMembers.get(imid);
            if (resultBean != null) {
                holder.nameText.setText(resultBean.getUsername());
                Glide.with(MyApplication.getInstance()).load(resultBean.getAvatar()).into(holder.headerImage);
                if (!TextUtils.isEmpty(resultBean.getContent())) {
                    holder.tv_gongsi.setVisibility(View.VISIBLE);
                    holder.tv_gongsi.setText(resultBean.getContent());
                } else {
                    holder.tv_gongsi.setVisibility(View.GONE);
                }

                // With a vip picture the identity badge takes the vip background, color and wider
                // padding, and the vip icon and its spacer are shown; without one all three are
                // hidden and the plain badge is used.
                if (!TextUtils.isEmpty(resultBean.getVippic())) {
                    GlideApp
                            .with(context)
                            .load(resultBean.getVippic())
                            .placeholder(R.mipmap.jiaoyishang_moren)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(holder.iv_isvip);
                    holder.iv_isvip.setVisibility(View.VISIBLE);
                    holder.view_1.setVisibility(View.VISIBLE);
                    holder.tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.vip_shenfen_disable));
                    holder.tv_shenfen.setTextColor(Color.parseColor("#CC9330"));
                    holder.tv_shenfen.setText("    " + resultBean.getIdentityName() + " ");
                } else {
                    holder.iv_isvip.setVisibility(View.GONE);
                    holder.view_1.setVisibility(View.GONE);
                    holder.tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.shenfen_disable));
                    holder.tv_shenfen.setTextColor(Color.parseColor("#3296FA"));
                    holder.tv_shenfen.setText(" " + resultBean.getIdentityName() + " ");
                }

                // The identity badge is hidden whenever the identity name is empty, whatever
                // branch set its style above.
                if (TextUtils.isEmpty(resultBean.getIdentityName())) {
                    holder.tv_shenfen.setVisibility(View.GONE);
                } else {
                    holder.tv_shenfen.setVisibility(View.VISIBLE);
                }


                if (resultBean != null && !TextUtils.isEmpty(resultBean.getAuthpic())) {
                    GlideApp.with(MyApplication.getInstance()).load(resultBean.getAuthpic()).into(holder.iv_biaoshi);
                    holder.iv_biaoshi.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_biaoshi.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.nameText.setText(imid);
                Glide.with(MyApplication.getInstance()).clear(holder.headerImage);
                holder.headerImage.setImageResource(R.drawable.ease_default_avatar);
                holder.iv_isvip.setVisibility(View.GONE);
                holder.tv_shenfen.setVisibility(View.GONE);
                holder.view_1.setVisibility(View.GONE);
                holder.tv_gongsi.setVisibility(View.GONE);
            }

            // In edit mode a tap anywhere on the row toggles the checkbox, but only while it is
            // visible, so tapping the owner row does nothing.
            if (isEditMode) {
                if (contact.second != STATE_CHECKED_UNCHANGEABLE) {
                    holder.view.setOnClickListener(new View.OnClickListener() {
                        ViewHolder finalHolder = holder;

                        @Override
                        public void onClick(View v) {
                            if (finalHolder.checkBox.getVisibility() == View.VISIBLE)
                                finalHolder.checkBox.toggle();
                        }
                    });
                    if (holder.checkBox != null) {
                        holder.checkBox.setButtonDrawable(R.drawable.em_checkbox_bg_selector);
                        holder.checkBox.setChecked(contact.second == STATE_CHECKED);
                        View finalContentView = contentView;
                        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Writing to contact.second updates both contacts and the filtered
                                // list, since they share this KV.
                                contact.second = isChecked ? STATE_CHECKED : STATE_UNCHECKED;
                                if (checkItemChangeCallback != null)
                                    checkItemChangeCallback.onCheckedItemChanged(finalContentView, contact.first, contact.second);

                                // In single-check mode, ticking a row unticks every other
                                // STATE_CHECKED entry; unchangeable entries are skipped because
                                // only STATE_CHECKED is compared. notifyActual redraws without
                                // recopying contacts, so the current search stays applied, and the
                                // callback runs again so the count is recomputed. Example: A
                                // ticked, then B ticked gives A unticked and a count of 1.
                                if (isSingleCheck && isChecked) {
                                    boolean bAnyChanged = false;
                                    for (KV<String, Integer> user : contacts) {
                                        // 单选，也不能取消'不能取消的'项目的选中状态
                                        if ((user.second == STATE_CHECKED) && (!user.first.equals(contact.first))) {
                                            user.second = STATE_UNCHECKED;
                                            bAnyChanged = true;
                                        }
                                    }
                                    if (bAnyChanged) {
                                        // 刷新界面
                                        contactAdapter.notifyActual();
                                        if (checkItemChangeCallback != null)
                                            checkItemChangeCallback.onCheckedItemChanged(finalContentView, contact.first, contact.second);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // Unchangeable rows get the gray drawable and stay ticked and unclickable;
                    // they get no tick listener, since reset cleared it.
                    if (holder.checkBox != null) {
                        holder.checkBox.setButtonDrawable(R.drawable.em_checkbox_bg_gray_selector);
                        holder.checkBox.setChecked(true);
                        holder.checkBox.setClickable(false);// 不能取消已有的选项
                    }
                }
            } else {
                // Outside edit mode a row tap opens that member's profile through clickItem.
                holder.view.setOnClickListener(new View.OnClickListener() {
                    ViewHolder finalHolder = holder;

                    @Override
                    public void onClick(View v) {
                        clickItem(finalHolder.imid);
                    }
                });
            }
            return contentView;
        }

        @Override
        public KV<String, Integer> getItem(int position) {
            return filteredContacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return filteredContacts.size();
        }

        /**
         * Recopies the whole of contacts into the shown rows, which drops any active search;
         * notifyActual is the refresh that keeps the current rows.
         */
        @Override
        public void notifyDataSetChanged() {
            filteredContacts.clear();
            filteredContacts.addAll(contacts);
            notifyActual();
        }

        private void notifyActual() {
            super.notifyDataSetChanged();
        }

        /**
         * The filter is created lazily, once, and searches a copy of the outer contacts taken on
         * each call; its constructor argument is ignored.
         */
        public void filter(CharSequence constraint) {
            if (contactFilter == null) {
                contactFilter = new ContactFilter(contacts);
            }
            // The shown rows are replaced by the filter result; an empty result invalidates the
            // list, otherwise the rows are redrawn.
            contactFilter.filter(constraint, new IFilterCallback() {

                public void onFilter(List<KV<String, Integer>> filteredContacts) {
                    ContactsAdapter.this.filteredContacts.clear();
                    ContactsAdapter.this.filteredContacts.addAll(filteredContacts);
                    if (filteredContacts == null || filteredContacts.size() <= 0) {
                        notifyDataSetInvalidated();
                    } else {
                        notifyActual();
                    }
                }
            });
        }

        class ContactFilter extends Filter {
            private IFilterCallback filterCallback = null;
            private ArrayList<KV<String, Integer>> source = new ArrayList<KV<String, Integer>>();
            private HashMap<String, RecentconversationList.DataBean.ResultBean> members = new HashMap<>();

            public ContactFilter(List<KV<String, Integer>> list) {
            }

            /**
             * Takes snapshots of contacts and the member map on the calling thread before
             * starting, since android.widget.Filter runs performFiltering on a worker thread.
             */
            public void filter(CharSequence charSequence, IFilterCallback callback) {
                this.filterCallback = callback;
                this.source = new ArrayList<KV<String, Integer>>(contacts);
                this.members = new HashMap<>(hashMapGroupMembers);
                filter(charSequence);
            }

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // An empty query returns contacts itself, not the snapshot, so every row comes
                // back.
                if (TextUtils.isEmpty(constraint)) {
                    filterResults.values = contacts;
                    filterResults.count = contacts.size();
                } else {
                    String filterKey = constraint.toString();
                    ArrayList<KV<String, Integer>> source = this.source;
                    HashMap<String, RecentconversationList.DataBean.ResultBean> members = this.members;
                    int userNum = source.size();
                    ArrayList<KV<String, Integer>> filteredValues = new ArrayList<KV<String, Integer>>();

                    for (int j = 0; j < userNum; j++) {
                        final KV<String, Integer> user = source.get(j);
                        // A row matches when the query occurs, ignoring case, in the member's
                        // username, content or wikinum, with missing content or wikinum treated as
                        // empty. Example: the query "li" matches username "Li Wei". The rows
                        // matched keep the order of contacts.
                        String username = members.get(user.first).getUsername();
                        String content = members.get(user.first).getContent();
                        String wikinum = members.get(user.first).getWikinum();

                        if (content == null) {
                            content = "";
                        }
                        if (wikinum == null) {
                            wikinum = "";
                        }
                        if (username.toLowerCase().contains(filterKey.toLowerCase())
                                || content.toLowerCase().contains(filterKey.toLowerCase())
                                || wikinum.toLowerCase().contains(filterKey.toLowerCase())) {
                            filteredValues.add(user);
                        } else {

                            String[] names = username.split(" ");
                            for (String name : names) {
                                if (name.contains(filterKey)) {
                                    filteredValues.add(user);
                                    break;
                                }
                            }
                        }
                    }

                    filterResults.values = filteredValues;
                    filterResults.count = filteredValues.size();
                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {

                // Runs on the main thread; a missing result is passed on as an empty list, so the
                // rows are cleared rather than left stale.
                ArrayList<KV<String, Integer>> userlist = new ArrayList<KV<String, Integer>>();

                if (results != null && results.values != null)
                    userlist = (ArrayList<KV<String, Integer>>) results.values;

                if (filterCallback != null)
                    filterCallback.onFilter(userlist);
            }
        }

        /**
         * Caches the row's views; imid is set on every bind and read by the row click listener
         * when the tap happens, so the tap always uses the member currently shown.
         */
        class ViewHolder {
            View view;
            View view_1;
            View user_name_group;
            ImageView iv_isvip;
            TextView tv_shenfen;
            TextView tv_gongsi;
            TextView tv_group_owner;
            ImageView headerImage;
            TextView nameText;
            CheckBox checkBox;
            String imid;
            public CircleImageView iv_biaoshi;

            public ViewHolder(View itemContentView) {
                view = itemContentView;
                view_1 = itemContentView.findViewById(R.id.view_1);
                user_name_group = itemContentView.findViewById(R.id.user_name_group);
                tv_shenfen = (TextView) itemContentView.findViewById(R.id.tv_shenfen);
                tv_gongsi = (TextView) itemContentView.findViewById(R.id.tv_gongsi);
                iv_isvip = (ImageView) itemContentView.findViewById(R.id.iv_isvip);
                tv_group_owner = (TextView) itemContentView.findViewById(R.id.tv_group_owner);
                headerImage = (ImageView) itemContentView.findViewById(R.id.head_icon);
                // Avatar options from EaseUI are applied once when the holder is created; any
                // option left at zero keeps the view's own setting.
                EaseAvatarOptions avatarOptions = EaseUI.getInstance().getAvatarOptions();
                if (avatarOptions != null && (headerImage instanceof EaseImageView)) {
                    EaseImageView avatarView = (EaseImageView) headerImage;
                    if (avatarOptions.getAvatarShape() != 0)
                        avatarView.setShapeType(avatarOptions.getAvatarShape());
                    if (avatarOptions.getAvatarBorderWidth() != 0)
                        avatarView.setBorderWidth(avatarOptions.getAvatarBorderWidth());
                    if (avatarOptions.getAvatarBorderColor() != 0)
                        avatarView.setBorderColor(avatarOptions.getAvatarBorderColor());
                    if (avatarOptions.getAvatarRadius() != 0)
                        avatarView.setRadius(avatarOptions.getAvatarRadius());
                }
                nameText = (TextView) itemContentView.findViewById(R.id.name);
                checkBox = (CheckBox) itemContentView.findViewById(R.id.checkbox);
                iv_biaoshi = (CircleImageView) itemContentView.findViewById(R.id.iv_biaoshi);
            }

            /**
             * Clears the listeners and text a recycled row may still carry; the tick listener is
             * removed before setChecked(false) so the clearing does not write into the previous
             * row's KV.
             */
            public void reset() {
                iv_biaoshi.setVisibility(View.INVISIBLE);
                tv_group_owner.setVisibility(View.INVISIBLE);
                view.setOnClickListener(null);
                nameText.setText("");
                tv_shenfen.setText("");
                tv_gongsi.setText("");

                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * Mutable pair whose second field is changed in place to record each row's check state.
     */
    class KV<F, S> {
        public KV(F first, S second) {
            this.first = first;
            this.second = second;

        }

        public F first;
        public S second;
    }

    /**
     * Hands the filter result from ContactFilter back to the adapter that started it.
     */
    interface IFilterCallback {
        void onFilter(List<KV<String, Integer>> contactList);
    }
}
