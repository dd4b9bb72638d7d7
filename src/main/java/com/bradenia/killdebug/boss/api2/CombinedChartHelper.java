/*
 * Configures an MPAndroidChart CombinedChart and fills it with one, two or three line series. The
 * constructor caches the chart's legend and axes and applies a fixed style. Each show method then
 * sets x labels, builds LineDataSets whose entries carry a ChartEntryData with every series'
 * label, value and colour at that x, and raises the left axis maximum to fit the data. Every show
 * method follows the same order: clear the chart, reset zoom, stop the touch listener's
 * deceleration by reflection, set the data, then limit the visible x range and scroll to the
 * start.
 */
package com.bradenia.killdebug.boss.api2;

import android.graphics.Color;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.bradenia.killdebug.baselib.util.ReflectUtils;
import com.bradenia.killdebug.boss.bean.ChartEntryData;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CombinedChartHelper {
    /**
     * The chart being driven. The legend and axis fields below are references cached from it in
     * the constructor.
     */
    CombinedChart chart;
    Legend legend;
    YAxis leftAxis;
    YAxis rightAxis;
    XAxis xAxis;
    /**
     * Taken from the chart's private mChartTouchListener field by reflection in configureChart.
     * The show methods use it to call stopDeceleration.
     */
    BarLineChartTouchListener touchListener;
    /**
     * Widest x span, in label slots, that the chart may show at once. With 6 and twelve labels,
     * half the points are visible and the rest are reached by scrolling.
     */
    float visibleXRange;

    /**
     * Caches the chart components before configureChart runs, because configureChart styles them
     * through these fields.
     */
    public CombinedChartHelper(CombinedChart chart, float visibleXRange) {
        this.chart = chart;
        legend = this.chart.getLegend();
        leftAxis = this.chart.getAxisLeft();
        rightAxis = this.chart.getAxisRight();
        xAxis = this.chart.getXAxis();
        this.visibleXRange = visibleXRange;
        configureChart();
    }

    /**
     * Applies the fixed look used by every show method. It turns off the description, legend and
     * right axis, uses a 0–100 left axis with light grid lines, and uses a bottom x axis with one
     * label per integer step.
     */
    private void configureChart() {
        Description description = chart.getDescription();
        description.setEnabled(false);
        chart.setNoDataText("暂时没有数据哟~~~");
        // Bars are drawn before lines, so any line sits on top. Only line data is added by this
        // class.
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });

        chart.setScaleEnabled(true);
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(true);

        chart.setPinchZoom(true);
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDrawBorders(false);
        chart.setLogEnabled(true);

        // Reads the library's private touch listener field by reflection. Public chart methods do
        // not expose its stopDeceleration call.
        touchListener = (BarLineChartTouchListener) ReflectUtils.getField(chart, "mChartTouchListener");

        legend.setWordWrapEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setEnabled(false);

        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setAxisLineColor(Color.BLACK);
        rightAxis.setAxisLineWidth(2);
        rightAxis.setEnabled(false);

        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawZeroLine(false);
        // The left axis starts at 0. Its maximum of 100 is only an initial value, because every
        // show method replaces it with the data maximum.
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisLineWidth(0);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setEnabled(true);

        // The grid colour has alpha 0x55, so grid lines are drawn partly transparent.
        int gridColor = Color.parseColor("#55e5e5e5");
        int labelColor = Color.parseColor("#b6b6b6");
        leftAxis.setGridColor(gridColor);
        leftAxis.setTextColor(labelColor);
        leftAxis.setAxisMaximum(100);

        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(labelColor);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps the axis from labelling fractional x values between entries.
        xAxis.setGranularity(1f);
        // Starts the axis half a slot before index 0. Together with the maximum in setLabels, this
        // centres each point in its slot.
        xAxis.setAxisMinimum(-0.5f);
    }

    /**
     * Sets the x label count and range from the label list. With 4 labels, the axis spans -0.5 to
     * 3.5, so points at x 0..3 sit half a slot from each edge. The list must be non-empty, because
     * the formatter takes the index modulo its size.
     */
    public void setLabels(final List<String> labels){
        final int count = labels.size();
        xAxis.setLabelCount(count);
        xAxis.setAxisMaximum(count - 0.5f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Casts the x value to int and wraps it modulo the label count. With 3 labels, x
                // 4.0 maps to index 1.
                return labels.get(((int)value) % count);
            }
        });
    }

    /**
     * Replaces the left axis label formatter. Values are truncated to int, and a percent sign is
     * appended when requested, so 50.0 shows as "50%".
     */
    public void setPercentLabels(final boolean isWithPercent){

        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return (int) value + (isWithPercent ? "%" : "");
            }
        });
    }


    /**
     * Draws a single line from dataSource strings. Each string may carry a percent sign, which is
     * stripped before parsing, so "45%" becomes 45. labels must have at least as many items as
     * dataSource, because each entry reads the label at its index.
     */
    public void showLineChart(final List<String> labels, final List<String> dataSource,
                              final String legend, final int color, final boolean withPercent) {
        setLabels(labels);
        setPercentLabels(withPercent);

        CombinedData data = new CombinedData();
        LineData lineData = new LineData();

        //加折线图
        ArrayList<Entry> entries = new ArrayList<>();
        // The axis maximum never drops below 100. Values 80 and 130 give 130, while values that
        // are all at or under 100 keep 100.
        float maxVal = 100.f;
        for (int index = 0, count = dataSource.size(); index < count; index++) {
            // A string that is not a number once its percent signs are removed makes Float.valueOf
            // throw, and the chart is then not updated.
            Float val = Float.valueOf(dataSource.get(index).replace("%", ""));
            maxVal = Math.max(maxVal, val);
            // Each entry carries its label, series name, value and colour as entry data, so code
            // reading a selected entry can show them.
            ChartEntryData entryData = new ChartEntryData();
            entryData.label = labels.get(index);
            entryData.firstLabel = legend;
            entryData.firstValue = val;
            entryData.firstColor = color;
            entries.add(new Entry(index, val, entryData));
        }
        leftAxis.setAxisMaximum(maxVal);
        LineDataSet dataSet = new LineDataSet(entries, legend);
        // Truncates the value and appends "%", so 45.7 becomes "45%".
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return (int) value + "%";
            }
        });

        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setValueTextColor(color);
        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(color);
        dataSet.setCircleRadius(4);
        dataSet.setCircleColorHole(color);
        dataSet.setCircleHoleRadius(4);
        dataSet.setDrawCircles(true);
        dataSet.setDrawCircleHole(true);
        dataSet.setLineWidth(1.5f);
        dataSet.setDrawValues(true);
        dataSet.setValueTextSize(10f);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        // This later call overrides the setDrawValues(true) above, so no value text is drawn
        // beside the points.
        dataSet.setDrawValues(false);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setHighlightLineWidth(1.0f);

        lineData.addDataSet(dataSet);
        data.setData(lineData);

        // Clearing and fitting the screen drops the old data and any zoom or pan before the new
        // data is set.
        chart.clear();
        chart.fitScreen();

        //关闭滑动
        Method stopDeceleration = ReflectUtils.getMethod(touchListener.getClass(), "stopDeceleration", new Class[0]);
        try {
            stopDeceleration.invoke(touchListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        chart.setData(data);
        // Fixes the visible x window to at most visibleXRange slots. The chart then scrolls
        // instead of squeezing all points together.
        chart.setVisibleXRange(0, visibleXRange);
        chart.setVisibleXRangeMaximum(visibleXRange);
        // Scrolls so that x 0, the first point, is at the left edge. The two- and three-series
        // variants scroll to -0.5 instead.
        chart.moveViewToX(0);
        chart.animateXY(500, 500);
    }


    /**
     * 多折线图
     */
    public void showThreeLineChart(final List<String> labels, final List<String> dataSource,
                                   final List<Float> group1Values, final List<Float> group2Values,
                                   final String legend, final String group1Label, final String group2Label,
                                   final int color, final int color1, final int color2,
                                   final boolean withPercent) {
        // Like showLineChart, but each entry's data also holds two companion series values and
        // colours from group1Values and group2Values at the same index. Only the dataSource line
        // is drawn. Both lists must be at least as long as dataSource.
        setLabels(labels);
        setPercentLabels(withPercent);

        CombinedData data = new CombinedData();
        LineData lineData = new LineData();

        //加折线图
        ArrayList<Entry> entries = new ArrayList<>();
        float maxVal = 100.f;
        for (int index = 0, count = dataSource.size(); index < count; index++) {
            Float val = Float.valueOf(dataSource.get(index).replace("%", ""));
            maxVal = Math.max(maxVal, val);
            ChartEntryData entryData = new ChartEntryData();
            entryData.label = labels.get(index);
            entryData.firstLabel = legend;
            entryData.firstValue = val;

            // Keeps the original text, such as "45%", only when percent labels are on. Otherwise
            // percentText is left unset.
            if (withPercent) {
                entryData.percentText = dataSource.get(index);
            }

            entryData.firstColor = color;
            entryData.secondLabel = group1Label;
            // Values from the two groups are stored only in the entry data and do not affect the
            // axis maximum.
            entryData.secondValue = group1Values.get(index);
            entryData.secondColor = color1;

            entryData.thirdLabel = group2Label;
            entryData.thirdValue = group2Values.get(index);
            entryData.thirdColor = color2;

            entries.add(new Entry(index, val, entryData));
        }
        // Only dataSource values, with 100 as the floor, set the axis top.
        leftAxis.setAxisMaximum(maxVal);
        LineDataSet dataSet = new LineDataSet(entries, legend);
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return (int) value + "%";
            }
        });

        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setValueTextColor(color);
        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(color);
        dataSet.setCircleRadius(4);
        dataSet.setCircleColorHole(color);
        dataSet.setCircleHoleRadius(4);
        dataSet.setDrawCircles(true);
        dataSet.setDrawCircleHole(true);
        dataSet.setLineWidth(1.5f);
        dataSet.setDrawValues(true);
        dataSet.setValueTextSize(10f);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setDrawValues(false);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setHighlightLineWidth(1.0f);

        lineData.addDataSet(dataSet);
        data.setData(lineData);

        chart.clear();
        chart.fitScreen();

        //关闭滑动
        Method stopDeceleration = ReflectUtils.getMethod(touchListener.getClass(), "stopDeceleration", new Class[0]);
        try {
            stopDeceleration.invoke(touchListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        chart.setData(data);
        chart.setVisibleXRange(0, visibleXRange);
        chart.setVisibleXRangeMaximum(visibleXRange);
        chart.moveViewToX(0);
        chart.animateXY(500, 500);
    }

    /**
     * Draws two lines built by buildTwoLineData. It does not call setPercentLabels, so the left
     * axis keeps whichever formatter an earlier call installed, or the library default.
     */
    public void showTwoLineChart(final List<String> labels, final List<Float> group1Values, final List<Float> group2Values,
                                 final String group1Label, final String group2Label,
                                 final int color1, final int color2) {
        setLabels(labels);
        CombinedData data = new CombinedData();

        data.setData(buildTwoLineData(labels, group1Values, group2Values, group1Label, group2Label, color1, color2));

        chart.clear();
        chart.fitScreen();

        //关闭滑动
        Method stopDeceleration = ReflectUtils.getMethod(touchListener.getClass(), "stopDeceleration", new Class[0]);
        try {
            stopDeceleration.invoke(touchListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        chart.setData(data);
        chart.setVisibleXRange(0, visibleXRange);
        chart.setVisibleXRangeMaximum(visibleXRange);
        // Scrolls to -0.5, the axis minimum, so the first slot is shown whole at the left edge.
        chart.moveViewToX(-0.5f);
        chart.animateXY(500, 500);
    }


    /**
     * Draws three lines built by buildThreeLineData. Like showTwoLineChart, it leaves the left
     * axis formatter as set by an earlier call.
     */
    public void showThreeLineChartNoHighlight(final List<String> labels, final List<Float> group1Values,
                                              final List<Float> group2Values, final List<Float> group3Values,
                                              final String group1Label, final String group2Label, final String group3Label,
                                              final int color1, final int color2, final int color3) {
        setLabels(labels);
        CombinedData data = new CombinedData();

        data.setData(buildThreeLineData(labels, group1Values, group2Values, group3Values, group1Label, group2Label, group3Label, color1, color2, color3));

        chart.clear();
        chart.fitScreen();

        //关闭滑动
        Method stopDeceleration = ReflectUtils.getMethod(touchListener.getClass(), "stopDeceleration", new Class[0]);
        try {
            stopDeceleration.invoke(touchListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        chart.setData(data);
        chart.setVisibleXRange(0, visibleXRange);
        chart.setVisibleXRangeMaximum(visibleXRange);
        chart.moveViewToX(-0.5f);
        chart.animateXY(500, 500);
    }

    /**
     * Builds three line data sets, one per group. Every entry of every set carries all three
     * values, labels and colours at its x, and lineIndex records which set the entry belongs to.
     * group2Values and group3Values must be at least as long as group1Values, and labels at least
     * as long as the longest group.
     */
    private LineData buildThreeLineData(final List<String> labels, final List<Float> group1Values, final List<Float> group2Values, final List<Float> group3Values,
                                        final String group1Label, final String group2Label, final String group3Label,
                                        final int color1, final int color2, final int color3) {
        LineData lineData = new LineData();

        ArrayList<Entry> group1Entries = new ArrayList<>();
        ArrayList<Entry> group2Entries = new ArrayList<>();
        ArrayList<Entry> group3Entries = new ArrayList<>();
        int group1Size = group1Values.size();
        int group2Size = group2Values.size();
        int group3Size = group3Values.size();
        // The maximum is taken across all three groups, but only for indices within group1's size.
        // Its floor is 100, so values 90, 120 and 60 at one index set the axis top to 120.
        float maxVal = 100.f;
        for (int index = 0; index < group1Size; index++) {
            ChartEntryData entryData = new ChartEntryData();
            entryData.label = labels.get(index);
            entryData.lineIndex = 0;
            entryData.firstLabel = group1Label;
            entryData.secondLabel = group2Label;
            entryData.thirdLabel = group3Label;

            entryData.firstValue = group1Values.get(index);
            entryData.secondValue = group2Values.get(index);
            entryData.thirdValue = group3Values.get(index);

            entryData.firstColor = color1;
            entryData.secondColor = color2;
            entryData.thirdColor = color3;
            Entry entry = new Entry(index, group1Values.get(index), entryData);
            group1Entries.add(entry);
            maxVal = Math.max(maxVal, Math.max(Math.max(group1Values.get(index), group2Values.get(index)), group3Values.get(index)));
        }

        // The axis maximum is set while the data is being built, so the axis is already sized when
        // the show method hands the data to the chart.
        leftAxis.setAxisMaximum(maxVal);

        for (int index = 0; index < group2Size; index++) {
            ChartEntryData entryData = new ChartEntryData();
            entryData.label = labels.get(index);
            // lineIndex 1 marks entries of the second set. The first set uses 0 and the third uses
            // 2.
            entryData.lineIndex = 1;
            entryData.firstLabel = group1Label;
            entryData.secondLabel = group2Label;
            entryData.thirdLabel = group3Label;

            entryData.firstValue = group1Values.get(index);
            entryData.secondValue = group2Values.get(index);
            entryData.thirdValue = group3Values.get(index);

            entryData.firstColor = color1;
            entryData.secondColor = color2;
            entryData.thirdColor = color3;
            Entry entry = new Entry(index, group2Values.get(index), entryData);
            group2Entries.add(entry);
        }

        for (int index = 0; index < group3Size; index++) {
            ChartEntryData entryData = new ChartEntryData();
            entryData.label = labels.get(index);
            entryData.lineIndex = 2;
            entryData.firstLabel = group1Label;
            entryData.secondLabel = group2Label;
            entryData.thirdLabel = group3Label;

            entryData.firstValue = group1Values.get(index);
            entryData.secondValue = group2Values.get(index);
            entryData.thirdValue = group3Values.get(index);

            entryData.firstColor = color1;
            entryData.secondColor = color2;
            entryData.thirdColor = color3;
            // The third line plots group3's value, while its entry data still holds the values of
            // all three groups at this index.
            Entry entry = new Entry(index, group3Values.get(index), entryData);
            group3Entries.add(entry);
        }

        LineDataSet group1DataSet = new LineDataSet(group1Entries, group1Label);
        group1DataSet.setColor(color1);
        group1DataSet.setCircleColor(color1);
        group1DataSet.setValueTextColor(color1);
        group1DataSet.setHighlightEnabled(true);
        group1DataSet.setHighLightColor(color1);
        group1DataSet.setCircleRadius(4);
        group1DataSet.setCircleColorHole(color1);
        group1DataSet.setCircleHoleRadius(4);
        group1DataSet.setDrawCircles(true);
        group1DataSet.setDrawCircleHole(true);
        group1DataSet.setLineWidth(1.5f);
        group1DataSet.setDrawValues(true);
        group1DataSet.setValueTextSize(10f);
        group1DataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        group1DataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        // Overrides the setDrawValues(true) above, so the first line shows no value text. The
        // other two sets repeat the same pair of calls.
        group1DataSet.setDrawValues(false);
        group1DataSet.setDrawHorizontalHighlightIndicator(false);
        group1DataSet.setHighlightLineWidth(1.0f);

        LineDataSet group2DataSet = new LineDataSet(group2Entries, group2Label);

        group2DataSet.setColor(color2);
        group2DataSet.setCircleColor(color2);
        group2DataSet.setValueTextColor(color2);
        group2DataSet.setHighlightEnabled(true);
        group2DataSet.setDrawCircleHole(true);
        group2DataSet.setHighLightColor(color2);
        group2DataSet.setCircleRadius(4);
        group2DataSet.setCircleColorHole(color2);
        group2DataSet.setCircleHoleRadius(4);
        group2DataSet.setDrawCircles(true);
        group2DataSet.setLineWidth(1.5f);
        group2DataSet.setDrawValues(true);
        group2DataSet.setValueTextSize(10f);
        group2DataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        group2DataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        group2DataSet.setDrawValues(false);
        group2DataSet.setDrawHorizontalHighlightIndicator(false);
        group2DataSet.setHighlightLineWidth(1.0f);

        LineDataSet group3DataSet = new LineDataSet(group3Entries, group3Label);

        group3DataSet.setColor(color3);
        group3DataSet.setCircleColor(color3);
        group3DataSet.setValueTextColor(color3);
        group3DataSet.setHighlightEnabled(true);
        group3DataSet.setDrawCircleHole(true);
        group3DataSet.setHighLightColor(color3);
        group3DataSet.setCircleRadius(4);
        group3DataSet.setCircleColorHole(color3);
        group3DataSet.setCircleHoleRadius(4);
        group3DataSet.setDrawCircles(true);
        group3DataSet.setLineWidth(1.5f);
        group3DataSet.setDrawValues(true);
        group3DataSet.setValueTextSize(10f);
        group3DataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        group3DataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        group3DataSet.setDrawValues(false);
        group3DataSet.setDrawHorizontalHighlightIndicator(false);
        group3DataSet.setHighlightLineWidth(1.0f);

        // Sets are added in group order, so the data set index 0, 1 or 2 matches each entry's
        // lineIndex.
        lineData.addDataSet(group1DataSet);
        lineData.addDataSet(group2DataSet);
        lineData.addDataSet(group3DataSet);

        return lineData;
    }

    /**
     * Two-series version of buildThreeLineData. Each entry carries both groups' values, labels and
     * colours, and lineIndex is 0 or 1. group2Values must be at least as long as group1Values.
     */
    private LineData buildTwoLineData(final List<String> labels, final List<Float> group1Values,
                                      final List<Float> group2Values, final String group1Label,
                                      final String group2Label, final int color1, final int color2) {

        LineData lineData = new LineData();

        ArrayList<Entry> group1Entries = new ArrayList<>();
        ArrayList<Entry> group2Entries = new ArrayList<>();
        int group1Size = group1Values.size();
        int group2Size = group2Values.size();
        float maxVal = 100.f;
        for (int index = 0; index < group1Size; index++) {
            ChartEntryData entryData = new ChartEntryData();
            entryData.label = labels.get(index);
            entryData.lineIndex = 0;
            entryData.firstLabel = group1Label;
            entryData.secondLabel = group2Label;

            entryData.firstValue = group1Values.get(index);
            entryData.secondValue = group2Values.get(index);

            entryData.firstColor = color1;
            entryData.secondColor = color2;
            Entry entry = new Entry(index, group1Values.get(index), entryData);
            group1Entries.add(entry);
            // The axis top is the larger of the two group values at each index, never below 100.
            // Values 70 and 110 give 110.
            maxVal = Math.max(maxVal, Math.max(group2Values.get(index), group1Values.get(index)));
        }

        leftAxis.setAxisMaximum(maxVal);

        for (int index = 0; index < group2Size; index++) {
            ChartEntryData entryData = new ChartEntryData();
            entryData.label = labels.get(index);
            entryData.lineIndex = 1;
            entryData.firstLabel = group1Label;
            entryData.secondLabel = group2Label;

            entryData.firstValue = group1Values.get(index);
            entryData.secondValue = group2Values.get(index);

            entryData.firstColor = color1;
            entryData.secondColor = color2;
            // The second line plots group2's value. Its entry data still holds both groups' values
            // for this index.
            Entry entry = new Entry(index, group2Values.get(index), entryData);
            group2Entries.add(entry);
        }

        LineDataSet group1DataSet = new LineDataSet(group1Entries, group1Label);
        group1DataSet.setColor(color1);
        group1DataSet.setCircleColor(color1);
        group1DataSet.setValueTextColor(color1);
        group1DataSet.setHighlightEnabled(true);
        group1DataSet.setHighLightColor(color1);
        group1DataSet.setCircleRadius(4);
        group1DataSet.setCircleColorHole(color1);
        group1DataSet.setCircleHoleRadius(4);
        group1DataSet.setDrawCircles(true);
        group1DataSet.setDrawCircleHole(true);
        group1DataSet.setLineWidth(1.5f);
        group1DataSet.setDrawValues(true);
        group1DataSet.setValueTextSize(10f);
        group1DataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        group1DataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        group1DataSet.setDrawValues(false);
        group1DataSet.setDrawHorizontalHighlightIndicator(false);
        group1DataSet.setHighlightLineWidth(1.0f);

        LineDataSet group2DataSet = new LineDataSet(group2Entries, group2Label);

        group2DataSet.setColor(color2);
        group2DataSet.setCircleColor(color2);
        group2DataSet.setValueTextColor(color2);
        group2DataSet.setHighlightEnabled(true);
        group2DataSet.setDrawCircleHole(true);
        group2DataSet.setHighLightColor(color2);
        group2DataSet.setCircleRadius(4);
        group2DataSet.setCircleColorHole(color2);
        group2DataSet.setCircleHoleRadius(4);
        group2DataSet.setDrawCircles(true);
        group2DataSet.setLineWidth(1.5f);
        group2DataSet.setDrawValues(true);
        group2DataSet.setValueTextSize(10f);
        group2DataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        group2DataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        group2DataSet.setDrawValues(false);
        group2DataSet.setDrawHorizontalHighlightIndicator(false);
        group2DataSet.setHighlightLineWidth(1.0f);

        // Adding group1 first makes data set index 0 match lineIndex 0, and group2 index 1 match
        // lineIndex 1.
        lineData.addDataSet(group1DataSet);
        lineData.addDataSet(group2DataSet);

        return lineData;
    }
}
