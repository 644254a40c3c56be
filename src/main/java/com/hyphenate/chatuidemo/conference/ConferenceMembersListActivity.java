/*
 * Lets the user pick people to invite into a conference and returns their ids to the calling
 * activity. onCreate reads the group id, builds the views with a search header and attaches the
 * adapter. It then snapshots the current conference members and requests the group's member list.
 * mHandler parses the reply into hashMapGroupMembers, which holds profile data keyed by id, and
 * appends rows to contacts, marking people already in the conference as checked and locked.
 * ContactsAdapter shows a copy of contacts that ContactFilter narrows as the search text changes,
 * and checkbox changes write straight into the shared KV rows. The start button finishes with
 * RESULT_OK and the checked ids, while cancel and back finish with RESULT_CANCELED.
 */
package com.hyphenate.chatuidemo.conference;

import android.app.Activity;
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
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConferenceMember;
import com.hyphenate.chatuidemo.model.ImGroupMembersBean;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.model.RecentconversationList;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.util.EasyUtils;
import com.libs.view.optional.util.Logx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 创建会议,选择成员
 */
public class ConferenceMembersListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read by FetchMembersRunnable as a prefix for its log lines.
     */
    static final String TAG = ConferenceMembersListActivity.class.getSimpleName();
    /**
     * Prefix for the log lines written when group member data arrives in mHandler.
     */
    private static final String CLASS = "" + ConferenceMembersListActivity.class.getSimpleName();
    // 成员未选中
    public static final int STATE_UNCHECKED = 0;
    // 成员选中且可更改
    public static final int STATE_CHECKED = 1;
    // 成员选中不可更改
    public static final int STATE_CHECKED_UNCHANGEABLE = 2;

    /**
     * Profile data for each group member, keyed by id and filled by mHandler. getView reads it to
     * show the name, avatar and badges, and ContactFilter searches its username, content and
     * wikinum fields. A later entry for the same id replaces the earlier one.
     */
    public HashMap<String, RecentconversationList.DataBean.ResultBean> hashMapGroupMembers = new HashMap<>();


    private TextView btn_cancel;
    private TextView btn_start;
    private ViewGroup group_btn_start;
    private ListView listView;
    ContactsAdapter contactAdapter = null;
    /**
     * Every listable user as one KV row, where first is the id and second is one of the STATE_
     * constants. Rows are only appended, by mHandler and by UpdateContactsRunnable. The adapter's
     * filtered list holds the same row objects, so a checkbox change made through either list is
     * seen by getSelectMembers.
     */
    ArrayList<KV<String, Integer>> contacts = new ArrayList<>();
    /**
     * Conference members present when initData ran. memberContains searches this list to lock
     * those people as checked, and it is not refreshed while the screen is open.
     */
    private List<EMConferenceMember> existMembers;
    private TextView screen_title;

    /**
     * onCreate replaces this default with the "group_id" extra, which is null when the extra is
     * absent; FetchMembersRunnable treats null or empty as a one-to-one conference. initData also
     * sends this value with the member request.
     */
    String groupId = "";
    /**
     * Written by FetchMembersRunnable with the owner of the group it loads.
     */
    String groupOwner = "";
    private Gson gson = new Gson();
    private TextView tv_1;
    private TextView tv_sum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conference_invite_new);
        groupId = getIntent().getStringExtra("group_id");
        // initViews must run first because initAdapter uses listView, and the search header is
        // added there before the adapter is set, which ListView requires on older platform
        // versions. initData then starts the request whose reply fills the list.
        initViews();
        initAdapter();
        initData();

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_cancel) {
            setResult(Activity.RESULT_CANCELED);
            finish();

        } else if (i == R.id.btn_start) {
            // Only rows in STATE_CHECKED are returned, so locked existing conference members never
            // appear in the result. A press with nothing newly chosen shows a hint and leaves the
            // screen open.
            String[] members = getSelectMembers();
            if (members == null || members.length == 0) {
                Toast.makeText(this, getString(R.string.tips_select_contacts_first), Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            // The caller receives the ids as a String array under "members", in list order; for
            // example, ticked rows "a" and "c" give {"a", "c"}.
            intent.putExtra("members", members);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the same cancelled result as the cancel button before the default back handling
        // finishes the activity.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    public void back() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void initViews() {
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        group_btn_start = (ViewGroup) findViewById(R.id.group_btn_start);
        btn_start = (TextView) findViewById(R.id.btn_start);
        tv_sum = (TextView) findViewById(R.id.tv_sum);
        btn_start.setOnClickListener(this);
        screen_title = (TextView) findViewById(R.id.screen_title);
        // The "title" extra replaces the layout's title only when it is present and non-empty.
        if (getIntent() != null) {
            String screen_title_1 = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(screen_title_1)) {
                screen_title.setText(screen_title_1);
            }
        }
        // Starts the counter at zero, which also gives the start button its disabled background
        // before any member is loaded.
        setSelectNumber(0);

        listView = (ListView) findViewById(R.id.listView);
        addHeaderView();
    }


    private void initAdapter() {
        if (contactAdapter == null) {
            // contacts is still empty here, so the adapter starts with no rows. Later calls to
            // this method take the else branch, which copies the grown list in.
            contactAdapter = new ContactsAdapter(this, contacts);
            contactAdapter.checkItemChangeCallback = new ICheckItemChangeCallback() {
                @Override
                public void onCheckedItemChanged(View contentView, String username, int position) {
                    // The third callback argument is the row's new check state, not a position. It
                    // is ignored, and the count is rebuilt by scanning every row; for example,
                    // rows in states 1, 2, 1, 0 give 2.
                    int len = getSelectMembers().length;

                    setSelectNumber(len);
                }
            };

            listView.setAdapter(contactAdapter);
            //键盘自动隐藏
            listView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard();
                    // Returning false leaves the touch to the list, so scrolling and row clicks
                    // still work after the keyboard is hidden.
                    return false;
                }
            });

        } else {
            // Copies all of contacts into the adapter's list, so any search narrowing in effect is
            // replaced by the full list.
            contactAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Changes only the look. A positive count colours the labels and gives the start button its
     * active background, while zero uses the pale colours and the disabled background. The text is
     * the count followed by 人 in both cases, for example "3人" for 3. The button still accepts
     * clicks at zero, and onClick rejects the empty selection itself.
     */
    private void setSelectNumber(int selectNumber) {
        if (selectNumber > 0) {
            tv_1.setTextColor(Color.parseColor("#3296FA"));
            tv_sum.setTextColor(Color.parseColor("#3296FA"));
            tv_sum.setText(selectNumber + "人");
            btn_start.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
        } else {
            tv_1.setTextColor(Color.parseColor("#B0D8FF"));
            tv_sum.setTextColor(Color.parseColor("#B0D8FF"));
            tv_sum.setText(selectNumber + "人");
            btn_start.setBackground(getResources().getDrawable(R.drawable.contlist_disable));
        }
    }

    private void addHeaderView() {

        // Inflated without a parent because addHeaderView attaches it to the list.
        View headerView = LayoutInflater.from(this).inflate(R.layout.ease_search_bar, null);

        final EditText query = (EditText) headerView.findViewById(R.id.query);
        final ImageView queryClear = (ImageView) headerView.findViewById(R.id.search_clear);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke starts an asynchronous filter pass. The visible rows change
                // later, when ContactFilter publishes its result.
                contactAdapter.filter(s);
                if (!TextUtils.isEmpty(s)) {
                    queryClear.setVisibility(View.VISIBLE);
                } else {
                    queryClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        queryClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged with empty text, which refilters to the
                // full list and hides this clear icon.
                query.setText("");
                hideSoftKeyboard();
            }
        });
        listView.addHeaderView(headerView);
    }


    private void initData() {
        // A one-time snapshot; memberContains compares each incoming id against it.
        existMembers = EMClient.getInstance().conferenceManager().getConferenceMemberList();

        // 167 is the message code the reply is delivered with, and mHandler acts only on that
        // code.
        NetworkConnectionController.im_getgroupmember(mHandler, 167, groupId);
    }


    /**
     * Bound to the looper of the thread that constructs the activity, so replies are handled on
     * that thread and may touch the views and contacts directly.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Once the activity is finishing, queued messages are dropped and the reply is
                // ignored.
                if (isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    case 167:
                        String data = ((String) msg.obj);
                        // arg2 only selects which log label is written; the data is parsed the
                        // same way in both cases.
                        if (msg.arg2 == 1001) {
                            Logx.e(CLASS + ">>>群聊  robin   所有群成员信息 缓存 chatTo>> data==" + data);
                        } else {
                            Logx.e(CLASS + ">>>群聊  robin   所有群成员信息 接口 chatTo>> data==" + data);
                        }

                        // A parse failure or any other exception in this block is caught at the
                        // end and only printed, and the rest of the reply is left unprocessed.
                        ImGroupMembersBean mBean = gson.fromJson(data, ImGroupMembersBean.class);
                        // A reply is used only when its code is 200 and it carries at least one
                        // result; otherwise nothing changes.
                        if (mBean != null && mBean.getCode() == 200 && mBean.getData() != null && mBean.getData().getResult() != null && mBean.getData().getResult().size() > 0) {

                            RecentconversationList.DataBean.ResultBean mMdata = null;
                            // For each member, the profile fields are copied into a
                            // RecentconversationList bean, the type that getView and ContactFilter
                            // read from hashMapGroupMembers.
                            for (ImGroupMembersBean.DataBean.ResultBean resultBean : mBean.getData().getResult()) {
                                //加入 hashmap
                                mMdata = new RecentconversationList.DataBean.ResultBean();
                                mMdata.setImid(resultBean.getImid());
                                mMdata.setAvatar(resultBean.getAvatar());
                                mMdata.setUsername(resultBean.getUsername());
                                mMdata.setContent(resultBean.getContent());
                                mMdata.setIdentityName(resultBean.getIdentityname());
                                mMdata.setOfficialpic(resultBean.getOfficialpic());
                                mMdata.setVippic(resultBean.getVippic());
                                mMdata.setAuthpic(resultBean.getAuthpic());
                                mMdata.setWikinum(resultBean.getWikinum());
                                // A repeated imid overwrites the earlier entry in the map. It
                                // does not add another row to contacts below.
                                hashMapGroupMembers.put(resultBean.getImid(),mMdata);

                                final String username = resultBean.getImid();
                                // Ids of the list's pseudo entries and of the signed-in user stay
                                // in the map but never become rows, so the user cannot invite
                                // themselves.
                                if (!username.equals("item_new_friends")
                                        && !username.equals("item_groups")
                                        && !username.equals("item_chatroom")
                                        && !username.equals("item_robots")
                                        && !username.equals(EMClient.getInstance().getCurrentUser())
                                ) {
                                    // contacts is only appended to, never cleared, so an imid
                                    // already listed by an earlier response is skipped.
                                    if (contactsContain(username)) {
                                        continue;
                                    }
                                    // People already in the conference get a locked, pre-checked
                                    // row; everyone else starts unchecked.
                                    if(memberContains(username) != null) {
                                        contacts.add(new KV<String, Integer>(username, STATE_CHECKED_UNCHANGEABLE));
                                    } else {
                                        contacts.add(new KV<String, Integer>(username, STATE_UNCHECKED));
                                    }
                                }

                            }
                            // The adapter exists by now, so this resyncs its copy from contacts
                            // and redraws.
                            initAdapter();
                        }
                        break;


                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Linear scan comparing ids, so loading n members costs on the order of n squared comparisons.
     */
    private boolean contactsContain(String username) {
        for (KV<String, Integer> kv : contacts) {
            if (username.equals(kv.first)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the ids of rows in STATE_CHECKED, in list order, and skips locked and unchecked
     * rows. The array is empty when nothing is ticked; for example, states 0, 1, 2 for ids a, b, c
     * give {"b"}.
     */
    private String[] getSelectMembers() {
        ArrayList<String> members = new ArrayList<String>();
        for (KV<String, Integer> state : contacts) {
            if (state.second == STATE_CHECKED) {
                members.add(state.first);
            }
        }

        return members.toArray(new String[members.size()]);
    }

    /**
     * check if user is already a conference member
     */
    final EMConferenceMember memberContains(String username) {
        // Compares the username with the user id that useridFromJid derives from each member's
        // memberName, and returns the first match. The result is null when the snapshot is null,
        // when nothing matches, or when the username is null.
        EMConferenceMember result = null;
        if(existMembers != null) {
            for (EMConferenceMember member : existMembers) {
                if (username != null && username.equals(EasyUtils.useridFromJid(member.memberName))) {
                    result = member;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * key, value
     */
    class KV<F, S> {
        /**
         * Mutable, so the checkbox listener in getView updates second in place on the row that
         * contacts and the filtered copy share.
         */
        public F first;
        public S second;

        public KV(F first, S second) {
            this.first = first;
            this.second = second;
        }
    }

    /**
     * Holds a row's child views so a recycled row is rebound without repeated lookups; getView
     * stores it as the row view's tag.
     */
    class ViewHolder {
        ImageView headerImage;
        TextView nameText;
        View view;
        CheckBox checkBox;
        /**
         * Set to the bound row's id in getView.
         */
        String imid;

        ImageView iv_biaoshi;
        private TextView tv_shenfen;
        private TextView tv_gongsi;
        private ImageView iv_isvip;
        private View view_1;
        private TextView tv_group_owner;


        public ViewHolder(View view) {
            this.view = view;

            iv_biaoshi = view.findViewById(R.id.iv_biaoshi);
            view_1 = view.findViewById(R.id.view_1);
            tv_shenfen = view.findViewById(R.id.tv_shenfen);
            tv_gongsi = view.findViewById(R.id.tv_gongsi);
            iv_isvip = view.findViewById(R.id.iv_isvip);
            tv_group_owner = view.findViewById(R.id.tv_group_owner);

            headerImage = (ImageView) view.findViewById(R.id.head_icon);
            // Avatar options are applied only when the head icon is an EaseImageView, and each
            // option only when it is non-zero, so a zero leaves the view's own setting.
            EaseAvatarOptions avatarOptions = EaseUI.getInstance().getAvatarOptions();
            if (avatarOptions != null && this.headerImage instanceof EaseImageView) {
                EaseImageView avatarView = ((EaseImageView) this.headerImage);
                if (avatarOptions.getAvatarShape() != 0)
                    avatarView.setShapeType(avatarOptions.getAvatarShape());
                if (avatarOptions.getAvatarBorderWidth() != 0)
                    avatarView.setBorderWidth(avatarOptions.getAvatarBorderWidth());
                if (avatarOptions.getAvatarBorderColor() != 0)
                    avatarView.setBorderColor(avatarOptions.getAvatarBorderColor());
                if (avatarOptions.getAvatarRadius() != 0)
                    avatarView.setRadius(avatarOptions.getAvatarRadius());
            }

            nameText = (TextView) view.findViewById(R.id.name);
            checkBox = (CheckBox) view.findViewById(org.litepal.R.id.checkbox);
        }

        /**
         * Called before each bind. The checkbox listener is removed before setChecked(false), so
         * unticking a recycled row does not write STATE_UNCHECKED into the contact it showed
         * before.
         */
        public void reset() {
            iv_biaoshi.setVisibility(View.GONE);
            tv_group_owner.setVisibility(View.INVISIBLE);
            view.setOnClickListener(null);
            nameText.setText("");
            tv_shenfen.setText("");
            tv_gongsi.setText("");
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(false);
        }
    }

    /**
     * Shows filteredContacts, a separate list holding the same KV objects as contacts.
     * notifyDataSetChanged refills it from contacts, and the filter replaces it with matches.
     */
    class ContactsAdapter extends BaseAdapter {
        String TAG = "ContactsAdapter";
        private Context context;
        //回调接口
        ICheckItemChangeCallback checkItemChangeCallback = null;
        private ContactFilter contactFilter = null;
        private ArrayList<KV<String, Integer>> filteredContacts = new ArrayList<>();

        public ContactsAdapter(Context ctx, ArrayList<KV<String, Integer>> contacts) {
            this.context = ctx;
            filteredContacts.addAll(contacts);
        }

        public int getCount() {
            return filteredContacts.size();
        }

        public KV<String, Integer> getItem(int index) {
            return filteredContacts.get(index);
        }

        public long getItemId(int index) {
            return index;
        }

        @Override
        public void notifyDataSetChanged() {
            filteredContacts.clear();
            filteredContacts.addAll(contacts);
            notifyActual();
        }

        private void notifyActual() {
            super.notifyDataSetChanged();
        }

        public View getView(int index, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row carries its ViewHolder in its tag; a new row is inflated and tagged
            // once.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.em_contact_item_new, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            // Clears the listeners, texts, badge and check state left by the previous binding.
            holder.reset();
            final View contentView = convertView;
            final KV<String, Integer> contact = filteredContacts.get(index);
            final ViewHolder finalHolder = holder;

            final String username = contact.first;

            //个人和资质标识
            holder.imid = username;
            // Rows without profile data show the bare id and the default avatar, with every badge
            // hidden.
            RecentconversationList.DataBean.ResultBean mDataGroupMembers = hashMapGroupMembers.get(username);
            if(mDataGroupMembers != null){
                if (!TextUtils.isEmpty(mDataGroupMembers.getAuthpic()) ) {

                    // The authentication badge is shown only when its URL is non-empty, and disk
                    // caching is off for it and for the VIP badge.
                    GlideApp.with(context)
                            .load(mDataGroupMembers.getAuthpic())
                            .placeholder(R.mipmap.jiaoyishang_moren)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(holder.iv_biaoshi);
                    holder.iv_biaoshi.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_biaoshi.setVisibility(View.GONE);
                }
                holder.nameText.setText(mDataGroupMembers.getUsername());
                // The avatar load uses the application, not the activity, as Glide's context.
                Glide.with(MyApplication.getInstance())
                        .load(mDataGroupMembers.getAvatar())
                        .into(holder.headerImage);// load image

                if (!TextUtils.isEmpty(mDataGroupMembers.getContent())) {
                    holder.tv_gongsi.setVisibility(View.VISIBLE);
                    holder.tv_gongsi.setText(mDataGroupMembers.getContent());
                } else {
                    holder.tv_gongsi.setVisibility(View.GONE);
                }

                // A VIP picture gives the identity label the VIP background and colour and shows
                // the VIP icon and divider. Without one, the plain style is used.
                if (!TextUtils.isEmpty(mDataGroupMembers.getVippic()) ) {
                    GlideApp.with(context)
                            .load(mDataGroupMembers.getVippic())
                            .placeholder(R.mipmap.jiaoyishang_moren)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(holder.iv_isvip);
                    holder.iv_isvip.setVisibility(View.VISIBLE);
                    holder.view_1.setVisibility(View.VISIBLE);
                    holder.tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.vip_shenfen_disable));
                    holder.tv_shenfen.setTextColor(Color.parseColor("#CC9330"));
                    holder.tv_shenfen.setText("    " + mDataGroupMembers.getIdentityName() + " ");
                } else {

                    holder.iv_isvip.setVisibility(View.GONE);
                    holder.view_1.setVisibility(View.GONE);
                    holder.tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.shenfen_disable));
                    holder.tv_shenfen.setTextColor(Color.parseColor("#3296FA"));
                    holder.tv_shenfen.setText( " " + mDataGroupMembers.getIdentityName()  + " ");
                }
                // The identity label is hidden whenever the identity name is empty, whichever
                // style was chosen above.
                if(TextUtils.isEmpty(mDataGroupMembers.getIdentityName())){
                    holder.tv_shenfen.setVisibility(View.GONE);
                }else {
                    holder.tv_shenfen.setVisibility(View.VISIBLE);
                }

            }else {
                holder.nameText.setText(username);
                // Cancels any avatar load started for the previous binding so it cannot land on
                // this row.
                Glide.with(MyApplication.getInstance()).clear(holder.headerImage);
                holder.headerImage.setImageResource(R.drawable.ease_default_avatar);
                holder.iv_isvip.setVisibility(View.GONE);
                holder.tv_shenfen.setVisibility(View.GONE);
                holder.view_1.setVisibility(View.GONE);
                holder.tv_gongsi.setVisibility(View.GONE);
                holder.iv_biaoshi.setVisibility(View.GONE);
            }

            // Locked rows get no click handler and no checkbox listener, so their state stays
            // STATE_CHECKED_UNCHANGEABLE.
            if (contact.second != STATE_CHECKED_UNCHANGEABLE) {
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Toggling fires the checkbox listener below, so a row click and a direct
                        // tick go through the same state update.
                        finalHolder.checkBox.toggle();
                    }
                });

                if (holder.checkBox != null) {
                    holder.checkBox.setButtonDrawable(R.drawable.em_checkbox_bg_selector);
                    // The check state is set before the listener is attached, so binding does not
                    // trigger the callback or change the row.
                    holder.checkBox.setChecked(contact.second == STATE_CHECKED);
                    holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Writes into the shared KV row, and the activity's callback then
                            // recounts the selection.
                            contact.second = isChecked ? STATE_CHECKED : STATE_UNCHECKED;
                            if (checkItemChangeCallback != null) {
                                checkItemChangeCallback.onCheckedItemChanged(contentView, contact.first, contact.second);
                            }
                        }
                    });
                }
            } else {
                if (holder.checkBox != null) {
                    // Existing conference members get a gray checkbox that is forced checked and
                    // not clickable.
                    holder.checkBox.setButtonDrawable(R.drawable.em_checkbox_bg_gray_selector);
                    holder.checkBox.setChecked(true);
                    holder.checkBox.setClickable(false);
                }
            }
            return convertView;
        }

        /**
         * The filter object is created on first use and reused, and its results are applied in the
         * callback below.
         */
        public void filter(CharSequence text) {
            if (contactFilter == null) {
                contactFilter = new ContactFilter(contacts);
            }
            contactFilter.filter(text, new IFilterCallback() {
                @Override
                public void onFilter(List<KV<String, Integer>> list) {
                    filteredContacts.clear();
                    filteredContacts.addAll(list);
                    // An empty match list invalidates the data set. Otherwise the adapter redraws
                    // through notifyActual, without refilling from contacts.
                    if (list != null && list.size() > 0) {
                        notifyActual();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            });
        }

        class ContactFilter extends Filter {
            private IFilterCallback filterCallback = null;

            public ContactFilter(List<KV<String, Integer>> list) {
            }

            /**
             * Stores the callback, then runs the standard Filter flow: performFiltering on a
             * worker thread, then publishResults on the UI thread with that result.
             */
            public void filter(CharSequence text, IFilterCallback filterCallback) {
                this.filterCallback = filterCallback;
                super.filter(text);
            }

            @Override
            public FilterResults performFiltering(CharSequence text) {
                FilterResults result = new FilterResults();
                // Empty text matches everything, and values then refers to contacts itself rather
                // than a copy.
                if (TextUtils.isEmpty(text)) {
                    result.values = contacts;
                    result.count = contacts.size();
                } else {
                    String prefixString = text.toString();
                    final int count = contacts.size();
                    final ArrayList<KV<String, Integer>> newValues = new ArrayList<KV<String, Integer>>();

                    for (int i = 0; i < count; i++) {
                        final KV<String, Integer> contact = contacts.get(i);
                        final String value = hashMapGroupMembers.get(contact.first).getUsername();
                        String content = hashMapGroupMembers.get(contact.first).getContent();
                        if (content == null) {
                            content = "";
                        }
                        String mNumber = hashMapGroupMembers.get(contact.first).getWikinum();
                        if (mNumber == null) {
                            mNumber = "";
                        }

                        // A row matches when the search text appears, ignoring case, in the
                        // member's username, content or wikinum; a missing content or wikinum
                        // counts as empty. For example, "ab" matches username "Crab". Otherwise
                        // each space-separated word of the username is tested, case-sensitively.
                        if (value.toLowerCase().contains(prefixString.toLowerCase())
                                || content.toLowerCase().contains(prefixString.toLowerCase())
                                || mNumber.toLowerCase().contains(prefixString.toLowerCase())) {
                            newValues.add(contact);
                        } else {
                            final String[] words = value.split(" ");
                            for (String word : words) {
                                if (word.contains(prefixString)) {
                                    newValues.add(contact);
                                    break;
                                }
                            }
                        }
                    }
                    result.values = newValues;
                    result.count = newValues.size();
                }
                return result;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Null results give the callback an empty list.
                List<KV<String, Integer>> result = new ArrayList<KV<String, Integer>>();
                if (results != null && results.values != null) {
                    result = (ArrayList<KV<String, Integer>>) results.values;
                }
                if (filterCallback != null) {
                    filterCallback.onFilter(result);
                }
            }
        }
    }

    interface ICheckItemChangeCallback {
        /**
         * The third argument receives the row's new check state.
         */
        void onCheckedItemChanged(View contentView, String keyUsername, int checkState);
    }

    interface IFilterCallback {
        void onFilter(List<KV<String, Integer>> list);
    }
}
