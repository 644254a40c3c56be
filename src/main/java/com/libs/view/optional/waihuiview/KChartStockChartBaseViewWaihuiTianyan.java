/*
 * Turns touches into a cursor on a K-line chart when the holder is not in the NORMAL display
 * model; in NORMAL mode the base chart handles touches. Each down or move records the x, maps it
 * to a k-line index through the holder, and asks the holder to redraw. A lift or cancel schedules
 * mRunnable to hide the holder's move view after 500 ms, and a later down or move cancels that
 * pending hide. setHolder must be called before any touch, because onTouchEvent, changePosition
 * and mRunnable all read mHolder.
 */
package com.libs.view.optional.waihuiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.libs.view.optional.anaother.KChartContainer;
import com.libs.view.optional.anaother.StockChartBaseView;

public abstract class KChartStockChartBaseViewWaihuiTianyan extends StockChartBaseView {
    public KChartStockChartBaseViewWaihuiTianyan(Context context) {
        super(context);
    }

    public KChartStockChartBaseViewWaihuiTianyan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KChartStockChartBaseViewWaihuiTianyan(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int currentPositon=-1;


    /**
     * mLastTouchX is stored before the mode check, so showCursorModel can reuse the last x even
     * after touches went to the base class.
     */
    public boolean onTouchEvent(MotionEvent event) {
        mLastTouchX = (int) event.getX();
        if (mHolder.getDisplayModel() == KChartContainer.DisplayModel.NORMAL) {
            return super.onTouchEvent(event);
        }

        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Stops parent scrolling containers from taking over the gesture while the cursor
                // is being dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                removeCallbacks(mRunnable);
                break;
            case MotionEvent.ACTION_UP:
                // If a new down arrives within 500 ms, its removeCallbacks cancels this hide, so
                // the move view stays visible across quick taps.
                postDelayed(mRunnable, 500);
                break;
            case MotionEvent.ACTION_CANCEL:
                postDelayed(mRunnable, 500);
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                removeCallbacks(mRunnable);
                break;

            default:
                break;
        }
        // map the touch x to the k-line index under it
        changePosition(mLastTouchX);
        return true;
    }

    private int mLastTouchX;
    private void changePosition(int x) {
        // Integer division picks the k-line under x. For example, padding 10, k-line width 8 and x
        // 50 give (50 - 10) / 8 = 5. Java truncates toward zero, so x = 3 gives -7 / 8 = 0, while
        // x = 0 gives -10 / 8 = -1.
        int idx = (x - getPaddingLeft())/mHolder.getKLineWidth();
        mHolder.setScreenIndex(idx);
        mHolder.updateView();
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHolder.setMoveViewVisibility(View.GONE);
        }
    };

    protected KChartContainerWaihuiTianyan mHolder;
    /**
     * Besides storing the holder, this applies the holder's typeface to the inherited paint.
     */
    public void setHolder(KChartContainerWaihuiTianyan holder) {
        mHolder = holder;
        mPaint.setTypeface(mHolder.getTypeFace());
    }
    /**
     * Moves the cursor back to the last recorded touch x.
     */
    public void showCursorModel() {
        changePosition(mLastTouchX);
    }
}
