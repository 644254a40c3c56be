/*
 * Shows an account-opening web page in an X5 WebView under a trader header, and auto-fills the
 * page's form fields with JavaScript built from the data held by HelpYouWriteController. onCreate
 * builds the views and the fill scripts, reads the intent extras, starts the page load and the
 * trader request, and posts any cached trader JSON. WebView callbacks post MSG_RUN_JS to the main
 * handler, which calls excJs. excJs evaluates every script, counts the fields filled and passes
 * that count to step3, which updates the banner text. step1, step2, step3 and excJs share the
 * flags isExcJs, findData and progress, which stop overlapping runs and stop refilling a page that
 * has already been filled. Trader JSON, cached or fetched, reaches the handler as message 1 and
 * fills the header, and the share button sends a link built from the trader code.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.trader.TraderResponse;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.MyBasic;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.firstpage.help.HelpYouWriteController;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.GetHelpYouDestBean;
import com.braredex.foreignexchangeeye.view.x5webview.X5WebView;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Registered as the click listener of the share button in initView; the return buttons go through
 * the ButterKnife handler onViewClicked.
 */
public class KaihuWebActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String CLASS = KaihuWebActivity.class.getSimpleName() + " ";
    /**
     * Message code for a fill attempt, handled in the same handler as 91 (hide the loading notice)
     * and 1 (trader JSON).
     */
    private static final int MSG_RUN_JS = 1003;

    private View vStatebg; //透明背景，用于控制动画的执行
    private X5WebView mWebView;
    private View ll_top_progress_layout; //顶部加载进度显示的布局
    private ProgressBar loadingPB; //加载进度条
    private ImageView iv_help_write_loading; //加载动画
    private TextView tv_help_write_loading; //加载信息填写提示
    /**
     * Overlay for loading and network-error states; its reload button calls loadWebUrl, and
     * message 91 hides it.
     */
    private LoadNoticeGroup mLoadNoticeGroup;
    /**
     * Played on vStatebg each time the banner text changes.
     */
    private Animation animation;
    /**
     * 名称
     */
    private String name;
    /**
     * 网址
     */
    private String url;
    /**
     * 机构代码
     */
    private String code;
    /**
     * One fill script per destination entry, built once in initView; while it is empty, step1 and
     * excJs return at once.
     */
    private ArrayList<String> jsList = new ArrayList<>();
    private int mExeJsOK = 0;
    /**
     * True once a run has filled at least one field on the current page; excJs then returns early
     * until step1 clears it for the next navigation.
     */
    private boolean findData = false;
    private boolean isNewPage = true;
    /**
     * Latest load percentage from onProgressChanged, 0 to 100; step3 reports "no data" only when
     * this has reached 100, so an empty run on a half-loaded page is retried without a message.
     */
    private int progress = 0;
    private String currentUrl;
    /**
     * Set while evaluateJavascript callbacks are still outstanding, and cleared when the last
     * callback of the run arrives, so runs never overlap.
     */
    private boolean isExcJs = false;
    TextView tvBlueTopName;
    RelativeLayout rlBlueScreenshot;
    RelativeLayout rlBlueShare;
    ImageView tvBlueScreenTopMore;
    TextView tvTraderAgentName;
    TextView tvDealerRankGradeNum;
    ImageView ivTraderAgentIcon;
    LinearLayout llTraderAgentHead;
    TextView tvTraderInformationState;
    TextView tvBlueScreenTopState;
    LinearLayout rlBlueTop;
    TextView tvSum;
    LinearLayout llZuan;
    /**
     * Trader record from message 1; it stays null until a reply or cached copy is parsed, and the
     * share button does nothing while it is null.
     */
    private TraderResponse.ResultBean traderInformation;
    /**
     * Whether the trader head panel is expanded; initView collapses it, so after creation it is
     * false.
     */
    private boolean isShowHead = true;
    private Bitmap myBitmap;

    TextView tvHeadLabel1;
    TextView tvHeadLabel2;
    TextView tvHeadLabel3;
    TextView tvHeadLabel4;

    TextView tvText50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DUtils.statusBarCompat(this, true);
        // Registers with AppManager; onDestroy and the return click remove it again through
        // killActivity.
        AppManager.getInstance().addActivity(this);
        // Adjust-pan makes the soft keyboard pan the window instead of resizing it, so the form
        // under the keyboard keeps its layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.kaihu_web_activity_layout);
        ButterKnife.bind(this);
        // Order matters: initView builds jsList and installs the WebView clients before any load;
        // initIntent must set url and code before loadWebUrl reads them; readHeadData looks up the
        // cache by code.
        initView();
        initIntent();
        loadWebUrl();
        readHeadData();
        // The load is still started when offline; the notice group then shows the network error,
        // and its reload button retries.
        if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
            mLoadNoticeGroup.initNetError();
        }
    }

    /**
     * Created with the activity, so it runs on the main thread; all WebView work triggered by the
     * callbacks goes through here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Delayed messages can arrive after finish(), when the views should no longer be
            // touched.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 91: // 隐藏加载提示
                    mLoadNoticeGroup.hide();
                    break;
                case MSG_RUN_JS: {
                    // Callbacks queue many one-second MSG_RUN_JS messages; removing the rest here
                    // makes the first one that fires run the scripts, and the others are dropped.
                    handler.removeMessages(MSG_RUN_JS);
                    // Passes the URL shown now, so step3 can ignore this run's result if the page
                    // changes before the callbacks finish.
                    excJs(mWebView.getUrl());
                }
                break;
                case 1:
                    try {
                        // obj is the raw reply text. Content is read twice, as a string for Gson
                        // and as an object for the labels. A missing key or a parse failure is
                        // caught and leaves the header as it was.
                        String json = msg.obj.toString();
                        JSONObject contentObject = new JSONObject(json);
                        String content = contentObject.getString("Content");
                        TraderResponse traderResponse = GsonUtil.stringToObject(content, TraderResponse.class);
                        traderInformation = traderResponse.getResult();
                        if (traderInformation != null) {
                            // The header is filled before the labels are read, so a reply without
                            // labels still updates the name, grade and status.
                            SetTopData();
                            JSONObject contentObjectObject = contentObject.getJSONObject("Content");
                            JSONObject resultObject = contentObjectObject.getJSONObject("result");
                            JSONObject labelsObject = resultObject.getJSONObject("labels");

                            HashMap<Integer, List<String>> labels=  RegulatorController.getIntegerListHashMap(labelsObject);
                            if (labels != null && labels.size() > 0) {
                                TraderController.initLabel(labels, tvHeadLabel1, tvHeadLabel2, tvHeadLabel3, tvHeadLabel4);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void initView() {// 「View层」初始化界面

        mLoadNoticeGroup = (LoadNoticeGroup) findViewById(R.id.loading_group);
        mLoadNoticeGroup.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloading through loadWebUrl also resets the fill state; message 91 hides the
                // notice a second later, unless an error callback removes it first.
                if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                    loadWebUrl();
                    handler.sendEmptyMessageDelayed(91, 1000);
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
            }
        });

        loadingPB = (ProgressBar) findViewById(R.id.loadingPB);
        vStatebg = (View) findViewById(R.id.v_state_bg);
        tv_help_write_loading = (TextView) findViewById(R.id.tv_help_write_loading);
        tv_help_write_loading.setText("外汇天眼正在努力帮您加载开户页面");
        ll_top_progress_layout = (View) findViewById(R.id.ll_top_progress_layout);
        iv_help_write_loading = (ImageView) findViewById(R.id.iv_help_write_loading);
        // Glide plays the loading image, which may be animated, in the banner icon.
        Glide.with(this).load(R.mipmap.kaihu_web_loading).into(iv_help_write_loading);
        iv_help_write_loading.setVisibility(View.VISIBLE);
        mWebView = (X5WebView) findViewById(R.id.mWebView);
        vStatebg.setVisibility(View.VISIBLE);
        // Scales x from 0 to 1 with y fixed at 1, pivoting at the horizontal centre and bottom
        // edge, so the background grows out from the middle. It runs once over 700 ms and does not
        // keep its end state.
        animation = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(700);
        animation.setRepeatCount(0);
        animation.setFillAfter(false);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true); //支持缩放
        mWebView.getSettings().setDisplayZoomControls(true); //显示缩放控件
        mWebView.getSettings().setUseWideViewPort(true); //将图片调整到适合 WebView 的大小
        mWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //滚动条显示在内容区域外侧
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        //将地理数据库定位启用
        mWebView.getSettings().setGeolocationEnabled(true);
        //WebView是否应该可以运行打开一个窗口的JavaScript
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //WebView 应该使用的缓存操作
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //启用 DOM 存储
        mWebView.getSettings().setDomStorageEnabled(true);
        // Scripts are built only when copying user info is allowed; otherwise the banner is hidden
        // and jsList stays empty.
        if (HelpYouWriteController.getInstance().isAllowCopyUserInfo()) {
            ll_top_progress_layout.setVisibility(View.VISIBLE);
            GetHelpYouDestBean bean = HelpYouWriteController.getInstance().getmGetHelpYouDestBean();
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                List<GetHelpYouDestBean.DataBean> jsonArray = bean.getData();
                try {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        StringBuilder jsBuilder = new StringBuilder();
                        // The leading "javascript:" parses as a statement label in JavaScript, so
                        // the same string works with evaluateJavascript and with loadUrl on older
                        // devices.
                        jsBuilder.append("javascript: var find = ");
                        // destType selects the lookup: 0 by id, 1 first element by name, 2 first
                        // element by class, 3 first XPath match.
                        if (jsonArray.get(i).getDestType() == 0) {
                            jsBuilder.append("document.getElementById(").append(toJsString(jsonArray.get(i).getDestKey())).append(")");
                        } else if (jsonArray.get(i).getDestType() == 1) {
                            jsBuilder.append("document.getElementsByName(").append(toJsString(jsonArray.get(i).getDestKey())).append(")[0]");
                        } else if (jsonArray.get(i).getDestType() == 2) {
                            jsBuilder.append("document.getElementsByClassName(").append(toJsString(jsonArray.get(i).getDestKey())).append(")[0]");
                        } else if (jsonArray.get(i).getDestType() == 3) {
                            jsBuilder.append("document.evaluate(").append(toJsString(jsonArray.get(i).getDestKey()))
                                    .append(", document, null, XPathResult.ANY_TYPE, null).iterateNext()");
                        }
                        // Fills the field only when it exists and is empty, so text the user typed
                        // is kept; a filled field also gets a highlight background. Example: type
                        // 1, key "user", value "Tom" gives document.getElementsByName("user")[0],
                        // whose value is set to "Tom".
                        jsBuilder.append("; if (find != null && (find.value == null || find.value == '')) { find.style.background = '")
                                .append("#fef2d5").append("';")
                                .append(" find.value = ").append(toJsString(jsonArray.get(i).getDestValue())).append(";")
                                .append(" }");
                        jsList.add(jsBuilder.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            ll_top_progress_layout.setVisibility(View.GONE);
        }

            // Logs each generated script for tracing the fill.
            for (String js : jsList) {
                Logx.d(CLASS + "开户自动填充 js=" + js);
            }

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                Logx.d(CLASS + " onProgressChanged newProgress=" + newProgress);
                // The bar reappears for every new load below 100 and hides at exactly 100.
                if (newProgress < 100 && loadingPB.getVisibility() != View.VISIBLE) {
                    loadingPB.setVisibility(View.VISIBLE);
                }
                if (newProgress == 100) {
                    loadingPB.setVisibility(View.GONE);
                }
                loadingPB.setProgress(newProgress);
                progress = newProgress;
                // Each progress step schedules a fill attempt a second later, so a page is filled
                // while it is still loading, not only when it finishes.
                handler.sendEmptyMessageDelayed(MSG_RUN_JS, 1000);
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                Logx.d(CLASS + "onReceivedTitle Title =" + title);
                // Below Android M the page title is the check used here for error pages; the title
                // must contain one of these markers.
                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                        && !TextUtils.isEmpty(title) && (title.contains("404")
                        || title.contains("500") || title.contains("Error") || title.contains("无法打开网页"))) {
                    mLoadNoticeGroup.initNetError();
                    // Dropping a pending 91 keeps the error view on screen instead of letting the
                    // reload timer hide it.
                    handler.removeMessages(91);
                }
                super.onReceivedTitle(view, title);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logx.d(CLASS + " shouldOverrideUrlLoading new_url=" + url + " old_url=" + view.getUrl());
                step1();
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                Logx.d(CLASS + " onLoadResource url=" + s);
                // Late resource loads such as scripts that build the form schedule more attempts,
                // so fields added after the page finishes can still be found.
                handler.sendEmptyMessageDelayed(MSG_RUN_JS, 1000);
                super.onLoadResource(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Logx.e(CLASS + "onReceivedSslError getPrimaryError=" + error.getPrimaryError());
                // 证书无效时取消加载
                handler.cancel();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                int statusCode = errorResponse.getStatusCode();
                Logx.e(CLASS + "onReceivedHttpError statusCode = " + statusCode + " request=" + request.getUrl());
                String requestoUrl = request.getUrl().toString();
                // Only a failure of the page's own URL counts; failing sub-resources such as
                // images are ignored. url here is the activity's target address from the intent.
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(requestoUrl) && requestoUrl.equals(view.getUrl())) {
                    // 页面不存在或服务器出错
                    if (404 == statusCode || 500 == statusCode) {
                        mLoadNoticeGroup.initNetError();
                        handler.removeMessages(91);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logx.e(CLASS + "onReceivedError errorCode = " + errorCode + " description=" + description + " failingUrl=" + failingUrl);
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only host lookup, connection and timeout errors on the main page URL switch to
                // the error view.
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(failingUrl) && failingUrl.equals(view.getUrl())) {
                    // 域名解析失败或网络连接出错 WebView can not find host
                    if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT) {
                        mLoadNoticeGroup.initNetError();
                        handler.removeMessages(91);
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logx.d(CLASS + " onPageStarted url=" + url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                Logx.d(CLASS + " onPageFinished url=" + url);
                // Schedules another attempt after the finish; later resource loads can still
                // schedule more.
                isNewPage = false;
                handler.sendEmptyMessageDelayed(MSG_RUN_JS, 1000);
            }
        });

        // This screen offers sharing in place of a screenshot.
        rlBlueScreenshot.setVisibility(View.GONE);
        rlBlueShare.setVisibility(View.VISIBLE);
        rlBlueShare.setOnClickListener(this);


        // Starts with the head panel collapsed and the expand icon shown; onViewClicked toggles
        // it.
        if (isShowHead) {
            isShowHead = !isShowHead;
            tvBlueScreenTopMore.setImageResource(R.mipmap.img_open);
            llTraderAgentHead.setVisibility(View.GONE);
        }
        // Placeholder until trader data sets the real status.
        tvTraderInformationState.setText("未知状态");

    }

    /**
     * Prepares fill state for a page that is starting to load; it runs before every loadUrl in
     * loadWebUrl and shouldOverrideUrlLoading. Clearing findData and progress lets excJs run again
     * and keeps the "no data" message back until the new page reaches 100.
     */
    private void step1() { //新页面开始加载
        try {
            if (jsList.size() <= 0) {
                return;
            }
            Logx.e(CLASS + "step1 getUrl=" + mWebView.getUrl());
            isNewPage = true;
            progress = 0;
            findData = false;
            tv_help_write_loading.setText("外汇天眼正在努力帮您加载开户页面");
            // Restarts the animation only when it is not already playing, so repeated calls do not
            // cut it off halfway.
            if (animation.hasStarted() == false || animation.hasEnded() == true) {
                vStatebg.clearAnimation();
                vStatebg.startAnimation(animation);
            }
            iv_help_write_loading.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs at the start of each fill run; it returns early when the banner already shows the
     * filling message, so repeated runs on one page do not replay the animation.
     */
    private void step2() { //准备开始填写
        try {
            if ("外汇天眼正在帮你填入开户信息".equals(tv_help_write_loading.getText())) {
                return;
            }
            tv_help_write_loading.setText("外汇天眼正在帮你填入开户信息");
            if (animation.hasStarted() == false || animation.hasEnded() == true) {
                vStatebg.clearAnimation();
                vStatebg.startAnimation(animation);
            }
            iv_help_write_loading.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a finished run; exeJsOK is the number of scripts that filled a field, and url is the
     * page the run started on.
     */
    private void step3(int exeJsOK, String url) { //填写结束
        try {
            // If the WebView has moved to another page, the result is stale and dropped.
            if (!TextUtils.isEmpty(mWebView.getUrl()) && !mWebView.getUrl().equals(url)) {
                Logx.e(CLASS + "step3 mWebView.getUrl=" + mWebView.getUrl() + " url" + url);
                return;
            }
            // Example: three scripts of which two fill a field give exeJsOK 2 and a banner saying
            // 60 seconds were saved (2 × 30).
            if (exeJsOK > 0) {
                findData = true;
                mExeJsOK = exeJsOK;
                currentUrl = url;
                tv_help_write_loading.setText("恭喜您，开户信息填入成功，为您节省" + (exeJsOK * 30) + "秒。");
                iv_help_write_loading.setVisibility(View.GONE);
                if (animation.hasStarted() == false || animation.hasEnded() == true) {
                    vStatebg.clearAnimation();
                    vStatebg.startAnimation(animation);
                }
            } else if (progress >= 100) {
                findData = false;
                currentUrl = url;
                tv_help_write_loading.setText("温馨提示，暂未找到数据。");
                iv_help_write_loading.setVisibility(View.GONE);
                if (animation.hasStarted() == false || animation.hasEnded() == true) {
                    vStatebg.clearAnimation();
                    vStatebg.startAnimation(animation);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs every fill script on the current page. It returns early when there are no scripts or
     * the page is already filled, and reschedules itself while a run is still in flight.
     */
    private void excJs(final String url) {
        Logx.d(CLASS + "开户自动填充 excJs url=" + url + " isExcJs=" + isExcJs + " findData=" + findData + " isNewPage=" + isNewPage + " currentUrl=" + currentUrl);
        if (jsList.size() <= 0) {
            Logx.d(CLASS + "开户自动填充 无数据 直接返回");
            return;
        }
        if (isExcJs) {
            Logx.d(CLASS + "开户自动填充 正在填 直接返回");
            handler.sendEmptyMessageDelayed(MSG_RUN_JS, 1000);
            return;
        }
        if (findData) {
            Logx.d(CLASS + "开户自动填充 已经填完 直接返回");
            return;
        }
        try {
            // evaluateJavascript with a result callback exists from KitKat on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                isExcJs = true;
                step2();
                // A new counter per run, so callbacks from an earlier run never change this run's
                // totals.
                final JsCount jsCount = new JsCount();
                jsCount.url = url;
                for (final String js : jsList) {
                    mWebView.evaluateJavascript(js, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Logx.d(CLASS + "填充 ValueCallback=" + value);
                            jsCount.exeJsCount++;
                            // A script whose fill branch did not run yields no value, reported as
                            // empty or the text null, so only calls that assigned a value count as
                            // filled.
                            if (value != null && !"".equals(value) && !"null".equals(value)) {
                                jsCount.exeJsOK++;
                            }
                            // The run ends when all callbacks have arrived; only then is the guard
                            // cleared and the result reported.
                            if (jsCount.exeJsCount == jsList.size()) {
                                isExcJs = false;
                                step3(jsCount.exeJsOK, jsCount.url);
                            }
                        }
                    });
                }
            } else {
                // On older devices the scripts run through loadUrl, which returns no result. step3
                // is not called here and findData stays false, so later triggers run the scripts
                // again; each script fills only empty fields.
                for (final String js : jsList) {
                    mWebView.loadUrl(js);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        // The title is the English name alone, or the English name followed by the Chinese one.
        // For example "ABC" and "Ltd" give "ABCLtd".
        String eh_name = intent.getStringExtra("eh_name");
        String ch_name = intent.getStringExtra("ch_name");
        if (TextUtils.isEmpty(ch_name) || ch_name == null) {
            name = eh_name;
        } else {
            name = eh_name + ch_name;
        }
        url = intent.getStringExtra("url");
        // Defaults to "" so loadWebUrl can call startsWith without a null check.
        if (url == null) {
            url = "";
        }
        code = intent.getStringExtra("code");
        if (code == null) {
            code = "";
        }
        Logx.d(CLASS + "initIntent url = " + url + " code=" + code);
        // SetTopData later replaces both the name and the title from the trader record.
        if (!TextUtils.isEmpty(name)) {
            tvBlueTopName.setText(name);
        }
    }

    private void loadWebUrl() {
        Logx.d(CLASS + "loadWebUrl url=" + url);
        step1();
        if (!url.startsWith("http")) {
            mWebView.loadUrl("https://" + url);
        } else {
            mWebView.loadUrl(url);
        }
        if (!TextUtils.isEmpty(code)) {
            // The reply comes back to this activity's handler as message 1, the same path the
            // cached data from readHeadData uses.
            TraderController.GetSpecifiedTrader(code, handler, 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.setVisibility(View.GONE);
            // The WebView is destroyed only after the zoom-controls timeout, once it is hidden and
            // emptied of child views.
            final long delayTime = ViewConfiguration.getZoomControlsTimeout();
            mWebView.removeAllViews();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Cancelling inside the task ends the one-shot Timer's background thread.
                    timer.cancel();
                    // The timer fires on a background thread, but the WebView must be destroyed on
                    // the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.destroy();
                            AppManager.getInstance().killActivity(KaihuWebActivity.this);
                        }
                    });

                }
            }, delayTime);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_trader_return:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.rl_blue_share:
                if (NetworkUtil.isNetworkConnected(this)) {
                    // Sharing needs the trader record, because the link text and icon come from
                    // it.
                    if (traderInformation != null) {
                        // The icon loads asynchronously, so the share starts once it has loaded
                        // (or failed to load, when the board uses the icon's URL).
                        Glide.with(this).asBitmap().load(traderInformation.getImages().getICO().getUrl()).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                myBitmap = resource;
                                startShare();
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                startShare();
                            }
                        });
                        // A logged-in user with a non-empty id is also reported to
                        // StockInitController with argument 4, whatever the share result.
                        if (UserController.isUserLogin(MyApplication.getInstance())) {
                            String uid = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
                            if (!TextUtils.isEmpty(uid)) {
                                StockInitController.getInstance().setUserYouhuiquanUploadInvestor(uid, 4);
                            }
                        }

                    }
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The shared link is the PDF base URL plus /Jys/Tyzd.html?tradercode= and the trader code.
     * myBitmap keeps its last loaded icon, or stays null when no icon has loaded.
     */
    private void startShare() {
        if (BasicUtils.isApp(MyApplication.getContext())) {
            DUtils.toastShow(R.string._017106);
        } else {
            BasicUtils.shareMethod(KaihuWebActivity.this, UrlProxy.getInstance().getPDFUrl() + "/Jys/Tyzd.html?tradercode=" + code,
                    myBitmap, "查监管、查信誉、查真假、查风险…你想知道的交易商信息尽在外汇天眼。点击获取更多详细信息",
                    "我找到了外汇天眼公布的交易商" + name + "的官方网站！", traderInformation.getImages().getICO().getUrl());
        }
    }

    /**
     * The return views close the screen; the name bar toggles the head panel and flips its icon
     * between open and close.
     */
    @OnClick({R.id.iv_blue_return, R.id.ll_top_name_state_more, R.id.rl_blue_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_blue_return:
            case R.id.rl_blue_return:
                finish();
                break;
            case R.id.ll_top_name_state_more:
                if (isShowHead) {
                    isShowHead = !isShowHead;
                    tvBlueScreenTopMore.setImageResource(R.mipmap.img_open);
                    llTraderAgentHead.setVisibility(View.GONE);
                } else {
                    isShowHead = !isShowHead;
                    tvBlueScreenTopMore.setImageResource(R.mipmap.img_close);
                    llTraderAgentHead.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Fills the header from traderInformation. The name from TraderController replaces the intent
     * name, so later shares use it.
     */
    private void SetTopData() {
        if (traderInformation != null) {
            name = TraderController.setName(traderInformation.getEnglishName(), traderInformation.getChineseName(), tvBlueTopName, tvTraderAgentName);
            double scoreStr = traderInformation.getScore();
            String colorStr = traderInformation.getColor();
            String star = traderInformation.getStar();
            setGrade((float) scoreStr, colorStr, star);

            String stateStr = traderInformation.getAnnotation();
            // A "TH_BLACK" trader switches the head, top bar and labels 2 to 4 to the black style.
            if ("TH_BLACK".equals(traderInformation.getXls())) {
                llTraderAgentHead.setBackgroundColor(getResources().getColor(R.color.color_trader_black));
                rlBlueTop.setBackgroundColor(getResources().getColor(R.color.color_trader_black));
                tvHeadLabel2.setBackgroundResource(R.drawable.layer_list_trader_text_black_bg);
                tvHeadLabel3.setBackgroundResource(R.drawable.layer_list_trader_text_black_bg);
                tvHeadLabel4.setBackgroundResource(R.drawable.layer_list_trader_text_black_bg);
                tvText50.setTextColor(getResources().getColor(R.color.color_trader_black));
                // The label's background is a GradientDrawable; its fill turns white while its
                // text takes the black colour.
                GradientDrawable drawable = (GradientDrawable) tvText50.getBackground();
                drawable.setColor(getResources().getColor(R.color.white));
            }
            TraderController.setStatus(stateStr, colorStr, tvBlueScreenTopState);
            TraderController.setStatus(stateStr, colorStr, tvTraderInformationState);
            TraderController.setLogo(this, traderInformation.getImages(), ivTraderAgentIcon);


        }


    }

    /**
     * The grade text always shows the score converted by RegulatorController; tvSum gets the star
     * and colour text only when that text is non-empty.
     */
    private void setGrade(float scoreStr, String colorStr, String star) {
        String gradeNum = RegulatorController.getGradeStr(scoreStr);
        String pic = MyBasic.Get_New_Zuan_Data(star, colorStr);
        if (TextUtils.isEmpty(pic)) {
            llZuan.setVisibility(View.GONE);
            tvDealerRankGradeNum.setText(gradeNum);
        } else {
            llZuan.setVisibility(View.GONE);
            tvSum.setText(MyBasic.Get_New_Zuan_Data(star, colorStr));
            tvDealerRankGradeNum.setText(gradeNum);
        }


    }

    private static String toJsString(Object value) {
        return JSONObject.quote(String.valueOf(value))
                .replace(String.valueOf((char) 0x2028), "\\u2028")
                .replace(String.valueOf((char) 0x2029), "\\u2029");
    }

    /**
     * Per-run tally shared by that run's callbacks: how many have returned, how many filled a
     * field, and the page URL the run started on.
     */
    private static class JsCount {
        int exeJsCount = 0;
        int exeJsOK = 0;
        String url;
    }

    /**
     * Shows cached trader JSON stored under code before the network reply arrives. The message is
     * queued, so it is handled after onCreate returns and the views exist.
     */
    private void readHeadData() {
        Object datas = StockInitController.getInstance().readCache(code, code);
        if (datas != null) {
            if (datas instanceof String) {
                String data = (String) datas;
                if (!TextUtils.isEmpty(data)) {
                    // Uses what 1, so cached data goes through the same parsing and header update
                    // as the fetched reply.
                    final Message msg = handler.obtainMessage(1, data);
                    msg.arg2 = 1000;
                    msg.sendToTarget();
                }
            }
        }
    }
}
