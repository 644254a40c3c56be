/*
 * Connects OrderSpreadFragment's fields to the views of its inflated layout and forwards the
 * clicks of five of those views to the fragment's onViewClicked. The constructor must run once the
 * layout exists, since every lookup is required. unbind() undoes the whole binding and may run
 * only once. The clickable views are also kept in fields of their own so their listeners can be
 * removed later.
 */
package com.vallatec.fxcloud.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

/**
 * Binds OrderSpreadFragment's views by id and sends their clicks to the target. unbind() clears the fields and removes the click listeners.
 */
public class OrderSpreadFragment_ViewBinding implements Unbinder {
    /**
     * unbind() sets this to null, which is how a repeated call is detected.
     */
    private OrderSpreadFragment target;

    /**
     * Kept only so unbind() can remove their click listeners after the target's fields are
     * cleared.
     */
    private View viewCloudCalendarLayout;
    private View viewCloudLastMonth;
    private View viewCloudThreeMonth;
    private View viewCloudHalfYear;
    private View viewCloudOneYear;

    public OrderSpreadFragment_ViewBinding(final OrderSpreadFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception naming the field when the id is missing from
        // the layout, instead of leaving the field null.
        view = Utils.findRequiredView(source, R.id.cloud_calendar_layout, "field 'calendarLayout' and method 'onViewClicked'");
        target.calendarLayout = Utils.castView(view, R.id.cloud_calendar_layout, "field 'calendarLayout'", LinearLayout.class);
        viewCloudCalendarLayout = view;
        // The listener is debounced, so rapid repeated taps do not all reach onViewClicked. The
        // same target method serves all five views and tells them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without a click handler are found and cast in one step.
        target.costStartTv = Utils.findRequiredViewAsType(source, R.id.cloud_cost_start_time, "field 'costStartTv'", TextView.class);
        target.costEndTv = Utils.findRequiredViewAsType(source, R.id.cloud_cost_end_time, "field 'costEndTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cloud_last_month, "field 'lastMonth' and method 'onViewClicked'");
        target.lastMonth = Utils.castView(view, R.id.cloud_last_month, "field 'lastMonth'", TextView.class);
        viewCloudLastMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cloud_three_month, "field 'threeMonth' and method 'onViewClicked'");
        target.threeMonth = Utils.castView(view, R.id.cloud_three_month, "field 'threeMonth'", TextView.class);
        viewCloudThreeMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cloud_half_year, "field 'halfYear' and method 'onViewClicked'");
        target.halfYear = Utils.castView(view, R.id.cloud_half_year, "field 'halfYear'", TextView.class);
        viewCloudHalfYear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cloud_one_year, "field 'oneYear' and method 'onViewClicked'");
        target.oneYear = Utils.castView(view, R.id.cloud_one_year, "field 'oneYear'", TextView.class);
        viewCloudOneYear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cloud_observe_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.lossTv = Utils.findRequiredViewAsType(source, R.id.cloud_loss_tv, "field 'lossTv'", TextView.class);
        target.spreadTopLayout = Utils.findRequiredViewAsType(source, R.id.spread_top_layout, "field 'spreadTopLayout'", LinearLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.enquityDirectTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'enquityDirectTopLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderSpreadFragment target = this.target;
        // A second unbind() throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second call is rejected even if a later step throws.
        this.target = null;

        // Nulls the fragment's view fields so the fragment does not keep the layout alive after
        // its view is destroyed.
        target.calendarLayout = null;
        target.costStartTv = null;
        target.costEndTv = null;
        target.lastMonth = null;
        target.threeMonth = null;
        target.halfYear = null;
        target.oneYear = null;
        target.recyclerView = null;
        target.lossTv = null;
        target.spreadTopLayout = null;
        target.emptyLayout = null;
        target.enquityDirectTopLayout = null;

        // Removing each listener drops the view's reference to the fragment.
        viewCloudCalendarLayout.setOnClickListener(null);
        viewCloudCalendarLayout = null;
        viewCloudLastMonth.setOnClickListener(null);
        viewCloudLastMonth = null;
        viewCloudThreeMonth.setOnClickListener(null);
        viewCloudThreeMonth = null;
        viewCloudHalfYear.setOnClickListener(null);
        viewCloudHalfYear = null;
        viewCloudOneYear.setOnClickListener(null);
        viewCloudOneYear = null;
    }
}
