/*
 * Binds the news-list fragment's layout views to its fields and routes taps on the reload area to
 * the fragment's onViewClicked. The constructor looks up each view by id in the source view and
 * checks its type, failing with a message naming the field if one is missing. unbind undoes this:
 * it clears the fields, detaches the click listener, and can run only once per binding.
 */
package com.braredex.foreignexchangeeye.view.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullToRefreshLayout;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;

public class NewsListFragment_ViewBinding implements Unbinder {
    private NewsListFragment target;

    /**
     * Holds the reload view separately so unbind can still reach it to remove the listener after
     * the target's own rlReloading field has been nulled.
     */
    private View rlReloadingView;

    public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
        this.target = target;

        target.prvNewsTrade = Utils.findRequiredViewAsType(source, R.id.prv_news_trade, "field 'prvNewsTrade'", PullableRecyclerView.class);
        target.ptrlNewsTrade = Utils.findRequiredViewAsType(source, R.id.ptrl_news_trade, "field 'ptrlNewsTrade'", PullToRefreshLayout.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
        // Fetched as a plain View first because it serves as both the rlReloading field and the
        // click source, which is why the error message names both uses.
        View view = Utils.findRequiredView(source, R.id.rl_reloading, "field 'rlReloading' and method 'onViewClicked'");
        target.rlReloading = Utils.castView(view, R.id.rl_reloading, "field 'rlReloading'", RelativeLayout.class);
        rlReloadingView = view;
        // The debouncing listener filters out repeated rapid taps before forwarding a click to the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        target.ivReloading = Utils.findRequiredViewAsType(source, R.id.iv_reloading, "field 'ivReloading'", ImageView.class);
        target.tvReloading = Utils.findRequiredViewAsType(source, R.id.tv_reloading, "field 'tvReloading'", TextView.class);
        target.tvReloadingBtn = Utils.findRequiredViewAsType(source, R.id.tv_reloading_btn, "field 'tvReloadingBtn'", TextView.class);
        target.tvNewsUpdateNum = Utils.findRequiredViewAsType(source, R.id.tv_news_update_num, "field 'tvNewsUpdateNum'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsListFragment target = this.target;
        // Clearing target on the first call makes any second unbind throw instead of touching the
        // fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.prvNewsTrade = null;
        target.ptrlNewsTrade = null;
        target.rlLoading = null;
        target.rlReloading = null;
        target.ivLoading = null;
        target.ivReloading = null;
        target.tvReloading = null;
        target.tvReloadingBtn = null;
        target.tvNewsUpdateNum = null;

        // Removing the listener drops the anonymous listener's hold on the fragment, so the
        // fragment is not kept alive through its old view.
        rlReloadingView.setOnClickListener(null);
        rlReloadingView = null;
    }
}
