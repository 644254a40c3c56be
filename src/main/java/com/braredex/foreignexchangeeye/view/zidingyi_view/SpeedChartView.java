/*
 * Draws an animated latency curve, clamped to 0–400 ms, over a fixed number of slots below five
 * labeled grid lines. setTotalSize must run before addPoint, which must be called on the main
 * thread after onSizeChanged has set the layout values. Each value adds a cubic segment to mPath,
 * and a 250 ms animator reveals it by copying the measured path up to the animated length into
 * mAnimPath, which onDraw strokes. Values that arrive mid-animation wait in mAnimPool and are
 * replayed one by one; after the last slot the curve restarts from the left.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 带动画效果的曲线图
 */
public class SpeedChartView extends View implements ValueAnimator.AnimatorUpdateListener {

    /**
     * 每次绘制——位移——绘制需要250ms
     */
    private static final int ANIM_DURATION = 250;

    /**
     * log tag
     */
    private static final String TAG = SpeedChartView.class.getSimpleName();

    /**
     * Listed top to bottom; the count of 5 sets the vertical spacing and matches the loop bound in
     * onDraw.
     */
    private final String[] mYAxisLabels = {"400ms", "300ms", "200ms", "100ms", "0ms"};
    private final Paint mPaint = new Paint();
    private final Path mPath = new Path();
    private final PathMeasure mPathMeasure = new PathMeasure();
    /**
     * 总共可以放多少个点
     */
    private int mTotalSize = -1;
    /**
     * 还可以放多少个点
     */
    private int mCount = -1;
    /**
     * Pixel y of the 400 ms line at the top, so it is smaller than mLineMinY, the y of the 0 ms
     * line.
     */
    private int mLineMaxY;

    private int mLineMinY;
    private int mLineStartX;

    private final float dp5;

    // 网络线颜色
    private final int mLineColor = Color.parseColor("#5675F6");

    private final int mXAxisLineColor = Color.parseColor("#787D9E");
    private final int mXAxisTopLineColor = Color.parseColor("#B04458");

    /**
     * Subtracting this from a grid line's y puts the label's vertical center on that line.
     */
    private float mOffsetY;

    private float mYAxisLabelMaxWidth;

    private float mYAxisLabelPerHeight;

    private float mYAxisPerSpace;

    /**
     * Holds the origin (mLineStartX, mLineMinY) plus one point per value; cleared once it reaches
     * mTotalSize + 1.
     */
    private final ArrayList<Point> mPoints = new ArrayList<>();
    private final Path mAnimPath = new Path();

    private ValueAnimator mTrackerAnim;
    private final LinkedList<Integer> mAnimPool = new LinkedList<>();
    private int mLastSpeed = 0;

    public SpeedChartView(Context context) {
        this(context, null);
    }

