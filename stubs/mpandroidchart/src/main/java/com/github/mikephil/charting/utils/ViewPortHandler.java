// Stand-in for MPAndroidChart (not served): the chart's plot rectangle (content), in pixels, after axis and label offsets.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF mContent = new RectF();

    /** Set by the chart before every draw. */
    public void setContent(float left, float top, float right, float bottom) {
        mContent.set(left, top, right, bottom);
    }

    public float contentLeft() {
        return mContent.left;
    }

    public float contentRight() {
        return mContent.right;
    }

    public float contentTop() {
        return mContent.top;
    }

    public float contentBottom() {
        return mContent.bottom;
    }

    public float contentWidth() {
        return mContent.width();
    }

    public float contentHeight() {
        return mContent.height();
    }

    /** Half a pixel of slack, so a label computed exactly on an edge still counts as inside. */
    public boolean isInBoundsX(float x) {
        return x >= mContent.left - 0.5f && x <= mContent.right + 0.5f;
    }

    public boolean isInBoundsY(float y) {
        return y >= mContent.top - 0.5f && y <= mContent.bottom + 0.5f;
    }
}
