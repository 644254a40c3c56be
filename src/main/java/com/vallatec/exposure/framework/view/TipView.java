package com.vallatec.exposure.framework.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A one-line notice over a list (for example how many new posts a reload brought). show() slides
 * it in with the text and it slides out again after two seconds.
 */
public class TipView extends AppCompatTextView {

    private static final long SHOW_MILLIS = 2000;

    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            animate().translationY(-getHeight()).setDuration(300).withEndAction(new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                }
            }).start();
        }
    };

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        if (getBackground() == null) {
            setBackgroundColor(Color.parseColor("#e6f2fd"));
            setTextColor(Color.parseColor("#3e9ae8"));
        }
        setVisibility(GONE);
    }

    public void show(String text) {
        removeCallbacks(mHide);
        setText(text);
        setVisibility(VISIBLE);
        setTranslationY(-getHeight());
        animate().translationY(0).setDuration(300).withEndAction(null).start();
        postDelayed(mHide, SHOW_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mHide);
        super.onDetachedFromWindow();
    }
}
