/*
 * Binds the views of CloudEnvironmentActivity by id into its fields and routes clicks on the
 * calendar layout to onViewClicked. A constructor must run after the activity's content is set,
 * because findRequiredView throws when an id is absent; unbind then clears every field and the
 * click listener.
 */
package com.vallatec.fxcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.vallatec.exposure.xTabView.XTabLayout;

public class CloudEnvironmentActivity_ViewBinding implements Unbinder {
  private CloudEnvironmentActivity target;

  /**
   * Kept so unbind can still remove the click listener after the activity's field is cleared.
   */
  private View chartLayoutView;

  @UiThread
  public CloudEnvironmentActivity_ViewBinding(CloudEnvironmentActivity target) {
    // Uses the window's decor view as the search root, so every id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudEnvironmentActivity_ViewBinding(final CloudEnvironmentActivity target, View source) {
    this.target = target;

    target.topNavTitle = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'topNavTitle'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.top_nav_line_view, "field 'lineView'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // One view serves both as chartLayout and as the click target, so it is looked up once and
    // then cast to RelativeLayout.
    View view = Utils.findRequiredView(source, R.id.cloud_calendar_layout, "field 'chartLayout' and method 'onViewClicked'");
    target.chartLayout = Utils.castView(view, R.id.cloud_calendar_layout, "field 'chartLayout'", RelativeLayout.class);
    chartLayoutView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so
    // one quick double tap opens the calendar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudEnvironmentActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNavTitle = null;
    target.lineView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.chartLayout = null;

    chartLayoutView.setOnClickListener(null);
    chartLayoutView = null;
  }
}
