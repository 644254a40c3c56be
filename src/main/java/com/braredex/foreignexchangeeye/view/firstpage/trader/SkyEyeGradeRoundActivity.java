/*
 * Shows a trader's rating screen as one or two pager tabs, built from data passed in the launching
 * Intent. newActivity packs a tab flag and a nested Bundle holding the trader result and an
 * optional rate response. onCreate unpacks them through initIntentData, fills the title in
 * initView, picks the tab names, then calls initNewsTab, which builds pages via getFragments,
 * ComFragmentAdapter and getCustomView. Two tabs appear only when a rate response arrived;
 * otherwise one tab is shown under a plain title. The header's share and screenshot buttons swap
 * as the pager moves, and a screenshot click goes to the rate fragment reference that the adapter
 * keeps current.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.umeng.UMShareManager;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.view.firstpage.trader.rate.TraderRateFragment;
import com.braredex.foreignexchangeeye.view.firstpage.trader.rate.TraderRateResponse;
import com.libs.view.optional.util.Dip;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.libs.view.optional.widget.tablayout.TabLayout;
import com.libs.view.optional.widget.viewpager.SlideViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @explain 交易商-天眼评分
 */
public class SkyEyeGradeRoundActivity extends AppCompatActivity {

    /**
     * Header and pager views are assigned by ButterKnife.bind in onCreate and are null before that
     * call, so any setup that touches them must run after it.
     */
    @BindView(R.id.iv_blue_return)
    ImageView ivBlueReturn;
    @BindView(R.id.rl_blue_return)
    RelativeLayout rlBlueReturn;
    @BindView(R.id.tv_blue_top_name)
    TextView tvBlueTopName;
    @BindView(R.id.rl_blue_share)
    RelativeLayout rl_blue_share;
    @BindView(R.id.rl_blue_top)
    RelativeLayout rlBlueTop;
    @BindView(R.id.ll_show_logo_name)
    LinearLayout llShowLogoname;
    @BindView(R.id.tablayout_trader_env)
    TabLayout tabLayout;
    @BindView(R.id.loading_group_all_tab)
    LoadNoticeGroup mLoadNoticeGroup;
    @BindView(R.id.view_pager)
    SlideViewPager viewPager;
    @BindView(R.id.rl_blue_screenshot)
    View rl_blue_screenshot;
    @BindView(R.id.iv_blue_screenshot)
    ImageView iv_blue_screenshot;
    /**
     * These labels are also keys: getFragments compares each entry of tabNameArr with them to
     * choose the fragment, so changing one changes both the shown text and which page is built.
     */
    public static final String tab_1 = "天眼评分";
    public static final String tab_2 = "交易环境";
    /**
     * Ordered tab labels; entry i is both page i of the pager and tab i of the tab layout.
     */
    private ArrayList<String> tabNameArr = new ArrayList<>();
    private PagerAdapter pagerAdapter;
    /**
     * Shared list that getFragments clears and refills; the adapter keeps a reference to this same
     * list object.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private LayoutInflater mLayoutInflater;
    private TraderFirst.ContentBean.ResultBean traderM1;
    private TraderFirst.ContentBean.ResultBean.TraderBean traderBean;
    /**
     * Stays null when the launcher passed no rate response, and that null is what selects the
     * one-tab layout in onCreate.
     */
    private TraderRateResponse traderRateResponse;
    private SkyEyeGradeRoundFragment skyEyeGradeRoundFragment;
    /**
     * Set in getFragments and again in the adapter's instantiateItem, so it tracks the instance
     * actually attached to the pager.
     */
    private TraderRateFragment traderRateFragment;
    /**
     * Honoured only when two tabs exist; it makes initNewsTab open on page 1.
     */
    private boolean default_tab_2 = false;
    /**
     * Built in initView from the English and Chinese names and reused in the share title; it stays
     * null if traderBean is null.
     */
    private String name;

