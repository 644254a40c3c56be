/*
 * Connects three views of a DailiShangListFragment layout to the fragment's fields and releases
 * them again. The constructor looks each view up by id in source and assigns it with its type
 * checked. unbind nulls the same fields and clears target, so a second call throws
 * IllegalStateException.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DailiShangListFragment_ViewBinding implements Unbinder {
    private DailiShangListFragment target;

    public DailiShangListFragment_ViewBinding(DailiShangListFragment target, View source) {
        this.target = target;

        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadNoticeGroup.class);
        target.refresh_view = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", SmartRefreshLayout.class);
        // The zixuan_listview field is bound to the view with id pl_shoucang_list, not to an id of
        // its own name.
        target.zixuan_listview = Utils.findRequiredViewAsType(source, R.id.pl_shoucang_list, "field 'zixuan_listview'", PullableRecyclerView.class);
    }

    @Override
    public void unbind() {
        DailiShangListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loading = null;
        target.refresh_view = null;
        target.zixuan_listview = null;
    }
}
