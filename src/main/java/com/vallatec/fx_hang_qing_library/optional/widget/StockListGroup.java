/*
 * Holds a left and a right list and tells a pull-refresh container whether the right list sits
 * exactly at its top or bottom edge. Both list fields are public and assigned from outside; until
 * the right one is set, both checks report false. setSelect recolours a given label depending on
 * which side is selected.
 */
package com.vallatec.fx_hang_qing_library.optional.widget;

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

import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;

import protect.strings.StringDecoder;

public class StockListGroup extends LinearLayout implements PullRefreshLayout.OnScrollPeakListener {

    private LayoutInflater mInflater;
    private final int DIP80 = FunctionHelper.dp2pxInt(80);
    private final int DIP5 = FunctionHelper.dp2pxInt(5);

    private Scroller mScroller;

    private int mScreenWidth = 0;

    /**
     * 左listView的宽度
     */
    private int mLeftListWidth = 0;

    public ListView leftListView;

    public ListView rightListView;

    public StockListGroup(Context context) {
        this(context, null);
    }

    public StockListGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StockListGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mInflater = LayoutInflater.from(context);

        mScroller = new Scroller(context, new LinearInterpolator());

        DisplayMetrics dm = new DisplayMetrics();
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The left column width is fixed at 100dp; the screen width is read once, at construction.
        mLeftListWidth = FunctionHelper.dp2pxInt(100);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setSelect(boolean isLeft, TextView view){
        if(isLeft){
            view.setTextColor(Color.parseColor(StringDecoder.decode("VEQzQEEzTw")));
        }else {
            view.setTextColor(Color.parseColor(StringDecoder.decode("VEVGT0cVEg")));
        }
    }

    @Override
    public boolean scrollTop() {
        if (null == rightListView){
            return false;
        }else {
            // True only when row 0 is first visible and its top is at 0. A top of -1 means the
            // list is partly scrolled, giving false.
            return  (rightListView.getFirstVisiblePosition() == 0 && rightListView.getChildAt(0)!=null && rightListView.getChildAt(0).getTop() == 0);
        }
    }

    @Override
    public boolean scrollBottom() {
        if (null == rightListView){
            return false;
        }

        int last1 = rightListView.getLastVisiblePosition();
        int last2 = rightListView.getCount() -1;
        // An empty list gives last2 of -1, so it never reports being at the bottom.
        if(last1 < 0 || last2 < 0){
            return false;
        }

        int bottom1 = 0;
        View last1View = rightListView.getChildAt(last1 - rightListView.getFirstVisiblePosition());
        if(last1View != null){
            bottom1 = last1View.getBottom();
            int height1 = last1View.getHeight();
        }

        int topMore = rightListView.getHeight();

        // Needs the last item to be the last visible row and its bottom to meet the padded bottom
        // edge. With height 800 and bottom padding 10, the bottom must be 790.
        return ((last1 == last2)
                && bottom1 == (topMore - rightListView.getPaddingBottom()));
    }
}
