/*
 * Hosts a WebView for a URL taken from the Intent, with one of two title bars and, when a broker
 * code is given, a bottom bar to follow or share. onCreate binds the views, reads the extras
 * (filling the broker header when broker data is present), configures the WebView, requests the
 * follow state, and then loads the page. Network replies arrive as messages on a main-thread
 * Handler, keyed by what codes 16, 17 and 18 (negated for failures), and they update isFollow and
 * the follow icon. Back presses walk the WebView history before closing, and finish attaches a
 * result for type 9.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.Shoucang_Zhuangtai;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.MyBasic;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.Shoucang_Succeed;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.google.gson.Gson;
import com.libs.view.optional.util.Logx;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * In-app page of a broker link: its official site or account page (type 2 and 11, with the
 * broker's header from the "traderInformation" bundle and "labelsMap"), its family tree (type 5),
 * the guarantee or real-name pages (type 9, answered to the caller with result 1010), or any page
 * with a title (newInstance). The bottom bar follows the broker ("code") and shares the page.
 */
public class WebActivity extends AppCompatActivity {

    /**
     * Prefix for this class's log lines.
     */
    private static final String CLASS = WebActivity.class.getSimpleName() + " ";
    /** MergeTraderActivity opens type 9 pages for result and reads this result code. */
    private static final int RESULT_TYPE_9 = 1010;

    WebView wbWeb;
    ProgressBar pbWeb;
    ImageView ivWebLoading;
    RelativeLayout rlWebLoading;
    RelativeLayout rlReLoading;
    ImageView ivNewsCollect;
    ImageView ivNewsShare;
    RelativeLayout rlNewsWebBg;
    LinearLayout llWebActivityBg;
    LinearLayout llShowLogoName;

    /**
     * Plain title bar, shown when no broker data arrived.
     */
    private ViewHolder topHolder;
    /**
     * Broker title bar with a foldable header, shown when traderInformation is set.
     */
    private BlueTopViewHolder blueTopHolder;

    /**
     * Never null after initIntent; an empty value means nothing is loaded.
     */
    private String url = "";
    /**
     * Title text. showTraderHead may replace it with the broker's display name, and when it is
     * empty the page's own title is shown instead.
     */
    private String name = "";
    /**
     * Broker code for follow requests. When it is empty, the bottom bar is hidden and no follow
     * state is fetched.
     */
    private String code = "";
    /**
     * Defaults to 0. The only value checked in this class is 9, in finish.
     */
    private int type = 0;
    private TraderFirst.ContentBean.ResultBean.TraderBean traderInformation;
    /**
     * Last follow state known from the server; it decides whether the follow button adds or
     * removes.
     */
    private boolean isFollow = false;
    /**
     * Whether the broker header is unfolded; the name area of the broker bar toggles it.
     */
    private boolean isShowHead = false;
    /**
     * Set when the main document fails and cleared when a new page starts. It is read when loading
     * finishes.
     */
    private boolean loadFailed = false;

    /**
     * Opens a plain page with a title. Without code or broker extras, the follow bar and broker
     * header stay hidden and type stays 0.
     */
    public static void newInstance(Context context, String url, String name) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * Bound to the main looper, so messages sent to it are handled on the UI thread, where the
     * views can be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Replies that arrive after finish are dropped.
            if (isFinishing()) {
                return;
            }
            // Parsing errors or missing fields in a reply are caught and printed, and the icon
            // stays as it was.
            try {
                switch (msg.what) {
                    case 16: // follow state
                        // msg.obj holds the reply JSON as text; its result flag is the current
                        // follow state.
                        Shoucang_Zhuangtai state = new Gson().fromJson(msg.obj.toString(), Shoucang_Zhuangtai.class);
                        isFollow = state.getContent().isResult();
                        showFollow();
                        break;
                    case 17: // followed
                    case 18: // unfollowed
                        Shoucang_Succeed succeed = new Gson().fromJson(msg.obj.toString(), Shoucang_Succeed.class);
                        if (succeed.getContent().isSucceed()) {
                            // Only a successful reply changes the state: 17 means now followed, 18
                            // means no longer followed.
                            isFollow = msg.what == 17;
                            showFollow();
                            DUtils.toastShow(isFollow ? "已加入关注" : "已取消关注");
                        } else {
                            // On a refusal, the server's message is shown and isFollow is kept.
                            DUtils.toastShow(succeed.getContent().getMessage());
                        }
                        break;
                    case -16:
                    case -17:
                    case -18:
                        // Failures are only logged, and the icon keeps its previous state.
                        Logx.e(CLASS + "follow request failed what=" + msg.what);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true);
        setContentView(R.layout.activity_web_trader_page);
        ButterKnife.bind(this);
        // Both title bars are in the page layout; their views are looked up from its root.
        View root = getWindow().getDecorView();
        topHolder = new ViewHolder(root);
        blueTopHolder = new BlueTopViewHolder(root);
        // The order matters: initIntent fills traderInformation, code and url, initView reads the
        // first two to choose the bars, and loadPage uses the normalized url.
        initIntent();
        initView();
        loadPage();
    }

