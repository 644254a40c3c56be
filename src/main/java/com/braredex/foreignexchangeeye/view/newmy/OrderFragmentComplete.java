/*
 * Lists the signed-in user's orders from UserController.GetUserComOrder in a pull-to-refresh list,
 * 30 per page. The first onCreateView inflates the layout, wires the refresh and load-more
 * listeners in initView, and has initData request page 1. Every request is answered through the
 * shared handler. A message with what 1 replaces the list, 2 appends a page, and -1 or -2 ends the
 * refresh or load-more as failed. list_data_all backs the adapter, and total (from the last
 * response) decides whether load-more fetches another page.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.UserOrderAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.my.UserOrder_List;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableListView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderFragmentComplete extends Fragment implements View.OnClickListener{

    private View view;
    private PullableListView pl_shoucang_list;
    /**
     * Holds only the items of the most recent response; it is replaced on each parse and its
     * contents are then copied into list_data_all.
     */
    private List<UserOrder_List.ContentBean.ResultBean.ItemsBean> list_data = new ArrayList<>();
    /**
     * The list handed to UserOrderAdapter; it is only cleared or appended to in place, and the
     * adapter is notified, so the adapter keeps seeing the same list object.
     */
    private List<UserOrder_List.ContentBean.ResultBean.ItemsBean> list_data_all = new ArrayList<>();
    private UserOrderAdapter adapter;
    private RelativeLayout rl_trader_loading;
    private RelativeLayout rl_wangluo;
    private ImageView iv_trader_loading;
    private AnimationDrawable animationDrawable;
    /**
     * Item count reported by the server in the last parsed response; load-more stops once
     * list_data_all.size() reaches it.
     */
    private int total;
    private RelativeLayout rl_no_data;
    protected String userId;

    private SmartRefreshLayout refresh_view;//下拉刷新
    private ClassicsHeader classicsHeader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached for the fragment's life, so initView and initData, and with
        // them the first request, run only on the first call; later calls just detach the old view
        // from any previous parent, because a View that still has a parent cannot be added to
        // another.
        if (view == null) {
            // 获得fragment的布局
            view = inflater.inflate(R.layout.waihui_user_oder, null);
            // 防止fragment的view重复添加
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            // 初始化fragment布局中的控件
            initView();
            // 初始化数据
            initData();
        } else {
            // 同样的，需要从父布局中移除已有的fragmen，避免重复
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clears the two handler codes a pending response may carry, so a page that arrives after
     * destruction is not applied to this fragment's views; the host activity is also removed
     * through AppManager.
     */
    @Override
    public void onDestroy() {
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        AppManager.getInstance().killActivity(getActivity());
        handler.removeMessages(1);
        handler.removeMessages(2);
        super.onDestroy();
    }

    private void initView() {
        rl_no_data = view.findViewById(R.id.rl_no_data);
        refresh_view =view.findViewById(R.id.refresh_view);
        // The header is built in code with the last-refresh time turned off; header and footer
        // heights are both set to 35.
        classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setEnableLastTime(false);
        refresh_view.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        refresh_view.setRefreshHeader(classicsHeader);
        refresh_view.setRefreshFooter(new SmartFooter(getActivity()));
        refresh_view.setHeaderHeight(35);
        refresh_view.setFooterHeight(35);

        refresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With no network, no request is made and the pull gesture is ended as a
                // successful refresh, so the existing list stays shown.
                if (!NetworkUtil.isNetworkConnected(getActivity())) {//无网络
                    refresh_view.finishRefresh(true);//结束刷新
                } else {
                    requestOrders("1", 1);
                }
            }
        });

        refresh_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Unlike refresh, a load-more attempt without network is ended as failed.
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    refresh_view.finishLoadMore(false);
                } else {
                    // The next page number is derived from how many items are loaded, using
                    // integer division by the page size of 30. For example, with 60 items loaded
                    // and total 75, 60/30+1 gives page 3. With 45 items loaded, 45/30+1 still
                    // gives page 2.
                    if (list_data_all.size() < total) {
                        requestOrders((list_data_all.size() / 30 + 1) + "", 2);
                    } else {
                        DUtils.toastShow("没有更多数据了哦");
                        refresh_view.finishLoadMore(true);
                    }
                }
            }
        });
        refresh_view.setVisibility(View.VISIBLE);

        pl_shoucang_list=view.findViewById(R.id.pl_shoucang_list);
        rl_trader_loading = (RelativeLayout)view.findViewById(R.id.rl_trader_loading);
        rl_wangluo = (RelativeLayout)view.findViewById(R.id.rl_wangluo);
        iv_trader_loading = (ImageView)view.findViewById(R.id.iv_trader_loading);
        // The frame animation is taken from the ImageView's drawable, so the cast needs
        // xlistview_refreshing_frame to be an animation-list; it keeps running until onDestroy
        // stops it.
        iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = (AnimationDrawable) iv_trader_loading.getDrawable();
        animationDrawable.start();
    }

    private void initData() {
        userId = UserController.getBDUserInfo(getActivity()).getUserId();
        Log.i("ddddd==","开始---------");
        // Page 1 with code 1 goes down the same replace-the-list path as a pull-to-refresh.
        requestOrders("1", 1);
    }

    /** One page of 30 orders, answered to the handler with the given what. */
    protected void requestOrders(String page, int what) {
        UserController.GetUserComOrder(userId, page, "30", handler, what);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. Each
     * message carries the request code in what, the HTTP-style status in arg1 and the response
     * body in obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Only status 200 is parsed, and other results end the refresh as failed.
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        Log.i("ddddd==","结束");
                        // A parse or null-access failure is caught, and the refresh is then
                        // ended as failed.
                        try {
                            UserOrder_List gsonBean = new Gson().fromJson(result, UserOrder_List.class);
                            total = gsonBean.getContent().getResult().getTotal();
                            // With a positive total, the list is rebuilt from this page alone, the
                            // empty-state view is hidden and both pull directions are enabled. The
                            // adapter is created on the first non-empty result and only notified
                            // after that.
                            if (total > 0) {
                                pl_shoucang_list.setCanPullUp(true);
                                pl_shoucang_list.setCanPullDown(true);
                                rl_no_data.setVisibility(View.GONE);
                                list_data = gsonBean.getContent().getResult().getItems();
                                list_data_all.clear();
                                list_data_all.addAll(list_data);
                                if (adapter == null) {
                                    adapter = new UserOrderAdapter(getActivity(), list_data_all);
                                    pl_shoucang_list.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // With a total of zero, both pull directions are disabled, the
                                // list is emptied and the no-data view is shown; the adapter may
                                // still be null if no order was ever received.
                                pl_shoucang_list.setCanPullUp(false);
                                pl_shoucang_list.setCanPullDown(false);
                                list_data_all.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                rl_no_data.setVisibility(View.VISIBLE);
                            }
                            refresh_view.finishRefresh(true);
                        } catch (Exception e) {
                            e.toString();
                            refresh_view.finishRefresh(false);
                        }
                    } else {
                        refresh_view.finishRefresh(false);
                    }
                    break;
                case 2:
                    // Same status and parse handling as case 1, but failures end the load-more
                    // instead of the refresh.
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            UserOrder_List gsonBean = new Gson().fromJson(result, UserOrder_List.class);
                            total = gsonBean.getContent().getResult().getTotal();
                            // A positive total appends this page to what is already loaded,
                            // without clearing. A zero total appends nothing, but the load-more is
                            // still ended as successful.
                            if (total > 0) {
                                list_data = gsonBean.getContent().getResult().getItems();
                                list_data_all.addAll(list_data);
                                if (adapter == null) {
                                    adapter = new UserOrderAdapter(getActivity(), list_data_all);
                                    pl_shoucang_list.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            refresh_view.finishLoadMore(true);
                        } catch (Exception e) {
                            e.toString();
                            refresh_view.finishLoadMore(false);
                        }
                    } else {
                        refresh_view.finishLoadMore(false);
                    }
                    break;
                // A failed request arrives as the negative code and ends the refresh or load-more.
                case -1:
                    refresh_view.finishRefresh(false);
                    break;
                case -2:
                    refresh_view.finishLoadMore(false);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
    }
}
