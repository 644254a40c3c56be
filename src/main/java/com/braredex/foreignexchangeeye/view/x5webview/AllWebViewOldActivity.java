/*
 * Hosts a full-screen X5 web page whose URL, title, type and code arrive as intent extras.
 * onCreate wires the views, reads and normalises the extras, shows the title, then configures the
 * web view and starts loading. For the trader type it also requests trader details; the reply
 * comes back on the handler and replaces the title. The web view client shows the error panel when
 * the main page fails, and whenever a URL containing the success marker is seen it returns result
 * code 1201 and closes. Tapping the error panel reruns the whole web setup and load once the
 * network is back.
 */
package com.braredex.foreignexchangeeye.view.x5webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.trader.TraderResponse;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.firstpage.KaihuTipsWebActivity;
import com.google.gson.Gson;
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

import org.json.JSONObject;

import java.lang.reflect.Method;

public class AllWebViewOldActivity extends AppCompatActivity  implements View.OnClickListener{

    /**
     * Log prefix for every message here; it is built from KaihuTipsWebActivity's name, so these
     * logs carry that name.
     */
    private static final String  CLASS = KaihuTipsWebActivity.class.getSimpleName() + " ";

    private X5WebView x5_webView;
    private ProgressBar loadingPB;
    private RelativeLayout rl_exit;
    private TextView tv_title;
    private View page_net_error;
    private String tital;
    private String web_url;
    /**
     * Defaults to 0. Only TYPE_TRADER (1) triggers the trader lookup, and the value is echoed back
     * in the success result.
     */
    private int type = 0 ;
    private String code;
    private Gson gson = new Gson();
    public static final int TYPE_TRADER = 0x1;

