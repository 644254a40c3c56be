/*
 * Interface for items that supply their own text for a picker to display.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view.picker

interface IPickerViewData {
    /**
     * Picker 显示的文本
     *
     * @return
     */
    fun getPickerViewText(): String
}
