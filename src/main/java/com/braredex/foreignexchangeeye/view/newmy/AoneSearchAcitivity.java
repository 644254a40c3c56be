/*
 * Activity that lets the user build a selection of at most nine AoneEntity items and hand it back
 * to the caller as a serializable list. Candidates come from three places: a locally cached
 * history list chosen by login state, a keyword search whose JSON reply arrives through a Handler,
 * and an add screen started for a result. The chosen items live in list_top and are shown as a
 * horizontal row of removable chips, while the select flag on matching entries in list mirrors
 * that selection in the vertical list. Every add or remove path updates both lists, refreshes both
 * adapters and then recolors the confirm text. Focusing the first search field animates in a
 * second field, and that second field is the one that runs searches.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.MineRadioAdapter;
import com.braredex.foreignexchangeeye.adapter.me.SearchRadioAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.collect.MessageAoneSearch;
import com.braredex.foreignexchangeeye.entity.newmy.AoneEntity;
import com.braredex.foreignexchangeeye.entity.newmy.GongsiSearchEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.firstpage.LocalHistoryController;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.adapter.AllSearchPageAdapater;
import com.vallatec.exposure.xTabView.XTabLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Header views report clicks to onClick, and rows of the vertical candidate list report to
 * onItemClickListener, which MineRadioAdapter calls with the row position and its backing list.
 */
public class AoneSearchAcitivity extends AppCompatActivity implements View.OnClickListener, MineRadioAdapter.OnItemClickListener {
    private LinearLayout ll_return;
    private TextView tv_text_view;
    private EditText et_regulator_search_content;//搜索栏
    private EditText et_regulator_search_bian;//搜索栏
    private TextView tv_text_quxiao;
    private RelativeLayout rl_all_layout;
    private XTabLayout slidingTabLayout;
    private ViewPager viewPager;
    private RecyclerView rl_pipei_list;
    private RecyclerView rl_caini_list;
    private RecyclerView rl_hor_list;
    private FrameLayout rl_no_data;
    private TextView tv_add_gongsi;
    private NestedScrollView vs_scrollw;
    private LinearLayout ll_search_data_layout;

    /**
     * Search category read from the launching intent's type_code extra in getMyIntent and sent
     * with every keyword search.
     */
    String type_code;
    private int click_index = 0;
    private List<String> list_data = new ArrayList<>();
    private List<String> tabString = new ArrayList<>();
    private AllSearchPageAdapater fragmentPagerAdapter;
    private LinearLayout rl_top;
    private LinearLayout rl_bian;

    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    /**
     * Current selection, capped at nine by every add path; the chip adapter keeps this same list
     * instance, so after the first setData call it must be changed in place, never reassigned.
     */
    private List<AoneEntity> list_top = new ArrayList<>();
    /**
     * Candidate rows for the vertical list, loaded from cached history; an entry's select flag is
     * set while an entry with the same code is in list_top.
     */
    private List<AoneEntity> list = new ArrayList<>();
    /**
     * Chip row adapter, created once in setData and only refreshed afterwards; the click handlers
     * below assume it already exists.
     */
    private CommonAdapter<AoneEntity> adapter;
    private MineRadioAdapter mRadioAdapter = null;
    private SearchRadioAdapter searchRadioAdapter = null;
    /**
     * Cache handed to BasicUtils.GetFirstData to build the candidate list.
     */
    private ACache mCache;




