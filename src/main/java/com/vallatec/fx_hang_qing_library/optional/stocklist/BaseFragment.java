/*
 * Base fragment that records two visibility flags and logs them with mName as a prefix. mIsHidden
 * comes from onHiddenChanged and mIsVisibleToUser from setUserVisibleHint. The flags are logged at
 * onCreate and onResume, and onHiddenChanged and setUserVisibleHint each log their new value.
 * beforeHidden, show and refresh have empty bodies here.
 */
package com.vallatec.fx_hang_qing_library.optional.stocklist;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import protect.strings.StringDecoder;

public class BaseFragment extends Fragment {

    /**
     * Starts as true, so a fragment that never receives a hint is treated as visible.
     */
    public boolean mIsVisibleToUser = true;
    public boolean mIsHidden        = false;
    /**
     * Empty by default, so log lines have no prefix unless mName is set.
     */
    public String  mName            = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isVisible() is the framework's own view of visibility and is logged next to the two
        // tracked flags.
        log(mName + StringDecoder.decode("VxgZNAUSFgMSVx4EIR4EHhUbEko") + isVisible() + StringDecoder.decode("Vxo-BD8eExMSGUo") + mIsHidden + StringDecoder.decode("Vxo-BCEeBB4VGxIjGCIEEgVK") + mIsVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        log(mName + StringDecoder.decode("VxgZJRIEAhoSVx4EIR4EHhUbEko") + isVisible() + StringDecoder.decode("Vxo-BD8eExMSGUo") + mIsHidden + StringDecoder.decode("Vxo-BCEeBB4VGxIjGCIEEgVK") + mIsVisibleToUser);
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
        // Stores the value before logging, so the flag and the log always show the same value.
        mIsHidden = hidden;
        log(mName + StringDecoder.decode("VxgZPx4TExIZNB8WGRASE1cfHhMTEhlK") + hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        log( mName + StringDecoder.decode("VwQSAyIEEgUhHgQeFRsSPx4ZA1ceBCEeBB4VGxIjGCIEEgVK" ) + isVisibleToUser);
    }

    public void beforeHidden(){
    }

    public void show() {
    }

    public void refresh(){}

    public void log(String log) {
        // Every message goes to the info level under one fixed tag.
        Log.i(StringDecoder.decode("Gx4REg"), log);
    }
}
