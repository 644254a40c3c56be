/*
 * Builds a personal exposure screen with three tabs, each backed by its own
 * PersonExposureListFragment. initParams fills the top bar. initViews then creates the tab titles
 * and the fragments in matching order, and attaches them through a pager adapter to a ViewPager
 * linked with the tab layout. Each tab gets a custom text view, and a selection listener switches
 * that text between bold dark for the selected tab and normal gray for the rest. The listener
 * reads each tab's custom view, so every tab must already have one before any selection event
 * occurs.
 */
package com.vallatec.exposure.exposureui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.foreignexchangeeye.R;
import com.vallatec.exposure.adapter.MyFragmentPagerAdapter;
import com.vallatec.exposure.antiless.support.widget.TabLayout;
import com.vallatec.exposure.exposureui.fragment.PersonExposureListFragment;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人曝光页
 *
 * <p>
 * 包含三个标签页，每页对应一个曝光列表
 */
public class PersonSendActivity extends BaseVcActivity {

    @BindView(R.id.top_nav_title)
    TextView titleTv;
    @BindView(R.id.slidingTabLayout)
    TabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.top_nav_line_view)
    View top_nav_line_view;

    /**
     * Titles in tab order; index i here belongs to the fragment at index i below.
     */
    private List<String> tabString = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();


    @Override
    protected void initParams() {
        // This writes into bound views, so the views must be bound before initParams runs.
        titleTv.setText(R.string.HB_000070);
        top_nav_line_view.setVisibility(View.GONE);

    }

    @Override
    protected void initViews() {

        // Both lists are cleared first, so a repeated initViews call rebuilds three tabs instead
        // of adding duplicates.
        tabString.clear();
        tabString.add(getString(R.string.HB_000007));
        tabString.add(getString(R.string.HB_000060));
        tabString.add(getString(R.string.HB_000012));

        fragmentList.clear();
        // The count of 3 must match the three titles added above, or tabs and pages go out of
        // step.
        for (int i = 0; i < 3; i++) {
            PersonExposureListFragment fragment = new PersonExposureListFragment();
            Bundle bundle = new Bundle();
            // The fragment receives its tab position under "index", the only thing that tells the
            // three otherwise identical fragments apart.
            bundle.putInt("index", i);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        //为viewpager设置适配器
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), tabString, fragmentList));
        // Tabs come into being at this point, which is why the custom views are attached in the
        // loop after this call.
        slidingTabLayout.setupWithViewPager(viewPager);

        //为每个tab设置自定义视图
        for (int i = 0; i < tabString.size(); i++) {
            TabLayout.Tab tabAt = slidingTabLayout.getTabAt(i);
            // Positions the tab layout does not return are skipped, and those tabs get no custom
            // view.
            if (tabAt != null) {
                tabAt.setCustomView(R.layout.exposure_tab_item_textview);
                TextView textView = (TextView) tabAt.getCustomView().findViewById(R.id.exposure_tab_textview);
                textView.setText(tabString.get(i));
                // The first tab gets the selected style here directly, because the listener is
                // added only afterwards.
                if (i == 0) {
                    textView.setTextSize(14);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setTextColor(Color.parseColor("#324354"));
                }
            }

        }
        // Both callbacks set size 14, so selection changes only weight and color, not layout size.
        slidingTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // getCustomView() is dereferenced without a check, which relies on the loop above
                // having set a custom view on every tab.
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.exposure_tab_textview);
                textView.setTextSize(14);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextColor(Color.parseColor("#324354"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.exposure_tab_textview);
                textView.setTextSize(14);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setTextColor(Color.parseColor("#999999"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Inflates a standalone tab label that is not attached to any parent. Position 0 gets size 20;
     * every other position keeps the layout's own size.
     */
    private View getTabView(int currentPosition, String str) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.exposure_tab_item_textview, null);
        TextView textView = (TextView) view.findViewById(R.id.exposure_tab_textview);
        textView.setText(str);
        if (currentPosition == 0) {
            textView.setTextSize(20);
        }
        return view;
    }


    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_person_send;
    }

    @Override
    protected void setHandler() {

    }
}
