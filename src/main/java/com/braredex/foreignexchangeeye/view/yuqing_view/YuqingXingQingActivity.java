/*
 * Shows the detail page for one item, identified by a code passed in the launching intent.
 * initView wires the buttons and the loading overlay, and initViews configures the WebView.
 * getData then sends an asynchronous request, and the reply comes back to MyHandler as message 512
 * while a bundled local HTML page loads in parallel. yuqingDetail turns that reply into share
 * fields, image lists and a script string. Whichever finishes last, the page load or the data,
 * calls loadDataJS, which injects the data and then asks the page for image URLs. A delayed -99
 * message is an 18-second timeout that shows a network error if the overlay is still visible.
 */
package com.braredex.foreignexchangeeye.view.yuqing_view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import android.support.v7.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.bazaar.ReWebChomeClient;
import com.braredex.foreignexchangeeye.view.firstpage.trader.OfficialPhotoAlbumActivity;
import com.braredex.foreignexchangeeye.view.yuqing_view.model.YiQingWebH5;
import com.braredex.foreignexchangeeye.view.yuqing_view.model.YuQingDetailBean;
import com.braredex.foreignexchangeeye.view.yuqing_view.model.YuQingList;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.sydedex.chat.IMOkHttpRequestManager;
import com.braredex.foreignexchangeeye.MyApplication;
import com.libs.view.optional.util.Logx;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.vallatec.fx_hang_qing_library.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import protect.strings.StringDecoder;

