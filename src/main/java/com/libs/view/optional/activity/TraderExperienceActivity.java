/*
 * Shows one ranking sub-section for a single trader: the launch extras give a trader code, a flag,
 * a section name and a trader name, and the flag picks the request endpoint and whether a tab
 * strip or a plain title is shown. onCreate binds the views and then starts two requests whose
 * replies arrive on mHandler: reply code 1 fills the title, and reply code 124 is parsed with
 * Gson. The parsed result goes to TraderEnvDiffDataController, is laid out as detail rows, and
 * becomes a pager of TabTraderEnvFragment tabs. Those fragments hold this handler and the pager. A
 * separate capture path turns the header and scroll view into a bitmap, saves it on a worker
 * thread, and opens the photo screen once message 6162 arrives.
 */
package com.libs.view.optional.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.BaseFragmentActivity;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.trader.MyPhotoActivity;
import com.google.gson.Gson;
import com.libs.view.optional.controller.TraderEnvDiffDataController;
import com.libs.view.optional.fragment.TabTraderEnvFragment;
import com.libs.view.optional.model.MessageTraderMarketSP;
import com.libs.view.optional.model.TradeExperienceBeanWrapper;
import com.libs.view.optional.util.Dip;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.libs.view.optional.widget.TraderEnvDiffChatView;
import com.libs.view.optional.widget.TraderEnvItemView;
import com.libs.view.optional.widget.tablayout.TabLayout;
import com.libs.view.optional.widget.viewpager.SlideViewPager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:仓位/账户资金量/交易经验/ 子栏目界面
 */

public class TraderExperienceActivity extends BaseFragmentActivity implements View.OnClickListener,TraderEnvDiffDataController.DataListener{
    /**
     * Prefix put on every debug log line from this class, so the log output can be filtered by
     * class name.
     */
    private static final String CLASS = TraderExperienceActivity.class.getSimpleName() + " ";

    /**
     * Trader code taken from the launch extras; it is sent with both requests in initData and
     * given to the data controller.
     */
    private String code = "";
    private boolean isResume = false;
    private boolean nightModle;
    /**
     * Marks a screen capture in progress. The capture runnable sets it before starting
     * ScreenThread and the 6162 branch clears it, so only one capture runs at a time.
     */
    private volatile boolean isScreenSave = false;
    private String subActivityName = "";
    /**
     * Written by ScreenThread on its worker thread and read on the main thread. The read happens
     * after the thread sends 6162, and that message is sent after the write.
     */
    private String filepath;
    private String traderName = "";

