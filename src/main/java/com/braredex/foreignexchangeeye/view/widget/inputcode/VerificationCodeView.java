/*
 * Builds six single-character number boxes in a row and treats them as one code. Each box's text
 * watcher moves focus forward and calls onCodeChanged, which joins the boxes and reports to the
 * listener. Each box's key listener handles delete in an empty box by clearing the box before it
 * and focusing it. The boxes array, in child order, is the state both handlers share.
 */
package com.braredex.foreignexchangeeye.view.widget.inputcode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Entry of a verification code: one box per digit. Typing a digit moves to the next box, delete in
 * an empty box goes back to the previous one. The listener hears every change
 * ({@link OnCodeFinishListener#onTextChange}) and the whole code once every box is filled
 * ({@link OnCodeFinishListener#onComplete}).
 */
public class VerificationCodeView extends LinearLayout {

    /** Digits in a code. */
    private static final int CODE_LENGTH = 6;

    public interface OnCodeFinishListener {
        void onTextChange(View view, String content);

        void onComplete(View view, String content);
    }

    /**
     * Index i is the box at child position i; the handlers reach neighbouring boxes through it.
     */
    private final EditText[] boxes = new EditText[CODE_LENGTH];
    private OnCodeFinishListener onCodeFinishListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and turned into pixels: at density 3 the boxes are 126 px square
        // with 15 px side margins.
        int size = (int) (42 * density);
        int margin = (int) (5 * density);
        for (int i = 0; i < CODE_LENGTH; i++) {
            final int index = i;
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.parseColor("#333333"));
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // One character per box, so six characters in the joined code mean every box is
            // filled.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setCursorVisible(false);
            GradientDrawable border = new GradientDrawable();
            border.setStroke((int) density, Color.parseColor("#CCCCCC"));
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            box.setPadding(0, 0, 0, 0);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This also fires when a box is cleared; only a box that gained a digit moves
                    // focus on, and the last box keeps focus.
                    if (s.length() > 0 && index < CODE_LENGTH - 1) {
                        boxes[index + 1].requestFocus();
                    }
                    onCodeChanged();
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acts only on key down, so one press clears one box; in a box that still
                    // holds a digit the key falls through and the box deletes it normally.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && boxes[index].getText().length() == 0 && index > 0) {
                        // Clearing the previous box runs its watcher, so the listener hears the
                        // shorter code.
                        boxes[index - 1].setText("");
                        boxes[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(box, params);
            boxes[i] = box;
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener;
    }

    /**
     * Empty boxes add nothing, so with only boxes 1 and 3 filled the code is two characters long.
     */
    private void onCodeChanged() {
        StringBuilder code = new StringBuilder();
        for (EditText box : boxes) {
            code.append(box.getText());
        }
        if (onCodeFinishListener != null) {
            onCodeFinishListener.onTextChange(this, code.toString());
            // onComplete follows onTextChange on the same change, and only when the joined code
            // has all six characters.
            if (code.length() == CODE_LENGTH) {
                onCodeFinishListener.onComplete(this, code.toString());
            }
        }
    }
}
