/*
 * Base fragment that tracks visibility from two framework callbacks: mIsHidden follows
 * onHiddenChanged and mIsVisibleToUser follows setUserVisibleHint. onCreate and onResume log both
 * flags, together with isVisible(), through log, which writes to Logx.d. The other hooks,
 * including refresh, scroll, load-more and search, have empty bodies that subclasses can override.
 */
package com.braredex.foreignexchangeeye.view.firstpageslide.base;

import android.os.Bundle;

import com.libs.view.optional.stocklist.BaseFragment;
import com.libs.view.optional.util.Logx;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class LazyFragment extends BaseFragment {
    public static final String TAG = LazyFragment.class.getSimpleName();

    /**
     * Starts true, so a fragment that never receives setUserVisibleHint counts as visible.
     * mIsHidden starts false for the same reason.
     */
    public boolean mIsVisibleToUser = true;
    public boolean mIsHidden = false;

    /**
     * Prefix for every log line here. It defaults to this base class's simple name rather than the
     * subclass's, so subclasses can replace it to tell their logs apart.
     */
    public String CLASS_TAG = TAG;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log(CLASS_TAG + " onCreate isVisible=" + isVisible() +
                " mIsHidden=" + mIsHidden + " mIsVisibleToUser=" + mIsVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        log(CLASS_TAG + " onResume isVisible=" + isVisible() +
                " mIsHidden=" + mIsHidden + " mIsVisibleToUser=" + mIsVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsHidden = hidden;
        log(CLASS_TAG + " onHiddenChanged hidden=" + hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        log(CLASS_TAG + " setUserVisibleHint isVisibleToUser=" + isVisibleToUser);
    }


    @Override
    public void beforeHidden() {
    }

    /**
     * 打印方法
     */
    @Override
    public void log(String message) {
        Logx.d(message);
    }

    @Override
    public void show() {

    }


    @Override
    public void refresh() {

    }


    /**
     * 滚到一行顶部
     */
    public void scrollTop() {

    }

    //下拉刷新
    public void onRefreshData(SmartRefreshLayout view) {

    }

    //加载更多
    public void onLoadMoreData(SmartRefreshLayout view) {

    }


    public void parkSearch(String vehicleNumber) {

    }


}
