package com.braredex.foreignexchangeeye.view.firstpage.mergetrader;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.trader.NewsListAdapter;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.WeakRefHandler;
import com.braredex.foreignexchangeeye.util_tool.WhatDayUtil;
import com.braredex.foreignexchangeeye.view.firstpage.TraderYouhuiquanView;
import com.braredex.foreignexchangeeye.view.firstpage.trader.TraderLayoutHelper;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.widget.MyScrollView;
import com.braredex.foreignexchangeeye.view.widget.TraderBanner;
import com.braredex.foreignexchangeeye.view.widget.WaterWaveView;
import com.libs.view.optional.controller.TraderDiffDataController;
import com.libs.view.optional.util.Dip;
import com.libs.view.optional.util.Logx;
import com.telbelix.view.widget.FabView;
import com.telbelix.view.widget.RoundImageView;
import com.nex3z.flowlayout.FlowLayout;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.data.ExposureCategoryBean;
import com.vallatec.exposure.exposureui.PostSendActivity;
import com.vallatec.exposure.framework.utils.PicUtil;
import com.vallatec.exposure.framework.utils.ScreenUtils;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Trader detail screen that combines a scrolling body, a sticky three-tab header and floating
 * buttons. Scroll position drives which tab is highlighted, whether the sticky header and the
 * return-to-top button show, and whether the floating buttons are folded.
 */
public class MergeTraderActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, NewsListAdapter.Click, WeakRefHandler.HandlerFunc {
    //更新
    TextView tvTraderUpdata;

    //可向右滑动的banner
    TraderBanner bvTraderFlagshipNews;

    //默认Loading的相对布局
    RelativeLayout rlTraderLoading;

    //banner的水波视图控件
    WaterWaveView wvTrader;

    //首页banner的相对布局
    RelativeLayout rlTraderNews;

    //返回顶部
    ImageView ivTraderReturnTop;

    //吸顶信息的相对布局
    RelativeLayout rlTraderHeadStick;

    //整个内容部分的滑动控件
    MyScrollView svTrader;

    //吸顶tag的线性布局
    LinearLayout llTraderTitleTab;

    //默认情况下的线性布局
    LinearLayout llTraderNewsTab;

    //整个页面的加载动画
    ImageView ivTraderLoading;

    //右下角的那么俩浮动按钮
    com.telbelix.view.widget.FabView fb_trader_ea, fbTrader;

    TextView tvTraderReturnNum;

    private RelativeLayout rl_trader_collect_2;

    private ImageView iv_trader_head_icon_play;

    TextView tv_trader_head_field_survey;
    private int surveyWid;
    private float surveyMeasureText;
    private ShowView showView;
    private String[] topTabStrs = {"概览", "详情", "资讯"};
    private String[] topTabIDStrs = {"kaihuo", "xiangqing", "zixun"};
    private List<View> topTextViewList = new ArrayList<>();
    //滚动状态，标识是否是点击切换的
    private boolean isClickTab = true;
    private int srceenWidth;
    private int baoguangY;
    private int tvTraderCommonUseY;
    private int tvTraderSuperviseInformationTextY;
    private int llTraderHeadCnBgY;
    private int llTraderNewsTabY;
    private AnimationDrawable animationDrawable;
    private Typeface createFromAsset;
    private String updata_time_trader;
    private int total = 0;
    private TraderFirst.ContentBean.ResultBean traderM1;
    private List<ExposureCategoryBean> categoryBeans = new ArrayList<>();

    private int mScrollY = 0;
    //牌照等级
    TextView tvTraderGradeNum;
    TextView tvTraderGradeNumC;
    TextView tvTraderGradeLicense;

    TextView tvTraderGradeTextBusiness;
    TextView tvTraderGradeTextWebsite;

    private String userId;

    private TraderLayoutHelper traderLayoutHelper;
    private TraderDiffDataController mTraderDiffDataController;
    View traderZhishuLayout, traderDiffLayout;
    TextView tvBlueScreenTopState2;
    ImageView tvBlueScreenTopMore;

    TextView tvTraderSuperviseInformationText;
    FrameLayout flNoData;
    LinearLayout ll_yuqing;
    TextView tvTraderCommonUse;
    View vLine17;
    View v_line_26;
    LinearLayout llTraderHeadCnBg;
    RoundImageView ivTraderHeadIconBg;

    TraderYouhuiquanView traderYouhuiquanView;
    private String code;
    private String name;

    private int dip_35;
    private int dip_67;

