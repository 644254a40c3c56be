package com.braredex.foreignexchangeeye.view.yuqing_view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Lazy-loading page of the public-opinion screens: onLazyLoad runs once, the first time the page is
 * both created and visible to the user. Visibility changes are passed on to setVisibleHint.
 */
public abstract class BaseYuQingFragment extends Fragment {

    private boolean viewCreated = false;
    private boolean loaded = false;

    /** Loads the page's data; called once per fragment instance. */
    public abstract void onLazyLoad();

    /** Called with each change of the page's visibility to the user. */
    public void setVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            tryLazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        if (getUserVisibleHint()) {
            tryLazyLoad();
        }
    }

    private void tryLazyLoad() {
        if (viewCreated && !loaded) {
            loaded = true;
            onLazyLoad();
        }
    }
}
