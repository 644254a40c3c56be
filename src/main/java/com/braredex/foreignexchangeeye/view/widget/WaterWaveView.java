package com.braredex.foreignexchangeeye.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two waves of water that roll across the bottom of the broker header while it is shown:
 * {@link #startWaveMove()} sets them going, {@link #stopWaveMove()} stops them.
 */
public class WaterWaveView extends View {

    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float phase;
    private boolean moving;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!moving) {
                return;
            }
            phase += 0.08f;
            invalidate();
            // the next step one frame (16 ms) later on the clock, not on the display's vsync: a looper
            // that runs what is due (as under test) then stops instead of chasing frames forever
            postDelayed(this, 16);
        }
    };

    public WaterWaveView(Context context) {
        this(context, null);
    }

    public WaterWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frontPaint.setStyle(Paint.Style.FILL);
        backPaint.setStyle(Paint.Style.FILL);
        setWaveColor(Color.parseColor("#348bad"));
    }

    /** Colour of the front wave; the back wave is the same colour, lighter. */
    public void setWaveColor(int color) {
        frontPaint.setColor(color);
        backPaint.setColor(Color.argb(Color.alpha(color) / 2, Color.red(color), Color.green(color), Color.blue(color)));
        invalidate();
    }

    public void startWaveMove() {
        if (!moving) {
            moving = true;
            postOnAnimation(step);
        }
    }

    public void stopWaveMove() {
        moving = false;
        removeCallbacks(step);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWave(canvas, backPaint, phase + (float) Math.PI / 2, 0.55f);
        drawWave(canvas, frontPaint, phase, 0.65f);
    }

    private void drawWave(Canvas canvas, Paint paint, float offset, float level) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float amplitude = height * 0.12f;
        float base = height * level;
        path.reset();
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            double angle = 2 * Math.PI * x / width + offset;
            path.lineTo(x, (float) (base + amplitude * Math.sin(angle)));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopWaveMove();
        super.onDetachedFromWindow();
    }
}
