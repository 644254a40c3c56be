/*
 * Shows a screen of tabbed pages for a trader code passed in the Intent, with one fragment per
 * tab. In mode 1 the tab list comes first from a cached JSON string and then from a network
 * request whose reply arrives on MyHandler; in any other mode a single fixed tab is built
 * directly. newInstance parses the JSON into result and rebuilds tabString and fragmentList in the
 * same order, and setTabLayout binds them to the pager and styles the tab headers. isfound links
 * the cache and the reply: the reply rebuilds the tabs only when the cache gave none, but a
 * successful reply is always stored in the cache.
 */
package com.braredex.foreignexchangeeye.view.yuqing_view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.app.AppCompatActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.yuqing_view.model.YuQingTab;
import com.vallatec.exposure.adapter.MyFragmentPagerAdapter;
import com.sydedex.chat.IMOkHttpRequestManager;
import com.vallatec.exposure.xTabView.XTabLayout;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.libs.view.optional.widget.viewpager.MyViewPager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.vallatec.fx_hang_qing_library.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import protect.strings.StringDecoder;

//舆情详细列表
public class YuqingXiangqingListActivity extends AppCompatActivity {

    private XTabLayout tabLayout;
    private MyViewPager viewPager;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabString = new ArrayList<>();
    private ImageView iv_guo_du_ye;
    private ACache aCache;
    private MyHandler handler;
    private LinearLayout ll_root, ll_title;
    private TextView top_nav_title, tv_hint_dot;
    private String name;
    /**
     * Display mode taken from the Intent; 1 selects the server-driven tab list, and any other
     * value (including the default 0) gives the single fixed tab.
     */
    private int shouType = 0;
    /**
     * Stays true until cached JSON produces at least one tab; MyHandler checks it to decide
     * whether a network reply may rebuild the pager.
     */
    private boolean isfound = true;
    private String traderCode;
    /**
     * Tab descriptors parsed from the JSON; index i must line up with tabString, fragmentList and
     * tab position i, because getTabView and the selection listener look entries up by position.
     */
    private List<YuQingTab.DataBean.ResultBean> result = new ArrayList<>();

    /**
     * Launch helper; the three extra keys must match the ones read back in onCreate.
     */
    public static void startXingLunXiangqingActivity(Context mContext, int type, String traderCode, String name) {
        mContext.startActivity(new Intent(mContext, YuqingXiangqingListActivity.class)
                .putExtra(StringDecoder.decode("BB8YAiMOBxI"), type)
                .putExtra(StringDecoder.decode("AwUWExIFNBgTEg"), traderCode)
                .putExtra(StringDecoder.decode("GRYaEg"), name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_xing_lun_xiang_qing_list);
        // A missing type extra reads as 0, which selects the fixed single-tab mode.
        shouType = getIntent().getIntExtra(StringDecoder.decode("BB8YAiMOBxI"), 0);
        traderCode = getIntent().getStringExtra(StringDecoder.decode("AwUWExIFNBgTEg"));
        name = getIntent().getStringExtra(StringDecoder.decode("GRYaEg"));
        // Runs after setContentView because initView looks up views from that layout.
        initView();
    }


    private void initData() {
        aCache = ACache.get(this);
        handler = new MyHandler();
        // JSON body saved by MyHandler from an earlier successful reply.
        String ahtString = aCache.getAsString(StringDecoder.decode("DgImHhkQIxgH"));
        if (!TextUtils.isEmpty(ahtString)) {
            //先用ACache缓存显示
            newInstance(ahtString);
            // If the cache produced tabs, isfound becomes false, so the coming reply only
            // refreshes the cache and does not rebuild the pager while the user is on it; if
            // parsing failed or gave no tabs, the reply will still build them.
            isfound = tabLayout.getTabCount() == 0;
        } else {
            //显示过渡页
            iv_guo_du_ye.setVisibility(View.VISIBLE);
            Glide.with(this.getApplicationContext()).load(this.getResources().getDrawable(R.mipmap.icon_yu_qing_list)).into(iv_guo_du_ye);
        }
        //网络请求
        GetYuQingTab(handler, 1);
    }

    /**
     * 请求舆情tab数据
     *
     * @param handler 接收结果的handler
     * @param type    消息what
     */
    public void GetYuQingTab(Handler handler, int type) {
        Map<String, Object> params = new HashMap<>();
        //增加自定义属性数据
        String uid = UserController.getBDUserInfo(this).getUserId();
        // Keeps the parameter map from receiving null for the user id; the IP gets the same
        // treatment below, while the IMEI is put as returned.
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }
        params.put(StringDecoder.decode("AgQSBT4T"), uid);
        String ip = BasicUtils.GetIp(this);
        if (TextUtils.isEmpty(ip)) {
            ip = "";
        }
        params.put(StringDecoder.decode("Hgc"), ip);
        String imeil = BasicUtils.getIMEI(this);
        params.put(StringDecoder.decode("HhoSHg"), imeil);
        params.put(StringDecoder.decode("BBQSGRI-Ew"), StringDecoder.decode("FBk"));
        String Url = UrlUtil.getXINYONG_TEST_URL() + StringDecoder.decode("WDYeBRIUMBsYFRYbWBYeBRIUWBASAwMWFQ");
        // Asynchronous GET; the reply is delivered to the handler with what set to type, and
        // MyHandler reads arg1 as the status and obj as the body.
        IMOkHttpRequestManager.getInstance().getByASyn(Url, params, handler, type);
    }

