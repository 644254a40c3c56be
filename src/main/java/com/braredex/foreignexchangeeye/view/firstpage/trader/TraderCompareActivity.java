/*
 * Shows a spread table for the symbol given by the "code" and "name" intent extras, and leaves
 * fetching, caching and rendering to a WaihuiDiffDataController. onCreate hands the controller its
 * text views and table container, then loads spreads and its cache. Each resume registers with
 * EventBus and requests both a data snapshot and a push subscription; each pause unregisters and
 * cancels the push. EventBus heartbeats renew the subscription after a socket reconnect, and
 * spread pushes are passed to the controller. The title's right button takes a long screenshot: it
 * captures a bitmap on the main thread, saves it on a ScreenThread, and a Handler message then
 * opens MyPhotoActivity with the saved path.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.libs.view.optional.controller.SocketGregController;
import com.libs.view.optional.controller.WaihuiDiffDataController;
import com.libs.view.optional.model.MessageTraderMarketHeart;
import com.libs.view.optional.model.MessageTraderMarketSP;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.PullRefreshLayout;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TraderCompareActivity extends FragmentActivity implements View.OnClickListener, PullRefreshLayout.OnLoadListener, PullRefreshLayout.OnScrollCheckListener {

    private String name;

    private LinearLayout ll_stock_updown_all;
    private LinearLayout ll_fanhui_zhangdie;
    private TextView tv_zhangdie_name;
    private LinearLayout ll_serch_zhangdie;
    private ImageView iv_fanhui_zhangdie;
    private ImageView iv_serch_zhangdie;
    private View v_line_zhangdie;
    /**
     * Read again on every resume by initModeOfDayOrNight, so a theme change takes effect when the
     * user returns to this screen.
     */
    private boolean nightModle;

    private View menuGold;
    private View menuOil;
    private View menuEurUSD;
    private TextView tvGold;
    private TextView tvOil;
    private TextView tvEurUSD;
    private View lineGold;
    private View lineOil;
    private View lineEurUSD;

    private TextView m_tv_high_value;
    private TextView m_tv_low_value;
    private TextView m_tv_average_value;
    private TextView m_tv_current_value;
    private TextView m_tv_time_value;
    private View mCurrentValue;
    private PullRefreshLayout mPullRefreshLayout;
    private WaihuiDiffDataController mWaihuiDiffDataController;
    private com.libs.view.optional.diffview.DiffContainerWaihuiTianyan containerWaihuiTianyan;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_waihui_diff_activity);
        DUtils.statusBarCompat(this, true, true);

        Intent intent = getIntent();
        if (intent != null) {
            code = intent.getStringExtra("code");
            name = intent.getStringExtra("name");
        }

        // The controller is created before initView, but the view fields it receives are only
        // filled once initView has run, which is why the assignments come after it.
        mWaihuiDiffDataController = new WaihuiDiffDataController(code, this, name);
        initView();

        mWaihuiDiffDataController.m_tv_high_value = m_tv_high_value;
        mWaihuiDiffDataController.m_tv_low_value = m_tv_low_value;
        mWaihuiDiffDataController.m_tv_average_value = m_tv_average_value;
        mWaihuiDiffDataController.m_tv_current_value = m_tv_current_value;
        mWaihuiDiffDataController.m_tv_time_value = m_tv_time_value;
        mWaihuiDiffDataController.mCurrentValue = mCurrentValue;

        // The container comes from initView, and giving it the controller's detailsList means the
        // table draws from the list the controller keeps updating.
        mWaihuiDiffDataController.containerWaihuiTianyan = containerWaihuiTianyan;
        mWaihuiDiffDataController.containerWaihuiTianyan.setData(mWaihuiDiffDataController.detailsList);
        mWaihuiDiffDataController.GetHXSpreads();
        mWaihuiDiffDataController.readCache();

    }

    /**
     * The "#0" pattern prints a number with no fraction digits; it is used only to log the push
     * and connect times below.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0");
    /**
     * Gates the heartbeat handler, so the push is only renewed while this activity is in the
     * foreground.
     */
    private boolean isResume = false;

    @Override
    protected void onResume() {
        isResume = true;
        // onResume runs on every return to the screen, so the check stops a second registration of
        // the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initModeOfDayOrNight();

        if (mWaihuiDiffDataController != null) {
            mWaihuiDiffDataController.isResume = true;
            // Fetches again for whichever symbol is selected in mCurrent, then subscribes to
            // pushes for it. onPause cancels this subscription.
            mWaihuiDiffDataController.requestData(mWaihuiDiffDataController.mCurrent);
            mWaihuiDiffDataController.requestPush();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        isResume = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mWaihuiDiffDataController != null) {
            mWaihuiDiffDataController.isResume = false;
            mWaihuiDiffDataController.cancelPush();
        }
        super.onPause();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        if (mWaihuiDiffDataController != null) {
            // The controller's data is written to its cache before the activity leaves, so
            // readCache can restore it in the next onCreate.
            mWaihuiDiffDataController.saveCache();
        }
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    /**
     * 推送过来的行情心跳
     *
     * @param messageGregHeart
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageGregHeart(MessageTraderMarketHeart messageGregHeart) {
        // Only action 0 is handled. Any other action value is ignored.
        int action = messageGregHeart.action;
        switch (action) {
            case 0:
                if (!isFinishing() && isResume) {
                    // If the socket connected after the last push request, the subscription was
                    // made on an older connection, so it is sent again. For example, a request at
                    // time 100 and a reconnect at 150 give 100 < 150, which calls requestPush.
                    if (mWaihuiDiffDataController.mRequestPushTime < SocketGregController.getInstance().getSocketConnectTime()) {
                        Logx.e("onEventMessageGregHeart:  old mRequestPushTime=" + decimalFormat.format(mWaihuiDiffDataController.mRequestPushTime) + " getSocketConnectTime=" + decimalFormat.format(SocketGregController.getInstance().getSocketConnectTime()));
                        mWaihuiDiffDataController.requestPush();
                    }
                }
                break;
        }

    }

    /**
     * 推送过来的点差行情
     *
     * @param messageTraderMarketSP
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageTraderMarketSP(MessageTraderMarketSP messageTraderMarketSP) {
        // A push with a null list, or one that arrives while the activity is finishing, is
        // dropped.
        if (messageTraderMarketSP.list != null && !isFinishing()) {
            if (mWaihuiDiffDataController != null) {
                mWaihuiDiffDataController.update(messageTraderMarketSP.list);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_fanhui_zhangdie:
                AppManager.getInstance().killActivity(this);
                break;
            // Each menu branch highlights its tab, stores its symbol in mCurrent, requests a
            // snapshot and a push for it, and resets the current-value background to colorCalm.
            case R.id.gold:
                selectMenu(tvGold, lineGold);
                mWaihuiDiffDataController.mCurrent = "XAUUSD";
                mWaihuiDiffDataController.requestData(mWaihuiDiffDataController.mCurrent);
                mWaihuiDiffDataController.requestPush();
                mCurrentValue.setBackgroundColor(mWaihuiDiffDataController.colorCalm);
                break;
            case R.id.oil:
                selectMenu(tvOil, lineOil);
                mWaihuiDiffDataController.mCurrent = "OILUSD";
                mWaihuiDiffDataController.requestData(mWaihuiDiffDataController.mCurrent);
                mWaihuiDiffDataController.requestPush();
                mCurrentValue.setBackgroundColor(mWaihuiDiffDataController.colorCalm);
                break;
            case R.id.eurusd:
                selectMenu(tvEurUSD, lineEurUSD);
                mWaihuiDiffDataController.mCurrent = "EURUSD";
                mWaihuiDiffDataController.requestData(mWaihuiDiffDataController.mCurrent);
                mWaihuiDiffDataController.requestPush();
                mCurrentValue.setBackgroundColor(mWaihuiDiffDataController.colorCalm);
                break;
            case R.id.iv_title_right_operation:
                // While a capture is already running, the tap is ignored. Otherwise the capture
                // task runs 100 ms later.
                if (!isScreenSave) {
                    mHandler.postDelayed(isLoadViewDataTask, 100);
                }
                break;
            default:
                break;
        }

    }

    /**
     * jump to Activity
     *
     * @param aimClass Activity class to start
     */
    private void jumpActivity(Class aimClass, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(this, aimClass);
        startActivity(intent);
    }

    /**
     * All three tabs are first reset to the unselected colour with hidden underlines, and then
     * only the chosen tab is highlighted. This means the previous selection never needs tracking.
     * It also reloads spreads through GetHXSpreads.
     */
    private void selectMenu(TextView textView, View line) {
        tvGold.setTextColor(0xFF666666);
        tvOil.setTextColor(0xFF666666);
        tvEurUSD.setTextColor(0xFF666666);
        lineGold.setVisibility(View.INVISIBLE);
        lineOil.setVisibility(View.INVISIBLE);
        lineEurUSD.setVisibility(View.INVISIBLE);

        textView.setTextColor(0xFF3e9ae8);
        line.setVisibility(View.VISIBLE);

        mWaihuiDiffDataController.GetHXSpreads();
    }

    private View ll_top_group;
    private ScrollView svTrader;
    private void initView() {
        ll_top_group = findViewById(R.id.ll_top_group);

        containerWaihuiTianyan = (com.libs.view.optional.diffview.DiffContainerWaihuiTianyan) findViewById(R.id.diff_container);
        containerWaihuiTianyan.setVisibility(View.VISIBLE);
        svTrader = (ScrollView) findViewById(R.id.scr_layout);

        findViewById(R.id.iv_title_right_operation).setOnClickListener(this);

        mPullRefreshLayout = (PullRefreshLayout) findViewById(R.id.pull_refresh_layout);
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.setOnLoadListener(this);
            // Only pulling from the bottom is enabled. It triggers onFooterLoad, which requests
            // data for the selected symbol.
            mPullRefreshLayout.setEnablePullFromTop(false);
            mPullRefreshLayout.setEnablePullFromBottom(true);
            mPullRefreshLayout.setOnScrollCheckListener(this);
        }

        ll_fanhui_zhangdie = (LinearLayout) findViewById(R.id.ll_fanhui_zhangdie);
        ll_fanhui_zhangdie.setOnClickListener(this);
        ll_serch_zhangdie = (LinearLayout) findViewById(R.id.ll_serch_zhangdie);
        ll_serch_zhangdie.setOnClickListener(this);
        tv_zhangdie_name = (TextView) findViewById(R.id.tv_zhangdie_name);
        // The ternary covers the whole expression. An empty name shows the bare code, for example
        // code "X" gives "X", and a non-empty name gets the suffix appended.
        tv_zhangdie_name.setText(TextUtils.isEmpty(name) ? code : name + "·点差表");

        ll_stock_updown_all = (LinearLayout) findViewById(R.id.ll_stock_updown_all);
        iv_fanhui_zhangdie = (ImageView) findViewById(R.id.iv_fanhui_zhangdie);
        iv_serch_zhangdie = (ImageView) findViewById(R.id.iv_serch_zhangdie);
        v_line_zhangdie = (View) findViewById(R.id.v_line_zhangdie);

        // The search icon is hidden, but its container ll_serch_zhangdie still has a click
        // listener, and onClick has no case for it.
        iv_serch_zhangdie.setVisibility(View.GONE);

        //初始化菜单
        menuGold = findViewById(R.id.gold);
        menuOil = findViewById(R.id.oil);
        menuEurUSD = findViewById(R.id.eurusd);

        tvGold = (TextView) findViewById(R.id.tv_gold);
        tvOil = (TextView) findViewById(R.id.tv_oil);
        tvEurUSD = (TextView) findViewById(R.id.tv_eurusd);

        lineGold = findViewById(R.id.line_gold);
        lineOil = findViewById(R.id.line_oil);
        lineEurUSD = findViewById(R.id.line_eurusd);

        menuGold.setOnClickListener(this);
        menuOil.setOnClickListener(this);
        menuEurUSD.setOnClickListener(this);

        m_tv_high_value = (TextView) findViewById(R.id.tv_high_value);
        m_tv_low_value = (TextView) findViewById(R.id.tv_low_value);
        m_tv_average_value = (TextView) findViewById(R.id.tv_average_value);
        m_tv_time_value = (TextView) findViewById(R.id.tv_time_value);
        m_tv_current_value = (TextView) findViewById(R.id.tv_current_value);
        mCurrentValue = findViewById(R.id.current);
    }

    /**
     * 初始化白天或者黑夜的模式
     */
    public void initModeOfDayOrNight() {
        // Both branches set the same return icon; only the background, divider and title colours
        // differ between night and day.
        nightModle = AboutController.getNightModle(this.getApplicationContext());
        if (nightModle) {
            ll_stock_updown_all.setBackgroundColor(0xFF101419);
            v_line_zhangdie.setBackgroundColor(0xFF1a1f24);
            iv_fanhui_zhangdie.setImageResource(R.mipmap.tousu_fanhui);
            tv_zhangdie_name.setTextColor(0xFFffffff);
        } else {
            ll_stock_updown_all.setBackgroundColor(0xFFffffff);
            v_line_zhangdie.setBackgroundColor(0xFFffffff);
            iv_fanhui_zhangdie.setImageResource(R.mipmap.tousu_fanhui);
            tv_zhangdie_name.setTextColor(0xFF000000);
        }
    }

    @Override
    public void onHeaderRefresh(PullRefreshLayout.PullStat pullStat) {
        // Completes at once with no loading.
        mPullRefreshLayout.onHeaderRefreshComplete(true);
    }

    @Override
    public void onFooterLoad(PullRefreshLayout.PullStat pullStat) {
        // The request is sent and the footer is marked complete straight away, without waiting for
        // the controller's reply.
        mWaihuiDiffDataController.requestData(mWaihuiDiffDataController.mCurrent);
        mPullRefreshLayout.onFooterRefreshComplete(true);
    }

    @Override
    public boolean canPullFromTop(float v, float v1) {
        return true;
    }

    @Override
    public boolean canPullFromBottom(float v, float v1) {
        return true;
    }

    /**
     * 保存截屏线程
     */
    class ScreenThread extends Thread {
        /**
         * Holds the bitmap captured on the main thread; run saves it off the main thread and then
         * signals mHandler.
         */
        private Bitmap bitmap;

        public ScreenThread(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public void run() {
            // filepath is written on this thread and read in handleMessage only after message 6162
            // arrives.
            filepath = TraderController.MainFun(bitmap, TraderCompareActivity.this);
            mHandler.sendEmptyMessage(6162);
        }
    }

    private String filepath;
    /**
     * Set by isLoadViewDataTask and cleared in handleMessage, so only one capture and save runs at
     * a time.
     */
    private volatile boolean isScreenSave=false;
    private Handler mHandler = new Handler() {

        @Override

        public void handleMessage(Message msg) {
            if (msg.what == 6162) {//保存截取屏幕
                if(!isFinishing()) {
                    // An empty path shows a failure toast, and MyPhotoActivity is not opened.
                    if (TextUtils.isEmpty(filepath)) {
                        DUtils.toastShow("截长图失败,请重进该页面后再次尝试!");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("filepath", filepath);
                        jumpActivity(MyPhotoActivity.class, intent);
                    }
                }
                // Cleared even when the activity is finishing, so the flag is never left set after
                // a save completes.
                isScreenSave=false;
            }
        }
    };

    private Runnable isLoadViewDataTask = new Runnable() {
        @Override
        public void run() {
            if(!isScreenSave) {
                isScreenSave=true;
                // The bitmap combines ll_top_group and the scroll view svTrader. Drawing views
                // must happen on the main thread, so only the file save is moved to ScreenThread.
                Bitmap bitmapByView = TraderController.getBitmapByView(ll_top_group, svTrader);
                new ScreenThread(bitmapByView).start();
            }
            // Removes any other pending posts of this task, so taps made inside the 100 ms delay
            // result in a single capture.
            mHandler.removeCallbacks(this);
        }
    };
}
