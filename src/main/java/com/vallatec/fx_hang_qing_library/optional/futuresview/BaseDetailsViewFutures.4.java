package com.vallatec.fx_hang_qing_library.optional.futuresview;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.base.BaseFragmentActivity;
import com.vallatec.fx_hang_qing_library.controller.AboutController;
import com.vallatec.fx_hang_qing_library.optional.anaother.ActivityHolder;
import com.vallatec.fx_hang_qing_library.optional.anaother.CodeBean;
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.MinChartContainer;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockData;
import com.vallatec.fx_hang_qing_library.optional.baseview.BaseDetailsView;
import com.vallatec.fx_hang_qing_library.optional.util.StockFileCache;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.AnsStockTickDate;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageFenshi;
import com.vallatec.fx_hang_qing_library.view.firstpageslide.SmartFooter;
import java.util.ArrayList;
import java.util.List;

import protect.strings.StringDecoder;

public class BaseDetailsViewFutures extends BaseFragmentActivity implements ActivityHolder, OnLoadMoreListener, OnRefreshListener {

    protected String code;
    protected String name;
    protected short code_type;

    protected  static ArrayList<CodeBean> list;
    protected Typeface mTypeFace;

    protected SmartRefreshLayout mPullRefreshLayout;

    protected StockData mStockData = new StockData();

    protected StockData mStockDataCache;

    protected FragmentActivity mContext;

    protected  boolean use_list_code_bean = false;

    protected boolean isNight = false;



    /*** views对象*/
    protected MinChartContainerFutures fenshi_view;
    protected MinChartContainer dt_wuri_timesview;
    protected KChartContainerFutures klinesview;

    /*** 移动画线View*/
    protected MinChartMoveLineDetailViewFutures mMinDetailView;
    protected KChartMoveLineDetailViewFutures mKLineDetailView;

    protected LinearLayout ll_next_hangqing,ll_Before_hangqing;



    /*** 分笔数据*/
    protected MessageFenshi mMessageFenshi_fenbi_data;

    protected List<AnsStockTickDate> parsedFenbilist = new ArrayList<AnsStockTickDate>();

    private HandlerThread mSubThread;
    private Handler mSubThreadHandler;
    protected Object mLock = new Object();
    protected BaseDetailsView.CODE_TYPE mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_GUPIAO;

    protected TextView tv_redu;

    protected View redu_line;

    protected boolean isActivityResume = false;

