/*
 * Looks up the title text, both ClearEditText password fields, the next button and the eye button
 * by id, and assigns them to the WangJiPasswordActivity fields that its initViews and initEvent
 * use. The one-argument constructor searches the activity's decor view, and the two-argument form
 * searches the given root. unbind nulls all five fields and throws if it is called again.
 */
package com.vallatec.personcloud;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;

public class WangJiPasswordActivity_ViewBinding implements Unbinder {
  private WangJiPasswordActivity target;

  public WangJiPasswordActivity_ViewBinding(WangJiPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WangJiPasswordActivity_ViewBinding(WangJiPasswordActivity target, View source) {
    this.target = target;

    target.top_nav_title = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'top_nav_title'", TextView.class);
    // findRequiredViewAsType fails if the layout has no view with this id or the view has a
    // different type, so the layout must contain both ClearEditText ids.
    target.edit_input_passwod = Utils.findRequiredViewAsType(source, R.id.edit_input_passwod, "field 'edit_input_passwod'", ClearEditText.class);
    target.edit_notarize_passwod = Utils.findRequiredViewAsType(source, R.id.edit_notarize_passwod, "field 'edit_notarize_passwod'", ClearEditText.class);
    target.but_next = Utils.findRequiredViewAsType(source, R.id.but_next, "field 'but_next'", Button.class);
    target.ibut_check = Utils.findRequiredViewAsType(source, R.id.ibut_check, "field 'ibut_check'", ImageButton.class);
  }

  @Override
  public void unbind() {
    WangJiPasswordActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_nav_title = null;
    target.edit_input_passwod = null;
    target.edit_notarize_passwod = null;
    target.but_next = null;
    target.ibut_check = null;
  }
}
