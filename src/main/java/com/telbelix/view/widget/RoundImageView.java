/*
 * Clips an ImageView's drawing to a rounded outline built from one shared radius, four per-corner
 * extras and a horizontal inset. Each setter stores its value and calls invalidate, so onDraw
 * rebuilds the outline on the next frame from the current size. The clip is set before
 * super.onDraw, so everything the ImageView draws is cut to the path.
 */
package com.telbelix.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    /**
     * Shared radius that is added to each corner's own value. All radii and the inset are canvas
     * pixels.
     */
    private float round = 0;//圆角
    private float topLeftRound = 0;//左上角
    private float topRightRound = 0;//右上角
    private float bottomLeftRound = 0;//左下角
    private float bottomRightRound = 0;//右下角
    private float width, height;
    /**
     * Inset applied only to the left and right edges of the outline. The top and bottom stay at 0
     * and height.
     */
    private float myPadding = 0;//内间距


    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Below API 18, clipPath is not supported on hardware-accelerated canvases, so the view
        // falls back to a software layer there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        width = getWidth();
        height = getHeight();
        // Clipping happens only when at least one radius is positive and smaller than both sides.
        // With every value at 0, the image draws unclipped.
        if ((width > round && height > round && round > 0)
                || (width > topLeftRound && height > topLeftRound && topLeftRound > 0)
                || (width > topRightRound && height > topRightRound && topRightRound > 0)
                || (width > bottomLeftRound && height > bottomLeftRound && bottomLeftRound > 0)
                || (width > bottomRightRound && height > bottomRightRound && bottomRightRound > 0)) {
            Path path = new Path();
            // The path runs clockwise from the top edge, and each corner is a quadratic curve
            // whose control point is the corner itself. Example: with round 10, the others 0 and
            // width 100, the path starts at (10,0), runs to (90,0), then curves through (100,0) to
            // (100,10).
            path.moveTo(round + myPadding + topRightRound, 0);
            path.lineTo(width - round - myPadding - topRightRound, 0);
            path.quadTo(width - myPadding, 0, width - myPadding, round + topRightRound);
            path.lineTo(width - myPadding, height - round - bottomRightRound);
            path.quadTo(width - myPadding, height, width - round - myPadding - bottomRightRound, height);
            path.lineTo(round + myPadding + bottomLeftRound, height);
            path.quadTo(0 + myPadding, height, myPadding, height - round - bottomLeftRound);
            path.lineTo(0 + myPadding, round + topLeftRound);
            path.quadTo(0 + myPadding, 0, round + myPadding + topLeftRound, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    public float getRound() {
        return round;
    }

    public void setRound(float round) {
        this.round = round;
        invalidate();
    }

    public float getMyPadding() {
        return myPadding;
    }

    public void setMyPadding(float myPadding) {
        this.myPadding = myPadding;
        invalidate();
    }

    public float getTopLeftRound() {
        return topLeftRound;
    }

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
