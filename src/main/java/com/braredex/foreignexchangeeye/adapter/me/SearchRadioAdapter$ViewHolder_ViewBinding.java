/*
 * Fills the four view fields of a SearchRadioAdapter row holder from the inflated row and clears
 * them again on unbind. The constructor looks up each view by id and casts it to the field's type,
 * failing at once if a required view is absent. unbind releases the holder so it can be collected
 * and may run only once.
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

public class SearchRadioAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchRadioAdapter.ViewHolder target;

  @UiThread
  public SearchRadioAdapter$ViewHolder_ViewBinding(SearchRadioAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRadioImg = Utils.findRequiredViewAsType(source, R.id.radio_img, "field 'mRadioImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRadioAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call reaches this check and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioImg = null;
    target.mTvTitle = null;
    target.mRootView = null;
    target.mCheckBox = null;
  }
}
