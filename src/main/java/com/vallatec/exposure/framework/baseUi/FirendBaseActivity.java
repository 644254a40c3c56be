package com.vallatec.exposure.framework.baseUi;

import android.os.Bundle;
import android.view.WindowManager;

/**
 * Base of the circle writing screens: as BaseVcActivity, with the window resized above the soft
 * keyboard, which opens with the screen.
 */
public abstract class FirendBaseActivity extends BaseVcActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
    }
}
