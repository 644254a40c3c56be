/*
 * Shows marketing-effect statistics for the signed-in user's trader code. onCreate reads the
 * stored user info, builds a TraderEnvDiffDataController with that code, wires the views and asks
 * UserController for fan statistics. The reply comes back as message 133 on mHandler, which parses
 * it with Gson, passes it to the controller and rebuilds one BusinessEffectItemView per result
 * row. A capture path turns the top group and scroll view into a bitmap, saves it on a
 * ScreenThread and posts 6162 back, so the main thread opens MyPhotoActivity with the saved path.
 * EventBus registration follows the resumed state, and the title-bar colors follow the day or
 * night setting on each resume.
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
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.PagerSnapHelper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.BaseFragmentActivity;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.firstpage.trader.MyPhotoActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.google.gson.Gson;
import com.libs.view.optional.controller.TraderEnvDiffDataController;
import com.libs.view.optional.fragment.TabTraderEnvFragment;
import com.libs.view.optional.model.GetFansStatisticsListBean;
import com.libs.view.optional.model.MessageTraderMarketSP;
import com.libs.view.optional.model.TradeExperienceBeanWrapper;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.BusinessEffectChatView;
import com.libs.view.optional.widget.BusinessEffectItemView;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.libs.view.optional.widget.TraderEnvItemView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click, refresh and data listener; getDataController returns the controller built
 * in onCreate to whoever holds this listener.
 */
public class BusinessEffectActivity extends BaseFragmentActivity implements View.OnClickListener, TraderEnvDiffDataController.DataListener,OnRefreshListener{
    /**
     * Log prefix made of the simple class name and a trailing space, so each log entry starts with
     * the class name.
     */
    private final static String CLASS = BusinessEffectActivity.class.getSimpleName() + " ";
    /**
     * These package-private fields are filled by BusinessEffectActivity_ViewBinding when
     * ButterKnife.bind runs in onCreate, and nulled again by its unbind; before bind they are
     * null.
     */
    LinearLayout ll_invite_group;
    SmartRefreshLayout localSmartRefreshLayout;
    LoadNoticeGroup mLoadNoticeGroup;
    View status_bar_area;

    LinearLayout top_head_group;
    View ll_show_logo_name;

    BusinessEffectChatView mTraderEnvDiffChatView;


    /**
     * Built in onCreate from the user's trader code and subActivityName; case 133 hands it each
     * successful statistics reply through handleInviteData.
     */
    public TraderEnvDiffDataController traderEnvDiffDataController;
    private TraderEnvItemView item;
    private UserInfo userInfo;
    private TradeExperienceBeanWrapper.ContentBean.ResultBean tradeExperienceBean;
    /**
     * Overwritten in onCreate from the stored user info rather than from the intent.
     */
    private String code = "";
    private Object traderRateResponse;
    /**
     * Latest successful statistics reply, set only by case 133 when the content reports success;
     * setTopData reads it from here.
     */
    public GetFansStatisticsListBean mGetFansStatisticsListBean;
    private ImageView iv_serch_zhangdie;
    private ImageView iv_fanhui_zhangdie;
    private LinearLayout ll_fanhui_zhangdie;
    private LinearLayout ll_serch_zhangdie;
    private LayoutInflater mLayoutInflater;
    private boolean nightModle;
    private TextView tv_zhangdie_name;
    private View v_line_zhangdie;
    private PagerSnapHelper mPagerSnapHelper;
    private boolean isResume = false;
    /**
     * True from the moment a capture starts until message 6162 is handled, so a capture requested
     * in between is skipped.
     */
    private volatile boolean isScreenSave = false;//保存状态
    /**
     * Written by ScreenThread before it sends 6162; case 6162 treats an empty or null value as a
     * failed save.
     */
    private String filepath;
    /**
     * onCreate replaces this default with getStringExtra, which yields null when the extra is
     * absent.
     */
    private String subActivityName = "";
    private String traderName = "";
    private LinearLayout.LayoutParams llp;
    private View ll_top_group;
    private ScrollView svTrader;
    private List<TabTraderEnvFragment> fragments = new ArrayList<>();

