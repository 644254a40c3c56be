/*
 * Binds FieldSurveyFragment's list and refresh-layout fields to views under a root view, and
 * unbind clears them once.
 */
package com.telbelix.view.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FieldSurveyFragment_ViewBinding implements Unbinder {
  private FieldSurveyFragment target;

  /**
   * Both lookups are required, so the layout must hold both ids with these view types or
   * construction throws.
   */
  @UiThread
  public FieldSurveyFragment_ViewBinding(FieldSurveyFragment target, View source) {
    this.target = target;

    target.prvFi = Utils.findRequiredViewAsType(source, R.id.prv_fi, "field 'prvFi'", PullableRecyclerView.class);
    target.ptrlFi = Utils.findRequiredViewAsType(source, R.id.ptrl_fi, "field 'ptrlFi'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FieldSurveyFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prvFi = null;
    target.ptrlFi = null;
  }
}