    /**
     * Runs only on the worker thread; message 4114 parses tick data and 4113 loads cached minute
     * data. Results reach the UI only through mRequestHandler.
     */
    private void handleMessageInSubThread(Message message) {
        int type = message.what;
        switch (type) {
            // 解析分笔数据
            case 4114: {
                // Drops any 4114 still queued, so a burst of tick updates produces one parse
                // instead of one per update.
                mSubThreadHandler.removeMessages(4114);

                if (mMessageFenshi_fenbi_data != null) {
                    FunctionHelper.logI(StringDecoder.decode("ERIZVxUeVxMWAxZXBxYFBBJXBAMWBQNXWVlZ"));
                    // Parsing happens outside mLock so the lock is held only for the short list
                    // swap below.
                    List<AnsStockTickDate> list = getStockTickEntity(mMessageFenshi_fenbi_data.date);
                    FunctionHelper.logI(StringDecoder.decode("ERIZVxUeVxMWAxZXBxYFBBJXER4ZHgQfWVlZ"));
                    // An empty parse leaves the previous parsedFenbilist in place and sends no
                    // refresh.
                    if (list.size() > 0) {
                        // Readers of parsedFenbilist on other threads must also hold mLock, or
                        // they may see the list between clear and addAll.
                        synchronized (mLock) {
                            parsedFenbilist.clear();
                            parsedFenbilist.addAll(list);
                        }
                        mRequestHandler.sendEmptyMessage(276);
                    }
                }

                break;
            }

            // 读取缓存的分时数据
            case 4113: {
                // Drops duplicate cache-read requests still queued.
                mSubThreadHandler.removeMessages(4113);
                TypeToken<StockData> token = new TypeToken<StockData>() {
                };

                // This local shadows the field of the same name; the field changes only when a
                // cache entry exists.
                StockData mStockDataCache = StockFileCache.getInstance(getApplication())
                        .deserializeObjectFromCache(code + StringDecoder.decode("KA") + name,
                                StringDecoder.decode("JAMYFBwzFgMW"), token);

                if (mStockDataCache != null) {
                    FunctionHelper.logI(StringDecoder.decode("HxYZExsSOhIEBBYQEj4ZJAIVIx8FEhYTVxsYFhNXODw"));
                    this.mStockDataCache = mStockDataCache;
                    mRequestHandler.sendEmptyMessage(275);
                }

                break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        mTypeFace = Typeface.createFromAsset(getAssets(),
                StringDecoder.decode("ERgZAwRYMz45WjoSEx4CGlkYAxE"));

        isNight = AboutController.getNightModle(this);

        // 初始化工作线程
        mSubThread = new HandlerThread(StringDecoder.decode("HhsBFSgEAhUoAx8FEhYT"));
        mSubThread.start();
        mSubThreadHandler = new Handler(mSubThread.getLooper()) {
            public void handleMessage(Message message) {

                // Messages still queued after finish() are discarded so no parse or cache read
                // starts for a closing screen.
                if (isFinishing()) {
                    return;
                }

                if (message != null) {
                    handleMessageInSubThread(message);
                }
            }
        };
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);


        /**** 重置各个VIEW 保证进来都是默认值*/
        dt_wuri_timesview.getTreadPriceView().resetDataModel();
        dt_wuri_timesview.getTradeVolumnView().resetDataModel();
        dt_wuri_timesview.initViewData();


        fenshi_view.getTreadPriceView().resetDataModel();
        fenshi_view.getTradeVolumnView().resetDataModel();
        fenshi_view.initViewData();

        klinesview.updateCurrentIndexData(true);

        this.setSelectMenu();
    }


    @Override
    protected void onResume() {
        // Set before posting 279 so that the handler already sees the resumed state.
        this.isActivityResume = true;
        mRequestHandler.sendEmptyMessage(279);
        super.onResume();
    }

    @Override
    protected void onPause() {
        this.isActivityResume = false;
        // Drops a pending 279 so it cannot run while the activity is paused.
        mRequestHandler.removeMessages(279);
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        if (mSubThread != null) {
            // The worker stops first, so no parse or cache read overlaps the cache write below.
            mSubThread.quit();
        }

        mRequestHandler.removeMessages(259);
        mRequestHandler.removeMessages(257);
        mRequestHandler.removeMessages(258);


        /** 缓存分时数据 */
        if (mStockData != null) {
            // Only non-empty minute data is cached, so a session that loaded nothing leaves the
            // earlier cache intact.
            if (mStockData.mMinData != null
                    && mStockData.mMinData.length > 0) {

                StockFileCache instance = StockFileCache.getInstance(getApplication());
                instance.serializeObjectToCache(mStockData.mCode + StringDecoder.decode("KA") + mStockData.mName,
                        StringDecoder.decode("JAMYFBwzFgMW"), mStockData);
            }
        }


        super.onDestroy();
    }


    /**
     * Expects initCodeType to have run, since every branch here reads mCodeType. The pull layout
     * and heat views are optional; the chart views are used without a null check.
     */
    protected void initBaseView() {

        mPullRefreshLayout = findViewById(R.id.pull_refresh_layout);
        if (mPullRefreshLayout != null) {
            ClassicsHeader classicsHeader = new ClassicsHeader(this);
            classicsHeader.setEnableLastTime(false);
            mPullRefreshLayout.setRefreshHeader(classicsHeader);
            mPullRefreshLayout.setRefreshFooter(new SmartFooter(this));
            mPullRefreshLayout.setOnLoadMoreListener(this);
            mPullRefreshLayout.setOnRefreshListener(this);
            // Pull-down refresh stays enabled, but load-more starts off.
            mPullRefreshLayout.setEnableLoadMore(false);
        }

        fenshi_view = (MinChartContainerFutures) findViewById(R.id.fenshi_view);
        fenshi_view.setHolder(this);
        // Forex, commodity and index charts draw no average line; the intraday chart still shows
        // volume.
        if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG
                || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU
        ) {
            fenshi_view.setHasAvgLine(false);
            fenshi_view.setShowVolume(true);
        }


        mMinDetailView = (MinChartMoveLineDetailViewFutures) findViewById(R.id.min_move_line_detail);
        mMinDetailView.setHolder(fenshi_view);
        dt_wuri_timesview = (MinChartContainer) findViewById(R.id.dt_wuri_timesview);
        dt_wuri_timesview.setWuri(true);


        if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG
                || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU
        ) {
            // Unlike the intraday chart, the five-day chart also hides volume for these types.
            dt_wuri_timesview.setHasAvgLine(false);
            dt_wuri_timesview.setShowVolume(false);
        }

