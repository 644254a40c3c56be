/*
 * Finds each view the fragment needs by its resource id, stores it in the matching fragment field,
 * and sends clicks on both return controls to onViewClicked. A required view that is missing or of
 * the wrong type makes the constructor throw. unbind clears the fields and listeners and may be
 * called only once.
 */
package com.telbelix.view.fragment;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.widget.viewpager.MyViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallatec.exposure.xTabView.XTabLayout;
import com.youth.banner.Banner;

public class MagazineFragment_ViewBinding implements Unbinder {
  private MagazineFragment target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View ivReturnClickView;
  private View rlReturnClickView;

  public MagazineFragment_ViewBinding(MagazineFragment target, View source) {
    this.target = target;

    View view;
    // The refresh layout is looked up under the id srl_bazaar_detail.
    target.srlMagazineMain = Utils.findRequiredViewAsType(source, R.id.srl_bazaar_detail, "field 'srlMagazineMain'", SmartRefreshLayout.class);
    target.rlMagazineMainTopBg = Utils.findRequiredViewAsType(source, R.id.rl_magazine_main_top_bg, "field 'rlMagazineMainTopBg'", RelativeLayout.class);
    target.ivMagazineTitle = Utils.findRequiredViewAsType(source, R.id.iv_magazine_title, "field 'ivMagazineTitle'", ImageView.class);
    // The return icon is bound both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnClickView = view;
    // The debouncing listener drops repeat clicks that come before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headBanner = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'headBanner'", Banner.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MyViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // The container is bound only for clicks and has no field.
    view = Utils.findRequiredView(source, R.id.rl_return, "method 'onViewClicked'");
    rlReturnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MagazineFragment target = this.target;
    // A second unbind fails here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlMagazineMain = null;
    target.rlMagazineMainTopBg = null;
    target.ivMagazineTitle = null;
    target.ivReturn = null;
    target.headBanner = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;

    // Removing the listeners lets the views stop referencing the fragment.
    ivReturnClickView.setOnClickListener(null);
    ivReturnClickView = null;
    rlReturnClickView.setOnClickListener(null);
    rlReturnClickView = null;
  }
}
