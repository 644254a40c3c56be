/*
 * Shows a screen of four tabs, each backed by its own AuditActivityFragment whose "index" argument
 * is the tab position (0 to 3). initViews builds the titles and fragments as two parallel lists,
 * hands both to one pager adapter and links the tab strip to the ViewPager. It then replaces each
 * tab with a custom text view and restyles tabs as they are selected or unselected. initParams and
 * initViews use the bound view fields, so they must run after binding has filled them.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.foreignexchangeeye.R;
import com.vallatec.exposure.adapter.MyFragmentPagerAdapter;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;
import com.vallatec.exposure.xTabView.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class AuditActivity  extends BaseVcActivity {

    @BindView(R.id.top_nav_title)
    TextView titleTv;
    @BindView(R.id.slidingTabLayout)
    XTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.top_nav_line_view)
    View top_nav_line_view;

    /**
     * Tab titles, kept in the same order as fragmentList because the adapter pairs title i with
     * fragment i.
     */
    private List<String> tabString = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int initLayoutInflater() {
        // This layout must contain the four ids bound above.
        return R.layout.aydit_send;
    }

    @Override
    protected void initParams() {
        titleTv.setText("我的调解");
        top_nav_line_view.setVisibility(View.GONE);
    }

    @Override
    protected void setHandler() {

    }

    @Override
    protected void initViews() {
        // Both lists are cleared first so that calling initViews again rebuilds four tabs instead
        // of adding four more.
        tabString.clear();
        tabString.add("处理中");
        tabString.add("已结贴");
        tabString.add("待审核");
        tabString.add("未通过");

        fragmentList.clear();

        // Four fragments match the four titles; each fragment turns its index into a request code
        // (for example, index 0 becomes "110").
        for (int i = 0; i < 4; i++) {
            AuditActivityFragment fragment = new AuditActivityFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }

        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), tabString, fragmentList);
        viewPager.setAdapter(fragmentPagerAdapter);

        // setupWithViewPager creates the tabs from the adapter, so custom views can only be
        // attached after this call.
        slidingTabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabString.size(); i++) {
            XTabLayout.Tab tab = slidingTabLayout.getTabAt(i);
            if (tab != null) {
                //自定义的tab view样式 - 二次指定了第一个默认位置
                tab.setCustomView(R.layout.exposure_tab_item_textview);
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.exposure_tab_textview);
                textView.setText(tabString.get(i));
                // The listener is registered after the first tab is already selected, so it never
                // styles tab 0; it is styled here by hand.
                if(i==0){
                    textView.setTextSize(16);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setTextColor(Color.parseColor("#324354"));
                }
            }
        }
        slidingTabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener(){
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // getCustomView is non-null only because the loop above gave each tab a custom
                // view; a tab added without one would fail here.
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.exposure_tab_textview);
                textView.setTextSize(16);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextColor(Color.parseColor("#324354"));
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.exposure_tab_textview);
                textView.setTextSize(14);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setTextColor(Color.parseColor("#999999"));
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });


    }


    /**
     * Inflates a standalone tab view with the given title. Position 0 gets 20sp text, and every
     * other position keeps the size set in the layout.
     */
    private View getTabView(int currentPosition, String name) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.exposure_tab_item_textview, null);
        TextView tv = (TextView) v.findViewById(R.id.exposure_tab_textview);
        tv.setText(name);
        if (currentPosition == 0) {
            tv.setTextSize(20);
        }
        return v;
    }

}
