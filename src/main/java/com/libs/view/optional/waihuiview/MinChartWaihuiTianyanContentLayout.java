/*
 * Lays out its children vertically and watches touches passing to them, turning a pinch into
 * candle-width changes and a horizontal drag into chart scrolling on the holder. A gesture moves
 * through three modes held in mTouchModel: ACTION_DOWN records the start x, a second finger starts
 * a pinch, and a drag past the touch slop starts a pan. While a pinch or pan is active, the parent
 * is told not to intercept. The next down, cancel or up returns the mode to single touch and
 * releases the parent. setHolder must be called before touches arrive, since mHolder is used
 * without a null check.
 */
package com.libs.view.optional.waihuiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.libs.view.optional.anaother.MinChartContainer;

public class MinChartWaihuiTianyanContentLayout extends LinearLayout {

    /**
     * 当前的模式，单点
     */
    public static final int SINGLE_TOUCH_STATUS = 1;
    /**
     * 当前的模式，多点
     */
    public static final int MUTI_TOUCH_STATUS = 2;
    /**
     * 当前的模式，单指移动
     */
    public static final int SINGLE_FINGER_MOVE_STATUS = 3;
    /**
     * 多点触摸时，两点之间的距离
     */
    private float mPointDistances = 1f;
    /**
     * Set to MUTI_TOUCH_STATUS or SINGLE_FINGER_MOVE_STATUS during a gesture, and set back to
     * SINGLE_TOUCH_STATUS when it ends; other views can read it through getTouchModel.
     */
    private int mTouchModel = SINGLE_TOUCH_STATUS;
    private int mTouchSlop;
    private int mTouchX;
    private MinChartContainerWaihuiTianyan mHolder;

    public MinChartWaihuiTianyanContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MinChartWaihuiTianyanContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MinChartWaihuiTianyanContentLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // There is no break here, so a new down also runs the cancel branch and clears any
                // mode left over from an unfinished gesture.
                mTouchX = (int) ev.getX();
            case MotionEvent.ACTION_CANCEL:
                if (mTouchModel == MUTI_TOUCH_STATUS || mTouchModel == SINGLE_FINGER_MOVE_STATUS) {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                    mTouchModel = SINGLE_TOUCH_STATUS;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mTouchModel == MUTI_TOUCH_STATUS || mTouchModel == SINGLE_FINGER_MOVE_STATUS) {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                    mTouchModel = SINGLE_TOUCH_STATUS;
                    // Returning true on the up that ends a pinch or pan intercepts it, so children
                    // do not see the release as a tap.
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mPointDistances = distances(ev);
                // A pinch starts only when the two fingers are more than 10 px apart and the
                // holder is in the NORMAL display model; otherwise the mode stays as it was.
                if (mPointDistances > 10f) {
                    if (mHolder.getDisplayModel() == MinChartContainer.MinDisplayModel.NORMAL) {
                        this.getParent().requestDisallowInterceptTouchEvent(true);
                        mTouchModel = MUTI_TOUCH_STATUS;
                    }
                }
                // 继续按移动事件处理
            case MotionEvent.ACTION_MOVE:
                // The pointer-down case falls through to here; the new baseline was just measured,
                // so the offset is 0 and the width does not change on that event.
                if (mTouchModel == MUTI_TOUCH_STATUS) {
                    float distances = distances(ev);
                    float offSet = distances - mPointDistances;
                    // Only changes between 50 and 200 px count. For example, a spread going from
                    // 300 to 360 gives 60, so the candles widen once and 360 becomes the baseline.
                    // A jump of 250 is ignored and the old baseline is kept.
                    if (offSet > 50f && offSet < 200f) {
                        mHolder.enlargeKLineWidth();
                        mPointDistances = distances;
                    } else if (offSet < -50f && offSet > -200f) {
                        mHolder.reduceKLineWidth();
                        mPointDistances = distances;
                    }
                } else {
                    // Used for every move that is not a pinch; a drag must go past the system
                    // touch slop from mTouchX before any scrolling happens.
                    if (Math.abs(ev.getX() - mTouchX) > mTouchSlop) {
                        mTouchModel = SINGLE_FINGER_MOVE_STATUS;
                        this.getParent().requestDisallowInterceptTouchEvent(true);
                        // Pixels are converted to candles as dx * displayCount / width with
                        // integer division. For example, 100 px on a 500 px view showing 60
                        // candles gives 12. Once at least one candle is moved, mTouchX is reset
                        // so each move applies only the new delta.
                        int stockOffset = ((int) ev.getX() - mTouchX) * mHolder.mDisplayCount / getWidth();
                        mHolder.changeStockOffset(stockOffset);
                        if (stockOffset != 0) {
                            mTouchX = (int) ev.getX();
                        }
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 判断多点接触时两点之间的距离
     */
    private float distances(MotionEvent event) {
        // Returns 0 when only one pointer is down, and otherwise the straight-line distance
        // between the first two pointers.
        if (event.getPointerCount() > 1) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }
        return 0f;
    }

    public void setHolder(MinChartContainerWaihuiTianyan holder) {
        mHolder = holder;
    }

    public int getTouchModel() {
        return mTouchModel;
    }
}
