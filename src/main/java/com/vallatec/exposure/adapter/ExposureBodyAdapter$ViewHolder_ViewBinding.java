/*
 * Wires each view field of ExposureBodyAdapter.ViewHolder to its child in an inflated list item,
 * and later clears them. ButterKnife.bind, called from the ViewHolder constructor, finds this
 * class by its name and runs its constructor with the holder and the row's root view. That
 * constructor looks up every id under the root and casts it to the field's declared type. unbind
 * reverses this by nulling the same fields and dropping its own reference to the holder, and it
 * can succeed only once.
 */
package com.vallatec.exposure.adapter;

import android.support.annotation.UiThread;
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
import com.vallatec.exposure.framework.view.EllipsizeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The holder's fields have no access modifier, so this class, in the same package, assigns them
 * directly.
 */
public class ExposureBodyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private ExposureBodyAdapter.ViewHolder target;

  /**
   * Runs on the main thread because it touches views. Each lookup searches the subtree under
   * source for the id and throws at once if the view is missing or has another type. So a layout
   * edit that drops or retypes one of these ids breaks holder creation, rather than failing later
   * during a bind.
   */
  @UiThread
  public ExposureBodyAdapter$ViewHolder_ViewBinding(ExposureBodyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted description is used only to name the field in the exception text when the lookup
    // fails.
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
    target.hotItemIconIv = Utils.findRequiredViewAsType(source, R.id.hot_item_icon_iv, "field 'hotItemIconIv'", CircleImageView.class);
    target.hotItemNameTv = Utils.findRequiredViewAsType(source, R.id.hot_item_name_tv, "field 'hotItemNameTv'", TextView.class);
    target.hotItemCompanyTv = Utils.findRequiredViewAsType(source, R.id.hot_item_company_tv, "field 'hotItemCompanyTv'", TextView.class);
    target.hotItemVipIv = Utils.findRequiredViewAsType(source, R.id.hot_item_vip_iv, "field 'hotItemVipIv'", ImageView.class);
    target.hotItemSafeIv = Utils.findRequiredViewAsType(source, R.id.hot_item_safe_iv, "field 'hotItemSafeIv'", ImageView.class);
    target.hotItemTimeTv = Utils.findRequiredViewAsType(source, R.id.hot_item_time_tv, "field 'hotItemTimeTv'", TextView.class);
    target.hotItemFromTv = Utils.findRequiredViewAsType(source, R.id.hot_item_from_tv, "field 'hotItemFromTv'", TextView.class);
    target.countryIv = Utils.findRequiredViewAsType(source, R.id.item_country_iv, "field 'countryIv'", ImageView.class);
    target.hotItemTitleTv = Utils.findRequiredViewAsType(source, R.id.hot_item_title_tv, "field 'hotItemTitleTv'", TextView.class);
    // The content view is cast to EllipsizeTextView, so the layout must use that class for this
    // id.
    target.hotItemContentTv = Utils.findRequiredViewAsType(source, R.id.hot_item_content_tv, "field 'hotItemContentTv'", EllipsizeTextView.class);
    target.hotItemTranslateTv = Utils.findRequiredViewAsType(source, R.id.hot_item_translate_tv, "field 'hotItemTranslateTv'", TextView.class);
    target.hotItemLineLayout = Utils.findRequiredViewAsType(source, R.id.hot_item_line_layout, "field 'hotItemLineLayout'", LinearLayout.class);
    target.hotItemTitleEnTv = Utils.findRequiredViewAsType(source, R.id.hot_item_title_en_tv, "field 'hotItemTitleEnTv'", TextView.class);
    target.hotItemContentEnTv = Utils.findRequiredViewAsType(source, R.id.hot_item_content_en_tv, "field 'hotItemContentEnTv'", TextView.class);
    target.photoRv = Utils.findRequiredViewAsType(source, R.id.adapter_body_photo_rv, "field 'photoRv'", RecyclerView.class);
    target.hotItemNoMoneyBtn = Utils.findRequiredViewAsType(source, R.id.hot_item_no_money_btn, "field 'hotItemNoMoneyBtn'", LinearLayout.class);
    target.styleIv = Utils.findRequiredViewAsType(source, R.id.hot_item_bar_style_iv, "field 'styleIv'", ImageView.class);
    target.hotItemBarStyleBtn = Utils.findRequiredViewAsType(source, R.id.hot_item_bar_style_btn, "field 'hotItemBarStyleBtn'", TextView.class);
    target.hotItemShareIv = Utils.findRequiredViewAsType(source, R.id.hot_item_share_iv, "field 'hotItemShareIv'", ImageView.class);
    target.hotItemShareTv = Utils.findRequiredViewAsType(source, R.id.hot_item_share_tv, "field 'hotItemShareTv'", TextView.class);
    target.hotItemMessageIv = Utils.findRequiredViewAsType(source, R.id.hot_item_message_iv, "field 'hotItemMessageIv'", ImageView.class);
    target.hotItemMessageTv = Utils.findRequiredViewAsType(source, R.id.hot_item_message_tv, "field 'hotItemMessageTv'", TextView.class);
    target.hotItemThumbIv = Utils.findRequiredViewAsType(source, R.id.hot_item_thumb_iv, "field 'hotItemThumbIv'", ImageView.class);
    target.hotItemThumbTv = Utils.findRequiredViewAsType(source, R.id.hot_item_thumb_tv, "field 'hotItemThumbTv'", TextView.class);
    target.hotItemLookIv = Utils.findRequiredViewAsType(source, R.id.hot_item_look_iv, "field 'hotItemLookIv'", ImageView.class);
    target.hotItemLookTv = Utils.findRequiredViewAsType(source, R.id.hot_item_look_tv, "field 'hotItemLookTv'", TextView.class);
    target.hot_item_share_layout = Utils.findRequiredViewAsType(source, R.id.hot_item_share_layout, "field 'hot_item_share_layout'", LinearLayout.class);
    target.hot_item_message_layout = Utils.findRequiredViewAsType(source, R.id.hot_item_message_layout, "field 'hot_item_message_layout'", LinearLayout.class);
    target.hot_item_thumb_layout = Utils.findRequiredViewAsType(source, R.id.hot_item_thumb_layout, "field 'hot_item_thumb_layout'", LinearLayout.class);
    target.hot_item_look_layout = Utils.findRequiredViewAsType(source, R.id.hot_item_look_layout, "field 'hot_item_look_layout'", LinearLayout.class);
    // oneImg must be a MyImageView because the adapter calls its setBorder method.
    target.oneImg = Utils.findRequiredViewAsType(source, R.id.one_img, "field 'oneImg'", MyImageView.class);
  }

  /**
   * Nulls every field set in the constructor, in the same order, so the holder no longer
   * references the row's views.
   */
  @Override
  public void unbind() {
    ExposureBodyAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released while the local copy is still
    // used to null them.
    this.target = null;

    target.userLayout = null;
    target.hotItemIconIv = null;
    target.hotItemNameTv = null;
    target.hotItemCompanyTv = null;
    target.hotItemVipIv = null;
    target.hotItemSafeIv = null;
    target.hotItemTimeTv = null;
    target.hotItemFromTv = null;
    target.countryIv = null;
    target.hotItemTitleTv = null;
    target.hotItemContentTv = null;
    target.hotItemTranslateTv = null;
    target.hotItemLineLayout = null;
    target.hotItemTitleEnTv = null;
    target.hotItemContentEnTv = null;
    target.photoRv = null;
    target.hotItemNoMoneyBtn = null;
    target.styleIv = null;
    target.hotItemBarStyleBtn = null;
    target.hotItemShareIv = null;
    target.hotItemShareTv = null;
    target.hotItemMessageIv = null;
    target.hotItemMessageTv = null;
    target.hotItemThumbIv = null;
    target.hotItemThumbTv = null;
    target.hotItemLookIv = null;
    target.hotItemLookTv = null;
    target.hot_item_share_layout = null;
    target.hot_item_message_layout = null;
    target.hot_item_thumb_layout = null;
    target.hot_item_look_layout = null;
    target.oneImg = null;
  }
}
