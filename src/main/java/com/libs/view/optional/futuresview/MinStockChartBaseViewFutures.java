package com.libs.view.optional.futuresview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.libs.view.optional.anaother.MinChartContainer;
import com.libs.view.optional.anaother.StockChartBaseView;

/**
 * Base of the futures minute-chart views: outside NORMAL mode a touch moves the position cursor
 * of the holder; in NORMAL mode touches go to the superclass unchanged.
 */
public abstract class MinStockChartBaseViewFutures extends StockChartBaseView {

    public int currentPositon = -1;
    int lastTouchX;
    protected MinChartContainerFutures mHolder;

    /** Hides the cursor 500 ms after the finger lifts, unless a new touch comes first. */
    private Runnable mExitMoveLineModeRunnable = new Runnable() {
        @Override
        public void run() {
            mHolder.setMoveViewVisibility(GONE);
            currentPositon = -1;
            postInvalidate();
        }
    };

    public MinStockChartBaseViewFutures(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinStockChartBaseViewFutures(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinStockChartBaseViewFutures(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        lastTouchX = (int) ev.getX();
        if (mHolder.getDisplayModel() == MinChartContainer.MinDisplayModel.NORMAL) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                removeCallbacks(mExitMoveLineModeRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                postDelayed(mExitMoveLineModeRunnable, 500);
                break;
        }
        changePosition();
        return true;
    }

    /** Maps the last touch x across the plot width (without the right margin) to a data index. */
    public void changePosition() {
        if (mHolder.getDataModel() == null) {
            return;
        }
        int plotWidth = Math.max(1, getWidth() - mHolder.mRightNumber);
        currentPositon = (int) ((lastTouchX - 2) * 1f * mHolder.mDisplayCount / plotWidth + mHolder.mDisplayStart);
        mHolder.setScreenIndex(currentPositon);
        mHolder.lastTouchX = lastTouchX;
    }

    /** Must be set before touches or drawing: the holder also gives the paint's typeface. */
    public void setHolder(MinChartContainerFutures holder) {
        mHolder = holder;
        mPaint.setTypeface(mHolder.getTypeFace());
    }

    public void setCurrentPosition(int position) {
        this.currentPositon = position;
        postInvalidate();
    }
}
