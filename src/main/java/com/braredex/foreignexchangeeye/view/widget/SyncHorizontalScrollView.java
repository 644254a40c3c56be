/*
 * Keeps a second view horizontally aligned with this scroll view and reports when scrolling moves
 * between touch dragging, flinging and rest. Every scroll change is forwarded to the listener and
 * copied onto the view given by setScrollView. Touch events mark the drag state. On release, a
 * runnable posted to the handler from setHandler polls the scroll offset until it stops changing,
 * and without a handler no fling or idle state is reported.
 */
package com.braredex.foreignexchangeeye.view.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class SyncHorizontalScrollView extends HorizontalScrollView {
    private View mView;
    private ScrollViewListener scrollViewListener = null;
    private ScrollViewStateListener scrollViewStateListener = null;


    private float mLastX;

    /**
     * Holds the last offset seen by the poller, and the far-off start value makes the first poll
     * after a release report FLING. It is not reset, so a later poll that starts at the same
     * resting offset reports IDLE at once.
     */
    private int currentX = -9999999;
    private Handler mHandler;

    private ScrollType scrollType = ScrollType.IDLE;
    private int scrollDealy = 50;


    private Runnable scrollRunnable = new Runnable() {
        public void run() {
            // Two polls scrollDealy ms apart with equal offsets, for example 300 then 300, mean
            // scrolling has stopped, while 300 then 340 reports FLING and schedules another poll.
            if (getScrollX() == currentX) {
                //滚动停止，取消监听线程
                Log.d("", "停止滚动");
                scrollType = ScrollType.IDLE;
                if (scrollViewStateListener != null) {
                    scrollViewStateListener.onScrollStateChanged(scrollType);
                }

                mHandler.removeCallbacks(this);
                return;
            }
            Log.d("", "Fling。。。。。");
            scrollType = ScrollType.FLING;
            if (scrollViewStateListener != null) {
                scrollViewStateListener.onScrollStateChanged(scrollType);
            }

            currentX = getScrollX();
            //仍在滚动中，延时 scrollDealy 毫秒后再次检查
            mHandler.postDelayed(this, scrollDealy);
        }
    };

    public interface ScrollViewListener {
        //监听滚动位置变化
        void onScrollChanged(SyncHorizontalScrollView scrollView,
                             int x, int y, int oldx, int oldy);

        //监听Touch事件
        void onTouchEvent(boolean isTouched);
    }


    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 用来操作滚动条滚动
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
        if (mView != null) {
            // Copies both offsets so the attached view scrolls in step with this one.
            mView.scrollTo(l, t);
        }
    }


    /**
     * 设置滚动接口
     */
    public void setOnScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }


    /**
     * 设置监听滚动状态变化的接口
     */
    public void setOnScrollStateChangedListener(ScrollViewStateListener scrollViewStateListener) {
        this.scrollViewStateListener = scrollViewStateListener;
    }

    /**
     * 添加需要滚动的 View
     */
    public void setScrollView(View view) {
        this.mView = view;
    }

    /**
     * 设置是否响应滑动
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                requestDisallowInterceptTouchEvent(false);
                setEnabled(true);
                mLastX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                // The distance is measured from the ACTION_DOWN point, because mLastX is set only
                // there, and once it passes 60 px the view is disabled and the parent is asked not
                // to intercept.
                if (Math.abs(ev.getX() - mLastX) > 60) {
                    setEnabled(false);
                    requestDisallowInterceptTouchEvent(true);
                }
                scrollType = ScrollType.TOUCH_SCROLL;
                if (scrollViewStateListener != null) {
                    scrollViewStateListener.onScrollStateChanged(scrollType);
                }

                // Cancels any pending poll so a running fling check does not overwrite
                // TOUCH_SCROLL while the finger is still down.
                if (mHandler != null) {
                    mHandler.removeCallbacks(scrollRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (scrollViewListener != null) {
                    scrollViewListener.onTouchEvent(true);
                }
                if (mHandler != null) {
                    mHandler.post(scrollRunnable);
                }
                break;
            default:
                break;
        }
        // This runs for every action, including ACTION_DOWN, so the parent is asked not to
        // intercept from the start of each gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(ev);
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * 滚动状态变化接口
     */
    public interface ScrollViewStateListener {

        /**
         * 滚动状态改变
         *
         * @param scrollType 当前滚动状态
         */
        void onScrollStateChanged(ScrollType scrollType);
    }

    public enum ScrollType {
        IDLE,
        TOUCH_SCROLL,
        FLING
    }
}
