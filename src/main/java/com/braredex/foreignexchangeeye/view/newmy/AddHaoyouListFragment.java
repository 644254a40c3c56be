/*
 * Shows one tab of friend-search results as a list. onCreate takes the tab index and the "data"
 * query from the arguments, and onCreateView inflates the layout once and reuses it afterwards.
 * initData turns the index into a search_type and calls HaoyouUtils.Search_haoyou_list with
 * message code 1; the call is repeated whenever the tab becomes visible. The handler refills
 * itemsBeans, and SetDataList builds or refreshes an AddDataAdapter whose item taps open
 * NewCircleFriendsActivity for that user. Message code 2 shows the outcome of a friend request as
 * a toast, and -1 hides the loading view.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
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
import com.braredex.foreignexchangeeye.adapter.me.AddDataAdapter;
import com.braredex.foreignexchangeeye.adapter.me.YaoqingDataAdapter;
import com.braredex.foreignexchangeeye.entity.newmy.AddHaoyouEntity;
import com.braredex.foreignexchangeeye.entity.newmy.HaoyouAddentity;
import com.braredex.foreignexchangeeye.entity.newmy.YaoqingEntity;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.SharedPreferencesUtils;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallatec.exposure.framework.interfaces.MyItemListener;

import java.util.ArrayList;
import java.util.List;

public class AddHaoyouListFragment extends Fragment {
    /**
     * Argument keys; onCreate reads the query with the literal "data", which equals ARG_PARAM2.
     */
    private static final String ARG_PARAM1 = "index";
    private static final String ARG_PARAM2 = "data";

    /**
     * index is the tab number as text, search_type is the filter computed in initData, and
     * search_data is the query text from the arguments.
     */
    private String index = "0", search_type = "0", search_data;
    private int tui_index = 0;
    private boolean falg = true;
    private View view;
    private PullableRecyclerView prv_news_trade;
    private AnimationDrawable animationDrawable;
    private ImageView iv_loading;
    private RelativeLayout rl_loading, rl_no_data, rl_back;
    private Typeface createFromAsset;
    private SmartRefreshLayout ptrl_pull_trade;
    private ClassicsHeader classicsHeader;
    private int page = 1, total = 0;
    private LinearLayout ll_top;
    private int srceenWidth;
    private TextView tv_size, name_search;
    private AddDataAdapter commonAdapter;
    private YaoqingDataAdapter yaoqingDataAdapter;
    private ACache aCache;
    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled in place,
     * never replaced, and the adapter sees the new rows after notifyDataSetChanged.
     */
    private List<AddHaoyouEntity.DataBean.ResultBean> itemsBeans = new ArrayList<>();//好友列表
    private List<YaoqingEntity.DataBean.ResultBean> itemsBeans_yaoqing = new ArrayList<>();

    /**
     * Stores param1 under ARG_PARAM1 in the fragment's arguments Bundle.
     */
    public static AddHaoyouListFragment newInstance(String param1) {
        AddHaoyouListFragment fragment = new AddHaoyouListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The arguments are read before super.onCreate; the int from getInt is turned into text by
     * adding "".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_PARAM1) + "";
            search_data = getArguments().getString("data");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * The view is cached in a field, so inflation, initView and initData run only on the first
     * call. Later calls reuse the view and first detach it from any old parent, because Android
     * rejects adding a view that already has a parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("zzyy", "onCreateView");
        if (view == null) {
            Log.i("zzyy", "onCreateView view");
            view = inflater.inflate(R.layout.shoufei_fragment_layout, container, false);
            aCache = ACache.get(getActivity());
            initView();
            initData();
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * Without a network nothing is requested and the loading animation keeps showing. Index "0"
     * maps to type "0", "1" maps to "3", and any other value, such as "2", maps to "30".
     */
    private void initData() {
        Log.i("zzyy", "来了");
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            rl_loading.setVisibility(View.GONE);
            if (index.equals("0")) {
                search_type = "0";
            } else if (index.equals("1")) {
                search_type = "3";
            } else {

                search_type = "30";

            }
            // The reply comes back on the handler as message code 1.
            HaoyouUtils.Search_haoyou_list(search_data, search_type, handler, 1);
        }

    }

    /**
     * Loads the DIN font and sets up the refresh layout with pull-to-refresh and load-more both
     * disabled. It also starts the loading animation, which onDestroy stops.
     */
    private void initView() {
        createFromAsset = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DIN-Medium.otf");
        // Reads the stored screen width, falling back to 1080 when no value is saved.
        srceenWidth = SharedPreferencesUtils.checkFlagValue(getActivity(), "windows_arg", "width", 1080);
        ptrl_pull_trade = (SmartRefreshLayout) view.findViewById(R.id.ptrl_pull_trade);
        ptrl_pull_trade.setBackgroundColor(Color.parseColor("#ffffff"));
        prv_news_trade = (PullableRecyclerView) view.findViewById(R.id.prv_news_trade);
        ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
        tv_size = (TextView) view.findViewById(R.id.tv_size);
        name_search = (TextView) view.findViewById(R.id.name_search);
        classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setEnableLastTime(false);
        ptrl_pull_trade.setEnableLoadMore(false);
        ptrl_pull_trade.setEnableRefresh(false);
        ptrl_pull_trade.setRefreshHeader(classicsHeader);
        ptrl_pull_trade.setRefreshFooter(new SmartFooter(getActivity()));
        ptrl_pull_trade.setHeaderHeight(35f);
        ptrl_pull_trade.setFooterHeight(35f);
        prv_news_trade.setPullDown(false);
        prv_news_trade.setPullUp(false);
        rl_no_data = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        iv_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = (AnimationDrawable) iv_loading.getDrawable();
        animationDrawable.start();
        rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
    }


    /**
     * Replies with arg1 other than 200 are ignored, as are message codes other than 1, 2 and -1;
     * parse exceptions are swallowed, so the screen keeps its previous state.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:


                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            AddHaoyouEntity bean = gson.fromJson(result, AddHaoyouEntity.class);
                            if (bean.isSuccess()) {
                                rl_loading.setVisibility(View.GONE);
                                // Clearing and then adding keeps the list instance the adapter
                                // holds.
                                itemsBeans.clear();
                                itemsBeans.addAll(bean.getData().getResult());
                                SetDataList();
                                // An empty result reveals the no-data view after the adapter has
                                // been refreshed.
                                if (itemsBeans.size() == 0) {
                                    rl_no_data.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;

                // A successful friend request shows the send_successful string; otherwise the
                // server's message is shown.
                case 2://申请
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        Gson gson = new Gson();
                        try {
                            HaoyouAddentity bean = gson.fromJson(result, HaoyouAddentity.class);
                            if (bean.getData().isSucceed()) {
                                DUtils.toastShow(R.string.send_successful);
                            } else {
                                DUtils.toastShow(bean.getData().getMessage());
                            }

                        } catch (Exception e) {

                        }
                    }
                    break;
                case -1:
                    rl_loading.setVisibility(View.GONE);
                    break;


            }
        }
    };

    /**
     * Clears the rows, stops and drops the animation, and removes pending list replies (code 1) so
     * a late response does not touch the views; System.gc only requests a collection.
     */
    @Override
    public void onDestroy() {
        itemsBeans.clear();
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        handler.removeMessages(1);
        System.gc();
        super.onDestroy();
    }

    /**
     * This can run before onCreateView, hence the view check; each time the tab becomes visible
     * after that, a fresh search is sent.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && view != null) {//未创建View时不加载数据，setUserVisibleHint可能在onCreateView前执行
            initData();
        }
    }

    /***
     * 设置adapter
     */
    private void SetDataList() {
        if (commonAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            };//竖直方向的线性布局
            prv_news_trade.setLayoutManager(linearLayoutManager);

            commonAdapter = new AddDataAdapter(getActivity(), itemsBeans);
            prv_news_trade.setAdapter(commonAdapter);
        } else {
            commonAdapter.notifyDataSetChanged();
        }
        commonAdapter.setMyItemListener(new MyItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // A NewCircleFriendsActivity still held in the static field is finished first,
                    // so the old profile screen is closed before the new one opens.
                    if (NewCircleFriendsActivity.activityInstance != null) {
                        NewCircleFriendsActivity.activityInstance.finish();
                    }
                    Intent intent = new Intent(getActivity(), NewCircleFriendsActivity.class);
                    // position indexes itemsBeans directly because it is the adapter's own list;
                    // any exception, such as an out-of-range index, is caught and dropped.
                    intent.putExtra("user_id", itemsBeans.get(position).getUserid());
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    e.toString();
                }
            }

        });

    }

}
