/*
 * Hosts two child fragments, OrderFragmentComplete and OrderFragmentUncomplete, in a ViewPager
 * with a TabLayout whose titles follow fragmentList in the same order. The inflated view is kept
 * in a field and reused whenever onCreateView runs, so the pager is set up once per fragment
 * instance. Before being returned, the view is detached from any old parent. The tab listener
 * callbacks do nothing.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrono.zhongjinwang.adapter.dataquick.DataQuickPagerAdapter;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class VipFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    private View view;
    private TabLayout tl_dq_tab;
    private ViewPager vp_dq_content;

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabNameArr = new ArrayList<>();

    private int postion = 0;

    public VipFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because view is reused, initView and its fragmentList additions run once; running it
        // again would add a second pair of fragments.
        if (view == null) {
            view = inflater.inflate(R.layout.viptob_layout, null);
            initView();
        }
        // A cached view may still be attached to the container from an earlier creation, and
        // Android refuses to add a view that already has a parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Logs an analytics event named "CalendarFragment" on every view creation, cached or not.
        MobclickAgent.onEvent(getActivity(), "CalendarFragment");
        return view;
    }


    private void initView() {
        tl_dq_tab = (TabLayout) view.findViewById(R.id.tl_dq_tab);
        vp_dq_content = (ViewPager) view.findViewById(R.id.vp_dq_content);

        fragmentList.add(new OrderFragmentComplete());
        fragmentList.add(new OrderFragmentUncomplete());

        tabNameArr.clear();
        tabNameArr.add("已完成");
        tabNameArr.add("待支付");

        DataQuickPagerAdapter pagerAdapter = new DataQuickPagerAdapter(tabNameArr, fragmentList, getChildFragmentManager());
        tl_dq_tab.setupWithViewPager(vp_dq_content);
        vp_dq_content.setAdapter(pagerAdapter);
        // postion is never changed from 0, so the pager always opens on the first tab.
        vp_dq_content.setCurrentItem(postion);
        tl_dq_tab.addOnTabSelectedListener(this);
        DUtils.reflex(tl_dq_tab,14,14);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
