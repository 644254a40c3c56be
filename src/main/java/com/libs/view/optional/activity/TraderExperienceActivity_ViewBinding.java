/*
 * Binds the views of TraderExperienceActivity's layout into the activity's fields, and wires the
 * status-bar area's click to the activity's onViewClicked. The constructor looks up each required
 * view by id from the given root and assigns it to the target. unbind clears those fields and
 * removes the click listener, so it must run after binding and only once.
 */
package com.libs.view.optional.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.libs.view.optional.widget.tablayout.TabLayout;
import com.libs.view.optional.widget.viewpager.SlideViewPager;

public class TraderExperienceActivity_ViewBinding implements Unbinder {
  private TraderExperienceActivity target;

  /**
   * Kept so that unbind can detach the click listener after the target's own field has been
   * cleared.
   */
  private View statusBarAreaView;

  public TraderExperienceActivity_ViewBinding(TraderExperienceActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public TraderExperienceActivity_ViewBinding(final TraderExperienceActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view is of the wrong
    // type; the quoted text names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_trader_env, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", SlideViewPager.class);
    target.mLoadNoticeGroup = Utils.findRequiredViewAsType(source, R.id.loading_group_all_tab, "field 'mLoadNoticeGroup'", LoadNoticeGroup.class);
    view = Utils.findRequiredView(source, R.id.status_bar_area, "field 'status_bar_area' and method 'onViewClicked'");
    target.status_bar_area = view;
    statusBarAreaView = view;
    // A debouncing listener drops a second click that comes in before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rv_pages = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rv_pages'", RecyclerView.class);
    target.ll_show_logo_name = Utils.findRequiredView(source, R.id.ll_show_logo_name, "field 'll_show_logo_name'");
    target.ll_details_group = Utils.findRequiredViewAsType(source, R.id.ll_details_group, "field 'll_details_group'", LinearLayout.class);
    target.tvBlueTopName = Utils.findRequiredViewAsType(source, R.id.tv_blue_top_name, "field 'tvBlueTopName'", TextView.class);
  }

  @Override
  public void unbind() {
    TraderExperienceActivity target = this.target;
    // A second unbind call throws instead of passing silently, because target is set to null on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.mLoadNoticeGroup = null;
    target.status_bar_area = null;
    target.rv_pages = null;
    target.ll_show_logo_name = null;
    target.ll_details_group = null;
    target.tvBlueTopName = null;

    statusBarAreaView.setOnClickListener(null);
    statusBarAreaView = null;
  }
}
