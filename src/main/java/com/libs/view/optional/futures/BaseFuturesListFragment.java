/*
 * Shows a list of contracts loaded from the local LitePal table and keeps their quotes live over
 * the app's socket connection. initData builds one MyRealTime2 row per matching AllData record
 * into mAllRealTime2s and indexes the same objects by code in allmap. requestData then sends a
 * one-off snapshot request (513) and a push subscription (2561). Replies arrive as EventBus
 * MessageEvents, are posted to the handler, and are merged into the rows in place by
 * setRealTimeData; before that, setOldRealTimeData copies the previous values into oldmap so the
 * adapter, which shares mAllRealTime2s, leftlList and oldmap, can compare old and new. On destroy
 * the rows are serialized to a file cache, which initData reloads when there is no network.
 */
package com.libs.view.optional.futures;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.entity.markentity.MyRealTime2;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AllData;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.IndicatorsEntity;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.MCodeByte;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.RealDate;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.RealTime2;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.StockEntity;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageDownload;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.ConstUtils;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.DataByteUtil;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.Tcp_Conn_Controller;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.StockBasic;
import com.libs.view.optional.adapter.BaseFuturesListAdapter;
import com.libs.view.optional.anaother.CodeBean;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.controller.SocketBrookeController;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.futuresview.BaseDetailsViewFutures;
import com.libs.view.optional.stocklist.BaseFragment;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.util.StockFileCache;
import com.libs.view.optional.widget.LoadNoticeGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * EventBus registration follows visibility: it is added on create, on show and on resume, and
 * dropped on hide, pause and destroy, so quote events are only handled while the list is on
 * screen.
 */
