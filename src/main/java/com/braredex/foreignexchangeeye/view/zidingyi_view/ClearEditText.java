/*
 * The clear button is the right compound drawable: it is taken from the layout or a system icon,
 * sized to 18dp, and put in or taken out by setClearIconVisible. Its visibility follows three
 * inputs kept in step: clearEnabled from setVisible, hasFoucs from onFocusChange and the text
 * length from onTextChanged, and it shows only when all three allow it. A tap on the button's band
 * is caught in onTouchEvent before the normal handling.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit field with a clear button at its right end: the button shows while the field has focus and
 * holds text, and a tap on it empties the field. Focus changes are also handed to the
 * {@link onInputFocusChangeListener}s registered on it.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    public interface onInputFocusChangeListener {
        void onInputFocusChange(View view, boolean hasFocus);
    }

    /**
     * Kept even while hidden, because hiding removes it from the compound drawables.
     */
    private Drawable clearDrawable;
    private boolean hasFoucs;
    private boolean clearEnabled = true;
    private final List<onInputFocusChangeListener> focusListeners = new ArrayList<>();

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 2 is the right-hand drawable, so one set in the layout becomes the clear button.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are fixed here: 18dp
        // at density 2 gives 36 by 36 pixels.
        int size = (int) (18 * context.getResources().getDisplayMetrics().density);
        clearDrawable.setBounds(0, 0, size, size);
        // Starts hidden, since a new field has no focus.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /** Replaces every focus listener with this one. */
    public void setOnInputFocusChangeListener(onInputFocusChangeListener listener) {
        focusListeners.clear();
        if (listener != null) {
            focusListeners.add(listener);
        }
    }

    public void addOnInputFocusChangeListener(onInputFocusChangeListener listener) {
        if (listener != null) {
            focusListeners.add(listener);
        }
    }

    /** Whether the clear button may show at all. */
    public void setVisible(boolean visible) {
        // The flag also gates later focus and text updates, so false keeps the button hidden until
        // it is set back to true.
        clearEnabled = visible;
        setClearIconVisible(visible && hasFoucs && getText() != null && getText().length() > 0);
    }

    /** Space between the text and the clear button, in dp. */
    public void setDpValue(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 + 0.5 = 8.
        setCompoundDrawablePadding((int) (dp * getResources().getDisplayMetrics().density + 0.5f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only while the button shows, since hiding sets the right drawable to null.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The band runs from the drawable's inner edge, padding included, to the right
            // padding: width 600, paddingRight 12, a 54px icon and 9px drawable padding give
            // totalPaddingRight 75, so a tap with x between 525 and 588 clears.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                setText("");
            }
        }
        // The event is still passed on to the normal EditText handling.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        setClearIconVisible(clearEnabled && hasFocus && getText() != null && getText().length() > 0);
        // Iterates over a copy so a listener may add or replace listeners during the call without
        // a ConcurrentModificationException.
        for (onInputFocusChangeListener listener : new ArrayList<>(focusListeners)) {
            listener.onInputFocusChange(v, hasFocus);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Text set while unfocused leaves the button hidden; onFocusChange checks the length again
        // when focus arrives.
        if (hasFoucs) {
            setClearIconVisible(clearEnabled && s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
