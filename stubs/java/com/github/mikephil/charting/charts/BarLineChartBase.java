/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting 3.1.x API), which no registry serves.
 * Written from the calls in this tree; only the members they use.
 * An x/y chart view: lays out a content area inside the axes' labels, maps values to pixels, draws the
 * grid, axes, labels and legend, lets the subclass draw the data, then the highlighted points with the
 * marker. A tap (or drag) highlights the nearest entry and tells the OnChartValueSelectedListener.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends View {

    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator;
    protected Highlight[] mIndicesToHighlight;
    protected MarkerView mMarker;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final BarLineChartTouchListener touchListener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private OnChartValueSelectedListener selectionListener;
    private boolean scaleEnabled = true;
    private boolean customViewPortOffsets;
    private float offsetLeft;
    private float offsetTop;
    private float offsetRight;
    private float offsetBottom;
    private float extraBottomOffset;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        mAnimator = new ChartAnimator(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                postInvalidate();
            }
        });
        touchListener = new BarLineChartTouchListener(this, mViewPortHandler.getMatrixTouch(), 3f);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    // ---- configuration ----------------------------------------------------------------------------

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    /** Extra space (dp) under the chart. */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    /** Fixes the content area's distance (dp) from the view's edges instead of fitting it to the labels. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        customViewPortOffsets = true;
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
        invalidate();
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    // ---- highlighting -----------------------------------------------------------------------------

    /** Highlights the given points without telling the listener; null clears the highlight. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    /** Highlights the entry of the data set nearest to x. */
    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        IBarLineScatterCandleBubbleDataSet<? extends Entry> set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        Entry e = set == null ? null : set.getEntryForXValue(x);
        highlightValue(e == null ? null : new Highlight(e.getX(), e.getY(), dataSetIndex), callListener);
    }

    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null ? null : getEntryForHighlight(high);
        if (e == null) {
            high = null;
        }
        mIndicesToHighlight = high == null ? null : new Highlight[]{high};
        if (callListener && selectionListener != null) {
            if (high == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(e, high);
            }
        }
        invalidate();
    }

    /** The highlight for the entry nearest to a touch, or null without data. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        float xValue = getXValueForPixel(x);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            Entry e = mData.getDataSetByIndex(i).getEntryForXValue(xValue);
            if (e == null) {
                continue;
            }
            MPPointF p = getPixelForValues(e.getX(), e.getY());
            float distance = Math.abs(p.x - x) * 1000 + Math.abs(p.y - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    protected Entry getEntryForHighlight(Highlight high) {
        if (mData == null) {
            return null;
        }
        IBarLineScatterCandleBubbleDataSet<? extends Entry> set = mData.getDataSetByIndex(high.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == high.getX() && e.getY() == high.getY()) {
                return e;
            }
        }
        return set.getEntryForXValue(high.getX());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchListener.onTouch(this, event);
    }

    // ---- value <-> pixel ----------------------------------------------------------------------------

    public MPPointF getPixelForValues(float x, float y) {
        float xRange = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        float yRange = axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum();
        float px = mViewPortHandler.contentLeft() + (xRange == 0 ? 0
                : (x - xAxis.getAxisMinimum()) / xRange * mViewPortHandler.getContentRect().width());
        float py = mViewPortHandler.contentBottom() - (yRange == 0 ? 0
                : (y - axisLeft.getAxisMinimum()) / yRange * mViewPortHandler.getContentRect().height());
        return new MPPointF(px, py);
    }

    private float getXValueForPixel(float px) {
        float width = mViewPortHandler.getContentRect().width();
        float xRange = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        return xAxis.getAxisMinimum() + (px - mViewPortHandler.contentLeft()) / width * xRange;
    }

    protected float dp(float value) {
        return value * density;
    }

    // ---- drawing ------------------------------------------------------------------------------------

    /** Draws the data sets inside the content area. */
    protected abstract void drawData(Canvas canvas);

    /** Draws the highlight lines of the highlighted points. */
    protected abstract void drawHighlighted(Canvas canvas, Highlight[] highs);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without data this stub draws nothing, whereas the library draws its no-data text in the
        // middle of the chart.
        if (mData == null) {
            return;
        }
        xAxis.calculate(mData.getXMin(), mData.getXMax());
        axisLeft.calculate(mData.getYMin(), mData.getYMax());
        axisRight.calculate(mData.getYMin(), mData.getYMax());
        layoutContent();

        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        drawXAxis(canvas);
        drawData(canvas);
        if (mIndicesToHighlight != null) {
            drawHighlighted(canvas, mIndicesToHighlight);
            drawMarkers(canvas);
        }
        // The Description set through getDescription is never drawn in this stub, while the
        // library draws its text at the chart's bottom right when it is enabled.
        drawLegend(canvas);
    }

    private void setTextStyle(AxisBase axis) {
        textPaint.setTextSize(axis.getTextSize() * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(axis.getTextColor());
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0;
        }
        setTextStyle(axis);
        float width = 0;
        for (float v : axis.getLabelValues()) {
            width = Math.max(width, textPaint.measureText(axis.getFormattedLabel(v)));
        }
        return width + dp(axis.getXOffset()) * 2;
    }

    private void layoutContent() {
        float left;
        float top;
        float right;
        float bottom;
        if (customViewPortOffsets) {
            // These offsets are scaled from dp here; the library takes setViewPortOffsets values
            // as pixels, so the same numbers give a larger margin here on dense screens (10
            // becomes 30 px at density 3).
            left = dp(offsetLeft);
            top = dp(offsetTop);
            right = dp(offsetRight);
            bottom = dp(offsetBottom);
        } else {
            // The minimum margin here is 10 dp; the library's default minimum offset is 15 dp.
            left = Math.max(dp(10), labelWidth(axisLeft));
            right = Math.max(dp(10), labelWidth(axisRight));
            top = dp(10);
            bottom = dp(10);
            if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
                setTextStyle(xAxis);
                float labelHeight = textPaint.getFontSpacing() + dp(xAxis.getYOffset());
                if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                    bottom += labelHeight;
                } else {
                    top += labelHeight;
                }
            }
            if (legend.isEnabled()) {
                bottom += dp(legend.getTextSize()) + dp(legend.getYOffset()) * 2;
            }
            bottom += dp(extraBottomOffset);
        }
        mViewPortHandler.setContentRect(left, top, getWidth() - right, getHeight() - bottom);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean leftSide) {
        if (!axis.isEnabled()) {
            return;
        }
        float contentLeft = mViewPortHandler.contentLeft();
        float contentRight = mViewPortHandler.contentRight();
        float[] values = axis.getLabelValues();
        if (axis.isDrawGridLinesEnabled()) {
            linePaint.setColor(axis.getGridColor());
            linePaint.setStrokeWidth(dp(axis.getGridLineWidth()));
            linePaint.setPathEffect(axis.getGridDashPathEffect());
            for (float v : values) {
                float y = yPixel(axis, v);
                canvas.drawLine(contentLeft, y, contentRight, y, linePaint);
            }
            linePaint.setPathEffect(null);
        }
        if (axis.isDrawZeroLineEnabled() && axis.getAxisMinimum() <= 0 && axis.getAxisMaximum() >= 0) {
            // The zero line takes the grid colour and a fixed 1 dp width in this stub, whereas the
            // library draws it in the axis's own zero-line colour and width.
            linePaint.setColor(axis.getGridColor());
            linePaint.setStrokeWidth(dp(1));
            float y = yPixel(axis, 0);
            canvas.drawLine(contentLeft, y, contentRight, y, linePaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            linePaint.setColor(axis.getAxisLineColor());
            linePaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            float x = leftSide ? contentLeft : contentRight;
            canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), linePaint);
        }
        if (axis.isDrawLabelsEnabled()) {
            setTextStyle(axis);
            textPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = leftSide ? contentLeft - dp(axis.getXOffset()) : contentRight + dp(axis.getXOffset());
            for (float v : values) {
                canvas.drawText(axis.getFormattedLabel(v), x, yPixel(axis, v) + textPaint.getTextSize() / 3, textPaint);
            }
        }
    }

    private float yPixel(YAxis axis, float value) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return mViewPortHandler.contentBottom()
                - (range == 0 ? 0 : (value - axis.getAxisMinimum()) / range * mViewPortHandler.getContentRect().height());
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float axisY = bottom ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        float[] values = xAxis.getLabelValues();
        if (xAxis.isDrawGridLinesEnabled()) {
            linePaint.setColor(xAxis.getGridColor());
            linePaint.setStrokeWidth(dp(xAxis.getGridLineWidth()));
            linePaint.setPathEffect(xAxis.getGridDashPathEffect());
            for (float v : values) {
                float x = getPixelForValues(v, 0).x;
                canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), linePaint);
            }
            linePaint.setPathEffect(null);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            linePaint.setColor(xAxis.getAxisLineColor());
            linePaint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            canvas.drawLine(mViewPortHandler.contentLeft(), axisY, mViewPortHandler.contentRight(), axisY, linePaint);
        }
        if (xAxis.isDrawLabelsEnabled()) {
            setTextStyle(xAxis);
            textPaint.setTextAlign(Paint.Align.CENTER);
            float y = bottom ? axisY + dp(xAxis.getYOffset()) + textPaint.getTextSize()
                    : axisY - dp(xAxis.getYOffset());
            for (float v : values) {
                String label = xAxis.getFormattedLabel(v);
                if (label != null && !label.isEmpty()) {
                    canvas.drawText(label, getPixelForValues(v, 0).x, y, textPaint);
                }
            }
        }
    }

    private void drawMarkers(Canvas canvas) {
        if (mMarker == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = getEntryForHighlight(h);
            if (e == null) {
                continue;
            }
            // Markers are drawn even where the point lies outside the content area; the library
            // skips points that are out of the view port's bounds.
            MPPointF p = getPixelForValues(e.getX(), e.getY());
            h.setDraw(p.x, p.y);
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, p.x, p.y);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        textPaint.setTextSize(legend.getTextSize() * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.LEFT);
        Paint mark = new Paint();
        float size = dp(legend.getTextSize()) * 0.8f;
        float x = dp(legend.getXOffset());
        float y = getHeight() - dp(legend.getYOffset());
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarLineScatterCandleBubbleDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            mark.setColor(set.getColor());
            canvas.drawRect(x, y - size, x + size, y, mark);
            x += size + dp(4);
            textPaint.setColor(legend.getTextColor());
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, y, textPaint);
            x += textPaint.measureText(label) + dp(10);
        }
    }
}
