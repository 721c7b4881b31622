/*
 * A BarDataSet whose x range is taken from the order of its entries instead of their x values.
 * calcMinMax resets a running index and lets the superclass call the per-entry calcMinMax, which
 * gives each non-null entry the next index.
 */
package com.galvanor.yiboshi.utils;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class SafeBarDataSet extends BarDataSet {

    /**
     * Left without an initializer, so the count made during the superclass constructor is kept
     * after super(...) returns.
     */
    private int fakeIndex; // 从 0 递增的索引

    public SafeBarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    public void calcMinMax() {
        // Resetting before each pass keeps the x range at 0..n-1 on recalculation instead of
        // drifting upward.
        fakeIndex = 0;
        super.calcMinMax();
    }

    @Override
    protected void calcMinMax(BarEntry e) {
        // Null entries are skipped and use up no index.
        if (e == null) return;

        // 使用 fakeIndex 进行 X 轴最小/最大值设定
        if (fakeIndex < mXMin)
            mXMin = fakeIndex;

        if (fakeIndex > mXMax)
            mXMax = fakeIndex;

        fakeIndex++;

        // For stacked entries the minimum is the smallest single value and the maximum is the
        // stack sum, e.g. {2, -1, 3} gives -1 and 4.
        if (e.getYVals() != null && e.getYVals().length > 0) {
            float[] floats = e.getYVals();
            float sum = 0f;

            for (float value : floats) {
                if (value < mYMin)
                    mYMin = value;
                sum += value;
            }

            if (sum > mYMax)
                mYMax = sum;
        } else {
            if (e.getY() < mYMin)
                mYMin = e.getY();

            if (e.getY() > mYMax)
                mYMax = e.getY();
        }
    }
}
