/*
 * Pins the current group's header over the top of an expandable list. The header is not a child of
 * the list: onMeasure and onLayout size and place it by hand, and dispatchDraw paints it over the
 * rows. Each scroll callback runs refreshHeader, which refills the header for the first visible
 * group and slides it up under the next group's row. dispatchTouchEvent claims gestures that begin
 * on the header and keeps the chosen view in mTouchTarget from down to up.
 */
package com.braredex.foreignexchangeeye.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that keeps the header of the group being read pinned to its top. The page
 * gives the header view ({@link OnHeaderUpdateListener#getPinnedHeader()}) and fills it for the
 * first visible group ({@link OnHeaderUpdateListener#updatePinnedHeader}); the next group's row
 * pushes it up as it arrives. Taps on the pinned header reach the view under the finger.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * updatePinnedHeader runs from refreshHeader on every scroll callback while the list has
     * items, so it should only rebind the view.
     */
    public interface OnHeaderUpdateListener {
        /** The header view to pin, with its layout params set. */
        View getPinnedHeader();

        /** Shows the given group in the header. */
        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    /**
     * Measured, laid out and drawn only by this class; null turns every override back into plain
     * list behaviour.
     */
    private View mHeaderView;
    private int mHeaderWidth;
    private int mHeaderHeight;
    /**
     * Set on ACTION_DOWN over the header; while it is non-null the whole gesture belongs to the
     * header until ACTION_UP or ACTION_CANCEL.
     */
    private View mTouchTarget;
    private OnHeaderUpdateListener mHeaderUpdateListener;
    private boolean mIsHeaderGroupClickable = true;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        init();
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The list listens to its own scrolling; a later setOnScrollListener from outside replaces
     * this listener, and the header then stops following the scroll.
     */
    private void init() {
        setFadingEdgeLength(0);
        setOnScrollListener(this);
    }

    /**
     * Sets the group click listener; with {@code isHeaderGroupClickable} a tap on the pinned header
     * (outside its own clickable views) opens or closes that group like a tap on its row.
     */
    public void setOnGroupClickListener(OnGroupClickListener onGroupClickListener, boolean isHeaderGroupClickable) {
        mIsHeaderGroupClickable = isHeaderGroupClickable;
        super.setOnGroupClickListener(onGroupClickListener);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        mHeaderUpdateListener = listener;
        if (listener == null) {
            mHeaderView = null;
            mHeaderWidth = mHeaderHeight = 0;
            return;
        }
        mHeaderView = listener.getPinnedHeader();
        int firstVisiblePos = getFirstVisiblePosition();
        // The group of the first visible row; a negative result is clamped to group 0 on the next
        // line.
        int firstVisibleGroupPos = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos));
        listener.updatePinnedHeader(mHeaderView, Math.max(0, firstVisibleGroupPos));
        requestLayout();
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        // Height comes from the layout params when it is fixed, otherwise from what the content
        // asks for; e.g. a height of 120 gives exactly 120 px, while WRAP_CONTENT is measured
        // unbounded.
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), heightSpec);
        mHeaderWidth = mHeaderView.getMeasuredWidth();
        mHeaderHeight = mHeaderView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView == null) {
            return;
        }
        // Keeps the top that refreshHeader last gave it (negative while pushed up), so a relayout
        // does not snap the header back to 0.
        int delta = mHeaderView.getTop();
        mHeaderView.layout(0, delta, mHeaderWidth, mHeaderHeight + delta);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderView != null && getCount() > 0) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mHeaderView == null || getCount() == 0) {
            return super.dispatchTouchEvent(ev);
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int pos = pointToPosition(x, y);
        // Uses the header's current bounds, so a header pushed half out takes touches only on its
        // visible part.
        boolean onHeader = y >= mHeaderView.getTop() && y <= mHeaderView.getBottom();
        // A down on the header is kept from the list, so no row press or scroll starts beneath it;
        // y is made header-relative, and x needs no shift because the header sits at left 0.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && onHeader) {
            mTouchTarget = getTouchTarget(mHeaderView, x, y - mHeaderView.getTop());
            return true;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP && mTouchTarget != null) {
            View touchTarget = getTouchTarget(mHeaderView, x, y - mHeaderView.getTop());
            // A click needs the same view under the finger on up as on down, still within the
            // header band.
            if (touchTarget == mTouchTarget && onHeader) {
                // When header clicks are on, a tap on the header's own non-clickable area toggles
                // the first visible group, which is the group the header shows.
                if (mTouchTarget == mHeaderView && !mHeaderView.isClickable()) {
                    if (mIsHeaderGroupClickable) {
                        int groupPosition = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
                        if (groupPosition != INVALID_POSITION) {
                            if (isGroupExpanded(groupPosition)) {
                                collapseGroup(groupPosition);
                            } else {
                                expandGroup(groupPosition);
                            }
                        }
                    }
                } else {
                    mTouchTarget.performClick();
                }
            }
            mTouchTarget = null;
            return true;
        }
        // Moves of a header gesture are swallowed; a cancel ends the gesture.
        if (mTouchTarget != null) {
            if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
                mTouchTarget = null;
            }
            return true;
        }
        // Other touches on the header band are swallowed only where no row lies beneath them;
        // everything else goes to the list.
        return pos == INVALID_POSITION && onHeader || super.dispatchTouchEvent(ev);
    }

    /** The deepest clickable view under the point (in the header's coordinates), or the header. */
    private View getTouchTarget(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first, so the one drawn on top is tried first, with
            // the point in the parent's coordinates; only visible children count.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()) {
                    View target = getTouchTarget(child, x - child.getLeft(), y - child.getTop());
                    if (target != null) {
                        return target;
                    }
                }
            }
        }
        // Non-clickable views yield null so the search goes on, but the header itself is the last
        // resort, so a down on the header always sets a target.
        return view.isClickable() ? view : (view == mHeaderView ? view : null);
    }

    /** Fills the header for the first visible group and pushes it up under the next group's row. */
    protected void refreshHeader() {
        if (mHeaderView == null) {
            return;
        }
        int firstVisiblePos = getFirstVisiblePosition();
        int pos = firstVisiblePos + 1;
        int firstVisibleGroupPos = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos));
        int group = getPackedPositionGroup(getExpandableListPosition(pos));

        if (group == firstVisibleGroupPos + 1) {
            View view = getChildAt(1);
            if (view != null && view.getTop() <= mHeaderHeight) {
                // Example: with a header 100 px tall and the next group's row top at 60, delta is
                // 40, so the header spans -40 to 60 and its bottom meets that row.
                int delta = mHeaderHeight - view.getTop();
                mHeaderView.layout(0, -delta, mHeaderWidth, mHeaderHeight - delta);
            } else {
                mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
            }
        } else {
            mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
        }
        if (mHeaderUpdateListener != null && firstVisibleGroupPos >= 0) {
            mHeaderUpdateListener.updatePinnedHeader(mHeaderView, firstVisibleGroupPos);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0) {
            refreshHeader();
        }
    }
}
