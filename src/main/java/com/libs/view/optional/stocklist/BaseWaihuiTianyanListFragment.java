/*
 * Shows a live-quote list for one group of instruments, chosen by the REQUEST_DATA_TYPE argument,
 * and keeps its rows current from the socket push streams. initData filters the codes held by
 * ExRightController into leftlList, or queries LitePal for other type values. It builds one
 * MyRealTime2 row per code in mAllRealTime2s, indexes those same objects by code in allmap, asks
 * StockInitController for cached prices and then calls requestData. requestData sends two
 * subscription packages, types 513 and 2561, through SocketBrookeController; EventBus events of
 * those types are posted to the main-thread handler, which merges the prices into the shared rows
 * and redraws the adapter. EventBus registration follows visibility: it is added on resume or when
 * shown, and removed on pause, hide and destroy, and the rows are cached on pause and on hide.
 */
package com.libs.view.optional.stocklist;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.markentity.MyRealTime2;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AllData;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.IndicatorsEntity;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.MCodeByte;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.RealDate;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageDownload;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.ConstUtils;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.DataByteUtil;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.Tcp_Conn_Controller;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableListView;
import com.libs.view.optional.adapter.BaseWaihuiTianyanListAdapter;
import com.libs.view.optional.anaother.CodeBean;
import com.libs.view.optional.baseview.BaseDetailsViewWaihuiTianyan;
import com.libs.view.optional.controller.ExRightController;
import com.libs.view.optional.controller.SocketBrookeController;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.util.StockUtils;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * List fragment that answers row taps by opening the detail screen and pull-down by re-requesting
 * data; load-more is switched off in initView.
 */
public class BaseWaihuiTianyanListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {
    //外汇
    public static final int TYPE_WAIHUI = 1;
    /**
     * TYPE_GUI_JIN_SHU and TYPE_YUAN_YOU select the CODE_GUI_JIN_SHU and CODE_YUAN_YOU filters in
     * initData; -1 selects by code type -32000, and any other value goes to a LitePal query.
     */
    public static final int TYPE_GUI_JIN_SHU = 2;
    public static final int TYPE_YUAN_YOU = 3;
    /**
     * Prefix put on every log line of this class.
     */
    final private String CLASS = BaseWaihuiTianyanListFragment.class.getSimpleName() + " ";

    /**
     * Filter for TYPE_WAIHUI: an entry from ExRightController is listed only when its code equals
     * one of these strings exactly, using case-sensitive String.equals.
     */
    public static final String[] CODE_WAIHUI = {"GBPUSD", "USDJPY", "AUDJPY", "EURGBP", "GBPJPY", "EURJPY", "GBPCHF",
            "NZDJPY", "SGDJPY", "USDSGD", "AUDNZD", "USDCNH", "USDCAD",
            "EURCAD", "AUDCAD", "EURUSD", "EURCHF", "CADJPY", "USDDKK", "USDNOK", "USDSEK", "USDCHF",
            "AUDUSD", "EURAUD", "EURNZD", "AUDCHF", "CADCHF", "NZDUSD", "USDHKD"};

    /**
     * Filter for TYPE_GUI_JIN_SHU, matched the same way as CODE_WAIHUI.
     */
    public static final String[] CODE_GUI_JIN_SHU = {"XAUUSD", "XAGUSD", "COPPER"};

    /**
     * Filter for TYPE_YUAN_YOU, matched the same way as CODE_WAIHUI.
     */
    public static final String[] CODE_YUAN_YOU = {"NYOL20", "BTOL20"};

    /**
     * Created once in initAdapter with mAllRealTime2s, leftlList and oldmap. Those fields are only
     * cleared and refilled, never reassigned, so later redraws need only notifyDataSetChanged.
     */
    private BaseWaihuiTianyanListAdapter adapter;
    private LoadNoticeGroup mLoadNoticeGroup;
    private ListView mListView;

    private RelativeLayout mRootView;

    private SmartRefreshLayout mPullRefreshLayout;

    /**
     * Inflated on the first onCreateView only and reused afterwards, so initView also runs just
     * once per fragment instance.
     */
    private View view;

