package com.vallatec.fxcloud.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.vallatec.exposure.adapter.MyFragmentPagerAdapter;
import com.vallatec.exposure.xTabView.XTabLayout;
import com.vallatec.fxcloud.fragment.CurrentHoldFragment;
import com.vallatec.fxcloud.fragment.ExecuteSpeedFragment;
import com.vallatec.fxcloud.fragment.HistoryHoldFragment;
import com.vallatec.fxcloud.fragment.OrderSpreadFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The trades of one MT4 account: current positions, closed positions, order distribution and
 * execution speed, one tab each. The account's currency is kept in mCurrency for the profit
 * columns of those pages.
 */
public class CloudSimpleActivity extends BaseCloudActivity {

    /**
     * Currency of the account shown last; the pages label their profit columns with it.
     */
    public static String mCurrency = "";

    public static final int TAB_CURRENT_HOLD = 0;
    public static final int TAB_ORDER_SPREAD = 2;

    private static final String EXTRA_ID = "id";
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_CURRENCY = "currency";
    private static final String EXTRA_TAB = "tab";

    private TextView topNavTitle;
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private long mtId;

    public static void newInstance(Context context, long mtId, String name, String currency, int tab) {
        Intent intent = new Intent(context, CloudSimpleActivity.class);
        intent.putExtra(EXTRA_ID, mtId);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_CURRENCY, currency);
        intent.putExtra(EXTRA_TAB, tab);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_cloud_equity;
    }

    @Override
    protected void initParams() {
        mtId = getIntent().getLongExtra(EXTRA_ID, 0);
        String currency = getIntent().getStringExtra(EXTRA_CURRENCY);
        mCurrency = currency == null ? "" : currency;
        topNavTitle = findViewById(R.id.top_nav_title);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        View line = findViewById(R.id.top_nav_line_view);
        if (line != null) {
            line.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        String name = getIntent().getStringExtra(EXTRA_NAME);
        topNavTitle.setText(name == null ? "" : name);
        List<String> tabString = new ArrayList<>();
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // titles and pages in the same order; TAB_* name the positions
        tabString.add("当前持仓");
        fragmentList.add(CurrentHoldFragment.newInstance(mtId));
        tabString.add("历史持仓");
        fragmentList.add(HistoryHoldFragment.newInstance(mtId));
        tabString.add("订单分布");
        fragmentList.add(OrderSpreadFragment.newInstance(mtId));
        tabString.add("执行速度");
        fragmentList.add(ExecuteSpeedFragment.newInstance(mtId));
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), tabString, fragmentList));
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            XTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View tabView = LayoutInflater.from(this).inflate(R.layout.tab_cloud_hold_layout, null);
                ((TextView) tabView.findViewById(R.id.tv_news_title)).setText(tabString.get(i));
                tab.setCustomView(tabView);
                style(tab, tab.isSelected());
            }
        }
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                style(tab, true);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                style(tab, false);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
        int tab = getIntent().getIntExtra(EXTRA_TAB, TAB_CURRENT_HOLD);
        if (tab > 0 && tab < fragmentList.size()) {
            viewPager.setCurrentItem(tab);
        }
    }

    private void style(XTabLayout.Tab tab, boolean selected) {
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        TextView textView = view.findViewById(R.id.tv_news_title);
        textView.setTextColor(Color.parseColor(selected ? "#3e9ae8" : "#666666"));
        textView.setTextSize(selected ? 15 : 14);
    }
}
