/*
 * A base fragment that tracks its own visibility, storing the last onHiddenChanged value in
 * mIsHidden and the last setUserVisibleHint value in mIsVisibleToUser. It logs both flags together
 * with isVisible() through Logx.d on create and resume, and logs each change as it arrives.
 * Subclasses override the empty hooks for showing, refreshing, scrolling to the top, pulling,
 * loading more and searching.
 */
package com.vallatec.fx_hang_qing_library.view.firstpageslide.base;

import android.os.Bundle;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallatec.fx_hang_qing_library.optional.stocklist.BaseFragment;
import com.vallatec.fx_hang_qing_library.optional.util.Logx;

import protect.strings.StringDecoder;

/**
 * @description 可懒加载的Fragment
 */

public abstract class LazyFragment extends BaseFragment {

    public static final String TAG = LazyFragment.class.getSimpleName();

    /**
     * Starts as true, so a fragment that never receives a hint counts as visible to the user.
     */
    public boolean mIsVisibleToUser = true;
    public boolean mIsHidden = false;

    /**
     * Prefixes every log line; it defaults to the simple name of this base class, not the
     * subclass, unless a subclass reassigns it.
     */
    public  String CLASS_TAG =  TAG;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        log(CLASS_TAG + StringDecoder.decode("VxgZNAUSFgMSVx4EIR4EHhUbEko") + isVisible() + StringDecoder.decode("Vxo-BD8eExMSGUo") + mIsHidden + StringDecoder.decode("Vxo-BCEeBB4VGxIjGCIEEgVK") + mIsVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        log(CLASS_TAG + StringDecoder.decode("VxgZJRIEAhoSVx4EIR4EHhUbEko") + isVisible() + StringDecoder.decode("Vxo-BD8eExMSGUo") + mIsHidden + StringDecoder.decode("Vxo-BCEeBB4VGxIjGCIEEgVK") + mIsVisibleToUser);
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
        // Recorded after the super call, so subclasses see the new value from onHiddenChanged
        // onward.
        mIsHidden = hidden;
        log(CLASS_TAG + StringDecoder.decode("VxgZPx4TExIZNB8WGRASE1cfHhMTEhlK") + hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag simply mirrors the last hint, with no check on lifecycle state, so it can be
        // set before onCreate has run.
        mIsVisibleToUser = isVisibleToUser;

        log(CLASS_TAG + StringDecoder.decode("VwQSAyIEEgUhHgQeFRsSPx4ZA1ceBCEeBB4VGxIjGCIEEgVK") + isVisibleToUser);
    }

    @Override
    public void beforeHidden() {

    }

    /**
     * 滚动顶部
     */
    public void scrollTop() {

    }


    /**
     * Every log call in this class goes through here, so a subclass can override it to silence or
     * redirect output.
     */
    @Override
    public void log(String msg) {

        Logx.d(msg);
    }

    /**
     * Fragment可见时，可播放动画
     */
    @Override
    public void show() {
    }

    /**
     * Fragment刷新数据
     */
    @Override
    public void refresh() {
    }

    /**
     * 下拉刷新
     */
    public void onRefreshData(SmartRefreshLayout refreshLayout) {
    }

    /**
     * 上拉加载
     */
    public void onLoadMoreData(SmartRefreshLayout refreshLayout) {
    }

    /**
     * 搜索
     */
    public void parkSearch(String input) {
    }

}
