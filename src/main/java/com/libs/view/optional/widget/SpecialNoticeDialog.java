/*
 * Shows an HTML notice in a dialog anchored to the bottom of the screen, with a title, a close
 * icon and a confirm button. setNoticeContent parses a JSON response, sets the title and loads the
 * HTML into the WebView. The dialog appears only after the page reports 100% progress, which
 * happens through showBottom. While the dialog is showing, a layout listener and a main-thread
 * handler share mWebViewHeight and progress to grow the WebView toward the page's content height.
 */
package com.libs.view.optional.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.trader.GetTraderTipsResponse;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.google.gson.Gson;
import com.libs.view.optional.anaother.FunctionHelper;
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

import java.util.regex.Pattern;

/**
 * @description:公告通知的dialog
 */
public class SpecialNoticeDialog extends Dialog {
    private final String CLASS = SpecialNoticeDialog.class.getSimpleName() + " ";
    private WebView x5_webView;
    private TextView btn_confirm;
    private String spots;
    private String url;
    private Context mContext;
    private Gson gson = new Gson();
    private ImageView exit;
    private String mDataString;
    public static final String split = "\r\n";
    public static final Pattern p1 = Pattern.compile(split);
    /**
     * Set to 100 by onProgressChanged when a page finishes loading, and never reset in this class.
     * showBottom and the layout listener act only at that value.
     */
    private int progress = 0;
    private TextView dialog_title;
    /**
     * Screen size in pixels, read once in the constructor; the height caps how tall the WebView
     * may be made.
     */
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private static final int MSG_ADJUST_HEIGHT = 17;
    /**
     * Current WebView height in dp, starting at 330. The handler only ever raises it, and a load
     * that completes while the dialog is hidden sets it back to 330.
     */
    private int mWebViewHeight = 330;
    /**
     * Bound to the main looper, so the layout-parameter changes run on the UI thread even though
     * they are posted from the layout listener.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MSG_ADJUST_HEIGHT:
                        int height = msg.arg1;
                        // arg1 holds the page content height, treated as dp. For example, arg1 =
                        // 400 at density 3 gives 1200 px; on a 1920 px tall screen the WebView is
                        // resized and mWebViewHeight becomes 400, and a value of 0 or one at least
                        // the screen height is ignored.
                        if (height > 0 && FunctionHelper.dp2pxInt(height) < mScreenHeight) {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) x5_webView.getLayoutParams();
                            params.height = FunctionHelper.dp2pxInt(height);
                            mWebViewHeight = height;
                            // Setting new layout params triggers another layout pass. The listener
                            // then sees mWebViewHeight equal to contentHeight and stops posting
                            // messages.
                            x5_webView.setLayoutParams(params);
                        }
                        break;
                    default:

                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Uses the from_bottom_dialog style as the default theme.
     */
    public SpecialNoticeDialog(Context context) {
        this(context, R.style.from_bottom_dialog);
    }

    public SpecialNoticeDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        setContentView(R.layout.exit_dialog_special_notice_confirm);
        dialog_title = (TextView) findViewById(R.id.dialog_title);
        x5_webView = (WebView) findViewById(R.id.webview_all_tips);
        exit = (ImageView) findViewById(R.id.im_cancel);
        btn_confirm = (TextView) findViewById(R.id.btn_confirm);
        // The close icon dismisses the dialog, and setCanceledOnTouchOutside lets a tap outside it
        // close the dialog as well.
        exit.setOnClickListener(dismissClickListener);
        setCanceledOnTouchOutside(true);
        // The last setUserAgentString call below decides the agent: the default string with
        // BRAREDEX-BIB-ANDROID appended.
        String oldUserAgent = x5_webView.getSettings().getUserAgentString();
        String newUserAgent = String.format("%s %s", oldUserAgent, "BRAREDEX-BIB-ANDROID");
        String tyqUserAgent = String.format("%s %s", newUserAgent, "BRAREDEX-TYQ-ANDROID");
        x5_webView.getSettings().setUserAgentString(newUserAgent);
        x5_webView.getSettings().setUserAgentString(tyqUserAgent);
        Logx.i(CLASS + "oldUA==" + oldUserAgent);
        x5_webView.getSettings().setUserAgentString(newUserAgent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            x5_webView.getSettings().setMixedContentMode(0);
        }

