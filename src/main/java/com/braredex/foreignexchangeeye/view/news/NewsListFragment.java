/*
 * Shows one category's news, chosen by the code given to newInstance, in a pull-to-refresh
 * RecyclerView. On first view creation it starts a loading animation, fills the list from an
 * ACache entry on a worker thread and asks NewsController for page 1. Results come back as
 * Messages to the handler, which parses the JSON, updates newsList and the cache, and redraws
 * through upDataView. Pulling down asks again for the first page, passing the last computed
 * showTime, and sends the result through the first-page path. Pulling up asks for the next page
 * while fewer than total items are held. A code-37 message puts a second adapter of bazaar items
 * on the same RecyclerView.
 */
package com.braredex.foreignexchangeeye.view.news;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.bazaar.BazaarController;
import com.braredex.foreignexchangeeye.controller.news.NewsController;
import com.braredex.foreignexchangeeye.entity.bazaar_entity.BazaarDetailsItemResponse;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.entity.news_entity.NewsListResponse;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.firstpage.WebNewsActivity;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullToRefreshLayout;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own refresh listener, so PullToRefreshLayout calls onRefresh and onLoadMore here.
 */
public class NewsListFragment extends Fragment implements PullToRefreshLayout.OnRefreshListener {
    /**
     * Bundle key for the category code, read back into newsCode in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.iv_reloading)
    ImageView ivReloading;
    @BindView(R.id.tv_reloading)
    TextView tvReloading;
    @BindView(R.id.tv_reloading_btn)
    TextView tvReloadingBtn;
    @BindView(R.id.rl_reloading)
    RelativeLayout rlReloading;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.tv_news_update_num)
    TextView tvNewsUpdateNum;
    @BindView(R.id.prv_news_trade)
    PullableRecyclerView prvNewsTrade;
    @BindView(R.id.ptrl_news_trade)
    PullToRefreshLayout ptrlNewsTrade;
    /**
     * Set in onCreateView and released in onDestroy; after unbinding, the bound view fields are
     * null, and the handler relies on that.
     */
    Unbinder unbinder;
    private ACache aCache;
    /**
     * Item count on the server from the last parsed page; onLoadMore compares it with
     * newsList.size() to decide whether another page exists.
     */
    private int total = 0;
    private UserInfo bdUserInfo;
    /**
     * Category code; it selects the server list and forms the cache key "newsList_" + newsCode.
     */
    private String newsCode;
    private CommonAdapter<BazaarDetailsItemResponse.ContentBean.ResultBean.ItemsBean> adapter;
    /**
     * Produced by NewsController.sortData on a worker thread after each first-page result; sent
     * with refresh requests. It stays empty until the first result has been sorted.
     */
    private String showTime = "";
    private final int START_PAGEINDEX = 1;
    /**
     * Page last requested; onLoadMore increments it before the request, and failures step it back
     * so the same page is asked for again.
     */
    private int pageindex = START_PAGEINDEX;
    private final int REQUEST_PAGESIZE = 10;
    /**
     * Backing list of commonAdapter; the adapter reads it directly, so every change must be
     * followed by upDataView to redraw.
     */
    ArrayList<NewsListResponse.ResultBean.ItemsBean> newsList = new ArrayList<>();
    private CommonAdapter<NewsListResponse.ResultBean.ItemsBean> commonAdapter;
    /**
     * Backing list of the bazaar adapter, replaced as a whole on each code-37 result.
     */
    private List<BazaarDetailsItemResponse.ContentBean.ResultBean.ItemsBean> mItemList = new ArrayList<>();
    /**
     * Held only in this field, not in the arguments, so it stays null for instances made by the
     * four-argument factory or restored by the system; upDataView checks for null.
     */
    NewsFragment parentFragment;
    /**
     * Inflated once and reused across onCreateView calls, so bindings, adapters and loaded data
     * survive when the fragment's view is recreated.
     */
    private View view;

    public NewsListFragment() {
        // Required empty public constructor
    }

