/*
 * Wires ScanLoginActivity's bound fields and click handler to its views. The constructor looks up
 * each view by id in the source view (the window's decor view by default) and stores it in the
 * target's fields, and unbind reverses this. The back, login and cancel views each get a
 * debouncing click listener that forwards to onViewClicked.
 */
package com.google.zxing.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class ScanLoginActivity_ViewBinding implements Unbinder {
  private ScanLoginActivity target;

  private View rlBackView;
  private View btnLoginView;
  private View tvCancelView;

  /**
   * Binds against the activity's whole window, so it must be called after the content view is set.
   */
  public ScanLoginActivity_ViewBinding(ScanLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanLoginActivity_ViewBinding(final ScanLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception carrying this description when the id is absent, so
    // the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // The clickable views are kept so that unbind can detach their listeners.
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBody = Utils.findRequiredViewAsType(source, R.id.iv_body, "field 'ivBody'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netError = Utils.findRequiredViewAsType(source, R.id.tv_net_error, "field 'netError'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanLoginActivity target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.ivBody = null;
    target.tvTitle = null;
    target.btnLogin = null;
    target.tvCancel = null;
    target.netError = null;

    // Listeners are removed so the views stop holding the activity through the anonymous listener
    // classes that capture target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
