/*
 * Shows one type of the user's book-shop orders as a paged, status-sorted list, and lets the user
 * pay orders still awaiting payment. onCreateView builds a per-user, per-type cache key, fills the
 * list from cache (message 1) and requests page 1 from the network (message 107 or -107). The
 * main-thread handler is the hub: it merges pages into the shared mList and index, writes the
 * merged result back to the cache, and runs the payment chain from verification (146) to
 * transaction (144) and then to the WeChat or Alipay step (SDK_PAY_FLAG). The payment steps pass
 * the order id, ppt, invitation code and trade number between them through fields, so each step
 * relies on Pay_Process having run first. EventBus events refresh the list after a payment
 * succeeds.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.BookShopAllAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.collect.Ali_PayEntity;
import com.braredex.foreignexchangeeye.entity.collect.PayResult;
import com.braredex.foreignexchangeeye.entity.my.Zhifu_Entity;
import com.braredex.foreignexchangeeye.entity.newmy.GouMaiYanzhengEntity;
import com.braredex.foreignexchangeeye.entity.newmy.MyBookShopListResult;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.MyBasic;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableListView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.PopupWindowCollectEdit;
import com.google.gson.Gson;
import com.libs.view.optional.controller.ExRightController;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.stocklist.BaseFragment;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The refresh layout calls back into onRefresh and onLoadMore here; list buttons are handled by
 * mListItemOnClickListener, not by this class's onClick.
 */
