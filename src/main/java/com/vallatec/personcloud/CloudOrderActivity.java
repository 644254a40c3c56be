/*
 * Lists the current user's cloud host orders, loading from the cache first. getData shows any
 * cached reply for this user right away, then requests page requestIndex from the network when
 * online. MyHandler receives the reply as what 1, or what -1 on failure, feeds 200 replies to
 * setData and caches them. Pull-to-refresh resets to page 1 and reloads, while loading more is
 * turned off. Tapping a row opens that order's details, and dataHint picks the empty, error or
 * hidden state of loading_group.
 */
package com.vallatec.personcloud;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.vallatec.fxcloud.view.BaseCloudActivity;
import com.vallatec.personcloud.adapter.CloudOrderAdapter;
import com.vallatec.personcloud.data.CloudOrderBean;

import java.util.ArrayList;
import java.util.List;

public class CloudOrderActivity extends BaseCloudActivity implements OnRefreshListener, OnLoadMoreListener,
        CloudOrderAdapter.MyOnClickListener {

    TextView topNavTitle;
    SmartRefreshLayout srl_order;
    RecyclerView recyclerView;
    LoadNoticeGroup loading_group;

    private ACache aCache;
    /**
     * The key is "Cache" followed by the user id, so each user's orders are cached under a
     * separate key.
     */
    private String keyCache;
    private MyHandler handler;
    private CloudOrderAdapter mAdapter;
    private CloudNetController cloudNetController;
    /**
     * This is the page number, starting at 1. setData clears the list only on page 1, so the reply
     * for any other page is appended.
     */
    private int requestIndex = 1;
    private ArrayList<CloudOrderBean.DataBean> mList;


    public static void startCloudOrderActivity(Context context) {
        context.startActivity(new Intent(context, CloudOrderActivity.class));
    }

    @Override
    protected int initLayoutInflater() {
        DUtils.statusBarCompat(this, true, true);
        return R.layout.activity_cloud_order;
    }

    @Override
    protected void initParams() {
        handler = new MyHandler();
        cloudNetController = new CloudNetController();
        aCache = ACache.get(getApplicationContext());
        // This reads the logged-in user's info, so it needs a user record to exist when the screen
        // opens.
        keyCache = "Cache" + UserController.getBDUserInfo(MyApplication.getContext()).getUserId();
        mList = new ArrayList<>();
    }

    @Override
    protected void initViews() {
        topNavTitle.setText("我的EA云主机订单");

        ClassicsHeader classicsHeader = new ClassicsHeader(getApplicationContext());
        srl_order.setRefreshHeader(classicsHeader);
        srl_order.setHeaderHeight(35);
        classicsHeader.setEnableLastTime(false);

        srl_order.setRefreshFooter(new SmartFooter(getApplicationContext()));
        srl_order.setOnRefreshListener(this);
        srl_order.setOnLoadMoreListener(this);
        // With loading more turned off, the footer does not trigger onLoadMore and requestIndex
        // stays at 1.
        srl_order.setEnableLoadMore(false);//禁止加载更多

        mAdapter = new CloudOrderAdapter(getApplicationContext(), mList);
        mAdapter.setMyOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(mAdapter);

        loading_group.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

        // getData runs after the adapter is set, because reading a cache hit goes straight into
        // setData and mAdapter.
        getData();
    }

    private void getData() {
        // With a cache hit, rows from the cache appear first and no loading spinner is shown. The
        // fresh reply later clears them and refills the list because requestIndex is 1, so rows
        // are not doubled.
        String cache = aCache.getAsString(keyCache);
        if (!TextUtils.isEmpty(cache)) {
            setData(cache);
        }

        if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
            if (TextUtils.isEmpty(cache)) {
                loading_group.loadStart();
            }
            cloudNetController.getServerOrderList(handler, 1, getApplicationContext(), requestIndex);
        } else {
            // When offline, only a toast is shown, and any cached rows stay on screen.
            DUtils.toastShow(R.string._018004);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (srl_order != null) {
            // The refresh header is closed at once rather than when the reply arrives.
            srl_order.finishRefresh(true);
            requestIndex = 1;
            srl_order.resetNoMoreData();
            getData();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (srl_order != null) {
            srl_order.finishLoadMore(true);
            // This only advances the page number and sends no request.
            requestIndex += 1;
        }
    }

    @Override
    public void setOnClickListener(int position) {
        if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
            // The bounds check ignores a tap whose position is beyond the current list.
            if (mList != null && mList.size() > position) {
                CloudOrderDetailsActivity.startCloudOrderDetailsActivity(CloudOrderActivity.this,
                        mList.get(position).getOrder_id());
            }
        } else {
            DUtils.toastShow(R.string.wangluotishi);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(-1);
        }

        if (loading_group != null) {
            loading_group.hide();
        }
    }

    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // On a failed request, dataHint shows an error only if the list is empty, so
                // cached rows stay visible.
                case -1:
                    if (loading_group != null) {
                        loading_group.hide();
                        dataHint();
                    }
                    break;
                case 1:
                    // The raw text is cached only when its errorCode is 200. setData checks
                    // errorCode again whenever the cache is read back.
                    if (msg.arg1 == 200 && loading_group != null) {
                        loading_group.hide();
                        String result = msg.obj.toString();
                        setData(result);

                        if (isOkReply(result)) {
                            aCache.put(keyCache, result);
                        }
                    } else if (loading_group != null) {
                        loading_group.hide();
                        dataHint();
                    }
                    break;
            }
        }
    }

    /**
     * The reply is parsed a second time only to check errorCode. Any parse error returns false, so
     * text that cannot be parsed is never cached.
     */
    private boolean isOkReply(String result) {
        try {
            CloudOrderBean data = GsonUtil.stringToObject(result, CloudOrderBean.class);
            return data != null && data.getErrorCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }

    private void setData(String result) {
        try {
            CloudOrderBean data = GsonUtil.stringToObject(result, CloudOrderBean.class);
            // A reply that is not 200, or has no data list, leaves mList and the loading state
            // unchanged.
            if (data != null && data.getErrorCode() == 200) {
                List<CloudOrderBean.DataBean> dataList = data.getData();
                if (dataList != null) {
                    if (requestIndex == 1) {
                        mList.clear();
                    }
                    mList.addAll(dataList);
                    mAdapter.setmList(mList);

                    dataHint();
                }
            }
        } catch (Exception e) {
            // An exception while parsing or adding rows shows the generic data error.
            if (loading_group != null) {
                loading_group.initDataError();
            }
        }
    }

    private void dataHint() {
        // An empty list shows string _018020 when online and the network error when offline, and
        // otherwise the overlay is hidden.
        if (mList != null && mList.size() <= 0) {
            if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                loading_group.initDataError(getResources().getString(R.string._018020));
            } else {
                loading_group.initNetError();
            }
        } else {
            loading_group.hide();
        }
    }
}
