/*
 * Draws an image view whose bitmap gets rounded corners on one chosen side. onDraw passes the
 * drawable's bitmap to fillet with TOP and a 5 dp radius, then stretches the result over the whole
 * view. fillet paints an opaque mask shape chosen by the side constant, then draws the source with
 * SRC_IN so pixels outside the mask become transparent. Each clip helper builds its mask from a
 * plain rectangle plus a rounded rectangle twice the radius deep, so only the two corners on that
 * side come out curved.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 可以理解为1/4个圆
 */
public class SemicircleImageView extends AppCompatImageView {
    /**
     * These are plain ids compared with ==; fillet treats any value other than TOP, LEFT, RIGHT or
     * BOTTOM, including ALL, as round-all-corners.
     */
    public static final int TOP = 547120;
    public static final int RIGHT = 747120;
    public static final int LEFT = 647120;
    public static final int BOTTOM = 847120;
    public static final int ALL = 347120;

    public SemicircleImageView(Context context) {
        this(context, null);
    }

    public SemicircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SemicircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private Paint paint = new Paint();

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = this.getDrawable();
        if (drawable != null) {
            // The drawable must be a BitmapDrawable, or the cast throws. A new rounded bitmap is
            // built on every draw and stretched from its own size to the view's size, so the
            // drawable's aspect ratio is not kept.
            Bitmap imageViewBitmap = fillet(TOP, ((BitmapDrawable) drawable).getBitmap(), dp2px(5));
            Rect src = new Rect(0, 0, imageViewBitmap.getWidth(), imageViewBitmap.getHeight());
            Rect dst = new Rect(0, 0, this.getWidth(), this.getHeight());
            paint.reset();
            canvas.drawBitmap(imageViewBitmap, src, dst, paint);
        } else {
            super.onDraw(canvas);
        }

    }

    /**
     * This converts dp to pixels with the display density and truncates: at density 2.75, 5 dp is
     * 13.75, which becomes 13 px.
     */
    private int dp2px(int dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics()));
    }

    /**
     * Any exception, for example from a null or zero-sized source, returns the source unchanged.
     * The ARGB_8888 canvas starts fully transparent, which lets the corners outside the mask stay
     * clear.
     */
    public static Bitmap fillet(int where, Bitmap source, int point) {
        try {
            int width = source.getWidth();
            int height = source.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawARGB(0, 0, 0, 0);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.BLACK);
            if (TOP == where) {
                clipTop(canvas, paint, point, width, height);
            } else if (LEFT == where) {
                clipLeft(canvas, paint, point, width, height);
            } else if (RIGHT == where) {
                clipRight(canvas, paint, point, width, height);
            } else if (BOTTOM == where) {
                clipBottom(canvas, paint, point, width, height);
            } else {
                clipAll(canvas, paint, point, width, height);
            }

            // With SRC_IN the source is kept only where the black mask already has alpha, so the
            // mask's shape crops the image.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            Rect rect1 = new Rect(0, 0, width, height);
            canvas.drawBitmap(source, rect1, rect1, paint);
            return bitmap;
        } catch (Exception e) {
            return source;
        }

    }

    private static void clipLeft(Canvas canvas, Paint paint, int offset, int width, int height) {
        Rect block = new Rect(offset, 0, width, height);
        canvas.drawRect(block, paint);
        RectF rect2 = new RectF(0, 0, offset * 2, height);
        canvas.drawRoundRect(rect2, offset, offset, paint);
    }

    private static void clipRight(Canvas canvas, Paint paint, int offset, int width, int height) {
        Rect block = new Rect(0, 0, width - offset, height);
        canvas.drawRect(block, paint);
        RectF rect2 = new RectF(width - offset * 2, 0, width, height);
        canvas.drawRoundRect(rect2, offset, offset, paint);
    }

    /**
     * Example with width 100, height 80 and offset 10: the block fills y 10 to 80, and the rounded
     * rectangle fills y 0 to 20 with radius 10. Its lower curves fall inside the block, so only
     * the top two corners are round.
     */
    private static void clipTop(Canvas canvas, Paint paint, int offset, int width, int height) {
        Rect block = new Rect(0, offset, width, height);
        canvas.drawRect(block, paint);
        RectF rect2 = new RectF(0, 0, width, offset * 2);
        canvas.drawRoundRect(rect2, offset, offset, paint);
    }

    private static void clipBottom(Canvas canvas, Paint paint, int offset, int width, int height) {
        Rect block = new Rect(0, 0, width, height - offset);
        canvas.drawRect(block, paint);
        RectF rectF = new RectF(0, height - offset * 2, width, height);
        canvas.drawRoundRect(rectF, offset, offset, paint);
    }

    private static void clipAll(Canvas canvas, Paint paint, int offset, int width, int height) {
        RectF rectF = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rectF, offset, offset, paint);
    }
}
