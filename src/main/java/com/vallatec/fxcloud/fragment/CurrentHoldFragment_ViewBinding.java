/*
 * Looks up five views in the inflated root by id and stores them in the fragment's package-private
 * fields; unbind sets those fields back to null.
 */
package com.vallatec.fxcloud.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class CurrentHoldFragment_ViewBinding implements Unbinder {
  private CurrentHoldFragment target;

  @UiThread
  public CurrentHoldFragment_ViewBinding(CurrentHoldFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.current_hold_rv, "field 'recyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.top_tab_layout, "field 'tabLayout'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.reLoadLayout = Utils.findRequiredViewAsType(source, R.id.re_load_layout, "field 'reLoadLayout'", LinearLayout.class);
    target.holdName = Utils.findRequiredViewAsType(source, R.id.cloud_current_top_hold_name, "field 'holdName'", TextView.class);
  }

  @Override
  public void unbind() {
    CurrentHoldFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind may be called only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding keeps no reference to the fragment
    // after unbind returns.
    this.target = null;

    target.recyclerView = null;
    target.tabLayout = null;
    target.emptyLayout = null;
    target.reLoadLayout = null;
    target.holdName = null;
  }
}
