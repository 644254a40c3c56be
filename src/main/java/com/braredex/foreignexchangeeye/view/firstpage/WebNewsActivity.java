/*
 * Shows one news article in a WebView by loading a fixed local page template and then injecting
 * the article's data into it through JavaScript. The start intent, or a push payload, supplies an
 * address and an article code; initView normalises both, and initWeb installs the WebView clients,
 * loads the template and asks NewsController for the details, whose reply comes back on mHandler
 * as message 42. handlerNewsDetail turns that reply into a single doLoadData(...) call with four
 * JSON arguments. Whichever of the page-finished callback and the reply arrives second runs that
 * call, coordinated through newsDataJsStr and the isFinishing field. Links tapped in the page are
 * intercepted to open trader, agent or photo album screens, and a delayed message 73 shows a
 * network error if loading is still visible after eight seconds.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.ValueCallback;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.controller.news.NewsController;
import com.braredex.foreignexchangeeye.entity.detail.AgentNewsDealers;
import com.braredex.foreignexchangeeye.entity.detail.NewsContent;
import com.braredex.foreignexchangeeye.entity.detail.NewsDealers;
import com.braredex.foreignexchangeeye.entity.detail.NewsSourse;
import com.braredex.foreignexchangeeye.entity.newmy.JpushEntity;
import com.braredex.foreignexchangeeye.entity.news_entity.NewsDetailResponse;
import com.braredex.foreignexchangeeye.umeng.CustomShareBoard;
import com.braredex.foreignexchangeeye.umeng.UMShareManager;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.OfficialPhotoAlbumActivity;
import com.google.gson.Gson;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻详情页面
 */
public class WebNewsActivity extends AppCompatActivity {

