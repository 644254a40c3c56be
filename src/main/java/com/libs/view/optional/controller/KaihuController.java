/*
 * Guides a tap that opens an account with a trader, or that follows an ad item, to the right
 * screen. The trader's channel picks a flow, and each flow records a usage event and requires
 * login. A score below 4 raises a warning dialog; otherwise the flow opens a tips page for a
 * result (request code 1201 or 1301) or the trader's account URL. Ad items are routed by purpose
 * to the browser or in-app screens, with a statistics call. Replies arrive on a main-looper
 * Handler keyed by message what. The Handler, traderBean, code, adsBean and returnDialog are
 * shared by all paths, and destroy() should be called when the host activity goes away.
 */
package com.libs.view.optional.controller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.trader.AddTraderSketchStatisticsResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderResponse;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.advertising.AllQiJianDianAdsResponse;
import com.braredex.foreignexchangeeye.view.advertising.GetUltimateCategoryAdsResponse;
import com.braredex.foreignexchangeeye.view.firstpage.KaihuTipsWebActivity;
import com.braredex.foreignexchangeeye.view.firstpage.KaihuWebActivity;
import com.braredex.foreignexchangeeye.view.firstpage.WebNewsActivity;
import com.braredex.foreignexchangeeye.view.firstpage.help.HelpYouWriteController;
import com.braredex.foreignexchangeeye.view.firstpage.help.ReturnDialog;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.WebActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.newmy.Renzheng_Activity;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.libs.view.optional.util.Logx;
import com.telbelix.view.activity.fieldsurvey.DetailActivity;
import com.telbelix.view.activity.magazine.MagazineDetailActivity;

import java.util.HashMap;
import java.util.List;

public class KaihuController {
    private Activity mActivity;

    /**
     * Prefix for log lines from this class; the trailing space separates it from the message text.
     */
    private static final String CLASS = KaihuController.class.getSimpleName() + " ";

    /**
     * Trader that every account-opening flow reads. When it is null, kaihu() returns at once, the
     * URL lookups report no URL and the score checks pass.
     */
    private TraderFirst.ContentBean.ResultBean.TraderBean traderBean;
    private Gson gson = new Gson();
    /**
     * Trader code that is appended raw into the tips-page URLs and passed to the record and
     * statistics calls. It is empty until setCode() or jump() sets it; jump() overwrites it with
     * the ad's tcd.
     */
    private String code = "";
    private String url;
    /**
     * One dialog slot shared by both score checks and the type-2 consent prompt. Each of them
     * dismisses a still-showing dialog before building a new one, so this controller shows at most
     * one of its dialogs at a time.
     */
    private ReturnDialog returnDialog;
    /**
     * Intent stored by setWebSiteIntent(); it is only launched later by startWebSiteIntent().
     */
    private Intent websiteIntent;
    /**
     * Ad item set by jump(); the what=127 reply reads its purpose and link.
     */
    private GetUltimateCategoryAdsResponse.ContentBean.ResultBean.ItemsBean adsBean;//广告对象

    /**
     * Set only when a what=127 reply is parsed. handlerJumpUrl passes its trader to WebActivity,
     * or null if no such reply has arrived.
     */
    private TraderFirst.ContentBean.ResultBean traderM1; //交易商内容

    public TraderFirst.ContentBean.ResultBean.TraderBean getTraderInformation() {
        return traderBean;
    }

    public void setTraderInformation(TraderFirst.ContentBean.ResultBean.TraderBean traderBean) {
        this.traderBean = traderBean;
    }

