/*
 * Builds two fixed 4-column grids of 12 labelled icons each and wires their taps to a shared
 * event. The constructor stores the host activity, and initRecyclerView turns the parallel icon,
 * name, id and flag arrays into GridItem lists. It then gives each RecyclerView a non-scrolling
 * grid manager and an adapter. Both adapters render rows through convertFun. initOnClick attaches
 * listeners to those adapters, so it must run after initRecyclerView. Every tap posts the same
 * ZiLiaoEvent on the default EventBus.
 */
package com.braredex.foreignexchangeeye.view.firstpage.mergetrader;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GridItem;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.view.widget.ScrollGridLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BitLayoutHelper {

    private Activity mContext ;
    private CommonAdapter<GridItem> in4ListAdapter ;
    private CommonAdapter<GridItem> eyeListAdapter ;
    private String code;

    public BitLayoutHelper(Activity mActivity , String mCode) {
        mContext = mActivity ;
        code = mCode ;
    }

    //bit list
    private int[] in4IconArr = {
            R.mipmap.company_briefing,R.mipmap.supervision_information,R.mipmap.portrayal_nol,R.mipmap.bit_shejiao,
            R.mipmap.newbaoguang,R.mipmap.market,R.mipmap.bit_call,R.mipmap.bit_chengxu,
            R.mipmap.bit_jiaoyi,R.mipmap.bit_chengjiao,R.mipmap.bit_git,R.mipmap.bit_shangjia} ;
    /**
     * Left as all zeros, so every GridItem in the first grid is built with id 0; eyeIdArr below
     * behaves the same way.
     */
    private int[] in4IdArr = new int[12] ;
    private String[] in4NameArr = {
            "公司概况","监管信息","企业画像","社交媒体",
            "曝光","成交统计","联系方式","相关程序",
            "交易类型","昨日成交","Github","最新上架"
    };
    private boolean[] in4NumArr = {
            false,false,false,false,
            false,false,false,false,
            false,false,false,false
    };
    /**
     * Filled only by initRecyclerView and never cleared, so a second call appends another 12
     * items, giving 24; eye4List behaves the same way.
     */
    private ArrayList<GridItem> in4List = new ArrayList<GridItem>();

    //eye list
    private int[] eyeIconArr = {
            R.mipmap.bit_shikan,R.mipmap.bit_7daytrade,R.mipmap.bit_wendang,R.mipmap.bit_zupu,
            R.mipmap.bit_diqiu,R.mipmap.bit_recorder,R.mipmap.bit_yingxiangli,R.mipmap.bit_mt45,
            R.mipmap.bit_baipishu,R.mipmap.bit_gongsi,R.mipmap.bit_guanlian,R.mipmap.bit_jituan} ;
    private int[] eyeIdArr = new int[12] ;
    private String[] eyeNameArr = {
            "天眼实勘","七日成交","相关文档","关系族谱",
            "官网鉴定","时光机","影响力","MT4/5鉴定",
            "白皮书","所有公司","其他关联","集团关系"
    };
    private boolean[] eyeNumArr = {
            false,false,false,false,
            false,false,false,false,
            false,false,false,false
    };
    private ArrayList<GridItem> eye4List = new ArrayList<GridItem>();

    /**
     * Fills each list from its arrays, installs a 4-column grid manager with scrolling disabled,
     * and sets an adapter that binds through convertFun; the second grid repeats the same steps
     * with the eye arrays.
     */
    public void initRecyclerView(RecyclerView bit4List , RecyclerView bitEye4List){

        //in4List
        for(int i = 0 ; i < in4IconArr.length ; i ++){
            GridItem mTag = new GridItem(in4NameArr[i] , in4IconArr[i] , 0 , in4IdArr[i] , in4NumArr[i]);
            in4List.add(mTag);
        }

        // With 12 items at 4 per row the grid always lays out as 3 full rows.
        ScrollGridLayoutManager scrollGridLayoutManager = new ScrollGridLayoutManager(mContext, 4);
        scrollGridLayoutManager.setScrollEnabled(false); // 禁止滚动
        bit4List.setLayoutManager(scrollGridLayoutManager);

        // Both adapters use the same item layout and the same convertFun, so the two grids differ
        // only in the data they are given.
        in4ListAdapter = new CommonAdapter<GridItem>(mContext, R.layout.trader_in4_item_short, in4List) {
            @Override
            protected void convert(ViewHolder viewHolder, final GridItem item, final int position) {
                convertFun(viewHolder,item,position,this) ;
            }
        };
        bit4List.setAdapter(in4ListAdapter);

        //eye list
        for(int i = 0 ; i < eyeIconArr.length ; i ++){
            GridItem mTag = new GridItem(eyeNameArr[i] , eyeIconArr[i] , 0 , eyeIdArr[i] , eyeNumArr[i]);
            eye4List.add(mTag);
        }

        ScrollGridLayoutManager scrollGrid4Manager = new ScrollGridLayoutManager(mContext, 4);
        scrollGrid4Manager.setScrollEnabled(false); // 禁止滚动
        bitEye4List.setLayoutManager(scrollGrid4Manager);

        eyeListAdapter = new CommonAdapter<GridItem>(mContext, R.layout.trader_in4_item_short, eye4List) {
            @Override
            protected void convert(ViewHolder viewHolder, final GridItem item, final int position) {
                convertFun(viewHolder,item,position,this) ;
            }
        };
        bitEye4List.setAdapter(eyeListAdapter);

    }

    /**
     * Dereferences the adapters created in initRecyclerView; calling this first throws
     * NullPointerException because both adapter fields are still null.
     */
    public void initOnClick(){

        in4ListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                // The event carries a fixed code and an empty string and ignores position, so a
                // receiver cannot tell which tile was tapped.
                EventBus.getDefault().post(new ZiLiaoEvent((short) 10569 , "")) ;
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        eyeListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                EventBus.getDefault().post(new ZiLiaoEvent((short) 10569 , "")) ;
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * Copies an item's name, count and icon into a recycled row view.
     */
    private void convertFun(ViewHolder viewHolder , final GridItem item , final int position , CommonAdapter mCommonAdapter){

        viewHolder.setText(R.id.tv_trade_item_name , item.getName()) ;
        viewHolder.setText(R.id.tv_trade_item_num , item.getNum() + "");
        // Both branches are needed because a recycled holder may still carry GONE from an earlier
        // item; with every flag false in the arrays above, the count is hidden on every tile.
        if(!item.isHaveNum())
            viewHolder.getView(R.id.tv_trade_item_num).setVisibility(View.GONE);
        else
            viewHolder.getView(R.id.tv_trade_item_num).setVisibility(View.VISIBLE);
        viewHolder.setImageResource(R.id.iv_trade_item_icon , item.getIconID());

    }

}
