/*
 * Lists the user's cloud server orders in a pull-to-refresh list and opens an order's details on
 * tap. Loading first shows the last successful response cached under a per-user key, then requests
 * page 1 when a network is available. The reply comes back through MyHandler, which parses it into
 * the shared mList, re-caches it when its errorCode is 200, and updates the loading/empty views
 * through dataHint. requestIndex decides whether parsed data replaces or extends mList.
 */
package com.vallatec.personcloud.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.vallatec.personcloud.CloudOrderDetailsActivity;
import com.vallatec.personcloud.adapter.CloudOrderAdapter;
import com.vallatec.personcloud.adapter.CloudOrderAdapter.MyOnClickListener;
import com.vallatec.personcloud.data.CloudOrderBean;
import com.vallatec.personcloud.data.CloudOrderBean.DataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * EA云主机订单界面
 */
public class CloudOrderFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener, MyOnClickListener {

    private SmartRefreshLayout srl_order;// 刷新
    private View view;
    private TextView topNavTitle;// 顶部标题
    private RecyclerView recyclerView;
    private CloudOrderAdapter mAdapter;
    private ArrayList<DataBean> mList;
    private LoadNoticeGroup loading_group;//加载
    private MyHandler handler;
    private CloudNetController cloudNetController;
    /**
     * Page number sent with the order request; setData clears mList only while it is 1.
     */
    private int requestIndex = 1;//页数
    private ACache aCache;
    /**
     * Set in initParams to "Cache" plus the user id, so user 42 reads and writes "Cache42" and
     * users never see each other's cached orders.
     */
    private String keyCache;//缓存

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused if the fragment's view is created again, but
        // initView still runs every time and rebinds the listeners and adapter.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_cloud_order, null);
        }
        initView();
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        topNavTitle = (TextView) view.findViewById(R.id.top_nav_title);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        srl_order = (SmartRefreshLayout) view.findViewById(R.id.srl_order);// 刷新
        loading_group = (LoadNoticeGroup) view.findViewById(R.id.loading_group);//加载
        topNavTitle.setText("我的EA云主机订单");
        //RefreshLayout的Header(下拉头)
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        srl_order.setRefreshHeader(classicsHeader);
        srl_order.setHeaderHeight(35);
        //顶部刷新时间隐藏
        classicsHeader.setEnableLastTime(false);
        //RefreshLayout的Footer(上拉加载)
        SmartFooter smartFooter = new SmartFooter(getActivity());
        srl_order.setRefreshFooter(smartFooter);
        //RefreshLayout刷新监听
        srl_order.setOnRefreshListener(this);
        //RefreshLayout的监听加载更多
        srl_order.setOnLoadMoreListener(this);
        //是否可以加载更多
        srl_order.setEnableLoadMore(false);
        // mList is still null here because initParams runs below; setData later hands the filled
        // list to the adapter through setmList.
        mAdapter = new CloudOrderAdapter(getActivity(), mList);
        mAdapter.setMyOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        loading_group.setReloadClickListener(new View.OnClickListener() {//加载失败重新加载
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        // Must run before getData, which depends on aCache, keyCache, handler and
        // cloudNetController being set here.
        initParams();
        getData();//获取数据
    }

    protected void initParams() {
        handler = new MyHandler();
        cloudNetController = new CloudNetController();
        aCache = ACache.get(getActivity());
        keyCache = "Cache" + UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        mList = new ArrayList<>();
    }

    /**
     * 获取数据 先读取缓存并显示,有网络时再请求数据更新,缓存key由固定前缀和用户id组成
     */
    private void getData() {
        // Cached data is shown at once; the spinner is started only when there is no cache, so a
        // cached list stays visible while fresh data loads.
        String catchData = aCache.getAsString(keyCache);
        if (!TextUtils.isEmpty(catchData)) {
            setData(catchData);
        }
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            if (TextUtils.isEmpty(catchData)) {
                loading_group.loadStart();
            }
            // The reply is delivered to MyHandler, where it replaces the cached rows because
            // requestIndex is still 1.
            cloudNetController.getServerOrderList(handler, 1, getActivity(), requestIndex);
        } else {
            // Offline: only a toast appears; any cached rows shown above stay on screen.
            DUtils.toastShow(R.string._018004);
        }
    }

    /**
     * 下拉
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (srl_order != null) {
            // The refresh indicator is closed immediately rather than when data arrives; resetting
            // requestIndex to 1 makes the next setData replace the list.
            srl_order.finishRefresh(true);
            requestIndex = 1;
            srl_order.resetNoMoreData();
            getData();
        }
    }

    /**
     * 上拉
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (srl_order != null) {
            // Only the page counter advances here; no request is made, and load-more is switched
            // off in initView.
            srl_order.finishLoadMore(true);
            requestIndex++;
        }
    }

    /**
     * 订单点击进入详情 setOnClickListener
     */
    @Override
    public void setOnClickListener(int position) {
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            // The bounds check guards against a position from a list that changed since the tap.
            if (mList != null && mList.size() > position) {
                DataBean dataBean = mList.get(position);
                CloudOrderDetailsActivity.startCloudOrderDetailsActivity(getActivity(),dataBean.getOrder_id());
            }
        } else {
            DUtils.toastShow(R.string.wangluotishi);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending replies, what 1 and -1, so handleMessage does not run against views of a
        // destroyed fragment.
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(-1);
        }
        if (loading_group != null) {
            loading_group.hide();
        }
    }

    /**
     * Parses the reply again only to decide whether to cache it; true only for errorCode 200,
     * false on null or any parse exception.
     */
    private boolean isOkReply(String result) {
        try {
            CloudOrderBean data = GsonUtil.stringToObject(result, CloudOrderBean.class);
            return data != null && data.getErrorCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 设置数据
     */
    private void setData(String paramTrade) {
        try {
            CloudOrderBean fundInterestBill = GsonUtil.stringToObject(paramTrade, CloudOrderBean.class);
            if (fundInterestBill != null && fundInterestBill.getErrorCode() == 200) {
                List<DataBean> data = fundInterestBill.getData();
                if (data != null) {
                    // Page 1 replaces the contents, so a network reply overwrites rows loaded from
                    // the cache instead of duplicating them; later pages append.
                    if (requestIndex == 1) {//如果是第一页就清空
                        mList.clear();
                    }
                    mList.addAll(data);
                    mAdapter.setmList(mList);
                    //集合没有数据添加提示
                    dataHint();
                }
            }
        } catch (Exception e) {
            // Any parse exception shows the generic data error in place of the list.
            if (loading_group != null) {
                loading_group.initDataError();
            }
        }
    }

    /**
     * 集合没有数据添加提示
     */
    private void dataHint() {
        try {
            // getResources and getContext need an attached fragment, so nothing is shown after
            // detaching.
            if (!this.isAdded()) {
                return;
            }
            // An empty list shows a no-data message when online and a network error when offline;
            // a non-empty list hides the notice.
            if (mList != null && mList.size() <= 0) {
                if (NetworkUtil.isNetworkConnected(getContext())) {//当前网络连接
                    loading_group.initDataError(getResources().getString(R.string._018020));
                } else {//当前网络错误
                    loading_group.initNetError();
                }
            } else {
                loading_group.hide();
            }
        } catch (Exception e) {
        }
    }

    public class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://请求成功
                    // arg1 carries the HTTP status; only 200 leads to parsing and caching.
                    int statusCode1 = msg.arg1;
                    // The body is parsed and then cached as raw text only when its errorCode is
                    // 200, and only while loading_group exists.
                    if (statusCode1 == 200) {
                        if (loading_group != null) {
                            loading_group.hide();
                            String catchData = msg.obj.toString();
                            setData(catchData);
                            if (isOkReply(catchData)) {
                                aCache.put(keyCache, catchData);
                            }
                        }
                    } else if (loading_group != null) {
                        loading_group.hide();
                        dataHint();
                    }
                    break;
                // Request failure: like a bad status, existing rows stay and only the notice is
                // updated.
                case -1://请求失败
                    if (loading_group != null) {
                        loading_group.hide();
                        dataHint();
                    }
                    break;
            }
        }

    }
}
