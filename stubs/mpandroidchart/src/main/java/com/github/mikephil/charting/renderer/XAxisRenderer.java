// Stand-in for MPAndroidChart (not served): draws the X axis line, its vertical grid lines and its labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {

    protected XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        mXAxis = xAxis;
    }

    /** Labels below the plot (anchor y 0), above it (anchor y 1), or both. */
    @Override
    public void renderAxisLabels(Canvas c) {
        if (!labelsShown()) {
            return;
        }
        MPPointF anchor = MPPointF.getInstance(0.5f, 0f);
        XAxis.XAxisPosition position = mXAxis.getPosition();
        // TOP_INSIDE and BOTTOM_INSIDE pass both tests, so labels go outside both edges, unlike
        // the library, which draws them inside the plot.
        if (position != XAxis.XAxisPosition.TOP) {
            anchor.y = 0f;
            drawLabels(c, mViewPortHandler.contentBottom() + mXAxis.getYOffset(), anchor);
        }
        if (position != XAxis.XAxisPosition.BOTTOM) {
            anchor.y = 1f;
            drawLabels(c, mViewPortHandler.contentTop() - mXAxis.getYOffset(), anchor);
        }
        MPPointF.recycleInstance(anchor);
    }

    /** Draws each label text from the value formatter at its position; pos is the pixel y. */
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        applyLabelPaint();
        float[] pts = new float[mPositions.length * 2];
        for (int i = 0; i < mPositions.length; i++) {
            pts[i * 2] = mPositions[i];
        }
        mTrans.pointValuesToPixel(pts);
        for (int i = 0; i < mPositions.length; i++) {
            float x = pts[i * 2];
            String text = label(mPositions[i]);
            if (text.isEmpty() || !mViewPortHandler.isInBoundsX(x)) {
                continue;
            }
            drawAnchored(c, text, x, pos, anchor.x, anchor.y);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!prepareGrid()) {
            return;
        }
        for (float p : mPositions) {
            float x = mTrans.pixelX(p);
            if (mViewPortHandler.isInBoundsX(x)) {
                c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
            }
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!prepareAxisLine()) {
            return;
        }
        float left = mViewPortHandler.contentLeft();
        float right = mViewPortHandler.contentRight();
        // TOP_INSIDE and BOTTOM_INSIDE also get both lines here, unlike the library, which draws
        // only the top or bottom line for them.
        if (mXAxis.getPosition() != XAxis.XAxisPosition.TOP) {
            c.drawLine(left, mViewPortHandler.contentBottom(), right, mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
        if (mXAxis.getPosition() != XAxis.XAxisPosition.BOTTOM) {
            c.drawLine(left, mViewPortHandler.contentTop(), right, mViewPortHandler.contentTop(), mAxisLinePaint);
        }
    }
}
