/*
 * Binds AccountTypeActivity's layout views into its package-visible fields and routes clicks on
 * the return icon, the title and the return row to onViewClicked through ButterKnife's debouncing
 * listener. The one-argument constructor searches the window's decor view. unbind clears the
 * fields, removes the three listeners and drops the target, and it can succeed only once.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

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
import com.braredex.foreignexchangeeye.view.widget.PinnedHeaderExpandableListView;

public class AccountTypeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private AccountTypeActivity target;

  private View ivReturnView;

  private View tvTopNameView;

  private View rlReturnView;

  public AccountTypeActivity_ViewBinding(AccountTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountTypeActivity_ViewBinding(final AccountTypeActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is missing from the layout; the view is kept so
    // that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName' and method 'onViewClicked'");
    target.tvTopName = Utils.castView(view, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    tvTopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views are bound as fields only, with no click handling.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rvAccountType = Utils.findRequiredViewAsType(source, R.id.rv_account_type, "field 'rvAccountType'", RecyclerView.class);
    target.phelvAccountType = Utils.findRequiredViewAsType(source, R.id.phelv_account_type, "field 'phelvAccountType'", PinnedHeaderExpandableListView.class);
    target.llShowLogoName = Utils.findRequiredViewAsType(source, R.id.ll_show_logo_name, "field 'llShowLogoName'", LinearLayout.class);
    // rl_return has no field; it is looked up only to attach the click listener.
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
    AccountTypeActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvTopName = null;
    target.rlTop = null;
    target.rvAccountType = null;
    target.phelvAccountType = null;
    target.llShowLogoName = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvTopNameView.setOnClickListener(null);
    tvTopNameView = null;
    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
  }
}