    private void initView() {

        System.gc();
        wvTrader.stopWaveMove();
        updateIBLayout();

        ivTraderHeadIconBg.setRound(DensityUtil.dip2px(this, 4));

        // 初始化滚动布局
        traderLayoutHelper.setLlTraderNewsTab(llTraderNewsTab);
        traderLayoutHelper.setSvTrader(svTrader);

        mTraderDiffDataController.setView(traderZhishuLayout, traderDiffLayout);

        tvBlueScreenTopState2.setVisibility(View.GONE);
        tvBlueScreenTopMore.setVisibility(View.GONE);

        // The loading layout is hidden while its frame animation is swapped in, then shown again.
        // The cast requires xlistview_refreshing_frame to be an AnimationDrawable.
        rlTraderLoading.setVisibility(View.GONE);
        ivTraderLoading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = (AnimationDrawable) ivTraderLoading.getDrawable();
        animationDrawable.start();
        rlTraderLoading.setVisibility(View.VISIBLE);
        tvTraderGradeNum.setTypeface(createFromAsset);
        tvTraderGradeNumC.setTypeface(createFromAsset);
        tvTraderGradeLicense.setTypeface(createFromAsset);
        tvTraderGradeTextBusiness.setTypeface(createFromAsset);
        tvTraderGradeTextWebsite.setTypeface(createFromAsset);

        showView = new ShowView(this, true);
        showView.setVisibility(View.GONE);
        rlTraderNews.addView(showView);
        bvTraderFlagshipNews.setInsideIndicator(true);

        initTopName();
        initLabel();
        rl_trader_collect_2 = (RelativeLayout) findViewById(R.id.rl_trader_collect_2);
        iv_trader_head_icon_play = (ImageView) findViewById(R.id.iv_trader_head_icon_play);

        rl_trader_collect_2.setOnClickListener(this);
        iv_trader_head_icon_play.setOnClickListener(this);

        // Posted so it runs after layout; before that getWidth() is 0. surveyWid is the text area
        // without padding, and surveyMeasureText is the current text's drawn width.
        tv_trader_head_field_survey.post(new Runnable() {

            @Override
            public void run() {
                surveyWid = tv_trader_head_field_survey.getWidth() - tv_trader_head_field_survey.getPaddingLeft() - tv_trader_head_field_survey.getPaddingRight();
                Log.e("survey", "afterTextChanged: " + surveyWid);

                TextPaint paint = tv_trader_head_field_survey.getPaint();
                surveyMeasureText = paint.measureText(tv_trader_head_field_survey.getText().toString());
            }
        });

        ll_yuqing.setOnClickListener(this);


        // "0" means no update time, and the label then reads just "更新". Only a ParseException from
        // the date formatting falls back to the same label.
        if (!"0".equals(updata_time_trader)) {
            Long m1 = Long.valueOf(updata_time_trader);
            try {
                String time = WhatDayUtil.longToString(m1, "MM/dd");
                tvTraderUpdata.setText(time + "更新");
            } catch (ParseException e) {
                tvTraderUpdata.setText("更新");
                e.printStackTrace();
            }
        } else {
            tvTraderUpdata.setText("更新");
        }

        setRegulator();

        updateGuarantee();

        updateNewsListRv();


        initTab();

        svTrader.setOnScrollListener(new MyScrollView.OnScrollListener() {

            int index = 0;

            @Override
            public void onScroll(int scrollY) {

                // Every rule below reads traderM1.getTrader(), so nothing changes until both are
                // loaded.
                if (traderM1 == null) {
                    return;
                }

                if (traderM1.getTrader() == null) {
                    return;
                }

                // At the very top the sticky tabs hide, but the sticky container stays while
                // flNoData is visible.
                if (scrollY == 0) {
                    llTraderTitleTab.setVisibility(View.GONE);

                    vLine17.setVisibility(View.GONE);

                    if (traderM1 != null) {
                        if (flNoData.getVisibility() != View.VISIBLE) {
                            rlTraderHeadStick.setVisibility(View.GONE);
                        }
                    }
                } else {
                    rlTraderHeadStick.setVisibility(View.VISIBLE);
                    //向上滑，出现置顶导航
                    showTopLayout();
                }

                // Tab boundaries are the section tops minus dip_35 and dip_67. With
                // tvTraderCommonUse at 800 and the offsets summing to 300, scrollY 499 still
                // selects kaihuo and 500 selects xiangqing.
                tvTraderCommonUseY = tvTraderCommonUse.getTop();
                int testImageTop = tvTraderCommonUseY - dip_35 - dip_67;

                tvTraderSuperviseInformationTextY = tvTraderSuperviseInformationText.getTop();
                int newsTabTop = llTraderNewsTab.getTop() - dip_35 - dip_67;
                v_line_26.getTop();
                int dip60 = dip_35;
                int dip67 = dip_67;

                // Above 30 px both floating buttons fold and return-to-top shows; at 30 or less
                // they unfold and it hides. A trader whose getXls() is "TH_GOLD" or "TH_GREEN"
                // never has fbTrader folded or unfolded here.
                if (scrollY > 30) {
                    if (!fb_trader_ea.isViewStatus()) {
                        fb_trader_ea.close();
                    }

                    if (!fbTrader.isViewStatus()) {
                        if (!"TH_GOLD".equals(traderM1.getTrader().getXls())
                                && !"TH_GREEN".equals(traderM1.getTrader().getXls())) {
                            fbTrader.close();
                        }
                    }

                    ivTraderReturnTop.setVisibility(View.VISIBLE);
                } else {
                    if (fb_trader_ea.isViewStatus()) {
                        fb_trader_ea.open();
                    }

                    ivTraderReturnTop.setVisibility(View.GONE);

                    if (fbTrader.isViewStatus()) {
                        if (!"TH_GOLD".equals(traderM1.getTrader().getXls())
                                && !"TH_GREEN".equals(traderM1.getTrader().getXls())) {
                            fbTrader.open();
                        }
                    }

                }

                // The checks run in order and the first match wins, so everything past newsTabTop
                // selects zixun.
                if (scrollY < testImageTop) {
                    initBtnStatus(R.id.kaihuo);
                } else if (scrollY < newsTabTop) {
                    initBtnStatus(R.id.xiangqing);
                } else {
                    initBtnStatus(R.id.zixun);
                }

                mScrollY = scrollY;
            }
        });

        svTrader.setOnScrollListener(new MyScrollView.OnScrollStateListener() {
            @Override
            public void onScrollStateChanged(MyScrollView scrollView, int scrollState) {
                // State 0 restarts the banner wave; 1 and 2 pause it; any other value leaves it
                // unchanged.
                switch (scrollState) {
                    case 0:
                        if (wvTrader != null) {
                            wvTrader.startWaveMove();
                        }
                        break;
                    case 1:
                    case 2:
                        if (wvTrader != null) {
                            wvTrader.stopWaveMove();
                        }
                        break;
                }
            }

            @Override
            public void onScroll(MyScrollView scrollView, boolean isQuickReturn, int deltaX, int oldt, int oldb, int t) {
                // Only moves larger than Dip.dip5 count: t growing shows the coupon view, t
                // shrinking hides it, and smaller jitter leaves it as is.
                if (t - oldt > Dip.dip5) {
                    displayYouhuiquan(true); // 向下滑动
                } else if (oldt - t > Dip.dip5) {
                    displayYouhuiquan(false); // 向上滑动
                }
            }
        });

        // fbTrader starts in the open state, which the scroll rules above compare against.
        fbTrader.setViewStatus(true);

        fbTrader.setFabListener(new FabView.FABListener() {

            @Override
            public void onClick() {
                // Login comes first; a logged-out tap opens the login screen and neither logs the
                // event nor opens the dialog.
                if (!UserController.isUserLogin(MergeTraderActivity.this)) {
                    startActivity(new Intent(MergeTraderActivity.this, LoginDialogActivity.class));
                    return;
                }

                MobclickAgent.onEvent(MergeTraderActivity.this, "android_xiangqingye_20200022");

                // Scrolls to the news section only when all three tabs exist, the return count is
                // visible and total is positive; the dialog opens either way.
                if (llTraderTitleTab.getChildCount() == 3) {
                    if (tvTraderReturnNum.getVisibility() == View.VISIBLE) {
                        if (total > 0) {
                            llTraderNewsTabY = llTraderNewsTab.getTop();
                            int testImageTop = llTraderNewsTabY - dip_35 - dip_67;

                            // scrollTo places the view at once and smoothScrollTo then targets the
                            // same offset, so the jump does not wait on an animation.
                            svTrader.scrollTo(0, testImageTop);
                            svTrader.smoothScrollTo(0, testImageTop);

                        }
                    }
                }

                setDialog();
            }

            // Re-applies the same 30 px rule once the animation ends, since the scroll position
            // may have crossed the threshold while fbTrader was animating.
            @Override
            public void openAnimationFinish() {
                if (traderM1 == null) {
                    return;
                }
                if (svTrader.getScrollY() > 30) {
                    if (!fbTrader.isViewStatus()) {
                        if (!"TH_GOLD".equals(traderM1.getTrader().getXls())
                                && !"TH_GREEN".equals(traderM1.getTrader().getXls())) {
                            fbTrader.close();
                        }
                    }
                } else {
                    if (fbTrader.isViewStatus()) {
                        if (!"TH_GOLD".equals(traderM1.getTrader().getXls())
                                && !"TH_GREEN".equals(traderM1.getTrader().getXls())) {
                            fbTrader.open();
                        }
                    }

                }
            }

            // Same reconciliation as openAnimationFinish, run when the fold animation ends.
            @Override
            public void closeAnimationFinish() {
                if (traderM1 == null) {
                    return;
                }
                if (svTrader.getScrollY() > 30) {
                    if (!fbTrader.isViewStatus()) {
                        if (!"TH_GOLD".equals(traderM1.getTrader().getXls())
                                && !"TH_GREEN".equals(traderM1.getTrader().getXls())) {
                            fbTrader.close();
                        }
                    }
                } else {
                    if (fbTrader.isViewStatus()) {
                        if (!"TH_GOLD".equals(traderM1.getTrader().getXls())
                                && !"TH_GREEN".equals(traderM1.getTrader().getXls())) {
                            fbTrader.open();
                        }
                    }

                }
            }
        });
    }

