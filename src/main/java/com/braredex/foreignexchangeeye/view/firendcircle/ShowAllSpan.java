/*
 * Clickable span for a link-style stretch of text. It forwards clicks to an optional listener and
 * draws blue, non-underlined text whose background turns dark grey while the pressed flag is set.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ShowAllSpan extends ClickableSpan {
    private Context context;
    private OnAllSpanClickListener clickListener;
    private boolean isPressed = false;

    public ShowAllSpan(Context context, OnAllSpanClickListener listener) {
        this.context = context;
        this.clickListener = listener;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener, a click does nothing.
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
    }

    /**
     * Only records the flag; the new background shows on the next redraw, when updateDrawState
     * reads it.
     */
    public void setPressed(boolean pressed) {
        isPressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (isPressed) {
            ds.bgColor = Color.parseColor("#333333");
        } else {
            ds.bgColor = context.getResources().getColor(android.R.color.transparent);
        }
        ds.setColor(Color.parseColor("#1677FF"));
        ds.setUnderlineText(false);
    }

    public interface OnAllSpanClickListener {
        void onClick(View widget);
    }
}
