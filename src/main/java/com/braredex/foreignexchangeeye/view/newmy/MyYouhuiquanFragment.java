/*
 * Shows the logged-in user's coupons in a pull-to-refresh list, with overdue coupons grouped at
 * the end behind a row that can be tapped to hide or show them. onCreateView builds the views,
 * posts any cached JSON for the user to the handler as message 94, then asks the network for the
 * list, whose reply comes back to the same handler as message 94, or -94 when no request is made.
 * The handler parses the reply, regroups mList and mListInvalid, copies the items into
 * StockInitController's shared list and caches network replies by user id. It also drives the
 * loading notice and the refresh header. Item taps branch on each coupon's jump value, and jump 3
 * leads through message 1 to an account-opening flow in KaihuController.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.MyYouhuiquanAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.collect.MessageCollect;
import com.braredex.foreignexchangeeye.entity.trader.TraderResponse;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.KaihuTipsWebActivity;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.YouhuiquanActionBean;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.YouhuiquanMyListBean;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.OfficialPhotoAlbumActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableListView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.PopupWindowCollectEdit;
import com.google.gson.Gson;
import com.libs.view.optional.controller.KaihuController;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Dip;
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
import org.json.JSONObject;

public class MyYouhuiquanFragment extends Fragment implements View.OnClickListener {

    /**
     * Prefix for log lines; the trailing space separates it from the logged text.
     */
    private final String CLASS = MyYouhuiquanFragment.class.getSimpleName() + " ";


    /**
     * Inflated once and kept for the fragment's lifetime, so a later onCreateView returns the same
     * view and the lists it already shows.
     */
    private View view;

    private SmartRefreshLayout refresh_view;
    private ClassicsHeader classicsHeader;

    private PullableListView pl_shoucang_list;

    private LoadNoticeGroup mLoadNoticeGroup;//加载、缺省、错误

    private PopupWindowCollectEdit mPopupWindowCollectEdit;

    private MyYouhuiquanAdapter adapter;

    /**
     * Rows the adapter renders, in order: valid coupons, then, when any are overdue, one empty
     * group row (null cid and code) and the overdue coupons after it. Hiding the group removes
     * only the overdue coupons, so the group row stays.
     */
    private List<YouhuiquanMyListBean.ContentBean.ResultBean> mList = new ArrayList<>();
    /**
     * Overdue coupons from the last accepted reply, kept apart so the group row can remove them
     * from mList and add them back; the adapter receives this list too.
     */
    private List<YouhuiquanMyListBean.ContentBean.ResultBean> mListInvalid = new ArrayList<>();
    private Gson gson = new Gson();

    /**
     * Set only when an activity is attached in onCreateView; it is the context for the intents and
     * jumps started from item taps.
     */
    private Context mContext = null;
    private KaihuController kaihuController = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logx.d(CLASS + "onCreateView");

        if (getActivity() != null){
            mContext = getActivity();
            kaihuController = new KaihuController(getActivity());
        }

        // The kept view may still sit in the container from an earlier onCreateView; it is
        // detached below, because returning a view that already has a parent makes the framework's
        // addView throw IllegalStateException.
        if (view == null){
            view = inflater.inflate(R.layout.my_youhuiquan_fragment_layout, container, false);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        // initView must run first, because the handler messages posted by readCacheData and
        // initData use refresh_view, mLoadNoticeGroup and pl_shoucang_list.
        initView();

        readCacheData();

        initData();

        // Both data calls only post or request messages, so this runs before any reply is handled
        // on the main thread, and the handler later hides the notice or turns it into the error
        // state.
        mLoadNoticeGroup.loadStart();

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitStock(MessageCollect eventBusMessage) {
        short type = eventBusMessage.m_nType;
    }

    //读取缓存的列表信息
    private void readCacheData() {
        // The cache is skipped when the kept view already has rows from an earlier load.
        if (mList != null && mList.size() > 0) {
            return;
        }
        String userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
        if (!UserController.isUserLogin(MyApplication.getInstance()) || TextUtils.isEmpty(userId)) {
            return;
        }
        // The same user-scoped string is used as both arguments, matching the saveCache call in
        // the handler.
        Object object = StockInitController.getInstance().readCache("myYouhuiquan_" + userId, "myYouhuiquan_" + userId);
        if (object != null && object instanceof String){
            String result = (String) object;
            if (!TextUtils.isEmpty(result)) {
                // arg1 200 stands in for a response code. arg2 1000 marks the data as cached, so
                // the handler neither saves it again nor finishes the pull refresh for it.
                Message message = handler.obtainMessage(94);
                message.obj = result;
                message.arg1 = 200;
                message.arg2 = 1000;//加载缓存数据
                message.sendToTarget();
            }
        }
    }

    private void initView() {

        refresh_view = view.findViewById(R.id.refresh_view);
        classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setEnableLastTime(false);//关闭刷新最后时间
        // Auto load-more is off, and load-more itself is disabled below, so the load-more listener
        // only matters if that switch is turned on.
        refresh_view.setEnableAutoLoadMore(false);
        refresh_view.setRefreshHeader(classicsHeader);
        refresh_view.setRefreshFooter(new SmartFooter(getActivity()));
        refresh_view.setHeaderHeight(35);
        refresh_view.setFooterHeight(35);

        refresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Without a network the refresh ends at once as failed. Otherwise initData's reply
                // ends it, as success for message 94 and as failure for -94.
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    refresh_view.finishRefresh(false);
                } else {
                    initData();
                }
            }
        });

        //上拉加载
        refresh_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    refresh_view.finishLoadMore(false);//传入false表示加载失败
                } else {
                    refresh_view.finishLoadMore(true);//传入false表示加载失败
                }
            }
        });

        refresh_view.setVisibility(View.VISIBLE);
        refresh_view.setBackgroundColor(0xFFFFFFFF);
        refresh_view.setEnableLoadMore(false);//是否启用上拉加载功能true启用，false禁用

        //----------------------
        pl_shoucang_list = view.findViewById(R.id.pl_shoucang_list);
        pl_shoucang_list.setCanPullUp(false);
        pl_shoucang_list.setCanPullDown(true);
        pl_shoucang_list.setDivider(new ColorDrawable(0));
        pl_shoucang_list.setDividerHeight(0);
        pl_shoucang_list.setSelector(new ColorDrawable(0));
        pl_shoucang_list.setBackgroundColor(0xFFF5F5F5);
        pl_shoucang_list.setPadding(0, Dip.dip10, 0, 0);

        //---------
        mLoadNoticeGroup = view.findViewById(R.id.loading_group);
        // The reload button in the error state sends the same request as a pull refresh.
        mLoadNoticeGroup.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        //---------
        pl_shoucang_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // The tapped position is looked up in mList, the same list the adapter was
                    // built on.
                    YouhuiquanMyListBean.ContentBean.ResultBean itemsBean = mList.get(position);

                    // The empty group row toggles the overdue coupons. With mList [A, B, G, X, Y]
                    // and mListInvalid [X, Y], a tap gives [A, B, G]; a second tap appends them
                    // again, giving [A, B, G, X, Y].
                    if (itemsBean.getCid() == null && itemsBean.getCode() == null) {//表示处理分组
                        if (mList.containsAll(mListInvalid)) {
                            mList.removeAll(mListInvalid);
                        } else {
                            mList.addAll(mListInvalid);
                        }
                        initAdapter();
                    } else if (itemsBean != null) {//处理点击事件
                        // Taps on overdue coupons are ignored.
                        boolean isOverdue = itemsBean.isOverdue();
                        if (isOverdue) {
                            return;
                        }
                        // Jump 0 and 2 only toast; 1 opens MergeTraderActivity with the coupon
                        // code; 3 requests the trader by code, answered as message 1; 4 shows the
                        // link as the only image at index 0; 5 opens the link in a web page; 6
                        // opens the claim tips screen with the coupon and nextType 1.
                        if (itemsBean.getJump() == 0) {
                            ToastUtil.showToast(MyApplication.getInstance(), "该优惠券暂无详细");
                        } else if (itemsBean.getJump() == 1) {
                            BasicUtils.Myonclick(mContext, itemsBean.getCode(), MergeTraderActivity.class);
                        } else if (itemsBean.getJump() == 2) {
                            ToastUtil.showToast(MyApplication.getInstance(), "该优惠券暂无详细");
                        } else if (itemsBean.getJump() == 3) {//专享交易商
                            if (!TextUtils.isEmpty(itemsBean.getCode())) {
                                //获取交易商详情
                                TraderController.GetSpecifiedTrader(itemsBean.getCode(), handler, 1);
                            }
                        } else if (itemsBean.getJump() == 4) {
                            ArrayList<String> list = new ArrayList<>();
                            list.add(itemsBean.getLink());
                            Intent intent = new Intent(mContext, OfficialPhotoAlbumActivity.class);
                            intent.putExtra("index", 0);
                            intent.putExtra("imgList", list);
                            startActivity(intent);
                        } else if (itemsBean.getJump() == 5) {//活动
                            KaihuTipsWebActivity.newInstance(mContext, itemsBean.getLink(), "", 1006,
                                    itemsBean.getCode());
                        }else if (itemsBean.getJump() == 6){//优惠券领取提示
                            Intent intent = new Intent(mContext, GetYouhuiquanTipsActivity.class);
                            if (itemsBean != null) {
                                intent.putExtra("itemsBean", itemsBean);
                            }
                            intent.putExtra("nextType", 1);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        pl_shoucang_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    private void initData() {
        // Nothing is requested for a logged-out user or an empty user id. The loading notice and
        // any pull refresh are then ended as failed through message -94.
        String userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
        if (!UserController.isUserLogin(MyApplication.getInstance()) || TextUtils.isEmpty(userId)) {
            handler.sendEmptyMessage(-94);
            return;
        }
        // The coupon list answers through the handler as message 94.
        NetworkConnectionController.GetUserCoupons(handler, 94, userId);
        StockInitController.getInstance().getMyYouhuiquanList();
    }

    @Override
    public void onResume() {
        Logx.d(CLASS + "onResume");
        Glide.with(getActivity()).resumeRequests();

        // Registration is checked first because onResume runs on every return to the screen; the
        // fragment stays registered while paused and is unregistered only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        refreshData();

        super.onResume();
    }

    private void refreshData() {
    }

    @Override
    public void onPause() {
        Logx.d(CLASS + "onPause");
        // Image loading stops while the screen is paused and starts again in onResume.
        Glide.with(getActivity()).pauseRequests();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Logx.d(CLASS + "onDestroy");

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Pending replies are dropped so none is handled after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Uses the no-argument Handler constructor, so messages run on the Looper of the thread that
     * constructs the fragment; all the list and view changes below happen there.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // Once the activity is gone or finishing, this message and every pending one are
                // dropped.
                if (getActivity() == null || getActivity().isFinishing()) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    case 94://请求用户优惠券列表
                        try {
                            // A missing obj leaves an empty string, which Gson parses to null, so
                            // the reply is treated as having no items.
                            String data = "";
                            if (msg.obj != null) {
                                data = msg.obj.toString();
                            }
                            Logx.d(CLASS + (msg.arg2 == 1000 ? "缓存" : "网络") + " 优惠券接口返回data=" + data);

                            int code = msg.arg1;
                            YouhuiquanMyListBean youhuiquanMyListBean = gson.fromJson(data, YouhuiquanMyListBean.class);
                            // Only a succeeded reply with at least one item replaces the rows; any
                            // other reply leaves mList as it was, and the notice below is set from
                            // what is already shown.
                            if (youhuiquanMyListBean != null && youhuiquanMyListBean.getContent() != null &&
                                    youhuiquanMyListBean.getContent().isSucceed() && youhuiquanMyListBean.getContent().getResult() != null &&
                                    youhuiquanMyListBean.getContent().getResult().size() > 0) {

                                boolean isTraderInfo = true;
                                // The loop checks every item rather than stopping at the first bad
                                // one, so each one is logged.
                                for (YouhuiquanMyListBean.ContentBean.ResultBean v : youhuiquanMyListBean.getContent().getResult()) {
                                    if (TextUtils.isEmpty(v.getEnglishName()) && TextUtils.isEmpty(v.getChineseName())) {
                                        Logx.e(CLASS + "YouhuiquanMyListBean trader info error");
                                        isTraderInfo = false;
                                    }
                                }

                                // If any item lacks both an English and a Chinese name, the whole
                                // response is discarded, and a new request is sent only when it
                                // came from the cache. Nothing is cached or shown from it.
                                if (isTraderInfo) {//当该数据中包含对应的交易商时，才接收处理

                                    // 存入公共缓存
                                    StockInitController.getInstance().getYouhuiquanMyList().clear();
                                    // The shared list receives the reply in server order, before
                                    // the overdue coupons are moved and the group row is added.
                                    StockInitController.getInstance().getYouhuiquanMyList().addAll(youhuiquanMyListBean.getContent().getResult());


                                    // The lists are cleared and refilled instead of replaced,
                                    // because the adapter holds these same list objects.
                                    mList.clear();
                                    mList.addAll(youhuiquanMyListBean.getContent().getResult());

                                    //分组
                                    mListInvalid.clear();
                                    // For the items [A valid, X overdue, B valid], mListInvalid
                                    // becomes [X], mList becomes [A, B, X], and the group row is
                                    // inserted at 3 - 1 = 2, giving [A, B, G, X].
                                    for (int i = 0; i < mList.size(); i++) {
                                        YouhuiquanMyListBean.ContentBean.ResultBean itemsBean = mList.get(i);
                                        boolean isInvalid = itemsBean.isOverdue();
                                        if (isInvalid) {
                                            mListInvalid.add(mList.get(i));
                                        }
                                    }

                                    if (mListInvalid.size() > 0) {//重排序--为了将invalid项插入到mList
                                        mList.removeAll(mListInvalid);
                                        mList.addAll(mListInvalid);

                                        YouhuiquanMyListBean.ContentBean.ResultBean itemsBean = new YouhuiquanMyListBean.ContentBean.ResultBean();
                                        int mPosition = mList.size() - mListInvalid.size();
                                        mList.add(mPosition, itemsBean);
                                    }

                                    initAdapter();
                                    Logx.d(CLASS + " 优惠券接口返回size=" + mList.size());

                                // Only network replies are saved, and only when every item passed
                                // the name check, so the cache always holds a reply that was
                                // shown.
                                if (msg.arg2 != 1000) {//保存数据
                                    String userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
                                    if (!TextUtils.isEmpty(userId)){
                                        StockInitController.getInstance().saveCache("myYouhuiquan_" + userId, "myYouhuiquan_" + userId, data);
                                    }
                                }


                                } else if (msg.arg2 == 1000) {//获取交易商数据
                                    initData();
                                }

                            } else {
                                Logx.e(CLASS + " 优惠券接口返回==0");
                            }

                            // An offline device also gets a toast. Any rows hide the notice;
                            // otherwise the notice shows its error state with the reload button.
                            if (mLoadNoticeGroup != null) {
                                if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())){
                                    DUtils.toastShow(R.string.wangluotishi);
                                }
                                if (mList.size() > 0) {
                                    mLoadNoticeGroup.hide();
                                } else {
                                    mLoadNoticeGroup.loadFinish();
                                    mLoadNoticeGroup.initDataError();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // Network replies end the pull refresh as successful even when parsing
                            // failed or nothing was shown; cached data never touches the refresh
                            // header.
                            if (msg.arg2 != 1000) {//下拉刷新
                                refresh_view.finishRefresh(true);//传入false表示刷新失败
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 99://领取优惠券
                        try {
                            String data = msg.obj.toString();
                            Logx.d(CLASS + "点击领取优惠券:" + data);
                            YouhuiquanActionBean youhuiquanActionBean = gson.fromJson(data, YouhuiquanActionBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Uses the same notice rule as message 94 but ends the refresh as failed.
                    case -94://接口超时
                        Logx.e(CLASS + "我的优惠券 接口超时");
                        if (mLoadNoticeGroup != null) {
                            if (mList.size() > 0) {
                                mLoadNoticeGroup.hide();
                            } else {
                                mLoadNoticeGroup.loadFinish();
                                mLoadNoticeGroup.initDataError();
                            }
                        }
                        refresh_view.finishRefresh(false);//传入false表示刷新失败
                        break;

                    // Reply to the jump-3 request. The JSON's "Content" field is parsed as a
                    // TraderResponse, and only a succeeded result with a trader code is passed to
                    // kaihuController before guanwangKaihu starts the flow.
                    case 1://交易商详情
                        try {
                            String tradeInfo = msg.obj.toString();
                            Logx.d(CLASS + "获取交易商详情:" + tradeInfo);
                            try {
                                JSONObject jsonObject = new JSONObject(tradeInfo);
                                String content = jsonObject.getString("Content");
                                TraderResponse traderResponse = gson.fromJson(content, TraderResponse.class);
                                if (traderResponse != null && traderResponse.isSucceed() && traderResponse.getResult() != null &&
                                        traderResponse.getResult().getTraderCode() != null) {
                                    TraderResponse.ResultBean resultBean = traderResponse.getResult();
                                    kaihuController.setCode(resultBean.getTraderCode());
                                    kaihuController.setTraderInformation(traderResponse.getResult());
                                    kaihuController.guanwangKaihu();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Acts only when both the request code and the result code are 1201 and the result reports
        // success, and then calls openKaihu(0, true).
        if (requestCode == 1201 && resultCode == 1201) {
            try {
                boolean isSuccess = intent.getBooleanExtra("isSuccess", false);//是否开户成功
                int mPositionPiaojia = intent.getIntExtra("type", 0);
                if (isSuccess) {
                    kaihuController.openKaihu(0, true);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initAdapter() {
        // The adapter is created once over mList and mListInvalid; after that, changes to those
        // lists appear only through notifyDataSetChanged.
        if (adapter == null) {
            adapter = new MyYouhuiquanAdapter(getActivity(), mList, mListInvalid);
            pl_shoucang_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }



    @Override
    public void onClick(View v) {
        v.getId();
    }

}
