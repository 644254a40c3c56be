/*
 * Connects TraderReportActivity's annotated fields and its onViewClicked method to views in the
 * layout. The constructor looks up each id, casts the view, stores it on the target, and attaches
 * debouncing click listeners to the two back controls and the top-right button. unbind reverses
 * this exactly once, clearing the fields and listeners.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class TraderReportActivity_ViewBinding implements Unbinder {
  private TraderReportActivity target;

  private View ivReturnView;
  private View rlTopReleaseView;
  private View rlReturnView;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole activity
   * layout.
   */
  @UiThread
  public TraderReportActivity_ViewBinding(TraderReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TraderReportActivity_ViewBinding(final TraderReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description text names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_top_release, "field 'rl_top_release' and method 'onViewClicked'");
    target.rl_top_release = Utils.castView(view, R.id.rl_top_release, "field 'rl_top_release'", RelativeLayout.class);
    rlTopReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_top_release = Utils.findRequiredViewAsType(source, R.id.tv_top_release, "field 'tv_top_release'", TextView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    // rl_return has no field on the target, only the click handler, so the view is kept here just
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_return, "method 'onViewClicked'");
    rlReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TraderReportActivity target = this.target;
    // target is nulled before anything else, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvTopName = null;
    target.rlTop = null;
    target.rl_top_release = null;
    target.tv_top_release = null;
    target.rl_no_data = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    rlTopReleaseView.setOnClickListener(null);
    rlTopReleaseView = null;
    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
  }
}
