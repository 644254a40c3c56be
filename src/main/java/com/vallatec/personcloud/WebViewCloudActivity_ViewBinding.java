/*
 * Fills the activity's three view fields by id from a source view, which is the window's decor
 * view when none is given, and unbind sets them back to null; a second unbind throws
 * IllegalStateException because target is already cleared.
 */
package com.vallatec.personcloud;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.widget.LoadNoticeGroup;

public class WebViewCloudActivity_ViewBinding implements Unbinder {
  private WebViewCloudActivity target;

  public WebViewCloudActivity_ViewBinding(WebViewCloudActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewCloudActivity_ViewBinding(WebViewCloudActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here instead of
    // leaving a null field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.top_nav_title = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'top_nav_title'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadNoticeGroup.class);
  }

  @Override
  public void unbind() {
    WebViewCloudActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.top_nav_title = null;
    target.loading = null;
  }
}
