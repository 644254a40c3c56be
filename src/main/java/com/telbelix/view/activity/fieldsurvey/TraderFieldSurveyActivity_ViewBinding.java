/*
 * Wires the return and share buttons of a TraderFieldSurveyActivity to one onViewClicked(View)
 * handler, which gets the tapped view to tell the two apart. No views are stored on the activity,
 * and unbind detaches both listeners and may be called only once.
 */
package com.telbelix.view.activity.fieldsurvey;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public final class TraderFieldSurveyActivity_ViewBinding implements Unbinder {
  private TraderFieldSurveyActivity target;

  private View rlBlueReturnView;

  private View rlBlueShareView;

  public TraderFieldSurveyActivity_ViewBinding(TraderFieldSurveyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TraderFieldSurveyActivity_ViewBinding(final TraderFieldSurveyActivity target, View source) {
    this.target = target;

    View view;
    // Only a listener is attached here, so the view is looked up without a cast; a missing id
    // still throws at bind time.
    view = Utils.findRequiredView(source, R.id.rl_blue_return, "method 'onViewClicked'");
    rlBlueReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_blue_share, "method 'onViewClicked'");
    rlBlueShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rlBlueReturnView.setOnClickListener(null);
    rlBlueReturnView = null;
    rlBlueShareView.setOnClickListener(null);
    rlBlueShareView = null;
  }
}
