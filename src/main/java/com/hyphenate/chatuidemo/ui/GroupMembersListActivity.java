/*
 * Shows the members of one chat group in a searchable list, and can let the group owner pick
 * members and return their ids. onCreate reads the group id, title and mode flags from the intent,
 * builds the views and an empty adapter, then asks the network layer for the member list, whose
 * reply arrives on the main-thread handler as message 167. The handler parses the JSON into a
 * lookup map keyed by member id and into the ordered contacts list of id/check-state pairs, then
 * refreshes the adapter. The adapter shows a filtered copy of contacts that holds the same pair
 * objects, so checking a row in a search result also changes contacts, which getSelectMembers
 * reads when the confirm button returns the chosen ids.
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
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.newmy.NewCircleFriendsActivity;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.model.ImGroupInfoBean;
import com.hyphenate.chatuidemo.model.ImGroupMembersBean;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.RecentconversationList;
import com.hyphenate.easeui.widget.EaseImageView;
import com.libs.view.optional.util.Logx;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Finishes with RESULT_OK and a "members" String array extra when confirmed with at least one
 * member checked, and with RESULT_CANCELED on back or back().
 */
public class GroupMembersListActivity extends BaseActivity implements View.OnClickListener {

    private static final String CLASS = "" + GroupMembersListActivity.class.getSimpleName();
    private static final String TAG = GroupMembersListActivity.class.getSimpleName();

    /**
     * Every member of the latest successful reply, keyed by member id. It includes the owner even
     * when isShowGroupOwner hides the owner's row; the adapter reads names and pictures from it
     * and the filter searches its fields.
     */
    public HashMap<String, RecentconversationList.DataBean.ResultBean> hashMapGroupMembers = new HashMap<>();
    /**
     * Members to show, in sorted order, rebuilt on each successful reply; the owner is left out
     * when isShowGroupOwner is false.
     */
    public ArrayList<EaseUser> userArrayList = new ArrayList<EaseUser>();

    private ListView listView;
    private ContactsAdapter contactAdapter = null;
    /**
     * Display order of rows: each pair holds a member id and one of the STATE_ constants. The
     * adapter's filtered list holds the same pair objects, so state written through either list is
     * seen by both.
     */
    private ArrayList<KV<String, Integer>> contacts = new ArrayList<KV<String, Integer>>();
    /**
     * When true, checking one row unchecks every other checked row, so at most one id is returned.
     */
    private boolean isSingleCheck = false;
    /**
     * Shows checkboxes and the confirm bar; the owner can flip it at run time with the cancel
     * button.
     */
    private boolean isEditMode = false;
    private boolean isShowGroupOwner = true;//是否显示群主
    private TextView btn_cancel;
    private TextView screen_title;
    String title;
    private String groupId = "";
    /**
     * Id of the member flagged as owner in the last reply; stays empty until a reply arrives, so
     * until then no row is pinned or labeled as owner.
     */
    private String groupOwner = "";
    private Gson gson = new Gson();
    private ViewGroup group_btn_start;
    private TextView btn_start;
    private TextView tv_1;
    private TextView tv_sum;