    /**
     * Prefix put in front of every log line written by this class: the simple class name followed
     * by a space.
     */
    private static final String CLASS = WebNewsActivity.class.getSimpleName() + " ";
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_top_name)
    TextView tvTopName;
    @BindView(R.id.iv_top_share)
    ImageView ivTopShare;
    @BindView(R.id.rl_top_share)
    RelativeLayout rlTopShare;
    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.wb_newsdetail_web)
    WebView mWebview;
    @BindView(R.id.loadNoticeGroup)
    LoadNoticeGroup loading;
    @BindView(R.id.pb_news)
    ProgressBar progressBar;

    /**
     * Delay in milliseconds (8 × 1000 = 8000) before message 73 reaches mHandler and, if the
     * loading view is still visible, replaces it with a network error.
     */
    private static final int timeout = 8 * 1000;
    /**
     * Extra keys read back by initIntentData; INTENT_CODE is public, so other classes can put an
     * article code under the same key.
     */
    public static final String INTENT_CODE = "code";
    private static final String INTENT_URL = "url";
    private static final String INTENT_TITLE = "title";
    private static final String INTENT_IMAGE_URL = "imageUrl";
    private static final String INTENT_FLAG_PUSH = "isPush";
    private static final String INTENT_TYPE = "type";
    private static final String INTENT_NAME = "name";

    /**
     * Working address: it starts empty, holds the normalised article address during initView, and
     * initWeb then reuses it for the template page address.
     */
    private String url = "";
    private int type;                      //类型
    /**
     * Article address from the intent or a push payload; after initView it holds the normalised
     * form, and handlerNewsDetail overwrites it with the share address from the reply.
     */
    private String urlStr;
    private String code;
    private boolean isPush;
    private String imageUrl;
    private String title;
    /**
     * Set from urlStr in initWeb, replaced by the reply's share field once details arrive, and
     * given a platform parameter when the share button is pressed.
     */
    private String shareUrl;//新闻列表点击分享的时候跳转链接与url不一致

    /**
     * Image addresses returned by the page's ReplaceImg() script; filled once and handed to the
     * photo album screen when the page asks to open an image.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Set true in onPageFinished and false again before a reload; it is separate from
     * Activity.isFinishing(), which mHandler calls to detect a closing screen.
     */
    private boolean isFinishing = false;   //加载完成标志
    /**
     * Pending doLoadData(...) script built by handlerNewsDetail; it is non-null only while waiting
     * for the template page to finish, and loadDataJS clears it after running it.
     */
    private String newsDataJsStr;

    /**
     * Share panel returned by UMShareManager, kept so onResume can dismiss it when the user
     * returns to this screen.
     */
    private CustomShareBoard customShareBoard;
    /**
     * Whether the named background service was running when a push was opened; together with
     * isPush it decides whether leaving this screen also starts the app's launch activity.
     */
    private boolean is_service;

    private Gson gson = new Gson();

    /**
     * @param code 新闻代码
     */
    public static void newInstance(Context context, String code) {
        // Opens an article by code only: the address is empty and title and image are null, so the
        // share data comes from the details reply.
        newInstance(context, "", null, code, null);
    }

    public static void newInstance(Context context, String url, String title, final String code, final String imageUrl) {
        Intent intent = new Intent(context, WebNewsActivity.class);
        intent.putExtra(INTENT_URL, url);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra(INTENT_CODE, code);
        intent.putExtra(INTENT_IMAGE_URL, imageUrl);
        // Type is always 6 for both overloads; the push flag is never set here, so it stays false
        // unless getHUawei finds a push payload.
        intent.putExtra(INTENT_TYPE, 6);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_agent_news_web);
        // Registers with AppManager so that killActivity on back, return or destroy removes this
        // screen from its list.
        AppManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        // Order matters: initIntentData fills urlStr, code and the push flags, initView normalises
        // them and registers the reload action, and initWeb needs the final urlStr and code to set
        // shareUrl and request details.
        initIntentData();
        initView();
        initWeb();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both steps below run only for the back key; every key returns false, so the event is
        // never reported as handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When opened from a push while the background service was not running, this screen
            // finishes and the app's launch intent is started with CLEAR_TOP; any failure, such as
            // no launch intent, is printed and ignored.
            if (isPush && !is_service) {
                try {
                    finish();
                    Intent intent;
                    PackageManager packageManager = getPackageManager();
                    intent = packageManager.getLaunchIntentForPackage(getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            AppManager.getInstance().killActivity(this);
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a share panel that is still open when the screen comes back to the foreground.
        if (customShareBoard != null && customShareBoard.isShowing()) {
            customShareBoard.dismiss();
        }
    }

    /**
     * 初始化视图界面
     */
    private void initView() {
        DUtils.statusBarCompat(this, true, true);
        // Falls back to an empty string when urlStr is null, so the replace calls below always
        // have a string to work on.
        url = urlStr != null ? urlStr : "";
        rlTop.setVisibility(View.VISIBLE);
        tvTopName.setText("正文");
        rlTopShare.setVisibility(View.VISIBLE);
        ivTopShare.setImageResource(R.mipmap.share_news);

        if (!TextUtils.isEmpty(urlStr)) {
            url = urlStr;
        }
        String ttschem = "http://tt.norrono.com.cn/";
        String mSchme = "http://m.forexcity.com/";
        url = url.replace(ttschem, mSchme);

        //上面是http开头  这里改成https
        url = url.replace("http://", "https://");

        //去掉地址中最后一个"b"
        if (url.contains("b")) {
            // Only the last lowercase b is dropped, and only when it is not the first character;
            // for example ".../news/ab12.html" becomes ".../news/a12.html".
            int beginIndex = url.lastIndexOf("b");
            if (beginIndex > 0) {
                String firstStr = url.substring(0, beginIndex);
                String lastStr = url.substring(beginIndex + 1);
                url = firstStr + lastStr;
            }
        }
        // urlStr keeps the normalised address; initWeb copies it into shareUrl before the template
        // load.
        urlStr = url;
        Logx.d(CLASS + "web==url==" + url);
        // The user id and device IMEI are only used for the viewing-history request below.
        String value = UserController.getBDUserInfo(this).getUserId();

        String user_id = value;
        String IMEI = BasicUtils.getIMEI(MyApplication.getInstance());
        //查看历史

        if (!TextUtils.isEmpty(code)) {
            // Every lowercase b is removed from the code before any request uses it, so "12b3"
            // becomes "123".
            if (code.toLowerCase().contains("b")) {
                code = code.replace("b","");
            }
        }
        // The viewing-history request is sent only for a logged-in user; its reply arrives as
        // message 53 and is only logged.
        if (UserController.isUserLogin(this)) {
            NewsController.GetNewsHistory(user_id, IMEI, code, "1", mHandler, 53);
        }
        //新闻推送配合
        if (isPush) {
            if (!TextUtils.isEmpty(url)) {
                String substring = url.split("\\?")[0];
                String substring1 = substring.replace(".html", "");
                String substring2 = substring1.substring(substring1.lastIndexOf("/") + 1);
                if (!TextUtils.isEmpty(substring2)) {
                    code = substring2;
                }
            }
        }

        // Reload after an error: the tap is ignored within 500 ms of the previous one or when
        // offline; otherwise the WebView is shown again and the last steps of initWeb are repeated
        // with a new timeout.
        loading.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DUtils.isDoubleClick(500)) return;
                if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                    DUtils.toastShow(R.string.wangluotishi);
                    return;
                }
                mWebview.setVisibility(View.VISIBLE);
                // Reset so that a reply arriving before the template finishes again is held in
                // newsDataJsStr instead of running on the old page.
                isFinishing = false;
                mWebview.loadUrl(UrlUtil.NEWS_DETAILS_LOCAT);
                NewsController.GetNewsDetails(code, mHandler, 42);
                setLoadingTimeOut();
            }
        });
    }

    /**
     * 初始化传递数据
     */
    private void initIntentData() {
        Intent intent = getIntent();

        urlStr = intent.getStringExtra(INTENT_URL);
        code = intent.getStringExtra(INTENT_CODE);

        isPush = intent.getBooleanExtra(INTENT_FLAG_PUSH, false);
        imageUrl = intent.getStringExtra(INTENT_IMAGE_URL);
        type = intent.getIntExtra(INTENT_TYPE, 0);
        // If no address was passed, urlStr takes the current value of url, which is still its
        // initial value at this point.
        if (TextUtils.isEmpty(urlStr)) urlStr = url;

        is_service = intent.getBooleanExtra("is_service", false);
        // A push payload, if found, overrides urlStr, isPush, type and is_service read above;
        // title is read afterwards and is not touched by it.
        getHUawei();

        title = intent.getStringExtra(INTENT_TITLE);
        Logx.i(CLASS + "initIntentData ：" + url);
    }

    /**
     * Reads a push payload from the intent data URI, or else from the "JMessageExtra" extra. The
     * payload is JSON with msg_id, n_extras (a JpushEntity JSON) and rom_type. It reports the open
     * and takes the article URL from the entity. Any parse failure is caught.
     */
    private void getHUawei() {
        String data = null;
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();//获取自定义参数data
        }
        if (TextUtils.isEmpty(data)) {
            //获取到消息内容
            if (getIntent().getExtras() != null) {
                data = getIntent().getExtras().getString("JMessageExtra");
            }
        }
        if (TextUtils.isEmpty(data)) return;
        try {
            // The service check is made before parsing, but its result is stored only if the whole
            // payload is processed.
            boolean serviceRunning = BasicUtils.isServiceRunning("com.braredex.foreignexchangeeye.tcpservice.tcp.service.MarketTCPConnServiceWHTY", MyApplication.getContext());
            JSONObject j = new JSONObject(data);
            String msgId = j.optString("msg_id");//msg_id
            String extra = j.optString("n_extras");//n_extras
            byte romType = (byte) j.optInt("rom_type");//rom_type
            //上报通知打开统计
            JpushEntity jpushEntity = new Gson().fromJson(extra, JpushEntity.class);
            // If parsing fails at or before this point, nothing is reported; if reading the
            // address fails after it, urlStr and the flags keep their intent values.
            JPushInterface.reportNotificationOpened(this, msgId, romType);
            // Marks this start as a push with type 6, which makes back and the return button start
            // the launch activity unless the service was running.
            urlStr = jpushEntity.getBraredex();
            isPush = true;
            type = 6;
            is_service = serviceRunning;
        } catch (Exception e) {
            // Any exception ends payload handling silently, and the values read from the intent
            // stay in effect.
            e.toString();
        }
    }

    /**
     * Configures the WebView, installs both clients, then starts the template load and details
     * request; it runs last in onCreate because it needs code and urlStr as settled by initView.
     */
    private void initWeb() {
        //初始化WebView
        WebSettings settings = mWebview.getSettings();
        // JavaScript must stay on: the article content is injected by evaluating doLoadData and
        // ReplaceImg in the template page.
        settings.setJavaScriptEnabled(true);
        //将图片调整到适合webview的大小
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDisplayZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        // Two tokens are appended to the default user agent; the second set call overwrites the
        // first, but format1 already contains format, so the final string is the default agent
        // followed by both tokens, separated by spaces.
        String userAgentString = settings.getUserAgentString();
        String format = String.format("%s %s", userAgentString, "BRAREDEX-BIB-ANDROID");
        String format1 = String.format("%s %s", format, "BRAREDEX-TYQ-ANDROID");
        settings.setUserAgentString(format);
        settings.setUserAgentString(format1);
        //自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // Local files may be opened, but scripts in file pages cannot read other files or other
        // origins.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //置缓存模式  LOAD_DEFAULT        //根据cache-control决定是否从网络上取数据
        //LOAD_NO_CACHE    //不使用缓存，只从网络获取数据。
        //LOAD_CACHE_ONLY    //不使用网络，只读取本地缓存数据
        //LOAD_CACHE_ELSE_NETWORK    //只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        //chrome
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; below that it is shown if needed and set to the
                // current percentage.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() != View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        //client
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // HTTP error statuses are only printed to standard output; the page is not swapped
                // for an error view here.
                int statusCode = errorResponse.getStatusCode();
                System.out.println("onReceivedHttpError code = " + statusCode);
            }

            //拦截交易商、代理商及图片浏览的跳转
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every path returns true, so the WebView never navigates on its own: matched
                // links open native screens, and any other address, or one whose parsing throws,
                // is loaded explicitly in this WebView.
                try {
                    Logx.d(CLASS + "shouldOverrideUrlLoading url =" + url);
                    // Trader links have the form built in getDealerListStr,
                    // "...?traderCode=X&appAction=#goToAppTrader"; the value X of the first query
                    // parameter goes to BasicUtils.Myonclick with MergeTraderActivity. An empty X
                    // makes split("=") return one element, so the index throws and the link falls
                    // through to loadUrl.
                    if (url.contains("#goToAppTrader")) {
                        String postParam = url.split("\\?")[1];
                        String split = postParam.split("&")[0];
                        String replace = split.split("=")[1];
                        if (replace.length() > 0) {
                            BasicUtils.Myonclick(WebNewsActivity.this, replace, MergeTraderActivity.class);
                            return true;
                        }
                    }
                    // Agent links have the same layout, built in getAgentListStr, and open
                    // AgentsActivity.
                    if (url.contains("#goToAppAgent")) {
                        String postParam = url.split("\\?")[1];
                        String split = postParam.split("&")[0];
                        String replace = split.split("=")[1];
                        if (replace.length() > 0) {
                            BasicUtils.Myonclick(WebNewsActivity.this, replace, AgentsActivity.class);
                            return true;
                        }
                    }
                    // The text left after removing a fixed address prefix must be an integer;
                    // otherwise Integer.valueOf throws and the address is loaded in the WebView
                    // instead.
                    if (url.contains("imgnum")) {
                        String webImgNum = url.replace("http://tt.norrono.com.cn/?imgnum=", "");
                        Intent mIntent = new Intent(WebNewsActivity.this, OfficialPhotoAlbumActivity.class);
                        mIntent.putExtra("index", Integer.valueOf(webImgNum.trim()));
                        mIntent.putExtra("imgList", imgList);
                        startActivity(mIntent);
                        return true;
                    }
                    // The index is the text after the first "=" of the query, so "...?imgIndex=2"
                    // opens the album at position 2 with the images collected in imgList.
                    if (url.contains("imgIndex")) {
                        String[] split = url.split("\\?");
                        String[] split1 = split[1].split("=");
                        String imgIndex = split1[1];
                        Intent mIntent = new Intent(WebNewsActivity.this, OfficialPhotoAlbumActivity.class);
                        mIntent.putExtra("index", Integer.valueOf(imgIndex));
                        mIntent.putExtra("imgList", imgList);
                        startActivity(mIntent);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error, the WebView is hidden, the error view is shown and the page is
                // replaced with about:blank; the reload listener in initView makes the view
                // visible again.
                view.setVisibility(View.GONE);
                Logx.d(CLASS + "webview==" + failingUrl + ";errorCode=" + errorCode + ";description=" + description);
                loading.initNetError();
                //错误的时候清空进入时刷新
                mWebview.loadUrl("about:blank");
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                Logx.d(CLASS + "onPageStarted url =" + url);
                super.onPageStarted(webView, url, favicon);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                Logx.d(CLASS + "onPageFinished url =" + url);
                super.onPageFinished(webView, url);
                // Marks the template as ready; if the details reply arrived first, its pending
                // script runs now, otherwise handlerNewsDetail runs it when the reply comes.
                isFinishing = true;
                if (!TextUtils.isEmpty(newsDataJsStr)) {
                    loadDataJS();
                }
                // Being offline when a page finishes also shows the error view.
                if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                    loading.initNetError();
                }
            }
        });

        //新闻详情
        shareUrl = urlStr;
        // From here url holds the template address rather than the article address; shareUrl keeps
        // the article address until the reply provides a share address.
        url = UrlUtil.NEWS_DETAILS_LOCAT;
        mWebview.loadUrl(url);
        // The reply arrives as message 42; the timeout started next shows the error view if
        // loading is still visible after eight seconds.
        NewsController.GetNewsDetails(code, mHandler, 42);
        setLoadingTimeOut();
    }

    @Override
    protected void onDestroy() {
        // Stops and clears the WebView, loads about:blank and destroys it before the activity goes
        // away; failures are printed, and super.onDestroy still runs.
        try {
            if (mWebview != null) {
                mWebview.getSettings().setBuiltInZoomControls(true);
                ViewConfiguration.getZoomControlsTimeout();
                mWebview.stopLoading();
                mWebview.clearHistory();
                mWebview.loadUrl("about:blank");
                mWebview.removeAllViews();
                mWebview.destroy();
            }
            AppManager.getInstance().killActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @OnClick({R.id.rl_return, R.id.rl_top_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                // Same push handling as the back key in onKeyDown.
                if (isPush && !is_service) {
                    try {
                        finish();
                        Intent intent;
                        PackageManager packageManager = getPackageManager();
                        intent = packageManager.getLaunchIntentForPackage(getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                AppManager.getInstance().killActivity(WebNewsActivity.this);
                break;
            case R.id.rl_top_share:
                if (!NetworkUtil.isNetworkConnected(WebNewsActivity.this)) {
                    DUtils.toastShow(R.string.wangluotishi);
                    return;
                }
                // "platfrom=1" is appended with "?" or "&" depending on whether the address
                // already has a query: ".../1.html" becomes ".../1.html?platfrom=1" and
                // ".../1.html?a=2" becomes ".../1.html?a=2&platfrom=1".
                String url = shareUrl + "?platfrom=1";
                if (shareUrl.contains("?")) {
                    url = shareUrl + "&platfrom=1";
                }
                // When BasicUtils.IsCompleteVersion() is false, a versionType=clear parameter is
                // added through FunctionHelper.appendUrl.
                if (!BasicUtils.IsCompleteVersion()) {
                    url = FunctionHelper.appendUrl(url, "versionType", "clear");
                }

                // The returned panel is kept so onResume can close it. Title and imageUrl come
                // from the details reply once it has arrived, and from the intent before that.
                customShareBoard = UMShareManager.UMSendShare(WebNewsActivity.this,  title, url, null, "查监管、查信誉、查真假、查风险…你想知道的交易商信息尽在外汇天眼。点击获取更多详细信息", imageUrl, code, "6", "", false);
                break;
        }
    }

    /**
     * 开始加载，超时后显示网络错误
     */
    private void setLoadingTimeOut() {
        // Each call posts its own message 73; messages from earlier calls are not removed.
        loading.loadStart();
        Message message = mHandler.obtainMessage(73);
        mHandler.sendMessageDelayed(message, timeout);
    }

    //<editor-fold desc="加载新闻详情">
    private void loadDataJS() {
        // Runs after ReplaceImg() returns and parses its string result as a list of image
        // addresses; imgList is filled only while empty, so later injections keep the first list.
        final ValueCallback<String> sImg = new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (imgList.size() == 0) {
                    List<String> list = GsonUtil.stringToList(value, String.class);
                    if (list != null && list.size() > 0) {
                        imgList.addAll(list);
                    }
                }
            }
        };
        // Called when doLoadData has been evaluated, so ReplaceImg runs only after the content has
        // been injected.
        ValueCallback<String> sData = new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                mWebview.evaluateJavascript("javascript:ReplaceImg()", sImg);
            }
        };
        // Below KitKat, loadJS uses loadUrl, which gives no callback, so sData and sImg never run
        // and imgList stays empty.
        loadJS(mWebview, newsDataJsStr, sData);
        loading.loadFinish();
        // Clearing the pending script makes each reply run at most once, even if onPageFinished
        // fires again later.
        newsDataJsStr = null;
    }

    public void loadJS(WebView webView, String str, ValueCallback<String> sData) {
        try {
            // evaluateJavascript exists from KitKat on; older versions run the "javascript:"
            // string through loadUrl, and an IllegalStateException from evaluateJavascript falls
            // back to loadUrl too.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                webView.loadUrl(str);
            } else {
                webView.evaluateJavascript(str, sData);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            webView.loadUrl(str);
        }
    }

    /**
     * Runs on the main thread, so replies can touch views directly. Codes: 42 is the details
     * reply, -42 shows a network error, 73 is the timeout, and 53 and 71 are only logged.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // This is Activity.isFinishing(), not the isFinishing field; once the screen is
                // closing, all pending messages, including a queued timeout, are dropped.
                if (isFinishing()) {
                    // 页面销毁则停止Handler循环回调
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    // A null msg.obj throws in toString; mHandler's catch prints it and nothing on
                    // screen changes.
                    case 42:
                        String strDetails = msg.obj.toString();
                        Logx.d(CLASS + "新闻详情 data=" + msg.obj);
                        handlerNewsDetail(strDetails);
                        break;
                    case 73:
                        Logx.e(CLASS + "REQUEST_CODE_FOR_WEBVIEW_TIME_OUT");
                        // The timeout acts only if the loading view is still visible; it then
                        // shows the error view and stops the WebView's current load.
                        if (loading.getVisibility() == View.VISIBLE) {
                            loading.initNetError();
                            mWebview.stopLoading();
                            mWebview.clearFormData();
                        }
                        break;
                    case -42:
                        DUtils.toastShow(R.string.wangluotishi);
                        loading.initNetError();
                        break;
                    case 53:
                        String strHistory = msg.obj.toString();
                        Logx.d(CLASS + "history=" + msg.obj);
                        break;
                    case 71:
                        String strBehavior = msg.obj.toString();
                        Logx.d(CLASS + "strBehavior=" + msg.obj);
                        break;
                    default:
                        Logx.d(CLASS + "default===" + msg.what + "=" + msg.obj);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 处理新闻详情数据
     */
    public void handlerNewsDetail(String data) {
        // A null reply, a failed flag or a missing result shows the error view; a malformed string
        // throws instead, and mHandler's catch swallows it, leaving the loading view as it was.
        NewsDetailResponse newsDetailResponse = gson.fromJson(data, NewsDetailResponse.class);
        if (newsDetailResponse != null && newsDetailResponse.isSucceed()) {
            NewsDetailResponse.ResultBean result = newsDetailResponse.getResult();
            if (result != null) {
                // These fields must be set before the JSON is built: getnewsContentStr reads
                // title, and the share button later reads shareUrl and imageUrl.
                title = result.getTitle();
                shareUrl = result.getShare();
                urlStr = result.getShare();
                imageUrl = result.getBanner();
                //新闻信息
                String newsSourseJsonStr = getnewsSourseStr(result);
                //新闻内容
                String newsContentJsonStr = getnewsContentStr(result);
                //交易商
                String newsDealersJsonStr = getDealerListStr(result, data);
                //代理
                String newsAgentsJsonStr = getAgentListStr(result, data);
                Logx.d(CLASS + "newsSourseJsonStr=" + newsSourseJsonStr);
                Logx.d(CLASS + "newsContentJsonStr=" + newsContentJsonStr);
                Logx.d(CLASS + "newsDealersJsonStr=" + newsDealersJsonStr);
                Logx.d(CLASS + "newsAgentsJsonStr=" + newsAgentsJsonStr);

                // The script has the form javascript:doLoadData(source, content, dealers, agents),
                // with each argument a JSON value; with no related organisations, for example, the
                // last two are [] and [].
                newsDataJsStr =
                        "javascript:doLoadData("
                                + newsSourseJsonStr + ","
                                + newsContentJsonStr + ","
                                + newsDealersJsonStr + ","
                                + newsAgentsJsonStr
                                + ")";
                // If the template page has already finished, the script runs now; otherwise
                // onPageFinished runs it.
                if (isFinishing) {
                    loadDataJS();
                }
                loading.hide();
            } else
                loading.initNetError();
        } else {
            loading.initNetError();
        }
    }

    /**
     * 新闻信息
     */
    public String getnewsSourseStr(NewsDetailResponse.ResultBean resultBean) {
        // logo
        String icon = resultBean.getIcon();
        // 来源
        String tag = resultBean.getTag();
        // 时间
        String time = resultBean.getTime();
        // The time's "T" separator becomes a space, so "...T10:30:00" becomes "... 10:30:00".
        NewsSourse newsSourse = new NewsSourse(icon, tag, time.replace("T", " "));
        String newsSourseJsonStr = GsonUtil.objectToString(newsSourse);
        return newsSourseJsonStr;
    }

    public String getnewsContentStr(NewsDetailResponse.ResultBean resultBean) {
        String content = resultBean.getContent();
        // Uses the title field that handlerNewsDetail set just before from the same result.
        NewsContent newsContent = new NewsContent(title, content);
        String newsContentJsonStr = GsonUtil.objectToString(newsContent);
        return newsContentJsonStr;
    }

    /**
     * 关联交易商列表
     */
    public String getDealerListStr(NewsDetailResponse.ResultBean resultBean, String result) {
        // Builds the dealer list: first the main organisation, marked true, when its type is 1,
        // then every type-1 association, marked false, serialised as a JSON array.
        List<NewsDealers> newsDealers = new ArrayList<>();
        //关联机构列表
        List<NewsDetailResponse.ResultBean.OrganBean> associations = resultBean.getAssociations();
        //关联机构
        NewsDetailResponse.ResultBean.OrganBean organBean = resultBean.getOrgan();
        if (organBean != null) {
            if (organBean.getType() == 1) {//类型1为交易商
                String traderLabel = "";
                try {
                    // The label map is read from the raw reply at result.organ.trader.Labels; if
                    // any step is missing, the label stays empty.
                    JSONObject json = new JSONObject(result);
                    JSONObject jsonResult = json.getJSONObject("result");
                    JSONObject organJson = jsonResult.getJSONObject("organ");
                    JSONObject traderJson = organJson.getJSONObject("trader");
                    JSONObject traderLabels = traderJson.getJSONObject("Labels");
                    traderLabel = getLabel(traderLabels);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                NewsDetailResponse.ResultBean.OrganBean.TraderBean trader = organBean.getTrader();
                if (trader != null) {
                    // shouldOverrideUrlLoading recognises this address by its #goToAppTrader part
                    // and reads traderCode back from it.
                    String url = UrlUtil.NEWS_DETAILS_LOCAT + "?traderCode=" + trader.getTraderCode() + "&appAction=#goToAppTrader";
                    String ChinesetName = trader.getChineseShortName();//中文
                    String MalayEnglishtName = trader.getEnglishShortName();//英文
                    if (TextUtils.isEmpty(ChinesetName)) {
                        ChinesetName = "";
                    }
                    if (TextUtils.isEmpty(MalayEnglishtName)) {
                        MalayEnglishtName = "";
                    }
                    // Missing names become empty strings, so "Abc" and null give "Abc", and both
                    // missing give an empty name; the score is turned into text with
                    // String.valueOf.
                    String text = ChinesetName + MalayEnglishtName;//名称
                    String star = String.valueOf(trader.getScore());
                    NewsDealers newsDealer = new NewsDealers(url, trader.getLogo(), trader.getAnnotation(), trader.getColor(), text, star, traderLabel, true);
                    newsDealers.add(newsDealer);
                }
            }
        }
        // The raw associations array is read by the same index m as the parsed list, so label
        // entry m is taken for association m; if the array cannot be read, it stays empty and
        // every lookup below falls back to an empty object.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject json = new JSONObject(result);
            JSONObject jsonResult = json.getJSONObject("result");
            jsonArray = jsonResult.getJSONArray("associations");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int m = 0; m < associations.size(); m++) {
            NewsDetailResponse.ResultBean.OrganBean bean = associations.get(m);
            //类型1为交易商
            if (bean.getType() == 1) {
                JSONObject traderLabels = new JSONObject();
                try {
                    // On failure, traderLabels stays an empty JSONObject, and getLabel receives
                    // that.
                    traderLabels = jsonArray.getJSONObject(m).getJSONObject("trader").getJSONObject("Labels");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String traderLabel = getLabel(traderLabels);
                NewsDetailResponse.ResultBean.OrganBean.TraderBean traderBean = bean.getTrader();
                if (traderBean != null) {
                    String url = UrlUtil.NEWS_DETAILS_LOCAT + "?traderCode=" + traderBean.getTraderCode() + "&appAction=#goToAppTrader";
                    String ChinesetName = traderBean.getChineseShortName();//中文
                    String MalayEnglishtName = traderBean.getEnglishShortName();//英文
                    if (TextUtils.isEmpty(ChinesetName)) {
                        ChinesetName = "";
                    }
                    if (TextUtils.isEmpty(MalayEnglishtName)) {
                        MalayEnglishtName = "";
                    }
                    String text = ChinesetName + MalayEnglishtName;//名称
                    String star = String.valueOf(traderBean.getScore());
                    NewsDealers newsDealer = new NewsDealers(url, traderBean.getLogo(), traderBean.getAnnotation(), traderBean.getColor(), text, star, traderLabel, false);
                    newsDealers.add(newsDealer);
                }
            }
        }
        String newsDealersJsonStr = GsonUtil.objectToString(newsDealers);
        return newsDealersJsonStr;
    }

    /**
     * 关联代理商列表
     */
    public String getAgentListStr(NewsDetailResponse.ResultBean resultBean, String result) {
        // Builds the agent list the same way: first the main organisation's agent, marked true,
        // taken whatever the organisation type is, then every type-3 association, marked false.
        List<AgentNewsDealers> newsData = new ArrayList<>();
        //关联机构列表
        List<NewsDetailResponse.ResultBean.OrganBean> associations = resultBean.getAssociations();

        // 统一都取获取代理
        NewsDetailResponse.ResultBean.OrganBean organ = resultBean.getOrgan();

        if (organ != null) {
            NewsDetailResponse.ResultBean.OrganBean.AgentBean agent = organ.getAgent();
            if (agent != null) {
                ArrayList<String> labels = agent.getLabels();
                String text = "";
                // Labels are joined with " | ", so ["a", "b", "c"] gives "a | b | c", and an empty
                // or missing list gives "".
                if (labels != null && labels.size() > 0) {
                    for (int n = 0; n < labels.size(); n++) {
                        if (n != labels.size() - 1) {
                            text += labels.get(n) + " | ";
                        } else {
                            text += labels.get(n);
                        }
                    }
                }
                // The query key is traderCode for agents too; shouldOverrideUrlLoading tells the
                // two apart by #goToAppAgent and reads the first query value in both cases.
                String url = UrlUtil.NEWS_DETAILS_LOCAT + "?traderCode=" + agent.getAgentCode() + "&appAction=#goToAppAgent";
                String ChinesetName = agent.getChineseShortName();//中文
                String MalayEnglishtName = agent.getEnglishShortName();//英文
                if (TextUtils.isEmpty(ChinesetName)) {
                    ChinesetName = "";
                }
                if (TextUtils.isEmpty(MalayEnglishtName)) {
                    MalayEnglishtName = "";
                }
                String name = ChinesetName + MalayEnglishtName;


                //身份标识
                AgentNewsDealers.IsPersonalBean isPerson = new AgentNewsDealers.IsPersonalBean();//个人
                AgentNewsDealers.IsBusinessBean isBusiness = new AgentNewsDealers.IsBusinessBean();//商家
                AgentNewsDealers.IsFeeBackBean isFeedBack = new AgentNewsDealers.IsFeeBackBean();//反馈
                // Badges are mapped by position: index 0 fills the feedback bean, 1 the business
                // bean and 2 the personal bean; badges past the third are ignored, and missing
                // positions leave freshly created beans.
                if (agent.getBadges() != null) {
                    for (int i = 0; i < 3; i++) {
                        if (i < agent.getBadges().size()) {
                            if (i == 0) {
                                isFeedBack.setBd_color((agent.getBadges().get(i).getBd_color()));
                                isFeedBack.setBg_color((agent.getBadges().get(i).getBg_color()));
                                isFeedBack.setFt_color((agent.getBadges().get(i).getFt_color()));
                                isFeedBack.setName(agent.getBadges().get(i).getName());
                                isFeedBack.setType(agent.getBadges().get(i).getType());
                            } else if (i == 1) {
                                isBusiness.setBd_color((agent.getBadges().get(i).getBd_color()));
                                isBusiness.setBg_color((agent.getBadges().get(i).getBg_color()));
                                isBusiness.setFt_color((agent.getBadges().get(i).getFt_color()));
                                isBusiness.setName(agent.getBadges().get(i).getName());
                                isBusiness.setType(agent.getBadges().get(i).getType());
                            } else if (i == 2) {
                                isPerson.setBd_color((agent.getBadges().get(i).getBd_color()));
                                isPerson.setBg_color((agent.getBadges().get(i).getBg_color()));
                                isPerson.setFt_color((agent.getBadges().get(i).getFt_color()));
                                isPerson.setName(agent.getBadges().get(i).getName());
                                isPerson.setType(agent.getBadges().get(i).getType());
                            }
                        }
                    }
                }

                String text1 = agent.getAnnotation();
                // An empty annotation becomes "IB", and an empty colour becomes "#6bb3e0".
                if (TextUtils.isEmpty(text1)) text1 = "IB";
                String color = agent.getColor();
                if (TextUtils.isEmpty(color)) color = "#6bb3e0";

                AgentNewsDealers newsDealer = new AgentNewsDealers(url, agent.getLogo(),
                        text1, color, name, String.valueOf(agent.getScore()), text, true, isBusiness, isFeedBack, isPerson);

                newsData.add(newsDealer);
            }
        }

        // Same building steps as above, applied to each association of type 3.
        for (int m = 0; m < associations.size(); m++) {
            NewsDetailResponse.ResultBean.OrganBean bean = associations.get(m);
            //类型3为代理商
            if (bean.getType() == 3) {
                NewsDetailResponse.ResultBean.OrganBean.AgentBean agent = bean.getAgent();
                if (agent != null) {
                    ArrayList<String> labels = agent.getLabels();
                    String text = "";
                    if (labels != null && labels.size() > 0) {
                        for (int n = 0; n < labels.size(); n++) {
                            if (n != labels.size() - 1) {
                                text += labels.get(n) + " | ";
                            } else {
                                text += labels.get(n);
                            }
                        }
                    }
                    String url = UrlUtil.NEWS_DETAILS_LOCAT + "?traderCode=" + agent.getAgentCode() + "&appAction=#goToAppAgent";
                    String ChinesetName = agent.getChineseShortName();//中文
                    String MalayEnglishtName = agent.getEnglishShortName();//英文
                    if (TextUtils.isEmpty(ChinesetName)) {
                        ChinesetName = "";
                    }
                    if (TextUtils.isEmpty(MalayEnglishtName)) {
                        MalayEnglishtName = "";
                    }
                    String name = ChinesetName + MalayEnglishtName;


                    //身份标识
                    AgentNewsDealers.IsPersonalBean isPerson = new AgentNewsDealers.IsPersonalBean();//个人
                    AgentNewsDealers.IsBusinessBean isBusiness = new AgentNewsDealers.IsBusinessBean();//商家
                    AgentNewsDealers.IsFeeBackBean isFeedBack = new AgentNewsDealers.IsFeeBackBean();//反馈
                    if (agent.getBadges() != null) {
                        for (int i = 0; i < 3; i++) {
                            if (i < agent.getBadges().size()) {
                                if (i == 0) {
                                    isFeedBack.setBd_color((agent.getBadges().get(i).getBd_color()));
                                    isFeedBack.setBg_color((agent.getBadges().get(i).getBg_color()));
                                    isFeedBack.setFt_color((agent.getBadges().get(i).getFt_color()));
                                    isFeedBack.setName(agent.getBadges().get(i).getName());
                                    isFeedBack.setType(agent.getBadges().get(i).getType());
                                } else if (i == 1) {
                                    isBusiness.setBd_color((agent.getBadges().get(i).getBd_color()));
                                    isBusiness.setBg_color((agent.getBadges().get(i).getBg_color()));
                                    isBusiness.setFt_color((agent.getBadges().get(i).getFt_color()));
                                    isBusiness.setName(agent.getBadges().get(i).getName());
                                    isBusiness.setType(agent.getBadges().get(i).getType());
                                } else if (i == 2) {
                                    isPerson.setBd_color((agent.getBadges().get(i).getBd_color()));
                                    isPerson.setBg_color((agent.getBadges().get(i).getBg_color()));
                                    isPerson.setFt_color((agent.getBadges().get(i).getFt_color()));
                                    isPerson.setName(agent.getBadges().get(i).getName());
                                    isPerson.setType(agent.getBadges().get(i).getType());
                                }
                            }
                        }
                    }

                    String text1 = agent.getAnnotation();
                    if (TextUtils.isEmpty(text1)) text1 = "IB";
                    String color = agent.getColor();
                    if (TextUtils.isEmpty(color)) color = "#6bb3e0";

                    AgentNewsDealers newsDealer = new AgentNewsDealers(url, agent.getLogo(),
                            text1, color, name, String.valueOf(agent.getScore()), text, false, isBusiness, isFeedBack, isPerson);

                    newsData.add(newsDealer);
                }
            }
        }

        // Serialised as a JSON array; it becomes the fourth argument of doLoadData.
        String casflowJsonStr = GsonUtil.objectToString(newsData);
        return casflowJsonStr;
    }

    /**
     * 将标签名称以";"拼接
     */
    public String getLabel(JSONObject traderLabels) {
        // Returns "" when the map is null, empty or cannot be built from the JSON.
        String traderLabel = "";
        try {
            // Keys are read in order as 0 up to size − 1, and the first string of each list is
            // taken, so {0: [x, y], 1: [z]} gives "x;z".
            HashMap<Integer, List<String>> traderLabels1 = RegulatorController.getIntegerListHashMap(traderLabels);
            if (traderLabels1 != null && traderLabels1.size() != 0) {
                StringBuilder builder = new StringBuilder();
                for (int q = 0; q < traderLabels1.size(); q++) {
                    if (q == traderLabels1.size() - 1) {
                        builder.append(traderLabels1.get(q).get(0));
                    } else {
                        builder.append(traderLabels1.get(q).get(0));
                        builder.append(";");
                    }
                }
                traderLabel = builder.toString();
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return traderLabel;
    }
    //</editor-fold>

}
