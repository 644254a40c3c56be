/*
 * Shows a web page, passed in by URL, inside a WebView on a swipe-back screen, with a status
 * overlay for loading and network errors and a share button. newActivity puts the URL and title
 * into the intent. onCreate then runs setContentView, which inflates the layout and calls initView
 * to read the extras, set up the WebView and start the load. onPostCreate builds the action bar
 * afterwards, so the title and share icon are set on views that already exist. The WebView client
 * and the reload callback share loadFailed and link, which decide whether a finished page is
 * recorded in preferences for the current day or night mode.
 */
package com.norrono.zhongjinwang.view.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.news.NewsController;
import com.braredex.foreignexchangeeye.umeng.UMShareManager;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.SharedPreferencesUtils;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.okhttps.Utils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.telbelix.view.widget.StatusView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

/**
 * Implements the click listener for its own close and share controls and the StatusView reload
 * callback, so taps on the error overlay come back to onReLoading.
 */
public class CalendarTextActivity extends SwipeBackActivity implements View.OnClickListener,StatusView.OnReLoadViewListener {

    private RelativeLayout rl_exit;//退出键
    private TextView tv_actionbar_content;//标题
    private TextView ab_right;//右上角文字
    private RelativeLayout rl_actionbar;//导航
    private ImageView iv_actionbar_left;//返回键
    private ImageView iv_actionbar_right;//分享键
    private LinearLayout calendar_relativelayout;
    private WebView wv_calendar_webview;
    private ImageView iv_actionbar_right_list;
    /**
     * Raw page address from the intent; link and shareUrl are both derived from it.
     */
    private String url;
    private String tiltle;
    /**
     * Copied from url in initView and passed to the share dialog as the shared link.
     */
    private String shareUrl;
    private StatusView statusView;
    private String link;
    /**
     * Font setting read once in initView and applied by settingFontSize each time a page finishes.
     */
    private int font_type;
    /**
     * Set by onReceivedError and cleared only by onReLoading; while true, onPageFinished does not
     * record the page as loaded.
     */
    private boolean loadFailed;

    private static final String INTENT_URL = "Url";
    private static final String INTENT_TITLE = "TITLE";

    /**
     * The context is cast to Activity after startActivity, so callers must pass an Activity or the
     * cast throws ClassCastException. The extras use the same keys that initView reads back.
     */
    public static void newActivity(Context context, String url,String tiltle){
        Intent intent = new Intent();
        intent.putExtra(INTENT_URL, url);
        intent.putExtra(INTENT_TITLE,tiltle);
        intent.setClass(context,CalendarTextActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls this class's no-argument setContentView, not the framework overload, so layout
        // inflation and initView both happen here.
        setContentView();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has inflated the layout, so the action bar views can be found.
        initWidget();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CalendarTextActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CalendarTextActivity");
        MobclickAgent.onPause(this);
    }
    /**
     * Order matters here: the WebView must be found before the StatusView is built around it, and
     * url and statusView must be set before webviewSetting uses them.
     */
    private void initView() {
        Intent intent = getIntent();
        url = intent.getStringExtra(INTENT_URL);
        tiltle = intent.getStringExtra(INTENT_TITLE);
        wv_calendar_webview = (WebView) findViewById(R.id.wv_calendar_webview);
        // Wraps the WebView so the loading and error states can cover it, and passes this activity
        // as the reload listener.
        statusView = new StatusView(this,wv_calendar_webview,this);
        statusView.showView();
        calendar_relativelayout = (LinearLayout) findViewById(R.id.calendar_relativelayout);
        rl_exit = (RelativeLayout)findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);
        statusView.showLoading();
        iv_actionbar_right_list = (ImageView) findViewById(R.id.iv_actionbar_right_list);
        iv_actionbar_right_list.setVisibility(View.VISIBLE);
        iv_actionbar_right_list.setOnClickListener(this);
        shareUrl = url;
        dayOrNightSetting();
        webviewSetting();
        // Read after the load has started; it is still in place in time because onPageFinished
        // arrives later on the main thread.
        font_type = NewsController.getNewListFontType(CalendarTextActivity.this);
    }

