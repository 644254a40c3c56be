/*
 * Connects SetingServerPasswodActivity's Butterknife fields to the widgets in its layout and
 * clears them on unbind. Construction looks up every id under the given root, the decor view by
 * default, and throws if any id is missing or of the wrong class. unbind nulls the same fields and
 * may run only once.
 */
package com.vallatec.personcloud;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.newmy.SimpleImEaView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;

public class SetingServerPasswodActivity_ViewBinding implements Unbinder {
  private SetingServerPasswodActivity target;

  public SetingServerPasswodActivity_ViewBinding(SetingServerPasswodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetingServerPasswodActivity_ViewBinding(SetingServerPasswodActivity target, View source) {
    this.target = target;

    target.top_nav_title = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'top_nav_title'", TextView.class);
    target.edit_notarize_passwod = Utils.findRequiredViewAsType(source, R.id.edit_notarize_passwod, "field 'edit_notarize_passwod'", ClearEditText.class);
    target.ibut_check = Utils.findRequiredViewAsType(source, R.id.ibut_check, "field 'ibut_check'", ImageButton.class);
    target.ibut_check1 = Utils.findRequiredViewAsType(source, R.id.ibut_check1, "field 'ibut_check1'", ImageButton.class);
    target.ib_hint_password = Utils.findRequiredViewAsType(source, R.id.ib_hint_password, "field 'ib_hint_password'", ImageButton.class);
    // These two fields are declared as plain View, so findRequiredView is used without a class
    // check; any widget with the id is accepted.
    target.top_nav_line_view = Utils.findRequiredView(source, R.id.top_nav_line_view, "field 'top_nav_line_view'");
    target.nagenxian = Utils.findRequiredView(source, R.id.nagenxian, "field 'nagenxian'");
    target.test_simple_commom_view = Utils.findRequiredViewAsType(source, R.id.test_simple_commom_view, "field 'test_simple_commom_view'", SimpleImEaView.class);
  }

  @Override
  public void unbind() {
    SetingServerPasswodActivity target = this.target;
    // A second unbind throws, since the target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_nav_title = null;
    target.edit_notarize_passwod = null;
    target.ibut_check = null;
    target.ibut_check1 = null;
    target.ib_hint_password = null;
    target.top_nav_line_view = null;
    target.nagenxian = null;
    target.test_simple_commom_view = null;
  }
}
