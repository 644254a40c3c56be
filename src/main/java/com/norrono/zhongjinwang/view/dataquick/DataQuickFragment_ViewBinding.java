/*
 * Binds the list fragment's recycler view, date label, date row and pull-to-refresh layout from
 * its inflated view, and unbind nulls them again. ButterKnife.bind in the fragment creates this
 * object, and the fragment calls unbind in onDestroy.
 */
package com.norrono.zhongjinwang.view.dataquick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.DataQuickOrCalendarPullToRefreshLayout;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;

public class DataQuickFragment_ViewBinding implements Unbinder {
  private DataQuickFragment target;

  @UiThread
  public DataQuickFragment_ViewBinding(DataQuickFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.rvDataQuick = Utils.findRequiredViewAsType(source, R.id.rv_data_quick, "field 'rvDataQuick'", PullableRecyclerView.class);
    target.tvShowLiveDate = Utils.findRequiredViewAsType(source, R.id.tv_show_live_date, "field 'tvShowLiveDate'", TextView.class);
    target.llShowLiveDate = Utils.findRequiredViewAsType(source, R.id.ll_show_live_date, "field 'llShowLiveDate'", LinearLayout.class);
    target.ptrlDataQuick = Utils.findRequiredViewAsType(source, R.id.ptrl_data_quick, "field 'ptrlDataQuick'", DataQuickOrCalendarPullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataQuickFragment target = this.target;
    // A second call throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDataQuick = null;
    target.tvShowLiveDate = null;
    target.llShowLiveDate = null;
    target.ptrlDataQuick = null;
  }
}
