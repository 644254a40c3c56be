/*
 * The constructor resolves each view by id through ButterKnife's Utils, which throws when a
 * required view is missing or has the wrong type. The two clickable views are also kept in this
 * class's own fields, so unbind can detach their listeners after the target's fields are nulled.
 */
package com.telbelix.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

/**
 * Binds StatusView's reload-panel fields to the views of layout_reloading, and the clicks on the
 * panel and its image to onViewClicked.
 */
public class StatusView_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind finds null and throws.
   */
  private StatusView target;

  private View rlReloadingView;

  private View ivReloadingView;

  public StatusView_ViewBinding(final StatusView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_reloading, "field 'rlReloading' and method 'onViewClicked'");
    target.rlReloading = Utils.castView(view, R.id.rl_reloading, "field 'rlReloading'", RelativeLayout.class);
    rlReloadingView = view;
    // ButterKnife's debouncing listener collapses rapid repeated clicks into one call of
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlReloadingBg = Utils.findRequiredViewAsType(source, R.id.rl_reloading_bg, "field 'rlReloadingBg'", RelativeLayout.class);
    target.tvReloading = Utils.findRequiredViewAsType(source, R.id.tv_reloading, "field 'tvReloading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_reloading, "field 'ivReloading' and method 'onViewClicked'");
    target.ivReloading = Utils.castView(view, R.id.iv_reloading, "field 'ivReloading'", ImageView.class);
    ivReloadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReloadingBtn = Utils.findRequiredViewAsType(source, R.id.tv_reloading_btn, "field 'tvReloadingBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    StatusView target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlReloading = null;
    target.rlReloadingBg = null;
    target.tvReloading = null;
    target.ivReloading = null;
    target.tvReloadingBtn = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // target.
    rlReloadingView.setOnClickListener(null);
    rlReloadingView = null;
    ivReloadingView.setOnClickListener(null);
    ivReloadingView = null;
  }
}
