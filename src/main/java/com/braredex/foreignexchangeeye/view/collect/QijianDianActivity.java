/*
 * Shows a paged list of items from NetworkConnectionController.GetQiJianDian, 50 per page, in a
 * pull-to-refresh RecyclerView, and lets the user capture the screen and open the image on a share
 * screen. onCreate builds the views, draws the last cached page-one reply from ACache, then
 * requests page one. Replies come back on the Handler: what 4 is page one, 5 or -5 is a further
 * page, -1 or -3 is a failure, and 6162 is a finished screenshot. Every list path writes into
 * listbeanall, which the adapter reads directly. EventBus is registered only between onResume and
 * onPause, and a network-change event requests page one again.
 */
package com.braredex.foreignexchangeeye.view.collect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.first.BackMyAdapter;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.entity.collect.QijianDianEntity;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.BlackEntity;
import com.braredex.foreignexchangeeye.service.LoadViewDataTask;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.MyPhotoActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class QijianDianActivity extends AppCompatActivity implements View.OnClickListener {
    private PullableRecyclerView pl_shoucang_list;
    /**
     * Created once by SetData over listbeanall, so later changes to that list only need
     * notifyDataSetChanged.
     */
    private CommonAdapter<QijianDianEntity.ContentBean.ResultBean.ItemsBean> adapter;
    private SmartRefreshLayout refresh_view;
    private BlackEntity rank_top;
    private ClassicsHeader classicsHeader;
    /**
     * Holds only the items parsed from the most recent reply; it is appended to listbeanall.
     */
    private List<QijianDianEntity.ContentBean.ResultBean.ItemsBean> listbean = new ArrayList<>();
    private RelativeLayout rl_no_data;
    /**
     * Backing list of the adapter and the source for item clicks and page math, so it is cleared
     * and appended in place and never reassigned.
     */
    private List<QijianDianEntity.ContentBean.ResultBean.ItemsBean> listbeanall = new ArrayList<>();
    /**
     * Item count reported by the server as a string; load-more compares it with listbeanall size
     * and treats null as nothing more to load.
     */
    private String total;
    private RelativeLayout rl_trader_loading;
    private RelativeLayout rl_wangluo;
    private ImageView iv_trader_loading;
    private LinearLayout iv_regulator_head_fanhui;
    /**
     * Never set back to false in this class, so once back is pressed no later screenshot opens the
     * share screen.
     */
    private boolean isDestroyed = false;
    private ImageView iv_trader_screenshot;
    /**
     * Path of the last screenshot, set from the what 6162 reply; it is handed to LoadViewDataTask
     * and removed by deletePhoto.
     */
    private String filepath;
    private LinearLayout ll_1;
    private int my_postion = 0;
    /**
     * Kept so onDestroy can cancel a screenshot post that has not run yet.
     */
    private Runnable isLoadViewDataTask;
    private ACache mCache;
    /**
     * Count of items with a non-empty slogan, set from the page-one reply; contentConvertFun
     * subtracts it from the adapter position so ranks start at 1 after those items. Example:
     * slogans at positions 0 and 1 give tui_index 2, so position 2 shows rank 1.
     */
    private int tui_index = 0;
    private BackMyAdapter my_adapter;

    /**
     * Delivered on the main thread and only while registered, which is between onResume and
     * onPause. Only event type 1 is handled: when the device is back online, the error view is
     * hidden and page one is requested again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (event.m_nType == 1) {
            //切换了网络状态
            if (NetworkUtil.isNetworkConnected(QijianDianActivity.this)) {
                rl_wangluo.setVisibility(View.GONE);
                InitData();
            }

        }
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        // InitView must run before GetAcheData, which needs mCache and the views. Cached data is
        // therefore drawn before the network request for fresh data is sent.
        super.onCreate(paramBundle);
        AppManager.getInstance().addActivity(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.qijiandian_layout);
        DUtils.statusBarCompat(this, true, true);
        InitView();
        GetAcheData();
        InitData();

    }

    /**
     * Draws the cached raw JSON of the last successful page-one reply, parsing it the same way as
     * a what 4 reply. tui_index stays at its current value here. Any failure is swallowed by the
     * empty catch, so the loading view stays until a network reply hides it.
     */
    private void GetAcheData() {
        String qijiandian_data = mCache.getAsString("qijiandian_data");
        try {
            JSONObject json = new JSONObject(qijiandian_data);
            String stringData = qijiandian_data;
            // Gson gives typed items while the raw items array is passed alongside; saveLabelList
            // takes both, and its result, cast back to the item type, becomes listbean.
            List<QijianDianEntity.ContentBean.ResultBean.ItemsBean> itemlists = GsonUtil.stringToObject(stringData, QijianDianEntity.class).getContent().getResult().getItems();
            total = json.getJSONObject("Content").getJSONObject("result").getString("total");
            // Clearing first makes the cached page replace the list rather than extend it.
            listbeanall.clear();
            JSONArray itemslist = json.getJSONObject("Content").getJSONObject("result").getJSONArray("items");
            listbean = (List<QijianDianEntity.ContentBean.ResultBean.ItemsBean>) RegulatorController.saveLabelList(itemlists, itemslist);
            //请求成功后隐藏loading
            rl_trader_loading.setVisibility(View.GONE);
            refresh_view.setVisibility(View.VISIBLE);
            if (listbean != null && listbean.size() > 0) {
                refresh_view.setVisibility(View.VISIBLE);
                rl_no_data.setVisibility(View.GONE);
                listbeanall.addAll(listbean);
                SetData();
            } else {
                // An empty or null result swaps the list for the no-data view.
                refresh_view.setVisibility(View.GONE);
                rl_no_data.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Binds the views, starts the frame animation of the loading view and sets up refresh and
     * load-more. It must run before anything touches mCache or the views.
     */
    private void InitView() {
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        mCache = ACache.get(this);
        rl_no_data = (RelativeLayout) findViewById(R.id.rl_no_data);
        iv_trader_screenshot = (ImageView) findViewById(R.id.iv_trader_screenshot);
        iv_trader_screenshot.setOnClickListener(this);
        rl_trader_loading = (RelativeLayout) findViewById(R.id.rl_trader_loading);
        rl_wangluo = (RelativeLayout) findViewById(R.id.rl_wangluo);
        rl_wangluo.setOnClickListener(this);
        iv_trader_loading = (ImageView) findViewById(R.id.iv_trader_loading);
        iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        // The cast relies on xlistview_refreshing_frame being an animation-list drawable.
        AnimationDrawable drawable = (AnimationDrawable) iv_trader_loading.getDrawable();
        drawable.start();
        refresh_view = (SmartRefreshLayout) findViewById(R.id.refresh_view);
        classicsHeader = new ClassicsHeader(QijianDianActivity.this);
        classicsHeader.setEnableLastTime(false);
        refresh_view.setEnableAutoLoadMore(true);
        refresh_view.setRefreshHeader(classicsHeader);
        refresh_view.setRefreshFooter(new SmartFooter(QijianDianActivity.this));
        refresh_view.setHeaderHeight(35);
        refresh_view.setFooterHeight(35);
        refresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When offline, the refresh ends at once as a failure and nothing is requested.
                if (!NetworkUtil.isNetworkConnected(QijianDianActivity.this)) {
                    refresh_view.finishRefresh(false);
                } else {
                    //刷新数据
                    NetworkConnectionController.GetQiJianDian(1, 50, handler, 4);
                    refresh_view.finishRefresh(true);
                }
            }
        });
        //加载更多
        refresh_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetworkConnected(QijianDianActivity.this)) {
                    refresh_view.finishLoadMore(false);
                } else if (total != null && listbeanall.size() < Integer.parseInt(total)) {
                    // Next page is size / 50 + 1 with integer division: 50 items ask for page 2,
                    // 120 items for page 3. The footer is closed later by the handler when what 5
                    // or -5 arrives.
                    NetworkConnectionController.GetQiJianDian(listbeanall.size() / 50 + 1, 50, handler, 5);
                } else {
                    // Reached when everything is loaded or no total is known yet; a toast is shown
                    // and the footer is closed as successful.
                    DUtils.toastShow("没有更多数据了哦");
                    refresh_view.finishLoadMore(true);
                }
            }
        });
        pl_shoucang_list = (PullableRecyclerView) findViewById(R.id.pl_shoucang_list);
        // Allows pulling in both directions on the custom list view.
        pl_shoucang_list.setPullUp(true);
        pl_shoucang_list.setPullDown(true);
        iv_regulator_head_fanhui = (LinearLayout) findViewById(R.id.iv_regulator_head_fanhui);
        iv_regulator_head_fanhui.setOnClickListener(this);
    }

    /**
     * The first call builds the layout manager, adapter and click listener. Later calls only
     * notify, which works because the adapter holds listbeanall itself.
     */
    private void SetData() {
        if (adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            adapter = new CommonAdapter<QijianDianEntity.ContentBean.ResultBean.ItemsBean>(this, R.layout.frist_dealer_rank_item, listbeanall) {
                @Override
                protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, QijianDianEntity.ContentBean.ResultBean.ItemsBean o, int position) {
                    contentConvertFun(holder, o, 1, position);
                }
            };
            pl_shoucang_list.setLayoutManager(manager);
            pl_shoucang_list.setAdapter(adapter);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The position indexes listbeanall, the same list the adapter draws, and the
                    // item's trader code is passed to MergeTraderActivity through
                    // BasicUtils.Myonclick.
                    BasicUtils.Myonclick(QijianDianActivity.this, listbeanall.get(position).getTraderCode(), MergeTraderActivity.class);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds one row. Items with a slogan get the highlighted style with the slogan text; all other
     * items get a rank badge and a number counted past the slogan items.
     */
    private void contentConvertFun(com.zhy.adapter.recyclerview.base.ViewHolder holder, QijianDianEntity.ContentBean.ResultBean.ItemsBean o, int type, int position) {
        holder.getView(R.id.iv_dealer_rank_item_icon_pro);
        holder.getView(R.id.iv_dealer_rank_icon);
        holder.getView(R.id.iv_dealer_rank_item_icon);
        holder.getView(R.id.tv_dealer_rank_name);
        holder.getView(R.id.tv_dealer_rank_time);
        TextView industry = holder.getView(R.id.tv_dealer_rank_industry);
        holder.getView(R.id.tv_dealer_rank_dealer);
        holder.getView(R.id.iv_bg);
        holder.getView(R.id.rl_topback);
        holder.getView(R.id.tv_dealer_rank_supervise);
        holder.getView(R.id.bg_line);
        holder.getView(R.id.tv_text);
        ImageView iv_regulator_item_bg_daili = holder.getView(R.id.iv_regulator_item_bg_daili);
        holder.getView(R.id.rl_back);
        holder.getView(R.id.v_1);
        holder.getView(R.id.v_2);
        holder.getView(R.id.v_3);
        holder.getView(R.id.ll_top);
        holder.getView(R.id.rl_bg);
        holder.setText(R.id.iv_dealer_rank_item_icon_pro, o.getAnnotation());
        // getColor must be a string that Color.parseColor accepts, or binding throws
        // IllegalArgumentException.
        holder.setBackgroundColor(R.id.iv_dealer_rank_item_icon_pro, Color.parseColor(o.getColor()));
        if (!TextUtils.isEmpty(o.getChineseName())) {
            // When both names exist they are joined with no separator.
            holder.setText(R.id.tv_dealer_rank_name, o.getEnglishName() + o.getChineseName());
        } else {
            holder.setText(R.id.tv_dealer_rank_name, o.getEnglishName());
        }
        holder.setVisible(R.id.iv_bg, true);
        holder.setVisible(R.id.ll_top, false);
        //设置标签
        HashMap<Integer, List<String>> map = o.getLabelsMap();
        // When the map is null, none of the label views are touched in this bind.
        if (map != null) {
            // A non-empty map shows the labels on a single line, cut with an ellipsis. An empty
            // map hides the four detail text views.
            if (map.size() > 0) {
                StringBuilder labelString = RegulatorController.getStringByLabelHashMap(map);
                industry.setEllipsize(TextUtils.TruncateAt.END);
                industry.setMaxLines(1);
                industry.setVisibility(View.VISIBLE);
                industry.setText(labelString.toString());
            } else {
                holder.setVisible(R.id.tv_dealer_rank_time, false);
                holder.setVisible(R.id.tv_dealer_rank_industry, false);
                holder.setVisible(R.id.tv_dealer_rank_dealer, false);
                holder.setVisible(R.id.tv_dealer_rank_supervise, false);
            }
        }
        // Slogan rows hide the rank badge, show the slogan and use a gold line with the paihang_bg
        // background.
        if (!TextUtils.isEmpty(o.getSlogan())) {
            holder.setVisible(R.id.rl_back, false);
            holder.setVisible(R.id.tv_text, true);
            holder.setBackgroundColor(R.id.bg_line, Color.parseColor("#e2ab35"));
            holder.setBackgroundRes(R.id.rl_bg, R.drawable.paihang_bg);
            holder.setBackgroundRes(R.id.iv_regulator_item_bg_daili, R.drawable.shape_collect_round_disable);
            holder.setText(R.id.tv_text, o.getSlogan());
        } else {
            holder.setVisible(R.id.rl_back, true);
            holder.setVisible(R.id.tv_text, false);
            // The first three ranked rows get the jin_first badge and the rest get hui_first.
            // Example: with tui_index 2, positions 2 to 4 (ranks 1 to 3) are gold and position 5
            // (rank 4) is gray.
            if (position - tui_index < 3) {
                holder.setBackgroundRes(R.id.rl_back, R.mipmap.jin_first);
            } else {
                holder.setBackgroundRes(R.id.rl_back, R.mipmap.hui_first);
            }
            holder.setBackgroundRes(R.id.iv_regulator_item_bg_daili, R.drawable.shape_qijian_round_disable);
            // A white background and a light line are set explicitly, so a recycled row that was a
            // slogan row loses that style.
            holder.setBackgroundColor(R.id.rl_bg, Color.parseColor("#ffffff"));
            holder.setBackgroundColor(R.id.bg_line, Color.parseColor("#e5e5e5"));
            // Rank shown is position - tui_index + 1; position 2 with tui_index 2 shows "1".
            holder.setText(R.id.iv_dealer_rank_icon, position - tui_index + 1 + "");
        }
        //设置logo图标
        GlideApp.with(QijianDianActivity.this).load(o.getImages().getLOGO().getUrl()).placeholder(R.mipmap.jiaoyishang_moren).into(iv_regulator_item_bg_daili);
    }


    //请求第一页数据
    private void InitData() {
        // When online, page one is requested with reply code 4; when offline, only the
        // network-error view is shown.
        if (NetworkUtil.isNetworkConnected(this)) {
            NetworkConnectionController.GetQiJianDian(1, 50, handler, 4);
        } else {
            rl_wangluo.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        // Glide loads are paused and resumed with the activity so images do not load while it is
        // in the background.
        Glide.with(this).resumeRequests();
        // EventBus throws if the same subscriber registers twice, so both register and unregister
        // check isRegistered first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onResume();


    }

    @Override
    protected void onPause() {
        Glide.with(this).pauseRequests();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Unregisters, deletes any screenshot file, cancels a pending screenshot task and queued
        // what 1 and 3 messages, then removes the activity from AppManager.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        deletePhoto();
        handler.removeCallbacks(isLoadViewDataTask);
        handler.removeMessages(1);
        handler.removeMessages(3);
        AppManager.getInstance().killActivity(this);
    }

    /**
     * Created while the activity is built on the main thread, so handleMessage runs on the main
     * thread and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            // what -3 and -1 are the failure callbacks. Both hide the loading view and show the
            // network-error view. For what 4 and 5, a reply whose arg1 is not 200 leaves the list as it is.
            if (what != -3 && what != -1) {
                // what 6162 is the screenshot result; every other non-failure code goes to the
                // list branches below.
                if (what != 6162) {
                    if (what != 4) {
                        if (what == 5 || what == -5) {
                            // A what 5 reply closes the load-more footer as successful and -5
                            // closes it as failed.
                            refresh_view.finishLoadMore(what == 5);
                        }
                        // Unlike page one, listbeanall is not cleared and tui_index is not
                        // recounted; new items are appended after the current ones.
                        if (what == 5 && message.arg1 == 200) {
                            //更多请求数据成功，添加到原有的数据源，刷新
                            try {
                                String  data = message.obj.toString();
                                JSONObject json = new JSONObject(data);
                                String stringData = message.obj.toString();
                                List<QijianDianEntity.ContentBean.ResultBean.ItemsBean> itemlists = GsonUtil.stringToObject(stringData, QijianDianEntity.class).getContent().getResult().getItems();
                                // The total is refreshed from each page, so the next load-more
                                // decision uses the newest server count.
                                total = json.getJSONObject("Content").getJSONObject("result").getString("total");
                                JSONArray itemslist = json.getJSONObject("Content").getJSONObject("result").getJSONArray("items");
                                listbean = (List<QijianDianEntity.ContentBean.ResultBean.ItemsBean>) RegulatorController.saveLabelList(itemlists, itemslist);
                                //请求成功后隐藏loading,添加数据到原有的数据源，刷新控件
                                rl_trader_loading.setVisibility(View.GONE);
                                refresh_view.setVisibility(View.VISIBLE);
                                if (listbean != null && listbean.size() > 0) {
                                    refresh_view.setVisibility(View.VISIBLE);
                                    rl_no_data.setVisibility(View.GONE);
                                    listbeanall.addAll(listbean);
                                    SetData();
                                } else if (listbeanall.isEmpty()) {
                                    refresh_view.setVisibility(View.GONE);
                                    rl_no_data.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {

                            }
                        }
                    } else if (message.arg1 == 200) {
                        //**********获取交易商列表成功，置loading图为消失状态。
                        try {
                            String data = message.obj.toString();
                            JSONObject json = new JSONObject(data);
                            String stringData = message.obj.toString();
                            List<QijianDianEntity.ContentBean.ResultBean.ItemsBean> itemlists = GsonUtil.stringToObject(stringData, QijianDianEntity.class).getContent().getResult().getItems();
                            total = json.getJSONObject("Content").getJSONObject("result").getString("total");
                            // Clearing before the append makes a page-one reply replace whatever
                            // was loaded, including appended pages.
                            listbeanall.clear();
                            JSONArray itemslist = json.getJSONObject("Content").getJSONObject("result").getJSONArray("items");
                            listbean = (List<QijianDianEntity.ContentBean.ResultBean.ItemsBean>) RegulatorController.saveLabelList(itemlists, itemslist);
                            //请求成功后隐藏loading
                            rl_trader_loading.setVisibility(View.GONE);
                            refresh_view.setVisibility(View.VISIBLE);
                            if (listbean != null && listbean.size() > 0) {
                                refresh_view.setVisibility(View.VISIBLE);
                                rl_no_data.setVisibility(View.GONE);
                                listbeanall.addAll(listbean);
                                tui_index = 0;
                                // Counts slogan items across the whole new list; the rank numbers
                                // in contentConvertFun depend on this count being set before
                                // SetData runs.
                                for (int i = 0; i < listbeanall.size(); i++) {
                                    if (!TextUtils.isEmpty(listbeanall.get(i).getSlogan())) {
                                        tui_index++;
                                    }
                                }
                                SetData();
                            } else {
                                refresh_view.setVisibility(View.GONE);
                                rl_no_data.setVisibility(View.VISIBLE);
                            }
                            // The raw reply is cached only after it parses, including replies with
                            // no items, so GetAcheData can draw it on the next launch.
                            mCache.put("qijiandian_data", data);
                        } catch (Exception e) {
                            // A page-one reply that cannot be parsed is shown as a network error.
                            rl_trader_loading.setVisibility(View.GONE);
                            rl_wangluo.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    //********截屏成功回调,加载界面分享*************
                    try {
                        // isDestroyed is set by the back key and the back button. It stops a screenshot that
                        // finishes after back was pressed from opening the share screen.
                        if (!isDestroyed) {
                            // Stores the path so deletePhoto can remove the file later.
                            filepath = message.obj.toString();
                            Intent intent = new Intent();
                            intent.putExtra("filepath", filepath);
                            rl_trader_loading.setVisibility(View.GONE);
                            // Opens MyPhotoActivity for a result with request code 1, passing the
                            // path as the "filepath" extra.
                            jumpActivity(MyPhotoActivity.class, intent, true, 1);
                        }
                    } catch (Exception e) {

                    }
                }
            } else {
                //********失败回调,隐藏loading图*************
                try {
                    rl_trader_loading.setVisibility(View.GONE);
                    rl_wangluo.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            }
        }
    };

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Three targets: the back button closes the screen, the screenshot icon starts a capture,
        // and the network-error view retries. Any other id does nothing.
        int id = v.getId();
        if (id != R.id.iv_regulator_head_fanhui) {
            if (id != R.id.iv_trader_screenshot) {
                if (id == R.id.rl_wangluo) {
                    if (NetworkUtil.isNetworkConnected(this)) {
                        // The retry hides the error view and requests page one again; when still
                        // offline, only a toast is shown.
                        rl_wangluo.setVisibility(View.GONE);
                        refresh_view.setVisibility(View.VISIBLE);
                        InitData();
                    } else {
                        DUtils.toastShow(R.string.wangluotishi);
                    }
                }
            } else {
                //截屏
                rl_trader_loading.setVisibility(View.VISIBLE);
                // The task gets the current filepath, the layout and the list to capture, and the
                // handler, through which its result arrives as what 6162.
                isLoadViewDataTask = new LoadViewDataTask(filepath, ll_1, pl_shoucang_list, handler, this, rl_trader_loading);
                //延时执行截屏任务
                handler.postDelayed(isLoadViewDataTask, 100);
            }
        } else {
            // The same steps as the back key: the flag blocks a late screenshot, the file is
            // removed and the activity is closed through AppManager.
            isDestroyed = true;
            deletePhoto();
            AppManager.getInstance().killActivity(this);
        }
    }

    /**
     * 界面跳转
     *
     * @param clazz       目标Activity.class
     * @param intent      携带的Intent
     * @param b           是否获取结果
     * @param requestCode requestCode
     */
    private void jumpActivity(Class<? extends Activity> clazz, Intent intent, boolean b, int requestCode) {
        // A null intent is replaced, so callers may pass no extras.
        if (null == intent) {
            intent = new Intent();
        }
        intent.setClass(this, clazz);
        // When b is true the target is started for a result with requestCode; otherwise it is
        // started plainly.
        if (b)
            startActivityForResult(intent, requestCode);
        else
            startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Setting the flag and deleting the file happen before super handles the key and closes
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isDestroyed = true;
            deletePhoto();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing when no screenshot was taken; the result of delete is ignored.
     */
    private void deletePhoto() {
        if (filepath != null) {
            File file = new File(filepath);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
