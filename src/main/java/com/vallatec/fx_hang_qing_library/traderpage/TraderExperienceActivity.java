/*
 * Shows one trader's experience data as a header of detail rows over a tabbed pager of
 * TabTraderEnvFragment pages. newInstance packs the extras; onCreate reads them, picks the request
 * key and header layout from the flag, then starts the controller and two network requests whose
 * replies come back to mHandler on the main looper. Reply 1 retitles the header, reply 110 parses
 * the bean, fills tabNameArr by flag, feeds the controller, builds the detail rows and then the
 * tabs. setTabWidth centres the tabs and retries through message 11 until they are measured, and
 * EventBus registration lasts only from onResume to onPause.
 */
package com.vallatec.fx_hang_qing_library.traderpage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.base.BaseAppCompatActivity;
import com.vallatec.fx_hang_qing_library.controller.fristpage.TraderController;
import com.vallatec.fx_hang_qing_library.entity.trader.TraderResponse;
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.controller.TraderEnvDiffDataController;
import com.vallatec.fx_hang_qing_library.optional.model.MessageTraderMarketSP;
import com.vallatec.fx_hang_qing_library.optional.model.TradeExperienceBeanWrapper;
import com.vallatec.fx_hang_qing_library.optional.util.Logx;
import com.vallatec.fx_hang_qing_library.optional.widget.LoadNoticeGroup;
import com.vallatec.fx_hang_qing_library.traderpage.util.SlideViewPager;
import com.vallatec.fx_hang_qing_library.util_tool.AppManager;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.vallatec.fx_hang_qing_library.util_tool.DUtils;
import com.vallatec.fx_hang_qing_library.util_tool.NetworkUtil;
import com.vallatec.fx_hang_qing_library.util_tool.https_controller.NetworkConnectionController;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import protect.strings.StringDecoder;

/**
 * Acts as the DataListener of its own TraderEnvDiffDataController and returns that controller from
 * getDataController; view clicks go to onClick.
 */
public class TraderExperienceActivity extends BaseAppCompatActivity implements View.OnClickListener, TraderEnvDiffDataController.DataListener {
    /**
     * Log prefix: the simple class name plus a decoded suffix, put in front of every Logx.d
     * message in this class.
     */
    private final static String CLASS = TraderExperienceActivity.class.getSimpleName() + StringDecoder.decode("Vw");
    private String filepath;
    private LinearLayout ll_details_group;

    private LoadNoticeGroup mLoadNoticeGroup;
    private SlideViewPager viewPager;
    private TabLayout tabLayout;

    private Object traderRateResponse;
    private LayoutInflater mLayoutInflater;

    private TextView tv_zhangdie_name;
    private LinearLayout ll_fanhui_zhangdie;
    private LinearLayout ll_serch_zhangdie;
    private ImageView iv_fanhui_zhangdie;
    private ImageView iv_serch_zhangdie;
    private View status_bar_area;

    /**
     * 代码
     * 为了传递过来的数据
     */
    private String code = "";
    /**
     * Parsed result of the last sub-data reply; null until handler case 110 runs, and set back to
     * null when that reply fails to parse or has no content.
     */
    private TradeExperienceBeanWrapper.ContentBean.ResultBean tradeExperienceBean;
    /**
     * Built in onCreate from code and subActivityName; onCreate calls requestData, and handler
     * case 110 passes it each parsed bean through handleData.
     */
    public TraderEnvDiffDataController traderEnvDiffDataController;
    /**
     * True only between onResume and onPause.
     */
    private boolean isResume = false;
    private String subActivityName = "";
    private String traderName = "";


    /**
     * 标签名
     */
    private ArrayList<String> tabNameArr = new ArrayList<>();


    //屏幕宽度
    private int mScreenWidth = 0;
    //屏幕高度
    private int mScreenHeight = 0;
    //状态栏高度
    private int mStatusBarHeight = 0;
    //tab高度
    private int mIndicatorHeight = 0;
    //头部折叠距离
    private int mTopHeadGroupHeight = 0;

