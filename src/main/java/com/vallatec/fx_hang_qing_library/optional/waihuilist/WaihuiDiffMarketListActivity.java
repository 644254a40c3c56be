/*
 * Shows one list of quotes for the code passed in the launching Intent, with a title, column
 * headers, a day/night theme and an up-color switch. onCreate builds a
 * WaihuiDiffMarketDataController and hands it the list adapter and loading notice view. It then
 * asks the controller for data and cached data, registers with EventBus, and requests trader
 * details, whose reply arrives on mHandler and rewrites the title. While the screen is resumed,
 * the controller keeps a push subscription, which onPause cancels; EventBus delivers heartbeat and
 * quote messages on the main thread, and quote lists go to the controller's update. onDestroy
 * unregisters, saves the controller cache and removes the activity from AppManager.
 */
package com.vallatec.fx_hang_qing_library.optional.waihuilist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.base.BaseFragmentActivity;
import com.vallatec.fx_hang_qing_library.controller.AboutController;
import com.vallatec.fx_hang_qing_library.controller.fristpage.TraderController;
import com.vallatec.fx_hang_qing_library.entity.trader.TraderResponse;
import com.vallatec.fx_hang_qing_library.optional.adapter.WaihuiDiffMarketListAdapter;
import com.vallatec.fx_hang_qing_library.optional.controller.ColorController;
import com.vallatec.fx_hang_qing_library.optional.controller.SocketGregController;
import com.vallatec.fx_hang_qing_library.optional.controller.WaihuiDiffMarketDataController;
import com.vallatec.fx_hang_qing_library.optional.model.MessageTraderMarketHQ;
import com.vallatec.fx_hang_qing_library.optional.model.MessageTraderMarketHeart;
import com.vallatec.fx_hang_qing_library.optional.util.Logx;
import com.vallatec.fx_hang_qing_library.optional.widget.LoadNoticeGroup;
import com.vallatec.fx_hang_qing_library.util_tool.AppManager;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.vallatec.fx_hang_qing_library.util_tool.DUtils;
import com.vallatec.fx_hang_qing_library.view.firstpageslide.SmartFooter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import protect.strings.StringDecoder;

public class WaihuiDiffMarketListActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Prefix for the log lines written in mHandler: the class's simple name followed by a decoded
     * suffix.
     */
    private static final String CLASS = WaihuiDiffMarketListActivity.class.getSimpleName() + StringDecoder.decode("Vw");
    private WaihuiDiffMarketDataController mWaihuiDiffMarketDataController;

    /**
     * Starts this activity from any Context. The three extra keys must match the ones onCreate
     * reads back, otherwise code, name and localShortName arrive null.
     */
    public static void newInstance(Context context, String name, String code, String localShortName) {
        Intent intent = new Intent();
        intent.setClass(context, WaihuiDiffMarketListActivity.class);
        intent.putExtra(StringDecoder.decode("GRYaEg"), name);
        intent.putExtra(StringDecoder.decode("FBgTEg"), code);
        intent.putExtra(StringDecoder.decode("GxgUFhskHxgFAzkWGhI"), localShortName);
        context.startActivity(intent);
    }
    /**
     * Filled from the Intent extras in onCreate. Each stays null when its extra is absent, and the
     * controller is built with them regardless.
     */
    private String code;
    private String name;
    private String localShortName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_waihui_diff_market_list_activity);
        DUtils.statusBarCompat(this, true, true);
        Intent intent = getIntent();
        if (intent != null) {
            code = intent.getStringExtra(StringDecoder.decode("FBgTEg"));
            name = intent.getStringExtra(StringDecoder.decode("GRYaEg"));
            localShortName = intent.getStringExtra(StringDecoder.decode("GxgUFhskHxgFAzkWGhI"));
        }
        // The controller must exist before initAdapter, which builds the adapter over its
        // detailsList and map. initView must also run before initAdapter, because initView looks
        // up mListView.
        mWaihuiDiffMarketDataController = new WaihuiDiffMarketDataController(code, this, name);
        initView();
        initAdapter();
        // The adapter and loading notice view are handed to the controller before requestData, so
        // the controller already holds them when the request starts.
        mWaihuiDiffMarketDataController.mWaihuiDiffMarketListAdapter = mWaihuiDiffMarketListAdapter;
        mWaihuiDiffMarketDataController.mLoadNoticeGroup = mLoadNoticeGroup;
        mWaihuiDiffMarketDataController.requestData();
        mWaihuiDiffMarketDataController.readCache();

        // EventBus throws if the same subscriber registers twice, hence the isRegistered check;
        // the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    private LinearLayout mSwitchColor;

    private ImageView mSwitchColorImage;
    private SmartRefreshLayout mPullRefreshLayout;
    private ListView mListView;
    private LoadNoticeGroup mLoadNoticeGroup;
    private TextView tv_zhangdie_name;
    private WaihuiDiffMarketListAdapter mWaihuiDiffMarketListAdapter;
    private boolean nightModle;
    private LinearLayout rl_stock_updown, ll_stock_updown_all;
    private ImageView iv_fanhui_zhangdie;
    private View v_line_zhangdie;
    private LinearLayout ll_fanhui_zhangdie;
    /**
     * Uses US symbols, so the push and connect times logged in the heartbeat handler print the
     * same separators on every device locale.
     */
    private DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode("VEc"), new DecimalFormatSymbols(Locale.US));

    private void initData() {
        try {
            // The final argument 1 is the same value that mHandler.handleMessage checks in
            // msg.what.
            TraderController.GetSpecifiedTrader(code, BasicUtils.GetLanguageString(FXMyApplication.getInstance()), BasicUtils.GetCountryString(FXMyApplication.getInstance()), mHandler, 1);
        } catch (Exception e) {
        }
    }

    private Gson gson = new Gson();
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and may set the title text
     * directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    // The reply is parsed as JSON, one field is read as a string, and that string
                    // is deserialized again with Gson into a TraderResponse. A null obj, a missing
                    // field or malformed JSON lands in the catch, and the title keeps the text set
                    // by initView.
                    String string = msg.obj.toString();
                    Logx.d(CLASS + StringDecoder.decode("n_nAkvjhk83Tke_kkuLxn9jRkfTyTQ") + string);
                    JSONObject jsonObject = new JSONObject(string);
                    String traderJson = jsonObject.getString(StringDecoder.decode("NBgZAxIZAw"));
                    TraderResponse traderResponse = gson.fromJson(traderJson, TraderResponse.class);
                    // The title is rewritten only when the response reports success and carries a
                    // result whose trader code is non-null. It then uses createDetailName(name,
                    // localShortName) instead of localShortName alone.
                    if (traderResponse != null && traderResponse.isSucceed()) {
                        if (traderResponse.getResult() != null && traderResponse.getResult().getTraderCode() != null)
                            tv_zhangdie_name.setText(TraderController.createDetailName(name, localShortName) + StringDecoder.decode("tcA") + getString(R.string._010019));
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    };

    /**
     * True between onResume and onPause; the heartbeat handler uses it to avoid re-subscribing
     * while the screen is not visible.
     */
    private boolean isResume = false;

    @Override
    protected void onResume() {
        isResume = true;
        initModeOfDayOrNight();
        if (mWaihuiDiffMarketDataController != null) {
            // With rows already loaded, only the push subscription is renewed; an empty list
            // triggers a full requestData instead.
            if (mWaihuiDiffMarketDataController.detailsList.size() > 0) {
                mWaihuiDiffMarketDataController.requestPush();
            } else {
                mWaihuiDiffMarketDataController.requestData();
            }
        }
        Logx.d(StringDecoder.decode("IBYeHwIeMx4REToWBRwSAzseBAM2FAMeAR4DDlcYGSUSBAIaEg"));
        super.onResume();
    }

    @Override
    protected void onPause() {
        isResume = false;
        if (mWaihuiDiffMarketDataController != null) {
            // Pairs with requestPush in onResume, so no push subscription stays active after the
            // screen stops being visible.
            mWaihuiDiffMarketDataController.cancelPush();
        }
        Logx.d(StringDecoder.decode("IBYeHwIeMx4REToWBRwSAzseBAM2FAMeAR4DDlcYGScWAgQS"));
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
            // Writes the controller cache, the counterpart of readCache in onCreate, before the
            // activity is removed from AppManager.
            mWaihuiDiffMarketDataController.saveCache();
        }
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageGetTraderMarket(MessageTraderMarketHeart message) {
        // Only action 0 heartbeats are handled, and only while the activity is not finishing.
        if (message.action == 0 && !isFinishing()) {
            // Re-subscribes when the last push request is older than the socket's connect time,
            // meaning the socket connected again after the subscription was sent. For example,
            // mRequestPushTime 1000 with connect time 1500 renews the push, while 2000 against
            // 1500 does nothing.
            if (isResume && mWaihuiDiffMarketDataController.mRequestPushTime < SocketGregController.getInstance().getSocketConnectTime()) {
                Logx.e(StringDecoder.decode("GBkyARIZAzoSBAQWEBIwEgMjBRYTEgU6FgUcEgNNV1cYGxNXGiUSBgISBAMnAgQfIx4aEko") + decimalFormat.format(mWaihuiDiffMarketDataController.mRequestPushTime) + StringDecoder.decode("VxASAyQYFBwSAzQYGRkSFAMjHhoSSg") + decimalFormat.format(SocketGregController.getInstance().getSocketConnectTime()));
                mWaihuiDiffMarketDataController.requestPush();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageTraderMarketHQ(MessageTraderMarketHQ message) {
        // A null list, or a message arriving while the activity is finishing, is ignored.
        if (message.list != null && !isFinishing()) {
            mWaihuiDiffMarketDataController.update(message.list);
        }
    }

    @Override
    public void onClick(View view) {
        // Resource ids of a library module are not constants, so no switch here
        int id = view.getId();
        // The back area closes the screen through AppManager, which has tracked this activity
        // since onCreate.
        if (id == R.id.ll_fanhui_zhangdie) {
            AppManager.getInstance().killActivity(WaihuiDiffMarketListActivity.this);
        } else if (id != R.id.ll_serch_zhangdie && id == R.id.menu_switch_color) {
            // Flips the stored up-color preference and shows the icon for the new state; for
            // example, green-up becomes red-up with the red_green icon. The adapter is then
            // refreshed so visible rows are redrawn.
            if (!ColorController.isUpRed(this)) {
                ColorController.setUpRed(this, true);
                mSwitchColorImage.setImageResource(R.drawable.base_switch_red_green);
            } else {
                ColorController.setUpRed(this, false);
                mSwitchColorImage.setImageResource(R.drawable.base_switch_green_red);
            }
            if (mWaihuiDiffMarketListAdapter != null) {
                mWaihuiDiffMarketListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private void initAdapter() {
        if (mWaihuiDiffMarketListAdapter == null) {
            // Built once over the controller's detailsList and map; any later call only refreshes
            // the existing adapter.
            mWaihuiDiffMarketListAdapter = new WaihuiDiffMarketListAdapter(mWaihuiDiffMarketDataController.detailsList, mWaihuiDiffMarketDataController.map, WaihuiDiffMarketListActivity.this);
            mListView.setAdapter(mWaihuiDiffMarketListAdapter);
            mListView.setOnItemClickListener(this);
        } else {
            mWaihuiDiffMarketListAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        mPullRefreshLayout = findViewById(R.id.pull_refresh_layout);
        // Null-checked. When present, the layout gets a header without the last-refresh time and a
        // footer, and load-more is turned off.
        if (mPullRefreshLayout != null) {
            ClassicsHeader mClassicsHeader = new ClassicsHeader(this);
            mClassicsHeader.setEnableLastTime(false);
            mPullRefreshLayout.setRefreshHeader(mClassicsHeader);
            mPullRefreshLayout.setRefreshFooter(new SmartFooter(this));
            mPullRefreshLayout.setEnableLoadMore(false);
        }
        mListView = findViewById(R.id.waihui_diff_list);
        mListView.setDivider(null);
        ll_fanhui_zhangdie = findViewById(R.id.ll_fanhui_zhangdie);
        ll_fanhui_zhangdie.setOnClickListener(this);
        tv_zhangdie_name = findViewById(R.id.tv_zhangdie_name);
        // Until the trader reply arrives, the title is localShortName plus a decoded separator and
        // a string resource; with no localShortName, it keeps the text from the layout.
        if (localShortName != null) {
            tv_zhangdie_name.setText(localShortName + StringDecoder.decode("tcA") + getString(R.string._010019));
        }
        rl_stock_updown = (LinearLayout) findViewById(R.id.rl_stock_updown);
        ll_stock_updown_all = (LinearLayout) findViewById(R.id.ll_stock_updown_all);
        iv_fanhui_zhangdie = (ImageView) findViewById(R.id.iv_fanhui_zhangdie);
        v_line_zhangdie = findViewById(R.id.v_line_zhangdie);
        TextView tv_product_name = findViewById(R.id.tv_name);
        tv_product_name.setText(getString(R.string._004005));
        TextView tv_product_price = findViewById(R.id.tv_1);
        tv_product_price.setText(getString(R.string._004006));
        // The second column header is left blank.
        TextView tv_product_radio = findViewById(R.id.tv_2);
        tv_product_radio.setText("");
        TextView tv_product_diffvalue = findViewById(R.id.tv_3);
        tv_product_diffvalue.setText(getString(R.string._004007));
        mSwitchColorImage = findViewById(R.id.menu_switch_color_image);
        mSwitchColorImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mSwitchColor = findViewById(R.id.menu_switch_color);
        mSwitchColor.setOnClickListener(this);
        // The icon shows the current preference: green_red when up is not red, red_green when it
        // is.
        if (!ColorController.isUpRed(this)) {
            mSwitchColorImage.setImageResource(R.drawable.base_switch_green_red);
        } else {
            mSwitchColorImage.setImageResource(R.drawable.base_switch_red_green);
        }
        mLoadNoticeGroup = findViewById(R.id.loading_group);
        // The loading notice's reload action repeats requestData on the controller.
        mLoadNoticeGroup.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWaihuiDiffMarketDataController != null) {
                    mWaihuiDiffMarketDataController.requestData();
                }
            }
        });
    }

    public void initModeOfDayOrNight() {
        // Re-read on every onResume, so a theme change made on another screen applies when the
        // user returns here.
        nightModle = AboutController.getNightModle(getApplicationContext());
        if (nightModle) {
            rl_stock_updown.setBackgroundColor(0xFF101419);
            ll_stock_updown_all.setBackgroundColor(0xFF101419);
            v_line_zhangdie.setBackgroundColor(0xFF1A1F24);
            iv_fanhui_zhangdie.setImageResource(R.drawable.tousu_fanhui);
            tv_zhangdie_name.setTextColor(Color.WHITE);
        } else {
            rl_stock_updown.setBackgroundColor(Color.WHITE);
            ll_stock_updown_all.setBackgroundColor(Color.WHITE);
            v_line_zhangdie.setBackgroundColor(Color.WHITE);
            iv_fanhui_zhangdie.setImageResource(R.drawable.tousu_fanhui);
            tv_zhangdie_name.setTextColor(Color.BLACK);
        }
        // The switch icon is re-synced from ColorController, and the adapter is refreshed so its
        // rows are redrawn with the current settings.
        if (!ColorController.isUpRed(this)) {
            mSwitchColorImage.setImageResource(R.drawable.base_switch_green_red);
        } else {
            mSwitchColorImage.setImageResource(R.drawable.base_switch_red_green);
        }
        if (mWaihuiDiffMarketListAdapter != null) {
            mWaihuiDiffMarketListAdapter.notifyDataSetChanged();
        }
    }
}
