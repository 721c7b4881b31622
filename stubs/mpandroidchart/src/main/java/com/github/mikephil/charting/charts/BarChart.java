// Stand-in for MPAndroidChart (not served): a bar chart view, drawn by a BarChartRenderer unless another renderer is set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends Chart<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** Nothing is highlighted by this stand-in (no selection), so this switch changes nothing. */
    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    @Override
    protected float xRangePadding() {
        return mData == null ? 0f : mData.getBarWidth() / 2f;
    }

    @Override
    protected boolean yRangeIncludesZero() {
        return true;
    }
}
