/*
 * Shows the signed-in user's followed items in a pull-to-refresh list, fetches them from the
 * server 15 at a time, and lets a long press unfollow an entry. On resume it first shows the
 * cached page-one JSON, then asks the server for page one. Replies come back through the handler
 * keyed by request code and are parsed with Gson into list_all, which backs the adapter. An
 * unfollow arrives as an EventBus MessageCollect of type 6280 and sends a delete request. Its
 * success reply triggers a fresh page-one fetch, whose reply removes the stored row index and
 * rewrites the cache.
 */
package com.braredex.foreignexchangeeye.view.collect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.collect.Collect_ListAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.collect.Collect_list;
import com.braredex.foreignexchangeeye.entity.collect.MessageCollect;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.AgentsActivity;
import com.braredex.foreignexchangeeye.view.firstpage.SearchActivity;
import com.braredex.foreignexchangeeye.view.firstpage.Shoucang_Succeed;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableListView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.PopupWindowCollectEdit;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏页
 */
public class CollectActivity extends AppCompatActivity implements View.OnClickListener{
    private LinearLayout iv_regulator_head_fanhui, ll_wudata;
    private RelativeLayout rl_wangluo, rl_trader_loading;
    private SmartRefreshLayout refresh_view;
    private PullableListView pl_shoucang_list;
    private ACache mCache;
    private TextView tv_sum_shoucang;
    private ClassicsHeader classicsHeader;
    private Collect_list succeed;
    /**
     * Holds the items of the latest page received; onLoadMore checks its size to decide whether
     * more pages exist.
     */
    private List<Collect_list.ContentBean.ResultBean.ItemsBean> list = new ArrayList();
    private Collect_ListAdapter adapter;
    /**
     * Holds every row shown. The adapter holds this same list object, so the code only clears it,
     * adds to it or removes from it, and never reassigns it.
     */
    private List<Collect_list.ContentBean.ResultBean.ItemsBean> list_all = new ArrayList<>();
    private PopupWindowCollectEdit mPopupWindowCollectEdit;
    /**
     * index is the row position from the latest MessageCollect, and handler code 6 reads it later.
     */
    private int total, index;
    private ImageView iv_trader_loading, iv_sousoukan;

