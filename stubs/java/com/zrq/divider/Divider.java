/*
 * Stand-in for the divider library com.zrq.divider, which no registry serves.
 * Written from the calls in this tree; only the members they use.
 */
package com.zrq.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A RecyclerView item decoration that leaves a gap of width pixels right of every item and height pixels
 * below it, and paints the gaps in one colour (grid lines for a grid, rules for a list).
 */
public class Divider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int width;
    private final int height;

    private Divider(Builder builder) {
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
        width = builder.width;
        height = builder.height;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, width, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            if (height > 0) {
                c.drawRect(left, bottom, right + width, bottom + height, paint);
            }
            if (width > 0) {
                c.drawRect(right, top, right + width, bottom, paint);
            }
        }
    }

    public static class Builder {
        private int color;
        private int width;
        private int height;

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /** Gap right of each item, in pixels. */
        public Builder width(int width) {
            this.width = width;
            return this;
        }

        /** Gap below each item, in pixels. */
        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Divider build() {
            return new Divider(this);
        }
    }
}