    /**
     * Shared list of the pager's fragments: getFragments clears and refills it, ComFragmentAdapter
     * holds the same list, and changeStockOffsetCheck indexes it by the pager's current item.
     */
    private List<TabTraderEnvFragment> fragments = new ArrayList<>();


    /**
     * Mode read from the launch intent, defaulting to 0 when absent; it picks url and header
     * visibility in onCreate and the tab titles in case 110. Only 0 to 3 are handled.
     */
    private int flag = 0;

    /**
     * Request key passed to GetTraderSubData; starts with the same value as flag 0 and the default
     * case.
     */
    private String url = StringDecoder.decode("MBIDJRYZHDIPBw");

    private Gson gson = new Gson();

    /**
     * The five extra keys must match those read in onCreate. text_list is cast to Serializable, so
     * the caller must pass a serializable List such as ArrayList or the cast throws
     * ClassCastException.
     */
    public static void newInstance(Context activity, String code, int colorFlag, String subActivityName, String traderName, List<String> text_list) {
        Intent intent = new Intent(activity, TraderExperienceActivity.class);
        intent.putExtra(StringDecoder.decode("FBgTEg"), code);
        intent.putExtra(StringDecoder.decode("ERsWEA"), colorFlag);
        intent.putExtra(StringDecoder.decode("BAIVNhQDHgEeAw45FhoS"), subActivityName);
        intent.putExtra(StringDecoder.decode("AwUWExIFORYaEg"), traderName);
        intent.putExtra(StringDecoder.decode("AxIPAygbHgQD"), (Serializable) text_list);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // Android requires requestWindowFeature before setContentView, so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_trader_experience_activity);
        mLayoutInflater = LayoutInflater.from(this);
        /***设置具体状态栏颜色***/
        DUtils.statusBarCompat(this, true, false);
        Intent intent = this.getIntent();
        if (intent != null) {
            // Missing string extras come back as null; null names then show as the text "null"
            // when initView joins them into the title.
            code = intent.getStringExtra(StringDecoder.decode("FBgTEg"));
            flag = intent.getIntExtra(StringDecoder.decode("ERsWEA"), 0);
            subActivityName = intent.getStringExtra(StringDecoder.decode("BAIVNhQDHgEeAw45FhoS"));
            traderName = intent.getStringExtra(StringDecoder.decode("AwUWExIFORYaEg"));
            text_list = (List<String>) intent.getSerializableExtra(StringDecoder.decode("AxIPAygbHgQD"));
        }
        // The controller is created before initView and before requestData, so it exists when
        // initView sets up the views and when replies reach handler case 110.
        traderEnvDiffDataController = new TraderEnvDiffDataController(code, TraderExperienceActivity.this, subActivityName);
        // initView must run before the switch, because the switch uses tvBlueTopName and
        // tabLayout, which initView looks up.
        initView();
        // Flags 0 and 3 show the tab strip and hide the blue title, and flags 1 and 2 do the
        // reverse. Any other value only resets url and leaves both views as the layout defines
        // them.
        switch (flag) {
            case 0:
                url = StringDecoder.decode("MBIDJRYZHDIPBw");
                tvBlueTopName.setVisibility(View.INVISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                url = StringDecoder.decode("MBIDJRYZHCQn");
                tvBlueTopName.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.INVISIBLE);
                break;
            case 2:
                url = StringDecoder.decode("MBIDJRYZHD8m");
                tvBlueTopName.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.INVISIBLE);
                break;
            case 3:
                url = StringDecoder.decode("MBIDIwUWExIFOAESBRkeEB8D");
                tvBlueTopName.setVisibility(View.INVISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                break;
            default:
                url = StringDecoder.decode("MBIDJRYZHDIPBw");
                break;
        }

        // requestData goes first, then initData sends the trader and sub-data requests whose
        // replies arrive as handler messages 1 and 110.
        traderEnvDiffDataController.requestData();
        initData();

    }

    @Override
    protected void onResume() {
        isResume = true;
        // EventBus throws if a subscriber registers twice, so registration is checked first;
        // onPause undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initModeOfDayOrNight();
        super.onResume();
    }

