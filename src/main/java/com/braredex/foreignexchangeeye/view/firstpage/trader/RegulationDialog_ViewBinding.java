/*
 * Binds RegulationDialog's view fields by id and sends clicks on the cancel icon and the confirm
 * text to onViewClicked through debouncing listeners; unbind reverses both. The one-argument
 * constructor searches the dialog window's decor view, so the content view must already be set.
 * The clicked views are kept in fields so their listeners can be removed on unbind.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class RegulationDialog_ViewBinding implements Unbinder {
  private RegulationDialog target;

  private View ivDialogCancelView;

  private View tvDialogYesView;

  public RegulationDialog_ViewBinding(RegulationDialog target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public RegulationDialog_ViewBinding(final RegulationDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_dialog_cancel, "field 'ivDialogCancel' and method 'onViewClicked'");
    target.ivDialogCancel = Utils.castView(view, R.id.iv_dialog_cancel, "field 'ivDialogCancel'", ImageView.class);
    ivDialogCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTraderRegulationTitle = Utils.findRequiredViewAsType(source, R.id.tv_trader_regulation_title, "field 'tvTraderRegulationTitle'", TextView.class);
    target.tvTraderDialogRegulation = Utils.findRequiredViewAsType(source, R.id.tv_trader_dialog_regulation, "field 'tvTraderDialogRegulation'", TextView.class);
    target.rlUpdateContent = Utils.findRequiredViewAsType(source, R.id.ll_trader_regulation_content, "field 'rlUpdateContent'", LinearLayout.class);
    // The confirm text has no field on the dialog, only a click route.
    view = Utils.findRequiredView(source, R.id.tv_dialog_yes, "method 'onViewClicked'");
    tvDialogYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegulationDialog target = this.target;
    // target is cleared first, so a second unbind throws and each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDialogCancel = null;
    target.tvTraderRegulationTitle = null;
    target.tvTraderDialogRegulation = null;
    target.rlUpdateContent = null;

    // Removing the listeners drops the views' references to the dialog.
    ivDialogCancelView.setOnClickListener(null);
    ivDialogCancelView = null;
    tvDialogYesView.setOnClickListener(null);
    tvDialogYesView = null;
  }
}