public class MyBookShopListFragment extends BaseFragment implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    private View view;
    private final String CLASS = MyBookShopListFragment.class.getSimpleName() + " ";
    private ACache mCache;
    /**
     * The adapter is created once with this list and later only notified, so pages are merged by
     * clearing, adding and sorting this same instance rather than replacing it.
     */
    private ArrayList<MyBookShopListResult.ContentBean.ResultBean.ItemsBean> mList = new ArrayList<>();
    private BookShopAllAdapter adapter;

    /**
     * Last successful response; its total drives load-more, and its item list is replaced by mList
     * before it is cached.
     */
    private MyBookShopListResult myBookShopListResult;
    private Gson gson = new Gson();
    private PopupWindowCollectEdit mPopupWindowCollectEdit;
    /**
     * Rebuilt in onCreateView with uid and dataType, so each user and each order type get their
     * own cache entry.
     */
    private String CacheName = "" + MyBookShopListFragment.class.getSimpleName();
    private String dataType = "";
    private String dataTitle = "";
    private String uid = "";
    /**
     * Highest 1-based page merged into mList; set back to 1 whenever a page-1 response succeeds.
     */
    private int index = 1;
    /**
     * Page size; mList.size() == index * SIZE is how the code decides that every loaded page was
     * full.
     */
    private final int SIZE = 30;
    private LoadNoticeGroup mLoadNoticeGroup;
    private PullableListView pl_shoucang_list;
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The bundle should carry REQUEST_DATA_TYPE and REQUEST_DATA_NAME, which onCreate reads, each
     * defaulting to an empty string.
     */
    public static MyBookShopListFragment newInstance(Bundle bundle) {
        MyBookShopListFragment fragment = new MyBookShopListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Delivered only while registered, which the lifecycle methods tie to visibility. Type 2
     * reports success for the pending order using ppt and the trade_no captured in the WeChat
     * branch, answering to message 145. Type 4370 reloads page 1 after 300 ms; this fragment also
     * receives the 4370 it posts while registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.m_nType) {
            case 2:
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    NetworkConnectionController.HuiChuan_Data(dingdanhao, "TRADE_SUCCESS", "" + ppt, trade_no, handler, 145);
                    //是支付成功通知我的页面刷新
                    EventBus.getDefault().post(new MessageEvent((short) 4370, ""));
                }
                break;
            case 4370:
                delayInitData(300);
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        CLASS_TAG = CLASS;
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataType = bundle.getString("REQUEST_DATA_TYPE", "");
            dataTitle = bundle.getString("REQUEST_DATA_NAME", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls and detached from any earlier parent, because
        // Android throws if a view that already has a parent is added again.
        if (view == null) {
            view = inflater.inflate(R.layout.my_book_shop_list_fragment_layout, container, false);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        mCache = ACache.get(getActivity());
        // The user id is read on every view creation, so the cache key follows the current user.
        uid = UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        CacheName = MyBookShopListFragment.class.getSimpleName() + "_" + uid + "_" + dataType;
        // initView must come first: initData and the cache callback use smartRefreshLayout,
        // pl_shoucang_list and mLoadNoticeGroup.
        initView();
        initCache();
        initData();
        return view;
    }

    /**
     * Reads the cache only when nothing is shown yet; the stored result comes back as message 1.
     */
    private void initCache() {
        if (mList == null || mList.size() <= 0) {
            StockInitController.getInstance().readCache(CacheName, CacheName, handler, 1);
        }
    }

    /**
     * 初始化Views
     */
    private void initView() {
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        smartRefreshLayout.setBackgroundColor(0xFFF5F5F5);
        smartRefreshLayout.setEnableLoadMore(true);
        ClassicsHeader header = new ClassicsHeader(getActivity());
        header.setEnableLastTime(false);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setRefreshFooter(new SmartFooter(getActivity()));
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        pl_shoucang_list = (PullableListView) view.findViewById(R.id.pl_shoucang_list);
        pl_shoucang_list.setCanPullUp(true);
        pl_shoucang_list.setCanPullDown(true);

        mLoadNoticeGroup = (LoadNoticeGroup) view.findViewById(R.id.loading_group);
        // The reload button sends the same page-1 request as a first load.
        mLoadNoticeGroup.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });

        pl_shoucang_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // Returning true consumes the long press, so it has no further effect.
        pl_shoucang_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return true;
            }
        });

    }

    /**
     * Runs on the handler, so onDestroy's removeCallbacksAndMessages also cancels a pending
     * delayed reload.
     */
    private void delayInitData(final long time) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, time);
    }

    /**
     * Always asks for page 1 with SIZE rows; handler cases 107 and -107 read the page back from
     * arg2. resetNoMoreData reopens the footer after an earlier "no more data" finish.
     */
    private void initData() {
        try {
            NetworkConnectionController.GetMyBookShopList(handler, 107, uid, "8", dataType, 1, SIZE);
            smartRefreshLayout.resetNoMoreData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks for the page after index; index advances only when case 107 accepts that page.
     */
    private void loadMoreData() {
        try {
            NetworkConnectionController.GetMyBookShopList(handler, 107, uid, "8", dataType, index + 1, SIZE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters from EventBus while hidden so hidden fragments ignore payment events; when shown
     * again it reloads an empty list and registers if the fragment is visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getActivity() == null || getActivity().isFinishing()) return;
        Logx.d(CLASS + " onHiddenChanged hidden=" + hidden + "  " + dataType);
        if (hidden) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } else {
            if (mList == null || mList.size() <= 0) {
                initData();
            }
            if (isVisible()) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            }
        }

    }


    /**
     * For pager use: it loads only when the view is visible to the user and the list is still
     * empty, so a tab that already shows data is not re-fetched.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logx.d(CLASS + "setUserVisibleHint =" + isVisibleToUser + "  " + dataType);
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible() && isVisibleToUser) {
            if (mList == null || mList.size() <= 0) {
                initData();
            }
        }
    }

    @Override
    public void onResume() {
        Logx.d(CLASS + "onResume " + dataType);
        Glide.with(this.getActivity()).resumeRequests();
        // Registers on every resume, unless already registered, so a fragment that comes back
        // after being hidden still gets events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (isVisible()) {
            if (mList == null || mList.size() <= 0) {
                initData();
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        Logx.d(CLASS + "onPause " + dataType);
        // Image loads pause with the fragment and restart in onResume.
        Glide.with(this.getActivity()).pauseRequests();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Clears the delayed runnables and messages, including the repeating 110 message, so none
        // of them touches views after destroy.
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * The first call builds the adapter; later calls only notify it. Each call also queues message
     * 110 a minute later, and case 110 calls back here, so the list is re-notified about once a
     * minute while the handler lives.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new BookShopAllAdapter(getActivity(), mList, dataTitle, dataType, mListItemOnClickListener);
            pl_shoucang_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        handler.sendEmptyMessageDelayed(110, ONE_MINUTE);
    }

    private final static long ONE_MINUTE = 60 * 1000;

    private static final int SDK_PAY_FLAG = 20;

    /**
     * Order state for the payment in progress, set by Pay_Process and the handler's payment cases
     * and read by later steps.
     */
    private String dingdanhao;//订单号
    private String yaoqingma;//邀请码
    private String trade_no;//交易号
    private String liushuiHao1;//流水号

    private Ali_PayEntity ali_fanhui;//支付宝

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Sets the order id and payment type: ppt stays 71 only when the item's ppt is 71 and the app
     * check passes, otherwise 72. For example, an item with ppt 71 on a device without that app is
     * paid with 72. entryFlag is 1 only for entry_type 22. Uses the first product's pid and count,
     * so an order with no products throws; the click listener catches that. The verification
     * answer arrives as message 146.
     */
    private void Pay_Process(MyBookShopListResult.ContentBean.ResultBean.ItemsBean item) {

        //获取订单号，订单类型，数量
        dingdanhao = item.getOid() + "";//订单号
        if (item.getPpt() == 71) {
            if (BasicUtils.isInstallApp(getActivity(), "com.tencent.mm")) {
                ppt = 71;
            } else {
                ppt = 72;
            }
        } else {
            ppt = 72;
        }

        int entryFlag;
        if (item.getEntry_type() == 22) {
            entryFlag = 1;
        } else {
            entryFlag = 0;
        }
        yaoqingma = item.getPassback();//邀请码

        NetworkConnectionController.Goumai_Yanzheng_Data_list(item.getProducts().get(0).getPid() + "", item.getProducts().get(0).getCount() + "",
                item.isIs_spon() + "", "", entryFlag, yaoqingma, handler, 146);

    }

    /**
     * Bound to the main looper so results from network and payment threads update views safely.
     * The outer catch swallows any exception from a case, so one bad message does not crash the
     * screen.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 1:
                        if (msg.obj != null) {
                            // Cached data is used only while nothing has been loaded and no
                            // network page-1 answer is queued, so a cache read never overwrites
                            // fresher network data.
                            if (index == 1 && mList.size() <= 0) {
                                if (!handler.hasMessages(107)) {
                                    MyBookShopListResult result = (MyBookShopListResult) msg.obj;
                                    if (result != null && result.getContent() != null) {
                                        if (result.getContent().isSucceed()) {
                                            myBookShopListResult = result;
                                            if (result.getContent().getResult() != null && result.getContent().getResult().getItems() != null) {
                                                mList.addAll(result.getContent().getResult().getItems());
                                            }
                                        }
                                    }
                                    // The list is sorted by status even when the cache held
                                    // nothing, so the adapter is still created and the empty
                                    // notice shown.
                                    Collections.sort(mList, mComparator);
                                    initAdapter();
                                    if (mList.size() <= 0) {
                                        mLoadNoticeGroup.initDataError(getActivity().getResources().getString(R.string.no_data));
                                    } else {
                                        mLoadNoticeGroup.hide();
                                    }
                                }
                            }
                        }
                        break;
                    // A failed request stops the matching indicator: page 1 stops the pull-down
                    // and later pages stop the footer. Rows already shown stay; the no-data notice
                    // appears only when the list is empty.
                    case -107:
                        int index2 = msg.arg2;
                        try {
                            if (index2 == 1) {
                                smartRefreshLayout.finishRefresh(false);
                            } else if (index2 > 1) {
                                smartRefreshLayout.finishLoadMore(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Logx.d(CLASS + " 暂时没有相关数据");
                        if (mList.size() <= 0) {
                            mLoadNoticeGroup.initDataError(getActivity().getResources().getString(R.string.no_data));
                        }
                        break;

                    // The indicator is finished before parsing, so it stops even if the JSON is
                    // bad and the outer catch ends the case.
                    case 107:
                        int page = msg.arg2;
                        try {
                            if (page == 1) {
                                smartRefreshLayout.finishRefresh(true);
                            } else if (page > 1) {
                                smartRefreshLayout.finishLoadMore(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String data = msg.obj.toString();
                        Logx.d(CLASS + " data=" + data);
                        MyBookShopListResult result = gson.fromJson(data, MyBookShopListResult.class);
                        if (result != null && result.getContent() != null) {
                            if (result.getContent().isSucceed()) {
                                myBookShopListResult = result;
                                // A page-1 answer replaces the list and resets index, whatever was
                                // loaded before.
                                if (page == 1) {
                                    index = page;
                                    mList.clear();
                                    if (result.getContent().getResult() != null && result.getContent().getResult().getItems() != null) {
                                        mList.addAll(result.getContent().getResult().getItems());
                                    }
                                } else if (page > 1) {
                                    //判断当前能否加载更多
                                    if (page == index + 1 && mList.size() == index * SIZE) {
                                        if (result.getContent().getResult() != null && result.getContent().getResult().getItems() != null && result.getContent().getResult().getItems().size() > 0) {
                                            index = page;
                                            mList.addAll(result.getContent().getResult().getItems());
                                        }
                                    }
                                }
                                // Writing the merged list into the stored result makes the cache
                                // hold all loaded pages, not just the last answer.
                                if (myBookShopListResult.getContent().getResult() != null) {
                                    myBookShopListResult.getContent().getResult().setItems(mList);
                                }
                                //保存缓存
                                StockInitController.getInstance().saveCache(CacheName, CacheName, myBookShopListResult);
                            }
                        }
                        try {
                            // Sorting is repeated after every answer, including a failed parse
                            // that left the list unchanged.
                            Collections.sort(mList, mComparator);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        initAdapter();
                        if (mList.size() <= 0) {
                            mLoadNoticeGroup.initDataError(getActivity().getResources().getString(R.string.no_data));
                        } else {
                            mLoadNoticeGroup.hide();
                        }

                        break;
                    // Removing the pending 110 messages first leaves one queued, because
                    // initAdapter immediately schedules another.
                    case 110:
                        handler.removeMessages(110);
                        initAdapter();
                        break;

                    // Verification answer: when the server succeeds and approves the purchase, a
                    // transaction is requested for the stored order with ppt and the invitation
                    // code, answering to 144. A refusal shows the server's message; a failed or
                    // non-200 reply does nothing.
                    case 146:
                        try {
                            if (msg.arg1 == 200) {
                                String data11 = msg.obj.toString();
                                Gson gson = new Gson();
                                GouMaiYanzhengEntity entity = gson.fromJson(data11, GouMaiYanzhengEntity.class);
                                if (entity.getContent().isSucceed()) {
                                    if (entity.getContent().isResult()) {
                                        NetworkConnectionController.Getjiaoyi_Data_list(dingdanhao + "", ppt + "", yaoqingma, handler, 144);
                                    } else {
                                        ToastUtil.showToast(getActivity(), entity.getContent().getMessage());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Transaction answer: a non-empty result is the payment payload for the chosen
                    // channel. An empty result is treated as already paid, so it shows the success
                    // toast and reloads page 1.
                    case 144:
                        try {
                            if (msg.arg1 == 200) {
                                String data11 = msg.obj.toString();
                                Zhifu_Entity zhifu_entity = new Gson().fromJson(data11, Zhifu_Entity.class);
                                if (zhifu_entity.getContent().isSucceed()) {
                                    if (zhifu_entity.getContent().getResult() != null && !TextUtils.isEmpty(zhifu_entity.getContent().getResult())) {
                                        if (ppt == 71) {
                                            //微信支付
                                            liushuiHao1 = zhifu_entity.getContent().getResult();
                                            // trade_no is kept so the later type-2 event can
                                            // report it along with this order.
                                            trade_no = MyBasic.GetTrade_no(liushuiHao1, getActivity());

                                            MyBasic.wxPay(liushuiHao1, getActivity());

                                        } else if (ppt == 72) {
                                            //支付宝支付
                                            Runnable payRunnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    // PayTask.payV2 blocks until the Alipay flow ends,
                                                    // so it runs on its own thread and returns the
                                                    // result map to the main thread as SDK_PAY_FLAG.
                                                    PayTask alipay = new PayTask(getActivity());
                                                    Map<String, String> result = alipay.payV2(zhifu_entity.getContent().getResult(), true);
                                                    Log.i("msp", result.toString());
                                                    Message mssagge = new Message();
                                                    mssagge.what = SDK_PAY_FLAG;
                                                    mssagge.obj = result;
                                                    handler.sendMessage(mssagge);
                                                }
                                            };
                                            // 必须异步调用
                                            Thread payThread = new Thread(payRunnable);
                                            payThread.start();
                                        }
                                    } else if (TextUtils.isEmpty(zhifu_entity.getContent().getResult())) {
                                        DUtils.toastShow("支付成功");
                                        initData();
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        break;
                    // Alipay result: the response text is parsed into ali_fanhui, and parse
                    // failures are ignored. Only status "9000" is treated as success: the order is
                    // reported to the server with the Alipay trade number, and event 4370 is
                    // posted so order lists reload.
                    case SDK_PAY_FLAG:
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        /**
                         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                        try {
                            Gson gson = new Gson();
                            ali_fanhui = gson.fromJson(resultInfo, Ali_PayEntity.class);

                        } catch (Exception e) {

                        }

                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            DUtils.toastShow("支付成功");
                            NetworkConnectionController.HuiChuan_Data(dingdanhao, "TRADE_SUCCESS", ppt + "", ali_fanhui.getAlipay_trade_app_pay_response().getTrade_no(), handler, 5);
                            //是支付成功通知我的页面刷新
                            EventBus.getDefault().post(new MessageEvent((short) 4370, ""));
                        } else {
                            // 判断resultStatus 为非"9000"则代表可能支付失败
                            DUtils.toastShow("支付失败");
                        }
                        break;


                    case 145:
                        try {
                            if (msg.arg1 == 200) {
                                String data11 = msg.obj.toString();
                                Gson gson = new Gson();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The adapter tags each clickable view with its row position; the tag is read as an int, and
     * any bad tag or index is caught below. A quick second tap is ignored through the double-click
     * check. Status 1 is the awaiting-payment state, so it starts Pay_Process; other statuses open
     * the detail screen. The logistics buttons open the delivery-tracking screen instead.
     */
    private final View.OnClickListener mListItemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (ExRightController.isDoubleClick()) {
                    return;
                }
                int position = (int) v.getTag();
                MyBookShopListResult.ContentBean.ResultBean.ItemsBean data = mList.get(position);
                if (data != null) {
                    switch (v.getId()) {

                        case R.id.linearLayout:
                            //点击订单，若是代付款，跳转到支付页面，若是其他，跳转到详情页面
                            if ("1".equals(data.getStatus() + "")) {
                                Pay_Process(data);
                            } else {
                                MyBookOrderDetailActivity.newInstance(getActivity(), dataTitle, data);
                            }
                            break;
                        case R.id.tv_order_finish_detail:
                            MyBookOrderDetailActivity.newInstance(getActivity(), dataTitle, data);
                            break;
                        case R.id.tv_order_finish_wuliu:
                            MyBookOrderKuaidiActivity.newInstance(getActivity(), dataTitle, data);
                            break;
                        case R.id.iv_book_logo_parent:
                        case R.id.tv_book_name:
                            if ("1".equals(data.getStatus() + "")) {
                                Pay_Process(data);
                            } else {
                                MyBookOrderDetailActivity.newInstance(getActivity(), dataTitle, data);
                            }

                            break;
                        case R.id.tv_wait_pay:
                            Pay_Process(data);
                            break;
                        case R.id.tv_shouhuo_detail:
                            MyBookOrderDetailActivity.newInstance(getActivity(), dataTitle, data);
                            break;
                        case R.id.tv_fahuo_detail:
                            MyBookOrderDetailActivity.newInstance(getActivity(), dataTitle, data);
                            break;
                        case R.id.tv_shouhuo_wuliu:
                            MyBookOrderKuaidiActivity.newInstance(getActivity(), dataTitle, data);
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The default payment type; Pay_Process overwrites it before any payment message reads it.
     */
    private int ppt = 71;

    /**
     * Orders rows by ascending status: statuses 3, 1, 2 become 1, 2, 3, so awaiting-payment orders
     * come first. Collections.sort is stable, so rows with equal status keep the server's order.
     */
    private Comparator<MyBookShopListResult.ContentBean.ResultBean.ItemsBean> mComparator = new Comparator<MyBookShopListResult.ContentBean.ResultBean.ItemsBean>() {
        @Override
        public int compare(MyBookShopListResult.ContentBean.ResultBean.ItemsBean data1, MyBookShopListResult.ContentBean.ResultBean.ItemsBean data2) {
            try {
                if (data1.getStatus() > data2.getStatus()) {
                    return 1;
                } else if (data1.getStatus() < data2.getStatus()) {
                    return -1;
                } else {
                    return 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
    };

    /**
     * After a 1 s delay it fails when offline. It fetches the next page only when every loaded
     * page was full and the server total is larger; otherwise it finishes with no more data. For
     * example, with a total of 75, 60 rows and index 2, it loads page 3; after that, 75 rows and
     * index 3 give 75 ≠ 90, so loading stops.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    smartRefreshLayout.finishLoadMore(false);
                } else {
                    if (mList.size() == index * SIZE && myBookShopListResult != null && myBookShopListResult.getContent() != null && myBookShopListResult.getContent().getResult() != null) {
                        if (myBookShopListResult.getContent().getResult().getTotal() > mList.size()) {
                            loadMoreData();
                        } else {
                            smartRefreshLayout.finishLoadMore(0, true, true);
                        }
                    } else {
                        smartRefreshLayout.finishLoadMore(0, true, true);
                    }
                }
            }
        }, 1000);
    }

    /**
     * After 400 ms a pull-down either fails at once when offline or reloads page 1; case 107 or
     * -107 then stops the header.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    initData();
                }
            }
        }, 400);
    }

}
