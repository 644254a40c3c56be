package com.vallatec.exposure.framework.interfaces;

import android.view.View;

/**
 * Click on one row of a list: the row's view and its adapter position.
 */
public interface MyItemListener {
    void onItemClick(View view, int position);
}
