/*
 * Finds the fragment's list, refresh layout and loading notice in the inflated layout and assigns
 * them to its fields. unbind clears those fields and may run only once.
 */
package com.braredex.foreignexchangeeye.view.bazaar.newbaz.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BazaarSecondListFragment_ViewBinding implements Unbinder {
  private BazaarSecondListFragment target;

  public BazaarSecondListFragment_ViewBinding(BazaarSecondListFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails the binding, with the
    // quoted field name in the error.
    target.rvBazaarDetail = Utils.findRequiredViewAsType(source, R.id.rv_bazaar_detail, "field 'rvBazaarDetail'", PullableRecyclerView.class);
    target.ptrlBazaarDetail = Utils.findRequiredViewAsType(source, R.id.ptrl_bazaar_detail, "field 'ptrlBazaarDetail'", SmartRefreshLayout.class);
    target.mLoadNoticeGroup = Utils.findRequiredViewAsType(source, R.id.loading_group, "field 'mLoadNoticeGroup'", LoadNoticeGroup.class);
  }

  @Override
  public void unbind() {
    BazaarSecondListFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBazaarDetail = null;
    target.ptrlBazaarDetail = null;
    target.mLoadNoticeGroup = null;
  }
}
