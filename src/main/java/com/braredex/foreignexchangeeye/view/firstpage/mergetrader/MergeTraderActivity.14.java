package com.braredex.foreignexchangeeye.view.firstpage.mergetrader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.trader.NewsListAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GetTraderVRListBean;
import com.braredex.foreignexchangeeye.entity.trader.TraderBazaarResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderEpcProduct;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderSecond;
import com.braredex.foreignexchangeeye.service.LoadViewDataTask;
import com.braredex.foreignexchangeeye.umeng.CustomShareBoard;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.SharedPreferencesUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.util_tool.WeakRefHandler;
import com.braredex.foreignexchangeeye.util_tool.WhatDayUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.trader.ComplaintsOrCorrection;
import com.braredex.foreignexchangeeye.view.firstpage.trader.MyPhotoActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.SkyEyeGradeRoundActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.SkyEyeRiskActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.TraderReportActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.rate.TraderRateResponse;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.newmy.MyPolicyActivity;
import com.braredex.foreignexchangeeye.view.vr.VRListActivity;
import com.braredex.foreignexchangeeye.view.vr.VRWebActivity;
import com.braredex.foreignexchangeeye.view.widget.MyScrollView;
import com.libs.view.optional.activity.WaihuiDiffActivity;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.waihuilist.WaihuiDiffListActivity;
import com.umeng.analytics.MobclickAgent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 合并版交易商详情界面
 */
public class MergeTraderActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, NewsListAdapter.Click, WeakRefHandler.HandlerFunc {

    private String code;
    private CustomShareBoard customShareBoard;
    //tab位置
    private int dip_35;
    private int dip_67;
    private String filepath;
    private GetTraderVRListBean getTraderVRListBean;
    /**
     * 加载图片数据
     */
    private Runnable isLoadViewDataTask;
    ImageView ivTraderHeadCnMore;
    ImageView ivTraderHeadEnglishMore;
    ImageView ivTraderUpdata;
    ImageView ivVrIcon;
    LinearLayout llTraderNewsTab;
    private int llTraderNewsTabY;
    LinearLayout llTraderTitleTab;
    /**
     * 负责处理UI用的Handler
     */
    private WeakRefHandler mHandler;
    private String name;
    private List<TraderBazaarResponse.ContentBean.ResultBean> result;
    RelativeLayout rlTraderLoading;
    RecyclerView rvTraderWebsiteCn;
    RecyclerView rvTraderWebsiteEnglish;
    MyScrollView svTrader;
    private TraderFirst.ContentBean.ResultBean traderM1;
    private TraderSecond.ContentBean.ResultBean traderM2;
    private TraderRateResponse traderRateResponse;
    TextView tvTraderHeadIconState;
    TextView tvTraderReturnNum;
    TextView tvTraderUpdata;
    private String updata_time_trader;
    private String userId;
    /**
     * 保障产品列表
     */
    private List<TraderEpcProduct.ContentBean.ResultBean> mGuaranteeList = new ArrayList<>();
    private boolean isDestroyed = false;
    private boolean isHaveDiffData = false;
    private int total = 0;
    /**
     * Guard for the guarantee button; see the 2 s reset in the click handler.
     */
    private boolean isClickGurantee = false;

