/*
 * Frame layout that, on each real size change, copies its new height into the layout params of
 * three children found by id after inflation, then posts a layout request so those heights apply.
 */
package com.libs.view.optional.diffview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.braredex.foreignexchangeeye.R;

public class DiffParentFrameLayout extends FrameLayout {
    /**
     * Last size accepted by onSizeChanged.
     */
    private int mHeight;
    private int mWidth;
    private View kline;
    private View fenshi;
    private View m_diff_container;

    public DiffParentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiffParentFrameLayout(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        kline = findViewById(R.id.klinesview);
        fenshi = findViewById(R.id.ll_fenshi_wuri);
        m_diff_container = findViewById(R.id.diff_container);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Returns only when neither the height nor the width changed to a new positive value.
        if (h <= 0 || h == oldh) {
            if (w <= 0 || w == oldw) {
                return;
            }
        }

        mWidth = w;
        mHeight = h;
        layoutAsNeeded();
        // Each child is null if its id is absent from the inflated layout, and is then skipped.
        if (null != kline) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) kline.getLayoutParams();
            lp.height = h;
        }
        if (null != fenshi) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fenshi.getLayoutParams();
            lp.height = h;
        }
        if (null != m_diff_container) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) m_diff_container.getLayoutParams();
            lp.height = h;
        }
        // Posted: a request made inside this layout pass would be dropped when the pass ends.
        post(this::requestLayout);
    }

    private void layoutAsNeeded() {
        int orientation = this.getResources().getConfiguration().orientation;
    }
}
