/*
 * Draws a row of page dots centred in this view. The page count is the number of children of the
 * first GuessYouLikeGridView found among this view's siblings, and the dot for the grid's selected
 * child is drawn in the highlight colour. Nothing is cached: every draw looks the grid up again,
 * so the dots follow whatever the grid holds when this view is invalidated. With no parent group,
 * no grid, or one page or fewer, nothing is drawn.
 */
package com.libs.view.optional.widget.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.braredex.foreignexchangeeye.view.firstpageslide.widget.GuessYouLikeGridView;
import com.libs.view.optional.util.Dip;

/**
 * Page dots under the "guess you like" grid: one dot per page of the GuessYouLikeGridView beside
 * it in the same parent, the current page highlighted. The grid redraws it when the page changes.
 */
public class GuessYouLikeIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mColor = 0xFFD8D8D8;
    private int mSelectedColor = 0xFF1B7BB8;

    public GuessYouLikeIndicator(Context context) {
        super(context);
    }

    public GuessYouLikeIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessYouLikeIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Scans the siblings in child order and returns the first match; returns null when this view
     * has no ViewGroup parent or no sibling grid.
     */
    private GuessYouLikeGridView findGrid() {
        if (!(getParent() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof GuessYouLikeGridView) {
                return (GuessYouLikeGridView) parent.getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        GuessYouLikeGridView grid = findGrid();
        int pages = grid == null ? 0 : grid.getChildCount();
        if (pages <= 1) {
            return;
        }
        View selected = grid.getSelectedView();
        // indexOfChild gives -1 when the selected view is not a direct child of the grid; then no
        // dot matches, and all are drawn in the plain colour.
        int current = selected == null ? 0 : grid.indexOfChild(selected);
        float radius = Dip.dip3;
        float gap = Dip.dip8;
        // Example: 4 pages with radius 3 and gap 8 give 4*6 + 3*8 = 48 pixels for the whole row.
        float total = pages * 2 * radius + (pages - 1) * gap;
        // Starts at the first dot's centre, which is the centred row's left edge plus one radius;
        // each step then moves one diameter plus the gap.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < pages; i++) {
            mPaint.setColor(i == current ? mSelectedColor : mColor);
            canvas.drawCircle(x, y, radius, mPaint);
            x += 2 * radius + gap;
        }
    }
}
