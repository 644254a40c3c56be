/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.CommonUtil, which no registry serves.
 * Written from the calls in this tree; only the members they use.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen size and dp conversion. */
public class CommonUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dpValue * metrics.density + 0.5f);
    }
}