    /**
     * One row per leftlList entry, in the same order, because initData builds it index by index
     * from leftlList; push updates change these objects in place.
     */
    protected ArrayList<MyRealTime2> mAllRealTime2s = new ArrayList<>();
    /**
     * Holds copies of rows taken just before a type-2561 push is merged, so the adapter receives
     * the values that were shown before that push.
     */
    protected Map<String, MyRealTime2> oldmap = new HashMap();      //上次的map
    /**
     * Maps a code to the very objects stored in mAllRealTime2s, so a change made through this map
     * shows in the list. When two rows share a code, the later row wins.
     */
    protected Map<String, MyRealTime2> allmap = new HashMap();    //最新的map

    /**
     * Number of entries initData selected; reset to 0 at the start of each rebuild.
     */
    int size = 0;
    /**
     * Instruments currently listed. onResume, onHiddenChanged and onRefresh treat an empty list as
     * a sign that initData must run again instead of only requestData.
     */
    private List<AllData> leftlList = new ArrayList<>();
    /**
     * Stays -1 unless the arguments carry another value; it also forms the cache key
     * "real_data_hq_list" + type, so each list type keeps its own cache.
     */
    private int mRequestDataType = -1;


    /**
     * The Bundle should carry an int under "REQUEST_DATA_TYPE"; without it the fragment lists the
     * -32000 code type.
     */
    public static BaseWaihuiTianyanListFragment newInstance(Bundle args) {
        BaseWaihuiTianyanListFragment fragment = new BaseWaihuiTianyanListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CLASS_TAG = "外汇fragment";
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key reads as -1, the same as the default, so the field is changed only by
            // a real type.
            int type = bundle.getInt("REQUEST_DATA_TYPE", -1);
            if (type != -1) {
                mRequestDataType = type;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logx.d(CLASS + " onCreateView type=" + mRequestDataType);
        // A reused view may still be attached to the container of an earlier creation. Android
        // lets a view have only one parent, so it is detached before it is returned.
        if (view != null) {
            ViewGroup mViewGroup = (ViewGroup) view.getParent();
            if (mViewGroup != null) {
                mViewGroup.removeView(view);
            }
        } else {
            // The view is inflated without a parent, because the fragment manager attaches the
            // returned view itself.
            view = inflater.inflate(R.layout.base_waihui_list_layout, null);
            initView();
        }
        return view;
    }

    /**
     * Wires the refresh layout, the list and the load notice; it runs once, right after the first
     * inflate.
     */
    private void initView() {
        mPullRefreshLayout = view.findViewById(R.id.pull_refresh_layout);
        if (mPullRefreshLayout != null) {
            ClassicsHeader header = new ClassicsHeader(getActivity());
            header.setEnableLastTime(false);
            mPullRefreshLayout.setRefreshHeader(header);
            mPullRefreshLayout.setRefreshFooter(new SmartFooter(getActivity()));
            mPullRefreshLayout.setOnRefreshListener(this);
            mPullRefreshLayout.setOnLoadMoreListener(this);
            // Only pull-down refresh is used; pulling up to load more is switched off here and on
            // the list below.
            mPullRefreshLayout.setEnableLoadMore(false);
            mPullRefreshLayout.setBackgroundColor(Color.WHITE);
        }

        mListView = view.findViewById(R.id.elv_global);
        ((PullableListView) mListView).setCanPullUp(false);
        mListView.setVerticalFadingEdgeEnabled(false);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setOnItemClickListener(this);

        mRootView = view.findViewById(R.id.root_view);
        mRootView.setBackgroundColor(Color.WHITE);

        mLoadNoticeGroup = view.findViewById(R.id.loading_group);
        // The reload button in the error notice reruns the whole list build, including the
        // database read.
        mLoadNoticeGroup.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    /**
     * 创建实时map
     */
    public static Map<String, MyRealTime2> getMyRealtimeMap(List<IndicatorsEntity> indicatorsEntity) {
        // Converts pushed IndicatorsEntity items into rows keyed by code. A null list gives an
        // empty map, and a later item with the same code replaces an earlier one. The prices stay
        // in their raw pushed units here; savaMyRealtime scales them.
        Map<String, MyRealTime2> map = new HashMap<>();
        if (indicatorsEntity != null) {
            for (int i = 0; i < indicatorsEntity.size(); i++) {
                IndicatorsEntity mIndicatorsEntity = indicatorsEntity.get(i);
                // Each getter value is concatenated into a string and parsed, so any numeric type
                // the entity uses ends up as a Double.
                MyRealTime2 myRealtime = new MyRealTime2(Double.valueOf(Double.parseDouble("" + mIndicatorsEntity.getM_lOpen())),
                        Double.valueOf(Double.parseDouble("" + mIndicatorsEntity.getM_lMaxPrice())),
                        Double.valueOf(Double.parseDouble("" + mIndicatorsEntity.getM_lMinPrice())),
                        Double.valueOf(Double.parseDouble("" + mIndicatorsEntity.getM_lNewPrice())),
                        "" + mIndicatorsEntity.getM_lTotal(),
                        "" + mIndicatorsEntity.getM_nSecond());
                myRealtime.setCode(mIndicatorsEntity.getM_cCode());
                myRealtime.setM_codeType(mIndicatorsEntity.getM_cCodeType());
                myRealtime.setM_lTotal("" + mIndicatorsEntity.getM_lTotal());
                myRealtime.setM_nSecond("" + mIndicatorsEntity.getM_nSecond());
                // The indicator stream carries average price and hand but not buy and sell prices;
                // keepOtherStreamFields later fills in the missing pair.
                myRealtime.setM_fAvgPrice(mIndicatorsEntity.getM_fAvgPrice());
                myRealtime.setM_nHand(mIndicatorsEntity.getM_nHand());
                map.put(mIndicatorsEntity.getM_cCode(), myRealtime);
            }
        }
        return map;
    }

    /**
     * 创建外汇实时map
     */
    public static Map<String, MyRealTime2> getMyRealtime2MapWai(List<RealDate> indicatorsEntity) {
        // Same conversion as getMyRealtimeMap, but for RealDate items, which carry buy and sell
        // prices instead of average price and hand.
        Map<String, MyRealTime2> map = new HashMap<>();
        if (indicatorsEntity != null) {
            for (int i = 0; i < indicatorsEntity.size(); i++) {
                RealDate mIndicatorsEntity = indicatorsEntity.get(i);
                MyRealTime2 myRealtime = new MyRealTime2(Double.valueOf(Double.parseDouble("" + mIndicatorsEntity.getM_lOpen())),
                        Double.valueOf(Double.parseDouble("" + mIndicatorsEntity.getM_lMaxPrice())),
                        Double.valueOf(Double.parseDouble("" + mIndicatorsEntity.getM_lMinPrice())),
                        Double.valueOf(Double.parseDouble("" + mIndicatorsEntity.getM_lNewPrice())),
                        "" + mIndicatorsEntity.getM_lTotal(),
                        "" + mIndicatorsEntity.getM_nSecond());
                myRealtime.setCode(mIndicatorsEntity.getM_cCode());
                myRealtime.setM_codeType(mIndicatorsEntity.getM_cCodeType());
                myRealtime.setM_lTotal("" + mIndicatorsEntity.getM_lTotal());
                myRealtime.setM_nSecond("" + mIndicatorsEntity.getM_nSecond());
                myRealtime.setM_lBuyPrice(mIndicatorsEntity.getM_lBuyPrice());
                myRealtime.setM_lSellPrice(mIndicatorsEntity.getM_lSellPrice());
                map.put(mIndicatorsEntity.getM_cCode(), myRealtime);
            }
        }
        return map;
    }

    /**
     * 主推数据保存
     */
    public static int savaMyRealtime(ArrayList<MyRealTime2> myRealTimeArrayList, Map<String, MyRealTime2> map) {
        // Copies every field from the map entry with the same code into the matching list row. It
        // returns the number of rows updated, and codes in the map with no row are ignored.
        // Because every field is overwritten, callers first pass the map through
        // keepOtherStreamFields.
        int saveCount = 0;
        for (int i = 0; i < myRealTimeArrayList.size(); i++) {
            MyRealTime2 f2Adapter = myRealTimeArrayList.get(i);
            MyRealTime2 mMyRealTime2 = map.get(f2Adapter.getCode());
            if (mMyRealTime2 != null) {
                // The four prices are divided by 1,000,000, so a raw 1234500 becomes 1.2345. Buy,
                // sell, average price and hand are copied unscaled.
                f2Adapter.setM_lOpen(mMyRealTime2.getM_lOpen() / Double.valueOf(1000000));
                f2Adapter.setM_lNewPrice(mMyRealTime2.getM_lNewPrice() / Double.valueOf(1000000));
                f2Adapter.setM_lMaxPrice(mMyRealTime2.getM_lMaxPrice() / Double.valueOf(1000000));
                f2Adapter.setM_lMinPrice(mMyRealTime2.getM_lMinPrice() / Double.valueOf(1000000));
                f2Adapter.setM_codeType(mMyRealTime2.getM_codeType());
                f2Adapter.setM_lTotal(mMyRealTime2.getM_lTotal());
                f2Adapter.setM_nSecond(mMyRealTime2.getM_nSecond());

                f2Adapter.setM_fAvgPrice(mMyRealTime2.getM_fAvgPrice());
                f2Adapter.setM_lBuyPrice(mMyRealTime2.getM_lBuyPrice());
                f2Adapter.setM_lSellPrice(mMyRealTime2.getM_lSellPrice());
                f2Adapter.setM_nHand(mMyRealTime2.getM_nHand());
                // When two rows share a code, both are updated and both are counted.
                saveCount++;
            }
        }
        return saveCount;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Hiding drops the push subscription and caches the rows. Showing rebuilds the list if it is
     * empty, then subscribes and requests data only when the view is actually visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Logx.d(CLASS + " onHiddenChanged hidden=" + hidden);
        if (hidden) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            // The same string serves as both arguments and matches the key read back in initData.
            StockInitController.getInstance().saveCache("real_data_hq_list" + mRequestDataType, "real_data_hq_list" + mRequestDataType, mAllRealTime2s);
        } else {
            if (leftlList.size() == 0) {
                initData();
            }
            if (isVisible()) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
                // Registration happens before the request so that the pushes answering it are
                // delivered.
                requestData();
            }
        }
    }

