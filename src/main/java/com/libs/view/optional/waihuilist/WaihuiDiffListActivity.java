/*
 * Shows the forex spread list of one code and keeps it live from socket pushes. onCreate reads the
 * code, code type and an optional translation map from the intent. It builds a
 * WaihuiDiffListDataController, hands it the adapter, refresh layout and notice group, and starts
 * a request and a cache read. onResume registers on EventBus, starts the dealer socket, and either
 * re-requests the push (rows present) or reloads; onPause cancels the push and unregisters.
 * Heartbeat events re-request the push after a reconnect, and "01" push events feed their parsed
 * records to the controller. Tapping a row opens WaihuiDiffActivity for that row.
 */
package com.libs.view.optional.waihuilist;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.base.BaseFragmentActivity;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.libs.view.optional.activity.WaihuiDiffActivity;
import com.libs.view.optional.adapter.WaihuiDiffListAdapter;
import com.libs.view.optional.anaother.DrawHelper;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.baseview.BaseDetailsView;
import com.libs.view.optional.controller.ColorController;
import com.libs.view.optional.controller.SocketGregController;
import com.libs.view.optional.controller.WaihuiDiffListDataController;
import com.libs.view.optional.model.DiffListDataBean;
import com.libs.view.optional.model.MessageTraderMarketHeart;
import com.libs.view.optional.model.MessageTraderMarketSP;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import protect.strings.StringDecoder;

/**
 * 外汇差异
 */
