/*
 * Shows one product in a WebView that loads a bundled HTML page and then runs product data from a
 * presenter as script. onCreate reads the id and source type, looks for a cached image, sets up
 * the WebView, injects the presenter through Dagger and requests data. onResume requests again
 * and, for a logged-in user, asks for purchase data either at once or three seconds later,
 * depending on the source type. loadData and onPageFinished meet through isFinished and
 * magazineDetailsJsonStr, so the script runs only on a loaded page.
 */
package com.telbelix.view.activity.magazine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACacheCons;
import com.telbelix.di.components.DaggerMagazineDetailComponent;
import com.telbelix.di.modules.MagazineDetailModule;
import com.telbelix.presenter.magazine.MagazineDetailContract;
import com.telbelix.presenter.magazine.MagazineDetailPresenter;
import com.telbelix.view.Comm.MagazineDetailsBuyPopupWindow;
import com.telbelix.view.Comm.ReWebChromeClient;
import com.telbelix.view.fragment.MagazineFragment;
import com.telbelix.view.widget.ScrollWebView;
import com.telbelix.view.widget.StatusView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 商品详情页
 */
public class MagazineDetailActivity extends AppCompatActivity implements MagazineDetailContract.View {

    /**
     * Source types for typeCome. checkLogin treats TYPE_DEFAULT specially, and every other value,
     * TYPE_ADS included, takes the delayed purchase check.
     */
    public static final int TYPE_DEFAULT = 0, TYPE_ADS = 1;

    /**
     * Intent extra keys; newActivity writes INTENT_ID and INTENT_TYPE, and initIntent reads them
     * back.
     */
    public static final String INTENT_ID = "id", INTENT_IMG = "img", INTENT_TYPE = "type";

    /**
     * Bundled page shown for every product; initWebView may append a '#' fragment holding a cached
     * image path.
     */
    public static final String MAGAZINE_DETAILS_LOCAL = "file:///android_asset/details/magazineInfo/purchase.html";

    /**
     * Filled by initPresenter's Dagger component through MagazineDetailActivity_MembersInjector.
     * It is null until then, so nothing earlier in onCreate may call it.
     */
    @Inject
    MagazineDetailPresenter magazineDetailPresenter;

    RelativeLayout rlRoot;

    RelativeLayout rlTopShare;

    FrameLayout rlMagazineDetailsTopBg;

    RelativeLayout rlMagazineContent;

    RelativeLayout rlReturn;

    ScrollWebView wvMagazine;

    TextView tvMagazineDetailsTitle;

    ProgressBar pbWeb;

    private StatusView statusView;
    private MagazineDetailsBuyPopupWindow popupWindowWight;

    /**
     * Despite its name, imgBase64 ends up holding a file path: initPreImg stores the cached
     * image's absolute path, and initWebView turns that into a '#'-prefixed URL fragment or an
     * empty string.
     */
    private String id, userID, imgBase64 = "";
    private int typeCome;
    /**
     * Data that arrives before the page has finished loading waits here; loadDataJS sets it to
     * null after running it.
     */
    private String magazineDetailsJsonStr = "";

    /**
     * Set once the bundled page finishes loading and never reset, so every later loadData call
     * runs its data right away.
     */
    private boolean isFinished = false;

