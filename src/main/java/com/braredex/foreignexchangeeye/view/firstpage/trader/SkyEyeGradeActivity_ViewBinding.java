/*
 * Connects SkyEyeGradeActivity to its layout by looking up each view by id under a root view,
 * casting it to the field's type and storing it in the Activity's field. The back icon, back
 * container and share container each get a debounced click listener that forwards to the
 * Activity's onViewClicked. The three clickable views are also kept here so unbind can detach
 * their listeners. unbind clears every field and listener, and may run only once per binding.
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
import com.braredex.foreignexchangeeye.view.widget.RadarChartView;

public class SkyEyeGradeActivity_ViewBinding implements Unbinder {
  private SkyEyeGradeActivity target;

  /**
   * The three View fields hold the clickable views so their listeners can be removed in unbind.
   */
  private View view2131297411;

  private View view2131298654;

  private View view2131298657;

  public SkyEyeGradeActivity_ViewBinding(SkyEyeGradeActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SkyEyeGradeActivity_ViewBinding(final SkyEyeGradeActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing from the layout, and its text naming the field and the
    // method goes into that failure message.
    view = Utils.findRequiredView(source, R.id.iv_blue_return, "field 'ivBlueReturn' and method 'onViewClicked'");
    target.ivBlueReturn = Utils.castView(view, R.id.iv_blue_return, "field 'ivBlueReturn'", ImageView.class);
    view2131297411 = view;
    // The debouncing listener ignores clicks that follow too quickly after one already handled, so
    // a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_blue_return, "field 'rlBlueReturn' and method 'onViewClicked'");
    target.rlBlueReturn = Utils.castView(view, R.id.rl_blue_return, "field 'rlBlueReturn'", RelativeLayout.class);
    view2131298654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBlueTopName = Utils.findRequiredViewAsType(source, R.id.tv_blue_top_name, "field 'tvBlueTopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_blue_share, "field 'rlBlueShare' and method 'onViewClicked'");
    target.rlBlueShare = Utils.castView(view, R.id.rl_blue_share, "field 'rlBlueShare'", RelativeLayout.class);
    view2131298657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBlueTop = Utils.findRequiredViewAsType(source, R.id.rl_blue_top, "field 'rlBlueTop'", RelativeLayout.class);
    target.tvText26 = Utils.findRequiredViewAsType(source, R.id.tv_text26, "field 'tvText26'", TextView.class);
    // Field tvText is bound to the view with id tv_text52, not an id matching its name.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text52, "field 'tvText'", TextView.class);
    target.tvText27 = Utils.findRequiredViewAsType(source, R.id.tv_text27, "field 'tvText27'", TextView.class);
    target.tvSkyEyeIndex1 = Utils.findRequiredViewAsType(source, R.id.tv_sky_eye_index1, "field 'tvSkyEyeIndex1'", TextView.class);
    target.tvText28 = Utils.findRequiredViewAsType(source, R.id.tv_text28, "field 'tvText28'", TextView.class);
    target.tvSkyEyeIndex2 = Utils.findRequiredViewAsType(source, R.id.tv_sky_eye_index2, "field 'tvSkyEyeIndex2'", TextView.class);
    target.tvText29 = Utils.findRequiredViewAsType(source, R.id.tv_text29, "field 'tvText29'", TextView.class);
    target.tvSkyEyeIndex3 = Utils.findRequiredViewAsType(source, R.id.tv_sky_eye_index3, "field 'tvSkyEyeIndex3'", TextView.class);
    target.tvText30 = Utils.findRequiredViewAsType(source, R.id.tv_text30, "field 'tvText30'", TextView.class);
    target.tvSkyEyeIndex4 = Utils.findRequiredViewAsType(source, R.id.tv_sky_eye_index4, "field 'tvSkyEyeIndex4'", TextView.class);
    target.tvText31 = Utils.findRequiredViewAsType(source, R.id.tv_text31, "field 'tvText31'", TextView.class);
    target.tvSkyEyeIndex5 = Utils.findRequiredViewAsType(source, R.id.tv_sky_eye_index5, "field 'tvSkyEyeIndex5'", TextView.class);
    target.rvSkyEyeList = Utils.findRequiredViewAsType(source, R.id.rv_sky_eye_list, "field 'rvSkyEyeList'", RecyclerView.class);
    target.tvSkyEyeGrade = Utils.findRequiredViewAsType(source, R.id.tv_sky_eye_grade, "field 'tvSkyEyeGrade'", TextView.class);
    target.rcvSkyEyeGrade = Utils.findRequiredViewAsType(source, R.id.rcv_sky_eye_grade, "field 'rcvSkyEyeGrade'", RadarChartView.class);
    target.llShowLogoname = Utils.findRequiredViewAsType(source, R.id.ll_show_logo_name, "field 'llShowLogoname'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SkyEyeGradeActivity target = this.target;
    // A second call finds target already null and throws, so each binding is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a call arriving during clearing is rejected.
    this.target = null;

    target.ivBlueReturn = null;
    target.rlBlueReturn = null;
    target.tvBlueTopName = null;
    target.rlBlueShare = null;
    target.rlBlueTop = null;
    target.tvText26 = null;
    target.tvText = null;
    target.tvText27 = null;
    target.tvSkyEyeIndex1 = null;
    target.tvText28 = null;
    target.tvSkyEyeIndex2 = null;
    target.tvText29 = null;
    target.tvSkyEyeIndex3 = null;
    target.tvText30 = null;
    target.tvSkyEyeIndex4 = null;
    target.tvText31 = null;
    target.tvSkyEyeIndex5 = null;
    target.rvSkyEyeList = null;
    target.tvSkyEyeGrade = null;
    target.rcvSkyEyeGrade = null;
    target.llShowLogoname = null;

    // Removing the listeners drops their references to the Activity held by the views.
    view2131297411.setOnClickListener(null);
    view2131297411 = null;
    view2131298654.setOnClickListener(null);
    view2131298654 = null;
    view2131298657.setOnClickListener(null);
    view2131298657 = null;
  }
}
