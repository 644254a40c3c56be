/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting 3.1.x API), which no registry serves.
 * Written from the calls in this tree; only the members they use.
 */
package com.github.mikephil.charting.components;

/** The chart's description text; the callers only switch it off, and no text is set, so none is drawn. */
public class Description extends ComponentBase {
}
