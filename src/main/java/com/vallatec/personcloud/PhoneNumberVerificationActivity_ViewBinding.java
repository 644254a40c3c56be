/*
 * Looks up the views of PhoneNumberVerificationActivity by id into its package-visible fields and
 * clears them again on unbind; unbind may run only once per instance, because the cleared target
 * makes a second call throw.
 */
package com.vallatec.personcloud;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.newmy.SimpleImEaView;

public class PhoneNumberVerificationActivity_ViewBinding implements Unbinder {
  private PhoneNumberVerificationActivity target;

  public PhoneNumberVerificationActivity_ViewBinding(PhoneNumberVerificationActivity target) {
    // Searches from the window's decor view, so the content must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneNumberVerificationActivity_ViewBinding(PhoneNumberVerificationActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type.
    target.top_nav_title = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'top_nav_title'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.edit_input = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'edit_input'", EditText.class);
    target.but_verification_code = Utils.findRequiredViewAsType(source, R.id.but_verification_code, "field 'but_verification_code'", Button.class);
    target.but_next = Utils.findRequiredViewAsType(source, R.id.but_next, "field 'but_next'", Button.class);
    target.iv_person = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'iv_person'", ImageView.class);
    target.quhao = Utils.findRequiredViewAsType(source, R.id.quhao, "field 'quhao'", TextView.class);
    // Uses plain findRequiredView with no type check, since the field is declared as View.
    target.top_nav_line_view = Utils.findRequiredView(source, R.id.top_nav_line_view, "field 'top_nav_line_view'");
    target.test_simple_commom_view = Utils.findRequiredViewAsType(source, R.id.test_simple_commom_view, "field 'test_simple_commom_view'", SimpleImEaView.class);
  }

  @Override
  public void unbind() {
    PhoneNumberVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are nulled through the local copy, which marks the
    // binding as used.
    this.target = null;

    target.top_nav_title = null;
    target.tv_number = null;
    target.edit_input = null;
    target.but_verification_code = null;
    target.but_next = null;
    target.iv_person = null;
    target.quhao = null;
    target.top_nav_line_view = null;
    target.test_simple_commom_view = null;
  }
}
