/*
 * Shows a list of futures quotes. It builds one row per record loaded from the local LitePal
 * database, asks a socket connection for live prices, and merges the replies, which arrive through
 * EventBus, into the row objects the adapter displays. initData fills leftlList, builds one
 * MyRealTime2 per record in mAllRealTime2s and indexes those same objects by code in allmap.
 * requestData then sends request packets of types 513 and 2561, and the replies are routed through
 * the Handler into setOldRealTimeData and setRealTimeData, which schedule a delayed list refresh.
 * EventBus registration follows visibility, and on destroy the rows are written to a file cache
 * that initData reads back when there is no network.
 */
package com.vallatec.fx_hang_qing_library.optional.futures;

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

import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.controller.AboutController;
import com.vallatec.fx_hang_qing_library.entity.markentity.MyRealTime2;
import com.vallatec.fx_hang_qing_library.optional.adapter.BaseFuturesListAdapter;
import com.vallatec.fx_hang_qing_library.optional.anaother.CodeBean;
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.controller.SocketBrookeController;
import com.vallatec.fx_hang_qing_library.optional.controller.StockInitController;
import com.vallatec.fx_hang_qing_library.optional.futuresview.BaseDetailsViewFutures;
import com.vallatec.fx_hang_qing_library.optional.stocklist.BaseFragment;
import com.vallatec.fx_hang_qing_library.optional.util.Logx;
import com.vallatec.fx_hang_qing_library.optional.util.StockFileCache;
import com.vallatec.fx_hang_qing_library.optional.widget.LoadNoticeGroup;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.AllData;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.IndicatorsEntity;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.MCodeByte;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.RealDate;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.RealTime2;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.StockEntity;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageDownload;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageEvent;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.ConstUtils;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.DataByteUtil;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.Tcp_Conn_Controller;
import com.vallatec.fx_hang_qing_library.util_tool.DUtils;
import com.vallatec.fx_hang_qing_library.util_tool.NetworkUtil;
import com.vallatec.fx_hang_qing_library.util_tool.StockBasic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import protect.strings.StringDecoder;

/**
 * 产品列表Fragment
 * 使用EventBus来接收推送信息！！！！
 */
