/*
 * Adds spacing between the cells of a RecyclerView laid out by a GridLayoutManager by setting
 * per-item offsets. getItemOffsets splits the horizontal gap in half between neighbouring columns
 * and puts a full gap above every row except the first. Space is in pixels, and the color defaults
 * to transparent.
 */
package com.vallatec.personcloud.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleGridDivider extends RecyclerView.ItemDecoration {

    private int space; //item的间隔距离 px
    private int color; //间隔颜色
    private Paint mPaint;

    /**
     * Default gap of 1 px: halfSpace becomes 0, so columns touch and rows sit 1 px apart.
     */
    public RecycleGridDivider() {
        this(1);
    }

    public RecycleGridDivider(int space) {
        this(space, Color.TRANSPARENT);
    }

    public RecycleGridDivider(int space, int color) {
        this.space = space;
        this.color = color;
        initPaint();
    }

    /**
     * Builds a fill paint in the divider color with a stroke width of space; it reads both fields,
     * so it has to run after they are assigned.
     */
    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(space);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a GridLayoutManager; any other layout manager throws
        // ClassCastException here.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int childCount = parent.getChildCount();
        int spanCount = layoutManager.getSpanCount();
        // Integer division: a space of 10 gives 5 on each side, while an odd space such as 3 gives
        // 1 on each side, leaving columns 2 px apart.
        int halfSpace = space / 2;

        int adapterPosition = parent.getChildAdapterPosition(view);
        // Positions below spanCount are in the first row and get no top offset.
        if (adapterPosition < spanCount) {
            // Example with spanCount 3 and space 10: position 0 gets right 5, position 1 gets left
            // and right 5, and position 2 gets left 5. With spanCount 1, every item falls into
            // this first-column case.
            if (adapterPosition % spanCount == 0) {
                //处于首列时，设置右间距，作为水平间隔
                outRect.set(0, 0, halfSpace, 0);
            } else if (adapterPosition % spanCount == spanCount - 1) {
                //处于尾列时，设置左间距，作为水平间隔
                outRect.set(halfSpace, 0, 0, 0);
            } else {
                //中间间隔
                outRect.set(halfSpace, 0, halfSpace, 0);
            }

        } else {
            // From the second row on, the same column rule applies plus a top offset of space; for
            // example, position 4 with spanCount 3 is a middle column and gets (5, 10, 5, 0).
            if (adapterPosition % spanCount == 0) {
                outRect.set(0, space, halfSpace, 0);
            } else if (adapterPosition % spanCount == spanCount - 1) {
                outRect.set(halfSpace, space, 0, 0);
            } else {
                outRect.set(halfSpace, space, halfSpace, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }


}
