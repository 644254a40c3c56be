/*
 * Pages come from the adapter through buildPages, which runs on setAdapter and on every data-set
 * change. Horizontal position is the scroll X: page n sits at n times the view width, and
 * mCurrentScreen names the page last snapped to. onInterceptTouchEvent first decides whether a
 * move is a sideways drag. onTouchEvent then scrolls with the finger and, on lift, snaps by fling
 * speed or to the nearest page, animated through the Scroller and computeScroll. Each change of
 * page goes through onScreenChanged, which updates the numbers, the indicator and the listener.
 */
package com.braredex.foreignexchangeeye.view.firstpageslide.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * Paged grid of the home page's "guess you like" block: each adapter item is one page (a grid of
 * brokers), the pages sit side by side and a sideways swipe moves to the next or previous one.
 * The current page number and the page count are shown in the two text views given to
 * {@link #setFlowIndicator(TextView, TextView)}, and the {@link ViewSwitchListener} hears every
 * change of page.
 */
public class GuessYouLikeGridView extends AdapterView<Adapter> {

    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    /**
     * Fling speed in pixels per second, since velocity is computed per 1000 ms. Above this speed,
     * a lift turns the page even if less than half of it was dragged.
     */
    private static final int SNAP_VELOCITY = 600;

    private Adapter mAdapter;
    /**
     * Index of the page snapped to. buildPages, setSelection and snapToScreen keep it within
     * 0..childCount-1, and it is 0 when there are no pages.
     */
    private int mCurrentScreen;
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private float mLastMotionX;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private final int mTouchSlop;
    private ViewSwitchListener mViewSwitchListener;
    private View mIndicator;
    private TextView mCurrentNum;
    private TextView mTotalNum;
    /**
     * When true, leaving the window drops the adapter and every page; setNoWindowDestroy turns
     * this off.
     */
    private boolean mDestroyOnDetach = true;

    /**
     * Any adapter change rebuilds all pages, and mCurrentScreen is kept if it is still in range.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildPages();
        }

        @Override
        public void onInvalidated() {
            buildPages();
        }
    };

    public GuessYouLikeGridView(Context context) {
        this(context, null);
    }

    public GuessYouLikeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Keeps the pages when the view leaves the window (it comes back with the same pages). */
    public void setNoWindowDestroy() {
        mDestroyOnDetach = false;
    }

    /** The page indicator drawn under the grid; it is redrawn on every change of page. */
    public void setFlowIndicator(View indicator) {
        mIndicator = indicator;
    }

    /** The text views that show the current page number and the number of pages. */
    public void setFlowIndicator(TextView current, TextView total) {
        mCurrentNum = current;
        mTotalNum = total;
        showNumbers();
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        mViewSwitchListener = listener;
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        // A new adapter always starts on the first page.
        mCurrentScreen = 0;
        buildPages();
    }

    private void buildPages() {
        int oldCount = getChildCount();
        // Old children are saved before removal so they can be handed back to getView as convert
        // views, index for index. With 3 old pages and 5 items, items 0–2 reuse old pages and
        // items 3–4 get null.
        View[] old = new View[oldCount];
        for (int i = 0; i < oldCount; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View page = mAdapter.getView(i, i < oldCount ? old[i] : null, this);
            LayoutParams params = page.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            // addViewInLayout does not request a layout per page; the single requestLayout at the
            // end lays out all of them.
            addViewInLayout(page, -1, params, true);
        }
        // Clamp after a shrink: on page 4 of 5, dropping to 2 items gives page 1, and 0 items
        // gives 0.
        if (mCurrentScreen >= count) {
            mCurrentScreen = Math.max(0, count - 1);
        }
        // Stops a running snap so its remaining frames don't scroll away from the new position.
        mScroller.forceFinished(true);
        // getWidth is 0 before the first layout; onLayout moves to the page once the size is
        // known.
        scrollTo(mCurrentScreen * getWidth(), 0);
        showNumbers();
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return mCurrentScreen < getChildCount() ? getChildAt(mCurrentScreen) : null;
    }

    @Override
    public void setSelection(int position) {
        if (getChildCount() == 0) {
            return;
        }
        mScroller.forceFinished(true);
        // Clamps the position, so -2 becomes 0 and 10 with 4 pages becomes 3. onScreenChanged runs
        // even when the page does not change.
        mCurrentScreen = Math.max(0, Math.min(position, getChildCount() - 1));
        scrollTo(mCurrentScreen * getWidth(), 0);
        onScreenChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Every page is exactly as wide as this view, which is what makes page n start at n times
        // the width.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // With an exact height, pages get that spec; otherwise they are measured unbounded and
        // this view takes the tallest page's height.
        int childHeightSpec = heightMode == MeasureSpec.EXACTLY
                ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int tallest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            tallest = Math.max(tallest, child.getMeasuredHeight());
        }
        int height = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : tallest;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Pages are placed side by side from x 0, all with top 0.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // After a resize, the scroll moves to the current page at the new width unless a snap is
        // still animating. For example, page 2 at width 400 moves to x 800.
        if (changed && mScroller.isFinished()) {
            scrollTo(mCurrentScreen * (r - l), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastMotionX = ev.getX();
                mDownY = ev.getY();
                // A down while a snap is still running is taken at once, so the moving page can be
                // caught.
                mDragging = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                // Only a move past the touch slop that is wider than it is tall counts as a drag;
                // vertical moves stay with the children and the parent.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    // Keeps the parent from taking the rest of the gesture once a sideways drag
                    // has begun.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no pages nothing is consumed, so the touch goes on to other views.
        if (getChildCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastMotionX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // A finger moving left gives a positive delta and scrolls toward later pages. The
                // target is held within 0..(pages-1)*width, so no scroll goes past either end.
                int delta = (int) (mLastMotionX - ev.getX());
                mLastMotionX = ev.getX();
                int max = (getChildCount() - 1) * getWidth();
                int target = Math.max(0, Math.min(getScrollX() + delta, max));
                scrollTo(target, 0);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityX = mVelocityTracker.getXVelocity();
                // Positive velocity means the finger moved right, so the previous page is chosen;
                // for example, +800 px/s on page 2 goes to page 1.
                if (velocityX > SNAP_VELOCITY && mCurrentScreen > 0) {
                    snapToScreen(mCurrentScreen - 1);
                } else if (velocityX < -SNAP_VELOCITY && mCurrentScreen < getChildCount() - 1) {
                    snapToScreen(mCurrentScreen + 1);
                } else {
                    // Otherwise the scroll rounds to the nearest page: with width 400 and scrollX
                    // 650, (650+200)/400 gives page 2. Math.max avoids dividing by zero before
                    // layout.
                    int width = Math.max(1, getWidth());
                    snapToScreen((getScrollX() + width / 2) / width);
                }
                // The tracker is released after each gesture; the next onTouchEvent obtains a
                // fresh one.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mDragging = false;
                return true;
            }
            default:
                return true;
        }
    }

    private void snapToScreen(int whichScreen) {
        // Starts a 300 ms animation from the current scroll to the page's left edge, which
        // computeScroll then drives. Page state and the listener update at once, before the
        // animation ends, and only when the page actually changes.
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        int newX = whichScreen * getWidth();
        mScroller.startScroll(getScrollX(), 0, newX - getScrollX(), 0, 300);
        invalidate();
        if (whichScreen != mCurrentScreen) {
            mCurrentScreen = whichScreen;
            onScreenChanged();
        }
    }

    @Override
    public void computeScroll() {
        // Runs on each draw; while the Scroller is active, it moves to the Scroller's position and
        // asks for another frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    private void onScreenChanged() {
        showNumbers();
        if (mIndicator != null) {
            mIndicator.invalidate();
        }
        // Bounds check needed because the listener receives the page view itself.
        if (mViewSwitchListener != null && mCurrentScreen < getChildCount()) {
            mViewSwitchListener.onSwitched(getChildAt(mCurrentScreen), mCurrentScreen);
        }
    }

    private void showNumbers() {
        int count = getChildCount();
        if (mCurrentNum != null) {
            // Shown 1-based; an empty grid shows 0 of 0.
            mCurrentNum.setText(String.valueOf(count == 0 ? 0 : mCurrentScreen + 1));
        }
        if (mTotalNum != null) {
            mTotalNum.setText(String.valueOf(count));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mScroller.forceFinished(true);
        // Unless setNoWindowDestroy was called, detaching unhooks the observer and clears adapter
        // and pages. A later attach shows an empty grid until setAdapter is called again.
        if (mDestroyOnDetach && mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
            mAdapter = null;
            removeAllViewsInLayout();
        }
    }
}
