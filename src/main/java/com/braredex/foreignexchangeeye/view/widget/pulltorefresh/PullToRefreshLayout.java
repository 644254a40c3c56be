/*
 * Moves a head line, the content and a foot line together by one offset to pull-refresh and
 * pull-load. dispatchTouchEvent sees every touch before the children. When the content is at that
 * end, it turns half the finger's travel into pullDownY or pullUpY, and on release it starts the
 * refresh or load or slides back. state runs from INIT through RELEASE_TO_* to REFRESHING or
 * LOADING, moves to DONE after a finish call, and returns to INIT 500 ms later. onLayout places
 * every child from the offsets, which animateTo eases over 200 ms.
 */
package com.braredex.foreignexchangeeye.view.widget.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Container that refreshes its content when it is pulled down past the head's height and loads more
 * when it is pulled up past the foot's height. The content is the layout's child (a {@link Pullable}
 * says when it is at an end; any other view is asked whether it can still scroll). The head and the
 * foot are lines of text made here. The listener is told once per pull; the page ends the refresh
 * or the load with {@link #refreshFinish(int)} or {@link #loadmoreFinish(int)}.
 */
public class PullToRefreshLayout extends ViewGroup {

    /** Result codes handed to refreshFinish / loadmoreFinish. */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;
    public static final int NO_DATA = 2;
    public static final int NO_MORE = 3;
    /** refreshFinish(COUNT, n): n new items arrived. */
    public static final int COUNT = 5;

    /**
     * INIT means idle or pulled short; RELEASE_TO_* means past the threshold; REFRESHING and
     * LOADING wait for the page; DONE shows the result. The last three block new pulls.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    /** How far the head is pulled down (px); 0 when hidden. */
    public float pullDownY = 0;
    /** How far the foot is pulled up (px, negative); 0 when hidden. */
    private float pullUpY = 0;

    private int state = INIT;
    private OnRefreshListener listener;
    /**
     * 60 dp; at density 2 the head must be pulled 120 px, which takes 240 px of finger travel.
     */
    private final float refreshDist;
    private final float loadmoreDist;
    private float lastY;
    private boolean pulling;
    private ValueAnimator animator;
    /**
     * Runs the delayed end of a finish on the main thread; it holds at most that one task.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final TextView headView;
    private final TextView footView;
    private View content;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        refreshDist = 60 * density;
        loadmoreDist = 60 * density;
        headView = makeLine(context);
        footView = makeLine(context);
        headView.setText(textPullDown());
        footView.setText(textPullUp());
    }

    private static TextView makeLine(Context context) {
        TextView line = new TextView(context);
        line.setGravity(Gravity.CENTER);
        line.setTextSize(13);
        return line;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
        // Head and foot join after inflation, the head at index 0 and the foot last; findContent
        // runs first, so it picks the inflated view.
        addView(headView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, (int) refreshDist));
        addView(footView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) loadmoreDist));
    }

    /**
     * Cached once found; it is null while the layout holds no other child, and then neither pull
     * direction starts.
     */
    private View findContent() {
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headView && child != footView) {
                    content = child;
                    break;
                }
            }
        }
        return content;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    protected boolean isRefreshingNow() {
        return state == REFRESHING;
    }

    /** Ends a refresh: shows the result briefly, then hides the head. */
    public void refreshFinish(int refreshResult) {
        refreshFinish(refreshResult, 0);
    }

    /** Ends a refresh; with {@link #COUNT} the head tells how many items arrived. */
    public void refreshFinish(int refreshResult, int count) {
        // Ignored unless a refresh is running or the head is still out, so a late call after the
        // head has gone changes nothing.
        if (state != REFRESHING && pullDownY <= 0) {
            return;
        }
        headView.setText(resultText(refreshResult, count, true));
        finishAfterDelay();
    }

    /** Ends a load: shows the result briefly, then hides the foot. */
    public void loadmoreFinish(int loadResult) {
        // The same guard for the foot, which is out while pullUpY is negative.
        if (state != LOADING && pullUpY >= 0) {
            return;
        }
        footView.setText(resultText(loadResult, 0, false));
        finishAfterDelay();
    }

    private void finishAfterDelay() {
        // DONE keeps the result text and blocks pulls; earlier pending ends are dropped, so only
        // the last finish schedules the reset.
        changeState(DONE);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 500 ms, INIT restores the prompt texts, and whichever of head or foot is
                // out slides back to 0.
                changeState(INIT);
                animateTo(0);
            }
        }, 500);
    }

    private String resultText(int result, int count, boolean refresh) {
        switch (result) {
            case FAIL:
                return refresh ? "Refresh failed" : "Load failed";
            case NO_DATA:
                return "No data";
            case NO_MORE:
                return "No more data";
            case COUNT:
                // Example: COUNT with 3 gives "3 new" and with 0 gives "Up to date"; SUCCEED and
                // unknown codes fall to the default.
                return count > 0 ? count + " new" : "Up to date";
            default:
                return refresh ? "Refreshed" : "Loaded";
        }
    }

    /**
     * Hooks for subclasses; every return to INIT reads them again.
     */
    protected String textPullDown() {
        return "Pull down to refresh";
    }

    protected String textPullUp() {
        return "Pull up to load more";
    }

    private void changeState(int to) {
        state = to;
        switch (to) {
            case INIT:
                headView.setText(textPullDown());
                footView.setText(textPullUp());
                break;
            case RELEASE_TO_REFRESH:
                headView.setText("Release to refresh");
                break;
            case REFRESHING:
                headView.setText("Refreshing...");
                break;
            case RELEASE_TO_LOAD:
                footView.setText("Release to load more");
                break;
            case LOADING:
                footView.setText("Loading...");
                break;
            // DONE changes no text, so the result text stays shown.
            default:
                break;
        }
    }

    private boolean contentCanPullDown() {
        View view = findContent();
        if (view instanceof Pullable) {
            return ((Pullable) view).canPullDown();
        }
        // Other views count as being at the top when they cannot scroll up any further (direction
        // -1).
        return view != null && !view.canScrollVertically(-1);
    }

    private boolean contentCanPullUp() {
        View view = findContent();
        if (view instanceof Pullable) {
            return ((Pullable) view).canPullUp();
        }
        return view != null && !view.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                // A finger landing mid-animation stops it, so the pull continues from the offset
                // where the animation froze.
                if (animator != null) {
                    animator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                // Halved for resistance: 40 px of finger travel moves the head 20 px.
                float dy = (ev.getY() - lastY) / 2f;
                lastY = ev.getY();
                boolean busy = state == REFRESHING || state == LOADING || state == DONE;
                // Pulls down only while the foot is hidden. Once the head is out, moves in either
                // direction adjust it, clamped at 0; e.g. pullDownY 10 with dy -15 gives 0.
                if (!busy && pullUpY == 0 && (pullDownY > 0 || (dy > 0 && contentCanPullDown()))) {
                    pullDownY = Math.max(0, pullDownY + dy);
                    changeState(pullDownY >= refreshDist ? RELEASE_TO_REFRESH : INIT);
                    pulling = true;
                } else if (!busy && pullDownY == 0 && (pullUpY < 0 || (dy < 0 && contentCanPullUp()))) {
                    pullUpY = Math.min(0, pullUpY + dy);
                    changeState(-pullUpY >= loadmoreDist ? RELEASE_TO_LOAD : INIT);
                    pulling = true;
                } else {
                    pulling = false;
                }
                if (pulling) {
                    requestLayout();
                    // Children get a cancel copy of the event, so they drop their own press or
                    // scroll while the layout moves.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release decides by state: a refresh keeps the head out at refreshDist and tells
                // the listener once, and a pull that fell short slides back.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    animateTo(refreshDist);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    animateTo(-loadmoreDist);
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                } else if (state == INIT && (pullDownY != 0 || pullUpY != 0)) {
                    animateTo(0);
                }
                // An up that ended a pull is consumed, so the content does not take it as a tap.
                if (pulling) {
                    pulling = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Moves the head (positive target) or the foot (negative target) to the given offset. */
    private void animateTo(final float target) {
        if (animator != null) {
            animator.cancel();
        }
        // Chooses what to move: the head when it is out or the target is positive, otherwise the
        // foot; e.g. animateTo(0) with pullUpY -130 eases the foot from -130 to 0.
        final boolean head = pullDownY > 0 || target > 0;
        float from = head ? pullDownY : pullUpY;
        animator = ValueAnimator.ofFloat(from, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (head) {
                    pullDownY = value;
                } else {
                    pullUpY = value;
                }
                // Each frame lays the children out again, so onLayout moves them to the new
                // offset.
                requestLayout();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headView || child == footView) {
                // Head and foot both get refreshDist as their height, which equals loadmoreDist
                // here; the content fills the layout.
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec((int) refreshDist, MeasureSpec.EXACTLY));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only one offset is non-zero at a time, so their sum moves everything: pullDownY 90 puts
        // the head's bottom at 90 and the content at 90 to 90 + height.
        int offset = (int) (pullDownY + pullUpY);
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headView) {
                child.layout(0, offset - child.getMeasuredHeight(), width, offset);
            } else if (child == footView) {
                // The foot hangs below the bottom edge and rises into view as pullUpY turns
                // negative.
                child.layout(0, height + offset, width, height + offset + child.getMeasuredHeight());
            } else {
                child.layout(0, offset, width, offset + height);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching dropped any pending reset; reposting it on reattach keeps the layout from
        // staying in DONE, which would block pulls.
        if (state == DONE) {
            finishAfterDelay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the pending reset and the animation, so neither touches a detached view.
        handler.removeCallbacksAndMessages(null);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