    /**
     * 跳转本页的方法
     */
    public static void newActivity(final Context context, final String id, int typeCome) {
        // These extras are what initIntent reads back; typeCome falls back to TYPE_DEFAULT when
        // the extra is missing.
        Intent intent = new Intent(context, MagazineDetailActivity.class);
        intent.putExtra(INTENT_ID, id);
        intent.putExtra(INTENT_TYPE, typeCome);
        DUtils.iLog("APP_Status ===>>> 进入商品详情页");
        DUtils.dLog("APP_Status ===>>> id = " + id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initIntent runs first because initPreImg builds the cache file name from id.
        initIntent();
        setContentView(R.layout.activity_magazine_detail);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        ButterKnife.bind(this);
        userID = DUtils.getUserID(this, false);
        // The popup is created before initPresenter because the Dagger module receives it.
        popupWindowWight = new MagazineDetailsBuyPopupWindow(this);
        // The order matters: initPreImg sets imgBase64 for initWebView's URL, initWebView creates
        // statusView, and initData needs the presenter that initPresenter injects.
        initPreImg();
        initWebView();
        initPresenter();
        initData();
        // The isRegistered check keeps the same subscriber from being registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    private void initPreImg() {
        // Looks for <cache dir>/<CACHE_CONS_MAGAZINE_CODE>/<id>.jpg, so id 42 means a file named
        // 42.jpg in that folder. The folder is created if absent, and imgBase64 keeps its empty
        // default when the image is missing.
        String cacheDir 	= MyApplication.getInstance().getCacheDir().getAbsolutePath();
        String cacheName	= ACacheCons.CACHE_CONS_MAGAZINE_CODE;
        File 	dir	= new File(cacheDir, cacheName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String fileName	= id + ".jpg";
        File 	imgFile	= new File(dir, fileName);
        if(imgFile.exists())
            imgBase64 = imgFile.getAbsolutePath();
    }

    /**
     * 每次界面获得焦点时都需要从网络获取一次最新数据
     */
    @Override
    protected void onResume() {
        checkLogin();
        super.onResume();
    }

    /**
     * 这里根据登录状态判断并且请求网络
     */
    private void checkLogin() {
        // Read again on each resume, so a login made on another screen is picked up here.
        String userID = DUtils.getUserID(this, false);
        /** 请求网络 */
        magazineDetailPresenter.getMagazineDetailData(id, typeCome, userID);
        // A logged-out user gets only the detail request, because purchase data needs a user ID.
        if (!TextUtils.isEmpty(userID)) {
            if ( !userID.equals(this.userID) )
                this.userID = userID;
            // The default source fetches purchase data at once. Any other source hands the ID to
            // the presenter and runs runnable after 3000 ms, which reads the ID again before it
            // requests.
            if (typeCome == TYPE_DEFAULT) {
                magazineDetailPresenter.getMagazineDetailBuyData(id, userID);
            } else {
                //非默认来源时延迟三秒再检查登录状态
                magazineDetailPresenter.setUserId(userID);
                // stopRun and onDestroy remove this pending callback; each resume with a
                // non-default source posts another one.
                handler.postDelayed(runnable, 3000);
            }
        }
    }

    /**接收EventBus事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Only type 8465 is handled. It records one of three analytics events, picked by the
        // presenter's type code 1, 2 or 3, and any other code records nothing.
        int type = event.m_nType;
        switch(type){
            case 8465:
                if(magazineDetailPresenter.getTypeCode() == 1) {
                    MobclickAgent.onEvent(this, "android_book_202000011");
                } else if(magazineDetailPresenter.getTypeCode() == 2) {
                    MobclickAgent.onEvent(this, "android_book_202000015");
                } else if(magazineDetailPresenter.getTypeCode() == 3) {
                    MobclickAgent.onEvent(this, "android_book_202000019");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Pending delayed checks are removed so runnable cannot reach the presenter after the
        // activity is destroyed.
        handler.removeCallbacks(runnable);
        handler.removeMessages(0);
        AppManager.getInstance().killActivity(this);
    }

    private void initData() {
        // This first detail request is made once the presenter is injected; onResume then issues
        // the same request through checkLogin.
        String userID = DUtils.getUserID(this, false);
        /**
         * 请求商品详情界面的数据
         */
        magazineDetailPresenter.getMagazineDetailData(id, typeCome, userID);
    }

    private void initPresenter() {
        // Builds the component from the app component exposed by MagazineFragment and a module
        // holding this view and the buy popup, then injects magazineDetailPresenter.
        DaggerMagazineDetailComponent.builder()
                .appComponent(MagazineFragment.storeComponent())
                .magazineDetailModule(new MagazineDetailModule(this, popupWindowWight))
                .build()
                .inject(this);
    }

    private void initWebView() {

        // The loading state stays up until the presenter calls dismissLoading or showNoData.
        statusView = new StatusView(this, wvMagazine);
        statusView.setLoadingView();
        statusView.showView();
        statusView.showLoading();

        //滚动监控
        wvMagazine.setOnScrollChangeListener((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // height + scrollY equals height only when scrollY is 0. At the top the header is
            // cleared and the title hidden, so the page shows through; scrolled by 10 px, the sum
            // is height + 10, and the header turns white and shows the title.
            if (( wvMagazine.getHeight()+wvMagazine.getScrollY() ) == (float)wvMagazine.getHeight()) {
                rlMagazineDetailsTopBg.setBackground(null); //设置背景为null显示webview背景
                tvMagazineDetailsTitle.setVisibility(View.GONE);
            }else {
                rlMagazineDetailsTopBg.setBackgroundResource(R.color.white);
                tvMagazineDetailsTitle.setVisibility(View.VISIBLE);
            }
        });


        WebSettings mWebSettings = wvMagazine.getSettings();

        //是否允许使用Javascript
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        //是否支持缩放手势
        //设置是否支持默认缩放设置的布尔值
        mWebSettings.setBuiltInZoomControls(true);
        //启用或禁用webview弹出一个新窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically (true);
        //显示缩放控件
        mWebSettings.setDisplayZoomControls(true);

        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setLoadWithOverviewMode(true);
        // Only the second setUserAgentString stays in effect. The result is "<default>
        // BRAREDEX-BIB-ANDROID BRAREDEX-TYQ-ANDROID".
        String userAgent = String.format("%s %s",mWebSettings.getUserAgentString(),"BRAREDEX-BIB-ANDROID");
        String fullUserAgent = String.format("%s %s",userAgent,"BRAREDEX-TYQ-ANDROID");
        mWebSettings.setUserAgentString(userAgent);
        mWebSettings.setUserAgentString(fullUserAgent);
        mWebSettings.setLoadsImagesAutomatically(true);

        //设置可以访问文件
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setAllowFileAccessFromFileURLs(true);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setDomStorageEnabled(true);
        wvMagazine.setWebChromeClient(new ReWebChromeClient(null));
        wvMagazine.setWebViewClient(new MyWebViewClient());

        // With a cached image, the URL becomes the local page plus '#' plus the file path, ending
        // in 42.jpg for id 42; otherwise no fragment is added.
        if (!TextUtils.isEmpty(imgBase64)) {
            imgBase64 = "#"+imgBase64;
        }else {
            imgBase64 = "";
        }
        wvMagazine.loadUrl(MAGAZINE_DETAILS_LOCAL +imgBase64);
    }

    private void initIntent() {
        Intent intent = getIntent();
        id = intent.getStringExtra(INTENT_ID);
        typeCome = intent.getIntExtra(INTENT_TYPE, TYPE_DEFAULT);
    }

    public void onViewClicked(View view) {
    	// rl_return closes the screen through AppManager, rl_top_share asks the presenter for the
    	// share view, and other ids are ignored.
    	switch (view.getId()) {
    	case R.id.rl_return:
            AppManager.getInstance().killActivity(this);
    		break;
    	case R.id.rl_top_share:
            magazineDetailPresenter.showShareView();
            break;

    	default:
    		break;
    	}
    }

    @Override
    public void loadData(String data) {
        // Whichever happens second, data arriving here or onPageFinished, triggers loadDataJS, so
        // the data runs only on a loaded page.
        magazineDetailsJsonStr = data;
        if (isFinished) {
            loadDataJS();
        }
    }

    @Override
    public void showNoData() {
        // The share button is hidden and its listener removed so a missing product cannot be
        // shared.
        rlTopShare.setVisibility(View.INVISIBLE);
        rlTopShare.setOnClickListener(null);
        statusView.dismissLoading();
        statusView.showNoData();
        statusView.getRlReloading().setBackgroundColor(Color.parseColor("#EEEEEE"));
        statusView.setCenterImage(R.mipmap.magazine_details_no_data);
        statusView.setCenterTis("商品已下架");
        ViewGroup.LayoutParams layoutParams1 = statusView.getIvReloading().getLayoutParams();
        // The empty-state image is sized to 180 by 139 dp, converted to pixels for this screen's
        // density.
        layoutParams1.width = DensityUtil.dip2px(this, 180);
        layoutParams1.height = DensityUtil.dip2px(this, 139);
        statusView.getTvReloading().setTextColor(Color.parseColor("#666666"));
        statusView.getTvReloading().setTextSize(15);
        tvMagazineDetailsTitle.setText("商品详情");
        tvMagazineDetailsTitle.setVisibility(View.VISIBLE);
        rlMagazineDetailsTopBg.setBackgroundResource(R.color.white);
    }

    @Override
    public void stopRun() {
        // Cancels the delayed purchase check posted by checkLogin.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void updateId(String newId) {
        id = newId;
    }

    @Override
    public void updateComeType(int type) {
        typeCome = type;
    }

    @Override
    public int getComeType() {
        return typeCome;
    }

    @Override
    public void setTitle(String title) {
        tvMagazineDetailsTitle.setText(title);
    }

    @Override
    public void checkedDismissBugView(boolean isLogin) {
        // Updates the popup's buy state from the login flag before closing it.
        popupWindowWight.checkedBuyOrGet(isLogin);
        popupWindowWight.dismiss();
    }

    @Override
    public void showLoading() {
        statusView.showLoading();
    }

    @Override
    public void dismissLoading() {
        statusView.dismissLoading();
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            int statusCode = errorResponse.getStatusCode();
            System.out.println("onReceivedHttpError code = " + statusCode);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DUtils.logI("webview== shouldOverrideUrlLoading"+url);
            // The presenter's handlers are tried in order: buy popup, image, video. The first one
            // that returns true consumes the URL. If none does, or one throws, the URL loads in
            // this same WebView, and true is returned in every case.
            try {
                if (magazineDetailPresenter.showBuyPopupWindow(url)){
                    return true;
                }
                if (magazineDetailPresenter.showImg(url)){
                    return true;
                }
                if (magazineDetailPresenter.showVideo(url)){
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // On a load error the WebView is hidden and then blanked with about:blank.
            view.setVisibility(View.GONE);
            DUtils.logI("webview=="+failingUrl+";errorCode="+errorCode+";description="+description);
            view.loadUrl("about:blank");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            DUtils.logI("webview== onPageFinished"+url);
            // Marks the page ready before checking for pending data, so a later loadData runs
            // immediately.
            isFinished = true;
            if (!TextUtils.isEmpty(magazineDetailsJsonStr)) {
                loadDataJS();
            }
            NetworkUtil.isNetworkConnected(MagazineDetailActivity.this);
        }
    }

    private void loadDataJS() {
        // The stored string runs as script. When it completes, ReplaceImg() runs in the page and
        // its result goes to saveContentImgList; the first script's result s is only logged.
        loadJS(wvMagazine, magazineDetailsJsonStr, s -> wvMagazine.evaluateJavascript("javascript:ReplaceImg()", s1 -> {
            /**
             * 保存内容图片列表
             */
            magazineDetailPresenter.saveContentImgList(s1);
            DUtils.iLog("天眼书城====>>>>商品详情：ReplaceImg完毕:"+s);
        }));
        // Cleared so a repeated onPageFinished does not run the same data again.
        magazineDetailsJsonStr = null;
    }


    public void loadJS(WebView view, String url, ValueCallback<String> callback) {
        try {
            // evaluateJavascript exists from KitKat on. Below that, loadUrl runs the script but no
            // callback fires, so ReplaceImg and saveContentImgList are skipped; an
            // IllegalStateException takes the same loadUrl path.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                view.loadUrl(url);
            } else {
                view.evaluateJavascript(url, callback);
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
            view.loadUrl(url);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The buy popup gets the key first, and the activity handles it only when the popup
        // returns false.
        if (popupWindowWight.setKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 这里重新检查登录状态请求网络获取最新的数据
     */
    Runnable runnable = () -> {
        // Runs 3000 ms after checkLogin for non-default sources. The user ID is read again, so a
        // logout in the meantime skips the purchase request.
        String userID = DUtils.getUserID(MagazineDetailActivity.this, false);
        if (!TextUtils.isEmpty(userID)) {
            magazineDetailPresenter.getMagazineDetailBuyData(id, userID);
        }
    };

    /**
     * Created during activity construction on the main thread, so it posts runnable to the main
     * looper.
     */
    private Handler handler = new Handler();

    @Override
    public MagazineDetailActivity getActivity() {
        return this;
    }
}
