/*
 * Builds AttachmentsActivity's view bindings: it finds each view by id in a source view, stores it
 * in the activity's fields, and hooks three of those views to the activity's onViewClicked through
 * Butter Knife listeners. The fields are usable only after the constructor returns. unbind clears
 * every field and removes the three listeners. It can run only once, because after that target is
 * null and a second call throws.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Binds AttachmentsActivity's views by id and routes the two return views and the reload view to
 * onViewClicked. unbind reverses all of it.
 */
public class AttachmentsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here is what marks the binding as already
   * released.
   */
  private AttachmentsActivity target;

  /**
   * These three are kept only so unbind can detach the listeners set on them after it has nulled
   * the activity's own fields.
   */
  private View ivBlueReturnView;
  private View rlBlueReturnView;
  private View rlReloadingView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  public AttachmentsActivity_ViewBinding(AttachmentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup goes through Butter Knife's Utils, which throws when an id is missing from source
   * or the view has another type. A layout without one of these ids therefore fails here, not
   * later with a null field.
   */
  public AttachmentsActivity_ViewBinding(final AttachmentsActivity target, View source) {
    this.target = target;

    // Reused for the three clickable views: each is found as a plain View, cast into its field,
    // saved for unbind and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_blue_return, "field 'ivBlueReturn' and method 'onViewClicked'");
    target.ivBlueReturn = Utils.castView(view, R.id.iv_blue_return, "field 'ivBlueReturn'", ImageView.class);
    ivBlueReturnView = view;
    // The listener passes the tapped view to onViewClicked, and that view is all the method gets
    // to tell these three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_blue_return, "field 'rlBlueReturn' and method 'onViewClicked'");
    target.rlBlueReturn = Utils.castView(view, R.id.rl_blue_return, "field 'rlBlueReturn'", RelativeLayout.class);
    rlBlueReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBlueTopName = Utils.findRequiredViewAsType(source, R.id.tv_blue_top_name, "field 'tvBlueTopName'", TextView.class);
    target.tvBlueScreenTopState = Utils.findRequiredViewAsType(source, R.id.tv_blue_screen_top_state, "field 'tvBlueScreenTopState'", TextView.class);
    target.tvBlueScreenTopMore = Utils.findRequiredViewAsType(source, R.id.tv_blue_screen_top_more, "field 'tvBlueScreenTopMore'", ImageView.class);
    target.llTopNameStateMore = Utils.findRequiredViewAsType(source, R.id.ll_top_name_state_more, "field 'llTopNameStateMore'", LinearLayout.class);
    target.ivBlueScreenshot = Utils.findRequiredViewAsType(source, R.id.iv_blue_screenshot, "field 'ivBlueScreenshot'", ImageView.class);
    target.rlBlueScreenshot = Utils.findRequiredViewAsType(source, R.id.rl_blue_screenshot, "field 'rlBlueScreenshot'", RelativeLayout.class);
    target.rlBlueTop = Utils.findRequiredViewAsType(source, R.id.rl_blue_top, "field 'rlBlueTop'", LinearLayout.class);
    target.ivTraderLoading = Utils.findRequiredViewAsType(source, R.id.iv_trader_loading, "field 'ivTraderLoading'", ImageView.class);
    // Found without castView, so this field takes the view whatever its class.
    target.rlLoading = Utils.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.ssivPhoto = Utils.findRequiredViewAsType(source, R.id.ssiv_photo, "field 'ssivPhoto'", SubsamplingScaleImageView.class);
    target.pvWeb = Utils.findRequiredViewAsType(source, R.id.pv_web, "field 'pvWeb'", PhotoView.class);
    target.wbAttachment = Utils.findRequiredViewAsType(source, R.id.wb_attachment, "field 'wbAttachment'", WebView.class);
    target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'pbWeb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.rl_reloading, "field 'rlReloading' and method 'onViewClicked'");
    target.rlReloading = Utils.castView(view, R.id.rl_reloading, "field 'rlReloading'", RelativeLayout.class);
    rlReloadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBlueShare = Utils.findRequiredViewAsType(source, R.id.rl_blue_share, "field 'rlBlueShare'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AttachmentsActivity target = this.target;
    // A second unbind throws here instead of running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlueReturn = null;
    target.rlBlueReturn = null;
    target.tvBlueTopName = null;
    target.tvBlueScreenTopState = null;
    target.tvBlueScreenTopMore = null;
    target.llTopNameStateMore = null;
    target.ivBlueScreenshot = null;
    target.rlBlueScreenshot = null;
    target.rlBlueTop = null;
    target.ivTraderLoading = null;
    target.rlLoading = null;
    target.ssivPhoto = null;
    target.pvWeb = null;
    target.wbAttachment = null;
    target.pbWeb = null;
    target.rlReloading = null;
    target.rlBlueShare = null;

    // The anonymous listeners capture the activity, so removing them, and not only nulling the
    // fields, drops the views' references to it.
    ivBlueReturnView.setOnClickListener(null);
    ivBlueReturnView = null;
    rlBlueReturnView.setOnClickListener(null);
    rlBlueReturnView = null;
    rlReloadingView.setOnClickListener(null);
    rlReloadingView = null;
  }
}