        x5_webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        x5_webView.getSettings().setJavaScriptEnabled(true);
        x5_webView.getSettings().setBuiltInZoomControls(true);
        x5_webView.getSettings().setDisplayZoomControls(false);
        x5_webView.getSettings().setUseWideViewPort(true);
        x5_webView.getSettings().setLoadWithOverviewMode(true);
        x5_webView.getSettings().setGeolocationEnabled(true);
        x5_webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // -1 is WebSettings.LOAD_DEFAULT, the normal cache behaviour.
        x5_webView.getSettings().setCacheMode(-1);
        x5_webView.getSettings().setDomStorageEnabled(true);
        x5_webView.getSettings().setDefaultTextEncodingName("UTF-8");
        x5_webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // With scroll bars hidden, the dialog height is meant to come from resizing the WebView
        // rather than from visible scrolling.
        x5_webView.setVerticalScrollBarEnabled(false); //竖向滚动条不显示
        x5_webView.setVerticalScrollbarOverlay(false);
        x5_webView.setHorizontalScrollBarEnabled(false);//水平滚动条不显示
        x5_webView.setHorizontalScrollbarOverlay(false);
        // This client mostly logs the load events; only link handling and SSL errors change
        // behaviour.
        x5_webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                int statusCode = webResourceResponse.getStatusCode();
                Logx.e(CLASS + "onReceivedHttpError statusCode = " + statusCode + " request=" + webResourceRequest.getUrl());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logx.e(CLASS + "onReceivedError errorCode = " + errorCode + " description=" + description + " failingUrl=" + failingUrl);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logx.d(CLASS + "shouldOverrideUrlLoading url =" + url);
                // Every link is loaded inside this same WebView, and returning true tells the
                // WebView that the navigation has been handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                Logx.e(CLASS + "onReceivedSslError getPrimaryError=" + sslError.getPrimaryError());
                // On any certificate error the load is cancelled rather than continued, and the
                // error code is logged.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logx.d(CLASS + "onPageFinished url =" + url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                Logx.d(CLASS + "onPageStarted url =" + s);
                super.onPageStarted(webView, s, bitmap);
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
            public void onReceivedTitle(WebView view, String title) {
                Logx.d(CLASS + "onReceivedTitle Title =" + title);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !TextUtils.isEmpty(title)) {
                    if (!title.contains("404") && !title.contains("500")) {
                        if (title.contains("Error")) {
                        }
                    }
                }
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int i) {
                Logx.d(CLASS + "onProgressChanged newProgress =" + i);
                super.onProgressChanged(view, i);
                // Progress callbacks arrive many times per load; only the final value of 100 marks
                // the page as ready.
                if (i == 100) {
                    progress = i;
                    // When the dialog is hidden, the WebView is reset to 330 dp before the dialog
                    // appears, so a tall previous page does not carry its height over. When the
                    // dialog is already showing, resizing is left to the layout listener.
                    if (!isShowing()) {
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) x5_webView.getLayoutParams();
                        params.height = FunctionHelper.dp2pxInt(330);

                        mWebViewHeight = 330;
                        x5_webView.setLayoutParams(params);
                        showBottom();

                    }
                    Logx.d(CLASS + "onProgressChanged getMeasuredHeight =" + x5_webView.getMeasuredHeight() +
                            " getContentHeight=" + x5_webView.getContentHeight() +
                            " getScaleY=" + x5_webView.getScaleY());
                }
            }

        });
        // This listener runs on every layout pass of the WebView, both during loading and after
        // the dialog has been shown.
        x5_webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Logx.d(CLASS + "cotent.getHeight()===" + x5_webView.getHeight());
                Logx.d(CLASS + "cotent.getContentHeight()===" + x5_webView.getContentHeight());
                Logx.d(CLASS + "cotent.getMeasuredHeight()===" + x5_webView.getMeasuredHeight());
                int contentHeight = x5_webView.getContentHeight();
                // Resizing starts only once the dialog is visible and the page has finished
                // loading.
                if (isShowing() && progress == 100) {
                    // A content height of 0 means nothing has been measured yet; 640 is the upper
                    // bound on how far the WebView may grow.
                    if (contentHeight > 0 && contentHeight < 640) {
                        // The height only ever grows. For example, content 500 with a current
                        // height of 330 posts a message, while content 300 leaves the 330 dp
                        // height as it is.
                        if (mWebViewHeight < contentHeight) {
                            Message msg = handler.obtainMessage(MSG_ADJUST_HEIGHT);
                            msg.arg1 = contentHeight;
                            // The resize is posted 50 ms later instead of being applied inside the
                            // layout callback itself.
                            handler.sendMessageDelayed(msg, 50);
                        }
                    }
                }


            }
        });


    }

    public void setMenuListener(View.OnClickListener menuListener) {
        // The buttons are looked up in the constructor, so these null checks guard only against a
        // layout that lacks the view.
        if (btn_confirm != null) {
            btn_confirm.setOnClickListener(menuListener);
        }
    }

    public void setTitle(String title) {
        if (dialog_title != null) {
            dialog_title.setText(title);
        }
    }

    /**
     * 特别提醒的数据渲染
     *
     * @param getTraderTipsResponseStr
     */
    public void setNoticeContent(String getTraderTipsResponseStr) {
        // Parses the JSON string into GetTraderTipsResponse and uses its content.result.title and
        // content.result.content. Any parse or access exception is caught and printed, which
        // leaves the dialog unchanged.
        try {
            Logx.i(CLASS + "跳转 特别提示 " + getTraderTipsResponseStr);
            GetTraderTipsResponse mGetTraderTipsResponse = GsonUtil.stringToObject(getTraderTipsResponseStr, GetTraderTipsResponse.class);
            if (mGetTraderTipsResponse != null&&mGetTraderTipsResponse.getContent()!=null) {
                // An empty title keeps whatever title is already shown.
                if(!TextUtils.isEmpty(mGetTraderTipsResponse.getContent().getResult().getTitle())){
                    setTitle(mGetTraderTipsResponse.getContent().getResult().getTitle());
                }
            }

            String content = mGetTraderTipsResponse.getContent().getResult().getContent();

            if (!TextUtils.isEmpty(content)) {
                // The same HTML as the previous call is not reloaded, so progress is not run again
                // and the dialog's height is not reset.
                if (content.equals(mDataString)) {
                    return;
                }
                mDataString = content;
                // loadData treats the string as URL-encoded, where a bare '%' would start an
                // escape and '#' would cut the data off as a fragment. Both are therefore escaped
                // first, with '%' replaced before '#' so the new %23 is not escaped twice.
                x5_webView.loadData(mDataString.replace("%", "%25").replace("#", "%23"), "text/html; charset=UTF-8", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private final DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
        }
    };
    private final View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void show() {
        try {
            // Showing is skipped when there is no context or the host Activity is finishing. A
            // context that is not an Activity throws ClassCastException, which the catch below
            // absorbs.
            if (mContext == null || ((Activity) mContext).isFinishing()) {
                return;
            }
            super.show();
            // Once shown, the window is pinned to the bottom at full width and content height, and
            // the decor padding is removed so the content reaches the screen edges.
            WindowManager.LayoutParams mParams = this.getWindow().getAttributes();
            mParams.gravity = Gravity.BOTTOM;
            mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            this.getWindow().setAttributes(mParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showBottom() {
        // Showing happens only once per visible period, and only after the page has loaded to
        // 100%. Otherwise onProgressChanged calls this again when loading finishes.
        if (isShowing()) {
            return;
        } else {
            if (progress == 100) {
              show();
            }
            return;
        }
    }

    public String getSpots() {
        return spots;
    }

    public void setSpots(String spots) {
        this.spots = spots;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
