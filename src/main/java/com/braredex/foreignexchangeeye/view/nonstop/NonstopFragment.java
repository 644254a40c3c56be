/*
 * Shows traders in a three-column grid, grouped under full-width header rows, with data from a
 * disk cache and a network request. On the first onCreateView it shows the cached JSON, then
 * starts a fetch whose reply reaches the main-thread handler as message 97. Both paths parse the
 * JSON into roott_values, flatten the groups into mList with getitemsData, and call setRvAdapter,
 * which builds the grid once and only refreshes it after that. A refetch starts when the page
 * becomes visible, on resume with no data, on the reload button, or on a type-1 EventBus event
 * while online. LocalHistoryController's change callback leads to a delayed redraw through message
 * 66.
 */
package com.braredex.foreignexchangeeye.view.nonstop;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.Result;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.Result.ContentBean.ResultBean;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.LocalHistoryController;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.google.gson.Gson;
import com.libs.view.optional.controller.ExRightController;
import com.libs.view.optional.stocklist.BaseFragment;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Use the {@link NonstopFragment#newInstance} factory method to
 * create an instance of this fragment.
 * 非停靠的fragment
 */
public class NonstopFragment extends BaseFragment implements View.OnClickListener, LocalHistoryController.OnDataChangeListener{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Prefix for log lines from this class.
     */
    private final String CLASS = NonstopFragment.class.getSimpleName() + " ";
    /**
     * Assigned on the first onCreateView. It holds the raw reply JSON under "Zhida_list", so a
     * later launch can show the last list before the network answers.
     */
    private ACache mCache;

    private String mParam1;
    private String mParam2;

    private RecyclerView rvNonstop;
    /**
     * Groups from the last successful parse. It is null until the cache or the network supplies
     * it, and onResume treats null or empty as "fetch again".
     */
    private List<Result.ContentBean.ResultBean> roott_values;
    private List<String> groupList = new ArrayList<>();//组名称
    private MyRecycleViewAdapter adapter;//new出，默认是没有数据的
    /**
     * Non-null once the grid has been built, and setRvAdapter branches on that. Because the
     * adapter wraps mList itself, refilling mList in place and notifying this wrapper is enough to
     * redraw.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    private LoadNoticeGroup mLoadNoticeGroup;
    private View view;
    /**
     * The inflated view is kept across onCreateView calls, so this flag limits setup, the cache
     * read and the first fetch to one pass.
     */
    private boolean isFrist = true;

    /**
     * Bound to the main looper, so list and notice updates run on the UI thread whichever thread
     * sends the message.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Once the activity is gone or finishing, all pending messages are dropped so that
                // no view work runs on a dead screen.
                if (NonstopFragment.this.getActivity() == null || NonstopFragment.this.getActivity().isFinishing()) {
                    NonstopFragment.this.handler.removeCallbacksAndMessages(null);
                    return;
                }

                switch (msg.what) {
                    case 97:
                        // Only replies with arg1 200 are parsed. A parse error is swallowed, which
                        // leaves the previous mList and the cache as they were.
                        if (msg.arg1 == 200) {
                            String res_data= msg.obj.toString();
                            try {
                                Gson gson = new Gson();
                                Result result = gson.fromJson(res_data, Result.class);
                                // The raw string is cached only when the content reports success,
                                // so a failed reply never replaces a good cached copy.
                                if (result.getContent().isSucceed()) {
                                    roott_values = result.getContent().getResult();
                                    mCache.put("Zhida_list",res_data);
                                    getItemsName();
                                    getitemsData();
                                    setRvAdapter();
                                }
                            } catch (Exception e) {
                            }
                        }
                        // The error notice appears only when nothing is showing. A failed refresh
                        // over cached rows just hides the loader.
                        if (mList.size() <= 0) {
                            mLoadNoticeGroup.initDataError();
                        } else {
                            mLoadNoticeGroup.hide();
                        }
                        break;
                    case 66:
                        // Redraws from the current mList without refetching.
                        setRvAdapter();
                        break;
                    case -97:
                        Logx.d(CLASS+" 暂时没有相关数据");
                        if (mList.size() <= 0) {
                            mLoadNoticeGroup.initDataError();
                        } else {
                            mLoadNoticeGroup.hide();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Flat list of header rows (isType true) followed by their items. The adapter, the span
     * lookup, the click handler and mLineList all use these positions directly.
     */
    private List<Result.ContentBean.ResultBean.ItemsBean> mList = new ArrayList<>();//数据


    public NonstopFragment() {
    }


    /**
     * Stores both strings in the arguments Bundle, so they come back through getArguments in
     * onCreate after the fragment is recreated.
     */
    public static NonstopFragment newInstance(String param1, String param2) {
        NonstopFragment fragment = new NonstopFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the first inflated view, so scroll state and adapters survive the fragment's view
        // being torn down and recreated.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_nonstop_layout, container, false);
        }


        // A reused view may still be attached to its old container. Android views can have only
        // one parent, so it must be detached before it is returned again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        DUtils.statusBarCompat(getActivity(), true , true);

        if(isFrist){
            Log.i("MyTest==","dddd");
            mCache = ACache.get(getActivity());

            // The view lookups must run before the cache is read, because initCache may call
            // setRvAdapter, which uses rvNonstop.
            InitView();
            initCache();
            initData();
            isFrist =false;
            LocalHistoryController.getInstance().setOnDataChangeListener(this);
        }

        return view;
    }

    // 读取缓存
    private void initCache() {
        try {
            // A missing entry gives an empty string and skips loading. Malformed JSON throws and
            // is caught, which leaves the list empty until the network answers.
            String str = mCache.getAsString("Zhida_list");
            if (!TextUtils.isEmpty(str)) {
                Gson gson = new Gson();
                Result result = gson.fromJson(str, Result.class);
                roott_values = result.getContent().getResult();
                getItemsName();
                getitemsData();
                setRvAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        // The handler and message code 97 are handed to the controller, and the handler's case 97
        // then reads arg1 and obj from the reply.
        NetworkConnectionController.GetTianYan_Zhida_Second(handler, 97);
    }

    private void InitView() {
        rvNonstop = (RecyclerView) view.findViewById(R.id.rv_nonstop);
        mLoadNoticeGroup = (LoadNoticeGroup) view.findViewById(R.id.loading_group);
        // The retry action in the error notice refetches with the same request as the first load.
        mLoadNoticeGroup.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logx.d(CLASS + "setUserVisibleHint =" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false before the view is attached, so a hint that arrives early does not
        // fetch. The first fetch comes from onCreateView instead.
        if (isVisible() && isVisibleToUser) {
            initData();
        }
    }

    @Override
    public void onResume() {
        Logx.d(CLASS + "onResume ");
        Glide.with(getActivity()).resumeRequests();
        // onResume can run many times, so registration is checked first. onPause unregisters
        // symmetrically.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        MobclickAgent.onEvent(getActivity(), "Zhida_Page_Click");//统计页面
        super.onResume();
        if (isVisible()) {
            MobclickAgent.onEvent(getActivity(), "direct_SQSkyEyeDirectController");//统计页面
            // When the page is visible but nothing has loaded yet, for example because the first
            // request failed, coming back triggers another fetch.
            if (roott_values ==null||roott_values.size() <=0) {
                initData();
            }
        }
    }


    @Override
    public void onPause() {
        Glide.with(getActivity()).pauseRequests();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {

        // Only type-1 events are handled, and a fetch starts only when the device reports a
        // connection.
        if (messageEvent.m_nType == 1) {
            if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {//网络已连接时重新请求数据
                initData();
            }

        }

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * 展示数据
     */
    private void setRvAdapter() {

        // On later calls getitemsData has already refilled mList in place, so notifying the
        // wrapper is enough.
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.notifyDataSetChanged();
        } else {//第一次调用使用
            adapter = new MyRecycleViewAdapter(getActivity(), mList);
            //设置gradelayoutmanager的spansize参数控制单个item占屏幕的大小
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (mList.get(position).isType()) {
                        return 3;
                    } else {
                        return 1;
                    }
                }
            });
            rvNonstop.setLayoutManager(gridLayoutManager);
            mLoadMoreWrapper = new LoadMoreWrapper<>(adapter);

            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Positions are checked against mList before indexing, because the list can
                    // change between a tap and its callback.
                    if (position >= mList.size() || position < 0) return;//如果正在请求列表更新后，会出现position>size情况
                    if (ExRightController.isDoubleClick()) return;//防止快速连续点击
                    Context context = view.getContext();

                    ResultBean.ItemsBean itemsBean = mList.get(position);
                    // Header rows ignore taps. An item opens MergeTraderActivity with its trader
                    // code when the device is online, and otherwise shows a toast.
                    if (!itemsBean.isType()) {
                        if (NetworkUtil.isNetworkConnected(context)) {
                            BasicUtils.Myonclick(context, itemsBean.getTrader().getTraderCode(), MergeTraderActivity.class);
                        } else {
                            DUtils.toastShow(R.string.wangluotishi);
                        }

                    }


                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

            rvNonstop.setAdapter(mLoadMoreWrapper);
        }

    }


    //收集各组的名称
    public List<String> getItemsName() {
        // Cleared first so that each load replaces the names instead of adding to them.
        groupList.clear();//这里是去除上一次设置值
        for (int i = 0; i < roott_values.size(); i++) {
            String name = roott_values.get(i).getName();
            groupList.add(name);
        }
        return groupList;
    }

    //每组先加入一个标题条目，再加入该组的其他条目
    public void getitemsData() {
        // Both lists are rebuilt together, because positions in mLineList index into mList.
        mList.clear();
        mLineList.clear();
        int count = 0;
        for (int i = 0; i < roott_values.size(); i++) {
            // Each group contributes one header entry, built with type true and the group's name,
            // before its items.
            mList.add(new ResultBean.ItemsBean(true, roott_values.get(i).getName()));
            List<ResultBean.ItemsBean> items = roott_values.get(i).getItems();//获得每一组的条目
            //统计总条目数

            int itemcount = items.size();
            // count is the running number of entries including headers. For a first group of 5
            // items, count becomes 6 and rem is 2, so positions 5 and 4 go into mLineList. When
            // the item count is a multiple of 3, rem is 0 and nothing is added.
            count += itemcount + 1;
            int rem = itemcount % 3;

            //算出布局底线条目的position
            for (int j = 0; j < rem; j++) {
                // The last rem positions of the group are the items on its last, partly filled
                // row.
                mLineList.add(count - 1 - j);
            }
            mList.addAll(items);
        }
    }


    /**
     * Uses two delegates, and each row's isType flag picks the layout: header or trader item.
     */
    class MyRecycleViewAdapter extends MultiItemTypeAdapter<ResultBean.ItemsBean> {

        public MyRecycleViewAdapter(Context context, List<ResultBean.ItemsBean> mList) {
            super(context, mList);
            addItemViewDelegate(new TitleItemDelagate());
            addItemViewDelegate(new NonstopItemDelagate(context));

        }
    }

    /**
     * 展示 组的Delagate
     */
    class TitleItemDelagate implements ItemViewDelegate<ResultBean.ItemsBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.expandablelist_group;
        }

        @Override
        public boolean isForViewType(ResultBean.ItemsBean item, int position) {
            return item.isType();
        }

        @Override
        public void convert(ViewHolder holder, ResultBean.ItemsBean itemsBean, int position) {
            // The first header is at the top of the list, so its separator is hidden. Every later
            // header shows one to split it from the previous group.
            if (position == 0) {
                holder.setVisible(R.id.view_fengexian, false);
            } else {
                holder.setVisible(R.id.view_fengexian, true);
            }
            holder.setText(R.id.tv_group, itemsBean.getTitle());
        }
    }

    /**
     * 展示 条目的Delagate
     */
    class NonstopItemDelagate implements ItemViewDelegate<ResultBean.ItemsBean> {
        private Context mcContext;

        public NonstopItemDelagate(Context mcContext) {
            this.mcContext = mcContext;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.nonstop_item;
        }

        @Override
        public boolean isForViewType(ResultBean.ItemsBean item, int position) {
            return !item.isType();
        }

        @Override
        public void convert(ViewHolder holder, ResultBean.ItemsBean itemsBean, int position) {
            // Items on a group's partly filled last row, as recorded in mLineList, have view_back
            // hidden. Every other item shows it.
            if (mLineList.contains(position)) {
                holder.setVisible(R.id.view_back, false);
            } else {
                holder.setVisible(R.id.view_back, true);
            }

            try {
                //中文名为空时显示英文名
                if (!TextUtils.isEmpty(itemsBean.getTrader().getChineseName())) {
                    holder.setText(R.id.tv_frist_nonstop_item_name, itemsBean.getTrader().getChineseName());
                } else {
                    holder.setText(R.id.tv_frist_nonstop_item_name, itemsBean.getTrader().getEnglishName());
                }
                // Any missing trader, image or URL throws here, and the catch shows the default
                // icon.
                GlideApp.with(mcContext).load(itemsBean.getTrader().getImages().getICO().getUrl())
                        .placeholder(R.mipmap.kuaijia_moren)
                        .error(R.mipmap.kuaijia_moren)
                        .into((ImageView) holder.getView(R.id.iv_frist_nonstop_item_icon));

            } catch (Exception e) {
                GlideApp.with(mcContext).load(R.mipmap.kuaijia_moren)
                        .into((ImageView) holder.getView(R.id.iv_frist_nonstop_item_icon));
            }
        }
    }

    @Override
    public void onDataChange() {
        // Posts message 66 after 500 ms, so the grid redraws from mList on the main thread without
        // a new request.
        handler.sendEmptyMessageDelayed(66,500);
    }

    @Override
    public void onClick(View v) {

    }



    private List<ResultBean.ItemsBean> mTampList = new ArrayList<>();
    private List<Integer> mLineList = new ArrayList<>();

    /**
     * Returns true when an entry in mTampList, checked from index 1 on, has the same trader code
     * as the given item. A null item, a null code or any exception gives false.
     */
    private boolean isExist(ResultBean.ItemsBean itemsBean) {
        try {
            for (int i = 1; i < mTampList.size(); i++) {
                if (itemsBean != null && itemsBean.getTrader().getTraderCode()!=null && itemsBean.getTrader().getTraderCode().equals(mTampList.get(i).getTrader().getTraderCode())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }




}
