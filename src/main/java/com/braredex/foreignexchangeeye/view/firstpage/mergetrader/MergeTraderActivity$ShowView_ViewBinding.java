/*
 * Binds the reload views of MergeTraderActivity.ShowView through ButterKnife helpers and routes
 * taps on the reload icon and its container to the target's onViewClicked. findRequiredView fails
 * when an id is missing from the source view. unbind clears every bound field and both click
 * listeners, and may be called only once.
 */
package com.braredex.foreignexchangeeye.view.firstpage.mergetrader;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class MergeTraderActivity$ShowView_ViewBinding implements Unbinder {
  private MergeTraderActivity.ShowView target;

  private View ivReloadingView;

  private View rlReloadingView;

  public MergeTraderActivity$ShowView_ViewBinding(MergeTraderActivity.ShowView target) {
    // Uses the target itself as the view to search, so ShowView must be a View whose hierarchy
    // contains the ids below.
    this(target, target);
  }

  public MergeTraderActivity$ShowView_ViewBinding(MergeTraderActivity.ShowView target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_reloading, "field 'ivReloading' and method 'onViewClicked'");
    target.ivReloading = Utils.castView(view, R.id.iv_reloading, "field 'ivReloading'", ImageView.class);
    ivReloadingView = view;
    // DebouncingOnClickListener drops a second click arriving before the first has been handled,
    // so rapid taps trigger onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReloading = Utils.findRequiredViewAsType(source, R.id.tv_reloading, "field 'tvReloading'", TextView.class);
    target.tvReloadingBtn = Utils.findRequiredViewAsType(source, R.id.tv_reloading_btn, "field 'tvReloadingBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_reloading, "field 'rlReloading' and method 'onViewClicked'");
    target.rlReloading = Utils.castView(view, R.id.rl_reloading, "field 'rlReloading'", RelativeLayout.class);
    rlReloadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlReloadingBg = Utils.findRequiredViewAsType(source, R.id.rl_reloading_bg, "field 'rlReloadingBg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MergeTraderActivity.ShowView target = this.target;
    // A second unbind throws instead of silently running, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReloading = null;
    target.tvReloading = null;
    target.tvReloadingBtn = null;
    target.rlReloading = null;
    target.rlReloadingBg = null;

    // Removing the listeners releases the references they hold to the target, so the views no
    // longer keep the target alive.
    ivReloadingView.setOnClickListener(null);
    ivReloadingView = null;
    rlReloadingView.setOnClickListener(null);
    rlReloadingView = null;
  }
}
