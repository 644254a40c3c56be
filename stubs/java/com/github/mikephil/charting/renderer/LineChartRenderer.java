/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting 3.1.x API), which no registry serves.
 * Written from the calls in this tree; only the members they use.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the line series of a chart: for each data set its line through the entries (the first
 * phaseX share of them while animating), the filled area under it, and its points; and the
 * highlight lines of selected points.
 */
public class LineChartRenderer {
    protected final LineDataProvider mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mHighlightPaint.setStyle(Paint.Style.STROKE);
    }

    public void drawData(Canvas canvas) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) {
                drawDataSet(canvas, set);
            }
        }
        canvas.restoreToCount(save);
    }

    /**
     * getMode() is never read, so every set is drawn as straight segments, unlike the library,
     * which draws cubic or stepped lines for those modes; phaseY is also ignored.
     */
    protected void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = Math.max(1, (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX()));
        count = Math.min(count, set.getEntryCount());
        Path line = new Path();
        MPPointF first = null;
        MPPointF last = null;
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            MPPointF p = mChart.getPixelForValues(e.getX(), e.getY());
            if (first == null) {
                first = p;
                line.moveTo(p.x, p.y);
            } else {
                line.lineTo(p.x, p.y);
            }
            last = p;
        }
        if (set.isDrawFilledEnabled() && first != null && count > 1) {
            float fillY = set.getFillFormatter() != null
                    ? set.getFillFormatter().getFillLinePosition(set, mChart)
                    : mChart.getAxisLeft().getAxisMinimum();
            float fillPx = mChart.getPixelForValues(0, fillY).y;
            Path fill = new Path(line);
            fill.lineTo(last.x, fillPx);
            fill.lineTo(first.x, fillPx);
            fill.close();
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getFillColor());
            mRenderPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, mRenderPaint);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, mRenderPaint);
        if (set.isDrawCirclesEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                MPPointF p = mChart.getPixelForValues(e.getX(), e.getY());
                // Circles take a fixed 3 dp radius in the line color, unlike the library, which
                // uses the data set's circle radius and circle colors.
                canvas.drawCircle(p.x, p.y, dp(3), mRenderPaint);
            }
        }
    }

    public void drawHighlighted(Canvas canvas, Highlight[] highs) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (Highlight h : highs) {
            ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null) {
                continue;
            }
            MPPointF p = mChart.getPixelForValues(h.getX(), h.getY());
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(dp(set.getHighlightLineWidth()));
            // The vertical line is drawn for every highlight, unlike the library, which draws it
            // only when the vertical indicator is enabled.
            canvas.drawLine(p.x, mViewPortHandler.contentTop(), p.x, mViewPortHandler.contentBottom(), mHighlightPaint);
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                canvas.drawLine(mViewPortHandler.contentLeft(), p.y, mViewPortHandler.contentRight(), p.y, mHighlightPaint);
            }
        }
    }

    private static float dp(float value) {
        return value * android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }
}
