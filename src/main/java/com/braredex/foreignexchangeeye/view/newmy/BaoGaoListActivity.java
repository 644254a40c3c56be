/*
 * Hosts two report tabs for one entity: a credit-report page (XinyongFragment, built from the
 * code) and a research-report page (YanjiuFragment, built from the code and both names). The code
 * and names come from the launching intent. The activity registers itself with AppManager on
 * create, and is removed again on destroy or when the back area is tapped. initTab builds the tabs
 * and fragments, attaches custom tab views, styles the selected tab in bold and selects the tab
 * given by the "index" extra. The current page is then tracked in click_index.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.firendcircle.NoScrollViewPager;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.vallatec.exposure.adapter.AllSearchPageAdapater;
import com.vallatec.exposure.xTabView.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class BaoGaoListActivity extends SwipeBackActivity {

    private LinearLayout iv_regulator_head_fanhui;

    private NoScrollViewPager uc_viewpager;
    private XTabLayout slidingTabLayout;
    private List<String> tabString = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private AllSearchPageAdapater fragmentPagerAdapter;
    /**
     * Overwritten from the intent (default 0) before use; afterwards it follows the page shown.
     */
    private int click_index = 1;

    private YanjiuFragment gongzuoListFragment;
    private String code;
    private String English_name;
    private String Chinese_name;
    private XinyongFragment personExposureListFragment;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with killActivity in onDestroy so the manager does not keep this activity after
        // it is destroyed.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.baogaolist_layout);
        DUtils.statusBarCompat(BaoGaoListActivity.this, false, true);
        BasicUtils.hideNavKey(BaoGaoListActivity.this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        InitView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
    }

    private void InitView() {
        code = getIntent().getStringExtra("code");
        English_name = getIntent().getStringExtra("English_name");
        Chinese_name = getIntent().getStringExtra("Chinese_name");
        // Must be 0 or 1: any other value makes getTabAt return null and the select call in
        // initTab fails.
        click_index = getIntent().getIntExtra("index", 0);

        slidingTabLayout = (XTabLayout) findViewById(R.id.uc_tablayout);
        uc_viewpager = (NoScrollViewPager) findViewById(R.id.viewPager_new);

        iv_regulator_head_fanhui = (LinearLayout) findViewById(R.id.iv_regulator_head_fanhui);

        iv_regulator_head_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().killActivity(BaoGaoListActivity.this);
            }
        });
        initTab();
    }

    private void initTab() {
        // Before a rebuild, each old custom view is detached from its parent so it can be attached
        // again; on the first call there are no tabs.
        if(slidingTabLayout.getTabCount()>0) {
            for (int i = 0; i < slidingTabLayout.getTabCount(); i++) {
                ViewParent parent = slidingTabLayout.getTabAt(i).getCustomView().getParent();
                if (parent != null)
                    ((ViewGroup)parent).removeView(slidingTabLayout.getTabAt(i).getCustomView());
            }
        }
        tabString.clear();
        fragmentList.clear();

        tabString.add("信用报告");
        tabString.add("研究报告");
        slidingTabLayout.setTabMode(0);
        personExposureListFragment = XinyongFragment.newInstance(code);
        fragmentList.add(personExposureListFragment);
        gongzuoListFragment = YanjiuFragment.newInstance(code,English_name,Chinese_name);
        fragmentList.add(gongzuoListFragment);

        // A later initTab reuses the existing adapter and clears it against the pager instead of
        // creating a new one.
        if (fragmentPagerAdapter == null) {
            fragmentPagerAdapter = new AllSearchPageAdapater(getSupportFragmentManager(), tabString, fragmentList);
        } else {
            fragmentPagerAdapter.clear(uc_viewpager);
        }
        uc_viewpager.setAdapter(fragmentPagerAdapter);

        slidingTabLayout.setupWithViewPager(uc_viewpager);
        for (int i = 0; i < slidingTabLayout.getTabCount(); i++) {
            XTabLayout.Tab tab = slidingTabLayout.getTabAt(i);
            if (tab != null) {
                // Custom views are attached after setupWithViewPager, because that call creates
                // the tabs.
                tab.setCustomView(getTabView(i, tabString.get(i)));
                BasicUtils.setIndicator(slidingTabLayout, 1, 10, 1);
            }
        }
        slidingTabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Tabs without a custom view are skipped; both states keep 18sp text and differ
                // only in weight and color.
                if (tab.getCustomView() != null) {
                    TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv_news_title);
                    tv.setTextSize(18);
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tv.setTextColor(Color.parseColor("#333333"));
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv_news_title);
                    tv.setTextSize(18);
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tv.setTextColor(Color.parseColor("#555555"));
                }
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // Selecting fires the listener. Example: index 1 makes tab 1 bold and #333333, and
        // onTabUnselected resets tab 0 to normal #555555. getTabView pre-styles tab 0, so index 0
        // also looks selected.
        slidingTabLayout.getTabAt(click_index).select();//首次进入默认选中

        uc_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps click_index equal to the page now shown.
                click_index = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Inflates one tab with the given title; position 0 starts in the selected style (bold, 18sp,
     * #333333), and the others keep the layout's style.
     */
    private View getTabView(int currentPosition, String name) {
        View v = LayoutInflater.from(BaoGaoListActivity.this).inflate(R.layout.add_tab_layout, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_news_title);
        tv.setText(name);
        if (currentPosition == 0) {
            tv.setTextSize(18);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv.setTextColor(Color.parseColor("#333333"));
        }
        return v;
    }
}
