package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Bar shown over the keyboard on the code and password pages: a picture button, a button that
 * puts the keyboard away and a "next" button that submits the page. The page listens through
 * {@link SimpleListener}.
 */
public class SimpleImEaView extends LinearLayout implements View.OnClickListener {

    public interface SimpleListener {
        void onMyclick(View view);

        void viewDelete(View view);

        void afterTextChanged(Editable s);

        void onPhoto(View view);
    }

    private final ImageView photoIv;
    private final ImageView keyDelete;
    private final Button butNext;
    private SimpleListener simpleListener;

    public SimpleImEaView(Context context) {
        this(context, null);
    }

    public SimpleImEaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#F7F7F7"));
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (8 * density);
        int size = (int) (36 * density);
        setPadding(padding, padding / 2, padding, padding / 2);

        photoIv = new ImageView(context);
        photoIv.setImageResource(android.R.drawable.ic_menu_gallery);
        photoIv.setOnClickListener(this);
        addView(photoIv, new LayoutParams(size, size));

        keyDelete = new ImageView(context);
        keyDelete.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        keyDelete.setOnClickListener(this);
        LayoutParams deleteParams = new LayoutParams(size, size);
        deleteParams.leftMargin = padding;
        addView(keyDelete, deleteParams);

        addView(new View(context), new LayoutParams(0, 1, 1));

        butNext = new Button(context);
        butNext.setText(android.R.string.ok);
        butNext.setOnClickListener(this);
        addView(butNext, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Overload taking the bar's listener; the bar's own buttons forward to it. */
    public void setOnClickListener(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }

    /**
     * For full-screen pages, where the back key reaches the page first: while the keyboard is
     * up, back puts it away (and is consumed); otherwise false.
     */
    public boolean dispatchKeyEventInFullScreen(KeyEvent event) {
        if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive() && getRootView().findFocus() != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
                getRootView().findFocus().clearFocus();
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
        } else if (v == butNext) {
            simpleListener.onMyclick(v);
        }
    }
}
