/*
 * Frame layout that makes three descendants, found by id after inflation, take its own height
 * whenever its size changes. The new height is written into each one's layout params, and a layout
 * pass is posted to apply it.
 */
package com.libs.view.optional.anaother;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.braredex.foreignexchangeeye.R;

public class ParentFrameLayout extends FrameLayout {

    private View kline;

    private View fenshi;

    private View m_diff_container;

    private int mWidth;

    private int mHeight;

    public ParentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentFrameLayout(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Any id not found leaves its field null, and that view is skipped when resizing.
        kline = findViewById(R.id.klinesview);
        fenshi = findViewById(R.id.ll_fenshi_wuri);
        m_diff_container = findViewById(R.id.diff_container);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs only when a dimension changed to a new positive value; a width change alone still
        // copies the current height, even if it is 0.
        if ((h > 0 && h != oldh) || (w > 0 && w != oldw)) {
            mWidth = w;
            mHeight = h;
            layoutAsNeeded();
            if (kline != null) {
                LayoutParams lp = (LayoutParams) kline.getLayoutParams();
                lp.height = h;
            }
            if (fenshi != null) {
                LayoutParams lp = (LayoutParams) fenshi.getLayoutParams();
                lp.height = h;
            }

            if (m_diff_container != null) {
                LayoutParams lp = (LayoutParams) m_diff_container.getLayoutParams();
                lp.height = h;
            }
            // Posted: a request made inside this layout pass would be dropped when the pass ends.
            post(this::requestLayout);
        }
    }

    private void layoutAsNeeded() {
        final int currentOrientation = getResources().getConfiguration().orientation;
    }
}