public class BaseFuturesListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Inflated once and kept across onCreateView calls, so a recreated view hierarchy reuses the
     * same widgets and the same ListView.
     */
    private View view;
    protected ArrayList<MyRealTime2> mAllRealTime2s = new ArrayList<>();//实时行情 ,最新价,开盘价等数据的动态改变
    protected Map<String, MyRealTime2> oldmap = new HashMap<>();// 推送更新前的旧行情数据
    protected Map<String, MyRealTime2> allmap = new HashMap<>();// 按代码索引的 myrealtime

    private BaseFuturesListAdapter adapter;
    private ListView mListView;

    /**
     * Night-mode setting as last read; the adapter takes it at construction and gets later changes
     * through initModeOfDayOrNight.
     */
    private boolean nightModle;
    /**
     * Starts equal to the night-mode setting and, after each applied theme switch, holds the
     * opposite of the applied mode, so initModeOfDayOrNight only acts on the first call or when
     * the setting differs from what was last applied.
     */
    private boolean isCreate;
    /**
     * Number of AllData rows found by the last initData; reset to zero before each load.
     */
    int size = 0;

    /**
     * Contract records in query order. The adapter and onItemClick use this same instance, and it
     * is cleared and refilled in place rather than replaced so their reference stays valid.
     */
    private List<AllData> leftlList = new ArrayList<>();
    private LoadNoticeGroup mLoadNoticeGroup;
    private RelativeLayout mRootView;

    /**
     * For each row, looks up the fresh quote by code. When one is found and priceunit is
     * non-empty, the four prices are divided by priceunit and the other fields are copied as
     * received; for example, priceunit "100" and a raw new price of 123450 give 1234.5. Buy, sell
     * and average prices are not scaled. Every listed field is copied, including ones the feed's
     * map builder left unset. Rows without a match or with an empty priceunit are untouched and
     * not counted, and a non-numeric priceunit throws NumberFormatException out of the loop.
     */
    public static int savaMyRealtime(ArrayList<MyRealTime2> mListData, Map<String, MyRealTime2> map) {
        int chg = 0;
        for (int i = 0; i < mListData.size(); i++) {
            MyRealTime2 current = mListData.get(i);
            MyRealTime2 myRealTime2 = map.get(current.getCode());
            if (myRealTime2 != null && !TextUtils.isEmpty(current.getPriceunit())) {
                double priceunit = Double.parseDouble(current.getPriceunit());
                current.setM_lOpen(myRealTime2.getM_lOpen() / priceunit);
                current.setM_lNewPrice(myRealTime2.getM_lNewPrice() / priceunit);
                current.setM_lMaxPrice(myRealTime2.getM_lMaxPrice() / priceunit);
                current.setM_lMinPrice(myRealTime2.getM_lMinPrice() / priceunit);
                current.setM_codeType(myRealTime2.getM_codeType());
                current.setM_lTotal(myRealTime2.getM_lTotal());
                current.setM_lChiCangLiang(myRealTime2.getM_lChiCangLiang());
                current.setM_nSecond(myRealTime2.getM_nSecond());
                current.setM_fAvgPrice(myRealTime2.getM_fAvgPrice());
                current.setM_lBuyPrice(myRealTime2.getM_lBuyPrice());
                current.setM_lSellPrice(myRealTime2.getM_lSellPrice());
                current.setM_nHand(myRealTime2.getM_nHand());

                // Counted per row, so two rows sharing a code both count; the caller only tests
                // whether the total is above zero.
                chg++;
            }
        }
        return chg;
    }

    /**
     * realdate集合转为map
     *
     * @param list
     * @return
     */
    public static Map<String, MyRealTime2> getMyRealtime2MapWai(List<RealDate> list) {
        // A null list gives an empty map, and a code that repeats in the list keeps only its last
        // entry. Prices pass through string concatenation and Double.parseDouble, so they stay in
        // raw units until savaMyRealtime divides them. This builder sets buy and sell directly but
        // no average price, hand or m_lChiCangLiang.
        Map<String, MyRealTime2> map = new HashMap<>();
        if (list != null) {

            for (int i = 0; i < list.size(); i++) {
                RealDate realDate = list.get(i);
                MyRealTime2 mr = new MyRealTime2(Double.valueOf(Double.parseDouble("" + realDate.getM_lOpen())), Double.valueOf(Double.parseDouble("" + realDate.getM_lMaxPrice())), Double.valueOf(Double.parseDouble("" + realDate.getM_lMinPrice())), Double.valueOf(Double.parseDouble("" + realDate.getM_lNewPrice())), realDate.getM_lTotal() + "", realDate.getM_nSecond() + "");

                mr.setCode(realDate.getM_cCode());
                mr.setM_codeType(realDate.getM_cCodeType());
                mr.setM_lTotal(realDate.getM_lTotal() + "");
                mr.setM_nSecond(realDate.getM_nSecond() + "");
                mr.setM_lBuyPrice(realDate.getM_lBuyPrice());
                mr.setM_lSellPrice(realDate.getM_lSellPrice());
                map.put(realDate.getM_cCode(), mr);
            }
        }
        return map;
    }

    /**
     * Builds the map for the "time2s" feed. It is the only builder here that sets m_lChiCangLiang,
     * and it takes bid and ask from the level-1 fields m_lBuyPrice1 and m_lSellPrice1. Null gives
     * an empty map, and the last entry wins for a repeated code.
     */
    public static Map<String, MyRealTime2> getMyRealtimeMap2(List<RealTime2> list) {
        Map<String, MyRealTime2> map = new HashMap<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                RealTime2 value = list.get(i);
                MyRealTime2 mr = new MyRealTime2(Double.valueOf(Double.parseDouble("" + value.getM_lOpen())), Double.valueOf(Double.parseDouble("" + value.getM_lMaxPrice())), Double.valueOf(Double.parseDouble("" + value.getM_lMinPrice())), Double.valueOf(Double.parseDouble("" + value.getM_lNewPrice())), value.getM_lTotal() + "", value.getM_nSecond() + "");
                mr.setM_lBuyPrice(Double.parseDouble("" + value.getM_lBuyPrice1()));
                mr.setM_lSellPrice(Double.parseDouble("" + value.getM_lSellPrice1()));
                mr.setCode(value.getM_cCode());
                mr.setM_codeType(value.getM_cCodeType());
                mr.setM_lTotal(value.getM_lTotal() + "");
                mr.setM_nSecond(value.getM_nSecond() + "");
                mr.setM_lChiCangLiang(value.getM_lChiCangLiang());
                map.put(value.getM_cCode(), mr);
            }
        }
        return map;
    }

    /**
     * Builds the map for the "indicatorsEntity" feed. It sets average price and hand but not buy,
     * sell or m_lChiCangLiang, so those fields keep whatever a new MyRealTime2 holds, and
     * savaMyRealtime still copies them onto the row.
     */
    public static Map<String, MyRealTime2> getMyRealtimeMap(List<IndicatorsEntity> list) {
        Map<String, MyRealTime2> map = new HashMap<>();
        if (list != null) {

            for (int i = 0; i < list.size(); i++) {
                IndicatorsEntity value = list.get(i);

                MyRealTime2 mr = new MyRealTime2(Double.valueOf(Double.parseDouble("" + value.getM_lOpen())), Double.valueOf(Double.parseDouble("" + value.getM_lMaxPrice())), Double.valueOf(Double.parseDouble("" + value.getM_lMinPrice())), Double.valueOf(Double.parseDouble("" + value.getM_lNewPrice())), value.getM_lTotal() + "", value.getM_nSecond() + "");

                mr.setCode(value.getM_cCode());
                mr.setM_codeType(value.getM_cCodeType());
                mr.setM_lTotal(value.getM_lTotal() + "");
                mr.setM_nSecond(value.getM_nSecond() + "");
                mr.setM_fAvgPrice(value.getM_fAvgPrice());
                mr.setM_nHand(value.getM_nHand());

                map.put(value.getM_cCode(), mr);
            }
        }
        return map;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the tag is already in place when the base class's onCreate
        // runs.
        CLASS_TAG = "期货fragment";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can only have one parent, so the kept view is detached from its old container
        // before being returned; adding it to the new container would otherwise throw
        // IllegalStateException.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            // Inflated without a root; the container attaches it after onCreateView returns.
            view = inflater.inflate(R.layout.base_futures_list_layout, null);

        }
        // EventBus throws if the same subscriber is registered twice, hence the check here and at
        // every other register call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        nightModle = AboutController.getNightModle(getActivity());
        isCreate = AboutController.getNightModle(getActivity());
        // Order matters: initView must find mListView, mLoadNoticeGroup and mRootView before
        // initData calls initAdapter and the load-notice methods, and the theme step needs the
        // adapter that initData may have just created.
        initView();
        initData();
        initModeOfDayOrNight();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Ignores hide/show changes while the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Logx.d("BaseFuturesListFragment onHiddenChanged hidden=" + hidden);
        // Hiding drops the subscription so pushes for a hidden list are not merged or redrawn.
        if (hidden) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } else {
            // The database is reloaded on show only when the previous load found no contracts, for
            // example before the contract table had been filled.
            if (leftlList.size() == 0) {
                initData();
            }
            // isVisible is false unless the fragment is added, not hidden and its view is attached
            // and shown; when false, neither registration nor a request happens here.
            boolean visible = isVisible();
            if (visible) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
                requestData();
                initModeOfDayOrNight();
            }
        }
    }

    @Override
    public void onResume() {
        Logx.i("futures list onResume");
        // Same visibility gate as on show: a hidden fragment being resumed neither subscribes nor
        // requests data.
        boolean visible = isVisible();
        if (visible) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            requestData();
            initModeOfDayOrNight();
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        Logx.i("futures list onPause");
        // Pausing always unregisters; onResume registers again only when the fragment is visible.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {

        // Any exception from unregistering is swallowed so the cache write and super.onDestroy
        // still run.
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
        }
        Logx.e("futures list onDestroy");

        // Stores the rows with prices already divided by priceunit; initData's offline path
        // restores them without dividing again.
        StockFileCache.getInstance(MyApplication.getInstance()).byteToCache("real_data_futures_list", "real_data_futures_list", StockFileCache.serialize(mAllRealTime2s));

        super.onDestroy();
    }


    /**
     * Delivered on the main thread because of ThreadMode.MAIN. Only types 513, 2561 and 145 are
     * acted on; every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent msg) {
        int type = msg.m_nType;
        switch (type) {
            // 513 is the reply to the snapshot request sent by getTopValues, and 2561 is a push
            // for the subscription made by getMainData. Both replies go through map_json. Each
            // queued handler message carries the payload that queued it.
            case 513:
                Map<String, Object> map = (Map<String, Object>) msg.map;
                map_json = map;
                handler.obtainMessage(0, map).sendToTarget();
                break;
            case 2561:
                Map<String, Object> oldmap = (Map<String, Object>) msg.map;
                map_json = oldmap;
                handler.obtainMessage(1, oldmap).sendToTarget();
                break;
            // On a connection event the contract list is rebuilt and, when online, the snapshot
            // and subscription are requested again; offline it only shows the network toast and
            // hides the loading view.
            case 145:
                FunctionHelper.logE("futures list 服务器已连接");
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    initData();
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                    if (mLoadNoticeGroup != null) {
                        mLoadNoticeGroup.hide();
                    }
                }

                break;
        }
    }

    private Map<String, Object> map_json;

    /**
     * txt下载好后更新
     *
     * @param tevent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageDownload tevent) {
        // Type 17 rebuilds the list only when online; offline the event is dropped without a
        // toast, and all other types are ignored.
        int type = tevent.m_nType;
        switch (type) {
            case 17:
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    FunctionHelper.logE("futures list txt下载OK");
                    initData();
                }


                break;

            default:
                break;
        }


    }

    /**
     * Created with the no-argument constructor, so it runs on the Looper of the thread that
     * constructs the fragment. Message 0 merges a snapshot, 1 merges a push, and 10 is the
     * deferred list refresh.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The network is checked again when the message is handled; offline the
                    // payload is discarded and the loading view hidden.
                    if (NetworkUtil.isNetworkConnected(getActivity())) {
                        Map<String, Object> snapshot = (Map<String, Object>) msg.obj;
                        // Null or empty payloads are skipped, so they trigger neither a merge nor
                        // a refresh.
                        if (snapshot != null && snapshot.size() > 0) {
                            setRealTimeData(snapshot);
                        }
                    } else {
                        DUtils.toastShow(R.string.wangluotishi);
                        if (mLoadNoticeGroup != null) {
                            mLoadNoticeGroup.hide();
                        }
                    }

                    break;
                case 1:
                    // Only pushes record old values; a snapshot merge leaves oldmap as it was, and
                    // initData empties it on each reload.
                    if (NetworkUtil.isNetworkConnected(getActivity())) {
                        Map<String, Object> push = (Map<String, Object>) msg.obj;
                        if (push != null && push.size() > 0) {
                            // 先保存旧数据, 再更新
                            setOldRealTimeData(push);
                            setRealTimeData(push);
                        }
                    } else {
                        DUtils.toastShow(R.string.wangluotishi);
                        if (mLoadNoticeGroup != null) {
                            mLoadNoticeGroup.hide();
                        }
                    }

                    break;
                case 10:
                    // Collapses bursts: each merge that changed rows queues a message 10 for 500
                    // ms later, and the first one to fire removes the rest, so a burst of pushes
                    // gives one refresh.
                    handler.removeMessages(10);
                    initAdapter();
                    break;
            }
        }
    };


    /**
     * Reloads contracts from the database, resets all rows and maps, then either requests live
     * quotes or, offline, restores cached quotes. It can run many times (create, reload click,
     * connection and download events), so every collection is cleared in place first.
     */
    public void initData() {
        leftlList.clear();
        size = 0;
        // The LIKE pattern wraps the number in % wildcards. For example, 84 * 256 is 21504, so the
        // pattern is "%21504%" and any codetype whose text contains those digits matches. A record
        // matching more than one of the five patterns is added once per match.
        List<AllData> allData = LitePal.where("stock_codetype  like ?", "%" + 84 * 256 + "%").find(AllData.class);
        allData.addAll(LitePal.where("stock_codetype  like ?", "%" + 85 * 256 + "%").find(AllData.class));
        allData.addAll(LitePal.where("stock_codetype  like ?", "%" + 91 * 256 + "%").find(AllData.class));
        allData.addAll(LitePal.where("stock_codetype  like ?", "%" + 87 * 256 + "%").find(AllData.class));
        allData.addAll(LitePal.where("stock_codetype  like ?", "%21008%").find(AllData.class));
        leftlList.addAll(allData);
        size += allData.size();
        Logx.i("initData read from database size=" + leftlList.size());

        mAllRealTime2s.clear();
        allmap.clear();
        oldmap.clear();
        // With no contracts, the adapter still refreshes so the list shows empty, the load view
        // shows its error state, and, when online, StockInitController.startInitStock is asked to
        // start the initial stock load; the return skips any quote request.
        if (leftlList.size() == 0) {
            Logx.e("initData leftlList = 0");
            initAdapter();
            if (mLoadNoticeGroup != null) {
                mLoadNoticeGroup.initDataError();
            }
            if (!NetworkUtil.isNetworkConnected(getActivity())) {
                DUtils.toastShow(R.string.wangluotishi);
            } else {
                StockInitController.getInstance().startInitStock();
            }

            return;
        }
        if (mLoadNoticeGroup != null) {
            mLoadNoticeGroup.initDataOK();
        }

        for (int i = 0; i < leftlList.size(); i++) {
            MyRealTime2 myRealTime2 = new MyRealTime2();
            AllData codeBean = leftlList.get(i);
            myRealTime2.setOpen_close_time(codeBean.getOpen_close_time());
            myRealTime2.setPriceunit(codeBean.getPriceunit());
            myRealTime2.setCode(codeBean.getStock_code());
            myRealTime2.setName(codeBean.getStock_name());
            myRealTime2.setM_codeType(codeBean.getStock_codetype());
            // Double.parseDouble throws on a null or non-numeric preclose, which stops initData
            // partway, after some rows have been added.
            myRealTime2.setM_lPreClose1(Double.parseDouble(codeBean.getPreclose()));
            mAllRealTime2s.add(myRealTime2);
        }

        // allmap holds the same objects as mAllRealTime2s, so writes made through allmap show in
        // the list; a repeated code keeps its last row in the map.
        for (int i = 0; i < mAllRealTime2s.size(); i++) {
            MyRealTime2 myRealTime = mAllRealTime2s.get(i);
            allmap.put(myRealTime.getCode(), myRealTime);
        }
        //mAllRealTime2s存储所有相关数据并在list中显示
        initAdapter();


        // Online: subscribe and request first, then show the loading state, which setRealTimeData
        // hides once a merge changes at least one row.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            requestData();
            if (mLoadNoticeGroup != null) {
                mLoadNoticeGroup.loadStart();
            }
        } else {
            DUtils.toastShow(R.string.wangluotishi);
            if (mLoadNoticeGroup != null) {
                mLoadNoticeGroup.hide();
            }
            try {
                // Offline path: copies cached quotes onto rows whose code is still present; cached
                // codes no longer in the database are ignored. Any failure, such as a missing or
                // unreadable cache, is caught and printed, leaving rows with only their static
                // fields.
                byte[] bytes = StockFileCache.getInstance(MyApplication.getInstance()).byteFromCache("real_data_futures_list", "real_data_futures_list");
                ArrayList<MyRealTime2> myRealTime2s = (ArrayList<MyRealTime2>) StockFileCache.unserialize(bytes);
                if (myRealTime2s != null && myRealTime2s.size() > 0) {
                    for (MyRealTime2 myRealTime2 : myRealTime2s) {
                        MyRealTime2 saved = allmap.get(myRealTime2.getCode());
                        if (saved != null) {
                            saved.setM_lOpen(myRealTime2.getM_lOpen());
                            saved.setM_lMaxPrice(myRealTime2.getM_lMaxPrice());
                            saved.setM_lMinPrice(myRealTime2.getM_lMinPrice());
                            saved.setM_lNewPrice(myRealTime2.getM_lNewPrice());
                            saved.setM_lTotal(myRealTime2.getM_lTotal() + "");
                            saved.setM_nSecond(myRealTime2.getM_nSecond() + "");

                            saved.setM_lBuyPrice(myRealTime2.getM_lBuyPrice());
                            saved.setM_lSellPrice(myRealTime2.getM_lSellPrice());
                            saved.setM_fAvgPrice(myRealTime2.getM_fAvgPrice());
                            saved.setM_nHand(myRealTime2.getM_nHand());
                        }
                    }
                    // The list is refreshed again only when the cache held rows.
                    initAdapter();
                    Logx.e("initData read cache size=" + myRealTime2s.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Does nothing until initView has set mListView. The first call creates the adapter with
     * references to mAllRealTime2s, leftlList and oldmap, and every later call only notifies it.
     * That works because this class mutates those collections in place and never reassigns them.
     */
    public void initAdapter() {
        if (mListView != null) {
            if (adapter == null) {
                adapter = new BaseFuturesListAdapter(getActivity(), mAllRealTime2s, leftlList, nightModle, oldmap);
                adapter.setColumnView((TextView) view.findViewById(R.id.tv_buy));
                mListView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 推送到达时, 先把对应合约当前的行情复制到 oldmap
     */
    public void setOldRealTimeData(Map<String, Object> map) {
        // Handles the four feeds the same way, under the keys "indicatorsEntity", "dates",
        // "stockentities" and "time2s". For each pushed code found in allmap, a copy of the
        // current, already scaled row goes into oldmap; codes not in the list are ignored. A copy
        // rather than the row itself is needed because setRealTimeData overwrites the row objects.
        // Entries from earlier pushes stay until initData clears the map.
        List list;
        //指数
        list = (List) map.get("indicatorsEntity");
        if (list != null && list.size() > 0) {
            FunctionHelper.logD("期货主推 指数 size==" + list.size());
            for (int a = 0; a < list.size(); a++) {
                IndicatorsEntity value = (IndicatorsEntity) list.get(a);
                if (value != null) {
                    MyRealTime2 myRealTime = allmap.get(value.getM_cCode());
                    if (myRealTime != null) {
                        // The copy carries code, type, prices, total, time, buy, sell, priceunit,
                        // average price and hand; name, previous close and m_lChiCangLiang are not
                        // carried over.
                        MyRealTime2 myRealTime2 = new MyRealTime2(myRealTime.getM_lOpen(), myRealTime.getM_lMaxPrice(), myRealTime.getM_lMinPrice(), myRealTime.getM_lNewPrice(), myRealTime.getM_lTotal(), myRealTime.getM_nSecond());
                        myRealTime2.setCode(myRealTime.getCode());
                        myRealTime2.setM_codeType(myRealTime.getM_codeType());
                        myRealTime2.setM_lTotal(myRealTime.getM_lTotal() + "");
                        myRealTime2.setM_nSecond(myRealTime.getM_nSecond() + "");

                        myRealTime2.setM_lBuyPrice(myRealTime.getM_lBuyPrice());
                        myRealTime2.setM_lSellPrice(myRealTime.getM_lSellPrice());

                        myRealTime2.setPriceunit(myRealTime.getPriceunit());
                        myRealTime2.setM_fAvgPrice(myRealTime.getM_fAvgPrice());
                        myRealTime2.setM_nHand(myRealTime.getM_nHand());

                        oldmap.put(myRealTime.getCode(), myRealTime2);//先保存好老的 原始的数据
                    }
                }

            }

        }

        //外汇
        list = (List) map.get("dates");
        if (list != null && list.size() > 0) {
            FunctionHelper.logD("期货主推 外汇 size==" + list.size());

            for (int a = 0; a < list.size(); a++) {
                RealDate value = (RealDate) list.get(a);
                if (value != null) {
                    MyRealTime2 myRealTime = allmap.get(value.getM_cCode());
                    if (myRealTime != null) {
                        MyRealTime2 myRealTime2 = new MyRealTime2(myRealTime.getM_lOpen(), myRealTime.getM_lMaxPrice(), myRealTime.getM_lMinPrice(), myRealTime.getM_lNewPrice(), myRealTime.getM_lTotal(), myRealTime.getM_nSecond());
                        myRealTime2.setCode(myRealTime.getCode());
                        myRealTime2.setM_codeType(myRealTime.getM_codeType());
                        myRealTime2.setM_lTotal(myRealTime.getM_lTotal() + "");
                        myRealTime2.setM_nSecond(myRealTime.getM_nSecond() + "");

                        myRealTime2.setM_lBuyPrice(myRealTime.getM_lBuyPrice());
                        myRealTime2.setM_lSellPrice(myRealTime.getM_lSellPrice());

                        myRealTime2.setPriceunit(myRealTime.getPriceunit());
                        myRealTime2.setM_fAvgPrice(myRealTime.getM_fAvgPrice());
                        myRealTime2.setM_nHand(myRealTime.getM_nHand());

                        oldmap.put(myRealTime.getCode(), myRealTime2);//先保存好老的 原始的数据
                    }
                }

            }

        }

        //股票
        list = (List) map.get("stockentities");
        if (list != null && list.size() > 0) {
            FunctionHelper.logD("期货主推 股票 size==" + list.size());
            for (int a = 0; a < list.size(); a++) {
                StockEntity value = (StockEntity) list.get(a);
                if (value != null) {
                    MyRealTime2 myRealTime = allmap.get(value.getM_cCode());
                    if (myRealTime != null) {
                        MyRealTime2 myRealTime2 = new MyRealTime2(myRealTime.getM_lOpen(), myRealTime.getM_lMaxPrice(), myRealTime.getM_lMinPrice(), myRealTime.getM_lNewPrice(), myRealTime.getM_lTotal(), myRealTime.getM_nSecond());
                        myRealTime2.setCode(myRealTime.getCode());
                        myRealTime2.setM_codeType(myRealTime.getM_codeType());
                        myRealTime2.setM_lTotal(myRealTime.getM_lTotal() + "");
                        myRealTime2.setM_nSecond(myRealTime.getM_nSecond() + "");

                        myRealTime2.setM_lBuyPrice(myRealTime.getM_lBuyPrice());
                        myRealTime2.setM_lSellPrice(myRealTime.getM_lSellPrice());

                        myRealTime2.setPriceunit(myRealTime.getPriceunit());
                        myRealTime2.setM_fAvgPrice(myRealTime.getM_fAvgPrice());
                        myRealTime2.setM_nHand(myRealTime.getM_nHand());

                        oldmap.put(myRealTime.getCode(), myRealTime2);//先保存好老的 原始的数据
                    }
                }

            }

        }

        //大宗
        list = (List) map.get("time2s");
        if (list != null && list.size() > 0) {
            FunctionHelper.logD("期货主推 大宗 size==" + list.size());
            for (int a = 0; a < list.size(); a++) {
                RealTime2 value = (RealTime2) list.get(a);
                if (value != null) {
                    MyRealTime2 myRealTime = allmap.get(value.getM_cCode());
                    if (myRealTime != null) {
                        MyRealTime2 myRealTime2 = new MyRealTime2(myRealTime.getM_lOpen(), myRealTime.getM_lMaxPrice(), myRealTime.getM_lMinPrice(), myRealTime.getM_lNewPrice(), myRealTime.getM_lTotal(), myRealTime.getM_nSecond());
                        myRealTime2.setCode(myRealTime.getCode());
                        myRealTime2.setM_codeType(myRealTime.getM_codeType());
                        myRealTime2.setM_lTotal(myRealTime.getM_lTotal() + "");
                        myRealTime2.setM_nSecond(myRealTime.getM_nSecond() + "");

                        myRealTime2.setM_lBuyPrice(myRealTime.getM_lBuyPrice());
                        myRealTime2.setM_lSellPrice(myRealTime.getM_lSellPrice());

                        myRealTime2.setPriceunit(myRealTime.getPriceunit());
                        myRealTime2.setM_fAvgPrice(myRealTime.getM_fAvgPrice());
                        myRealTime2.setM_nHand(myRealTime.getM_nHand());

                        oldmap.put(myRealTime.getCode(), myRealTime2);//先保存好老的 原始的数据
                    }
                }

            }

        }

    }

    /**
     * 用推送数据更新列表行情, 有变化时延迟刷新列表
     */
    public void setRealTimeData(Map<String, Object> map) {
        // Converts each feed present in the payload to a code-keyed map and merges it into the
        // rows. The stock feed uses StockBasic.getStockRealtimeMap; the other feeds use the
        // builders in this class.
        List list;
        int changed = 0;

        //指数
        list = (List) map.get("indicatorsEntity");
        if (list != null && list.size() > 0) {
            changed += savaMyRealtime(mAllRealTime2s, getMyRealtimeMap(list));
        }
        //外汇
        list = (List) map.get("dates");
        if (list != null && list.size() > 0) {
            changed += savaMyRealtime(mAllRealTime2s, getMyRealtime2MapWai(list));
        }
        //股票
        list = (List) map.get("stockentities");
        if (list != null && list.size() > 0) {
            changed += savaMyRealtime(mAllRealTime2s, StockBasic.getStockRealtimeMap(list));
        }
        //大宗
        list = (List) map.get("time2s");
        if (list != null && list.size() > 0) {
            changed += savaMyRealtime(mAllRealTime2s, getMyRealtimeMap2(list));
        }

        // Only when at least one row changed is the refresh queued and the loading view hidden; a
        // payload matching no listed code leaves the loading state showing.
        if (changed > 0) {
            Logx.d("期货主推 notifyDataSetChanged");
            handler.sendEmptyMessageDelayed(10, 500);
            if (mLoadNoticeGroup != null) {
                mLoadNoticeGroup.hide();
            }
        }
    }

    /**
     * Both calls send whatever leftlList currently holds: first the snapshot request, answered
     * once as type 513, then the push subscription answered as type 2561.
     */
    public void requestData() {
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            getTopValues(leftlList);
            getMainData(leftlList);
        } else {
            DUtils.toastShow(R.string.wangluotishi);
        }
    }

    /**
     * Runs on every onCreateView; with a reused view it finds the same widgets again and
     * re-attaches the listeners.
     */
    private void initView() {
        mListView = (ListView) view.findViewById(R.id.list);
        mListView.setOnItemClickListener(this);
        mRootView = (RelativeLayout) view.findViewById(R.id.root_view);
        mLoadNoticeGroup = (LoadNoticeGroup) view.findViewById(R.id.loading_group);
        // The reload button reruns the whole load, including the database query and the network
        // request.
        mLoadNoticeGroup.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as an index into leftlList, so rows are taken to follow
        // that list's order. An empty list is passed alongside the selected contract.
        AllData data = leftlList.get(position);
        ArrayList<CodeBean> codeBeen = new ArrayList<>();
        CodeBean codeBean = new CodeBean(data.getStock_name(), data.getStock_code(), data.getStock_codetype(), data.getPreclose());
        BaseDetailsViewFutures.startActivity(getActivity(), codeBean, codeBeen);
    }

    /**
     * 暗黑夜间模式
     */
    public void initModeOfDayOrNight() {
        // Trace: created in night mode, isCreate is true, so the first branch applies dark mode,
        // sets the background and flips isCreate to false; further calls in night mode match
        // neither branch. Switching to day then runs the second branch, which sets the white
        // background and flips isCreate back to true. With no adapter yet, only the background
        // changes, and the adapter later takes its mode from its constructor.
        nightModle = AboutController.getNightModle(getActivity());
        if (nightModle && isCreate) {
            if (adapter != null) {
                adapter.setInNightOrDayMode(nightModle);
                adapter.notifyDataSetChanged();
            }
            isCreate = !isCreate;
            mRootView.setBackgroundColor(0xFF101419);
        } else if (!nightModle && !isCreate) {
            if (adapter != null) {
                adapter.setInNightOrDayMode(nightModle);
                adapter.notifyDataSetChanged();
            }
            isCreate = !isCreate;
            mRootView.setBackgroundColor(0xFFFFFFFF);
        }
    }

    /**
     * 请求列表中各合约的实时行情
     */
    public void getTopValues(List<AllData> mdata) {
        // Each contract becomes an MCodeByte: the code's bytes (platform default charset) go
        // through byteArrayAssign with a fresh 6-byte buffer, and the codetype through
        // shortToByte. The list is packed with request type 513 and sent over
        // SocketBrookeController. The reply comes back as MessageEvent type 513 and is merged as a
        // snapshot.
        List<MCodeByte> codelist = new ArrayList<>();
        for (int i = 0; i < mdata.size(); i++) {
            MCodeByte mCodeByte = new MCodeByte();
            AllData data = mdata.get(i);
            mCodeByte.m_cCode2 = DataByteUtil.byteArrayAssign(data.getStock_code().getBytes(), new byte[6]);
            mCodeByte.m_cCodeType2 = DataByteUtil.shortToByte(data.getStock_codetype());
            codelist.add(mCodeByte);
        }
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra("type", 1);
        byte[] bytes = Tcp_Conn_Controller.realPackage(codelist, (short) 513);
        intent.putExtra("action", ConstUtils.BORDCAS_MARKET_FRAGMENT);
        intent.putExtra("bytes_package", bytes);
        SocketBrookeController.getInstance().send(bytes);
    }

    /**
     * 订阅列表中各合约的主推数据
     */
    public void getMainData(List<AllData> mdata) {
        // Packs the same code list as getTopValues but with type 2561. Replies come as
        // MessageEvent type 2561 and are treated as pushes, so old values are saved before each
        // merge.
        List<MCodeByte> codelist = new ArrayList<>();
        for (int i = 0; i < mdata.size(); i++) {
            MCodeByte mCodeByte = new MCodeByte();
            AllData data = mdata.get(i);
            mCodeByte.m_cCode2 = DataByteUtil.byteArrayAssign(data.getStock_code().getBytes(), new byte[6]);
            mCodeByte.m_cCodeType2 = DataByteUtil.shortToByte(data.getStock_codetype());
            codelist.add(mCodeByte);
        }
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra("type", 1);
        byte[] bytes = Tcp_Conn_Controller.realPackage(codelist, (short) 2561);
        intent.putExtra("action", ConstUtils.BORDCAS_MARKET_FRAGMENT);
        intent.putExtra("bytes_package", bytes);
        SocketBrookeController.getInstance().send(bytes);
    }
}
