/*
 * Lists the trading platforms linked to one agent, chosen by the "code" extra, and lets the user
 * share a screenshot of that list. InitView reads the extras, wires the views and starts the
 * loading animation; InitData then either requests the list through NetworkConnectionController,
 * which answers on handler with what 1, or shows the network-retry panel. handler fills the
 * ListView from the JSON reply and also takes a what-6162 message whose obj is a file path,
 * caching it in filepath and forwarding it to MyPhotoActivity. isDestroyed and the message
 * removals in onDestroy keep late replies from opening a new screen after the user leaves.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.collect.Rank_Daili_PlatformAdaper;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.Dailishang_Jiaoyishang;
import com.braredex.foreignexchangeeye.service.LoadViewDataTask;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.MyPhotoActivity;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Daili_Pingtai extends AppCompatActivity implements View.OnClickListener {
	private RelativeLayout rl_no_data;
	private TextView tv_trader_top_name;//标题名称
	private LinearLayout iv_trader_return;
	private ImageView iv_trader_share;//分享
	private ListView my_kaihu_list;//交易商
	private String name;
	private ScrollView sc_list;
	private RelativeLayout rl_trader_loading;
	private RelativeLayout rl_wangluo;
	private ImageView iv_trader_loading;
	/**
	 * Set to true once a what-1 reply has been parsed into list.
	 */
	private boolean my_falg = false;
	/**
	 * Platform rows shown in the ListView. It stays null until the first parsed reply, and the
	 * item-click listener indexes into it by position.
	 */
	private List<Dailishang_Jiaoyishang.ContentBean.ResultBean.ItemsBean> list;
	private String code;
	private LinearLayout ll_daili_top;
	/**
	 * Path of the cached screenshot. While it is null, the share button schedules a capture; once
	 * set, the file is reused, and deletePhoto removes it on the back key.
	 */
	private String filepath;
	private long screenTime;
	/**
	 * Set by the return button, the back key and onDestroy, and checked before a screenshot result
	 * opens MyPhotoActivity.
	 */
	private boolean isDestroyed = false;
	
	@Override
	protected void onCreate ( Bundle savedInstanceState ) {
		super.onCreate ( savedInstanceState );
		
		AppManager.getInstance ().addActivity ( this );
		getWindow ().setSoftInputMode ( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN );
		setContentView ( R.layout.dailishang_pingtai );
		//设置状态栏
		DUtils.statusBarCompat ( Daili_Pingtai.this, true );
		InitView ();
		InitData ();
		
	}
	
	private void InitView () {
		Intent intent = getIntent ();
		code = intent.getStringExtra ( "code" );
		name = intent.getStringExtra ( "name" );
		tv_trader_top_name = (TextView) findViewById ( R.id.tv_trader_top_name );
		iv_trader_return = (LinearLayout) findViewById ( R.id.iv_trader_return );
		rl_no_data = (RelativeLayout) findViewById ( R.id.rl_no_data );
		iv_trader_return.setOnClickListener ( this );
		if ( !TextUtils.isEmpty ( name ) ) {
			tv_trader_top_name.setText ( name + "·代理平台" );
		}
		ll_daili_top = (LinearLayout) findViewById ( R.id.ll_daili_top );
		my_kaihu_list = (ListView) findViewById ( R.id.my_kaihu_list );
		// A row click passes that platform's trader code and logo URL to MergeTraderActivity
		// through BasicUtils.Myonclick. Positions match list because the adapter is built from the
		// same list.
		my_kaihu_list.setOnItemClickListener ( new AdapterView.OnItemClickListener () {
			@Override
			public void onItemClick ( AdapterView<?> parent, View view, int position, long id ) {
				BasicUtils.Myonclick ( Daili_Pingtai.this, list.get ( position ).getTraderCode (), list.get ( position ).getImages ().getLOGO ().getUrl (), MergeTraderActivity.class );
			}
		} );
		iv_trader_share = (ImageView) findViewById ( R.id.iv_trader_share );
		iv_trader_share.setOnClickListener ( this );
		sc_list = (ScrollView) findViewById ( R.id.sc_list );
		rl_trader_loading = (RelativeLayout) findViewById ( R.id.rl_trader_loading );
		rl_wangluo = (RelativeLayout) findViewById ( R.id.rl_wangluo );
		iv_trader_loading = (ImageView) findViewById ( R.id.iv_trader_loading );
		rl_wangluo.setOnClickListener ( this );
		//首页加载动画
		iv_trader_loading.setImageResource ( R.drawable.xlistview_refreshing_frame );
		//用AnimationDrawable取出动画资源
		AnimationDrawable animationDrawable = (AnimationDrawable) iv_trader_loading.getDrawable ();
		// Starts the frame animation; afterwards the overlay rl_trader_loading is only shown or
		// hidden around it.
		animationDrawable.start ();
	}
	
	/**
	 * With a connection and a non-empty code, shows the overlay and requests the list, passing two
	 * zeros and reply code 1. With no connection it hides the overlay and shows the retry panel.
	 * With a connection but an empty code, no request is sent and the overlay stays as it is.
	 */
	private void InitData () {
		if ( NetworkUtil.isNetworkConnected ( this ) ) {
			if ( !TextUtils.isEmpty ( code ) ) {
				rl_trader_loading.setVisibility ( View.VISIBLE );
				NetworkConnectionController.Get_Dailishang_Jiaoyishang_Data ( code, 0, 0, handler, 1 );
			}
		} else {
			rl_trader_loading.setVisibility ( View.GONE );
			rl_wangluo.setVisibility ( View.VISIBLE );
		}
		
	}
	
	/**
	 * Created while the activity is constructed, so its messages run on that thread's looper and
	 * may touch views directly.
	 */
	Handler handler = new Handler () {
		@Override
		public void handleMessage ( Message msg ) {
			super.handleMessage ( msg );
			switch (msg.what) {
				// A what -1 reply only hides the overlay; no retry panel or message is shown.
				case -1:
					rl_trader_loading.setVisibility ( View.GONE );//请求数据完成隐藏加载动画
					break;
				case 6162:
					// A screenshot result that arrives after the user has left is ignored, so
					// MyPhotoActivity is not opened over a closing screen.
					if ( !isDestroyed ) {
						filepath = msg.obj.toString ();
						Intent intent = new Intent ();
						intent.putExtra ( "filepath", filepath );
						rl_trader_loading.setVisibility ( View.GONE );//截图完成隐藏加载动画
						jumpActivity ( MyPhotoActivity.class, intent, true, 1 );
					}
					break;
				case 1:
					// Only arg1 200 is parsed; any other status just hides the overlay.
					if ( msg.arg1 == 200 ) {
						String string = msg.obj.toString ();
						try {
							JSONObject jsonObject = new JSONObject ( string );
							// The reply is parsed twice. Gson yields the typed items, while the
							// raw "Content" → "result" → "items" array goes alongside them to
							// RegulatorController.saveLabelList, whose return becomes list. A
							// missing key or any parse error lands in the catch and shows the
							// no-data panel.
							Dailishang_Jiaoyishang allData = GsonUtil.stringToObject ( string, Dailishang_Jiaoyishang.class );
							List<Dailishang_Jiaoyishang.ContentBean.ResultBean.ItemsBean> items = allData.getContent ().getResult ().getItems ();
							JSONArray jsonArray = jsonObject.getJSONObject ( "Content" ).getJSONObject ( "result" ).getJSONArray ( "items" );
							list = (List<Dailishang_Jiaoyishang.ContentBean.ResultBean.ItemsBean>) RegulatorController.saveLabelList ( items,jsonArray );
							my_falg = true;
							// Both branches hide the overlay; only a non-empty list gets a new
							// adapter, and otherwise rl_no_data is shown.
							if ( list != null && list.size ()>0 ) {
								rl_trader_loading.setVisibility ( View.GONE );//请求数据完成隐藏加载动画
								rl_no_data.setVisibility ( View.GONE );
								Rank_Daili_PlatformAdaper rank_daili_platformAdaper = new Rank_Daili_PlatformAdaper ( Daili_Pingtai.this, list );
								my_kaihu_list.setAdapter ( rank_daili_platformAdaper );
							} else {
								rl_trader_loading.setVisibility ( View.GONE );//请求数据完成隐藏加载动画
								rl_no_data.setVisibility ( View.VISIBLE );
							}
							
						} catch (Exception e) {
							rl_trader_loading.setVisibility ( View.GONE );//请求数据完成隐藏加载动画
							rl_no_data.setVisibility ( View.VISIBLE );
						
						}
					} else {
						rl_trader_loading.setVisibility ( View.GONE );//请求数据完成隐藏加载动画
					}
					break;
			}
			
		}
	};
	
	private Runnable isLoadViewDataTask;
	
	@Override
	protected void onResume () {
		super.onResume ();
	}
	
	@Override
	protected void onDestroy () {
		super.onDestroy ();
		AppManager.getInstance ().killActivity ( this );
		isDestroyed = true;
		handler.removeCallbacks ( isLoadViewDataTask );
		// Pending capture tasks, screenshot results and unanswered what-1 replies are dropped so
		// they cannot touch views after destroy.
		handler.removeMessages ( 1 );
		handler.removeMessages ( 6162 );
	}
	
	@Override
	public void onClick ( View v ) {
		switch (v.getId ()) {
			case R.id.iv_trader_return:
				isDestroyed = true;
				AppManager.getInstance ().killActivity ( this );
				break;
			//分享
			case R.id.iv_trader_share:
				rl_trader_loading.setVisibility ( View.VISIBLE );//处理界面数据动画
				//如果截图为空去截图
				if ( filepath == null ) {
					screenTime = System.currentTimeMillis();
					isLoadViewDataTask = new LoadViewDataTask(filepath, ll_daili_top, sc_list, handler, Daili_Pingtai.this, rl_trader_loading);
					handler.postDelayed ( isLoadViewDataTask, 100 );
				} else {
					Intent intent = new Intent ();
					intent.putExtra ( "filepath", filepath );
					rl_trader_loading.setVisibility ( View.GONE );//隐藏加载动画
					jumpActivity ( MyPhotoActivity.class, intent, true, 1 );
				}
				break;
			case R.id.rl_wangluo:
				// A retry clears the panel only when a connection exists; InitData then repeats
				// the request.
				if ( NetworkUtil.isNetworkConnected ( this ) ) {
					rl_wangluo.setVisibility ( View.GONE );
					InitData ();
				} else {
					DUtils.toastShow ( R.string.wangluotishi );
				}
				
				break;
		}
	}
	
	//统一跳转方法
	private void jumpActivity ( Class<?> pClass, Intent data, boolean forResult, int requestCode ) {
		// Sets the target class on the given Intent (or on a new one if null) and always adds this
		// screen's code extra. forResult chooses between startActivityForResult with requestCode
		// and a plain startActivity.
		if ( data == null ) {
			data = new Intent ();
		}
		data.setClass ( Daili_Pingtai.this, pClass );
		data.putExtra ( "code", code );
		if ( forResult ) {
			startActivityForResult ( data, requestCode );
		} else {
			startActivity ( data );
		}
	}
	
	//监听返回键
	@Override
	public boolean onKeyDown ( int kayCode, KeyEvent event ) {
		if ( kayCode == KeyEvent.KEYCODE_BACK ) {
			// The back key sets this flag early and deletes the cached screenshot; the return
			// button and onDestroy also set the flag.
			isDestroyed = true;
			//删图片
			deletePhoto ();
		}
		// Returning super keeps the default back handling after the cleanup above.
		return super.onKeyDown ( kayCode, event );
	}
	
	/**
	 * Only a set path whose file still exists is deleted; the result of File.delete is ignored.
	 */
	private void deletePhoto () {
		if ( filepath != null ) {
			File file = new File ( filepath );
			if ( file.exists () ) {
				file.delete ();
			}
		}
	}
	
}