    /**
     * Shows or hides the coupon view on scroll direction. It does nothing in fast simple mode,
     * without traderM1, or unless the user is logged in with a non-empty userId.
     */
    private void displayYouhuiquan(boolean isDown) {
        if (AboutController.isFastSimpleMode()) {
            return;
        }

        if (this.traderM1 != null) {
            // 仅在用户登录后 在交易商详情页 展示
            if (UserController.isUserLogin(MyApplication.getInstance()) && !TextUtils.isEmpty(userId)) {
                if (isDown) {
                    // show and hide run only on a real visibility change, so repeated scroll
                    // events do not restart them.
                    if (traderYouhuiquanView.getVisibility() != View.VISIBLE) {
                        traderYouhuiquanView.show(userId, code);
                    }
                } else {
                    if (traderYouhuiquanView.getVisibility() == View.VISIBLE) {
                        traderYouhuiquanView.hide();
                    }
                }
            } else {
                Logx.i("不显示优惠券-未登录 trader code=" + code);
            }
        }
    }

    /**
     * 隐藏吸顶布局
     */
    private void hideTopLayout() {
        // Only hides while isClickTab is true and the tabs are not already gone; the slide moves
        // up by the tab height over 200 ms.
        if (llTraderTitleTab.getVisibility() != View.GONE && isClickTab) {
            int height = llTraderTitleTab.getHeight();
            TranslateAnimation mHiddenAction = new TranslateAnimation(0, 0, 0,
                    -height);
            mHiddenAction.setDuration(200);
            mHiddenAction.setFillAfter(false);

            llTraderTitleTab.startAnimation(mHiddenAction);
            llTraderTitleTab.setVisibility(View.GONE);
            vLine17.setVisibility(View.GONE);
        }
    }

