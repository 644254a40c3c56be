/*
 * Connects a YaoqingDataAdapter.ViewHolder to its row views and later releases them. The
 * constructor assigns the three views by id. unbind nulls the same fields once and throws on a
 * second call.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class YaoqingDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YaoqingDataAdapter.ViewHolder target;

  public YaoqingDataAdapter$ViewHolder_ViewBinding(YaoqingDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_shenfen = Utils.findRequiredViewAsType(source, R.id.tv_shenfen, "field 'tv_shenfen'", TextView.class);
    target.btn_add_haoyou = Utils.findRequiredViewAsType(source, R.id.btn_add_haoyou, "field 'btn_add_haoyou'", TextView.class);
    target.iv_im_loading = Utils.findRequiredViewAsType(source, R.id.iv_im_loading, "field 'iv_im_loading'", ImageView.class);
  }

  @Override
  public void unbind() {
    YaoqingDataAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast instead of running twice.
    this.target = null;

    target.tv_shenfen = null;
    target.btn_add_haoyou = null;
    target.iv_im_loading = null;
  }
}
