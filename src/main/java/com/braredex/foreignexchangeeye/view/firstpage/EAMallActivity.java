/*
 * Builds a tabbed mall screen whose tabs come from the server. initViews asks CloudNetController
 * for the goods types with reply code 1, and mHandler, created in setHandler, parses the JSON with
 * Gson and hands the type list to initTab. initTab builds one EAMallFragment per type plus a
 * leading "全部" tab with typeId -1, attaches them through AllSearchPageAdapater to the ViewPager
 * and XTabLayout, and styles each tab's custom view. click_index remembers the current page, so a
 * rebuilt tab set reselects it.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GoodsTypeEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.google.gson.Gson;
import com.vallatec.exposure.adapter.AllSearchPageAdapater;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;
import com.vallatec.exposure.framework.utils.HideKeyUtil;
import com.vallatec.exposure.xTabView.XTabLayout;
import com.vallatec.fxcloud.controller.CloudNetController;

import java.util.ArrayList;
import java.util.List;

public class EAMallActivity extends BaseVcActivity {
	
	@BindView(R.id.tab_layout)
	XTabLayout mTabLayout;
	@BindView(R.id.view_pager)
	ViewPager mViewPager;
	private final List<String> mTabTitles = new ArrayList<> ();
	private final ArrayList<Fragment> mTabFragments = new ArrayList<> ();
	/**
	 * Index of the page last selected. initTab reselects this tab after building, and it starts at
	 * 0, the "全部" tab.
	 */
	private int click_index = 0;
	private AllSearchPageAdapater fragmentPagerAdapter;
	private Gson gson = new Gson ();
	
	
	@Override
	protected int initLayoutInflater () {
		return R.layout.activity_ea_mall;
	}
	
	@Override
	protected void initParams () {
		DUtils.statusBarCompat ( this, true, true );
		HideKeyUtil.init ( this );
		AppManager.getInstance ().addActivity ( this );
	}
	
	@Override
	protected void initViews () {
		CloudNetController.getEAMallGoodsTypeData ( this, mHandler, 1 );
	}
	
	@OnClick({R.id.rl_return})
	public void onViewClicked ( View view ) {
		switch (view.getId ()) {
			case R.id.rl_return:
				AppManager.getInstance ().killActivity ( this );
				break;
			default:
				break;
		}
	}
	
	private void initTab ( List<GoodsTypeEntity.GoodsType> goodsTypes ) {
		// Type tabs are appended first, then "全部" is inserted at index 0 of both lists, so titles
		// and fragments stay aligned. For types A and B the result is 全部, A, B, with typeIds -1,
		// A's id, B's id.
		for ( int i = 0; i<goodsTypes.size (); i++ ) {
			GoodsTypeEntity.GoodsType goodsType = goodsTypes.get ( i );
			mTabTitles.add ( goodsType.getType () );
			EAMallFragment eaMallFragment = new EAMallFragment ();
			Bundle bundle = new Bundle ();
			bundle.putInt ( "typeId", goodsType.getTypeId () );
			eaMallFragment.setArguments ( bundle );
			mTabFragments.add ( eaMallFragment );
		}
		
		mTabTitles.add ( 0, "全部" );
		EAMallFragment eaMallFragment = new EAMallFragment ();
		Bundle bundle = new Bundle ();
		bundle.putInt ( "typeId", -1 );
		eaMallFragment.setArguments ( bundle );
		mTabFragments.add ( 0, eaMallFragment );
		
		// The first call creates the adapter over the two shared lists; later calls run
		// clear(mViewPager) on the existing adapter before setting it again.
		if ( fragmentPagerAdapter == null ) {
			fragmentPagerAdapter = new AllSearchPageAdapater ( getSupportFragmentManager (), mTabTitles, mTabFragments );
		} else {
			fragmentPagerAdapter.clear ( mViewPager );
		}
		mViewPager.setAdapter ( fragmentPagerAdapter );
		mTabLayout.setupWithViewPager ( mViewPager );
		
		// Each tab gets a custom view so the listener below can restyle its tv_news_title.
		// Position 0 starts dark (#333333) and the rest start grey (#999999), matching getTabView.
		for ( int i = 0; i<mTabLayout.getTabCount (); i++ ) {
			XTabLayout.Tab tab = mTabLayout.getTabAt ( i );
			if ( tab != null ) {
				tab.setCustomView ( getTabView ( i, mTabTitles.get ( i ) ) );
			}
			
		}
		
		// Selecting a tab makes its title bold and dark, and deselecting makes it normal and grey;
		// reselecting changes nothing.
		mTabLayout.addOnTabSelectedListener ( new XTabLayout.OnTabSelectedListener () {
			@Override
			public void onTabSelected ( XTabLayout.Tab tab ) {
				if ( tab.getCustomView () != null ) {
					TextView textView = (TextView) tab.getCustomView ().findViewById ( R.id.tv_news_title );
					textView.setTypeface ( Typeface.defaultFromStyle ( Typeface.BOLD ) );
					textView.setTextColor ( Color.parseColor ( "#333333" ) );
				}
			}
			
			@Override
			public void onTabUnselected ( XTabLayout.Tab tab ) {
				if ( tab.getCustomView () != null ) {
					TextView textView = (TextView) tab.getCustomView ().findViewById ( R.id.tv_news_title );
					textView.setTypeface ( Typeface.defaultFromStyle ( Typeface.NORMAL ) );
					textView.setTextColor ( Color.parseColor ( "#999999" ) );
				}
			}
			
			@Override
			public void onTabReselected ( XTabLayout.Tab tab ) {
			}
		} );
		
		// Selects the remembered tab once the listener is attached; the pager listener below then
		// keeps click_index in step with swipes.
		XTabLayout.Tab tab = mTabLayout.getTabAt ( click_index );
		if ( tab != null ) {
			tab.select ();
		}
		
		mViewPager.setOnPageChangeListener ( new ViewPager.OnPageChangeListener () {
			@Override
			public void onPageScrolled ( int position, float positionOffset, int positionOffsetPixels ) {
			}
			
			@Override
			public void onPageSelected ( int position ) {
				click_index = position;
			}
			
			@Override
			public void onPageScrollStateChanged ( int state ) {
			}
		} );
	}
	
	/**
	 * Inflates with a null parent, so the root layout parameters from the XML are not applied. The
	 * text size is fixed at 16, and the colour depends on whether this is the first tab.
	 */
	private View getTabView ( int position, String selectTitle ) {
		View view = LayoutInflater.from ( this ).inflate ( R.layout.add_tab_layout, null );
		TextView tvTitile = (TextView) view.findViewById ( R.id.tv_news_title );
		tvTitile.setText ( selectTitle );
		tvTitile.setTextSize ( 16f );
		if ( position == 0 ) {
			tvTitile.setTextColor ( Color.parseColor ( "#333333" ) );
		} else {
			tvTitile.setTextColor ( Color.parseColor ( "#999999" ) );
		}
		return view;
	}
	
	@Override
	protected void setHandler () {
		mHandler = new Handler () {
			@Override
			public void handleMessage ( Message msg ) {
				super.handleMessage ( msg );
				switch (msg.what) {
					case -1:
						//网络错误
						DUtils.toastShow ( "获取数据失败" );
						break;
					case 1:
						// Only arg1 200 is parsed. A parse error, or a null type list reaching
						// initTab, lands in the catch and is only printed, so no tabs are built
						// and no toast is shown.
						if ( msg.arg1 == 200 ) {
							String string = msg.obj.toString ();
							try {
								GoodsTypeEntity goodsTypeEntity = gson.fromJson ( string, GoodsTypeEntity.class );
								List<GoodsTypeEntity.GoodsType> typeInfo = goodsTypeEntity.getTypeInfo ();
								initTab ( typeInfo );
							} catch (Exception e) {
								e.printStackTrace ();
							}
							
						}
						break;
				}
			}
		};
	}
	
	
	@Override
	protected void onDestroy () {
		super.onDestroy ();
		AppManager.getInstance ().killActivity ( this );
		// Drops any pending reply so it cannot call initTab after the screen is destroyed.
		mHandler.removeCallbacksAndMessages ( null );
	}
}
