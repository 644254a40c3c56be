/*
 * Draws a speedometer dial scaled 0 to 400 and animates its needle toward requested speeds.
 * animSpeed starts a 250 ms linear ValueAnimator whose updates write mCurrentSpeed and redraw the
 * view. Speeds that arrive while a move or hold is in progress are queued, and onAnimEnd starts
 * the next one when the current move finishes. Once the countdown set by setTotalSize reaches
 * zero, the needle returns to 0 and the OnAnimFinishListener is notified. onSizeChanged derives
 * every drawing dimension from one stroke width, and onDraw paints layers in a fixed order that
 * share a single Paint.
 */
package com.braredex.foreignexchangeeye.mt4;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.velsania.wikibit.R;

import java.util.LinkedList;

import protect.strings.StringDecoder;

public class SpeedView extends View implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Square bounds of the outer ring, inset by half a stroke so the stroke fits inside the
     * content area; the inner rect is inset by one more full stroke, so the gradient arc drawn on
     * it sits just inside the ring.
     */
    private final RectF mArcRectF = new RectF();
    private final RectF mInnerArcRectF = new RectF();
    /**
     * Every size in the drawing code is a multiple of this value, which is one thirteenth of the
     * smaller content side.
     */
    private float mArcStrokeWidth;

    /**
     * Shared by all draw steps, which rely on style and stroke width being left over from earlier
     * steps, so reordering onDraw changes the result.
     */
    private final Paint mPaint = new Paint();
    private final int mArcColor = Color.parseColor(StringDecoder.decode("VEY2MTExMTEx"));
    private final int mProgressArcColor = Color.parseColor(StringDecoder.decode("VEBPMjQzQg"));
    private final int mPointColor = Color.parseColor(StringDecoder.decode("VDRDNEM0Qw"));
    private final int mSpeedNumColor = Color.parseColor(StringDecoder.decode("VDExMTExMQ"));
    private final int mCurrentSpeedNumColor = mProgressArcColor;

    /**
     * The speed the needle and progress arc are drawn at. It changes on every animator frame,
     * while mAnimEndSpeed holds the target shown as text.
     */
    private int mCurrentSpeed;
    /**
     * Set by the first animSpeed call and never cleared. It resets the dial to 0 once and keeps
     * the speed text visible.
     */
    private boolean isRunning = false;

    private static final int ANIM_DURATION = 250;
    private ValueAnimator mPointerAnim;
    /**
     * FIFO of clamped speeds waiting for the current move or hold to finish. The head is removed
     * when its move starts.
     */
    private final LinkedList<Integer> mAnimPool = new LinkedList<>();

    /**
     * Number of speeds expected per run, and its countdown. Counting down from -1 moves away from
     * zero, so the finish step only runs after setTotalSize is given a positive value.
     */
    private int mTotalSize = -1;
    private int mCount = -1;

    private OnAnimFinishListener mOnAnimFinishListener;

    public SpeedView(Context context) {
        this(context, null);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The first attribute of the styleable supplies the initial speed and defaults to 0;
        // setSpeed clamps it.
        final TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SpeedView);
        int currentSpeed = t.getInt(0, 0);
        setSpeed(currentSpeed);
        t.recycle();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The queue is emptied before cancelling. ValueAnimator.cancel also fires onAnimationEnd,
        // and that callback must not start a queued speed on a detached view.
        if (!mAnimPool.isEmpty()) {
            mAnimPool.clear();
        }
        if (mPointerAnim != null && mPointerAnim.isRunning()) {
            mPointerAnim.cancel();
        }
    }

    /**
     * Jumps directly to the speed without animation, clamped to 0..400; for example, 500 becomes
     * 400 and -5 becomes 0.
     */
    public void setSpeed(int speed) {
        if (speed < 0) {
            speed = 0;
        } else if (speed > 400) {
            speed = 400;
        }
        mCurrentSpeed = speed;
        invalidate();
    }

    /**
     * Resets the countdown as well, so calling this in the middle of a run restarts the count. For
     * example, a value of 3 means the third move that starts brings mCount to 0.
     */
    public void setTotalSize(int totalSize) {
        this.mTotalSize = totalSize;
        this.mCount = totalSize;
    }

    public void setOnAnimFinishListener(OnAnimFinishListener animFinishListener) {
        this.mOnAnimFinishListener = animFinishListener;
    }

    public void removeOnAnimFinishListener() {
        mOnAnimFinishListener = null;
        // Also drops a finish callback that is already posted but has not run yet.
        removeCallbacks(onAnimFinished);
    }

    private final Runnable onAnimFinished = () -> {
        if (mOnAnimFinishListener != null) {
            mOnAnimFinishListener.onAnimFinish();
        }
    };

    private int mLastSpeed = 0;

    /**
     * Animates toward a speed or queues it. -1 means the last requested speed, and other values
     * are clamped to 0..400. A move starts only when no animator is running and no hold is
     * pending.
     */
    public void animSpeed(int speed) {
        // The queue and flags are read and written without locks by animator and posted callbacks
        // on the main thread, so calls from any other thread throw.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new CalledFromWrongThreadException(StringDecoder.decode("OBkbDlcDHxJXGAUeEB4ZFhtXAx8FEhYTVwMfFgNXFAUSFgMSE1cWVwEeEgBXHx4SBRYFFB8OVxQWGVcDGAIUH1ceAwRXAR4SAAQ"));
        }
        if (!isRunning) {
            isRunning = true;
            setSpeed(0);
        }
        if (speed == -1) {
            // -1 repeats the last speed
            speed = mLastSpeed;
        } else if (speed < 0) {
            speed = 0;
        } else if (speed > 400) {
            speed = 400;
        }
        // The clamped value is remembered before queuing, so -1 refers to the newest request even
        // when that request is still waiting in the queue.
        mLastSpeed = speed;
        if ((mPointerAnim != null && mPointerAnim.isRunning()) || waitAnim) {
            mAnimPool.addLast(speed);
        } else {
            // Counts each move or hold that starts, not each call, so queued speeds are counted
            // only when they are dequeued.
            mCount--;
            // When called from onAnimEnd, the head is the value just passed in, so removing it
            // consumes that entry.
            if (!mAnimPool.isEmpty()) {
                mAnimPool.removeFirst();
            }
            mAnimEndSpeed = speed;
            // The target equals the current speed, so no animator is created. Instead the dial
            // holds for one ANIM_DURATION so every value still takes a 250 ms slot; for example,
            // queued 100, 100, 300 holds at 100 before moving to 300.
            if (mCurrentSpeed == speed) {
                waitAnim = true;
                postDelayed(() -> {
                    waitAnim = false;
                    onAnimEnd();
                }, ANIM_DURATION);
            } else {
                mPointerAnim = ValueAnimator.ofInt(mCurrentSpeed, speed);
                mPointerAnim.setInterpolator(new LinearInterpolator());
                mPointerAnim.setDuration(ANIM_DURATION);
                mPointerAnim.addListener(onAnimationEnd);
                mPointerAnim.addUpdateListener(this);
                mPointerAnim.start();
            }
        }
    }

    public static final class CalledFromWrongThreadException extends AndroidRuntimeException {
        public CalledFromWrongThreadException(String msg) {
            super(msg);
        }
    }

    /**
     * Runs both on normal completion and on cancel, because ValueAnimator calls onAnimationEnd in
     * both cases.
     */
    private final AnimatorListenerAdapter onAnimationEnd = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            onAnimEnd();
        }
    };

    /**
     * Starts the next queued speed. If the queue is empty and the countdown has reached zero, it
     * sends the needle back to 0 and schedules the finish callback one animation later, after that
     * return move.
     */
    private void onAnimEnd() {
        if (!mAnimPool.isEmpty()) {
            // animSpeed overwrites mLastSpeed with the dequeued value; restoring it keeps -1
            // pointing at the newest request. For example, with 200 and 300 queued, dequeuing 200
            // still leaves 300 as the last speed.
            int lastSpeed = mLastSpeed;
            animSpeed(mAnimPool.getFirst());
            mLastSpeed = lastSpeed;
        } else if (mCount == 0) {
            animSpeed(0);
            // animSpeed(0) has already decremented mCount, so it is reset afterwards to start the
            // next run's countdown from the full total.
            mCount = mTotalSize;
            if (mOnAnimFinishListener != null) {
                postDelayed(onAnimFinished, ANIM_DURATION);
            }
        }
    }

    /**
     * True while a hold for a repeated speed is pending. It makes animSpeed queue new values, just
     * as a running animator does.
     */
    private boolean waitAnim = false;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mCurrentSpeed = (int) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthVal = widthSize;
        int heightVal = heightSize;
        // A dimension that is not EXACTLY takes the other one, keeping the view square. For
        // example, width EXACTLY 300 and height AT_MOST 800 gives 300x300; if neither is exact,
        // the smaller size is used for both.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            heightVal = widthVal;
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            widthVal = heightVal;
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            widthVal = Math.min(widthSize, heightSize);
            heightVal = widthVal;
        }
        setMeasuredDimension(widthVal, heightVal);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int contentWidth = measuredWidth - getPaddingStart() - getPaddingEnd();
        int contentHeight = measuredHeight - getPaddingTop() - getPaddingBottom();
        int minSize = Math.min(contentWidth, contentHeight);

        // For example, a 260 px content square gives a 20 px stroke and a 240 px arc rect.
        mArcStrokeWidth = minSize / 13.f;
        // The horizontal position is centered within the whole measured width, while the vertical
        // position is centered within the content area below the top padding.
        float left = (measuredWidth - minSize + mArcStrokeWidth) / 2f;
        float right = left + minSize - mArcStrokeWidth;
        float top = getPaddingTop() + (contentHeight - minSize + mArcStrokeWidth) / 2f;
        float bottom = top + minSize - mArcStrokeWidth;
        mArcRectF.set(left, top, right, bottom);
        left += mArcStrokeWidth;
        top += mArcStrokeWidth;
        right -= mArcStrokeWidth;
        bottom -= mArcStrokeWidth;
        mInnerArcRectF.set(left, top, right, bottom);
        // The cached label offsets depend on the radius derived from this size, so they are
        // cleared to be recomputed on the next draw.
        mOffset0 = null;
        mOffset2 = null;
        mOffset3 = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBg(canvas);
        drawArc(canvas);
        drawProgressArc(canvas);
        drawPoint(canvas);
        drawSpeedNum(canvas);
        drawPointer(canvas);
        drawCurrentSpeed(canvas);
    }

    private void drawBg(Canvas canvas) {
        Drawable bgDrawable = getBackground();
        if (bgDrawable instanceof ColorDrawable) {
            int bgColor = ((ColorDrawable) bgDrawable).getColor();
            canvas.drawColor(bgColor);
        }
    }

    private void drawArc(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mArcStrokeWidth);
        mPaint.setColor(mArcColor);
        // Angles run clockwise from 3 o'clock. Starting at 148 and sweeping 244 ends at 32, which
        // leaves a symmetric 116 degree gap at the bottom.
        canvas.drawArc(mArcRectF, 180f - 32, 244f, false, mPaint);
    }

    private void drawProgressArc(Canvas canvas) {
        mPaint.setColor(mProgressArcColor);
        // Maps 0..400 onto the 244 degree sweep; for example, speed 200 gives 122 degrees.
        float sweepAngle = mCurrentSpeed / 400f * 244f;
        canvas.drawArc(mArcRectF, 180f - 32, sweepAngle, false, mPaint);
        canvas.save();
        canvas.rotate(148, mArcRectF.centerX(), mArcRectF.centerY());
        //180 - 32 = 148
        int[] colors = new int[]{Color.parseColor(StringDecoder.decode("VEdHQE8yNDNC")),
                Color.parseColor(StringDecoder.decode("VEFBQE8yNDNC"))};
        // 0.6777... equals 244/360, so the gradient spans exactly the dial's sweep. The canvas
        // rotation aligns the gradient's 0 with the start of the arc, and the inner arc is
        // therefore drawn from 0 rather than 148.
        float[] positions = new float[]{0f, 0.67777777f};
        SweepGradient sweepGradient = new SweepGradient(mArcRectF.centerX(), mArcRectF.centerY(), colors, positions);
        mPaint.setShader(sweepGradient);
        canvas.drawArc(mInnerArcRectF, 0f, sweepAngle, false, mPaint);
        // The shader is cleared so later steps paint with plain colors.
        mPaint.setShader(null);
        canvas.restore();
    }

    private void drawPoint(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeWidth(0f);
        mPaint.setColor(mPointColor);
        float x = mArcRectF.centerX();
        float y = mArcRectF.top + mArcStrokeWidth / 1.3f;
        float radius = mArcStrokeWidth / 12f;
        float cx = mArcRectF.centerX();
        float cy = mArcRectF.centerY();
        // Nine dots sit 30 degrees apart, from -120 to +120 around the top, and match the nine
        // labels 0, 50, ..., 400.
        for (int index = 0; index < 9; index++) {
            canvas.save();
            canvas.rotate(index * 30 - 120, cx, cy);
            canvas.drawCircle(x, y, radius, mPaint);
            canvas.restore();
        }
    }

    private void drawSpeedNum(Canvas canvas) {
        float textSize = mArcStrokeWidth / 1.5f;
        mPaint.setTextSize(textSize);
        mPaint.setColor(mSpeedNumColor);
        float centerX = mArcRectF.centerX();
        float yoffset = mArcStrokeWidth * 1.55f;
        float y = mArcRectF.top + yoffset;
        float offsetRadius = mArcRectF.centerY() - y;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // FontMetrics top is negative, so subtracting this midpoint centers the text vertically on
        // y.
        float baseline = (metrics.top + metrics.bottom) / 2f;
        for (int index = 0; index < 9; index++) {
            String speedNumStr = String.valueOf(index * 50);
            // Label positions are offsets from the top-center label (index 4, value 200) along a
            // circle of radius offsetRadius around the dial center.
            Pair<Float, Float> offsetPair = getTranslateOffset(index, offsetRadius);
            float offsetX = offsetPair.first;
            float offsetY = offsetPair.second;

            float dx = centerX - mPaint.measureText(speedNumStr) / 2f + offsetX;
            float dy = y - baseline + offsetY;
            canvas.drawText(speedNumStr, dx, dy, mPaint);
        }
    }

    private Pair<Float, Float> mOffset0;
    private Pair<Float, Float> mOffset2;
    private Pair<Float, Float> mOffset3;

    /**
     * Returns the offset for the label at 30*(index-4) degrees from the top: (r*sin, r*(1-cos)),
     * mirrored for indices above 4. With r = 100, index 0 gives (-86.6, 150) and index 2 gives
     * (-86.6, 50). Cases 2, 5, 6 and 8 read caches filled by cases 0 and 3, so indices must be
     * requested in ascending order, as drawSpeedNum does.
     */
    private Pair<Float, Float> getTranslateOffset(int index, float radius) {
        switch (index) {
            case 0:
                if (mOffset0 == null) {
                    // Half the radius times tan 60 gives r*sin 120 (about 0.866r), and times tan
                    // 30 again gives 0.5r, so the y offset is 1.5r = r*(1 - cos 120).
                    double v = radius / 2;
                    double tan60 = Math.tan(Math.toRadians(60));
                    float x = (float) (v * tan60);
                    double tan30 = Math.tan(Math.toRadians(30));
                    float y = (float) (x * tan30);
                    mOffset0 = Pair.create(-x, radius * 2 - y);
                }
                return mOffset0;
            case 1:
                return Pair.create(-radius, radius);
            case 2:
                if (mOffset2 == null) {
                    float x = -mOffset0.first;
                    double tan30 = Math.tan(Math.toRadians(30));
                    float y = (float) (x * tan30);
                    mOffset2 = Pair.create(-x, y);
                }
                return mOffset2;
            case 3:
                if (mOffset3 == null) {
                    float x = (float) (radius * Math.sin(Math.toRadians(30)));
                    // x = 0.5r and y is about 0.134r, for example (-50, 13.4) when r is 100.
                    mOffset3 = Pair.create(-x, (float) (radius * (1 - Math.cos(Math.toRadians(30)))));
                }
                return mOffset3;
            case 4:
                return Pair.create(0f, 0f);
            case 5:
                return Pair.create(-mOffset3.first, mOffset3.second);
            case 6:
                return Pair.create(-mOffset2.first, mOffset2.second);
            case 7:
                return Pair.create(radius, radius);
            case 8:
                return Pair.create(-mOffset0.first, mOffset0.second);
            default:
                return Pair.create(0f, 0f);
        }

    }

    private void drawPointer(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        float arcCenterX = mArcRectF.centerX();
        float arcCenterY = mArcRectF.centerY();
        float arcRadius = mArcStrokeWidth / 2f;
        float endX = arcCenterX + arcRadius;
        float endY = arcCenterY + arcRadius;

        float radius = mArcStrokeWidth / 6f * 2;
        float centerX = mArcRectF.centerX();
        float centerY = mArcRectF.centerY() - mArcStrokeWidth * 3.4f;
        float left = centerX - radius;
        float top = centerY - radius;

        // The needle is drawn pointing straight up. It starts with a half-circle of half a stroke
        // under the hub, then tapers to a smaller rounded tip of one third of a stroke, 3.4
        // strokes above the center.
        Path path = new Path();
        path.moveTo(endX, mArcRectF.centerY());
        path.arcTo(arcCenterX - arcRadius, arcCenterY - arcRadius, endX, endY, 0, 180, false);
        path.lineTo(left, centerY);
        path.arcTo(left, top, centerX + radius, centerY + radius, 180, 180, false);
        path.close();

        int startColor = Color.parseColor(StringDecoder.decode("VE9HMTExMTEx"));
        int endColor = Color.parseColor(StringDecoder.decode("VEBPMjQzQg"));
        LinearGradient gradient = new LinearGradient(arcCenterX, endY, centerX, top, startColor, endColor, Shader.TileMode.CLAMP);
        // the pointer is drawn upright; 0 maps to -122 degrees
        float rotation = mCurrentSpeed / 400f * 244 - 122f;

        mPaint.setShader(gradient);
        canvas.save();
        canvas.rotate(rotation, arcCenterX, arcCenterY);
        canvas.drawPath(path, mPaint);
        canvas.restore();
        mPaint.setShader(null);
    }

    private void drawCurrentSpeed(Canvas canvas) {
        // Shows the target speed rather than the animated value, so the number jumps to its final
        // value while the needle is still moving.
        if (mAnimEndSpeed != 0 || isRunning) {
            mPaint.setColor(mCurrentSpeedNumColor);
            mPaint.setTextSize(mArcStrokeWidth * 2.2f);
            String text = String.valueOf(mAnimEndSpeed);
            float dx = mPaint.measureText(text);
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            float dy = mArcRectF.bottom - mArcRectF.height() / 3.5f - (metrics.top + metrics.bottom) / 2f;
            canvas.drawText(text, mArcRectF.centerX() - dx / 2f, dy, mPaint);

            // The smaller caption sits lower, at one eighth of the arc height above the arc
            // bottom, and is centered in the same way as the number.
            mPaint.setTextSize(mArcStrokeWidth * 0.9f);
            String subText = StringDecoder.decode("GgQ");
            dx = mPaint.measureText(subText);
            metrics = mPaint.getFontMetrics();
            dy = mArcRectF.bottom - mArcRectF.height() / 8f - (metrics.top + metrics.bottom) / 2f;
            canvas.drawText(subText, mArcRectF.centerX() - dx / 2f, dy, mPaint);
        }
    }

    public interface OnAnimFinishListener {
        void onAnimFinish();
    }

    /**
     * Target of the most recent move or hold, set when it starts. drawCurrentSpeed displays it.
     */
    private int mAnimEndSpeed;
}
