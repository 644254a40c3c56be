/*
 * Connects MergeTraderActivity to the views of its already-inflated layout through ButterKnife's
 * Unbinder contract. The constructor looks up each view by resource id, casts it to the type the
 * activity field expects, and stores it on the activity. For tappable views it also installs a
 * debouncing click listener that forwards to the activity's single onViewClicked method, and keeps
 * that view in a private field of this class. Construction must happen after the activity's
 * content is in place, and unbind may succeed only once: it nulls the activity's view fields,
 * detaches every listener installed here, and drops this object's own view references.
 */
package com.braredex.foreignexchangeeye.view.firstpage.mergetrader;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.firstpage.TraderYouhuiquanView;
import com.braredex.foreignexchangeeye.view.widget.MyScrollView;
import com.braredex.foreignexchangeeye.view.widget.TraderBanner;
import com.braredex.foreignexchangeeye.view.widget.TraderGradeLinesView;
import com.braredex.foreignexchangeeye.view.widget.WaterWaveView;
import com.telbelix.view.widget.FabView;
import com.telbelix.view.widget.FieldSurveyView;
import com.telbelix.view.widget.RoundImageView;

/**
 * Pairs one activity instance with one set of lookups; the class itself keeps no layout state
 * beyond the views that received listeners.
 */
