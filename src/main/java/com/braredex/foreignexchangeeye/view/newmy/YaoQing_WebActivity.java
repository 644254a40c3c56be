/*
 * Shows an invitation web page and starts an app share from it. It POSTs a JSON body built from
 * the intent extras "result", "count" and "days" to UrlProxy's yqhy() address in a
 * JavaScript-enabled WebView with two tags added to the user agent. A frame animation covers the
 * page while each load runs. onPageStarted and onPageFinished share ma_falg, so a share starts
 * only when a "yqhy" page finishes more than once after its last start. UMShareAPI is configured
 * at startup and receives forwarded activity results.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.MyBasic;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyDialogLoading;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class YaoQing_WebActivity extends AppCompatActivity implements View.OnClickListener {
private WebView webview_push;
    private TextView tv_title;
    private RelativeLayout rl_exit;
	private RelativeLayout rl_wangluo;
	private RelativeLayout rl_trader_loading;
	private ImageView iv_trader_loading;
	private String result;
	/**
	 * Stays null when the intent lacks the extra; org.json's put with a null value leaves that key
	 * out of the body.
	 */
	private String count;
	private String days;
	private AnimationDrawable animationDrawable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yaoqinghaoyou);
		DUtils.statusBarCompat(this,true,true);
		AppManager.getInstance().addActivity(this);
        InitView();
		// This order is required: Initdata reads result, count and days, so GetIntent must fill
		// them first.
		GetIntent();
        Initdata();
    }

	private void GetIntent() {
    	result=getIntent().getStringExtra("result");
		count=getIntent().getStringExtra("count");
		days=getIntent().getStringExtra("days");
	}

	private void InitView() {
	    // 分享平台的
        mShareAPI = UMShareAPI.get(this);
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

    	rl_exit = (RelativeLayout)findViewById(R.id.rl_exit);
    	rl_exit.setOnClickListener(this);
    	webview_push = (WebView) findViewById(R.id.webview_push);
		tv_title = (TextView)findViewById(R.id.tv_title);
		rl_wangluo = (RelativeLayout)findViewById(R.id.rl_wangluo);
		rl_trader_loading =(RelativeLayout)findViewById(R.id.rl_trader_loading);
		iv_trader_loading = (ImageView)findViewById(R.id.iv_trader_loading);
		rl_wangluo.setOnClickListener(this);
		iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
		animationDrawable = (AnimationDrawable) iv_trader_loading.getDrawable();
		// The animation keeps running until onDestroy; page loads only toggle the visibility of
		// the overlay that holds it.
		animationDrawable.start();
    }

    private void Initdata() {
    	Intent intent = getIntent();
    	// Either value of type loads the same yqhy() address.
    	int type = intent.getIntExtra("type",0);
    	String url = "";
    	if (type == 2){
			url = UrlProxy.getInstance().yqhy();

		}else {
			url = UrlProxy.getInstance().yqhy();
		}
		WebSettings setting = webview_push.getSettings();
		setting.setJavaScriptEnabled(true);// 设置支持js
		setting.setUseWideViewPort(true);

		String userAgent = setting.getUserAgentString();
		// Two tokens are appended to the default agent, for example "<default> BRAREDEX-BIB-ANDROID
		// BRAREDEX-TYQ-ANDROID".
		userAgent = String.format("%s %s", userAgent, "BRAREDEX-BIB-ANDROID");
		userAgent = String.format("%s %s", userAgent, "BRAREDEX-TYQ-ANDROID");

		//设置环境的信息
		setting.setUserAgentString(userAgent);
		setting.setCacheMode(  WebSettings.LOAD_DEFAULT );
		webview_push.setWebChromeClient(new WebChromeClient());
		JSONObject obj = new JSONObject();
		try {
			obj.put("result", result);
			obj.put("count", count);
			obj.put("days", days);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String paramString = obj.toString();
		// The JSON text goes out as the raw POST body, for example
		// {"result":"a","count":"3","days":"7"}.
		webview_push.postUrl(url, paramString.getBytes());
		webview_push.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.i("Test","==-=-=-=开始4444444");
				// Every link is loaded inside this WebView, and returning true stops the system
				// from opening another app.
				view.loadUrl(url);
				return true;
			}

			//https 证书校验失败时取消加载
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				rl_trader_loading.setVisibility(View.GONE);
				// The overlay is hidden first, because the default handling ends the load without
				// a finished page.
				super.onReceivedSslError(view, handler, error);
			}

			//当页面完全加载完成的时候调用
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				rl_trader_loading.setVisibility(View.GONE);
				// Trace: a start sets the counter to 0 and the first finish raises it to 1, so
				// nothing is shared. A second finish with no new start raises it to 2, and if the
				// URL contains "yqhy" the share runs.
				ma_falg++;
				if (ma_falg>1) {
					if (url.contains("yqhy")) {
						Bitmap bitmap = BasicUtils.decodeBitmapResource(getResources(), R.drawable.share_app_logo);
						boolean shareAppsMissing = BasicUtils.isApp(MyApplication.getContext());
						// A true result from BasicUtils.isApp shows toast _017106; otherwise the
						// share opens with the logo bitmap, the fixed texts and the image address.
						if (shareAppsMissing) {
							DUtils.toastShow(R.string._017106);
						} else {
							BasicUtils.shareMethod(YaoQing_WebActivity.this, MyBasic.GetAll_Data(YaoQing_WebActivity.this), bitmap,"查监管、查信誉、查真假、查风险…你想知道的交易商信息尽在外汇天眼。点击获取更多详细信息","我在外汇天眼给你开通了超值VIP，最高价值1688元，快来领取吧！", "http://img1.imgtn.bdimg.com/it/u=594559231,2167829292&fm=27&gp=0.jpg", true);
						}
					}
				}
			}


			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				rl_trader_loading.setVisibility(View.VISIBLE);
				ma_falg = 0;
				super.onPageStarted(view, url, favicon);
			}


		});
    }
	 /**
	  * Reset in onPageStarted and counted in onPageFinished.
	  */
	 private int ma_falg = 0;
	    UMShareAPI  mShareAPI;
	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
				// The share library needs this result to complete its login and share callbacks.
				UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	    }
	@Override
	protected void onResume() {
		Glide.with(this).resumeRequests();
		try {
			// Closes any loading dialog still showing on return; failures are only logged.
			MyDialogLoading.dismissProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		Glide.with(this).pauseRequests();
		super.onPause();
	}

    @Override
    protected void onDestroy() {
		if (animationDrawable!=null) {
			animationDrawable.stop();
			animationDrawable=null;
		}
		// The WebView is torn down before super.onDestroy so that its resources are released with
		// the screen.
		webview_push.removeAllViews();
		webview_push.destroy();

		AppManager.getInstance().killActivity(YaoQing_WebActivity.this);
        super.onDestroy();

    }

    @Override
	public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_exit:
				AppManager.getInstance().killActivity(this);
                break;
        }

		
	}
}
