/*
 * Wires BazaarFragment's views from a given root view: each field is looked up by id and cast, and
 * five of the views also get a click listener that forwards to the fragment's onViewClicked. The
 * click views are kept in private fields so unbind can later detach those listeners. unbind is
 * meant to follow the constructor once; it nulls the fragment's fields, removes each listener and
 * then refuses further calls.
 */
package com.braredex.foreignexchangeeye.view.bazaar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BazaarFragment_ViewBinding implements Unbinder {
  private BazaarFragment target;

  /**
   * Held only so unbind can clear this view's listener; the other four View fields play the same
   * role for their views.
   */
  private View llBazaarReleaseView;

  private View llBazaarSearchView;

  private View ivBazaarReleaseView;

  private View rlReloadingView;

  private View rlBazaarReturnView;

  /**
   * source is the fragment's inflated root; every lookup throws if its id is missing there or the
   * view has a different type, so the layout must contain all eight ids.
   */
  @UiThread
  public BazaarFragment_ViewBinding(final BazaarFragment target, View source) {
    this.target = target;

    View view;
    // Found and cast in two steps because the untyped view is also needed for the listener; the
    // message string names both the field and the method for the error text.
    view = Utils.findRequiredView(source, R.id.ll_bazaar_release, "field 'llBazaarRelease' and method 'onViewClicked'");
    target.llBazaarRelease = Utils.castView(view, R.id.ll_bazaar_release, "field 'llBazaarRelease'", LinearLayout.class);
    llBazaarReleaseView = view;
    // The debouncing listener drops rapid repeat clicks, and all five listeners pass the clicked
    // view to the same onViewClicked, so that method receives the view and has to tell the five
    // apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.prvBazaar = Utils.findRequiredViewAsType(source, R.id.prv_bazaar, "field 'prvBazaar'", PullableRecyclerView.class);
    target.prlBazaar = Utils.findRequiredViewAsType(source, R.id.prl_bazaar, "field 'prlBazaar'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bazaar_search, "field 'llBazaarSearch' and method 'onViewClicked'");
    target.llBazaarSearch = Utils.castView(view, R.id.ll_bazaar_search, "field 'llBazaarSearch'", LinearLayout.class);
    llBazaarSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bazaar_release, "field 'ivBazaarRelease' and method 'onViewClicked'");
    target.ivBazaarRelease = Utils.castView(view, R.id.iv_bazaar_release, "field 'ivBazaarRelease'", ImageView.class);
    ivBazaarReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike in the search screen's binding, the reloading panel here is clickable and also routes
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_reloading, "field 'rlReloading' and method 'onViewClicked'");
    target.rlReloading = Utils.castView(view, R.id.rl_reloading, "field 'rlReloading'", RelativeLayout.class);
    rlReloadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bazaar_return, "field 'rlBazaarReturn' and method 'onViewClicked'");
    target.rlBazaarReturn = Utils.castView(view, R.id.rl_bazaar_return, "field 'rlBazaarReturn'", RelativeLayout.class);
    rlBazaarReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBazaarText = Utils.findRequiredViewAsType(source, R.id.tv_bazaar_text, "field 'tvBazaarText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BazaarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBazaarRelease = null;
    target.prvBazaar = null;
    target.prlBazaar = null;
    target.llBazaarSearch = null;
    target.ivBazaarRelease = null;
    target.rlReloading = null;
    target.rlBazaarReturn = null;
    target.tvBazaarText = null;

    // Detaching listeners releases the anonymous classes that capture the fragment, so these views
    // no longer reach it after unbind.
    llBazaarReleaseView.setOnClickListener(null);
    llBazaarReleaseView = null;
    llBazaarSearchView.setOnClickListener(null);
    llBazaarSearchView = null;
    ivBazaarReleaseView.setOnClickListener(null);
    ivBazaarReleaseView = null;
    rlReloadingView.setOnClickListener(null);
    rlReloadingView = null;
    rlBazaarReturnView.setOnClickListener(null);
    rlBazaarReturnView = null;
  }
}
