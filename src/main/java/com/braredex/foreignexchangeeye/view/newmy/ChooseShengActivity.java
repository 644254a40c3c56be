/*
 * Shows a province or municipality picker built only from region data cached under the key
 * "diqu_data"; no network request is made here. The cached JSON is parsed and its provinces are
 * turned into sortable entries keyed by the pinyin initial of each name. The entries are sorted
 * with `PinyinComparator` and shown in a vertical `RecyclerView`. The search box and letter
 * sidebar are hidden. Tapping a row opens `ChooseShiActivity` with the province id and name, and
 * forwards the caller's `areaFlag`.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.RegionsBean;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.RegionsData;
import com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.PinyinComparator;
import com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.PinyinUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.SideBar;
import com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.SortAdapter;
import com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.SortClearEditText;
import com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.SortModel;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择省份 或者直辖市
 */
public class ChooseShengActivity extends SwipeBackActivity {

    private RelativeLayout rl_input, rl_exit;
    private TextView tv_title;
    private RecyclerView mRecyclerView;
    private SideBar sideBar;
    private TextView dialog;
    private SortAdapter adapter;
    private SortClearEditText mClearEditText;
    private View view_3;
    private PinyinComparator pinyinComparator;
    /**
     * Stays null when the cache is missing or cannot be parsed, and `initViews` then returns
     * before any adapter is attached.
     */
    private List<SortModel> SourceDateList;
    private ACache mCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        // The cache must be obtained before `initViews`, which reads from it through
        // `GetCodeData`.
        mCache = ACache.get(this);
        setContentView(R.layout.choose_region_layout);
        initViews();

    }

    private void initViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("选择省份");
        view_3 = findViewById(R.id.view_3);
        view_3.setVisibility(View.GONE);
        rl_input = (RelativeLayout) findViewById(R.id.rl_input);
        mClearEditText = (SortClearEditText) findViewById(R.id.filter_edit);
        rl_input.setVisibility(View.GONE);
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().killActivity(ChooseShengActivity.this);
                // Uses the platform slide animations so the screen leaves toward the right.
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });

        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) findViewById(R.id.sideBar);
        sideBar.setVisibility(View.GONE);
        //从缓存读取省份数据
        GetCodeData();

        //recycleview
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Without cached data the list is left empty with no adapter or click handling.
        if (SourceDateList == null){
            return;
        }
        Collections.sort(SourceDateList, pinyinComparator);

        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The third argument selects an adapter mode that this picker relies on.
        adapter = new SortAdapter(this, SourceDateList, 1);

        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent_sheng = new Intent(ChooseShengActivity.this, ChooseShiActivity.class);
                intent_sheng.putExtra("sheng_id", SourceDateList.get(position).getNumber() + "");
                intent_sheng.putExtra("sheng_name", SourceDateList.get(position).getName() + "");
                // Passes through whatever `areaFlag` this screen was started with, even when it is
                // null.
                intent_sheng.putExtra("areaFlag", getIntent().getStringExtra("areaFlag"));
                startActivity(intent_sheng);
            }
        });
    }

    /**
     * Assigned in `initViews` and only used there to configure the list.
     */
    LinearLayoutManager manager;

    private void GetCodeData() {
        String cache = (mCache.getAsString("diqu_data"));
        try {
            // Any failure in parsing or walking the nested result (missing content, result or
            // provinces) is swallowed and leaves the list null.
            RegionsBean entity = new Gson().fromJson(cache, RegionsBean.class);
            List<RegionsData> doctor_list = new ArrayList<>();
            for (RegionsBean.ContentBean.ResultBean.ProvincesBean regions : entity.getContent().getResult().getProvinces()) {
                doctor_list.add(new RegionsData(regions.getId(), regions.getParent(), regions.getType(), regions.getName()));
            }
            SourceDateList = filledData(doctor_list);
        } catch (Exception e) {

        }


    }

    /**
     * Maps each region to a `SortModel`: the id becomes the number, the parent becomes the flag,
     * and the first pinyin letter decides the index letter.
     */
    private List<SortModel> filledData(List<RegionsData> data) {

        List<SortModel> mSortList = new ArrayList<SortModel>();
        for(int i=0; i<data.size(); i++){
            SortModel sortModel = new SortModel();
            sortModel.setName(data.get(i).name);
            sortModel.setNumber(data.get(i).id);
            sortModel.setFlag(data.get(i).parent);
            String pinyin = PinyinUtils.getPingYin(data.get(i).name);
            // An empty name yields an empty pinyin string, and `substring(0,1)` would throw; the
            // surrounding try in `GetCodeData` then swallows it.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if(sortString.matches("[A-Z]")){
                sortModel.setLetters(sortString.toUpperCase());
            }else{
                sortModel.setLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

}
