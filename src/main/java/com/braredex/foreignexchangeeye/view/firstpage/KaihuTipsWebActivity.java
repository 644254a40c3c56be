/*
 * Shows a web page in an X5 web view inside a screen with a title bar, an exit button, an optional
 * share button and a network-error overlay. Callers start it through one of the newInstance
 * overloads, which put the URL, title, a page type and an optional trader code into the Intent.
 * onCreate must run initView first, then GetIntent, which reads and normalises those extras and
 * may request trader details, then initLisenter, which configures the web view, installs its
 * clients and loads the URL. The clients finish the screen with result 1201 or 1301 when a URL
 * carries a success marker, swap the title and drive the progress bar. Trader details come back on
 * the main-thread handler and rebuild the title.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.trader.TraderResponse;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.x5webview.X5WebView;
import com.google.gson.Gson;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

/**
 * Describe:图片广告进入的webView
 * <p>
 */
public class KaihuTipsWebActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Prefix for every log line from this screen. The trailing space separates it from the
     * message.
     */
    private static final String CLASS = KaihuTipsWebActivity.class.getSimpleName() + " ";
    private RelativeLayout rl_exit;
    private X5WebView x5_webView;

    private ProgressBar loadingPB;
    private LoadNoticeGroup loadNoticeGroup;

    /**
     * Title shown in the bar and also used as the share title. It may be replaced later by the
     * page's own title, the trader lookup result or a fixed string for the scan type.
     */
    private String tital;
    private String web_url;
    /**
     * One of the TYPE_ constants, or 0 when the three-argument overload was used or the extra is
     * missing.
     */
    private int type;
    private TextView tv_title;
    /**
     * Trader code from the Intent. It is set to the empty string when absent, which skips the
     * trader lookup.
     */
    private String code;
    private ImageView ivNewsShare;

    /**
     * Describe:页面类型
     * type=1001为交易商进入
     * <p>
     */
    public static final int TYPE_TRADER = 1001;
    /**
     * Of these constants, only 1001, 1002, 1003 and 1008 change behaviour inside this class. Every
     * type is echoed back in the result Intent.
     */
    public static final int TYPE_FIRST_BANNER_ADS = 1002;
    public static final int TYPE_APP_START_PAGE_ADS = 1003;
    public static final int TYPE_FIRST_BANNER_ADS_FOR_NEWS = 1004;
    public static final int TYPE_FIRST_TOP_ADS = 1005;
    public static final int TYPE_YOUHUIQUAN_JUMP_LINK = 1006;
    public static final int TYPE_TRADER_OPEN_WEBSITE = 1007;
    public static final int TYPE_SCAN_QR_WEB = 1008;
    public static final int TYPE_zhuceyaoqing = 1009;
    public static final int TYPE_vip_yaoqing = 1010;
    public static final int TYPE_tianyanzhi_yaoqing = 1011;


    /**
     * Describe:跳转到网站，若这里是交易商，则把交易商tital也传过来。
     * <p>
     */
    public static void newInstance(Context context, String web_url, String tital, int type) {
        // No "code" extra is added here, so GetIntent sets code to "" and never starts the trader
        // lookup. startActivity is used, so the result codes set later reach a caller only if it
        // launched this activity for a result itself.
        Intent intent = new Intent(context, KaihuTipsWebActivity.class);
        intent.putExtra("web_url", web_url);
        intent.putExtra("tital", tital);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    /**
     * Describe:若type=1001则，此方法有TraderCode，需要把traderCode传过来
     * <p>
     */
    public static void newInstance(Context context, String web_url, String tital, int type, String TraderCode) {
        // Only this overload passes a trader code. The lookup still runs only when type is
        // TYPE_TRADER or TYPE_FIRST_BANNER_ADS.
        Intent intent = new Intent(context, KaihuTipsWebActivity.class);
        intent.putExtra("web_url", web_url);
        intent.putExtra("tital", tital);
        intent.putExtra("type", type);
        intent.putExtra("code", TraderCode);
        context.startActivity(intent);
    }

    public static void newInstance(Context context, String web_url, String tital) {
        Intent intent = new Intent(context, KaihuTipsWebActivity.class);
        intent.putExtra("web_url", web_url);
        intent.putExtra("tital", tital);
        // Type 0 matches no constant, so the page gets no trader lookup, no share button and no
        // title prefix.
        intent.putExtra("type", 0);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        // The order below matters. GetIntent touches ivNewsShare, which initView finds, and
        // initLisenter loads web_url, which GetIntent sets.
        setContentView(R.layout.ads_webview_layout);
        initView();
        GetIntent();
        Initdata();
        initLisenter();
        // The connectivity check runs after the load has already been requested. Offline, the
        // error overlay covers the page; otherwise the loading notice starts and onProgressChanged
        // hides it at 100.
        if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
            page_net_error.setVisibility(View.VISIBLE);
        } else {
            loadNoticeGroup.loadStart();
        }
    }

    private void GetIntent() {
        tital = getIntent().getStringExtra("tital");
        web_url = getIntent().getStringExtra("web_url");
        type = getIntent().getIntExtra("type", 0);
        code = getIntent().getStringExtra("code");
        // Null extras become empty strings, so the later startsWith and equals calls never run on
        // null.
        if (code == null) code = "";
        if (tital == null) tital = "";
        if (web_url == null) web_url = "";
        if (!web_url.startsWith("http")) {
            web_url = "https://" + web_url;
        }
        // The reply arrives on handler as message what 1 and replaces the title.
        if ((type == KaihuTipsWebActivity.TYPE_TRADER || type == KaihuTipsWebActivity.TYPE_FIRST_BANNER_ADS) && !TextUtils.isEmpty(code)) {
            // 加载交易商详情
            TraderController.GetSpecifiedTrader(code, handler, 1);
        }
        // The share button is shown only for start-page ads and stays hidden for every other type.
        if (type == KaihuTipsWebActivity.TYPE_APP_START_PAGE_ADS) {
            ivNewsShare.setVisibility(View.VISIBLE);
        }


    }

    private void Initdata() {
        tv_title.setText(tital);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
        // The web view's child views are removed and the view is destroyed after the activity's
        // own teardown, so its resources are released with the screen.
        if (x5_webView != null) {
            x5_webView.removeAllViews();
            x5_webView.destroy();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Overlay shown when the main page fails or the device is offline. Tapping it retries the
     * load.
     */
    private View page_net_error;

    private void initView() {
        loadNoticeGroup = (LoadNoticeGroup) findViewById(R.id.web_loading);
        ivNewsShare = (ImageView) findViewById(R.id.iv_news_share);
        ivNewsShare.setOnClickListener(this);
        page_net_error = findViewById(R.id.page_net_error);
        page_net_error.setOnClickListener(this);
        x5_webView = (X5WebView) findViewById(R.id.x5_webView);
        loadingPB = (ProgressBar) findViewById(R.id.loadingPB);
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);

        // The exit area simply finishes the activity and sets no result.
        rl_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_title);


    }

    private void initLisenter() {
        WebSettings webSettings = x5_webView.getSettings();
//          获取默认的 userangent
        String oldUA = webSettings.getUserAgentString();
// 拼接自己的 userangent
        String newUA = String.format("%s %s", oldUA, "BRAREDEX-BIB-ANDROID");
        String TYQ = String.format("%s %s", newUA, "BRAREDEX-TYQ-ANDROID");//添加天眼圈标记
        webSettings.setUserAgentString(newUA);
//          设置 webview 的 userangent
        webSettings.setUserAgentString(TYQ);
        Logx.i(CLASS + "oldUA==" + oldUA);
        webSettings.setUserAgentString(TYQ);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许混合内容
            webSettings.setMixedContentMode(0);
        }

        x5_webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口
        x5_webView.getSettings().setJavaScriptEnabled(true);
        x5_webView.getSettings().setBuiltInZoomControls(true);
        x5_webView.getSettings().setDisplayZoomControls(true); //显示webview缩放按钮
        x5_webView.getSettings().setUseWideViewPort(true); // 适应分辨率
        x5_webView.getSettings().setLoadWithOverviewMode(true);
        x5_webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        x5_webView.getSettings().setGeolocationEnabled(true);
        x5_webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        x5_webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
