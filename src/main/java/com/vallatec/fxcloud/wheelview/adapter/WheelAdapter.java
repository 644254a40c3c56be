package com.vallatec.fxcloud.wheelview.adapter;

/**
 * The items of one wheel of the date picker.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    /**
     * Index of the item, or -1.
     */
    int indexOf(T o);
}
