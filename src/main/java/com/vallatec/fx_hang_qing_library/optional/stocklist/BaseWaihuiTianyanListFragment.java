/*
 * Shows a pull-to-refresh list of live quotes for one group of instruments, chosen by an integer
 * type passed in the fragment arguments. initData picks the matching AllData entries, builds one
 * MyRealTime2 row per entry, reads a cached snapshot and calls requestData. requestData sends two
 * subscription packets over the socket controller. Replies arrive as EventBus MessageEvents and go
 * through the main-thread Handler, which merges them into the rows by code and redraws. The row
 * list is saved to the same cache key on pause and on hide, and reloaded on the next initData.
 */
package com.vallatec.fx_hang_qing_library.optional.stocklist;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.entity.markentity.MyRealTime2;
import com.vallatec.fx_hang_qing_library.optional.adapter.BaseWaihuiTianyanListAdapter;
import com.vallatec.fx_hang_qing_library.optional.anaother.CodeBean;
import com.vallatec.fx_hang_qing_library.optional.baseview.BaseDetailsViewWaihuiTianyan;
import com.vallatec.fx_hang_qing_library.optional.controller.ExRightController;
import com.vallatec.fx_hang_qing_library.optional.controller.SocketBrookeController;
import com.vallatec.fx_hang_qing_library.optional.controller.StockInitController;
import com.vallatec.fx_hang_qing_library.optional.util.Logx;
import com.vallatec.fx_hang_qing_library.optional.util.StockUtils;
import com.vallatec.fx_hang_qing_library.optional.widget.LoadNoticeGroup;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.AllData;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.IndicatorsEntity;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.MCodeByte;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.RealDate;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageDownload;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageEvent;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.ConstUtils;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.DataByteUtil;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.Tcp_Conn_Controller;
import com.vallatec.fx_hang_qing_library.util_tool.DUtils;
import com.vallatec.fx_hang_qing_library.util_tool.NetworkUtil;
import com.vallatec.fx_hang_qing_library.view.ClassicsHeader;
import com.vallatec.fx_hang_qing_library.view.firstpageslide.SmartFooter;
import com.vallatec.fx_hang_qing_library.view.widget.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import protect.strings.StringDecoder;

