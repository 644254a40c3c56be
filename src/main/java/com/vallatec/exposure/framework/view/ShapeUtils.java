package com.vallatec.exposure.framework.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Rounded rectangle backgrounds: filled with the colour, or a frame of that colour.
 */
public class ShapeUtils {

    /**
     * @param radii  eight corner radii in pixels (x and y per corner, clockwise from top left)
     * @param color  fill or frame colour
     * @param fill   true fills the shape, false draws only its frame
     * @param stroke frame width in pixels
     */
    public static GradientDrawable getRoundBt(float[] radii, int color, boolean fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(radii);
        apply(drawable, color, fill, stroke);
        return drawable;
    }

    /**
     * The same with one radius, in pixels, for all corners.
     */
    public static GradientDrawable getRoundRectDrawable(int radius, int color, boolean fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        apply(drawable, color, fill, stroke);
        return drawable;
    }

    private static void apply(GradientDrawable drawable, int color, boolean fill, int stroke) {
        if (fill) {
            drawable.setColor(color);
        } else {
            drawable.setColor(Color.TRANSPARENT);
        }
        drawable.setStroke(stroke, color);
    }
}
