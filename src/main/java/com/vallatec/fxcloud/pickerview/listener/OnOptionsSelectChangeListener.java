/*
 * Callback receiving three option indexes whenever the selection changes.
 */
package com.vallatec.fxcloud.pickerview.listener;

/**
 * 选择Options之后的回调
 */

public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);
}
