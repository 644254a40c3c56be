/*
 * Lets the user pick a country from a pinyin-sorted, searchable list with a letter side bar, and
 * returns the choice to the caller. The list comes from the cached "country_json" entry; if that
 * is absent or unsuccessful, initViews stops before the list, adapter and search are set up. The
 * rl_2 row instead reads a bundled asset and auto-selects the entry whose two-char code matches
 * the device's country code. Both paths store the chosen flag through BasicUtils, return result
 * code 1001 with the same extras keys, and finish.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.CodeEntity;
import com.braredex.foreignexchangeeye.entity.newmy.CountryJsonEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.PinyinComparator;
import com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.PinyinUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.SideBar;
import com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.SortAdapter;
import com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.SortClearEditText;
import com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.SortModel;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseRegionActivity extends SwipeBackActivity {
	private ACache mCache;

	private SortAdapter adapter;
	private List<SortModel> SourceDateList;
	/**
	 * 根据拼音来排列列表数据的比较器
	 */
	private PinyinComparator pinyinComparator;
	private RelativeLayout rl_exit, rl_2, rl_3;
	private RecyclerView mRecyclerView;
	LinearLayoutManager manager;
	private SideBar sideBar;
	private TextView dialog;
	private SortClearEditText mClearEditText;
	private CodeEntity common;
	private TextView name_moren, name_suozai;
	private ImageView iv_suozai_person, iv_moren_person;
	/**
	 * Set from the "is_my" extra. It controls the rl_2/rl_3 rows and is passed to the adapter.
	 */
	boolean is_my;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		DUtils.statusBarCompat(ChooseRegionActivity.this, true, true);
		setContentView(R.layout.choose_region_layout);
		mCache = ACache.get(this);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getInstance().killActivity(this);
	}

	private void initViews() {
		rl_2 = (RelativeLayout) findViewById(R.id.rl_2);
		rl_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the whole asset into one string line by line, dropping line breaks, before
				// Gson parses it.
				StringBuilder stringBuilder = new StringBuilder();
				BufferedReader bf = null;
				try {
					AssetManager assetManager = MyApplication.getContext().getAssets();
					bf = new BufferedReader(new InputStreamReader(
							assetManager.open("contrySelecate_cn.json")));
					String nextLine;
					while ((nextLine = bf.readLine()) != null) {
						stringBuilder.append(nextLine);
					}
					String data = stringBuilder.toString();
					CountryJsonEntity countryJsonEntity = new Gson().fromJson(data, CountryJsonEntity.class);
					if (countryJsonEntity.getContent().isSucceed() && countryJsonEntity.getContent().getResult().size() > 0) {
						// The device code is uppercased, and "GB" is rewritten to "UK" before each
						// comparison. A "GB" device therefore matches the entry whose trimmed
						// two-char code is "UK".
						String str = BasicUtils.getCountryZipCode(ChooseRegionActivity.this).toUpperCase();
						for (int i = 0; i < countryJsonEntity.getContent().getResult().size(); i++) {
							if (str.equals("GB")) {
								str = "UK";
							}
							if (str.equals(countryJsonEntity.getContent().getResult().get(i).getTwoCharCode().trim())) {
								// The extras use the same keys as a list tap ("falg" as spelled),
								// so the caller reads both paths the same way.
								Intent intent = new Intent();
								intent.putExtra("code", countryJsonEntity.getContent().getResult().get(i).getCode());
								intent.putExtra("name", countryJsonEntity.getContent().getResult().get(i).getName());
								intent.putExtra("falg", countryJsonEntity.getContent().getResult().get(i).getFlag());
								intent.putExtra("twochar_code", countryJsonEntity.getContent().getResult().get(i).getCountryCode());
								intent.putExtra("CountryChar", countryJsonEntity.getContent().getResult().get(i).getTwoCharCode());
								BasicUtils.SetChosseGuoqi(ChooseRegionActivity.this, countryJsonEntity.getContent().getResult().get(i).getFlag());
								setResult(1001, intent);
								finish();
							}
						}
					}
				} catch (Exception e) {
				} finally {
					// The reader is closed in finally so it is released even when parsing or
					// matching throws. Close errors are ignored.
					if (bf != null) {
						try {
							bf.close();
						} catch (Exception e) {
						}
					}
				}
			}
		});
		name_moren = (TextView) findViewById(R.id.name_moren);
		iv_suozai_person = (ImageView) findViewById(R.id.iv_suozai_person);
		iv_moren_person = (ImageView) findViewById(R.id.iv_moren_person);
		name_suozai = (TextView) findViewById(R.id.name_suozai);
		rl_3 = (RelativeLayout) findViewById(R.id.rl_3);
		rl_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppManager.getInstance().killActivity(ChooseRegionActivity.this);
			}
		});
		GlideApp.with(ChooseRegionActivity.this).load(BasicUtils.GetImageString(ChooseRegionActivity.this)).placeholder(R.mipmap.guoqi_moren).into(iv_moren_person);
		is_my = getIntent().getBooleanExtra("is_my", false);

		BasicUtils.SetData_Myguoqi(ChooseRegionActivity.this, iv_suozai_person, name_suozai);
		// The default-country label: an empty stored name shows "中国". When
		// BasicUtils.getisChieseString is false, "中国香港" and "中国台湾" are shortened to "香港" and "台湾".
		// Otherwise the stored name is shown as is.
		if (!TextUtils.isEmpty(BasicUtils.GetGuojiaString(ChooseRegionActivity.this))) {
			if (!BasicUtils.getisChieseString(ChooseRegionActivity.this)) {
				if (BasicUtils.GetGuojiaString(ChooseRegionActivity.this).equals("中国香港")) {
					name_moren.setText("香港");
				} else if (BasicUtils.GetGuojiaString(ChooseRegionActivity.this).equals("中国台湾")) {
					name_moren.setText("台湾");
				} else {
					name_moren.setText(BasicUtils.GetGuojiaString(ChooseRegionActivity.this));
				}
			} else {
				name_moren.setText(BasicUtils.GetGuojiaString(ChooseRegionActivity.this));
			}
		} else {
			name_moren.setText("中国");
		}
		// With is_my, both rows are shown. Otherwise only rl_3 is hidden and rl_2 keeps the
		// layout's visibility.
		if (is_my) {
			rl_3.setVisibility(View.VISIBLE);
			rl_2.setVisibility(View.VISIBLE);
		} else {
			rl_3.setVisibility(View.GONE);
		}
		rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
		rl_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppManager.getInstance().killActivity(ChooseRegionActivity.this);
				ChooseRegionActivity.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		});
		// 实例化汉字转拼音类

		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sideBar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				try {
					// getPositionForSection returns the first row whose letter matches, or -1 when
					// none does. A match is scrolled to the top with zero offset. If the list
					// never loaded, adapter and manager stay null and the resulting exception is
					// swallowed.
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						manager.scrollToPositionWithOffset(position, 0);
					}
				} catch (Exception e) {
					e.toString();
				}
			}
		});

		GetCodeData();

		mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

		// Without cached data there is no list, and the item-click and search listeners below are
		// never attached.
		if (SourceDateList == null)
			return;

		Collections.sort(SourceDateList, pinyinComparator);

		manager = new LinearLayoutManager(ChooseRegionActivity.this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(manager);

		adapter = new SortAdapter(this, SourceDateList, is_my);
		mRecyclerView.setAdapter(adapter);


		adapter.setOnItemClickListener(new SortAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int postion) {
				Intent intent = new Intent();
				// Extras are read from the adapter's current items, which after filtering are the
				// filtered list, so the position matches what the user tapped.
				intent.putExtra("code", ((SortModel) adapter.getItem(postion)).getNumber());
				intent.putExtra("name", ((SortModel) adapter.getItem(postion)).getName());
				intent.putExtra("falg", ((SortModel) adapter.getItem(postion)).getFlag());
				intent.putExtra("twochar_code", ((SortModel) adapter.getItem(postion)).getXianshi_code());
				intent.putExtra("CountryChar", ((SortModel) adapter.getItem(postion)).getTwoCharCode());
				BasicUtils.SetChosseGuoqi(ChooseRegionActivity.this, ((SortModel) adapter.getItem(postion)).getFlag());
				setResult(1001, intent);
				finish();
			}
		});

		mClearEditText = (SortClearEditText) findViewById(R.id.filter_edit);

		// 根据输入框输入值的改变来过滤搜索
		mClearEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filtering runs on every keystroke against the full SourceDateList, not against
				// the previous result.
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * SourceDateList is assigned only when the cache entry is non-empty, parses, and reports
	 * success. Otherwise it stays null.
	 */
	private void GetCodeData() {
		String data_new = mCache.getAsString("country_json");
		if (!TextUtils.isEmpty(data_new)) {
			try {
				CountryJsonEntity countryJsonEntity = new Gson().fromJson(data_new, CountryJsonEntity.class);
				if (countryJsonEntity.getContent().isSucceed())
					SourceDateList = filledData(countryJsonEntity.getContent().getResult());
			} catch (Exception e) {
				e.toString();
			}
		}
	}

	private void filterData(String filterStr) {
		List<SortModel> filterDateList = new ArrayList<>();

		// Empty input restores the full list object itself, re-sorted, rather than a copy.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = SourceDateList;
			Collections.sort(filterDateList, pinyinComparator);
			adapter.updateList(filterDateList);
		} else {
			filterDateList.clear();
			for (SortModel sortModel : SourceDateList) {
				String name = sortModel.getName();
				String code = sortModel.getNumber();
				// An entry is kept if its name contains the input, or its pinyin initials (as
				// returned, lowercased or uppercased) start with the input, or its code starts
				// with the input. Lower- or upper-case initials typed by the user therefore both
				// match.
				if (name.indexOf(filterStr.toString()) != -1 || PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString()) || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString()) || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString()) || code.startsWith(filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
			Collections.sort(filterDateList, pinyinComparator);
			adapter.updateList(filterDateList);
		}
	}

	/**
	 * Converts the country entries to SortModel rows. The code becomes the number, and the flag,
	 * two-char code and country code are copied for the result extras.
	 */
	private List<SortModel> filledData(List<CountryJsonEntity.ContentBean.ResultBean> date) {
		List<SortModel> mSortList = new ArrayList<>();

		for (int i = 0; i < date.size(); i++) {
			String pinyin;
			SortModel sortModel = new SortModel();
			// The Hong Kong and Taiwan renaming also drives the pinyin, so those rows sort under
			// the shortened name's first letter.
			if (!BasicUtils.getisChieseString(ChooseRegionActivity.this)) {
				if (date.get(i).getName().equals("中国香港")) {
					sortModel.setName("香港");
					pinyin = PinyinUtils.getPingYin("香港");
				} else if (date.get(i).getName().equals("中国台湾")) {
					sortModel.setName("台湾");
					pinyin = PinyinUtils.getPingYin("台湾");
				} else {
					sortModel.setName(date.get(i).getName());
					pinyin = PinyinUtils.getPingYin(date.get(i).getName());
				}
			} else {
				sortModel.setName(date.get(i).getName());
				pinyin = PinyinUtils.getPingYin(date.get(i).getName());
			}
			sortModel.setNumber(date.get(i).getCode());
			sortModel.setFlag(date.get(i).getFlag());
			sortModel.setTwoCharCode(date.get(i).getTwoCharCode());
			sortModel.setXianshi_code(date.get(i).getCountryCode());
			// Only the first pinyin character is used: A–Z gives that capital letter, anything
			// else gives "#". This matches the sections the side bar scrolls to.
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
}
