/*
 * Draws a gauge with a 244° track centered on the top of the view, a progress arc and inner
 * gradient sized to a 0–400 value, nine dots and labels from 0 to 400, a rotating pointer, and the
 * target value with an "ms" unit. setSpeed repaints at once. animSpeed moves the pointer over 250
 * ms with a linear ValueAnimator and queues requests that arrive while a step is running or
 * waiting. Each finished step runs onAnimEnd, which starts the next queued value or, once mCount
 * reaches zero, animates back to 0, resets mCount to mTotalSize and posts the finish listener.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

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

import com.braredex.foreignexchangeeye.R;

import java.util.LinkedList;

public class SpeedView extends View implements ValueAnimator.AnimatorUpdateListener {
    private final RectF mArcRectF = new RectF();

    private final RectF mInnerArcRectF = new RectF();

    private final Paint mPaint = new Paint();

    /**
     * 轨道默认颜色
     */
    private final int mArcColor = Color.parseColor("#1AFFFFFF");

    /**
     * 铺满动画颜色
     */
    private final int mProgressArcColor = Color.parseColor("#78ECD5");

    /**
     * 默认点颜色
     */
    private final int mPointColor = Color.parseColor("#C4C4C4");

    /**
     * 速度文字默认颜色
     */
    private final int mSpeedNumColor = Color.parseColor("#FFFFFF");

    /**
     * 中间速度值颜色
     */
    private final int mCurrentSpeedNumColor = mProgressArcColor;

    /**
     * 动画是否已经开始运行
     */
    private boolean isRunning = false;

    // 动画时长
    private static final int ANIM_DURATION = 250;

    /**
     * 如果有多次连续动画请求，记录起来，逐个执行
     */
    private final LinkedList<Integer> mAnimPool = new LinkedList<>();

    /**
     * 整个动画列表的总数，用于判定一轮动画是否结束，暂时以此决定默认的回归动画
     * mTotalSize总内容数，mCount用于计数，每完成一个动画count就-1
     */
    private int mTotalSize = -1, mCount = -1;

    /**
     * 由于target和当前速度相等的时候不会执行动画，waitAnim等待250ms，然后结束动画，
     * 如果此时有连续动画请求，会加入列表，再次入口会执行
     */
    private boolean waitAnim = false;

    /**
     * 每次动画结束的监听器
     * 只用到了onAnimationEnd方法，其他几个方法空实现没有写在这里
     */
    private final AnimatorListenerAdapter onAnimationEnd = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            onAnimEnd();
        }
    };

    /**
     * 获取最后一个速度
     * -1：表示不设置速度，用于保持同一个最终动画速度，延长动画
     */
    private int mLastSpeed = 0;

    /**
     * 整个动画执行完毕回调
     */
    public interface OnAnimFinishListener {

        void onAnimFinish();
    }

    /**
     * 流水动画结束时，给外部一个回调
     */
    private OnAnimFinishListener mOnAnimFinishListener;

    /**
     * Posted only while a listener is set. removeOnAnimFinishListener removes pending posts, and
     * a listener cleared through the setter is skipped here.
     */
    private final Runnable onAnimFinished = () -> {
        if (mOnAnimFinishListener != null) {
            mOnAnimFinishListener.onAnimFinish();
        }
    };

    public SpeedView(Context context) {
        this(context, null);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置属性
     */
    public SpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The speed attribute is the initial speed. setSpeed clamps it to 0..400.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpeedView);
        // 获取最终的速度，即通过属性使用拿传入的速度直接绘制，而不需要再通过animSpeed()方法动画获取
        setSpeed(a.getInt(R.styleable.SpeedView_speed_view_a0_speed, 0));
        a.recycle();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The queue is cleared before cancelling because cancel still delivers onAnimationEnd, and
        // onAnimEnd would otherwise start the next queued value.
        if (!mAnimPool.isEmpty()) {
            mAnimPool.clear();
        }
        if (mPointerAnim != null && mPointerAnim.isRunning()) {
            mPointerAnim.cancel();
        }
    }

    /**
     * 直接设置当前速度
     */
    public void setSpeed(int speed) {
        // Every angle is computed as speed / 400 of the 244° sweep, so values are clamped, e.g.
        // 450 draws as 400.
        if (speed < 0) {
            speed = 0;
        } else if (speed > 400) {
            speed = 400;
        }
        mCurrentSpeed = speed;
        invalidate();
    }

    /**
     * 外界传入动画总数
     *
     * @param totalSize 总数
     */
    public void setTotalSize(int totalSize) {
        // Each step started by animSpeed decrements mCount, and onAnimEnd treats zero as the end
        // of a round. Without this call mCount starts at -1 and only falls, so the return to 0
        // never fires.
        this.mTotalSize = totalSize;
        this.mCount = totalSize;
    }

    /**
     * 设置整个动画执行完毕的监听
     */
    public void setOnAnimFinishListener(OnAnimFinishListener onAnimFinishListener) {
        mOnAnimFinishListener = onAnimFinishListener;
    }

    public void removeOnAnimFinishListener() {
        mOnAnimFinishListener = null;
        removeCallbacks(onAnimFinished);
    }

    /**
     * 动画方式设置速度
     *
     * @param endSpeed 默认最大值400
     */
    public void animSpeed(int endSpeed) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new CalledFromWrongThreadException("Only the original thread that created a view hierarchy can touch its views");
        }
        // Only the first call snaps the pointer to 0. isRunning stays true afterwards, so later
        // calls animate from the pointer's current value, and drawCurrentSpeed starts showing the
        // target.
        if (!isRunning) {
            isRunning = true;
            setSpeed(0);
        }
        // -1 repeats the last requested target. For example, animSpeed(-1) after animSpeed(120)
        // runs another 120 step, which holds the pointer for 250 ms and counts toward mCount.
        if (endSpeed == -1) {
            endSpeed = mLastSpeed;
        } else if (endSpeed < 0) {
            endSpeed = 0;
        } else if (endSpeed > 400) {
            endSpeed = 400;
        }
        mLastSpeed = endSpeed;
        // 如果动画还在进行，或者已经结束等待新的动画，新的动画加入列表，否则运行当前的动画
        if (mPointerAnim != null && mPointerAnim.isRunning() || waitAnim) {
            mAnimPool.addLast(endSpeed);
        } else {
            mCount--;
            // When called from onAnimEnd with mAnimPool.getFirst(), this removes that same head,
            // so the started value leaves the queue.
            if (!mAnimPool.isEmpty()) {
                mAnimPool.removeFirst();
            }

            mAnimEndSpeed = endSpeed;
            // 由于ofInt传递的值相同，不会执行动画，所以延迟执行动画结束方法
            if (mCurrentSpeed == endSpeed) {
                waitAnim = true;
                postDelayed(() -> {
                    waitAnim = false;
                    onAnimEnd();
                }, ANIM_DURATION);
            } else {
                // Each step gets a new animator starting from the current value. For example,
                // going from 80 to 200 in 250 ms advances about 0.48 per millisecond.
                mPointerAnim = ValueAnimator.ofInt(mCurrentSpeed, endSpeed);
                mPointerAnim.setInterpolator(new LinearInterpolator());
                mPointerAnim.setDuration(ANIM_DURATION);
                mPointerAnim.addListener(onAnimationEnd);
                mPointerAnim.addUpdateListener(this);
                mPointerAnim.start();
            }
        }
    }

    /**
     * 上一个动画结束：
     * 有下一个动画时，开始下一个动画
     * 没有下一个动画且mCount为0，说明动画全部完成，运行回归0的动画，并重置mCount=mTotalSize
     * 如果有设置完成监听，延迟ANIM_DURATION毫秒回调一次
     */
    private void onAnimEnd() {
        // The re-entrant call overwrites mLastSpeed with the dequeued value, so it is restored.
        // With queue [100, 300] and mLastSpeed 300, starting 100 would leave 100, and the restore
        // puts 300 back for a later -1.
        if (!mAnimPool.isEmpty()) {
            int lastSpeed = mLastSpeed;
            animSpeed(mAnimPool.getFirst());
            mLastSpeed = lastSpeed;
        } else {
            // Example with setTotalSize(2), then animSpeed(100) and animSpeed(200) at once. The
            // first starts (mCount 1) and the second queues, then starts (mCount 0). After it
            // ends, the queue is empty, so animSpeed(0) drops mCount to -1, it is reset to 2, and
            // the finish callback fires 250 ms later. When the return step ends, mCount is 2, so
            // nothing more happens.
            if (mCount==0){
                animSpeed(0);
                mCount = mTotalSize;
                if (mOnAnimFinishListener != null){
                    postDelayed(onAnimFinished,ANIM_DURATION);
                }
            }
        }
    }

    /**
     * 动画结束的最终速度
     */
    private int mAnimEndSpeed;

    /**
     * 默认为0
     */
    private int mCurrentSpeed;

    /**
     * 速度文字的偏移量缓存，用于对称位置复用
     */
    private Pair<Float, Float> mOffset0, mOffset2, mOffset3;

    /**
     * 轨道画笔宽度
     */
    private float mArcStrokeWidth;

    /**
     * 箭头动画
     */
    private ValueAnimator mPointerAnim;

    /**
     * 箭头动画每帧刷新执行的回调
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mCurrentSpeed = (int) animation.getAnimatedValue();
        invalidate();
    }

    /**
     * 计算得出，获得View的宽高：widthSize, heightSize
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int resultWidthSize, resultHeightSize;
        // Example: a wrap_content width offered up to 500 px with an exact height of 300 gives a
        // 300×300 square. Only when both sides are exact can the view be non-square.
        if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            resultWidthSize = resultHeightSize = heightSize;
        } else if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            resultWidthSize = resultHeightSize = widthSize;
        } else if (widthMode == MeasureSpec.EXACTLY) {
            resultWidthSize = widthSize;
            resultHeightSize = heightSize;
        } else {
            resultWidthSize = resultHeightSize = Math.min(widthSize, heightSize);
        }
        setMeasuredDimension(resultWidthSize, resultHeightSize);
    }

    /**
     * 先确定实际宽高 - 内边距，取较小的边作为弧形Rect的边长，
     * 再用轨道宽度向内收缩一次得到内部矩形，用于绘制内部渐变色。
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 实际宽高
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // 去除内边距宽、高
        int availableWidth = width - getPaddingStart() - getPaddingEnd();
        int availableHeight = height - getPaddingTop() - getPaddingBottom();

        // All geometry derives from the smaller padded side. A 260×260 view without padding gives
        // a 20 px track, an outer rect from 10 to 250 and an inner rect from 30 to 230.
        int minSide = Math.min(availableWidth, availableHeight);

        // 根据提供的尺寸定义速度表大小
        mArcStrokeWidth = minSide / 13f;
        // 定义长方形区域，四边各收缩半个轨道宽度，使描边完整显示
        float left = (width - minSide + mArcStrokeWidth) / 2f;
        float right = left + minSide - mArcStrokeWidth;
        float top = getPaddingTop() + (availableHeight - minSide + mArcStrokeWidth) / 2f;
        float bottom = top + minSide - mArcStrokeWidth;
        mArcRectF.set(left, top, right, bottom);

        left += mArcStrokeWidth;
        top += mArcStrokeWidth;
        right -= mArcStrokeWidth;
        bottom -= mArcStrokeWidth;
        // 定义内部长方形区域，以用于绘制内部渐变色
        mInnerArcRectF.set(left, top, right, bottom);
        // The label offsets depend on the radius, so the caches are rebuilt on the next draw.
        mOffset0 = null;
        mOffset2 = null;
        mOffset3 = null;
    }

    /**
     * 1.bg
     * 2.arc
     * 3.progress arc
     * 4.point
     * 5.speed num
     * 6.pointer
     * 7.current speed
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The steps share mPaint and depend on each other's settings. drawProgressArc reuses
        // drawArc's stroke style and width, drawSpeedNum uses the fill style from drawPoint, and
        // drawCurrentSpeed uses the one from drawPointer, so reordering changes the rendering.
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
        // 如果背景颜色是ColorDrawable，统一使用draw绘制背景
        Drawable bg = getBackground();
        if (bg instanceof ColorDrawable) {
            canvas.drawColor(((ColorDrawable) bg).getColor());
        }
    }

    // 从148度开始，扫过244度的弧
    private void drawArc(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mArcStrokeWidth);
        mPaint.setColor(mArcColor);
        // 外部圆弧
        canvas.drawArc(mArcRectF, 148, 244, false, mPaint);
    }

    private void drawProgressArc(Canvas canvas) {
        mPaint.setColor(mProgressArcColor);
        // Speed 200 gives 122°, ending exactly at the top, and 400 fills all 244°.
        float sweepAngle = mCurrentSpeed / 400f * 244f;
        // 按当前速度绘制进度圆弧
        canvas.drawArc(mArcRectF, 148, sweepAngle, false, mPaint);

        // 内部渐变色，画布旋转到起始角度，使渐变从0度开始
        canvas.save();
        // Rotating by the start angle lets the inner arc begin at 0°, where the SweepGradient
        // starts.
        canvas.rotate(148, mArcRectF.centerX(), mArcRectF.centerY());

        int[] SWEEP_GRADIENT = {Color.parseColor("#0078ECD5"), Color.parseColor("#6678ECD5")};
        // A stop of 0.67777777 of a full turn is 244°, so the gradient reaches its end color where
        // a full-scale arc ends.
        mPaint.setShader(new SweepGradient(mArcRectF.centerX(), mArcRectF.centerY(), SWEEP_GRADIENT,
                new float[]{0f, 0.67777777f}));
        // 内部圆弧
        canvas.drawArc(mInnerArcRectF, 0f, sweepAngle, false, mPaint);

        mPaint.setShader(null);
        canvas.restore();
    }

    private void drawPoint(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeWidth(0);
        mPaint.setColor(mPointColor);
        // 点的初始位置在弧形顶部中间，所以x就是中心，水平居中
        float pointCx = mArcRectF.centerX();
        // y坐标是mArcRectF.top + 轨道宽度/1.3
        float pointCy = mArcRectF.top + mArcStrokeWidth / 1.3f;
        // 设置点的半径大小
        float pointRadius = mArcStrokeWidth / 12f;
        // 依次旋转画布，旋转中心是中心点
        float px = mArcRectF.centerX();
        float py = mArcRectF.centerY();
        for (int i = 0; i < 9; i++) {
            canvas.save();
            // Dots sit every 30° from -120° to +120° around the top, with i = 4 upright.
            canvas.rotate(i * 30 - 120, px, py);
            canvas.drawCircle(pointCx, pointCy, pointRadius, mPaint);
            canvas.restore();
        }
    }

    private void drawSpeedNum(Canvas canvas) {
        mPaint.setTextSize(mArcStrokeWidth / 1.5f);
        mPaint.setColor(mSpeedNumColor);
        // 以顶部中间位置为基准，再按每个刻度的偏移量平移
        float centerX = mArcRectF.centerX();
        float centerY = mArcRectF.top + mArcStrokeWidth * 1.55f;
        // Labels lie on a circle of this radius. For a rect 240 tall with a 20 px track, the
        // radius is 120 − 31 = 89.
        float radius = mArcRectF.centerY() - centerY;
        // 文字垂直居中的基线偏移
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Subtracting the mean of the font's top and bottom centers the text vertically on the
        // point.
        float offsetY = (fontMetrics.top + fontMetrics.bottom) / 2f;
        for (int i = 0; i < 9; i++) {
            String speedNum = String.valueOf(i * 50);
            // Indices must be fetched in order within a pass, because cases 2, 5, 6 and 8 read
            // caches filled by cases 0, 2 and 3.
            Pair<Float, Float> leftTopOffset = getTranslateOffset(i, radius);
            canvas.drawText(speedNum, centerX - mPaint.measureText(speedNum) / 2 + leftTopOffset.first,
                    centerY - offsetY + leftTopOffset.second, mPaint);
        }
    }

    /**
     * Returns the shift from the top label to the label at angle θ from the top, which is (±r sin
     * θ, r(1 − cos θ)) with 30° per index. With r = 100, index 3 gives (−50, 13.4), index 1 gives
     * (−100, 100) and index 0 gives (−86.6, 150).
     */
    private Pair<Float, Float> getTranslateOffset(int index, final float radius) {
        switch (index) {
            case 0:
                if (mOffset0 == null) {
                    // 0的时候offsetX变化是半径一半的根号3
                    float offsetX = (float) (radius / 2 * Math.tan(Math.toRadians(60)));
                    float offsetY = radius * 2 - (float) (offsetX * Math.tan(Math.toRadians(30)));
                    mOffset0 = Pair.create(-offsetX, offsetY);
                }
                return mOffset0;

            case 1:
                return Pair.create(-radius, radius);

            case 2:
                if (mOffset2 == null) {
                    // x与0相同
                    float offsetX = -mOffset0.first;
                    float offsetY = (float) (offsetX * Math.tan(Math.toRadians(30)));
                    mOffset2 = Pair.create(-offsetX, offsetY);
                }
                return mOffset2;

            case 3:
                if (mOffset3 == null) {
                    // 3 x变化是半径与30度角的sin
                    float offsetX = (float) (radius * Math.sin(Math.toRadians(30)));
                    float offsetY = (float) (radius * (1 - Math.cos(Math.toRadians(30))));
                    mOffset3 = Pair.create(-offsetX, offsetY);
                }
                return mOffset3;

            case 4:
                return Pair.create(0f, 0f);

            case 5:
                // 与3对称，x与3相反，y与3相等
                return Pair.create(-mOffset3.first, mOffset3.second);

            case 6:
                // 与2对称，x与2相反，y与2相等
                return Pair.create(-mOffset2.first, mOffset2.second);

            case 7:
                // 与1对称，x与1相反，y与1相等
                return Pair.create(radius, radius);

            case 8:
                return Pair.create(-mOffset0.first, mOffset0.second);
        }

        return Pair.create(0f, 0f);
    }

    private void drawPointer(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        // 初始化路径片段
        float p1x = mArcRectF.centerX() + mArcStrokeWidth / 2f;
        float p1y = mArcRectF.centerY() + mArcStrokeWidth / 2f;
        float p2x = mArcRectF.centerX();
        float p2y = mArcRectF.centerY() - mArcStrokeWidth * 3.4f;
        float halfW = mArcStrokeWidth / 6f * 2;
        float arcLeft = p2x - halfW;
        float arcRight = p2x + halfW;
        float arcTop = p2y - halfW;
        float arcBottom = p2y + halfW;
        Path pointerPath = new Path();
        pointerPath.moveTo(p1x, mArcRectF.centerY());
        pointerPath.arcTo(mArcRectF.centerX() - mArcStrokeWidth / 2f, mArcRectF.centerY() - mArcStrokeWidth / 2f, p1x, p1y,
                0, 180, false);
        pointerPath.lineTo(arcLeft, p2y);
        pointerPath.arcTo(arcLeft, arcTop, arcRight, arcBottom, 180, 180, false);
        pointerPath.close();
        // 箭头路程颜色渐变
        int START_COLOR = Color.parseColor("#80FFFFFF");
        int END_COLOR = Color.parseColor("#78ECD5");
        LinearGradient gradient = new LinearGradient(p2x, p1y, p2x, arcTop, START_COLOR, END_COLOR, Shader.TileMode.CLAMP);
        // 箭头旋转角度，0~244度，根据百分比获取当前角度，-122度为起点
        float arc = mCurrentSpeed / 400f * 244f;
        mPaint.setShader(gradient);
        // 以中心点为旋转原点
        canvas.save();
        // Subtracting 122° maps speed 0 to the arc's start and 400 to its end, e.g. speed 100
        // gives 61 − 122 = −61°.
        canvas.rotate(arc + -122, mArcRectF.centerX(), mArcRectF.centerY());
        // 绘制路径
        canvas.drawPath(pointerPath, mPaint);
        canvas.restore();
        mPaint.setShader(null);
    }

    private void drawCurrentSpeed(Canvas canvas) {
        // 如果动画速度是0，且没有开始执行其他动画，说明只是一个初始显示
        if (mAnimEndSpeed == 0 && !isRunning) return;
        // 绘制当前的速度，x坐标每次都要根据绘制文字大小变化，而y坐标固定
        mPaint.setColor(mCurrentSpeedNumColor);
        mPaint.setTextSize(mArcStrokeWidth * 2.2f);
        // Shows the step's target rather than the animated value, so the number jumps ahead while
        // the pointer is still moving.
        String currentSpeedNum = String.valueOf(mAnimEndSpeed);
        // x坐标
        float numX = mArcRectF.centerX() - mPaint.measureText(currentSpeedNum) / 2f;
        // y坐标值，根据目前矩形底边去计算，始终在距离底边的1/3.5处
        Paint.FontMetrics numFontMetrics = mPaint.getFontMetrics();
        float numY = mArcRectF.bottom - mArcRectF.height() / 3.5f - (numFontMetrics.top + numFontMetrics.bottom) / 2f;
        // 绘制当前速度值
        canvas.drawText(currentSpeedNum, numX, numY, mPaint);
        // 绘制单位ms
        mPaint.setTextSize(mArcStrokeWidth * .9f);
        String unit = "ms";
        float unitX = mArcRectF.centerX() - mPaint.measureText(unit) / 2f;
        // 单位的y值
        Paint.FontMetrics unitFontMetrics = mPaint.getFontMetrics();
        float unitY = mArcRectF.bottom - mArcRectF.height() / 8f - (unitFontMetrics.top + unitFontMetrics.bottom) / 2f;
        // 绘制单位
        canvas.drawText(unit, unitX, unitY, mPaint);
    }

    /**
     * Thrown when an operation is performed on a View from a thread other than the UiThread.
     */
    public static final class CalledFromWrongThreadException extends AndroidRuntimeException {
        public CalledFromWrongThreadException(String msg) {
            super(msg);
        }
    }
}
