/*
 * Connects the view fields of ExposurePlatSelectActivity to the views in its layout, and later
 * releases them, using the Butter Knife runtime helpers. The one-argument constructor searches
 * from the window's decor view, so the activity's content view must already be set when binding
 * happens. The two-argument constructor looks up each id under the given root and stores the
 * result in the matching field. unbind undoes this exactly once, nulling every field so the
 * activity stops holding its views.
 */
package com.vallatec.exposure.exposureui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;

public class ExposurePlatSelectActivity_ViewBinding implements Unbinder {
  /**
   * Holds a value only between construction and the first unbind; a null here is what marks the
   * bindings as cleared.
   */
  private ExposurePlatSelectActivity target;

  public ExposurePlatSelectActivity_ViewBinding(ExposurePlatSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExposurePlatSelectActivity_ViewBinding(ExposurePlatSelectActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing under source or the view is not of the
    // named class. The quoted field text is used only in that error message.
    target.topNavTitle = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'topNavTitle'", TextView.class);
    // This is a plain View lookup with no class check, because the field accepts any view type.
    target.lineView = Utils.findRequiredView(source, R.id.top_nav_line_view, "field 'lineView'");
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.plat_search, "field 'searchEt'", ClearEditText.class);
    target.searchRV = Utils.findRequiredViewAsType(source, R.id.recyclerview_search, "field 'searchRV'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_data_all, "field 'noDataLayout'", LinearLayout.class);
    target.tv_sousuo_name = Utils.findRequiredViewAsType(source, R.id.tv_sousuo_name, "field 'tv_sousuo_name'", TextView.class);
    target.recyer_layout = Utils.findRequiredViewAsType(source, R.id.recyer_layout, "field 'recyer_layout'", RelativeLayout.class);
    target.body_nodata_empty = Utils.findRequiredViewAsType(source, R.id.body_nodata_empty, "field 'body_nodata_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExposurePlatSelectActivity target = this.target;
    // A second call fails fast instead of nulling the fields of an activity that may have been
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNavTitle = null;
    target.lineView = null;
    target.recyclerview = null;
    target.smartRefresh = null;
    target.searchEt = null;
    target.searchRV = null;
    target.noDataLayout = null;
    target.tv_sousuo_name = null;
    target.recyer_layout = null;
    target.body_nodata_empty = null;
  }
}
