package com.braredex.foreignexchangeeye.adapter.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of a tabbed screen (news channels, fee lists, my releases), one fragment per tab. The list
 * may change: after notifyDataSetChanged the pages are built again from it, except the page being
 * shown when it is still in the list at the same place.
 */
public class NewsAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;
    private int showIndex = -1;

    public NewsAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /** The page being shown: it is kept as it is when the list changes. */
    public void setShowInex(int index) {
        showIndex = index;
    }

    @Override
    public int getItemPosition(Object object) {
        if (showIndex >= 0 && showIndex < getCount() && fragments.get(showIndex) == object) {
            return showIndex;
        }
        return POSITION_NONE;
    }
}
