/*
 * Replaces normal bar drawing with sleep-stage lanes. Each SleepStage's hour range is mapped
 * linearly onto the content width using totalHours, and drawn as a rectangle whose vertical band
 * depends on its type: deep below the vertical center, light just above it, REM higher still. The
 * chart's own data entries are not read by drawData, and drawValues draws nothing.
 */
package com.galvanor.yiboshi.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class SleepLaneRenderer extends BarChartRenderer {

    private final List<SleepStage> stages;
    /**
     * Hours spanning the full content width; stage hours are divided by it.
     */
    private final float totalHours;
    private final Paint deepPaint;
    private final Paint lightPaint;
    private final Paint remPaint;

    public SleepLaneRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler,
                             List<SleepStage> stages, float totalHours) {
        super(chart, animator, viewPortHandler);
        this.stages = stages;
        this.totalHours = totalHours;

        deepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        deepPaint.setColor(Color.parseColor("#4A3AFF"));  // 深睡 - 紫蓝色

        lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lightPaint.setColor(Color.parseColor("#D066FF"));  // 浅睡 - 紫色

        remPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        remPaint.setColor(Color.parseColor("#FF7043"));    // REM - 橙色
    }

    @Override
    public void drawData(Canvas c) {
        // Drawing is skipped when there is nothing to place, and the totalHours check also avoids
        // dividing by zero below.
        if (stages == null || stages.isEmpty() || totalHours <= 0) return;

        ViewPortHandler viewPortHandler = mViewPortHandler;
        float chartLeft = viewPortHandler.contentLeft();
        float chartRight = viewPortHandler.contentRight();
        float chartTop = viewPortHandler.contentTop();
        float chartBottom = viewPortHandler.contentBottom();
        float chartWidth = chartRight - chartLeft;
        float centerY = (chartTop + chartBottom) / 2f;

        // Band heights are fractions of the content height, e.g. 400 px gives 140, 120 and 180 px.
        float deepHeight = (chartBottom - chartTop) * 0.35f;
        float lightHeight = (chartBottom - chartTop) * 0.3f;
        float remHeight = (chartBottom - chartTop) * 0.45f;

        for (SleepStage stage : stages) {
            // Example: left 50, width 800, totalHours 8, startHour 2 gives x = 50 + 0.25 × 800 =
            // 250.
            float startX = chartLeft + (stage.startHour / totalHours) * chartWidth;
            float endX = chartLeft + (stage.endHour / totalHours) * chartWidth;

            RectF rect = new RectF();
            switch (stage.type) {
                case DEEP:
                    rect.left = startX;
                    rect.right = endX;
                    rect.top = centerY;
                    rect.bottom = centerY + deepHeight;
                    c.drawRect(rect, deepPaint);
                    break;
                case LIGHT:
                    rect.left = startX;
                    rect.right = endX;
                    rect.top = centerY - lightHeight;
                    rect.bottom = centerY;
                    c.drawRect(rect, lightPaint);
                    break;
                case REM:
                    rect.left = startX;
                    rect.right = endX;
                    rect.top = centerY - remHeight;
                    // With a 400 px content height the REM band spans centerY-180 to centerY-114,
                    // reaching 6 px into the light band, whose top is centerY-120.
                    rect.bottom = centerY - lightHeight + 6;  // 与浅睡轻微重叠
                    c.drawRect(rect, remPaint);
                    break;
            }
        }
    }

    /**
     * Left empty so no numeric labels are drawn over the lanes.
     */
    @Override
    public void drawValues(Canvas c) {
        // 不画 BarChart 默认数值
    }
}
