/*
 * Extends the line chart renderer to draw an ECG-paper grid, a dashed zero baseline and two axis
 * lines in drawExtras. The grid is laid out in data units taken from the X axis and left Y axis
 * limits, then mapped linearly onto the ViewPortHandler content rectangle. Minor lines fall every
 * 0.04 s and 0.1 mV; heavier lines mark multiples of 0.2 s and 0.5 mV. The four paints are created
 * once and reused on every draw.
 */
package com.galvanor.yiboshi.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ECGGridRenderer extends LineChartRenderer {

    /**
     * Kept so the axis limits are read at draw time, which lets the grid follow any later change
     * to the axis ranges.
     */
    private LineChart mChart;

    // ECG标准网格参数
    private static final float TIME_PER_MAJOR_GRID = 0.2f;    // 大格0.2秒
    private static final float TIME_PER_MINOR_GRID = 0.04f;   // 小格0.04秒
    private static final float VOLTAGE_PER_MAJOR_GRID = 0.5f; // 大格0.5mV
    private static final float VOLTAGE_PER_MINOR_GRID = 0.1f; // 小格0.1mV

    // 画笔
    private Paint majorGridPaint;    // 大格画笔（粗线）
    private Paint minorGridPaint;    // 小格画笔（深灰色，细线）
    private Paint baselinePaint;     // 基线画笔（中灰色）
    private Paint axisPaint;         // 轴线画笔

    public ECGGridRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        this.mChart = chart;
        initPaints();
    }

    private void initPaints() {
        // 大格画笔 - 粗线
        majorGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        majorGridPaint.setColor(Color.parseColor("#666666"));
        majorGridPaint.setStrokeWidth(1.8f);
        majorGridPaint.setStyle(Paint.Style.STROKE);

        // 小格画笔 - 深灰色，细线
        minorGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        minorGridPaint.setColor(Color.parseColor("#444444"));  // 深灰色
        minorGridPaint.setStrokeWidth(0.8f);
        minorGridPaint.setStyle(Paint.Style.STROKE);

        // 基线画笔 - 中灰色
        baselinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        baselinePaint.setColor(Color.parseColor("#888888"));   // 中灰色
        baselinePaint.setStrokeWidth(2f);
        baselinePaint.setStyle(Paint.Style.STROKE);

        // 轴线画笔
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setColor(Color.parseColor("#AAAAAA"));       // 浅灰色
        axisPaint.setStrokeWidth(2.5f);
        axisPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void drawExtras(Canvas c) {
        super.drawExtras(c);
        // The grid comes after super.drawExtras and the axis lines after the grid, so each layer
        // paints over the one before it.
        drawECGGrid(c);
        drawAxisLines(c);
    }

    /**
     * 绘制ECG标准网格
     */
    private void drawECGGrid(Canvas c) {
        float contentLeft = mViewPortHandler.contentLeft();
        float contentRight = mViewPortHandler.contentRight();
        float contentTop = mViewPortHandler.contentTop();
        float contentBottom = mViewPortHandler.contentBottom();
        float contentWidth = contentRight - contentLeft;
        float contentHeight = contentBottom - contentTop;

        // 获取数据范围
        XAxis xAxis = mChart.getXAxis();
        YAxis leftAxis = mChart.getAxisLeft();
        float xMin = xAxis.getAxisMinimum();
        float xMax = xAxis.getAxisMaximum();
        float yMin = leftAxis.getAxisMinimum();
        float yMax = leftAxis.getAxisMaximum();

        float xRange = xMax - xMin;
        float yRange = yMax - yMin;

        // 绘制垂直线（时间轴）
        int xSteps = (int) Math.floor(xRange / TIME_PER_MINOR_GRID + 0.0001f);
        for (int i = 0; i <= xSteps; i++) {
            // Math.min stops accumulated float error from pushing the last line past xMax.
            float x = Math.min(xMin + i * TIME_PER_MINOR_GRID, xMax);
            // Linear mapping from data to pixels; for example, x = 1.0 on a 0 to 2.5 s axis sits
            // 40% of the way across the content width.
            float pixelX = contentLeft + (x - xMin) / xRange * contentWidth;

            if (pixelX < contentLeft || pixelX > contentRight) {
                continue;
            }

            Paint paint;
            // Example: i = 5 gives x ≈ 0.2, a major line; i = 6 gives about 0.24, a minor line.
            if (isMajorGridLine(x, TIME_PER_MAJOR_GRID)) {
                paint = majorGridPaint;
            } else {
                paint = minorGridPaint;
            }

            c.drawLine(pixelX, contentTop, pixelX, contentBottom, paint);
        }

        // 绘制水平线（电压轴）
        int ySteps = (int) Math.floor(yRange / VOLTAGE_PER_MINOR_GRID + 0.0001f);
        for (int j = 0; j <= ySteps; j++) {
            float y = Math.min(yMin + j * VOLTAGE_PER_MINOR_GRID, yMax);
            // Pixel y grows downward, so the scaled value is subtracted from contentBottom to
            // place yMin at the bottom.
            float pixelY = contentBottom - (y - yMin) / yRange * contentHeight;

            if (pixelY < contentTop || pixelY > contentBottom) {
                continue;
            }

            Paint paint;
            if (isMajorGridLine(y, VOLTAGE_PER_MAJOR_GRID)) {
                paint = majorGridPaint;
            } else {
                paint = minorGridPaint;
            }

            c.drawLine(contentLeft, pixelY, contentRight, pixelY, paint);
        }
        // 绘制基线（0 mV位置）
        if (yMin <= 0 && yMax >= 0) {
            float baselineY = contentBottom - (0 - yMin) / yRange * contentHeight;
            // Dashes are 10 px on and 5 px off. The effect is cleared afterwards so the paint is
            // plain again for the next draw.
            baselinePaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
            c.drawLine(contentLeft, baselineY, contentRight, baselineY, baselinePaint);
            baselinePaint.setPathEffect(null);
        }
    }

    /**
     * 绘制坐标轴线
     */
    private void drawAxisLines(Canvas c) {
        float contentLeft = mViewPortHandler.contentLeft();
        float contentRight = mViewPortHandler.contentRight();
        float contentTop = mViewPortHandler.contentTop();
        float contentBottom = mViewPortHandler.contentBottom();

        // X轴（底部）
        c.drawLine(contentLeft, contentBottom, contentRight, contentBottom, axisPaint);

        // 绘制Y轴
        c.drawLine(contentLeft, contentTop, contentLeft, contentBottom, axisPaint);
    }

    /**
     * 判断是否是大格线
     */
    private boolean isMajorGridLine(float value, float interval) {
        // Float steps rarely land exactly on a multiple, so a remainder within 0.0001 of 0 or of
        // the interval counts as major. Math.abs handles negative values, whose remainder keeps
        // the dividend's sign, as in -0.5 % 0.5.
        float remainder = Math.abs(value % interval);
        return remainder < 0.0001f || remainder > interval - 0.0001f;
    }
}
