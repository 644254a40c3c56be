/*
 * Shows one course's details by loading a bundled HTML template into a WebView while, in parallel,
 * requesting the course data by its cid. The response arrives on mHandler, is copied into a flat
 * load object and turned into a "javascript:doLoadData(...)" call. The page load and the data
 * request can finish in either order, so both paths share isFinished and detailJsonStr: whichever
 * of onPageFinished and the handler runs second calls loadDataJS, which injects the data and then
 * collects the page's content image URLs. Links tapped in the page pass through MyWebViewClient,
 * which sends "#gobuy" to a notice dialog and image links to a full-screen viewer. A StatusView
 * covers the WebView with loading and retry states.
 */
package com.braredex.foreignexchangeeye.view.firstpage.agents;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.agents.CourseDetailBean;
import com.braredex.foreignexchangeeye.entity.agents.CourseDetailLoadData;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.widget.dialog.CourseDetailDialog;
import com.google.gson.Gson;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.SpecialNoticeDialog;
import com.telbelix.view.Comm.ReWebChromeClient;
import com.telbelix.view.widget.ScrollWebView;
import com.telbelix.view.widget.StatusView;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.exposureui.ImageShowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情页面
 */
public class CourseDetailActivity extends AppCompatActivity implements StatusView.OnReLoadViewListener {
    RelativeLayout rlReturn;

    RelativeLayout rlTopShare;

    ProgressBar pbWeb;

    ScrollWebView wvMagazine;
    /**
     * Course id read from the "cid" extra; it is sent with the detail request and fills the
     * "{pid}" slot of the share URL.
     */
    private String cid;

    RelativeLayout rlRoot;

    FrameLayout rlMagazineDetailsTopBg;

    RelativeLayout rlMagazineContent;

    TextView tvMagazineDetailsTitle;

    /**
     * Starts the screen with the "cid" extra that initIntent reads back; a missing extra leaves
     * cid null.
     */
    public static void newInstance(Context context, String cid) {
        context.startActivity(new Intent(context, CourseDetailActivity.class)
                .putExtra("cid", cid));
    }

    private StatusView statusView;
    /**
     * Local template page that receives the course data through doLoadData once it has loaded.
     */
    public static final String DETAIL_LOCAL = "file:///android_asset/details/courseInfo/appshare.html";

    /**
     * 页面是否已加载完毕
     */
    private boolean isFinished = false;

    /**
     * Pending "javascript:doLoadData(...)" script, built when the data arrives and set to null
     * after injection, so an empty or null value means there is nothing to inject.
     */
    private String detailJsonStr = "";

    /**
     * Banner image URLs from the response, opened by "imgIndex" links.
     */
    private ArrayList<String> bigImg = new ArrayList<>();
    /**
     * 内容图片
     */
    private ArrayList<String> contentImgList = new ArrayList<>();
    private Context mContext;
    /**
     * Last successfully parsed course result; it stays null until the request succeeds, and share,
     * "#gobuy" and the contacts dialog read it.
     */
    private CourseDetailBean.DataBean.ResultBean resultBean;

