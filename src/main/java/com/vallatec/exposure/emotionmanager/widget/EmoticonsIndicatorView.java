/*
 * Draws one small round dot per page of a set, spaced evenly, and gives the current page's dot its
 * own color. playTo rebuilds the dots for a set, while playBy only recolors them and falls back to
 * playTo when the dot count no longer fits the set. A null set, or one whose isShowIndicator is
 * false, hides the row.
 */
package com.vallatec.exposure.emotionmanager.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.vallatec.exposure.emotionmanager.data.PageSetEntity;

/**
 * The row of dots under the emoticon pages: one dot per page of the current set, the current page's
 * dot dark.
 */
public class EmoticonsIndicatorView extends LinearLayout {

    private final int mDotSize;

    public EmoticonsIndicatorView(Context context) {
        this(context, null);
    }

    public EmoticonsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Dot size of 6 dp in pixels; each dot also gets half that as a margin on both sides, so
        // at density 2 the dots are 12 px wide with 12 px between them.
        mDotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    public void playTo(int position, PageSetEntity pageSetEntity) {
        if (pageSetEntity == null || !pageSetEntity.isShowIndicator()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Old dots are dropped because the new set may have a different page count.
        removeAllViews();
        for (int i = 0; i < pageSetEntity.getPageCount(); i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(mDotSize, mDotSize);
            lp.leftMargin = mDotSize / 2;
            lp.rightMargin = mDotSize / 2;
            addView(dot, lp);
        }
        select(position);
    }

    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        if (pageSetEntity == null || !pageSetEntity.isShowIndicator()) {
            setVisibility(GONE);
            return;
        }
        // A count mismatch, such as when no dots have been built yet, means the drawn dots belong
        // to another set, so they are rebuilt.
        if (getChildCount() != pageSetEntity.getPageCount()) {
            playTo(newPosition, pageSetEntity);
            return;
        }
        select(newPosition);
    }

    /**
     * Gives every dot a fresh oval drawable; a position outside 0 to count-1 leaves all dots in
     * the unselected color.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? Color.parseColor("#888888") : Color.parseColor("#d8d8d8"));
            getChildAt(i).setBackground(d);
        }
    }
}
