/*
 * Shows one kind of in-app letter in a pull-to-refresh list: service (type 1), news (type 2) or
 * remind (type 3), chosen by the serializable result passed in the host activity's intent.
 * initData asks NetworkConnectionController for page 1 with mHandler and a type-specific message
 * code. mHandler parses each JSON reply with Gson, refills or extends the matching list, calls
 * initAdapter and then ends the refresh or load-more animation. pageIndex and total are shared by
 * these paths: a page-1 reply resets the list and records total, and a later page is accepted only
 * if it is the page right after pageIndex. Service and remind letters page by pull-up and append
 * at the end, while news letters page by pull-down and insert each extra page above the current
 * rows.
 */
package com.hyphenate.chatuidemo.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.WebNewsActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsIMHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.google.gson.Gson;
import com.hyphenate.chatuidemo.adapter.NewsLateststationListAdapter;
import com.hyphenate.chatuidemo.model.ImLateststationletterlistBean;
import com.hyphenate.chatuidemo.model.ImNewsLateststationletterlistBean;
import com.hyphenate.chatuidemo.model.ImRemindLateststationletterlistBean;
import com.hyphenate.chatuidemo.model.ImServiceLateststationletterlistBean;
import com.hyphenate.easeui.ui.EaseBaseFragment;
import com.libs.view.optional.util.Logx;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LatestStationLetterFragment extends EaseBaseFragment
        implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Prefix for every Logx message written by this fragment.
     */
    private static final String CLASS = LatestStationLetterFragment.class.getSimpleName();
    protected EditText query;
    protected ImageButton clearSearch;
    SmartRefreshLayout smartRefreshLayout;
    // 最新站内信内容
    private ImLateststationletterlistBean.DataBean.ResultBean lateststationletterlistBean;
    // 提醒站内信
    private List<ImRemindLateststationletterlistBean.DataBean.ResultBean.ItemsBean> remindList = new ArrayList<>();
    // 站内新闻
    private List<ImNewsLateststationletterlistBean.DataBean.ResultBean.ItemsBean.DetailistBean> newsList = new ArrayList<>();
    // 站内新闻大分类
    private List<ImNewsLateststationletterlistBean.DataBean.ResultBean.ItemsBean> newsCatogaryList = new ArrayList<>();
    // 服务站内信
    private List<ImServiceLateststationletterlistBean.DataBean.ResultBean.ItemsBean> serviceList = new ArrayList<>();
    /**
     * One Gson instance, reused to parse every reply in mHandler.
     */
    private Gson gson = new Gson();

    /**
     * Item count from the latest page-1 reply that reported more than zero items. onRefresh and
     * onLoadMore compare it with the loaded size to decide whether another page exists. Inside the
     * handler, local variables of the same name shadow it, so it is set through
     * LatestStationLetterFragment.this.total.
     */
    int total = 0;
    // 当前页
    private int pageIndex = 1;
    // 每页条数
    public static int pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_im_getlateststationletterlist_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("android_message_20200015");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("android_message_20200015");
    }

    @Override
    protected void initView() {
        // The letter category comes only from the "hank_data" extra of the host activity's intent.
        // Without it, the activity is closed and setup stops here.
        if (getActivity().getIntent() != null) {
            lateststationletterlistBean = (ImLateststationletterlistBean.DataBean.ResultBean) getActivity().getIntent().getSerializableExtra("hank_data");
        }
        if (lateststationletterlistBean == null) {
            getActivity().finish();
            return;
        }
        //下拉刷新
        smartRefreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.pull_refresh_layout);
        // When the layout has no pull_refresh_layout, smartRefreshLayout stays null. The handler
        // checks it for null before finishing any animation.
        if (null != smartRefreshLayout) {
            ClassicsIMHeader classicsHeader = new ClassicsIMHeader(getActivity());
            classicsHeader.setEnableLastTime(false);
            smartRefreshLayout.setRefreshHeader(classicsHeader);
            smartRefreshLayout.setHeaderHeight(35.0F);
            smartRefreshLayout.setRefreshFooter(new SmartFooter(getActivity()));
            smartRefreshLayout.setOnRefreshListener(this);//下拉刷新
            smartRefreshLayout.setOnLoadMoreListener(this);//上滑加载更多
            // For news (type 2) only pull-down is enabled, because onRefresh uses it to fetch the
            // next news page. The other types use pull-up load-more for paging and pull-down to
            // reload page 1.
            if (lateststationletterlistBean.getType() == 2) {
                smartRefreshLayout.setEnableLoadMore(false);  //close上滑加载更多
                smartRefreshLayout.setEnableRefresh(true); //open 下拉刷新
            } else {
                smartRefreshLayout.setEnableLoadMore(true);  //open上滑加载更多
                smartRefreshLayout.setEnableRefresh(true); //open 下拉刷新
            }
        }
        query = (EditText) getView().findViewById(R.id.query);
        clearSearch = (ImageButton) getView().findViewById(R.id.search_clear);
    }

    @Override
    protected void setUpView() {
        // Repeats initView's early exit: with no letter data the activity is already finishing, so
        // no listeners or requests are set up.
        if (lateststationletterlistBean == null) {
            return;
        }
        // Both the title bar's left area and the cancel view close the host activity instead of
        // popping a back stack.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        cancel_search = getView().findViewById(R.id.cancel_search);
        cancel_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                } else {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clearing the search field also hides the soft keyboard.
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.getText().clear();
                hideSoftKeyboard();
            }
        });
        list_search_result = (ListView) getView().findViewById(R.id.list_search_result);
        // The first request is sent only after list_search_result is found, because replies reach
        // initAdapter, which attaches the adapter to that list.
        initData();
    }

    /**
     * Loads page 1 for the current type and sets the title from the passed-in name. The last
     * argument is an empty string here, whereas paging requests pass a time taken from a loaded
     * item. If the type is not 1, 2 or 3, nothing is sent and the title is left unchanged.
     */
    public void initData() {
        // Page 1 is the base: each later page is accepted only when its reply carries pageIndex +
        // 1.
        pageIndex = 1;// 页码重置
        if (lateststationletterlistBean.getType() == 1) {
            titleBar.setTitle(lateststationletterlistBean.getName());
            //  服务站内信
            NetworkConnectionController.getservicestationletterlist(mHandler, 190, pageIndex, pageSize, "");
        } else if (lateststationletterlistBean.getType() == 2) {
            titleBar.setTitle(lateststationletterlistBean.getName());
            //  前台获取用户的新闻列表
            NetworkConnectionController.getusernewsstationletterlist(mHandler, 191, pageIndex, pageSize, "");
        } else if (lateststationletterlistBean.getType() == 3) {
            titleBar.setTitle(lateststationletterlistBean.getName());
            //  提醒站内信
            NetworkConnectionController.getuserremindstationletterlist(mHandler, 192, pageIndex, pageSize, "");
        }

    }

    /**
     * The first call builds the adapter over newsList, remindList and serviceList and wires item
     * clicks. Later calls only call notifyDataSetChanged. The handler only clears and adds to
     * these lists and never reassigns them, so the objects handed over on the first call are the
     * same ones changed later.
     */
    public void initAdapter() {
        if (mSearchConversationListAdapter == null) {
            mSearchConversationListAdapter = new NewsLateststationListAdapter(getActivity(), newsList, remindList, serviceList, lateststationletterlistBean);
            list_search_result.setAdapter(mSearchConversationListAdapter);
            list_search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // The clicked position indexes the list for the current type. Only the
                        // news branch acts: it opens WebNewsActivity with the item's non-empty
                        // news id and records an analytics event.
                        if (lateststationletterlistBean.getType() == 1) {
                            ImServiceLateststationletterlistBean.DataBean.ResultBean.ItemsBean bean = serviceList.get(position);
                            if (bean != null && !TextUtils.isEmpty(bean.getTitle())) {
                            }
                        } else if (lateststationletterlistBean.getType() == 2) {
                            ImNewsLateststationletterlistBean.DataBean.ResultBean.ItemsBean.DetailistBean bean = newsList.get(position);
                            if (bean != null && !TextUtils.isEmpty(bean.getNewsId())) {
                                WebNewsActivity.newInstance(getActivity(), bean.getNewsId());
                            }
                            MobclickAgent.onEvent(MyApplication.getInstance(), "android_message_20200015");// 站内新闻
                        } else if (lateststationletterlistBean.getType() == 3) {
                            ImRemindLateststationletterlistBean.DataBean.ResultBean.ItemsBean bean = remindList.get(position);
                            if (bean != null && !TextUtils.isEmpty(bean.getPublishTime())) {
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } else {
            // The lists have already been changed in place by the handler, so a refresh of the
            // existing adapter is enough.
            mSearchConversationListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Closes the whole host activity, not just this fragment.
     */
    private void onBackPressed() {
        getActivity().finish();
    }

    private NewsLateststationListAdapter mSearchConversationListAdapter;
    private ImNewsLateststationletterlistBean mSearchConversationResultBean;
    private ListView list_search_result;
    private View cancel_search;


    /**
     * For service and remind letters, pull-down reloads page 1 through initData, which resets
     * pageIndex. For news, pull-down loads page 1 only while no category is loaded. After that it
     * requests page pageIndex + 1 with the push time of the last entry in newsCatogaryList, and
     * the reply is handled as message 194.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (lateststationletterlistBean.getType() == 2) {
            Logx.e(CLASS + ">>>>>>新闻 total=" + total + " >>>>>>newsCatogaryList.size()=" + newsCatogaryList.size() + "   >>>>newsList.size=" + newsList.size());
            if (newsCatogaryList.size() == 0) {
                initData();
            } else {
                // Another page is requested only while total exceeds the number of loaded
                // categories. For example, with total 12 and 10 categories, page 2 is fetched.
                // Once the count reaches 12, the pull just ends with success and sends nothing.
                if (total > newsCatogaryList.size() && newsCatogaryList.size() > 0) {
                    // 前台获取用户的新闻列表
                    NetworkConnectionController.getusernewsstationletterlist(mHandler, 194, (pageIndex + 1), pageSize, newsCatogaryList.get(newsCatogaryList.size() - 1).getPushTime());
                } else {
                    smartRefreshLayout.finishRefresh(true);
                }
            }
        } else {
            initData();
        }
    }

    /**
     * Paging for types 1 and 3 only; the type-2 listener is never triggered because load-more is
     * disabled for it. The request asks for page pageIndex + 1 and passes the publish time of the
     * first item, index 0, of the current list.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (this.lateststationletterlistBean.getType() == 1) {// 服务站内信
            // Both conditions must hold. With total 25 and 10 service letters, page 2 is
            // requested; the reply makes the list 20 and pageIndex 2. A later pull asks for page
            // 3, which takes the list to 25 if it holds the 5 remaining letters. After that, 25 >
            // 25 fails and the animation ends without a request. An empty list never requests
            // more.
            if (total > serviceList.size() && serviceList.size() > 0) {
                // 有数据可加载才去加载
                NetworkConnectionController.getservicestationletterlist(mHandler, 193, pageIndex + 1, pageSize, serviceList.get(0).getPublishdate());
            } else {
                smartRefreshLayout.finishLoadMore(true);
            }
        } else if (this.lateststationletterlistBean.getType() == 3) {// 提醒站内信
            if (total > remindList.size() && remindList.size() > 0) {
                NetworkConnectionController.getuserremindstationletterlist(mHandler, 195, pageIndex + 1, pageSize, remindList.get(0).getPublishTime());
            } else {
                smartRefreshLayout.finishLoadMore(true);
            }
        }
    }

    /**
     * The handler is built on the looper of the thread that constructs the fragment. Each case
     * matches the message code passed with a request: 190 to 192 are page-1 loads and 193 to 195
     * are next-page loads. Negative codes only end the animation with a failure flag.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Once the activity is gone or finishing, every pending message and posted
                // runnable on this handler is dropped, including the delayed scroll-to-bottom. The
                // reply is then ignored.
                if (getActivity() == null || getActivity().isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                // Any exception while parsing or updating, such as a cast of msg.obj or a null
                // list from the reply, is caught below and printed. In that case the animation is
                // not finished.
                switch (msg.what) {
                    case 190: {
                        // 服务站内信
                        String data = (String) msg.obj;
                        Logx.e(CLASS + ">>>服务站内信列表>> data==" + data);
                        ImServiceLateststationletterlistBean bean = gson.fromJson(data, ImServiceLateststationletterlistBean.class);
                        if (bean != null && bean.isSuccess() && bean.getData() != null && bean.getData().getResult() != null) {
                            int total = bean.getData().getResult().getTotal();
                            // A page-1 reply reporting zero items leaves the old list and total
                            // untouched. The refresh is still ended as a success.
                            if (total > 0) {
                                LatestStationLetterFragment.this.total = bean.getData().getResult().getTotal();
                                // Clearing before adding makes page 1 replace the list rather than
                                // append to it.
                                serviceList.clear();
                                serviceList.addAll(bean.getData().getResult().getItems());
                                initAdapter();
                            }
                        }
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh(true);
                        }
                    }
                    break;
                    case 191: {
                        // 前台获取用户的新闻列表
                        String data = (String) msg.obj;
                        Logx.e(CLASS + ">>>前台获取用户的新闻列表>> data==" + data);
                        ImNewsLateststationletterlistBean bean = gson.fromJson(data, ImNewsLateststationletterlistBean.class);
                        if (bean != null
                                && bean.isSuccess()
                                && bean.getData() != null
                                && bean.getData().getResult() != null
                                && bean.getData().getResult().getItems() != null) {
                            // News replies also need a non-null item list, because each item is a
                            // category whose detail entries are flattened into newsList.
                            int total = bean.getData().getResult().getTotal();
                            if (total > 0) {
                                LatestStationLetterFragment.this.total = bean.getData().getResult().getTotal();
                                newsList.clear();
                                newsCatogaryList.clear();
                                // Each category goes into newsCatogaryList, and its details go
                                // into newsList tagged with the category's push time, their
                                // position and the category size. For example, a category with 3
                                // details gives rows with showIndex 0, 1 and 2, each with total 3.
                                // A category whose detail list is null adds no rows.
                                for (ImNewsLateststationletterlistBean.DataBean.ResultBean.ItemsBean b : bean.getData().getResult().getItems()) {
                                    newsCatogaryList.add(b);
                                    if (b.getDetailist() != null) {
                                        List<ImNewsLateststationletterlistBean.DataBean.ResultBean.ItemsBean.DetailistBean> newItems = new ArrayList<>();
                                        int i = 0;
                                        for (ImNewsLateststationletterlistBean.DataBean.ResultBean.ItemsBean.DetailistBean item : b.getDetailist()) {
                                            item.setPushTime(b.getPushTime());
                                            item.setShowIndex(i);
                                            item.setTotal(b.getDetailist().size());
                                            newItems.add(item);
                                            ++i;
                                        }
                                        newsList.addAll(newItems);
                                    }
                                }
                                initAdapter();
                                // Scrolls to the last row 100 ms later through this same handler,
                                // so the newest page-1 rows are shown at the bottom.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        list_search_result.setSelection(mSearchConversationListAdapter.getCount() - 1);// 强行滚动到底部
                                    }
                                }, 100L);
                            }
                        }
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh(true);
                        }
                    }
                    break;
                    case 192: {
                        // 提醒站内信
                        String data = (String) msg.obj;
                        Logx.e(CLASS + ">>>提醒站内信列表>> data==" + data);
                        ImRemindLateststationletterlistBean bean = gson.fromJson(data, ImRemindLateststationletterlistBean.class);
                        if (bean != null && bean.isSuccess() && bean.getData() != null && bean.getData().getResult() != null) {
                            int total = bean.getData().getResult().getTotal();
                            if (total > 0) {
                                LatestStationLetterFragment.this.total = bean.getData().getResult().getTotal();
                                remindList.clear();
                                remindList.addAll(bean.getData().getResult().getItems());
                                initAdapter();
                            }
                        }
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh(true);
                        }
                    }
                    break;

                    case 193: {
                        // 服务站内信  load more
                        String data = (String) msg.obj;

                        Logx.e(CLASS + ">>>服务站内信列表  load more >> data==" + data);
                        ImServiceLateststationletterlistBean bean = gson.fromJson(data, ImServiceLateststationletterlistBean.class);
                        if (bean != null && bean.isSuccess() && bean.getData() != null && bean.getData().getResult() != null) {
                            int total = bean.getData().getResult().getTotal();
                            if (total > 0) {
                                // The reply is used only if arg2 equals the page right after
                                // pageIndex, which is the page the paging request asked for. A
                                // reply for any other page, or a repeat of one already taken, is
                                // skipped. The animation is still finished below.
                                if (msg.arg2 == pageIndex + 1) {
                                    LatestStationLetterFragment.this.pageIndex = msg.arg2;
                                    serviceList.addAll(bean.getData().getResult().getItems());
                                    initAdapter();
                                }
                            }
                        }
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishLoadMore(true);
                        }
                    }
                    break;
                    case 194: {
                        // 前台获取用户的新闻列表 load more
                        String data = (String) msg.obj;

                        Logx.e(CLASS + ">>>前台获取用户的新闻列表  load more >> data==" + data);
                        ImNewsLateststationletterlistBean bean = gson.fromJson(data, ImNewsLateststationletterlistBean.class);
                        if (bean != null
                                && bean.isSuccess()
                                && bean.getData() != null
                                && bean.getData().getResult() != null
                                && bean.getData().getResult().getItems() != null) {
                            int total = bean.getData().getResult().getTotal();
                            if (total > 0) {
                                if (msg.arg2 == pageIndex + 1) {
                                    LatestStationLetterFragment.this.pageIndex = msg.arg2;
                                    // Extra news pages go in front of the existing ones in both
                                    // lists. This matches the pull-down gesture used to request
                                    // them.
                                    newsCatogaryList.addAll(0, bean.getData().getResult().getItems());
                                    List<ImNewsLateststationletterlistBean.DataBean.ResultBean.ItemsBean.DetailistBean> newNewsList = new ArrayList<>();
                                    for (ImNewsLateststationletterlistBean.DataBean.ResultBean.ItemsBean b : bean.getData().getResult().getItems()) {
                                        if (b.getDetailist() != null) {
                                            int i = 0;
                                            for (ImNewsLateststationletterlistBean.DataBean.ResultBean.ItemsBean.DetailistBean item : b.getDetailist()) {
                                                item.setPushTime(b.getPushTime());
                                                item.setShowIndex(i);
                                                item.setTotal(b.getDetailist().size());
                                                newNewsList.add(item);
                                                ++i;
                                            }
                                        }
                                    }
                                    // The details of every category in this page are collected
                                    // first and then inserted at index 0 in one step. This keeps
                                    // their order the same as in the reply.
                                    newsList.addAll(0, newNewsList);
                                    initAdapter();
                                }
                            }
                        }
                        if (smartRefreshLayout != null) {
                            // News paging is started by pull-down, so its reply ends the refresh
                            // animation. Load-more is ended only if another type ever sends this
                            // code.
                            if (lateststationletterlistBean.getType() == 2) {
                                smartRefreshLayout.finishRefresh(true);
                            } else {
                                smartRefreshLayout.finishLoadMore(true);
                            }
                        }
                    }
                    break;
                    case 195: {
                        // 提醒站内信  load more
                        String data = (String) msg.obj;

                        Logx.e(CLASS + ">>>提醒站内信列表  load more >> data==" + data);
                        ImRemindLateststationletterlistBean bean = gson.fromJson(data, ImRemindLateststationletterlistBean.class);
                        if (bean != null && bean.isSuccess() && bean.getData() != null && bean.getData().getResult() != null) {
                            int total = bean.getData().getResult().getTotal();
                            if (total > 0) {
                                if (msg.arg2 == pageIndex + 1) {
                                    LatestStationLetterFragment.this.pageIndex = msg.arg2;

                                    remindList.addAll(bean.getData().getResult().getItems());

                                    initAdapter();
                                }
                            }
                        }
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishLoadMore(true);
                        }
                    }
                    break;
                    // The failure codes end the matching animation with success set to false.
                    // Page-1 codes end the refresh, and paging codes end the load-more.
                    case -190: {
                        // 服务站内信
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh(false);
                        }
                        break;
                    }
                    case -191: {
                        // 前台获取用户的新闻列表
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh(false);
                        }
                        break;
                    }
                    case -192: {
                        // 提醒站内信
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh(false);
                        }
                    }
                    break;
                    case -193: {
                        // 服务站内信 load more
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishLoadMore(false);
                        }
                        break;
                    }
                    // As in the success case 194, news paging is tied to pull-down, so for type 2
                    // the refresh animation is ended.
                    case -194: {
                        // 前台获取用户的新闻列表 - load more
                        if (smartRefreshLayout != null) {
                            if (lateststationletterlistBean.getType() == 2) {
                                smartRefreshLayout.finishRefresh(false);
                            } else {
                                smartRefreshLayout.finishLoadMore(false);
                            }
                        }
                    }
                    break;
                    case -195: {
                        // 提醒站内信 load more
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishLoadMore(false);
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
