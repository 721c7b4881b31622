// Stand-in for MPAndroidChart (not served): the data sets of one chart and their joint x/y range.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    protected final List<T> mDataSets;
    private boolean mHasRange;
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;

    protected ChartData(List<T> dataSets) {
        mDataSets = dataSets;
        notifyDataChanged();
    }

    /** Recomputes the joint range from the min/max the data sets hold. */
    public void notifyDataChanged() {
        mHasRange = false;
        for (T set : mDataSets) {
            if (!set.hasRange()) {
                continue;
            }
            if (!mHasRange) {
                mXMin = set.getXMin();
                mXMax = set.getXMax();
                mYMin = set.getYMin();
                mYMax = set.getYMax();
                mHasRange = true;
            } else {
                mXMin = Math.min(mXMin, set.getXMin());
                mXMax = Math.max(mXMax, set.getXMax());
                mYMin = Math.min(mYMin, set.getYMin());
                mYMax = Math.max(mYMax, set.getYMax());
            }
        }
        // With no entries this stub reports 0 for all four bounds, whereas MPAndroidChart leaves
        // them at its plus or minus Float.MAX_VALUE start values.
        if (!mHasRange) {
            mXMin = mXMax = mYMin = mYMax = 0f;
        }
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }

    public void setHighlightEnabled(boolean enabled) {
        for (T set : mDataSets) {
            set.setHighlightEnabled(enabled);
        }
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    /** False when no data set holds an entry. */
    public boolean hasRange() {
        return mHasRange;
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