public class WaihuiDiffListActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Prefix of this screen's log lines: the simple class name plus a decoded suffix.
     */
    private static final String CLASS = WaihuiDiffListActivity.class.getSimpleName() + StringDecoder.decode("Vw");
    /**
     * Stays 0 when the intent lacks the extra, and that 0 is then passed to initCodeType.
     */
    private short code_type;
    private String code;
    /**
     * Replaced in onCreate by initCodeType(code_type); this default remains only when no intent is
     * present.
     */
    private BaseDetailsView.CODE_TYPE mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_GUPIAO;

    private WaihuiDiffListAdapter mWaihuiDiffAdapter;
    private WaihuiDiffListDataController mWaihuiDiffListDataController;
    /**
     * Final and filled once in onCreate; it stays empty when the extra is missing, empty or of
     * another type. Every row click forwards it to the detail screen as is.
     */
    private final HashMap<String, String> mTranslateData = new HashMap<>();

    /**
     * True only between onResume and onPause; the heartbeat handler requires it before
     * re-requesting the push.
     */
    private boolean isResume = false;
    /**
     * US symbols keep the logged times independent of the device locale.
     */
    private DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode("VEc"), new DecimalFormatSymbols(Locale.US));

    /**
     * Read once in onCreate; the width bounds the title's font size in initView.
     */
    private int mScreenWidth = 0, mScreenHeight = 0;
    private LoadNoticeGroup mLoadNoticeGroup;
    private ListView mListView;
    private LinearLayout rl_stock_updown, ll_stock_updown_all, mSwitchColor, ll_fanhui_zhangdie;
    private ImageView mSwitchColorImage, iv_fanhui_zhangdie;
    private TextView tv_zhangdie_name;
    private View v_line_zhangdie;
    SmartRefreshLayout mPullRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        setContentView(R.layout.base_waihui_difflist_activity);
        DUtils.statusBarCompat(this, true, true);
        // The portrait lock is requested on every SDK level except 26 (Android 8.0).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        Intent data = getIntent();
        if (null != data) {
            code = data.getStringExtra(StringDecoder.decode("FBgTEg"));
            code_type = data.getShortExtra(StringDecoder.decode("FBgTEigDDgcS"), (short) 0);
            mCodeType = BaseDetailsView.initCodeType(code_type);

            // The cast is unchecked: an extra of another type throws here or when copying. The
            // exception is printed and the map stays empty, so the layout's own labels remain.
            try {
                @SuppressWarnings("unchecked")
                HashMap<String, String> tempData = (HashMap<String, String>) data.getSerializableExtra(StringDecoder.decode("AwUWGQQbFgMS"));
                if (tempData != null && !tempData.isEmpty()) {
                    mTranslateData.clear();
                    mTranslateData.putAll(tempData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Created before initView and initAdapter because the adapter is built on this
        // controller's detailsList and oldMap.
        mWaihuiDiffListDataController = new WaihuiDiffListDataController(code, WaihuiDiffListActivity.this, mCodeType);

        initView();
        initAdapter();
        // These three views are handed over only after initView and initAdapter created them, and
        // before requestData and readCache run.
        mWaihuiDiffListDataController.mWaihuiDiffAdapter = mWaihuiDiffAdapter;
        mWaihuiDiffListDataController.mPullRefreshLayout = mPullRefreshLayout;
        mWaihuiDiffListDataController.mLoadNoticeGroup = mLoadNoticeGroup;
        mWaihuiDiffListDataController.requestData();
        mWaihuiDiffListDataController.readCache();
    }

    @Override
    protected void onResume() {
        // Set before anything else so a heartbeat delivered during this resume is already
        // accepted.
        isResume = true;
        // EventBus throws when an already registered subscriber registers again, so the check
        // keeps repeated resumes safe.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Re-applied on each resume so day/night or colour-scheme changes made on other screens
        // show on return.
        initModeOfDayOrNight();
        // The spread pushes come over the dealer socket: its first heartbeat after the connect
        // posts the event on which the push is requested.
        SocketGregController.getInstance().startConnect();
        if (mWaihuiDiffListDataController != null) {
            // With rows already on screen only the push is asked for again; an empty list means
            // the first load failed or is pending, so a full request is made instead.
            if (mWaihuiDiffListDataController.detailsList.size() > 0) {
                mWaihuiDiffListDataController.requestPush();
            } else {
                mWaihuiDiffListDataController.requestData();
            }
        }
        Logx.d(CLASS + StringDecoder.decode("V1cYGSUSBAIaEg"));
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The push is cancelled before unregistering; no pushes are taken while paused.
        if (mWaihuiDiffListDataController != null) {
            mWaihuiDiffListDataController.cancelPush();
        }
        isResume = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Logx.d(CLASS + StringDecoder.decode("V1cYGScWAgQS"));
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        if (mWaihuiDiffListDataController != null) {
            // Pairs with readCache in onCreate, so the next open can show the last rows before the
            // network answers.
            mWaihuiDiffListDataController.saveCache();
        }
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageGetTraderMarket(MessageTraderMarketHeart message) {
        // Action 0 is a received heartbeat. The push is re-requested only when the controller's
        // last request time is earlier than the socket's connect time. For example, a request
        // stamped 1000 with a connect at 2000 gives 1000 < 2000, so requestPush runs; a request
        // stamped 2500 is left alone.
        if (message.action == 0) {
            if (!isFinishing() && isResume && mWaihuiDiffListDataController.mRequestPushTime < SocketGregController.getInstance().getSocketConnectTime()) {
                Logx.e(CLASS + StringDecoder.decode("VxgZMgESGQM6EgQEFhASMBIDIwUWExIFOhYFHBIDTVdXGBsTVxolEgYCEgQDJwIEHyMeGhJK")
                        + decimalFormat.format(mWaihuiDiffListDataController.mRequestPushTime)
                        + StringDecoder.decode("VxASAyQYFBwSAzQYGRkSFAMjHhoSSg")
                        + decimalFormat.format(SocketGregController.getInstance().getSocketConnectTime()));
                mWaihuiDiffListDataController.requestPush();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageTraderMarketSP(MessageTraderMarketSP message) {
        // Records are dropped while finishing or before the controller exists; update gets the
        // parsed list, not the raw text.
        if (message.list != null && !isFinishing() && mWaihuiDiffListDataController != null) {
            mWaihuiDiffListDataController.update(message.list);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back row closes this screen through the app's activity manager.
        if (id == R.id.ll_fanhui_zhangdie) {
            AppManager.getInstance().killActivity(this);
        } else if (id != R.id.ll_serch_zhangdie && id == R.id.menu_switch_color) {
            // Flips the stored up-red preference and shows the icon of the new scheme.
            // notifyDataSetChanged then redraws the rows in the new colours.
            if (!ColorController.isUpRed(this)) {
                ColorController.setUpRed(this, true);
                mSwitchColorImage.setImageResource(R.drawable.base_switch_red_green);
            } else {
                ColorController.setUpRed(this, false);
                mSwitchColorImage.setImageResource(R.drawable.base_switch_green_red);
            }
            if (mWaihuiDiffAdapter != null) {
                mWaihuiDiffAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * On the first call the adapter is bound to the controller's own detailsList and oldMap, so
     * the controller's changes appear on the next notifyDataSetChanged. Later calls only notify.
     */
    public void initAdapter() {
        if (mWaihuiDiffAdapter == null) {
            mWaihuiDiffAdapter = new WaihuiDiffListAdapter(mWaihuiDiffListDataController.detailsList, WaihuiDiffListActivity.this, mWaihuiDiffListDataController.oldMap);
            mListView.setAdapter(mWaihuiDiffAdapter);
            mListView.setOnItemClickListener(this);
        } else {
            mWaihuiDiffAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        mPullRefreshLayout = (SmartRefreshLayout) findViewById(R.id.pull_refresh_layout);
        mPullRefreshLayout.setBackgroundColor(Color.WHITE);
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setEnableLastTime(false);
        mPullRefreshLayout.setRefreshHeader(classicsHeader);
        mPullRefreshLayout.setRefreshFooter(new SmartFooter(getActivity()));
        mPullRefreshLayout.setOnRefreshListener(this);
        mPullRefreshLayout.setOnLoadMoreListener(this);
        // Load-more is switched off; only pull-to-refresh reaches this activity.
        mPullRefreshLayout.setEnableLoadMore(false);

        mListView = (ListView) findViewById(R.id.waihui_diff_list);

        ll_fanhui_zhangdie = (LinearLayout) findViewById(R.id.ll_fanhui_zhangdie);
        ll_fanhui_zhangdie.setOnClickListener(this);

        tv_zhangdie_name = (TextView) findViewById(R.id.tv_zhangdie_name);
        // The labels come with the translation map of the second version's host; started from the app
        // without it, the layout's own labels stay.
        if (!mTranslateData.isEmpty()) {
            ((TextView) findViewById(R.id.tv_3)).setText(mTranslateData.get(StringDecoder.decode("FEJPQk8")));
            ((TextView) findViewById(R.id.tv_2)).setText(mTranslateData.get(StringDecoder.decode("FEJEQ08")));
            ((TextView) findViewById(R.id.tv_1)).setText(mTranslateData.get(StringDecoder.decode("FEJEQ04")));
            ((TextView) findViewById(R.id.tv_name)).setText(mTranslateData.get(StringDecoder.decode("FEJFRUc")) + getString(R.string._000004));

            // When the language string equals the decoded constant, the title is the translated
            // label alone. Otherwise it is R.string._000004, a decoded separator and that label.
            String language = BasicUtils.GetLanguageString(this);
            if (StringDecoder.decode("EgQ").equals(language)) {
                tv_zhangdie_name.setText(mTranslateData.get(StringDecoder.decode("FEJEQ0E")));
            } else {
                tv_zhangdie_name.setText(getString(R.string._000004) + StringDecoder.decode("tcA") + mTranslateData.get(StringDecoder.decode("FEJEQ0E")));
            }
        }
        /*缩小标题字号直到适配可用宽度*/
        int textSize = 18;
        // Starts at 18sp and drops 1sp while the text is wider than the screen less 69dp, never
        // below 5sp. For example, with a 1080px screen at density 3, the limit is 1080 − 207 =
        // 873px. A title measuring 950px at 18sp is set to 17sp and measured again.
        int minWidth = 5;
        int realWidth = mScreenWidth - FunctionHelper.dp2pxInt(69.0F);
        while (textSize > minWidth && DrawHelper.stringWidthSize(tv_zhangdie_name.getText().toString(), FunctionHelper.sp2pxInt(textSize)) > realWidth) {
            tv_zhangdie_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, --textSize);
        }

        rl_stock_updown = (LinearLayout) findViewById(R.id.rl_stock_updown);
        ll_stock_updown_all = (LinearLayout) findViewById(R.id.ll_stock_updown_all);
        iv_fanhui_zhangdie = (ImageView) findViewById(R.id.iv_fanhui_zhangdie);
        v_line_zhangdie = (View) findViewById(R.id.v_line_zhangdie);

        mSwitchColorImage = (ImageView) findViewById(R.id.menu_switch_color_image);
        mSwitchColorImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mSwitchColor = (LinearLayout) findViewById(R.id.menu_switch_color);
        mSwitchColor.setOnClickListener(this);
        mSwitchColor.setVisibility(View.VISIBLE);
        // The icon shows the scheme currently stored, so it matches what the rows draw.
        if (!ColorController.isUpRed(this)) {
            mSwitchColorImage.setImageResource(R.drawable.base_switch_green_red);
        } else {
            mSwitchColorImage.setImageResource(R.drawable.base_switch_red_green);
        }

        this.mLoadNoticeGroup = (LoadNoticeGroup) findViewById(R.id.loading_group);
        // The notice group's reload button repeats the full request, not just the push.
        this.mLoadNoticeGroup.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWaihuiDiffListDataController != null) {
                    mWaihuiDiffListDataController.requestData();
                }
            }
        });
    }

    /**
     * Cached night-mode preference, re-read on each initModeOfDayOrNight call.
     */
    private boolean nightModle;

    /**
     * Reads the night-mode preference each time and colours the header, divider and title to
     * match. It then resyncs the colour-switch icon and redraws the rows, since either preference
     * may have changed.
     */
    public void initModeOfDayOrNight() {
        nightModle = AboutController.getNightModle(getApplicationContext());
        if (nightModle) {
            rl_stock_updown.setBackgroundColor(0xff101419);
            ll_stock_updown_all.setBackgroundColor(0xff101419);
            v_line_zhangdie.setBackgroundColor(0xff1a1f24);
            iv_fanhui_zhangdie.setImageResource(R.drawable.tousu_fanhui);
            tv_zhangdie_name.setTextColor(0xffffffff);
        } else {
            rl_stock_updown.setBackgroundColor(0xffffffff);
            ll_stock_updown_all.setBackgroundColor(0xffffffff);
            v_line_zhangdie.setBackgroundColor(0xffffffff);
            iv_fanhui_zhangdie.setImageResource(R.drawable.tousu_fanhui);
            tv_zhangdie_name.setTextColor(0xff000000);
        }
        if (!ColorController.isUpRed(this)) {
            mSwitchColorImage.setImageResource(R.drawable.base_switch_green_red);
        } else {
            mSwitchColorImage.setImageResource(R.drawable.base_switch_red_green);
        }
        if (mWaihuiDiffAdapter != null) {
            mWaihuiDiffAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The position indexes the controller's detailsList. Any exception, such as a position past
     * the list's end, is printed, and no screen opens. The translation map is forwarded even when
     * empty; code and gys are added only for a non-null row.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击进入详情
        try {
            Intent dataIntent = new Intent(WaihuiDiffListActivity.this, WaihuiDiffActivity.class);
            dataIntent.putExtra(StringDecoder.decode("AwUWGQQbFgMS"), mTranslateData);

            DiffListDataBean.ContentBean item = mWaihuiDiffListDataController.detailsList.get(position);
            if (item != null) {
                dataIntent.putExtra(StringDecoder.decode("FBgTEg"), item.getCode());
                dataIntent.putExtra(StringDecoder.decode("GRYaEg"), item.getGys());
            }
            startActivity(dataIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without a network no request is made and the refresh ends as failed.
        if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
            if (mWaihuiDiffListDataController != null) {
                // Uses the same choice as onResume: refresh the push when rows exist, otherwise
                // reload.
                if (mWaihuiDiffListDataController.detailsList.size() > 0) {
                    mWaihuiDiffListDataController.requestPush();
                } else {
                    mWaihuiDiffListDataController.requestData();
                }
            }
            // The refresh indicator closes right away as successful, without waiting for the
            // answer.
            mPullRefreshLayout.finishRefresh(true);
        } else {
            mPullRefreshLayout.finishRefresh(false);
        }
    }

    /**
     * Load-more is switched off in initView, so nothing is loaded here.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    /**
     * Returns this activity; the refresh header and footer in initView are built with it.
     */
    public Activity getActivity() {
        return WaihuiDiffListActivity.this;
    }
}
