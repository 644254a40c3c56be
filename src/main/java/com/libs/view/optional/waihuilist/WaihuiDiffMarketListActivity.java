/*
 * Shows a list of quotes for the code and name passed in the launching Intent, and leaves loading,
 * caching and push subscription to a WaihuiDiffMarketDataController. onCreate builds the views and
 * adapter first, then gives the adapter and loading view to the controller before it requests data
 * and reads the cache. On resume it restarts the push if rows are already loaded and requests full
 * data if not. On pause it cancels the push, and on destroy it saves the cache. EventBus messages
 * on the main thread re-request the push after a socket reconnect and pass quote updates to the
 * controller. Pull-to-refresh makes the same choice as resume.
 */
package com.libs.view.optional.waihuilist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.libs.view.optional.adapter.WaihuiDiffMarketListAdapter;
import com.libs.view.optional.controller.ColorController;
import com.libs.view.optional.controller.SocketGregController;
import com.libs.view.optional.controller.WaihuiDiffMarketDataController;
import com.libs.view.optional.model.MessageTraderMarketHQ;
import com.libs.view.optional.model.MessageTraderMarketHeart;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaihuiDiffMarketListActivity extends FragmentActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * Shared with the adapter and the activity: the activity reads its public detailsList, map and
     * mRequestPushTime directly.
     */
    private WaihuiDiffMarketDataController mWaihuiDiffMarketDataController;              //数据加载

    private ListView mListView;
    private WaihuiDiffMarketListAdapter mWaihuiDiffMarketListAdapter;
    private LinearLayout mSwitchColor;
    private ImageView mSwitchColorImage;
    /**
     * code and name both come from Intent extras, so either may be null; the title falls back to
     * code when name is empty.
     */
    private String code;
    private String name;

    private LinearLayout rl_stock_updown;//涨跌包裹容器
    private LinearLayout ll_stock_updown_all;
    private LinearLayout ll_fanhui_zhangdie;
    private TextView tv_zhangdie_name;//股指名称 zhangdie_name

    private SmartRefreshLayout mPullRefreshLayout;
    private LoadNoticeGroup mLoadNoticeGroup;
    private View v_line_zhangdie;
    private ImageView iv_fanhui_zhangdie;
    private boolean nightModle;

    /**
     * The "#0" pattern prints whole numbers with no fraction and no grouping, so logged timestamps
     * read as plain digits.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_waihui_diff_market_list_activity);
        DUtils.statusBarCompat(this, true, true);

        Intent intent = getIntent();
        if (intent != null) {
            code = intent.getStringExtra("code");
            name = intent.getStringExtra("name");
        }
        // Created before initView and initAdapter because initAdapter builds the adapter over this
        // controller's detailsList and map.
        mWaihuiDiffMarketDataController = new WaihuiDiffMarketDataController(code, this, name);

        initView();
        initAdapter();
        // Both are wired before requestData so the controller has a list and a loading view to
        // update when data arrives.
        mWaihuiDiffMarketDataController.mWaihuiDiffMarketListAdapter = mWaihuiDiffMarketListAdapter;
        mWaihuiDiffMarketDataController.mLoadNoticeGroup = mLoadNoticeGroup;
        mWaihuiDiffMarketDataController.requestData();      //请求数据初始化
        mWaihuiDiffMarketDataController.readCache();


        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * True only between onResume and onPause; it gates the reconnect re-push so a paused screen
     * does not subscribe again.
     */
    private boolean isResume = false;

    @Override
    protected void onResume() {
        isResume = true;
        // The theme and colour icon are reapplied on every resume so settings changed on other
        // screens show here.
        initModeOfDayOrNight();

        if (mWaihuiDiffMarketDataController != null) {
            // A non-empty list means rows are already loaded, so only the push subscription is
            // restarted; an empty list needs a full request.
            if (mWaihuiDiffMarketDataController.detailsList.size() > 0)
                mWaihuiDiffMarketDataController.requestPush();
            else {
                mWaihuiDiffMarketDataController.requestData();
            }
        }
        Logx.d("WaihuiDiffMarketListActivity onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        isResume = false;
        if (mWaihuiDiffMarketDataController != null) {
            // The push stays off while in the background, and onResume turns it back on.
            mWaihuiDiffMarketDataController.cancelPush();
        }

        Logx.d("WaihuiDiffMarketListActivity onPause");
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mWaihuiDiffMarketDataController != null) {
            // Saves what readCache in onCreate loads on the next launch.
            mWaihuiDiffMarketDataController.saveCache();
        }
        AppManager.getInstance().killActivity(this);
        super.onDestroy();

    }

    //Socket推送 onEventMessageGetTraderMarket EventBus推送
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageGetTraderMarket(MessageTraderMarketHeart message) {
        // Only action 0 is handled; messages with any other action are ignored.
        if (message.action == 0) {
            if (!isFinishing() && isResume) {       //仅在前台时，Socket重连后重新请求推送
                // The push is renewed only if the last request came before the latest socket
                // connect. For example, a request at 1000 and a reconnect at 1500 gives 1000 <
                // 1500, so requestPush runs; a request at 2000 is newer and nothing is sent.
                if (mWaihuiDiffMarketDataController.mRequestPushTime < SocketGregController.getInstance().
                        getSocketConnectTime()) {
                    Logx.e("onEventMessageGetTraderMarket:  old mRequestPushTime=" + decimalFormat.
                            format(mWaihuiDiffMarketDataController.mRequestPushTime) +
                            " getSocketConnectTime=" + decimalFormat.format(SocketGregController.getInstance().
                            getSocketConnectTime()));
                    mWaihuiDiffMarketDataController.requestPush();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageTraderMarketHQ(MessageTraderMarketHQ message) {
        // A null list is dropped, but an empty list still goes to the controller.
        if (message.list == null) {
            return;
        }
        // Unlike the heartbeat handler, updates are applied while paused too; only a finishing
        // activity skips them.
        if (!isFinishing()) {
            mWaihuiDiffMarketDataController.update(message.list);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_switch_color://切换红涨绿跌/绿涨红跌模式
                // Flips the up-is-red setting: false becomes true and shows the red_green icon,
                // true becomes false and shows green_red. This is the same mapping that initView
                // and initModeOfDayOrNight use.
                if (!ColorController.isUpRed(this)) {
                    ColorController.setUpRed(this, true);
                    mSwitchColorImage.setImageResource(R.drawable.base_switch_red_green);
                } else {
                    ColorController.setUpRed(this, false);
                    mSwitchColorImage.setImageResource(R.drawable.base_switch_green_red);
                }
                // Redraws the visible rows after the colour mode changes.
                if (mWaihuiDiffMarketListAdapter != null)
                    mWaihuiDiffMarketListAdapter.notifyDataSetChanged();
                break;

            // Search is handled but does nothing.
            case R.id.ll_serch_zhangdie://搜索按钮
                break;

            case R.id.ll_fanhui_zhangdie://返回按钮
                AppManager.getInstance().killActivity(this);
                break;

            default:
                break;
        }
    }


    private void initAdapter() {
        // The else branch runs only if this is called again after the adapter exists.
        if (mWaihuiDiffMarketListAdapter == null) {
            mWaihuiDiffMarketListAdapter =
                    new WaihuiDiffMarketListAdapter(mWaihuiDiffMarketDataController.detailsList, mWaihuiDiffMarketDataController.map, this);
            mListView.setAdapter(mWaihuiDiffMarketListAdapter);
            mListView.setOnItemClickListener(this);
        } else {
            mWaihuiDiffMarketListAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        //刷新和加载
        mPullRefreshLayout = (SmartRefreshLayout) findViewById(R.id.pull_refresh_layout);
        if (mPullRefreshLayout != null) {
            ClassicsHeader h = new ClassicsHeader(this);
            h.setEnableLastTime(false);
            mPullRefreshLayout.setRefreshHeader(h);
            SmartFooter f = new SmartFooter(this);
            mPullRefreshLayout.setRefreshFooter(f);
            mPullRefreshLayout.setOnLoadMoreListener(this);
            mPullRefreshLayout.setOnRefreshListener(this);
            // Load-more is turned off, so onLoadMore only closes the footer if it is ever
            // triggered.
            mPullRefreshLayout.setEnableLoadMore(false);
        }

        mListView = (ListView) findViewById(R.id.waihui_diff_list);
        mListView.setDivider(null);


        ll_fanhui_zhangdie = (LinearLayout) findViewById(R.id.ll_fanhui_zhangdie);
        ll_fanhui_zhangdie.setOnClickListener(this);
        tv_zhangdie_name = (TextView) findViewById(R.id.tv_zhangdie_name);

        // For example, name "X" gives the title "X·行情"; a null or empty name shows the raw code,
        // which may itself be null.
        String title = code;
        if (!TextUtils.isEmpty(name)) {
            title = name + "·行情";
        }
        tv_zhangdie_name.setText(title);
        rl_stock_updown = (LinearLayout) findViewById(R.id.rl_stock_updown);
        ll_stock_updown_all = (LinearLayout) findViewById(R.id.ll_stock_updown_all);
        iv_fanhui_zhangdie = (ImageView) findViewById(R.id.iv_fanhui_zhangdie);
        v_line_zhangdie = (View) findViewById(R.id.v_line_zhangdie);


        TextView tv_name = (TextView) findViewById(R.id.tv_name);
        // Column headers for the list: name, sell, an empty middle column, and buy.
        tv_name.setText("名称");
        TextView tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_1.setText("卖出");
        TextView tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_2.setText("");
        TextView tv_3 = (TextView) findViewById(R.id.tv_3);
        tv_3.setText("买入");


        //切换行情颜色
        mSwitchColorImage = (ImageView) findViewById(R.id.menu_switch_color_image);
        mSwitchColorImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mSwitchColor = (LinearLayout) findViewById(R.id.menu_switch_color);
        mSwitchColor.setOnClickListener(this);
        if (!ColorController.isUpRed(this)) {
            mSwitchColorImage.setImageResource(R.drawable.base_switch_green_red);
        } else {
            mSwitchColorImage.setImageResource(R.drawable.base_switch_red_green);
        }

        mLoadNoticeGroup = (LoadNoticeGroup) findViewById(R.id.loading_group);
        // The loading view's reload button repeats the full data request.
        mLoadNoticeGroup.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWaihuiDiffMarketDataController != null) {
                    mWaihuiDiffMarketDataController.requestData();
                }
            }
        });
    }

    /**
     * Row clicks are received but do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    public void initModeOfDayOrNight() {
        // Read again each time so a day/night change made elsewhere applies on resume.
        nightModle = AboutController.getNightModle(getApplicationContext());
        if (nightModle) {
            // Opaque ARGB colours: a dark background for the header containers and a slightly
            // lighter divider line.
            rl_stock_updown.setBackgroundColor(0xFF101419);
            ll_stock_updown_all.setBackgroundColor(0xFF101419);
            v_line_zhangdie.setBackgroundColor(0xFF1A1F24);
            iv_fanhui_zhangdie.setImageResource(R.mipmap.tousu_fanhui);
            tv_zhangdie_name.setTextColor(0xFFFFFFFF);
        } else {
            rl_stock_updown.setBackgroundColor(0xFFFFFFFF);
            ll_stock_updown_all.setBackgroundColor(0xFFFFFFFF);
            // In day mode the divider is the same white as the background.
            v_line_zhangdie.setBackgroundColor(0xffffffff);
            iv_fanhui_zhangdie.setImageResource(R.mipmap.tousu_fanhui);
            tv_zhangdie_name.setTextColor(0xFF000000);
        }

        // Keeps the colour-switch icon matched to the stored setting, the same way initView sets
        // it.
        if (!ColorController.isUpRed(this)) {
            mSwitchColorImage.setImageResource(R.drawable.base_switch_green_red);
        } else {
            mSwitchColorImage.setImageResource(R.drawable.base_switch_red_green);
        }
        // Redraws rows so they match the current mode.
        if (mWaihuiDiffMarketListAdapter != null) {
            mWaihuiDiffMarketListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Uses the same choice as onResume: renew the push if rows exist, otherwise request
        // everything.
        if (mWaihuiDiffMarketDataController != null) {
            if (mWaihuiDiffMarketDataController.detailsList.size() > 0)
                mWaihuiDiffMarketDataController.requestPush();
            else
                mWaihuiDiffMarketDataController.requestData();
        }
        // The refresh is marked successful right away; it does not wait for the request to return.
        mPullRefreshLayout.finishRefresh(true);//传入false表示刷新失败
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Closes the footer at once, since no extra pages are loaded.
        mPullRefreshLayout.finishLoadMore(true);//传入false表示加载失败
    }


}
