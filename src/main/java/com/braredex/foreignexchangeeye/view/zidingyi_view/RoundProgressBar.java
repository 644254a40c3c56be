/*
 * Draws a busy spinner: a light-grey full ring with a 100-degree blue arc on the same oval. The
 * arc's start angle moves forward on each frame. The animation drives itself from onDraw and stops
 * once the view is no longer shown; drawing again restarts it from the saved angle.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small round busy indicator (the circle page's pull-down header): an arc turning round a faint
 * ring while the view is shown.
 */
public class RoundProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float angle;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A stroke of 2 dp turned into pixels, e.g. 6 px at density 3.
        float stroke = 2 * context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#DDDDDD"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#1A6BF8"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting the oval by the stroke width
        // keeps the whole stroke inside the view's bounds.
        float inset = arcPaint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(oval, ringPaint);
        canvas.drawArc(oval, angle, 100, false, arcPaint);
        // Each shown frame moves the arc 6 degrees and asks for the next frame, giving one full
        // turn every 60 frames; the modulo keeps the angle within 0 to 354.
        if (isShown()) {
            angle = (angle + 6) % 360;
            postInvalidateOnAnimation();
        }
    }
}
