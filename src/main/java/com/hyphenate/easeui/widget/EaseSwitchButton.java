/*
 * Draws an on/off switch as a pill-shaped track with a white knob: blue with the knob at the right
 * when open, grey with the knob at the left when closed. It handles no touches itself; openSwitch
 * and closeSwitch set the state and repaint, and isSwitchOpen reads it.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 设置页的开关：只显示开/关状态，切换由所在行的点击事件调用 openSwitch / closeSwitch 完成。
 */
public class EaseSwitchButton extends View {

    private static final int COLOR_ON = 0xFF15A9FE;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    /**
     * Starts closed.
     */
    private boolean open;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public EaseSwitchButton(Context context) {
        this(context, null);
    }

    public EaseSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void openSwitch() {
        open = true;
        invalidate();
    }

    public void closeSwitch() {
        open = false;
        invalidate();
    }

    public boolean isSwitchOpen() {
        return open;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Asks for 48x28dp by default, and resolveSize lets an exact or at-most size from the
        // parent take precedence.
        setMeasuredDimension(resolveSize((int) (48 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height is used as the corner radius, so both ends of the track are semicircles.
        float r = h / 2f;
        track.set(0, 0, w, h);
        paint.setColor(open ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob is inset by 10% of the height: at h = 28px, r is 14 and the knob radius is
        // 11.2.
        float inset = h * 0.1f;
        // The knob's centre sits r in from whichever end it rests on.
        float cx = open ? w - r : r;
        canvas.drawCircle(cx, r, r - inset, paint);
    }
}
