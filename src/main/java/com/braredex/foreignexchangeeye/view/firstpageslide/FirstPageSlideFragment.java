/*
 * Builds the home tab from cached JSON first and then from network replies, which arrive on
 * mHandler and are routed by request code. readCache draws the stored function grid and news types
 * at creation, so the page is filled before the network answers; a reply that draws successfully
 * is then written over the cache. showNewsTabs keeps the pager and its two tab rows in step, and
 * rebuilds them only when the list of news types changes. The app bar offset decides when the
 * sticky copies of the search bar and tab row appear, and pull-to-refresh reloads the blocks plus
 * the open tab. showStartPrompts runs the popup-ad and coupon steps, and each step reports that it
 * is finished through promptDone.
 */
package com.braredex.foreignexchangeeye.view.firstpageslide;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.MainActivity;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.BaseController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.FristPageController;
import com.braredex.foreignexchangeeye.controller.fristpage.NewFirstPageController;
import com.braredex.foreignexchangeeye.controller.news.NewsController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.FirstFunctionEntity;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.HomeAdsBean;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.ServerResponseModule;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.entity.regulator.RegulatorHeadListResponse;
import com.braredex.foreignexchangeeye.entity.trader.NewsTypeListResponse;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.SearchActivity;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.YouhuiquanNewListBean;
import com.braredex.foreignexchangeeye.view.firstpage.trader.PopupWindowWight;
import com.braredex.foreignexchangeeye.view.firstpageslide.base.LazyFragment;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.FirstAdsGroup;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.GuessYouLikeViewGroup;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.newmy.MyYouhuiquanDialog;
import com.google.zxing.activity.CaptureActivity;
import com.hyphenate.chatuidemo.ui.ConversationListActivity;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Dip;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.FirstAdsPopDialog;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sydedex.chat.ChatLoginController;
import com.telbelix.model.entity.EyeHeadLineEntity;
import com.telbelix.model.entity.FieldSurveyRespone;
import com.telbelix.view.widget.FieldSurveyLayout;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.antiless.support.widget.TabLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Home tab. Top to bottom: the search head (avatar, search bar, IM entry, scan menu), the ads
 * banner (FirstAdsGroup), the function grid (NewFirstPageController; a tap goes to jumpByCode),
 * guess-you-like with the recently viewed brokers (GuessYouLikeViewGroup), the field-survey strip
 * with the headlines ticker, then a pager of news tabs (TabNewsFragment, one per news type) and a
 * field-survey tab (TabFieldSurveyFragment). Pulling down refreshes all of them.
 * Replies come back on mHandler (what = request code, obj = body).
 */