    /**
     * Puts "code" and "flag" extras on the intent; onCreate reads only subActivityName and
     * traderName, and takes the code from user info.
     */
    public static void newInstance(Context context) {
        Intent it = new Intent(context, BusinessEffectActivity.class);
        it.putExtra("code", UserController.getBDUserInfo(MyApplication.getInstance()).getTraderSubordinate());
        it.putExtra("flag", 0);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen size is read before the layout is set; the fields it fills are declared further
        // down.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        /**获取屏幕宽度*/
        mScreenWidth = dm.widthPixels;
        /**获取屏幕高度*/
        mScreenHeight = dm.heightPixels;


        // Registering with AppManager lets the back row and onDestroy remove this activity through
        // killActivity.
        AppManager.getInstance().addActivity(this);
        // Android only accepts requestWindowFeature before setContentView; called afterwards it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_business_effect_activity);
        mLayoutInflater = LayoutInflater.from(this);
        DUtils.statusBarCompat(this, true, true);
        // Must follow setContentView and precede initView, which dereferences the bound fields
        // right away.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        userInfo = UserController.getBDUserInfo(MyApplication.getInstance());

        // userInfo is used without a null check, so stored user info must exist when this screen
        // opens.
        code = userInfo.getTraderSubordinate();

        if (intent != null) {
            subActivityName = intent.getStringExtra("subActivityName");
            traderName = intent.getStringExtra("traderName");


        }

        // The controller has to exist before initData fires, because the 133 reply calls
        // handleInviteData on it.
        traderEnvDiffDataController = new TraderEnvDiffDataController(code, BusinessEffectActivity.this, subActivityName);

        initView();
        traderEnvDiffDataController.requestData();
        initData();
    }


