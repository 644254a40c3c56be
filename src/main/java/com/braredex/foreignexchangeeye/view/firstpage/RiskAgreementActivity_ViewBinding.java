/*
 * Connects a RiskAgreementActivity's rl_return and btn_agree views to its onViewClicked handler
 * through debouncing click listeners. It keeps both views in its own fields so unbind can remove
 * the listeners later, and it stores no view on the activity.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class RiskAgreementActivity_ViewBinding implements Unbinder {
  private RiskAgreementActivity target;

  private View view2131298863;

  private View view2131296461;

  public RiskAgreementActivity_ViewBinding(RiskAgreementActivity target) {
    // Searches the whole window's decor view, so the layout must already be set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public RiskAgreementActivity_ViewBinding(final RiskAgreementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_return, "method 'onViewClicked'");
    view2131298863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'onViewClicked'");
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RiskAgreementActivity target = this.target;
    // Clearing target first makes a second unbind call throw. Removing the two listeners then
    // frees the captured activity from both views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131298863.setOnClickListener(null);
    view2131298863 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
  }
}
