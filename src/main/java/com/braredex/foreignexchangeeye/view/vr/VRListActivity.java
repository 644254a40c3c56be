/*
 * Shows a trader's VR tours and video as swipeable tabs. onCreate reads the trader code and
 * optional trader beans from the intent, then initData asks TraderController for the trader detail
 * and the VR list. Each reply lands on the main-thread handler, is parsed with Gson and then calls
 * initTabData. initTabData builds the tabs only once both a trader bean and the VR list are
 * present, and every call schedules a check three seconds later that shows an error state if no
 * tab exists yet. VRPagerAdapter turns each tab title into a VRListFragment or VideoListFragment,
 * fed from the shared vr and video lists.
 */
package com.braredex.foreignexchangeeye.view.vr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.BaseAppCompatActivity;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GetTraderVRListBean;
import com.braredex.foreignexchangeeye.entity.trader.TraderResponse;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.google.gson.Gson;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class VRListActivity extends BaseAppCompatActivity {
    /**
     * Prefix for log lines: the simple class name followed by a space.
     */
    private static final String CLASS = VRListActivity.class.getSimpleName() + " ";
    TextView title;
    View exit;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Labels for the VR tab (index 0) and the video tab (index 1). An entry left empty means that
     * tab is not shown, and the adapter recognises the video page by comparing titles against
     * index 1.
     */
    public String[] tabName = {"", ""};
    /**
     * Because this field shares its type's name, expressions such as VRTabRespone.setResult below
     * resolve to this instance, since a variable obscures a same-named type;
     * VRTabRespone.ResultBean in type positions still names the nested type.
     */
    private VRTabRespone VRTabRespone = new VRTabRespone();
    /**
     * Titles of the tabs actually built. It stays empty until the first successful build, and that
     * emptiness both allows the one-time build and triggers the delayed error state.
     */
    private List<VRTabRespone.ResultBean> tabNameArr = new ArrayList<>();
    private Context context = this;
    private VRPagerAdapter pagerAdapter;

    public static final String tabName_VR = "VR";
    /**
     * Static and reassigned from string resources in every onCreate, so all instances share the
     * last value; it stays empty until the first onCreate.
     */
    public static String tabName_VIDEO = "";
    public static final String tab_status_vr = "0";
    public static final String tab_status_video = "1";
    public static final String INTENT_BEAN = "VRTabRespone";
    public static final String INTENT_NAME = "name";
    public static final String INTENT_TRADER_CODE = "trader_code";
    private static final String INTENT_TRADER_DETAIL = "trader_detail";
    private static final String INTENT_TRADER_DETAIL_TraderM1 = "trader_detail_traderM1";

    private Gson gson = new Gson();

    public GetTraderVRListBean mGetTraderVRListBean;
    public TraderFirst.ContentBean.ResultBean.TraderBean traderBean;
    public TraderFirst.ContentBean.ResultBean traderM1;


    /**
     * Holds at most one entry, taken from traderM1, and is handed to the video fragment through
     * its bundle.
     */
    private ArrayList<TraderFirst.ContentBean.ResultBean.UltimateBean.VideoBean> video = new ArrayList<>();
    /**
     * VR items copied from the list reply and handed to the VR fragment through its bundle.
     */
    private ArrayList<GetTraderVRListBean.ContentBean.ResultBean.ItemsBean> vr = new ArrayList<>();
    private String traderName = "";
    private String traderCode;
    private LoadNoticeGroup mLoadNoticeGroup;
    /**
     * Bound to the main looper so replies from TraderController can touch views. msg.what matches
     * the codes passed in initData, and -127 is the self-posted timeout check.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            try {
                switch (msg.what) {
                    case 127:
                        // obj is expected to hold the raw JSON reply. A null obj throws here and
                        // is swallowed by the outer catch, so initTabData is skipped for that
                        // reply.
                        String data = msg.obj.toString();
                        Logx.d(CLASS + "交易商详情接口 data=" + data);
                        try {
                            TraderFirst traderFirst = gson.fromJson(data, TraderFirst.class);
                            TraderFirst.ContentBean contentBean = traderFirst.getContent();
                            // traderBean is replaced only when the content succeeded and the
                            // result carries a code; otherwise any bean passed in through the
                            // intent stays in place.
                            if (contentBean != null) {
                                if (contentBean.isSucceed()) {
                                    if (contentBean.getResult() != null) {
                                        if (contentBean.getResult().getCode() != null) {
                                            traderBean = contentBean.getResult().getTrader();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs even when parsing failed, so tabs can still be built from an
                        // intent-supplied bean, and it schedules another timeout check.
                        initTabData();
                        break;
                    case 122:
                        String data2 = msg.obj.toString();
                        Logx.d(CLASS + "VR列表 data=" + data2);
                        try {
                            GetTraderVRListBean traderVRList = gson.fromJson(data2, GetTraderVRListBean.class);
                            if (traderVRList != null) {
                                if (traderVRList.getContent() != null) {
                                    if (traderVRList.getContent().isSucceed()) {
                                        traderVRList.getContent().getResult();
                                    }
                                }
                            }
                            // Stored whatever its succeed flag says; initTabData later checks only
                            // for a non-null result and item list.
                            mGetTraderVRListBean = traderVRList;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        initTabData();

                        break;
                    case -127://VR列表TAB栏目-VR和VIDEO 有动画超时后，指定继续加载后续操作（1）其中一个接有数据，(2)全部没有数据
                        // Reached three seconds after any initTabData call. An empty tab list then
                        // means no tab could be built, so the notice group shows a load-failure
                        // view when the network is up or a no-network view otherwise, along with a
                        // toast.
                        if (tabNameArr.size() <= 0) {
                            Logx.e(CLASS + "VR列表TAB栏目-VR和VIDEO 暂时没有相关数据");
                            if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                                mLoadNoticeGroup.initDataError(getResources().getString(R.string._018020));//网络通畅--加载失败
                            } else {
                                mLoadNoticeGroup.initNetError();//无网络
                            }
                            ToastUtil.showToast(getApplicationContext(), "网络异常，请稍候重试！");

                        } else {
                            // At least one tab exists, so the loading overlay is removed.
                            mLoadNoticeGroup.hide();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vr_list_activity);
        DUtils.statusBarCompat(this, true, false);
        AppManager.getInstance().addActivity(this);
        // Binding must come after setContentView and before initView, which writes to title, and
        // before initTabData, which uses viewPager and tabLayout.
        ButterKnife.bind(this);
        // Set before initTabData because the video tab label is built from it.
        tabName_VIDEO = getString(R.string._026007);
        // initIntent runs first so that initData has the trader code to request with.
        initIntent();
        initView();
        initData();
        // With intent data alone this call builds nothing, because the VR list arrives only
        // through the handler, but it still schedules the first timeout check.
        initTabData();
    }


    /**
     * Each cast sits in its own try, so a bad extra leaves only that field null and the other
     * values are still read.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            traderCode = intent.getStringExtra(INTENT_TRADER_CODE);
            try {
                traderBean = (TraderFirst.ContentBean.ResultBean.TraderBean) getIntent().getSerializableExtra(INTENT_TRADER_DETAIL);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                traderM1 = (TraderFirst.ContentBean.ResultBean) getIntent().getSerializableExtra(INTENT_TRADER_DETAIL_TraderM1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        title.setText("VR");
        mLoadNoticeGroup = (LoadNoticeGroup) findViewById(R.id.loading_group);
        // Retry re-sends both requests; their replies rebuild through initTabData exactly as in
        // the first load.
        mLoadNoticeGroup.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }


    private void initData() {
        try {
            // Without a trader code nothing is requested, so only the timeout check posted by
            // initTabData can end the loading state.
            if (!TextUtils.isEmpty(traderCode)) {
                //TraderDetailFirst
                TraderController.GetTraderDetailPagePart1(traderCode, handler, 127);
                // The two requests run independently and may reply in either order. Tabs need the
                // VR list reply plus a trader bean from either the intent or the detail reply.
                TraderController.GetTraderVRList(traderCode, handler, 122);
            } else {
                Logx.e(CLASS + "traderCode = null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //创建Tab
    private void initTabData() {
        // Both a trader bean and the VR list are required; if either is missing, the previous tab
        // result is kept. Example: a list with 3 items and a trader video give the labels "VR
        // (3)" and the video label plus "  (1)".
        if (traderBean != null && mGetTraderVRListBean != null) {
            //交易商名字
            traderName = TraderController.createNameCE(traderBean);
            if (mGetTraderVRListBean != null) {
                if (mGetTraderVRListBean.getContent() != null) {
                    if (mGetTraderVRListBean.getContent().getResult() != null) {
                        if (mGetTraderVRListBean.getContent().getResult().getItems() != null) {
                            // An empty item list leaves tabName[0] as it was, so no VR tab appears
                            // unless an earlier call set the label.
                            if (mGetTraderVRListBean.getContent().getResult().getItems().size() > 0) {
                                tabName[0] = "VR" + "  (" + mGetTraderVRListBean.getContent().getResult().getItems().size() + ")";
                                vr.clear();
                                vr.addAll(mGetTraderVRListBean.getContent().getResult().getItems());
                            }
                        }
                    }
                }
            }
            // The video tab depends only on traderM1, which comes solely from the intent.
            if (traderM1 != null) {
                if (traderM1.getUltimate() != null) {
                    if (traderM1.getUltimate().getVideo() != null) {
                        tabName[1] = tabName_VIDEO + "  (1)";
                        video.clear();
                        video.add(traderM1.getUltimate().getVideo());
                    }
                }
            }

            ArrayList<VRTabRespone.ResultBean> tabResult = new ArrayList<>();
            // Empty labels are skipped, so the result holds zero, one or two tabs in VR-then-video
            // order.
            for (String name : tabName) {
                if (!TextUtils.isEmpty(name)) {
                    tabResult.add(new VRTabRespone.ResultBean(name));
                }
            }
            VRTabRespone.setResult(tabResult);
        }

        // Tabs are built only once. Later calls still refresh tabName, vr and video, but they do
        // not rebuild the pager or the tabs.
        if (tabNameArr.size() <= 0) {
            if (VRTabRespone.getResult() != null && VRTabRespone.getResult().size() > 0) {
                tabNameArr.clear();
                tabNameArr.addAll(VRTabRespone.getResult());
                // Keeps every page alive (at most two here), so switching back does not recreate
                // fragments.
                viewPager.setOffscreenPageLimit(tabNameArr.size());
                pagerAdapter = new VRPagerAdapter(getSupportFragmentManager());
                viewPager.setAdapter(pagerAdapter);
                // The TabLayout gets its tabs here rather than from the adapter. Existing tabs are
                // reused, missing ones are created, and each one receives the adapter's custom
                // label view.
                for (int i = 0; i < tabNameArr.size(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab == null) {
                        tab = tabLayout.newTab();
                        tabLayout.addTab(tab);
                    }
                    tab.setCustomView(pagerAdapter.getCustomView(i));
                    // Only the first label starts selected, matching the pager's initial page 0.
                    if (i == 0) {
                        TextView tv = tab.getCustomView().findViewById(R.id.vr_tab_tv);
                        tv.setSelected(true);
                    } else {
                        TextView tv = tab.getCustomView().findViewById(R.id.vr_tab_tv);
                        tv.setSelected(false);
                    }
                }
                // Moves the tab selection and indicator as the pager is swiped; the overrides add
                // nothing beyond the superclass.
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
                // Switches the pager page when a tab is tapped and moves the selected state of the
                // custom label to the new tab, so the label styling follows the tab selection.
                tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        super.onTabSelected(tab);
                        if (tab != null) {
                            if (tab.getCustomView() != null) {
                                TextView tv = tab.getCustomView().findViewById(R.id.vr_tab_tv);
                                tv.setSelected(true);
                            }
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        super.onTabUnselected(tab);
                        if (tab != null) {
                            if (tab.getCustomView() != null) {
                                TextView tv = tab.getCustomView().findViewById(R.id.vr_tab_tv);
                                tv.setSelected(false);
                            }
                        }
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        super.onTabReselected(tab);
                    }
                });
                pagerAdapter.notifyDataSetChanged();
            }
        }
        //VR列表TAB栏目-VR和VIDEO 有动画超时后，指定继续加载后续操作（1）其中一个接有数据，(2)全部没有数据
        Message message = handler.obtainMessage();
        // Every call, including those from both replies, schedules its own check. Several checks
        // may fire, and each one either shows the error state or hides the overlay.
        message.what = -127;
        handler.sendMessageDelayed(message, 3000);
    }


    //    exit
    public void onViewClicked(View view) {
        // Wired to the exit view by VRListActivity_ViewBinding. Closing goes through AppManager,
        // which recorded this activity in onCreate.
        switch (view.getId()) {
            case R.id.rl_exit:
                AppManager.getInstance().killActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * The trader code always travels in the intent; the two beans are added only when non-null and
     * are read back in initIntent under the same keys. The VR list is not put into the intent, so
     * the activity fetches it in initData.
     */
    public static void newInstance(Context context, String traderCode, TraderFirst.ContentBean.ResultBean.TraderBean traderDetail, GetTraderVRListBean getTraderVRListBean, TraderFirst.ContentBean.ResultBean traderM1) {
        Intent intent = new Intent(context, VRListActivity.class);
        intent.putExtra(INTENT_TRADER_CODE, traderCode);
        if (traderDetail != null) {
            intent.putExtra(INTENT_TRADER_DETAIL, traderDetail);
        }
        if (traderM1 != null) {
            intent.putExtra(INTENT_TRADER_DETAIL_TraderM1, traderM1);
        }
        context.startActivity(intent);
    }

    public static void newInstance(Context context, String traderCode, TraderResponse.ResultBean traderDetail, GetTraderVRListBean getTraderVRListBean, Serializable traderM1) {
    }

    /**
     * 设置tab之间的间隔
     */
    public static void setTabWidth(final TabLayout tabLayout, final int interval) {

        // Posted so that it runs after the TabLayout has laid out its tabs and their text widths
        // can be read.
        tabLayout.post(new Runnable() {

            @Override
            public void run() {
                // Reflection reads each tab view's private text field. Any failure, such as that
                // field not existing, stops the loop and leaves the remaining tabs as they were.
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    // The first child of the TabLayout is taken as the strip that holds one view
                    // per tab.
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        //因为想要的效果是字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // A text view that has not been laid out yet reports width 0. measure(0,
                        // 0) passes UNSPECIFIED specs, so the view measures its natural text
                        // width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间距  注意这里不能使用Padding  因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Example: a label 120 px wide with interval 20 gives a tab 120 px wide
                        // with 20 px on each side, 160 px in total.
                        params.width = width;
                        params.leftMargin = interval;
                        params.rightMargin = interval;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The tab carrying the video label builds the video page; any other tab builds the VR page.
     */
    public class VRPagerAdapter extends FragmentStatePagerAdapter {
        public VRPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Matching by title relies on tabName[1] being non-empty when a video tab exists.
            // Empty labels never become tabs, so when there is no video tab every position builds
            // the VR page.
            if (TextUtils.equals(tabNameArr.get(position).getTitle(), tabName[1])) {
                VideoListFragment mDetailWebFrag = null;
                // Each page gets its name, its type code and the shared list through a bundle; the
                // VR page also gets the trader name for its rows.
                Bundle bundle = new Bundle();
                bundle.putString("REQUEST_DATA_NAME", tabName_VIDEO);
                bundle.putString("REQUEST_DATA_TYPE", tab_status_video);
                bundle.putSerializable(INTENT_BEAN, video);
                mDetailWebFrag = VideoListFragment.newInstance(bundle);
                return mDetailWebFrag;
            } else {
                VRListFragment mDetailWebFrag = null;
                Bundle bundle = new Bundle();
                bundle.putString("REQUEST_DATA_NAME", tabName_VR);
                bundle.putString("REQUEST_DATA_TYPE", tab_status_vr);
                bundle.putString(INTENT_NAME, traderName);
                bundle.putSerializable(INTENT_BEAN, vr);
                mDetailWebFrag = VRListFragment.newInstance(bundle);
                return mDetailWebFrag;
            }
        }

        @Override
        public int getCount() {
            // Tracks tabNameArr, which is filled once in initTabData before this adapter is
            // created.
            return tabNameArr.size();
        }

        public View getCustomView(int position) {
            // Inflated without a parent. Only the label text is filled in; the icon view is looked
            // up but left as the layout defines it.
            View view = LayoutInflater.from(context).inflate(R.layout.vr_tab_item, null);
            ImageView title = view.findViewById(R.id.vr_tab_iv);
            TextView tv = view.findViewById(R.id.vr_tab_tv);
            tv.setText(tabNameArr.get(position).getTitle());
            return view;
        }

    }

}
