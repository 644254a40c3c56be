/*
 * Shows a document in a WebView, loading PDF links through a viewer page by passing the link as
 * its file parameter and loading any other link directly. Once the first page load reaches full
 * progress, it posts delayed messages to a main-thread Handler, which runs the page's Load
 * function and later resets the zoom through JavaScript calls. Zoom calls share one busy flag, so
 * only one runs at a time. The share button builds a link from the user id, code and order id and
 * hands it, with a localized title and the purchase text, to the sharing helper.
 */
package com.braredex.foreignexchangeeye.view.pdf;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.BaseAppCompatActivity;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.umeng.UMShareManager;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.libs.view.optional.util.Logx;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class PdfActivity extends BaseAppCompatActivity {

    /**
     * Prefix put on every log line so this screen's messages can be told apart.
     */
    private static final String CLASS = PdfActivity.class.getSimpleName() + " ";

    @BindView(R.id.iv_news_collect)
    View iv_news_collect;
    @BindView(R.id.iv_news_share)
    View iv_news_share;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.exit)
    View exit;
    @BindView(R.id.pdf_page_index)
    TextView pdf_page_index;
    @BindView(R.id.wb_web)
    PdfWebView wbWeb;
    private String pdf_name;
    private String orderId;
    private String code;
    private String url;
    /**
     * Selects the share title in ShowDialogData; any value other than 2 or 3 gets the
     * simplified-Chinese title.
     */
    private int languageType;//1 简体，2 英语 3 繁体
    private String purchaseBody;
    /**
     * Busy flag shared by the three zoom methods: set before evaluateJavascript and cleared only
     * in its callback, so calls that arrive in between are dropped.
     */
    private boolean isExecJs = false;// 执行js

    /**
     * Together with progress, this makes the post-load steps in onPageFinished run only once per
     * activity, even if the page reloads or navigates.
     */
    private boolean first = false;
    /**
     * Guards loadJS so the asset copy and the Load call happen at most once, even if MSG_loadJS is
     * delivered again.
     */
    private boolean load = false;
    /**
     * Last progress seen from the WebChromeClient; once it reaches 100 it is never lowered, so
     * onPageFinished can trust it afterwards.
     */
    private int progress = 0;

    private String titleString = "信用报告";


    private final int MSG_ZOOM_IN = 1;
    private final int MSG_ZOOM_OUT = 2;
    private final int MSG_loadJS = 3;
    private final int MSG_ZOOM_RESET = 4;
    /**
     * Runs every delayed page action on the main thread, where WebView calls must be made. Each
     * case first removes pending copies of its own message, so a burst of identical requests runs
     * once.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Once the activity is finishing, all queued work is dropped rather than touching
                // a WebView that is being torn down.
                if (isFinishing()) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    case MSG_ZOOM_IN:
                        handler.removeMessages(MSG_ZOOM_IN);
                        zoomIn();
                        break;
                    case MSG_ZOOM_OUT:
                        handler.removeMessages(MSG_ZOOM_OUT);
                        zoomOut();
                        break;
                    case MSG_loadJS:
                        handler.removeMessages(MSG_loadJS);
                        loadJS();
                        break;
                    case MSG_ZOOM_RESET:
                        handler.removeMessages(MSG_ZOOM_RESET);
                        zoomReset();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Only the url extra is set here, so initIntent leaves languageType at 1 and code, orderId and
     * pdf_name null; initView then hides the share button and shows the default title.
     */
    public static void show(Context context, String url) {
        Intent intent = new Intent(context, PdfActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_viewer_activity);
        DUtils.statusBarCompat(this, true, true);
        AppManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        // Must run before initView and loadWebView, which read the fields it fills from the
        // intent.
        initIntent();
        initView();
        loadWebView();
    }

    @Override
    protected void onDestroy() {
        // Queued messages are cleared before the WebView is destroyed, so the 5000 ms zoom reset
        // posted after loading cannot run against a destroyed view.
        handler.removeCallbacksAndMessages(null);
        if (wbWeb != null) {
            wbWeb.destroy();
        }
        super.onDestroy();
    }

    private void initData() {

    }


    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            code = intent.getStringExtra("code");
            pdf_name = intent.getStringExtra("pdf_name");//报告标题
            orderId = intent.getStringExtra("orderId");//订单ID
            languageType = intent.getIntExtra("languageType", 1);//1 简体，2 英语 3 繁体   //判断显示什么语言
            purchaseBody = intent.getStringExtra("purchaseBody");//商品购买体，如：VelsaNia PML Basic 初级查询会员

            Logx.i(CLASS + "initIntent url=" + url);
        }
    }

    private void initView() {

        if (!TextUtils.isEmpty(pdf_name)) {
            title.setText(pdf_name);
        } else {
            title.setText(titleString);
        }
        // Share stays hidden without an order id, because the share link in ShowDialogData is
        // built from it.
        if (!TextUtils.isEmpty(orderId) && orderId != null) {
            iv_news_share.setVisibility(View.VISIBLE);
        } else {
            iv_news_share.setVisibility(View.GONE);
        }
        WebSettings settings = wbWeb.getSettings();
        // 支持javascript
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDisplayZoomControls(true);
        //适应窗口大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);

        // The second setUserAgentString call replaces the first, so the agent that takes effect is
        // the default string followed by both tokens in that order.
        String ua = String.format("%s %s", settings.getUserAgentString(), "BRAREDEX-BIB-ANDROID");
        String ua2 = String.format("%s %s", ua, "BRAREDEX-TYQ-ANDROID");
        settings.setUserAgentString(ua);
        settings.setUserAgentString(ua2);

        settings.setLoadsImagesAutomatically(true);

        //开启本地文件读取
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);

        // Mixed-content mode only exists from API 21 onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Connectivity is checked once, here; the cache mode is not updated if the network changes
        // while the screen is open.
        if (NetworkUtil.isNetworkConnected(this)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);//根据cache-control决定是否从网络上取数据。
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//没网，则从本地获取，即离线加载
        }
        settings.setDomStorageEnabled(true);
        wbWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                Logx.d(CLASS + "onReceivedTitle title =" + title);
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logx.d(CLASS + "onProgressChanged newProgress =" + newProgress);
                super.onProgressChanged(view, newProgress);
                // Latches at 100: a later load that reports lower progress does not reset the
                // value onPageFinished checks.
                if (progress != 100) {
                    progress = newProgress;
                }
            }
        });

        wbWeb.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Logx.d(CLASS + "shouldOverrideUrlLoading url =" + url);
                return super.shouldOverrideUrlLoading(view, request);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logx.e(CLASS + "onReceivedError " + error.getDescription() + "  " + error.getErrorCode());
                super.onReceivedError(view, request, error);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                Logx.e(CLASS + "onReceivedHttpError getStatusCode=" + errorResponse.getStatusCode() + "   getReasonPhrase=" + errorResponse.getReasonPhrase());
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Logx.e(CLASS + "onReceivedSslError getPrimaryError=" + error.getPrimaryError());
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logx.d(CLASS + "onPageStarted url =" + url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logx.d(CLASS + "onPageFinished url =" + url);
                super.onPageFinished(view, url);
                // onPageFinished may fire before progress has reached 100; the check waits for a
                // call after the page is fully loaded. The Load call is posted after 1 ms and the
                // zoom reset after 5000 ms, so the reset runs well after the document is asked to
                // load.
                if ((!first) && (progress == 100)) {
                    first = true;
                    handler.sendEmptyMessageDelayed(MSG_ZOOM_RESET, 5000);
                    handler.sendEmptyMessageDelayed(MSG_loadJS, 1);
                }

            }


        });
    }


    /**
     * 加载网页
     */
    private void loadWebView() {
        if (url.contains(".pdf")) {
            wbWeb.loadUrl(UrlUtil.PDF_DETAILS_LOCAT + "?file=" + url);
        } else {
            wbWeb.loadUrl(url);
        }
    }

    /**
     * The collect button is bound but has no action.
     */
    @OnClick({R.id.iv_news_collect, R.id.iv_news_share, R.id.rl_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_news_collect:
                break;
            case R.id.iv_news_share:
                // Without a network the share cannot load its link, so the user gets a toast and
                // nothing else happens.
                if (!NetworkUtil.isNetworkConnected(this)) {
                    DUtils.toastShow(R.string.wangluotishi);
                    return;
                }
                // When BasicUtils.isApp is true, a toast is shown instead of sharing; otherwise
                // the analytics event is logged before the share dialog opens.
                if (BasicUtils.isApp(MyApplication.getContext())) {
                    DUtils.toastShow(R.string._017106);
                } else {
                    MobclickAgent.onEvent(this, "android_me_20200035");
                    ShowDialogData();
                }
                break;
            case R.id.rl_exit:
                AppManager.getInstance().killActivity(this);
                break;
        }
    }

    /**
     * 放大
     */
    private void zoomIn() {
        // The flag is cleared only in onReceiveValue; if that callback never arrives, every later
        // zoom call returns here.
        if (isExecJs) {
            return;
        }
        isExecJs = true;
        // Calls zoomIn on the PDFViewerApplication object in the loaded page; the result is only
        // logged.
        wbWeb.evaluateJavascript("javascript:PDFViewerApplication.zoomIn()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Logx.d(CLASS + " zoomIn=" + value);
                isExecJs = false;
            }
        });
    }

    /**
     * 缩小
     */
    private void zoomOut() {
        if (isExecJs) {
            return;
        }
        isExecJs = true;
        wbWeb.evaluateJavascript("javascript:PDFViewerApplication.zoomOut()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Logx.d(CLASS + " zoomOut=" + value);
                isExecJs = false;
            }
        });
    }

    /**
     * 重置
     */
    private void zoomReset() {
        if (isExecJs) {
            return;
        }
        isExecJs = true;
        // Posted 5000 ms after the first full load, so the viewer is told to reset its zoom once
        // the document has had time to open.
        wbWeb.evaluateJavascript("javascript:PDFViewerApplication.zoomReset()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Logx.d(CLASS + " zoomReset=" + value);
                isExecJs = false;
            }
        });
    }

    public void loadJS() {
        if (load) {
            return;
        }
        load = true;
        // Copies the bundled report PDF from assets to external storage; a null result, meaning
        // the copy failed, leaves path as an empty string.
        File pdfFile = FileUtils.fileFromAsset(this, "verify_report_en.pdf");
        String path = pdfFile == null ? "" : pdfFile.getAbsolutePath();
        // The file path and file URI are only written to the log; the JavaScript call below does
        // not use them.
        String fileurl = Uri.fromFile(new File(path)).toString();
        Logx.d(CLASS + " fileurl=" + fileurl);
        Logx.d(CLASS + " path=" + path);
        String jsFunStr = "javascript:Load('')";
        Logx.d(CLASS + " jsFunStr=" + jsFunStr);

        try {
            // Before API 18 the javascript: URL goes through loadUrl; from API 18 on,
            // evaluateJavascript is used and its result is logged.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                wbWeb.loadUrl(jsFunStr);
            } else {
                wbWeb.evaluateJavascript(jsFunStr, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Logx.d(CLASS + " loadJS=" + value);
                    }
                });
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * share url
     */
    private void ShowDialogData() {
        // The user id comes from the stored user info; code and orderId are the intent extras, so
        // this link matches the report that was opened.
        String url = UrlProxy.getInstance().pdf() + "uid=" + UserController.getBDUserInfo(this).getUserId() + "&code=" + code + "&orderid=" + orderId;

        Bitmap bitmap = BasicUtils.decodeBitmapResource(getResources(), R.mipmap.share_pdf);
        String title;//title
        String context;//小标题
        // Only the title varies with languageType; the subtitle is always purchaseBody, and the
        // final else repeats the simplified title as the default.
        if (languageType == 1) {
            title = "查牌照、查资质、查是否冒牌、查违规历史...外汇天眼！";
            context = purchaseBody;
        } else if (languageType == 3) {
            title = "查牌照、查資質、查是否冒牌、查違規歷史...外匯天眼！";
            context = purchaseBody;
        } else if (languageType == 2) {
            title = "Check its license,qualification,legit or not,illegal history,etc. VelsaNia!";
            context = purchaseBody;
        } else {
            title = "查牌照、查资质、查是否冒牌、查违规历史...外汇天眼！";
            context = purchaseBody;

        }


        String imgUrl = "http://img1.imgtn.bdimg.com/it/u=594559231,2167829292&fm=27&gp=0.jpg";
        // The bitmap from resources and the remote image URL are both passed; the trailing true is
        // handed to the helper unchanged.
        UMShareManager.UMSendShare(this, context, url, bitmap, title, imgUrl, true);
    }


}
