// Stand-in for MPAndroidChart (not served): the bars of one set; stacked segments take colours in turn.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private String[] mStackLabels;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setStackLabels(String[] labels) {
        mStackLabels = labels;
    }

    public void setColors(int... colors) {
        mColors = colors;
    }

    public String[] getStackLabels() {
        return mStackLabels;
    }

    /** A stack reaches down to the sum of its negative segments and up to the sum of its positive ones. */
    @Override
    protected void calcMinMax(BarEntry e) {
        float low = e.getY();
        float high = e.getY();
        if (e.getYVals() != null) {
            low = 0f;
            high = 0f;
            for (float v : e.getYVals()) {
                if (v < 0) {
                    low += v;
                } else {
                    high += v;
                }
            }
        }
        mXMin = Math.min(mXMin, e.getX());
        mXMax = Math.max(mXMax, e.getX());
        mYMin = Math.min(mYMin, low);
        mYMax = Math.max(mYMax, high);
    }
}
