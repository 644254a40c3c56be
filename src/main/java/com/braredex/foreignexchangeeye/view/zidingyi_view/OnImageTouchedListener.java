/*
 * Callback with no arguments for reporting a touch on an image.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

public interface OnImageTouchedListener {
    /**
     * 图片被点击
     */
    void onImageTouched();
}
