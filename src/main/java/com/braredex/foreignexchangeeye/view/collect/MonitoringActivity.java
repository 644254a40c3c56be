/*
 * Shows the signed-in user's monitoring list, fetched 30 items per page through
 * NetworkConnectionController.GetJiankong_List and delivered back on the handler field. Message
 * code 1 carries a first page (initial load, pull-down refresh or banner retry), which replaces
 * list_all; code 2 carries a later page, which is appended; codes -1 and -2 end a refresh or a
 * load-more as failed. Replies are parsed with Gson into Collect_list, and one Collect_ListAdapter
 * bound to list_all is reused. The loading overlay, the empty-state view and the no-network banner
 * are switched on or off according to each reply and to connectivity.
 */
package com.braredex.foreignexchangeeye.view.collect;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.collect.Collect_ListAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.collect.Collect_list;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.AgentsActivity;
import com.braredex.foreignexchangeeye.view.firstpage.SearchActivity;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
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

/*
 * 我的模块-我的监控页面
 */
public class MonitoringActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout rl_wangluo;
    // 无监控数据界面
    private LinearLayout iv_wujiankong;
    // load界面
    private RelativeLayout rl_trader_loading;
    private ImageView iv_trader_loading;// load条
    private PullableListView pl_shoucang_list;
    private LinearLayout iv_regulator_head_fanhui;// 返回
    private SmartRefreshLayout refresh_view;
    private ClassicsHeader classicsHeader;

    private Collect_ListAdapter adapter;
    private int total = 0;//获取的数据数量
    private Collect_list succeed;// 列表存放实体
    /**
     * Holds only the items of the most recent page, so its size shows whether that page was full
     * and more may follow.
     */
    private List<Collect_list.ContentBean.ResultBean.ItemsBean> list = new ArrayList<>();
    /**
     * Every item loaded so far, in page order; the adapter is built on this exact list object and
     * item clicks index into it, so it is cleared and refilled rather than reassigned.
     */
    private List<Collect_list.ContentBean.ResultBean.ItemsBean> list_all = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with AppManager so the back button can close this activity through
        // killActivity.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.monitoring_layout);
        //设置当前界面为亮色状态栏
        DUtils.statusBarCompat(this,true,true);
        //导航栏透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // The views must be looked up first because the handler and the listeners use these
        // fields.
        InitView();
        InitData();
    }

    private void InitView() {


        rl_wangluo = (RelativeLayout) findViewById(R.id.rl_wangluo);
        rl_wangluo.setOnClickListener(this);


        rl_trader_loading = (RelativeLayout) findViewById(R.id.rl_trader_loading);
        iv_trader_loading = (ImageView) findViewById(R.id.iv_trader_loading);

        // Starts a frame animation on the loading image; the Glide call at the end of this method
        // later loads a different image into the same view.
        iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);

        AnimationDrawable animation = (AnimationDrawable) iv_trader_loading.getDrawable();

        animation.start();
        iv_regulator_head_fanhui = (LinearLayout) findViewById(R.id.iv_regulator_head_fanhui);
        iv_regulator_head_fanhui.setOnClickListener(this);
        refresh_view = (SmartRefreshLayout) findViewById(R.id.refresh_view);
        pl_shoucang_list = (PullableListView) findViewById(R.id.pl_shoucang_list);
        classicsHeader = new ClassicsHeader(this);
        classicsHeader.setEnableLastTime(false);
        refresh_view.setEnableAutoLoadMore(true);
        refresh_view.setRefreshHeader(classicsHeader);
        refresh_view.setRefreshFooter(new SmartFooter(this));
        refresh_view.setHeaderHeight(35f);
        refresh_view.setFooterHeight(35f);
        refresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                if (NetworkUtil.isNetworkConnected(MonitoringActivity.this)) {
                    rl_trader_loading.setVisibility(View.VISIBLE);// 显示加载框
                    // Refresh always asks for page 1 with what=1, so the handler replaces the list
                    // instead of appending to it.
                    NetworkConnectionController.GetJiankong_List(UserController.getBDUserInfo(MonitoringActivity.this).getUserId(),1,30,handler,1);
                }else{
                    // With no network, the spinner is still ended as a success so the header does
                    // not stay open.
                    refresh_view.finishRefresh(true);// 传入false表示刷新失败
                }

            }
        });
        refresh_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载更多
                if (NetworkUtil.isNetworkConnected(MonitoringActivity.this)) {
                    // A page shorter than 30 means the last request already reached the end; for
                    // example, with 45 items the second page holds 15, so no third page is
                    // requested.
                    if(list.size()<30){
                        DUtils.toastShow("没有更多数据了哦");
                        refresh_view.finishLoadMore(true);// 传入false表示刷新失败
                    }else{
                        rl_trader_loading.setVisibility(View.VISIBLE);// 显示加载框
                        // Next page number is list_all.size()/30+1: after one full page, 30/30+1
                        // gives 2; after two, 60/30+1 gives 3. The what=2 code makes the handler
                        // append the result.
                        NetworkConnectionController.GetJiankong_List(UserController.getBDUserInfo(MonitoringActivity.this).getUserId(),list_all.size()/30+1,30,handler,2);
                    }
                }else{
                    refresh_view.finishLoadMore(true);
                }
            }
        });
        pl_shoucang_list.setCanPullUp(true);
        pl_shoucang_list.setCanPullDown(true);
        // 无监控数据界面
        iv_wujiankong = (LinearLayout) findViewById(R.id.iv_wujiankong);
        iv_wujiankong.setOnClickListener(this);
        iv_trader_loading = (ImageView) findViewById(R.id.iv_trader_loading);
        pl_shoucang_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 1 opens the trader detail screen and type 3 the agent screen, each given
                // the item's code; any other type does nothing.
                if (list_all.get(position).getType() == 1) {
                    // 交易商
                    BasicUtils.Myonclick(MonitoringActivity.this,list_all.get(position).getCode(), MergeTraderActivity.class);
                } else if (list_all.get(position).getType() == 3) {
                    // 代理商
                    BasicUtils.Myonclick(MonitoringActivity.this,list_all.get(position).getCode(),AgentsActivity.class);
                }


            }

        });
        // Replaces the animation started above with the jiankong image through Glide.
        Glide.with(this).load(R.mipmap.jiankong).into(iv_trader_loading);
    }

    private void InitData() {
        // The first load uses the same page-1 request as a refresh, so it also goes through the
        // replace branch of the handler.
        NetworkConnectionController.GetJiankong_List(UserController.getBDUserInfo(this).getUserId(),1,30,handler,1);
    }

    /**
     * Created with no Looper argument, so it is bound to the thread that builds the activity, the
     * main thread, and its callbacks may touch views.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    // Only a 200 status in arg1 is parsed, with the JSON text in msg.obj.
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            Gson gson = new Gson();

                            succeed = gson.fromJson(result, Collect_list.class);

                            // If the reply lacks content or result, these calls throw, and the
                            // catch below ends the refresh as failed.
                            total = succeed.getContent().getResult().getTotal();
                            if (succeed.getContent().getResult().getTotal() > 0) {
                                rl_trader_loading.setVisibility(View.GONE);// 取消加载框
                                list = succeed.getContent().getResult().getItems();
                                // Clearing first means a refresh replaces the old rows instead of
                                // duplicating them.
                                list_all.clear();
                                list_all.addAll(list);
                                // The adapter is created on the first non-empty reply only; later
                                // replies just notify it, since it shares list_all.
                                if (adapter == null) {
                                    adapter = new Collect_ListAdapter(MonitoringActivity.this, list_all);
                                    pl_shoucang_list.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                refresh_view.setVisibility(View.VISIBLE);
                                iv_wujiankong.setVisibility(View.GONE);
                            } else {
                                rl_trader_loading.setVisibility(View.GONE);// 取消加载框
                                refresh_view.setVisibility(View.GONE);
                                iv_wujiankong.setVisibility(View.VISIBLE);
                            }
                            refresh_view.finishRefresh(true);// 传入false表示刷新失败
                        } catch (Exception e) {
                            // 解析失败时结束刷新
                            rl_trader_loading.setVisibility(View.GONE);// 取消加载框
                            refresh_view.finishRefresh(false);
                        }
                    }
                    break;
                case 2:
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            Gson gson = new Gson();

                            succeed = gson.fromJson(result, Collect_list.class);

                            total = succeed.getContent().getResult().getTotal();
                            if (succeed.getContent().getResult().getTotal() > 0) {
                                rl_trader_loading.setVisibility(View.GONE);// 取消加载框
                                list = succeed.getContent().getResult().getItems();
                                // Later pages are appended to what is already shown, with no
                                // clearing.
                                list_all.addAll(list);
                                if (adapter == null) {
                                    adapter = new Collect_ListAdapter(MonitoringActivity.this, list_all);
                                    pl_shoucang_list.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                refresh_view.setVisibility(View.VISIBLE);
                                iv_wujiankong.setVisibility(View.GONE);
                            } else {
                                refresh_view.setVisibility(View.GONE);
                                iv_wujiankong.setVisibility(View.VISIBLE);
                            }
                            refresh_view.finishLoadMore(true);// 传入false表示加载失败
                        } catch (Exception e) {
                            // 解析失败时忽略
                        }
                    }
                    break;
                // Handled as a failed first-page request: the overlay is hidden, the refresh ends
                // as failed and a network message is shown.
                case -1: {
                    rl_trader_loading.setVisibility(View.GONE);// 取消加载框
                    refresh_view.finishRefresh(false);
                    DUtils.toastShow(R.string.wangluotishi);
                    break;
                }
                // Same as above for a failed next-page request, ending the load-more footer
                // instead.
                case -2: {
                    rl_trader_loading.setVisibility(View.GONE);// 取消加载框
                    refresh_view.finishLoadMore(false);
                    DUtils.toastShow(R.string.wangluotishi);
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Glide requests paused in onPause restart here, and the network banner is shown again on
        // each resume if there is still no connection.
        Glide.with(this).resumeRequests();
        if (NetworkUtil.isNetworkConnected(this)) {
            rl_wangluo.setVisibility(View.GONE);
        } else {
            rl_wangluo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_regulator_head_fanhui:
                // Closes this screen through the same AppManager it registered with in onCreate.
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.rl_wangluo:
                // The banner doubles as a retry button: with a connection back, it hides itself
                // and reloads page 1.
                if (NetworkUtil.isNetworkConnected(this)) {
                    rl_wangluo.setVisibility(View.GONE);
                    NetworkConnectionController.GetJiankong_List(UserController.getBDUserInfo(this).getUserId(),1,30,handler,1);
                }else{
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
            case R.id.iv_wujiankong:
                // The empty-state view leads to the search screen.
                startActivity(new Intent(this, SearchActivity.class));
                break;
            default:
                break;
        }
    }
}
