/*
 * Connects NewsFragment's view fields to the views in an inflated layout. The constructor finds
 * each view by id in source and assigns it to the matching field on the fragment, and gives the
 * reload layout a click listener that calls onViewClicked. unbind clears all those fields and the
 * listener, and may be called only once per binding.
 */
package com.braredex.foreignexchangeeye.view.news;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.widget.SyncHorizontalScrollView;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  private View rlReloadingView;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.rlNewsTop = Utils.findRequiredViewAsType(source, R.id.rl_news_top, "field 'rlNewsTop'", RelativeLayout.class);
    target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPager.class);
    target.llNewsTitleTop = Utils.findRequiredViewAsType(source, R.id.ll_news_title_top, "field 'llNewsTitleTop'", LinearLayout.class);
    target.shsvNewsTitleTop = Utils.findRequiredViewAsType(source, R.id.shsv_news_title_top, "field 'shsvNewsTitleTop'", SyncHorizontalScrollView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.ivReloading = Utils.findRequiredViewAsType(source, R.id.iv_reloading, "field 'ivReloading'", ImageView.class);
    target.tvReloading = Utils.findRequiredViewAsType(source, R.id.tv_reloading, "field 'tvReloading'", TextView.class);
    target.tvReloadingBtn = Utils.findRequiredViewAsType(source, R.id.tv_reloading_btn, "field 'tvReloadingBtn'", TextView.class);
    target.rlReloadingBg = Utils.findRequiredViewAsType(source, R.id.rl_reloading_bg, "field 'rlReloadingBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_reloading, "field 'rlReloading' and method 'onViewClicked'");
    target.rlReloading = Utils.castView(view, R.id.rl_reloading, "field 'rlReloading'", RelativeLayout.class);
    // Kept so that unbind can remove the click listener after the target's fields are cleared.
    rlReloadingView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind on the same binding throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNewsTop = null;
    target.vpNews = null;
    target.llNewsTitleTop = null;
    target.shsvNewsTitleTop = null;
    target.ivLoading = null;
    target.rlLoading = null;
    target.ivReloading = null;
    target.tvReloading = null;
    target.tvReloadingBtn = null;
    target.rlReloadingBg = null;
    target.rlReloading = null;

    // Removing the listener stops the reload view from keeping a reference to the fragment.
    rlReloadingView.setOnClickListener(null);
    rlReloadingView = null;
  }
}
