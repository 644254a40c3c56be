/*
 * Finds ibut_check1 and ibut_check2 by id in the activity's decor view, or in a given root view,
 * and assigns them to the activity's fields. unbind clears both fields and throws if it is called
 * a second time.
 */
package com.vallatec.personcloud;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class UpPasswordActivity_ViewBinding implements Unbinder {
  private UpPasswordActivity target;

  public UpPasswordActivity_ViewBinding(UpPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpPasswordActivity_ViewBinding(UpPasswordActivity target, View source) {
    this.target = target;

    target.ibut_check1 = Utils.findRequiredViewAsType(source, R.id.ibut_check1, "field 'ibut_check1'", ImageButton.class);
    target.ibut_check2 = Utils.findRequiredViewAsType(source, R.id.ibut_check2, "field 'ibut_check2'", ImageButton.class);
  }

  @Override
  public void unbind() {
    UpPasswordActivity target = this.target;
    // The target is set to null first, so a second unbind call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibut_check1 = null;
    target.ibut_check2 = null;
  }
}
