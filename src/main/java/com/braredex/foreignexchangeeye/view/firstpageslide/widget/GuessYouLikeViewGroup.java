/*
 * Shows a paged grid of trader entries and a strip of four ads on the home screen. The grid is
 * built from the user's local browsing history, then topped up from a fetched list of
 * direct-access traders. The ads are chosen from a fetched list by fixed flags and weights.
 * Network replies and cached JSON replays reach the same main-looper Handler under codes 72
 * (trader list) and 75 (ads); both parse their data, then call setRvAdapter, which rebuilds
 * dataList and refreshes the pager adapter and ad strip. The host should call setActivity and
 * setACache before initCache or initData, because messages are dropped while no activity is set. A
 * self-rescheduling message 87 rotates the ads, and message 88 refills exhausted weights.
 */
package com.braredex.foreignexchangeeye.view.firstpageslide.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braredex.foreignexchangeeye.MainActivity;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GuessYouLikeResult;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.HomeAdsBean;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.Result;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.constant.FirstPageConstant;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.LocalHistoryController;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.ZhidaWrapperActivity;
import com.google.gson.Gson;
import com.libs.view.optional.controller.ExRightController;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Dip;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.viewpager.GuessYouLikeIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class GuessYouLikeViewGroup extends RelativeLayout implements View.OnClickListener, LocalHistoryController.OnDataChangeListener, GuessYouLikeGridView.ViewSwitchListener {

    /**
     * Log prefix, used by the fallback branch of pickAds.
     */
    private static final String CLASS = "GuessYouLikeViewGroup ";

    private Context mContext;

    /**
     * Written off the main thread for network replies and read by initCache; it stays null until
     * setACache receives a non-null cache.
     */
    private ACache mCache;//缓存到文件

    /**
     * Screen width is read by initAdsView to size the ad tiles; the view size below is only
     * updated by onSizeChanged.
     */
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private int mWidth = 0;
    private int mHeight = 0;

    private View mRootView;
    private GuessYouLikeGridView mGuessYouLikeGridView;
    private TextView gridNum1;

    private TextView gridNum2;

    private View more_zhida;
    private TextView zhida_display_text;

    private LayoutInflater mInflater;
    private Scroller mScroller;
    private ViewFlowAdapter adapter;

    /**
     * Entries per pager page; ALL_COUNT is three full pages, which matches the fixed count of 3
     * returned by ViewFlowAdapter.getCount.
     */
    public static final int PAGE_COUNT = 9;
    public static final int ALL_COUNT = 27;
    /**
     * Rebuilt on each setRvAdapter call: history entries come first, then direct-list traders
     * whose code is not yet present, capped at ALL_COUNT.
     */
    private ArrayList<GuessYouLikeResult.ContentBean.ResultBean> dataList = new ArrayList<>();
    private Activity activity;
    /**
     * Full ad list from the latest 75 message; picking and rotation only happen when it holds at
     * least ADS_COUNT ads.
     */
    private ArrayList<HomeAdsBean.ContentBean.ResultBean> homeAdsList = new ArrayList<>();
    /**
     * Ads currently picked for the strip; refreshAdsView shows its first four.
     */
    private ArrayList<HomeAdsBean.ContentBean.ResultBean> homeAdsDisplayListDisplay = new ArrayList<>();
    /**
     * Working pool of not-yet-picked ads during one pickAds run.
     */
    private ArrayList<HomeAdsBean.ContentBean.ResultBean> randomList = new ArrayList<>();
    private ArrayList<HomeAdsBean.ContentBean.ResultBean> homeAdsFixedList = new ArrayList<>();
    /**
     * Remaining draw weight per ad object. It is decremented each time a non-fixed ad is drawn and
     * reset from getWeight by a new 75 message or by message 88.
     */
    private HashMap<HomeAdsBean.ContentBean.ResultBean, Integer> weightMap = new HashMap<HomeAdsBean.ContentBean.ResultBean, Integer>();
    /**
     * Number of ad tiles; also the minimum ad-list size for picking and rotation.
     */
    public static final int ADS_COUNT = 4;

    /**
     * Index of the page last reported by onSwitched.
     */
    private int viewFlowIndex = 0;

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    public void readLookFaceColor(boolean bl) {

    }

    /**
     * Tag holder. Pager pages use itemType and viewList; the ad strip uses the ads fields through
     * baseViewHolder.
     */
    public class ViewHold {
        public int itemType = 0;//0天眼直达item    1广告块
        public List<View> viewList;

        public View ads;
        public GuessYouLikeAdsGroupView ads1;
        public GuessYouLikeAdsGroupView ads2;
        public GuessYouLikeAdsGroupView ads3;
        public GuessYouLikeAdsGroupView ads4;
    }

    /**
     * Holder for the ad strip in the root layout, set to type 1 by initAdsView. refreshAdsView
     * only acts on it while that type is 1; the local of the same name in getView is a different
     * object.
     */
    public ViewHold baseViewHolder = new ViewHold();

    /**
     * Trader items from the first result group of message 72. They supply names and icons to
     * history entries and top up the grid.
     */
    private List<Result.ContentBean.ResultBean.ItemsBean> mNonStopList = new ArrayList<>();
    private List<Integer> mLineList = new ArrayList<>();

    /**
     * Last parsed trader-list result groups.
     */
    private List<Result.ContentBean.ResultBean> nonStopResult;
    private Gson gson = new Gson();

    /**
     * Runs on the main looper, so the cases below touch the lists and views on the UI thread,
     * whether the message came from a network callback or from an initCache replay.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            try {
                // Every message is discarded while no activity is set or the activity is
                // finishing, so replies that arrive before setActivity are lost.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                switch (msg.what) {

                    // -75 is ignored and -72 only logs a timeout; neither clears the data already
                    // shown.
                    case -75:
                        break;

                    case -72:
                        Logx.e("猜你喜欢 首页的天眼直达 网络超时");
                        break;

                    case 72:  //天眼直达
                        try {
                            final String str = msg.obj.toString();
                            // arg1 of 1000 marks a replay of cached text posted by initCache.
                            Logx.i("猜你喜欢 首页的天眼直达 Fxeye直达列表:" + (msg.arg1 == 1000 ? "缓存" : "") + str);
                            Result braredexResultBean = gson.fromJson(str, Result.class);
                            // Only a succeeded response with a non-null result list is used;
                            // anything else leaves the current list and grid untouched.
                            if (braredexResultBean != null &&
                                    braredexResultBean.getContent() != null &&
                                    braredexResultBean.getContent().isSucceed() &&
                                    braredexResultBean.getContent().getResult() != null) {
                                nonStopResult = braredexResultBean.getContent().getResult();

                                //写入缓存
                                if (mCache != null && msg.arg1 != 1000) {
                                    // Saving is posted to another thread and skipped for replays
                                    // (arg1 1000), so cached text is not written back to itself.
                                    // The key ends with country and language, giving each locale
                                    // its own entry, and errors are swallowed.
                                    StockInitController.getInstance().postRun(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                String country = BasicUtils.GetCountryString(MyApplication.getInstance());
                                                String language = BasicUtils.GetLanguageString(MyApplication.getInstance());
                                                mCache.put(FirstPageConstant.CACHE_GUESS_YOULIKE_NON_STOP + country + language, str);
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                }
                                // Only the first result group is read, because the unconditional
                                // break ends the loop after index 0; a null first group leaves
                                // mNonStopList empty.
                                mNonStopList.clear();
                                for (int i = 0; i < nonStopResult.size(); i++) {
                                    if (nonStopResult.get(i) != null) {
                                        List<Result.ContentBean.ResultBean.ItemsBean> items = nonStopResult.get(i).getItems();
                                        mNonStopList.addAll(items);
                                    }
                                    break;
                                }
                                Logx.i("猜你喜欢 首页的天眼直达 size=" + mNonStopList.size());
                                // Rebuilds dataList, so history entries now get names and icons
                                // from the new list.
                                setRvAdapter(); //设置适配器
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 75: //猜你喜欢 天眼直达 首页 广告
                        try {
                            final String str = msg.obj.toString();
                            Logx.i("首页内浏览历史推流广告:" + (msg.arg1 == 1000 ? "缓存" : "") + str);
                            HomeAdsBean homeAdsBean = gson.fromJson(str, HomeAdsBean.class);
                            if (homeAdsBean != null && homeAdsBean.getContent() != null &&
                                    homeAdsBean.getContent().isSucceed() && homeAdsBean.getContent().getResult() != null) {
                                // A new ad list resets every weight to its configured value,
                                // discarding decrements from earlier picks.
                                homeAdsList.clear();
                                homeAdsList.addAll(homeAdsBean.getContent().getResult());
                                weightMap.clear();
                                for (HomeAdsBean.ContentBean.ResultBean ads : homeAdsList) {
                                    weightMap.put(ads, ads.getWeight());
                                }
                                // Picking runs before setRvAdapter so that refreshAdsView, called
                                // at its end, sees the new four ads.
                                pickAds();
                                //写入缓存
                                if (mCache != null && msg.arg1 != 1000) {
                                    StockInitController.getInstance().postRun(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // Unlike the trader-list key, the ad cache key does
                                                // not include locale.
                                                mCache.put("HomeAdsBean", str);
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                }
                                setRvAdapter(); //设置适配器
                                // Returns the pager to its first page after the ad list changes.
                                if (adapter != null && mGuessYouLikeGridView != null) {
                                    mGuessYouLikeGridView.setSelection(0);
                                }
                                // Starts the rotation timer. The interval comes from the first ad,
                                // in seconds, and defaults to 5000 ms; for example, an interval of
                                // 8 gives 8000 ms. Extra 87 messages queued by the cache reply and
                                // the network reply collapse, because case 87 clears queued 87s
                                // before rescheduling.
                                if (homeAdsList.size() >= ADS_COUNT) {
                                    int time = 5000;
                                    if (homeAdsList.get(0).getInterval() > 0) {
                                        time = homeAdsList.get(0).getInterval() * 1000;
                                    }
                                    mHandler.sendEmptyMessageDelayed(87, time);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 117:   //增加广告点击浏览记录
                        try {
                            String str = msg.obj.toString();
                            Logx.d("增加广告点击浏览记录 data=" + str);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 83:
                        try {
                            String str = msg.obj.toString();
                            Logx.i("数据收集 数据点位:" + str);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Posted 500 ms after each history change by onDataChange.
                    case 86:  //浏览历史变化后刷新
                        try {
                            setRvAdapter();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 87:  //定时更换推流广告
                        // Clearing queued 87s first keeps at most one rotation timer pending, even
                        // after forceSwitched or repeated ad replies.
                        mHandler.removeMessages(87);
                        // Ads are re-picked only while tab 0 is current. The timer below
                        // reschedules regardless, so rotation resumes when that tab returns.
                        if (MainActivity.getMainActivity().getCurrentTab() == 0) {
                            pickAds();
                            setRvAdapter();
                        }
                        if (homeAdsList.size() >= ADS_COUNT) {
                            int time = 5000;
                            if (homeAdsList.get(0).getInterval() > 0) {
                                time = homeAdsList.get(0).getInterval() * 1000;
                            }
                            mHandler.sendEmptyMessageDelayed(87, time);
                        }
                        break;

                    case 88:  //权重使用完了需要重新填充权重
                        // Posted by the fallback branch of pickAds once the weights can no longer
                        // fill four slots. It only refills the weights; the next 87 does the
                        // re-pick.
                        mHandler.removeMessages(88);
                        weightMap.clear();
                        for (HomeAdsBean.ContentBean.ResultBean ads : homeAdsList) {
                            weightMap.put(ads, ads.getWeight());
                        }
                        break;

                    // First draw, posted by onFinishInflate.
                    case 89:  //绘制
                        mHandler.removeMessages(89);
                        setRvAdapter();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sum of the pool's remaining weights, recomputed for every slot in pickAds.
     */
    private int randomSize = 0;
    private Random random = new Random();
    /**
     * Ignores both arguments and returns a random value from -5 to 4, so sorting with it leaves
     * the picked ads in an arbitrary order each time.
     */
    private Comparator<HomeAdsBean.ContentBean.ResultBean> mComparator = new Comparator<HomeAdsBean.ContentBean.ResultBean>() {

        @Override
        public int compare(HomeAdsBean.ContentBean.ResultBean o1, HomeAdsBean.ContentBean.ResultBean o2) {
            try {
                return random.nextInt(10) - 5;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    };

    public GuessYouLikeViewGroup(Context context) {
        this(context, null);
    }

    public GuessYouLikeViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view, wires the pager to its indicator views, and registers
     * for history changes. initAdsView must follow the inflate and the screen-size read, since it
     * looks up the ad views and sizes them from mScreenWidth. Fast simple mode hides the whole
     * group.
     */
    public GuessYouLikeViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        // 初始化Scroller
        mScroller = new Scroller(context, new LinearInterpolator());
        // 初始化屏幕测量数据
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        mScreenWidth = metric.widthPixels;
        mScreenHeight = metric.heightPixels;
        // 初始化布局
        mInflater.inflate(R.layout.guess_you_like_layout, this);
        mRootView = (View) findViewById(R.id.root_view);
        mRootView.setOnClickListener(this);
        mGuessYouLikeGridView = (GuessYouLikeGridView) findViewById(R.id.grid_view);
        mGuessYouLikeGridView.setNoWindowDestroy();
        // The pager is given both the dot indicator and the two page-number text views.
        mGuessYouLikeGridView.setFlowIndicator((GuessYouLikeIndicator) findViewById(R.id.indicator));
        gridNum1 = (TextView) findViewById(R.id.grid_num_1);
        gridNum2 = (TextView) findViewById(R.id.grid_num_2);
        mGuessYouLikeGridView.setFlowIndicator(gridNum1, gridNum2);
        more_zhida = (View) findViewById(R.id.more_zhida);
        more_zhida.setOnClickListener(this);
        zhida_display_text = (TextView) findViewById(R.id.zhida_display_text);
        zhida_display_text.setText("浏览历史");

        // Makes onDataChange fire when the local history changes.
        LocalHistoryController.getInstance().setOnDataChangeListener(this);

        initAdsView(mRootView);
        if (AboutController.isFastSimpleMode()) {
            hide();
        } else {
            AboutController.getAppThreeDayLock();
            show();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only when this view is inflated from XML. The first draw goes through the Handler,
        // so it is dropped if setActivity has not been called by the time it is handled.
        mHandler.sendEmptyMessage(89);
    }

    @Override
    protected void onAttachedToWindow() {
        Logx.d("GuessYouLikeViewGroup onAttachedToWindow");
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        Logx.d("GuessYouLikeViewGroup onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the full direct-access screen; any exception is swallowed.
            case R.id.more_zhida:
                try {
                    ZhidaWrapperActivity.newInstance(MainActivity.getMainActivity());
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Zero sizes, as reported while hidden, are ignored so the last real size is kept.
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

    /**
     * Visibility is only changed when it differs, which avoids a needless layout pass.
     */
    public void show() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (getVisibility() != View.GONE) {
            setVisibility(View.GONE);
        }
    }

    /**
     * Fills a history bean's names, code and icon URL from the trader in mNonStopList with the
     * same code. It modifies and returns the same bean. With no match, an empty code or an
     * exception, the bean is returned as it was, and a null bean comes back as null.
     */
    private GuessYouLikeResult.ContentBean.ResultBean findInNonStop(GuessYouLikeResult.ContentBean.ResultBean bean) {
        try {
            if (bean != null && !TextUtils.isEmpty(bean.getCode())) {
                for (Result.ContentBean.ResultBean.ItemsBean trader : mNonStopList) {
                    if (trader != null && bean.getCode().equals(trader.getTrader().getTraderCode())) {
                        bean.setCname(trader.getTrader().getChineseName());
                        bean.setEname(trader.getTrader().getEnglishName());
                        bean.setCode(trader.getTrader().getTraderCode());
                        bean.setPath(trader.getTrader().getImages().getICO().getUrl());
                        return bean;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Linear scan of dataList by code. A bean with a null code never counts as present, so such
     * beans are always added.
     */
    private boolean isExist(GuessYouLikeResult.ContentBean.ResultBean bean) {
        try {
            for (int i = 0; i < dataList.size(); i++) {
                if (bean != null && bean.getCode() != null && bean.getCode().equals(dataList.get(i).getCode())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置适配器
     */
    private void setRvAdapter() {
        // Fast simple mode skips the rebuild and leaves the grid as it was.
        if (AboutController.isFastSimpleMode()) {
            return;
        }
        AboutController.getAppThreeDayLock();
        // dataList is rebuilt from scratch on each call, so the order always follows the current
        // history followed by the current trader list.
        dataList.clear();
        boolean isLogin = UserController.isUserLogin(MyApplication.getInstance());
        String userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
        // Logged-in users get the history from getCodeList; all others from getNoLogin_codeList.
        CopyOnWriteArrayList<GuessYouLikeResult.ContentBean.ResultBean> list = LocalHistoryController.getInstance().getNoLogin_codeList();
        if (isLogin) {
            list = LocalHistoryController.getInstance().getCodeList();
        }
        for (int i = 0; i < list.size(); i++) {
            GuessYouLikeResult.ContentBean.ResultBean bean = findInNonStop(list.get(i));
            if (bean != null) {
                // The cap is checked before adding, so history alone can fill all 27 slots and
                // leave no room for top-up traders.
                if (dataList.size() >= ALL_COUNT) {
                    break;
                }
                // An entry still nameless after the lookup asks the history controller to fetch
                // that trader by code. It is added anyway and shows an empty name until a later
                // rebuild.
                if (TextUtils.isEmpty(bean.getCname()) && TextUtils.isEmpty(bean.getEname())
                        && !TextUtils.isEmpty(bean.getCode())) {
                    LocalHistoryController.getInstance().forceRequestTrader(bean.getCode());
                }
                dataList.add(bean);
            }
        }
        Logx.i("浏览历史size=" + dataList.size() + " isLogin=" + isLogin + " userId=" + userId);
        // Tops up from the trader list in order, skipping codes already present, until 27 entries.
        // For example, 5 history entries and 40 traders, 2 of which repeat history codes, give 5
        // plus 22 traders, which is 27.
        for (int i = 0; i < mNonStopList.size(); i++) {
            if (dataList.size() >= ALL_COUNT) {
                break;
            }
            GuessYouLikeResult.ContentBean.ResultBean bean = new GuessYouLikeResult.ContentBean.ResultBean();
            bean.setCname(mNonStopList.get(i).getTrader().getChineseName());
            bean.setEname(mNonStopList.get(i).getTrader().getEnglishName());
            bean.setCode(mNonStopList.get(i).getTrader().getTraderCode());
            bean.setPath(mNonStopList.get(i).getTrader().getImages().getICO().getUrl());
            if (!isExist(bean)) {
                dataList.add(bean);
            }
        }
        Logx.i("size=" + dataList.size());
        // This path only shows the group; it never hides it.
        if (dataList.size() > 0) {
            if (getVisibility() != View.VISIBLE) {
                show();
            }
        }
        // With neither history nor traders, 27 blank beans keep all three pages laid out; the
        // adapter's click handler ignores them.
        if (dataList.size() <= 0) { //都不够的话
            for (int i = 0; i < ALL_COUNT; i++) {
                GuessYouLikeResult.ContentBean.ResultBean bean = new GuessYouLikeResult.ContentBean.ResultBean();
                bean.setCname("");
                bean.setEname("");
                bean.setCode("");
                bean.setPath("");
                dataList.add(bean);
            }
        }
        if (mGuessYouLikeGridView != null) {
            // The adapter is created once and bound to the pager together with the page-switch
            // listener; later calls only notify it.
            if (adapter == null) {
                adapter = new ViewFlowAdapter();
                mGuessYouLikeGridView.setAdapter(adapter);
                mGuessYouLikeGridView.setOnViewSwitchListener(this);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Pushes the current four picked ads into the strip on every rebuild.
            refreshAdsView();
        }
    }

    //添加一个缓存获取方法
    public void initCache() {
        // Replays cached JSON through message codes 72 and 75 with arg1 of 1000, reusing the reply
        // parsing without rewriting the cache. It needs mCache to be set; otherwise the exception
        // is swallowed and nothing is shown.
        try {
            if (AboutController.isFastSimpleMode()) {
                return;
            }
            AboutController.getAppThreeDayLock();
            // The trader list is replayed only while fewer than 27 entries are shown, so a full
            // grid is not redrawn from older cached data.
            if (dataList.size() <= ALL_COUNT - 1) {
                String country = BasicUtils.GetCountryString(MyApplication.getInstance());
                String language = BasicUtils.GetLanguageString(MyApplication.getInstance());
                String cacheAll = mCache.getAsString(FirstPageConstant.CACHE_GUESS_YOULIKE_NON_STOP + country + language);
                if (!TextUtils.isEmpty(cacheAll)) {
                    Logx.i("先显示缓存的首页的天眼直达");
                    Message msg = mHandler.obtainMessage(72);
                    msg.obj = cacheAll;
                    msg.arg1 = 1000;
                    mHandler.sendMessageDelayed(msg, 0);
                } else {
                    Logx.i("猜你喜欢首页的天眼直达 no cache");
                }
            }
            // Cached ads are replayed only when no ad list has loaded yet.
            if (homeAdsList.size() <= 0) {
                String temp = mCache.getAsString("HomeAdsBean");
                if (!TextUtils.isEmpty(temp)) {
                    Logx.i("先显示缓存 首页直达-广告");
                    Message msg = mHandler.obtainMessage(75);
                    msg.obj = temp;
                    msg.arg1 = 1000;
                    mHandler.sendMessageDelayed(msg, 0);
                } else {
                    Logx.i("首页直达-广告 no cache");
                }
            }
            //都不够的话
            if (dataList.size() == 0 && homeAdsList.size() == 0) {
                // This check runs before the replays above are handled, because they are queued
                // even with a zero delay. A first launch therefore shows blank placeholder pages
                // right away, and later messages replace them.
                for (int i = 0; i < ALL_COUNT; i++) {
                    GuessYouLikeResult.ContentBean.ResultBean bean = new GuessYouLikeResult.ContentBean.ResultBean();
                    bean.setCname("");
                    bean.setEname("");
                    bean.setCode("");
                    bean.setPath("");
                    dataList.add(bean);
                }
                if (mGuessYouLikeGridView != null) {
                    if (adapter == null) {
                        adapter = new ViewFlowAdapter();
                        mGuessYouLikeGridView.setAdapter(adapter);
                        mGuessYouLikeGridView.setOnViewSwitchListener(this);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * A null argument is ignored and the previous cache is kept.
     */
    public void setACache(ACache cache) {
        if (null != cache) {
            mCache = cache;
        }
    }

    public void initData(final String param_str) {
        // Fast simple mode skips both requests.
        if (AboutController.isFastSimpleMode()) {
            return;
        }
        AboutController.getAppThreeDayLock();
        // Requests the trader list and the ads; the replies come back on mHandler as codes 72 and
        // 75, and their failures as the negative codes.
        NetworkConnectionController.GetTianYan_Zhida_Information(mHandler, 72);
        NetworkConnectionController.GetHomeAds(mHandler, 75, 1);
    }

    /**
     * Each history change queues its own rebuild 500 ms later; earlier queued 86 messages are not
     * removed, so bursts of changes rebuild several times.
     */
    @Override
    public void onDataChange() {
        if (AboutController.isFastSimpleMode()) {
            return;
        }
        AboutController.getAppThreeDayLock();
        mHandler.sendEmptyMessageDelayed(86, 500);
    }

    /**
     * Chooses four ads when the list holds at least four; with fewer, the picked list stays empty
     * and the strip is hidden. Fixed ads are placed first: all of them when there are at most
     * four, otherwise four distinct ones at random. Remaining slots are drawn from the pool by
     * weight.
     */
    private void pickAds() {
        try {
            homeAdsDisplayListDisplay.clear();
            if (homeAdsList.size() >= ADS_COUNT) {
                randomList.clear();
                randomList.addAll(homeAdsList);
                homeAdsFixedList.clear();
                for (HomeAdsBean.ContentBean.ResultBean ads : homeAdsList) {
                    if (ads.isFixed()) {
                        homeAdsFixedList.add(ads);
                    }
                }
                // At most four fixed ads all fit, so the size check inside never skips one; each
                // chosen ad leaves the pool.
                if (homeAdsFixedList.size() <= ADS_COUNT) {  //固定广告不超过4个
                    for (HomeAdsBean.ContentBean.ResultBean ads : homeAdsFixedList) {
                        if (homeAdsDisplayListDisplay.size() < ADS_COUNT) {
                            homeAdsDisplayListDisplay.add(ads);
                            randomList.remove(ads);
                        }
                    }
                    if(homeAdsDisplayListDisplay.size() > 0){
                        Collections.sort(homeAdsDisplayListDisplay,mComparator);
                    }
                } else {  //固定广告超过4个 随机选4个固定广告出来
                    // Each chosen fixed ad is removed from homeAdsFixedList, so the four random
                    // picks are distinct.
                    for (int i = 0; i < ADS_COUNT; i++) {
                        if (homeAdsDisplayListDisplay.size() < ADS_COUNT) {
                            HomeAdsBean.ContentBean.ResultBean ads = homeAdsFixedList.get(random.nextInt(homeAdsFixedList.size()));
                            homeAdsDisplayListDisplay.add(ads);
                            randomList.remove(ads);
                            homeAdsFixedList.remove(ads);
                        }
                    }
                }
                //通过权重随机选超出个数广告出来
                for (int i = homeAdsDisplayListDisplay.size(); i < ADS_COUNT; i++) {
                    // Weighted draw per empty slot, using cumulative ranges. For example, with
                    // weights A=3, B=1 and C=0 the total is 4: a random value from 0 to 2 picks A
                    // and 3 picks B, and C is never picked. A picked non-fixed ad loses one weight
                    // point, so often-shown ads become rarer until their weight reaches zero.
                    randomSize = 0;
                    for (int j = 0; j < randomList.size(); j++) {
                        randomSize += weightMap.get(randomList.get(j));
                    }
                    // When all remaining weights are zero, the slot stays empty and the fallback
                    // below fills it.
                    if (randomSize > 0) {
                        int randomIndex = random.nextInt(randomSize);
                        int countItr = 0;
                        for (HomeAdsBean.ContentBean.ResultBean ads : randomList) {
                            int countItrNext = countItr + weightMap.get(ads);  //计算下一个权重
                            if (randomIndex >= countItr && randomIndex < countItrNext) {
                                if (ads.isFixed()) {
                                    homeAdsDisplayListDisplay.add(0, ads);
                                } else {
                                    homeAdsDisplayListDisplay.add(ads);
                                    if (weightMap.get(ads) > 0) {
                                        weightMap.put(ads, weightMap.get(ads) - 1);
                                    }

                                }
                                break;
                            } else {
                                countItr = countItrNext;
                            }
                        }
                        // Removing picked ads from the pool keeps the next draw from choosing the
                        // same ad twice.
                        randomList.removeAll(homeAdsDisplayListDisplay);
                    }
                }
                if(homeAdsDisplayListDisplay.size() > 0){
                    Collections.sort(homeAdsDisplayListDisplay,mComparator);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // When weights could not fill four slots, every ad not already picked is appended in
            // list order, so the picked list can grow past four; refreshAdsView only uses the
            // first four. Message 88 then restores the weights.
            if (homeAdsList.size() >= ADS_COUNT && homeAdsDisplayListDisplay.size() < ADS_COUNT) {
                for (HomeAdsBean.ContentBean.ResultBean ads : homeAdsList) {
                    if (!homeAdsDisplayListDisplay.contains(ads)) {
                        homeAdsDisplayListDisplay.add(ads);
                    }
                }
                Logx.e(CLASS + " 权重使用完 size=" + homeAdsDisplayListDisplay.size());
                mHandler.sendEmptyMessageDelayed(88, 100);
            }
        }
    }

    //主UI页面切换后回调
    @Override
    public void onSwitched(View view, int position) {
        // Only stored; nothing in this class reads it.
        viewFlowIndex = position;
    }

    //强制切换直达
    public void forceSwitched() {
        // Triggers an immediate rotation when enough ads exist; case 87 still checks the current
        // tab and restarts the timer.
        if (AboutController.isFastSimpleMode()) {
            return;
        }
        AboutController.getAppThreeDayLock();
        if (homeAdsList.size() >= ADS_COUNT) {
            mHandler.sendEmptyMessageDelayed(87, 0);
        }
    }

    //翻页视图adapter类
    public class ViewFlowAdapter extends BaseAdapter implements View.OnClickListener {

        /**
         * Only one page type is used, so every reused page view is tagged with type 0.
         */
        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled page is reused only if its tag has the same type. Otherwise the page
            // layout is inflated, its fifteen cells are collected, and each cell gets an
            // ItemHolder tag through setView.
            ViewHold baseViewHolder = null;
            List<View> views = null;
            if (convertView != null && ((ViewHold) convertView.getTag()).itemType == getItemViewType(position)) {
                views = ((ViewHold) convertView.getTag()).viewList;
            } else {
                baseViewHolder = new ViewHold();
                views = new ArrayList<View>();
                baseViewHolder.itemType = getItemViewType(position);
                if (baseViewHolder.itemType == 0) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.guess_you_like_page_item, null);
                } else {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.guess_you_like_page_item_ads, null);
                }

                views.add(setView((View) convertView.findViewById(R.id.v0)));
                views.add(setView((View) convertView.findViewById(R.id.v1)));
                views.add(setView((View) convertView.findViewById(R.id.v2)));
                views.add(setView((View) convertView.findViewById(R.id.v3)));
                views.add(setView((View) convertView.findViewById(R.id.v4)));
                views.add(setView((View) convertView.findViewById(R.id.v5)));
                views.add(setView((View) convertView.findViewById(R.id.v6)));
                views.add(setView((View) convertView.findViewById(R.id.v7)));
                views.add(setView((View) convertView.findViewById(R.id.v8)));
                views.add(setView((View) convertView.findViewById(R.id.v9)));
                views.add(setView((View) convertView.findViewById(R.id.v10)));
                views.add(setView((View) convertView.findViewById(R.id.v11)));
                views.add(setView((View) convertView.findViewById(R.id.v12)));
                views.add(setView((View) convertView.findViewById(R.id.v13)));
                views.add(setView((View) convertView.findViewById(R.id.v14)));

                baseViewHolder.viewList = views;
                convertView.setTag(baseViewHolder);
            }

            //设置默认都不显示 然后根据数据显示
            for (View view : views) {
                // All cells are hidden first, so a recycled page does not keep stale cells and a
                // short page shows gaps.
                view.setVisibility(View.INVISIBLE);
            }
            // Slices dataList by page. For example, page 2 with 20 entries gives start 18 and end
            // 20, so two cells; with only 10 entries, end is less than start and the page stays
            // blank.
            int start = position * PAGE_COUNT;
            int end = start + PAGE_COUNT < dataList.size() ? start + PAGE_COUNT : dataList.size();

            //设置数据
            int countIndex = 0;
            String path;
            for (int i = start; i < end; i++) {
                GuessYouLikeResult.ContentBean.ResultBean itemsBean = dataList.get(i);
                views.get(countIndex).setVisibility(View.VISIBLE);

                views.get(countIndex).setOnClickListener(this);
                ItemHolder itemHolder = (ItemHolder) views.get(countIndex).getTag();
                itemHolder.itemsBean = itemsBean;

                try {
                    // The Chinese name is preferred, and the English name is used when it is
                    // empty.
                    if (!TextUtils.isEmpty(itemsBean.getCname())) {
                        itemHolder.name.setText(itemsBean.getCname());
                    } else {
                        itemHolder.name.setText(itemsBean.getEname());
                    }

                    path = itemsBean.getPath();
                    // An empty path, as on placeholder beans, shows the default icon without
                    // calling Glide; otherwise Glide caches the decoded image on disk.
                    if (TextUtils.isEmpty(path)) {
                        itemHolder.icon.setImageResource(R.mipmap.kuaijia_moren);
                    } else {

                        GlideApp.with(mContext).load(path)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.mipmap.kuaijia_moren)
                                .error(R.mipmap.kuaijia_moren)
                                .into(itemHolder.icon);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The seventh to ninth filled cells hide their line view; all other cells show it.
                if (countIndex == 8 || countIndex == 7 || countIndex == 6) {
                    itemHolder.line.setVisibility(View.INVISIBLE);
                } else {
                    itemHolder.line.setVisibility(View.VISIBLE);
                }
                countIndex++;
            }
            return convertView;
        }

        /**
         * Stores the cell's icon, name and line views in its tag; getView fills the tag and the
         * click handler reads it back.
         */
        private View setView(View converView) {
            ItemHolder itemHolder = new ItemHolder();
            itemHolder.icon = (ImageView) converView.findViewById(R.id.iv_frist_nonstop_item_icon);
            itemHolder.name = (TextView) converView.findViewById(R.id.tv_frist_nonstop_item_name);
            itemHolder.line = converView.findViewById(R.id.view_back);
            converView.setTag(itemHolder);
            return converView;
        }

        @Override
        public int getCount() {
            // Always three pages, whatever the data size, matching ALL_COUNT divided by
            // PAGE_COUNT.
            return 3;
        }

        @Override
        public Object getItem(int position) {
            if (position >= 0 && position < dataList.size()) {
                return dataList.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Double clicks are ignored, as are blank placeholders whose four fields are all empty.
         * Otherwise the trader screen opens by code when a network is connected, and a toast is
         * shown when it is not.
         */
        @Override
        public void onClick(View view) {
            if (!ExRightController.isDoubleClick()) {
                ItemHolder holder = (ItemHolder) view.getTag();
                GuessYouLikeResult.ContentBean.ResultBean bean = holder.itemsBean;
                if (bean != null && (!TextUtils.isEmpty(bean.getCname()) || !TextUtils.isEmpty(bean.getCode())
                        || !TextUtils.isEmpty(bean.getEname()) || !TextUtils.isEmpty(bean.getPath()))) {
                    if (bean != null) {
                        if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                            BasicUtils.Myonclick(mContext, bean.getCode(), MergeTraderActivity.class);
                        } else {
                            DUtils.toastShow(R.string.wangluotishi);
                        }
                    }
                }
            }
        }

        /**
         * Per-cell tag holding the bound entry and its views.
         */
        public class ItemHolder {
            public GuessYouLikeResult.ContentBean.ResultBean itemsBean;
            public ImageView icon;
            public TextView name;
            public View line;
        }
    }

    /**
     * Shows the strip only when at least four ads are picked, and hides it otherwise. It acts only
     * while the strip holder has type 1, set by initAdsView, and exceptions such as views missing
     * after a failed initAdsView are swallowed.
     */
    public void refreshAdsView() {
        try {
            if (homeAdsDisplayListDisplay.size() < ADS_COUNT) {
                if (baseViewHolder.itemType == 1) {
                    baseViewHolder.ads.setVisibility(View.GONE);
                }
            } else {
                if (baseViewHolder.itemType == 1) {
                    baseViewHolder.ads.setVisibility(View.VISIBLE);
                    baseViewHolder.ads1.setData(homeAdsDisplayListDisplay.get(0));
                    baseViewHolder.ads2.setData(homeAdsDisplayListDisplay.get(1));
                    baseViewHolder.ads3.setData(homeAdsDisplayListDisplay.get(2));
                    baseViewHolder.ads4.setData(homeAdsDisplayListDisplay.get(3));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the four ad tiles and gives them equal size across the screen: width is (screen −
     * 2·dip14 − 3·dip6) / 4 and height is width·226/400. For example, a 1080 px screen with dip14
     * of 42 and dip6 of 18 gives 942/4 = 235 and 235·226/400 = 132 after integer division. The
     * tiles' parent must be a LinearLayout; otherwise the cast throws and the rest is skipped
     * silently.
     */
    public void initAdsView(View rootView) {
        try {
            // The type is set before the lookups, so refreshAdsView will try to use the strip even
            // if a later step fails.
            baseViewHolder.itemType = 1;
            baseViewHolder.ads = (View) rootView.findViewById(R.id.ads);
            baseViewHolder.ads1 = (GuessYouLikeAdsGroupView) rootView.findViewById(R.id.ads1);
            baseViewHolder.ads2 = (GuessYouLikeAdsGroupView) rootView.findViewById(R.id.ads2);
            baseViewHolder.ads3 = (GuessYouLikeAdsGroupView) rootView.findViewById(R.id.ads3);
            baseViewHolder.ads4 = (GuessYouLikeAdsGroupView) rootView.findViewById(R.id.ads4);
            int width = (mScreenWidth - Dip.dip14 * 2 - (Dip.dip6 * 3)) / 4;
            int height = width * 226 / 400;
            LinearLayout.LayoutParams lp = null;
            lp = (LinearLayout.LayoutParams) baseViewHolder.ads1.getLayoutParams();
            lp.width = width;
            lp.height = height;
            baseViewHolder.ads1.setLayoutParams(lp);
            baseViewHolder.ads1.setLayoutNew(width, height);

            lp = (LinearLayout.LayoutParams) baseViewHolder.ads2.getLayoutParams();
            lp.width = width;
            lp.height = height;
            baseViewHolder.ads2.setLayoutParams(lp);
            baseViewHolder.ads2.setLayoutNew(width, height);

            lp = (LinearLayout.LayoutParams) baseViewHolder.ads3.getLayoutParams();
            lp.width = width;
            lp.height = height;
            baseViewHolder.ads3.setLayoutParams(lp);
            baseViewHolder.ads3.setLayoutNew(width, height);

            lp = (LinearLayout.LayoutParams) baseViewHolder.ads4.getLayoutParams();
            lp.width = width;
            lp.height = height;
            baseViewHolder.ads4.setLayoutParams(lp);
            baseViewHolder.ads4.setLayoutNew(width, height);
        } catch (Exception e) {
        }
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Must be set before messages arrive, because handleMessage drops every message while this is
     * null or finishing.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

}
