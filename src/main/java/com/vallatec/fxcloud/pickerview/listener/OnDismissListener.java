/*
 * Callback fired on dismissal, receiving an untyped Object argument.
 */
package com.vallatec.fxcloud.pickerview.listener;

/**
 * 弹窗消失监听
 */

public interface OnDismissListener {
    void onDismiss(Object o);
}
