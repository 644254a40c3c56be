/*
 * Shows a single-column, pinyin-sorted list of the counties under one city and reports the tapped
 * county. The sheng/shi ids arrive as intent extras, and the city is looked up in the cached
 * "diqu_data" JSON through BasicUtils. Its counties become SortModel rows whose section letter
 * comes from the name's pinyin. A tap closes this screen and the ChooseShi, ChooseSheng and
 * ChooseCountry screens, then posts a ShemshiData event on the default EventBus carrying the
 * passed-through sheng/shi values plus the county.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.ShemshiData;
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

import org.greenrobot.eventbus.EventBus;

public class ChooseQuActivity extends SwipeBackActivity {
	private ACache mCache;
	private SortAdapter adapter;
	private List<SortModel> SourceDateList;

	/** * 根据拼音来排列列表数据的比较器 */
	private PinyinComparator pinyinComparator;
	/**
	 * Hold the sheng_* and shi_* intent extras, which are used for the city lookup and copied
	 * unchanged into the posted event.
	 */
	private String id, name, shi_name, shi_id;
	private RelativeLayout rl_exit;
	private RecyclerView mRecyclerView;
	private TextView tv_title;
	LinearLayoutManager manager;
	private SideBar sideBar;
	private TextView dialog;
	private SortClearEditText mClearEditText;
	private RelativeLayout rl_input;
	private View view_3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		DUtils.statusBarCompat(ChooseQuActivity.this, true, true);
		mCache = ACache.get(this);
		setContentView(R.layout.choose_region_layout);
		initViews();
	}

	private void initViews() {
		id = getIntent().getStringExtra("sheng_id");
		shi_id = getIntent().getStringExtra("shi_id");
		name = getIntent().getStringExtra("sheng_name");
		shi_name = getIntent().getStringExtra("shi_name");
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("选择区/县");
		view_3 = (View) findViewById(R.id.view_3);
		// The view_3 divider, the search row and the side bar are all hidden, so this screen never
		// filters and has no letter index.
		view_3.setVisibility(View.GONE);
		rl_input = (RelativeLayout) findViewById(R.id.rl_input);
		mClearEditText = (SortClearEditText) findViewById(R.id.filter_edit);
		rl_input.setVisibility(View.GONE);
		rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
		rl_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppManager.getInstance().killActivity(ChooseQuActivity.this);
				ChooseQuActivity.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		});
		// 实例化汉字转拼音类
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sideBar);
		sideBar.setVisibility(View.GONE);


		// Must run before the sort below because it assigns SourceDateList, and it leaves the list
		// non-null on every path.
		GetCodeData();

		mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

		Collections.sort(SourceDateList, pinyinComparator);

		manager = new LinearLayoutManager(ChooseQuActivity.this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(manager);

		adapter = new SortAdapter(this, SourceDateList, 1);
		mRecyclerView.setAdapter(adapter);


		adapter.setOnItemClickListener(new SortAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int postion) {
				try {
					// The whole selection chain is closed by instance and by class before the
					// result is posted, so no picker stays on the back stack.
					AppManager.getInstance().killActivity(ChooseQuActivity.this);
					AppManager.getInstance().killActivity(ChooseShiActivity.class);
					AppManager.getInstance().killActivity(ChooseShengActivity.class);
					AppManager.getInstance().killActivity(ChooseCountryActivity.class);
					// The short 6401 and "156" are fixed. The "+ \"\"" concatenation turns a null
					// county number or name into the text "null" rather than passing null.
					EventBus.getDefault().post(new ShemshiData((short) 6401, id, name, shi_id, shi_name, SourceDateList.get(postion).getNumber() + "",
							SourceDateList.get(postion).getName() + "", "156",getIntent().getStringExtra("areaFlag")));
				} catch (Exception e) {
					// Any exception is discarded. If it comes from the post itself, the screens
					// are already closed and no event is sent.
					e.toString();
				}
			}
		});
	}

	/**
	 * Builds SourceDateList from the cached region JSON. A missing city, a city with no counties,
	 * or any parse or lookup exception all end with an empty list rather than null.
	 */
	private void GetCodeData() {
		String data_new = mCache.getAsString("diqu_data");
		try {
			RegionsBean bean = new Gson().fromJson(data_new, RegionsBean.class);
			List<RegionsData> countryList = new ArrayList<>();
			// The city is resolved from two BasicUtils.New_MyfindRegions lookups on the cache, one
			// keyed by the sheng id and one by the shi id.
			RegionsBean.ContentBean.ResultBean.ProvincesBean.CitiesBean bean_city = BasicUtils.New_MyfindCity(mCache, BasicUtils.New_MyfindRegions(mCache, id), BasicUtils.New_MyfindRegions(mCache, shi_id));
			if (bean_city != null) {
				if (bean_city.getCounties() != null) {
					for (RegionsBean.ContentBean.ResultBean.ProvincesBean.CitiesBean.CountiesBean county : bean_city.getCounties()) {
						countryList.add(new RegionsData(county.getId(), county.getParent(), county.getType(), county.getName()));
					}
				}
			}
			SourceDateList = filledData(countryList);
		} catch (Exception e) {
			SourceDateList = new ArrayList<>();
		}
	}


	/**
	 * Maps each RegionsData to a SortModel. The id becomes the number and the parent becomes the
	 * flag.
	 */
	private List<SortModel> filledData(List<RegionsData> date) {
		List<SortModel> mSortList = new ArrayList<>();
		for (int i = 0; i < date.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(date.get(i).name);
			sortModel.setNumber(date.get(i).id);
			sortModel.setFlag(date.get(i).parent);
			String pinyin = PinyinUtils.getPingYin(date.get(i).name);
			// Only the first pinyin character decides the section. For example, a pinyin starting
			// with "c" gives "C", and anything outside A–Z gives "#". An empty pinyin string makes
			// substring throw, which GetCodeData catches and turns into an empty list.
			String sortString = pinyin.substring(0, 1).toUpperCase();
			if (sortString.matches("[A-Z]")) {
				sortModel.setLetters(sortString.toUpperCase());
			} else {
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
