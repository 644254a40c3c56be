/*
 * Keeps one status field that the click handler and setCurrentStatus write and onDraw reads. The
 * track is filled with the on or off colour, and a white knob sits at the right end when the
 * switch is on and at the left end when it is off. The default size is 44x24dp unless the parent's
 * measure spec sets another.
 */
package com.vallatec.exposure.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A two-state switch (status 0 off, 1 on). A tap flips it and reports the new status to the
 * listener; setCurrentStatus only shows a status and reports nothing.
 */
public class SwitchButton extends View {

    public interface OnSwitchListener {
        void onSwitchChange(int status);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mStatus;
    private OnSwitchListener mListener;
    /**
     * Protected, so a subclass can change the track colours.
     */
    protected int mOnColor = Color.parseColor("#3e9ae8");
    protected int mOffColor = Color.parseColor("#dddddd");

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips 1 to 0 and anything else to 1, then redraws before the listener hears the
                // new value.
                mStatus = mStatus == 1 ? 0 : 1;
                invalidate();
                if (mListener != null) {
                    mListener.onSwitchChange(mStatus);
                }
            }
        });
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        mListener = listener;
    }

    public int getCurrentStatus() {
        return mStatus;
    }

    public void setCurrentStatus(int status) {
        // Any status other than 1 is stored as 0; for example, 2 shows as off.
        mStatus = status == 1 ? 1 : 0;
        invalidate();
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps an EXACTLY size and caps the default at an AT_MOST limit.
        setMeasuredDimension(resolveSize(dp(44), widthMeasureSpec), resolveSize(dp(24), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The drawing area is the view minus its padding, and nothing is drawn when the padding
        // leaves no room.
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mStatus == 1 ? mOnColor : mOffColor);
        mRect.set(left, top, left + w, top + h);
        // A corner radius of h/2 makes both ends of the track semicircles.
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        // The knob radius is 2dp less than half the height, which leaves a rim of track around it.
        // For example, h=72px at density 3 gives r=36-6=30.
        float r = h / 2 - dp(2);
        // Placing the centre h/2 from the chosen end sets the knob concentric with that end's
        // rounded cap.
        float cx = mStatus == 1 ? left + w - h / 2 : left + h / 2;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + h / 2, r, mPaint);
    }
}
