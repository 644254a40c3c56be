/*
 * Shows a quote screen for one instrument, chosen by the code extra, with three tab menus, a row
 * of high/low/average/current/time values and a container list that a WaihuiDiffDataController
 * fills. onCreate reads the extras, builds the controller, wires the views into it, then asks it
 * to load and to read its cache. onResume registers for EventBus events, applies the day or night
 * theme, asks the controller for data and push, and starts a trader lookup whose reply reaches
 * mHandler and resets the title. onPause unregisters and cancels push, and onDestroy saves the
 * cache. Heartbeat and market events arriving over EventBus either re-send the push request or
 * pass the new rows to the controller.
 */
package com.vallatec.fx_hang_qing_library.optional.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.base.BaseFragmentActivity;
import com.vallatec.fx_hang_qing_library.controller.AboutController;
import com.vallatec.fx_hang_qing_library.controller.fristpage.TraderController;
import com.vallatec.fx_hang_qing_library.entity.trader.TraderResponse;
import com.vallatec.fx_hang_qing_library.optional.controller.ColorController;
import com.vallatec.fx_hang_qing_library.optional.controller.SocketGregController;
import com.vallatec.fx_hang_qing_library.optional.controller.WaihuiDiffDataController;
import com.vallatec.fx_hang_qing_library.optional.diffview.DiffContainerWaihuiTianyan;
import com.vallatec.fx_hang_qing_library.optional.model.MessageTraderMarketHeart;
import com.vallatec.fx_hang_qing_library.optional.model.MessageTraderMarketSP;
import com.vallatec.fx_hang_qing_library.optional.util.Logx;
import com.vallatec.fx_hang_qing_library.util_tool.AppManager;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.vallatec.fx_hang_qing_library.util_tool.DUtils;
import com.vallatec.fx_hang_qing_library.view.ClassicsHeader;
import com.vallatec.fx_hang_qing_library.view.firstpageslide.SmartFooter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import protect.strings.StringDecoder;

/**
 * Handles clicks for the back control, the three tabs and the colour switch, and serves as the
 * pull-to-refresh and load-more listener for the SmartRefreshLayout.
 */
public class WaihuiDiffActivity extends BaseFragmentActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {


    /**
     * Log prefix, prepended to every message the handler writes.
     */
    private final static String CLASS = WaihuiDiffActivity.class.getSimpleName() + StringDecoder.decode("Vw");
    private View ll_top_group;


    /**
     * Receives the controller's detailsList in onCreate, so the controller and this view share the
     * same list.
     */
    private DiffContainerWaihuiTianyan containerWaihuiTianyan;

    private ScrollView svTrader;
    private SmartRefreshLayout mPullRefreshLayout;

    /**
     * Instrument code from the intent, passed both to the controller and to the trader lookup in
     * initData.
     */
    private String code;
    private String localShortName;
    private String name;


    private WaihuiDiffDataController mWaihuiDiffDataController;


    /**
     * Read again on every onResume, so a theme change made elsewhere shows when the screen comes
     * back.
     */
    private boolean nightModle;
    private LinearLayout ll_fanhui_zhangdie;
    private ImageView iv_fanhui_zhangdie;
    private ImageView iv_serch_zhangdie;
    private View v_line_zhangdie;
    private LinearLayout ll_serch_zhangdie;
    private TextView tv_zhangdie_name;
    private LinearLayout ll_stock_updown_all;
    private String filepath;


    private View menuGold;
    private View menuOil;
    private View menuEurUSD;
    private TextView tvGold;
    private TextView tvOil;
    private TextView tvEurUSD;
    private View lineGold;
    private View lineOil;
    private View lineEurUSD;

    private LinearLayout mSwitchColor;
    private ImageView mSwitchColorImage;



