/*
 * An image view that clips its image to a rounded rectangle and can stroke a rounded border around
 * it. onSizeChanged stores the size, then computes the corner radii and both rectangles. onDraw
 * draws the image into an offscreen layer shrunk by the border width, masks it with a filled
 * rounded path using DST_IN, and then strokes the border if setBorder was called. Radii and
 * rectangles are computed only in onSizeChanged, so setter values take full effect only from the
 * next size change.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class MyImageView extends AppCompatImageView {

    private Path   path        = new Path();
    private Paint  paint       = new Paint();

    private int    width;
    private int    height;
    private int    borderWidth;
    private int    borderColor;
    private int    cornerRadius;
    private boolean isBorder;

    /**
     * Eight values, an x and a y radius for each of the four corners, in the form
     * Path.addRoundRect expects.
     */
    private float[] borderRadii = new float[8];
    private float[] srcRadii = new float[8];

    private RectF borderRectF = new RectF();
    private RectF srcRectF    = new RectF();

    /**
     * DST_IN keeps the already drawn image only where the mask path is painted, so pixels outside
     * the rounded rectangle become transparent.
     */
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    public MyImageView(Context context) {
        this(context, null);
    }

    public MyImageView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;

        calculateRadius();

        initBorderRectF();
        initSrcRectF();

    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The offscreen layer is needed so DST_IN combines with this image alone, not with
        // whatever was drawn under the view.
        canvas.saveLayer(srcRectF, null, Canvas.ALL_SAVE_FLAG);
        //按边框宽度缩小图片，给边框留出位置
        canvas.scale(
                (width - 2 * borderWidth) * 1f / width,
                (height - 2 * borderWidth) * 1f / height,
                width / 2f,
                height / 2f
        );

        // The scale above shrinks the drawing about the center. For example, width 100 and
        // borderWidth 5 give a factor of 0.9, which leaves a 5 px margin on each side for the
        // border.
        super.onDraw(canvas);

        // Both are reset before reuse because drawRectFBorder leaves the paint in stroke style
        // with the border color.
        paint.reset();
        path.reset();
        path.addRoundRect(srcRectF, srcRadii, Path.Direction.CCW);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);

        canvas.drawPath(path, paint);
        paint.setXfermode(null);
        // restore composites the masked layer back onto the view's canvas.
        canvas.restore();

        // The border is drawn after restore, outside the layer and at full scale, so it frames the
        // shrunk image.
        if (isBorder) {
            drawBorders(canvas);
        }
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * Sets isBorder, so even a borderWidth of 0 still draws, as a hairline stroke.
     */
    public void setBorder(int cornerRadius, int borderWidth, int borderColor) {
        this.isBorder = true;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.cornerRadius = cornerRadius;
    }

    /**
     * 绘制所有的边框
     *
     * @param canvas 画布
     */
    public void drawBorders(Canvas canvas) {
        drawRectFBorder(canvas, borderWidth, borderColor, borderRectF, borderRadii);
    }

    /**
     * 绘制RectF边框
     *
     * @param canvas      画布
     * @param borderWidth 边框大小
     * @param borderColor 边框颜色
     * @param rectF       绘制尺寸
     * @param radii       半径
     */
    private void drawRectFBorder(Canvas canvas, int borderWidth, int borderColor, RectF rectF, float[] radii) {
        initBorderPaint(borderWidth, borderColor);
        // initBorderPaint has just reset the path, so it holds only the border outline.
        path.addRoundRect(rectF, radii, Path.Direction.CCW);
        canvas.drawPath(path, paint);
    }

    private void initBorderPaint(int borderWidth, int borderColor) {
        path.reset();
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 图片圆角边框半径
     */
    private void calculateRadius() {
        // Border corners use cornerRadius, while the image corners are smaller by half the border
        // width: radius 10 with width 4 gives 8.
        for (int i = 0; i < borderRadii.length; i++) {
            borderRadii[i] = cornerRadius;
            srcRadii[i] = cornerRadius - borderWidth / 2f;
        }
    }

    /**
     * @Title: initBorderRectF
     * @Description: 获得矩形尺寸
     * @return void
     */
    private void initBorderRectF() {
        // Inset by half the border width because a stroke is centered on its path. Width 4 on a
        // 100×100 view gives 2 to 98, which keeps the whole stroke inside the view.
        borderRectF.set(borderWidth / 2f, borderWidth / 2f, width - borderWidth / 2f, height - borderWidth / 2f);
    }
    /**
     * @Title: initSrcRectF
     * @Description: 获得矩形尺寸。
     * @return void
     */
    private void initSrcRectF() {
        // Covers the whole view. It serves both as the layer bounds and, under the scale, as the
        // mask outline.
        srcRectF.set(0, 0, width, height);
    }

}