public class YuqingXingQingActivity extends AppCompatActivity implements
        View.OnClickListener, ReWebChomeClient.OpenFileChooserCallBack {


    /**
     * Bundled asset page that initViews loads; the detail data is injected into it by script once
     * both the page and the data are ready.
     */
    public static String YU_QING_DETAILS_LOCAT = "file:///android_asset/details/yuqingInfo/sentiment.html";//本地详情


    private String TAG = YuqingXingQingActivity.class.getSimpleName();
    /**
     * Delay in milliseconds before the -99 timeout message is delivered.
     */
    private static final int timeout = 18000;
    private WebView mWebView;

    private LoadNoticeGroup loading;
    private ImageView iv_trader_loading;

    /**
     * Receives both the network reply, which getData routes here with what 512, and the -99
     * timeout; it is created with the activity, so it posts on the thread that built the activity.
     */
    private MyHandler handler = new MyHandler();
    private String title;
    private String shareUrl;//分享用的地址
    private String shareContent;//分享用的内容


    private String filepath;
    private boolean isDestroyed = false;
    private Runnable isLoadViewDataTask;

    private LinearLayout iv_trader_return;//返回页面
    private LinearLayout ll_yq_snapshoot;//快照
    private LinearLayout ll_yq_source;//查看原文
    private ImageView iv_trader_review;

    private String urlStr;//分享地址
    private String imageUrl;
    private String link;

    private long screenTime;
    /**
     * Script built by yuqingDetail that is still waiting to run; it is cleared after it runs so
     * the page receives the data only once.
     */
    private String newsDataJsStr;
    /**
     * Set when the WebView reports the local page finished; yuqingDetail checks it to decide
     * whether to inject the data now or leave it for onPageFinished.
     */
    private boolean isFinishing = false;


    private String code;//跳转过来的id

    /**
     * Filled first from the reply's snapshot link; the page's image list is used only if this list
     * is still empty.
     */
    private ArrayList<String> imgList = new ArrayList<>();//快照图片
    /**
     * Images opened when the page asks for a navigation whose URL carries the marker checked in
     * shouldOverrideUrlLoading.
     */
    private ArrayList<String> contentImgList = new ArrayList<>();//内容里面的图片
    private YuQingList.DataBean.ResultBean.YuQingsBean resultBean;

    private String url = StringDecoder.decode("HwMDBwRNWFgAAABZFRYeEwJZFBga");

    public static void startXinglunXingQingActivity(Context context, String code) {
        // The extra key here must match the one onCreate reads at initView, or the page requests
        // details for a null code.
        context.startActivity(new Intent(context, YuqingXingQingActivity.class).putExtra(StringDecoder.decode("FBgTEg"), code));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xing_lun_xiang_qing);
        DUtils.statusBarCompat(this, true, true);
        initView();

    }


    //初始化
    private void initView() {

        iv_trader_return = (LinearLayout) findViewById(R.id.iv_trader_return);
        iv_trader_return.setOnClickListener(this);

        ll_yq_snapshoot = (LinearLayout) findViewById(R.id.ll_yq_snapshoot);
        ll_yq_snapshoot.setOnClickListener(this);

        ll_yq_source = (LinearLayout) findViewById(R.id.ll_yq_source);
        ll_yq_source.setOnClickListener(this);

        mWebView = (WebView) findViewById(R.id.wb_web);

        loading = (LoadNoticeGroup) findViewById(R.id.loading);
        loading.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

        iv_trader_loading = (ImageView) findViewById(R.id.iv_trader_loading);
        iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        // The cast assumes the frame resource set just above is an animation list; any other
        // drawable type would throw here.
        AnimationDrawable aniDraw = (AnimationDrawable) iv_trader_loading.getDrawable();
        aniDraw.start();

        // Must be read before initViews, because initViews calls getData, which sends this code in
        // the request.
        code = getIntent().getStringExtra(StringDecoder.decode("FBgTEg"));

        initViews();
    }

    protected void initViews() {
        WebSettings setting = mWebView.getSettings();
        // JavaScript must be on, because the detail data reaches the page only through
        // evaluateJavascript or script URLs.
        setting.setJavaScriptEnabled(true);

        setting.setUseWideViewPort(true);
        setting.setBuiltInZoomControls(true);  // 设置显示缩放按钮
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setDisplayZoomControls(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setLoadWithOverviewMode(true);

        String uaFormat = StringDecoder.decode("UgRXUgQ");
        // Builds the agent from the WebView's current default string plus a fixed tag, using the
        // shared format string.
        String uaString = String.format(uaFormat, setting.getUserAgentString(), StringDecoder.decode("MS8yLjJaNT41WjY5MyU4PjM"));
        String jiaUaString = String.format(uaFormat, uaString, StringDecoder.decode("MS8yLjJaIy4mWjY5MyU4PjM"));


        setting.setUserAgentString(uaString);
        // This call replaces the one above, so the final agent is the default string with both
        // tags appended in order.
        setting.setUserAgentString(jiaUaString);

        setting.setLoadsImagesAutomatically(true);//支持自动加载图片
        setting.setAllowFileAccess(true);
        // Plain file access stays on so the bundled asset page can load, while file pages are kept
        // from reading other file or cross-origin URLs.
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//支持混合模式
        }

        setting.setCacheMode(WebSettings.LOAD_DEFAULT);  //默认缓存模式
        setting.setDomStorageEnabled(true);//缓存
        mWebView.setVerticalScrollbarOverlay(true);
        // The client must be set before loadUrl, or the first onPageFinished would not reach
        // MyWebViewClient and the pending script would never run.
        mWebView.setWebViewClient(new MyWebViewClient());
        getData();
        mWebView.loadUrl(YU_QING_DETAILS_LOCAT);
        mWebView.setBackgroundColor(getResources().getColor(R.color.background5));
    }

    //获取网络数据
    private void getData() {
        // Passes 512 as the message code, which MyHandler treats as the detail reply.
        getYuQingDetail(handler, code, 512);

        // Called on every load or reload from the error view, so each attempt shows the overlay
        // and queues its own timeout.
        setLoadingTimeOut();//加载超时
    }


    /**
     * 获取详情数据
     *
     * @param code
     */
    private void getYuQingDetail(final Handler handler, String code, final int what) {

        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode("HgMSGh4T"), code);
        String language = BasicUtils.GetLanguageString(this);
        params.put(StringDecoder.decode("GxYZEAIWEBI"), language);

        // The endpoint is the base URL from UrlUtil with a fixed path appended; the response is
        // posted to the given handler with the given what value.
        String URLS = UrlUtil.getXINYONG_TEST_URL() + StringDecoder.decode("WDYeBRIUMBsYFRYbWBYeBRIUWBMSAxYeGw");

        IMOkHttpRequestManager.getInstance().getByASyn(URLS, params, handler, what);
    }


    //加载超时
    private void setLoadingTimeOut() {
        loading.loadStart();
        loading.show();

        //添加超时消息
        Message msg = handler.obtainMessage(-99);
        // The timeout is not removed when the reply arrives; instead, case -99 checks whether the
        // overlay is still visible and does nothing if it was hidden by case 512.
        handler.sendMessageDelayed(msg, timeout);
    }

    @Override
    public void onClick(View v) {
        // Taps within 500 ms of the previous one are ignored, so the album or browser is not
        // opened twice.
        if (DUtils.isDoubleClick(500)){
            return;
        }
        switch (v.getId()) {
            case R.id.iv_trader_return://返回
                deletePhoto();
                finish();
                break;
            case R.id.ll_yq_snapshoot://快照图片
                // An empty list means the reply had no snapshot link and the page has not yet
                // supplied images, so a toast is shown instead.
                if (imgList.size() > 0) {
                    Intent intent = new Intent(this, OfficialPhotoAlbumActivity.class);
                    intent.putExtra(StringDecoder.decode("HhkTEg8"), 0);//开始位置
                    intent.putExtra(StringDecoder.decode("HhoQOx4EAw"), imgList);//图片数据
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getApplicationContext(), StringDecoder.decode("ke31keDXkMrmntbCksjckPLQ"));

                }
                break;
            case R.id.ll_yq_source://查看原文

                // link comes only from the detail reply, so before the reply arrives, or if it has
                // no link, the user gets a toast.
                if (!TextUtils.isEmpty(link)) {
                    Intent intent = new Intent();
                    intent.setAction(StringDecoder.decode("FhkTBRgeE1keGQMSGQNZFhQDHhgZWSE-MiA"));
                    // The original article URL is handed to another app through an intent carrying
                    // it as data.
                    intent.setData(Uri.parse(link));
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getApplicationContext(), StringDecoder.decode("ktPhnvTfnuTJkfnSkev-nuPun9jY"));
                }

                break;
        }

    }



    @SuppressWarnings("rawtypes")
    private void jumpActivity(Class targetActivity, Intent intent, boolean isStart, int request) {
        // A null intent is replaced with an empty one, so callers can pass only the target class;
        // isStart decides whether a result is expected under the request code.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(this, targetActivity);
        if (isStart) {
            startActivityForResult(intent, request);
        } else {
            startActivity(intent);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //添加监听键盘事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Runs before the default handling finishes the activity, so any saved photo is
            // removed on back as well as on the return button.
            isDestroyed = true;
            deletePhoto();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {

    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg) {

    }


    //删除照片
    private void deletePhoto() {
        // Does nothing while filepath is null; a missing file is skipped rather than treated as an
        // error.
        if (filepath != null) {
            File file = new File(filepath);
            if (file.exists()) {
                file.delete();
            }

        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            //加载错误信息
            view.setVisibility(View.GONE);
            Logx.d(TAG + StringDecoder.decode("ABIVAR4SAEpK") + failingUrl + StringDecoder.decode("TBIFBRgFNBgTEko") + errorCode + StringDecoder.decode("TBMSBBQFHgcDHhgZSg") + description);
            loading.initNetError();
            mWebView.loadUrl(StringDecoder.decode("FhUYAgNNFRsWGRw"));
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logx.d(TAG + StringDecoder.decode("BB8YAhsTOAESBQUeExIiBRs7GBYTHhkQVwIFG1dK") + url);
            //拦截下来，判断路径
            if (url.contains(StringDecoder.decode("BB8YAAceFA"))) {
                if (contentImgList.size() > 0) {
                    Intent intent = new Intent(YuqingXingQingActivity.this, OfficialPhotoAlbumActivity.class);
                    intent.putExtra(StringDecoder.decode("HhkTEg8"), 0);//开始位置
                    intent.putExtra(StringDecoder.decode("HhoQOx4EAw"), contentImgList);//图片数据
                    startActivity(intent);
                }

            } else if (url.contains(StringDecoder.decode("FBgTEg"))) {
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Once this flag is set, a later reply from yuqingDetail injects its data at once
            // instead of waiting.
            isFinishing = true;
            //执行完成

            if (!TextUtils.isEmpty(newsDataJsStr)) {
                loadDataJS();
            }

            if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                loading.initNetError();
            }
        }
    }


    public void yuqingDetail(String json) {

        try {

            YuQingDetailBean detailBean = GsonUtil.stringToObject(json, YuQingDetailBean.class);

            // Continues only when DUtils.isObjEmpty returns true for the bean and the bean reports
            // success; otherwise the reply is dropped and the overlay state is left as it is.
            if (!DUtils.isObjEmpty(detailBean) || !detailBean.isSuccess()) {
                return;
            }

            YuQingDetailBean.DataBean.ResultBean resultBean = detailBean.getData().getResult();

            if (!DUtils.isObjEmpty(resultBean)) {
                return;
            }

            DUtils.logI(StringDecoder.decode("GRIAKBMSAxYeGwRK") + resultBean);

            //分享用的
            title = resultBean.getTitle();
            shareUrl = resultBean.getShare();
            shareContent = resultBean.getText();
            if (!TextUtils.isEmpty(shareContent)) {
                // Two fixed substrings are removed from the share text before it is stored.
                shareContent = shareContent.replace(StringDecoder.decode("SxIaSQ"), "");
                shareContent = shareContent.replace(StringDecoder.decode("S1gSGkk"), "");
            }


            urlStr = resultBean.getShare();
            link = resultBean.getLink();//原文地址
            imageUrl = resultBean.getTraderico();

            //快照图片
            String linkimage = resultBean.getLinkimage();//快照
            if (!TextUtils.isEmpty(linkimage)) {
                // Each processed reply appends to the list, so reloading the same item adds the
                // same snapshot link again.
                imgList.add(linkimage);
                if (ll_yq_snapshoot != null)
                    ll_yq_snapshoot.setVisibility(View.VISIBLE);
            } else {
                //隐藏快照
                if (ll_yq_snapshoot != null)
                    ll_yq_snapshoot.setVisibility(View.GONE);
            }

            if (contentImgList != null) {
                //资讯内容图片
                String linkImageSmall = resultBean.getLinkImageSmall();//资讯内容图片
                if (!TextUtils.isEmpty(linkImageSmall)) {
                    contentImgList.add(linkImageSmall);
                }
            }


            //填充数据
            YiQingWebH5 qingWebH5 = new YiQingWebH5();
            String mediaName = resultBean.getSource();//媒体名称
            if (!TextUtils.isEmpty(mediaName)) {
                // A fixed substring is removed from the source name before it is shown on the
                // page.
                mediaName = mediaName.replace(StringDecoder.decode("Vw"), "");//媒体名称
            }
            qingWebH5.setMedia_name(mediaName);
            qingWebH5.setSum_pic(resultBean.getLinkImageSmall());//相关图片
            qingWebH5.setNews_time(resultBean.getTime());//发布时间
            qingWebH5.setMedia_bg(resultBean.getSourcecolor());//媒体颜色
            qingWebH5.setAritcal_info(resultBean.getText());//文章内容
            qingWebH5.setAritcal_summary(resultBean.getSummary());//文章摘要
            qingWebH5.setAritcal_tit(resultBean.getTitle());//文章标题

            qingWebH5.setStar_num(resultBean.getTriggerpercent());//率星星数
            qingWebH5.setTrader_logo(resultBean.getTraderico());//trader头像
            qingWebH5.setTrader_code(resultBean.getTradercode());//trader码
            qingWebH5.setTrader_enname(resultBean.getTrader_englishname());////trader英文名字
            qingWebH5.setTrader_cnname(resultBean.getTrader_chinesename());//trader中文名字


            // The page model is serialized to JSON and placed inside a script call, which the page
            // runs to render the article.
            String json1 = GsonUtil.objectToString(qingWebH5);

            newsDataJsStr = StringDecoder.decode("HRYBFgQUBR4HA00TGDsYFhMzFgMWXw") + json1 + StringDecoder.decode("Xg");

            //加载资讯
            if (isFinishing) {
                loadDataJS();
            }

        } catch (Exception e) {
            DUtils.eLog(TAG + StringDecoder.decode("SkpKSkpKlPf8lPf8lPf8PSQ4OZ_I45Ls6Z7j7p_Y2A"));
            if (loading != null) {
                loading.initDataError();
            }
        }


    }


    /*加载数据*/
    private void loadDataJS() {
        // The image-list query runs inside the callback, so it reaches the page only after the
        // data script has completed.
        loadJS(mWebView, newsDataJsStr, value -> {

            mWebView.evaluateJavascript(StringDecoder.decode("HRYBFgQUBR4HA00lEgcbFhQSPhoQX14"), s -> {
                // Page-supplied images are used only when the reply gave no snapshot link; an
                // unparseable or empty result leaves the list unchanged.
                if (imgList.size() == 0) {
                    //解析H5上的数据
                    List<String> imgListtemp = GsonUtil.stringToList(s, String.class);
                    if ((null != imgListtemp) && (imgListtemp.size() > 0))
                        imgList.addAll(imgListtemp);
                }
            });
        });


        // Cleared right away, before the callbacks run, so a second onPageFinished does not inject
        // the same data again.
        newsDataJsStr = null;
    }


    /**
     * 动态执行JavaScript代码
     *
     * @param webView
     * @param script
     * @param result
     */
    public void loadJS(WebView webView, String script,
                       ValueCallback<String> result) {
        try {
            // Below KITKAT the script goes through loadUrl, which has no result callback,
            // so imgList is never filled from the page on those versions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                webView.loadUrl(script);
            } else {
                webView.evaluateJavascript(script, result);
            }
        } catch (IllegalStateException e) {
            // If evaluation throws an IllegalStateException, the script falls back to loadUrl,
            // which gives no result callback.
            e.printStackTrace();
            webView.loadUrl(script);
        }
    }


    //解析url中的参数，整理成键值对返回
    public Map<String, String> getParameters(String url) {
        Map<String, String> map = new HashMap<>();
        // Null or blank input gives an empty map rather than an exception.
        if (url == null || "".equals(url.trim())) {
            return map;
        }
        try {
            // If decoding fails, the original undecoded URL is split instead.
            url = URLDecoder.decode(url, StringDecoder.decode("IiMxWk8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String[] urlParts = url.split(StringDecoder.decode("LEgq"));
        // The URL must split into exactly two pieces with a non-blank second piece; any other
        // shape gives an empty map.
        if (urlParts.length != 2 || "".equals(urlParts[1].trim())) {

            return map;
        }
        String[] params = urlParts[1].split(StringDecoder.decode("UQ"));
        if (params == null || params.length == 0) {
            return map;
        }
        for (int i = 0; i < params.length; i++) {

            if (params[i] != null) {
                String temp = params[i].trim();

                // Pieces without the separator are skipped; the check uses the trimmed piece, but
                // the split below uses the untrimmed one.
                if (!temp.contains(StringDecoder.decode("Sg"))) {
                    continue;
                }

                String key = null;
                String value;
                String[] param = params[i].split(StringDecoder.decode("Sg"));
                // One part gives the key with an empty value, and two parts with a non-blank key
                // give a pair; pieces that split into three or more parts are dropped. A repeated
                // key keeps its last value.
                if (param.length == 1) {
                    key = param[0];
                    map.put(key, "");
                } else if (param.length == 2) {
                    if (!"".equals(param[0].trim())) {
                        key = param[0];
                        value = param[1];
                        map.put(key, value);
                    }
                }
            }
        }
        return map;
    }


    @Override
    protected void onPause() {
        // Image loads tied to this activity are paused while it is not in the foreground.
        Glide.with(this).pauseRequests();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when registered, so destroy does not fail if the activity never
        // subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mWebView != null) {
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.stopLoading();
            mWebView.clearHistory();
            // The WebView is stopped and cleared and a fixed URL is loaded before destroy, so the
            // old page stops before the view is released.
            mWebView.loadUrl(StringDecoder.decode("FhUYAgNNFRsWGRw"));
            mWebView.removeAllViews();
            mWebView.destroy();
        }

        if (handler != null) {
            // Pending messages are dropped so a timeout or reply arriving after destroy does not
            // touch the destroyed WebView or overlay.
            handler.removeMessages(-99);
            handler.removeMessages(1);
            handler.removeCallbacks(isLoadViewDataTask);
            handler.removeMessages(2);
            handler.removeMessages(3);
            handler.removeMessages(4);
            handler.removeMessages(5);
        }

        AppManager.getInstance().killActivity(this);

        super.onDestroy();
    }


    public class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 512://详情
                    // Hides the overlay first; this also makes the still-pending -99 timeout do
                    // nothing when it fires.
                    if (loading != null && loading.getVisibility() == View.VISIBLE) {
                        loading.hide();
                    }

                    // msg.obj is assumed non-null here; a null obj would throw before yuqingDetail
                    // runs.
                    String json = msg.obj.toString();

                    yuqingDetail(json);

                    break;

                case -99://加载超时
                    Logx.e(TAG + StringDecoder.decode("JTImIjIkIyg0ODMyKDE4JSggMjUhPjIgKCM-OjIoOCIj"));

                    if (loading != null && loading.getVisibility() == View.VISIBLE) {
                        // Fires only if no reply hid the overlay within the timeout; the error
                        // view is shown 500 ms after loading is stopped.
                        mWebView.stopLoading();
                        mWebView.clearFormData();
                        loading.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loading.initNetError();
                                loading.show();
                            }
                        }, 500);
                    }
                    break;

                case 83:

                    try {
                        // This code only logs the payload, and a failing toString is caught and
                        // printed.
                        json = msg.obj.toString();
                        Logx.i(StringDecoder.decode("keLHkfrZkePBnuzxV5Hix5H62ZD1zpPK-k0") + json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case -5:
                case -4:
                case -3:
                case -2:
                case -1:

                    // For what values -1 through -5, the overlay is closed if still visible, and
                    // the network-error view is shown only when there is no connection.
                    if (loading != null && loading.getVisibility() == View.VISIBLE) {
                        loading.loadFinish();
                        if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                            loading.initNetError();
                        }
                    }

                    break;
                default:

            }
        }
    }
}
