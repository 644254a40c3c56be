/*
 * Lists the users that HaoyouUtils returns for the phone numbers passed in the "phone_list" intent
 * extra, as a letter-indexed list that can be filtered. onCreate reads the extra, builds the views
 * with the loading animation running, and asks HaoyouUtils for the list, which replies to the
 * handler as message what 1. The handler parses the JSON with Gson and passes the results to
 * SetDat. SetDat copies the results, sorts them by pinyin letter and attaches a new adapter. The
 * filter box and side bar then work on SourceDateList and shownList, and a ZiLiaoEvent of type
 * 6551 sends the same request again.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.TongxunluAddAdapter;
import com.braredex.foreignexchangeeye.entity.newmy.AddDataEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.view.newmy.NewCircleFriendsActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.HeiSideBar;
import com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.PinyinAddComparator;
import com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.PinyinUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.SortAdapter;
import com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.SortClearEditText;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddPhoneActivity extends BaseActivity {

    /**
     * Numbers read from the intent in getMyIntent and sent unchanged with every request to
     * HaoyouUtils.
     */
    private List<String> phone_list;
    private RecyclerView mRecyclerView;
    private SortClearEditText mClearEditText;
    /**
     * 根据拼音来排列RecyclerView里面的数据类
     */
    private PinyinAddComparator pinyinComparator;
    private HeiSideBar sideBar;
    private TextView dialog;
    private TongxunluAddAdapter adapter;
    private RelativeLayout rl_top_search_my;
    private RelativeLayout rl_no_data;
    private TextView add_list_friends;
    /**
     * Copied and sorted result set from the last non-empty reply; filtering reads from it and
     * never removes entries from it.
     */
    private List<AddDataEntity.DataBean.ResultBean> SourceDateList;
    /**
     * The list the adapter currently shows; item clicks index into it, so it must be reassigned
     * whenever the adapter is given a new list.
     */
    private List<AddDataEntity.DataBean.ResultBean> shownList;
    private RelativeLayout rl_trader_loading;
    private ImageView iv_trader_loading;
    private AnimationDrawable animationDrawable;
    private RelativeLayout rl_right;
    /**
     * Created in SetDat, so it stays null until the first non-empty result; the side bar scrolls
     * through it.
     */
    LinearLayoutManager manager;

    /**
     * The handler is created with the activity on the main thread, so handleMessage runs there and
     * can touch views. Only messages with what 1 and arg1 200 are acted on; any other message
     * leaves the loading panel showing.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                if (msg.arg1 == 200){
                    String result = msg.obj.toString();
                    // If parsing fails the loading panel is hidden and the no-data panel is shown.
                    // If isSuccess is false nothing changes, so the loading panel stays visible.
                    try {
                        Gson gson = new Gson();
                        AddDataEntity entity = gson.fromJson(result, AddDataEntity.class);
                        if (entity.isSuccess()){
                            rl_trader_loading.setVisibility(View.GONE);
                            rl_top_search_my.setVisibility(View.GONE);
                            // rl_right is shown only when there is at least one entry to list.
                            if (entity.getData().getResult().size() > 0){
                                SetDat(entity.getData().getResult());
                                rl_right.setVisibility(View.VISIBLE);
                            }else {
                                rl_no_data.setVisibility(View.VISIBLE);
                                rl_right.setVisibility(View.GONE);
                            }
                        }

                    }catch (Exception e){
                        rl_trader_loading.setVisibility(View.GONE);
                        rl_no_data.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * Delivered on the main thread while the activity is registered, which is from the first
     * onResume until onDestroy. Type 6551 repeats the request, and its reply takes the same
     * handler path and rebuilds the adapter; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent event){
        switch (event.m_nType) {
            case 6551:
                HaoyouUtils.Huoqu_haoyou_List(phone_list ,handler ,1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check avoids a second register call when onResume runs again after the activity
        // returns to the front; EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the frame animation started in initView and drops the reference to it.
        if (animationDrawable != null){
            animationDrawable.stop();
            animationDrawable = null;
        }
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        AppManager.getInstance().killActivity(this);

    }

    /**
     * Replaces the whole list on each reply by building a new layout manager and adapter instead
     * of updating the old adapter, so any filter text already typed is not applied to the new
     * list.
     */
    private void SetDat(List<AddDataEntity.DataBean.ResultBean> result) {

        SourceDateList = filledData(result);

        if (SourceDateList == null){
            return ;
        }

        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);

        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        adapter = new TongxunluAddAdapter(this, SourceDateList);
        // shownList starts as the same list object as SourceDateList, so click positions follow
        // the unfiltered sorted order.
        shownList = SourceDateList;

        mRecyclerView.setAdapter(adapter);


        adapter.setOnItemClickListener(new SortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击后重新加载数据跳转
                if(NewCircleFriendsActivity.activityInstance != null){
                    // An already open NewCircleFriendsActivity instance is finished before the new
                    // one starts.
                    NewCircleFriendsActivity.activityInstance.finish();
                }

                Intent intent = new Intent(AddPhoneActivity.this, NewCircleFriendsActivity.class);

                intent.putExtra("user_id", shownList.get(position).getUserid());

                // Type 0 maps to is_show_other 2, and types 1 and 2 both map to 1; any other type
                // leaves the extra unset.
                if (shownList.get(position).getType() == 0) {
                    intent.putExtra("is_show_other", 2);
                } else if (shownList.get(position).getType() == 1) {
                    intent.putExtra("is_show_other", 1);
                } else if (shownList.get(position).getType() == 2) {
                    intent.putExtra("is_show_other", 1);
                }
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_phone_add_contact);
        // Keeps the keyboard closed at launch even though the filter box is on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getMyIntent();
        initView();
    }

    /**
     * Sends phone_list to HaoyouUtils together with the handler and the code 1, which is the what
     * value the handler checks for.
     */
    private void InitData() {
    HaoyouUtils.Huoqu_haoyou_List(phone_list ,handler ,1);

    }

    private void getMyIntent() {
        phone_list = getIntent().getStringArrayListExtra("phone_list");
    }

    private void initView() {
        add_list_friends = (TextView) findViewById(R.id.add_list_friends);
        add_list_friends.setText("手机通讯录");

        rl_no_data = (RelativeLayout) findViewById(R.id.rl_no_data);

        rl_trader_loading = (RelativeLayout) findViewById(R.id.rl_trader_loading);

        // The loading panel stays visible until the handler gets a successful reply or one it
        // cannot parse.
        rl_trader_loading.setVisibility(View.VISIBLE);
        iv_trader_loading = (ImageView) findViewById(R.id.iv_trader_loading);
        iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = (AnimationDrawable) iv_trader_loading.getDrawable();
        animationDrawable.start();

        rl_right = (RelativeLayout) findViewById(R.id.rl_right);

        rl_top_search_my = (RelativeLayout) findViewById(R.id.rl_top_search_my);
        rl_top_search_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddPhoneActivity.this,ConversationListSearchActivity.class);
                startActivity(intent);
            }
        });

        //RecyclerView
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // 根据a-z进行排序
        pinyinComparator = new PinyinAddComparator();

        sideBar = (HeiSideBar) findViewById(R.id.sidebar);

        dialog = (TextView) findViewById(R.id.dialog);

        sideBar.setTextView(dialog, true);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new HeiSideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Before the first non-empty result, adapter and manager are null, so touching the
                // bar throws and the catch ignores it. A letter with no entries gives -1, and the
                // list does not scroll.
                try {
                    //该字母首次出现的位置
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        manager.scrollToPositionWithOffset(position, 0);
                    }
                } catch (Exception e) {
                    e.toString();
                }
            }
        });

        // Any reply posted to the handler as a message is processed later on the main looper, so
        // the views found below are ready by the time it arrives.
        GetCodeData();

        mClearEditText = (SortClearEditText) findViewById(R.id.filter_edit);

        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并更新RecyclerView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // No adapter exists until the first non-empty result, so text typed before then filters
        // nothing and is not applied when the list arrives.
        if (adapter == null){
            return ;
        }

        List<AddDataEntity.DataBean.ResultBean> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter reuses SourceDateList itself rather than a copy, so the adapter,
            // shownList and the source then share one list object.
            filterDateList = SourceDateList;
            Collections.sort(filterDateList, pinyinComparator);
            adapter.updateList(filterDateList);


        } else {
            filterDateList.clear();
            for (AddDataEntity.DataBean.ResultBean sortModel : SourceDateList) {
                String name = sortModel.getUsername();
                String alian = sortModel.getUserid();

                // An entry matches if the name contains the text, if the first-letter spelling of
                // the name starts with it as returned, in lower case or in upper case, or if the
                // userid starts with it. For example, with a first spelling of "ZS", typing "zs"
                // or "ZS" matches, but "Zs" does not.
                if (name.indexOf(filterStr.toString()) != -1
                        || PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())
                        || alian.startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }

            Collections.sort(filterDateList, pinyinComparator);
            adapter.updateList(filterDateList);
        }
        // Reassigning shownList keeps click positions in step with what the adapter now shows.
        shownList = filterDateList;


    }

    /**
     * 为RecyclerView填充数据
     */
    private List<AddDataEntity.DataBean.ResultBean> filledData(List<AddDataEntity.DataBean.ResultBean> data) {
        // Builds new ResultBean copies field by field, so setting letters and sorting leave the
        // parsed response objects unchanged.
        List<AddDataEntity.DataBean.ResultBean> mSortList = new ArrayList<AddDataEntity.DataBean.ResultBean>();

        for (int i = 0; i < data.size(); i++) {
            AddDataEntity.DataBean.ResultBean resultBean = new AddDataEntity.DataBean.ResultBean();

            resultBean.setType(data.get(i).getType());
            resultBean.setUserid(data.get(i).getUserid());
            resultBean.setAuthpic(data.get(i).getAuthpic());
            resultBean.setAvatar(data.get(i).getAvatar());
            resultBean.setContent(data.get(i).getContent());
            resultBean.setFriendCount(data.get(i).getFriendCount());
            resultBean.setIdentityName(data.get(i).getIdentityName());
            resultBean.setImaccount(data.get(i).getImaccount());
            resultBean.setVippic(data.get(i).getVippic());
            resultBean.setUsername(data.get(i).getUsername());
            resultBean.setOfficialpic(data.get(i).getOfficialpic());
            resultBean.setIsvip(data.get(i).isIsvip());
            resultBean.setIsMuteNotification(data.get(i).isIsMuteNotification());

            String pinyin1 = PinyinUtils.getPingYin(data.get(i).getUsername());

            // The index letter is the first pinyin character in upper case. For example, a pinyin
            // of "wang" gives "W", while a start with a digit or symbol fails the [A-Z] check and
            // is filed under "#". An empty pinyin string makes substring throw, and the handler's
            // catch then shows the no-data panel.
            String sortString = pinyin1.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                resultBean.setLetters(sortString.toUpperCase());
            } else {
                resultBean.setLetters("#");
            }

            mSortList.add(resultBean);
        }
        return mSortList;

    }

    /**
     * Only forwards to InitData, which sends the request.
     */
    private void GetCodeData() {
        InitData();
    }
}
