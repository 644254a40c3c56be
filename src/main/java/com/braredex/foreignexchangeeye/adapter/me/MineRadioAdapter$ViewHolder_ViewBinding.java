/*
 * Connects the four child views of one MineRadioAdapter row to its ViewHolder fields and releases
 * them again. The constructor finds each id inside the source view and casts it to the expected
 * type, and fails if a view is absent or of another type. unbind then nulls those same fields.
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

public class MineRadioAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineRadioAdapter.ViewHolder target;

  @UiThread
  public MineRadioAdapter$ViewHolder_ViewBinding(MineRadioAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRadioImg = Utils.findRequiredViewAsType(source, R.id.radio_img, "field 'mRadioImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineRadioAdapter.ViewHolder target = this.target;
    // Unbinding works once: target is cleared on the next line, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioImg = null;
    target.mTvTitle = null;
    target.mRootView = null;
    target.mCheckBox = null;
  }
}
