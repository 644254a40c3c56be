/*
 * Shows the cities of one province, chosen by the "sheng_id" extra, in a list sorted by pinyin,
 * and opens ChooseQuActivity for the tapped city. onCreate calls initViews, which must call
 * GetCodeData before sorting because that is where SourceDateList gets its value. GetCodeData
 * reads the cached "diqu_data" region JSON and looks up the province's cities through BasicUtils.
 * filledData turns each city into a SortModel with an index letter. The province id and name from
 * the incoming intent are passed on with each tap.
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
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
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

public class ChooseShiActivity extends SwipeBackActivity {

    /**
     * Province id and name from the launching intent; they are sent on unchanged to the next
     * screen.
     */
    private String id, name;
    private com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.SortClearEditText mClearEditText;
    /**
     * 拼音比较器
     */
    private PinyinComparator pinyinComparator;

    private com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.SideBar sideBar;
    private TextView dialog;
    private SortAdapter adapter;
    private ACache mCache;
    TextView tv_title;
    RelativeLayout rl_exit,rl_input;
    View view_3;
    LinearLayoutManager manager;
    /**
     * City rows shown by the adapter; item clicks index into this same list, so it must not be
     * re-sorted or replaced without the adapter seeing it.
     */
    private List<SortModel> SourceDateList;

    protected RecyclerView mRecyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered with AppManager here and removed again in the back handler
        // and in onDestroy.
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        mCache = ACache.get(this);
        setContentView(R.layout.choose_region_layout);
        initViews();
    }
    private void initViews() {
        id = getIntent().getStringExtra("sheng_id");
        name = getIntent().getStringExtra("sheng_name");
        tv_title= (TextView) findViewById(R.id.tv_title);
        tv_title.setText("选择市");
        view_3= (View) findViewById(R.id.view_3);
        // The search box and the letter side bar are hidden (here and below), so the list can only
        // be scrolled, not filtered or jumped by letter.
        view_3.setVisibility(View.GONE);
        rl_input= (RelativeLayout) findViewById(R.id.rl_input);
        mClearEditText= (SortClearEditText) findViewById(R.id.filter_edit);
        rl_input.setVisibility(View.GONE);
        rl_exit= (RelativeLayout) findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().killActivity(ChooseShiActivity.this);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
        pinyinComparator =new PinyinComparator();
        sideBar = (com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.SideBar) findViewById(R.id.sideBar);
        sideBar.setVisibility(View.GONE);
        // Must run before the sort below: GetCodeData always assigns SourceDateList, falling back
        // to an empty list on any exception, so Collections.sort never gets null.
        GetCodeData();

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        Collections.sort(SourceDateList, pinyinComparator);
        adapter =new SortAdapter(this, SourceDateList,1);

        manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent = new Intent(ChooseShiActivity.this, ChooseQuActivity.class);
                // pos is used directly on SourceDateList, which holds the same sorted list the
                // adapter was built with. Appending "" turns a null value into the text "null".
                intent.putExtra("shi_id", SourceDateList.get(pos).getNumber()+"");
                intent.putExtra("shi_name", SourceDateList.get(pos).getName()+"");

                intent.putExtra("sheng_id", id+"");
                intent.putExtra("sheng_name",name+ "");
                // areaFlag is passed through unchanged, so the district screen gets the same flag
                // this screen was given.
                intent.putExtra("areaFlag",getIntent().getStringExtra("areaFlag"));
                startActivity(intent);
            }

        });

    }
    private void GetCodeData() {

        //得到缓存里面的地区json
        String dqstr = mCache.getAsString("diqu_data");
        RegionsBean codeData = null;
        try {
            Gson gson = new Gson();
            codeData = gson.fromJson(dqstr, RegionsBean.class);
            List<RegionsData> SourceDateList_cache = new ArrayList<>();


            //根据id获取到对应的省
            RegionsBean.ContentBean.ResultBean.ProvincesBean myid = BasicUtils.New_MyfindProvince(mCache, BasicUtils.New_MyfindRegions(mCache, id));
            if (myid != null && myid.getCities() != null) {
                for (RegionsBean.ContentBean.ResultBean.ProvincesBean.CitiesBean item : myid.getCities()) {
                    SourceDateList_cache.add(new RegionsData(item.getId(),item.getParent(),item.getType(),item.getName()));
                }
            }

            // filledData runs inside the try, so an exception there, such as substring on an empty
            // pinyin string, also ends in an empty list.
            SourceDateList = filledData(SourceDateList_cache);
        } catch (Exception e){
            SourceDateList = new ArrayList<>();
        }
    }

    @Override
    protected void onDestroy() {
        // The activity is removed from AppManager before the framework teardown in
        // super.onDestroy.
        AppManager.getInstance().killActivity(ChooseShiActivity.this);
        super.onDestroy();
    }

    /**
     * Copies each RegionsData into a SortModel: name stays the name, id becomes the number, parent
     * becomes the flag. The index letter comes from the first character of the pinyin. Order is
     * kept; sorting happens in the caller.
     */
    private List<SortModel> filledData(List<RegionsData> date){
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for(int i=0; i<date.size(); i++){
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).name);
            sortModel.setNumber(date.get(i).id);
            sortModel.setFlag(date.get(i).parent);
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(date.get(i).name);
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





}
