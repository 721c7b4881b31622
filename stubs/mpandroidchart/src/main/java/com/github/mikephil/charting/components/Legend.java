// Stand-in for MPAndroidChart (not served): the legend switch; the chart draws a colour box and label per data set (or stack) when enabled.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
