/*
 * Connects a TypeRadioAdapter.ViewHolder to the views of an inflated row, and later disconnects
 * it. The constructor looks up each required view by id and stores it in the holder's fields.
 * unbind clears the same fields and can succeed only once per binding.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class TypeRadioAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TypeRadioAdapter.ViewHolder target;

  public TypeRadioAdapter$ViewHolder_ViewBinding(TypeRadioAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRadioImg = Utils.findRequiredViewAsType(source, R.id.radio_img, "field 'mRadioImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", ImageView.class);
  }

  @Override
  public void unbind() {
    TypeRadioAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding is cleared at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioImg = null;
    target.mTvTitle = null;
    target.item = null;
    target.mCheckBox = null;
  }
}
