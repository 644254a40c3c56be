/*
 * Looks up each view field of CourseDetailActivity by id under a root view and assigns it; Utils
 * throws if a required view is missing or has the wrong type. The back and share containers also
 * get debounced click listeners that forward to onViewClicked, which switches on the clicked
 * view's id. unbind clears those fields and detaches both listeners. The activity calls it in
 * onDestroy through the Unbinder returned from ButterKnife.bind.
 */
package com.braredex.foreignexchangeeye.view.firstpage.agents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.telbelix.view.widget.ScrollWebView;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  private View returnView;

  private View topShareView;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // Uses the window's decor view as the root, so it only finds the views after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    // These views are kept so unbind can still detach their listeners after the activity's fields
    // are nulled.
    returnView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap on back or share triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top_share, "field 'rlTopShare' and method 'onViewClicked'");
    target.rlTopShare = Utils.castView(view, R.id.rl_top_share, "field 'rlTopShare'", RelativeLayout.class);
    topShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'pbWeb'", ProgressBar.class);
    target.wvMagazine = Utils.findRequiredViewAsType(source, R.id.wv_magazine, "field 'wvMagazine'", ScrollWebView.class);
    target.rlMagazineDetailsTopBg = Utils.findRequiredViewAsType(source, R.id.rl_magazine_details_top_bg, "field 'rlMagazineDetailsTopBg'", FrameLayout.class);
    target.rlMagazineContent = Utils.findRequiredViewAsType(source, R.id.rl_magazine_content, "field 'rlMagazineContent'", RelativeLayout.class);
    target.tvMagazineDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_magazine_details_title, "field 'tvMagazineDetailsTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.rlReturn = null;
    target.rlTopShare = null;
    target.pbWeb = null;
    target.wvMagazine = null;
    target.rlMagazineDetailsTopBg = null;
    target.rlMagazineContent = null;
    target.tvMagazineDetailsTitle = null;

    returnView.setOnClickListener(null);
    returnView = null;
    topShareView.setOnClickListener(null);
    topShareView = null;
  }
}
