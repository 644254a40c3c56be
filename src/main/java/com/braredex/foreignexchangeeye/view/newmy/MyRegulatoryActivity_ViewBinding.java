/*
 * Connects MyRegulatoryActivity's annotated view fields to the views in its layout and clears them
 * again. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each id and fails if a view is missing or of the wrong type. unbind nulls
 * every bound field and may run only once.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyRegulatoryActivity_ViewBinding implements Unbinder {
  private MyRegulatoryActivity target;

  @UiThread
  public MyRegulatoryActivity_ViewBinding(MyRegulatoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRegulatoryActivity_ViewBinding(MyRegulatoryActivity target, View source) {
    this.target = target;

    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.emptyLoading = Utils.findRequiredViewAsType(source, R.id.empty_loading, "field 'emptyLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRegulatoryActivity target = this.target;
    // A second call throws because the first call already cleared target, so the view fields are
    // nulled exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusBar = null;
    target.ivBack = null;
    target.refreshLayout = null;
    target.rvList = null;
    target.emptyLoading = null;
  }
}
