/*
 * Caps a RecyclerView's height at a size read from the MaxHeightRecyclerView styleable. When that
 * size is positive, measuring uses it as an AT_MOST bound instead of the parent's height spec;
 * otherwise measuring is unchanged.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.braredex.foreignexchangeeye.R;

public class MaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight;

    /**
     * Built without attributes, mMaxHeight stays 0, so no cap applies.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Index 0 is the styleable's first attribute, and if it is absent the current value 0 is
        // kept. match_parent or wrap_content come back as negative constants and so leave the cap
        // off.
        mMaxHeight = a.getLayoutDimension(0,
                mMaxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // For example, with a 300px cap the list is measured at most 300px tall even when 800px or
        // an unbounded height is offered, while a three-row list of 150px keeps 150px.
        int heightSpec2 = mMaxHeight > 0 ? MeasureSpec.makeMeasureSpec(
                mMaxHeight, MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, heightSpec2);
    }
}
