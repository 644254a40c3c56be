/*
 * Shows a qualification document loaded from the Intent's "url" extra. Glide fetches the image as
 * a bitmap into a zoomable SubsamplingScaleImageView while a frame animation runs in a loading
 * overlay. mHandler and requestTimeOutTask re-run loadImage 8000 ms after a load starts or fails,
 * until a bitmap arrives or onDestroy removes the pending task. The window is marked FLAG_SECURE.
 * initWeb sets up a WebView path for the same url, with a progress bar and a reload panel driven
 * by isError. go2 copies the WebView's drawing cache into a PhotoView.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

/**
 * 资质证明
 */
public class AttachmentsActivity extends AppCompatActivity {


    ImageView ivBlueReturn;
    RelativeLayout rlBlueReturn;
    TextView tvBlueTopName;
    TextView tvBlueScreenTopState;
    ImageView tvBlueScreenTopMore;
    LinearLayout llTopNameStateMore;
    ImageView ivBlueScreenshot;
    RelativeLayout rlBlueScreenshot;
    LinearLayout rlBlueTop;
    ImageView ivTraderLoading;
    View rlLoading;
    SubsamplingScaleImageView ssivPhoto;
    PhotoView pvWeb;
    WebView wbAttachment;
    ProgressBar pbWeb;
    RelativeLayout rlReloading;
    RelativeLayout rlBlueShare;
    private final String TOP_NAME = "示例平台·证明文件";
    private AnimationDrawable animationDrawable;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachments);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        // FLAG_SECURE makes the system treat the window's content as secure, which blocks
        // screenshots and display on non-secure screens.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        ButterKnife.bind(this);
        initIntentData();
        // initView starts animationDrawable before loadImage runs, and onResourceReady later stops
        // it.
        initView();
        DUtils.eLog("Web_Log ===>>> url = " + url);
        loadImage();

    }

    private void loadImage() {
        // The default logo serves as both the placeholder and the error image, so the view never
        // shows empty while retries continue.
        GlideApp.with(this).asBitmap()
                .placeholder(R.mipmap.trader_default_logo)
                .error(R.mipmap.trader_default_logo)
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        // If no result arrives within 8000 ms, requestTimeOutTask calls loadImage
                        // again with a fresh target.
                        mHandler.postDelayed(requestTimeOutTask, 8000);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        DUtils.eLog("Web_Log ===>>> onLoadFailed: url = " + url);
                        // A failed load starts a new load after 8000 ms, keeping a single pending
                        // reload.
                        mHandler.removeCallbacks(requestTimeOutTask);
                        mHandler.postDelayed(requestTimeOutTask, 8000);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        DUtils.eLog("Web_Log ===>>> onResourceReady: url = " + url);
                        // Cancels the pending retry so a loaded image is not requested again.
                        mHandler.removeCallbacks(requestTimeOutTask);
                        ssivPhoto.setImage(ImageSource.bitmap(resource));
                        // The catch also covers a null animationDrawable if onDestroy has already
                        // cleared it.
                        try {
                            animationDrawable.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        rlLoading.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Created during construction on the main thread, so posted retries run on the UI thread where
     * views can be touched.
     */
    Handler mHandler = new Handler();
    /**
     * One shared instance, so removeCallbacks can find and cancel the task that postDelayed
     * queued.
     */
    Runnable requestTimeOutTask = () -> loadImage();

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        // Drops any queued retry so loadImage does not run after the activity is gone.
        mHandler.removeCallbacks(requestTimeOutTask);
        try {
            if (null != animationDrawable) {
                animationDrawable.stop();
                animationDrawable = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        // The single source that loadImage, initWeb and the reload click all use.
        url = intent.getStringExtra("url");
    }

    private void initView() {
        tvBlueTopName.setText(TOP_NAME);
        tvBlueScreenTopState.setVisibility(View.GONE);
        tvBlueScreenTopMore.setVisibility(View.GONE);
        rlBlueShare.setVisibility(View.GONE);
        ivBlueScreenshot.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the screenshot area's space in the top bar layout.
        rlBlueScreenshot.setVisibility(View.INVISIBLE);
        ivTraderLoading.setVisibility(View.VISIBLE);
        ivTraderLoading.setImageResource(R.drawable.xlistview_refreshing_frame);
        // The cast requires the resource to be an animation drawable. mutate() gives this view its
        // own state, so starting or stopping it does not affect other users of the resource.
        animationDrawable = (AnimationDrawable) ivTraderLoading.getDrawable().mutate();
        animationDrawable.start();
        rlLoading.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWeb() {
        pbWeb.setVisibility(View.VISIBLE);
        wbAttachment.setVisibility(View.VISIBLE);
        // 设置WebView属性，能够执行Javascript脚本
        WebSettings webSetting = wbAttachment.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // Single-column layout with overview mode and a wide viewport fits the page to the screen
        // width.
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAllowFileAccess(true);   // 设置允许访问文件数据
        webSetting.setBlockNetworkImage(false);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(true);
        // 支持 Http 与 Https 加载页面
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from Lollipop onward, so this call is guarded by the
            // SDK check.
            webSetting.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存

        // 设置支持 DomStorage
        webSetting.setDomStorageEnabled(true);

        wbAttachment.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Below 100 it is made visible again only if it was
                // INVISIBLE, and then its progress is updated.
                if (newProgress == 100) {
                    pbWeb.setVisibility(View.GONE);
                } else {
                    if (View.INVISIBLE == pbWeb.getVisibility()) {
                        pbWeb.setVisibility(View.VISIBLE);
                    }
                    pbWeb.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        wbAttachment.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                DUtils.eLog("Web_Log ===>>> onPageStarted: url = " + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                DUtils.eLog("Web_Log ===>>> shouldOverrideUrlLoading: url = " + url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The framework's default implementation passes main-frame errors on to the legacy
                // onReceivedError overload below, which shows the reload panel.
                super.onReceivedError(view, request, error);
                DUtils.eLog("Web_Log ===>>> onReceivedError: url = " + request.getUrl() + "; error = " + error.toString());
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                DUtils.eLog("Web_Log ===>>> onReceivedHttpError: url = " + request.getUrl() + "; error = " + errorResponse.getData());
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hides the page, shows the reload panel and sets isError, which onPageFinished
                // then reads.
                view.setVisibility(View.GONE);
                DUtils.eLog("Web_Log ===>>> onReceivedError: url = " + failingUrl + "; description = " + description + "; errorCode = " + errorCode);
                rlReloading.setVisibility(View.VISIBLE);
                isError = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Keeps the reload panel in step with isError once loading ends.
                if (isError) {
                    rlReloading.setVisibility(View.VISIBLE);
                } else {
                    rlReloading.setVisibility(View.GONE);
                }
            }
        });
        DUtils.eLog("Web_Log ===>>> url = " + url);
        wbAttachment.loadUrl(url);
    }

    /**
     * Set by the legacy error callback and cleared when a reload starts.
     */
    private boolean isError = false;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_blue_return:
            case R.id.rl_blue_return:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.rl_reloading:
                // With no network, only a toast is shown and the page is left as it is.
                if (!NetworkUtil.isNetworkConnected(this)) {
                    DUtils.toastShow(R.string.wangluotishi);
                    return;
                }
                wbAttachment.loadUrl(url);
                isError = false;
                wbAttachment.setVisibility(View.VISIBLE);
                // The panel stays visible until onPageFinished hides it after a load with no new
                // error.
                rlReloading.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds or reads the WebView's drawing cache, copies it into pvWeb and then destroys the
     * cache.
     */
    public void go2(Bitmap bitmap) {
        Bitmap mbitmap = null;
        if (wbAttachment.isDrawingCacheEnabled()) { // 如果已经开启了缓存
            // 获得缓存图像
            wbAttachment.buildDrawingCache();
            mbitmap = wbAttachment.getDrawingCache();
        } else { // 如果没有开始缓存
            // 开启绘图缓存
            wbAttachment.setDrawingCacheEnabled(true);
            // 获得绘图缓存中的Bitmap
            mbitmap = wbAttachment.getDrawingCache();
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // 将缓存图像复制一份到新的位图中
        Bitmap bitmap1 = Bitmap.createBitmap(mbitmap);
        PhotoViewAttacher mAttacher = new PhotoViewAttacher(pvWeb);
        pvWeb.setImageBitmap(bitmap1);
        // Called after setImageBitmap so the attacher recomputes its matrix for the new image.
        mAttacher.update();
        wbAttachment.destroyDrawingCache();
    }
}
