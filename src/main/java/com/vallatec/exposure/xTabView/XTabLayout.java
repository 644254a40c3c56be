/*
 * A horizontally scrolling tab row whose only child, mTabStrip, holds one FrameLayout per Tab in
 * the same order as mTabs. Tab clicks, page turns and addTab all go through selectTab, which
 * records mSelectedTab, flags each tab view selected or not, moves the attached ViewPager,
 * notifies listeners and scrolls the chosen tab into view. setupWithViewPager builds the tabs from
 * the pager's adapter and adds a page listener that calls selectTab back. onDraw then paints a
 * line under whichever tab mSelectedTab holds.
 */
package com.vallatec.exposure.xTabView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs over a ViewPager. Child 0 is the LinearLayout strip holding one view per tab
 * (callers adjust the tabs' LinearLayout margins through it); a line under the selected tab marks
 * it. Tabs can show a text or a custom view. Selecting a tab shows its page and turning the page
 * selects its tab; listeners hear each change.
 */
public class XTabLayout extends HorizontalScrollView {

    /**
     * Tabs keep their own width and the row scrolls.
     */
    public static final int MODE_SCROLLABLE = 0;
    /**
     * Tabs share the width of the layout equally.
     */
    public static final int MODE_FIXED = 1;

    /**
     * Every callback runs for listeners from the last added to the first, because selectTab walks
     * mListeners backwards.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    private final LinearLayout mTabStrip;
    /**
     * Each tab's index here equals its mPosition, because tabs are only appended by addTab or all
     * cleared, never reordered or removed singly.
     */
    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fixed in the constructor at 2 dp, and the tab side padding at 12 dp; at density 3.0 these
     * are 6 px and 36 px.
     */
    private final int mIndicatorHeight;
    private final int mTabPadding;
    /**
     * Null when there are no tabs, after removeAllTabs, and until a first selection; only
     * selectTab and removeAllTabs change it.
     */
    private Tab mSelectedTab;
    private int mMode = MODE_FIXED;
    private ViewPager mViewPager;
    /**
     * Kept so that the next setupWithViewPager call can detach it from the old pager.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the full visible width, so fixed-mode tabs with weights fill the
        // row even when their content is narrower.
        setFillViewport(true);
        mIndicatorHeight = dp(2);
        mTabPadding = dp(12);
        mIndicatorPaint.setColor(Color.parseColor("#324354"));
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A ViewGroup skips onDraw by default, so without this the indicator line would never be
        // painted.
        setWillNotDraw(false);
    }

    /**
     * Converts dp to pixels and truncates the fraction, e.g. dp(2) at density 2.625 gives 5.25,
     * stored as 5.
     */
    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /**
     * Only width and weight are copied from fresh params into each tab's existing params, so
     * margins a caller set on the tab views survive a mode change.
     */
    public void setTabMode(int mode) {
        if (mMode != mode) {
            mMode = mode;
            for (Tab tab : mTabs) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.mView.getLayoutParams();
                LinearLayout.LayoutParams fresh = createTabLayoutParams();
                lp.width = fresh.width;
                lp.weight = fresh.weight;
                tab.mView.setLayoutParams(lp);
            }
            requestLayout();
        }
    }

    public int getTabMode() {
        return mMode;
    }

    /**
     * The tab is not in the row yet; its position stays -1 until addTab.
     */
    public Tab newTab() {
        return new Tab(this);
    }

    /**
     * Adds the tab at the end; the first tab added is selected.
     */
    public void addTab(Tab tab) {
        // An empty list means this is the first tab, so it is selected and listeners get
        // onTabSelected.
        addTab(tab, mTabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        // The position is read before the add, so it equals the new tab's index.
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        mTabStrip.addView(tab.mView, createTabLayoutParams());
        if (setSelected) {
            selectTab(tab);
        }
    }

    /**
     * Listeners are not told about the lost selection, and removed tabs keep their old positions.
     */
    public void removeAllTabs() {
        mTabStrip.removeAllViews();
        mTabs.clear();
        mSelectedTab = null;
        invalidate();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public int getSelectedTabPosition() {
        return mSelectedTab != null ? mSelectedTab.mPosition : -1;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        // A null or already registered listener is ignored, so no listener is called twice for one
        // change.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.remove(listener);
    }

    public void clearOnTabSelectedListeners() {
        mListeners.clear();
    }

    /**
     * Builds one tab per page of the pager's adapter, titled with the page title, selects the
     * pager's current page and keeps tabs and pages in step from then on.
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        // Detaching first stops page turns in the previous pager from selecting tabs in this row.
        if (mViewPager != null && mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        // Clearing the selection here means the tab picked below counts as new, so listeners get
        // onTabSelected, not onTabReselected.
        removeAllTabs();
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                // Built unselected so that no tab is chosen until the pager's current page is
                // known.
                addTab(newTab().setText(adapter.getPageTitle(i)), false);
            }
            int current = viewPager.getCurrentItem();
            // With an empty adapter nothing is selected; with 5 pages and current item 2 the third
            // tab is.
            if (current >= 0 && current < mTabs.size()) {
                selectTab(mTabs.get(current));
            }
        }
        mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // selectTab sets mSelectedTab before calling setCurrentItem, so the page event it
                // causes finds that tab already selected and is skipped instead of looping.
                if (position >= 0 && position < mTabs.size() && mTabs.get(position) != mSelectedTab) {
                    selectTab(mTabs.get(position));
                }
            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);
    }

    void selectTab(Tab tab) {
        Tab previous = mSelectedTab;
        // Selecting the tab already selected only fires onTabReselected; null on null does
        // nothing.
        if (previous == tab) {
            if (tab != null) {
                for (int i = mListeners.size() - 1; i >= 0; i--) {
                    mListeners.get(i).onTabReselected(tab);
                }
            }
            return;
        }
        // Set before moving the pager so the pager's onPageSelected callback sees this tab as
        // selected.
        mSelectedTab = tab;
        for (Tab t : mTabs) {
            // setSelected on the frame also reaches its children, so selector colours or drawables
            // in the text or custom view follow the selection.
            t.mView.setSelected(t == tab);
        }
        // The pager moves only when it shows a different page and the tab's position is inside the
        // adapter's count.
        if (tab != null && mViewPager != null && mViewPager.getCurrentItem() != tab.mPosition
                && mViewPager.getAdapter() != null && tab.mPosition < mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(tab.mPosition);
        }
        // Listeners hear onTabUnselected for the old tab before onTabSelected for the new one.
        if (previous != null) {
            for (int i = mListeners.size() - 1; i >= 0; i--) {
                mListeners.get(i).onTabUnselected(previous);
            }
        }
        if (tab != null) {
            for (int i = mListeners.size() - 1; i >= 0; i--) {
                mListeners.get(i).onTabSelected(tab);
            }
            scrollToTab(tab);
        }
        invalidate();
    }

    private void scrollToTab(final Tab tab) {
        // Posted so the scroll runs after a pending layout; a tab just added still has width 0.
        post(new Runnable() {
            @Override
            public void run() {
                View v = tab.mView;
                if (mMode == MODE_SCROLLABLE && v.getWidth() > 0) {
                    // Centres the tab: with a 1080 px row and a 200 px tab at left 1500, it
                    // scrolls to 1500 - 440 = 1060, which smoothScrollTo clamps to the scroll
                    // range.
                    smoothScrollTo(v.getLeft() - (getWidth() - v.getWidth()) / 2, 0);
                }
                invalidate();
            }
        });
    }

    /**
     * In fixed mode every tab gets width 0 and weight 1, so 3 tabs in 1080 px get 360 px each,
     * padding included.
     */
    private LinearLayout.LayoutParams createTabLayoutParams() {
        if (mMode == MODE_FIXED) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn while no tab is selected or the selected tab has not been laid out yet.
        if (mSelectedTab == null) {
            return;
        }
        View v = mSelectedTab.mView;
        if (v.getWidth() <= 0) {
            return;
        }
        int bottom = getHeight();
        // Tab edges are relative to the strip, so the strip's own left offset is added; the line
        // sits in the bottom mIndicatorHeight pixels of this view.
        canvas.drawRect(v.getLeft() + mTabStrip.getLeft(), bottom - mIndicatorHeight,
                v.getRight() + mTabStrip.getLeft(), bottom, mIndicatorPaint);
    }

    /**
     * One tab: its view in the strip, its position and its text or custom view.
     */
    public static class Tab {
        private final XTabLayout mParent;
        private final FrameLayout mView;
        private final TextView mTextView;
        private View mCustomView;
        private CharSequence mText;
        /**
         * -1 until addTab gives the tab its index in the row.
         */
        private int mPosition = -1;

        Tab(XTabLayout parent) {
            mParent = parent;
            Context context = parent.getContext();
            mView = new FrameLayout(context);
            mView.setPadding(parent.mTabPadding, 0, parent.mTabPadding, 0);
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks go through selectTab, so clicking the selected tab gives
                    // onTabReselected.
                    select();
                }
            });
            mTextView = new TextView(context);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setSingleLine(true);
            mView.addView(mTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        public Tab setText(CharSequence text) {
            // The text is kept even while a custom view hides the text view, and shows again if
            // the custom view is cleared.
            mText = text;
            mTextView.setText(text);
            return this;
        }

        public CharSequence getText() {
            return mText;
        }

        public View getCustomView() {
            return mCustomView;
        }

        /**
         * Shows the view in place of the tab's text.
         */
        public Tab setCustomView(View view) {
            if (mCustomView != null) {
                // Only one custom view is held in the frame; the previous one is taken out first.
                mView.removeView(mCustomView);
            }
            mCustomView = view;
            if (view != null) {
                ViewParent p = view.getParent();
                // A view that already has a parent cannot be added again, so it is detached from
                // its old parent first.
                if (p instanceof ViewGroup) {
                    ((ViewGroup) p).removeView(view);
                }
                mTextView.setVisibility(GONE);
                mView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            } else {
                // Passing null brings the text view back.
                mTextView.setVisibility(VISIBLE);
            }
            return this;
        }

        public Tab setCustomView(@LayoutRes int layoutResId) {
            // Inflated against the tab's frame without attaching, then added by setCustomView with
            // centred wrap-content params.
            return setCustomView(LayoutInflater.from(mView.getContext()).inflate(layoutResId, mView, false));
        }

        public int getPosition() {
            return mPosition;
        }

        public boolean isSelected() {
            // Compares with the row's selection rather than the view's selected flag.
            return mParent.mSelectedTab == this;
        }

        public void select() {
            mParent.selectTab(this);
        }
    }
}
