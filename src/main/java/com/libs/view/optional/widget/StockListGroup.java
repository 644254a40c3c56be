/*
 * Holds two ListViews side by side, assigned by the caller to the public fields, and reports to a
 * PullRefreshLayout whether the right list is scrolled to its top or its bottom. The pull layout
 * can use those two answers to decide when a pull gesture belongs to it rather than to the list.
 * setSelect gives callers two fixed text colours for a selected and an unselected header.
 */
package com.libs.view.optional.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.libs.view.optional.anaother.FunctionHelper;

public class StockListGroup extends LinearLayout implements PullRefreshLayout.OnScrollPeakListener {
    private final int DIP80 = FunctionHelper.dp2pxInt(80);
    private final int DIP5 = FunctionHelper.dp2pxInt(5);
    private LayoutInflater mInflater;
    private int mScreenWidth = 0;
    private Scroller mScroller;
    /**
     * Both lists start as null and must be set before the scroll checks can return true; with no
     * right list, scrollTop and scrollBottom both report false.
     */
    public ListView leftListView;
    public ListView rightListView;
    private int mLeftListWidth = 0;

    public StockListGroup(Context context) {
        this(context, null);
    }

    public StockListGroup(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public StockListGroup(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        mInflater = LayoutInflater.from(context);
        mScroller = new Scroller(context, new LinearInterpolator());
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        // 100 dp converted to pixels, meant as the width of the left list.
        mLeftListWidth = FunctionHelper.dp2pxInt(100);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }
    public void setSelect(boolean isSelect, TextView textView) {
        // Selected text gets the brighter blue and unselected text the darker blue.
        if (isSelect) {
            textView.setTextColor(Color.parseColor("#3D76D8"));
        } else {
            textView.setTextColor(Color.parseColor("#2180be"));
        }
    }

    @Override
    public boolean scrollTop() {
        if (rightListView == null) {
            return false;
        }
        boolean isTop = false;
        int position = rightListView.getFirstVisiblePosition();
        // Being at the top means the first adapter item is visible and its view starts exactly at
        // the list's top edge. An empty list has no child 0, so it is never at the top.
        if (position == 0
                && rightListView.getChildAt(0) != null
                && rightListView.getChildAt(0).getTop() == 0) {
            isTop = true;
        }
        return isTop;

    }

    @Override
    public boolean scrollBottom() {
        if (rightListView == null) {
            return false;
        }
        boolean isBottom = false;
        int position = rightListView.getLastVisiblePosition();

        // On an empty list this is -1, and the check below then returns false.
        int lastItemIndex = rightListView.getCount() - 1;

        if (position >= 0 && lastItemIndex >= 0) {

            int bottom = 0;

            // getChildAt takes an index among the visible children, not an adapter position. For
            // example, with positions 12 to 19 visible, position 19 is child 7.
            View lastChild = rightListView
                    .getChildAt(position - rightListView.getFirstVisiblePosition());

            if (lastChild != null) {
                bottom = lastChild.getBottom();
                lastChild.getHeight();
            }

            // Being at the bottom means the last item is visible and its bottom edge lines up with
            // the list's inner bottom, meaning its height minus the bottom padding. A last item
            // that is only partly shown does not count.
            if (position == lastItemIndex && bottom == rightListView.getHeight() - rightListView.getPaddingBottom()) {

                isBottom = true;
            }
        }

        return isBottom;

    }

}
