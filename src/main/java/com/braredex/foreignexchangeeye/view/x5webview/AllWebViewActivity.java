/*
 * Hosts a single WebView page whose URL, styling and share options come from intent extras read
 * once in onCreate. The type extra picks the path: 2 POSTs a JSON body built from the result,
 * count and days extras to the invite URL, 99 loads a local detail page and then injects content
 * through JavaScript once the page finishes, and any other type loads web_url as is. onCreate must
 * run GetIntent, initView, Initdata and initLisenter in that order, because each step reads fields
 * the one before it sets. The share buttons send newUrl through UMShareManager, and the
 * customer-service button asks HaoyouUtils for a list that comes back through handler as message
 * 205.
 */
package com.braredex.foreignexchangeeye.view.x5webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.detail.NewsContent;
import com.braredex.foreignexchangeeye.entity.newmy.KefuEntity;
import com.braredex.foreignexchangeeye.umeng.UMShareManager;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.MyBasic;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.firendcircle.VelsaNiaDialog;
import com.braredex.foreignexchangeeye.view.firstpage.trader.OfficialPhotoAlbumActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyDialogLoading;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.libs.view.optional.util.Logx;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also registers itself as a click listener, but onClick is empty, so every real click handler is
 * set on its own view in initView.
 */
public class AllWebViewActivity extends AppCompatActivity implements View.OnClickListener{
    private int ma_falg = 0;//页面加载完成的次数，每次开始加载时清零
    private int type;//页面类型：2邀请好友，11、12带分享按钮的样式，99加载本地详情页
    private TextView tv_title;
    private RelativeLayout rl_exit;
    private LinearLayout iv_actionbar_right_list;
    private WebView x5_webView;
    private String newUrl, newsDataJsStr;//webView请求地址
    private String tital, web_url, result, count, days;
    private ProgressBar loadingPB;
    UMShareAPI mShareAPI;
    private boolean is_share;//是否分享
    private String biaoti, jianjie, image;//分享时的标题，简介,图片路径
    private String my_content, text_title;//解析html时需要的内容和标题
    private ImageView iv_share, iv_icon, iv_return;//图标更换需要的控件
    private RelativeLayout rl_all;//跟布局更换背景色需要
    private LinearLayout iv_actionbar_share;//右边分享按钮
    private View view_space1;//更换颜色用
    /**
     * Image URLs that the page returns from ReplaceImg(); they are filled at most once and passed
     * to OfficialPhotoAlbumActivity when the page links to an image.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private View iv_actionbar_right_kefu;
    /**
     * Read from the intent in GetIntent; initView uses it to show or hide the customer-service
     * button.
     */
    private boolean show_kefu_menu = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the killActivity call in onDestroy.
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.allwebview_layout);
        // GetIntent must come first, because initView reads type, show_kefu_menu and image, and
        // Initdata reads tital and web_url.
        GetIntent();
        initView();
        // Initdata needs tv_title from initView and sets newUrl, which initLisenter then loads, so
        // these two calls keep this order.
        Initdata();
        initLisenter();
    }

    /**
     * Copies every extra into fields; a missing string extra leaves its field null, and a missing
     * type leaves it 0, which falls into the default styling and plain loadUrl path.
     */
    private void GetIntent() {
        tital = getIntent().getStringExtra("tital");
        web_url = getIntent().getStringExtra("web_url");
        type = getIntent().getIntExtra("type", 0);
        result = getIntent().getStringExtra("result");
        count = getIntent().getStringExtra("count");
        days = getIntent().getStringExtra("days");
        is_share = getIntent().getBooleanExtra("is_share", false);
        biaoti = getIntent().getStringExtra("biaoti");
        jianjie = getIntent().getStringExtra("jianjie");
        image = getIntent().getStringExtra("image");
        show_kefu_menu = getIntent().getBooleanExtra("show_kefu_menu", false);
    }

    /**
     * Chooses the starting address; for type 99, initLisenter later overwrites newUrl with the
     * local detail page.
     */
    private void Initdata() {
        tv_title.setText(tital);
        if (type == 2) {
            newUrl = UrlProxy.getInstance().yqhy();
        } else {
            newUrl = web_url;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the page's own teardown; the null check covers a destroy that
        // comes before initView has run.
        AppManager.getInstance().killActivity(this);
        if (x5_webView != null) {
            x5_webView.removeAllViews();
            x5_webView.destroy();
        }
    }

    private void initView() {
        // Sets up the share SDK here so that onActivityResult can forward share results to the
        // same instance.
        mShareAPI = UMShareAPI.get(this);
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        x5_webView = (WebView) findViewById(R.id.x5_webView);
        loadingPB = (ProgressBar) findViewById(R.id.loadingPB);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        iv_share = findViewById(R.id.iv_share);
        view_space1 = findViewById(R.id.view_space1);
        iv_actionbar_right_kefu = findViewById(R.id.iv_actionbar_right_kefu);
        if (show_kefu_menu) {
            iv_actionbar_right_kefu.setVisibility(View.VISIBLE);
        } else {
            iv_actionbar_right_kefu.setVisibility(View.GONE);
        }
        // Request code 205 here must match the what value checked in handler.handleMessage, which
        // turns the reply into a dialog.
        iv_actionbar_right_kefu.setOnClickListener(view -> {
            if (BasicUtils.isPayDoubleClick()) {
                return;
            }
            HaoyouUtils.GetGuanFan_List(this.handler, 205);
        });
        iv_icon = findViewById(R.id.iv_icon);
        iv_return = findViewById(R.id.iv_return);
        rl_all = findViewById(R.id.rl_all);
        iv_actionbar_share = findViewById(R.id.iv_actionbar_share);

        // Types 11 and 12 keep the WebView INVISIBLE until onProgressChanged reveals it at 99 or
        // 100 percent; the last setBackgroundColor makes it fully transparent, so rl_all's colour
        // shows through (dark for 11, white for 12).
        if (type == 11) {
            x5_webView.setVisibility(View.INVISIBLE);
            x5_webView.setBackgroundColor(Color.parseColor("#00000000"));
            x5_webView.setBackgroundResource(R.color.zhanye);
            x5_webView.setBackgroundColor(Color.argb(0, 0, 0, 0)); // 设置背景色
            x5_webView.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255

            rl_all.setBackgroundColor(Color.parseColor("#1F2239"));

            loadingPB.setVisibility(View.VISIBLE);
            iv_icon.setVisibility(View.GONE);
            // The icon is loaded even though it is hidden just above, so it is ready if it is
            // shown later.
            GlideApp.with(this)
                    .load(image)
                    .placeholder(R.mipmap.default_icon)
                    .into(iv_icon);
            tv_title.setTextColor(Color.parseColor("#ffffff"));
            view_space1.setBackgroundColor(Color.parseColor("#1F2239"));
            iv_actionbar_share.setVisibility(View.VISIBLE);
            iv_return.setImageResource(R.drawable.shape_blue_reture);
            iv_actionbar_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any tap within 500 ms of the last is ignored, so quick repeat taps do not
                    // open several share sheets.
                    if (DUtils.isDoubleClick(500)) {
                        return;
                    }
                    // When isApp reports true, a toast is shown in place of the share sheet.
                    if (BasicUtils.isApp(MyApplication.getContext())) {
                        DUtils.toastShow(R.string._017106);
                    } else {
                        String shareTitle = biaoti;
                        // An empty or null jianjie falls back to the fixed app description, so the
                        // share always has body text; newUrl is read at click time, after Initdata
                        // and initLisenter have set it.
                        String shareContent = TextUtils.isEmpty(jianjie) ? "示例应用，全球交易商监管查询app，您想知道的交易商信息尽在示例应用，点击查看更多.." : jianjie;
                        UMShareManager.UMSendShare(AllWebViewActivity.this, shareTitle, newUrl, null, shareContent, image, true);
                    }
                }
            });
        } else if (type == 12) {
            x5_webView.setVisibility(View.INVISIBLE);
            x5_webView.setBackgroundColor(Color.parseColor("#00000000"));
            x5_webView.setBackgroundResource(R.color.zhanye);
            x5_webView.setBackgroundColor(Color.argb(0, 0, 0, 0)); // 设置背景色
            x5_webView.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
            rl_all.setBackgroundColor(Color.parseColor("#ffffff"));

            loadingPB.setVisibility(View.VISIBLE);
            iv_icon.setVisibility(View.GONE);
            GlideApp.with(this)
                    .load(image)
                    .placeholder(R.mipmap.default_icon)
                    .into(iv_icon);
            tv_title.setTextColor(Color.parseColor("#333333"));
            view_space1.setBackgroundColor(Color.parseColor("#ffffff"));
            iv_actionbar_share.setVisibility(View.VISIBLE);
            iv_share.setImageResource(R.mipmap.share_news);
            iv_return.setImageResource(R.drawable.img_exit_black);
            iv_actionbar_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DUtils.isDoubleClick(500)) {
                        return;
                    }
                    if (BasicUtils.isApp(MyApplication.getContext())) {
                        DUtils.toastShow(R.string._017106);
                    } else {
                        String shareTitle = biaoti;
                        String shareContent = TextUtils.isEmpty(jianjie) ? "示例应用，全球交易商监管查询app，您想知道的交易商信息尽在示例应用，点击查看更多.." : jianjie;
                        UMShareManager.UMSendShare(AllWebViewActivity.this, shareTitle, newUrl, null, shareContent, image, true);
                    }
                }
            });
        } else if (type == 13) {
            x5_webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            iv_icon.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(image)
                    .placeholder(R.mipmap.default_icon)
                    .into(iv_icon);
        } else if (type == 99) {
            x5_webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // Only type 99 reads these extras; initLisenter later wraps them into the doLoadData
            // call.
            my_content = getIntent().getStringExtra("content");
            text_title = getIntent().getStringExtra("text_title");
        } else {
            x5_webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        iv_actionbar_right_list = (LinearLayout) findViewById(R.id.iv_actionbar_right_list);
        // This share button is the same as the per-type ones, but its visibility depends only on
        // is_share, not on type.
        iv_actionbar_right_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DUtils.isDoubleClick(500)) {
                    return;
                }
                if (BasicUtils.isApp(MyApplication.getContext())) {
                    DUtils.toastShow(R.string._017106);
                } else {
                    String shareTitle = biaoti;
                    String shareContent = TextUtils.isEmpty(jianjie) ? "示例应用，全球交易商监管查询app，您想知道的交易商信息尽在示例应用，点击查看更多.." : jianjie;
                    UMShareManager.UMSendShare(AllWebViewActivity.this, shareTitle, newUrl, null, shareContent, image, true);
                }
            }
        });
        if (is_share) {
            iv_actionbar_right_list.setVisibility(View.VISIBLE);
        } else {
            iv_actionbar_right_list.setVisibility(View.GONE);
        }
        rl_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the page through AppManager rather than calling finish directly.
                AppManager.getInstance().killActivity(AllWebViewActivity.this);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Where the SDK is at least JELLY_BEAN_MR2, the script runs through evaluateJavascript and its
     * result reaches callback; otherwise, or when evaluateJavascript throws IllegalStateException,
     * it goes through loadUrl and callback is never called.
     */
    public void loadJS(WebView web, String url, ValueCallback<String> callback) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                web.evaluateJavascript(url, callback);
            } else {
                web.loadUrl(url);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            web.loadUrl(url);
        }
    }

    private void loadDataJS() {
        // First runs the doLoadData script, then in its callback calls the page's ReplaceImg();
        // that call's result is parsed as a JSON array of strings and stored only while imgList is
        // empty, so later loads do not add duplicates.
        loadJS(x5_webView, newsDataJsStr, value -> x5_webView.evaluateJavascript("javascript:ReplaceImg()", value1 -> {
            if (imgList.size() == 0) {
                List<String> strings = GsonUtil.stringToList(value1, String.class);
                if (strings != null && strings.size() > 0) {
                    imgList.addAll(strings);
                }
            }
        }));
        // Cleared right after the async script starts, so the next onPageFinished sees an empty
        // string and does not inject the content a second time.
        newsDataJsStr = null;
    }

    /**
     * Serialises a NewsContent built from the title and body into JSON text that becomes the
     * second argument of doLoadData, giving for example doLoadData([],{...},[],[]).
     */
    public String getnewsContentStr(String str, String title) {
        return GsonUtil.objectToString(new NewsContent(title, str));
    }

    private void initLisenter() {
        WebSettings settings = x5_webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDisplayZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        String ua = settings.getUserAgentString();
        // The second setUserAgentString call wins, so the final agent is the default string
        // followed by both tokens, each separated by a space.
        ua = String.format("%s %s", ua, "BRAREDEX-BIB-ANDROID");
        String ua2 = String.format("%s %s", ua, "BRAREDEX-TYQ-ANDROID");
        settings.setUserAgentString(ua);
        settings.setUserAgentString(ua2);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置混合类型可以加载Mixed Content网页
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // org.json's put drops a key when its value is null, so extras that are missing simply do
        // not appear in the POST body.
        JSONObject object = new JSONObject();
        try {
            object.put("result", result);
            object.put("count", count);
            object.put("days", days);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        if (type == 2) {
            // The JSON text is sent as the raw POST body, encoded with the platform's default
            // charset by getBytes().
            x5_webView.postUrl(newUrl, str.getBytes());
        } else if (type == 99) {
            newUrl = UrlUtil.CHANGJIAN_DETAILS_LOCAT;
            // The local page loads first; the content script saved just below only runs when
            // onPageFinished sees type 99.
            x5_webView.loadUrl(newUrl);
            newsDataJsStr = "javascript:doLoadData([]," + getnewsContentStr(my_content, text_title) + ",[],[])";
        } else {
            x5_webView.loadUrl(newUrl);
        }
        x5_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The fixed prefix is removed and the rest must parse as an integer; for example a
                // link ending in "?imgnum=3" opens the album at index 3. If parsing fails, false
                // is returned and the WebView handles the URL itself.
                if (url.contains("imgnum")) {
                    String str = url;
                    str = str.replace("http://tt.norrono.com.cn/?imgnum=", "");
                    int index;
                    try {
                        index = Integer.valueOf(str.trim());
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    Intent intent = new Intent(AllWebViewActivity.this, OfficialPhotoAlbumActivity.class);
                    intent.putExtra("index", index);
                    intent.putExtra("imgList", imgList);
                    startActivity(intent);
                    return true;
                } else if (url.contains("imgIndex")) {
                    // Takes the text after the first '=' in the part after '?'; for example
                    // "page?imgIndex=4" gives 4.
                    String[] arr = url.split("\\?");
                    String index = arr[1].split("=")[1];
                    Intent intent = new Intent(AllWebViewActivity.this, OfficialPhotoAlbumActivity.class);
                    intent.putExtra("index", Integer.valueOf(index));
                    intent.putExtra("imgList", imgList);
                    startActivity(intent);
                    return true;
                }

                //非http(s)链接交给外部应用打开
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // HTTP and HTTPS links stay inside this WebView.
                    view.loadUrl(url);
                    return false;
                }
                // Any other scheme is handed to the system as an ACTION_VIEW intent; if nothing
                // can handle it, the exception is only logged, and true still stops the WebView
                // from loading it.
                Intent intent = null;
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    AllWebViewActivity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The count is reset in onPageStarted, so the invite share below fires only when a
                // page whose URL contains "yqhy" finishes a second time after its last start.
                ma_falg++;//记录加载的次数；
                if (ma_falg > 1 && url.contains("yqhy")) {
                    Bitmap bitmap = BasicUtils.decodeBitmapResource(getResources(), R.drawable.share_app_logo);
                    if (BasicUtils.isApp(MyApplication.getContext())) {
                        DUtils.toastShow(R.string._017106);
                    } else {
                        // Builds the share from the app logo bitmap and the data MyBasic returns,
                        // with fixed title, description and image address; as with the buttons,
                        // isApp being true shows a toast instead.
                        BasicUtils.shareMethod(AllWebViewActivity.this, MyBasic.GetAll_Data(AllWebViewActivity.this), bitmap, "查监管、查信誉、查真假、查风险…你想知道的交易商信息尽在示例应用。点击获取更多详细信息", "我在示例应用给你开通了超值VIP，最高价值1688元，快来领取吧！",
                                "http://img1.imgtn.bdimg.com/it/u=594559231,2167829292&fm=27&gp=0.jpg");
                    }
                }
                if (type == 99) {
                    // newsDataJsStr is only non-empty before the first injection, because
                    // loadDataJS clears it.
                    if (!TextUtils.isEmpty(newsDataJsStr)) {
                        loadDataJS();
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Resets the finish counter before every new load, including in-page navigations
                // that call onPageStarted.
                ma_falg = 0;
                super.onPageStarted(view, url, favicon);
            }
        });

        x5_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsConfirm(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(null, s, s1, jsResult);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {//设置进度条数据
                // 0 shows the bar and 100 hides it; any value in between only updates its
                // progress.
                if (newProgress == 0) {
                    loadingPB.setVisibility(View.VISIBLE);
                }
                if (newProgress == 100) {
                    loadingPB.setVisibility(View.GONE);
                }
                if (newProgress == 99 || newProgress == 100) {//加载进度为99时，webView显示当前界面
                    // At 99 or 100 the WebView is made visible 200 ms later; this reveals the page
                    // that types 11 and 12 hid, and is harmless when it is already visible.
                    // Because both values qualify, the post may run twice.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            x5_webView.setVisibility(WebView.VISIBLE);//改回显示
                        }
                    }, 200);
                }
                loadingPB.setProgress(newProgress);
                // Window progress runs from 0 to 10000, so newProgress is scaled by 100; for
                // example 45 becomes 4500.
                getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);//决定进度条当前的进度
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so that share and login callbacks started from this
        // page can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        try {
            // Dismisses any loading dialog still showing before the page resumes; any failure is
            // only logged so that onResume still reaches super.
            MyDialogLoading.dismissProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    /**
     * Bound to the main looper, so the reply from HaoyouUtils is handled on the UI thread whatever
     * thread posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 205) {
                try {
                    String json = msg.obj.toString();
                    Logx.d("联系我们 客服列表>>>>> " + json);
                    Gson gson = new Gson();
                    KefuEntity kefuEntity = gson.fromJson(json, KefuEntity.class);
                    // The dialog opens only when the request succeeded and the result list is not
                    // empty; a failed request, an empty list, a null obj or JSON that will not
                    // parse all end in the same toast.
                    if (kefuEntity.isSuccess() && kefuEntity.getData().getResult().size() > 0) {
                        VelsaNiaDialog velsaNiaDialog = new VelsaNiaDialog(AllWebViewActivity.this, R.style.song_option_dialog, kefuEntity.getData().getResult());
                        velsaNiaDialog.show();
                    } else {
                        DUtils.toastShow(R.string._018020);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DUtils.toastShow(R.string._018020);
                }
            }
        }
    };
}