    @Override
    protected void onPause() {
        isResume = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    protected void onDestroy() {

        // Pairs with the addActivity call in onCreate.
        AppManager.getInstance().killActivity(this);

        super.onDestroy();
    }

    private boolean nightModle;

    public void initModeOfDayOrNight() {
    }


    /**
     * 处理ViewPager
     */
    private void dealWithViewPager() {
        // Stores the screen size and the heights of the status bar area and tab strip. getHeight
        // returns 0 for a view not yet laid out, so initView posts this call instead of running it
        // at once.
        DisplayMetrics metric = this.getResources().getDisplayMetrics();
        this.mScreenWidth = metric.widthPixels;
        this.mScreenHeight = metric.heightPixels;
        viewPager.getLayoutParams();
        this.mStatusBarHeight = status_bar_area.getHeight();
        this.mIndicatorHeight = tabLayout.getHeight();
    }


    /**
     * Makes one fragment per title, giving each a bundle with its title and position under encoded
     * keys, plus mHandler and the pager. For titles [A, B] the fragments get positions 0 and 1.
     * The field list is cleared first, so the returned list is the field itself.
     */
    private List<TabTraderEnvFragment> getFragments(ArrayList<String> titleList) {
        fragments.clear();
        int i = 0;
        for (String title : titleList
        ) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(StringDecoder.decode("PjkjMjkjKCM2NSg0ODsiOjk"), title);
            bundle.putInt(StringDecoder.decode("PjkjMjkjKAQfGAA-GRMSDw"), i);
            TabTraderEnvFragment tabTraderEnvFragment = TabTraderEnvFragment.newInstance(bundle);
            tabTraderEnvFragment.setParentHandler(mHandler);
            tabTraderEnvFragment.setViewPager(viewPager);
            fragments.add(tabTraderEnvFragment);
            i++;
        }
        return fragments;
    }

    private PagerAdapter pagerAdapter;

