/*
 * Binds TraderChangJianActivity's views for Butter Knife. The constructor looks up the return
 * icon, the title text and the top bar, stores them in the activity's fields, and sends clicks on
 * iv_return and rl_return to the activity's onViewClicked through debouncing listeners. unbind
 * reverses this: it clears the fields and detaches both listeners.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class TraderChangJianActivity_ViewBinding implements Unbinder {
  private TraderChangJianActivity target;

  private View viewIvReturn;

  private View viewRlReturn;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set;
   * otherwise the required lookups throw.
   */
  public TraderChangJianActivity_ViewBinding(TraderChangJianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TraderChangJianActivity_ViewBinding(final TraderChangJianActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    // The view is kept here so unbind can detach its click listener later; viewRlReturn is kept
    // for the same reason.
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_return, "method 'onViewClicked'");
    viewRlReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TraderChangJianActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvTopName = null;
    target.rlTop = null;

    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewRlReturn.setOnClickListener(null);
    viewRlReturn = null;
  }
}
