/*
 * Binds the activity's view fields with ButterKnife: each field is looked up by resource id under
 * a root view and cast to its declared type, and unbind clears them. A missing required view makes
 * the lookup throw at bind time, and calling unbind twice throws an IllegalStateException.
 */
package com.vallatec.personcloud;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.widget.LoadNoticeGroup;

public class SelectServerActivity_ViewBinding implements Unbinder {
  private SelectServerActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's whole layout
   * can be found.
   */
  public SelectServerActivity_ViewBinding(SelectServerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectServerActivity_ViewBinding(SelectServerActivity target, View source) {
    this.target = target;

    target.top_nav_title = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'top_nav_title'", TextView.class);
    target.recyelerView = Utils.findRequiredViewAsType(source, R.id.recyelerView, "field 'recyelerView'", RecyclerView.class);
    target.recyelerView_ea_list = Utils.findRequiredViewAsType(source, R.id.recyelerView_ea_list, "field 'recyelerView_ea_list'", RecyclerView.class);
    target.but_next = Utils.findRequiredViewAsType(source, R.id.but_next, "field 'but_next'", Button.class);
    target.top_nav_line_view = Utils.findRequiredView(source, R.id.top_nav_line_view, "field 'top_nav_line_view'");
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.loadNoticeGroup = Utils.findRequiredViewAsType(source, R.id.loadNoticeGroup, "field 'loadNoticeGroup'", LoadNoticeGroup.class);
    // The tishiTv field is bound to the view with id tv, not to an id named after the field.
    target.tishiTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tishiTv'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectServerActivity target = this.target;
    // Dropping the target reference first turns a second unbind call into an error instead of a
    // quiet no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, so the activity keeps no references to them after
    // unbinding.
    target.top_nav_title = null;
    target.recyelerView = null;
    target.recyelerView_ea_list = null;
    target.but_next = null;
    target.top_nav_line_view = null;
    target.rl_root = null;
    target.loadNoticeGroup = null;
    target.tishiTv = null;
    target.llTop = null;
    target.tv_1 = null;
    target.tv_top = null;
    target.tv_2 = null;
    target.tv_bottom = null;
  }
}
