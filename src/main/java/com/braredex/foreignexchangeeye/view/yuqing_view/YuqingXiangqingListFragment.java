/*
 * Shows a tabbed pager of sentiment feeds whose tabs come from a tab list in JSON. onCreateView
 * inflates the layout once, then initView and initData build tabs at once from the list cached in
 * ACache under "yuQingTop" (or show a placeholder image) and ask the network for a fresh list,
 * which MyHandler writes back to the cache. newInstance turns the JSON into one child fragment and
 * one title per entry, and setTabLayout wires them into the pager. The isfound flag lets tabs be
 * built at most once per instance. The static isJump flag asks handlerJump to switch to the
 * NonstopFragment tab, and EventBus events of type 2 reveal a hint dot.
 */
package com.braredex.foreignexchangeeye.view.yuqing_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.MainActivity;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.nonstop.NonstopFragment;
import com.braredex.foreignexchangeeye.view.yuqing_view.model.YuQingTab;
import com.libs.view.optional.widget.viewpager.MyViewPager;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.adapter.MyFragmentPagerAdapter;
import com.vallatec.exposure.xTabView.XTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YuqingXiangqingListFragment extends BaseYuQingFragment implements View.OnClickListener {
    private static final String TAG = YuqingXiangqingListFragment.class.getSimpleName();
    private View view;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabString = new ArrayList<>();
    private MyViewPager viewPager;
    private XTabLayout tabLayout;
    private TextView top_nav_title;
    private ImageButton top_nav1_back; // 返回
    private String traderCode;//交易员code
    private String name;//交易员名称
    private LinearLayout ll_root;//根布局;
    private LinearLayout ll_title;
    /**
     * Public and static, so any code can set it; handlerJump reads it and clears it only once a
     * pager adapter exists, so a request made before the tabs are built is kept until then.
     */
    public static boolean isJump = false;
    private int shouType = 1;

    /**
     * Delegates straight to YuqingXiangqingListActivity with the same four arguments.
     */
    public static void startXingLunXiangqingActivity(Context context, int shouType, String traderCode, String name) {
        YuqingXiangqingListActivity.startXingLunXiangqingActivity(context, shouType, traderCode, name);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Records whether this is the first inflation, so initView runs only once and a recreated
        // view reuses its widgets and tabs.
        boolean iscreatVies = (view == null);
        DUtils.statusBarCompat(getActivity(), true, true);
        if (view == null)
            view = inflater.inflate(R.layout.fragment_xing_lun_xiang_qing_list, container, false);
        // A reused view may still hang under its old container; it is detached because a view can
        // have only one parent and adding it again would throw.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) parent.removeView(view);
        if (iscreatVies) initView();
        else {
            // On reuse, the list is requested again only when no tab list is held; the reply goes
            // to MyHandler.
            if (result == null) {
                NetworkConnectionController.GetYuQingTab(handler, 1);
            }
        }
        return view;
    }

    private ACache aCache;

    private void initData() {
        // aCache and handler must exist before the request on the next lines, because MyHandler
        // writes the reply into aCache.
        aCache = ACache.get(getActivity());
        handler = new MyHandler();
        String yuQingTops = aCache.getAsString("yuQingTop");
        // A cached list builds the tabs immediately; isfound is then false, so the network reply
        // below only refreshes the cache and the new tabs appear on the next creation.
        if (!TextUtils.isEmpty(yuQingTops)) {
            newInstance(yuQingTops);
            isfound = false;
        } else {
            // With no cache, the placeholder stays visible until newInstance builds tabs from the
            // network reply and hides it.
            iv_guo_du_ye.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(getResources().getDrawable(R.mipmap.icon_yu_qing_list)).into(iv_guo_du_ye);
        }
        NetworkConnectionController.GetYuQingTab(handler, 1);
    }

    private void initView() {
        tabLayout = (XTabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (MyViewPager) view.findViewById(R.id.view_pager);
        ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
        ll_title = (LinearLayout) view.findViewById(R.id.ll_title);
        top_nav_title = (TextView) view.findViewById(R.id.top_nav_title);
        top_nav1_back = (ImageButton) view.findViewById(R.id.top_nav1_back);
        top_nav1_back.setOnClickListener(this);
        // Found before initData, which may show it.
        iv_guo_du_ye = (ImageView) view.findViewById(R.id.iv_guo_du_ye);
        initData();
    }

    private List<YuQingTab.DataBean.ResultBean> result = new ArrayList<>();
    private TextView tv_hint_dot;
    private MyHandler handler;
    private ImageView iv_guo_du_ye;

    /**
     * Created on the main thread in initData, so replies run there. what 1 marks the tab-list
     * reply and arg1 200 counts as success; the body is cached even when tabs were already built.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (msg.arg1 == 200) {
                    String body = msg.obj.toString();
                    if (isfound) newInstance(body);
                    aCache.put("yuQingTop", body);
                }
            }
        }
    }

    private void setTabLayout() {
        if (viewPager != null) {
            viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), tabString, fragmentList));
            //关联ViewPager
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(0);
            // 0: scrollable, 1: fixed
            if (result != null && result.size() > 4) tabLayout.setTabMode(0);
            else tabLayout.setTabMode(1);
            // The limit equals the tab count, so every page stays alive instead of being recreated
            // when swiped away.
            viewPager.setOffscreenPageLimit(tabString.size());
            //关联ViewPager后，通过getTabAt获取到tab（获取之前一定要先关联），然后对tab设置自定义view，这样才能保证有数量红点
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                XTabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(getTabView(i, tabString.get(i), "666"));
                }
            }
            // A selected title becomes bold black 16sp and an unselected one normal mainfont 15sp,
            // matching the first-tab look set in getTabView.
            tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    View customView = tab.getCustomView();
                    if (customView == null) {
                        tab.setCustomView(R.layout.tab_xing_lun_layout);
                    }
                    try {
                        TextView tv_news_title = (TextView) Objects.requireNonNull(customView).findViewById(R.id.tv_news_title);
                        tv_news_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tv_news_title.setTextColor(Color.parseColor("#000000"));
                        tv_news_title.setTextSize(16);
                        if (result!=null) {
                            YuQingTab.DataBean.ResultBean resultBean=result.get(tab.getPosition());
                            if (resultBean!=null){
                                "100".equals(resultBean.getType());
                            }
                        }
                        // Analytics events are chosen by the tab title text; titles other than the
                        // two listed send nothing.
                        if (tabString != null && tabString.size() > 0) {
                            String s = tabString.get(tab.getPosition());
                            switch (s) {
                                case "关注":
                                    MobclickAgent.onEvent(getContext(), "android_yuqing_20200002");
                                    break;
                                case "最热":
                                    MobclickAgent.onEvent(getContext(), "android_yuqing_20200003");
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DUtils.eLog(TAG + "============>>>>>>" + e.getMessage());
                    }
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {
                    View customView = tab.getCustomView();
                    if (customView == null) {
                        tab.setCustomView(R.layout.tab_xing_lun_layout);
                    }
                    try {
                        TextView tv_news_title = (TextView) Objects.requireNonNull(customView).findViewById(R.id.tv_news_title);
                        tv_news_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tv_news_title.setTextColor(ContextCompat.getColor(getActivity(), R.color.mainfont));
                        tv_news_title.setTextSize(15);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {
                }
            });
            // Called here as well as in onResume so a jump requested before the tabs existed takes
            // effect as soon as they are built.
            handlerJump();
        }
    }

    /**
     * Inflates one tab view; position 0 is styled as selected because setTabLayout opens on item
     * 0. Indexing result by position relies on newInstance adding exactly one title per result
     * entry in the same order. If several entries have type "100", the last one's hint view is
     * kept as tv_hint_dot.
     */
    private View getTabView(int position, String type, String count) {
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_xing_lun_layout, null);
        TextView tv_news_title = (TextView) customView.findViewById(R.id.tv_news_title);
        tv_news_title.setText(type);
        if (0 == position) {
            tv_news_title.setTextSize(16);
            tv_news_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_news_title.setTextColor(Color.parseColor("#000000"));
        }
        TextView tv_hint = (TextView) customView.findViewById(R.id.tv_hint);
        if (result != null) {
            YuQingTab.DataBean.ResultBean resultBean = result.get(position);
            if (resultBean != null) {
                if ("100".equals(resultBean.getType())) {
                    tv_hint_dot = tv_hint;
                }
            }
        }
        return customView;
    }

    /**
     * Starts true and is cleared by the first parse that yields a data object (or by a cache hit
     * in initData); nothing sets it back.
     */
    private boolean isfound = true;

    /**
     * Parses the JSON into YuQingTab and rebuilds fragmentList and tabString in list order: type
     * "99" gets a NonstopFragment, every other type a YuqingXingQingFragment with that type and
     * traderCode. Any exception is caught and the tabs stay as they were.
     */
    private void newInstance(String pointRankStringBody) {
        try {
            YuQingTab pointRankBean = GsonUtil.stringToObject(pointRankStringBody, YuQingTab.class);
            if (pointRankBean != null && isfound) {
                YuQingTab.DataBean dataBean = pointRankBean.getData();
                if (dataBean != null) {
                    isfound = false;
                    result.clear();
                    result = dataBean.getResult();
                    tabString.clear();
                    fragmentList.clear();
                    // The placeholder is hidden and the reference dropped, so the null check skips
                    // it on any later call.
                    if (iv_guo_du_ye != null && iv_guo_du_ye.getVisibility() == View.VISIBLE) {
                        iv_guo_du_ye.setVisibility(View.GONE);
                        iv_guo_du_ye = null;
                    }
                    for (YuQingTab.DataBean.ResultBean resultBean : result) {
                        switch (resultBean.getType()) {
                            case "0":
                                fragmentList.add(YuqingXingQingFragment.newInstance(resultBean.getType(), traderCode));
                                break;
                            case "100":
                                fragmentList.add(YuqingXingQingFragment.newInstance(resultBean.getType(), traderCode));
                                break;
                            case "101":
                                fragmentList.add(YuqingXingQingFragment.newInstance(resultBean.getType(), traderCode));
                                break;
                            case "99":
                                fragmentList.add(NonstopFragment.newInstance("", ""));
                                break;
                            default:
                                fragmentList.add(YuqingXingQingFragment.newInstance(resultBean.getType(), traderCode));
                                break;
                        }
                        tabString.add(resultBean.getName()); //添加tab名称
                    }
                    setTabLayout();
                }
            }
        } catch (Exception e) {
            String message = e.getMessage();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_nav1_back:
                // Back asks the main activity to show its fragment 0.
                MainActivity.getMainActivity().setChantEssayFragment(0);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread; type 2 reveals the dot on the type-"100" tab, and does nothing when
     * no such tab was built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.m_nType) {
            case 2:
                if (tv_hint_dot != null) {
                    tv_hint_dot.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks for a pending jump each time the fragment returns to the foreground.
        handlerJump();
        // The check keeps registration to once, since EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (tv_hint_dot != null) {
        }
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * Unregisters from EventBus, drops queued tab-list replies and nulls the lists; handleMessage
     * is not reached after this since pending messages are removed.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null) {
            handler.removeMessages(1);
            handler = null;
        }
        if (result != null) {
            result.clear();
            result = null;
        }
        if (fragmentList != null) {
            fragmentList.clear();
            fragmentList = null;
        }
        if (tabString != null) {
            tabString.clear();
            tabString = null;
        }
        super.onDestroy();
    }

    // When a jump is requested, switch to the first NonstopFragment tab (or the first tab if none)
    private void handlerJump() {
        try {
            // Skips the jump when the fragment is detached or its activity is closing.
            if (getActivity() == null || getActivity().isFinishing())
                return;
            // Example: entry types ["0", "99", "100"] select item 1; with no "99" entry item 0 is
            // used. Passing false switches without the smooth-scroll animation.
            if (isJump && fragmentList != null && viewPager != null && viewPager.getAdapter() != null) {
                isJump = false;
                if (fragmentList.size() > 0) {
                    int item = 0;
                    for (int i = 0; i < fragmentList.size(); i++) {
                        if (fragmentList.get(i) instanceof NonstopFragment) {
                            item = i;
                            break;
                        }
                    }
                    viewPager.setCurrentItem(item, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
