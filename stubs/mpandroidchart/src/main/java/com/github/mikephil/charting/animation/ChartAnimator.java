// Stand-in for MPAndroidChart (not served): a chart's animator; the app never animates, renderers only receive it.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
}
