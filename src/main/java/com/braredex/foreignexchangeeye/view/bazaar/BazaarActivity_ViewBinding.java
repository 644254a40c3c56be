/*
 * Looks up the activity's fl_content FrameLayout and stores it in flContent, and unbind clears it
 * again; the one-argument constructor searches the whole window decor view.
 */
package com.braredex.foreignexchangeeye.view.bazaar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class BazaarActivity_ViewBinding implements Unbinder {
  private BazaarActivity target;

  @UiThread
  public BazaarActivity_ViewBinding(BazaarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BazaarActivity_ViewBinding(BazaarActivity target, View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BazaarActivity target = this.target;
    // A second unbind call fails here because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
  }
}
