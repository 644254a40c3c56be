package com.braredex.foreignexchangeeye.view.firstpageslide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.news.NewsController;
import com.braredex.foreignexchangeeye.entity.news_entity.NewsListResponse;
import com.braredex.foreignexchangeeye.entity.trader.NewsTypeListResponse;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.constant.FirstPageConstant;
import com.braredex.foreignexchangeeye.view.firstpage.WebNewsActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.base.LazyFragment;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.NormalDecoration;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.libs.view.optional.controller.ExRightController;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.BgTextView;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.exposure.exposureui.ExposureActivity;
import com.vallatec.exposure.framework.http.MyString;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabNewsFragment extends LazyFragment implements OnRefreshListener, OnLoadMoreListener {

    public static final String INTENT_TAB_COLUMN = "INTENT_TAB_COLUMN";
    public static final String INTENT_showIndex = "INTENT_showIndex";
    private static final String CLASS = TabNewsFragment.class.getSimpleName() + " ";
    private final ArrayList<NewsListResponse.ResultBean.ItemsBean> mList = new ArrayList<NewsListResponse.ResultBean.ItemsBean>();
    public SmartRefreshLayout mSmartRefreshLayout;
    SmartRefreshLayout localSmartRefreshLayout;
    RecyclerView recyclerView;
    LoadNoticeGroup mLoadNoticeGroup;
    private MyRecycleViewAdapter adapter;
    private View mRootView;
    public Unbinder unbinder;
    private LayoutInflater mInflater;
    private NewsTypeListResponse.ResultBean mNewsTypeListResponse;
    private int showIndex = -1;
    private int total;
    /** 列表末尾显示加载更多的样式 */
    private LoadMoreWrapper mLoadMoreWrapper;
    private View mLoadMoreView;
    public ImageView redDot1 = null;
    public ImageView redDot2 = null;
    private Handler parentHandler;
    /** 当前页 */
    private int pageindex = 1;
    private ACache mCache;
    private LinearLayoutManager linearLayoutManager;

    public static TabNewsFragment newInstance(Bundle bundle) {
        TabNewsFragment fragment = new TabNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Bound to the looper of the thread that creates the fragment.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Stops all pending work once the host is gone or finishing, so late network
                // replies never touch a dead view. The cast assumes the fragment's context is an
                // Activity.
                if (getContext() == null || ((Activity) getContext()).isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    case 43://刷新成功
                    case 44://加载更多成功
                        try {
                            String data = msg.obj.toString();
                            Logx.d("首页新闻列表" + " TabIndex=" + showIndex + " TabName=" + mNewsTypeListResponse.getName() + " data==" + msg.obj);
                            // arg2 is taken as the page number of this reply; it decides whether
                            // the list is replaced or extended.
                            boolean isSucceed = updataNewsList(data, msg.arg2);
                            if (msg.what == 44) {
                                Logx.d("首页新闻列表" + " loadMore success pageindex=" + pageindex);
                                if (localSmartRefreshLayout!=null){
                                    localSmartRefreshLayout.finishLoadMore(true);
                                }
                            } else {
                                Logx.d("首页新闻列表" + " onRefresh success pageindex=" + pageindex);
                                if (mSmartRefreshLayout != null) {
                                    mSmartRefreshLayout.finishRefresh(true);
                                }
                                if (localSmartRefreshLayout!=null){
                                    // A fresh page 1 clears the no-more-data state, so load-more
                                    // works again after the list was exhausted.
                                    localSmartRefreshLayout.resetNoMoreData();
                                }
                            }
                            // The cache is written only when the reply held items. List and page
                            // are stored under keys built from the tab code, which readCache reads
                            // back as a pair.
                            if (isSucceed) {
                                StockInitController.getInstance().postRun(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            //将列表和页码写入ACache缓存
                                            mCache.put(FirstPageConstant.CACHE_LIST_TYPE_NEWS_FOR_FIRST + mNewsTypeListResponse.getCode(), mList);
                                            mCache.put(FirstPageConstant.CACHE_LIST_TYPE_NEWS_FOR_FIRST + mNewsTypeListResponse.getCode() + "pageindex", "" + pageindex);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case -43://刷新失败
                        Logx.e(CLASS + "首页新闻列表" + " onRefresh Error ");
                        // With nothing shown, an error notice is chosen by connectivity and the
                        // outer refresh ends as failed. With items shown, the notice is only
                        // hidden.
                        if (mList.size() <= 0) {
                            if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                                mLoadNoticeGroup.initDataError(getResources().getString(R.string._018020));
                            } else {
                                mLoadNoticeGroup.initNetError();
                            }
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishRefresh(false);
                            }
                        } else {
                            mLoadNoticeGroup.hide();
                        }
                        break;
                    case -44://加载更多失败
                        // A failed page ends the footer as failed and keeps the items already
                        // shown.
                        if (localSmartRefreshLayout != null) {
                            localSmartRefreshLayout.finishLoadMore(false);
                        }
                        if (mList.size() <= 0) {
                            if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                                mLoadNoticeGroup.initDataError(getResources().getString(R.string._018020));
                            } else {
                                mLoadNoticeGroup.initNetError();
                            }
                        } else {
                            mLoadNoticeGroup.hide();
                        }
                        break;
                    case 85://刷新列表显示
                        // Drops any duplicate redraw still queued, so several triggers lead to one
                        // rebuild.
                        mHandler.removeMessages(85);

                        try{
                            setRvAdapter();
                        }catch (Exception e){
                            e.printStackTrace();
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

    public TabNewsFragment() {
        // Sets the tag that LazyFragment uses.
        CLASS_TAG = CLASS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // showIndex falls back to -1. If the tab column is absent or of another type,
            // mNewsTypeListResponse stays null, and loading, cache and refresh then do nothing.
            this.showIndex = getArguments().getInt(INTENT_showIndex, -1);
            try {
                this.mNewsTypeListResponse = (NewsTypeListResponse.ResultBean) getArguments().getSerializable(INTENT_TAB_COLUMN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view re-creation. It is detached from its old parent first,
        // since a view with a parent cannot be added to a new container.
        if (mRootView == null) {
            mInflater = LayoutInflater.from(getActivity());
            mRootView = mInflater.inflate(R.layout.base_fragment_tab_news, null);
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        mCache = ACache.get(getActivity());
        unbinder = ButterKnife.bind(this, mRootView);
        initView();
        DUtils.statusBarCompat(getActivity(), true, true);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // initData is called before readCache; because readCache skips a non-empty
                    // list, the cache only fills the screen until page 1 arrives.
                    initData();
                    readCache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, showIndex > 0 ? 2000 : 500);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        log(CLASS + " onResume showIndex=" + showIndex);
    }

    @Override
    public void onPause() {
        super.onPause();
        log(CLASS + " onPause showIndex=" + showIndex);
    }

    public void initView() {
        if (localSmartRefreshLayout != null) {
            // 头部
            ClassicsHeader header = new ClassicsHeader(getActivity());
            header.setEnableLastTime(false);
            localSmartRefreshLayout.setRefreshHeader(header);
            localSmartRefreshLayout.setRefreshFooter(new SmartFooter(getActivity()));
            localSmartRefreshLayout.setOnRefreshListener(this);
            localSmartRefreshLayout.setOnLoadMoreListener(this);
            localSmartRefreshLayout.setEnableLoadMore(true);
            // Pull-down is off on this layout. Refresh is driven from outside through
            // onRefreshData, which is why onRefresh is empty.
            localSmartRefreshLayout.setEnableRefresh(false);
        }
        mLoadNoticeGroup.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        // initView runs on every view creation, so registration is guarded; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);// 注册
        }
    }

    /** 设置适配器 */
    private void setRvAdapter() {
        // The first call builds the adapter, layout manager, decoration and wrapper. Later calls
        // only notify, because the adapter reads mList directly and every change is made to that
        // same list.
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.notifyDataSetChanged();
        } else {
            adapter = new MyRecycleViewAdapter(getActivity(), mList);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(new NormalDecoration(0, 0));
            mLoadMoreWrapper = new LoadMoreWrapper<NewsListResponse.ResultBean.ItemsBean>(adapter);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                }
            });
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    try {
                        // Positions outside mList are ignored, so only real news rows react to
                        // taps.
                        if (position >= 0 && position < mList.size()) {
                            // Repeated taps in quick succession open nothing.
                            if (ExRightController.isDoubleClick()) {
                                return;
                            }
                            NewsListResponse.ResultBean.ItemsBean listBean = mList.get(position);
                            if (listBean.isExposure()) {
                                Intent it = new Intent(getActivity(), ExposureActivity.class);
                                it.putExtra("isMain", true);
                                startActivity(it);
                            } else {
                                String url = listBean.getLink();
                                String title = listBean.getTitle();
                                String code = listBean.getCode();
                                String imgurl = listBean.getImgurl();
                                WebNewsActivity.newInstance(getActivity(), url, title, code,imgurl);
                            }
                            // Opening the top item of the first tab records its code as already
                            // seen. After 300 ms both this list and the parent are redrawn so the
                            // red dots can clear. parentHandler must be set for this tab.
                            if (getShowIndex() == 0 && position == 0) {
                                BasicUtils.setFirstNewsCode(listBean.getCode());
                                mHandler.sendEmptyMessageDelayed(85, 300);
                                parentHandler.sendEmptyMessageDelayed(85, 300);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            recyclerView.setAdapter(mLoadMoreWrapper);
        }
    }

    /** 读取缓存 */
    private void readCache() {
        try {
            if (mNewsTypeListResponse != null) {
                //读取缓存 显示之前的列表 然后拉取新数据 更新完成重新显示新的数据
                String cacheListCode = mNewsTypeListResponse.getCode();
                Object cacheList = mCache.getAsObject(FirstPageConstant.CACHE_LIST_TYPE_NEWS_FOR_FIRST + cacheListCode);
                String cacheListPage = mCache.getAsString(FirstPageConstant.CACHE_LIST_TYPE_NEWS_FOR_FIRST + cacheListCode + "pageindex");
                if (cacheList != null && !TextUtils.isEmpty(cacheListPage)) {
                    List<NewsListResponse.ResultBean.ItemsBean> newsList = (List<NewsListResponse.ResultBean.ItemsBean>) cacheList;
                    int page = Integer.parseInt(cacheListPage);
                    // Cached items are shown only while the list is still empty. A network reply
                    // that arrived first wins, and an empty cache or page 0 is skipped.
                    if (newsList.size() > 0 && page > 0 && mList.size() == 0) {//确保远程数据没有获取到时才显示本地
                        Logx.d(CLASS + "readCache " + "\u9996\u9875\u65b0\u95fb\u5217\u8868" + " TabIndex=" + showIndex + " TabName=" + mNewsTypeListResponse.getName() + " newsList.size()==" + newsList.size());
                        mList.clear();
                        mList.addAll(newsList);
                        pageindex = page;
                        updateRedhot();
                        setRvAdapter();
                        mLoadNoticeGroup.hide();
                    }
                }
                // Posted whether or not the cache was used. After one second, an empty list shows
                // the error or offline notice and a filled list hides it.
                mHandler.sendEmptyMessageDelayed(-43, 1000);//1秒后按列表是否为空处理加载提示
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取数据
     */
    protected void initData() {
        try {
            if (mNewsTypeListResponse != null) {
                // Always asks for page 1 with 15 items and replies with message 43.
                NewsController.GetHomeNewsList(mNewsTypeListResponse.getCode(), 1, 15, mHandler, 43);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订阅者
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        if (messageEvent.m_nType == 4099) {
            if (mLoadMoreWrapper != null) {
                mLoadMoreWrapper.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);// 取消注册
        }
    }

    // 刷新操作
    @Override
    public void onRefreshData(SmartRefreshLayout mSmartRefreshLayout) {
        if (mSmartRefreshLayout != null) {
            // Remembers the outer layout so the handler can finish its refresh; a null argument
            // keeps the one already stored.
            this.mSmartRefreshLayout = mSmartRefreshLayout;
        }
        if (mNewsTypeListResponse != null) {
            initData();
        } else {
            Logx.e(CLASS + "首页新闻列表" + " onRefresh Error Null " + (" showIndex=" + showIndex));
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // 下拉刷新
    }

    public int getShowIndex() {
        return showIndex;
    }
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Any fling is stopped before the footer loads, so the list is still when rows are
        // appended.
        recyclerView.stopScroll();
        // More is requested only after at least one full page of 15 is loaded and fewer items than
        // total are shown. For example, 30 of 40 asks for page pageindex + 1; 40 of 40 or 12 of 12
        // ends loading with no more data.
        if (adapter != null && mNewsTypeListResponse != null && mList.size() >= 15 && mList.size() < total) {
            NewsController.GetHomeNewsList(mNewsTypeListResponse.getCode(), pageindex + 1, 15, mHandler, 44);
        } else {
            if (localSmartRefreshLayout != null) {
                // Zero delay, success, and no more data, so the footer stops offering further
                // loads.
                localSmartRefreshLayout.finishLoadMore(0, true, true);
            }
        }
    }
    private int getCount() {
        return mList.size();
    }

    /** 更新列表数据 */
    private boolean updataNewsList(String response, int pageIndex) {
        NewsListResponse bean = GsonUtil.stringToObject(response, NewsListResponse.class);
        if (DUtils.isObjEmpty(bean) && bean.isSucceed()) {
            NewsListResponse.ResultBean result = bean.getResult();
            result.getCategorycode();
            if (result != null && result.getItems() != null && result.getItems().size() > 0) {
                this.total = result.getTotal();
                ArrayList<NewsListResponse.ResultBean.ItemsBean> newsList = result.getItems();
                // Page 1 always replaces the whole list and resets pageindex to 1.
                if (pageIndex == 1) {//最新列表
                    mList.clear();
                    pageindex = pageIndex;
                    mList.addAll(newsList);
                } else {
                    // A later page is appended only when it is exactly the next page. For example,
                    // with pageindex 2 a reply for page 3 is added and pageindex becomes 3; a
                    // second reply for page 3 is then ignored because 3 != 4.
                    if (mList.size() > 0 && pageIndex == (pageindex + 1)) {//加载更多
                        NewsListResponse.ResultBean.ItemsBean lastItem = mList.get(mList.size() - 1);
                        NewsListResponse.ResultBean.ItemsBean firstItem = newsList.get(0);
                        // If the new page starts with the same item that ends the list, the whole
                        // page is dropped and pageindex is not advanced. It is also dropped when
                        // the last item has an empty code.
                        if (!TextUtils.isEmpty(lastItem.getCode()) && !lastItem.getCode().equals(firstItem.getCode())) {//与末条相同的数据 不做处理
                            // The page is appended only when its first item is not newer than the
                            // current last item. If it is newer, the server list has shifted, so
                            // page 1 is reloaded instead of mixing two orderings.
                            if (StockInitController.getDate(lastItem.getShowtime()).getTime() >= StockInitController.getDate(firstItem.getShowtime()).getTime()) {
                                pageindex = pageIndex;
                                mList.addAll(newsList);
                            } else {
                                Logx.i(CLASS + "时间 落后当前时间 重新刷新全部");
                                initData();
                            }
                        }
                    }
                }
                updateRedhot();
                setRvAdapter();
                mLoadNoticeGroup.hide();
                return true;
            }
        }
        return false;
    }

    public Handler getParentHandler() {
        return parentHandler;
    }
    public void setParentHandler(Handler parentHandler) {
        this.parentHandler = parentHandler;
    }

    public ImageView getRedDot1() {
        return redDot1;
    }
    public void setRedDot1(ImageView redDot1) {
        this.redDot1 = redDot1;
    }

    public ImageView getRedDot2() {
        return redDot2;
    }
    public void setRedDot2(ImageView redDot2) {
        this.redDot2 = redDot2;
    }

    public void updateRedhot() {
        NewsListResponse.ResultBean.ItemsBean itemsBean;
        if (getShowIndex() == 0 && this.mList.size() > 0 && mList.get(0) != null) {
            itemsBean = mList.get(0);
            if (itemsBean.getCode() != null) {
                // Dots show only for the first tab, when its top item's code differs from the
                // stored seen code; a null top code leaves them as they are.
                if (!itemsBean.getCode().equals(BasicUtils.getFirstNewsCode())) {
                    if (redDot1 != null && redDot1.getVisibility() != View.VISIBLE) {
                        redDot1.setVisibility(View.VISIBLE);
                    }
                    if (redDot2 != null && redDot2.getVisibility() != View.VISIBLE) {
                        redDot2.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (redDot1 != null && redDot1.getVisibility() != View.GONE) {
                        redDot1.setVisibility(View.GONE);
                    }
                    if (redDot2 != null && redDot2.getVisibility() != View.GONE) {
                        redDot2.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void scrollTop() {
        // Both calls move to the top; the offset call also removes any partial scroll of the first
        // row.
        if (this.recyclerView != null && linearLayoutManager!=null) {
            recyclerView.stopScroll();
            recyclerView.scrollToPosition(0);
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * A single delegate that accepts every item, so all rows share one layout.
     */
    class MyRecycleViewAdapter extends MultiItemTypeAdapter<NewsListResponse.ResultBean.ItemsBean> {
        public MyRecycleViewAdapter(Context context, List<NewsListResponse.ResultBean.ItemsBean> data) {
            super(context, data);
            FirstPageNewsItemDelagate newsItem = new FirstPageNewsItemDelagate(context);
            addItemViewDelegate(newsItem);
        }
    }

    class FirstPageNewsItemDelagate implements ItemViewDelegate<NewsListResponse.ResultBean.ItemsBean> {
        private Context mContext;

        public FirstPageNewsItemDelagate(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_news_first;
        }

        @Override
        public void convert(ViewHolder holder, NewsListResponse.ResultBean.ItemsBean itemsBean, final int position) {
            try {
                View v_trader_news = holder.getView(R.id.v_trader_news);
                v_trader_news.setBackgroundColor(0xffdfdfdf);
                // The divider is hidden under the last row.
                if (position == getCount() - 1) {
                    v_trader_news.setVisibility(View.GONE);
                } else {
                    v_trader_news.setVisibility(View.VISIBLE);
                }
                View redDot = holder.getView(R.id.news_item_red_dot);
                // The row dot copies redDot1, so it appears only on row 0 of the first tab while
                // the outer dot is visible.
                if (position == 0 && getShowIndex() == 0 && redDot1 != null && redDot1.getVisibility() == View.VISIBLE) {
                    redDot.setVisibility(View.VISIBLE);
                } else {
                    redDot.setVisibility(View.GONE);
                }
                String showtime = itemsBean.getShowtime();
                // The 'T' between date and time is replaced by a space before the relative time is
                // built.
                showtime = showtime.replace("T", " ");
                String DYMDHours = DUtils.getDistanceSoFarDate(showtime);
                holder.setText(R.id.tv_item_trader_news_name, itemsBean.getShowname());
                holder.setText(R.id.tv_item_trader_news_date, DYMDHours);
                itemsBean.getCategoryId();
                TextView tvType = (TextView) holder.getView(R.id.tv_item_trader_news_label);
                GradientDrawable drawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.shape_corner_orange_bg, null);
                String strType = "";
                tvType.setText("");//默认什么也不显示
                holder.setVisible(R.id.tv_text,false);
                if (!TextUtils.isEmpty(itemsBean.getCategoryName())) {
                    tvType.setText(itemsBean.getCategoryName());
                    holder.setVisible(R.id.tv_text,true);
                    // The label is padded with one space on each side. All comparisons below use
                    // the trimmed text.
                    strType = " " + itemsBean.getCategoryName() + " ";
                } else if (mNewsTypeListResponse != null) {
                    tvType.setText(mNewsTypeListResponse.getName());
                    holder.setVisible(R.id.tv_text,true);
                    strType = " " + mNewsTypeListResponse.getName() + " ";
                }
                // Default label colour. The tab-and-label pairs below can override it, and an
                // exposure item labelled "曝光" gets its colour last, so that rule wins.
                int fillColor = 0xffeb7027;
                tvType.setTextColor(mContext.getResources().getColor(R.color.color_trader_ri_blue));
                // 选色出错时沿用默认颜色继续显示
                try {
                    if (mNewsTypeListResponse != null) {
                        //最新样式
                        if ("最新".equals(mNewsTypeListResponse.getName())) {
                            if ("原创".equals(strType.trim())) {
                                fillColor = 0xff6dbae7;
                            } else if ("行业".equals(strType.trim())) {
                                fillColor = 0xfff9811d;
                            } else if ("交易商".equals(strType.trim())) {
                                fillColor = 0xff6ac8dc;
                            }
                        } else {
                            if ("原创".equals(mNewsTypeListResponse.getName())) {
                                if ("曝光".equals(strType.trim())) {
                                    fillColor = 0xff4169e1;
                                } else if ("资讯".equals(strType.trim())) {
                                    fillColor = 0xfff9811d;
                                }
                            } else if ("行业".equals(mNewsTypeListResponse.getName())) {
                                if ("行业".equals(strType.trim()) && "行业".equals(strType.trim())) {
                                    fillColor = 0xfff9811d;
                                }
                            } else if ("交易商".equals(mNewsTypeListResponse.getName())) {
                                if ("新闻".equals(strType.trim())) {
                                    fillColor = 0xff7fb759;
                                }
                            }
                        }
                        if (itemsBean.isExposure()) {
                            if ("曝光".equals(strType.trim())) {
                                fillColor = 0xff4169e1;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String title = "";
                if (itemsBean.isExposure()) {
                    // Exposure items use the origin title when langType is 0 or the title is
                    // empty.
                    if (MyString.langType == 0 || TextUtils.isEmpty(itemsBean.getTitle())) {
                        title = itemsBean.getOriginTitle();
                    } else {
                        title = itemsBean.getTitle();
                    }
                } else {
                    title = itemsBean.getTitle();
                }
                // Two spaces separate label and title. Within the lower title the label range is
                // white on white at 14 dp, so it only reserves room; the visible label is the
                // BgTextView set below.
                SpannableString builder = new SpannableString(strType + "  " + title);
                if (strType != null && strType.length() > 0) {
                    ForegroundColorSpan wNoSpan = new ForegroundColorSpan(0xffffffff); //设置前景色
                    BackgroundColorSpan bgSpan = new BackgroundColorSpan(0xffffffff);
                    AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//true表示单位为dp
                    builder.setSpan(wNoSpan, 0, strType.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(bgSpan, 0, strType.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(ass, 0, strType.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // Without a label the lower text is the plain title.
                    builder = new SpannableString(title);
                }
                TextView tv_item_trader_news_title_below = ((TextView) holder.getView(R.id.tv_item_trader_news_title_below));
                tv_item_trader_news_title_below.setText(builder);
                BgTextView tv_item_trader_news_title_up = (BgTextView) holder.getView(R.id.tv_item_trader_news_title_up);
                tv_item_trader_news_title_up.setText(strType);
                tv_item_trader_news_title_up.setBgColor(fillColor);
                tv_item_trader_news_title_up.setTextColor(Color.WHITE);
                // Whatever the branches above set, tv_text and the left image end hidden and the
                // type text ends empty.
                holder.setVisible(R.id.tv_text,false);
                holder.setVisible(R.id.iv_item_trader_news_img, false);
                tvType.setText("");
                ImageView iv_item_trader_news_img_right = (ImageView) holder.getView(R.id.iv_item_trader_news_img_right);
                if (!TextUtils.isEmpty(itemsBean.getImgurl())) {
                    holder.setVisible(R.id.iv_item_trader_news_img_right_bg,true);
                    GlideApp
                            .with(mContext)
                            .load(itemsBean.getImgurl())
                            .placeholder(R.mipmap.trader_default_logo)
                            .error(R.mipmap.trader_default_logo)
                            .into(iv_item_trader_news_img_right);
                } else {
                    holder.setVisible(R.id.iv_item_trader_news_img_right_bg,false);
                }
                // "推荐" takes precedence over "置顶"; either one hides the date.
                if (itemsBean.isReCommend() == true) {
                    holder.setVisible(R.id.tv_news_top,true);
                    holder.setText(R.id.tv_news_top,"推荐");
                    holder.setVisible(R.id.tv_item_trader_news_date,false);
                } else if (itemsBean.isIstop() == true) {
                    holder.setVisible(R.id.tv_news_top,true);
                    holder.setText(R.id.tv_news_top,"置顶");
                    holder.setVisible(R.id.tv_item_trader_news_date,false);
                } else {
                    holder.setVisible(R.id.tv_news_top,false);
                    holder.setVisible(R.id.tv_item_trader_news_date,true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public boolean isForViewType(NewsListResponse.ResultBean.ItemsBean item, int position) {
            return true;
        }
    }
}
