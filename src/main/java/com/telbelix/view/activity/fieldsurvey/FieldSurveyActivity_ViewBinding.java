/*
 * Connects a FieldSurveyActivity to the views of its inflated layout. The constructor looks up
 * each required view by id, casts it and stores it in the matching activity field, and it wires
 * the return button to the activity's onViewClicked. unbind reverses this by nulling the stored
 * fields and the click listener. unbind may run only once per binding, because a second call finds
 * the target already cleared.
 */
package com.telbelix.view.activity.fieldsurvey;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.telbelix.view.widget.NoScrollViewPager;

public class FieldSurveyActivity_ViewBinding implements Unbinder {
  /**
   * Set between construction and unbind; a null value marks the binding as cleared.
   */
  private FieldSurveyActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's own field has been
   * nulled.
   */
  private View rlBlueReturnView;

  /**
   * Uses the window's decor view as the search root, so each id below must exist somewhere in the
   * activity's content.
   */
  public FieldSurveyActivity_ViewBinding(FieldSurveyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FieldSurveyActivity_ViewBinding(final FieldSurveyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying this description when the id is
    // absent, so a layout without rl_blue_return fails at bind time instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.rl_blue_return, "field 'rlBlueReturn' and method 'onViewClicked'");
    target.rlBlueReturn = Utils.castView(view, R.id.rl_blue_return, "field 'rlBlueReturn'", RelativeLayout.class);
    rlBlueReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.ivWhiteTopIcon = Utils.findRequiredViewAsType(source, R.id.iv_white_top_icon, "field 'ivWhiteTopIcon'", ImageView.class);
    target.tvWhiteTopName = Utils.findRequiredViewAsType(source, R.id.tv_white_top_name, "field 'tvWhiteTopName'", TextView.class);
    target.tvWhiteScreenTopState = Utils.findRequiredViewAsType(source, R.id.tv_white_screen_top_state, "field 'tvWhiteScreenTopState'", TextView.class);
    target.tvBlueScreenTopMore = Utils.findRequiredViewAsType(source, R.id.tv_blue_screen_top_more, "field 'tvBlueScreenTopMore'", ImageView.class);
    target.rlBlueScreenshot = Utils.findRequiredViewAsType(source, R.id.rl_blue_screenshot, "field 'rlBlueScreenshot'", RelativeLayout.class);
    target.rlBlueShare = Utils.findRequiredViewAsType(source, R.id.rl_blue_share, "field 'rlBlueShare'", RelativeLayout.class);
    target.rlBlueTop = Utils.findRequiredViewAsType(source, R.id.rl_blue_top, "field 'rlBlueTop'", LinearLayout.class);
    target.llDataBg = Utils.findRequiredViewAsType(source, R.id.ll_data_bg, "field 'llDataBg'", LinearLayout.class);
    target.tlFiTab = Utils.findRequiredViewAsType(source, R.id.tl_fi_tab, "field 'tlFiTab'", TabLayout.class);
    target.flFieldSurveyTrader = Utils.findRequiredViewAsType(source, R.id.fl_field_survey_trader, "field 'flFieldSurveyTrader'", FrameLayout.class);
    target.vpFiContent = Utils.findRequiredViewAsType(source, R.id.vp_fi_content, "field 'vpFiContent'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    FieldSurveyActivity target = this.target;
    // A second unbind throws here. The target is copied to a local first so its fields can still
    // be cleared after the member is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBlueReturn = null;
    target.ivWhiteTopIcon = null;
    target.tvWhiteTopName = null;
    target.tvWhiteScreenTopState = null;
    target.tvBlueScreenTopMore = null;
    target.rlBlueScreenshot = null;
    target.rlBlueShare = null;
    target.rlBlueTop = null;
    target.llDataBg = null;
    target.tlFiTab = null;
    target.flFieldSurveyTrader = null;
    target.vpFiContent = null;

    // Removing the listener drops the anonymous class's reference to the activity, so this view no
    // longer keeps the activity reachable.
    rlBlueReturnView.setOnClickListener(null);
    rlBlueReturnView = null;
  }
}
