/*
 * Image view that clips its drawn image to a circle or a rounded rectangle, and can stroke a
 * border on top. Each setter stores its value and invalidates. onDraw builds the clip outline,
 * draws the image inside it, restores the canvas, and only then draws the border, so the border is
 * never clipped. Shape 0 skips clipping and draws the image as the base class does.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 头像控件：按形状（0 默认矩形，1 圆形，2 圆角矩形）裁剪图片，并可画一圈边框。
 */
public class EaseImageView extends AppCompatImageView {

    public static final int SHAPE_RECTANGLE = 0;
    public static final int SHAPE_CIRCLE = 1;
    public static final int SHAPE_ROUND_RECTANGLE = 2;

    private int shapeType = SHAPE_RECTANGLE;
    /**
     * Corner radius in pixels, used for both x and y; it applies to the rounded-rectangle shape
     * only.
     */
    private int radius;
    /**
     * Border width in pixels; 0 or less draws no border.
     */
    private int borderWidth;
    private int borderColor;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EaseImageView(Context context) {
        this(context, null);
    }

    public EaseImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke style makes the border an outline instead of a filled shape.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Rectangle shape, or a view not yet laid out, needs no clip: the image is drawn normally.
        if (shapeType == SHAPE_RECTANGLE || w == 0 || h == 0) {
            super.onDraw(canvas);
            drawBorder(canvas, w, h);
            return;
        }
        outline(w, h);
        // The save and restore pair keeps the clip to the image alone, so the border drawn
        // afterwards is not cut off.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        drawBorder(canvas, w, h);
    }

    private void outline(int w, int h) {
        clipPath.reset();
        if (shapeType == SHAPE_CIRCLE) {
            // The circle uses the shorter side: a 100x60 view clips to centre (50,30) with radius
            // 30.
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            rect.set(0, 0, w, h);
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
    }

    private void drawBorder(Canvas canvas, int w, int h) {
        if (borderWidth <= 0 || w == 0 || h == 0) {
            return;
        }
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        // A stroke is centred on its path, so the outline is moved in by half the width to keep it
        // inside the view. Width 4 on a 100x100 circle gives radius 48, with the outer edge at 50.
        float half = borderWidth / 2f;
        if (shapeType == SHAPE_CIRCLE) {
            canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f - half, borderPaint);
        } else {
            rect.set(half, half, w - half, h - half);
            // Only the rounded-rectangle shape gets rounded border corners; the rectangle shape
            // gets square ones.
            float r = shapeType == SHAPE_ROUND_RECTANGLE ? radius : 0;
            canvas.drawRoundRect(rect, r, r, borderPaint);
        }
    }
}
