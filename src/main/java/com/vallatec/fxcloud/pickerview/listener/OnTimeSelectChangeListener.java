/*
 * Callback receiving the changed Date plus a flag for current time.
 */
package com.vallatec.fxcloud.pickerview.listener;

import java.util.Date;

/**
 * 选择Time之后的回调
 */

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date,boolean isTimeNow);
}
