/*
 * Callbacks fired when the picker view is shown and when it is dismissed.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view.picker.listener

interface PickerStatusListener {
    /**
     * PickerView 显示
     */
    fun onPickerShowing()

    /**
     * PickerView 消失
     */
    fun onPickerDismiss()
}