    /**
     * param2 is not stored; newsCode goes into the arguments, while the parent is set directly on
     * the field.
     */
    public static NewsListFragment newInstance(String newsCode, String param2, NewsFragment newsFragment) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, newsCode);
        fragment.setArguments(args);
        fragment.parentFragment = newsFragment;
        return fragment;
    }

    /**
     * Stores only MarketCode, under the same key as newsCode; the other arguments are not kept,
     * and parentFragment stays null.
     */
    public static NewsListFragment newInstance(String MarketCode, String Stock_code, String param2, String param3) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, MarketCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are present for both factories; newsCode stays null only for instances built
        // with the bare constructor.
        if (getArguments() != null) {
            newsCode = getArguments().getString(ARG_PARAM1);
        }
        AboutController.startAppLockCheck(getActivity());
    }

    /**
     * Empty-result state: the overlay is shown without the reload button, so a tap target is not
     * offered when the server answered with nothing.
     */
    private void showNoDataLayout() {
        rlReloading.setVisibility(View.VISIBLE);
        tvReloadingBtn.setVisibility(View.GONE);
        ivReloading.setImageResource(R.mipmap.no_data_content);
        tvReloading.setText("暂无相关信息");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding, the cache handle, the loading animation and the first request happen only on
        // the first call; later calls return the same view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_trade_news, container, false);
            unbinder = ButterKnife.bind(this, view);
            aCache = ACache.get(getActivity());
            initView();
            initData();
        }
        // A reused view may still be attached to the old container, and adding a view that already
        // has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (null != parent) {
            parent.removeView(view);
        }
        return view;
    }

    private void initData() {
        bdUserInfo = UserController.getBDUserInfo(getActivity());
        // The cache read runs off the main thread; the network request starts at once without
        // waiting for it, so the two race and readCacheData yields to whichever fills newsList
        // first.
        new Thread(() -> readCacheData()).start();
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            // Page 1 of 10 items with reply code 29, the same values as START_PAGEINDEX and
            // REQUEST_PAGESIZE.
            NewsController.GetNewsList(newsCode, 1, 10, handler, 29);

        } else {
            // Without a connection the reload overlay appears at once; tapping it calls initData
            // again.
            showNewError();
        }
    }

    /**
     * Runs on the worker thread from initData and touches views only through handler.post, which
     * runs the update on the handler's thread.
     */
    private void readCacheData() {
        Object newsListCache = aCache.getAsObject("newsList_" + newsCode);
        // Execution continues into the cast when DUtils.isObjEmpty returns true, the same way the
        // handler uses it for parsed responses.
        if (DUtils.isObjEmpty(newsListCache)) {
            ArrayList<NewsListResponse.ResultBean.ItemsBean> datas = (ArrayList<NewsListResponse.ResultBean.ItemsBean>) newsListCache;
            if (datas.size() > 0) {
                DUtils.logI("NewsListCache=" + datas.toString());
                handler.post(() -> {
                    // Skips the cached data if the view was unbound or a network page already
                    // filled newsList, so stale cache never overwrites fresh results.
                    if (rlLoading != null && newsList.isEmpty()) {
                        newsList.addAll(datas);
                        upDataView();
                        rlLoading.setVisibility(View.GONE);
                        rlReloading.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        // Glide image loads for the list are paused in onPause and resumed here, tied to this
        // fragment's visible period.
        GlideApp.with(getActivity()).resumeRequests();
        super.onResume();
    }

    @Override
    public void onPause() {
        GlideApp.with(getActivity()).pauseRequests();
        super.onPause();
    }

    private void initView() {
        ivLoading.setImageResource(R.drawable.xlistview_refreshing_frame);
        // The frame animation for the loading overlay; it keeps running while rlLoading is shown.
        AnimationDrawable drawable = (AnimationDrawable) ivLoading.getDrawable();
        drawable.start();
        ptrlNewsTrade.setOnRefreshListener(this);
        rlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending request replies and delayed refresh runnables are dropped before unbinding, so
        // none of them runs against a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    @OnClick({R.id.rl_reloading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_reloading:
                // Reload repeats the whole start-up sequence: cache read plus page-1 request, or
                // the error overlay again when offline.
                initData();
                break;
        }
    }

    private void upDataView() {
        // Only the parent's first page, while visible to the user, tells the parent to show its
        // success layout.
        if (parentFragment != null && parentFragment.newsAdapter.getItem(0) == this) {
            if (getUserVisibleHint()) {
                parentFragment.showSuccessLayout();
            }
        }
        // The adapter and layout manager are created on the first call only; later calls just tell
        // the existing adapter that newsList changed.
        if (commonAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            prvNewsTrade.setLayoutManager(layoutManager);
            commonAdapter = new CommonAdapter<NewsListResponse.ResultBean.ItemsBean>(getActivity(), R.layout.item_news_list, newsList) {
                @Override
                protected void convert(ViewHolder holder, NewsListResponse.ResultBean.ItemsBean item, int position) {
                    // The server time uses a "T" between date and time; it is replaced with a
                    // space before being passed to DUtils.getDistanceSoFarDate.
                    String showtime = item.getShowtime().replace("T", " ");
                    String dateString = DUtils.getDistanceSoFarDate(showtime);
                    holder.setText(R.id.tv_news_list_title, item.getTitle())
                            .setText(R.id.tv_news_list_date, dateString)
                            .setText(R.id.tv_news_list_source, item.getShowname());
                    String imgUrl = item.getImgurl();
                    // The icon container is hidden for items without an image URL; recycled rows
                    // need the explicit visible/hidden setting either way.
                    if (TextUtils.isEmpty(imgUrl)) {
                        holder.setVisible(R.id.rl_news_list_icon, false);
                    } else {
                        holder.setVisible(R.id.rl_news_list_icon, true);
                        ImageView icon = holder.getView(R.id.iv_news_list_icon);
                        // The application context keeps the image request from holding a reference
                        // to the activity.
                        GlideApp.with(MyApplication.getInstance().getApplicationContext())
                                .asBitmap()
                                .placeholder(R.mipmap.trader_default_logo)
                                .error(R.mipmap.trader_default_logo)
                                .load(imgUrl).into(icon);
                    }
                    // Top and recommend flags share one badge: with both set the recommend text
                    // wins, with only top set the second block leaves the top text visible, and
                    // with neither the badge is hidden.
                    if (item.isIstop()) {
                        holder.setVisible(R.id.tv_news_top, true);
                        holder.setText(R.id.tv_news_top, "置顶");
                    } else {
                        holder.setVisible(R.id.tv_news_top, false);
                    }
                    if (item.isReCommend()) {
                        holder.setVisible(R.id.tv_news_top, true);
                        holder.setText(R.id.tv_news_top, "推荐");
                    } else if (!item.isIstop()) {
                        holder.setVisible(R.id.tv_news_top, false);
                    }
                }
            };
            prvNewsTrade.setAdapter(commonAdapter);
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Position maps straight into newsList because the adapter has no header rows;
                    // the item's link, title, code and image URL are passed to WebNewsActivity.
                    NewsListResponse.ResultBean.ItemsBean itemsBean = newsList.get(position);
                    String link = itemsBean.getLink();
                    String title = itemsBean.getTitle();
                    String simpleStr = itemsBean.getCode();
                    String image = itemsBean.getImgurl();
                    WebNewsActivity.newInstance(getActivity(), link, title, simpleStr, image);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            commonAdapter.notifyDataSetChanged();
        }
    }

    private void updataRecyclerView() {
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            // Bazaar rows read properties at index 0 and 1, so each item needs at least two
            // properties, and every color string must be a form Color.parseColor accepts or it
            // throws.
            adapter = new CommonAdapter<BazaarDetailsItemResponse.ContentBean.ResultBean.ItemsBean>(getActivity(), R.layout.item_bazaar_content, mItemList) {
                @Override
                protected void convert(ViewHolder holder, BazaarDetailsItemResponse.ContentBean.ResultBean.ItemsBean itemsBean, int position) {
                    List<BazaarDetailsItemResponse.ContentBean.ResultBean.ItemsBean.PropertiesBean> properties = itemsBean.getProperties();
                    BazaarDetailsItemResponse.ContentBean.ResultBean.ItemsBean.PublisherBean publisher = itemsBean.getPublisher();
                    BazaarDetailsItemResponse.ContentBean.ResultBean.ItemsBean.CategoryBean category = itemsBean.getCategory();
                    // The category abbreviation precedes the title, separated by three spaces, and
                    // also labels the colored status badge.
                    String title = category.getAbbreviation() + "   " + itemsBean.getTitle();
                    holder.setText(R.id.tv_bazaar_item_title, title)
                            .setText(R.id.tv_bazaar_item_name1, properties.get(0).getName())
                            .setText(R.id.tv_bazaar_item_name2, properties.get(0).getValue())
                            .setTextColor(R.id.tv_bazaar_item_name2, Color.parseColor(properties.get(0).getColor()))
                            .setText(R.id.tv_bazaar_item_price1, properties.get(1).getName())
                            .setText(R.id.tv_bazaar_item_price2, properties.get(1).getValue())
                            .setTextColor(R.id.tv_bazaar_item_price2, Color.parseColor(properties.get(1).getColor()))
                            .setText(R.id.iv_bazaar_item_user_name, publisher.getNick());
                    ImageView goods = (ImageView) holder.getView(R.id.tv_bazaar_item_img);
                    GlideApp.with(MyApplication.getInstance().getApplicationContext())
                            .asBitmap()
                            .load(itemsBean.getImage())
                            .placeholder(R.mipmap.trader_default_logo)
                            .error(R.mipmap.trader_default_logo)
                            .into(goods);
                    ImageView avatar = (ImageView) holder.getView(R.id.iv_bazaar_item_user_img);
                    GlideApp.with(MyApplication.getInstance().getApplicationContext())
                            .asBitmap()
                            .load(publisher.getAvatar())
                            .placeholder(R.mipmap.kuaijia_moren)
                            .error(R.mipmap.kuaijia_moren)
                            .into(avatar);
                    TextView statusView = (TextView) holder.getView(R.id.tv_bazaar_item_status);
                    // mutate gives this view its own copy of the background drawable, so setting
                    // the category color does not tint other views that share the same resource.
                    GradientDrawable myGrad = (GradientDrawable) statusView.getBackground().mutate();
                    String color = category.getColor();
                    myGrad.setColor(Color.parseColor(color));
                    statusView.setText(category.getAbbreviation());
                    BazaarController.initIdentity(holder, publisher.getIdentity());
                    String phone = itemsBean.getPhone();
                    String wechat = itemsBean.getWechat();
                    String qq = itemsBean.getQq();
                    // Each contact icon is shown only when its field is non-empty.
                    holder.setVisible(R.id.iv_bazaar_item_user_phone, !TextUtils.isEmpty(phone));
                    holder.setVisible(R.id.iv_bazaar_item_user_wechat, !TextUtils.isEmpty(wechat));
                    holder.setVisible(R.id.iv_bazaar_item_user_qq, !TextUtils.isEmpty(qq));
                }
            };
            // Replaces the news layout manager and adapter on the same RecyclerView, so once
            // bazaar items are shown the news list is no longer displayed.
            prvNewsTrade.setLayoutManager(layoutManager);
            prvNewsTrade.setAdapter(adapter);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void update() {
        // Shows the bazaar list, then hides both overlays.
        updataRecyclerView();
        rlLoading.setVisibility(View.GONE);
        rlReloading.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The request waits 500 ms before starting; the delayed runnable goes through handler, so
        // onDestroy can cancel it.
        handler.postDelayed(() -> {
            if (NetworkUtil.isNetworkConnected(getActivity())) {
                // A refresh starts again from the first page; its code-31 reply is handled as code
                // 29, which replaces newsList rather than appending.
                pageindex = START_PAGEINDEX;
                NewsController.GetNewsList(newsCode, showTime, START_PAGEINDEX, REQUEST_PAGESIZE, handler, 31);
            } else {
                // Offline, the pull-down is closed with state 1 and the current list is kept.
                pullToRefreshLayout.refreshFinish(1);
            }
        }, 500);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        handler.postDelayed(() -> {
            if (NetworkUtil.isNetworkConnected(getActivity())) {
                // More pages exist while fewer items are held than the server total; for example,
                // with total 25 and 20 items loaded, page 3 is requested, and at 25 the toast
                // appears and loading ends with state 3.
                if (newsList.size() < total) {
                    pageindex++;
                    NewsController.GetNewsList(newsCode, pageindex, REQUEST_PAGESIZE, handler, 30);
                } else {
                    DUtils.toastShow(R.string.load_no_more_data);
                    pullToRefreshLayout.loadmoreFinish(3);
                }
            } else {
                pullToRefreshLayout.loadmoreFinish(1);
            }
        }, 500);
    }

    /**
     * Network-failure state: unlike showNoDataLayout, the reload button is shown, and the loading
     * overlay is hidden.
     */
    private void showNewError() {
        rlLoading.setVisibility(View.GONE);
        rlReloading.setVisibility(View.VISIBLE);
        tvReloadingBtn.setVisibility(View.VISIBLE);
        ivReloading.setImageResource(R.mipmap.reloading);
        tvReloading.setText("网络拥堵，信号挤丢了");
    }

    /**
     * Positive codes carry response JSON in msg.obj: 29 is the first page, 30 a further page, 31 a
     * refresh and 37 a bazaar list. Negative codes show the error layout; -30 also ends the
     * load-more state and steps the page back, and -31 ends the refresh.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // rlLoading is null once the views have been unbound, so replies arriving after that
            // are ignored.
            if (rlLoading == null) {
                return;
            }
            switch (msg.what) {
                case 29:
                    try {
                        String newsListStr = msg.obj.toString();
                        DUtils.logI("newsList==" + msg.obj);
                        NewsListResponse response = GsonUtil.stringToObject(newsListStr, NewsListResponse.class);
                        if (DUtils.isObjEmpty(response)) {
                            if (response.isSucceed()) {
                                NewsListResponse.ResultBean result = response.getResult();
                                // total is updated before the item checks, so onLoadMore sees the
                                // new count even when the page holds no items.
                                total = result.getTotal();
                                int refreshTotal = result.getRefreshtotal();
                                // A positive pull-down offset means a refresh gesture is still
                                // open; it is closed with state 5 and the server's refresh count.
                                if (ptrlNewsTrade.pullDownY > 0) {
                                    ptrlNewsTrade.refreshFinish(5, refreshTotal);
                                }
                                if (DUtils.isObjEmpty(result)) {
                                    ArrayList<NewsListResponse.ResultBean.ItemsBean> items = result.getItems();
                                    if (DUtils.isObjEmpty(items)) {
                                        // The first page replaces the list entirely, so a refresh
                                        // clears out the cached items and older pages.
                                        newsList.clear();
                                        newsList.addAll(items);
                                        if (DUtils.isObjEmpty(newsList)) {
                                            // The cache holds only the latest first page, under
                                            // the same key readCacheData reads.
                                            aCache.put("newsList_" + newsCode, newsList);
                                        }
                                        upDataView();
                                        rlReloading.setVisibility(View.GONE);
                                    } else {
                                        showNoDataLayout();
                                    }
                                    rlLoading.setVisibility(View.GONE);
                                }
                                // Runs whenever the response succeeded, even if the items were
                                // empty; showTime changes later on the worker thread, so a refresh
                                // started before it finishes sends the earlier value.
                                new Thread(() -> showTime = NewsController.sortData(result.getItems())).start();
                            } else {
                                showNoDataLayout();
                            }
                        } else {
                            // When this check fails, the error layout is shown only if no items
                            // are listed yet.
                            if (newsList.size() == 0) {
                                showNewError();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showNewError();
                    }
                    break;

                case 30:
                    try {
                        String newsListStr = msg.obj.toString();
                        DUtils.logI("newsList==stringLoadMore==" + msg.obj);
                        NewsListResponse response = GsonUtil.stringToObject(newsListStr, NewsListResponse.class);
                        if (DUtils.isObjEmpty(response)) {
                            // On success the page is appended and load-more is closed with state
                            // 0; an empty page closes it with state 3, the same state used when no
                            // more data is available.
                            if (response.isSucceed()) {
                                NewsListResponse.ResultBean result = response.getResult();
                                total = result.getTotal();
                                if (DUtils.isObjEmpty(result)) {
                                    ArrayList<NewsListResponse.ResultBean.ItemsBean> items = result.getItems();
                                    if (DUtils.isObjEmpty(items)) {
                                        newsList.addAll(items);
                                        upDataView();
                                        ptrlNewsTrade.loadmoreFinish(0);
                                        rlReloading.setVisibility(View.GONE);
                                    } else {
                                        ptrlNewsTrade.loadmoreFinish(3);
                                    }
                                    rlLoading.setVisibility(View.GONE);
                                }
                            } else {
                                // The failed page is stepped back, so the next pull-up asks for
                                // the same page again.
                                pageindex--;
                                ptrlNewsTrade.loadmoreFinish(2);
                            }
                        } else {
                            showNewError();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showNewError();
                    }
                    break;

                case 31: {
                    // A refresh result is handled like the first page
                    Message forward = new Message();
                    forward.obj = msg.obj;
                    forward.what = 29;
                    // The copy is queued on this handler and runs after the current message,
                    // through the code-29 branch.
                    sendMessage(forward);
                    break;
                }

                case -29:
                    showNewError();
                    break;

                case -30:
                    // Undoes the increment from onLoadMore, because that page never arrived.
                    pageindex--;
                    ptrlNewsTrade.loadmoreFinish(2);
                    showNewError();
                    break;

                case -31:
                    // Closes the pull-down with state 1, as onRefresh does when offline, before
                    // the error overlay covers the list.
                    ptrlNewsTrade.refreshFinish(1);
                    showNewError();
                    break;

                case 37:
                    try {
                        String bazaarDetailsListStr = msg.obj.toString();
                        DUtils.logI("bazaarDetailsListStr==" + msg.obj);
                        BazaarDetailsItemResponse detailsItemResponse = GsonUtil.stringToObject(bazaarDetailsListStr, BazaarDetailsItemResponse.class);
                        if (DUtils.isObjEmpty(detailsItemResponse)) {
                            BazaarDetailsItemResponse.ContentBean content = detailsItemResponse.getContent();
                            if (DUtils.isObjEmpty(content)) {
                                if (content.isSucceed()) {
                                    BazaarDetailsItemResponse.ContentBean.ResultBean result = content.getResult();
                                    if (DUtils.isObjEmpty(result)) {
                                        result.getTotal();
                                        List<BazaarDetailsItemResponse.ContentBean.ResultBean.ItemsBean> items = result.getItems();
                                        if (DUtils.isObjEmpty(items)) {
                                            // The bazaar list is replaced as a whole; update then
                                            // installs or refreshes its adapter.
                                            mItemList.clear();
                                            mItemList.addAll(items);
                                            NewsListFragment.this.update();
                                        } else {
                                            showNoDataLayout();
                                        }
                                        rlLoading.setVisibility(View.GONE);
                                    }
                                } else {
                                    showNoDataLayout();
                                }
                            }
                        } else {
                            showNewError();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showNewError();
                    }
                    break;

                case -37:
                    // A bazaar request failure shows the same error overlay as a news request
                    // failure.
                    showNewError();
                    break;
            }
        }
    };
}