    private void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        ll_root = findViewById(R.id.ll_root);
        ll_title = findViewById(R.id.ll_title);
        top_nav_title = findViewById(R.id.top_nav_title);
        iv_guo_du_ye = findViewById(R.id.iv_guo_du_ye);
        // Mode 1 hides ll_root, shows ll_title and loads tabs from cache and network; otherwise
        // the title shows the passed name and one fixed tab is built without any request.
        if (shouType == 1) {
            ll_root.setVisibility(View.GONE);
            ll_title.setVisibility(View.VISIBLE);
            initData();
        } else {
            ll_root.setVisibility(View.VISIBLE);
            ll_title.setVisibility(View.GONE);
            top_nav_title.setText(name + StringDecoder.decode("tcCf__GR9PKS_-Cf1t8"));
            // result stays empty in this path, so getTabView sets no hint reference and
            // setTabLayout picks tab mode 1.
            fragmentList.add(YuqingXingQingFragment.newInstance(StringDecoder.decode("RkdF"), traderCode));
            tabString.add(StringDecoder.decode("kfnfn_rn"));
            setTabLayout();
        }
    }

    private void setTabLayout() {
        if (viewPager != null) {
            viewPager.setAdapter(new MyFragmentPagerAdapter(this.getSupportFragmentManager(), tabString, fragmentList));
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(0);
            // More than four descriptors gives tab mode 0, otherwise mode 1.
            if (result != null && result.size() > 4) {
                tabLayout.setTabMode(0);
            } else {
                tabLayout.setTabMode(1);
            }
            // Setting the limit to the tab count keeps every page alive once created, so switching
            // tabs does not rebuild fragments.
            viewPager.setOffscreenPageLimit(tabString.size());
            // Each header gets a custom view; getTabView already styles position 0 as selected.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                XTabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null)
                    tab.setCustomView(getTabView(i, tabString.get(i), null));
            }
            tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    // Keeps the pager in step when a header is tapped.
                    viewPager.setCurrentItem(tab.getPosition());
                    View view = tab.getCustomView();
                    if (view == null) {
                        tab.setCustomView(R.layout.tab_xing_lun_layout);
                    }
                    try {
                        TextView textView = Objects.requireNonNull(view).findViewById(R.id.tv_news_title);
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        textView.setTextColor(Color.parseColor(StringDecoder.decode("VEdHR0dHRw")));
                        //放大字体
                        textView.setTextSize(16);
                        if (result != null && result.size() > 0) {
                            // Looks up the descriptor by tab position, which depends on result and
                            // the tabs having the same order.
                            YuQingTab.DataBean.ResultBean resultBean = result.get(tab.getPosition());
                            if (resultBean != null) {
                                String type = resultBean.getType();
                                // For a tab whose type matches this constant, opening it hides
                                // that header's tv_hint view.
                                if (StringDecoder.decode("RkdH").equals(type)) {
                                    TextView tv_hint = Objects.requireNonNull(view).findViewById(R.id.tv_hint);
                                    tv_hint.setVisibility(View.GONE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {
                    View view = tab.getCustomView();
                    if (view == null) {
                        tab.setCustomView(R.layout.tab_xing_lun_layout);
                    }
                    try {
                        TextView textView = Objects.requireNonNull(view).findViewById(R.id.tv_news_title);
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        // Unselected headers go back to normal weight, mainfont colour and size
                        // 15, against bold and size 16 when selected.
                        textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.mainfont));
                        textView.setTextSize(15);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {

                }
            });
        }
    }

    /**
     * tab页的自定义视图
     *
     * @param i     tab位置
     * @param title tab标题
     * @param type  未使用
     * @return view
     */
    private View getTabView(int i, String title, String type) {
        // Inflated without a parent; the caller attaches it as the tab's custom view.
        View inflate = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.tab_xing_lun_layout, null);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_news_title);
        textView.setText(title);

        // The pager is set to item 0 before the listener is added, so no selection callback fires
        // for the first tab and its selected style is applied here.
        if (i == 0) {
            //默认第一个被选中 加粗字体
            textView.setTextSize(16);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(Color.parseColor(StringDecoder.decode("VEdHR0dHRw")));
        }
        TextView tv_hint = inflate.findViewById(R.id.tv_hint);
        if (result != null && result.size() > 0) {
            YuQingTab.DataBean.ResultBean resultBean = result.get(i);
            if (resultBean != null) {
                String types = resultBean.getType();
                if (StringDecoder.decode("RkdH").equals(types)) {
                    // Keeps a reference to the hint view of a tab with the matching type; if
                    // several tabs match, the field ends up holding the last one.
                    tv_hint_dot = tv_hint;
                }
            }
        }
        return inflate;
    }

    /**
     * Takes a View so it can be bound as a click handler; it only finishes the activity.
     */
    public void goBack(View view) {
        this.finish();
    }

    private void newInstance(String string) {
        try {
            // Any parse or null-field exception is printed and no tabs are set up, which leaves
            // isfound true on the cache path.
            YuQingTab yuQingTab = GsonUtil.stringToObject(string, YuQingTab.class);
            if (yuQingTab != null && result != null) {
                YuQingTab.DataBean dataBean = yuQingTab.getData();
                result.clear();
                // result is replaced by the parsed list, and both parallel lists are cleared so
                // the new entries line up with it by index.
                result = dataBean.getResult();
                tabString.clear();
                fragmentList.clear();
                // The placeholder is hidden once and the field set to null, so later calls skip
                // this block through the null check.
                if (iv_guo_du_ye != null && iv_guo_du_ye.getVisibility() == View.VISIBLE) {
                    iv_guo_du_ye.setVisibility(View.GONE);
                    iv_guo_du_ye = null;
                }
                // Each descriptor adds one fragment, built in every branch from the descriptor's
                // type and the trader code, and one title, keeping the three lists the same
                // length.
                for (YuQingTab.DataBean.ResultBean resultBean : result) {
                    String type = resultBean.getType();
                    if (type.equals(StringDecoder.decode("Rw"))) {
                        fragmentList.add(YuqingXingQingFragment.newInstance(resultBean.getType(), traderCode));
                    } else if (type.equals(StringDecoder.decode("RkdH"))) {
                        fragmentList.add(YuqingXingQingFragment.newInstance(resultBean.getType(), traderCode));
                    } else if (type.equals(StringDecoder.decode("RkdG"))) {
                        fragmentList.add(YuqingXingQingFragment.newInstance(resultBean.getType(), traderCode));
                    } else {
                        fragmentList.add(YuqingXingQingFragment.newInstance(resultBean.getType(), traderCode));
                    }
                    tabString.add(resultBean.getName());
                }
                setTabLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Created with the default constructor in initData, so messages are handled on the thread that
     * created it, here the main thread.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Status 200 marks success, and obj holds the response body as text.
                if (msg.arg1 == 200) {
                    String s_db = msg.obj.toString();
                    //没有用缓存显示过时才刷新界面
                    if (isfound) {
                        newInstance(s_db);
                    }
                    // Stored even when the tabs were not rebuilt, so the next launch starts from
                    // the newest data.
                    aCache.put(StringDecoder.decode("DgImHhkQIxgH"), s_db);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued replies so none is handled after the lists below are cleared and set to
        // null.
        if (handler != null) {
            handler.removeMessages(1);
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
    }
}
