/*
 * Binds the magazine detail activity's view fields to views found under a root view and sends taps
 * on the return and top-share views to the activity's onViewClicked. Every lookup is required, so
 * the layout must already hold each id with the expected type. unbind undoes this once: it nulls
 * the fields, removes both click listeners and rejects a second call.
 */
package com.telbelix.view.activity.magazine;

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

public class MagazineDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private MagazineDetailActivity target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View rlReturnView;

  private View rlTopShareView;

  @UiThread
  public MagazineDetailActivity_ViewBinding(MagazineDetailActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MagazineDetailActivity_ViewBinding(final MagazineDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // Looked up as a plain View first because it serves both as the bound field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    rlReturnView = view;
    // Debounced listener, so rapid repeated taps are coalesced; it captures target, which is why
    // unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top_share, "field 'rlTopShare' and method 'onViewClicked'");
    target.rlTopShare = Utils.castView(view, R.id.rl_top_share, "field 'rlTopShare'", RelativeLayout.class);
    rlTopShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'pbWeb'", ProgressBar.class);
    target.wvMagazine = Utils.findRequiredViewAsType(source, R.id.wv_magazine, "field 'wvMagazine'", ScrollWebView.class);
    target.rlMagazineDetailsTopBg = Utils.findRequiredViewAsType(source, R.id.rl_magazine_details_top_bg, "field 'rlMagazineDetailsTopBg'", FrameLayout.class);
    target.rlMagazineContent = Utils.findRequiredViewAsType(source, R.id.rl_magazine_content, "field 'rlMagazineContent'", RelativeLayout.class);
    target.tvMagazineDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_magazine_details_title, "field 'tvMagazineDetailsTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MagazineDetailActivity target = this.target;
    // A second unbind fails here instead of clearing fields again.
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

    // Removing the listeners drops their captured reference to the activity.
    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
    rlTopShareView.setOnClickListener(null);
    rlTopShareView = null;
  }
}
