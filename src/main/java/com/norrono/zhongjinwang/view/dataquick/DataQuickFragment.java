/*
 * Shows a pull-to-refresh list of news items, fetched in pages of 30 through DataQuickController,
 * under a header label showing the weekday of the topmost visible item. Each request posts its
 * result back to mHandler as what 111, and handlerUpdataDataQuick merges it into mList according
 * to loadMode. onRefresh, onLoadMore and the 20-second auto refresh set loadMode before they call
 * requestLive. showFailOrSuccess ends the refresh or load-more animation and always resets
 * loadMode to 0, so a mode lasts for one request. The inflated view, its bindings and the list
 * outlive view recreation, and the bindings are released in onDestroy.
 */
package com.norrono.zhongjinwang.view.dataquick;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrono.zhongjinwang.adapter.dataquick.DataQuickAdapter;
import com.norrono.zhongjinwang.controller.DataQuickController;
import com.norrono.zhongjinwang.entitiy.dataquick.DataQuickResponse;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.DataQuickOrCalendarPullToRefreshLayout;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.telbelix.view.widget.StatusView;

import java.util.ArrayList;
import java.util.List;

public class DataQuickFragment extends Fragment implements DataQuickOrCalendarPullToRefreshLayout.OnRefreshListener
        , StatusView.OnReLoadViewListener {

    /**
     * UP goes out with the newest item's time and its result is put at the top. DOWN goes out with
     * the current time or the oldest item's time, and its result is appended or replaces the list.
     */
    private static final String UP = "up";
    private static final String DOWN = "down";

    /**
     * Page size sent with every request.
     */
    private static final int LIVEREQUESTCOUNT = 30;
    /**
     * Key under which the raw text of the latest non-empty response is cached.
     */
    private static final String CACHE_LIST_TYPE_LIVE_FOR_FIRST = "cache_flash_list";

    @BindView(R.id.rv_data_quick)
    PullableRecyclerView rvDataQuick;
    @BindView(R.id.tv_show_live_date)
    TextView tvShowLiveDate;
    @BindView(R.id.ll_show_live_date)
    LinearLayout llShowLiveDate;
    @BindView(R.id.ptrl_data_quick)
    DataQuickOrCalendarPullToRefreshLayout ptrlDataQuick;
    Unbinder unbinder;

    private View view;

    private ACache mCache;
    private String languageCode;
    private String countryCode;

    private StatusView statusView;


    // 默认 刷新状态
    private int loadMode = 0;
    /**
     * Bound to the looper of the thread that creates the fragment. Exceptions thrown while
     * handling a message are printed and dropped.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            try {
                switch (msg.what) {
                    // Failure code: shows the network error only when nothing is listed yet, then
                    // ends the animation with 1.
                    case -111:
                        if (mList.size() == 0) {
                            statusView.showNetError();
                        }
                        showFailOrSuccess(1);
                        break;
                    case 111:
                        handlerUpdataDataQuick(msg);
                        break;
                    // Unknown codes log their hex value and show the network error if the list is
                    // empty.
                    default:
                        if (mList.size() == 0) {
                            statusView.showNetError();
                        }
                        DUtils.logI(getClass().getSimpleName() + "=deFault=" + Integer.toHexString(msg.what)
                                + "==" + msg.obj);
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private DataQuickAdapter dataQuickAdapter;
    private ArrayList<DataQuickResponse.ContentBean.ResultBean> mList = new ArrayList<>();

    /**
     * loadMode picks the merge. 0 replaces the list, 1 (auto refresh) and 3 (pull refresh)
     * insert newer items at the top, and 2 (load more) appends older items.
     */
    private void handlerUpdataDataQuick(android.os.Message msg) {
        // A response can arrive after the fragment is detached; it is then dropped and loadMode
        // keeps its value.
        if (isDetached()) {
            return;
        }
        String response = msg.obj.toString();
        DUtils.iLog("Response_Log : 快讯 ===>>> " + msg.obj);
        // Parses the JSON text; the nested checks reach the merge only when the bean, its content
        // and its result list all pass.
        DataQuickResponse responseBean = GsonUtil.stringToObject(msg.obj.toString(), DataQuickResponse.class);
        if (DUtils.isObjEmpty(responseBean)) {
            DataQuickResponse.ContentBean contendBean = responseBean.getContent();
            if (DUtils.isObjEmpty(contendBean)) {
                List<DataQuickResponse.ContentBean.ResultBean> newList = contendBean.getResult();
                if (newList != null) {
                    if(newList.size() > 0){
                        // Example with mList [A, B] and newList [C]: mode 0 gives [C], modes 1 and
                        // 3 give [C, A, B], and mode 2 gives [A, B, C].
                        if (loadMode==0){
                            mList.clear();
                        }
                        if (loadMode == 1 || loadMode == 3) {
                            mList.addAll(0, newList);
                        } else {
                            mList.addAll(newList);
                        }
                        setRecyclerView();
                        // Stores the raw response text of the latest non-empty page under the
                        // cache key.
                        mCache.put(CACHE_LIST_TYPE_LIVE_FOR_FIRST, msg.obj.toString());
                        statusView.showView();
                    }else if(mList.size()>0){
                    }else{
                        // An empty page shows the no-data view only when nothing is listed; items
                        // already shown are kept.
                        statusView.showNoData();
                    }
                    // Any response carrying a result list, even an empty one, ends with 10, which
                    // also resets loadMode.
                    showFailOrSuccess(10);
                    return;
                }
            }
        }
        // A failed parse, or missing content or result, falls through to the failure code 1.
        showFailOrSuccess(1);
        DUtils.eLog("Response_Log : 快讯 ===>>> 数据异常！！");
    }

    private void setRecyclerView(){
       // The first call builds the layout manager, an adapter given mList, and the scroll
       // listener; later calls only notify the adapter that the list changed.
       if (dataQuickAdapter == null){
           LinearLayoutManager manager = new LinearLayoutManager(getActivity());
           rvDataQuick.setLayoutManager(manager);
           dataQuickAdapter = new DataQuickAdapter(getActivity(), mList);
           rvDataQuick.setAdapter(dataQuickAdapter);
           // Both callbacks set the header label from the item at the first visible position, so
           // the label follows the top of the list while scrolling and when scrolling settles.
           rvDataQuick.addOnScrollListener(new RecyclerView.OnScrollListener() {
               @Override
               public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                   super.onScrollStateChanged(recyclerView, newState);
                   RecyclerView.LayoutManager managerTemp = recyclerView.getLayoutManager();
                   if (managerTemp instanceof LinearLayoutManager) {
                       if(mList.size()>0) {
                           LinearLayoutManager llm = (LinearLayoutManager) managerTemp;
                           int lastPosition = llm.findLastVisibleItemPosition();
                           int firstPosition = llm.findFirstVisibleItemPosition();
                           DataQuickResponse.ContentBean.ResultBean dataQuickBeanTemp = mList.get(firstPosition);
                           updataHeadDateView(dataQuickBeanTemp);
                       }
                   }
               }
               @Override
               public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                   super.onScrolled(recyclerView, dx, dy);

                   RecyclerView.LayoutManager managerTemp = recyclerView.getLayoutManager();
                   if (managerTemp instanceof LinearLayoutManager) {
                       if (mList.size() > 0) {
                           LinearLayoutManager llm = (LinearLayoutManager) managerTemp;
                           int lastPosition = llm.findLastVisibleItemPosition();
                           int firstPosition = llm.findFirstVisibleItemPosition();
                           DataQuickResponse.ContentBean.ResultBean dataQuickBeanTemp = mList.get(firstPosition);
                           updataHeadDateView(dataQuickBeanTemp);


                       }
                   }
               }
           });
       }else{
           dataQuickAdapter.notifyDataSetChanged();
       }

       // After a merge the header follows the first visible item, but only for positions from 1 to
       // the last index; position 0 leaves the label unchanged.
       int firstPosition = ((LinearLayoutManager)rvDataQuick.getLayoutManager()).findFirstVisibleItemPosition();
       if(mList.size()>0 && firstPosition >0 && firstPosition<mList.size()){
           updataHeadDateView(mList.get(firstPosition));
       }
       ptrlDataQuick.setVisibility(View.VISIBLE);

    }

    private void updataHeadDateView(DataQuickResponse.ContentBean.ResultBean dataQuickBeanTem){
        String timeTemp = dataQuickBeanTem.getNewsTime();
        if (!TextUtils.isEmpty(timeTemp)) {
            // newsTime is in seconds, as requestLive sends currentTimeMillis / 1000, so it is
            // multiplied by 1000 before formatting; for example "1000" becomes 1000000 ms. The
            // text is set only when it differs.
            String showTime = DUtils.getWeekByDateStr(DUtils.getyyyyMMdd(Long.valueOf(timeTemp) * 1000));
            if (!tvShowLiveDate.getText().equals(showTime)) {
                tvShowLiveDate.setText(showTime);
            }
        }
    }



    public DataQuickFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is reused across view recreation and removed from its old parent
        // before it is returned, since a view can have only one parent.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_data_quick, null);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Binding, cache, status view and locale codes are set up once, because unbinder stays
        // non-null until onDestroy.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, view);
            mCache = ACache.get(getActivity());
            initView();
            languageCode = BasicUtils.GetLanguageString(MyApplication.getInstance().getApplicationContext());
            countryCode = BasicUtils.GetCountryString(MyApplication.getInstance().getApplicationContext());

        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty list triggers a DOWN load after 800 ms; the auto refresh starts immediately in
        // either case.
        if (mList.size() == 0) {
            mHandler.postDelayed(() -> requestLive(DOWN), 800);
        }

        mHandler.post(autoRefreshTesk);
    }

    Runnable autoRefreshTesk = () -> autoRefreshFun();

    /**
     * Skips the request while a load-more (mode 2) is pending, but always reschedules itself 20
     * seconds later until onPause removes it.
     */
    private void autoRefreshFun() {
        if (loadMode != 2) {
            loadMode = 1;
            requestLive(UP);
        }
        mHandler.postDelayed(autoRefreshTesk, 20000);
    }

    @Override
    public void onPause() {
        // Stops the auto-refresh loop when the fragment leaves the foreground.
        mHandler.removeCallbacks(autoRefreshTesk);
        super.onPause();
    }

    private void initData() {
        // Issues a DOWN request from a new background thread through takeCache.
        new Thread(this::takeCache).start();
    }

    private void takeCache() {
        requestLive(DOWN);

    }

    private void initView() {
        ptrlDataQuick.setOnRefreshListener(this);
        // The status view wraps the pull layout and calls onReLoading when the user asks for a
        // reload.
        statusView = new StatusView(getActivity(), ptrlDataQuick, this);
        statusView.showView();
    }



    @Override
    public void onDestroy() {
        // Pending responses are removed so that handleMessage does not reach views after
        // destruction. The bindings are released here rather than in onDestroyView, in line with
        // the view reuse in onCreateView.
        mHandler.removeMessages(111);
        mHandler.removeMessages(-111);
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    private void requestLive(String moveChange) {
        long time = System.currentTimeMillis() / 1000;
        DUtils.iLog("快讯 ===>>> time = " + time);
        // With no network nothing is requested, and after 500 ms the network error view appears if
        // the list is still empty.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            String newsTime = String.valueOf(System.currentTimeMillis() / 1000);
            // The refresh modes request relative to the newest item's time. With an empty list the
            // request becomes a first load: mode 0, the current time and DOWN.
            if (loadMode == 3 || loadMode == 1) {
                if (mList.size() > 0){
                    newsTime = mList.get(0).getNewsTime();
                    moveChange = UP;
                }else{
                    loadMode = 0;
                    newsTime = String.valueOf(System.currentTimeMillis() / 1000);
                    moveChange = DOWN;
                }
            }
            // The controller gets mHandler and what 111, so the result comes back through
            // handleMessage.
            DataQuickController.GetEconomicNews(countryCode, languageCode, newsTime, LIVEREQUESTCOUNT, moveChange, mHandler, 111);
        } else {
            mHandler.postDelayed(() -> {
                if (mList.size() > 0) {

                } else {
                    statusView.showNetError();
                }
            }, 500);

        }
    }

    @Override
    public void onRefresh(DataQuickOrCalendarPullToRefreshLayout pullToRefreshLayout) {
        // Offline, the animation ends at once with 1 and loadMode resets. The lines below still
        // set mode 3 and call requestLive, which then only schedules its offline check.
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            showFailOrSuccess(1);
        }
        loadMode = 3;
        requestLive(UP);
    }

    @Override
    public void onLoadMore(DataQuickOrCalendarPullToRefreshLayout pullToRefreshLayout) {
        loadMode = 2;
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            showFailOrSuccess(1);
        }
        // Requests the next 30 items older than the last item's time with DOWN. With an empty list
        // there is nothing to page from, so an online load-more just ends with 10.
        if (mList.size() > 0) {
            DataQuickResponse.ContentBean.ResultBean dataLiveBean = mList.get(mList.size() - 1);
            DataQuickController.GetEconomicNews(countryCode, languageCode, dataLiveBean.getNewsTime(), LIVEREQUESTCOUNT, DOWN, mHandler, 111);
        } else {
            if (NetworkUtil.isNetworkConnected(getActivity())) {
                showFailOrSuccess(10);
            }
        }
    }

    /**
     * Ends the animation that matches loadMode: load-more for mode 2, otherwise the refresh, and
     * only if one is running. Any code other than 10 shows the network error when the list is
     * empty. loadMode returns to 0 even when the pull layout is gone.
     */
    private void showFailOrSuccess(int result) {

        if (ptrlDataQuick != null) {
            if (loadMode == 2) {
                ptrlDataQuick.loadmoreFinish(result);
            } else {
                if (ptrlDataQuick.isRefreshing()) {
                    ptrlDataQuick.refreshFinish(result);
                }
            }
            if(result==10){
                if (loadMode==0){
                }
            }else{
                if (mList.size()==0){
                    statusView.showNetError();
                }
            }
        }
        loadMode = 0;
    }


    @Override
    public void onReLoading(View view, View view1, boolean isData) {
        requestLive(DOWN);
    }


}
