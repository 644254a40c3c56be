/*
 * Shows a two-page equity screen for one account id: a trend fragment and a monthly fragment, both
 * built from the same id, paged by a ViewPager under a tab strip. newInstance passes the id as the
 * extra "id", initParams reads it and initViews builds the fragments, custom tab views and a tab
 * listener from it. Analytics events are sent from the tab listener when a tab is selected, and
 * the screen has no calendar or result handling.
 */
package com.vallatec.fxcloud.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.adapter.MyFragmentPagerAdapter;
import com.vallatec.exposure.xTabView.XTabLayout;
import com.vallatec.fxcloud.fragment.EnquityDirectFragment;
import com.vallatec.fxcloud.fragment.EnqutyMonthFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 当前净值
 */
public class CloudEquityActivity extends BaseCloudActivity {

    /**
     * Filled by CloudEquityActivity_ViewBinding; null until bound and again after unbind.
     */
    TextView topNavTitle;
    View lineView;
    XTabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Parallel lists: index i holds page i's title and fragment, both filled in initViews.
     */
    private List<String> tabString = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Account id from the intent; 0 when the extra is missing.
     */
    private long mtId;

    public static void newInstance(Context context, long id) {
        Intent intent = new Intent(context, CloudEquityActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_cloud_equity;
    }

    @Override
    protected void initParams() {
        mtId = getIntent().getLongExtra("id", 0);
    }

    @Override
    protected void initViews() {
        topNavTitle.setText("当前净值 • 外汇天眼");
        lineView.setVisibility(View.GONE);
        // Title order matches the fragment order below, so title i names fragment i.
        tabString.add("净值走势");
        tabString.add("每月收益");
        EnquityDirectFragment directFragment = EnquityDirectFragment.newInstance(mtId);
        EnqutyMonthFragment monthFragment = EnqutyMonthFragment.newInstance(mtId);
        fragmentList.add(directFragment);
        fragmentList.add(monthFragment);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), tabString, fragmentList));
        tabLayout.setupWithViewPager(viewPager);

        // Gives each tab a custom title view, indexing tabString by tab position; the first is
        // styled as selected because page 0 shows first.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            XTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i, tabString.get(i)));
            }
        }

        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Moves the pager to the chosen tab, then logs one of two analytics events
                // depending on whether it is the first tab.
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {
                    MobclickAgent.onEvent(CloudEquityActivity.this, "android_EA_20200016");
                } else {
                    MobclickAgent.onEvent(CloudEquityActivity.this, "android_EA_20200017");
                }
                View view = tab.getCustomView();
                if (view == null) {
                    tab.setCustomView(R.layout.tab_magazine_layout);
                }
                // Any failure to find or style the title is caught and printed, leaving the page
                // change already made.
                try {
                    // 选中
                    TextView textView = Objects.requireNonNull(view).findViewById(R.id.tv_news_title);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    textView.setTextColor(Color.parseColor("#3e9ae8"));
                    textView.setTextSize(15);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                // 未选中
                View view = tab.getCustomView();
                if (view == null) {
                    tab.setCustomView(R.layout.tab_magazine_layout);
                }
                // Restores the unselected style that getTabView gives to tabs other than the
                // first.
                try {
                    TextView textView = Objects.requireNonNull(view).findViewById(R.id.tv_news_title);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    textView.setTextColor(Color.parseColor("#666666"));
                    textView.setTextSize(14);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
    }

    /**
     * Builds a tab view from tab_cloud_hold_layout with the title; position 0 gets 15sp and the
     * highlight colour, others 14sp and grey, the same two styles the tab listener switches
     * between.
     */
    private View getTabView(int position, String title) {
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_cloud_hold_layout, null);
        TextView newsTitle = tabView.findViewById(R.id.tv_news_title);
        newsTitle.setText(title);
        if (position == 0) {
            newsTitle.setTextSize(15);
            newsTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            newsTitle.setTextColor(Color.parseColor("#3e9ae8"));
        } else {
            newsTitle.setTextSize(14);
            newsTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            newsTitle.setTextColor(Color.parseColor("#666666"));
        }
        return tabView;
    }

    /**
     * Returns the activity itself as the Context for inflating tab views.
     */
    private Context getContext() {
        return CloudEquityActivity.this;
    }
}
