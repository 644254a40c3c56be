/*
 * Converts dp and sp to whole pixels for the device's display metrics.
 */
package com.vallatec.exposure.framework.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp and sp to pixels for the screen's density.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpVal) {
        // Multiplies by density and truncates: 10dp at density 1.5 gives 15, and 1dp at 2.75 gives
        // 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                context.getResources().getDisplayMetrics());
    }

    public static int sp2px(Context context, float spVal) {
        // sp uses scaledDensity, which also follows the user's font size setting.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal,
                context.getResources().getDisplayMetrics());
    }
}
