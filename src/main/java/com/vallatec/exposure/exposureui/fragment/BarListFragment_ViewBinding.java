/*
 * Finds required views by resource id in a root view that the caller supplies, usually the
 * fragment's inflated layout, and assigns them to the list fragment's fields. Unbind later sets
 * the same fields to null. It can be called only once per binding.
 */
package com.vallatec.exposure.exposureui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallatec.exposure.applaudframe.SuperLikeLayout;
import com.vallatec.exposure.framework.view.TipView;

public class BarListFragment_ViewBinding implements Unbinder {
    private BarListFragment target;

    /**
     * There is no decor-view shortcut here, so the caller must pass the view that holds every id
     * below.
     */
    public BarListFragment_ViewBinding(BarListFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes the lookup throw, and the quoted field
        // name appears in the error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_bar_list_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_bar_list_smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.superLikeLayout = Utils.findRequiredViewAsType(source, R.id.exposure_like_layout, "field 'superLikeLayout'", SuperLikeLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        // The four loading-related fields, rlTraderLoading, loadIv, longRlLoading and
        // ivTraderLoading, each come from a different id, so the layout must contain all of them.
        target.rlTraderLoading = Utils.findRequiredViewAsType(source, R.id.exposure_rl_loading, "field 'rlTraderLoading'", RelativeLayout.class);
        target.loadIv = Utils.findRequiredViewAsType(source, R.id.exposure_layout_load_iv, "field 'loadIv'", ImageView.class);
        target.longRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'longRlLoading'", RelativeLayout.class);
        target.ivTraderLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivTraderLoading'", ImageView.class);
        target.tip_view = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'tip_view'", TipView.class);
    }

    @Override
    public void unbind() {
        // Nulling this.target first means a repeated unbind finds null and throws instead of
        // clearing twice.
        BarListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the ten fields bound in the constructor. A field added there needs a
        // matching line here.
        target.recyclerView = null;
        target.smartRefresh = null;
        target.superLikeLayout = null;
        target.loadingView = null;
        target.emptyLayout = null;
        target.rlTraderLoading = null;
        target.loadIv = null;
        target.longRlLoading = null;
        target.ivTraderLoading = null;
        target.tip_view = null;
    }
}
