/*
 * Connects each view field of a CommentDetailActivity to a view in its layout and later breaks
 * those links, implementing ButterKnife's Unbinder. The constructor looks up every view by
 * resource id through ButterKnife's Utils and writes each result straight into the activity's
 * fields. Utils throws if an id is absent or if the view found is not of the requested class.
 * Because of this, the activity's content view must already be set when binding runs. unbind()
 * then nulls the same fields, and each binding object allows it only once.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallatec.exposure.applaudframe.SuperLikeLayout;
import com.vallatec.exposure.emotionmanager.widget.CommentKeyView;
import com.vallatec.exposure.framework.view.SwitchButton;

/**
 * Holds the activity only from construction until unbind(); the target reference also serves as
 * the flag that marks the binding as already released.
 */
public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity target;

  /**
   * Binds against the window's decor view, so the lookups search the whole window hierarchy,
   * including content set by setContentView. Calling this before the content view exists makes the
   * first required lookup throw.
   */
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view. Lookups run in source order and stop at the first missing or mistyped
   * view, so fields assigned before it stay set and the rest stay unassigned.
   */
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    this.target = target;

    // The string argument only names the field in the exception message. The class argument makes
    // Utils cast the found view and fail, naming this field, if the layout holds a different view
    // type.
    target.topNavTitle = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'topNavTitle'", TextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.top_viewSwitch, "field 'switchBtn'", SwitchButton.class);
    // hotItemIconIv is typed RoundedImageView here, so the view with this id must be that class or
    // a subclass.
    target.hotItemIconIv = Utils.findRequiredViewAsType(source, R.id.hot_item_icon_iv, "field 'hotItemIconIv'", RoundedImageView.class);
    target.hotItemNameTv = Utils.findRequiredViewAsType(source, R.id.hot_item_name_tv, "field 'hotItemNameTv'", TextView.class);
    target.hotItemCompanyTv = Utils.findRequiredViewAsType(source, R.id.hot_item_company_tv, "field 'hotItemCompanyTv'", TextView.class);
    target.hotItemVipIv = Utils.findRequiredViewAsType(source, R.id.hot_item_vip_iv, "field 'hotItemVipIv'", ImageView.class);
    target.hotItemSafeIv = Utils.findRequiredViewAsType(source, R.id.hot_item_safe_iv, "field 'hotItemSafeIv'", ImageView.class);
    target.commetnItemCountryIv = Utils.findRequiredViewAsType(source, R.id.commetn_item_country_iv, "field 'commetnItemCountryIv'", ImageView.class);
    target.hotItemTimeTv = Utils.findRequiredViewAsType(source, R.id.hot_item_time_tv, "field 'hotItemTimeTv'", TextView.class);
    target.hotItemFromTv = Utils.findRequiredViewAsType(source, R.id.hot_item_from_tv, "field 'hotItemFromTv'", TextView.class);
    target.commentItemJubaoIv = Utils.findRequiredViewAsType(source, R.id.comment_item_jubao_iv, "field 'commentItemJubaoIv'", ImageView.class);
    target.commentItemThumbIv = Utils.findRequiredViewAsType(source, R.id.comment_item_thumb_iv, "field 'commentItemThumbIv'", ImageView.class);
    target.commentItemThumbTv = Utils.findRequiredViewAsType(source, R.id.comment_item_thumb_tv, "field 'commentItemThumbTv'", TextView.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
    target.contentItemTitleTv = Utils.findRequiredViewAsType(source, R.id.content_item_title_tv, "field 'contentItemTitleTv'", TextView.class);
    target.hotItemTranslateTv = Utils.findRequiredViewAsType(source, R.id.hot_item_translate_tv, "field 'hotItemTranslateTv'", TextView.class);
    target.hotItemLineLayout = Utils.findRequiredViewAsType(source, R.id.hot_item_line_layout, "field 'hotItemLineLayout'", LinearLayout.class);
    target.commentItemTitleEnTv = Utils.findRequiredViewAsType(source, R.id.comment_item_title_en_tv, "field 'commentItemTitleEnTv'", TextView.class);
    // photoRv and recyclerview are two separate RecyclerViews found by different ids. Because both
    // share a type, mixing up their ids would only show as wrong content, never as an exception.
    target.photoRv = Utils.findRequiredViewAsType(source, R.id.comment_detail_photo_rv, "field 'photoRv'", RecyclerView.class);
    target.detailFabulousIv = Utils.findRequiredViewAsType(source, R.id.detail_fabulous_iv, "field 'detailFabulousIv'", ImageView.class);
    target.detailFabulousNumTv = Utils.findRequiredViewAsType(source, R.id.detail_fabulous_num_tv, "field 'detailFabulousNumTv'", TextView.class);
    target.detailFabulousLayout = Utils.findRequiredViewAsType(source, R.id.detail_fabulous_layout, "field 'detailFabulousLayout'", LinearLayout.class);
    target.exposureDetailCommentLayout = Utils.findRequiredViewAsType(source, R.id.exposure_detail_comment_layout, "field 'exposureDetailCommentLayout'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.lvChat = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'lvChat'", NestedScrollView.class);
    // ekBar takes the view whose id is test_simple_commom_view, and that view must be a
    // CommentKeyView.
    target.ekBar = Utils.findRequiredViewAsType(source, R.id.test_simple_commom_view, "field 'ekBar'", CommentKeyView.class);
    target.re_load_layout = Utils.findRequiredViewAsType(source, R.id.re_load_layout, "field 're_load_layout'", LinearLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_reloading_bg, "field 'relativeLayout'", RelativeLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.superLikeLayout = Utils.findRequiredViewAsType(source, R.id.exposure_super_layout, "field 'superLikeLayout'", SuperLikeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local before clearing this.target lets the method null the activity's
    // fields after the binding has already dropped its own reference.
    CommentDetailActivity target = this.target;
    // A second unbind() on the same binding finds target null and throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled here in the same order, so the activity stops
    // holding views after unbind. A field added to the constructor needs a matching line here.
    target.topNavTitle = null;
    target.switchBtn = null;
    target.hotItemIconIv = null;
    target.hotItemNameTv = null;
    target.hotItemCompanyTv = null;
    target.hotItemVipIv = null;
    target.hotItemSafeIv = null;
    target.commetnItemCountryIv = null;
    target.hotItemTimeTv = null;
    target.hotItemFromTv = null;
    target.commentItemJubaoIv = null;
    target.commentItemThumbIv = null;
    target.commentItemThumbTv = null;
    target.userLayout = null;
    target.contentItemTitleTv = null;
    target.hotItemTranslateTv = null;
    target.hotItemLineLayout = null;
    target.commentItemTitleEnTv = null;
    target.photoRv = null;
    target.detailFabulousIv = null;
    target.detailFabulousNumTv = null;
    target.detailFabulousLayout = null;
    target.exposureDetailCommentLayout = null;
    target.recyclerview = null;
    target.lvChat = null;
    target.ekBar = null;
    target.re_load_layout = null;
    target.relativeLayout = null;
    target.smartRefresh = null;
    target.superLikeLayout = null;
  }
}
