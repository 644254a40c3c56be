package com.vallatec.fx_hang_qing_library.util_tool;

import android.content.Context;

/**
 * Screen measurements.
 */
public class ScreenUtils {

    /** Height of the system status bar in pixels, 0 when the platform does not say. */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
