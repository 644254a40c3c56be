/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting 3.1.x API), which no registry serves.
 * Written from the calls in this tree; only the members they use.
 */
package com.github.mikephil.charting.components;

/** The legend: one colour mark and label per data set, drawn below the chart when enabled. */
public class Legend extends ComponentBase {
}
