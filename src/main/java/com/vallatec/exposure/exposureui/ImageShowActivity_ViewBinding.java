/*
 * Binds ImageShowActivity's pager and page-counter views through the Butter Knife helpers,
 * searching from the window's decor view by default, and nulls both fields on the single allowed
 * unbind call.
 */
package com.vallatec.exposure.exposureui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.vallatec.exposure.framework.view.SlideViewPager;

public class ImageShowActivity_ViewBinding implements Unbinder {
  private ImageShowActivity target;

  public ImageShowActivity_ViewBinding(ImageShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageShowActivity_ViewBinding(ImageShowActivity target, View source) {
    this.target = target;

    // The cast is checked against SlideViewPager, so the layout must use that class for this id.
    target.imageViewpager = Utils.findRequiredViewAsType(source, R.id.imageViewpager, "field 'imageViewpager'", SlideViewPager.class);
    target.numberzhishi_tv = Utils.findRequiredViewAsType(source, R.id.numberzhishi_tv, "field 'numberzhishi_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind throw instead of running twice.
    this.target = null;

    target.imageViewpager = null;
    target.numberzhishi_tv = null;
  }
}
