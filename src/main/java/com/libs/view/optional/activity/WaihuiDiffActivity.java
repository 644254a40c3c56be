/*
 * Shows a spread table for one instrument, using a data controller that is built from the code and
 * name in the launching intent. After the views are found, the activity hands its header text
 * views, the current-value view and the table container to the controller, which fills them.
 * Switching tabs among three fixed symbols, pull-to-refresh and resuming all ask the controller
 * for table data and a push subscription. EventBus events feed pushed rows into the controller and
 * trigger a push re-request after a socket reconnect. A long-screenshot path builds a bitmap on
 * the main thread, saves it on a worker thread, and returns through a main-looper handler.
 */
package com.libs.view.optional.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.braredex.foreignexchangeeye.view.firstpage.trader.MyPhotoActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.libs.view.optional.controller.SocketGregController;
import com.libs.view.optional.controller.WaihuiDiffDataController;
import com.libs.view.optional.diffview.DiffContainerWaihuiTianyan;
import com.libs.view.optional.model.MessageTraderMarketHeart;
import com.libs.view.optional.model.MessageTraderMarketSP;
import com.libs.view.optional.util.Logx;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaihuiDiffActivity extends FragmentActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * Tag prefix: the simple class name followed by a space.
     */
    private static final String CLASS = WaihuiDiffActivity.class.getSimpleName() + " ";
    private WaihuiDiffDataController mWaihuiDiffDataController;

    private String code;
    private String name;
    private boolean nightModle;
    // 点差表的数据最大值，最小值，当前值
    private TextView m_tv_high_value, m_tv_low_value, m_tv_average_value, m_tv_current_value, m_tv_time_value;
    private View mCurrentValue;
    private SmartRefreshLayout mPullRefreshLayout;
    // 点差表控件
    private LinearLayout ll_fanhui_zhangdie, ll_serch_zhangdie, ll_stock_updown_all;
    private ImageView iv_fanhui_zhangdie, iv_serch_zhangdie;
    private DiffContainerWaihuiTianyan containerWaihuiTianyan;
    private TextView tv_zhangdie_name;
    private View v_line_zhangdie;
    private ScrollView svTrader;
    private View ll_top_group;

    //Table Logo View
    private View menuEurUSD, menuGold, menuOil;
    private TextView tvEurUSD, tvGold, tvOil;
    private View lineGold, lineOil, lineEurUSD;

    /**
     * Used only for logging; the pattern has no decimals or grouping, so 1234.6 prints as "1235".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_waihui_diff_activity);
        DUtils.statusBarCompat(this, true, true);

        Intent intent = getIntent();
        if (intent != null) {
            code = intent.getStringExtra("code");
            name = intent.getStringExtra("name");
        }

        // The controller is created before initView, so it cannot take views in its constructor;
        // the views are passed to it after initView.
        mWaihuiDiffDataController = new WaihuiDiffDataController(code,this,name);


        initView();

        mWaihuiDiffDataController.m_tv_high_value = m_tv_high_value;
        mWaihuiDiffDataController.m_tv_low_value = m_tv_low_value;
        mWaihuiDiffDataController.m_tv_average_value = m_tv_average_value;
        mWaihuiDiffDataController.m_tv_current_value = m_tv_current_value;
        mWaihuiDiffDataController.m_tv_time_value = m_tv_time_value;
        mWaihuiDiffDataController.mCurrentValue = mCurrentValue;
        mWaihuiDiffDataController.containerWaihuiTianyan = containerWaihuiTianyan;

        // The container is given the controller's list before any data is fetched, so later
        // fetches into that list appear in the table.
        mWaihuiDiffDataController.containerWaihuiTianyan.setData(mWaihuiDiffDataController.detailsList);
        mWaihuiDiffDataController.GetHXSpreads();

        // Restores the cached table contents; onDestroy writes them back with saveCache.
        mWaihuiDiffDataController.readCache();
    }

    @Override
    protected void onResume() {
        isResume = true;
        // Guarded because registering the same subscriber twice with EventBus throws; onPause
        // unregisters, so the pair stays balanced across resume and pause cycles.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Applied on every resume, so a day/night change made on another screen takes effect when
        // the user comes back.
        initModeOfDayOrNight();
        if (mWaihuiDiffDataController != null) {
            mWaihuiDiffDataController.isResume = true;
            // Reloads the symbol last chosen by tab (mCurrent) and subscribes to pushes again,
            // because onPause cancelled the push.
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
            mWaihuiDiffDataController.saveCache();
        }
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageGregHeart(MessageTraderMarketHeart msg) {
        if (msg.action == 0) {
            // The push is re-requested only when the last request is older than the socket's
            // connect time. Example: a request at 100 and a reconnect at 150 means 100 < 150, so
            // the request is re-sent; a request at 200 is kept. Paused or finishing screens skip
            // this.
            if (isFinishing() || !isResume || mWaihuiDiffDataController.mRequestPushTime >= SocketGregController.getInstance().getSocketConnectTime()) {
                return;
            }
            Logx.e("onEventMessageGregHeart:  old mRequestPushTime=" + decimalFormat.format(mWaihuiDiffDataController.mRequestPushTime) + " getSocketConnectTime=" + decimalFormat.format(SocketGregController.getInstance().getSocketConnectTime()));
            mWaihuiDiffDataController.requestPush();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageTraderMarketSP(MessageTraderMarketSP msg) {
        // Rows are applied only while the activity is alive; a null list carries nothing to
        // update.
        if (msg.list == null || isFinishing()) {
            return;
        }

        if (mWaihuiDiffDataController != null) {
            mWaihuiDiffDataController.update(msg.list);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Closes the screen through AppManager, which also keeps its activity list in step.
            case R.id.ll_fanhui_zhangdie: {// 返回
                AppManager.getInstance().killActivity(this);
                break;
            }
            case R.id.gold:
                // selectMenu runs first, and it also calls GetHXSpreads; the symbol is stored
                // afterwards and then used for the data and push requests.
                selectMenu(tvGold, lineGold);
                mWaihuiDiffDataController.mCurrent = "XAUUSD";
                mWaihuiDiffDataController.requestData(mWaihuiDiffDataController.mCurrent);
                mWaihuiDiffDataController.requestPush();
                // Resets the current-value badge to the controller's neutral colour until data for
                // the new symbol arrives.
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
            case R.id.top_right_btn:// 分享截长图
                // The task is posted with a 100 ms delay, and the task itself checks isScreenSave
                // again, so repeated taps start only one capture at a time.
                if (!isScreenSave) {
                    mHandler.postDelayed(isLoadViewDataTask, 100);
                }
                break;
        }
    }

    /**
     * Fills in a fresh Intent when none is given, so callers can pass extras or null.
     */
    private void jumpActivity(Class c, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(this, c);
        startActivity(intent);
    }

    // Logo切换
    private void selectMenu(TextView tv, View view) {
        // Greys all three tab labels and hides all three underlines, then highlights the chosen
        // one; this keeps exactly one tab marked.
        tvGold.setTextColor(0xff666666);
        tvOil.setTextColor(0xff666666);
        tvEurUSD.setTextColor(0xff666666);
        lineGold.setVisibility(View.INVISIBLE);
        lineOil.setVisibility(View.INVISIBLE);
        lineEurUSD.setVisibility(View.INVISIBLE);
        tv.setTextColor(0xff3E9AE8);
        view.setVisibility(View.VISIBLE);
        mWaihuiDiffDataController.GetHXSpreads();
    }

    private void initView() {
        ll_top_group = (View) findViewById(R.id.ll_top_group);
        containerWaihuiTianyan = (DiffContainerWaihuiTianyan) findViewById(R.id.diff_container);
        containerWaihuiTianyan.setVisibility(View.VISIBLE);
        svTrader = (ScrollView) findViewById(R.id.scr_layout);
        findViewById(R.id.top_right_btn).setOnClickListener(this);// 分享截图
        mPullRefreshLayout = (SmartRefreshLayout) findViewById(R.id.pull_refresh_layout);
        // Pull-down refresh is enabled; load-more is switched off here, and onLoadMore only closes
        // the footer.
        if (mPullRefreshLayout != null) {
            ClassicsHeader header = new ClassicsHeader(this);
            header.setEnableLastTime(false);
            mPullRefreshLayout.setRefreshHeader(header);
            mPullRefreshLayout.setRefreshFooter(new SmartFooter(this));
            mPullRefreshLayout.setOnLoadMoreListener(this);
            mPullRefreshLayout.setOnRefreshListener(this);
            mPullRefreshLayout.setEnableLoadMore(false);
        }
        ll_fanhui_zhangdie = (LinearLayout) findViewById(R.id.ll_fanhui_zhangdie);
        ll_fanhui_zhangdie.setOnClickListener(this);
        ll_serch_zhangdie = (LinearLayout) findViewById(R.id.ll_serch_zhangdie);
        // Its click reaches onClick, where no case matches its id, so tapping it does nothing.
        ll_serch_zhangdie.setOnClickListener(this);
        tv_zhangdie_name = (TextView) findViewById(R.id.tv_zhangdie_name);
        // With no name the raw code is the title; with name "Gold" the title reads "Gold·点差表".
        tv_zhangdie_name.setText(TextUtils.isEmpty(name) ? code : (name + "·点差表"));

        ll_stock_updown_all = (LinearLayout) findViewById(R.id.ll_stock_updown_all);
        iv_fanhui_zhangdie = (ImageView) findViewById(R.id.iv_fanhui_zhangdie);
        iv_serch_zhangdie = (ImageView) findViewById(R.id.iv_serch_zhangdie);
        v_line_zhangdie = findViewById(R.id.v_line_zhangdie);
        iv_serch_zhangdie.setVisibility(View.GONE);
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

        // 点差表头上的数值
        m_tv_high_value = (TextView) findViewById(R.id.tv_high_value);
        m_tv_low_value = (TextView) findViewById(R.id.tv_low_value);
        m_tv_average_value = (TextView) findViewById(R.id.tv_average_value);
        m_tv_time_value = (TextView) findViewById(R.id.tv_time_value);
        m_tv_current_value = (TextView) findViewById(R.id.tv_current_value);
        // These views are only found here; onCreate then passes them to the controller, which
        // writes the values.
        mCurrentValue = (View) findViewById(R.id.current);
    }

    /**
     * @Description 设置界面夜间模式
     */
    public void initModeOfDayOrNight() {
        nightModle = AboutController.getNightModle(getApplicationContext());
        if (nightModle) {
            // Both modes set the same back icon; only the background, divider and title colours
            // differ.
            ll_stock_updown_all.setBackgroundColor(0xFF101419);
            v_line_zhangdie.setBackgroundColor(0xFF1A1F24);
            iv_fanhui_zhangdie.setImageResource(R.mipmap.tousu_fanhui);
            tv_zhangdie_name.setTextColor(0xffffffff);
        } else {
            ll_stock_updown_all.setBackgroundColor(0xffffffff);
            v_line_zhangdie.setBackgroundColor(0xffffffff);
            iv_fanhui_zhangdie.setImageResource(R.mipmap.tousu_fanhui);
            tv_zhangdie_name.setTextColor(0xff000000);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (mPullRefreshLayout != null) {
            // The refresh indicator closes at once, without waiting for data; the reload then runs
            // in the background.
            mPullRefreshLayout.finishRefresh(true);
            if (mWaihuiDiffDataController != null) {
                mWaihuiDiffDataController.requestData(mWaihuiDiffDataController.mCurrent);
                mWaihuiDiffDataController.requestPush();
            }
        }
    }

    /**
     * 生成长截图显示
     */
    class ScreenThread extends Thread {
        private Bitmap bitmap;

        public ScreenThread(Bitmap paramBitmap) {
            this.bitmap = paramBitmap;
        }

        public void run() {
            // Runs off the main thread; the saved file's path goes into filepath, and an empty
            // result is handled as failure by the handler.
            filepath = TraderController.MainFun(bitmap, WaihuiDiffActivity.this);
            // Hands control back to the main thread; 6162 is the only message id the handler acts
            // on.
            mHandler.sendEmptyMessage(6162);
        }
    }

    private String filepath;
    private boolean isResume = false;

    private volatile boolean isScreenSave = false;
    /**
     * Bound to the main looper so that the toast and the activity start run on the UI thread, even
     * though the worker thread sends the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message paramMessage) {
            switch (paramMessage.what) {
                case 6162:
                    if (!isFinishing()) {
                        // On failure a toast is shown, and the photo screen is not opened.
                        if (TextUtils.isEmpty(filepath)) {
                            DUtils.toastShow("截长图失败,请重进该页面后再次尝试!");
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("filepath", filepath);
                            jumpActivity(MyPhotoActivity.class, intent);
                        }
                    }
                    // Cleared whether or not the save worked, or while finishing, so that a later
                    // tap can capture again.
                    isScreenSave = false;
                    break;
            }
        }
    };

    /**
     * 分享截屏
     */
    private Runnable isLoadViewDataTask = new Runnable() {
        @Override
        public void run() {
            // The flag is set before capturing, so a second posted run finds it true and does
            // nothing.
            if (!isScreenSave) {
                isScreenSave = true;
                // The bitmap is built from the top header and the scroll view on the main thread;
                // only the file saving goes to ScreenThread.
                Bitmap bm = TraderController.getBitmapByView(ll_top_group, svTrader);
                new ScreenThread(bm).start();
            }
            // Drops any further queued copies of this task, so a tap that was posted twice
            // captures once.
            mHandler.removeCallbacks(this);
        }
    };

}
