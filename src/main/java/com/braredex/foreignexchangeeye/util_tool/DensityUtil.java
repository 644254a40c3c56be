/*
 * Converts between dp, sp and pixels using the display metrics. dp uses density, and sp uses
 * scaledDensity, which also carries the user's font size setting. Each method multiplies or
 * divides, then adds 0.5 before the int cast, so positive results round to the nearest whole
 * number.
 */
package com.braredex.foreignexchangeeye.util_tool;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp / sp / px 换算
 */
public class DensityUtil {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // At density 2.75, 10dp gives 27.5 + 0.5 = 28.0, which casts to 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * dp 转 px，使用系统的显示密度
     */
    public static int dp2px(float dpValue) {
        // Resources.getSystem() needs no Context, but it reports the system's metrics rather than
        // any override an app context carries.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * px 转 sp
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * sp 转 px
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
