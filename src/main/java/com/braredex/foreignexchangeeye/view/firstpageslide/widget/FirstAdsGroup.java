/*
 * Shows a banner carousel of ads with two links beneath it, and keeps the whole group hidden until
 * there is something to show. Ad JSON comes either from the ACache (initCache) or from the network
 * (initData), and both land in mHandler's 68 case. That case fills homeAdsList, configures the
 * MyBanner, may request the detail of the user's stored trader or IB, and calls pickAds to rebuild
 * the display list and push it into the banner. GlideImageLoader builds and fills each slide, and
 * each image that finishes loading shows the group if there are ads to display. setActivity must
 * be called first, because the handler drops every message while activity is null or finishing;
 * EventBus events re-run initData, and banner clicks go through onClickAds, which opens the target
 * and reports statistics.
 */
package com.braredex.foreignexchangeeye.view.firstpageslide.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.MainActivity;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.NewFirstPageController;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.DailishangXiangqing;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.HomeAdsBean;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.AgentsActivity;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.MessageHelpYou;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.FirstPageSlideFragment;
import com.braredex.foreignexchangeeye.view.firstpageslide.NewsEveryDayWrapperActivity;
import com.braredex.foreignexchangeeye.view.nonstop.NonstopParentFragment;
import com.braredex.foreignexchangeeye.view.widget.MyBanner;
import com.google.gson.Gson;
import com.libs.view.optional.controller.ExRightController;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Dip;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.RoundImageView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the two links and as the banner's page-change listener; the
 * banner is pointed at it in the 68 handler case.
 */
