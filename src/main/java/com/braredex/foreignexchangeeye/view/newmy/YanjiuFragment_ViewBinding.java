/*
 * Binds the fragment's view fields by id from an inflated root view, and clears them again on
 * unbind.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YanjiuFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value marks the bindings as already cleared.
     */
    private YanjiuFragment target;

    /**
     * Each lookup finds the view by id under source and casts it to the field's type. A missing id
     * or a wrong type throws an error naming the field. view_1 is looked up without a cast because
     * its field is a plain View.
     */
    public YanjiuFragment_ViewBinding(YanjiuFragment target, View source) {
        this.target = target;

        target.rl_no_data = Utils.findRequiredViewAsType(source,
                R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        target.refresh_view = Utils.findRequiredViewAsType(source,
                R.id.refresh_view, "field 'refresh_view'", SmartRefreshLayout.class);
        target.pl_shoucang_list = Utils.findRequiredViewAsType(source,
                R.id.pl_shoucang_list, "field 'pl_shoucang_list'", PullableListView.class);
        target.rl_trader_loading = Utils.findRequiredViewAsType(source,
                R.id.rl_trader_loading, "field 'rl_trader_loading'", RelativeLayout.class);
        target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
        target.ll_4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll_4'", LinearLayout.class);
        target.iv_trader_loading = Utils.findRequiredViewAsType(source,
                R.id.iv_trader_loading, "field 'iv_trader_loading'", ImageView.class);
        target.ll_exit = Utils.findRequiredViewAsType(source, R.id.ll_exit, "field 'll_exit'", LinearLayout.class);
        target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", LinearLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);

    }

    /**
     * Nulls every bound field so the fragment no longer holds its views.
     */
    @Override
    public void unbind() {
        YanjiuFragment target = this.target;
        // A second unbind call fails here instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_no_data = null;
        target.refresh_view = null;
        target.pl_shoucang_list = null;
        target.rl_trader_loading = null;
        target.view_1 = null;
        target.ll_4 = null;
        target.iv_trader_loading = null;
        target.ll_exit = null;
        target.tv_bottom = null;
        target.tv_name = null;
    }


}
