/*
 * Binds MagaListFragment's two view fields for ButterKnife: the constructor looks each view up by
 * id in the given root and stores it on the target, and unbind sets both fields back to null.
 */
package com.telbelix.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MagaListFragment_ViewBinding implements Unbinder {
  private MagaListFragment target;

  public MagaListFragment_ViewBinding(MagaListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.rvMagazine = Utils.findRequiredViewAsType(source, R.id.rv_magazine, "field 'rvMagazine'", PullableRecyclerView.class);
    target.srlMagazineMain = Utils.findRequiredViewAsType(source, R.id.srl_bazaar_detail, "field 'srlMagazineMain'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MagaListFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMagazine = null;
    target.srlMagazineMain = null;
  }
}
