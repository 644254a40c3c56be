/*
 * Opening marks the group in the adapter's expanding set before calling expandGroup, so
 * getChildView animates the rows as the list lays them out and clears the mark at the last row.
 * Closing works only on rows on screen: it starts each row's fade itself, then waits the same 250
 * ms with postDelayed before the real collapseGroup. getChildView also undoes any leftover fade,
 * which matters because faded rows get recycled.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose groups can open and close with an animation: on opening, the group's
 * rows fade and slide in; on closing, they fade out and the group closes when they are gone. The
 * adapter must be an {@link AnimatedExpandableListAdapter}, which supplies the real rows.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private static final int ANIMATION_DURATION = 250;

    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        // Null is let through so the adapter can be cleared; any other kind is refused, since the
        // opening state lives in AnimatedExpandableListAdapter.
        if (adapter != null && !(adapter instanceof AnimatedExpandableListAdapter)) {
            throw new ClassCastException(adapter + " must be an AnimatedExpandableListAdapter");
        }
        super.setAdapter(adapter);
        this.adapter = (AnimatedExpandableListAdapter) adapter;
    }

    /** Opens the group; its rows fade and slide in. */
    public boolean expandGroupWithAnimation(int groupPos) {
        if (adapter != null) {
            // With no adapter set there is nothing to mark, and the group simply expands.
            adapter.expanding.put(groupPos, true);
        }
        return expandGroup(groupPos);
    }

    /** Fades the group's shown rows out, then closes the group. */
    public boolean collapseGroupWithAnimation(final int groupPos) {
        boolean animated = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are indexed from the first visible row, so adding it gives the flat list
            // position that the packed lookup needs.
            long packed = getExpandableListPosition(getFirstVisiblePosition() + i);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD
                    && getPackedPositionGroup(packed) == groupPos) {
                child.animate().alpha(0f).translationY(-child.getHeight() / 2f).setDuration(ANIMATION_DURATION).start();
                animated = true;
            }
        }
        // When none of the group's rows are on screen, for example when it is closed or scrolled
        // away, it closes at once and returns collapseGroup's answer.
        if (!animated) {
            return collapseGroup(groupPos);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                collapseGroup(groupPos);
            }
        }, ANIMATION_DURATION);
        // Returns true before the delayed collapse has run.
        return true;
    }

    /**
     * Adapter for {@link AnimatedExpandableListView}: subclasses give the rows through
     * {@link #getRealChildView} and {@link #getRealChildrenCount}.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        private final SparseBooleanArray expanding = new SparseBooleanArray();

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            // A recycled view may still be mid-fade from another group, so its running animation
            // is stopped before its state is set.
            view.animate().cancel();
            if (expanding.get(groupPosition)) {
                view.setAlpha(0f);
                // Rows start 20 dp above their place, which is 60 px at density 3.
                view.setTranslationY(-view.getResources().getDisplayMetrics().density * 20);
                view.animate().alpha(1f).translationY(0f).setDuration(ANIMATION_DURATION).start();
                if (isLastChild) {
                    // The mark is cleared at the last row, so later layouts of the same group draw
                    // without animating; every row laid out before that one animates.
                    expanding.delete(groupPosition);
                }
            } else {
                view.setAlpha(1f);
                view.setTranslationY(0f);
            }
            return view;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
