/*
 * Supplies one page per survey category to a ViewPager and builds each page as a
 * FieldSurveyFragment from the category's code and name. setData appends to the tab list and
 * replaceAllData swaps it; both notify the pager. getItemPosition then forces existing pages to be
 * rebuilt from the current list.
 */
package com.telbelix.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.telbelix.model.entity.FieldSurveyTypeResponse;
import com.telbelix.view.fragment.FieldSurveyFragment;

import java.util.ArrayList;
import java.util.List;

public class FieldSurveyViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Order here is tab order; an entry's index is its page position.
     */
    private List<FieldSurveyTypeResponse.ContentBean.ResultBean> tabNameArr = new ArrayList<>();

    public FieldSurveyViewPagerAdapter(FragmentManager fm) {
        super(fm);

    }


    public void setData(List<FieldSurveyTypeResponse.ContentBean.ResultBean> list) {
        tabNameArr.addAll(list);
        notifyDataSetChanged();
    }


    public void replaceAllData(List<FieldSurveyTypeResponse.ContentBean.ResultBean> list) {
        tabNameArr.clear();
        tabNameArr.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        return FieldSurveyFragment.newInstance(tabNameArr.get(position).getCode(), tabNameArr.get(position).getName());
    }

    @Override
    public int getCount() {
        return tabNameArr.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every existing page count as removed on notifyDataSetChanged, so
        // replaced categories show up.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A name equal to the first literal gets the second as its title, the same mapping the
        // fragment uses for item labels.
        if (tabNameArr.get(position).getName().equals("中评"))
            return "良好";
        return tabNameArr.get(position).getName();
    }
}