public class FirstPageSlideFragment extends Fragment implements OnRefreshListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Prefix for log lines written by this class.
     */
    private static final String CLASS = FirstPageSlideFragment.class.getSimpleName() + " ";
    private static final String CACHE_FUNCTION = "FirstPageSlideFragment_function";
    private static final String CACHE_NEWS_TYPES = "FirstPageSlideFragment_newsTypes";

    /**
     * Request codes passed with each call and read back as msg.what. A negative code is handled as
     * the failure of the same request.
     */
    private static final int WHAT_FUNCTION = 1;
    private static final int WHAT_NEWS_TYPES = 2;
    private static final int WHAT_FIELD_SURVEY = 3;
    private static final int WHAT_HEAD_LINE = 4;
    private static final int WHAT_POPUP_AD = 5;
    private static final int WHAT_REGULATOR = 24;
    /** Sent by TabNewsFragment (parent handler) after a news item was read. */
    private static final int WHAT_RED_DOT = 85;

    LinearLayout top_head_group;
    TabLayout tabLayout;
    TabLayout tabLayoutStick;
    ViewPager viewPager;
    View status_bar_area;
    AppBarLayout app_bar_layout;
    CollapsingToolbarLayout mCollToolBarLayout;
    Toolbar toolbar;
    SmartRefreshLayout smartRefreshLayout;
    LoadNoticeGroup mLoadNoticeGroup;
    FirstAdsGroup firstAdsGroup;
    GuessYouLikeViewGroup guessYouLikeViewGroup;
    FieldSurveyLayout fslFirstFieldSurvey;
    RecyclerView functionRecyclerView;
    ImageView ivFristHeadBg;
    RelativeLayout head_group;
    TextView ivFristSreach;
    CircleImageView ivFristPerson;
    TextView unread_msg_number;
    TextView unread_msg_number_stick;
    View im_enter_shouye;
    View im_enter_shouye_stick;
    LinearLayout ll_frist_sreach;
    LinearLayout ll_frist_search_head_stick;
    LinearLayout tab_container;
    LinearLayout ll_frist_tab_head_stick;
    ImageView ivFirstpageReturnTop;
    ImageView qr_scan_menu;
    View qr_scan_menu_group;
    View gap_divider;
    LinearLayout floatSend;

    /** The regulator popup of function 9210000019; its list arrives as what 24. */
    public PopupWindowWight popupWindowWight;

    private View view;
    private Unbinder unbinder;
    private ACache mCache;
    /**
     * Backing list of the function grid, handed with the adapter to NewFirstPageController on each
     * redraw.
     */
    private final ArrayList<ServerResponseModule> functionList = new ArrayList<>();
    /**
     * Pager pages and titles kept index-aligned, so adapter position i returns tabFragments[i]
     * titled tabTitles[i]. showNewsTabs always clears and refills both together.
     */
    private final ArrayList<Fragment> tabFragments = new ArrayList<>();
    private final ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Signature of the news types now in the pager, built as code, name and ';' per type. It stays
     * empty until the first successful showNewsTabs.
     */
    private String newsTypesShown = "";

    /**
     * Runs on the main looper, so every reply branch can touch views directly.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Replies that arrive after the activity is finishing or after onDestroy cleared
                // view are dropped here.
                if (getActivity() == null || getActivity().isFinishing() || view == null) {
                    return;
                }
                switch (msg.what) {
                    case WHAT_FUNCTION:
                        // Only a reply that parsed and drew replaces the cache, so a bad reply
                        // never overwrites good cached data.
                        if (showFunctions(msg.obj.toString())) {
                            mCache.put(CACHE_FUNCTION, msg.obj.toString());
                        }
                        break;
                    case WHAT_NEWS_TYPES:
                        if (showNewsTabs(msg.obj.toString())) {
                            mCache.put(CACHE_NEWS_TYPES, msg.obj.toString());
                        }
                        break;
                    case -WHAT_NEWS_TYPES:
                        // A failed type list shows an error page only when no tabs exist yet. Tabs
                        // drawn from the cache stay on screen, and the error text depends on
                        // whether the device is offline.
                        if (tabFragments.size() == 0) {
                            if (NetworkUtil.isNetworkConnected(getActivity())) {
                                mLoadNoticeGroup.initDataError();
                            } else {
                                mLoadNoticeGroup.initNetError();
                            }
                        }
                        break;
                    case WHAT_FIELD_SURVEY:
                        showFieldSurveys(msg.obj.toString());
                        break;
                    case WHAT_HEAD_LINE:
                        List<EyeHeadLineEntity> lines = GsonUtil.stringToList(msg.obj.toString(), EyeHeadLineEntity.class);
                        if (lines != null) {
                            fslFirstFieldSurvey.setEyeHeadLineData(lines);
                        }
                        break;
                    case WHAT_REGULATOR:
                        RegulatorHeadListResponse head = GsonUtil.stringToObject(msg.obj.toString(), RegulatorHeadListResponse.class);
                        // The regulator list reaches the popup only when every DUtils check on the
                        // parsed reply and its nested parts passes.
                        if (DUtils.isObjEmpty(head) && DUtils.isObjEmpty(head.getContent()) && head.getContent().isSucceed()
                                && DUtils.isObjEmpty(head.getContent().getResult())
                                && DUtils.isObjEmpty(head.getContent().getResult().getItems())) {
                            popupWindowWight.setData(head.getContent().getResult().getItems());
                        }
                        break;
                    case WHAT_POPUP_AD:
                    case -WHAT_POPUP_AD:
                        // A failed request passes null, which showPopupAd treats like an empty
                        // reply, so the chain still moves on to the coupon step.
                        showPopupAd(msg.what > 0 ? GsonUtil.stringToObject(msg.obj.toString(), HomeAdsBean.class) : null);
                        break;
                    case WHAT_RED_DOT:
                        // Sent after a news item is read; each news tab updates its own red dot.
                        for (Fragment f : tabFragments) {
                            if (f instanceof TabNewsFragment) {
                                ((TabNewsFragment) f).updateRedhot();
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                // A malformed body or a parse failure in any branch is logged and ignored here
                // instead of crashing the main thread.
                e.printStackTrace();
            }
        }
    };

    /**
     * Shows a count badge: hidden for 0 or less, "99+" above 99. size is the badge's smallest side
     * in pixels.
     */
    public static void showUnreadlabel(TextView textView, int count, int size) {
        // Example: count 150 shows "99+", count 7 shows "7", and count 0 hides the badge.
        if (textView == null) {
            return;
        }
        if (count <= 0) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setMinWidth(size);
        textView.setMinHeight(size);
        textView.setGravity(Gravity.CENTER);
        textView.setText(count > 99 ? "99+" : String.valueOf(count));
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so binding, cache reading and the
        // first load run only once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_first_page_slide, container, false);
            unbinder = ButterKnife.bind(this, view);
            mCache = ACache.get(getActivity());
            initView();
            readCache();
            initData();
            // the coupons the user holds, so the coupon popup offers only one to claim
            StockInitController.getInstance().getMyYouhuiquanList();
        } else {
            // A view can have only one parent, so the kept view is detached from its old container
            // before it is returned again.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    /**
     * Steps 2 and 3 of the start's prompt chain (MainActivity, event 10648): the home popup ad
     * (GetHomeAds type 3), then the coupon popup. The splash starts them when it is gone; when the
     * start did not end on this tab, neither shows and both steps are done.
     */
    public void showStartPrompts(boolean onHome) {
        if (onHome) {
            // The reply comes back as WHAT_POPUP_AD, or as its negative on failure, and continues
            // in showPopupAd.
            NetworkConnectionController.GetHomeAds(mHandler, WHAT_POPUP_AD, 3);
        } else {
            // Both steps are marked done so the chain in MainActivity is not left waiting on this
            // tab.
            promptDone(2);
            promptDone(3);
        }
    }

    /** Step 2: the server's popup ad; closing it (or none to show) goes on to step 3. */
    private void showPopupAd(HomeAdsBean ads) {
        // A missing, failed or empty reply, or a first item without an image, skips straight to
        // the coupon step. Only the first result item is ever shown.
        if (ads == null || ads.getContent() == null || !ads.getContent().isSucceed() || ads.getContent().getResult() == null
                || ads.getContent().getResult().isEmpty() || TextUtils.isEmpty(ads.getContent().getResult().get(0).getImage())) {
            showCouponPopup();
            return;
        }
        boolean login = UserController.isUserLogin(getActivity());
        // A logged-out user gets an empty user id.
        FirstAdsPopDialog dialog = new FirstAdsPopDialog(getActivity(), login ? UserController.getBDUserInfo(getActivity()).getUserId() : "", login);
        dialog.setFirstPageSlideFragment(this);
        // Closing the ad is what starts the coupon step, so the two popups never overlap.
        dialog.setOnDismissListener(d -> showCouponPopup());
        dialog.setItemsBean(ads.getContent().getResult().get(0));
    }

    /** Step 3: a coupon the logged-in user can claim; closing it (or none to show) ends the step. */
    private void showCouponPopup() {
        // Step 2 is marked done here, whether or not the ad was shown, because every path into
        // this method ends that step.
        promptDone(2);
        // as on the broker page, no coupon shows during the three-day sandbox time
        YouhuiquanNewListBean.ContentBean.ResultBean coupon = UserController.isUserLogin(getActivity()) && !AboutController.getAppThreeDayLock()
                ? StockInitController.getInstance().getDisplayTraderYouhuiquan() : null;
        // The coupon is skipped when there is none, when getHome() is empty, or when the user
        // already holds it. The held-coupon check relies on getMyYouhuiquanList, which is
        // requested in onCreateView.
        if (coupon == null || TextUtils.isEmpty(coupon.getHome()) || StockInitController.getInstance().isMyYouhuiquan(coupon)) {
            promptDone(3);
            return;
        }
        MyYouhuiquanDialog dialog = new MyYouhuiquanDialog(getActivity(), UserController.getBDUserInfo(getActivity()).getUserId());
        dialog.setOnDismissListener(d -> promptDone(3));
        dialog.setItemsBean(coupon);
    }

    private void promptDone(int step) {
        // Stores the done flag under keys built from the step number, for example show_dialog_3
        // and data_dialog_3 for step 3.
        BasicUtils.setIsShowDialog("show_dialog_" + step, "data_dialog_" + step, "true", getActivity());
        // Each finished step posts event 10648 again, so the chain can move on.
        EventBus.getDefault().post(new ZiLiaoEvent((short) 10648, ""));
    }

    private void initView() {
        // The popup is given mHandler, so the regulator list requested in initData can be fed to
        // it under what 24.
        popupWindowWight = new PopupWindowWight(getActivity(), mHandler, null);

        ClassicsHeader header = new ClassicsHeader(getActivity());
        header.setEnableLastTime(false);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used; the tabs page their own content.
        smartRefreshLayout.setEnableLoadMore(false);
        app_bar_layout.addOnOffsetChangedListener(this);
        // The sticky copies start hidden; onOffsetChanged shows them once the head has scrolled
        // away.
        ll_frist_tab_head_stick.setVisibility(View.GONE);
        ll_frist_search_head_stick.setVisibility(View.GONE);
        ivFirstpageReturnTop.setVisibility(View.GONE);
        // Retry shows the loading state and repeats the full load.
        mLoadNoticeGroup.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadNoticeGroup.loadStart();
                initData();
            }
        });

        firstAdsGroup.setActivity(getActivity());
        firstAdsGroup.setACache(mCache);
        guessYouLikeViewGroup.setActivity(getActivity());
        guessYouLikeViewGroup.setACache(mCache);
        fslFirstFieldSurvey.setVisibility(View.GONE);
        // Simple mode hides the broker marketing blocks; the widgets check it themselves too.
        if (AboutController.isFastSimpleMode()) {
            firstAdsGroup.hide();
            guessYouLikeViewGroup.hide();
        }
    }

    private void readCache() {
        // The ads and guess widgets read their own cached entries from the shared ACache set in
        // initView.
        firstAdsGroup.initCache();
        guessYouLikeViewGroup.initCache();
        // An empty cache entry leaves the grid and the tabs undrawn until the network reply
        // arrives.
        String functions = mCache.getAsString(CACHE_FUNCTION);
        if (!TextUtils.isEmpty(functions)) {
            showFunctions(functions);
        }
        String types = mCache.getAsString(CACHE_NEWS_TYPES);
        if (!TextUtils.isEmpty(types)) {
            showNewsTabs(types);
        }
    }

    private void initData() {
        // When offline, tabs drawn from the cache stay visible instead of being replaced by the
        // net error page, and the pull header ends as failed.
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            if (tabFragments.size() == 0) {
                mLoadNoticeGroup.initNetError();
            }
            smartRefreshLayout.finishRefresh(false);
            return;
        }
        firstAdsGroup.initData("");
        guessYouLikeViewGroup.initData("");
        // The app version is sent without dots; for example "3.2.1" becomes "321".
        HomeEntries.get(AboutController.getAppVersion().replace(".", ""), BasicUtils.GetCountryString(getActivity()), mHandler, WHAT_FUNCTION);
        NewsController.GetNewsTypeList(mHandler, WHAT_NEWS_TYPES);
        if (!AboutController.isFastSimpleMode()) {
            NetworkConnectionController.GetEvaluateSurveys(mHandler, WHAT_FIELD_SURVEY, "", 1, 10);
        }
        NewsController.GetEyeHeadLine(mHandler, WHAT_HEAD_LINE);
        FristPageController.GetRegulatorList(null, null, mHandler, WHAT_REGULATOR);
    }

    /** The home entries request (UrlUtil.NEW_FUNCTION); FirstFunctionEntity reply. */
    private static class HomeEntries extends BaseController {
        /**
         * Uses BaseController's helpers with ver and country as key/value parameters, and passes
         * handler and requestCode so the reply is routed back by code.
         */
        static void get(String ver, String country, Handler handler, int requestCode) {
            sendActionGet(actionParams(UrlUtil.NEW_FUNCTION, "ver", ver, "country", country), handler, requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    private boolean showFunctions(String json) {
        FirstFunctionEntity entity = GsonUtil.stringToObject(json, FirstFunctionEntity.class);
        // Returns false, leaving the grid and the cache as they are, when the DUtils checks fail
        // or the result is null.
        if (!DUtils.isObjEmpty(entity) || !DUtils.isObjEmpty(entity.getContent()) || entity.getContent().getResult() == null) {
            return false;
        }
        // The grid's current adapter is passed back so the controller works with the list already
        // on screen.
        NewFirstPageController.updataServerRecyclerView(functionRecyclerView, entity,
                (CommonAdapter<ServerResponseModule>) functionRecyclerView.getAdapter(),
                functionList, getActivity(), mHandler, popupWindowWight);
        return true;
    }

    /**
     * One TabNewsFragment per news type, then the field-survey tab. The pager is rebuilt only when
     * the types change; otherwise the open tabs refresh themselves.
     */
    private boolean showNewsTabs(String json) {
        NewsTypeListResponse response = GsonUtil.stringToObject(json, NewsTypeListResponse.class);
        // Same pattern as showFunctions: a reply that fails the checks or has no types returns
        // false and is not cached.
        if (!DUtils.isObjEmpty(response) || !response.isSucceed() || response.getResult() == null
                || response.getResult().size() == 0) {
            return false;
        }
        ArrayList<NewsTypeListResponse.ResultBean> types = response.getResult();
        // Example: types (1, "A") and (2, "B") give the key "1A;2B;". A change in order, code or
        // name changes the key.
        StringBuilder key = new StringBuilder();
        for (NewsTypeListResponse.ResultBean type : types) {
            key.append(type.getCode()).append(type.getName()).append(';');
        }
        // The loading notice is hidden on any usable reply, even when the pager is kept.
        mLoadNoticeGroup.hide();
        // An unchanged key keeps the existing pages, so a network reply matching the cached types
        // does not rebuild the pager or lose its position.
        if (key.toString().equals(newsTypesShown)) {
            return true;
        }
        newsTypesShown = key.toString();
        // Both lists are refilled before the new adapter is set, because the adapter reads them
        // live on every call.
        tabFragments.clear();
        tabTitles.clear();
        for (int i = 0; i < types.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(TabNewsFragment.INTENT_TAB_COLUMN, types.get(i));
            // Each news tab gets its pager position along with its type.
            bundle.putInt(TabNewsFragment.INTENT_showIndex, i);
            TabNewsFragment fragment = TabNewsFragment.newInstance(bundle);
            // Lets the tab send WHAT_RED_DOT back after an item is read.
            fragment.setParentHandler(mHandler);
            tabFragments.add(fragment);
            tabTitles.add(types.get(i).getName());
        }
        if (!AboutController.isFastSimpleMode()) {
            tabFragments.add(TabFieldSurveyFragment.newInstance("", "实勘"));
            tabTitles.add("实勘");
        }
        // A limit equal to the page count keeps every tab alive, so switching tabs does not reload
        // them.
        viewPager.setOffscreenPageLimit(tabFragments.size());
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabFragments.get(position);
            }

            @Override
            public int getCount() {
                return tabFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }
        });
        // The main row wires its red dot through setRedDot1 and the sticky row through setRedDot2,
        // so both rows show the same dot state.
        setupTabs(tabLayout, 0);
        setupTabs(tabLayoutStick, 1);
        return true;
    }

    /**
     * Custom tab views: the title and, for the first news tab, its red "new" dot (TabNewsFragment
     * shows it while the newest item is unread).
     */
    private void setupTabs(TabLayout layout, int dotIndex) {
        layout.setTabMode(TabLayout.MODE_SCROLLABLE);   // each title on one line at its own width; the row scrolls
        layout.setupWithViewPager(viewPager);
        for (int i = 0; i < layout.getTabCount(); i++) {
            TabLayout.Tab tab = layout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            LinearLayout custom = new LinearLayout(getActivity());
            custom.setOrientation(LinearLayout.HORIZONTAL);
            custom.setGravity(Gravity.CENTER);
            TextView title = new TextView(getActivity());
            title.setText(tabTitles.get(i));
            title.setTextSize(16);
            // Colours are set once by the selection at build time; after that the listener below
            // recolours tabs as the selection changes.
            title.setTextColor(Color.parseColor(i == viewPager.getCurrentItem() ? "#324354" : "#999999"));
            custom.addView(title);
            // Only a first page that is a news tab gets the dot, so a tab list that starts with
            // the field-survey tab shows none.
            if (i == 0 && tabFragments.get(0) instanceof TabNewsFragment) {
                ImageView dot = new ImageView(getActivity());
                dot.setBackgroundColor(Color.RED);
                dot.setVisibility(View.GONE);
                custom.addView(dot, new LinearLayout.LayoutParams(Dip.dip5, Dip.dip5));
                TabNewsFragment first = (TabNewsFragment) tabFragments.get(0);
                if (dotIndex == 0) {
                    first.setRedDot1(dot);
                } else {
                    first.setRedDot2(dot);
                }
            }
            tab.setCustomView(custom);
        }
        // Selecting a tab in either row moves the shared pager, which keeps both rows on the same
        // page.
        layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                colorTab(tab, "#324354");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                colorTab(tab, "#999999");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void colorTab(TabLayout.Tab tab, String color) {
        View custom = tab.getCustomView();
        // Works only on the custom view built in setupTabs, a LinearLayout whose first child is
        // the title; any other view is left unchanged.
        if (custom instanceof LinearLayout && ((LinearLayout) custom).getChildAt(0) instanceof TextView) {
            ((TextView) ((LinearLayout) custom).getChildAt(0)).setTextColor(Color.parseColor(color));
        }
    }

    private void showFieldSurveys(String json) {
        FieldSurveyRespone response = GsonUtil.stringToObject(json, FieldSurveyRespone.class);
        // A failed or empty reply leaves the strip as it was.
        if (!DUtils.isObjEmpty(response) || !DUtils.isObjEmpty(response.getContent())
                || !response.getContent().isSucceed() || response.getContent().getResult() == null
                || response.getContent().getResult().getItems() == null) {
            return;
        }
        List<FieldSurveyLayout.Bean> beans = new ArrayList<>();
        for (FieldSurveyRespone.ContentBean.ResultBean.ItemsBean item : response.getContent().getResult().getItems()) {
            FieldSurveyLayout.Bean bean = new FieldSurveyLayout.Bean();
            bean.setSid(item.getSid());
            bean.setCode(item.getCode());
            bean.setLevel(item.getLevel());
            // The survey cover becomes the picture, the company becomes the name and the
            // evaluation becomes the label.
            bean.setPirUrl(item.getCover());
            bean.setName(item.getCompany());
            bean.setLabel(item.getEvaluate());
            bean.setCity(item.getCity());
            beans.add(bean);
        }
        fslFirstFieldSurvey.setData(beans);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads every head block, then refreshes the open tab.
        initData();
        int current = viewPager.getCurrentItem();
        // A LazyFragment tab gets the refresh layout and ends the header itself; any other tab
        // ends it at once.
        if (current >= 0 && current < tabFragments.size() && tabFragments.get(current) instanceof LazyFragment) {
            ((LazyFragment) tabFragments.get(current)).onRefreshData(smartRefreshLayout);
        } else {
            smartRefreshLayout.finishRefresh(true);
        }
        // A tab without a reply of its own still ends the header.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Three seconds after each refresh the header is ended anyway, in case the tab
                // never reports back. onDestroy removes this task with the other callbacks.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh(true);
                }
            }
        }, 3000);
    }

    /**
     * When the head has scrolled away, the sticky search bar and tab row show and the back-to-top
     * button appears.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        // verticalOffset is 0 when the head is fully open and grows more negative while it
        // collapses. Example: with range 600, offset -600 counts as collapsed and -300 does not. A
        // range of 0 never counts as collapsed.
        boolean collapsed = range > 0 && Math.abs(verticalOffset) >= range;
        ll_frist_search_head_stick.setVisibility(collapsed ? View.VISIBLE : View.GONE);
        ll_frist_tab_head_stick.setVisibility(collapsed ? View.VISIBLE : View.GONE);
        ivFirstpageReturnTop.setVisibility(collapsed ? View.VISIBLE : View.GONE);
        // Pull-to-refresh is allowed only while the head is fully open, so pulling down on a
        // partly collapsed page opens the head first.
        smartRefreshLayout.setEnableRefresh(verticalOffset == 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (view != null) {
            // Brings the avatar and unread badges up to date after a login or logout made
            // elsewhere.
            refreshHead();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the tab again with show() does not call onResume, so the head is refreshed here
        // as well.
        if (!hidden && view != null) {
            refreshHead();
        }
    }

    private void refreshHead() {
        NewFirstPageController.obtainUpdataHeadIcon(getActivity(), ivFristPerson);
        // Logged-out users always get 0, which hides both badges.
        int count = UserController.isUserLogin(getActivity()) ? ConversationListActivity.getUnreadMsgCountTotal() : 0;
        showUnreadlabel(unread_msg_number, count, Dip.dip16);
        showUnreadlabel(unread_msg_number_stick, count, Dip.dip16);
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_frist_sreach:
            case R.id.ll_frist_sreach:
            case R.id.ll_frist_search_head_stick:
                MobclickAgent.onEvent(getActivity(), "android_home_search");
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.iv_frist_person:
                if (UserController.isUserLogin(getActivity())) {
                    MainActivity mainActivity = MainActivity.getMainActivity();
                    if (mainActivity != null) {
                        // Opens the tab at index -1 of MainActivity; nothing happens if
                        // MainActivity is not available.
                        mainActivity.setChantEssayFragment(-1);
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginDialogActivity.class));
                }
                break;
            case R.id.im_enter_shouye:
            case R.id.im_enter_shouye_stick:
                if (UserController.isUserLogin(getActivity())) {
                    ChatLoginController.getInstance().startChatActivity(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), LoginDialogActivity.class));
                }
                break;
            case R.id.qr_scan_menu:
                // The scan confirms a web login, so it needs a logged-in user.
                if (UserController.isUserLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), CaptureActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginDialogActivity.class));
                }
                break;
            case R.id.tab_container:
                // Collapses the head with animation so the tab row sticks at the top.
                app_bar_layout.setExpanded(false, true);
                break;
            case R.id.iv_firstpage_return_top:
                int current = viewPager.getCurrentItem();
                // The open tab scrolls its own list to the top, and then the head opens again.
                if (current >= 0 && current < tabFragments.size() && tabFragments.get(current) instanceof LazyFragment) {
                    ((LazyFragment) tabFragments.get(current)).scrollTop();
                }
                app_bar_layout.setExpanded(true, true);
                break;
            case R.id.activity_exposure_float_layout:
                // The send button opens the exposure tab, where a complaint is posted.
                if (UserController.isUserLogin(getActivity())) {
                    MainActivity mainActivity = MainActivity.getMainActivity();
                    if (mainActivity != null) {
                        mainActivity.setChantEssayFragment(3);
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginDialogActivity.class));
                }
                break;
            case R.id.iv_frist_head_bg:
                // The head artwork carries no link of its own.
                Logx.d(CLASS + "head background");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending replies and the delayed refresh end, so none of them run on a destroyed
        // fragment.
        mHandler.removeCallbacksAndMessages(null);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // With view cleared, the handler guard ignores late messages, and the next onCreateView
        // inflates and loads from scratch.
        view = null;
    }
}
