package com.braredex.foreignexchangeeye.view.firstpage.mergetrader;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.trader.NewsListAdapter;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.bazaar.BazaarController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.SharedPreferencesUtils;
import com.braredex.foreignexchangeeye.util_tool.WeakRefHandler;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.trader.TraderLayoutHelper;
import com.braredex.foreignexchangeeye.view.firstpage.trader.rate.TraderRateHelper;
import com.braredex.foreignexchangeeye.view.firstpage.trader.rate.TraderRateResponse;
import com.braredex.foreignexchangeeye.view.widget.TraderGradeLinesView;
import com.sydedex.chat.HaoyouUtils;
import com.libs.view.optional.controller.ExRightController;
import com.libs.view.optional.controller.KaihuController;
import com.telbelix.view.widget.RoundImageView;
import com.vallatec.fxcloud.controller.CloudNetController;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for the trader named by the "code" extra. Network replies come back through
 * mHandler, and each request is tagged with its own integer so the handler can tell them apart.
 */
public class MergeTraderActivity extends AppCompatActivity implements View.OnClickListener
        , ViewPager.OnPageChangeListener, NewsListAdapter.Click, WeakRefHandler.HandlerFunc {
    RelativeLayout rlTraderRateRoot;
    TraderGradeLinesView tglvTraderGrade;

    private String name;
    private KaihuController kaihuController = new KaihuController(this);
    private WeakRefHandler mHandler;
    private String code;
    private String userId;
    private TraderRateHelper traderRateHelper;
    private TraderRateResponse traderRateResponse;
    private TraderLayoutHelper traderLayoutHelper;//布局管理
    private boolean flag_from_special_ad = false;
    private String updata_time_trader;

    private List<AnimationDrawable> animationList = new ArrayList<>();

    /**
     * @Descption:初始化数据
     */
    private void initData() {
        // Without a network, only the reload view is shown and no request is sent. The loading
        // view appears only when requests are actually made.
        if (!NetworkUtil.isNetworkConnected(this)) {//网络不可用,提示
            DUtils.toastShow(R.string.wangluotishi);
            rlReloading.setVisibility(View.VISIBLE);
            rlTraderLoading.setVisibility(View.GONE);
            return;//网络不可用直接退出
        } else {
            rlReloading.setVisibility(View.GONE);
            rlTraderLoading.setVisibility(View.VISIBLE);
        }

        rv_trader_exposure.setNestedScrollingEnabled(false);
        rvTraderYuqing.setNestedScrollingEnabled(false);

        TraderController.GetNewTraderDetailPage(code, mHandler, 4223);
        HaoyouUtils.GetCustTomer_getonlinecustomerlist(code, "1", mHandler, 215);

        TraderController.GetTraderComplaint(code, mHandler, 6);

        TraderController.GetEpcProduct(userId, code, this, mHandler, 48);

        TraderController.GetMT4Items(code, mHandler, 4);


        TraderController.GetTraderDomain(code, mHandler, 8);

        TraderController.GetFakeTraders(code, mHandler, 10);

        TraderController.GetAgents(code, null, null, mHandler, 11);

        TraderController.GetTraderFamilyTree(code, mHandler, 15);

        TraderController.GetTraderVRList(code, mHandler, 125);

        TraderController.getExposureCateData(mHandler, 130);

        // In fast simple mode these requests are skipped and the index/diff layouts keep their
        // current visibility.
        if (!AboutController.isFastSimpleMode()) {
            TraderController.GetTraderTransfer(code, mHandler, 3);
            TraderController.GetTraderAccount(code, mHandler, 7);
            TraderController.GetTraderInterests(code, mHandler, 9);
            BazaarController.GetPrimaryCategory("108001", SharedPreferencesUtils.getStringValue(this, "appVersion",
                    "appVersion", ""), userId, mHandler, 36);

            String diffListStr = ExRightController.getInstance().getDiffListStr();
            // This is a plain substring test on the cached list. Once set, isHaveDiffData is never
            // cleared here.
            if (!TextUtils.isEmpty(diffListStr) && diffListStr.contains(code)) {
                isHaveDiffData = true;
                traderLayoutHelper.setHaveDiffData(isHaveDiffData);
            }

            ExRightController.getInstance().getDiffListStr(true);
            // INVISIBLE rather than GONE keeps both layouts' space, so switching between them does
            // not shift the layout.
            if (isHaveDiffData) {
                traderZhishuLayout.setVisibility(View.INVISIBLE);
                traderDiffLayout.setVisibility(View.VISIBLE);
            } else {
                traderZhishuLayout.setVisibility(View.VISIBLE);
                traderDiffLayout.setVisibility(View.INVISIBLE);
            }
        }

        if (!AboutController.isFastSimpleMode()) {
            CloudNetController.requestEyeCloudDataExist(code, mHandler, 2134);
            CloudNetController.requestEyeResearchDataExist(code, mHandler, 2136);
        }
    }

    /**
     * 经纪商星星评级
     */
    private void getTraderRate() {
        traderRateHelper = new TraderRateHelper(code);
        // A reply that is not a success, or one that throws while being read, is dropped. Any
        // earlier traderRateResponse stays in place.
        traderRateHelper.setDataChaneListener(traderRateResponse -> {
            try {
                if (!traderRateResponse.getContent().isSucceed()) {//数据加载失败
                    return;
                }
                this.traderRateResponse = traderRateResponse;
                traderLayoutHelper.setTraderRateResponse(this.traderRateResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        traderRateHelper.getDate("156", "zh-CN", false);
    }

    /**
     * @param rateStr
     * @Descption:经纪商星星评级
     */
    private void TraderRateShow(String rateStr, String evalutionType) {
        // With no rating, the rate block is hidden and no rate request is made, but startWaveRun
        // is still scheduled, so both paths start it after 1 s.
        if (rateStr == null || TextUtils.isEmpty(rateStr)) {
            tvTraderRateLevel.setVisibility(View.VISIBLE);
            tvTraderRateLevelType.setVisibility(View.GONE);
            tvTraderRateLevel.setText("");
            tvTraderRateLevelType.setText("");
            mHandler.postDelayed(startWaveRun, 1000);
            rlTraderRateRoot.setVisibility(View.GONE);
            return;
        }
        rlTraderRateRoot.setVisibility(View.VISIBLE);
        ivTraderRateLoading.setVisibility(View.VISIBLE);
        tglvTraderGrade.setVisibility(View.GONE);
        // The 30 ms post lets the loading image get its drawable before use. The drawable must be
        // an AnimationDrawable or the cast throws.
        ivTraderRateLoading.postDelayed(() -> {
            AnimationDrawable mRobotAnimation = (AnimationDrawable) ivTraderRateLoading.getDrawable();
            animationList.add(mRobotAnimation);
            // Two nested 30 ms posts run traderRateRun about 60 ms after this block, once the
            // frame animation has been started below.
            mHandler.postDelayed(() -> {
                mHandler.postDelayed(traderRateRun, 30);
            }, 30);
            mRobotAnimation.start();
        }, 30);
        tvTraderRateLevel.setVisibility(View.VISIBLE);
        tvTraderRateLevelType.setVisibility(View.VISIBLE);
        tvTraderRateLevel.setText(rateStr);
        if (!TextUtils.isEmpty(evalutionType)) {
            tvTraderRateLevelType.setText(evalutionType);
        } else {
            tvTraderRateLevelType.setText("");
        }
        getTraderRate();
        mHandler.postDelayed(startWaveRun, 1000);
    }

    /**
     * @param view
     * @param visibility
     * @param duration
     * @Descption:添加透明变换的动画效果
     */
    private void alphaAnimationOut(final View view, final int visibility, int duration) {
        // Cancels any fade still running, so its end callback cannot override the visibility set
        // here.
        view.clearAnimation();
        // A fade-in runs from 0.2 to 1 and a fade-out from 1 to 0. For example, GONE with 300
        // fades out over 300 ms and then becomes GONE.
        float fromValue = (visibility == View.VISIBLE) ? 0.2f : 1;
        float toValue = (visibility == View.VISIBLE) ? 1 : 0;
        AlphaAnimation animation = new AlphaAnimation(fromValue, toValue);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                // The view is made visible at the start, so the fade-in can be seen. The target
                // visibility is applied in onAnimationEnd.
                if (visibility == View.VISIBLE) view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                view.setVisibility(visibility);
            }
        });

        view.setAnimation(animation);
        view.getAnimation().start();
    }

    private void requestMonitoringAndEnshrine() {
        // The favourite status is requested only for a logged-in user.
        if (UserController.isUserLogin(this)) {
            UserController.getBDUserInfo(this).getIdentity();
            NetworkConnectionController.IsorNo_Shoucang(UserController.getBDUserInfo(this).getUserId(), code,
                    mHandler, 16);
        }
    }

    private void initIntentData() {
        Intent traderIntent = getIntent();
        code = traderIntent.getStringExtra("code");
        // Without a code the screen is closed, and userId, name and updata_time_trader are left
        // unset.
        if (TextUtils.isEmpty(code)) {
            AppManager.getInstance().killActivity(this);
            return;
        }

        flag_from_special_ad = traderIntent.getBooleanExtra("flag_from_special_ad", false);
        if (flag_from_special_ad) {
            AboutController.setflag_from_special_ad(code);
        }
        String traderLogoUrl = traderIntent.getStringExtra("traderLogoUrl");
        // The logo is loaded only when a URL was passed and the view exists.
        if (!TextUtils.isEmpty(traderLogoUrl) && ivTraderHeadIconBg != null) {
            ivTraderHeadIconBg.setRound(DensityUtil.dip2px(this, 4.0f));
            GlideApp.with(this).asBitmap().load(traderLogoUrl).placeholder(R.mipmap.trader_default_logo).into
                    (ivTraderHeadIconBg);
        }
        userId = UserController.getBDUserInfo(this).getUserId();
        kaihuController.setCode(code);
        name = traderIntent.getStringExtra("name");
        // Stored per trader code. It is "0" when nothing has been saved for this trader.
        updata_time_trader = SharedPreferencesUtils.getStringValue(this, "updata_time_trader", code, "0");
    }

    private boolean isHaveDiffData = false;

    RoundImageView ivTraderHeadIconBg;
    ImageView ivTraderRateLoading;//经纪商星级评定
    TextView tvTraderRateLevel;
    TextView tvTraderRateLevelType;
    RelativeLayout rlTraderLoading;
    RelativeLayout rlReloading;
    RecyclerView rvTraderYuqing;
    RecyclerView rv_trader_exposure;
    View traderZhishuLayout;
    View traderDiffLayout;
}
