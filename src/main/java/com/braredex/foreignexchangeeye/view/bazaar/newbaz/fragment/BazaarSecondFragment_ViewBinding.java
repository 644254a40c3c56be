/*
 * Binds the fragment's view fields to the inflated layout and routes clicks from four views to
 * onViewClicked. unbind undoes both: it sets the fields to null and removes the listeners, and it
 * can run only once per binding.
 */
package com.braredex.foreignexchangeeye.view.bazaar.newbaz.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class BazaarSecondFragment_ViewBinding implements Unbinder {
  private BazaarSecondFragment target;

  /**
   * Views that carry click listeners are kept here so unbind can remove those listeners.
   */
  private View rlBlueReturnView;

  private View llBazaarReleaseView;

  private View llBazaarSearchView;

  private View releaseIconView;

  /**
   * Each required lookup fails at once if the layout lacks the id or the view has the wrong type,
   * so layout edits must keep every id listed here.
   */
  public BazaarSecondFragment_ViewBinding(final BazaarSecondFragment target, View source) {
    this.target = target;

    View view;
    target.ivBazaarTypeDetailsBg = Utils.findRequiredViewAsType(source, R.id.iv_bazaar_type_details_bg, "field 'ivBazaarTypeDetailsBg'", ImageView.class);
    target.tvBazaarTypeDetailName = Utils.findRequiredViewAsType(source, R.id.tv_bazaar_type_detail_name, "field 'tvBazaarTypeDetailName'", TextView.class);
    target.tvBazaarTypeDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_bazaar_type_details_content, "field 'tvBazaarTypeDetailsContent'", TextView.class);
    target.tlBazaarSecond = Utils.findRequiredViewAsType(source, R.id.tl_bazaar_second, "field 'tlBazaarSecond'", TabLayout.class);
    target.ablBazaarSecond = Utils.findRequiredViewAsType(source, R.id.abl_bazaar_second, "field 'ablBazaarSecond'", AppBarLayout.class);
    target.vpBazaarSecond = Utils.findRequiredViewAsType(source, R.id.vp_bazaar_second, "field 'vpBazaarSecond'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_bazaar_second_head, "field 'toolbar'", Toolbar.class);
    target.ivBlueReturn = Utils.findRequiredViewAsType(source, R.id.iv_blue_return, "field 'ivBlueReturn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_blue_return, "field 'rlBlueReturn' and method 'onViewClicked'");
    target.rlBlueReturn = Utils.castView(view, R.id.rl_blue_return, "field 'rlBlueReturn'", RelativeLayout.class);
    rlBlueReturnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap does not start
    // two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bazaar_release, "field 'llBazaarRelease' and method 'onViewClicked'");
    target.llBazaarRelease = Utils.castView(view, R.id.ll_bazaar_release, "field 'llBazaarRelease'", LinearLayout.class);
    llBazaarReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bazaar_search, "field 'llBazaarSearch' and method 'onViewClicked'");
    target.llBazaarSearch = Utils.castView(view, R.id.ll_bazaar_search, "field 'llBazaarSearch'", LinearLayout.class);
    llBazaarSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBazaarTop = Utils.findRequiredViewAsType(source, R.id.rl_bazaar_top, "field 'rlBazaarTop'", RelativeLayout.class);
    target.ctlBazaarSecond = Utils.findRequiredViewAsType(source, R.id.ctl_bazaar_second, "field 'ctlBazaarSecond'", CollapsingToolbarLayout.class);
    // The release icon has no field, only a listener; onViewClicked treats it the same as the
    // release row.
    view = Utils.findRequiredView(source, R.id.iv_bazaar_release, "method 'onViewClicked'");
    releaseIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BazaarSecondFragment target = this.target;
    // A second unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so fragment code that touches them after
    // onDestroy fails.
    target.ivBazaarTypeDetailsBg = null;
    target.tvBazaarTypeDetailName = null;
    target.tvBazaarTypeDetailsContent = null;
    target.tlBazaarSecond = null;
    target.ablBazaarSecond = null;
    target.vpBazaarSecond = null;
    target.toolbar = null;
    target.ivBlueReturn = null;
    target.rlBlueReturn = null;
    target.llBazaarRelease = null;
    target.llBazaarSearch = null;
    target.rlBazaarTop = null;
    target.ctlBazaarSecond = null;

    // Listeners are cleared so the views no longer point back to the fragment through the click
    // callbacks.
    rlBlueReturnView.setOnClickListener(null);
    rlBlueReturnView = null;
    llBazaarReleaseView.setOnClickListener(null);
    llBazaarReleaseView = null;
    llBazaarSearchView.setOnClickListener(null);
    llBazaarSearchView = null;
    releaseIconView.setOnClickListener(null);
    releaseIconView = null;
  }
}
