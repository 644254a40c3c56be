/*
 * Shows a screen with two tabs, labelled as deposit methods and withdrawal methods, for one
 * TraderTransferResponse. The response is read from the intent's "ioGOLD" bundle and handed to a
 * RujinFragment and a ChujinFragment. The two fragments back a NoScrollViewPager through
 * AllSearchPageAdapater and are linked to an XTabLayout. initViews binds the views, then reads the
 * intent, then builds the tabs. The custom tab titles grow and turn bold when selected and shrink
 * back when unselected. The return bar closes the screen through AppManager.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.trader.TraderTransferResponse;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoScrollViewPager;
import com.vallatec.exposure.adapter.AllSearchPageAdapater;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;
import com.vallatec.exposure.framework.utils.HideKeyUtil;
import com.vallatec.exposure.xTabView.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class NewOutFangshiActivity extends BaseVcActivity implements View.OnClickListener {
    private XTabLayout slidingTabLayout;
    /**
     * 当前列表
     */
    private NoScrollViewPager uc_viewpager;
    private List<String> tabString = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private AllSearchPageAdapater fragmentPagerAdapter;
    private RelativeLayout rl_return;
    /**
     * Index of the tab to select when the tabs are built. onPageSelected keeps it current, so any
     * later initData call reselects the last page shown.
     */
    private int click_index = 0;
    private RujinFragment personExposureListFragment;
    private ChujinFragment gongzuoListFragment;
    TraderTransferResponse traderTransferResponse;

    @Override
    protected int initLayoutInflater() {
        return R.layout.new_out_layout;
    }

    @Override
    protected void initParams() {
        DUtils.statusBarCompat(this, true, true);
        HideKeyUtil.init(this);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void initViews() {
        slidingTabLayout = (XTabLayout) findViewById(R.id.uc_tablayout);
        uc_viewpager = (NoScrollViewPager) findViewById(R.id.uc_viewpager);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().killActivity(NewOutFangshiActivity.this);
            }
        });
        // Must run before initData, because both fragments are created from
        // traderTransferResponse.
        getMyIntentData();
        initData();
    }

    private void getMyIntentData() {
        Intent intent = getIntent();
        intent.getStringExtra("code");
        intent.getStringExtra("name");
        // The intent must carry a bundle under "ioGOLD". Otherwise bundle is null and the
        // getSerializable call throws NullPointerException.
        Bundle bundle = intent.getBundleExtra("ioGOLD");
        traderTransferResponse = (TraderTransferResponse) bundle.getSerializable("traderTransferResponse");
    }

    private void initData() {
        //移除所有标题的视图
        if (slidingTabLayout.getTabCount() > 0) {
            for (int i = 0; i < slidingTabLayout.getTabCount(); i++) {
                ViewGroup parent = (ViewGroup) slidingTabLayout.getTabAt(i).getCustomView().getParent();
                if (parent != null) {
                    parent.removeView(slidingTabLayout.getTabAt(i).getCustomView());
                }
            }
        }
        // Clearing both lists first means each build ends with exactly two titles and two
        // fragments, in matching order.
        tabString.clear();
        fragmentList.clear();
        tabString.add("入金方式");
        tabString.add("出金方式");
        //设置tablayout显示的类型
        slidingTabLayout.setTabMode(0);
        personExposureListFragment = RujinFragment.newInstance(traderTransferResponse);
        fragmentList.add(personExposureListFragment);
        gongzuoListFragment = ChujinFragment.newInstance(traderTransferResponse);
        fragmentList.add(gongzuoListFragment);
        // The adapter is made once over these same list objects. On later calls its clear method
        // is run against the pager instead, and the refilled lists are reused.
        if (fragmentPagerAdapter == null) {
            fragmentPagerAdapter = new AllSearchPageAdapater(getSupportFragmentManager(), tabString, fragmentList);
        } else {
            fragmentPagerAdapter.clear(uc_viewpager);
        }
        uc_viewpager.setAdapter(fragmentPagerAdapter);
        // setupWithViewPager creates the tabs from the adapter, so custom views can only be
        // attached after this call.
        slidingTabLayout.setupWithViewPager(uc_viewpager);
        // 模拟指示线宽度
        for (int i = 0; i < slidingTabLayout.getTabCount(); i++) {
            XTabLayout.Tab tab = slidingTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i, tabString.get(i)));
                BasicUtils.setIndicator(slidingTabLayout, 3, 14, 3);
            }
        }
        // Selected tabs get 20sp bold text and unselected tabs get 16sp normal text. The colour is
        // the same in both states.
        slidingTabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tv_news_title = (TextView) tab.getCustomView().findViewById(R.id.tv_news_title);
                    tv_news_title.setTextSize(20);
                    tv_news_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tv_news_title.setTextColor(Color.parseColor("#333333"));
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tv_news_title = (TextView) tab.getCustomView().findViewById(R.id.tv_news_title);
                    tv_news_title.setTextSize(16);
                    tv_news_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tv_news_title.setTextColor(Color.parseColor("#333333"));
                }
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        //默认选中
        slidingTabLayout.getTabAt(click_index).select();
        uc_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                click_index = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Inflates with no parent, because XTabLayout attaches the view itself through setCustomView.
     */
    private View getTabView(int position, String string) {
        View view = LayoutInflater.from(this).inflate(R.layout.add_tab_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_news_title);
        textView.setText(string);
        // Only position 0 gets the selected style when created. Other tabs keep the layout's
        // default text style until the listener restyles them.
        if (position == 0) {
            textView.setTextSize(20);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(Color.parseColor("#333333"));
        }
        return view;
    }

    @Override
    protected void setHandler() {

    }

    @Override
    public void onClick(View v) {

    }
}
