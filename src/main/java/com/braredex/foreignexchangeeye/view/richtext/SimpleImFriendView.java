package com.braredex.foreignexchangeeye.view.richtext;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallatec.exposure.emotionmanager.widget.EmoticonsEditText;

/**
 * Tool bar under the post editor: a picture button (the page picks pictures), an emoticon edit
 * field whose changes go to the page, and a button that puts the keyboard away. The page listens
 * through {@link SimpleListener}.
 */
public class SimpleImFriendView extends LinearLayout implements View.OnClickListener {

    public interface SimpleListener {
        void viewDelete(View view);

        void afterTextChanged(Editable s);

        void onPhoto(View view);
    }

    private final ImageView photoIv;
    private final ImageView keyDelete;
    private final EmoticonsEditText mEtChat;
    private SimpleListener simpleListener;

    public SimpleImFriendView(Context context) {
        this(context, null);
    }

    public SimpleImFriendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#F7F7F7"));
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);

        photoIv = new ImageView(context);
        photoIv.setImageResource(android.R.drawable.ic_menu_gallery);
        photoIv.setOnClickListener(this);
        addView(photoIv, new LayoutParams(size, size));

        mEtChat = new EmoticonsEditText(context, null);
        mEtChat.setTextSize(15);
        mEtChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (simpleListener != null) {
                    simpleListener.afterTextChanged(s);
                }
            }
        });
        LayoutParams editParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        editParams.leftMargin = padding;
        editParams.rightMargin = padding;
        addView(mEtChat, editParams);

        keyDelete = new ImageView(context);
        keyDelete.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        keyDelete.setOnClickListener(this);
        addView(keyDelete, new LayoutParams(size, size));
    }

    /** Overload taking the bar's listener; the bar's own buttons forward to it. */
    public void setOnClickListener(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }

    public EmoticonsEditText getEtChat() {
        return mEtChat;
    }

    /** Puts the keyboard away and leaves the edit field. */
    public void reset() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        mEtChat.clearFocus();
    }

    /**
     * For full-screen pages, where the back key reaches the page first: while the edit field has
     * focus, back leaves it (and is consumed); otherwise false.
     */
    public boolean dispatchKeyEventInFullScreen(KeyEvent event) {
        if (event == null) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mEtChat.hasFocus()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                reset();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (simpleListener == null) {
            return;
        }
        if (v == photoIv) {
            simpleListener.onPhoto(v);
        } else if (v == keyDelete) {
            simpleListener.viewDelete(v);
        }
    }
}