    /**
     * Works from the tabNameArr field. With at least one title it rebuilds adapter, tabs and
     * listeners; afterwards it shows or hides the load notice by whether titles exist.
     */
    private void initNewsTab(final ArrayList<String> arrlist) {
        if (tabNameArr != null && tabNameArr.size() > 0) {
            mLoadNoticeGroup.hide();
            // Both listener lists are cleared before new listeners are added, so calling this
            // again does not stack duplicate listeners.
            viewPager.clearOnPageChangeListeners();
            tabLayout.clearOnTabSelectedListeners();
            // A limit equal to the tab count keeps every page's fragment alive, since every other
            // page stays within the limit of the current one.
            viewPager.setOffscreenPageLimit(tabNameArr.size());
            pagerAdapter = new ComFragmentAdapter(getSupportFragmentManager(), getFragments(tabNameArr));
            viewPager.setAdapter(pagerAdapter);
            // After removeAllTabs getTabAt returns null, so each pass creates and adds a new tab
            // and then gives it the custom view for that position.
            tabLayout.removeAllTabs();
            for (int i = 0; i < tabNameArr.size(); i++) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                if (tabAt == null) {
                    tabAt = tabLayout.newTab();
                    tabLayout.addTab(tabAt);
                }
                tabAt.setCustomView(getCustomView(i));
            }

            // Keeps the selected tab and indicator in step with pager swipes; the overrides only
            // call the parent.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                /**
                 * Fragment切换，viewPager划动，切换到当前Fragment
                 * @param position
                 */
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }
            });
            // Moves the pager to a tab when it is tapped; the parent class does the page change.
            tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    super.onTabSelected(tab);

                    if (tab != null) {
                        View tabCustomView = tab.getCustomView();
                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    super.onTabUnselected(tab);

                    if (tab != null) {
                        View tabCustomView = tab.getCustomView();
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    super.onTabReselected(tab);
                }
            });
            pagerAdapter.notifyDataSetChanged();
            // Runs after all tabs exist, so the margin pass sees every tab view.
            setTabWidth(tabLayout);
        }
        // No titles: with a network connection a data error with a fixed message is shown,
        // otherwise the network error notice.
        if (tabNameArr.size() <= 0) {
            if (NetworkUtil.isNetworkConnected(FXMyApplication.getInstance())) {
                mLoadNoticeGroup.initDataError(FXMyApplication.getInstance().getString(R.string._018020));
            } else {
                mLoadNoticeGroup.initNetError();
            }
        } else {
            mLoadNoticeGroup.hide();
        }
    }


    /**
     * Centres the tabs inside the strip by adding margins to the outer tabs. It is posted to the
     * view so it runs after pending layout work; any exception, such as an unexpected child type,
     * is caught and only printed.
     */
    public void setTabWidth(final com.google.android.material.tabs.TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first child of the TabLayout is cast to the LinearLayout that holds the
                    // tab views; its measured width is the room the tabs can spread over.
                    LinearLayout childAt = (LinearLayout) tabLayout.getChildAt(0);

                    int indiLayoutWidth = childAt.getMeasuredWidth();

                    int childCount = childAt.getChildCount();
                    int tabWidth = 0;

                    for (int i = 0; i < childCount; i++) {
                        View itemView = childAt.getChildAt(i);
                        int childWidth = itemView.getMeasuredWidth();

                        // A tab not yet measured stops the pass and queues message 11 after 300
                        // ms; the handler then calls this method again until every tab has a
                        // width.
                        if (childWidth <= 0) {
                            mHandler.sendEmptyMessageDelayed(11, 300);
                            return;
                        }
                        tabWidth += childWidth;
                    }

                    // One extra dp is added as slack. Example: strip 1080 px, two tabs of 300 px,
                    // 1 dp = 3 px; total is 603 and padding is (1080 - 603) / 2 = 238 px after
                    // integer division.
                    int totalWidth = tabWidth + FunctionHelper.dp2pxInt(1);

                    // No margins are set when the strip is no wider than the tabs, so tabs that
                    // already fill or overflow it stay as they are.
                    if (tabWidth <= 0 || indiLayoutWidth <= totalWidth) {
                        return;
                    }
                    int padding = (indiLayoutWidth - totalWidth) / 2;

                    Logx.d(CLASS + StringDecoder.decode("BBIDIxYVIB4TAx9XEBYHSg") + padding);

                    for (int i = 0; i < childAt.getChildCount(); i++) {
                        View itemView = childAt.getChildAt(i);

                        LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();

                        // With several tabs only the first gets a start margin and only the last
                        // an end margin, with inner tabs at 0; a single tab gets padding on both
                        // sides. Either way the tab group sits centred.
                        if (childAt.getChildCount() > 1) {
                            if (i == 0) {
                                itemParams.setMarginStart(padding);//左边距
                                itemParams.setMarginEnd(0);//右边距
                            } else if (i == childAt.getChildCount() - 1) {
                                itemParams.setMarginStart(0);//左边距
                                itemParams.setMarginEnd(padding);//右边距
                            } else {
                                itemParams.setMarginStart(0);//左边距
                                itemParams.setMarginEnd(0);//右边距
                            }
                        } else {
                            itemParams.setMarginStart(padding);//左边距
                            itemParams.setMarginEnd(padding);//右边距
                        }

                        itemView.setLayoutParams(itemParams);
                        itemView.invalidate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back row closes the page, through AppManager; clicks on the screenshot control
        // and the search row are ignored here.
        int id = view.getId();
        if (id != R.id.rl_blue_screenshot) {
            if (id == R.id.ll_fanhui_zhangdie) {
                AppManager.getInstance().killActivity(this);
            }
        }
    }

    /**
     * Accepts a null intent by creating an empty one, then points it at cls before starting it.
     */
    private void jumpActivity(Class cls, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(this, cls);
        startActivity(intent);
    }

    private TextView tvBlueTopName;

    private void initView() {
        tabLayout = findViewById(R.id.tablayout_trader_env);
        viewPager = findViewById(R.id.view_pager);

        mLoadNoticeGroup = (LoadNoticeGroup) findViewById(R.id.loading_group_all_tab);
        status_bar_area = findViewById(R.id.status_bar_area);
        rv_pages = findViewById(R.id.rv_data);
        ll_details_group = findViewById(R.id.ll_details_group);
        tvBlueTopName = findViewById(R.id.tv_blue_top_name);

        // Runs only when the collapsing toolbar reference is set: more than 12 detail rows let the
        // header scroll away until collapsed, and otherwise it stays fixed.
        if (this.mCollToolBarLayout != null) {
            if (tradeExperienceBean != null && tradeExperienceBean.getDetails() != null
                    && tradeExperienceBean.getDetails().size() > 12) {
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) this.mCollToolBarLayout.getLayoutParams();
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                this.mCollToolBarLayout.setLayoutParams(params);
            } else {
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) this.mCollToolBarLayout.getLayoutParams();
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
                this.mCollToolBarLayout.setLayoutParams(params);
            }
        }

        // Gives the SlideViewPager a reference back to this activity.
        viewPager.mTraderExperienceActivity = TraderExperienceActivity.this;
        // 布局完成后再读取各视图尺寸
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });
        ll_details_group = (LinearLayout) findViewById(R.id.ll_details_group);
        this.ll_top_group = findViewById(R.id.ll_top_group);
        svTrader = findViewById(R.id.scr_layout);
        findViewById(R.id.rl_blue_screenshot).setOnClickListener(this);

        ll_fanhui_zhangdie = (LinearLayout) findViewById(R.id.ll_fanhui_zhangdie);
        ll_fanhui_zhangdie.setOnClickListener(this);

        ll_serch_zhangdie = (LinearLayout) findViewById(R.id.ll_serch_zhangdie);
        ll_serch_zhangdie.setOnClickListener(this);

        tv_zhangdie_name = (TextView) findViewById(R.id.tv_zhangdie_name);
        // Both title views show traderName, a decoded separator and subActivityName; handler case
        // 1 may later replace the trader part with the name from the server.
        tv_zhangdie_name.setText(traderName + StringDecoder.decode("tcA") + subActivityName);
        tvBlueTopName.setText(traderName + StringDecoder.decode("tcA") + subActivityName);

        iv_fanhui_zhangdie = (ImageView) findViewById(R.id.iv_fanhui_zhangdie);
        iv_serch_zhangdie = (ImageView) findViewById(R.id.iv_serch_zhangdie);
        iv_serch_zhangdie.setVisibility(View.GONE);

        // Retry re-sends both requests through initData without calling requestData again.
        mLoadNoticeGroup.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    private void initData() {
        // The numbers 1 and 110 passed with mHandler match the handler cases that parse these two
        // replies; the trader request also sends the app's language and country strings.
        TraderController.GetSpecifiedTrader(code, BasicUtils.GetLanguageString(FXMyApplication.getInstance()), BasicUtils.GetCountryString(FXMyApplication.getInstance()), mHandler, 1);
        NetworkConnectionController.GetTraderSubData(mHandler, 110, 1, code, url);
    }

    private View ll_top_group;
    private CollapsingToolbarLayout mCollToolBarLayout;
    private LinearLayout.LayoutParams llp;
    private RecyclerView rv_pages;
    private PagerSnapHelper mPagerSnapHelper;
    private ScrollView svTrader;

    /**
     * 填充头部
     */
    private void setTopData() {

        if (tradeExperienceBean != null && tradeExperienceBean.getDetails() != null
                && tradeExperienceBean.getDetails().size() > 0) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            ll_details_group.addView(linearLayout, params);

            for (TradeExperienceBeanWrapper.ContentBean.ResultBean.DetailsBean bean : tradeExperienceBean.getDetails()
            ) {
                TraderEnvItemView item = new TraderEnvItemView(this);
                linearLayout.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                item.setData(bean);

            }

        } else {
            this.ll_details_group.setVisibility(View.GONE);
        }

    }

    @Override
    public TraderEnvDiffDataController getDataController() {
        return traderEnvDiffDataController;
    }

    /**
     * Inflates a tab view with no parent and labels it with the title at position. One tab gets
     * the centre background, a transparent indicator and the selected state; two tabs get left and
     * right backgrounds. For one language code the width is fixed at 110 dp with no padding. Three
     * or more tabs keep the layout's defaults.
     */
    public View getCustomView(int position) {
        View view = mLayoutInflater.inflate(R.layout.base_trader_env_tab_item, null);

        ImageView ivTab = (ImageView) view.findViewById(R.id.vr_tab_iv);
        TextView tvTab = (TextView) view.findViewById(R.id.vr_tab_tv);
        tvTab.setText(tabNameArr.get(position));

        if (tabNameArr.size() == 1) {
            tvTab.setBackgroundResource(R.drawable.base_trader_env_list_activity_tabmenu_center_gray_bg);
            tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
            tvTab.setSelected(true);
        } else if (tabNameArr.size() == 2) {
            if (position == 0) {
                tvTab.setBackgroundResource(R.drawable.base_trader_env_list_activity_tabmenu_left_gray_bg);
            } else if (position == 1) {
                tvTab.setBackgroundResource(R.drawable.base_trader_env_list_activity_tabmenu_right_gray_bg);
            }
            String languageString = languageCode;
            if (StringDecoder.decode("Ehk").equals(languageString)) {
                tvTab.setPadding(0, 0, 0, 0);
                tvTab.setWidth(FunctionHelper.dp2pxInt(110));
            }
        }

        return view;
    }

    private TraderEnvItemView item;
    /**
     * Both language fields are filled when the activity object is constructed, from the
     * application instance, before onCreate runs.
     */
    public boolean isLongLanguage = TraderController.isLongLanguage(BasicUtils.GetLanguageString(FXMyApplication.getInstance()));
    private String languageCode = BasicUtils.GetLanguageString(FXMyApplication.getInstance());
    /**
     * Replaced by the launch extra. Case 0 of the handler reads entries 0 and 1 and case 3 reads
     * entries 2 and 3, so those modes need at least two or four entries.
     */
    private List<String> text_list = new ArrayList<>();

    /**
     * 折叠
     *
     * @param event
     * @return
     */
    public boolean changeStockOffsetCheck(MotionEvent event) {
        if (viewPager != null && viewPager.getAdapter() != null) {
            int currentItem = viewPager.getCurrentItem();
            if (currentItem >= 0 && currentItem < fragments.size()) {
                return fragments.get(currentItem).changeStockOffsetCheck(event);
            }
        }
        return true;
    }

    /**
     * Returns true for every position.
     */
    public boolean changeStockOffsetCheck(int position) {
        return true;
    }

    /**
     * Recycler adapter whose single delegate handles every string item.
     */
    class MyRecycleViewAdapter extends MultiItemTypeAdapter<String> {

        public MyRecycleViewAdapter(Context context, List<String> datas) {
            super(context, datas);

            addItemViewDelegate(new FirstPageNewsItemDelagate(context));
        }
    }


    /**
     * Each item inflates the fragment layout and sets up the TraderEnvDiffChatView inside it with
     * this activity, the item's position and its string as tab name, then calls its initView and
     * initData in that order; any exception is printed, leaving that item as inflated.
     */
    class FirstPageNewsItemDelagate implements ItemViewDelegate<String> {

        private Context mContext;

        public FirstPageNewsItemDelagate(Context context) {
            mContext = context;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.base_trader_env_fragment;
        }

        @Override
        public boolean isForViewType(String item, int position) {
            return true;
        }

        /**
         *
         * @param holder
         * @param itemPos 真实的position
         */
        @Override
        public void convert(final ViewHolder holder, String data, int itemPos) {

            try {

                TraderEnvDiffChatView item = (TraderEnvDiffChatView) holder.getView(R.id.trader_env_diff_chat);
                item.setActivity(TraderExperienceActivity.this);

                item.setShowIndex(itemPos);
                item.setTabName(data);

                item.initView();
                item.initData();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Pager adapter over the list it is given; it keeps the reference, so later changes to that
     * list are what the pager sees. getCount is 0 for a null list.
     */
    public class ComFragmentAdapter extends FragmentPagerAdapter {
        private List<TabTraderEnvFragment> fragments;

        public ComFragmentAdapter(FragmentManager fm, List<TabTraderEnvFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

    }


    /**
     * Runs on the main looper. Once the activity is finishing, every pending message and callback
     * is removed and nothing else is handled.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {

            try {
                if (isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (message.what) {
                    case 11:
                        // Removes any other queued 11 messages first, so several failed passes
                        // lead to one new setTabWidth call.
                        mHandler.removeMessages(11);
                        setTabWidth(tabLayout);
                        break;
                    case 1:
                        try {
                            // The reply is read as a JSON object whose field under a decoded key
                            // is itself a JSON string, which Gson then parses into TraderResponse.
                            // Any parse error is printed and the title stays as it was.
                            String resultString = message.obj.toString();
                            Logx.d(CLASS + StringDecoder.decode("n_nAkvjhk83Tke_kkuLxn9jRkfTyTQ") + resultString);
                            JSONObject jsonObject = new JSONObject(resultString);
                            resultString = jsonObject.getString(StringDecoder.decode("NBgZAxIZAw"));
                            TraderResponse response = gson.fromJson(resultString, TraderResponse.class);

                            // The title changes only when the response succeeded and carries a
                            // trader code.
                            if (response != null && response.isSucceed() && response.getResult() != null
                                    && response.getResult().getTraderCode() != null) {
                                tv_zhangdie_name.setText(TraderController.createDetailName(response.getResult().getShortName(), response.getResult().getLocalShortName()) +
                                        StringDecoder.decode("tcA") + subActivityName);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 110:

                        String strResult = "";


                        // A null reply becomes an empty string; Gson returns null for empty input,
                        // so the bean becomes null and only the empty-data check below runs.
                        if (message.obj != null)
                            strResult = message.obj.toString();

                        Logx.d(CLASS + StringDecoder.decode("ktrnntbOkv_xWlo") + subActivityName + StringDecoder.decode("VxMWAxZK") + strResult);

                        TradeExperienceBeanWrapper tradeExperienceBeanWrapper = null;
                        try {
                            tradeExperienceBeanWrapper = gson.fromJson(strResult, TradeExperienceBeanWrapper.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        tradeExperienceBean = (tradeExperienceBeanWrapper != null && tradeExperienceBeanWrapper.getContent() != null)
                                ? tradeExperienceBeanWrapper.getContent().getResult() : null;

                        // Tab titles are chosen by flag: 0 takes the first two entries of
                        // text_list, 1 and 2 add one string resource each, 3 takes the third and
                        // fourth entries. handleData, setTopData and initNewsTab then run in that
                        // order, so the titles exist before tabs are built.
                        if (tradeExperienceBean != null) {
                            switch (flag) {
                                case 0:
                                    if (text_list.size() > 0) {
                                        tabNameArr.add(text_list.get(0));
                                        tabNameArr.add(text_list.get(1));
                                    }
                                    break;
                                case 1:
                                    tabNameArr.add(getString(R.string._004011));
                                    break;
                                case 2:
                                    tabNameArr.add(getString(R.string._800017));
                                    break;
                                case 3:
                                    if (text_list.size() > 0) {
                                        tabNameArr.add(text_list.get(2));
                                        tabNameArr.add(text_list.get(3));
                                    }
                                    break;
                            }
                            traderEnvDiffDataController.handleData(tradeExperienceBean);
                            setTopData();
                            initNewsTab(tabNameArr);
                        }
                        // 继续执行下面的无数据检查
                    case -110:
                        //没数据如何
                        if (tabNameArr.size() == 0) {
                            mLoadNoticeGroup.initDataError();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    /**
     * Called on the main thread, and only while the activity is registered between onResume and
     * onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageTraderMarketSP(MessageTraderMarketSP messageTraderMarketSP) {
    }
}