    /**
     * Runs on the main thread for each MessageCollect posted while the activity is registered,
     * from onResume until onDestroy. The position is stored in index before the type check, and
     * only type 6280 leads to a request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitStock(MessageCollect message) {
        short nType = message.m_nType;
        index=message.my_postion;
        if (nType == 6280) {//用户取消关注
            if (NetworkUtil.isNetworkConnected(this)) {
                if (UserController.isUserLogin(this)) {
                    // The delete reply is delivered to handler with code 5, the unfollow branch;
                    // message.messag is passed through unchanged.
                    NetworkConnectionController.Delete_ShouCang(UserController.getBDUserInfo(this).getUserId(), message.messag, handler, 5);
                } else {
                    // Without a session the login dialog is opened instead and nothing is deleted.
                    startActivity(new Intent(this, LoginDialogActivity.class));
                }
            } else {
                DUtils.toastShow(R.string.wangluotishi);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with AppManager so that the back button's killActivity can finish it through
        // the same manager.
        AppManager.getInstance().addActivity(this);
        //设置Activity的软键盘模式
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.collect_layout);
        DUtils.statusBarCompat(this, true, true);//状态栏设置

        // Opens the disk cache, which holds the last page-one JSON under "Collect_data"; TakeData
        // reads it, and handler codes 1 and 6 write it.
        mCache = ACache.get(this);
        initView();
    }

    private void initView(){
        iv_regulator_head_fanhui = (LinearLayout)findViewById(R.id.iv_regulator_head_fanhui);
        iv_regulator_head_fanhui.setOnClickListener(this);
        rl_trader_loading = (RelativeLayout)findViewById(R.id.rl_trader_loading);

        refresh_view = (SmartRefreshLayout)findViewById(R.id.refresh_view);

        classicsHeader = new ClassicsHeader(this);
        classicsHeader.setEnableLastTime(false);
        refresh_view.setEnableAutoLoadMore(true); //开启自动加载功能

        refresh_view.setRefreshHeader(classicsHeader);
        refresh_view.setRefreshFooter(new SmartFooter(this));
        refresh_view.setHeaderHeight(35);
        refresh_view.setFooterHeight(35);

        // A pull-down always refetches page one with code 1, which replaces list_all entirely.
        // When offline, the refresh is finished as failed so the header does not keep spinning.
        refresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (NetworkUtil.isNetworkConnected(CollectActivity.this)) {
                    NetworkConnectionController.GetShoucang_List(UserController.getBDUserInfo(CollectActivity.this)
                            .getUserId(), 1, 15, handler, 1);
                } else {
                    refresh_view.finishRefresh(false);
                }
            }
        });
        refresh_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (NetworkUtil.isNetworkConnected(CollectActivity.this)) {
                    // list holds only the most recent page, so a page shorter than 15 means there
                    // is nothing more and no request is sent.
                    if (list.size() >= 15) {
                        // The next page number comes from the number of rows shown. With 30 rows,
                        // 30 / 15 + 1 = 3. With 20 rows, 20 / 15 + 1 = 2, so a partly filled page
                        // is requested again and isLoaded drops the rows already present.
                        NetworkConnectionController.GetShoucang_List(UserController.getBDUserInfo(CollectActivity.this)
                                .getUserId(), list_all.size() / 15 + 1, 15, handler, 2);
                    } else {
                        DUtils.toastShow("没有更多数据了哦");
                        refresh_view.finishLoadMore(true);
                    }
                } else {
                    // When offline, the footer is finished as failed.
                    refresh_view.finishLoadMore(false);
                }
            }
        });

        pl_shoucang_list = (PullableListView)findViewById(R.id.pl_shoucang_list);
        pl_shoucang_list.setCanPullUp(true);
        pl_shoucang_list.setCanPullDown(true);
        rl_wangluo = (RelativeLayout)findViewById(R.id.rl_wangluo);
        rl_wangluo.setOnClickListener(this);
        tv_sum_shoucang = (TextView)findViewById(R.id.tv_sum_shoucang);
        ll_wudata = (LinearLayout)findViewById(R.id.ll_wudata);
        iv_sousoukan = (ImageView)findViewById(R.id.iv_sousoukan);
        iv_sousoukan.setOnClickListener(this);

        pl_shoucang_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index list_all, the same list the adapter was given. Type 1 opens
                // MergeTraderActivity and type 3 opens AgentsActivity, both keyed by code; a tap
                // on any other type does nothing.
                if (list_all.get(position).getType() == 1){
                    Intent intent = new Intent(CollectActivity.this, MergeTraderActivity.class);
                    intent.putExtra("code", list_all.get(position).getCode());
                    startActivity(intent);
                }else if (list_all.get(position).getType() == 3){
                    Intent intent = new Intent(CollectActivity.this, AgentsActivity.class);
                    intent.putExtra("code", list_all.get(position).getCode());
                    startActivity(intent);
                }
            }
        });
        pl_shoucang_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Any popup still showing is dismissed first, so only one is open at a time.
                if (mPopupWindowCollectEdit != null && mPopupWindowCollectEdit.isShowing()) {
                    mPopupWindowCollectEdit.dismiss();
                }

                // The popup carries type 6280, the same value onInitStock acts on. setSelectData
                // hands it the row's code and its position in list_all.
                mPopupWindowCollectEdit = new PopupWindowCollectEdit(CollectActivity.this, (short) 6280,
                        "取消关注");
                mPopupWindowCollectEdit.setSelectData(list_all.get(position).getCode(), position);
                mPopupWindowCollectEdit.show(view);
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });
    }

    /**
     * Hides the no-network overlay and requests page one for a logged-in user. Otherwise it shows
     * the empty state with a count of 0 and hides the list.
     */
    private void Initdata(){
        rl_wangluo.setVisibility(View.GONE);
        if (UserController.isUserLogin(this)) {
            NetworkConnectionController.GetShoucang_List(UserController.getBDUserInfo(this).getUserId(), 1,
                    15, handler, 1);
        } else {
            tv_sum_shoucang.setText("0");
            ll_wudata.setVisibility(View.VISIBLE);
            refresh_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // The isRegistered check mirrors onResume, which registers only when not already
        // registered.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }

        // Queued replies for codes 1, 2, 5 and 6 are dropped so their branches do not run against
        // the views of a destroyed activity.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(5);
        handler.removeMessages(6);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Resumes the image loading that onPause paused.
        Glide.with(this).resumeRequests();//让Glide运行
        MobclickAgent.onEvent(CollectActivity.this, "Collection_Page_Click");//统计收藏页的访问
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // When online, cached data is shown first and then page one is requested, so the list is
        // filled while the request is pending. When offline, only the no-network overlay appears.
        if (NetworkUtil.isNetworkConnected(this)) {
            TakeData();
            Initdata();
        } else {
            rl_wangluo.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    /**
     * Reads the cached page-one JSON and fills list_all and the header count the same way handler
     * code 1 does. An empty cache string skips everything, and any exception while parsing or
     * reading nested fields is swallowed, leaving the current display as it was.
     */
    private void TakeData(){
        String messa = mCache.getAsString("Collect_data");
        if (!TextUtils.isEmpty(messa)) {
            try {
                Gson gson = new Gson();
                succeed = gson.fromJson(messa, Collect_list.class);
                total = succeed.getContent().getResult().getTotal();
                if (succeed.getContent().getResult().getTotal() > 0) {
                    list = succeed.getContent().getResult().getItems();
                    list_all.clear();
                    list_all.addAll(list);
                    if (adapter == null) {
                        adapter = new Collect_ListAdapter(CollectActivity.this, list_all);
                        pl_shoucang_list.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    tv_sum_shoucang.setText("" + succeed.getContent().getResult().getTotal());
                    ll_wudata.setVisibility(View.GONE);
                    refresh_view.setVisibility(View.VISIBLE);
                } else {
                    tv_sum_shoucang.setText("0");
                    ll_wudata.setVisibility(View.VISIBLE);
                }
                refresh_view.finishRefresh(true);
            } catch (Exception e) {

            }
        }
    }


    @Override
    public void onPause() {
        Glide.with(this).pauseRequests();//让Glide停止运行
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_regulator_head_fanhui://返回事件，销毁当前Activity
                // Finishes through AppManager, the same manager the activity was added to in
                // onCreate.
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.iv_sousoukan://搜索
                Intent intent1 = new Intent(CollectActivity.this, SearchActivity.class);
                this.startActivity(intent1);
                break;
            case R.id.rl_wangluo://无网络
                // Tapping the overlay retries only when connected, and Initdata then hides the
                // overlay.
                if (NetworkUtil.isNetworkConnected(this)) {
                    Initdata();
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                    rl_wangluo.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Treats two items as the same when both type and code match as strings. String.valueOf turns
     * a null code into "null", so two null codes match. The scan is linear over list_all and runs
     * once per incoming item.
     */
    private boolean isLoaded(Collect_list.ContentBean.ResultBean.ItemsBean item) {
        for (Collect_list.ContentBean.ResultBean.ItemsBean loaded : list_all) {
            if (String.valueOf(loaded.getType()).equals(String.valueOf(item.getType()))
                    && String.valueOf(loaded.getCode()).equals(String.valueOf(item.getCode()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches server replies by msg.what, the request code passed to
     * NetworkConnectionController: 1 is refresh, 2 is load more, 5 is unfollow, 6 is the
     * post-unfollow update, and -1 and -2 are network errors. Codes 1, 2, 5 and 6 parse the reply
     * only when arg1 is 200.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://刷新
                    if (msg.arg1 == 200) {
                        String messag = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            succeed = gson.fromJson(messag, Collect_list.class);
                            total = succeed.getContent().getResult().getTotal();
                            if (succeed.getContent().getResult().getTotal() > 0) {
                                list = succeed.getContent().getResult().getItems();
                                // A refresh replaces the whole list with page one, so rows added
                                // by earlier load-more calls are dropped.
                                list_all.clear();
                                list_all.addAll(list);
                                // The adapter is built once over list_all and kept afterwards.
                                // Later updates change list_all in place and only notify the
                                // adapter.
                                if (adapter == null) {
                                    adapter = new Collect_ListAdapter(CollectActivity.this, list_all);
                                    pl_shoucang_list.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                tv_sum_shoucang.setText("" + succeed.getContent().getResult().getTotal());
                                ll_wudata.setVisibility(View.GONE);
                                refresh_view.setVisibility(View.VISIBLE);
                            } else {
                                list_all.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                tv_sum_shoucang.setText("0");
                                ll_wudata.setVisibility(View.VISIBLE);
                            }
                            // Only a parsed code-1 reply is cached, so the next resume shows this
                            // page one first.
                            mCache.put("Collect_data", messag);
                            refresh_view.finishRefresh(true);
                        } catch (Exception e) {

                        }
                    }
                    break;
                case 2://加载更多
                    if (msg.arg1 == 200) {
                        String messag = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            succeed = gson.fromJson(messag, Collect_list.class);
                            total = succeed.getContent().getResult().getTotal();
                            if (succeed.getContent().getResult().getTotal() > 0) {
                                list = succeed.getContent().getResult().getItems();
                                // Items are appended only if isLoaded finds no match in list_all.
                                // This covers pages requested again when the row count is not a
                                // multiple of 15.
                                for (Collect_list.ContentBean.ResultBean.ItemsBean item : list) {
                                    if (!isLoaded(item)) {
                                        list_all.add(item);
                                    }
                                }
                                if (adapter == null) {
                                    adapter = new Collect_ListAdapter(CollectActivity.this, list_all);
                                    pl_shoucang_list.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                // The count shown is the server's total, not the size of list_all.
                                tv_sum_shoucang.setText("" + succeed.getContent().getResult().getTotal());
                                ll_wudata.setVisibility(View.GONE);
                                refresh_view.setVisibility(View.VISIBLE);
                            } else {
                                // A total of 0 on load more also empties the list and shows the
                                // empty state.
                                list_all.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                tv_sum_shoucang.setText("0");
                                ll_wudata.setVisibility(View.VISIBLE);
                            }
                            refresh_view.finishLoadMore(true);
                        } catch (Exception e) {

                        }
                    }
                    break;
                case 5://取消关注
                    if (msg.arg1 == 200) {
                        String message = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            Shoucang_Succeed succeed = gson.fromJson(message, Shoucang_Succeed.class);
                            // The reply is parsed as Shoucang_Succeed rather than Collect_list.
                            // When succeed is false, the server's message is shown instead.
                            if (succeed.getContent().isSucceed()) {
                                DUtils.toastShow("已取消关注");
                                // After a successful unfollow, page 1 is requested to learn the
                                // new total and to be cached. The reply goes to code 6.
                                NetworkConnectionController.GetShoucang_List(UserController.getBDUserInfo(CollectActivity.this)
                                        .getUserId(), 1,
                                        15, handler, 6);
                                // Posts a MessageEvent of type 1 to other EventBus subscribers
                                // after a successful unfollow.
                                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent((short) 1, "刷新舆情关注列表"));
                            } else {
                                DUtils.toastShow(succeed.getContent().getMessage());
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                case 6://取消关注后更新列表
                    if (msg.arg1 == 200) {
                        String messag = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            succeed = gson.fromJson(messag, Collect_list.class);
                            // The row at index, stored by onInitStock, is removed locally instead
                            // of rebuilding the list from the reply, so rows beyond page one stay.
                            // The reply supplies only the total and the cache content.
                            list_all.remove(index);
                            adapter.notifyDataSetChanged();
                            total = succeed.getContent().getResult().getTotal();
                            if (succeed.getContent().getResult().getTotal() > 0) {
                                tv_sum_shoucang.setText("" + succeed.getContent().getResult().getTotal());
                                ll_wudata.setVisibility(View.GONE);
                                refresh_view.setVisibility(View.VISIBLE);
                            } else {
                                tv_sum_shoucang.setText("0");
                                ll_wudata.setVisibility(View.VISIBLE);
                            }
                            // The fresh page one replaces the cache, so a later resume shows the
                            // updated first page.
                            mCache.put("Collect_data", messag);
                        } catch (Exception e) {

                        }
                    }
                    break;
                // Both error codes finish refresh and load-more as failed, whichever one was
                // running, and hide the loading overlay.
                case -2:
                case -1://网络错误
                    //隐藏加载页面
                    rl_trader_loading.setVisibility(View.GONE);
                    refresh_view.finishRefresh(false);
                    refresh_view.finishLoadMore(false);
                    DUtils.toastShow(R.string.wangluotishi);
                    break;
            }
        }
    };
}