    /**
     * Delivered on the main thread because of ThreadMode.MAIN, and only while the activity is
     * registered, which onResume ensures.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageAoneSearch messageEvnet) {
        short nType = messageEvnet.m_nType;

    }

    /**
     * Registers with EventBus each time the activity comes to the front; the isRegistered check
     * keeps repeated resumes from registering twice, which EventBus rejects with an exception.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (EventBus.getDefault().isRegistered(this)) {
        } else {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Order matters: the layout must be set before InitView looks up views, type_code is read
     * before any search can run, and InitData needs the views from InitView to bind its adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        //弹出键盘时平移窗口，不调整布局大小
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mCache = ACache.get(this);
        setContentView(R.layout.aone_layout);
        getMyIntent();
        InitView();
        InitData();
    }

    /**
     * Loads candidates from the history code list that matches the login state, then, if the
     * caller passed an earlier selection under listdetail, shows it as chips and marks candidates
     * with matching codes as selected. Example: incoming codes A and C with candidates A, B, C
     * leave A and C selected and B unselected.
     */
    private void InitData() {
        if (UserController.isUserLogin(this)) {
            list = BasicUtils.GetFirstData(LocalHistoryController.getInstance().getCodeList(), mCache);
        }else {
            list =BasicUtils.GetFirstData(LocalHistoryController.getInstance().getNoLogin_codeList(), mCache);
        }
        List<AoneEntity> list_click = (List<AoneEntity>) getIntent().getSerializableExtra("listdetail");
        if (list_click != null) {
            list_top = (List<AoneEntity>) getIntent().getSerializableExtra("listdetail");
            setData(list_top);
            if (list_top.size() > 0) {
                for (int i = 0; i < list_top.size(); i++) {
                    String code = list_top.get(i).getCode();
                    for (int j = 0; j < list.size(); j++) {
                        if (code.equals(list.get(j).getCode())) {
                            list.get(j).setSelect(true);
                        }
                    }
                }
            }
        }
        // Runs last so the vertical list binds with the select flags already set.
        SetBottomData();
    }

    /**
     * Binds the vertical candidate list to list, with this activity as its item-click listener.
     */
    private void SetBottomData() {
        mRadioAdapter = new MineRadioAdapter(this, list, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_caini_list.setLayoutManager(linearLayoutManager);
        rl_caini_list.setAdapter(mRadioAdapter);
        mRadioAdapter.setOnItemClickListener(this);

    }

    /**
     * Removes the activity from AppManager's registry and unregisters from EventBus; the guard
     * covers the case where onResume never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void search_allData(final List<String> list) {
        ll_search_data_layout.setVisibility(View.VISIBLE);

    }

    private void getMyIntent() {
        Intent intent = getIntent();
        type_code = intent.getStringExtra("type_code");
    }

    /**
     * Looks up every view and wires the listeners; needs setContentView to have run first.
     */
    private void InitView() {
        rl_all_layout = (RelativeLayout) findViewById(R.id.rl_all_layout);
        rl_no_data = (FrameLayout) findViewById(R.id.rl_no_data);
        tv_add_gongsi = (TextView) findViewById(R.id.tv_add_gongsi);
        tv_add_gongsi.setOnClickListener(this);
        vs_scrollw = (NestedScrollView) findViewById(R.id.vs_scrollw);
        rl_pipei_list = (RecyclerView) findViewById(R.id.rl_pipei_list);
        rl_caini_list = (RecyclerView) findViewById(R.id.rl_caini_list);
        rl_hor_list = (RecyclerView) findViewById(R.id.rl_hor_list);
        tv_text_quxiao = (TextView) findViewById(R.id.tv_text_quxiao);
        tv_text_quxiao.setOnClickListener(this);
        rl_top = (LinearLayout) findViewById(R.id.rl_top);
        rl_top.setOnClickListener(this);
        ll_return = (LinearLayout) findViewById(R.id.ll_return);
        ll_return.setOnClickListener(this);
        tv_text_view = (TextView) findViewById(R.id.tv_text_view);
        tv_text_view.setOnClickListener(this);
        et_regulator_search_content = (EditText) findViewById(R.id.et_regulator_search_content);
        et_regulator_search_bian = (EditText) findViewById(R.id.et_regulator_search_bian);
        rl_bian = (LinearLayout) findViewById(R.id.rl_bian);
        // On the keyboard's search action, text with at least one non-blank character goes to
        // search(), otherwise a toast asks for a keyword. Returning true consumes the action, and
        // any other action returns false so the editor handles it as usual.
        et_regulator_search_bian.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (NetworkUtil.isNetworkConnected(AoneSearchAcitivity.this)) {
                        if (et_regulator_search_bian.getText().toString().trim().length() >= 1) {
                            search();
                        } else {
                            DUtils.toastShow("至少输入1个关键字");
                        }
                    } else {
                        if (et_regulator_search_bian.getText().toString().trim().length() >= 1) {
                            search();
                        } else {
                            DUtils.toastShow("至少输入1个关键字");
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // When the first field gains focus, the animation that swaps in the second field runs,
        // unless nine entries are already chosen, in which case only the limit toast is shown.
        et_regulator_search_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    if(list_top.size()<9){
                        BasicUtils.startAnimationSet(rl_top,rl_bian, et_regulator_search_content, et_regulator_search_bian,tv_text_view,tv_text_quxiao,rl_all_layout);
                    }else{
                        DUtils.toastShow("最多选择9个");
                    }

                }
            }
        });
        slidingTabLayout = (XTabLayout) findViewById(R.id.slidingTabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        ll_search_data_layout = (LinearLayout) findViewById(R.id.ll_search_data_layout);

    }



