/*
 * Wires EnquityDirectFragment to its layout. The constructor looks up each view by resource id,
 * stores it in the fragment's package-private fields, and routes clicks on the four range tabs and
 * the calendar layout to onViewClicked. ButterKnife.bind finds this class by the fragment's class
 * name plus _ViewBinding and hands it back as the Unbinder. The clicked views are also kept in
 * this class's own fields so that unbind can remove their listeners after the fragment's fields
 * are nulled, and unbind may run only once.
 */
package com.vallatec.fxcloud.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.x5webview.X5WebView;

public class EnquityDirectFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  private EnquityDirectFragment target;

  /**
   * Held apart from the fragment's fields so unbind can still reach the view after clearing those
   * fields.
   */
  private View viewLastMonth;

  private View viewThreeMonth;

  private View viewHalfYear;

  private View viewOneYear;

  private View viewCalendarLayout;

  public EnquityDirectFragment_ViewBinding(final EnquityDirectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception, naming the field and method from the description
    // string, if the id is absent from the layout, so a layout without these ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.cloud_last_month, "field 'lastMonth' and method 'onViewClicked'");
    target.lastMonth = Utils.castView(view, R.id.cloud_last_month, "field 'lastMonth'", TextView.class);
    viewLastMonth = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap does not start
    // two loads or two picker activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_three_month, "field 'threeMonth' and method 'onViewClicked'");
    target.threeMonth = Utils.castView(view, R.id.cloud_three_month, "field 'threeMonth'", TextView.class);
    viewThreeMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_half_year, "field 'halfYear' and method 'onViewClicked'");
    target.halfYear = Utils.castView(view, R.id.cloud_half_year, "field 'halfYear'", TextView.class);
    viewHalfYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_one_year, "field 'oneYear' and method 'onViewClicked'");
    target.oneYear = Utils.castView(view, R.id.cloud_one_year, "field 'oneYear'", TextView.class);
    viewOneYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.enquityDirectTopLayout = Utils.findRequiredViewAsType(source, R.id.enquity_direct_top_layout, "field 'enquityDirectTopLayout'", LinearLayout.class);
    target.x5_webView = Utils.findRequiredViewAsType(source, R.id.cloud_x5webview, "field 'x5_webView'", X5WebView.class);
    target.costStartTv = Utils.findRequiredViewAsType(source, R.id.cost_start_tv, "field 'costStartTv'", TextView.class);
    target.costEndTv = Utils.findRequiredViewAsType(source, R.id.cost_end_tv, "field 'costEndTv'", TextView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.cost_calendar_layout, "field 'calendarLayout'", LinearLayout.class);
    // Only a listener is attached here. calendarLayout above is bound to a different id,
    // cost_calendar_layout, so the clickable area and the view the fragment shows are separate
    // views.
    view = Utils.findRequiredView(source, R.id.cloud_calendar_layout, "method 'onViewClicked'");
    viewCalendarLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EnquityDirectFragment target = this.target;
    // A second unbind throws, which is why the fragment nulls its unbinder after calling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastMonth = null;
    target.threeMonth = null;
    target.halfYear = null;
    target.oneYear = null;
    target.enquityDirectTopLayout = null;
    target.x5_webView = null;
    target.costStartTv = null;
    target.costEndTv = null;
    target.calendarLayout = null;

    // Removing the listeners drops the references that the anonymous listener classes hold to the
    // fragment.
    viewLastMonth.setOnClickListener(null);
    viewLastMonth = null;
    viewThreeMonth.setOnClickListener(null);
    viewThreeMonth = null;
    viewHalfYear.setOnClickListener(null);
    viewHalfYear = null;
    viewOneYear.setOnClickListener(null);
    viewOneYear = null;
    viewCalendarLayout.setOnClickListener(null);
    viewCalendarLayout = null;
  }
}