//        设置支持Dom存储
        x5_webView.getSettings().setDomStorageEnabled(true);

        // This method also runs again on each retry from the error overlay, which reapplies the
        // settings, installs new clients and reloads.
        x5_webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                super.onReceivedHttpError(view, request, response);
                int statusCode = response.getStatusCode();// 返回的状态码 404-页面没找到，500-服务器内部错误
                Logx.e(CLASS + "onReceivedHttpError statusCode = " + statusCode + " request=" + request.getUrl());
                // Only the exact initial URL counts, and only for status 404 or 500. Sub-resources
                // and pages reached later never show the overlay, and a request URL that differs
                // in form, for example by a trailing slash, does not match.
                if (web_url.equals(String.valueOf(request.getUrl())) && (404 == statusCode || 500 == statusCode)) {
                    page_net_error.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logx.e(CLASS + "onReceivedError errorCode = " + errorCode + " description=" + description + " failingUrl=" + failingUrl);
                super.onReceivedError(view, errorCode, description, failingUrl);
                //ERROR_HOST_LOOKUP	-2	服务器或代理主机名查找失败
                //ERROR_CONNECT	-6	连接服务器失败
                //ERROR_TIMEOUT	-8	连接超时
                if (web_url.equals(failingUrl) && (WebViewClient.ERROR_HOST_LOOKUP == errorCode || WebViewClient.ERROR_CONNECT == errorCode || WebViewClient.ERROR_TIMEOUT == errorCode)) {
                    page_net_error.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logx.d(CLASS + "shouldOverrideUrlLoading url =" + url);
                // URLs with this scheme prefix are swallowed. Returning true means nothing is
                // loaded or opened.
                if (web_url != null && url.startsWith("baidubox")) {
                    return true;
                }
                if (url.contains("#goToAppTrader")) {
                    String[] split = url.split("\\?");
                    String[] split2 = split.length > 1 ? split[1].split("&") : new String[0];
                    String[] split3 = split2.length > 0 ? split2[0].split("=") : new String[0];
                    String traderCode = split3.length > 1 ? split3[1] : "";
                    if (traderCode.length() > 0) {
                        BasicUtils.Myonclick(KaihuTipsWebActivity.this, traderCode, MergeTraderActivity.class);
                        return true;
                    }
                }

                // A URL with a success marker ends the screen with 1201 or 1301, plus isSuccess
                // and type. Any other URL is loaded in this same view, and returning true keeps
                // every link inside the app.
                if (url != null && url.contains("kaihutishiSuccess")) {
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess", true);
                    intent.putExtra("type", type);
                    setResult(1201, intent);
                    finish();
                } else if (url != null && url.contains("gwopenwebsiteSuccess")) {
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess", true);
                    intent.putExtra("type", type);
                    setResult(1301, intent);
                    finish();
                } else
                    view.loadUrl(url);
                return true;
            }


            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                Logx.e(CLASS + "onReceivedSslError getPrimaryError=" + sslError.getPrimaryError());
                // Cancelling stops any page with a certificate error from loading, and the user is
                // not asked whether to continue.
                sslErrorHandler.cancel();
            }

            // The marker checks are repeated in the page callbacks because loadUrl from the app
            // does not pass through shouldOverrideUrlLoading. A marker in the initial URL or in a
            // redirect still ends the screen this way.
            @Override
            public void onPageFinished(WebView webView, String url) {
                Logx.d(CLASS + "onPageFinished url =" + url);
                super.onPageFinished(webView, url);
                if (url != null && url.contains("kaihutishiSuccess")) {
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess", true);
                    intent.putExtra("type", type);
                    setResult(1201, intent);
                    finish();
                } else if (url != null && url.contains("gwopenwebsiteSuccess")) {
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess", true);
                    intent.putExtra("type", type);
                    setResult(1301, intent);
                    finish();
                }


            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                Logx.d(CLASS + "onPageStarted url =" + url);
                super.onPageStarted(webView, url, bitmap);
                if (url != null && url.contains("kaihutishiSuccess")) {
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess", true);
                    intent.putExtra("type", type);
                    setResult(1201, intent);
                    finish();
                } else if (url != null && url.contains("gwopenwebsiteSuccess")) {
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess", true);
                    intent.putExtra("type", type);
                    setResult(1301, intent);
                    finish();
                }
            }
        });
        x5_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsConfirm(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                Logx.d(CLASS + "onReceivedTitle Title =" + title);
                // The page's own title is used only when the caller supplied none. Titles that
                // start with "http" look like URLs and are skipped. For start-page ads, a title
                // such as "Promo" is stored as "外汇天眼: Promo" for sharing, but the bar is not
                // updated.
                if (TextUtils.isEmpty(tital)) {
                    if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                        if (type == KaihuTipsWebActivity.TYPE_APP_START_PAGE_ADS) {
                            tital = "外汇天眼: " + title;
                        } else {
                            tv_title.setText(title);
                            tital = title;
                        }

                    }
                }
                // The scan type always shows a fixed string resource, overriding whatever title
                // was set before.
                if (type == KaihuTipsWebActivity.TYPE_SCAN_QR_WEB) {
                    if (!MyApplication.getInstance().getString(R.string._897b3dc416d78efc).equals(tital)) {
                        tital = MyApplication.getInstance().getString(R.string._897b3dc416d78efc);
                        tv_title.setText(tital);
                    }
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !TextUtils.isEmpty(title)) {
                    if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                    }
                }
                super.onReceivedTitle(webView, title);
            }


            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                Logx.d(CLASS + "onProgressChanged newProgress =" + newProgress);
                // The bar and notice are restarted only when a new load begins while the bar is
                // hidden. For example, progress 30 shows them, 70 only moves the bar, and 100
                // hides both.
                if (newProgress < 100 && loadingPB.getVisibility() != View.VISIBLE) {
                    loadingPB.setVisibility(View.VISIBLE);
                    loadNoticeGroup.loadStart();
                }
                if (newProgress == 100) {
                    loadingPB.setVisibility(View.GONE);
                    loadNoticeGroup.hide();
                }
                loadingPB.setProgress(newProgress);//设置进度值
                super.onProgressChanged(webView, newProgress);
            }
        });

        // Loads the URL normalised in GetIntent.
        x5_webView.loadUrl(web_url);
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // From API 11 on, onResume is called directly. Older versions reach it by reflection, and
        // any failure there is printed and ignored.
        if (x5_webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                x5_webView.onResume();
            } else {
                try {
                    x5_webView.getClass().getMethod("onResume").invoke(x5_webView, (Object[]) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onResume();
    }


    /**
     * Bound to the main looper, so the title changes in handleMessage run on the UI thread.
     * Message 1 carries the JSON text from the trader lookup.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        String result = msg.obj.toString();
                        Logx.d(CLASS + "获取交易商详情:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        // The payload sits under the "Content" key as a JSON string and is parsed
                        // into TraderResponse. A missing key or bad JSON lands in the catch, and
                        // the title stays unchanged.
                        String content = jsonObject.getString("Content");
                        TraderResponse traderResponse = gson.fromJson(content, TraderResponse.class);
                        if (traderResponse != null && traderResponse.isSucceed() && traderResponse.getResult() != null) {
                            if (traderResponse.getResult().getTraderCode() != null) {
                                // For example, English name "ABC" with Chinese name "艾" gives
                                // "ABC艾·广告". An empty Chinese name, or the literal text "null",
                                // gives "ABC·广告".
                                if (!TextUtils.isEmpty(traderResponse.getResult().getChineseName()) && !"null".equals(traderResponse.getResult().getChineseName())) {
                                    tital = traderResponse.getResult().getEnglishName() + traderResponse.getResult().getChineseName() + "·广告";
                                } else {
                                    tital = traderResponse.getResult().getEnglishName() + "·广告";
                                }
                                tv_title.setText(tital);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Declared after the handler, but both are instance fields, so gson is set before any message
     * can arrive.
     */
    private Gson gson = new Gson();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_news_share:
                // Sharing is blocked with a toast when offline or when BasicUtils.isApp reports
                // true. Otherwise it shares the current title and the normalised URL.
                if (!NetworkUtil.isNetworkConnected(this)) {
                    DUtils.toastShow(R.string.wangluotishi);
                    return;
                } else if (BasicUtils.isApp(MyApplication.getContext())) {
                    DUtils.toastShow(R.string._017106);
                    return;
                }
                TraderController.shareMethod(this, tital, web_url, null, null);
                break;
            case R.id.page_net_error:
                // A retry happens only when the device is online. The whole web setup reruns and
                // the overlay is hidden one second later through the handler; offline taps do
                // nothing, and the overlay stays.
                if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                    initLisenter();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            page_net_error.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
                break;
        }

    }
}