    /**
     * 显示吸顶布局
     */
    private void showTopLayout() {

        // Runs only from GONE, so scroll events while the header is already showing do not restart
        // the slide.
        if (llTraderTitleTab.getVisibility() == View.GONE) {
            int height = llTraderTitleTab.getHeight();

            TranslateAnimation mShowAction = new TranslateAnimation(0, 0,
                    -height, 0);
            mShowAction.setDuration(200);
            mShowAction.setAnimationListener(new TranslateAnimation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                    // The sticky container becomes visible as the slide starts, so the tabs are
                    // not animating inside a hidden parent.
                    rlTraderHeadStick.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                }
            });

            mShowAction.setFillAfter(false);
            llTraderTitleTab.startAnimation(mShowAction);
            llTraderTitleTab.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 总共分为3个标签 0：概览；1：详情；2：资讯
     */

    private void initTab() {
        // Both containers are cleared first so calling this again does not stack duplicate tabs.
        llTraderTitleTab.removeAllViews();
        llTraderNewsTab.removeAllViews();
        for (int i = 0; i < topTabStrs.length; i++) {
            String tabName = topTabStrs[i];
            String tabIDName = topTabIDStrs[i];
            View view = LayoutInflater.from(MergeTraderActivity.this).inflate(
                    R.layout.layout_trader_stick_tab_title, null);

            TextView tvTitle = (TextView) view
                    .findViewById(R.id.tv_news_title);

            ViewGroup.LayoutParams layoutParams = tvTitle
                    .getLayoutParams();
            // Each tab takes an equal share of the screen, e.g. 1080 / 3 = 360 px.
            layoutParams.width = srceenWidth / topTabStrs.length;
            layoutParams.height = DensityUtil.dip2px(this, 42);

            tvTitle.setText(tabName);
            // The id is looked up by name from topTabIDStrs and must match R.id.kaihuo, xiangqing
            // and zixun used by initBtnStatus; the two arrays must stay in the same order. An
            // unknown name yields id 0.
            view.setId(getResources().getIdentifier(tabIDName, "id", getPackageName()));
            view.setOnClickListener(new MyOnClickListener(false));
            topTextViewList.add(view);
            llTraderTitleTab.addView(view);
        }

        titleTabRemoveNewsFun();

        initBtnStatus(R.id.kaihuo);
    }

