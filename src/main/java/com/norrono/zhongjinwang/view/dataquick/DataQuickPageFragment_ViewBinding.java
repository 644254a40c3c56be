/*
 * Binds the paging fragment's tab layout and view pager to its fields, and unbind clears them
 * again; unbind throws if it is called twice.
 */
package com.norrono.zhongjinwang.view.dataquick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrono.zhongjinwang.view.customview.NewNoScrollViewPager;
import com.braredex.foreignexchangeeye.R;

public class DataQuickPageFragment_ViewBinding implements Unbinder {
  private DataQuickPageFragment target;

  @UiThread
  public DataQuickPageFragment_ViewBinding(DataQuickPageFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the id is missing from source or
    // the view has the wrong type.
    target.tlDqTab = Utils.findRequiredViewAsType(source, R.id.tl_dq_tab, "field 'tlDqTab'", TabLayout.class);
    target.vpDqContent = Utils.findRequiredViewAsType(source, R.id.vp_dq_content, "field 'vpDqContent'", NewNoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataQuickPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlDqTab = null;
    target.vpDqContent = null;
  }
}
