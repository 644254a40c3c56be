/*
 * Callback that receives the selected item together with its position.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view.picker.listener

interface OnItemSelectedListener<T> {
    fun onItemSelected(item: T, position: Int)
}