    @SuppressWarnings("unchecked")
    private void initIntent() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        // Normalized to empty so the later startsWith and isEmpty checks never see null.
        if (url == null) {
            url = "";
        }
        // name may stay null; every use checks it with isEmpty.
        name = intent.getStringExtra("name");
        code = intent.getStringExtra("code");
        if (code == null) {
            code = "";
        }
        type = intent.getIntExtra("type", 0);
        // The broker object travels inside a nested bundle, stored under the same key as the
        // extra.
        Bundle bundle = intent.getBundleExtra("traderInformation");
        if (bundle != null) {
            Serializable trader = bundle.getSerializable("traderInformation");
            // The instanceof check handles a missing or differently typed value by leaving
            // traderInformation null, so the page is treated as a plain one.
            if (trader instanceof TraderFirst.ContentBean.ResultBean.TraderBean) {
                traderInformation = (TraderFirst.ContentBean.ResultBean.TraderBean) trader;
            }
        }
        Serializable labels = intent.getSerializableExtra("labelsMap");
        if (traderInformation != null) {
            // A labels extra that isn't a HashMap is passed as null, which hides the label row.
            showTraderHead(labels instanceof HashMap ? (HashMap<Integer, List<String>>) labels : null);
        }
        Logx.d(CLASS + "url=" + url + " type=" + type + " code=" + code);
    }

    private void initView() {
        // Whether broker data arrived decides which title bar is shown.
        boolean traderPage = traderInformation != null;
        blueTopHolder.rlBlueTop.setVisibility(traderPage ? View.VISIBLE : View.GONE);
        topHolder.rlTop.setVisibility(traderPage ? View.GONE : View.VISIBLE);
        topHolder.tvTopName.setText(TextUtils.isEmpty(name) ? "" : name);
        // The release and inform actions are hidden here, so their click cases do nothing.
        topHolder.rlTopRelease.setVisibility(View.GONE);
        topHolder.llTopInform.setVisibility(View.GONE);
        // The bottom bar follows a broker, so it shows only with a broker code.
        rlNewsWebBg.setVisibility(TextUtils.isEmpty(code) ? View.GONE : View.VISIBLE);
        llShowLogoName.setVisibility(traderPage ? View.VISIBLE : View.GONE);
        rlReLoading.setVisibility(View.GONE);

        WebSettings settings = wbWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode scales pages laid out for a wider width down to fit
        // the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        wbWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbWeb.setProgress(newProgress);
                // The progress bar hides once progress reaches 100.
                pbWeb.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A passed or broker name always takes precedence over the page's own title.
                if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(title)) {
                    topHolder.tvTopName.setText(title);
                }
            }
        });
        wbWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
                // http and https links load in this same WebView; other schemes fall through to
                // the default handling.
                if (newUrl.startsWith("http")) {
                    view.loadUrl(newUrl);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, newUrl);
            }

            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                super.onPageStarted(view, pageUrl, favicon);
                // Reset for each page, so an earlier failure doesn't show the reload area after a
                // later success.
                loadFailed = false;
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                rlWebLoading.setVisibility(View.GONE);
                // The loading cover hides on every finish; the reload area appears only if the
                // main document failed.
                if (loadFailed) {
                    rlReLoading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only the page itself failing shows the reload area; failed sub-resources don't.
                if (failingUrl != null && failingUrl.equals(view.getUrl())) {
                    loadFailed = true;
                }
            }
        });
        // The follow state is fetched only for a logged-in user with a broker code, and the reply
        // arrives as what 16.
        if (UserController.isUserLogin(this) && !TextUtils.isEmpty(code)) {
            NetworkConnectionController.IsorNo_Shoucang(UserController.getBDUserInfo(this).getUserId(), code, handler, 16);
        }
    }

    private void loadPage() {
        // With no connection, the reload area replaces the loading cover and nothing is requested.
        // Tapping it calls loadPage again.
        if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
            rlWebLoading.setVisibility(View.GONE);
            rlReLoading.setVisibility(View.VISIBLE);
            return;
        }
        rlReLoading.setVisibility(View.GONE);
        rlWebLoading.setVisibility(View.VISIBLE);
        // An empty url leaves the loading cover showing, with nothing loaded.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        wbWeb.loadUrl(url.startsWith("http") || url.startsWith("file:") ? url : "https://" + url);
    }

    private void showTraderHead(HashMap<Integer, List<String>> labels) {
        // setName fills both name views and returns the display name. That name replaces any name
        // from the Intent and is later used for sharing.
        name = TraderController.setName(traderInformation.getEnglishName(), traderInformation.getChineseName(),
                blueTopHolder.tvBlueTopName, blueTopHolder.tvTraderAgentName);
        blueTopHolder.tvDealerRankGradeNum.setText(RegulatorController.getGradeStr(traderInformation.getScore()));
        String zuan = MyBasic.Get_New_Zuan_Data(traderInformation.getStar(), traderInformation.getColor());
        // llZuan stays hidden; tvSum gets text only when the computed string is non-empty.
        blueTopHolder.llZuan.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(zuan)) {
            blueTopHolder.tvSum.setText(zuan);
        }
        // The same status is shown in the bar and in the unfolded header.
        TraderController.setStatus(traderInformation.getAnnotation(), traderInformation.getColor(), blueTopHolder.tvBlueScreenTopState);
        TraderController.setStatus(traderInformation.getAnnotation(), traderInformation.getColor(), blueTopHolder.tvTraderInformationState);
        TraderController.setLogo(this, traderInformation.getImages(), blueTopHolder.ivTraderAgentIcon);
        if (labels != null && labels.size() > 0) {
            blueTopHolder.llHeadLabel.setVisibility(View.VISIBLE);
            TraderController.initLabel(labels, blueTopHolder.tvHeadLabel1, blueTopHolder.tvHeadLabel2,
                    blueTopHolder.tvHeadLabel3, blueTopHolder.tvHeadLabel4);
        } else {
            blueTopHolder.llHeadLabel.setVisibility(View.GONE);
        }
        // The header starts folded, with the open arrow icon, which matches isShowHead being
        // false.
        blueTopHolder.rlBlueScreenshot.setVisibility(View.GONE);
        blueTopHolder.llTraderAgentHead.setVisibility(View.GONE);
        blueTopHolder.tvBlueScreenTopMore.setImageResource(R.mipmap.img_open);
    }

    private void showFollow() {
        // Called after every change to isFollow so the icon matches it.
        ivNewsCollect.setImageResource(isFollow ? R.mipmap.follow : R.mipmap.follow_not);
    }

    /**
     * Handles the reload area and the bottom bar; views with other ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_reloading:
                loadPage();
                break;
            case R.id.iv_news_collect:
                // Logged-out users are sent to the login screen, and nothing is requested.
                if (!UserController.isUserLogin(this)) {
                    startActivity(new Intent(this, LoginDialogActivity.class));
                } else if (!NetworkUtil.isNetworkConnected(this)) {
                    DUtils.toastShow(R.string.wangluotishi);
                } else if (isFollow) {
                    NetworkConnectionController.Delete_ShouCang(UserController.getBDUserInfo(this).getUserId(), code, handler, 18);
                } else {
                    NetworkConnectionController.Add_ShouCang(UserController.getBDUserInfo(this).getUserId(), code, 1, handler, 17);
                }
                break;
            case R.id.iv_news_share:
                share();
                break;
        }
    }

    private void share() {
        if (!NetworkUtil.isNetworkConnected(this)) {
            DUtils.toastShow(R.string.wangluotishi);
            return;
        }
        if (BasicUtils.isApp(MyApplication.getContext())) {
            DUtils.toastShow(R.string._017106);
            return;
        }
        // Shares the page currently shown, which may differ from the starting url after
        // navigation, and falls back to the starting url.
        String pageUrl = wbWeb.getUrl() != null ? wbWeb.getUrl() : url;
        String imageUrl = null;
        // The broker's icon becomes the share image only when every step of the chain is present;
        // otherwise it stays null.
        if (traderInformation != null && traderInformation.getImages() != null && traderInformation.getImages().getICO() != null) {
            imageUrl = traderInformation.getImages().getICO().getUrl();
        }
        // The share title is the name, or the page URL when no name is known.
        TraderController.shareMethod(this, TextUtils.isEmpty(name) ? pageUrl : name, pageUrl, null, imageUrl);
    }

    private void back() {
        // Back steps through the WebView history first and closes the activity only from its first
        // page.
        if (wbWeb.canGoBack()) {
            wbWeb.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void finish() {
        // Type 9 always answers with result code 1010 and isSuccess true, whatever happened on the
        // page.
        if (type == 9) {
            // The caller re-reads the guarantee state from the server on this answer.
            Intent data = new Intent();
            data.putExtra("isSuccess", true);
            setResult(RESULT_TYPE_9, data);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Drops pending replies so the handler never updates a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        if (wbWeb != null) {
            // Stops loading and frees the WebView's resources; it must not be used after destroy.
            wbWeb.stopLoading();
            wbWeb.destroy();
        }
        // Pairs with addActivity in onCreate.
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    /** The plain title bar (pages without a broker). */
    class ViewHolder {
        ImageView ivReturn;
        RelativeLayout rlReturn;
        TextView tvTopName;
        RelativeLayout rlTop;
        TextView tvTopRelease;
        RelativeLayout rlTopRelease;
        RelativeLayout rlTopShare;
        ImageView ivTopShare;
        LinearLayout llTopInform;
        View vWebLine;

        ViewHolder(View view) {
            // Binds this holder's fields from the activity's root view, so both holders search the
            // same tree.
            ButterKnife.bind(this, view);
        }

        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.rl_return:
                    back();
                    break;
                case R.id.rl_top_share:
                    share();
                    break;
                case R.id.tv_top_release:
                case R.id.rl_top_release:
                case R.id.ll_top_inform:
                    // Hidden on this page.
                    break;
            }
        }
    }

    /** The broker's title bar with its foldable header (name, grade, status, labels). */
    class BlueTopViewHolder {
        ImageView ivBlueReturn;
        RelativeLayout rlBlueReturn;
        TextView tvBlueTopName;
        TextView tvBlueScreenTopState;
        ImageView tvBlueScreenTopMore;
        LinearLayout llTopNameStateMore;
        ImageView ivBlueScreenshot;
        RelativeLayout rlBlueScreenshot;
        RelativeLayout rlBlueShare;
        LinearLayout rlBlueTop;
        ImageView ivTraderAgentIcon;
        TextView tvTraderAgentName;
        TextView tvHeadLabel1;
        TextView tvHeadLabel2;
        TextView tvHeadLabel3;
        TextView tvHeadLabel4;
        LinearLayout llHeadLabel;
        LinearLayout llTraderAgentHead;
        TextView tvTraderInformationState;
        TextView tvSum;
        TextView tvText50;
        LinearLayout llZuan;
        View viewId;
        TextView tvDealerRankGradeNum;
        LinearLayout llRegulatorGradeLayout;

        BlueTopViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.rl_blue_return:
                    back();
                    break;
                case R.id.ll_top_name_state_more:
                    // Each tap flips the header open or closed and swaps the arrow icon to match.
                    isShowHead = !isShowHead;
                    tvBlueScreenTopMore.setImageResource(isShowHead ? R.mipmap.img_close : R.mipmap.img_open);
                    llTraderAgentHead.setVisibility(isShowHead ? View.VISIBLE : View.GONE);
                    break;
                case R.id.rl_blue_share:
                    share();
                    break;
            }
        }
    }
}
