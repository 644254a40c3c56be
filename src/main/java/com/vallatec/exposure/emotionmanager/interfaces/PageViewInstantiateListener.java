package com.vallatec.exposure.emotionmanager.interfaces;

import android.view.View;
import android.view.ViewGroup;

import com.vallatec.exposure.emotionmanager.data.PageEntity;

/**
 * Builds the view of one page of the emoticon panel.
 */
public interface PageViewInstantiateListener<T extends PageEntity> {
    View instantiateItem(ViewGroup container, int position, T pageEntity);
}
