/*
 * Base for chart views that, outside the holder's NORMAL display model, turn every touch x into a
 * data index and publish it to the shared holder. In NORMAL mode, touches go to the superclass
 * unchanged. While the finger is down, the parent may not intercept and any pending exit is
 * cancelled. After up or cancel, a runnable hides the holder's move view and clears the index 500
 * ms later. setHolder must run before drawing or touch, because it reads the holder's typeface and
 * the other methods use mHolder without a null check.
 */
package com.libs.view.optional.waihuiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.libs.view.optional.anaother.MinChartContainer;
import com.libs.view.optional.anaother.StockChartBaseView;

public abstract class MinStockChartBaseViewWaihuiTianyan extends StockChartBaseView {

    /**
     * A value of -1 means no index is selected; the exit runnable resets it to -1.
     */
    public int currentPositon = -1;
    int lastTouchX;
    protected MinChartContainerWaihuiTianyan mHolder;
    private Runnable mExitMoveLineModeRunnable = new Runnable() {
        @Override
        public void run() {
            mHolder.setMoveViewVisibility(GONE);
            currentPositon = -1;
            postInvalidate();
        }
    };

    public MinStockChartBaseViewWaihuiTianyan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinStockChartBaseViewWaihuiTianyan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinStockChartBaseViewWaihuiTianyan(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        lastTouchX = (int) ev.getX();
        //如果是普通模式，一切还是按照死前的逻辑走
        if (mHolder.getDisplayModel() == MinChartContainer.MinDisplayModel.NORMAL) {
            return super.onTouchEvent(ev);
        }

        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.getParent().requestDisallowInterceptTouchEvent(true);
                // Cancelling the pending exit keeps the move line visible when a new touch starts
                // within 500 ms of the last release.
                removeCallbacks(mExitMoveLineModeRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                this.getParent().requestDisallowInterceptTouchEvent(true);
                removeCallbacks(mExitMoveLineModeRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                postDelayed(mExitMoveLineModeRunnable, 500);
                break;
        }

        // Runs for every action, including up and cancel, so the last finger position stays
        // selected until the delayed exit fires.
        changePosition(lastTouchX);
        return true;
    }

    /**
     * 根据触摸的x坐标计算当前位置
     *
     * @param currentX 手指、鼠标一类的拉动的位置
     */
    private void changePosition(int currentX) {
        if (mHolder.getDataModel() == null) {
            return;
        }
        // The x value, less 2 px, is scaled over the plot width (the view width minus mRightNumber
        // and mBlank) and shifted by mDisplayStart. For example, x=202, 60 candles, width 520,
        // right 10 and blank 10 give 200*60/500 = 24, so the index is mDisplayStart+24. The int
        // cast truncates toward zero.
        currentPositon = (int) ((currentX - 2) * 1f * mHolder.mDisplayCount / (getWidth() - mHolder.mRightNumber - mHolder.mBlank) + mHolder.mDisplayStart);
        mHolder.setScreenIndex(currentPositon);
        mHolder.lastTouchX = currentX;
    }

    /**
     * Repeats the calculation using the last stored touch x, so the selected index can be
     * refreshed without a new touch event.
     */
    public void changePosition() {
        if (mHolder.getDataModel() == null) {
            return;
        }
        currentPositon = (int) ((lastTouchX - 2) * 1f * mHolder.mDisplayCount / (getWidth() - mHolder.mRightNumber - mHolder.mBlank) + mHolder.mDisplayStart);
        mHolder.setScreenIndex(currentPositon);
        mHolder.lastTouchX = lastTouchX;
    }

    public void setHolder(MinChartContainerWaihuiTianyan holder) {
        mHolder = holder;
        // Also applies the holder's typeface to the inherited paint, so this call must come after
        // the superclass has created mPaint.
        mPaint.setTypeface(mHolder.getTypeFace());
    }

    public void setCurrentPosition(int currentPositon) {
        this.currentPositon = currentPositon;
        postInvalidate();
    }
}
