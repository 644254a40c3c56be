/*
 * Hosts a cloud-service web page in a WebView, opened through startWebViewCloudActivity with a
 * title, url and integer type passed as intent extras. initParams reads the extras and arms a
 * 25-second loading timeout, and initViews configures and loads the page. MyWebViewClient
 * intercepts navigation: it sends some links to native screens or to the payment SDK, and it
 * reports load errors to the loading overlay. For types 4 and 5, MyHandler polls the order status,
 * first after 500 ms and then every 5 seconds until the status is 4 or 8. Status 4 fetches the
 * host list and builds a javascript:acquireData(...) call from the first host, which
 * onPageFinished runs once the matching detail page has loaded. The destroyed flag stops the
 * handler from acting after onDestroy.
 */
package com.vallatec.personcloud;

import Decoder.BASE64Decoder;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.bazaar.ReWebChomeClient;
import com.braredex.foreignexchangeeye.view.zidingyi_view.TotalDialog;
import com.google.gson.Gson;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.vallatec.fxcloud.data.CloudHostList;
import com.vallatec.fxcloud.view.BaseCloudActivity;
import com.vallatec.personcloud.data.CloudApplyRight;
import com.vallatec.personcloud.data.CloudAppyBean;
import com.vallatec.personcloud.data.OrderStatusBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WebViewCloudActivity extends BaseCloudActivity implements ReWebChomeClient.OpenFileChooserCallBack {
    private static final String TAG = WebViewCloudActivity.class.getName();
    /**
     * Set by message 3 and cleared by loadDataJS after one run, so a later finish of the same page
     * does not send it again.
     */
    private String newsDataJsStr;//加载的js字符串
    /**
     * onPageFinished compares this exactly with the finished url before running the pending
     * script.
     */
    private String newsDataJsPage;//接收js字符串的页面

    WebView mWebView;
    TextView top_nav_title;
    /**
     * Replaced by the url extra in initParams, then loaded in initViews and again by the reload
     * button.
     */
    private String url = "https://www.baidu.com";
    LoadNoticeGroup loading;
    /**
     * Milliseconds before message 73 treats a load as timed out.
     */
    private static final int timeout = 25000;

    /**
     * The type chooses behaviour: 4 and 5 start order polling, 5 also selects the alternate detail
     * page, and 7 sends the open link straight to server selection.
     */
    public static void startWebViewCloudActivity(Context mContext, String title, String url, int type) {
        Intent mIntent = new Intent(mContext, WebViewCloudActivity.class);
        mIntent.putExtra("title", title);
        mIntent.putExtra("url", url);
        mIntent.putExtra("type", type);
        mContext.startActivity(mIntent);
    }

    private String title;
    private int type;
    private MyHandler handler;
    private CloudNetController controller;
    /**
     * Static handle to the live instance, set in initParams and cleared in onDestroy.
     */
    public static WebViewCloudActivity activityInstance = null;
    private TotalDialog noticeDialog;
    /**
     * onPageFinished also fires for the about:blank page loaded after an error, and this flag
     * keeps the error overlay showing then; only the reload button resets it.
     */
    private boolean loadError;
    /**
     * Checked first in MyHandler, so delayed messages delivered after onDestroy do nothing.
     */
    private boolean destroyed;

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_webview_cloud;
    }

    @Override
    protected void initParams() {
        // top_nav_title and loading are used below, so the views must already be bound when
        // initParams runs.
        activityInstance = this;
        AppManager.getInstance().addActivity(this);
        handler = new MyHandler();
        // The handler must exist before this call because setLoadingTimeOut posts to it.
        setLoadingTimeOut();
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // A missing type defaults to 1, which neither polls nor switches the detail page.
        type = getIntent().getIntExtra("type", 1);
        top_nav_title.setText(title);
        loading.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that DUtils.isDoubleClick(500) reports as repeats are ignored.
                if (DUtils.isDoubleClick(500)) {
                    return;
                }
                if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                    DUtils.toastShow(R.string.wangluotishi);
                    return;
                }
                // Clearing loadError lets the next onPageFinished hide the overlay, and the
                // timeout is re-armed for this new attempt.
                loadError = false;
                mWebView.setVisibility(View.VISIBLE);
                mWebView.loadUrl(url);
                setLoadingTimeOut();
            }
        });
    }

    @Override
    protected void initViews() {
        controller = new CloudNetController();
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true); //关键点
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //是否显示缩放按钮
        mWebSettings.setDisplayZoomControls(true);
        //网页适应大小
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置充满整个控件数据显示
        mWebSettings.setLoadWithOverviewMode(true);
        String defaultString = mWebSettings.getUserAgentString();
        String newUserAgent = String.format("%s %s", defaultString, "BRAREDEX-BIB-ANDROID");
        String newUserAgent2 = String.format("%s %s", newUserAgent, "BRAREDEX-TYQ-ANDROID");
        // After both calls the agent is the default string followed by both tags, because the
        // second value already contains the first.
        mWebSettings.setUserAgentString(newUserAgent);
        mWebSettings.setUserAgentString(newUserAgent2);
        mWebSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        // 设置可以访问文件
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        // Mixed content mode exists only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setDomStorageEnabled(true);
        mWebView.setVerticalScrollbarOverlay(true);
        mWebView.setWebViewClient(new MyWebViewClient());
        // The first order-status poll follows 500 ms later; refreshDelay posts it only for types 4
        // and 5.
        mWebView.loadUrl(url);
        refreshDelay(500);
    }

    /**
     * Schedules message 4, the order-status request, after time milliseconds; for any other type
     * it does nothing, so polling never starts.
     */
    private void refreshDelay(int time) {
        if (type == 4 || type == 5) {
            Message message = handler.obtainMessage();
            message.what = 4;
            handler.sendMessageDelayed(message, time);
        }
    }

    /**
     * Shows the overlay and restarts the timeout; removing any pending 73 first keeps a single
     * timeout in flight, so a reload restarts the 25 s count instead of adding a second one.
     */
    private void setLoadingTimeOut() {
        loading.loadStart();
        loading.show();
        handler.removeMessages(73);
        Message message = handler.obtainMessage();
        message.what = 73;
        handler.sendMessageDelayed(message, timeout);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            view.setVisibility(View.GONE);
            loadError = true;
            Logx.d(TAG + "webview==" + failingUrl + ";errorCode=" + errorCode + ";description=" + description);
            loading.initNetError();
            // Loading about:blank replaces the WebView's own error page; its onPageFinished leaves
            // the overlay alone because loadError is already true.
            mWebView.loadUrl("about:blank");// 避免出现默认的错误界面
        }

        @Override
        public void onPageFinished(WebView view, String url) {//页面加载完成执行JS
            Logx.d(TAG + "onPageFinished url =" + url);
            super.onPageFinished(view, url);
            if (!loadError) {
                loading.hide();
            }
            // The script runs only on the exact page message 3 loaded; with type 5, for example,
            // only when url equals CLOUD_XF_B_DETAILS_LOCAT.
            if (!TextUtils.isEmpty(newsDataJsStr) && TextUtils.equals(url, newsDataJsPage)) {
                loadDataJS();
            }
            // Even after a page finishes, a lost connection switches the overlay to the network
            // error view.
            if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                loading.initNetError();
            }
        }

        /**
         * Always returns true: each url is handled here, taken by the payment interceptor, or
         * loaded by this same WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DUtils.eLog(TAG + "==========" + url);
            // Links containing the default url's host act as the open-cloud button: logged-out
            // users go to server selection, offline users get a toast, and logged-in users go to
            // server selection for type 7 or to CloudNetController.openCloud otherwise.
            if (url.contains("www.baidu.com")) {
                //点击开通云
                if (!UserController.isUserLogin(getApplicationContext())) {
                    SelectServerActivity.startSelectServerActivity(WebViewCloudActivity.this);
                } else if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    if (type == 7) {//开通云服务器
                        SelectServerActivity.startSelectServerActivity(WebViewCloudActivity.this);
                    } else {
                        CloudNetController.openCloud(WebViewCloudActivity.this, true, true);
                    }
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                return true;
            }
            // Snapshot links are swallowed and nothing loads.
            if (url.contains("snapshot")) {
                return true;
            }
            if (url.contains("abbr")) {
                // The help page url is built from the UrlProxy base plus a fixed path, and it
                // replaces the clicked link.
                mWebView.loadUrl(UrlProxy.getInstance().getCurrentExplorationUrl() + "/app/app-help ");
                return true;
            }
            // The payment SDK decides whether the url is a payment page; if it takes over, any
            // non-empty return url is loaded through runOnUiThread, because WebView methods must
            // run on the UI thread.
            PayTask task = new PayTask(WebViewCloudActivity.this);
            boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(H5PayResultModel result) {
                    final String url = result.getReturnUrl();
                    if (!TextUtils.isEmpty(url)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.loadUrl(url);
                            }
                        });
                    }
                }
            });
            // Urls the SDK declines load in this WebView rather than in an outside app.
            if (!isIntercepted) {
                view.loadUrl(url);
            }
            return true;
        }
    }

    /**
     * Replies are parsed only when arg1 is 200, with obj holding the response text; message 4
     * requests status answered as 5, 5 picks the next step, 3 carries the host list and 73 is the
     * load timeout.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                case 1:
                    if (msg.arg1 == 200) {//查询状态
                        String result = msg.obj.toString();
                        try {
                            CloudApplyRight applyRight = GsonUtil.stringToObject(result, CloudApplyRight.class);
                            // A 200 answer whose data says the user cannot request a host opens
                            // the cloud; any other 200 answer, including one with null data, goes
                            // to server selection.
                            if (applyRight != null && applyRight.getErrorCode() == 200) {
                                CloudApplyRight.DataBean applyRightData = applyRight.getData();
                                if (applyRightData != null && !applyRightData.isCanAskForUHost()) {
                                    CloudNetController.openCloud(WebViewCloudActivity.this, true, true);
                                } else {
                                    SelectServerActivity.startSelectServerActivity(WebViewCloudActivity.this);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                case 2:
                    if (msg.arg1 == 200) {//查询状态
                        try {
                            String result = msg.obj.toString();
                            OrderStatusBean responseData = (OrderStatusBean) com.libs.view.optional.util.GsonUtil.stringToObject(result, OrderStatusBean.class);
                            if (responseData != null && responseData.getErrorCode() == 200) {
                                responseData.getData();
                            }
                        } catch (Exception e) {
                            DUtils.eLog(TAG + e.getMessage());
                        }
                    }
                    break;
                case 3:
                    if (msg.arg1 == 200) {//主机列表
                        try {
                            String result = msg.obj.toString();
                            Gson gson = new Gson();
                            CloudHostList data = gson.fromJson(result, CloudHostList.class);
                            if (data != null && data.getErrorCode() == 200) {
                                List<CloudHostList.DataBean> data1 = data.getData();
                                if (data1 != null && data1.size() > 0) {
                                    // Only the first host is used; an empty list or a null entry
                                    // leaves the page unchanged.
                                    CloudHostList.DataBean d = data1.get(0);
                                    if (d != null) {
                                        CloudAppyBean appyBean = new CloudAppyBean();
                                        appyBean.setEngineName(d.getAccountName());
                                        BASE64Decoder decoder = new BASE64Decoder();
                                        // The host password is Base64-decoded and turned into a
                                        // String with the platform default charset before it goes
                                        // into the payload.
                                        byte[] bt = decoder.decodeBuffer(d.getUHostPwd());
                                        String psw = new String(bt);
                                        appyBean.setEnginePassword(psw);
                                        appyBean.setSiteInfo(d.getIP());
                                        String sb = GsonUtil.objectToString(appyBean);
                                        // The payload JSON becomes the argument, as in
                                        // javascript:acquireData({...}); it runs later from
                                        // onPageFinished, once the page loaded below has finished.
                                        newsDataJsStr = new StringBuilder("javascript:acquireData(").append(sb).append(")").toString();
                                        // Type 5 uses the XF detail page; every other type uses
                                        // the standard one.
                                        if(type==5){
                                            newsDataJsPage = UrlUtil.CLOUD_XF_B_DETAILS_LOCAT;
                                            mWebView.loadUrl(UrlUtil.CLOUD_XF_B_DETAILS_LOCAT);
                                        }else{
                                            newsDataJsPage = UrlUtil.CLOUD_B_DETAILS_LOCAT;
                                            mWebView.loadUrl(UrlUtil.CLOUD_B_DETAILS_LOCAT);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            DUtils.eLog(TAG + e.getMessage());
                        }
                    }
                    break;
                case 4:
                    if (controller != null) {
                        // The reply comes back to this handler as message 5.
                        controller.getOrderNewStatus(handler, 5, getApplicationContext());
                    }
                    break;
                case 5:
                    if (msg.arg1 == 200) {//查询状态
                        String result = msg.obj.toString();
                        try {
                            OrderStatusBean responseData = GsonUtil.stringToObject(result, OrderStatusBean.class);
                            if (responseData != null && responseData.getErrorCode() == 200) {
                                OrderStatusBean.DataBean data = responseData.getData();
                                if (data != null) {
                                    // Status 4 requests the host list (reply as message 3), status
                                    // 8 shows the quota dialog and stops polling, and any other
                                    // status polls again after 5 * 1000 = 5000 ms.
                                    if (data.getOrder_Status() == 4) {//刷新主机列表
                                        if (controller != null) {
                                            controller.getHostList(handler, 3, getApplicationContext());
                                        }
                                    } else if (data.getOrder_Status() == 8) {
                                        // The dialog is built once and reused; the isShowing check
                                        // skips a second show and listener reset while it is
                                        // already up.
                                        if (noticeDialog == null) {
                                            noticeDialog = new TotalDialog(mContext, R.style.song_option_dialog, "配额不足请重新选择服务器", "立即前往", true, "", R.mipmap.icon_yuen);
                                        }
                                        if (!noticeDialog.isShowing()) {
                                            noticeDialog.setCanceledOnTouchOutside(false);
                                            noticeDialog.setCancelable(false);
                                            noticeDialog.show();
                                            noticeDialog.setXVisibility();
                                            noticeDialog.bt_click.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // The order id from this reply is passed on to
                                                    // server selection.
                                                    SelectServerActivity.startSelectServerActivity(mContext, true, data.getOrder_id());
                                                }
                                            });
                                        }
                                    } else {
                                        refreshDelay(5 * 1000);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            DUtils.eLog(TAG + e.getMessage());
                        }
                    }
                    break;
                case 73:
                    Logx.e(TAG + "REQUEST_CODE_FOR_WEBVIEW_TIME_OUT");
                    if (loading != null) {
                        // Acts only if the overlay is still visible, meaning no page finished
                        // within 25 s; it stops the load, then switches the overlay to the network
                        // error view 500 ms later.
                        if (loading.getVisibility() == View.VISIBLE) {
                            try {
                                mWebView.stopLoading();
                                mWebView.clearFormData();
                                loading.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loading != null) {
                                            loading.initNetError();
                                            loading.show();
                                        }
                                    }
                                }, 500);
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back button and the back key both post the same ZiLiaoEvent to EventBus before
        // finishing.
        EventBus.getDefault().post(new ZiLiaoEvent((short) 10536, ""));
        myFinish();
    }

    @Override
    public void goBack(View view) {
        onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Set first so that messages still queued are ignored once teardown starts.
        destroyed = true;
        activityInstance = null;
        // The WebView is stopped, blanked, emptied of child views and destroyed, in that order,
        // before super.onDestroy.
        if (mWebView != null) {
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.stopLoading();
            mWebView.loadUrl("about:blank");
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        // Pending timeout and polling messages are dropped so they are not delivered after
        // teardown.
        if (handler != null) {
            handler.removeMessages(73);
            handler.removeMessages(1);
            handler.removeMessages(3);
            handler.removeMessages(4);
            handler.removeMessages(5);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key itself, so the WebView's own history is never walked back; the
        // page simply closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new ZiLiaoEvent((short) 10536, ""));
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void myFinish() {
        finish();
    }

    /**
     * 加载js方法
     */
    private void loadDataJS() {
        // Runs the pending acquireData call, then calls the page's ReplaceImg() from its callback;
        // on the pre-KitKat loadUrl path that callback never fires.
        loadJS(mWebView, newsDataJsStr, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                mWebView.evaluateJavascript("javascript:ReplaceImg()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            }
        });
        // Cleared right away, so one host-list reply runs the script at most once.
        newsDataJsStr = null;
    }

    /**
     * 加载js实际方法
     */
    public void loadJS(WebView webView, String js, ValueCallback<String> callback) {
        // evaluateJavascript exists only from KitKat; older versions, and an IllegalStateException
        // from it, fall back to loading the javascript: url, which never calls callback.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                webView.loadUrl(js);
            } else {
                webView.evaluateJavascript(js, callback);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            webView.loadUrl(js);
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {

    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> mUploadCallbackAboveL) {

    }
}
