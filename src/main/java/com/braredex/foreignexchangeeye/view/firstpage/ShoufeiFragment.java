/*
 * Shows a paged list of items fetched by NetworkConnectionController.Get_Extrude_Dealer for the
 * newsCode argument, laid out as one column when pattern is "1" and as a three-column grid
 * otherwise. onCreateView inflates the view once, shows any cached JSON through takeData, then
 * requests page 1. The Handler parses responses: what 1 replaces the list and caches it, and what
 * 2 appends a page. Both then call SetData, which builds the adapter on first use and afterwards
 * only notifies it. SetData and setUserVisibleHint post a MessageJietu carrying the recycler view
 * and falg over EventBus, while the background view to recolor arrives through a Bg_Color event
 * received between onResume and onDestroy.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.collect.Bg_Color;
import com.braredex.foreignexchangeeye.entity.collect.MessageJietu;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.FeatureEntity;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoufeiFragment extends Fragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides use these
     * constants, so a key only has to change here.
     */
    private static final String ARG_PARAM1 = "param2";
    private static final String ARG_PARAM2 = "param3";

    private static final String ARG_PARAM4 = "param4";
    private String newsCode;
    private String pattern;

    private View view;

    /**
     * True after the last response that carried items and false after an empty one; the value
     * travels in every MessageJietu this fragment posts.
     */
    private boolean falg=true;

    /**
     * Not found in this fragment's layout: it is handed over by a Bg_Color event, so it stays null
     * until one arrives, and SetData and setUserVisibleHint skip recoloring while it is null.
     */
    private RelativeLayout rl_bg_layout;
    private PullableRecyclerView prv_news_trade;
    private SmartRefreshLayout ptrl_pull_trade;
    private RelativeLayout rl_loading;
    private RelativeLayout rl_no_data;
    private ImageView iv_loading;
    private ClassicsHeader classicsHeader;
    private ACache aCache;

    public ShoufeiFragment() {
        // Required empty public constructor
    }

    /**
     * Delivered on the main thread only while registered, from onResume until onDestroy; events of
     * any other m_nType are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Bg_Color bg_color){
        if (bg_color.m_nType == 8744){
            rl_bg_layout = bg_color.view;
        }
    }

    @Override
    public void onResume() {
        // Restarts the Glide loads that onPause suspended.
        GlideApp.with(getActivity()).resumeRequests();
        // onResume runs on every return to the foreground, and EventBus throws if the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

    }

    @Override
    public void onPause() {
        GlideApp.with(getActivity()).pauseRequests();
        super.onPause();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param newsCode Parameter 1.
     * @param pattern type.
     * @return A new instance of fragment ShoufeiFragment.
     */
    public static ShoufeiFragment newInstance(String newsCode, String pattern) {
        // Arguments go into a Bundle rather than fields so they survive the fragment being
        // recreated; onCreate copies them back into newsCode and pattern.
        ShoufeiFragment fragment = new ShoufeiFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, newsCode);
        args.putString(ARG_PARAM2, pattern);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            newsCode = getArguments().getString(ARG_PARAM1);
            pattern = getArguments().getString(ARG_PARAM2);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so inflation, cache reading and the
        // first request happen once per fragment instance, not each time the view is rebuilt.
        if (view == null) {
            view = inflater.inflate(R.layout.shoufei_fragment_layout, container,false);
            aCache = ACache.get(getActivity());
            initView();
            // Runs before initData so cached items are on screen while the page 1 request is
            // pending.
            takeData();
            initData();
        }


        // A reused view may still be attached to its previous container, and adding a view that
        // already has a parent throws IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * Last parsed network response; takeData never sets it, so item clicks do nothing until a live
     * response has been parsed.
     */
    private FeatureEntity new_functionEntity;
    private List<FeatureEntity.ContentBean.ResultBean.ItemsBean> itemsBeans = new ArrayList<>();
    /**
     * Backing list of the adapter: it is changed in place with clear and addAll and never
     * reassigned, because the adapter keeps this exact reference.
     */
    private List<FeatureEntity.ContentBean.ResultBean.ItemsBean> itemsBeans_all = new ArrayList<>();

    /**
     * Item count reported by the server; load-more compares it with itemsBeans_all.size(), and
     * while it is still 0 no further page is requested.
     */
    private int total;

    /**
     * Set while a page 2+ request is in flight so repeated pulls don't send duplicates; cleared by
     * what 2 or what -2.
     */
    private boolean loadingMore;

    /**
     * Reads back the JSON text that a successful first-page response stores under the same
     * "liebiao_" + newsCode key, so the list can show before the network answers. Only a
     * non-empty list replaces itemsBeans_all.
     */
    private void takeData(){
        String asString = aCache.getAsString("liebiao_"+newsCode);
        // Parsing runs only when DUtils.isObjEmpty returns true; any parse exception or missing
        // branch in the JSON tree is swallowed and leaves itemsBeans_all unchanged.
        if (DUtils.isObjEmpty(asString)){
            try {
                List<FeatureEntity.ContentBean.ResultBean.ItemsBean> newsBeans = new Gson().fromJson(asString, FeatureEntity.class).getContent().getResult().getItems();
                if (newsBeans.size()>0){
                    itemsBeans_all.clear();
                    itemsBeans_all.addAll(newsBeans);
                    SetData();
                }
            }catch (Exception e){
            }
        }
    }


    /**
     * Receives the results of Get_Extrude_Dealer, whose last argument becomes msg.what: 1 for the
     * first page, 2 for further pages. Codes -1 and -2 only undo the loading overlay or the
     * in-flight flag.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case -1:
                    rl_loading.setVisibility(View.GONE);
                    break;
                case 1:
                    // Only an arg1 of 200 is parsed; other codes leave the list and the overlay as
                    // they are.
                    if (msg.arg1 == 200){
                        String string = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            new_functionEntity = gson.fromJson(string,FeatureEntity.class);
                            // When isSucceed is false nothing changes, not even the loading
                            // overlay.
                            if (new_functionEntity.getContent().isSucceed()){
                                rl_loading.setVisibility(View.GONE);
                                total = new_functionEntity.getContent().getResult().getTotal();
                                if (new_functionEntity.getContent().getResult().getItems().size()>0){
                                    itemsBeans = new_functionEntity.getContent().getResult().getItems();
                                    itemsBeans_all.clear();
                                    itemsBeans_all.addAll(itemsBeans);
                                    falg = true;
                                    rl_no_data.setVisibility(View.GONE);
                                    // The raw response is cached only when it has items, under the
                                    // same key takeData reads, so an empty answer never overwrites
                                    // a good cached list.
                                    aCache.put("liebiao_"+newsCode,string);
                                    SetData();
                                }
                                else {
                                    // An empty first page clears the list and shows the no-data
                                    // view; the adapter is notified only if an earlier SetData
                                    // created it.
                                    falg = false;
                                    itemsBeans_all.clear();
                                    if (commonAdapter != null){
                                        commonAdapter.notifyDataSetChanged();
                                    }
                                    rl_no_data.setVisibility(View.VISIBLE);
                                }
                            }
                        }catch (Exception e){

                        }
                    }
                    break;
                case -2:
                    // Clearing the flag lets the next pull-up send a new request.
                    loadingMore = false;
                    break;
                case 2:
                    // Cleared before the status check, so even a non-200 answer unblocks later
                    // load-more requests.
                    loadingMore = false;
                    if (msg.arg1 == 200){
                        String string = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            new_functionEntity = gson.fromJson(string,FeatureEntity.class);
                            if (new_functionEntity.getContent().isSucceed()){
                                rl_loading.setVisibility(View.GONE);
                                total = new_functionEntity.getContent().getResult().getTotal();
                                if (new_functionEntity.getContent().getResult().getItems().size()>0){
                                    itemsBeans = new_functionEntity.getContent().getResult().getItems();
                                    // Appends without removing duplicates, so a page that overlaps
                                    // items already held shows them twice.
                                    itemsBeans_all.addAll(itemsBeans);
                                    falg = true;
                                    rl_no_data.setVisibility(View.GONE);
                                    SetData();
                                }else {
                                    // Earlier pages stay in itemsBeans_all; only the no-data view
                                    // and falg change.
                                    falg = false;
                                    rl_no_data.setVisibility(View.VISIBLE);
                                }
                            }
                        }catch (Exception e){

                        }
                    }
                    break;
            }
        }
    };

    private void initData() {
        // Page 1 with 30 items is requested only when a connection is present; its answer reaches
        // handler as what 1.
        rl_loading.setVisibility(View.VISIBLE);
        if (NetworkUtil.isNetworkConnected(getActivity())){
            NetworkConnectionController.Get_Extrude_Dealer(newsCode,"1","30",handler,1);
        }
    }

    private void initView() {
        ptrl_pull_trade = (SmartRefreshLayout)view.findViewById(R.id.ptrl_pull_trade);
        prv_news_trade = (PullableRecyclerView)view.findViewById(R.id.prv_news_trade);

        classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setEnableLastTime(false);
        ptrl_pull_trade.setEnableAutoLoadMore(true);
        ptrl_pull_trade.setRefreshHeader(classicsHeader);
        ptrl_pull_trade.setRefreshFooter(new SmartFooter(getActivity()));
        ptrl_pull_trade.setHeaderHeight(35);
        ptrl_pull_trade.setFooterHeight(35);
        ptrl_pull_trade.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                if (!NetworkUtil.isNetworkConnected(getActivity())){
                    // finishRefresh is called right after sending, not when the response arrives;
                    // the list updates later in handler.
                    ptrl_pull_trade.finishRefresh(false);
                }else {
                    NetworkConnectionController.Get_Extrude_Dealer(newsCode,"1","30",handler,1);
                    ptrl_pull_trade.finishRefresh(true);
                }
            }
        });
        ptrl_pull_trade.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                if (!NetworkUtil.isNetworkConnected(getActivity())){
                    ptrl_pull_trade.finishLoadMore(false);
                }else {
                    if (loadingMore) {
                        ptrl_pull_trade.finishLoadMore(true);
                    } else if (itemsBeans_all.size()<total){
                        loadingMore = true;
                        // Page number derives from the item count with integer division: 30 items
                        // gives 30/30+1 = 2, 60 gives 3, and 45 also gives 2, so a short last page
                        // causes that page to be requested again.
                        NetworkConnectionController.Get_Extrude_Dealer(newsCode,""+(itemsBeans_all.size()/30+1),"30",handler,2);
                        ptrl_pull_trade.finishLoadMore(true);
                    }else {
                        DUtils.toastShow("没有更多数据了哦");
                        ptrl_pull_trade.finishLoadMore(true);
                    }
                }
            }
        });
        prv_news_trade.setPullDown(true);
        prv_news_trade.setPullUp(true);

        rl_no_data = (RelativeLayout)view.findViewById(R.id.rl_no_data);
        iv_loading = (ImageView)view.findViewById(R.id.iv_loading);

        // 通过ImageView对象拿到显示的AnimationDrawable
        iv_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        // The cast requires the xlistview_refreshing_frame drawable to be an animation-list; the
        // animation then runs for as long as rl_loading is shown.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_loading.getDrawable();

        animationDrawable.start();

        rl_loading = (RelativeLayout)view.findViewById(R.id.rl_loading);
        rl_back = (RelativeLayout)view.findViewById(R.id.rl_back);
    }

    private CommonAdapter<FeatureEntity.ContentBean.ResultBean.ItemsBean> commonAdapter;
    private RelativeLayout rl_back;

    /**
     * Called from takeData and from both success branches of handler. The first call picks the
     * layout manager and creates the adapter; later calls only notify it, so the layout chosen
     * from pattern is fixed after that.
     */
    private void SetData() {
        if (rl_bg_layout != null){
            if ("1".equals(pattern)) {
                rl_bg_layout.setBackgroundColor(Color.parseColor("#ffffff"));
            }else {
                rl_bg_layout.setBackgroundColor(Color.parseColor("#f5f5f5"));
            }
        }
        if (commonAdapter == null){
            if ("1".equals(pattern)) {
                // Vertical scrolling is disabled in the list itself, so the recycler does not
                // scroll its own rows.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                prv_news_trade.setLayoutManager(linearLayoutManager);
                rl_back.setBackgroundColor(Color.parseColor("#ffffff"));
            }else {
                // Three columns per row for any pattern other than "1".
                GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(),3){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                prv_news_trade.setLayoutManager(linearLayoutManager);
                rl_back.setBackgroundColor(Color.parseColor("#f5f5f5"));
            }
        int size = itemsBeans_all.size();
        // The adapter binds directly to itemsBeans_all, so later in-place changes appear after
        // notifyDataSetChanged.
        commonAdapter = new CommonAdapter<FeatureEntity.ContentBean.ResultBean.ItemsBean>(getActivity(), R.layout.tese_all_layout, itemsBeans_all) {
            @Override
            protected void convert(ViewHolder holder, FeatureEntity.ContentBean.ResultBean.ItemsBean new_functionBean, int position) {
                // Pattern "1" shows the rl_dan block with the English name followed by the Chinese
                // one (English "AB" and Chinese "CD" give "ABCD", or "AB" alone if the Chinese
                // name is empty); other patterns show rl_duo with the Chinese name only.
                if ("1".equals(pattern)) {
                    holder.setVisible(R.id.rl_dan, true);
                    holder.setVisible(R.id.rl_duo, false);
                    ImageView imageView_logo = holder.getView(R.id.iv_regulator_item_bg_daili);
                    // Glide is given the application context, so the request is not tied to this
                    // fragment's lifecycle; the default logo shows while loading and on error.
                    GlideApp.with(MyApplication.getInstance().getApplicationContext()).asBitmap()
                            .placeholder(R.mipmap.trader_default_logo)
                            .error(R.mipmap.trader_default_logo)
                            .load(new_functionBean.getLogo())
                            .into(imageView_logo);
                    holder.setText(R.id.tv_regulator_name,TextUtils.isEmpty(new_functionBean.getChineseName())?new_functionBean.getEnglishName():(new_functionBean.getEnglishName()+new_functionBean.getChineseName()));
                    holder.setText(R.id.tv_regulator_label_1,new_functionBean.getIntroduction());
                    holder.setText(R.id.tv_regulator_eg,new_functionBean.getCompany());
                }else {
                    holder.setVisible(R.id.rl_dan, false);
                    holder.setVisible(R.id.rl_duo, true);
                    ImageView imageView_logo = holder.getView(R.id.iv_regulator_item_bg_daili_2);
                    GlideApp.with(MyApplication.getInstance().getApplicationContext()).asBitmap()
                            .placeholder(R.mipmap.trader_default_logo)
                            .error(R.mipmap.trader_default_logo)
                            .load(new_functionBean.getLogo())
                            .into(imageView_logo);
                    holder.setText(R.id.tv_regulator_name_2,new_functionBean.getChineseName());
                    holder.setText(R.id.tv_regulator_label_2,new_functionBean.getIntroduction());
                    holder.setText(R.id.tv_regulator_eg_2,new_functionBean.getCompany());
                }
            }
        };
        prv_news_trade.setAdapter(commonAdapter);
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    try {
                        // A click opens MergeTraderActivity through BasicUtils.Myonclick with the
                        // item's code and logo, but only after a live response exists and while
                        // connected; any exception, such as a stale position, is caught.
                        if (new_functionEntity != null) {
                            if (NetworkUtil.isNetworkConnected(getActivity())) {

                                BasicUtils.Myonclick(getActivity(), itemsBeans_all.get(position).getCode(), itemsBeans_all.get(position).getLogo(), MergeTraderActivity.class);

                            }else {
                                DUtils.toastShow(R.string.wangluotishi);
                            }
                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        }else {
            commonAdapter.notifyDataSetChanged();
        }
        if (prv_news_trade != null){
            // Posts type 8739 with the recycler view, newsCode and current falg, so a subscriber
            // learns this page's list after each data change.
            EventBus.getDefault().post(new MessageJietu((short) 8739,prv_news_trade,newsCode,falg));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible, the shared background is recolored and the MessageJietu
        // is posted again, so the subscriber holds this page's list rather than a neighbour's. The
        // null checks cover calls made before onCreateView or before any Bg_Color event.
        if(isVisibleToUser){
            if (rl_bg_layout != null){
                if ("1".equals(pattern)) {
                    rl_bg_layout.setBackgroundColor(Color.parseColor("#ffffff"));
                }else {
                    rl_bg_layout.setBackgroundColor(Color.parseColor("#f5f5f5"));
                }
            }
            if (prv_news_trade != null){
                EventBus.getDefault().post(new MessageJietu((short) 8739,prv_news_trade,newsCode,falg));
            }
        }
    }
}
