/*
 * Shows a paged list of the current user's exposure topics, filtered by a status chosen from the
 * "index" argument. initViews wires the views and listeners, shows a cached first page, then
 * requests page 1. Responses reach mHandler, which caches page 1 and passes the result to setData.
 * setData fills the shared data list and closes the refresh or load-more indicator. cPage and
 * count are shared across these paths: pull-to-refresh and broadcasts reset cPage to 1, load-more
 * advances it while items remain, and failed later pages step it back. Applaud taps send a toggle
 * request, while a long press starts a repeating animation and vibration loop that scrolling,
 * lifting the finger or another tap stops.
 */
package com.vallatec.exposure.exposureui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.exposure.adapter.ExposureBodyAdapter;
import com.vallatec.exposure.applaudframe.BitmapProviderFactory;
import com.vallatec.exposure.applaudframe.SuperLikeLayout;
import com.vallatec.exposure.data.ApplaundBean;
import com.vallatec.exposure.data.BaseBean;
import com.vallatec.exposure.data.ExposureListBodyBean;
import com.vallatec.exposure.exposureui.ExposureDetailActivity;
import com.vallatec.exposure.framework.baseUi.BaseExposureFragment;
import com.vallatec.exposure.framework.http.ExposureCache;
import com.vallatec.exposure.framework.http.HttpSignUtil;
import com.vallatec.exposure.framework.http.MyString;
import com.vallatec.exposure.framework.http.OkHttpRequestManager;
import com.vallatec.exposure.framework.utils.DefaultToast;
import com.vallatec.exposure.framework.utils.Logger;
import com.vallatec.exposure.framework.utils.NetWorkUtils;
import com.vallatec.exposure.framework.view.ExposureBroad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are not assigned in this class but are dereferenced in initViews and setData, so
 * they must be set before initViews runs.
 */
public class PersonExposureListFragment extends BaseExposureFragment {

    SmartRefreshLayout smartRefresh;
    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    SuperLikeLayout superLikeLayout;

    private ExposureCache exposureCache;
    /**
     * A 1-based page index sent as pageIndex. initViews, refresh and the reload broadcast set it
     * to 1, load-more increments it, and a failed later page decrements it, so it names the page
     * last requested.
     */
    private int cPage = 1;
    /**
     * The total taken from the last successful response. Load-more only asks for another page
     * while data.size() is below it: with a total of 23 and 20 loaded, page 3 is fetched; after
     * it, 23 is not below 23, so the footer shows no more data.
     */
    private int count = 0;
    /**
     * Stays empty unless the index argument is 0, 1 or 2. It is sent as the status parameter and
     * is built into both the cache key and the share broadcast action, so each instance keeps its
     * own cache entry and reacts only to its own share action.
     */
    private String status = "";
    private ExposureBodyAdapter adapter;
    /**
     * One list shared with the adapter through setData. Positions passed to the adapter callbacks
     * index into it, which is why each callback checks p against data.size() first.
     */
    private List<ExposureListBodyBean.ResultBean.ItemsBean> data = new ArrayList<>();
    private BroadcastReceiver broadcastReceiver;

    /**
     * Non-null only while the long-press loop is scheduled. Every stop site removes it from
     * mHandler and then nulls it, so a later tap or scroll does not remove it twice.
     */
    private MyRunnable myRunnable;
    /**
     * Holds the x coordinate and the list-relative y coordinate of the long-pressed view. Each run
     * of MyRunnable reads both.
     */
    private int[] appLocation = new int[2];
    private Vibrator vibrator;

