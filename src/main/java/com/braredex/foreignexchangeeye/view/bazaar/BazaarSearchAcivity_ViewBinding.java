/*
 * Binds BazaarSearchAcivity's views, either from its window decor view or from a given root, and
 * routes three click targets (the search button, the history-clear row and rl_blue_return) through
 * one onViewClicked on the activity. Other views, including the search box, history list, result
 * list, refresh layout and reload panel, are only looked up and cast. unbind reverses this: it
 * nulls the activity's fields, detaches the three listeners and refuses a second call.
 */
package com.braredex.foreignexchangeeye.view.bazaar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullToRefreshLayout;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;

public class BazaarSearchAcivity_ViewBinding implements Unbinder {
  private BazaarSearchAcivity target;

  /**
   * Kept, like the two View fields below, only so unbind can remove the listener set on that view.
   */
  private View tvBazaarSearchBtnView;

  private View rlBazaarSearchHistoryClearView;

  private View clickTargetView;

  @UiThread
  public BazaarSearchAcivity_ViewBinding(BazaarSearchAcivity acivity) {
    // With no root given, the lookup covers the activity's whole window through its decor view.
    this(acivity, acivity.getWindow().getDecorView());
  }

  @UiThread
  public BazaarSearchAcivity_ViewBinding(final BazaarSearchAcivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView then castView keeps the untyped view for the listener; a missing id or
    // wrong type throws with this message naming field and method.
    view = Utils.findRequiredView(source, R.id.tv_bazaar_search_btn, "field 'tvBazaarSearchBtn' and method 'onViewClicked'");
    target.tvBazaarSearchBtn = Utils.castView(view, R.id.tv_bazaar_search_btn, "field 'tvBazaarSearchBtn'", TextView.class);
    tvBazaarSearchBtnView = view;
    // Debounced so rapid repeat taps are dropped; the handler passes the tapped view, which is how
    // onViewClicked can tell the search button from the other two targets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBazaarSearchContent = Utils.findRequiredViewAsType(source, R.id.et_bazaar_search_content, "field 'etBazaarSearchContent'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.rl_bazaar_search_history_clear, "field 'rlBazaarSearchHistoryClear' and method 'onViewClicked'");
    target.rlBazaarSearchHistoryClear = Utils.castView(view, R.id.rl_bazaar_search_history_clear, "field 'rlBazaarSearchHistoryClear'", RelativeLayout.class);
    rlBazaarSearchHistoryClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvBazaarSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_bazaar_search_history, "field 'rvBazaarSearchHistory'", RecyclerView.class);
    target.llBazaarSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_bazaar_search_history, "field 'llBazaarSearchHistory'", LinearLayout.class);
    target.lBazaarSearchNewRelease = Utils.findRequiredViewAsType(source, R.id.l_bazaar_search_new_release, "field 'lBazaarSearchNewRelease'", LinearLayout.class);
    target.llBazaarSearchHistoryNewRelease = Utils.findRequiredViewAsType(source, R.id.ll_bazaar_search_history_new_release, "field 'llBazaarSearchHistoryNewRelease'", LinearLayout.class);
    target.prvBazaarSearchContent = Utils.findRequiredViewAsType(source, R.id.prv_bazaar_search_content, "field 'prvBazaarSearchContent'", PullableRecyclerView.class);
    target.ptrlBazaarSearch = Utils.findRequiredViewAsType(source, R.id.ptrl_bazaar_search, "field 'ptrlBazaarSearch'", PullToRefreshLayout.class);
    target.ivReloading = Utils.findRequiredViewAsType(source, R.id.iv_reloading, "field 'ivReloading'", ImageView.class);
    target.tvReloading = Utils.findRequiredViewAsType(source, R.id.tv_reloading, "field 'tvReloading'", TextView.class);
    target.tvReloadingBtn = Utils.findRequiredViewAsType(source, R.id.tv_reloading_btn, "field 'tvReloadingBtn'", TextView.class);
    // The reload panel and its button text get no listener in this binding, so taps on them never
    // reach onViewClicked from here.
    target.rlReloading = Utils.findRequiredViewAsType(source, R.id.rl_reloading, "field 'rlReloading'", RelativeLayout.class);
    // Bound with no field. The view must exist in this layout or binding throws.
    // It is held only in clickTargetView until unbind.
    view = Utils.findRequiredView(source, R.id.rl_blue_return, "method 'onViewClicked'");
    clickTargetView = view;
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
    BazaarSearchAcivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on listener
    // views that the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBazaarSearchBtn = null;
    target.etBazaarSearchContent = null;
    target.rlBazaarSearchHistoryClear = null;
    target.rvBazaarSearchHistory = null;
    target.llBazaarSearchHistory = null;
    target.lBazaarSearchNewRelease = null;
    target.llBazaarSearchHistoryNewRelease = null;
    target.prvBazaarSearchContent = null;
    target.ptrlBazaarSearch = null;
    target.ivReloading = null;
    target.tvReloading = null;
    target.tvReloadingBtn = null;
    target.rlReloading = null;

    // Each anonymous listener captures the activity, so detaching it after the fields are cleared
    // drops the views' reference to the activity.
    tvBazaarSearchBtnView.setOnClickListener(null);
    tvBazaarSearchBtnView = null;
    rlBazaarSearchHistoryClearView.setOnClickListener(null);
    rlBazaarSearchHistoryClearView = null;
    clickTargetView.setOnClickListener(null);
    clickTargetView = null;
  }
}