    /**
     * Uses US symbols so the logged times use the same decimal separator whatever the device
     * locale is.
     */
    private DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode("VEc"), new DecimalFormatSymbols(Locale.US));
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so AppManager.killActivity, called from the back control and onDestroy, can
        // finish and remove it.
        AppManager.getInstance().addActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_waihui_diff_activity);
        DUtils.statusBarCompat(this, true, true);
        // Portrait is forced on every API level except 26, which keeps its default orientation.
        if (android.os.Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏
        }
        Intent intent = getIntent();
        if (intent != null) {
            // These keys match the ones newInstance writes, so a screen opened some other way gets
            // null for any key it lacks.
            code = intent.getStringExtra(StringDecoder.decode("FBgTEg"));//获得Intent中传来的相应参数
            name = intent.getStringExtra(StringDecoder.decode("GRYaEg"));
            localShortName = intent.getStringExtra(StringDecoder.decode("GxgUFhskHxgFAzkWGhI"));
            try {
                // The cast is unchecked; a ClassCastException or any other failure is caught, and
                // mTranslateData is left empty.
                HashMap<String, String> extra = (HashMap<String, String>) intent.getSerializableExtra(StringDecoder.decode("AwUWGQQbFgMS"));
                // Replaces the table only with a non-empty map, so a null or empty extra leaves
                // every label lookup returning null.
                if (extra != null && !extra.isEmpty()) {
                    mTranslateData.clear();
                    mTranslateData.putAll(extra);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // initView must run before the assignments below, because these TextViews and the
        // container are null until it sets them.
        mWaihuiDiffDataController = new WaihuiDiffDataController(code, this,name);

        initView();

        mWaihuiDiffDataController.m_tv_high_value = m_tv_high_value;
        mWaihuiDiffDataController.m_tv_low_value = m_tv_low_value;
        mWaihuiDiffDataController.m_tv_average_value = m_tv_average_value;
        mWaihuiDiffDataController.m_tv_current_value = m_tv_current_value;
        mWaihuiDiffDataController.m_tv_time_value = m_tv_time_value;
        mWaihuiDiffDataController.mCurrentValue = mCurrentValue;
        mWaihuiDiffDataController.containerWaihuiTianyan = containerWaihuiTianyan;
        // The container is bound to the controller's list before the first load, so data loaded
        // later shows up without rebinding.
        containerWaihuiTianyan.setData(mWaihuiDiffDataController.detailsList);

        // GetHXSpreads runs first and the cached data is read after it, the counterpart of
        // saveCache in onDestroy.
        mWaihuiDiffDataController.GetHXSpreads();
        mWaihuiDiffDataController.readCache();


    }


    /**
     * Static launcher that writes the same four extras onCreate reads; mTranslateData supplies
     * every screen label.
     */
    public static void newInstance(Context context, String name, String code, String localShortName, HashMap<String, String> mTranslateData) {
        Intent intent = new Intent(context, WaihuiDiffActivity.class);
        intent.putExtra(StringDecoder.decode("AwUWGQQbFgMS"), mTranslateData);
        intent.putExtra(StringDecoder.decode("GRYaEg"), name);
        intent.putExtra(StringDecoder.decode("FBgTEg"), code);
        intent.putExtra(StringDecoder.decode("GxgUFhskHxgFAzkWGhI"), localShortName);
        context.startActivity(intent);
    }


    /**
     * Set only between onResume and onPause, and it gates the heartbeat handler.
     */
    private boolean isResume = false;

    private volatile boolean isScreenSave = false;


    @Override
    protected void onResume() {
        isResume = true;
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // resumes from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }

        //修改主题
        initModeOfDayOrNight();
        if (mWaihuiDiffDataController != null) {
            mWaihuiDiffDataController.isResume = true;
            // Reloads whichever tab mCurrent last held, so a return to the screen keeps the chosen
            // tab.
            mWaihuiDiffDataController.requestData(mWaihuiDiffDataController.mCurrent);
            mWaihuiDiffDataController.requestPush();
        }
        super.onResume();

        // Runs after super.onResume, so the title lookup is sent again on every resume.
        initData();
    }

    /**
     * Asks for trader details for code with the app's language and country; the reply is posted to
     * mHandler with what = 1, which is the one case the handler processes, and any exception is
     * ignored.
     */
    private void initData() {
        try {
            String language = BasicUtils.GetLanguageString(FXMyApplication.getInstance());
            String country = BasicUtils.GetCountryString(FXMyApplication.getInstance());

            TraderController.GetSpecifiedTrader(code, language, country, mHandler, 1);
        } catch (Exception e) {


        }
        // 根据传过来的品种获取详情
    }


    @Override
    protected void onPause() {
        // Mirrors onResume: the flags go false and push is cancelled, so no live updates reach the
        // screen while it is hidden.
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
            // Saves the controller state so the readCache call in the next onCreate can restore
            // it.
            mWaihuiDiffDataController.saveCache();
        }
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageGregHeart(MessageTraderMarketHeart mtmh) {
        // Only action 0 counts, and only while the screen is resumed and not finishing. If the
        // socket reconnected after the last push request, for example a request time of 1000
        // against a connect time of 1500, the push subscription is sent again.
        if (mtmh.action == 0) {
            if (!isFinishing() && isResume) {
                if (mWaihuiDiffDataController.mRequestPushTime < SocketGregController.getInstance().getSocketConnectTime()) {
                    Logx.e(StringDecoder.decode("GBkyARIZAzoSBAQWEBIwBRIQPxIWBQNNV1cYGxNXGiUSBgISBAMnAgQfIx4aEko") + decimalFormat.format(mWaihuiDiffDataController.mRequestPushTime) + StringDecoder.decode("VxASAyQYFBwSAzQYGRkSFAMjHhoSSg") + decimalFormat.format(SocketGregController.getInstance().getSocketConnectTime()));
                    mWaihuiDiffDataController.requestPush();
                }
            }
        }
    }

    // 行情实时更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageTraderMarketSP(MessageTraderMarketSP mtmsp) {
        // A null list is skipped. Otherwise the rows go to the controller unless the activity is
        // finishing; no such events arrive after onPause because the subscriber is unregistered
        // there.
        if (mtmsp.list != null) {
            if (!isFinishing()) {
                if (mWaihuiDiffDataController != null) {
                    mWaihuiDiffDataController.update(mtmsp.list);
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_fanhui_zhangdie) {
            AppManager.getInstance().killActivity(this);
        } else if (id == R.id.ll_serch_zhangdie) {
            // search button is hidden; nothing to do
        } else if (id == R.id.gold) {
            selectMenu(tvGold, lineGold);
            mWaihuiDiffDataController.mCurrent = StringDecoder.decode("LzYiIiQz");
            mWaihuiDiffDataController.requestData(mWaihuiDiffDataController.mCurrent);
            mWaihuiDiffDataController.requestPush();
            mCurrentValue.setBackgroundColor(mWaihuiDiffDataController.colorCalm);
        } else if (id == R.id.oil) {
            selectMenu(tvOil, lineOil);
            mWaihuiDiffDataController.mCurrent = StringDecoder.decode("OD47IiQz");
            mWaihuiDiffDataController.requestData(mWaihuiDiffDataController.mCurrent);
            mWaihuiDiffDataController.requestPush();
            mCurrentValue.setBackgroundColor(mWaihuiDiffDataController.colorCalm);
        } else if (id == R.id.eurusd) {
            selectMenu(tvEurUSD, lineEurUSD);
            mWaihuiDiffDataController.mCurrent = StringDecoder.decode("MiIlIiQz");
            mWaihuiDiffDataController.requestData(mWaihuiDiffDataController.mCurrent);
            mWaihuiDiffDataController.requestPush();
            mCurrentValue.setBackgroundColor(mWaihuiDiffDataController.colorCalm);
        } else if (id == R.id.menu_switch_color) {
            // Flips the stored up-colour setting, shows the icon for the new pairing, and has the
            // controller recolour the current value.
            boolean upRed = ColorController.isUpRed(FXMyApplication.getInstance());
            if (!upRed) {
                ColorController.setUpRed(FXMyApplication.getInstance(), true);
                mSwitchColorImage.setImageResource(R.drawable.base_switch_red_green);
            } else {
                ColorController.setUpRed(FXMyApplication.getInstance(), false);

                mSwitchColorImage.setImageResource(R.drawable.base_switch_green_red);
            }

            mWaihuiDiffDataController.refreshCurrentValueColor();
        }
    }

    /**
     * A null intent is replaced by an empty one, so callers can pass only the target class.
     */
    private void jumpActivity(Class cls, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(this, cls);
        startActivity(intent);
    }


    /**
     * 选择相应菜单切换数据
     */
    private void selectMenu(TextView tv, View line) {
        // Every tab is reset to grey with its underline hidden before the chosen one turns blue,
        // so exactly one tab looks selected. Each call also runs GetHXSpreads, so every tab switch
        // triggers it.
        tvGold.setTextColor(0xFF666666);
        tvOil.setTextColor(0xFF666666);
        tvEurUSD.setTextColor(0xFF666666);

        lineGold.setVisibility(View.INVISIBLE);
        lineOil.setVisibility(View.INVISIBLE);
        lineEurUSD.setVisibility(View.INVISIBLE);

        tv.setTextColor(0xFF3E9AE8);
        line.setVisibility(View.VISIBLE);
        mWaihuiDiffDataController.GetHXSpreads();
    }


    /**
     * Label lookup table filled from the intent in onCreate and read by initView, the refresh
     * header and the handler.
     */
    private final HashMap<String, String> mTranslateData = new HashMap<>();


    private void initView() {
        ll_top_group = findViewById(R.id.ll_top_group);
        containerWaihuiTianyan = (DiffContainerWaihuiTianyan) findViewById(R.id.diff_container);
        containerWaihuiTianyan.setVisibility(View.VISIBLE);
        svTrader = (ScrollView) findViewById(R.id.scr_layout);
        mPullRefreshLayout = (SmartRefreshLayout) findViewById(R.id.pull_refresh_layout);


        // The layout may be absent; when present, pull-to-refresh is enabled and load-more is
        // turned off.
        if (mPullRefreshLayout != null) {
            //经典刷新头
            ClassicsHeader radarHeader = new ClassicsHeader(this, mTranslateData);
            radarHeader.setEnableLastTime(false);

            mPullRefreshLayout.setRefreshHeader(radarHeader);
            mPullRefreshLayout.setRefreshFooter(new SmartFooter(this));
            mPullRefreshLayout.setOnLoadMoreListener(this);
            mPullRefreshLayout.setOnRefreshListener(this);
            mPullRefreshLayout.setEnableLoadMore(false);
        }

        ll_fanhui_zhangdie = (LinearLayout) findViewById(R.id.ll_fanhui_zhangdie);
        ll_fanhui_zhangdie.setOnClickListener(this);
        ll_serch_zhangdie = (LinearLayout) findViewById(R.id.ll_serch_zhangdie);
        ll_serch_zhangdie.setOnClickListener(this);


        tv_zhangdie_name = (TextView) findViewById(R.id.tv_zhangdie_name);

        // The title is the detail name plus a separator and a translated label; mHandler rebuilds
        // the same string later.
        tv_zhangdie_name.setText(TraderController.createDetailName(name,
                localShortName) + StringDecoder.decode("tcA")+mTranslateData.get(StringDecoder.decode("FEJFT0U")));
        ll_stock_updown_all = (LinearLayout) findViewById(R.id.ll_stock_updown_all);
        iv_fanhui_zhangdie = (ImageView) findViewById(R.id.iv_fanhui_zhangdie);
        iv_serch_zhangdie = (ImageView) findViewById(R.id.iv_serch_zhangdie);
        v_line_zhangdie = findViewById(R.id.v_line_zhangdie);
        // The search icon is hidden, which is why the matching click branch does nothing.
        iv_serch_zhangdie.setVisibility(View.GONE);

        menuGold = findViewById(R.id.gold);
        menuOil = findViewById(R.id.oil);
        menuEurUSD = findViewById(R.id.eurusd);
        tvGold = (TextView) findViewById(R.id.tv_gold);
        tvGold.setText(mTranslateData.get(StringDecoder.decode("FEJEQ08")));
        tvOil = (TextView) findViewById(R.id.tv_oil);
        tvOil.setText(mTranslateData.get(StringDecoder.decode("FEJPQk8")));
        tvEurUSD = (TextView) findViewById(R.id.tv_eurusd);
        tvEurUSD.setText(mTranslateData.get(StringDecoder.decode("FEJEQ04")));
        lineGold = findViewById(R.id.line_gold);
        lineOil = findViewById(R.id.line_oil);
        lineEurUSD = findViewById(R.id.line_eurusd);

        menuGold.setOnClickListener(this);
        menuOil.setOnClickListener(this);
        menuEurUSD.setOnClickListener(this);


        ((TextView) findViewById(R.id.tv_highest)).setText(mTranslateData.get(StringDecoder.decode("FEJPR0U")));
        ((TextView) findViewById(R.id.tv_lowest)).setText(mTranslateData.get(StringDecoder.decode("FEJPREU")));
        ((TextView) findViewById(R.id.tv_average)).setText(mTranslateData.get(StringDecoder.decode("FEJPREY")));
        ((TextView) findViewById(R.id.tv_current)).setText(mTranslateData.get(StringDecoder.decode("FEJPREc")));
        ((TextView) findViewById(R.id.tv_time)).setText(mTranslateData.get(StringDecoder.decode("FEJFT08")));

        m_tv_high_value = (TextView) findViewById(R.id.tv_high_value);
        m_tv_low_value = (TextView) findViewById(R.id.tv_low_value);
        m_tv_average_value = (TextView) findViewById(R.id.tv_average_value);
        m_tv_time_value = (TextView) findViewById(R.id.tv_time_value);
        m_tv_current_value = (TextView) findViewById(R.id.tv_current_value);
        mCurrentValue = findViewById(R.id.current);


        mSwitchColorImage = (ImageView) findViewById(R.id.menu_switch_color_image);
        mSwitchColorImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mSwitchColor = (LinearLayout) findViewById(R.id.menu_switch_color);
        mSwitchColor.setOnClickListener(this);
        // The initial icon uses the same preference-to-drawable pairing as the toggle in onClick.
        if (!ColorController.isUpRed(FXMyApplication.getInstance())) {
            mSwitchColorImage.setImageResource(R.drawable.base_switch_green_red);
        } else {

            mSwitchColorImage.setImageResource(R.drawable.base_switch_red_green);
        }


    }

    private TextView m_tv_low_value;
    private TextView m_tv_average_value;
    private TextView m_tv_current_value;
    private TextView m_tv_high_value;
    private TextView m_tv_time_value;


    private View mCurrentValue;

    /**
     * Public and called from onResume; both modes use the same back drawable and change only the
     * colours.
     */
    public void initModeOfDayOrNight() {
        nightModle = AboutController.getNightModle(getApplicationContext());
        if (nightModle) {
            // 夜间
            ll_stock_updown_all.setBackgroundColor(0xFF101419);
            v_line_zhangdie.setBackgroundColor(0xFF1A1F24);
            iv_fanhui_zhangdie.setImageResource(R.drawable.tousu_fanhui);
            tv_zhangdie_name.setTextColor(Color.WHITE);
        } else {
            //白天
            ll_stock_updown_all.setBackgroundColor(Color.WHITE);
            v_line_zhangdie.setBackgroundColor(Color.WHITE);
            iv_fanhui_zhangdie.setImageResource(R.drawable.tousu_fanhui);
            tv_zhangdie_name.setTextColor(Color.BLACK);
        }
    }

    /**
     * Load-more is disabled in initView, so this only closes the footer if it is ever triggered.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (null != mPullRefreshLayout) {
            mPullRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * The spinner is closed at once, before the reload requests, so it does not wait for new data.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (null != mPullRefreshLayout) {
            mPullRefreshLayout.finishRefresh(true);
            if (mWaihuiDiffDataController != null) {

                mWaihuiDiffDataController.requestData(mWaihuiDiffDataController.mCurrent);
                mWaihuiDiffDataController.requestPush();
            }

        }
    }


    private Gson gson = new Gson();


    /**
     * Bound to the main looper, so handleMessage can touch views even when the lookup posts its
     * reply from another thread.
     */
    private final Handler mHandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            String result = null;
            String logText = StringDecoder.decode("WlpaWlpaWlpan_nAkvjhk83Tke_kkuLxn9jRkfTyTVpaWlpaWlpaWlpaWlpaWg");

            switch (msg.what) {
                case 1:
                    try {
                        // msg.obj holds a JSON string. One field is pulled out, parsed as
                        // TraderResponse, and used only as a condition.
                        String str = msg.obj.toString();
                        Logx.d(CLASS + logText +str);
                        JSONObject jsonObject = new JSONObject(str);
                         result = jsonObject.getString(StringDecoder.decode("NBgZAxIZAw"));
                        TraderResponse baseBean = gson.fromJson(result, TraderResponse.class);
                        if (baseBean != null) {
                            if (baseBean.isSucceed()) {
                                TraderResponse.ResultBean resultBean = baseBean.getResult();
                                if (resultBean != null) {
                                    if (resultBean.getTraderCode() != null) {
                                        // The title is rebuilt from the intent values, not from
                                        // the response; a successful reply with a trader code only
                                        // repeats the initView text.
                                        tv_zhangdie_name.setText(TraderController.createDetailName(name,
                                                localShortName) + StringDecoder.decode("tcA")+mTranslateData.get(StringDecoder.decode("FEJFT0U")));
                                    }
                                }
                            }
                        }
                    } catch (final Exception e) {
                        // Any JSON or Gson failure is printed and logged, and the title stays as
                        // it was.
                        e.printStackTrace();
                        Logx.d(CLASS + logText + e.getMessage());
                    }

                    break;


                // Other message codes are ignored; initData sends only what = 1.
                default:
                    break;
            }
        }
    };


}
