/*
 * Draws a column of A to Z and "#" and turns a touch on it into the letter under the finger. The
 * height is split into equal slots, one per letter, in array order. The letter's index is stored
 * as the chosen one: it is drawn in bold and a different colour, passed to the listener, and shown
 * in the text view while the finger is down. Lifting or cancelling clears the choice and hides the
 * text view.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view.sortview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index down the right edge of a sorted list: touching or sliding over a letter tells
 * the listener (which scrolls the list to that letter) and shows the letter large in the text view
 * given by {@link #setTextView(TextView)} until the finger lifts.
 */
public class SideBar extends View {

    /**
     * A letter's index here is its slot from the top, for both drawing and touch.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener listener;
    /**
     * Index of the highlighted letter, or -1 while nothing is touched.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected TextView mTextDialog;
    /**
     * Protected so a subclass can turn off the large-letter view and still report letters.
     */
    protected boolean showDialog = true;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The view that shows the touched letter large. */
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Each letter gets an equal slot: 540 px over 27 letters gives 20 px.
        float singleHeight = (float) height / LETTERS.length;
        // Text is 80% of a slot but at most 12 sp, so a tall bar does not grow the letters.
        paint.setTextSize(Math.min(singleHeight * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3296FA") : Color.parseColor("#666666"));
            paint.setTypeface(i == choose ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float xPos = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            // The baseline sits at the bottom of the letter's slot.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final int oldChoose = choose;
        // The touch height is mapped to a slot: y 250 in a 540 px bar gives 250 / 540 × 27 = 12.5,
        // cut to 12, which is "M". Below the bar the index reaches 27 or more and is dropped by
        // the range test.
        final int c = (int) (event.getY() / getHeight() * LETTERS.length);
        // Lifting or cancelling clears the highlight and hides the large letter, but the listener
        // is not told.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            invalidate();
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        // The listener and text view are updated only when the finger enters a new slot, not on
        // every move within one.
        if (oldChoose != c && c >= 0 && c < LETTERS.length) {
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[c]);
            }
            if (mTextDialog != null && showDialog) {
                mTextDialog.setText(LETTERS[c]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            choose = c;
            invalidate();
        }
        // Every event is consumed here without calling super, so the View's own touch handling
        // never runs.
        return true;
    }
}
