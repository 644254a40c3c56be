/*
 * Configures line charts for trader trend and trader history data. Both initLineChart overloads
 * give the chart the same look: no scaling, legend, description or right axis, hidden x labels,
 * and a dashed translucent left grid. They also install CustomTouchListener,
 * GrowingLineChartRenderer and MyMarkerView. Each then builds LineData through the matching
 * getLineData overload, sets it, highlights the largest x value on data set 0 and animates the x
 * axis for 2000 ms. The getLineData overloads attach either the x label string or the HistoryData
 * object to every Entry, which is what MyMarkerView reads back as the date text.
 */
package com.braredex.foreignexchangeeye.entity.trader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class ChartUtils {
    public static void initLineChart(LineChart mChart, ArrayMap<String, ArrayMap<String, String>> traderTrend, ArrayList<String> xLabels) {
        mChart.setHardwareAccelerationEnabled(false);
        mChart.setScaleEnabled(false);

        // Passing the chart's own touch matrix keeps touch handling in sync with the viewport, and
        // 3f is the drag trigger distance handed to the base listener.
        mChart.setOnTouchListener(new CustomTouchListener(mChart, mChart.getViewPortHandler().getMatrixTouch(), 3f));

        mChart.getLegend().setEnabled(false);
        mChart.getDescription().setEnabled(false);

        mChart.getAxisRight().setEnabled(false);

        // Negative top and bottom offsets let the drawing area extend slightly past the view's top
        // and bottom edges.
        mChart.setViewPortOffsets(0, -3, 0, -1);

        mChart.setRenderer(new GrowingLineChartRenderer(mChart, mChart.getAnimator(), mChart.getViewPortHandler()));

        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setDrawLabels(false);
        mChart.getXAxis().setDrawAxisLine(false);

        mChart.getAxisLeft().setDrawLabels(false);
        mChart.getAxisLeft().setGridColor(Color.parseColor("#33FFFFFF"));
        mChart.getAxisLeft().enableGridDashedLine(15, 15, 0);
        mChart.getAxisLeft().setGridLineWidth(1);
        mChart.getAxisLeft().setDrawAxisLine(false);
        // Forcing exactly 7 label positions fixes the number of evenly spaced dashed grid lines,
        // even though the labels themselves are hidden.
        mChart.getAxisLeft().setLabelCount(7, true);

        // The layout passed here must contain a TextView with id tv_date, because MyMarkerView
        // looks it up in its constructor.
        MyMarkerView mv = new MyMarkerView(mChart.getContext(), R.layout.layout_marker_view_new);
        // set the marker to the chart
        mv.setChartView(mChart);
        mChart.setMarker(mv);

        LineData data = getLineData(traderTrend, xLabels);
        mChart.setData(data);
        // Highlighting at the maximum x of data set 0 shows the marker on the latest point before
        // any touch; passing false skips any selection listener.
        mChart.highlightValue(data.getXMax(), 0, false);
        mChart.animateX(2000);
    }

    /**
     * Builds one LineDataSet per outer key of traderTrend, using that key as the line colour and
     * the inner map's keys as x labels.
     */
    private static LineData getLineData(ArrayMap<String, ArrayMap<String, String>> traderTrend, ArrayList<String> xLabels) {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // each key is the line colour, each value maps x label to y value
        for (String color : traderTrend.keySet()) {
            ArrayList<Entry> values = new ArrayList<>();
            ArrayMap<String, String> dataItems = traderTrend.get(color);
            for (Map.Entry<String, String> entry : dataItems.entrySet()) {
                String key = entry.getKey();
                String valueStr = entry.getValue();
                // Null or empty values are skipped. Values that fail to parse are logged and
                // dropped, so that line simply has fewer points.
                if (valueStr != null && !valueStr.isEmpty()) {
                    try {
                        float val = Float.parseFloat(valueStr);
                        // x is the label's position in xLabels. For example, with xLabels
                        // ["Mon","Tue"], key "Tue" gives x = 1. A key not found in xLabels gets x
                        // = -1.
                        Entry entry1 = new Entry(xLabels.indexOf(key), val);
                        entry1.setData(key);
                        values.add(entry1);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            // ArrayMap does not keep insertion order, so entries are sorted by x, which the line
            // data set expects.
            Collections.sort(values, new EntryXComparator());
            LineDataSet set = new LineDataSet(values, "DataSet");
            set.setDrawCircles(false);
            set.setDrawFilled(false);
            set.setDrawValues(false);
            set.setMode(LineDataSet.Mode.LINEAR);
            // The outer key must be a colour string Color.parseColor accepts, otherwise it throws
            // IllegalArgumentException.
            set.setColor(Color.parseColor(color));
            set.setDrawHorizontalHighlightIndicator(false);
            set.setHighLightColor(Color.WHITE);
            set.setHighlightLineWidth(1);
            dataSets.add(set);
        }
        return new LineData(dataSets);
    }

    public static void initLineChart(LineChart mChart, TraderHistoryResponse.HistoryResponse.Response response) {
        mChart.setHardwareAccelerationEnabled(false);
        mChart.setScaleEnabled(false);

        mChart.setOnTouchListener(new CustomTouchListener(mChart, mChart.getViewPortHandler().getMatrixTouch(), 3f));

        mChart.getLegend().setEnabled(false);
        mChart.getDescription().setEnabled(false);

        mChart.getAxisRight().setEnabled(false);

        mChart.setViewPortOffsets(0, -3, 0, -1);

        mChart.setRenderer(new GrowingLineChartRenderer(mChart, mChart.getAnimator(), mChart.getViewPortHandler()));

        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setDrawLabels(false);
        mChart.getXAxis().setDrawAxisLine(false);

        mChart.getAxisLeft().setDrawLabels(false);
        mChart.getAxisLeft().setGridColor(Color.parseColor("#33FFFFFF"));
        mChart.getAxisLeft().enableGridDashedLine(15, 15, 0);
        mChart.getAxisLeft().setGridLineWidth(1);
        mChart.getAxisLeft().setDrawAxisLine(false);
        mChart.getAxisLeft().setLabelCount(7, true);

        MyMarkerView mv = new MyMarkerView(mChart.getContext(), R.layout.layout_marker_view_new);
        // set the marker to the chart
        mv.setChartView(mChart);
        mChart.setMarker(mv);

        LineData data = getLineData(response);
        mChart.setData(data);
        mChart.highlightValue(data.getXMax(), 0, false);
        mChart.animateX(2000);
    }

    /**
     * Builds two series from the history response: all history as set 0 and broker history as set
     * 1. In both, x is the list index, so the two lines line up by position rather than by date.
     */
    private static LineData getLineData(TraderHistoryResponse.HistoryResponse.Response response) {
        ArrayList<TraderHistoryResponse.HistoryResponse.Response.HistoryData> dataList = response.getAll();
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i <= dataList.size() - 1; i++) {
            TraderHistoryResponse.HistoryResponse.Response.HistoryData historyData = dataList.get(i);
            // Unlike the trend overload, parse failures here are not caught, so a null or
            // non-numeric value aborts building the whole chart.
            float val = Float.parseFloat(historyData.getValue());
            Entry entry = new Entry(i, val);
            // The HistoryData object is stored on the entry so MyMarkerView can show its date when
            // the point is highlighted.
            entry.setData(historyData);
            values.add(entry);
        }

        LineDataSet set1 = new LineDataSet(values, "DataSet");
        set1.setDrawCircles(false);
        set1.setDrawFilled(false);
        set1.setDrawValues(false);
        set1.setMode(LineDataSet.Mode.LINEAR);
        set1.setColor(Color.parseColor("#5079CB"));
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighLightColor(Color.WHITE);
        set1.setHighlightLineWidth(1);


        ArrayList<TraderHistoryResponse.HistoryResponse.Response.HistoryData> brokerDataList = response.getBrokerHistoryData();
        ArrayList<Entry> brokerValues = new ArrayList<>();
        for (int i = 0; i <= brokerDataList.size() - 1; i++) {
            TraderHistoryResponse.HistoryResponse.Response.HistoryData historyData = brokerDataList.get(i);
            float val = Float.parseFloat(historyData.getValue());
            Entry entry = new Entry(i, val);
            entry.setData(historyData);
            brokerValues.add(entry);
        }

        LineDataSet brokerDataSet = new LineDataSet(brokerValues, "DataSet");
        brokerDataSet.setDrawCircles(false);
        brokerDataSet.setDrawFilled(false);
        brokerDataSet.setDrawValues(false);
        brokerDataSet.setMode(LineDataSet.Mode.LINEAR);
        brokerDataSet.setColor(Color.parseColor("#49B294"));
        brokerDataSet.setDrawHorizontalHighlightIndicator(false);
        brokerDataSet.setHighLightColor(Color.WHITE);
        brokerDataSet.setHighlightLineWidth(1);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // The order matters: set 0 is the one that receives the initial highlight in
        // initLineChart.
        dataSets.add(set1);
        dataSets.add(brokerDataSet);

        return new LineData(dataSets);
    }


    /**
     * Replaces the base listener's highlight handling with a direct one, so every touch highlight
     * goes straight to the chart and repeated touches on the same point keep it highlighted.
     */
    private static class CustomTouchListener extends BarLineChartTouchListener {

        public CustomTouchListener(BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> chart, Matrix touchMatrix, float dragTriggerDistance) {
            super(chart, touchMatrix, dragTriggerDistance);
        }

        @Override
        protected void performHighlight(Highlight mLastHighlighted1, MotionEvent e) {
            // true makes the chart notify any selection listener, and the highlight is then
            // recorded as the last one for the base class's later comparisons.
            mChart.highlightValue(mLastHighlighted1, true);
            mLastHighlighted = mLastHighlighted1;
        }
    }

    /**
     * Marker that shows only a date or label text, pinned to the top of the chart above the
     * highlighted x position.
     */
    public static class MyMarkerView extends MarkerView {
        private final TextView tvDate;

        public MyMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);
            tvDate = findViewById(R.id.tv_date);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // Entry data is a String on trend charts and HistoryData on history charts. Any other
            // data leaves the previous text in place.
            Object data = e.getData();
            if (data instanceof TraderHistoryResponse.HistoryResponse.Response.HistoryData) {
                String date = ((TraderHistoryResponse.HistoryResponse.Response.HistoryData) data).getDate();
                tvDate.setText(date);
            } else if (data instanceof String) {
                tvDate.setText((String) data);
            }
            // The super call comes after setting the text so the marker is measured and laid out
            // with the new content.
            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // Centres the marker horizontally on the point and places it fully above that point.
            return new MPPointF(-(getWidth() / 2f), -getHeight());
        }

        @Override
        public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
            MPPointF offset = super.getOffsetForDrawingAtPoint(posX, posY);
            // Overriding y with -posY moves the marker to the chart's top edge whatever the
            // point's height, while x keeps the base class's edge clamping.
            offset.y = -posY;
            return offset;
        }
    }

}
