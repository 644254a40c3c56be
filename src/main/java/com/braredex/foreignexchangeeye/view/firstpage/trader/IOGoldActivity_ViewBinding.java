/*
 * Finds the views of IOGoldActivity under a root view and assigns five activity fields. Clicks on
 * three views, the return icon, the title text and the return container, are sent to
 * onViewClicked. The return container is looked up only to attach its listener, because the
 * activity has no field for it. The one-argument constructor uses the window's decor view, so it
 * must run after setContentView. unbind clears the fields and detaches all three listeners, and it
 * can succeed only once.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class IOGoldActivity_ViewBinding implements Unbinder {
  private IOGoldActivity target;

  /**
   * Each clickable view is kept here, even when it is also stored in an activity field, so unbind
   * can detach its listener after the fields are cleared.
   */
  private View ivReturnView;

  private View tvTopNameView;

  private View rlReturnView;

  @UiThread
  public IOGoldActivity_ViewBinding(IOGoldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IOGoldActivity_ViewBinding(final IOGoldActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text is both assigned to a field and given a click route, but onViewClicked has no
    // case for its id.
    view = Utils.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName' and method 'onViewClicked'");
    target.tvTopName = Utils.castView(view, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    tvTopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rvIogold = Utils.findRequiredViewAsType(source, R.id.rv_iogold, "field 'rvIogold'", RecyclerView.class);
    target.llShowLogoName = Utils.findRequiredViewAsType(source, R.id.ll_show_logo_name, "field 'llShowLogoName'", LinearLayout.class);
    // The message names only the method because no field is bound for this id. A missing view
    // still throws.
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
  public void unbind() {
    IOGoldActivity target = this.target;
    // target is nulled before any other clearing, so a repeated unbind always fails here instead
    // of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvTopName = null;
    target.rlTop = null;
    target.rvIogold = null;
    target.llShowLogoName = null;

    // Detaching the listeners releases their captured references to the activity.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvTopNameView.setOnClickListener(null);
    tvTopNameView = null;
    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
  }
}
