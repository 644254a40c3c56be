/*
 * Shows one platform's detail page for the "code" intent extra and fills it from a local cache,
 * then from two network replies. onCreate binds the views and builds the two tabs and the scroll
 * listeners in initCreate. readCache then draws any cached data, and initData requests the detail
 * and survey data. Replies arrive as Messages on NoLeakHandler, which parses them with Gson,
 * redraws the header through SetTopData, binds survey rows through setFieldSurvey and caches the
 * raw JSON for a day. Most taps call UpData, whose reply opens a notice dialog. The animation
 * runnables all share mHandler, and onDestroy unregisters from EventBus and deletes the screenshot
 * file.
 */
package com.braredex.foreignexchangeeye.view.firstpage.mergetrader;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.BitDetailEntity;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.BitShiKanEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.service.LoadViewDataTask;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.WhatDayUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.firstpage.BitNoticeDialog;
import com.braredex.foreignexchangeeye.view.firstpage.LocalHistoryController;
import com.braredex.foreignexchangeeye.view.firstpage.trader.MyPhotoActivity;
import com.braredex.foreignexchangeeye.view.widget.MyScrollView;
import com.braredex.foreignexchangeeye.view.widget.ScrollGridLayoutManager;
import com.braredex.foreignexchangeeye.view.widget.WaterWaveView;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.util.Dip;
import com.libs.view.optional.util.Logx;
import com.telbelix.view.widget.RoundImageView;
import com.vallatec.exposure.antiless.support.widget.TabLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 平台详情
 */

