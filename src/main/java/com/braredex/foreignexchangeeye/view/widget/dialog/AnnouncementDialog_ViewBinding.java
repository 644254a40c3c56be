/*
 * Connects AnnouncementDialog's view fields to the views in its content layout and routes clicks
 * on tv_ok and iv_cancel to onViewClicked(View). The one-argument constructor searches the dialog
 * window's decor view, so it finds the views only after setContentView has run. unbind reverses
 * all of this and may be called only once.
 */
package com.braredex.foreignexchangeeye.view.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class AnnouncementDialog_ViewBinding implements Unbinder {
  private AnnouncementDialog target;

  /**
   * Holds the tv_ok view so that unbind can remove its click listener.
   */
  private View view2131300150;

  /**
   * Holds the iv_cancel view for the same reason; the dialog has no field for this view.
   */
  private View view2131297429;

  public AnnouncementDialog_ViewBinding(AnnouncementDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnnouncementDialog_ViewBinding(final AnnouncementDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing or the view has
    // the wrong type.
    target.tvEnterpriseTitle = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_title, "field 'tvEnterpriseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131300150 = view;
    // The debouncing listener drops further clicks until a re-enable posted to the main thread
    // runs, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivDialogTraderAnnouncement = Utils.findRequiredViewAsType(source, R.id.iv_dialog_trader_announcement, "field 'ivDialogTraderAnnouncement'", ImageView.class);
    target.tvTraderAnnouncementContent = Utils.findRequiredViewAsType(source, R.id.tv_trader_announcement_content, "field 'tvTraderAnnouncementContent'", TextView.class);
    target.tvTraderAnnouncementDigest = Utils.findRequiredViewAsType(source, R.id.tv_trader_announcement_digest, "field 'tvTraderAnnouncementDigest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    view2131297429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AnnouncementDialog target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnterpriseTitle = null;
    target.tvOk = null;
    target.ivDialogTraderAnnouncement = null;
    target.tvTraderAnnouncementContent = null;
    target.tvTraderAnnouncementDigest = null;

    // Removing the listeners stops the views from referencing the dialog.
    view2131300150.setOnClickListener(null);
    view2131300150 = null;
    view2131297429.setOnClickListener(null);
    view2131297429 = null;
  }
}
