/*
 * A ScrollView that reports scrolling to three optional listeners and tracks a scroll state of
 * idle, touch scroll or fling. Touch down sets mIsTouched, and up or cancel clears it. Each
 * onScrollChanged sets touch scroll while touched, otherwise fling, and restarts an 80 ms
 * main-thread check. The check reports idle only when no finger is down and scrollY has not
 * changed since the previous check; otherwise it schedules itself again. The view also implements
 * Pullable, answering from its scroll position and the two pull flags.
 */
package com.vallatec.fx_hang_qing_library.view.widget.pulltorefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import protect.strings.StringDecoder;

public class MyScrollView extends ScrollView implements Pullable {

    // 定义接口，为ScrollView对外提供滚动事件
    public interface ScrollViewListener {
        void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    // 定义接口，为ScrollView对外提供滚动事件
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    /**
     * Set through the OnScrollListener overload; the OnScrollStateListener overload shares the
     * method name, so passing a bare null to setOnScrollListener does not compile.
     */
    private OnScrollListener listener;

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    // 在滚动时不断回调接口
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (listener != null) {
            // computeScroll runs as part of drawing and scroll animation, so onScroll can fire on
            // frames where scrollY has not changed.
            listener.onScroll(getScrollY());
        }
    }

    private ScrollViewListener scrollViewListener = null;

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Order on each change: the plain listener first, then the state update, then the state
        // listener with the current touch flag.
        if (scrollViewListener != null) {

            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);

        }

        if (mIsTouched) {
            setScrollState(OnScrollStateListener.SCROLL_STATE_TOUCH_SCROLL);
        } else {
            setScrollState(OnScrollStateListener.SCROLL_STATE_FLING);
            // Every fling step pushes the check back, so the check first runs 80 ms after the last
            // change.
            restartCheckStopTiming();
        }

        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(this, mIsTouched, x, y, oldx, oldy);
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }


    /** 是否滚动到顶部 */
    public boolean isAtTop() {
        // The <= also treats a negative position as the top.
        return getScrollY() <= 0;
    }

    /** 是否滚动到底部 */
    public boolean isAtBottom() {
        // Needs at least one child; it uses the last child's bottom plus bottom padding minus the
        // view height, compared for exact equality.
        return getScrollY() == this.getChildAt(this.getChildCount() - 1).getBottom() + this.getPaddingBottom() - this.getHeight();
    }

    /** 是否可以上拉 */
    boolean isCanPullUp = true;

    /** 是否可以下拉 */
    boolean isCanPullDown = true;

    // 检查子View是否到达ScrollView的顶部
    @Override
    public boolean canPullDown() {
        // Unlike isAtTop, only an exact 0 counts here.
        return isCanPullDown && getScrollY() == 0;
    }

    // 检查子View是否到达ScrollView底部
    @Override
    public boolean canPullUp() {
        // Uses the first child; if that child is shorter than the view, the right side is negative
        // and this is true at scrollY 0.
        return isCanPullUp && getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight();
    }

    /** 设置是否可以上拉 */
    public void setCanPullUp(boolean isCanPullUp) {
        this.isCanPullUp = isCanPullUp;
    }

    /** 设置是否可以下拉 */
    public void setCanPullDown(boolean isCanPullDown) {
        this.isCanPullDown = isCanPullDown;
    }


    private OnScrollStateListener mOnScrollListener;
    private static final boolean DEBUG = false;
    private boolean mIsTouched = false;
    /**
     * Starts idle; setScrollState notifies only on a real change.
     */
    private int mScrollState = OnScrollStateListener.SCROLL_STATE_IDLE;

    public void setOnScrollListener(OnScrollStateListener l) {
        mOnScrollListener = l;
    }

    public interface OnScrollStateListener {
        int SCROLL_STATE_IDLE = 0;          // 空闲, 停止滚动
        int SCROLL_STATE_TOUCH_SCROLL = 1;  // 手指拖动滚动, 正在滚动, 手指没有离开屏幕
        int SCROLL_STATE_FLING = 2;         // 惯性滚动, 正在滚动, 手指已经离开屏幕

        /**
         * @param x      Current horizontal scroll origin.
         * @param y      Current vertical scroll origin.
         * @param oldX   Previous horizontal scroll origin.
         * @param oldY   Previous vertical scroll origin.
         */
        void onScroll(MyScrollView view, boolean isTouched, int x, int y, int oldX, int oldY);

        /**
         * Callback method to be invoked when the scroll state changed.
         *
         * @param scrollState The updated scroll state.
         */
        void onScrollStateChanged(MyScrollView view, int scrollState);
    }

    /**
     * Down, up and cancel are caught while intercepting, so they are seen even when a child takes
     * the touch. When this view handles the touch itself, up and cancel arrive through onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Down is handled before up or cancel, and the intercept decision itself is left to
        // ScrollView.
        handleDownEvent(ev);
        handleUpEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleUpEvent(ev);
        return super.onTouchEvent(ev);
    }


    /**
     * down事件
     */
    private void handleDownEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                log(StringDecoder.decode("HxYZExsSMgESGQNbVxYUAx4YGVdKVw") + ev.getAction());
                // Pressing down does not reset the timer; while touched, any pending check just
                // reschedules itself.
                mIsTouched = true;
                break;
        }
    }


    /**
     * up或cancel事件
     */
    private void handleUpEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                log(StringDecoder.decode("HxYZExsSMgESGQNbVxYUAx4YGVdKVw") + ev.getAction());
                mIsTouched = false;
                // Restarting here lets idle be reported even when the finger lifts without any
                // further scrolling.
                restartCheckStopTiming();
                break;
        }
    }

    private static final int CHECK_SCROLL_STOP_DELAY_MILLIS = 80;
    private static final int MSG_SCROLL = 0x1;
    private final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        // A sentinel that no real scroll position matches, so the first check after a reset always
        // schedules another.
        private int mLastY = Integer.MIN_VALUE;

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SCROLL:

                    int scrollY = getScrollY();
                    log(StringDecoder.decode("HxYZExsSOhIEBBYQEltXGxYEAy5XSlc") + mLastY + StringDecoder.decode("W1cOV0pX") + scrollY);

                    // Example: the last change is at scrollY 300, and the previous check stored
                    // 250. At 80 ms the values differ, so 300 is stored and the check is
                    // rescheduled; at 160 ms they match and the state becomes idle.
                    if (!mIsTouched && mLastY == scrollY) {
                        // 惯性滑动结束
                        mLastY = Integer.MIN_VALUE;
                        setScrollState(OnScrollStateListener.SCROLL_STATE_IDLE);
                    } else {
                        mLastY = scrollY;
                        restartCheckStopTiming();
                    }
                    return true;
            }
            // Any other message code is left unhandled.
            return false;
        }
    });

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes checking if the view was detached while still touch scrolling or flinging.
        if (mScrollState != OnScrollStateListener.SCROLL_STATE_IDLE) {
            restartCheckStopTiming();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending check; the state is kept, and onAttachedToWindow restarts the check
        // when it is not idle.
        mHandler.removeMessages(MSG_SCROLL);
        super.onDetachedFromWindow();
    }

    // 重新开始计时器 (手指离开屏幕/再次滚动), 作用:监测滚动是否结束 (已经结束/正在滚动)
    private void restartCheckStopTiming() {
        // Removing first keeps at most one check pending.
        mHandler.removeMessages(MSG_SCROLL);
        mHandler.sendEmptyMessageDelayed(MSG_SCROLL, CHECK_SCROLL_STOP_DELAY_MILLIS);
    }

    private void setScrollState(int scrollState) {
        if (mScrollState != scrollState) {
            log(String.format(StringDecoder.decode("WlpaWlcYGSQUBRgbGyQDFgMSNB8WGRASE1tXBAMWAxJNV1ITV1paSVdSEw"), mScrollState, scrollState));
            mScrollState = scrollState;
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChanged(this, scrollState);
            }
        }
    }

    /**
     * Empty, so every log call here discards its message.
     */
    private void log(String s) {
    }

}
