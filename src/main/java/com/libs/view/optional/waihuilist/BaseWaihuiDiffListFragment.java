/*
 * Shows a quote list for instruments loaded from the local LitePal database and keeps it updated
 * from a TCP market service. addMySqlData2List fills leftlList with AllData rows, GetMySqlData
 * turns them into CodeEntity requests and initial MyRealTime2 rows, and requestData broadcasts two
 * request packets to the service through LocalBroadcastManager. EventBus MessageEvents carrying
 * quote maps arrive on the main thread, are posted to the Handler, and are merged into
 * GlobalRealTime2s before the adapter is refreshed. The fragment registers with EventBus when its
 * view is created, or when it is shown or resumed while visible, and unregisters when hidden or
 * destroyed. leftlList must be filled before initData runs, because GetMySqlData reads it.
 */
package com.libs.view.optional.waihuilist;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.entity.markentity.MyRealTime2;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AllData;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.CodeEntity;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.MCodeByte;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.RealDate;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageDownload;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.ConstUtils;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.DataByteUtil;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.Tcp_Conn_Controller;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.StockBasic;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.libs.view.optional.adapter.BaseWaihuiTianyanListAdapter;
import com.libs.view.optional.baseview.WaihuiTianYanDetailsView;
import com.libs.view.optional.stocklist.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class BaseWaihuiDiffListFragment extends BaseFragment implements View.OnClickListener ,AdapterView.OnItemClickListener{


    private ListView elv_global;
    private BaseWaihuiTianyanListAdapter adapter;
    private View view;
    /**
     * Codes sent in both request packets, rebuilt from leftlList by GetMySqlData; onHiddenChanged
     * treats an empty list as "not loaded yet".
     */
    protected List<CodeEntity> GlobalCodeEntity = new ArrayList<>();
    private FrameLayout fl_fragmen;
    private boolean nightModle, isCreate;
    /**
     * Rows shown by the adapter; this field is reassigned to the result of
     * StockBasic.savaMyRealtime each time new quotes are merged.
     */
    protected ArrayList<MyRealTime2> GlobalRealTime2s = new ArrayList<>();
    /**
     * Per-code copy of each row as it was before the latest "dates" merge; this same instance is
     * handed to the adapter.
     */
    protected Map<String,MyRealTime2> map = new HashMap<>();
    int size = 0;
    /**
     * AllData rows read from the database; list positions in onItemClick are used as indexes into
     * this list, which is also given to the adapter.
     */
    private List<AllData> leftlList = new ArrayList<>();
    private RelativeLayout mRootView;
    private TextView tv_jiazai_icon;

    /**
     * Builds one MyRealTime2 per RealDate, keyed by code; a null list gives an empty map, and if a
     * code appears twice the later entry replaces the earlier one. Each price is turned into a
     * double by appending it to an empty string and parsing the text, so whatever numeric type the
     * getters return ends up as a Double.
     */
    public static Map<String,MyRealTime2> getMyRealtime2MapWai(List<RealDate> list) {
        Map<String,MyRealTime2> map = new HashMap<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                RealDate realDate = list.get(i);
                MyRealTime2 myRealTime2 = new MyRealTime2(Double.valueOf(Double.parseDouble(realDate.getM_lOpen() + "")), Double.valueOf(Double.parseDouble(realDate.getM_lMaxPrice() + "")), Double.valueOf(Double.parseDouble(realDate.getM_lMinPrice() + "")), Double.valueOf(Double.parseDouble(realDate.getM_lNewPrice() + "")), realDate.getM_lTotal() + "", realDate.getM_nSecond() + "");
                myRealTime2.setCode(realDate.getM_cCode());
                myRealTime2.setM_codeType(realDate.getM_cCodeType());
                myRealTime2.setM_lTotal(realDate.getM_lTotal()+"");
                myRealTime2.setM_nSecond(realDate.getM_nSecond()+"");
                myRealTime2.setM_lBuyPrice(realDate.getM_lBuyPrice());// 买价
                myRealTime2.setM_lSellPrice(realDate.getM_lSellPrice());// 卖价
                map.put(realDate.getM_cCode(),myRealTime2);
            }
        }
        return map;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already set while the base class's
        // onCreate runs.
        CLASS_TAG = "外汇fragment";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached across view recreations; a view can have only one parent, so
        // it is detached from its old container first, otherwise attaching it again would throw
        // IllegalStateException.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.base_waihui_list_layout, null);

        }
        if (!EventBus.getDefault().isRegistered(BaseWaihuiDiffListFragment.this))
            EventBus.getDefault().register(BaseWaihuiDiffListFragment.this);
        Log.i("test","321==:进来了全球");
        // Must run before initData, since GetMySqlData builds the request codes from leftlList.
        addMySqlData2List();
        nightModle = AboutController.getNightModle(getActivity());
        // isCreate starts equal to the current night-mode flag; initModeOfDayOrNight relies on
        // this to decide whether the theme still needs applying.
        isCreate = AboutController.getNightModle(getActivity());
        initView();
        initData();
        return view;
    }

    /**
     * Rebuilds the codes and initial rows, attaches or refreshes the adapter, then asks for live
     * quotes only when a network connection exists; offline it shows a toast and hides fl_fragmen.
     */
    public void initData() {
        GetMySqlData();
        initAdapter();
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            requestData();
        }else {
            DUtils.toastShow(R.string.wangluotishi);
            fl_fragmen.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is created once with references to the current lists and map; later calls only
     * notify it of changes.
     */
    public void initAdapter() {
        if (adapter == null) {
            adapter = new BaseWaihuiTianyanListAdapter(getActivity(), GlobalRealTime2s,leftlList,nightModle,map);
            elv_global.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // While hidden the fragment unregisters, so quote events stop reaching it until it is
        // shown again.
        if (hidden) {
            if (getActivity() != null) {
                EventBus.getDefault().unregister(BaseWaihuiDiffListFragment.this);
            }
        } else {
            if (getActivity() != null) {
                // An empty code list means nothing has been loaded yet, so the data is rebuilt
                // before requesting quotes.
                if (GlobalCodeEntity.size()==0){
                    initData();
                }
                if (isVisible()) {
                    if (!EventBus.getDefault().isRegistered(BaseWaihuiDiffListFragment.this)) {
                        EventBus.getDefault().register(BaseWaihuiDiffListFragment.this);
                    }
                    requestData();
                    initModeOfDayOrNight();
                }
            }
        }

    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregistering is wrapped in try/catch, so an exception from EventBus here does not stop
        // super.onDestroy from running.
        try {
            EventBus.getDefault().unregister(BaseWaihuiDiffListFragment.this);
        } catch (Exception e) {
        }
        if (isVisible());
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent action) {
        // Type 1 reloads everything, while 513 and 2561 are the same numbers used as packet types
        // in getTopValues and getMainData.
        short m_nType = action.m_nType;
        switch (m_nType) {
            case 1:
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    initData();
                }else {
                    fl_fragmen.setVisibility(View.GONE);
                }
                break;

            case 513:
                // Processing is deferred to a later main-looper message, not done inside the event
                // callback; the message carries the map of its own event.
                handler.obtainMessage(0, action.map).sendToTarget();
                break;
            case 2561:
                // Same deferred path as 513; both map shapes are handled by one handler branch,
                // which reads whichever of the "indicatorsEntity" and "dates" keys is present.
                handler.obtainMessage(0, action.map).sendToTarget();
                break;
            default:
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageDownload action) {
        int m_nType = action.m_nType;
        switch (m_nType) {
            // Type 17 reloads the rows from the database before initData so that newly stored
            // instruments are included.
            case 17:
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    addMySqlData2List();
                    initData();
                }
                break;
        }
    }
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (NetworkUtil.isNetworkConnected(getActivity())){
                    Map<String, Object> map = (Map<String, Object>) msg.obj;
                    // Null or empty maps are skipped, but fl_fragmen is hidden in every case,
                    // whether or not a connection exists.
                    if (map != null&& map.size()>0) {
                        setIndicatorsRealTimeData(map);
                        setDatesRealTimeData(map);
                    }
                    fl_fragmen.setVisibility(View.GONE);
                }else {
                    fl_fragmen.setVisibility(View.GONE);
                }
            }
        }
    };


    /**
     * Reads the list under the "indicatorsEntity" key, converts it through
     * StockBasic.getMyRealtimeMap and merges it into GlobalRealTime2s; an absent or empty list
     * changes nothing.
     */
    public void setIndicatorsRealTimeData(Map<String, Object> map) {
        List indicatorsEntity = (List) map.get("indicatorsEntity");
        if (indicatorsEntity != null && indicatorsEntity.size() > 0) {
            GlobalRealTime2s = StockBasic.savaMyRealtime(GlobalRealTime2s, StockBasic.getMyRealtimeMap(indicatorsEntity));
            initAdapter();
        }
    }

    public void setDatesRealTimeData(Map<String, Object> map) {
        List<RealDate> dates = (List<RealDate>) map.get("dates");
        if (dates != null && dates.size() > 0) {
            // Before merging, a copy of every current row is stored in this.map by code, so the
            // map keeps the previous values once the merge replaces them. For example, if code A
            // shows a new price of 1.10 and the update carries 1.12, this.map keeps 1.10 for A.
            if (GlobalRealTime2s!=null){
                for (int i = 0; i < GlobalRealTime2s.size(); i++) {
                    MyRealTime2 myRealTime2 = GlobalRealTime2s.get(i);
                    MyRealTime2 mMyRealTime2 = new MyRealTime2(myRealTime2.getM_lOpen(), myRealTime2.getM_lMaxPrice(), myRealTime2.getM_lMinPrice(),
                            myRealTime2.getM_lNewPrice(),myRealTime2.getM_lTotal(),myRealTime2.getM_nSecond());
                    mMyRealTime2.setCode(myRealTime2.getCode());
                    mMyRealTime2.setM_codeType(myRealTime2.getM_codeType());
                    mMyRealTime2.setM_lTotal(myRealTime2.getM_lTotal()+"");
                    mMyRealTime2.setM_nSecond(myRealTime2.getM_nSecond()+"");
                    mMyRealTime2.setM_lBuyPrice(myRealTime2.getM_lBuyPrice());// 买价
                    mMyRealTime2.setM_lSellPrice(myRealTime2.getM_lSellPrice());// 卖价
                    mMyRealTime2.setPriceunit(myRealTime2.getPriceunit());
                    mMyRealTime2.setM_fAvgPrice(myRealTime2.getM_fAvgPrice());
                    mMyRealTime2.setM_nHand(myRealTime2.getM_nHand());
                    this.map.put(myRealTime2.getCode(),mMyRealTime2);
                }
            }
            // Merges the new quotes, converted by getMyRealtime2MapWai, into the list and
            // refreshes the adapter.
            GlobalRealTime2s=StockBasic.savaMyRealtime(GlobalRealTime2s, getMyRealtime2MapWai(dates));
            initAdapter();
        }
    }

    /**
     * 请求行情数据
     */
    public void requestData() {
        // Sends the 513 packet first and then the 2561 packet for the same code list; offline it
        // only shows a toast.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            getTopValues(GlobalCodeEntity);
            getMainData(GlobalCodeEntity);
        }else {
            ToastUtil.showToast(MyApplication.getInstance(), R.string.wangluotishi);
        }
    }

    private void initView() {
        elv_global = (ListView) view.findViewById(R.id.elv_global);
        elv_global.setOnItemClickListener(this);
        fl_fragmen = (FrameLayout) view.findViewById(R.id.fl_fragmen);
        mRootView = (RelativeLayout) view.findViewById(R.id.root_view);
        tv_jiazai_icon = (TextView) view.findViewById(R.id.tv_jiazai_icon);
        tv_jiazai_icon.setOnClickListener(this);
    }

    /**
     * A theme is applied only when isCreate equals the current mode, and then isCreate is flipped
     * so the same mode is not applied again. Starting in night mode: night=true, isCreate=true, so
     * the dark background is set and isCreate becomes false; a later call still in night mode
     * matches neither branch, while a switch to day (night=false, isCreate=false) sets white and
     * flips isCreate back to true.
     */
    public void initModeOfDayOrNight() {
        nightModle =  AboutController.getNightModle(getActivity());
        if (nightModle && isCreate){
            if (adapter!=null) {
                adapter.setInNightOrDayMode(nightModle);
                adapter.notifyDataSetChanged();
            }
            isCreate = !isCreate;
            mRootView.setBackgroundColor(Color.parseColor("#101419"));

        }else if (!nightModle && !isCreate){
            if (adapter!=null) {
                adapter.setInNightOrDayMode(nightModle);
                adapter.notifyDataSetChanged();
            }
            isCreate = !isCreate;
            mRootView.setBackgroundColor(Color.WHITE);
        }
    }


    /**
     * 初始化网络数据 从数据库取出的数据
     */
    public void GetMySqlData() {
        // Both lists are cleared first; if leftlList is empty they stay empty, and the request
        // packets are then built from an empty code list.
        GlobalRealTime2s.clear();
        GlobalCodeEntity.clear();
        if (leftlList.size()!=0){
            if (leftlList!=null&& !"".equals(leftlList)){
                for (int i = 0; i < leftlList.size(); i++) {
                    CodeEntity codeEntity = new CodeEntity();
                    codeEntity.setCode(leftlList.get(i).getStock_code());
                    codeEntity.setM_code_type(leftlList.get(i).getStock_codetype());
                    GlobalCodeEntity.add(codeEntity);
                }
                // Initial rows come from StockBasic.getMyRealRimes for the same codes, in the
                // order of leftlList.
                GlobalRealTime2s.addAll(StockBasic.getMyRealRimes(GlobalCodeEntity, getActivity()));
            }
        }
    }

    private void addMySqlData2List() {
        leftlList.clear();
        size=0;
        // Matches rows by LIKE patterns on stock_codetype; the results of the two queries are
        // appended in order, with the first pattern's rows listed first.
        List<AllData> all = LitePal.where("stock_codetype  like ?", "%-32512%").find(AllData.class);
        all.addAll(LitePal.where("stock_codetype  like ?","%-32256%").find(AllData.class));
        leftlList.addAll(all);
        size+=all.size();
        Log.i("Test", "23333===:" + leftlList.size());
    }

    //============================================网络请求区==========================

    public void getTopValues(List<CodeEntity> list) {
        // Each code is copied into a 6-byte buffer, and its short type is converted to bytes; the
        // packet is built with type 513.
        List<MCodeByte> list2 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MCodeByte mCodeByte = new MCodeByte();
            CodeEntity codeEntity = list.get(i);
            mCodeByte.m_cCode2 = DataByteUtil.byteArrayAssign(codeEntity.getCode().getBytes(), new byte[6]);
            mCodeByte.m_cCodeType2 = DataByteUtil.shortToByte(codeEntity.getM_code_type());
            list2.add(mCodeByte);
        }
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra("type", 1);
        byte[] bytePackage = Tcp_Conn_Controller.realPackage(list2, (short) 513);
        intent.putExtra("action", ConstUtils.BORDCAS_MARKET_FRAGMENT);
        intent.putExtra("bytes_package", bytePackage);
        // Delivered only inside this app's process; the receiving service reads the "type",
        // "action" and "bytes_package" extras.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * Identical to getTopValues except that the packet type is 2561.
     */
    public void getMainData(List<CodeEntity> list) {
        List<MCodeByte> list2 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MCodeByte mCodeByte = new MCodeByte();
            CodeEntity codeEntity = list.get(i);
            mCodeByte.m_cCode2 = DataByteUtil.byteArrayAssign(codeEntity.getCode().getBytes(), new byte[6]);
            mCodeByte.m_cCodeType2 = DataByteUtil.shortToByte(codeEntity.getM_code_type());
            list2.add(mCodeByte);
        }
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra("type", 1);
        byte[] bytePackage = Tcp_Conn_Controller.realPackage(list2, (short) 2561);
        intent.putExtra("action", ConstUtils.BORDCAS_MARKET_FRAGMENT);
        intent.putExtra("bytes_package", bytePackage);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void onResume() {
        // Registers again because onHiddenChanged may have unregistered; nothing is requested
        // while the fragment is not visible.
        if (isVisible()) {
            if (!EventBus.getDefault().isRegistered(BaseWaihuiDiffListFragment.this))
                EventBus.getDefault().register(BaseWaihuiDiffListFragment.this);
            requestData();
            initModeOfDayOrNight();
        }
        super.onResume();
    }



    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Uses the row position directly as an index into leftlList, so the adapter rows must keep
        // the same order as that list.
        AllData mCodeEntity = leftlList.get(i);
            Log.i("test","348==:"+mCodeEntity.toString());

            short mCodetype = mCodeEntity.getStock_codetype();
            // Only these three code types open the detail screen; a click on any other row does
            // nothing.
            if (mCodetype == -32512 || mCodetype == -32256 || mCodetype == -32000){

                Intent intent = new Intent(getActivity(), WaihuiTianYanDetailsView.class);
                intent.putExtra("code", mCodeEntity.getStock_code());
                intent.putExtra("code_type", mCodeEntity.getStock_codetype());
                intent.putExtra("name", mCodeEntity.getStock_name());
                // The detail screen receives the code, the type, the name and the previous close
                // read from the stored row.
                intent.putExtra("m_lPreClose1", mCodeEntity.getPreclose());
                Log.i("test","348==2:"+mCodeEntity.toString());
                startActivity(intent);
            }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The reload icon repeats the whole start-up path: database read, rebuild of codes and
            // rows, then network request.
            case R.id.tv_jiazai_icon:
                addMySqlData2List();
                initData();
                break;
            default:
                break;
        }

    }
}
