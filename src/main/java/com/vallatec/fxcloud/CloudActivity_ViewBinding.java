/*
 * Looks up the activity's views by resource id inside a source view, stores them in the activity's
 * fields, and wires six clickable views to the activity's single onViewClicked handler. The
 * constructor does all the binding at once, so the layout must already be in place when it runs. A
 * missing id makes a lookup fail with a message naming the field or method. The six listener views
 * are kept in this object's fields because unbind needs them to detach the listeners later. unbind
 * reverses the work: it nulls every field it set on the activity, and it may run only once.
 */
package com.vallatec.fxcloud;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class CloudActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private CloudActivity target;

    /**
     * Views that received click listeners, kept so unbind can remove each listener; only these six
     * views are held here, and the other bound views live only in the activity's fields.
     */
    private View view2131298811;
    private View view2131296644;
    private View view2131296632;
    private View view2131296631;
    private View view2131296659;
    private View view2131296658;

    /**
     * Uses the window's decor view as the search root, so every id below is looked up across the
     * whole window; call it after the activity's content view is set, otherwise the required
     * lookups fail.
     */
    public CloudActivity_ViewBinding(CloudActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view, so a caller can pass a narrower view than the window; target is
     * final so the anonymous listeners below can capture it.
     */
    public CloudActivity_ViewBinding(final CloudActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: if the id is absent or the view has another type, the call
        // throws, and the quoted string names the field in that error.
        target.topNavTitle = Utils.findRequiredViewAsType(source, R.id.top_nav_title, "field 'topNavTitle'", TextView.class);
        target.cloudAccountStatueTv = Utils.findRequiredViewAsType(source, R.id.cloud_account_statue_tv, "field 'cloudAccountStatueTv'", TextView.class);
        target.cloudPriceTv = Utils.findRequiredViewAsType(source, R.id.cloud_price_tv, "field 'cloudPriceTv'", TextView.class);
        target.cloudValueTv = Utils.findRequiredViewAsType(source, R.id.cloud_value_tv, "field 'cloudValueTv'", TextView.class);
        target.cloudDespoitTv = Utils.findRequiredViewAsType(source, R.id.cloud_despoit_tv, "field 'cloudDespoitTv'", TextView.class);
        target.cloudFloatTv = Utils.findRequiredViewAsType(source, R.id.cloud_float_tv, "field 'cloudFloatTv'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.flagIv = Utils.findRequiredViewAsType(source, R.id.cloud_trader_iv, "field 'flagIv'", ImageView.class);
        target.ipTv = Utils.findRequiredViewAsType(source, R.id.cloud_user_ip_tv, "field 'ipTv'", TextView.class);
        target.userTv = Utils.findRequiredViewAsType(source, R.id.cloud_user_tv, "field 'userTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.cloud_user_time_tv, "field 'timeTv'", TextView.class);
        target.cloudPriceNameTv = Utils.findRequiredViewAsType(source, R.id.cloud_price_name_tv, "field 'cloudPriceNameTv'", TextView.class);
        target.cloudValueName = Utils.findRequiredViewAsType(source, R.id.cloud_value_name, "field 'cloudValueName'", TextView.class);
        target.cloudDespoitName = Utils.findRequiredViewAsType(source, R.id.cloud_despoit_name, "field 'cloudDespoitName'", TextView.class);
        target.cloudFloatName = Utils.findRequiredViewAsType(source, R.id.cloud_float_name, "field 'cloudFloatName'", TextView.class);
        target.reLoadLayout = Utils.findRequiredViewAsType(source, R.id.re_load_layout, "field 'reLoadLayout'", LinearLayout.class);
        target.userStatusTv = Utils.findRequiredViewAsType(source, R.id.cloud_user_status_iv, "field 'userStatusTv'", TextView.class);
        // rl_my_host is both a field and a click target, so it is fetched untyped first, cast
        // separately for the field, and then reused as the listener's view.
        view = Utils.findRequiredView(source, R.id.rl_my_host, "field 'rl_my_host' and method 'onViewClicked'");
        target.rl_my_host = Utils.castView(view, R.id.rl_my_host, "field 'rl_my_host'", RelativeLayout.class);
        view2131298811 = view;
        // The debouncing listener ignores a repeat click that lands before its previous click has
        // been let through, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners forward the clicked view, so onViewClicked has to tell the
                // sources apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.cloud_rl_loading, "field 'rlLoading'", RelativeLayout.class);
        target.rvLayoutCloud = Utils.findRequiredViewAsType(source, R.id.rv_ra_layout_cloud, "field 'rvLayoutCloud'", RelativeLayout.class);
        target.body_root_ll = Utils.findRequiredViewAsType(source, R.id.body_root_ll, "field 'body_root_ll'", LinearLayout.class);
        target.longRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'longRlLoading'", RelativeLayout.class);
        target.ivTraderLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivTraderLoading'", ImageView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.activity_cloud_bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.simpleRv = Utils.findRequiredViewAsType(source, R.id.cloud_body_simple_rv, "field 'simpleRv'", RecyclerView.class);
        target.lastTime = Utils.findRequiredViewAsType(source, R.id.cloud_last_time, "field 'lastTime'", TextView.class);
        target.timeLayout = Utils.findRequiredViewAsType(source, R.id.cloud_time_layout, "field 'timeLayout'", LinearLayout.class);
        target.cuLayout = Utils.findRequiredViewAsType(source, R.id.cloud_current_layout, "field 'cuLayout'", LinearLayout.class);
        target.holdName = Utils.findRequiredViewAsType(source, R.id.cloud_current_top_hold_name, "field 'holdName'", TextView.class);
        // From here on the views are bound only for clicks: no activity field receives them, only
        // this object's view fields.
        view = Utils.findRequiredView(source, R.id.cloud_my_account_layout, "method 'onViewClicked'");
        view2131296644 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cloud_current_hold_layout, "method 'onViewClicked'");
        view2131296632 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cloud_current_equity_layout, "method 'onViewClicked'");
        view2131296631 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cloud_transaction_dis_layout, "method 'onViewClicked'");
        view2131296659 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cloud_trader_source_layout, "method 'onViewClicked'");
        view2131296658 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing the field, so the null check also catches a
        // second unbind, which throws instead of nulling twice.
        CloudActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference set in the constructor, so the activity does not keep the old
        // view tree reachable after unbinding.
        target.topNavTitle = null;
        target.cloudAccountStatueTv = null;
        target.cloudPriceTv = null;
        target.cloudValueTv = null;
        target.cloudDespoitTv = null;
        target.cloudFloatTv = null;
        target.recyclerview = null;
        target.flagIv = null;
        target.ipTv = null;
        target.userTv = null;
        target.timeTv = null;
        target.cloudPriceNameTv = null;
        target.cloudValueName = null;
        target.cloudDespoitName = null;
        target.cloudFloatName = null;
        target.reLoadLayout = null;
        target.userStatusTv = null;
        target.rl_my_host = null;
        target.emptyLayout = null;
        target.rlLoading = null;
        target.rvLayoutCloud = null;
        target.body_root_ll = null;
        target.longRlLoading = null;
        target.ivTraderLoading = null;
        target.bottomLayout = null;
        target.simpleRv = null;
        target.lastTime = null;
        target.timeLayout = null;
        target.cuLayout = null;
        target.holdName = null;

        // The anonymous listeners capture the activity, so removing them from the views breaks the
        // path from the view tree back to the activity; the view fields are then cleared too.
        view2131298811.setOnClickListener(null);
        view2131298811 = null;
        view2131296644.setOnClickListener(null);
        view2131296644 = null;
        view2131296632.setOnClickListener(null);
        view2131296632 = null;
        view2131296631.setOnClickListener(null);
        view2131296631 = null;
        view2131296659.setOnClickListener(null);
        view2131296659 = null;
        view2131296658.setOnClickListener(null);
        view2131296658 = null;
    }
}