    /**
     * Runs on the main thread, so the reply processing below may touch views directly. Any
     * exception, such as malformed JSON, is caught and only printed.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Once the activity is finishing, this reply and every pending message are dropped
                // so no view of a closing screen is updated.
                if (isFinishing()) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                String data;
                switch (msg.what) {
                    case 157://IM获取群信息
                        data = (String) msg.obj;
                        Logx.e(CLASS + ">>>IM获取群信息>> data==" + data);
                        ImGroupInfoBean imGroupInfoBean = gson.fromJson(data, ImGroupInfoBean.class);
                        if (imGroupInfoBean != null && imGroupInfoBean.isSuccess()) {
                            if (imGroupInfoBean.getData() != null) {
                                imGroupInfoBean.getData().getResult();
                            }
                        }
                        break;
                    case 167://群成员信息 缓存 chatTo
                        data = (String) msg.obj;
                        // Both sources are parsed the same way; arg2 only changes the log text.
                        if (msg.arg2 == 1001) {
                            //缓存数据
                            Logx.e(CLASS + ">>>群聊  alex   群成员信息 缓存 chatTo>> data==" + data);
                        } else {
                            //网络请求数据
                            Logx.e(CLASS + ">>>群聊  alex   群成员信息 接口 chatTo>> data==" + data);
                        }

                        ImGroupMembersBean imGroupMembersBean =gson.fromJson(data, ImGroupMembersBean.class);
                        // Only a reply with code 200 and at least one member replaces the lists;
                        // any other reply leaves the previous list on screen.
                        if (imGroupMembersBean != null && imGroupMembersBean.getCode() == 200) {
                            if (imGroupMembersBean.getData() != null) {
                                if (imGroupMembersBean.getData().getResult() != null && imGroupMembersBean.getData().getResult().size() > 0) {
                                    // All three collections are cleared first so a second delivery
                                    // of the member list replaces rather than duplicates rows.
                                    hashMapGroupMembers.clear();
                                    contacts.clear();
                                    userArrayList.clear();
                                    for (ImGroupMembersBean.DataBean.ResultBean bean : imGroupMembersBean.getData().getResult()) {
                                        RecentconversationList.DataBean.ResultBean item = new RecentconversationList.DataBean.ResultBean();
                                        item.setImid(bean.getImid());
                                        item.setAvatar(bean.getAvatar());
                                        item.setUsername(bean.getUsername());
                                        item.setContent(bean.getContent());
                                        item.setIdentityName(bean.getIdentityname());
                                        item.setOfficialpic(bean.getOfficialpic());
                                        item.setVippic(bean.getVippic());
                                        item.setAuthpic(bean.getAuthpic());
                                        item.setWikinum(bean.getWikinum());
                                        hashMapGroupMembers.put(bean.getImid(), item);
                                        // If several members are flagged owner, the last one seen
                                        // wins.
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
                                        // The owner is still added to the lookup map above, but
                                        // only gets a row when isShowGroupOwner is true.
                                        if (!bean.isIsowner() || isShowGroupOwner) {
                                            userArrayList.add(easeUser);
                                        }
                                    }

                                    //排序
                                    Collections.sort(userArrayList, new Comparator<EaseUser>() {
                                        @Override
                                        public int compare(EaseUser o1, EaseUser o2) {
                                            // Orders by initial letter, with "#" after every other
                                            // letter, and by nickname within the same letter.
                                            // Example: initials A, #, B sort as A, B, #, and two
                                            // members under A named "Bo" and "Al" sort as Al, Bo.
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
                                    // The owner's pair is inserted at index 0 and all others are
                                    // appended, so the owner is pinned on top while the rest keep
                                    // the sorted order; the owner label in getView relies on that
                                    // first position. These ids are the keys getView looks up in
                                    // hashMapGroupMembers.
                                    for (EaseUser item : userArrayList) {
                                        if (groupOwner.equals(item.getUsername())) {
                                            //群主显示顶置
                                            contacts.add(0, new KV<String, Integer>(item.getUsername(), STATE_UNCHECKED));
                                        } else {
                                            contacts.add(new KV<String, Integer>(item.getUsername(), STATE_UNCHECKED));
                                        }
                                    }
                                    // The count shown is the number of rows, which leaves out the
                                    // owner when the owner is hidden.
                                    if (!TextUtils.isEmpty(title) && title.startsWith("群成员")) {
                                        screen_title.setText("群成员(" + contacts.size() + ")");
                                    }
                                    // The adapter already exists from onCreate, so this takes its
                                    // refresh branch, which copies the new contacts into the shown
                                    // list and drops any active search.
                                    initAdapter();
                                }
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Mutable pair; second is overwritten in place when a checkbox changes, which is how check
     * state survives view recycling and filtering.
     */
    class KV<F, S> {
        public KV(F f, S s) {
            this.first = f;
            this.second = s;
        }

        public F first;
        public S second;
    }