public class FirstAdsGroup extends RelativeLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Prefix put in front of this class's Logx messages.
     */
    private static final String CLASS = FirstAdsGroup.class.getSimpleName() + " ";
    private Context mContext;
    private LayoutInflater mInflater;
    private Scroller mScroller;
    /**
     * go_to_all_news and more_zhida are the two clickable links that onClick dispatches on by view
     * id.
     */
    private View mRootView, go_to_all_news, more_zhida;
    private MyBanner firstAdsBanner;
    /**
     * The screen size is read once in the constructor; mWidth and mHeight hold the last positive
     * size reported to onSizeChanged.
     */
    private int mScreenWidth = 0, mScreenHeight = 0, mWidth = 0, mHeight = 0;
    /**
     * adsWidth and adsHeight only serve as an aspect ratio: the default banner height is the
     * screen width scaled by 265/1242.
     */
    private static final int adsWidth = 1242;
    private static final int adsHeight = 265;
    private Activity activity;
    private FirstPageSlideFragment firstPageSlideFragment;

    public Activity getActivity() {
        return activity;
    }

    /**
     * Must be set before any response arrives, since handleMessage returns at once while activity
     * is null or finishing; getActivity is also what onClickAds passes when it opens trader or
     * agent pages.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private Gson gson = new Gson();
    private Random random = new Random();
    private int randomSize = 0;
    /**
     * Message ids posted to mHandler alongside the request ids 68, 83, 117, 127 and 135, so they
     * have to stay distinct from those.
     */
    private static final int MSG_SWITCH_ADS_TIMER = 9000;
    private static final int MSG_RESET_ADS_WEIGHT = 2002;
    //首页轮播数据
    private List<HomeAdsBean.ContentBean.ResultBean> homeAdsList = new ArrayList<>();
    /**
     * What the banner actually shows, rebuilt by pickAds from homeAdsList and sorted with
     * fixed-fans entries first; banner click positions index into this list.
     */
    private List<HomeAdsBean.ContentBean.ResultBean> homeAdsDisplayListDisplay = new ArrayList<>();
    private ArrayList<HomeAdsBean.ContentBean.ResultBean> randomList = new ArrayList<>();
    /**
     * Remaining weight per ad, seeded from getWeight() in case 68 and rebuilt by
     * MSG_RESET_ADS_WEIGHT; the keys are the beans themselves, so lookups follow ResultBean's
     * equals and hashCode.
     */
    private HashMap<HomeAdsBean.ContentBean.ResultBean, Integer> weightMap = new HashMap<>();

    /**
     * Read from the stored user in case 68; its trader fans type and id decide what the fixed-fans
     * slide shows and where a click on it leads.
     */
    private UserInfo userInfo;

    /**
     * IB detail parsed in case 135 and trader detail taken from case 127; displayImage reads them
     * to draw the fixed-fans slide.
     */
    private DailishangXiangqing dailishang;
    private TraderFirst.ContentBean.ResultBean traderM1;

    /**
     * A null cache is ignored, so an earlier one stays in place; initCache reads from this field
     * directly, and case 68 skips the write-back when none is set.
     */
    public void setACache(ACache mCache) {
        if (mCache != null) {
            this.mCache = mCache;
        }
    }

    private ACache mCache;
    private int newViewHeight = 0;

    public FirstAdsGroup(Context context) {
        this(context, null);
    }

    public FirstAdsGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FirstAdsGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mScroller = new Scroller(mContext, new LinearInterpolator());
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        // Integer arithmetic is done before the cast, e.g. a 1080-pixel-wide screen gives 1080 *
        // 265 / 1242 = 230 pixels.
        newViewHeight = (int) ((mScreenWidth - 0) * adsHeight / adsWidth);

        // Inflates into this group, so the findViewById calls below search the inflated layout.
        mInflater.inflate(R.layout.first_ads_layout, this);

        mRootView = findViewById(R.id.root_view);
        go_to_all_news = findViewById(R.id.go_to_all_news);
        go_to_all_news.setOnClickListener(this);
        more_zhida = findViewById(R.id.more_zhida);
        more_zhida.setOnClickListener(this);

        firstAdsBanner = findViewById(R.id.bv_trader_flagship_news);
        firstAdsBanner.setInsideIndicator(true);
        firstAdsBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Positions come from the banner and are looked up in homeAdsDisplayListDisplay by
                // onClickAds.
                onClickAds(position);
            }
        });
        //初始化banner高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) firstAdsBanner.getLayoutParams();
        layoutParams.height = newViewHeight;
        firstAdsBanner.setLayoutParams(layoutParams);
        //初始化GO TO ALL NEWS 高度
        LayoutParams layoutParams1 = (LayoutParams) go_to_all_news.getLayoutParams();
        // Places the link relative to the banner's bottom: banner height minus Dip.dip20 plus
        // Dip.dip10.
        layoutParams1.topMargin = newViewHeight - Dip.dip20 + Dip.dip10;
        go_to_all_news.setLayoutParams(layoutParams1);
        // Starts hidden; displayImage shows the group once an image loads, and the 68 case hides
        // it again when the display list is empty.
        hide();
        // The isRegistered guard keeps EventBus from registering this object twice, which it
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        Logx.d(CLASS + "onAttachedToWindow");
        super.onAttachedToWindow();
        // Registers again after a detach, since onDetachedFromWindow unregisters; the guard skips
        // this when the constructor's registration is still active.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Logx.d(CLASS + "onDetachedFromWindow");
        // Unregistering on detach stops event delivery to a view that is off screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_to_all_news:
                try {
                    // Any exception while opening the page is swallowed, so the click does nothing
                    // rather than crashing the view.
                    NewsEveryDayWrapperActivity.newInstance(MainActivity.getMainActivity());
                } catch (Exception e) {

                }
                break;
            case R.id.more_zhida:
                try {
                    NonstopParentFragment.isJump = true;
                    MainActivity.getMainActivity().setChantEssayFragment(1);
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Zero sizes, such as those reported while the view is GONE, do not overwrite the last
        // real size.
        if (w > 0 && h > 0) {
            mWidth = w;
            mHeight = h;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void show() {
        // The check avoids calling setVisibility when the state would not change; hide does the
        // same for GONE.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (getVisibility() != View.GONE) {
            setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageHelpYou mhy) {
        // Type 39029 reloads only when a user is logged in; type 39030 reloads in either state and
        // only logs which state it found.
        switch (mhy.type) {
            case 39029:
                if (UserController.isUserLogin(MyApplication.getInstance())) {
                    Logx.i(CLASS + "已经登录-登录用户信息变化");
                    initData("");
                }
                break;
            case 39030:
                if (UserController.isUserLogin(MyApplication.getInstance())) {
                    Logx.i(CLASS + "已经登录");
                } else {
                    Logx.i(CLASS + "未登录");
                }
                initData("");
                break;
            default:
                break;
        }
    }


    /**
     * Shows cached ads before the network reply arrives, by feeding the stored JSON through the
     * same 68 handler path.
     */
    public void initCache() {
        try {
            // Fast simple mode skips both loading paths, so the group stays hidden.
            if (AboutController.isFastSimpleMode()) {
                return;
            }
            AboutController.getAppThreeDayLock();
            // Only used while nothing has been loaded yet, so cached data never replaces ads that
            // are already present.
            if (homeAdsList.size() <= 0) {
                String jsonStr = mCache.getAsString("FirstAdsGroup");
                if (!TextUtils.isEmpty(jsonStr)) {
                    Logx.i("先显示缓存 首页轮播-广告");
                    // arg1 = 1000 marks the message as coming from the cache; case 68 logs it as
                    // cached and does not write it back.
                    Message msg = mHandler.obtainMessage(68);
                    msg.obj = jsonStr;
                    msg.arg1 = 1000;
                    mHandler.sendMessageDelayed(msg, 0);
                } else {
                    Logx.i("首页直达-广告 no cache");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests fresh ads; the reply is delivered to mHandler as message 68, the same path cached
     * data takes.
     */
    public void initData(String from) {
        if (AboutController.isFastSimpleMode()) {
            return;
        }
        AboutController.getAppThreeDayLock();
        NetworkConnectionController.GetHomeAds(mHandler, 68, 2);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // When the last page is selected and there is more than one ad, schedules a pickAds run 3
        // seconds later.
        if (position >= 0) {
            if (position == homeAdsDisplayListDisplay.size() - 1) {
                if (homeAdsDisplayListDisplay.size() > 1) {
                    mHandler.sendEmptyMessageDelayed(MSG_SWITCH_ADS_TIMER, 3000);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Runs the switch timer immediately, with the same more-than-one-ad condition as
     * onPageSelected.
     */
    public void forceSwitched() {
        if (homeAdsDisplayListDisplay.size() > 1) {
            mHandler.sendEmptyMessageDelayed(MSG_SWITCH_ADS_TIMER, 0);
        }
    }

    /**
     * Bound to the main looper, so network replies and posted timers touch the views on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Guards all cases: with no activity, or one that is finishing, replies and timers
                // are dropped.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                switch (msg.what) {
                    case MSG_RESET_ADS_WEIGHT:
                        // Drops any other pending reset so several posts collapse into one; every
                        // loaded ad gets its full getWeight() back.
                        mHandler.removeMessages(MSG_RESET_ADS_WEIGHT);
                        weightMap.clear();
                        for (HomeAdsBean.ContentBean.ResultBean bean : homeAdsList) {
                            weightMap.put(bean, bean.getWeight());
                        }
                        break;
                    case MSG_SWITCH_ADS_TIMER:
                        // Clears pending switches first; pickAds then runs only while MainActivity
                        // is on tab 0 and resumed, so a timer that fires in the background does
                        // nothing.
                        mHandler.removeMessages(MSG_SWITCH_ADS_TIMER);
                        //活动切换为前台才启动定时器，否则不启动定时器
                        if (MainActivity.getMainActivity().getCurrentTab() == 0 && MainActivity.getMainActivity().isActivityResume) {
                            pickAds();
                        }
                        break;
                    case 135:
                        Logx.d(CLASS + "获取IB详情 agent_1 ===>>> " + msg.obj);
                        String dailiShang = msg.obj.toString();
                        // The parsed IB detail is read later by displayImage; calling pickAds
                        // rebuilds the slides so the fixed-fans slide can use it.
                        dailishang = gson.fromJson(dailiShang, DailishangXiangqing.class);
                        dailishang.getContent().isSucceed();
                        pickAds();
                        break;
                    case 127:
                        Logx.d(CLASS + "获取交易商详情 trader_1 ===>>> " + msg.obj);
                        // The trader detail becomes traderM1 for the type-1 fixed-fans slide, and
                        // pickAds redraws with it.
                        TraderFirst traderFirst = GsonUtil.stringToObject(msg.obj.toString(), TraderFirst.class);
                        TraderFirst.ContentBean contentBean = traderFirst.getContent();
                        traderM1 = contentBean.getResult();
                        pickAds();
                        break;
                    case 68:
                        try {
                            // Parses the ads reply, whether cached or from the network; any
                            // exception falls to the catch, and the finally block still hides an
                            // empty group.
                            String data = msg.obj.toString();
                            Logx.i("首页轮播广告==" + (msg.arg1 == 1000 ? "缓存" : "") + msg.obj);
                            HomeAdsBean homeAdsBean = gson.fromJson(data, HomeAdsBean.class);
                            if (homeAdsBean != null) {
                                HomeAdsBean.ContentBean content = homeAdsBean.getContent();
                                if (content != null) {
                                    // Only a response marked succeeded replaces the current ads; a
                                    // failed one leaves the lists as they were.
                                    if (content.isSucceed()) {
                                        homeAdsList.clear();
                                        homeAdsDisplayListDisplay.clear();
                                        weightMap.clear();
                                        List<HomeAdsBean.ContentBean.ResultBean> tmpList = content.getResult();
                                        // With an empty result the lists stay cleared and the
                                        // banner is not updated, so the finally block hides the
                                        // group.
                                        if (tmpList.size() > 0) {
                                            homeAdsList.addAll(tmpList);
                                            homeAdsDisplayListDisplay.addAll(homeAdsList);
                                            for (HomeAdsBean.ContentBean.ResultBean bean : homeAdsList) {
                                                weightMap.put(bean, bean.getWeight());
                                            }
                                            // One empty title per ad, so the title list has as
                                            // many entries as there are slides.
                                            List<String> imageTitle = new ArrayList<>();
                                            for (int i = 0; i < homeAdsDisplayListDisplay.size(); i++) {
                                                imageTitle.add("");
                                            }
                                            //下小黑点
                                            LinearLayout indicatorInside = firstAdsBanner.getIndicatorInside();
                                            if (indicatorInside != null) {
                                                ViewGroup.LayoutParams indicator_params = indicatorInside.getLayoutParams();
                                                if (indicator_params != null) {
                                                    // The indicator is adjusted only when it sits in a
                                                    // FrameLayout; other layout params are left
                                                    // untouched.
                                                    if (indicator_params instanceof FrameLayout.LayoutParams) {
                                                        FrameLayout.LayoutParams fLayoutParams = (FrameLayout.LayoutParams) indicator_params;
                                                        fLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                                                        fLayoutParams.topMargin = Dip.dip28;
                                                        indicatorInside.setLayoutParams(fLayoutParams);
                                                    }
                                                }
                                            }
                                            firstAdsBanner.setOnPageChangeListener(FirstAdsGroup.this);
                                            firstAdsBanner.setBannerTitles(imageTitle).setBannerStyle(5);
                                            // Sets the offscreen page limit to the ad count so
                                            // that every slide stays created; GlideImageLoader
                                            // builds and fills each one.
                                            firstAdsBanner.setDelayTime(3000).setOffscreenPageLimit(homeAdsDisplayListDisplay.size()).setImageLoader(new GlideImageLoader());
                                            // A fixed-fans slide shows the stored user's trader (fans type 1)
                                            // or IB (type 2); their details come back as 127 and 135.
                                            userInfo = UserController.getBDUserInfo(MyApplication.getInstance());
                                            if (userInfo.getTraderFansType() == 1) {
                                                TraderController.GetTraderDetailPagePart1(userInfo.getTraderFans(), mHandler, 127);
                                            } else if (userInfo.getTraderFansType() == 2) {
                                                NetworkConnectionController.Get_Dailishang_Data(mHandler, userInfo.getTraderFans(), 135);
                                            }
                                            // pickAds runs now with whatever fixed-fans detail is
                                            // already loaded; the 127 or 135 reply calls it again.
                                            pickAds();
                                        }
                                        // Only network replies are written to the cache, and only
                                        // successful ones, since this sits inside the isSucceed
                                        // branch.
                                        if (mCache != null && msg.arg1 != 1000) {
                                            StockInitController.getInstance().postRun(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        mCache.put("FirstAdsGroup", data);
                                                    } catch (Exception ee) {

                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        } finally {
                            try {
                                // Runs even when parsing threw, so a group with nothing to show
                                // does not stay visible.
                                if (homeAdsDisplayListDisplay.size() <= 0) {
                                    setVisibility(View.GONE);
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                        break;
                    case 117:
                        try {
                            Logx.d("增加广告点击浏览记录 data=" + msg.obj.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 83:
                        try {
                            Logx.i("数据收集 数据点位:" + msg.obj.toString());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    // Hides the group only when nothing has been loaded; ads already on show
                    // remain.
                    case -68:
                        if (homeAdsDisplayListDisplay.size() <= 0) {
                            setVisibility(View.GONE);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void readLookFaceColor(boolean isLow) {

    }

    /**
     * Opens the target of the tapped slide and reports the click; every exception is caught and
     * printed.
     */
    private void onClickAds(int position) {
        try {
            // Repeated taps flagged by ExRightController.isDoubleClick are ignored.
            if (ExRightController.isDoubleClick()) {
                return;
            }
            MobclickAgent.onEvent(mContext, "home_lunbo");
            // The banner was given this same list by pickAds, so the slide position matches the
            // list index.
            HomeAdsBean.ContentBean.ResultBean resultBean = homeAdsDisplayListDisplay.get(position);
            // A fixed-fans slide opens the user's own trader (type 1) or agent page (type 2)
            // instead of the ad target and returns before the generic path; userInfo is the one
            // loaded in case 68.
            if (resultBean.isFixedFans()) {
                if (userInfo.getTraderFansType() == 1) {
                    BasicUtils.Myonclick(getActivity(), userInfo.getTraderFans(), "", MergeTraderActivity.class, true);
                    NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10002", userInfo.getTraderFans(), "1");
                } else if (userInfo.getTraderFansType() == 2) {
                    BasicUtils.Myonclick(getActivity(), userInfo.getTraderFans(), AgentsActivity.class);
                    NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10002", userInfo.getTraderFans(), "3");
                }
                NetworkConnectionController.Record_UserData("1", userInfo.getTraderFans(), "11", mHandler, 83);
                return;
            }
            // Every other slide records the click against the ad's code before it navigates.
            NetworkConnectionController.Record_UserData("1", resultBean.getCode(), "11", mHandler, 83);
            Logx.d("getJump=" + resultBean.getJump() + " getCode=" + resultBean.getCode() + " getUrl=" + resultBean.getUrl());
            boolean isSpecialJump = false;
            // Jump type 2 first tries NewFirstPageController's special handling; the generic
            // BasicUtils.onClickAds runs only if that returns false.
            if (resultBean.getJump() == 2) {
                if (NewFirstPageController.specialjumpBannerAds(mContext, resultBean.getUrl(), firstPageSlideFragment)) {
                    isSpecialJump = true;
                }
            }
            if (!isSpecialJump) {
                BasicUtils.onClickAds(mContext, resultBean, true);
            }
            // Maps jump type to the statistics type: 1→"1", 0→"0" with "-" as the id, 3→"6",
            // 4→"5", 5→"4"; any other type, including 2, reports the URL with "2".
            if (resultBean.getJump() == 1) {
                NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10002", resultBean.getCode(), "1");
            } else if (resultBean.getJump() == 0) {
                NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10002", "-", "0");
            } else if (resultBean.getJump() == 3) {
                NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10002", resultBean.getCode(), "6");
            } else if (resultBean.getJump() == 4) {
                NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10002", resultBean.getCode(), "5");
            } else if (resultBean.getJump() == 5) {
                NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10002", resultBean.getCode(), "4");
            } else {
                NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10002", resultBean.getUrl(), "2");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves fixed-fans entries ahead of the rest; Collections.sort is stable, so the other ads
     * keep the order the server sent.
     */
    private Comparator<HomeAdsBean.ContentBean.ResultBean> mComparator = new Comparator<HomeAdsBean.ContentBean.ResultBean>() {
        @Override
        public int compare(HomeAdsBean.ContentBean.ResultBean o1, HomeAdsBean.ContentBean.ResultBean o2) {
            try {
                if (o1.isFixedFans()) {
                    return -1;
                } else if (o2.isFixedFans()) {
                    return 1;
                }
                return 0;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    };

    /**
     * Rebuilds homeAdsDisplayListDisplay from homeAdsList, sorts it and pushes it into the banner,
     * so that slide positions and the list stay in step.
     */
    private void pickAds() {
        try {
            // Starts from an empty list each time, so repeated calls do not add the ads again.
            homeAdsDisplayListDisplay.clear();
            if (homeAdsList.size() > 0) {
                homeAdsDisplayListDisplay.addAll(homeAdsList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Since the try block copies all of homeAdsList, this branch runs only when the copy
            // came out short, for example because it threw part-way through.
            if (homeAdsList.size() > 0 && homeAdsList.size() != homeAdsDisplayListDisplay.size()) {
                for (HomeAdsBean.ContentBean.ResultBean bean : homeAdsList) {
                    if (!homeAdsDisplayListDisplay.contains(bean)) {
                        homeAdsDisplayListDisplay.add(bean);
                        // Each ad added here uses one unit of its weight, which does not go below
                        // zero.
                        if (weightMap.get(bean) > 0) {
                            weightMap.put(bean, weightMap.get(bean) - 1);
                        }
                    }
                }
                // randomSize is the sum of the remaining weights; for weights 3, 0 and 2 it
                // becomes 5.
                randomSize = 0;
                for (int i = 0; i < homeAdsList.size(); i++) {
                    randomSize += weightMap.get(homeAdsList.get(i));
                }
                Logx.e(CLASS + " 权重使用完 randomSize=" + randomSize);
                // Posts a reset so that every ad gets its full weight back on the next handler
                // pass.
                mHandler.sendEmptyMessageDelayed(MSG_RESET_ADS_WEIGHT, 0);
            }
            // Sorting in the finally block means the fixed-fans slide comes first even when the
            // copy above failed.
            Collections.sort(homeAdsDisplayListDisplay, mComparator);
        }
        try {
            // Hands the banner the same list that onClickAds indexes, so taps map to the right ad.
            firstAdsBanner.update(homeAdsDisplayListDisplay);
            homeAdsDisplayListDisplay.size();
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Builds each banner slide: createImageView sizes the view from newViewHeight, and
     * displayImage fills it from a ResultBean.
     */
    private class GlideImageLoader implements ImageLoaderInterface {

        @Override
        public void displayImage(Context context, Object path, final View view) {
            try {
                final ImageView image = view.findViewById(R.id.iv_first_ads_image);
                // The default artwork shows until the real image arrives.
                image.setImageResource(R.mipmap.first_banner_df);
                final View ads_group = view.findViewById(R.id.ads_group);
                final TextView slogan_tv = view.findViewById(R.id.ads_tv);
                final HomeAdsBean.ContentBean.ResultBean resultBean = (HomeAdsBean.ContentBean.ResultBean) path;
                final View fixed_fans_group = view.findViewById(R.id.fixed_fans_group);
                // The fixed-fans overlay is made visible only for fixed-fans slides; other slides
                // set it INVISIBLE, so it keeps its space in the layout.
                if (resultBean.isFixedFans()) {
                    final ImageView fans_logo = view.findViewById(R.id.fans_logo);
                    final TextView fans_name = view.findViewById(R.id.fans_name);
                    if (userInfo.getTraderFansType() == 1) {
                        HashMap<Integer, List<String>> labelHpMap = new HashMap<Integer, List<String>>();
                        // TreeMap keys come out sorted, so labels are indexed 0, 1, … in key
                        // order; keys "b" and "a" give {0: labels of "a", 1: labels of "b"}.
                        TreeMap<String, List<String>> tt = traderM1.getTrader().getLabels();
                        if (tt != null && tt.size() > 0) {
                            Set<String> key = tt.keySet();
                            labelHpMap.clear();
                            Iterator it = key.iterator();
                            for (int i = 0; i < key.size(); i++) {
                                if (it.hasNext()) {
                                    String k = (String) it.next();
                                    labelHpMap.put(i, tt.get(k));
                                }
                            }
                        }
                        // An empty label string is shown as "--".
                        String labels = RegulatorController.getStringByLabelHashMap(labelHpMap).toString();
                        fans_name.setText(TextUtils.isEmpty(labels) ? "--" : labels);
                        GlideApp.with(MyApplication.getInstance()).asBitmap().placeholder(R.mipmap.trader_default_logo).
                                error(R.mipmap.trader_default_logo).
                                load(traderM1.getTrader().getImages().getLOGO().getUrl()).into(fans_logo);
                        // Fixed-fans slides show a plain white background behind the logo and
                        // labels instead of ad artwork.
                        image.setImageDrawable(new ColorDrawable(Color.WHITE));
                    } else if (userInfo.getTraderFansType() == 2) {
                        // Joins the IB labels with "  |  "; ["A", "B", "C"] becomes "A  |  B  |
                        // C", and no labels leaves the text empty.
                        String labels = "";
                        if (dailishang != null && dailishang.getContent() != null
                                && dailishang.getContent().getResult() != null
                                && dailishang.getContent().getResult().getLabels() != null) {
                            List<String> label_list = dailishang.getContent().getResult().getLabels();
                            if (label_list != null && label_list.size() > 0) {
                                for (int i = 0; i < label_list.size(); i++) {
                                    labels = labels + label_list.get(i);
                                    if (i != label_list.size() - 1) {
                                        labels = labels + "  |  ";
                                    }
                                }
                            }
                        }
                        fans_name.setText(labels);
                        // Without a logo URL at every step of the chain, the default trader logo
                        // is shown.
                        if (dailishang != null && dailishang.getContent() != null
                                && dailishang.getContent().getResult() != null
                                && dailishang.getContent().getResult().getImages() != null
                                && dailishang.getContent().getResult().getImages().getLOGO() != null
                                && !TextUtils.isEmpty(dailishang.getContent().getResult().getImages().getLOGO().getUrl())) {
                            GlideApp.with(MyApplication.getInstance()).asBitmap().load(dailishang.getContent().getResult().getImages().getLOGO().getUrl()).
                                    placeholder(R.mipmap.trader_default_logo).into(fans_logo);
                        } else {
                            fans_logo.setImageResource(R.mipmap.trader_default_logo);
                        }
                        image.setImageDrawable(new ColorDrawable(Color.WHITE));
                    }
                    fixed_fans_group.setVisibility(View.VISIBLE);
                } else {
                    fixed_fans_group.setVisibility(View.INVISIBLE);
                }
                if (resultBean != null) {
                    String slogan = resultBean.getSlogan();
                    // Long slogans are cut to their first 8 characters, e.g. "ABCDEFGHIJ" becomes
                    // "ABCDEFGH".
                    if (slogan != null && slogan.length() > 8) {
                        slogan = slogan.substring(0, 8);
                    }
                    // mutate() makes the label's background drawable mutable, so recolouring it
                    // does not change other slides that share the same drawable state.
                    try {
                        ((GradientDrawable) slogan_tv.getBackground().mutate()).setColor(Color.parseColor(resultBean.getColor()));
                    } catch (RuntimeException e) {
                        // A colour that Color.parseColor rejects keeps the label's own background.
                    }
                    if (!TextUtils.isEmpty(slogan)) {
                        slogan_tv.setText(slogan);
                        slogan_tv.setVisibility(View.VISIBLE);
                    } else {
                        slogan_tv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    slogan_tv.setText("");
                    slogan_tv.setVisibility(View.INVISIBLE);
                }
                // The choice of loader depends on the file extension alone.
                String imagepath = ((HomeAdsBean.ContentBean.ResultBean) path).getImage();
                Logx.i(CLASS + "displayImage imagepath=" + imagepath);
                // The check ignores case, so ".GIF" and ".gif" both take the GIF loader.
                if (imagepath.toLowerCase().endsWith("gif")) {
                    GlideApp.with(getContext()).asGif().load(imagepath).into(new SimpleTarget<GifDrawable>() {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);

                        }

                        @Override
                        public void onResourceReady(final GifDrawable resource, Transition<? super GifDrawable> transition) {
                            try {
                                float width = resource.getIntrinsicWidth();
                                float height = resource.getIntrinsicHeight();
                                if (width > 0 && height > 0) {
                                    // Only images more than four times wider than tall change
                                    // newViewHeight; a 1242×265 image on a 1080-pixel screen gives
                                    // 1080 / 1242 × 265 ≈ 230. The new height applies to slides
                                    // created afterwards in createImageView.
                                    if (width > height * 4f) {
                                        float new_height = (mScreenWidth - 0) / width * height;
                                        newViewHeight = (int) new_height;
                                    }
                                }
                                image.setImageDrawable(resource);
                                // The group becomes visible only once a real image has loaded and
                                // the display list is not empty.
                                if (homeAdsDisplayListDisplay.size() > 0) {
                                    show();
                                }
                            } catch (Exception ee) {
                                ee.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Static images load as bitmaps with the same default on placeholder and
                    // error, and the decoded resource is cached on disk.
                    GlideApp.with(context).asBitmap().placeholder(R.mipmap.first_banner_df).error(R.mipmap.first_banner_df).load(imagepath).
                            diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                try {
                                    float width = resource.getWidth();
                                    float height = resource.getHeight();
                                    if (width > 0 && height > 0) {
                                        // Same rule as for GIFs: only a width over four times the
                                        // height changes newViewHeight for later slides.
                                        if (width > height * 4f) {
                                            float new_height = (mScreenWidth - 0) / width * height;
                                            newViewHeight = (int) new_height;
                                        }
                                    }
                                    image.setImageBitmap(resource);
                                    if (homeAdsDisplayListDisplay.size() > 0) {
                                        show();
                                    }
                                } catch (Exception ee) {
                                    ee.printStackTrace();
                                }
                            }
                        }
                    });
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        @Override
        public View createImageView(Context context) {
            // Inflated without a parent, so the layout params read below come from the item
            // layout's root.
            View view = LayoutInflater.from(context).inflate(R.layout.first_banner_ads_item, null);
            View ads_group = view.findViewById(R.id.ads_group);
            RoundImageView imageView = view.findViewById(R.id.iv_first_ads_image);
            imageView.setRound(Dip.dip5);
            imageView.setMyPadding(Dip.dip10);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            TextView slogan_tv = view.findViewById(R.id.ads_tv);
            slogan_tv.setVisibility(View.INVISIBLE);
            // Uses newViewHeight only if it is positive and smaller than the screen width.
            if (newViewHeight > 0 && newViewHeight < mScreenWidth) {
                int old_height = firstAdsBanner.getMeasuredHeight();
                // Resizes the banner and moves the link only once the banner has been measured and
                // its height differs, so the first layout pass is not disturbed.
                if (old_height > 0 && old_height != newViewHeight) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) firstAdsBanner.getLayoutParams();
                    layoutParams.height = newViewHeight;
                    firstAdsBanner.setLayoutParams(layoutParams);
                    //初始化GO TO ALL NEWS 高度
                    LayoutParams layoutParams1 = (LayoutParams) go_to_all_news.getLayoutParams();
                    layoutParams1.topMargin = newViewHeight - Dip.dip20 + Dip.dip10;
                    go_to_all_news.setLayoutParams(layoutParams1);
                }
                // The image and its group always take newViewHeight, so every slide matches the
                // banner height.
                RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                imageLayoutParams.height = newViewHeight;
                imageView.setLayoutParams(imageLayoutParams);
                RelativeLayout.LayoutParams group_params = (RelativeLayout.LayoutParams) ads_group.getLayoutParams();
                group_params.height = newViewHeight;
                ads_group.setLayoutParams(group_params);
            }
            return view;
        }
    }
}
