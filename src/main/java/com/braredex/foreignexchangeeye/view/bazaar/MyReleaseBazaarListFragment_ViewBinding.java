/*
 * Binds the fragment's list, refresh layout and notice group from the inflated view by id. It
 * routes loading_group clicks through a debouncing listener to onViewClicked. unbind clears those
 * fields and the listener, and throws if the bindings were already cleared.
 */
package com.braredex.foreignexchangeeye.view.bazaar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyReleaseBazaarListFragment_ViewBinding implements Unbinder {
  private MyReleaseBazaarListFragment target;

  private View loadingGroupView;

  public MyReleaseBazaarListFragment_ViewBinding(final MyReleaseBazaarListFragment target,
      View source) {
    this.target = target;

    View view;
    target.prvNewsTrade = Utils.findRequiredViewAsType(source, R.id.prv_news_trade, "field 'prvNewsTrade'", PullableRecyclerView.class);
    target.ptrlNewsTrade = Utils.findRequiredViewAsType(source, R.id.ptrl_news_trade, "field 'ptrlNewsTrade'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.loading_group, "field 'mLoadNoticeGroup' and method 'onViewClicked'");
    target.mLoadNoticeGroup = Utils.castView(view, R.id.loading_group, "field 'mLoadNoticeGroup'", LoadNoticeGroup.class);
    loadingGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyReleaseBazaarListFragment target = this.target;
    // A second unbind fails here, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prvNewsTrade = null;
    target.ptrlNewsTrade = null;
    target.mLoadNoticeGroup = null;

    // The click listener is removed so the view no longer calls into the fragment after unbind.
    loadingGroupView.setOnClickListener(null);
    loadingGroupView = null;
  }
}
