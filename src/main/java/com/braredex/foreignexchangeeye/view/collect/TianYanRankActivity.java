/*
 * Shows a ranking screen: a horizontal strip of categories on top and, below it, a list of ranked
 * entries for the selected category. On create, JSON cached in ACache is shown first, then two
 * requests refresh the strip and the list; replies reach the main-thread Handler, which parses
 * them, caches some of them and rebinds the adapters. Tapping a strip item requests that item's
 * ranking, and pull-to-refresh re-requests the ranking for the item at my_postion. The share
 * button runs a LoadViewDataTask whose saved image path comes back through the handler and opens
 * MyPhotoActivity; leaving the screen deletes that file.
 */
package com.braredex.foreignexchangeeye.view.collect;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.collect.RankAdapter;
import com.braredex.foreignexchangeeye.adapter.first.MyAdapter;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.entity.collect.RankEntity_first;
import com.braredex.foreignexchangeeye.entity.collect.Rank_top;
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
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableMyListView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.HorizontalListView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class TianYanRankActivity extends AppCompatActivity implements View.OnClickListener {

    private ScrollView sv_trader_agent; //分享按钮截屏区域
    private RelativeLayout rl_no_data;
    private HorizontalListView main_hlv;//滑动按钮
    private ACache mCache;//数据本地缓存对象
    private MyAdapter my_adapter;
    private SmartRefreshLayout refresh_view;//刷新控件
    private ClassicsHeader classicsHeader;
    private PullableMyListView pl_shoucang_list;//主要listView获得控件
    private LinearLayout ll_1,iv_regulator_head_fanhui;//截图区域,返回按钮
    private boolean isDestroyed = false;
    private String filepath; //截图文件路径
    private Rank_top rank_top; //第一个滑动的数据
    /**
     * Index into rank_top's result list for the selected strip item; the handler resets it to 0
     * when a new list is shorter, so refresh can index with it.
     */
    private int my_postion = 0; //第一个滑动序号
    private RelativeLayout rl_wangluo,rl_trader_loading;//网络请求失败区域
    private ImageView iv_trader_loading,iv_trader_screenshot; //执行加载动画,分享截屏点击按钮
    /**
     * Kept so onDestroy can remove a screenshot task that is still pending.
     */
    private Runnable isLoadViewDataTask;
    /**
     * List behind the current RankAdapter; it is replaced together with the adapter, so list item
     * clicks index the rows on screen.
     */
    private List<RankEntity_first.ContentBean.ResultBean> listbean;
    private CommonAdapter<RankEntity_first.ContentBean.ResultBean> adapter;
    /**
     * Registered only between onResume and onPause, so events sent while paused are not received.
     * A type 1 event with network hides the error panel, reloads both requests and moves the strip
     * selection back to the first item, resetting my_postion to match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (event.m_nType==1){
            if (NetworkUtil.isNetworkConnected(this)){
                rl_wangluo.setVisibility(View.GONE);
                InitData();
                if (my_adapter != null) {
                    my_postion = 0;
                    my_adapter.setSeclection(0);
                    my_adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); //键盘弹出时平移界面
        setContentView(R.layout.rank_first_layout);
        DUtils.statusBarCompat(this,false);
        // InitView must run first, because it creates mCache and the views that the cache step
        // writes into.
        InitView();//初始化控件
        // Cached data is shown before the network replies, so a returning user sees the last
        // ranking at once.
        GetAcheData();//读取自定义本地缓存
        InitData();//联网获取数据
    }

    //获取本地自定义缓存数据,然后拿去解析,并适配显示
    private void GetAcheData() {
        // Same key that handler case 1 writes after a successful strip reply; when it is empty,
        // the strip stays unset until the network answers.
        String result = mCache.getAsString("Tianyan_PaiHang_data");
        if (!TextUtils.isEmpty(result)) {
            try {
                Gson gson = new Gson();
                rank_top = gson.fromJson(result, Rank_top.class);
                // A cached reply without the success flag is ignored, and the loading animation
                // stays up. Any parse exception is swallowed the same way.
                if (rank_top.getContent().isSucceed()) {
                    rl_trader_loading.setVisibility(View.GONE);//隐藏加载动画
                    if (my_adapter == null) {
                        my_adapter = new MyAdapter(this,rank_top.getContent().getResult());
                        main_hlv.setAdapter(my_adapter);
                        my_adapter.setSeclection(0);//显示第一滑动
                    } else {
                        my_adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {}
        }

        // Same key that handler case 3 writes; the block below mirrors cases 3 and 4, and any
        // failure is swallowed, leaving the list untouched.
        String paihang_first_json = mCache.getAsString("paiHang_first");

        try {
            JSONObject temp_object = new JSONObject(paihang_first_json);
            // The reply is parsed twice, once by Gson into typed beans and once by org.json into
            // the raw result array. saveLabelList receives both, and its return is cast back to
            // the bean list.
            List<RankEntity_first.ContentBean.ResultBean> result_bean = GsonUtil.stringToObject(paihang_first_json, RankEntity_first.class).getContent().getResult();
            JSONArray Content_array = temp_object.getJSONObject("Content").getJSONArray("result");
            listbean = (List<RankEntity_first.ContentBean.ResultBean>) RegulatorController.saveLabelList(result_bean, Content_array);
            rl_trader_loading.setVisibility(View.GONE);
            // The layout is shown first and hidden again below when the list is empty, so an empty
            // result leaves only rl_no_data visible.
            refresh_view.setVisibility(View.VISIBLE);
            if (listbean != null && listbean.size() > 0) {
                refresh_view.setVisibility(View.VISIBLE);
                rl_no_data.setVisibility(View.GONE);
                RankAdapter rankAdapter = new RankAdapter(this,listbean,2);
                pl_shoucang_list.setAdapter(rankAdapter);

            } else {
                refresh_view.setVisibility(View.GONE);
                rl_no_data.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // Only arg1 equal to 200 is processed; any other value leaves the screen as it
                    // was.
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();

                        try {

                            Gson gson = new Gson();
                            Rank_top reply = gson.fromJson(result, Rank_top.class);
                            // rank_top is only replaced by a successful reply, so a failed refresh
                            // keeps the old strip and the codes that taps and refresh read.
                            if (reply.getContent().isSucceed()) {
                                rank_top = reply;
                                mCache.put("Tianyan_PaiHang_data", result);
                                rl_trader_loading.setVisibility(View.GONE);//隐藏加载动画
                                // The strip adapter is rebuilt on each good reply, so it always
                                // shows the list that taps index into.
                                if (my_adapter == null) {
                                    my_adapter = new MyAdapter(TianYanRankActivity.this, rank_top.getContent().getResult());
                                    main_hlv.setAdapter(my_adapter);
                                    my_adapter.setSeclection(0);//显示第一滑动
                                } else {
                                    my_adapter = new MyAdapter(TianYanRankActivity.this, rank_top.getContent().getResult());
                                    main_hlv.setAdapter(my_adapter);
                                    // Example: with item 5 selected and a new list of 3 items,
                                    // my_postion becomes 0, so the selection and later
                                    // get(my_postion) stay in range.
                                    if (my_postion >= rank_top.getContent().getResult().size()) {
                                        my_postion = 0;
                                    }
                                    my_adapter.setSeclection(my_postion);
                                }
                            }

                        } catch (Exception e) {
                        }
                    }


                    break;
                case -3:
                case -1:
                    try {
                        // Only hides the overlay; data already on screen is left in place.
                        rl_trader_loading.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                    break;
                case 3:
                    if (msg.arg1 == 200) {
                        // Reply to the initial load and to pull-to-refresh; the same parse and
                        // bind steps as GetAcheData.
                        String paihang_first_json = msg.obj.toString();
                        try {
                            JSONObject temp_object = new JSONObject(paihang_first_json);
                            List<RankEntity_first.ContentBean.ResultBean> result_bean = GsonUtil.stringToObject(paihang_first_json, RankEntity_first.class).getContent().getResult();
                            JSONArray Content_array = temp_object.getJSONObject("Content").getJSONArray("result");
                            listbean = (List<RankEntity_first.ContentBean.ResultBean>) RegulatorController.saveLabelList(result_bean, Content_array);
                            rl_trader_loading.setVisibility(View.GONE);
                            refresh_view.setVisibility(View.VISIBLE);
                            if (listbean != null && listbean.size() > 0) {
                                refresh_view.setVisibility(View.VISIBLE);
                                rl_no_data.setVisibility(View.GONE);
                                RankAdapter rankAdapter = new RankAdapter(TianYanRankActivity.this,listbean,2);
                                pl_shoucang_list.setAdapter(rankAdapter);

                            } else {
                                refresh_view.setVisibility(View.GONE);
                                rl_no_data.setVisibility(View.VISIBLE);
                            }
                            // The cache is written only after binding succeeds, so a reply that
                            // fails to parse never replaces the cached ranking.
                            mCache.put("paiHang_first", paihang_first_json);

                        } catch (Exception e) {
                        }
                    }

                    break;
                case 4:
                    if (msg.arg1 == 200) {
                        // Reply to a strip tap. It binds like case 3 but is not cached, so the
                        // cache only holds replies that arrived as code 3.
                        String paihang_first_json = msg.obj.toString();
                        try {
                            JSONObject temp_object = new JSONObject(paihang_first_json);
                            List<RankEntity_first.ContentBean.ResultBean> result_bean = GsonUtil.stringToObject(paihang_first_json, RankEntity_first.class).getContent().getResult();
                            JSONArray Content_array = temp_object.getJSONObject("Content").getJSONArray("result");
                            listbean = (List<RankEntity_first.ContentBean.ResultBean>) RegulatorController.saveLabelList(result_bean, Content_array);
                            rl_trader_loading.setVisibility(View.GONE);
                            refresh_view.setVisibility(View.VISIBLE);
                            if (listbean != null && listbean.size() > 0) {
                                refresh_view.setVisibility(View.VISIBLE);
                                rl_no_data.setVisibility(View.GONE);
                                RankAdapter rankAdapter = new RankAdapter(TianYanRankActivity.this,listbean,2);
                                pl_shoucang_list.setAdapter(rankAdapter);

                            } else {
                                refresh_view.setVisibility(View.GONE);
                                rl_no_data.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                        }
                    }



                    break;
                case 6162:
                    try {
                        // isDestroyed is set when the user leaves, so a screenshot that finishes
                        // afterwards does not open the photo screen.
                        if (!isDestroyed) {//判断是否退出界面
                            // The path is stored so that later share taps reuse this file instead
                            // of capturing again, until a strip tap clears it.
                            filepath = msg.obj.toString();
                            Intent intent = new Intent();
                            intent.putExtra("filepath", filepath);
                            rl_trader_loading.setVisibility(View.GONE);//隐藏加载动画
                            jumpActivity(MyPhotoActivity.class, intent, true, 1);
                        }
                    } catch (Exception e) {
                        String mess = e.toString();
                    }
                    break;

                default:
                    break;
            }

        }

        ;
    };

    @Override
    protected void onResume() {
        Glide.with(this).resumeRequests();
        // The check avoids registering twice, because EventBus rejects a second registration of
        // the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Glide image loads are paused while the screen is hidden and resumed in onResume.
        Glide.with(this).pauseRequests();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Drops the pending screenshot task and queued strip and ranking replies, so they do not
        // update views after destroy.
        handler.removeCallbacks(isLoadViewDataTask);
        handler.removeMessages(1);
        handler.removeMessages(3);
        AppManager.getInstance().killActivity(this);
    }

    private void InitView() {
        sv_trader_agent = (ScrollView) findViewById(R.id.sv_trader_agent);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        main_hlv = (HorizontalListView) findViewById(R.id.main_hlv);
        // my_adapter and rank_top are only set together from the same reply, so a strip item can
        // only be tapped once rank_top holds its list.
        main_hlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Scrolls back to the top so the new ranking is seen from its first row.
                sv_trader_agent.scrollTo(0,0);//滑动回原来位置
                my_adapter.setSeclection(position);
                my_adapter.notifyDataSetChanged();//选中滑动点
                my_postion = position;
                // Clearing the path makes the next share capture the newly selected ranking
                // instead of reusing the old image.
                filepath = null;
                // Requests the ranking for the tapped item's code; the reply is handled as case 4.
                NetworkConnectionController.GetJiaoyiShang_rank(handler,rank_top.getContent().getResult().get(position).getCode(),4);

            }
        });
        mCache = ACache.get(this);
        rl_no_data = (RelativeLayout) findViewById(R.id.rl_no_data);
        iv_trader_screenshot = (ImageView) findViewById(R.id.iv_trader_screenshot);
        iv_trader_screenshot.setOnClickListener(this);
        rl_trader_loading = (RelativeLayout) findViewById(R.id.rl_trader_loading);
        rl_wangluo = (RelativeLayout) findViewById(R.id.rl_wangluo);
        rl_wangluo.setOnClickListener(this);
        iv_trader_loading = (ImageView) findViewById(R.id.iv_trader_loading);
        // The animation starts at once; whichever arrives first, cached data or a reply, hides the
        // overlay around it.
        iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        ((AnimationDrawable) iv_trader_loading.getDrawable()).start();
        refresh_view = (SmartRefreshLayout) findViewById(R.id.refresh_view);
        classicsHeader = new ClassicsHeader(this);
        classicsHeader.setEnableLastTime(false);//不显示刷新时间
        refresh_view.setEnableAutoLoadMore(true);//自动加载更多
        refresh_view.setRefreshHeader(classicsHeader);
        refresh_view.setRefreshFooter(new SmartFooter(this));
        refresh_view.setHeaderHeight(35);//刷新头部高度35dp
        refresh_view.setFooterHeight(35);//加载头布高度35dp
        refresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Without network the refresh ends as failed and nothing is requested.
                if (!NetworkUtil.isNetworkConnected(TianYanRankActivity.this)){
                    refresh_view.finishRefresh(false);
                }else {
                    try {
                        // Before the strip has loaded there is no code to send, so the refresh
                        // only closes. An out-of-range index is swallowed by the catch.
                        if (rank_top!=null && rank_top.getContent()!=null) {
                            NetworkConnectionController.GetJiaoyiShang_rank(handler,rank_top.getContent().getResult().get(my_postion).getCode(),3);
                        }

                    }catch (Exception e){e.toString();}
                    // Marks the refresh done at once, without waiting for the reply, which later
                    // rebinds the list through case 3.
                    refresh_view.finishRefresh(true);
                }

            }
        });
        refresh_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Only closes the load-more indicator, as success or failure by network state; no
                // further page is requested.
                if (!NetworkUtil.isNetworkConnected(TianYanRankActivity.this)){
                    refresh_view.finishLoadMore(false);
                }else {

                    refresh_view.finishLoadMore(true);
                }
            }
        });
        pl_shoucang_list = (PullableMyListView) findViewById(R.id.pl_shoucang_list);//主要listView获得控件
        pl_shoucang_list.setCanPullUp(false);
        pl_shoucang_list.setCanPullDown(true);
        iv_regulator_head_fanhui = (LinearLayout) findViewById(R.id.iv_regulator_head_fanhui);
        iv_regulator_head_fanhui.setOnClickListener(this);
        pl_shoucang_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the entry's detail screen with its trader code; listbean matches the bound
                // rows because both are set together.
                BasicUtils.Myonclick(TianYanRankActivity.this, listbean.get(position).getTraderCode(), MergeTraderActivity.class);

            }
        });



    }

    private void InitData() {
        if (NetworkUtil.isNetworkConnected(this)){
            // Starts the strip request with code 1 and the ranking request with an empty code and
            // code 3; the handler cases with those numbers take the replies.
            NetworkConnectionController.GetTianYan_Fenshu(handler,1);
            NetworkConnectionController.GetJiaoyiShang_rank(handler,"", 3);
        }else {
            // Without network only the retry panel appears; data already shown from the cache
            // stays.
            rl_wangluo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_trader_screenshot:
                rl_trader_loading.setVisibility(View.VISIBLE);
                // The first tap captures after 100 ms and the path returns through case 6162.
                // Later taps reuse the saved file and open MyPhotoActivity at once.
                if (filepath == null) {
                    isLoadViewDataTask = new LoadViewDataTask(filepath,ll_1,sv_trader_agent,handler,this,rl_trader_loading);
                    handler.postDelayed(isLoadViewDataTask,100);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("filepath", filepath);
                    rl_trader_loading.setVisibility(View.GONE);
                    jumpActivity(MyPhotoActivity.class, intent, true, 1);
                }
                break;

            case R.id.iv_regulator_head_fanhui:
                // Set before cleanup so a screenshot still in progress cannot open the photo
                // screen after leaving.
                isDestroyed = true;
                deletePhoto();
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.rl_wangluo:
                // The retry panel reloads only when network is back; otherwise it shows a toast
                // and stays visible.
                if (NetworkUtil.isNetworkConnected(TianYanRankActivity.this)){
                    rl_wangluo.setVisibility(View.GONE);
                    refresh_view.setVisibility(View.VISIBLE);
                    InitData();
                }else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
        }
    }


    /**
     * When the flag is true it starts the target for a result with the given request code,
     * otherwise with a plain start. This activity is not finished here in either case.
     */
    private void jumpActivity(Class c, Intent i, boolean isFinish, int request) {

        // A null intent is replaced, so callers may pass no extras.
        if(i == null){
            i = new Intent();
        }
        i.setClass(this,c);
        if(isFinish){
            startActivityForResult(i,request);
        }else {
            startActivity(i);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the same cleanup as the on-screen back button, and the default
        // handling then closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isDestroyed = true;
            deletePhoto();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 删除截屏文件
     */
    private void deletePhoto() {
        // Does nothing when no screenshot was taken; the result of delete is not checked.
        if (filepath != null) {
            File file = new File(filepath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Binds one ranked entry to a row of a recycler ViewHolder. newMax is the zero-based rank that
     * sets the badge number and its background.
     */
    private void contentConvertFun(ViewHolder holder, RankEntity_first.ContentBean.ResultBean temp, int postion, int newMax) {
        View iv_dealer_rank_item_icon_pro = holder.getView(R.id.iv_dealer_rank_item_icon_pro);
        View iv_dealer_rank_icon = holder.getView(R.id.iv_dealer_rank_icon);
        View tv_dealer_rank_name = holder.getView(R.id.tv_dealer_rank_name);
        View tv_dealer_rank_grade_num = holder.getView(R.id.tv_dealer_rank_grade_num);
        View tv_dealer_rank_time = holder.getView(R.id.tv_dealer_rank_time);
        View tv_dealer_rank_industry = holder.getView(R.id.tv_dealer_rank_industry);
        View tv_dealer_rank_dealer = holder.getView(R.id.tv_dealer_rank_dealer);
        View tv_dealer_rank_supervise = holder.getView(R.id.tv_dealer_rank_supervise);
        ImageView iv_regulator_item_bg_daili = holder.getView(R.id.iv_regulator_item_bg_daili);
        View rl_back = holder.getView(R.id.rl_back);
        View v_1 = holder.getView(R.id.v_1);
        View v_2 = holder.getView(R.id.v_2);
        View v_3 = holder.getView(R.id.v_3);
        View tv_sum = holder.getView(R.id.tv_sum);
        View ll_zuan = holder.getView(R.id.ll_zuan);

        holder.setText(R.id.iv_dealer_rank_item_icon_pro, temp.getAnnotation());
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse, so
        // the entry's color must be a valid color string.
        holder.setBackgroundColor(R.id.iv_dealer_rank_item_icon_pro, Color.parseColor(temp.getColor()));
        // The English name is always shown, with the Chinese name appended directly when present.
        if (!TextUtils.isEmpty(temp.getChineseName())) {
            holder.setText(R.id.tv_dealer_rank_name, temp.getEnglishName()+temp.getChineseName());
        } else {
            holder.setText(R.id.tv_dealer_rank_name, temp.getEnglishName());
        }
        double score = temp.getScore();
        // Scores at or below 0.0001, including zero and negatives, show "0.00"; larger scores are
        // formatted by getGradeStr.
        if (score > 0.0001) {
            holder.setText(R.id.tv_dealer_rank_grade_num, "" + RegulatorController.getGradeStr(score));
        } else {
            holder.setText(R.id.tv_dealer_rank_grade_num, "0.00");
        }


        holder.setVisible(R.id.ll_zuan, false);

        HashMap<Integer, List<String>> labelsMap = temp.getLabelsMap();
        // A null map leaves label visibility as it was; an empty map hides all four label views.
        if (labelsMap != null){
            if (labelsMap.size() > 0){
                // Keys 0 to 3 fill industry, time, dealer and supervise in order, showing the
                // first string of each key and the separators before it. Example: size 2 fills
                // industry and time and shows v_1. Keys above 3 are ignored.
                for (int j=0;j<labelsMap.size();j++){
                    if (j == 0){
                        holder.setVisible(R.id.tv_dealer_rank_industry, true);
                        holder.setText(R.id.tv_dealer_rank_industry, labelsMap.get(j).get(0));
                    } else if (j == 1){
                        holder.setVisible(R.id.v_1, true);
                        holder.setVisible(R.id.tv_dealer_rank_time, true);
                        holder.setText(R.id.tv_dealer_rank_time, labelsMap.get(j).get(0));
                    } else if (j == 2){
                        holder.setVisible(R.id.v_1, true);
                        holder.setVisible(R.id.tv_dealer_rank_dealer, true);
                        holder.setVisible(R.id.v_2, true);
                        holder.setText(R.id.tv_dealer_rank_dealer, labelsMap.get(j).get(0));
                    } else if (j == 3){
                        holder.setVisible(R.id.v_1, true);
                        holder.setVisible(R.id.v_3, true);
                        holder.setVisible(R.id.v_2, true);
                        holder.setVisible(R.id.tv_dealer_rank_supervise, true);
                        holder.setText(R.id.tv_dealer_rank_supervise, labelsMap.get(j).get(0));
                    }
                }
            }else{
                holder.setVisible(R.id.tv_dealer_rank_time, false);
                holder.setVisible(R.id.tv_dealer_rank_industry, false);
                holder.setVisible(R.id.tv_dealer_rank_dealer, false);
                holder.setVisible(R.id.tv_dealer_rank_supervise, false);
            }
        }



            holder.setVisible(R.id.rl_back, true);//设置背景色
            // The first three ranks (newMax 0 to 2) get the gold background and all later ones the
            // grey one; the badge shows newMax plus 1, so newMax 0 reads "1".
            if (newMax < 3) {
                holder.setBackgroundRes(R.id.rl_back, R.mipmap.jin_first);
            } else {
                holder.setBackgroundRes(R.id.rl_back, R.mipmap.hui_first);
            }
            holder.setText(R.id.iv_dealer_rank_icon, "" + (newMax + 1));

        // The logo is loaded with a default image shown until it arrives.
        GlideApp.with(this).load(temp.getImages().getLOGO().getUrl()).placeholder(R.mipmap.jiaoyishang_moren).into(iv_regulator_item_bg_daili);
    }

}
