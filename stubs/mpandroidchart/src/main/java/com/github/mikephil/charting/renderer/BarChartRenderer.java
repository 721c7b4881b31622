// Stand-in for MPAndroidChart (not served): draws bars centred on x, stacks bottom-up with segment i in colour i.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class BarChartRenderer extends DataRenderer {

    protected BarChart mChart;
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mBarPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getData();
        if (data == null) {
            return;
        }
        float half = data.getBarWidth() / 2f;
        for (BarDataSet set : data.getDataSets()) {
            int[] colors = set.getColors();
            List<BarEntry> entries = set.getEntries();
            for (int j = 0; j < entries.size(); j++) {
                BarEntry e = entries.get(j);
                if (!isVisible(e, half)) {
                    continue;
                }
                float[] vals = e.getYVals();
                if (vals == null) {
                    drawBar(c, e.getX(), half, 0f, e.getY(), colors[j % colors.length]);
                    continue;
                }
                float up = 0f;
                float down = 0f;
                for (int k = 0; k < vals.length; k++) {
                    int color = colors[k % colors.length];
                    if (vals[k] >= 0) {
                        drawBar(c, e.getX(), half, up, up + vals[k], color);
                        up += vals[k];
                    } else {
                        drawBar(c, e.getX(), half, down, down + vals[k], color);
                        down += vals[k];
                    }
                }
            }
        }
    }

    private boolean isVisible(BarEntry e, float half) {
        return e.getX() + half >= mChart.getLowestVisibleX() && e.getX() - half <= mChart.getHighestVisibleX();
    }

    private void drawBar(Canvas c, float x, float half, float from, float to, int color) {
        Transformer t = mChart.getTransformer();
        mBarPaint.setColor(color);
        c.drawRect(t.pixelX(x - half), t.pixelY(Math.max(from, to)), t.pixelX(x + half), t.pixelY(Math.min(from, to)),
                mBarPaint);
    }

    /** The bar's total above its top, for sets that draw values, while fewer than the chart's maximum entries. */
    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getData();
        if (data == null) {
            return;
        }
        float half = data.getBarWidth() / 2f;
        Transformer t = mChart.getTransformer();
        for (BarDataSet set : data.getDataSets()) {
            List<BarEntry> entries = set.getEntries();
            // This counts only this set's entries against the limit, whereas MPAndroidChart
            // compares the entry count of the whole data, scaled by the viewport zoom, with the
            // maximum.
            if (!set.isDrawValuesEnabled() || entries.size() >= mChart.getMaxVisibleValueCount()) {
                continue;
            }
            for (BarEntry e : entries) {
                if (isVisible(e, half)) {
                    // A stacked bar gets only its total here, drawn in the set's first bar colour,
                    // whereas MPAndroidChart writes one value per segment in the set's value text
                    // colour.
                    drawValue(c, e.getY(), t.pixelX(e.getX()), t.pixelY(Math.max(0f, e.getY())), set.getColors()[0]);
                }
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }
}
