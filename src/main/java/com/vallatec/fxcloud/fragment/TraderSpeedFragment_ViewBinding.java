/*
 * Connects TraderSpeedFragment's fields to views in the given source view through ButterKnife and
 * routes clicks. The constructor finds each required view by id and writes it into the matching
 * field on the fragment. Four TextViews (lastMonth, threeMonth, halfYear, oneYear) also get
 * debouncing click listeners that all call the fragment's onViewClicked. Those four views are also
 * kept in this object so that unbind can later clear their listeners along with every fragment
 * field.
 */
package com.vallatec.fxcloud.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class TraderSpeedFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared and a second
   * unbind throws.
   */
  private TraderSpeedFragment target;

  /**
   * Each of the four view fields holds a clickable view only so that unbind can remove its
   * listener; none of them is read anywhere else.
   */
  private View view2131296642;

  private View view2131296654;

  private View view2131296640;

  private View view2131296645;

  public TraderSpeedFragment_ViewBinding(final TraderSpeedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.cloud_last_month, "field 'lastMonth' and method 'onViewClicked'");
    target.lastMonth = Utils.castView(view, R.id.cloud_last_month, "field 'lastMonth'", TextView.class);
    view2131296642 = view;
    // The debouncing listener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four tabs call the same handler, so the fragment must tell them apart by v.getId().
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
    // From here the views are only stored, with no listeners; findRequiredViewAsType throws if a
    // view is missing or is not the given class.
    target.enquityDirectTopLayout = Utils.findRequiredViewAsType(source, R.id.enquity_direct_top_layout, "field 'enquityDirectTopLayout'", LinearLayout.class);
    target.cloudValueTv = Utils.findRequiredViewAsType(source, R.id.cloud_value_tv, "field 'cloudValueTv'", TextView.class);
    target.cloudDespoitTv = Utils.findRequiredViewAsType(source, R.id.cloud_despoit_tv, "field 'cloudDespoitTv'", TextView.class);
    target.cloudFloatTv = Utils.findRequiredViewAsType(source, R.id.cloud_float_tv, "field 'cloudFloatTv'", TextView.class);
    target.tradeSpeedUserAvgSpeed = Utils.findRequiredViewAsType(source, R.id.trade_speed_user_avg_speed, "field 'tradeSpeedUserAvgSpeed'", TextView.class);
    target.tradeSpeedUserCustomAvgSpeed = Utils.findRequiredViewAsType(source, R.id.trade_speed_user_custom_avg_speed, "field 'tradeSpeedUserCustomAvgSpeed'", TextView.class);
    target.tradeSpeedCustomAvgSpeed = Utils.findRequiredViewAsType(source, R.id.trade_speed_custom_avg_speed, "field 'tradeSpeedCustomAvgSpeed'", TextView.class);
  }

  @Override
  public void unbind() {
    TraderSpeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastMonth = null;
    target.threeMonth = null;
    target.halfYear = null;
    target.oneYear = null;
    target.enquityDirectTopLayout = null;
    target.cloudValueTv = null;
    target.cloudDespoitTv = null;
    target.cloudFloatTv = null;
    target.tradeSpeedUserAvgSpeed = null;
    target.tradeSpeedUserCustomAvgSpeed = null;
    target.tradeSpeedCustomAvgSpeed = null;

    // Detaching each listener drops the anonymous object that still refers to the fragment, and
    // the view field is then nulled.
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
  }
}
