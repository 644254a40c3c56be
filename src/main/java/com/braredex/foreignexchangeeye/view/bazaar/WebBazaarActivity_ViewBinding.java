/*
 * Connects WebBazaarActivity's fields and click handler to its layout, and releases them on
 * unbind. The constructor finds ten required views by id. Three of them, the reload area and the
 * collect and share icons, get debouncing listeners that all forward to the one onViewClicked
 * method, while the other seven are only assigned. unbind nulls every field, detaches the three
 * listeners and refuses a second call.
 */
package com.braredex.foreignexchangeeye.view.bazaar;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class WebBazaarActivity_ViewBinding implements Unbinder {
  private WebBazaarActivity target;

  private View rlReLoadingView;

  private View ivNewsCollectView;

  private View ivNewsShareView;

  public WebBazaarActivity_ViewBinding(WebBazaarActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WebBazaarActivity_ViewBinding(final WebBazaarActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type fails here, and the message names
    // the quoted field.
    target.wbWeb = Utils.findRequiredViewAsType(source, R.id.wb_web, "field 'wbWeb'", WebView.class);
    target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'pbWeb'", ProgressBar.class);
    target.ivWebLoading = Utils.findRequiredViewAsType(source, R.id.iv_web_loading, "field 'ivWebLoading'", ImageView.class);
    target.rlWebLoading = Utils.findRequiredViewAsType(source, R.id.rl_web_loading, "field 'rlWebLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_reloading, "field 'rlReLoading' and method 'onViewClicked'");
    target.rlReLoading = Utils.castView(view, R.id.rl_reloading, "field 'rlReLoading'", RelativeLayout.class);
    rlReLoadingView = view;
    // All three listeners call the same handler, which must tell them apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_news_collect, "field 'ivNewsCollect' and method 'onViewClicked'");
    target.ivNewsCollect = Utils.castView(view, R.id.iv_news_collect, "field 'ivNewsCollect'", ImageView.class);
    ivNewsCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_news_share, "field 'ivNewsShare' and method 'onViewClicked'");
    target.ivNewsShare = Utils.castView(view, R.id.iv_news_share, "field 'ivNewsShare'", ImageView.class);
    ivNewsShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining background and logo containers take no clicks.
    target.rlNewsWebBg = Utils.findRequiredViewAsType(source, R.id.rl_news_web_bg, "field 'rlNewsWebBg'", RelativeLayout.class);
    target.llWebActivityBg = Utils.findRequiredViewAsType(source, R.id.ll_web_activity_bg, "field 'llWebActivityBg'", LinearLayout.class);
    target.llShowLogoName = Utils.findRequiredViewAsType(source, R.id.ll_show_logo_name, "field 'llShowLogoName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebBazaarActivity target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, and any further call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbWeb = null;
    target.pbWeb = null;
    target.ivWebLoading = null;
    target.rlWebLoading = null;
    target.rlReLoading = null;
    target.ivNewsCollect = null;
    target.ivNewsShare = null;
    target.rlNewsWebBg = null;
    target.llWebActivityBg = null;
    target.llShowLogoName = null;

    // Listeners are removed through the kept view fields, because the target fields were already
    // nulled above. Once removed, the views no longer reach the activity through these callbacks.
    rlReLoadingView.setOnClickListener(null);
    rlReLoadingView = null;
    ivNewsCollectView.setOnClickListener(null);
    ivNewsCollectView = null;
    ivNewsShareView.setOnClickListener(null);
    ivNewsShareView = null;
  }
}