    /**
     * ButterKnife注解控件
     */
    private Unbinder mUnbinder;
    /**
     * Created once and reused for every later notice.
     */
    private SpecialNoticeDialog specialNoticeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DUtils.statusBarCompat(this, true, true);
        // The layout must be set before ButterKnife.bind, because the binding looks up views in
        // the window's decor view.
        setContentView(R.layout.activity_course_detail);
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        // cid must be read before getData sends it with the request.
        initIntent();
        initView();
        getData();
    }

    private void initIntent() {
        Intent intent = getIntent();
        cid = intent.getStringExtra("cid");
    }

    private void initView() {
        tvMagazineDetailsTitle.setText("课程详情");
        initWebView();
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void initWebView() {
        // The loading state stays up until loadDataJS() dismisses it; a failed or unsuccessful
        // response shows the retry view instead.
        statusView = new StatusView(this, wvMagazine, this);
        statusView.showView();
        statusView.showLoading();
        // 滚动到顶部时隐藏标题栏背景和标题
        wvMagazine.setOnScrollChangeListener((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Because wHeight is the view height, wHeight + scrollY equals h only when scrollY is
            // 0. For example, with a height of 1200 and scrollY 0, 1200 == 1200 and the bar is
            // cleared; with scrollY 30, 1230 != 1200 and the white bar and title show.
            int wHeight = wvMagazine.getHeight();
            int scrollYY = wvMagazine.getScrollY();
            float v2 = (float) (wHeight + scrollYY);
            float h = wvMagazine.getHeight();
            if (v2 == h) {
                rlMagazineDetailsTopBg.setBackground(null);
                tvMagazineDetailsTitle.setVisibility(View.GONE);
            } else {
                rlMagazineDetailsTopBg.setBackgroundResource(R.color.white);
                tvMagazineDetailsTitle.setVisibility(View.VISIBLE);
            }
        });
        WebSettings webSettings = wvMagazine.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);// 关键点
        webSettings.setBuiltInZoomControls(true);// 显示放大缩小
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
        webSettings.setLoadWithOverviewMode(true);
        //正常web请求
        String userAgent = String.format("%s %s", webSettings.getUserAgentString(), "BRAREDEX-BIB-ANDROID");
        String tyqUserAgent = String.format("%s %s", userAgent, "BRAREDEX-TYQ-ANDROID");
        // This value is overwritten on the next line; the agent in effect is "<default>
        // BRAREDEX-BIB-ANDROID BRAREDEX-TYQ-ANDROID".
        webSettings.setUserAgentString(userAgent);
        webSettings.setUserAgentString(tyqUserAgent);

        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // On API 21 and above, http resources are allowed inside the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        // No loading page is passed, so the chrome client does not drive pbWeb.
        wvMagazine.setWebChromeClient(new ReWebChromeClient(null));
        wvMagazine.setWebViewClient(new MyWebViewClient());
        // The template starts loading here, while getData in onCreate requests the data
        // independently.
        wvMagazine.loadUrl(DETAIL_LOCAL);
    }

    private class MyWebViewClient extends WebViewClient {

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Only logs the status; unlike onReceivedError, it leaves the loading view in place.
            int statusCode = errorResponse.getStatusCode();
            System.out.println("onReceivedHttpError code = " + statusCode);
        }


        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DUtils.logI("webview== shouldOverrideUrlLoading" + url);
            try {
                if (CourseDetailActivity.this.showBuyPopupWindow(url)) {
                    return true;
                }
                if (CourseDetailActivity.this.showImg(url)) {
                    return true;
                }
            } catch (Exception es) {
                es.printStackTrace();
            }

            view.loadUrl(url);
            return true;
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Hides the WebView, blanks the failed page and shows the retry view.
            view.setVisibility(View.GONE);
            statusView.showNetError();
            DUtils.logI("webview==" + failingUrl + ";errorCode=" + errorCode + ";description=" + description);
            view.loadUrl("about:blank");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            DUtils.logI("webview== onPageFinished" + url);
            // Marks the page ready so a response arriving later injects at once. If the data
            // already arrived, detailJsonStr is non-empty and it is injected here instead.
            CourseDetailActivity.this.isFinished = true;
            if (!TextUtils.isEmpty(CourseDetailActivity.this.detailJsonStr)) {
                CourseDetailActivity.this.loadDataJS();
            }
            NetworkUtil.isNetworkConnected(CourseDetailActivity.this.mContext);
        }
    }


    public void getData() {
        // The result comes back on mHandler with what 1, or with what -1 on failure.
        NetworkConnectionController.getCourseDetail(cid, mHandler, 1);
    }

    @Override
    public void onReLoading(View failedView, View loadingView, boolean flag) {
        // showNetError hid the web view (and a load error blanked it): show it and reload.
        isFinished = false;
        statusView.showView();
        statusView.showLoading();
        wvMagazine.loadUrl(DETAIL_LOCAL);
        getData();
    }

    /**
     * Messages are dispatched by what: -1 is a failed request, 1 is the course detail with the
     * status code in arg1, and 116 is the notice content requested by showBuyPopupWindow.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    Log.e("tag", "handleMessage: " + msg.obj.toString());
                    statusView.showNetError();
                    break;
                case 1:
                    // 请求成功
                    if (msg.arg1 == 200) {
                        String data = msg.obj.toString();
                        try {
                            CourseDetailBean courseDetailDataBean = new Gson().fromJson(data, CourseDetailBean.class);
                            // When isSucceed() is false nothing is rendered and the retry view is shown.
                            if (courseDetailDataBean.getData().isSucceed()) {
                                resultBean = courseDetailDataBean.getData().getResult();
                                CourseDetailLoadData courseDetailLoadData = new CourseDetailLoadData();
                                courseDetailLoadData.setBanner_img(resultBean.getImglist());
                                // bigImg is cleared before refilling, so a reload does not append
                                // duplicates.
                                bigImg.clear();
                                bigImg.addAll(resultBean.getImglist());
                                courseDetailLoadData.setOriginol_price(resultBean.getOriginalprice());
                                courseDetailLoadData.setCurrent_price(resultBean.getSellprice());
                                courseDetailLoadData.setMoney_type(resultBean.getCurrency());
                                courseDetailLoadData.setLesson_title(resultBean.getCoursename());
                                courseDetailLoadData.setLesson_active(resultBean.getCoursetype());
                                courseDetailLoadData.setGoods_info(resultBean.getIntroduction());
                                // Only the first entry of the button list is used; an empty list
                                // leaves the button fields unset.
                                if (resultBean.getButtonlist().size() > 0) {
                                    courseDetailLoadData.setButtonName(resultBean.getButtonlist().get(0).getName());
                                    courseDetailLoadData.setButtonColor(resultBean.getButtonlist().get(0).getColor());
                                }
                                courseDetailLoadData.setActiveBtnColor(resultBean.getCoursetypebackcolor());
                                courseDetailLoadData.setActiveBorderColor(resultBean.getCoursetypebordercolor());
                                // The load object is serialized to JSON and wrapped as a single
                                // doLoadData call for the template page.
                                detailJsonStr = "javascript:doLoadData(" + GsonUtil.objectToString(courseDetailLoadData) + ")";
                                // If the page is still loading, onPageFinished picks up
                                // detailJsonStr later.
                                if (isFinished) {
                                    loadDataJS();
                                }
                            } else {
                                statusView.showNetError();
                            }
                        } catch (Exception e) {
                            statusView.showNetError();
                        }
                    } else {
                        statusView.showNetError();
                    }
                    break;
                case 116:
                    //获取http返回的数据
                    try {
                        String data = msg.obj.toString();
                        Logx.d("获取特别提示 data=" + data);
                        // arg2 is passed along but not read by the handler method.
                        handlerSpecialNoticeContent(data, msg.arg2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Bound by the view binding to the back and share containers.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                finish();
                break;
            case R.id.rl_top_share:
                try {
                    // The share URL template has its "{pid}" replaced with cid, and the first
                    // banner image is the thumbnail, or "" when there are none. If resultBean is
                    // still null, the exception is caught and nothing is shared.
                    DUtils.shareMethod(this, "我分享了一份天眼课程，你也来看看", "外汇天眼是外汇行业权威的外汇交易商、IB查询平台，提供准确全面的交易商资料，包括监管信息，口碑，风险测评及天眼鉴定、外汇行业热门资讯等信息", UrlProxy.getInstance().courseShareUrl().replace("{pid}", cid).trim(),
                            null, resultBean.getImglist().size() > 0 ? resultBean.getImglist().get(0) : "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    //判断是否是需要展示的弹窗
    public boolean showBuyPopupWindow(String url) {
        // Before the data has loaded, false is returned, so the "#gobuy" URL is loaded in the
        // WebView instead.
        if (url.contains("#gobuy")) {
            if (resultBean == null) {
                return false;
            }
            // The notice text arrives on mHandler as what 116, and showSpecialNoticeDialog then
            // displays it.
            NetworkConnectionController.GetTraderTips(mHandler, 116, 3);
            return true;
        }
        return false;
    }

    // 点击图片展示大图
    public boolean showImg(String url) {
        if (url.contains("imgIndex") || url.contains("imgnum")) {
            // Takes the value of the first query parameter, whatever its name: "page?imgnum=2&a=b"
            // gives "2". A URL without "?", "&"-free text or "=" throws here, and the exception is
            // caught in shouldOverrideUrlLoading.
            String str = url.split("\\?")[1].split("&")[0].split("=")[1];
            Intent intentImageShow = new Intent(mContext, ImageShowActivity.class);
            intentImageShow.putExtra("number", Integer.valueOf(str));
            // "imgnum" links index the content images collected from ReplaceImg, while "imgIndex"
            // links index the banner images.
            if (url.contains("imgnum")) {
                intentImageShow.putExtra("thisPicUrl", contentImgList);
            } else {
                intentImageShow.putExtra("thisPicUrl", bigImg);
            }
            startActivity(intentImageShow);
            return true;
        }
        return false;
    }

    /**
     * 加载数据到js
     */
    private void loadDataJS() {
        // Once doLoadData has run, ReplaceImg is called, and its result, a JSON array of strings,
        // replaces contentImgList.
        loadJS(wvMagazine, detailJsonStr, s -> {
            wvMagazine.evaluateJavascript("javascript:ReplaceImg()", result -> {
                if (contentImgList.size() > 0) {
                    contentImgList.clear();
                }
                List<String> imgList = GsonUtil.stringToList(result, String.class);
                if (imgList != null && imgList.size() > 0) {
                    contentImgList.addAll(imgList);
                }
            });
        });
        // The loading view is dismissed as soon as the scripts are queued, not when they finish.
        statusView.dismissLoading();
        // Set to null so that a later onPageFinished sees an empty value and does not inject the
        // same data twice.
        detailJsonStr = null;
    }

    /**
     * 通过evaluateJavascript异步执行js，出错时改用loadUrl
     */
    public void loadJS(WebView webView, final String methodName, final ValueCallback<String> resultCallback) {
        try {
            // On the loadUrl fallback, resultCallback is never invoked, so ReplaceImg does not run
            // and contentImgList stays as it was.
            webView.evaluateJavascript(methodName, resultCallback);
        } catch (Exception e) {
            e.printStackTrace();
            if (webView != null && methodName != null) {
                webView.loadUrl(methodName);
            }
        }
    }


    /**
     * 处理特别提示内容
     */
    private void handlerSpecialNoticeContent(String data, int arg2) {
        try {
            // "6" is passed as the spots value and no URL is given.
            showSpecialNoticeDialog("6", "", data);
        } catch (Exception e) {
        }

    }


    /**
     * @param spots         打点参数
     * @param url           目标URl
     * @param noticeContent 通知内容
     */
    private void showSpecialNoticeDialog(String spots, String url, String noticeContent) {
        // A second request while the dialog is showing is dropped, and nothing is shown once the
        // activity is finishing.
        if (specialNoticeDialog != null && specialNoticeDialog.isShowing()) return;
        if (isFinishing()) return;

        if (specialNoticeDialog == null) {
            specialNoticeDialog = new SpecialNoticeDialog(this);
        }
        specialNoticeDialog.setSpots(spots);
        specialNoticeDialog.setUrl(url);
        specialNoticeDialog.setNoticeContent(noticeContent);
        specialNoticeDialog.setMenuListener(new View.OnClickListener() {//设置按钮的点击事件
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(CourseDetailActivity.this, "android_training_20200005");
                //弹出通讯录
                CourseDetailDialog courseDetailDialog = new CourseDetailDialog(mContext, R.style.dialog, resultBean.getContactlist());
                courseDetailDialog.setListener(contactlistBean -> {
                    CourseDetailBean.DataBean.ResultBean.ContactlistBean.ButtonBean buttonBean = contactlistBean.getButton();
                    // Button type 1 copies the value, type 2 dials it, and any other type opens it
                    // as a link.
                    if (buttonBean.getType() == 1) {//复制
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("text", contactlistBean.getValue());
                        if (cmb != null) {
                            cmb.setPrimaryClip(mClipData);
                        }
                        DUtils.toastShowCenter("复制成功");
                    } else if (buttonBean.getType() == 2) {//电话
                        TraderController.callUp(contactlistBean.getValue(), mContext);
                    } else {//打开链接
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        String statusUrl = contactlistBean.getValue();
                        if (!statusUrl.startsWith("http")) {
                            statusUrl = "https://" + statusUrl;
                        }
                        Uri content_url = Uri.parse(statusUrl);
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                });
                courseDetailDialog.show();
                specialNoticeDialog.dismiss();

            }
        });

        specialNoticeDialog.showBottom();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pending messages are dropped before unbind nulls the views, so no late response calls
        // into cleared fields.
        mHandler.removeCallbacksAndMessages(null);
        mUnbinder.unbind();
    }

    public void goBack(View view) {
        finish();
    }
}
