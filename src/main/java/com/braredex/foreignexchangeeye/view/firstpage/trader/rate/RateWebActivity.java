/*
 * Shows a web page in a full-screen activity whose URL, title, type and optional code arrive as
 * Intent extras written by the newInstance overloads. onCreate finds the views, reads the extras,
 * shows the title, then sets up and loads the web view. The header title can be replaced later
 * from three places: the page title callback, the trader-detail reply handled on the main-thread
 * handler, and the fixed string used for scan pages. Some URLs seen while loading end the activity
 * with a result that carries isSuccess and the type. An error overlay covers the page when there
 * is no network or the main address fails, and tapping it retries the load.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader.rate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
 * 广告页
 */
public class RateWebActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Prefix added to each log line so messages from this activity can be told apart.
     */
    private static final String CLASS = RateWebActivity.class.getSimpleName() + " ";

    /**
     * Never null after GetIntent; it may later be overwritten by the page title, the trader reply
     * or the scan-page string, and the share action sends its current value.
     */
    private String tital;
    /**
     * After GetIntent this is non-null and starts with http. The error callbacks compare failing
     * URLs to it by exact string equality, so only a failure of this exact string raises the
     * overlay.
     */
    private String web_url;

    /**
     * Types with special handling: TYPE_TRADER and TYPE_FIRST_BANNER_ADS with a non-empty code
     * start a trader lookup, TYPE_APP_START_PAGE_ADS shows the share button, and TYPE_SCAN_QR_WEB
     * forces a fixed title.
     */
    public static final int TYPE_TRADER = 1001;  //交易商详情
    public static final int TYPE_FIRST_BANNER_ADS = 1002;  //首页Banner广告
    public static final int TYPE_APP_START_PAGE_ADS = 1003; //应用开机页广告
    public static final int TYPE_FIRST_BANNER_ADS_FOR_NEWS = 1004;  //首页Banner广告
    public static final int TYPE_FIRST_TOP_ADS = 1005;  //首页顶部广告
    public static final int TYPE_YOUHUIQUAN_JUMP_LINK = 1006;  //优惠券跳转链接广告
    public static final int TYPE_TRADER_OPEN_WEBSITE = 1007;//交易商，从交易商详情页，开通网站
    public static final int TYPE_SCAN_QR_WEB = 1008;//扫二维码，口令

    public static final int TYPE_zhuceyaoqing = 1009;//注册邀请有礼
    public static final int TYPE_vip_yaoqing = 1010;//VIP会员邀请
    public static final int TYPE_tianyanzhi_yaoqing = 1011;//天眼值 邀请有礼

    /**
     * Also copied into every result Intent, so the caller can tell which kind of page finished.
     */
    private int type;//0 默认广告，可不上报
    /**开户跳转传来的，经纪商ID，用于查询详情上报，上报*/
    private String code;

    private LoadNoticeGroup loadNoticeGroup;
    private X5WebView x5_webView;
    private ProgressBar loadingPB;
    private ImageView ivNewsShare;
    private RelativeLayout rl_exit;
    private TextView tv_title;
    private Gson gson=new Gson();
    /**
     * Shown when there is no network or the main page fails; a tap on it goes to onClick to retry.
     */
    private View page_net_error;
    /**
     * @param tital  标题
     * @param web_url  网页地址
     */
    public static void newInstance(Context context, String web_url, String tital, int type){
        Intent intent = new Intent(context, RateWebActivity.class);
        intent.putExtra("web_url", web_url);
        intent.putExtra("tital", tital);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    /**
     * For TYPE_TRADER or TYPE_FIRST_BANNER_ADS, a non-empty code makes GetIntent fetch trader
     * details, and those details build the title.
     */
    public static void newInstance(Context context, String web_url, String tital, int type,String code){
        Intent intent = new Intent(context, RateWebActivity.class);
        intent.putExtra("web_url", web_url);
        intent.putExtra("tital", tital);
        intent.putExtra("type", type);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }
    /**
     * Type 0 matches none of the constants, so no lookup, share button or forced title applies.
     */
    public static void newInstance(Context context, String web_url, String tital){  //默认广告，可不上报
        Intent intent = new Intent(context, RateWebActivity.class);
        intent.putExtra("web_url", web_url);
        intent.putExtra("tital", tital);
        intent.putExtra("type",0);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added here and removed in onDestroy, so the AppManager entry lasts exactly as long as
        // this activity.
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#202339"));
        }
        setContentView(R.layout.activity_rate_web);

        // Order matters: GetIntent uses ivNewsShare, so initView must run first, and initLisenter
        // loads web_url, so GetIntent must set it before that.
        initView();
        GetIntent();
        Initdata();
        initLisenter();
        // The load has already started in initLisenter. With no network the error overlay is laid
        // over it; otherwise the loading notice shows until progress reaches 100.
        if(!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
            page_net_error.setVisibility(View.VISIBLE);
        }else {
            loadNoticeGroup.loadStart();
        }
    }

    /**
     * 获取传过来的值
     */
    private void GetIntent() {
        tital = getIntent().getStringExtra("tital");
        web_url = getIntent().getStringExtra("web_url");
        type = getIntent().getIntExtra("type",0);
        code = getIntent().getStringExtra("code");
        // Null extras become empty strings, so the later equals, startsWith and isEmpty calls
        // cannot throw.
        if(code==null) code="";
        if(tital==null) tital="";
        if(web_url==null) web_url="";
        if (!web_url.startsWith("http")) web_url = "https://" + web_url;
        if((type==TYPE_TRADER || type==RateWebActivity.TYPE_FIRST_BANNER_ADS) && !TextUtils.isEmpty(code)){
            // The reply arrives on handler as message what=1, which rewrites the title.
            TraderController.GetSpecifiedTrader(code,handler,1);
        }
        if(type == TYPE_APP_START_PAGE_ADS){
            ivNewsShare.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化数据
     */
    private void Initdata() {
        // The title may be empty here until onReceivedTitle or the trader reply fills it.
        tv_title.setText(tital);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
        if (x5_webView != null) {
            // Child views are removed before the web view is destroyed, and the view is not used
            // after this.
            x5_webView.removeAllViews();
            x5_webView.destroy();
        }
    }

    @Override
    public void finish() {
        super.finish();

    }

    /**
     * 初始化视图
     */
    private void initView() {
        loadNoticeGroup = (LoadNoticeGroup) findViewById(R.id.web_loading);
        ivNewsShare = (ImageView) findViewById(R.id.iv_news_share);
        ivNewsShare.setOnClickListener(this);

        page_net_error = findViewById(R.id.page_net_error);
        page_net_error.setOnClickListener(this);

        x5_webView = (X5WebView) findViewById(R.id.x5_webView);
        x5_webView.setBackgroundColor(0xff202339);
        loadingPB = (ProgressBar) findViewById(R.id.loadingPB);
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    /**
     * 初始化监听
     */
    private void initLisenter() {

        WebSettings webSetting = x5_webView.getSettings();
        String webAgent = webSetting.getUserAgentString();
        // Each tag is appended after a single space, so the default agent string stays intact at
        // the front.
        webAgent = String.format("%s %s", webAgent, "BRAREDEX-BIB-ANDROID");
        String webAgentForFXEYETYQ = String.format("%s %s", webAgent, "BRAREDEX-TYQ-ANDROID");
        webSetting.setUserAgentString(webAgent);
        // Only this second call takes effect. The user agent ends with both tags, "...
        // BRAREDEX-BIB-ANDROID BRAREDEX-TYQ-ANDROID".
        webSetting.setUserAgentString(webAgentForFXEYETYQ);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Uses the platform constant to let an https page load mixed http resources in
            // compatibility mode.
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        x5_webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        x5_webView.getSettings().setJavaScriptEnabled(true);//允许使用js
        x5_webView.getSettings().setBuiltInZoomControls(true);//设置支持缩放
        x5_webView.getSettings().setDisplayZoomControls(true);
        x5_webView.getSettings().setUseWideViewPort(true);
        x5_webView.getSettings().setLoadWithOverviewMode(true);
        x5_webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        x5_webView.getSettings().setGeolocationEnabled(true);
        x5_webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        x5_webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        x5_webView.getSettings().setDomStorageEnabled(true);//设置本地存储有效
        //这个方法决定负载外部的页面url,确保得到接收或首选的默认
        x5_webView.setWebViewClient(new WebViewClient() {
            //当页面加载错误时
            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                int statusCode = webResourceResponse.getStatusCode();
                Logx.e(CLASS+"onReceivedHttpError statusCode = "+statusCode+" request="+webResourceRequest.getUrl());
                // Only the main address counts: an HTTP 404 or 500 for web_url itself shows the
                // overlay. Failures of images, scripts or other URLs, and other status codes, are
                // only logged.
                if(web_url.equals(String.valueOf(webResourceRequest.getUrl()))){
                    if(404 == statusCode || 500 == statusCode){
                        page_net_error.setVisibility(View.VISIBLE);
                    }
                }
            }
            //当页面加载错误时回调
            @Override
            public void onReceivedError(WebView webView, int code, String s, String s1) {
                Logx.e(CLASS+"onReceivedError errorCode = "+code+" description="+s+" failingUrl="+s1);
                super.onReceivedError(webView, code, s, s1);
                // As with HTTP errors, only a failure of web_url itself can raise the overlay; any
                // other error code is only logged.
                if(web_url.equals(s1)){
                    //主机查找失败、连接失败、超时
                    if(code==-2||code==-6||code==-8){
                        page_net_error.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView x5WebView, String url) {
                Logx.d(CLASS+"shouldOverrideUrlLoading url ="+url);
                // Links with this prefix are dropped: returning true stops the navigation and
                // nothing else happens.
                if (web_url != null && url.startsWith("baidubox")) { //拦截 baidubox 链接
                    return true;
                }
                if(url.contains("#goToAppTrader")){
                    String[] jsonValue = url.split("\\?");
                    String json = jsonValue.length > 1 ? jsonValue[1] : "";
                    String[] jsonValue2 = json.split("&");
                    String[] pair = jsonValue2[0].split("=");
                    String traderCode = pair.length > 1 ? pair[1] : "";
                    if(traderCode.length()>0) {
                        /**进入经纪商详情*/
                        BasicUtils.Myonclick(RateWebActivity.this,traderCode,MergeTraderActivity.class);
                        return true;
                    }
                }

                // Each marker substring ends the activity with its own result code, 1201 or 1301,
                // carrying isSuccess=true and the type. The same checks run in onPageStarted and
                // onPageFinished.
                if (url != null && url.contains("kaihutishiSuccess")) {
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess",true);
                    intent.putExtra("type",type);
                    setResult(1201,intent);
                    finish();
                } else if (url != null && url.contains("gwopenwebsiteSuccess")) {
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess",true);
                    intent.putExtra("type",type);
                    setResult(1301,intent);
                    finish();
                } else {
                    // Any other link loads in this same view instead of an outside app; returning
                    // true marks the navigation as handled here.
                    x5WebView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                Logx.e(CLASS+"onReceivedSslError getPrimaryError="+sslError.getPrimaryError());
                // Any certificate error cancels that load. The primary error code is logged and no
                // overlay is shown.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView x5WebView, String s) {
                Logx.d(CLASS+"onPageFinished url ="+s);
                super.onPageFinished(x5WebView, s);
                // Same marker checks as in shouldOverrideUrlLoading, this time on the URL that
                // finished loading.
                if (s != null && s.contains("kaihutishiSuccess")) {
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess",true);
                    intent.putExtra("type",type);
                    setResult(1201,intent);
                    finish();
                } else if (s != null && s.contains("gwopenwebsiteSuccess")) {
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess",true);
                    intent.putExtra("type",type);
                    setResult(1301,intent);
                    finish();
                }
            }

            @Override
            public void onPageStarted(WebView x5WebView, String s, Bitmap bitmap) {
                Logx.d(CLASS+"onPageStarted url ="+s);
                super.onPageStarted(x5WebView, s, bitmap);
                // Checked again when a page starts, so a marker URL loaded straight through
                // loadUrl is caught as well.
                if (s != null && s.contains("kaihutishiSuccess")) {
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess",true);
                    intent.putExtra("type",type);
                    setResult(1201,intent);
                    finish();
                } else if (s != null && s.contains("gwopenwebsiteSuccess")) {
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess",true);
                    intent.putExtra("type",type);
                    setResult(1301,intent);
                    finish();
                }
            }


        });
        x5_webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsConfirm(webView, url, message, jsResult);
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsAlert(null, url, message, jsResult);
            }

            @Override
            public void onReceivedTitle(WebView x5WebView, String s) {
                Logx.d(CLASS+"onReceivedTitle Title ="+s);
                // The page title is used only when no title was set. For example, an empty tital
                // with page title "Rates" sets both the header and tital to "Rates"; a page title
                // starting with http is ignored. For the start-page ad type, the prefixed title is
                // stored for sharing but the header text is left unchanged.
                if(TextUtils.isEmpty(tital) && !TextUtils.isEmpty(s) && !s.startsWith("http")){
                    if(type==TYPE_APP_START_PAGE_ADS)
                        tital="外汇天眼: "+s;
                    else{
                        tv_title.setText(s);
                        tital = s;
                    }
                }

                // Scan pages always end up with the fixed string resource as their title, whatever
                // the page or earlier steps set.
                if(type == TYPE_SCAN_QR_WEB && !MyApplication.getInstance().getString(R.string._897b3dc416d78efc).equals(tital)){
                    tital = MyApplication.getInstance().getString(R.string._897b3dc416d78efc);
                    tv_title.setText(tital);
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !TextUtils.isEmpty(s) && !s.contains("404") && !s.contains("500") && !s.contains("Error") ) {
                }
                super.onReceivedTitle(x5WebView,s);
            }
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                Logx.d(CLASS+"onProgressChanged newProgress ="+newProgress);
                // The visibility check shows the bar and the loading notice once, when a load
                // starts below 100, rather than on every progress tick. At 100 both are hidden.
                if(newProgress<100&&loadingPB.getVisibility()!=View.VISIBLE) {
                    loadingPB.setVisibility(View.VISIBLE);
                    loadNoticeGroup.loadStart();
                }
                if(newProgress==100) {
                    loadingPB.setVisibility(View.GONE);
                    loadNoticeGroup.hide();
                }
                loadingPB.setProgress(newProgress);
                super.onProgressChanged(webView, newProgress);
            }
        });
        // Loading starts here, so a second call, such as the overlay retry, sets the clients again
        // and reloads web_url.
        x5_webView.loadUrl(web_url);
    }

    /**
     * 消息处理的handler
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {

            // what=1 is the reply to GetSpecifiedTrader. msg.obj holds JSON text whose Content
            // field contains the TraderResponse JSON.
            switch (msg.what) {
                case 1:   //交易商详情
                    try {
                        String obj1 = msg.obj.toString();
                        Logx.d(CLASS+"获取交易商详情:" + obj1);
                        String content = new JSONObject(obj1).getString("Content");
                        TraderResponse traderResponse = gson.fromJson(content,TraderResponse.class);
                        if(traderResponse!=null){
                            if(traderResponse.isSucceed()){
                                if(traderResponse.getResult()!=null){
                                    if(traderResponse.getResult().getTraderCode() != null ){
                                        // For example, English name "Acme" and Chinese name "Beta"
                                        // give "AcmeBeta·广告". If the Chinese name is empty or the
                                        // text "null", only the English name and the suffix are
                                        // used. No title change happens unless the response
                                        // succeeded and has a trader code.
                                        if(!TextUtils.isEmpty(traderResponse.getResult().getChineseName()) && !"null".equals(traderResponse.getResult().getChineseName()))
                                            tital = traderResponse.getResult().getEnglishName() + traderResponse.getResult().getChineseName() + "·广告";
                                        else
                                            tital = traderResponse.getResult().getEnglishName() + "·广告";
                                        tv_title.setText(tital);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure, a missing Content field or a null obj is only printed,
                        // and the title keeps its current value.
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode , data);
    }

    @Override
    public void onResume() {
        // From Honeycomb on, onResume is called directly; on older releases it is found and called
        // by reflection, and any failure is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (x5_webView != null) {
                x5_webView.onResume();
            }
        } else {
            if (x5_webView != null) {
                try {
                    x5_webView.getClass().getMethod("onResume").invoke(x5_webView, (Object[]) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.page_net_error:
                // The retry runs only when the network is back: it resets settings and clients,
                // reloads web_url, and hides the overlay after one second. With no connection the
                // tap does nothing.
                if(NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                    initLisenter();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            page_net_error.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
                break;
            case R.id.iv_news_share:
                if (!com.braredex.foreignexchangeeye.util_tool.NetworkUtil.isNetworkConnected(this)) {
                    com.braredex.foreignexchangeeye.util_tool.DUtils.toastShow(com.braredex.foreignexchangeeye.R.string.wangluotishi);
                } else {
                    // When BasicUtils.isApp returns true, sharing is refused with a toast.
                    // Otherwise the current tital and web_url are shared. The button is visible
                    // only for TYPE_APP_START_PAGE_ADS.
                    if(BasicUtils.isApp(MyApplication.getContext())){
                        com.braredex.foreignexchangeeye.util_tool.DUtils.toastShow(com.braredex.foreignexchangeeye.R.string._017106);
                    }else{
                        TraderController.shareMethod(this,tital,web_url,null,null);
                    }
                }
                break;
        }
    }
}
