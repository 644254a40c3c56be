/*
 * Fills a wrapping tag layout from an adapter and lets the user pick one tag. Each adapter view
 * goes inside its own TagView holder. Tapping a holder sets the checked state on all of them, so
 * at most one tag is checked, and then passes the tapped holder and its position to the listener.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view.choose_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flowing group of tags from a {@link TagAdapter}. Each tag sits in a {@link TagView}; a tap checks
 * that tag (unchecking the others, one choice at a time) and tells the
 * {@link OnTagClickListener}.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        // Each call replaces all earlier tags, so their holders and click handlers go as well.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final TagView tagViewContainer = new TagView(getContext());
            // The tag view takes its pressed and checked state from the holder, so a checked
            // holder makes the tag draw its checked look.
            tagView.setDuplicateParentStateEnabled(true);
            if (tagView.getLayoutParams() != null) {
                // Only the width and height of the adapter view's params are turned into the
                // holder's MarginLayoutParams.
                tagViewContainer.setLayoutParams(generateLayoutParams(tagView.getLayoutParams()));
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // A 5 dp margin on each side, turned into pixels: at density 2 that is 10 px.
                int margin = (int) (5 * density);
                lp.setMargins(margin, margin, margin, margin);
                tagViewContainer.setLayoutParams(lp);
            }
            // The tag view fills its holder, so the holder's size and margins set the tag's place
            // in the rows.
            tagViewContainer.addView(tagView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(tagViewContainer);
            // A final copy of the index lets each click handler remember its own position.
            final int position = i;
            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every child is cast to TagView, which holds while setAdapter adds all the
                    // children. The tapped holder is checked and every other one unchecked.
                    for (int j = 0; j < getChildCount(); j++) {
                        ((TagView) getChildAt(j)).setChecked(j == position);
                    }
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagViewContainer, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }
}
