/*
 * Binds the four views of the money movement screen by id into the activity's fields.
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind nulls all four
 * fields and may run only once.
 */
package com.vallatec.personcloud;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.widget.LoadNoticeGroup;

public class ChuRuDetailActivity_ViewBinding implements Unbinder {
  private ChuRuDetailActivity target;

  public ChuRuDetailActivity_ViewBinding(ChuRuDetailActivity target) {
    // The one-argument form searches the window's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public ChuRuDetailActivity_ViewBinding(ChuRuDetailActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.top_nav_title = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'top_nav_title'", TextView.class);
    target.loading_group = Utils.findRequiredViewAsType(source, R.id.loading_group, "field 'loading_group'", LoadNoticeGroup.class);
    target.tv_select_date = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
  }

  @Override
  public void unbind() {
    ChuRuDetailActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views after unbinding.
    target.recyclerView = null;
    target.top_nav_title = null;
    target.loading_group = null;
    target.tv_select_date = null;
  }
}
