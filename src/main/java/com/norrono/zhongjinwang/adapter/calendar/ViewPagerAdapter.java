/*
 * Serves fragment pages straight from the list it was given, which is stored as is, so the page
 * count always follows that list's current size.
 */
package com.norrono.zhongjinwang.adapter.calendar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages backed by the caller's fragment list; after changing the list call notifyDataSetChanged.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as gone on notifyDataSetChanged, so all pages are
        // destroyed and rebuilt from the list; otherwise the pager would keep showing fragments
        // already made for those positions.
        return POSITION_NONE;
    }
}
