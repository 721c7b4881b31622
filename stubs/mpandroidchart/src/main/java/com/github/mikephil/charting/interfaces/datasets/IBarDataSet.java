// Stand-in for MPAndroidChart (not served): the element type of a list of bar data sets.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
