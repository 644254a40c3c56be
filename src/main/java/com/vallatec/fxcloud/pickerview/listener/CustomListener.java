/*
 * Callback that receives a View from a custom layout for setup.
 */
package com.vallatec.fxcloud.pickerview.listener;

import android.view.View;

/**
 * 自定义布局监听
 */

public interface CustomListener {
    void customLayout(View v);
}
