/*
 * Wraps a page's root view and decides how that page's view is produced. instantiateItem hands the
 * work to a listener when one has been set, and otherwise returns the stored root view. Whether
 * setIPageViewInstantiateItem or setRootView was called beforehand therefore decides what
 * instantiateItem yields.
 */
package com.vallatec.exposure.emotionmanager.data;

import android.view.View;
import android.view.ViewGroup;

import com.vallatec.exposure.emotionmanager.interfaces.PageViewInstantiateListener;

/**
 * 页面实体类
 */

public class PageEntity<T extends PageEntity> implements PageViewInstantiateListener<T> {
    /**
     * rootView
     */
    protected View mRootView;
    /**
     * 页面实例化监听
     */
    protected PageViewInstantiateListener mPageViewInstantiateListener;

    /**
     * 设置PageViewInstantiateItem
     *
     * @param pageViewInstantiateItem PageViewInstantiateItem
     */
    public void setIPageViewInstantiateItem(PageViewInstantiateListener pageViewInstantiateItem) {
        mPageViewInstantiateListener = pageViewInstantiateItem;
    }

    public View getRootView() {
        return mRootView;
    }

    public void setRootView(View rootView) {
        mRootView = rootView;
    }


    public PageEntity() {

    }

    public PageEntity(View rootView) {
        this.mRootView = rootView;
    }

    /**
     * 实例化View
     * @param container ViewGroup
     * @param position  int
     * @return View
     */
    @Override
    public View instantiateItem(ViewGroup container, int position, T t) {
        // The listener receives this entity itself, not the t argument. With no listener the
        // result is null unless the constructor or setRootView supplied a root view.
        if (mPageViewInstantiateListener != null) {
            return mPageViewInstantiateListener.instantiateItem(container, position, this);
        } else {
            return getRootView();
        }
    }
}
