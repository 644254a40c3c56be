/*
 * Binds TraderRegulationActivity's return icon, title, top bar, regulation list and logo/name row
 * by resource id under a root view, and routes clicks on the return icon and the return row to
 * onViewClicked. Both clickable views are kept in fields so unbind can remove their listeners.
 * unbind nulls every bound field and may run only once.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.widget.PinnedHeaderExpandableListView;

public class TraderRegulationActivity_ViewBinding implements Unbinder {
  private TraderRegulationActivity target;

  private View view2131297599;

  private View view2131298863;

  /**
   * Searches the window's decor view, so the activity's content view must be set first.
   */
  public TraderRegulationActivity_ViewBinding(TraderRegulationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TraderRegulationActivity_ViewBinding(final TraderRegulationActivity target, View source) {
    this.target = target;

    View view;
    // The return icon is found once, stored for later listener removal, and cast to ImageView. A
    // missing id or a wrong type throws with the quoted description.
    target.ivReturn = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'"), R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view2131297599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // The list is bound as the custom pinned-header list type, so the layout must declare that
    // class for this id.
    target.elvTraderRegulator = Utils.findRequiredViewAsType(source, R.id.elv_trader_regulator, "field 'elvTraderRegulator'", PinnedHeaderExpandableListView.class);
    target.llShowLogoName = Utils.findRequiredViewAsType(source, R.id.ll_show_logo_name, "field 'llShowLogoName'", LinearLayout.class);
    // The return row has no activity field and is held only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.rl_return, "method 'onViewClicked'");
    view2131298863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TraderRegulationActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvTopName = null;
    target.rlTop = null;
    target.elvTraderRegulator = null;
    target.llShowLogoName = null;

    // The listeners capture the activity, so they are cleared before the references are dropped.
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
    view2131298863.setOnClickListener(null);
    view2131298863 = null;
  }
}
