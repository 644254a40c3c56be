/*
 * Connects MT4SpeedTestActivity's annotated fields and its click handler to the layout. The
 * constructor looks up each view by id under the given root, casting where a field needs a
 * specific type, and wires both the back view and the start button to onViewClicked. unbind undoes
 * all of it.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.zidingyi_view.SpeedChartView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.SpeedView;

public class MT4SpeedTestActivity_ViewBinding implements Unbinder {
    private MT4SpeedTestActivity target;

    private View viewBack;
    private View btnStart;

    @UiThread
    public MT4SpeedTestActivity_ViewBinding(MT4SpeedTestActivity target) {
        // When no root is given, views are searched for in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MT4SpeedTestActivity_ViewBinding(MT4SpeedTestActivity target, View source) {
        this.target = target;

        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout, so the layout ids and the fields must stay in step.
        target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
        target.spTest = Utils.findRequiredViewAsType(source, R.id.sv_test, "field 'spTest'", SpeedView.class);
        target.scvTest = Utils.findRequiredViewAsType(source, R.id.scv_test, "field 'scvTest'", SpeedChartView.class);
        target.tvServerCount = Utils.findRequiredViewAsType(source, R.id.tv_server_count, "field 'tvServerCount'", TextView.class);
        target.clWaitTest = Utils.findRequiredViewAsType(source, R.id.cl_wait_test, "field 'clWaitTest'", ConstraintLayout.class);
        target.clRunningTest = Utils.findRequiredViewAsType(source, R.id.cl_running_test, "field 'clRunningTest'", ConstraintLayout.class);
        target.tvNetStateTop = Utils.findRequiredViewAsType(source, R.id.tv_net_state_top, "field 'tvNetStateTop'", TextView.class);
        target.tvNetStateBottom = Utils.findRequiredViewAsType(source, R.id.tv_net_state_bottom, "field 'tvNetStateBottom'", TextView.class);
        target.tvServerNum = Utils.findRequiredViewAsType(source, R.id.tv_server_num, "field 'tvServerNum'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTraderName = Utils.findRequiredViewAsType(source, R.id.refer8, "field 'tvTraderName'", TextView.class);
        viewBack = Utils.findRequiredView(source, R.id.view_back, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores clicks that arrive before the next frame after an
        // accepted click, and it does so across all such listeners at once.
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        btnStart = Utils.findRequiredView(source, R.id.btn_start, "method 'onViewClicked'");
        btnStart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Can run only once: target is cleared first, so a second call throws. The fields are nulled
     * and the listeners removed so that the views no longer reach the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        MT4SpeedTestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStatusBar = null;
        target.spTest = null;
        target.scvTest = null;
        target.tvServerCount = null;
        target.clWaitTest = null;
        target.clRunningTest = null;
        target.tvNetStateTop = null;
        target.tvNetStateBottom = null;
        target.tvServerNum = null;
        target.tvName = null;
        target.tvTraderName = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        btnStart.setOnClickListener(null);
        btnStart = null;
    }
}
