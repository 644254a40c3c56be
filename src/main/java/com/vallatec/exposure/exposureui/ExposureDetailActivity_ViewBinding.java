/*
 * Connects the view fields of an ExposureDetailActivity to views in its layout through ButterKnife
 * and releases them again, implementing its Unbinder. The constructor resolves each id against a
 * root view. It uses findRequiredViewAsType where the field has a specific class and
 * findRequiredView where the field is a plain View. Both throw when the id is missing, and the
 * typed form also throws on a class mismatch. Results go directly into the activity's fields, so
 * its layout must already be in place. unbind() clears its own target first, then nulls every
 * bound field; a second call throws.
 */
package com.vallatec.exposure.exposureui;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallatec.exposure.applaudframe.SuperLikeLayout;
import com.vallatec.exposure.emotionmanager.widget.CommentKeyView;
import com.vallatec.exposure.framework.view.SwitchButton;
import com.vallatec.exposure.framework.view.ZhuiwenAppendInfoView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Keeps the activity from construction until unbind(); a null target marks this binding as already
 * released.
 */
public class ExposureDetailActivity_ViewBinding implements Unbinder {
  private ExposureDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the window's hierarchy can be
   * found, provided setContentView has already run.
   */
  public ExposureDetailActivity_ViewBinding(ExposureDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups happen one by one in source order, and the first failure aborts the constructor.
   * Earlier fields stay set on the activity and later ones stay unassigned. Nothing here catches
   * the exception, so it reaches whoever created the binding.
   */
  public ExposureDetailActivity_ViewBinding(ExposureDetailActivity target, View source) {
    this.target = target;

    // The description string is used only in the exception text, to name the field that failed.
    target.topNavTitle = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'topNavTitle'", TextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.top_viewSwitch, "field 'switchBtn'", SwitchButton.class);
    // rightImg and top_detail_share_iv are two separate ImageViews from different ids. Because
    // they share a type, binding either to the other's id would not fail here.
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.layout_top_right_iv, "field 'rightImg'", ImageView.class);
    target.top_detail_share_iv = Utils.findRequiredViewAsType(source, R.id.top_detail_share_iv, "field 'top_detail_share_iv'", ImageView.class);
    // hotItemIconIv is typed CircleImageView in this binding, so the view with this id in this
    // activity's layout has to be a CircleImageView or a subclass.
    target.hotItemIconIv = Utils.findRequiredViewAsType(source, R.id.hot_item_icon_iv, "field 'hotItemIconIv'", CircleImageView.class);
    // userLayout comes from id detail_user_layout1. The next field, detail_user_layout, is a
    // different view from id detail_user_layout, bound as a plain View with no cast.
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.detail_user_layout1, "field 'userLayout'", LinearLayout.class);
    target.detail_user_layout = Utils.findRequiredView(source, R.id.detail_user_layout, "field 'detail_user_layout'");
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.detail_share_iv, "field 'shareIv'", ImageView.class);
    target.hotItemNameTv = Utils.findRequiredViewAsType(source, R.id.hot_item_name_tv, "field 'hotItemNameTv'", TextView.class);
    target.hotItemCompanyTv = Utils.findRequiredViewAsType(source, R.id.hot_item_company_tv, "field 'hotItemCompanyTv'", TextView.class);
    target.hotItemVipIv = Utils.findRequiredViewAsType(source, R.id.hot_item_vip_iv, "field 'hotItemVipIv'", ImageView.class);
    target.hotItemSafeIv = Utils.findRequiredViewAsType(source, R.id.hot_item_safe_iv, "field 'hotItemSafeIv'", ImageView.class);
    target.hotItemTitleTv = Utils.findRequiredViewAsType(source, R.id.hot_item_title_tv, "field 'hotItemTitleTv'", TextView.class);
    target.hotItemContentTv = Utils.findRequiredViewAsType(source, R.id.hot_item_content_tv, "field 'hotItemContentTv'", TextView.class);
    target.hotItemTranslateTv = Utils.findRequiredViewAsType(source, R.id.hot_item_translate_tv, "field 'hotItemTranslateTv'", TextView.class);
    target.hotItemLineLayout = Utils.findRequiredViewAsType(source, R.id.hot_item_line_layout, "field 'hotItemLineLayout'", LinearLayout.class);
    target.hotItemTitleEnTv = Utils.findRequiredViewAsType(source, R.id.hot_item_title_en_tv, "field 'hotItemTitleEnTv'", TextView.class);
    target.hotItemContentEnTv = Utils.findRequiredViewAsType(source, R.id.hot_item_content_en_tv, "field 'hotItemContentEnTv'", TextView.class);
    target.moreTransLayout = Utils.findRequiredViewAsType(source, R.id.expsoure_transcontent_more_layout, "field 'moreTransLayout'", LinearLayout.class);
    target.photoRv = Utils.findRequiredViewAsType(source, R.id.exposure_detail_photo_rv, "field 'photoRv'", RecyclerView.class);
    target.deIv = Utils.findRequiredViewAsType(source, R.id.exposure_detail_iv_de, "field 'deIv'", ImageView.class);
    target.toReport = Utils.findRequiredViewAsType(source, R.id.to_report, "field 'toReport'", TextView.class);
    target.detailCountryIv = Utils.findRequiredViewAsType(source, R.id.detail_country_iv, "field 'detailCountryIv'", ImageView.class);
    target.detailCountryTv = Utils.findRequiredViewAsType(source, R.id.detail_country_tv, "field 'detailCountryTv'", TextView.class);
    target.detailIpTv = Utils.findRequiredViewAsType(source, R.id.detail_ip_tv, "field 'detailIpTv'", TextView.class);
    target.detailTimeTv = Utils.findRequiredViewAsType(source, R.id.detail_time_tv, "field 'detailTimeTv'", TextView.class);
    // bgDaili must be a MyImageView or subclass, not just any ImageView, because the cast targets
    // that class.
    target.bgDaili = Utils.findRequiredViewAsType(source, R.id.iv_regulator_item_bg_daili, "field 'bgDaili'", MyImageView.class);
    target.rankName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_rank_name, "field 'rankName'", TextView.class);
    // scoreTv and contentTv come from ids tv_value and tv_dealer_rank_industry. The lookup goes by
    // the id, not by the field name.
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'scoreTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_dealer_rank_industry, "field 'contentTv'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.guanlian_text = Utils.findRequiredViewAsType(source, R.id.guanlian_text, "field 'guanlian_text'", TextView.class);
    target.detailFabulousIv = Utils.findRequiredViewAsType(source, R.id.detail_fabulous_iv, "field 'detailFabulousIv'", ImageView.class);
    target.detailFabulousNumTv = Utils.findRequiredViewAsType(source, R.id.detail_fabulous_num_tv, "field 'detailFabulousNumTv'", TextView.class);
    target.fabulousLayout = Utils.findRequiredViewAsType(source, R.id.detail_fabulous_layout, "field 'fabulousLayout'", LinearLayout.class);
    target.recyclerview_ask_answer = Utils.findRequiredViewAsType(source, R.id.recyclerview_ask_answer, "field 'recyclerview_ask_answer'", RecyclerView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.exposure_detail_comment_layout, "field 'commentLayout'", LinearLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // menu_more_bucong_ziliao, group_more_bucong_ziliao and body_line use findRequiredView, which
    // only checks that the view exists, so any View subclass satisfies them. Code that needs a
    // specific type must cast the field itself.
    target.menu_more_bucong_ziliao = Utils.findRequiredView(source, R.id.menu_more_bucong_ziliao, "field 'menu_more_bucong_ziliao'");
    target.iv_more_bucong_ziliao = Utils.findRequiredViewAsType(source, R.id.iv_more_bucong_ziliao, "field 'iv_more_bucong_ziliao'", ImageView.class);
    target.group_more_bucong_ziliao = Utils.findRequiredView(source, R.id.group_more_bucong_ziliao, "field 'group_more_bucong_ziliao'");
    target.body_line = Utils.findRequiredView(source, R.id.body_line, "field 'body_line'");
    // lvChat is the NestedScrollView, and detail_all_layout comes from id detail_all_layout_body.
    target.lvChat = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'lvChat'", NestedScrollView.class);
    target.detail_all_layout = Utils.findRequiredViewAsType(source, R.id.detail_all_layout_body, "field 'detail_all_layout'", LinearLayout.class);
    // ekBar is bound to the view with id test_simple_commom_view, which must be a CommentKeyView.
    target.ekBar = Utils.findRequiredViewAsType(source, R.id.test_simple_commom_view, "field 'ekBar'", CommentKeyView.class);
    target.allSolveLayout = Utils.findRequiredViewAsType(source, R.id.body_solve_all_layout, "field 'allSolveLayout'", LinearLayout.class);
    target.allNoSloveLayout = Utils.findRequiredViewAsType(source, R.id.body_no_solve_all_layout, "field 'allNoSloveLayout'", LinearLayout.class);
    target.solveTv = Utils.findRequiredViewAsType(source, R.id.have_solve_tv, "field 'solveTv'", TextView.class);
    target.solveContentTv = Utils.findRequiredViewAsType(source, R.id.activity_exposure_have_solve_tv, "field 'solveContentTv'", TextView.class);
    // hotItemNoMoneyBtn is typed LinearLayout, so only LinearLayout, ViewGroup and View methods
    // are available through this field.
    target.hotItemNoMoneyBtn = Utils.findRequiredViewAsType(source, R.id.hot_no_money_btn, "field 'hotItemNoMoneyBtn'", LinearLayout.class);
    // blackPro is cast to TextView even though its id name contains icon; the layout view must be
    // a TextView for binding to succeed.
    target.blackPro = Utils.findRequiredViewAsType(source, R.id.iv_dealer_rank_item_icon_pro, "field 'blackPro'", TextView.class);
    target.re_load_layout = Utils.findRequiredViewAsType(source, R.id.re_load_layout, "field 're_load_layout'", LinearLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_reloading_bg, "field 'relativeLayout'", RelativeLayout.class);
    target.commentAll = Utils.findRequiredViewAsType(source, R.id.exposure_comment_all, "field 'commentAll'", LinearLayout.class);
    target.tagIv = Utils.findRequiredViewAsType(source, R.id.exposure_detail_tag_iv, "field 'tagIv'", ImageView.class);
    target.superLikeLayout = Utils.findRequiredViewAsType(source, R.id.exposure_super_layout, "field 'superLikeLayout'", SuperLikeLayout.class);
    target.topSalveLayout = Utils.findRequiredViewAsType(source, R.id.exposure_top_salve_layout, "field 'topSalveLayout'", LinearLayout.class);
    target.feedBackTv = Utils.findRequiredViewAsType(source, R.id.exposure_top_feedback_tv, "field 'feedBackTv'", TextView.class);
    // rlTraderLoading and longRlLoading are two distinct RelativeLayouts, from exposure_rl_loading
    // and rl_loading respectively. ivTraderLoading comes from id iv_loading.
    target.rlTraderLoading = Utils.findRequiredViewAsType(source, R.id.exposure_rl_loading, "field 'rlTraderLoading'", RelativeLayout.class);
    target.longRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'longRlLoading'", RelativeLayout.class);
    target.ivTraderLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivTraderLoading'", ImageView.class);
    // group_menu_continue_ask, group_menu_finish_continue_ask, menu_order_comment,
    // group_stop_continue_ask and detail_ask_answer_stop are found as plain Views, without a type
    // check.
    target.group_menu_continue_ask = Utils.findRequiredView(source, R.id.group_menu_continue_ask, "field 'group_menu_continue_ask'");
    target.group_menu_finish_continue_ask = Utils.findRequiredView(source, R.id.group_menu_finish_continue_ask, "field 'group_menu_finish_continue_ask'");
    // zhuiwen_append_info_view must be a ZhuiwenAppendInfoView, or the typed lookup throws.
    target.zhuiwen_append_info_view = Utils.findRequiredViewAsType(source, R.id.zhuiwen_append_info_view, "field 'zhuiwen_append_info_view'", ZhuiwenAppendInfoView.class);
    target.iv_order_comment = Utils.findRequiredViewAsType(source, R.id.iv_order_comment, "field 'iv_order_comment'", ImageView.class);
    target.tv_order_comment = Utils.findRequiredViewAsType(source, R.id.tv_order_comment, "field 'tv_order_comment'", TextView.class);
    target.menu_order_comment = Utils.findRequiredView(source, R.id.menu_order_comment, "field 'menu_order_comment'");
    target.group_stop_continue_ask = Utils.findRequiredView(source, R.id.group_stop_continue_ask, "field 'group_stop_continue_ask'");
    target.tv_continue_ask_answer_stop_reason = Utils.findRequiredViewAsType(source, R.id.tv_continue_ask_answer_stop_reason, "field 'tv_continue_ask_answer_stop_reason'", TextView.class);
    target.detail_ask_answer_stop = Utils.findRequiredView(source, R.id.detail_ask_answer_stop, "field 'detail_ask_answer_stop'");
    target.exposure_top_ask_answer_suoe_layout = Utils.findRequiredViewAsType(source, R.id.exposure_top_ask_answer_suoe_layout, "field 'exposure_top_ask_answer_suoe_layout'", LinearLayout.class);
    target.exposure_top_ask_answer_suo_tv = Utils.findRequiredViewAsType(source, R.id.exposure_top_ask_answer_suo_tv, "field 'exposure_top_ask_answer_suo_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the nulling below after this.target has been
    // cleared.
    ExposureDetailActivity target = this.target;
    // A binding can be released once; a repeated call throws because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here in the same order, so the activity no
    // longer references views after unbind. Adding a bound field means adding its null assignment
    // here as well.
    target.topNavTitle = null;
    target.switchBtn = null;
    target.rightImg = null;
    target.top_detail_share_iv = null;
    target.hotItemIconIv = null;
    target.userLayout = null;
    target.detail_user_layout = null;
    target.shareIv = null;
    target.hotItemNameTv = null;
    target.hotItemCompanyTv = null;
    target.hotItemVipIv = null;
    target.hotItemSafeIv = null;
    target.hotItemTitleTv = null;
    target.hotItemContentTv = null;
    target.hotItemTranslateTv = null;
    target.hotItemLineLayout = null;
    target.hotItemTitleEnTv = null;
    target.hotItemContentEnTv = null;
    target.moreTransLayout = null;
    target.photoRv = null;
    target.deIv = null;
    target.toReport = null;
    target.detailCountryIv = null;
    target.detailCountryTv = null;
    target.detailIpTv = null;
    target.detailTimeTv = null;
    target.bgDaili = null;
    target.rankName = null;
    target.scoreTv = null;
    target.contentTv = null;
    target.rlBg = null;
    target.guanlian_text = null;
    target.detailFabulousIv = null;
    target.detailFabulousNumTv = null;
    target.fabulousLayout = null;
    target.recyclerview_ask_answer = null;
    target.commentLayout = null;
    target.smartRefresh = null;
    target.menu_more_bucong_ziliao = null;
    target.iv_more_bucong_ziliao = null;
    target.group_more_bucong_ziliao = null;
    target.body_line = null;
    target.lvChat = null;
    target.detail_all_layout = null;
    target.ekBar = null;
    target.allSolveLayout = null;
    target.allNoSloveLayout = null;
    target.solveTv = null;
    target.solveContentTv = null;
    target.hotItemNoMoneyBtn = null;
    target.blackPro = null;
    target.re_load_layout = null;
    target.relativeLayout = null;
    target.commentAll = null;
    target.tagIv = null;
    target.superLikeLayout = null;
    target.topSalveLayout = null;
    target.feedBackTv = null;
    target.rlTraderLoading = null;
    target.longRlLoading = null;
    target.ivTraderLoading = null;
    // Plain-View fields are cleared the same way as typed ones.
    target.group_menu_continue_ask = null;
    target.group_menu_finish_continue_ask = null;
    target.zhuiwen_append_info_view = null;
    target.iv_order_comment = null;
    target.tv_order_comment = null;
    target.menu_order_comment = null;
    target.group_stop_continue_ask = null;
    target.tv_continue_ask_answer_stop_reason = null;
    target.detail_ask_answer_stop = null;
    target.exposure_top_ask_answer_suoe_layout = null;
    target.exposure_top_ask_answer_suo_tv = null;
  }
}
