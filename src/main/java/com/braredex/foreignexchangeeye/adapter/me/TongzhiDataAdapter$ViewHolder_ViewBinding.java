/*
 * Wires the fields of TongzhiDataAdapter.ViewHolder to the views of an inflated row, and unbind
 * later clears them. The constructor fills every field from the source view in one pass, and
 * unbind undoes that pass. The pair is used once: a second unbind throws.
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
import com.braredex.foreignexchangeeye.view.firendcircle.AnimationDrawable2;

public class TongzhiDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  private TongzhiDataAdapter.ViewHolder target;

  @UiThread
  public TongzhiDataAdapter$ViewHolder_ViewBinding(TongzhiDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id. It throws an exception that names the quoted field if the
    // view is absent or has the wrong class, so a layout missing any of these ids cannot leave a
    // half-bound holder.
    target.tv_gongsi = Utils.findRequiredViewAsType(source, R.id.tv_gongsi, "field 'tv_gongsi'", TextView.class);
    target.tv_shenfen = Utils.findRequiredViewAsType(source, R.id.tv_shenfen, "field 'tv_shenfen'", TextView.class);
    target.tv_add_name = Utils.findRequiredViewAsType(source, R.id.tv_add_name, "field 'tv_add_name'", TextView.class);
    target.btn_add_haoyou = Utils.findRequiredViewAsType(source, R.id.btn_add_haoyou, "field 'btn_add_haoyou'", TextView.class);
    target.tv_dazhaohu = Utils.findRequiredViewAsType(source, R.id.tv_dazhaohu, "field 'tv_dazhaohu'", TextView.class);
    target.iv_imag = Utils.findRequiredViewAsType(source, R.id.iv_imag, "field 'iv_imag'", ImageView.class);
    target.iv_biaoshi = Utils.findRequiredViewAsType(source, R.id.iv_biaoshi, "field 'iv_biaoshi'", ImageView.class);
    target.rl_add_haoyou = Utils.findRequiredViewAsType(source, R.id.rl_add_haoyou, "field 'rl_add_haoyou'", RelativeLayout.class);
    target.iv_isvip = Utils.findRequiredViewAsType(source, R.id.iv_isvip, "field 'iv_isvip'", ImageView.class);
    // view_1 is bound as a plain View, so no type check is done on it.
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.rl_right = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
    target.iv_dongtu = Utils.findRequiredViewAsType(source, R.id.iv_dongtu, "field 'iv_dongtu'", AnimationDrawable2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TongzhiDataAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so any later call fails the check above. The fields are then nulled
    // so the holder keeps no references to the row's views.
    this.target = null;

    target.tv_gongsi = null;
    target.tv_shenfen = null;
    target.tv_add_name = null;
    target.btn_add_haoyou = null;
    target.tv_dazhaohu = null;
    target.iv_imag = null;
    target.iv_biaoshi = null;
    target.rl_add_haoyou = null;
    target.iv_isvip = null;
    target.view_1 = null;
    target.rl_right = null;
    target.iv_dongtu = null;
  }
}
