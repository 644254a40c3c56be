/*
 * Parent layout that watches touches before its children see them, turning a two-finger pinch into
 * K-line width changes and a one-finger horizontal drag into scroll offset changes on the
 * MinChartContainerFutures holder. mTouchModel tracks whether a pinch or drag is in progress.
 * While one is, the parent is told not to intercept, and the release that ends it is consumed here
 * so children get no click. Other touches pass through to the children unchanged.
 */
package com.libs.view.optional.futuresview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.libs.view.optional.anaother.MinChartContainer;

/**
 * 分时主内容层，处理左右滚动、缩放触控
 *
 */

public class MinChartContentLayoutFutures extends LinearLayout {
    /**
     * 默认状态
     */
    public static final int SINGLE_TOUCH_STATUS = 1;
    /**
     * 双指缩放
     */
    public static final int MUTI_TOUCH_STATUS = 2;

    /**
     * 单指左右移动
     */
    public static final int SINGLE_FINGER_MOVE_STATUS = 3;

    /**
     * 双指间距，间距变化决定缩放
     */
    private float mPointDistances = 1f;

    /**
     * 触控状态
     */
    private int mTouchModel = SINGLE_TOUCH_STATUS;
    /**
     * X where the current drag step was measured from; moved only after the offset actually
     * changes.
     */
    private int mTouchX;
    /**
     * Minimum horizontal travel before a touch counts as a drag.
     */
    private int mTouchSlop;
    private MinChartContainerFutures mHolder;

    public MinChartContentLayoutFutures(Context context) {
        super(context);
        init(context);
    }

    public MinChartContentLayoutFutures(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MinChartContentLayoutFutures(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        ViewConfiguration conf = ViewConfiguration.get(context);
        mTouchSlop = conf.getScaledTouchSlop();
    }


    /**
     * Returns true only for the release that ends a pinch or drag; every other event goes to the
     * base LinearLayout.
     */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                if (mTouchModel == MUTI_TOUCH_STATUS
                        || mTouchModel == SINGLE_FINGER_MOVE_STATUS) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    mTouchModel = SINGLE_TOUCH_STATUS;
                    return true; //缩放或滑动结束时拦截抬起事件
                }
                //产生点击事件|长按事件
                break;
            case MotionEvent.ACTION_DOWN:
                // Falls through to the cancel case so a new touch also resets any leftover pinch
                // or drag state.
                mTouchX = (int) event.getX();
            case MotionEvent.ACTION_CANCEL:
                if (mTouchModel == MUTI_TOUCH_STATUS
                        || mTouchModel == SINGLE_FINGER_MOVE_STATUS) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    mTouchModel = SINGLE_TOUCH_STATUS;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Falls through to the move case, so the second finger's arrival is handled as a
                // move with the new baseline.
                mPointDistances = distances(event);
                // Pinch mode needs fingers more than 10 px apart and the NORMAL display model.
                if (mPointDistances > 10 && mHolder.getDisplayModel() == MinChartContainer.MinDisplayModel.NORMAL) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    mTouchModel = MUTI_TOUCH_STATUS;
                }
                // 继续按移动处理
            case MotionEvent.ACTION_MOVE:
                if (mTouchModel == MUTI_TOUCH_STATUS) {
                    float moveDistances = distances(event);
                    float stepDistantce = moveDistances - mPointDistances;
                    // Only a change between 50 and 200 px counts as one zoom step, after which the
                    // baseline is reset; larger jumps are ignored.
                    if (stepDistantce > 50 && stepDistantce < 200) {
                        mHolder.enlargeKLineWidth();
                        mPointDistances = moveDistances;
                    } else if (stepDistantce < -50 && stepDistantce > -200) {
                        mHolder.reduceKLineWidth();
                        mPointDistances = moveDistances;
                    }
                } else {
                    // Without a pinch, horizontal travel beyond the touch slop from mTouchX starts
                    // or continues a drag.
                    if (Math.abs(event.getX() - mTouchX) > mTouchSlop) {
                        mTouchModel = SINGLE_FINGER_MOVE_STATUS;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // Converts pixels to bars: a 60 px move with 240 bars over 720 px gives
                        // 20; integer division turns small moves into 0.
                        int stockOffset = ((int) event.getX() - mTouchX) * mHolder.mDisplayCount / getWidth();
                        mHolder.changeStockOffset(stockOffset);
                        // Keeping the old anchor when the offset is 0 lets small moves add up
                        // until they reach a whole bar.
                        if (stockOffset != 0) {
                            mTouchX = (int) event.getX();
                        }
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }


    /**
     * Distance between the first two pointers, or 0 when only one is down, which keeps a
     * single-finger touch out of pinch mode.
     */
    private float distances(MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() > 1) {
            return (float) Math.sqrt(
                    (motionEvent.getX(0) - motionEvent.getX(1))
                            * (motionEvent.getX(0) - motionEvent.getX(1))
                            + (motionEvent.getY(0) - motionEvent.getY(1))
                            * (motionEvent.getY(0) - motionEvent.getY(1)));
        } else {
            return 0;
        }
    }

    public void setHolder(MinChartContainerFutures holder) {

        mHolder = holder;
    }

    public int getTouchModel() {

        return mTouchModel;
    }
}