    /**
     * 启动页面
     *
     * @param activity            上下文
     * @param code                交易商code
     * @param resultBean          交易商详情实体
     * @param traderRateResponse  点差实体
     * @param default_tab_2       是否默认显示第二个tab
     */
    public static void newActivity(Context activity, String code, TraderFirst.ContentBean.ResultBean resultBean, TraderRateResponse traderRateResponse,  boolean default_tab_2) {
        // The tab flag goes in as a plain extra, while both serializable objects go into one
        // nested Bundle stored under "traderM1", which is where initIntentData looks for them.
        Intent intent = new Intent(activity, SkyEyeGradeRoundActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("default_tab_2", default_tab_2);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("traderM1", resultBean);
        intent.putExtra("traderM1", mBundle);
        // A null rate response is left out of the Bundle, so the receiver reads null for it and
        // shows a single tab.
        if (traderRateResponse!=null){
            mBundle.putSerializable("traderRateResponse", traderRateResponse);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initView, and initIntentData must run before
        // initView and before the tab choice, since both read the fields it sets.
        super.onCreate(savedInstanceState);
        mLayoutInflater = LayoutInflater.from(this);
        setContentView(R.layout.activity_sky_eye_grade_round);
        ButterKnife.bind(this);
        // Registers with AppManager; onDestroy and the back buttons remove it again.
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, false);
        initIntentData();
        initView();
        // Hidden at start because page 0 is shown first; the page listener shows it only when page
        // 1 is selected.
        rl_blue_screenshot.setVisibility(View.GONE);
        // Two tabs show the tab bar and hide the title; one tab does the reverse, with the bar set
        // INVISIBLE so it keeps its layout space.
        if (traderRateResponse!=null){
            tabNameArr.clear();
            tabNameArr.add(tab_1);
            tabNameArr.add(tab_2);
            tvBlueTopName.setVisibility(View.INVISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
        }else {
            tabNameArr.clear();
            tabNameArr.add(tab_1);
            tvBlueTopName.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.INVISIBLE);
        }
        initNewsTab();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from AppManager before the framework teardown in super.onDestroy.
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    /**
     * 初始化数据源
     */
    private void initIntentData() {
        // Any exception is printed and swallowed, leaving later fields unset: if the nested Bundle
        // is missing, default_tab_2 is already read but traderM1, traderBean and
        // traderRateResponse all stay null.
        try {
            Intent intent = getIntent();
            default_tab_2 = intent.getBooleanExtra("default_tab_2", false);
            Bundle mBundle = intent.getBundleExtra("traderM1");
            traderM1 = (TraderFirst.ContentBean.ResultBean) mBundle.getSerializable("traderM1");
            traderBean = traderM1.getTrader();
            traderRateResponse = (TraderRateResponse) mBundle.getSerializable("traderRateResponse");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化头部view
     */
    private void initView() {
        llShowLogoname.setVisibility(View.VISIBLE);
        if (traderBean != null) {
            String englishName = traderBean.getEnglishName();
            String chineseName = traderBean.getChineseName();
            // Null or empty parts become "", so the concatenation never shows the text "null"; for
            // example, an English name "ABC" with no Chinese name gives name "ABC".
            englishName = TextUtils.isEmpty(englishName) ? "" : englishName;
            chineseName = TextUtils.isEmpty(chineseName) ? "" : chineseName;
             name ="" + englishName + chineseName ;
            tvBlueTopName.setText(name+"·天眼评分");
        }
    }

    @OnClick({R.id.iv_blue_return, R.id.rl_blue_return,R.id.rl_blue_screenshot, R.id.rl_blue_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both return views fall through to the same exit through AppManager.
            case R.id.iv_blue_return:
            case R.id.rl_blue_return:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.rl_blue_share:
                // When BasicUtils.isApp reports true, a toast is shown instead of opening the
                // share sheet.
                if (BasicUtils.isApp(MyApplication.getContext())) {
                    DUtils.toastShow(R.string._017106);
                } else {
                    // The share title wraps name in double quotes between two fixed pieces, and
                    // the link is the share URL with the trader code appended.
                    UMShareManager.UMSendShare(this, UrlUtil.SHARE_TRADER_SKYEYE_TITLE_1 + "\"" + name + "\"" + UrlUtil.SHARE_TRADER_SKYEYE_TITLE_2,
                            UrlProxy.getInstance().shareTraderSkyEyeGradeUrl() + traderBean.getTraderCode(), null,
                            "查牌照、查资质、查是否冒牌、查违规历史、查行业排名…外汇界的人都在用！外汇天眼！", traderBean.getImages().getICO().getUrl(), traderBean.getTraderCode(), "7", "", false);
                }
                break;
            case R.id.rl_blue_screenshot:
                // Only the rate page supports a screenshot, so the click does nothing until that
                // fragment exists.
                if (traderRateFragment!=null){
                    traderRateFragment.screenShot();
                }
                break;
        }
    }

    /**
     * 初始化tablayout数据各种联动
     */
    private void initNewsTab() {
        /*tab 嵌套 viewpager*/
        if (tabNameArr != null && tabNameArr.size() > 0) {
            // Old listeners and tabs are cleared first, so running this again neither stacks
            // listeners nor duplicates tabs.
            mLoadNoticeGroup.hide();
            viewPager.clearOnPageChangeListeners();
            tabLayout.clearOnTabSelectedListeners();
            // A limit equal to the tab count keeps every page alive off screen, so switching tabs
            // does not rebuild them.
            viewPager.setOffscreenPageLimit(tabNameArr.size());
            pagerAdapter = new ComFragmentAdapter(getSupportFragmentManager(), getFragments(tabNameArr));
            viewPager.setAdapter(pagerAdapter);
            // After removeAllTabs, getTabAt returns null for each index, so the loop creates
            // exactly one new tab per label.
            tabLayout.removeAllTabs();
            for (int i = 0; i < tabNameArr.size(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab == null) {
                    tab = tabLayout.newTab();
                    tabLayout.addTab(tab);
                }
                tab.setCustomView(getCustomView(i));
            }
            // The base listener moves the tab indicator as the pager scrolls; the override adds
            // only the header button swap.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // With two tabs, page 1 shows the screenshot button and hides share, and page
                    // 0 does the opposite; with one tab the header stays as onCreate left it.
                    if (tabNameArr.size() ==2){
                        if (position ==1){
                            rl_blue_screenshot.setVisibility(View.VISIBLE);
                            rl_blue_share.setVisibility(View.GONE);

                        }else {
                            rl_blue_screenshot.setVisibility(View.GONE);
                            rl_blue_share.setVisibility(View.VISIBLE);
                        }
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }
            });
            // Selecting a tab moves the pager through the base listener, which keeps tabs and
            // pages in step in both directions.
            tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    super.onTabSelected(tab);
                    if (tab != null) {
                        tab.getCustomView();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    super.onTabUnselected(tab);
                    if (tab != null) {
                        tab.getCustomView();
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    super.onTabReselected(tab);
                }
            });
            pagerAdapter.notifyDataSetChanged();


            //这里是处理跳转到指定的tab
            if (tabNameArr.size() == 2&&default_tab_2) {
                viewPager.setCurrentItem(1, false);
            }
        }
        // With no labels, the notice group shows a data error when online and a network error when
        // offline.
        if (tabNameArr.size() <= 0) {
            if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                mLoadNoticeGroup.initDataError(MyApplication.getInstance().getString(R.string._018020));
            } else {
                mLoadNoticeGroup.initNetError();
            }

        } else {
            mLoadNoticeGroup.hide();
        }
    }

