/*
 * Lists the signed-in user's policies in a pull-to-refresh list that loads 30 items per request. A
 * first-page request comes from intitData, on every resume and on pull-down refresh, and a
 * next-page request comes from pull-up load. UserController.GetUserBaoDan hands each response to
 * the handler with what 1 or 2 respectively, and what -1 only shows a network toast. The handler
 * parses the JSON with Gson into BaodanEntity, records the server's total, and rebuilds or extends
 * baodan_list_All, which is the list the RecyclerView adapter reads. The adapter is built on the
 * first response and after that is only notified.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.my.BaodanEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyPolicyActivity extends SwipeBackActivity implements View.OnClickListener{
    private LinearLayout ll_return;
    /**
     * Created lazily in UpData_RecyclerView and bound to the baodan_list_All object itself, so
     * that list must be changed in place and never reassigned.
     */
    private CommonAdapter<BaodanEntity.ContentBean.ResultBean.ItemsBean> adapter;
    private PullableRecyclerView prv_news_trade;
    private SmartRefreshLayout ptrl_news_trade;
    private ClassicsHeader classicsHeader;
    /**
     * Holds only the items of the most recent response, as a staging copy before they are added to
     * baodan_list_All.
     */
    private List<BaodanEntity.ContentBean.ResultBean.ItemsBean> baodan_list = new ArrayList<>();
    /**
     * Every item shown so far, across all pages; its size also sets the next page number.
     */
    private List<BaodanEntity.ContentBean.ResultBean.ItemsBean> baodan_list_All = new ArrayList<>();
    private RelativeLayout rl_no_data;
    private String user_id;
    /**
     * Item count the server reports across all pages; load-more stops requesting once
     * baodan_list_All reaches it.
     */
    private int total ;
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    DUtils.toastShow(R.string.wangluotishi);
                    break;
                case 1:
                    // A reply is handled only when arg1 is 200. Any other code, or a body whose
                    // content reports no success, leaves the list as it was.
                    if (msg.arg1 == 200) {
                        String substance = msg.obj.toString();
                        try {
                            // A body Gson cannot parse, or missing content, result or items,
                            // throws inside the try and ends in the network toast instead of
                            // escaping the handler.
                            BaodanEntity entity = new Gson().fromJson(substance,BaodanEntity.class);
                            if (!entity.getContent().isSucceed()) {
                            } else {
                                total = entity.getContent().getResult().getTotal();
                                // For a first-page reply both lists are emptied, so a refresh or a
                                // resume replaces the list instead of appending to it.
                                baodan_list.clear();
                                baodan_list_All.clear();
                                for (int i = 0 ; i<entity.getContent().getResult().getItems().size() ; i++){
                                    baodan_list.add(entity.getContent().getResult().getItems().get(i));
                                }
                                baodan_list_All.addAll(baodan_list);
                                UpData_RecyclerView();
                                // The empty-state view is toggled only here, for first-page
                                // replies; appended pages neither hide nor show it.
                                if (baodan_list_All.size()>0){
                                    rl_no_data.setVisibility(View.GONE);
                                }else {
                                    rl_no_data.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            DUtils.toastShow(R.string.wangluotishi);
                        }
                    }
                    break;

                case 2:
                    // Next-page replies pass the same 200 and success checks as what 1.
                    if (msg.arg1 == 200) {
                        String substance = msg.obj.toString();
                        try {
                            BaodanEntity entity = new Gson().fromJson(substance,BaodanEntity.class);
                            if (!entity.getContent().isSucceed()) {
                            } else {
                                // total is taken from every page, so the next load-more check uses
                                // the latest count from the server.
                                total = entity.getContent().getResult().getTotal();
                                // only the newly loaded page is appended to the full list
                                baodan_list.clear();
                                for (int i = 0 ; i<entity.getContent().getResult().getItems().size() ; i++){
                                    baodan_list.add(entity.getContent().getResult().getItems().get(i));
                                }
                                // Example: after a first page of 30 items and a second page of 30,
                                // baodan_list holds 30 items and baodan_list_All holds 60.
                                baodan_list_All.addAll(baodan_list);
                                UpData_RecyclerView();
                            }
                        } catch (Exception e) {
                            DUtils.toastShow(R.string.wangluotishi);
                        }
                    }
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_policy_layout);
        DUtils.statusBarCompat(this,true,true);
        initView();

    }

    private void initView() {
        rl_no_data = (RelativeLayout)findViewById(R.id.rl_no_data);
        ll_return = (LinearLayout)findViewById(R.id.ll_return);
        ll_return.setOnClickListener(this);
        ptrl_news_trade = (SmartRefreshLayout) findViewById(R.id.ptrl_news_trade);
        prv_news_trade = (PullableRecyclerView)findViewById(R.id.prv_news_trade);

        classicsHeader=new ClassicsHeader(this);
        classicsHeader.setEnableLastTime(false);
        ptrl_news_trade.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        ptrl_news_trade.setRefreshHeader(classicsHeader);
        ptrl_news_trade.setRefreshFooter(new SmartFooter(this));
        ptrl_news_trade.setHeaderHeight(35);
        ptrl_news_trade.setFooterHeight(35);

        ptrl_news_trade.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // With no network the header closes as failed and no request is sent.
                if (!NetworkUtil.isNetworkConnected(MyPolicyActivity.this)) {
                    ptrl_news_trade.finishRefresh(false);
                }else {
                    // The refresh ends as soon as the request is issued; the data arrives later
                    // through the handler as what 1.
                    intitData();
                    ptrl_news_trade.finishRefresh(true);
                }

            }
        });
        ptrl_news_trade.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                if (!NetworkUtil.isNetworkConnected(MyPolicyActivity.this)) {
                    ptrl_news_trade.finishLoadMore(false);
                }else {
                    // The page number comes from the items already held, at 30 per page: with 30
                    // loaded it asks for page 2, with 60 for page 3. Once the count reaches total,
                    // a toast reports that there is no more data.
                    if (baodan_list_All.size() < total) {
                        UserController.GetUserBaoDan(user_id, (baodan_list_All.size() / 30) + 1, 30, handler,2);
                        // The footer closes right after the request is sent, before the page
                        // arrives as what 2.
                        ptrl_news_trade.finishLoadMore(true);
                    } else {
                        DUtils.toastShow("没有更多数据了哦");
                        ptrl_news_trade.finishLoadMore(true);
                    }
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so coming back to this
        // screen reloads page 1 and drops the appended pages when that reply arrives.
        intitData();
    }

    private void intitData() {
        // The user id is stored in the field because the load-more listener also sends it.
        user_id = UserController.getBDUserInfo(this).getUserId();
        // Page 1, 30 items, with the reply routed to the handler as what 1.
        UserController.GetUserBaoDan(user_id,1 ,30 ,handler ,1);
    }

    private void UpData_RecyclerView() {
        // The first call builds the adapter and the layout manager; later calls only notify, which
        // works because baodan_list_All was changed in place.
        if (adapter == null){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            adapter = new CommonAdapter<BaodanEntity.ContentBean.ResultBean.ItemsBean>(this, R.layout.policy_adapter_layout,baodan_list_All){
                @Override
                protected void convert(ViewHolder holder, BaodanEntity.ContentBean.ResultBean.ItemsBean bean, int position) {
                    ImageView iv_zhuangbian = (ImageView) holder.getView(R.id.iv_zhuangtai);
                    TextView tv_baodan_name = (TextView)holder.getView(R.id.tv_baodan_name);
                    TextView baodan_money = (TextView)holder.getView(R.id.baodan_money);
                    TextView tv_jiaoyishang = (TextView)holder.getView(R.id.tv_jiaoyishang_name);
                    TextView tv_dingdannumber = (TextView)holder.getView(R.id.tv_dingdan_number);
                    TextView tv_shengxiao = (TextView)holder.getView(R.id.tv_shengxiao_data);
                    TextView tv_danqi = (TextView)holder.getView(R.id.danqi_data);
                    TextView tv_jieguo = (TextView)holder.getView(R.id.tv_jieguo);

                    GlideApp.with(MyPolicyActivity.this)
                            .load(bean.getStatusimgurl())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(iv_zhuangbian);
                    tv_baodan_name.setText(bean.getProductname());
                    // Appending "" turns a null description into the text "null" instead of
                    // throwing.
                    SpannableStringBuilder spanString = new SpannableStringBuilder(bean.getDescription() + "");
                    // getBold is quoted, so characters such as "(" or "$" in it are matched as
                    // written; a missing one colours nothing. Every match is coloured with TextClick.
                    Pattern p = Pattern.compile(Pattern.quote(bean.getBold() == null ? "" : bean.getBold()));
                    Matcher m = p.matcher(spanString);
                    // Span offsets come from each match. For a description "Pay 500 now" and bold
                    // "500", the span runs from 4 to 7. LinkMovementMethod lets the ClickableSpan
                    // receive touches.
                    while (m.find()) {
                        int i=m.start();
                        int j = m.end();
                        baodan_money.setMovementMethod(LinkMovementMethod.getInstance());
                        spanString.setSpan(new TextClick(), i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        baodan_money.setText(spanString);
                    }
                    // Setting the text again after the loop also covers descriptions in which
                    // nothing matched.
                    baodan_money.setText(spanString);
                    tv_jiaoyishang.setText(bean.getTradername());
                    tv_dingdannumber.setText(bean.getNumber());
                    // Both dates are formatted by BasicUtils.GetBaodanDataTime before display.
                    tv_shengxiao.setText(BasicUtils.GetBaodanDataTime(bean.getEffectivedate()));
                    tv_danqi.setText(BasicUtils.GetBaodanDataTime(bean.getExpirationdate()));
                    tv_jieguo.setText(bean.getResult());
                }
            };
            prv_news_trade.setLayoutManager(linearLayoutManager);
            prv_news_trade.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        baodan_list.clear();
        baodan_list_All.clear();
        // Pending what 1 and what 2 replies are dropped so that parsing and adapter updates do not
        // run against a destroyed screen.
        handler.removeMessages(1);
        handler.removeMessages(2);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_return:
                AppManager.getInstance().killActivity(this);
                break;
                default:
                    break;
        }
    }

    /**
     * Span that only recolours its range to #e35101, and its click does nothing. updateDrawState
     * does not call super, so the default link underline is not applied.
     */
    private class TextClick extends ClickableSpan{
        public TextClick() {
            super();
        }

        @Override
        public void onClick(View widget) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#e35101"));
        }
    }


}
