/*
 * Shows a trader's VR web page in a WebView, with a cover image, a country flag and a loading
 * overlay that stays until the page is ready. The static newInstance overloads add a languageCode
 * query parameter to the URL, put the values into Intent extras and start the activity. onCreate
 * reads those extras and fills the header. When a trader code is present, it also asks
 * TraderController for trader details, and the reply comes back through the main-thread handler.
 * The overlay is hidden only after two signals: the load progress reaching 100 and the page
 * calling CompletedLoad through the "VR" JavaScript bridge. Open-account URLs end the activity
 * with a 1201 or 1301 result.
 */
package com.braredex.foreignexchangeeye.view.vr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.BaseAppCompatActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GetTraderVRListBean;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GetTraderVRListBean.ContentBean.ResultBean.ItemsBean;
import com.braredex.foreignexchangeeye.entity.trader.TraderResponse;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst.ContentBean.ResultBean.TraderBean;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.google.gson.Gson;
import com.libs.view.optional.anaother.DrawHelper;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.ConfirmDialog;

/**
 * VR
 */

public class VRWebActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Log tag with a trailing space, put in front of every Logx message in this class.
     */
    private static final String CLASS = VRWebActivity.class.getSimpleName()+" ";
    /**
     * Header title and share title. It stays empty unless setTraderData builds it from a trader
     * bean, either from the Intent extra or from the async detail reply.
     */
    private String tital = "";
    public static final String INTENT_TRADER_DETAIL = "trader_detail";// 交易商详情页实体类
    public static final String INTENT_TRADER_traderM1 = "trader_detail_traderM1";
    public static final String INTENT_COVER_IMG = "cover_img";//图片地址
    public static final String INTENT_VR_BEAN = "vr_bean";// VR实体类
    public static final String INTENT_COUNTRY_NAME = "country_name";// 国家名
    public static final String INTENT_COUNTRY_FLAG = "country_flag";// 国旗

    // 传入的id
    public static final String INTENT_TRADER_CODE = "trader_code";
    public static final String INTENT_URL = "web_url";
    public static ConfirmDialog confirmDialog;
    private String code;
    private String web_url;
    private String cover_img_url;
    private String countryName = "";
    private String countryFlag;
    private Gson gson = new Gson();
    private RelativeLayout rl_exit;
    private TextView tv_title;
    private ImageView ivNewsShare;
    /**
     * Compared against 1201 and 1301 in the open-account handling. With any other value those
     * branches do nothing and the activity stays open.
     */
    private int requestCode = 0;
    private Context mContext = this;

    private WebView x5_webView;
    private View page_net_error;
    private ProgressBar loadingPB;

    /**
     * Screen size captured in onCreate, used only when scaling the cover bitmap in initdata.
     */
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    /**
     * The two flags together decide when the loading overlay is hidden. They are volatile because
     * CompletedLoad runs on the WebView's JavaScript bridge thread, while onProgressChanged runs
     * on the UI thread.
     */
    private volatile boolean firstLoadFinish = false;
    private volatile boolean firstRenderFinish = false; // 首次渲染完成
    private ImageView iv_cover;
    private ImageView iv_vr_country_icon;
    private ImageView iv_vr_trader_icon;
    private ImageView vr_loading_animation;
    private View vr_loading_animation_FrameLayout;
    private GetTraderVRListBean.ContentBean.ResultBean.ItemsBean itemsBean;
    /**
     * Echoed back as the "type" extra in the open-account result Intent.
     */
    private int type;//标志值
    /**
     * Limits vibrator() to a single vibration per activity instance, however many times the page
     * reports CompletedLoad.
     */
    private boolean isVibrator = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, false);
        setContentView(R.layout.vr_webview_layout);
        // initView must run before parseIntent, because parseIntent and setTraderData write into
        // the flag and title views. initdata then reads the title and cover URL that parseIntent
        // normalized. initWebSetting installs the clients and JS bridge before checkNetWork starts
        // the first load.
        initView();
        parseIntent();
        initdata();
        initWebSetting();

        checkNetWork();
    }

    private void checkNetWork() {
        // When offline, the error page is shown and nothing is loaded. Tapping that page retries
        // through onClick.
        if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
            page_net_error.setVisibility(View.VISIBLE);
            return;
        }
        loadUrl();
    }

    private void loadUrl() {
        x5_webView.loadUrl(web_url);
    }

    private void parseIntent() {
        // Extras are read raw here; the null ones are normalized to empty strings further down.
        countryName = getIntent().getStringExtra(INTENT_COUNTRY_NAME);
        web_url = getIntent().getStringExtra(INTENT_URL);
        code = getIntent().getStringExtra(INTENT_TRADER_CODE);
        cover_img_url = getIntent().getStringExtra(INTENT_COVER_IMG);
        countryFlag = getIntent().getStringExtra(INTENT_COUNTRY_FLAG);
        try {
            // Each bean cast sits in its own try, so a missing or mistyped extra is logged and
            // skipped without affecting the other bean or the string extras.
            TraderBean traderBeanextra = (TraderBean) getIntent()
                    .getSerializableExtra(INTENT_TRADER_DETAIL);
            if (null != traderBeanextra) {
                setTraderData(traderBeanextra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ItemsBean vrbeanextra = (ItemsBean) getIntent()
                    .getSerializableExtra(INTENT_VR_BEAN);
            if (null != vrbeanextra) {
                setVRBeanData(vrbeanextra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            // 国旗
            if(!TextUtils.isEmpty(countryFlag)){
                // This runs after setVRBeanData and targets the same ImageView. Glide cancels the
                // earlier request on that view, so the flag extra wins when both are present.
                GlideApp.with(mContext).load(countryFlag).placeholder(R.mipmap.default_ensign).error(R.mipmap.default_ensign).into(iv_vr_country_icon);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Normalizing to "" matters because web_url is later used with startsWith and equals,
        // including inside the WebViewClient callbacks.
        if (code == null)
            code = "";
        if (tital == null)
            tital = "";
        if (web_url == null)
            web_url = "";
        if (!web_url.startsWith("http")) {
            web_url = "https://" + web_url;
        }

        if (cover_img_url == null)
            cover_img_url = "";
        // The reply arrives asynchronously as message what == 1 on handler, and may replace the
        // title set from the extras.
        if (!TextUtils.isEmpty(code)) {// 获取交易商信息
            TraderController.GetTraderDetailPagePart1(code, handler, 1);
        }
    }

    private void initdata() {
        // At this point the title comes only from a trader bean extra, if one was passed;
        // otherwise it is empty until the detail reply lands.
        tv_title.setText(tital);
        // 封面
        if (!TextUtils.isEmpty(cover_img_url)) {
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(cover_img_url)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            try {
                                // The bitmap is scaled against the screen height and width
                                // captured in onCreate. If scaling throws, the exception is only
                                // printed and the cover stays empty.
                                iv_cover.setImageBitmap(DrawHelper.scaleBitmap(resource, mScreenHeight, mScreenWidth, true));
                            } catch ( Exception e ) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity is removed from AppManager's list first. The WebView's child views are
        // removed before destroy is called.
        AppManager.getInstance().killActivity(this);
        if (x5_webView != null) {
            x5_webView.removeAllViews();
            x5_webView.destroy();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void initView() {
        iv_cover = findViewById(R.id.iv_cover);
        iv_vr_trader_icon = findViewById(R.id.iv_vr_trader_icon);
        iv_vr_country_icon = findViewById(R.id.iv_vr_country_icon);
        vr_loading_animation_FrameLayout = findViewById(R.id.vr_loading_animation_FrameLayout);
        vr_loading_animation = findViewById(R.id.vr_loading_animation);
        ((AnimationDrawable)vr_loading_animation.getDrawable()).start();

        ivNewsShare = findViewById(R.id.iv_news_share);
        ivNewsShare.setOnClickListener(this);
        page_net_error = findViewById(R.id.page_net_error);
        page_net_error.setOnClickListener(this);
        x5_webView = findViewById(R.id.x5_webView);
        loadingPB = findViewById(R.id.loadingPB);
        // The bar starts at 0; onProgressChanged both shows it and advances it.
        loadingPB.setProgress(0);
        rl_exit = findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = findViewById(R.id.tv_title);
    }

    @SuppressWarnings("deprecation")
    private void initWebSetting() {
        WebSettings webSetting = x5_webView.getSettings();
        String sysDefUA = webSetting.getUserAgentString();
        // The two tokens are chained onto the platform default. The second setUserAgentString
        // replaces the first, so the final agent is the default followed by "BRAREDEX-BIB-ANDROID
        // BRAREDEX-TYQ-ANDROID".
        String bibUA = String.format("%s %s", sysDefUA, "BRAREDEX-BIB-ANDROID");
        String traderUA = String.format("%s %s", bibUA, "BRAREDEX-TYQ-ANDROID");

        webSetting.setUserAgentString(bibUA);
        webSetting.setUserAgentString(traderUA);
        // MIXED_CONTENT_COMPATIBILITY_MODE exists only from API 21, so older devices keep the
        // platform default mixed-content behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        x5_webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        x5_webView.getSettings().setJavaScriptEnabled(true); // 启用js
        x5_webView.getSettings().setBuiltInZoomControls(true); // 显示放大缩小
        x5_webView.getSettings().setDisplayZoomControls(true);
        x5_webView.getSettings().setUseWideViewPort(true);
        x5_webView.getSettings().setLoadWithOverviewMode(true);
        x5_webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        x5_webView.getSettings().setGeolocationEnabled(true);//启用地理定位
        x5_webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); //设置可以弹框
        // LOAD_NO_CACHE makes every load fetch from the network rather than the WebView cache.
        x5_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //不读取缓存
        x5_webView.getSettings().setDomStorageEnabled(true);// 启用本地存储

        x5_webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                int statusCode = errorResponse.getStatusCode();
                Logx.e(CLASS + "onReceivedHttpError statusCode = " + statusCode + " request=" + request.getUrl());
                // Only an exact string match with the main page URL counts, so HTTP errors on
                // images or scripts never show the error page. Only 404 and 500 statuses trigger
                // it.
                if (web_url.equals(request.getUrl().toString())) {
                    if (404 == statusCode || 500 == statusCode) {
                        page_net_error.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logx.e(CLASS + "onReceivedError errorCode = " + errorCode + " description=" + description + " failingUrl=" + failingUrl);
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (web_url.equals(failingUrl)) {
                    // These error constants are inherited from WebViewClient. Other error codes,
                    // or failures on other URLs, leave the page as it is.
                    if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
                        page_net_error.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logx.d(CLASS + "shouldOverrideUrlLoading url =" + url);
                // A URL with this prefix lands in the empty branch and, since the method returns
                // true at the end, is neither loaded nor handled.
                if (web_url != null && url.startsWith("baidubox")) {

                } else {
                    // For example, "...?code=123&x=1#goToAppTrader" splits to
                    // "code=123&x=1#goToAppTrader"; the first pair "code=123" gives traderCode
                    // "123". Only the first query pair is read, whatever its name, and an empty
                    // value falls through to the checks below.
                    if (url.contains("#goToAppTrader")) {
                        // 跳转到相应交易商主页
                        String[] query = url.split("\\?");
                        String[] pair = query.length > 1 ? query[1].split("&")[0].split("=") : new String[0];
                        String traderCode = pair.length > 1 ? pair[1] : "";
                        if (traderCode.length() > 0) {
                            BasicUtils.Myonclick(VRWebActivity.this, traderCode,
                                    MergeTraderActivity.class);
                            return true;
                        }
                    }
                    // The same open-account check also appears in onPageStarted and
                    // onPageFinished, so whichever callback first sees such a URL sets the result
                    // and finishes.
                    if (url != null && (url.contains("#openaccount") || url.contains("gwopenwebsiteSuccess"))) {// 开户
                        if (1201 == requestCode) {
                            Intent intent = new Intent();
                            intent.putExtra("isSuccess", true);
                            intent.putExtra("type", type);
                            setResult(1201, intent);
                            finish();
                        } else if (1301 == requestCode) {
                            Intent intent = new Intent();
                            intent.putExtra("isSuccess", true);
                            intent.putExtra("type", type);
                            setResult(1301, intent);
                            finish();
                        }
                    } else {
                        // Any other URL is loaded in this same WebView. Returning true afterwards
                        // stops the system from also handling the navigation.
                        view.loadUrl(url);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Logx.e(CLASS + "onReceivedSslError getPrimaryError=" + error.getPrimaryError());
                // Every SSL error cancels the load; there is no path that proceeds past a
                // certificate problem.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logx.d(CLASS + "onPageFinished url =" + url);
                super.onPageFinished(view, url);

                if (url != null && (url.contains("#openaccount") || url.contains("gwopenwebsiteSuccess"))) {// 开户
                    if (1201 == requestCode) {
                        Intent intent = new Intent();
                        intent.putExtra("isSuccess", true);
                        intent.putExtra("type", type);
                        setResult(1201, intent);
                        finish();
                    } else if (1301 == requestCode) {
                        Intent intent = new Intent();
                        intent.putExtra("isSuccess", true);
                        intent.putExtra("type", type);
                        setResult(1301, intent);
                        finish();
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logx.d(CLASS + "onPageStarted url =" + url);
                super.onPageStarted(view, url, favicon);
                if (url != null && (url.contains("#openaccount") || url.contains("gwopenwebsiteSuccess"))) {// 开户
                    if (1201 == requestCode) {
                        Intent intent = new Intent();
                        intent.putExtra("isSuccess", true);
                        intent.putExtra("type", type);
                        setResult(1201, intent);
                        finish();
                    } else if (1301 == requestCode) {
                        Intent intent = new Intent();
                        intent.putExtra("isSuccess", true);
                        intent.putExtra("type", type);
                        setResult(1301, intent);
                        finish();
                    }
                }
            }
        });

        x5_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, final JsResult result) {
                return super.onJsConfirm(webView, url, message, result);

            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                Logx.d(CLASS + "onReceivedTitle Title =" + title);
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logx.d(CLASS + "onProgressChanged newProgress =" + newProgress);
                // Before the first full load, any progress below 100 makes the progress bar and
                // loading animation visible, in case they were hidden.
                if (!firstLoadFinish && (newProgress < 100)) {
                    if (loadingPB.getVisibility() != View.VISIBLE) {
                        loadingPB.setVisibility(View.VISIBLE);
                        vr_loading_animation.setVisibility(View.VISIBLE);
                        vr_loading_animation_FrameLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Reaching 100 marks the first load as finished. If CompletedLoad already arrived,
                // the overlay is hidden 100 ms later; otherwise CompletedLoad hides it when it
                // fires, because it checks firstLoadFinish.
                if (newProgress == 100) {
                    firstLoadFinish = true;
                    loadingPB.setProgress(newProgress);
                    // 已经开始渲染了才去掉进度条
                    if(firstRenderFinish) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    loadingPB.setVisibility(View.INVISIBLE);
                                    vr_loading_animation.setVisibility(View.INVISIBLE);
                                    vr_loading_animation_FrameLayout.setVisibility(View.INVISIBLE);
                                    iv_cover.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 100);
                    }
                }
                // Once firstLoadFinish is set, the bar's progress is no longer updated, so later
                // navigations do not move it.
                if (!firstLoadFinish) {
                    loadingPB.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // 与js交互
        x5_webView.addJavascriptInterface(new JsHandle(), "VR");
    }
    /**
     * js调用的类
     */
    public class JsHandle {

        /**
         * This runs on the JavaScript bridge thread, not the UI thread, so the view changes are
         * posted to the main-looper handler. It mirrors the progress-100 branch: whichever of the
         * two signals comes second schedules the hide.
         */
        @JavascriptInterface
        public void CompletedLoad() {
            Logx.e(CLASS + "CompletedLoad");
            firstRenderFinish = true;
            if(firstLoadFinish){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            loadingPB.setVisibility(View.INVISIBLE);
                            vr_loading_animation.setVisibility(View.INVISIBLE);
                            vr_loading_animation_FrameLayout.setVisibility(View.INVISIBLE);
                            iv_cover.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 100);
            }

            // Called on every CompletedLoad, but isVibrator lets only the first call vibrate.
            vibrator();
        }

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
        if (x5_webView != null) {
            // Before API 11, WebView.onResume was not public API, so it is called through
            // reflection instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                x5_webView.onResume();
            } else {
                try {
                    x5_webView.getClass().getMethod("onResume")
                            .invoke(x5_webView, (Object[]) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_news_share:
                // Sharing requires a connection; when offline, a toast is shown and nothing else
                // happens.
                if (!NetworkUtil.isNetworkConnected(this)) {
                    DUtils.toastShow(R.string._018004);
                    return;
                }
                // When BasicUtils.isApp reports true, only a toast is shown. Otherwise the current
                // title and web_url are passed to the share helper.
                if (BasicUtils.isApp(this)) {
                    DUtils.toastShow(R.string._017106);
                } else {
                    TraderController.shareMethod(this, tital,
                            web_url, null, null);
                }
                break;
            case R.id.page_net_error:
                // The retry reloads right away, but the error page is hidden only 1000 ms later.
                // When still offline, the error page stays and a toast is shown.
                if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                    checkNetWork();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            page_net_error.setVisibility(View.GONE);
                        }
                    }, 1000);
                } else {
                    DUtils.toastShow(R.string._018004);
                }
                break;
        }
    }

    /**
     * Builds the title from createNameCE and appends the country name after a middle dot. For
     * example, name "A" and country "B" give "A·B"; an empty country leaves just "A". Called from
     * parseIntent and from the detail-reply handler.
     */
    public void setTraderData(TraderFirst.ContentBean.ResultBean.TraderBean traderBean) {
        try {
            tital = TraderController.createNameCE(traderBean);
            if (!TextUtils.isEmpty(countryName)) {
                tital = tital + "·" + countryName;
            }
            tv_title.setText(tital);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the bean's flag URL with the default ensign as placeholder and error image. When the
     * bean has no flag URL, it shows the default ensign directly.
     */
    public void setVRBeanData(final ItemsBean itemsBean) {
        try {
            if(!TextUtils.isEmpty(itemsBean.getCountryFlag())){
                GlideApp.with(mContext).load(itemsBean.getCountryFlag()).placeholder(R.mipmap.default_ensign).error(R.mipmap.default_ensign).into(iv_vr_country_icon);
            }else{
                iv_vr_country_icon.setImageResource(R.mipmap.default_ensign);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Convenience overload with no trader or VR bean; it delegates with nulls, so parseIntent
     * finds neither bean extra.
     */
    public static void newInstance(Context context, String web_url,
                                   String code, String cover_img_url, String countryname, String countryFlag) {
        VRWebActivity.newInstance(context,web_url,code,cover_img_url,countryname,
                null,null,countryFlag);
    }


    public static void newInstance(Context context, String web_url,
                                   String code, String cover_img_url, String countryname,
                                   TraderBean traderBean, ItemsBean itemsBean, String countryFlag) {
        // languageCode is appended only when the URL lacks it. The stored language is used, or
        // "zh-CN" when that is empty; a null URL is passed through untouched.
        if (web_url != null && !web_url.contains("languageCode")) {
            String languageCode = BasicUtils.GetLanguageString(MyApplication.getInstance());
            if (!TextUtils.isEmpty(languageCode)) {
                web_url = FunctionHelper.appendUrl(web_url, "languageCode", languageCode);
            } else {
                // 当本地存储无数据时设为简体中文
                web_url = FunctionHelper.appendUrl(web_url, "languageCode", "zh-CN");
            }
        }
        Intent intent = new Intent(context, VRWebActivity.class);
        intent.putExtra(INTENT_URL, web_url);
        intent.putExtra(INTENT_TRADER_CODE, code);
        intent.putExtra(INTENT_COVER_IMG, cover_img_url);
        intent.putExtra(INTENT_COUNTRY_NAME, countryname);
        // Optional extras are put only when present, so parseIntent reads null for them.
        // parseIntent then normalizes null strings and skips null beans.
        if(!TextUtils.isEmpty(countryFlag)){
            intent.putExtra(INTENT_COUNTRY_FLAG, countryFlag);
        }
        if (null != traderBean) {
            intent.putExtra(INTENT_TRADER_DETAIL, traderBean);
        }
        if(null != itemsBean){
            intent.putExtra(INTENT_VR_BEAN, itemsBean);
        }
        context.startActivity(intent);
    }

    public static void newInstance(Context context, ItemsBean itemsBean,
                                   TraderBean traderBean) {
        // itemsBean must be non-null. languageCode is appended unconditionally here, and the
        // eight-argument overload then sees it in the URL and does not append it again.
        String web_url = itemsBean.getVrUrl();
        String languageCode = BasicUtils.GetLanguageString(MyApplication.getInstance());
        if (!TextUtils.isEmpty(languageCode)) {
            web_url = FunctionHelper.appendUrl(web_url, "languageCode", languageCode);
        } else {
            // 当本地存储无数据时设为简体中文
            web_url = FunctionHelper.appendUrl(web_url, "languageCode", "zh-CN");
        }
        VRWebActivity.newInstance(context,web_url,itemsBean.getTraderCode(),itemsBean.getLoadingPic(),itemsBean.getCountryName(),
                traderBean,itemsBean,itemsBean.getCountryFlag());
    }

    public void vibrator(){
        // Skipped while the activity is finishing, so a CompletedLoad that arrives during teardown
        // does not vibrate.
        if(!isFinishing() && !isVibrator){
            isVibrator = true;
            DUtils.vibratorFun(this,100);
        }
    }

    public static void newInstance(Context context, ItemsBean itemsBean,
                                   TraderResponse.ResultBean resultBean) {
    }

    // 调获取交易商接口
    private Handler handler = new Handler(
            Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {// 交易商实体类
                try {
                    // msg.obj is expected to hold the JSON for a TraderFirst. The title is updated
                    // only when the content reports success and the result has a non-null code;
                    // parse errors are printed and ignored.
                    String data = msg.obj.toString();
                    Logx.d(CLASS + "获取交易商详情:" + data);
                    TraderFirst traderFirst = gson.fromJson(data, TraderFirst.class);
                    if (null != traderFirst) {
                        TraderFirst.ContentBean contentBean = traderFirst.getContent();
                        if (null != contentBean && contentBean.isSucceed()) {
                            TraderFirst.ContentBean.ResultBean resultBean = contentBean.getResult();
                            if (resultBean != null && resultBean.getCode() != null) {
                                setTraderData(resultBean.getTrader());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
