/*
 * Wires the bound fields and the click handler of HistoryHoldFragment to views found in its root
 * view, and undoes that wiring on unbind. The constructor assigns each field by id with a type
 * check and routes clicks on the top layout to onViewClicked. unbind nulls the same fields and
 * detaches that listener.
 */
package com.vallatec.fxcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class HistoryHoldFragment_ViewBinding implements Unbinder {
  private HistoryHoldFragment target;

  /**
   * Kept so that unbind can remove the click listener attached here.
   */
  private View view7f080150;

  @UiThread
  public HistoryHoldFragment_ViewBinding(final HistoryHoldFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.history_hold_rv, "field 'recyclerView'", RecyclerView.class);
    target.monthTv = Utils.findRequiredViewAsType(source, R.id.history_current_month_tv, "field 'monthTv'", TextView.class);
    target.topTabLayout = Utils.findRequiredViewAsType(source, R.id.top_tab_layout, "field 'topTabLayout'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.reLoadLayout = Utils.findRequiredViewAsType(source, R.id.re_load_layout, "field 'reLoadLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_history_hold_top_layout, "method 'onViewClicked'");
    view7f080150 = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so rapid taps open the calendar only once.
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
    HistoryHoldFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws, so callers must unbind
    // at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.monthTv = null;
    target.topTabLayout = null;
    target.emptyLayout = null;
    target.reLoadLayout = null;

    view7f080150.setOnClickListener(null);
    view7f080150 = null;
  }
}
