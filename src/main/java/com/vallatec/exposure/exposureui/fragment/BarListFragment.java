/*
 * Shows a paged, pull-to-refresh list of forum topics for one category id and caches the first
 * page under a key built from that id, the user id and the language. initViews wires the views,
 * the adapter's click callbacks, the scroll and touch listeners and a broadcast receiver, then
 * draws the list from the cache if one exists. getData sends the signed list request, and each
 * reply comes back to mHandler, where the message code picks the work: 1 list, 2 forward, 3
 * applaud, 4 view count, -1 and 101 stop the spinners. cPage, data and count are shared state:
 * page 1 replaces the list, later pages append to it, and failed load-mores step cPage back. A
 * long press on applaud starts MyRunnable, which reposts itself every 200 ms until a tap, scroll,
 * touch-up or destroy stops it.
 */
package com.vallatec.exposure.exposureui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.exposure.adapter.ExposureBodyAdapter;
import com.vallatec.exposure.applaudframe.BitmapProviderFactory;
import com.vallatec.exposure.applaudframe.SuperLikeLayout;
import com.vallatec.exposure.data.ApplaundBean;
import com.vallatec.exposure.data.BaseBean;
import com.vallatec.exposure.data.ExposureListBodyBean;
import com.vallatec.exposure.emotionmanager.emoji.EmojiParse;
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
import com.vallatec.exposure.framework.view.TipView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * None of the view fields or mContext is assigned in this class, and initViews dereferences them
 * at once, so they must already be set when it runs; mHandler is created in setHandler.
 */
public class BarListFragment extends BaseExposureFragment{

    /**
     * Category code from the arguments; the value "all" sends no cid filter, and the id also forms
     * part of the cache key and of the share-finished broadcast action.
     */
    private String id = "";
    /**
     * Tab position; it is compared with the "index" extra of the login broadcast, is part of this
     * list's refresh action name, and index 0 also posts an event each time a list parses
     * successfully.
     */
    private int index;
    /**
     * The value 2 marks a load that waits until the fragment is next visible; setData sets it back
     * to 0 after a network page 1 has been shown.
     */
    private int freshType;
    /**
     * Appended to the refresh action together with index, so index 1 with isMain true listens for
     * EXPOSURE_FRESH + "1true" and not for "1false".
     */
    private boolean isMain;

    RecyclerView recyclerView;
    SmartRefreshLayout smartRefresh;
    LinearLayout loadingView;
    LinearLayout emptyLayout;
    RelativeLayout rlTraderLoading,longRlLoading;
    ImageView ivTraderLoading;

    private ExposureBodyAdapter adapter;


    /**
     * One-based page number; page 1 replaces data, and higher pages append to it.
     */
    private int cPage = 1;
    /**
     * The server's total item count, overwritten by every successful parse; 60 is used only until
     * the first reply, and load-more stops once data holds this many items.
     */
    private int count = 60;
    /**
     * The list behind the adapter; positions from the adapter callbacks and from stored messages
     * index into it.
     */
    private List<ExposureListBodyBean.ResultBean.ItemsBean> data = new ArrayList<>();
    ImageView loadIv;
    TipView tip_view;
    private AnimationDrawable animationDrawable;
    SuperLikeLayout superLikeLayout;
    private Vibrator vibrator;
    /**
     * Not null only while the long-press loop is posted on mHandler; every cancel path removes it
     * from the handler and sets it back to null.
     */
    private MyRunnable myRunnable;
    private TextView applaudView;
    /**
     * Kept so that the share-finished broadcast can report a forward for the item the user shared.
     */
    private int sharePosition;
    private ExposureCache exposureCache;
    /**
     * Cache key; for example id "12", user "u1" and language "en" give
     * "trader_exposure_list_12u1en".
     */
    private String replace;
    /**
     * Stays true until the first list reply, so the long loading view posted after 1.5 s does not
     * appear once data has arrived.
     */
    private boolean isLoad = true;
    private ImageView applaudIv;

    @Override
    protected int getLayout() {
        return R.layout.fragment_bar_list_exposure;
    }

