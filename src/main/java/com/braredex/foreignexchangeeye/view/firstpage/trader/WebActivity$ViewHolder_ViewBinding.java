/*
 * Binds a layout's views to the fields of a WebActivity.ViewHolder, sends taps on five of them to
 * its onViewClicked method, and unbind reverses both steps. The constructor finds each view under
 * source by resource ID and casts it to the field's widget type. For the clickable views, it also
 * keeps the view in a field here so the listener can be removed later. Every lookup is required,
 * and unbind may run only once for each binding.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class WebActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind. A null value here marks the binding as already released.
   */
  private WebActivity.ViewHolder target;

  /**
   * The five views given click listeners, kept so unbind can detach them after the target's fields
   * are nulled.
   */
  private View rlReturnView;
  private View tvTopReleaseView;
  private View rlTopReleaseView;
  private View rlTopShareView;
  private View llTopInformView;

  /**
   * Each lookup throws if the ID is absent under source or the view has the wrong class. The
   * description string names the field, so the error points at the layout mismatch.
   */
  public WebActivity$ViewHolder_ViewBinding(final WebActivity.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    rlReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // The text view and the layout under a separate ID both get a listener, so a tap on either
    // reaches onViewClicked, and the view argument tells which one fired.
    view = Utils.findRequiredView(source, R.id.tv_top_release, "field 'tvTopRelease' and method 'onViewClicked'");
    target.tvTopRelease = Utils.castView(view, R.id.tv_top_release, "field 'tvTopRelease'", TextView.class);
    tvTopReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top_release, "field 'rlTopRelease' and method 'onViewClicked'");
    target.rlTopRelease = Utils.castView(view, R.id.rl_top_release, "field 'rlTopRelease'", RelativeLayout.class);
    rlTopReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top_share, "field 'rlTopShare' and method 'onViewClicked'");
    target.rlTopShare = Utils.castView(view, R.id.rl_top_share, "field 'rlTopShare'", RelativeLayout.class);
    rlTopShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTopShare = Utils.findRequiredViewAsType(source, R.id.iv_top_share, "field 'ivTopShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_top_inform, "field 'llTopInform' and method 'onViewClicked'");
    target.llTopInform = Utils.castView(view, R.id.ll_top_inform, "field 'llTopInform'", LinearLayout.class);
    llTopInformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Typed only as View, so any widget under this ID binds.
    target.vWebLine = Utils.findRequiredView(source, R.id.v_web_line, "field 'vWebLine'");
  }

  @Override
  public void unbind() {
    WebActivity.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.rlReturn = null;
    target.tvTopName = null;
    target.rlTop = null;
    target.tvTopRelease = null;
    target.rlTopRelease = null;
    target.rlTopShare = null;
    target.ivTopShare = null;
    target.llTopInform = null;
    target.vWebLine = null;

    // Clearing each listener drops the view's reference to the anonymous listener that holds the
    // target, so the views no longer keep the holder alive.
    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
    tvTopReleaseView.setOnClickListener(null);
    tvTopReleaseView = null;
    rlTopReleaseView.setOnClickListener(null);
    rlTopReleaseView = null;
    rlTopShareView.setOnClickListener(null);
    rlTopShareView = null;
    llTopInformView.setOnClickListener(null);
    llTopInformView = null;
  }
}
