/*
 * Binds the nine view fields of XinyongFragment to views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XinyongFragment_ViewBinding implements Unbinder {
  private XinyongFragment target;

  public XinyongFragment_ViewBinding(XinyongFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change that drops or retypes one of these ids fails at bind time, not later.
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", SmartRefreshLayout.class);
    target.pl_shoucang_list = Utils.findRequiredViewAsType(source, R.id.pl_shoucang_list, "field 'pl_shoucang_list'", PullableListView.class);
    target.rl_trader_loading = Utils.findRequiredViewAsType(source, R.id.rl_trader_loading, "field 'rl_trader_loading'", RelativeLayout.class);
    target.iv_trader_loading = Utils.findRequiredViewAsType(source, R.id.iv_trader_loading, "field 'iv_trader_loading'", ImageView.class);
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", LinearLayout.class);
    // view_1 is bound as a plain View, so any view type with that id fits.
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.ll_4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll_4'", LinearLayout.class);
    target.ll_exit = Utils.findRequiredViewAsType(source, R.id.ll_exit, "field 'll_exit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    XinyongFragment target = this.target;
    // unbind works only once; a second call throws, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_no_data = null;
    target.refresh_view = null;
    target.pl_shoucang_list = null;
    target.rl_trader_loading = null;
    target.iv_trader_loading = null;
    target.tv_bottom = null;
    target.view_1 = null;
    target.ll_4 = null;
    target.ll_exit = null;
  }
}
