/*
 * Static helpers for the emoticon keyboard. They detect fullscreen windows, measure a TextView's
 * font line height so emoji pictures can be sized to it, show and hide the soft keyboard, and keep
 * one keyboard height in a static field shared by every caller in the process.
 */
package com.vallatec.exposure.emotionmanager.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Soft keyboard and font helpers of the emoticon keyboard.
 */
public class EmoticonsKeyboardUtils {

    private static final int DEF_KEYBOARD_HEIGHT_DP = 250;
    /**
     * -1 means no height is known yet. getDefKeyboardHeight replaces any non-positive value with
     * the 250 dp default on first read.
     */
    private static int sDefKeyboardHeight = -1;

    public static boolean isFullScreen(Activity activity) {
        return activity != null && (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * Height in pixels of one line of the view's font; emoji pictures are drawn at this size.
     */
    public static int getFontHeight(TextView textView) {
        Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        Paint.FontMetrics fm = paint.getFontMetrics();
        // bottom minus top spans the full line, and ceil rounds up so pictures are never shorter
        // than the text. For example, top -22.3 and bottom 5.9 give 28.2, which rounds up to 29.
        return (int) Math.ceil(fm.bottom - fm.top);
    }

    /**
     * The font height plus extra dp.
     */
    public static int getFontHeight(TextView textView, int extraDp) {
        // applyDimension converts dp to pixels by screen density, and the cast truncates the
        // result. For example, 3 dp at density 1.5 adds 4 px, not 4.5.
        return getFontHeight(textView) + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, extraDp,
                textView.getResources().getDisplayMetrics());
    }

    public static void openSoftKeyboard(EditText et) {
        if (et == null) {
            return;
        }
        // The box is made focusable and focused first because the input method shows for the
        // focused view.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(et, 0);
        }
    }

    public static void closeSoftKeyboard(View view) {
        // A view without a window token is not attached to a window, so there is nothing to hide
        // the keyboard from.
        if (view == null || view.getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Last soft keyboard height seen, or 250 dp before any was seen.
     */
    public static int getDefKeyboardHeight(Context context) {
        if (sDefKeyboardHeight <= 0) {
            // Computed lazily because it needs a context's display metrics. At density 3.0 it is
            // 750 px.
            sDefKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEF_KEYBOARD_HEIGHT_DP,
                    context.getResources().getDisplayMetrics());
        }
        return sDefKeyboardHeight;
    }

    public static void setDefKeyboardHeight(int height) {
        // Non-positive heights are ignored so that a failed measurement cannot wipe out a height
        // already known.
        if (height > 0) {
            sDefKeyboardHeight = height;
        }
    }
}
