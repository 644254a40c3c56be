/*
 * Fills the six view fields of a DealerAdapter.ViewHolder by id when ButterKnife.bind runs on it,
 * and sets them back to null on unbind.
 */
package com.vallatec.exposure.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyImageView;

public class DealerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DealerAdapter.ViewHolder target;

  public DealerAdapter$ViewHolder_ViewBinding(DealerAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found under source or the view has another
    // type, naming the quoted field in the message.
    target.bgIcon = Utils.findRequiredViewAsType(source, R.id.iv_regulator_item_bg_daili, "field 'bgIcon'", MyImageView.class);
    target.rankName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_rank_name, "field 'rankName'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'score'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_dealer_rank_industry, "field 'content'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.adapter_dealer_check, "field 'check'", ImageView.class);
    target.blackPro = Utils.findRequiredViewAsType(source, R.id.iv_dealer_rank_item_icon_pro, "field 'blackPro'", TextView.class);
  }

  @Override
  public void unbind() {
    DealerAdapter.ViewHolder target = this.target;
    // Unbinding works once only; a second call finds target already null and throws.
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