    /**
     * Set in onActivityCreated; setUserVisibleHint does not load until it is true, because the
     * hint can arrive before the views exist.
     */
    private boolean mIsPrepared;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, id stays empty, index and freshType stay 0 and isMain stays false.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            index = getArguments().getInt("index");
            freshType = getArguments().getInt("isFresh",0);
            isMain = getArguments().getBoolean("isMain");
        }
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {
        // The frame animation starts right away and is stopped in onDestroy.
        ivTraderLoading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = (AnimationDrawable) ivTraderLoading.getDrawable();
        animationDrawable.start();
        loadIv.setImageResource(R.drawable.exposure_list_load_iv);
        adapter = new ExposureBodyAdapter(getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        exposureCache = ExposureCache.get(mContext);
        // Including the user and the language keeps a cached list from another account or language
        // from being shown; handler case 1 builds the same key and must stay in step with this
        // one.
        replace = "trader_exposure_list_{$code}".replace("{$code}", id + MyString.getUserId(mContext)+ BasicUtils.GetLanguageString(MyApplication.getContext()));
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(mContext));
        // The header is an inner class that reads isShowTop and new_size when a refresh finishes.
        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        smartRefresh.setRefreshHeader(classicsHeader);
        smartRefresh.setHeaderHeight(30);
        smartRefresh.setRefreshFooter(new SmartFooter(mContext));
        smartRefresh.setFooterHeight(35);
        smartRefresh.setEnableOverScrollBounce(false);
        smartRefresh.setEnableOverScrollDrag(false);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears any earlier finishLoadMoreWithNoMoreData, so load-more works again after
                // a pull.
                refreshLayout.resetNoMoreData();
                isFresh = false;
                // Asks for the new-items tip when this refresh finishes; isFresh false sends the
                // tip to tip_view.
                isShowTop = true;
                cPage = 1;
                getData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With count 45 and 30 items loaded, page 2 is requested; once 45 items are
                // loaded, the footer shows no more data. Each page holds 30 items, the pageSize
                // sent in getData.
                if (data != null && data.size() < count) {
                    cPage++;
                    getData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        adapter.setMyItemListener(new ExposureBodyAdapter.MyItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Adapter positions can be stale or -1 after data changed, so each callback checks
                // bounds before using data.
                if (position < 0 || position >= data.size()) {
                    return;
                }
                if (!NetworkUtil.isNetworkConnected(mContext)) {
                    DUtils.toastShow(R.string._018004);
                    return;
                }
                if(DUtils.isDoubleClick(500)){
                    return;
                }
                    Intent intent = new Intent(mContext, ExposureDetailActivity.class);
                    intent.putExtra("topicCode", data.get(position).getCode());
                    // The detail screen receives the opposite of isCommentClosed under this key.
                    intent.putExtra("IsCommentClosed", !data.get(position).isCommentClosed());
                    getActivity().startActivity(intent);
            }

            @Override
            public void onForwardClick(View view, int position) {
                if (position < 0 || position >= data.size()) {
                    return;
                }
                if (!NetWorkUtils.isOnline(mContext)) {
                    DUtils.toastShow(R.string._018004);
                    return;
                }
                if(DUtils.isDoubleClick(500)){
                    return;
                }
                // Items with status 100 only show a toast and cannot be shared.
                if (data.get(position).getStatus() == 100) {
                    DefaultToast.shortToast(mContext, getString(R.string.HB_0000105));
                } else {
                    ExposureListBodyBean.ResultBean.ItemsBean itemsBean = data.get(position);
                    // Uses the translated title and content when present, otherwise the originals,
                    // and passes both through EmojiParse.getEmString.
                    String  title = TextUtils.isEmpty(itemsBean.getTranslateTitle()) ? EmojiParse.getEmString(itemsBean.getOriginalTitle()) : EmojiParse.getEmString(itemsBean.getTranslateTitle());
                    String  content = TextUtils.isEmpty(itemsBean.getTranlateContent()) ? EmojiParse.getEmString(itemsBean.getOriginalContent()) : EmojiParse.getEmString(itemsBean.getTranlateContent());
                    String share = data.get(position).getShare();
                    sharePosition = position;
                    TraderController.shareMethod(mContext, title, content, share,null, null);
                    // The id + "barlist" tag matches the share action registered below; the
                    // receiver clears it once the share is reported.
                    MyString.shareType = id +"barlist";
                }
            }

            @Override
            public void onCommentClick(View view, int position) {
                if (position < 0 || position >= data.size()) {
                    return;
                }
                if (!NetWorkUtils.isOnline(mContext)) {
                    DefaultToast.shortToast(MyApplication.getInstance(), getString(R.string._018004));
                    return;
                }
                if(DUtils.isDoubleClick(500)){
                    return;
                }
                Intent intent1 = new Intent(mContext, ExposureDetailActivity.class);
                intent1.putExtra("isExposure",true);
                intent1.putExtra("topicCode", data.get(position).getCode());
                intent1.putExtra("isComment",true);
                intent1.putExtra("IsCommentClosed", !data.get(position).isCommentClosed());
                getActivity().startActivity(intent1);
            }

            @Override
            public void onApplaudClick(TextView tv_applaud, ImageView iv_applaud, int position, boolean isApplaud,int[] local) {

                if (position < 0 || position >= data.size()){
                    return;
                }
                if(DUtils.isDoubleClick(800)){
                    return;
                }
                // local holds the screen coordinates of the applaud icon; subtracting the list's
                // top on screen gives a y inside the list, so an icon at y 900 over a list at y
                // 200 launches at 700.
                int[] two = new int[2];
                recyclerView.getLocationOnScreen(two);
                int offsetY = local[1] - two[1];
                // The burst is shown only when the item is not yet applauded.
                if (!isApplaud) {
                   superLikeLayout.launch(local[0], offsetY);
                }
                // A tap ends any running long-press vibration and animation loop before the toggle
                // request goes out.
                if (vibrator != null) {
                    vibrator.cancel();
                }
                if (myRunnable != null) {
                    mHandler.removeCallbacks(myRunnable);
                    myRunnable = null;
                }
                applaudView = tv_applaud;
                applaudIv = iv_applaud;
                // Sends the toggle; the item is updated only when handler case 3 receives the
                // reply.
                toApplaud(position, isApplaud);
            }

            @Override
            public void onApplaudLongClick(TextView tv_applaud, ImageView iv_applaud, int position, boolean isApplaud,int[] local) {
                if (position < 0 || position >= data.size()) {
                    return;
                }

                // A long press only stores the launch point for MyRunnable and sends no request.
                appLocation[0] = local[0];
                int[] two = new int[2];
                recyclerView.getLocationOnScreen(two);
                appLocation[1] = local[1] - two[1];
                if (!isApplaud) {
                    // The loop starts only for items not yet applauded and runs until a tap,
                    // scroll, touch-up or destroy removes it.
                    myRunnable = new MyRunnable();
                    mHandler.post(myRunnable);
                }
                applaudView = tv_applaud;
                applaudIv = iv_applaud;
            }

            @Override
            public void onApplaudTouch(MotionEvent event) {
            }

            @Override
            public void onViewClick(View view, int position) {
                if (position < 0 || position >= data.size()){
                    return;
                }

                if (!NetWorkUtils.isOnline(mContext)) {
                    DefaultToast.shortToast(MyApplication.getInstance(), getString(R.string._018004));
                    return;
                }
                if(DUtils.isDoubleClick(500)){
                    return;
                }
                // Sends the view-count request, whose reply arrives as handler case 4, before
                // opening the detail screen.
                getTopView(data.get(position).getCode());
                Intent intent = new Intent(mContext, ExposureDetailActivity.class);
                intent.putExtra("isExposure",true);
                intent.putExtra("topicCode", data.get(position).getCode());
                intent.putExtra("IsCommentClosed", !data.get(position).isCommentClosed());
                getActivity().startActivity(intent);
            }

            @Override
            public void onPhotoClick(int position1, int position2) {
                if (position1 < 0 || position1 >= data.size()){
                    return;
                }

                if (!NetWorkUtils.isOnline(mContext)) {
                    DefaultToast.shortToast(MyApplication.getInstance(), getString(R.string._018004));
                    return;
                }
                if(DUtils.isDoubleClick(500)){
                    return;
                }
                Intent intent = new Intent(mContext, ExposureDetailActivity.class);
                intent.putExtra("isExposure",true);
                intent.putExtra("topicCode", data.get(position1).getCode());
                intent.putExtra("IsCommentClosed", !data.get(position1).isCommentClosed());
                getActivity().startActivity(intent);
            }
        });
        // Any change in scroll state stops the long-press loop, so vibration does not go on while
        // the list moves.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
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
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Posts event code 4098 with "2" when scrolling stops and "1" while the list
                // moves; setData posts "0" with the same code for tab 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //不在滑动了
                    EventBus.getDefault().post(new MessageEvent((short) 4098, "2"));
                } else {
                    EventBus.getDefault().post(new MessageEvent((short) 4098, "1"));
                    //上下滑动中
                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }
        });
        // Finger up or cancel ends the long-press loop; returning false leaves the touch to the
        // list for scrolling and clicks.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                    if (vibrator != null) {
                        vibrator.cancel();
                    }
                    if (myRunnable != null) {
                        mHandler.removeCallbacks(myRunnable);
                        myRunnable = null;
                    }
                }
                return false;
            }
        });

        // Five actions are registered here, and the receiver is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ExposureBroad.EXPOSURE_FRESH + index + isMain);
        filter.addAction(ExposureBroad.EXPOSURE_FRESH);
        filter.addAction(ExposureBroad.EXPOSURE_FRESH_LOGIN);
        filter.addAction(ExposureBroad.EXPOSURE_LANGUAGE_CHANGE);
        filter.addAction(ExposureBroad.EXPOSURE_SHARE_FRESH + id + "barlist");
        getActivity().registerReceiver(broadcastReceiver, filter);
        // A cache hit is drawn at once as type 1 with no tip, and a miss shows the loading
        // overlay; initViews itself sends no network request.
        String cacheData = exposureCache.getAsString(replace);
        if (TextUtils.isEmpty(cacheData)) {
            if (data == null || data.size() == 0) {
                rlTraderLoading.setVisibility(View.VISIBLE);
            }
        } else {
            // Cached data must not show the new-items tip.
            isShowTop = false;
            cPage = 1;
            setData(cacheData,1);
        }
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cache value read below is not used for any decision.
        mIsPrepared = true;
        String cacheData = exposureCache.getAsString(replace);
        TextUtils.isEmpty(cacheData);
    }

    /**
     * Sorts incoming actions: a refresh aimed at this tab, a general reload, a login refresh
     * chosen by index, a language change that only redraws, and this list's share-finished signal.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // autoRefresh drives the refresh listener, which resets paging and calls getData with
            // the header showing.
            if ((ExposureBroad.EXPOSURE_FRESH + index + isMain).equals(action)) {
                smartRefresh.autoRefresh();
                smartRefresh.autoRefreshAnimationOnly();
            } else if (ExposureBroad.EXPOSURE_FRESH.equals(action)) {
                cPage = 1;
                getData();
            } else if (ExposureBroad.EXPOSURE_FRESH_LOGIN.equals(action)) {
                int _index = intent.getIntExtra("index", 0);
                Log.e("okhttpManager", "onReceive: " + index);
                // The matching tab refreshes now; the others set freshType 2 and isFirstVisible,
                // so they load the next time they become visible.
                if (index == _index) {
                    smartRefresh.autoRefresh();
                    smartRefresh.autoRefreshAnimationOnly();
                } else {
                    freshType = 2;
                    isFirstVisible = true;

                }

            } else if (ExposureBroad.EXPOSURE_LANGUAGE_CHANGE.equals(action)) {
                adapter.notifyDataSetChanged();
            } else if ((ExposureBroad.EXPOSURE_SHARE_FRESH + id + "barlist").equals(action)) {
                // Reports the forward for the stored sharePosition, then clears the share tag set
                // in onForwardClick.
                weixinForward(sharePosition);
                MyString.shareType = "";
            }
        }
    };
    /**
     * Makes sure a waiting load (freshType 2) runs only once per request.
     */
    private boolean isFirstVisible = true;

    /**
     * Time in milliseconds of the last list reply, set in handler case 1; it stays 0 until the
     * first reply.
     */
    private long time;
    public boolean mIsVisibleToUser = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        long l = System.currentTimeMillis();
        // Whole minutes since the last reply; 400000 ms gives 6, which is more than 5, so the list
        // refreshes automatically. The time != 0 check stops this before any reply has arrived.
        int min = (int) ((l - time) / 1000 / 60);
        // A waiting load wins over the staleness refresh and fetches page 1 with the tip enabled.
        if (freshType == 2 && mIsVisibleToUser && isFirstVisible && mIsPrepared) {
            isFirstVisible = false;
            isShowTop = true;
            cPage = 1;
            getData();
        }else if(mIsVisibleToUser && min > 5 && mIsPrepared && time != 0){
            smartRefresh.autoRefresh();
            smartRefresh.autoRefreshAnimationOnly();
        }
    }

    private  int[]  appLocation = new int[2];
    @Override
    public void onResume() {
        super.onResume();
        long l = System.currentTimeMillis();
        int min = (int) ((l - time) / 1000 / 60);
        // Runs the same waiting-load check when the fragment resumes, without the mIsPrepared
        // condition.
        if (freshType == 2 && mIsVisibleToUser && isFirstVisible) {
            isFirstVisible = false;
            isShowTop = true;
            cPage = 1;
            getData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws when the receiver is not registered, so the call is caught to
        // let destruction go on.
        try {
            if (broadcastReceiver != null && getActivity() != null) {
                getActivity().unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        //关闭震动
        if (vibrator != null) {
            vibrator.cancel();
        }
        // Stops the loading frame animation started in initViews.
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
    }

    /**
     * type 0 means a network reply and type 1 means cached text; the JSON is parsed first as
     * BaseBean to check success, then as ExposureListBodyBean for the items.
     */
    private void setData(String result,int type) {
        try {
            //解析数据
            Gson gson = new Gson();
            BaseBean baseBean = gson.fromJson(result, BaseBean.class);
            if (baseBean.isSucceed()) {
                if (index == 0){
                    EventBus.getDefault().post(new MessageEvent((short) 4098,"0"));
                }
                ExposureListBodyBean listBodyBean = gson.fromJson(result, ExposureListBodyBean.class);
                ExposureListBodyBean.ResultBean resultBean = listBodyBean.getResult();
                // The total replaces count, which controls whether load-more asks for another
                // page.
                count = resultBean.getTotal();
                if (cPage == 1) {
                    data.clear();
                    data.addAll(resultBean.getItems());
                } else {
                    data.addAll(resultBean.getItems());
                }
                adapter.setData(data);
                adapter.notifyDataSetChanged();
                // Scrolls to the top 100 ms later, after the new items are laid out; cPage is
                // checked again when the runnable runs.
                final  Runnable autoRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if(cPage == 1 && recyclerView != null) {
                            recyclerView.scrollToPosition(0);
                        }
                    }
                };
                mHandler.postDelayed(autoRunnable,100);
                //判断是否有数据
                if (type == 0 && data != null && data.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
                if (cPage == 1) {

                    // Cached data goes through setFinishCache, which leaves the refresh spinner
                    // alone; network data goes through setFinishFresh, which stops it.
                    if(type == 1){
                        isShowTop = false;
                        setFinishCache(resultBean.getRefresh(),true);
                    }else{
                        // Both ways freshType returns to 0, which ends any waiting-load state.
                        if (freshType == 2) {
                            freshType = 0;
                            setFinishFresh(resultBean.getRefresh(),true);
                        } else {
                            freshType = 0;
                            setFinishFresh(resultBean.getRefresh(),true);
                        }
                    }

                } else {
                    smartRefresh.finishLoadMore();
                }
            } else {
                // On a server failure, page 1 finishes the refresh with no tip, and later pages
                // only finish the load-more.
                if (cPage == 1) {
                    setFinishFresh(0,false);
                } else {
                    smartRefresh.finishLoadMore();
                }
            }
        } catch (Exception e) {
            // When parsing throws, the spinner for the current page still finishes, so the layout
            // does not stay in its loading state.
            e.printStackTrace();
            if (cPage == 1) {
                smartRefresh.finishRefresh();
            } else {
                smartRefresh.finishLoadMore();
            }
        }
    }


    /**
     * Whether the next finished refresh should show the new-items tip; it is cleared once the tip
     * is shown or skipped.
     */
    private boolean isShowTop = false;
    /**
     * Tip text handed to ClassicsHeader.onFinish when isFresh routes the tip to the header.
     */
    private String new_size = "";
    /**
     * When true, tip text goes to new_size for the header instead of tip_view; the refresh
     * listener sets it to false.
     */
    private boolean isFresh = false;
    @Override
    protected void setHandler() {

        // new Handler() binds to the looper of the thread that calls setHandler; replies from
        // callbacks are sent here so the list and views are changed on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    // Once the host activity is finishing, every pending message and callback is
                    // dropped and nothing is processed.
                    if (getContext() == null || ((Activity) getContext()).isFinishing()) {
                        mHandler.removeCallbacksAndMessages(null);
                        return;
                    }
                    Gson gson = new Gson();
                    BaseBean baseBean;
                    switch (msg.what) {
                        // List reply from getData: hides both loading views, caches only page 1,
                        // stamps the time for the staleness check and draws the list as type 0.
                        case 1:
                            isLoad = false;
                            longRlLoading.setVisibility(View.GONE);
                            rlTraderLoading.setVisibility(View.GONE);
                            String result = msg.obj.toString();
                            if (cPage == 1) {
                                // The key is rebuilt because the user or the language may have
                                // changed since initViews.
                                replace = "trader_exposure_list_{$code}".replace("{$code}", id + MyString.getUserId(mContext)+ BasicUtils.GetLanguageString(MyApplication.getContext()));
                                exposureCache.put(replace, result);
                            }
                            time = System.currentTimeMillis();
                            setData(result,0);
                            break;
                        // Forward reply from weixinForward; success broadcasts EXPOSURE_FRESH, so
                        // every registered list reloads page 1.
                        case 2:
                            String result1 = msg.obj.toString();
                            int sharePosition = msg.arg1;

                            baseBean = gson.fromJson(result1, BaseBean.class);
                            if (baseBean.isSucceed()) {
                                Intent intent = new Intent();
                                intent.setAction(ExposureBroad.EXPOSURE_FRESH);
                                getActivity().sendBroadcast(intent);
                            } else {
                                DefaultToast.shortToast(mContext, baseBean.getMessage());
                            }
                            break;
                        // Applaud reply from toApplaud; isApplaud is the state before the tap, so
                        // the item is flipped and given the count the server returned.
                        case 3:
                            Map<String, Object> result2 = (Map<String, Object>) msg.obj;
                            int position = (int) result2.get("position");
                            String json = (String) result2.get("result");
                            Boolean isApplaud = (Boolean) result2.get("isApplaud");
                            baseBean = gson.fromJson(json, BaseBean.class);
                            if (baseBean.isSucceed()) {
                                ApplaundBean applaundBean = gson.fromJson(json, ApplaundBean.class);
                                // position was recorded when the user tapped and indexes data as
                                // it is now.
                                ExposureListBodyBean.ResultBean.ItemsBean itemsBean = data.get(position);
                                itemsBean.setApplaud(!isApplaud);
                                itemsBean.setApplaudCount(applaundBean.getResult());
                                // The "applaud" payload lets the adapter rebind only the applaud
                                // part of that row.
                                adapter.notifyItemChanged(position,"applaud");
                            } else {
                                DefaultToast.shortToast(mContext, baseBean.getMessage());
                            }
                            break;
                        // View-count reply from getTopView; it is parsed, but the list does not
                        // change.
                        case 4:
                            baseBean = gson.fromJson(msg.obj.toString(), BaseBean.class);
                            baseBean.isSucceed();
                            break;
                        // Network failure of a list request: load-more also steps cPage back, so
                        // the next pull asks for the same page again.
                        case -1:
                            // Network failure of getData: stop the spinner and step back the page
                            if (smartRefresh != null) {
                                if (cPage == 1) {
                                    smartRefresh.finishRefresh();
                                } else {
                                    smartRefresh.finishLoadMore();
                                    cPage--;
                                }
                            }
                            break;
                        // With arg1 equal to 1, the spinner for the current page finishes.
                        case 101:
                            if (msg.arg1 == 1) {
                                if(smartRefresh != null) {
                                    if (cPage == 1) {
                                        smartRefresh.finishRefresh();
                                    } else {
                                        smartRefresh.finishLoadMore();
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
    /**
     * The tip reports count, capped at 30: 12 gives "12", 45 gives "30", and 0 uses its own
     * string. Unlike setFinishFresh, it does not stop the refresh spinner.
     */
    public void setFinishCache(int count,boolean isScuucess){
        if(isShowTop && isScuucess){
            String  finalTipName;
            if (count ==0) {
                finalTipName = getString(R.string.HB_0000109);
            } else if (count < 30) {
                finalTipName =   getString(R.string.HB_0000110).replace("{0}", count + "");
            } else {
                finalTipName =  getString(R.string.HB_0000110).replace("{0}", "30");
            }
            // With isFresh, the text is held for the header; otherwise tip_view shows it 300 ms
            // later, after a null check.
            if(isFresh){
                new_size = finalTipName;
            }else{
                isShowTop = false;
                tip_view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(tip_view != null) {
                            tip_view.show(finalTipName);
                        }
                    }
                },300);
            }
        }else{
            isShowTop = false;
        }
    }
    /**
     * Same tip rules as setFinishCache, but it first stops the refresh spinner, because network
     * results come from a refresh.
     */
    public void setFinishFresh(int count,boolean isScuucess){
        smartRefresh.finishRefresh();

        if(isShowTop && isScuucess){
            String  finalTipName;
            if (count ==0) {
                finalTipName = getString(R.string.HB_0000109);
            } else if ( count < 30) {
                finalTipName =   getString(R.string.HB_0000110).replace("{0}", count + "");
            } else {
                finalTipName =  getString(R.string.HB_0000110).replace("{0}", "30");
            }
            if(isFresh){
                new_size = finalTipName;
            }else{
                isShowTop = false;
                tip_view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(tip_view != null) {
                            tip_view.show(finalTipName);
                        }
                    }
                },300);
            }
        }else{
            isShowTop = false;
        }
    }



    /**
     * 更用户话题浏览量
     */
    private void getTopView(String code) {
        // Offline, it shows a toast and sends nothing.
        if(!NetWorkUtils.isOnline(mContext)){
            DefaultToast.shortToast(mContext, getString(R.string._018004));
            return;
        }
        // Every request here follows the same pattern: plain parameters first, then a Token
        // computed from the map as it stands with the access secret, so any parameter added after
        // Token is not part of the token input.
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/topic/view";
        Map<String, Object> map = new HashMap();
        map.put("code", code);
        map.put("uid", MyString.getUserId(mContext));
        map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        map.put("Format", "JSON");
        map.put("Pattern", "encryption");
        map.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        map.put("Random", UUID.randomUUID().toString());
        map.put("Timestamp", HttpSignUtil.local2UTC());
        map.put("Token", HttpSignUtil.getToken(map, "GET", UrlProxy.getInstance().getExposureAccessSecret()));
        // The reply arrives as handler message 4.
        OkHttpRequestManager.getInstance(mContext).getByASyn(url, map, mHandler, 4);
    }


    /**
     * 点赞
     */
    private void toApplaud(final int position, final boolean isApplaud) {
        // Offline, it shows a toast and sends nothing, so the item keeps its applaud state.
        if(!NetWorkUtils.isOnline(mContext)){
            DefaultToast.shortToast(mContext, getString(R.string._018004));
            return;
        }
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/topic/applaud";
        Map<String, Object> map = new HashMap();
        map.put("code", data.get(position).getCode());
        map.put("uid", MyString.getUserId(mContext));
        // Sends the wanted new state, the opposite of the current one.
        map.put("isApplaud", !isApplaud);
        map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        map.put("Format", "JSON");
        map.put("Pattern", "encryption");
        map.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        map.put("Random", UUID.randomUUID().toString());
        map.put("Timestamp", HttpSignUtil.local2UTC());
        map.put("Token", HttpSignUtil.getToken(map, "GET", UrlProxy.getInstance().getExposureAccessSecret()));

        // The reply is wrapped with its position and the old state into message 3, so the list is
        // changed on the handler thread; a failure sends no message.
        OkHttpRequestManager.getInstance(mContext).getByASyn(url, map, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Map<String, Object> map = new HashMap();
                map.put("result", result);
                map.put("position", position);
                map.put("isApplaud", isApplaud);
                Message message = new Message();
                message.obj = map;
                message.what = 3;
                if(mHandler != null) {
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailed(String ex) {
            }
        });
    }

    /**
     * 微信转发
     */
    private void weixinForward(final int position) {
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/topic/forward";
        Map<String, Object> map = new HashMap();

        // position is the sharePosition saved in onForwardClick.
        map.put("code", data.get(position).getCode());
        map.put("uid", MyString.getUserId(mContext));
        map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        map.put("Format", "JSON");
        map.put("Pattern", "encryption");
        map.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        map.put("Random", UUID.randomUUID().toString());
        map.put("Timestamp", HttpSignUtil.local2UTC());
        map.put("Token", HttpSignUtil.getToken(map, "GET", UrlProxy.getInstance().getExposureAccessSecret()));
        OkHttpRequestManager.getInstance(mContext).getByASyn(url, map, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The reply is dropped if mContext is null.
                if(mContext == null){
                    return;
                }
                Message msg = new Message();
                msg.obj = result;
                msg.what = 2;
                msg.arg1 = position;
                if(mHandler != null) {
                    mHandler.sendMessage(msg);
                }
            }
            @Override
            public void onFailed(String ex) {
                Logger.getLogger(getClass()).e("net_error",ex);
            }
        });

    }


    /**
     * 获取话题列表
     */
    private void getData() {
        // Offline, a load-more undoes the cPage++ from onLoadMore, and the matching spinner is
        // stopped.
        if(!NetWorkUtils.isOnline(mContext)){
            DUtils.toastShow(R.string._018004);
            if (cPage > 1) {
                cPage--;
                smartRefresh.finishLoadMore();
            } else {
                smartRefresh.finishRefresh();
            }
            return;
        }
        try {
            // With an empty list, the short overlay shows now; the long one appears after 1.5 s
            // only if no reply has cleared isLoad by then.
            if (data == null || data.size() == 0) {
                longRlLoading.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(isLoad && longRlLoading != null) {
                            longRlLoading.setVisibility(View.VISIBLE);
                        }
                    }
                },1500);
                rlTraderLoading.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/topic/getlist";
        Map<String, Object> map = new HashMap();
        map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        // No cid is sent when id is "all" or null.
        if(!"all".equals(id)) {
            if (id != null) {
                map.put("cid", id);
            }
        }
        // The newest item's code is sent as refreshCode once the list holds items.
        if (data != null && data.size() > 0) {
            map.put("refreshCode", data.get(0).getCode());
        }
        map.put("uid", MyString.getUserId(mContext));
        map.put("pageIndex", cPage);
        // A page size of 30 matches the cap used in the tip text.
        map.put("pageSize", 30);
        map.put("platform", "0");
        map.put("Format", "JSON");
        map.put("Pattern", "encryption");
        map.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        map.put("Random", UUID.randomUUID().toString());
        map.put("Timestamp", HttpSignUtil.local2UTC());
        map.put("Token", HttpSignUtil.getToken(map, "GET", UrlProxy.getInstance().getExposureAccessSecret()));
        // The reply arrives as handler message 1, or as -1 on a network failure.
        OkHttpRequestManager.getInstance(mContext).getByASyn(url, map, mHandler, 1);
    }


    /**
     * Each run launches one burst at appLocation, starts vibration and posts itself again 200 ms
     * later, so bursts repeat until the loop is cancelled.
     */
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            //执行开始震动
            superLikeLayout.launch(appLocation[0], appLocation[1]);
            try {
                if (vibrator.hasVibrator()) {
                    // With Vibrator's pattern rules, {200, 10} means wait 200 ms and vibrate 10
                    // ms, and repeat index 0 loops the pattern until cancel is called.
                    vibrator.vibrate(new long[]{200, 10}, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mHandler.postDelayed(this, 200);
        }
    }
    

    /**
     * Refresh header made of a background strip, a text line and a loading image; it reads the
     * outer isShowTop and new_size to show the tip after a refresh.
     */
    public class ClassicsHeader extends RelativeLayout implements RefreshHeader {

        private ImageView mProgressView;
        private View bg_view;
        private TextView mHeaderText;

        public ClassicsHeader(Context context) {
            this(context, null);
        }

        public ClassicsHeader(Context context, AttributeSet attrs) {
            super(context, attrs, 0);
            setGravity(Gravity.CENTER);
            bg_view = new View(context);
            bg_view.setBackgroundColor(Color.parseColor("#cc3e9ae8"));
            mHeaderText = new TextView(context);
            mHeaderText.setGravity(Gravity.CENTER);
            mProgressView = new ImageView(context);
            GlideApp.with(MyApplication.getContext()).load(R.mipmap.exposure_loading).into(mProgressView);
            addView(bg_view);
            // -1 is MATCH_PARENT, so the text fills the header.
            addView(mHeaderText, -1, -1);
            // The loading image is full width and 20 dp high; the header is at least 35 dp high.
            addView(mProgressView, -1, DensityUtil.dip2px(BarListFragment.this.mContext,20));
            setMinimumHeight(DensityUtil.dip2px(BarListFragment.this.mContext,35));
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public SpinnerStyle getSpinnerStyle() {
            // Translate makes the header move down with the content as the user pulls.
            return SpinnerStyle.Translate;
        }

        @Override
        public void setPrimaryColors(int... colors) {
        }

        @Override
        public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        }

        @Override
        public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
        }

        @Override
        public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        }

        /**
         * Shows new_size on the strip only after a successful refresh while connected and when a
         * tip was asked for; it returns 100, the milliseconds the library keeps the finished
         * header in view.
         */
        @Override
        public int onFinish(RefreshLayout refreshLayout, boolean success) {
            mProgressView.setVisibility(View.GONE);
            if (success && NetworkUtil.isNetworkConnected(MyApplication.getContext()) &&  isShowTop) {
                mHeaderText.setVisibility(View.VISIBLE);
                bg_view.setVisibility(View.VISIBLE);
                mHeaderText.setTextColor(Color.parseColor("#ffffffff"));
                mHeaderText.setTextSize(13.0f);
                mHeaderText.setText(new_size);
                // The strip grows from half width to full width over 200 ms, scaled around its
                // horizontal center and bottom edge.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
                scaleAnimation.setDuration(200);
                scaleAnimation.setRepeatCount(0);
                scaleAnimation.setFillAfter(false);
                bg_view.startAnimation(scaleAnimation);
                // Cleared so the tip shows once per refresh.
                isShowTop = false;
            }else{
                smartRefresh.finishRefresh();
            }
            return 100;
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return false;
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {}

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            // Idle and pull states reset the header to the loading image, hiding the strip and
            // text left from the last tip.
            switch (newState) {
                case None:
                case PullDownToRefresh:
                    mProgressView.setVisibility(VISIBLE);
                    mHeaderText.setVisibility(View.GONE);
                    bg_view.setVisibility(View.GONE);
                    break;
                case Refreshing:
                    mProgressView.setVisibility(VISIBLE);
                    break;
            }
        }
    }


}
