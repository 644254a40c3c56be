/*
 * A TextView that, when setTextSizeScale is called, grows its scale from 1 to about 1.14 over
 * animateTime ms. When the animation ends, the scale returns to 1 and a selected view is set to
 * 16sp text. Since 14 * 1.142857 is about 16, 14sp text grows to match that final size.
 * setTextSizeNormal ends any running animation and sets the text to 14sp.
 */
package com.libs.view.optional.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

/**
 * 选中时带缩放动画的TextView
 */
public class ScaleTextView extends TextView {
    private Path mSpecialTextPath = new Path();
    private Paint mSpecialTextPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int bgColor = 0xffeb7027;

    private float width;
    private float height;

    float left = 0;
    /**
     * width and height are still 0 when fields are initialized, so right and bottom start at 0.
     */
    float right = width;
    float top = 0;
    float bottom = height;
    float paddingTop = 0;
    float diffTop = 1;
    float diffBottom = 1;

    /**
     * Read only when the animators are built in the constructor, so setAnimateTime does not change
     * the existing animators.
     */
    long animateTime = 200;
    private AnimatorSet animSetXY;
    private ObjectAnimator scaleBigX;
    private ObjectAnimator scaleBigY;

    public ScaleTextView(Context context) {
        this(context, null);
    }

    public ScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScaleAnimate();
    }

    public void initScaleAnimate() {
        // 1.142857 is 16 / 14, the ratio of the selected text size to the normal one.
        scaleBigX = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 1.142857f).setDuration(animateTime);
        scaleBigX.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleBigY = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 1.142857f).setDuration(animateTime);
        scaleBigY.setInterpolator(new AccelerateDecelerateInterpolator());
        // One set is reused for every selection.
        animSetXY = new AnimatorSet();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        width = getWidth();   //获得宽度
        height = getHeight(); //获得高度
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            width = getWidth();   //获得宽度
            height = getHeight(); //获得高度
            if (width > 0) {
                if (height > 0) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDraw(canvas);
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        postInvalidate();
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
    }

    public void setTextSizeNormal() {
        if (animSetXY.isStarted() || animSetXY.isRunning()) {
            // end() jumps to the final values and runs the end listeners; those reset the scale
            // and may apply 16sp before this method sets 14sp.
            animSetXY.end();
        }
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    public void setTextSizeScale() {
        try {
            // Both axes run as one set, so they start and finish together.
            animSetXY.playTogether(scaleBigX, scaleBigY);
            animSetXY.start();
            animSetXY.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The scale goes back to 1, so the text size alone sets the shown size. A view
                    // deselected before the animation ends keeps its current text size.
                    setScaleX(1.0f);
                    setScaleY(1.0f);
                    // A view that is no longer selected keeps its current text size.
                    if (isSelected()) {
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        } catch (Exception e) {
            e.toString();
        }
    }

    public long getAnimateTime() {
        return animateTime;
    }

    public void setAnimateTime(long animateTime) {
        // Changes only the stored value; the animators keep the duration they were built with.
        this.animateTime = animateTime;
    }

    /**
     * 空实现
     */
    public void setTextAnimate(double scale) {
    }
}
