/*
 * Clips its drawing to a rounded rectangle and then lets ImageView draw inside it. One uniform
 * radius, round, takes precedence when it is positive and smaller than both sides; otherwise the
 * four per-corner radii are used if any one of them qualifies. myPadding moves the left and right
 * edges inward. Below API 18 the view draws in software, because clipPath there needs a software
 * layer.
 */
package com.libs.view.optional.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 自定义可以设置圆角大小的ImageView
 */
public class RoundImageView extends ImageView {


    Path path = new Path();

    private float round = 0;//各个圆角值大小
    private float topLeftRound = 0;
    private float topRightRound = 0;
    private float bottomLeftRound = 0;
    private float bottomRightRound = 0;

    private float myPadding = 0;//点边距

    private float width;
    private float height;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {   //API 18以下使用软件绘制
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        width = getWidth();   //获得宽度
        height = getHeight(); //获得高度
    }

    @Override
    protected void onDraw(Canvas canvas) {

        width = getWidth();   //获得宽度
        height = getHeight(); //获得高度
        // Example: on a 200x100 view, round 20 clips with the uniform radius, while round 120
        // falls through to the per-corner check.
        if (width > round && height > round && round>0) {
            path.reset();

            // myPadding shifts only the left and right edges; the top and bottom stay at 0 and
            // height.
            path.moveTo(round+myPadding, 0);
            path.lineTo(width - round-myPadding, 0);
            // A quadratic curve with its control point at the corner rounds that corner with a
            // span of round on each side.
            path.quadTo(width - myPadding, 0, width-myPadding, round);//第一个控制点，第二个终点
            path.lineTo(width - myPadding, height - round);
            path.quadTo(width -myPadding, height, width - round-myPadding, height);
            path.lineTo(round+myPadding, height);
            path.quadTo(0+myPadding, height, 0+myPadding, height - round);
            path.lineTo(0+myPadding, round);
            path.quadTo(0+myPadding, 0, round+myPadding, 0);
            canvas.clipPath(path);
        } else if(width > topLeftRound && height > topLeftRound && topLeftRound>0||
                width > topRightRound && height > topRightRound && topRightRound>0||
                width > bottomLeftRound && height > bottomLeftRound && bottomLeftRound>0||
                width > bottomRightRound && height > bottomRightRound && bottomRightRound>0){
            // Taken when at least one corner qualifies; the others use their own values, and a
            // zero gives a square corner.
            path.reset();

            path.moveTo(topLeftRound+myPadding, 0);
            path.lineTo(width - topRightRound-myPadding, 0);
            path.quadTo(width - myPadding, 0, width-myPadding, topRightRound);//第一个控制点，第二个终点
            path.lineTo(width - myPadding, height - bottomRightRound);
            path.quadTo(width -myPadding, height, width - bottomRightRound-myPadding, height);
            path.lineTo(bottomLeftRound+myPadding, height);
            path.quadTo(0+myPadding, height, 0+myPadding, height - bottomLeftRound);
            path.lineTo(0+myPadding, topLeftRound);
            path.quadTo(0+myPadding, 0, topLeftRound+myPadding, 0);
            canvas.clipPath(path);
        } else{
            // No radius applies, so the image draws unclipped.
            super.onDraw(canvas);
            return;
        }

        super.onDraw(canvas);
    }

    public float getRound() {
        return round;
    }

    /**
     * Unlike the corner setters, this does not invalidate, so the change shows on the next redraw.
     */
    public void setRound(float round) {
        this.round = round;
    }

    public float getMyPadding() {
        return myPadding;
    }

    /**
     * Also takes effect only on the next redraw.
     */
    public void setMyPadding(float myPadding) {
        this.myPadding = myPadding;
    }

    public float getTopLeftRound() {
        return topLeftRound;
    }

    /**
     * Each corner setter invalidates, so the new clip is drawn right away.
     */
    public void setTopLeftRound(float topLeftRound) {
        this.topLeftRound = topLeftRound;
        invalidate();
    }

    public float getTopRightRound() {
        return topRightRound;
    }

    public void setTopRightRound(float topRightRound) {
        this.topRightRound = topRightRound;
        invalidate();
    }

    public float getBottomLeftRound() {
        return bottomLeftRound;
    }

    public void setBottomLeftRound(float bottomLeftRound) {
        this.bottomLeftRound = bottomLeftRound;
        invalidate();
    }

    public float getBottomRightRound() {
        return bottomRightRound;
    }

    public void setBottomRightRound(float bottomRightRound) {
        this.bottomRightRound = bottomRightRound;
        invalidate();
    }
}
