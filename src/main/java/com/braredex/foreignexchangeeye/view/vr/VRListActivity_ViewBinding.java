/*
 * Connects VRListActivity's view fields to the layout and wires up the exit button. The
 * constructor looks up each required view by ID, assigns it to the activity's package-visible
 * fields, and sends exit clicks to onViewClicked through a debouncing listener that ignores rapid
 * repeats. unbind clears those fields and the listener.
 */
package com.braredex.foreignexchangeeye.view.vr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class VRListActivity_ViewBinding implements Unbinder {
  private VRListActivity target;

  private View exitView;

  @UiThread
  public VRListActivity_ViewBinding(VRListActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VRListActivity_ViewBinding(final VRListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_exit, "field 'exit' and method 'onViewClicked'");
    target.exit = view;
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_book_shop, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_book_shop, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VRListActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.exit = null;
    target.tabLayout = null;
    target.viewPager = null;

    exitView.setOnClickListener(null);
    exitView = null;
  }
}
