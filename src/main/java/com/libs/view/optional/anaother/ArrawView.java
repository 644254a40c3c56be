package com.libs.view.optional.anaother;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.libs.view.optional.util.Dip;

/**
 * A small arrow drawn in the view's bounds: an open chevron (ARRAW_DOWN) or a filled triangle
 * (the _SOLID types) pointing down, up, left or right.
 */
public class ArrawView extends View {

    public enum ArrawType {
        ARRAW_DOWN,
        ARRAW_DOWN_SOLID,
        ARRAW_UP_SOLID,
        ARRAW_LEFT_SOLID,
        ARRAW_RIGHT_SOLID
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private ArrawType mType = ArrawType.ARRAW_DOWN;
    private int mColor = 0xFF444444;

    public ArrawView(Context context) {
        super(context);
    }

    public ArrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setType(ArrawType type) {
        mType = type;
        invalidate();
    }

    public void setColor(int color) {
        mColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float l = getPaddingLeft();
        float t = getPaddingTop();
        float r = getWidth() - getPaddingRight();
        float b = getHeight() - getPaddingBottom();
        if (r <= l || b <= t) {
            return;
        }
        float cx = (l + r) / 2;
        float cy = (t + b) / 2;
        mPath.reset();
        mPaint.setColor(mColor);
        switch (mType) {
            case ARRAW_DOWN:
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(Dip.dip1);
                mPath.moveTo(l, cy - (r - l) / 4);
                mPath.lineTo(cx, cy + (r - l) / 4);
                mPath.lineTo(r, cy - (r - l) / 4);
                break;
            case ARRAW_DOWN_SOLID:
                mPaint.setStyle(Paint.Style.FILL);
                mPath.moveTo(l, t);
                mPath.lineTo(r, t);
                mPath.lineTo(cx, b);
                mPath.close();
                break;
            case ARRAW_UP_SOLID:
                mPaint.setStyle(Paint.Style.FILL);
                mPath.moveTo(l, b);
                mPath.lineTo(r, b);
                mPath.lineTo(cx, t);
                mPath.close();
                break;
            case ARRAW_LEFT_SOLID:
                mPaint.setStyle(Paint.Style.FILL);
                mPath.moveTo(r, t);
                mPath.lineTo(r, b);
                mPath.lineTo(l, cy);
                mPath.close();
                break;
            case ARRAW_RIGHT_SOLID:
                mPaint.setStyle(Paint.Style.FILL);
                mPath.moveTo(l, t);
                mPath.lineTo(l, b);
                mPath.lineTo(r, cy);
                mPath.close();
                break;
        }
        canvas.drawPath(mPath, mPaint);
    }
}