    @Override
    protected void onResume() {
        // Register on resume and unregister on pause; the isRegistered guards matter because
        // EventBus throws when the same subscriber is registered twice.
        isResume = true;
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageTraderMarketSP(MessageTraderMarketSP messageTraderMarketSP) {
    }

    /**
     * Posted from initView, so it reads the heights after onCreate returns; a view that has not
     * been laid out yet reports a height of 0.
     */
    private void dealWithViewPager() {
        mStatusBarHeight = status_bar_area.getHeight();

        mTopHeadGroupHeight = top_head_group.getHeight();
    }

    /**
     * Bound by the view binding as the click handler of status_bar_area; it only reads the id
     * inside a try block.
     */
    public void onViewClicked(View view) {
        try {
            view.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back row is acted on; the other views given this listener in initView reach
        // this switch and match no case.
        switch (v.getId()) {
            case R.id.ll_fanhui_zhangdie://返回
                AppManager.getInstance().killActivity(this);
                break;


        }

    }

    /**
     * 跳转activity
     *
     * @param clazz
     */
    private void jumpActivity(Class clazz, Intent intent) {
        // A null intent becomes an empty one, so callers pass extras only when needed; setClass
        // keeps whatever extras the intent already carries.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(BusinessEffectActivity.this, clazz);
        startActivity(intent);
    }

    private void initView() {
        // With both refresh and load-more switched off, the pull gesture does nothing; onRefresh
        // is only reached once setEnableRefresh is turned on.
        if (localSmartRefreshLayout != null) {
            ClassicsHeader mHeaderView = new ClassicsHeader(this);
            mHeaderView.setEnableLastTime(false);
            localSmartRefreshLayout.setRefreshHeader(mHeaderView);
            localSmartRefreshLayout.setRefreshFooter(new SmartFooter(this));
            localSmartRefreshLayout.setOnRefreshListener(this);
            localSmartRefreshLayout.setEnableLoadMore(false);
            localSmartRefreshLayout.setEnableRefresh(false);//如果可以下拉刷新，就打开这个
        }

        ll_show_logo_name.setBackgroundColor(Color.WHITE);


        mHandler.post(new Runnable() {

            @Override
            public void run() {
                dealWithViewPager();
            }
        });
        ll_top_group = findViewById(R.id.ll_top_group);

        svTrader = (ScrollView) findViewById(R.id.scr_layout);


        findViewById(R.id.iv_back_trader).setOnClickListener(this);
        ll_fanhui_zhangdie = (LinearLayout) findViewById(R.id.ll_fanhui_zhangdie);
        ll_fanhui_zhangdie.setOnClickListener(this);
        ll_serch_zhangdie = (LinearLayout) findViewById(R.id.ll_serch_zhangdie);
        ll_serch_zhangdie.setOnClickListener(this);
        tv_zhangdie_name = (TextView) findViewById(R.id.tv_zhangdie_name);
        tv_zhangdie_name.setText("营销效果");
        iv_fanhui_zhangdie = (ImageView) findViewById(R.id.iv_fanhui_zhangdie);
        iv_serch_zhangdie = (ImageView) findViewById(R.id.iv_serch_zhangdie);
        v_line_zhangdie = findViewById(R.id.v_line_zhangdie);
        iv_serch_zhangdie.setVisibility(View.GONE);

        // The reload control repeats the statistics request, whose reply again arrives as case
        // 133.
        mLoadNoticeGroup.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();

            }
        });
    }

    private void initData() {

        // Sends the request with 133 as the message code that mHandler's case 133 parses; the
        // subordinate type is turned into a string by appending "".
        UserController.GetFansStatisticsList(mHandler, 133, "7", userInfo.getTraderSubordinate(), userInfo.getTraderSubordinateType() + "");

    }

    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private int mStatusBarHeight = 0;
    private int mIndicatorHeight = 0;
    private int mTopHeadGroupHeight = 0;

    private Gson gson = new Gson();
    private Random random = new Random();

    /**
     * Bound to the main looper, so every case runs on the UI thread and may touch views; each case
     * catches its own exceptions, and the outer catch logs anything left, so a malformed reply
     * only prints a stack trace.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Once the activity is finishing, every pending message and posted runnable on
                // this handler is dropped before any case runs.
                if (isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }

                switch (msg.what) {

                    case 1: {
                        try {
                            // msg.obj must be non-null; a null reply throws here and is caught
                            // just below.
                            String data = msg.obj.toString();

                            Logx.d(CLASS + "获取交易商详情:" + data);
                            TraderFirst traderFirst = gson.fromJson(data, TraderFirst.class);
                            TraderFirst.ContentBean content = traderFirst.getContent();
                            if (content != null && content.isSucceed() && content.getResult() != null) {

                                TraderFirst.ContentBean.ResultBean result = content.getResult();
                                // The result's code goes into a local, so the field code keeps the
                                // value set in onCreate.
                                String code = result.getCode();


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                    case 133: {
                        try {
                            String data = msg.obj.toString();
                            Logx.d(CLASS + "获取营销效果-- data=" + data);
                            GetFansStatisticsListBean GetFansStatisticsListBean = gson.fromJson(data, GetFansStatisticsListBean.class);
                            // getContent() is dereferenced without a check; a reply with no
                            // content throws, is caught, and leaves the earlier data and views in
                            // place.
                            if (GetFansStatisticsListBean != null && GetFansStatisticsListBean.getContent().isSucceed()) {
                                // The field is stored before setTopData runs, because setTopData
                                // reads the field rather than this local.
                                mGetFansStatisticsListBean = GetFansStatisticsListBean;
                                //获取图表数据
                                traderEnvDiffDataController.handleInviteData( mGetFansStatisticsListBean);

                                setTopData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                    // Sent by ScreenThread after a save. An empty path shows a toast; otherwise
                    // MyPhotoActivity opens with the path under "filepath".
                    case 6162: {
                        // 截图保存完成，打开图片页
                        if (!isFinishing()) {
                            if (TextUtils.isEmpty(filepath)) {
                                DUtils.toastShow("截长图失败,请重进该页面后再次尝试!");
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("filepath", filepath);
                                jumpActivity(MyPhotoActivity.class, intent);
                            }
                        }
                        // Cleared in both branches so the next capture request can start.
                        isScreenSave = false;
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

    /**
     * Skips the capture while one is in progress. Otherwise it sets the flag, draws the views into
     * a bitmap on this thread, and leaves only the file save to ScreenThread;
     * removeCallbacks(this) drops any further queued copies of this task.
     */
    private Runnable isLoadViewDataTask = new Runnable() {
        @Override
        public void run() {
            if (isScreenSave) {

            } else {
                isScreenSave = true;
                Bitmap bitmap = TraderController.getBitmapByView(ll_top_group, svTrader);
                new ScreenThread(bitmap).start();
            }
            mHandler.removeCallbacks(this);
        }
    };

    private LinearLayout group;
    private PagerAdapter pagerAdapter;

    /**
     * Shows the group only when there is at least one result row. A null result list throws, and
     * the outer catch leaves the visibility unchanged. With 3 rows, the old row group is removed
     * and a new vertical group holding 3 BusinessEffectItemViews is added, so repeated refreshes
     * do not stack rows.
     */
    private void setTopData() {
        try {
            if (mGetFansStatisticsListBean != null && mGetFansStatisticsListBean.getContent() != null && mGetFansStatisticsListBean.getContent().getResult().size() > 0) {
                ll_invite_group.setVisibility(View.VISIBLE);
                try {
                    // The chart setup has its own try, so a chart failure still lets the rows
                    // below be built.
                    mTraderEnvDiffChatView.setActivity(this);
                    mTraderEnvDiffChatView.setViewPager(null);
                    mTraderEnvDiffChatView.setTabName("");
                    mTraderEnvDiffChatView.initView();
                    mTraderEnvDiffChatView.initData();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (group != null) {
                    ll_invite_group.removeView(group);

                }
                group = new LinearLayout(this);
                group.setOrientation(LinearLayout.VERTICAL);
                ll_invite_group.addView(group, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                for (GetFansStatisticsListBean.ContentBean.ResultBean resultBean : mGetFansStatisticsListBean.getContent().getResult()) {
                    BusinessEffectItemView item = new BusinessEffectItemView(this);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    group.addView(item, params);
                    item.setData(resultBean);
                }
            } else {
                ll_invite_group.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * class： 截屏，保存截图后交由 mHandler 处理
     */
    class ScreenThread extends Thread {
        /**
         * Bitmap captured on the main thread and handed in to be saved off it.
         */
        private Bitmap bitmap;

        public ScreenThread(Bitmap bt) {
            bitmap = bt;
        }

        /**
         * Saves the file off the main thread. filepath is assigned before 6162 is sent, so the
         * handler case sees the saved path or an empty result.
         */
        @Override
        public void run() {
            //保存截图
            filepath = TraderController.MainFun(bitmap, BusinessEffectActivity.this);
            //发送处理的截图
            mHandler.sendEmptyMessage(6162);

        }
    }

    /**
     * Runs on every resume, so a mode change made on another screen shows on return; the colors
     * are rewritten each time, even when the mode has not changed.
     */
    public void initModeOfDayOrNight() {
        nightModle = AboutController.getNightModle(getApplicationContext());
        if (nightModle) {//黑夜模式
            v_line_zhangdie.setBackgroundColor(0xff1a1f24);
            iv_fanhui_zhangdie.setImageResource(R.mipmap.tousu_fanhui);
            tv_zhangdie_name.setTextColor(Color.WHITE);
        } else {//白天模式
            // The back icon is the same in both modes; only the line and title colors differ.
            v_line_zhangdie.setBackgroundColor(Color.WHITE);
            iv_fanhui_zhangdie.setImageResource(R.mipmap.tousu_fanhui);
            tv_zhangdie_name.setTextColor(Color.BLACK);
        }
    }

    @Override
    public TraderEnvDiffDataController getDataController() {
        return traderEnvDiffDataController;
    }

    /**
     * Ends the refresh animation at once with success, before any data arrives; the new statistics
     * still come back through case 133.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (localSmartRefreshLayout != null) {
            localSmartRefreshLayout.finishRefresh(true);
        }
        initData();
    }

}
