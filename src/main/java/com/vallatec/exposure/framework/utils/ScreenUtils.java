/*
 * Reads the display size from the default display's metrics, falling back to the Resources metrics
 * when the window service is missing. snapShotWithStatusBar uses that size to bound a bitmap
 * capture of an activity's decor view.
 */
package com.vallatec.exposure.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * Screen size in pixels and a picture of the current window.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        } else {
            outMetrics = context.getResources().getDisplayMetrics();
        }
        return outMetrics;
    }

    /**
     * Draws the activity's whole window, status bar area included, into a screen-sized bitmap.
     */
    public static Bitmap snapShotWithStatusBar(Activity activity) {
        View view = activity.getWindow().getDecorView();
        int width = getScreenWidth(activity);
        int height = getScreenHeight(activity);
        // An unmeasured view (width 0) falls back to the screen width; otherwise the view's width
        // is capped at the screen. For example, a 1080 screen and a 1200 wide view give 1080.
        int w = view.getWidth() > 0 ? Math.min(view.getWidth(), width) : width;
        int h = view.getHeight() > 0 ? Math.min(view.getHeight(), height) : height;
        // Math.max with 1 keeps createBitmap from being asked for a zero size, which it rejects.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        // Draws the decor view's tree straight onto a canvas backed by the new bitmap.
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }
}