    /**
     * Leaves traderBean null. setTraderInformation() must be called before kaihu() or the URL
     * lookups can do anything.
     */
    public KaihuController(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public KaihuController(Activity mActivity, TraderFirst.ContentBean.ResultBean.TraderBean traderBean) {
        this.mActivity = mActivity;
        this.traderBean = traderBean;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 开户
     */
    public void kaihu() {
        // With no trader there is no channel to route on, so nothing is recorded or opened.
        if (traderBean == null) {
            return;
        }
        int channels = traderBean.getChannel();
        // Channel 0 runs guanwangKaihu, 1 runs zhinengKaihu and 2 runs flashKaihu. Any other
        // channel does nothing.
        switch (channels) {
            case 0:
                guanwangKaihu();
                break;
            case 1:
                zhinengKaihu();
                break;
            case 2:
                flashKaihu();
                break;
        }
    }

    /**
     * 智能开户
     */
    public void zhinengKaihu() {
        try {
            // The usage record goes out before the login check, so the tap is counted even when
            // the user is sent to log in. Its reply comes back as what=83 and is only logged. The
            // third argument is "3" here, "4" in flashKaihu and "2" in the guanwang flows.
            NetworkConnectionController.Record_UserData("1", code, "3", mHandler, 83);
            // The steps short-circuit: a false login check stops the flow, and the score check
            // returns false when it has shown the warning dialog, whose OK button then opens the
            // tips page itself.
            if (checkLogin()) {
                if (checkPingFen(1)) {
                    openKaihuTips(1);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 闪电开户
     */
    public void flashKaihu() {
        try {
            NetworkConnectionController.Record_UserData("1", code, "4", mHandler, 83);
            if (checkLogin()) {
                if (checkPingFen(2)) {
                    openKaihuTips(2);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 官网开户
     */
    public void guanwangKaihu() {
        try {
            NetworkConnectionController.Record_UserData("1", code, "2", mHandler, 83);
            if (checkLogin()) {
                // Without a mobile or web URL the flow stops here, and only a MergeTraderActivity
                // host shows a toast; other hosts give no feedback.
                if (hasKaihuWebUrl()) {
                    if (checkPingFen(0)) {
                        openKaihuTips(0);
                    }
                } else {
                    if (mActivity instanceof MergeTraderActivity) {
                        DUtils.toastShow("暂无相关信息");
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Same gate as guanwangKaihu, but it checks with checkPingFenWebSite and opens the website
     * tips page with type 1, not the account tips page with type 0.
     */
    public void guanwangKaihu2() {
        try {
            NetworkConnectionController.Record_UserData("1", code, "2", mHandler, 83);
            if (checkLogin()) {
                if (hasKaihuWebUrl()) {
                    if (checkPingFenWebSite(1)) {
                        openWebSiteTips(1);
                    }
                } else {
                    if (mActivity instanceof MergeTraderActivity) {
                        DUtils.toastShow("暂无相关信息");
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 登录检查
     */
    public boolean checkLogin() {
        // Not logged in: the login screen is launched and false is returned, so the calling flow
        // ends. The user has to tap again after logging in.
        if (!UserController.isUserLogin(MyApplication.getInstance())) {
            Intent intent = new Intent(mActivity, LoginDialogActivity.class);
            mActivity.startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * 有没有开户网址
     */
    public boolean hasKaihuWebUrl() {
        if (traderBean != null) {
            String url = traderBean.getMobileUrl();
            // The mobile URL is preferred, and an empty one falls back to the web URL. For
            // example, mobileUrl "" and webUrl "m.a.com" give "m.a.com". If both are empty the
            // result is false.
            url = TextUtils.isEmpty(url) ? traderBean.getWebUrl() : url;
            if (!TextUtils.isEmpty(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取开户网址
     */
    public String getKaihuWebUrl() {
        // Uses the same fallback as hasKaihuWebUrl, but returns "" instead of false when no URL
        // exists. Callers that test hasKaihuWebUrl first always get a non-empty string.
        if (traderBean != null) {
            String url = traderBean.getMobileUrl();
            url = TextUtils.isEmpty(url) ? traderBean.getWebUrl() : url;
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return "";
    }

    /**
     * 检查评分值是否达标
     *
     * @param type 开户类型
     */
    public boolean checkPingFen(final int type) {
        boolean isTextEye = false;
        // The threshold is strict: a score of 3 shows the warning, while 4 or more, or a null
        // trader, passes at once and returns true.
        if (traderBean != null && traderBean.getScore() < 4) {
            if (returnDialog != null && returnDialog.isShowing()) {
                returnDialog.dismiss();
                returnDialog = null;
            }
            returnDialog = new ReturnDialog(mActivity, R.style.dialog, false);
            returnDialog.setTitle("该交易商评分较低");
            returnDialog.setMessage("请谨慎选择！请避免不必要的损失");
            returnDialog.setOkText("仍然继续");
            returnDialog.setCancelText("返回");
            returnDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        returnDialog.dismiss();
                        // "Continue" opens the tips page for the same flow type directly, because
                        // by then this method has already returned false to its caller.
                        openKaihuTips(type);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            returnDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        returnDialog.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            returnDialog.show();
        } else {
            isTextEye = true;
        }
        // False means the dialog is up and the caller must not proceed; true means the caller
        // should open the tips page itself.
        return isTextEye;
    }

    /**
     * 开户特别提示
     */
    public void openKaihuTips(int type) {
        Intent intent = new Intent(mActivity, KaihuTipsWebActivity.class);
        intent.putExtra("tital", "特别提示");
        // The code is concatenated straight after the base URL, followed by "&uid=" and the stored
        // user's id. No encoding is applied, so a code with reserved URL characters reaches the
        // page as it is.
        intent.putExtra("web_url", UrlProxy.getInstance().getHttpKaiHuTips() + code + "&uid=" + UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        intent.putExtra("type", type);
        // Request code 1201 tells the host's onActivityResult that this is the account tips page.
        // The flow number travels in the "type" extra.
        mActivity.startActivityForResult(intent, 1201);
        Logx.d("开户特别提示=" + UrlProxy.getInstance().getHttpKaiHuTips() + code + "&uid=" + UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
    }

    /**
     * 开户网址
     */
    public void openKaihu(int type, boolean isCheck) {
        // Resolves the URL the same way as getKaihuWebUrl. Type 1 starts the helper activity, type
        // 2 asks for consent before requesting an account, and type 0 requests an account and then
        // opens the URL. Any other type, or a null trader, does nothing.
        String url;
        if (traderBean != null) {
            url = traderBean.getMobileUrl();
            url = TextUtils.isEmpty(url) ? traderBean.getWebUrl() : url;
            Logx.d("getChannel=" + traderBean.getChannel() + " code=" + code + " Url=" + url);
            if (type == 1) {
                // Type 1 allows user details to be copied; types 0 and 2 turn this off.
                HelpYouWriteController.getInstance().setAllowCopyUserInfo(true);
                // The helper activity is started only when it is not already waiting or has no
                // context. This keeps a repeated tap from starting a second one.
                if (!HelpYouWriteController.getInstance().isWaitHelpYou() || HelpYouWriteController.getInstance().getmContext() == null) {
                    HelpYouWriteController.getInstance().setWaitHelpYou(true);
                    HelpYouWriteController.getInstance().setmGetHelpYouDestBean(null);
                    HelpYouWriteController.getInstance().startActivity(mActivity, code, code, traderBean);
                }
            } else if (type == 2) {
                HelpYouWriteController.getInstance().setAllowCopyUserInfo(false);
                if (returnDialog != null && returnDialog.isShowing()) {
                    returnDialog.dismiss();
                    returnDialog = null;
                }
                // This ReturnDialog is built without the third constructor argument that the score
                // dialogs pass.
                returnDialog = new ReturnDialog(mActivity, R.style.dialog);
                returnDialog.setMessage("是否同意外汇天眼将您的相关信息\n提交且只提交至当前开户交易商，\n以做开户之用？");
                returnDialog.setOkText("同意");
                returnDialog.setCancelText("取消");
                returnDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            returnDialog.dismiss();
                            // The account request with flag "2" is sent only after the user
                            // agrees; "Cancel" just closes the dialog.
                            HelpYouWriteController.getInstance().requestGetTradingAccount(code, code, "2");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                returnDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            returnDialog.dismiss();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                returnDialog.show();

            } else if (type == 0) {
                // The account request with flag "0" is sent even when the URL is empty, in which
                // case no page is opened.
                HelpYouWriteController.getInstance().requestGetTradingAccount(code, code, "0");
                HelpYouWriteController.getInstance().setAllowCopyUserInfo(false);

                if (!TextUtils.isEmpty(url)) {
                    // isCheck true shows the URL inside KaihuWebActivity along with the trader's
                    // names and code. false hands it to any app that handles ACTION_VIEW.
                    if (isCheck) {
                        Intent intent = new Intent(mActivity, KaihuWebActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("eh_name", traderBean.getEnglishName());
                        intent.putExtra("ch_name", traderBean.getChineseName());
                        intent.putExtra("code", traderBean.getTraderCode());
                        mActivity.startActivity(intent);
                    } else {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        try {
                            mActivity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }

    /**
     * 是否地址认证
     */
    @Deprecated
    public boolean isAddressOK() {
        // Always returns true.
        return true;
    }

    /**
     * 是否认证
     */
    @Deprecated
    public boolean isCertified() {
        boolean isCertified = UserController.getBDUserInfo(MyApplication.getInstance()).isIsCertified();

        // Not certified: the certification screen is launched, and false tells the caller to stop.
        if (!isCertified) {
            //未认证(先认证再回跳)
            Intent r = new Intent(mActivity, Renzheng_Activity.class);
            mActivity.startActivity(r);
        }
        return isCertified;
    }

    /**
     * 跳转官网
     */
    public void openWebSite() {
        try {

            if (checkLogin()) {
                // The site URL comes from hasGuanFangWebUrl(). A trader config "open" value of 1
                // leads to website tips type 0, and any other value leads to type 1, both behind
                // the website score check.
                Uri uri = Uri.parse(hasGuanFangWebUrl());
                if (uri != null) {
                    if (traderBean.getConfig().getOpen() == 1) {
                        if (checkPingFenWebSite(0)) {
                            openWebSiteTips(0);
                        }
                    } else {
                        if (checkPingFenWebSite(1)) {
                            openWebSiteTips(1);
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 开户官网特别提示
     */
    public void openWebSiteTips(int type) {
        Intent intent = new Intent(mActivity, KaihuTipsWebActivity.class);
        intent.putExtra("tital", "特别提示");
        // Built the same way as the account tips URL, but from the website tips base.
        intent.putExtra("web_url", UrlProxy.getInstance().getHttpOpenWebsiteTips() + code + "&uid=" + UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
        intent.putExtra("type", type);
        // Request code 1301 marks the website tips page, so its result can be told apart from the
        // 1201 account tips page.
        mActivity.startActivityForResult(intent, 1301);
        Logx.d("官网特别提示=" + UrlProxy.getInstance().getHttpOpenWebsiteTips() + code + "&uid=" + UserController.getBDUserInfo(MyApplication.getInstance()).getUserId());
    }

    /**
     * 是否有官网网址
     */
    public String hasGuanFangWebUrl() {
        if (traderBean != null) {
            // Returns the first Chinese site, else the first English site, else null. For example,
            // CHI empty and ENG ["a.com", "b.com"] gives "a.com". Despite the name, the result is
            // a URL, not a boolean.
            TraderFirst.ContentBean.ResultBean.TraderBean.SitesBean sites = traderBean.getSites();
            if (sites == null) {
                return null;
            }
            List<String> chi = sites.getCHI();
            List<String> eng = sites.getENG();
            if (chi != null && chi.size() > 0) {
                return chi.get(0);
            }
            if (eng != null && eng.size() > 0) {
                return eng.get(0);
            }
        }
        return null;
    }

    /**
     * 检查评分值是否达标（官网）
     *
     * @param type 开户类型
     */
    public boolean checkPingFenWebSite(final int type) {
        boolean isTextEye = false;
        // Same rule as checkPingFen (warn below 4), but "Continue" opens the website tips page
        // instead of the account tips page.
        if (traderBean != null && traderBean.getScore() < 4) {
            if (returnDialog != null && returnDialog.isShowing()) {
                returnDialog.dismiss();
                returnDialog = null;
            }
            returnDialog = new ReturnDialog(mActivity, R.style.dialog, false);
            returnDialog.setTitle("该交易商评分较低");
            returnDialog.setMessage("请谨慎选择！请避免不必要的损失");
            returnDialog.setOkText("仍然继续");
            returnDialog.setCancelText("返回");
            returnDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        returnDialog.dismiss();
                        openWebSiteTips(type);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            returnDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        returnDialog.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            returnDialog.show();
        } else {
            isTextEye = true;
        }
        return isTextEye;
    }


    public void setWebSiteIntent(Intent websiteIntent) {
        this.websiteIntent = websiteIntent;
    }

    public void startWebSiteIntent() {
        if (websiteIntent != null) {
            // The stored intent is launched only while the host activity is alive. It is kept
            // afterwards, so a later call launches it again.
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.startActivity(websiteIntent);
            }
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    //广告链接地址
    String origin_url = "";

    /**
     * 请求跳转链接（AddTraderSketchStatistics）
     *
     * @param origin_url 原始链接
     * @param bean       广告项
     */
    public void requestJumpUrl(String versionTitle, final String origin_url, final AllQiJianDianAdsResponse.ContentBean.ResultBean.ItemsBean bean) {
        // Kept for handlerJumpUrl, which opens this original link instead of the server's URL when
        // the special-ad condition holds.
        this.origin_url = origin_url;
        // userId is the "0" default unless jump() has stored a logged-in id. versionTitle must be
        // a decimal integer string, because Integer.valueOf throws otherwise and the exception
        // reaches the caller. The reply comes back as what=115.
        HaoyouUtils.AddTraderSketchStatistics(mHandler, 115, userId, bean.getTcd(), Integer.valueOf(versionTitle), origin_url);
    }

    /**
     * Runs on the main looper, so replies can start activities and show dialogs directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // After destroy() nulls mActivity, or once the host is finishing, any late reply
                // is dropped.
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }

                switch (msg.what) {
                    case 127:

                        Logx.d(CLASS + "获取交易商详情 trader_1 ===>>> " + msg.obj);
                        // The parsed trader replaces traderBean, so later hasKaihuWebUrl and
                        // getKaihuWebUrl calls use it. The ad stored by jump() then decides where
                        // to go.
                        TraderFirst traderFirst = GsonUtil.stringToObject(msg.obj.toString(), TraderFirst.class);
                        TraderFirst.ContentBean contentBean = traderFirst.getContent();
                        traderM1 = contentBean.getResult();
                        setTraderInformation(traderM1.getTrader());
                        int purpose = adsBean.getPurpose();
                        switch (purpose) {
                            case 0:
                                Logx.i(CLASS + "OnItemClickListener ：" + adsBean.getLink());
                                String url = adsBean.getLink();
                                Uri uri = Uri.parse(url.startsWith("http") ? url : "https://" + url);
                                Intent intent = new Intent("android.intent.action.VIEW", uri);
                                mActivity.startActivity(intent);
                                break;
                            case 1:
                                Logx.i(CLASS + "OnItemClickListener ：" + adsBean.getLink());
                                String url2 = adsBean.getLink();
                                Uri uri2 = Uri.parse(url2.startsWith("http") ? url2 : "https://" + url2);
                                Intent intent2 = new Intent("android.intent.action.VIEW", uri2);
                                mActivity.startActivity(intent2);
                                break;
                            case 2:
                                // Purpose 2 tries the trader's account URL first, then the first
                                // official site, and shows a toast when neither exists.
                                if (traderM1 != null) {
                                    if (hasKaihuWebUrl()) {
                                        String url3 = getKaihuWebUrl();
                                        Uri uri3 = Uri.parse(url3.startsWith("http") ? url3 : "https://" + url3);

                                        Intent intent3 = new Intent("android.intent.action.VIEW", uri3);
                                        mActivity.startActivity(intent3);
                                    } else {
                                        if (!TextUtils.isEmpty(hasGuanFangWebUrl())) {
                                            String url4 = hasGuanFangWebUrl();
                                            Uri uri4 = Uri.parse(url4.startsWith("http") ? url4 : "https://" + url4);

                                            Intent intent4 = new Intent("android.intent.action.VIEW", uri4);
                                            mActivity.startActivity(intent4);
                                        } else {
                                            DUtils.toastShow("暂无相关信息");
                                        }
                                    }
                                } else {
                                    DUtils.toastShow("暂无相关信息");
                                }
                                break;
                            case 3:
                                Logx.i(CLASS + "OnItemClickListener ：" + adsBean.getLink());
                                String url3 = adsBean.getLink();
                                Uri uri3 = Uri.parse(url3.startsWith("http") ? url3 : "https://" + url3);
                                Intent intent3 = new Intent("android.intent.action.VIEW", uri3);
                                mActivity.startActivity(intent3);
                                break;
                            case 4:
                                Logx.i(CLASS + "OnItemClickListener ：" + adsBean.getLink());
                                String url4 = adsBean.getLink();
                                Uri uri4 = Uri.parse(url4.startsWith("http") ? url4 : "https://" + url4);
                                Intent intent4 = new Intent("android.intent.action.VIEW", uri4);
                                mActivity.startActivity(intent4);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 115:
                        // Decodes the statistics reply and follows its URL. msg.arg2 is forwarded
                        // as the "spots" extra.
                        try {
                            String data = msg.obj.toString();
                            Logx.d(CLASS + "增加交易商描点记录 data=" + data);
                            handlerJumpUrl(data, msg.arg2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Replies to ad statistics (117) and usage records (83) are only logged.
                    case 117:
                        try {
                            String data = msg.obj.toString();
                            Logx.d("增加看广告列表点击浏览记录 data=" + data);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 83:// 数据收集
                        try {
                            String data = msg.obj.toString();
                            Logx.i("数据收集 数据点位:" + data);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sent to WebActivity only when it holds at least one entry.
     */
    private HashMap<Integer, List<String>> labelsMap = new HashMap<>();
    /**
     * Sent with the sketch statistics request. jump() replaces it only with a non-empty id of a
     * logged-in user; otherwise it keeps its previous value, starting at "0".
     */
    private String userId = "0";


    public void destroy() {
        // Removes every queued message and callback, and nulls the activity so any message still
        // delivered is ignored by the null check in handleMessage.
        mHandler.removeCallbacksAndMessages(null);
        mActivity = null;
    }

    /**
     * 广告跳转处理
     *
     * @param adsBean
     */
    public void jump(GetUltimateCategoryAdsResponse.ContentBean.ResultBean.ItemsBean adsBean) {
        this.adsBean = adsBean;
        // The ad's tcd replaces the trader code used by later flows and by handlerJumpUrl.
        code = this.adsBean.getTcd();

        String userid = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
        if (UserController.isUserLogin(MyApplication.getInstance()) && !TextUtils.isEmpty(userid)) {
            userId = userid;
        }
        Logx.i(CLASS + "OnItemClickListener ：" + "getPurpose=" + adsBean.getPurpose() + " getPosition=" + adsBean.getPosition() + " getTco=" + adsBean.getTco() + " link= " + adsBean.getLink());
        // Each purpose opens its target and sends a statistics call with what=117. Its first
        // argument is "9" for position 1 and "7" for any other position; its last argument names
        // the kind of target.
        switch (adsBean.getPurpose()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
                if (adsBean.getPosition() == 1) {
                    NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "9", adsBean.getLink(), "2");
                } else {
                    NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "7", adsBean.getLink(), "2");
                }

                String url = adsBean.getLink();
                // An empty link is parsed as it is, without the https prefix. If no app handles
                // the resulting intent, the exception is caught and nothing opens.
                Uri uri = Uri.parse(url.startsWith("http") || TextUtils.isEmpty(url) ? url : "https://" + url);
                Intent intent4 = new Intent("android.intent.action.VIEW", uri);
                try {
                    mActivity.startActivity(intent4);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                // Purpose 5 opens the trader's page only with a network connection; otherwise a
                // toast is shown. The statistics call below is sent either way.
                if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                    BasicUtils.Myonclick(mActivity, adsBean.getTcd(), "", MergeTraderActivity.class);
                } else {
                    ToastUtil.showToast(MyApplication.getInstance(), R.string.wangluotishi);
                }
                if (adsBean.getPosition() == 1) {
                    NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "9", adsBean.getTcd(), "1");
                } else {
                    NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "7", adsBean.getTcd(), "1");
                }

                break;
            case 7:
                // Purposes 7, 8 and 9 open in-app screens by the ad's tco and report kinds "6",
                // "5" and "4".
                WebNewsActivity.newInstance(mActivity, adsBean.getTco());
                if (adsBean.getPosition() == 1) {
                    NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "9", adsBean.getTco(), "6");
                } else {
                    NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "7", adsBean.getTco(), "6");
                }
                break;
            case 8:
                DetailActivity.newActivity(mActivity, adsBean.getTco(), "");
                if (adsBean.getPosition() == 1) {
                    NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "9", adsBean.getTco(), "5");
                } else {
                    NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "7", adsBean.getTco(), "5");
                }
                break;
            case 9:
                MagazineDetailActivity.newActivity(mActivity, adsBean.getTco(), 1);
                if (adsBean.getPosition() == 1) {
                    NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "9", adsBean.getTco(), "4");
                } else {
                    NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "7", adsBean.getTco(), "4");
                }
                break;
            case 10:
                // Purpose 10 only records statistics with kind "0" and opens nothing. Purposes not
                // listed do nothing.
                if (adsBean.getPosition() == 1) {
                    NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "9", adsBean.getLink(), "0");
                } else {
                    NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "7", adsBean.getLink(), "0");
                }

                break;
            default:
                break;
        }


    }

    /**
     * 处理链接跳转--addTraderSketchStatistics:调用
     *
     * @param data
     * @param arg2
     */
    private void handlerJumpUrl(String data, int arg2) {
        /* 处理跳转链接 */
        AddTraderSketchStatisticsResponse r = GsonUtil.stringToObject(data, AddTraderSketchStatisticsResponse.class);

        String url = r.getData().getResult().getUrl();
        if (!url.startsWith("http")) {
            url = "https://" + url;
        }

        Uri uri = Uri.parse(url);

        // When fast simple mode is off, the three-day lock is off and this code is flagged as a
        // special ad, the original link from requestJumpUrl is opened in a browser instead of the
        // server's URL.
        if (!AboutController.isFastSimpleMode() && !AboutController.getAppThreeDayLock() && AboutController.getflag_from_special_ad(code)) {
            Logx.d(CLASS + "handlerJumpUrl origin_url=" + origin_url + " userId=" + UserController.getBDUserInfo(MyApplication.getInstance()).getUserId() + " isLogin=" + UserController.isUserLogin(MyApplication.getInstance()));
            uri = Uri.parse(origin_url);
            //直接调用web浏览器
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mActivity.startActivity(intent);
        } else {
            // Type 0 opens in-app, with the broker's header only when an earlier 127 reply gave
            // traderM1. Type 1 opens externally, and any other type opens nothing.
            if (r.getData().getResult().getType() == 0) {
                Intent intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("code", code);
                Bundle bundle = new Bundle();
                // The trader is passed as a serializable entry in a nested Bundle under
                // "traderInformation", and is null when no what=127 reply has set traderM1.
                bundle.putSerializable("traderInformation", traderM1 != null ? traderM1.getTrader() : null);
                if (labelsMap != null && labelsMap.size() > 0) {
                    intent.putExtra("labelsMap", labelsMap);
                }
                intent.putExtra("traderInformation", bundle);
                intent.putExtra("url", url);
                intent.putExtra("type", 11);
                // Fixed type 11, with the reply's arg2 as "spots".
                intent.putExtra("spots", arg2);
                mActivity.startActivity(intent);

            } else if (r.getData().getResult().getType() == 1) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(intent);
            }
        }


    }

    public void setTraderInformation(TraderResponse.ResultBean bean) {
    }
}
