/*
 * Converts common dp lengths into whole pixels once, when the class loads, using the system
 * display density. Each constant rounds dp times density to the nearest pixel and is never below
 * one.
 */
package com.libs.view.optional.util;

import android.content.res.Resources;

/**
 * Common lengths in pixels for the display density (dipN = N dp, dip05 = 0.5 dp).
 * Read from the system resources so they are ready before any Context exists.
 */
public class Dip {
    /**
     * This must stay above the constants: static fields initialise in source order, so placed
     * after them it would still be 0 while px runs.
     */
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    public static final int dip05 = px(0.5f);
    public static final int dip1 = px(1);
    public static final int dip2 = px(2);
    public static final int dip3 = px(3);
    public static final int dip4 = px(4);
    public static final int dip5 = px(5);
    public static final int dip6 = px(6);
    public static final int dip7 = px(7);
    public static final int dip8 = px(8);
    public static final int dip9 = px(9);
    public static final int dip10 = px(10);
    public static final int dip11 = px(11);
    public static final int dip12 = px(12);
    public static final int dip13 = px(13);
    public static final int dip14 = px(14);
    public static final int dip15 = px(15);
    public static final int dip16 = px(16);
    public static final int dip20 = px(20);
    public static final int dip25 = px(25);
    public static final int dip28 = px(28);
    public static final int dip30 = px(30);
    public static final int dip35 = px(35);
    public static final int dip67 = px(67);

    /**
     * Adding 0.5 before the cast rounds to nearest: at density 1.5, 0.5 dp gives 0.75 + 0.5 =
     * 1.25, cast to 1; at density 0.75 it gives 0.875, cast to 0, and Math.max lifts it to 1.
     */
    private static int px(float dp) {
        return Math.max(1, (int) (dp * DENSITY + 0.5f));
    }
}