    /**
     * Reads the extras group_id, title, isEditMode, isSingleCheck and isShowGroupOwner (default
     * true). initViews must run before initAdapter because the adapter is attached to the ListView
     * found there, and initAdapter runs before initData so the reply handler only has to refresh
     * the adapter and the search box always has an adapter to filter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conference_invite_new);
        if (getIntent() != null) {
            groupId = getIntent().getStringExtra("group_id");
            title = getIntent().getStringExtra("title");
            isEditMode = getIntent().getBooleanExtra("isEditMode", false);
            isSingleCheck = getIntent().getBooleanExtra("isSingleCheck", false);
            isShowGroupOwner = getIntent().getBooleanExtra("isShowGroupOwner", true);
        }
        initViews();
        initAdapter();
        initData();
    }


    /**
     * Looks up views, adds the search header and applies the title and mode; the confirm bar is
     * visible only in edit mode.
     */
    private void initViews() {
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        btn_cancel.setVisibility(View.INVISIBLE);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        group_btn_start = (ViewGroup) findViewById(R.id.group_btn_start);
        btn_start = (TextView) findViewById(R.id.btn_start);
        tv_sum = (TextView) findViewById(R.id.tv_sum);
        btn_start.setOnClickListener(this);
        screen_title = (TextView) findViewById(R.id.screen_title);
        btn_start.setText("确定");
        // Starts at zero selected so the confirm button begins with the disabled look.
        setSelectNumber(0);
        listView = (ListView) findViewById(R.id.listView);
        addHeaderView();
        if (!TextUtils.isEmpty(title)) {
            screen_title.setText(title);
        }
        if (isEditMode) {
            group_btn_start.setVisibility(View.VISIBLE);
        } else {
            group_btn_start.setVisibility(View.GONE);
        }
    }

    // 设置选中的数量
    private void setSelectNumber(int number) {
        // Any positive count switches the label colors and gives the confirm button its active
        // background; zero uses the other colors and background. The confirm click handler still
        // checks the selection itself.
        if (number > 0) {
            tv_1.setTextColor(Color.parseColor("#3296FA"));
            tv_sum.setTextColor(Color.parseColor("#3296FA"));
            tv_sum.setText(number + "人");
            btn_start.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
        } else {
            tv_1.setTextColor(Color.parseColor("#B0D8FF"));
            tv_sum.setTextColor(Color.parseColor("#B0D8FF"));
            tv_sum.setText(number + "人");
            btn_start.setBackground(getResources().getDrawable(R.drawable.contlist_disable));
        }
    }

