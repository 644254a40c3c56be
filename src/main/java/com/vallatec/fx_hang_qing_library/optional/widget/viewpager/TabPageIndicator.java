/*
 * A horizontally scrolling strip of text tabs that follows a ViewPager and paints a sliding
 * highlight bitmap under the tab of the current page. setViewPager registers this view as the
 * pager's page-change listener, and notifyDataSetChanged then rebuilds one tab per adapter page
 * through addTab and selects a tab through setCurrentItem. Pager callbacks store the current page,
 * the scroll fraction and the settled index, then invalidate. onDraw interpolates a rectangle
 * between neighbouring tabs from those fields and draws the highlight into it. Tab clicks drive
 * the pager, so selection always comes back through the same callbacks.
 */
package com.vallatec.fx_hang_qing_library.optional.widget.viewpager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.optional.util.Dip;
import com.vallatec.fx_hang_qing_library.optional.util.Logx;

import protect.strings.StringDecoder;

/**
 * Horizontally scrolling tab indicator bound to a ViewPager.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

    /**
     * Interface for a callback when a tab is clicked by the user.
     */
    public interface OnTabReselectedListener {
        /**
         * Callback when a tab is clicked by the user.
         *
         * @param position Index of the clicked tab.
         */
        void onTabReselected(int position);
    }

    /**
     * Pending centering scroll. It is kept so a newer request can cancel it, onAttachedToWindow
     * can re-post it, and detaching can remove it.
     */
    private Runnable mTabSelector;
    /**
     * Outside listener that receives each pager callback after this view has handled it.
     */
    private ViewPager.OnPageChangeListener mListener;
    private static final CharSequence EMPTY_TITLE = "";
    private OnTabReselectedListener mTabReselectedListener;
    private ViewPager mViewPager;
    /**
     * 当前显示的标签
     */
    private int mSelectedTabIndex;
    private int mMaxTabWidth;
    /**
     * Holds one TabTextView per page. onDraw, unbind and the handler cast every child to
     * TabTextView, so only that type may be added here.
     */
    private final IcsLinearLayout mTabLayout;
    /**
     * Reused for measuring titles; each getTextLength call overwrites its text size first.
     */
    private TextPaint newPaint = new TextPaint();
    private boolean mScrollSmooth = true;
    /**
     * Values from the last onPageScrolled call: the left page of the pair being scrolled between,
     * the fraction 0..1 toward the next page, and the pixel offset. onDraw reads the first two.
     */
    int mCurrentPage;
    float mPageOffset;
    int mPositionOffsetPixels;
    /**
     * Set the first time onDraw finds spare width. The margin pass is then requested at most once,
     * because nothing in this class resets the flag.
     */
    private boolean adjustTabWidth = false;
    /**
     * When true, addTab gives every tab an equal layout weight instead of margins computed from
     * title widths.
     */
    private boolean equalTabWidth = false;
    /**
     * Message 0 spreads the unused width evenly as left and right margins on each tab.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 0) {
                    int screenW = getWidth();
                    int count = mTabLayout.getChildCount();
                    int textW = 0;
                    for (int i = 0; i < count; i++) {
                        TabTextView tabTextView = (TabTextView) mTabLayout.getChildAt(i);
                        textW += tabTextView.getWidth();
                    }
                    // Example: a view 1080 px wide holding 4 tabs whose widths sum to 600 gives
                    // (1080-600)/4/2 = 60 px on each side of every tab.
                    int newMarin = (screenW - textW) / count / 2;
                    int oldMarin = 0;
                    for (int i = 0; i < count; i++) {
                        TabTextView tabTextView = (TabTextView) mTabLayout.getChildAt(i);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabTextView.getLayoutParams();
                        oldMarin = params.leftMargin;
                        params.leftMargin = newMarin;
                        params.rightMargin = newMarin;
                        tabTextView.setLayoutParams(params);
                    }
                    Logx.i(StringDecoder.decode("FhMdAgQDIxYVIB4TAx9XAx8eBCgAHhMDH0o") + screenW
                            + StringDecoder.decode("VxQfHhsTIB4TAx9K") + textW
                            + StringDecoder.decode("VxQfHhsTOhYFEB4ZIB4TAx9K") + oldMarin
                            + StringDecoder.decode("WlpaSVc") + newMarin);
                    // Margins changed through layout params only take effect after a new layout.
                    // postInvalidate then redraws so the highlight picks up the moved tab
                    // positions.
                    requestLayout();
                    postInvalidate();
                }
            } catch (Exception e) {
                // Any failure here, such as a child of another type, is printed and the margins
                // stay as they were.
                e.printStackTrace();
            }
        }
    };
    /**
     * Reports every click to the reselect listener, not only clicks on the selected tab, then
     * moves the pager. The pager's onPageSelected callback then updates the tab selection.
     */
    private final View.OnClickListener mTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TabTextView tabView = (TabTextView) view;
            ViewPager pager = mViewPager;
            final int oldSelected = pager.getCurrentItem();
            final int newSelected = tabView.getIndex();
            if (mTabReselectedListener != null) {
                mTabReselectedListener.onTabReselected(newSelected);
            }
            mViewPager.setCurrentItem(newSelected, mScrollSmooth);
        }
    };
    /**
     * Page the pager settled on when scrolling last went idle. onDraw compares it with
     * mCurrentPage to tell the drag direction.
     */
    private int mViewPagerIndex = 0;
    /**
     * When true, setCurrentItem sets every tab's text size back to 16sp.
     */
    private boolean isChangeSelectedTextSize = false;
    private int mTabDisplayNumber = 5;
    /**
     * Cleared by setNoWindowDestroy, so that detaching keeps the click listeners, the outside
     * listener and the pending scroll, and the view can be reattached intact.
     */
    private boolean isDetachedFromWindowDestroy = true;
    /**
     * Offscreen tab in the selected state whose background is rendered once into the highlight
     * bitmap.
     */
    private TabTextView tabView;
    private RectF rect = new RectF();
    /**
     * Built once at the first non-zero view size. Later size changes do not rebuild it; drawBitmap
     * scales it into rect instead.
     */
    private Bitmap bitmap;
    /**
     * Tab the highlight is leaving or resting on during the current frame.
     */
    private View nowTab;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    /**
     * Creates the inner tab row and keeps the indicator invisible until addTab adds the first tab.
     */
    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        //1.去除滚动条
        setHorizontalScrollBarEnabled(false);
        //2.防止越界弹动
        setOverScrollMode(OVER_SCROLL_NEVER);
        //3.去除滚动渐变
        setHorizontalFadingEdgeEnabled(false);
        mTabLayout = new IcsLinearLayout(context);
        setVisibility(INVISIBLE);
        // A wrap-content width lets the tab row grow wider than this view, so it can scroll.
        addView(mTabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Called on every tab click, before the pager is moved.
     */
    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        mTabReselectedListener = listener;
    }

    /**
     * 设置 ViewPager 滚动是否平滑
     */
    public void setViewPagerScrollSmooth(boolean isSmooth) {
        mScrollSmooth = isSmooth;
    }

    /**
     * With an exact width, fill-viewport stretches a short tab row to the full width. Otherwise
     * the row keeps its own width.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;
        setFillViewport(lockedExpanded);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Posting defers the calculation until after pending layout, so getLeft and getWidth reflect
     * current positions. Example: tab left 900, tab width 200, view width 1080 gives a scroll of
     * 900 - (1080-200)/2 = 460, which centers the tab.
     */
    private void animateToTab(final int position) {
        final View tabView = mTabLayout.getChildAt(position);
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
        mTabSelector = new Runnable() {
            public void run() {
                final int scrollPos = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
                smoothScrollTo(scrollPos, 0);
                // Clearing the field marks that no scroll is pending, so onAttachedToWindow does
                // not replay a finished scroll.
                mTabSelector = null;
            }
        };
        post(mTabSelector);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTabSelector != null) {
            // Re-post the selector we saved
            post(mTabSelector);
        }
    }

    /**
     * Must be called before detaching to keep listeners and callbacks across a detach and
     * reattach.
     */
    public void setNoWindowDestroy() {
        this.isDetachedFromWindowDestroy = false;
    }

    /**
     * Teardown runs only while isDetachedFromWindowDestroy is true. It does not remove this view
     * as the pager's listener.
     */
    @Override
    public void onDetachedFromWindow() {
        Logx.d(StringDecoder.decode("SUlJVyMWFScWEBIDPhkTHhQWAxgFVBgZMxIDFhQfEhMxBRgaIB4ZExgAX14"));
        super.onDetachedFromWindow();
        if (isDetachedFromWindowDestroy) {
            unbind();
            if (mListener != null) {
                mListener = null;
            }
            if (mTabSelector != null) {
                removeCallbacks(mTabSelector);
            }
        }
    }

    /**
     * Removes each tab's click listener and detaches its compound drawables' callbacks, so those
     * drawables no longer point back at the tab.
     */
    private void unbind() {
        if (mTabLayout != null) {
            int count = mTabLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                TabTextView tabTextView = (TabTextView) mTabLayout.getChildAt(i);
                if (tabTextView != null) {
                    tabTextView.setOnClickListener(null);
                    Drawable[] drawables = tabTextView.getCompoundDrawables();
                    if (drawables != null && drawables.length > 0) {
                        for (Drawable drawable : drawables) {
                            if (drawable != null) {
                                drawable.setCallback(null);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one tab for the page at index. In text-width mode it gives the tab margins that share
     * the free width across all pages. In equal mode it gives the tab a weight of 1 and a zero
     * width. iconResId is accepted but not read here.
     */
    private void addTab(int index, CharSequence text, int iconResId) {
        int margin;
        // The first added tab makes the whole indicator visible.
        setVisibility(VISIBLE);
        TabTextView view = new TabTextView(getContext());
        view.mIndex = index;
        view.setFocusable(true);
        view.setOnClickListener(mTabClickListener);
        view.setSingleLine(true);
        view.setText(text);
        view.setSelected(false);
        // A color state list, so the text color follows each tab's selected state.
        view.setTextColor(getResources().getColorStateList(R.color.my_shou_cang_menu_text_color));
        //1.重要：必须居中
        view.setGravity(Gravity.CENTER);
        //2.默认值
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        //3.计算文字宽度
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter.getCount();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm);
        float size = view.getTextSize();
        //宽度不要求一致时，按文字宽度计算边距
        if (!equalTabWidth) {
            // Sums every page title measured at 16sp. The sum is recomputed on each addTab call,
            // so n tabs cost n×n measurements.
            int textWith = 0;
            for (int i = 0; i < count; i++) {
                CharSequence seq = adapter.getPageTitle(i);
                if (seq == null) {
                    seq = EMPTY_TITLE;
                }
                textWith += getTextLength(seq.toString());
            }
            margin = Dip.dip10;
            int width = getWidth();
            //4.计算边距
            if (width > 0) {
                // Example: width 1080, titles summing to 480, 4 pages gives (1080-480)/2/4 = 75 px
                // per side.
                margin = (width - textWith) / 2 / count;
            } else {
                // Before the first layout the width is 0, so the screen width minus this view's
                // own horizontal layout margins stands in for it.
                Resources resources = getResources();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                int screenWidth = metrics.widthPixels;
                ViewGroup.LayoutParams params = getLayoutParams();
                int marin = params instanceof ViewGroup.MarginLayoutParams
                        ? ((ViewGroup.MarginLayoutParams) params).leftMargin + ((ViewGroup.MarginLayoutParams) params).rightMargin : 0;
                margin = (screenWidth - marin - textWith) / 2 / count;
            }
            // Crowded titles can leave tiny or negative margins; any result at or below dip5 falls
            // back to dip10.
            if (margin <= Dip.dip5) {
                margin = Dip.dip10;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = margin;
            params.rightMargin = margin;
            mTabLayout.addView(view, params);
        } else {
            // Zero width plus weight 1 makes the LinearLayout split its width equally among all
            // tabs.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.weight = 1f;
            mTabLayout.addView(view, layoutParams);
        }
    }

    /**
     * Forwards the state first, then, on state 0 (idle), records the page the pager settled on for
     * onDraw's direction test.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(arg0);
        }
        if (getViewPage() != null && arg0 == 0) {
            mViewPagerIndex = getViewPage().getCurrentItem();
        }

    }

    /**
     * Measures a tab's text at that tab's own current text size.
     */
    public int getTextLength(TabTextView view) {
        newPaint.setTextSize(view.getTextSize());
        return (int) newPaint.measureText(view.getText().toString());
    }

    /**
     * Always measures at 16sp converted to pixels, the same default size addTab gives every tab.
     */
    public int getTextLength(String view) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm);
        newPaint.setTextSize(textSize);
        return (int) newPaint.measureText(view);
    }

    /**
     * Draws the sliding highlight for the page the pager shows. Because onDraw runs before child
     * views are drawn, the highlight sits behind the tab text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewPager == null) {
            return;
        }
        final int tabCount = mViewPager.getAdapter().getCount();
        if (tabCount == 0) {
            return;
        }
        // The adapter shrank below the current page, so the last page is selected and this frame
        // skips drawing.
        if (mCurrentPage >= tabCount) {
            setCurrentItem(tabCount - 1);
            return;
        }
        int paddingLeft = getPaddingLeft();
        int paddingtop = getPaddingTop();
        
        // Adds up the tab widths and margins. A tab with zero width has not been laid out yet, so
        // textW is zeroed and the check is skipped for this frame.
        if (!adjustTabWidth) {
            int screenW = getWidth();
            int count = mTabLayout.getChildCount();
            int textW = 0;
            int margin = 0;
            for (int i = 0; i < count; i++) {
                TabTextView tabTextView = (TabTextView) mTabLayout.getChildAt(i);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabTextView.getLayoutParams();
                margin += (params.leftMargin + params.rightMargin);
                if (tabTextView.getWidth() > 0) {
                    textW += tabTextView.getWidth();
                } else {
                    textW = 0;
                    break;
                }
            }
            //tab加起来的宽度小于屏幕宽度，重新计算tab的边距
            if (screenW > 0 && textW > 0 && margin > 0 && (textW + margin) < screenW) {
                if (!adjustTabWidth) {
                    adjustTabWidth = true;
                    // A delay of 0 still moves the margin change out of the draw pass into a later
                    // message.
                    mHandler.sendEmptyMessageDelayed(0, 0);
                }
            }
        }

        // Created lazily, because the bitmap can only be made once the view has a size.
        if (tabView == null) {
            tabView = new TabTextView(getContext());
            tabView.setSelected(true);
            tabView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tabView.setBackgroundResource(R.drawable.my_shou_cang_switch_line_bg);
        }
        // The bitmap is rendered at the full view size and later stretched into each rect.
        if (bitmap == null && getWidth() > 0 && getHeight() > 0) {
            //init bitmap
            bitmap = convertViewToBitmap(tabView, getWidth(), getHeight());
        }
        if (bitmap != null) {
            //mCurrentPage:正在从第几页滑动到第几页。
            //mPageOffset:从起始页滑动到终点页，滑动的偏移量。左移为增加，右移为减少。
            //mPositionOffsetPixels：从始页滑动到终点页，滑动的偏移量，以像素为单位。左移为增加，右移为减少。
            String s1 = StringDecoder.decode("VwUSFANZGxIRA0o");
            String s2 = StringDecoder.decode("VxonFhASOBERBBIDSg");
            String s3 = StringDecoder.decode("Vxo0AgUFEhkDJxYQEko");
            String s4 = StringDecoder.decode("GiEeEgAnFhASBT4ZExIPSg");
            // A non-zero offset means the pager sits between mCurrentPage and mCurrentPage + 1.
            // The three branches cover the settled page lying to the right of, equal to, or to the
            // left of mCurrentPage.
            if (mPageOffset != 0) {
                //右->左
                if (mViewPagerIndex > mCurrentPage) {
                    nowTab = (View) mTabLayout.getChildAt(mCurrentPage + 1);
                    View tabRightView = nowTab;
                    int textSizeRight = tabRightView.getWidth();
                    int leftOfRight = tabRightView.getLeft();
                    View tabLeftView = (View) mTabLayout.getChildAt(mCurrentPage);
                    int leftOfLeft = tabLeftView.getLeft();
                    int textSizeLeft = tabLeftView.getWidth();
                    // Left and width both interpolate between the two tabs. Example: left tab at 0
                    // and 200 wide, right tab at 240 and 100 wide, offset 0.25 gives left 60 and
                    // width 100 + 0.75×100 = 175.
                    rect.left = paddingLeft + leftOfLeft + mPageOffset * (leftOfRight - leftOfLeft);
                    rect.top = paddingtop;
                    rect.right = rect.left + (int) (textSizeRight + (1 - mPageOffset) * (textSizeLeft - textSizeRight));
                    rect.bottom = getMeasuredHeight();
                } else if (mViewPagerIndex == mCurrentPage) {
                    //tab选中当前页面
                    nowTab = (View) mTabLayout.getChildAt(mViewPagerIndex);
                    int width = nowTab.getWidth();
                    int left = nowTab.getLeft();
                    View tabRightView = (View) mTabLayout.getChildAt(mCurrentPage + 1);
                    int offSet = tabRightView.getLeft() - left;
                    int textSizeRight = tabRightView.getWidth();
                    // Moves from the settled tab toward the next one. At offset 0.5 the width is
                    // halfway between the two tab widths.
                    rect.left = paddingLeft + left + mPageOffset * (offSet);
                    rect.top = paddingtop;
                    rect.right = rect.left + (int) (width + (textSizeRight - width) * mPageOffset);
                    rect.bottom = getMeasuredHeight();
                } else if (mViewPagerIndex < mCurrentPage) {
                    //左->右
                    nowTab = (View) mTabLayout.getChildAt(mCurrentPage);
                    View tabLeftView = nowTab;
                    int width = tabLeftView.getWidth();
                    int left = tabLeftView.getLeft();
                    View tabRightView = (View) mTabLayout.getChildAt(mCurrentPage + 1);
                    int offSet = tabRightView.getLeft() - left;
                    int textSizeRight = tabRightView.getWidth();
                    rect.left = paddingLeft + left + mPageOffset * (offSet);
                    rect.top = paddingtop;
                    rect.right = rect.left + (int) (width + (textSizeRight - width) * mPageOffset);
                    rect.bottom = getMeasuredHeight();
                }
                Logx.d(s4 + mViewPagerIndex + s3 + mCurrentPage + s2 + mPageOffset + s1 + rect.left);
            } else {
                //tab选中当前页面
                View currentTab = (View) mTabLayout.getChildAt(mCurrentPage);
                int left = currentTab.getLeft();
                rect.left = paddingLeft + left;
                rect.top = paddingtop;
                rect.right = rect.left + currentTab.getWidth();
                rect.bottom = getMeasuredHeight();
                Logx.d(s4 + mViewPagerIndex + s3 + mCurrentPage + s2 + mPageOffset + s1 + rect.left);
            }
            // A null source rect draws the whole bitmap scaled into rect.
            canvas.drawBitmap(bitmap, null, rect, null);
        }
    }

    /**
     * Measures the view to an exact width and height, lays it out at the origin, and returns its
     * drawing cache as the bitmap.
     */
    public static Bitmap convertViewToBitmap(View view, int width, int height) {
        //测量使得view指定大小
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        view.measure(measuredWidth, measuredHeight);
        //调用layout方法布局后，可以得到view的尺寸大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * Stores the scroll state and invalidates, so the highlight is redrawn on every scroll frame
     * before the outside listener is told.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPage = position;
        mPageOffset = positionOffset;
        mPositionOffsetPixels = positionOffsetPixels;
        invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * Syncs the tab selection first, then forwards the callback.
     */
    @Override
    public void onPageSelected(int arg0) {
        setCurrentItem(arg0);
        if (mListener != null) {
            mListener.onPageSelected(arg0);
        }
    }

    /**
     * Ignores the pager already bound and rejects a pager that has no adapter. It then replaces
     * the pager's single listener with this view and rebuilds the tabs.
     */
    @Override
    public void setViewPager(ViewPager view) {
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            // Clear us from the old pager.
            mViewPager.setOnPageChangeListener(null);
        }
        final PagerAdapter adapter = view.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException(StringDecoder.decode("IR4SACcWEBIFVxMYEgRXGRgDVx8WARJXFhMWBwMSBVceGQQDFhkUElk"));
        }
        mViewPager = view;
        view.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public ViewPager getViewPage() {
        return mViewPager;
    }

    /**
     * Rebuilds every tab from the adapter and clamps the selected index into range. Example: index
     * 5 with 3 pages becomes 2, and with 0 pages it becomes -1 and then 0.
     */
    @Override
    public void notifyDataSetChanged() {
        mTabLayout.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        IconPagerAdapter iconAdapter = null;
        if (adapter instanceof IconPagerAdapter) {
            iconAdapter = (IconPagerAdapter) adapter;
        }
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            if (title == null) {
                title = EMPTY_TITLE;
            }
            int iconResId = 0;
            if (iconAdapter != null) {
                iconResId = iconAdapter.getIconResId(i);
            }
            addTab(i, title, iconResId);
        }
        if (mSelectedTabIndex >= count) {
            mSelectedTabIndex = count - 1;
        }
        if (mSelectedTabIndex < 0) {
            mSelectedTabIndex = 0;
        }
        setCurrentItem(mSelectedTabIndex);
        requestLayout();
    }

    /**
     * Binds first, because setCurrentItem throws without a pager.
     */
    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    /**
     * Moving the pager fires onPageSelected only when the item changes. That callback calls this
     * method again with the same item, which stops the recursion. Only the matching tab is marked
     * selected and centered; text color and non-bold text are reapplied to every tab.
     */
    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException(StringDecoder.decode("IR4SACcWEBIFVx8WBFcZGANXFRISGVcVGAIZE1k"));
        }
        mSelectedTabIndex = item;
        mViewPager.setCurrentItem(item);
        final int tabCount = mTabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            TabTextView child = (TabTextView) mTabLayout.getChildAt(i);
            final boolean isSelected = (i == item);
            child.setSelected(isSelected);
            if (isSelected) {
                animateToTab(item);
                if (isChangeSelectedTextSize) {
                    child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
                child.setTextColor(getResources().getColorStateList(R.color.my_shou_cang_menu_text_color));
                child.getPaint().setFakeBoldText(false);
            } else {
                if (isChangeSelectedTextSize) {
                    child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
                child.setTextColor(getResources().getColorStateList(R.color.my_shou_cang_menu_text_color));
                child.getPaint().setFakeBoldText(false);
            }
        }
    }

    /**
     * The listener receives pager events forwarded by this view, since the pager itself only
     * reports to this indicator.
     */
    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * 设置选中的文字是否变大
     */
    public void setChangeSelectedTextSize(boolean isChangeSelectedTextSize) {
        this.isChangeSelectedTextSize = isChangeSelectedTextSize;
    }

    /**
     * 设置指示器显示多少个标签
     */
    public void setTabDisplayNumber(int mTabDisplayNumber) {
        this.mTabDisplayNumber = mTabDisplayNumber;
    }

    /**
     * 标题显示宽度是否一致
     */
    public boolean isEqualTabWidth() {
        return equalTabWidth;
    }

    /**
     * Takes effect at the next notifyDataSetChanged, because only addTab reads the flag.
     */
    public void setEqualTabWidth(boolean equalTabWidth) {
        this.equalTabWidth = equalTabWidth;
    }

}
