/*
 * Callback receiving a view and whether it gained or lost focus.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.view.View;

public interface OnEditTextFocusChangeListener {
    public void onEditTextFocusChange(View v, boolean hasFocus);
}
