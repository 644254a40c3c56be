/*
 * Binds four views of a NewsEveryDayFragment layout to the fragment's fields and clears them again
 * in unbind(). No click listeners are installed here, so unbind() only has to null the fields.
 */
package com.braredex.foreignexchangeeye.view.firstpageslide;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsEveryDayFragment_ViewBinding implements Unbinder {
    private NewsEveryDayFragment target;

    /**
     * Each lookup throws IllegalStateException, naming the field, if the id is missing under
     * source or the view has the wrong type. All four ids must therefore be in the inflated
     * layout.
     */
    public NewsEveryDayFragment_ViewBinding(NewsEveryDayFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.mLoadNoticeGroup = Utils.findRequiredViewAsType(source, R.id.loading_group, "field 'mLoadNoticeGroup'", LoadNoticeGroup.class);
        target.localSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'localSmartRefreshLayout'", SmartRefreshLayout.class);
        target.guo_du_ye = Utils.findRequiredViewAsType(source, R.id.guo_du_ye, "field 'guo_du_ye'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A second call throws, because target is nulled on the first.
        NewsEveryDayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mLoadNoticeGroup = null;
        target.localSmartRefreshLayout = null;
        target.guo_du_ye = null;
    }
}
