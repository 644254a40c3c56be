/*
 * Tracks whether the soft keyboard is up by comparing this layout's height before and after each
 * size change. It tells a listener only when that guess flips, and isInputMethodActive reports the
 * last state.
 */
package com.libs.view.optional.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A root layout that tells when the soft keyboard opens or closes: in an adjustResize window the
 * layout shrinks by more than a quarter of the screen while the keyboard is up.
 */
public class LinearLayoutInputGroup extends LinearLayout {

    public interface onSizeChangeListener {
        void onInputSizeChange(boolean isInputActive);
    }

    private onSizeChangeListener mOnSizeChangeListener;
    /**
     * This starts false, and only onSizeChanged changes it.
     */
    private boolean mInputMethodActive;

    public LinearLayoutInputGroup(Context context) {
        super(context);
    }

    public LinearLayoutInputGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutInputGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmOnSizeChangeListener(onSizeChangeListener listener) {
        mOnSizeChangeListener = listener;
    }

    public boolean isInputMethodActive() {
        return mInputMethodActive;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout, where the old height is 0, and any change of width are skipped, so
        // those height jumps never count as the keyboard.
        if (oldh <= 0 || w != oldw) {
            return;
        }
        // On a 2000 px tall display the threshold is 500: going from 1800 to 1100 (a 700 px
        // shrink) sets active, going back to 1800 clears it, and a 300 px change keeps the old
        // state.
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        boolean active = mInputMethodActive;
        if (oldh - h > threshold) {
            active = true;
        } else if (h - oldh > threshold) {
            active = false;
        }
        // The listener fires only when the state flips, so a further shrink while already active
        // calls nothing.
        if (active != mInputMethodActive) {
            mInputMethodActive = active;
            if (mOnSizeChangeListener != null) {
                mOnSizeChangeListener.onInputSizeChange(active);
            }
        }
    }
}
