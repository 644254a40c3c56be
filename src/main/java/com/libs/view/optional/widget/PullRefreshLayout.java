/*
 * A FrameLayout that wraps a single scrollable body view and adds a pull-down header for
 * refreshing and a pull-up footer for loading more. Touches go through dispatchTouchEvent, which
 * feeds a GestureDetector; its onScroll callback checks whether the body sits at an edge, picks
 * the pull state and accumulates mOffset, which is negative while pulling from the top and
 * positive from the bottom. adjust() then moves the header, body and footer to match mOffset, and
 * on release either fires OnLoadListener or snaps back. The caller ends a refresh with one of the
 * complete methods, which post the shared mComplete runnable that restores the idle layout.
 */
package com.libs.view.optional.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.anaother.FunctionHelper;

/** 具有下拉刷新和上拉加载的ViewGroup */
public class PullRefreshLayout extends FrameLayout implements
                                                   GestureDetector.OnGestureListener,
                                                   Animation.AnimationListener
{
    /**
     * True from the moment a listener callback fires until mComplete runs; while it is set,
     * another release in a load state only resets instead of calling the listener again.
     */
    private boolean                isWaitLoad           = false;
    // 手势滑动方向
    private TouchMode              mTouchMode;
    private Context                mContext;
    private View                   mTopProgress, mBottomProgress;
    /**
     * Built with this view as listener, so onScroll below receives every drag that
     * dispatchTouchEvent passes in.
     */
    private GestureDetector        mGDetector           = new GestureDetector(this);
    // 触发拉动的最小距离
    private int                    mTouchSlop;
    /** 是否允许上拉加载更多 */
    private boolean                isEnablePullFromBottom = false;
    /** 是否允许下拉刷新 */
    private boolean                isEnablePullFromTop  = false;
    /** 拉动状态 */
    private PullStat               mPullMode            = PullStat.PULL_IDLE;
    /** 刷新监听 */
    private OnLoadListener         mListener;
    /** 滑动边界检测监听 */
    private OnScrollCheckListener  mOnScrollCheckListener;
    /**
     * Id of the pointer that went down first; MOVE events are read only through this id, and
     * mComplete sets it back to -1.
     */
    private int                    mActivePointerId     = -1;
    /**
     * Down position of the gesture; onScroll measures the horizontal and vertical travel from
     * here, and OnScrollCheckListener receives it.
     */
    private float                  mInitialMotionX;
    private float                  mInitialMotionY;
    /**
     * Latest position of the active pointer, updated on each MOVE before the gesture detector's
     * scroll is checked.
     */
    private float                  mLastMotionX;
    private float                  mLastMotionY;
    /**
     * Measured height of this layout, cached in onLayout; the footer's rest position and the
     * bottom snap targets are all computed from it.
     */
    private int                    mHeight;
    private Animation              mAnimRUp, mAnimRDown;
    // header and footer
    private int                    mOffset;                    // 偏移量
    // body view
    private View                   mBodyView;
    /**
     * Tip texts for the three stages of each pull: index 0 while dragging below the threshold, 1
     * once releasing would trigger, 2 while loading.
     */
    private String                 mTopTipIds0, mTopTipIds1, mTopTipIds2;
    private String                 mBottomTipIds0, mBottomTipIds1, mBottomTipIds2;
    // headViewLayout and footViewLayout
    private View                   mHeaderView, mBottomView;
    /**
     * Natural heights of header and footer, measured in the constructor. Each is the distance that
     * arms its pull, and twice that distance is the furthest it can be dragged.
     */
    private int                    mHeadHeight, mBottomHeight;
    private ImageView              ivTopArrow, iconTopView;
    private AnimationDrawable      animIconTop;
    private ImageView              ivBottomArrow, iconBottomView;
    private AnimationDrawable      animIconBottom;
    private TextView               tvTopTips, tvBottomTips;

    public PullRefreshLayout(Context context)
    {
        this(context, null);
    }

    /**
     * Sets the touch slop, loads the arrow rotation animations, inflates header and footer, and
     * measures them at once so their heights exist before the first layout. Both layouts must
     * contain a tv_notice TextView. The header must also contain a refreshing_icon ImageView whose
     * background is an AnimationDrawable, because that cast is not guarded; the footer's icon may
     * be absent.
     */
    public PullRefreshLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Keeps at least 4 px of slop, so small finger jitter on dense screens does not start a
        // pull.
        if (mTouchSlop <= 4)
        {
            mTouchSlop = 4;
        }
        // Animation
        mAnimRUp = (Animation) AnimationUtils.loadAnimation(getContext(), R.anim.base_rotate_up);
        // Registering this view as listener makes onAnimationStart refresh the tip text whenever
        // an arrow starts rotating.
        mAnimRUp.setAnimationListener(this);
        mAnimRDown = (Animation) AnimationUtils.loadAnimation(getContext(),
                                                              R.anim.base_rotate_down);
        mAnimRDown.setAnimationListener(this);
        mTopTipIds0 = "下拉可以刷新";
        mTopTipIds1 = "松开即可刷新";
        mTopTipIds2 = "正在努力加载";
        mBottomTipIds0 = "上拉可以加载更多";
        mBottomTipIds1 = "松开立即加载更多";
        mBottomTipIds2 = "正在加载更多数据中...";
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.base_refresh_top_layout, null);
        mBottomView = LayoutInflater.from(mContext).inflate(R.layout.base_refresh_bottom_layout,
                                                            null);
        measureView(mHeaderView);
        measureView(mBottomView);
        mHeadHeight = mHeaderView.getMeasuredHeight();
        mBottomHeight = mBottomView.getMeasuredHeight();
        iconTopView = (ImageView) mHeaderView.findViewById(R.id.refreshing_icon);
        animIconTop = (AnimationDrawable) iconTopView.getBackground();
        iconBottomView = (ImageView) mBottomView.findViewById(R.id.refreshing_icon);
        animIconBottom = iconBottomView == null ? null : (AnimationDrawable) iconBottomView.getBackground();
        tvTopTips = (TextView) mHeaderView.findViewById(R.id.tv_notice);
        tvBottomTips = (TextView) mBottomView.findViewById(R.id.tv_notice);
        tvTopTips.setText(mTopTipIds0);
        tvBottomTips.setText(mBottomTipIds0);
        // Fixed tip widths of 140 dp and 168 dp for the top and bottom texts, converted to pixels.
        tvTopTips.getLayoutParams().width = (int) FunctionHelper.dp2pxInt(140.0F);
        tvBottomTips.getLayoutParams().width = (int) FunctionHelper.dp2pxInt(168.0F);
        // Both bars start hidden; setEnablePullFromTop and setEnablePullFromBottom, or the first
        // pull, make them visible.
        mHeaderView.setVisibility(View.INVISIBLE);
        mBottomView.setVisibility(View.INVISIBLE);
    }

    /**
     * Replaces the idle and armed header tips and shows the idle one at once; the loading tip is
     * set separately through setRefreshTopTips2.
     */
    public void setRefreshTopTips(String tip0, String tip1)
    {
        mTopTipIds0 = tip0;
        mTopTipIds1 = tip1;
        tvTopTips.setText(mTopTipIds0);
    }

    public void setRefreshTopTips2(String tip2)
    {
        mTopTipIds2 = tip2;
    }

    /**
     * Restores the default header tips in the fields only; the TextView shows them after the next
     * reset by mComplete.
     */
    public void resetRefreshTopTips()
    {
        mTopTipIds0 = "下拉可以刷新";
        mTopTipIds1 = "松开立即刷新";
        mTopTipIds2 = "正在刷新数据中...";
    }

    /**
     * Replaces the idle and armed footer tips and shows the idle one at once.
     */
    public void setRefreshBottomTips(String tip0, String tip1)
    {
        mBottomTipIds0 = tip0;
        mBottomTipIds1 = tip1;
        tvBottomTips.setText(mBottomTipIds0);
    }

    public void setRefreshBottomTips2(String tip2)
    {
        mBottomTipIds2 = tip2;
    }

    /**
     * Restores the default footer tips in the fields only; the TextView changes at the next reset.
     */
    public void resetRefreshBottomTips()
    {
        mBottomTipIds0 = "上拉可以加载更多";
        mBottomTipIds1 = "松开立即加载更多";
        mBottomTipIds2 = "正在加载更多数据中...";
    }

    /**
     * Measures a detached view so getMeasuredHeight works before it is added. A view inflated with
     * a null root has no layout params, so MATCH_PARENT by WRAP_CONTENT is assumed. A positive
     * fixed height is measured EXACTLY; any other value is measured UNSPECIFIED, which yields the
     * content's natural height.
     */
    private void measureView(View child)
    {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null)
        {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                           ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0)
        {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        }
        else
        {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        finishInflate();
    }

    /**
     * Runs after the XML children are added, so the XML child stays at index 0 and becomes the
     * body, with header and footer appended after it. The footer gets its measured height as a
     * fixed height. The layout therefore expects exactly one body view declared in XML.
     */
    protected void finishInflate()
    {
        addView(mHeaderView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                           ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mBottomView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mBottomHeight));
        // bodyView should be the first child
        mBodyView = getChildAt(0);
        // Turns off overscroll glow and fading edges on lists and scroll views so they do not show
        // at the edge the pull is dragged from.
        if (mBodyView instanceof AdapterView || mBodyView instanceof ScrollView)
        {
            mBodyView.setOverScrollMode(OVER_SCROLL_NEVER); // 去掉外边阴影边
            mBodyView.setHorizontalFadingEdgeEnabled(false);
            mBodyView.setVerticalFadingEdgeEnabled(false);
        }
    }

    /**
     * Positions all three children from mOffset alone. For example, with mHeadHeight 100 and
     * mOffset -150, the header spans 50..150 and the body starts at 150. With mOffset 0 the header
     * sits just above the top, spanning -100..0, and the footer sits just below the bottom edge.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) // 当view的内容改变时.手动layout
    {
        // headView布局在它的正上方
        mHeaderView.layout(0, -mHeadHeight - mOffset, getMeasuredWidth(), -mOffset);
        // bodyView的起始位置要随着偏移量发生变化
        mBodyView.layout(0, -mOffset, getMeasuredWidth(), getMeasuredHeight() - mOffset);
        // 重置footView的高度
        mHeight = getMeasuredHeight();
        mBottomView.layout(0, mHeight - mOffset, getMeasuredWidth(), mHeight - mOffset
                                                                     + mBottomHeight);
    }

    /**
     * Stores the flag and shows or hides the footer to match; dispatchTouchEvent skips all pull
     * handling when both directions are disabled.
     */
    public void setEnablePullFromBottom(boolean isEnablePullFromBottom)
    {
        this.isEnablePullFromBottom = isEnablePullFromBottom;
        if (this.isEnablePullFromBottom)
        { // 如果允许上拉加载更多我们才显示
            mBottomView.setVisibility(View.VISIBLE);
        }
        else
        {
            mBottomView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stores the flag and shows or hides the header to match.
     */
    public void setEnablePullFromTop(boolean isEnablePullFromTop)
    {
        this.isEnablePullFromTop = isEnablePullFromTop;
        if (this.isEnablePullFromTop)
        { // 如果允许下拉刷新我们才显示
            mHeaderView.setVisibility(View.VISIBLE);
        }
        else
        {
            mHeaderView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Disabled, or neither direction enabled: events go straight to the children with no
        // gesture tracking.
        if (!isEnabled() || !(isEnablePullFromTop || isEnablePullFromBottom))
        {
            return super.dispatchTouchEvent(ev);
        }
        final int action = ev.getAction();
        // The detector runs before the switch, so onScroll has already updated mPullMode and
        // mOffset by the time the MOVE case checks them.
        mGDetector.onTouchEvent(ev);

        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
            {
                // Records the first pointer and its position as both the initial and the last
                // point of a new gesture.
                final int index = ev.getPointerId(0);
                final int pointerIndex = ev.findPointerIndex(index);

                // Remember where the motion event started
                if (pointerIndex >= 0 && pointerIndex < ev.getPointerCount())
                {
                    final float x = ev.getX(pointerIndex);
                    final float y = ev.getY(pointerIndex);
                    mInitialMotionX = mLastMotionX = x;
                    mInitialMotionY = mLastMotionY = y;
                    mActivePointerId = index;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                final int pointerIndex = ev.findPointerIndex(mActivePointerId);
                if (pointerIndex >= 0 && pointerIndex < ev.getPointerCount())
                {
                    final float x = ev.getX(pointerIndex);
                    final float y = ev.getY(pointerIndex);
                    mLastMotionX = x;
                    mLastMotionY = y;
                    // While a pull is active the views are moved here, and the event is turned
                    // into CANCEL so the body stops its own scrolling instead of scrolling along
                    // with the pull.
                    if (mPullMode != PullStat.PULL_IDLE)
                    {
                        adjust(action);
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                }
                // Dispatches with the pointer's coordinates left as they are; a MOVE that was
                // turned into CANCEL reaches the children as a cancel.
                return super.dispatchTouchEvent(ev);
            }
            case MotionEvent.ACTION_UP:
            {
                // Release: adjust decides between triggering a load and snapping back, and the
                // children receive a cancel instead of an up.
                if (mPullMode != PullStat.PULL_IDLE)
                {
                    adjust(action);
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            }
            // A cancelled gesture is treated like a release, so a cancel past the threshold still
            // triggers a load.
            case MotionEvent.ACTION_CANCEL:
            {
                if (mPullMode != PullStat.PULL_IDLE)
                {
                    adjust(action);
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            }
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /***
     * 调整位置
     * 
     * @param action
     */
    private void adjust(int action)
    {
        switch (action)
        {
            case MotionEvent.ACTION_MOVE:
            {
                if (mPullMode == PullStat.PULL_SLIDE_FROM_TOP
                    || mPullMode == PullStat.PULL_LOAD_FROM_TOP)
                {
                    if (isEnablePullFromTop && mHeaderView != null
                        && mHeaderView.getVisibility() != View.VISIBLE)
                    {
                        mHeaderView.setVisibility(View.VISIBLE);
                    }
                    // 设置偏移
                    if (isEnablePullFromTop)
                    {
                        // offsetTopAndBottom is relative, so the current top is subtracted: the
                        // body's top ends at -mOffset, and the header's top ends at -mHeadHeight -
                        // mOffset, matching onLayout.
                        mBodyView.offsetTopAndBottom(-mOffset - mBodyView.getTop());
                        mHeaderView.offsetTopAndBottom(-mHeadHeight - mOffset
                                                       - mHeaderView.getTop());
                    }

                } else if (mPullMode == PullStat.PULL_SLIDE_FROM_BOTTOM
                           || mPullMode == PullStat.PULL_LOAD_FROM_BOTTOM)
                {
                    if (isEnablePullFromBottom && mBottomView != null
                        && mBottomView.getVisibility() != View.VISIBLE)
                    {
                        mBottomView.setVisibility(View.VISIBLE);
                    }
                    // 设置偏移
                    if (isEnablePullFromBottom)
                    {
                        mBodyView.offsetTopAndBottom(-mOffset - mBodyView.getTop());
                        // Moves the footer's top to mHeight - mOffset, so it rises with the body;
                        // for example, mHeight 800 and mOffset 60 put it at 740.
                        mBottomView.offsetTopAndBottom(-mOffset - mBottomView.getTop() + mHeight);
                    }
                }

                // Threshold check. With mHeadHeight 100, an mOffset of -100 or less arms the
                // refresh. The bottom branch is reached only when the top one fails, and an
                // mOffset of at least mBottomHeight arms the load. Only a slide state moves to its
                // load state, so the arrow animation starts once per crossing.
                if (-mOffset >= mHeadHeight)
                {// 如已达到头部可刷新状态，则启动动画转换箭头为向上
                    if (mPullMode == PullStat.PULL_SLIDE_FROM_TOP)
                    {
                        mPullMode = PullStat.PULL_LOAD_FROM_TOP;
                        tvTopTips.setText(mTopTipIds1);
                        if (ivTopArrow != null)
                        {
                            ivTopArrow.startAnimation(mAnimRUp);
                        }
                    }
                } else if (mOffset >= mBottomHeight)
                {
                    if (mPullMode == PullStat.PULL_SLIDE_FROM_BOTTOM)
                    {
                        mPullMode = PullStat.PULL_LOAD_FROM_BOTTOM;
                        tvBottomTips.setText(mBottomTipIds1);
                        if (ivBottomArrow != null)
                        {
                            ivBottomArrow.startAnimation(mAnimRDown);
                        }
                    }
                } else
                { // 否则，箭头向下
                    if (mPullMode == PullStat.PULL_LOAD_FROM_TOP)
                    {
                        mPullMode = PullStat.PULL_SLIDE_FROM_TOP;
                        tvTopTips.setText(mTopTipIds0);
                        if (ivTopArrow != null)
                        {
                            ivTopArrow.startAnimation(mAnimRDown);
                        }
                    } else if (mPullMode == PullStat.PULL_LOAD_FROM_BOTTOM)
                    {
                        mPullMode = PullStat.PULL_SLIDE_FROM_BOTTOM;
                        tvBottomTips.setText(mBottomTipIds0);
                        if (ivBottomArrow != null)
                        {
                            ivBottomArrow.startAnimation(mAnimRUp);
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            {
                // Current edges are read before any move, because the snaps below compute relative
                // offsets from them.
                final int top = mBodyView.getTop();
                final int headTop = mHeaderView.getTop();
                final int footBtm = mBottomView.getBottom();
                final int bodyBtm = mBodyView.getBottom();
                switch (mPullMode)
                {
                    case PULL_LOAD_FROM_TOP:
                    {
                        // The loading tip is set before the checks, so even the paths that reset
                        // show it briefly until mComplete runs.
                        tvTopTips.setText(mTopTipIds2);
                        if (isEnablePullFromTop)
                        {
                            if (null != mListener)
                            {
                                // A load is already in progress, so the release only resets and
                                // the listener is not called twice.
                                if (isWaitLoad)
                                {
                                    complete();
                                    break;
                                }
                                isWaitLoad = true;
                                mListener.onHeaderRefresh(PullStat.PULL_LOAD_FROM_TOP);
                            }
                        } else
                        {
                            complete();
                            break;
                        }
                        // 设置滚动至可刷新位置
                        mHeaderView.offsetTopAndBottom(-headTop);
                        mBodyView.offsetTopAndBottom(-top + mHeadHeight);
                        if (ivTopArrow != null)
                        {
                            ivTopArrow.setVisibility(View.GONE);
                        }
                        if (mTopProgress != null)
                        {
                            mTopProgress.setVisibility(View.VISIBLE);
                        }
                        if (iconTopView != null)
                            iconTopView.setVisibility(View.VISIBLE);
                        if (animIconTop != null) animIconTop.start();
                        mOffset = -mHeadHeight;
                        break;
                    }
                    case PULL_SLIDE_FROM_TOP:
                    {
                        // Released before the threshold: the header returns to -mHeadHeight, the
                        // body to top 0, and the reset is queued.
                        mHeaderView.offsetTopAndBottom(-headTop - mHeadHeight);
                        mBodyView.offsetTopAndBottom(-top);
                        mOffset = 0;
                        complete();
                        break;
                    }
                    case PULL_LOAD_FROM_BOTTOM:
                    {
                        tvBottomTips.setText(mBottomTipIds2);
                        if (isEnablePullFromBottom)
                        {
                            if (null != mListener)
                            {
                                if (isWaitLoad)
                                {
                                    complete();
                                    break;
                                }
                                isWaitLoad = true;
                                mListener.onFooterLoad(PullStat.PULL_LOAD_FROM_BOTTOM);
                            }
                        } else
                        {
                            complete();
                            break;
                        }
                        // 设置滚动至可刷新位置
                        mBottomView.offsetTopAndBottom(mHeight - footBtm);
                        mBodyView.offsetTopAndBottom(mHeight - bodyBtm - mBottomHeight);
                        if (ivBottomArrow != null)
                        {
                            ivBottomArrow.setVisibility(View.GONE);
                        }
                        if (mBottomProgress != null)
                        {
                            mBottomProgress.setVisibility(View.VISIBLE);
                        }
                        if (iconBottomView != null)
                            iconBottomView.setVisibility(View.VISIBLE);
                        if (animIconBottom != null) animIconBottom.start();
                        mOffset = mBottomHeight;
                        break;
                    }
                    case PULL_SLIDE_FROM_BOTTOM:
                    {
                        // Released before the threshold: the footer's bottom returns to mHeight +
                        // mBottomHeight, just off screen, and the body's bottom to mHeight.
                        mBottomView.offsetTopAndBottom(mHeight - footBtm + mBottomHeight);
                        mBodyView.offsetTopAndBottom(mHeight - bodyBtm);
                        mOffset = 0;
                        complete();
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
        invalidate();
    }

    /**
     * Called by the client when a header refresh ends. A String in the first extra argument
     * replaces the default success or failure text. The result stays visible for 500 ms, and then
     * mComplete resets the layout. An earlier pending reset is removed first, so repeated calls
     * only push the reset back.
     */
    public void onHeaderRefreshComplete(boolean successed, Object... obj)
    {
        if (obj != null && obj.length > 0 && obj[0] instanceof String)
        {
            tvTopTips.setText((String) obj[0]);
        } else
        {
            tvTopTips.setText(successed ? "刷新成功" : "刷新失败");
        }
        postInvalidate();
        if (mTopProgress != null && mTopProgress.getVisibility() == View.VISIBLE)
            mTopProgress.setVisibility(View.GONE);

        if (iconTopView != null && iconTopView.getVisibility() == View.VISIBLE)
        {
            iconTopView.setVisibility(View.GONE);
            if (animIconTop != null) animIconTop.stop();
        }

        removeCallbacks(mComplete);
        postDelayed(mComplete, 500);
    }

    /**
     * Same as onHeaderRefreshComplete, but for the footer's load-more.
     */
    public void onFooterRefreshComplete(boolean successed, Object... obj)
    {
        if (obj != null && obj.length > 0 && obj[0] instanceof String)
        {
            tvBottomTips.setText((String) obj[0]);
        } else
        {
            tvBottomTips.setText(successed ? "加载成功" : "加载失败");
        }
        postInvalidate();
        if (mBottomProgress != null && mBottomProgress.getVisibility() == View.VISIBLE)
            mBottomProgress.setVisibility(View.GONE);

        if (iconBottomView != null && iconBottomView.getVisibility() == View.VISIBLE)
        {
            iconBottomView.setVisibility(View.GONE);
            if (animIconBottom != null) animIconBottom.stop();
        }
        removeCallbacks(mComplete);
        postDelayed(mComplete, 500);
    }

    /**
     * Ends whichever pull is active: sets result text on both bars, stops both indicators and
     * queues the same delayed reset.
     */
    public void completeRefresh(boolean successed)
    {
        tvTopTips.setText(successed ? "刷新成功" : "刷新失败");
        tvBottomTips.setText(successed ? "加载成功" : "加载失败");
        postInvalidate();
        if (mBottomProgress != null && mBottomProgress.getVisibility() == View.VISIBLE)
            mBottomProgress.setVisibility(View.GONE);
        if (mTopProgress != null && mTopProgress.getVisibility() == View.VISIBLE)
            mTopProgress.setVisibility(View.GONE);

        if (iconBottomView != null && iconBottomView.getVisibility() == View.VISIBLE)
        {
            iconBottomView.setVisibility(View.GONE);
            if (animIconBottom != null) animIconBottom.stop();
        }
        if (iconTopView != null && iconTopView.getVisibility() == View.VISIBLE)
        {
            iconTopView.setVisibility(View.GONE);
            if (animIconTop != null) animIconTop.stop();
        }
        removeCallbacks(mComplete);
        postDelayed(mComplete, 500);
    }

    /**
     * Queues an immediate reset, but only when a pull state is active; an idle layout is left
     * alone. Removing the callback first avoids a second reset running after this one.
     */
    private void complete()
    {
        if (mPullMode != PullStat.PULL_IDLE)
        {
            removeCallbacks(mComplete);
            post(mComplete);
        }
    }

    /**
     * Shared reset posted by every completion path. It clears isWaitLoad and the pointer, hides
     * header and footer with all indicators, and moves the header, body and footer back to their
     * rest positions. It then restores the idle tips and returns to PULL_IDLE with mOffset 0, so
     * the next onLayout agrees with the offsets applied here.
     */
    private Runnable mComplete = new Runnable()
    {
        @Override
        public void run()
        {
            isWaitLoad = false;
            // 重置
            mActivePointerId = -1;
            // The bars are set to GONE here; the next pull's MOVE handling in adjust makes the
            // relevant one visible again.
            mHeaderView.setVisibility(View.GONE);
            if (ivBottomArrow != null)
            {
                ivBottomArrow.setVisibility(View.VISIBLE);
            }
            if (mBottomProgress != null)
                mBottomProgress.setVisibility(View.GONE);
            if (mTopProgress != null)
                mTopProgress.setVisibility(View.GONE);

            if (iconBottomView != null)
                iconBottomView.setVisibility(View.GONE);
            if (animIconBottom != null) animIconBottom.stop();

            if (iconTopView != null)
                iconTopView.setVisibility(View.GONE);
            if (animIconTop != null) animIconTop.stop();
            mBottomView.setVisibility(View.GONE);
            // 重置head和body
            mHeaderView.offsetTopAndBottom(-mHeaderView.getTop() - mHeadHeight);
            mBodyView.offsetTopAndBottom(-mBodyView.getTop());
            // 重置bottom和body
            mBottomView.offsetTopAndBottom(mHeight - mBottomView.getBottom() + mBottomHeight);

            // The text is cleared before setting the tip, so the TextView updates even when the
            // tip string is the same one already shown.
            tvTopTips.setText(null);
            tvTopTips.setText(mTopTipIds0);
            tvBottomTips.setText(null);
            tvBottomTips.setText(mBottomTipIds0);

            mPullMode = PullStat.PULL_IDLE;
            mOffset = 0;

            postInvalidate();
        }
    };

    /**
     * The current pull state; PULL_LOAD_FROM_TOP or PULL_LOAD_FROM_BOTTOM means a load is running
     * until a complete method resets it.
     */
    public PullStat getPullStat()
    {
        return mPullMode;
    }

    @Override
    public boolean onDown(MotionEvent arg0)
    {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float arg2, float arg3)
    {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {
    }

    /**
     * Turns drags into pull state and offset. GestureDetector reports distanceY as the previous
     * position minus the current one, so dragging down gives a negative deltaY, which makes
     * mOffset more negative. The body (child 0) must be a ScrollView or implement
     * OnScrollPeakListener; with any other body no pull starts. The method always returns false,
     * so the detector never claims the event.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        View childAt = getChildAt(0);
        if (childAt == null)
        {
            return false;
        }

        float deltaY = (float) (1.0 * distanceY);
        boolean canPullDown = false;
        boolean canPullUp = false;
        if (childAt instanceof ScrollView || childAt instanceof OnScrollPeakListener)
        { // 对容器进行滑动边界检测
            ViewGroup scroll = (ViewGroup) childAt;
            if (childAt instanceof ScrollView)
            {
                canPullDown = scroll.getScrollY() == 0;
                // A ScrollView is at its bottom when its content's bottom minus scrollY equals
                // this layout's height, for example a content bottom of 2000, a height of 800 and
                // a scrollY of 1200.
                canPullUp = scroll.getChildAt(0).getBottom() - scroll.getScrollY() == getMeasuredHeight();
            } else
            {
                OnScrollPeakListener peak = (OnScrollPeakListener) childAt;
                canPullDown = peak.scrollTop();
                canPullUp = peak.scrollBottom();
            }

            // An optional listener can still veto a pull at an edge, based on where the finger
            // went down.
            if (mOnScrollCheckListener != null)
            { // 主动检测是否能上下拉动
                if (canPullDown)
                    canPullDown = mOnScrollCheckListener.canPullFromTop(mInitialMotionX, mInitialMotionY);
                if (canPullUp)
                    canPullUp = mOnScrollCheckListener.canPullFromBottom(mInitialMotionX, mInitialMotionY);
            }

            int xDiff = (int) (mLastMotionX - mInitialMotionX);
            int yDiff = (int) (mLastMotionY - mInitialMotionY);

            // The top check runs first, so when both edges are reached at once, as with short
            // content, only pull-down is possible.
            if (canPullDown && isEnablePullFromTop)
            { // 可以下拉
                // A pull starts only after more than the slop vertically and less than the slop
                // horizontally since the down point; with slop 8, moving 20 px down and 3 px
                // sideways starts it, and moving 10 px sideways does not.
                if (deltaY < 0 && mPullMode == PullStat.PULL_IDLE && Math.abs(yDiff) > mTouchSlop
                    && Math.abs(xDiff) < mTouchSlop)
                {
                    mPullMode = PullStat.PULL_SLIDE_FROM_TOP;
                }
                if (mPullMode != PullStat.PULL_IDLE)
                {
                    // Offset for a top pull is clamped to [-2 * mHeadHeight, 0]; with mHeadHeight
                    // 100, dragging 250 px stops at -200, and pushing back up past the start stops
                    // at 0.
                    mOffset += deltaY;
                    mOffset = mOffset >= 0 ? 0 : mOffset;
                    // 下拉的最大高度为刷新区的两倍
                    if (Math.abs(mOffset) > mHeadHeight * 2)
                    {
                        mOffset = -(mHeadHeight * 2);
                    }
                }
            } else if (canPullUp && isEnablePullFromBottom)
            { // 可以上拉
                if (deltaY > 0 && mPullMode == PullStat.PULL_IDLE && Math.abs(yDiff) > mTouchSlop
                    && Math.abs(xDiff) < mTouchSlop)
                {
                    mPullMode = PullStat.PULL_SLIDE_FROM_BOTTOM;
                }
                if (mPullMode != PullStat.PULL_IDLE)
                {
                    // Offset for a bottom pull is clamped to [0, 2 * mBottomHeight].
                    mOffset += deltaY;
                    mOffset = mOffset <= 0 ? 0 : mOffset;
                    // 上拉的最大高度为加载区的两倍
                    if (Math.abs(mOffset) > mBottomHeight * 2)
                    {
                        mOffset = mBottomHeight * 2;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return false;
    }

    public void setOnLoadListener(OnLoadListener listener)
    {
        mListener = listener;
    }

    /**
     * Called once per release in a load state; the client must later call onHeaderRefreshComplete,
     * onFooterRefreshComplete or completeRefresh to reset the layout.
     */
    public interface OnLoadListener
    {
        public void onHeaderRefresh(PullStat state);

        public void onFooterLoad(PullStat state);
    }

    /**
     * Pull states: idle, dragging from top or bottom below the threshold (SLIDE), and past the
     * threshold or loading (LOAD).
     */
    public enum PullStat
    {
        PULL_IDLE, PULL_SLIDE_FROM_TOP, PULL_LOAD_FROM_TOP, PULL_SLIDE_FROM_BOTTOM,
        PULL_LOAD_FROM_BOTTOM;
    }

    public void changeLookFace()
    {
    }

    public enum TouchMode
    {
        TOUCH_MODE_DOWN, TOUCH_MODE_X, TOUCH_MODE_Y, TOUCH_MODE_UP;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    /**
     * When an arrow rotation starts, sets the tip text for the current pull state, so the text
     * changes together with the arrow.
     */
    @Override
    public void onAnimationStart(Animation animation)
    {
        switch (mPullMode)
        {
            case PULL_LOAD_FROM_TOP:
            {
                tvTopTips.setText(mTopTipIds1);
                break;
            }
            case PULL_SLIDE_FROM_TOP:
            {
                tvTopTips.setText(mTopTipIds0);
                break;
            }
            case PULL_LOAD_FROM_BOTTOM:
            {
                tvBottomTips.setText(mBottomTipIds1);
                break;
            }
            case PULL_SLIDE_FROM_BOTTOM:
            {
                tvBottomTips.setText(mBottomTipIds0);
                break;
            }
            default:
                break;
        }
        invalidate();
    }

    public void setOnScrollCheckListener(OnScrollCheckListener listener)
    {
        mOnScrollCheckListener = listener;
    }

    /**
     * Optional veto for starting a pull, consulted in onScroll only after the body reports it is
     * at that edge; both methods receive the down coordinates of the gesture.
     */
    public interface OnScrollCheckListener
    {
        /** 是否允许从顶部触发下拉操作 */
        boolean canPullFromTop(float downX, float downY);

        /** 是否允许从底部触发上拉操作 */
        boolean canPullFromBottom(float downX, float downY);
    }

    /**
     * Implemented by a body view that is not a ScrollView to report whether it is scrolled to its
     * top or bottom; onScroll uses these results as the edge checks.
     */
    public interface OnScrollPeakListener
    {
        /** 底部已到达边界 */
        boolean scrollBottom();

        /** 顶部已到达边界 */
        boolean scrollTop();
    }

    /** 更改夜间模式或者白天模式设置主题颜色
     * 
     * @param isNight */
    public void setIsNightOrDayMode(boolean isNight)
    {
        // Applies the header and footer tip text color for the chosen theme; it changes only the
        // two tip TextViews.
        if (isNight)
        {
            tvTopTips.setTextColor(getResources().getColor(R.color.pull_refresh_head_text));
            tvBottomTips.setTextColor(getResources().getColor(R.color.pull_refresh_head_text));
        } else
        {
            tvTopTips.setTextColor(getResources().getColor(R.color.pull_refresh_head_text));
            tvBottomTips.setTextColor(getResources().getColor(R.color.pull_refresh_head_text));
        }
    }

}
