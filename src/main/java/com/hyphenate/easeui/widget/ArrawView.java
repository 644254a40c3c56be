/*
 * Draws a small triangle that fills the view's bounds, pointing up or down and either filled or
 * outlined, in a color that can be set. setColor and setType store the new value and invalidate,
 * so onDraw repaints with it; the defaults are up, solid and black.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 弹出菜单的小三角：向上或向下，实心或空心，颜色可设。
 */
public class ArrawView extends View {

    public enum ArrawType {
        ARRAW_UP_SOLID, ARRAW_DOWN_SOLID, ARRAW_UP_HOLLOW, ARRAW_DOWN_HOLLOW
    }

    private ArrawType type = ArrawType.ARRAW_UP_SOLID;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ArrawView(Context context) {
        this(context, null);
    }

    public ArrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF000000);
        // Stroke width is one dp in pixels, and it only shows for the hollow styles.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setType(ArrawType type) {
        this.type = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Splits the four enum values into two flags; for example, ARRAW_DOWN_HOLLOW gives up =
        // false and solid = false.
        boolean up = type == ArrawType.ARRAW_UP_SOLID || type == ArrawType.ARRAW_UP_HOLLOW;
        boolean solid = type == ArrawType.ARRAW_UP_SOLID || type == ArrawType.ARRAW_DOWN_SOLID;
        // The path object is reused on every draw, so it is cleared first.
        path.reset();
        if (up) {
            // For an up triangle the apex is at top centre and the base is the bottom edge. On a
            // 40x20 view the points are (0,20), (20,0) and (40,20).
            path.moveTo(0, h);
            path.lineTo(w / 2f, 0);
            path.lineTo(w, h);
        } else {
            path.moveTo(0, 0);
            path.lineTo(w / 2f, h);
            path.lineTo(w, 0);
        }
        // Only solid shapes are closed. A hollow shape keeps the path open, so only the two
        // sloping sides are stroked, with no line along the base.
        if (solid) {
            path.close();
        }
        paint.setStyle(solid ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }
}
