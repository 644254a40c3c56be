/*
 * Binds CalendarSelectActivity's fields to views in a source view and routes clicks on four
 * layouts to its onViewClicked. The confirm layout is stored in a field and also clicked. The
 * cancel, start and end layouts are only listened to and are not stored on the activity. Each
 * clickable view is also kept here so that unbind can remove its listener after clearing the
 * activity's fields.
 */
package com.vallatec.fxcloud.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class CalendarSelectActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which makes a second unbind throw.
   */
  private CalendarSelectActivity target;

  /**
   * The four view fields exist only so that unbind can clear each listener.
   */
  private View view2131296299;

  private View view2131296298;

  private View view2131296302;

  private View view2131296300;

  public CalendarSelectActivity_ViewBinding(CalendarSelectActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set, as it
    // is in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public CalendarSelectActivity_ViewBinding(final CalendarSelectActivity target, View source) {
    this.target = target;

    View view;
    target.startTv = Utils.findRequiredViewAsType(source, R.id.activity_calendar_start_tv, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.activity_calendar_end_tv, "field 'endTv'", TextView.class);
    // The two line views are kept as plain Views with no cast, since they only get background
    // colours.
    target.startline = Utils.findRequiredView(source, R.id.start_line_view, "field 'startline'");
    target.endline = Utils.findRequiredView(source, R.id.end_line_view, "field 'endline'");
    // This id is looked up once and serves both as the confirmLayout field and as a click source.
    view = Utils.findRequiredView(source, R.id.activity_calendar_comfirm_layout, "field 'confirmLayout' and method 'onViewClicked'");
    target.confirmLayout = Utils.castView(view, R.id.activity_calendar_comfirm_layout, "field 'confirmLayout'", RelativeLayout.class);
    view2131296299 = view;
    // All four listeners call the same onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bodyFrame = Utils.findRequiredViewAsType(source, R.id.activity_calendar_body_layout, "field 'bodyFrame'", FrameLayout.class);
    // The cancel layout has no field, so only the listener and the local view reference are set
    // up.
    view = Utils.findRequiredView(source, R.id.activity_calendar_cancel_layout, "method 'onViewClicked'");
    view2131296298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_calendar_start_layout, "method 'onViewClicked'");
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_calendar_end_layout, "method 'onViewClicked'");
    view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CalendarSelectActivity target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target has been
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTv = null;
    target.endTv = null;
    target.startline = null;
    target.endline = null;
    target.confirmLayout = null;
    target.bodyFrame = null;

    // Removing each listener drops the anonymous object that still holds the activity, and the
    // view field is then nulled.
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296298.setOnClickListener(null);
    view2131296298 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
  }
}
