/*
 * Connects QrCodeGroupActivity's view fields and click handlers to views found under a root view,
 * and unbind undoes all of it. The one-argument constructor uses the window's decor view as that
 * root. Both menu items send clicks to onViewClicked through debouncing listeners, and
 * onViewClicked tells them apart by view id. unbind clears the fields and listeners and throws if
 * it is called a second time.
 */
package com.hyphenate.chatuidemo.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class QrCodeGroupActivity_ViewBinding implements Unbinder {
  private QrCodeGroupActivity target;

  private View viewSaveGroupQrCode;

  private View viewShareGroupQrCode;

  public QrCodeGroupActivity_ViewBinding(QrCodeGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrCodeGroupActivity_ViewBinding(final QrCodeGroupActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field when the id is missing or the
    // view has the wrong type, so layout mismatches show up at bind time.
    target.group_name = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'group_name'", TextView.class);
    target.group_icon = Utils.findRequiredViewAsType(source, R.id.group_icon, "field 'group_icon'", CircleImageView.class);
    target.group_qr_code = Utils.findRequiredViewAsType(source, R.id.group_qr_code, "field 'group_qr_code'", ImageView.class);
    target.extendcontent = Utils.findRequiredViewAsType(source, R.id.extendcontent, "field 'extendcontent'", TextView.class);
    target.shot_bitmap_area = Utils.findRequiredView(source, R.id.shot_bitmap_area, "field 'shot_bitmap_area'");
    view = Utils.findRequiredView(source, R.id.menu_save_group_qr_code, "method 'onViewClicked'");
    // The view is kept so unbind can remove its listener later.
    viewSaveGroupQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_share_group_qr_code, "method 'onViewClicked'");
    viewShareGroupQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QrCodeGroupActivity target = this.target;
    // target is set to null right after this check, so a repeated unbind call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group_name = null;
    target.group_icon = null;
    target.group_qr_code = null;
    target.extendcontent = null;
    target.shot_bitmap_area = null;

    viewSaveGroupQrCode.setOnClickListener(null);
    viewSaveGroupQrCode = null;
    viewShareGroupQrCode.setOnClickListener(null);
    viewShareGroupQrCode = null;
  }
}
