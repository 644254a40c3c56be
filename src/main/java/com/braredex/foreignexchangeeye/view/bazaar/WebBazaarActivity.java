/*
 * Shows a marketplace page in a WebView, in a mode picked by the launch intent: type 7 with
 * type_bazaar 8 is the detail page, and other type 7 launches are the publish page. The static
 * builders pack extras that onCreate reads before building the header and loading the page. On the
 * detail page, the page load and the detail request run in parallel. Their results meet through
 * loadBazaar and onPageFinished, which inject JSON through doLoadData. The page reports user
 * actions by navigating to marker URLs, which MyWebViewClient intercepts and routes to native
 * dialogs, chat, sharing or other screens.
 */
package com.braredex.foreignexchangeeye.view.bazaar;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.ValueCallback;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.bazaar.BazaarController;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.bazaar_entity.ReturnResultResponse;
import com.braredex.foreignexchangeeye.entity.detail.BazaarContent;
import com.braredex.foreignexchangeeye.entity.detail.BazaarDealer;
import com.braredex.foreignexchangeeye.entity.detail.BazaarDetailsResponse;
import com.braredex.foreignexchangeeye.entity.detail.BazaarPublisher;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.umeng.CustomShareBoard;
import com.braredex.foreignexchangeeye.umeng.UMShareManager;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.util_tool.WhatDayUtil;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.bazaar.ImageUtil;
import com.braredex.foreignexchangeeye.util_tool.bazaar.ReWebChomeClient;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.AgentsActivity;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.OfficialPhotoAlbumActivity;
import com.braredex.foreignexchangeeye.view.newmy.ChooseRoleActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.newmy.Renzheng_Activity;
import com.braredex.foreignexchangeeye.view.permissions.PermissionsActivity;
import com.braredex.foreignexchangeeye.view.permissions.PermissionsChecker;
import com.braredex.foreignexchangeeye.view.widget.dialog.PhoneDialog;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.google.gson.Gson;
import com.hyphenate.chatuidemo.model.ImCreateGroupBean;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.ConfirmDialog;
import com.telbelix.model.entity.DetailDealerRespone;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WebBazaarActivity extends AppCompatActivity implements ReWebChomeClient.OpenFileChooserCallBack {
    /**
     * Prefix placed in front of the log lines written through Logx.
     */
    private static final String CLASS = WebBazaarActivity.class.getSimpleName() + " ";


    /**
     * Extra keys shared by newInstance, the static startActivityForResult and initIntentData; a
     * key renamed on one side only makes that value arrive as null, false or 0.
     */
    public static final String INTENT_SECOND_LEVEL_CODE = "second_level_code";

    public static final String INTENT_FIRST_LEVEL_CODE = "first_level_code";

    public static final String INTENT_URL = "url";

    public static final String INTENT_NAME = "name";

    public static final String INTENT_CODE = "code";

    public static final String INTENT_TYPE = "type";

    public static final String INTENT_TYPE_BAZAAR = "type_bazaar";

    public static final String INTENT_TITLE = "title";

    public static final String INTENT_ABBREVIATION = "abbreviation";

    public static final String INTENT_SHARE_URL = "shareUrl";

    public static final String INTENT_IMAGE_URL = "imageUrl";

    public static final String INTENT_CONTENT = "shareContent";

    public static final String INTENT_FLAG_SHARE = "isShare";

    public static final String INTENT_MID = "mid";

    public static final String INTENT_UID = "uid";

    public static final String INTENT_PHONE = "phone";

    public static final String INTENT_WECHAT = "weChat";

    public static final String INTENT_QQ = "qq";

    public static final String INTENT_RELEASTYPE = "releasType";

    public static final String INTENT_RELEASTIME = "releasTime";

    public static final String INTENT_isVerified = "isVerified";//设置是否认证



    /**
     * Read in ViewHolder.onViewClicked to choose between the verification dialog and the plain
     * publish confirmation.
     */
    public static final String INTENT_show_dialog_verified = "show_dialog_verified";//设置是否认证
    private String firstLevelCode;
    private String secondLevelCode;


    private static final String TAG = "Wabactivity";
    /**
     * 请求码
     */
    private static final int REQUEST_CODE = 0x02;
    /**
     * 1.相机拍摄标示
     * 2.用于区分图片选择还是拍摄的返回
     */
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 0x01;
    /**
     * 用来标识请求gallery 的activity
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 0x00;


    @BindView(R.id.wb_web)
    WebView wbWeb;
    @BindView(R.id.sv_news_web_bg)
    RelativeLayout rlNewsWebBg;
    @BindView(R.id.ll_web_activity_bg)
    LinearLayout llWebActivityBg;
    @BindView(R.id.pb_web)
    ProgressBar pbWeb;
    @BindView(R.id.iv_web_loading)
    ImageView ivWebLoading;
    @BindView(R.id.rl_web_loading)
    RelativeLayout rlWebLoading;
    @BindView(R.id.iv_news_collect)
    ImageView ivNewsCollect;
    @BindView(R.id.iv_news_share)
    ImageView ivNewsShare;
    @BindView(R.id.ll_show_logo_name)
    LinearLayout llShowLogoName;
    @BindView(R.id.rl_reloading)
    RelativeLayout rlReLoading;//重新加载布局

    private String abbreviation;
    /**
     * 页面加载的超时时间(毫秒)
     */
    private static final int timeout = 8000;
    private ViewHolder viewHolder;
    private CustomShareBoard customShareBoard;
    /**
     * Address that initWeb loads. For type 7, setWhiteTop and initBazaarView replace it with
     * urlStr, and the detail page swaps it for the local detail address. Other types load this
     * initial value.
     */
    private String url = "https://www.app.example";
    private String urlStr;//接收传过来的url
    private String name;
    private String code;
    private String title;
    private String shareUrl;


    private String imageUrl;
    private String shareContent;
    /**
     * Read from INTENT_TYPE, with 0 as the default. Value 7 enables the marketplace header. Values
     * 6 and 10 also change mixed-content and loading-overlay handling.
     */
    private int type;//7代表是集市
    /**
     * Within type 7, the value 8 selects the detail page; any other value, including the default 0
     * set by the publish launcher, selects the publish page.
     */
    private int type_bazaar;


    /**
     * Set by onReceivedError and cleared only when the reload button loads url again; while it is
     * true, onPageFinished keeps the reload layout on screen.
     */
    private boolean isError = false;
    private String uId;
    private String mid;

    private String releasType;
    private String releasTime;
    private boolean isShare;//只有集市用到了这个值
    private String phone;
    private String weChat;
    private String qq;
    private BazaarDetailsResponse mBazaarDetailsResponse;
    /**
     * Publisher of the loaded detail, set by bazaarLoadData; gotoChat and the 201 case read its
     * uid, so they rely on detail data having arrived first.
     */
    BazaarDetailsResponse.ContentBean.ResultBean.PublisherBean mBazaarPublisher;

    private int PHOTO = 0x101;//图片
    private boolean isVerified = false;//是否是认证交易商
    private boolean isSolveClicked = false;//是否已经点击了解决按钮

    private boolean show_dialog_verified;

    //在主线程处理网络请求的结果
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Codes come from requests started in this class: 50/-50 is the detail, 53/-53 is
            // browsing history, 82/-82 is resolving, 105/-105 is the trader summary, 201 is the
            // chat account check, and 84 is the loading timeout. An exception in any case, such as
            // a JSON parse error, is printed and the message is dropped.
            try {
                switch (msg.what) {
                    case -50://集市详情页请求失败
                        Logx.e(CLASS + "mHandler 集市详情页data = " + msg.obj);
                        DUtils.toastShow(R.string.wangluotishi);
                        // A failed detail request shows the reload layout; its click handler
                        // requests the detail again.
                        rlReLoading.setVisibility(View.VISIBLE);
                        break;
                    case 50://集市详情页data
                        String dataStr = msg.obj.toString();
                        Logx.d(CLASS + "mHandler 集市详情页data = " + msg.obj);
                        handlerBazaarDetail(dataStr);
                        break;
                    case 84://加载超时
                        // Only the loading overlay is hidden; the page itself keeps loading.
                        rlWebLoading.setVisibility(View.GONE);
                        break;
                    case 53://集市详情页浏览历史
                        Logx.d(CLASS + "mHandler 集市详情页浏览历史 = " + msg.obj);
                        break;
                    case -53://集市详情页浏览历史
                        Logx.e(CLASS + "mHandler 集市详情页浏览历史 = " + msg.obj);
                        break;

                    case -82://集市详情页点击 已解决
                        ToastUtil.showToast(MyApplication.getInstance(), R.string.wangluotishi);
                        break;
                    case 82://集市详情页点击 已解决
                        Logx.d(CLASS + "mHandler 修改集市曝光状态--已解决: " + msg.obj);
                        // The listener is notified before the response is parsed, so it runs even
                        // when the server reports that the change did not succeed.
                        if (mBazaarDataChangeListener != null) {
                            mBazaarDataChangeListener.onDataChange();
                        }
                        final String dataSucceed = msg.obj.toString();
                        // Expects Content.succeed and Content.message. Both outcomes show the
                        // message. A missing key throws into the catch below, which also skips the
                        // refetch.
                        JSONObject jsonObject = new JSONObject(dataSucceed);
                        final JSONObject jsonContent = jsonObject.getJSONObject("Content");
                        //判断是否成功
                        if (jsonContent.getBoolean("succeed")) {

                            DUtils.toastShow(jsonObject.getJSONObject("Content").getString("message"));
                        } else {
                            DUtils.toastShow(jsonObject.getJSONObject("Content").getString("message"));

                        }


                        // Requests the detail again so the page is refilled with the post's new
                        // state.
                        requestBazaarData();
                        break;


                    case 105://交易商概要
                        Logx.d(CLASS + "mHandler 交易商概要data = " + msg.obj);
                        final String data105 = msg.obj.toString();
                        bazaarTraderSummary(data105);
                        break;
                    case -105://交易商概要
                        Logx.e(CLASS + "mHandler 交易商概要data = " + msg.obj);
                        // Without a trader summary, the page is still filled; the dealer list
                        // keeps its previous value, which starts as an empty array.
                        loadBazaar();
                        break;

                    //验证或者生成 对方IM账号
                    case 201:
                        String jsonIM = msg.obj.toString();
                        Logx.e(CLASS + "mHandler  集市用于列表点击对象时验证或者生成对方IM账号: " + jsonIM);
                        // Chat opens only when the response parses and its data reports success;
                        // on any other response, the tap has no visible effect.
                        ImCreateGroupBean bean = gson.fromJson(jsonIM, ImCreateGroupBean.class);
                        if (bean != null && bean.getData() != null && bean.getData().isSucceed()) {
                            Intent intent = new Intent(WebBazaarActivity.this, ChatActivity.class);

                            intent.putExtra("is_from_bazaar", true);

                            intent.putExtra("userId", mBazaarPublisher.getUid());

                            if (!BasicUtils.IsCompleteVersion()) {
                                // The changed shareUrl is written back to the field, so later
                                // shares from this screen use it as well.
                                shareUrl = FunctionHelper.appendUrl(shareUrl, "versionType", "clear");
                            }


                            intent.putExtra("app_share_code", mid);
                            intent.putExtra("app_share_title", title);
                            intent.putExtra("app_share_content", shareContent);
                            intent.putExtra("app_share_logo", imageUrl);
                            intent.putExtra("app_share_link", shareUrl);
                            // The same share type "4" is passed by the header share button.
                            intent.putExtra("app_share_type", "4");
                            startActivity(intent);
                        }
                        break;
                    default:
                        DUtils.logI("default===" + msg.what + "=" + msg.obj);
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    //注入H5页面的集市数据
    private String bazaarContentJsonObject = "{}";
    /**
     * The starting values are an empty object, an empty array and an empty object, so doLoadData
     * always gets parseable JSON even if one part is never fetched.
     */
    private String bazaarDealerJsonObject = "[]";
    private String bazaarPublisherJsonObject = "{}";
    private Gson gson = new Gson();
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Holds the built doLoadData call until onPageFinished can run it; it is set to null once run,
     * so each build is injected at most once.
     */
    private String bazaarDataJsStr;
    /**
     * Becomes true once onPageFinished has run for the detail page, and is separate from
     * Activity.isFinishing(). loadBazaar injects immediately only when it is set. The reload
     * button clears it before loading again.
     */
    private boolean isFinishing = false;
    /**
     * Static so newInstance can hand the listener to the instance it starts. onCreate copies it to
     * mLaunchListener. onDestroy clears the static field only if it still holds that same
     * listener, so a newer launch's listener survives.
     */
    private static BazaarDataChangeListener mBazaarDataChangeListener;
    private BazaarDataChangeListener mLaunchListener;
    private Timer timer;

    /**
     * Receives share completion. A message that arrives while the activity is finishing clears the
     * queue and is ignored. What 1 in type 7 ends the screen with result 3 and option kill.
     */
    public Handler shareHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            try {
                //如果一直点击分享的时候,Activity被回收
                if (isFinishing()) {
                    shareHandler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    case 1:
                        if (type == 7) {
                            Logx.d(CLASS + "发布新集市后分享结束-- finish");
                            Intent intent = new Intent();
                            intent.putExtra("option", "kill");
                            setResult(3, intent);
                            AppManager.getInstance().killActivity(WebBazaarActivity.this);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Set when the user chooses to share after publishing. handlerBazaarDetail then shares the
     * fetched post instead of filling the page, and does not show the reload layout on failure.
     */
    private boolean isShare2BazaarReleas = false;

    /**
     * Builds the doLoadData call from the three JSON strings; with nothing fetched it is
     * javascript:doLoadData({},[],{}). If the detail page has not finished loading, the string
     * waits for onPageFinished. Otherwise it runs now, is cleared, and the loading and reload
     * views are hidden.
     */
    private void loadBazaar() {
        bazaarDataJsStr = "javascript:doLoadData(" + bazaarContentJsonObject + "," + bazaarDealerJsonObject + "," + bazaarPublisherJsonObject + ")";
        if (isFinishing) {
            wbWeb.evaluateJavascript(bazaarDataJsStr, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
            bazaarDataJsStr = null;
            ivWebLoading.setVisibility(View.GONE);
            rlReLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the trader summary (code 105) into a dealer list with one entry, or an empty list when
     * the result is null, then injects the page data. The labels object is flattened by getLabel.
     * The dealer link carries the trader code in the traderCode=...#goToAppTrader form that
     * shouldOverrideUrlLoading parses. A parse failure is logged, and the page is left uninjected.
     */
    private void bazaarTraderSummary(String data105) {
        try {
            DetailDealerRespone mDealerRespone = GsonUtil.stringToObject(data105, DetailDealerRespone.class);
            JSONObject resultJson = new JSONObject(data105).getJSONObject("Content").optJSONObject("result");
            String json_labal = resultJson == null || resultJson.optJSONObject("labels") == null ? "" : getLabel(resultJson.optJSONObject("labels"));
            DetailDealerRespone.Content.Result resultDealer = mDealerRespone.getContent().getResult();

            List<BazaarDealer> dealers = new ArrayList<>();
            Gson gson = new Gson();
            if (resultDealer != null) {
                DUtils.logI("json_labal=" + json_labal);
                // Uses the Chinese name, and falls back to the English name when the Chinese name
                // is null or empty.
                String name = TextUtils.isEmpty(resultDealer.getChineseName()) ? resultDealer.getEnglishName() : resultDealer.getChineseName();
                BazaarDealer bazaarDealer = new BazaarDealer(resultDealer.getAnnotation(), resultDealer.getColor(), resultDealer.getLogo(), name, String.valueOf(resultDealer.getScore()), json_labal, "jys/Index.html?traderCode=" + resultDealer.getCode() + "&appAction=#goToAppTrader");
                dealers.add(bazaarDealer);
            }
            this.bazaarDealerJsonObject = gson.toJson(dealers);
            loadBazaar();
        } catch (Exception e) {
            e.printStackTrace();
            DUtils.eLog("Response_Log ===>>> 集市详情交易商信息!! Exception : " + e);
        }
    }

    /**
     * Parses the detail response (code 50). When a result is present, the normal path fills the
     * share fields and page data, while the post-publish path starts sharing; the return then
     * skips the reload layout. A null response, content or result falls through and shows the
     * reload layout, unless it is sharing after publish.
     */
    public void handlerBazaarDetail(String dataStr) {

        BazaarDetailsResponse mBazaarDetailsResponse = GsonUtil.stringToObject(dataStr, BazaarDetailsResponse.class);

        if (mBazaarDetailsResponse != null) {
            this.mBazaarDetailsResponse = mBazaarDetailsResponse;
            BazaarDetailsResponse.ContentBean content = mBazaarDetailsResponse.getContent();
            //判断content是否为空
            if (DUtils.isObjEmpty(content)) {
                BazaarDetailsResponse.ContentBean.ResultBean result = content.getResult();
                //判断result是否为空
                if (DUtils.isObjEmpty(result)) {

                    if (!isShare2BazaarReleas) {
                        shareBazaarPrepare(result);
                        bazaarLoadData(result, "");

                    } else {
                        shareBazaarReleaseFun(result);
                    }
                    return;//避免显示重新加载布局
                }
            }
        }
        if (!isShare2BazaarReleas) {
            rlReLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads keys 0 to size-1 from the map built by RegulatorController and joins the first string
     * of each list with semicolons. For example, {0:[A,x],1:[B]} gives A;B. A JSON error or an
     * empty map gives an empty string.
     */
    public String getLabel(JSONObject jsonObject) {
        HashMap<Integer, List<String>> hashMap = null;
        try {
            hashMap = RegulatorController.getIntegerListHashMap(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (hashMap == null || hashMap.size() == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < hashMap.size(); i++) {
            if (i == hashMap.size() - 1) {
                stringBuilder.append(hashMap.get(i).get(0));
            } else {
                stringBuilder.append(hashMap.get(i).get(0));
                stringBuilder.append(";");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Builds the content and publisher JSON for the page from a detail result and keeps the
     * contact fields used by the bottom buttons. If the post has a trader code, it requests the
     * trader summary, whose reply ends in loadBazaar. Otherwise it calls loadBazaar directly.
     */
    private void bazaarLoadData(BazaarDetailsResponse.ContentBean.ResultBean resultBean, String res) {
        mBazaarPublisher = resultBean.getPublisher();
        BazaarDetailsResponse.ContentBean.ResultBean.ReplyBean reply = resultBean.getReply();
        abbreviation = resultBean.getCategory().getAbbreviation();
        shareContent = getBazaarDetailsShareContentStr(resultBean.getProperties());

        // Page flags: reply_flag is 1 when a reply exists, resolved_flag comes from that reply,
        // and cancel_flag is 1 only when the reply is resolved with solution 1.
        int reply_flag = 0;
        boolean resolved_flag = false;
        int cancel_flag = 0;
        if (reply != null) {
            reply_flag = 1;
            resolved_flag = reply.isResolved();
            if (resolved_flag && reply.getSolution() == 1) {
                cancel_flag = 1;
            }
        }


        List<BazaarDetailsResponse.ContentBean.ResultBean.PropertiesBean> properties = resultBean.getProperties();
        ArrayList<BazaarContent.ConInfoBean> conInfoBeanArrayList = new ArrayList<>();
        for (BazaarDetailsResponse.ContentBean.ResultBean.PropertiesBean property : properties) {
            BazaarContent.ConInfoBean conInfoBean = new BazaarContent.ConInfoBean();
            conInfoBean.setColor(property.getColor());
            conInfoBean.setKey(property.getName());
            conInfoBean.setValue(property.getValue());
            conInfoBeanArrayList.add(conInfoBean);
        }
        // Images are copied only while the list is empty, so a refetch after resolving adds no
        // duplicates; the same list feeds the photo viewer for imgIndex links.
        if (imgList.size() == 0) {
            imgList.addAll(resultBean.getImages());
        }


        // The T separator becomes a space, and everything from the last dot onward is dropped, so
        // the text matches yyyy-MM-dd HH:mm:ss before reformatting. If parsing fails, the stripped
        // text is used unchanged.
        String releasTime = resultBean.getTime();
        releasTime = releasTime.replace("T", " ");

        if (releasTime.contains(".")) {
            //去掉毫秒部分
            int index = releasTime.lastIndexOf(".");
            releasTime = releasTime.substring(0, index);
        }
        try {
            releasTime = WhatDayUtil.stringToString(releasTime, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }


        String nick = resultBean.getPublisher().getNick();
        String mid = resultBean.getMid();
        String publisherUid = resultBean.getPublisher().getUid();
        String resultTitle = resultBean.getTitle();
        String category_abbreviation = resultBean.getCategory().getAbbreviation();
        String category_color = resultBean.getCategory().getColor();
        // A nickname longer than 6 characters keeps its first 6 followed by "..." (an 8-character
        // nick loses its last 2). A null or empty nick becomes an empty string.
        if (TextUtils.isEmpty(nick)) {
            nick = "";
        } else if (nick.length() > 6) {
            nick = nick.substring(0, 6) + "...";
        }
        BazaarContent bazaarContent = new BazaarContent(mid, publisherUid, resultTitle, category_abbreviation, category_color, releasTime, nick,
                reply_flag, resolved_flag, cancel_flag, uId, resultBean.getFeedback(), resultBean.getStatus() + "", imgList, conInfoBeanArrayList, resultBean.isVerified());
        Gson gson = new Gson();
        this.bazaarContentJsonObject = gson.toJson(bazaarContent);

        BazaarDetailsResponse.ContentBean.ResultBean.PublisherBean publisher = resultBean.getPublisher();
        String publisher_nickname = publisher.getNick();

        // The same 6-character cut is applied for the publisher block, and a null nick becomes
        // "" here too.
        if (publisher_nickname == null) {
            publisher_nickname = "";
        } else if (publisher_nickname.length() > 6) {
            publisher_nickname = publisher_nickname.substring(0, 6) + "...";
        }

        // The page receives "0" when isSendMsg is true and "1" otherwise.
        String flag = "1";
        if (resultBean.isSendMsg()) {
            flag = "0";
        }
        // Contact values from the server replace those from the launch extras, and are the values
        // showDialog displays.
        weChat = resultBean.getWechat();
        phone = resultBean.getPhone();
        qq = resultBean.getQq();
        BazaarPublisher mBazaarPublisher = new BazaarPublisher(publisher.getAvatar(), publisher_nickname, publisher.getRole() + "", resultBean.getPhone(), resultBean.getWechat(), resultBean.getQq(), flag, resultBean.isOnline(), publisher.getIdentity() + "");
        this.bazaarPublisherJsonObject = gson.toJson(mBazaarPublisher);
        // A non-empty trader code leads to the summary request, answered as 105 or -105 on
        // mHandler; both paths eventually call loadBazaar.
        String code = resultBean.getCode();
        if (!TextUtils.isEmpty(code)) {

            BazaarController.GetTraderSummary(code, mHandler, 105);

        } else {

            loadBazaar();

        }
    }

    /**
     * Used after publishing. It copies the share fields from the fresh result. If BasicUtils.isApp
     * returns true, it shows a toast and closes with result 3 and option kill. Otherwise it opens
     * sharing with shareHandler, whose what 1 closes the screen.
     */
    public void shareBazaarReleaseFun(BazaarDetailsResponse.ContentBean.ResultBean resultBean) {
        shareUrl = resultBean.getShare();
        title = resultBean.getTitle();
        shareContent = getBazaarDetailsShareContentStr(resultBean.getProperties());
        imageUrl = resultBean.getImage();
        abbreviation = resultBean.getCategory().getAbbreviation();
        if (BasicUtils.isApp(MyApplication.getContext())) {
            DUtils.toastShow(R.string._017106);
            Intent intent = new Intent();
            intent.putExtra("option", "kill");
            setResult(3, intent);
            AppManager.getInstance().killActivity(this);
        } else {
            BazaarController.shareMethod(this, title, abbreviation, shareContent, shareUrl, null, imageUrl, true, shareHandler);
        }
    }

    /**
     * Fills the share fields from the result only while shareUrl is still empty, so values passed
     * in the launch extras take priority over the server's.
     */
    public void shareBazaarPrepare(BazaarDetailsResponse.ContentBean.ResultBean resultBean) {
        try {
            if (TextUtils.isEmpty(shareUrl)) {
                shareUrl = resultBean.getShare();
                title = resultBean.getTitle();
                shareContent = getBazaarDetailsShareContentStr(resultBean.getProperties());
                imageUrl = resultBean.getImage();
                abbreviation = resultBean.getCategory().getAbbreviation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取集市详情页分享的内容
     */
    private String getBazaarDetailsShareContentStr(List<BazaarDetailsResponse.ContentBean.ResultBean.PropertiesBean> properties) {
        // One property gives just its value. Two or more give the name and value of the first two,
        // joined by a semicolon; for example, (Type, Forex) and (Amount, 100) give
        // TypeForex;Amount100. The list is read only when DUtils.isObjEmpty(properties) returns
        // true; otherwise the result is empty.
        String shareContentStr = "";
        if (DUtils.isObjEmpty(properties)) {
            if (properties.size() == 1) {
                shareContentStr = properties.get(0).getValue();
            } else {
                shareContentStr = properties.get(0).getName() + properties.get(0).getValue() + ";" + properties.get(1).getName() + properties.get(1).getValue();
            }
        }
        return shareContentStr;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_bazaar);
        AppManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        // The static listener is captured here, before a later launch can overwrite it.
        mLaunchListener = mBazaarDataChangeListener;
        // Order matters: initIntentData sets type and the other fields, initView builds the header
        // and picks url, and initWeb loads it.
        initIntentData();
        initView();

        initWeb();
    }


    /**
     * The left button submits through the page's btnsave. The right button submits through
     * btnsave_sm only for a certified user. Otherwise it opens the certification screen with
     * request 32774, and onActivityResult presses btnsave_sm once that screen reports success.
     */
    private void showDialogIsVerified() {
        final ConfirmDialog phoneDialog = new ConfirmDialog(this);
        phoneDialog.setMenuLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quick-click guard keeps a double tap from submitting the form twice.
                if (BasicUtils.isQuickClick()) {
                    return;
                }
                wbWeb.evaluateJavascript("javascript:btnsave.click()", null);
                phoneDialog.dismiss();
                rlWebLoading.setVisibility(View.VISIBLE);
            }
        });
        phoneDialog.setMenuRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UserInfo mBDUserInfo = UserController.getBDUserInfo(MyApplication.getInstance());
                if (mBDUserInfo.isIsCertified()) {
                    if (BasicUtils.isQuickClick()) {
                        return;
                    }
                    wbWeb.evaluateJavascript("javascript:btnsave_sm.click()", null);
                    phoneDialog.dismiss();
                    rlWebLoading.setVisibility(View.VISIBLE);
                } else {
                    //没有实名
                    Intent mIntent = new Intent(WebBazaarActivity.this, Renzheng_Activity.class);
                    mIntent.putExtra("fromBazaarRelease", true);
                    startActivityForResult(mIntent, 32774);
                }
                phoneDialog.dismiss();
            }
        });
        phoneDialog.show();
    }

    /**
     * When confirm is true, it submits through the page's btnsave and shows the loading overlay,
     * which stays until bazaarResultFun or a page event hides it. When confirm is false, it only
     * closes the dialog.
     */
    private void showDialogBeforeRelease() {
        PhoneDialog phoneDialog = new PhoneDialog(this, R.style.dialog, "是否发布已经编辑完成的内容?", new PhoneDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    if (BasicUtils.isQuickClick()) {
                        return;
                    }
                    wbWeb.evaluateJavascript("javascript:btnsave.click()", null);
                    dialog.dismiss();
                    rlWebLoading.setVisibility(View.VISIBLE);
                } else {
                    dialog.dismiss();
                }
            }
        }, -1, "");
        phoneDialog.setTitle(" ");
        phoneDialog.setNegativeButton("继续编辑");
        phoneDialog.setPositiveButton("发布");
        phoneDialog.show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the publish page asks before leaving: confirm keeps editing, and the other
        // choice closes. Back on the detail page or on other types closes at once. Only the two
        // type 7 paths return true. Other keys, and back outside type 7, return false so default
        // handling also runs.
        if (keyCode == event.KEYCODE_BACK) {
            if (type == 7) {
                if (type_bazaar == 8) {
                    AppManager.getInstance().killActivity(this);
                    return true;
                } else {
                    PhoneDialog phoneDialog = new PhoneDialog(this, R.style.dialog, "是否放弃已经编辑的内容?", new PhoneDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                            } else {
                                AppManager.getInstance().killActivity(WebBazaarActivity.this);
                            }
                        }
                    }, -1, "");
                    phoneDialog.setTitle(" ");
                    phoneDialog.setNegativeButton("放弃");
                    phoneDialog.setPositiveButton("继续编辑");

                    phoneDialog.show();
                    return true;
                }
            } else {
                AppManager.getInstance().killActivity(this);
            }
        }
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A share board left open is closed when the screen comes back to the front.
        if (customShareBoard != null && customShareBoard.isShowing()) {
            customShareBoard.dismiss();
        }
    }

    private void initView() {
        if (type == 7) {
            initBazaarView();
            //改用https
            if (url != null) {
                url = url.replace("http://", "https://");
            }
        }

    }

    /**
     * Needs setWhiteTop first, because that creates viewHolder. The detail page hides the title
     * and release button, shows share only when isShare is set, and logs browsing history (code
     * 53). The publish page shows release, hides share and report, and pulls the header up under a
     * colored status bar. It then lets noPassReleasPageDeal decide whether release stays visible.
     */
    private void initBazaarView() {
        setWhiteTop();//设置顶景为原来的样子

        viewHolder.llTopInform.setVisibility(View.VISIBLE);
        viewHolder.rlTop.setBackgroundColor(Color.parseColor("#1A81D0"));
        viewHolder.vWebLine.setBackgroundColor(Color.parseColor("#1A81D0"));
        viewHolder.tvTopName.setText(name);
        viewHolder.tvTopName.setTextColor(Color.WHITE);
        viewHolder.tvTopRelease.setVisibility(View.VISIBLE);
        viewHolder.ivReturn.setImageResource(R.drawable.shape_white_reture);
        if (type_bazaar == 8) {
            viewHolder.tvTopName.setVisibility(View.GONE);
            if (!isShare) {
                viewHolder.rlTopShare.setVisibility(View.GONE);
            } else {
                viewHolder.rlTopShare.setVisibility(View.VISIBLE);
            }
            viewHolder.rlTopRelease.setVisibility(View.GONE);

            //集市详情页是否登录都要做处理:
            viewHolder.llTopInform.setVisibility(View.VISIBLE);

            //集市详情页请求 浏览历史
            NetworkConnectionController.LiulanJilu(UserController.getBDUserInfo(this).getUserId(),
                    "4", mid, UserController.isUserLogin(this), mHandler, 53);
        } else {
            //集市的发布页面
            llWebActivityBg.setClipToPadding(true);
            llWebActivityBg.setFitsSystemWindows(true);
            viewHolder.rlTopRelease.setVisibility(View.VISIBLE);
            viewHolder.rlTopShare.setVisibility(View.GONE);
            viewHolder.llTopInform.setVisibility(View.GONE);

            LinearLayout.LayoutParams rlTopLayoutParams = (LinearLayout.LayoutParams) viewHolder.rlTop.getLayoutParams();
            // A negative 24dp top margin moves the header up into the status bar area, which is
            // painted the same color on the line below.
            rlTopLayoutParams.topMargin = -DensityUtil.dip2px(this, 24);
            viewHolder.rlTop.setLayoutParams(rlTopLayoutParams);
            getWindow().setStatusBarColor(Color.parseColor("#1A81D0"));//设置状态栏颜色

            //判断未通过集市发布页是否可以发布
            noPassReleasPageDeal();
        }
        url = urlStr;

    }

    /**
     * 判断未通过集市发布页是否可以发布
     */
    private void noPassReleasPageDeal() {
        // Acts only when both extras are set and releasType is "401". The current time and
        // releasTime are converted by WhatDayUtil.StringToTimestamp, and their difference is
        // divided by 3600. A result above 24 shows the release button; otherwise it is hidden.
        if (!TextUtils.isEmpty(releasType) && !TextUtils.isEmpty(releasTime)) {
            if ("401".equals(releasType)) {
                // The T separator is replaced with a space so releasTime has the same yyyy-MM-dd
                // HH:mm:ss shape as the current time it is compared with.
                releasTime = releasTime.replace("T", " ");
                long sub_time = ((long) WhatDayUtil.StringToTimestamp(WhatDayUtil.getDate("yyyy-MM-dd HH:mm:ss")) - WhatDayUtil.StringToTimestamp(releasTime)) / 3600;
                if (sub_time > 24) {
                    viewHolder.rlTopRelease.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rlTopRelease.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Type 7 fields are read only for type 7, and the detail fields only when type_bazaar is also
     * 8. An absent isShare extra defaults to true.
     */
    private void initIntentData() {
        MobclickAgent.onEvent(this, "android_market_20200003");
        Intent intent = getIntent();

        urlStr = intent.getStringExtra(INTENT_URL);//接收传过来的url

        name = intent.getStringExtra(INTENT_NAME);
        code = intent.getStringExtra(INTENT_CODE);
        firstLevelCode = intent.getStringExtra(INTENT_FIRST_LEVEL_CODE);
        secondLevelCode = intent.getStringExtra(INTENT_SECOND_LEVEL_CODE);
        show_dialog_verified = intent.getBooleanExtra(INTENT_show_dialog_verified, false);


        imageUrl = intent.getStringExtra(INTENT_IMAGE_URL);

        type = intent.getIntExtra(INTENT_TYPE, 0);
        isVerified = intent.getBooleanExtra(INTENT_isVerified, false);
        if (type == 7) {
            releasType = intent.getStringExtra(INTENT_RELEASTYPE);
            releasTime = intent.getStringExtra(INTENT_RELEASTIME);
            type_bazaar = intent.getIntExtra(INTENT_TYPE_BAZAAR, 0);
            if (type_bazaar == 8) {
                code = intent.getStringExtra(INTENT_CODE);
                title = intent.getStringExtra(INTENT_TITLE);
                abbreviation = intent.getStringExtra(INTENT_ABBREVIATION);
                shareUrl = intent.getStringExtra(INTENT_SHARE_URL);
                shareContent = intent.getStringExtra(INTENT_CONTENT);
                isShare = intent.getBooleanExtra(INTENT_FLAG_SHARE, true);
                mid = intent.getStringExtra(INTENT_MID);
                uId = intent.getStringExtra(INTENT_UID);
                phone = intent.getStringExtra(INTENT_PHONE);
                weChat = intent.getStringExtra(INTENT_WECHAT);
                qq = intent.getStringExtra(INTENT_QQ);

            }
        }

        Log.i("ssss", "TINE toooooo start ：" + url);
    }


    /**
     * Inflates the top bar, binds it through ViewHolder, and inserts it as the first child of
     * llWebActivityBg at 67dp tall. The status bar style from DUtils.statusBarCompat applies
     * except on the publish page.
     */
    private void setWhiteTop() {
        //初始化top
        int height = DensityUtil.dip2px(this, 67);
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(WebBazaarActivity.this).inflate(R.layout.layout_top, null);
        viewHolder = new ViewHolder(layout);

        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        llWebActivityBg.addView(layout, 0, mLayoutParams);

        if (type != 7 || type_bazaar == 8) {
            DUtils.statusBarCompat(this, true, true);
        }


        url = urlStr;
        viewHolder.rlTop.setVisibility(View.VISIBLE);


    }

    /**
     * Starts the loading animation, configures the WebView and attaches both clients; this
     * activity serves as the file chooser callback. On the detail page, the local page and the
     * data request start together. setLoadingTimeOut hides the overlay after 8000 ms if nothing
     * else has done so.
     */
    private void initWeb() {
        //加载动画
        ivWebLoading.setImageResource(R.drawable.xlistview_refreshing_frame);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivWebLoading.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.start();
        }


        WebSettings webSettings = wbWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);//可以执行javascript脚本
        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSettings.setBuiltInZoomControls(true); // 设置支持缩放
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置是否使用javaScript弹窗
        webSettings.setDisplayZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局，一共有四种方式默认的是 NARROW_COLUMNS
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        // Appends a fixed token to the WebView's default user agent, separated by a space.
        webSettings.setUserAgentString(String.format("%s %s", webSettings.getUserAgentString(), "EXAMPLEAPP-BIB-ANDROID"));

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        // File access itself stays on, but pages loaded from file URLs may not read other files or
        // other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上允许混合内容加载
            if (type == 7 || type == 6 || type == 10) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        }

        //允许使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);

        wbWeb.setWebChromeClient(new ReWebChomeClient(this, pbWeb));
        wbWeb.setWebViewClient(new MyWebViewClient());


        // The detail page loads a local address instead of the launch url, and fetches its data
        // separately.
        if (type == 7 && type_bazaar == 8) {

            //集市详情页单独请求数据
            url = UrlUtil.BAZAAR_DETAILS_LOCAT;
            wbWeb.loadUrl(url);
            requestBazaarData();

        } else {
            wbWeb.loadUrl(url);
        }
        setLoadingTimeOut();
    }

    /**
     * Requests the detail by mid and the current user id; the answer arrives as code 50 or -50 on
     * mHandler. It is used at start, after resolving, by the reload button and after publishing
     * with sharing. Any exception is swallowed.
     */
    private void requestBazaarData() {
        try {
            String uId = UserController.getBDUserInfo(this).getUserId();
            //集市详情
            BazaarController.GetMarketDetails(mid, uId, mHandler, 50);
        } catch (Exception e) {
            e.toString();
        }
    }


    /**
     * 集市操作返回结果
     */
    public void bazaarResultFun(String url) {
        // The page reports a result by navigating to a URL with a query, such as
        // "...?success=true&mid=12&msg=ok#returnResult". The query, without the fragment, is
        // rewritten into JSON by string replacement, giving {"success":"true","mid":"12","msg":"ok"}.
        String[] split = url.split("\\?");
        if (split.length > 0) {
            String json = "\"" + split[1].split("#")[0].replace("=", "\":\"").replace("&", "\",\"");
            String jsonStr = "{" + json + "\"}";
            ReturnResultResponse mResultResponse = GsonUtil.stringToObject(jsonStr, ReturnResultResponse.class);
            boolean success = mResultResponse.isSuccess();
            String string_mid = mResultResponse.getMid();
            String msg = mResultResponse.getMsg();
            try {
                // msg arrives percent-encoded and is decoded as UTF-8; an unsupported encoding
                // falls back to a fixed message.
                msg = URLDecoder.decode(msg, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                msg = "填写信息有误";
            }
            // On success, the publish page opens the success dialog, while the detail page
            // notifies the listener and shows any message. On failure, it shows the message and
            // hides the overlay shown when submit was pressed.
            if (success) {
                if (type == 7 && type_bazaar != 8) {
                    releasResult(string_mid);
                } else if (type_bazaar == 8) {
                    //集市回复后的返回结果
                    if (mBazaarDataChangeListener != null) {
                        mBazaarDataChangeListener.onDataChange();
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        DUtils.toastShow(msg);
                    }
                }
            } else {
                DUtils.toastShow(msg);
                rlWebLoading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 发表成功的弹窗
     */
    public void releasResult(String string_mid) {
        // When confirm is true, it stores the new mid, sets isShare2BazaarReleas and fetches the
        // new post, so handlerBazaarDetail shares it. The other choice ends the screen with result
        // 3 and option kill.
        PhoneDialog phoneDialog = new PhoneDialog(this, R.style.dialog, "发布成功", new PhoneDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    mid = string_mid;
                    dialog.dismiss();
                    isShare2BazaarReleas = true;
                    requestBazaarData();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("option", "kill");
                    setResult(3, intent);
                    AppManager.getInstance().killActivity(WebBazaarActivity.this);
                }
            }
        }, -1, "");
        phoneDialog.setTitle(" ");
        phoneDialog.setNegativeButton("确定");
        phoneDialog.setPositiveButton("立即分享");
        phoneDialog.show();
        rlWebLoading.setVisibility(View.GONE);
    }


    /**
     * 关闭timeout超时计时器
     */
    public void timeoutTimerclose() {
        // Called from the timer task itself and from onDestroy; cancelling an already cancelled
        // Timer has no further effect.
        if (timer != null) {
            timer.cancel();
            timer.purge();//有助于释放因调度操作已被取消的任务所占用的内存
        }
    }

    /**
     * Login comes first. An empty value opens a dialog with one button that only closes it. For a
     * non-empty value, confirm dials for the phone label, does nothing for the in-app chat label,
     * and copies any other value to the clipboard.
     */
    private void showDialog(final String valueAnalysis, String valueType) {
        boolean result = UserController.isUserLogin(this);
        if (!result) {
            startActivity(new Intent(this, LoginDialogActivity.class));
            return;
        }
        if (TextUtils.isEmpty(valueAnalysis)) {
            //如果信息为空
            PhoneDialog phone = new PhoneDialog(this, R.style.dialog, valueAnalysis, new PhoneDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                    } else {
                        dialog.dismiss();
                    }
                }
            }, 1, valueType);
            phone.setNegativeButton("确认");
            phone.show();
        } else {
            PhoneDialog phone = new PhoneDialog(this, R.style.dialog, valueAnalysis, new PhoneDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        if ("电话号".equals(valueType)) {
                            TraderController.callUp(String.valueOf(valueAnalysis), WebBazaarActivity.this);
                        } else if (!"应用内聊天".equals(valueType)) {
                            //复制微信、qq到粘贴板
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText(valueAnalysis);
                            DUtils.toastShow("复制成功，可以发给朋友们了。");
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            }, 1, "");
            String title = "发布者" + valueType;
            phone.setTitle(title);
            phone.setNegativeButton("关闭");
            if ("电话号".equals(valueType)) {
                phone.setPositiveButton("拨号");
            } else {
                phone.setPositiveButton("复制号码");
            }
            phone.show();
        }

    }

    @Override
    protected void onDestroy() {
        timeoutTimerclose();
        // The static listener is cleared only when the activity is really finishing, and only if
        // no later launch has replaced it.
        if (isFinishing() && mBazaarDataChangeListener == mLaunchListener) {
            mBazaarDataChangeListener = null;
        }
        if (wbWeb != null) {
            wbWeb.getSettings().setBuiltInZoomControls(true);
            wbWeb.setVisibility(View.GONE);
            // Destruction of the WebView is delayed by the zoom controls timeout and run on the UI
            // thread, after the page has been stopped and replaced with about:blank.
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            wbWeb.stopLoading();
            wbWeb.clearHistory();
            wbWeb.loadUrl("about:blank");
            wbWeb.removeAllViews();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            wbWeb.destroy();
                            AppManager.getInstance().killActivity(WebBazaarActivity.this);
                        }
                    });
                }
            }, timeout);
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_news_share, R.id.iv_news_collect, R.id.rl_reloading})
    public void onViewClicked(View view) {
        // Click handler bound by ButterKnife to the share, collect and reload views of the
        // activity layout.
        switch (view.getId()) {
            case R.id.iv_news_share://分享按钮
                if (!NetworkUtil.isNetworkConnected(this)) {
                    DUtils.toastShow(R.string.wangluotishi);
                    return;
                }
                TraderController.shareMethod(this, title, urlStr, null, null);
                break;
            case R.id.iv_news_collect:
                break;
            case R.id.rl_reloading://重新加载界面

                // A second tap within 500 ms is ignored.
                if (DUtils.isDoubleClick(500)) {
                    return;
                }
                if (!NetworkUtil.isNetworkConnected(this)) {
                    DUtils.toastShow(R.string.wangluotishi);
                    return;
                }

                // Reloads only when type is not 6 and the page shown differs from url. isFinishing
                // is cleared so the next doLoadData waits for this load to finish.
                if (type != 6 && !url.equals(wbWeb.getUrl())) {
                    isFinishing = false;
                    wbWeb.loadUrl(url);
                    isError = false;
                    rlReLoading.setVisibility(View.VISIBLE);
                    ivWebLoading.setVisibility(View.VISIBLE);//重新加载用
                }

                // The detail page also requests its data again. The reload layout stays visible
                // until onPageFinished or loadBazaar hides it.
                if (type == 7 && type_bazaar == 8) {
                    requestBazaarData();
                    rlReLoading.setVisibility(View.VISIBLE);
                    ivWebLoading.setVisibility(View.VISIBLE);//重新加载用
                }

                break;
        }
    }


    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // The chrome client calls this when the page asks for a file. The callback is stored and
        // answered in onActivityResult, or with null if the options dialog is cancelled.
        this.mUploadMsg = uploadMsg;
        showOptions();
    }


    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg) {
        this.mUploadMsg5Plus = uploadMsg;
        showOptions();

    }

    /**
     * to get the UpLoadMessage Callback
     */
    private ValueCallback<Uri> mUploadMsg;
    /**
     * If both callbacks are set, onActivityResult hands the file to mUploadMsg, and each callback
     * is cleared after it is answered.
     */
    private ValueCallback<Uri[]> mUploadMsg5Plus;

    /**
     * Dismissing the options dialog answers any pending callback with null, so the page learns
     * that no file was chosen.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialog) {
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(null);
                mUploadMsg = null;
            }
            if (mUploadMsg5Plus != null) {
                mUploadMsg5Plus.onReceiveValue(null);
                mUploadMsg5Plus = null;
            }
        }
    }

    public void showOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new ReOnCancelListener());
        builder.setTitle(R.string.options);
        builder.setItems(R.array.options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 opens the gallery. Any other item opens the camera, or first the
                // permission screen when the camera permission is missing.
                if (which == 0) {
                    // Image from gallery
                    mSourceIntent = ImageUtil.choosePicture();
                    startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                } else {
                    mPermissionsChecker = new PermissionsChecker(WebBazaarActivity.this);
                    // 缺少权限时, 进入权限配置页面
                    if (mPermissionsChecker.lacksPermissions(Manifest.permission.CAMERA)) {
                        PermissionsActivity.startActivityForResult(WebBazaarActivity.this, REQUEST_CODE, Manifest.permission.CAMERA);
                    } else {
                        // Image from camera
                        mSourceIntent = ImageUtil.takeBigPicture();
                        startActivityForResult(mSourceIntent, REQUEST_CODE_IMAGE_CAPTURE);
                    }
                }
            }
        });
        builder.show();
    }


    private PermissionsChecker mPermissionsChecker; // 权限检测器


    /**
     * 上一次跳转对象
     */
    private Intent mSourceIntent;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            // Return from the certification screen (request and result 32774) with isSuccess
            // submits through btnsave_sm. A null intent throws here and is caught, so processing
            // continues below.
            if (requestCode == 32774 && resultCode == 32774 && intent.getBooleanExtra("isSuccess", false)) {
                wbWeb.evaluateJavascript("javascript:btnsave_sm.click()", null);
                rlWebLoading.setVisibility(View.VISIBLE);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After the permission screen, a granted camera permission starts the capture. Otherwise
        // the result is treated as cancelled, so the pending callback gets null.
        if (requestCode == REQUEST_CODE) {
            if (!new PermissionsChecker(this).lacksPermissions(Manifest.permission.CAMERA)) {
                // Image from camera
                mSourceIntent = ImageUtil.takeBigPicture();
                startActivityForResult(mSourceIntent, REQUEST_CODE_IMAGE_CAPTURE);
                return;
            }
            resultCode = RESULT_CANCELED;
        }
        // Any result other than OK answers the pending callbacks with null and stops here.
        if (resultCode != RESULT_OK) {
            if (null != mUploadMsg) {
                mUploadMsg.onReceiveValue(null);
                mUploadMsg = null;
            }
            if (mUploadMsg5Plus != null) {
                mUploadMsg5Plus.onReceiveValue(null);
                mUploadMsg5Plus = null;
            }
            return;
        }

        // An OK result for any request other than gallery or camera, in type 7, ends the screen
        // with result 3 and option kill.
        if (resultCode == RESULT_OK && requestCode != REQUEST_CODE_IMAGE_CAPTURE && requestCode != REQUEST_CODE_PICK_IMAGE) {
            if (type == 7) {
                Intent mIntentResult = new Intent();
                mIntentResult.putExtra("option", "kill");
                setResult(3, mIntentResult);
                AppManager.getInstance().killActivity(this);
            }
        }

        if (requestCode == REQUEST_CODE_PICK_IMAGE ||
                requestCode == REQUEST_CODE_IMAGE_CAPTURE) {
            try {
                if (mUploadMsg == null && mUploadMsg5Plus == null) {
                    return;
                }

                // For the camera, the path comes from mSourceIntent, the capture intent started
                // earlier; for the gallery, it comes from the returned intent.
                String sourcePath = ImageUtil.retrievePath(this, mSourceIntent,
                        intent);
                if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists()) {
                    Log.w(TAG, "sourcePath empty or not exists.");
                    return;
                }

                Uri uri = Uri.fromFile(new File(sourcePath));
                if (mUploadMsg != null) {
                    mUploadMsg.onReceiveValue(uri);
                    mUploadMsg = null;
                } else {
                    mUploadMsg5Plus.onReceiveValue(new Uri[]{uri});
                    mUploadMsg5Plus = null;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 启动集市页面,isShare为true时同时传入分享信息
     */
    public static void newInstance(final Context context, String url, int type, int type_bazaar, boolean isShare, String title, String
            abbreviation, String shareUrl, String imageUrl, String shareContent, String mid, String uid,
                                   String phone, String weChat, String qq,
                                   BazaarDataChangeListener mBazaarDataChangeListener,
                                   boolean isVerified) {
        // Delegates with an empty trader code.
        newInstance(context, url, "", type, type_bazaar, isShare, title, abbreviation, shareUrl, imageUrl, shareContent, mid, uid, phone, weChat, qq, mBazaarDataChangeListener, isVerified);
    }

    public static void newInstance(final Context context, String url, String code, int type, int type_bazaar, boolean isShare, String title, String
            abbreviation, String shareUrl, String imageUrl, String shareContent, String mid, String uid,
                                   String phone, String weChat, String qq,
                                   BazaarDataChangeListener mBazaarDataChangeListener,
                                   boolean isVerified) {
        // Delegates with empty releasType and releasTime, and with show_dialog_verified set to
        // false.
        newInstance(context, url, code, type, type_bazaar, isShare, "", "", title, abbreviation, shareUrl, imageUrl, shareContent, mid, uid, phone, weChat, qq, mBazaarDataChangeListener, isVerified, false);
    }

    public static void newInstance(final Context context, String url, String code, int type, int type_bazaar, boolean isShare, String releasType, String releasTime, String title, String
            abbreviation, String shareUrl, String imageUrl, String shareContent, String mid, String uid,
                                   String phone, String weChat, String qq,
                                   BazaarDataChangeListener mBazaarDataChangeListener,
                                   boolean isVerified,
                                   boolean show_dialog_verified) {

        Intent intent = new Intent(context, WebBazaarActivity.class);
        intent.putExtra(INTENT_URL, url);
        intent.putExtra(INTENT_CODE, code);
        intent.putExtra(INTENT_TYPE_BAZAAR, type_bazaar);

        // Share extras are written only when isShare is true; the flag itself is always written,
        // and initIntentData reads it.
        if (isShare) {
            intent.putExtra(INTENT_TITLE, title);
            intent.putExtra(INTENT_ABBREVIATION, abbreviation);
            intent.putExtra(INTENT_SHARE_URL, shareUrl);
            intent.putExtra(INTENT_IMAGE_URL, imageUrl);
            intent.putExtra(INTENT_CONTENT, shareContent);

        }
        intent.putExtra(INTENT_FLAG_SHARE, isShare);
        intent.putExtra(INTENT_PHONE, phone);
        intent.putExtra(INTENT_WECHAT, weChat);
        intent.putExtra(INTENT_QQ, qq);
        intent.putExtra(INTENT_RELEASTYPE, releasType);
        intent.putExtra(INTENT_RELEASTIME, releasTime);
        intent.putExtra(INTENT_MID, mid);
        intent.putExtra(INTENT_UID, uid);
        intent.putExtra(INTENT_TYPE, type);
        intent.putExtra(INTENT_isVerified, isVerified);
        intent.putExtra(INTENT_show_dialog_verified, show_dialog_verified);


        // The listener is stored in the static field before the start, so onCreate of the new
        // instance can pick it up.
        WebBazaarActivity.mBazaarDataChangeListener = mBazaarDataChangeListener;
        context.startActivity(intent);

    }

    /**
     * 启动集市发布页面
     */
    public static void startActivityForResult(Activity activity, String url, String name, int requestCode, boolean
            show_dialog_verified) {
        // A logged-in user with identity "0" gets a notice that leads to role selection instead of
        // the page. A null url returns without starting. Otherwise {uid} in the url is replaced by
        // the user id; for example, release?uid={uid} for user 123 becomes release?uid=123.
        if (UserController.isUserLogin(activity)) {
            UserInfo mBDUserInfo = UserController.getBDUserInfo(activity);
            if ("0".equals(mBDUserInfo.getIdentity())) {
                NoticeDialog noticeDialog = new NoticeDialog(activity, R.style.song_option_dialog, "完成身份认证，可获取更多权限", " ", 2, "确定", "", "");
                noticeDialog.setCanceledOnTouchOutside(false);
                noticeDialog.show();
                noticeDialog.tv_confirm.setOnClickListener(v -> {
                    noticeDialog.dismiss();
                    activity.startActivity(new Intent(activity, ChooseRoleActivity.class));
                });
                return;
            }

            Intent intent = new Intent(activity, WebBazaarActivity.class);
            if (url == null) return;
            String urlStr = url.replace("{uid}", mBDUserInfo.getUserId());
            intent.putExtra(WebBazaarActivity.INTENT_URL, urlStr);
            intent.putExtra(WebBazaarActivity.INTENT_NAME, name);
            intent.putExtra(WebBazaarActivity.INTENT_TYPE, 7);
            intent.putExtra(INTENT_show_dialog_verified, show_dialog_verified);


            activity.startActivityForResult(intent, requestCode);

        } else

        {
            activity.startActivity(new Intent(activity, LoginDialogActivity.class));
        }
    }

    /**
     * 设置加载超时:超时后隐藏加载动画
     */
    private void setLoadingTimeOut() {
        // Schedules the task after timeout (8000 ms). The 1 ms period would repeat it, but the
        // task cancels the timer on its first run. The message goes through mHandler as what 84,
        // so the overlay changes on the main thread.
        timer = new Timer();
        TimerTask timertask = new TimerTask() {
            @Override
            public void run() {

                Log.d("testTimeout", "timeout...........");
                Message message = new Message();
                message.what = 84;
                mHandler.sendMessage(message);
                timeoutTimerclose();

            }
        };
        timer.schedule(timertask, timeout, 1);
    }


    /**
     * Holds the header views from layout_top, bound by WebBazaarActivity$ViewHolder_ViewBinding.
     * As an inner class, its click handler reads and changes the activity's fields directly.
     */
    class ViewHolder {
        ImageView ivReturn;
        TextView tvTopName;
        TextView tvTopRelease;
        RelativeLayout rlTopRelease;
        RelativeLayout rlTopShare;
        LinearLayout llTopInform;
        View vWebLine;
        RelativeLayout rlReturn;
        RelativeLayout rlTop;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void onViewClicked(View view) {
            switch (view.getId()) {
                // Back in the header mirrors onKeyDown: the publish page asks first, while the
                // detail page and other types close at once.
                case R.id.rl_return:
                    if (type == 7) {
                        if (type_bazaar == 8) {
                            AppManager.getInstance().killActivity(WebBazaarActivity.this);
                        } else {
                            PhoneDialog phoneDialog = new PhoneDialog(WebBazaarActivity.this, R.style.dialog, "是否放弃已经编辑的内容?", new PhoneDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        dialog.dismiss();
                                    } else {
                                        AppManager.getInstance().killActivity(WebBazaarActivity.this);
                                    }
                                }
                            }, -1, "");
                            phoneDialog.setTitle(" ");
                            phoneDialog.setNegativeButton("放弃");
                            phoneDialog.setPositiveButton("继续编辑");
                            phoneDialog.show();

                        }
                    } else {
                        AppManager.getInstance().killActivity(WebBazaarActivity.this);
                    }

                    break;
                case R.id.tv_top_release:
                case R.id.rl_top_release:
                    // The release entry opens the verification dialog when the launcher asked for
                    // it, and the plain publish confirmation otherwise.
                    if (show_dialog_verified) {
                        showDialogIsVerified();
                    } else {
                        showDialogBeforeRelease();//发布前的弹窗
                    }

                    break;
                case R.id.rl_top_share:
                    if (!NetworkUtil.isNetworkConnected(WebBazaarActivity.this)) {
                        DUtils.toastShow(R.string.wangluotishi);
                        return;
                    }
                    if (!BasicUtils.IsCompleteVersion()) {
                        shareUrl = FunctionHelper.appendUrl(shareUrl, "versionType", "clear");
                    }
                    // A null or empty title is sent to the share manager as an empty string.
                    if (TextUtils.isEmpty(title)) {
                        title = "";
                    }
                    UMShareManager.UMSendShare(WebBazaarActivity.this, title, shareUrl, null, shareContent, imageUrl, mid, "4", "", false);

                    break;
                case R.id.ll_top_inform:
                    // Reporting needs a logged-in user and passes the post's mid to the report
                    // screen.
                    if (UserController.isUserLogin(WebBazaarActivity.this)) {
                        startActivity(new Intent(WebBazaarActivity.this, MarketToReportActivity.class).putExtra("mid", mid));
                    } else {
                        startActivity(new Intent(WebBazaarActivity.this, LoginDialogActivity.class));
                    }
                    break;
            }
        }
    }

    /**
     * 监听webview
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String
                url) {

            // Checks run in order, and the first match consumes the URL. Anything unmatched, or
            // any URL whose handling throws, is loaded in this same WebView, and every path
            // returns true.
            try {
                Logx.d(CLASS + "shouldOverrideUrlLoading url =" + url);
                Log.i("ssss", "TINE toooooo override ：" + url);

                if (url.contains("#goToAppTrader")) {

                    // For the dealer link built in bazaarTraderSummary,
                    // jys/Index.html?traderCode=ABC&appAction=#goToAppTrader yields ABC, the value
                    // of the first query parameter; an empty value falls through to the later
                    // checks.
                    String[] urlKey = url.split("\\?");
                    String[] urlParam = urlKey[1].split("&");
                    String[] mUrl = urlParam[0].split("=");
                    String json_traderCode = mUrl[1];
                    if (json_traderCode.length() > 0) {
                        BasicUtils.Myonclick(WebBazaarActivity.this, json_traderCode, MergeTraderActivity.class);
                        return true;
                    }

                }
                //集市发布操作，集市回复后返回的操作结果
                if (type == 7 && type_bazaar != 8) {
                    // On both the publish page and the detail page, #returnResult is parsed by
                    // bazaarResultFun, which acts according to the mode.
                    if (url.contains("#returnResult")) {
                        bazaarResultFun(url);
                        return true;
                    }
                } else if (type_bazaar == 8) {
                    if (url.contains("#returnResult")) {

                        //集市回复后的返回结果
                        bazaarResultFun(url);
                        return true;
                    }
                }
                //查看大图
                if (url.contains("imgIndex")) {
                    //截取到图片下标
                    String[] split = url.split("\\?");
                    // The index is the value after the first = in the query, so a link ending in
                    // ?imgIndex=2 opens the photo viewer at position 2.
                    String index = split[1].split("=")[1];
                    Intent bazaarPhotoIntent = new Intent(WebBazaarActivity.this, OfficialPhotoAlbumActivity.class);
                    bazaarPhotoIntent.putExtra("index", Integer.valueOf(index));
                    bazaarPhotoIntent.putExtra("imgList", imgList);
                    WebBazaarActivity.this.startActivity(bazaarPhotoIntent);
                    return true;
                }
                //用于判断是否是已解决
                if (url.contains("doConfirm")) {


                    if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                        // Resolving sends the post's mid and the user id from the launch extras,
                        // and the answer comes back as 82 or -82 on mHandler.
                        BazaarController.ResolveMarket(mid, uId, mHandler, 82);
                    } else {
                        ToastUtil.showToast(MyApplication.getInstance(), R.string.wangluotishi);
                    }

                    return true;
                }


                // Phone, WeChat, QQ and in-app chat links all go to bazaarDetailBottomBtnFun,
                // which picks the action from the fragment.
                if (url.contains("callphone") || url.contains("callwechat") || url.contains("callqq") || url.contains("consult_im_android")) {
                    bazaarDetailBottomBtnFun(url);
                    return true;
                }
                if (url.contains("calltrader")) {
                    if (mBazaarDetailsResponse != null && mBazaarDetailsResponse.getContent() != null && mBazaarDetailsResponse.getContent().getResult() != null) {
                        // Relation type 1 opens the trader screen and type 2 the agents screen;
                        // any other type, or a detail not yet loaded, consumes the link with no
                        // action.
                        if (mBazaarDetailsResponse.getContent().getResult().getRelationType() == 1) {
                            BasicUtils.Myonclick(WebBazaarActivity.this, mBazaarDetailsResponse.getContent().getResult().getRelatedCode(), "", MergeTraderActivity.class, false);
                        } else if (mBazaarDetailsResponse.getContent().getResult().getRelationType() == 2) {
                            BasicUtils.Myonclick(WebBazaarActivity.this, mBazaarDetailsResponse.getContent().getResult().getRelatedCode(), AgentsActivity.class);
                        }
                    }

                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            view.loadUrl(url);

            return true;

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String
                description, String failingUrl) {

            // Hides the WebView and shows the reload layout. It then loads about:blank and sets
            // isError, so onPageFinished for that blank page keeps the reload layout. Because
            // about:blank differs from url, the reload button can then load url again.
            view.setVisibility(View.GONE);
            rlWebLoading.setVisibility(View.GONE);
            DUtils.logI("webview==" + failingUrl + ";errorCode=" + errorCode + ";description=" + description);
            rlReLoading.setVisibility(View.VISIBLE);
            wbWeb.loadUrl("about:blank");
            isError = true;

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logx.d(CLASS + "onPageStarted url =" + url);

            super.onPageStarted(view, url, favicon);
            Log.i("ssss", "TINE toooooo start ：" + url);
        }


        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // The HTTP status is only printed; it does not set isError or change any view.
            int errorCode = errorResponse.getStatusCode();
            System.out.println("onReceivedHttpError code = " + errorCode);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            Logx.d(CLASS + "onPageFinished url =" + url);


            super.onPageFinished(view, url);

            // For type 6, the loading overlay is left as it is when a page finishes.
            if (type != 6) {
                rlWebLoading.setVisibility(View.GONE);
            }

            if (!isError) {
                rlReLoading.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
            } else {
                // After an error, while the network is up, the loading overlay is shown over the
                // hidden WebView.
                rlReLoading.setVisibility(View.VISIBLE);
                if (NetworkUtil.isNetworkConnected(WebBazaarActivity.this)) {
                    rlWebLoading.setVisibility(View.VISIBLE);
                    view.setVisibility(View.GONE);
                }
            }
            //集市详情页单独处理
            if (type == 7 && type_bazaar == 8) {
                // Marks the detail page as ready, then runs any data call that loadBazaar built
                // before the page had finished.
                isFinishing = true;
                if (!TextUtils.isEmpty(bazaarDataJsStr)) {
                    loadJS(wbWeb, bazaarDataJsStr, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                    rlWebLoading.setVisibility(View.GONE);
                    bazaarDataJsStr = null;

                }
                // Passes a fixed version argument to the page's NewBanBen function after each
                // detail page load.
                loadJS(wbWeb, "javascript:NewBanBen(\"114\")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });

                if (!NetworkUtil.isNetworkConnected(WebBazaarActivity.this)) {
                    rlReLoading.setVisibility(View.VISIBLE);
                }


            }
            // A finished page whose URL has the #touBaoSuccess marker ends the screen with result
            // 1010 and isSuccess set to true.
            if (url.contains("#touBaoSuccess")) {
                DUtils.toastShow("申请成功");
                Intent mIntent = new Intent();
                mIntent.putExtra("isSuccess", true);
                WebBazaarActivity.this.setResult(1010, mIntent);
                AppManager.getInstance().killActivity(WebBazaarActivity.this);
            }
        }

    }

    /**
     * 集市详情聊天按钮操作
     */
    public void gotoChat() {
        // A second tap within 1000 ms is ignored. The account check is answered as code 201 on
        // mHandler, which opens the chat with the share extras.
        if (!isFinishing()) {
            if (DUtils.isDoubleClick(1000)) {
                return;
            }
            NetworkConnectionController.validateaccount(mHandler, 201, UserController.getBDUserInfo(MyApplication.getInstance()).getUserId(), mBazaarPublisher.getUid());
        }
    }

    /**
     * 集市详情页底部按钮跳转/或者其他
     */
    public void bazaarDetailBottomBtnFun(String url) {
        // Picks the action from the URL fragment. Phone, WeChat and QQ show the matching stored
        // value through showDialog. Chat needs a login first.
        if (!isFinishing()) {
            if (url.contains("#callphone")) {
                showDialog(phone, "电话号");
            } else if (url.contains("#callwechat")) {
                showDialog(weChat, "微信号");
            } else if (url.contains("#callqq")) {
                showDialog(qq, "QQ号");
            } else if (url.contains("#consult_im_android")) {
                if (UserController.isUserLogin(this)) {
                    gotoChat();
                } else {
                    startActivity(new Intent(this, LoginDialogActivity.class));
                }
            }
        }
    }

    /**
     * 执行JS:低于API 18用loadUrl,否则用evaluateJavascript
     */
    public void loadJS(WebView webView, String str, ValueCallback<String> valueCallback) {
        // Runs the script through loadUrl on older releases and through evaluateJavascript
        // otherwise, falling back to loadUrl if evaluateJavascript throws IllegalStateException.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webView.loadUrl(str);
            } else {
                webView.evaluateJavascript(str, valueCallback);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            webView.loadUrl(str);
        }
    }

    /**
     * Set by the screen that launched the detail page; it is notified after a reply result or a
     * resolve response changes the post.
     */
    public interface BazaarDataChangeListener {
        void onDataChange();
    }

}
