/*
 * Connects TabFieldSurveyFragment to its inflated layout: the constructor looks up three views by
 * id and stores them in the fragment's fields, and unbind sets those fields back to null.
 * findRequiredViewAsType fails when a view is missing or has another type, naming the field in its
 * message.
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

public class TabFieldSurveyFragment_ViewBinding implements Unbinder {
  private TabFieldSurveyFragment target;

  @UiThread
  public TabFieldSurveyFragment_ViewBinding(TabFieldSurveyFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mLoadNoticeGroup = Utils.findRequiredViewAsType(source, R.id.loading_group, "field 'mLoadNoticeGroup'", LoadNoticeGroup.class);
    target.localSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'localSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabFieldSurveyFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mLoadNoticeGroup = null;
    target.localSmartRefreshLayout = null;
  }
}
