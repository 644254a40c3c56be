/*
 * Base for the intraday chart views: holds the shared container and turns a touch x into a point
 * index. In the container's NORMAL display model, touches go to the superclass. Otherwise each
 * event claims the gesture from the parent and pushes the index to the container. Lifting the
 * finger schedules the move line to hide after 500 ms, unless a new touch cancels that first.
 * setHolder must run before any touch or drawing.
 */
package com.libs.view.optional.anaother;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 分时图的Base
 */
public abstract class MinStockChartBaseView extends StockChartBaseView {

    /**
     * Selected point index; -1 means no selection, and it is set back to -1 when the move line
     * hides.
     */
    public int currentPositon = -1;

    protected MinChartContainer mHolder;

    public MinStockChartBaseView(Context context) {
        super(context);
    }

    public MinStockChartBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MinStockChartBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * The last touch x, kept so the public changePosition() can redo the mapping without an event.
     */
    int lastTouchX;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int touchMode = (int) ev.getX();
        lastTouchX = touchMode;
        if (mHolder.getDisplayModel() == MinChartContainer.MinDisplayModel.NORMAL) {
            return super.onTouchEvent(ev);
        }

        int action = ev.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Stops the parent from taking the gesture, so dragging along the chart moves the
                // selection instead of scrolling.
                getParent().requestDisallowInterceptTouchEvent(true);
                removeCallbacks(mExitMoveLineModeRunnable);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                removeCallbacks(mExitMoveLineModeRunnable);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Removed again by the next DOWN or MOVE, so only a final lift hides the move
                // line.
                postDelayed(mExitMoveLineModeRunnable, 500);
                break;
        }

        changePosition(touchMode);
        return true;

    }

    private void changePosition(int touchMode) {
        if (mHolder.getDataModel() == null) {
            return;
        }
        int totalPoint;
        totalPoint = mHolder.mIsWuri ? mHolder.getDataModel().getMinWuriTotalPoint()
                : mHolder.getDataModel().getMinTotalPoint();
        // Example: x 542, totalPoint 240 and width 1080 give (540 * 240) / 1080 = 120, using
        // integer division.
        currentPositon = (touchMode - 2) * totalPoint / getWidth();
        mHolder.setScreenIndex(currentPositon);
    }

    public void changePosition() {
        if (mHolder.getDataModel() == null) {
            return;
        }
        int totalPoint;
        totalPoint = mHolder.mIsWuri ? mHolder.getDataModel().getMinWuriTotalPoint()
                : mHolder.getDataModel().getMinTotalPoint();
        currentPositon = (lastTouchX - 2) * totalPoint / getWidth();
        mHolder.setScreenIndex(currentPositon);
    }

    /**
     * @param holder
     */
    public void setHolder(MinChartContainer holder) {
        this.mHolder = holder;
        mPaint.setTypeface(mHolder.getTypeFace());
    }

    private Runnable mExitMoveLineModeRunnable = new Runnable() {
        @Override
        public void run() {
            mHolder.setMoveViewVisibility(View.GONE);
            currentPositon = -1;
            postInvalidate();
        }
    };

    public void setCurrentPosition(int position) {
        this.currentPositon = position;
        postInvalidate();
    }

}
