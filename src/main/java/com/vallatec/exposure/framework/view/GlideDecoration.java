/*
 * Reserves gap space per cell in getItemOffsets and paints the divider into those gaps in onDraw.
 * Gap width and height come from the drawable's intrinsic size, or 5dp when it has none or is
 * null. With a null drawable the gaps still exist but are left unpainted. Row ends are found from
 * the GridLayoutManager span count.
 */
package com.vallatec.exposure.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps between the cells of a picture grid, painted with the given drawable: its width to the
 * right of every cell but the last in a row, its height below every cell.
 */
public class GlideDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mWidth;
    private final int mHeight;

    public GlideDecoration(Context context, Drawable divider) {
        mDivider = divider;
        // 5dp converted to pixels and truncated, for example 15 at density 3.0.
        int fallback = (int) (5 * context.getResources().getDisplayMetrics().density);
        mWidth = divider != null && divider.getIntrinsicWidth() > 0 ? divider.getIntrinsicWidth() : fallback;
        mHeight = divider != null && divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : fallback;
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any other layout manager is treated as a single column, so every cell counts as a row
        // end.
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int span = spanCount(parent);
        // With span 3, positions 2, 5 and 8 end a row, since (2+1)%3==0. A view with no adapter
        // position (-1) is not a row end, so it gets a right gap.
        boolean lastInRow = span <= 1 || (position >= 0 && (position + 1) % span == 0);
        outRect.set(0, 0, lastInRow ? 0 : mWidth, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // The bottom strip is widened by mWidth so it also fills the corner where a right gap
            // meets the bottom gap.
            int right = child.getRight() + params.rightMargin + mWidth;
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + mHeight);
            mDivider.draw(c);
            int vTop = child.getTop() - params.topMargin;
            int vLeft = child.getRight() + params.rightMargin;
            // The vertical strip is drawn to the right of every child, whatever its column.
            mDivider.setBounds(vLeft, vTop, vLeft + mWidth, child.getBottom() + params.bottomMargin);
            mDivider.draw(c);
        }
    }
}
