/*
 * Shows a magazine home screen: a rotating banner of head ads, then one tab per magazine category,
 * each tab paging to its own list fragment, all inside a pull-to-refresh layout. The presenter is
 * created with a network component, fetches the ads and categories, and calls back into
 * updateHeadView and updateCateView, which fill the banner and build the tabs. A pull-to-refresh
 * fetches the ads again, asks the visible list page to reload, and ends the animation after a
 * fixed delay. The toolbar look follows the app bar's expanded or collapsed state, and the fields
 * holding views are set and cleared by the binding class.
 */
package com.telbelix.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.norrono.zhongjinwang.util.MsgEvent;
import com.braredex.foreignexchangeeye.MainActivity;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.HomeAdsBean;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.libs.view.optional.widget.viewpager.MyViewPager;
import com.telbelix.di.components.AppComponent;
import com.telbelix.di.components.DaggerAppComponent;
import com.telbelix.model.entity.MagazineBean;
import com.telbelix.model.entity.MagazineCateBean;
import com.telbelix.presenter.magazine.MagazineContract;
import com.telbelix.presenter.magazine.MagazinePresenter;
import com.telbelix.view.widget.AppBarStateChangeListener;
import com.telbelix.view.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.adapter.MyFragmentPagerAdapter;
import com.vallatec.exposure.xTabView.XTabLayout;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MagazineFragment extends Fragment implements
        MagazineContract.View, OnRefreshListener, OnLoadMoreListener {
    /**
     * Package-private so the binding class can assign these views and later set them back to null.
     */
    SmartRefreshLayout srlMagazineMain;
    RelativeLayout rlMagazineMainTopBg;
    ImageView ivMagazineTitle;
    ImageView ivReturn;
    Banner headBanner;
    XTabLayout tabLayout;
    MyViewPager viewPager;
    AppBarLayout appBarLayout;

    /**
     * Pixel measures taken from the screen width and density in initView.
     */
    private int screenWidth;
    private int itemViewHeight;
    private int DIP_10;
    private int DIP_5;

    private StatusView statusView;
    private MagazinePresenter magazinePresenter;
    /**
     * Page counter for paged loading; it starts at 1 and onRefresh(boolean) puts it back to 1.
     */
    private int requestIndex = REQUEST_PAGE_INDEX_START;
    private static final int REQUEST_PAGE_INDEX_START = 1; // 翻页起始页
    private static final int REQUEST_PAGE_SIZE = 30; // 每页请求数据条数
    /**
     * The same list object is passed to the banner and read by its click listener, so it is
     * refilled in place rather than replaced to keep both in step.
     */
    private List<HomeAdsBean.ContentBean.ResultBean> headImageList = new ArrayList<>();
    private List<String> tabString = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    Unbinder unbinder;
    private View view;
    private ACache aCache;

    public MagazineFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and set up only once, so coming back to this fragment does
        // not repeat the network requests or the EventBus registration.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_magazine, container, false);
            // Binding must run before initView, which uses the bound views.
            unbinder = ButterKnife.bind(this, view);
            aCache = ACache.get(getActivity());

            initView();
            // Registration needs a matching unregister, which onDestroy does.
            EventBus.getDefault().register(this);  //注册广播
            magazinePresenter = new MagazinePresenter(this, storeComponent().getApiService());
            initData();
            // Any failure here, including a cast failure when the host is not MainActivity, is
            // printed and ignored.
            try {
                Objects.requireNonNull(((MainActivity) getActivity())).checkMagazineTab();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A cached view may still be attached to its old container, and a view can have only one
        // parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }


    private void initData() {
        // Head ADS data
        String v = DUtils.getAppVersion().replace(".", "");
        // The app version with dots removed, e.g. "3.2.1" becomes "321", is sent with the head-ads
        // request.
        magazinePresenter.getMagazineHeadAdsData(v);
        magazinePresenter.getMagazineCateData();
    }

    /** The store's network parts for the server address set now (the UrlProxy setting may change after start-up). */
    public static AppComponent storeComponent() {
        // Each call builds a new component, so the magazine base URL is read at call time.
        return DaggerAppComponent.builder()
                .application(MyApplication.getInstance())
                .baseUrl(UrlProxy.getInstance().getMagazineTestUrl())
                .build();
    }

    private void initView() {
        screenWidth = DUtils.getWindowWidth();
        DIP_10 = DensityUtil.dip2px(getActivity(), 10);
        DIP_5 = DensityUtil.dip2px(getActivity(), 5);
        // Example: a 1080 px wide screen at density 3 gives DIP_10 = 30 and DIP_5 = 15, so (540 -
        // 30 - 30) * 140 / 167 = 402 px.
        itemViewHeight = (int) ((screenWidth / 2 - DIP_10 - DIP_5 * 2) * 140D / 167D);
        // The status view covers the refresh layout and shows a loading state until the presenter
        // calls dismissLoading.
        statusView = new StatusView(getActivity(), srlMagazineMain);
        statusView.setLoadingView();
        statusView.showView();
        statusView.showLoading();

        initHeader();
        // 下拉刷新设置
        ClassicsHeader header = new ClassicsHeader(getActivity());
        // Hides the last-refresh time in the pull header.
        header.setEnableLastTime(false);
        srlMagazineMain.setRefreshHeader(header);
        srlMagazineMain.setHeaderHeight(75f);
        // 上拉翻页设置
        srlMagazineMain.setRefreshFooter(new SmartFooter(getActivity()));
        srlMagazineMain.setOnRefreshListener(this);
        srlMagazineMain.setOnLoadMoreListener(this);
        // Load-more listeners are set, but pulling up stays off, so only pull-to-refresh is
        // active.
        srlMagazineMain.setEnableLoadMore(false);      // 禁用上拉加载

        // 总精选 监听滑动
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            // Runs only when the state changes, not on every scroll offset.
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                // States other than EXPANDED and COLLAPSED leave the toolbar as it was.
                if (state == State.EXPANDED) {
                    //展开状态
                    ivMagazineTitle.setVisibility(View.GONE);
                    // Expanded shows a white return icon over a fully transparent bar background.
                    ivReturn.setImageResource(R.drawable.shape_return_white);
                    // mutate() gives this background its own drawable state, so changing its alpha
                    // does not change other drawables loaded from the same resource.
                    rlMagazineMainTopBg.getBackground().mutate().setAlpha(0);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    ivMagazineTitle.setVisibility(View.VISIBLE);
                    ivReturn.setImageResource(R.drawable.shape_return_black);
                    rlMagazineMainTopBg.setBackgroundResource(R.color.white);
                    rlMagazineMainTopBg.getBackground().mutate().setAlpha(255);
                }
            }
        });
    }

    private void initHeader() {
        // 设置广告 头条图片 点击事件
        headBanner.setOnBannerListener(position -> {
            // The position indexes headImageList, the same list handed to the banner, so the
            // clicked ad matches the shown image; two analytics events are recorded around the
            // click handling.
            HomeAdsBean.ContentBean.ResultBean s = headImageList.get(position);
            MobclickAgent.onEvent(getActivity(), "tianyanzhilunbo");
            BasicUtils.onClickAds(getActivity(), s);
            MobclickAgent.onEvent(getActivity(), "android_book_20200003"); // 20200003 点击
        });
    }

    private void initBanner() {
        // Called again on each head-ads update, so the banner is reconfigured and restarted with
        // the refilled list; start() must come after every setter.
        headBanner.setBackground(null);
        //设置图片集合
        headBanner.setImages(headImageList);
        //设置轮播时间
        headBanner.setDelayTime(3000);
        // The offscreen limit equals the ad count, so every banner page stays built.
        headBanner
                .setOffscreenPageLimit(headImageList.size());
        //设置图片加载器
        headBanner.setImageLoader(new GlideImageLoader(headImageList));
        //banner设置方法全部调用完毕时最后调用
        headBanner.start();
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getActivity(), "android_book_20200001");

        if (MainActivity.getMainActivity() != null && !MainActivity.getMainActivity().isDestroyed()) {
            MainActivity.getMainActivity().checkMagazineNews();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (magazinePresenter != null) {
            magazinePresenter.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);  //注销广播
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showNoData() {
    }

    @Override
    public void showNoMore() {
    }

    @Override
    public void showLoading() {
        statusView.showLoading();
    }

    @Override
    public void dismissLoading() {
        statusView.dismissLoading();
    }

    @Override
    public void showOnFailure() {
        // The views are null after unbind, so a late presenter callback does nothing; otherwise
        // both refresh and load-more animations end as failed.
        if (srlMagazineMain != null) {
            srlMagazineMain.finishRefresh(false);
            srlMagazineMain.finishLoadMore(false);
        }
    }

    @Override
    public void updateHeadView(List<HomeAdsBean.ContentBean.ResultBean>
                                       head) {
        // Replaces the contents rather than the list, keeping the banner and its click listener on
        // the same list.
        headImageList.clear();
        headImageList.addAll(head);
        initBanner();
    }

    @Override
    public void updateCateView(List<MagazineCateBean.ContentBean.ResultBean> cate) {
        // 更新分类
        initTab(cate);
    }

    @Override
    public void updateList(List<MagazineBean> magazineList, boolean isRefresh) {
    }


    @Override
    public void onRefresh(boolean success) {
        // Ends the refresh animation as successful whatever the argument, and resets paging so the
        // next load starts from page 1 with no-more-data cleared.
        if (srlMagazineMain != null) {
            srlMagazineMain.finishRefresh(true);
            requestIndex = REQUEST_PAGE_INDEX_START;
            srlMagazineMain.resetNoMoreData();
        }
    }

    /**
     * Loads each banner page's image with Glide, using the same default banner image as
     * placeholder and on error.
     */
    private class GlideImageLoader implements ImageLoaderInterface {

        private List<HomeAdsBean.ContentBean.ResultBean>
                widgetList;

        GlideImageLoader(List<HomeAdsBean.ContentBean.ResultBean> widgetList) {
            this.widgetList = widgetList;
        }

        @Override
        public void displayImage(Context context, Object path, View view) {
            // Only ad beans are drawn; any other path object leaves the page view untouched.
            if (path instanceof HomeAdsBean.ContentBean.ResultBean) {
                HomeAdsBean.ContentBean.ResultBean imgPath = (HomeAdsBean.ContentBean.ResultBean) path;

                View mMView = view.findViewById(R.id.iv_magazine_main_head);
                ImageView poster = (ImageView) mMView;
                GlideApp.with(context).asBitmap()
                        .placeholder(R.mipmap.default_magazine_main_banner)
                        .error(R.mipmap.default_magazine_main_banner)
                        .load(imgPath.getImage())
                        .into(poster);
            }
        }

        @Override
        public View createImageView(Context context) {
            // Inflated without a parent, because the banner attaches the view itself.
            return LayoutInflater.from(context).
                    inflate(R.layout.item_magazine_main_head, null);
        }
    }

    private void initTab(List<MagazineCateBean.ContentBean.ResultBean> cate) {
        tabString.clear();
        fragmentList.clear();
        // Mode 0 scrolls and mode 1 is fixed; e.g. 5 categories scroll, while 4 or fewer are
        // fixed.
        if (cate.size() > 4) {
            tabLayout.setTabMode(0); // 可滚动
        } else {
            tabLayout.setTabMode(1); // 固定
        }
        // Below 4 categories, e.g. 3, the tab strip also gets 10 dp side margins; with exactly 4
        // the margins are left as they are.
        if (cate.size() < 4) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tabLayout.getLayoutParams();
            params.setMargins(DensityUtil.dip2px(getViewContext(), 10), 0, DensityUtil.dip2px(getViewContext(), 10), 0);
        }
        // Tab titles, list pages and categories share the same index i, which later lookups depend
        // on.
        for (int i = 0; i < cate.size(); i++) {
            tabString.add("" + cate.get(i).getName());
            MagaListFragment fragment = MagaListFragment.newInstance(cate.get(i).getType(), i);
            fragmentList.add(fragment);
        }
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), tabString, fragmentList);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Page 0 is selected first, which is why getTabView styles position 0 as selected.
        viewPager.setCurrentItem(0);

        // Custom views are set after setupWithViewPager, which creates one tab per adapter page,
        // so each index has a title and a category.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            XTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i, tabString.get(i), cate.get(i).getIco()));
            }
        }
        // Selected tabs get bold, dark 16 sp text and unselected tabs normal 15 sp text in the
        // mainfont color; exceptions while styling are printed and ignored.
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                View mView = tab.getCustomView();
                if (mView == null) {
                    tab.setCustomView(R.layout.tab_magazine_layout);
                }
                try {
                    TextView mTextView = Objects.requireNonNull(mView).findViewById(R.id.tv_news_title);
                    mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    mTextView.setTextColor(Color.parseColor("#333333"));
                    mTextView.setTextSize(16);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                View mView = tab.getCustomView();
                if (mView == null) {
                    tab.setCustomView(R.layout.tab_magazine_layout);
                }
                try {
                    TextView mTextView = Objects.requireNonNull(mView).findViewById(R.id.tv_news_title);
                    mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    mTextView.setTextColor(ContextCompat.getColor(getViewContext(), R.color.mainfont));
                    mTextView.setTextSize(15);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
        DensityUtil.dip2px(getViewContext(), 20);
    }

    /**
     * 创建Tab View
     *
     * @return Tab View
     */
    private View getTabView(int currentPosition, String name, String icon) {
        View v = LayoutInflater.from(getViewContext()).inflate(R.layout.tab_magazine_layout, null);

        TextView textView = v.findViewById(R.id.tv_news_title);
        textView.setText(name);
        // The first tab starts with the same style as a selected tab; the others keep the layout's
        // default style.
        if (currentPosition == 0) {
            textView.setTextSize(16);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(Color.parseColor("#333333"));
        }
        ImageView imageView = v.findViewById(R.id.tab_icon);
        // An empty or null icon URL hides the icon.
        if (TextUtils.isEmpty(icon)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(getViewContext()).load(icon).into(imageView);
        }
        return v;
    }


    @Override
    public void onLoadMore(boolean success) {
    }

    @Override
    public Context getViewContext() {
        return this.getActivity();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // 列表 刷新
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            // With no network the refresh ends as failed at once and nothing is requested.
            showOnFailure();
            return;
        }
        String v = DUtils.getAppVersion().replace(".", "");
        magazinePresenter.getMagazineHeadAdsData(v);
        try {
            MagaListFragment listFragment = (MagaListFragment) fragmentList.get(viewPager.getCurrentItem());
            // The visible page is found by the pager's current index in fragmentList; if
            // categories have not arrived the list is empty, get throws, and the exception is
            // printed, so the delayed finish below is not posted.
            listFragment.setRefresh();
            // 1000 毫秒 后去掉动画
            srlMagazineMain.postDelayed(() -> onRefresh(true), 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onViewClicked(View view) {
        // Both the return icon and its container call setChantEssayFragment(0) on the main
        // activity.
        if (view.getId() == R.id.iv_return || view.getId() == R.id.rl_return) {
            MainActivity.getMainActivity().setChantEssayFragment(0);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent event) {
        DUtils.iLog("EventBug_Log :  Magazine List Page ===>>> "+event);
        String pageTargetStr = event.pageTargetStr;

        // Delivered on the main thread; a switch on a null String throws a NullPointerException,
        // so pageTargetStr must be set.
        switch (pageTargetStr) {
            case "Magazine":
                break;
        }
    }
}
