/*
 * Pairs a fragment list with a title list for a pager shown with tabs. Both lists are stored as
 * given, and the page count follows the fragment list alone.
 */
package com.norrono.zhongjinwang.adapter.dataquick;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tab bar: fragment i is titled by name i.
 */
public class DataQuickPagerAdapter extends FragmentPagerAdapter {

    private final List<String> tabNames;
    private final List<Fragment> fragments;

    public DataQuickPagerAdapter(List<String> tabNames, List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.tabNames = tabNames;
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
    public CharSequence getPageTitle(int position) {
        // A position past the end of tabNames yields an empty title instead of an
        // IndexOutOfBoundsException; for example, three fragments with two names leave the third
        // tab blank.
        return position < tabNames.size() ? tabNames.get(position) : "";
    }
}