    /**
     * Filled only by the 124 branch, according to flag. Its size sets the page count, the
     * offscreen limit, the tab backgrounds and whether the error notice is shown.
     */
    private ArrayList<String> tabNameArr = new ArrayList<>();
    private PagerAdapter pagerAdapter;
    private LayoutInflater mLayoutInflater;
    private int mScreenWidth = 0, mScreenHeight = 0,mStatusBarHeight =0, mIndicatorHeight = 0;
    private int mTopHeadGroupHeight = 0;
    private PagerSnapHelper mPagerSnapHelper;
    @BindView(R.id.rv_pages)
    RecyclerView rv_pages;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.load_notice_group)
    LoadNoticeGroup mLoadNoticeGroup;

    @BindView(R.id.view_pager)
    SlideViewPager viewPager;

    private TextView tv_zhangdie_name;
    private ImageView iv_fanhui_zhangdie;
    private ImageView iv_serch_zhangdie;
    private LinearLayout ll_fanhui_zhangdie;
    private LinearLayout ll_serch_zhangdie;
    private ScrollView svTrader;
    @BindView(R.id.ll_details_group)
    LinearLayout ll_details_group;
    private LinearLayout.LayoutParams llp;
    /**
     * Stays null until a 124 reply parses into a non-null content result.
     */
    private TradeExperienceBeanWrapper.ContentBean.ResultBean tradeExperienceBean;
    private Object traderRateResponse;
    private TraderEnvItemView item;
    @BindView(R.id.tv_blue_top_name)
    TextView tvBlueTopName;
    @BindView(R.id.ll_show_logo_name)
    View ll_show_logo_name;
    @BindView(R.id.status_bar_area)
    View status_bar_area;
    private View ll_top_group;
    private CollapsingToolbarLayout mCollToolBarLayout;
    /**
     * Created in onCreate with this activity as its listener; getDataController hands the same
     * instance back out.
     */
    public TraderEnvDiffDataController traderEnvDiffDataController;
    /**
     * The extra keys must match the ones onCreate reads. flag 0 to 3 selects the endpoint, and any
     * other value falls back to GetRankExp.
     */
    public static void newInstance(Context context,String code,int flag,String subActivityName,String traderName){
        Intent intent = new Intent(context,TraderExperienceActivity.class);
        intent.putExtra("code",code);
        intent.putExtra("flag",flag);
        intent.putExtra("subActivityName",subActivityName);
        intent.putExtra("traderName",traderName);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_trader_experience_activity);
        mLayoutInflater = LayoutInflater.from(this);
        DUtils.statusBarCompat(this, true, false);
        ButterKnife.bind(this);
        // When an extra is missing, getStringExtra returns null and flag falls back to 0, the
        // GetRankExp case.
        Intent intent = getIntent();
        if(intent != null){
            code = intent.getStringExtra("code");
            flag = intent.getIntExtra("flag",0);
            subActivityName = intent.getStringExtra("subActivityName");
            traderName = intent.getStringExtra("traderName");
        }
        // Flags 0 and 3 show the tab strip and hide the single title, while flags 1 and 2 do the
        // reverse. The default case only sets the endpoint and leaves both visibilities as the
        // layout has them.
        switch (flag){
            case 0:
                url = "GetRankExp";
                tvBlueTopName.setVisibility(View.INVISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                url = "GetRankSP";
                tvBlueTopName.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.INVISIBLE);
                break;
            case 2:
                url = "GetRankHQ";
                tvBlueTopName.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.INVISIBLE);
                break;
            case 3:
                url = "GetTraderOvernight";
                tvBlueTopName.setVisibility(View.INVISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                break;
            default:
                url = "GetRankExp";
                break;
        }
        // The controller must exist before initView and before any reply reaches the handler,
        // because the 124 branch calls handleData on it.
        traderEnvDiffDataController = new TraderEnvDiffDataController(code,this,subActivityName);
        initView();
        traderEnvDiffDataController.requestData();
        initData();
    }

    @Override
    protected void onResume() {
        isResume = true;
        // EventBus throws if one subscriber is registered twice, so registration is guarded.
        // onPause unregisters it, so events are delivered only while the activity is resumed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initModeOfDayOrNight();
        super.onResume();
    }

    @Override
    protected void onPause() {
        isResume = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onPause();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    /**
     * getHeight returns zero for a view that has not been laid out yet. For that reason initView
     * posts this method instead of calling it directly.
     */
    private void dealWithViewPager(){
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        viewPager.getLayoutParams();
        mStatusBarHeight = status_bar_area.getHeight();
        mIndicatorHeight = tabLayout.getHeight();
    }

    /**
     * Bound to the main looper, so network replies and ScreenThread's message both reach the UI on
     * the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            try {
                // Once the activity is finishing, every queued message is dropped and no view is
                // touched.
                if (TraderExperienceActivity.this.isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    // Breaks out of the switch, so it reaches the empty-tab check below; with no
                    // tab names yet, that check shows the data error.
                    case -124:
                        break;
                    case 124:
                        Object tag = "";
                        if(msg.obj != null){
                            tag = msg.obj;
                        }
                        Logx.d(CLASS + "子项分--"+subActivityName+" data="+tag);
                        TradeExperienceBeanWrapper mTraderEnvDiffBeanWrapper = null;
                        // A parse failure is only logged. The wrapper then stays null, no tabs or
                        // rows are built, and the check after the switch shows the error notice.
                        try {
                            mTraderEnvDiffBeanWrapper = gson.fromJson(tag.toString(),TradeExperienceBeanWrapper.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tradeExperienceBean = (mTraderEnvDiffBeanWrapper == null || mTraderEnvDiffBeanWrapper.getContent() == null)
                                ? null : mTraderEnvDiffBeanWrapper.getContent().getResult();
                        if(tradeExperienceBean != null) {
                            // Flags 0 and 3 add two tab names, and flags 1 and 2 add one. Any
                            // other flag adds none, so initNewsTab ends in its empty state.
                            switch (flag) {
                                case 0:
                                    tabNameArr.add(MyApplication.getInstance().getString(R.string._800014));
                                    tabNameArr.add(MyApplication.getInstance().getString(R.string._800015));
                                    break;
                                case 1:
                                    tabNameArr.add(MyApplication.getInstance().getString(R.string._004011));
                                    break;
                                case 3:
                                    tabNameArr.add(MyApplication.getInstance().getString(R.string._800018));
                                    tabNameArr.add(MyApplication.getInstance().getString(R.string._800019));
                                    break;
                                case 2:
                                    tabNameArr.add(MyApplication.getInstance().getString(R.string._800017));
                                    break;
                            }
                            // The controller receives the result before the detail rows and the
                            // fragments are built from it.
                            traderEnvDiffDataController.handleData(tradeExperienceBean);

                            setTopData();
                            initNewsTab(tabNameArr);
                        }
                        break;
                    // Replaces the placeholder title set in initView with the trader name from the
                    // server. It returns early, so the empty-tab check is skipped, and any parse
                    // failure keeps the placeholder.
                    case 1://获取交易商详情
                        try {
                            String data = msg.obj.toString();
                            Logx.d(CLASS + "获取交易商详情:" + data);
                            TraderFirst mTraderFirst = gson.fromJson(data, TraderFirst.class);
                            TraderFirst.ContentBean contentBean = mTraderFirst.getContent();
                            if (contentBean != null && contentBean.isSucceed()) {
                                if (contentBean.getResult() != null && contentBean.getResult().getCode() != null) {
                                    tv_zhangdie_name.setText(TraderController.createNameCE(contentBean.getResult().getTrader()) + "·" + subActivityName);
                                    tvBlueTopName.setText(TraderController.createNameCE(contentBean.getResult().getTrader()) + "·" + subActivityName);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    // Sent by ScreenThread after saving. isScreenSave is cleared even when the
                    // activity is finishing, so a later capture is not blocked.
                    case 6162:
                        if(!isFinishing()){
                            // An empty path only shows a toast; the photo screen is not opened.
                            if(TextUtils.isEmpty(filepath)){
                                DUtils.toastShow("截长图失败,请重进该页面后再次尝试!");
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("filepath",filepath);
                                jumpActivity(MyPhotoActivity.class,intent);
                            }
                        }
                        isScreenSave = false;
                        return;
                    default:
                        return;
                }
                // Only the 124 and -124 branches get here; the other cases return from inside the
                // switch.
                if(tabNameArr.size() == 0){
                    mLoadNoticeGroup.initDataError();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds the bitmap on the main thread from the header group and the scroll view, then saves
     * it on ScreenThread. The guard skips a new capture while one is running. removeCallbacks
     * drops any queued copies of this runnable.
     */
    private Runnable isLoadViewDataTask = new Runnable() {

        @Override
        public void run() {
            if (!isScreenSave) {
                isScreenSave = true;
                Bitmap bitmap = TraderController.getBitmapByView(ll_top_group,svTrader);
                ScreenThread screenThread = new ScreenThread(bitmap);
                screenThread.start();
            }
            mHandler.removeCallbacks(this);
        }
    };

    /**
     * Shared with ComFragmentAdapter, which keeps this same list, and read by
     * changeStockOffsetCheck to reach the current page.
     */
    private List<TabTraderEnvFragment> fragments = new ArrayList<>();
    /**
     * Clears and refills the shared list, one fragment per title, each with its position. For the
     * titles A and B, the fragments get indexes 0 and 1. Each fragment also gets this handler and
     * the pager.
     */
    private List<TabTraderEnvFragment> getFragments(ArrayList<String> mTitleArr){
        fragments.clear();
        int i=0;
        for(String mTitle:mTitleArr){
            Bundle bundle = new Bundle();
            bundle.putSerializable("INTENT_TAB_COLUMN", mTitle);
            bundle.putInt("INTENT_showIndex",i);
            TabTraderEnvFragment fragment = TabTraderEnvFragment.newInstance(bundle);
            fragment.setParentHandler(mHandler);
            fragment.setViewPager(viewPager);
            fragments.add(fragment);
            i++;
        }
        return fragments;
    }
    private void initNewsTab(ArrayList<String> newsTabArr) {

        if (tabNameArr != null && tabNameArr.size() > 0) {
            mLoadNoticeGroup.hide();

            // Old listeners are removed first so that a rebuild does not stack duplicate listeners
            // on the pager and tab strip.
            viewPager.clearOnPageChangeListeners();
            tabLayout.clearOnTabSelectedListeners();

            // Setting the limit to the tab count keeps every page alive. With two tabs, neither
            // fragment is destroyed when the user switches between them.
            viewPager.setOffscreenPageLimit(tabNameArr.size());
            pagerAdapter = new ComFragmentAdapter(getSupportFragmentManager(), getFragments(tabNameArr));
            viewPager.setAdapter(pagerAdapter);

            // After removeAllTabs, getTabAt returns null for every index, so each name gets a
            // fresh tab carrying its own custom view.
            tabLayout.removeAllTabs();
            for(int i = 0; i < tabNameArr.size(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab == null) {
                    tab = tabLayout.newTab();
                    tabLayout.addTab(tab);
                }
                View customView = getCustomView(i);
                tab.setCustomView(customView);
            }

            // This listener moves the tab selection when the pager scrolls, and the tab listener
            // below moves the pager when a tab is picked, so the two stay in step.
            TabLayout.TabLayoutOnPageChangeListener tabLayoutOnPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout){
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }
            };
            viewPager.addOnPageChangeListener(tabLayoutOnPageChangeListener);

            tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager){
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    super.onTabSelected(tab);
                    if(tab != null){
                        tab.getCustomView();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    super.onTabUnselected(tab);
                    if(tab != null){
                        tab.getCustomView();
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    super.onTabReselected(tab);
                }
            });

            pagerAdapter.notifyDataSetChanged();

        }

        // With no tab names, the connectivity check decides whether the network error or the
        // no-data message is shown.
        if (tabNameArr.size() <= 0) {
            if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                mLoadNoticeGroup.initNetError();
            } else {
                mLoadNoticeGroup.initDataError(MyApplication.getInstance().getString(R.string._018020));
            }
        } else {
            mLoadNoticeGroup.hide();
        }
    }

    /**
     * Posted so that the strip's children exist when it runs. Each tab gets the padding as both
     * its left and right margin: a padding of 8 gives a gap of 16 between neighbours and 8 at the
     * outer edges. A failed cast or lookup is caught and printed.
     */
    public static void setTabWidth(final TabLayout tabLayout, final int padding) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The only delegate of MyRecycleViewAdapter. isForViewType accepts every item, so every string
     * row uses this layout.
     */
    class FirstPageNewsItemDelagate implements ItemViewDelegate<String> {
        private Context mContext;
        public FirstPageNewsItemDelagate(Context mContext) {
            this.mContext = mContext;
        }
        @Override
        public int getItemViewLayoutId() {
            return R.layout.base_trader_env_fragment;
        }

        @Override
        public boolean isForViewType(String item, int position) {
            return true;
        }

        /**
         * Sets the activity, the position and the tab name on the chart view before calling
         * initView and then initData, because those calls follow the values set first.
         */
        @Override
        public void convert(ViewHolder holder, String s, int i) {
            try {
                TraderEnvDiffChatView traderEnvDiffChatView = holder.getView(R.id.trader_env_diff_chat);
                traderEnvDiffChatView.setActivity(TraderExperienceActivity.this);

                traderEnvDiffChatView.setShowIndex(i);

                traderEnvDiffChatView.setTabName(s);
                traderEnvDiffChatView.initView();
                traderEnvDiffChatView.initData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    class MyRecycleViewAdapter extends MultiItemTypeAdapter<String> {
        public MyRecycleViewAdapter(Context mContext, List<String> mData) {
            super(mContext, mData);
            addItemViewDelegate(new FirstPageNewsItemDelagate(mContext));
        }

    }

    @OnClick({R.id.view_trader_top_back})
    public void onViewClicked(View view) {
        try {
            view.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Description: 页面碎片适配器
     */
    public class ComFragmentAdapter extends FragmentPagerAdapter {

        private List<TabTraderEnvFragment> fragments;

        public ComFragmentAdapter(FragmentManager fm, List<TabTraderEnvFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return fragments == null ? 0 : fragments.size();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back layout has a case here; clicks from the other views that use this listener
        // do nothing.
        switch (view.getId()) {
            case R.id.ll_fanhui_zhangdie:
                AppManager.getInstance().killActivity(this);
                break;
        }
    }

    /**
     * A null intent is replaced by an empty one, and the target class is set in both cases.
     */
    private void jumpActivity(Class classActivity, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(this, classActivity);
        startActivity(intent);
    }

    private void initView() {
        tabLayout.setFixedIndicatorWidth(true);
        tabLayout.setFixedIndicatorWidth(Dip.dip20);
        tabLayout.setRoundIndicator(true);
        ll_show_logo_name.setBackgroundColor(Color.WHITE);

        // The toolbar collapses on scroll only when there are more than 12 detail rows; otherwise
        // the scroll flags are cleared and it stays fixed.
        if(mCollToolBarLayout != null){
            if(tradeExperienceBean != null && tradeExperienceBean.getDetails() != null && tradeExperienceBean.getDetails().size() > 12) {
                AppBarLayout.LayoutParams paramToolBar = (AppBarLayout.LayoutParams) mCollToolBarLayout.getLayoutParams();
                paramToolBar.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                mCollToolBarLayout.setLayoutParams(paramToolBar);
            }else{
                AppBarLayout.LayoutParams paramToolBar = (AppBarLayout.LayoutParams) mCollToolBarLayout.getLayoutParams();
                paramToolBar.setScrollFlags(0);
                mCollToolBarLayout.setLayoutParams(paramToolBar);
            }
        }
        // Gives the custom pager a reference back to this activity.
        viewPager.mTraderExperienceActivity = this;

        //UI线程进入队列
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });

        ll_details_group = findViewById(R.id.ll_details_group);
        ll_top_group = findViewById(R.id.ll_top_group);
        svTrader = findViewById(R.id.scr_layout);
        findViewById(R.id.view_trader_top_back).setOnClickListener(this);

        ll_fanhui_zhangdie = findViewById(R.id.ll_fanhui_zhangdie);
        ll_fanhui_zhangdie.setOnClickListener(this);
        ll_serch_zhangdie = findViewById(R.id.ll_serch_zhangdie);
        ll_serch_zhangdie.setOnClickListener(this);

        tv_zhangdie_name = findViewById(R.id.tv_zhangdie_name);
        // Placeholder title built from the extras. The reply to request code 1 replaces it.
        tv_zhangdie_name.setText(traderName+"·"+subActivityName);
        tvBlueTopName.setText(traderName+"·"+subActivityName);

        iv_fanhui_zhangdie = findViewById(R.id.iv_fanhui_zhangdie);
        iv_serch_zhangdie = findViewById(R.id.iv_serch_zhangdie);
        iv_serch_zhangdie.setVisibility(View.GONE);

        // Retrying repeats both requests from initData.
        mLoadNoticeGroup.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }
    /**
     * Stays 0 when there is no launch intent, which selects the GetRankExp endpoint.
     */
    private int flag = 0;
    private String url = "GetRankExp";
    private Gson gson = new Gson();
    /**
     * Both replies come back to mHandler; the codes 1 and 124 decide which branch handles each
     * one. The sub-data endpoint name comes from flag.
     */
    private void initData(){
        //获取交易商 的一页信息
        TraderController.GetTraderDetailPagePart1(code,mHandler,1);
        NetworkConnectionController.GetTraderSubData(mHandler,124,1,code,url); 
    }

    /**
     * Adds one vertical column to the details group with one TraderEnvItemView per detail: three
     * details give three rows. A null or empty detail list hides the whole group.
     */
    private void setTopData() {
        if(tradeExperienceBean != null && tradeExperienceBean.getDetails() != null && tradeExperienceBean.getDetails().size() > 0) {
            LinearLayout horizontal_ll = new LinearLayout(this);
            horizontal_ll.setOrientation(LinearLayout.VERTICAL);
            ll_details_group.addView(horizontal_ll,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            for (TradeExperienceBeanWrapper.ContentBean.ResultBean.DetailsBean detailsBean : tradeExperienceBean.getDetails()) {
                TraderEnvItemView item = new TraderEnvItemView(this);
                horizontal_ll.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                item.setData(detailsBean);
            }
        }else{
            ll_details_group.setVisibility(View.GONE);
        }
    }

    @Override
    public TraderEnvDiffDataController getDataController() {
        return traderEnvDiffDataController;
    }

    /**
     * The tab background depends on the tab count. A single tab gets the centre shape, a
     * transparent indicator and is pre-selected. With two tabs, the first gets the left shape and
     * the second the right shape. With three or more, no background is set.
     */
    public View getCustomView(int i) {
        View customView = mLayoutInflater.inflate(R.layout.base_trader_env_tab_item, null);
        ImageView vr_tab_iv = customView.findViewById(R.id.vr_tab_iv);
        TextView vr_tab_tv = customView.findViewById(R.id.vr_tab_tv);
        vr_tab_tv.setText(tabNameArr.get(i));
        if(tabNameArr.size() == 1){
            vr_tab_tv.setBackgroundResource(R.drawable.base_trader_env_list_activity_tabmenu_center_gray_bg);
            tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
            vr_tab_tv.setSelected(true);
        }else if(tabNameArr.size() == 2){
            if(i == 0){
                vr_tab_tv.setBackgroundResource(R.drawable.base_trader_env_list_activity_tabmenu_left_gray_bg);
            }else if(i == 1){
                vr_tab_tv.setBackgroundResource(R.drawable.base_trader_env_list_activity_tabmenu_right_gray_bg);
            }
        }
        return customView;
    }

    /**
     * Saving the bitmap runs off the main thread. Message 6162 then brings the result back to the
     * handler, which opens the photo screen or shows a toast.
     */
    class ScreenThread extends Thread {
        private Bitmap bitmap;
        public ScreenThread(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            filepath = TraderController.MainFun(bitmap,TraderExperienceActivity.this);
            mHandler.sendEmptyMessage(6162);
        }
    }

    /**
     * Passes the touch check to the fragment of the current page. It returns true when the pager
     * has no adapter or the current index is outside the fragment list.
     */
    public boolean changeStockOffsetCheck(MotionEvent event) {
        if (viewPager != null && viewPager.getAdapter() != null){
            int currentItem = viewPager.getCurrentItem();
            if(currentItem >= 0 && currentItem < fragments.size()) {
                return fragments.get(currentItem).changeStockOffsetCheck(event);
            }
        }
        return true;
    }
    /**
     * Returns true for any offset.
     */
    public boolean changeStockOffsetCheck(int offSetX) {
        return true;
    }

    public boolean isLongLanguage = false;

    /**
     * Called on every onResume before the superclass method.
     */
    public void initModeOfDayOrNight(){

    }
    /**
     * Delivered on the main thread because of ThreadMode.MAIN. EventBus needs at least one
     * subscriber method on an object before register succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageTraderMarketSP(MessageTraderMarketSP sp){
    }

}
