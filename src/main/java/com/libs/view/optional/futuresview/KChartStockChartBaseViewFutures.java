/*
 * Base for futures K-line chart views: it turns touches into a cursor column on the shared
 * KChartContainerFutures holder. In the NORMAL display model touches go to the base view.
 * Otherwise every event claims or releases the gesture, recomputes the cursor column from the
 * touch x and asks the holder to update. Lifting the finger hides the move views after 500 ms
 * unless a new touch cancels it first.
 */
package com.libs.view.optional.futuresview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.libs.view.optional.anaother.KChartContainer;
import com.libs.view.optional.anaother.StockChartBaseView;

public abstract class KChartStockChartBaseViewFutures extends StockChartBaseView {
    public int currentPositon = -1;
    private int mLastTouchX;
    protected KChartContainerFutures mHolder;
    /**
     * Posted on release and removed on a new touch, so the crosshair stays while the finger is
     * down.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            mHolder.setMoveViewVisibility(View.GONE);
        }

    };

    public KChartStockChartBaseViewFutures(Context context) {
        super(context);
    }

    public KChartStockChartBaseViewFutures(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KChartStockChartBaseViewFutures(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean onTouchEvent(MotionEvent event) {
        mLastTouchX = (int) event.getX();
        if (mHolder.getDisplayModel() == KChartContainer.DisplayModel.NORMAL)
            return super.onTouchEvent(event);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Keeps scrolling parents from taking the gesture while the cursor follows the
                // finger.
                getParent().requestDisallowInterceptTouchEvent(true);
                removeCallbacks(mRunnable);
                break;
            case MotionEvent.ACTION_CANCEL:
                postDelayed(mRunnable, 500);
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                removeCallbacks(mRunnable);
                break;
            case MotionEvent.ACTION_UP:
                postDelayed(mRunnable, 500);
                break;
            default:
                break;
        }
        changePosition(mLastTouchX);

        return true;
    }

    private void changePosition(int x) {
        // Column = (x - left padding) / bar width: x 125, padding 5 and width 10 give column 12.
        mHolder.setScreenIndex((x - getPaddingLeft()) / mHolder.getKLineWidth());
        mHolder.updateView();
    }

    public void setHolder(KChartContainerFutures holder) {
        mHolder = holder;
        // mPaint comes from StockChartBaseView; the holder's typeface is applied once, here.
        mPaint.setTypeface(mHolder.getTypeFace());
    }

    /**
     * Restores the cursor at the last touched x, for example after the display model changes.
     */
    public void showCursorModel() {
        changePosition(mLastTouchX);
    }
}