    /**
     * Configures JavaScript, caching, the user agent and mixed content, then loads link or shows
     * the network error, and attaches the client that tracks success and failure.
     */
    private void webviewSetting() {
        WebSettings webSettings = wv_calendar_webview.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        String ua = webSettings.getUserAgentString();
        // The second setUserAgentString call replaces the first, so the final agent is the default
        // one plus " BRAREDEX-BIB-ANDROID BRAREDEX-TYQ-ANDROID".
        ua = String.format("%s %s", ua, "BRAREDEX-BIB-ANDROID");
        String appeal = String.format("%s %s", ua, "BRAREDEX-TYQ-ANDROID");
        webSettings.setUserAgentString(ua);
        webSettings.setUserAgentString(appeal);
        webSettings.setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, lets pages served over https also load http resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Appends a query parameter on the assumption that url already has a query string; for
        // example, "…?id=5" becomes "…?id=5&type=0".
        link = url + "&type=0";
        // 已加载过的页面直接加载，否则先检查网络
        String loadedKey = AboutController.getNightModle(getApplicationContext()) ? "nightloaded" : "dayloaded";
        // Any stored value other than the default "hello" means this link was loaded before in the
        // current mode, so the load goes ahead without a connectivity check and LOAD_DEFAULT can
        // use the WebView cache.
        if (!SharedPreferencesUtils.getStringValue(MyApplication.getInstance(), "calendar", link + loadedKey, "hello").equals("hello")) {
            wv_calendar_webview.loadUrl(link);
        } else {
            if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                wv_calendar_webview.loadUrl(link);
            } else {
                statusView.showNetError();
            }
        }
        wv_calendar_webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Font size is reapplied on every finish, including the about:blank page that
                // follows an error.
                settingFontSize(font_type);
                statusView.dismissLoading();
                // After an error, both the failed page and about:blank still finish, so this guard
                // keeps either of them from being recorded as loaded.
                if (loadFailed) {
                    return;
                }
                if (AboutController.getNightModle(getApplicationContext())) {
                    // Stores the loaded flag under a mode-specific key; the check before loading
                    // reads the key for the current mode.
                    SharedPreferencesUtils.putStringValue(MyApplication.getInstance(), "calendar", link + "nightloaded", "night");
                } else {
                    SharedPreferencesUtils.putStringValue(MyApplication.getInstance(), "calendar", link + "dayloaded", "day");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The flag is set before about:blank is loaded, so that page's onPageFinished
                // already sees it.
                loadFailed = true;
                DUtils.toastShow(R.string._018004);
                DUtils.eLog("Web_Log : Load Error ===>>> errorCode = " + errorCode + "; description ： " + description);
                view.loadUrl("about:blank");
                statusView.showNetError();
            }
        });
    }

    /**
     * Sets a white background whatever the night-mode setting is.
     */
    private void dayOrNightSetting(){
            wv_calendar_webview.setBackgroundColor(getResources().getColor(R.color.white));
    }

    public void setContentView() {
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_calendar_text);
        initView();

    }

    /**
     * Sets the title from a string resource rather than the title extra, which is used only for
     * sharing.
     */
    public void initWidget() {
        initActionBar();
        setActionBarTitle(getResources().getString(R.string._025016));
        iv_actionbar_right_list.setImageResource(R.mipmap.share_news);
    }

    public void setActionBarTitle(CharSequence title) {
        tv_actionbar_content.setText(title);
    }

    private void initActionBar() {
        tv_actionbar_content = (TextView) this.findViewById(R.id.tv_actionbar_content_list);
        ab_right = (TextView) this.findViewById(R.id.ab_right);
        ab_right.setVisibility(View.GONE);
        rl_actionbar = (RelativeLayout) this.findViewById(R.id.rl_actionbar_list);
        iv_actionbar_left = (ImageView) this.findViewById(R.id.iv_actionbar_left_list);
        iv_actionbar_left.setOnClickListener(this);
        // Looks up the same id as iv_actionbar_right_list, so both fields refer to the same
        // ImageView.
        iv_actionbar_right = (ImageView) this.findViewById(R.id.iv_actionbar_right_list);
        rl_actionbar.setBackgroundColor(getResources().getColor(R.color.white));
        iv_actionbar_left.setAlpha(255);
        iv_actionbar_right.setAlpha(255);
        ab_right.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Builds a share link from the first two query values of url. For "a?x=1&y=2", munbit is "1"
     * and buType is "2". If there is only one parameter or no "?", both stay empty. Parameters
     * after the second are ignored.
     */
    private void initShareLinkUrl() {
        String[] params = url.split("\\?");
        String munbit = "";
        String buType = "";
        if (params.length > 1){
            String[] childParams = params[1].split("&");
            if (childParams.length > 1) {
                for (int i = 0 ; i < childParams.length ; i++) {
                    String[] valueParam = childParams[i].split("=");
                    if (valueParam.length > 1) {
                        if (i == 0) {
                            munbit = valueParam[1];
                        } else if (i == 1) {
                            buType = valueParam[1];
                        }
                    }

                }

            }
        }
        shareUrl = "http://share.example/chartFinance_" + munbit + "_" + buType + ".html";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_exit:
            // Both close controls remove the activity through AppManager and play the slide-out
            // animation.
            case R.id.iv_actionbar_left_list:
                AppManager.getInstance().killActivity(this);
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.iv_actionbar_right_list :
                    // When BasicUtils.isApp returns true, a toast is shown instead of the share
                    // dialog. Otherwise the share text is a string resource followed by the title,
                    // and the link is shareUrl.
                    if (BasicUtils.isApp(MyApplication.getContext())) {
                        DUtils.toastShow(R.string._017106);
                    } else {
                        UMShareManager.UMSendShare(this, getResources().getString(R.string._018114) + tiltle, shareUrl, null, tiltle, null, "", "1", "",false);
                    }
                break;
        }
    }

    /**
     * Values 0 and 1 choose TextSize presets, and 2 and 3 set the text zoom to 110 and 120
     * percent. Any other value leaves the current setting unchanged.
     */
    private void settingFontSize(int font) {
        switch (font) {
            case 0:
                wv_calendar_webview.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case 1:
                wv_calendar_webview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case 2:
                wv_calendar_webview.getSettings().setTextZoom(110);
                break;
            case 3:
                wv_calendar_webview.getSettings().setTextZoom(120);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the Umeng share API so that share flows started from
        // onClick can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onReLoading(View view, View parentView, boolean isReLoad) {
        // A reload is refused both when offline and on a rapid second tap, and both cases show the
        // network error and a toast.
        if (!NetworkUtil.isNetworkConnected(this) || Utils.isDoubleClick()) {
            statusView.showNetError();
            ToastUtil.showToast(this,R.string._018004);
            return;
        }
        statusView.showLoading();
        // Cleared before reloading so that a successful finish can once again be recorded in
        // preferences.
        loadFailed = false;
        wv_calendar_webview.loadUrl(link);
        statusView.showView();
    }
}
