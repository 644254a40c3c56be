/*
 * Shows one tab's paged list of advertisement cards, fetched as JSON through
 * NetworkConnectionController and merged into a list that a RecyclerView adapter reads directly.
 * Each request reports back to mHandler with a message code: 43 or 44 for refresh or load-more
 * success, -43 or -44 for failure. The handler parses the JSON with Gson, replaces or extends
 * mList, updates the paging state and the empty/error notice, and caches page 1 in ACache under a
 * key built from tabStatus. Pull-to-refresh reloads page 1, and load-more asks for the next page
 * only when every page so far came back full. Visibility and lifecycle callbacks record when the
 * tab was left and start an automatic refresh after five minutes away.
 */
package com.braredex.foreignexchangeeye.view.advertising;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.constant.FirstPageConstant;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpageslide.base.LazyFragment;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.NormalDecoration;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.google.gson.Gson;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.controller.ExRightController;
import com.libs.view.optional.controller.KaihuController;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Dip;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.libs.view.optional.widget.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LookAdsFragment extends LazyFragment
        implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Prefix for every log line of this class; the constructor also copies it into the inherited
     * CLASS_TAG.
     */
    private static final String CLASS = LookAdsFragment.class.getSimpleName()+" ";
    public Unbinder unbinder;
    RecyclerView recyclerView;
    SmartRefreshLayout localSmartRefreshLayout;
    public SmartRefreshLayout mSmartRefreshLayout;
    LoadNoticeGroup mLoadNoticeGroup;
    ImageView guo_du_ye;
    private LoadMoreWrapper mLoadMoreWrapper;
    private View mLoadMoreView;
    private MyRecycleViewAdapter adapter;
    private LayoutInflater mInflater;
    private View mRootView;
    private Handler parentHandler;
    private KaihuController kaihuController;
    private TraderFirst.ContentBean.ResultBean traderM1;
    /**
     * Item count the server reports for the whole category; paging stops once mList.size() reaches
     * it.
     */
    private int total;
    /**
     * The adapter is built over this same list object, so the handler's clear and addAll calls
     * become visible after notifyDataSetChanged. Only a page-1 result clears it.
     */
    private final ArrayList<GetUltimateCategoryAdsResponse.ContentBean.ResultBean.ItemsBean> mList = new ArrayList<>();
    /**
     * Last page merged into mList, starting at 1. Only successful results change it, so a failed
     * load-more leaves the same next page to be requested again.
     */
    private int pageindex = 1;
    /**
     * Card height in pixels. onCreateView overwrites it from the screen width and the 148:730
     * ratio, and the image callbacks derive it from the image's own size only while it is 0.
     */
    private int newViewHeight = FunctionHelper.dp2pxInt(70);
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private Gson gson = new Gson();
    /**
     * Tracks whether load-more is on; convert reads it to decide whether the last card shows the
     * end-of-list divider.
     */
    private boolean mEnableLoadMore = true;
    /**
     * adsHeight and adsWidth are used only as a height:width ratio, never as pixel sizes.
     */
    private static final int adsHeight = 148;
    private static final int adsWidth = 730;
    private HashMap<Integer, List<String>> labelsMap = new HashMap<>();
    /**
     * Stays "0" unless onCreate finds a logged-in user with a non-empty id.
     */
    private String userId = "0";//用户ID
    private ACache mCache;
    /**
     * Tab position taken from the arguments; 0 loads immediately, any other value loads after a
     * delay. -1 when no arguments are given.
     */
    private int showIndex = -1;
    /**
     * Page size for every request, and also the paging test: a page is treated as full when the
     * list holds exactly pageindex * 20 items.
     */
    public static final int REQUEST_PAGESIZE = 20;
    public String tabName = "";
    public String tabStatus = "";
    /**
     * 1000 * 60 * 5 = 300,000 ms, i.e. five minutes away before an automatic refresh.
     */
    private static final long REFRESH_TIME = 1000 * 60 * 5;
    /**
     * Set just before an automatic refresh starts and cleared when the next refresh success (43)
     * arrives.
     */
    private boolean isAutoRefresh = false;
    /**
     * Time the tab was last left, in epoch milliseconds. -1 means it has not been left yet, which
     * suppresses auto refresh.
     */
    private long lastStayTime = -1;

    /**
     * Hands this class's log prefix to the LazyFragment base.
     */
    public LookAdsFragment() {
        CLASS_TAG = CLASS;
    }


    private LinearLayoutManager linearLayoutManager;

    /**
     * Factory; the bundle supplies showIndex, REQUEST_DATA_NAME and REQUEST_DATA_TYPE, which
     * onCreate reads.
     */
    public static LookAdsFragment newInstance(Bundle bundle) {
        LookAdsFragment fragment = new LookAdsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the tab keeps showIndex -1 and empty tabName and tabStatus, so
        // requests and cache keys use an empty type.
        if (getArguments() != null) {
            this.showIndex = getArguments().getInt("showIndex", -1);
            this.tabName = getArguments().getString("REQUEST_DATA_NAME", "");
            this.tabStatus = getArguments().getString("REQUEST_DATA_TYPE", "");
        }
        String userOpenId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
        // Both conditions are needed: a login flag with an empty id still leaves userId at "0".
        if (UserController.isUserLogin(MyApplication.getInstance()) && !TextUtils.isEmpty(userOpenId)) {//有效登录
            this.userId = userOpenId;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is inflated once and reused when the fragment's view is recreated, so the
        // list and its adapter survive tab switching.
        if (mRootView == null) {
            mInflater = LayoutInflater.from(getActivity());
            mRootView = mInflater.inflate(R.layout.base_fragment_look_ads, null);
        } else {
            // A reused view may still be attached to the previous container; Android refuses to
            // add a view that already has a parent, so it is detached first.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        // Cache for the raw page-1 JSON. It is fetched on every onCreateView, before any handler
        // message can use it.
        mCache = ACache.get(getActivity());
        unbinder = ButterKnife.bind(this, mRootView);
        initView();
        DUtils.statusBarCompat(getActivity(), true, true);
        // 获取屏幕宽度，赋值给mScreenWidth
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels; // 屏幕宽度（像素）
        mScreenHeight = dm.heightPixels;

        // Integer arithmetic, multiply first: if the width minus Dip.dip30 were 1000 px, the
        // height is 1000 * 148 / 730 = 148000 / 730 = 202.
        newViewHeight = ((mScreenWidth - Dip.dip30) * adsHeight / adsWidth);
        // The first tab (showIndex 0) loads at once; other tabs wait 1500 ms, so neighbouring
        // pages created together do not all request at the same moment.
        int dalyTitme = 1500;
        if (showIndex == 0) {
            dalyTitme = 0;
        }
        // The load runs through mHandler, so the request starts on this handler's looper; an
        // exception is only printed, leaving the list empty until a refresh.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    initData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, dalyTitme);
        return mRootView;
    }

    /**
     * Runs when a pager shows or hides this tab. It branches on the inherited mIsVisibleToUser
     * flag rather than on the argument.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mIsVisibleToUser) {
            Logx.d(CLASS + tabName + "  " + tabStatus + ">>> setUserVisibleHint  lastStayTime=" + lastStayTime + " isVisible=" + isVisible() + " mIsHidden=" + mIsHidden + " mIsVisibleToUser=" + mIsVisibleToUser);
            // Both guards stop work when the fragment is not actually on screen, such as before
            // its view is attached.
            if (!this.isVisible()) {//忽略无效操作
                return;
            }
            if (!mIsVisibleToUser) {//忽略无效操作
                return;
            }
            // If lastStayTime is -1 the difference is huge and passes this test, so the inner -1
            // check is what prevents a refresh on first show. Example: left at 1,000,000 and shown
            // again at 1,300,000 gives 300,000 ≥ REFRESH_TIME, so it refreshes.
            if ((System.currentTimeMillis() - lastStayTime) >= REFRESH_TIME) {
                if (lastStayTime == -1) {
                    return;
                }
                Logx.d(CLASS + tabName + "  " + tabStatus + ">>> 超过5分钟 lastStayTime=" + lastStayTime + " showIndex=" + showIndex);
                // autoRefresh fires the layout's refresh callback, which leads to onRefresh and
                // initData for page 1. The 100 ms delay lets the tab finish becoming visible
                // first.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Logx.d(CLASS + tabName + "  " + tabStatus + ">>setUserVisibleHint>run> 超过5分钟 lastStayTime=" + lastStayTime + " showIndex=" + showIndex);
                            isAutoRefresh = true;
                            localSmartRefreshLayout.autoRefresh();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 100);

            }
        } else {
            // The leave time is recorded only if the view is on screen, so hints received before
            // the view exists do not start the five-minute clock.
            if (isVisible()) {
                // 暂停时间
                lastStayTime = System.currentTimeMillis();
            }
            Logx.d(CLASS + tabName + "  " + tabStatus + ">>> setUserVisibleHint  lastStayTime=" + lastStayTime + " isVisible=" + isVisible() + " mIsHidden=" + mIsHidden + " mIsVisibleToUser=" + mIsVisibleToUser);
        }
    }

    /**
     * Same five-minute check as setUserVisibleHint, covering a return from another screen while
     * this tab was the one shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        log(CLASS + tabName + "  " + tabStatus + ">>> onResume  isVisible=" + isVisible() + " mIsHidden=" + mIsHidden + " mIsVisibleToUser=" + mIsVisibleToUser);
        Logx.d(CLASS + tabName + "  " + tabStatus + ">>> onResume  lastStayTime=" + lastStayTime);
        if (this.isVisible()) {
            if (!mIsVisibleToUser) {//忽略无效操作
                return;
            }
            // The -1 check follows the time test for the same reason as in setUserVisibleHint: an
            // unset lastStayTime always passes the subtraction.
            if ((System.currentTimeMillis() - lastStayTime) >= REFRESH_TIME) {
                if (lastStayTime == -1) {
                    return;
                }
                Logx.d(CLASS + tabName + "  " + tabStatus + ">>> 超过5分钟 lastStayTime=" + lastStayTime);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Logx.d(CLASS + tabName + "  " + tabStatus + ">>>onResume run> 超过5分钟 lastStayTime=" + lastStayTime + " showIndex=" + showIndex);
                            isAutoRefresh = true;
                            localSmartRefreshLayout.autoRefresh();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 100);

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        log(CLASS + tabName + "  " + tabStatus + ">>> onPause ");
        // Only the tab the user is looking at records a leave time on pause, so hidden tabs in the
        // same pager are not auto-refreshed on return.
        if (this.isVisible() && mIsVisibleToUser) {
            // 暂停时间
            lastStayTime = System.currentTimeMillis();
        }
        Logx.d(CLASS + tabName + "  " + tabStatus + ">>> onPause  lastStayTime=" + lastStayTime);

    }

    /**
     * Must run after the root view exists and the bindings are done, because it touches guo_du_ye
     * and mLoadNoticeGroup directly. Pull-to-refresh and load-more both call back into this
     * fragment.
     */
    public void initView() {
        guo_du_ye.setVisibility(View.GONE);
        mLoadNoticeGroup.setNoDataErrorColorBG(0xfff5f5f5);
        if (localSmartRefreshLayout != null) {
            ClassicsHeader header = new ClassicsHeader(getActivity());
            header.setEnableLastTime(false);
            localSmartRefreshLayout.setRefreshHeader(header);
            localSmartRefreshLayout.setHeaderHeight(35);
            localSmartRefreshLayout.setRefreshFooter(new SmartFooter(getActivity()));
            localSmartRefreshLayout.setOnRefreshListener(this);
            localSmartRefreshLayout.setOnLoadMoreListener(this);
            localSmartRefreshLayout.setEnableLoadMore(true);
            localSmartRefreshLayout.setEnableRefresh(true);
        }
        // Tapping reload on the error notice requests page 1 again through the same path as
        // pull-to-refresh.
        mLoadNoticeGroup.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    /**
     * The first call builds the whole list setup. Later calls only notify the wrapper, because the
     * adapter already reads mList directly.
     */
    private void setRvAdapter() {
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        }
        adapter = new MyRecycleViewAdapter(getActivity(), mList);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new NormalDecoration(0, 0));
        mLoadMoreWrapper = new LoadMoreWrapper<>(adapter);
        // The wrapper's own load-more callback does nothing; next pages are requested only from
        // onLoadMore through SmartRefreshLayout.
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }

        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                try {
                    // The position is checked against mList because the click can arrive after the
                    // list has been replaced.
                    if (position >= 0 && position < mList.size()) {//防越界
                        // isDoubleClick returns early on a rapid second tap, so one tap does not
                        // open the target twice.
                        if (ExRightController.isDoubleClick()) return;
                        GetUltimateCategoryAdsResponse.ContentBean.ResultBean.ItemsBean trader = mList.get(position);
                        // Only one KaihuController is kept; the previous one is destroyed before a
                        // new one handles this item.
                        if (kaihuController != null) {
                            kaihuController.destroy();
                        }
                        kaihuController = new KaihuController(getActivity());
                        kaihuController.jump(trader);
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

    /**
     * On StockInitController's runner, reads the cached page-1 JSON and its page index for this
     * tab. If both are valid and the list is still empty, it posts them to mHandler as message 28
     * with the page in arg1. In every case it posts -43 after one second.
     */
    private void readCache() {
        try {
            StockInitController.getInstance().postRun(new Runnable() {
                @Override
                public void run() {
                    try {
                        final String traders = mCache.getAsString(FirstPageConstant.CACHE_LIST_DATA_GetUltimateAdMaterials+tabStatus);
                        String pageindexStr = mCache.getAsString(FirstPageConstant.CACHE_LIST_DATA_GetUltimateAdMaterials+tabStatus+"pageindex");
                        // This local shadows the field; it only validates the cached value and
                        // never changes the fragment's paging state.
                        int pageindex = -1;
                        if (!TextUtils.isEmpty(pageindexStr)) {
                            pageindex = Integer.parseInt(pageindexStr);
                        }
                        Logx.d(CLASS+tabName + "  " + tabStatus+">>>缓存>>>>>>所有旗舰店的广告信息列表列表  TAB column showIndex==" + showIndex + " mList.size()=" + mList.size());
                        // Cache is used only before any network data arrives (mList empty) and
                        // only with a positive saved page index; an unparsable index throws into
                        // the catch below.
                        if (traders != null && !TextUtils.isEmpty(pageindexStr) && !TextUtils.isEmpty(traders) && pageindex > 0 && mList.size() == 0) {
                            Message msg = mHandler.obtainMessage(28);
                            msg.obj = traders;
                            msg.arg1 = pageindex;
                            msg.sendToTarget();
                        }
                        mHandler.sendEmptyMessageDelayed(-43, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always requests page 1 with success code 43, so every refresh path replaces the list rather
     * than appending to it.
     */
    protected void initData() {
        try {
            NetworkConnectionController.GetUltimateCategoryAds(mHandler, 43, 1, REQUEST_PAGESIZE, this.tabStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Base-class refresh hook: it keeps the layout it is given (a null one is ignored) and reloads
     * page 1.
     */
    @Override
    public void onRefreshData(SmartRefreshLayout s) {
        if (s != null) {
            mSmartRefreshLayout = s;
        }
        // 下拉刷新
        initData();
    }

    // 刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // 下拉刷新
        initData();
    }

    // 加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Stopping the scroll first keeps a running fling from interfering as the footer and new
        // rows change.
        recyclerView.stopScroll();
        // Asks for the next page only if every page so far was full and the server has more.
        // Example: pageindex 2, 40 items, total 55 gives 40 == 2*20 and 40 < 55, so page 3 is
        // requested. With 35 items, or with total 40, it goes to the else branch.
        if (adapter != null && mList.size() == pageindex * REQUEST_PAGESIZE && mList.size() < total) {
            NetworkConnectionController.GetUltimateCategoryAds(mHandler, 44, pageindex + 1, REQUEST_PAGESIZE, this.tabStatus);
        } else {
            int size = mList.size();
            if (size > 0) {

            }
            // No request is made here, so the footer is closed at once in no-more-data state and
            // load-more is turned off until the next refresh success turns it back on.
            if (localSmartRefreshLayout != null) {
                localSmartRefreshLayout.finishLoadMore(0, true, true);
                localSmartRefreshLayout.setEnableLoadMore(false);
                mEnableLoadMore = false;
                if (mLoadMoreWrapper != null) {
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
            }

        }
    }


    private int getCount() {
        return mList.size();
    }


    /**
     * The only item type: it binds one ad card. isForViewType accepts every item, so all rows use
     * this layout.
     */
    class FirstPageNewsItemDelagate implements ItemViewDelegate<GetUltimateCategoryAdsResponse.ContentBean.ResultBean.ItemsBean> {
        private Context mContext;

        public FirstPageNewsItemDelagate(Context context) {
            mContext = context;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_look_ads;
        }

        @Override
        public boolean isForViewType(GetUltimateCategoryAdsResponse.ContentBean.ResultBean.ItemsBean item, int position) {
            return true;
        }

        /**
         * Binds one card: tag label, margins, trader name and icon, then the banner image, loaded
         * asynchronously. Any exception ends binding quietly and leaves whatever was already set.
         */
        @Override
        public void convert(ViewHolder holder, final GetUltimateCategoryAdsResponse.ContentBean.ResultBean.ItemsBean item, final int position) {
            try {
                final View ads_group = holder.getView(R.id.ads_group);
                final ImageView trader_icon = holder.getView(R.id.trader_icon);
                TextView trader_name_tv = holder.getView(R.id.trader_name);
                TextView trader_tab_type_name = holder.getView(R.id.trader_tab_type_name);
                // An empty tag hides the label completely, so it takes no space.
                if (!TextUtils.isEmpty(item.getTag())) {
                    trader_tab_type_name.setVisibility(View.VISIBLE);
                    trader_tab_type_name.setText(item.getTag());
                } else {
                    trader_tab_type_name.setVisibility(View.GONE);
                }
                holder.getView(R.id.iv_look_ads_shadow);
                RelativeLayout.LayoutParams margin_layoutParams = (RelativeLayout.LayoutParams) ads_group.getLayoutParams();
                View divider = holder.getView(R.id.last_item_divider);
                divider.setVisibility(View.GONE);
                // Every card gets a top margin of Dip.dip10; only the last one gets the extra
                // bottom Dip.dip20. With a single item, position 0 matches first, so that card
                // gets no bottom margin.
                if (position == 0) {
                    margin_layoutParams.topMargin = Dip.dip10;
                    margin_layoutParams.bottomMargin = 0;
                } else if (position == mList.size() - 1) {
                    margin_layoutParams.topMargin = Dip.dip10;
                    margin_layoutParams.bottomMargin = Dip.dip20;
                    // The end divider needs load-more to be off and at least one full page; a list
                    // shorter than 20 never shows it.
                    if (!mEnableLoadMore && mList.size() >= REQUEST_PAGESIZE) {
                        divider.setVisibility(View.VISIBLE);
                    }
                } else {
                    margin_layoutParams.topMargin = Dip.dip10;
                    margin_layoutParams.bottomMargin = 0;
                }

                ads_group.setLayoutParams(margin_layoutParams);
                final RoundImageView image = holder.getView(R.id.iv_first_ads_image);
                image.setRound(Dip.dip6);
                image.setMyPadding(0);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);

                trader_name_tv.setText(BasicUtils.createNameCE(item.getEsname(), item.getCsname()));
                // Without an icon URL the default icon is set directly, so a recycled row does not
                // keep the previous trader's icon.
                if (!TextUtils.isEmpty(item.getIco())) {
                    GlideApp.with(mContext).load(item.getIco())
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.mipmap.kuaijia_moren)
                            .error(R.mipmap.kuaijia_moren)
                            .into(trader_icon);
                } else {
                    trader_icon.setImageResource(R.mipmap.kuaijia_moren);
                }
                final String imagepath = item.getImage();
                // The path is stored as the view's tag and the default banner is shown first, so a
                // recycled row never briefly shows the previous card's image.
                image.setTag(imagepath);
                image.setImageResource(R.mipmap.first_banner_df);
                Logx.i(CLASS+tabName + "  " + tabStatus+">>>displayImage imagepath="+imagepath);
                // GIF paths load as animated drawables and all other paths as bitmaps. A null path
                // throws here, the outer catch handles it, and the default banner stays.
                if (imagepath.toLowerCase().endsWith("gif")) {
                    GlideApp.with(LookAdsFragment.this.getContext())
                            .asGif()
                            .load(imagepath)
                            .into(new SimpleTarget<GifDrawable>() {
                                @Override
                                public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
                                    try {
                                        float imgw = 0, imgh = 0;
                                        float window_width = mScreenWidth - Dip.dip30;
                                        imgw = resource.getIntrinsicWidth();
                                        imgh = resource.getIntrinsicHeight();
                                        // If the holder was rebound to another item while loading,
                                        // its tag changed and this late result is dropped.
                                        if (!imagepath.equals(image.getTag())) {
                                            return;
                                        }
                                        // Fallback used only while newViewHeight is 0: it scales
                                        // the image to the card width. Example: width 1000 and a
                                        // 730x148 image give 1000/730*148 ≈ 202.7, stored as 202.
                                        if (newViewHeight == 0 && imgw > 0 && imgh > 0) {
                                            float screen_rate = window_width / imgw;
                                            float myH = screen_rate * imgh;
                                            newViewHeight = (int) myH;
                                        }
                                        // The height is written into the group's current
                                        // LayoutParams object; no new params are created.
                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ads_group.getLayoutParams();
                                        layoutParams.height = newViewHeight;
                                        image.setImageDrawable(resource);
                                        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                }
                            });
                } else {
                    // Same flow as the GIF branch, but for bitmaps with disk caching, plus a
                    // placeholder and error image on the request itself.
                    GlideApp.with(LookAdsFragment.this.getActivity())
                            .asBitmap()
                            .placeholder(R.mipmap.first_banner_df)
                            .error(R.mipmap.first_banner_df)
                            .load(imagepath)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    if (resource != null) {
                                        try {
                                            float imgw = 0, imgh = 0;
                                            float window_width = mScreenWidth - Dip.dip30;
                                            imgw = resource.getWidth();
                                            imgh = resource.getHeight();
                                            if (!imagepath.equals(image.getTag())) {
                                                return;
                                            }
                                            if (newViewHeight == 0 && imgw > 0 && imgh > 0) {
                                                float screen_rate = window_width / imgw;
                                                float myH = screen_rate * imgh;
                                                newViewHeight = (int) myH;
                                            }
                                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ads_group.getLayoutParams();
                                            layoutParams.height = newViewHeight;
                                            image.setImageBitmap(resource);
                                            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    public Handler getParentHandler() {
        return parentHandler;
    }

    public void setParentHandler(Handler parentHandler) {
        this.parentHandler = parentHandler;
    }

    // 43/44: refresh/load-more success; -43/-44: refresh/load-more failure
    private Handler mHandler = new Handler(Looper.myLooper()) {
        // All network results arrive here. If the activity is gone or finishing, every pending
        // callback and message is dropped so no view is touched after teardown.
        @Override
        public void handleMessage(Message msg) {
            try {
                if (getActivity() == null || getActivity().isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    // Failure: the matching spinner is closed as failed. Data already shown is
                    // kept, and the error notice appears only when the list is empty, with a
                    // data-error text if online or a network error otherwise.
                    case -43:
                    case -44: {
                        if (msg.what == -43) {
                            Logx.e(CLASS+tabName + "  " + tabStatus+">>>所有旗舰店的广告信息列表列表 onRefresh Error ");
                        }
                        if (localSmartRefreshLayout != null) {
                            if (msg.what == -44) {
                                localSmartRefreshLayout.finishLoadMore(false);
                            } else {
                                localSmartRefreshLayout.finishRefresh(false);
                            }
                        }
                        if (mList.size() <= 0) {
                            guo_du_ye.setVisibility(View.GONE);
                            if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                                mLoadNoticeGroup.initDataError(getResources().getString(R.string._018020));
                            } else {
                                mLoadNoticeGroup.initNetError();
                            }
                        } else {
                            guo_du_ye.setVisibility(View.GONE);
                            mLoadNoticeGroup.hide();
                        }
                        break;
                    }
                    // Success. Refresh results are applied at once, load-more results after 500
                    // ms. Refresh also turns load-more back on and clears the no-more-data state
                    // left by an earlier last page.
                    case 44:
                    case 43:
                        int delayTime = 500;
                        if (msg.what == 44) {
                            Logx.d(CLASS+tabName + "  " + tabStatus + ">>>所有旗舰店的广告信息列表列表 loadMore success pageindex=" + pageindex);
                            if (localSmartRefreshLayout != null) {
                                localSmartRefreshLayout.finishLoadMore(0, true, false);
                            }
                        } else {
                            Logx.d(CLASS+tabName + "  " + tabStatus+">>>所有旗舰店的广告信息列表列表 onRefresh success pageindex=" + pageindex);
                            // Clearing the flag here lets the next automatic refresh set it again.
                            if (isAutoRefresh) {
                                Logx.d(CLASS+tabName + "  " + tabStatus + ">>>自动刷新 超过5分钟");
                                isAutoRefresh = false;
                            }
                            if (localSmartRefreshLayout != null) {
                                localSmartRefreshLayout.finishRefresh(true);
                            }
                            if (localSmartRefreshLayout != null) {
                                localSmartRefreshLayout.setEnableLoadMore(true);
                                localSmartRefreshLayout.resetNoMoreData();
                            }
                            mEnableLoadMore = true;
                            delayTime = 0;
                        }
                        // obj carries the raw JSON and arg2 the page it answers; a null obj throws
                        // into the outer catch after the spinner has already been closed.
                        final String data = msg.obj.toString();
                        Logx.d(CLASS+tabName + "  " + tabStatus+">>>所有旗舰店的广告信息列表列表  data==" + msg.obj);
                        final int page = msg.arg2;
                        // Parsing and merging run in a posted task; a Gson failure leaves infos
                        // null, which ends in the empty-list check below.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                boolean isRowData = false;
                                GetUltimateCategoryAdsResponse infos = null;
                                try {
                                    infos = gson.fromJson(data, GetUltimateCategoryAdsResponse.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (infos != null) {
                                    // Total and items are applied only when the response reports
                                    // success with a result; an empty item list changes nothing
                                    // but total.
                                    if (infos.getContent() != null && infos.getContent().isSucceed() && infos.getContent().getResult() != null) {
                                        total = infos.getContent().getResult().getTotal();
                                        ArrayList<GetUltimateCategoryAdsResponse.ContentBean.ResultBean.ItemsBean> result = infos.getContent().getResult().getItems();
                                        if (result != null && result.size() > 0) {
                                            Logx.d(CLASS+tabName + "  " + tabStatus+">>>所有旗舰店的广告信息列表列表 onRefresh success pageindex=" + pageindex + " result.size()=" + result.size());
                                            // Page 1 replaces everything. A later page is appended
                                            // only if it is exactly the next one after pageindex,
                                            // so duplicate or out-of-order answers are ignored.
                                            if (page == 1) {//下拉刷新
                                                mList.clear();
                                                pageindex = page;
                                                mList.addAll(result);
                                            } else {//加载更多
                                                if (mList.size() > 0 && page == pageindex + 1) {
                                                    pageindex = page;
                                                    mList.addAll(result);
                                                }
                                            }
                                            // When the list holds every item the server reported,
                                            // the footer switches to no-more-data and load-more is
                                            // turned off. Example: total 40 after pages 1 and 2.
                                            if (mList.size() == total) {
                                                localSmartRefreshLayout.finishLoadMore(0, true, true);
                                                localSmartRefreshLayout.setEnableLoadMore(false);
                                                mEnableLoadMore = false;
                                            }
                                            setRvAdapter();
                                            guo_du_ye.setVisibility(View.GONE);
                                            mLoadNoticeGroup.hide();
                                            isRowData = true;
                                        }
                                    }
                                }
                                // The notice is decided from the final list size, so a failed
                                // parse after earlier success still leaves the old data visible.
                                if (mList.size() <= 0) {
                                    guo_du_ye.setVisibility(View.GONE);
                                    if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                                        mLoadNoticeGroup.initDataError(getResources().getString(R.string._018020));
                                    } else {
                                        mLoadNoticeGroup.initNetError();
                                    }
                                } else {
                                    guo_du_ye.setVisibility(View.GONE);
                                    mLoadNoticeGroup.hide();
                                }
                                // Only fresh page-1 data is cached, raw JSON and page index
                                // together, through StockInitController's runner.
                                if (isRowData && page == 1) {
                                    StockInitController.getInstance().postRun(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                mCache.put(FirstPageConstant.CACHE_LIST_DATA_GetUltimateAdMaterials+tabStatus, data);
                                                mCache.put(FirstPageConstant.CACHE_LIST_DATA_GetUltimateAdMaterials+tabStatus + "pageindex", "" + pageindex);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        }, delayTime);
                        break;
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    };

    /**
     * List adapter over mList with the single card delegate registered.
     */
    class MyRecycleViewAdapter extends MultiItemTypeAdapter<GetUltimateCategoryAdsResponse.ContentBean.ResultBean.ItemsBean> {
        public MyRecycleViewAdapter(Context context, List<GetUltimateCategoryAdsResponse.ContentBean.ResultBean.ItemsBean> datas) {
            super(context, datas);
            addItemViewDelegate(new FirstPageNewsItemDelagate(context));
        }
    }

    /**
     * Stops any fling, then jumps to the first row; scrollToPositionWithOffset(0, 0) also aligns
     * that row's top edge with the top of the list.
     */
    @Override
    public void scrollTop() {
        if (this.recyclerView != null && linearLayoutManager != null) {
            this.recyclerView.stopScroll();
            this.recyclerView.scrollToPosition(0);
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }
}
