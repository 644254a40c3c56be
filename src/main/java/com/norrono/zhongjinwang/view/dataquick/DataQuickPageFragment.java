/*
 * onCreateView reads the page argument and builds one of two page sets, the two top-level pages or
 * the seven day pages. Both sets go through show(), which wires the pager adapter, the tabs and
 * the opening page. Swiping is switched off in both sets, so the tabs are the only way to change
 * pages.
 */
package com.norrono.zhongjinwang.view.dataquick;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.WhatDayUtil;
import com.norrono.zhongjinwang.adapter.dataquick.DataQuickPagerAdapter;
import com.norrono.zhongjinwang.view.calendar.CalendarDateFragment;
import com.norrono.zhongjinwang.view.customview.NewNoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The flash-news tab: a page of flash news (DataQuickFragment) and a financial-calendar page. The
 * calendar page is this fragment again in week mode: one CalendarDateFragment per day, from three
 * days back to three days ahead, opening on today.
 */
public class DataQuickPageFragment extends Fragment {

    /** Page to open first: PAGE_DATA_QUICK (default) or PAGE_CALENDAR; PAGE_WEEK is the calendar's day tabs. */
    public static final String ARG_PAGE = "page";
    /**
     * Matched with equals, so null or a value in another case opens the flash news page.
     */
    public static final String PAGE_DATA_QUICK = "data_quick", PAGE_CALENDAR = "calendar", PAGE_WEEK = "week";

    /**
     * Three days on each side gives seven pages, indices 0 to 6, with today at index 3.
     */
    private static final int DAYS_AROUND_TODAY = 3;

    TabLayout tlDqTab;
    NewNoScrollViewPager vpDqContent;

    private Unbinder unbinder;
    private View view;

    public static DataQuickPageFragment newInstance(String page) {
        DataQuickPageFragment fragment = new DataQuickPageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android re-creates fragments through the empty public constructor; the page survives that
     * only because newInstance stores it in the arguments.
     */
    public DataQuickPageFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_data_quick_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        String page = getArguments() == null ? null : getArguments().getString(ARG_PAGE);
        if (PAGE_WEEK.equals(page)) {
            initWeek();
        } else {
            // "calendar" maps to index 1, everything else to index 0.
            initPages(PAGE_CALENDAR.equals(page) ? 1 : 0);
        }
        return view;
    }

    private void initPages(int current) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> names = new ArrayList<>();
        fragments.add(new DataQuickFragment());
        names.add("快讯");
        // The calendar page nests this fragment in week mode inside the child fragment manager.
        fragments.add(newInstance(PAGE_WEEK));
        names.add("日历");
        show(names, fragments, current);
    }

    private void initWeek() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // For i from -3 to 3, each day page gets offset i, and its title joins the date as MM/dd
        // with the weekday for the same offset.
        for (int i = -DAYS_AROUND_TODAY; i <= DAYS_AROUND_TODAY; i++) {
            fragments.add(CalendarDateFragment.newInstance(i));
            names.add(WhatDayUtil.getmDate("MM/dd", i) + " " + WhatDayUtil.getmWeek(i));
        }
        // Passing DAYS_AROUND_TODAY as the index opens offset 0: index 3 holds i = 0.
        show(names, fragments, DAYS_AROUND_TODAY);
        tlDqTab.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    private void show(List<String> names, List<Fragment> fragments, int current) {
        vpDqContent.setNoScroll(true);
        // Keeps one page on each side of the current one alive.
        vpDqContent.setOffscreenPageLimit(1);
        vpDqContent.setAdapter(new DataQuickPagerAdapter(names, fragments, getChildFragmentManager()));
        tlDqTab.setupWithViewPager(vpDqContent);
        // Set after the tabs are linked so the selected tab follows the pager.
        vpDqContent.setCurrentItem(current);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
