// Stand-in for MPAndroidChart (not served): turns an axis position or a value into label text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    /** Plain number, at most two decimals, no trailing zeros: 44, 0.5, -0.42. */
    public String getFormattedValue(float value) {
        double rounded = Math.round(value * 100d) / 100d;
        if (rounded == Math.rint(rounded)) {
            return String.valueOf((long) rounded);
        }
        return String.valueOf(rounded);
    }
}
