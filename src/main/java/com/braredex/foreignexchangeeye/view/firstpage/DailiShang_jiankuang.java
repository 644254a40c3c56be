/*
 * Shows a company profile screen filled from Intent extras. onCreate registers the activity with
 * AppManager and sets the layout, then InitView looks up every TextView before GetData writes the
 * extras into them; GetData would dereference unset fields if that order changed. Each extra is
 * written only when it is non-empty, so a missing value leaves the layout's own text in place. The
 * return button and onDestroy both pass the activity to AppManager.killActivity, pairing the
 * addActivity call in onCreate.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;

public class DailiShang_jiankuang extends AppCompatActivity implements View.OnClickListener {
	private LinearLayout iv_company_return;
	private TextView tv_company_top_name;//标题名称
	private TextView tv_zhongwenjiancheng;//中文简称
	private TextView tv_gongsiquancheng;//公司全称
	private TextView tv_chenglishijian;//成立时间
	private TextView tv_gongsidizhi;//公司地址
	private TextView tv_kefudianhua;//客服电话
	private TextView tv_qq;//qq
	private TextView tv_youxiang;//邮箱
	/**
	 * Shows the "zhongwenwangzhi" extra; GetData fills it.
	 */
	private TextView tv_chuanjian_data;
	
	@Override
	protected void onCreate ( Bundle savedInstanceState ) {
		super.onCreate ( savedInstanceState );
		
		AppManager.getInstance ().addActivity ( this );
		getWindow ().setSoftInputMode ( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN );
		setContentView ( R.layout.dailishang_jiankuang );
		//设置状态栏
		DUtils.statusBarCompat ( DailiShang_jiankuang.this, true, true );
		// InitView must run before GetData, which writes into the views it finds.
		InitView ();
		GetData ();
		InitData ();
	}
	
	/**
	 * Reads the eight string extras and copies each non-empty one into its view. A missing extra
	 * comes back null, which TextUtils.isEmpty treats like an empty string, so that view keeps its
	 * layout text. The address is read from the key "tv_gongsidizhi", not "gongsidizhi".
	 */
	private void GetData () {
		Intent intent = getIntent ();
		String quancheng = intent.getStringExtra ( "quancheng" );
		String jiancheng = intent.getStringExtra ( "jiancheng" );
		String chenglishijian = intent.getStringExtra ( "chenglishijian" );
		String kefudianhua = intent.getStringExtra ( "kefudianhua" );
		String kefuqq = intent.getStringExtra ( "kefuqq" );
		String kefuyouxiang = intent.getStringExtra ( "kefuyouxiang" );
		String zhongwenwangzhi = intent.getStringExtra ( "zhongwenwangzhi" );
		String gongsidizhi = intent.getStringExtra ( "tv_gongsidizhi" );
		
		if ( !TextUtils.isEmpty ( quancheng ) ) {
			tv_gongsiquancheng.setText ( quancheng );
		}
		
		if ( !TextUtils.isEmpty ( jiancheng ) ) {
			tv_zhongwenjiancheng.setText ( jiancheng );
			// The short name also builds the screen title, so "ABC" becomes "ABC·公司概况"; without it
			// the title keeps its layout text.
			tv_company_top_name.setText ( jiancheng + "·公司概况" );
		}
		
		if ( !TextUtils.isEmpty ( chenglishijian ) ) {
			tv_chenglishijian.setText ( chenglishijian );
		}
		
		//客服电话
		if ( !TextUtils.isEmpty ( kefudianhua ) ) {
			// Every comma becomes a line break, so "123,456" shows as two lines; the QQ field
			// below is split the same way.
			String replaceAll = kefudianhua.replace ( ",", "\n" );
			tv_kefudianhua.setText ( replaceAll );
		}
		
		//客服qq
		if ( !TextUtils.isEmpty ( kefuqq ) ) {
			String replaceAll = kefuqq.replace ( ",", "\n" );
			tv_qq.setText ( replaceAll );
		}
		
		//客服邮箱
		if ( !TextUtils.isEmpty ( kefuyouxiang ) ) {
			tv_youxiang.setText ( kefuyouxiang );
		}
		
		//中文网址
		if ( !TextUtils.isEmpty ( zhongwenwangzhi ) ) {
			tv_chuanjian_data.setText ( zhongwenwangzhi );
		}
		
		//公司地址
		if ( !TextUtils.isEmpty ( gongsidizhi ) ) {
			tv_gongsidizhi.setText ( gongsidizhi );
		}
		
	}
	
	private void InitView () {
		tv_company_top_name = (TextView) findViewById ( R.id.tv_company_top_name );
		iv_company_return = (LinearLayout) findViewById ( R.id.iv_company_return );
		iv_company_return.setOnClickListener ( this );
		
		tv_gongsiquancheng = (TextView) findViewById ( R.id.tv_gongsiquancheng );
		tv_zhongwenjiancheng = (TextView) findViewById ( R.id.tv_zhongwenjiancheng );
		tv_chenglishijian = (TextView) findViewById ( R.id.tv_chenglishijian );
		tv_kefudianhua = (TextView) findViewById ( R.id.tv_kefudianhua );
		tv_qq = (TextView) findViewById ( R.id.tv_qq );
		tv_youxiang = (TextView) findViewById ( R.id.tv_youxiang );
		tv_chuanjian_data = (TextView) findViewById ( R.id.tv_chuanjian_data );
		tv_gongsidizhi = (TextView) findViewById ( R.id.tv_gongsidizhi );
		
		
	}
	
	private void InitData () {
	
	}
	
	@Override
	protected void onResume () {
		super.onResume ();
	}
	
	@Override
	protected void onDestroy () {
		super.onDestroy ();
		// Pairs the addActivity call in onCreate, so AppManager stops tracking this screen.
		AppManager.getInstance ().killActivity ( this );
	}
	
	@Override
	public void onClick ( View v ) {
		switch (v.getId ()) {
			case R.id.iv_company_return:
				// The return button makes the same AppManager.killActivity call that onDestroy
				// makes.
				AppManager.getInstance ().killActivity ( this );
				break;
		}
	}
}
