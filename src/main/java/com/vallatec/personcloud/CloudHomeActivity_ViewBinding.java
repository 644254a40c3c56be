/*
 * Binds the title TextView and the apply Button of the cloud home screen into the activity's
 * fields, and throws if either view is missing or mistyped. unbind clears both fields and may run
 * only once.
 */
package com.vallatec.personcloud;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class CloudHomeActivity_ViewBinding implements Unbinder {
  private CloudHomeActivity target;

  public CloudHomeActivity_ViewBinding(CloudHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloudHomeActivity_ViewBinding(CloudHomeActivity target, View source) {
    this.target = target;

    // The field is named topNavTitle, but the view id it binds is top_nav_title.
    target.topNavTitle = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'topNavTitle'", TextView.class);
    target.btn_apply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btn_apply'", Button.class);
  }

  @Override
  public void unbind() {
    CloudHomeActivity target = this.target;
    // After the first unbind target is null, so repeating the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNavTitle = null;
    target.btn_apply = null;
  }
}
