/*
 * Sets up a line chart of HistoryTrendEntity balances. initEAMallChartView styles the chart and
 * takes the X bounds from the list size. It takes rounded Y bounds from calcYAxisInfo, attaches a
 * marker and loads the entries from getLineData last. Each point's X value is its list index, so
 * the X label formatter maps an axis value back to a list element and shows its time as month-day.
 * MyMarkerView shows the time and balance of a touched point above it.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GoodsDetailEntity.HistoryTrendEntity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The entry point is initEAMallChartView. Every balance string must parse as a float, and label
 * dates come from quotaTime strings in the "yyyy-MM-dd HH:mm:ss" pattern.
 */
public class EAMallChartUtils {
    /***** 日期解析用的格式化工具 */
    private static final SimpleDateFormat mDateParse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /** 日期显示用的格式化工具 */
    private static final SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);

    /** 初始化图表数据 */
    public static void initEAMallChartView(LineChart mChart, List<HistoryTrendEntity> dataArray) {
        // 设置图表属性
        mChart.setScaleEnabled(false);
        mChart.setExtraBottomOffset(10);
        mChart.setBackgroundColor(Color.WHITE);
        mChart.getDescription().setEnabled(false);//隐藏描述文字
        mChart.getAxisRight().setAxisLineWidth(1f);//设置右边Y轴线宽
        mChart.getAxisRight().setDrawLabels(false);//右边Y值不显示
        mChart.getAxisRight().setDrawZeroLine(true);//绘制基线
        mChart.getAxisRight().setDrawGridLines(false);//去除网格
        mChart.getAxisRight().setAxisLineColor(Color.parseColor("#EEEEEE"));//设置轴线颜色
        mChart.getLegend().setEnabled(false);//隐藏图例
        // 设置X轴
        AxisInfo xAxisInfo = calcXAxisInfo(dataArray, 6);
        mChart.getXAxis().setYOffset(12);//Y方向偏移
        mChart.getXAxis().setTextSize(12);//X值字体大小
        mChart.getXAxis().setAxisLineWidth(2f);//X轴线宽
        mChart.getXAxis().setDrawGridLines(false);//去除网格（相当于纵线）
        mChart.getXAxis().setAxisMinimum(xAxisInfo.min);//X最小值
        mChart.getXAxis().setAxisMaximum(xAxisInfo.max);//X最大值
        mChart.getXAxis().setGranularityEnabled(true);//启用粒度
        mChart.getXAxis().setGranularity(xAxisInfo.granularity);//设置粒度大小
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);//轴线位置在下方
        // Forcing 13 labels from 0 to size-1 puts one label at each of the twelve granularity
        // steps. The formatter below blanks every other label, which leaves six dates.
        mChart.getXAxis().setLabelCount(13, true);//设置绘制的X值数量
        mChart.getXAxis().setTextColor(Color.parseColor("#AAAAAA"));//设置X值字体颜色
        mChart.getXAxis().setAxisLineColor(Color.parseColor("#EEEEEE"));//X轴线颜色
        mChart.getXAxis().setValueFormatter(new ValueFormatter() { // X值格式化
            @Override
            public String getFormattedValue(float value) {
                // Example: with 25 points the granularity is 24/12 = 2, so labels sit at 0, 2, …,
                // 24. value/2 rounds to an odd number only for 2, 6, 10, 14, 18 and 22, so only
                // those six show a date. Rounding absorbs float error in the forced label
                // positions.
                if (Math.round((value) / xAxisInfo.granularity) % 2 == 0) {
                    //粒度的偶数倍位置不显示X值
                    return "";
                }
                try {
                    // Entry X values are list indexes (see getLineData), so truncation picks the
                    // point at or left of the label; for example, 2.5 reads index 2.
                    HistoryTrendEntity trendEntity = dataArray.get((int) value);
                    String quotaTime = trendEntity.getQuotaTime();
                    //时间格式转换
                    Date date = mDateParse.parse(quotaTime);
                    return mDateFormat.format(date == null ? "" : date);
                } catch (Exception e) {
                    // Any index or parse failure is caught here, and the label falls through to an
                    // empty string.
                    e.printStackTrace();
                }
                return "";
            }
        });
        // 设置Y轴
        AxisInfo yAxisInfo = calcYAxisInfo(dataArray, 6);
        mChart.getAxisLeft().setXOffset(10);//X方向偏移
        mChart.getAxisLeft().setTextSize(12);//Y值字体大小
        mChart.getAxisLeft().setGridLineWidth(1f);//网格线宽
        // With six forced labels and max - min equal to five granularity steps, the labels land on
        // min + k*granularity.
        mChart.getAxisLeft().setAxisMinimum(yAxisInfo.min);//Y最小值
        mChart.getAxisLeft().setAxisMaximum(yAxisInfo.max);//Y最大值
        mChart.getAxisLeft().setGranularityEnabled(true);//启用粒度
        mChart.getAxisLeft().setGranularity(yAxisInfo.granularity);//设置粒度大小
        mChart.getAxisLeft().setAxisLineWidth(1f);//左边Y轴线宽
        // This count matches the boxCount of 6 passed to calcYAxisInfo, which means five
        // intervals.
        mChart.getAxisLeft().setLabelCount(6, true);//设置绘制的Y值数量
        mChart.getAxisLeft().setGridColor(Color.parseColor("#12000000"));//网格线颜色
        mChart.getAxisLeft().setAxisLineColor(Color.parseColor("#EEEEEE"));//左边Y轴线颜色
        mChart.getAxisLeft().setTextColor(Color.parseColor("#AAAAAA"));//设置Y值字体颜色
        //设置值点击显示
        MyMarkerView myMarkerView = new MyMarkerView(mChart.getContext(), R.layout.layout_marker_view);
        // The marker needs the chart to read its bounds when it is positioned.
        myMarkerView.setChartView(mChart); // For bounds control
        mChart.setMarker(myMarkerView);

        // 根据数据生成图表
        LineData lineData = getLineData(dataArray, mChart);
        // Data is set after the axes are configured. The fill formatter in getLineData reads the
        // left-axis minimum set above.
        mChart.setData(lineData);//加载数据
    }

    /** 计算X轴自适应信息 */
    private static AxisInfo calcXAxisInfo(List<HistoryTrendEntity> dataArray, int dataCount) {
        //范围从0到（dataArray.size() - 1），将X轴分为（dataCount * 2）份
        float granularity = (dataArray.size() - 1) / (float) (dataCount * 2);
        // A single point gives a zero-width range with zero granularity.
        return new AxisInfo(0, dataArray.size() - 1, granularity);
    }

    /** 计算Y轴自适应信息 */
    private static AxisInfo calcYAxisInfo(List<HistoryTrendEntity> dataArray, int boxCount) {
        // Returns a minimum, maximum and step where (boxCount-1) round-sized steps run from a
        // round minimum up past the real maximum. Empty input, equal values and boxCount 2 skip
        // the rounding.
        if (boxCount <= 1 || dataArray == null || dataArray.size() == 0) {
            return new AxisInfo(0f, 0f, 0);
        }

        float minY = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        //计算真实最大值和真实最小值
        for (HistoryTrendEntity historyTrendEntity : dataArray) {
            // A balance that does not parse as a float throws out of this method.
            float y = Float.parseFloat(historyTrendEntity.getBalance());
            minY = Math.min(y, minY);
            maxY = Math.max(y, maxY);
        }

        //防止仅有一个数据
        if (minY >= maxY) {
            // All values equal: the range is stretched to include zero. For example, every balance
            // 5 gives 0..5, and a single -3 gives -3..0, both with granularity 0.
            return new AxisInfo(Math.min(0f, minY), Math.max(0f, maxY), 0);
        }

        //仅仅只需画一条线，不用考虑右下角是否紧凑数字了
        if (boxCount == 2) {
            // With two labels there is one interval covering exactly min to max.
            float minMaxDelta = (maxY - minY) / (boxCount - 1);//因为要画 boxCount 个，所以有 (boxCount-1) 个间隔
            return new AxisInfo(minY, maxY, minMaxDelta);//计算出来的真实值范围，不需要调整
        }

        //真实范围与间隔数量
        float boxDelta = maxY - minY;
        float intervalCount = boxCount - 1;
        // This is the smallest step that lets intervalCount steps cover the real range.
        float minInterval = boxDelta / intervalCount;
        float unitBase = findBaseValue(minInterval);
        float minYStep = 1f;
        boolean findMinY = false;
        float yUnit = 0f;
        float unitStep = 1f;
        boolean findUnit = false;
        //间隔：取不小于最小间隔的基数倍数，若(boxCount - 2)个间隔已能覆盖范围，则缩小步长继续调整
        while (!findUnit) {
            float multiple = unitStep;
            while (multiple <= 10f) {
                yUnit = multiple * unitBase;
                if (!(yUnit >= minInterval)) {
                    multiple += unitStep;
                    continue;
                }
                // Example: balances 1023..1187 give boxDelta 164, minInterval 32.8 and unitBase
                // 10. Multiples 1 to 3 fall below 32.8, and 4 gives 40. Four steps are 4*40 = 160
                // < 164, so 40 is accepted. If one step fewer already covered the range, the step
                // would be too coarse and would leave an empty band.
                if ((boxCount - 2) * yUnit >= boxDelta) {
                    // The outer loop then restarts from the halved step, so finer candidates such
                    // as 3.5 * unitBase get tried.
                    unitStep /= 2f;
                } else {
                    findUnit = true;
                }
                break;
            }
        }

        //最小值：取不大于真实最小值的基数倍数，且要保证真实最大值仍在范围内
        float minYBase = findBaseValue(Math.abs(minY));
        // Candidates are multiples of the power of ten of |minY|, tried from 10 down to -10 so
        // that negative minima are reachable too.
        float rMinY = 0f;
        while (!findMinY) {
            float multiple = 10f;
            while (multiple >= -10f) {
                rMinY = multiple * minYBase;
                if (!(rMinY <= minY)) {
                    multiple -= minYStep;
                    continue;
                }
                // yUnit*intervalCount - boxDelta is the slack the axis may start below minY while
                // still reaching maxY. Continuing the example: the base is 1000, and multiple 1
                // gives 1000. 1023-1000 = 23 ≤ 200-164 = 36, so it is accepted, giving an axis of
                // 1000..1200 in steps of 40.
                if (minY - rMinY > yUnit * intervalCount - boxDelta) {
                    // The next pass descends from 10 in finer steps, so it reaches candidates
                    // closer below minY.
                    minYStep /= 2f;
                } else {
                    findMinY = true;
                }
                break;
            }
        }
        // The maximum is derived from the minimum, so the axis spans exactly intervalCount steps
        // of yUnit.
        return new AxisInfo(rMinY, intervalCount * yUnit + rMinY, yUnit);
    }

    /**
     * find base Value for the check delta<br>
     * find critical knot Value (grade or order of magnitude) 寻找临界节点值(位数或数量级)
     */
    private static float findBaseValue(float delta) {
        // Largest power of ten not above delta: 32.8 gives 10, 1023 gives 1000, and 0.5 gives 0.1.
        return (float) (Math.pow(10, Math.floor(Math.log(delta) / Math.log(10))));
    }

    /** 根据数据生成图表数据 */
    private static LineData getLineData(List<HistoryTrendEntity> dataArray, LineChart mChart) {
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < dataArray.size(); i++) {
            //构建Y值数据集
            HistoryTrendEntity data = dataArray.get(i);
            float val = Float.parseFloat(data.getBalance()); //转成浮点
            // Using the list index as X lets the X label formatter index dataArray directly.
            Entry entry = new Entry(i, val);//创建节点
            // The attached entity is what MyMarkerView reads when a point is highlighted.
            entry.setData(data);//保存对象数据
            yVals.add(entry);//添加到集合
        }
        LineDataSet dataSet = new LineDataSet(yVals, "DataSet");
        dataSet.setDrawCircles(false);// 折线点不显示
        dataSet.setDrawFilled(true);//显示折线下背景的填充色
        dataSet.setDrawValues(false);//线上值不显示（改为用MarkerView来显示）
        dataSet.setMode(LineDataSet.Mode.LINEAR);//显示为折线
        // 颜色表示：通过十六进制颜色代码表示（以'#'开头，后面8个字符串，数量必须是8或6）
        // 格式是 aarrggbb 或 rrggbb 两种，aa表示alpha透明度
        dataSet.setColor(Color.parseColor("#7093EA"));//线条颜色
        dataSet.setFillColor(Color.parseColor("#5E7FD2"));//折线下的背景色
        dataSet.setFillAlpha(25);//背景透明度（0=透明 - 255=非透明）
        // The fill goes down to the drawn axis bottom (for example, 1000) rather than a fixed
        // level. The lambda reads the axis each time it is called, so it follows the minimum set
        // in initEAMallChartView.
        dataSet.setFillFormatter((lineDataSet, lineDataProvider) -> {
            //此处确保填充区域能正确到达最小坐标
            return mChart.getAxisLeft().getAxisMinimum();
        });
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        return new LineData(dataSets);
    }

    /** 自适应坐标信息 */
    private static class AxisInfo {
        /**
         * The outer class reads these fields directly, not through the accessors.
         */
        private float min;
        private float max;
        private float granularity;

        public AxisInfo(float min, float max, float granularity) {
            this.min = min;
            this.max = max;
            this.granularity = granularity;
        }

        public float getMin() {
            return min;
        }

        public void setMin(float min) {
            this.min = min;
        }

        public float getMax() {
            return max;
        }

        public void setMax(float max) {
            this.max = max;
        }

        public float getGranularity() {
            return granularity;
        }

        public void setGranularity(float granularity) {
            this.granularity = granularity;
        }
    }

    /** 详细信息值点击显示 */
    public static class MyMarkerView extends MarkerView {
        /**
         * layout_marker_view must contain tv_x and tv_y for these lookups.
         */
        private final TextView tvX, tvY;

        public MyMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);
            //实例组件
            tvX = (TextView) findViewById(R.id.tv_x);
            tvY = (TextView) findViewById(R.id.tv_y);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            //加载数据
            Object object = e.getData();
            // An entry whose data is not a HistoryTrendEntity leaves the previous texts unchanged.
            if (object instanceof HistoryTrendEntity) {
                HistoryTrendEntity trendEntity = (HistoryTrendEntity) object;
                String quotaTime = trendEntity.getQuotaTime();
                String balance = trendEntity.getBalance();
                tvX.setText(quotaTime);
                tvY.setText(balance);
            }
            // The base call measures and lays out the view, so the sizes used by getOffset fit the
            // new text.
            super.refreshContent(e, highlight);
        }

        /**
         * Example: a 120×60 marker is drawn 60 left of and 60 above the point, which places it
         * centred over the point.
         */
        @Override
        public MPPointF getOffset() {
            //水平居中并上移整个高度，使标记显示在点的上方
            return new MPPointF(-(getWidth() / 2f), -getHeight());
        }
    }
}