public class BaseFuturesListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Root view kept across onCreateView calls, so a recreated view reuses the same inflated
     * layout instead of inflating a new one.
     */
    private View view;
    private ListView mListView;
    private BaseFuturesListAdapter adapter;

    /**
     * Rows shown by the adapter, one per record in leftlList and in the same order. The adapter is
     * built once with this list and afterwards only notified, so this field is cleared and
     * refilled in place rather than reassigned.
     */
    protected ArrayList<MyRealTime2> mAllRealTime2s = new ArrayList<MyRealTime2>();


    /**
     * Snapshot copies of rows keyed by code, taken just before a type-2561 reply is applied, and
     * handed to the adapter when it is built. Entries are replaced per code and are only cleared
     * by initData.
     */
    protected Map<String, MyRealTime2> oldmap = new HashMap<String, MyRealTime2>();
    /**
     * Code to the same MyRealTime2 object held in mAllRealTime2s, so a change made through this
     * map changes the displayed row. If two records share a code, the later one wins here and the
     * earlier row is no longer reachable by code.
     */
    protected Map<String, MyRealTime2> allmap = new HashMap<String, MyRealTime2>();


    /**
     * Reset to zero and then set to the number of records loaded by initData.
     */
    int size = 0;
    /**
     * Records loaded from the database. Both request packets are built from this list, and
     * onItemClick indexes it by list position, which relies on mAllRealTime2s having the same
     * length and order.
     */
    private List<AllData> leftlList = new ArrayList<AllData>();

    private LoadNoticeGroup mLoadNoticeGroup;
    private RelativeLayout mRootView;
    private boolean nightModle;
    /**
     * Both this flag and nightModle start from the stored night-mode setting. After
     * initModeOfDayOrNight applies a mode once, this flag is false after night was applied and
     * true after day was applied, so each mode is applied only when it changes.
     */
    private boolean isCreate;

    /**
     * Copies live values onto each row whose code appears in map and returns how many rows were
     * updated. Rows with an empty priceunit are skipped even when matched. Open, new, max and min
     * are divided by the unit; every other field is copied unchanged. Example: a unit of "100" and
     * a new price of 352000 give 3520.0. A non-numeric unit throws NumberFormatException, and a
     * unit of 0 yields Infinity, or NaN for a zero price.
     */
    public static int savaMyRealtime(ArrayList<MyRealTime2> mAllRealTime2s, Map<String, MyRealTime2> map) {
        int so = 0;
        for (int i = 0; i < mAllRealTime2s.size(); i++) {
            MyRealTime2 mri = mAllRealTime2s.get(i);
            MyRealTime2 temp = map.get(mri.getCode());
            if (temp != null) {
                if (!TextUtils.isEmpty(mri.getPriceunit())) {
                    double unit = Double.parseDouble(mri.getPriceunit());
                    mri.setM_lOpen(temp.getM_lOpen() / unit);
                    mri.setM_lNewPrice(temp.getM_lNewPrice() / unit);
                    mri.setM_lMaxPrice(temp.getM_lMaxPrice() / unit);
                    mri.setM_lMinPrice(temp.getM_lMinPrice() / unit);
                    mri.setM_codeType(temp.getM_codeType());
                    mri.setM_lTotal(temp.getM_lTotal());
                    mri.setM_lChiCangLiang(temp.getM_lChiCangLiang());
                    mri.setM_nSecond(temp.getM_nSecond());
                    mri.setM_fAvgPrice(temp.getM_fAvgPrice());
                    mri.setM_lBuyPrice(temp.getM_lBuyPrice());
                    mri.setM_lSellPrice(temp.getM_lSellPrice());
                    mri.setM_nHand(temp.getM_nHand());
                    so++;
                }
            }
        }

        return so;
    }


    /**
     * Builds a code-to-row map from RealDate replies, and a null list gives an empty map. Each
     * price goes through string concatenation and Double.parseDouble to become a double. A later
     * entry with the same code overwrites an earlier one. Only bid and ask are copied as extra
     * fields; average price, hand and position are left unset.
     */
    public static Map<String, MyRealTime2> getMyRealtime2MapWai(List<RealDate> list) {
        Map<String, MyRealTime2> mRealTimeMap = new HashMap<String, MyRealTime2>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                RealDate temp = list.get(i);
                MyRealTime2 mri = new MyRealTime2(
                        Double.valueOf(Double.parseDouble(temp.getM_lOpen() + "")),
                        Double.valueOf(Double.parseDouble(temp.getM_lMaxPrice() + "")),
                        Double.valueOf(Double.parseDouble(temp.getM_lMinPrice() + "")),
                        Double.valueOf(Double.parseDouble(temp.getM_lNewPrice() + "")),
                        temp.getM_lTotal() + "", temp.getM_nSecond() + "");

                mri.setCode(temp.getM_cCode());
                mri.setM_codeType(temp.getM_cCodeType());
                mri.setM_lTotal(temp.getM_lTotal() + "");
                mri.setM_nSecond(temp.getM_nSecond() + "");
                mri.setM_lBuyPrice(temp.getM_lBuyPrice());
                mri.setM_lSellPrice(temp.getM_lSellPrice());
                mRealTimeMap.put(temp.getM_cCode(), mri);
            }
        }

        return mRealTimeMap;
    }


    /**
     * Same as getMyRealtime2MapWai but for RealTime2 replies. Bid and ask come from the first
     * price levels, and position is also copied.
     */
    public static Map<String, MyRealTime2> getMyRealtimeMap2(List<RealTime2> list) {
        Map<String, MyRealTime2> mRealTimeMap = new HashMap<String, MyRealTime2>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                RealTime2 temp = list.get(i);
                MyRealTime2 mri = new MyRealTime2(
                        Double.valueOf(Double.parseDouble(temp.getM_lOpen() + "")),
                        Double.valueOf(Double.parseDouble(temp.getM_lMaxPrice() + "")),
                        Double.valueOf(Double.parseDouble(temp.getM_lMinPrice() + "")),
                        Double.valueOf(Double.parseDouble(temp.getM_lNewPrice() + "")),
                        temp.getM_lTotal() + "", temp.getM_nSecond() + "");
                mri.setM_lBuyPrice(Double.parseDouble(temp.getM_lBuyPrice1() + ""));
                mri.setM_lSellPrice(Double.parseDouble(temp.getM_lSellPrice1() + ""));
                mri.setCode(temp.getM_cCode());
                mri.setM_codeType(temp.getM_cCodeType());
                mri.setM_lTotal(temp.getM_lTotal() + "");
                mri.setM_nSecond(temp.getM_nSecond() + "");
                mri.setM_lChiCangLiang(temp.getM_lChiCangLiang());
                mRealTimeMap.put(temp.getM_cCode(), mri);
            }
        }

        return mRealTimeMap;
    }

    /**
     * Same conversion for IndicatorsEntity replies, copying average price and hand instead of bid,
     * ask or position.
     */
    public static Map<String, MyRealTime2> getMyRealtimeMap(List<IndicatorsEntity> list) {
        Map<String, MyRealTime2> mRealTimeMap = new HashMap<String, MyRealTime2>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                IndicatorsEntity temp = list.get(i);
                MyRealTime2 mri = new MyRealTime2(
                        Double.valueOf(Double.parseDouble(temp.getM_lOpen() + "")),
                        Double.valueOf(Double.parseDouble(temp.getM_lMaxPrice() + "")),
                        Double.valueOf(Double.parseDouble(temp.getM_lMinPrice() + "")),
                        Double.valueOf(Double.parseDouble(temp.getM_lNewPrice() + "")),
                        temp.getM_lTotal() + "", temp.getM_nSecond() + "");

                mri.setCode(temp.getM_cCode());
                mri.setM_codeType(temp.getM_cCodeType());
                mri.setM_lTotal(temp.getM_lTotal() + "");
                mri.setM_nSecond(temp.getM_nSecond() + "");
                mri.setM_fAvgPrice(temp.getM_fAvgPrice());
                mri.setM_nHand(temp.getM_nHand());
                mRealTimeMap.put(temp.getM_cCode(), mri);
            }
        }

        return mRealTimeMap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mName = StringDecoder.decode("kevon8PQEQUWEBoSGQM");
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so a reused view must be detached from its old
        // container before the framework attaches it again; otherwise adding it throws
        // IllegalStateException.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            // Inflated with a null root so it is not attached here; the framework attaches the
            // returned view itself.
            view = inflater.inflate(R.layout.base_futures_list_layout, null);
        }
        // EventBus throws if the same subscriber registers twice, so every registration in this
        // class is guarded by isRegistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }

        nightModle = AboutController.getNightModle(getActivity());
        isCreate = AboutController.getNightModle(getActivity());
        // Order matters. initView finds the list and loader that initData and initAdapter use, and
        // initModeOfDayOrNight needs mRootView and, if one exists, the adapter.
        initView();
        initData();
        initModeOfDayOrNight();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /*
    当FragmentTransaction的hide()或show()方法时，会调用此方法。
    * */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Skips all work while the host activity is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Logx.d(StringDecoder.decode("NRYEEjECAwIFEgQ7HgQDMQUWEBoSGQNXGBk_HhMTEhk0HxYZEBITVx8eExMSGUo") + hidden);
            // While hidden, replies are no longer delivered, and rows keep their last values until
            // the fragment is shown again.
            if (hidden) { // 当前Fragment界面不可见
                if (EventBus.getDefault().isRegistered(BaseFuturesListFragment.this)) {
                    EventBus.getDefault().unregister(BaseFuturesListFragment.this);

                }
            } else {
                // Retries loading when an earlier initData found no records, for example because
                // the database was still empty when the view was created.
                if (leftlList.size() == 0) {
                    initData();
                }
                // Fragment.isVisible needs the fragment to be added, not hidden and attached to a
                // window.
                if (isVisible()) {
                    if (!EventBus.getDefault().isRegistered(BaseFuturesListFragment.this)) {
                        EventBus.getDefault().register(BaseFuturesListFragment.this);
                    }
                    requestData();
                    initModeOfDayOrNight();
                }
            }
        }
    }

    @Override
    public void onResume() {

        Logx.i(StringDecoder.decode("EQIDAgUSBFcbHgQDVxgZJRIEAhoS"));
        // Subscribes and refreshes only when the fragment is actually visible, so a hidden
        // fragment in the same activity stays unsubscribed on resume.
        if (isVisible()) {
            if (!EventBus.getDefault().isRegistered(BaseFuturesListFragment.this)) {
                EventBus.getDefault().register(BaseFuturesListFragment.this);
            }
            requestData();
            initModeOfDayOrNight();
        }
        super.onResume();
    }

    @Override
    public void onPause() {

        Logx.i(StringDecoder.decode("EQIDAgUSBFcbHgQDVxgZJxYCBBI"));
        // Unsubscribes on pause so replies arriving while paused are not applied to the rows.
        if (EventBus.getDefault().isRegistered(BaseFuturesListFragment.this)) {
            EventBus.getDefault().unregister(BaseFuturesListFragment.this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Any exception from unregistering is swallowed so that the cache write below still runs.
        try {
            if (EventBus.getDefault().isRegistered(BaseFuturesListFragment.this)) {
                EventBus.getDefault().unregister(BaseFuturesListFragment.this);
            }
        } catch (Exception e) {
        }
        Logx.e(StringDecoder.decode("EQIDAgUSBFcbHgQDVxgZMxIEAwUYDg"));

        //把行情数据缓存到文件
        StockFileCache mStockFileCache = StockFileCache.getInstance(FXMyApplication.getInstance());
        // Serializes the rows with their latest prices, already divided by priceunit. initData
        // reads them back under the same name when offline.
        byte[] objectByte = StockFileCache.serialize(mAllRealTime2s);
        String file_name = StringDecoder.decode("BRIWGygTFgMWKBECAwIFEgQoGx4EAw");
        mStockFileCache.byteToCache(file_name, file_name, objectByte);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {

        // 513 and 2561 are the request types sent by getTopValues and getMainData. Each message
        // carries its own map, so the handler processes every reply with the map it arrived with.
        switch (event.m_nType) {
            // Posting to the Handler defers the work to a later turn of the main looper. Message 0
            // only applies prices; message 1 first snapshots the current values into oldmap and
            // then applies them.
            case 513:
                handler.sendMessage(handler.obtainMessage(0, event.map));
                break;
            case 2561:
                handler.sendMessage(handler.obtainMessage(1, event.map));
                break;
            // Reloads everything from the database when the network is up; otherwise shows the
            // offline toast and hides the loading indicator.
            case 145:
                FunctionHelper.logE(StringDecoder.decode("EQIDAgUSBFcbHgQDV5Hr-pL91pLu35LAxZ_I6ZH50g"));
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    initData();
                } else {
                    DUtils.toastShow(R.string._018004);
                    if (mLoadNoticeGroup != null) {
                        mLoadNoticeGroup.hide();
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onEventMainThread(MessageDownload messageDownload) {
        // Type 17 triggers a reload only when online; offline it is ignored.
        if (messageDownload.m_nType == 17) {
            if (NetworkUtil.isNetworkConnected(getActivity())) {
                FunctionHelper.logE(StringDecoder.decode("EQIDAgUSBFcbHgQDVwMPA5PP_J_Kyjg8"));
                initData();
            }
        }
    }


    public void initData() {
        //从本地获取数据
        String file_name = StringDecoder.decode("BRIWGygTFgMWKBECAwIFEgQoGx4EAw");
        /**
         * 初始化数据 并刷新屏幕
         */
        leftlList.clear();
        // Reset together with leftlList so that repeated calls do not accumulate counts or
        // duplicate records.
        size = 0;
        // One condition with a single placeholder is run five times with different arguments. The
        // results are concatenated in query order, and that order becomes the row order.
        String condition = StringDecoder.decode("BAMYFBwoFBgTEgMOBxJXVxseHBJXSA");
        List<AllData> dataList = LitePal.where(condition, StringDecoder.decode("UkVGQkdDUg")).find(AllData.class);
        dataList.addAll(LitePal.where(condition, StringDecoder.decode("UkVGQEFHUg")).find(AllData.class));
        dataList.addAll(LitePal.where(condition, StringDecoder.decode("UkVERU5BUg")).find(AllData.class));
        dataList.addAll(LitePal.where(condition, StringDecoder.decode("UkVFRUBFUg")).find(AllData.class));
        dataList.addAll(LitePal.where(condition, StringDecoder.decode("UkVGR0dPUg")).find(AllData.class));
        leftlList.addAll(dataList);
        size += dataList.size();
        Logx.i(StringDecoder.decode("HhkeAzMWAxZXBRIWE1cRBRgaVxMWAxYVFgQSVwQeDRJK") + leftlList.size());

        // All three collections are rebuilt from scratch, so rows and snapshots from a previous
        // load, or an earlier failed one, do not linger.
        mAllRealTime2s.clear();
        allmap.clear();
        oldmap.clear();
        //数据集合为0 先进行初始化 在刷新界面
        if (leftlList.size() == 0) {
            Logx.e(StringDecoder.decode("HhkeAzMWAxZXGxIRAxs7HgQDV0pXRw"));
            if (mLoadNoticeGroup != null) {
                mLoadNoticeGroup.initDataError();
            }
            if (!NetworkUtil.isNetworkConnected(getActivity())) {
                DUtils.toastShow(R.string._018004);
            } else {
                StockInitController.getInstance().startInit();
            }
            return;
        } else {
            if (mLoadNoticeGroup != null) {
                mLoadNoticeGroup.initDataOK();
            }
            // Each row starts with only the static fields from its record; prices stay at their
            // defaults until a reply or the cache fills them. A null or non-numeric preclose makes
            // Double.parseDouble throw.
            for (int i = 0; i < leftlList.size(); i++) {
                MyRealTime2 temp = new MyRealTime2();
                AllData temp2 = leftlList.get(i);
                temp.setOpen_close_time(temp2.getOpen_close_time());
                temp.setPriceunit(temp2.getPriceunit());
                temp.setCode(temp2.getStock_code());
                temp.setName(temp2.getStock_name());
                temp.setM_codeType(temp2.getStock_codetype());
                temp.setM_lPreClose1(Double.parseDouble(temp2.getPreclose()));
                mAllRealTime2s.add(temp);
            }
            // The map holds the very objects that are in the list, which is what lets updates by
            // code reach the displayed rows.
            for (int i = 0; i < mAllRealTime2s.size(); i++) {
                MyRealTime2 temp3 = mAllRealTime2s.get(i);
                allmap.put(temp3.getCode(), temp3);
            }
            // The adapter is set up before requesting prices so the names appear at once.
            initAdapter();
            if (NetworkUtil.isNetworkConnected(getActivity())) {
                requestData();
                if (mLoadNoticeGroup != null) {
                    mLoadNoticeGroup.loadStart();
                }
            } else {
                DUtils.toastShow(R.string._018004);
                if (mLoadNoticeGroup != null) {
                    mLoadNoticeGroup.hide();
                }
                //从文件获取缓存数据
                try {
                    // Offline path: values are copied from the cached rows by code. They were
                    // saved after the priceunit division, so they are copied without dividing
                    // again. Codes missing from the cache keep default prices.
                    StockFileCache mStockFileCache = StockFileCache.getInstance(FXMyApplication.getInstance());
                    byte[] objectByte = mStockFileCache.byteFromCache(file_name, file_name);
                    Object obj = StockFileCache.unserialize(objectByte);
                    // The cast is unchecked, so the element types are only checked when each item
                    // is used. Any failure, such as a missing file, is caught and printed, leaving
                    // the rows with their static fields.
                    ArrayList<MyRealTime2> mAllRealTime2s2 = (ArrayList<MyRealTime2>) obj;
                    if (mAllRealTime2s2 != null) {
                        if (mAllRealTime2s2.size() > 0) {

                            for (MyRealTime2 mri : mAllRealTime2s2) {
                                MyRealTime2 temp = allmap.get(mri.getCode());
                                if (temp != null) {
                                    temp.setM_lOpen(mri.getM_lOpen());
                                    temp.setM_lMaxPrice(mri.getM_lMaxPrice());
                                    temp.setM_lMinPrice(mri.getM_lMinPrice());
                                    temp.setM_lNewPrice(mri.getM_lNewPrice());
                                    temp.setM_lTotal(mri.getM_lTotal() + "");
                                    temp.setM_nSecond(mri.getM_nSecond() + "");
                                    temp.setM_lBuyPrice(mri.getM_lBuyPrice());
                                    temp.setM_lSellPrice(mri.getM_lSellPrice());
                                    temp.setM_fAvgPrice(mri.getM_fAvgPrice());
                                    temp.setM_nHand(mri.getM_nHand());
                                }
                            }
                            // Refreshes the list after the cached values have been merged.
                            initAdapter();
                            Logx.e(StringDecoder.decode("HhkeAzMWAxZXBRIWE1cUFhQfElcEHg0SSg") + mAllRealTime2s2.size());

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Creates the adapter once, sharing mAllRealTime2s, leftlList and oldmap, and wires it to the
     * buy-column header. Later calls only notify it. Nothing happens before initView has set
     * mListView.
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
     * Message 10 refreshes the list, and messages 0 and 1 carry reply maps from the EventBus
     * handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    // Drops the other pending refreshes so that a burst of replies causes one
                    // redraw. Example: replies at 0 ms and 100 ms queue refreshes for 500 ms and
                    // 600 ms; the first one removes the second and redraws once.
                    handler.removeMessages(10);
                    initAdapter();
                    break;
                case 0:
                    // Keeps the latest reply map in map_json. Null or empty maps are ignored.
                    map_json = (Map<String, Object>) msg.obj;
                    if (NetworkUtil.isNetworkConnected(getActivity()))

                    {
                        if (map_json != null && map_json.size() > 0) {//重要
                            setRealTimeData(map_json);
                        }
                    } else {
                        DUtils.toastShow(R.string._018004);
                        if (mLoadNoticeGroup != null) {
                            mLoadNoticeGroup.hide();
                        }
                    }
                    break;
                case 1:
                    map_json = (Map<String, Object>) msg.obj;
                    if (NetworkUtil.isNetworkConnected(getActivity())) {
                        if (map_json != null && map_json.size() > 0) {//重要
                            // The snapshot is taken before the new values are applied, so oldmap
                            // holds each row's values from before this reply.
                            setOldRealTimeData(map_json);
                            setRealTimeData(map_json);
                        }
                    } else {
                        DUtils.toastShow(R.string._018004);
                        if (mLoadNoticeGroup != null) {
                            mLoadNoticeGroup.hide();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private Map<String, Object> map_json;
    /**
     * 把当前行情保存到oldmap（旧数据）
     *
     * @param map json
     */
    public void setOldRealTimeData(Map<String, Object> map) {
        // The snapshot for each code is a new object because the allmap value is the live row,
        // which setRealTimeData changes next. Entities whose code is not in allmap are skipped,
        // and codes absent from this reply keep their older snapshot.
        List<IndicatorsEntity> list_r = (List<IndicatorsEntity>) map.get(StringDecoder.decode("HhkTHhQWAxgFBDIZAx4DDg"));
        if (list_r != null && list_r.size() > 0) {
            FunctionHelper.logD(StringDecoder.decode("kevon8PQk8_MkfnfV5H78JHix1cEHg0SSko") + list_r.size());
            for (int i = 0; i < list_r.size(); i++) {
                IndicatorsEntity temp = list_r.get(i);
                if (temp != null) {
                    MyRealTime2 t = allmap.get(temp.getM_cCode());
                    if (t != null) {
                        MyRealTime2 tn = new MyRealTime2(t.getM_lOpen(),
                                t.getM_lMaxPrice(), t.getM_lMinPrice(),
                                t.getM_lNewPrice(), t.getM_lTotal(),
                                t.getM_nSecond());
                        tn.setCode(t.getCode());
                        tn.setM_codeType(t.getM_codeType());
                        tn.setM_lTotal(t.getM_lTotal() + "");
                        tn.setM_nSecond(t.getM_nSecond() + "");
                        tn.setM_lBuyPrice(t.getM_lBuyPrice());
                        tn.setM_lSellPrice(t.getM_lSellPrice());
                        tn.setPriceunit(t.getPriceunit());
                        tn.setM_fAvgPrice(t.getM_fAvgPrice());
                        tn.setM_nHand(t.getM_nHand());
                        oldmap.put(t.getCode(), tn);
                    }
                }
            }
        }

        // Same snapshot for RealDate entries. Only the code of each entity is used, not its
        // contents.
        List<RealDate> list_w = (List<RealDate>) map.get(StringDecoder.decode("ExYDEgQ"));
        if (list_w != null && list_w.size() > 0) {
            FunctionHelper.logD(StringDecoder.decode("kevon8PQk8_MkfnfV5LT4ZHG8FcEHg0SSko") + list_w.size());
            for (int i = 0; i < list_w.size(); i++) {
                RealDate temp = list_w.get(i);
                if (temp != null) {
                    MyRealTime2 t = allmap.get(temp.getM_cCode());
                    if (t != null) {
                        MyRealTime2 tn = new MyRealTime2(t.getM_lOpen(),
                                t.getM_lMaxPrice(), t.getM_lMinPrice(),
                                t.getM_lNewPrice(), t.getM_lTotal(),
                                t.getM_nSecond());
                        tn.setCode(t.getCode());
                        tn.setM_codeType(t.getM_codeType());
                        tn.setM_lTotal(t.getM_lTotal() + "");
                        tn.setM_nSecond(t.getM_nSecond() + "");
                        tn.setM_lBuyPrice(t.getM_lBuyPrice());
                        tn.setM_lSellPrice(t.getM_lSellPrice());
                        tn.setPriceunit(t.getPriceunit());
                        tn.setM_fAvgPrice(t.getM_fAvgPrice());
                        tn.setM_nHand(t.getM_nHand());
                        oldmap.put(t.getCode(), tn);
                    }
                }
            }
        }

        // Same snapshot for StockEntity entries.
        List<StockEntity> list_q = (List<StockEntity>) map.get(StringDecoder.decode("BAMYFBwSGQMeAx4SBA"));
        if (list_q != null && list_q.size() > 0) {
            FunctionHelper.logD(StringDecoder.decode("kevon8PQk8_MkfnfV5_11pDS31cEHg0SSko") + list_q.size());
            for (int i = 0; i < list_q.size(); i++) {
                StockEntity temp = list_q.get(i);
                if (temp != null) {
                    MyRealTime2 t = allmap.get(temp.getM_cCode());
                    if (t != null) {
                        MyRealTime2 tn = new MyRealTime2(t.getM_lOpen(),
                                t.getM_lMaxPrice(), t.getM_lMinPrice(),
                                t.getM_lNewPrice(), t.getM_lTotal(),
                                t.getM_nSecond());
                        tn.setCode(t.getCode());
                        tn.setM_codeType(t.getM_codeType());
                        tn.setM_lTotal(t.getM_lTotal() + "");
                        tn.setM_nSecond(t.getM_nSecond() + "");
                        tn.setM_lBuyPrice(t.getM_lBuyPrice());
                        tn.setM_lSellPrice(t.getM_lSellPrice());
                        tn.setPriceunit(t.getPriceunit());
                        tn.setM_fAvgPrice(t.getM_fAvgPrice());
                        tn.setM_nHand(t.getM_nHand());
                        oldmap.put(t.getCode(), tn);
                    }
                }
            }
        }

        // Same snapshot for RealTime2 entries.
        List<RealTime2> list_h = (List<RealTime2>) map.get(StringDecoder.decode("Ax4aEkUE"));
        if (list_h != null && list_h.size() > 0) {
            FunctionHelper.logD(StringDecoder.decode("kevon8PQk8_MkfnfV5LT0JLZ4FcEHg0SSko") + list_h.size());
            for (int i = 0; i < list_h.size(); i++) {
                RealTime2 temp = list_h.get(i);
                if (temp != null) {
                    MyRealTime2 t = allmap.get(temp.getM_cCode());
                    if (t != null) {
                        MyRealTime2 tn = new MyRealTime2(t.getM_lOpen(),
                                t.getM_lMaxPrice(), t.getM_lMinPrice(),
                                t.getM_lNewPrice(), t.getM_lTotal(),
                                t.getM_nSecond());
                        tn.setCode(t.getCode());
                        tn.setM_codeType(t.getM_codeType());
                        tn.setM_lTotal(t.getM_lTotal() + "");
                        tn.setM_nSecond(t.getM_nSecond() + "");
                        tn.setM_lBuyPrice(t.getM_lBuyPrice());
                        tn.setM_lSellPrice(t.getM_lSellPrice());
                        tn.setPriceunit(t.getPriceunit());
                        tn.setM_fAvgPrice(t.getM_fAvgPrice());
                        tn.setM_nHand(t.getM_nHand());
                        oldmap.put(t.getCode(), tn);
                    }
                }
            }
        }
    }


    /**
     * 处理实时返回的数据
     *
     * @param map json
     */
    public void setRealTimeData(Map<String, Object> map) {
        // Counts row updates across all four lists. A row matched in more than one list is counted
        // once per list.
        int so = 0;

        List<IndicatorsEntity> list_r = (List<IndicatorsEntity>) map.get(StringDecoder.decode("HhkTHhQWAxgFBDIZAx4DDg"));
        if (list_r != null && list_r.size() > 0) {
            so += savaMyRealtime(mAllRealTime2s,
                    getMyRealtimeMap(list_r));

        }

        List<RealDate> list_w = (List<RealDate>) map.get(StringDecoder.decode("ExYDEgQ"));
        if (list_w != null && list_w.size() > 0) {
            so += savaMyRealtime(mAllRealTime2s,
                    getMyRealtime2MapWai(list_w));

        }

        List<StockEntity> list_q = (List<StockEntity>) map.get(StringDecoder.decode("BAMYFBwSGQMeAx4SBA"));
        if (list_q != null && list_q.size() > 0) {
            // StockEntity replies are converted by StockBasic.getStockRealtimeMap rather than by a
            // method in this class.
            so += savaMyRealtime(mAllRealTime2s,
                    StockBasic.getStockRealtimeMap(list_q));

        }

        List<RealTime2> list_h = (List<RealTime2>) map.get(StringDecoder.decode("Ax4aEkUE"));
        if (list_h != null && list_h.size() > 0) {
            so += savaMyRealtime(mAllRealTime2s,
                    getMyRealtimeMap2(list_h));

        }
        // Only when at least one row changed is a redraw queued 500 ms later and the loader
        // hidden; if nothing matched, the loader stays visible.
        if (so > 0) {
            Logx.d(StringDecoder.decode("kevon8PQk8_MkfnfVxkYAx4RDjMWAxYkEgM0HxYZEBIT"));
            handler.sendEmptyMessageDelayed(10, 500);
            if (mLoadNoticeGroup != null) {
                mLoadNoticeGroup.hide();
            }
        }
    }



    /**
     * Both requests are built from the current leftlList, so initData must have loaded the records
     * first for any codes to be sent.
     */
    public void requestData() {
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            getTopValues(leftlList);
            getMainData(leftlList);
        } else {
            DUtils.toastShow(R.string._018004);
        }
    }


    private void initView() {
        mListView = (ListView) view.findViewById(R.id.list);
        mListView.setOnItemClickListener(this);
        mRootView = (RelativeLayout) view.findViewById(R.id.root_view);
        mLoadNoticeGroup = (LoadNoticeGroup) view.findViewById(R.id.loading_group);
        // The loader's reload button reruns the whole database load and request cycle.
        mLoadNoticeGroup.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

    }

    public void initModeOfDayOrNight() {
        // Rereads the setting each time, so a mode changed elsewhere takes effect on the next
        // resume or show.
        nightModle = AboutController.getNightModle(getActivity());

        // Example: with night stored, onCreateView sets isCreate to true, so this branch applies
        // night and flips it to false. Later calls then do nothing until day is stored, which
        // matches the else branch and flips the flag back.
        if (nightModle && isCreate) {
            if (adapter != null) {
                adapter.setInNightOrDayMode(nightModle);
                adapter.notifyDataSetChanged();
            }
            isCreate = !isCreate;
            // Opaque near-black background for night; the day branch uses opaque white.
            mRootView.setBackgroundColor(0xff101419);
        } else if (!nightModle && !isCreate) {
            if (adapter != null) {
                adapter.setInNightOrDayMode(nightModle);
                adapter.notifyDataSetChanged();
            }
            isCreate = !isCreate;
            mRootView.setBackgroundColor(0xffffffff);
        }

    }


    public void getTopValues(List<AllData> mAllData) {

        // Each record becomes an MCodeByte: its code bytes are copied into a new 6-byte buffer,
        // and its code type is converted to bytes.
        List<MCodeByte> m_mCodeBytes = new ArrayList<MCodeByte>();
        for (int i = 0; i < mAllData.size(); i++) {
            MCodeByte mCodeByte = new MCodeByte();
            AllData mAllData2 = mAllData.get(i);
            mCodeByte.m_cCode2 = DataByteUtil.byteArrayAssign(
                    mAllData2.getStock_code().getBytes(), new byte[6]);
            mCodeByte.m_cCodeType2 = DataByteUtil.shortToByte(mAllData2.getStock_codetype());
            m_mCodeBytes.add(mCodeByte);
        }
        Intent send_intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        send_intent.putExtra(StringDecoder.decode("Aw4HEg"),
                1);

        // Packs the codes into a type-513 packet, the type onEventMainThread routes to message 0,
        // and sends it through the socket controller.
        byte[] b2 = Tcp_Conn_Controller.realPackage(m_mCodeBytes, (short) 513);
        send_intent.putExtra(StringDecoder.decode("FhQDHhgZ"),
                ConstUtils.BORDCAS_MARKET_FRAGMENT);
        send_intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), b2);
        SocketBrookeController.getInstance().send(b2);

    }

    public void getMainData(List<AllData> mAllData) {

        // Builds the same per-code entries as getTopValues.
        List<MCodeByte> m_mCodeBytes = new ArrayList<MCodeByte>();
        for (int i = 0; i < mAllData.size(); i++) {
            MCodeByte mCodeByte = new MCodeByte();
            AllData mAllData2 = mAllData.get(i);
            mCodeByte.m_cCode2 = DataByteUtil.byteArrayAssign(
                    mAllData2.getStock_code().getBytes(), new byte[6]);
            mCodeByte.m_cCodeType2 = DataByteUtil.shortToByte(mAllData2.getStock_codetype());
            m_mCodeBytes.add(mCodeByte);
        }
        Intent send_intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        send_intent.putExtra(StringDecoder.decode("Aw4HEg"),
                1);

        // Type 2561, whose replies become message 1 and are snapshotted into oldmap before being
        // applied.
        byte[] b2 = Tcp_Conn_Controller.realPackage(m_mCodeBytes, (short) 2561);
        send_intent.putExtra(StringDecoder.decode("FhQDHhgZ"),
                ConstUtils.BORDCAS_MARKET_FRAGMENT);
        send_intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), b2);
        SocketBrookeController.getInstance().send(b2);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The clicked position indexes leftlList directly. The details screen gets the name, code,
        // code type and previous close, plus an empty list.
        AllData mAllData = leftlList.get(position);
        ArrayList<CodeBean> mCodeBeen = new ArrayList<>();
        CodeBean mCodeBean = new CodeBean(mAllData.getStock_name(), mAllData.getStock_code(),
                mAllData.getStock_codetype(), mAllData.getPreclose());

        BaseDetailsViewFutures.startActivity(getActivity(), mCodeBean, mCodeBeen);
    }
}
