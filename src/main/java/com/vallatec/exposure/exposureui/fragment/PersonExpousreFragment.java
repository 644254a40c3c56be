/*
 * The page builds its layout in code: a fixed tab strip 44dp tall above a ViewPager that fills the
 * rest. Its three titles come from string resources, and the title count decides how many
 * PersonExposureListFragment pages are created. Each page receives its position as the "index"
 * argument, and the child-fragment adapter pairs titles and pages by position.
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

import com.braredex.foreignexchangeeye.R;
import com.vallatec.exposure.adapter.MyFragmentPagerAdapter;
import com.vallatec.exposure.xTabView.XTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The "my exposures" page of the user's own posts: one tab per post status (published, under
 * review, rejected), each a PersonExposureListFragment, as in PersonSendActivity.
 */
public class PersonExpousreFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        XTabLayout tabLayout = new XTabLayout(getContext());
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        // This converts 44dp to pixels and truncates, so a density of 3.0 gives 132px.
        int tabHeight = (int) (44 * getResources().getDisplayMetrics().density);
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight));
        ViewPager viewPager = new ViewPager(getContext());
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        List<String> titles = new ArrayList<>();
        // Title order is page order: the first title belongs to the page with index 0.
        titles.add(getString(R.string.HB_000007));
        titles.add(getString(R.string.HB_000060));
        titles.add(getString(R.string.HB_000012));
        List<Fragment> fragments = new ArrayList<>();
        // index i selects the status the list shows (see PersonExposureListFragment)
        for (int i = 0; i < titles.size(); i++) {
            PersonExposureListFragment fragment = new PersonExposureListFragment();
            Bundle bundle = new Bundle();
            // The value goes in the arguments Bundle, so it survives when the fragment is
            // recreated.
            bundle.putInt("index", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // With a limit of 3, every status list stays in memory, so switching tabs does not reload
        // a list.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), titles, fragments));
        tabLayout.setupWithViewPager(viewPager);
        return root;
    }
}