public class BitActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Message code whose obj carries a saved screenshot path; handleMessage stores the path and
     * opens MyPhotoActivity with it.
     */
    private final static int GET_FILE_PATH = 6162;
    /**
     * Codes passed with mHandler to the HaoyouUtils requests; handleMessage matches msg.what
     * against them, and none of them equals 1, the code used for the tab-width retry.
     */
    private final static int GET_BIT_DETAILS = 275;
    private final static int GET_BIT_ROUTEEXPOSURE = 274;
    private final static int GET_BIT_POPES = 116;
    private ACache aCache;
    /**
     * Hex color string, parsed with Color.parseColor, that tints the survey rows and their list
     * chrome.
     */
    private String all_color;
    private AnimationDrawable animationDrawable;
    /**
     * Holds the level of whichever survey row was bound last, because every row binding overwrites
     * it.
     */
    private int bit_type;
    /**
     * Platform code from the intent, used in the cache keys, both data requests, the notice
     * request, the deep link and the extra given to MyPhotoActivity; if the extra is missing the
     * keys become "bit_null_detail" and "bit_null_shikan".
     */
    private String code;
    private Typeface createFromAsset;
    /**
     * Stays null until a GET_FILE_PATH message supplies it; later screenshot taps reuse it, and
     * onDestroy passes it to TraderController.deletePhoto.
     */
    private String filepath;
    BitListView<BitShiKanEntity.DataBean.ResultBean.SurveyBean.ItemsBean> fsTrader;
    /**
     * Last parsed survey reply, from the cache or the network; handleMessage reads it once
     * shikan_falg is set.
     */
    private BitShiKanEntity imkefuEntity;
    /**
     * Pending screenshot task, kept so that onDestroy can remove it from mHandler if it has not
     * run yet.
     */
    private Runnable isLoadViewDataTask;
    ImageView ivTraderBottomMenuKaihu;
    ImageView ivTraderLoading;
    ImageView ivTraderRateLoading;
    RoundImageView iv_jiaoyisuo_icon;
    RoundImageView iv_shikan_icon;
    RoundImageView iv_trader_head_icon_bg;
    ImageView iv_trader_sign;
    ImageView iv_white_top_icon;
    View llTraderRateRoot;
    LinearLayout ll_inf_bg;
    LinearLayout ll_trader_flagship_head;
    LinearLayout ll_trader_head_cn;
    LinearLayout ll_trader_head_cn_bg;
    LinearLayout ll_trader_head_field_survey;
    LinearLayout ll_trader_star_root;
    /**
     * Created in onCreate before initCreate, because the tab-width retry, the wave and grade
     * runnables and both data requests all post to it.
     */
    private NoLeakHandler mHandler;
    private LayoutInflater mInflater;
    private CommonAdapter<BitDetailEntity.DataBean.ResultBean.RegulatorsBean> mRegulatorAdapter;
    /**
     * Latest scroll offset from the scroll listener; onTabSelected reads it to decide whether a
     * tab tap should scroll the page.
     */
    private int mScrollY;
    private CommonAdapter<BitDetailEntity.DataBean.ResultBean.RegulatorsBean> mTRAdapter;
    TabLayout magic_indicator;
    RelativeLayout rlTraderLoading;
    RelativeLayout rlTraderRateLevel;
    RelativeLayout rlTraderSuperviseInformationNoData;
    RelativeLayout rl_blue_return;
    RelativeLayout rl_blue_screenshot;
    RelativeLayout rl_blue_share;
    RelativeLayout rl_grade_num_root;
    RelativeLayout rl_tab;
    RelativeLayout rl_trader_baogao;
    RelativeLayout rl_trader_blue_return;
    RelativeLayout rl_trader_blue_screenshot;
    RelativeLayout rl_trader_blue_share;
    RelativeLayout rl_trader_collect_2;
    RelativeLayout rl_trader_contact;
    RelativeLayout rl_trader_correction;
    LinearLayout rl_trader_exposure;
    RelativeLayout rl_trader_head_stick;
    RelativeLayout rl_trader_rate_root;
    RelativeLayout rl_trader_supervise;
    RelativeLayout rl_trader_updata;
    RecyclerView rvTraderComplaint;
    RecyclerView rvTraderInformation;
    RecyclerView rvTraderRelation;
    RecyclerView rvTraderSupervise;
    /**
     * Set only by a successful survey reply; together with top_falg it decides which reply binds
     * the survey rows.
     */
    private boolean shikan_falg;
    private BitNoticeDialog specialNoticeDialog;
    MyScrollView sv_trader;
    /**
     * top_first and top_bottom are set only for flagship shops and top_chun only from the plain
     * background color; all three go to the notice dialog and may still be null when it opens.
     */
    private String top_bottom;
    private int top_bottom_UseY;
    private String top_chun;
    private boolean top_falg;
    private String top_first;
    LinearLayout traderBottomMenuKaihu;
    RelativeLayout trader_bottom_group_kaihu;
    TextView tvTraderBottomMenuKaihu;
    /**
     * Scroll offset where the detail tab begins, computed in onWindowFocusChanged; it is 0 until
     * the window first gains focus.
     */
    private int tvTraderCommonUseY;
    TextView tvTraderRateLevel;
    TextView tvTraderRateLevelType;
    TextView tvTraderSuperviseContent;
    //更新时间
    TextView tvTraderUpdata;
    TextView tv_top_name;
    TextView tv_trader_blue_top_name;
    TextView tv_trader_flagship_head_icon;
    TextView tv_trader_grade_license;
    TextView tv_trader_grade_name;
    TextView tv_trader_grade_num;
    TextView tv_trader_grade_num_c;
    TextView tv_trader_grade_text_1;
    TextView tv_trader_grade_text_2;
    TextView tv_trader_grade_text_3;
    TextView tv_trader_grade_text_business;
    TextView tv_trader_grade_text_website;
    TextView tv_trader_head_cn;
    TextView tv_trader_head_field_survey;
    TextView tv_trader_head_icon_state;
    TextView tv_trader_head_label_1;
    TextView tv_trader_head_name;
    TextView tv_white_screen_top_state;
    TextView tv_white_top_name;
    /**
     * Count-up runnable built by setGradeStar; each call to setGradeStar replaces it with a fresh
     * counter.
     */
    private Runnable updataGradeRun;
    View v_trade_bottom;
    View v_trade_line;
    WaterWaveView wvTrader;
    /**
     * Last parsed detail reply; the survey branch of handleMessage redraws the header from it.
     */
    private BitDetailEntity xiangqingEntity;
    /**
     * Set at the start of onDestroy; the GET_FILE_PATH case checks it as well as the Activity's
     * own isDestroyed().
     */
    private boolean isDestroyed = false;
    /**
     * Regulator list that backs both regulator adapters, so refilling it in SetTopData changes
     * what both lists show.
     */
    private List<BitDetailEntity.DataBean.ResultBean.RegulatorsBean> shikan_list = new ArrayList<>();
    private List<String> tabNameArr = new ArrayList<>();
    private int mScreenWidth = 0;
    private List<AnimationDrawable> animationList = new ArrayList<>();
    /**
     * Polls every 30 ms until the rating frame animation reaches its last frame, then stops it and
     * reveals the rating. It fades the level in over 1000 ms and starts the wave a second later.
     */
    Runnable traderRateRun = new Runnable() {
        @Override
        public void run() {
            // Removing its own pending copies first keeps only one poll chain alive even if it has
            // been posted more than once.
            mHandler.removeCallbacks(this);
            AnimationDrawable av = ((AnimationDrawable) ivTraderRateLoading.getDrawable());
            animationList.add(av);
            // getCurrent() matches the last frame only once the animation has played through, so
            // the reveal waits for the full loading sequence.
            if (av.getFrame(av.getNumberOfFrames() - 1) == av.getCurrent()) {
                av.stop();
                llTraderRateRoot.setVisibility(View.VISIBLE);
                ivTraderRateLoading.setVisibility(View.GONE);
                alphaAnimationOut(rlTraderRateLevel, View.VISIBLE, 1000);
                mHandler.postDelayed(startWaveRun, 1000);
                mHandler.removeCallbacks(this);
            } else {
                mHandler.postDelayed(this, 30);
            }
        }
    }; //交易商评级：加载动画

    /**
     * startWaveRun and stopWaveRun each cancel their own pending posts and the other's, so
     * whichever of the two runs first wins over any pending opposite request.
     */
    Runnable startWaveRun = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(this);
            mHandler.removeCallbacks(stopWaveRun);
            if (wvTrader != null) {
                wvTrader.startWaveMove();
            }
        }
    };

    Runnable stopWaveRun = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(this);
            mHandler.removeCallbacks(startWaveRun);
            if (wvTrader != null) {
                wvTrader.stopWaveMove();
            }
        }
    };

    /**
     * Delivered on the main thread by EventBus; only event type 10569 does anything, and it takes
     * the same path as the tap handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent event) {
        switch (event.m_nType) {
            //更新公告
            case 10569:
                UpData();
                break;
            default:
                break;
        }
    }

    /**
     * The order of these steps matters: the density is adjusted before super.onCreate and the
     * layout inflation, ButterKnife can bind only after setContentView, and mHandler must exist
     * before initCreate posts to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers the screen with AppManager; onDestroy and the back buttons remove it again
        // through killActivity.
        AppManager.getInstance().addActivity(BitActivity.this);
        DUtils.setCustomDensity(MyApplication.getInstance(), BitActivity.this, false, false);
        super.onCreate(savedInstanceState);
        mInflater = LayoutInflater.from(BitActivity.this);
        setContentView(R.layout.bit_detial_layout);
        if (!EventBus.getDefault().isRegistered(BitActivity.this)) {
            EventBus.getDefault().register(BitActivity.this);
        }
        aCache = ACache.get(BitActivity.this);
        ButterKnife.bind(BitActivity.this);
        DUtils.statusBarCompat(BitActivity.this, true, true);
        // The DIN font is loaded from the assets once and reused for every numeric TextView.
        createFromAsset = Typeface.createFromAsset(this.getAssets(), "fonts/DIN-Medium.otf");
        mHandler = new NoLeakHandler();
        initCreate();
        // The cached data is drawn before the requests go out, so the page shows the last known
        // data until the replies replace it.
        readCache();
        initData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Both thresholds subtract 35 dp and 67 dp from a view's top. For example, with
        // v_trade_line at 1200 px and those offsets converting to 105 and 201 px, the detail tab
        // begins at a scroll of 894.
        tvTraderCommonUseY = v_trade_line.getTop() - DensityUtil.dip2px(BitActivity.this, 35) - DensityUtil.dip2px(BitActivity.this, 67);
        top_bottom_UseY = v_trade_bottom.getTop() - DensityUtil.dip2px(BitActivity.this, 35) - DensityUtil.dip2px(BitActivity.this, 67);
    }

    /**
     * Converts dp to px, rounding to the nearest pixel by adding 0.5 before the int cast: 3 dp at
     * density 2.5 gives 7.5 + 0.5 = 8, and 1 dp at density 2.625 gives 3.125, so 3.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void initCreate() {
        rlTraderLoading.setVisibility(View.GONE);
        // The loading overlay starts hidden, but its frame animation is started here so that it is
        // already running whenever the overlay is shown.
        ivTraderLoading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = (AnimationDrawable) ivTraderLoading.getDrawable();
        animationDrawable.start();

        iv_jiaoyisuo_icon.setTopLeftRound(DensityUtil.dip2px(BitActivity.this, 2));
        iv_jiaoyisuo_icon.setBottomRightRound(DensityUtil.dip2px(BitActivity.this, 2));
        GlideApp.with(BitActivity.this)
                .asBitmap()
                .load(R.mipmap.bit_1)
                .placeholder(R.mipmap.bit_1)
                .into(iv_jiaoyisuo_icon);
        iv_shikan_icon.setTopLeftRound(DensityUtil.dip2px(BitActivity.this, 2));
        iv_shikan_icon.setBottomRightRound(DensityUtil.dip2px(BitActivity.this, 2));
        GlideApp.with(BitActivity.this)
                .asBitmap()
                .load(R.mipmap.bit_2)
                .placeholder(R.mipmap.bit_2)
                .into(iv_shikan_icon);
        // Read before any cache or network access, because readCache and initData both build their
        // keys and requests from it.
        code = getIntent().getStringExtra("code");
        rl_trader_rate_root.setVisibility(View.VISIBLE);
        trader_bottom_group_kaihu.setVisibility(View.VISIBLE);
        trader_bottom_group_kaihu.setBackgroundColor(0xffdef1e8);
        ivTraderBottomMenuKaihu.setImageResource(R.mipmap.icon_guanfang);
        // The bottom button's layout params are changed in place and set again so that the zero
        // right margin and the centering take effect.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) traderBottomMenuKaihu.getLayoutParams();
        layoutParams.rightMargin = 0;
        traderBottomMenuKaihu.setLayoutParams(layoutParams);
        traderBottomMenuKaihu.setGravity(Gravity.CENTER);
        tvTraderBottomMenuKaihu.setText(R.string._010068);
        tvTraderBottomMenuKaihu.setTextColor(0xff05a46e);
        tvTraderBottomMenuKaihu.getPaint().setFakeBoldText(true);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        // The wave stays still until data arrives; SetTopData and the scroll-idle callback start
        // it.
        wvTrader.stopWaveMove();
        wvTrader.setWaveColor(getResources().getColor(R.color.color_trader_star_grade_black_wave));
        //初始化Tab
        magic_indicator.clearOnTabSelectedListeners();
        magic_indicator.removeAllTabs();
        SetTabData();
        // The margins can only be computed after layout, so setTabWidth posts its work rather than
        // measuring now.
        setTabWidth(magic_indicator);
        magic_indicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The scroll listener selects a tab only inside its own range (tab 0 from 31 px
                // to the threshold, tab 1 past it); outside that range a tap scrolls the page.
                if (position == 0 && (mScrollY <= 30 || mScrollY >= tvTraderCommonUseY)) {
                    sv_trader.scrollTo(0, 0);
                } else if (position == 1 && mScrollY < tvTraderCommonUseY) {
                    sv_trader.scrollTo(0, tvTraderCommonUseY);
                }
                View customView = tab.getCustomView();
                if (customView != null) {
                    if (customView instanceof TextView) {
                        OvershootInterpolator overshootInterpolator = new OvershootInterpolator(20);
                        AnimatorSet set = new AnimatorSet();
                        TextView tv = (TextView) customView;
                        tv.setTextColor(Color.parseColor("#3e9ae8"));
                        tv.setTextSize(16);
                        // Both axes shrink together from 1.1 to 1 over 300 ms, a short pop on the
                        // newly selected tab.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(tv, TextView.SCALE_X, 1.1f, 1f).
                                setDuration(300);
                        animator.setStartDelay(0);
                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(tv, TextView.SCALE_Y, 1.1f, 1f).
                                setDuration(300);
                        animator1.setStartDelay(0);
                        set.playTogether(animator, animator1);
                        set.start();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    if (customView instanceof TextView) {
                        TextView tv = (TextView) customView;
                        tv.setTextSize(16);
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tv.setTextColor(ContextCompat.getColor(BitActivity.this, R.color.bigfont));
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The scroll state drives the wave: a touch scroll or fling pauses it and an idle state
        // resumes it, so it does not animate while the page moves.
        sv_trader.setOnScrollListener(new MyScrollView.OnScrollStateListener() {
            @Override
            public void onScrollStateChanged(MyScrollView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        if (wvTrader != null) {
                            wvTrader.stopWaveMove();
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (wvTrader != null) {
                            wvTrader.startWaveMove();
                        }
                        break;
                }
            }

            @Override
            public void onScroll(MyScrollView view, boolean canLoadMore, int deltaX, int deltaY, int scrollX, int scrollY) {

            }
        });
        sv_trader.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // mScrollY has to be stored before any tab is selected below. With the new value,
                // onTabSelected finds the offset inside that tab's own range and skips scrollTo,
                // so selections made by scrolling never move the page.
                mScrollY = scrollY;
                // At offset 0 the sticky header and tab bar are hidden; any other offset shows
                // them, and showTopLayout animates the bar only when it was hidden.
                if (scrollY == 0) {
                    // 隐藏标题栏
                    rl_trader_head_stick.setVisibility(View.GONE);
                    rl_tab.setVisibility(View.GONE);
                } else {
                    // 显示标题栏
                    rl_trader_head_stick.setVisibility(View.VISIBLE);
                    showTopLayout();
                    // Tab selection follows the scroll position. At or past the threshold tab 1 is
                    // selected, from 31 px up to the threshold tab 0, and 1 to 30 px leaves the
                    // selection alone. The isSelected checks keep onTabSelected, which animates
                    // the tab, from running on every scroll event.
                    if (scrollY >= tvTraderCommonUseY) {
                        if (!magic_indicator.getTabAt(1).isSelected()) {
                            magic_indicator.getTabAt(1).select();
                        }
                    } else if (scrollY < tvTraderCommonUseY && scrollY > 30) {
                        if (!magic_indicator.getTabAt(0).isSelected()) {
                            magic_indicator.getTabAt(0).select();
                        }
                    }
                }
            }
        });
        // BitLayoutHelper receives the platform code and sets up the information and relation
        // lists and their click handling.
        BitLayoutHelper helper = new BitLayoutHelper(this, code);
        helper.initRecyclerView(rvTraderInformation, rvTraderRelation);
        helper.initOnClick();
    }

    /**
     * Builds exactly two tabs. getTabAt returns null here because initCreate removed all tabs, so
     * both are created, and each gets a TextView from getCustomView.
     */
    private void SetTabData() {
        tabNameArr.clear();
        tabNameArr.add("概览");
        tabNameArr.add("详情");
        for (int i = 0; i < tabNameArr.size(); i++) {
            TabLayout.Tab tabAt = magic_indicator.getTabAt(i);
            if (tabAt == null) {
                tabAt = magic_indicator.newTab();
                magic_indicator.addTab(tabAt);
            }
            tabAt.setCustomView(getCustomView(i, tabNameArr.get(i)));
        }
    }

    //设置Tabs的标题
    public View getCustomView(int type, String title) {
        View view = LayoutInflater.from(BitActivity.this).inflate(R.layout.exposure_tab_item_textview, null);
        TextView tv = (TextView) view.findViewById(R.id.exposure_tab_textview);
        tv.setText(title);
        // Only the first tab starts in the blue selected color, matching the style that
        // onTabSelected applies.
        if (type == 0) {
            tv.setTextSize(16);
            tv.setTextColor(Color.parseColor("#3e9ae8"));
        } else {
            tv.setTextSize(16);
        }
        return view;
    }

    /**
     * Spreads the spare width of the tab strip evenly as left and right margins. For example, a
     * 1080 px strip holding tabs of 200 and 220 px with 1 dp as 3 px gives 1080 − 423 = 657, then
     * 657 / 2 tabs / 2 sides = 164 px on each side after integer division.
     */
    public void setTabWidth(final TabLayout tabLayout) {
        tabLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                            int margin = mTabStrip.getMeasuredWidth();
                            int textWidth = 0;
                            //算出父LinearLayout的所有子控件的宽度
                            final int tabsCount = mTabStrip.getChildCount();
                            for (int i = 0; i < tabsCount; i++) {
                                View childAt = mTabStrip.getChildAt(i);
                                // A tab that is not measured yet makes the method give up and send
                                // message 1 after 300 ms; handleMessage calls setTabWidth again,
                                // so it keeps retrying until every tab has a width.
                                if(childAt.getMeasuredWidth()<=0){
                                    mHandler.sendEmptyMessageDelayed(1,300);
                                    return;
                                }
                                textWidth += childAt.getMeasuredWidth();
                            }
                            int totalWidth = textWidth + FunctionHelper.dp2pxInt(1);
                            // With no tabs, textWidth stays 0 and this check skips the division by
                            // the child count; with no spare width the margins are left unchanged.
                            if (textWidth>0&&margin > totalWidth) {
                                int newMargin = (margin - totalWidth) / mTabStrip.getChildCount() / 2;
                                for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                                    View child = mTabStrip.getChildAt(i);
                                    LinearLayout.LayoutParams marginParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                                    marginParams.leftMargin = newMargin;
                                    marginParams.rightMargin = newMargin;
                                    child.setLayoutParams(marginParams);
                                    child.invalidate();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
    }

    // 此方法是当标题bar移出或者移入屏幕时，有一个平移的动画
    private void showTopLayout() {
        if (rl_tab.getVisibility() == View.GONE) {
            int height = rl_tab.getHeight();
            Animation animation = new TranslateAnimation(0, 0, -height, 0);
            animation.setDuration(200);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    rl_tab.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            animation.setFillAfter(false);
            rl_tab.startAnimation(animation);
            // Setting the bar visible right away means the next scroll event sees VISIBLE and does
            // not start the animation again.
            rl_tab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both requests run without waiting on each other, so either reply may arrive first;
     * handleMessage copes with both orders through top_falg and shikan_falg.
     */
    private void initData() {
        HaoyouUtils.Get_BitDetils_Data(code, mHandler, GET_BIT_DETAILS);//详情
        HaoyouUtils.Get_BitList_Data(code, mHandler, GET_BIT_ROUTEEXPOSURE);

    }


    /**
     * Draws from cached JSON, keyed by the code, that earlier successful replies stored for 86400
     * seconds.
     */
    private void readCache() {
        String xiangqing = aCache.getAsString("bit_" + code + "_detail");
        if (!TextUtils.isEmpty(xiangqing)) {
            try {
                xiangqingEntity = new Gson().fromJson(xiangqing, BitDetailEntity.class);
                // When onCreate calls readCache, imkefuEntity is still null, so this block only
                // restores xiangqingEntity; drawing happens in the survey block below once both
                // entities are parsed.
                if (xiangqingEntity.isSuccess() && xiangqingEntity.getData().isSucceed() && imkefuEntity != null) {
                    SetTopData(xiangqingEntity);
                    if (imkefuEntity.getData().getResult().getSurvey().getTotal() > 0) {
                        ll_trader_head_field_survey.setVisibility(View.VISIBLE);
                        setFieldSurvey(imkefuEntity.getData().getResult());
                    } else {
                        fsTrader.setVisibility(View.GONE);
                        ll_trader_head_field_survey.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String shikan = aCache.getAsString("bit_" + code + "_shikan");
        if (!TextUtils.isEmpty(shikan)) {
            try {
                imkefuEntity = new Gson().fromJson(shikan, BitShiKanEntity.class);
                // This block needs the detail entity restored above, so both cache entries must
                // exist and succeed before anything is drawn from the cache.
                if (imkefuEntity.isSuccess() && imkefuEntity.getData().isSucceed() && imkefuEntity.getData().getResult() != null && xiangqingEntity != null) {
                    SetTopData(xiangqingEntity);
                    if (imkefuEntity.getData().getResult().getSurvey().getTotal() > 0) {
                        ll_trader_head_field_survey.setVisibility(View.VISIBLE);
                        setFieldSurvey(imkefuEntity.getData().getResult());
                    } else {
                        fsTrader.setVisibility(View.GONE);
                        ll_trader_head_field_survey.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理特别提示信息(公告)
     *
     * @param source 数据
     * @param type   为0时显示弹窗
     */
    private void handlerSpecialNoticeContent(String source, int type) {
        if (type == 0) {
            showSpecialNoticeDialog(source);
        }
    }

    private void showSpecialNoticeDialog(String content) {
        // A notice is dropped while the dialog is already showing or the Activity is finishing;
        // otherwise the single dialog instance is reused and its colors and content are refreshed
        // each time.
        if (specialNoticeDialog != null && specialNoticeDialog.isShowing()) {
            return;
        }
        if (BitActivity.this.isFinishing()) {
            return;
        }
        if (specialNoticeDialog == null) {
            specialNoticeDialog = new BitNoticeDialog(BitActivity.this);
        }
        // These colors come from SetTopData and can still be null if no details have been drawn
        // yet.
        specialNoticeDialog.setColor(top_first, top_bottom, top_chun);
        specialNoticeDialog.setNoticeContent(content);
        // The dialog's button dismisses it and leaves the app through JumpUrl_Data.
        specialNoticeDialog.setMenuListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                specialNoticeDialog.dismiss();
                JumpUrl_Data();
            }
        });
        specialNoticeDialog.showBottom();
    }

    /**
     * When the companion app is missing, a download page opens in the browser. Otherwise a deep
     * link carrying the code and country is tried, and if no activity resolves it, the app's
     * launch intent is started instead.
     */
    private void JumpUrl_Data() {
        if (!BasicUtils.isInstallApp(BitActivity.this, "com.velsania.wikibit")) {
            Intent _intent = new Intent();
            _intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse("https://www.download.example/download.html");
            _intent.setData(content_url);
            startActivity(_intent);
        } else {
            PackageManager packageManager = getPackageManager();
            String country = BasicUtils.GetCountryString(BitActivity.this);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("wikibit://external?source=1&target=1&code=" + code + "&language=zh-cn&country=" + country));
            // queryIntentActivities tells whether the deep link can be resolved before
            // startActivity is called with it.
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
            if (!list.isEmpty()) {
                startActivity(intent);
            } else {
                intent = getPackageManager().getLaunchIntentForPackage("com.velsania.wikibit");
                startActivity(intent);
            }
        }
    }

    //设置实勘
    private void setFieldSurvey(BitShiKanEntity.DataBean.ResultBean result) {
        fsTrader.setVisibility(View.VISIBLE);
        List<BitShiKanEntity.DataBean.ResultBean.SurveyBean.ItemsBean> itemList = result.getSurvey().getItems();
        fsTrader.initData(itemList, (item, holder, position) -> setFieldSurveyFun(item, holder, position), R.layout.trader_item_field_survey);
        fsTrader.setNumText(result.getSurvey().getTotal() + "");
        fsTrader.setOnItemViewClickListener(new BitListView.OnItemViewClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                UpData();
            }
        });
    }

    /**
     * Binds one survey row: its title, its cover image and a level badge whose fill, border and
     * text colors depend on the level, plus the all_color tint when one is set.
     */
    private void setFieldSurveyFun(BitShiKanEntity.DataBean.ResultBean.SurveyBean.ItemsBean item,
                                   com.zhy.adapter.recyclerview.base.ViewHolder holder, int position) {
        String title = item.getTitle();
        // In simple mode one fixed word in the title is swapped for another before display.
        if (AboutController.isFastSimpleMode()) {
            title = title.replace("交易商", "公司");
        }
        holder.setText(R.id.tv_trader_field_survey_content, title);
        RoundImageView imageView = holder.getView(R.id.iv_trader_field_survey_icon);
        imageView.setRound(2);
        if (!TextUtils.isEmpty(item.getCover())) {
            // The cover image is loaded through the application context, so the request is tied to
            // the application's lifecycle rather than this Activity's; an empty cover shows the
            // default image at once.
            GlideApp.with(MyApplication.getContext()).asBitmap().error(R.mipmap.default_ensign).load(item.getCover()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource != null) {
                        imageView.setImageBitmap(resource);
                    }
                }
            });
        } else {
            imageView.setImageResource(R.mipmap.default_ensign);
        }
        // Levels other than 1 to 4 keep these level-1 colors and leave the label text as it was.
        int color = getResources().getColor(R.color.color_item_fi_tv_corner_solid);
        int textColor = getResources().getColor(R.color.color_item_fi_tv_corner_stroke);
        TextView userName = holder.getView(R.id.tv_item_fi_label);

        bit_type = item.getLevel();
        switch (bit_type) {
            case 1://精品
                color = getResources().getColor(R.color.color_item_fi_tv_corner_solid);
                textColor = getResources().getColor(R.color.color_item_fi_tv_corner_stroke);
                userName.setText("精品");
                break;
            case 2://好评
                color = getResources().getColor(R.color.color_item_fi_tv_corner_solid_good);
                textColor = getResources().getColor(R.color.color_item_fi_tv_corner_stroke_good);
                userName.setText("好评");
                break;
            case 3://良好
                color = getResources().getColor(R.color.color_item_fi_tv_corner_solid_well);
                textColor = getResources().getColor(R.color.color_item_fi_tv_corner_stroke_well);
                userName.setText("良好");
                break;
            case 4://差评
                color = getResources().getColor(R.color.color_item_fi_tv_corner_solid_bad);
                textColor = getResources().getColor(R.color.color_item_fi_tv_corner_stroke_bad);
                userName.setText("差评");
                break;
        }
        // mutate() gives this badge its own drawable state, so recoloring it does not change other
        // views that share the same background resource.
        GradientDrawable gd = (GradientDrawable) userName.getBackground().mutate();
        gd.setColor(color);
        gd.setStroke(Dip.dip05, textColor);
        userName.setTextColor(textColor);

        // all_color is only assigned in SetTopData, and stays unset when the reply has neither
        // shop colors nor a background color; the rows then keep their layout colors.
        if (!TextUtils.isEmpty(all_color)) {
            holder.setTextColor(R.id.tv_trader_field_survey_content, Color.parseColor(all_color));
            fsTrader.setNumBackground(all_color);
            fsTrader.setJumpIconColor(all_color);
            fsTrader.setRootViewColor(all_color);
            fsTrader.setLineColor(all_color);
        }
    }

    /**
     * Draws the whole header, grade, rating, regulator lists and title bar from a detail reply.
     * Every color string goes through Color.parseColor, and a bad one throws, which ends drawing
     * early; both callers catch the exception.
     */
    private void SetTopData(BitDetailEntity xiangqing) {
        // The wave start is posted first, then stopWaveRun with the same 100 ms delay near the
        // end. The start therefore runs first and cancels the stop.
        mHandler.postDelayed(startWaveRun, 100);
        tv_trader_head_icon_state.setText(xiangqing.getData().getResult().getEvaluationbasedata().getEvaluationstauts());
        GradientDrawable myGrad = (GradientDrawable) tv_trader_head_icon_state.getBackground().mutate();
        myGrad.setColor(Color.parseColor(xiangqing.getData().getResult().getEvaluationbasedata().getEvaluationstautscolor()));
        tv_trader_head_icon_state.setBackground(myGrad);
        // The status badge is measured before it is attached. If it is narrower than the x120
        // dimension, only its top-left corner is rounded by 2 dp, since the first pair of the
        // radii array is the top-left corner.
        int[] size = DUtils.unDisplayViewSize(tv_trader_head_icon_state);
        int X160 = (int) getResources().getDimension(R.dimen.x120);
        if (size[0] < X160)
            myGrad.setCornerRadii(new float[]{Dip.dip2, Dip.dip2, 0, 0, 0, 0, 0, 0});

        // The display name is the English name followed by the local name when one exists,
        // otherwise the English name alone.
        if (!TextUtils.isEmpty(xiangqing.getData().getResult().getEvaluationbasedata().getEvaluationname())) {
            tv_trader_head_name.setText(xiangqing.getData().getResult().getEvaluationbasedata().getEvaluationenglishname() + " " + xiangqing.getData().getResult().getEvaluationbasedata().getEvaluationname());
        } else {
            tv_trader_head_name.setText(xiangqing.getData().getResult().getEvaluationbasedata().getEvaluationenglishname());
        }

        StringBuilder builder = RegulatorController.GetTopData_list(xiangqing.getData().getResult().getEvaluationbasedata().getTags());//构建交易类型
        tv_trader_head_label_1.setEllipsize(TextUtils.TruncateAt.END);
        tv_trader_head_label_1.setMaxLines(1);
        tv_trader_head_label_1.setVisibility(View.VISIBLE);
        tv_trader_head_label_1.setText(builder.toString());

        String flag = xiangqing.getData().getResult().getEvaluationbasedata().getFlag();
        if (!TextUtils.isEmpty(flag)) {
            GlideApp.with(BitActivity.this).asBitmap().load(flag).placeholder(R.mipmap.default_ensign).error(R.mipmap.default_ensign).into(iv_trader_sign);
        }
        // Only the first website's URL appears in the header.
        if (xiangqing.getData().getResult().getWebsites().size()>0){
            tv_trader_head_cn.setText(xiangqing.getData().getResult().getWebsites().get(0).getUrl());
        }

        // setGradeStar parses the score with Double.parseDouble; a missing or non-numeric score
        // throws and stops SetTopData at this point.
        setGradeStar(xiangqing.getData().getResult().getEvaluationbasedata().getSkyeyescore());
        if (!TextUtils.isEmpty(xiangqing.getData().getResult().getEvaluationbasedata().getLogo())) {
            iv_trader_head_icon_bg.setRound(DensityUtil.dip2px(BitActivity.this, 4));
            GlideApp.with(this).asBitmap().load(xiangqing.getData().getResult().getEvaluationbasedata().getLogo()).placeholder(R.mipmap.trader_default_logo).into(iv_trader_head_icon_bg);
        }
        tv_trader_grade_text_1.setTypeface(createFromAsset);
        tv_trader_grade_license.setTypeface(createFromAsset);
        tv_trader_grade_text_2.setTypeface(createFromAsset);
        tv_trader_grade_text_business.setTypeface(createFromAsset);
        tv_trader_grade_text_3.setTypeface(createFromAsset);
        tv_trader_grade_text_website.setTypeface(createFromAsset);
        // The three dimension rows are filled only when at least three dimensions exist; extra
        // ones are ignored, and with fewer the layout's text stays.
        if (xiangqing.getData().getResult().getScoredimensions().size() >= 3) {
            tv_trader_grade_text_1.setText(xiangqing.getData().getResult().getScoredimensions().get(0).getDimensionname());
            tv_trader_grade_license.setText(xiangqing.getData().getResult().getScoredimensions().get(0).getDimensionscore());
            tv_trader_grade_text_2.setText(xiangqing.getData().getResult().getScoredimensions().get(1).getDimensionname());
            tv_trader_grade_text_business.setText(xiangqing.getData().getResult().getScoredimensions().get(1).getDimensionscore());
            tv_trader_grade_text_3.setText(xiangqing.getData().getResult().getScoredimensions().get(2).getDimensionname());
            tv_trader_grade_text_website.setText(xiangqing.getData().getResult().getScoredimensions().get(2).getDimensionscore());
        }
        // TraderRateShow starts the rating animation, which later posts startWaveRun on its own.
        TraderRateShow(xiangqing.getData().getResult().getEvaluationbasedata().getInfluence());
        mHandler.postDelayed(stopWaveRun, 100);
        wvTrader.setVisibility(View.VISIBLE);

        // The background choice: a flagship shop gets a vertical gradient from its top color to
        // its bottom color, and all_color takes the top color. Otherwise a non-empty background
        // color is applied as a solid fill. With neither, the background and all_color keep their
        // previous values.
        if (xiangqing.getData().getResult().getUltimatememberad() != null && xiangqing.getData().getResult().getUltimatememberad().getFlagshipshop() != 0) {
            top_first = xiangqing.getData().getResult().getUltimatememberad().getFlagshipshopcolortop();
            top_bottom = xiangqing.getData().getResult().getUltimatememberad().getFlagshipshopcolorbottom();
            int flagshipshopcolortop = Color.parseColor(xiangqing.getData().getResult().getUltimatememberad().getFlagshipshopcolortop());//顶部颜色
            int flagshipshopcolorbottom = Color.parseColor(xiangqing.getData().getResult().getUltimatememberad().getFlagshipshopcolorbottom());//底部颜色
            int[] colors = {flagshipshopcolortop, flagshipshopcolorbottom};
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);

            all_color = top_first;
            ll_inf_bg.setBackground(drawable);

        } else if (!TextUtils.isEmpty(xiangqing.getData().getResult().getEvaluationbasedata().getEvaluationbackgroundcolor())) {
            top_chun = xiangqing.getData().getResult().getEvaluationbasedata().getEvaluationbackgroundcolor();
            all_color = top_chun;
            ll_inf_bg.setBackgroundColor(Color.parseColor(xiangqing.getData().getResult().getEvaluationbasedata().getEvaluationbackgroundcolor()));
        }

        tv_trader_flagship_head_icon.setText(BasicUtils.BitTOPData(xiangqing.getData().getResult().getEvaluationbasedata().getEvaluationtype()));
        // The update label shows yesterday's date: 24 × 3600 × 1000 = 86,400,000 ms is subtracted
        // from now and formatted as MM/dd.
        Long currentDay = System.currentTimeMillis() - 24 * 3600 * 1000;//时间
        try {
            String dateString = WhatDayUtil.longToString(currentDay, "MM/dd");
            tvTraderUpdata.setText(dateString + "更新");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // shikan_list is refilled only when regulators exist; topRegulatorRv then creates its
        // adapter on the first call and only notifies it on later calls.
        if (xiangqing.getData().getResult().getRegulators() != null && xiangqing.getData().getResult().getRegulators().size() > 0) {
            tvTraderSuperviseContent.setVisibility(View.GONE);
            shikan_list.clear();
            shikan_list.addAll(xiangqing.getData().getResult().getRegulators());
            topRegulatorRv();
        } else {
            tvTraderSuperviseContent.setVisibility(View.VISIBLE);
        }
        // The bottom regulator list is rebuilt on every call, and its adapter reads shikan_list
        // rather than the list passed in.
        BottomRegulator(xiangqing.getData().getResult().getRegulators());
        // The white title bar repeats the icon, the local name and the status, with all four
        // corners of its badge rounded when the badge is narrow.
        GlideApp.with(BitActivity.this).asBitmap().placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).load(xiangqing.getData().getResult().getEvaluationbasedata().getIco()).into(iv_white_top_icon);
        tv_white_top_name.setText(xiangqing.getData().getResult().getEvaluationbasedata().getEvaluationname());
        tv_white_screen_top_state.setText(xiangqing.getData().getResult().getEvaluationbasedata().getEvaluationstauts());
        GradientDrawable myGrad1 = (GradientDrawable) tv_white_screen_top_state.getBackground().mutate();
        myGrad1.setColor(Color.parseColor(xiangqing.getData().getResult().getEvaluationbasedata().getEvaluationstautscolor()));
        tv_white_screen_top_state.setBackground(myGrad1);
        int[] size1 = DUtils.unDisplayViewSize(tv_white_screen_top_state);
        int X120 = (int) getResources().getDimension(R.dimen.x120);
        if (size1[0] < X120)
            myGrad1.setCornerRadii(new float[]{Dip.dip2, Dip.dip2, Dip.dip2, Dip.dip2, Dip.dip2, Dip.dip2, Dip.dip2, Dip.dip2});
    }

    /**
     * Shows the bottom regulator list or its empty view. Each call creates a new layout manager
     * and adapter, which differs from topRegulatorRv.
     */
    private void BottomRegulator(List<BitDetailEntity.DataBean.ResultBean.RegulatorsBean> regulators) {
        //底部监管信息
        if (regulators != null && regulators.size() > 0) {
            rvTraderComplaint.setVisibility(View.VISIBLE);
            rlTraderSuperviseInformationNoData.setVisibility(View.GONE);
            // One column with scrolling disabled, so the list lays out all rows inside the outer
            // scroll view.
            ScrollGridLayoutManager topGLM = new ScrollGridLayoutManager(this, 1);
            topGLM.setScrollEnabled(false);
            rvTraderComplaint.setLayoutManager(topGLM);
            mTRAdapter = new CommonAdapter<BitDetailEntity.DataBean.ResultBean.RegulatorsBean>(this, R.layout.item_trader_regulator_bottom, shikan_list) {
                @Override
                protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, BitDetailEntity.DataBean.ResultBean.RegulatorsBean trendsBean, int position) {
                    TextView tvStatus = holder.getView(R.id.tv_status);
                    tvStatus.setText(trendsBean.getState());
                    // The status background is a path with rounded top-left and bottom-right
                    // corners. At density 3, diameter is 9 px and the arc box is 18 px, which
                    // gives a 9 px (3 dp) corner radius.
                    ShapeDrawable drawable = new ShapeDrawable(new Shape() {
                        //如果不使用Path 那么canvas.draw绘制的就是直角
                        @Override
                        public void draw(Canvas canvas, Paint paint) {
                            paint.setStyle(Paint.Style.FILL_AND_STROKE);

                            paint.setColor(Color.parseColor(trendsBean.getColor()));
                            Path triangle = new Path();
                            float diameter = 3 * BitActivity.this.getResources().getDisplayMetrics().density;
                            float radios = diameter * 2;
                            triangle.moveTo(0, diameter);
                            //添加左上圆角
                            triangle.arcTo(0, 0, radios, radios, 180, 90, false);
                            // 绘制矩形
                            triangle.lineTo(getWidth(), 0);
                            triangle.lineTo(getWidth(), getHeight() - diameter);
                            //添加右下圆角
                            triangle.arcTo(getWidth() - radios, getHeight() - radios, getWidth(), getHeight(), 0, 90, false);
                            triangle.lineTo(0, getHeight());
                            triangle.close();
                            canvas.drawPath(triangle, paint);
                        }
                    });
                    tvStatus.setBackground(drawable);
                    ImageView ivLogo = holder.getView(R.id.iv_logo);
                    GlideApp.with(BitActivity.this).load(trendsBean.getLogo()).error(R.mipmap.trader_default_logo).into(ivLogo);
                    holder.setText(R.id.tv_country, trendsBean.getRegulatorname());
                    ImageView ivCountry = holder.getView(R.id.iv_country);
                    GlideApp.with(BitActivity.this).load(trendsBean.getFlag()).into(ivCountry);
                    holder.setText(R.id.tv_paizhao_type, trendsBean.getLicensetype());
                    holder.setText(R.id.tv_num, trendsBean.getRegulationnumber() + "");
                    View v_line = holder.getView(R.id.divider);
                    // The divider is hidden on the last row only; rows are recycled, so every bind
                    // sets it one way or the other.
                    if (position == getItemCount() - 1) {
                        v_line.setVisibility(View.INVISIBLE);
                    } else {
                        v_line.setVisibility(View.VISIBLE);
                    }

                }
            };
            rvTraderComplaint.setAdapter(mTRAdapter);
            mTRAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                    UpData();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            rvTraderComplaint.setVisibility(View.GONE);
            rlTraderSuperviseInformationNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the top regulator adapter over shikan_list once and afterwards only notifies it,
     * because SetTopData refills the same list in place.
     */
    private void topRegulatorRv() {   //顶部监管
        if (mRegulatorAdapter != null) {
            mRegulatorAdapter.notifyDataSetChanged();  //有数据刷新
        } else {
            ScrollGridLayoutManager topGLM = new ScrollGridLayoutManager(this, 1);
            topGLM.setScrollEnabled(false);
            rvTraderSupervise.setLayoutManager(topGLM);
            mRegulatorAdapter = new CommonAdapter<BitDetailEntity.DataBean.ResultBean.RegulatorsBean>(this, R.layout.trader_regulator_item, shikan_list) {
                @Override
                protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, BitDetailEntity.DataBean.ResultBean.RegulatorsBean regulatorsBean, int position) {
                    ImageView imageView = holder.getView(R.id.iv_tg_item_icon);
                    String s = regulatorsBean.getFlag();
                    GlideApp.with(BitActivity.this).asBitmap().placeholder(R.mipmap.default_ensign).error(R.mipmap.default_ensign).load(s).into(imageView);
                    holder.setText(R.id.tv_tg_item_name, regulatorsBean.getRegulatorname());
                    holder.setText(R.id.tv_tg_item_sign, regulatorsBean.getLicensetype());
                    if (DUtils.isObjEmpty(regulatorsBean)) {
                        String color = regulatorsBean.getColor();
                        // Each row gets a mutated copy of the shape so that its stroke color stays
                        // separate from other rows.
                        GradientDrawable sd = (GradientDrawable) BitActivity.this.getResources().getDrawable(R.drawable.shape_corner_orange_trader_bg, null).mutate();
                        sd.setStroke(DensityUtil.dip2px(BitActivity.this, 0.5f), Color.parseColor(color));
                        holder.getView(R.id.tv_tg_item_state).setBackground(sd);
                    }
                    String state = regulatorsBean.getState();
                    String color = regulatorsBean.getColor();
                    holder.setText(R.id.tv_tg_item_state, state).setTextColor(R.id.tv_tg_item_state, Color.parseColor(color));
                    // The divider line is hidden on the last row only.
                    if (position == getItemCount() - 1)
                        holder.setVisible(R.id.v_line_6, false);
                    else
                        holder.setVisible(R.id.v_line_6, true);
                }
            };
            rvTraderSupervise.setAdapter(mRegulatorAdapter);
            mRegulatorAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    UpData();

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    //==================信用评级=====================
    private void TraderRateShow(String influence) {
        tvTraderRateLevel.setTypeface(createFromAsset);
        tvTraderRateLevelType.setTypeface(createFromAsset);
        tv_top_name.setTypeface(createFromAsset);
        if (influence != null && !TextUtils.isEmpty(influence)) {
            rl_trader_rate_root.setVisibility(View.VISIBLE);
            ivTraderRateLoading.setVisibility(View.VISIBLE);
            ivTraderRateLoading.postDelayed(() -> {
                AnimationDrawable ad = (AnimationDrawable) ivTraderRateLoading.getDrawable();
                animationList.add(ad);
                mHandler.postDelayed(() -> mHandler.postDelayed(traderRateRun, 30), 30);
                ad.start();
            }, 30);
            tvTraderRateLevel.setVisibility(View.VISIBLE);
            tvTraderRateLevelType.setVisibility(View.VISIBLE);
            tvTraderRateLevel.setText(influence);
            mHandler.postDelayed(startWaveRun, 1000);
        } else {
            tvTraderRateLevel.setVisibility(View.VISIBLE);
            tvTraderRateLevelType.setVisibility(View.GONE);
            tvTraderRateLevel.setText("");
            tvTraderRateLevelType.setText("");
            mHandler.postDelayed(startWaveRun, 1000);
            rl_trader_rate_root.setVisibility(View.GONE);
        }
    }

    // 此方法用于渐显/渐隐效果
    private void alphaAnimationOut(final View v, final int visible, int duration) {
        v.clearAnimation();
        float startFloat = 1, endFloat = 0;
        if (visible == View.VISIBLE) {
            startFloat = 0.2f;
            endFloat = 1.0f;
        }
        AlphaAnimation hideAction = new AlphaAnimation(startFloat, endFloat);
        hideAction.setDuration(duration);
        hideAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (visible == View.VISIBLE) {
                    v.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(visible);
            }
        });
        v.setAnimation(hideAction);
        v.getAnimation().start();
    }

    // 设置评分，数字逐步跳到最终分数
    private void setGradeStar(String sharedScore) {
        // A null or non-numeric score throws here, before any runnable is posted.
        final double score = Double.parseDouble(sharedScore);
        updataGradeRun = new Runnable() {
            int jumpData = 50;
            double tampGrade = 0;

            @Override
            public void run() {
                tampGrade = tampGrade + jumpData * 0.005f * Math.random() * 5;
                tv_trader_grade_num.setTypeface(createFromAsset);
                tv_trader_grade_name.setTypeface(createFromAsset);
                tv_trader_grade_num_c.setTypeface(createFromAsset);
                // A score of 0.0001 or below shows "0.00" once and posts nothing further.
                if (score > 0.0001) {
                    DUtils.logI("score==" + tampGrade);
                    // Once the counter passes the score, the exact score is shown rather than the
                    // overshoot, and the chain stops.
                    if (tampGrade >= score) {
                        DUtils.logI("score===" + tampGrade);
                        tv_trader_grade_num.setText(RegulatorController.getGradeStr(score));
                        mHandler.removeCallbacks(this);
                        return;
                    } else {
                        tv_trader_grade_num.setText(RegulatorController.getGradeStr(tampGrade));
                    }
                    if (tampGrade >= score) {
                        mHandler.removeCallbacks(this);
                    } else {
                        mHandler.postDelayed(this, jumpData);
                    }
                } else
                    tv_trader_grade_num.setText("0.00");
            }
        };
        // A delay of 0 still runs the first tick through the message queue, after the rest of
        // SetTopData has finished.
        mHandler.postDelayed(updataGradeRun, 0);
    }

    /**
     * Most bound views call UpData. The return buttons close the screen through AppManager, and
     * the screenshot buttons either capture the scroll view or reopen the screenshot already
     * saved.
     */
    @OnClick({R.id.rl_trader_updata, R.id.rl_trader_rate_root, R.id.ll_trader_star_root, R.id.ll_trader_head_cn_bg,
             R.id.rl_trader_contact, R.id.rl_trader_correction, R.id.rl_trader_baogao,
             R.id.rl_trader_collect_2, R.id.trader_bottom_menu_kaihu_group, R.id.rl_trader_exposure,
              R.id.rl_blue_screenshot, R.id.rl_trader_blue_screenshot, R.id.rl_blue_return, R.id.rl_blue_share, R.id.rl_trader_blue_return, R.id.rl_trader_blue_share
            , R.id.rl_grade_num_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_trader_rate_root: {
                UpData();
                break;
            }
            case R.id.ll_trader_star_root: {
                UpData();
                break;
            }
            case R.id.ll_trader_head_cn_bg: {
                UpData();
                break;
            }
            case R.id.rl_trader_collect_2: {
                UpData();
                break;
            }
            case R.id.rl_trader_contact: {
                UpData();
                break;
            }
            case R.id.rl_trader_correction: {
                UpData();
                break;
            }
            case R.id.rl_trader_baogao: {
                UpData();
                break;
            }

            case R.id.trader_bottom_menu_kaihu_group: {
                UpData();
                break;
            }
            case R.id.rl_trader_updata: {
                UpData();
                break;
            }
            case R.id.rl_trader_exposure: {
                UpData();
                break;
            }
            case R.id.rl_trader_blue_share:
            case R.id.rl_blue_share: {
                UpData();
                break;
            }
            // If AppManager throws while closing, finish() is called directly so that the screen
            // still closes.
            case R.id.rl_trader_blue_return:
            case R.id.rl_blue_return: //返回
                try {
                    AppManager.getInstance().killActivity(BitActivity.this);
                } catch (Exception e) {
                    this.finish();
                }
                break;
            case R.id.rl_trader_blue_screenshot:
            case R.id.rl_blue_screenshot: //截屏
                // isQuickClick filters repeated taps so that no second capture task is queued.
                if (!BasicUtils.isQuickClick()) {
                    // The first capture passes the still-null filepath to LoadViewDataTask after
                    // 100 ms; once GET_FILE_PATH has stored a path, taps open MyPhotoActivity
                    // straight away.
                    if (filepath == null) {//如果没有地址创建一个
                        isLoadViewDataTask = new LoadViewDataTask(filepath, sv_trader, mHandler, BitActivity.this, rlTraderLoading);
                        mHandler.postDelayed(isLoadViewDataTask, 100);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("filepath", filepath);
                        rlTraderLoading.setVisibility(View.GONE);
                        jumpActivityForResult(MyPhotoActivity.class, intent);
                    }
                }
                break;

            case R.id.rl_grade_num_root:
                UpData();
                break;

            default:
                break;
        }
    }

    /**
     * Starts the target with request code 1 and always adds the platform code, creating an Intent
     * when none is given.
     */
    private void jumpActivityForResult(Class<?> cls, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(this, cls);
        intent.putExtra("code", code);
        this.startActivityForResult(intent, 1);
    }


    /**
     * Under the three-day lock it only shows a toast; otherwise it requests the notice, and its
     * GET_BIT_POPES reply opens the dialog.
     */
    public void UpData() {
        if (AboutController.getAppThreeDayLock()) {
            DUtils.toastShow("暂无数据");
        } else
            HaoyouUtils.Get_BitPopData(code, mHandler, GET_BIT_POPES);//公告提示
    }

    @Override
    protected void onDestroy() {
        isDestroyed = true;
        if (EventBus.getDefault().isRegistered(BitActivity.this)) {
            EventBus.getDefault().unregister(BitActivity.this);
        }
        AppManager.getInstance().killActivity(BitActivity.this);
        // Only the screenshot task is removed here; handleMessage also drops messages once the
        // Activity reports it is destroyed.
        mHandler.removeCallbacks(isLoadViewDataTask);

        // filepath is null if no screenshot was taken during this visit.
        TraderController.deletePhoto(filepath);
        super.onDestroy();
    }

    /**
     * Implements View.OnClickListener with an empty body; taps go through onViewClicked instead.
     */
    @Override
    public void onClick(View view) {

    }


    /**
     * Created on the main thread in onCreate, so all replies and runnables posted to it run on the
     * UI thread; the outer try swallows any failure in one message.
     */
    private class NoLeakHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Replies that arrive after the Activity is destroyed are ignored, so no view is
            // touched after onDestroy.
            if (isDestroyed()) {
                return;
            }
            try {
                switch (msg.what) {
                    // Retry message from setTabWidth, sent when a tab had not been measured yet.
                    case 1:
                        setTabWidth(magic_indicator);
                        break;
                    // A successful detail reply sets top_falg, records the visit in local history,
                    // draws the header, binds the survey if one is ready and caches the raw JSON
                    // for 86400 seconds; failed replies are neither drawn nor cached.
                    case GET_BIT_DETAILS: {
                        try {
                            String msgData = msg.obj.toString();
                            Gson gson = new Gson();
                            xiangqingEntity = gson.fromJson(msgData, BitDetailEntity.class);
                            if (xiangqingEntity.isSuccess() && xiangqingEntity.getData().isSucceed()) {
                                top_falg = true;
                                LocalHistoryController.getInstance().saveTop200History(code, 3, xiangqingEntity.getData().getResult().getEvaluationbasedata().getEvaluationsimname());
                                // The details reply and the survey reply can arrive in either
                                // order. Each one sets its own flag on success. The header is
                                // filled as soon as the details succeed, and the survey rows are
                                // bound only once a successful survey reply has been parsed.
                                SetTopData(xiangqingEntity);
                                if (shikan_falg) {
                                    if (imkefuEntity.getData().getResult().getSurvey().getTotal() > 0) {
                                        ll_trader_head_field_survey.setVisibility(View.VISIBLE);
                                        setFieldSurvey(imkefuEntity.getData().getResult());
                                    } else {
                                        fsTrader.setVisibility(View.GONE);
                                        ll_trader_head_field_survey.setVisibility(View.GONE);
                                    }
                                }
                                aCache.put("bit_" + code + "_detail", msgData, 86400);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case GET_BIT_ROUTEEXPOSURE: {
                        try {
                            String msgData = msg.obj.toString();
                            Gson gson = new Gson();
                            imkefuEntity = gson.fromJson(msgData, BitShiKanEntity.class);
                            // The survey reply needs a non-null result as well as both success
                            // flags before shikan_falg is set or the reply is cached.
                            if (imkefuEntity.isSuccess() && imkefuEntity.getData().isSucceed() && imkefuEntity.getData().getResult() != null) {
                                shikan_falg = true;
                                // This mirrors the details case. When the details reply came
                                // first, this is where the survey rows get bound, after the header
                                // is redrawn from the details entity stored earlier.
                                if (top_falg && shikan_falg) {
                                    SetTopData(xiangqingEntity);
                                    if (imkefuEntity.getData().getResult().getSurvey().getTotal() > 0) {
                                        ll_trader_head_field_survey.setVisibility(View.VISIBLE);
                                        setFieldSurvey(imkefuEntity.getData().getResult());
                                    } else {
                                        fsTrader.setVisibility(View.GONE);
                                        ll_trader_head_field_survey.setVisibility(View.GONE);
                                    }
                                }
                                // The raw survey JSON is cached under its own key, with the same
                                // one-day lifetime as the details.
                                aCache.put("bit_" + code + "_shikan", msgData, 86400);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    // The notice reply's text goes straight to the dialog; an empty obj throws and
                    // is only logged.
                    case GET_BIT_POPES: {
                        try {
                            String content = msg.obj.toString();
                            Logx.d("获取特别提示 data=" + content);
                            handlerSpecialNoticeContent(content, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    // Stores the path so that later screenshot taps skip the capture, hides the
                    // loading overlay and opens MyPhotoActivity with the path and the code.
                    case GET_FILE_PATH: {
                        if (!BitActivity.this.isDestroyed) {
                            filepath = msg.obj.toString();
                            Intent intent = new Intent();
                            intent.putExtra("filepath", filepath);//传递数据
                            rlTraderLoading.setVisibility(View.GONE);
                            jumpActivityForResult(MyPhotoActivity.class, intent);
                        }
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
