/*
 * Connects each view field of the comment row's ViewHolder to its view in the inflated row, and
 * later disconnects them. The constructor looks up twenty ids in the source view through Butter
 * Knife's Utils.findRequiredViewAsType and assigns the results straight into the holder's fields.
 * unbind reverses this by nulling the same fields. unbind can run only once per binding.
 */
package com.vallatec.exposure.adapter;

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

public class ExposureCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; a null here marks the binding as already cleared.
   */
  private ExposureCommentAdapter.ViewHolder target;

  public ExposureCommentAdapter$ViewHolder_ViewBinding(ExposureCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at once if the row layout lacks the id or the view is not of the
    // requested class; the quoted field text goes into that exception's message.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", LinearLayout.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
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
    target.contentItemTitleTv = Utils.findRequiredViewAsType(source, R.id.content_item_title_tv, "field 'contentItemTitleTv'", TextView.class);
    target.commentItemTitleEnTv = Utils.findRequiredViewAsType(source, R.id.comment_item_title_en_tv, "field 'commentItemTitleEnTv'", TextView.class);
    target.hotItemTranslateTv = Utils.findRequiredViewAsType(source, R.id.hot_item_translate_tv, "field 'hotItemTranslateTv'", TextView.class);
    target.hotItemLineLayout = Utils.findRequiredViewAsType(source, R.id.hot_item_line_layout, "field 'hotItemLineLayout'", LinearLayout.class);
    // The id name and the field name differ here, so renaming the id in the layout means changing
    // this lookup and the holder's @BindView together.
    target.photoRv = Utils.findRequiredViewAsType(source, R.id.adapter_comment_photo_rv, "field 'photoRv'", RecyclerView.class);
    target.commentItemAllReply = Utils.findRequiredViewAsType(source, R.id.comment_item_all_reply, "field 'commentItemAllReply'", TextView.class);
    target.commentItemToReply = Utils.findRequiredViewAsType(source, R.id.comment_item_to_reply, "field 'commentItemToReply'", TextView.class);
  }

  @Override
  public void unbind() {
    ExposureCommentAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding fails here rather than silently nulling fields of a
    // holder it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the check above catches any later
    // call even if clearing the fields is cut short.
    this.target = null;

    target.itemView = null;
    target.userLayout = null;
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
    target.contentItemTitleTv = null;
    target.commentItemTitleEnTv = null;
    target.hotItemTranslateTv = null;
    target.hotItemLineLayout = null;
    target.photoRv = null;
    target.commentItemAllReply = null;
    target.commentItemToReply = null;
  }
}
