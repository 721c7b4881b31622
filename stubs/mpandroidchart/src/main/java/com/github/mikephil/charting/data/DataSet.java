// Stand-in for MPAndroidChart (not served): common part of a data set, entries kept as the caller's own list.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class DataSet<T extends Entry> {

    /** The caller's list itself: entries appended to it show after notifyDataSetChanged(). */
    protected final List<T> mValues;
    private final String mLabel;
    protected int[] mColors = {0xFF8CC8F0};
    private boolean mDrawValues = true;

    protected float mXMin;
    protected float mXMax;
    protected float mYMin;
    protected float mYMax;

    public DataSet(List<T> values, String label) {
        mValues = values;
        mLabel = label;
        calcMinMax();
    }

    /** Recomputes min and max after the caller changed the list. */
    public void notifyDataSetChanged() {
        calcMinMax();
    }

    protected void calcMinMax() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (T e : mValues) {
            calcMinMax(e);
        }
    }

    protected void calcMinMax(T e) {
        mXMin = Math.min(mXMin, e.getX());
        mXMax = Math.max(mXMax, e.getX());
        mYMin = Math.min(mYMin, e.getY());
        mYMax = Math.max(mYMax, e.getY());
    }

    public void setColor(int color) {
        mColors = new int[]{color};
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    /** Nothing is ever highlighted by this stand-in (it has no selection), so there is nothing to switch. */
    public void setHighlightEnabled(boolean enabled) {
    }

    public List<T> getEntries() {
        return mValues;
    }

    public String getLabel() {
        return mLabel;
    }

    public int[] getColors() {
        return mColors;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    /** False while no min/max has been computed from at least one entry. */
    public boolean hasRange() {
        return mXMin <= mXMax;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }
}
