/*
 * Binds EAMallActivity's tab layout and view pager fields, and routes clicks on rl_return to
 * onViewClicked through a DebouncingOnClickListener; unbind clears both. The one-argument
 * constructor binds against the window's decor view.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.vallatec.exposure.xTabView.XTabLayout;

public class EAMallActivity_ViewBinding implements Unbinder {
  private EAMallActivity target;

  private View rlReturnView;

  @UiThread
  public EAMallActivity_ViewBinding(EAMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EAMallActivity_ViewBinding(final EAMallActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Kept in rlReturnView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_return, "method 'onViewClicked'");
    rlReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EAMallActivity target = this.target;
    // unbind can run only once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
  }
}
