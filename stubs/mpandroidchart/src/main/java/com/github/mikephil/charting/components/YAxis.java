// Stand-in for MPAndroidChart (not served): a vertical axis (left or right); space is added above/below a data-derived range.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float mSpaceTop = 10f;
    private float mSpaceBottom = 10f;

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    /** Percent of the data range added above the highest value, unless the maximum is fixed. */
    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    /** Percent of the data range added below the lowest value, unless the minimum is fixed. */
    public void setSpaceBottom(float percent) {
        mSpaceBottom = percent;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = dataMax - dataMin;
        super.calculate(isCustomMin() ? dataMin : dataMin - range * mSpaceBottom / 100f,
                isCustomMax() ? dataMax : dataMax + range * mSpaceTop / 100f);
    }
}
