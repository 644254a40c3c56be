/*
 * Shows one bazaar category page: a collapsing header with a banner, a name and a description,
 * above a tab strip and a pager that holds BazaarSecondListFragment pages. On the first
 * onCreateView, init reads any cached header JSON for the type and posts it to the handler. It
 * then asks BazaarSecondPageController for fresh data, passing the same handler. Cached and fresh
 * JSON both go through handleMessage, which parses it, caches it again and calls upViewData to
 * fill the header and rebuild the pager. The app bar listener posts MsgEvent strings on the
 * EventBus, so list pages allow refresh only when the header is expanded and load-more only when
 * it is collapsed. Clicks on the release and search views go to onViewClicked, where releaseClick
 * chooses between a web page and the release type screen.
 */
package com.braredex.foreignexchangeeye.view.bazaar.newbaz.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norrono.zhongjinwang.util.MsgEvent;
import com.braredex.foreignexchangeeye.MainActivity;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.acache.ACacheCons;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.bazaar.BazaarSearchAcivity;
import com.braredex.foreignexchangeeye.view.bazaar.ReleaseTypeActivity;
import com.braredex.foreignexchangeeye.view.bazaar.WebBazaarActivity;
import com.braredex.foreignexchangeeye.view.bazaar.newbaz.adapter.BazaarViewPagerAdapter;
import com.braredex.foreignexchangeeye.view.bazaar.newbaz.bean.BazaarTypeDetailsResponse;
import com.braredex.foreignexchangeeye.view.bazaar.newbaz.controllers.BazaarSecondPageController;
import com.telbelix.view.widget.StatusView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BazaarSecondFragment extends Fragment {

    /**
     * Argument key: newFragment stores the category type under it and onCreate reads it back.
     */
    private static final String ARG_TYPE = "type";
    /**
     * The view fields below are set by BazaarSecondFragment_ViewBinding and set to null again in
     * its unbind, so they hold views only between bind and onDestroy.
     */
    ImageView ivBazaarTypeDetailsBg;
    TextView tvBazaarTypeDetailName;
    TextView tvBazaarTypeDetailsContent;
    TabLayout tlBazaarSecond;
    AppBarLayout ablBazaarSecond;
    ViewPager vpBazaarSecond;

    /**
     * Root view kept across onCreateView calls, so inflation, binding and init happen once per
     * fragment instance.
     */
    private View view;
    /**
     * Category type, sent to the controller and also used as the suffix of the header cache key;
     * init swaps a null or empty value for a default.
     */
    private String type;
    /**
     * Last parsed result. It is only set when the content reports success, and releaseClick reads
     * it later.
     */
    private BazaarTypeDetailsResponse.ContentBean.ResultBean result;

    //初始化数据Handler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 36 carries a JSON string, either from readCache or from the controller reply.
            // Any exception, such as a malformed string or a null msg.obj, ends in the no-network
            // toast instead of a crash.
            try {
                switch (msg.what) {
                    case 36:
                        String response = msg.obj.toString();
                        DUtils.logI("bazaar_details_lis==" + msg.obj);
                        BazaarTypeDetailsResponse typeDetailsResponse = GsonUtil.stringToObject(response, BazaarTypeDetailsResponse.class);
                        // Each level (response, content, result) is used only when
                        // DUtils.isObjEmpty returns true for it, so the nesting continues only
                        // while that check passes.
                        if (DUtils.isObjEmpty(typeDetailsResponse)) {
                            BazaarTypeDetailsResponse.ContentBean content = typeDetailsResponse.getContent();
                            if (DUtils.isObjEmpty(content)) {
                                if (content.isSucceed()) {
                                    result = content.getResult();
                                    // The raw string is cached under the head key plus type before
                                    // the views are updated, so readCache can replay it on the
                                    // next creation; replayed cache data is written back the same
                                    // way.
                                    if (DUtils.isObjEmpty(result)) {
                                        //数据不为空
                                        ACache.get(MyApplication.getInstance().getApplicationContext())
                                                .put(ACacheCons.ACACHE_CONS_BAZAAR_DETAILS_LIST_HEAD + type, msg.obj.toString());
                                        upViewData(result, false);
                                    } else {
                                        DUtils.toastShow(R.string.no_network_content);
                                    }
                                } else {
                                    // A reply whose content is not succeeded hides the loading
                                    // indicator so the page does not spin forever.
                                    statusView.dismissLoading();
                                    DUtils.toastShow(R.string.no_network_content);
                                }
                            }

                        }

                        break;
                    default:
                        // Any other message code is only logged.
                        DUtils.eLog("bazaar_second error == " + msg.obj);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                DUtils.toastShow(R.string.no_network_content);
            }
        }
    };

    /**
     * Parallel lists: entry i of tabNames is the title for page i of fragments. updateViewPager
     * clears and refills both together before handing them to the adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();
    /**
     * Wraps the pager. initView shows it as loading; updateViewPager, or a failed response,
     * dismisses it.
     */
    private StatusView statusView;
    private BazaarSecondPageController bazaarSecondPageController;
    Unbinder unbinder;
    ImageView ivBlueReturn;
    RelativeLayout rlBlueReturn;
    Toolbar toolbar;
    private BazaarViewPagerAdapter bazaarViewPagerAdapter;
    /**
     * 正式发布web页  可能为空--
     */
    private String releaseUrl;
    /**
     * 正试发布web页title
     */
    private String name;
    LinearLayout llBazaarRelease;
    LinearLayout llBazaarSearch;
    RelativeLayout rlBazaarTop;
    CollapsingToolbarLayout ctlBazaarSecond;

    /**
     * Stores the type in the fragment arguments rather than a field, so the value is restored when
     * the framework recreates the fragment.
     */
    public static BazaarSecondFragment newFragment(String type) {
        BazaarSecondFragment bazaarSecondFragment = new BazaarSecondFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TYPE, type);
        bazaarSecondFragment.setArguments(bundle);

        return bazaarSecondFragment;
    }

    public BazaarSecondFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the type stays null, and init replaces it with the default.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // When the host detaches and re-attaches this fragment, the saved view is reused instead
        // of being inflated and bound a second time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_bazaar_main, container, false);
            unbinder = ButterKnife.bind(this, view);
            init();
        }

        // A view that still has a parent cannot be added to another container, so the reused view
        // is first removed from its old parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    private void init() {
        if (TextUtils.isEmpty(type)) {
            type = "108001";
        }
        // Order matters: initView creates the status view and adapter that upViewData needs, then
        // readCache shows cached data, then initData fetches fresh data that replaces it.
        bazaarSecondPageController = BazaarSecondPageController.getInstance();
        initView();
        readCache();
        initData();
    }

    private void readCache() {
        String bazaarDetailsHeadCache =
                ACache.get(getActivity()).getAsString(ACacheCons.ACACHE_CONS_BAZAAR_DETAILS_LIST_HEAD + type);
        if (TextUtils.isEmpty(bazaarDetailsHeadCache)) {
            return;
        }
        // The message targets the handler and is queued on the main looper, so handleMessage runs
        // after init returns rather than inside it.
        Message message = Message.obtain(handler);
        message.obj = bazaarDetailsHeadCache;
        message.what = 36;
        message.arg1 = 200;
        message.sendToTarget();
    }

    private void initData() {
        // The handler is passed to the controller, so the network reply goes through the same
        // handleMessage path as the cache.
        bazaarSecondPageController.getHeadData(type, handler);
    }

    private void initView() {
        statusView = new StatusView(getActivity(), vpBazaarSecond);
        // Gives the pager's FrameLayout parent a ScrollingViewBehavior, so CoordinatorLayout
        // places it below the AppBarLayout and scrolls it with the app bar.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((FrameLayout) vpBazaarSecond.getParent()).getLayoutParams();
        layoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        statusView.showView();
        statusView.showLoading();
        ablBazaarSecond.addOnOffsetChangedListener(new MyAppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    DUtils.iLog("abl_state ===>> 展开状态");
                    //展开状态
                    EventBus.getDefault().post(new MsgEvent((short) 0, "can_refresh"));
                    EventBus.getDefault().post(new MsgEvent((short) 0, "not_load_more"));
                    toolbar.setBackgroundColor(0X00000000);

                } else if (state == State.COLLAPSED) {
                    DUtils.iLog("abl_state ===>> 折叠状态");
                    //折叠状态
                    EventBus.getDefault().post(new MsgEvent((short) 0, "not_refresh"));
                    EventBus.getDefault().post(new MsgEvent((short) 0, "can_load_more"));
                    toolbar.setBackgroundResource(R.color.color_bazaar_top_blue);

                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The super call keeps the state tracking that fires onStateChanged; without it
                // the expanded and collapsed handling above never runs.
                super.onOffsetChanged(appBarLayout, i);
                DUtils.iLog("abl_state ===>> i = " + i);
                // Any non-zero offset blocks refresh, even part-way through collapsing; offset 0
                // means the header is fully open.
                if (i != 0) {
                    EventBus.getDefault().post(new MsgEvent((short) 0, "not_refresh"));
                } else {
                    EventBus.getDefault().post(new MsgEvent((short) 0, "can_refresh"));
                }
                // With a scroll range of 300 and an offset of -150, 150 < 300, so the toolbar goes
                // transparent again; only a full collapse keeps the solid color set in
                // onStateChanged.
                if (Math.abs(i) < appBarLayout.getTotalScrollRange()) {
                    //设置无动画效果-
                    toolbar.setBackgroundColor(0X00000000);
                }
            }
        });
        initViewPager();
        initToolBarStyle();
    }

    private void initViewPager() {
        // Uses the child fragment manager because the pages are nested inside this fragment.
        bazaarViewPagerAdapter = new BazaarViewPagerAdapter(getChildFragmentManager());
        // setupWithViewPager makes the tabs follow the pager's adapter and its page titles.
        tlBazaarSecond.setupWithViewPager(vpBazaarSecond);
        vpBazaarSecond.setAdapter(bazaarViewPagerAdapter);
    }

    /**
     * Makes room for the status bar above the toolbar and aligns the navigation button.
     */
    private void initToolBarStyle() {
        toolbar.setNavigationOnClickListener(v -> {
            AppManager.getInstance().killActivity(getActivity());
        });
        // status bar height
        int stateBarHeight = DUtils.getStateBarHeight();
        if (toolbar == null) {
            toolbar = view.findViewById(R.id.tb_bazaar_second_head);
        }
        // Adds the status bar height to the toolbar height and to its top padding, so its content
        // keeps its original height below the status bar.
        toolbar.getLayoutParams().height += stateBarHeight;
        toolbar.setPadding(0,stateBarHeight,0,0);
        // Outside MainActivity, reflection reads the Toolbar's private navigation button to adjust
        // its bottom padding to 22dp minus half its measured height. For example, at 3x density
        // 22dp is 66px, and a 48px button gets 66 - 24 = 42px.
        if (!(getActivity() instanceof MainActivity)) {
            try {
                Field mNavButtonView = toolbar.getClass().getDeclaredField("mNavButtonView");
                mNavButtonView.setAccessible(true);
                ImageButton imgView = (ImageButton) mNavButtonView.get(toolbar);
                DUtils.calculateViewMeasure(imgView);
                int measuredHeight = imgView.getMeasuredHeight();
                DUtils.iLog("Bazaar_Log ===>> i = " + measuredHeight);
                imgView.setPadding(imgView.getPaddingLeft(), 0, imgView.getPaddingRight(), DensityUtil.dip2px(MyApplication.getInstance().getApplicationContext(), 22) - measuredHeight / 2);

            } catch (Exception ignored) {
                // If the reflection fails, the button keeps its default padding.
                ignored.printStackTrace();

            }
        } else {
            // Inside MainActivity the navigation icon is removed.
            toolbar.setNavigationIcon(null);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding is done in onDestroy rather than onDestroyView because the view is kept and
        // reused across onCreateView calls.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Picks the release target first: exactly one item gives that item's URL and name, and no
     * items gives the result's own. With two or more items, releaseUrl and name keep their earlier
     * values.
     */
    public void upViewData(BazaarTypeDetailsResponse.ContentBean.ResultBean result, boolean isLogin) {

        if (result.getItems().size() == 1) {
            BazaarTypeDetailsResponse.ContentBean.ResultBean.ItemsBean itemsBean = result.getItems().get(0);
            releaseUrl = itemsBean.getUrl();
            name = itemsBean.getName();
        } else if (result.getItems().size() == 0) {
            releaseUrl = result.getUrl();
            name = result.getName();
        }
        String backgroundImgUrl = result.getBanner();
        final String cId = result.getId();

        // Loads the banner as a bitmap with the application context, scales it for a 181dp-high
        // image view, shows it and caches it under "BazaarSecondHeadBg=" plus the category id.
        GlideApp.with(MyApplication.getInstance().
                getApplicationContext()).asBitmap().
                load(backgroundImgUrl).
                into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            try {
                                final int dp = DensityUtil.dip2px(MyApplication.getInstance().
                                        getApplicationContext(), 181);
                                Bitmap bitmapToShow = DUtils.getSameForViewHeightBitmap(ivBazaarTypeDetailsBg, resource, dp);
                                ivBazaarTypeDetailsBg.setImageBitmap(bitmapToShow);
                                ACache.get(MyApplication.getInstance().
                                        getApplicationContext()).put("BazaarSecondHeadBg=" + cId, bitmapToShow);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        tvBazaarTypeDetailName.setText(result.getName());
        tvBazaarTypeDetailsContent.setText(result.getDescription());
        updateViewPager(result);
    }

    /**
     * With items, there is one page per item, built from the item id and the category id. The
     * offscreen limit equals the item count, so 4 items give 4 tabs with all pages kept alive.
     * With no items, the tabs are hidden and a single page with an empty item id shows the whole
     * category.
     */
    private void updateViewPager(BazaarTypeDetailsResponse.ContentBean.ResultBean result) {

        List<BazaarTypeDetailsResponse.ContentBean.ResultBean.ItemsBean> items = result.getItems();
        if (items.size() > 0) {
            vpBazaarSecond.setOffscreenPageLimit(items.size());

            fragments.clear();
            tabNames.clear();
            for (BazaarTypeDetailsResponse.ContentBean.ResultBean.ItemsBean itemsBean : items) {
                BazaarSecondListFragment bazaarSecondListFragment = BazaarSecondListFragment.newInstance(itemsBean.getId(), result.getId());
                fragments.add(bazaarSecondListFragment);
                tabNames.add(itemsBean.getName());
            }
            bazaarViewPagerAdapter.setData(tabNames, fragments);
        } else {
            tlBazaarSecond.setVisibility(View.GONE);
            vpBazaarSecond.setOffscreenPageLimit(1);
            fragments.clear();
            tabNames.clear();
            BazaarSecondListFragment bazaarSecondListFragment = BazaarSecondListFragment.newInstance("", result.getId());
            fragments.add(bazaarSecondListFragment);
            tabNames.add(result.getName());
            bazaarViewPagerAdapter.setData(tabNames, fragments);
        }
        // Loading is dismissed only after the adapter has its data, on both branches.
        statusView.dismissLoading();

    }


    /**
     * Click target for the four views bound in BazaarSecondFragment_ViewBinding; the release icon
     * and the release row share one action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_blue_return:
                AppManager.getInstance().killActivity(getActivity());
                break;
            case R.id.iv_bazaar_release:
            case R.id.ll_bazaar_release:
                releaseClick();
                break;
            case R.id.ll_bazaar_search:
                BazaarSearchAcivity.newInstance(getActivity());
                break;

            default:
                break;
        }
    }

    /**
     * 重新拼 releaseUrl
     */
    private void releaseClick() {

        // Hidden tabs mean the category had no items, so the URL comes from the result with {uid}
        // replaced. A user id of 42 turns "{uid}" into "42", and a null id into "". If the result
        // or its URL fails the checks, the earlier releaseUrl is used.
        if (this.tlBazaarSecond.getVisibility() == View.GONE) {
            if (DUtils.isObjEmpty(this.result)) {
                String releaseUrl = this.result.getUrl();
                if (releaseUrl != null) {
                    String userID = DUtils.getUserID(getActivity(), false);
                    releaseUrl = releaseUrl.replace("{uid}", userID == null ? "" : userID);
                    this.releaseUrl = releaseUrl;
                }
            }
        } else if (TextUtils.isEmpty(this.releaseUrl)) {
            // With tabs shown and no release URL, the release type screen opens instead, and no
            // web page is started.
            if (DUtils.isObjEmpty(result)) {
                ReleaseTypeActivity.newInstance(getActivity(), result.getId());
            }
            return;
        }

        // Opens the release page for result with request code 7.
        WebBazaarActivity.startActivityForResult(getActivity(), this.releaseUrl, this.name, 7, true);

    }

    /**
     * Turns raw app bar offsets into three states and calls onStateChanged only when the state
     * changes, not on every offset.
     */
    public static abstract class MyAppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        /**
         * Starts as IDLE, so the first expanded or collapsed offset is reported, while a first
         * in-between offset is not.
         */
        private State mCurrentState = State.IDLE;

        /**
         * Maps the offset to EXPANDED, COLLAPSED or IDLE and reports each state change.
         */
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // Offset 0 means expanded, and an absolute offset at or beyond the scroll range means
            // collapsed. With a range of 300, 0 gives EXPANDED, -300 gives COLLAPSED and -120
            // gives IDLE.
            if (i == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
        }

        public enum State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        /**
         * Called when the AppBarLayout changes its state
         *
         * @param appBarLayout
         * @param state
         */
        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }
}
