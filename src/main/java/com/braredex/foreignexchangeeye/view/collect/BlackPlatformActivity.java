/*
 * Shows a two-part screen: a horizontal strip of items from one request (message 1) and a ranked
 * list below it (message 4). The screen is filled first from ACache strings, then from network
 * replies that all arrive through the single Handler field. onCreate must call InitView before
 * GetAcheData, because InitView creates mCache and looks up every view that the other methods
 * touch. The selected strip index lives in my_postion, and pull-to-refresh reuses it to request
 * the matching list again. Screenshot results come back as message 6162 and open MyPhotoActivity,
 * and the screenshot file is deleted on back, on strip changes and on destroy.
 */
package com.braredex.foreignexchangeeye.view.collect;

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
import com.braredex.foreignexchangeeye.adapter.first.BackMyAdapter;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.entity.collect.RankEntity_first;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.BlackEntity;
import com.braredex.foreignexchangeeye.service.LoadViewDataTask;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.MyBasic;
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

/**
 * description：黑名单
 * 文件名：com.braredex.foreignexchangeeye.view.collect.BlackPlatformActivity.java
 */

public class BlackPlatformActivity extends AppCompatActivity implements View.OnClickListener
{
    private ImageView iv_trader_screenshot,iv_trader_loading;
    private LinearLayout ll_1,iv_regulator_head_fanhui;
    private RelativeLayout rl_no_data,rl_trader_loading,rl_wangluo;
    private ScrollView sv_trader_agent;
    private HorizontalListView main_hlv;
    private ACache mCache;
    /**
     * Holds the most recent screenshot runnable so that onDestroy can remove it from the handler
     * if it has not run yet.
     */
    private Runnable isLoadViewDataTask;
    private ClassicsHeader classicsHeader;
    private PullableMyListView pl_shoucang_list; //用listview显示；分类
    private SmartRefreshLayout refresh_view;//刷新控件
    /**
     * Rows shown in pl_shoucang_list; the row click reads the trader code at the same position
     * from this list, so it is replaced whenever a new RankAdapter is set.
     */
    private List<RankEntity_first.ContentBean.ResultBean> listbean;
    private CommonAdapter<RankEntity_first.ContentBean.ResultBean> adapter;
    /**
     * Last parsed strip response; strip clicks and pull-to-refresh take their request id from
     * getContent().getResult() at the selected index, and it stays null until a cached or network
     * strip payload parses.
     */
    private BlackEntity rank_top;
    /**
     * Set by the back key and the header back button; read when a screenshot result arrives.
     */
    private boolean isDestroyed = false;
    /**
     * Set from message 6162 and passed to each new LoadViewDataTask; deletePhoto removes the file
     * it names.
     */
    private String filepath; //截屏的图片真实路径
    private BackMyAdapter my_adapter;
    /**
     * Index of the highlighted strip item; reset to 0 on reconnect so that it matches the
     * adapter's selection.
     */
    private int my_postion=0;
    //接收event事件，网络已连接时重新请求数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent)
    {
        // Only type 1 events are handled, and only when a connection is really present; the
        // reload, the index reset and the strip highlight reset happen together so that refresh
        // and the highlight agree on item 0.
        if (messageEvent.m_nType == 1)
        {
            if (NetworkUtil.isNetworkConnected(this))
            {
                rl_wangluo.setVisibility(View.GONE);
                InitData();
                my_postion=0;
                if (my_adapter != null) {
                    my_adapter.setSeclection(0);
                    my_adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered with AppManager here and removed through killActivity in
        // onDestroy and in the header back button.
        AppManager.getInstance().addActivity(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.black_layout);
        DUtils.statusBarCompat(BlackPlatformActivity.this,false);
        //初始化
        InitView();
        //获缓存中的数据
        GetAcheData();
        //请求网络
        InitData();
    }
    //获缓存中的数据
    private void    GetAcheData()
    {
        // This key is written only by handler case 1 after a successful strip reply, so a cached
        // value reaching here was once a success payload.
        String heiPingTai_ALL_data = mCache.getAsString("Tianyan_HeiPaiHang_data");
        /**
         * 获取本地天演数据
         */
        if (!TextUtils.isEmpty(heiPingTai_ALL_data))
        {
            try
            {
                Gson gson = new Gson();
                rank_top = gson.fromJson(heiPingTai_ALL_data, BlackEntity.class);
                // A cached payload without the success flag leaves the loading panel visible until
                // a network reply replaces it.
                if (rank_top.getContent().isSucceed()) {
                    rl_trader_loading.setVisibility(View.GONE);
                    // On a fresh screen my_adapter is null, so the cache creates it and selects
                    // item 0; a later case 1 message then takes the notify branch.
                    if (my_adapter == null) {
                        my_adapter = new BackMyAdapter(BlackPlatformActivity.this, rank_top.getContent().getResult());
                        main_hlv.setAdapter(my_adapter);
                        my_adapter.setSeclection(0);
                    } else {
                        my_adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e){

            }
        }
        // Written by handler case 4; if the key is absent the string is null, the JSONObject
        // constructor throws, and the empty catch leaves the views as InitView set them.
        String heiPingTai_first_Data = mCache.getAsString("heiPingTai_first_Data");
        /**
         * 获取黑名单本地数据
         */
        try
        {

            JSONObject root = new JSONObject(heiPingTai_first_Data);
            // The same JSON is read twice, once into beans with Gson and once as the raw
            // Content.result array; saveLabelList gets both and its return is cast back to the
            // bean list.
            RankEntity_first bean = GsonUtil.stringToObject(heiPingTai_first_Data, RankEntity_first.class);
            List<RankEntity_first.ContentBean.ResultBean> result1 = bean.getContent().getResult();
            JSONArray js = root.getJSONObject("Content").getJSONArray("result");
            listbean = (List<RankEntity_first.ContentBean.ResultBean>) RegulatorController.saveLabelList(result1, js);
            rl_trader_loading.setVisibility(View.GONE);
            refresh_view.setVisibility(View.VISIBLE);
            // An empty or null list hides the refresh layout and shows the no-data panel instead.
            if (listbean != null && listbean.size() > 0)
            {
                refresh_view.setVisibility(View.VISIBLE);
                rl_no_data.setVisibility(View.GONE);
                RankAdapter adapter = new RankAdapter(BlackPlatformActivity.this, listbean,1);
                pl_shoucang_list.setAdapter(adapter);
            } else
            {
                refresh_view.setVisibility(View.GONE);
                rl_no_data.setVisibility(View.VISIBLE);
            }
        } catch (Exception e)
        {

        }
    }

    //获取界面的额每个控件
    private void    InitView()
    {
        sv_trader_agent = (ScrollView) findViewById(R.id.sv_trader_agent);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        main_hlv= (HorizontalListView) findViewById(R.id.main_hlv);
        // A strip tap scrolls to the top, moves the highlight, stores the index, deletes the
        // previous screenshot (it captured the old list), then requests the list for the tapped
        // item's id as message 4.
        main_hlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sv_trader_agent.scrollTo(0, 0);
                my_adapter.setSeclection(position);
                my_adapter.notifyDataSetChanged();
                my_postion=position;
                deletePhoto();
                filepath=null;
                NetworkConnectionController.GetJiaoyiShang_Hei(handler,rank_top.getContent().getResult().get(position).getId(),4);

            }
        });
        // mCache is created here, so GetAcheData depends on InitView having already run.
        mCache = ACache.get(this);
        rl_no_data = (RelativeLayout) findViewById(R.id.rl_no_data);
        iv_trader_screenshot = (ImageView) findViewById(R.id.iv_trader_screenshot);
        iv_trader_screenshot.setOnClickListener(this);
        rl_trader_loading= (RelativeLayout) findViewById(R.id.rl_trader_loading);
        rl_wangluo = (RelativeLayout) findViewById(R.id.rl_wangluo);
        rl_wangluo.setOnClickListener(this);
        iv_trader_loading= (ImageView) findViewById(R.id.iv_trader_loading);
        iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        // The cast requires the drawable resource to be an animation-list; any other drawable type
        // makes it throw ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_trader_loading.getDrawable();
        animationDrawable.start();
        refresh_view = (SmartRefreshLayout)findViewById(R.id.refresh_view);
        classicsHeader=new ClassicsHeader(BlackPlatformActivity.this);
        classicsHeader.setEnableLastTime(false);
        refresh_view.setEnableAutoLoadMore(true);//启用列表惯性滑动到底部时自动加载更多
        refresh_view.setRefreshHeader(classicsHeader);
        refresh_view.setRefreshFooter(new SmartFooter(this));
        refresh_view.setHeaderHeight(35);//Header标准高度（显示下拉高度>=标准高度 触发刷新）
        refresh_view.setFooterHeight(35);//Footer标准高度（显示上拉高度>=标准高度 触发加载）
        refresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // When offline, the header ends as failed and nothing is requested.
                if (!NetworkUtil.isNetworkConnected(BlackPlatformActivity.this)) {
                    refresh_view.finishRefresh(false);//传入false表示刷新失败
                } else {
                    try {
                        // The refetch uses the id at my_postion; finishRefresh(true) runs as soon
                        // as the request is queued, not when message 4 arrives. If rank_top is
                        // null or the index is out of range, the catch reports failure.
                        NetworkConnectionController.GetJiaoyiShang_Hei(handler, rank_top.getContent().getResult().get(my_postion).getId(),4);
                        refresh_view.finishRefresh(true);
                    } catch (Exception e) {
                        refresh_view.finishRefresh(false);
                    }
                }
            }
        });//刷新
        refresh_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more requests nothing; it only ends the footer animation, as success when
                // online and as failure when offline.
                if (!NetworkUtil.isNetworkConnected(BlackPlatformActivity.this)) {
                    refresh_view.finishLoadMore(false);
                } else {
                    refresh_view.finishLoadMore(true);
                }
            }
        });//加载更多
        pl_shoucang_list = (PullableMyListView) findViewById(R.id.pl_shoucang_list);
        //listview是否可以上拉刷新
        pl_shoucang_list.setCanPullUp(false);
        //listview是否可以下拉刷新
        pl_shoucang_list.setCanPullDown(true);
        iv_regulator_head_fanhui= (LinearLayout) findViewById(R.id.iv_regulator_head_fanhui);
        iv_regulator_head_fanhui.setOnClickListener(this);
        // position indexes listbean directly, so the adapter and listbean must always be set
        // together, as both loaders do.
        pl_shoucang_list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳到交易商页面
                BasicUtils.Myonclick(BlackPlatformActivity.this,listbean.get(position).getTraderCode(),MergeTraderActivity.class);
            }
        });
    }
    //绑定列表项数据
    private void contentConvertFun(ViewHolder holder, RankEntity_first.ContentBean.ResultBean item, int position, int st) {
        holder.getView(R.id.iv_dealer_rank_item_icon_pro);
        holder.getView(R.id.iv_dealer_rank_icon);
        holder.getView(R.id.tv_dealer_rank_name);
        holder.getView(R.id.tv_dealer_rank_grade_num);
        holder.getView(R.id.tv_dealer_rank_time);
        holder.getView(R.id.tv_dealer_rank_industry);
        holder.getView(R.id.tv_dealer_rank_dealer);
        holder.getView(R.id.tv_dealer_rank_supervise);
        ImageView iv_regulator_item_bg_daili =(ImageView) holder.getView(R.id.iv_regulator_item_bg_daili);
        holder.getView(R.id.rl_back);
        holder.getView(R.id.v_1);
        holder.getView(R.id.v_2);
        holder.getView(R.id.v_3);
        holder.getView(R.id.tv_sum);
        holder.getView(R.id.ll_zuan);
        //设置item图标
        holder.setText(R.id.iv_dealer_rank_item_icon_pro,item.getAnnotation());
        holder.setBackgroundColor(R.id.iv_dealer_rank_item_icon_pro,Color.parseColor(item.getColor()));
        //显示交易商中英文名称
        if (!TextUtils.isEmpty(item.getChineseName()))
        {
            // The two names are joined with no separator; for example, an English name "ABC" and a
            // Chinese name "X" display as "ABCX".
            holder.setText(R.id.tv_dealer_rank_name, (item.getEnglishName() +item.getChineseName()));
        } else
        {
            holder.setText(R.id.tv_dealer_rank_name, item.getEnglishName());
        }
        //显示评分
        double score = item.getScore();
        // Scores at or below 0.0001, including 0 and negatives, display as the literal "0.00"
        // rather than going through getGradeStr.
        if (score > 0.0001)
        {
            holder.setText(R.id.tv_dealer_rank_grade_num,""+ RegulatorController.getGradeStr(score));
        } else
        {
            holder.setText(R.id.tv_dealer_rank_grade_num,"0.00");
        }

        // The ll_zuan block is shown only when Get_New_Zuan_Data returns a non-empty string for
        // the star and color; its tv_sum is always set to "0.00".
        if (TextUtils.isEmpty(MyBasic.Get_New_Zuan_Data(""+ item.getStar(),item.getColor())))
        {
            holder.setVisible(R.id.ll_zuan,false);
        } else
        {
            holder.setVisible(R.id.ll_zuan,true);
            holder.setText(R.id.tv_sum, "0.00");
        }
        //处理标签
        HashMap<Integer, List<String>> resultBeanLabelsMap = item.getLabelsMap();
        if (resultBeanLabelsMap != null)
        {
            if (resultBeanLabelsMap.size() > 0)
            {
                // Only keys 0 to 3 map to views, and only the first string of each entry is shown;
                // divider v_1 appears from key 1, v_2 from key 2 and v_3 at key 3. Any further
                // keys are ignored.
                for (int i = 0; i < resultBeanLabelsMap.size(); i++) {
                    if (i == 0)
                    {
                        holder.setVisible(R.id.tv_dealer_rank_industry,true);
                        holder.setText(R.id.tv_dealer_rank_industry, resultBeanLabelsMap.get(i).get(0));
                    } else if (i == 1)
                    {
                        holder.setVisible(R.id.v_1,true);
                        holder.setVisible(R.id.tv_dealer_rank_time,true);
                        holder.setText(R.id.tv_dealer_rank_time, resultBeanLabelsMap.get(i).get(0));

                    } else if (i == 2)
                    {
                        holder.setVisible(R.id.v_1,true);
                        holder.setVisible(R.id.tv_dealer_rank_dealer,true);
                        holder.setVisible(R.id.v_2,true);
                        holder.setText(R.id.tv_dealer_rank_dealer, resultBeanLabelsMap.get(i).get(0));

                    } else if (i == 3)
                    {
                        holder.setVisible(R.id.v_1,true);
                        holder.setVisible(R.id.v_3,true);
                        holder.setVisible(R.id.v_2,true);
                        holder.setVisible(R.id.tv_dealer_rank_supervise,true);
                        holder.setText(R.id.tv_dealer_rank_supervise, resultBeanLabelsMap.get(i).get(0));
                    }
                }
            } else
            {
                // An empty map hides all four label views, while a null map leaves their
                // visibility as it was.
                holder.setVisible(R.id.tv_dealer_rank_time,false);
                holder.setVisible(R.id.tv_dealer_rank_industry,false);
                holder.setVisible(R.id.tv_dealer_rank_dealer,false);
                holder.setVisible(R.id.tv_dealer_rank_supervise,false);
            }
        }
        holder.setVisible(R.id.rl_back,true);
        // st is a zero-based rank: ranks 0 to 2 get the heipingtai background and the rest get
        // heipingtaihui, and the badge shows st+1, so st 0 displays "1".
        if (st < 3)
        {
            holder.setBackgroundRes(R.id.rl_back,R.mipmap.heipingtai);
        }else {

            holder.setBackgroundRes(R.id.rl_back,R.mipmap.heipingtaihui);
        }
        holder.setText(R.id.iv_dealer_rank_icon,""+(st+1));
        // The logo loads through GlideApp and shows the jiaoyishang_moren placeholder until the
        // image arrives.
        GlideApp.with(this).load(item.getImages().getLOGO().getUrl()).placeholder(R.mipmap.jiaoyishang_moren).into(iv_regulator_item_bg_daili);
    }
    //请求网络
    private void InitData()
    {
        // When online, it sends two requests: the strip as message 1, and the list with an empty
        // id as message 4. When offline, it only shows the network panel.
        if (NetworkUtil.isNetworkConnected(this))
        {
            /**
             * 获取天演排行
             * */
            NetworkConnectionController.GetTianYan_Hei(handler,1);
            /**
             * 获取交易商列表
             * */
            NetworkConnectionController.GetJiaoyiShang_Hei(handler,"",4);
        } else
        {
            rl_wangluo.setVisibility(View.VISIBLE);
        }

    }
    @Override
    protected void onResume()
    {
        // Glide requests tied to this activity resume here and are paused in onPause.
        Glide.with(this).resumeRequests();
        // The isRegistered check keeps a repeated onResume from registering twice, which EventBus
        // rejects with an exception; events are therefore received only between onResume and
        // onPause.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册EventBus
        }
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        Glide.with(this).pauseRequests();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//注销EventBus
        }
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // onPause has normally already unregistered, so the check makes this a no-op in that case.
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);//注销EventBus
        }
        // The screenshot file is deleted on every destroy, not only on the back paths.
        deletePhoto();
        // Any screenshot task still pending is dropped, along with queued messages of codes 1 and
        // 3.
        handler.removeCallbacks(isLoadViewDataTask);
        handler.removeMessages(1);
        handler.removeMessages(3);
        AppManager.getInstance().killActivity(this);

    }


    /**
     * Built with the no-argument constructor during activity construction, so it runs on the main
     * looper; network replies carry the HTTP status in arg1 and the body in obj.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    // Only status 200 is handled; any other status falls through to break with no
                    // visible change.
                    if(msg.arg1==200)
                    {
                        String json = msg.obj.toString();
                        try
                        {
                            Gson gson = new Gson();
                            // rank_top is assigned before the success check, so even an
                            // unsuccessful reply becomes the id source for strip clicks and
                            // refresh.
                            rank_top = gson.fromJson(json, BlackEntity.class);
                            if (rank_top.getContent().isSucceed())
                            {
                                //保存缓存
                                mCache.put("Tianyan_HeiPaiHang_data",json);
                                rl_trader_loading.setVisibility(View.GONE);
                                if (my_adapter == null) {
                                    my_adapter = new BackMyAdapter(BlackPlatformActivity.this, rank_top.getContent().getResult());
                                    main_hlv.setAdapter(my_adapter);
                                    my_adapter.setSeclection(0);
                                } else {
                                    my_adapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e)
                        {

                        }
                    }
                    break;
                case 4:
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            JSONObject root = new JSONObject(result);
                            RankEntity_first bean = GsonUtil.stringToObject(result, RankEntity_first.class);
                            List<RankEntity_first.ContentBean.ResultBean> result1 = bean.getContent().getResult();
                            JSONArray js = root.getJSONObject("Content").getJSONArray("result");
                            // The same two-way parse as in GetAcheData: bean list plus raw
                            // Content.result array merged by saveLabelList.
                            listbean = (List<RankEntity_first.ContentBean.ResultBean>) RegulatorController.saveLabelList(result1, js);
                            rl_trader_loading.setVisibility(View.GONE);
                            refresh_view.setVisibility(View.VISIBLE);
                            if (listbean != null && listbean.size() > 0) {
                                refresh_view.setVisibility(View.VISIBLE);
                                rl_no_data.setVisibility(View.GONE);
                                RankAdapter adapter = new RankAdapter(BlackPlatformActivity.this, listbean, 1);
                                pl_shoucang_list.setAdapter(adapter);
                            } else {
                                refresh_view.setVisibility(View.GONE);
                                rl_no_data.setVisibility(View.VISIBLE);
                            }
                            //保存本地数据
                            mCache.put("heiPingTai_first_Data", result);

                        } catch (Exception e) {


                        }
                    }
                    break;
                case 6162:
                    try
                    {
                        // isDestroyed is set by the back key and the header back button. A screenshot
                        // that finishes after back was pressed then opens no photo screen.
                        if (isDestroyed)
                        {
                            // return leaves handleMessage before filepath is set, so this
                            // screenshot is not tracked and deletePhoto does not remove it.
                            return;
                        } else
                        {
                            String path = msg.obj.toString();
                            // The path is stored before opening the photo screen so that later
                            // deletePhoto calls can remove this file.
                            filepath = path;
                            Intent intent = new Intent();
                            intent.putExtra("filepath", filepath);
                            rl_trader_loading.setVisibility(View.GONE);
                            // The intent carrying the "filepath" extra is reused and started for
                            // result with request code 1.
                            jumpActivity(MyPhotoActivity.class, intent, true, 1);
                        }
                    } catch (Exception e)
                    {

                    }
                    break;
                case -3:
                // Codes -3 and -1 are handled the same way: the loading panel is hidden and the
                // retry panel is shown.
                case -1:
                    try
                    {
                        rl_trader_loading.setVisibility(View.GONE);
                        rl_wangluo.setVisibility(View.VISIBLE);
                    } catch (Exception e)
                    {

                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_regulator_head_fanhui:
                // The flag is set first so that a screenshot finishing after this point is ignored
                // by case 6162.
                isDestroyed = true;
                deletePhoto();
                AppManager.getInstance().killActivity(BlackPlatformActivity.this);

                break;
            case R.id.rl_wangluo:
                // Tapping the retry panel reloads only if a connection is present; otherwise it
                // shows a toast and leaves the panel up.
                if (NetworkUtil.isNetworkConnected(this)) {
                    rl_wangluo.setVisibility(View.GONE);
                    refresh_view.setVisibility(View.VISIBLE);
                    InitData();
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
            case R.id.iv_trader_screenshot:
                //截屏获取
                rl_trader_loading.setVisibility(View.VISIBLE);
                //延时执行截屏任务
                isLoadViewDataTask = new LoadViewDataTask(filepath, ll_1,sv_trader_agent, handler,BlackPlatformActivity.this,rl_trader_loading);
                // The task runs on the main looper at least 100 ms later, and isLoadViewDataTask
                // lets onDestroy cancel it before it runs.
                handler.postDelayed(isLoadViewDataTask, 100);
                break;
        }
    }

    private void jumpActivity(Class cls, Intent _intent, boolean isForResult, int requestCode) {
        Intent intent;
        // A supplied intent is reused so that its extras survive; setClass then only fixes the
        // target activity.
        if (_intent == null)
            intent = new Intent();
        else
            intent = _intent;
        intent.setClass(this, cls);
        if (isForResult)
            startActivityForResult(intent, requestCode);
        else
            startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back marks the screen as leaving and removes the screenshot, then the key is passed to
        // super, which performs the normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            isDestroyed = true;
            deletePhoto();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void deletePhoto() {
        // A null filepath or a file that no longer exists is skipped, and the result of delete is
        // ignored.
        if (filepath != null) {
            File file = new File(filepath);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
