/*
 * Binds PersonSendActivity's title, tab layout, pager and divider views through the Butter Knife
 * helpers, and nulls them all in a single-use unbind. The default constructor searches the
 * window's decor view, so the content view must be set first. A missing id or the wrong view class
 * throws at binding time.
 */
package com.vallatec.exposure.exposureui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.vallatec.exposure.antiless.support.widget.TabLayout;

public class PersonSendActivity_ViewBinding implements Unbinder {
  private PersonSendActivity target;

  public PersonSendActivity_ViewBinding(PersonSendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonSendActivity_ViewBinding(PersonSendActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'titleTv'", TextView.class);
    // The check is against the project's own TabLayout class, not the support-library one, so the
    // layout must declare that class.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // No class check is made, since the divider field accepts any View.
    target.top_nav_line_view = Utils.findRequiredView(source, R.id.top_nav_line_view, "field 'top_nav_line_view'");
  }

  @Override
  public void unbind() {
    PersonSendActivity target = this.target;
    // A second unbind throws here, and no field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.top_nav_line_view = null;
  }
}
