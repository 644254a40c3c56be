/*
 * Binds the row views of an ExposureContinueAskAnswerAdapter.ViewHolder to their layout ids, and
 * later releases them. The constructor looks up each id in the inflated row and writes the view
 * into the matching holder field. unbind sets those same fields back to null. Call unbind no more
 * than once for each binding.
 */
package com.vallatec.exposure.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.widget.ReadMoreTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ExposureContinueAskAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; a null value means the bindings have already been
   * cleared.
   */
  private ExposureContinueAskAnswerAdapter.ViewHolder target;

  public ExposureContinueAskAnswerAdapter$ViewHolder_ViewBinding(
      ExposureContinueAskAnswerAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or when the view is not of
    // the given class. The quoted field name is used in that error message.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", LinearLayout.class);
    target.hotItemIconIv = Utils.findRequiredViewAsType(source, R.id.hot_item_icon_iv, "field 'hotItemIconIv'", RoundedImageView.class);
    target.hotItemNameTv = Utils.findRequiredViewAsType(source, R.id.hot_item_name_tv, "field 'hotItemNameTv'", TextView.class);
    target.hotItemCompanyTv = Utils.findRequiredViewAsType(source, R.id.hot_item_company_tv, "field 'hotItemCompanyTv'", TextView.class);
    target.hotItemTimeTv = Utils.findRequiredViewAsType(source, R.id.hot_item_time_tv, "field 'hotItemTimeTv'", TextView.class);
    target.contentItemTitleTv = Utils.findRequiredViewAsType(source, R.id.content_item_title_tv, "field 'contentItemTitleTv'", ReadMoreTextView.class);
    target.photoRv = Utils.findRequiredViewAsType(source, R.id.adapter_comment_photo_rv, "field 'photoRv'", RecyclerView.class);
    // The more menu is bound as a plain View, so no class check is applied to it.
    target.more_ask_answer_content_menu = Utils.findRequiredView(source, R.id.more_ask_answer_content_menu, "field 'more_ask_answer_content_menu'");
    target.iv_text_expand_menu = Utils.findRequiredViewAsType(source, R.id.iv_text_expand_menu, "field 'iv_text_expand_menu'", ImageView.class);
    target.tv_text_expand_menu = Utils.findRequiredViewAsType(source, R.id.tv_text_expand_menu, "field 'tv_text_expand_menu'", TextView.class);
  }

  @Override
  public void unbind() {
    ExposureContinueAskAnswerAdapter.ViewHolder target = this.target;
    // A second unbind throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is detached before its fields are nulled, so any later unbind call reaches the
    // throw above.
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so the holder keeps no
    // references to views.
    target.itemView = null;
    target.hotItemIconIv = null;
    target.hotItemNameTv = null;
    target.hotItemCompanyTv = null;
    target.hotItemTimeTv = null;
    target.contentItemTitleTv = null;
    target.photoRv = null;
    target.more_ask_answer_content_menu = null;
    target.iv_text_expand_menu = null;
    target.tv_text_expand_menu = null;
  }
}
