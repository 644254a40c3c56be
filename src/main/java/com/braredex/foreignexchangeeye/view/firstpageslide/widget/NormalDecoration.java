/*
 * Item spacing comes from getItemOffsets, which reserves bottom space below each item whose
 * adapter position is before the last. onDraw then fills that space with the paint colour across
 * the list's width inside its padding.
 */
package com.braredex.foreignexchangeeye.view.firstpageslide.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Plain divider for vertical lists: a gap of {@code dividerHeight} pixels below every item but the
 * last, filled with {@code dividerColor}.
 */
public class NormalDecoration extends RecyclerView.ItemDecoration {

    private final int dividerHeight;
    private final Paint paint = new Paint();

    public NormalDecoration(int dividerHeight, int dividerColor) {
        this.dividerHeight = dividerHeight;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // With 4 items, positions 0–2 get the gap and position 3 gets 0. A view with no adapter
        // position (-1) also gets the gap.
        outRect.set(0, 0, 0, position < count - 1 ? dividerHeight : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A zero or negative height draws nothing.
        if (dividerHeight <= 0) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The rect starts at the child's bottom plus its bottom margin, where the reserved
            // offset begins.
            int top = child.getBottom() + lp.bottomMargin;
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
