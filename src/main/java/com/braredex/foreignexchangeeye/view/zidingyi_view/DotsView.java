/*
 * Draws seven dots evenly spaced on a circle round the view's centre, in four colours that repeat;
 * it keeps no state, so its look changes only with the view's size, scale and alpha.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring of coloured dots round the follow (like) icon. The follow animation
 * (BasicUtils.start) shows it, scales it out and fades it, so the dots seem to burst away.
 */
public class DotsView extends View {

    private static final int DOTS_COUNT = 7;
    private static final int[] COLORS = {
            Color.parseColor("#FFC107"), Color.parseColor("#FF9800"),
            Color.parseColor("#FF5722"), Color.parseColor("#F44336")};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotsView(Context context) {
        super(context);
    }

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Sizes follow the smaller half-side: a 120 by 120 view gives maxRadius 60, dots 48 from
        // the centre and a dot radius of 5.
        float maxRadius = Math.min(centerX, centerY);
        float distance = maxRadius * 0.8f;
        float dotRadius = maxRadius / 12f;
        for (int i = 0; i < DOTS_COUNT; i++) {
            // Steps of 2π/7 start at the right and, with y growing downward, go clockwise; i % 4
            // gives the seven dots the colours 0, 1, 2, 3, 0, 1, 2.
            double angle = i * 2 * Math.PI / DOTS_COUNT;
            int color = COLORS[i % COLORS.length];
            paint.setColor(color);
            canvas.drawCircle(centerX + (float) (distance * Math.cos(angle)),
                    centerY + (float) (distance * Math.sin(angle)), dotRadius, paint);
        }
    }
}
