/*
 * Shows a list of chat targets to forward something to. The list holds recent conversations, or
 * contact and group search results while a search is active. The chosen target goes to a confirm
 * dialog, which then opens ChatActivity carrying whatever the launching intent asked to forward: a
 * message id, an image path, a user card or an app share. In card-picking mode the choice is
 * returned as the activity result instead. onCreate reads the intent extras, asks for the friend
 * list and loads local conversations; network replies arrive as numbered messages on two handlers,
 * which refill the shared lists and call initAdapter to redraw. Several lists are static, so their
 * contents outlive one activity instance until they are cleared or refilled.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.TongxunluEntity;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionIMController;
import com.braredex.foreignexchangeeye.view.firstpage.help.ProgressDialog;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.adapter.ForwardSelectConversationListAdapter;
import com.hyphenate.chatuidemo.model.EMConversationExtend;
import com.hyphenate.chatuidemo.model.ImGroupListBean;
import com.hyphenate.chatuidemo.model.SearchContactResultBean;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.Recentconversation;
import com.hyphenate.easeui.model.RecentconversationList;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.ForwardMessageConfirmDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ForwardMessageActivity extends BaseActivity {

    private static final String CLASS = ForwardMessageActivity.class.getSimpleName();
    private Gson gson = new Gson();
    private boolean isSelectUserCard = false;
    /**
     * Static, so it is shared by every instance of this screen. Message 172 replaces its contents,
     * and non-search clicks look up the clicked conversation's id in it to find the target's
     * details.
     */
    public static ArrayList<RecentconversationList.DataBean.ResultBean> recentConversationList = new ArrayList<>();

    /**
     * Search hits for contacts. It is static and is cleared by clearSearch, by a new 153 reply,
     * and by searchMessages in one branch.
     */
    private static List<SearchContactResultBean.DataBean.ResultBean> contactHankList = new ArrayList<>();
    /**
     * Friend list filled by setContactList from the 171 reply. It is static, so a later launch
     * starts with the previous contents until that reply arrives.
     */
    private static List<EaseUser> contactList = new ArrayList<>();
    /**
     * Local conversations from initData; in browse mode a row's data position is its index in this
     * list.
     */
    protected List<EMConversation> conversationList = new ArrayList<>();
    /**
     * Groups whose name contains queryText, capped at three unless show-all is set. In search mode
     * their rows follow the contact rows.
     */
    private List<ImGroupListBean.DataBean.ResultBean.ItemsBean> groupconversationList = new ArrayList<>();
    /**
     * Every group returned by the 156 reply before filtering; groupconversationList is built from
     * it.
     */
    protected List<ImGroupListBean.DataBean.ResultBean.ItemsBean> grouplist = new ArrayList<>();

    protected ListView listView;
    protected ProgressDialog progressDialog;
    protected EaseSidebar sidebar;
    EditText query;
    ImageView queryClear;
    View headerView;
    private ForwardSelectConversationListAdapter forwardSelectConversationListAdapter;
    private String queryText = "";
    /**
     * Empty means browse mode and non-empty means search mode. onListItemClick uses it to pick
     * which lists a row position refers to.
     */
    private String searchType = "";
    private SearchContactResultBean mSearchConversationResultBean;
    /**
     * Set by the "more" listeners to lift the three-row cap and cleared by clearSearch;
     * searchMessages reads it to decide which requests to send.
     */
    boolean showAllSearchContact = false;
    boolean showAllSearchGroupConversation = false;
    /**
     * Reset on every click so a failed lookup leaves it null, and nothing opens when it is null.
     */
    RecentconversationList.DataBean.ResultBean selectUser = null;
    /**
     * The forward_msg_* and forward_user_card extras describe what is being forwarded. The confirm
     * step passes on only the first non-empty one, in declaration order.
     */
    private String forward_msg_id;
    private String forward_msg_image_path;
    private String forward_user_card;
    /**
     * Details of the forwarded card's owner, from the intent or from message 155. Once set it is
     * never overwritten by later 155 replies.
     */
    public RecentconversationList.DataBean.ResultBean resultBean;

    /**
     * App share extras; they are passed on only when no message id, image path or card is being
     * forwarded.
     */
    private String app_share_title;
    private String app_share_content;
    private String app_share_logo;
    private String app_share_link;
    private String code;
    private String FordwardType;
    private String TypeName;


    private ForwardMessageConfirmDialog forwardMessageConfirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_forward_pick_no_checkbox);



        listView = (ListView)findViewById(R.id.list);
        sidebar = (EaseSidebar) findViewById(R.id.sidebar);
        // The sidebar stays hidden here, but a touch on it still closes the keyboard.
        sidebar.setVisibility(View.INVISIBLE);
        // The reply is posted to the main looper, so it is handled only after onCreate returns, by
        // which time listView and the adapter exist for setContactList to redraw.
        getContactList();


        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideSoftKeyboard();
                // Returning false lets the list still scroll and take clicks after the keyboard is
                // hidden.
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

        // The header goes in before the adapter is set at 145, which older ListView versions
        // require. It also shifts every click position by one, which the item listener undoes.
        addHeaderView();
        isSelectUserCard = getIntent().getBooleanExtra("isSelectUserCard", false);
        forward_msg_id = getIntent().getStringExtra("forward_msg_id");
        forward_msg_image_path = getIntent().getStringExtra("forward_msg_image_path");
        forward_user_card = getIntent().getStringExtra("forward_user_card");
        if (!TextUtils.isEmpty(forward_user_card)){
            resultBean = (RecentconversationList.DataBean.ResultBean) getIntent().getSerializableExtra("forward_user_card_detail");
            if (resultBean == null){
                // The card detail was not passed in, so it is fetched; the reply arrives as
                // message 155. Until then resultBean stays null and the confirm step asks again
                // instead of opening the chat without the card.
                getChatTo(forward_user_card);
            }
        }
        app_share_title = getIntent().getStringExtra("app_share_title");
        app_share_content = getIntent().getStringExtra("app_share_content");
        app_share_logo = getIntent().getStringExtra("app_share_logo");
        app_share_link = getIntent().getStringExtra("app_share_link");
        code = getIntent().getStringExtra("app_share_code");
        FordwardType = getIntent().getStringExtra("app_share_type");


        // Builds the adapter once; the initAdapter call inside initData then only refreshes it.
        initAdapter();
        initData();
        // The confirm handler uses progressDialog without a null check, so it must exist before
        // any item can be confirmed.
        createProgressDialog();

    }


    public void initData() {
        // Conversations whose wrapper has no conversation object are skipped, so list indices
        // match only the non-null entries.
        List<EMConversationExtend> loadConversationList = EaseConversationListFragment.loadConversationList();
        conversationList.clear();
        for (EMConversationExtend e : loadConversationList) {
            if (e.conversation != null) {
                conversationList.add(e.conversation);
            }
        }

        initAdapter();

        // The same list and mHandler are handed over for a later refresh. Message 172 on mHandler
        // is what rebuilds recentConversationList.
        EaseConversationListFragment.appendRefreshConversation(loadConversationList, mHandler);

    }


    /**
     * On the first call it creates the adapter over this activity's lists and wires the click
     * listener. Later calls only call notifyDataSetChanged, so every update here clears and
     * refills the same list objects rather than assigning new ones.
     */
    public void initAdapter() {
        if (forwardSelectConversationListAdapter == null) {
            forwardSelectConversationListAdapter = new ForwardSelectConversationListAdapter(this, conversationList, recentConversationList,moreSearchContact,moreSearchConversation, contactList, contactHankList, groupconversationList);
            listView.setAdapter(forwardSelectConversationListAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Skip the search bar header when mapping the clicked row to a data position
                        if (listView.getHeaderViewsCount() > 0) {
                            // For example, with one header a click on position 1 becomes data
                            // position 0, and a click on the header itself (position 0) gives -1
                            // and is ignored.
                            int i = position - listView.getHeaderViewsCount();
                            if (i < 0) {
                                return;
                            }
                            position = i;
                        }

                        onListItemClick(position);

                    } catch (Exception e) {
                        // Any failure in the click path, such as an index outside conversationList
                        // in browse mode, is caught here so the screen stays open.
                        e.printStackTrace();
                    }


                }
            });
        } else {
            forwardSelectConversationListAdapter.notifyDataSetChanged();
        }


    }


    private void addHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.ease_search_bar, null);
        query = headerView.findViewById(R.id.query);
        queryClear = headerView.findViewById(R.id.search_clear);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the box has text; searching itself runs only
                // on the keyboard's search action.
                if (!TextUtils.isEmpty(s)) {
                    queryClear.setVisibility(View.VISIBLE);
                } else {
                    queryClear.setVisibility(View.INVISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        queryClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.setText("");
                // Clearing the text alone would leave the adapter in search mode, so the search
                // state is reset as well.
                clearSearch();
                initAdapter();
                hideSoftKeyboard();
            }
        });

        query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchMessages();
                    hideSoftKeyboard();
                    return true;
                }
                return false;
            }
        });


        listView.addHeaderView(headerView);


    }

    @Override
    public void back(View view) {
        finish();
    }

    private void searchMessages() {

        // An empty or all-space query works like pressing clear and returns to browse mode.
        String str = query.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            clearSearch();
            return;
        }
        queryText = str;
        searchType = "Search";
        // The adapter switches to search rows right away; the lists fill in later when replies 153
        // and 156 arrive.
        forwardSelectConversationListAdapter.setSearchType(searchType);


        if (!showAllSearchGroupConversation) {
            // Reply 153 fills contactHankList. Which flag gates this request and which gates the
            // group request is set by these two if statements.
            NetworkConnectionController.searchrecentconversation(mHandler, 153, str);
        } else {
            contactHankList.clear();
        }


        if (!showAllSearchContact) {
            // Fetches page 1 with up to 1000 groups in one request; the match against queryText is
            // done locally in case 156.
            NetworkConnectionController.im_getgrouplist(mHandler, 156, EMClient.getInstance().getCurrentUser(), 1, 1000);
        } else {
            groupconversationList.clear();
        }
        initAdapter();
    }

    public void clearSearch() {
        searchType = "";
        contactHankList.clear();
        groupconversationList.clear();
        forwardSelectConversationListAdapter.setSearchType(searchType);
        // Both flags go back to false so the next search starts capped at three rows per section.
        showAllSearchContact = false;
        showAllSearchGroupConversation = false;
        forwardSelectConversationListAdapter.setShowAllSearchContact(showAllSearchContact);
        forwardSelectConversationListAdapter.setShowAllSearchGroupConversation(showAllSearchGroupConversation);
        initAdapter();

    }

    private void getContactList() {

        // The reply comes back as message 171 on the handler below.
        HaoyouUtils.get_Haoyou_All_list(handler, 171);
    }

    /**
     * Main-looper handler used only for the friend list reply.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 171: full friend list response
            if (msg.what == 171) {
                try {
                    // Only a reply with arg1 equal to 200 is parsed; any other value leaves the
                    // contact list as it was.
                    if (msg.arg1 == 200) {
                        String strResult = msg.obj.toString();
                        TongxunluEntity tongxunluEntity = new Gson().fromJson(strResult, TongxunluEntity.class);
                        if (tongxunluEntity.isSuccess()) {
                            // Keyed by user id, so a duplicate id keeps only the last entry. A
                            // Hashtable rejects null keys or values, and that exception is caught
                            // below.
                            Map<String, EaseUser> contactsMap = new Hashtable<String, EaseUser>();
                            for (int i = 0; i < tongxunluEntity.getData().getResult().size(); i++) {
                                EaseUser user = new EaseUser(tongxunluEntity.getData().getResult().get(i).getImaccount());
                                user.setAuthpic(tongxunluEntity.getData().getResult().get(i).getAuthpic());
                                user.setAvatar(tongxunluEntity.getData().getResult().get(i).getAvatar());
                                user.setContent(tongxunluEntity.getData().getResult().get(i).getContent());
                                user.setIdentityName(tongxunluEntity.getData().getResult().get(i).getIdentityName());
                                user.setImaccount(tongxunluEntity.getData().getResult().get(i).getImaccount());
                                user.setOfficialpic(tongxunluEntity.getData().getResult().get(i).getOfficialpic());
                                user.setUserid(tongxunluEntity.getData().getResult().get(i).getUserid());
                                user.setVippic(tongxunluEntity.getData().getResult().get(i).getVippic());
                                user.setNickname(tongxunluEntity.getData().getResult().get(i).getUsername());
                                user.setWikinum(tongxunluEntity.getData().getResult().get(i).getWikinum());
                                contactsMap.put(tongxunluEntity.getData().getResult().get(i).getUserid(), user);
                            }
                            setContactList(contactsMap);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * Rebuilds the static contactList from the map, leaving out the four placeholder keys, sorts
     * it, then redraws the list.
     */
    private void setContactList(Map<String, EaseUser> contactsMap) {

        contactList.clear();
        DemoHelper.getInstance().getContactList();

        for (Map.Entry<String, EaseUser> entry : contactsMap.entrySet()) {
            if (!entry.getKey().equals("item_new_friends")
                    && !entry.getKey().equals("item_groups")
                    && !entry.getKey().equals("item_chatroom")
                    && !entry.getKey().equals("item_robots")) {
                contactList.add(entry.getValue());
            }
        }

        // Sorts by initial letter, then by nickname within the same letter. "#" always goes last:
        // initials B, #, A sort as A, B, #.
        Collections.sort(contactList, new Comparator<EaseUser>() {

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


        initAdapter();
    }


    /**
     * Turns a data position into a target and either returns it (card picking) or opens the
     * confirm dialog. In search mode, contact rows come first, then group rows: with 3 contacts
     * and 2 groups, positions 0 to 2 are contacts, 3 and 4 are groups, and position 4 gives
     * groupIndex 1.
     */
    public void onListItemClick(int position) {
        selectUser = null;
        if (!TextUtils.isEmpty(searchType)) {
            if (position >= 0 && position < contactHankList.size()) {
                SearchContactResultBean.DataBean.ResultBean resultBean = contactHankList.get(position);
                if (resultBean != null) {
                    selectUser = new RecentconversationList.DataBean.ResultBean();
                    selectUser.setImid(resultBean.getImid());
                    selectUser.setUsername(resultBean.getUsername());
                    selectUser.setAvatar(resultBean.getAvatar());
                    selectUser.setContent(resultBean.getContent());
                    selectUser.setAuthpic(resultBean.getAuthpic());
                    selectUser.setOfficialpic(resultBean.getOfficialpic());
                    selectUser.setVippic(resultBean.getVippic());
                }
            } else if (position >= contactHankList.size()
                    && position < contactHankList.size() + groupconversationList.size()) {
                int groupIndex = position - contactHankList.size();
                ImGroupListBean.DataBean.ResultBean.ItemsBean itemsBean = groupconversationList.get(groupIndex);
                selectUser = new RecentconversationList.DataBean.ResultBean();
                selectUser.setImid(itemsBean.getGroupid());
                selectUser.setUsername(itemsBean.getGroupname());
                selectUser.setAvatar(itemsBean.getGroupavatar());
                // Type 1 marks the target as a group; the confirm step turns it into chatType 2
                // for ChatActivity.
                selectUser.setType(1);
            }


        } else {
            // In browse mode a conversation with no matching entry in recentConversationList
            // leaves selectUser null, so the click does nothing.
            EMConversation conversation = conversationList.get(position);
            if (recentConversationList != null) {
                for (int i = 0; i < recentConversationList.size(); i++) {
                    if (recentConversationList.get(i).getImid().equals(conversation.conversationId())) {
                        selectUser = recentConversationList.get(i);
                        break;
                    }
                }
            }

        }

        if (isSelectUserCard && selectUser != null) {
            // Card-picking mode hands the chosen user back to the caller and skips the confirm
            // dialog.
            setResult(RESULT_OK, new Intent()
                    .putExtra("usercard_avatar", selectUser.getAvatar())
                    .putExtra("usercard_nickname", selectUser.getUsername())
                    .putExtra("usercard_content", selectUser.getContent())
                    .putExtra("username", selectUser.getImid()));
            finish();
            return;
        }


        // Only one dialog is kept open; an earlier one is closed before a new target is shown.
        if (forwardMessageConfirmDialog != null && forwardMessageConfirmDialog.isShowing()) {
            forwardMessageConfirmDialog.dismiss();
        }

        if (selectUser == null) {
            return;
        }
        forwardMessageConfirmDialog = new ForwardMessageConfirmDialog(this);
        forwardMessageConfirmDialog.setItemsBean(selectUser, forward_msg_id, forward_msg_image_path, forward_user_card, resultBean);
        forwardMessageConfirmDialog.setAppShare(selectUser,app_share_title,app_share_content,app_share_logo);
        forwardMessageConfirmDialog.setMenuConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the fields when clicked, not when created, so it always uses
                // the latest selectUser and resultBean.
                if (selectUser == null) {
                    return;
                }
                if (!TextUtils.isEmpty(forward_user_card) && resultBean == null) {
                    getChatTo(forward_user_card);
                    return;
                }
                try {
                    // An open chat screen is closed so the new one opens alone; if there is no
                    // instance the exception is swallowed.
                    ChatActivity.activityInstance.finish();
                } catch (Exception e) {

                }
                String forwardAddContent = forwardMessageConfirmDialog.getForwardAddContent();
                Intent intent = new Intent(ForwardMessageActivity.this, ChatActivity.class)
                        .putExtra("userId", selectUser.getImid())
                        .putExtra("hank_data", selectUser);
                if (selectUser.getType() == 1) {
                    // group chat
                    intent.putExtra("chatType", 2);
                }
                if (!TextUtils.isEmpty(forwardAddContent)) {
                    intent.putExtra("forwardAddContent", forwardAddContent);
                }
                // Only one kind of content is passed on, tried in this order. A card without its
                // details never gets here, because of the early return above.
                if (!TextUtils.isEmpty(forward_msg_id)) {
                    intent.putExtra("forward_msg_id", forward_msg_id);
                } else if (!TextUtils.isEmpty(forward_msg_image_path)) {
                    intent.putExtra("forward_msg_image_path", forward_msg_image_path);
                } else if (!TextUtils.isEmpty(forward_user_card) && resultBean != null) {
                    intent.putExtra("forward_user_card", forward_user_card);
                    intent.putExtra("forward_user_card_detail", resultBean);
                } else if (!TextUtils.isEmpty(app_share_title)) {
                    intent.putExtra("app_share_title", app_share_title);
                    intent.putExtra("app_share_content", app_share_content);
                    intent.putExtra("app_share_logo", app_share_logo);
                    intent.putExtra("app_share_link", app_share_link);
                    intent.putExtra("app_share_code", code);
                    intent.putExtra("app_share_type", FordwardType);
                }
                forwardMessageConfirmDialog.dismiss();
                progressDialog.setMessage("转发成功");
                progressDialog.setLoading(false);
                progressDialog.setDelayDismiss(300);
                progressDialog.show();
                // ChatActivity starts after the 300 ms the confirmation stays on screen; this
                // activity finishes at the same moment.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(intent);
                        finish();
                    }
                }, 300);
            }
        });
        forwardMessageConfirmDialog.show();
    }

    /**
     * The "more" rows for contacts and groups set their show-all flag and run the search again, so
     * the cap of three is lifted on the next reply.
     */
    public View.OnClickListener moreSearchContact = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showAllSearchContact = true;
            forwardSelectConversationListAdapter.setShowAllSearchContact(showAllSearchContact);
            searchMessages();
        }
    };

    public View.OnClickListener moreSearchConversation = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            showAllSearchGroupConversation = true;
            forwardSelectConversationListAdapter.setShowAllSearchGroupConversation(showAllSearchGroupConversation);

            searchMessages();
        }
    };

    /**
     * Created while the activity is being built, so it runs on the same main thread as the other
     * handler. Every reply for search, card details and recent conversations goes through it.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // A reply that arrives after finish() is dropped, and everything else still queued
                // on this handler is cleared.
                if (isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    // contact search result
                    case 153: {
                        String resultStr = (String) msg.obj;
                        Logx.e(CLASS + ">>>转发搜索联系人>> data==" + resultStr);
                        SearchContactResultBean searchContactResultBean = gson.fromJson(resultStr, SearchContactResultBean.class);
                        if (searchContactResultBean != null && searchContactResultBean.isSuccess() && searchContactResultBean.getData() != null && searchContactResultBean.getData().getResult() != null
                                && searchContactResultBean.getData().getResult().size() >= 0 ) {
                            mSearchConversationResultBean = searchContactResultBean;
                            contactHankList.clear();

                            // only the first 3 results unless "show all" was requested
                            int number = 3;
                            if (showAllSearchContact) {
                                number = Integer.MAX_VALUE;
                                forwardSelectConversationListAdapter.setShowAllSearchContact(true);
                            } else {
                                forwardSelectConversationListAdapter.setShowAllSearchContact(false);
                            }


                            int i = 0;
                            List<SearchContactResultBean.DataBean.ResultBean> result = searchContactResultBean.getData().getResult();
                            for (SearchContactResultBean.DataBean.ResultBean e : result) {
                                if (i < number) {
                                    contactHankList.add(e);
                                    i++;
                                }
                            }
                            initAdapter();
                        }
                        mHandler.sendEmptyMessageDelayed(111, 500);
                    }
                    break;
                    // details of the user whose card is forwarded
                    case 155: {
                        String resultStr = (String) msg.obj;
                        if (msg.arg2 == 1001) {
                            Logx.e(CLASS + ">>>单聊 获取hank 对方用户信息 缓存 chatTo>> data==" + resultStr);
                        } else {
                            Logx.e(CLASS + ">>>单聊 获取hank 对方用户信息 接口 chatTo>> data==" + resultStr);
                        }
                        // Only the first result is used, and only while resultBean is still null.
                        // The user then has to press confirm again for the card to be sent.
                        RecentconversationList recentconversationList = gson.fromJson(resultStr, RecentconversationList.class);
                        if (recentconversationList != null && recentconversationList.getCode() == 200 && recentconversationList.getData() != null
                                && recentconversationList.getData().getResult() != null && recentconversationList.getData().getResult().size() > 0 && resultBean == null) {
                            resultBean = recentconversationList.getData().getResult().get(0);
                        }
                    }
                    break;
                    // recent conversation list
                    case 172: {
                        String resultStr = (String) msg.obj;
                        if (msg.arg2 == 1001) {
                            Logx.d(CLASS + ">>>最近会话列表  hank  缓存 >> data==" + resultStr);
                        } else {
                            Logx.d(CLASS + ">>>最近会话列表  hank   接口 >> data==" + resultStr);
                        }
                        RecentconversationList recentconversationList = gson.fromJson(resultStr, RecentconversationList.class);
                        // A failed or empty reply keeps the old recent list, but the adapter still
                        // redraws.
                        if (recentconversationList != null && recentconversationList.getCode() == 200 && recentconversationList.getData() != null
                                && recentconversationList.getData().getResult() != null && recentconversationList.getData().getResult().size() > 0) {
                            recentConversationList.clear();
                            recentConversationList.addAll(recentconversationList.getData().getResult());
                        }
                        initAdapter();
                    }
                        break;
                    // group list, filtered by the query text
                    case 156: {

                        String resultStr = (String) msg.obj;
                        Logx.e(CLASS + ">>>IM获取群列表>> data==" + resultStr);
                        ImGroupListBean imGroupListBean = gson.fromJson(resultStr, ImGroupListBean.class);
                        // The group list is rebuilt only when the data block reports success;
                        // otherwise the earlier filtered groups stay.
                        if (imGroupListBean != null && imGroupListBean.getData() != null && imGroupListBean.getData().isSucceed()) {
                            grouplist.clear();
                            if (imGroupListBean.getData().getResult() != null) {
                                grouplist.addAll(imGroupListBean.getData().getResult().getItems());
                            }

                            if (grouplist != null) {
                                groupconversationList.clear();

                                // only the first 3 results unless "show all" was requested
                                int number = 3;
                                if (showAllSearchGroupConversation) {
                                    number = Integer.MAX_VALUE;
                                    forwardSelectConversationListAdapter.setShowAllSearchGroupConversation(true);
                                } else {
                                    forwardSelectConversationListAdapter.setShowAllSearchGroupConversation(false);
                                }

                                int i = 0;
                                for (ImGroupListBean.DataBean.ResultBean.ItemsBean itemsBean : grouplist) {
                                    // The match is a plain case-sensitive contains: with query
                                    // "fx", "fx club" matches but "FX club" does not.
                                    if (itemsBean.getGroupname().contains(queryText)) {
                                        if (i < number) {
                                            groupconversationList.add(itemsBean);
                                            i++;
                                        }
                                    }
                                }
                            }
                            initAdapter();
                        }
                    }
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away so its window does not outlive the
        // activity.
        if(forwardMessageConfirmDialog != null && forwardMessageConfirmDialog.isShowing()){
            forwardMessageConfirmDialog.dismiss();
        }
        forwardMessageConfirmDialog = null;
        super.onDestroy();
    }

    /**
     * Requests the conversation details for one target id of type 0. The reply arrives as message
     * 155 and fills resultBean.
     */
    private void getChatTo(String targetId) {

        ArrayList<Recentconversation> conversationids = new ArrayList<>();
        Recentconversation recentconversation = new Recentconversation();
        recentconversation.imid = targetId;
        recentconversation.type = 0;
        conversationids.add(recentconversation);
        NetworkConnectionIMController.Getrecentconversation(mHandler, 155, conversationids);
    }

    /**
     * Creates the dialog only once and returns the same instance on every later call.
     */
    public ProgressDialog createProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        return progressDialog;
    }
}