    /**
     * Dispatches header clicks by view id; ids not listed here fall through to the default case
     * and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_return:
                // Closes the activity through AppManager without setting a result.
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.tv_add_gongsi:
                MobclickAgent.onEvent(this,"android_register_20200031");
                // Opens the add screen with request code 301; onActivityResult acts on the result
                // code 301 that comes back from it.
                Intent intent = new Intent(this, AddGongsiActivity.class );
                startActivityForResult(intent, 301);
                break;
            // Cancel: hides the keyboard, reverses the search-field animation and returns from the
            // match list or the no-data view to the scroll view.
            case R.id.tv_text_quxiao:
                // getCurrentFocus can return null when no view has focus; the resulting exception
                // is caught so the rest of the cancel still runs.
                try {
                    InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);

                }catch (Exception e){
                    e.toString();
                }
                BasicUtils.ResetStartAnimationSet(rl_top,rl_bian, et_regulator_search_content, et_regulator_search_bian,tv_text_view,tv_text_quxiao,rl_all_layout);
                rl_pipei_list.setVisibility(View.GONE);
                vs_scrollw.setVisibility(View.VISIBLE);
                rl_no_data.setVisibility(View.GONE);
                break;
            // Confirm: only with a network connection and at least one chosen entry does it return
            // list_top under listdetail with result code 901 and close; otherwise the tap does
            // nothing.
            case R.id.tv_text_view:
                if(NetworkUtil.isNetworkConnected(this) && list_top.size()>0){
                    Intent i = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("listdetail", (Serializable) list_top);
                    i.putExtras(bundle);
                    setResult(901, i);
                    finish();
                    finish();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Checks the trimmed text with BasicUtils.compileExChar and shows a toast when it is flagged.
     * Otherwise it sends the untrimmed text and type_code to HaoyouUtils.GetSearch_Data, whose
     * reply comes back to handler as a message with what 3.
     */
    private void search() {
        if (BasicUtils.compileExChar(et_regulator_search_bian.getText().toString().trim())) {
            DUtils.toastShow("不允许输入特殊符号！");
        } else {
            HaoyouUtils.GetSearch_Data(et_regulator_search_bian.getText().toString(),type_code,handler,3);
        }
    }

