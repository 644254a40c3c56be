/*
 * Base for chart views that turns touches into a cursor position on the shared holder. Outside
 * NORMAL display mode, each event's x becomes a bar index and the holder redraws. After up or
 * cancel, a runnable hides the move views 500 ms later unless a new down or move removes it first.
 * setHolder must precede touches and showCursorModel.
 */
package com.libs.view.optional.anaother;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public abstract class KChartStockChartBaseView extends StockChartBaseView {

    /**
     * The last touch x is kept so showCursorModel can restore the cursor at the same spot.
     */
    private int         mLastTouchX;

    protected KChartContainer  mHolder;
    public int currentPositon = -1;

    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            mHolder.setMoveViewVisibility(GONE);
        }

    };

    public KChartStockChartBaseView(Context context, AttributeSet attrs,
            int defStyle) {

        super(context, attrs, defStyle);
    }

    public KChartStockChartBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KChartStockChartBaseView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mLastTouchX = (int) event.getX();
        // In NORMAL mode touches go to the superclass and the cursor does not move.
        if (mHolder.getDisplayModel() == KChartContainer.DisplayModel.NORMAL) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            // This stops the parent from stealing the drag while the cursor follows the finger.
            getParent().requestDisallowInterceptTouchEvent(true);
            removeCallbacks(mRunnable);
            break;
        case MotionEvent.ACTION_UP:
            postDelayed(mRunnable, 500);
            break;
        case MotionEvent.ACTION_MOVE:
            getParent().requestDisallowInterceptTouchEvent(true);
            removeCallbacks(mRunnable);
            break;
        // Cancel falls through to the empty default case, which does nothing more.
        case MotionEvent.ACTION_CANCEL:
            postDelayed(mRunnable, 500);
        default:
            break;
        }
        changePosition(mLastTouchX);
        return true;
    }

    private void changePosition(int x) {
        // Integer division turns x into a bar slot; e.g. x 95, padding 5 and bar width 10 give
        // index 9.
        mHolder.setScreenIndex((x - getPaddingLeft()) / (mHolder.getKLineWidth()));
        mHolder.updateView();
    }

    public void setHolder(KChartContainer holder) {
        this.mHolder = holder;
        // mPaint comes from the superclass; the holder's typeface is applied as soon as the holder
        // is attached.
        mPaint.setTypeface(this.mHolder.getTypeFace());
    }

    public void showCursorModel() {
        changePosition(mLastTouchX);
    }
    
}
