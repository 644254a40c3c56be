/*
 * Connects a CalendarDateFragment to its layout. The constructor looks up the recycler and
 * pull-to-refresh views by id and writes them into the fragment's fields, and unbind clears them
 * again.
 */
package com.norrono.zhongjinwang.view.calendar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.DataQuickOrCalendarPullToRefreshLayout;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;

public class CalendarDateFragment_ViewBinding implements Unbinder {
    private CalendarDateFragment target;

    public CalendarDateFragment_ViewBinding(CalendarDateFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or has another view type, naming the
        // field in its message.
        target.rvCalendarDate = Utils.findRequiredViewAsType(source, R.id.rv_calendar_date, "field 'rvCalendarDate'", PullableRecyclerView.class);
        target.ptrlCalendarDate = Utils.findRequiredViewAsType(source, R.id.ptrl_calendar_date, "field 'ptrlCalendarDate'", DataQuickOrCalendarPullToRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CalendarDateFragment target = this.target;
        // Because target is cleared first, a second unbind call throws here instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCalendarDate = null;
        target.ptrlCalendarDate = null;
    }
}
