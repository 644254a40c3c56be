/*
 * Pages through the pages of every emoticon set laid end to end, and turns each page selection
 * into news about one set for a single listener. On a selection, checkPageChange finds the set
 * that holds the new page and compares it with mCurrentPagePosition, which still holds the
 * previous page. A move inside one set gives playBy; a move into another set gives playTo followed
 * by emoticonSetChanged. setAdapter resets the position and reports the first set, so the listener
 * has to be set before it.
 */
package com.vallatec.exposure.emotionmanager.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.vallatec.exposure.emotionmanager.adpater.PageSetAdapter;
import com.vallatec.exposure.emotionmanager.data.PageSetEntity;

/**
 * The pager of the emoticon panel. Turning pages tells the listener which set and which page of
 * it show, so the indicator and toolbar follow.
 */
public class EmoticonsFuncView extends ViewPager {

    public interface OnEmoticonsPageViewListener {
        void emoticonSetChanged(PageSetEntity pageSetEntity);

        /**
         * The pager moved into a set, to its page position.
         */
        void playTo(int position, PageSetEntity pageSetEntity);

        /**
         * The pager moved within a set from one page to another.
         */
        void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity);
    }

    private PageSetAdapter mPageSetAdapter;
    private OnEmoticonsPageViewListener mOnEmoticonsPageViewListener;
    /**
     * Position of the last selected page, counted over all sets together; it is 0 right after
     * setAdapter.
     */
    private int mCurrentPagePosition;

    public EmoticonsFuncView(Context context) {
        this(context, null);
    }

    public EmoticonsFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Must run before the assignment below, because checkPageChange reads the old
                // position to tell a move within a set from a jump to another set.
                checkPageChange(position);
                mCurrentPagePosition = position;
            }
        });
    }

    public void setAdapter(PageSetAdapter adapter) {
        super.setAdapter(adapter);
        mPageSetAdapter = adapter;
        mCurrentPagePosition = 0;
        // Reports only when a listener is already set and the adapter has at least one set; the
        // first set is announced as entered at page 0.
        if (adapter != null && !adapter.getPageSetEntityList().isEmpty() && mOnEmoticonsPageViewListener != null) {
            PageSetEntity first = adapter.getPageSetEntityList().get(0);
            mOnEmoticonsPageViewListener.playTo(0, first);
            mOnEmoticonsPageViewListener.emoticonSetChanged(first);
        }
    }

    public void setCurrentPageSet(PageSetEntity pageSetEntity) {
        if (mPageSetAdapter == null || mPageSetAdapter.getCount() <= 0) {
            return;
        }
        int position = mPageSetAdapter.getPageSetStartPosition(pageSetEntity);
        // A negative start position leaves the pager where it is.
        if (position >= 0) {
            setCurrentItem(position);
        }
    }

    /**
     * Walks the sets, adding up page counts until it reaches the set holding position. Example:
     * sets of 3 and 4 pages and new position 5. The first set ends at 3 and the second spans 3 to
     * 7, so this is page 2 of the second set. From old position 4 it reports playBy(1, 2); from
     * old position 1 it reports playTo(2) and the set change. A position past all pages reports
     * nothing.
     */
    private void checkPageChange(int position) {
        if (mPageSetAdapter == null || mOnEmoticonsPageViewListener == null) {
            return;
        }
        int end = 0;
        for (PageSetEntity entity : mPageSetAdapter.getPageSetEntityList()) {
            int start = end;
            end += entity.getPageCount();
            if (position < end) {
                boolean sameSet = mCurrentPagePosition >= start && mCurrentPagePosition < end;
                if (sameSet) {
                    mOnEmoticonsPageViewListener.playBy(mCurrentPagePosition - start, position - start, entity);
                } else {
                    mOnEmoticonsPageViewListener.playTo(position - start, entity);
                    mOnEmoticonsPageViewListener.emoticonSetChanged(entity);
                }
                return;
            }
        }
    }

    public void setOnIndicatorListener(OnEmoticonsPageViewListener listener) {
        mOnEmoticonsPageViewListener = listener;
    }
}
