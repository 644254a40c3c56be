/*
 * Connects TabNewsFragment to its inflated layout by looking up the same three view ids used for
 * the field-survey fragment and storing them in its fields; unbind clears them.
 * findRequiredViewAsType fails when a view is missing or has another type.
 */
package com.braredex.foreignexchangeeye.view.firstpageslide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabNewsFragment_ViewBinding implements Unbinder {
  private TabNewsFragment target;

  @UiThread
  public TabNewsFragment_ViewBinding(TabNewsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mLoadNoticeGroup = Utils.findRequiredViewAsType(source, R.id.loading_group, "field 'mLoadNoticeGroup'", LoadNoticeGroup.class);
    target.localSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'localSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabNewsFragment target = this.target;
    // Because target is set to null before the fields are cleared, calling unbind a second time
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mLoadNoticeGroup = null;
    target.localSmartRefreshLayout = null;
  }
}
