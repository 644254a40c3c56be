/*
 * Shows a two-page trading screen for one account id: a cost page and a speed page, each a
 * fragment built from the same id, paged by a ViewPager under a tab strip. newInstance passes the
 * id in the intent, initParams reads it, and initViews builds the fragments, tabs and listeners
 * from it, so initParams must run before initViews. Tab and page changes restyle the tab titles,
 * track the current page in indexItem and show the calendar button only on the speed page. A date
 * range picked in CalendarSelectActivity comes back through onActivityResult and is handed to the
 * speed fragment when that page is current.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.adapter.MyFragmentPagerAdapter;
import com.vallatec.exposure.xTabView.XTabLayout;
import com.vallatec.fxcloud.fragment.TraderCostFragment;
import com.vallatec.fxcloud.fragment.TraderSpeedFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 交易环境
 */
public class CloudEnvironmentActivity extends BaseCloudActivity {

    /**
     * These views are filled by CloudEnvironmentActivity_ViewBinding from layout ids; they are
     * null before binding and again after unbind.
     */
    TextView topNavTitle;
    View lineView;
    XTabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Holds the calendar button area (id cloud_calendar_layout); the binding sends its clicks to
     * onViewClicked.
     */
    RelativeLayout chartLayout;

    /**
     * Request code for the calendar screen; onActivityResult acts only on results carrying this
     * code.
     */
    public static final int reCode = 18;
    /**
     * tabString and fragmentList are parallel: index i holds page i's title and fragment, and
     * onActivityResult relies on the speed fragment sitting at index 1.
     */
    private List<String> tabString = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private long mtId;
    /**
     * Page last reported by onPageSelected; it starts at 0, which matches the first page shown.
     */
    private int indexItem;

    /**
     * The id travels as the long extra "id", which initParams reads back.
     */
    public static void newInstance(Context context, long id) {
        Intent intent = new Intent(context, CloudEnvironmentActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_cloud_environment;
    }

    @Override
    protected void initParams() {
        // A missing extra yields 0, which is passed unchanged to both fragments.
        mtId = getIntent().getLongExtra("id", 0);
    }

    @Override
    protected void initViews() {
        topNavTitle.setText("交易环境 • 外汇天眼");
        lineView.setVisibility(View.GONE);

        // Titles are added in the same order as the fragments below, so title i names fragment i.
        tabString.add("交易成本");
        tabString.add("交易速度");
        TraderCostFragment costFragment = TraderCostFragment.newInstance(mtId);
        TraderSpeedFragment speedFragment = TraderSpeedFragment.newInstance(mtId);
        fragmentList.add(costFragment);
        fragmentList.add(speedFragment);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), tabString, fragmentList));
        tabLayout.setupWithViewPager(viewPager);
        // Replaces each tab's view with a custom one; tabString is indexed by tab position, so the
        // layout must not report more tabs than there are titles.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            XTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i, tabString.get(i)));
            }
        }
        // The calendar button starts hidden because page 0 shows first; onPageSelected shows it
        // again on page 1.
        chartLayout.setVisibility(View.GONE);
        // Swipes reach PagerListener, which keeps indexItem and the calendar visibility in step
        // with the page.
        viewPager.setOnPageChangeListener(new PagerListener());
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Moving the pager here in turn fires PagerListener.onPageSelected for the new
                // page.
                viewPager.setCurrentItem(tab.getPosition());
                View view = tab.getCustomView();
                if (view == null) {
                    tab.setCustomView(R.layout.tab_magazine_layout);
                }
                // Any failure to find or style the title view is caught and printed, so the page
                // change already made still stands.
                try {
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
                // Restores the unselected style, matching getTabView's branch for tabs other than
                // the first.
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
     * Inflates a tab view showing the title; position 0 gets the selected style (15sp, highlight
     * colour) and any other position the unselected one (14sp, grey), so the tabs start out
     * matching page 0 being current.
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
     * Reached through the binding's click listener; only the calendar layout id is handled,
     * opening the date picker with reCode as the request code.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cloud_calendar_layout:  // 日历选择
                startActivityForResult(new Intent(getContext(), CalendarSelectActivity.class), reCode);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned intent with this request code is used.
        if (requestCode == reCode && data != null) {
            // Appending the start and end times of day turns the two picked day strings into a
            // range that covers both days in full.
            String startTime = data.getStringExtra("startTime") + " 00:00:00";
            String endTime = data.getStringExtra("endTime") + " 23:59:59";
            // Only the speed page (index 1) takes a date range; if another page is current the
            // picked range is dropped.
            if (indexItem == 1) {
                ((TraderSpeedFragment) fragmentList.get(1)).sendTimeRequest(startTime, endTime);
            }
        }
    }

    class PagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            indexItem = position;
            // Page 1 logs its analytics event and shows the calendar button; any other page logs
            // the other event and hides it.
            if (position == 1) {
                MobclickAgent.onEvent(CloudEnvironmentActivity.this, "android_EA_20200022");
                chartLayout.setVisibility(View.VISIBLE);
            } else {
                MobclickAgent.onEvent(CloudEnvironmentActivity.this, "android_EA_20200023");
                chartLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the activity itself as the Context for inflating tab views and building intents.
     */
    private Context getContext() {
        return CloudEnvironmentActivity.this;
    }
}
