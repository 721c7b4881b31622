// Stand-in for MPAndroidChart (not served): base of every renderer; draws into the chart's content rectangle.
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;

import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Renderer {

    /** The chart's own handler, so content bounds are the current plot rectangle. */
    protected ViewPortHandler mViewPortHandler;

    public Renderer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    protected static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }
}
