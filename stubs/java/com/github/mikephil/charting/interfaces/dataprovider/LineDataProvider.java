/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting 3.1.x API), which no registry serves.
 * Written from the calls in this tree; only the members they use.
 */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.MPPointF;

/** What a line renderer needs from its chart: the data, the value axis and the value-to-pixel mapping. */
public interface LineDataProvider {
    LineData getLineData();

    YAxis getAxisLeft();

    MPPointF getPixelForValues(float x, float y);
}
