package com.braredex.foreignexchangeeye.entity.trader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Line renderer of the trader history charts: the line grows from left to right with the chart's
 * x animation (the inherited drawing draws the first phaseX share of the entries).
 */
public class GrowingLineChartRenderer extends LineChartRenderer {

    public GrowingLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