    /**
     * 参见{@link #onHiddenChanged(boolean)}
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // requestData checks isVisible and mIsVisibleToUser itself, so a call here before the view
        // is shown sends nothing.
        super.setUserVisibleHint(isVisibleToUser);
        if (mIsVisibleToUser) {
            requestData();
        }
    }

    @Override
    public void onResume() {
        Logx.i(CLASS + " onResume type=" + mRequestDataType);
        // Subscribing before initData or requestData means replies to the new subscription
        // requests are not missed.
        if (isVisible()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // An empty list means the earlier build found nothing, so the build is retried;
            // otherwise only the subscriptions are resent.
            if (leftlList.size() == 0) {
                initData();
            } else {
                requestData();
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        Logx.i(CLASS + " onPause");
        // Unregistering stops pushes from touching the rows while the fragment is paused.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onPause();
        // The cache is written after super.onPause, from the rows as they stand, so the next
        // initData can show these prices before the first push arrives.
        StockInitController.getInstance().saveCache("real_data_hq_list" + mRequestDataType, "real_data_hq_list" + mRequestDataType, mAllRealTime2s);
    }


    @Override
    public void onDestroy() {
        // Any exception from unregistering is swallowed, so destruction always reaches
        // super.onDestroy.
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
        }
        Logx.d(CLASS + " onDestroy");
        super.onDestroy();

    }

    /**
     * 服务器连接更新监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        // Type 1 rebuilds the list, which also resubscribes. 513 and 2561 are the types of the
        // packages sent by getTopValues and getMainData; their payloads go to handler cases 0 and
        // 1.
        switch (messageEvent.m_nType) {
            case 1:
                Logx.i(CLASS + "  服务器已连接");
                initData();
                break;
            case 513:
                // Each message carries the map of its own event, so a second event landing before
                // the handler runs does not replace the first.
                handler.obtainMessage(0, messageEvent.map).sendToTarget();
                break;
            case 2561:
                handler.obtainMessage(1, messageEvent.map).sendToTarget();
                break;
        }
    }

    /**
     * txt下载更新监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageDownload messageDownload) {
        // Both download events rebuild the list, because initData reads whatever ExRightController
        // holds at that moment.
        switch (messageDownload.m_nType) {
            case 17:
                Logx.e(CLASS + " init txt下载OK");
                initData();
                break;
            case 4369:
                Logx.e(CLASS + " init txt内存OK");
                initData();
                break;
        }
    }

    /**
     * 初始化列表数据
     */
    public void initData() {
        // The list is rebuilt from scratch each time, so codes dropped from the source data
        // disappear.
        leftlList.clear();
        size = 0;
        List<AllData> datas = new ArrayList<>();
        // An empty source starts the stock initialisation, but this pass still reads what is
        // present now; the download events handled above call initData again once data arrives.
        if (ExRightController.getInstance().getAllData().size() <= 0) {
            StockInitController.getInstance().startInitStock();
        }

        // Default type: keep entries with code type -32000. The labelled loop skips any code
        // already in datas, so two "EURUSD" entries produce a single row.
        if (mRequestDataType == -1) {
            scan:
            for (AllData allData : ExRightController.getInstance().getAllData()) {
                String code = allData.getStock_code();
                if (!TextUtils.isEmpty(code)) {
                    for (AllData entity : datas) {
                        if (entity != null) {
                            String realEntity = entity.getStock_code();
                            if (code.equals(realEntity)) {
                                // Jumps straight to the next source entry, leaving the rest of the
                                // duplicate scan and the add below unrun.
                                continue scan;
                            }
                        }
                    }
                }
                if (allData.getStock_codetype() == -32000) {
                    datas.add(allData);
                }
            }
        } else if (mRequestDataType == TYPE_WAIHUI) {
            scan:
            for (AllData allData : ExRightController.getInstance().getAllData()) {
                String code = allData.getStock_code();
                if (!TextUtils.isEmpty(code)) {
                    for (AllData entity : datas) {
                        if (entity != null) {
                            String realEntity = entity.getStock_code();
                            if (code.equals(realEntity)) {
                                continue scan;
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(code)) {
                    for (String mStr : CODE_WAIHUI) {
                        if (code.equals(mStr)) {
                            datas.add(allData);
                            break;
                        }
                    }
                }
            }
        } else if (mRequestDataType == TYPE_GUI_JIN_SHU) {
            scan:
            for (AllData allData : ExRightController.getInstance().getAllData()) {
                String code = allData.getStock_code();
                if (!TextUtils.isEmpty(code)) {
                    for (AllData entity : datas) {
                        if (entity != null) {
                            String realEntity = entity.getStock_code();
                            if (code.equals(realEntity)) {
                                continue scan;
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(code)) {
                    for (String mStr : CODE_GUI_JIN_SHU) {
                        if (code.equals(mStr)) {
                            datas.add(allData);
                            break;
                        }
                    }
                }
            }
        } else if (mRequestDataType == TYPE_YUAN_YOU) {
            scan:
            for (AllData allData : ExRightController.getInstance().getAllData()) {
                String code = allData.getStock_code();
                if (!TextUtils.isEmpty(code)) {
                    for (AllData entity : datas) {
                        if (entity != null) {
                            String realEntity = entity.getStock_code();
                            if (code.equals(realEntity)) {
                                continue scan;
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(code)) {
                    for (String mStr : CODE_YUAN_YOU) {
                        if (code.equals(mStr)) {
                            datas.add(allData);
                            break;
                        }
                    }
                }
            }
        } else {
            // SQL LIKE with the type wrapped in % matches any code type whose text contains the
            // digits, so type 5 matches 5, 15 and 50. This branch does no duplicate skipping.
            datas = LitePal.where("stock_codetype  like ?", "%" + mRequestDataType + "%").find(AllData.class);
        }
        leftlList.addAll(datas);
        size = datas.size();

        Logx.i(CLASS + "initData read from database size=" + leftlList.size() + " type=" + mRequestDataType);
        // The rows and both maps are emptied before they are refilled, so no row or snapshot from
        // the previous build survives.
        mAllRealTime2s.clear();
        allmap.clear();
        oldmap.clear();
        // With nothing to show, the emptied list is shown and no request is sent.
        if (leftlList.size() == 0) {
            Logx.e("initData leftlList = 0");
            initAdapter();
            //数据库中无数据
            if (mLoadNoticeGroup != null) {
                mLoadNoticeGroup.initNetError();
            }
            return;
        } else {
            if (mLoadNoticeGroup != null) {
                mLoadNoticeGroup.initDataOK();
            }
        }
        // StockUtils.getFromData makes the initial row, and index i here matches index i of
        // leftlList.
        for (int i = 0; i < leftlList.size(); i++) {
            AllData db = leftlList.get(i);
            MyRealTime2 f2Adapter = StockUtils.getFromData(db);
            mAllRealTime2s.add(f2Adapter);
        }
        // allmap stores the same objects as the list, not copies, which is what lets handler case
        // 3 fill rows through it.
        for (int i = 0; i < mAllRealTime2s.size(); i++) {
            allmap.put(mAllRealTime2s.get(i).getCode(), mAllRealTime2s.get(i));
        }
        // The handler and what value 3 are passed along; handler case 3 reads an ArrayList of
        // cached rows from msg.obj.
        StockInitController.getInstance().readCache("real_data_hq_list" + mRequestDataType, "real_data_hq_list" + mRequestDataType, handler, 3);
        // The adapter is shown with the rows as built and cached, and live prices fill in as
        // pushes arrive.
        initAdapter();
        //请求实时数据
        requestData();
    }

    /**
     * 创建或刷新适配器
     */
    public void initAdapter() {
        // Before onCreateView has run, mListView is null and nothing is drawn; the next call after
        // the view exists creates the adapter.
        if (null != mListView) {
            if (adapter == null) {
                adapter = new BaseWaihuiTianyanListAdapter(getActivity(), mAllRealTime2s, leftlList, false, oldmap);
                mListView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Each push stream carries only part of the fields, while savaMyRealtime overwrites them all.
     * So each incoming item first takes the other stream's last values from the current row. Codes
     * with no row are skipped, as savaMyRealtime would ignore them anyway.
     */
    private void keepOtherStreamFields(Map<String, MyRealTime2> map, boolean fromIndicators) {
        for (MyRealTime2 incoming : map.values()) {
            MyRealTime2 current = allmap.get(incoming.getCode());
            if (current == null) {
                continue;
            }
            if (fromIndicators) {
                // Indicator items have no buy and sell prices, so they keep the row's current
                // pair.
                incoming.setM_lBuyPrice(current.getM_lBuyPrice());
                incoming.setM_lSellPrice(current.getM_lSellPrice());
            } else {
                // RealDate items have no average price or hand, so they keep the row's current
                // values.
                incoming.setM_fAvgPrice(current.getM_fAvgPrice());
                incoming.setM_nHand(current.getM_nHand());
            }
        }
    }

    /**
     * 主推消息
     */
    public void setRealTimeData(Map<String, Object> mapData) {
        // The push map may carry "indicatorsEntity", "dates" or both; the indicators are merged
        // first.
        List<IndicatorsEntity> indicatorsEntity = (List<IndicatorsEntity>) mapData.get("indicatorsEntity");
        int replaceData = 0;
        if (indicatorsEntity != null && indicatorsEntity.size() > 0) {
            Map<String, MyRealTime2> map = getMyRealtimeMap(indicatorsEntity);
            keepOtherStreamFields(map, true);
            replaceData += savaMyRealtime(mAllRealTime2s, map);
        }
        List<RealDate> dates = (List<RealDate>) mapData.get("dates");
        if (dates != null && dates.size() > 0) {
            Map<String, MyRealTime2> fxMap = getMyRealtime2MapWai(dates);
            keepOtherStreamFields(fxMap, false);
            replaceData += savaMyRealtime(mAllRealTime2s, fxMap);
        }
        if (replaceData > 0) {
            Logx.d(CLASS + " 主推 size==" + replaceData + " list type=" + mRequestDataType);
            // Each merge queues a redraw 200 ms later, and handler case 2 removes the others still
            // queued. Pushes at 0, 50 and 120 ms queue redraws at 200, 250 and 320 ms; the one at
            // 200 ms runs and cancels the other two.
            handler.sendEmptyMessageDelayed(2, 200);
            // The first push that updates any row clears the loading or error notice.
            if (mLoadNoticeGroup != null && mLoadNoticeGroup.getVisibility() != View.GONE) {
                mLoadNoticeGroup.hide();
            }
        }
    }

    /**
     * Bound to the main looper, so every change to the rows and maps made here runs on the UI
     * thread, in order with the EventBus MAIN handlers. Messages arriving after the activity has
     * finished are dropped, and exceptions are printed, not thrown.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                switch (msg.what) {
                    // Payload of a type-513 push, merged as it stands.
                    case 0:
                        Map<String, Object> pushMap = (Map<String, Object>) msg.obj;
                        if (pushMap != null && pushMap.size() > 0) {
                            setRealTimeData(pushMap);
                        }
                        break;
                    // Payload of a type-2561 push. Before merging, each pushed code that has a row
                    // gets a snapshot of that row in oldmap, so oldmap holds the values that were
                    // on screen before this push.
                    case 1:
                        pushMap = (Map<String, Object>) msg.obj;
                        if (pushMap != null && pushMap.size() > 0) {
                            List<RealDate> dates = (List<RealDate>) pushMap.get("dates");
                            if (dates != null && dates.size() > 0) {
                                for (int i = 0; i < dates.size(); i++) {
                                    RealDate mEntity = dates.get(i);
                                    if (mEntity != null) {
                                        MyRealTime2 item = allmap.get(mEntity.getM_cCode());
                                        if (item != null) {
                                            // A new object is built, not a reference to item,
                                            // because savaMyRealtime next overwrites item in
                                            // place; storing item itself would make oldmap show
                                            // the new prices.
                                            MyRealTime2 myRealTime2 = new MyRealTime2(item.getM_lOpen(),
                                                    item.getM_lMaxPrice(),
                                                    item.getM_lMinPrice(),
                                                    item.getM_lNewPrice(),
                                                    item.getM_lTotal(),
                                                    item.getM_nSecond());
                                            myRealTime2.setCode(item.getCode());
                                            myRealTime2.setM_codeType(item.getM_codeType());
                                            myRealTime2.setM_lTotal("" + item.getM_lTotal());
                                            myRealTime2.setM_nSecond("" + item.getM_nSecond());
                                            myRealTime2.setM_lBuyPrice(item.getM_lBuyPrice());
                                            myRealTime2.setM_lSellPrice(item.getM_lSellPrice());
                                            myRealTime2.setPriceunit(item.getPriceunit());
                                            myRealTime2.setM_fAvgPrice(item.getM_fAvgPrice());
                                            myRealTime2.setM_nHand(item.getM_nHand());
                                            oldmap.put(item.getCode(), myRealTime2);
                                        }
                                    }
                                }
                            }
                            setRealTimeData(pushMap);
                        }
                        break;
                    case 2:
                        // Other queued redraws are dropped, so a burst of pushes gives one adapter
                        // refresh.
                        removeMessages(2);
                        initAdapter();
                        break;
                    case 3:
                        // Any other queued cache result is dropped, so only this one is applied.
                        removeMessages(3);
                        try {

                            ArrayList<MyRealTime2> all = (ArrayList<MyRealTime2>) msg.obj;
                            if (all != null && all.size() > 0) {
                                for (MyRealTime2 f2Adapter : all) {
                                    MyRealTime2 mMyRealTime2 = allmap.get(f2Adapter.getCode());
                                    // Cached values fill only rows with no latest price yet, that
                                    // is a null or 0 new price. A row a push has already priced,
                                    // such as EURUSD at 1.0850, keeps its live values.
                                    if (mMyRealTime2 != null && (mMyRealTime2.getM_lNewPrice() == null || mMyRealTime2.getM_lNewPrice() == 0)) {
                                        // The cache holds rows saved from mAllRealTime2s after
                                        // scaling, so the values are copied without dividing by
                                        // 1,000,000 again.
                                        mMyRealTime2.setM_lOpen(f2Adapter.getM_lOpen());
                                        mMyRealTime2.setM_lMaxPrice(f2Adapter.getM_lMaxPrice());
                                        mMyRealTime2.setM_lMinPrice(f2Adapter.getM_lMinPrice());
                                        mMyRealTime2.setM_lNewPrice(f2Adapter.getM_lNewPrice());
                                        mMyRealTime2.setM_lTotal("" + f2Adapter.getM_lTotal());
                                        mMyRealTime2.setM_nSecond("" + f2Adapter.getM_nSecond());
                                        mMyRealTime2.setM_lBuyPrice(f2Adapter.getM_lBuyPrice());
                                        mMyRealTime2.setM_lSellPrice(f2Adapter.getM_lSellPrice());
                                        mMyRealTime2.setM_fAvgPrice(f2Adapter.getM_fAvgPrice());
                                        mMyRealTime2.setM_nHand(f2Adapter.getM_nHand());
                                    }
                                }
                                Logx.e("initData read 缓存最新价 size=" + all.size());
                                // Redraw through case 2 so that it merges with any pending push
                                // redraw.
                                sendEmptyMessageDelayed(2, 200);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4001:
                        // Scheduled by onRefresh; it ends the pull-down animation as a success.
                        removeMessages(4001);
                        if (mPullRefreshLayout != null) {
                            mPullRefreshLayout.finishRefresh(true);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * 请求实时数据
     */
    public void requestData() {
        Logx.d(CLASS + "requestData type=" + mRequestDataType + " mIsVisibleToUser=" + mIsVisibleToUser + " isVisible=" + isVisible()
                + " isResumed=" + isResumed() + " isHidden=" + isHidden() + " mIsHidden=" + mIsHidden);
        // Both checks must pass, so a fragment that is hidden or not the user's current page sends
        // nothing.
        if (isVisible() && mIsVisibleToUser) {
            // Age of the last socket heartbeat in whole seconds; integer division turns 15,999 ms
            // into 15, which does not trigger a reconnect, while 20,000 ms gives 20, which does.
            long diff = (System.currentTimeMillis() - SocketBrookeController.getInstance().getmSocketHeartTime()) / 1000;
            Logx.i("行情>>>>>>service socketHeartTime from now diff=" + diff);
            if (diff > 15) {
                SocketBrookeController.getInstance().startConnect();
            }
            // Both subscriptions are sent even when a reconnect was just started.
            getTopValues(leftlList);
            getMainData(leftlList);
        }
    }

    /**
     * 请求秒推
     */
    public void getTopValues(List<AllData> leftlList) {
        // Builds one entry per listed code: the code bytes go into a new 6-byte buffer through
        // DataByteUtil.byteArrayAssign, and the code type is converted to bytes.
        List<MCodeByte> bytes = new ArrayList<>();
        for (int i = 0; i < leftlList.size(); i++) {
            MCodeByte mCodeByte = new MCodeByte();
            AllData stocks = leftlList.get(i);
            mCodeByte.m_cCode2 = DataByteUtil.byteArrayAssign(stocks.getStock_code().getBytes(), new byte[6]);
            mCodeByte.m_cCodeType2 = DataByteUtil.shortToByte(stocks.getStock_codetype());
            bytes.add(mCodeByte);
        }
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra("type", 1);
        // Package type 513; the pushes it produces come back through onEventMainThread as handler
        // case 0. An empty leftlList still builds and sends a package with no codes.
        byte[] bs = Tcp_Conn_Controller.realPackage(bytes, (short) 513);
        intent.putExtra("action", ConstUtils.BORDCAS_MARKET_FRAGMENT);
        intent.putExtra("bytes_package", bs);
        SocketBrookeController.getInstance().send(bs);

    }

    /**
     * 请求主推
     */
    public void getMainData(List<AllData> leftlList) {
        // Same per-code entries as getTopValues.
        List<MCodeByte> bytes = new ArrayList<>();
        for (int i = 0; i < leftlList.size(); i++) {
            MCodeByte mCodeByte = new MCodeByte();
            AllData stocks = leftlList.get(i);
            mCodeByte.m_cCode2 = DataByteUtil.byteArrayAssign(stocks.getStock_code().getBytes(), new byte[6]);
            mCodeByte.m_cCodeType2 = DataByteUtil.shortToByte(stocks.getStock_codetype());
            bytes.add(mCodeByte);
        }
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra("type", 1);
        // Package type 2561; its pushes come back as handler case 1, which also refreshes oldmap.
        byte[] bs = Tcp_Conn_Controller.realPackage(bytes, (short) 2561);
        intent.putExtra("action", ConstUtils.BORDCAS_MARKET_FRAGMENT);
        intent.putExtra("bytes_package", bs);
        SocketBrookeController.getInstance().send(bs);
    }


    /**
     * 点击条目进入详情
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Taps that come too close together are ignored.
        if (ExRightController.isDoubleClick()) return;
        AllData program = leftlList.get(i);

        ArrayList<CodeBean> list = new ArrayList<>();
        CodeBean codeBean = new CodeBean(program.getStock_name(), program.getStock_code(), program.getStock_codetype(), program.getPreclose());

        // Without a network only a notice is shown; the detail screen still opens.
        if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
            DUtils.toastShow(R.string.wangluotishi);
        }

        // The detail screen receives the tapped code and an empty list.
        BaseDetailsViewWaihuiTianyan.startActivity(getActivity(), codeBean, list);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Online, the list is rebuilt if empty or the subscriptions are resent, and the refresh
        // animation ends 1.5 s later through case 4001. Removing a pending 4001 first means
        // repeated pulls restart that timer.
        if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
            Logx.d(CLASS + " onRefresh");
            if (leftlList.size() == 0) {
                initData();
            } else {
                requestData();
            }
            handler.removeMessages(4001);
            Message msg = handler.obtainMessage(4001);
            msg.arg2 = 1000;
            handler.sendMessageDelayed(msg, 1500);
        } else {
            // Offline, the refresh ends at once and is marked as failed.
            mPullRefreshLayout.finishRefresh(false);
        }
    }
}
