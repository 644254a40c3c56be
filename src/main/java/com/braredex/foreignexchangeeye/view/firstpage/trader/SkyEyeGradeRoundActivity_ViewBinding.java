/*
 * Binds SkyEyeGradeRoundActivity's views by id through ButterKnife's Utils lookups and routes
 * clicks on four of them to onViewClicked. The constructor fills the activity's fields and keeps
 * each clickable view in its own field. unbind then clears those fields and detaches the
 * listeners; a second unbind throws because target is already null.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.libs.view.optional.widget.tablayout.TabLayout;
import com.libs.view.optional.widget.viewpager.SlideViewPager;

public class SkyEyeGradeRoundActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as its already-cleared flag.
   */
  private SkyEyeGradeRoundActivity target;

  /**
   * Each of these four fields holds one clickable view, so unbind can remove its listener later.
   */
  private View view2131297411;

  private View view2131298654;

  private View view2131298657;

  private View view2131298656;

  @UiThread
  public SkyEyeGradeRoundActivity_ViewBinding(SkyEyeGradeRoundActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkyEyeGradeRoundActivity_ViewBinding(final SkyEyeGradeRoundActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent from the layout, so every bound id must exist
    // in the activity's layout.
    view = Utils.findRequiredView(source, R.id.iv_blue_return, "field 'ivBlueReturn' and method 'onViewClicked'");
    target.ivBlueReturn = Utils.castView(view, R.id.iv_blue_return, "field 'ivBlueReturn'", ImageView.class);
    view2131297411 = view;
    // ButterKnife's debouncing listener ignores repeat clicks until the current one has been
    // handled, then forwards the view to onViewClicked, which switches on its id.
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
    view = Utils.findRequiredView(source, R.id.rl_blue_share, "field 'rl_blue_share' and method 'onViewClicked'");
    target.rl_blue_share = Utils.castView(view, R.id.rl_blue_share, "field 'rl_blue_share'", RelativeLayout.class);
    view2131298657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBlueTop = Utils.findRequiredViewAsType(source, R.id.rl_blue_top, "field 'rlBlueTop'", RelativeLayout.class);
    target.llShowLogoname = Utils.findRequiredViewAsType(source, R.id.ll_show_logo_name, "field 'llShowLogoname'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_trader_env, "field 'tabLayout'", TabLayout.class);
    target.mLoadNoticeGroup = Utils.findRequiredViewAsType(source, R.id.loading_group_all_tab, "field 'mLoadNoticeGroup'", LoadNoticeGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", SlideViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_blue_screenshot, "field 'rl_blue_screenshot' and method 'onViewClicked'");
    // Bound as a plain View, so no cast is needed here.
    target.rl_blue_screenshot = view;
    view2131298656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_blue_screenshot = Utils.findRequiredViewAsType(source, R.id.iv_blue_screenshot, "field 'iv_blue_screenshot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkyEyeGradeRoundActivity target = this.target;
    // Guards against a second call: target becomes null below, so repeating unbind fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlueReturn = null;
    target.rlBlueReturn = null;
    target.tvBlueTopName = null;
    target.rl_blue_share = null;
    target.rlBlueTop = null;
    target.llShowLogoname = null;
    target.tabLayout = null;
    target.mLoadNoticeGroup = null;
    target.viewPager = null;
    target.rl_blue_screenshot = null;
    target.iv_blue_screenshot = null;

    // Detaching the listeners stops these views from calling back into the activity after
    // unbinding.
    view2131297411.setOnClickListener(null);
    view2131297411 = null;
    view2131298654.setOnClickListener(null);
    view2131298654 = null;
    view2131298657.setOnClickListener(null);
    view2131298657 = null;
    view2131298656.setOnClickListener(null);
    view2131298656 = null;
  }
}
