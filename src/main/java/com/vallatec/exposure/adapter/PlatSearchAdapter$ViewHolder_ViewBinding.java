/*
 * Binds the six view fields of a search-result row holder to views found by id in the row layout,
 * and clears them again on unbind. The constructor resolves every field at once. Unbind nulls the
 * binding's own target first, so a second call finds nothing to clear and throws.
 */
package com.vallatec.exposure.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyImageView;

public class PlatSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlatSearchAdapter.ViewHolder target;

  public PlatSearchAdapter$ViewHolder_ViewBinding(PlatSearchAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, and the
    // quoted field name appears in that error.
    target.bgIcon = Utils.findRequiredViewAsType(source, R.id.iv_regulator_item_bg_daili, "field 'bgIcon'", MyImageView.class);
    target.rankName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_rank_name, "field 'rankName'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'score'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_dealer_rank_industry, "field 'content'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.adapter_dealer_check, "field 'check'", ImageView.class);
    target.blackPro = Utils.findRequiredViewAsType(source, R.id.iv_dealer_rank_item_icon_pro, "field 'blackPro'", TextView.class);
  }

  @Override
  public void unbind() {
    PlatSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgIcon = null;
    target.rankName = null;
    target.score = null;
    target.content = null;
    target.check = null;
    target.blackPro = null;
  }
}
