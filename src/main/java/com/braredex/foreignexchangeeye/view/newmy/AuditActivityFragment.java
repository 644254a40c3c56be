/*
 * Lists one status category of records, fetched page by page and shown in a pull-to-refresh
 * RecyclerView. onCreate maps the tab index to a request code. initData asks for page 1 with
 * what=1, pull-down repeats that, and pull-up asks for page+1 with what=2. The handler replaces
 * itemsBeans on what=1, appends and advances page on what=2, and clears the in-flight flag on
 * what=-2. itemsBeans, page, total and isLoadingMore are shared between the listeners and the
 * handler, and SetData binds the list to AuditAdapter and broadcasts the list view over EventBus.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.AuditAdapter;
import com.braredex.foreignexchangeeye.entity.collect.MessageJietu;
import com.braredex.foreignexchangeeye.entity.newmy.OneVOneEntity;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.SharedPreferencesUtils;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.exposure.exposureui.ExposureDetailActivity;
import com.vallatec.exposure.framework.interfaces.MyItemListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AuditActivityFragment extends Fragment {

    /**
     * Request code chosen from the tab index; it stays null when no arguments are given or the
     * index is outside 0 to 3.
     */
    private String newsCode;
    /**
     * Sent unchanged in every MessageJietu; nothing in this class reassigns it.
     */
    private boolean falg = true;
    private int tui_index = 0;
    private View view;
    private Typeface createFromAsset;
    private int srceenWidth;

    private SmartRefreshLayout ptrl_pull_trade;
    private PullableRecyclerView prv_news_trade;

    private RelativeLayout rl_no_data;
    private RelativeLayout rl_loading;
    private RelativeLayout rl_back;


    private ImageView iv_loading;
    private AnimationDrawable animationDrawable;

    /**
     * The same list object is handed to AuditAdapter, so changes here show up after a notify call.
     * A what=1 response replaces its contents, and a what=2 response appends to them.
     */
    private List<OneVOneEntity.DataBean.ResultBean.ItemsBean> itemsBeans = new ArrayList<>();

    private ACache aCache;
    private AuditAdapter commonAdapter;

    private static final String ARG_PARAM1 = "index";
    private static final String ARG_PARAM2 = "paramsi2";

    private ClassicsHeader classicsHeader;
    /**
     * Last page loaded; only a successful what=2 response increments it, and a refresh resets it
     * to 1.
     */
    private int page = 1;
    /**
     * Server-reported item count, used to decide whether another page exists.
     */
    private int total = 0;
    /**
     * Allows at most one load-more request at a time; the handler clears it on what=2 or what=-2.
     */
    private boolean isLoadingMore = false;


    /**
     * param1 must be a decimal integer, or parseInt throws NumberFormatException; for example, "3"
     * yields request code "401".
     */
    public static AuditActivityFragment newInstance(String param1) {
        AuditActivityFragment fragment = new AuditActivityFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, Integer.parseInt(param1));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            int mParam1 =  getArguments().getInt(ARG_PARAM1);
            // Index to code mapping: 0 gives "110", 1 gives "200", 2 gives "100", and 3 gives
            // "401".
            if(mParam1 == 0 ) {
                newsCode = "110";
            }else if(mParam1 == 1 ) {
                newsCode = "200";
            }else if(mParam1 == 2 ) {
                newsCode = "100";
            }else if(mParam1 == 3 ) {
                newsCode = "401";
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and loaded only once per fragment instance, so a recreated page
        // view reuses the loaded list without sending the first request again.
        if (view == null) {
            view = inflater.inflate(R.layout.shoufei_fragment_layout, container, false);
            aCache = ACache.get(getActivity());
            initView();
            takeData();
            initData();
        }
        // The cached view may still be attached to its old container, and a view with a parent
        // cannot be added again, so it is detached first.
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeView(view);
        }
        return view;
    }

    private void takeData() {

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // With no network, nothing is requested and the list stays empty until a pull-to-refresh
        // succeeds.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            rl_loading.setVisibility(View.VISIBLE);
            NetworkConnectionController.GetZhuiwen_Data(newsCode,""+page,handler,1);
        }
    }

    private void initView() {
        createFromAsset = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DIN-Medium.otf");
        // Falls back to 1080 when no width is stored under "windows_arg".
        srceenWidth = SharedPreferencesUtils.checkFlagValue(getActivity(), "windows_arg", "width", 1080);

        ptrl_pull_trade = (SmartRefreshLayout) view.findViewById(R.id.ptrl_pull_trade);
        prv_news_trade = (PullableRecyclerView) view.findViewById(R.id.prv_news_trade);
        classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setEnableLastTime(false);
        ptrl_pull_trade.setEnableAutoLoadMore(true);
        ptrl_pull_trade.setRefreshHeader(classicsHeader);
        ptrl_pull_trade.setRefreshFooter(new SmartFooter(getActivity()));
        ptrl_pull_trade.setHeaderHeight(35);//设置头部的高度
        ptrl_pull_trade.setFooterHeight(35);
        ptrl_pull_trade.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //网络不可用、关闭
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    ptrl_pull_trade.finishLoadMore(false);
                } else {
                    // Example: with total = 25 and 20 items loaded, this requests page 2; with 20
                    // of 20 loaded, it shows the "no more data" toast instead.
                    if (itemsBeans.size()  < total) {
                        if (!isLoadingMore) {
                            isLoadingMore = true;
                            NetworkConnectionController.GetZhuiwen_Data(newsCode,(page + 1)+"",handler,2);
                        }
                    }else{
                        DUtils.toastShow("没有更多数据了哦");
                    }
                    // The footer is finished right away; the new page arrives later through the
                    // handler, and success is reported even when no request was sent.
                    ptrl_pull_trade.finishLoadMore(true);
                }
            }
        });
        ptrl_pull_trade.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    ptrl_pull_trade.finishRefresh(false);
                } else {
                    // Page is reset before the request so a later load-more asks for page 2; the
                    // what=1 reply clears the old list.
                    page = 1;
                    NetworkConnectionController.GetZhuiwen_Data(newsCode,page+"",handler,1);
                    // The header closes immediately, before the response arrives.
                    ptrl_pull_trade.finishRefresh(true);
                }
            }
        });
        prv_news_trade.setPullDown(true);
        prv_news_trade.setPullUp(true);

        rl_no_data = (RelativeLayout) view.findViewById(R.id.rl_no_data);

        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        iv_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = (AnimationDrawable) iv_loading.getDrawable();
        // The loading animation runs from creation until onDestroy stops it.
        animationDrawable.start();
        rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);

        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);


    }


    @Override
    public void onDestroy() {
        // Releases the list and the animation, and drops any queued what=1 messages before the
        // fragment goes away.
        itemsBeans.clear();
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        handler.removeMessages(1);
        System.gc();
        super.onDestroy();
    }

    private void SetData() {
        // The adapter and layout manager are created on the first successful response; after that,
        // the shared list only needs a notify.
        if (commonAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {

            };
            prv_news_trade.setLayoutManager(linearLayoutManager);
            commonAdapter = new AuditAdapter(getActivity(), itemsBeans);
            prv_news_trade.setAdapter(commonAdapter);
        } else {
            commonAdapter.notifyDataSetChanged();
        }
        //添加点击事件
        commonAdapter.setMyItemListener(new MyItemListener() {
            @Override
            public void onItemClick(View v, int pos) {
                try {
                    // The clicked row is refreshed with a payload before the detail screen opens.
                    commonAdapter.notifyItemChanged(pos, "payload");
                    if (NetworkUtil.isNetworkConnected(getActivity())) {
                        Intent intent = new Intent(getActivity(), ExposureDetailActivity.class);
                        // The item code is passed as a string under "topicCode".
                        intent.putExtra("topicCode", "" + itemsBeans.get(pos).getCode());
                        intent.putExtra("IsTitleZhuiwen", true);
                        startActivity(intent);
                    } else {
                        DUtils.toastShow(R.string.wangluotishi);
                    }

                } catch (Exception e) {
                    e.toString();
                }
            }
        });

        // Publishes the list view and the request code, the same event setUserVisibleHint sends
        // when this tab becomes visible.
        if (prv_news_trade != null)
            EventBus.getDefault().post(new MessageJietu((short) 8739, prv_news_trade, newsCode, falg));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView has run, prv_news_trade is null, so becoming visible early posts
        // nothing.
        if (isVisibleToUser && prv_news_trade != null) {
            EventBus.getDefault().post(new MessageJietu((short) 8739, prv_news_trade, newsCode, falg));
        }
    }

    /**
     * Receives request results: what selects the case, arg1 must be 200 for the body to be parsed,
     * and obj holds the JSON text. The Handler uses the looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.arg1 == 200) {

                        try {
                            String substring = msg.obj.toString();
                            OneVOneEntity oneVOneEntity = new Gson().fromJson(substring, OneVOneEntity.class);
                            if (oneVOneEntity.isSuccess()) {
                                if (oneVOneEntity.getData() != null) {
                                    rl_loading.setVisibility(View.GONE);
                                    // A total of zero shows the empty placeholder and hides the
                                    // whole pull layout, including the refresh header.
                                    if (oneVOneEntity.getData().getResult().getTotal() == 0) {
                                        rl_no_data.setVisibility(View.VISIBLE);
                                        ptrl_pull_trade.setVisibility(View.GONE);
                                    } else {
                                        total = oneVOneEntity.getData().getResult().getTotal();
                                        // Clearing before adding makes a first-page or refresh
                                        // reply replace the list instead of duplicating it.
                                        itemsBeans.clear();
                                        itemsBeans.addAll(oneVOneEntity.getData().getResult().getItems());
                                        SetData();
                                        rl_no_data.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any parse error or null field only hides the loading overlay; the
                            // list is left as it was.
                            e.toString();
                            rl_loading.setVisibility(View.GONE);
                        }

                    }


                    break;
                case 2:
                    // The flag is cleared before arg1 is checked, so a non-200 reply still allows
                    // another load-more.
                    isLoadingMore = false;
                    if (msg.arg1 == 200) {

                        try {
                            String substring = msg.obj.toString();

                            OneVOneEntity oneVOneEntity = new Gson().fromJson(substring, OneVOneEntity.class);
                            if (oneVOneEntity.isSuccess()) {
                                if (oneVOneEntity.getData() != null) {
                                    rl_loading.setVisibility(View.GONE);
                                    if (oneVOneEntity.getData().getResult().getTotal() == 0) {
                                        rl_no_data.setVisibility(View.VISIBLE);
                                        ptrl_pull_trade.setVisibility(View.GONE);
                                    } else {
                                        total = oneVOneEntity.getData().getResult().getTotal();
                                        // Example: with 20 items on page 1, a reply of 5 more
                                        // makes 25 items and moves page from 1 to 2.
                                        itemsBeans.addAll(oneVOneEntity.getData().getResult().getItems());
                                        page++;
                                        SetData();
                                        rl_no_data.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.toString();
                            rl_loading.setVisibility(View.GONE);
                        }

                    }



                    break;
                case -2: // the next page failed: load-more may ask for it again
                    isLoadingMore = false;
                    break;
                case -1:
                    // Only hides the loading overlay; the list and the page number are unchanged.
                    rl_loading.setVisibility(View.GONE);
                    break;


            }
        }
    };

}