public class BaseWaihuiTianyanListFragment extends BaseFragment implements View.OnClickListener
                                                       , AdapterView.OnItemClickListener
                                                       , OnLoadMoreListener, OnRefreshListener {

    /**
     * Log prefix used by every Logx call here: the simple class name plus a short separator.
     */
    private final String CLASS = BaseWaihuiTianyanListFragment.class.getSimpleName()+StringDecoder.decode("Vw");
    /**
     * Values accepted for mRequestDataType. A missing or -1 argument keeps the default -1, which
     * selects by code type instead of by code list.
     */
    public static final int TYPE_WAIHUI = 1;
    public static final int TYPE_GUI_JIN_SHU = 2;
    public static final int TYPE_YUAN_YOU = 3;

    /**
     * Codes for TYPE_WAIHUI. initData keeps an AllData entry only when its stock_code equals one
     * of these exactly, so the case and spacing must match the server codes.
     */
    public static final String[] CODE_WAIHUI = {StringDecoder.decode("MDUnIiQz"),
            StringDecoder.decode("IiQzPScu"), StringDecoder.decode("NiIzPScu"),
            StringDecoder.decode("MiIlMDUn"), StringDecoder.decode("MDUnPScu"),
            StringDecoder.decode("MiIlPScu"), StringDecoder.decode("MDUnND8x"),
            StringDecoder.decode("OS0zPScu"), StringDecoder.decode("JDAzPScu"),
            StringDecoder.decode("IiQzJDAz"), StringDecoder.decode("NiIzOS0z"),
            StringDecoder.decode("IiQzNDk_"), StringDecoder.decode("IiQzNDYz"),
            StringDecoder.decode("MiIlNDYz"), StringDecoder.decode("NiIzNDYz"),
            StringDecoder.decode("MiIlIiQz"),
            "EURCHF", "CADJPY", "USDDKK", "USDNOK", "USDSEK", "USDCHF", "AUDUSD", "EURAUD", "EURNZD", "AUDCHF", "CADCHF", "NZDUSD", "USDHKD"};
    /**
     * Code list for TYPE_GUI_JIN_SHU, matched the same exact way as CODE_WAIHUI.
     */
    public static final String[] CODE_GUI_JIN_SHU = {StringDecoder.decode("LzYiIiQz"),
            StringDecoder.decode("LzYwIiQz"), StringDecoder.decode("NDgnJzIl")};
    /**
     * Code list for TYPE_YUAN_YOU, matched the same exact way as CODE_WAIHUI.
     */
    public static final String[] CODE_YUAN_YOU = {StringDecoder.decode("OS44O0VH"),
            StringDecoder.decode("NSM4O0VH")};


    private SmartRefreshLayout mPullRefreshLayout;
    private ListView mListView;
    private LoadNoticeGroup mLoadNoticeGroup;
    private RelativeLayout mRootView;
    private View view;
    private BaseWaihuiTianyanListAdapter adapter;
    /**
     * Row models, kept index-aligned with leftlList. The adapter gets this list instance once, so
     * it is cleared and refilled in place, never replaced.
     */
    protected ArrayList<MyRealTime2> mAllRealTime2s = new ArrayList<MyRealTime2>();

    /**
     * Copy of each row's values from just before the latest push reply, keyed by code. The adapter
     * gets this same map instance when it is built.
     */
    protected Map<String, MyRealTime2> oldmap = new HashMap<String, MyRealTime2>();
    /**
     * Index from code to the live row object in mAllRealTime2s, so replies and cache entries
     * update rows without a list search. If two rows share a code, the later one wins.
     */
    protected Map<String, MyRealTime2> allmap = new HashMap<String, MyRealTime2>();
    /**
     * Number of entries selected by the last initData; only written here.
     */
    int size=0;
    /**
     * Selected AllData entries, in list order. Its size is used throughout to tell whether
     * initData has already succeeded.
     */
    private List<AllData> leftlList = new ArrayList<>();

    /**
     * Factory. The bundle should carry the request type under the key read in onCreate; without it
     * the fragment uses the code-type filter.
     */
    public static BaseWaihuiTianyanListFragment newInstance(Bundle bundle) {
        BaseWaihuiTianyanListFragment fragment = new BaseWaihuiTianyanListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 请求数据类型
     */
    private int mRequestDataType = -1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mName = StringDecoder.decode("ktPhkcbwEQUWEBoSGQM");
        super.onCreate(savedInstanceState);
        // getInt returns the -1 default when the key is absent, so mRequestDataType only changes
        // when the caller supplies a type.
        Bundle bundle = getArguments();
        if(bundle != null){
            int type = bundle.getInt(StringDecoder.decode("JTImIjIkIygzNiM2KCMuJzI"), -1);
            if(type != -1){
                mRequestDataType = type;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logx.d(CLASS+StringDecoder.decode("VxgZNAUSFgMSIR4SAFcDDgcSSg") + mRequestDataType);
        // The inflated view is kept across onCreateView calls. It must first be detached from any
        // old parent, since Android rejects adding a view that already has one.
        if(view!=null){
            ViewGroup parent = (ViewGroup) view.getParent();
            if(parent!=null){
                parent.removeView(view);
            }
        }else{
            // Inflated without a parent, and initView runs only on this first inflation, so the
            // listeners are attached once.
            view = inflater.inflate(R.layout.base_waihui_list_layout, null);
            initView();
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The fragment can be notified while its activity is gone or closing. Touching EventBus or
        // the cache then is skipped.
        if(getActivity()==null || getActivity().isFinishing()){
            return;
        }
        Logx.d(CLASS+StringDecoder.decode("VxgZPx4TExIZNB8WGRASE1cfHhMTEhlK") + hidden);
        // When hidden, it stops receiving push events and saves the current rows under the same
        // cache key that onPause and initData use.
        if(hidden){
            if(EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
            String cacheKey = StringDecoder.decode("BRIWGygTFgMWKB8GKBseBAM");
            StockInitController.getInstance().saveCache(cacheKey + mRequestDataType, cacheKey + mRequestDataType, mAllRealTime2s);
        }else{
            // An empty leftlList means no successful load yet. initData then rebuilds the rows and
            // ends with its own requestData, so the call below may send the request a second time.
            if(leftlList.size()==0){
                initData();
            }
            // Registration must come before requestData so the replies to it are delivered to this
            // fragment.
            if(isVisible()){
                if(!EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().register(this);
                requestData();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mIsVisibleToUser is read after the super call. requestData still returns early unless
        // the fragment is also visible.
        if(mIsVisibleToUser)
            requestData();
    }

    @Override
    public void onResume() {
        Logx.i(CLASS+StringDecoder.decode("VxgZJRIEAhoSVwMOBxJK") + mRequestDataType);
        // Only a visible fragment registers and requests. A hidden one waits for
        // onHiddenChanged(false).
        if(isVisible()){
            if(!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            // initData already ends with requestData, so the two branches never both request.
            if(leftlList.size()==0) {
                initData();
            }else{
                requestData();
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        Logx.i(CLASS+StringDecoder.decode("VxgZJxYCBBI"));
        // Unregistered before super.onPause, so no further pushes touch the rows while they are
        // being saved.
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
       super.onPause();
        // Cache key is the prefix plus the type, for example prefix+"1" for TYPE_WAIHUI, so each
        // type keeps its own snapshot.
        String cacheKey = StringDecoder.decode("BRIWGygTFgMWKB8GKBseBAM");
        StockInitController.getInstance().saveCache(cacheKey + mRequestDataType, cacheKey + mRequestDataType, mAllRealTime2s);
    }



    @Override
    public void onDestroy() {
        // Any exception from unregistering is swallowed so that super.onDestroy always runs.
        try {
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        }catch (Exception ex){

        }
        Logx.d(CLASS+StringDecoder.decode("VxgZMxIEAwUYDg"));
        super.onDestroy();
    }

    /**
     * Latest push payload, shared with the Handler. Only the newest map is kept, so several events
     * before one message is handled all use the last payload.
     */
    private Map<String, Object> map_json;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent mEvent){
        switch (mEvent.m_nType){
            // 2561 is 0x0a01, the packet type getMainData sends. Payloads of this type also get a
            // snapshot into oldmap (Handler what 1).
            case 2561:
                map_json = mEvent.map;
                handler.sendEmptyMessage(1);
                break;
            // 513 is 0x0201, the packet type getTopValues sends. Payloads of this type are merged
            // without a snapshot (Handler what 0).
            case 513:
                map_json = mEvent.map;
                handler.sendEmptyMessage(0);
                break;
            // Event types 1 here, and 17 and 4369 below, all rebuild the whole list from the
            // current AllData source.
            case 1:
                Logx.i(CLASS+StringDecoder.decode("V1eR6_qS_daS7t-SwMWfyOmR-dI"));
                initData();
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageDownload mEvent){
        switch (mEvent.m_nType){
            case 17:
                Logx.e(CLASS+StringDecoder.decode("Vx4ZHgNXAw8Dk8_8n8rKODw"));
                initData();
                break;
            case 4369:
                Logx.e(CLASS+StringDecoder.decode("Vx4ZHgNXAw8DkvHyktrvODw"));
                initData();
                break;
        }
    }


    /**
     * Rebuilds leftlList, the rows and both maps from scratch, then requests the cache and live
     * data. It is safe to call again; every call clears the earlier state first.
     */
    public void initData() {
        leftlList.clear();
        size=0;
        List<AllData> marketdata = new ArrayList<>();
        // An empty source starts stock initialisation, but the loops below still read the list as
        // it is now. If it is still empty, the method ends in the net-error branch.
        if(ExRightController.getInstance().getAllData().size()<=0){
            StockInitController.getInstance().startInitStock();
        }
        // For the default type, entries are kept by code type alone. -32512 and -32256 are the
        // shorts 0x8100 and 0x8200.
        if(mRequestDataType==-1){
            for (AllData bean : ExRightController.getInstance().getAllData()) {
                String stock_code = bean.getStock_code();
                if(!TextUtils.isEmpty(stock_code)) {
                    for(AllData data : marketdata){
                        if(data!=null) {
                            if(stock_code.equals(data.getStock_code())){
                                //重复数据跳出循环
                                break;
                            }
                        }
                    }
                }

                short codeType = bean.getStock_codetype();
                if(codeType==-32512||codeType==-32256) {
                    marketdata.add(bean);
                }
            }
        }else if(mRequestDataType==TYPE_WAIHUI){
            // The inner loop over marketdata only breaks out of itself. Selection depends on the
            // code-list match below.
            for (AllData bean : ExRightController.getInstance().getAllData()) {
                String stock_code = bean.getStock_code();
                if(!TextUtils.isEmpty(stock_code)) {
                    for(AllData data : marketdata){
                        if(data!=null) {
                            if(stock_code.equals(data.getStock_code())){
                                //重复数据跳出循环
                                break;
                            }
                        }
                    }
                }
                // An entry is added at most once per source entry because of the break. The same
                // code appearing twice in the source is added twice.
                if(!TextUtils.isEmpty(stock_code)) {
                    for(String data : CODE_WAIHUI){
                        if(stock_code.equals(data)){
                            marketdata.add(bean);
                            break;
                        }
                    }
                }
            }
        }else if(mRequestDataType==TYPE_GUI_JIN_SHU){
            for (AllData bean : ExRightController.getInstance().getAllData()) {
                String stock_code = bean.getStock_code();
                if(!TextUtils.isEmpty(stock_code)) {
                    for(AllData data : marketdata){
                        if(data!=null) {
                            if(stock_code.equals(data.getStock_code())){
                                //重复数据跳出循环
                                break;
                            }
                        }
                    }
                }
                if(!TextUtils.isEmpty(stock_code)) {
                    for(String data : CODE_GUI_JIN_SHU){
                        if(stock_code.equals(data)){
                            marketdata.add(bean);
                            break;
                        }
                    }
                }
            }
        }else if(mRequestDataType==TYPE_YUAN_YOU){
            for (AllData bean : ExRightController.getInstance().getAllData()) {
                String stock_code = bean.getStock_code();
                if(!TextUtils.isEmpty(stock_code)) {
                    for(AllData data : marketdata){
                        if(data!=null) {
                            if(stock_code.equals(data.getStock_code())){
                                //重复数据跳出循环
                                break;
                            }
                        }
                    }
                }
                if(!TextUtils.isEmpty(stock_code)) {
                    for(String data : CODE_YUAN_YOU){
                        if(stock_code.equals(data)){
                            marketdata.add(bean);
                            break;
                        }
                    }
                }
            }
        }else{
            // Any other type is looked up in the LitePal database. The type is wrapped on both
            // sides by the same StringDecoder value, and the where clause comes from
            // StringDecoder.
            String wrap = StringDecoder.decode("Ug");
            marketdata = LitePal.where(StringDecoder.decode("BAMYFBwoFBgTEgMOBxJXVxseHBJXSA"), wrap+mRequestDataType+wrap).find(AllData.class);
        }
        leftlList.addAll(marketdata);
        size = marketdata.size();
        Logx.i(CLASS+StringDecoder.decode("HhkeAzMWAxZXBRIWE1cRBRgaVxMWAxYVFgQSVwQeDRJK") + leftlList.size()+StringDecoder.decode("VwMOBxJK")+mRequestDataType);


        // All three row structures are cleared together. Rows, allmap and oldmap must never mix
        // entries from two different selections.
        mAllRealTime2s.clear();
        allmap.clear();
        oldmap.clear();
        // With nothing selected, it shows the error notice and returns before building the
        // adapter, so no request is sent.
        if(leftlList.size()==0){
            Logx.e(StringDecoder.decode("HhkeAzMWAxZXGxIRAxs7HgQDV0pXRw"));
            if(mLoadNoticeGroup!=null){
                mLoadNoticeGroup.initNetError();
            }
            return;
        }else{
            if(mLoadNoticeGroup!=null){
                mLoadNoticeGroup.initDataOK();
            }
        }

        // One row per selected entry, in the same order, so list position i in the adapter maps to
        // leftlList.get(i) in onItemClick.
        for(int i=0;i<leftlList.size();i++){
            AllData bean = leftlList.get(i);
            mAllRealTime2s.add(StockUtils.getFromData(bean));
        }


        for (int i = 0; i < mAllRealTime2s.size(); i++) {
            allmap.put(mAllRealTime2s.get(i).getCode(), mAllRealTime2s.get(i));
        }

        String cacheKey = StringDecoder.decode("BRIWGygTFgMWKB8GKBseBAM");
        // The cached list comes back through the Handler as what 3. Those rows only fill prices
        // that are still empty at that moment.
        StockInitController.getInstance().readCache(cacheKey + mRequestDataType, cacheKey + mRequestDataType, handler, 3);

        initAdapter();
        requestData();
    }

    /**
     * Builds the adapter once, over the shared lists and oldmap. Later calls only notify, so the
     * data must change in place in those objects.
     */
    public void initAdapter(){
        if(mListView !=null){
            if(adapter==null){
                adapter = new BaseWaihuiTianyanListAdapter(getActivity(), mAllRealTime2s, leftlList, false, oldmap);
                mListView.setAdapter(adapter);
            }else {
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Merges both payload lists from one push into the rows, then schedules a single redraw when
     * at least one row matched.
     */
    public void setRealTimeData(Map<String, Object> map_json) {
        int saveNum = 0;
        // Indicator entries and real-time entries sit under two keys in the same map. Either may
        // be missing or empty.
        List<IndicatorsEntity> rights = (List<IndicatorsEntity>) map_json.get(StringDecoder.decode("HhkTHhQWAxgFBDIZAx4DDg"));
        if (rights != null && rights.size() > 0) {
            saveNum = savaMyRealtime(mAllRealTime2s, getMyRealtimeMap(rights));
        }

        List<RealDate> m_realDates = (List<RealDate>) map_json.get(StringDecoder.decode("ExYDEgQ"));
        if (m_realDates != null && m_realDates.size() > 0) {
            saveNum += savaMyRealtime(mAllRealTime2s, getMyRealtime2MapWai(m_realDates));
        }


        // saveNum counts row matches across both lists. A code found in both adds 2. The redraw is
        // delayed 200 ms and goes through what 2, which removes pending duplicates.
        if (saveNum > 0) {
            Logx.d(CLASS+StringDecoder.decode("V5PPzJH531cEHg0SSko")+saveNum+StringDecoder.decode("VxseBANXAw4HEko")+mRequestDataType);
            handler.sendEmptyMessageDelayed(2, 200);
            if(mLoadNoticeGroup!=null&&mLoadNoticeGroup.getVisibility()!=View.GONE) {
                mLoadNoticeGroup.hide();
            }
        }
    }

    /**
     * Copies fresh values into the rows of lx that have a code in the given map, and returns how
     * many rows matched. For example, 3 rows and a map holding 2 of their codes returns 2. Rows
     * with no entry keep their values.
     */
    public static int savaMyRealtime(ArrayList<MyRealTime2> lx, Map<String, MyRealTime2> oldmap) {
        int saveCount = 0;
        for (int i = 0; i < lx.size(); i++) {
            MyRealTime2 temp = lx.get(i);
            MyRealTime2 mt = oldmap.get(temp.getCode());
            // The four prices are scaled down by 1000000, so 1500000000 becomes 1500. The other
            // fields are copied unscaled.
            if (mt != null) {
                //开盘价
                temp.setM_lOpen(mt.getM_lOpen() / 1000000);
                //最新价格
                temp.setM_lNewPrice(mt.getM_lNewPrice() / 1000000);
                //最高价格
                temp.setM_lMaxPrice(mt.getM_lMaxPrice() / 1000000);
                //最低价格
                temp.setM_lMinPrice(mt.getM_lMinPrice() / 1000000);


                // All these fields are copied whether or not the map builder set them. The
                // RealDate builder sets buy and sell but not average price or hand; the indicator
                // builder does the reverse.
                temp.setM_codeType(mt.getM_codeType());
                temp.setM_lTotal(mt.getM_lTotal());
                temp.setM_nSecond(mt.getM_nSecond());

                temp.setM_fAvgPrice(mt.getM_fAvgPrice());
                temp.setM_lBuyPrice(mt.getM_lBuyPrice());
                temp.setM_lSellPrice(mt.getM_lSellPrice());
                temp.setM_nHand(mt.getM_nHand());

                saveCount++;
            }
        }
        return saveCount;
    }

    /**
     * Converts RealDate entries into rows keyed by code. Null input gives an empty map, and a
     * repeated code keeps the last entry.
     */
    public static Map<String, MyRealTime2> getMyRealtime2MapWai(List<RealDate> mAllRealTime) {
        Map<String, MyRealTime2> realTimeMap = new HashMap<>();
        if (mAllRealTime != null) {
            for (int i = 0; i < mAllRealTime.size(); i++) {
                RealDate temp = mAllRealTime.get(i);
                // Each numeric field goes through its string form into Double.parseDouble, so any
                // numeric getter type becomes a double.
                MyRealTime2 myRealTime = new MyRealTime2(Double.parseDouble(temp.getM_lOpen() + ""),
                        Double.parseDouble(temp.getM_lMaxPrice() + ""), Double.parseDouble(temp.getM_lMinPrice() + "")
                        , Double.parseDouble(temp.getM_lNewPrice() + ""), temp.getM_lTotal() + "", temp.getM_nSecond() + "");
                myRealTime.setCode(temp.getM_cCode());
                myRealTime.setM_codeType(temp.getM_cCodeType());

                myRealTime.setM_lTotal(temp.getM_lTotal()+"");
                myRealTime.setM_nSecond(temp.getM_nSecond()+"");
                myRealTime.setM_lBuyPrice(temp.getM_lBuyPrice());
                myRealTime.setM_lSellPrice(temp.getM_lSellPrice());
                realTimeMap.put(temp.getM_cCode(), myRealTime);
            }
        }
        return realTimeMap;
    }

    /**
     * Same conversion for IndicatorsEntity. It sets average price and hand instead of buy and sell
     * prices.
     */
    public static Map<String, MyRealTime2> getMyRealtimeMap(List<IndicatorsEntity> mAllRealTime) {
        Map<String, MyRealTime2> realTimeMap = new HashMap<>();
        if (mAllRealTime != null) {
            for (int i = 0; i < mAllRealTime.size(); i++) {
                IndicatorsEntity temp = mAllRealTime.get(i);
                MyRealTime2 myRealTime = new MyRealTime2(Double.parseDouble(temp.getM_lOpen() + ""),
                        Double.parseDouble(temp.getM_lMaxPrice() + ""), Double.parseDouble(temp.getM_lMinPrice() + "")
                        , Double.parseDouble(temp.getM_lNewPrice() + ""), temp.getM_lTotal() + "", temp.getM_nSecond() + "");
                myRealTime.setCode(temp.getM_cCode());
                myRealTime.setM_codeType(temp.getM_cCodeType());

                myRealTime.setM_lTotal(temp.getM_lTotal()+"");
                myRealTime.setM_nSecond(temp.getM_nSecond()+"");
                myRealTime.setM_fAvgPrice(temp.getM_fAvgPrice());
                myRealTime.setM_nHand(temp.getM_nHand());
                realTimeMap.put(temp.getM_cCode(), myRealTime);
            }
        }
        return realTimeMap;
    }

    /**
     * Checks the socket heartbeat, reconnecting if it is stale, then sends both subscription
     * packets for every entry in leftlList.
     */
    public void requestData() {
        Logx.d(CLASS+StringDecoder.decode("BRIGAhIEAzMWAxZXAw4HEko") + mRequestDataType
                +StringDecoder.decode("Vxo-BCEeBB4VGxIjGCIEEgVK")+mIsVisibleToUser
                +StringDecoder.decode("Vx4EIR4EHhUbEko")+isVisible()
                +StringDecoder.decode("Vx4EJRIEAhoSE0o")+isResumed()
                +StringDecoder.decode("Vx4EPx4TExIZSg")+isHidden()
                +StringDecoder.decode("Vxo-BD8eExMSGUo")+mIsHidden);
        // Both flags must be true. A fragment that is visible but not the current page sends
        // nothing.
        if(!isVisible()||!mIsVisibleToUser){
            return;
        }
        // Whole seconds since the last heartbeat. For example, 20000 ms ago gives 20, which is
        // above 15 and starts a reconnect before the packets are sent.
        long time = (System.currentTimeMillis() - SocketBrookeController.getInstance().getmSocketHeartTime()) / 1000;

        Logx.i(StringDecoder.decode("n9b7kfTySUlJSUlJBBIFAR4UElcEGBQcEgM_EhYFAyMeGhJXEQUYGlcZGABXEx4REUo") + time);

        if (time > 15) {
            SocketBrookeController.getInstance().startConnect();
        }
        getTopValues(leftlList);
        getMainData(leftlList);
    }


    /**
     * Runs once per inflated view. It wires the refresh layout, the list and the reload notice.
     */
    private void initView() {
        mPullRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.pull_refresh_layout);
        if (mPullRefreshLayout != null) {
            ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
            classicsHeader.setEnableLastTime(false);
            mPullRefreshLayout.setRefreshHeader(classicsHeader);
            mPullRefreshLayout.setRefreshFooter(new SmartFooter(getActivity()));
            mPullRefreshLayout.setOnRefreshListener(this);
            mPullRefreshLayout.setOnLoadMoreListener(this);
            // Only pull-down refresh is used. Load-more is off here, and pull-up is off on the
            // list below.
            mPullRefreshLayout.setEnableLoadMore(false);
            mPullRefreshLayout.setBackgroundColor(Color.WHITE);
        }

        // The layout's elv_global element must be a PullableListView, or the cast below throws.
        mListView = (ListView) view.findViewById(R.id.elv_global);
        ((PullableListView) mListView).setCanPullUp(false);
        mListView.setVerticalFadingEdgeEnabled(false);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setOnItemClickListener(this);
        mRootView = (RelativeLayout) view.findViewById(R.id.root_view);
        mRootView.setBackgroundColor(Color.WHITE);
        mLoadNoticeGroup = (LoadNoticeGroup) view.findViewById(R.id.loading_group);
        // Reload from the notice runs the full initData, which re-selects entries and requests
        // again.
        mLoadNoticeGroup.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    //top
    public void getTopValues(List<AllData> bigStockdatas) {
        // One MCodeByte per entry: the code bytes go into a 6-byte buffer, and the code type is
        // converted from its short.
        List<MCodeByte> codeByteList = new ArrayList<>();
        for (int i = 0; i < bigStockdatas.size(); i++) {
            MCodeByte codeByte = new MCodeByte();
            AllData bean = bigStockdatas.get(i);
            byte[] bcodes = new byte[6];
            // getBytes uses the platform default charset.
            byte[] scodes = bean.getStock_code().getBytes();
            byte[] codes = DataByteUtil.byteArrayAssign(scodes, bcodes);
            byte[] type = DataByteUtil.shortToByte(bean.getStock_codetype());
            codeByte.m_cCode2 = codes;
            codeByte.m_cCodeType2 = type;

            codeByteList.add(codeByte);
        }
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
        // Packet type 0x0201 (513). Only the byte array is sent through the socket controller.
        byte[] indicator = Tcp_Conn_Controller.realPackage(codeByteList, (short) 0x0201);
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"), ConstUtils.BORDCAS_MARKET_FRAGMENT);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), indicator);
        SocketBrookeController.getInstance().send(indicator);
    }

    public void getMainData(List<AllData> stockdatas) {
        List<MCodeByte> codeByteList = new ArrayList<>();
        for (int i = 0; i < stockdatas.size(); i++) {
            MCodeByte codeByte = new MCodeByte();
            AllData bean = stockdatas.get(i);
            byte[] bcodes = new byte[6];
            byte[] scodes = bean.getStock_code().getBytes();
            byte[] codes = DataByteUtil.byteArrayAssign(scodes, bcodes);
            byte[] type = DataByteUtil.shortToByte(bean.getStock_codetype());
            codeByte.m_cCode2 = codes;
            codeByte.m_cCodeType2 = type;
            codeByteList.add(codeByte);
        }
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
        // Packet type 0x0a01 (2561). It is built the same way as in getTopValues but uses a
        // different packet type.
        byte[] real = Tcp_Conn_Controller.realPackage(codeByteList, (short) 0x0a01);
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"), ConstUtils.BORDCAS_MARKET_FRAGMENT);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), real);
        SocketBrookeController.getInstance().send(real);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rapid repeated taps are ignored so that one detail screen opens per tap.
        if (ExRightController.isDoubleClick()) {
            return;
        }
        AllData bean = leftlList.get(position);
        ArrayList<CodeBean> typeList = new ArrayList<CodeBean>();
        CodeBean cCodeType = new CodeBean(bean.getStock_name(), bean.getStock_code(), bean.getStock_codetype(), bean.getPreclose());
        // Without a network it only shows a toast; the detail screen still opens.
        if(!NetworkUtil.isNetworkConnected(FXMyApplication.getInstance())){
            DUtils.toastShow(R.string._018004);
        }
        // The detail screen gets the tapped entry's name, code, code type and previous close, plus
        // an empty list.
        BaseDetailsViewWaihuiTianyan.startActivity(getActivity(), cCodeType, typeList);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With a network, it loads or requests, then schedules what 4001 to end the refresh
        // animation 1500 ms later. Without one, it ends it at once as failed.
        if (NetworkUtil.isNetworkConnected(FXMyApplication.getInstance())) {
            Logx.d(CLASS+StringDecoder.decode("VxgZJRIRBRIEHw"));
            if(leftlList.size()==0) {
                initData();
            }else{
                requestData();
            }
            // Removing pending 4001 messages first leaves one finish per refresh gesture, even
            // when pulls come quickly.
            handler.removeMessages(4001);
            android.os.Message message = handler.obtainMessage(4001);
            message.arg2 = 1000;
            handler.sendMessageDelayed(message, 1500);
        } else {
            mPullRefreshLayout.finishRefresh(false);
        }
    }


    /**
     * Runs on the main looper, the same thread as the MAIN-mode subscribers, so map_json and the
     * rows are only touched on that thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            try {
                // Messages delayed past the activity's end are dropped. Any exception inside is
                // caught and printed.
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                switch (message.what) {
                    case 1:
                        // Before merging, each listed code's current row values are copied into a
                        // new object in oldmap. oldmap then holds the values from before this
                        // update.
                        if (map_json != null && map_json.size() > 0) {
                            List<RealDate> m_realDates = (List<RealDate>) map_json.get(StringDecoder.decode("ExYDEgQ"));
                            if(m_realDates!=null&&m_realDates.size()>0){
                                for(int i=0;i<m_realDates.size();i++){
                                    RealDate bean = m_realDates.get(i);
                                    if (bean != null) {
                                        // Codes that are not in the current selection are skipped.
                                        MyRealTime2 myrtBean = allmap.get(bean.getM_cCode());
                                        if (myrtBean != null) {
                                            MyRealTime2 cbean = new MyRealTime2(myrtBean.getM_lOpen(), myrtBean.getM_lMaxPrice(),
                                                    myrtBean.getM_lMinPrice(), myrtBean.getM_lNewPrice(), myrtBean.getM_lTotal(), myrtBean.getM_nSecond());
                                            cbean.setCode(myrtBean.getCode());
                                            cbean.setM_codeType(myrtBean.getM_codeType());
                                            cbean.setM_lTotal(myrtBean.getM_lTotal()+"");
                                            cbean.setM_nSecond(myrtBean.getM_nSecond()+"");
                                            cbean.setM_lBuyPrice(myrtBean.getM_lBuyPrice());
                                            cbean.setM_lSellPrice(myrtBean.getM_lSellPrice());
                                            cbean.setPriceunit(myrtBean.getPriceunit());
                                            cbean.setM_fAvgPrice(myrtBean.getM_fAvgPrice());
                                            cbean.setM_nHand(myrtBean.getM_nHand());
                                            oldmap.put(myrtBean.getCode(), cbean);
                                        }
                                    }
                                }
                            }
                            // The merge runs after the snapshot, so oldmap and the rows differ by
                            // exactly this update.
                            setRealTimeData(map_json);
                        }
                        break;
                    case 0:
                        // Type-513 payloads skip the snapshot, so oldmap keeps the values from
                        // before the last 2561 update.
                        if (map_json != null && map_json.size() > 0) {
                            setRealTimeData(map_json);
                        }
                        break;
                    case 3:
                        // Cache result from initData's readCache. Any later duplicate 3 still
                        // queued is dropped.
                        handler.removeMessages(3);
                        try {
                            List<MyRealTime2> list = ((ArrayList<MyRealTime2>) message.obj);
                            if (list != null && list.size() > 0) {

                                for (MyRealTime2 bean : list) {
                                    MyRealTime2 myrtBean = allmap.get(bean.getCode());
                                    // Only rows with a null or zero new price take the cached
                                    // values, so a price already pushed live is never overwritten
                                    // by the cache.
                                    if (myrtBean != null&&(myrtBean.getM_lNewPrice()==null||myrtBean.getM_lNewPrice().doubleValue()==0D)) {
                                            myrtBean.setM_lOpen(bean.getM_lOpen());
                                            myrtBean.setM_lMaxPrice(bean.getM_lMaxPrice());
                                            myrtBean.setM_lMinPrice(bean.getM_lMinPrice());
                                            myrtBean.setM_lNewPrice(bean.getM_lNewPrice());
                                            myrtBean.setM_lTotal(bean.getM_lTotal()+"");
                                            myrtBean.setM_nSecond(bean.getM_nSecond()+"");
                                            myrtBean.setM_lBuyPrice(bean.getM_lBuyPrice());
                                            myrtBean.setM_lSellPrice(bean.getM_lSellPrice());
                                            myrtBean.setM_fAvgPrice(bean.getM_fAvgPrice());
                                            myrtBean.setM_nHand(bean.getM_nHand());
                                    }

                                }
                                Logx.e(StringDecoder.decode("HhkeAzMWAxZXBRIWE1eQy-SS2u-R6_eR4ceTzMBXBB4NEko") + list.size());
                                // The redraw is delayed 200 ms, like in setRealTimeData.
                                handler.sendEmptyMessageDelayed(2, 200);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                            // Drops queued redraws so several bursts within 200 ms cause a single
                            // adapter refresh.
                            handler.removeMessages(2);
                            initAdapter();
                        break;
                    case 4001:
                        // Ends the pull-to-refresh animation as successful, whatever the requests
                        // returned.
                        handler.removeMessages(4001);
                        if (mPullRefreshLayout != null) {
                            mPullRefreshLayout.finishRefresh(true);
                        }
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
}
