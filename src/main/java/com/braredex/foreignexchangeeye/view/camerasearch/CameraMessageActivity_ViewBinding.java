/*
 * Binds the views of the CameraMessageActivity layout into the activity's fields and routes clicks
 * on the two return controls to its onViewClicked. The constructor looks up every view at once,
 * and unbind later clears those fields and detaches both click listeners. It relies on that order:
 * unbind may run only once after construction, and a second call throws.
 */
package com.braredex.foreignexchangeeye.view.camerasearch;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.widget.viewpager.MyViewPager;
import com.vallatec.exposure.xTabView.XTabLayout;

public class CameraMessageActivity_ViewBinding implements Unbinder {
  private CameraMessageActivity target;

  /**
   * Kept so that unbind can remove this click listener, because the activity has no field for this
   * view.
   */
  private View ivReturnView;

  private View rlReturnView;

  /**
   * Uses the window's decor view as the search root, so every id must be somewhere in the
   * activity's full view tree.
   */
  public CameraMessageActivity_ViewBinding(CameraMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Butter Knife's findRequiredView calls throw if an id is missing, and the AsType variants also
   * throw if the view is not of the expected class. The quoted strings only name the field or
   * method in that error message.
   */
  public CameraMessageActivity_ViewBinding(final CameraMessageActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MyViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_camera_top_bg, "field 'ivTopBg'", ImageView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
    // DebouncingOnClickListener drops repeat clicks that come in before the previous one is
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both return controls go to the same onViewClicked, so the activity has to tell them apart by
    // the view it is passed.
    view = Utils.findRequiredView(source, R.id.rl_return, "method 'onViewClicked'");
    rlReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CameraMessageActivity target = this.target;
    // The target is cleared first, which makes a second unbind fail here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.ivTopBg = null;
    target.coordinatorLayout = null;
    target.rlLoading = null;
    target.ivLoading = null;

    // Removing the listeners stops the anonymous classes from holding on to the activity after
    // unbind.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
  }
}
