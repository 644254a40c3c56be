/*
 * Wires the views of CameraLoadActivity's layout into its fields and routes clicks on the image
 * and the close area to onViewClicked; unbind reverses all of it.
 */
package com.braredex.foreignexchangeeye.view.camerasearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class CameraLoadActivity_ViewBinding implements Unbinder {
  private CameraLoadActivity target;

  private View viewContentIv;

  private View viewRlDelete;

  @UiThread
  public CameraLoadActivity_ViewBinding(CameraLoadActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraLoadActivity_ViewBinding(final CameraLoadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout without content_iv or rl_delete
    // fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.content_iv, "field 'contentIv' and method 'onViewClicked'");
    target.contentIv = Utils.castView(view, R.id.content_iv, "field 'contentIv'", ImageView.class);
    viewContentIv = view;
    // The debouncing listener drops further clicks on bound views until the main thread has
    // finished handling the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_delete, "field 'rlDelete' and method 'onViewClicked'");
    target.rlDelete = Utils.castView(view, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    viewRlDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraLoadActivity target = this.target;
    // A second unbind throws. After the first, listeners are cleared so the views no longer hold
    // references to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentIv = null;
    target.ivGif = null;
    target.rlDelete = null;

    viewContentIv.setOnClickListener(null);
    viewContentIv = null;
    viewRlDelete.setOnClickListener(null);
    viewRlDelete = null;
  }
}