    /**
     * Toggles a candidate row and keeps list_top in step with it. Example: with three chosen,
     * tapping unselected code X sets its flag, finds no X in list_top, appends it (four chosen)
     * and refreshes the chips through setData. Tapping X again clears the flag, finds X and
     * removes it.
     */
    @Override
    public void onItemClickListener(int position, List<AoneEntity> lists) {
        AoneEntity entity = lists.get(position);
        // Below the cap the flag is flipped first, and the scan that follows decides: a match with
        // the flag now cleared is removed, no match is appended.
        if (list_top.size() < 9) {
            if (entity.isSelect() == false) {
                entity.setSelect(true);
            } else {
                entity.setSelect(false);
            }
            mRadioAdapter.notifyDataSetChanged();
            boolean select = false;
            for (int i = 0; i < list_top.size(); i++) {
                if (lists.get(position).getCode().equals(list_top.get(i).getCode())) {
                    select = true;
                    if (entity.isSelect() == false) {
                        list_top.remove(i);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                } else {
                    select = false;
                }
            }
            if (select == false) {
                list_top.add(lists.get(position));
                setData(list_top);
            }
        } else {
            // At the cap only deselection is allowed: a selected row is cleared and removed from
            // list_top, and an unselected row gets the limit toast.
            if (entity.isSelect() == true) {
                entity.setSelect(false);
                mRadioAdapter.notifyDataSetChanged();
                boolean select = false;
                for (int i = 0; i < list_top.size(); i++) {
                    if (lists.get(position).getCode().equals(list_top.get(i).getCode())) {
                        select = true;
                        if (entity.isSelect() == false) {
                            list_top.remove(i);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    } else {
                        select = false;
                    }
                }
                if (select == false) {
                    list_top.add(lists.get(position));
                    setData(list_top);
                }
            } else {
                DUtils.toastShow("最多选择9个");
            }
        }
        // The confirm text uses the first color while anything is chosen and the grey one when
        // list_top is empty; the same check follows every change to the selection.
        if (list_top.size() > 0) {
            tv_text_view.setTextColor(Color.parseColor("#3296FA"));
        } else {
            tv_text_view.setTextColor(Color.parseColor("#C0C0C0"));
        }
    }

    /**
     * Receives one entity from the add screen and adds it to the selection when there is room and
     * its code is not already chosen. It also marks candidates with that code as selected. Null
     * data, or an extra that is missing or of another type, throws inside the try and is
     * swallowed, leaving the selection unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Checks resultCode, which the add screen sets to 301; the request code is not
            // examined.
            if (resultCode == 301) {
                // The add screen returns a single AoneEntity under listdetail, unlike the list
                // this activity returns.
                AoneEntity code = (AoneEntity) data.getSerializableExtra("listdetail");
                if (list_top.size() < 9) {
                    boolean select = false;
                    for (int i = 0; i < list_top.size(); i++) {
                        if (code.getCode().equals(list_top.get(i).getCode())) {
                            select = true;
                            break;
                        } else {
                            select = false;
                        }
                    }
                    if (select == false) {
                        list_top.add(code);
                        setData(list_top);
                    }
                    for (int i = 0; i < list.size(); i++) {
                        if (code.getCode().equals(list.get(i).getCode())) {
                            list.get(i).setSelect(true);
                        }
                    }
                    mRadioAdapter.notifyDataSetChanged();
                } else {
                    DUtils.toastShow("最多选择9个");
                }
                if (list_top.size() > 0) {
                    tv_text_view.setTextColor(Color.parseColor("#3296FA"));
                } else {
                    tv_text_view.setTextColor(Color.parseColor("#C0C0C0"));
                }
            }

        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can touch views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 3 matches the last argument search() passes to HaoyouUtils.GetSearch_Data.
                case 3:
                    // Only replies with arg1 200 are processed; any other value leaves the screen
                    // unchanged.
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            // A parse failure, a null data block or a null result list all land in
                            // the empty catch, so the current view stays as it was.
                            GongsiSearchEntity entity = new Gson().fromJson(json, GongsiSearchEntity.class);
                            if (entity.isSuccess() == true) {
                                // Results show the match list and hide the no-data view; an empty
                                // result hides the match list and shows the no-data view instead.
                                if (entity.getData().getResult().size() > 0) {
                                    rl_no_data.setVisibility(View.GONE);
                                    SetSearchData(entity.getData().getResult());
                                } else {
                                    rl_pipei_list.setVisibility(View.GONE);
                                    rl_no_data.setVisibility(View.VISIBLE);

                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
            }


        }
    };

    /**
     * Builds a fresh adapter for each result set, shows the match list in place of the scroll
     * view, and sets the row-click handler. That handler adds the tapped result to the selection,
     * then restores the normal layout.
     */
    private void SetSearchData(final List<GongsiSearchEntity.DataBean.ResultBean> lists) {
        searchRadioAdapter = new SearchRadioAdapter(this, lists, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_pipei_list.setLayoutManager(linearLayoutManager);
        searchRadioAdapter.setOnItemClickListener(new SearchRadioAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, List<GongsiSearchEntity.DataBean.ResultBean> list1) {
                rl_pipei_list.setVisibility(View.GONE);
                vs_scrollw.setVisibility(View.VISIBLE);
                if (list_top.size() < 9) {
                    boolean select = false;
                    for (int i = 0; i < list_top.size(); i++) {
                        if (list1.get(position).getCode().equals(list_top.get(i).getCode())) {
                            select = true;
                            break;
                        } else {
                            select = false;
                        }
                    }
                    if (select == false) {
                        // Converts the result into an AoneEntity with select set, the type fields
                        // turned into strings and an empty website, so it matches the shape of
                        // history entries.
                        AoneEntity entity = new AoneEntity();
                        entity.setSelect(true);
                        entity.setCname(list1.get(position).getName());
                        entity.setCode(list1.get(position).getCode());
                        entity.setTradertype(list1.get(position).getType()+"");
                        entity.setUserDefinedType(list1.get(position).getUserDefinedType()+"");
                        entity.setTraderwebsite("");
                        list_top.add(entity);
                        setData(list_top);
                    }
                    // Marks history candidates with the same code, so the vertical list agrees
                    // with the new chip.
                    for (int i = 0; i < list.size(); i++) {
                        if (list1.get(position).getCode().equals(list.get(i).getCode())) {
                            list.get(i).setSelect(true);
                        }
                    }
                    mRadioAdapter.notifyDataSetChanged();
                } else {
                    DUtils.toastShow("最多选择9个");
                }
                // Same null-focus guard as in cancel.
                try {
                    InputMethodManager imm = (InputMethodManager)AoneSearchAcitivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(AoneSearchAcitivity.this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);

                }catch (Exception e){
                    e.toString();
                }
                if (list_top.size() > 0) {
                    tv_text_view.setTextColor(Color.parseColor("#3296FA"));
                } else {
                    tv_text_view.setTextColor(Color.parseColor("#C0C0C0"));
                }
                // Clears the query and reverses the animation so the first field and the chip row
                // return.
                et_regulator_search_bian.setText("");
                BasicUtils.ResetStartAnimationSet(rl_top,rl_bian, et_regulator_search_content, et_regulator_search_bian,tv_text_view,tv_text_quxiao,rl_all_layout);
                rl_pipei_list.setVisibility(View.GONE);
                vs_scrollw.setVisibility(View.VISIBLE);
            }

        });
        rl_pipei_list.setAdapter(searchRadioAdapter);
        rl_pipei_list.setVisibility(View.VISIBLE);
        vs_scrollw.setVisibility(View.GONE);


    }


    /**
     * Lays out the chip row horizontally and, on the first call, creates its adapter; later calls
     * only notify it. It also re-registers the chip click handler and refreshes the confirm color.
     */
    private void setData(final List<AoneEntity> list_click) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(this);
        linearLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl_hor_list.setLayoutManager(linearLayoutManage);

        if (adapter == null) {
            // The anonymous adapter keeps list_click from this first call, so later calls must
            // pass the same list (list_top) for the chips to stay in sync.
            adapter = new CommonAdapter<AoneEntity>(this, R.layout.item_gongsi, list_click) {

                @Override
                protected void convert(ViewHolder holder, AoneEntity partTime, int position) {
                    TextView tv_text = holder.getView(R.id.tv_text);
                    // Labels the chip with getCname when it is non-empty, otherwise with getEname,
                    // followed by a spacer and a × mark.
                    if (!TextUtils.isEmpty(list_click.get(position).getCname())) {
                        tv_text.setText(list_click.get(position).getCname() + "  ×");
                    } else {
                        tv_text.setText(list_click.get(position).getEname() + "  ×");
                    }

                }
            };
            rl_hor_list.setAdapter(adapter);
        } else {
            //刷新数据，改变对应条目里面状态的数据bean
            adapter.notifyDataSetChanged();
        }
        // Tapping a chip removes it: candidates with the same code are unselected first, because
        // the code has to be read from list_top before the entry at that position is removed.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                for (int j = 0; j < list.size(); j++) {
                    if (list_top.get(position).getCode().equals(list.get(j).getCode())) {
                        list.get(j).setSelect(false);
                    }
                }
                mRadioAdapter.notifyDataSetChanged();
                list_top.remove(position);
                adapter.notifyDataSetChanged();
                if (list_top.size() > 0) {
                    tv_text_view.setTextColor(Color.parseColor("#3296FA"));
                } else {
                    tv_text_view.setTextColor(Color.parseColor("#C0C0C0"));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Recolors after every rebuild because setData is also the path by which entries are
        // added.
        if (list_top.size() > 0) {
            tv_text_view.setTextColor(Color.parseColor("#3296FA"));
        } else {
            tv_text_view.setTextColor(Color.parseColor("#C0C0C0"));
        }

    }


}
