/*
 * Binds the four views of CloudEquityActivity by id into its fields and clears them again in
 * unbind. The one-argument constructor searches the window's decor view, so the activity's content
 * must be set first; a missing id makes findRequiredView throw, and a second unbind throws
 * IllegalStateException.
 */
package com.vallatec.fxcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.vallatec.exposure.xTabView.XTabLayout;

public class CloudEquityActivity_ViewBinding implements Unbinder {
  private CloudEquityActivity target;

  @UiThread
  public CloudEquityActivity_ViewBinding(CloudEquityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudEquityActivity_ViewBinding(CloudEquityActivity target, View source) {
    this.target = target;

    target.topNavTitle = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'topNavTitle'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.top_nav_line_view, "field 'lineView'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudEquityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the binding as spent, so a repeated call fails at the check above.
    this.target = null;

    target.topNavTitle = null;
    target.lineView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
