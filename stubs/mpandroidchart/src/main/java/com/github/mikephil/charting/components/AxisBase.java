// Stand-in for MPAndroidChart (not served): what X and Y axes share (range, labels, grid, style).
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private boolean mDrawGridLines = true;
    private boolean mDrawLabels = true;
    private float mCustomMin = Float.NaN;
    private float mCustomMax = Float.NaN;
    private int mTextColor = Color.BLACK;
    private float mTextSize = dp(10f);
    private int mAxisLineColor = Color.GRAY;
    private float mAxisLineWidth = dp(1f);
    private int mGridColor = Color.LTGRAY;
    private float mGridLineWidth = dp(1f);
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private float mGranularity;
    private float mYOffset = dp(5f);
    private ValueFormatter mValueFormatter = new ValueFormatter() {
    };

    protected float mAxisMinimum;
    protected float mAxisMaximum = 1f;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    /** Fixes the lower end of the range instead of taking it from the data. */
    public void setAxisMinimum(float min) {
        mCustomMin = min;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomMax = max;
        mAxisMaximum = max;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    /** Text size in dp; read back in pixels. */
    public void setTextSize(float size) {
        mTextSize = dp(size);
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    /** Width in dp. */
    public void setAxisLineWidth(float width) {
        mAxisLineWidth = dp(width);
    }

    /**
     * With force, exactly count labels evenly from min to max. Without, about count labels on
     * round steps (1, 2 or 5 times a power of ten), never closer than the granularity.
     */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    /** The smallest step between labels. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    /** Width in dp. */
    public void setGridLineWidth(float width) {
        mGridLineWidth = dp(width);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** Distance between labels and the plot, in dp; read back in pixels. */
    public void setYOffset(float offset) {
        mYOffset = dp(offset);
    }

    /** Sets the range from the data's min/max, keeping the ends fixed by setAxisMinimum/Maximum. */
    public void calculate(float dataMin, float dataMax) {
        float min = Float.isNaN(mCustomMin) ? dataMin : mCustomMin;
        float max = Float.isNaN(mCustomMax) ? dataMax : mCustomMax;
        if (max - min == 0f) {
            max += 1f;
            min -= 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    protected boolean isCustomMin() {
        return !Float.isNaN(mCustomMin);
    }

    protected boolean isCustomMax() {
        return !Float.isNaN(mCustomMax);
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }
}
