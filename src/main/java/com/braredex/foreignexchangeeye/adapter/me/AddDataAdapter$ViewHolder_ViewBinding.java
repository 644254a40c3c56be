/*
 * Wires each row view of AddDataAdapter.ViewHolder to its layout id, then later releases those
 * references. The constructor finds every id under the given root view and stores the view in the
 * matching holder field. unbind clears those fields and the stored target, and it can succeed only
 * once for each binding object.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class AddDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddDataAdapter.ViewHolder target;

  @UiThread
  public AddDataAdapter$ViewHolder_ViewBinding(AddDataAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the inflated row or the view is not of the
    // requested type, so the row layout must contain all nine ids with these view classes.
    target.tv_gongsi = Utils.findRequiredViewAsType(source, R.id.tv_gongsi, "field 'tv_gongsi'", TextView.class);
    target.tv_shenfen = Utils.findRequiredViewAsType(source, R.id.tv_shenfen, "field 'tv_shenfen'", TextView.class);
    target.tv_add_name = Utils.findRequiredViewAsType(source, R.id.tv_add_name, "field 'tv_add_name'", TextView.class);
    target.btn_add_haoyou = Utils.findRequiredViewAsType(source, R.id.btn_add_haoyou, "field 'btn_add_haoyou'", TextView.class);
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.iv_isvip = Utils.findRequiredViewAsType(source, R.id.iv_isvip, "field 'iv_isvip'", ImageView.class);
    target.iv_imag = Utils.findRequiredViewAsType(source, R.id.iv_imag, "field 'iv_imag'", ImageView.class);
    target.iv_biaoshi = Utils.findRequiredViewAsType(source, R.id.iv_biaoshi, "field 'iv_biaoshi'", ImageView.class);
    target.rl_add_haoyou = Utils.findRequiredViewAsType(source, R.id.rl_add_haoyou, "field 'rl_add_haoyou'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDataAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_gongsi = null;
    target.tv_shenfen = null;
    target.tv_add_name = null;
    target.btn_add_haoyou = null;
    target.view_1 = null;
    target.iv_isvip = null;
    target.iv_imag = null;
    target.iv_biaoshi = null;
    target.rl_add_haoyou = null;
  }
}
