/*
 * Reserves a column on the left of every row and draws into it beneath the rows. Each row on
 * screen gets its own piece of line, and the pieces join into one line. The callback's group ids
 * pick out the rows that open a group, and at those rows the group's first record picks the dot
 * colour.
 */
package com.braredex.foreignexchangeeye.view.widget.recycylerviewwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.braredex.foreignexchangeeye.entity.trader.TraderTransferResponse;

/**
 * Time line down the left of the deposit and withdrawal history: a line joins the rows and a dot
 * marks the first row of every group, red for money in and green for money out (a charge that
 * starts with "-").
 */
public class IOGoldDecoration extends RecyclerView.ItemDecoration {

    private final DecorationCallback callback;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Width of the column in pixels: at density 2 it is 56, and the line runs 28 past the left
     * padding.
     */
    private final int leftSpace;
    private final float dotRadius;
    private final int colorIn = Color.parseColor("#FF4433");
    private final int colorOut = Color.parseColor("#21B26E");

    public IOGoldDecoration(Context context, DecorationCallback callback) {
        this.callback = callback;
        float density = context.getResources().getDisplayMetrics().density;
        leftSpace = (int) (28 * density);
        dotRadius = 4 * density;
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(leftSpace, 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        float x = parent.getPaddingLeft() + leftSpace / 2f;
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Rows with no adapter position, such as ones being removed, get no line and no dot.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            float dotY = child.getTop() + child.getHeight() / 2f;
            // The line starts at the first row's dot and stops at the last row's dot, so nothing
            // sticks out past either end.
            float top = position == 0 ? dotY : child.getTop();
            float bottom = position == count - 1 ? dotY : child.getBottom();
            c.drawLine(x, top, x, bottom, linePaint);
            if (isFirstInGroup(position)) {
                TraderTransferResponse.ContentBean.ResultBean.OldfunderBean line = callback.getGroupFirstLine(position);
                String charge = line == null ? null : line.getCharge();
                // A null or empty charge, or one such as "+50", gives the red of money in; "-50",
                // even with leading spaces, gives green.
                dotPaint.setColor(!TextUtils.isEmpty(charge) && charge.trim().startsWith("-") ? colorOut : colorIn);
                c.drawCircle(x, dotY, dotRadius, dotPaint);
            }
        }
    }

    private boolean isFirstInGroup(int position) {
        // A row opens a group when it is the first row or its id differs from the row above, so
        // equal ids on rows that are not next to each other still make two groups.
        return position == 0 || callback.getGroupId(position - 1) != callback.getGroupId(position);
    }
}