    /**
     * Starts this activity with all four extras; code is only used when type equals TYPE_TRADER,
     * where it is sent to the trader lookup.
     */
    public static void newInstance(Context context, String weburl, String titlestr , int type, String code) {
        Intent intent = new Intent(context, AllWebViewOldActivity.class);
        intent.putExtra("web_url", weburl);
        intent.putExtra("tital", titlestr);
        intent.putExtra("type", type);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    /**
     * Starts KaihuTipsWebActivity, not this class, with type 0 and no code extra.
     */
    public static void newInstance(Context context, String weburl, String titlestr ) {
        Intent intent = new Intent(context, KaihuTipsWebActivity.class);
        intent.putExtra("web_url", weburl);
        intent.putExtra("tital", titlestr);
        intent.putExtra("type", 0);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this,false);
        setContentView(R.layout.ads_webview_layout);
        // Order matters: initView must run first because Initdata and initLisenter use the views,
        // and GetIntent must precede initLisenter, which loads web_url.
        initView();
        GetIntent();
        Initdata();
        initLisenter();

        // The error panel is shown on top, but the page load already started in initLisenter still
        // runs.
        if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) { //网络不可用
            page_net_error.setVisibility(View.VISIBLE);
        }
    }

    private void GetIntent(){
        tital = getIntent().getStringExtra("tital");
        web_url = getIntent().getStringExtra("web_url");
        type = getIntent().getIntExtra("type",0);
        code = getIntent().getStringExtra("code");

        // Missing extras become empty strings, so the later equals, startsWith and setText calls
        // never receive null.
        if(code == null)code = "";
        if(tital == null)tital = "";
        if(web_url == null)web_url = "";
        if(!web_url.startsWith("http")) web_url = "https://" + web_url;

        if(type == TYPE_TRADER){
            // The handler field is built when the activity is constructed, so it is non-null here;
            // the reply arrives later and overrides the title that Initdata sets from the extra.
            TraderController.GetSpecifiedTrader(code,handler,TYPE_TRADER);
        }
    }

    private void Initdata(){
        tv_title.setText(tital);
    }


    /**
     * Binds to the looper of the thread that constructed the activity, normally the main thread,
     * so handleMessage may update tv_title directly.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only messages whose what equals TYPE_TRADER are handled; all others are ignored.
            if(msg.what == TYPE_TRADER){
                try {
                    String contents  = msg.obj.toString();
                    Logx.d(CLASS + "获取交易商详情:" + contents);

                    // The reply is a JSON object whose "Content" field holds a second JSON string,
                    // which Gson maps onto TraderResponse.
                    JSONObject jsonObject = new JSONObject(contents);
                    String datastr = jsonObject.getString("Content");
                    TraderResponse response = gson.fromJson(datastr,TraderResponse.class);
                    if(response != null && response.isSucceed()){
                        if(response.getResult() != null && response.getResult().getTraderCode() != null){
                            // The Chinese name is appended only when it is non-empty and not the
                            // literal text "null"; e.g. English "ABC" with Chinese "null" gives
                            // "ABC·广告".
                            if(!TextUtils.isEmpty(response.getResult().getChineseName()) && !"null".equals(response.getResult().getChineseName())){
                                tital = response.getResult().getEnglishName() + response.getResult().getChineseName() + "·广告";
                            } else {
                                tital =  response.getResult().getEnglishName() + "·广告";
                            }

                            tv_title.setText(tital);
                        }
                    }

                } catch (Exception e){
                    // Any parse or null failure is only printed, and the earlier title stays in
                    // place.
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        AppManager.getInstance().killActivity(this);
        if(x5_webView != null){
            // Child views are removed before destroy releases the web view.
            x5_webView.removeAllViews();
            x5_webView.destroy();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void initView(){
        page_net_error = findViewById(R.id.page_net_error);
        // Taps on the error panel go to onClick, which retries the load.
        page_net_error.setOnClickListener(this);

        x5_webView = (X5WebView) findViewById(R.id.x5_webView);
        loadingPB = (ProgressBar) findViewById(R.id.loadingPB);
        rl_exit =(RelativeLayout) findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title =(TextView) findViewById(R.id.tv_title);
    }


    private void initLisenter(){

        // Also rerun from onClick on retry, so every step here must tolerate running twice:
        // settings are reapplied, new clients replace the old ones, and web_url is loaded again.
        WebSettings webSetting = x5_webView.getSettings();
        // The user agent finally set ends in "BRAREDEX-BIB-ANDROID BRAREDEX-TYQ-ANDROID" appended to the
        // default string.
        if (!webSetting.getUserAgentString().contains("BRAREDEX-TYQ-ANDROID")) {
            // The contains check stops a retry from appending the suffixes a second time.
            String uaString = String.format("%s %s", webSetting.getUserAgentString(), "BRAREDEX-BIB-ANDROID"); //拼接ua字符串
            String appUaString = String.format("%s %s", uaString, "BRAREDEX-TYQ-ANDROID"); //拼接appclient字符串
            webSetting.setUserAgentString(uaString);
            webSetting.setUserAgentString(appUaString);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(0); // Android 5以上WebView发起https请求默认不加载http，所以要加这一行
        }
        x5_webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        x5_webView.getSettings().setJavaScriptEnabled(true);
        x5_webView.getSettings().setBuiltInZoomControls(true);//设置是否展示缩放控件
        x5_webView.getSettings().setDisplayZoomControls(true);
        x5_webView.getSettings().setUseWideViewPort(true);
        x5_webView.getSettings().setLoadWithOverviewMode(true);
        x5_webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        x5_webView.getSettings().setGeolocationEnabled(true);
        x5_webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        x5_webView.getSettings().setCacheMode(-1);//根据cache-control决定是否从网络上取数据
        x5_webView.getSettings().setDomStorageEnabled(true);//html5支持localStroage,此属性用来设置是否允许本地存储


        x5_webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                int stateCode = errorResponse.getStatusCode();
                Logx.d(CLASS + "onReceivedHttpError statusCode = " + stateCode + " request=" + request.getUrl());
                // Only the main page counts: the request URL must equal web_url exactly, so
                // failures of images, scripts or a redirected address are logged but not shown.
                if (web_url.equals(String.valueOf(request.getUrl())) && (404 == stateCode || 500 == stateCode)) {
                    page_net_error.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logx.d(CLASS + "onReceivedHttpError errorCode = " + errorCode + " description=" + description + " failingUrl=" + failingUrl);
                super.onReceivedError(view, errorCode, description, failingUrl);
                // As with HTTP errors, only a failure of the exact web_url shows the panel.
                if (web_url.equals(failingUrl) && (-2 == errorCode || -6 == errorCode || -8 == errorCode)) {//-2域名解析失败，-6连接失败，-8连接超时
                    page_net_error.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logx.d(CLASS + "shouldOverrideUrlLoading url =" + url);
                // A URL containing the success marker sets result 1201 with isSuccess true and the
                // launch type, then finishes. Every other URL is loaded in this same view, and
                // returning true stops the default handling.
                if(url != null && url.contains("kaihutishiSuccess")){
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess",true);
                    intent.putExtra("type",type);
                    setResult(1201,intent);
                    AllWebViewOldActivity.this.finish();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                handler.cancel(); //证书无效时不继续加载
            }



            @Override
            public void onPageFinished(WebView view, String url) {
                Logx.d(CLASS + "onPageFinished url =" + url);
                super.onPageFinished(view, url);

                // The same marker check runs here and in onPageStarted, so a matching URL still
                // ends the activity when it is reached by a load that bypasses
                // shouldOverrideUrlLoading, such as one started with loadUrl.
                if(url != null && url.contains("kaihutishiSuccess")){
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess",true);
                    intent.putExtra("type",type);
                    setResult(1201,intent);
                    AllWebViewOldActivity.this.finish();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logx.d(CLASS + "onPageStarted url =" + url);
                super.onPageStarted(view, url, favicon);
                if(url != null && url.contains("kaihutishiSuccess")){
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess",true);
                    intent.putExtra("type",type);
                    setResult(1201,intent);
                    AllWebViewOldActivity.this.finish();
                }
            }
        });


        x5_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String Title) {
                Logx.d(CLASS + "onReceivedTitle Title =" + Title);
                // The page title is used only when neither the extra nor the trader reply supplied
                // one; the test is on tital, not on the text already on screen.
                if(TextUtils.isEmpty(tital) && !TextUtils.isEmpty(Title)){
                    tv_title.setText(Title);
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !TextUtils.isEmpty(Title) && !Title.contains("404") && !Title.contains("500") && !Title.contains("Error")) {
                } else {
                }
                super.onReceivedTitle(view, Title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logx.d(CLASS + "onProgressChanged newProgress =" + newProgress);
                // The bar is shown for any progress below 100 and hidden at 100; e.g. 30 shows it
                // and a later 100 hides it.
                if (newProgress < 100 && loadingPB.getVisibility() != View.VISIBLE) {
                    loadingPB.setVisibility(View.VISIBLE);
                }
                if (newProgress == 100) {
                    loadingPB.setVisibility(View.GONE);
                }
                loadingPB.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });

        // Loading starts only after both clients are set, so the first callbacks reach them.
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
        if (x5_webView != null) {
            // From Honeycomb on, onResume is called directly; on earlier levels it is looked up by
            // reflection, and a failure is only printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                x5_webView.onResume();
            } else {
                try {
                    Method onResume = x5_webView.getClass().getMethod("onResume");
                    onResume.invoke(x5_webView, (Object[]) null);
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
                // Without a network the tap does nothing and the panel stays visible.
                if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) { //网络可用
                    initLisenter();
                    // The panel is hidden after 1000 ms, giving the new load time to start; this
                    // Runnable runs through the handler's callback path, not handleMessage.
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
