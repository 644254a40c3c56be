/*
 * Shows a paged credit list for the owner id given at creation, inside a SmartRefreshLayout with
 * pull to refresh and load more. Every request goes through NetworkConnectionController with the
 * shared handler and a what code: 1 for the load sent on each onResume, 4 for pull to refresh and
 * 2 for load more. The handler parses each JSON reply with Gson, keeps list_DataBean_all as the
 * single list the adapter reads, stores the reply's cursor for the next page and switches between
 * the loading, no-data and list views. The view fields are assigned by XinyongFragment_ViewBinding
 * and must be set before initViews, which uses them directly.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.XinYongAdapter;
import com.braredex.foreignexchangeeye.entity.newmy.CreditlistEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableListView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.exposure.framework.baseUi.BaseExposureFragment;

import java.util.ArrayList;
import java.util.List;

public class XinyongFragment extends BaseExposureFragment implements OnRefreshListener,OnLoadMoreListener{

    /**
     * Bundle key under which newInstance stores the owner id that onCreate reads back into code.
     */
    private static final String ARG_PARAM2 = "owerId";
    /**
     * These view fields are package-private so XinyongFragment_ViewBinding can assign them, and
     * unbind sets each one back to null.
     */
    RelativeLayout rl_no_data;//没有数据的提示

    SmartRefreshLayout refresh_view;

    PullableListView pl_shoucang_list;

    RelativeLayout rl_trader_loading;

    ImageView iv_trader_loading;

    LinearLayout tv_bottom;

    View view_1;

    LinearLayout ll_4;

    LinearLayout ll_exit;

    /**
     * Owner id sent with every list request; it stays null when the fragment was created without
     * arguments.
     */
    private String code;

    /**
     * Starts at "1" and is replaced by the cursor of each non-empty reply to what 1, 2 or 4, so
     * load more asks for rows from where the last page ended.
     */
    private String Cursor="1";//从第几行开始取数据
    private int Page=1;//起始页码
    private int PageSize=50;//每页大小
    /**
     * Holds only the most recent page; list_DataBean_all accumulates pages and is the list the
     * adapter was built on, so it is cleared and refilled in place, never reassigned.
     */
    private List<CreditlistEntity.DataBean.ItemsBean> list_DataBean=new ArrayList<>();
    private List<CreditlistEntity.DataBean.ItemsBean> list_DataBean_all=new ArrayList<>();
    private AnimationDrawable animationDrawable;
    private XinYongAdapter adapter;
    private int headerOffset;//刷新滚动距离
    private ClassicsHeader classicsHeader;
    private int totalItemsCount;//数据总条数

    private int old=0;
    private int scrollY;
    private boolean falg=false;

    /**
     * Puts param1 into the arguments under ARG_PARAM2 so that onCreate, even after the fragment is
     * recreated from its arguments, gets the same owner id.
     */
    public static XinyongFragment newInstance(String param1) {
        XinyongFragment fragment = new XinyongFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM2,param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            code = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.credit_list_layout;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {
        // view_1 and ll_4 from the shared layout are hidden on this screen.
        view_1.setVisibility(View.GONE);
        ll_4.setVisibility(View.GONE);
        ll_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit row closes the whole host activity through AppManager, not just this
                // fragment.
                AppManager.getInstance().killActivity(getActivity());
            }
        });
        //顶部刷新控件的设置
        classicsHeader=new ClassicsHeader(getActivity());
        classicsHeader.setEnableLastTime(false);
        // Auto load more makes the footer trigger the load more listener when the list is scrolled
        // to its end.
        refresh_view.setEnableAutoLoadMore(true);
        refresh_view.setRefreshHeader(classicsHeader);
        refresh_view.setRefreshFooter(new SmartFooter(getActivity()));
        refresh_view.setHeaderHeight(35.0f);
        refresh_view.setFooterHeight(35.0f);
        // Most callbacks here only log; onHeaderMoving and onStateChanged slide tv_bottom out
        // while the header is pulled and back in afterwards.
        refresh_view.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                Log.i("Test", "------=-=-=-111=============="+offset);
                headerOffset=offset;
                // Example: a drag with offset 12 while the bar is visible slides it out and marks
                // it INVISIBLE; the first call with isDragging false brings it back. A bar set to
                // GONE is left alone by both branches, because they test for VISIBLE and INVISIBLE
                // only.
                if(isDragging && headerOffset>=10 && tv_bottom.getVisibility()==View.VISIBLE){
                    tv_bottom.clearAnimation();
                    tv_bottom.setAnimation(BasicUtils.moveToViewBottom());
                    tv_bottom.setVisibility(View.INVISIBLE);
                }else if(!isDragging && tv_bottom.getVisibility()==View.INVISIBLE){
                    tv_bottom.clearAnimation();
                    tv_bottom.setVisibility(View.VISIBLE);
                    tv_bottom.setAnimation(BasicUtils.moveToViewLocation());
                }
                // headerOffset is reset on every call, so it only carries the offset within one
                // call.
                headerOffset=0;
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                Log.i("Test", "------=-=-=-222==============");
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
                Log.i("Test", "------=-=-=-333==============");
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                Log.i("Test", "------=-=-=-444==============");
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                Log.i("Test", "------=-=-=-555==============");
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {
                Log.i("Test", "------=-=-=-666==============");
            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
                Log.i("Test", "------=-=-=-777==============");
            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
                Log.i("Test", "------=-=-=-888==============");
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.i("Test", "------=-=-=-999==============");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.i("Test", "------=-=-=-1010==============");
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                Log.i("Test", "------=-=-=-rrr=============="+newState+"=========="+oldState);
                // RefreshState.None's name is "None", so this restores the bar once the layout
                // goes back to its idle state, covering a release that skipped the branch above.
                if(newState.toString().equals("None") && tv_bottom.getVisibility()==View.INVISIBLE){
                    tv_bottom.clearAnimation();
                    tv_bottom.setVisibility(View.VISIBLE);
                    tv_bottom.setAnimation(BasicUtils.moveToViewLocation());
                }
            }
        });
        //顶部刷新控件的监听
        refresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Without a network the refresh ends at once. Otherwise the first page is
                // requested as what 4 with cursor "1" and 50 rows, matching initData, and the
                // animation is ended right away without waiting; the reply replaces the list
                // later.
                if(!NetworkUtil.isNetworkConnected(getActivity())){
                    refresh_view.finishRefresh(true);
                }else {
                    NetworkConnectionController.GetBaoguang_List_Data(code,"1","1","50",handler,4);
                    refresh_view.finishRefresh(true);
                }
            }
        });
        //底部加载更多的监听
        refresh_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load more only asks for the next page, from Cursor, when something is already
                // listed; with no network or an empty list it ends as failed.
                if(!NetworkUtil.isNetworkConnected(getActivity())){
                    refresh_view.finishLoadMore(false);
                }else if(list_DataBean_all.size()>0){
                    NetworkConnectionController.GetBaoguang_List_Data(code,Cursor,"1","50",handler,2);
                }else {
                    refresh_view.finishLoadMore(false);
                }
            }
        });
        refresh_view.setVisibility(View.VISIBLE);
        // The spinner shows until the first reply; the cast needs xlistview_refreshing_frame to be
        // an animation-list drawable, or it throws ClassCastException.
        rl_trader_loading.setVisibility(View.VISIBLE);
        iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable=(AnimationDrawable)iv_trader_loading.getDrawable();
        animationDrawable.start();
    }

    /**
     * Left empty: refresh_view has its own anonymous refresh and load more listeners set in
     * initViews.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    protected void setHandler() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //关闭动画
        if(animationDrawable!=null){
            // Stopping and dropping the animation lets the frames stop running once the fragment
            // is gone.
            animationDrawable.stop();
            animationDrawable=null;
        }
        // Drops queued replies for what 1, 2, 4, -1 and -2 so they are not handled after destroy.
        // Destroying the fragment also closes its host activity.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(4);
        handler.removeMessages(-1);
        handler.removeMessages(-2);
        AppManager.getInstance().killActivity(getActivity());
    }

    private void initData() {
        // Requests the first page (cursor "1", PageSize rows) as what 1, which replaces whatever
        // is listed.
        NetworkConnectionController.GetBaoguang_List_Data(code,"1","1",String.valueOf(PageSize),handler,1);
    }

    @Override
    public void onResume() {
        // Runs on every resume, before super.onResume, so coming back to this screen always
        // reloads the first page.
        initData();//初始化数据
        super.onResume();
    }

    //接口请求数据回调
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String json="";
            Gson gson =new Gson();
            switch (msg.what){
                case 1://首次加载
                    // For what 1 any other status changes no view, so the loading view stays
                    // shown.
                    if (msg.arg1 == 200) {
                        json = msg.obj.toString();
                        Log.i("ddddd==","结束");
                        // A parse error or a missing data/items field throws into the catch,
                        // which hides the loading view, ends the refresh and, when nothing is
                        // listed yet, shows the no-data view.
                        try {
                            //Gson解析
                            CreditlistEntity demand_dto =  gson.fromJson(json, CreditlistEntity.class);
                            totalItemsCount=demand_dto.getData().getTotalItemsCount();//取出数据总条数，显示是否显示到底
                            rl_trader_loading.setVisibility(View.GONE);
                            // Example: a reply with 20 items shows the list, enables load more and
                            // takes its cursor; a reply with 0 items shows rl_no_data and turns
                            // pulling off in both directions.
                            if(demand_dto.getData().getItems().size()>0){
                                tv_bottom.setVisibility(View.VISIBLE);
                                rl_no_data.setVisibility(View.GONE);
                                refresh_view.setEnableLoadMore(true);
                                Cursor=demand_dto.getData().getCursor();
                                pl_shoucang_list.setCanPullUp(true);
                                pl_shoucang_list.setCanPullDown(true);
                                //接口请求成功
                                list_DataBean= demand_dto.getData().getItems();//取出到list_DataBean
                                // Cleared and refilled in place so the adapter, which holds this
                                // list object, sees the new rows after notifyDataSetChanged.
                                list_DataBean_all.clear();
                                list_DataBean_all.addAll(list_DataBean);//取出到list_DataBean_all
                                // The adapter is created on the first non-empty reply only; later
                                // replies just notify it.
                                if(adapter==null){
                                    adapter=new XinYongAdapter(getActivity(),list_DataBean_all);
                                    pl_shoucang_list.setAdapter(adapter);
                                }else {
                                    adapter.notifyDataSetChanged();
                                }
                            }else {
                                tv_bottom.setVisibility(View.GONE);
                                pl_shoucang_list.setCanPullUp(false);
                                pl_shoucang_list.setCanPullDown(false);
                                rl_no_data.setVisibility(View.VISIBLE);
                            }
                            refresh_view.finishRefresh(true);
                        } catch (Exception e) {
                            //Gson解析抛出异常
                            rl_trader_loading.setVisibility(View.GONE);
                            if (list_DataBean_all.isEmpty()) {
                                rl_no_data.setVisibility(View.VISIBLE);
                            }
                            refresh_view.finishRefresh(false);
                        }

                    }
                    break;
                case 2://底部加载更多
                    if (msg.arg1 == 200) {//接口请求成功
                        json = msg.obj.toString();
                        Log.i("ddddd==","结束");
                        try {
                            //Gson解析
                            CreditlistEntity demand_dto =  gson.fromJson(json, CreditlistEntity.class);
                            totalItemsCount=demand_dto.getData().getTotalItemsCount();//取出数据总条数，显示是否显示到底
                            // Load more appends to the list. An empty page means the end of the
                            // data, so a toast is shown and pulling and load more are disabled.
                            if(demand_dto.getData().getItems().size()>0){
                                Cursor=demand_dto.getData().getCursor();//取出从第几行开始的坐标，用于下次加载更多时候传参
                                list_DataBean= demand_dto.getData().getItems();
                                // Appends the new page after the rows already listed, so each load
                                // more grows list_DataBean_all.
                                list_DataBean_all.addAll(list_DataBean);
                                if(adapter==null){
                                    adapter=new XinYongAdapter(getActivity(),list_DataBean_all);
                                    pl_shoucang_list.setAdapter(adapter);
                                }else {
                                    adapter.notifyDataSetChanged();
                                }
                            }else {
                                DUtils.toastShow("没有更多数据了哦");
                                pl_shoucang_list.setCanPullUp(false);
                                pl_shoucang_list.setCanPullDown(false);
                                refresh_view.setEnableLoadMore(false);
                            }
                            refresh_view.finishLoadMore(true);
                            // Also ends a refresh, in case one is still running.
                            refresh_view.finishRefresh(true);
                        }catch (Exception e){
                            //Gson解析抛出异常
                            refresh_view.finishLoadMore(false);
                        }
                    }else {
                        // A status other than 200 ends load more as failed and keeps the rows
                        // already listed.
                        refresh_view.finishLoadMore(false);
                    }
                    break;
                case 4://下拉刷新
                    // Same handling as what 1, except tv_bottom keeps its state and a failed parse
                    // leaves every view as it was.
                    if (msg.arg1 == 200) {
                        json = msg.obj.toString();
                        Log.i("ddddd==","结束");
                        try {
                            //Gson解析
                            CreditlistEntity demand_dto =  gson.fromJson(json, CreditlistEntity.class);
                            totalItemsCount=demand_dto.getData().getTotalItemsCount();//取出数据总条数，显示是否显示到底
                            rl_trader_loading.setVisibility(View.GONE);
                            if(demand_dto.getData().getItems().size()>0){
                                rl_no_data.setVisibility(View.GONE);
                                refresh_view.setEnableLoadMore(true);
                                Cursor=demand_dto.getData().getCursor();
                                pl_shoucang_list.setCanPullUp(true);
                                pl_shoucang_list.setCanPullDown(true);
                                //接口请求成功
                                list_DataBean= demand_dto.getData().getItems();//取出到list_DataBean
                                list_DataBean_all.clear();
                                list_DataBean_all.addAll(list_DataBean);//取出到list_DataBean_all
                                if(adapter==null){
                                    adapter=new XinYongAdapter(getActivity(),list_DataBean_all);
                                    pl_shoucang_list.setAdapter(adapter);
                                }else {
                                    adapter.notifyDataSetChanged();
                                }
                            }else {
                                pl_shoucang_list.setCanPullUp(false);
                                pl_shoucang_list.setCanPullDown(false);
                                rl_no_data.setVisibility(View.VISIBLE);
                            }
                            refresh_view.finishRefresh(true);
                        } catch (Exception e) {
                            //Gson解析抛出异常
                        }

                    }
                    break;
                // Failure codes: hide the loading view and the bottom bar, and end any load more.
                case -1:
                case -2:
                    refresh_view.finishLoadMore(false);
                    tv_bottom.setVisibility(View.GONE);
                    rl_trader_loading.setVisibility(View.GONE);
                    break;
            }
        }
    };

}