    /**
     * Click dispatcher for the detail page. Nothing happens until traderM1 is loaded, so every
     * branch below may assume it is set.
     */
    public void onViewClicked(View view) {
        if (traderM1 == null) {
            return;
        }
        TraderFirst.ContentBean.ResultBean.TraderBean trader = traderM1.getTrader();
        switch (view.getId()) {
            case R.id.iv_video_icon:
                videoPlay(view);
                break;
            case R.id.ll_trader_star_root:
            case R.id.tglv_trader_grade:
            case R.id.trader_zhishu_layout:
                if (traderM1 == null) {
                    DUtils.toastShow("暂无相关信息");
                    return;
                }
                ComeToSkyEye(this, traderM1, code, traderRateResponse);
                break;
            case R.id.iv_trader_return_top:
                svTrader.fullScroll(View.FOCUS_UP);
                break;
            // Numeric id that shares this branch with rl_trader_blue_return.
            case 2131298654:
            case R.id.rl_trader_blue_return:
                try {
                    // Marks the screen as closing before finish(). If killActivity throws,
                    // finish() is called again in the catch.
                    isDestroyed = true;
                    finish();
                    AppManager.getInstance().killActivity(this);
                } catch (Exception e) {
                    finish();
                }
                break;
            case 2131298656:
            case R.id.rl_trader_blue_screenshot:
                rlTraderLoading.setVisibility(View.VISIBLE);
                MobclickAgent.onEvent(this, "android_xiangqingye_20200027");
                // With no saved file yet, the news and bottom sections are hidden so they stay out
                // of the capture. The 100 ms delay lets the layout apply the GONE changes before
                // the task runs against svTrader.
                if (filepath == null) {
                    svTrader.findViewById(R.id.iv_trader_news).setVisibility(View.GONE);
                    svTrader.findViewById(R.id.rl_trader_news).setVisibility(View.GONE);
                    svTrader.findViewById(R.id.v_4).setVisibility(View.GONE);
                    svTrader.findViewById(R.id.ll_message_bottom).setVisibility(View.GONE);

                    isLoadViewDataTask = new LoadViewDataTask(filepath, svTrader, mHandler, this, rlTraderLoading);
                    mHandler.postDelayed(isLoadViewDataTask, 100);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("filepath", filepath);
                    rlTraderLoading.setVisibility(View.GONE);
                    jumpActivityForResult(MyPhotoActivity.class, intent);
                }
                break;
            case 2131298657:
            case R.id.rl_trader_blue_share:
                // Share checks run in order: network, then BasicUtils.isApp. Either one stops with
                // a toast before the analytics event is logged.
                if (!NetworkUtil.isNetworkConnected(this)) {
                    DUtils.toastShow(R.string.wangluotishi);
                    return;
                }
                boolean flag = BasicUtils.isApp(MyApplication.getContext());
                if (flag) {
                    DUtils.toastShow(R.string._017106);
                    return;
                }
                MobclickAgent.onEvent(getApplicationContext(), "android_xiangqingye_20200030");
                if (DUtils.isObjEmpty(traderM1)) {
                    String complete = "";
                    // The suffix is added only when not running the complete version. For example,
                    // code "123" yields "...123&platfrom=1&versionType=clear&countryCode=" plus
                    // the country string.
                    if (!BasicUtils.IsCompleteVersion()) {
                        complete = "&versionType=clear";
                    }

                    // The returned board is kept in customShareBoard.
                    customShareBoard = TraderController.shareMethod(this,
                            UrlUtil.SHARE_TRADER_TITLE_1 + name + UrlUtil.SHARE_TRADER_TITLE_2,
                            UrlProxy.getInstance().shareTraderUrl() + code + "&platfrom=1" + complete + "&countryCode=" + BasicUtils.GetCountryString(this)
                            , null, traderM1.getTrader().getImages().getICO().getUrl(),
                            code, "8", tvTraderHeadIconState.getText().toString(), false);
                }
                break;
            case R.id.rl_trader_baogao:
                // Without network, or on a double click, the tap is ignored with no message.
                if (NetworkUtil.isNetworkConnected(this) && !BasicUtils.isDoubleClick()) {
                    // Logged-in users open the report with code, both names and the icon URL.
                    // Everyone else gets the login dialog.
                    if (UserController.isUserLogin(this)) {
                        Intent ll_trader_head = new Intent(this, TraderReportActivity.class);
                        ll_trader_head.putExtra("code", code);
                        ll_trader_head.putExtra("English_name", traderM1.getTrader().getEnglishName());
                        ll_trader_head.putExtra("Chinese_name", traderM1.getTrader().getChineseName());
                        ll_trader_head.putExtra("icon", traderM1.getTrader().getImages().getICO().getUrl());
                        this.startActivity(ll_trader_head);
                    } else {
                        this.startActivity(new Intent(this, LoginDialogActivity.class));
                    }
                }
                break;
            case R.id.rl_trader_complaint:
                if (traderM1 != null) {
                    if (UserController.isUserLogin(this)) {
                        Intent ll_trader_head = new Intent(this, ComplaintsOrCorrection.class);
                        ll_trader_head.putExtra("type", 1);
                        ll_trader_head.putExtra("jiao_type", 1);
                        ll_trader_head.putExtra("code", code);
                        ll_trader_head.putExtra("English_name", trader.getEnglishName());
                        ll_trader_head.putExtra("Chinese_name", trader.getChineseName());
                        this.startActivity(ll_trader_head);
                    } else {
                        this.startActivity(new Intent(this, LoginDialogActivity.class));
                    }
                }
                break;
            case R.id.rl_trader_contact:
                // The hotline is read only after login. An empty number shows the no-info toast
                // instead of the phone dialog.
                if (!UserController.isUserLogin(this)) {
                    startActivity(new Intent(this, LoginDialogActivity.class));
                } else {
                    MobclickAgent.onEvent(this, "android_xiangqingye_20200026");
                    if (TextUtils.isEmpty(traderM1.getTrader().getChineseServiceHotline())) {
                        DUtils.toastShow("暂无相关信息");
                    } else {
                        TraderController.takePhoneDialog(traderM1.getTrader().getChineseServiceHotline(), this);
                    }

                }
                break;
            case R.id.rl_trader_correction:
                if (traderM1 != null) {
                    if (UserController.isUserLogin(this)) {
                        MobclickAgent.onEvent(this, "android_xiangqingye_20200025");
                        Intent intent = new Intent(this, ComplaintsOrCorrection.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("jiao_type", 1);
                        intent.putExtra("code", "" + code);
                        intent.putExtra("English_name", trader.getEnglishName());
                        intent.putExtra("Chinese_name", trader.getChineseName());
                        this.startActivity(intent);
                    } else {
                        this.startActivity(new Intent(this, LoginDialogActivity.class));
                    }
                } else {
                    DUtils.toastShow("暂无相关信息");
                }
                break;
            case R.id.rl_trader_exposure:
                if (!UserController.isUserLogin(this)) {
                    this.startActivity(new Intent(this, LoginDialogActivity.class));
                } else {
                    MobclickAgent.onEvent(this, "android_xiangqingye_20200011");
                    // Scrolls only when the title tab holds exactly three children, the return
                    // count is visible and total > 0. The target is the news tab top minus dip_35
                    // and dip_67, for example 1500 - 105 - 201 = 1194.
                    if (llTraderTitleTab.getChildCount() == 3 && tvTraderReturnNum.getVisibility() == View.VISIBLE && total > 0) {
                        llTraderNewsTabY = llTraderNewsTab.getTop();
                        int SCROLL_Y = llTraderNewsTabY - dip_35 - dip_67;
                        svTrader.scrollTo(0, SCROLL_Y);
                        svTrader.smoothScrollTo(0, SCROLL_Y);
                    }
                    // The dialog opens whether or not the scroll happened.
                    setDialog();
                }
                break;
            case R.id.fs_trader:
            case R.id.rl_trader_field_survey:
            case R.id.tv_trader_field_survey_more:
            case R.id.tv_trader_field_survey_num:
                FieldSurveyClicked(this, traderM2, code, name);
                break;
            case R.id.rl_trader_head_cn_more:
                // The trader and its site list must both pass DUtils.isObjEmpty before
                // moreClickFun toggles the list. Otherwise the no-info toast is shown.
                if (DUtils.isObjEmpty(traderM1)) {
                    List<String> chineseSites = trader.getSites().getCHI();
                    if (DUtils.isObjEmpty(chineseSites)) {
                        moreClickFun(view, rvTraderWebsiteCn, ivTraderHeadCnMore, chineseSites);
                    } else {
                        DUtils.toastShow("暂无相关信息");
                    }
                } else {
                    DUtils.toastShow("暂无相关信息");
                }
                break;
            case R.id.rl_trader_head_english_more:
                if (DUtils.isObjEmpty(traderM1)) {
                    List<String> englishSites = trader.getSites().getENG();
                    if (DUtils.isObjEmpty(englishSites)) {
                        moreClickFun(view, rvTraderWebsiteEnglish, ivTraderHeadEnglishMore, englishSites);
                    } else {
                        DUtils.toastShow("暂无相关信息");
                    }
                } else {
                    DUtils.toastShow("暂无相关信息");
                }
                break;
            case R.id.rl_trader_guarantee_centre_bg:
            case R.id.tv_trader_guarantee_centre_btn:
                // Tap guard: the flag is set before the list check and is cleared by mHandler 2000
                // ms later. Any second tap inside that window is dropped, even if the first tap
                // did nothing because the list was empty.
                if (isClickGurantee) {
                    return;
                }
                isClickGurantee = true;
                mHandler.postDelayed(() -> isClickGurantee = false, 2000);
                if (mGuaranteeList != null && mGuaranteeList.size() != 0) {
                    if (NetworkUtil.isNetworkConnected(this)) {
                        if (UserController.isUserLogin(this)) {
                            // Only the first product's joined flag decides. Joined opens the
                            // policy screen; otherwise the insurance info request replies to
                            // mHandler with what = 153.
                            boolean joined = mGuaranteeList.get(0).isIsJoined();
                            if (joined) {
                                this.startActivity(new Intent(this, MyPolicyActivity.class));
                            } else {
                                NetworkConnectionController.Get_Toubao_Information(UserController.getBDUserInfo(this).getUserId() + "", code, mHandler, 153);
                            }
                        } else {
                            this.startActivity(new Intent(this, LoginDialogActivity.class));
                        }
                    }
                } else {
                    return;
                }
                break;
            // No break here, so a tap on the Chinese name logs both analytics events and then runs
            // the shared record and jump steps.
            case R.id.tv_trader_head_cn:
                MobclickAgent.onEvent(getApplicationContext(), "android_xiangqingye_20200031");
            case R.id.tv_trader_head_english:
                MobclickAgent.onEvent(getApplicationContext(), "android_xiangqingye_20200032");
                // The record result comes back to mHandler with what = 83.
                NetworkConnectionController.Record_UserData("1", code, "1", mHandler, 83);
                jumpWebAcitivty(view, null);
                break;
            // Reload runs the same initData used for the first load.
            case R.id.rl_reloading://重新加载
                initData();
                break;
            case R.id.rl_trader_kefu_float_menu_white:
                MobclickAgent.onEvent(this, "android_xiangqingye_20200035");

                showKefuListDialog();
                break;
            case R.id.rl_trader_updata:
                if (NetworkUtil.isNetworkConnected(MergeTraderActivity.this)) {
                    // Requires updata_time_trader to hold epoch milliseconds as digits. Refresh is
                    // allowed once per 60 s per trader code. For example, stored 1,000,000 and now
                    // 1,050,000 gives 50,000 ≤ 60,000, so the "已是最新数据" toast is shown.
                    Long AmIWantToUpdata = Long.valueOf(updata_time_trader);
                    long NowTime = System.currentTimeMillis();
                    long TimeDifference = NowTime - AmIWantToUpdata;
                    if (TimeDifference > 60 * 1000) {
                        // The new time is saved before the login check, so a logged-out tap still
                        // starts a fresh 60 s window for this code.
                        updata_time_trader = System.currentTimeMillis() + "";
                        SharedPreferencesUtils.putStringValue(MergeTraderActivity.this, "updata_time_trader", code, updata_time_trader);
                        if (UserController.isUserLogin(MergeTraderActivity.this)) {
                            rotateAnimation(ivTraderUpdata);//图标旋转
                            // The label shows the day 24 hours before now, formatted MM/dd.
                            Long updataTime = NowTime - 24 * 60 * 60 * 1000;
                            try {
                                String updataTimeString = WhatDayUtil.longToString(updataTime, "MM/dd");
                                tvTraderUpdata.setText(updataTimeString + "更新");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            startActivity(new Intent(this, LoginDialogActivity.class));
                        }
                    } else {
                        DUtils.toastShow("已是最新数据");
                    }
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }

                break;
            case R.id.rl_trader_rate_root:
                // Opens the rating screen only when trading environment and rate result are all
                // present; any missing piece ignores the tap.
                if (traderM1 == null || traderM1.getTradEnv() == null || traderRateResponse == null || traderRateResponse.getContent() == null
                        || traderRateResponse.getContent().getResult() == null
                        || traderRateResponse.getContent().getResult() == null) {
                    return;
                }
                SkyEyeGradeRoundActivity.newActivity(MergeTraderActivity.this, code, traderM1, traderRateResponse, true);
                break;
            case R.id.rl_trader_risk_bg://风险
                // Risk details are passed as a Serializable inside a Bundle under "skyRiskList",
                // together with the trader name.
                if (DUtils.isObjEmpty(traderM2)) {
                    TraderSecond.ContentBean.ResultBean.SkyRiskBean skyRiskList = traderM2.getSkyRisk();
                    if (DUtils.isObjEmpty(skyRiskList)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("skyRiskList", skyRiskList);
                        intent.putExtra("skyRiskList", bundle);
                        intent.putExtra("name", name);
                        jumpActivity(SkyEyeRiskActivity.class, intent);
                        //风险等级为4时上传领取优惠券
                        if (skyRiskList.getLevel() == 4 && UserController.isUserLogin(MyApplication.getInstance())) {
                            // The user id is read again from the application context. An empty id
                            // skips the coupon upload.
                            String userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
                            if (!TextUtils.isEmpty(userId)) {
                                StockInitController.getInstance().setUserYouhuiquanUploadInvestor(userId, 1);
                            }
                        }
                    }
                }
                break;
            case R.id.rl_trader_credit_report_hot:
                // VIP users get no response here; everyone else sees the coming-soon toast.
                if (isVIP(this)) {
                    return;
                } else {
                    DUtils.toastShow("即将上线，敬请期待");
                }
                break;
            // Shares the branch below with rl_trader_head_icon_bg.
            case R.id.iv_vr_icon:

            case R.id.rl_trader_head_icon_bg:
                try {
                    // VR needs a loaded list and a visible VR icon. A total of 1 opens the single
                    // item directly, but only when the items list also holds exactly one entry. A
                    // total above 1 opens the list screen.
                    if (getTraderVRListBean != null) {
                        GetTraderVRListBean.ContentBean.ResultBean result = getTraderVRListBean.getContent().getResult();
                        int total1 = result.getTotal();
                        if (total1 > 0 && ivVrIcon.getVisibility() == View.VISIBLE) {
                            if (total1 == 1) {
                                List<GetTraderVRListBean.ContentBean.ResultBean.ItemsBean> items = result.getItems();
                                if (items.size() == 1) {
                                    VRWebActivity.newInstance(this, items.get(0), trader);
                                }
                            } else {
                                VRListActivity.newInstance(this, code, trader, getTraderVRListBean, traderM1);
                            }
                        }
                    }
                } catch (Exception e) {
                    // VR 数据不完整时忽略点击
                }
                break;
            // With diff data the detail screen is opened by name, otherwise the list screen.
            // Control then falls into default, which only breaks.
            case R.id.trader_diff_layout:
                if (isHaveDiffData) {
                    Intent intent = new Intent();
                    intent.putExtra("name", name);
                    jumpActivity(WaihuiDiffActivity.class, intent);
                } else {
                    jumpActivity(WaihuiDiffListActivity.class, new Intent());
                }
            default:
                break;
        }
    }

}
