/*
 * Paints a filled rounded rectangle in textColor behind the button's normal content, replacing its
 * background. textColor starts as the theme color attribute, and applyTheme changes it later,
 * repainting through postInvalidate so it can be called from any thread.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.braredex.foreignexchangeeye.R;

public class ThemeColroButton extends AppCompatButton {

    private float radius, strokeWidth;
    private Paint mPaint;
    private int themeColor, textColor;
    private RectF mRectF;

    public ThemeColroButton(Context context) {
        this(context, null);
    }

    public ThemeColroButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeColroButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedArray t = null;
        try {
            t = context.obtainStyledAttributes(attrs, R.styleable.ThemeColroButton, defStyleAttr, 0);

            if (t != null) {
                // The defaults 5 and 1 are raw pixels.
                themeColor = t.getColor(R.styleable.ThemeColroButton_theme_colro_button_a0_theme_color, Color.parseColor("#6EB4DE"));//默认天蓝色
                strokeWidth = t.getDimension(R.styleable.ThemeColroButton_theme_colro_button_a2_stroke_width, 1);
                radius = t.getDimension(R.styleable.ThemeColroButton_theme_colro_button_a1_radius, 5);//默认5
            }

        } finally {
            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            if (t != null) t.recycle();
        }
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(strokeWidth);
        mRectF = new RectF();

        //设置初始文字颜色
        textColor = themeColor;

    }




    public void applyTheme(int textColor) {
        this.textColor = textColor;
        postInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Clearing the background on each draw leaves only the rounded rectangle behind the text.
        setBackground(null);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(textColor);
        // Insets by half the stroke width on each side, e.g. width 1 gives edges at 0.5 and width
        // − 0.5.
        mRectF.left = strokeWidth * 0.5f;
        mRectF.top = strokeWidth * 0.5f;
        mRectF.right = getMeasuredWidth() - mRectF.left;
        mRectF.bottom = getMeasuredHeight() - mRectF.top;
        canvas.drawRoundRect(mRectF, radius, radius, mPaint);
        // Called last so the text draws over the fill.
        super.onDraw(canvas);

    }
}