    /**
     * 添加搜索控件
     */
    private void addHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.ease_search_bar, null);
        final EditText query = (EditText) headerView.findViewById(R.id.query);
        final ImageView queryClear = (ImageView) headerView.findViewById(R.id.search_clear);
        query.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke starts a new filter run; empty text restores the full list
                // through the filter's empty-query branch.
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

        queryClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text empty fires onTextChanged above, which clears the search.
                query.setText("");
                hideSoftKeyboard();
            }
        });
        // The search bar becomes list position 0, so list positions are one higher than adapter
        // positions.
        listView.addHeaderView(headerView);
    }

    /**
     * Creates and wires the adapter once; later calls only refresh it, which also resets the shown
     * rows to the full contacts list.
     */
    private void initAdapter() {
        if (contactAdapter == null) {
            contactAdapter = new ContactsAdapter(GroupMembersListActivity.this, contacts);
            contactAdapter.checkItemChangeCallback = new ICheckItemChangeCallback() {

                @Override
                public void onCheckedItemChanged(View view, String username, int checkState) {
                    // Recounts from contacts on each change instead of keeping a counter, so a
                    // single-check reset that unchecks another row still gives the right total.
                    int length = getSelectMembers().length;
                    setSelectNumber(length);
                }
            };
            listView.setAdapter(contactAdapter);
            // Returning false lets the list still scroll and handle taps after the keyboard is
            // hidden.
            listView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard();
                    return false;
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // getItemAtPosition is used instead of the adapter because it accounts for
                        // the header row; exceptions here are caught and printed.
                        KV<String, Integer> item = (KV<String, Integer>) listView.getItemAtPosition(position);
                        clickItem(item.first);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Closes any profile screen held in the static instance field, then opens a new one for this
     * member id.
     */
    private void clickItem(String imid) {
        if (NewCircleFriendsActivity.activityInstance != null) {
            NewCircleFriendsActivity.activityInstance.finish();
        }

        if (NewCircleFriendsActivity.activityInstance != null) {
            NewCircleFriendsActivity.activityInstance.finish();
        }

        Intent intent = new Intent(this, NewCircleFriendsActivity.class);
        intent.putExtra("user_id", imid);
        startActivity(intent);
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // The reply is posted to handler with what 167, matching the member-list case above.
        NetworkConnectionController.im_getgroupmember(handler, 167, groupId);
    }

    /**
     * Check states stored in the pair's second value. Only STATE_CHECKED counts as selected in
     * getSelectMembers; STATE_CHECKED_UNCHANGEABLE rows show a checked gray box that cannot be
     * clicked.
     */
    public static final int STATE_UNCHECKED = 0;
    public static final int STATE_CHECKED = 1;
    public static final int STATE_CHECKED_UNCHANGEABLE = 2;

    interface ICheckItemChangeCallback {
        public void onCheckedItemChanged(View itemView, String username, int checkState);
    }

    interface IFilterCallback {
        public void onFilter(List<KV<String, Integer>> filteredContacts);
    }

    /**
     * Shows filteredContacts, a separate list filled from contacts; notifyDataSetChanged refills
     * it from contacts, while notifyActual only redraws what is shown.
     */
    class ContactsAdapter extends BaseAdapter {

        String TAG = "ContactsAdapter";
        ICheckItemChangeCallback checkItemChangeCallback = null;

        /**
         * Searches a snapshot of the rows and member map taken when filter is called, then hands
         * the matches to a callback.
         */
        class ContactFilter extends Filter {

            private IFilterCallback filterCallback = null;
            private ArrayList<KV<String, Integer>> source = new ArrayList<KV<String, Integer>>();
            private HashMap<String, RecentconversationList.DataBean.ResultBean> members = new HashMap<>();

            public ContactFilter(List<KV<String, Integer>> contacts) {

            }

            /**
             * The copies give the Filter worker thread stable lists to read while the handler may
             * rebuild the originals; the callback is kept for publishResults.
             */
            public void filter(CharSequence prefix, IFilterCallback filterCallback) {
                this.filterCallback = filterCallback;
                this.source = new ArrayList<KV<String, Integer>>(contacts);
                this.members = new HashMap<>(hashMapGroupMembers);
                super.filter(prefix);
            }

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<KV<String, Integer>> newValues;
                // An empty query returns the live contacts list itself rather than the snapshot.
                if (TextUtils.isEmpty(constraint)) {
                    newValues = contacts;
                    results.values = newValues;
                    results.count = newValues.size();
                } else {
                    String sconstraint = constraint.toString();
                    ArrayList<KV<String, Integer>> source = this.source;
                    HashMap<String, RecentconversationList.DataBean.ResultBean> members = this.members;
                    int count = source.size();
                    newValues = new ArrayList<KV<String, Integer>>();
                    for (int i = 0; i < count; i++) {
                        KV<String, Integer> name = source.get(i);
                        //匹配 微库号 用户名 单位信息
                        String username = members.get(name.first).getUsername();
                        String wangkuhao = members.get(name.first).getContent();
                        String danweixinxi = members.get(name.first).getWikinum();
                        // Missing content or wikinum is treated as empty so the contains checks
                        // below can run.
                        if (wangkuhao == null) {
                            wangkuhao = "";
                        }
                        if (danweixinxi == null) {
                            danweixinxi = "";
                        }
                        // Matching is a case-insensitive substring test on any of the three
                        // fields; for example query "ab" matches a username "Abby" because both
                        // sides are lowercased.
                        if (username.toLowerCase().contains(sconstraint.toLowerCase())
                                || wangkuhao.toLowerCase().contains(sconstraint.toLowerCase())
                                || danweixinxi.toLowerCase().contains(sconstraint.toLowerCase())) {
                            newValues.add(name);
                        } else {
                            String[] split = username.split(" ");
                            for (String sp : split) {
                                if (sp.contains(sconstraint)) {
                                    newValues.add(name);
                                    break;
                                }
                            }
                        }
                    }
                    results.values = newValues;
                    results.count = newValues.size();
                }
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread under the Filter contract; a null result becomes an
                // empty list, so the callback always gets a list.
                ArrayList<KV<String, Integer>> list = new ArrayList<KV<String, Integer>>();
                if (results != null && results.values != null) {
                    list = (ArrayList<KV<String, Integer>>) results.values;
                }
                if (this.filterCallback != null) {
                    this.filterCallback.onFilter(list);
                }
            }
        }

        private ContactFilter contactFilter = null;
        private Context context;
        /**
         * Rows currently shown; its pairs are the same objects as in contacts, so changing second
         * here changes contacts.
         */
        private ArrayList<KV<String, Integer>> filteredContacts = new ArrayList<KV<String, Integer>>();

        public ContactsAdapter(Context context, ArrayList<KV<String, Integer>> contacts) {
            this.context = context;
            this.filteredContacts.addAll(contacts);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public int getCount() {
            return filteredContacts.size();
        }

        @Override
        public KV<String, Integer> getItem(int position) {
            return filteredContacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            View view;
            ImageView headerImage;
            TextView tv_shenfen;
            TextView tv_gongsi;
            TextView tv_group_owner;
            public CircleImageView iv_biaoshi;
            ImageView iv_isvip;
            TextView nameText;
            CheckBox checkBox;
            View view_1;

            View user_name_group;
            String imid;


            /**
             * Only non-zero avatar options are applied, so a zero value keeps the image view's own
             * shape, border or radius.
             */
            public ViewHolder(View view) {
                this.view = view;
                view_1 = view.findViewById(R.id.view_1);
                user_name_group = view.findViewById(R.id.user_name_group);
                tv_shenfen = (TextView) view.findViewById(R.id.tv_shenfen);
                tv_gongsi = (TextView) view.findViewById(R.id.tv_gongsi);
                iv_isvip = (ImageView) view.findViewById(R.id.iv_isvip);
                tv_group_owner = (TextView) view.findViewById(R.id.tv_group_owner);
                this.headerImage = (ImageView) view.findViewById(R.id.head_icon);
                EaseAvatarOptions avatarOptions = EaseUI.getInstance().getAvatarOptions();
                if (avatarOptions != null && headerImage instanceof EaseImageView) {
                    EaseImageView imageView = (EaseImageView) headerImage;
                    if (avatarOptions.getAvatarShape() != 0)
                        imageView.setShapeType(avatarOptions.getAvatarShape());
                    if (avatarOptions.getAvatarBorderWidth() != 0)
                        imageView.setBorderWidth(avatarOptions.getAvatarBorderWidth());
                    if (avatarOptions.getAvatarBorderColor() != 0)
                        imageView.setBorderColor(avatarOptions.getAvatarBorderColor());
                    if (avatarOptions.getAvatarRadius() != 0)
                        imageView.setRadius(avatarOptions.getAvatarRadius());
                }
                this.nameText = (TextView) view.findViewById(R.id.name);
                this.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                iv_biaoshi = (CircleImageView) view.findViewById(R.id.iv_biaoshi);
            }

            /**
             * Clears what the previous item left on a recycled row. The checkbox listener is
             * removed before setChecked(false); otherwise unchecking would run the old item's
             * listener and overwrite that item's state.
             */
            public void reset() {
                iv_biaoshi.setVisibility(View.INVISIBLE);
                tv_group_owner.setVisibility(View.INVISIBLE);
                view.setOnClickListener(null);
                this.nameText.setText("");
                tv_shenfen.setText("");
                tv_gongsi.setText("");
                this.checkBox.setOnCheckedChangeListener(null);
                this.checkBox.setChecked(false);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.em_contact_item_new_group_member, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            // Reset runs on every bind, so the code below only has to set what this item needs.
            viewHolder.reset();
            final KV<String, Integer> itemValue = filteredContacts.get(position);
            final String username = itemValue.first;
            viewHolder.imid = username;

            //显示信息
            if (isEditMode) {
                // The owner label replaces the checkbox only on the first row and only for the
                // owner id, so the pinned owner cannot be selected. Outside edit mode no row shows
                // a checkbox.
                if (position == 0 && username.equals(groupOwner)) {
                    viewHolder.checkBox.setVisibility(View.GONE);
                    viewHolder.tv_group_owner.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.checkBox.setVisibility(View.VISIBLE);
                    viewHolder.tv_group_owner.setVisibility(View.GONE);
                }
            } else {
                if (position == 0 && username.equals(groupOwner)) {
                    viewHolder.checkBox.setVisibility(View.GONE);
                    viewHolder.tv_group_owner.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.checkBox.setVisibility(View.GONE);
                    viewHolder.tv_group_owner.setVisibility(View.GONE);
                }
            }

            //填充头像 名称  等数据
            RecentconversationList.DataBean.ResultBean bean = hashMapGroupMembers.get(username);
            // A row whose id is missing from the member map falls back to the raw id as its name
            // and the default avatar.
            if (bean != null) {
                viewHolder.nameText.setText(bean.getUsername());
                Glide.with(MyApplication.getInstance()).load(bean.getAvatar()).into(viewHolder.headerImage);

                if (!TextUtils.isEmpty(bean.getContent())) {
                    viewHolder.tv_gongsi.setVisibility(View.VISIBLE);
                    viewHolder.tv_gongsi.setText(bean.getContent());
                } else {
                    viewHolder.tv_gongsi.setVisibility(View.GONE);
                }
                // 设置vip标志
                if (!TextUtils.isEmpty(bean.getVippic())) {
                    // The VIP picture is loaded without disk caching and shows a placeholder until
                    // it arrives.
                    GlideApp.with(context).load(bean.getVippic()).placeholder(R.mipmap.jiaoyishang_moren).diskCacheStrategy(DiskCacheStrategy.NONE).into(viewHolder.iv_isvip);
                    viewHolder.iv_isvip.setVisibility(View.VISIBLE);
                    viewHolder.view_1.setVisibility(View.VISIBLE);
                    viewHolder.tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.vip_shenfen_disable));
                    viewHolder.tv_shenfen.setTextColor(Color.parseColor("#CC9330"));
                    viewHolder.tv_shenfen.setText("    " + bean.getIdentityName() + " ");
                } else {
                    viewHolder.iv_isvip.setVisibility(View.GONE);
                    viewHolder.view_1.setVisibility(View.GONE);
                    viewHolder.tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.shenfen_disable));
                    viewHolder.tv_shenfen.setTextColor(Color.parseColor("#3296FA"));
                    viewHolder.tv_shenfen.setText(" " + bean.getIdentityName() + " ");
                }

                // The identity label is hidden whenever the identity name is empty, whichever
                // branch set its text.
                if (TextUtils.isEmpty(bean.getIdentityName())) {
                    viewHolder.tv_shenfen.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_shenfen.setVisibility(View.VISIBLE);
                }

                if (bean != null && !TextUtils.isEmpty(bean.getAuthpic())) {
                    viewHolder.iv_biaoshi.setVisibility(View.VISIBLE);
                    GlideApp.with(MyApplication.getInstance()).load(bean.getAuthpic()).into(viewHolder.iv_biaoshi);
                } else {
                    viewHolder.iv_biaoshi.setVisibility(View.INVISIBLE);
                }
            } else {
                viewHolder.nameText.setText(username);
                // Clearing the Glide request first stops an earlier load for this recycled view
                // from replacing the default avatar.
                Glide.with(MyApplication.getInstance()).clear(viewHolder.headerImage);
                viewHolder.headerImage.setImageResource(R.drawable.ease_default_avatar);
                viewHolder.iv_isvip.setVisibility(View.GONE);
                viewHolder.tv_shenfen.setVisibility(View.GONE);
                viewHolder.view_1.setVisibility(View.GONE);
                viewHolder.tv_gongsi.setVisibility(View.GONE);
            }

            if (isEditMode) {
                // An unchangeable row gets the gray checked box and no click or change listener,
                // so its state stays STATE_CHECKED_UNCHANGEABLE.
                if (itemValue.second == STATE_CHECKED_UNCHANGEABLE) {
                    if (viewHolder.checkBox != null) {
                        viewHolder.checkBox.setButtonDrawable(R.drawable.em_checkbox_bg_gray_selector);
                        viewHolder.checkBox.setChecked(true);
                        viewHolder.checkBox.setClickable(false);
                    }
                } else {
                    final ViewHolder finalViewHolder1 = viewHolder;
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping anywhere on the row toggles a visible box, which in turn
                            // fires the change listener below.
                            if (finalViewHolder1.checkBox.getVisibility() == View.VISIBLE) {
                                finalViewHolder1.checkBox.toggle();
                            }
                        }
                    });
                    if (viewHolder.checkBox != null) {
                        viewHolder.checkBox.setButtonDrawable(R.drawable.em_checkbox_bg_selector);
                        viewHolder.checkBox.setChecked(itemValue.second == STATE_CHECKED);
                        final View finalContentView = convertView;
                        viewHolder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Writes the state into the shared pair, then notifies the
                                // activity so the count updates.
                                itemValue.second = isChecked ? STATE_CHECKED : STATE_UNCHECKED;
                                if (checkItemChangeCallback != null) {
                                    checkItemChangeCallback.onCheckedItemChanged(finalContentView, itemValue.first, itemValue.second);
                                }
                                // Single-check example: A is checked and the user checks B; A is
                                // set to STATE_UNCHECKED, different becomes true, the shown rows
                                // redraw and the callback recounts to 1.
                                if (isSingleCheck) {
                                    if (isChecked) {
                                        boolean different = false;
                                        for (KV<String, Integer> member : contacts) {
                                            if (member.second == STATE_CHECKED && !member.first.equals(itemValue.first)) {
                                                member.second = STATE_UNCHECKED;
                                                different = true;
                                            }
                                        }
                                        if (different) {
                                            // Refreshes the shown rows only, so a search result
                                            // stays as it is.
                                            contactAdapter.notifyActual();
                                            if (checkItemChangeCallback != null) {
                                                checkItemChangeCallback.onCheckedItemChanged(finalContentView, itemValue.first, itemValue.second);
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            } else {
                // Outside edit mode a row tap opens the member's profile using the id stored on
                // the holder at bind time.
                final ViewHolder finalViewHolder = viewHolder;
                viewHolder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickItem(finalViewHolder.imid);
                    }
                });
            }

            return convertView;
        }

        @Override
        public void notifyDataSetChanged() {
            // Refills the shown list from contacts before redrawing, so this call ends any search.
            filteredContacts.clear();
            filteredContacts.addAll(contacts);
            notifyActual();
        }

        private void notifyActual() {
            super.notifyDataSetChanged();
        }

        /**
         * The filter object is created once and reused; each call passes a callback that replaces
         * the shown rows with the matches.
         */
        public void filter(CharSequence prefix) {
            if (contactFilter == null) {
                contactFilter = new ContactFilter(contacts);
            }
            contactFilter.filter(prefix, new IFilterCallback() {

                @Override
                public void onFilter(List<KV<String, Integer>> filteredContacts) {
                    ContactsAdapter.this.filteredContacts.clear();
                    ContactsAdapter.this.filteredContacts.addAll(filteredContacts);
                    // No matches empties the list and marks the data invalid; otherwise the list
                    // just redraws.
                    if (null != filteredContacts && filteredContacts.size() > 0) {
                        notifyActual();//有搜索结果刷新列表
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        // Back, like back(), reports RESULT_CANCELED so the caller gets no selection.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    public void back() {
        setResult(RESULT_CANCELED);
        finish();
    }


    /**
     * Collects ids whose state is STATE_CHECKED from contacts, not the shown list, so members
     * hidden by a search stay selected. Returns an empty array when none are checked.
     */
    private String[] getSelectMembers() {
        ArrayList<String> members = new ArrayList<String>();
        for (KV<String, Integer> item : contacts) {
            if (item.second == STATE_CHECKED) {
                members.add(item.first);
            }
        }
        return (String[]) members.toArray(new String[members.size()]);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Only the current chat user who is the group owner may switch edit mode; each
                // switch flips the label, refreshes the rows (ending any search) and shows or
                // hides the confirm bar.
                if (EMClient.getInstance().getCurrentUser().equals(groupOwner)) {
                    if (!isEditMode) {
                        isEditMode = true;
                        btn_cancel.setText("取消");
                        initAdapter();
                        group_btn_start.setVisibility(View.VISIBLE);
                    } else {
                        isEditMode = false;
                        btn_cancel.setText("移除");
                        initAdapter();
                        group_btn_start.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showToast(MyApplication.getInstance(), "你不是群主");
                }
                break;

            case R.id.btn_start:
                String[] members = getSelectMembers();
                // With nothing selected the tap is ignored and the screen stays open.
                if (members == null || members.length == 0) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("members", members);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
