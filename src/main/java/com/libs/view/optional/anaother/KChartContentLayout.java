/*
 * Watches touches for the K-line area and turns them into chart actions on the KChartContainer
 * passed to setHolder. A two-finger pinch in the NORMAL display model widens or narrows the bars.
 * A one-finger horizontal drag in landscape, past the touch slop, scrolls the chart by whole bars.
 * While a pinch or a slide is active it stops the parent from intercepting. A new down, a cancel
 * or the final up resets the mode and releases the parent. getTouchModel exposes the current mode.
 */
package com.libs.view.optional.anaother;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * K线的触摸事件 ：  双指拖动进入放大缩小模式，横屏下单指左右拖动进入滑动模式
 * 放K线的容器
 */
public class KChartContentLayout extends LinearLayout {
    private KChartContainer mHolder;
    /**
     * Finger spacing when the pinch started or when the bar width last changed; pinch deltas are
     * measured from it.
     */
    private float mPointDistances = 1; //双指间距
    private int mTouchX;   // 单指点击或者滑动事件的坐标点
    /**
     * Minimum horizontal travel in pixels before a one-finger drag is treated as a slide.
     */
    private int mTouchSlop;
    public static final int SINGLE_TOUCH_STATUS = 1;  //单触模式
    public static final int MUTI_TOUCH_STATUS = 2;  // 多点触模式
    public static final int SINGLE_FINGER_MOVE_STATUS = 3;      // 滑动模式
    private int mTouchModel = SINGLE_TOUCH_STATUS;

    public KChartContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public KChartContentLayout(Context context) {
        super(context);
        init(context);
    }
    public KChartContentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Masking drops the pointer-index bits, so pointer down and pointer up events match their
        // cases.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Falls through into the cancel handling so each new gesture clears any leftover
                // pinch or slide mode.
                mTouchX = (int) ev.getX();
            case MotionEvent.ACTION_CANCEL:
                if (mTouchModel == MUTI_TOUCH_STATUS || mTouchModel ==SINGLE_FINGER_MOVE_STATUS ) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    mTouchModel = SINGLE_TOUCH_STATUS;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mPointDistances = distances(ev);
                // Fingers 10 px apart or less do not start a pinch.
                if (mPointDistances > 10) {
                    //普通状态下，走双指触摸，用于放大缩小控制
                    if(mHolder.getDisplayModel() == KChartContainer.DisplayModel.NORMAL){
                        //接管
                        getParent().requestDisallowInterceptTouchEvent(true);
                        mTouchModel = MUTI_TOUCH_STATUS;
                    }
                }
                // 继续按移动事件处理
            case MotionEvent.ACTION_MOVE:
                if (mTouchModel == MUTI_TOUCH_STATUS) {
                    // Only changes of 50 to 200 px step the width, and the baseline resets only
                    // after a step. For example, a baseline of 100 and fingers now 160 apart gives
                    // 60, so one enlarge happens and 160 becomes the baseline. Smaller moves add
                    // up until they pass 50, and jumps of 200 px or more are ignored.
                    float value = distances(ev) - mPointDistances;
                    if (value > 50 && value < 200) {
                        mHolder.enlargeKLineWidth();
                        mPointDistances = distances(ev);
                    } else if (value < -50 && value > -200) {
                        mHolder.reduceKLineWidth();
                        mPointDistances = distances(ev);
                    }
                } else {
                    // Sliding needs landscape and movement past the touch slop. The shift is
                    // counted in whole bars, e.g. 45 px with 10 px bars moves 4. The anchor then
                    // moves by those bars, so the 5 px remainder counts in the next move.
                    if (Math.abs(ev.getX() - mTouchX) > mTouchSlop) {
                        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
                        int ori = mConfiguration.orientation; //获取屏幕方向
                        if(ori == Configuration.ORIENTATION_LANDSCAPE){
                            mTouchModel = SINGLE_FINGER_MOVE_STATUS;
                            getParent().requestDisallowInterceptTouchEvent(true);  // 接管左右滑动事件，转为K线的左右滑动
                            int delt = ((int)ev.getX() - mTouchX)/mHolder.getKLineWidth();
                            mHolder.changeStockOffset(delt);
                            mTouchX += delt * mHolder.getKLineWidth();
                        }
                    }
                }
                break;
            // One finger of a pinch lifts: the pinch ends and the other finger may slide. The mode
            // stays a slide, so the last lift is still intercepted and children get no click.
            case MotionEvent.ACTION_POINTER_UP:
                if (mTouchModel == MUTI_TOUCH_STATUS && ev.getPointerCount() == 2) {
                    mTouchModel = SINGLE_FINGER_MOVE_STATUS;
                    // With two pointers, the finger that stays is the other index: if index 0
                    // lifts, the anchor comes from index 1, and otherwise from index 0.
                    mTouchX = (int) ev.getX(ev.getActionIndex() == 0 ? 1 : 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mTouchModel == MUTI_TOUCH_STATUS || mTouchModel ==SINGLE_FINGER_MOVE_STATUS) {
                    // Releasing the parent here lets it intercept normally in the next gesture.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    mTouchModel = SINGLE_TOUCH_STATUS;
                    return true;
                }
                break;
        }
        // Anything not claimed above follows LinearLayout's default, so children receive ordinary
        // taps.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Uses only the first two pointers and returns 0 with a single pointer, e.g. gaps of 30 and 40
     * px give 50.
     */
    private float distances(MotionEvent event) {
        float distances = 0;
        int pointCount = event.getPointerCount();
        if (pointCount > 1) {

            float deltaX = event.getX(0) - event.getX(1);
            float deltaY = event.getY(0) - event.getY(1);
            distances=(float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);

        }
        return distances;
    }

    /**
     * Must be set before any pinch or slide, because those paths call the holder without a null
     * check.
     */
    public void setHolder(KChartContainer holder) {
        this.mHolder = holder;
    }

    //获取当前K线状态 是单触、多点触还是滑动模式
    public int getTouchModel(){
        return mTouchModel;
    }
}
