/*
 * Shows a notice in a dialog anchored to the bottom of the screen. A JSON string supplies a title
 * and an HTML body, and the body is rendered in an X5 WebView. The dialog shows itself only once
 * that page reports 100% progress, with the WebView first set to 330 dp. After that, each layout
 * pass compares the page's content height with the current height and, through a 50 ms delayed
 * main-thread message, grows the WebView toward that content height. The fields progress and
 * mWebViewHeight carry this state between the progress callback, the layout listener and the
 * handler.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.BitEntity;
import com.google.gson.Gson;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.util.Logx;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.regex.Pattern;

public class BitNoticeDialog extends Dialog {
	private final String CLASS = BitNoticeDialog.class.getSimpleName() + " ";
	private WebView x5_webView;
	private Context mContext;
	private Gson gson = new Gson();
	private String my_Color;
	private String my_Color_2;
	private String my_Color_3;
	private TextView btn_confirm;
	private TextView dialog_title;
	private ImageView exit;
	/**
	 * Message code used only between the layout listener, which posts it with the wanted height in
	 * arg1, and the handler, which applies it.
	 */
	private static final int MSG_ADJUST_HEIGHT = 17;
	private int mScreenWidth = 0;
	private int mScreenHeight = 0;
	/**
	 * Current WebView height in dp, not pixels; reset to 330 when the page first completes before
	 * showing, and afterwards raised only by the handler.
	 */
	private int mWebViewHeight = 330;
	/**
	 * Written only with the value 100, so once any load completes it stays 100; showBottom and the
	 * layout listener both wait for it.
	 */
	private int progress = 0;
	public static final String split = "\r\n";
	public static final Pattern p1 = Pattern.compile(split);


	/**
	 * Bound to the main looper so the layout-param change runs on the UI thread whichever thread
	 * sends the message.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			try {
				if (msg.what == MSG_ADJUST_HEIGHT) {
					// arg1 is in dp and is applied only if its pixel size is below the screen
					// height, e.g. 500 dp at density 2 is 1000 px and needs a screen taller than
					// 1000 px.
					if (msg.arg1 > 0 && FunctionHelper.dp2pxInt(msg.arg1) < mScreenHeight) {
						FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) x5_webView.getLayoutParams();
						params.height = FunctionHelper.dp2pxInt(msg.arg1);
						mWebViewHeight = msg.arg1;
						x5_webView.setLayoutParams(params);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};



	/**
	 * Uses the from_bottom_dialog style; all view and WebView setup happens in the two-argument
	 * constructor.
	 */
	public BitNoticeDialog(Context context) {
		this(context, R.style.from_bottom_dialog);
	}

	public void setMenuListener(View.OnClickListener menuListener) {
		if (btn_confirm != null)
			btn_confirm.setOnClickListener(menuListener);
	}
	/**
	 * An overload taking String, so a String argument selects it and sets the layout's title
	 * TextView rather than the window title.
	 */
	public void setTitle(String title){
		if (dialog_title != null)
			dialog_title.setText(title);
	}
	
	/**
	 * The argument is a JSON body parsed as BitEntity, not a URL. A non-empty title is applied
	 * first. The content is then loaded unless it is empty or the same as the last content loaded.
	 * Any parse failure or missing nested object lands in the catch and leaves the dialog as it
	 * was.
	 */
	public void setNoticeContent(String url) {
         try {
			 Logx.i(CLASS + "跳转 特别提示 " + url);
			 BitEntity dataBean = new Gson().fromJson(url, BitEntity.class);
			 if (dataBean.isSuccess()) {
				 if (dataBean != null) {
					 if (dataBean.getData()!=null){
						 if (!TextUtils.isEmpty(dataBean.getData().getResult().getTitle())) {
							 setTitle(dataBean.getData().getResult().getTitle());
						 }
					 }

				 }
			 }
			 if (!dataBean.isSuccess()) return;
			 String content = dataBean.getData().getResult().getContent();
			 if (TextUtils.isEmpty(content)) return;
			 // Skipping identical content avoids reloading the page and re-running the show and
			 // resize callbacks.
			 if (content.equals(mDataString)) return;
			 mDataString = content;
			 // loadData treats the text as URL-encoded, so '%' is escaped before '#'. Reversing
			 // the order would turn the %23 from '#' into %2523. Without the '#' escape, the rest
			 // of the page would be read as a fragment. For example, "50% #1" becomes "50%25
			 // %231".
			 x5_webView.loadData(mDataString.replace("%", "%25").replace("#", "%23"), "text/html; charset=UTF-8", null);
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
	}

	/**
	 * Last HTML body passed to loadData, compared against in setNoticeContent.
	 */
	private String mDataString;

	public BitNoticeDialog(Context context, int themeResId) {
		super(context, themeResId);
		mContext = context;
		// Screen size in pixels is read once here and later used as the upper bound for resizing.
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;

		setContentView(R.layout.exit_dialog_bit);
		dialog_title = (TextView)findViewById(R.id.dialog_title);
		x5_webView = (WebView) findViewById(R.id.webview_all_tips);
		exit = (ImageView)findViewById(R.id.im_cancel);
		btn_confirm = (TextView) findViewById(R.id.btn_confirm);
		btn_confirm.setText("去看看");
		exit.setOnClickListener(dismissClickListener);
		setCanceledOnTouchOutside(true);
		String oldUA = x5_webView.getSettings().getUserAgentString();
		final String newUA = "BRAREDEX-BIB-ANDROID";
		final String newUA2 = String.format("%s %s", oldUA, newUA);
		String systemUserAgentSuffix = String.format("%s %s", newUA2, "BRAREDEX-TYQ-ANDROID");
		x5_webView.getSettings().setUserAgentString(newUA2);
		x5_webView.getSettings().setUserAgentString(systemUserAgentSuffix);
		Logx.i(CLASS + "oldUA==" + oldUA);
		// The last call wins: the agent sent is the original string followed by "
		// BRAREDEX-BIB-ANDROID".
		x5_webView.getSettings().setUserAgentString(newUA2);
		//如果是加载https和http混合的站点，必须开启混合模式
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			x5_webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		x5_webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        x5_webView.getSettings().setJavaScriptEnabled(true);
		x5_webView.getSettings().setBuiltInZoomControls(true);// 开启缩放
        x5_webView.getSettings().setDisplayZoomControls(false); // 隐藏webview缩放按钮
        x5_webView.getSettings().setUseWideViewPort(true); // 支持双击缩放
		x5_webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        x5_webView.getSettings().setGeolocationEnabled(true);
        x5_webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        x5_webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//开启缓存
        x5_webView.getSettings().setDomStorageEnabled(true);
        x5_webView.getSettings().setDefaultTextEncodingName("UTF-8");
        //适应手机屏幕，视图适配手机屏幕，否则加载页面是可左右移动的状态
        x5_webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		x5_webView.setVerticalScrollBarEnabled(false);
        x5_webView.setVerticalScrollbarOverlay(false);
		x5_webView.setHorizontalScrollBarEnabled(false);
		x5_webView.setHorizontalScrollbarOverlay(false);

		// Links clicked in the page load in this same WebView, because loadUrl is called and true
		// is returned. Certificate errors cancel the load.
		x5_webView.setWebViewClient(new WebViewClient(){
			@Override
			public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
				super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
				int statusCode = webResourceResponse.getStatusCode();
				Logx.e(CLASS + "onReceivedHttpError statusCode = " + statusCode + " request=" + webResourceRequest.getUrl());
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Logx.e(CLASS + "onReceivedError errorCode = " + errorCode + " description=" + description + " failingUrl=" + failingUrl);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Logx.d(CLASS + "shouldOverrideUrlLoading url =" + url);
				view.loadUrl(url);
				return true;
			}
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				Logx.e(CLASS + "onReceivedSslError getPrimaryError=" + error.getPrimaryError());
				handler.cancel();// 证书无效时停止加载
			}

			@Override
			public void onPageFinished(WebView webView, String s) {
				Logx.d(CLASS + "onPageFinished url =" + s);
				super.onPageFinished(webView, s);
			}

			@Override
			public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
				Logx.d(CLASS + "onPageStarted url =" + s);
				super.onPageStarted(webView, s, bitmap);
			}
		});
		// The progress callback here is what first shows the dialog.
		x5_webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
				// 对话框
				return super.onJsConfirm(webView, s, s1, jsResult);
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				// 警告框
				return super.onJsAlert(null, url, message, result);
			}

			@Override
			public void onReceivedTitle(WebView view, String Title) {
				Logx.d(CLASS + "onReceivedTitle Title =" + Title);
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !TextUtils.isEmpty(Title) && !Title.contains("404") && !Title.contains("500")) {
					Title.contains("Error");
				}
				super.onReceivedTitle(view, Title);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				Logx.d(CLASS + "onProgressChanged newProgress =" + newProgress);
				super.onProgressChanged(view, newProgress);
				// 100 can be reported more than once. The height reset and show happen only while
				// the dialog is not yet showing.
				if (newProgress == 100) {
					progress = newProgress;
					if (!isShowing()) {
						FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) x5_webView.getLayoutParams();
						params.height = FunctionHelper.dp2pxInt(330);
						mWebViewHeight = 330;
						x5_webView.setLayoutParams(params);
						// Shows now, because progress was set to 100 just above.
						showBottom();
					}
					Logx.d(CLASS + "onProgressChanged getMeasuredHeight ="+x5_webView.getMeasuredHeight() + " getContentHeight=" + x5_webView.getContentHeight() + " getScaleY=" + x5_webView.getScaleY());
				}
			}
		});
		// Runs on every layout pass. It requests a resize only while the dialog is showing, the
		// page is fully loaded, the content height is between 1 and 639 (treated as dp) and that
		// height exceeds the current one. For example, with the height at 330 and content at 420,
		// arg1 420 is posted and the handler sets 420 dp. The next pass then sees 420 and posts
		// nothing more unless the content grows.
		x5_webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Logx.d(CLASS + "cotent.getHeight()===" + x5_webView.getHeight());
				Logx.d(CLASS + "cotent.getContentHeight()===" + x5_webView.getContentHeight());
				Logx.d(CLASS + "cotent.getMeasuredHeight()===" + x5_webView.getMeasuredHeight());
				int newHeight = x5_webView.getContentHeight();
				if (isShowing() && progress == 100 && newHeight > 0 && newHeight < 640 && mWebViewHeight < newHeight) {
					Message msg = handler.obtainMessage(MSG_ADJUST_HEIGHT);
					msg.arg1 = newHeight;
					// mWebViewHeight changes only when the handler runs, so passes within the 50
					// ms delay may queue several messages. Each one is checked again against the
					// screen height.
					handler.sendMessageDelayed(msg, 50);
				}
			}
		});
	}

	private final DialogInterface.OnDismissListener mOnDismissListener = new OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {

		}
	};



	@Override
	public void show() {
		try {
			// Returns silently if there is no context or the activity is finishing. The context is
			// cast to Activity, and a non-Activity context throws inside this try and is caught
			// below.
			if (mContext == null || ((Activity) mContext).isFinishing()) return;
			super.show();
			// Attributes are set after super.show() so they apply to the created window: bottom
			// gravity, full width, wrap-content height, and decor padding removed so the dialog
			// reaches the screen edges.
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.gravity = Gravity.BOTTOM;// 底部对齐
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			getWindow().getDecorView().setPadding(0, 0, 0, 0);// 消除边距
			getWindow().setAttributes(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Does nothing if already showing or if no page has finished loading. The progress callback
	 * calls it again once loading completes.
	 */
	public void showBottom() {
		if (isShowing()) {
			return;
		}
		if (progress == 100) {
			show();
		}
	}
	
	private final View.OnClickListener dismissClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};


	/**
	 * Returns the start colour as last passed to setColor, which may be empty.
	 */
	public String getColor() {
		return my_Color;
	}

	/**
	 * If either gradient end is empty, the single colour fills both stops for a flat background.
	 * Otherwise a left-to-right gradient runs from start to end. Both cases use a 15 px corner
	 * radius and replace the TOP_BOTTOM orientation given at construction. Every colour used must
	 * be a string Color.parseColor accepts, such as "#FF8800".
	 */
	public void setColor(String startColor, String endColor,String signleColor) {
		this.my_Color = startColor;
		this.my_Color_2 = endColor;
		this.my_Color_3=signleColor;
		if (TextUtils.isEmpty(startColor)|| TextUtils.isEmpty(endColor)) {
			// 创建一个 GradientDrawable 对象并传入颜色数组
			int[] colors = new int[]{Color.parseColor(my_Color_3), Color.parseColor(my_Color_3)};
			GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
			gradientDrawable.setCornerRadius(15); // 设置圆角半径
			gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT); // 设置渐变类型
			gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT); // 设置渐变方向
			btn_confirm.setBackground(gradientDrawable);
		} else {
			int[] colors = new int[]{Color.parseColor(my_Color), Color.parseColor(my_Color_2)};
			GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
			gradientDrawable.setCornerRadius(15); // 设置圆角半径
			gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT); // 设置渐变类型
			gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT); // 设置渐变方向
			btn_confirm.setBackground(gradientDrawable);
		}
	}
}
