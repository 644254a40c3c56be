/*
 * Wires ExecuteSpeedFragment's inflated layout into its fields: four period tabs, a top layout,
 * seven statistic TextViews, the chart WebView, the range TextViews, the calendar row and the
 * scroll view. The four tabs and the calendar area get click listeners that forward to
 * onViewClicked, and those five views are also kept here so unbind can detach them. The fragment's
 * onDestroy calls unbind once, and after that every bound field is null.
 */
package com.vallatec.fxcloud.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class ExecuteSpeedFragment_ViewBinding implements Unbinder {
  /**
   * Not null between the constructor and unbind; unbind uses a null value to refuse a second run.
   */
  private ExecuteSpeedFragment target;

  private View lastMonthView;

  private View threeMonthView;

  private View halfYearView;

  private View oneYearView;

  private View calendarLayoutView;

  /**
   * Runs from ButterKnife.bind in onCreateView. Every lookup is required, so a layout missing any
   * of these ids throws here with the quoted field name rather than leaving a null field for
   * later.
   */
  public ExecuteSpeedFragment_ViewBinding(final ExecuteSpeedFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cloud_last_month, "field 'lastMonth' and method 'onViewClicked'");
    target.lastMonth = Utils.castView(view, R.id.cloud_last_month, "field 'lastMonth'", TextView.class);
    lastMonthView = view;
    // Debounced listener: taps that arrive before clicks are enabled again after the previous one
    // are dropped, so one burst of taps cannot start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_three_month, "field 'threeMonth' and method 'onViewClicked'");
    target.threeMonth = Utils.castView(view, R.id.cloud_three_month, "field 'threeMonth'", TextView.class);
    threeMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_half_year, "field 'halfYear' and method 'onViewClicked'");
    target.halfYear = Utils.castView(view, R.id.cloud_half_year, "field 'halfYear'", TextView.class);
    halfYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_one_year, "field 'oneYear' and method 'onViewClicked'");
    target.oneYear = Utils.castView(view, R.id.cloud_one_year, "field 'oneYear'", TextView.class);
    oneYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.enquityDirectTopLayout = Utils.findRequiredViewAsType(source, R.id.enquity_direct_top_layout, "field 'enquityDirectTopLayout'", LinearLayout.class);
    target.executeSpeedReCommitRate = Utils.findRequiredViewAsType(source, R.id.execute_speed_reCommitRate, "field 'executeSpeedReCommitRate'", TextView.class);
    target.executeSpeedFailedRate = Utils.findRequiredViewAsType(source, R.id.execute_speed_failedRate, "field 'executeSpeedFailedRate'", TextView.class);
    target.executeSpeedNoSlipRate = Utils.findRequiredViewAsType(source, R.id.execute_speed_noSlipRate, "field 'executeSpeedNoSlipRate'", TextView.class);
    target.executeSpeedPositiveSlipRate = Utils.findRequiredViewAsType(source, R.id.execute_speed_positiveSlipRate, "field 'executeSpeedPositiveSlipRate'", TextView.class);
    target.executeSpeedNegativeSlipRate = Utils.findRequiredViewAsType(source, R.id.execute_speed_negativeSlipRate, "field 'executeSpeedNegativeSlipRate'", TextView.class);
    target.executeSpeedMaxSlip = Utils.findRequiredViewAsType(source, R.id.execute_speed_maxSlip, "field 'executeSpeedMaxSlip'", TextView.class);
    target.executeSpeedAvgSlip = Utils.findRequiredViewAsType(source, R.id.execute_speed_avgSlip, "field 'executeSpeedAvgSlip'", TextView.class);
    // Bound as the platform WebView class, which matches the fragment's WebView field and the
    // WebViewClient it installs.
    target.x5_webView = Utils.findRequiredViewAsType(source, R.id.cloud_x5webview, "field 'x5_webView'", WebView.class);
    target.costStartTv = Utils.findRequiredViewAsType(source, R.id.cost_start_tv, "field 'costStartTv'", TextView.class);
    target.costEndTv = Utils.findRequiredViewAsType(source, R.id.cost_end_tv, "field 'costEndTv'", TextView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.cost_calendar_layout, "field 'calendarLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // Click-only binding: no field gets cloud_calendar_layout, which is a different id from the
    // cost_calendar_layout bound to calendarLayout above.
    view = Utils.findRequiredView(source, R.id.cloud_calendar_layout, "method 'onViewClicked'");
    calendarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExecuteSpeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the binding counts as used even if a later line throws.
    this.target = null;

    // After these assignments the fragment holds no reference into the released view tree; its
    // handler checks unbinder, not these fields.
    target.lastMonth = null;
    target.threeMonth = null;
    target.halfYear = null;
    target.oneYear = null;
    target.enquityDirectTopLayout = null;
    target.executeSpeedReCommitRate = null;
    target.executeSpeedFailedRate = null;
    target.executeSpeedNoSlipRate = null;
    target.executeSpeedPositiveSlipRate = null;
    target.executeSpeedNegativeSlipRate = null;
    target.executeSpeedMaxSlip = null;
    target.executeSpeedAvgSlip = null;
    target.x5_webView = null;
    target.costStartTv = null;
    target.costEndTv = null;
    target.calendarLayout = null;
    target.scrollView = null;

    // None of these views is null here, because the constructor set all five and unbind can finish
    // only once.
    lastMonthView.setOnClickListener(null);
    lastMonthView = null;
    threeMonthView.setOnClickListener(null);
    threeMonthView = null;
    halfYearView.setOnClickListener(null);
    halfYearView = null;
    oneYearView.setOnClickListener(null);
    oneYearView = null;
    calendarLayoutView.setOnClickListener(null);
    calendarLayoutView = null;
  }
}
