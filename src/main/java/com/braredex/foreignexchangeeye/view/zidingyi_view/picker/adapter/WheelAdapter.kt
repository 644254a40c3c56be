/*
 * Lets a wheel read items by index and ask how many there are.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view.picker.adapter

interface WheelAdapter<T> {
    fun getItem(index: Int): T?
    fun getItemsCount(): Int

}