    public SpeedChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedChartView(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float sp10 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, displayMetrics);
        dp5 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics);

        mPaint.setAntiAlias(true);
        mPaint.setTextSize(sp10);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pool is cleared before cancel because cancel also fires onAnimationEnd, and a
        // non-empty pool would start another segment.
        if (!mAnimPool.isEmpty()) {
            mAnimPool.clear();
        }
        if (mTrackerAnim != null && mTrackerAnim.isRunning()) {
            mTrackerAnim.cancel();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        mYAxisLabelPerHeight = fontMetrics.bottom - fontMetrics.top;
        mYAxisPerSpace = (getMeasuredHeight() - mYAxisLabelPerHeight * mYAxisLabels.length)
                / (mYAxisLabels.length + 1);
        mOffsetY = (fontMetrics.bottom + fontMetrics.top) / 2f;

        mYAxisLabelMaxWidth = getMaxWidth();
        mLineStartX = (int) (mYAxisLabelMaxWidth * 1.2);
        // Example: height 500 and label height 14 give spacing (500 - 70) / 6 ≈ 71.7, mLineMinY
        // 421 and mLineMaxY 78, the same y values as the last and first grid lines in onDraw.
        mLineMinY = (int) (mYAxisPerSpace * mYAxisLabels.length + mYAxisLabelPerHeight * (mYAxisLabels.length - .5));
        mLineMaxY = (int) (mYAxisPerSpace + mYAxisLabelPerHeight / 2f);
    }

    private float getMaxWidth() {
        float w = 0;
        for (String label : mYAxisLabels) {
            w = Math.max(mPaint.measureText(label), w);
        }
        return w;
    }

    /**
     * 设置总共要放几个点
     *
     * @param total
     */
    public void setTotalSize(int total) {
        mTotalSize = total;
        mCount = mTotalSize;
    }

    public void addPoint(int y100p) {
        if (mTotalSize == -1) {
            Log.i(TAG, "需要先调用setTotalSize()");
            return;
        }

        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new CalledFromWrongThreadException(
                    "Only the original thread that created a view hierarchy can touch its views");
        }

        // Example: -5 becomes 0, 650 becomes 400, and -1 repeats the last stored value.
        if (y100p == -1) {
            // -1，沿用上一次的值
            y100p = mLastSpeed;
        } else if (y100p < 0) {
            y100p = 0;
        } else if (y100p > 400) {
            // 上限400ms
            y100p = 400;
        }

        mLastSpeed = y100p;

        // Queued values are already clamped; onAnimEnd replays them.
        if (mTrackerAnim != null && mTrackerAnim.isRunning()) {
            mAnimPool.addLast(y100p);
            return;
        }

        // Resetting the measure makes pathStartLen 0, so the new cycle animates from the left
        // edge.
        if (mPoints.size() == mTotalSize + 1) {
            mPoints.clear();
            mPath.reset();
            mPathMeasure.setPath(mPath, false);
        }

        float pathStartLen = mPathMeasure.getLength();

        // Integer division: width 1000, start 60 and 30 slots give 31, so the last point lands at
        // 990. A total of 0 throws ArithmeticException.
        int x = (getMeasuredWidth() - mLineStartX) / mTotalSize;
        // Maps 0 to mLineMinY and 400 to mLineMaxY; with 421 and 78, a value of 200 gives 421 -
        // 171 = 250.
        int y = mLineMinY + (mLineMaxY - mLineMinY) * y100p / 400;
        if (mPoints.size() == 0) {
            mPoints.add(new Point(mLineStartX, mLineMinY));
        }

        final Point point = new Point(mLineStartX + mPoints.size() * x, y);
        final Point start = mPoints.get(mPoints.size() - 1);
        mPoints.add(point);
        // Only the origin starts a subpath, once per cycle.
        if (mPoints.indexOf(start) == 0) {
            mPath.moveTo(start.x, start.y);
        }
        // Both control points share the midpoint x and keep the end heights, so the segment leaves
        // and arrives level.
        int ctrl = (start.x + point.x) / 2;
        mPath.cubicTo(ctrl, start.y, ctrl, point.y, point.x, point.y);

        mCount--;

        // Drops the value that onAnimEnd passed in with getFirst, now that it has been drawn.
        if (!mAnimPool.isEmpty()) {
            mAnimPool.removeFirst();
        }

        mPathMeasure.setPath(mPath, false);

        // Runs from the old length to the new one, so only the new segment is revealed.
        mTrackerAnim = ValueAnimator.ofFloat(pathStartLen, mPathMeasure.getLength());
        mTrackerAnim.setInterpolator(new LinearInterpolator());
        mTrackerAnim.setDuration(ANIM_DURATION);
        mTrackerAnim.addListener(onAnimationEnd);
        mTrackerAnim.addUpdateListener(this);
        mTrackerAnim.start();
    }

    /**
     * Clears only the visible curve; points and mPath stay, and the next animation frame redraws
     * from length 0.
     */
    public void reset() {
        if (!mAnimPath.isEmpty()) {
            mAnimPath.reset();
            invalidate();
        }
    }

    /**
     * Replays one queued value per finished animation, so a burst is drawn in order at 250 ms
     * each.
     */
    private void onAnimEnd() {
        if (!mAnimPool.isEmpty()) {
            addPoint(mAnimPool.getFirst());
        } else {
            if (mCount == 0) {
                mCount = mTotalSize;
            }
        }
    }

    private final AnimatorListenerAdapter onAnimationEnd = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            onAnimEnd();
        }
    };

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        mAnimPath.reset();
        mPathMeasure.getSegment(0, value, mAnimPath, true);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setStrokeCap(Paint.Cap.BUTT);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // 绘制Y轴
        {
            float offset = mYAxisLabelPerHeight / 2f;
            // Uses the same y formula as onSizeChanged; the first, 400 ms line gets the top color.
            for (int i = 1; i <= 5; i++) {
                float y = offset + mYAxisPerSpace * i + mYAxisLabelPerHeight * (i - 1);
                float _y = y - mOffsetY;
                String yLabel = mYAxisLabels[i - 1];
                float x = mYAxisLabelMaxWidth - mPaint.measureText(yLabel);
                mPaint.setColor(mXAxisLineColor);
                mPaint.setStrokeWidth(0);
                canvas.drawText(yLabel, x, _y, mPaint);

                mPaint.setColor(i == 1 ? mXAxisTopLineColor : mXAxisLineColor);
                mPaint.setStrokeWidth(2);

                canvas.drawLine(mLineStartX, y, getMeasuredWidth(), y, mPaint);
            }
        }

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mLineColor);
        mPaint.setStrokeWidth(dp5);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPath(mAnimPath, mPaint);
    }

    public static final class CalledFromWrongThreadException extends AndroidRuntimeException {
        public CalledFromWrongThreadException(String msg) {
            super(msg);
        }
    }
}
