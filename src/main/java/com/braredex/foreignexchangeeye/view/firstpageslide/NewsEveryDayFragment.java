/*
 * Shows a paged list of daily news items, each with a banner image, in a pull-to-refresh
 * RecyclerView inside a lazily loaded fragment. A refresh asks NetworkConnectionController for
 * page 1 with what code 210, and load-more asks for the next page with 211. Results and their
 * failures (-210, -211) come back on mHandler, which parses the JSON with Gson, merges the page
 * into mList and switches the refresh layout's load-more state on or off. mList, pageindex, total
 * and mEnableLoadMore are shared by the handler, onLoadMore and the item delegate. A successful
 * first page is written to ACache on a background runner; readCache reads it back and posts it to
 * mHandler as message 28. setRvAdapter builds the adapter chain on its first call and only
 * notifies it on later calls.
 */
package com.braredex.foreignexchangeeye.view.firstpageslide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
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

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.constant.FirstPageConstant;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.WebNewsActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.base.LazyFragment;
import com.braredex.foreignexchangeeye.view.firstpageslide.model.HomeEveryDayNewsBean;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.NormalDecoration;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.google.gson.Gson;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.controller.ExRightController;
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

public class NewsEveryDayFragment extends LazyFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Backing list of the adapter, which holds it by reference, so the list is changed in place
     * (clear and addAll) and never replaced. Its size is compared with pageindex times
     * REQUEST_PAGESIZE and with total to decide whether another page exists.
     */
    private final ArrayList<HomeEveryDayNewsBean.ResultBean.ItemsBean> mList = new ArrayList<>();

    private static final String CLASS = NewsEveryDayFragment.class.getSimpleName()+" ";
    private LoadMoreWrapper mLoadMoreWrapper;
    private TraderFirst.ContentBean.ResultBean traderM1;
    private MyRecycleViewAdapter adapter;
    /**
     * Highest page already merged into mList, starting at 1. The handler raises it only when the
     * response it receives is exactly the next page.
     */
    private int pageindex=1;
    /**
     * Five minutes in milliseconds: 1000 * 60 * 5 = 300000.
     */
    private final static long REFRESH_TIME = 1000*60*5;
    /**
     * Height in pixels applied to each banner container once an image arrives. onCreateView
     * replaces this starting value with one scaled to the screen width.
     */
    private int newViewHeight = FunctionHelper.dp2pxInt(70);
    private int mScreenWidth=0;
    private int mScreenHeight=0;
    private LinearLayoutManager linearLayoutManager;
    private Gson gson = new Gson();
    /**
     * Mirrors whether the refresh layout still allows load-more. The item delegate reads it to
     * show the end-of-list divider under the last item.
     */
    private boolean mEnableLoadMore = true;
    /**
     * Total item count reported by the latest successful response. It is an upper bound for paging
     * in onLoadMore and in the handler.
     */
    private int total;
    public static final int REQUEST_PAGESIZE = 20;
    /**
     * Integer-keyed map of string lists; nothing shown in this class reads or writes it.
     */
    private HashMap<Integer,List<String>> labelsMap = new HashMap<>();

    /**
     * Defaults to "0" and is replaced in onCreate by the stored user id, but only when a user is
     * logged in and that id is non-empty.
     */
    private String userId = "0";
    private boolean isAutoRefresh = false;
    /**
     * Wall-clock time of the last pause that happened while the page was visible to the user, or
     * -1 if no such pause has happened yet.
     */
    private long lastStayTime = -1;

    /**
     * Sets the base class tag so that LazyFragment logging carries this class's simple name.
     */
    public NewsEveryDayFragment() {
        CLASS_TAG = CLASS;
    }

    /**
     * Factory that attaches the given arguments Bundle before the fragment is added.
     */
    public static NewsEveryDayFragment newInstance(Bundle args) {
        NewsEveryDayFragment fragment = new NewsEveryDayFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        String userId2 = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
        boolean userLogin = UserController.isUserLogin(MyApplication.getInstance());
        if(userLogin && !TextUtils.isEmpty(userId2)){
            userId=userId2;
        }
    }
    /**
     * 容器布局
     */
    private View mRootView;
    /**
     * 增加View属性,用于重用缓存
     */
    private LayoutInflater mInflater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mInflater = LayoutInflater.from(getActivity());
            mRootView = mInflater.inflate(R.layout.base_fragment_look_ads, null);
        } else {
            ViewGroup mViewGroup = (ViewGroup) mRootView.getParent();
            if (mViewGroup != null) {
                mViewGroup.removeView(mRootView);
            }
        }
        // Each call rebinds views, re-runs initView and starts a page-1 request, so a reused view
        // still receives fresh data.
        mCache  = ACache.get(getActivity());
        unbinder = ButterKnife.bind(this, mRootView);
        initView();
        DUtils.statusBarCompat(getActivity(), true, true);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        // Scales the fixed 730x148 banner ratio to the screen width minus Dip.dip30. The
        // multiplication runs before the integer division, so with 1000 px of free width the
        // height is 1000 * 148 / 730 = 202 px, rounded down from 202.7.
        newViewHeight = (mScreenWidth-Dip.dip30) * adsHeight / adsWidth;
        initData();
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public void onResume() {
        super.onResume();
        log(CLASS+">>> onResume  isVisible="+isVisible()+" mIsHidden="+mIsHidden+" mIsVisibleToUser="+mIsVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        log(CLASS+">>> onPause ");
        if (isVisible() && mIsVisibleToUser) {
            lastStayTime = System.currentTimeMillis();
        }
        Logx.d(CLASS+">>> onPause  lastStayTime="+lastStayTime);
    }
    private ACache mCache;
    SmartRefreshLayout localSmartRefreshLayout;
    RecyclerView recyclerView;
    LoadNoticeGroup mLoadNoticeGroup;
    private View mLoadMoreView;
    public SmartRefreshLayout mSmartRefreshLayout;
    ImageView guo_du_ye;
    /**
     * Configures the refresh header and footer and registers this fragment for refresh and
     * load-more. It must run after binding, because it uses the bound views directly. The reload
     * button on the error notice starts the same page-1 request as a pull-to-refresh.
     */
    public void initView() {
        guo_du_ye.setVisibility(View.GONE);
        mLoadNoticeGroup.setNoDataErrorColorBG(0xfff5f5f5);
        if (localSmartRefreshLayout != null) {
            ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
            classicsHeader.setEnableLastTime(false);
            localSmartRefreshLayout.setRefreshHeader(classicsHeader);
            // The header height is given as 35 to setHeaderHeight.
            localSmartRefreshLayout.setHeaderHeight(35);
            localSmartRefreshLayout.setRefreshFooter(new SmartFooter(getActivity()));
            localSmartRefreshLayout.setOnRefreshListener(this);
            localSmartRefreshLayout.setOnLoadMoreListener(this);
            localSmartRefreshLayout.setEnableLoadMore(true);
            localSmartRefreshLayout.setEnableRefresh(true);
        }
        mLoadNoticeGroup.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    /**
     * On the first call this builds the layout manager, the divider decoration, the adapter and
     * the LoadMoreWrapper, then installs the wrapper on the RecyclerView. Later calls only notify
     * the existing wrapper, which works because the adapter reads mList in place.
     */
    private void setRvAdapter(){
        if(mLoadMoreWrapper!=null){
            mLoadMoreWrapper.notifyDataSetChanged();
        }else{
            adapter = new MyRecycleViewAdapter(getActivity(),mList);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(new NormalDecoration(0, 0)); // item之间分割线的高度设置
            mLoadMoreWrapper = new LoadMoreWrapper<>(adapter);
            // The wrapper's own load-more callback is empty. Paging is driven by the
            // SmartRefreshLayout through onLoadMore.
            mLoadMoreWrapper.setOnLoadMoreListener(
                    new LoadMoreWrapper.OnLoadMoreListener() {

                        @Override
                        public void onLoadMoreRequested() {
                        }
                    });
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                // The bounds check guards against a click on a position outside mList.
                // ExRightController.isDoubleClick drops rapid repeated taps before the item's code
                // is passed to WebNewsActivity.
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    try {
                        if (position >= 0 && position < mList.size()) {
                            if (ExRightController.isDoubleClick()) {
                                return;
                            }
                            HomeEveryDayNewsBean.ResultBean.ItemsBean resultBean = mList.get(position);
                            WebNewsActivity.newInstance(getActivity(),resultBean.getCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Returns false, so long presses are not consumed.
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            recyclerView.setAdapter(mLoadMoreWrapper);
        }
    }
    /**
     * Multi-type adapter with a single delegate, so every row uses the banner layout.
     */
    class MyRecycleViewAdapter extends MultiItemTypeAdapter<HomeEveryDayNewsBean.ResultBean.ItemsBean>
    {
        public MyRecycleViewAdapter(Context context, List<HomeEveryDayNewsBean.ResultBean.ItemsBean> datas) {
            super(context, datas);
            addItemViewDelegate(new FirstPageNewsItemDelagate(context));
        }
    }


    /**
     * Binds one news item to the item_look_ads layout. It sets per-position margins and the end
     * divider, then loads the item's image with Glide.
     */
    class FirstPageNewsItemDelagate implements ItemViewDelegate<HomeEveryDayNewsBean.ResultBean.ItemsBean> {
        private Context mContext;
        public FirstPageNewsItemDelagate(Context context) {
            mContext = context;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_look_ads;
        }

        @Override
        public boolean isForViewType(HomeEveryDayNewsBean.ResultBean.ItemsBean item, int position) {
            // Accepts every item, because it is the only delegate registered.
            return true;
        }

        @Override
        public void convert(ViewHolder holder, HomeEveryDayNewsBean.ResultBean.ItemsBean homeNews, int position) {
            try {
                View ads_group = holder.getView(R.id.ads_group);
                ImageView trader_icon = holder.getView(R.id.trader_icon);
                TextView trader_name = holder.getView(R.id.trader_name);
                TextView trader_tab_type_name = holder.getView(R.id.trader_tab_type_name);
                trader_tab_type_name.setVisibility(View.GONE);
                View iv_look_ads_shadow = holder.getView(R.id.iv_look_ads_shadow);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ads_group.getLayoutParams();
                View last_item_divider = holder.getView(R.id.last_item_divider);
                last_item_divider.setVisibility(View.GONE);
                // position 0 is tested first, so a single-item list takes this branch and gets no
                // bottom margin or divider.
                if(position==0){
                    layoutParams.topMargin = Dip.dip10;
                    layoutParams.bottomMargin = 0;
                }else if(position==mList.size()-1){
                    layoutParams.topMargin = Dip.dip10;
                    layoutParams.bottomMargin = Dip.dip20;
                    if(!mEnableLoadMore && mList.size()>=REQUEST_PAGESIZE){
                        last_item_divider.setVisibility(View.VISIBLE);
                    }
                }else{
                    layoutParams.topMargin = Dip.dip10;
                    layoutParams.bottomMargin = 0;
                }
                ads_group.setLayoutParams(layoutParams);
                final RoundImageView iv_first_ads_image = holder.getView(R.id.iv_first_ads_image);
                iv_first_ads_image.setRound(Dip.dip6);
                iv_first_ads_image.setMyPadding(0);
                iv_first_ads_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                trader_name.setVisibility(View.INVISIBLE);
                trader_icon.setVisibility(View.INVISIBLE);
                // getImage is lowercased right away, so a null image path throws here and the
                // outer catch skips binding the rest of the row.
                final String imagepath = homeNews.getImage();
                Logx.i(CLASS+">>>displayImage imagepath="+imagepath);
                String lowerCase = imagepath.toLowerCase();
                // The default banner is shown first, so a recycled row never keeps the previous
                // item's picture while loading.
                iv_first_ads_image.setImageResource(R.mipmap.first_banner_df);
                // The path is stored as a view tag so that the Glide callbacks can check the view
                // still belongs to this item before they apply a result.
                iv_first_ads_image.setTag(R.id.iv_first_ads_image, imagepath);
                // A path ending in gif, in any letter case, loads as an animated GifDrawable;
                // anything else loads as a Bitmap.
                if(lowerCase.endsWith("gif")){
                    GlideApp.with(getContext()).asGif().load(imagepath).placeholder(R.mipmap.first_banner_df).error(R.mipmap.first_banner_df).into(new SimpleTarget<GifDrawable>() {
                        @Override
                        public void onResourceReady(GifDrawable gifDrawable, Transition<? super GifDrawable> transition) {
                            try {
                                // Drops the result if the row has since been rebound to another
                                // image path.
                                if (!imagepath.equals(iv_first_ads_image.getTag(R.id.iv_first_ads_image))) {
                                    return;
                                }
                                float screenWidth = gifDrawable.getIntrinsicWidth();
                                float screenHeight = gifDrawable.getIntrinsicHeight();
                                // Derives the height from the image's own aspect ratio only while
                                // newViewHeight is still 0. For example, 600 px of free width and
                                // a 300x100 image give 600 / 300 * 100 = 200. Once set, the shared
                                // height is kept for every row.
                                if (newViewHeight == 0 && screenWidth > 0 && screenHeight > 0) {
                                    float v = (float) (mScreenWidth-Dip.dip30) / screenWidth * screenHeight;
                                    newViewHeight = (int) v;
                                }
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ads_group.getLayoutParams();
                                // The new height is written into the existing LayoutParams object
                                // in place, without calling setLayoutParams.
                                layoutParams.height = newViewHeight;
                                iv_first_ads_image.setImageDrawable(gifDrawable);
                                iv_first_ads_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }
                    });
                }else{
                    GlideApp.with(getActivity()).asBitmap().placeholder(R.mipmap.first_banner_df)
                            .error(R.mipmap.first_banner_df).load(imagepath).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // Same tag check and height logic as the GIF branch, using the
                            // bitmap's pixel size.
                            if (bitmap != null) {
                                try{
                                    if (!imagepath.equals(iv_first_ads_image.getTag(R.id.iv_first_ads_image))) {
                                        return;
                                    }
                                    float screenWidth = bitmap.getWidth();
                                    float screenHeight = bitmap.getHeight();
                                    if(newViewHeight==0 && screenWidth>0 && screenHeight>0){
                                        float v = (float) (mScreenWidth-Dip.dip30) / screenWidth * screenHeight;
                                        newViewHeight = (int) v;
                                    }
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ads_group.getLayoutParams();
                                    layoutParams.height = newViewHeight;
                                    iv_first_ads_image.setImageBitmap(bitmap);
                                    iv_first_ads_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                }catch (Exception e){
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
    /**
     * Design size of a banner; only the ratio 148/730 is used to set newViewHeight.
     */
    private static final int adsWidth = 730;
    private static final int adsHeight = 148;

    /**
     * Reads the cached first page and its page index off the main thread. It posts them to
     * mHandler as message 28 only when both strings are non-empty, the index parses to a value
     * above 0 and mList is still empty, so cached data never overwrites loaded data. A page index
     * that is not a number throws, and the catch drops it.
     */
    private void readCache() {
        try {
            StockInitController.getInstance().postRun(new Runnable() {
                @Override
                public void run() {
                    try{
                        String asString = mCache.getAsString(FirstPageConstant.CACHE_LIST_DATA_GetUltimateEveryDayNews);
                        String pageindexstr = mCache.getAsString(FirstPageConstant.CACHE_LIST_DATA_GetUltimateEveryDayNews + "pageindex");
                        int parseInt = -1;
                        if(!TextUtils.isEmpty(pageindexstr)){
                            parseInt = Integer.parseInt(pageindexstr);
                        }

                        Logx.d(CLASS+">>>缓存>>>>>>每日新闻历史     mList.size()="+mList.size());
                        if(asString!=null && !TextUtils.isEmpty(pageindexstr) && !TextUtils.isEmpty(asString) && parseInt>0 && mList.size()==0){
                            Message obtainMessage = mHandler.obtainMessage(28);
                            obtainMessage.obj = asString;
                            obtainMessage.arg2 = parseInt;
                            obtainMessage.sendToTarget();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Always requests page 1 with what code 210; the handler then replaces mList instead of
     * appending to it.
     */
    protected void initData() {
        try {
            NetworkConnectionController.GetUltimateEveryDayNews(mHandler, 210, 1, REQUEST_PAGESIZE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onRefreshData(SmartRefreshLayout innerSmartRefreshLayout) {
        if(innerSmartRefreshLayout!=null){
            mSmartRefreshLayout = innerSmartRefreshLayout;
        }
        initData();
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        initData();
    }

    /**
     * 上拉加载更多时调，增加页数
     *
     * @param refreshlayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        recyclerView.stopScroll();
        if(adapter!=null && mList.size()==pageindex*REQUEST_PAGESIZE && mList.size()<total ){
            NetworkConnectionController.GetUltimateEveryDayNews(mHandler, 211, pageindex+1, REQUEST_PAGESIZE);
        }else{
            if(mList.size()>0){
                int size = mList.size();
            }
            if(localSmartRefreshLayout!=null){
                localSmartRefreshLayout.finishLoadMore(0,true,true);
                localSmartRefreshLayout.setEnableLoadMore(false);
                mEnableLoadMore = false;
                if(mLoadMoreWrapper!=null){
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Current number of loaded items.
     */
    private int getCount() {
        return mList.size();
    }
    /**
     * Handler supplied by the parent through the setter and returned by the getter; this class
     * does not post to it itself.
     */
    private Handler parentHandler;
    public Handler getParentHandler() {
        return parentHandler;
    }
    public void setParentHandler(Handler parentHandler) {
        this.parentHandler = parentHandler;
    }
    public Unbinder unbinder;
    /**
     * Bound to the looper of the thread that creates the fragment, normally the main thread, so
     * all changes to mList and the views happen there.
     */
    private Handler mHandler = new Handler(Looper.myLooper())
    {
        public void handleMessage(Message msg)
        {
            try {
                // A message that arrives after the activity is gone or finishing clears every
                // pending message and is ignored, so views are not touched after the activity
                // ends.
                if (getActivity()==null || getActivity().isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what)
                {
                    default:
                        break;
                    case 210:
                    case 211:
                        try {
                            // For 211, the footer is finished first, with more data still assumed.
                            // For 210, the header is finished, load-more is re-enabled and the
                            // no-more-data state is reset, because a refresh starts paging over.
                            if(msg.what==211){
                                Logx.d(CLASS+">>>每日新闻历史 loadMore success pageindex="+pageindex);
                                if(localSmartRefreshLayout!=null){
                                    localSmartRefreshLayout.finishLoadMore(0,true,false);
                                }
                            }else{
                                Logx.d(CLASS+">>>每日新闻历史 onRefresh success pageindex="+pageindex);
                                if(isAutoRefresh){
                                    Logx.d(CLASS+">>>自动刷新 超过5分钟");
                                    isAutoRefresh = false;
                                }
                                if(localSmartRefreshLayout!=null){
                                    localSmartRefreshLayout.finishRefresh(true);
                                }
                                if(localSmartRefreshLayout!=null){
                                    localSmartRefreshLayout.setEnableLoadMore(true);
                                    localSmartRefreshLayout.resetNoMoreData();
                                }
                                mEnableLoadMore = true;
                            }
                            boolean isYES = false;
                            final String data = msg.obj.toString();
                            Logx.d(CLASS+">>>每日新闻历史  data=="+msg.obj);
                            // arg2 is read as the page number of this response; readCache sets it
                            // from the cached index in the same way.
                            final int requestPageIndex = msg.arg2;
                            HomeEveryDayNewsBean homeEveryDayNewsBean = gson.fromJson(data, HomeEveryDayNewsBean.class);
                            // A null result, a missing result object or isSucceed returning false
                            // skips the merge, leaving mList as it was.
                            if(homeEveryDayNewsBean!=null && homeEveryDayNewsBean.getResult()!=null && homeEveryDayNewsBean.isSucceed()){
                                total = homeEveryDayNewsBean.getResult().getTotal();
                                ArrayList<HomeEveryDayNewsBean.ResultBean.ItemsBean> result = homeEveryDayNewsBean.getResult().getItems();
                                if (result != null && result.size() > 0) {
                                    Logx.d(CLASS + ">>>每日新闻历史 onRefresh success pageindex=" + pageindex+" result.size()="+result.size());
                                    isYES = true;
                                    // Page 1 replaces the list and resets pageindex. Any other
                                    // page is appended only if it is exactly pageindex + 1 and the
                                    // list is not empty. For example, with pageindex 2 a response
                                    // for page 3 is added, while a repeated page 2 or a stray page
                                    // 5 is ignored.
                                    if(requestPageIndex==1){
                                        mList.clear();
                                        pageindex = requestPageIndex;
                                        mList.addAll(result);
                                    }else{
                                        if(mList.size()>0 && requestPageIndex == pageindex+1){
                                            pageindex = requestPageIndex;
                                            mList.addAll(result);
                                        }
                                    }
                                    // Reaching total exactly turns paging off right away, so the
                                    // user does not have to pull once more to learn there is
                                    // nothing left.
                                    if(mList.size()==total){
                                        localSmartRefreshLayout.finishLoadMore(0,true,true);
                                        localSmartRefreshLayout.setEnableLoadMore(false);
                                        mEnableLoadMore = false;
                                    }
                                    setRvAdapter();
                                    guo_du_ye.setVisibility(View.GONE);
                                    mLoadNoticeGroup.hide();
                                }
                            }
                            // An empty list shows a notice. When the network is connected it shows
                            // the data error text, otherwise the network error view.
                            if(mList.size()<=0){
                                guo_du_ye.setVisibility(View.GONE);
                                if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                                    mLoadNoticeGroup.initDataError(getResources().getString(R.string._018020));
                                } else {
                                    mLoadNoticeGroup.initNetError();
                                }
                            }else{
                                guo_du_ye.setVisibility(View.GONE);
                                mLoadNoticeGroup.hide();
                            }
                            // Only a successful first page is cached, always with the page index
                            // of that response.
                            if(isYES && requestPageIndex==1){
                                StockInitController.getInstance().postRun(new Runnable() {
                                    public void run() {
                                        try {
                                            mCache.put(FirstPageConstant.CACHE_LIST_DATA_GetUltimateEveryDayNews, data);
                                            mCache.put(FirstPageConstant.CACHE_LIST_DATA_GetUltimateEveryDayNews+"pageindex",""+requestPageIndex);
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
                    // A failed refresh finishes the header as unsuccessful. Items that are already
                    // loaded stay on screen, and the error notice appears only when nothing is
                    // loaded.
                    case -210:
                        Logx.e(CLASS+">>>每日新闻历史 onRefresh Error ");
                        if(localSmartRefreshLayout!=null){
                            localSmartRefreshLayout.finishRefresh(false);
                        }
                        if(mList.size()<=0){
                            guo_du_ye.setVisibility(View.GONE);
                            if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                                mLoadNoticeGroup.initDataError(getResources().getString(R.string._018020));
                            } else {
                                mLoadNoticeGroup.initNetError();
                            }
                        }else{
                            guo_du_ye.setVisibility(View.GONE);
                            mLoadNoticeGroup.hide();
                        }
                        break;
                    // A failed load-more finishes the footer as unsuccessful and leaves pageindex
                    // unchanged, so the next pull asks for the same page again.
                    case -211:
                        if(localSmartRefreshLayout!=null){
                            localSmartRefreshLayout.finishLoadMore(false);
                        }
                        if(mList.size()<=0){
                            guo_du_ye.setVisibility(View.GONE);
                            if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                                mLoadNoticeGroup.initDataError(getResources().getString(R.string._018020));
                            } else {
                                mLoadNoticeGroup.initNetError();
                            }
                        }else{
                            guo_du_ye.setVisibility(View.GONE);
                            mLoadNoticeGroup.hide();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    @Override
    public void scrollTop() {
        if(recyclerView!=null && linearLayoutManager!=null){
            recyclerView.stopScroll();
            recyclerView.scrollToPosition(0);
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }
}
