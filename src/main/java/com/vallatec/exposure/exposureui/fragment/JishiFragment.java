/*
 * The page builds its layout in code instead of inflating XML: a vertical column with a fixed-mode
 * tab strip 44dp tall above a ViewPager that takes the remaining height. It makes one list
 * fragment for each status filter, hands the fragments to a pager adapter through the child
 * fragment manager, and links the tab strip to the pager so tabs and pages move together.
 */
package com.vallatec.exposure.exposureui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.view.bazaar.MyReleaseBazaarListFragment;
import com.vallatec.exposure.adapter.MyFragmentPagerAdapter;
import com.vallatec.exposure.xTabView.XTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The "my marketplace" page of the user's own marketplace posts: one tab per status (published,
 * under review, rejected, withdrawn), each a MyReleaseBazaarListFragment, as in MyReleaseActivity.
 */
public class JishiFragment extends Fragment {

    /**
     * The tab titles pair with TYPES by index, so both arrays must keep the same length and order.
     */
    private static final String[] TAB_NAMES = {"已发布", "待审核", "未通过", "已撤销"};
    /**
     * Status filter of the list behind each tab, in tab order.
     */
    private static final String[] TYPES = {"200", "100", "401", "404"};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        XTabLayout tabLayout = new XTabLayout(getContext());
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        // This converts 44dp to pixels, and the int cast truncates. A density of 2.0 gives 88px,
        // and 1.5 gives 66px.
        int tabHeight = (int) (44 * getResources().getDisplayMetrics().density);
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight));
        ViewPager viewPager = new ViewPager(getContext());
        // The pager hosts fragments, so it needs an id; a view built in code has none until one is
        // set.
        viewPager.setId(View.generateViewId());
        // A height of 0 with a weight of 1 makes the pager fill whatever space the tab strip
        // leaves.
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // A logged-out user gets an empty uid, and the lists are still created with it.
        String uid = UserController.isUserLogin(getContext()) ? UserController.getBDUserInfo(getContext()).getUserId() : "";
        List<Fragment> fragments = new ArrayList<>();
        for (String type : TYPES) {
            fragments.add(MyReleaseBazaarListFragment.newInstance("bazaar_my_release", uid, type));
        }
        // The limit equals the page count (4 here), so every list stays alive and keeps its state
        // when tabs are switched.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), Arrays.asList(TAB_NAMES), fragments));
        // The tab strip takes its tab count and titles from the adapter that was just set.
        tabLayout.setupWithViewPager(viewPager);
        return root;
    }
}
