/*
 * Links TraderCostFragment's view fields to views in the inflated layout and sends clicks from
 * five views to its onViewClicked. The constructor finds each id in source, casts it, assigns it
 * to the fragment and keeps each clickable view in a field. unbind undoes all of this. The
 * fragment gets this object from ButterKnife.bind in onCreateView and calls unbind from onDestroy.
 */
package com.vallatec.fxcloud.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.vallatec.fxcloud.wight.CloudPieView;

public class TraderCostFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private TraderCostFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View view2131296642;

  private View view2131296654;

  private View view2131296640;

  private View view2131296645;

  private View view2131296629;

  /**
   * findRequiredView throws if an id is missing from source, and the message names the field or
   * method that needed it.
   */
  public TraderCostFragment_ViewBinding(final TraderCostFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cloud_last_month, "field 'lastMonth' and method 'onViewClicked'");
    target.lastMonth = Utils.castView(view, R.id.cloud_last_month, "field 'lastMonth'", TextView.class);
    view2131296642 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession and passes the first
    // one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_three_month, "field 'threeMonth' and method 'onViewClicked'");
    target.threeMonth = Utils.castView(view, R.id.cloud_three_month, "field 'threeMonth'", TextView.class);
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_half_year, "field 'halfYear' and method 'onViewClicked'");
    target.halfYear = Utils.castView(view, R.id.cloud_half_year, "field 'halfYear'", TextView.class);
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_one_year, "field 'oneYear' and method 'onViewClicked'");
    target.oneYear = Utils.castView(view, R.id.cloud_one_year, "field 'oneYear'", TextView.class);
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are looked up and cast in one step and get no click listener.
    target.enquityDirectTopLayout = Utils.findRequiredViewAsType(source, R.id.enquity_direct_top_layout, "field 'enquityDirectTopLayout'", LinearLayout.class);
    target.dotPointTv = Utils.findRequiredViewAsType(source, R.id.cost_item_dot_point_tv, "field 'dotPointTv'", TextView.class);
    target.pointNum = Utils.findRequiredViewAsType(source, R.id.cost_item_point_num, "field 'pointNum'", TextView.class);
    target.pointPercent = Utils.findRequiredViewAsType(source, R.id.cost_item_point_percent, "field 'pointPercent'", TextView.class);
    target.commissionTv = Utils.findRequiredViewAsType(source, R.id.cost_item_dot_commission_tv, "field 'commissionTv'", TextView.class);
    target.commissionNum = Utils.findRequiredViewAsType(source, R.id.cost_item_commission_num, "field 'commissionNum'", TextView.class);
    target.commissionPercent = Utils.findRequiredViewAsType(source, R.id.cost_item_commission_percent, "field 'commissionPercent'", TextView.class);
    target.dotSwapTv = Utils.findRequiredViewAsType(source, R.id.cost_item_dot_swap_tv, "field 'dotSwapTv'", TextView.class);
    target.swapNum = Utils.findRequiredViewAsType(source, R.id.cost_item_swap_num, "field 'swapNum'", TextView.class);
    target.swapPercent = Utils.findRequiredViewAsType(source, R.id.cost_item_swap_percent, "field 'swapPercent'", TextView.class);
    target.dotSlipTv = Utils.findRequiredViewAsType(source, R.id.cost_item_dot_slip_tv, "field 'dotSlipTv'", TextView.class);
    target.slipNum = Utils.findRequiredViewAsType(source, R.id.cost_item_slip_num, "field 'slipNum'", TextView.class);
    target.slipPercent = Utils.findRequiredViewAsType(source, R.id.cost_item_slip_percent, "field 'slipPercent'", TextView.class);
    // The cast fails if the layout declares this id with a type other than CloudPieView.
    target.pieView = Utils.findRequiredViewAsType(source, R.id.trader_cost_pie_view, "field 'pieView'", CloudPieView.class);
    target.costStartTv = Utils.findRequiredViewAsType(source, R.id.cost_start_tv, "field 'costStartTv'", TextView.class);
    target.costEndTv = Utils.findRequiredViewAsType(source, R.id.cost_end_tv, "field 'costEndTv'", TextView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.cost_calendar_layout, "field 'calendarLayout'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.llBody = Utils.findRequiredViewAsType(source, R.id.trader_cost_body_ll, "field 'llBody'", LinearLayout.class);
    // This id gets only a listener and no field, and it is a different id from
    // cost_calendar_layout, which is bound to calendarLayout.
    view = Utils.findRequiredView(source, R.id.cloud_calendar_layout, "method 'onViewClicked'");
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TraderCostFragment target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why its handler checks unbinder
    // before it touches them.
    target.lastMonth = null;
    target.threeMonth = null;
    target.halfYear = null;
    target.oneYear = null;
    target.enquityDirectTopLayout = null;
    target.dotPointTv = null;
    target.pointNum = null;
    target.pointPercent = null;
    target.commissionTv = null;
    target.commissionNum = null;
    target.commissionPercent = null;
    target.dotSwapTv = null;
    target.swapNum = null;
    target.swapPercent = null;
    target.dotSlipTv = null;
    target.slipNum = null;
    target.slipPercent = null;
    target.pieView = null;
    target.costStartTv = null;
    target.costEndTv = null;
    target.calendarLayout = null;
    target.emptyLayout = null;
    target.llBody = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // anonymous classes.
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
  }
}
