/*
 * Watches touches in onInterceptTouchEvent to drive pinch zoom and horizontal panning of the
 * holder's K-line chart, laid out as a vertical LinearLayout. mTouchModel tracks the gesture
 * state: single touch, pinch (MUTI_TOUCH_STATUS) or one-finger drag (SINGLE_FINGER_MOVE_STATUS).
 * Pinches and drags ask the parent not to intercept. A down, cancel or up that ends one of them
 * resets the state to single touch and gives the parent interception back. The method returns the
 * LinearLayout default except on the lift that ends a pinch or drag. setHolder must be called
 * before a second finger lands or a move occurs, since both paths call mHolder.
 */
package com.libs.view.optional.waihuiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.libs.view.optional.anaother.KChartContainer;

public class KChartWaihuiTianyanContentLayout extends LinearLayout {
    public KChartWaihuiTianyanContentLayout(Context context) {
        super(context);
        init(context);
    }

    public KChartWaihuiTianyanContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KChartWaihuiTianyanContentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // The scaled touch slop is the horizontal travel, in pixels, that a single finger must
        // exceed before panning starts.
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    private KChartContainerWaihuiTianyan mHolder;
    public void setHolder(KChartContainerWaihuiTianyan holder) {
        mHolder = holder;
    }

    private int mTouchX;
    /**
     * Finger spacing at the last zoom step; each pinch step is measured against this baseline.
     */
    private float mPointDistances = 1;
    private int mTouchSlop;

    public static final int SINGLE_TOUCH_STATUS = 1;
    public static final int MUTI_TOUCH_STATUS = 2;
    public static final int SINGLE_FINGER_MOVE_STATUS = 3;

    private int mTouchModel = SINGLE_TOUCH_STATUS;

    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // There is no break here, so a down also runs the cancel reset below and clears any
            // state left from an earlier gesture.
            case MotionEvent.ACTION_DOWN:
                mTouchX = (int) event.getX();
            case MotionEvent.ACTION_CANCEL:
            {
                if (mTouchModel == MUTI_TOUCH_STATUS || mTouchModel == SINGLE_FINGER_MOVE_STATUS) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    mTouchModel = SINGLE_TOUCH_STATUS;
                }
            }
            break;
            case MotionEvent.ACTION_UP:
            {
                if (mTouchModel == MUTI_TOUCH_STATUS || mTouchModel == SINGLE_FINGER_MOVE_STATUS) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    mTouchModel = SINGLE_TOUCH_STATUS;
                    // Intercepting this lift makes the child receive a cancel instead of an up, so
                    // a finished pan or pinch is not taken as a tap.
                    return true;
                }
            }
            break;
            // One finger of a pinch lifts: the pinch ends and the other finger may drag. The mode
            // stays a drag, so the last lift is still intercepted.
            case MotionEvent.ACTION_POINTER_UP:
            {
                if (mTouchModel == MUTI_TOUCH_STATUS && event.getPointerCount() == 2) {
                    mTouchModel = SINGLE_FINGER_MOVE_STATUS;
                    // The remaining finger is pointer 1 if pointer 0 lifted, otherwise pointer 0.
                    // Its x becomes the pan origin, so the chart does not jump.
                    mTouchX = (int) event.getX(event.getActionIndex() == 0 ? 1 : 0);
                }
            }
            break;
            case MotionEvent.ACTION_POINTER_DOWN:
            {
                // A pinch starts only with fingers more than 10 px apart and the holder in NORMAL
                // display model. Otherwise the mode is unchanged and the move code below may pan.
                mPointDistances = distances(event);
                if (mPointDistances > 10 && mHolder.getDisplayModel() == KChartContainer.DisplayModel.NORMAL) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    mTouchModel = MUTI_TOUCH_STATUS;
                }
            }
            // a second finger also runs the move handling below
            case MotionEvent.ACTION_MOVE:
            {
                if (mTouchModel == MUTI_TOUCH_STATUS) {
                    float dis = distances(event);
                    float changeDis = dis - mPointDistances;
                    // One zoom step needs a change of more than 50 and less than 200 px, and the
                    // baseline is then reset. For example, a baseline of 300 and a distance of 360
                    // give 60, which means one enlarge and a new baseline of 360. Jumps of 200 px
                    // or more are ignored and keep the old baseline.
                    if (changeDis > 50 && changeDis < 200) {//放大
                        mHolder.enlargeKLineWidth();
                        mPointDistances = dis;
                    } else if (changeDis < -50 && changeDis > -200){
                        mHolder.reduceKLineWidth();
                        mPointDistances = dis;
                    }
                } else {
                    float dis = Math.abs(event.getX() - mTouchX);
                    if (dis > mTouchSlop) {
                        mTouchModel = SINGLE_FINGER_MOVE_STATUS;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        //平移
                        int changeDis = ((int) event.getX() - mTouchX)/mHolder.getKLineWidth();
                        mHolder.changeStockOffset(changeDis);
                        mTouchX += changeDis * mHolder.getKLineWidth();
                    }
                }
            }
            break;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Euclidean distance between pointers 0 and 1; it is 0 when only one pointer is down.
     */
    private float distances(MotionEvent event) {
        float dis = 0;
        if (event.getPointerCount() > 1) {
            float disX = event.getX(0) - event.getX(1);
            float disY = event.getY(0) - event.getY(1);
            dis = (float) Math.sqrt(disX * disX + disY * disY);
        }
        return dis;
    }

    public int getTouchModel() {
        return mTouchModel;
    }
}
