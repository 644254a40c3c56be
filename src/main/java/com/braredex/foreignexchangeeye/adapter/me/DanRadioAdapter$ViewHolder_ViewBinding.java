/*
 * Binds the four view fields of a DanRadioAdapter.ViewHolder to views found by id under an item
 * view, and clears those fields again on unbind.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class DanRadioAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DanRadioAdapter.ViewHolder target;

  @UiThread
  public DanRadioAdapter$ViewHolder_ViewBinding(DanRadioAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view has another type, so the layout must contain all four ids.
    target.mRadioImg = Utils.findRequiredViewAsType(source, R.id.radio_img, "field 'mRadioImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", ImageView.class);
  }

  @Override
  public void unbind() {
    DanRadioAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind call throw rather than run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioImg = null;
    target.mTvTitle = null;
    target.item = null;
    target.mCheckBox = null;
  }
}
