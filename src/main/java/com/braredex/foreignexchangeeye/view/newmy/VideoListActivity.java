/*
 * Shows a pull-to-refresh list of titled, dated entries, fetched page by page through
 * TraderController.GetGongneng_List, and opens an entry's url in AllWebViewActivity when it is
 * tapped. Every request reports back through the shared handler. A message with what 1 replaces
 * the list with page 1, what 2 appends a later page, and what -2 ends a failed page load. The
 * list, the adapter, total and loadingMore are shared by the refresh callbacks, the handler and
 * SetData. SetData builds the adapter on its first call and afterwards only notifies it.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.newmy.JieshaoEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.braredex.foreignexchangeeye.view.x5webview.AllWebViewActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoListActivity extends AppCompatActivity{

    ImageView ivReturn;
    TextView tvTopName;
    RelativeLayout rlTop;

    private ClassicsHeader classicsHeader;

    private SmartRefreshLayout ptrl_pull_trade;
    private PullableRecyclerView prv_news_trade;

    /**
     * Backing list given to the adapter by reference, so it is changed in place with clear and
     * addAll; assigning a new list here would leave the adapter showing the old one.
     */
    private List<JieshaoEntity.ResultBean.ItemsBean> data = new ArrayList<>();
    private CommonAdapter<JieshaoEntity.ResultBean.ItemsBean> commonAdapter;

    /**
     * Row count reported by the last successful response, or the "total" intent extra (0 if
     * absent) before any response; load-more stops asking once data.size() reaches it.
     */
    int total;

    /**
     * True while a later-page request is in flight; it is set before the request and cleared by
     * handler cases 2 and -2, so repeated pulls in between send no duplicate requests.
     */
    private boolean loadingMore;

    /**
     * Order matters: the layout must be set before ButterKnife.bind, which looks up ivReturn,
     * tvTopName and rlTop and throws if one is missing, and initView then uses tvTopName.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_trader_changjian_wenti);
        ButterKnife.bind(this);
        initIntentData();
        initView();
    }

    /**
     * Seeds total from the launching intent and starts the first page-1 request with what 1, so
     * its result replaces the list.
     */
    private void initIntentData() {
        total=getIntent().getIntExtra("total",0);
        TraderController.GetGongneng_List("1", handler, 1);
    }
    private void initView() {
        BasicUtils.setMyHot(false);
        tvTopName.setText("功能介绍");

        ptrl_pull_trade = (SmartRefreshLayout) findViewById(R.id.ptrl_pull_trade);
        prv_news_trade = (PullableRecyclerView) findViewById(R.id.prv_news_trade);

        classicsHeader = new ClassicsHeader(this);
        classicsHeader.setEnableLastTime(false);

        ptrl_pull_trade.setEnableAutoLoadMore(true);
        ptrl_pull_trade.setRefreshHeader(classicsHeader);
        ptrl_pull_trade.setRefreshFooter(new SmartFooter(this));
        ptrl_pull_trade.setHeaderHeight(35);
        ptrl_pull_trade.setFooterHeight(35);
        // Every branch closes the footer at once; new rows arrive later through handler case 2,
        // not while the footer is still showing.
        ptrl_pull_trade.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (!NetworkUtil.isNetworkConnected(VideoListActivity.this)){
                    ptrl_pull_trade.finishLoadMore(false);
                }else {
                    if (loadingMore) {
                        ptrl_pull_trade.finishLoadMore(true);
                    } else if (data.size()<total) {
                        // Pages are 1-based and counted in steps of 30 rows: 30 loaded rows give
                        // 30/30+1 = 2, and 60 give 3.
                        int nextPage=data.size()/30+1;
                        loadingMore = true;
                        TraderController.GetGongneng_List(nextPage+"", handler, 2);
                        ptrl_pull_trade.finishLoadMore(true);
                    }else {
                        DUtils.toastShow("没有更多数据了哦");
                        ptrl_pull_trade.finishLoadMore(true);
                    }
                    ptrl_pull_trade.finishLoadMore(true);
                }
            }
        });
        // Refresh refetches page 1 with what 1, so the response replaces the whole list; the
        // header closes straight away, before the response arrives.
        ptrl_pull_trade.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (!NetworkUtil.isNetworkConnected(VideoListActivity.this)){
                    ptrl_pull_trade.finishRefresh(false);
                }else {
                    TraderController.GetGongneng_List("1", handler, 1);
                    ptrl_pull_trade.finishRefresh(true);
                }
            }
        });
        prv_news_trade.setPullDown(true);
        prv_news_trade.setPullUp(true);

         SetData();
    }

    /**
     * Builds the layout manager, adapter and click listener on the first call only; later calls,
     * made after the handler changes data, just notify the existing adapter.
     */
    private void SetData() {
        if (commonAdapter == null) {
            LinearLayoutManager lm = new LinearLayoutManager(this) {
            };
            prv_news_trade.setLayoutManager(lm);
            commonAdapter = new CommonAdapter<JieshaoEntity.ResultBean.ItemsBean>(this, R.layout.jieshao_layout, data) {
                @Override
                protected void convert(ViewHolder holder, JieshaoEntity.ResultBean.ItemsBean quotationTradeBean, final int position) {
                    TextView tv_dealer_rank_changjian=(TextView)holder.getView(R.id.tv_dealer_rank_changjian);
                    TextView tv_data=(TextView)holder.getView(R.id.tv_data);
                    String tt = data.get(position).getShowtime();
                    if (null!=tt) {
                        try {
                            // Cuts a timestamp of the form year-month-day, then 'T', then
                            // hours:minutes:seconds down to its year-month-day part; text that
                            // doesn't match is shown unchanged, and a null showtime leaves
                            // whatever text the recycled row already held.
                            Pattern pattern = Pattern.compile("([0-9]{1,4})-([0-9]{1,2})-([0-9]{1,2})T([0-9]{1,2}:[0-9]{1,2}:[0-9]{1,2})");
                            Matcher m = pattern.matcher(tt);
                            if (m.find()) {
                                tt = m.group(1) + "-" + m.group(2) + "-" + m.group(3);
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                    if (null!=tt){
                        tv_data.setText(tt);
                    }
                    tv_dealer_rank_changjian.setText(data.get(position).getTitle());
                }
            };
            prv_news_trade.setAdapter(commonAdapter);
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    try {
                        // The row's url is opened only while the network is connected; otherwise a
                        // toast is shown and nothing is launched.
                        if (NetworkUtil.isNetworkConnected(VideoListActivity.this)) {
                            Intent intent = new Intent();
                            intent.setClass(VideoListActivity.this, AllWebViewActivity.class);
                            intent.putExtra("tital", "功能详情");
                            intent.putExtra("web_url", data.get(position).getUrl());
                            intent.putExtra("type", 0);
                            startActivity(intent);
                        } else {
                            DUtils.toastShow(R.string.wangluotishi);
                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }else {
            commonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both the back icon and the layout around it pass this activity to AppManager.killActivity.
     */
    @OnClick({R.id.iv_return, R.id.rl_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
    }


    /**
     * Receives every GetGongneng_List result: msg.what picks the mode, the body in msg.obj is
     * parsed only when msg.arg1 is 200, a failed or empty result shows a toast and leaves the list
     * unchanged, and parse exceptions are swallowed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            boolean success;
            switch (msg.what) {
                // Page-1 result: replaces every row and resets total.
                case 1:
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            JieshaoEntity bean = new Gson().fromJson(result, JieshaoEntity.class);
                            success = bean.isSucceed();
                            if (success && bean.getResult() != null && bean.getResult().getItems().size() > 0) {
                                total=bean.getResult().getTotal();
                                data.clear();
                                data.addAll(bean.getResult().getItems());
                                SetData();
                            } else {
                                DUtils.toastShow("暂无相关信息");
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                    break;
                case 2:
                    // Cleared before arg1 is checked, so a reply other than 200 still ends the
                    // load.
                    loadingMore = false;
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            JieshaoEntity bean = new Gson().fromJson(result, JieshaoEntity.class);
                            success = bean.isSucceed();
                            if (success && bean.getResult() != null && bean.getResult().getItems().size() > 0) {
                                total=bean.getResult().getTotal();
                                // Appends after the rows already shown without a duplicate check,
                                // so the page number worked out in onLoadMore must match the rows
                                // held.
                                data.addAll(bean.getResult().getItems());
                                SetData();
                            } else {
                                DUtils.toastShow("暂无相关信息");
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                    break;
                case -2:
                    // A failed page request ends the load too, so the next pull asks again.
                    loadingMore = false;
                    break;
            }
        }
    };
}
