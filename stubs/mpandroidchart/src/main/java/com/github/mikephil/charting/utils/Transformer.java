// Stand-in for MPAndroidChart (not served): maps data values of the visible window onto the content rectangle.
package com.github.mikephil.charting.utils;

public class Transformer {

    private final ViewPortHandler mViewPortHandler;
    private float mLowX;
    private float mSpanX = 1f;
    private float mLowY;
    private float mSpanY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** The visible window in data units; set by the chart before every draw. */
    public void setWindow(float lowX, float spanX, float lowY, float spanY) {
        mLowX = lowX;
        mSpanX = spanX;
        mLowY = lowY;
        mSpanY = spanY;
    }

    /** Converts x/y pairs in place: even indices are x values, odd indices y values. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i < pts.length; i++) {
            pts[i] = i % 2 == 0 ? pixelX(pts[i]) : pixelY(pts[i]);
        }
    }

    public float pixelX(float x) {
        return mViewPortHandler.contentLeft() + (x - mLowX) / mSpanX * mViewPortHandler.contentWidth();
    }

    /** Pixel y grows downward, so values are measured up from the content bottom. */
    public float pixelY(float y) {
        return mViewPortHandler.contentBottom() - (y - mLowY) / mSpanY * mViewPortHandler.contentHeight();
    }
}