    /**
     * Builds the view for tab position; its look depends on the tab count, so tabNameArr must be
     * filled before this is called.
     */
    public View getCustomView(int position) {
        View v = mLayoutInflater.inflate(R.layout.base_trader_env_tab_item, null);
        ImageView tv_tab_iv = (ImageView) v.findViewById(R.id.vr_tab_iv);
        TextView tv_tab_tv = (TextView) v.findViewById(R.id.vr_tab_tv);
        tv_tab_tv.setText(tabNameArr.get(position));
        if (tabNameArr.size() == 1) {
            // A lone tab gets the centre background, is marked selected and has its indicator made
            // transparent.
            tv_tab_tv.setBackgroundResource(R.drawable.base_trader_env_list_activity_tabmenu_center_gray_bg);
            tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
            tv_tab_tv.setSelected(true);
        } else if (tabNameArr.size() == 2) {
            // With two tabs, position 0 takes the left background and position 1 the right, each
            // with Dip.dip10 horizontal padding.
            tv_tab_tv.setPadding(Dip.dip10, 0, Dip.dip10, 0);
            if (position == 0) {
                tv_tab_tv.setBackgroundResource(R.drawable.base_trader_env_list_activity_tabmenu_left_gray_bg);
            } else if (position == 1) {
                tv_tab_tv.setBackgroundResource(R.drawable.base_trader_env_list_activity_tabmenu_right_gray_bg);
            }
        }
        return v;
    }

    private List<Fragment> getFragments(ArrayList<String> tabNameArr) {
        // Rebuilds the shared list in label order; a label matching neither constant adds no
        // fragment.
        fragments.clear();
        //根据对比的tab进行add fragemnt
        for (String s1 :
                tabNameArr) {
            if (tab_1.equals(s1)) {
                // The rating page receives traderBean and its trader code through a Bundle.
                Bundle bundle = new Bundle();
                bundle.putSerializable("traderBean", traderBean);
                bundle.putSerializable("code", traderBean.getTraderCode());
                skyEyeGradeRoundFragment = SkyEyeGradeRoundFragment.newInstance(bundle);
                fragments.add(skyEyeGradeRoundFragment);
            } else if (tab_2.equals(s1)) {
                // This relies on traderRateResponse being non-null, which onCreate ensures by
                // adding tab_2 only in that case.
                traderRateFragment = TraderRateFragment.newInstance(traderRateResponse.getContent().getResult(), traderBean.getTraderCode(), traderBean);
                fragments.add(traderRateFragment);
            }
        }

        return fragments;
    }

    /**
     * tab栏联动adapter
     */
    public class ComFragmentAdapter extends FragmentPagerAdapter {
        /**
         * The list handed in by initNewsTab; getItem reads pages from it by position.
         */
        private List<Fragment> fragments;

        public ComFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the manager may hand back a restored fragment instead of getItem's.
            Object item = super.instantiateItem(container, position);
            // Writing the instance back to the outer field keeps the screenshot click aimed at the
            // attached fragment rather than the unattached one built by getFragments.
            if (item instanceof TraderRateFragment) {
                traderRateFragment = (TraderRateFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of an exception.
            return fragments != null ? fragments.size() : 0;
        }
    }


}
