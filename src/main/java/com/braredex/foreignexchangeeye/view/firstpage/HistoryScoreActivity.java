/*
 * Shows a user's score history as an expandable list, with a pinned group header that follows the
 * topmost visible group. InitData requests the history for the "code" extra with request code 1.
 * The handler parses the JSON into historyentity, marks the first detail of the first group as
 * shown, and calls setData. setData builds the HistoryAdapter, expands group 0 and registers this
 * activity as the header listener. getPinnedHeader and updatePinnedHeader then read historyentity,
 * so they rely on setData having run after a successful parse.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.trader.HistoryAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.trader.HistoryEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.widget.PinnedHeaderExpandableListView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;

/**
 * 历史评分页面
 */
public class HistoryScoreActivity extends SwipeBackActivity implements View.OnClickListener,PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    //历史记录列表
    private PinnedHeaderExpandableListView history_account_type;
    //左上角返回
    private LinearLayout ll_top;

    private HistoryAdapter traderAccountTypeAdapter;
    private HistoryEntity historyentity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.historyscore_layout);
        DUtils.statusBarCompat(this, true, true);
        InitView();
        InitData();
    }

    private void InitData()
    {
        String userid = getIntent().getStringExtra("code");
        // An empty or absent code skips the request, so the list never gets an adapter.
        if (!TextUtils.isEmpty(userid)) {
            UserController.GetHistory_data(userid,handler,1);
        }
    }

    private void InitView() {
        history_account_type=(PinnedHeaderExpandableListView)findViewById(R.id.history_account_type);
        ll_top=(LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
    }

    /**
     * 设置dataa方法
     * @param entity
     */
    private void setData(HistoryEntity entity)
    {
        traderAccountTypeAdapter = new HistoryAdapter(entity.getContent().getResult().getData(), HistoryScoreActivity.this);
        //配置
        history_account_type.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView arg0, View arg1, int arg2, long arg3) {
                return false;
            }
        }, true);
        history_account_type.setAdapter(traderAccountTypeAdapter);
        //默认展开第一组
        if (traderAccountTypeAdapter.getGroupCount() > 0) {
            history_account_type.expandGroup(0);
        }
        //自定义header的监听实现
        history_account_type.setOnHeaderUpdateListener(this);

    }



    /**
     * The pinned header's click listener toggles this flag: false means the next tap collapses,
     * and true means the next tap expands.
     */
    private   boolean falg=false;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1)
            {
                try {
                    String   historystrjson =msg.obj.toString();
                    Gson gson=new Gson();
                    historyentity= gson.fromJson(historystrjson,HistoryEntity.class);

                    //创建adapter
                    if(historyentity.getContent().getResult().getData().size()>0)
                    {
                        // updatePinnedHeader reads the shown flag on a group's first detail to
                        // choose the arrow icon and the background.
                        historyentity.getContent().getResult().getData().get(0).getDetails().get(0).setShow(true);
                        setData(historyentity);
                    }


                }catch (Exception e)
                {
                    // The exception is turned into a string and discarded, so a bad reply leaves
                    // the page empty.
                    e.toString();
                }
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.ll_top:
                AppManager.getInstance().killActivity(this);
                break;
        }
    }


    @Override
    public View getPinnedHeader() {
        // The header is inflated without a parent, so its layout params are set by hand to full
        // width and wrapped height.
        ViewGroup head = (ViewGroup) getLayoutInflater().inflate(R.layout.history_top_layout, null);
        head.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return head;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos)
    {
        // firstVisibleGroupPos indexes historyentity's data list, the same list the adapter was
        // built from, so positions line up with the groups.
        final HistoryEntity.ContentBean.ResultBean.DataBean firstVisibleGroup=historyentity.getContent().getResult().getData().get(firstVisibleGroupPos);
        final TextView historyhead=headerView.findViewById(R.id.tv_history_head_name); //第一级名字
        final RelativeLayout historyitem=headerView.findViewById(R.id.rl_history_item_head);//整个第一级item
        final ImageView headicon=headerView.findViewById(R.id.iv_history_head_btn);//是否展开或闭合箭头图标
        final HistoryEntity.ContentBean.ResultBean.DataBean.DetailsBean boolean_true_falg=firstVisibleGroup.getDetails().get(0);
        // Example: right after the first load, group 0's first detail was marked shown, so a
        // header for group 0 gets the gray_close icon and the shape_history_moren background.
        if(boolean_true_falg.isShow())
        {
            headicon.setImageResource(R.mipmap.gray_close);
            historyitem.setBackgroundResource(R.drawable.shape_history_moren);

        } else
        {
            headicon.setImageResource(R.mipmap.gray_open);
            historyitem.setBackgroundResource(R.drawable.shape_history_bottom);
        }
        historyhead.setText(firstVisibleGroup.getDate());
        // Each header update sets a new listener in place of the old one. The first tap collapses
        // the group shown in the header and sets falg; the next tap clears falg and expands group
        // 0, whatever group the header shows.
        historyitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!falg) {
                    falg=true;
                    history_account_type.collapseGroup(firstVisibleGroupPos);
                } else {
                    falg=false;

                    history_account_type.expandGroup(0);
                }
            }
        });


    }
}
