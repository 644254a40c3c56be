/*
 * Callback receiving the chosen Date together with a View argument.
 */
package com.vallatec.fxcloud.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * 选择时间之后的回调
 */

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
