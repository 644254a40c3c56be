/*
 * Shows a pager of ad categories, with one tab and one LookAdsFragment per category, filled from
 * an ACache entry and from a network request. onCreate binds the views, then starts the cache read
 * and the request. Both deliver the category JSON as message 28 to mHandler on the main thread.
 * mHandler parses the JSON, rebuilds the tabs only when the list differs from newsTypeList, and
 * caches the raw JSON again. initNewsTab copies the categories into tabNameArr, which PagerAdapter
 * and getCustomView read, and setTabWidth then spreads the tabs across the strip, retrying through
 * message 1 until the tabs are measured.
 */
package com.braredex.foreignexchangeeye.view.advertising;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.BaseAppCompatActivity;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.google.gson.Gson;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.controller.SocketGregController;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Dip;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.libs.view.optional.widget.MsgLookAdsDialog;
import com.libs.view.optional.widget.tablayout.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LookAdsActivity extends BaseAppCompatActivity{

    private static final String CLASS = LookAdsActivity.class.getSimpleName() + " ";

    public static final String INTENT_BEAN = "tabRespone";
    public static final String INTENT_NAME = "name";

    private static final int adsWidth = 1242;
    private static final int adsHeight = 480;

    /**
     * Starts the activity without extras; the tabs come from the cache and the network, not from
     * the intent.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, LookAdsActivity.class);
        context.startActivity(intent);
    }

    TextView title;
    View exit;
    TabLayout tabLayout;
    private TabRespone tabRespone = new TabRespone();
    ViewPager viewPager;
    LoadNoticeGroup loading;
    private MsgLookAdsDialog msgDialog;

    /**
     * Data behind PagerAdapter and getCustomView, rebuilt from newsTypeList by initNewsTab. Its
     * size also decides whether a load ends in the error state and whether cached data is still
     * applied.
     */
    private List<TabRespone.ResultBean> tabNameArr = new ArrayList<>();
    private PagerAdapter pagerAdapter;
    private LookAdsFragment fragment;

    /**
     * Screen size in pixels, filled in onCreate before any tab view is inflated.
     */
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private LayoutInflater mInflater;

    ImageView guo_du_ye;
    private Gson gson = new Gson();
    private ACache mCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_ads_activity);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        mInflater = LayoutInflater.from(this);

        // mCache must be set before initCache, whose runnable reads it.
        mCache = ACache.get(this);
        DUtils.statusBarCompat(this, true, true);
        // Registering with AppManager lets onViewClicked close this activity through killActivity.
        AppManager.getInstance().addActivity(this);
        // Binding must come before initView, which uses tabLayout, title and loading.
        ButterKnife.bind(this);

        initIntent();
        initView();
        // The cache read and the network request both end as message 28. Cached JSON is applied
        // only while tabNameArr is still empty, so it never replaces tabs that have already
        // loaded.
        initCache();
        initData();
    }

    /**
     * 看广告提示
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The notice is shown while AboutController reports its flag unset, and the dialog
        // instance is reused across resumes.
        if (!AboutController.getFlagLookAds()) {
            if(msgDialog == null){
                msgDialog = new MsgLookAdsDialog(this);
            }
            msgDialog.setTitle("提示");
            msgDialog.setOkText("我已了解");
            msgDialog.setCancelable(true);
            msgDialog.setCanceledOnTouchOutside(true);
            msgDialog.show();
            // Stores the current time, formatted by SocketGregController.format_time, as the flag
            // value; getFlagLookAds decides how that value gates later resumes.
            AboutController.setFlagLookAds(SocketGregController.format_time.format(new Date()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a showing dialog before the activity goes avoids leaking its window.
        if (msgDialog != null && msgDialog.isShowing()){
            msgDialog.dismiss();
        }
    }

    /**
     * Bound to the main looper, so results from request and cache callbacks update views on the UI
     * thread. Once the activity is finishing no case runs, and exceptions are printed, not thrown.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (!isFinishing()) {
                    switch (msg.what) {
                        // With no tabs yet, the placeholder image is hidden and loading switches
                        // to its error state; otherwise the existing tabs stay and only the
                        // loading view is hidden.
                        case -28:
                            if (tabNameArr.size() == 0) {
                                guo_du_ye.setVisibility(View.GONE);
                                loading.initDataError();
                            }else {
                                guo_du_ye.setVisibility(View.GONE);
                                loading.hide();
                            }
                            break;
                        case -109:
                            Logx.d(CLASS + " 暂时没有相关数据");
                            break;
                        case 109:
                            String data = msg.obj.toString();
                            Logx.d(CLASS + " data=" + data);
                            break;
                        // Category JSON from either initCache or the network request goes through
                        // this same path.
                        case 28:
                            final String columnData = msg.obj.toString();
                            Logx.d(CLASS + "获取看广告列表分类数据 TAB column ==" + msg.obj);
                            GetUltimateCategoryAdsResponse response = gson.fromJson(columnData, GetUltimateCategoryAdsResponse.class);
                            boolean noChangedData = false;
                            // Only a succeeded response with a non-empty category list touches the
                            // tabs; anything else falls through to the loading check at the end of
                            // this case.
                            if (response != null && response.getContent() != null && response.getContent().isSucceed()) {
                                ArrayList<GetUltimateCategoryAdsResponse.ContentBean.ResultBean.CategoriesBean> list = response.getContent().getResult().getCategories();
                                if (list != null && list.size() > 0) {
                                    //是否已获取数据并初始化
                                    if(list.size() == newsTypeList.size()){
                                        try {
                                            int i = 0;
                                            for (; i < list.size(); i++) {
                                                if(list.get(i).getCode() != newsTypeList.get(i).getCode() || !list.get(i).getName().equals(newsTypeList.get(i).getName())){
                                                    break;
                                                }
                                            }
                                            noChangedData = i == list.size();
                                        }catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    if(noChangedData){
                                        Logx.d(CLASS + "看广告列表 Tab栏目 数据一样-不用更新 initNewsTab refresh :size=" + newsTypeList.size());
                                    }else {
                                        // The whole list is replaced before initNewsTab runs,
                                        // because initNewsTab reads newsTypeList.
                                        newsTypeList.clear();
                                        newsTypeList.addAll(list);
                                        Logx.d(CLASS + "看广告列表 Tab栏目 initNewsTab refresh :size=" + newsTypeList.size());
                                        initNewsTab();

                                        // The raw JSON, not the parsed list, is cached so that
                                        // initCache can replay it through this case.
                                        StockInitController.getInstance().postRun(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    mCache.put("look_ads_list_tab", columnData);
                                                }catch (Exception e1){
                                                    e1.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                            // Runs on every message 28, including a failed parse, so the loading
                            // view never stays up.
                            if (tabNameArr.size() == 0) {
                                guo_du_ye.setVisibility(View.GONE);
                                loading.initDataError();
                            }else {
                                guo_du_ye.setVisibility(View.GONE);
                                loading.hide();
                            }
                            break;
                        // Retry of setTabWidth after the tabs had no measured width; other queued
                        // 1 messages are dropped first so only one retry runs.
                        case 1:
                            mHandler.removeMessages(1);
                            setTabWidth(tabLayout);
                            break;
                    }
                } else {
                    // Once the activity is finishing, all queued messages are dropped so no later
                    // message touches its views.
                    mHandler.removeCallbacksAndMessages(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void initIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            // Reads the optional TabRespone passed under INTENT_BEAN.
            tabRespone = (TabRespone) intent.getSerializableExtra(INTENT_BEAN);
        }
    }

    private void initView() {
        tabLayout.setRoundIndicator(true);

        title.setText("广告采集 · 示例应用");

        // Reload sends only the network request again; the cache is not read again.
        loading.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
    }

    /**
     * The cache read is handed to StockInitController.postRun, and its result goes back to the
     * main thread as message 28 through mHandler.
     */
    private void initCache() {
        try {
            StockInitController.getInstance().postRun(new Runnable() {
                @Override
                public void run() {
                    try {
                        String listTab = mCache.getAsString("look_ads_list_tab");
                        Logx.d(CLASS + "缓存>>>>>>获取看广告列表分类数据 TAB column ==" + listTab + " tabNameArr.size()=" + tabNameArr.size());
                        // The empty check runs inside the posted runnable, so a network result
                        // that is already applied keeps the cached copy from being used.
                        if (!TextUtils.isEmpty(listTab) && tabNameArr.size() == 0) {
                            Message msgCache = mHandler.obtainMessage(28);
                            msgCache.obj = listTab;
                            msgCache.sendToTarget();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e1){
            e1.printStackTrace();
        }
    }

    private void initData() {
        // Asks for the category list; the response comes back to mHandler as message 28.
        NetworkConnectionController.GetUltimateCategoryAds(mHandler, 28, 1, 20, "0");
    }

    private void initNewsTab() {
        // An empty newsTypeList leaves the current tabs and pager untouched.
        if (newsTypeList.size() > 0) {

            List<TabRespone.ResultBean> list = new ArrayList<>();
            for(int i = 0; i < newsTypeList.size(); i++){
                // Each category becomes a ResultBean with its name as the title and its code as a
                // decimal string in tabStatus, which PagerAdapter passes to the fragment.
                list.add(new TabRespone.ResultBean(newsTypeList.get(i).getName(),"" + newsTypeList.get(i).getCode()));
            }
            tabNameArr.clear();
            tabNameArr.addAll(list);
            // A limit equal to the tab count keeps every page alive off screen, so switching tabs
            // does not rebuild fragments.
            viewPager.setOffscreenPageLimit(list.size());
            // A new adapter replaces the old one so getCount and getItem work from the new
            // tabNameArr.
            pagerAdapter = new PagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // Tabs are rebuilt with one tab for each tabNameArr entry, each showing the title view
            // from getCustomView.
            tabLayout.removeAllTabs();
            for(int i =0; i < tabNameArr.size(); i ++){
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab == null){
                    tab = tabLayout.newTab();
                    tabLayout.addTab(tab);
                }
                tab.setCustomView(getCustomView(i,false));
            }
            // Keeps the tab strip in step with pager swipes; the overrides only call through to
            // the base class.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }
            });

            // Tab taps switch the pager page. The selected flag on each tab's tv_news_title is
            // kept in step, so the title view can reflect selection.
            tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    super.onTabSelected(tab);
                    if(tab != null && tab.getCustomView() != null){
                        TextView tv = tab.getCustomView().findViewById(R.id.tv_news_title);
                        tv.setSelected(true);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    super.onTabUnselected(tab);
                    if(tab != null && tab.getCustomView() != null){
                        TextView tv = tab.getCustomView().findViewById(R.id.tv_news_title);
                        tv.setSelected(false);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    super.onTabReselected(tab);
                }
            });
            pagerAdapter.notifyDataSetChanged();

            //动态测量宽居设置边距并等分宽
            setTabWidth(tabLayout);
        }
    }

    /**
     * 动态测量宽居设置边距并等分宽
     * @param tabLayout
     */
    public void setTabWidth(final TabLayout tabLayout){
        // Posting defers the measuring until the tabLayout's pending layout pass has run.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //获取LineearLayout
                    LinearLayout linear = (LinearLayout) tabLayout.getChildAt(0);
                    //获取LinearLayout宽度
                    int tabLayoutWidth = linear.getMeasuredWidth();

                    int tabWidthCount = 0;
                    int tabCount = linear.getChildCount();

                    for (int i = 0; i < tabCount; i++) {
                        //获取Tab
                        View tabView = linear.getChildAt(i);
                        //获取Tab宽度
                        int tabViewWidth = tabView.getMeasuredWidth();
                        // A width of zero means the tabs are not laid out yet, so message 1
                        // retries the whole measurement 300 ms later.
                        if(tabViewWidth <= 0){
                            mHandler.sendEmptyMessageDelayed(1, 300);
                            return;
                        }
                        tabWidthCount += tabViewWidth;
                    }
                    // Extra spacing is applied only when there is room. With a 1080 px strip, 1 dp
                    // = 3 px, four 150 px tabs and a gap of 45 px, the needed width is 3 + 600 +
                    // 360 = 963 < 1080, so the layout goes ahead.
                    if(tabWidthCount <= 0 || tabLayoutWidth <= (FunctionHelper.dp2pxInt(1) + tabWidthCount + (linear.getChildCount() * (2*Dip.dip15))) ){//当子view宽度总和小于TabLayout时在分配左右间距
                        return;
                    }
                    int gap = Dip.dip15;
                    // The space left over is split between the two outer margins. In the same
                    // example, (1080 - 3 - 600 - 360) / 2 = 58 px on each side, rounded down by
                    // integer division.
                    int margin = ((tabLayoutWidth - FunctionHelper.dp2pxInt(1)) - tabWidthCount - (linear.getChildCount() * (2*gap))) / 2;

                    //初始化布局参数
                    Logx.d(CLASS + "setTabWidth margin=" + margin);
                    // The cast needs the TabLayout's parent to supply LinearLayout.LayoutParams;
                    // any other type throws, the exception is printed and nothing is changed.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabLayout.setLayoutParams(params);

                    Logx.d(CLASS + "setTabWidth gap=" + gap);
                    //Tab之间间距
                    for (int i = 0; i < linear.getChildCount(); i++) {
                        View tabView = linear.getChildAt(i);
                        params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab gets the gap on both sides, matching the 2 * gap per tab that
                        // was subtracted when computing margin.
                        params.leftMargin = gap;
                        params.rightMargin = gap;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Called from the binding class when rl_exit is clicked; AppManager closes this activity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_exit:
                AppManager.getInstance().killActivity(this);
                break;
        }
    }

    /**
     * Builds a new LookAdsFragment for each position from tabNameArr; the page count follows the
     * size of tabNameArr.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // The fragment receives the tab's title, its category code as a string, and its own
            // index under these keys.
            Bundle b = new Bundle();
            b.putString("REQUEST_DATA_NAME", tabNameArr.get(i).getTitle());
            b.putString("REQUEST_DATA_TYPE", tabNameArr.get(i).getTabStatus());
            b.putInt("showIndex", i);
            return LookAdsFragment.newInstance(b);
        }

        @Override
        public int getCount() {
            return tabNameArr.size();
        }
    }


    /**
     * The last category list applied to the tabs, kept so that a new response can be compared
     * against it before rebuilding.
     */
    private ArrayList<GetUltimateCategoryAdsResponse.ContentBean.ResultBean.CategoriesBean> newsTypeList = new ArrayList<>();
    /**
     * Serializable so it can be carried as the INTENT_BEAN extra; a fixed serialVersionUID keeps
     * serialized forms readable while the fields stay the same.
     */
    public static class TabRespone implements Serializable {

        private static final long serialVersionUID = -3601927900405152449L;

        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * One tab entry: a display title and a tabStatus string, which this activity fills with
         * the category code.
         */
        public static class ResultBean implements Serializable {


            private static final long serialVersionUID = 1254429555524602125L;

            private String title;

            public String getTabStatus() {
                return tabStatus;
            }

            public void setTabStatus(String tabStatus) {
                this.tabStatus = tabStatus;
            }

            private String tabStatus;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public ResultBean() {
            }

            public ResultBean(String title) {
                this.title = title;
            }

            public ResultBean(String title, String tabStatus) {
                this.title = title;
                this.tabStatus = tabStatus;
            }
        }
    }

    /**
     * The inflated view shows the title of tabNameArr at position, so position must be a valid
     * index into tabNameArr.
     */
    public View getCustomView(int position, boolean hasRedDot){
        View view = mInflater.inflate(R.layout.layout_look_ads_sort_list_title_red_dot, null);
        int pixels = FunctionHelper.dip2px(MyApplication.getInstance(), 41);
        int minWidth = FunctionHelper.dip2px(MyApplication.getInstance(), 90);
        int tabWidth = tabNameArr.size() < 4 && tabNameArr.size() != 0 ? mScreenWidth / tabNameArr.size() : mScreenWidth / 4;

        ImageView dot = view.findViewById(R.id.red_dot);
        // The red dot starts hidden on every tab built here.
        dot.setVisibility(View.GONE);

        TextView tv = (TextView) view.findViewById(R.id.tv_news_title);
        tv.setText(tabNameArr.get(position).getTitle());
        return view;
    }

}
