/*
 * Shows paged search results for traders and IBs in a pull-to-refresh list. Pages are requested
 * through UserController, and the replies arrive on a Handler. Message code 3 replaces the list
 * and the header count, and code 4 appends a further page; both feed itemsBeans, the list the
 * adapter is built from. The query and category come from the fragment arguments at creation, and
 * later from ZiLiaoEvent posts while the fragment is registered on EventBus between onResume and
 * onDestroy. The load-more listener and the handler share page and total to decide whether another
 * page exists.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.AllSearchAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.collect.MessageJietu;
import com.braredex.foreignexchangeeye.entity.newmy.AllSearchEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.SharedPreferencesUtils;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.firstpage.AgentsActivity;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.exposure.framework.interfaces.MyItemListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends Fragment {

    /**
     * Argument key for the category code read into newsCode. onCreate reads the query text under
     * the key that ARG_PARAM2 names, but newInstance only puts the category.
     */
    private static final String ARG_PARAM1 = "index";
    private static final String ARG_PARAM2 = "data";

    private AnimationDrawable animationDrawable;
    private ImageView iv_loading;
    //顶部
    private LinearLayout ll_top;
    private TextView tv_size;
    private TextView name_search;

    //没有数据显示
    private RelativeLayout rl_no_data;

    private PullableRecyclerView prv_news_trade;
    private SmartRefreshLayout ptrl_pull_trade;
    private ClassicsHeader classicsHeader;
    private AllSearchAdapter commonAdapter;

    //loading
    private RelativeLayout rl_loading;
    private RelativeLayout rl_back;

    private int srceenWidth;

    //全局缓存
    private ACache aCache;
    private Typeface createFromAsset;
    /**
     * Category filter sent with every request, and also used to pick which total to show: "0" all,
     * "1" traders, "2" IBs, as the comment in initData notes. It defaults to "0" when no argument
     * is given.
     */
    private String newsCode="0";
    private int tui_index=0;
    private View view;
    /**
     * Passed unchanged in every MessageJietu post; nothing in this class changes it.
     */
    private boolean falg = true;
    private String search_data;

    /**
     * Backing list handed to the adapter on the first SetData. It is cleared and refilled in place
     * so that notifyDataSetChanged reflects updates. list_item only holds the latest page from the
     * server.
     */
    private List<AllSearchEntity.ContentBean.ResultBean.ItemsBean> itemsBeans = new ArrayList<>();
    private List<AllSearchEntity.ContentBean.ResultBean.ItemsBean> list_item = new ArrayList<>();


    /**
     * A new search arrives from elsewhere in the app, and only type 6408 events are handled. The
     * page counter resets and the request uses code 3, so the reply replaces the current list
     * rather than appending to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent event){
        if (event.m_nType == 6408){
            search_data = event.date;
            newsCode = String.valueOf(event.type);
            page = 1;
            UserController.Get_AllSearch_data(newsCode, event.date, page, handler, 3);
        }
    }

    /**
     * Only the category is stored. search_data stays null until an event sets it, unless the
     * caller adds "data" to the arguments itself.
     */
    public static SearchFragment newInstance(String index) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard avoids a second registration each time the fragment resumes, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            newsCode = getArguments().getString("index", "0");
            search_data = getArguments().getString("data");
        }
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i("zzyy", "onCreateView");
        // The inflated view is kept across onCreateView calls, so views, adapter and loaded data
        // survive the view being recreated. Setup and the first request therefore run once per
        // fragment instance.
        if (view == null) {
            Log.i("zzyy", "onCreateView view");
            view = inflater.inflate(R.layout.shoufei_fragment_layout, container, false);
            aCache = ACache.get(getActivity());
            initView();
            initData();
        }
        // 缓存的view需要判断是否已经被加过parent
        // 如果有parent需要从parent删除
        ViewGroup parent = (ViewGroup) view.getParent();
        // A cached view may still be attached to an earlier container, and Android refuses to add
        // a view that already has a parent.
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    private void initData() {
        Log.i("zzyy", "来了");
        //1/2/0  0所有 1交易商 2IB
        if(NetworkUtil.isNetworkConnected(getActivity())){
            // Only reached with a connection. Without one, no request is made and the overlay is
            // not switched on here.
            rl_loading.setVisibility(View.VISIBLE);
            UserController.Get_AllSearch_data(newsCode,search_data,page,handler,3);
        }
    }

    private void initView() {
        createFromAsset = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DIN-Medium.otf");
        srceenWidth= SharedPreferencesUtils.checkFlagValue(getActivity(),"windows_arg","width",1080);
        ptrl_pull_trade = (SmartRefreshLayout) view.findViewById(R.id.ptrl_pull_trade);
        ptrl_pull_trade.setBackgroundColor(Color.parseColor("#ffffff"));
        prv_news_trade = (PullableRecyclerView) view.findViewById(R.id.prv_news_trade);

        //顶部的布局
        ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
        tv_size =  (TextView) view.findViewById(R.id.tv_size);
        name_search = (TextView) view.findViewById(R.id.name_search);

        classicsHeader=new ClassicsHeader(getActivity());
        classicsHeader.setEnableLastTime(false);
        ptrl_pull_trade.setEnableAutoLoadMore(true);
        ptrl_pull_trade.setRefreshHeader(classicsHeader);
        ptrl_pull_trade.setRefreshFooter(new SmartFooter(getActivity()));
        ptrl_pull_trade.setHeaderHeight(35);
        ptrl_pull_trade.setFooterHeight(35);
        // finishLoadMore(true) is called right after the request is sent, so the footer closes
        // before the reply, which arrives later as code 4 in the handler.
        ptrl_pull_trade.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetworkConnected(getActivity())){
                    ptrl_pull_trade.finishLoadMore(false);
                }else{
                    // total comes from the last code-3 reply. For example, with 20 items loaded
                    // and a total of 45, page moves to 2 and that page is fetched; with 45 of 45
                    // only a toast is shown. Before any reply total is 0, so nothing further is
                    // requested.
                    if (itemsBeans.size() < total ) {
                        page++;
                        UserController.Get_AllSearch_data(newsCode,search_data,page,handler,4);
                    }else{
                        DUtils.toastShow("没有更多数据了哦");
                    }
                    ptrl_pull_trade.finishLoadMore(true);
                }
            }
        });

        // Pull-down refresh returns to page 1 with code 3, which clears the list and reloads the
        // header count.
        ptrl_pull_trade.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetworkConnected(getActivity())){
                    ptrl_pull_trade.finishRefresh(false);
                }else {
                    page = 1;
                    UserController.Get_AllSearch_data(newsCode,search_data,page,handler,3);
                    ptrl_pull_trade.finishRefresh(true);
                }
            }
        });

        prv_news_trade.setPullDown(true);
        prv_news_trade.setPullUp(true);

        rl_no_data = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        //loading
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        // The loading spinner is a frame animation started here and stopped in onDestroy.
        iv_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = (AnimationDrawable) iv_loading.getDrawable();
        animationDrawable.start();

        rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);

        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);

    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the registration in onResume, so events stop reaching a
        // destroyed fragment. Removing pending handler messages keeps late replies from touching
        // released views.
        itemsBeans.clear();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        handler.removeCallbacksAndMessages(null);
        System.gc();
        super.onDestroy();
    }



    /**
     * Page currently requested, starting at 1. It is incremented before a load-more request and
     * decremented again if that reply fails to parse.
     */
    private int page  = 1;
    /**
     * Item count for the active category, taken from the last replacing reply and compared with
     * itemsBeans.size() to decide whether more pages exist. xianshi_total holds the server's
     * preformatted text for the same count, which is shown in tv_size.
     */
    private int total = 0;
    private String xianshi_total ="0";

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message arg0) {
            // Replies are told apart by what: -3 only hides the loading overlay, 3 replaces the
            // data and 4 appends a page. arg1 carries the status, only 200 is processed, and obj
            // holds the JSON text.
            switch (arg0.what) {
                case -3:
                    rl_loading.setVisibility(View.GONE);
                    break;
                case 3:
                    if (arg0.arg1 == 200) {
                        String msg = arg0.obj.toString();
                        try {
                            Gson gson = new Gson();
                            AllSearchEntity allSearchBean = gson.fromJson(msg,AllSearchEntity.class);
                            // A reply whose success flag is false, or whose result is null,
                            // changes nothing and leaves the overlay and current list as they
                            // were.
                            if (allSearchBean.getContent().isSucceed()){
                                if (allSearchBean.getContent().getResult()!=null){
                                    rl_loading.setVisibility(View.GONE);
                                    // An empty first page swaps the list for the no-data view,
                                    // leaving the header and the previous itemsBeans untouched.
                                    if (allSearchBean.getContent().getResult().getItems().size()==0){
                                        rl_no_data.setVisibility(View.VISIBLE);
                                        ptrl_pull_trade.setVisibility(View.GONE);
                                    }else{
                                        // Each category reads its own pair of count fields from
                                        // the same result. For any other code, total and
                                        // xianshi_total keep their previous values.
                                        if (newsCode.equals("0")){
                                            total = allSearchBean.getContent().getResult().getTotal();
                                            xianshi_total = allSearchBean.getContent().getResult().getTotalText();
                                        }else if (newsCode.equals("1")){
                                            total = allSearchBean.getContent().getResult().getTraderTotal();
                                            xianshi_total = allSearchBean.getContent().getResult().getTraderTotalText();
                                        }else if (newsCode.equals("2")){
                                            total = allSearchBean.getContent().getResult().getAgentTotal();
                                            xianshi_total = allSearchBean.getContent().getResult().getAgentTotalText();
                                        }

                                        // The header with the count and category label appears
                                        // only when total is positive, and nothing in this class
                                        // hides it again.
                                        if (total > 0){
                                            ll_top.setVisibility(View.VISIBLE);
                                            tv_size.setText(""+xianshi_total);
                                            if (newsCode.equals("0")){
                                                name_search.setText("交易商和IB");
                                            }else if (newsCode.equals("1")){
                                                name_search.setText("交易商");
                                            }else{
                                                name_search.setText("IB");
                                            }

                                        }

                                        list_item = allSearchBean.getContent().getResult().getItems();
                                        // The list is cleared and refilled rather than reassigned,
                                        // so the adapter built on this same list shows the new
                                        // page once SetData notifies it.
                                        itemsBeans.clear();
                                        itemsBeans.addAll(list_item);
                                        SetData();
                                        rl_no_data.setVisibility(View.GONE);
                                        ptrl_pull_trade.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure or a missing field only hides the overlay; the
                            // previous list stays shown.
                            rl_loading.setVisibility(View.GONE);
                        }
                    }
                    break;

                case 4:
                    if (arg0.arg1 == 200) {
                        String msg = arg0.obj.toString();
                        try {
                            Gson gson = new Gson();
                            AllSearchEntity allSearchBean = gson.fromJson(msg,AllSearchEntity.class);
                            if (allSearchBean.getContent().isSucceed()){
                                if (allSearchBean.getContent().getResult()!=null){
                                    rl_loading.setVisibility(View.GONE);
                                    // The no-data view appears only when both the new page and the
                                    // existing list are empty. An empty page after loaded results
                                    // appends nothing and just refreshes.
                                    if (allSearchBean.getContent().getResult().getItems().size()==0 && itemsBeans.isEmpty()){
                                        rl_no_data.setVisibility(View.VISIBLE);
                                        ptrl_pull_trade.setVisibility(View.GONE);
                                    }else{
                                        list_item = allSearchBean.getContent().getResult().getItems();
                                        itemsBeans.addAll(list_item);
                                        SetData();
                                        rl_no_data.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Rolling back the counter makes the next load-more request ask for
                            // the same page again.
                            page--;
                        }
                    }
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * The first call attaches a linear layout manager and an adapter built on itemsBeans; later
     * calls only notify it. The click listener is set anew on every call. After each update the
     * recycler view is broadcast in a MessageJietu together with the category and flag.
     */
    private void SetData() {
        if (commonAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {};
            prv_news_trade.setLayoutManager(layoutManager);
            commonAdapter = new AllSearchAdapter(getActivity(), itemsBeans);
            prv_news_trade.setAdapter(commonAdapter);

        } else {
            commonAdapter.notifyDataSetChanged();
        }

        commonAdapter.setMyItemListener(new MyItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {

                    if (NetworkUtil.isNetworkConnected(getActivity())) {
                        // Type 1 opens the trader page with the trader code, and every other type
                        // opens the agent page with the agent code. Exceptions from a bad position
                        // or a missing entity are swallowed.
                        if (itemsBeans.get(position).getType() == 1){
                            BasicUtils.Myonclick(getActivity(),itemsBeans.get(position).getTrader().getCode(),MergeTraderActivity.class);
                        }else{
                            BasicUtils.Myonclick(getActivity(),itemsBeans.get(position).getAgent().getAgentCode(),AgentsActivity.class);
                        }
                    } else {
                        DUtils.toastShow(R.string.wangluotishi);
                    }
                } catch (Exception e) {
                    e.toString();
                }
            }
        });

        if (prv_news_trade != null) {
            EventBus.getDefault().post(new MessageJietu((short) 8739,prv_news_trade,newsCode,falg));
        }
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible re-posts the recycler view. Before onCreateView has run it is null and
        // nothing is sent.
        if (isVisibleToUser) {
            if (prv_news_trade != null){
                EventBus.getDefault().post(new MessageJietu((short) 8739,prv_news_trade,newsCode,falg));
            }
        }
    }

}
