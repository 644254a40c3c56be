package com.braredex.foreignexchangeeye.view.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pullable list that sits inside a scrolling page: it measures to the full height of its rows, so
 * the page scrolls and the list shows every row.
 */
public class PullableMyListView extends PullableListView {

    public PullableMyListView(Context context) {
        super(context);
    }

    public PullableMyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableMyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
