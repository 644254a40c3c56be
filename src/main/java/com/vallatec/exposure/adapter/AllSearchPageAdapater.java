package com.vallatec.exposure.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * Pages of the search screens, whose tabs are rebuilt for each search. It shows the caller's
 * lists as they are; before the caller refills them, clear() drops the fragments the pager
 * already holds so the new ones are shown.
 */
public class AllSearchPageAdapater extends FragmentPagerAdapter {

    private final FragmentManager fm;
    private final List<String> titles;
    private final List<? extends Fragment> fragments;

    public AllSearchPageAdapater(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
        super(fm);
        this.fm = fm;
        this.titles = titles;
        this.fragments = fragments;
    }

    /**
     * Removes from the fragment manager every page fragment this pager added.
     */
    public void clear(ViewPager viewPager) {
        FragmentTransaction ft = fm.beginTransaction();
        boolean any = false;
        for (Fragment f : fm.getFragments()) {
            String tag = f == null ? null : f.getTag();
            if (tag != null && tag.startsWith("android:switcher:" + viewPager.getId() + ":")) {
                ft.remove(f);
                any = true;
            }
        }
        if (any) {
            ft.commitNowAllowingStateLoss();
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        // fragments change between searches, so their identity names the page
        return fragments.get(position).hashCode();
    }
}