    /**
     * Section tops are only meaningful after layout, so they are cached when the window focus
     * changes; this also fires when focus is lost.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        baoguangY = v_line_26.getTop();
        tvTraderCommonUseY = tvTraderCommonUse.getTop();
        tvTraderSuperviseInformationTextY = tvTraderSuperviseInformationText.getTop();
        llTraderHeadCnBgY = llTraderHeadCnBg.getTop();
        llTraderNewsTabY = llTraderNewsTab.getTop();
    }

    //弹窗
    private void setDialog() {
        // Bottom-anchored dialog at full screen width listing categoryBeans; an empty list shows
        // only the delete button.
        final Dialog dialog = new Dialog(MergeTraderActivity.this, R.style.dialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_exposure_send, null);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottomExposure);
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(MergeTraderActivity.this), ViewGroup.LayoutParams.WRAP_CONTENT));
        FlowLayout flowLayout = (FlowLayout) layout.findViewById(R.id.dialog_exposure_flowlayout);
        ImageView mDelete = (ImageView) layout.findViewById(R.id.dialog_send_delete);

        flowLayout.setVisibility(View.VISIBLE);

        flowLayout.removeAllViews();
        for (int i = 0; i < categoryBeans.size(); i++) {
            // finalI keeps this item's index for the click handler and its animation delay.
            final int finalI = i;
            View viewItem = View.inflate(MergeTraderActivity.this, R.layout.exposure_sort_item, null);

            TextView tvName = (TextView) viewItem.findViewById(R.id.activity_exposure_induce_tv);
            tvName.setText(categoryBeans.get(i).getName());

            ImageView mInduceIV = (ImageView) viewItem.findViewById(R.id.activity_exposure_induce_iv);

            Glide.with(this)
                    .load(categoryBeans.get(i).getIcon())
                    .apply(PicUtil.getGlideRequest())
                    .into(mInduceIV);

            viewItem.setTag(i);

            viewItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MergeTraderActivity.this, PostSendActivity.class);
                    // Passes the chosen category plus this trader's name and code so the post
                    // screen opens already tied to this trader.
                    intent.putExtra("categoryId", categoryBeans.get(finalI).getCid());
                    intent.putExtra("name", categoryBeans.get(finalI).getName());
                    intent.putExtra("shortName", name);
                    intent.putExtra("traderCode", code);
                    intent.putExtra("isFromTrader", true);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });

            int screenWidth = ScreenUtils.getScreenWidth(this);
            // Each item is a quarter of the screen, e.g. 1080 gives 270 px.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (screenWidth / 4 + 0.5f), LinearLayout.LayoutParams.WRAP_CONTENT);

            // Items are added hidden and revealed 10 ms later so each one starts its slide from
            // off-position instead of flashing in place.
            viewItem.setVisibility(View.GONE);
            flowLayout.addView(viewItem, lp);

            // 显示动画

            flowLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewItem.setVisibility(View.VISIBLE);
                    ObjectAnimator o = ObjectAnimator.ofFloat(viewItem, "translationY", new float[]{400, 0});
                    // Items are staggered by 60 ms each, so the fifth item (index 4) waits 240 ms,
                    // then rises 400 px over 750 ms with an overshoot.
                    o.setStartDelay(finalI * 60);
                    o.setDuration(750);
                    o.setInterpolator(new OvershootInterpolator(1.5f));
                    o.start();
                }
            }, 10);


        }

        mDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }
}
