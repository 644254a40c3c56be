/*
 * Shows the signed-in user's block list, fetched asynchronously and sorted by pinyin, with a
 * letter sidebar for jumping to a section and a search box for filtering. GetCodeData asks
 * HaoyouUtils.getblockslist to reply through the handler with what 1. The handler parses the JSON
 * body and passes non-empty results to SetData, which copies them through filledData, sorts them
 * and installs a fresh adapter. SourceDateList holds the full sorted list. mShowList points at
 * whichever list the adapter currently shows, so item clicks are resolved against the filtered
 * view. filterData rebuilds mShowList from SourceDateList on every text change.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.HeiMingdanAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.CodeEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.HeiSideBar;
import com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.PinyinHeiComparator;
import com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.PinyinUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.SortAdapter;
import com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.SortClearEditText;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.hyphenate.chatuidemo.model.BlackListBean;
import com.hyphenate.chatuidemo.ui.SettingSingleChatActivity;
import com.hyphenate.easeui.model.RecentconversationList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HeiMingDanActivity extends SwipeBackActivity {
    private HeiMingdanAdapter adapter;
    private RecyclerView mRecyclerView;
    private PinyinHeiComparator pinyinComparator;
    private List<BlackListBean.DataBean.ResultBean> SourceDateList;
    private List<BlackListBean.DataBean.ResultBean> mShowList;
    private SortClearEditText mClearEditText;
    private RelativeLayout rl_exit;
    private CodeEntity common;
    private RelativeLayout rl_right;
    private RelativeLayout rl_no_data;
    private HeiSideBar sideBar;
    private TextView dialog;
    private ACache mCache;
    LinearLayoutManager manager;
    public RecentconversationList.DataBean.ResultBean resultBean = new RecentconversationList.DataBean.ResultBean();
    /**
     * The Handler is created with the activity on the main thread, so the response can touch views
     * directly. Only a message with what 1 and arg1 200 is handled; any other message is ignored.
     * Any exception while parsing or building the list is caught below, and the screen stays as it
     * was.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1 && msg.arg1 == 200) {
                try {
                    if (msg.obj.toString() != null) {
                        BlackListBean common = new Gson().fromJson((String) msg.obj, BlackListBean.class);
                        // A failed response, missing data or an empty result all fall to the else
                        // branch, which hides rl_right and shows the empty-state view. SetData
                        // does not change the visibility of these two views.
                        if (common != null && common.isSuccess() && common.getData() != null && common.getData().getResult() != null && common.getData().getResult().size() > 0) {
                            SetData(common.getData().getResult());
                        } else {
                            rl_right.setVisibility(View.GONE);
                            rl_no_data.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    String t = e.toString();
                }
            }
        }
    };

    private void SetData(List<BlackListBean.DataBean.ResultBean> resultList) {
        // 根据a-z进行排序源数据
        SourceDateList = filledData(resultList);
        if (null == SourceDateList) return;
        Collections.sort(SourceDateList, pinyinComparator);
        // A new layout manager and adapter are created on every response, so each refetch from
        // onResume replaces the list and loses its scroll position.
        manager = new LinearLayoutManager(HeiMingDanActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        //设置RecyclerView的适配器
        adapter = new HeiMingdanAdapter(HeiMingDanActivity.this, SourceDateList);
        // This is the same list object as SourceDateList, so an unfiltered sort in filterData
        // reorders both. It is reset to the full list on each response, even when the search box
        // still holds text.
        mShowList = SourceDateList;
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                Intent intent = new Intent(HeiMingDanActivity.this, SettingSingleChatActivity.class);
                // Uses imaccount as the chat user id. Falls back to userid when imaccount is null
                // or empty, since TextUtils.isEmpty covers both cases.
                if (!TextUtils.isEmpty(mShowList.get(position).getImaccount())) {
                    intent.putExtra("userId", mShowList.get(position).getImaccount());
                } else {
                    intent.putExtra("userId", mShowList.get(position).getUserid());
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with AppManager so that the exit button and onDestroy can remove the activity
        // through killActivity.
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.heimingdan_layout);
        mCache = ACache.get(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, and also on first start in addition to the call
        // in initViews. Each response then rebuilds the list through SetData.
        GetCodeData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
    }

    private void initViews() {
        rl_right = findViewById(R.id.rl_right);
        rl_no_data = findViewById(R.id.rl_no_data);
        mRecyclerView = findViewById(R.id.recyclerView);
        rl_exit = findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().killActivity(HeiMingDanActivity.this);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
        pinyinComparator = new PinyinHeiComparator();
        sideBar = (HeiSideBar) findViewById(R.id.sidebar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog, true);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new HeiSideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                try {
                    // Before the first response arrives, adapter and manager are still null; the
                    // exception that raises is swallowed by the catch below. A position of -1
                    // leaves the list where it is.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        manager.scrollToPositionWithOffset(position, 0);
                    }
                } catch (Exception e) {
                    String t = e.toString();
                }
            }
        });
        GetCodeData();
        //根据输入框输入值的改变来过滤搜索
        mClearEditText = (SortClearEditText) findViewById(R.id.filter_edit);
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取黑名单列表
     */
    private void GetCodeData() {
        // The request is asynchronous, and its result arrives on handler as a message with what 1.
        // The user id comes from UserController.getBDUserInfo.
        HaoyouUtils.getblockslist(handler, 1, UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
    }

    /**
     * 根据输入框中的值来过滤数据并更新RecyclerView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // Typing before the first response does nothing, and that text is not reapplied once the
        // data loads.
        if (SourceDateList == null || adapter == null) return;
        List<BlackListBean.DataBean.ResultBean> filterDateList = new ArrayList<>();
        // An empty query restores the full list and re-sorts it in place. Because no copy is made,
        // this also reorders SourceDateList.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
            Collections.sort(filterDateList, pinyinComparator);
            mShowList = filterDateList;
            adapter.updateList(filterDateList);
        } else {
            filterDateList.clear();
            for (BlackListBean.DataBean.ResultBean sortModel : SourceDateList) {
                String name = sortModel.getUsername();
                String userid = sortModel.getUserid();
                // An entry matches if its username contains the query anywhere, if its pinyin
                // initials start with the query as typed, lowercased or uppercased, or if its
                // userid starts with the query. For initials ZS, the query zs fails the as-typed
                // check but passes against the lowercased initials. A mixed query such as Zs fails
                // all three initials checks.
                if (name.indexOf(filterStr.toString()) != -1 || PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString())
                        //不区分大小写
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())
                        || userid.startsWith(filterStr.toString())
                        ) {
                    filterDateList.add(sortModel);
                }
            }
            // Filtered results are sorted the same way as the full list. mShowList is switched to
            // them so that item clicks index into the filtered results.
            Collections.sort(filterDateList, pinyinComparator);
            mShowList = filterDateList;
            adapter.updateList(filterDateList);
        }
    }

    /**
     * 获取初始化信息
     *
     * @param date
     * @return
     */
    private List<BlackListBean.DataBean.ResultBean> filledData(List<BlackListBean.DataBean.ResultBean> date) {

        // Builds a new ResultBean for each input entry, copying its fields one by one and adding
        // the index letter. The input beans themselves are not modified.
        List<BlackListBean.DataBean.ResultBean> mSortList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            BlackListBean.DataBean.ResultBean sortModel = new BlackListBean.DataBean.ResultBean();
            sortModel.setApplystatus(date.get(i).getApplystatus());
            sortModel.setApplytime(date.get(i).getApplytime());
            sortModel.setAuthpic(date.get(i).getAuthpic());
            sortModel.setAvatar(date.get(i).getAvatar());
            sortModel.setContent(date.get(i).getContent());
            sortModel.setFriendCount(date.get(i).getFriendCount());
            sortModel.setIdentityName(date.get(i).getIdentityName());
            sortModel.setImaccount(date.get(i).getImaccount());
            sortModel.setVippic(date.get(i).getVippic());
            sortModel.setUsername(date.get(i).getUsername());
            sortModel.setUserid(date.get(i).getUserid());
            sortModel.setOfficialpic(date.get(i).getOfficialpic());
            sortModel.setIsvip(date.get(i).isIsvip());
            sortModel.setIsMuteNotification(date.get(i).isIsMuteNotification());
            sortModel.setApplystatus(date.get(i).getApplystatus());
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(date.get(i).getUsername());
            // Takes the first character of the pinyin form and uppercases it. For example, pinyin
            // zhangsan gives Z, which passes the A-Z test, while a first character such as 8 or _
            // fails it.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                // Every entry whose first character is not A-Z is collected under the single
                // section #.
                sortModel.setLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }
}
