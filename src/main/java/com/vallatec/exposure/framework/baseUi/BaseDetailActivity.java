package com.vallatec.exposure.framework.baseUi;

import android.os.Bundle;
import android.view.WindowManager;

/**
 * Base of the detail screens (a post with its comment bar): as BaseVcActivity, with the window
 * resized above the soft keyboard so the comment bar stays visible.
 */
public abstract class BaseDetailActivity extends BaseVcActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);
    }
}
