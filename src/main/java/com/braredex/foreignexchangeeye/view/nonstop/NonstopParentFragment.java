/*
 * Two-page tab screen: the first view creation builds a NonstopFragment, given this fragment's two
 * arguments, and a HotSearchFragment, pairs them with tab titles through a FragmentPagerAdapter,
 * and links a TabLayout to the pager. The inflated view is cached and reused on later onCreateView
 * calls. Both onResume and becoming unhidden run checkJump, which consumes the static isJump flag
 * to select the first page.
 */
package com.braredex.foreignexchangeeye.view.nonstop;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braredex.foreignexchangeeye.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The direct-access board: two tabs, the broker board (NonstopFragment) and the popular visits
 * (HotSearchFragment). isJump, set by a caller before it shows this board, brings the first tab
 * to the front on the next show.
 */
public class NonstopParentFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /** Set before switching to this board to open it on the broker tab. */
    public static boolean isJump = false;

    private String mParam1;
    private String mParam2;
    /**
     * Cached root view, kept across view recreations so the pages are built only once.
     */
    private View view;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Parallel to titles: entry i of each list belongs to page i.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public NonstopParentFragment() {
    }

    public static NonstopParentFragment newInstance(String param1, String param2) {
        NonstopParentFragment fragment = new NonstopParentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and fills the lists, so later calls don't add the two pages
        // again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_nonstop_parent, container, false);
            tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
            viewPager = (ViewPager) view.findViewById(R.id.view_pager);
            fragments.add(NonstopFragment.newInstance(mParam1, mParam2));
            titles.add("交易商直达");
            fragments.add(new HotSearchFragment());
            titles.add("人气访问");
            // Child fragment manager, since the pages live inside this fragment.
            viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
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
                    return titles.get(position);
                }
            });
            tabLayout.setupWithViewPager(viewPager);
        }
        // The cached view can still be attached to its earlier container, and a view that has a
        // parent can't be added again, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also run from onHiddenChanged, because a fragment shown again after hide() does not get
        // onResume.
        checkJump();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkJump();
        }
    }

    private void checkJump() {
        // Before onCreateView the pager is null, so the flag stays set until a later check can act
        // on it.
        if (isJump && viewPager != null) {
            isJump = false;
            // false: switch pages without the scroll animation.
            viewPager.setCurrentItem(0, false);
        }
    }
}
