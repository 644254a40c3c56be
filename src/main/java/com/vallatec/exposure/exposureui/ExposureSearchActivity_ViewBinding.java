/*
 * Fills the view fields of ExposureSearchActivity from its layout and clears them again, using the
 * Butter Knife runtime helpers. Construction binds everything at once, and any missing or mistyped
 * view stops it with an exception. The bound views fall into groups: the search box, a loading
 * overlay, the search-history area, a list, the like-animation layout, and a refreshable result
 * list with its no-data block. unbind may run only once; after it, every one of these fields is
 * null in the activity.
 */
package com.vallatec.exposure.exposureui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallatec.exposure.applaudframe.SuperLikeLayout;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;

public class ExposureSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; the null is the guard against a second
   * unbind.
   */
  private ExposureSearchActivity target;

  public ExposureSearchActivity_ViewBinding(ExposureSearchActivity target) {
    // The whole window is the search root, so the layout must be inflated into the activity before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ExposureSearchActivity_ViewBinding(ExposureSearchActivity target, View source) {
    this.target = target;

    // The cast is checked against ClearEditText, so a layout that declares a plain EditText for
    // this id fails here, not at first use.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.exposure_search, "field 'searchEt'", ClearEditText.class);
    target.longRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'longRlLoading'", RelativeLayout.class);
    target.ivTraderLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivTraderLoading'", ImageView.class);
    target.exposureDeleteAllIv = Utils.findRequiredViewAsType(source, R.id.exposure_delete_all_iv, "field 'exposureDeleteAllIv'", ImageView.class);
    target.historyText = Utils.findRequiredViewAsType(source, R.id.history_text, "field 'historyText'", LinearLayout.class);
    target.marklist = Utils.findRequiredViewAsType(source, R.id.book_goodsstore_marklist, "field 'marklist'", ListView.class);
    target.historyList = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'historyList'", LinearLayout.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.main_search_history_layout, "field 'historyLayout'", LinearLayout.class);
    target.superLikeLayout = Utils.findRequiredViewAsType(source, R.id.exposure_like_layout, "field 'superLikeLayout'", SuperLikeLayout.class);
    // The same ids also appear in other screens' bindings, and that causes no clash. Lookup is
    // limited to this activity's view tree, so each screen finds its own views.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvSousuoName = Utils.findRequiredViewAsType(source, R.id.tv_sousuo_name, "field 'tvSousuoName'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_all, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExposureSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding is marked spent even
    // if nulling stops partway.
    this.target = null;

    target.searchEt = null;
    target.longRlLoading = null;
    target.ivTraderLoading = null;
    target.exposureDeleteAllIv = null;
    target.historyText = null;
    target.marklist = null;
    target.historyList = null;
    target.historyLayout = null;
    target.superLikeLayout = null;
    target.recyclerview = null;
    target.smartRefresh = null;
    target.tvSousuoName = null;
    target.llNoData = null;
  }
}
