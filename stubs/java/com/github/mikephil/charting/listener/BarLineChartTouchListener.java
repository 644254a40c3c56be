/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting 3.1.x API), which no registry serves.
 * Written from the calls in this tree; only the members they use.
 */
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

/**
 * Touch handling of a chart: a tap highlights the entry nearest to it (a tap on the highlighted entry clears
 * it), and a drag moves the highlight along. Subclasses may change what a highlight does in performHighlight.
 */
public class BarLineChartTouchListener implements View.OnTouchListener {
    protected BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> mChart;
    protected Highlight mLastHighlighted;
    protected Matrix mMatrix;
    private final float dragTriggerDistance;
    private float downX;
    private float downY;
    private boolean dragging;

    public BarLineChartTouchListener(BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> chart,
                                     Matrix touchMatrix, float dragTriggerDistance) {
        mChart = chart;
        mMatrix = touchMatrix;
        this.dragTriggerDistance = dragTriggerDistance * chart.getResources().getDisplayMetrics().density;
    }

    /**
     * Taps and drags only highlight here: mMatrix is never changed, so there is no panning, pinch
     * zoom or fling, unlike the library, which moves and scales the chart through this touch
     * matrix.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > dragTriggerDistance) {
                    dragging = true;
                    if (v.getParent() != null) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    Highlight h = mChart.getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h != null && !h.equalTo(mLastHighlighted)) {
                        performHighlight(h, event);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && Math.abs(event.getY() - downY) <= dragTriggerDistance) {
                    Highlight h = mChart.getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h == null || h.equalTo(mLastHighlighted)) {
                        performHighlight(null, event);
                    } else {
                        performHighlight(h, event);
                    }
                    v.performClick();
                }
                dragging = false;
                return true;
            default:
                dragging = false;
                return true;
        }
    }

    protected void performHighlight(Highlight h, MotionEvent e) {
        mChart.highlightValue(h, true);
        mLastHighlighted = h;
    }
}