public class MergeTraderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind, so a null value here means the
   * binding has already been released and any further unbind call must fail.
   */
  private MergeTraderActivity target;

  /**
   * Each of these private fields keeps one view that got a click listener in the constructor,
   * whether or not the activity also keeps that view; unbind relies on these references to call
   * setOnClickListener(null) on exactly the views that were wired, without touching the activity's
   * fields.
   */
  private View viewRlTraderRateRoot;

  private View viewRlTraderBaogao;

  /**
   * Kept here as a plain View, matching the activity field it is paired with, which is assigned
   * without any cast in the constructor.
   */
  private View viewRlTraderExposure;

  private View viewIvVideoIcon;

  private View viewIvVrIcon;

  private View viewLlTraderHeadHalp;

  private View viewRlTraderHeadCnMore;

  private View viewTvTraderHeadCn;

  private View viewRlTraderHeadEnglishMore;

  private View viewTvTraderHeadEnglish;

  private View viewRlTraderCorrection;

  private View viewRlTraderContact;

  private View viewRlTraderCreditReportHot;

  private View viewRlTraderComplaint;

  private View viewRlBlueTop;

  private View viewRlBlueShare;

  private View viewRlBlueScreenshot;

  private View viewFlNoData;

  private View viewRlTraderRiskBg;

  /**
   * Holds the grade-lines custom view only for listener removal; the typed reference lives on the
   * activity.
   */
  private View viewTglvTraderGrade;

  private View viewRlReloading;

  private View viewRlTraderGuaranteeCentreBg;

  private View viewTvTraderGuaranteeCentreBtn;

  private View viewRlTraderReturnTop;

  private View viewIvTraderReturnTop;

  private View viewRlTraderKefuFloatMenuWhite;

  private View viewTraderZhishuLayout;

  private View viewTraderDiffLayout;

  /**
   * Holds the survey custom view for listener removal; unbind clears the listener through this
   * untyped reference.
   */
  private View viewFsTrader;

  /**
   * The views from here to the end have no matching activity field, so these private fields are
   * the only references kept to them and the only way unbind can reach their listeners.
   */
  private View viewRlTraderBlueReturn;

  private View viewLlTraderStarRoot;

  private View viewRlTraderBlueShare;

  private View viewRlTraderBlueScreenshot;

  private View viewRlTraderUpdata;

  private View viewTvTraderFieldSurveyMore;

  private View viewTvTraderFieldSurveyNum;

  private View viewRlTraderHeadIconBg;

  private View viewRlTraderFieldSurvey;

  /**
   * Last listener view bound by the constructor and last one released by unbind; the two orders
   * match, though unbind does not depend on that.
   */
  private View viewClickable;

  /**
   * Convenience entry point for binding the whole window; it finds views anywhere under the decor
   * view, so it must run after the activity's content view has been set or the first required
   * lookup throws.
   */
  public MergeTraderActivity_ViewBinding(MergeTraderActivity target) {
    // Delegates to the two-argument constructor with the window's root view as the search root, so
    // ids inside the content layout and any other window decoration are all reachable.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all lookups and wiring in one pass; target is final because every anonymous listener
   * below captures it and calls back into it on each tap.
   */
  public MergeTraderActivity_ViewBinding(final MergeTraderActivity target, View source) {
    this.target = target;

    // Reused scratch reference: each clickable view is first found untyped, then cast for the
    // activity field, stored for unbind and given its listener, before this variable moves on to
    // the next one.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not of the requested class; the quoted description is placed in that message so
    // the failing field can be identified.
    target.tvTraderRegulator = Utils.findRequiredViewAsType(source, R.id.tv_trader_regulator, "field 'tvTraderRegulator'", TextView.class);
    // Untyped lookup: the activity field takes the view as a plain View, so only a missing id can
    // make this step fail.
    target.v_21 = Utils.findRequiredView(source, R.id.v_21, "field 'v_21'");
    target.ivReview = Utils.findRequiredViewAsType(source, R.id.iv_trader_review, "field 'ivReview'", ImageView.class);
    // The description names both the field and the click method, so a failure message for this id
    // points at both uses of the same view.
    view = Utils.findRequiredView(source, R.id.rl_trader_rate_root, "field 'rlTraderRateRoot' and method 'onViewClicked'");
    // castView converts the already-found view to the field's type and reports the same field
    // description if the class does not match, rather than a bare ClassCastException.
    target.rlTraderRateRoot = Utils.castView(view, R.id.rl_trader_rate_root, "field 'rlTraderRateRoot'", RelativeLayout.class);
    // Saved before the listener is set so that unbind can later detach exactly this instance's
    // listener.
    viewRlTraderRateRoot = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still
    // pending: the first tap clears a shared flag and posts a runnable to restore it, so a second
    // tap delivered before that runnable runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every tappable view in this binding routes to this same activity method; the view passed
        // in is the only thing that tells which control was tapped.
        target.onViewClicked(v);
      }
    });
    // The rate section binds its loading image, two level texts and a container; only the root
    // container at rl_trader_rate_root is clickable.
    target.ivTraderRateLoading = Utils.findRequiredViewAsType(source, R.id.iv_trader_rate_loading, "field 'ivTraderRateLoading'", ImageView.class);
    target.tvTraderRateLevel = Utils.findRequiredViewAsType(source, R.id.tv_trader_rate_level, "field 'tvTraderRateLevel'", TextView.class);
    target.tvTraderRateLevelType = Utils.findRequiredViewAsType(source, R.id.tv_trader_rate_level_type, "field 'tvTraderRateLevelType'", TextView.class);
    // Bound untyped, so this activity field is a plain View and cannot fail on a type mismatch.
    target.llTraderRateRoot = Utils.findRequiredView(source, R.id.ll_trader_rate_root, "field 'llTraderRateRoot'");
    target.rlTraderRateLevel = Utils.findRequiredViewAsType(source, R.id.rl_trader_rate_level, "field 'rlTraderRateLevel'", RelativeLayout.class);
    // Same find, cast, store, listen sequence as the rate root; the activity field keeps its
    // underscore name exactly as bound here.
    view = Utils.findRequiredView(source, R.id.rl_trader_baogao, "field 'rl_trader_baogao' and method 'onViewClicked'");
    target.rl_trader_baogao = Utils.castView(view, R.id.rl_trader_baogao, "field 'rl_trader_baogao'", RelativeLayout.class);
    viewRlTraderBaogao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This lookup is not followed by castView, which is why no class appears in its description.
    view = Utils.findRequiredView(source, R.id.rl_trader_exposure, "field 'rlTraderExposure' and method 'onViewClicked'");
    // Assigned directly because the activity field is typed as View; the same object also goes
    // into the private field below for unbind.
    target.rlTraderExposure = view;
    viewRlTraderExposure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Binds a FabView from the widget library; findRequiredViewAsType fails if the layout holds
    // anything else at fb_trader.
    target.fbTrader = Utils.findRequiredViewAsType(source, R.id.fb_trader, "field 'fbTrader'", FabView.class);
    // The blue and white top-name texts are looked up separately, so the layout must contain both
    // ids even if only one is visible at a time.
    target.tvTraderTopName = Utils.findRequiredViewAsType(source, R.id.tv_trader_blue_top_name, "field 'tvTraderTopName'", TextView.class);
    target.tvTraderWhiteTopName = Utils.findRequiredViewAsType(source, R.id.tv_trader_white_top_name, "field 'tvTraderWhiteTopName'", TextView.class);
    target.tvTraderHeadIconState = Utils.findRequiredViewAsType(source, R.id.tv_trader_head_icon_state, "field 'tvTraderHeadIconState'", TextView.class);
    // Video and VR icons are both ImageViews with their own listeners; both forward to the shared
    // handler, which sees which icon was tapped only through the view argument.
    view = Utils.findRequiredView(source, R.id.iv_video_icon, "field 'ivVideoIcon' and method 'onViewClicked'");
    target.ivVideoIcon = Utils.castView(view, R.id.iv_video_icon, "field 'ivVideoIcon'", ImageView.class);
    viewIvVideoIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vr_icon, "field 'ivVrIcon' and method 'onViewClicked'");
    target.ivVrIcon = Utils.castView(view, R.id.iv_vr_icon, "field 'ivVrIcon'", ImageView.class);
    viewIvVrIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The head name and the four numbered label texts are plain lookups with no listeners; each id
    // must exist or construction stops at the first missing one.
    target.tvTraderHeadName = Utils.findRequiredViewAsType(source, R.id.tv_trader_head_name, "field 'tvTraderHeadName'", TextView.class);
    target.tvTraderHeadLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_trader_head_label_1, "field 'tvTraderHeadLabel1'", TextView.class);
    target.tvTraderHeadLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_trader_head_label_2, "field 'tvTraderHeadLabel2'", TextView.class);
    target.tvTraderHeadLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_trader_head_label_3, "field 'tvTraderHeadLabel3'", TextView.class);
    target.tvTraderHeadLabel4 = Utils.findRequiredViewAsType(source, R.id.tv_trader_head_label_4, "field 'tvTraderHeadLabel4'", TextView.class);
    // The head area has several independently tappable parts; this container and the Chinese and
    // English name rows below each get their own debouncing listener.
    view = Utils.findRequiredView(source, R.id.ll_trader_head_halp, "field 'llTraderHeadHalp' and method 'onViewClicked'");
    target.llTraderHeadHalp = Utils.castView(view, R.id.ll_trader_head_halp, "field 'llTraderHeadHalp'", LinearLayout.class);
    viewLlTraderHeadHalp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The Chinese "more" row and the Chinese name text are separate ids, each with a listener, so
    // a tap on either reaches onViewClicked with a different view.
    view = Utils.findRequiredView(source, R.id.rl_trader_head_cn_more, "field 'rlTraderHeadCnMore' and method 'onViewClicked'");
    target.rlTraderHeadCnMore = Utils.castView(view, R.id.rl_trader_head_cn_more, "field 'rlTraderHeadCnMore'", RelativeLayout.class);
    viewRlTraderHeadCnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trader_head_cn, "field 'tvTraderHeadCn' and method 'onViewClicked'");
    target.tvTraderHeadCn = Utils.castView(view, R.id.tv_trader_head_cn, "field 'tvTraderHeadCn'", TextView.class);
    viewTvTraderHeadCn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The English row mirrors the Chinese one: a container and its name text, each wired
    // separately to the same handler.
    view = Utils.findRequiredView(source, R.id.rl_trader_head_english_more, "field 'rlTraderHeadEnglishMore' and method 'onViewClicked'");
    target.rlTraderHeadEnglishMore = Utils.castView(view, R.id.rl_trader_head_english_more, "field 'rlTraderHeadEnglishMore'", RelativeLayout.class);
    viewRlTraderHeadEnglishMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trader_head_english, "field 'tvTraderHeadEnglish' and method 'onViewClicked'");
    target.tvTraderHeadEnglish = Utils.castView(view, R.id.tv_trader_head_english, "field 'tvTraderHeadEnglish'", TextView.class);
    viewTvTraderHeadEnglish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The grade section binds texts, a WaterWaveView and several RecyclerViews; nothing here
    // configures adapters or layout managers, it only hands the views to the activity.
    target.tvTraderGradeName = Utils.findRequiredViewAsType(source, R.id.tv_trader_grade_name, "field 'tvTraderGradeName'", TextView.class);
    target.tvTraderGradeNum = Utils.findRequiredViewAsType(source, R.id.tv_trader_grade_num, "field 'tvTraderGradeNum'", TextView.class);
    target.tvTraderGradeNumC = Utils.findRequiredViewAsType(source, R.id.tv_trader_grade_num_c, "field 'tvTraderGradeNumC'", TextView.class);
    target.wvTrader = Utils.findRequiredViewAsType(source, R.id.wv_trader, "field 'wvTrader'", WaterWaveView.class);
    target.tvTraderGradeLicense = Utils.findRequiredViewAsType(source, R.id.tv_trader_grade_license, "field 'tvTraderGradeLicense'", TextView.class);
    target.tvTraderGradeTextBusiness = Utils.findRequiredViewAsType(source, R.id.tv_trader_grade_text_business, "field 'tvTraderGradeTextBusiness'", TextView.class);
    target.tvTraderGradeTextWebsite = Utils.findRequiredViewAsType(source, R.id.tv_trader_grade_text_website, "field 'tvTraderGradeTextWebsite'", TextView.class);
    // RecyclerViews are requested by the support-library class imported above, so a layout using
    // another RecyclerView class at these ids would fail the type check.
    target.rvTraderSupervise = Utils.findRequiredViewAsType(source, R.id.rv_trader_supervise, "field 'rvTraderSupervise'", RecyclerView.class);
    target.rvTraderComplaint = Utils.findRequiredViewAsType(source, R.id.rv_trader_complaint, "field 'rvTraderComplaint'", RecyclerView.class);
    // Correction and contact rows are clickable containers; their icons, bound further down, are
    // plain ImageViews without listeners of their own.
    view = Utils.findRequiredView(source, R.id.rl_trader_correction, "field 'rlTraderCorrection' and method 'onViewClicked'");
    target.rlTraderCorrection = Utils.castView(view, R.id.rl_trader_correction, "field 'rlTraderCorrection'", RelativeLayout.class);
    viewRlTraderCorrection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trader_contact, "field 'rlTraderContact' and method 'onViewClicked'");
    target.rlTraderContact = Utils.castView(view, R.id.rl_trader_contact, "field 'rlTraderContact'", RelativeLayout.class);
    viewRlTraderContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The update image and text are bound without listeners; the clickable update container
    // rl_trader_updata is wired near the end, with no activity field.
    target.ivTraderUpdata = Utils.findRequiredViewAsType(source, R.id.iv_trader_updata, "field 'ivTraderUpdata'", ImageView.class);
    target.tvTraderUpdata = Utils.findRequiredViewAsType(source, R.id.tv_trader_updata, "field 'tvTraderUpdata'", TextView.class);
    // Five RecyclerViews are bound in a row; a missing id for any of them aborts the constructor
    // before later views are looked up.
    target.rvTraderInformation = Utils.findRequiredViewAsType(source, R.id.rv_trader_information, "field 'rvTraderInformation'", RecyclerView.class);
    target.rvTraderAuthenticate = Utils.findRequiredViewAsType(source, R.id.rv_trader_authenticate, "field 'rvTraderAuthenticate'", RecyclerView.class);
    target.rvTraderRelation = Utils.findRequiredViewAsType(source, R.id.rv_trader_relation, "field 'rvTraderRelation'", RecyclerView.class);
    target.rvTraderSuperviseInformation = Utils.findRequiredViewAsType(source, R.id.rv_trader_supervise_information, "field 'rvTraderSuperviseInformation'", RecyclerView.class);
    target.rvTraderMaintain = Utils.findRequiredViewAsType(source, R.id.rv_trader_maintain, "field 'rvTraderMaintain'", RecyclerView.class);
    // Credit-report and complaint containers get listeners here; the complaint RecyclerView and
    // the complaint background container are separate ids bound elsewhere.
    view = Utils.findRequiredView(source, R.id.rl_trader_credit_report_hot, "field 'rlTraderCreditReportHot' and method 'onViewClicked'");
    target.rlTraderCreditReportHot = Utils.castView(view, R.id.rl_trader_credit_report_hot, "field 'rlTraderCreditReportHot'", RelativeLayout.class);
    viewRlTraderCreditReportHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trader_complaint, "field 'rlTraderComplaint' and method 'onViewClicked'");
    target.rlTraderComplaint = Utils.castView(view, R.id.rl_trader_complaint, "field 'rlTraderComplaint'", RelativeLayout.class);
    viewRlTraderComplaint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A long run of lookups with no listeners follows; each only needs its id to exist and, where
    // a class is given, to match that class.
    target.llTraderHeadLabel = Utils.findRequiredViewAsType(source, R.id.ll_trader_head_label, "field 'llTraderHeadLabel'", LinearLayout.class);
    target.v18 = Utils.findRequiredView(source, R.id.v_18, "field 'v18'");
    // The activity field rlTraderHeadCn is filled from the id ll_trader_head_cn as a LinearLayout:
    // the class argument, not the field's prefix, decides what type is checked.
    target.rlTraderHeadCn = Utils.findRequiredViewAsType(source, R.id.ll_trader_head_cn, "field 'rlTraderHeadCn'", LinearLayout.class);
    target.llTraderHeadEnglish = Utils.findRequiredViewAsType(source, R.id.ll_trader_head_english, "field 'llTraderHeadEnglish'", LinearLayout.class);
    target.llTraderHeadCnBg = Utils.findRequiredViewAsType(source, R.id.ll_trader_head_cn_bg, "field 'llTraderHeadCnBg'", LinearLayout.class);
    target.tvTraderGradeText1 = Utils.findRequiredViewAsType(source, R.id.tv_trader_grade_text_1, "field 'tvTraderGradeText1'", TextView.class);
    target.tvTraderGradeText2 = Utils.findRequiredViewAsType(source, R.id.tv_trader_grade_text_2, "field 'tvTraderGradeText2'", TextView.class);
    target.tvTraderGradeText3 = Utils.findRequiredViewAsType(source, R.id.tv_trader_grade_text_3, "field 'tvTraderGradeText3'", TextView.class);
    target.tvTraderSuperviseText = Utils.findRequiredViewAsType(source, R.id.tv_trader_supervise_text, "field 'tvTraderSuperviseText'", TextView.class);
    target.rlTraderSupervise = Utils.findRequiredViewAsType(source, R.id.rl_trader_supervise, "field 'rlTraderSupervise'", RelativeLayout.class);
    target.rlTraderComplaintBg = Utils.findRequiredViewAsType(source, R.id.rl_trader_complaint_bg, "field 'rlTraderComplaintBg'", RelativeLayout.class);
    target.ivTraderCorrection = Utils.findRequiredViewAsType(source, R.id.iv_trader_correction, "field 'ivTraderCorrection'", ImageView.class);
    target.ivTraderContact = Utils.findRequiredViewAsType(source, R.id.iv_trader_contact, "field 'ivTraderContact'", ImageView.class);
    // Binds the app's own MyScrollView; the activity's scroll handling depends on this being that
    // subclass rather than a plain scroll view.
    target.svTrader = Utils.findRequiredViewAsType(source, R.id.sv_trader, "field 'svTrader'", MyScrollView.class);
    target.ivTraderCollect = Utils.findRequiredViewAsType(source, R.id.iv_trader_collect, "field 'ivTraderCollect'", ImageView.class);
    target.llTraderTab = Utils.findRequiredViewAsType(source, R.id.ll_trader_tab, "field 'llTraderTab'", LinearLayout.class);
    // RoundImageView comes from the widget library; the head icon background image is bound here
    // while its clickable container rl_trader_head_icon_bg is wired later without a field.
    target.ivTraderHeadIconBg = Utils.findRequiredViewAsType(source, R.id.iv_trader_head_icon_bg, "field 'ivTraderHeadIconBg'", RoundImageView.class);
    // rl_trader_blue_top is checked as a LinearLayout despite the field prefix; rl_blue_top on the
    // next lookup is a different id.
    target.rlTraderBlueTop = Utils.findRequiredViewAsType(source, R.id.rl_trader_blue_top, "field 'rlTraderBlueTop'", LinearLayout.class);
    // rl_blue_top, rl_blue_share and rl_blue_screenshot are distinct from rl_trader_blue_share and
    // rl_trader_blue_screenshot wired later, so the layout must contain both sets and each gets
    // its own listener.
    view = Utils.findRequiredView(source, R.id.rl_blue_top, "field 'rlBlueTop' and method 'onViewClicked'");
    target.rlBlueTop = Utils.castView(view, R.id.rl_blue_top, "field 'rlBlueTop'", LinearLayout.class);
    viewRlBlueTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_blue_share, "field 'rlBlueShare' and method 'onViewClicked'");
    target.rlBlueShare = Utils.castView(view, R.id.rl_blue_share, "field 'rlBlueShare'", RelativeLayout.class);
    viewRlBlueShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_blue_screenshot, "field 'rlBlueScreenshot' and method 'onViewClicked'");
    target.rlBlueScreenshot = Utils.castView(view, R.id.rl_blue_screenshot, "field 'rlBlueScreenshot'", RelativeLayout.class);
    viewRlBlueScreenshot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The empty-state frame is itself tappable, so a tap on the no-data area reaches onViewClicked
    // with this FrameLayout as the view.
    view = Utils.findRequiredView(source, R.id.fl_no_data, "field 'flNoData' and method 'onViewClicked'");
    target.flNoData = Utils.castView(view, R.id.fl_no_data, "field 'flNoData'", FrameLayout.class);
    viewFlNoData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Loading, sticky-head and screen views are bound without listeners; vScreen is untyped and
    // can be any View.
    target.rlTraderHeadStick = Utils.findRequiredViewAsType(source, R.id.rl_trader_head_stick, "field 'rlTraderHeadStick'", RelativeLayout.class);
    target.tvTraderSuperviseInformationText = Utils.findRequiredViewAsType(source, R.id.tv_trader_supervise_information_text, "field 'tvTraderSuperviseInformationText'", TextView.class);
    target.tvTraderMaintainText = Utils.findRequiredViewAsType(source, R.id.tv_trader_maintain_text, "field 'tvTraderMaintainText'", TextView.class);
    target.llTraderStarGrade = Utils.findRequiredViewAsType(source, R.id.ll_trader_star_grade, "field 'llTraderStarGrade'", LinearLayout.class);
    target.ivTraderLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivTraderLoading'", ImageView.class);
    target.rlTraderLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlTraderLoading'", RelativeLayout.class);
    target.vScreen = Utils.findRequiredView(source, R.id.v_screen, "field 'vScreen'");
    // The field ends in 2 but the id has no suffix; the lookup uses the id and class shown,
    // whatever the field is called.
    target.tvBlueScreenTopState2 = Utils.findRequiredViewAsType(source, R.id.tv_trader_blue_screen_top_state, "field 'tvBlueScreenTopState2'", TextView.class);
    target.tvWhiteScreenTopState = Utils.findRequiredViewAsType(source, R.id.tv_trader_white_screen_top_state, "field 'tvWhiteScreenTopState'", TextView.class);
    // Checked as an ImageView even though the field name starts with tv; a TextView at this id
    // would make the constructor throw.
    target.tvBlueScreenTopMore = Utils.findRequiredViewAsType(source, R.id.tv_trader_blue_screen_top_more, "field 'tvBlueScreenTopMore'", ImageView.class);
    target.tvTraderRiskBtn = Utils.findRequiredViewAsType(source, R.id.tv_trader_risk_btn, "field 'tvTraderRiskBtn'", TextView.class);
    // The risk background container is the tappable part; the risk button text bound just above
    // has no listener of its own.
    view = Utils.findRequiredView(source, R.id.rl_trader_risk_bg, "field 'rlTraderRiskBg' and method 'onViewClicked'");
    target.rlTraderRiskBg = Utils.castView(view, R.id.rl_trader_risk_bg, "field 'rlTraderRiskBg'", RelativeLayout.class);
    viewRlTraderRiskBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Supervise content, its no-data container and both website lists are bound here; the two
    // "more" icons are plain images, while their rows were made clickable earlier.
    target.tvTraderSuperviseContent = Utils.findRequiredViewAsType(source, R.id.tv_trader_supervise_content, "field 'tvTraderSuperviseContent'", TextView.class);
    target.rlTraderSuperviseInformationNoData = Utils.findRequiredViewAsType(source, R.id.rl_trader_supervise_information_no_data, "field 'rlTraderSuperviseInformationNoData'", RelativeLayout.class);
    target.rvTraderWebsiteCn = Utils.findRequiredViewAsType(source, R.id.rv_trader_website_cn, "field 'rvTraderWebsiteCn'", RecyclerView.class);
    target.rvTraderWebsiteEnglish = Utils.findRequiredViewAsType(source, R.id.rv_trader_website_english, "field 'rvTraderWebsiteEnglish'", RecyclerView.class);
    target.ivTraderHeadEnglishMore = Utils.findRequiredViewAsType(source, R.id.iv_trader_head_english_more, "field 'ivTraderHeadEnglishMore'", ImageView.class);
    target.ivTraderHeadCnMore = Utils.findRequiredViewAsType(source, R.id.iv_trader_head_cn_more, "field 'ivTraderHeadCnMore'", ImageView.class);
    // The custom grade-lines view is both stored on the activity and given a listener, so taps
    // anywhere on it reach the shared handler.
    view = Utils.findRequiredView(source, R.id.tglv_trader_grade, "field 'tglvTraderGrade' and method 'onViewClicked'");
    target.tglvTraderGrade = Utils.castView(view, R.id.tglv_trader_grade, "field 'tglvTraderGrade'", TraderGradeLinesView.class);
    viewTglvTraderGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Reload image, text and button text are plain lookups; only the surrounding rl_reloading
    // container receives a listener, so a tap on the button text is handled through that
    // container's listener only if the text itself does not consume the touch.
    target.ivReloading = Utils.findRequiredViewAsType(source, R.id.iv_reloading, "field 'ivReloading'", ImageView.class);
    target.tvReloading = Utils.findRequiredViewAsType(source, R.id.tv_reloading, "field 'tvReloading'", TextView.class);
    target.tvReloadingBtn = Utils.findRequiredViewAsType(source, R.id.tv_reloading_btn, "field 'tvReloadingBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_reloading, "field 'rlReloading' and method 'onViewClicked'");
    target.rlReloading = Utils.castView(view, R.id.rl_reloading, "field 'rlReloading'", RelativeLayout.class);
    viewRlReloading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here a run of head, star, risk, rank and guarantee views is bound without listeners;
    // order matters only in that the first missing id ends construction.
    target.rlTraderHeadBg = Utils.findRequiredViewAsType(source, R.id.rl_trader_head_bg, "field 'rlTraderHeadBg'", RelativeLayout.class);
    target.ivAbsconded = Utils.findRequiredViewAsType(source, R.id.iv_absconded, "field 'ivAbsconded'", ImageView.class);
    target.rlStarGrade = Utils.findRequiredViewAsType(source, R.id.rl_star_grade, "field 'rlStarGrade'", RelativeLayout.class);
    target.vLine14 = Utils.findRequiredView(source, R.id.v_line_14, "field 'vLine14'");
    target.tvTraderRiskCount2 = Utils.findRequiredViewAsType(source, R.id.tv_trader_risk_count2, "field 'tvTraderRiskCount2'", TextView.class);
    target.tvTraderRiskContent2 = Utils.findRequiredViewAsType(source, R.id.tv_trader_risk_content2, "field 'tvTraderRiskContent2'", TextView.class);
    target.tvTraderRiskTime2 = Utils.findRequiredViewAsType(source, R.id.tv_trader_risk_time2, "field 'tvTraderRiskTime2'", TextView.class);
    target.llTraderRiskNumTimeBg = Utils.findRequiredViewAsType(source, R.id.ll_trader_risk_num_time_bg, "field 'llTraderRiskNumTimeBg'", LinearLayout.class);
    target.vTradeLine = Utils.findRequiredView(source, R.id.v_trade_line, "field 'vTradeLine'");
    target.ivTraderSign = Utils.findRequiredViewAsType(source, R.id.iv_trader_sign, "field 'ivTraderSign'", ImageView.class);
    target.tvTraderRank = Utils.findRequiredViewAsType(source, R.id.tv_trader_rank, "field 'tvTraderRank'", TextView.class);
    target.tvTraderRankBg = Utils.findRequiredViewAsType(source, R.id.tv_trader_rank_bg, "field 'tvTraderRankBg'", TextView.class);
    // ll_trader_head_guarantee is stored in a field whose name says Bg; the lookup follows the id
    // and the LinearLayout class given.
    target.llTraderGuaranteeBg = Utils.findRequiredViewAsType(source, R.id.ll_trader_head_guarantee, "field 'llTraderGuaranteeBg'", LinearLayout.class);
    target.tvTraderGuarantee = Utils.findRequiredViewAsType(source, R.id.tv_trader_guarantee, "field 'tvTraderGuarantee'", TextView.class);
    target.rlTraderGuaranteeBg = Utils.findRequiredViewAsType(source, R.id.rl_trader_guarantee_bg, "field 'rlTraderGuaranteeBg'", RelativeLayout.class);
    target.rvTraderGuarantee = Utils.findRequiredViewAsType(source, R.id.rv_trader_guarantee, "field 'rvTraderGuarantee'", RecyclerView.class);
    target.vlTraderGuaranteeCentreLine = Utils.findRequiredView(source, R.id.v_trader_guarantee_centre_line, "field 'vlTraderGuaranteeCentreLine'");
    // The guarantee-centre container and its button text are wired as two separate listeners to
    // the same handler.
    view = Utils.findRequiredView(source, R.id.rl_trader_guarantee_centre_bg, "field 'rlTraderGuaranteeCentreBg' and method 'onViewClicked'");
    target.rlTraderGuaranteeCentreBg = Utils.castView(view, R.id.rl_trader_guarantee_centre_bg, "field 'rlTraderGuaranteeCentreBg'", RelativeLayout.class);
    viewRlTraderGuaranteeCentreBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTraderGuaranteeCentreBgTitle = Utils.findRequiredViewAsType(source, R.id.tv_trader_guarantee_centre_title, "field 'tvTraderGuaranteeCentreBgTitle'", TextView.class);
    target.tvTraderGuaranteeCentreBgDigest = Utils.findRequiredViewAsType(source, R.id.tv_trader_guarantee_centre_digest, "field 'tvTraderGuaranteeCentreBgDigest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_trader_guarantee_centre_btn, "field 'tvTraderGuaranteeCentreBtn' and method 'onViewClicked'");
    target.tvTraderGuaranteeCentreBtn = Utils.castView(view, R.id.tv_trader_guarantee_centre_btn, "field 'tvTraderGuaranteeCentreBtn'", TextView.class);
    viewTvTraderGuaranteeCentreBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Tab, news and exposure-tab views are bound without listeners; several are untyped
    // divider-style Views such as v_line_17, v_4 and v_line_26.
    target.llTraderTitleTab = Utils.findRequiredViewAsType(source, R.id.ll_trader_title_tab, "field 'llTraderTitleTab'", LinearLayout.class);
    target.vLine17 = Utils.findRequiredView(source, R.id.v_line_17, "field 'vLine17'");
    target.llTraderNewsTab = Utils.findRequiredViewAsType(source, R.id.ll_trader_news_tab, "field 'llTraderNewsTab'", LinearLayout.class);
    target.v4 = Utils.findRequiredView(source, R.id.v_4, "field 'v4'");
    target.rlTraderNews = Utils.findRequiredViewAsType(source, R.id.rl_trader_news, "field 'rlTraderNews'", RelativeLayout.class);
    target.rvTraderNews = Utils.findRequiredViewAsType(source, R.id.rv_trader_news, "field 'rvTraderNews'", RecyclerView.class);
    target.llMessageBottom = Utils.findRequiredViewAsType(source, R.id.ll_message_bottom, "field 'llMessageBottom'", LinearLayout.class);
    target.v_line_26 = Utils.findRequiredView(source, R.id.v_line_26, "field 'v_line_26'");
    // Fields with underscore names are bound exactly like the others; naming style has no effect
    // on lookup or type checking.
    target.tv_baoguang = Utils.findRequiredViewAsType(source, R.id.tv_baoguang, "field 'tv_baoguang'", TextView.class);
    target.v_trader_news = Utils.findRequiredView(source, R.id.v_trader_news, "field 'v_trader_news'");
    target.ll_trader_baoguang_tab = Utils.findRequiredViewAsType(source, R.id.ll_trader_baoguang_tab, "field 'll_trader_baoguang_tab'", LinearLayout.class);
    target.rv_trader_exposure = Utils.findRequiredViewAsType(source, R.id.rv_trader_exposure, "field 'rv_trader_exposure'", RecyclerView.class);
    target.tv_zixun = Utils.findRequiredViewAsType(source, R.id.tv_zixun, "field 'tv_zixun'", TextView.class);
    // Common-use text, white top icon and blue return image are plain lookups; the clickable blue
    // return container is wired later without a field.
    target.tvTraderCommonUse = Utils.findRequiredViewAsType(source, R.id.tv_trader_common_use, "field 'tvTraderCommonUse'", TextView.class);
    target.ivWhiteTopIcon = Utils.findRequiredViewAsType(source, R.id.iv_white_top_icon, "field 'ivWhiteTopIcon'", ImageView.class);
    target.ivBlueReturn = Utils.findRequiredViewAsType(source, R.id.iv_blue_return, "field 'ivBlueReturn'", ImageView.class);
    // rl_trader_return_top is stored in rvTraderReturnTop as a RelativeLayout, and the description
    // uses that field name, so any lookup error names rvTraderReturnTop.
    view = Utils.findRequiredView(source, R.id.rl_trader_return_top, "field 'rvTraderReturnTop' and method 'onViewClicked'");
    target.rvTraderReturnTop = Utils.castView(view, R.id.rl_trader_return_top, "field 'rvTraderReturnTop'", RelativeLayout.class);
    viewRlTraderReturnTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The return-to-top image is wired in addition to its container, so both the image and the
    // container forward to onViewClicked when tapped.
    view = Utils.findRequiredView(source, R.id.iv_trader_return_top, "field 'ivTraderReturnTop' and method 'onViewClicked'");
    target.ivTraderReturnTop = Utils.castView(view, R.id.iv_trader_return_top, "field 'ivTraderReturnTop'", ImageView.class);
    viewIvTraderReturnTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rrl_trader_return_top is a third return-top id, bound without a listener.
    target.rrl_trader_return_top = Utils.findRequiredViewAsType(source, R.id.rrl_trader_return_top, "field 'rrl_trader_return_top'", RelativeLayout.class);
    // The floating customer-service menu container is clickable; its icon on the next lookup is a
    // plain ImageView.
    view = Utils.findRequiredView(source, R.id.rl_trader_kefu_float_menu_white, "field 'rl_trader_kefu_float_menu_white' and method 'onViewClicked'");
    target.rl_trader_kefu_float_menu_white = Utils.castView(view, R.id.rl_trader_kefu_float_menu_white, "field 'rl_trader_kefu_float_menu_white'", RelativeLayout.class);
    viewRlTraderKefuFloatMenuWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_trader_kefu_float_menu_white = Utils.findRequiredViewAsType(source, R.id.iv_trader_kefu_float_menu_white, "field 'iv_trader_kefu_float_menu_white'", ImageView.class);
    // Bottom-menu views mix typed lookups with untyped ones such as trader_select_menu_arraw and
    // trader_bottom_group_kaihu, which only need to exist.
    target.tvTraderReturnNum = Utils.findRequiredViewAsType(source, R.id.tv_trader_return_num, "field 'tvTraderReturnNum'", TextView.class);
    target.ivTraderBottomMenuKaihu = Utils.findRequiredViewAsType(source, R.id.trader_bottom_menu_kaihu, "field 'ivTraderBottomMenuKaihu'", ImageView.class);
    target.trader_select_menu_arraw = Utils.findRequiredView(source, R.id.trader_select_menu_arraw, "field 'trader_select_menu_arraw'");
    target.viewGroupKaihu = Utils.findRequiredView(source, R.id.trader_bottom_group_kaihu, "field 'viewGroupKaihu'");
    target.tvTraderBottomMenuKaihu = Utils.findRequiredViewAsType(source, R.id.tv_kaihu_menu, "field 'tvTraderBottomMenuKaihu'", TextView.class);
    target.traderBottomMenuKaihu = Utils.findRequiredViewAsType(source, R.id.trader_bottom_menu_kaihu_group, "field 'traderBottomMenuKaihu'", LinearLayout.class);
    // Website wave background, news image, info background and the advertising area are bound
    // without listeners.
    target.rlWebsiteWaveBg = Utils.findRequiredViewAsType(source, R.id.rl_trader_website_wave_bg, "field 'rlWebsiteWaveBg'", RelativeLayout.class);
    target.ivTraderNews = Utils.findRequiredViewAsType(source, R.id.iv_trader_news, "field 'ivTraderNews'", ImageView.class);
    target.llInfBg = Utils.findRequiredViewAsType(source, R.id.ll_inf_bg, "field 'llInfBg'", LinearLayout.class);
    // TraderBanner is the app's own widget; the type check fails unless the layout uses that class
    // at this id.
    target.bvTraderFlagshipNews = Utils.findRequiredViewAsType(source, R.id.bv_trader_flagship_news, "field 'bvTraderFlagshipNews'", TraderBanner.class);
    target.rlTraderAdvertisingBg = Utils.findRequiredViewAsType(source, R.id.rl_trader_advertising_bg, "field 'rlTraderAdvertisingBg'", RelativeLayout.class);
    target.tvTraderlagshipeadIcon = Utils.findRequiredViewAsType(source, R.id.tv_trader_flagship_head_icon, "field 'tvTraderlagshipeadIcon'", TextView.class);
    target.llTraderlagshipead = Utils.findRequiredViewAsType(source, R.id.ll_trader_flagship_head, "field 'llTraderlagshipead'", LinearLayout.class);
    // Like rlTraderExposure, these two layouts are stored as plain Views with no cast, then kept
    // for unbind and given listeners.
    view = Utils.findRequiredView(source, R.id.trader_zhishu_layout, "field 'traderZhishuLayout' and method 'onViewClicked'");
    target.traderZhishuLayout = view;
    viewTraderZhishuLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trader_diff_layout, "field 'traderDiffLayout' and method 'onViewClicked'");
    target.traderDiffLayout = view;
    viewTraderDiffLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The coupon view comes from the first-page package rather than the widget packages, but is
    // bound and type-checked the same way.
    target.traderYouhuiquanView = Utils.findRequiredViewAsType(source, R.id.trader_youhuiquan_view, "field 'traderYouhuiquanView'", TraderYouhuiquanView.class);
    // Field-survey head containers are untyped lookups; the survey text beside them is checked as
    // a TextView.
    target.llTraderHeadFieldSurvey = Utils.findRequiredView(source, R.id.ll_trader_head_field_survey, "field 'llTraderHeadFieldSurvey'");
    target.ll_trader_head_one_to = Utils.findRequiredView(source, R.id.ll_trader_head_one_to, "field 'll_trader_head_one_to'");
    target.tv_trader_head_field_survey = Utils.findRequiredViewAsType(source, R.id.tv_trader_head_field_survey, "field 'tv_trader_head_field_survey'", TextView.class);
    target.vLine16 = Utils.findRequiredView(source, R.id.v_line_16, "field 'vLine16'");
    // FieldSurveyView is both typed on the activity and made clickable, and the private field
    // keeps it for listener removal.
    view = Utils.findRequiredView(source, R.id.fs_trader, "field 'fsTrader' and method 'onViewClicked'");
    target.fsTrader = Utils.castView(view, R.id.fs_trader, "field 'fsTrader'", FieldSurveyView.class);
    viewFsTrader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The public-opinion block binds three counter texts plus its title, image, container and
    // list, none of them clickable.
    target.ll_yuqing = Utils.findRequiredViewAsType(source, R.id.ll_yuqing, "field 'll_yuqing'", LinearLayout.class);
    target.tv_day_num = Utils.findRequiredViewAsType(source, R.id.tv_day_num, "field 'tv_day_num'", TextView.class);
    target.tv_month_num = Utils.findRequiredViewAsType(source, R.id.tv_month_num, "field 'tv_month_num'", TextView.class);
    target.tv_quarter_num = Utils.findRequiredViewAsType(source, R.id.tv_quarter_num, "field 'tv_quarter_num'", TextView.class);
    target.tv_yuqing = Utils.findRequiredViewAsType(source, R.id.tv_yuqing, "field 'tv_yuqing'", TextView.class);
    target.iv_yuqing = Utils.findRequiredViewAsType(source, R.id.iv_yuqing, "field 'iv_yuqing'", ImageView.class);
    target.rlTraderYuqing = Utils.findRequiredViewAsType(source, R.id.rl_trader_yuqing, "field 'rlTraderYuqing'", RelativeLayout.class);
    target.rvTraderYuqing = Utils.findRequiredViewAsType(source, R.id.rv_trader_yuqing, "field 'rvTraderYuqing'", RecyclerView.class);
    // Cloud and research sections each bind a container and a RecyclerView; these are the last
    // views handed to the activity.
    target.rlEyeCloud = Utils.findRequiredViewAsType(source, R.id.rl_eye_cloud, "field 'rlEyeCloud'", RelativeLayout.class);
    target.rvTraderCloud = Utils.findRequiredViewAsType(source, R.id.rv_trader_cloud, "field 'rvTraderCloud'", RecyclerView.class);
    target.rvTraderResearch = Utils.findRequiredViewAsType(source, R.id.rv_trader_research, "field 'rvTraderResearch'", RecyclerView.class);
    target.rlEyeResearch = Utils.findRequiredViewAsType(source, R.id.rl_eye_research, "field 'rlEyeResearch'", RelativeLayout.class);
    // From here on, views are looked up only to receive listeners; the description names just the
    // method because no activity field takes them.
    view = Utils.findRequiredView(source, R.id.rl_trader_blue_return, "method 'onViewClicked'");
    // Without this field nothing would keep a reference to the view, and unbind could not detach
    // its listener.
    viewRlTraderBlueReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The star root container is tappable even though the star grade views bound earlier are not.
    view = Utils.findRequiredView(source, R.id.ll_trader_star_root, "method 'onViewClicked'");
    viewLlTraderStarRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Distinct from rl_blue_share and rl_blue_screenshot wired earlier; both pairs reach the same
    // handler and are told apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.rl_trader_blue_share, "method 'onViewClicked'");
    viewRlTraderBlueShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trader_blue_screenshot, "method 'onViewClicked'");
    viewRlTraderBlueScreenshot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The update container becomes clickable while the update image and text inside it were bound
    // earlier without listeners.
    view = Utils.findRequiredView(source, R.id.rl_trader_updata, "method 'onViewClicked'");
    viewRlTraderUpdata = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The survey "more" and "num" texts and the survey container each get their own listener, so
    // three different views can start the same survey-related click path.
    view = Utils.findRequiredView(source, R.id.tv_trader_field_survey_more, "method 'onViewClicked'");
    viewTvTraderFieldSurveyMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trader_field_survey_num, "method 'onViewClicked'");
    viewTvTraderFieldSurveyNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The icon background container is tappable, separate from the RoundImageView bound to the
    // activity earlier.
    view = Utils.findRequiredView(source, R.id.rl_trader_head_icon_bg, "method 'onViewClicked'");
    viewRlTraderHeadIconBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trader_field_survey, "method 'onViewClicked'");
    viewRlTraderFieldSurvey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view with id clickable is the last lookup; if it is missing, every listener installed
    // above stays attached and the activity fields already set remain filled, because construction
    // aborts without rollback.
    view = Utils.findRequiredView(source, R.id.clickable, "method 'onViewClicked'");
    viewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases this binding; meant to be called once, when the activity no longer needs its views.
   */
  @Override
  public void unbind() {
    // Copies the target to a local so the field can be cleared first while the remaining
    // statements still reach the activity.
    MergeTraderActivity target = this.target;
    // A second call finds target already null and throws, so unbind cannot silently run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later statement throws, the binding already
    // counts as released.
    this.target = null;

    // Every view field the constructor set on the activity is nulled in turn; the order has no
    // effect, and after this the activity no longer holds these views through these fields.
    target.tvTraderRegulator = null;
    target.v_21 = null;
    target.ivReview = null;
    target.rlTraderRateRoot = null;
    target.ivTraderRateLoading = null;
    target.tvTraderRateLevel = null;
    target.tvTraderRateLevelType = null;
    target.llTraderRateRoot = null;
    target.rlTraderRateLevel = null;
    target.rl_trader_baogao = null;
    target.rlTraderExposure = null;
    target.fbTrader = null;
    target.tvTraderTopName = null;
    target.tvTraderWhiteTopName = null;
    target.tvTraderHeadIconState = null;
    target.ivVideoIcon = null;
    target.ivVrIcon = null;
    target.tvTraderHeadName = null;
    target.tvTraderHeadLabel1 = null;
    target.tvTraderHeadLabel2 = null;
    target.tvTraderHeadLabel3 = null;
    target.tvTraderHeadLabel4 = null;
    target.llTraderHeadHalp = null;
    target.rlTraderHeadCnMore = null;
    target.tvTraderHeadCn = null;
    target.rlTraderHeadEnglishMore = null;
    target.tvTraderHeadEnglish = null;
    target.tvTraderGradeName = null;
    target.tvTraderGradeNum = null;
    target.tvTraderGradeNumC = null;
    target.wvTrader = null;
    target.tvTraderGradeLicense = null;
    target.tvTraderGradeTextBusiness = null;
    target.tvTraderGradeTextWebsite = null;
    target.rvTraderSupervise = null;
    target.rvTraderComplaint = null;
    target.rlTraderCorrection = null;
    target.rlTraderContact = null;
    target.ivTraderUpdata = null;
    target.tvTraderUpdata = null;
    target.rvTraderInformation = null;
    target.rvTraderAuthenticate = null;
    target.rvTraderRelation = null;
    target.rvTraderSuperviseInformation = null;
    target.rvTraderMaintain = null;
    target.rlTraderCreditReportHot = null;
    target.rlTraderComplaint = null;
    target.llTraderHeadLabel = null;
    target.v18 = null;
    target.rlTraderHeadCn = null;
    target.llTraderHeadEnglish = null;
    target.llTraderHeadCnBg = null;
    target.tvTraderGradeText1 = null;
    target.tvTraderGradeText2 = null;
    target.tvTraderGradeText3 = null;
    target.tvTraderSuperviseText = null;
    target.rlTraderSupervise = null;
    target.rlTraderComplaintBg = null;
    target.ivTraderCorrection = null;
    target.ivTraderContact = null;
    target.svTrader = null;
    target.ivTraderCollect = null;
    target.llTraderTab = null;
    target.ivTraderHeadIconBg = null;
    target.rlTraderBlueTop = null;
    target.rlBlueTop = null;
    target.rlBlueShare = null;
    target.rlBlueScreenshot = null;
    target.flNoData = null;
    target.rlTraderHeadStick = null;
    target.tvTraderSuperviseInformationText = null;
    target.tvTraderMaintainText = null;
    target.llTraderStarGrade = null;
    target.ivTraderLoading = null;
    target.rlTraderLoading = null;
    target.vScreen = null;
    target.tvBlueScreenTopState2 = null;
    target.tvWhiteScreenTopState = null;
    target.tvBlueScreenTopMore = null;
    target.tvTraderRiskBtn = null;
    target.rlTraderRiskBg = null;
    target.tvTraderSuperviseContent = null;
    target.rlTraderSuperviseInformationNoData = null;
    target.rvTraderWebsiteCn = null;
    target.rvTraderWebsiteEnglish = null;
    target.ivTraderHeadEnglishMore = null;
    target.ivTraderHeadCnMore = null;
    target.tglvTraderGrade = null;
    target.ivReloading = null;
    target.tvReloading = null;
    target.tvReloadingBtn = null;
    target.rlReloading = null;
    target.rlTraderHeadBg = null;
    target.ivAbsconded = null;
    target.rlStarGrade = null;
    target.vLine14 = null;
    target.tvTraderRiskCount2 = null;
    target.tvTraderRiskContent2 = null;
    target.tvTraderRiskTime2 = null;
    target.llTraderRiskNumTimeBg = null;
    target.vTradeLine = null;
    target.ivTraderSign = null;
    target.tvTraderRank = null;
    target.tvTraderRankBg = null;
    target.llTraderGuaranteeBg = null;
    target.tvTraderGuarantee = null;
    target.rlTraderGuaranteeBg = null;
    target.rvTraderGuarantee = null;
    target.vlTraderGuaranteeCentreLine = null;
    target.rlTraderGuaranteeCentreBg = null;
    target.tvTraderGuaranteeCentreBgTitle = null;
    target.tvTraderGuaranteeCentreBgDigest = null;
    target.tvTraderGuaranteeCentreBtn = null;
    target.llTraderTitleTab = null;
    target.vLine17 = null;
    target.llTraderNewsTab = null;
    target.v4 = null;
    target.rlTraderNews = null;
    target.rvTraderNews = null;
    target.llMessageBottom = null;
    target.v_line_26 = null;
    target.tv_baoguang = null;
    target.v_trader_news = null;
    target.ll_trader_baoguang_tab = null;
    target.rv_trader_exposure = null;
    target.tv_zixun = null;
    target.tvTraderCommonUse = null;
    target.ivWhiteTopIcon = null;
    target.ivBlueReturn = null;
    target.rvTraderReturnTop = null;
    target.ivTraderReturnTop = null;
    target.rrl_trader_return_top = null;
    target.rl_trader_kefu_float_menu_white = null;
    target.iv_trader_kefu_float_menu_white = null;
    target.tvTraderReturnNum = null;
    target.ivTraderBottomMenuKaihu = null;
    target.trader_select_menu_arraw = null;
    target.viewGroupKaihu = null;
    target.tvTraderBottomMenuKaihu = null;
    target.traderBottomMenuKaihu = null;
    target.rlWebsiteWaveBg = null;
    target.ivTraderNews = null;
    target.llInfBg = null;
    target.bvTraderFlagshipNews = null;
    target.rlTraderAdvertisingBg = null;
    target.tvTraderlagshipeadIcon = null;
    target.llTraderlagshipead = null;
    target.traderZhishuLayout = null;
    target.traderDiffLayout = null;
    target.traderYouhuiquanView = null;
    target.llTraderHeadFieldSurvey = null;
    target.ll_trader_head_one_to = null;
    target.tv_trader_head_field_survey = null;
    target.vLine16 = null;
    target.fsTrader = null;
    target.ll_yuqing = null;
    target.tv_day_num = null;
    target.tv_month_num = null;
    target.tv_quarter_num = null;
    target.tv_yuqing = null;
    target.iv_yuqing = null;
    target.rlTraderYuqing = null;
    target.rvTraderYuqing = null;
    target.rlEyeCloud = null;
    target.rvTraderCloud = null;
    target.rvTraderResearch = null;
    // Last activity field; the listener views below are handled separately because some of them
    // have no activity field at all.
    target.rlEyeResearch = null;

    // Each listener captures the activity through the final constructor parameter, so removing it
    // keeps the views from pointing back at the activity; these fields are non-null after a
    // completed constructor, which is what lets these calls run without checks.
    viewRlTraderRateRoot.setOnClickListener(null);
    // Dropping this class's own reference comes after the listener is removed, because the field
    // is the only way to reach the view at that point.
    viewRlTraderRateRoot = null;
    viewRlTraderBaogao.setOnClickListener(null);
    viewRlTraderBaogao = null;
    viewRlTraderExposure.setOnClickListener(null);
    viewRlTraderExposure = null;
    viewIvVideoIcon.setOnClickListener(null);
    viewIvVideoIcon = null;
    viewIvVrIcon.setOnClickListener(null);
    viewIvVrIcon = null;
    viewLlTraderHeadHalp.setOnClickListener(null);
    viewLlTraderHeadHalp = null;
    viewRlTraderHeadCnMore.setOnClickListener(null);
    viewRlTraderHeadCnMore = null;
    viewTvTraderHeadCn.setOnClickListener(null);
    viewTvTraderHeadCn = null;
    viewRlTraderHeadEnglishMore.setOnClickListener(null);
    viewRlTraderHeadEnglishMore = null;
    viewTvTraderHeadEnglish.setOnClickListener(null);
    viewTvTraderHeadEnglish = null;
    viewRlTraderCorrection.setOnClickListener(null);
    viewRlTraderCorrection = null;
    viewRlTraderContact.setOnClickListener(null);
    viewRlTraderContact = null;
    viewRlTraderCreditReportHot.setOnClickListener(null);
    viewRlTraderCreditReportHot = null;
    viewRlTraderComplaint.setOnClickListener(null);
    viewRlTraderComplaint = null;
    viewRlBlueTop.setOnClickListener(null);
    viewRlBlueTop = null;
    viewRlBlueShare.setOnClickListener(null);
    viewRlBlueShare = null;
    viewRlBlueScreenshot.setOnClickListener(null);
    viewRlBlueScreenshot = null;
    viewFlNoData.setOnClickListener(null);
    viewFlNoData = null;
    viewRlTraderRiskBg.setOnClickListener(null);
    viewRlTraderRiskBg = null;
    viewTglvTraderGrade.setOnClickListener(null);
    viewTglvTraderGrade = null;
    viewRlReloading.setOnClickListener(null);
    viewRlReloading = null;
    viewRlTraderGuaranteeCentreBg.setOnClickListener(null);
    viewRlTraderGuaranteeCentreBg = null;
    viewTvTraderGuaranteeCentreBtn.setOnClickListener(null);
    viewTvTraderGuaranteeCentreBtn = null;
    viewRlTraderReturnTop.setOnClickListener(null);
    viewRlTraderReturnTop = null;
    viewIvTraderReturnTop.setOnClickListener(null);
    viewIvTraderReturnTop = null;
    viewRlTraderKefuFloatMenuWhite.setOnClickListener(null);
    viewRlTraderKefuFloatMenuWhite = null;
    viewTraderZhishuLayout.setOnClickListener(null);
    viewTraderZhishuLayout = null;
    viewTraderDiffLayout.setOnClickListener(null);
    viewTraderDiffLayout = null;
    viewFsTrader.setOnClickListener(null);
    viewFsTrader = null;
    // These are the listener-only views; this is the single place their listeners are detached,
    // since the activity never kept them.
    viewRlTraderBlueReturn.setOnClickListener(null);
    viewRlTraderBlueReturn = null;
    viewLlTraderStarRoot.setOnClickListener(null);
    viewLlTraderStarRoot = null;
    viewRlTraderBlueShare.setOnClickListener(null);
    viewRlTraderBlueShare = null;
    viewRlTraderBlueScreenshot.setOnClickListener(null);
    viewRlTraderBlueScreenshot = null;
    viewRlTraderUpdata.setOnClickListener(null);
    viewRlTraderUpdata = null;
    viewTvTraderFieldSurveyMore.setOnClickListener(null);
    viewTvTraderFieldSurveyMore = null;
    viewTvTraderFieldSurveyNum.setOnClickListener(null);
    viewTvTraderFieldSurveyNum = null;
    viewRlTraderHeadIconBg.setOnClickListener(null);
    viewRlTraderHeadIconBg = null;
    viewRlTraderFieldSurvey.setOnClickListener(null);
    viewRlTraderFieldSurvey = null;
    // Last listener removed; after this the binding holds no views and no activity, and any new
    // binding needs a fresh instance.
    viewClickable.setOnClickListener(null);
    viewClickable = null;
  }
}
