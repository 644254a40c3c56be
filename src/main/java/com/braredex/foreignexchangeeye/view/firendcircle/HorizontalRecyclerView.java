/*
 * A RecyclerView that stops an enclosing NoScrollViewPager from paging while a drag moves at least
 * as far horizontally as vertically, leaving the horizontal swipe to the list. dispatchTouchEvent
 * records the down point, decides on each move and releases the pager on up. setPagerNoScroll
 * climbs the view hierarchy to reach the pager.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

public class HorizontalRecyclerView extends RecyclerView {

    /**
     * Down point of the current gesture; reset to 0 on ACTION_UP.
     */
    private float x1 = 0;
    private float y1 = 0;
    /**
     * Last ancestor reached by setPagerNoScroll; it is kept between calls, so each search resumes
     * from it rather than from this view.
     */
    private ViewParent mViewParent;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event first re-enables the pager; only a horizontally dominant move below disables
        // it again.
        setPagerNoScroll(false);
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                x1 = ev.getX();
                y1 = ev.getY();

                break;
            case MotionEvent.ACTION_MOVE:

                //当前触摸点与按下点的距离差值
                float x2 = ev.getX();
                float y2 = ev.getY();
                // Compares displacement from the down point, and ties count as horizontal. From
                // (100,50), a move to (140,60) gives 40 ≥ 10, so the pager is blocked; a move to
                // (105,90) gives 5 < 40, so the pager may page.
                if (Math.abs(x2 - x1) >= Math.abs(y2 - y1)) {
                    setPagerNoScroll(true);
                } else {
                    setPagerNoScroll(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                x1 = 0;
                y1 = 0;
                setPagerNoScroll(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置父级NoScrollViewPager是否禁止滑动
     *
     * @param noScroll
     */
    private void setPagerNoScroll(boolean noScroll) {
        //一直通过parent向上查找NoScrollViewPager并设置其是否禁止滑动
        if (mViewParent == null) {
            // With no remembered ancestor the climb starts at this view's parent; otherwise it
            // continues one level above the last ancestor reached.
            mViewParent = getParent();
        } else {
            mViewParent = mViewParent.getParent();
        }
        if (mViewParent instanceof NoScrollViewPager) {
            ((NoScrollViewPager) mViewParent).setNoScroll(noScroll);
        } else {
            // Not the pager yet, so recurse to go one level higher.
            setPagerNoScroll(noScroll);
        }
    }
}
