/*
 * Wires MT4SpeedTestActivity to its layout. The constructor looks up each required view by id,
 * casts it to its field's type and stores it on the activity. It also gives the back view and the
 * start button debounced click listeners, and both listeners call the activity's onViewClicked.
 * The binding keeps the target and those two views so that unbind() can null the activity's fields
 * and detach the listeners, and it can be unbound only once.
 */
package com.braredex.foreignexchangeeye.mt4;

import android.view.View;
import android.widget.TextView;

import android.support.constraint.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.zidingyi_view.SpeedChartView;

/**
 * Binds MT4SpeedTestActivity's views by id and sends their clicks to the target. unbind() clears the fields and removes the click listeners.
 */
public class MT4SpeedTestActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind(). Null afterwards means the binding has been cleared.
     */
    private MT4SpeedTestActivity target;

    /**
     * Kept only so unbind() can remove the listeners, because the activity has no fields for these
     * two views.
     */
    private View viewViewBack;
    private View viewBtnStart;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     */
    public MT4SpeedTestActivity_ViewBinding(MT4SpeedTestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView lookup throws if its id is missing from source. A layout that lacks
     * any of these ids therefore fails here at construction, not later at first use.
     */
    public MT4SpeedTestActivity_ViewBinding(final MT4SpeedTestActivity target, View source) {
        this.target = target;

        View view;
        target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
        // findRequiredViewAsType also casts. A view with the right id but a different class makes
        // binding fail here, and the quoted field name appears in the error message.
        target.scvTest = Utils.findRequiredViewAsType(source, R.id.scv_test, "field 'scvTest'", SpeedChartView.class);
        target.clRunningTest = Utils.findRequiredViewAsType(source, R.id.cl_running_test, "field 'clRunningTest'", ConstraintLayout.class);
        target.clWaitTest = Utils.findRequiredViewAsType(source, R.id.cl_wait_test, "field 'clWaitTest'", ConstraintLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvServerCount = Utils.findRequiredViewAsType(source, R.id.tv_server_count, "field 'tvServerCount'", TextView.class);
        // tvTraderName is bound to the id refer8, so renaming either the field or the id must keep
        // this pair in step.
        target.tvTraderName = Utils.findRequiredViewAsType(source, R.id.refer8, "field 'tvTraderName'", TextView.class);
        target.tvServerNum = Utils.findRequiredViewAsType(source, R.id.tv_server_num, "field 'tvServerNum'", TextView.class);
        target.tvNetStateTop = Utils.findRequiredViewAsType(source, R.id.tv_net_state_top, "field 'tvNetStateTop'", TextView.class);
        target.tvNetStateBottom = Utils.findRequiredViewAsType(source, R.id.tv_net_state_bottom, "field 'tvNetStateBottom'", TextView.class);
        target.spTest = Utils.findRequiredViewAsType(source, R.id.sv_test, "field 'spTest'", SpeedView.class);
        view = Utils.findRequiredView(source, R.id.view_back, "method 'onViewClicked'");
        viewViewBack = view;
        // Both listeners route to the same method and pass the clicked view, so onViewClicked must
        // tell back from start by the view's id. The debouncing listener ignores a second click
        // that lands right after one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_start, "method 'onViewClicked'");
        viewBtnStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MT4SpeedTestActivity target = this.target;
        // A second unbind() throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later unbind() hits the check above.
        this.target = null;

        target.viewStatusBar = null;
        target.scvTest = null;
        target.clRunningTest = null;
        target.clWaitTest = null;
        target.tvName = null;
        target.tvServerCount = null;
        target.tvTraderName = null;
        target.tvServerNum = null;
        target.tvNetStateTop = null;
        target.tvNetStateBottom = null;
        target.spTest = null;

        // Removing the listeners drops the anonymous listeners, which captured target, so the
        // views no longer reach the activity.
        viewViewBack.setOnClickListener(null);
        viewViewBack = null;
        viewBtnStart.setOnClickListener(null);
        viewBtnStart = null;
    }
}
