/*
 * Shows a list of video entries (code, name and logo path) in a list view wrapped in a
 * pull-to-refresh layout, using items passed in the fragment arguments. onCreate copies the
 * "VRTabRespone" list into mList, and onCreateView must follow it because the cache key and
 * adapter use the dataType read there. onCreateView wires the views, then calls initData, which
 * binds mList to VideoListAllAdapter when it has items. A main-looper Handler accepts two message
 * codes: 122 carries JSON that is parsed with Gson into VRListResult and rebuilds mList, while
 * -122 ends the refresh as failed. Lifecycle callbacks register and unregister with EventBus and
 * pause and resume Glide image requests.
 */
package com.braredex.foreignexchangeeye.view.vr;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst.ContentBean.ResultBean.UltimateBean.VideoBean;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableListView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.PopupWindowCollectEdit;
import com.google.gson.Gson;
import com.libs.view.optional.stocklist.BaseFragment;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoListFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Prefix for every log line, so messages from this fragment can be told apart.
     */
    private final String CLASS = VideoListFragment.class.getSimpleName() + " ";

    private View view;
    private final int SIZE = 30;

    /**
     * This instance is handed to the adapter on its first creation; later updates clear and refill
     * it in place and then call notifyDataSetChanged instead of passing a new list.
     */
    private ArrayList<VideoBean> mList = new ArrayList<>();
    private VideoListAllAdapter adapter;
    private ACache mCache;
    private PullableListView pl_shoucang_list;
    private PopupWindowCollectEdit mPopupWindowCollectEdit;
    private SmartRefreshLayout refresh_view;
    private Gson gson = new Gson();
    private LoadNoticeGroup mLoadNoticeGroup;
    /**
     * Replaced in onCreateView by a per-type key, for example "VideoListFragment_abc" when
     * dataType is "abc".
     */
    private String CacheName = VideoListFragment.class.getSimpleName() + "";
    private String dataType = "";
    private String dataTitle = "";
    private int index = 1;

    /**
     * Bound to the main looper, so handleMessage and posted runnables run on the UI thread that
     * owns refresh_view and the list, whatever thread sends them.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Failure path: arg2 chooses which indicator to stop, all marked as failed; 1,
                    // zero or a negative value ends the refresh, and a value above 1 ends
                    // load-more (arg2 = 2 calls finishLoadMore(false)).
                    case -122:

                        try {
                            // 判断刷新是否成功
                            int state = msg.arg2;
                            if (state == 1) {
                                refresh_view.finishRefresh(false);
                            } else if (state > 1) {
                                refresh_view.finishLoadMore(false);
                            } else {
                                refresh_view.finishRefresh(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Logx.e(CLASS + " 暂时没有相关数据");
                        // The error notice appears only when there is nothing to show; items
                        // already on screen stay visible after a failed refresh.
                        if (mList.size() <= 0) {
                            mLoadNoticeGroup.initDataError(getActivity().getResources().getString(R.string._018020));
                        }
                        break;
                    case 122://正常数据
                        try {
                            refresh_view.finishRefresh(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // msg.obj must be non-null JSON text; a null object or malformed JSON
                        // throws and is swallowed by the outer catch, leaving the list and adapter
                        // untouched.
                        String data = msg.obj.toString();
                        Logx.d(CLASS + "VR 列表 data=" + data);
                        VRListResult mVRListResult = gson.fromJson(data, VRListResult.class);
                        // Only a non-null result whose content reports success replaces the list;
                        // otherwise mList keeps its old items, but the adapter is still refreshed
                        // below.
                        if (mVRListResult != null && mVRListResult.getContent() != null && mVRListResult.getContent().isSucceed()) {
                            mList.clear();
                            // A successful response with no result or items leaves mList empty
                            // after the clear, which leads to the error notice below.
                            if (mVRListResult.getContent().getResult() != null && mVRListResult.getContent().getResult().getItems() != null) {
                                List<VRListResult.ContentBean.ResultBean.ItemsBean> mItemList = mVRListResult.getContent().getResult().getItems();
                                // Each item maps trader code to code, local short name to name and
                                // logo to path.
                                for (VRListResult.ContentBean.ResultBean.ItemsBean mItemsBean : mItemList) {
                                    VideoBean mVideoBean = new VideoBean();
                                    mVideoBean.setCode(mItemsBean.getTraderCode());
                                    mVideoBean.setName(mItemsBean.getLocalShortName());
                                    mVideoBean.setPath(mItemsBean.getLogo());
                                    mList.add(mVideoBean);
                                }
                            }
                            // Reversed so the last received item is shown first: items [A, B, C]
                            // display as C, B, A.
                            Collections.reverse(mList);
                        }


                        // The adapter is updated before the size check so an emptied list is also
                        // reflected on screen.
                        initAdapter();
                        if (mList.size() <= 0) {
                            mLoadNoticeGroup.initDataError(getActivity().getResources().getString(R.string._018020));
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
     * Expects the keys REQUEST_DATA_TYPE, REQUEST_DATA_NAME and VRTabRespone in the bundle; all
     * are optional.
     */
    public static VideoListFragment newInstance(Bundle bundle) {
        VideoListFragment mVideoListFragment = new VideoListFragment();
        mVideoListFragment.setArguments(bundle);
        return mVideoListFragment;
    }

    /**
     * Delivered on the main thread only while registered, that is between onResume or being shown
     * and being hidden or destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MessageEvent mMessageEvent) {
        short m_nType = mMessageEvent.m_nType;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataType = bundle.getString("REQUEST_DATA_TYPE", "");
            dataTitle = bundle.getString("REQUEST_DATA_NAME", "");
            // The unchecked cast requires an ArrayList of VideoBean; any other Serializable throws
            // ClassCastException. addAll appends in argument order.
            Serializable videoList = bundle.getSerializable("VRTabRespone");
            if (videoList != null) {
                mList.addAll((ArrayList<VideoBean>) videoList);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls so the list view and its adapter
        // survive when the fragment's view is recreated.
        if (view == null) {
            view = inflater.inflate(R.layout.vr_list_fragment_layout, container, false);
        }
        // A view can have only one parent, so it is detached from the old container before being
        // returned; otherwise re-adding it would throw IllegalStateException.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        mCache = ACache.get(getActivity());
        // Relies on dataType having been read in onCreate.
        CacheName = VideoListFragment.class.getSimpleName() + "_" + dataType;

        initView();

        initCache();//获取缓存
        initData();
        return view;
    }

    private void initCache() {
        if (mList != null && mList.size() > 0) {
        }
    }


    private void initView() {
        refresh_view = view.findViewById(R.id.refresh_view);
        ClassicsHeader header = new ClassicsHeader(getActivity());
        header.setEnableLastTime(false);
        refresh_view.setRefreshHeader(header);
        refresh_view.setRefreshFooter(new SmartFooter(getActivity()));
        refresh_view.setOnRefreshListener(this);
        refresh_view.setOnLoadMoreListener(this);
        // With load-more off, only the pull-down refresh reaches onRefresh.
        refresh_view.setEnableLoadMore(false);//取消 加载更多的 功能

        pl_shoucang_list = (PullableListView) view.findViewById(R.id.pl_shoucang_list);
        // The list view's own pull gestures are switched off, so pulling is handled only by
        // refresh_view.
        pl_shoucang_list.setCanPullUp(false);//是否上拉加载
        pl_shoucang_list.setCanPullDown(false);//是否下拉刷新

        mLoadNoticeGroup = (LoadNoticeGroup) view.findViewById(R.id.loading_group);
        // Retrying reruns initData, which re-binds the items already held rather than fetching new
        // ones.
        mLoadNoticeGroup.setReloadClickListener(v -> initData());
        pl_shoucang_list.setOnItemClickListener((parent, view1, position, id) -> {
        });
        // Returning true consumes the long press, so no item click follows it.
        pl_shoucang_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                return true;
            }
        });
    }


    /**
     * Posting through the same handler means onDestroy's removeCallbacksAndMessages also cancels
     * this pending reload.
     */
    private void delayInitData(long i) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, i);
    }

    /**
     * Binds the current mList to the adapter; with an empty list it changes nothing, so the notice
     * group keeps its current state.
     */
    private void initData() {
        try {
            if (mList.size() > 0) {
                initAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Skips all work once the activity is gone or finishing, since initData needs
        // getActivity().
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Logx.d(CLASS + " onHiddenChanged hidden=" + hidden + "  " + dataType);
        // Hidden fragments stop receiving events; they are re-registered only when shown and
        // actually visible.
        if (hidden) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } else {
            if (mList == null || mList.size() <= 0) {
                initData();
            }

            if (isVisible() && !EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logx.d(CLASS + "setUserVisibleHint =" + isVisibleToUser + "  " + dataType);
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false until the fragment is added with its view attached, so a hint
        // arriving before onCreateView does not bind the list.
        if (isVisible() && isVisibleToUser) {
            if (mList == null || mList.size() <= 0) {
                initData();
            }
        }
    }

    @Override
    public void onResume() {
        Logx.d(CLASS + "onResume " + dataType);
        // Paired with pauseRequests in onPause, so the adapter's image loads stop while the
        // fragment is not in the foreground.
        Glide.with(getActivity()).resumeRequests();
        // EventBus throws if the same subscriber registers twice, hence the check here and in
        // onHiddenChanged.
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
        Glide.with(getActivity()).pauseRequests();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending runnable and message, so no delayed refresh or
        // 122/-122 message touches the views after destruction.
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * The first call creates the adapter and attaches it to the list view; later calls only tell
     * it that mList changed.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new VideoListAllAdapter(getActivity(), mList, dataTitle, dataType);
            pl_shoucang_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();

        }
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        //延时400毫秒刷新
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                if (!NetworkUtil.isNetworkConnected(getActivity())) {//网络不稳定
                    refresh_view.finishRefresh(false);
                } else {
                    initData();
                    refresh_view.finishRefresh(true);
                }
            }
        }, 400);
    }

    private void loadMoreData() {//加载更多
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
    }
}
