/*
 * Screen for searching people to add as friends, with a text field, three tabs of result pages and
 * a no-data notice. The keyboard's search action needs at least two trimmed characters free of
 * special symbols. search() then sends the text with a type taken from the current tab, and the
 * reply arrives in handler. A successful, non-empty reply makes InitData rebuild the tabs and one
 * AddHaoyouListFragment per tab. click_index is shared: the page listener writes it, search()
 * reads it, and InitData reselects it after each rebuild.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.AddHaoyouEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.newmy.AddHaoyouListFragment;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.libs.view.optional.util.Dip;
import com.vallatec.exposure.adapter.AllSearchPageAdapater;
import com.vallatec.exposure.xTabView.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class AddHaoyouActivity extends BaseActivity
{
    private LinearLayout ll_bottom;
    private TextView tv_nodata;
    private TextView tv_text_view;
    private EditText et_regulator_search_content;

    private XTabLayout slidingTabLayout;
    private ViewPager viewPager;

    private AllSearchPageAdapater fragmentPagerAdapter;

    private String search_type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_haoyou_layout);
        // Registers with AppManager so killActivity can remove it later. getMyIntent does nothing
        // before initView wires the views.
        AppManager.getInstance().addActivity(this);
        getMyIntent();
        initView();
    }


    /**
     * Runs after every successful reply, so each step must cope with tabs and an adapter left over
     * from an earlier search.
     */
    private void InitData()
    {
        // Detaches each old custom tab view from its parent before the tabs are set up again.
        if (slidingTabLayout.getTabCount() > 0) {
            for (int i = 0; i < slidingTabLayout.getTabCount(); i++) {
                ViewParent parent = slidingTabLayout.getTabAt(i).getCustomView().getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(slidingTabLayout.getTabAt(i).getCustomView());
                }
            }
        }

        // Both lists are emptied and refilled in place rather than replaced, because the adapter
        // built on the first call was given these same list objects.
        tabString.clear();
        fragmentList.clear();
        tabString.add(" 全部 ");
        tabString.add(" 最近3天活跃 ");
        tabString.add(" 最近一个月活跃 ");

        slidingTabLayout.setTabMode(0);

        for (int i = 0; i < tabString.size(); i++) {
            AddHaoyouListFragment myChuiZhengHuodeFragment = new AddHaoyouListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index",i);
            // Each fragment receives its tab position as index and the untrimmed search text as
            // data, fixed at the moment of this rebuild.
            bundle.putString("data",et_regulator_search_content.getText().toString());
            myChuiZhengHuodeFragment.setArguments(bundle);
            fragmentList.add(myChuiZhengHuodeFragment);
        }

        // The adapter is created once. Later calls keep it and call its clear with the pager
        // before setting it again.
        if (fragmentPagerAdapter == null){
            fragmentPagerAdapter = new AllSearchPageAdapater(getSupportFragmentManager(), tabString,fragmentList);
        }else {
            fragmentPagerAdapter.clear(viewPager);
        }
        viewPager.setAdapter(fragmentPagerAdapter);
        slidingTabLayout.setupWithViewPager(viewPager);

        // setupWithViewPager creates the tabs, so custom views can only be applied after it; tab i
        // gets the title tabString.get(i).
        for (int i = 0; i < slidingTabLayout.getTabCount(); i++) {
            XTabLayout.Tab tab = slidingTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i,tabString.get(i)));
            }
        }

        // The tabListenerAdded guard keeps repeated rebuilds from stacking copies of the selection
        // listener.
        if (!tabListenerAdded) {
        tabListenerAdded = true;
        slidingTabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // A selected tab gets black text on all_loginbtn_round; onTabUnselected switches
                // it back to all_round_disable.
                if (tab.getCustomView()!=null){
                    TextView tv_news_title = (TextView) tab.getCustomView().findViewById(R.id.tv_news_title);
                    tv_news_title.setTextColor(Color.parseColor("#000000"));
                    tv_news_title.setBackground(getResources().getDrawable(R.drawable.all_loginbtn_round));
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                if (tab.getCustomView()!=null){
                    TextView tv_news_title = (TextView) tab.getCustomView().findViewById(R.id.tv_news_title);
                    tv_news_title.setTextColor(Color.parseColor("#000000"));
                    tv_news_title.setBackground(getResources().getDrawable(R.drawable.all_round_disable));
                }
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        }

        // Restores the tab the user last viewed. For example, a search made from tab 2 reopens the
        // rebuilt strip on tab 2, not tab 0.
        slidingTabLayout.getTabAt(click_index).select();


        // setOnPageChangeListener replaces any earlier listener, so rebuilds leave one. It keeps
        // click_index in step with the visible page for the next search().
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                click_index = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }
    /**
     * Inflated without a parent. Only position 0 gets the selected look here; the others keep the
     * inflated layout's styling until the tab listener changes them.
     */
    private View getTabView(int position,String title) {
        View view = LayoutInflater.from(this).inflate(R.layout.add_haoyou_top_layout, null);
        TextView tv_news_title = (TextView) view.findViewById(R.id.tv_news_title);
        tv_news_title.setText(title);
        if (position == 0) {
            tv_news_title.setTextColor(Color.parseColor("#000000"));
            tv_news_title.setBackground(getResources().getDrawable(R.drawable.all_loginbtn_round));
        }
        return view;
    }
    private List<String> tabString = new ArrayList<String>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Starts at 0, so a search before any page change sends type "0".
     */
    private int click_index = 0;
    private boolean tabListenerAdded = false;


    /**
     * Gives every tab left and right margins of Dip.dip5, but only after all tabs are measured.
     * The work is posted to run after the current layout pass. If any tab still reports a width of
     * 0 or less, it asks mHandler to call it again 200 ms later and stops.
     */
    public void setTabWidth(final XTabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int mTabsAllWidth = 0;
                    mTabsAllWidth = mTabStrip.getMeasuredWidth();
                    int mTabsCount = mTabStrip.getChildCount();
                    for (int i = 0; i < mTabsCount; i++) {
                        View mTabView = mTabStrip.getChildAt(i);
                        int measuredWidth = mTabView.getMeasuredWidth();
                        // 尚未测量完成时稍后重试
                        if (measuredWidth <= 0) {
                            mHandler.sendEmptyMessageDelayed(1, 200);
                            return;
                        }
                        measuredWidth = mTabView.getMeasuredWidth();
                    }

                    //设置tab的margin
                    int margin = Dip.dip5;
                    // The first child is taken as a LinearLayout strip, so each tab's params are
                    // cast to LinearLayout.LayoutParams; setLayoutParams applies the new margins.
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        layoutParams.leftMargin = margin;
                        layoutParams.rightMargin = margin;
                        tabView.setLayoutParams(layoutParams);
                        tabView.invalidate();
                    }

                } catch (Exception e) {
                    // Any failure, such as an unexpected child type, is printed, and the remaining
                    // margins are skipped.
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Drives the setTabWidth retry loop on the main thread; message 1 means retry.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Once the activity is finishing, all pending messages are dropped so the retry
                // loop ends.
                if (AddHaoyouActivity.this.isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                if (msg.what == 1) {
                    // Dropping other queued 1 messages keeps at most one retry pending. For
                    // example, two calls that both saw width 0 lead to a single rerun.
                    removeMessages(1);
                    setTabWidth(slidingTabLayout);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void initView()
    {
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        tv_text_view = (TextView) findViewById(R.id.tv_text_view);
        // Acts as a close control: the keyboard is hidden first, then AppManager ends the
        // activity.
        tv_text_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                hideSoftKeyboard();
                AppManager.getInstance().killActivity(AddHaoyouActivity.this);
            }
        });
        slidingTabLayout = (XTabLayout) findViewById(R.id.slidingTabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        et_regulator_search_content = (EditText) findViewById(R.id.et_regulator_search_content);

        et_regulator_search_content.setFocusable(true);
        et_regulator_search_content.setFocusableInTouchMode(true);
        et_regulator_search_content.requestFocus();

        et_regulator_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是“搜索”键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The same check runs whatever isNetworkConnected returns. For example, "ab"
                    // searches, while " a " trims to one character and only shows the toast.
                    if (NetworkUtil.isNetworkConnected(AddHaoyouActivity.this)) {
                        if(et_regulator_search_content.getText().toString().trim().length()>=2) {
                            search();
                        }else {
                            DUtils.toastShow("至少输入2个关键字");
                        }
                    } else {
                        if(et_regulator_search_content.getText().toString().trim().length()>=2) {
                            search();
                        }else {
                            DUtils.toastShow("至少输入2个关键字");
                        }
                    }
                    // Returning true consumes the search action; other actions return false and
                    // get default handling.
                    return true;
                }

                return false;
            }
        });
        // Toggles the soft keyboard 500 ms later via the decor view; toggleSoftInput flips the
        // current state rather than forcing it open.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm!= null){
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 500 );
        if (getIntent() != null){
            String queryText = getIntent().getStringExtra("queryText");
            // A non-empty queryText is only written into the field; no search starts until the
            // user presses search.
            if (!TextUtils.isEmpty(queryText)) {
                et_regulator_search_content.setText(queryText);
            }
        }
    }

    private void getMyIntent()
    {
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
    }






    /**
     * Reads click_index at call time: index 0 sends "0", index 1 sends "7", and any other index
     * sends "30". The text passed on is untrimmed, although the checks use the trimmed text.
     */
    private void search() {
        if (BasicUtils.compileExChar(et_regulator_search_content.getText().toString().trim()) == true) { //是否含有特殊字符
            DUtils.toastShow("不允许输入特殊符号！");
        } else {
            if (click_index == 0) {//全部
                search_type = "0";
            } else if (click_index == 1) {//最近3天
                search_type = "7";
            } else {//最近一个月
                search_type = "30";
            }
            HaoyouUtils.Search_haoyou_list(et_regulator_search_content.getText().toString(),search_type,handler,1);
        }
    }

    /**
     * Built with no looper argument, so it uses the looper of the thread constructing the
     * activity, where replies are handled.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // Only arg1 200 is processed; any other value leaves the tabs and the notice
                    // as they were.
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            AddHaoyouEntity addHaoyouEntity = gson.fromJson(result, AddHaoyouEntity.class);
                            // Tabs are rebuilt only for a successful reply with at least one
                            // result. A null result list throws into the catch, which shows the
                            // no-data notice, the same as a parse failure.
                            if (addHaoyouEntity.isSuccess() && addHaoyouEntity.getData() != null && addHaoyouEntity.getData().getResult().size()>0) {
                                ll_bottom.setVisibility(View.VISIBLE);
                                tv_nodata.setVisibility(View.GONE);
                                InitData();
                            } else {
                                tv_nodata.setVisibility(View.VISIBLE);
                                ll_bottom.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            tv_nodata.setVisibility(View.VISIBLE);
                            ll_bottom.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    };
}