    /**
     * The position of the item last forwarded. It is read when the share result broadcast arrives.
     */
    private int sharePosition;
    /**
     * The cache key for the first page, built in initViews and used both to read the cache and to
     * write it.
     */
    private String replace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Index 0, 1 and 2 map to the three status strings. Any other index, or missing arguments,
        // leave status empty, and that empty value is still sent with each list request.
        if (getArguments() != null) {
            int i = getArguments().getInt("index");
            if (i == 0) {
                status = "200";
            } else if (i == 1) {
                status = "100";
            } else if (i == 2) {
                status = "401";
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_person_exposure_list;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {
        exposureCache = ExposureCache.get(mContext);
        // The placeholder in the template is replaced with status, user id and language
        // concatenated. A different user or language therefore reads and writes a different cache
        // entry.
        replace = "trader_exposure_person_list_{$code}".replace("{$code}", status + MyString.getUserId(mContext) + BasicUtils.GetLanguageString(MyApplication.getContext()));
        adapter = new ExposureBodyAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(getActivity()));
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setEnableLastTime(false);
        smartRefresh.setRefreshHeader(classicsHeader);
        smartRefresh.setHeaderHeight(35);
        smartRefresh.setRefreshFooter(new SmartFooter(getActivity()));
        smartRefresh.setFooterHeight(35);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the no-more-data state that load-more may have set, then reloads from
                // page 1. setData replaces rather than appends when cPage is 1.
                refreshlayout.resetNoMoreData();
                cPage = 1;
                getData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // When everything is loaded, the footer is marked with no more data and no request
                // is sent. cPage is only advanced when a request actually follows.
                if (data != null && data.size() < count) {
                    cPage++;
                    getData();
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        adapter.setMyItemListener(new ExposureBodyAdapter.MyItemListener() {
            @Override
            public void onItemClick(View v, int p) {
                // Offline shows a toast; otherwise the detail screen opens with the topic code.
                // The IsCommentClosed extra carries the negation of the item's isCommentClosed
                // value.
                if (p >= 0 && p < data.size()) {
                    if (!NetWorkUtils.isOnline(getActivity())) {
                        DefaultToast.shortToast(getActivity(), getString(R.string._018004));
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ExposureDetailActivity.class);
                    intent.putExtra("topicCode", data.get(p).getCode());
                    intent.putExtra("IsCommentClosed", !data.get(p).isCommentClosed());
                    getActivity().startActivity(intent);
                }

            }

            @Override
            public void onForwardClick(View v, int p) {
                if (p >= 0 && p < data.size()) {
                    // Items with status 100 are not shared; a toast is shown instead.
                    if (data.get(p).getStatus() == 100) {
                        DefaultToast.shortToast(getActivity(), getString(R.string.HB_0000105));
                        return;
                    }
                    String title = data.get(p).getOriginalTitle();
                    String URL = data.get(p).getShare();
                    // The position and MyString.shareType are recorded so the later share result
                    // broadcast, whose action ends in status plus "personlist", is matched by this
                    // instance. Its receiver then reports the forward and clears shareType.
                    sharePosition = p;
                    TraderController.shareMethod(getActivity(), title, URL, null, null);
                    MyString.shareType = status + "personlist";
                }
            }

            @Override
            public void onCommentClick(View v, int p) {
                if (p >= 0 && p < data.size()) {
                    Intent intent = new Intent(mContext, ExposureDetailActivity.class);
                    intent.putExtra("topicCode", data.get(p).getCode());
                    // This differs from the item click only by the isComment flag.
                    intent.putExtra("isComment", true);
                    intent.putExtra("IsCommentClosed", !data.get(p).isCommentClosed());
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void onApplaudClick(TextView applaudView, ImageView applaudImage, int p, boolean isApplaud, int[] position) {
                if (p >= 0 && p < data.size()) {
                    int[] position1 = new int[2];
                    recyclerView.getLocationOnScreen(position1);
                    // The position argument holds screen coordinates, and subtracting the list's
                    // top on screen converts y to list-relative coordinates for superLikeLayout.
                    // For example, a tap at y 900 with the list top at 200 launches at 700.
                    int i = position[1] - position1[1];
                    // The burst animation plays only when adding applause, not when removing it.
                    if (!isApplaud) {
                        superLikeLayout.launch(position[0], i);
                    }
                    // A tap ends any running long-press loop, both the vibration and the scheduled
                    // runnable, before the toggle request is sent.
                    if (vibrator != null) {
                        vibrator.cancel();
                    }
                    if (myRunnable != null) {
                        mHandler.removeCallbacks(myRunnable);
                        myRunnable = null;
                    }
                    toApplaud(p, isApplaud);
                }
            }

            @Override
            public void onApplaudLongClick(TextView applaudView, ImageView applaudImage, int p, boolean isApplaud, int[] position) {
                if (p >= 0 && p < data.size()) {
                    // Coordinates are stored for MyRunnable instead of launching once. The loop
                    // starts only for an item not yet applauded, and the long press itself sends
                    // no request.
                    appLocation[0] = position[0];
                    int[] position1 = new int[2];
                    recyclerView.getLocationOnScreen(position1);
                    appLocation[1] = position[1] - position1[1];
                    if (!isApplaud) {
                        myRunnable = new MyRunnable();
                        mHandler.post(myRunnable);
                    }
                }
            }

            @Override
            public void onApplaudTouch(MotionEvent event) {

            }

            @Override
            public void onViewClick(View v, int p) {
                if (p >= 0 && p < data.size()) {
                    if (!NetWorkUtils.isOnline(mContext)) {
                        DefaultToast.shortToast(mContext, getString(R.string._018004));
                        return;
                    }
                    Intent intent = new Intent(mContext, ExposureDetailActivity.class);
                    intent.putExtra("topicCode", data.get(p).getCode());
                    intent.putExtra("IsCommentClosed", !data.get(p).isCommentClosed());
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void onPhotoClick(int p, int i) {
                if (p >= 0 && p < data.size()) {
                    if (!NetWorkUtils.isOnline(mContext)) {
                        DefaultToast.shortToast(mContext, getString(R.string._018004));
                        return;
                    }
                    Intent intent = new Intent(mContext, ExposureDetailActivity.class);
                    intent.putExtra("topicCode", data.get(p).getCode());
                    intent.putExtra("IsCommentClosed", !data.get(p).isCommentClosed());
                    getActivity().startActivity(intent);
                }
            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change stops the long-press loop, so the animation and
                // vibration do not keep repeating while the list moves.
                if (vibrator != null) {
                    vibrator.cancel();
                }
                if (myRunnable != null) {
                    mHandler.removeCallbacks(myRunnable);
                    myRunnable = null;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifting the finger or a cancelled gesture stops the loop. Returning false leaves
                // scrolling and clicks to the RecyclerView as usual.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        if (vibrator != null) {
                            vibrator.cancel();
                        }
                        if (myRunnable != null) {
                            mHandler.removeCallbacks(myRunnable);
                            myRunnable = null;
                        }
                        break;
                }
                return false;
            }
        });
        // EXPOSURE_FRESH reloads from page 1, a language change redraws the rows with the same
        // data, and the status-specific share action reports the forward of sharePosition.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (ExposureBroad.EXPOSURE_FRESH.equals(action)) {
                    cPage = 1;
                    getData();
                } else if (ExposureBroad.EXPOSURE_LANGUAGE_CHANGE.equals(action)) {
                    adapter.notifyDataSetChanged();
                } else if ((ExposureBroad.EXPOSURE_SHARE_FRESH + status + "personlist").equals(action)) {
                    weixinForward(sharePosition);
                    MyString.shareType = "";
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ExposureBroad.EXPOSURE_FRESH);
        filter.addAction(ExposureBroad.EXPOSURE_LANGUAGE_CHANGE);
        filter.addAction(ExposureBroad.EXPOSURE_SHARE_FRESH + status + "personlist");
        // Registered on the host activity; onDestroy unregisters it.
        getActivity().registerReceiver(broadcastReceiver, filter);

        // The cached first page is posted to mHandler, so it is shown after initViews returns. The
        // fresh page 1 request below then replaces it when its response arrives.
        String asString = exposureCache.getAsString(replace);
        if (asString != null && asString.length() > 0) {
            mHandler.post(() -> setData(asString));
        }

        cPage = 1;
        getData();
    }

    /**
     * Each run launches one animation at appLocation, starts the vibration pattern, and schedules
     * itself again 200 ms later. The loop ends only when one of the stop sites removes it from
     * mHandler.
     */
    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            superLikeLayout.launch(appLocation[0], appLocation[1]);
            try {
                if (vibrator.hasVibrator()) {
                    // By the Vibrator pattern format, this waits 200 ms and then vibrates for 10
                    // ms. The repeat index 0 loops the pattern until cancel() is called, and each
                    // run restarts it.
                    vibrator.vibrate(new long[]{200, 10}, 0);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            mHandler.postDelayed(this, 200);
        }
    }

    private void getTopView(String code) {
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/topic/view";
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("uid", MyString.getUserId(mContext));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("Format", "JSON");
        params.put("Pattern", "encryption");
        params.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        params.put("Random", UUID.randomUUID().toString());
        params.put("Timestamp", HttpSignUtil.local2UTC());
        params.put("Token", HttpSignUtil.getToken(params, "GET", UrlProxy.getInstance().getExposureAccessSecret()));
        OkHttpRequestManager.getInstance(mContext).getByASyn(url, params, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (mContext == null) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    BaseBean entity = gson.fromJson(result, BaseBean.class);
                    entity.isSucceed();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getLogger(getClass()).e("Json_error", e.toString());
                }
            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });
    }

    private void toApplaud(int position, boolean isApplaud) {
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/topic/applaud";
        Map<String, Object> params = new HashMap<>();
        // data.get(position) is read here and again in the callback, so the position must still
        // refer to the same item when the response arrives.
        params.put("code", data.get(position).getCode());
        params.put("uid", MyString.getUserId(mContext));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        // Sends the requested new state, the inverse of the item's current applaud flag.
        params.put("isApplaud", !isApplaud);
        params.put("Format", "JSON");
        params.put("Pattern", "encryption");
        params.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        params.put("Random", UUID.randomUUID().toString());
        params.put("Timestamp", HttpSignUtil.local2UTC());
        // The Token is computed from the map as filled so far, including Random and Timestamp. Any
        // parameter put after this line is absent when getToken reads the map.
        params.put("Token", HttpSignUtil.getToken(params, "GET", UrlProxy.getInstance().getExposureAccessSecret()));
        OkHttpRequestManager.getInstance(mContext).getByASyn(url, params, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (mContext == null) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    BaseBean entity = gson.fromJson(result, BaseBean.class);
                    // On success, the item's flag is flipped and its count is taken from the
                    // server result. The "isApplaud" payload lets the adapter rebind only part of
                    // the row. A rejected request shows the server message, while a network
                    // failure does nothing.
                    if (entity.isSucceed()) {
                        ApplaundBean applaundBean = gson.fromJson(result, ApplaundBean.class);
                        data.get(position).setApplaud(!isApplaud);
                        data.get(position).setApplaudCount(applaundBean.getResult());
                        adapter.notifyItemChanged(position, "isApplaud");
                    } else {
                        DefaultToast.shortToast(mContext, entity.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getLogger(getClass()).e("Json_error", e.toString());
                }
            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });
    }

    /**
     * Reports that the item at position was forwarded. The response is only parsed and logged, and
     * the list is not changed.
     */
    private void weixinForward(int position) {
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/topic/forward";
        Map<String, Object> params = new HashMap<>();
        params.put("code", data.get(position).getCode());
        params.put("uid", MyString.getUserId(mContext));
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("Format", "JSON");
        params.put("Pattern", "encryption");
        params.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        params.put("Random", UUID.randomUUID().toString());
        params.put("Timestamp", HttpSignUtil.local2UTC());
        params.put("Token", HttpSignUtil.getToken(params, "GET", UrlProxy.getInstance().getExposureAccessSecret()));
        OkHttpRequestManager.getInstance(mContext).getByASyn(url, params, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean succeed = jsonObject.getBoolean("succeed");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("TAG", "onReqSuccess: " + result);
            }

            @Override
            public void onFailed(String errorMsg) {
                Log.e("TAG", "onReqFailed: " + errorMsg);
            }
        });
    }

