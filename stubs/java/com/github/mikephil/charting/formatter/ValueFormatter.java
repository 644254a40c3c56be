/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting 3.1.x API), which no registry serves.
 * Written from the calls in this tree; only the members they use.
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** Turns an axis value into its label. */
public abstract class ValueFormatter {
    private static final DecimalFormat DEFAULT = new DecimalFormat("0.##");

    public String getFormattedValue(float value) {
        return DEFAULT.format(value);
    }
}
