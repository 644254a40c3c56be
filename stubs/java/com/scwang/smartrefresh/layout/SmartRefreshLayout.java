/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh 1.1.x API), which no registry serves.
 * Written from the calls in this tree; only the members they use.
 * A ViewGroup that holds one content view, shows a header above it when it is pulled down (refresh) and a
 * footer below it when it is pulled up (load more), and calls the listeners; autoRefresh() does the same
 * without a touch. finish*() and the enable/no-more-data calls end or restrict those actions.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_MS = 250;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float density;

    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private int headerHeight;
    private int footerHeight;

    private RefreshState state = RefreshState.None;
    private float spinner;
    private ValueAnimator animator;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean loadMoreSetByCaller = false;
    private boolean enableAutoLoadMore = true;
    private boolean enableNestedScroll = true;
    private boolean enableOverScrollDrag = false;
    private boolean enableOverScrollBounce = true;
    private boolean noMoreData = false;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiListener;

    private float downX;
    private float downY;
    private boolean dragging;

    private final RefreshKernel kernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (enableAutoLoadMore && canLoadMore() && content != null
                    && canScroll(content, -1) && !canScroll(content, 1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = Math.round(60 * density);
        footerHeight = Math.round(50 * density);
        setClipToPadding(false);
    }

    // ---- children -------------------------------------------------------------------------------------

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are sorted in order: the first header becomes the header, the first footer the
        // footer, and the first other view the content, while any extra children are kept with no
        // role. The library's layout instead throws when given more than three children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
                header.onInitialized(kernel, headerHeight, headerHeight * 2);
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
                footer.onInitialized(kernel, footerHeight, footerHeight * 2);
            } else if (content == null) {
                content = child;
            }
        }
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        if (content == null && !(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)) {
            content = child;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A missing header is always filled with a ClassicsHeader. The library instead asks its
        // default header creator, which apps can replace statically, and this stub has no such
        // hook.
        if (header == null && enableRefresh) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        handler.removeCallbacksAndMessages(null);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        if (newHeader != null) {
            addView(newHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
            newHeader.onInitialized(kernel, headerHeight, headerHeight * 2);
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        if (newFooter != null) {
            addView(newFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
            newFooter.onInitialized(kernel, footerHeight, footerHeight * 2);
            newFooter.setNoMoreData(noMoreData);
            if (!loadMoreSetByCaller) {
                enableLoadMore = true;
            }
        }
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        headerHeight = Math.round(dp * density);
        if (header != null) {
            header.getView().getLayoutParams().height = headerHeight;
            header.onInitialized(kernel, headerHeight, headerHeight * 2);
        }
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setFooterHeight(float dp) {
        footerHeight = Math.round(dp * density);
        if (footer != null) {
            footer.getView().getLayoutParams().height = footerHeight;
            footer.onInitialized(kernel, footerHeight, footerHeight * 2);
        }
        requestLayout();
        return this;
    }

    // ---- switches -------------------------------------------------------------------------------------

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        loadMoreSetByCaller = true;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        // The flag is stored and passed on, but this layout overrides no nested-scroll callbacks,
        // so pulls come only from its own touch handling. The library's layout acts as a nested
        // scrolling parent.
        enableNestedScroll = enabled;
        setNestedScrollingEnabled(enabled);
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        // This value is stored but never read, so this layout has no fling bounce at the content's
        // edges. In the library, this switch turns that bounce on or off.
        enableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSetByCaller) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiListener = listener;
        return this;
    }

    // ---- finishing ------------------------------------------------------------------------------------

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, final boolean success) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != RefreshState.Refreshing) {
                    return;
                }
                // The delay returned by header.onFinish is ignored here, and the header is snapped
                // away at once just below. The library waits that long to show the finished state,
                // then animates the header back.
                setState(RefreshState.RefreshFinish);
                if (header != null) {
                    header.onFinish(SmartRefreshLayout.this, success);
                }
                if (multiListener != null && header != null) {
                    multiListener.onHeaderFinish(header, success);
                }
                // the header goes as the refresh ends: it shows only while pulled or refreshing
                if (animator != null) {
                    animator.cancel();
                }
                moveSpinner(0, false);
                setState(RefreshState.None);
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMore) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (noMore) {
                    setNoMoreData(true);
                }
                if (state != RefreshState.Loading) {
                    return;
                }
                setState(RefreshState.LoadFinish);
                int wait = footer != null ? footer.onFinish(SmartRefreshLayout.this, success) : 0;
                if (multiListener != null && footer != null) {
                    multiListener.onFooterFinish(footer, success);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateSpinner(0, RefreshState.None);
                    }
                }, Math.max(0, wait));
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (footer != null) {
            footer.setNoMoreData(noMore);
        }
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    // ---- starting -------------------------------------------------------------------------------------

    @Override
    public boolean autoRefresh() {
        return autoRefresh(true);
    }

    @Override
    public boolean autoRefreshAnimationOnly() {
        return autoRefresh(false);
    }

    private boolean autoRefresh(final boolean notify) {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        setState(RefreshState.PullDownToRefresh);
        handler.post(new Runnable() {
            @Override
            public void run() {
                startRefresh(notify);
            }
        });
        return true;
    }

    private void startRefresh(boolean notify) {
        if (header != null) {
            header.onReleased(this, headerHeight, headerHeight * 2);
        }
        if (multiListener != null && header != null) {
            multiListener.onHeaderReleased(header, headerHeight, headerHeight * 2);
        }
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight, null);
        if (header != null) {
            header.onStartAnimator(this, headerHeight, headerHeight * 2);
        }
        if (notify && refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (multiListener != null) {
            if (notify) {
                multiListener.onRefresh(this);
            }
            if (header != null) {
                multiListener.onHeaderStartAnimator(header, headerHeight, headerHeight * 2);
            }
        }
    }

    private void startLoadMore() {
        if (footer != null) {
            footer.onReleased(this, footerHeight, footerHeight * 2);
        }
        if (multiListener != null && footer != null) {
            multiListener.onFooterReleased(footer, footerHeight, footerHeight * 2);
        }
        setState(RefreshState.Loading);
        animateSpinner(footer != null ? -footerHeight : 0, null);
        if (footer != null) {
            footer.onStartAnimator(this, footerHeight, footerHeight * 2);
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        if (multiListener != null) {
            multiListener.onLoadMore(this);
            if (footer != null) {
                multiListener.onFooterStartAnimator(footer, footerHeight, footerHeight * 2);
            }
        }
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && state == RefreshState.None;
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, old, newState);
        }
        if (multiListener != null) {
            multiListener.onStateChanged(this, old, newState);
        }
    }

    // ---- spinner (how far the content is pulled: > 0 header shows, < 0 footer shows) ------------------

    private void moveSpinner(float offset, boolean isDragging) {
        float old = spinner;
        spinner = offset;
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.getView().setTranslationY(Math.max(0, offset));
        }
        if (footer != null) {
            footer.getView().setTranslationY(Math.min(0, offset));
        }
        int move = Math.round(offset);
        if (header != null && (offset > 0 || old > 0)) {
            int shown = Math.max(0, move);
            header.onMoving(isDragging, headerHeight == 0 ? 0 : shown / (float) headerHeight, shown, headerHeight, headerHeight * 2);
            if (multiListener != null) {
                multiListener.onHeaderMoving(header, isDragging, headerHeight == 0 ? 0 : shown / (float) headerHeight, shown, headerHeight, headerHeight * 2);
            }
        }
        if (footer != null && (offset < 0 || old < 0)) {
            int shown = Math.max(0, -move);
            footer.onMoving(isDragging, footerHeight == 0 ? 0 : shown / (float) footerHeight, shown, footerHeight, footerHeight * 2);
            if (multiListener != null) {
                multiListener.onFooterMoving(footer, isDragging, footerHeight == 0 ? 0 : shown / (float) footerHeight, shown, footerHeight, footerHeight * 2);
            }
        }
    }

    private void animateSpinner(float target, final RefreshState endState) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(spinner, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Float) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && endState != null) {
                    setState(endState);
                }
            }
        });
        animator.start();
    }

    // ---- touch ----------------------------------------------------------------------------------------

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canPullDown() {
        return state == RefreshState.None && (enableRefresh || enableOverScrollDrag)
                && (content == null || !canScroll(content, -1));
    }

    private boolean canPullUp() {
        return state == RefreshState.None && ((enableLoadMore && !noMoreData) || enableOverScrollDrag)
                && (content == null || !canScroll(content, 1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (!dragging && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)
                        && ((dy > 0 && canPullDown()) || (dy < 0 && canPullUp()))) {
                    dragging = true;
                    downY += dy > 0 ? touchSlop : -touchSlop;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging) {
                    if (Math.abs(dy) <= touchSlop || !((dy > 0 && canPullDown()) || (dy < 0 && canPullUp()))) {
                        return true;
                    }
                    dragging = true;
                    downY += dy > 0 ? touchSlop : -touchSlop;
                    dy = ev.getY() - downY;
                }
                // The pull follows the finger linearly at half its distance, with no limit. The
                // library damps the drag more and more past the header height, so it never passes
                // a maximum.
                onDrag(dy * DRAG_RATE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    private void onDrag(float offset) {
        if (offset > 0 && (enableRefresh || enableOverScrollDrag)) {
            moveSpinner(offset, true);
            if (enableRefresh) {
                setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
        } else if (offset < 0 && ((enableLoadMore && !noMoreData) || enableOverScrollDrag)) {
            moveSpinner(offset, true);
            if (enableLoadMore && !noMoreData) {
                setState(-offset >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        } else {
            moveSpinner(0, true);
            setState(RefreshState.None);
        }
    }

    private void onRelease() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh(true);
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            animateSpinner(0, RefreshState.None);
        }
    }

    // ---- measure and layout ---------------------------------------------------------------------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (header != null && child == header.getView()) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
            } else if (footer != null && child == footer.getView()) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            if (header != null && child == header.getView()) {
                child.layout(left, top - headerHeight, left + w, top);
            } else if (footer != null && child == footer.getView()) {
                child.layout(left, bottom, left + w, bottom + footerHeight);
            } else {
                child.layout(left, top, left + w, top + child.getMeasuredHeight());
            }
        }
    }
}