    //设置数据
    private void setData(String msg) {
        // cPage decides whether the items replace or extend the list and which indicator is
        // closed, so it must already hold the requested page when this runs.
        try {
            Gson gson = new Gson();
            ExposureListBodyBean entity = gson.fromJson(msg, ExposureListBodyBean.class);

            if (entity.isSucceed()) {
                ExposureListBodyBean.ResultBean result = entity.getResult();
                // The total is refreshed on every successful page, so load-more always compares
                // against the latest server count.
                count = result.getTotal();
                // Page 1 replaces the list, and later pages append: after 10 items, page 2 with 10
                // more gives 20.
                if (cPage == 1) {
                    data.clear();
                    data.addAll(result.getItems());
                } else {
                    data.addAll(result.getItems());
                }
                adapter.setData(data);
                adapter.notifyDataSetChanged();

                // The empty layout shows only when the list holds no items after the update.
                if (data != null && data.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
                if (cPage == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
            } else {
                // An unsuccessful later page steps cPage back so the next load-more requests the
                // same page again.
                Log.e("TAG", "onFailed: ");
                if (cPage == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    cPage--;
                }
            }
        } catch (Exception e) {
            // A parse error closes the indicator but leaves cPage unchanged.
            e.printStackTrace();
            if (cPage == 1) {
                smartRefresh.finishRefresh();
            } else {
                smartRefresh.finishLoadMore();
            }
            Log.e("TAG", "onFailed: " + e);
        }
    }

    private void getData() {
        // Requests page cPage of this status for the current user; the response is delivered
        // through mHandler and handled in setHandler.
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/topic/my/list";
        Map<String, Object> params = new HashMap<>();
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("status", status);
        params.put("uid", MyString.getUserId(mContext));
        params.put("pageIndex", cPage);
        // The page size is fixed at 10. Load-more relies on count, not on this size, to decide
        // whether more pages exist.
        params.put("pageSize", 10);
        params.put("platform", "0");
        params.put("Format", "JSON");
        params.put("Pattern", "encryption");
        params.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        params.put("Random", UUID.randomUUID().toString());
        params.put("Timestamp", HttpSignUtil.local2UTC());
        params.put("Token", HttpSignUtil.getToken(params, "GET", UrlProxy.getInstance().getExposureAccessSecret()));
        OkHttpRequestManager.getInstance(mContext).getByASyn(url, params, mHandler, 1);
    }

    @Override
    public void onDestroy() {
        // Exceptions are swallowed: if the activity is already gone, requireNonNull throws and the
        // fragment still finishes destroying.
        try {
            if (broadcastReceiver != null) {
                Objects.requireNonNull(getActivity()).unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void setHandler() {
        // Cases -1 and 101 mirror the failure handling in setData. The fragment closes the active
        // indicator and, for a later page, steps cPage back.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    Gson gson = new Gson();
                    switch (msg.what) {
                        case 1:
                            // Request succeeded: cache the first page and show the result
                            String result = msg.obj.toString();
                            if (cPage == 1) {
                                // Only page 1 is stored, so later pages never overwrite the
                                // snapshot shown at startup.
                                exposureCache.put(replace, result);
                            }
                            setData(result);
                            break;
                        case -1:
                            // Network failure of getData: stop the indicator and step back the page
                            if (smartRefresh != null) {
                                if (cPage == 1) {
                                    smartRefresh.finishRefresh();
                                } else {
                                    smartRefresh.finishLoadMore();
                                    cPage--;
                                }
                            }
                            break;
                        case 101:
                            // Request error: stop the refresh/load-more indicator
                            if (msg.arg1 == 1) {
                                if (smartRefresh != null) {
                                    if (cPage == 1) {
                                        smartRefresh.finishRefresh();
                                    } else {
                                        smartRefresh.finishLoadMore();
                                        cPage--;
                                    }
                                }
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }
}
