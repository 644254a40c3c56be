/*
 * Runs the search screen: a typed query that passes a special-character check triggers a request
 * for search categories, and the reply builds one tab and SearchBitFragment per category while the
 * query is stored in a LitePal history of recent terms. Network replies arrive through
 * NoLeakHandler, which switches on message codes: 1 for the hot-search grid, 3 for the categories,
 * and 4 to reload the history list. The hot-search grid is filled first from an ACache copy and
 * then refreshed from the network. EventBus events re-run the search or reload the history, but
 * only while the activity is resumed. Fields such as search, adapter, tabString and click_index
 * are replaced by the handler, listeners and event methods, all on the main thread.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.collect.SearchAdapter;
import com.braredex.foreignexchangeeye.adapter.first.Shouye_SearchAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.collect.SearchDatalist;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.NewSearchEntity;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.RegulatorItem;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.SearchEntity;
import com.braredex.foreignexchangeeye.entity.newmy.SearchTypeEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.SearchData;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.newmy.ChooseRoleActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.newmy.SearchBitFragment;
import com.braredex.foreignexchangeeye.view.newmy.VIPActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;
import com.braredex.foreignexchangeeye.view.zidingyi_view.GildeImageView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.nex3z.flowlayout.FlowLayout;
import com.vallatec.exposure.adapter.AllSearchPageAdapater;
import com.vallatec.exposure.gallerypick.activity.SearchCameraActivity;
import com.vallatec.exposure.xTabView.XTabLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout imageView;
    private ClearEditText et_regulator_search_content;
    private RelativeLayout rl_camera_search;
    private TextView tv_sousuo, tv_sousuo_name;
    private ListView my_listdata;
    private Shouye_SearchAdapter adapter_search;
    private LinearLayout ll_lishi,new_search;
    /**
     * Current history rows, newest first; replaced on each reload and read by position in the
     * history list's click listener, so it must match the adapter currently set on my_listdata.
     */
    List<SearchData> search;
    private SearchAdapter adapter;
    private List<SearchEntity.ContentBean.ResultBean> result;
    private LinearLayout iv_regulator_head_fanhui;
    private View view_bottom;
    private RecyclerView rv_trader_search;
    private ArrayList<RegulatorItem> traderResponse;
    private ArrayList<RegulatorItem> mDealerRankDatas = new ArrayList<RegulatorItem>();
    private List<SearchDatalist.ContentBean.ResultBean.ItemsBean> list_item = new ArrayList<>();
    private List<SearchDatalist.ContentBean.ResultBean.ItemsBean> list_item_all = new ArrayList<>();
    /**
     * Tab position the user last viewed; kept across searches so a rebuilt tab bar reselects the
     * same position.
     */
    private int click_index = 0;
    /**
     * Chooses the target of the login-hint click: 1 opens VIPActivity, 2 opens ChooseRoleActivity,
     * and any other value, including the initial -1, opens LoginDialogActivity.
     */
    private int index = -1;
    /**
     * Tab titles from the latest category reply; an empty list means no search has produced tabs
     * yet.
     */
    private List<String> tabString = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private AllSearchPageAdapater fragmentPagerAdapter;
    private XTabLayout slidingTabLayout;
    private ViewPager viewPager;
    private LinearLayout ll_bottom_layout;
    private LinearLayout ll_search_data_layout;
    private ImageView iv_tousu;
    /**
     * Subscribed on the main thread, so the handler below may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.m_nType) {
            case 1:
                // Re-runs the search for event type 1 only when the box holds at least 2 trimmed
                // characters and no tabs have been built yet; once results are shown, further type
                // 1 events are ignored.
                if (et_regulator_search_content.getText().toString().trim().length() >= 2) {
                    if (tabString.size()<=0){
                        search();
                    }
                }
                break;
        }
    }

    /**
     * Any ZiLiaoEvent of this type posts code 4, which reloads the history list from the database.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent event) {
        switch (event.m_nType) {
            case 6424:
                handler.sendEmptyMessage(4);
                break;
        }
    }
    private ACache mCache;
    /**
     * Wires the screen in a fixed order: the handler must exist before InitView and getMyIntent,
     * because getMyIntent may already call search(), which hands the handler to the request. The
     * cache is read after the views exist so TakeData can fill the grid. The network request then
     * replaces the cached grid when its reply reaches handler code 1, and an 800 ms delayed code 4
     * fills the history list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this,true,true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.search_layout);
        handler = new NoLeakHandler();
        InitView();
        getMyIntent();
        mCache = ACache.get(SearchActivity.this);
        TakeData();
        NetworkConnectionController.GetNewSearch_Find(handler,1);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(4);
            }
        },800);
    }


    /**
     * Rebuilds the category tabs for a new search. Old tab views are detached from their parents
     * first, and tabString and fragmentList are cleared and refilled in place, so the same list
     * objects given to the adapter at first construction are the ones refilled. Each fragment
     * receives its category type as "index", the current query as "data", the category name, and
     * the project value turned into a string. Example: a reply with 3 categories and click_index 1
     * yields 3 tabs, and the second is selected.
     */
    private void InitTabData(List<SearchTypeEntity.DataBean.ResultBean> result){
        // Detaching each custom view before the tabs are recreated lets the same view objects be
        // attached again without still having a parent.
        if (slidingTabLayout.getTabCount()>0){
            for (int i = 0; i <slidingTabLayout.getTabCount(); i++) {
                ViewParent viewParent = slidingTabLayout.getTabAt(i).getCustomView().getParent();
                if (viewParent!=null){
                    ((ViewGroup)viewParent).removeView(slidingTabLayout.getTabAt(i).getCustomView());
                }
            }
        }
        tabString.clear();
        fragmentList.clear();
        for (int i = 0; i < result.size(); i++) {
            tabString.add(result.get(i).getName());
        }
        slidingTabLayout.setTabMode(1);
        for (int i = 0; i < tabString.size(); i++) {
            SearchBitFragment searchFragment = new SearchBitFragment();
            Bundle args = new Bundle();
            args.putInt("index",result.get(i).getType());
            args.putString("data",et_regulator_search_content.getText().toString());
            args.putString("name", result.get(i).getName());
            args.putString("project", result.get(i).getProject()+"");
            searchFragment.setArguments(args);
            fragmentList.add(searchFragment);
        }
        // The pager adapter is created once; later searches clear its pages from the pager before
        // it is set again.
        if (fragmentPagerAdapter==null){
            fragmentPagerAdapter = new AllSearchPageAdapater(getSupportFragmentManager(), tabString, fragmentList);
        }else {
            fragmentPagerAdapter.clear(viewPager);
        }
        viewPager.setAdapter(fragmentPagerAdapter);
        slidingTabLayout.setupWithViewPager(viewPager);
        // Custom tab views are attached after setupWithViewPager, because that call creates the
        // tab objects.
        for (int i = 0; i < slidingTabLayout.getTabCount(); i++) {
            XTabLayout.Tab tab = slidingTabLayout.getTabAt(i);
            if (tab!=null){
                tab.setCustomView(getTabView(i,tabString.get(i)));
            }
        }
        // Each search rebuilds the tabs; the listener of the previous search is dropped first.
        slidingTabLayout.clearOnTabSelectedListeners();
        slidingTabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                if (tab.getCustomView()!=null){
                    TextView newsTitle = (TextView)tab.getCustomView().findViewById(R.id.tv_news_title) ;
                    newsTitle.setTextSize(16);
                    newsTitle.setTypeface(Typeface. defaultFromStyle(Typeface.BOLD));
                    newsTitle.setTextColor(Color.parseColor("#324354"));
                }
            }
            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                if (tab.getCustomView()!=null){
                    TextView newsTitle = (TextView)tab.getCustomView().findViewById(R.id.tv_news_title) ;
                    newsTitle.setTextSize(14);
                    newsTitle.setTypeface(Typeface. defaultFromStyle(Typeface.NORMAL));
                    newsTitle.setTextColor(Color.parseColor("#999999"));
                }
            }
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
        // Restores the tab the user was viewing before the search was repeated.
        slidingTabLayout.getTabAt(click_index).select();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position){
                // Remembers the page so the next rebuild of the tabs selects it again.
                click_index = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
    }

    /**
     * Inflates one tab label. Only position 0 is styled as selected here, because the tab listener
     * is added after these views are set and does not style the first tab on its own.
     */
    private View getTabView(int position,String tab_title) {
        View view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.search_tab_layout, null);
        TextView newsTitle = (TextView)view.findViewById(R.id.tv_news_title) ;
        newsTitle.setText(tab_title);
        if (position==0){
            newsTitle.setTextSize(16);
            newsTitle.setTypeface(Typeface. defaultFromStyle(Typeface.BOLD));
            newsTitle.setTextColor(Color.parseColor("#333333"));
        }
        return view;
    }

    /**
     * When the screen is opened with a "search_content" extra, that text is placed in the box and
     * searched at once, and the cursor is moved to the end of the trimmed text.
     */
    private void getMyIntent() {
        String search_content = getIntent().getStringExtra("search_content");
        if (!TextUtils.isEmpty(search_content)){
            et_regulator_search_content.setText(search_content);
            search();
            et_regulator_search_content.setSelection(et_regulator_search_content.getText().
                    toString().trim().length());
        }
    }
    /**
     * Shows the last hot-search reply saved under the key "SousuFind_new" before the network
     * answers. Missing or unparsable cache data is caught by the empty catch, so the grid simply
     * stays as laid out.
     */
    private void TakeData(){
        String sBodyData = mCache.getAsString("SousuFind_new");
        try {
            Gson gson = new Gson();
            NewSearchEntity newSearchEntity = gson.fromJson(sBodyData,NewSearchEntity.class);
            // The grid is shown only when the cached reply succeeded and has at least one item; an
            // empty result hides it.
            if (newSearchEntity.getContent().isSucceed()){
                if (newSearchEntity.getContent().getResult()!=null&&
                        newSearchEntity.getContent().getResult().size()>0){
                    new_search.setVisibility(View.VISIBLE);
                    Init_NewData(newSearchEntity.getContent().getResult());
                }else {
                    new_search.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Looks up the views and attaches their listeners. view_my and flowlayout_layout are also
     * found here, so other methods must not run before this one.
     */
    private void InitView() {
        view_bottom = (View) findViewById(R.id.view_bottom);
        new_search = (LinearLayout) findViewById(R.id.new_search);
        view_my = (View) findViewById(R.id.view_my);
        tv_sousuo = (TextView) findViewById(R.id.tv_sousuo);
        tv_sousuo.setOnClickListener(this);
        ll_lishi = (LinearLayout) findViewById(R.id.ll_lishi);
        rv_trader_search =(RecyclerView)findViewById(R.id.rv_trader_search);
        slidingTabLayout = (XTabLayout)findViewById(R.id.slidingTabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        ll_bottom_layout = (LinearLayout) findViewById(R.id.ll_bottom_layout);

        ll_search_data_layout = (LinearLayout)findViewById(R.id.ll_search_data_layout);

        et_regulator_search_content = (ClearEditText) findViewById(R.id.et_regulator_search_content);
        et_regulator_search_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_regulator_search_content.setCursorVisible(true);
            }
        });
        iv_tousu = (ImageView)findViewById(R.id.iv_tousu);
        iv_tousu.setOnClickListener(this);
        my_listdata = (ListView) findViewById(R.id.my_listdata);
        my_listdata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // History code "0" marks a typed query, the value search_allData stores, so it is
                // placed in the box and searched again; any other code is passed to
                // MergeTraderActivity.
                if ("0".equals(search.get(position).getHistory_code())) {
                    et_regulator_search_content.setText(search.get(position).getHistory_text());
                    if (et_regulator_search_content.getText().toString().trim().length() >= 2) {
                        search();
                    }
                    et_regulator_search_content.setSelection(et_regulator_search_content.getText().
                            toString().trim().length());
                } else {
                    BasicUtils.Myonclick(SearchActivity.this, search.get(position).getHistory_code(), MergeTraderActivity.class);
                }
            }
        });
        tv_sousuo_name = (TextView) findViewById(R.id.tv_sousuo_name);
        imageView = (LinearLayout) findViewById(R.id.imageView);
        imageView.setOnClickListener(this);
        rl_camera_search = (RelativeLayout)findViewById(R.id.rl_camera_search);
        rl_camera_search.setOnClickListener(this);
        et_regulator_search_content.setFocusable(true);
        et_regulator_search_content.setFocusableInTouchMode(true);
        et_regulator_search_content.requestFocus();
        // The keyboard is toggled 500 ms later, after the window has been laid out, so the focused
        // box can receive it.
        getWindow().getDecorView().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 500);
        //加监听
        et_regulator_search_content.addTextChangedListener(Sousuo_Watcher);
        //搜索键
        et_regulator_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key requires at least 2 trimmed characters and gives the
                // same result with or without a network. Returning true consumes the action; other
                // actions return false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (NetworkUtil.isNetworkConnected(SearchActivity.this)) {
                        if (et_regulator_search_content.getText().toString().trim().length() >= 2) {
                            search();
                        } else {
                            DUtils.toastShow("至少输入2个关键字");
                        }
                    } else {
                        if (et_regulator_search_content.getText().toString().trim().length() >= 2) {
                            search();
                        } else {
                            DUtils.toastShow("至少输入2个关键字");
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        et_regulator_search_content.setOnInputFocusChangeListener(new ClearEditText.onInputFocusChangeListener() {
            @Override
            public void onInputFocusChange(View v, boolean hasFocus) {
            }
        });
        flowlayout_layout = (FlowLayout)findViewById(R.id.flowlayout_layout);
        iv_regulator_head_fanhui =(LinearLayout) findViewById(R.id.iv_regulator_head_fanhui);
        iv_regulator_head_fanhui.setOnClickListener(this);
    }

    /**
     * Fills the flow layout with one label per entry of result. The label text is the English
     * short name when the Chinese one is empty, the Chinese one when the English one is empty, and
     * otherwise both joined without a separator, for example "ABC" and "XYZ" become "ABCXYZ".
     */
    private void Init_fLowLayout(){
        flowlayout_layout.removeAllViews();
        for (int i = 0; i < result.size(); i++) {
            TextView textView;
            if (TextUtils.isEmpty(result.get(i).getChineseShortName())){
                textView = buildLabel(result.get(i).getEnglishShortName(),i);
            }else if (TextUtils.isEmpty(result.get(i).getEnglishShortName())){
                textView = buildLabel(result.get(i).getChineseShortName(),i);
            }else{
                textView = buildLabel(result.get(i).getEnglishShortName()+result.get(i).getChineseShortName(),i);
            }
            flowlayout_layout.addView(textView);
        }
    }

    /**
     * Builds a clickable label styled at 10.5sp with 8 dp padding on each side. The click routes
     * by the entry's type: "1" opens MergeTraderActivity, "2" RegulatorActivity, and "3"
     * AgentsActivity, each with the entry's code. Any other type does nothing.
     */
    private TextView buildLabel(String labelName, final int my_index) {
        TextView textView = new TextView(this);
        textView.setText(labelName);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.5f);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setPadding((int)dpToPx(8),(int)dpToPx(8),(int)dpToPx(8),(int)dpToPx(8));
        textView.setGravity(Gravity.CENTER );
        textView.setBackgroundResource(R.drawable.label_bg);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (result!=null){
                    String  s = result.get(my_index).getType();
                    if ("1".equals(s)){
                        //交易商
                        BasicUtils.Myonclick(SearchActivity.this, result.get(my_index).getCode(), MergeTraderActivity.class);
                    }else if ("2".equals(s)){
                        //监管
                        BasicUtils.Myonclick(SearchActivity.this, result.get(my_index).getCode(), RegulatorActivity.class);
                    }else if ("3".equals(s)){
                        //代理
                        BasicUtils.Myonclick(SearchActivity.this, result.get(my_index).getCode(), AgentsActivity.class);
                    }
                }
            }
        });
        return textView;
    }

    /**
     * Converts dp to pixels with the screen's display metrics; at density 2.0, dpToPx(8) returns
     * 16.
     */
    private float dpToPx(float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,getResources().getDisplayMetrics());
    }

    /**
     * Sends the category request only when the trimmed text has no special characters. The
     * 2-character minimum is checked by the callers, not here. The reply is handled in handler
     * case 3.
     */
    private void search() {
        if (BasicUtils.compileExChar(et_regulator_search_content.getText().toString().trim())) {
            DUtils.toastShow("不允许输入特殊符号！");
        } else {
            HaoyouUtils.Get_Search_type(handler, 3);
        }
    }

    private FlowLayout flowlayout_layout;
    /**
     * Applies a successful category reply: builds the tabs, shows the results area and hides the
     * bottom area, records the query in history, reloads the history list and hides the keyboard.
     */
    private void search_allData(List<SearchTypeEntity.DataBean.ResultBean> result) {
        InitTabData(result);
        ll_lishi.setVisibility(View.VISIBLE);
        view_bottom.setVisibility(View.VISIBLE);
        view_my.setVisibility(View.GONE);
        ll_search_data_layout.setVisibility(View.VISIBLE);
        ll_bottom_layout.setVisibility(View.GONE);
        List<SearchData> search_bean = LitePal.findAll(SearchData.class);
        boolean isCunzai = BasicUtils.isCunzai(et_regulator_search_content.getText().toString().trim());
        // The history is capped near 20 rows. When 20 or more exist and the query is new, all rows
        // with the text of the first stored row are deleted before the new row is inserted, so 20
        // distinct rows stay at 20. A query already stored is deleted and reinserted, which gives
        // it a new id so it sorts first under "id desc".
        if (search_bean.size() >= 20) {
            if (!isCunzai){
                 LitePal.deleteAll(SearchData.class, "History_text = ? ",LitePal.findFirst(SearchData.class).getHistory_text());
                 BasicUtils.InsertZixuan_histroy(et_regulator_search_content.getText().toString().
                        trim(), "0");
            }else{
                LitePal.deleteAll(SearchData.class, "History_text = ? ",et_regulator_search_content.getText().
                                toString().trim());
                BasicUtils.InsertZixuan_histroy(et_regulator_search_content.getText().toString().
                        trim(), "0");
            }
        } else {
            if (!isCunzai){
                BasicUtils.InsertZixuan_histroy(et_regulator_search_content.getText().toString().
                        trim(), "0");
            }else{
                LitePal.deleteAll(SearchData.class, "History_text = ? ",et_regulator_search_content.getText().
                        toString().trim());
                BasicUtils.InsertZixuan_histroy(et_regulator_search_content.getText().toString().
                        trim(), "0");
            }
        }
        // Reloaded newest first so the list's row positions match the rows read in the history
        // click listener.
        search = LitePal.order("id desc").find(SearchData.class);
        if (adapter == null) {
            adapter = new SearchAdapter(this, search);
            my_listdata.setAdapter(adapter);
        } else {
            adapter = new SearchAdapter(this, search);
            my_listdata.setAdapter(adapter);
        }
        try{
            // getCurrentFocus may be null when nothing holds focus; the catch absorbs the
            // resulting exception so the search result still shows.
            InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (Exception E){
            E.toString();
        }
    }

    /**
     * Registers with EventBus only while in the foreground, so events posted while paused are not
     * delivered here. Glide image loading resumes at the same time.
     */
    @Override
    protected void onResume() {
        Glide.with(this).resumeRequests();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onResume();
    }

    /**
     * Pausing unregisters from EventBus and pauses Glide requests, mirroring onResume.
     */
    @Override
    protected void onPause() {
        Glide.with(this).pauseRequests();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onPause();
    }

    /**
     * Removes the activity from AppManager, unregisters if still registered, and drops queued
     * handler messages with codes 1 to 4.
     */
    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        super.onDestroy();
    }

    /**
     * Reacts only when the box becomes empty: the results are hidden, the bottom area returns, and
     * the history list is reloaded. Typing text starts no search by itself.
     */
    private TextWatcher Sousuo_Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(String.valueOf(s))) {
                et_regulator_search_content.setCursorVisible(true);
                ll_search_data_layout.setVisibility(View.GONE);
                ll_bottom_layout.setVisibility(View.VISIBLE);
                    list_item_all.clear();
                search = LitePal.order("id desc").find(SearchData.class);
                adapter = new SearchAdapter(SearchActivity.this, search);
                my_listdata.setAdapter(adapter);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }; 

    /**
     * Routes clicks from every view registered with this listener by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_regulator_head_fanhui://返回
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.ll_denglutishi://登录
                if (index == 1) {
                    startActivity(new Intent(this, VIPActivity.class));
                } else if (index == 2) {
                    startActivity(new Intent(this, ChooseRoleActivity.class));
                } else {
                    Intent intent = new Intent(this, LoginDialogActivity.class);
                    startActivity(intent);
                }
                break;
            // Asks for confirmation first. On confirm, every history row is deleted, the list is
            // reset to the now empty query result and the history section is hidden.
            case R.id.imageView:
                final NoticeDialog dialog = new NoticeDialog(SearchActivity.this, R.style.song_option_dialog, "清空所有搜索历史？", " ",
                        1, "确定", "", "");
                dialog.show();
                dialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LitePal.deleteAll(SearchData.class);
                        dialog.dismiss();
                        search = LitePal.order("id desc").find(SearchData.class);
                        adapter = new SearchAdapter(SearchActivity.this, search);
                        my_listdata.setAdapter(adapter);
                        ll_lishi.setVisibility(View.GONE);
                        view_bottom.setVisibility(View.GONE);
                        view_my.setVisibility(View.GONE);
                        DUtils.toastShow("删除成功");
                    }
                });
                break;
            case R.id.rl_wangluo:
                // Same 2-character rule as the search button before searching.
                if (et_regulator_search_content.getText().toString().trim().length() >= 2) {
                    search();
                } else {
                    DUtils.toastShow("至少输入2个关键字");
                }
                break;
            case R.id.tv_sousuo:
                if (NetworkUtil.isNetworkConnected(this)) {
                    if (et_regulator_search_content.getText().toString().trim().length() >= 2) {
                        search();
                    } else {
                        DUtils.toastShow("至少输入2个关键字");
                    }
                } else {
                    if (et_regulator_search_content.getText().toString().trim().length() >= 2) {
                        search();
                    } else {
                        DUtils.toastShow("至少输入2个关键字");
                    }
                }
                break;
            case R.id.rl_camera_search:
                //拍照搜索
                if (DUtils.isDoubleClick(500)) {
                    break;
                }
                startActivity(new Intent(this, SearchCameraActivity.class));
                break;

            case R.id.iv_tousu:
                // Opens the complaint screen with the trimmed query as "tousu_name" when the user
                // is logged in, and the login dialog otherwise.
                if (UserController.isUserLogin(this)) {
                    Intent in = new Intent(this, ComplaintsActivity.class);
                    in.putExtra("jiao_type", 1);
                    in.putExtra("type", 1);
                    in.putExtra("tousu_name", et_regulator_search_content.getText().toString().trim());
                    startActivity(in);
                } else {
                    startActivity(new Intent(this, LoginDialogActivity.class));
                }
                break;
        }
    }

    private View view_my;
    /**
     * Handles every reply for this screen on the thread that created it, the main thread in
     * onCreate, so the cases may update views directly.
     */
    @SuppressLint("HandlerLeak")
    private class NoLeakHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Only arg1 200 is handled. A successful reply is cached under the same key
                    // TakeData reads, so the next launch shows it before the network answers;
                    // parse errors are swallowed.
                    if (msg.arg1 == 200) {
                        String response = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            NewSearchEntity newSearchEntity = gson.fromJson(response,NewSearchEntity.class);
                            if (newSearchEntity.getContent().isSucceed()){
                                mCache.put("SousuFind_new",response);
                                if (newSearchEntity.getContent().getResult()!=null&&
                                        newSearchEntity.getContent().getResult().size()>0){
                                    new_search.setVisibility(View.VISIBLE);
                                    Init_NewData(newSearchEntity.getContent().getResult());
                                }else {
                                    new_search.setVisibility(View.GONE);
                                }
                            }
                        }catch (Exception e){

                        }
                    }
                    break;
                case 3:
                    // A successful category reply with a non-null result is applied, and the
                    // cursor is hidden to show the search is done. Failures and parse errors leave
                    // the screen unchanged.
                    if (msg.arg1 == 200) {
                        String response = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            SearchTypeEntity search = gson.fromJson(response, SearchTypeEntity.class);
                            if (search.isSuccess()) {
                                if (search.getData().getResult() != null) {
                                    search_allData(search.getData().getResult());
                                    et_regulator_search_content.setCursorVisible(false);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                case 4:
                    // Reloads history newest first. The history section and its dividers are shown
                    // only when at least one row exists.
                    search = LitePal.order("id desc").find(SearchData.class);
                    if (adapter == null) {
                        adapter = new SearchAdapter(SearchActivity.this, search);
                        my_listdata.setAdapter(adapter);
                    } else {
                        adapter = new SearchAdapter(SearchActivity.this, search);
                        my_listdata.setAdapter(adapter);
                    }
                    if (search.size()==0){
                        ll_lishi.setVisibility(View.GONE);
                        view_bottom.setVisibility(View.GONE);
                        view_my.setVisibility(View.GONE);
                    }else{
                        ll_lishi.setVisibility(View.VISIBLE);
                        view_bottom.setVisibility(View.VISIBLE);
                        view_my.setVisibility(View.VISIBLE);
                    }
                    break;

            }
        }
    }

    /**
     * Clears the checked state of every child in the flow layout, casting each child to CheckBox.
     */
    private void refreshCheckBox() {
        for (int i = 0; i < flowlayout_layout.getChildCount(); i++) {
            CheckBox childAt = (CheckBox) flowlayout_layout.getChildAt(i);
            childAt.setChecked(false);
        }
    }


    private NoLeakHandler handler;
    private CommonAdapter<NewSearchEntity.ContentBean.ResultBean> commonAdapter;
    /**
     * The adapter and the click listener both keep the list they were built with. Later calls
     * rebuild them with the new list.
     */
    private void Init_NewData(final List<NewSearchEntity.ContentBean.ResultBean> list) {
        // When an adapter already exists, it is dropped and the method calls itself once; on that
        // second pass commonAdapter is null, so the first branch builds a fresh adapter and
        // listener around the new list.
        if (commonAdapter == null) {
            // Four cells per row.
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4){
            };
            rv_trader_search.setLayoutManager(mLayoutManager);
            commonAdapter = new CommonAdapter<NewSearchEntity.ContentBean.ResultBean>(SearchActivity.this, R.layout.frist_search_item_menu, list) {
                @Override
                protected void convert(ViewHolder holder, NewSearchEntity.ContentBean.ResultBean item, int position) {
                    ImageView ivLogo = (ImageView) holder.getView(R.id.iv_frist_server_item_icon);
                    TextView name = (TextView) holder.getView(R.id.tv_frist_server_item_name);
                    // Each icon is loaded with 3 dp rounded corners and a placeholder shown until
                    // the image arrives.
                    RequestOptions options = new RequestOptions().optionalTransform(new GildeImageView(BasicUtils.dip2px(SearchActivity.this,3),
                            GildeImageView.CornerType.ALL));
                    GlideApp.with(SearchActivity.this).load(item.getIco()).apply(options).placeholder(R.mipmap.kuaijia_moren).into(ivLogo);
                    name.setText(item.getName());
                }
            };
            rv_trader_search.setAdapter(commonAdapter);
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    try {
                        // A cell opens MergeTraderActivity with its code only when a network is
                        // connected; otherwise a notice is shown. Errors from the click are caught
                        // so they do not close the screen.
                        if (NetworkUtil.isNetworkConnected(SearchActivity.this)) {
                            BasicUtils.Myonclick(SearchActivity.this, list.get(position).getCode(), MergeTraderActivity.class);
                        }else {
                            DUtils.toastShow(R.string.wangluotishi);
                        }
                    }catch (Exception e){
                        e.toString();
                    }
                }
                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            commonAdapter = null;
            Init_NewData(list);
        }

    }

}
