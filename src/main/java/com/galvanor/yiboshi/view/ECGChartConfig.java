/*
 * Sets up an MPAndroidChart LineChart to look like an ECG strip. configureECGChart turns off the
 * description, legend and grid background, fixes both axis ranges, and installs ECGGridRenderer,
 * which reads those ranges to lay out its grid. configureRealtimeECG runs that setup, enables
 * dragging with a 5 to 10 unit visible window, and fills the chart with a generated waveform.
 */
package com.galvanor.yiboshi.view;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

public class ECGChartConfig {

    /**
     * 配置ECG图表的基本样式
     */
    public static void configureECGChart(LineChart chart) {
        // 设置背景
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);

        // 配置坐标轴
        configureAxes(chart);

        // 应用自定义渲染器
        applyCustomRenderer(chart);
    }

    /**
     * 配置实时ECG图表（可滚动）
     */
    public static void configureRealtimeECG(LineChart chart) {
        configureECGChart(chart);

        // 允许滚动
        chart.setDragEnabled(true);
        chart.setVisibleXRangeMaximum(10); // 最大可见X范围
        chart.setVisibleXRangeMinimum(5);  // 最小可见X范围

        // 添加示例数据
        addSampleECGData(chart);
    }

    /**
     * 配置交互选项
     */
    private static void configureInteractions(LineChart chart, boolean enableInteraction) {
        // One flag switches touch, drag, scaling, pinch zoom, double-tap zoom and both highlight
        // gestures together.
        chart.setTouchEnabled(enableInteraction);
        chart.setDragEnabled(enableInteraction);
        chart.setScaleEnabled(enableInteraction);
        chart.setPinchZoom(enableInteraction);
        chart.setDoubleTapToZoomEnabled(enableInteraction);
        chart.setHighlightPerDragEnabled(enableInteraction);
        chart.setHighlightPerTapEnabled(enableInteraction);
    }

    /**
     * 配置坐标轴
     */
    private static void configureAxes(LineChart chart) {
        // X轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setAxisLineWidth(0f);
        // In forced mode the six labels are spread evenly over 0 to 2.5 s, at 0, 0.5, 1.0, 1.5,
        // 2.0 and 2.5.
        xAxis.setLabelCount(6, true); // X轴标签数：6
        // ECGGridRenderer divides this fixed 0 to 2.5 s range into 0.04 s columns, so changing the
        // range also changes the grid.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(2.5f);
        xAxis.setGranularity(0.2f); // X轴刻度：0.2秒

        // Y轴（左侧）
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setTextSize(12f);
        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        leftAxis.setAxisLineWidth(0f);
        // Seven forced labels over -1 to 1.5 mV give a step of 2.5 / 6, about 0.42 mV. The labels
        // between the two ends therefore do not fall on the 0.5 mV major grid lines.
        leftAxis.setLabelCount(7, true); // Y轴标签数：7
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setAxisMinimum(-1f);
        leftAxis.setAxisMaximum(1.5f);
        leftAxis.setGranularity(0.5f); // Y轴刻度：0.5mV
        leftAxis.setSpaceTop(15f);
        leftAxis.setSpaceBottom(15f);

        // 隐藏右侧Y轴
        chart.getAxisRight().setEnabled(false);
    }

    /**
     * 应用自定义渲染器
     */
    private static void applyCustomRenderer(LineChart chart) {
        // Replaces the chart's default line renderer; the ECG grid is then drawn by this
        // renderer's drawExtras.
        ECGGridRenderer renderer = new ECGGridRenderer(
                chart,
                chart.getAnimator(),
                chart.getViewPortHandler()
        );
        chart.setRenderer(renderer);
    }

    /**
     * 添加示例ECG数据（仅作测试用）
     */
    private static void addSampleECGData(LineChart chart) {
        ArrayList<Entry> values = new ArrayList<>();

        // 生成约2.5秒的ECG数据（156个点 @ 62.5Hz）
        float sampleRate = 62.5f; // Hz
        float duration = 2.5f; // 秒
        // 62.5 * 2.5 = 156.25 truncates to 156 points, at times 0 to 155 / 62.5 = 2.48 s, which
        // stays inside the 0 to 2.5 s axis.
        int pointCount = (int)(sampleRate * duration);

        for (int i = 0; i < pointCount; i++) {
            float time = i / sampleRate;
            float value = generateRealisticECG(time);
            values.add(new Entry(time, value));
        }

        LineDataSet dataSet = new LineDataSet(values, "");
        configureECGDataSet(dataSet);

        LineData data = new LineData(dataSet);
        chart.setData(data);
        chart.invalidate();
    }

    /**
     * 配置ECG数据集
     */
    private static void configureECGDataSet(LineDataSet dataSet) {
        dataSet.setColor(Color.GREEN);
        dataSet.setLineWidth(2f);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        // LINEAR joins samples with straight segments, so the sharp QRS peaks are not smoothed.
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setDrawFilled(false);
        dataSet.setDrawHighlightIndicators(false);
        dataSet.setHighlightEnabled(false);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setDrawVerticalHighlightIndicator(false);
    }

    /**
     * 生成逼真的ECG波形（仅作测试用）
     */
    private static float generateRealisticECG(float time) {
        float heartRate = 72f; // BPM
        // 60 / 72 gives one beat every 0.833 s. Phase is the position within the current beat, as
        // a fraction from 0 up to 1.
        float period = 60f / heartRate; // 心跳周期（秒）
        float phase = (time % period) / period;

        float amplitude = 0f;

        // 模拟P-QRS-T波
        if (phase < 0.15f) {
            // P波
            amplitude = 0.15f * (float)Math.sin(phase / 0.15f * Math.PI);
        } else if (phase < 0.2f) {
            // PR间期
            amplitude = 0f;
        } else if (phase < 0.35f) {
            // QRS复合波
            float qrsPhase = (phase - 0.2f) / 0.15f;
            // Three half sine waves across the QRS window give an up, down, up shape. The peaks
            // are 1 at qrsPhase 1/6 and 5/6, and -1 at 1/2.
            amplitude = (float)Math.sin(qrsPhase * Math.PI * 3) * 1.0f;
            // Example: time 0.2 s gives phase 0.24 and qrsPhase about 0.267, so sin(0.8π) ≈ 0.588,
            // minus 0.2, gives about 0.388.
            if (qrsPhase < 0.3f) {
                // Q波
                amplitude -= 0.2f;
            }
        } else if (phase < 0.45f) {
            // ST段
            amplitude = 0f;
        } else if (phase < 0.65f) {
            // T波
            float tPhase = (phase - 0.45f) / 0.2f;
            // Half a sine wave over phase 0.45 to 0.65, peaking at 0.3 when tPhase is 0.5.
            amplitude = 0.3f * (float)Math.sin(tPhase * Math.PI);
        } else {
            // 基线
            amplitude = 0f;
        }

        // 添加轻微噪声
        amplitude += (Math.random() - 0.5) * 0.02f;

        // The added noise lies between -0.01 and 0.01, so repeated calls with the same time return
        // slightly different values.
        return amplitude;
    }
}
