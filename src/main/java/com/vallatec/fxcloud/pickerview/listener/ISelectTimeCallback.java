/*
 * Callback reporting a changed time selection, flagged whether it is now.
 */
package com.vallatec.fxcloud.pickerview.listener;

/**
 * 选择时间回调
 */

public interface ISelectTimeCallback {
    void onTimeSelectChanged(boolean isNowTime);
}
