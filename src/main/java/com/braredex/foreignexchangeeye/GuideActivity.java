/*
 * Shows a guide page from the bundled assets in a WebView, after recording a set of first-run
 * settings through AboutController and BasicUtils. A JavaScript alert from the page is the only
 * route out. The WebChromeClient intercepts it, sets StartPageActivityView.from_guide_activity,
 * opens MainActivity and finishes this activity. The activity registers with AppManager on create,
 * removes itself on destroy, and reports resume and pause to MobclickAgent.
 */
package com.braredex.foreignexchangeeye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.umeng.analytics.MobclickAgent;

public class GuideActivity extends Activity implements View.OnClickListener {


	private WebView my_web_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		AppManager.getInstance().addActivity(this);
		DUtils.statusBarCompat(this, true);
		BasicUtils.setMyHot(true);
		InitView();

		AboutController.setAppIsOneStart(this,
				AboutController.getAppVersionCode(this) + "", false);

		BasicUtils.SetTongzhi(this, true);

		BasicUtils.SetFirst_data(this, true);

		AboutController.setNightModle(this, false);

		BasicUtils.GetGongneng_Data(this);

		BasicUtils.setAnzhuang_Time(this, "" + BasicUtils.SetAnzhuangtime());

	}

	private void InitView() {
		my_web_view = (WebView) findViewById(R.id.my_web_view);

		my_web_view.setWebChromeClient(new WebChromeClient() {
			// Any alert is treated as the finish signal and its message is ignored. Confirming the
			// result and returning true stop the WebView from showing its own dialog.
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
									 JsResult result) {
				Intent intent = new Intent(GuideActivity.this,
						MainActivity.class);
				StartPageActivityView.from_guide_activity = "from_guide_activity";
				startActivity(intent);
				finish();
				result.confirm();
				return true;
			}
		});
		WebSettings AndroidWebSettings = my_web_view.getSettings();
		// JavaScript must be on, or the page could never raise the alert that leads to
		// MainActivity.
		AndroidWebSettings.setJavaScriptEnabled(true);

		my_web_view.loadUrl("file:///android_asset/guide/index.html");
	}

	@Override
	protected void onDestroy() {
		// The WebView is emptied and destroyed before the AppManager entry is removed and the
		// superclass runs.
		my_web_view.removeAllViews();
		my_web_view.destroy();
		AppManager.getInstance().killActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// umeng Sdk
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// umeng sdk
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
	}

}
