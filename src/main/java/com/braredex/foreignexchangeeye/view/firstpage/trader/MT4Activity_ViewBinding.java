/*
 * Connects MT4Activity to its layout. The constructor finds each view by ID under a root view and
 * casts it into the matching activity field. It also gives the two return controls and the speed
 * test area debounced click listeners, and all three forward to onViewClicked. The clickable views
 * are kept in their own fields so that unbind can detach their listeners after clearing every
 * activity field; a second unbind throws.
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

public class MT4Activity_ViewBinding implements Unbinder {
  private MT4Activity target;

  private View view7f09053f;

  private View view7f090a2f;

  private View view7f09071e;

  public MT4Activity_ViewBinding(MT4Activity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // onCreate does by calling setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public MT4Activity_ViewBinding(final MT4Activity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when no view with
    // this ID exists in the layout.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view7f09053f = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    view7f090a2f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivMt4State = Utils.findRequiredViewAsType(source, R.id.iv_mt4_state, "field 'ivMt4State'", ImageView.class);
    target.tvMt4Result = Utils.findRequiredViewAsType(source, R.id.tv_mt4_result, "field 'tvMt4Result'", TextView.class);
    target.tvMt4State = Utils.findRequiredViewAsType(source, R.id.tv_mt4_state, "field 'tvMt4State'", TextView.class);
    target.tvMt4Content = Utils.findRequiredViewAsType(source, R.id.tv_mt4_content, "field 'tvMt4Content'", TextView.class);
    target.tvMt4List = Utils.findRequiredViewAsType(source, R.id.tv_mt4_list, "field 'tvMt4List'", RecyclerView.class);
    target.llShowLogoName = Utils.findRequiredViewAsType(source, R.id.ll_show_logo_name, "field 'llShowLogoName'", LinearLayout.class);
    // ll_speed_test has no field in the activity, so only its listener is attached, and the view
    // is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_speed_test, "method 'onViewClicked'");
    view7f09071e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MT4Activity target = this.target;
    // A null target marks a binding that was already released, so a second unbind fails instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.rlReturn = null;
    target.tvTopName = null;
    target.rlTop = null;
    target.ivMt4State = null;
    target.tvMt4Result = null;
    target.tvMt4State = null;
    target.tvMt4Content = null;
    target.tvMt4List = null;
    target.llShowLogoName = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view7f09053f.setOnClickListener(null);
    view7f09053f = null;
    view7f090a2f.setOnClickListener(null);
    view7f090a2f = null;
    view7f09071e.setOnClickListener(null);
    view7f09071e = null;
  }
}
