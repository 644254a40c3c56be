package com.braredex.foreignexchangeeye.view.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh container of the flash-news and calendar pages: the same pull, refresh and
 * load, with a listener that receives this layout, and a question whether a refresh is running.
 */
public class DataQuickOrCalendarPullToRefreshLayout extends PullToRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(DataQuickOrCalendarPullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(DataQuickOrCalendarPullToRefreshLayout pullToRefreshLayout);
    }

    public DataQuickOrCalendarPullToRefreshLayout(Context context) {
        super(context);
    }

    public DataQuickOrCalendarPullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DataQuickOrCalendarPullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                listener.onRefresh(DataQuickOrCalendarPullToRefreshLayout.this);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                listener.onLoadMore(DataQuickOrCalendarPullToRefreshLayout.this);
            }
        });
    }

    /** True while a refresh started by a pull is running (until refreshFinish). */
    public boolean isRefreshing() {
        return isRefreshingNow();
    }
}
