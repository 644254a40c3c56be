/*
 * Binds EnterpriseImageDialog's title text, Flexbox container and OK text, and sends debounced OK
 * clicks to onViewClicked(), which closes the dialog. The one-argument constructor searches the
 * window's decor view, so setContentView must come first. unbind clears all three fields and the
 * OK listener and may run only once.
 */
package com.braredex.foreignexchangeeye.view.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.google.android.flexbox.FlexboxLayout;

public class EnterpriseImageDialog_ViewBinding implements Unbinder {
  private EnterpriseImageDialog target;

  /**
   * Kept so that unbind can detach the OK click listener.
   */
  private View view2131300150;

  public EnterpriseImageDialog_ViewBinding(EnterpriseImageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseImageDialog_ViewBinding(final EnterpriseImageDialog target, View source) {
    this.target = target;

    View view;
    target.tvEnterpriseTitle = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_title, "field 'tvEnterpriseTitle'", TextView.class);
    target.fblEnterpriseImage = Utils.findRequiredViewAsType(source, R.id.fbl_enterprise_image, "field 'fblEnterpriseImage'", FlexboxLayout.class);
    // The same view fills tvOk and carries the click listener; the lookup fails with the quoted
    // text if tv_ok is absent or is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131300150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EnterpriseImageDialog target = this.target;
    // Throws if called again, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnterpriseTitle = null;
    target.fblEnterpriseImage = null;
    target.tvOk = null;

    view2131300150.setOnClickListener(null);
    view2131300150 = null;
  }
}
