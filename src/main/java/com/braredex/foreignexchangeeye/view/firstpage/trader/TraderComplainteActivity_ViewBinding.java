/*
 * Binds TraderComplainteActivity's views by id. iv_return is stored in a field and also clicks
 * through to onViewClicked, rl_return only gets the click listener, and the other views are stored
 * as fields. unbind() nulls the fields and detaches both listeners.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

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

/**
 * Binds TraderComplainteActivity's views by id and sends their clicks to the target. unbind() clears the fields and removes the click listeners.
 */
public class TraderComplainteActivity_ViewBinding implements Unbinder {
    private TraderComplainteActivity target;

    /**
     * Kept only for unbind(), which needs them to remove the listeners; no activity field holds
     * rl_return.
     */
    private View viewIvReturn;
    private View viewRlReturn;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     */
    public TraderComplainteActivity_ViewBinding(TraderComplainteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TraderComplainteActivity_ViewBinding(final TraderComplainteActivity target, View source) {
        this.target = target;

        View view;
        // Throws an exception naming the field and method if iv_return is missing from source;
        // castView then requires an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        viewIvReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.llShowLogoName = Utils.findRequiredViewAsType(source, R.id.ll_show_logo_name, "field 'llShowLogoName'", LinearLayout.class);
        // The view under rv_trader_complainte must be a RecyclerView.
        target.rvTraderComplainte = Utils.findRequiredViewAsType(source, R.id.rv_trader_complainte, "field 'rvTraderComplainte'", RecyclerView.class);
        // Bound for its click alone, so its description names only the method and no activity
        // field is set.
        view = Utils.findRequiredView(source, R.id.rl_return, "method 'onViewClicked'");
        viewRlReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TraderComplainteActivity target = this.target;
        // A second unbind() throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so a repeated unbind() hits the check above.
        this.target = null;

        target.ivReturn = null;
        target.tvTopName = null;
        target.rlTop = null;
        target.llShowLogoName = null;
        target.rvTraderComplainte = null;

        // Both listeners capture the activity, and removing them keeps the views from holding it
        // after unbind().
        viewIvReturn.setOnClickListener(null);
        viewIvReturn = null;
        viewRlReturn.setOnClickListener(null);
        viewRlReturn = null;
    }
}
