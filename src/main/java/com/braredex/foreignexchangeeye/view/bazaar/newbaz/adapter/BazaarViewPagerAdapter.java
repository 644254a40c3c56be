/*
 * Feeds a ViewPager from two parallel lists, fragment pages and their tab titles, which are
 * replaced whole on each update and then announced with notifyDataSetChanged.
 */
package com.braredex.foreignexchangeeye.view.bazaar.newbaz.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜市场的分类ViewPager的fragment适配器
 */

public class BazaarViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> tabNames;
    private List<Fragment> fragments;

    public BazaarViewPagerAdapter(FragmentManager fm) {
        super(fm);
        tabNames = new ArrayList<>();
        fragments = new ArrayList<>();
    }


    /**
     * Both lists are copied into the adapter's own lists, so later edits to the caller's lists do
     * not reach the pager; tabNames must be at least as long as fragments or getPageTitle fails.
     */
    public void setData(List<String> tabNames,List<Fragment> fragments) {
        this.tabNames.clear();
        this.tabNames.addAll(tabNames);
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }
    public void replaceAllData(List<String> tabNames,List<Fragment> fragments) {
        this.tabNames.clear();
        this.tabNames.addAll(tabNames);
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for a fragment no longer held makes the ViewPager drop that page
        // after notifyDataSetChanged instead of keeping the stale one.
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabNames.get(position);
    }
}
