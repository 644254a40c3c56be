/*
 * Shows the user's orders in tabs, one fragment per order kind. The book and VIP tabs are always
 * present, and a cloud-host tab is added when the launch intent sets isCloudOrder. initView reads
 * the intent, fills fragmentList and tabNameArr in matching order and puts them in a pager whose
 * swiping is turned off. It then links the TabLayout to that pager, so tabs are the only way to
 * switch. The activity registers itself with AppManager on creation and passes itself to
 * AppManager's killActivity from the back button and on destroy.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.norrono.zhongjinwang.adapter.dataquick.DataQuickPagerAdapter;
import com.norrono.zhongjinwang.view.customview.NewNoScrollViewPager;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.vallatec.personcloud.fragment.CloudOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class ConsolidateOrdersActivity extends FragmentActivity implements TabLayout.OnTabSelectedListener{

    private LinearLayout iv_fanhui;
    private TabLayout tl_dq_tab;
    private NewNoScrollViewPager vp_dq_content;
    private List<Fragment> fragmentList=new ArrayList<>();
    private List<String> tabNameArr=new ArrayList<>();
    /**
     * Starting tab index, parsed from the string extra "index".
     */
    private int postion=0;
    private boolean isCloudOrder=false;

    /**
     * 启动Activity
     * @param context
     * @param isCloudOrder
     */
    public static void startConsolidateOrdersActivity(Context context,boolean isCloudOrder){
        // index is passed as the string "0" because initView parses it with Integer.parseInt; the
        // boolean decides whether the cloud tab is added.
        context.startActivity(new Intent(context,ConsolidateOrdersActivity.class)
                .putExtra("index","0").putExtra("isCloudOrder",isCloudOrder));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.consolidate_layout);
        //初始化沉浸式状态栏
        DUtils.statusBarCompat(this, true, true);
        initView();
        getIntents();
    }

    private void getIntents() {

    }

    private void initView() {
        // The intent must carry a numeric string under "index". A missing extra gives null and
        // parseInt throws NumberFormatException, so launch through startConsolidateOrdersActivity.
        postion = Integer.parseInt(getIntent().getStringExtra("index"));
        isCloudOrder=getIntent().getBooleanExtra("isCloudOrder",false);
        iv_fanhui = findViewById(R.id.iv_fanhui);
        iv_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().killActivity(ConsolidateOrdersActivity.this);
            }
        });
        //tab名字
        tl_dq_tab = findViewById(R.id.tl_dq_tab);
        vp_dq_content = findViewById(R.id.vp_dq_content);
        // Child 0 of a TabLayout is its tab strip, a LinearLayout; SHOW_DIVIDER_MIDDLE draws
        // dividers only between tabs, not at the ends.
        LinearLayout mLinearLayout=(LinearLayout) tl_dq_tab.getChildAt(0);
        mLinearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        mLinearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.my_order_tab_line));
        //添加fragment
        fragmentList.add(new BookFragment());
        fragmentList.add(new VipFragment());
        tabNameArr.clear();
        tabNameArr.add("书城订单");
        tabNameArr.add("VIP订单");
        // The third fragment and its title are appended together so that positions in fragmentList
        // and tabNameArr keep matching when both go to the pager adapter.
        if(isCloudOrder){
            fragmentList.add(new CloudOrderFragment());
            tabNameArr.add("EA云主机");
        }
        //添加页面管理器
        DataQuickPagerAdapter dataQuickPagerAdapter=
                new DataQuickPagerAdapter(tabNameArr,fragmentList,getSupportFragmentManager());
        //禁止滑动
        vp_dq_content.setNoScroll(true);
        vp_dq_content.setAdapter(dataQuickPagerAdapter);
        // The current item is set before setupWithViewPager so the linked TabLayout selects the
        // same tab; with index 0 the book tab opens.
        vp_dq_content.setCurrentItem(postion);
        // The listener methods below are empty, so selecting a tab switches pages only through the
        // link that setupWithViewPager makes.
        tl_dq_tab.addOnTabSelectedListener(this);
        tl_dq_tab.setupWithViewPager(vp_dq_content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
