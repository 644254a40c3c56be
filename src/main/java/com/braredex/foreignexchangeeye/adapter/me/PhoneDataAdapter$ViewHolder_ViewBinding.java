/*
 * Wires each view field of PhoneDataAdapter.ViewHolder to the child of the inflated row that has
 * the matching id, and clears the fields again on unbind. ButterKnife.bind(this, view), called in
 * the holder's constructor, finds this class by the holder's binary name plus _ViewBinding, so the
 * class name has to match that.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class PhoneDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhoneDataAdapter.ViewHolder target;

  public PhoneDataAdapter$ViewHolder_ViewBinding(PhoneDataAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has the id or the view has another type, so the row
    // layout must contain every id used here. The quoted field name appears in that error.
    target.tv_gongsi = Utils.findRequiredViewAsType(source, R.id.tv_gongsi, "field 'tv_gongsi'", TextView.class);
    target.tv_shenfen = Utils.findRequiredViewAsType(source, R.id.tv_shenfen, "field 'tv_shenfen'", TextView.class);
    target.tv_add_name = Utils.findRequiredViewAsType(source, R.id.tv_add_name, "field 'tv_add_name'", TextView.class);
    target.btn_add_haoyou = Utils.findRequiredViewAsType(source, R.id.btn_add_haoyou, "field 'btn_add_haoyou'", TextView.class);
    target.iv_imag = Utils.findRequiredViewAsType(source, R.id.iv_imag, "field 'iv_imag'", ImageView.class);
    target.iv_biaoshi = Utils.findRequiredViewAsType(source, R.id.iv_biaoshi, "field 'iv_biaoshi'", ImageView.class);
    target.rl_add_haoyou = Utils.findRequiredViewAsType(source, R.id.rl_add_haoyou, "field 'rl_add_haoyou'", RelativeLayout.class);
    target.iv_im_loading = Utils.findRequiredViewAsType(source, R.id.iv_im_loading, "field 'iv_im_loading'", ImageView.class);
    target.iv_isvip = Utils.findRequiredViewAsType(source, R.id.iv_isvip, "field 'iv_isvip'", ImageView.class);
    // view_1 is used only as a plain View, so no cast type is given.
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
  }

  @Override
  public void unbind() {
    PhoneDataAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_gongsi = null;
    target.tv_shenfen = null;
    target.tv_add_name = null;
    target.btn_add_haoyou = null;
    target.iv_imag = null;
    target.iv_biaoshi = null;
    target.rl_add_haoyou = null;
    target.iv_im_loading = null;
    target.iv_isvip = null;
    target.view_1 = null;
  }
}
