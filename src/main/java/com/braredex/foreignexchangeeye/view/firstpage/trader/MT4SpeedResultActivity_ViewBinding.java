/*
 * Connects MT4SpeedResultActivity's view fields to their layout views, and routes clicks from four
 * views to its onViewClicked. The activity's ButterKnife.bind call uses this class. Each required
 * lookup fails at bind time if the ID is missing from the layout. unbind clears the fields and
 * removes the listeners, and it may be called only once.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class MT4SpeedResultActivity_ViewBinding implements Unbinder {
  private MT4SpeedResultActivity target;

  /**
   * Each clickable view is kept here so that unbind can detach its listener later.
   */
  private View view2131300867;

  private View view2131300249;

  private View view2131299831;

  private View view2131298560;

  public MT4SpeedResultActivity_ViewBinding(MT4SpeedResultActivity target) {
    // Binding the activity on its own searches its window's decor view for the IDs.
    this(target, target.getWindow().getDecorView());
  }

  public MT4SpeedResultActivity_ViewBinding(final MT4SpeedResultActivity target, View source) {
    this.target = target;

    View view;
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivTestResultTop = Utils.findRequiredViewAsType(source, R.id.iv_test_result_top, "field 'ivTestResultTop'", ImageView.class);
    target.tvMT4ResultTop = Utils.findRequiredViewAsType(source, R.id.tv_mt4_result_top, "field 'tvMT4ResultTop'", TextView.class);
    target.tvMT4Desc = Utils.findRequiredViewAsType(source, R.id.tv_mt4_desc, "field 'tvMT4Desc'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The trader name field is bound to the view with ID refer9.
    target.tvTraderName = Utils.findRequiredViewAsType(source, R.id.refer9, "field 'tvTraderName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_back, "method 'onViewClicked'");
    view2131300867 = view;
    // A DebouncingOnClickListener is used for all four views, so every one of them reaches
    // onViewClicked, which branches on the view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retest, "method 'onViewClicked'");
    view2131300249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explain, "method 'onViewClicked'");
    view2131299831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refer11, "method 'onViewClicked'");
    view2131298560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MT4SpeedResultActivity target = this.target;
    // Clearing target first makes a second call fail with this exception, instead of touching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusBar = null;
    target.rvList = null;
    target.ivTestResultTop = null;
    target.tvMT4ResultTop = null;
    target.tvMT4Desc = null;
    target.tvDesc = null;
    target.tvTraderName = null;

    view2131300867.setOnClickListener(null);
    view2131300867 = null;
    view2131300249.setOnClickListener(null);
    view2131300249 = null;
    view2131299831.setOnClickListener(null);
    view2131299831 = null;
    view2131298560.setOnClickListener(null);
    view2131298560 = null;
  }
}
