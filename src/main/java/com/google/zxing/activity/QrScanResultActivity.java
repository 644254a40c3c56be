/*
 * Shows a fixed result screen with a back control. onCreate registers the activity with
 * AppManager, removes the title bar, inflates the layout and colours the header white with black
 * text and a set back-icon image. The back control and onDestroy both remove the activity through
 * AppManager's killActivity, so it stays tracked from creation until it closes.
 */
package com.google.zxing.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.BaseFragmentActivity;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.libs.view.optional.util.Logx;

public class QrScanResultActivity extends BaseFragmentActivity implements View.OnClickListener {
	/*zhangdie*/
	private static final String CLASS=QrScanResultActivity.class.getSimpleName()+" ";
	private LinearLayout ll_fanhui_zhangdie;
	private TextView tv_zhangdie_name;
	private LinearLayout rl_stock_updown;// 涨的背景色
	private LinearLayout ll_stock_updown_all;/*整体背景颜色*/
	private ImageView iv_fanhui_zhangdie;/*返回*/
	private View v_line_zhangdie;/*返回线*/
	/* 控制界面重复刷新 */
	private boolean isResume = false;
	/* 屏幕宽度 */
	private int mScreenWidth = 0;
	/* 屏幕高度 */
	private int mScreenHeight = 0;
	/* 是否为夜间模式 */
	private boolean nightModle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		// requestWindowFeature must come before setContentView, because Android rejects window
		// features that are requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zxing_qr_scan_result_activity);
		DUtils.statusBarCompat(this, true,true);

		// Width and height are read in raw pixels from the display metrics of the current
		// configuration.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;
		getIntent();
		initView();
		initAdapter();
	}

	@Override
	protected void onResume() {
		// isResume is true between onResume and onPause, while the activity is in the foreground.
		isResume = true;
		Logx.d(CLASS+" onResume");
		super.onResume();
	}

	@Override
	protected void onPause() {
		isResume = false;
		Logx.d(CLASS+" onPause");
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		// Removal through AppManager runs before super.onDestroy and matches the addActivity call
		// in onCreate.
		AppManager.getInstance().killActivity(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_fanhui_zhangdie:
			AppManager.getInstance().killActivity(this);
			break;
		}
	}

	/**
	 * Looks up the views and applies day-mode colours directly; the back row's clicks go to this
	 * activity's onClick.
	 */
	private void initView() {
		ll_fanhui_zhangdie = (LinearLayout) findViewById(R.id.ll_fanhui_zhangdie);
		ll_fanhui_zhangdie.setOnClickListener(this);
		tv_zhangdie_name = (TextView) findViewById(R.id.tv_zhangdie_name);
		rl_stock_updown = (LinearLayout) findViewById(R.id.rl_stock_updown);
		ll_stock_updown_all = (LinearLayout) findViewById(R.id.ll_stock_updown_all);
		iv_fanhui_zhangdie = (ImageView) findViewById(R.id.iv_fanhui_zhangdie);
		v_line_zhangdie = (View) findViewById(R.id.v_line_zhangdie);
		rl_stock_updown.setBackgroundColor(Color.WHITE);
		ll_stock_updown_all.setBackgroundColor(Color.WHITE);
		iv_fanhui_zhangdie.setImageResource(R.mipmap.tousu_fanhui);
		tv_zhangdie_name.setTextColor(Color.BLACK);
	}

	private void initAdapter() {
	}
}