        dt_wuri_timesview.setHolder(this);
        klinesview = (KChartContainerFutures) findViewById(R.id.klinesview);
        klinesview.setHolder(this);
        mKLineDetailView = (KChartMoveLineDetailViewFutures) findViewById(R.id.kline_move_line_detail);
        mKLineDetailView.setHolder(klinesview);

        ll_next_hangqing = findViewById(R.id.ll_next_hangqing);
        ll_Before_hangqing = findViewById(R.id.ll_Before_hangqing);

        // list is static and shared by all instances. Previous and next arrows appear only when
        // this screen was opened from that list and it holds at least two entries.
        if (use_list_code_bean && list != null && list.size() > 1){

            ll_next_hangqing.setVisibility(View.VISIBLE);
            ll_Before_hangqing.setVisibility(View.VISIBLE);
            ll_next_hangqing.setOnClickListener(mClickListener);
            ll_Before_hangqing.setOnClickListener(mClickListener);
        }
        else{
            ll_next_hangqing.setVisibility(View.GONE);
            ll_Before_hangqing.setVisibility(View.GONE);
        }




        tv_redu = findViewById(R.id.tv_redu);
        redu_line = findViewById(R.id.redu_line);
        if (tv_redu != null) {
            ViewGroup group = (ViewGroup) findViewById(R.id.group_redu);
            if (group != null) {
                group.setVisibility(View.GONE);
            }

            if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG
                    || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU
                    ) {
            } else if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_GUONEIZHISHU) {
                /**国内指数*/
                if (StringDecoder.decode("RjZHR0dG").equals(code) ||

                        StringDecoder.decode("RTZHRg").equals(code)) {
                } else if (StringDecoder.decode("RE5OR0dB").equals(code)) {
                }
            }

            if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_GUPIAO)

            {
            }
        }


        mKLineDetailView.changeLookFace();
        mMinDetailView.changeLookFace();
        fenshi_view.changeLookFace();
        dt_wuri_timesview.changeLookFace();
        klinesview.readLookFaceColor();

        if (isNight) {
            // Night mode uses a translucent grey (alpha 0x33), day mode opaque white.
            klinesview.setMoveResource(R.drawable.lefght_top, R.drawable.right_top, 0x33a8a8a8);
        } else {
            klinesview.setMoveResource(R.drawable.iv_navagation_scroll_left, R.drawable.iv_navagation_scroll_right, 0xffffffff);
        }


        if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG
                || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI
                || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU
        ) {
        }


        if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI
                || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG
                || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU) {


            // Only forex, commodity and index K-lines show the amplitude value.
            klinesview.isDisplayZhenFu = true;
        }
    }


    /**
     * Maps the numeric code_type to a display category. A value not listed keeps the current
     * mCodeType, which starts as CODE_TYPE_GUPIAO.
     */
    protected void initCodeType() {

        switch (code_type) {
            /** 股票*/
            case 4353:
            case 4354:
            case 4355:
            case 4356:
            case 4361:
            case 4364:
            case 4609:
            case 4610:
            case 4611:
            case 4612:
            case 4614:
            case 4618:
            case 4619:
            case 4620: {
                mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_GUPIAO;
                break;
            }

            //国内指数
            case 4352:
            case 4608: {
                mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_GUONEIZHISHU;
                break;
            }

            /**指数*/
            case 20752:
            case 20768:
            case 20784:
            case 20800:
            case 20832:
            case 20848:
            case 20880:
            case 20896: {
                mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU;
                break;
            }

            /***大宗*/
            case 21008:
            case 21504:
            case 21760:
            case 22272:
            case 22784:
            case 23040:
            case 23041:
            case 23042:
            case 23045:
            case 23047:
            case 23048:
            case 23049:
            case 23050:
            case 23051:
            case 23052:
            case 23053:
            case 23296: {
                mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG;
                break;
            }

            /**外汇*/
            case -32512:
            case -32256: {
                mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI;
                break;
            }
        }
    }


}
