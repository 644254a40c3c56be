/*
 * Callback receiving three selected option indexes together with a View.
 */
package com.vallatec.fxcloud.pickerview.listener;

import android.view.View;

/**
 * 选择options之后的回调
 */

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
