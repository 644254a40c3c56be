/*
 * Records a fragment's visibility from the two callbacks that change it, hide/show and the
 * user-visible hint, and logs lifecycle events together with those flags. It also offers empty
 * show, refresh and beforeHidden hooks.
 */
package com.libs.view.optional.stocklist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

public class BaseFragment extends Fragment {
    /**
     * Both flags start as visible and not hidden, so a fragment whose callbacks never fire counts
     * as shown.
     */
    public boolean mIsVisibleToUser = true;
    public boolean mIsHidden = false;
    /**
     * Empty by default; it prefixes every log line written here.
     */
    public String CLASS_TAG = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log(CLASS_TAG + " onCreate isVisible=" + isVisible() + " mIsHidden=" + mIsHidden + " mIsVisibleToUser=" + mIsVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        log(CLASS_TAG + " onResume isVisible=" + isVisible() + " mIsHidden=" + mIsHidden + " mIsVisibleToUser=" + mIsVisibleToUser);
    }

    /**
     * Does nothing here; only an override gives it behavior.
     */
    public void beforeHidden() {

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

    public void show() {
    }

    public void refresh() {
    }

    /**
     * Writes at info level under the tag fixbug, the same tag Logx uses.
     */
    public void log(String msg) {
       Log.i("fixbug", msg);
    }

}
