/*
 * Connects four view fields of LookAdsFragment to the views with matching ids under the given
 * source view, and unbind sets them back to null. There are no listeners to remove.
 */
package com.braredex.foreignexchangeeye.view.advertising;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LookAdsFragment_ViewBinding implements Unbinder {
    private LookAdsFragment target;

    /**
     * Every lookup is required, so a layout missing any of these ids, or holding a view of the
     * wrong type, makes binding throw before the fragment uses the fields.
     */
    public LookAdsFragment_ViewBinding(LookAdsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.mLoadNoticeGroup = Utils.findRequiredViewAsType(source, R.id.loading_group, "field 'mLoadNoticeGroup'", LoadNoticeGroup.class);
        target.localSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'localSmartRefreshLayout'", SmartRefreshLayout.class);
        target.guo_du_ye = Utils.findRequiredViewAsType(source, R.id.guo_du_ye, "field 'guo_du_ye'", ImageView.class);
    }

    @Override
    public void unbind() {
        LookAdsFragment target = this.target;
        // target is cleared before the fields, so any later unbind call fails this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mLoadNoticeGroup = null;
        target.localSmartRefreshLayout = null;
        target.guo_du_ye = null;
    }
}
