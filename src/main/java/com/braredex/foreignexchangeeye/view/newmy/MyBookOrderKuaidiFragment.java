/*
 * Loads and shows the shipment-tracking records for one order, keyed by the oid of the list item
 * passed in the arguments. Both the cached JSON and the network reply from
 * NetworkConnectionController.GetMyBookShopKuaidi arrive as message 109 on MessageHandler. The
 * handler parses it with Gson, refills mList, refreshes the adapter and the empty-state view, and
 * writes only successful network replies back to ACache. A request is started from onCreateView,
 * pull-to-refresh, the reload button, an EventBus MessageEvent of type 1 while connected,
 * setUserVisibleHint, and from showing or resuming while the list is empty. EventBus registration
 * follows onResume, onHiddenChanged and onDestroy.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.BookOrderKuaidiAdapter;
import com.braredex.foreignexchangeeye.entity.newmy.MyBookShopDetailResult;
import com.braredex.foreignexchangeeye.entity.newmy.MyBookShopKuaidiResult;
import com.braredex.foreignexchangeeye.entity.newmy.MyBookShopListResult;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.SearchActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableListView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.PopupWindowCollectEdit;
import com.google.gson.Gson;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.stocklist.BaseFragment;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书店订单物流详情Fragment
 */
public class MyBookOrderKuaidiFragment extends BaseFragment
        implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    // 待揽收、 已揽件 、运输中、 派送中、 代取件 、 已签收  问题件
    public static final String STATUS_1 = "待揽收";
    public static final String STATUS_2 = "已揽件";
    public static final String STATUS_3 = "运输中";
    public static final String STATUS_4 = "派送中";
    public static final String STATUS_5 = "代取件";
    public static final String STATUS_6 = "已签收";
    public static final String STATUS_7 = "问题件";

    private final String CLASS = MyBookOrderKuaidiFragment.class.getSimpleName() + " ";

    private PullableListView pl_shoucang_list;
    private View view;
    private PopupWindowCollectEdit mPopupWindowCollectEdit;
    private BookOrderKuaidiAdapter adapter;
    private ACache mCache;
    private SmartRefreshLayout refresh_view;
    private LoadNoticeGroup mLoadNoticeGroup;
    /**
     * mList is handed to the adapter once; the handler clears and refills it in place and then
     * calls notifyDataSetChanged, rather than replacing the list.
     */
    private List<MyBookShopKuaidiResult.ContentBean.ResultBean> mList = new ArrayList<>();

    private Gson gson = new Gson();
    /**
     * The full cache key is CacheName + "_" + oid; for example, oid "123" gives
     * "MyBookOrderKuaidiFragment_123". initCache reads and the handler writes under this same key.
     */
    private String CacheName = "" + MyBookOrderKuaidiFragment.class.getSimpleName();

    /**
     * Set only when a reply succeeded and carried a non-null result list.
     */
    private MyBookShopKuaidiResult myBookShopKuaidiResult;

    private MyBookShopListResult.ContentBean.ResultBean.ItemsBean bean;
    private MyBookShopDetailResult myBookShopDetailResult;

    private String dataTitle = "";

    public static MyBookOrderKuaidiFragment newInstance(Bundle args) {
        MyBookOrderKuaidiFragment fragment = new MyBookOrderKuaidiFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Only type 1 events trigger a request, and only while the network is connected;
        // ThreadMode.MAIN delivers them on the UI thread.
        if (event.m_nType == 1) {
            if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                initData();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CLASS_TAG = CLASS;
        super.onCreate(savedInstanceState);

        Bundle mArguments = getArguments();
        if (null != mArguments) {
            // A failed cast is caught here and leaves the remaining fields at their defaults.
            try {
                bean = (MyBookShopListResult.ContentBean.ResultBean.ItemsBean) mArguments.getSerializable(MyBookOrderKuaidiActivity.INTENT_BEAN);
                myBookShopDetailResult = (MyBookShopDetailResult) mArguments.getSerializable(MyBookOrderKuaidiActivity.INTENT_BEAN_DETAIL);
                // The "" default also applies when the activity stored a null name under this key.
                dataTitle = mArguments.getString(MyBookOrderKuaidiActivity.INTENT_NAME, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls and detached from any old parent,
        // since a view that still has a parent cannot be added to a new container.
        if (view == null) {
            view = inflater.inflate(R.layout.my_book_shop_list_fragment_layout, container, false);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        mCache = ACache.get(getActivity());
        // On a reused view, initView runs again and installs a fresh refresh header and footer.
        initView();
        // The cache is read before the request, so stored rows can show first and are then
        // replaced by the network reply.
        initCache();
        initData();
        return view;
    }

    private void initCache() {
        // Skips the cache when rows are already loaded, for example when the view is recreated
        // after data has arrived.
        if (null != mList && mList.size() > 0) {
            return;
        }
        try {
            // A null bean throws here; the exception is caught and nothing is posted.
            String cacheString = mCache.getAsString(CacheName + "_" + bean.getOid());
            if (!TextUtils.isEmpty(cacheString)) {
                // The message is queued, so it is handled after onCreateView returns and goes
                // through the same parse path as a network reply.
                Message msgInfo = handler.obtainMessage(109);
                msgInfo.obj = cacheString;
                msgInfo.arg2 = 1000;//标识成从本地拿的数据
                msgInfo.sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        refresh_view = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refresh_view.setBackgroundColor(Color.parseColor("#FFF5F5F5"));
        ClassicsHeader mClassicsHeader1 = new ClassicsHeader(getActivity());
        mClassicsHeader1.setEnableLastTime(false);
        refresh_view.setRefreshHeader(mClassicsHeader1);
        SmartFooter mSmartFooter1 = new SmartFooter(getActivity());
        refresh_view.setRefreshFooter(mSmartFooter1);
        refresh_view.setOnLoadMoreListener(this);
        refresh_view.setOnRefreshListener(this);
        // Only pull-down refresh is enabled; the footer never triggers load-more.
        refresh_view.setEnableLoadMore(false);

        pl_shoucang_list = (PullableListView) view.findViewById(R.id.pl_shoucang_list);

        pl_shoucang_list.setCanPullUp(false);
        pl_shoucang_list.setCanPullDown(true);

        mLoadNoticeGroup = (LoadNoticeGroup) view.findViewById(R.id.loading_group);
        // The reload button on the empty or error state simply sends the request again.
        mLoadNoticeGroup.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });

        pl_shoucang_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        pl_shoucang_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    private void refreshData() {

    }

    private void initData() {
        try {
            if (bean != null) {
                // Replies are handed to handler under code 109; MessageHandler handles both 109
                // and -109.
                NetworkConnectionController.GetMyBookShopKuaidi(handler, 109, bean.getOid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Does nothing while the activity is missing or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Logx.d(CLASS + " onHiddenChanged hidden=" + hidden + "  " + bean);
            if (hidden) {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            } else {
                // When shown again, the fragment refetches only if nothing has loaded yet.
                if (null == mList || mList.size() <= 0) {
                    initData();
                }
                if (isVisible() && !EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            }
        }
    }

    //处理fragment懒加载的问题
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before the view exists; isVisible is then false, so no request is
        // made before the fragment is attached.
        Logx.d(CLASS + "setUserVisibleHint =" + isVisibleToUser + "  " + bean);
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible()) {
            if (isVisibleToUser) {
                initData();
            }
        }
    }

    @Override
    public void onResume() {
        Logx.d(CLASS + "onResume " + bean);
        // Resumes the Glide requests that onPause paused.
        Glide.with(getActivity()).resumeRequests();
        // The registration made here lasts until the fragment is hidden or destroyed.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        if (isVisible()) {
            if (null == mList || mList.size() <= 0) {
                initData();
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        Logx.d(CLASS + "onPause " + bean);
        Glide.with(getActivity()).pauseRequests();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 显示物流列表的一些设置
     */
    private void initAdapter() {
        // The first call creates the adapter with mList and dataTitle; later calls only notify it
        // that the shared list has changed.
        if (null == adapter) {
            adapter = new BookOrderKuaidiAdapter(getActivity(), mList, dataTitle);
            pl_shoucang_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * MessageHandler is bound to the main looper, so its replies run on the UI thread whichever
     * thread sends them.
     */
    private final Handler handler = new MessageHandler();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_sousoukan:
                Intent intentSearch = new Intent(getActivity(), SearchActivity.class);
                startActivity(intentSearch);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After a 400 ms delay, success means only that the network is connected:
        // finishRefresh(true) runs right after the request starts, before any reply arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //传入false表示刷新失败
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    initData();
                    refresh_view.finishRefresh(true);
                } else {
                    refresh_view.finishRefresh(false);
                }

            }
        }, 400);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
    }

    private class MessageHandler extends Handler {
        MessageHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 109:
                        String data = msg.obj.toString();
                        Logx.d(CLASS + " data=" + data);
                        // Malformed JSON or a null obj throws; the outer catch then leaves both
                        // the list and the adapter as they were.
                        MyBookShopKuaidiResult myBookShopKuaidiResult = gson.fromJson(data, MyBookShopKuaidiResult.class);
                        // A failed or empty reply leaves mList unchanged, so rows loaded earlier,
                        // for example from the cache, stay visible.
                        if (null != myBookShopKuaidiResult && null != myBookShopKuaidiResult.getContent() && myBookShopKuaidiResult.getContent().isSucceed()) {
                            if (null != myBookShopKuaidiResult.getContent().getResult()) {
                                MyBookOrderKuaidiFragment.this.myBookShopKuaidiResult = myBookShopKuaidiResult;
                                mList.clear();
                                mList.addAll(myBookShopKuaidiResult.getContent().getResult());
                            }
                        }
                        // The adapter is created or refreshed even after a failed reply, so the
                        // empty-state check below always sees the current list.
                        initAdapter();
                        if (mList.size() <= 0) {
                            mLoadNoticeGroup.initDataError("暂时没有相关数据");
                        } else {
                            mLoadNoticeGroup.hide();
                        }
                        // Successful network data is written to the cache on StockInitController's runner,
                        // not the main thread; cached data (arg2 1000) is not rewritten.
                        if (msg.arg2 != 1000 && null != myBookShopKuaidiResult && null != myBookShopKuaidiResult.getContent() && myBookShopKuaidiResult.getContent().isSucceed()) {
                            StockInitController.getInstance().postRun(new Runnable() {
                                @Override
                                public void run() {
                                    /*进行一些耗时操作*/
                                    try {
                                        // data is the raw reply text; it is stored under the same
                                        // key that initCache reads. bean is non-null here, because
                                        // a request is sent only when bean exists.
                                        mCache.put(CacheName + "_" + bean.getOid(), data);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        break;
                    case -109:
                        Logx.e(CLASS + " 暂时没有相关数据");
                        // Existing rows stay visible; the no-data notice is shown only when there
                        // is nothing to display.
                        if (mList.size() <= 0) {
                            mLoadNoticeGroup.initDataError("暂时没有相关数据");
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
